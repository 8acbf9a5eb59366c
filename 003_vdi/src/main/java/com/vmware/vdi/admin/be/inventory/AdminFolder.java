/*
 * Adds lists of desktop and VM distinguished names to the ADAM folder; these are stored as given
 * at construction, and the folder's OU doubles as its id.
 */
package com.vmware.vdi.admin.be.inventory;

import com.vmware.vdi.adamwrapper.objects.AdamFolder;

import java.util.List;

/**
 * Folder that also keeps the DNs of its desktops and VMs.
 */
public class AdminFolder extends AdamFolder {

   private List desktopDNs;

   private List vmDNs;
   
   public AdminFolder(String name, String description, String ou, List userDNs, List folderDNs, List desktopDNs, List vmDNs) {
      super(name, description, ou, userDNs, folderDNs);
      this.desktopDNs = desktopDNs;
      this.vmDNs = vmDNs;
   }

   public String getId() {
      return getOu();
   }

   public List getDesktopDNs() {
      return this.desktopDNs;
   }

   public List getVmDNs() {
      return this.vmDNs;
   }
   
   /**
    * A null member list counts as not empty; only a non-null list of size zero makes the folder
    * empty.
    */
   public boolean isEmptyFolder(){
      if(this.getMemberDNs()==null)
         return false;
      if(this.getMemberDNs().size()==0)
         return true;
      else
         return false;
   }
}
