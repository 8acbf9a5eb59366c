/*
 * Exposes a VM to the UI as a display name, an id and a folder id, looking the folder up in the
 * admin inventory on each getFolderId call. The setters for these derived properties accept a
 * value and discard it, so only setVm changes what the getters report.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;

import org.apache.log4j.Logger;

/** Simple wrapper class around VM that contains only data needed by the UI
 */
public class VMWrapperVO {
   private VM vm = null;
   private static Logger logger = Logger.getLogger(VMWrapperVO.class);
   
   public VMWrapperVO(VM vm) {
       super();
       this.vm = vm;
   }
   
   /**
    * @return the vm
    */
   public VM getVm() {
       return vm;
   }
   /**
    * @param vm the vm to set
    */
   public void setVm(VM vm) {
       this.vm = vm;
   }
   
   /**
    * Returns "" in three cases: the VM is unset, the inventory finds no folder for it, or the
    * directory lookup throws, in which case the error is logged first.
    */
   public String getFolderId() {
      String folderId = "";
      AdminInventoryManager inventory = AdminInventoryManager.getInstance();
      if (vm != null) {
         try {
            AdminFolder folder =
               inventory.getFolderForVm(Util.getVDIContext(), vm.getId());
            if (folder == null) {
               folderId = "";
            } else {
               folderId = folder.getId();
            }
         } catch (ADAMServerException ex) {
            VMWrapperVO.logger.error(Util.getNonLocalizedString("ErrorGettingDesktopInfoFromADAM"), ex);
            return "";
         }
      }
      return folderId;
   }

   public void setFolderId(String folderId) {
   }
   
   public String getDisplayName() {
       return vm.getDisplayName();
   }
   /**
    * Ignores its argument; the display name and id always come from the wrapped VM.
    */
   public void setDisplayName(String displayName) {
   };
   public String getId() {
       return vm.getId();
   }
   public void setId(String id) {
   };
}
