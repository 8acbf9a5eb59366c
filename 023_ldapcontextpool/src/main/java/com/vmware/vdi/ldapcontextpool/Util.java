package com.vmware.vdi.ldapcontextpool;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.commonutils.RenderList;
import com.vmware.vdi.logger.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import org.apache.commons.lang.StringUtils;

/**
 * This class provides a number of utility methods.  Three broad areas that are covered:
 * 1.) DN Helper Methods
 * 2.) LDAP Data -> Java Data Methods
 * 3.) Helper methods for LDAP data
 *
 */
public class Util {
   static Logger log = Logger.getLogger(Util.class);

   /**
    * Closes ctx and reports whether the close succeeded. A null ctx counts as success, and false
    * is returned only when close() throws. Errors are logged, never rethrown, so this can be used
    * in finally blocks.
    */
   public static boolean closeContext(DirContext ctx, boolean logWarn) {
      if (ctx != null) {// ordering is important... can only close something thats not null.
         try {
            ctx.close();
         } catch (NamingException e) {
            Throwable t = new Throwable();
            // Index 0 is this method, where the Throwable is created, so index 1 is whoever called
            // closeContext. The warning names that caller.
            StackTraceElement caller = t.getStackTrace()[1];
            if (logWarn)
               log.warn("Problem whilst closing LDAP context. Caller was " + caller.getClassName() + "."
                     + caller.getMethodName());
            if (log.isDebugEnabled())
               log.debug("Unable to close LDAP context: ", e);
            return false;
         }
      }
      return true;
   }

   /**
    * Determines the name of the current server from its RDN.
    *
    * @return server name or null if a problem
    */
   public static String determineServerName() {
      String serverRdn = determineServerRdn();
      if (serverRdn == null)
         return null;

      return nameFromDn(serverRdn);
   }

   /**
    * <P>Looks up the value of the "pae-AgentConnectToFQHN" attribute on the server-specific RDN.</P>
    *
    * @return The value of the attribute or null in case of errors (e.g
    * offline LDAP)
    */
   public static String getAgentConnectToFQHN() {
      LdapContext ldapContext = null;
      try {
         // determineServerRdn opens and closes its own context, so a second context is taken below
         // for the read.
         String serverRdn = determineServerRdn();
         if (StringUtils.isEmpty(serverRdn))
            return null;

         ldapContext = LdapContextManager.getInstance().getLdapContext();
         Attributes attrs = ldapContext.getAttributes(serverRdn, new String[] { "pae-AgentConnectToFQHN" });

         // Passing expected as false means a missing attribute is not logged, and the method
         // simply returns null.
         return processStringAttr(attrs, null, "pae-AgentConnectToFQHN", false);
      } catch (NameNotFoundException e) {
         log.error("Could not determine this server's AgentConnectToFQHN: entry not found");
         return null;
      } catch (NamingException e) {
         log.error("Could not determine this server's AgentConnectToFQHN: " + e.getMessage());
         log.debug("Could not determine this server's AgentConnectToFQHN.", e);
         return null;
      } finally {
         closeContext(ldapContext, true);
      }
   }

   /**
    * Returns the server entry's name relative to the pool context, such as
    * "CN=name,OU=Server,OU=Properties", or null if it cannot be found. The NetBIOS name is tried
    * first, then the local computer name. The context is closed before returning, so callers need
    * their own context to read the entry.
    */
   public static String determineServerRdn() {
      String name = WinAuthUtils.getNetBIOSComputerName();

      LdapContext ldapContext = null;
      try {
         ldapContext = LdapContextManager.getInstance().getLdapContext();

         // This check comes after the context is taken, but the finally block still closes that
         // context on this early return.
         if (!StringUtils.isNotBlank(name)) {
            log.error("Missing name for this server");
            return null;
         }

         String rdn = "CN=" + name + ",OU=Server,OU=Properties";
         try {
            ldapContext.getAttributes(rdn, new String[0]);
         } catch (NameNotFoundException e) {
            log.debug("Unable to get RDN for server: " + rdn, e);
            // fall back to the local computer name
            name = WinAuthUtils.getLocalComputerName();
            if (StringUtils.isNotBlank(name)) {
               rdn = "CN=" + name + ",OU=Server,OU=Properties";
               // If the fallback name is also missing, NameNotFoundException escapes to the outer
               // handler, which logs it and returns null.
               ldapContext.getAttributes(rdn, new String[0]);// throws NameNotFoundException
                                                             // if not exists
            } else
               return null;
         }
         return rdn;
      } catch (NameNotFoundException e) {
         log.error("Could not determine this server's RDN: entry not found");
         return null;
      } catch (NamingException e) {
         log.error("Could not determine this server's RDN: " + e.getMessage());
         if (log.isDebugEnabled())
            log.debug("Could not determine this server's RDN.", e);
         return null;
      } finally {
         closeContext(ldapContext, true);
      }
   }

   public static boolean compareDn(String dn1, String dn2) {
      if (dn1 == null && dn2 == null) {
         return true;
      }
      // Exact text equality after lower-casing is checked first, without parsing. Two identical
      // strings therefore match even if they are not valid DNs. Otherwise the names are parsed, so
      // differences in spacing or escaping can still compare equal. A parse failure gives false,
      // and a null paired with a non-null also gives false.
      if ((dn1 != null) && (dn2 != null)) {
         dn1 = dn1.toLowerCase();
         dn2 = dn2.toLowerCase();

         if (dn1.equals(dn2)) {
            return true;
         }

         try {
            Name n1 = new LdapName(dn1);
            Name n2 = new LdapName(dn2);
            return n1.compareTo(n2) == 0;
         } catch (NamingException ignored) {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Strips as many leading RDNs from dn as baseDn has.
    * Returns an empty string if either name is invalid.
    */
   public static String dnToRdn(String dn, String baseDn) {
      String result = "";

      try {
         LdapName n1 = new LdapName(dn);
         LdapName n2 = new LdapName(baseDn);

         // LdapName numbers RDNs from the rightmost one, so this keeps the leftmost components.
         // For example, "CN=a,OU=b,DC=x" with base "DC=x" (size 1) gives "CN=a,OU=b". Only the
         // count of RDNs matters; the method does not check that dn actually ends with baseDn. A
         // baseDn longer than dn, or a null or invalid name, throws and leaves "".
         result = n1.getSuffix(n2.size()).toString();
      } catch (Exception ignored) {}

      return result;
   }

   public static boolean isUnderDn(String itemDn, String baseDn) {
      try {
         LdapName item = new LdapName(itemDn);
         LdapName base = new LdapName(baseDn);

         // Only strict descendants count: a DN equal to baseDn returns false. startsWith compares
         // the rightmost RDNs, so "CN=a,OU=b" is under "OU=b".
         return (item.size() > base.size() && item.startsWith(base));
      } catch (NullPointerException | InvalidNameException ignored) {
         log.warn("One of the following is an invalid DN: { " + itemDn + " , " + baseDn + " }");
         return false;
      }
   }

   public static String normaliseDN(String dn) {
      String newDn = dn;

      if (dn != null) {
         List<Rdn> rdns = rdnsFromDn(dn);
         if (rdns != null && rdns.size() > 0) {
            StringBuilder sb = new StringBuilder(dn.length());

            // The loop walks backwards because index 0 is the rightmost RDN, and this rebuilds the
            // DN in string order. For example, "CN=Foo Bar, OU=X" becomes "cn=foo bar,ou=x". An
            // invalid or empty DN is returned unchanged.
            for (int i = rdns.size() - 1; i >= 0; i--) {
               if (sb.length() > 0) {
                  sb.append(',');
               }
               Rdn rdn = rdns.get(i);
               String type = rdn.getType().toLowerCase();
               // Rdn.getValue() returns the unescaped value, so escape it again
               String value = Rdn.escapeValue(rdn.getValue()).toLowerCase();
               sb.append(type).append('=').append(value);
            }
            newDn = sb.toString();

            // if the news and olds are exactly the same, bin off the new one to save memory
            newDn = dn.equals(newDn) ? dn : newDn;
         }
      }

      return newDn;
   }

   public static String fixUpDnsName(String dnsName) {
      if (dnsName == null) {
         return null;
      }

      String returnString = dnsName;

      // Given that some DNS tools delete the trailing period from
      // the name, and we (components) store it, there's often a
      // mismatch between the machine name returned from the
      // InetAddress class and the one we have stored in the
      // recordset.
      // Hence we need to strip off the trailing period.
      // There really isn't much else we can do about this.
      if (dnsName.endsWith(".")) {
         // Only one trailing period is removed. For example, "host.example.com." becomes
         // "host.example.com".
         returnString = dnsName.substring(0, dnsName.length() - 1);
      }

      return returnString;
   }

   public static String processStringAttr(SearchResult entry, String attrName) {
      return processStringAttr(entry, attrName, true);
   }

   public static String processStringAttr(SearchResult entry, String attrName, boolean expected) {
      Attributes attributes = entry.getAttributes();
      return processStringAttr(attributes, entry.getName(), attrName, expected);
   }

   /**
    * Returns null when the attribute is missing or its value cannot be read. expected controls
    * only the debug logging, not the result.
    */
   public static String processStringAttr(Attributes attributes, String entryName, String attrName, boolean expected) {
      Attribute attr = attributes.get(attrName);

      if (attr == null) {
         if (log.isDebugEnabled() && expected) {

            if (entryName != null) {
               log.debug("Attribute " + attrName + " missing for entry: " + entryName);
            } else {
               log.debug("Attribute " + attrName + " missing");
            }
         }
         return null;
      }

      // A multi-valued attribute is not an error here. Only its first value is returned, and the
      // size is logged at debug level when expected.
      if (attr.size() != 1 && log.isDebugEnabled() && expected) {

         if (entryName != null) {
            log.debug("Attribute " + attrName + " is size " + attr.size() + " for entry " + entryName
                  + ", expected single value.");
         } else {
            log.debug("Attribute " + attrName + " is size " + attr.size() + ", expected single value.");
         }
      }

      try {
         return (String) attr.get();
      } catch (NamingException e) {
         if (entryName != null) {
            log.warn("Error retrieving value for attribute " + attrName + " for entry: " + entryName + ". Error: "
                  + e.toString());
         } else {
            log.warn("Error retrieving value for attribute " + attrName + ". Error: " + e.toString());
         }
         return null;
      }
   }

   public static List<String> processStringAttrAsList(Attributes attributes, String entryName, String attrName,
         boolean expected) {
      return RenderList.stringToList(Util.processStringAttr(attributes, entryName, attrName, expected));
   }

   public static List<String> processMultiStringAttrNonNull(Attributes attributes, String entryName, String attrName,
         boolean expected) {
      List<String> value = processMultiStringAttr(attributes, entryName, attrName, expected);
      if (null == value) {
         // A missing or unreadable attribute becomes a new empty list, so callers can iterate or
         // add to it without null checks.
         return new ArrayList<>();
      }
      return value;
   }

   public static List<String> processMultiStringAttr(Attributes attributes, String entryName, String attrName,
         boolean expected) {
      Attribute attr = attributes.get(attrName);

      if (attr == null) {
         if (log.isDebugEnabled() && expected) {

            if (entryName != null) {
               log.debug("Attribute " + attrName + " missing for entry: " + entryName);
            } else {
               log.debug("Attribute " + attrName + " missing");
            }
         }
         return null;
      }

      // An attribute present with no values gives an empty list, while a missing attribute gives
      // null.
      List<String> resultStrings = new ArrayList<>(attr.size());

      try {
         for (int x = 0; x < attr.size(); x++) {
            resultStrings.add(attr.get(x).toString());
         }
      } catch (Exception e) {
         if (entryName != null) {
            log.warn("Error retrieving values on attribute " + attrName + " for entry: " + entryName + ". Error: "
                  + e.toString());
         } else {
            log.warn("Error retrieving values on attribute " + attrName + ". Error: " + e.toString());
         }
         return null;
      }

      return resultStrings;

   }

   public static Map<String, String> processNameValuePairAttr(Attributes attributes, String entryName, String attrName,
         boolean expected) {
      Map<String, String> nvps = processNameValuePairAttr(attributes, entryName, attrName, expected, false, true);

      // Uses unescaping and no lower-casing. An empty result is turned into null, so callers
      // cannot tell a missing attribute from one with no valid pairs.
      return nvps.size() > 0 ? nvps : null;
   }

   public static Map<String, String> processNameValuePairAttr(Attributes attributes, String entryName, String attrName,
         boolean expected, boolean lowercaseKeys, boolean escapedEntry) {
      List<String> nvPairs = processMultiStringAttr(attributes, entryName, attrName, expected);
      return nameValuePairAttrFromStringList(nvPairs, lowercaseKeys, escapedEntry);
   }

   public static Map<String, String> nameValuePairAttrFromStringList(List<String> nvPairs, boolean lowercaseKeys,
         boolean escapedEntry) {
      Map<String, String> retval = new HashMap<>();

      if (null != nvPairs) {
         for (String nvp : nvPairs) {
            int index = nvp.indexOf('=');

            // Only the first '=' separates the key from the value. An escaped '=' appears as "\e",
            // so it cannot split the pair. Entries with no '=' or with an empty key (index 0) are
            // skipped. If a key repeats, the later entry wins.
            if (index > 0) {
               String key = nvp.substring(0, index);
               String value = nvp.substring(index + 1);

               // Trimming happens only for escaped entries, so unescaped keys and values keep
               // their surrounding spaces.
               if (escapedEntry) {
                  key = unescapeSpecial(key).trim();
                  value = unescapeSpecial(value).trim();
               }

               retval.put(key, value);
               // The original key is kept, and a lower-case copy is added beside it. For example,
               // "Foo=bar" yields both "Foo" and "foo" mapped to "bar".
               if (lowercaseKeys && !key.equals(key.toLowerCase())) {
                  retval.put(key.toLowerCase(), value);
               }
            }
         }
      }

      return retval;

   }

   public static List<String> nameValuePairAttrAsStringList(Map<String, String> attr) {
      return nameValuePairAttrAsStringList(attr, false);
   }

   public static List<String> nameValuePairAttrAsStringList(Map<String, String> attr, boolean escapeStrings) {
      List<String> retVal = new ArrayList<>();
      if (attr != null) {
         for (Map.Entry<String, String> entry : attr.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            // Entries with a null value are skipped, so they are not round-tripped. Output order
            // follows map iteration order.
            if (value == null)
               continue;

            StringBuilder sb = new StringBuilder();
            sb.append(escapeStrings ? escapeSpecial(key) : key);
            sb.append('=');
            sb.append(escapeStrings ? escapeSpecial(value) : value);

            retVal.add(sb.toString());
         }
      }
      return retVal;
   }

   /**
    * This method converts string value of a boolean attribute to a Boolean object. 0 is converted to Boolean.FALSE any
    * other integer is converted to Boolean.TRUE.
    *
    * @param entry SearchResult entry to parse
    * @param attrName attribute name to read from the entry
    * @return null if attribute is not present. A valid Boolean object otherwise.
    */
   public static Boolean processBooleanAttr(SearchResult entry, String attrName) {
      return processBooleanAttr(entry.getAttributes(), entry.getName(), attrName);
   }

   /**
    * This method converts string value of a boolean attribute to a Boolean object. 0 is converted to Boolean.FALSE any
    * other integer is converted to Boolean.TRUE.
    *
    * @param attributes Attributes to parse
    * @param entryName entry name for logging purposes
    * @param attrName attribute name to read from the entry
    * @return null if attribute is not present. A valid Boolean object otherwise.
    */
   public static Boolean processBooleanAttr(Attributes attributes, String entryName, String attrName) {
      return processBooleanAttr(attributes, entryName, attrName, true);
   }

   /**
    * This method converts string value of a boolean attribute to a Boolean object. 0 is converted to Boolean.FALSE any
    * other integer is converted to Boolean.TRUE.
    *
    * @param attributes SearchResult entry to parse
    * @param entryName entry name for logging purposes
    * @param attrName attribute name to read from the entry
    * @param expected indicates whether missing value should be logged
    * @return null if attribute is not present. A valid Boolean object otherwise.
    */
   public static Boolean processBooleanAttr(Attributes attributes, String entryName, String attrName, boolean expected) {
      Boolean retval;
      String value = processStringAttr(attributes, entryName, attrName, expected);
      if (value != null) {
         // Only the exact string "0" means false. Any other value, including "false" or an empty
         // string, is true. This differs from getBoolNVP.
         if ("0".equals(value)) {
            retval = Boolean.FALSE;
         } else {
            retval = Boolean.TRUE;
         }
      } else {
         retval = null;
      }

      return retval;
   }

   /**
    * This is the most common use case of parsing a boolean attribute.
    *
    * @param attributes where to read the attribute
    * @param entryName for logging purposes
    * @param attrName name of the attribute to read
    * @param defaultValue default value, if the attribute is missing
    * @return value of the attribute, or the default value if the attribute is missing
    */
   public static boolean parseBooleanAttr(Attributes attributes, String entryName, String attrName,
         boolean defaultValue) {
      return parseBooleanAttr(attributes, entryName, attrName, defaultValue, true);
   }

   /**
    * This is the most common use case of parsing a boolean attribute.
    *
    * @param attributes where to read the attribute
    * @param entryName for logging purposes
    * @param attrName name of the attribute to read
    * @param defaultValue default value, if the attribute is missing
    * @param expected indicates whether missing value should be logged
    * @return value of the attribute, or the default value if the attribute is missing
    */
   public static boolean parseBooleanAttr(Attributes attributes, String entryName, String attrName,
         boolean defaultValue, boolean expected) {
      Boolean b = Util.processBooleanAttr(attributes, entryName, attrName, expected);
      if (b == null) {
         return defaultValue;
      }
      return b.booleanValue();
   }

   public static Map<String, String> processNameValuePairsAttr(Attributes attributes, String entryName,
         String attrName, boolean expected) {
      // Unlike the four-argument processNameValuePairAttr, this neither unescapes nor trims. It
      // also returns an empty map rather than null.
      return processNameValuePairAttr(attributes, entryName, attrName, expected, false, false);
   }

   public static Map<String, Set<String>> processNameValuePairsWithDuplicatesAttr(Attributes attributes,
         String entryName, String attrName, boolean expected) {
      List<String> nvPairs = processMultiStringAttr(attributes, entryName, attrName, expected);
      Map<String, Set<String>> retval = new HashMap<>();
      if (null != nvPairs) {
         for (String nvp : nvPairs) {
            int index = nvp.indexOf('=');

            // Keys are case-sensitive and values are not unescaped. Repeated identical values for
            // a key collapse into one set entry.
            if (index > 0) {
               String key = nvp.substring(0, index);
               String value = nvp.substring(index + 1);
               Set<String> valueSet = retval.get(key);
               if (valueSet == null) {
                  valueSet = new HashSet<>();
                  retval.put(key, valueSet);
               }
               valueSet.add(value);
            }
         }
      }

      return retval;
   }

   public static List<Rdn> rdnsFromDn(String dn) {
      if (dn != null) {
         try {
            // A lot of the work is performed by LdapName constructor
            return new LdapName(dn).getRdns();
         } catch (Exception ignored) {}
      }

      return null;
   }

   public static String nameFromDn(String dn) {
      List<Rdn> rdns = Util.rdnsFromDn(dn);
      if (rdns == null || rdns.size() == 0) {
         return null;
      }

      // rdnsFromDn returns the rightmost RDN at index 0, so the last element is the leftmost one.
      // For example, "CN=host1,OU=Server,OU=Properties" gives "host1".
      return rdns.get(rdns.size() - 1).getValue().toString();
   }

   public static String dnFromName(String name, String baseDn) {
      if (StringUtils.isBlank(name))
         return null;

      try {
         // name is used as the CN value without escaping, so DN syntax characters in it are parsed
         // as structure. addAll appends at the leftmost position. For example, "srv1" with
         // "OU=Server,DC=x" gives "CN=srv1,OU=Server,DC=x".
         LdapName cn = new LdapName("CN=" + name);
         LdapName dn = new LdapName(baseDn);
         dn.addAll(cn);
         return dn.toString();
      } catch (InvalidNameException e) {
         log.warn("Could not make DN from " + name + " and " + baseDn);
         return null;
      }
   }

   /**
    * Writes out a timestamp based on the current time in a human readable format.
    *
    * @return A timestamp.
    */
   public static String dateTimeStamp() {

      Date currentTime = new Date();
      // Uses the default locale and time zone. compareTimeStamps parses with the same styles, so
      // both must stay in step.
      DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL);
      return formatter.format(currentTime);
   }

   /**
    * @param timeStampString1 The first timestamp to parse.
    * @param timeStampString2 The second timestamp to parse.
    * @return The time difference between timestampString1 and timestampString2 in seconds.
    * @exception java.text.ParseException If either timestampString1 or timestampString2 do not parse.
    */
   // parse to a date, and return the difference
   public static int compareTimeStamps(String timeStampString1, String timeStampString2) throws ParseException {

      Date timeStamp1 = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL).parse(timeStampString1);
      Date timeStamp2 = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL).parse(timeStampString2);
      long timeMillis1 = timeStamp1.getTime();
      long timeMillis2 = timeStamp2.getTime();
      long diff = timeMillis2 - timeMillis1;
      // The result is positive when the second timestamp is later. Division truncates toward zero,
      // so 1500 ms gives 1.
      return (int) (diff / 1000);
   }

   public static String escapeSpecial(String s) {
      if (s == null)
         return null;
      // Backslashes must be doubled first. Otherwise the backslashes added for ';' and '=' would
      // themselves be doubled. For example, "a;b=c\d" becomes "a\sb\ec\\d". This is the inverse of
      // unescapeSpecial.
      return s.replaceAll("\\\\", "\\\\\\\\").replaceAll(";", "\\\\s").replaceAll("=", "\\\\e");
   }

   public static String unescapeSpecial(String s) {
      if (s == null)
         return null;

      boolean escaped = false;
      StringBuilder retVal = new StringBuilder(s.length());
      for (char c : s.toCharArray()) {
         if (escaped) {
            switch (c) {
            case 's':
               retVal.append(';');
               break;
            case 'e':
               retVal.append('=');
               break;
            case '\\':
               retVal.append('\\');
               break;
            // An unknown escape such as "\x" keeps only the character, giving "x". A lone trailing
            // backslash is dropped, because the loop ends while escaped is still set.
            default:
               retVal.append(c);
               break;
            }
            escaped = false;
            continue;
         }
         if (c == '\\') {
            escaped = true;
         } else {
            retVal.append(c);
         }
      }

      return retVal.toString();
   }

   /**
    * Flattens the source nested map onto the target map. A tab character is used as a delimiter among the keys to
    * represent the nesting of maps.
    *
    * @param theTarget the output map onto which the flattened source will be put
    * @param theSource the nested map to flatten
    * @param prefix prefix used for nested maps. Used in the recursive call only!
    */
   private static void flattenMap(Map<String, Object> theTarget, Map<?, ?> theSource, String prefix) {

      for (Map.Entry<?, ?> entry : theSource.entrySet()) {
         String newPrefix = (String) (entry.getKey());
         // The top level starts with an empty prefix, so keys get no leading tab. For example,
         // {"a":{"b":1}} becomes {"a\tb":1}. An empty nested map produces no entry and is lost
         // when unflattened. Keys must be Strings.
         if (prefix.length() > 0) {
            newPrefix = prefix + '\t' + entry.getKey();
         }
         if (entry.getValue() instanceof Map) {
            flattenMap(theTarget, (Map<?, ?>) entry.getValue(), newPrefix);
         } else {
            theTarget.put(newPrefix,  entry.getValue());
         }
      }
   }

   /**
    * Flattens the source nested map.
    *
    * @param theMap the nested map to flatten
    * @return the flattened map as described in {@link #flattenMap(Map, Map, String)}
    * @see #flattenMap(Map, Map, String)
    */
   public static Map<String, Object> flattenMap(Map<?, ?> theMap){

      HashMap<String, Object> theTarget = new HashMap<>();
      flattenMap(theTarget, theMap, "");

      return theTarget;
   }

   /**
    * Unflattens the source map to a nested map.
    *
    * @param theMap a flat map as described in {@link #flattenMap(Map, Map, String)}
    * @return a nested map representing the input map which was in a flat form
    * @see #flattenMap(Map, Map, String)
    */
   public static Map<String, Object> unflattenMap(Map<?, ?> theMap) {
      HashMap<String, Object> theTarget = new HashMap<>();

      for (Map.Entry<?, ?> entry : theMap.entrySet()) {
         String key = (String) entry.getKey();

         String[] keys = key.split("\t");
         // String.split drops trailing empty strings, so this branch is taken only for a key made
         // entirely of tabs. An empty key splits to [""] and is stored under "" by the code below.
         if (keys.length == 0) {
            theTarget.put(key,  entry.getValue());
            continue;
         }
         @SuppressWarnings("unchecked")
         Map<String, Object> leaf = (Map<String, Object>) theTarget;
         for (int i = 0; i < keys.length - 1; i++) {
            Object obj = leaf.get(keys[i]);
            if (null == obj) {
               obj = new HashMap<String, Object>();
               leaf.put(keys[i], obj);
            } else if (!(obj instanceof Map)) {
               // The result depends on map iteration order. If "a\tb" is placed first and "a"
               // comes later, the plain "a" value overwrites the nested map without error. Only
               // the reverse order, "a" then "a\tb", reaches this throw.
               throw new IllegalArgumentException("Object in map is not correct type");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> parent = (Map<String, Object>) obj;
            leaf = parent;
         }
         leaf.put(keys[keys.length - 1], entry.getValue());
      }

      return theTarget;
   }

   /**
    * Checks whether an LDAP entry have a specified objectClass defined.
    *
    * @param entry to check
    * @param oc objectClass to check for
    * @return true if the entry has objectClass, false otherwise
    */
   public static boolean hasObjectClass(Attributes entry, String oc) {
      boolean has = false;
      if (entry != null) {
         Attribute attr = entry.get("objectClass");
         // The value must match one of the objectClass values as a whole, not as a substring.
         if ((oc != null) && (attr != null) && attr.contains(oc)) {
            has = true;
         }
      }
      return has;
   }

   /**
    * Checks whether an LDAP entry have any of the specified objectClass values defined.
    *
    * @param entry to check
    * @param ocs objectClass values to check for
    * @return true if the entry has objectClass, false otherwise
    */
   public static boolean hasObjectClass(Attributes entry, String[] ocs) {
      if (entry != null) {
         Attribute attr = entry.get("objectClass");
         if (attr != null) {
            for (String oc : ocs)
               if ((oc != null) && (attr.contains(oc))) {
                  return true;
               }
         }
      }
      return false;
   }

   public static String processStringAttr(Attributes attrs, String attrId) {
      // This short form never logs a missing attribute.
      return processStringAttr(attrs, null, attrId, false);
   }

   public static Boolean processBooleanAttr(Attributes attrs, String attrId) {
      String s = processStringAttr(attrs, attrId);
      return s != null ? !"0".equals(s) : null;
   }

   public static Integer processIntegerAttr(Attributes attrs, String attrId) {
      String s = processStringAttr(attrs, attrId);
      try {
         // A non-numeric or out-of-range value is logged and treated as missing, so parseIntAttr
         // falls back to its default.
         return s == null ? null : Integer.valueOf(s);
      } catch (NumberFormatException e) {
         log.error("Invalid value for integer attribute " + attrId);
         log.debug("Invalid value for integer attribute", e);
         return null;
      }
   }

   public static Long processLongAttr(Attributes attrs, String attrId) {
      String s = processStringAttr(attrs, attrId);
      try {
         return s == null ? null : Long.valueOf(s);
      } catch (NumberFormatException e) {
         log.error("Invalid value for long attribute " + attrId);
         log.debug("Invalid value for long attribute", e);
         return null;
      }
   }

   public static boolean parseBooleanAttr(Attributes attrs, String attrId, boolean defaultVal) {
      Boolean b = processBooleanAttr(attrs, attrId);
      return b != null ? b.booleanValue() : defaultVal;
   }

   public static int parseIntAttr(Attributes attrs, String attrId, int defaultVal) {
      Integer i = processIntegerAttr(attrs, attrId);
      return i != null ? i.intValue() : defaultVal;
   }

   public static long parseLongAttr(Attributes attrs, String attrId, long defaultVal) {
      Long i = processLongAttr(attrs, attrId);
      return i != null ? i.longValue() : defaultVal;
   }

   public static String parseStringAttr(Attributes attrs, String attrId, String defaultVal) {
      String s = processStringAttr(attrs, attrId);
      return s != null ? s : defaultVal;
   }

   @Deprecated
   public static Long parseLongAttribute(Attributes attrs, String attrId, Long defaultVal) {
      Long returnVal = defaultVal;

      if (attrs != null) {
         Attribute attr = attrs.get(attrId);

         if (attr != null) {
            try {
               // Only the first value is read. Any missing attribute, null attrs or bad value
               // leaves defaultVal.
               returnVal = Long.parseLong(attr.get().toString());
            } catch (NumberFormatException e) {
               log.error("Invalid value for " + attrId);
            } catch (NamingException e) {
               log.error("Problem reading value for " + attrId);
            }
         }
      }

      return returnVal;
   }

   /**
    * Retrieves the int value of an attribute
    *
    * @param attr input attribute
    * @return int value of attribute, or 0 if missing or invalid
    */
   public static int attrIntValue(Attribute attr) {
      try {
         if (attr == null) {
            // 0 is returned both for a stored zero and for a missing or bad value, so callers
            // cannot tell these cases apart.
            return 0;
         } else {
            String val = (String) attr.get();
            return Integer.valueOf(val);
         }
      } catch (NamingException e) {
         log.debug("attrIntValue: Failed to retrieve int value from Attribute", e);
         return 0;
      } catch (NumberFormatException e) {
         log.debug("attrIntValue: Failed to retrieve int value from Attribute", e);
         return 0;
      }
   }

   /**
    * Given a Map<String, String> of Name Value Pairs look up name.
    *
    * @param Map<String,String> nvps
    * @param String name identified by getName()
    * @return String value
    */
   public static String getStringNVP(Map<String, String> nvps, String name) {
      return getStringNVP(nvps, name, null);
   }

   /**
    * Given a Map<String, String> of Name Value Pairs look up name and return String. Return the specified default value
    * in the event that the name does not exist.
    *
    * @param Map<String,String> nvps
    * @param String name identified by getName()
    * @param String def
    * @return String value
    */
   public static String getStringNVP(Map<String, String> nvps, String name, String def) {
      // A null map or a null name gives the default. An empty string stored as a value is returned
      // as-is, not replaced by def.
      if ((nvps != null) && (name != null)) {
         String ret = nvps.get(name);
         return ret == null ? def : ret;
      } else {
         return def;
      }
   }

   /**
    * Given a Map<String, String> of Name Value Pairs look up name and return a boolean
    *
    * @param Map<String,String> nvps
    * @param String name identified by getName()
    * @param boolean def
    * @return boolean value
    */
   public static boolean getBoolNVP(Map<String, String> nvps, String name, boolean def) {
      String value = getStringNVP(nvps, name);
      if (value == null) {
         return def;
      } else if ("1".equals(value)) {
         return true;
      } else {
         return Boolean.parseBoolean(value);
      }
   }

   /**
    * Given a Map<String, String> of Name Value Pairs look up name and return an integer value or def if anything goes
    * wrong.
    *
    * @param Map<String,String> nvps
    * @param String name identified by getName()
    * @param int default value
    * @return int value
    */
   public static int getIntNVP(Map<String, String> nvps, String name, int def) {
      String valueStr = getStringNVP(nvps, name);
      int value = def;
      if (valueStr != null) {
         try {
            value = Integer.parseInt(valueStr);
         } catch (NumberFormatException nfe) {
            log.warn("Invalid integer NVP value in LDAP. Using default value." + " name=\"" + name + "\""
                  + ", value=\"" + valueStr + "\", default=" + def);
         }
      }
      return value;
   }

   /**
    * Given a Map<String, String> of Name Value Pairs look up name and return a long value or def if anything goes
    * wrong.
    *
    * @param Map<String,String> nvps
    * @param String name identified by getName()
    * @param long default value
    * @return long value
    */
   public static long getLongNVP(Map<String, String> nvps, String name, long def) {
      String valueStr = getStringNVP(nvps, name);
      long value = def;
      if (valueStr != null) {
         try {
            value = Long.parseLong(valueStr);
         } catch (NumberFormatException nfe) {
            log.warn("Invalid long NVP value in LDAP. Using default value." + " name=\"" + name + "\""
                  + ", value=\"" + valueStr + "\", default=" + def);
         }
      }
      return value;
   }

   /**
    * Given a Map<String, String> of Name Value Pairs look up name and return a float value or def if anything goes
    * wrong.
    *
    * @param Map<String,String> nvps
    * @param String name identified by getName()
    * @param float default value
    * @return float value
    */
   public static float getFloatNVP(Map<String, String> nvps, String name, float def) {
      String valueStr = getStringNVP(nvps, name);
      float value = def;
      if (valueStr != null) {
         try {
            value = Float.parseFloat(valueStr);
         } catch (NumberFormatException nfe) {
            log.warn("Invalid float NVP value in LDAP. Using default value." + " name=\"" + name + "\""
                  + ", value=\"" + valueStr + "\", default=" + def);
         }
      }
      return value;
   }

   /**
    * Given a List<String> of Name Value Pairs create a Map<String, String> and store Name Value Pairs.
    *
    * @param List<String> nvps
    * @return Map<String,String> nvps
    */
   public static Map<String, String> getMapFromNVPs(List<String> nvps) {
      HashMap<String, String> map = new HashMap<>();
      if (nvps != null) {
         for (String nvp : nvps) {
            // The limit of 2 keeps any further '=' inside the value. Unlike
            // nameValuePairAttrFromStringList, an empty key is kept here ("=x" maps "" to "x"),
            // and nothing is unescaped.
            String[] nv = nvp.split("=", 2);
            if (nv != null && nv.length > 1) {
               map.put(nv[0], nv[1]);
            }
         }
      }
      return map;
   }

   public static void modifyAttribute(DirContext ctx, String rdn, String attrName, String attrNewValue,
         boolean hasOldValue) throws NamingException {
      int modOp;
      // true makes attribute ids case-insensitive within this set.
      Attributes newAttrs = new BasicAttributes(true);
      newAttrs.put(attrName, attrNewValue);
      // replace if old attribute exists, otherwise add.
      if (hasOldValue) {
         modOp = DirContext.REPLACE_ATTRIBUTE;
      } else {
         modOp = DirContext.ADD_ATTRIBUTE;
      }
      ctx.modifyAttributes(rdn, modOp, newAttrs);
   }

   /**
    * Returns Date object from a generalizedTime value from directory entry
    *
    * @param timeString
    * @param format
    * @return the parsed date, or null if missing or unparseable
    */
   public static Date getDateFromGeneralizedTime(String timeString, SimpleDateFormat format) {
      Date date = null;
      try {
         // A null or blank string gives null without logging. Surrounding whitespace is trimmed
         // before parsing. SimpleDateFormat keeps parse state, so one instance must not be used by
         // two threads at once.
         if ((timeString != null) && (timeString.trim().length() != 0)) {
            date = format.parse(timeString.trim());
         }
      } catch (ParseException pe) {
         log.error("Parsing generalized time failed: " + timeString);
      } catch (NumberFormatException ne) {
         log.error("Number format error: " + timeString);
      }

      return date;
   }

   /**
    * Counts the different object classes that a list of search results belong to. Returns a map of number of entries for
    * each object class. Every objectClass value in objectClasses array is put in the result with at least initial
    * count of zero so as to distinguish which of the objectClasses were encountered in the entries.
    *
    * @throws NamingException
    */
   public static Map<String, Integer> countObjectClasses(NamingEnumeration<SearchResult> searchResults,
         String[] objectClasses) throws NamingException {
      Map<String, Integer> result = new HashMap<>();
      // Every requested class appears in the result, even with a count of zero. Matching is exact
      // and case-sensitive. The enumeration is fully consumed.
      for (String oc : objectClasses) {
         result.put(oc, new Integer(0));
      }
      while (searchResults != null && searchResults.hasMoreElements()) {
         SearchResult searchResult = searchResults.next();
         List<String> ocs = Util.processMultiStringAttr(searchResult.getAttributes(), null, "objectClass", false);
         // Entries without an objectClass attribute are skipped and not counted.
         if (null != ocs) { // objectClass attr may be missing
            for (String oc : objectClasses) {
               if (ocs.contains(oc)) {
                  result.put(oc, new Integer(result.get(oc).intValue() + 1));
               }
            }
         }
      }
      return result;
   }

   public static SearchControls searchControlsWithAttributes(String[] attrs) {
      SearchControls controls = new SearchControls();
      // A null attrs keeps the default of returning all attributes.
      if (null != attrs) {
         controls.setReturningAttributes(attrs);
      }
      // Only immediate children of the search base are matched, not the base entry or deeper
      // levels.
      controls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
      return controls;
   }

   /**
    * Retrieve an attribute as a byte array, or null if it is not present.
    *
    * @param attributes
    * @param attrId
    * @return
    */
   public static byte[] processBinaryAttr(Attributes attributes, String attrId) {
      byte[] data = null;

      Attribute attr = attributes.get(attrId);
      if (attr != null) {
         try {
            Object obj = attr.get();
            if (obj != null) {
               // Only the first value is returned. A non-binary value is logged and gives null,
               // while a read failure gives null without logging.
               if (obj instanceof byte[]) {
                  data = (byte[]) obj;
               } else {
                  log.error(attrId + " returned as " + obj.getClass());
               }
            }
         } catch (NamingException e) {
            data = null;
         }
      }

      return data;
   }

}
