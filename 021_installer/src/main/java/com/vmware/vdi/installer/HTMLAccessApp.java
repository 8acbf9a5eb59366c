/*
 * Reads the cobranding settings from a properties file into shared static roots, and gives each
 * HTTP session a resource bundle that prefers a customized bundle file under those roots. init
 * finds the portal resource directory, loads portal-links-html-access.properties, and sets or
 * clears the three CUSTOM_* roots that CustomizedResource also reads. getResouceBundle caches its
 * result in the session attributes "rb" or "prb", and init clears both so the next lookup rebuilds
 * them. The listener calls init with a null request at startup, so no session is touched then.
 */
package com.vmware.vdi.installer;

import com.vmware.vdi.installer.ui.utils.InstallerUtils;
import com.vmware.vdi.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class HTMLAccessApp {

   /* Cobranding related */
   private static final String PORTAL_LINKS = "portal-links-html-access.properties";
   /**
    * Class-path bundle used whenever no customized bundle file is found or cobranding is off.
    */
   private static final String BASE_NAME = "com.vmware.vdi.installer.i18n.bundle";
   /**
    * Null means cobranding is off; init sets or clears all three roots together.
    */
   public static String CUSTOM_RESOURCE_ROOT = null;
   public static String CUSTOM_ICON_ROOT = null;
   public static String CUSTOM_BUNDLE_ROOT = null;   
   public static Properties PROPERTIES = null;
   /* Cobranding related */
   
   private static final Logger LOGGER = Logger.getLogger(HTMLAccessApp.class);
   /**
    * Lower-cased OS name, read only to choose the log level when init fails.
    */
   private static String OS = System.getProperty("os.name").toLowerCase();
  
   public static void init(HttpServletRequest request) {
      try {         
         String p = InstallerUtils.determinePortalResourceLocation();
         // An empty location falls back to the COBRANDING setting (system property, else
         // environment variable), which may itself be null.
         if ("".equalsIgnoreCase(p)) {
            // for linux
            LOGGER.warn("Can not get the " + PORTAL_LINKS + " parent dir.  Using pre-defined environment var");
            
            // If this also yields null, new File((String) null) below throws a
            // NullPointerException, which the catch handles.
            p = InstallerUtils.setting("COBRANDING", null);
            
            LOGGER.info("COBRANDING is " + p);
         }
         
         File portalResource = new File(new File(p), PORTAL_LINKS);
         // When the file is absent nothing changes: the roots and the session cache keep their
         // earlier values.
         if (portalResource.exists()) {
            PROPERTIES = new Properties();
            PROPERTIES.load(new FileInputStream(portalResource));
            
            // Boolean.valueOf gives false for a missing key or any value other than "true" in any
            // case, which turns cobranding off.
            boolean rebrandEnable = Boolean.valueOf(PROPERTIES.getProperty("rebrand.enable"));
            if (rebrandEnable) {
               String cobrandingLoc = PROPERTIES.getProperty("cobranding.location");
               
               // A missing or empty location only logs a warning and leaves the roots from any
               // earlier call in place.
               if (cobrandingLoc != null && !"".equalsIgnoreCase(cobrandingLoc)) {
                  CUSTOM_RESOURCE_ROOT = cobrandingLoc;
                  // For example, cobranding.location C:\brand gives the icon root C:\brand\icons
                  // and the bundle root C:\brand\bundle.
                  CUSTOM_ICON_ROOT = new File(new File(CUSTOM_RESOURCE_ROOT), "icons").getAbsolutePath();
                  CUSTOM_BUNDLE_ROOT = new File(new File(CUSTOM_RESOURCE_ROOT), "bundle").getAbsolutePath();
               }
               else {
                  LOGGER.warn("Failed to get cobranding.location value");
               }
            }
            else {
               // not cobranding
               CUSTOM_RESOURCE_ROOT = null;
               CUSTOM_ICON_ROOT = null;    
               CUSTOM_BUNDLE_ROOT = null;
            }
            
            /* Force to read cobranding items again */
            if (request != null) {
               // Clearing both cached bundles makes the next getResouceBundle call build a new one
               // from the current roots.
               request.getSession().setAttribute("rb", null);
               request.getSession().setAttribute("prb", null);
            }
         }
      } catch (Exception e) {
         // On Windows the failure is logged as an error; on other systems it is reported only as
         // info.
         if (OS.indexOf("win") >= 0) {
            LOGGER.error("Failed to init cobranding root");
            LOGGER.error(e.getMessage(), e);
         }
         else {
            LOGGER.info("COBRANDING is not supported on Linux");
         }
      }
   }
   
   /**
    * Before the recursive call at the end, either "prb" or "rb" is always set, so the second call
    * returns from the cache.
    */
   public static ResourceBundle getResouceBundle(HttpServletRequest request) {
      ResourceBundle rb = (ResourceBundle)request.getSession().getAttribute("rb");
      PropertyResourceBundle prb = (PropertyResourceBundle)request.getSession().getAttribute("prb");
      
      if (rb != null) {
         return rb;
      }
      if (prb != null) {
         return prb;
      }   
      
      Locale locale = request.getLocale();
      
      if (CUSTOM_BUNDLE_ROOT != null) {
         try {
            ResourceBundle.Control control = ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES);
            // For a request locale fr_CA the candidates are fr_CA, fr and then the root locale,
            // from most to least specific.
            List<Locale> candidateLocales = control.getCandidateLocales("", locale);
            File bundle  = findBundle(candidateLocales, control);
            
            if (bundle != null) {
               try (FileInputStream in = new FileInputStream(bundle)) {
                  prb = new PropertyResourceBundle(in);
               }
               request.getSession().setAttribute("prb", prb);
            }
            else {
               LOGGER.info("Failed to get customized bundles.  Ignore it.");
            }
         }
         catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            // Clearing prb makes the finally block store the class-path bundle instead.
            prb = null;
         }
         finally {
            // This runs after both success and failure, so the session always has a bundle before
            // the recursive call.
            if (prb == null) {
               request.getSession().setAttribute("rb", ResourceBundle.getBundle(BASE_NAME, locale));   
            }
         }
      }
      else {
         request.getSession().setAttribute("rb", ResourceBundle.getBundle(BASE_NAME, locale));   
      }
      return getResouceBundle(request);
   }
   
   /**
    * Finds the best matching bundle file
    * 
    * @param candidateLocales possible locales
    * @param control resource bundle control
    * @return best matching resource bundle or null if not found
    */
   private static File findBundle(List<Locale> candidateLocales, ResourceBundle.Control control) {
      // Each candidate maps to a file name under CUSTOM_BUNDLE_ROOT, for example fr_CA to
      // bundle_fr_CA.properties and the root locale to bundle.properties. The first file that
      // exists wins.
      for (int index = 0; index < candidateLocales.size(); index++) {
        String bundleName = control.toBundleName("bundle", candidateLocales.get(index));
        String resourceName = control.toResourceName(bundleName, "properties");
        File f = new File(new File(CUSTOM_BUNDLE_ROOT), resourceName);
        
        if (f.exists()) {
           return f;
        }
     }

     return null;
   }
}
