package com.vmware.vdi.commonutils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.net.util.SubnetUtils;

import sun.net.util.IPAddressUtil;

/**
 * Class to manage network address conversions to strings.
 *
 */
public class NetworkAddressUtil {

   //////////////////////////////////////////////////////////////////////////
   ///  Constants
   //////////////////////////////////////////////////////////////////////////

   public static final int MIN_PORT = 1;
   public static final int MAX_PORT = 65535;

   public static final String LOOPBACK_NAME = "localhost";
   public static final String LOOPBACK_IPV4 = "127.0.0.1";
   public static final String LOOPBACK_IPV6 = "::1";
   public static final String UNSPEC_NAME   = "*";
   public static final String UNSPEC_IPV4   = "0.0.0.0";
   public static final String UNSPEC_IPV6   = "::";
   public static final String SCHEME_DELIMITER = "://";

   //////////////////////////////////////////////////////////////////////////
   ///  Public types
   //////////////////////////////////////////////////////////////////////////

   public static final class VDINetworkException extends Exception {

      private static final long serialVersionUID = -247369030319506536L;

      public VDINetworkException(String message) {
         super(message);
      }

      public VDINetworkException(String message, Exception ex) {
         super(message, ex);
      }
   }

   //////////////////////////////////////////////////////////////////////////
   ///  Public methods
   //////////////////////////////////////////////////////////////////////////


   /**
    * Validate and sanitize an address string in a URI then return it as a new URI.
    * The URI must contain a valid protocol (scheme) *and* a valid host.
    * A valid port range is enforced.
    * If it is necessary to make any changes to the input string (such as
    * surrounding an IPv6 address with square brackets, or mapping "localhost" to
    * "::1" or "127.0.0.1", these are handled by this method.
    * @param address the address string to be converted.
    * @return the sanitized URI instance.
    */
   public static URI getURIWithScheme(String address) throws URISyntaxException {

      // A plain "host:port" string is rejected here rather than handed to URI, which would read
      // "host" as the scheme and find no host.
      if (!address.contains(SCHEME_DELIMITER)) {
         throw new URISyntaxException(address,
             "URI must have a valid protocol (scheme) part.");
      }

      // URI parses an IPv6 host only when it is in square brackets; a bare IPv6 literal leaves
      // getHost() null, and enforceHost then rejects it.
      URI uri = new URI(address);
      enforceHost(uri);
      // Passing true lets a URI with no port (getPort() == -1) through; an explicit port must be
      // in 1..65535.
      enforcePortRange(uri, true);
      return uri;
   }

   /**
    * Validate an address string without protocol (scheme) part then return it as a URI.
    * The URI must contain a valid host, but no protocol (scheme) part.
    * A valid port range is enforced.
    * If it is necessary to make any changes to the input string (such as
    * surrounding an IPv6 address with square brackets, or mapping "localhost" to
    * "::1" or "127.0.0.1", these are handled by this method.
    * @param address the address string to be converted.
    * @param protocol the protocol (scheme) to use when constructing the URI.
    * @return the sanitized URI instance.
    */
   public static URI getURIWithoutScheme(String address, String protocol) throws URISyntaxException {

      if (address.contains(SCHEME_DELIMITER)) {
         throw new URISyntaxException(address,
             "Network address must not have a protocol (scheme) part");
      }
      // The result goes through the same host and port checks as an address that arrived with a
      // scheme.
      return getURIWithScheme(protocol + SCHEME_DELIMITER + address);
   }

   /**
    * Validate and sanitize an address string that may or may not contain a protocol (scheme) part
    * then return it as a new URI.
    * If the URI is missing the protocol part, a default is added.
    * The URI must contain a valid host.
    * A valid port range is enforced.
    * If it is necessary to make any changes to the input string (such as
    * surrounding an IPv6 address with square brackets, or mapping "localhost" to
    * "::1" or "127.0.0.1", these are handled by this method.
    * @param address the address string to be converted.
    * @return the sanitized URI instance.
    */
   public static URI getURIWithOptionalScheme(String address, String defaultProtocol)
       throws URISyntaxException {

      // The delimiter test is the only thing that decides the branch, so "host:443" takes the
      // default protocol path.
      if (address.contains(SCHEME_DELIMITER)) {
         return getURIWithScheme(address);
      } else {
         return getURIWithoutScheme(address, defaultProtocol);
      }
   }

   /**
    * Return true if an address is an IP v4 address.
    * @param address the address string to be checked.
    * @return true if an IP v4 address.
    */
   public static boolean isIPv4Address(String address) {

      if (address == null) {
         return false;
      }
      return IPAddressUtil.isIPv4LiteralAddress(cleanAddressString(address, true, false, false));
   }

   /**
    * Return true if an address is an IP v6 address.
    * @param address the address string to be checked.
    * @return true if an IP v6 address.
    */
   public static boolean isIPv6Address(String address) {

      if (address == null) {
         return false;
      }
      // For a bracketed form such as "[::1]:443", only the text between the brackets is tested.
      return IPAddressUtil.isIPv6LiteralAddress(cleanAddressString(address, true, false, false));
   }


   /**
    * Normalize the host string component of a URI for printing.
    * Normalization includes lowercasing the string and simplifying IPV6 addresses.
    * "localhost" is mapped to appropriate IP address string.
    * IPV6 scope is preserved.
    * @param host string component of a URI.
    * @return the host string normalized for printing.
    */
   public static String normalizeHostString(String host) {
      return normalizeHostString(host, false);
   }

   /**
    * Normalize the host string component of a URI for printing.
    * Normalization includes lowercasing the string and simplifying IPV6 addresses.
    * "localhost" is mapped to appropriate IP address string.
    * Does not attempt any lookups (so values are insensitive to changing registry entries).
    * Accepts an optional IPV6 scope.
    * @param host string component of a URI.
    * @param removeIPv6Scope if true IPV6 scope is removed.
    * @return the host string normalized for printing.
    */
   public static String normalizeHostString(String host, boolean removeIPv6Scope) {

      if (host == null) {
         return null;
      }

      // "localhost" and "*" become the loopback or wildcard address string for the current stack
      // preference. Any colon left afterwards means an IPv6 literal.
      host = cleanAddressString(host, true, removeIPv6Scope, true);
      if (host.contains(":")) {
         return normalizeIPv6AddressString(host, false, true);
      } else {
         // An input that is empty or only whitespace returns null, not an empty string.
         return StringUtils.isEmpty(host) ? null : host;
      }
   }

   /**
    * Compare two host strings by converting to a normalized format then doing a string compare.
    * Does not attempt any name lookups, so values are insensitive to changing registry entries.
    * @param host1 the first host string.
    * @param host2 the second host string.
    * @return true if there is a likelyhood that both addresses refer to the same host.
    */
   public static boolean compareHostsByNormalizedString(String host1, String host2) {

      // Reference equality covers the case where both are null, which counts as a match.
      if (host1 == host2) {
         return true;
      }

      if (host1 == null || host2 == null) {
         return false;
      }

      boolean h1v6 = isIPv6Address(host1);
      // An IPv4 host never matches an IPv6 host, even where one is the mapped form of the other.
      if (isIPv6Address(host2) != h1v6) {
         return false;
      }

      if (h1v6) {
         // Both sides are cleaned here (port removed, scope kept) before zero runs are collapsed,
         // so "[::1]:80" and "0:0:0:0:0:0:0:1" compare equal.
         return normalizeIPv6AddressString(host1, false, false)
                 .equals(normalizeIPv6AddressString(host2, false, false));
      } else {
         return StringUtils.equalsIgnoreCase(
             cleanAddressString(host1, true, false, false),
             cleanAddressString(host2, true, false, false));
      }
   }

   /**
    * Compare two host strings by resolving to canonical names and doing a string compare.
    * Does a DNS lookup, registry values will be used normally.
    * @param host1 the first host string.
    * @param host2 the second host string.
    * @return true if both are resolved successfully, and they match after converting to canonical names.
    * @throws UnknownHostException on DNS resolution failure
    */
   public static boolean compareHostsByCanonicalName(String host1, String host2) throws UnknownHostException {

      if (host1 == host2) {
         return true;
      }

      if (host1 == null || host2 == null) {
         return false;
      }

      // Both calls may block on DNS. A failure on either host throws rather than returning false.
      String canon1 = InetAddress.getByName(host1).getCanonicalHostName();
      String canon2 = InetAddress.getByName(host2).getCanonicalHostName();
      return canon1.equals(canon2);
   }

   /**
    * Based on JDK networking system property settings, return true if IPv4 addresses are preferred.
    * @return true if IPv4 is preferred or necessary.
    */
   public static boolean isIPv4Only() {
      // This reads the JVM's standard property. It is false when the property is unset or holds
      // anything other than "true".
      return Boolean.getBoolean("java.net.preferIPv4Stack");
   }

   /**
    * Return true if IPv6 addresses ONLY are desired.
    * This is vDI specific.
    * @return true if IPv6 is preferred AND necessary.
    */
   public static boolean isIPv6Only() {
      return Boolean.getBoolean("com.vmware.vdi.preferIPv6Stack");
   }

   /**
    * Based on JDK networking system property settings, return true if IPv6 addresses are preferred.
    * @return true if IPv6 is preferred.
    */
   public static boolean isIPv6Preferred() {
      // preferIPv4Stack overrides preferIPv6Addresses, so setting both yields IPv4 loopback and
      // wildcard strings.
      if (isIPv4Only()) {
         return false;
      }
      return Boolean.getBoolean("java.net.preferIPv6Addresses");
   }

   /**
    * Canonicalize a network address string including scheme, host and port for printing.
    * The URI must have a protocol (scheme) and a host part.
    * If it is necessary to make any changes to the input string (such as
    * surrounding an IPV6 address with square brackets, or mapping "localhost" to
    * "::1" or "127.0.0.1", these are handled by this method.
    * @param address the address string to be normalized.
    * @return normalized string suitable for display or naive comparison.
    */
   public static String normalizeURIString(String address) throws URISyntaxException {

      return getAddressStringFromURI(getURIWithScheme(address));
   }

   /**
    * Return the appropriate loopback address address for this platform or configuration.
    * @return the loopback address string.
    */
   public static String getLoopbackAddressString() {

      // This follows the runtime properties, so its result can change if those system properties
      // are set later.
      return isIPv6Preferred() ?  LOOPBACK_IPV6 : LOOPBACK_IPV4;
   }

   /**
    * Return the appropriate unspecified (wildcard) address address for this platform or configuration.
    * @return the unspecified (wildcard) address string.
    */
   public static String getUnspecifiedAddressString() {

      return isIPv6Preferred() ?  UNSPEC_IPV6 : UNSPEC_IPV4;
   }

   /**
    * Prepare a URI for display or comparison.
    * Return an address string suitable for including in a URI using the supplied URI fields.
    * If IPV6 scopes are present they are fully retained.
    * If it is necessary to make any changes to the input string (such as
    * surrounding an IPv6 address with square brackets, or mapping "localhost" to
    * "::1" or "127.0.0.1", these are handled by this method.
    * @param uri a valid URI to be normalized for printing.
    * @return normalized string representation.
    */
   public static String getAddressStringFromURI(URI uri) {
      return getAddressStringFromURI(uri, false);
   }

   /**
    * Prepare a URI for display or comparison.
    * Return an address string suitable for including in a URI using the supplied URI fields.
    * Supports "opaque" URI forms (where authority and path are not present).
    * If necessary, the "localhost" shorthand notation for the local loopback address is converted to the full IP address.
    * If IPV6 scopes are present they are fully retained.
    * If it is necessary to make any changes to the input string (such as
    * surrounding an IPv6 address with square brackets, or mapping "localhost" to
    * "::1" or "127.0.0.1", these are handled by this method.
    * @param uri a valid URI to be normalized for printing.
    * @param excludeScheme if true, the scheme string is not prepended to the address string.
    * @return normalized string representation.
    */
   public static String getAddressStringFromURI(URI uri, boolean excludeScheme) {
      return getAddressStringFromURI(uri, excludeScheme, false);
   }

   /**
    * Prepare a URI for display or comparison.
    * Return an address string suitable for including in a URI using the supplied URI fields.
    * Supports "opaque" URI forms (where authority and path are not present).
    * If necessary, the "localhost" shorthand notation for the local loopback address is converted to the full IP address.
    * If IPV6 scopes are present they are fully retained.
    * If it is necessary to make any changes to the input string (such as
    * surrounding an IPv6 address with square brackets, or mapping "localhost" to
    * "::1" or "127.0.0.1", these are handled by this method.
    * @param uri a valid URI to be normalized for printing.
    * @param excludeScheme if true, the scheme string is not prepended to the address string.
    * @param excludeQuery if true, removes query fields and anchors.
    * @return normalized string representation.
    */
   public static String getAddressStringFromURI(URI uri, boolean excludeScheme, boolean excludeQuery) {
      return getAddressStringFromURI(uri, excludeScheme, excludeQuery, false);
   }

   /**
    * Prepare a URI for display or comparison.
    * Return an address string suitable for including in a URI using the supplied URI fields.
    * Supports "opaque" URI forms (where authority and path are not present).
    * If necessary, the "localhost" shorthand notation for the local loopback address is converted to the full IP address.
    * If IPV6 scopes are present they are retained unless removeIpv6Scope is set.
    * If it is necessary to make any changes to the input string (such as
    * surrounding an IPv6 address with square brackets, or mapping "localhost" to
    * "::1" or "127.0.0.1", these are handled by this method.
    * @param uri a valid URI to be normalized for printing.
    * @param excludeScheme if true, the scheme string is not prepended to the address string.
    * @param excludeQuery if true, removes query fields and anchors.
    * @param removeIpv6Scope if true, IPV6 scopes are removed.
    * @return normalized string representation.
    */
   public static String getAddressStringFromURI(
       URI uri, boolean excludeScheme, boolean excludeQuery, boolean removeIpv6Scope) {

      if (uri == null) {
         // A null argument fails fast with a clear message rather than at the first accessor call.
         throw new NullPointerException("uri cannot be null");
      }

      StringBuilder sb = new StringBuilder();
      // An opaque URI such as "mailto:a@b" has no authority, so it is rebuilt only from the
      // scheme, the scheme-specific part and the fragment.
      if (uri.isOpaque()) {
         if (!excludeScheme) {
            sb.append(uri.getScheme()).append(':');
         }
         sb.append(uri.getSchemeSpecificPart());
         if (!excludeQuery && uri.getFragment() != null) {
            sb.append('#').append(uri.getFragment());
         }
      } else {
         // normalize() removes "." and ".." path segments. The host is then rewritten separately
         // through normalizeHostString.
         uri = uri.normalize();
         // A relative URI has no scheme, so nothing is prepended even when excludeScheme is false.
         if (!excludeScheme && uri.isAbsolute()) {
            sb.append(uri.getScheme()).append(SCHEME_DELIMITER);
         }
         // User info and port are written only when there is a parsed host. A registry-based
         // authority is dropped from the output.
         if (uri.getHost() != null) {
            String host = normalizeHostString(uri.getHost(), removeIpv6Scope);
            if (uri.getUserInfo() != null) {
               sb.append(uri.getUserInfo()).append('@');
            }
            // The host is already normalized at this point; this call adds brackets for IPv6, for
            // example "fe80::1%eth0" becomes "[fe80::1%eth0]".
            sb.append(prepareAddressStringForInclusionInURI(host));
            // getPort() returns -1 when no port was given, and then no ":port" is written.
            if (uri.getPort() >= 0) {
               sb.append(':').append(uri.getPort());
            }
         }
         if (uri.getPath() != null) {
            sb.append(uri.getPath());
         }
         if (!excludeQuery) {
            if (uri.getQuery() != null) {
               sb.append('?').append(uri.getQuery());
            }
            if (uri.getFragment() != null) {
               sb.append('#').append(uri.getFragment());
            }
         }
      }
      return sb.toString();
   }

   /**
    * Prepare an InetAddress for display or comparison.
    * Return a normalized host address string ready for printing.
    * Preserves IPV6 scopes.
    * Unlike normalizeHostString, IPV6 scopes are fully retained.
    * @param inetAddress an InetAddress instance containing an IPV4 or IPV6 address.
    * @return a normalized string representation of the address.
    */
   public static String getAddressStringFromInetAddress(InetAddress inetAddress) {

      return getAddressStringFromInetAddress(inetAddress, false);
   }

   /**
    * Prepare an InetAddress for display or comparison.
    * Return a normalized host address string ready for printing.
    * Optionally removes IPV6 scopes.
    * @param inetAddress an InetAddress instance containing an IPV4 or IPV6 address.
    * @param removeIpv6scope if true, IPV6 scopes are removed.
    * @return a normalized string representation of supplied address.
    */
   public static String getAddressStringFromInetAddress(InetAddress inetAddress, boolean removeIpv6scope) {

      if (inetAddress == null) {
         throw new NullPointerException("address cannot be null");
      }

      // getHostAddress() never includes brackets or a port, so only the scope is removed here. The
      // Inet6Address check below decides whether zero runs are collapsed.
      String host = cleanAddressString(inetAddress.getHostAddress(), false, removeIpv6scope, true);
      if (inetAddress instanceof Inet6Address) {
         host = normalizeIPv6AddressString(host, false, true);
      }
      return host;
   }

   /**
    * Resolve a hostname to an IPV4 address.
    * Handle special arguments correctly.
    * For "localhost" always return the loopback adapter ("127.0.0.1").
    * For "*" always return the unspecified address ("0.0.0.0").
    * @param hostName a host name or IP address string to be resolved.
    * @return an IPV4 address suitable for using as a server bind interface.
    * @throws UnknownHostException
    */
   public static Inet4Address getInet4AddressByName(String hostName) throws UnknownHostException {

      // An exact, case-sensitive match, so "LOCALHOST" goes through normal resolution instead.
      if (LOOPBACK_NAME.equals(hostName)) {
         // The cast holds because a dotted IPv4 literal always parses to an Inet4Address.
         return (Inet4Address) InetAddress.getByName(LOOPBACK_IPV4);
      } else if (UNSPEC_NAME.equals(hostName)) {
         return (Inet4Address) InetAddress.getByName(UNSPEC_IPV4);
      }
      // The first IPv4 result in resolver order is returned. A host with only IPv6 records ends up
      // at the throw below.
      for (InetAddress addr : InetAddress.getAllByName(hostName)) {
         if (addr instanceof Inet4Address) {
            return (Inet4Address) addr;
         }
      }
      throw new UnknownHostException("No IPv4 address found for " + hostName);
   }

   /**
    * Resolve a hostname to an IPV6 address.
    * Handle special arguments correctly.
    * For "localhost" always return the loopback adapter ("::1").
    * For "*" always return the unspecified address ("::").
    * @param hostName a host name or IP address string to be resolved.
    * @return an IPV6 address suitable for using as a server bind interface.
    * @throws UnknownHostException
    */
   public static Inet6Address getInet6AddressByName(String hostName) throws UnknownHostException {

      if (LOOPBACK_NAME.equals(hostName)) {
         // Parsing "::1" and "::" yields Inet6Address, so the cast holds.
         return (Inet6Address) InetAddress.getByName(LOOPBACK_IPV6);
      } else if (UNSPEC_NAME.equals(hostName)) {
         return (Inet6Address) InetAddress.getByName(UNSPEC_IPV6);
      }
      for (InetAddress addr : InetAddress.getAllByName(hostName)) {
         if (addr instanceof Inet6Address) {
            return (Inet6Address) addr;
         }
      }
      throw new UnknownHostException("No IPv6 address found for " + hostName);
   }

   /**
    * If the given string is a valid port number, return it in a native int.
    * If not, return the supplied default value.
    * @param port the string containing a numeric port number (e.g. 1578).
    * @param defaultValue a default value to be returned if port is not a valid port number.
    * @return the port number value if valid, or default if not.
    */
   public static int getPortFromString(String port, int defaultValue) {

      // Non-numeric input, null input and out-of-range values all give defaultValue. "-1" parses
      // as a port, because -1 is accepted to mean "no port".
      int portNumber = defaultValue;
      try {
         int num = Integer.parseInt(port);
         if (checkPortRange(num, true)) {
            portNumber = num;
         }
      } catch (NumberFormatException e) {
      }
      return portNumber;
   }

   /**
    * Return a normalized host address string ready for printing, extracted from URI.
    * No name lookup is done; "localhost" and "*" are mapped to address strings.
    * @param uri a URI that may contain valid host address information.
    * @return a normalized string representation of the address.
    */
   public static String getHostStringFromURI(URI uri) {

      return normalizeHostString(uri.getHost());
   }

   /**
    * Return a normalized host address string ready for printing, extracted from URL.
    * No name lookup is done; "localhost" and "*" are mapped to address strings.
    * @param url a URL that may contain valid host address information.
    * @return a normalized string representation of the address.
    */
   public static String getHostStringFromURL(URL url) {

      return normalizeHostString(url.getHost());
   }

   /**
    * Remove any port number and/or scope zone from the supplied address string.
    * Return the resulting address string in the form in which it was originally presented.
    * No validation of address format is performed.
    * @param address the address string to be cleaned.
    * @param removePort if true, remove any port number.
    * @param removeScope if true, remove any IPV6 scope zone suffix.
    * @param replaceLocalHost if true, map "localhost" and "*" to the loopback and unspecified address strings.
    * @return the cleaned host address string.
    */
   private static String cleanAddressString(String address, boolean removePort,
                                            boolean removeScope, boolean replaceLocalHost) {

      // The bracketed form is handled first because IPv6 text contains colons that would break the
      // simple "host:port" split further down.
      if (address == null) {
         throw new NullPointerException("address cannot be null");
      } else if (address.contains("]")) {
         if (removeScope && address.contains("%")) {
            if (removePort) {
               // With both flags set, everything from '%' onwards is dropped along with the
               // brackets and the port. For example, "[fe80::1%eth0]:80" becomes "fe80::1".
               address = address.substring(address.indexOf('[') + 1, address.indexOf('%'));
            } else {
               // This keeps the brackets and the port but cuts out the zone. For example,
               // "[fe80::1%eth0]:80" becomes "[fe80::1]:80".
               String prefix = address.substring(0, address.indexOf('%'));
               String suffix = address.substring(address.indexOf(']'));
               address = prefix + suffix;
            }
         } else {
            if (removePort) {
               // This keeps only the bracketed host. For example, "[::1]:8443" becomes "::1".
               address = address.substring(address.indexOf('[') + 1, address.indexOf(']'));
            }
         }
      } else if (address.contains("%")) {
         if (removeScope) {
            address = address.substring(0, address.indexOf('%'));
         }
      } else {
         if (removePort) {
            // Only a single colon is treated as a port separator. A bare IPv6 literal splits into
            // more than two parts and is left unchanged.
            String[] parts = address.split(":", -1);
            if (parts.length == 2) {
               address = parts[0];
            }
         }
      }
      // Whitespace is trimmed only after the port and scope have been cut, so spaces inside
      // brackets stay around the extracted host until this point.
      address = address.trim();
      if (replaceLocalHost) {
         // This comparison ignores case, unlike the exact match used in getInet4AddressByName.
         if (LOOPBACK_NAME.equalsIgnoreCase(address)) {
            return getLoopbackAddressString();
         } else if (UNSPEC_NAME.equalsIgnoreCase(address)) {
            return getUnspecifiedAddressString();
         }
      }
      return address;
   }

   /**
    * Normalize an IP V6 address into a standard format using a best guess for dealing with
    * zero elements. Handles arbitrary length element sequences and most IPv4 address
    * representations.
    * Optionally removes any trailing scope zone, for common (wildcard scope) lookup.
    * Sequences of two or more zero groups are collapsed into "::".
    * @param address a valid IP V6 address, with optional scope zone suffix.
    * @param removeScope if true, remove any trailing zone id and separator.
    * @param performCleanAddress if true, the address is taken as already cleaned and is not cleaned again.
    * @return a string containing the canonicalized IP V6 address, with optional scope zone suffix.
    */
   private static String normalizeIPv6AddressString(String address, boolean removeScope, boolean performCleanAddress) {

      String zoneId = null;
      if (address == null) {
         throw new NullPointerException("address cannot be null");
      }
      // When the flag is false the address is cleaned here, which removes brackets and port. When
      // it is true, the caller must already have passed a bare address.
      if (!performCleanAddress) {
         address = cleanAddressString(address, true, removeScope, false);
      }
      if (!removeScope) {
         // The zone is set aside so that the zero-collapsing pattern sees only hex groups, and it
         // is appended back unchanged afterwards.
         String[] parts = address.split("%");
         if (parts.length == 2) {
            address = parts[0].trim();
            zoneId = parts[1].trim();
         }
      }

      // This lowercases the address and turns a run of two or more zero groups into "::". For
      // example, "FE80:0:0:0:0:0:0:1" becomes "fe80::1". Non-zero groups keep any leading zeros.
      address = address.toLowerCase(java.util.Locale.ENGLISH).replaceAll("((?:(?::0|0:0?)\\b){2,}):?(?!\\S*\\b\\1:0\\b)(\\S*)", "::$2");

      if (!removeScope && zoneId != null) {
         address += "%" + zoneId;
      }
      return address;
   }

   /**
    * Normalize an address string ready for inclusion in a URI.
    * Adds square brackets if IPV6.
    * Preserves IPV6 scopes.
    * If it is necessary to make any changes to the input string (such as
    * surrounding an IPv6 address with square brackets, or mapping "localhost" to
    * "::1" or "127.0.0.1", these are handled by this method.
    * @param address the address string to be cleaned.
    * @return a string containing normalized and wrapped address.
    */
   public static String prepareAddressStringForInclusionInURI(String address) {

      if (address != null) {
         // The port is removed and "localhost" or "*" is mapped, so a name yields an address
         // literal and "[::1]:80" is reduced to "::1" before it is bracketed again.
         address = cleanAddressString(address, true, false, true);
         if (address.contains(":")) {
            address = '[' + normalizeIPv6AddressString(address, false, true) + ']';
         }
      } else {
         // A null address becomes an empty host rather than the text "null".
         address = "";
      }

      return address;
   }

   /**
    * Build a valid socket address string, with URL-compatible IPv6 address and port.
    * If it is necessary to make any changes to the input string (such as
    * surrounding an IPv6 address with square brackets, or mapping "localhost" to
    * "::1" or "127.0.0.1", these are handled by this method.
    * Unlike normalizeHostString, IPV6 scopes are fully retained.
    * No attempt is made to validate port numbers or address format.
    * @param address the address string to be cleaned.
    * @param port the port number to append to the address string.
    * @return a string containing normalized address with port number appended as a socket string.
    */
   public static String buildSocketAddressString(String address, int port) {

      // The port is appended as given, including 0 or -1.
      return prepareAddressStringForInclusionInURI(address) + ':' + port;
   }

   /**
    * Build a valid URI string with the supplied components.
    * If it is necessary to make any changes to the input string (such as
    * surrounding an IPv6 address with square brackets, or mapping "localhost" to
    * "::1" or "127.0.0.1", these are handled by this method.
    * Unlike normalizeHostString, IPV6 scopes are fully retained.
    * No attempt is made to validate address format.
    * @param scheme syntactically valid URI scheme.
    * @param host IP V4 or V6 address, or address name.
    * @param path syntactically valid URI path string.
    * @return a URI string with the supplied components.
    */
   public static String buildURIString(String scheme, String host, String path) {

      // A port of -1 falls outside 1..65535, so no port is written.
      return buildURIString(scheme, host, -1, path);
   }

   /**
    * Build a valid URI string with the supplied components.
    * If it is necessary to make any changes to the input string (such as
    * surrounding an IPv6 address with square brackets, or mapping "localhost" to
    * "::1" or "127.0.0.1", these are handled by this method.
    * Unlike normalizeHostString, IPV6 scopes are fully retained.
    * A port outside the valid range is left out.
    * @param scheme syntactically valid URI scheme.
    * @param host IP V4 or V6 address, or address name.
    * @param port valid port number.
    * @return a URI string with the supplied components.
    */
   public static String buildURIString(String scheme, String host, int port) {

      return buildURIString(scheme, host, port, null);
   }

   /**
    * Build a valid URI string with the supplied components.
    * If it is necessary to make any changes to the input string (such as
    * surrounding an IPv6 address with square brackets, or mapping "localhost" to
    * "::1" or "127.0.0.1", these are handled by this method.
    * Unlike normalizeHostString, IPV6 scopes are fully retained.
    * A port outside the valid range is left out.
    * @param scheme syntactically valid URI scheme.
    * @param host IP V4 or V6 address, or address name.
    * @param port valid port number.
    * @param path syntactically valid URI path string.
    * @return a URI string with the supplied components, or null if scheme or host is blank.
    */
   public static String buildURIString(String scheme, String host, int port, String path) {

      // Blank input returns null rather than throwing, so callers must check the result.
      if (StringUtils.isBlank(scheme) || StringUtils.isBlank(host)) {
         return null;
      }
      StringBuilder sb = new StringBuilder();
      int colon = scheme.indexOf(':');
      if (colon >= 0) {
         scheme = scheme.substring(0, colon);
      }
      sb.append(scheme.trim()).append(SCHEME_DELIMITER);
      sb.append(prepareAddressStringForInclusionInURI(host));
      // false means -1 is not accepted, so any port outside 1..65535 is silently left out of the
      // string.
      if (checkPortRange(port, false)) {
         sb.append(':').append(port);
      }
      if (StringUtils.isNotBlank(path)) {
         path = path.trim();
         if (!path.startsWith("/")) {
            sb.append('/');
         }
         sb.append(path);
      }

      return sb.toString();
   }

   /**
    * Build a display string with the supplied components.
    * A null address is shown as "*".
    * No attempt is made to validate port numbers or address format.
    * @param address InetAddress instance containing IPV4 or IPV6 addres.
    * @param port valid port number.
    * @return prepared display string.
    */
   public static String buildDisplayString(InetAddress address, int port) {

      String addrStr = (address == null) ? "*" : address.toString();
      return addrStr + ", port:" + port;
   }

   /**
    * Return true if a port number is within the expected range for vDI.
    * @param port the port number to check.
    * @param allowMinusOne if true, -1 (no port) is treated as valid.
    * @return true if valid port number.
    */
   public static boolean checkPortRange(int port, boolean allowMinusOne) {

      // -1 is the value URI.getPort() returns when no port was given. It is accepted only when the
      // caller asks for that.
      if (allowMinusOne && port == -1) {
         return true;
      }
      return (port >= MIN_PORT && port <= MAX_PORT);
   }


   //////////////////////////////////////////////////////////////////////////
   ///  Private methods
   //////////////////////////////////////////////////////////////////////////

   /**
    * Check if URI has a host component.
    * @param uri the URI to test.
    * @throws URISyntaxException
    */
   private static void enforceHost(URI uri) throws URISyntaxException {

      // URI returns a null host both when the authority is missing and when it cannot be parsed as
      // a server, for example an unbracketed IPv6 literal.
      if (uri.getHost() == null) {
         throw new URISyntaxException(uri.toString(),
             "URI must have a valid host part. IPv6 addresses must be enclosed in square brackets.");
      }
   }

   /**
    * Check that port element is within valid range.
    * @param uri a URI containing a well formed port number (or none).
    * @param allowMinusOne if true, port -1 (no port) is accepted as valid.
    * @throws URISyntaxException
    */
   private static void enforcePortRange(URI uri, boolean allowMinusOne) throws URISyntaxException {

      // URI has already rejected a non-numeric port, so only the numeric range is checked here.
      if (!checkPortRange(uri.getPort(), allowMinusOne)) {
         throw new URISyntaxException(uri.toString(),
             "URI ports must be between " + MIN_PORT + " and " + MAX_PORT + " inclusive");
      }
   }

   /**
    * Returns the first valid and relevant NetworkInterface.
    *
    * @param cidr
    *           Subnet string in CIDR (Classless Inter-Domain Routing) notation (e.g.,
    *           "192.168.10.20/16"). If empty then the default will be used, which is
    *           to return the first interface with an address that is not loopback,
    *           multicast or link-local.  Note that no attempt is made to
    *           validate the cidr string format or network parameters.
    * @return the default NetworkInterface.
    * @throws VDINetworkException if a default interface can't be found
    */
   public static NetworkInterface getNetworkInterface(String cidr) throws VDINetworkException {

      SubnetUtils.SubnetInfo snInfo = null;
      // A blank cidr disables subnet filtering. A malformed cidr throws from SubnetUtils itself,
      // not as VDINetworkException.
      if (StringUtils.isNotBlank(cidr)) {
         SubnetUtils snUtils = new SubnetUtils(cidr);
         snInfo = snUtils.getInfo();
      }
      Enumeration<NetworkInterface> networkInterfaces;
      try {
         networkInterfaces = NetworkInterface.getNetworkInterfaces();
      } catch (SocketException e) {
         throw new VDINetworkException("Unable to read network interfaces", e);
      }

      // The first interface with any qualifying address wins, in the order the platform enumerates
      // them. With a subnet, only that matching address counts.
      for (NetworkInterface networkInterface : Collections.list(networkInterfaces)) {
         Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
         for (InetAddress inetAddress : Collections.list(inetAddresses)) {
            if (!inetAddress.isLoopbackAddress() &&
                !inetAddress.isLinkLocalAddress() &&
                !inetAddress.isMulticastAddress()) {
               if (snInfo != null) {
                  // SubnetUtils handles only IPv4, so an IPv6 address cannot match a cidr filter.
                  if (snInfo.isInRange(inetAddress.getHostAddress())) {
                     return networkInterface;
                  }
               } else {
                  return networkInterface;
               }
            }
         }
      }
      throw new VDINetworkException("No routable network interface");
   }

   /***
    * Returns the ip address associated with either
    * 1/ an IPv4 interface if one exists
    * or
    * 2/ an IPv6 interface if it is preferred, or if no IPv4 interface exists
    * falling back to the local host address.
    * @return the host address string.
    * @throws Exception
    */
   public static String getIPAddress() throws Exception {

      // The properties are read once, so the whole scan uses a consistent preference.
      boolean ipv4Only = isIPv4Only();
      boolean ipv6Preferred = isIPv6Preferred();
      InetAddress candidateAddress4 = null;
      InetAddress candidateAddress6 = null;

      Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
      for (NetworkInterface netint : Collections.list(nets)) {
         Enumeration<InetAddress> inetAddresses = netint.getInetAddresses();
         for (InetAddress inetAddress : Collections.list(inetAddresses)) {
            if (!inetAddress.isLoopbackAddress() &&
                !inetAddress.isLinkLocalAddress() &&
                !inetAddress.isMulticastAddress()) {
               if (inetAddress instanceof Inet4Address) {
                  // In IPv4-only mode the first qualifying IPv4 address is returned at once.
                  if (ipv4Only) {
                     return inetAddress.getHostAddress();
                  }
                  // Otherwise the last qualifying IPv4 address seen wins, because each one
                  // overwrites the candidate.
                  candidateAddress4 = inetAddress;
               }
               // when IPv6 is preferred, the first IPv6 address found is returned
               if (inetAddress instanceof Inet6Address) {
                  if (ipv6Preferred) {
                     return inetAddress.getHostAddress();
                  }
                  candidateAddress6 = inetAddress;
               }
            }
         }
      }
      // IPv4 is returned ahead of IPv6 whenever IPv6 is not preferred, even if the IPv6 address
      // was seen first.
      if (candidateAddress4 != null) {
         return candidateAddress4.getHostAddress();
      }

      // If allowed, and we didn't find a suitable IP V4 interface, use IP V6.
      if (!ipv4Only && candidateAddress6 != null) {
         return candidateAddress6.getHostAddress();
      }

      // finally return the local host
      return InetAddress.getLocalHost().getHostAddress();
   }

   /**
    * Returns the MAC address associated with a network interface
    *
    * @param networkInterface
    * @return the MAC address of the given network interface
    * @throws VDINetworkException when some problem prevent us from calculating the MAC address
    * @throws IllegalArgumentException when networkInterface == null
    */
   public static String getMacAddressStringFromNetworkInterface(NetworkInterface networkInterface)
       throws VDINetworkException {

      if (networkInterface == null) {
         throw new IllegalArgumentException("networkInterface cannot be null");
      }
      byte[] hardwareAddress = null;
      try {
         hardwareAddress = networkInterface.getHardwareAddress();
      } catch (SocketException e) {
         throw new VDINetworkException(
             "Unable to read the MAC Address fron networkinterface: " + networkInterface.getDisplayName(),
             e);
      }
      // getHardwareAddress() returns null for interfaces with no hardware address or no access to
      // it, such as loopback, and this is reported as an exception.
      if (hardwareAddress != null) {
         StringBuilder macAddress = new StringBuilder();
         // Each byte is formatted as two uppercase hex digits joined by '-', for example
         // "00-1A-2B-3C-4D-5E". The sign of a negative byte does not leak into the output.
         for (int i = 0; i < hardwareAddress.length; i++) {
            macAddress.append(String.format("%02X", hardwareAddress[i]));
            if (i < hardwareAddress.length - 1) {
               macAddress.append("-");
            }
         }
         return macAddress.toString();
      }
      throw new VDINetworkException("No MAC address for network interface: " + networkInterface.getDisplayName());
   }
}
