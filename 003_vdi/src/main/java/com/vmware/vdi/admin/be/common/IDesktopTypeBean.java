package com.vmware.vdi.admin.be.common;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;

import java.util.HashMap;

/**
 * The kind of the desktop (pool) selected in the console: which pages and actions apply to it.
 */
public interface IDesktopTypeBean {

   /**
    * Selects the desktop the other methods answer about; null or blank means none.
    */
   public void setSelectedDesktopId(String desktopId);

   /** The selected desktop's pool, or null when none is selected or it has no pool. */
   public DesktopPool getPool();

   /** No desktop is selected: the page shows all desktops. */
   public boolean isAllDesktops();

   public boolean isVc();

   public boolean isSvi();

   public boolean isSviPersistent();

   /** A persistent linked-clone pool whose user data goes on a separate disk. */
   public boolean isSviPersistentSeperateDisk();

   /** A manual pool of vCenter machines. */
   public boolean isVCListBasedPool();

   /**
    * A manual pool that is also a VC or SVI pool, so its machines are managed.
    */
   public boolean isManualManaged();

   public boolean isIndividualVC();

   public boolean isIndividualUnmanaged();

   /** Local mode (check-out) is allowed for the selected desktop. */
   public boolean isMvdiEnabled();

   /** The actions of the machine table (action name to whether it applies to this pool). */
   @SuppressWarnings("rawtypes")
   public HashMap getActionsForVmTable();
}
