/*
 * Builds a flat map of message strings for one bundle name. For each requested locale name such as
 * "fr_CA", it layers the root-locale bundle, then the language, country and variant bundles, so
 * that more specific layers overwrite earlier keys. Results for all requested locales go into a
 * single map keyed "locale:key".
 */
package com.vmware.vdi.admin.ui.bean;

import com.vmware.vdi.support.Tools;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

public class LocalizerBean implements ILocalizerBean, Serializable
{
   public Map getBundles(String entityName, List locales)
   {
      Map resultMap = new HashMap();

      for(Iterator it = locales.iterator(); it.hasNext();)
      {
         String localeName = (String) it.next();
         Properties props = new Properties();
         // "en_US" splits into two codes, so the language and country layers load; "en" yields
         // only the language layer.
         String langCodes[] = localeName.split("_");
         Locale defaultLocale = new Locale("");

         // First read properties for the default locale
         props.putAll(toProperties(Tools.getResourceBundle(entityName,
               defaultLocale)));

         if (langCodes.length > 0)
         {
            Locale firstLocale = new Locale(langCodes[0]);
            props.putAll(toProperties(Tools.getResourceBundle(entityName,
                  firstLocale)));
         }

         if (langCodes.length >= 2)
         {
            Locale secondLocale = new Locale(langCodes[0], langCodes[1]);
            props.putAll(toProperties(Tools.getResourceBundle(entityName,
                  secondLocale)));
         }

         // The variant layer loads only for exactly three parts. A name such as "a_b_c_d" gets
         // only the language and country layers.
         if (langCodes.length == 3)
         {
            Locale thirdLocale = new Locale(langCodes[0], langCodes[1],
                  langCodes[2]);
            props.putAll(toProperties(Tools.getResourceBundle(entityName,
                  thirdLocale)));
         }

         Enumeration localePropsIt = props.propertyNames();
         while (localePropsIt.hasMoreElements())
         {
            String key = (String) localePropsIt.nextElement();
            // The key "title" under "fr_CA" becomes "fr_CA:title", so several locales can share
            // the map without collisions.
            resultMap.put(localeName + ":" + key, props.getProperty(key));
         }

      }

      return resultMap;
   }

   /**
    * Copies every key of the bundle into a Properties object. A null bundle yields an empty set,
    * so a missing layer adds nothing.
    */
   private static Properties toProperties(ResourceBundle bundle)
   {
      Properties resultProps = new Properties();
      if (bundle != null)
      {
         for (Enumeration e = bundle.getKeys(); e.hasMoreElements();)
         {
            String key = (String) e.nextElement();
            resultProps.put(key, bundle.getString(key));
         }
      }
      return resultProps;
   }
}
