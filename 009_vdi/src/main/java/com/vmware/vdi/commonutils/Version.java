/*
 * Reads build identifiers once, when the class loads, from build.properties on the class path, and
 * serves them through static getters. Each value is trimmed, and a missing or blank value becomes
 * "?", so no getter returns null or blank text. The X.Y.Z version is built from major, minor and
 * revision after all values are read.
 */
package com.vmware.vdi.commonutils;

import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * Used to expose the Major, Minor and Revision attributes of the build.properties file.
 *
 */
public class Version {
   public static final String PROPERTY_FILE = "build.properties";
   public static final String BUILD_MAJOR = "build.major";
   public static final String BUILD_MINOR = "build.minor";
   public static final String BUILD_REV = "build.rev";
   public static final String BUILD_NUMBER = "build.number";
   public static final String BUILD_PRODUCT_NUMBER = "build.productnumber";
   public static final String BUILD_RELEASE = "build.release";
   public static final String BUILD_VER = "build.ver";
   public static final String BUILD_STR = "build.str";

   public static final String UNKNOWN = "?";

   private static final String buildMajor;
   private static final String buildMinor;
   private static final String buildRev;
   private static final String buildNumber;
   private static final String buildProductNumber;
   private static final String buildRelease;
   private static final String buildVer;
   private static final String buildStr;

   private static final String buildVerXYZ; // The X.Y.Z string of the version

   static {
      Properties p = new Properties();
      try {
         // If the resource is absent, getResourceAsStream returns null and load fails. The
         // exception is swallowed, so every value falls back to "?" instead of class loading
         // breaking.
         p.load(Version.class.getClassLoader().getResourceAsStream(PROPERTY_FILE));
      } catch (Exception e) {
         // ignore
      }

      buildMajor = getValue(p, BUILD_MAJOR);
      buildMinor = getValue(p, BUILD_MINOR);
      buildRev = getValue(p, BUILD_REV);
      buildNumber = getValue(p, BUILD_NUMBER);
      buildProductNumber = getValue(p, BUILD_PRODUCT_NUMBER);
      buildRelease = getValue(p, BUILD_RELEASE);
      buildVer  = getValue(p, BUILD_VER);
      buildStr = getValue(p, BUILD_STR);

      // Example: major 7, minor 2 and rev 0 give "7.2.0"; with no properties file this is "?.?.?".
      buildVerXYZ = buildMajor + "." + buildMinor + "." + buildRev;
   }

   private static String getValue(Properties p, String propertyName) {
      String value = p.getProperty(propertyName);
      if (!StringUtils.isBlank(value)) {
         return value.trim();
      }
      return UNKNOWN;
   }

   public static String getVersion() {
      return buildVerXYZ;
   }

   /**
    * Returns build.str, which is separate from the build.ver value that getBuildVersion returns.
    */
   public static String getBuild() {
      return buildStr;
   }

   public static String getBuildMajor() {
      return buildMajor;
   }

   public static String getBuildMinor() {
      return buildMinor;
   }

   public static String getBuildNumber() {
      return buildNumber;
   }

   public static String getBuildProductNumber() {
      return buildProductNumber;
   }

   public static String getBuildRelease() {
      return buildRelease;
   }

   public static String getBuildRevision() {
      return buildRev;
   }

   public static String getBuildVersion() {
       return buildVer;
   }
}
