package com.vmware.vdi.admin.be.common;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.ui.SecuritySettingsBean;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.policylib.PolicyComposite;
import com.vmware.vdi.policylib.PolicyException;
import com.vmware.vdi.policylib.PolicyLinkItemType;
import com.vmware.vdi.policylib.PolicyUtil;
import com.vmware.vdi.policylib.mvdi.MVDIPolicy;
import com.vmware.vdi.policylib.mvdi.MVDIPolicyManager;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Answers what kind of desktop (pool) is selected. The pool is read once per bean, on first use;
 * with no desktop selected every kind is false.
 */
public class DesktopTypeBean implements IDesktopTypeBean {

   private static final Logger log = Logger.getLogger(DesktopTypeBean.class);

   private String selectedDesktopId;

   private DesktopPool pool;

   public void setSelectedDesktopId(String desktopId) {
      this.selectedDesktopId = desktopId;
      // A blank id counts as no selection, so isAllDesktops is true for it.
      if (this.selectedDesktopId != null && this.selectedDesktopId.trim().length() == 0) {
         this.selectedDesktopId = null;
      }
      // Drops the cached pool so the next getPool reads the newly selected desktop's pool.
      this.pool = null;
   }

   public DesktopPool getPool() {
      // A null lookup result is not cached, so each later call asks again.
      if (pool == null && selectedDesktopId != null) {
         pool = DesktopManager.getInstance().getDesktopPoolByDesktop(Util.getVDIContext(),
               selectedDesktopId);
      }
      return pool;
   }

   public boolean isAllDesktops() {
      return selectedDesktopId == null;
   }

   public boolean isVc() {
      // getPool() must run first: it fills the pool field that the right-hand side reads.
      return getPool() != null && pool.isVcPool();
   }

   public boolean isSvi() {
      return getPool() != null && pool.isSviPool();
   }

   public boolean isSviPersistent() {
      return isSvi() && pool.isPersistentPool();
   }

   public boolean isSviPersistentSeperateDisk() {
      return isSviPersistent() && pool.getPersistentDiskSpecs() != null
            && !pool.getPersistentDiskSpecs().isEmpty();
   }

   public boolean isVCListBasedPool() {
      return getPool() != null && pool.isManualVcPool();
   }

   public boolean isManualManaged() {
      return getPool() != null && pool.isManualPool() && pool.isVcOrSviPool();
   }

   public boolean isIndividualVC() {
      return getPool() != null && pool.isIndividualVcPool();
   }

   public boolean isIndividualUnmanaged() {
      return getPool() != null && pool.isIndividualPmPool();
   }

   /**
    * Offline must be enabled for the installation (a licence feature) and allowed by the
    * selected desktop's effective local-mode policy. A policy error gives false.
    */
   public boolean isMvdiEnabled() {
      // The licence check comes first, so no policy lookup happens when offline is off.
      if (selectedDesktopId == null || !new SecuritySettingsBean().isOfflineEnabled()) {
         return false;
      }
      try {
         MVDIPolicyManager mvdiManager = new MVDIPolicyManager(Util.getVDIContext());
         PolicyComposite effectivePolicy = mvdiManager.getEffectivePolicy(
               PolicyUtil.makeSingleLink(PolicyLinkItemType.DESKTOP, selectedDesktopId), null);
         // A null offline-allowed value counts as not allowed.
         return Boolean.TRUE.equals(((MVDIPolicy) effectivePolicy.getPolicy()).getOfflineAllowed());
      } catch (PolicyException pe) {
         log.debug(pe.getMessage(), pe);
         return false;
      }
   }

   /**
    * Machine actions by pool kind: every managed machine can be removed, reset and put in
    * maintenance; users are assigned only in persistent pools; refresh, recompose and rebalance
    * apply to linked clones only.
    */
   @SuppressWarnings({ "rawtypes", "unchecked" })
   public HashMap getActionsForVmTable() {
      HashMap actions = new HashMap();
      // This getPool() call loads the pool. The lines below read the field directly and rely on it
      // having been loaded here.
      boolean managed = getPool() != null && pool.isVcOrSviPool();
      boolean persistent = pool != null && pool.isPersistentPool();
      // Remove applies to every pool kind, unmanaged ones too.
      actions.put("remove", Boolean.valueOf(pool != null));
      actions.put("reset", Boolean.valueOf(managed));
      actions.put("enterMaintenanceMode", Boolean.valueOf(managed));
      actions.put("exitMaintenanceMode", Boolean.valueOf(managed));
      actions.put("assignUser", Boolean.valueOf(persistent));
      actions.put("unassignUser", Boolean.valueOf(persistent));
      actions.put("refresh", Boolean.valueOf(isSvi()));
      actions.put("recompose", Boolean.valueOf(isSvi()));
      actions.put("rebalance", Boolean.valueOf(isSvi()));
      return actions;
   }
}
