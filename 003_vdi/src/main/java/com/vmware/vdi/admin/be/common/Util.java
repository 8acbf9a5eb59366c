package com.vmware.vdi.admin.be.common;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.admin.be.monitor.AdminMonitorStatus;
import com.vmware.vdi.coreadmin.monitor.DomainInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Helpers shared by the admin back end: messages from the back end's MessageBundle in the locale
 * of the current request, logging of admin actions, and small conversions.
 */
public class Util {

   private static final Logger logger = Logger.getLogger(Util.class);

   public static final String MESSAGE_BUNDLE = "com.vmware.vdi.admin.be.messages.MessageBundle";

   /**
    * Directory searched first by loadProperties; the class path is searched after it.
    */
   public static final String CONFIG_DIR_PROPERTY = "vdm.admin.config.dir";

   /**
    * The locale of the request being served; set by the login filter for each request.
    */
   private static final ThreadLocal<Locale> threadLocale = new ThreadLocal<Locale>();

   private Util() {
   }

   /**
    * The value belongs to the calling thread and stays until set again on it; null brings back the
    * default locale.
    */
   public static void setThreadLocalLocale(Locale locale) {
      threadLocale.set(locale);
   }

   /**
    * The locale of the current request, or the default locale when none was set.
    */
   public static Locale getThreadLocalLocale() {
      Locale locale = threadLocale.get();
      return locale == null ? Locale.getDefault() : locale;
   }

   private static ResourceBundle getMessageBundle(Locale locale) {
      // The thread's context loader comes first; Util's own loader is used when the thread has
      // none.
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      if (loader == null) {
         loader = Util.class.getClassLoader();
      }
      return ResourceBundle.getBundle(MESSAGE_BUNDLE, locale, loader);
   }

   /**
    * The message for key in locale, formatted with args when there are any. A missing bundle or
    * key gives the key itself, so a message is never lost.
    */
   private static String getMessage(Locale locale, String key, Object... args) {
      // A null or empty key is returned as is, without a bundle lookup.
      if (StringUtils.isEmpty(key)) {
         return key;
      }
      String text;
      try {
         text = getMessageBundle(locale).getString(key);
      } catch (MissingResourceException e) {
         logger.debug("Missing message in MessageBundle for key: " + key);
         text = key;
      }
      // Without args the text skips MessageFormat, so single quotes and braces in it print
      // literally.
      if (args == null || args.length == 0) {
         return text;
      }
      // Placeholders are filled in the given locale; text "Deleted {0}" with arg "pool1" gives
      // "Deleted pool1".
      return new MessageFormat(text, locale).format(args);
   }

   public static String getString(String key) {
      return getMessage(getThreadLocalLocale(), key);
   }

   public static String getString(String key, Object... args) {
      return getMessage(getThreadLocalLocale(), key, args);
   }

   public static String getNonLocalizedString(String key) {
      return getMessage(Locale.ENGLISH, key);
   }

   public static String getNonLocalizedString(String key, Object... args) {
      return getMessage(Locale.ENGLISH, key, args);
   }

   /**
    * Logs an admin action at info level, in English, prefixed with the admin who did it.
    */
   public static void info(Logger log, VDIContext ctx, String key, Object... args) {
      // Returns before building the message, so a disabled info level costs no bundle lookup.
      if (!log.isInfoEnabled()) {
         return;
      }
      String user = null;
      if (ctx != null && ctx.getUserContext() != null) {
         user = ctx.getUserContext().getUserDisplayName();
      }
      // English whatever the request's locale, so the log reads the same for every admin.
      String message = getNonLocalizedString(key, args);
      log.info(user == null ? message : "(" + user + ") " + message);
   }

   /**
    * Logs a failure the caller goes on to handle: the message at error level, the stack at debug.
    */
   public static void reportException(Logger log, Throwable e, String message) {
      // Only the exception's text goes to error level; the stack trace goes to debug.
      log.error(message + ": " + e);
      log.debug(message, e);
   }

   /**
    * Logs a failure the caller ignores, at debug level only.
    */
   public static void ignoreExeption(Logger log, Throwable e, String message) {
      log.debug(message + " (ignored)", e);
   }

   /**
    * Loads a properties file: first from the config directory, then from the class path. A file
    * that is found nowhere gives empty properties.
    */
   public static Properties loadProperties(String name) {
      Properties props = new Properties();
      InputStream in = null;
      try {
         String dir = System.getProperty(CONFIG_DIR_PROPERTY);
         // A file in the config directory wins over one of the same name on the class path.
         if (dir != null && new File(dir, name).isFile()) {
            in = new FileInputStream(new File(dir, name));
         } else {
            in = Util.class.getClassLoader().getResourceAsStream(name);
         }
         if (in != null) {
            props.load(in);
         } else {
            logger.debug("Properties file not found: " + name);
         }
      } catch (IOException e) {
         // The properties read before the failure are still returned.
         reportException(logger, e, "Failed to load properties " + name);
      } finally {
         // Closed whichever branch opened it, also after a failed load.
         if (in != null) {
            try {
               in.close();
            } catch (IOException e) {
               ignoreExeption(logger, e, "Failed to close " + name);
            }
         }
      }
      return props;
   }

   /**
    * The ids (SIDs) of the given security principals, in order; principals without an id are
    * left out.
    */
   public static List getPrincipalIds(List principals) {
      List<String> ids = new ArrayList<String>();
      if (principals != null) {
         for (Object o : principals) {
            // Every element must be a SecurityPrincipal, or this cast throws ClassCastException.
            // Null elements are skipped.
            SecurityPrincipal principal = (SecurityPrincipal) o;
            if (principal != null && !StringUtils.isEmpty(principal.getId())) {
               ids.add(principal.getId());
            }
         }
      }
      return ids;
   }

   /**
    * The canonical host name of a server name, or the name itself (lower case) when it does not
    * resolve, so names can be compared either way.
    */
   public static String getCanonicalHostName(String serverName) {
      if (serverName == null) {
         return null;
      }
      try {
         // The canonical name can be the address text itself when no host name is found for it.
         return InetAddress.getByName(serverName).getCanonicalHostName().toLowerCase();
      } catch (UnknownHostException e) {
         // Lower-cased in both branches so the results can be compared directly.
         return serverName.toLowerCase();
      }
   }

   public static String getLocalizedServiceStatus(AdminMonitorStatus status) {
      // Each constant needs a key "ServiceStatus." plus its name in the bundle; a missing key
      // shows the key itself. The methods below work the same with their own prefixes.
      return status == null ? getString("Unknown") : getString("ServiceStatus." + status.name());
   }

   public static String getLocalizedDomainStatus(DomainInfo.DomainState state) {
      return state == null ? getString("Unknown") : getString("DomainStatus." + state.name());
   }

   public static String getLocalizedDomainConnectionString(DomainInfo.Contactable contactable) {
      return contactable == null ? getString("Unknown")
            : getString("DomainContactable." + contactable.name());
   }

   public static String getLocalizedDomainTrustString(DomainInfo.DomainTrust trust) {
      return trust == null ? getString("Unknown") : getString("DomainTrust." + trust.name());
   }

   /**
    * The major version of a connection server's version number, which holds major, minor and
    * maintenance digits (450 for 4.5.0): 4. A missing (not positive) number gives -1.
    */
   public static int getMajorVersionFromViewVersionNumber(int versionNumber) {
      // Integer division drops the minor and maintenance digits: 450 / 100 = 4, 512 / 100 = 5.
      return versionNumber <= 0 ? -1 : versionNumber / 100;
   }

   /**
    * Keeps in desktops only those that match searchString, ignoring case: on the id when filterId
    * is set, on the display name or description (the pool's type text) when filterType is set,
    * and on either when both are. The list itself is changed.
    */
   public static void filterDesktops(List desktops, boolean filterId, boolean filterType,
         String searchString) {
      // A null search string keeps every desktop.
      if (desktops == null || searchString == null) {
         return;
      }
      // The needle is trimmed, so a blank search matches every desktop whose searched field is not
      // null. With neither filter flag set nothing matches, and the list is emptied.
      String needle = searchString.trim().toLowerCase();
      for (Iterator it = desktops.iterator(); it.hasNext();) {
         // Elements must be Desktop, and the list must support Iterator.remove.
         Desktop d = (Desktop) it.next();
         boolean match = (filterId && contains(d.getId(), needle))
               || (filterType && (contains(d.getDisplayName(), needle)
                     || contains(d.getDescription(), needle)));
         if (!match) {
            it.remove();
         }
      }
   }

   private static boolean contains(String value, String lowerNeedle) {
      return value != null && value.toLowerCase().contains(lowerNeedle);
   }

   /**
    * An authenticator timeout as stored in LDAP in the unit the admin pages show (the pages store
    * it unchanged); a negative value (not set) shows as 0.
    */
   public static int fromLdapTimeoutValue(int ldapTimeout) {
      // For example, -1 shows as 0 and 30 as 30.
      return ldapTimeout < 0 ? 0 : ldapTimeout;
   }
}
