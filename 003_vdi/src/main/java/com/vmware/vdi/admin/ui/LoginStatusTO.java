/*
 * Carries the result of a login attempt or status check back to the client. It holds whether the
 * user was already logged in, whether login succeeded, whether the license counts as configured, a
 * message, the federation state and smartcard details. Each static helper sets the fields for one
 * case on an existing object and leaves the rest at their defaults. Callers create one instance
 * and pass it to the helper for the case they hit. A failed login keeps loginSucceeded false and
 * carries its reason in the message.
 */
package com.vmware.vdi.admin.ui;

public class LoginStatusTO {
   
   private boolean alreadyLoggedIn;
   private boolean loginSucceeded;
   private boolean licenseConfigured;
   /**
    * Starts as an empty string, so the client gets "" rather than null when no message was set.
    */
   private String loginMessage = "";
   private String federationState;

   // state set only for smartcard login scenario
   private String smartcardUpn;
   /**
    * Set to true only through smartcardLoginRequiredButNoUpnProvided.
    */
   private boolean smartcardRequired;

   public boolean isAlreadyLoggedIn() {
      return alreadyLoggedIn;
   }

   public void setAlreadyLoggedIn(boolean alreadyLoggedIn) {
      this.alreadyLoggedIn = alreadyLoggedIn;
   }

   public void setSmartcardRequired(boolean smartcardRequired) {
      this.smartcardRequired = smartcardRequired;
   }

   public boolean isLoginSucceeded() {
      return loginSucceeded;
   }

   public void setLoginSucceeded(boolean loginSucceeded) {
      this.loginSucceeded = loginSucceeded;
   }

   public boolean isLicenseConfigured() {
      return licenseConfigured;
   }

   public void setLicenseConfigured(boolean licenseConfigured) {
      this.licenseConfigured = licenseConfigured;
   }

   public String getLoginMessage() {
      return loginMessage;
   }

   public void setLoginMessage(String loginMessage) {
      this.loginMessage = loginMessage;
   }

   public String getFederationState() {
      return federationState;
   }

   public void setFederationState(String federationState) {
      this.federationState = federationState;
   }
   
   public String getSmartcardUpn() {
      return smartcardUpn;
   }

   public void setSmartcardUpn(String smartcardUpn) {
      this.smartcardUpn = smartcardUpn;
   }

   public boolean isSmartcardRequired() {
      return smartcardRequired;
   }

   /**
    * Only the message is set; loginSucceeded stays at its default false on a new object.
    */
   public static void passwordLoginFailed(LoginStatusTO loginStatus, String message) {
      loginStatus.setLoginMessage(message);
   }

   public static void smartcardLoginFailed(LoginStatusTO loginStatus, String userUpn, String message) {
      loginStatus.setSmartcardUpn(userUpn);
      loginStatus.setLoginMessage(message);
   }

   /**
    * Sets the required flag but no UPN, since none was provided.
    */
   public static void smartcardLoginRequiredButNoUpnProvided(LoginStatusTO loginStatus, String message) {
      loginStatus.setSmartcardRequired(true);
      loginStatus.setLoginMessage(message);
   }

   public static void alreadyLoggedInByPassword(LoginStatusTO loginStatus) {
      loginStatus.setAlreadyLoggedIn(true);
   }

   /**
    * Both the login flag and the UPN are set, so the client can tell a smartcard session from a
    * password session.
    */
   public static void alreadyLoggedInBySmartcard(LoginStatusTO loginStatus, String userUpn) {
      loginStatus.setAlreadyLoggedIn(true);
      loginStatus.setSmartcardUpn(userUpn);
   }

   public static void loginByPasswordSucceeded(LoginStatusTO loginStatus) {
      loginStatus.setLoginSucceeded(true);
   }

   /**
    * Same as the password success, plus the UPN that was used to log in.
    */
   public static void loginBySmartcardSucceeded(LoginStatusTO loginStatus, String userUpn) {
      loginStatus.setLoginSucceeded(true);
      loginStatus.setSmartcardUpn(userUpn);
   }

}
