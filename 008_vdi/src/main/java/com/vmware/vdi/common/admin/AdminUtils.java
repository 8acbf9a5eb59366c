package com.vmware.vdi.common.admin;

import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.sessionclientapi.SDMessageManager;
import com.vmware.vdi.sessionclientapi.SessionNotActiveException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.vmware.vdi.mfwj.FrameworkQueueRef;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.PropertyItem;

import org.apache.log4j.Logger;

public class AdminUtils
{
   // ******************************************
   // Public Types
   // ******************************************
   public enum IconType
   {
      ICON_WARNING("warning"),
      ICON_INFO("info"),
      ICON_ERROR("error");
      
      private final String name;
      
      private IconType(String text_)
      {
         name = text_;
      }
      
      @Override
      public String toString()
      {
         return name;
      }
   }

   // ******************************************
   // Statics
   // ******************************************

   protected static final Logger log = Logger.getLogger(AdminUtils.class);

   // Command Queue
   private static final FrameworkQueueRef jAdminQueue = new FrameworkQueueRef("JAdmin",2000L);
   /**
    * Both queues are given a 2000L wait, which bounds how long waitForQueue blocks for the plugin.
    */
   private static final FrameworkQueueRef wsAdminQueue = new FrameworkQueueRef("ws_admin",2000L);

   /**
    * how long for a MessageBox call to succeed
    */
   public static final int MSGBOX_REQUEST_TIMEOUT = 10000;
   /**
    * how long for a ticket request to succeed
    */
   public static final int TICKET_REQUEST_TIMEOUT = 10000;
   
   
   public static void initiateStandaloneAdmin(String dir)
   {
      PropertyBag params = new PropertyBag();
      params.add("filename", dir+"ws_admin.dll");   
      MessageHandler.PostMsg("system", "LoadPlugin", params);
      // Loading is posted asynchronously, so this waits for the ws_admin queue; the result is only
      // logged and not returned, so callers should check checkAdminInitialized themselves.
      checkAdminInitialized();
   }
   
   public static boolean checkAdminInitialized()
   {
      // Waits up to the queue's timeout for the plugin; false means it did not appear in that
      // time.
      boolean rc = wsAdminQueue.waitForQueue();
      if ( !rc )
      {
         log.info(wsAdminQueue.getName() + " plugin is not loaded.");
      }

      // return true if it exists.
      return rc;
   }

   // Operation for obtaining a user's SID
   public static String usernameToSID(String username)
      throws AdminException
   {
      PropertyBag sendBag = new PropertyBag();
      PropertyBag recvBag = new PropertyBag();

      sendBag.set("username", username);

      int rv = SendAdminMsg("usernameToSID", sendBag, recvBag);
      // A zero return with no sid in the reply gives null rather than an exception.
      if (rv != 0)  throw new AdminException("Failed to retrieve sid for user "+username+": "+recvBag.formatError(rv));

      log.debug("username converted to "+recvBag.get("sid", "<not set>"));

      return recvBag.get("sid", null);
   }

   public static AdminUserInfo getUserInformationFromSid(String sid)
      throws AdminException
   {
      PropertyBag sendBag = new PropertyBag();
      PropertyBag recvBag = new PropertyBag();

      sendBag.set("sid", sid);

      int rv = SendAdminMsg("getUserInformation", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to retrieve user information for the user with sid "+sid+": "+recvBag.formatError(rv));

      return new AdminUserInfo(recvBag);
   }

   public static String upnToSID(String upn)
      throws AdminException
   {
      PropertyBag sendBag = new PropertyBag();
      sendBag.set("UPN", upn);
      PropertyBag recvBag = new PropertyBag();

      int rv = SendAdminMsg("upnToSID", sendBag, recvBag);
      if (rv != 0)
         throw new AdminException("Failed to obtain information on upn: "+recvBag.formatError(rv));
      // Both the transport return code and the bag's own error are treated as failures, and a
      // reply with no sid also throws, so a non-null SID is always returned.
      if (recvBag.getError() != 0)
         throw new AdminException("Failed to obtain information on upn: "+recvBag.formatError(rv));
      String sid = recvBag.get("sid", null);
      if (sid == null)
         throw new AdminException("Failed to decode upn " + upn);
      return sid;
   }

   /**
    * generic routine to post a message to the ws_admin plugin
    * - currently assumes the calling process initialized the plugin.
    */
   public static int SendAdminMsg(String msg, PropertyBag in, PropertyBag out)
   {
      // Returns the transport status only; errors reported by the plugin come back in the out bag.
      return wsAdminQueue.SendMsg( msg, in, out );
   }   

   /**
    * generic routine to post a message to the JAdmin plugin
    * - currently assumes the calling process initialized the plugin.
    */
   public static int SendJAdminMsg(String msg, PropertyBag in, PropertyBag out)
   {
      return jAdminQueue.SendMsg( msg, in, out );
   }   

   /**
    * A non-zero transport code wins and is formatted from the response bag; when the send itself
    * succeeded (0), the error carried inside the response bag is used instead, so callers need
    * only this one check for both failure sources.
    */
   public static void handleError( int error, PropertyBag response, String failureMsg)
      throws AdminException
   {
      String errorText;
      if ( error == 0 )
      {
         error = response.getError();
         errorText = response.getErrorText();
      }
      else
      {
         errorText = response.formatError(error);
      }
      // Fail the admin request if the error code contains
      // a WS error.
      if (error != 0)
      {
         WinAuthCodifiedException cause = null;
         // A domain-level failure is wrapped as the cause so callers can inspect the codified
         // Windows authentication error; any other failure has a null cause and only the message
         // text.
         if (WinAuthCodifiedException.isDomainException(response))
         {
            cause = WinAuthCodifiedException.fromResponse(response, null);
         }
         // The message is the caller's prefix, then " :", then the error text, for example "Failed
         // to update FSP :" followed by the reported text.
         throw new AdminException(failureMsg + " :" + errorText, cause);
      }
   }

   // Intentionally does nothing.
   public static String[] getEntitlementGroups(String sid, boolean includeUserSid)
      throws AdminException
   {
      PropertyBag sendBag = new PropertyBag();
      PropertyBag recvBag = new PropertyBag();

      sendBag.setBool("includeUserSID", includeUserSid);
      sendBag.set("listNames", "false");   // Not used by us
      sendBag.set("SID", sid);

      int rv = SendAdminMsg("getEntitlementGroups", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to retrieve entitlement groups: "+recvBag.formatError(rv));
      if (recvBag.getError() != 0)   throw new AdminException("Error while obtaining entitlement groups: "+recvBag.getErrorText());

      String[] sids = new String[recvBag.size()];
      // Each item in the reply bag is taken as one SID, in bag order, so the array length always
      // equals the bag size; an empty reply gives an empty array.
      for (int i=0; i<sids.length; i++)   sids[i] = recvBag.getPropertyItem(i).getText();

      return sids;
   }

   public static AdminUserInfo getUserContextFromUpn(Set<String> upns, Set<String> subjectDns, Set<String> issuerDns,
				                                 boolean includeUserSid) throws AdminException
   {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();

      sendBag.setBool("includeUserSID", includeUserSid);
      // UPNs are required and iterated directly, while the subject and issuer DN sets may be null
      // and are then left out of the request.
      for(String upn: upns) {
	sendBag.add("upn", upn);
	if(log.isDebugEnabled()) {
	   log.debug("Sending UPN to admin service: " + upn);
	}
      }
      if(subjectDns != null) {
	 for(String subjectDn: subjectDns) {
	    sendBag.add("subjectDN", subjectDn);
	    if(log.isDebugEnabled()) {
	      log.debug("Sending subjectDn to admin service: " + subjectDn);
	    }
	 }
      }
      if(issuerDns != null) {
	 for(String issuerDn: issuerDns) {
	    sendBag.add("issuerDN", issuerDn);
	    if(log.isDebugEnabled()) {
	      log.debug("Sending issuerDn to admin service: " + issuerDn);
	    }
	 }
      }
      // The reply's user-info bag decides success here: when it is missing, the exception carries
      // the formatted return code.
      int rv = SendAdminMsg("getUserContext", sendBag, recvBag);
      PropertyBag ui = recvBag.getBag("user-info");
      PropertyBag gl = recvBag.getBag("group-list");
      if(null == ui) {
	      throw new AdminException("Failed to retrieve user information for the users with given upns: "+recvBag.formatError(rv));
      }
      return new AdminUserInfo(ui, gl);
   }

   public static boolean isMixedModeDomain()
      throws AdminException
   {
      PropertyBag recvBag = new PropertyBag();

      // Nothing to send

      int rv = SendAdminMsg("getDomainType", new PropertyBag(), recvBag);
      if (rv != 0)   throw new AdminException("Failed to retrieve information on the domain type: "+recvBag.formatError(rv));
      if (recvBag.getError() != 0)   throw new AdminException("Failed to retrieve information on the domain type (error="+recvBag.getErrorText()+")");

      String isMixedMode = recvBag.get("isMixedMode", null);
      // A reply without isMixedMode counts as a failure, not as "not mixed".
      if (null == isMixedMode)   throw new AdminException("Failed to retrieve information on the domain type (property not set)");

      boolean retval;

      // The comparison ignores case, so "TRUE" and "False" are accepted; any other text throws
      // instead of defaulting to false.
      if ("true".compareToIgnoreCase(isMixedMode)==0)
         retval = true;
      else
         if ("false".compareToIgnoreCase(isMixedMode)==0)
            retval = false;
         else
            throw new AdminException("Unexpected result when fetching domain type: value="+isMixedMode);

      return retval;
   }

   @Deprecated
   public static void shutdown()
   {
   }

   private static void addAuthProperties (PropertyBag props,
                                          AdminAuthInfo authInfo )
   {
      if (authInfo != null)
      {
         String asUserName           = authInfo.getAuthUserName();
         String asDomain             = authInfo.getAuthDomain();
         String authAsUserPasswd     = authInfo.getAuthUserPassword();

         if (asUserName != null)
         {
            props.add("AuthenticateAsUser", asUserName);
         }
         if (asDomain != null)
         {
            props.add("AuthenticateAsDomain", asDomain);
         }
         if (authAsUserPasswd != null)
         {
            props.add("AuthenticateWithPassword", authAsUserPasswd);
         }
      }
   }
   /**
    * Update user FSPs of all pooled VMs.
    *
    * @param authInfo Authentication info
    * @return FSPSyncToken
    * @throws AdminException If FSP update error.
    *
    */
   public static long updateAllUserFSPs( AdminAuthInfo authInfo)
      throws AdminException
   {
      PropertyBag outBag = new PropertyBag();
      PropertyBag inBag = new PropertyBag();

      // Authentication Info.
      addAuthProperties(inBag, authInfo);

      int error = SendAdminMsg("updateAllUserFSPs", inBag, outBag);
      if ( error != 0 )
         throw new AdminException("Failed to update all FSPs : " + outBag.formatError(error));
      
      // A reply without "podSyncToken" gives 0. Only the send code is checked here, so an error
      // carried in the reply also gives the default 0.
      return outBag.getLong("podSyncToken", 0L);
   }

   /**
    * Update user FSP of a virtualized user session.
    *
    * @deprecated Please use
    * {@link #updateSingleUserFSP(AdminAuthInfo, String, boolean, String, List, boolean)}
    * @param authInfo Authentication Info
    * @param userName Name of the user whose FSP needs updating.
    * @throws AdminException If FSP update error.
    */
   @Deprecated
   public static void updateSingleUserFSP( AdminAuthInfo authInfo, String userName)
      throws AdminException
   {
      PropertyBag outBag = new PropertyBag();
      PropertyBag inBag = new PropertyBag();

      // Authentication info
      addAuthProperties(inBag, authInfo);

      // User name
      inBag.set("username", userName);

      int error = SendAdminMsg("updateSingleUserFSP", inBag, outBag);
      if ( error != 0 )
         throw new AdminException("Failed to update FSP : " + outBag.formatError(error));

      // A successful send can still carry an error inside the reply bag, so that is checked
      // separately.
      if ( outBag.getError() != 0)
         throw new AdminException("Failed to update FSP :" + outBag.getErrorText() );
   }

   /**
    * Update user FSP of a virtualized user session.
    *
    * @param authInfo Authentication Info
    * @param sid SID of the user whose FSP needs updating.
    * @param force If true, requests a forced FSP update
    * @param userTicket User ticket identifying the user
    * @param authenticatorTickets Authenticator tickets of the user
    * @param allowADFailures Whether Active Directory failures are tolerated
    * @throws AdminException If FSP update error.
    *
    */
   public static void updateSingleUserFSP ( AdminAuthInfo authInfo,
                                            String sid,
                                            boolean force,
                                            String userTicket,
                                            List<String> authenticatorTickets,
                                            boolean allowADFailures)
      throws AdminException
   {
      PropertyBag outBag = new PropertyBag();
      PropertyBag inBag = new PropertyBag();

      //
      // User SID
      //
      inBag.set("sid", sid);

      //
      // Force
      //
      // Stored as a boolean value, not as a string
      inBag.setBool("forceUpdate", force);

      //
      // Authentication info
      //
      addAuthProperties(inBag, authInfo);

      //
      // User ticket and authenticator tickets
      //
      WinAuthUtils.copyAuthTokens(userTicket, authenticatorTickets, inBag);

      //
      // Allow Active directory failures
      //
      inBag.setBool("allowAdFailures", allowADFailures);

      //
      // Send Message and handle error
      //
      int error = SendAdminMsg("updateSingleUserFSP", inBag, outBag);
      handleError(error, outBag, "Failed to update FSP");
   }

   /**
    * Gets the Token tracking pod FSP changes
    *
    * @param authInfo Authentication Info
    * @param useCache If true, the cached token is requested
    * @return podFSPSyncToken, the token tracking pod FSP changes
    * @throws AdminException on error
    *
    */
   public static long getPodFSPSyncToken(AdminAuthInfo authInfo,
                                         boolean useCache )
      throws AdminException
   {
      PropertyBag outBag = new PropertyBag();
      PropertyBag inBag = new PropertyBag();

      // Authentication Info.
      addAuthProperties(inBag, authInfo);

      inBag.setBool("useCache", useCache);

      int error = SendAdminMsg("getPodFSPSyncToken", inBag, outBag);
      if ( error != 0 )
         throw new AdminException("Failed to get pod FSP sync token : " + outBag.formatError(error));

      // A reply without "podSyncToken" gives 0. Only the send code is checked here, so an error
      // carried in the reply also gives the default 0.
      return outBag.getLong("podSyncToken", 0L);
   }

   /**
    * Set default desktop for a user specified by username
    *
    * @param authInfo Authentication Info
    * @param userName Name of the user that is being updated.
    * @param desktopName Name of the desktop that needs to be set as default
    *                    for the specified user
    * @throws AdminException If setting the desktop failed.
    */
   public static void setDefaultDesktop( AdminAuthInfo authInfo,
                                         String userName,
                                         String desktopName)
      throws AdminException
   {
      PropertyBag outBag = new PropertyBag();
      PropertyBag inBag = new PropertyBag();

      // Authentication info
      addAuthProperties(inBag, authInfo);

      // User name
      inBag.set("username", userName);

      // A null desktop name is sent as an empty string, the same value clearDefaultDesktop passes,
      // so both clear the default desktop.
      if (desktopName != null) {
         // Desktop name
         inBag.set("desktopname", desktopName);
      }
      else {
         // No desktop name => desktop value will be empty
         inBag.set("desktopname", "");
      }

      int error = SendAdminMsg("setDefaultDesktop", inBag, outBag);
      if ( error != 0 )
         throw new AdminException("Failed to update default desktop for user : " + outBag.formatError(error));

      // A successful send can still carry an error inside the reply bag, so that is checked
      // separately.
      if ( outBag.getError() != 0)
         throw new AdminException("Failed to set default desktop :" + outBag.getErrorText() );
   }

   /**
    * Clear default desktop for a user specified by username
    *
    * @param authInfo Authentication Info
    * @param userName Name of the user that is being updated.
    * @throws AdminException If clearing the desktop failed.
    */
   public static void clearDefaultDesktop( AdminAuthInfo authInfo,
                                           String userName)
      throws AdminException {
      // Clearing is a set with an empty desktop name and reports errors through the same
      // exceptions.
      setDefaultDesktop(authInfo, userName, "");
   }

   /**
    * Reassign machine ownership.
    * - if clear assignment is false, this is an assign operation that must include a desktop
    * - otherwise, it's an unassign operation
    *
    * @param authInfo Authentication Info
    * @param userSid SID of the assigned user assigned to the machine
    * @param userName userAccount of the assigned user assigned to the machine (if userSid is not specified)
    * @param machineName The name of the machine
    * @param clearAssignment A flag indicating whether to clear or set an assignment
    */
   public static void updateOwner( AdminAuthInfo authInfo,
                                   String userSid,
                                   String userName,
                                   String desktop,
                                   String machineName,
                                   boolean clearAssignment,
                                   String userTicket,
                                   List<String> authenticatorTickets,
                                   boolean allowADFailures)
      throws AdminException
   {
      PropertyBag outBag = new PropertyBag();
      PropertyBag inBag = new PropertyBag();

      // Authentication info
      addAuthProperties(inBag, authInfo);

      //
      // User ticket and authenticator tickets
      //
      WinAuthUtils.copyAuthTokens(userTicket, authenticatorTickets, inBag);

      // Stored as a boolean value, not as a string
      inBag.setBool("allowAdFailures", allowADFailures);

      // desktop
      if ( null != desktop )
         inBag.set("desktop", desktop);
      else
         inBag.set("desktop", "");
      // machinename
      if ( null != machineName )
         inBag.set("machineName", machineName);
      else
         inBag.set("machineName", "");
      // Both identifiers given at once is rejected before anything is sent; giving neither is not
      // checked here and sends two empty strings.
      if ( null != userSid && null != userName)
      {
         throw new AdminException("Please specify either the user SID or Name");
      }

      // user sid
      if ( null != userSid )
         inBag.set("sid", userSid);
      else
         inBag.set("sid", "");

      // User name
      if ( null != userName )
         inBag.set("userName", userName);
      else
         inBag.set("userName", "");

      // "removeAssignment" is added only when clearing; for an assign operation the key is left
      // out altogether instead of being set to "false".
      if ( clearAssignment )
         inBag.set("removeAssignment", "true");


      int error = SendAdminMsg("setVMOwnership", inBag, outBag);
      handleError(error, outBag, "Failed to update machine owner");
   }

   /**
    * Reassign machine ownership without a user ticket or authenticator tickets.
    */
   public static void updateOwner( AdminAuthInfo authInfo,
                                   String userSid,
                                   String userName,
                                   String desktop,
                                   String machineName,
                                   boolean clearAssignment)
      throws AdminException
   {
      updateOwner(authInfo, userSid, userName, desktop, machineName, clearAssignment, null, null, false);
   }

   @SuppressWarnings("unchecked")
   private static void collectUnentitledMachines( List<AdminMachineInfo> userInfo,
                                                  PropertyBag resultBag)
   {
      // A missing report or user list is logged and leaves the output list unchanged, so the
      // caller gets an empty result instead of an exception.
      PropertyBag report =
         resultBag.getBag("unentitled-machine-report");

      if ( report == null )
      {
         log.error("Could not find 'unentitled-machine-report'");
         return;
      }

      PropertyBag userList = report.getBag("byuser-list");
      if ( userList == null )
      {
         log.error("Could not find 'byuser-list'");
         return;
      }

      // Only sub-bag items named "user-entry", compared without regard to case, are used; plain
      // values and other names are skipped.
      for ( PropertyItem item : (List<PropertyItem>) (List) userList.getElements() )
      {
         if ( item.isText() ||
               !"user-entry".equalsIgnoreCase(item.getName()) )
         {
            continue;
         }

         PropertyBag userEntry = item.getBag();
         PropertyBag user =
            userEntry.getBag("user");

         if ( user == null )
            continue;


         PropertyBag machineList;
         PropertyBag desktop;
         PropertyBag desktopList =
            userEntry.getBag("desktop-list");

         // Each desktop entry that has a "desktop" bag and a "machine-list" bag gives one record
         // per "machine" sub-bag, so a user with two desktops of three machines each yields six
         // records.
         for ( PropertyItem item1 : (List<PropertyItem>) (List) desktopList.getElements() )
         {
            if ( item1.isText() ||
                  !"desktop-entry".equalsIgnoreCase(item1.getName()) )
               continue;

            // Got a desktop entry. Get the desktop and the list of
            // assigned/entitled machines
            PropertyBag desktopEntry = item1.getBag();
            if ( desktopEntry == null )
               continue;

            desktop =
               desktopEntry.getBag("desktop");
            if ( desktop == null )
               continue;

            machineList = desktopEntry.getBag("machine-list");
            if ( machineList == null )
               continue;

            // desktop attributes
            String domain      = user.get("domain", "");
            // The "sid" field of each machine record holds the account name when one is present
            // and falls back to the SID, then to the empty string.
            String sid         = user.get("account-name", user.get("sid", ""));
            String displayName = desktop.get("display-name", "");
            String dn          = desktop.get("dn", "");

            // Now add each unentitled/unassigned machine info from this
            // desktop by this user
            String vmDisplayName;
            String vmDn;

            for ( PropertyItem item2 : (List<PropertyItem>) (List) machineList.getElements() )
            {
               if ( item2.isText() ||
                     !"machine".equalsIgnoreCase(item2.getName()) )
                  continue;

               PropertyBag machine = item2.getBag();
               if ( machine == null )
                  continue;

               vmDisplayName = machine.get("display-name", "");
               vmDn = machine.get("dn", "");

               userInfo.add(new AdminMachineInfo(domain, sid, displayName, dn,
                     				                vmDisplayName, vmDn));
            }
         }
      }
   }

   /**
    * Get users that have assigned machines but no desktop entitlements.
    * @param authInfo Authentication info
    * @param userTicket User ticket for the user making this request
    * @param authenticatorTickets User's authenticator tickets for this request
    * @param allowADFailures Whether Active Directory failures are tolerated
    * @return List of AdminMachineInfo objects
    * @throws AdminException on error
    */
   public static List<AdminMachineInfo> getUnentitledMachines
   (
      AdminAuthInfo authInfo,
      String userTicket,
      List<String> authenticatorTickets,
      boolean allowADFailures
   )
      throws AdminException
      {
      PropertyBag inBag = new PropertyBag();
      PropertyBag outBag = new PropertyBag();

      // Add the authentication info
      addAuthProperties(inBag, authInfo);

      //
      // User ticket and authenticator tickets
      //
      WinAuthUtils.copyAuthTokens(userTicket, authenticatorTickets, inBag);

      // List results by user
      inBag.add("listbyuser", "true");

      //
      // Whether AD failures are tolerated
      //
      inBag.setBool("allowAdFailures", allowADFailures);

      int error = SendAdminMsg("getUnentitledMachines", inBag, outBag);
      handleError( error,outBag,
                   "Failed to obtain information on unentitled machines");
      List<AdminMachineInfo> users = new LinkedList<AdminMachineInfo>();
      collectUnentitledMachines(users, outBag);
      return users;
      }

   /**
    * Get users that have assigned machines but no desktop entitlements.
    * @param authInfo Authentication info
    * @return List of AdminMachineInfo objects
    * @throws AdminException on error
    */
   public static List<AdminMachineInfo> getUnentitledMachines
   (
      AdminAuthInfo authInfo
   )
      throws AdminException
      {
         return getUnentitledMachines(authInfo, null, null, false);
      }

   /**
    * Collects a list of policies, by user
    * @param userInfo   the output list of policies, by user
    * @param resultBag  the output from AD manager
    */
   @SuppressWarnings("unchecked")
   private static void collectUnentitledPolicies( List<AdminPolicyInfo> userInfo,
                                                  PropertyBag resultBag)
   {
      // A missing report or user list is logged and leaves the output list unchanged, so the
      // caller gets an empty result instead of an exception.
      PropertyBag report = resultBag.getBag("unentitled-policy-report");

      if ( report == null )
      {
         log.error("Could not find 'unentitled-policy-report'");
         return;
      }

      PropertyBag userList = report.getBag("byuser-list");
      if ( userList == null )
      {
         log.error("Could not find 'byuser-list'");
         return;
      }

      for ( PropertyItem item : (List<PropertyItem>) (List) userList.getElements() )
      {
         if ( item.isText() ||
               !"user-entry".equalsIgnoreCase(item.getName()) )
         {
            continue;
         }

         PropertyBag userEntry = item.getBag();
         PropertyBag user = userEntry.getBag("user");

         if ( user == null )
            continue;

         PropertyBag policyList;
         PropertyBag desktop;
         PropertyBag desktopList = userEntry.getBag("desktop-list");

         for ( PropertyItem item1 : (List<PropertyItem>) (List) desktopList.getElements() )
         {
            if ( item1.isText() ||
                  !"desktop-entry".equalsIgnoreCase(item1.getName()) )
               continue;

            // Got a desktop entry. Get the desktop and the list of
            // policies
            PropertyBag desktopEntry = item1.getBag();
            if ( desktopEntry == null )
               continue;

            desktop = desktopEntry.getBag("desktop");
            if ( desktop == null )
               continue;

            policyList = desktopEntry.getBag("policy-list");
            if ( policyList == null )
               continue;

            // desktop attributes
            String domain       = user.get("domain", "");
            String accountName  = user.get("account-name", "");
            String displayName  = desktop.get("display-name", "");
            String dn           = desktop.get("dn", "");

            // Now add each unentitled policy from this desktop by this user

            for ( PropertyItem item2 : (List<PropertyItem>) (List) policyList.getElements() )
            {
               if ( item2.isText() ||
                     !"policy".equalsIgnoreCase(item2.getName()) )
                  continue;

               PropertyBag policyEntry = item2.getBag();
               if ( policyEntry == null )
                  continue;

               String state = policyEntry.get("state", "");

               // A new AdminPolicyInfo holding a single policy is built for each policy, so one
               // user and desktop with several policies yields several list entries rather than
               // one merged entry.
               AdminPolicyInfo adminPolicyInfo = new AdminPolicyInfo(domain,
                                                                     accountName,
                                                                     displayName,
                                                                     dn);
               
               
               AdminPolicyInfo.AdminPolicy adminPolicy = new AdminPolicyInfo.AdminPolicy(state);
               
               // Every element of the policy entry except "dn" and "id" becomes a policy value,
               // including "state", which is also passed to the constructor.
               for (PropertyItem policyItem : (List<PropertyItem>) (List) policyEntry.getElements())
               {
                  if (!"dn".equalsIgnoreCase(policyItem.getName()) &&
                      !"id".equalsIgnoreCase(policyItem.getName()))
                  {
                     adminPolicy.addPolicyValue(policyItem.getName(), policyItem.getText());
                  }
               }
               adminPolicyInfo.addPolicy(adminPolicy);
               
               userInfo.add(adminPolicyInfo);
            }
         }
      }
   }

   /**
    * Get policies of users that have no desktop entitlements.
    * @param authInfo Authentication info
    * @param userTicket User ticket for the user making this request
    * @param authenticatorTickets User's authenticator tickets for this request
    * @param allowADFailures Whether Active Directory failures are tolerated
    * @return List of AdminPolicyInfo objects
    * @throws AdminException on error
    */
   public static List<AdminPolicyInfo> getUnentitledPolicies
   (
      AdminAuthInfo authInfo,
      String userTicket,
      List<String> authenticatorTickets,
      boolean allowADFailures
   )
      throws AdminException
      {
      PropertyBag inBag = new PropertyBag();
      PropertyBag outBag = new PropertyBag();

      // Add the authentication info
      addAuthProperties(inBag, authInfo);

      //
      // User ticket and authenticator tickets
      //
      WinAuthUtils.copyAuthTokens(userTicket, authenticatorTickets, inBag);

      // List results by user
      inBag.add("listbyuser", "true");

      //
      // Whether AD failures are tolerated
      //
      inBag.setBool("allowAdFailures", allowADFailures);

      int error = SendAdminMsg("getUnentitledPolicies", inBag, outBag);
      handleError(error,outBag, "Failed to obtain information on unentitled policies");
      List<AdminPolicyInfo> users = new LinkedList<AdminPolicyInfo>();
      collectUnentitledPolicies(users, outBag);
      return users;
      }

   /**
    * Get policies of users that have no desktop entitlements.
    * @param authInfo Authentication info
    * @return List of AdminPolicyInfo objects
    * @throws AdminException on error
    */
   public static List<AdminPolicyInfo> getUnentitledPolicies
   (
      AdminAuthInfo authInfo
   )
      throws AdminException
      {
         return getUnentitledPolicies(authInfo, null, null, false);
      }
   
   /**
    * Send an asynchronous message to a client with a particular serverDN
    * @param poolDN The DN of the pool
    * @param serverDN  The Server DN that identifies the client
    * @param sessionID This is a text string that identifies the session with the host that the
    *					 message will be sent to.  This string should be unique in the Horizon View
    *					 environment
    * @param message   message to be sent
    * @param iconType  Icon type for the message
    * @throws SessionNotActiveException
    */
   public static void sendMessage(String poolDN, String serverDN, String sessionID, String message, IconType iconType)
      throws SessionNotActiveException
   {
      // DNs are normalised before use so the message manager matches them in a single form.
      String normalizedPoolDN = Util.normaliseDN(poolDN);
      String normalizedServerDN = Util.normaliseDN(serverDN);

      if (log.isDebugEnabled())
      {
         log.debug("Sending a message to server DN=" + normalizedServerDN + ", pool DN=" + normalizedPoolDN);
      }

      SDMessageManager messageManager = new SDMessageManager(normalizedServerDN, MSGBOX_REQUEST_TIMEOUT, 
         normalizedPoolDN);

      // Create message
      java.util.HashMap<String,Object> msg = new java.util.HashMap<String,Object>();

      // Session ID
      msg.put("SESSIONID", sessionID);

      // Some text
      msg.put("TEXT", message);

      // Icon
      if (iconType != null) 
      {
         // A null icon type falls back to the info icon, so "ICON" is always set.
         msg.put ("ICON", iconType.toString());
      } else
      {
         msg.put ("ICON", IconType.ICON_INFO.toString());
      }

      // Empty async response msg name -> no response
      msg.put ("AsyncRespMsgName", "");

      // Send
      messageManager.<Boolean>sendMessage("MessageBox", msg);
   }

   /**
    * Send an asynchronous message to a client with a particular PoolDN
    * @param poolDN The DN of the pool
    * @param message   message to be sent
    * @param iconType  Icon type for the message
    */
   public static void broadcastMessage(String poolDN, String message, IconType iconType)
      throws SessionNotActiveException
   {
      String normalizedPoolDN = Util.normaliseDN(poolDN);

      if (log.isDebugEnabled())
      {
         log.debug("Sending a message to pool DN=" + normalizedPoolDN);
      }

      // A null server set with a pool DN addresses every session in that pool.
      SDMessageManager messageManager = new SDMessageManager((Set<String>)null, MSGBOX_REQUEST_TIMEOUT,
         normalizedPoolDN);

      sendBroadcast(message, iconType, messageManager);
   }

   /**
    * Send an asynchronous message to all connected clients.
    * @param message   message to be sent
    * @param iconType  Icon type for the message
    * @throws SessionNotActiveException   
    */
   public static void globalBroadcastMessage(String message, IconType iconType)
      throws SessionNotActiveException
   {
      // A null server set and a null pool DN address every connected session.
      SDMessageManager messageManager = new SDMessageManager((Set<String>)null, MSGBOX_REQUEST_TIMEOUT,
         null);
      sendBroadcast(message, iconType, messageManager);
   }
   
   private static void sendBroadcast(String message, IconType iconType, SDMessageManager messageManager)
   {
      // Create message
      java.util.HashMap<String,Object> msg = new java.util.HashMap<String,Object>();

      // Some text
      msg.put("TEXT", message);

      // This is a broadcast
      msg.put("BROADCAST_ALL_SESSIONS", true);

      // Icon
      if (iconType != null) 
      {
         // A null icon type falls back to the info icon, so "ICON" is always set.
         msg.put ("ICON", iconType.toString());
      } else
      {
         msg.put ("ICON", IconType.ICON_INFO.toString());
      }


      // Empty async response msg name -> no response
      msg.put ("AsyncRespMsgName", "");


      // Send
      messageManager.<Boolean>sendMessage("MessageBox", msg);
   }
   /**
    * API to list which users are on which hosts
    * (KEY: server DN, VALUE: Active session info)
    */
   public static Map<String, AdminSessionInfo> getSessionInformation()
   {
      if (log.isDebugEnabled())
      {
         log.debug("Fetching aggregated session information");
      }
      
      // A new CurrentSessions is created for each call, so no session data is kept between calls.
      Map<String, AdminSessionInfo> sessionInfo = new CurrentSessions().getAdminSessionInfos();
      
      if (log.isDebugEnabled())
      {
         log.debug("Finished fetching aggregated session information");
      }
      
      return sessionInfo;
   }

   public static Map<String, String> getAgentVersion(String poolDN, String serverDN)
   {
      String normalizedPoolDN = Util.normaliseDN(poolDN);
      SDMessageManager messageManager;
      
      // An empty server DN asks every machine in the pool; a null server DN throws
      // NullPointerException here.
      if (serverDN.length() != 0)
      {
         String normalizedServerDN = Util.normaliseDN(serverDN);
         if (log.isDebugEnabled())
         {
            log.debug("Getting agent versions for machines in the serverdn=" + normalizedServerDN + 
               ", pool=" + normalizedPoolDN);
         }
         messageManager = new SDMessageManager(normalizedServerDN, MSGBOX_REQUEST_TIMEOUT, 
            normalizedPoolDN);
      } else
      {
         if (log.isDebugEnabled())
         {
            log.debug("Getting agent versions for machines in the pool=" + normalizedPoolDN);
         }
         messageManager = new SDMessageManager((Set<String>)null, MSGBOX_REQUEST_TIMEOUT,
            normalizedPoolDN);
      }

      Map<String,?> results = messageManager.getAgentVersion();
      Map<String,String> agentVersionInfo = new HashMap<String,String>();
      // The results are copied into a new HashMap so the caller gets its own map.
      for (String dn : results.keySet())
      {
         agentVersionInfo.put(dn, (String) results.get(dn));
      }
      return agentVersionInfo;
   }


   /**
    * This API will return a map of name value pairs of all the important things in the ws_pcoip_server
    * retrieved through a simple property bag
    * @param serverDN DN of the server
    * @return map of agent status values, or null on failure
    */
   @SuppressWarnings("unchecked")
   public static Map<String,String> getAgentStatus(String serverDN)
   {
      PropertyBag inBag = new PropertyBag();
      PropertyBag outBag = new PropertyBag();
      serverDN = Util.normaliseDN(serverDN);
      inBag.set("serverdn", serverDN);

      int error = SendJAdminMsg("getAgentStatus", inBag, outBag);
      if ( error != 0 )
      {
         log.error("Failed to obtain information on vm: " + outBag.formatError(error));
         return null;
      }

      // Every failure here logs and returns null instead of throwing, so callers must check for
      // null.
      if (outBag.getError() != 0) {
         log.warn("Failed to obtain vm information for " + serverDN + ", error=" + outBag.getErrorText());
         return null;
      }

      PropertyBag statusBag = outBag.getBag("agent-status");
      if (statusBag == null) {
         log.warn("Failed to obtain vm information for " + serverDN + ", no valid agent status found");
         return null;
      }
      
      Map<String,String> agentStatusInfo = new HashMap<String,String>();

      // Only plain values are copied; nested bags inside "agent-status" are dropped.
      for (PropertyItem item : (List<PropertyItem>) (List) statusBag.getElements()) {
         if (item.isText()) {
            agentStatusInfo.put(item.getName(),item.getText());
         }
      }
      
      return agentStatusInfo;
   }


   /**
    * This API will UNMARSHALL all admin roles to its AdminRoleInfo - users will find
    * the various privileges from here to do privilege checking, and display.
    * @param authInfo - information to impersonate the user
    * @param SId - SIDs of the users that are the focus of the request
    * @return A list of AdminRoleInfo structs, it tells which entities to apply the roles to.
    * @throws AdminException
    */
   @SuppressWarnings("unchecked")
   public static List<AdminRoleInfo> getAdminRoles(AdminAuthInfo authInfo, String[] SId)
      throws AdminException
   {
      PropertyBag inBag = new PropertyBag();
      PropertyBag outBag = new PropertyBag();

      addAuthProperties(inBag, authInfo);

      // Each SID is added under the same key "sid", so the request carries one entry per id in
      // array order; a null array throws NullPointerException.
      for (String id : SId)
      {
         inBag.add("sid",id);
      }

      int error = SendAdminMsg("getAdminRoles", inBag, outBag);
      if ( error != 0 )
      {
         throw new AdminException("Failed to get admin roles: " + outBag.formatError(error));
      }

      // An error inside the reply is only logged and gives null, while a send failure throws, so
      // callers must handle both outcomes.
      if (outBag.getError() != 0) {
         log.warn("Failed to get admin roles, error=" +  outBag.getErrorText());
         return null;
      }

      List<AdminRoleInfo> roleInfoList = new ArrayList<AdminRoleInfo>();

      for (PropertyItem item: (List<PropertyItem>) (List) outBag.getElements())
      {
         // Only elements named exactly "admin-role", with case respected, are turned into roles;
         // other reply elements are ignored.
         if ("admin-role".equals(item.getName()))
         {
            AdminRoleInfo roleInfo = new AdminRoleInfo(item.getBag());
            roleInfoList.add(roleInfo);
         }
      }
      return roleInfoList;
   }

   /**
    * This function will cause the VDI_Admin to load the domain config.
    * 
    * @return PropertyBag with data representing the current config loaded in the AD module.
    *  Never null; on failure the error is set on the returned bag.
    */
   public static PropertyBag loadDomainConfig()
   {
      PropertyBag inBag = new PropertyBag();
      PropertyBag outBag = new PropertyBag();

      int error = SendAdminMsg("loadDomainConfig", inBag, outBag);
      // A send failure is not thrown; it is logged and also written into the returned bag, so
      // callers must check the bag's error.
      if ( error != 0 )
      {
         log.error("Failed to obtain information on domain config: " + outBag.formatError(error));
         outBag.setError("Failed to obtain information on domain config: " + outBag.formatError(error));
      }

      return outBag;
    }

   /**
    * Construct a fully-qualified user identity by combining the domain and user name or
    * return the user identity if already fully qualified.
    *
    * @param domain
    * @param userAccount
    */
   public static String getUserIdentity(String domain, String userAccount)
   {
      // A name containing "@" is returned unchanged; otherwise the domain is joined with a
      // backslash, for example "CORP" and "alice" give "CORP\alice". A null domain yields
      // "null\alice".
      if (isAUpn(userAccount))
      {
         return userAccount;
      } else
      {
         return domain + "\\" + userAccount;
      }
   }

   /**
    * Check if a user name is a email-style UPN?
    *
    * @param userIdent
    */
   public static boolean isAUpn(String userIdent) {
      // Any "@" counts, in any position; a null name throws NullPointerException.
      return userIdent.contains("@");
    }
   
   public static void removeUnusedDeploymentGroups(String vcDN)
      throws AdminException
   {
      PropertyBag inBag = new PropertyBag();
      PropertyBag outBag = new PropertyBag();
  
      inBag.set("vcDN", vcDN);
      int error = SendJAdminMsg("removeUnusedDeploymentGroups", inBag, outBag);
      // Only the send code is checked; an error carried inside the reply is not turned into an
      // exception.
      if ( error != 0 )
      {
         throw new AdminException("Failed to remove unused deployment groups for VC DN " + vcDN + ": " +  outBag.formatError(error));
      }
   }
   
   public static void addIPsecRules(String remoteEndpointIP, String ruleAction, String prePsk, String PFSPsk)
      throws AdminException
   {
      PropertyBag inBag = new PropertyBag();
      PropertyBag outBag = new PropertyBag();

      inBag.set("remoteEndpointIP", remoteEndpointIP);
      inBag.set("ruleAction", ruleAction);
      inBag.set("preSharedKey", prePsk);
      inBag.set("pfsSharedKey", PFSPsk);

      int error = SendAdminMsg("addIPsecRules", inBag, outBag);
      if ( error != 0 )
      {
         throw new AdminException("Failed to add IPsec rules: " + outBag.formatError(error));
      }

      // A successful send can still carry an error inside the reply bag, so both are checked.
      if (outBag.getError() != 0) {
         throw new AdminException("Failed to add IPsec rules (error=" + outBag.getErrorText() + ")");
      }

   }
   
   // Get IPsec rule Local endpoint and remote endpoint
   public static PropertyBag getIPsecEndpoints(String remoteEndpointIP)
      throws AdminException
   {
      PropertyBag outBag = new PropertyBag();
      PropertyBag inBag = new PropertyBag();

      inBag.set("remoteEndpointIP", remoteEndpointIP);

      int error = SendAdminMsg("getIPsecEndpoints", inBag, outBag);

      if (error != 0)
      {
         throw new AdminException("Failed to get IPsec endpoints: " + outBag.formatError(error));
      }

      if (outBag.getError() != 0)
      {
         throw new AdminException("Failed to get IPsec endpoints (error=" + outBag.getErrorText() + ")");
      }

     return outBag;
   }
   
   public static void deleteIPsecRules(String remoteEndpointIP) throws AdminException
   {
      PropertyBag outBag = new PropertyBag();
      PropertyBag inBag = new PropertyBag();
      
      inBag.set("remoteEndpointIP", remoteEndpointIP);

      int error = SendAdminMsg("deleteIPsecRules", inBag, outBag);

      if (error != 0)
      {
         throw new AdminException("Failed to delete IPsec rules: " + outBag.formatError(error));
      }

      if (outBag.getError() != 0)
      {
         throw new AdminException("Failed to delete IPsec rules (error=" + outBag.getErrorText() + ")");
      }
   }

   public static boolean isFirewallOn()
   {
      PropertyBag outBag = new PropertyBag();
      PropertyBag inBag = new PropertyBag();
      boolean result = false;
      
      int error = SendAdminMsg("isFirewallOn", inBag, outBag);

      if (error != 0)
      {
         log.debug("Failed to determine firewall status: " + outBag.formatError(error));
      } else
      {
         // A successful reply that lacks "FirewallOn" counts as on, while a failed send leaves the
         // result false, so the two failure paths give opposite answers.
         result = outBag.getBool("FirewallOn",true);
      }
      log.debug("Firewall state:" + result);
      return result;
   }

   public static void monitorIPsecRules() throws AdminException
   {
      PropertyBag outBag = new PropertyBag();
      PropertyBag inBag = new PropertyBag();

      int error = SendAdminMsg("monitorIPsecRules", inBag, outBag);

      if (error != 0)
      {
         throw new AdminException("Failed to start IPsec rule monitoring: " + outBag.formatError(error));
      }

      if (outBag.getError() != 0)
      {
         throw new AdminException("Failed to start IPsec rule monitoring (error=" + outBag.getErrorText() + ")");
      }
   }
   // Asks ws_admin to encode the backup protection items for the given password hash
   public static PropertyBag getEncodedBackupProtectionInfo(String hashedPwdBase64)
         throws AdminException
   {
      PropertyBag inBag = new PropertyBag();
      PropertyBag outBag = new PropertyBag();

      inBag.add("pwdSHA256Base64", hashedPwdBase64);

      int error = SendAdminMsg("encodeBackupProtectionItems", inBag, outBag);
      // Only the send code is checked; an error carried inside the reply bag is returned to the
      // caller unchecked.
      if (error != 0)
      {
         throw new AdminException("Failed to encode BackupProtection Info: " + outBag.formatError(error));
      }

      return outBag;
   }
   
   private static String cachedAppdataLocation = null;
   public static String getAppdataLocation() throws AdminException
   {
      // The static cache has no synchronization, so concurrent first callers may each send the
      // request; the last value written is the one kept.
      if (cachedAppdataLocation == null)
      {
         PropertyBag outBag = new PropertyBag();
         PropertyBag inBag = new PropertyBag();

         int error = SendAdminMsg("getAppdataLocation", inBag, outBag);
         if (error != 0)
         {
            throw new AdminException("Failed to retrieve Appdata location: " + outBag.formatError(error));
         }
         
         // The path is cached only after a successful send; a failed send throws and leaves the
         // cache null, so the next call tries again. If the reply has no "appdataLocation", null
         // is stored and every later call sends the request again.
         cachedAppdataLocation = outBag.get("appdataLocation", null);      
      } 
      
      return cachedAppdataLocation;
   }
   
   /**
    * Each operation sends one message and throws on either a send failure or an error carried in
    * the reply.
    */
   public static class LinkedModeViewOperation
   {
      public final static void initialize() throws AdminException
      {
         PropertyBag outBag = new PropertyBag();
         PropertyBag inBag = new PropertyBag();
         int error = SendAdminMsg("lmvLdapInit", inBag, outBag);
         if (error != 0) {
            throw new AdminException("Failed to initialize Linked Mode View: " + outBag.formatError(error));
         }   
         if (outBag.getError() != 0)
         {
            throw new AdminException("Failed to initialize Linked Mode View (error=" + outBag.getErrorText() + ")");
         }

      }

      /**
       * Join a pod to the existing pod set.
       *
       * @param serverName, the server to join
       * @param sourceUserName, the user name used to authenticate with the server.
       * @param sourcePassword, the password corresponding to the sourceUserName.
       * @throws AdminException if error
       */
      public final static void join(String serverName, String sourceUserName, String sourcePassword) throws AdminException
      {
         PropertyBag outBag = new PropertyBag();
         PropertyBag inBag = new PropertyBag();
         inBag.add("servername", serverName);
         inBag.add("sourceusername", sourceUserName);
         inBag.add("sourcepassword", sourcePassword);
         int error = SendAdminMsg("lmvLdapJoin", inBag, outBag);
         if (error != 0) {
            throw new AdminException("Failed to join a Linked Mode View set: " + outBag.formatError(error));
         }
         if (outBag.getError() != 0)
         {
            throw new AdminException("Failed to join a Linked Mode View set (error=" + outBag.getErrorText() + ")");
         }
      }

      /**
       * Unjoin current pod from the pod set.
       *
       * @throws AdminException if error
       */
      public final static void unjoin() throws AdminException
      {
         PropertyBag outBag = new PropertyBag();
         PropertyBag inBag = new PropertyBag();
         int error = SendAdminMsg("lmvLdapUnjoin", inBag, outBag);
         if (error != 0) {
            throw new AdminException("Failed to unjoin from a Linked Mode View set: " + outBag.formatError(error));
         }
         if (outBag.getError() != 0)
         {
            throw new AdminException("Failed to unjoin from a Linked Mode View set (error=" + outBag.getErrorText() + ")");
         }
      }

      /**
       * Uninitialize the status of the pod.
       *
       * @throws AdminException if error
       */
      public final static void uninitialize() throws AdminException
      {
         PropertyBag outBag = new PropertyBag();
         PropertyBag inBag = new PropertyBag();
         int error = SendAdminMsg("lmvLdapUninit", inBag, outBag);
         if (error != 0) {
            throw new AdminException("Failed to uninitialize Linked Mode Views: " + outBag.formatError(error));
         }
         if (outBag.getError() != 0)
         {
            throw new AdminException("Failed to uninitialize Linked Mode View (error=" + outBag.getErrorText() + ")");
         }

      }
      /**
       * The pod name is part of both error messages so the failing pod can be identified.
       */
      public final static void eject(String podName) throws AdminException
      {
         PropertyBag outBag = new PropertyBag();
         PropertyBag inBag = new PropertyBag();
         inBag.add("podname", podName);
         int error = SendAdminMsg("lmvLdapEject", inBag, outBag);
         if (error != 0) {
            throw new AdminException("Failed to eject pod " + podName + " : " + outBag.formatError(error));
         }
         if (outBag.getError() != 0)
         {
            throw new AdminException("Failed to eject pod " + podName + " (error=" + outBag.getErrorText() + ")");
         }

      }
   }

};
