package com.vmware.vdi.common.winauth.ad;

import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.PropertyItem;

import org.apache.log4j.Logger;

/**
 * Provides a simplified API for using Active Directory queries with the WinAuth
 * library.
 */
public final class WinAuthADUtils {

   /**
    * Defines the search scope options that LDAP directory searches support.
    */
   public enum SearchScope {
      BASE("base"),
      ONE_LEVEL("one level"),
      SUBTREE("subtree");

      private String val;

      private SearchScope(String val) {
         this.val = val;
      }

      public String getVal() {
         return this.val;
      }
   }

   protected final static Logger log = Logger.getLogger(WinAuthADUtils.class);

   /**
    * Not intended to be instantiated.
    */
   private WinAuthADUtils() {

   }

   /**
    * An abstraction of the basic AD queryuser and querygroup operations
    * 
    * @param filter LDAP query search filter.
    * @param baseDn LDAP query base DN search value.
    * @param attributes LDAP query attributes.
    * @param maxItems maximum number of items for query to return.
    * @param scope searching scope.
    * @param userCtx user context for the query.
    * @return a list of attribute maps.
    * @throws WinAuthException on failed query.
    */
   public static List<Map<String, List<String>>> baseADQuery(String filter, String baseDn,
         String[] attributes, int maxItems, WinAuthADUtils.SearchScope scope, UserContext userCtx)
         throws WinAuthException {
      if (filter == null) {
         throw new IllegalArgumentException("Search filter is null");
      }
      if (userCtx == null) {
         throw new IllegalArgumentException("Authenticated search user context not specified");
      }
      PropertyBag msg = new PropertyBag();
      PropertyBag response = new PropertyBag();
      msg.add("userCtx", userCtx.getUserCtxCopy());
      msg.add("ldapFilter", filter);
      // The base DN is left out of the request when null, leaving the choice of search base to the
      // WinAuth side.
      if (baseDn != null) {
         msg.add("baseDn", baseDn);
      }
      msg.addInt("maxItemsToReturn", maxItems);
      // The scope must not be null; there is no check, so a null scope throws a
      // NullPointerException here.
      msg.add("searchScope", scope.getVal());
      PropertyBag attrList = new PropertyBag();
      // Attributes are numbered from zero, e.g. {"cn","mail"} becomes attribute0=cn and
      // attribute1=mail; null or empty input still sends an empty attributes bag.
      if (attributes != null && attributes.length != 0) {
         int i = 0;
         for (String a : attributes) {
            attrList.add("attribute" + i++, a);
         }
      }
      msg.addBag("attributes", attrList);
      // A non-zero status means the request failed; the response then carries the error details
      // used to build the exception.
      int status = WinAuthUtils.SendWinAuthMsg("baseADQuery", msg, response);
      if (status != 0) {
         throw WinAuthCodifiedException.fromResponse(response, "Failed to list users");
      }
      List<Map<String, List<String>>> entries = new java.util.ArrayList<Map<String, List<String>>>();
      PropertyBag subbag;
      // Each top-level element of the response is one directory entry; its attributes sit in the
      // element's sub-bag.
      for (PropertyItem item : response.elements) {
         subbag = item.subbag;
         // An element without a sub-bag holds no attributes, so it is logged and skipped rather
         // than added as an empty map.
         if (subbag == null) {
            log.warn("Got an empty bag for " + item.name);
            continue;
         }

         Map<String, List<String>> userInfo = new HashMap<String, List<String>>();
         // Repeated attribute names are grouped into one list in response order, so a multi-valued
         // attribute such as two "member" items becomes one key with two values.
         for (PropertyItem att : subbag.elements) {
            List<String> values = userInfo.get(att.name);
            if (values == null) {
               values = new ArrayList<String>();
               userInfo.put(att.name, values);
            }
            values.add(att.value);
         }
         entries.add(userInfo);
      }
      return entries;
   }

   /**
    * Obtains the DNS name of the domain given its NetBIOS domain name.
    * 
    * @param nbtDomain NetBIOS domain name.
    * @param userCtx user name and password used for authentication.
    * @return the DNS name of a domain.
    * @throws WinAuthException if the WinAuth request fails, e.g. if we
    *            were not able connecting to the domain controller.
    */
   public static String getDomainDnsName(String nbtDomain, UserContext userCtx)
         throws WinAuthException {
      String retVal = null;
      if (userCtx == null) {
         throw new IllegalArgumentException("Authenticated search user context not specified");
      }
      PropertyBag msg = new PropertyBag();
      PropertyBag response = new PropertyBag();
      msg.add("userCtx", userCtx.getUserCtxCopy());
      msg.add("domainNbt", nbtDomain);

      int status = WinAuthUtils.SendWinAuthMsg("getDsDcName", msg, response);
      if (status != 0) {
         throw WinAuthCodifiedException.fromResponse(response,
               "Failed to determine DNS name of the domain");
      } else {
         // A successful response without a domainDns item yields null.
         retVal = response.get("domainDns", null);
      }
      return retVal;
   }

   /**
    * Adds user to group.
    * 
    * @param groupDomain group domain name.
    * @param group group name.
    * @param userDomain user domain name.
    * @param user username
    * @return If the command succeeded.
    */
   public static boolean addUserToGroup(String groupDomain, String group, String userDomain,
         String user) {
      return addUsersToGroup(groupDomain, group, new String[] { userDomain }, new String[] { user });
   }

   /**
    * Removes user from group.
    * 
    * @param groupDomain group domain name.
    * @param group group name.
    * @param userDomain user domain name.
    * @param user username.
    * @return If the command succeeded.
    */
   public static boolean removeUserFromGroup(String groupDomain, String group, String userDomain,
         String user) {
      return removeUsersFromGroup(groupDomain, group, new String[] { userDomain },
            new String[] { user });
   }

   /**
    * Adds users to group.
    * 
    * @param groupDomain group domain name.
    * @param group group name.
    * @param userDomain user domain names.
    * @param user usernames.
    * @return If the command succeeded.
    */
   public static boolean addUsersToGroup(String groupDomain, String group, String[] userDomain,
         String[] user) {
      return sendGroupMembershipChange(groupDomain, group, userDomain, user, "addUsersToGroup");
   }

   /**
    * Removes users from group.
    * 
    * @param groupDomain group domain name.
    * @param group group name.
    * @param userDomain user domain names.
    * @param user usernames.
    * @return If the command succeeded.
    */
   public static boolean removeUsersFromGroup(String groupDomain, String group,
         String[] userDomain, String[] user) {
      return sendGroupMembershipChange(groupDomain, group, userDomain, user, "removeUsersFromGroup");
   }

   private static boolean sendGroupMembershipChange(String groupDomain, String group,
         String[] userDomain, String[] user, String cmdName) {
      PropertyBag request = new PropertyBag();
      PropertyBag response = new PropertyBag();

      request.add("group", group);
      request.add("groupdomain", groupDomain);
      // Users and domains are sent as two parallel newline-separated lists; entry i of one pairs
      // with entry i of the other, so both arrays are expected to have the same length and order.
      request.add("users", joinWithNewlines("\n", user));
      request.add("userdomains", joinWithNewlines("\n", userDomain));
      // Only a zero status counts as success; failures are reported as false, not as exceptions.
      return WinAuthUtils.SendWinAuthMsg(cmdName, request, response) == 0;
   }

   private static String joinWithNewlines(String splitChar, String[] t) {
      // An empty array gives an empty string; a null array throws a NullPointerException.
      if (t.length == 0) {
         return "";
      }
      // The separator goes only between items, e.g. {"a","b","c"} gives "a\nb\nc".
      StringBuilder str = new StringBuilder(t[0]);
      for (int i = 1; i < t.length; i++) {
         str.append(splitChar).append(t[i]);
      }
      return str.toString();
   }
}
