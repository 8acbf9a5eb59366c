/*
 * Models a ThinApp application whose package data sits in three places: a list of MSI DNs, a map
 * of dynamic settings keyed by the string constants declared below, and an MsiPackage object.
 * Getters such as getEntryPoints, getVendorName and getPackageSettings read from the settings map.
 * getMSIFileName, getMSIPath and the two getSaved methods work from the first MSI DN, and the
 * saved variants look that DN up through the AdamMsiPackageManager singleton. equals compares the
 * MsiPackage objects, hashCode uses the package when one is set, and NAME_COMPARATOR sorts by name
 * and then by display name.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.adam.AdamMsiPackageManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Represents a ThinApp application with all its settings
 */
public class ThinAppApplication extends ThinAppApplicationPrincipal {
    /**
     * Only setProductCode assigns this field, and neither constructor calls it, so it is null
     * until that setter runs.
     */
    private String productCode;
    private String presentationType;
    private String installDir;
    /**
     * Keyed by the setting-name constants below. The map given to a constructor or setter is
     * stored by reference, so later changes the caller makes to it show up here.
     */
    private HashMap<String, String> dynamicSettings;
    /**
     * The path and saved-package helpers read only the first DN, while getMsiCount reports the
     * size of the whole list.
     */
    private List<String> msiDNs;
    /**
     * Only setCurrentVersion assigns this field; the first constructor passes its currentVersion
     * argument to the placeholder package instead.
     */
    private String currentVersion;
    private String adGroup;
    private MsiPackage msiPackage;
    /**
     * Stays 0 until setLicensedCount is called.
     */
    private int licensedCount;

    public static final String VENDOR_NAME = "VendorName";
    public static final String INVENTORY_NAME = "InventoryName";
    /**
     * Holds the semicolon-separated list that getEntryPoints splits and that getShortcuts returns
     * unsplit.
     */
    public static final String APP_SHORTCUT_LIST = "ShortcutList";
    /**
     * Has the same key string as MAIN_DATA_CONTAINER; getEntryPoints reads the setting under this
     * name.
     */
    public static final String APP_MAIN_DATACONTAINER = "MainDataContainer";
    public static final String PRESENTATION_TYPE_FULL = "full";
    public static final String PRESENTATION_TYPE_STREAM = "stream";
    public static final String EXE = "exe";
    public static final String SEMI_COLON = ";";
    
    public static final String LICENSED_COUNT = "licensedCount";
    
    public static final String SANDBOX_NAME             = "SandboxName";
    public static final String MSI_MANUFACTURER         = "MSIManufacturer";
    public static final String MSI_PRODUCT_CODE         = "MSIProductCode";
    public static final String MAIN_DATA_CONTAINER      = "MainDataContainer";
    /**
     * Used as an output key in getPackageSettings; the value stored under it comes from the
     * CapturedUsingVersion setting.
     */
    public static final String THIN_APP_VERSION         = "ThinAppVersionUsed";
    public static final String CAPTURED_VERSION         = "CapturedUsingVersion";
    public static final String ACCESSDENIEDMESSAGE      = "AccessDeniedMsg";
    public static final String SHORTCUTS                = "Shortcuts";
    public static final String FILE_TYPES               = "FileTypes";
    /**
     * Used as an output key in getPackageSettings; the value stored under it comes from the Mod0
     * setting, not from a setting named InstallDirectory.
     */
    public static final String INSTALL_DIR              = "InstallDirectory";
    public static final String MOD0                     = "Mod0";
    public static final String MSI_INSTALL_DIR          = "MSIInstallDirectory";
    public static final String MSI_PRODUCT_VERSION      = "MSIProductVersion";
    public static final String APP_NOTES                = "AppNotes";
    
    public enum INSTALL_TYPE {
        FULL, STREAM
    }

    /**
     * Leaves every reference field null and licensedCount at 0, so the settings map and DN list
     * must be set through setters before any getter reads them.
     */
    public ThinAppApplication() {

    }

    // Constructor for creating a thinapp application object without an
    // existing MSI package; a placeholder package is created instead
    public ThinAppApplication(String name,
                              String displayName,
                              String description,
                              boolean disabled,
                              List<String> msiDNs,
                              List<String> userSids,
                              List<String> desktopDNs,
                              List<String> streamingImageDNs,
                              HashMap<String, String> dynamicSettings,
                              String presentationType,
                              String installDir,
                              String currentVersion) {
        // desktopDNs becomes the principal's serverDNs and streamingImageDNs its
        // streamingServerDNs.
        super(name, displayName, description, userSids, desktopDNs, streamingImageDNs);

        this.disabled = disabled;
        // The placeholder package built below reads msiDNs.get(0), so this list must be non-null
        // and hold at least one DN.
        this.msiDNs = msiDNs;
        this.dynamicSettings = dynamicSettings;
        this.presentationType = presentationType;
        this.installDir = installDir;

        // create a placeholder msi package so callers
        // don't need to special case a null msi package
        MsiPackage msiPackage = new MsiPackage(Utility.allocGUID(),
                                               displayName,
                                               description,
                                               false,
                                               msiDNs.get(0),
                                               currentVersion,
                                               new String(),
                                               new String(),
                                               presentationType,
                                               new String(),
                                               false,
                                               new String(),
                                               new String(),
                                               null,
                                               null,
                                               null,
                                               null);

        // The placeholder gets a new GUID from Utility.allocGUID, so after this constructor
        // getMsiPackage is non-null and equals compares against that fresh package.
        this.msiPackage = msiPackage;
    }

    // Constructor for creating a thinapp application object with a given MSI package
    public ThinAppApplication(String name,
                              String displayName,
                              String description,
                              boolean disabled,
                              List<String> msiDNs,
                              List<String> userSids,
                              List<String> desktopDNs,
                              List<String> streamingImageDNs,
                              HashMap<String, String> dynamicSettings,
                              String presentationType,
                              String installDir,
                              MsiPackage msi) {
        super(name, displayName, description, userSids, desktopDNs, streamingImageDNs);

        this.disabled = disabled;
        this.msiDNs = msiDNs;
        this.dynamicSettings = dynamicSettings;
        this.presentationType = presentationType;
        this.installDir = installDir;
        // The package is stored as given and may be null; in that case hashCode falls back to the
        // cn.
        this.msiPackage = msi;
    }

    /*
     * Getters and setters
     */
    public String getProductCode() {
        return productCode;
    }

    public String getPresentationType() {
        return presentationType;
    }

    public String getInstallDir() {
        return installDir;
    }

    public String getShortcuts() {
        return dynamicSettings.get(ThinAppApplication.APP_SHORTCUT_LIST);
    }

    /**
     * Returns false here; ThinAppApplicationGroup returns true.
     */
    public boolean isGroup() {
        return false;
    }

    public int getMsiCount() {
        return msiDNs.size();
    }

    public List<String> getMsiDNs() {
        return msiDNs;
    }

    public String getDynamicSetting(String settingName) {
        return this.dynamicSettings.get(settingName);
    }

    public HashMap<String, String> getDynamicSettings() {
        return this.dynamicSettings;
    }

    public String getCurrentVersion() {
        return this.currentVersion;
    }

    /**
     * Returns the same field as getAdGroup further down.
     */
    public String getADGroup() {
        return this.adGroup;
    }

    public String getVendorName() {
        return dynamicSettings.get(VENDOR_NAME);
    }

    public String getInventoryName() {
        return dynamicSettings.get(INVENTORY_NAME);
    }

    // Collects the shortcut paths, followed by the main .exe data container.
    public List<String> getEntryPoints() {
        List<String> exes = new ArrayList<String>();

        String shortcutList = dynamicSettings.get(APP_SHORTCUT_LIST);

        // Only a value that contains a semicolon is split. For example, "a;b" adds [a, b] and
        // "a;b;" also adds [a, b] because split drops trailing empty strings. A single shortcut
        // "a" with no semicolon adds nothing.
        if ((shortcutList != null) && (shortcutList.contains(SEMI_COLON))) {
            String[] shortcuts = shortcutList.split(SEMI_COLON);
            exes.addAll(Arrays.asList(shortcuts));
        }

        String exe = dynamicSettings.get(APP_MAIN_DATACONTAINER);

        // The match is case-sensitive and has no dot, so "app.exe" is added, "app.EXE" is not, and
        // any value ending in the letters exe is added.
        if ((exe != null) && (exe.endsWith(EXE))) {
            exes.add(exe);
        }

        return exes;
    }

    /**
     * Hashes on the msi package, matching equals; with a null msi package (never equal to
     * another application) it hashes on cn as before.
     */
    public int hashCode() {
        return (msiPackage == null) ? cn.hashCode() : msiPackage.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n cn=" + this.cn + "\n");
        sb.append("vendor=" + ThinAppApplication.VENDOR_NAME + "\n");
        sb.append("dynamicSettings=" + this.dynamicSettings.toString() + "\n");

        return sb.toString();
    }

    public String getMSIFileName() {
        // Returns an empty string when msiDNs is null or empty.
        String msiName = new String();

        if ((msiDNs != null) && (msiDNs.size() > 0)) {
            String msiPath = msiDNs.get(0);
            // When there is no backslash, lastIndexOf gives -1 and the substring starts at 0, so
            // "app.msi" stays whole, while "C:\pkgs\app.msi" becomes "app.msi".
            msiName = msiPath.substring(msiPath.lastIndexOf("\\") + 1);
        }

        return msiName;
    }
    
    public String getMSIPath() {
        
        // Unlike getMSIFileName, this reads the first DN without a size check, so the list must be
        // non-null and non-empty.
        String dn = msiDNs.get(0);
        
        if(dn != null) {
            int slashIdx = dn.lastIndexOf("\\");
            // A DN with no backslash is returned unchanged.
            if(slashIdx != -1) {
                // Keeps everything before the last backslash, so "C:\pkgs\app.msi" becomes
                // "C:\pkgs".
                return dn.substring(0, slashIdx);
            }
        }
        
        return dn;
    }
    
    /**
     * Returns the folder of the msi package saved under "OU=Packages",
     * or the plain msi path if the package is not stored there.
     */
    public String getSavedMSIPath(VDIContext ctx) {

        // get the MSI DN
        String dn = msiDNs.get(0);
        // The match is case-sensitive; any other DN is resolved locally through getMSIPath, with
        // no directory lookup.
        if (!dn.contains("OU=Packages")) {
            // only packages under "OU=Packages" are looked up
            return this.getMSIPath();
        }
        
        // now get the MSI object
        AdamMsiPackageManager mgr = AdamMsiPackageManager.getInstance();
        MsiPackage msi = null;
        try {
            // Looks the DN up through the shared AdamMsiPackageManager instance, using the
            // caller's context.
            msi = mgr.getByDN(ctx, dn);
        } catch (ADAMServerException ex) {
            // lookup errors are ignored; the msi stays null
        }

        // get the MSI path
        String path = null;
        
        if (msi != null) {
            path = msi.getPath();
        }
        
        // get the actual location
        if(path != null) {
            int slashIdx = path.lastIndexOf("\\");            
            // Cuts the stored path at its last backslash, so "\\srv\share\app.msi" becomes
            // "\\srv\share".
            return path.substring(0, slashIdx);
        }
        
        // Returns null when the lookup threw or the package had no path.
        return path;
    }
    
    /**
     * Returns the msi package saved under "OU=Packages",
     * or null if the package is not stored there or can't be read.
     */
    public MsiPackage getSavedMSI(VDIContext ctx) {

        // get the MSI DN
        String dn = msiDNs.get(0);
        if (!dn.contains("OU=Packages")) {
            // only packages under "OU=Packages" are looked up
            return null;
        }
        
        // now get the MSI object
        AdamMsiPackageManager mgr = AdamMsiPackageManager.getInstance();
        MsiPackage msi = null;
        try {
            msi = mgr.getByDN(ctx, dn);
        } catch (ADAMServerException ex) {
            // lookup errors are ignored; the msi stays null
        }

        // Returns null when the lookup threw an ADAMServerException or found nothing.
        return msi;
    }
    
    /**
     * Replaces the msi DNs with the single given DN.
     */
    public void setMsisDN(String dn) {
        // A fresh list replaces the old one, so the list the object held before is neither cleared
        // nor modified.
        List<String> dns = new ArrayList<String>();
        dns.add(dn);
        
        this.msiDNs = dns;
    }

    /*
     * Applications are equal when their msi packages are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ThinAppApplication)) {
            return false;
        }

        ThinAppApplication app = (ThinAppApplication) object;
        return this.getMsiPackage().equals(app.getMsiPackage());
    }

    /**
     * getName returns the cn, so this orders by cn and breaks ties by display name, returning 0
     * only when both compare equal under Utility.compare.
     */
    private static class NameComparator implements Comparator<ThinAppApplication> {
        public int compare(ThinAppApplication app1, ThinAppApplication app2) {
            int cmp = 0;

            cmp = Utility.compare(app1.getName(), app2.getName(), true);
            if (cmp != 0) {
                return cmp;
            }

            cmp = Utility.compare(app1.getDisplayName(), app2.getDisplayName(), true);
            if (cmp != 0) {
                return cmp;
            }

            return cmp;
        }
    }

    public MsiPackage getMsiPackage() {
        return msiPackage;
    }

    public void setMsiPackage(MsiPackage msiPackage) {
        this.msiPackage = msiPackage;
    }

    public String getAdGroup() {
        return adGroup;
    }

    public void setAdGroup(String adGroup) {
        this.adGroup = adGroup;
    }

    /**
     * The comparator class is private, so callers can reach it only through this shared instance.
     */
    public static NameComparator NAME_COMPARATOR = new NameComparator();

    public int getLicensedCount() {
        return licensedCount;
    }

    public void setLicensedCount(int density) {
        this.licensedCount = density;
    }
    
    public String getNotes() {
        return dynamicSettings.get(APP_NOTES);
    }
    
    public HashMap<String, String> getPackageSettings() {
        
        // Builds a new map on each call with 11 fixed keys, so callers may change it without
        // touching dynamicSettings. Keys missing from the settings still appear here, with null
        // values.
        HashMap<String, String> settings = new HashMap<String,String>();
        
        settings.put(SANDBOX_NAME,       dynamicSettings.get(SANDBOX_NAME));
        settings.put(MSI_MANUFACTURER,   dynamicSettings.get(MSI_MANUFACTURER));
        settings.put(MSI_PRODUCT_CODE,         dynamicSettings.get(MSI_PRODUCT_CODE));
        settings.put(MAIN_DATA_CONTAINER,dynamicSettings.get(MAIN_DATA_CONTAINER));
        // Renames the key: the CapturedUsingVersion value goes out as ThinAppVersionUsed.
        settings.put(THIN_APP_VERSION,   dynamicSettings.get(CAPTURED_VERSION)); 
        settings.put(ACCESSDENIEDMESSAGE,     dynamicSettings.get(ACCESSDENIEDMESSAGE));
        settings.put(SHORTCUTS,          dynamicSettings.get(SHORTCUTS));
        settings.put(FILE_TYPES,         dynamicSettings.get(FILE_TYPES));
        // Renames the key: the Mod0 value goes out as InstallDirectory.
        settings.put(INSTALL_DIR,        dynamicSettings.get(MOD0));
        settings.put(MSI_INSTALL_DIR,    dynamicSettings.get(MSI_INSTALL_DIR));
        settings.put(MSI_PRODUCT_VERSION, dynamicSettings.get(MSI_PRODUCT_VERSION));
        
        return settings;
    }

    /**
     * Stores the list by reference; the path helpers later read its first entry.
     */
    public void setMsiDNs(List<String> msiDNs) {
        this.msiDNs = msiDNs;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDynamicSettings(HashMap<String, String> dynamicSettings) {
        this.dynamicSettings = dynamicSettings;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setPresentationType(String presentationType) {
        this.presentationType = presentationType;
    }

    public void setInstallDir(String installDir) {
        this.installDir = installDir;
    }
}
