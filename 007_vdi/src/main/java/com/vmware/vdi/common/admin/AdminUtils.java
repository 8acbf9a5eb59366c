/*
 * Wraps request-and-reply messaging with an admin plugin, plus session pop-up messages, behind
 * static helper methods. Almost every method follows one pattern: fill a send PropertyBag, pass it
 * with an empty receive bag to SendAdminMsg or SendJAdminMsg, and check the returned status code.
 * Many methods then also check the error recorded inside the reply, then read named values or
 * nested sub-bags out of it. Optional credentials are attached through addAuthInfo. Pop-up
 * messages and agent versions go through SDMessageManager instead of the plugin queues.
 */
package com.vmware.vdi.common.admin;

import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.sessionclientapi.SDMessageManager;
import com.vmware.vdi.sessionclientapi.SessionNotActiveException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.calvero.workspace.windowsagent.orchestrator.FrameworkQueueRef;
import net.calvero.workspace.windowsagent.orchestrator.MessageHandler;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.PropertyItem;

import org.apache.log4j.Logger;

public class AdminUtils
{
   protected static final Logger log = Logger.getLogger(AdminUtils.class);

   /**
    * Each constant carries the lowercase word that sendMessage and sendBroadcast place under the
    * ICON key, so toString must keep returning that word rather than the constant name.
    */
   public enum IconType {
      ICON_WARNING("warning"),
      ICON_INFO("info"),
      ICON_ERROR("error");
      private final String name;

      private IconType(String s) {
         name = s;
      }

      @Override
      public String toString() {
         return name;
      }
   };

   /**
    * Two separate plugin queues are held for the whole process: ws_admin serves most requests,
    * while JAdmin is used only by getAgentStatus and removeUnusedDeploymentGroups.
    */
   private static final FrameworkQueueRef jAdminQueue = new FrameworkQueueRef("JAdmin", 2000L);
   private static final FrameworkQueueRef adminQueue = new FrameworkQueueRef("ws_admin", 2000L);

   public static final int MSGBOX_REQUEST_TIMEOUT = 10000;  // Session server response timeout (ms)
   public static final int TICKET_REQUEST_TIMEOUT = 10000;  // Session server response timeout (ms)

   /*
    * Load, unload
    */

   @Deprecated
   public static void shutdown() { }

   /**
    * The plugin file name is appended directly to path, so path must already end with a separator.
    * The method then waits for the ws_admin queue through checkAdminInitialized but ignores the
    * result, so a failed load shows up only as a log line.
    */
   public static void initiateStandaloneAdmin(String path)
   {
      PropertyBag init = new PropertyBag();
      init.add("filename", path + "ws_admin.dll");
      MessageHandler.PostMsg("system", "LoadPlugin", init);
      checkAdminInitialized();
   }

   /**
    * Returns whether the ws_admin queue answered waitForQueue. Callers that need the plugin should
    * check this before sending, because the send helpers do not check it themselves.
    */
   public static boolean checkAdminInitialized() {
      // Check if queue for this plugin is available
      boolean adminAvailable = adminQueue.waitForQueue();
      if (!adminAvailable)
         log.info(adminQueue.getName() + " plugin is not loaded.");

      return adminAvailable;
   }

   /*
    * Send msgs to plugin
    */

   public static int SendAdminMsg(String msg, PropertyBag request, PropertyBag response) {
      // The int returned here is the send status that every caller compares against 0. A non-zero
      // value is passed back into recvBag.formatError to build the failure message.
      return adminQueue.SendMsg(msg, request, response);
   }

   public static int SendJAdminMsg(String msg, PropertyBag request, PropertyBag response) {
      return jAdminQueue.SendMsg(msg, request, response);
   }

   /*
    * Administrative info
    */

   // Operation for obtaining a user's SID
   public static String usernameToSID(String username)
      throws AdminException
   {
      PropertyBag sendBag = new PropertyBag();
      PropertyBag recvBag = new PropertyBag();

      sendBag.set("username", username);

      int rv = SendAdminMsg("usernameToSID", sendBag, recvBag);
      // Only the send status is checked here. If the reply succeeds but carries no sid, the method
      // returns null instead of throwing.
      if (rv != 0)  throw new AdminException("Failed to retrieve sid for user "+username+": "+recvBag.formatError(rv));

      log.debug("username converted to "+recvBag.get("sid", "<not set>"));

      return recvBag.get("sid", null);
   }

   // Operation for obtaining user information
   public static AdminUserInfo getUserInformationFromDn(String dn)
      throws AdminException
   {
      PropertyBag sendBag = new PropertyBag();
      PropertyBag recvBag = new PropertyBag();

      sendBag.set("dn", dn);

      int rv = SendAdminMsg("getUserInformation", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to retrieve user information for the user with dn "+dn+": "+recvBag.formatError(rv));

      // The lookup by dn here and the lookup by sid in getUserInformationFromSid send the same
      // message and differ only in the key of the single request property.
      return new AdminUserInfo(recvBag);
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
      // There are two failure layers: a non-zero rv means the exchange itself failed, while
      // getError reports an error the plugin put inside an otherwise delivered reply. Both are
      // turned into AdminException.
      if (recvBag.getError() != 0)   throw new AdminException("Error while obtaining entitlement groups: "+recvBag.getErrorText());

      // Every item in the reply, whatever its name, is taken as one group SID, in reply order. For
      // example, a reply with 4 items gives an array of length 4.
      String[] sids = new String[recvBag.size()];
      for (int i=0; i<sids.length; i++)   sids[i] = recvBag.getPropertyItem(i).value;

      return sids;
   }

   public static AdminDesktopInfo[] getEntitledDesktops(String[] sids)
      throws AdminException
   {
      PropertyBag sendBag = new PropertyBag();
      PropertyBag recvBag = new PropertyBag();

      // Each SID is added under the same key "sid", so the request carries a repeated property
      // rather than a single value. An empty array sends an empty bag.
      for (String sid: sids)   sendBag.add("sid", sid);

      int rv = SendAdminMsg("getEntitledDesktops", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to obtain information on entitled desktops: "+recvBag.formatError(rv));

      // Two passes over the reply: the first counts items named "entitlement" so the array can be
      // sized exactly, and the second fills it. For example, 5 items of which 3 are entitlements
      // give an array of length 3, and the other 2 are skipped.
      int size = recvBag.size();

      int n = 0;
      for (int i=0; i<size; i++)
         if ("entitlement".equals(recvBag.getPropertyItem(i).name))   n++;

      AdminDesktopInfo[] desktops = new AdminDesktopInfo[n];
      int j = 0;

      for (int i=0; i<size; i++)
      {
         PropertyItem pi = recvBag.getPropertyItem(i);

         if ("entitlement".equals(pi.name))
         {
            PropertyBag bag = pi.subbag;
            desktops[j++] = new AdminDesktopInfo(bag);
         }
      }

      return desktops;
   }

   public static AdminUserInfo getUserContextFromDn(String dn, boolean includeUserSid)
      throws AdminException
   {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();

      sendBag.setBool("includeUserSID", includeUserSid);
      sendBag.set("dn", dn);

      int rv = SendAdminMsg("getUserContext", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to retrieve user information for the user with dn "+dn+": "+recvBag.formatError(rv));

      // Either sub-bag may be absent from the reply, in which case null is handed to the
      // AdminUserInfo constructor.
      PropertyBag ui = recvBag.getBag("user-info");
      PropertyBag gl = recvBag.getBag("group-list");

      return new AdminUserInfo(ui, gl);
   }

   /**
    * upns must be non-null because it is iterated directly, while subjectDns and issuerDns may be
    * null and are then left out of the request. Every value goes in under a repeated key.
    */
   public static AdminUserInfo getUserContextFromUpn(Set<String> upns, Set<String> subjectDns, Set<String> issuerDns,
				                                 boolean includeUserSid) throws AdminException
   {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();

      sendBag.setBool("includeUserSID", includeUserSid);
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
      // Success here is judged by whether the reply holds a user-info bag, not by rv. rv is used
      // only to format the message when that bag is missing.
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
      // The result is parsed case-insensitively, so "TRUE" and "False" are accepted. Any other
      // text, or a missing property, raises AdminException rather than defaulting to false.
      if (recvBag.getError() != 0)   throw new AdminException("Failed to retrieve information on the domain type (error="+recvBag.getErrorText()+")");

      String isMixedMode = recvBag.get("isMixedMode", null);
      if (null == isMixedMode)   throw new AdminException("Failed to retrieve information on the domain type (property not set)");

      boolean retval;

      if ("true".compareToIgnoreCase(isMixedMode)==0)
         retval = true;
      else
         if ("false".compareToIgnoreCase(isMixedMode)==0)
            retval = false;
         else
            throw new AdminException("Unexpected result when fetching domain type: value="+isMixedMode);

      return retval;
   }

   /*
    * Admin Ops
    */
   // Adds the optional authentication details to a request
   private static void addAuthInfo(PropertyBag sendBag, AdminAuthInfo authInfo) {
      // A null authInfo adds nothing, so the request goes out without credentials. Otherwise each
      // of the three fields is added only when it is non-null, so a caller may send, for example,
      // a user name alone.
      if(authInfo != null) {
	 final String authUserName = authInfo.getAuthUserName();
	 final String authDomain = authInfo.getAuthDomain();
	 final String authPassword = authInfo.getAuthUserPassword();
	 if(authUserName != null) {
	    sendBag.add("AuthenticateAsUser", authUserName);
	 }
	 if(authDomain != null) {
	    sendBag.add("AuthenticateAsDomain", authDomain);
	 }
	 if(authPassword != null) {
	    sendBag.add("AuthenticateWithPassword", authPassword);
 	 }
      }
   }

   /**
    * Only the send status is checked, so an error that the plugin records inside the reply is not
    * reported to the caller.
    */
   public static void updateAllUserFSPs(AdminAuthInfo authInfo)
      throws AdminException
   {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();
      addAuthInfo(sendBag,authInfo);
      int rv = SendAdminMsg("updateAllUserFSPs", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to update all FSPs : "+recvBag.formatError(rv));
   }

   // update a single user's FSP
   public static void updateSingleUserFSP(AdminAuthInfo authInfo, String username)
      throws AdminException
   {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();
      addAuthInfo(sendBag,authInfo);
      sendBag.set("username", username);
      int rv = SendAdminMsg("updateSingleUserFSP", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to update all FSP : "+recvBag.formatError(rv));
      if (recvBag.getError() != 0)  throw new AdminException("Failed to update desktop :"+recvBag.getErrorText());
   }
   
   // update users default desktop
   public static void setDefaultDesktop(AdminAuthInfo authInfo, String username, String desktopname)
      throws AdminException
   {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();
      addAuthInfo(sendBag,authInfo);
      sendBag.set("username", username);
      // A null desktop name is sent as an empty string, which is exactly what clearDefaultDesktop
      // passes. Both forms therefore produce the same request.
      if (desktopname!=null)
	      sendBag.set("desktopname", desktopname);
      else
	      sendBag.set("desktopname", "");
      int rv = SendAdminMsg("setDefaultDesktop", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to update default desktop for user : "+recvBag.formatError(rv));
      if (recvBag.getError() != 0)   throw new AdminException("Failed to set default desktop :"+recvBag.getErrorText());
   }

   public static void clearDefaultDesktop(AdminAuthInfo authInfo, String username)
      throws AdminException {
      setDefaultDesktop(authInfo, username, "");
   }

   /**
    * Any null among desktop, machineName, sid and userName is sent as an empty string. Passing
    * both sid and userName is rejected with AdminException before anything is sent, so callers
    * must supply at most one of them.
    */
   public static void updateOwner(AdminAuthInfo authInfo, String sid, String userName, String desktop, String machineName, boolean removeAssignment)
      throws AdminException
   {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();
      addAuthInfo(sendBag,authInfo);

      if (desktop != null)
	      sendBag.set("desktop", desktop);
      else
	      sendBag.set("desktop", "");

     if (machineName != null)
	      sendBag.set("machineName", machineName);
      else
	      sendBag.set("machineName", "");

      // Specify either the user SID or user name not both.
      if (sid != null && userName != null)
      {
         throw new AdminException("Please specify either the user SID or Name");
      }
      if (sid != null)
	      sendBag.set("sid", sid);
      else
         sendBag.set("sid", "");

      if (userName != null)
	      sendBag.set("userName", userName);
      else
         sendBag.set("userName", "");

      // removeAssignment is sent only when true. When it is false the key is absent, not "false".
      if (removeAssignment)
	      sendBag.set("removeAssignment", "true");

      int rv = SendAdminMsg("setVMOwnership", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to update default desktop for user : "+recvBag.formatError(rv));
      if (recvBag.getError() != 0)   throw new AdminException("Failed to update machine owner :"+recvBag.getErrorText());
   } 

   /**
    * Flattens the nested report, which runs byuser-list, then user-entry, then desktop-list, then
    * desktop-entry, then machine-list, then machine, into one AdminMachineInfo per machine. Each
    * entry repeats the user's domain and account name and the desktop's name and dn. For example,
    * one user with two desktops of three machines each gives six entries. A missing top-level bag
    * is logged and leaves resultList unchanged.
    */
   private static void collectUnentitledMachines(List<AdminMachineInfo> resultList, PropertyBag recvBag) {
      PropertyBag unentitledMachineReportBag = recvBag.getBag("unentitled-machine-report");
      if (unentitledMachineReportBag == null) {
         log.error("Could not find 'unentitled-machine-report'");
         return;
      }
      PropertyBag userListBag = unentitledMachineReportBag.getBag("byuser-list");
      if (userListBag == null) {
         log.error("Could not find 'byuser-list'");
         return;
      }

      // getElements is cast through a raw List to get typed PropertyItems. Plain values and items
      // with other names are skipped, and the names are compared case-insensitively.
      for (PropertyItem pi : (List<PropertyItem>) (List) userListBag.getElements()) {
         if (pi.isValue() == true || !"user-entry".equalsIgnoreCase(pi.name)) {
            continue;
         }

         PropertyBag userEntryBag = pi.subbag;
         PropertyBag userBag = userEntryBag.getBag("user");

         if (userBag == null) {
            continue;
         }

         PropertyBag desktopListBag = userEntryBag.getBag("desktop-list");
         for (PropertyItem dpi : (List<PropertyItem>) (List) desktopListBag.getElements()) {
            if (dpi.isValue() == true || !"desktop-entry".equalsIgnoreCase(dpi.name)) {
               continue;
            }

            PropertyBag desktopEntryBag = dpi.subbag;
            if (desktopEntryBag == null) {
               continue;
            }

            PropertyBag desktopBag = desktopEntryBag.getBag("desktop");
            if (desktopBag == null) {
               continue;
            }

            PropertyBag machineListBag = desktopEntryBag.getBag("machine-list");
            if (machineListBag == null) {
               continue;
            }

            // Missing user or desktop fields become empty strings rather than null, so every
            // AdminMachineInfo is built from non-null strings.
            String domain = userBag.get("domain", "");
            String accountName = userBag.get("account-name", "");

            String desktopName = desktopBag.get("display-name", "");
            String desktopDn = desktopBag.get("dn", "");

            if (machineListBag != null) {
               for (PropertyItem mpi : (List<PropertyItem>) (List) machineListBag.getElements()) {
                  if (mpi.isValue() == true || !"machine".equalsIgnoreCase(mpi.name)) {
                     continue;
                  }

                  PropertyBag machineEntryBag = mpi.subbag;
                  if (machineEntryBag == null) {
                     continue;
                  }

                  String machineName = machineEntryBag.get("display-name", "");
                  String machineDn = machineEntryBag.get("dn", "");
                  resultList.add(new AdminMachineInfo(domain, accountName, desktopName, desktopDn, machineName, machineDn));
               }
            }
         }
      }

   }

   public static List<AdminMachineInfo> getUnentitledMachines(AdminAuthInfo authInfo)
      throws AdminException
   {
      PropertyBag sendBag = new PropertyBag();
      PropertyBag recvBag = new PropertyBag();
      addAuthInfo(sendBag,authInfo);
      // listbyuser is requested so that the reply uses the byuser-list layout that
      // collectUnentitledMachines expects.
      sendBag.add("listbyuser","true");

      int rv = SendAdminMsg("getUnentitledMachines", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to obtain information on unentitled machines: "+recvBag.formatError(rv));

      // The result list is created empty before parsing, so a reply without the expected report
      // yields an empty list rather than an exception.
      List<AdminMachineInfo> resultList = new LinkedList<AdminMachineInfo>();
      collectUnentitledMachines(resultList, recvBag);

      return resultList;
   }

   /**
    * Walks the same per-user and per-desktop layout as collectUnentitledMachines, but under
    * unentitled-policy-report and policy-list. It builds a separate AdminPolicyInfo for each
    * policy entry, so one desktop with two policies appears twice in the result, once with each
    * policy.
    */
   private static void collectUnentitledPolicies(List<AdminPolicyInfo> result, PropertyBag recvBag)
   {
      PropertyBag unentitledPolicyReportBag = recvBag.getBag("unentitled-policy-report");
      if (unentitledPolicyReportBag == null) {
         log.error("Could not find 'unentitled-policy-report'");
         return;
      }
      PropertyBag userListBag = unentitledPolicyReportBag.getBag("byuser-list");
      if (userListBag == null) {
         log.error("Could not find 'byuser-list'");
         return;
      }

      for (PropertyItem pi : (List<PropertyItem>) (List) userListBag.getElements()) {
         if (pi.isValue() == true || !"user-entry".equalsIgnoreCase(pi.name)) {
            continue;
         }

         PropertyBag userEntryBag = pi.subbag;
         PropertyBag userBag = userEntryBag.getBag("user");

         if (userBag == null) {
            continue;
         }

         PropertyBag desktopListBag = userEntryBag.getBag("desktop-list");
         for (PropertyItem dpi : (List<PropertyItem>) (List) desktopListBag.getElements()) {
            if (dpi.isValue() == true || !"desktop-entry".equalsIgnoreCase(dpi.name)) {
               continue;
            }

            PropertyBag desktopEntryBag = dpi.subbag;
            if (desktopEntryBag == null) {
               continue;
            }

            PropertyBag desktopBag = desktopEntryBag.getBag("desktop");
            if (desktopBag == null) {
               continue;
            }

            PropertyBag policyListBag = desktopEntryBag.getBag("policy-list");
            if (policyListBag == null) {
               continue;
            }

            String domain = userBag.get("domain", "");
            String accountName = userBag.get("account-name", "");

            String desktopName = desktopBag.get("display-name", "");
            String desktopDn = desktopBag.get("dn", "");

            if (policyListBag != null) {
               for (PropertyItem ppi : (List<PropertyItem>) (List) policyListBag.getElements()) {
                  if (ppi.isValue() == true || !"policy".equalsIgnoreCase(ppi.name)) {
                     continue;
                  }

                  PropertyBag policyEntryBag = ppi.subbag;
                  if (policyEntryBag == null) {
                     continue;
                  }
                  // A policy without a state gets an empty string.
                  String policyState = policyEntryBag.get("state", "");

                  AdminPolicyInfo p = new AdminPolicyInfo(domain, accountName, desktopName, desktopDn);

                  AdminPolicyInfo.AdminPolicy adminPolicy = new AdminPolicyInfo.AdminPolicy(policyState);

                  // Every element of the policy entry except dn and id, compared
                  // case-insensitively, is copied as a name and value pair. This includes the
                  // state key that was already given to the AdminPolicy constructor.
                  for (PropertyItem po: (List<PropertyItem>) (List) policyEntryBag.getElements()) {
                     if (!"dn".equalsIgnoreCase(po.name) && !"id".equalsIgnoreCase(po.name)) {
                        adminPolicy.addPolicyValue(po.name, po.value);
                  	}
                  }
                  p.addPolicy(adminPolicy);
                  result.add(p);
               }
            }
         }
      }
   }
   
   public static List<AdminPolicyInfo> getUnentitledPolicies(AdminAuthInfo authInfo)
      throws AdminException
   {
      PropertyBag sendBag = new PropertyBag();
      PropertyBag recvBag = new PropertyBag();
      addAuthInfo(sendBag,authInfo);
      sendBag.add("listbyuser","true");

      int rv = SendAdminMsg("getUnentitledPolicies", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to obtain information on unentitled policies: "+recvBag.formatError(rv));

      List<AdminPolicyInfo> resultList = new LinkedList<AdminPolicyInfo>();
      collectUnentitledPolicies(resultList, recvBag);

      return resultList;
   }

   /*
    * Sending pop-up messages and session info
    */

   // Send a pop-up message to a session
   public static void sendMessage(String poolDN, String serverDN, String sessionId, String message, IconType icon)
      throws SessionNotActiveException
   {
      // Both DNs are normalised before use, so the same pool or server written in different forms
      // reaches SDMessageManager in one form.
      String normalisedPoolDN = Util.normaliseDN(poolDN);
      String normalisedServerDN = Util.normaliseDN(serverDN);

      if (log.isDebugEnabled())   log.debug("Sending a message to server DN="+normalisedServerDN+", pool DN="+normalisedPoolDN);

      SDMessageManager sdmm = new SDMessageManager(normalisedServerDN, MSGBOX_REQUEST_TIMEOUT, normalisedPoolDN);

      Map<String, Object> dataToSend = new HashMap<String, Object>();

      dataToSend.put("SESSIONID", sessionId);
      dataToSend.put("TEXT", message);
      // A null icon falls back to ICON_INFO, so the ICON key is always present in the request.
      if(icon != null) {
         dataToSend.put("ICON", icon.toString());
      } else {
         dataToSend.put("ICON", IconType.ICON_INFO.toString());
      }
      // The async response message name is left empty, and the method returns once sendMessage
      // returns without reading any reply.
      dataToSend.put("AsyncRespMsgName", "");

      sdmm.sendMessage("MessageBox", dataToSend);
   }

   // Send a pop-up message to all sessions connected to a pool
   public static void broadcastMessage(String poolDN, String message, IconType icon)
      throws SessionNotActiveException
   {
      String normalisedPoolDN = Util.normaliseDN(poolDN);

      if (log.isDebugEnabled())   log.debug("Sending a message to pool DN="+normalisedPoolDN);
      // Differs from sendMessage in passing a null server set instead of a server DN. It leaves
      // the payload to sendBroadcast, which sets BROADCAST_ALL_SESSIONS and sends no SESSIONID.
      sendBroadcast(message, icon, new SDMessageManager((Set<String>)null, MSGBOX_REQUEST_TIMEOUT, normalisedPoolDN));
   }

   public static void globalBroadcastMessage(String message, IconType icon)
      throws SessionNotActiveException
   {
      // Same as broadcastMessage, but the pool DN is also null, so no pool is named to
      // SDMessageManager.
      sendBroadcast(message, icon, new SDMessageManager((Set<String>)null, MSGBOX_REQUEST_TIMEOUT, null));
   }

   /**
    * Builds the shared broadcast payload: the text, the BROADCAST_ALL_SESSIONS flag as a Boolean,
    * the icon defaulting to info when null, and an empty async response name.
    */
   private static void sendBroadcast(String message, IconType icon, SDMessageManager sdmm)
   {
      Map<String, Object> dataToSend = new HashMap<String, Object>();

      dataToSend.put("TEXT", message);
      dataToSend.put("BROADCAST_ALL_SESSIONS", true);
      if(icon != null) {
         dataToSend.put("ICON", icon.toString());
      } else {
         dataToSend.put("ICON", IconType.ICON_INFO.toString());
      }
      dataToSend.put("AsyncRespMsgName", "");

      sdmm.sendMessage("MessageBox", dataToSend);
   }

   // Get a list of sessions for all pools
   public static Map<String, AdminSessionInfo> getSessionInformation()
   {
      if (log.isDebugEnabled())   log.debug("Fetching aggregated session information");

      CurrentSessions cs = new CurrentSessions();
      Map<String, AdminSessionInfo> result = cs.a();

      if (log.isDebugEnabled())   log.debug("Finished fetching aggregated session information");

      return result;
   }
   
   /**
    * Never throws. A failed send is logged and also written into the returned bag with setError,
    * so callers must check getError on the result. forceReload is sent only when true.
    */
   public static PropertyBag getDomainHealth(boolean forceReload) {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();
      if (forceReload)
      	sendBag.setBool("forceReload", forceReload);
      int rv = SendAdminMsg("getDomainHealth", sendBag, recvBag);
      if (rv != 0)
      {
         log.error("Failed to obtain information on domain health: "+recvBag.formatError(rv));
         recvBag.setError("Failed to obtain information on domain health: "+recvBag.formatError(rv));
      }
      return recvBag;
   }
   
   /**
    * serverDN must be non-null because its length is read directly. An empty string selects
    * pool-only mode, where no server set is passed and only the pool DN scopes the request.
    */
   public static Map<String, String> getAgentVersion(String desktopPoolDN, String serverDN) {
      String normalisedPoolDN = Util.normaliseDN(desktopPoolDN);

      SDMessageManager sdmm = null;
      if (serverDN.length() != 0) {
         String normalisedServerDN = Util.normaliseDN(serverDN);
         if (log.isDebugEnabled())   log.debug("Getting agent versions for machines in the serverdn="+normalisedServerDN+", pool="+normalisedPoolDN);
         sdmm = new SDMessageManager(normalisedServerDN, MSGBOX_REQUEST_TIMEOUT, normalisedPoolDN);
      }
      else {
         // no server filtering, only the pool
         if (log.isDebugEnabled())   log.debug("Getting agent versions for machines in the pool="+normalisedPoolDN);
         sdmm = new SDMessageManager((Set<String>)null, MSGBOX_REQUEST_TIMEOUT, normalisedPoolDN);
      }

      Map<String, ?> agent_version = sdmm.getAgentVersion();
      Map<String, String> result = new HashMap<String, String>();

      // Each value is cast to String while copying into a typed map, so a non-String value would
      // raise ClassCastException here.
      for (String key : agent_version.keySet()) {
         String value = (String) agent_version.get(key);
         result.put(key, value);
      }
      return result;
   }

   /**
    * Returns null in each of three cases: a failed send, an error inside the reply, or a reply
    * without an agent-status bag. Callers must treat null as no status.
    */
   public static Map<String, String> getAgentStatus(String serverDN) {
      PropertyBag sendBag = new PropertyBag();
      PropertyBag recvBag = new PropertyBag();

      String normalisedServerDN = Util.normaliseDN(serverDN);
      sendBag.set("serverdn", normalisedServerDN);

      int rv = SendJAdminMsg("getAgentStatus", sendBag, recvBag);
      if (rv != 0) {
         log.error("Failed to obtain information on vm: "+recvBag.formatError(rv));
         return null;
      }
      if (recvBag.getError() != 0) {
         log.warn("Failed to obtain vm information for " + normalisedServerDN + ", error=" + recvBag.getErrorText());
         return null;
      }

      PropertyBag agentStatus = recvBag.getBag("agent-status");
      if (agentStatus == null) {
         log.warn("Failed to obtain vm information for " + normalisedServerDN + ", no valid agent status found");
         return null;
      }

      Map<String, String> result = new HashMap<String, String>();
      // Only plain values are copied; nested sub-bags inside agent-status are dropped.
      for (PropertyItem item : (List<PropertyItem>) (List) agentStatus.getElements()) {
         if (item.isValue())
            result.put(item.name, item.value);
      }
      return result;
   }
   
   public static List<AdminRoleInfo> getAdminRoles(AdminAuthInfo authInfo, String[] sids)
      throws AdminException
   {
      PropertyBag sendBag = new PropertyBag();
      PropertyBag recvBag = new PropertyBag();
      addAuthInfo(sendBag,authInfo);
      for (String sid : sids) {
         sendBag.add("sid", sid);
      }

      int rv = SendAdminMsg("getAdminRoles", sendBag, recvBag);
      // The two failure layers are handled differently: a failed send throws, but an error inside
      // the reply is logged and returns null. Callers therefore face both an exception and a null
      // result.
      if (rv != 0) throw new AdminException("Failed to get admin roles: " + recvBag.formatError(rv));
      if (recvBag.getError() != 0) {
         log.warn("Failed to get admin roles, error=" + recvBag.getErrorText());
         return null;
      }

      List<AdminRoleInfo> roles = new ArrayList<AdminRoleInfo>();
      // Only top-level items named exactly admin-role, compared case-sensitively, become roles;
      // other reply items are ignored.
      for (PropertyItem item : (List<PropertyItem>) (List) recvBag.getElements()) {
         if ("admin-role".equals(item.name)) {
            roles.add(new AdminRoleInfo(item.subbag));
         }
      }
      return roles;
   }

   /**
    * The answer is carried by the reply's error field: no error means every check passed and true
    * is returned, and any error means false. Only a failed send throws. folder is optional and is
    * added only when non-null.
    */
   public static boolean checkAdminPermission(AdminAuthInfo authInfo, String[] sids, String[] permissions, String folder)
      throws AdminException
   {
      PropertyBag sendBag = new PropertyBag();
      PropertyBag recvBag = new PropertyBag();
      addAuthInfo(sendBag,authInfo);
      for (String sid : sids) {
         sendBag.add("sid", sid);
      }
      for (String permission : permissions) {
         sendBag.add("permission", permission);
      }
      if (folder != null) {
         sendBag.add("folder", folder);
      }

      int rv = SendAdminMsg("checkAdminPermission", sendBag, recvBag);
      if (rv != 0) throw new AdminException("Failed to check admin permission: " + recvBag.formatError(rv));
      if (recvBag.getError() != 0) {
         return false;
      }
      return true;
   }

   /**
    * Follows the same non-throwing pattern as getDomainHealth: a failed send is recorded with
    * setError on the returned bag instead of being thrown.
    */
   public static PropertyBag loadDomainConfig() 
   {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();
      
      int rv = SendAdminMsg("loadDomainConfig", sendBag, recvBag);

      if (rv != 0)
      {
         log.error("Failed to obtain information on domain config: "+recvBag.formatError(rv));
         recvBag.setError("Failed to obtain information on domain config: "+recvBag.formatError(rv));
      }
      return recvBag;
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
      if (recvBag.getError() != 0)
         throw new AdminException("Failed to obtain information on upn: "+recvBag.formatError(rv));
      // A reply that has no error but lacks a sid still throws, so a non-null SID is always
      // returned.
      String sid = recvBag.get("sid", null);
      if (sid == null)
         throw new AdminException("Failed to decode upn " + upn);
      return sid;
   }
   
   public static String getUserIdentity(String domain, String accountName)
   {
      return isAUpn(accountName) ? accountName : domain + "\\" + accountName;
   }
   
   public static boolean isAUpn(String accountName)
   {
      // Any account name containing '@' is treated as a UPN
      return accountName.contains("@");
   }

   public static void removeUnusedDeploymentGroups(String vcDN)
      throws AdminException
   {
      PropertyBag sendBag = new PropertyBag();
      PropertyBag recvBag = new PropertyBag();
      sendBag.set("vcDN", vcDN);
      // Sent on the JAdmin queue rather than ws_admin, and only the send status is checked.
      int rv = SendJAdminMsg("removeUnusedDeploymentGroups", sendBag, recvBag);

      if (rv != 0) {
         throw new AdminException("Failed to remove unused deployment groups for VC DN " + vcDN + ": " + recvBag.formatError(rv));
      }
   }

   /**
    * All four values are set even when null; what the plugin does with a null value is up to the
    * PropertyBag and plugin code.
    */
   public static void addIPsecRules(String remoteEndpointIP, String ruleAction, String preSharedKey, String pfsSharedKey)
      throws AdminException
   {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();

      sendBag.set("remoteEndpointIP", remoteEndpointIP);
      sendBag.set("ruleAction", ruleAction);
      sendBag.set("preSharedKey", preSharedKey);
      sendBag.set("pfsSharedKey", pfsSharedKey);

      int rv = SendAdminMsg("addIPsecRules", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to add IPsec rules: "+recvBag.formatError(rv));
      if (recvBag.getError() != 0)   throw new AdminException("Failed to add IPsec rules (error="+recvBag.getErrorText()+")");
   }

   public static PropertyBag getIPsecEndpoints(String remoteEndpointIP)
      throws AdminException
   {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();

      sendBag.set("remoteEndpointIP", remoteEndpointIP);

      int rv = SendAdminMsg("getIPsecEndpoints", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to get IPsec endpoints: "+recvBag.formatError(rv));
      if (recvBag.getError() != 0)   throw new AdminException("Failed to get IPsec endpoints (error="+recvBag.getErrorText()+")");

      // The whole reply bag is returned for the caller to read, after both the send status and the
      // reply error have been checked.
      return recvBag;
   }

   public static void deleteIPsecRules(String remoteEndpointIP)
      throws AdminException
   {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();

      sendBag.set("remoteEndpointIP", remoteEndpointIP);

      int rv = SendAdminMsg("deleteIPsecRules", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to delete IPsec rules: "+recvBag.formatError(rv));
      if (recvBag.getError() != 0)   throw new AdminException("Failed to delete IPsec rules (error="+recvBag.getErrorText()+")");
   }

   public static boolean isFirewallOn()
   {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();
      // The default of false is kept when the send fails. When the send succeeds but the reply
      // lacks FirewallOn, the getBool default makes the result true instead.
      boolean firewallOn = false;

      int rv = SendAdminMsg("isFirewallOn", sendBag, recvBag);
      if (rv != 0)
         log.debug("Failed to determine firewall status: " + recvBag.formatError(rv));
      else
         firewallOn = recvBag.getBool("FirewallOn", true);

      log.debug("Firewall state:" + firewallOn);
      return firewallOn;
   }

   public static void monitorIPsecRules()
      throws AdminException
   {
      PropertyBag recvBag = new PropertyBag();
      PropertyBag sendBag = new PropertyBag();

      int rv = SendAdminMsg("monitorIPsecRules", sendBag, recvBag);
      if (rv != 0)   throw new AdminException("Failed to start IPsec rule monitoring: "+recvBag.formatError(rv));
      if (recvBag.getError() != 0)   throw new AdminException("Failed to start IPsec rule monitoring (error="+recvBag.getErrorText()+")");
   }

   public static PropertyBag getEncodedBackupProtectionInfo(String pwdSHA256Base64) throws AdminException
   {
      PropertyBag sendBag = new PropertyBag();
      PropertyBag recvBag = new PropertyBag();
      // Only the send status is checked. The whole reply, including any error it carries, is
      // returned for the caller to inspect.
      sendBag.add("pwdSHA256Base64",pwdSHA256Base64);

      int rv = SendAdminMsg("encodeBackupProtectionItems", sendBag, recvBag);
      if (rv != 0) {
         throw new AdminException("Failed to encode BackupProtection Info: "+recvBag.formatError(rv));
      }
      return recvBag;
   }

   /**
    * Cached across all calls once the plugin returns a non-null value. If the reply lacks
    * appdataLocation, null is returned and the next call asks the plugin again.
    */
   private static String appdataLocation = null;
   public static String getAppdataLocation() throws AdminException {
      if (appdataLocation == null) {
         PropertyBag recvBag = new PropertyBag();
         PropertyBag sendBag = new PropertyBag();

         int rv = SendAdminMsg("getAppdataLocation", sendBag, recvBag);
         if (rv != 0) {
            throw new AdminException("Failed to retrieve Appdata location: "+recvBag.formatError(rv));
         }
         appdataLocation = recvBag.get("appdataLocation", null);
      }
      return appdataLocation;
   }

   /**
    * Groups the Linked Mode View requests. Each method sends one message on the ws_admin queue,
    * returns nothing, and throws AdminException on either a failed send or an error inside the
    * reply.
    */
   public static class LinkedModeViewOperation {
      public static final void initialize() throws AdminException {
         PropertyBag recvBag = new PropertyBag();
         PropertyBag sendBag = new PropertyBag();
         int rv = SendAdminMsg("lmvLdapInit", sendBag, recvBag);
         if (rv != 0) {
            throw new AdminException("Failed to initialize Linked Mode View: "+recvBag.formatError(rv));
         }
         if (recvBag.getError() != 0) {
            throw new AdminException("Failed to initialize Linked Mode View (error="+recvBag.getErrorText()+")");
         }
      }

      /**
       * The target server and the login credentials are added as plain request values; nothing is
       * checked for null before sending.
       */
      public static final void join(String targetServer, String loginUsername, String password) throws AdminException {
         PropertyBag recvBag = new PropertyBag();
         PropertyBag sendBag = new PropertyBag();

         sendBag.add("servername", targetServer);
         sendBag.add("sourceusername", loginUsername);
         sendBag.add("sourcepassword", password);

         int rv = SendAdminMsg("lmvLdapJoin", sendBag, recvBag);
         if (rv != 0) {
            throw new AdminException("Failed to join a Linked Mode View set: "+recvBag.formatError(rv));
         }
         if (recvBag.getError() != 0) {
            throw new AdminException("Failed to join a Linked Mode View set (error="+recvBag.getErrorText()+")");
         }
      }

      public static final void unjoin() throws AdminException {
         PropertyBag recvBag = new PropertyBag();
         PropertyBag sendBag = new PropertyBag();

         int rv = SendAdminMsg("lmvLdapUnjoin", sendBag, recvBag);
         if (rv != 0) {
            throw new AdminException("Failed to unjoin from a Linked Mode View set: "+recvBag.formatError(rv));
         }
         if (recvBag.getError() != 0) {
            throw new AdminException("Failed to unjoin from a Linked Mode View set (error="+recvBag.getErrorText()+")");
         }
      }

      public static final void uninitialize() throws AdminException {
         PropertyBag recvBag = new PropertyBag();
         PropertyBag sendBag = new PropertyBag();
         int rv = SendAdminMsg("lmvLdapUninit", sendBag, recvBag);
         if (rv != 0) {
            throw new AdminException("Failed to uninitialize Linked Mode Views: "+recvBag.formatError(rv));
         }
         if (recvBag.getError() != 0) {
            throw new AdminException("Failed to uninitialize Linked Mode View (error="+recvBag.getErrorText()+")");
         }
      }

      public static final void eject(String serverName) throws AdminException {
         PropertyBag recvBag = new PropertyBag();
         PropertyBag sendBag = new PropertyBag();

         // The serverName argument is sent under the key podname.
         sendBag.add("podname", serverName);

         int rv = SendAdminMsg("lmvLdapEject", sendBag, recvBag);
         if (rv != 0) {
            throw new AdminException("Failed to eject pod " + serverName + " : "+recvBag.formatError(rv));
         }
         if (recvBag.getError() != 0) {
            throw new AdminException("Failed to eject pod " + serverName + " (error="+recvBag.getErrorText()+")");
         }
      }
   }

}
