package com.vmware.vdi.support;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Resource look-ups for the admin console's localisation.
 */
public final class Tools {
   private Tools() {
   }

   /**
    * The properties bundle of this exact locale (the base bundle for the root locale), read from
    * the class path, without falling back to other locales; null when there is none.
    *
    * @param baseName the bundle's name, e.g. "locale.bundle" for locale/bundle_de.properties
    */
   public static ResourceBundle getResourceBundle(String baseName, Locale locale) {
      try {
         // Even without fallback, the lookup can return a parent bundle: asking for de_DE can
         // yield the bundle for de.
         ResourceBundle bundle = ResourceBundle.getBundle(baseName, locale,
               Tools.class.getClassLoader(),
               ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
         // Anything but an exact locale match counts as absent.
         return locale.equals(bundle.getLocale()) ? bundle : null;
      } catch (MissingResourceException e) {
         return null;
      }
   }
}
