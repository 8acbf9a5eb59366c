/*
 * Presents one VirtualCenterVmInfo to the UI as flat string and boolean properties, combining its
 * VM record, desktop, pool and session. The maintenance and deleting flags are read once from
 * DesktopTracker in the constructor and reflect that moment; every other getter reads the wrapped
 * info on each call. Most getters return "" when the part they need is missing, while a few return
 * null instead, and every setter discards its argument.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.admin.be.common.VirtualCenterVmInfo;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.VmInformation;

import java.util.List;

import javax.naming.NamingException;

/** Simple wrapper class around VirtualCenterVmInfo objects 
 */
public class VirtualCenterVmInfoWrapper {
   private VirtualCenterVmInfo info = null;
   private boolean maintenance = false;
   private boolean deleting = false;
   
   /**
    * Unlike the getters, the constructor dereferences vmInfo.getVm() without a null check, so the
    * info must carry a VM.
    */
   public VirtualCenterVmInfoWrapper(VirtualCenterVmInfo vmInfo) {
      super();
      this.info = vmInfo;
      final VmInformation vmInfoRTS =
          (VmInformation) DesktopTracker.getInstance().getMachineInfoByCn(
              vmInfo.getVm().getId());
      // With no tracker record for this VM, both flags stay false.
      if (vmInfoRTS != null) {
         maintenance = vmInfoRTS.isBeingMaintained();
         deleting = vmInfoRTS.isDeleting();
      }
   }
   
   /**
    * Returns "" rather than null when the info has no VM; getVmName, getIp and getOfflineUser
    * follow the same rule.
    */
   public String getId() {
      if (info.getVm() != null) {
         return info.getVm().getId(); 
      }
      return "";
   }
   public void setId(String id) {
      
   }
   
   /**
    * @return The folder ID or "" if there isn't one.
    */
   public String getFolderId() {
      // A NamingException from parsing the admin folder DN gives "", the same as a missing VM.
      try {
         if (info.getVm() == null) {
            return "";
         } else {
            return Util.getFolderIdFromDN(info.getVm().getAdminFolderDN());
         }
      } catch (NamingException e) {
         return "";
      }
   }
   public void setFolderId(String folderId) {
      
   }   
   public String getVmName() {
      if (info.getVm() != null) {
         return info.getVm().getDisplayName();
      }
      return "";
   }
   public void setVmName(String name) {
      
   }
   /**
    * Pool name and id come from the desktop object, while isPersistant and getStatus use the
    * separate pool object.
    */
   public String getPoolName() {
      if (info.getDesktop() != null) {
         return info.getDesktop().getDisplayName();
      }
      return "";
   }
   public void setPoolName(String poolName) {
      
   }
   public String getPoolId() {
      if (info.getDesktop() != null) {
         return info.getDesktop().getId();
      }
      return "";
   }
   public void setPoolId(String poolId) {
      
   }
   public String getIp() {
      if (info.getVm() != null) {
         return info.getVm().getIpHostNumber();
      } else {
         return "";
      }
   }
   public void setIp(String ip) {
      
   }
   /**
    * The active session's user takes precedence over the user recorded on the VM; a null from
    * either source becomes "".
    */
   public String getCurrentUser() {
      String username = null;
      if (info.getSession() != null) {
          username = info.getSession().getUsername();
      } else if (info.getVm() != null) {
          username = info.getVm().getUser();
      }
      
      if (username == null) {
          return "";
      }
      
      return username;
   }
   public void setCurrentUser(String currentUser) {
      
   }
   /**
    * Uses the same session-first order as getCurrentUser but returns the chosen SID unchanged,
    * without mapping null to "".
    */
   public String getSid() {
      if (info.getSession() != null) {
          return info.getSession().getUserSid();
      } else if (info.getVm() != null) {
          return info.getVm().getSid();
      }
    
      return "";
   }
   public void setSid(String sid) {
      
   }
   /**
    * Passed through unchanged, null included.
    */
   public String getHost() {
      return info.getEsxHost();
   }
   public void setHost(String host) {
      
   }
   /**
    * A missing agent version shows as the localized UnknownAgent text.
    */
   public String getAgentVersion() {
      if (info.getAgentVersion() == null) {
         return Util.getString("UnknownAgent");
      } else {
         return info.getAgentVersion();
      }
   }
   public void setAgentVersion(String version) {
      
   }
   public String getStatus() {
      if (info.getVm() != null) {
         return Util.getLocalizedVmState(
                 info.getVm(), info.getPool(), info.getSession(), info.isAgentAvailable());
      }
      return "";
   }
   public void setStatus(String status) {
      
   }
   /**
    * Maintenance mode overrides any stored details with the localized maintenance message; null
    * details become "".
    */
   public String getStateDetails() {
      if (isMaintanance()) {
         return Util.getString("MaintenanceModeMsg");
      } else if (info.getStateDetails() == null) {
         return "";
      }
      return info.getStateDetails();
   }
   public void setStateDetails(String details) {
      
   }
   public List getAllDatastores() {
      return info.getOsDiskDatastores();
   }
   public void setAllDatastores(List datastores) {
      
   }
   /**
    * Renders the list through its toString; for a standard JDK list holding ds1 and ds2 that is
    * "[ds1, ds2]".
    */
   public String getDatastores() {
      if (info.getOsDiskDatastores() != null) {
         return info.getOsDiskDatastores().toString();
      } else {
         return "";
      }
   }
   public void setDatastores(String datastores) {
      
   }
   public String getOfflineUser() {
      if (info.getVm() != null ) {
         return info.getVm().getOfflineUser();
      } else {
         return "";
      }
   }
   public void setOfflineUser(String offlineUser) {
      
   }
   /**
    * A VM with an offline user is labeled with the localized Offline text, and any other VM with
    * the VDI text.
    */
   public String getType() {
       if (info.getVm() != null) {
           if(info.getVm().getOfflineUser() != null) {
               return Util.getString("Offline");
           }
           return Util.getString("VDI");
       } else {
           return "";
       }
   }

   public void setType(String type) {
   }

   /**
    * Keeps only the text after the last slash of each path, e.g. parent "vms/base" and snapshot
    * "/s1/s2" give "base - s2"; returns null if either path is unset and "" when there is no VM.
    */
   public String getSviBaseImage() {
      if (info.getVm() != null) {
         String baseImageVM = info.getVm().getSviParentVMPath();
         String baseImageSnapshot = info.getVm().getSviSnapshotPath();
         if (baseImageVM == null || baseImageSnapshot == null) {
            return null;
         }
         if (baseImageVM.contains("/")) {
            baseImageVM = baseImageVM.substring(baseImageVM.lastIndexOf("/") + 1);
         }
         if (baseImageSnapshot.contains("/")) {
            baseImageSnapshot = baseImageSnapshot.substring(baseImageSnapshot.lastIndexOf("/") + 1);
         }
         
         return baseImageVM+" - "+baseImageSnapshot;
      }

      return "";
   }

   public void setSviBaseImage(String sviBaseImage) {
      
   }
   
   /**
    * Shown only while the VM has a pending deployment group, otherwise ""; the pending VM and
    * snapshot paths are then trimmed as in getSviBaseImage, with null if either is unset.
    */
   public String getSviPendingImage() {
      if (info.getVm() == null || info.getVm().getSviPendingDeploymentGroup() == null) {
            return "";
      }
      String pendingVM = info.getVm().getSviPendingVM();
      String pendingSnapshot = info.getVm().getSviPendingSnapshotPath();
      if (pendingVM == null || pendingSnapshot == null) {
         return null;
      }
      if (pendingVM.contains("/")) {
         pendingVM = pendingVM.substring(pendingVM.lastIndexOf("/") + 1);
      }
      if (pendingSnapshot.contains("/")) {
         pendingSnapshot = pendingSnapshot.substring(pendingSnapshot.lastIndexOf("/") + 1);
      }
      
      return pendingVM+" - "+pendingSnapshot;
   }

   public void setSviPendingImage(String sviPendingImage) {      
   }
   
   /**
    * Same checks as getSviBaseImage but keeps both paths whole.
    */
   public String getSviBaseImageFullPath() {
      if (info.getVm() != null) {
         String baseImageVM = info.getVm().getSviParentVMPath();
         String baseImageSnapshot = info.getVm().getSviSnapshotPath();
         if (baseImageVM == null || baseImageSnapshot == null) {
            return null;
         }
         
         return baseImageVM+" - "+baseImageSnapshot;
      }

      return "";
   }

   public void setSviBaseImageFullPath(String sviBaseImageFullPath) {
      
   }
   
   /**
    * Same checks as getSviPendingImage, without trimming the paths.
    */
   public String getSviPendingImageFullPath() {
      if (info.getVm() == null || info.getVm().getSviPendingDeploymentGroup() == null) {
            return "";
      }
      String pendingVM = info.getVm().getSviPendingVM();
      String pendingSnapshot = info.getVm().getSviPendingSnapshotPath();
      if (pendingVM == null || pendingSnapshot == null) {
         return null;
      }
      return pendingVM+" - "+pendingSnapshot;
   }

   public void setSviPendingImageFullPath(String sviPendingImageFullPath) {      
   }
   
   public String getSviParentVMPath() {
      return info.getVm().getSviParentVMPath();
   }

   public void setSviParentVMPath(String sviParentVMPath) {
      
   }

   public String getSviSnapshotPath() {
      return info.getVm().getSviSnapshotPath();
   }
   
   public void setSviSnapshotPath(String sviSnapshotPath) {
      
   }
   
   /**
    * False when there is no pool; otherwise true only for the Persistent persistence value.
    */
   public boolean isPersistant() {
      if (info.getPool() != null) {
         return info.getPool().getPersistence().equals(DesktopPool.Persistence.Persistent);
      }
      return false;
   }
   public void setPersistant(boolean persistant) {
      
   }

   /**
    * Returns the flag captured in the constructor, not a fresh tracker read.
    */
   public boolean isMaintanance() {
      return this.maintenance;
   }
   public void setMaintanance(boolean maintenance) {
      
   }
   
   /**
    * Delegated to VMWrapperUtil, which receives info.getVm() as is, null included.
    */
   public String getTask() {
      return VMWrapperUtil.getTask(info.getVm());
   }
   
   public void setTask(String task) {
      
   }
   
   public boolean isHasSviOperation() {
     return VMWrapperUtil.hasSviOperation(info.getVm());
    }

    public void setHasSviOperation(boolean hasSviOperation) {
      
   }
    
    public String getOfflineState() {
       if (info.getVm() != null) {
          return info.getVm().getOfflineState();
       }
      
       return null;
    }
    
    public void setOfflineState(String offlineState) {
       
    }
    
    public String getDiskTaskError() {
       return VMWrapperUtil.getDiskTaskError(info.getVm());
    }
    
    public void setDiskTaskError(String diskTaskError) {
       
    }
    
    /**
     * True exactly when the info carries a session.
     */
    public boolean isRemoteSession() {
       if (info.getSession() != null) {
          return true;
       } else {
          return false;
       }
    }
    
    public void setRemoteSession(boolean remoteSession) {
       
    }
    
    /**
     * Null, not "", when there is no session.
     */
    public String getSessionId() {
        if (info.getSession() != null) {
            return info.getSession().getId();
        }
        
        return null;
    }
 
    public void setSessionId(String sessionId) {
        
    }
    /**
     * Captured at construction, like the maintenance flag.
     */
    public boolean isDeleting() {
      return deleting;
    }

    public void setDeleting(boolean value) {
    }
}
