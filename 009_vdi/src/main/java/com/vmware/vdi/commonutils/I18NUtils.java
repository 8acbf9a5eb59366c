package com.vmware.vdi.commonutils;

import com.vmware.vdi.logger.Logger;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;

public class I18NUtils {

   private static final Logger log = Logger.getLogger(I18NUtils.class);

   /**
    * Gets the internationalized string.
    * 
    * @param bundleName
    *           defines bundle that will be used to provide the localization.
    * @param key
    *           defines a key for the message within the bundle.
    * @param locale
    *           defines locale for internationalizing the string.
    * @param replacementObjects
    *           defines parameters that will be put in the string after the
    *           replacement.
    * @return the string which corresponds to the key in the corresponding
    *         locale.
    */
   private static String getStringByLocale(String bundleName,
         String key,
         Locale locale,
         Object... replacementObjects) {
      // A null or empty key is returned unchanged, without looking up a bundle.
      if (StringUtils.isEmpty(key)) {
         return key;
      }
      // The bundle is loaded through the thread's context class loader, so the bundle must be
      // visible to that loader rather than to this class's own loader.
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      String result = null;
      try {
         ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale,
                  loader);
         String messageFormat = bundle.getString(key);
         // The pattern is formatted with the same locale as the bundle, so numbers and dates in
         // the arguments follow that locale. Single quotes in the message text are MessageFormat
         // escape characters.
         MessageFormat format = new MessageFormat(messageFormat, locale);
         result = format.format(replacementObjects);
      } catch (NullPointerException ex) {
         log.warn("Problem reading MessageBundle for key \"" + key + "\": "
               + ex.getMessage());
         // fall back to the key on failure
         result = key;
      } catch (MissingResourceException ex) {
         log.warn("Missing message in MessageBundle for key \"" + key + "\": "
               + ex.getMessage());
         result = key;
      }
      return result;
   }

   /**
    * Gets the internationalized string.
    * 
    * @param bundleName
    *           defines bundle that will be used to provide the localization.
    * @param key
    *           defines a key for the message within the bundle.
    * @param replacementObjects
    *           defines parameters that will be put in the string after the
    *           replacement.
    * @return the string which corresponds to the key in the corresponding
    *         locale.
    */
   public static String getString(String bundleName,
         String key,
         Object... replacementObjects) {
      // The JVM default locale is read on every call, so changing the default affects later
      // lookups.
      Locale locale = Locale.getDefault();
      return getStringByLocale(bundleName, key, locale, replacementObjects);
   }

   /**
    * Gets the internationalized string.
    * 
    * @param bundleName
    *           defines bundle that will be used to provide the localization.
    * @param key
    *           defines a key for the message within the bundle.
    * @param replacementObjects
    *           defines parameters that will be put in the string after the
    *           replacement.
    * @return the string which corresponds to the key in the corresponding
    *         locale.
    */
   public static String getString(String bundleName,
                                  Enum key,
                                  Object... replacementObjects) {
      // The enum constant's name() is used as the bundle key, so renaming a constant breaks its
      // message lookup. A null enum throws here before any lookup happens.
      return getString(bundleName, key.name(), replacementObjects);
   }

   /**
    * Gets the non localized string by the default english locale.
    * 
    * @param bundleName
    *           defines bundle that will be used to provide the localization.
    * @param key
    *           defines a key for the message within the bundle.
    * @param replacementObjects
    *           defines parameters that will be put in the string after the
    *           replacement.
    * @return the non localized string.
    */
   public static String getNonLocalizedString(String bundleName,
         String key,
         Object... replacementObjects) {
      // English is requested explicitly, but ResourceBundle may still fall back to the default
      // locale's bundle if no English bundle exists.
      return getStringByLocale(bundleName, key, Locale.ENGLISH,
            replacementObjects);
   }

}
