package com.vmware.vdi.adamwrapper.ad;

import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.DirectoryQueryParams;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.common.winauth.ad.WinAuthADUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public final class DirectoryQueryManagerADImpl implements DirectoryQueryManager {

   static private final org.apache.log4j.Logger logger = org.apache.log4j.Logger
         .getLogger(DirectoryQueryManagerADImpl.class);
   static private List<DomainInfo> domainCache = null;

   protected DirectoryQueryManagerADImpl() {

   }

   static private String buildSearchFilter(DirectoryQueryParams queryParams) {
      String matchType = null;
      if (queryParams.isMatchUsers() && queryParams.isMatchGroups()) {
         matchType = "(|(&(objectCategory=user)(objectClass=user))(&(objectCategory=group)(objectClass=group)))";
      } else if (queryParams.isMatchUsers()) {
         matchType = "(objectCategory=user)(objectClass=user)";
      } else if (queryParams.isMatchGroups()) {
         matchType = "(objectCategory=group)(objectClass=group)";
      } else {
         return null;
      }

      final String descMatch = queryParams.getDescriptionMatch();
      final String nameMatch = queryParams.getNameMatch();
      final StringBuilder currentFilter = new StringBuilder();
      if (!Utility.isBlank(descMatch)) {
         currentFilter.append("(description=")
               .append((queryParams.isDescriptionMatchContains() ? "*" : ""))
               .append(Utility.escapeLdapFilter(descMatch))
               .append((queryParams.isDescriptionMatchPartial() ? "*" : ""))
               .append(")");
      }

      if (!Utility.isBlank(nameMatch)) {
         final StringBuffer nm = new StringBuffer()
               .append((queryParams.isNameMatchContains() ? "*" : ""))
               .append(Utility.escapeLdapFilter(nameMatch))
               .append((queryParams.isNameMatchPartial() ? "*" : ""));
         currentFilter.append("(|")
               .append("(cn=").append(nm).append(")")
               .append("(sAMAccountName=").append(nm).append(")")
               .append(")");
      }

      if (currentFilter.length() == 0) {
         currentFilter.append("(cn=*)");
      }

      final String filter = "(&" + matchType + currentFilter + ")";
      logger.debug("FILTER: " + filter);
      return filter;
   }

   static private String getFirstValue(Map<String, List<String>> entry, String attrName) {
      List<String> values = entry.get(attrName);
      return values == null ? null : values.get(0);
   }

   // Checks AD group type and decides whether to keep the group in the allowed principal
   // search list.
   static private boolean shouldKeepGroup(String groupTypeStr, String domainDnsName,
                                          String myDomainDnsName, String groupName) {
      final int ADS_GROUP_TYPE_BUILTIN_LOCAL_GROUP = 0x00000001;
      final int ADS_GROUP_TYPE_GLOBAL_GROUP = 0x00000002;
      final int ADS_GROUP_TYPE_DOMAIN_LOCAL_GROUP = 0x00000004;
      final int ADS_GROUP_TYPE_UNIVERSAL_GROUP = 0x00000008;
      final int ADS_GROUP_TYPE_SECURITY_ENABLED = 0x80000000;
      boolean result = true;

      int groupType = 0;
      try {
         groupType = Integer.parseInt(groupTypeStr);
      } catch (NumberFormatException e) {
         logger.error("Bad group type value " + groupTypeStr);
      }

      if (0 != groupType) {
         boolean isBuiltin = 0 != (groupType & ADS_GROUP_TYPE_BUILTIN_LOCAL_GROUP);
         boolean isSecurity = 0 != (groupType & ADS_GROUP_TYPE_SECURITY_ENABLED);
         boolean isDomainLocal = 0 != (groupType & ADS_GROUP_TYPE_DOMAIN_LOCAL_GROUP);
         boolean isGlobal = 0 != (groupType & ADS_GROUP_TYPE_GLOBAL_GROUP);
         boolean isUniversal = 0 != (groupType & ADS_GROUP_TYPE_UNIVERSAL_GROUP);
         boolean inBrokerDomain = domainDnsName.equalsIgnoreCase(myDomainDnsName);

         boolean isMixedMode = true;
         try {
            isMixedMode = AdminUtils.isMixedModeDomain();
         } catch (AdminException e) {
            logger.warn("Cannot determine primary domain mixed/native mode", e);
         }

         result = isSecurity && (
            (isDomainLocal && inBrokerDomain && !isMixedMode) ||
               isGlobal ||
               isUniversal
         );

         if (logger.isDebugEnabled()) {
            StringBuffer dbg = new StringBuffer("Group \"");
            dbg.append(domainDnsName).append('/').append(groupName).append(
               "\" type (").append(groupType).append(") ")
               .append(result ? "keep: " : "drop: ").append(isSecurity ? "security " : "distribution ")
               .append(isBuiltin ? "system " : "")
               .append(isDomainLocal ? "domainLocal " : "")
               .append(isGlobal ? "global " : "")
               .append(isUniversal ? "universal" : "");
            dbg.append(inBrokerDomain ? "inBrokerDomain " : "notInBrokerDomain ");
            dbg.append(isMixedMode ? "mixedMode" : "nativeMode");
            logger.debug(dbg.toString());
         }
      }

      return result;
   }

   static private boolean populatePrincipals(List<Map<String, List<String>>> queryResults,
                                             List<SecurityPrincipal> principals, int maximumPrincipalsToReturn, DomainInfo domainInfo)
                                             throws DirectoryQueryException {
      int retrievedPrincipals = 0;
      boolean maxReturned = false;
      String myDomainDnsName = WinAuthUtils.getPrimaryDomainDnsName();
      String expectedDomainDnsName = (domainInfo == null) ? null : domainInfo.getDnsName();

      for (Map<String, List<String>> queryResult : queryResults) {
         if (maximumPrincipalsToReturn > 0 && retrievedPrincipals >= maximumPrincipalsToReturn) {
            maxReturned = true;
            break;
         }
         boolean isGroup = false;

         List<String> objectClass = queryResult.get("objectClass");

         if (objectClass == null) {
            if (logger.isDebugEnabled()) {
               logger.debug("Null object class returned for dn = "
                     + queryResult.get("distinguishedName"));
            }
            continue;
         }

         if (objectClass.contains("user")) {
            isGroup = false;
         } else if (objectClass.contains("group")) {
            isGroup = true;
         } else if (!objectClass.contains("domain") &&
               !objectClass.contains("container") &&
               !objectClass.contains("organizationalUnit")) {
            // domain and container objects are kept as non-group principals
            String msg = "Unidentified object class " + objectClass.toString() +
                  " returned for cn = " + queryResult.get("cn");
            logger.debug(msg);
            continue;
         }

         boolean isComputed = false;
         boolean isEnabled = true;

         String sAMAccountName = getFirstValue(queryResult, "sAMAccountName");
         String cn = getFirstValue(queryResult, "cn");
         // check result
         if (cn == null) {
            if (logger.isTraceEnabled()) {
               logger.trace("No CN attribute for object \""
                     + getFirstValue(queryResult, "distinguishedName") + "\"");
            }

            // If cn is not possible to get try to take canonical name
            cn = getFirstValue(queryResult, "canonicalName");
            if (cn != null) {
               cn = cn.substring(cn.lastIndexOf("/") + 1);
            }
         }

         if (cn == null) {
            if (logger.isDebugEnabled()) {
               logger.debug("Cannot find CN/canonicalName attribute for the object " + queryResult);
            }
            continue;
         }

         // Generate the new canonical name and canonical UPN properly
         String distinguishedName = getFirstValue(queryResult, "distinguishedName");
         String folder = null;
         String canonicalUPN = null;
         String computedDomain = null;
         String canonicalName = null;

         if (distinguishedName != null) {
            String[] arr = Utility.splitByUnescapedComma(distinguishedName);

            if (arr.length > 1) {
               StringBuffer cn2 = new StringBuffer();

               int i = arr.length - 1;
               while (i >= 0 && arr[i].toLowerCase().startsWith("dc=")) {
                  i--;
               }
               // i is a first index pointing to the non-dc=... We must start
               // our processing for each domain component at the index i+1
               i++;
               boolean bFirst = true;
               for (int j = i; j < arr.length; j++) {
                  if (bFirst) {
                     bFirst = false;
                  } else {
                     cn2.append('.');
                  }
                  cn2.append(arr[j].substring(3)); // after "dc="
               }
               computedDomain = cn2.toString();

               if (expectedDomainDnsName != null && !expectedDomainDnsName.equalsIgnoreCase(computedDomain)) {
                  continue;
               }

               for (int j = i - 1; j > 0; j--) {
                  cn2.append('/');
                  cn2.append(arr[j].substring(3)); // after the attribute prefix
               }
               folder = cn2.toString();
               if (i == 0) { // cn is a domain itself
                  canonicalUPN = canonicalName = folder + "/";
               } else { // cn is not a domain, folder contains parent folder
                  canonicalName = cn2.append('/').append(cn.replace("/", "\\/")).toString();
                  canonicalUPN = new StringBuilder(computedDomain).append('\\').append(sAMAccountName).toString();
               }
            }
         }

         String closeCanonicalName = getFirstValue(queryResult, "canonicalName");

         if (closeCanonicalName != null && !closeCanonicalName.equals(canonicalName)) {
            logger.debug("Computed canonicalName \"" + canonicalName
                  + "\" is different from AD attribute \"" + closeCanonicalName
                  + "\" for DN = \"" + distinguishedName + "\"");

            int lastSlashIndex = closeCanonicalName.lastIndexOf('/');
            int firstSlashIndex = closeCanonicalName.indexOf('/');

            if (lastSlashIndex > 0) {
               folder = closeCanonicalName.substring(0, lastSlashIndex);
            }

            if (firstSlashIndex > 0) {
               computedDomain = closeCanonicalName.substring(0, firstSlashIndex);
            }

            if (computedDomain != null && sAMAccountName != null) {
               canonicalUPN = new StringBuilder(computedDomain).append('\\').append(sAMAccountName).toString();
            }
         }

         if (isGroup && !shouldKeepGroup(getFirstValue(queryResult, "groupType"),
                                         computedDomain, myDomainDnsName, cn)) {
            continue;
         }

         SecurityPrincipal principal = new SecurityPrincipal(
               cn,                                               // fullName
               getFirstValue(queryResult, "mail"),               // mail
               getFirstValue(queryResult, "description"),        // description
               folder,
               getFirstValue(queryResult, "objectSid"),          // objectSid
               getFirstValue(queryResult, "givenName"),          // firstName
               getFirstValue(queryResult, "sn"),                 // lastName
               isComputed,                                      // isComputed
               canonicalUPN,
               computedDomain,                 // domain
               isGroup,                        // isGroup
               sAMAccountName,                 // samAccountName
               distinguishedName,            // distinguishedName
               getFirstValue(queryResult, "telephoneNumber"), // telephoneNumber
               isEnabled                                         // isEnabled
         );

         String primaryGroupIdStr = getFirstValue(queryResult, "primaryGroupID");
         Integer primaryGroupId = null;
         if (!Utility.isBlank(primaryGroupIdStr)) {
            try {
               primaryGroupId = Integer.parseInt(primaryGroupIdStr);
            } catch (NumberFormatException e) {
               logger.warn("Unexpected value " + primaryGroupIdStr + " in the primaryGroupId for "
                           + distinguishedName);
            }
         }
         principal.setPrimaryGroupID(primaryGroupId);

         principals.add(principal);
         retrievedPrincipals++;
      }
      Collections.sort(principals, SecurityPrincipal.NAME_COMPARATOR);
      return maxReturned;
   }

   private static final String principalAttributes[] = {
      "cn", "mail", "description", "canonicalName", "objectSid",
      "givenName", "sn", "objectClass", "sAMAccountName", "distinguishedName",
      "telephoneNumber", "groupType", "primaryGroupID" };

   private static final String memberAttributes[] = {
      "cn", "objectSid", "objectClass"};

   private static final String containerAttributes[] = {
      "cn", "canonicalName", "distinguishedName", "objectClass"};

   static private boolean searchAD(String filter,
                      String baseDN,
                      WinAuthADUtils.SearchScope scope,
                      List<SecurityPrincipal> principals,
                      VDIContext connection,
                      int maximumPrincipalsToReturn,
                      String attributeNames[])
         throws DirectoryQueryException {
      return searchADInDomain(filter, baseDN, scope, principals, connection,
                              maximumPrincipalsToReturn, attributeNames, null);
   }

   static private boolean searchADInDomain(String filter,
                                           String baseDN,
                                           WinAuthADUtils.SearchScope scope,
                                           List<SecurityPrincipal> principals,
                                           VDIContext connection,
                                           int maximumPrincipalsToReturn,
                                           String attributeNames[],
                                           DomainInfo domainInfo)
         throws DirectoryQueryException {

      assert connection != null;

      if (logger.isDebugEnabled()) {
         try {
            logger.debug("AD query: filter = " + filter);
            logger.debug("AD query: baseDn = " + baseDN);
            logger.debug("AD query: user = " + connection.getUserContext().toString());
            logger.debug("AD query: userSIDs = " + connection.getUserContext().getUserSIDs().toString());
            logger.debug("AD query: maxPrincipalsToReturn = " + maximumPrincipalsToReturn);
         } catch (Exception e) {
            logger.debug("Error while printing AD query debug information", e);
            logger.warn("AD query: unable to log debug information: " + e.getMessage());
         }
      }

      // Request twice as many AD items as principals, plus one; 0 means no limit.
      int maximumADItemsToReturn = 0;
      if (maximumPrincipalsToReturn > 0) {
         maximumADItemsToReturn = maximumPrincipalsToReturn * 2 + 1;
      }

      List<Map<String, List<String>>> results;
      try {
         results = WinAuthADUtils.baseADQuery(
               filter,
               baseDN,
               attributeNames,
               maximumADItemsToReturn, scope,
               connection.getUserContextToken(), connection.getSecondaryContextTokens());
      } catch (WinAuthException ex) {
         final String errorMessage = "AD Query: error executing LDAP AD Query. " + ex.getMessage();
         logger.error(errorMessage);
         throw new DirectoryQueryException(errorMessage, ex);
      }

      if (results == null) {
         final String errorMessage = "Null result from baseADQuery()";
         logger.warn(errorMessage);
         throw new DirectoryQueryException(errorMessage);
      }

      logger.debug("AD Query: returned " + results.size() + " items");

      boolean maxReturned = populatePrincipals(results, principals, maximumPrincipalsToReturn, domainInfo);

      if (principals != null && logger.isDebugEnabled()) {
         logger.debug("AD Query: executeQuery processed result = " + principals.toString());
      }

      return maxReturned;
   }

   @Override
   public boolean QueryDirectory(DirectoryQueryParams queryParams,
                              List<SecurityPrincipal> principals,
                              VDIContext connection) throws DirectoryQueryException {

      assert queryParams != null;

      String filter = buildSearchFilter(queryParams);
      // Nothing to match
      if (filter == null) {
         return false;
      }

      String baseDn = null;
      DomainInfo domainInfo = null;
      String filterDomain = queryParams.getLocation();

      List<SecurityPrincipal> restrictToDomains = null;

      if (!Utility.isBlank(filterDomain) && filterDomain.contains(".")) {
         domainInfo = findDomainByDnsName(filterDomain);
         baseDn = getBaseDnOrGlobalCatalog(domainInfo);
      } else {
         baseDn = "GC:";
         restrictToDomains = principals;
         principals = new ArrayList<SecurityPrincipal>();
      }

      boolean maxReturned = searchADInDomain(
            filter,
            baseDn,
            WinAuthADUtils.SearchScope.SUBTREE,
            principals,
            connection,
            queryParams.getMaxPrincipalsToReturn(),
            principalAttributes,
            domainInfo);

      if (baseDn != null && baseDn.equals("GC:")) {
         List<DomainInfo> trustedDomains = getKnownDomains();
         List<String> authorizedDomainNames = new ArrayList<String>();
         for (DomainInfo domain : trustedDomains) {
            authorizedDomainNames.add(domain.getDnsName().toLowerCase());
         }

         if (restrictToDomains != null) {
            for (SecurityPrincipal sp : principals) {
               if (authorizedDomainNames.contains(sp.getDomain().toLowerCase())) {
                  restrictToDomains.add(sp);
               }
            }
         }
      }
      return maxReturned;
   }

   @Override
   public ADContainer getContainerTree(VDIContext conn, String domainName)
         throws DirectoryQueryException {

      ADContainer root = null;
      String baseDN = getBaseDnForDomain(domainName);

      if (baseDN.equalsIgnoreCase("GC:")) {
         throw new DirectoryQueryException(
               "Cannot get domain information for " + domainName);
      }

      String domainCN = baseDN.substring(baseDN.lastIndexOf("/") + 1);
      root = new ADContainer("", domainCN);

      List<SecurityPrincipal> containers = new ArrayList<SecurityPrincipal>();

      searchAD("(|(objectClass=Container)(objectClass=organizationalUnit))", baseDN,
               WinAuthADUtils.SearchScope.SUBTREE, containers, conn, 0,
               containerAttributes);

      for (SecurityPrincipal container : containers) {
         if (container.getDomain().equalsIgnoreCase(domainName)) {
            root.addADContainer(container.getDistinguishedName());
         }
      }

      return root;
   }

   private String escapeFilterSpecialChars(String str) {
      return str
            .replace("\\", "\\5c")
            .replace("*", "\\2a")
            .replace("(", "\\28")
            .replace(")", "\\29")
            .replace("\u0000", "\\00")
            .replace("/", "\\2f");
   }

   @Override
   public boolean validateContainer(VDIContext conn, String domainName, String container)
         throws DirectoryQueryException {

      String baseDN = getBaseDnForDomain(domainName);

      if (baseDN.equalsIgnoreCase("GC:")) {
         throw new DirectoryQueryException(
               "Cannot get domain information for " + domainName);
      }

      int dcIdx = baseDN.lastIndexOf("/") + 1;

      String filter = String.format("(&(distinguishedName=%s,%s)%s)",
                                    escapeFilterSpecialChars(container),
                                    baseDN.substring(dcIdx),
                                    "(|(objectClass=Container)(objectClass=organizationalUnit))");

      List<SecurityPrincipal> containers = new ArrayList<SecurityPrincipal>();

      searchAD(filter, baseDN,
               WinAuthADUtils.SearchScope.SUBTREE, containers, conn, 0,
               containerAttributes);

      return containers.size() == 1;
   }

   private static Map<String, String> withoutBlankValues(Map<String, String> in) {
      Map<String, String> out = new HashMap<String, String>();
      for (String key : in.keySet()) {
         String val = in.get(key);
         if (!Utility.isBlank(val)) {
            out.put(key, val);
         }
      }
      return Collections.unmodifiableMap(out);
   }

   private static synchronized void addTrustedDomains(
         List<DomainInfo> result, List<String> trustedDomains, boolean addressableFlag) {
      Map<String, String> dnsToNbName =
         Utility.inverseMap(withoutBlankValues(WinAuthUtils.getNetbiosToDnsDomainNameMap()));
      Map<String, String> nbNameToSid = WinAuthUtils.getNetbiosNameToDomainSidMap();

      for (String domainDnsName : trustedDomains) {
         String domainNbName = dnsToNbName.get(domainDnsName);
         String domainSid = nbNameToSid.get(domainNbName);

         if (domainSid == null || domainNbName == null) {
            if (logger.isTraceEnabled()) {
               logger.trace("Not a trusted domain: " + domainDnsName);
            }
            continue;
         }
         String baseDN = Utility.convertDomainDnsToBaseDn(domainDnsName);

         DomainInfo info = new DomainInfo(
               baseDN,
               domainDnsName,
               domainNbName,
               domainSid,
               addressableFlag);
         if (!result.contains(info)) {
            logger.debug("AdminUI: Adding " + domainDnsName + " to the domain location list.");
            result.add(info);
         }
      }
   }

   /**
    * @return a list of domains that this broker knows about
    */
   static synchronized public List<DomainInfo> getKnownDomains() {
      logger.debug("AdminUI: Getting domain list.");

      List<DomainInfo> result = new ArrayList<DomainInfo>();

      List<SecurityPrincipal> domains = new ArrayList<SecurityPrincipal>();
      VDIContext conn = null;
      try {
         conn = VDIContextFactory.defaultVDIContextUnchecked();
         searchAD("(objectCategory=domain)", "GC:",
                  WinAuthADUtils.SearchScope.SUBTREE, domains, conn, 0,
                  principalAttributes);
      } catch (DirectoryQueryException e) {
         logger.error("Failed to query Global Catalog for the list of domains: "
               + e.getMessage());
      } finally {
         VDIContext.release(conn);
         conn = null;
      }

      List<String> trustedDomains = new ArrayList<String>();
      for (SecurityPrincipal domain : domains) {
         if (domain.getDomain() == null) {
            logger.warn("Unknown domain " + domain.toString());
            continue;
         }
         trustedDomains.add(domain.getDomain());
      }

      // Now we have potential domain list

      addTrustedDomains(result, trustedDomains, true);

      Map<String, String> trustedNetbiosNames =
         withoutBlankValues(WinAuthUtils.getNetbiosToDnsDomainNameMap());

      addTrustedDomains(result, new ArrayList<String>(trustedNetbiosNames.values()), false);

      domainCache = Collections.unmodifiableList(result);

      logger.debug("AdminUI: list of known domains: " + domainCache.toString());
      return domainCache;
   }

   static private SortedSet<String> getSortedDnsNames() {
      SortedSet<String> result = new TreeSet<String>();
      List<DomainInfo> domains = getKnownDomains();
      for (DomainInfo domain : domains) {
         result.add(domain.getDnsName());
      }
      return result;
   }

   @Override
   public List<String> getLocationList(VDIContext conn) throws DirectoryQueryException {
      List<String> result = new ArrayList<String>();
      SortedSet<String> domains = getSortedDnsNames();
      result.addAll(domains);

      return result;
   }

   static private DomainInfo findDomainBySid(String objectSid) {
      if (!Utility.isBlank(objectSid)) {
         int idx = objectSid.length() - 1;
         while (idx >= 0 && objectSid.charAt(idx) != '-') {
            idx--;
         }
         if (idx > 0) {
            String subString = objectSid.substring(0, idx);

            List<DomainInfo> domains = getKnownDomains();
            for (DomainInfo entry : domains) {
               if (entry.getDomainSID().equalsIgnoreCase(subString)) {
                  return entry;
               }
            }
         }
      }
      return null;
   }

   static public String getDomainBaseDnBySid(String objectSid) {
      DomainInfo info = findDomainBySid(objectSid);
      if (info == null) {
         logger.debug("Cannot get domain base DN by SID " + objectSid);
         return "GC:";
      }

      return info.getFullBaseDn();
   }

   static public String getLDAPDomainBaseDnBySid(String objectSid) {
      DomainInfo info = findDomainBySid(objectSid);
      if (info == null) {
         logger.debug("Cannot get domain base DN by SID " + objectSid);
         return "GC:";
      }

      return "LDAP://" + info.getBaseDn();
   }

   static private DomainInfo findDomainByDnsName(String domainDnsName) {
      List<DomainInfo> domains = getKnownDomains();
      for (DomainInfo entry : domains) {
         if (entry.getDnsName().equalsIgnoreCase(domainDnsName)) {
            return entry;
         }
      }
      logger.warn("Cannot get domain information by DNS domain name " + domainDnsName);
      return null;
   }

   /**
    * The known domain with this NetBIOS or DNS name (case ignored), or null.
    */
   static public DomainInfo getDomainInfoByNetbiosOrDnsName(String domainName) {
      for (DomainInfo entry : getKnownDomains()) {
         if (entry.getDnsName().equalsIgnoreCase(domainName)
               || entry.getNetbiosName().equalsIgnoreCase(domainName)) {
            return entry;
         }
      }
      return null;
   }

   static private String getBaseDnForDomain(String domainDnsName) {
      DomainInfo dInfo = findDomainByDnsName(domainDnsName);
      return getBaseDnOrGlobalCatalog(dInfo);
   }

   static private String getBaseDnOrGlobalCatalog(DomainInfo dInfo) {
      return (dInfo == null) ? "GC:" : dInfo.getFullBaseDn();
   }

   @Override
   public SecurityPrincipal getPrincipalById(String objectSid, VDIContext conn)
         throws DirectoryQueryException {

      assert objectSid != null;
      String objectSidForFilter = Utility.convertSidToLdapFilterForm(objectSid);
      if (logger.isDebugEnabled()) {
         logger.debug("getPrincipalById: id = " + objectSid + ", LDAP String = "
                      + objectSidForFilter);
      }

      String filter = "(&(|(objectCategory=user)(objectCategory=group))"
                      + "(objectSid=" + objectSidForFilter
                      + "))";

      final String baseDn;
      if (objectSid.length() > 20) {
         // For non-well-known SIDs do the lookup in the domain of the SID
         baseDn = getDomainBaseDnBySid(objectSid);
      } else {
         // Well-known SIDs are looked up in the default domain
         baseDn = "LDAP:";
         logger.warn("AdminUI: Requested information about user/group with a well-known SID "
                     + objectSid + ", looking up in a default domain.");
      }

      final List<SecurityPrincipal> principalList = new ArrayList<SecurityPrincipal>();

      searchAD(filter, baseDn, WinAuthADUtils.SearchScope.SUBTREE,
               principalList, conn, 0, principalAttributes);

      if (principalList.isEmpty()) {
         return null;
      }

      if (principalList.size() > 1) {
         logger
               .error("Too many objects returned when searching by SID from baseADQuery.");
         return null;
      }

      return principalList.get(0);
   }

   @Override
   public List<String> getBelongsToList(String objectSid, boolean addSelf, VDIContext conn)
         throws DirectoryQueryException {
      SecurityPrincipal child = getPrincipalById(objectSid, conn);
      if (child == null) {
         logger.warn("Failed to retrieve child security principal with SID = "
               + objectSid);
         return null;
      }

      if (!child.isGroup()) {
         // use WinAuth first to at least resolve entitlements
         try {
            return Arrays.asList(AdminUtils.getEntitlementGroups(objectSid, addSelf));
         } catch (AdminException e) {
            logger
                  .warn("getEntitlementGroups failed. Nested groups might not work with SID = "
                        + objectSid);
            // Fall back to searching via LDAP
         }
      }
      final StringBuilder filter = new StringBuilder();
      if (child.getPrimaryGroupID() != null && child.getObjectSid() != null) {
         DomainInfo childDomain = findDomainBySid(child.getObjectSid());
         if (childDomain != null) {
            String primaryGroupSid = childDomain.getDomainSID() + "-" + child.getPrimaryGroupID();
            filter.append("(objectSid=")
                  .append(Utility.convertSidToLdapFilterForm(primaryGroupSid)).append(")");
         }
      }

      String dn = child.getDistinguishedName();
      filter.insert(
         0,
         "(&(|(objectCategory=user)(objectCategory=group))"
            + "(|(member="
            + Utility.escapeLdapFilter(dn) + ")");
      filter.append("))");

      final String baseDn = getLDAPDomainBaseDnBySid(objectSid);

      final List<SecurityPrincipal> secIDList = new ArrayList<SecurityPrincipal>();

      searchAD(filter.toString(), baseDn, WinAuthADUtils.SearchScope.SUBTREE,
               secIDList, conn, 0, principalAttributes);

      List<String> result = new ArrayList<String>();
      for (SecurityPrincipal ent : secIDList) {
         result.add(ent.getObjectSid());
      }

      if (addSelf) { result.add(child.getObjectSid()); }

      return result;
   }

   @Override
   public List<SecurityPrincipal> getMemberList(String objectSid, boolean addSelf, VDIContext conn)
         throws DirectoryQueryException {

      SecurityPrincipal parent = getPrincipalById(objectSid, conn);
      if (parent == null) {
         logger.warn("Failed to retrieve parent security principal with SID = "
               + objectSid);
         return null;
      }

      StringBuilder filter = new StringBuilder();
      if (!Utility.isBlank(parent.getObjectSid())) {
         String[] sidElems = parent.getObjectSid().split("-");
         if (sidElems.length > 3) {
            // The last SID element is the relative identifier
            String rid = sidElems[sidElems.length-1];
            filter.append("(primaryGroupID=").append(rid).append(")");
         }
      }

      String dn = parent.getDistinguishedName();
      filter.insert(
         0,
         "(&(|(objectCategory=user)(objectCategory=group))"
            + "(|(memberOf="
            + Utility.escapeLdapFilter(dn) + ")");
      filter.append("))");

      final String baseDn = getLDAPDomainBaseDnBySid(objectSid);

      List<SecurityPrincipal> memberList = new ArrayList<SecurityPrincipal>();

      searchAD(filter.toString(), baseDn, WinAuthADUtils.SearchScope.SUBTREE,
               memberList, conn, 0, memberAttributes);

      if (addSelf) { memberList.add(parent); }

      return memberList;
   }
}
