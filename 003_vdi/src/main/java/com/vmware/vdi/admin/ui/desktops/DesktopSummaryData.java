/*
 * Builds a flat summary row for one desktop from a VMwithSessionInfo. The constructor copies the
 * id, name, current user and VM state text, and it also copies the pool id, type and display name
 * when a pool is attached. The active flag starts false, changes only through setActive, and is
 * shown to users as a localized yes/no by getActiveString. equals compares ids only, so a summary
 * can be matched against another summary, a VMwithSessionInfo or a VM.
 */
package com.vmware.vdi.admin.ui.desktops;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.objects.VMwithSessionInfo;
import com.vmware.vdi.admin.ui.common.Util;

public class DesktopSummaryData {
   private String id;
   private String poolId;
   private String poolName;
   private DesktopPool.Type poolType;
   private String user;
   private String status;
   private String name;
   private boolean active;
   
   public DesktopSummaryData(VMwithSessionInfo vmToDesktopMap) {
      id = vmToDesktopMap.getId();
      name = vmToDesktopMap.getName();
      user = vmToDesktopMap.getCurrentUser();
      // The status is the state's toString text, so getVM() and its getState() must both be
      // non-null here or construction throws.
      status = vmToDesktopMap.getVM().getState().toString();
      active = false;
      DesktopPool p = vmToDesktopMap.getPool();
      // A VM without a pool leaves poolId, poolType and poolName null, and callers reading them
      // must allow for that.
      if (null != p) {
         poolId = p.getId();
         poolType = p.getType();
         poolName = p.getDisplayName();         
      }
   }
   
   public String getId() {
      return id;
   }
   
   public void setId(String id) {
      this.id = id;
   }
   
   public String getPoolId() {
     return poolId;
  }
   
   public void setPoolId(String poolId) {
      this.poolId = poolId;
   }

   public String getUser() {
      return user;
   }
   
   public void setUser(String user) {
      this.user = user;
   }
   
   public String getName() {
      return name;
   }
   
   public void setName(String name) {
      this.name = name;
   }

   public String getPoolName() {
      return poolName;
   }
   
   public void setPoolName(String poolName) {
      this.poolName = poolName;
   }
   
   public DesktopPool.Type getPoolType() {
      return poolType;
   }
   
   public void setPoolType(DesktopPool.Type poolType) {
      this.poolType = poolType;
   }   
   
   public boolean isActive() {
      return active;
   }
   
   public void setActive(boolean a) {
      this.active = a;
   }
   
   /**
    * The text comes from Util's localized yes/no for the current active flag.
    */
   public String getActiveString() {
      return Util.getLocalizedYesOrNo(active);
   }
   
   public String getStatus() {
      return status;
   }
   
   public void setStatus(String s) {
      this.status = s;
   }
   
   @Override
   public boolean equals(Object obj) {
      if (obj != null) {
         if (obj instanceof DesktopSummaryData) {
            // Calls equals on the other object's id, so that id must be non-null.
            return ((DesktopSummaryData) obj).id.equals(id);
         } else if (obj instanceof VMwithSessionInfo) {
            return ((VMwithSessionInfo) obj).getId().equals(id);
         } else if (obj instanceof VM) {
            return ((VM) obj).getId().equals(id);
         } else {
            return false;
         }
      } else {
         return false;
      }
   }
}
