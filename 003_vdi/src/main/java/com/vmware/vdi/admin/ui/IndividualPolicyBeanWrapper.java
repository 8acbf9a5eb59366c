package com.vmware.vdi.admin.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's policy overrides on a pool for the Flex UI: the user and one PolicyBeanWrapper row per
 * overridden setting.
 */
public class IndividualPolicyBeanWrapper {
   private String userId;
   private String userLongDisplayName;
   /**
    * Starts as an empty list, so a wrapper with no overrides returns an empty list rather than
    * null. setChildren can still replace it with null.
    */
   private List children = new ArrayList();

   public String getUserId() {
      return userId;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }

   public String getUserLongDisplayName() {
      return userLongDisplayName;
   }

   public void setUserLongDisplayName(String userLongDisplayName) {
      this.userLongDisplayName = userLongDisplayName;
   }

   public List getChildren() {
      return children;
   }

   /**
    * Keeps the caller's list itself, so later changes to that list show here.
    */
   public void setChildren(List children) {
      this.children = children;
   }
}
