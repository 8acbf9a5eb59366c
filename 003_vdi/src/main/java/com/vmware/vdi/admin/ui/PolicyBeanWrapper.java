/*
 * Holds one name/value row of a policy list for the Flex UI, with an indent level, a heading flag
 * and an optional ListDisplayWrapper behind the more-info icon.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.common.ListDisplayWrapper;

public class PolicyBeanWrapper {
   public String name;
   public String policy;
   public int level = 0;
   public boolean heading = false;
   public boolean showMoreInfoIcon = false;
   public ListDisplayWrapper listDisplayWrapper;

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
    * The result comes only from listDisplayWrapper, not from the showMoreInfoIcon field. It is
    * true when either the specify list or the exclude list is non-null and non-empty. For example,
    * an empty specify list and a one-entry exclude list give true, and a null wrapper gives false.
    */
   public boolean getShowMoreInfoIcon() {
      return this.listDisplayWrapper != null && this.listDisplayWrapper.specifyList != null && this.listDisplayWrapper.specifyList.size() != 0 || this.listDisplayWrapper != null && this.listDisplayWrapper.excludeList != null && this.listDisplayWrapper.excludeList.size() != 0;
   }

   public void setShowMoreInfoIcon(boolean showMoreInfoIcon) {
      this.showMoreInfoIcon = showMoreInfoIcon;
   }

   public ListDisplayWrapper getListDisplayWrapper() {
      return this.listDisplayWrapper;
   }

   public void setListDisplayWrapper(ListDisplayWrapper listDisplayWrapper) {
      this.listDisplayWrapper = listDisplayWrapper;
   }
}
