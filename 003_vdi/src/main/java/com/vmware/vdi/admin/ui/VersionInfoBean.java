/*
 * Loads build and version strings from build.properties on the class path into static fields
 * shared by all instances. Each getter calls init() first, and init reads the file only once. A
 * missing file, a missing key or a blank value leaves "?" in place. The only per-instance state is
 * useAdminSwf, which decides the suffix returned by getSwfBuildString.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.common.Util;

import java.util.Properties;

import javax.servlet.ServletContext;

/**
 * JavaBean for exposing version/build information to javascript
 * in HTML pages and flex when running outside a browser.
 */
public class VersionInfoBean implements IVersionInfoBean {
   private static String buildMajorNumber = "?";
   private static String buildMinorNumber = "?";
   private static String buildRev = "?";
   private static String buildNumber = "?";
   private static String buildProductNumber = "?";
   private static String buildVersion = "?";
   private static String version = "?";
   private static String flashVersion = "?";

   /**
    * Set even when loading fails, so a failed load is never retried and the "?" defaults remain.
    */
   private static boolean initialized = false;

   /**
    * True if the application has a /flash/Admin.swf resource
    */
   private boolean useAdminSwf = false;

   /**
    * Being synchronized and static, concurrent first callers wait here, and only the first of them
    * reads the file.
    */
   public synchronized static void init() {
      if (!initialized) {
         Properties buildProperties = new Properties();
         try {
            buildProperties.load(VersionInfoBean.class.getClassLoader().getResourceAsStream("build.properties"));

            buildMajorNumber = readProperty(buildProperties, "build.major");
            buildMinorNumber = readProperty(buildProperties, "build.minor");
            buildRev = readProperty(buildProperties, "build.rev");
            buildNumber = readProperty(buildProperties, "build.number");
            buildProductNumber = readProperty(buildProperties, "build.productnumber");

            @SuppressWarnings("unused")
            String buildRelease = readProperty(buildProperties, "build.release");
            buildVersion = readProperty(buildProperties, "build.ver");
            version = readProperty(buildProperties, "build.str");
            flashVersion = readProperty(buildProperties, "build.flash.version");
         } catch (Exception e) {}
         initialized = true;
      }
   }

   /**
    * Read the specified property out of the supplied Properties object. If the value
    * is null or empty, return "?".
    */
   private static String readProperty(Properties buildProperties, String propertyKey) {
      String value = buildProperties.getProperty(propertyKey);
      if (value != null) {
         value = value.trim();
      }
      // Trimming first makes a whitespace-only value count as empty, so "  " becomes "?".
      if (value == null || value.equals("")) {
         value = "?";
      }
      return value;
   }

   /** {@inheritDoc} */
   @Override
   public String getVersion() {
      init();
      return version;
   }

   /** {@inheritDoc} */
   @Override
   public String getShortVersion() {
      init();
      // Fills the localized VersionWithBuild pattern with build.ver and build.number.
      return Util.getString("VersionWithBuild", buildVersion, buildNumber);
   }

   /** {@inheritDoc} */
   @Override
   public String getBuildMajorNumber() {
      init();
      return buildMajorNumber;
   }

   /** {@inheritDoc} */
   @Override
   public String getBuildMinorNumber() {
      init();
      return buildMinorNumber;
   }

   /** {@inheritDoc} */
   @Override
   public String getBuildRev() {
      init();
      return buildRev;
   }

   /** {@inheritDoc} */
   @Override
   public String getBuildProductNumber() {
      init();
      return buildProductNumber;
   }

   /** {@inheritDoc} */
   @Override
   public String getSwfBuildString() {
      init();
      // Gives an empty string when Admin.swf is present, otherwise a dash followed by the build
      // number, for example "-1234".
      return useAdminSwf ? "" : "-" + buildNumber;
   }

   /** {@inheritDoc} */
   @Override
   public String getFlashVersion() {
      init();
      return flashVersion;
   }

   /**
    * Initialize the useAdminSwf property
    */
   public void setUseAdminSwf(ServletContext context) {
      // A null context, or any error while probing the resource, leaves useAdminSwf at its current
      // value.
      if (context != null) {
         try {
            useAdminSwf = (context.getResource("/flash/Admin.swf") != null);
         } catch (Throwable e) {
         }
      }
   }
}
