/*
 * Backs the admin console login screen: it supplies the domain list and locale flags for the form,
 * and signs users in either with user name, password and domain or with a certificate UPN that a
 * filter left in the HTTP session. Both paths get a VDIContext from UserManager and then run
 * completeLogin. That step checks the license and the user's privileges, logs a login event, and
 * swaps the HTTP session for a new one holding the VDIContext. It then opens back-end connections
 * for the user. Results go back in a LoginStatusTO filled through its static helpers. Logout
 * invalidates the Flex session and marks the HTTP response with a header.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.admin.be.UserManager;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.federation.FederationStateProvider;
import com.vmware.vdi.admin.ui.flexsession.SessionTracker;
import com.vmware.vdi.admin.ui.roles.PermissionBean;
import com.vmware.vdi.admin.ui.vlsi.ViewServiceFactory;
import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.common.winauth.license.LicenseCheckResult;
import com.vmware.vdi.common.winauth.license.LicenseCheckResultCode;
import com.vmware.vdi.common.winauth.license.WinAuthLicenseUtils;
import com.vmware.vdi.commonutils.Truncate;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventType;

import flex.messaging.FlexContext;
import flex.messaging.FlexSession;
import flex.messaging.HttpFlexSession;
import flex.messaging.client.FlexClient;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Class that does the necessary check for AD logins.
 */
public class LoginBean implements ILoginBean {
   
   private static Logger log = Logger.getLogger(LoginBean.class);
   /**
    * Shared by all instances; sends both the login-success and the login-failure events.
    */
   private static AdminEventLogger eventLogger = new AdminEventLogger();
   private String userName;
   private String password;
   /**
    * Domain picked on the form; the no-argument login uses it with userName and password.
    */
   private String selectedDomain;  
   // List of domains
   private final ArrayList domains;
   /**
    * Read once from the thread-local locale when the bean is built, so later locale changes on the
    * thread do not affect this bean; null means no locale was available.
    */
   private final Locale locale;

   /**
    * Static, so it is shared by every instance in the class loader. invalidateSession sets it to
    * true, and no code in this class sets it back to false.
    */
   private static boolean sessionInvalidated = false;
   
   /**
    * Constructor. Fills the domain list.
    * This list is used to populate the domain combo box
    */
   public LoginBean() {      
      // Each domain name becomes one DomainItem whose label and value are both that name, e.g.
      // "CORP" gives label "CORP" and value "CORP".
      List domainList = WinAuthUtils.getDomains();
      domains = new ArrayList();
      for (Iterator i = domainList.iterator(); i.hasNext();) {
         String domain = (String) i.next();
         LoginBean.DomainItem item = new LoginBean.DomainItem(this);
         item.label = domain;
         item.value = domain;
         domains.add(item);
      }
      this.locale = Util.getThreadLocalLocale();
   }
   
   /**
    * Compares only the language code, so ja_JP and plain ja both match; a null locale gives false.
    */
   @Override
   public boolean isJapanese() {
      if (locale == null) {
         return false;
      }

      if (Locale.JAPANESE.getLanguage().equals(locale.getLanguage())) {
         return true;
      } else {
         return false;
      }
   }
   
   /**
    * Locale.GERMANY has language "de", so any German-language locale matches, e.g. de_AT or de_CH,
    * not only Germany.
    */
   @Override
   public boolean isGermany() {
      if (locale == null) {
         return false;
      }

      if (Locale.GERMANY.getLanguage().equals(locale.getLanguage())) {
         return true;
      } else {
         return false;
      }
   }
   
   /**
    * Unlike the other checks, a null locale counts as English, which matches the en_US that
    * getLocale returns for null.
    */
   @Override
   public boolean isEnglish() {
      if (locale == null) {
         return true;
      }

      if (Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
         return true;
      } else {
         return false;
      }
   }
   
   /**
    * Language-only match, so fr_CA and fr_FR both return true.
    */
   @Override
   public boolean isFrench() {
      if (locale == null) {
         return false;
      }

      if (Locale.FRENCH.getLanguage().equals(locale.getLanguage())) {
         return true;
      } else {
         return false;
      }
   }
   
   
   // Returns the locale as language_COUNTRY, or en_US when no locale is set
   @Override
   public String getLocale() {
      StringBuffer buff = new StringBuffer();
      if (locale != null) {
         String country = locale.getCountry();
         buff.append(locale.getLanguage().toLowerCase());
         // The country part is added only when present, e.g. Locale("de","DE") gives "de_DE" while
         // Locale("fr") gives just "fr".
         if (country != null && country.length() > 0) {
            buff.append("_" + country.toUpperCase());
         }
      } else {
         buff.append("en_US");
      }

      return buff.toString();
   }
   
   @Override
   public String getUserName() {
      return userName;
   }

   @Override
   public void setUserName(String aUserName) {
      userName = aUserName;
   }

   /**
    * return the list of the domains
    */
   @Override
   public ArrayList getDomains() {
      // Returns the bean's own list object, not a copy.
      return domains;
   }

   @Override
   public String getPassword() {
      return password;
   }

   @Override
   public void setPassword(String aPassword) {
      password = aPassword;
   }

   @Override
   public String getSelectedDomain() {
      return selectedDomain;
   }

   @Override
   public void setSelectedDomain(String domain) {
      selectedDomain = domain;
   }

   /**
    * Logs in, using the given credentials.
    * 
    * @param inUser
    *           The user name
    * @param inPassword
    *           The password
    * @param inDomain
    *           The domain
    * @return Status TO containing the login result and error message
    */
   @Override
   public LoginStatusTO login(String inUser, String inPassword, 
                                                final String inDomain) {
      // Missing values throw rather than produce a failed status; empty strings are passed on to
      // UserManager unchanged.
      if (null == inUser || null == inPassword || null == inDomain) {
         throw new IllegalArgumentException(
         "inUser, inPassword, and inDomain are required");
      }
      LoginStatusTO loginStatus = new LoginStatusTO();
      UserManager userManager = UserManager.Factory.getInstance();
      try {
         // A failed authentication arrives as ADAMConnectionFailedException and is turned into a
         // failed status below. Other exceptions propagate to the caller.
         VDIContext vdiContext = userManager.login(inUser, inPassword, inDomain);
         // Success is marked before completeLogin, which then adds the license and federation
         // state to the same status object.
         LoginStatusTO.loginByPasswordSucceeded(loginStatus);
         completeLogin(loginStatus, vdiContext, inUser, inPassword, inDomain);
      } catch (ADAMConnectionFailedException ex) {
         // true selects the password-failure event type rather than the smartcard one.
         LoginStatusTO.passwordLoginFailed(loginStatus, getLoginFailureMessage(ex, inUser, true));
      }

      return loginStatus;
   }
   
   @Override
   public LoginStatusTO login() {
      // Uses the values stored through the setters; if any of them was never set, the null check
      // in login throws IllegalArgumentException.
      return login(userName, password, selectedDomain);
   }

   /**
    * Synchronized on this bean; returns the navigation outcome the client uses after logout.
    */
   @Override
   public synchronized String logoutUser() {
      invalidateSession();
      return "NAV_LOGOUT";
   }

   /**
    * Static, so it can be called without a bean. The header below is set even when there was no
    * Flex session or invalidation threw.
    */
   public static void invalidateSession() {
      try {
         FlexSession flexSession = FlexContext.getFlexSession();
         if (flexSession != null) {
            flexSession.invalidate();
            // Reached only when a Flex session existed and its invalidate call did not throw.
            sessionInvalidated = true;
         }
      } catch (Exception ex) {
         // Errors are logged and swallowed so the logout header is still added.
         log.error(ex.getMessage(), ex);
      }

      // Add to HTTP response to inform the client that the session has been invalidated.
      HttpServletResponse httpResponse = FlexContext.getHttpResponse();
      if (httpResponse != null) {
         if (log.isDebugEnabled()) {
            log.debug("Adding X-VDM-AuthenticatedSessionEnd header to HTTP response");
         }
         httpResponse.setHeader("X-VDM-AuthenticatedSessionEnd", "1");
      }
   }
   
   
   @Override
   public String getLoggedInUserName() {
      // "--" is returned when there is no VDIContext, no UserContext, or no user name.
      String loggedInUser = "--";
      VDIContext vdiContext = Util.getVDIContext();
      if (vdiContext == null) {
         return loggedInUser;
      }
      UserContext userContext = vdiContext.getUserContext();
      if (userContext == null) {
         return loggedInUser;
      }
      loggedInUser = userContext.getUserName();
      if (null == loggedInUser) {
         loggedInUser = "--";
      }
      return loggedInUser;
   }
   
   /**
    * Tells whether a flex session has been invalidated by a logout.
    * @return flag to indicate logout response was sent to client.
    */
   public static boolean isSessionInvalidated(){
      // The flag reports whether any logout has happened since the class was loaded, not whether
      // the current session was invalidated.
      return sessionInvalidated;
   }


   /**
    * Shared by both login paths after authentication succeeds. A null inPassword marks the
    * smartcard path, which picks the event type and the back-end connection calls. Returns the
    * same loginStatus it was given.
    */
   private LoginStatusTO completeLogin(LoginStatusTO loginStatus, VDIContext vdiContext,
         String inUser, String inPassword, final String inDomain) {
      boolean licenseConfigured = false;
      
      try {
         // If the license check throws, licenseConfigured stays false and login continues.
         LicenseCheckResult result = WinAuthLicenseUtils.checkLicense(vdiContext.getDirContext(),
               vdiContext.getBaseDN());
         if (result.getResultCode() == LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS) {
            licenseConfigured = true;
         }
      } catch (WinAuthException e) {
         log.error("ErrorGettingLicenseKeyFromADAM", e);
      }

      // Check whether the user has global config view access. A user without
      // that access sees the license as configured.
      // CHECKSTYLE:OFF
      boolean hasGlobalConfigViewAccess = false;
      try {
         // A missing privilege is signalled by ADAMServerException, so reaching the next line
         // means the user has the privilege.
         PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext,
               AdminPrivilege.GLOBAL_CONFIG_VIEW);
         hasGlobalConfigViewAccess = true;
      } catch (ADAMServerException e) {
         // Expected; eat it.
      }
      // CHECKSTYLE:ON

      log.info(Util.getNonLocalizedString("UserLogin", inUser));
      // The privilege XML is built only when debug logging is on.
      if (log.isDebugEnabled()) {
         log.debug("Privileges for user " + inUser + ": "
               + PermissionBean.getUserPrivilegesInXML(vdiContext));
      }

      // send an event
      Event event = eventLogger.create(
         (inPassword != null) ? EventType.ADMIN_USERLOGGEDIN : EventType.ADMIN_USERLOGGEDIN_SMARTCARD,
         vdiContext.getUserContext()
      );
      // A null password gives ADMIN_USERLOGGEDIN_SMARTCARD, so certificate logins are logged as
      // smartcard logins.
      eventLogger.send(event);

      // Example: a valid license gives true; a user without the privilege gives true whatever the
      // license; only a user with the privilege and no valid license keeps the default false.
      if (licenseConfigured || !hasGlobalConfigViewAccess) {
         loginStatus.setLicenseConfigured(true);
      }
      
      /*
       * Initialize the new session with vdi context
       */
      
      FlexClient flexClient = FlexContext.getFlexClient();
      // A temporary session is registered on the client before the HTTP session is invalidated and
      // is unregistered only after the new one is registered, so the client always has a
      // registered session during the swap.
      FlexSession fixedIdSession = new FixedIdFlexSession(this);
      flexClient.registerFlexSession(fixedIdSession);

      // Invalidate preexisting http session in order to create a new session
      HttpServletRequest request = FlexContext.getHttpRequest();
      // getSession() creates a session if the request has none.
      HttpSession session = request.getSession();

      // Copy the session attributes, except the flex ones.
      Enumeration<String> e = session.getAttributeNames();
      Map<String, Object> sessionData = new HashMap<String, Object>();  // String as key, String/Object as value
      while (e.hasMoreElements()) {
         String attribute = e.nextElement();
         // Attributes whose names start with "__flex" are left behind. All others are copied,
         // including the CertificateAuthFilter_ attributes that getCertAuthUpn reads later.
         if (!attribute.startsWith("__flex")) {
            sessionData.put(attribute, session.getAttribute(attribute));
         }
      }
      // Invalidating here means the session created next is a new session, separate from the one
      // used before login.
      session.invalidate();

      session = request.getSession(true);
      int timeoutMinutes = ConfigurationManager.Factory.getInstance().
                             getGlobalConfigurationUnchecked(vdiContext).
                              getCommon().getAdminConsoleSessionTimeout();
      // The setting is in minutes and the servlet API takes seconds, e.g. 30 becomes 1800; zero or
      // a negative value gives -1, meaning the session does not time out.
      session.setMaxInactiveInterval(timeoutMinutes > 0 ? timeoutMinutes * 60 : -1);
      // Put back the copied session attributes.
      for (Map.Entry<String, Object> entry : sessionData.entrySet()) {
         session.setAttribute(entry.getKey(), entry.getValue());
      }
      // Re register the flexsession.
      FlexSession newFlexSession = HttpFlexSession.getFlexSession(request);
      // VDI_CONTEXT is the key checkLoginStatusAndSmartcardLogin reads to decide whether the user
      // is already logged in.
      session.setAttribute("VDI_CONTEXT", vdiContext);
      flexClient.registerFlexSession(newFlexSession);

      // unregister the temporary flex session
      flexClient.unregisterFlexSession(fixedIdSession);
      SessionTracker.instance().resetTimeoutPeriod();
      
      // With a password the connection and view service get full credentials; on the smartcard
      // path they get only the UPN passed as inUser.
      if(inPassword != null){
         ConnectionUtil.login(inUser, inPassword, inDomain);
         ViewServiceFactory.getInstance().createService(inUser, inPassword, inDomain);
      }else{
         ConnectionUtil.login(inUser);
         ViewServiceFactory.getInstance().createService(inUser);
      }
      
      // The current federation state is sent to the client as a string.
      loginStatus.setFederationState(FederationStateProvider.getInstance().get().toString());
      return loginStatus;
   }
   
   /**
    * Each error code from 2000 to 2013 maps to its own localized message key; any other code gets
    * LoginFailGeneral and is only written to the debug log. Every call also logs the truncated
    * user name and sends a failure event with no UserContext, because no authenticated context
    * exists.
    */
   private static String getLoginFailureMessage(ADAMConnectionFailedException ex, String user, boolean isLoginByPassword) {
      String message = null;
      int errorCode = ex.getErrorCode();
      
      if (errorCode == 2000) {
         message = Util.getString("AdminAccessDenied");
      } else if (errorCode == 2004) {
         message = Util.getString("IncorrectUserNamePassword");
      } else if (errorCode == 2003) {
         message = Util.getString("LoginFailAccountRestriction");
      } else if (errorCode == 2007) {
         message = Util.getString("LoginFailTimeRestriction");
      } else if (errorCode == 2005) {
         message = Util.getString("LoginFailNotAllowedOnThisComputer");
      } else if (errorCode == 2006) {
         message = Util.getString("LoginFailPasswordExpired");
      } else if (errorCode == 2001) {
         message = Util.getString("LoginFailAccountDisabled");
      } else if (errorCode == 2002) {
         message = Util.getString("LoginFailAccountExpired");
      } else if (errorCode == 2009) {
         message = Util.getString("LoginFailNoLogonServers");
      } else if (errorCode == 2010) {
         message = Util.getString("LoginFailPasswordMustChange");
      } else if (errorCode == 2011) {
         message = Util.getString("LoginFailDomainControllerNotFound");
      } else if (errorCode == 2012) {
         message = Util.getString("LoginFailAccountLockedOut");
      } else if (errorCode == 2013) {
         message = Util.getString("LoginFailNoUIInteraction");
      } else if (errorCode == 2008) {
         message = Util.getString("AdminUnknownError");
      } else  {
         message = Util.getString("LoginFailGeneral");   
         // log for debugging, but don't show to user:
         log.debug("Login failed with error code: " + errorCode);           
      }
      
      // The user name is truncated before it is written to the log.
      log.info( Util.getNonLocalizedString("LoginFail", Truncate.truncateUserName(user)) );
     
      // send an event
      Event event;
      if (isLoginByPassword) {
         event = eventLogger.create(EventType.ADMIN_LOGIN_FAIL, (UserContext) null);
      } else {
         event = eventLogger.create(EventType.ADMIN_LOGIN_FAIL_SMARTCARD, (UserContext) null);
      }
      eventLogger.send(event);
      
      return message;
   }
   
   /**
    * getSession(false) does not create a session; null is returned when there is no request or no
    * session.
    */
   private static HttpSession getHttpSession() {
      HttpSession session = null;
      HttpServletRequest request = FlexContext.getHttpRequest();
      if (null != request) {
         session = request.getSession(false);
      }   
      return session;
   }
   
   /**
    * Returns the UPN that the certificate filter stored in the session, or null when there is no
    * session or no such attribute.
    */
   private String getCertAuthUpn() {
      String retval = null;
      HttpSession session = getHttpSession();
      if (null != session) {
         retval = (String) session.getAttribute("CertificateAuthFilter_CertAuthUPN"); 
      }
      return retval;
   }
   
   /**
    * Handles four cases: the user is already logged in, a certificate UPN is present and drives a
    * smartcard login, a smartcard is required but no UPN came, or none of these. The user counts
    * as logged in only when the session holds a VDI_CONTEXT with a non-null UserContext.
    */
   @Override
   public LoginStatusTO checkLoginStatusAndSmartcardLogin() {
      
      LoginStatusTO loginStatus = new LoginStatusTO();
      
      boolean alreadyLoggedIn = false;
      VDIContext vdiContext;
      
      HttpSession session = Util.getSession();
      if (null == session) {
         alreadyLoggedIn = false;
      } else {
         vdiContext = (VDIContext) session.getAttribute("VDI_CONTEXT");
         if (null == vdiContext) {
            alreadyLoggedIn = false;
         } else {
            UserContext userContext = vdiContext.getUserContext();
            if (null == userContext) {
               alreadyLoggedIn = false;
            } else {
               alreadyLoggedIn = true;
            }
         }
      }
      
      if (alreadyLoggedIn) {
         // user had logged in
         
         if (getCertAuthUpn() == null) {
            // No certificate UPN in the session, so the existing login is reported as a password
            // login.
            LoginStatusTO.alreadyLoggedInByPassword(loginStatus);
         } else {
            LoginStatusTO.alreadyLoggedInBySmartcard(loginStatus, getCertAuthUpn());
         }
         
      } else {
         
         // A UPN alone starts a smartcard login, whether or not the required flag is set.
         String userUpn = getCertAuthUpn();
         boolean certAuthRequired = false;
         HttpSession s;
         if ((s = getHttpSession()) != null) {
            // A missing flag counts as not required.
            Boolean b = (Boolean) s.getAttribute("CertificateAuthFilter_CertAuthRequired");
            if (b != null) {
               certAuthRequired = b;
            }
         }
         
         if (userUpn != null) {
            
            VDIContext loggedInVdiContext = null;
            // The display name replaces this placeholder only after login succeeds, so failure
            // logs show the placeholder.
            String userName = "<smartcard-user>"; // only used for log messages
            
            UserManager userManager = UserManager.Factory.getInstance();
            try {
               loggedInVdiContext = userManager.login(userUpn);
               userName = loggedInVdiContext.getUserContext().getUserDisplayName();
               LoginStatusTO.loginBySmartcardSucceeded(loginStatus, userUpn);
               // Null password and domain send completeLogin down its smartcard branches.
               completeLogin(loginStatus, loggedInVdiContext, userUpn, null, null);
            } catch (ADAMConnectionFailedException ex) {
               String message = getLoginFailureMessage(ex, userName, false);
               // The failure text ends with the ResetSmartcardState message.
               LoginStatusTO.smartcardLoginFailed(loginStatus, userUpn, message + " " + Util.getString("ResetSmartcardState"));
            }
            
         } else if (certAuthRequired) {
            LoginStatusTO.smartcardLoginRequiredButNoUpnProvided(loginStatus, Util.getString("LoginFailNoUIInteraction"));
         }
      }
      
      // When there is no login, no UPN and no requirement, the status keeps its defaults: every
      // flag false and an empty message.
      return loginStatus;
   }
   

   /**
    * Label and value of one entry in the domain list.
    */
   public static class DomainItem {
      /**
       * LoginBean's constructor sets label and value to the same domain name.
       */
      public String label;
      public String value;

      public DomainItem(LoginBean bean) {
      }
   }
}
