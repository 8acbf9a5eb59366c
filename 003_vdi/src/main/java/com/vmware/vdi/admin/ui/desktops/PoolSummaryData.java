/*
 * Builds one summary row for a DesktopPool. The row holds the pool's id, its display name, its
 * localized delivery model, and its persistence both as a boolean and as a localized label. equals
 * compares ids, so a row can be matched against another PoolSummaryData or a DesktopPool.
 */
package com.vmware.vdi.admin.ui.desktops;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.admin.ui.common.Util;

public class PoolSummaryData {
   private String id;
   private String name;
   private String poolType;
   private String persistence;
   private boolean persistentType;

   
   public PoolSummaryData(DesktopPool pool) {
      DesktopPool.Persistence p = pool.getPersistence();
      id = pool.getId();
      name = pool.getDisplayName();
      poolType = Util.getLocalizedDeliveryModel(pool.getDeliveryModel());
      // The constant is the receiver of equals, so a null persistence is allowed and gives false.
      // Only Persistent gives true.
      persistentType = DesktopPool.Persistence.Persistent.equals(p) ? true : false;
      // Persistent maps to the "Persistent" string, NonPersistent maps to "NonPersistent", and any
      // other value, including null, gives "".
      if (persistentType) {
         persistence = Util.getString("Persistent");
      } else if (DesktopPool.Persistence.NonPersistent.equals(p)) {
         persistence = Util.getString("NonPersistent");
      } else {
        persistence = "";
      }
   }
   
   public String getId() {
      return id;
   }
   
   public void setId(String id) {
      this.id = id;
   }
   
   public String getName() {
      return name;
   }
   
   public void setName(String name) {
      this.name = name;
   }
   
   public String getPoolType() {
      return poolType;
   }
   
   public void setPoolType(String poolType) {
      this.poolType = poolType;
   }

   public boolean getPersistentType() {
      return persistentType;
   }
   
   public void setPersistentType(boolean persistent) {
      this.persistentType = persistent;
   }
   
   public String getPersistence() {
      return persistence;
   }
   
   public void setPersistence(String persistent) {
      this.persistence = persistent;
   }
   
   @Override
   public boolean equals(Object obj) {
      if (null != obj) {
         if (obj instanceof PoolSummaryData) {
            return ((PoolSummaryData) obj).id.equals(id);
         } else if (obj instanceof DesktopPool) {
            return ((DesktopPool) obj).getId().equals(id);
         } else {
            return false;
         }
      } else {
         return false;
      }
   }
}
