package com.vmware.vdi.commonutils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Identifies the client from its user-agent header and reports which security headers
 * (CORS, CSP) its version supports.
 */
public class UserAgentUtils {

   /**
    * Known clients with the first version supporting CORS, the experimental CSP headers,
    * CSP1 and CSP2; -1 means not supported. The first entry whose id occurs in the header wins.
    */
   public enum UserAgent {
      /**
       * Float version thresholds are compared to the parsed version; -1 disables the feature for
       * that client.
       */
      AIR("AdobeAIR/", -1, -1, -1, -1),

      EDGE("Edge/", 12, 12, 14, 15),

      OPERAX("OPR/", 12.1f, -1, 15, 27),
       
      CHROME("Chrome/", 4, 14, 25, 40),

      CURL("libcurl/", -1, -1, -1, -1),

      FIREFOX("Firefox/", 3.5f, 4, 23, 45),

      HTTPCLIENT("-HttpClient/", -1, -1, -1, -1),// org.apache.httpcomponents httpclient

      JAVA("Java", -1, -1, -1, -1),

      SAFARI("Safari/", 4, 5.1f, 7.0f, 9.3f),

      OPERA("Opera/", -1, -1, -1, -1),

      ANDROID("Android ", 2.1f, -1, 4.4f, 56),

      IEX("rv:", 11, 11, -1, -1), // short id - must come after the more specific ones

      IENT("Windows NT ", 6.1f, 6.1f, -1, -1),

      IE("MSIE ", 10, 10, -1, -1),

      // must stay last: matches any header containing a space
      GENERIC(" ", 0, -1, 0, 0);

      final String id;
      public final float versionCORS;  // CORS
      public final float versionXCSP;  // legacy X-*-CSP headers
      public final float versionCSP1;  // CSP1
      public final float versionCSP2;  // CSP2

      private UserAgent(String id, float versionCORS, float versionXCSP, float versionCSP1, float versionCSP2) {
         this.id = id;
         this.versionCORS = versionCORS;
         this.versionXCSP = versionXCSP;
         this.versionCSP1 = versionCSP1;
         this.versionCSP2 = versionCSP2;
      }

      /**
       * Matching is by substring in declaration order, so a more specific id must precede any id
       * it contains; e.g. Edge headers also contain "Chrome/", so EDGE comes first. A null header
       * throws NullPointerException.
       */
      public static UserAgent fromHeader(String header) {
         for (UserAgent ua : values()) {
            if (header.contains(ua.id)) {
               return ua;
            }
         }
         return GENERIC;
      }

      /**
       * Compares against constant names ignoring case; a null name throws NullPointerException.
       */
      public static boolean isValidUserAgent(String configName) {
            for (UserAgent ua : values()) {
               if (configName.equalsIgnoreCase(ua.name())) {
                  return true;
               }
            }
            return false;
      }
   }

   public class UserAgentInfo {

      public final UserAgent agent;

      static final String MATCH_VERSION = "Version/";
      /**
       * Reluctant quantifiers still need a dot, so "57.0.2987" yields 57.0 while a bare "57" finds
       * no match and gives 0.
       */
      static final String PATTERN_FLOAT = "\\A\\d+?\\.\\d+?"; // Match the leading major version and first minor digit
      static final String PATTERN_INTEGER = "\\A\\d+"; // Match the first integer of the string
      public static final float NOT_SUPPORTED_VERSION = -1;

      public static final String HDR_CSP = "Content-Security-Policy";
      private static final String HDR_CSP_RO = "-Report-Only";

      private static final String HDR_X_WEBKIT_CSP = "X-Webkit-CSP";  // Chrome and Safari
      private static final String HDR_X_CSP = "X-Content-Security-Policy"; // other clients

      public float version;

      public String getCspHeaderKey(boolean reportOnly) {
         String hdr;
         // CSP1 support takes precedence over the legacy X- headers; null means no CSP header
         // should be sent.
         if (isSupportsCSP1()) {
            hdr = HDR_CSP;
         } else if (isSupportsExperimentalHeader()) {
            hdr = (agent == UserAgent.CHROME || agent == UserAgent.SAFARI) ? HDR_X_WEBKIT_CSP : HDR_X_CSP;
         } else {
            return null;     // Default to null for the header fields
         }

         return reportOnly ? hdr + HDR_CSP_RO : hdr;
      }

      // match the agent and use the given version
      private UserAgentInfo(String userAgent, float defaultVersion) {
         this.version = defaultVersion;
         this.agent = UserAgent.fromHeader(userAgent);
      }

      // match the agent and parse its version; Edge versions are parsed as integers
      private UserAgentInfo(String userAgent) {
         this.agent = UserAgent.fromHeader(userAgent);

         String pattern = ((agent == UserAgent.EDGE) ? PATTERN_INTEGER : PATTERN_FLOAT);
         // Opera and Safari carry their own version after "Version/" rather than after their id.
         String match = (agent == UserAgent.OPERA || agent == UserAgent.SAFARI) ? MATCH_VERSION : agent.id;
         // If the marker is absent indexOf gives -1, so parsing starts at match.length() - 1; a
         // start beyond the string makes substring throw, and the catch sets version 0.
         int start = userAgent.indexOf(match) + match.length();
         Pattern regEx = Pattern.compile(pattern);

         try {
            Matcher matcher = regEx.matcher(userAgent.substring(start));
            this.version = 0;
            if (matcher.find()) {
               this.version = Float.valueOf(matcher.group(0));
            }
         } catch (Exception e) {
            this.version = 0;
         }
      }

      public boolean isSupportsCORS() {
         // A version of 0 from failed parsing passes only thresholds of 0, which GENERIC uses.
         return this.version >= this.agent.versionCORS && this.agent.versionCORS != NOT_SUPPORTED_VERSION;
      }

      public boolean isSupportsCSP1() {
         return this.version >= this.agent.versionCSP1 && this.agent.versionCSP1 != NOT_SUPPORTED_VERSION;
      }

      public boolean isSupportsCSP2() {
         return this.version >= this.agent.versionCSP2 && this.agent.versionCSP2 != NOT_SUPPORTED_VERSION;
      }

      public boolean isSupportsExperimentalHeader() {
         return this.version >= this.agent.versionXCSP && this.agent.versionXCSP != NOT_SUPPORTED_VERSION;
      }

      public boolean isInternetExplorerClient() {
         return this.agent == UserAgent.IE || this.agent == UserAgent.IEX || this.agent == UserAgent.IENT;
      }
   }

   //
   // Utility method - parses the user-agent header and wraps it as UserAgentInfo
   //

   public static UserAgentInfo getUserAgentInfo(String userAgent, Boolean isSupressVersion) {
      // UserAgentInfo is an inner class and needs an enclosing instance; the second argument is
      // not read.
      UserAgentUtils util = new UserAgentUtils();
      return util.new UserAgentInfo(userAgent);
   }
}
