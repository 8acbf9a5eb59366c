/*
 * Decides, once per class load, which IAdminData implementation serves admin inventory reads. The
 * private constructor runs when the static singleton is built. It reads the "pae-adcDisabled"
 * attribute from the common properties entry in the directory. If that value is "1" or parses as
 * true, the direct ADAM reader is chosen; otherwise the admin data cache is chosen and registered
 * as a DesktopTracker callback. getAdminData returns that fixed choice, so a later change to the
 * property only takes effect after the class is loaded again.
 */
package com.vmware.vdi.admin.be.inventory;

import com.vmware.vdi.adamwrapper.adam.IAdminData;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.admindatacache.AdminDataCache;
import com.vmware.vdi.desktoptracker.DesktopTracker;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.log4j.Logger;

public class AdminDataFactory {

   private static final Logger logger = Logger.getLogger(AdminDataFactory.class);

   /**
    * Creating the instance here runs the directory query during class initialization; any failure
    * there yields null and so selects cache mode.
    */
   private static final AdminDataFactory instance = new AdminDataFactory();

   private IAdminData adminData = null;

   /**
    * Returns the attribute's first value as a string, or null when the attribute is missing or its
    * value is null. A NamingException is rethrown as ADAMServerException code 2105.
    */
   private static String getAttributeValue(Attributes object, String attributeName, String defaultValue) {
      String value = null;
      try {
         Attribute attribute = object.get(attributeName);

         if (attribute != null) {
            Object obj = attribute.get();
            value = obj == null ? null : obj.toString();
         }

         if (value == null)
            return null;         
      } 
      catch (NamingException ne) {
         logger.debug("Retrieve ADAM object attribute failed: ", ne);
         throw new ADAMServerException(2105, ne.getMessage(), ne);
      }

      return value;
   }

   /**
    * Any failure, whether an ADAMServerException, a NamingException or no matching entry, returns
    * null, which the constructor treats as "not disabled". The finally block releases the context
    * on every path, including the early return.
    */
   private String getCommonProperty(String propertyName) {
      final String VDI_COMMON_PROPERTIES_DN = "CN=Common,OU=Global,OU=Properties,DC=vdi,DC=vmware,DC=int";

      VDIContext context = null;
      try {
         SearchControls ctl = Utility.getObjectSearchContol();
         // Directory attribute names carry a "pae-" prefix, e.g. "adcDisabled" becomes
         // "pae-adcDisabled"; only that one attribute is requested.
         String targetName = "pae-" + propertyName;
         String[] attrs = new String[] { targetName };
         NamingEnumeration results = null;
         context = VDIContextFactory.defaultVDIContext();
         results = context.getDirContext().search(VDI_COMMON_PROPERTIES_DN, "(objectClass=pae-VDMProperties)", attrs,
                  ctl);
         // Only the first search result is read; any further matches are ignored.
         if (results.hasMore()) {
            SearchResult sr = (SearchResult) results.next();
            Attributes properties = sr.getAttributes();
            return getAttributeValue(properties, targetName, null);
         }

      } 
      catch (ADAMServerException adamServerException) {
         return null;
      } 
      catch (NamingException namingException) {
         return null;
      } 
      finally {
         VDIContext.release(context);
      }

      return null;
   }

   private AdminDataFactory() {
      String adcDisabled = null;

      // check config in DB
      adcDisabled = getCommonProperty("adcDisabled");

      boolean flag = false;

      if (adcDisabled != null) {
         // "1" maps to true; otherwise Boolean.parseBoolean decides case-insensitively, e.g.
         // "TRUE" gives true while "0" or "yes" give false.
         flag = "1".equals(adcDisabled) ? true : Boolean.parseBoolean(adcDisabled);
      }

      if (flag) {
         if (logger.isDebugEnabled()) {
            logger.debug("AdminDataCache - direct to ldap mode.");
         }
         adminData = AdminDataDirectAdam.getInstance();
      } else {
         if (logger.isDebugEnabled()) {
            logger.debug("AdminDataCache - cache mode.");
         }
         adminData = AdminDataCache.getInstance();

         // Register callback when using cache mode.
         DesktopTracker.getInstance().registerCallback(AdminDataCache.getInstance());
      }
   }

   public static AdminDataFactory getInstance() {
      return instance;
   }

   public IAdminData getAdminData() {
      return adminData;
   }

}
