package com.vmware.vdi.installer.ui.utils;

import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Static helpers for the installer portal pages; per-session state lives in HttpSession
 * attributes, and the only static state is the cached portal resource location.
 */
public class InstallerUtils {
   /**
    * Session attribute holding the file-name to Dict map used by getCurrentDict.
    */
   public final static String PORTAL_DICT_CACHE_ATTR = "installer.portal.dict.cache";

   static final Logger log = Logger.getLogger(InstallerUtils.class);

   // Download link used when no installer link is configured
   public static final String DEFAULT_INSTALLER_LINK = "https://www.vmware.com/go/viewclients";

   // Feature flag config variable prefix
   private static final String FEATURE_PREFIX = "feature.";

   // String enum for operating systems that the client can run on
   public static enum OS {
      /**
       * Constant names double as config keys: toString gives "win64", so getInstallerLink looks up
       * "link.win64".
       */
      WIN32, WIN64, WINMOBILE, LINUX64, LINUX32, ANDROID, IOS, CHROMEOS, MAC, UNKNOWN;

      @Override
      public String toString() {
         // Locale.ROOT keeps the lowercase form independent of the server's default locale.
         return name().toLowerCase(Locale.ROOT);
      }
   };

   /**
    * Computed once per class load and shared by all requests; an empty string means the lookup
    * failed and is never retried.
    */
   private static String portalResourceLocation = null;

   /**
    * Reads a setting: the system property, else the environment variable of the same name in
    * upper case with dots as underscores, else the default.
    */
   public static String setting(final String name, final String defaultValue) {
      String value = System.getProperty(name);
      if (value == null) {
         value = System.getenv(name.toUpperCase(Locale.ROOT).replace('.', '_'));
      }
      return value != null ? value : defaultValue;
   }

   /**
    * Determine the location of the portal resource directory
    *
    * @return String
    */
   public static String determinePortalResourceLocation() {
      // The check and assignment are unsynchronized, so concurrent first calls may each run the
      // reflective lookup; every such run stores the same kind of result.
      if (portalResourceLocation == null) {
         try {
            // Looked up by reflection so this class has no compile-time dependency on AdminUtils;
            // if the class is absent, only a warning is logged.
            final Class clazz = Class.forName("com.vmware.vdi.common.admin.AdminUtils");

            final Method method = clazz.getDeclaredMethod("getAppdataLocation");
            final Object r = method.invoke(null); // static method, so no targetobj

            // A null return yields "null/portal", because string concatenation renders null as
            // "null".
            portalResourceLocation = (String)r + "/portal";

         } catch (final ClassNotFoundException e) {
            log.warn(e.getMessage());

         } catch (final NoSuchMethodException e) {
            log.warn(e.getMessage());

         } catch (final SecurityException e) {
            log.warn(e.getMessage());

         } catch (final IllegalAccessException e) {
            log.warn(e.getMessage());

         } catch (final IllegalArgumentException e) {
            log.warn(e.getMessage());

         } catch (final InvocationTargetException e) {
            log.warn(e.getMessage());

         } catch (final Exception e) {
            log.error("Could not read application data location from Windows: " + e.getMessage());

         } finally {
            // On any failure the app-data location comes from the setting
            // portal.appdata.location; without it the location becomes "", so later lookups read
            // "/portal-links-html-access" from the filesystem root.
            if (portalResourceLocation == null) {
               String appdata = setting("portal.appdata.location", null);
               portalResourceLocation = appdata != null ? appdata + "/portal" : "";
            }
         }
      }
      return portalResourceLocation;
   }

   // Returns the properties defined in
   // [PortalResourceLocation]/portal-links-html-access file
   public static Dict getPortalResourceDict(HttpServletRequest request) {

      String portalResourceLocation = determinePortalResourceLocation();

      // With a failed location this is "/portal-links-html-access".
      String linkDict = portalResourceLocation + "/portal-links-html-access";
      if (log.isDebugEnabled()) {
         log.debug("Portal customization file is " + linkDict);
      }

      return getCurrentDict(request, linkDict);
   }

   /**
    * Returns the absolute path based on context path
    *
    * @param path
    * @param contextPath
    * @return absolute path
    */
   public static String getAbsolutePath(String path, String contextPath) {
      if (null == path) { path = ""; }
      // Null or empty context falls back to "/portal"; for example, path "/x" with context ""
      // gives "/portal/x".
      if (null == contextPath || contextPath.equals("")) { contextPath = "/portal"; }
      return contextPath + path;
   }

   /**
    * Returns the named Dict object. The Dict object is constructed from the specified configuration
    * file if it has not already been. The File-Dict mapping is <b>cached</b> on the session
    * attribute named "installer.portal.dict.cache". When a cached Dict's generation no longer
    * matches the current Dict generation, the whole cache is considered stale and a new Dict
    * object is loaded from file.
    *
    * @param request
    * @param name
    * @return a Dict object constructed out of the named file
    */
   public static Dict getCurrentDict(final HttpServletRequest request, final String name) {
      // The cache is created on demand and is never null after getMapAttribute with create=true.
      Map<String, Dict> cache = null;
      HttpSession session;
      Dict dict;
      String key;

      session = request.getSession();
      // getSession() creates a session if none exists, so this call always gives each client its
      // own cache.
      cache = getMapAttribute(session, PORTAL_DICT_CACHE_ATTR, true);

      // get the session-specific Dict cache for this
      // server session

      key = name == null ? "default" : name;
      dict = cache.get(key);

      if (dict != null) {
         // One stale entry clears every entry, because a generation bump invalidates all files at
         // once.
         if (dict.getGeneration() == Dict.currentGeneration) {
            return dict;
         } else {
            // need to throw out the entire file-Dict mapping since
            // it is stale
            cache.clear();
         }
      }

      // need to refresh it
      dict = Dict.getInstance(name, (String) null, null);

      // Always true here, since the map is created with create=true.
      if (cache != null) {
         cache.put(key, dict);
      }
      return dict;
   }

   /**
    * Returns defaultValue when the dict or property is missing; any value other than "true"
    * (case-insensitive) gives false.
    */
   public static boolean getBoolean(final Dict dict, final String property,
         final boolean defaultValue) {
      String value;
      boolean bool = defaultValue;

      if (dict != null) {
         value = dict.get(property);
         if (value != null) {
            bool = Boolean.parseBoolean(value);
         }
      }

      return bool;
   }

   /**
    * When create is false this may return null; the unchecked cast relies on nothing else storing
    * a different type under the key.
    */
   private static <T> Map<String, T> getMapAttribute(final HttpSession session, final String key,
         final boolean create) {
      @SuppressWarnings("unchecked")
      Map<String, T> cache = (Map<String, T>)session.getAttribute(key);

      if (create && cache == null) {
         cache = new HashMap<String, T>();
         session.setAttribute(key, cache);
      }

      return cache;
   }

   /**
    * Get the Locale that is the best match for the incoming Locale
    *
    * @param locale
    *           The incoming Locale
    * @return A Locale that matches the incoming Locale, or is the close to it.
    */
   public static Locale getCandidateLocale(Locale locale) {
      // canonical lowercase codes
      String langCode = locale.getLanguage().toLowerCase();
      // Only "zh" is remapped; every other language comes back unchanged.
      String countryCode = locale.getCountry().toLowerCase();
      String variantCode = locale.getVariant().toLowerCase();

      if (langCode.equals("zh")) {
         // handle Chinese Simplified (CN or SG) and Traditional
         // (TW or HK or MO)
         if (countryCode.equals("hk") || countryCode.equals("mo") || variantCode.equals("hk")
             || variantCode.equals("mo")) {
            // MO and HK fall back to English
            locale = Locale.ENGLISH;
         } else if (countryCode.equals("tw") || countryCode.equals("hant")) {
            // "hant" is compared against the country, not the script, so zh-Hant-TW matches only
            // through "tw".
            locale = Locale.TRADITIONAL_CHINESE;
         }
         // if country is anything else (including cn or sg or null)
         // default to simplified chinese
         else {
            // Covers zh, zh_CN, zh_SG and any unknown region, for example zh_XX.
            locale = Locale.SIMPLIFIED_CHINESE;
         }
      }
      return locale;
   }

   /**
    * Entries must stay lowercase, because incoming names are lowercased before comparison.
    */
   protected static final String[] URI_LAUNCH_PARAMS = { "samlart", "username", "tokenusername",
         "domainname", "desktopid", "desktopname", "desktopprotocol", "action", "applicationid",
         "applicationname", "unauthenticatedaccessenabled", "unauthenticatedaccessaccount", "spid",
         "relayinfo", "user" };

   /**
    * True if any request parameter name matches a launch parameter, case-insensitively; parameter
    * values are ignored.
    */
   public static boolean isURILaunch(final HttpServletRequest request) {
      for (@SuppressWarnings("unchecked")
            Enumeration<String> params = request.getParameterNames(); params.hasMoreElements();) {
         String param = params.nextElement();

         for (int i = 0; i < URI_LAUNCH_PARAMS.length; i++) {
            if (param.toLowerCase().equals(URI_LAUNCH_PARAMS[i])) { return true; }
         }

      }
      return false;
   }

   public static String getVersionInfo(final HttpServletRequest request,
         final HttpServletResponse response) {
      final Dict dict = getCurrentDict(request, "portal-version");
      // A missing version reports "1.0.0" and a missing build reports "".
      final String clientVersion = dict.get("client.version", "1.0.0");
      final String buildNum = dict.get("build.num", "");
      JsonObject j = Json.createObjectBuilder().add("clientVersion", clientVersion)
            .add("buildNumber", buildNum).build();
      return j.toString();
   }

   public static boolean getIsSendClientInfoInCookies(final HttpServletRequest request,
         final HttpServletResponse response) {
      final Dict dict = getCurrentDict(request, "portal-version");
      final boolean isSendClientInfoInCookies = getBoolean(dict, "client.isSendClientInfoInCookies",
            false);
      return isSendClientInfoInCookies;
   }

   /**
    * Get the client OS based on request header.
    *
    * @param request
    *           to get request header from
    * @return OS
    */
   public static OS getClientOS(final HttpServletRequest request) {
      // Order matters: Windows Phone agents also contain "android", so Windows is tested first,
      // and Android agents contain "linux", so Android precedes Linux.
      String userAgent = request.getHeader("User-Agent");
      OS os = OS.UNKNOWN;

      if (null == userAgent || userAgent.isEmpty()) {
         return os;
      }

      //Convert user agent to lowercase
      userAgent = userAgent.toLowerCase();

      if (userAgent.indexOf("windows") > -1) {
         // wow64 or win64 is checked before the mobile markers, so a 64-bit mobile agent reports
         // WIN64.
         if (userAgent.indexOf("wow64") > -1 || userAgent.indexOf("win64") > -1) {
            os = OS.WIN64;
         } else if (userAgent.indexOf("iemobile") > -1 || userAgent.indexOf("windows phone") > -1) {
            os = OS.WINMOBILE;
         } else {
            os = OS.WIN32;
         }
      } else if (userAgent.indexOf("android") > -1) {
         os = OS.ANDROID;
      } else if (userAgent.indexOf("linux") > -1) {
         // Any Linux agent without "x86_64" (for example ARM) is treated as 32-bit.
         if (userAgent.indexOf("x86_64") > -1) {
            os = OS.LINUX64;
         } else {
            os = OS.LINUX32;
         }
      } else if (userAgent.indexOf("iphone") > -1 || userAgent.indexOf("ipad") > -1) {
         os = OS.IOS;
      } else if (userAgent.indexOf("cros") > -1) {
         // Tested after linux, so ChromeOS agents that also contain "linux" are classified as
         // Linux.
         os = OS.CHROMEOS;
      } else if (userAgent.indexOf("macos") > -1 || userAgent.indexOf("macintosh") > -1) {
         os = OS.MAC;
      }

      return os;
   }

   /**
    * Lookup order: portal file "link.<os>", then /WEB-INF/oslinks.properties cached per session,
    * then the 32-bit link for 64-bit systems, then "link.download", then DEFAULT_INSTALLER_LINK.
    */
   public static String getInstallerLink(final HttpServletRequest request, final OS os) {
      String installerLink = "";
      Dict dict;
      String key;

      dict = getPortalResourceDict(request);
      key = "link." + os;
      installerLink = dict.get(key, "");

      // Portal resource location doesn't work, check oslinks.properties
      // under WebContent/WEB-INF/ folder
      final String attr = "os.links";
      if (installerLink.isEmpty()) {
         Properties links;

         // An empty Properties is stored after a load failure, so the file is not reread for this
         // session.
         links = (Properties)request.getSession().getAttribute(attr);
         if (null == links) {
            try {
               final Properties props = new Properties();
               // A missing resource gives a null stream, and load then throws; that is caught
               // below.
               props.load(request.getServletContext()
                     .getResourceAsStream("/WEB-INF/oslinks.properties"));

               request.getSession().setAttribute(attr, props);
               // getProperty may return null here; it is normalized to "" below.
               installerLink = props.getProperty(key);

            } catch (final IOException e) {
               log.warn("Failed to load /WEB-INF/portal-links-html-access.properties, "
                     + e.getMessage());

               request.getSession().setAttribute(attr, new Properties());

            } catch (final Exception e) {
               log.warn("Failed to load /WEB-INF/portal-links-html-access.properties, "
                     + e.getMessage());

               request.getSession().setAttribute(attr, new Properties());
            }
         } else {
            installerLink = links.getProperty(key, "");
         }
      }

      // Normalizes the possible null from props.getProperty(key).
      installerLink = (installerLink == null) ? "" : installerLink;

      // For 64-bit platforms without their own link, fall back to the 32-bit link
      if (installerLink.isEmpty()) {
         if (os == OS.WIN64) {
            installerLink = dict.get("link.win32", "");
         } else if (os == OS.LINUX64) {
            installerLink = dict.get("link.linux32", "");
         }
      }

      // Still no installer link, the following is the link to Horizon Client
      // website
      return installerLink.isEmpty() ? dict.get("link.download", DEFAULT_INSTALLER_LINK)
            : installerLink;
   }

   public static JsonObjectBuilder getFeatureState(final HttpServletRequest request) {
      JsonObjectBuilder json = Json.createObjectBuilder();

      Dict dict = getPortalResourceDict(request);
      Map<String, String> featureMap = dict.matchPrefix(FEATURE_PREFIX);

      // Map feature flag name to boolean value
      for (String key : featureMap.keySet()) {
         // The prefix is stripped, so "feature.foo" becomes the JSON key "foo".
         String featureName = key.substring(FEATURE_PREFIX.length());
         String featureState = featureMap.get(key);

         // A feature without a value stays enabled
         boolean enabled = true;

         // Only disable a feature if its value is not "true"
         if (featureState != null && !featureState.isEmpty()) {
            // Any non-empty value other than "true" (case-insensitive) disables the feature.
            enabled = Boolean.parseBoolean(featureState);
         }

         json.add(featureName, enabled);
      }
      return json;
   }

   // Produces a json from dict portal-version and portal-links-html-access
   public static String getWebClientInfo(final HttpServletRequest request,
         final HttpServletResponse response) {
      // dict and dictRebrand may be the same cached Dict when both resolve to the same file name.
      Dict dict, dictRebrand;

      dict = getCurrentDict(request, "portal-version");
      JsonObjectBuilder json = Json.createObjectBuilder();

      // will return null if not present - we want "en-US" in that case
      String acceptLanguage = request.getHeader("Accept-Language");
      if (null == acceptLanguage) {
         acceptLanguage = "en-US";
      }
      json.add("acceptLanguage", acceptLanguage);
      if (log.isDebugEnabled()) {
         log.debug("Accept-Language: " + acceptLanguage);
      }

      String clientVersion = dict.get("client.version", "1.0.0");
      json.add("clientVersion", clientVersion);
      if (log.isDebugEnabled()) {
         log.debug("Client version is: " + clientVersion);
      }

      // Optional flags are emitted only when they differ from the literal "false", so "False" or
      // "0" are still sent.
      String disableCEIP = dict.get("CEIP.disabled", "false");
      if (!disableCEIP.equals("false")) {
         json.add("disableCEIP", disableCEIP);
      }

      String disableReconnectForWS1 = dict.get("client.disableReconnectForWS1", "false");
      if (!disableReconnectForWS1.equals("false")) {
         json.add("disableReconnectForWS1", disableReconnectForWS1);
      }

      // Passed through as a string; the default is "2".
      String logLevel = dict.get("log.level", "2");
      json.add("logLevel", logLevel);
      if (log.isDebugEnabled()) {
         log.debug("Log level is: " + logLevel);
      }

      final String csrfCheck = dict.get("client.csrfCheck.enforce", "false");
      if (!csrfCheck.equals("false")) {
         json.add("csrfCheck", csrfCheck);
         log.debug("csrfCheck is: " + csrfCheck);
      }

      String disableIPv6 = dict.get("client.disableIPv6", "false");
      if (!disableIPv6.equals("false")) {
         json.add("disableIPv6", disableIPv6);
         log.debug("disableIPv6 is: " + disableIPv6);
      }

      // Rebrand keys are read from the portal links file, not portal-version.
      dictRebrand = getPortalResourceDict(request);
      boolean rebrandEnabled = getBoolean(dictRebrand, "rebrand.enable", false);
      if (log.isDebugEnabled()) {
         log.debug("Rebrand enable is: " + rebrandEnabled);
      }

      if (rebrandEnabled) {
         // rebrand is enabled
         String rebrandName = dictRebrand.get("rebrand.name", "");
         json.add("rebrandName", rebrandName);
         if (log.isDebugEnabled()) {
            log.debug("Rebrand name is: " + rebrandName);
         }

         String rebrandHelpUrl = dictRebrand.get("rebrand.helpURL", "");
         json.add("rebrandHelpUrl", rebrandHelpUrl);
         if (log.isDebugEnabled()) {
            log.debug("Rebrand help url is: " + rebrandHelpUrl);
         }

         String rebrandGotoForumUrl = dictRebrand.get("rebrand.gotoForumURL", "");
         json.add("rebrandGotoForumUrl", rebrandGotoForumUrl);
         if (log.isDebugEnabled()) {
            log.debug("Go to forum url is: " + rebrandGotoForumUrl);
         }
      }

      json.add("contextPath", request.getContextPath());

      // Read the feature flags from portal-links-html-access file
      JsonObjectBuilder featureJson = getFeatureState(request);
      json.add("feature", featureJson);

      // Read client links from portal-links-html-access file
      dict = getPortalResourceDict(request);
      // Built but never added to the output.
      JsonObjectBuilder linkJson = Json.createObjectBuilder();

      // Write out client installer links
      OS os = getClientOS(request);
      json.add("os", os.toString());

      String installerLink = getInstallerLink(request, os);
      json.add("installerLink", installerLink);

      return json.build().toString();
   }

}
