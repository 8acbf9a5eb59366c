/*
 * Declares getters for build and version strings, the name of a properties resource, and the keys
 * read from it; UNKNOWN is a shared fallback string.
 */
package com.vmware.vdi.admin.ui;

public interface IVersionInfoBean {
    public String getVersion();
    public String getShortVersion();
    public String getBuildMajorNumber();
    public String getBuildMinorNumber();
    public String getBuildRev();
    public String getBuildProductNumber();
    
    public String getSwfBuildString();
    public String getFlashVersion();
    
    
    /**
     * Only a resource name; where and how it is loaded is up to the implementation.
     */
    public static final String PROPERTY_FILE = "build.properties";
    
    // Properties
    public static final String BUILD_MAJOR = "build.major";
    /**
     * Each key is matched exactly, so changing one here needs the same change in the properties
     * resource.
     */
    public static final String BUILD_MINOR = "build.minor";
    public static final String BUILD_REV = "build.rev";
    public static final String BUILD_NUMBER = "build.number";
    public static final String BUILD_PRODUCT_NUMBER = "build.productnumber";
    public static final String BUILD_RELEASE = "build.release";
    public static final String BUILD_VER = "build.ver";
    public static final String BUILD_STR = "build.str";
    public static final String BUILD_FLASH_VERSION = "build.flash.version";
    
    // Unknown value
    public static final String UNKNOWN = "?";
}
