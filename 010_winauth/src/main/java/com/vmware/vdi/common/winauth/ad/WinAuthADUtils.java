/*
 * Runs Active Directory LDAP queries and group-membership changes by packing arguments into a
 * PropertyBag and sending them over WinAuthUtils.SendWinAuthMsg under a command name. baseADQuery
 * throws on a nonzero status and turns each nested reply bag into a map from attribute name to its
 * values. The four group methods all funnel into updateGroupMembership, which reports success as a
 * boolean instead of throwing. No state is kept between calls apart from the shared logger.
 */
package com.vmware.vdi.common.winauth.ad;

import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.PropertyItem;

import org.apache.log4j.Logger;

public final class WinAuthADUtils {

   /**
    * getVal supplies the text sent as the "searchScope" request argument, so a null scope passed
    * to baseADQuery fails with a NullPointerException once that argument is built.
    */
   public enum SearchScope {
      BASE("base"),
      ONE_LEVEL("one level"), /* directly below base dn, doesn't return further deeper does not return the base dn */
      SUBTREE("subtree"); /* base dn and all the whole subtree */

      private String val = null;
      private SearchScope(String v) { this.val = v; }
      public String getVal() { return this.val; }
   }

   protected final static Logger log = Logger.getLogger(WinAuthADUtils.class);

   private WinAuthADUtils() {
   }

   /**
    * Query AD for arbitrary user objects
    * @param ldapFilter - LDAP filter
    * @param baseDn - basedn might be null
    * @param attrs - attributes to fetch might be empty
    * @param maxItemsToReturn - max returned items
    * @param searchScope - search scope
    * @param authUser - authorized user identity
    * @param authUserTokens - authorized user identity tokens
    * @param allowADFailures - allow the AD query to fail
    * @return - list of maps representing mapped users from AD
    * @throws WinAuthException
    */
   public static List<Map<String,List<String>>> baseADQuery(
      final String ldapFilter,
      final String baseDn,
      final String[] attrs,
      int maxItemsToReturn,
      final SearchScope searchScope,
      final String authUser,
      final List<String> authUserTokens,
      final boolean allowADFailures) throws WinAuthException {

      // A null filter is rejected before anything is sent, while a null baseDn is allowed and
      // simply leaves the "baseDn" key out of the request.
      if (ldapFilter == null) {
         throw new IllegalArgumentException("Search filter is null");
      }

      final PropertyBag args = new PropertyBag();
      WinAuthUtils.copyAuthTokens(authUser, authUserTokens, args);
      args.setBool("allowAdFailures", allowADFailures);
      final PropertyBag result = new PropertyBag();

      args.add("ldapFilter", ldapFilter);
      if (baseDn != null) {
         args.add("baseDn", baseDn);
      }
      args.addInt("maxItemsToReturn", maxItemsToReturn);
      args.add("searchScope", searchScope.getVal());

      // Attribute names get numbered keys: {"cn","mail"} becomes attribute0=cn and
      // attribute1=mail. A null or empty array still sends an empty "attributes" bag.
      PropertyBag pbAtts = new PropertyBag();
      int i = 0;
      if (attrs != null && attrs.length != 0) {
         for (String attr : attrs) {
            pbAtts.add("attribute" + i++, attr);
         }
      }
      args.addBag("attributes", pbAtts);

      // Any nonzero status becomes a WinAuthCodifiedException built from whatever the reply bag
      // holds.
      if (WinAuthUtils.SendWinAuthMsg("baseADQuery",
         args, result) != 0) {
         throw WinAuthCodifiedException.fromResponse(result, "Failed to list users");
      }

      final List<Map<String, List<String>>> res = new ArrayList<Map<String, List<String>>>();
      // Each top-level reply element is one directory entry; an element without a nested bag is
      // logged and skipped, so the list can be shorter than the reply.
      for (PropertyItem item : result.getElements())
      {
         final PropertyBag entryBag = item.getBag();

         if (entryBag == null)
         {
            log.warn("Got an empty bag for " + item.getName());
            continue;
         }

         final Map<String, List<String>> asMap = new HashMap<String, List<String>>();

         // Repeated names gather into one list in reply order: two "member" items with values a
         // and b give member -> [a, b].
         for (PropertyItem e : entryBag.getElements())
         {
            List<String> vals = asMap.get(e.getName());
            if (vals == null)
            {
               vals = new ArrayList<String>();
               asMap.put(e.getName(), vals);
            }
            vals.add(e.getText());
         }
         res.add(asMap);
      }

      return res;
   }

   /**
    * Same query with allowADFailures set to false.
    */
   public static List<Map<String,List<String>>> baseADQuery(
      final String ldapFilter,
      final String baseDn,
      final String[] attrs,
      int maxItemsToReturn,
      final SearchScope searchScope,
      final String authUser,
      final List<String> authUserTokens) throws WinAuthException {

      return baseADQuery(ldapFilter,
         baseDn,
         attrs,
         maxItemsToReturn,
         searchScope,
         authUser,
         authUserTokens,
         false);
   }

   /**
    * Wraps the single user and domain in one-element arrays so the batch path is reused.
    */
   public static boolean addUserToGroup(final String groupDomain,
      final String group,
      final String userDomain,
      final String user) {

      return addUsersToGroup(groupDomain, group, new String[] {userDomain}, new String[] {user});
   }

   public static boolean removeUserFromGroup(final String groupDomain,
      final String group,
      final String userDomain,
      final String user) {

      return removeUsersFromGroup(groupDomain, group, new String[] {userDomain}, new String[] {user});
   }

   public static boolean addUsersToGroup(final String groupDomain,
      final String group,
      final String[] usersDomains,
      final String[] users) {

      return updateGroupMembership(groupDomain, group, usersDomains, users, "addUsersToGroup");
   }

   public static boolean removeUsersFromGroup(final String groupDomain,
      final String group,
      final String[] usersDomains,
      final String[] users) {

      return updateGroupMembership(groupDomain, group, usersDomains, users, "removeUsersFromGroup");
   }

   /**
    * Users and their domains travel as two separate newline-joined strings; the arrays are not
    * checked for equal length here. Any nonzero status returns false without an exception, and the
    * reply bag is discarded.
    */
   private static boolean updateGroupMembership(final String groupDomain,
      final String group,
      final String[] usersDomains,
      final String[] users,
      final String authCmd) {

      final PropertyBag input = new PropertyBag();
      final PropertyBag output = new PropertyBag();
      input.add("group", group);
      input.add("groupdomain", groupDomain);
      input.add("users", joinWithSeparator("\n", users));
      input.add("userdomains", joinWithSeparator("\n", usersDomains));

      final int res = WinAuthUtils.SendWinAuthMsg(authCmd, input, output);
      return res == 0;
   }

   /**
    * Joins with the separator between items only: ("\n", {"a","b","c"}) gives "a\nb\nc", a single
    * item comes back unchanged, and an empty array gives "". A null array throws at the length
    * check.
    */
   private static String joinWithSeparator(final String sep, final String[] collection) {
      if (collection.length == 0) {
         return "";
      }
      final StringBuilder sb = new StringBuilder(collection[0]);
      for (int i = 1; i < collection.length; ++i) {
         sb.append(sep).append(collection[i]);
      }
      return sb.toString();
   }
}
