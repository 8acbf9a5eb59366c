package com.vmware.vdi.common.appmgmt;

/**
 * An application entitlement that cannot be made. The code tells why: 1111 entitlements are not
 * supported for the pool type (terminal services, physical), 1112 the application is already
 * entitled to the pool or desktop.
 */
public class AppEntitlementException extends AppMgmtException {

   private final int exceptionCode;
   private String appID;
   private String entitlementObjectID;

   public AppEntitlementException(int exceptionCode, String message) {
      super(message);
      this.exceptionCode = exceptionCode;
   }

   /**
    * Builds the "already entitled" message from both ids and keeps them. The other constructor
    * leaves appID and entitlementObjectID null.
    */
   public AppEntitlementException(int exceptionCode, String appId, String targetId) {
      this(exceptionCode, "Application " + appId + " is already entitled to " + targetId);
      this.appID = appId;
      this.entitlementObjectID = targetId;
   }

   /** The application, when the exception names one. */
   public String getAppID() {
      return appID;
   }

   /** The pool or desktop the application is entitled to, when the exception names one. */
   public String getEntitlementObjectID() {
      return entitlementObjectID;
   }

   public int getExceptionCode() {
      return exceptionCode;
   }
}
