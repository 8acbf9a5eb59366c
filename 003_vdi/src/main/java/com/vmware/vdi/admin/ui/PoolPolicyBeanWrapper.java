/*
 * Holds one policy row for a pool view, with a name, three value strings (policy, desktopPolicy
 * and appliedPolicy), an indent level and a heading flag. There are separate ListDisplayWrappers
 * for the global, pool and effective columns. Each column's more-info flag is computed from its
 * own wrapper, so one column can show the icon while the others do not.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.common.ListDisplayWrapper;

public class PoolPolicyBeanWrapper {
   public String name;
   public String policy;
   public String desktopPolicy;
   public String appliedPolicy;
   public int level = 0;
   public boolean heading = false;
   public boolean showMoreInfoIconGlobal = false;
   public boolean showMoreInfoIconPool = false;
   public boolean showMoreInfoIconEffective = false;
   public ListDisplayWrapper listDisplayWrapperGlobal;
   public ListDisplayWrapper listDisplayWrapperPool;
   public ListDisplayWrapper listDisplayWrapperEffective;

   public String getDesktopPolicy() {
      return this.desktopPolicy;
   }

   public void setDesktopPolicy(String desktopPolicy) {
      this.desktopPolicy = desktopPolicy;
   }

   public String getAppliedPolicy() {
      return this.appliedPolicy;
   }

   public void setAppliedPolicy(String appliedPolicy) {
      this.appliedPolicy = appliedPolicy;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getPolicy() {
      return this.policy;
   }

   public void setPolicy(String policy) {
      this.policy = policy;
   }

   public int getLevel() {
      return this.level;
   }

   public void setLevel(int level) {
      this.level = level;
   }

   public boolean isHeading() {
      return this.heading;
   }

   public void setHeading(boolean heading) {
      this.heading = heading;
   }

   /**
    * Ignores the showMoreInfoIconGlobal field and reads listDisplayWrapperGlobal instead. It is
    * true if its specify list or exclude list is non-null with at least one entry, and false when
    * the wrapper is null or both lists are empty or null.
    */
   public boolean getShowMoreInfoIconGlobal() {
      return this.listDisplayWrapperGlobal != null && this.listDisplayWrapperGlobal.specifyList != null && this.listDisplayWrapperGlobal.specifyList.size() != 0 || this.listDisplayWrapperGlobal != null && this.listDisplayWrapperGlobal.excludeList != null && this.listDisplayWrapperGlobal.excludeList.size() != 0;
   }

   /**
    * The stored value is not read by getShowMoreInfoIconGlobal, so setting it does not change what
    * the getter returns.
    */
   public void setShowMoreInfoIconGlobal(boolean showMoreInfoIconGlobal) {
      this.showMoreInfoIconGlobal = showMoreInfoIconGlobal;
   }

   public ListDisplayWrapper getListDisplayWrapperGlobal() {
      return this.listDisplayWrapperGlobal;
   }

   public void setListDisplayWrapperGlobal(ListDisplayWrapper listDisplayWrapperGlobal) {
      this.listDisplayWrapperGlobal = listDisplayWrapperGlobal;
   }

   /**
    * Same rule as the global getter, applied to listDisplayWrapperPool. For example, a wrapper
    * whose specify list has two entries gives true even if its exclude list is null.
    */
   public boolean getShowMoreInfoIconPool() {
      return this.listDisplayWrapperPool != null && this.listDisplayWrapperPool.specifyList != null && this.listDisplayWrapperPool.specifyList.size() != 0 || this.listDisplayWrapperPool != null && this.listDisplayWrapperPool.excludeList != null && this.listDisplayWrapperPool.excludeList.size() != 0;
   }

   public void setShowMoreInfoIconPool(boolean showMoreInfoIconPool) {
      this.showMoreInfoIconPool = showMoreInfoIconPool;
   }

   /**
    * Same rule again, applied to listDisplayWrapperEffective; a null wrapper gives false.
    */
   public boolean getShowMoreInfoIconEffective() {
      return this.listDisplayWrapperEffective != null && this.listDisplayWrapperEffective.specifyList != null && this.listDisplayWrapperEffective.specifyList.size() != 0 || this.listDisplayWrapperEffective != null && this.listDisplayWrapperEffective.excludeList != null && this.listDisplayWrapperEffective.excludeList.size() != 0;
   }

   /**
    * Like the other two flag setters, this only stores the field; the getter derives its answer
    * from listDisplayWrapperEffective.
    */
   public void setShowMoreInfoIconEffective(boolean showMoreInfoIconEffective) {
      this.showMoreInfoIconEffective = showMoreInfoIconEffective;
   }

   public ListDisplayWrapper getListDisplayWrapperPool() {
      return this.listDisplayWrapperPool;
   }

   public void setListDisplayWrapperPool(ListDisplayWrapper listDisplayWrapperPool) {
      this.listDisplayWrapperPool = listDisplayWrapperPool;
   }

   public ListDisplayWrapper getListDisplayWrapperEffective() {
      return this.listDisplayWrapperEffective;
   }

   public void setListDisplayWrapperEffective(ListDisplayWrapper listDisplayWrapperEffective) {
      this.listDisplayWrapperEffective = listDisplayWrapperEffective;
   }
}
