/*
 * Enum that pairs each dashboard action with a fixed int code, NONE being 0, returned by
 * getActionType.
 */
package com.vmware.vdi.admin.ui.common;

/**
 * Action types for Dashboard resources
 */
public enum DashboardActionType {
   NONE(0),
   VIEW_FARM_DETAILS(1),
   VIEW_RDS_SERVER(2);

   private int actionType = 0;

   DashboardActionType(final int action) {
      actionType = action;
   }

   public final int getActionType() {
      return actionType;
   }
}
