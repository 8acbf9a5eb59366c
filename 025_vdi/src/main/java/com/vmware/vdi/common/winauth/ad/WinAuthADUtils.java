/*
 * Builds request property bags for directory operations, passes them to WinAuthUtils message
 * calls, and turns the replies into Java values or success flags. baseADQuery packs the filter, an
 * optional base DN, the item limit, the scope and numbered attribute names together with the
 * caller's auth tokens. It then converts each returned bag into a map from attribute name to
 * values. The four group methods all go through one private helper, which reports only whether the
 * call returned code zero.
 */
package com.vmware.vdi.common.winauth.ad;

import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.PropertyItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WinAuthADUtils {
   /**
    * Scope of a query; getVal supplies the text sent under "searchScope", so a null scope throws
    * NullPointerException before any message is sent.
    */
   public enum SearchScope {
      BASE("base"),
      ONE_LEVEL("one level"),
      SUBTREE("subtree");

      private String val;

      SearchScope(String val) {
         this.val = val;
      }

      public String getVal() {
         return val;
      }
   }

   private WinAuthADUtils() {
   }

   protected static final Logger log = Logger.getLogger(WinAuthADUtils.class);

   /**
    * A null filter is rejected up front, and a null base DN just leaves "baseDn" out. failQuery
    * travels as the "allowAdFailures" flag. Any nonzero code becomes a WinAuthCodifiedException
    * built from the reply bag. Otherwise the result holds one map per returned bag, and is empty
    * when none came back.
    */
   public static List<Map<String, List<String>>> baseADQuery(String searchFilter,
            String rootDomainNamingContext, String[] attributes, int numItems, SearchScope searchScope,
            String credential, List<String> ticket, boolean failQuery) throws WinAuthException {
      if (searchFilter == null) {
         throw new IllegalArgumentException("Search filter is null");
      }

      PropertyBag authInfo = new PropertyBag();
      WinAuthUtils.copyAuthTokens(credential, ticket, authInfo);
      authInfo.setBool("allowAdFailures", failQuery);
      PropertyBag resultBag = new PropertyBag();
      authInfo.add("ldapFilter", searchFilter);
      if (rootDomainNamingContext != null) {
         authInfo.add("baseDn", rootDomainNamingContext);
      }
      authInfo.addInt("maxItemsToReturn", numItems);
      authInfo.add("searchScope", searchScope.getVal());

      PropertyBag attrBag = new PropertyBag();
      int numAttributes = 0;
      if ((attributes != null) && (attributes.length != 0)) {
         // Names are stored under generated keys in array order, so {"cn", "mail"} becomes
         // attribute0=cn and attribute1=mail; a null or empty array still sends an empty
         // "attributes" bag.
         for (String attr : attributes) {
            attrBag.add("attribute" + numAttributes++, attr);
         }
      }
      authInfo.addBag("attributes", attrBag);

      int winErrorCode = WinAuthUtils.SendLocalWinAuthMsg(
               "baseADQuery", authInfo, resultBag);
      if (winErrorCode != 0) {
         throw WinAuthCodifiedException.fromResponse(resultBag, "Failed to list users");
      }

      List<Map<String, List<String>>> users = new ArrayList<>();

      // each returned bag holds the attribute values of one directory entry
      for (PropertyBag userBag : (List<PropertyBag>) (List) resultBag.getBags()) {
         Map<String, List<String>> attribValues = new HashMap<>();
         for (PropertyItem userItem : (List<PropertyItem>) (List) userBag.getElements()) {
            // Items that share a name collect into one list in the order received, so two "member"
            // items give member -> [first, second].
            List<String> values = attribValues.get(userItem.getName());
            if (values == null) {
               values = new ArrayList<>();
               attribValues.put(userItem.getName(), values);
            }
            values.add(userItem.getText());
         }
         users.add(attribValues);
      }

      return users;
   }

   public static List<Map<String, List<String>>> baseADQuery(String searchFilter,
            String rootDomainNamingContext, String[] attributes, int numItems, SearchScope searchScope,
            String credential, List<String> ticket) throws WinAuthException {
      // Same query with failQuery fixed to false.
      return baseADQuery(searchFilter, rootDomainNamingContext, attributes, numItems, searchScope,
               credential, ticket, false);
   } /* baseADQuery() */


   public static boolean addUserToGroup(String groupNetBios, String groupName,
            String userNetBios, String userName) {
      return addUsersToGroup(groupNetBios, groupName, new String[] {userNetBios}, new String[] {userName});
   }

   public static boolean removeUserFromGroup(String groupNetBios, String groupName,
            String userNetBios, String userName) {
      return removeUsersFromGroup(groupNetBios, groupName, new String[] {userNetBios}, new String[] {userName});
   }

   public static boolean addUsersToGroup(String groupNetBios, String groupName,
            String[] userNetBios, String[] userNames) {
      return modifyGroupMembers(groupNetBios, groupName, userNetBios, userNames,
               "addUsersToGroup");
   }

   public static boolean removeUsersFromGroup(String groupNetBios, String groupName,
            String[] userNetBios, String[] userNames) {
      return modifyGroupMembers(groupNetBios, groupName, userNetBios, userNames,
               "removeUsersFromGroup");
   }

   /**
    * Both arrays are joined in their given order, so the name and domain at index i sit at the
    * same position in the two newline lists. A nonzero code yields false rather than an exception,
    * and unlike baseADQuery no auth tokens are sent.
    */
   private static boolean modifyGroupMembers(String groupNetBios, String groupName,
            String[] userNetBios, String[] userNames, String msgName) {
      PropertyBag params = new PropertyBag();
      PropertyBag results = new PropertyBag();
      params.add("group", groupName);
      params.add("groupdomain", groupNetBios);
      params.add("users", joinWithSeparator("\n", userNames));
      params.add("userdomains", joinWithSeparator("\n", userNetBios));
      int winErrorCode = WinAuthUtils.SendWinAuthMsg(msgName, params , results);
      return winErrorCode == 0;
   }

   /**
    * Returns "" for an empty array; otherwise the separator goes only between elements, so
    * {"a","b","c"} gives "a\nb\nc".
    */
   private static String joinWithSeparator(String separator, String[] parts) {
      if (parts.length == 0) {
         return "";
      }
      StringBuilder str = new StringBuilder(parts[0]);
      for (int i = 1; i < parts.length; ++i) {
         str.append(separator);
         str.append(parts[i]);
      }
      return str.toString();
   }

}
