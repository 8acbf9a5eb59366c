/*
 * Stores ThinApp applications as pae-ThinAppApplication entries under the application base DN and
 * converts them to and from ThinAppApplication objects. Its setters each wrap one attribute
 * (packages, display name, licensed count or options) in a case-insensitive set. They pass that
 * set with the application id to the inherited append, remove or replace. setNotes reads and then
 * writes: it loads the current options through getDynamicSettings, changes one key and replaces
 * the whole option set. deserialize also looks up the MsiPackage named by the first package DN,
 * using its own default VDIContext, which it releases before returning.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.MsiPackage;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplication;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationGroup;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class AdamThinAppApplicationManager extends
AdamThinAppApplicationPrincipalManager<ThinAppApplication> {
    /**
     * Eagerly created singleton shared by all callers, including getDynamicSettings below, which
     * reaches it through getInstance.
     */
    private static AdamThinAppApplicationManager INSTANCE = new AdamThinAppApplicationManager();

    private AdamThinAppApplicationManager() {
    }

    public static AdamThinAppApplicationManager getInstance() {
        return INSTANCE;
    }

    /**
     * addMsis, removeMsis and setMsis differ only in the operation. append adds package DNs to
     * pae-Packages, remove deletes only the listed ones, and replace makes the given list the
     * complete set.
     */
    public void addMsis(final VDIContext context, final String appId,
            final List<String> msiDNs) throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, "pae-Packages", msiDNs);
        this.append(context, appId, u);
    }

    public void removeMsis(final VDIContext context, final String appId,
            final List<String> msiDNs) throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, "pae-Packages", msiDNs);
        this.remove(context, appId, u);
    }

    public void setMsis(final VDIContext context, final String appId,
            final List<String> msiDNs) throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, "pae-Packages", msiDNs);
        this.replace(context, appId, u);
    }

    public void setDisplayName(final VDIContext context, final String appId,
            final String newDisplayName) throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, "pae-DisplayName",
                newDisplayName);
        this.replace(context, appId, u);
    }

    /**
     * The licensed count is stored as its own attribute through replace. deserialize reads it back
     * with getIntAttr and applies it through setLicensedCount.
     */
    public void setLicensingCount(final VDIContext context, final String appId,
            final int newLicensingCount) throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, "pae-ThinAppLicensedCount",
                newLicensingCount);
        this.replace(context, appId, u);
    }

    /**
     * Notes are kept inside the pae-ThinAppOptions map under the AppNotes key. The current map is
     * therefore read first and then written back whole, so the other options are carried over
     * unchanged.
     */
    public void setNotes(final VDIContext ctx, final String appId,
            final String newNotes) throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        final Map<String, String> dynSettings = this.getDynamicSettings(
                ctx, appId);
        // When the application has no stored options map, the note is not added and the null map
        // is passed to addAttribute as it is.
        if (dynSettings != null) {
            dynSettings
            .put("AppNotes", newNotes);
        }
        addAttribute(u, "pae-ThinAppOptions",
                dynSettings);
        this.replace(ctx, appId, u);
    }

    /**
     * Loads the whole application by id, using the caller's context, and returns only its options
     * map. This is the read half of setNotes.
     */
    public Map<String, String> getDynamicSettings(final VDIContext ctx,
            final String appId) throws ADAMServerException {
        final AdamThinAppApplicationManager adamApp = AdamThinAppApplicationManager
                .getInstance();
        final ThinAppApplication app = adamApp.getById(ctx, appId);
        return app.getDynamicSettings();
    }

    public List<ThinAppApplication> getUsesMsi(final VDIContext ctx,
            final String msiDN)
            throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, "pae-Packages",
                msiDN);
        return this.search(ctx, u, null);
    }

    /**
     * Concatenates the application DNs of every group in order and resolves them all in one
     * getByDnList call. Duplicates are kept when groups share applications, and an empty group
     * list gives an empty DN list.
     */
    public List<ThinAppApplication> getForApplicationGroups(
            final VDIContext ctx, final List<ThinAppApplicationGroup> lstGrps)
            throws ADAMServerException {
        final List<String> appsDNs = new LinkedList<String>();
        for (final ThinAppApplicationGroup grp : lstGrps) {
            appsDNs.addAll(grp.getAppDNs());
        }
        return this.getByDnList(ctx, appsDNs);
    }

    @Override
    protected ThinAppApplication deserialize(final Attributes attrs)
            throws ADAMServerException {
        final String appId = this.getAttribute(attrs,
                "CN");
        final String displayName = this.getAttribute(attrs,
                "pae-DisplayName");
        final String description = this.getAttribute(attrs,
                "Description");
        final boolean disabled = this.getBoolAttr(attrs,
                ATTR_DISABLED);
        final List<String> msis = this.getListAttr(attrs,
                "pae-Packages");
        final List<String> users = this.getListAttr(attrs,
                ATTR_USERSIDS);
        final List<String> vms = this.getListAttr(attrs,
                ATTR_SERVERS_FULL);
        final List<String> vmsStreaming = this.getListAttr(attrs,
                ATTR_SERVERS_STREAM);
        final String type = this.getAttribute(attrs,
                "pae-ThinAppPresentationType");
        // pae-ThinAppOptions holds name/value pair strings. Utility.getMapFromNVPs turns them into
        // the options map, and the result is cast to HashMap.
        final HashMap<String, String> options = (HashMap<String, String>) Utility.getMapFromNVPs(this
                .getListAttr(
                        attrs,
                        "pae-ThinAppOptions"));
        final String instDir = this.getAttribute(attrs,
                "pae-ThinAppInstallationDirectory");
        final int license = this.getIntAttr(attrs,
                "pae-ThinAppLicensedCount");

        // The package lookup runs on a separate default context, not the caller's. The finally
        // block releases it even when getByDN throws.
        final VDIContext ctx = VDIContext.getDefaultContext();

        MsiPackage pkg = null;

        try {
            // Only the first DN in pae-Packages is resolved, so an entry with no package DNs
            // cannot be deserialized here. Any further packages stay in the DN list passed to the
            // constructor.
            pkg = AdamMsiPackageManager.getInstance().getByDN(ctx,
                    msis.get(0));
        } finally {
            VDIContext.release(ctx);
        }
        // the package is taken from the first MSI
        final ThinAppApplication thinApp = new ThinAppApplication(appId,
                displayName, description, disabled, msis, users, vms,
                vmsStreaming, options, type, instDir, pkg);
        thinApp.setLicensedCount(license);
        return thinApp;
    }

    @Override
    protected String[] getEntityAttributes() {
        return new String[] {
                "CN",
                "pae-DisplayName",
                "Description",
                ATTR_DISABLED,
                "pae-MSIProductCode",
                "pae-ThinAppPresentationType",
                "pae-ThinAppInstallationDirectory",
                "pae-ThinAppOptions",
                "pae-ThinAppMSIProductVersion",
                ATTR_USERSIDS,
                ATTR_SERVERS_FULL,
                ATTR_SERVERS_STREAM,
                "pae-Packages",
                "pae-ThinAppLicensedCount" };
    }

    @Override
    protected String getEntityId(final ThinAppApplication e) {
        return e.getId();
    }

    @Override
    protected List<String> getObjectClass() {
        return Utility
                .makeStringList("pae-ThinAppApplication");
    }

    @Override
    protected String getRootDir(final VDIContext context) {
        return context.getAppBaseDN();
    }

    @Override
    protected Attributes serialize(final ThinAppApplication e) {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, "Description",
                e.getDescription());
        addAttribute(u, "pae-DisplayName",
                e.getDisplayName());
        addAttribute(u, ATTR_DISABLED,
                e.isDisabled());
        addAttribute(u,
                ATTR_USERSIDS,
                Utility.buildMemberAttributes(e.getUserSids()));
        addAttribute(u, ATTR_SERVERS_FULL,
                e.getServerDNs());
        addAttribute(u,
                ATTR_SERVERS_STREAM,
                e.getStreamingServerDNs());
        addAttribute(u, "pae-Packages", e.getMsiDNs());
        addAttribute(u, "pae-MSIProductCode",
                e.getProductCode());
        addAttribute(u, "pae-ThinAppPresentationType",
                e.getPresentationType());
        addAttribute(u, "pae-ThinAppMSIProductVersion",
                e.getCurrentVersion());
        addAttribute(u,
                "pae-ThinAppInstallationDirectory",
                e.getInstallDir());
        // Options are flattened back into name/value pair strings, the inverse of the
        // getMapFromNVPs call in deserialize.
        addAttribute(u, "pae-ThinAppOptions",
                Utility.getNVPsFromMap(e.getDynamicSettings()));
        addAttribute(u, "pae-ThinAppLicensedCount",
                e.getLicensedCount());
        return u;
    }

    /**
     * Builds a UUID whose two 64-bit halves are both zero, so every call returns the same string.
     */
    public String getNullAppId() {
        final UUID nullAppId = new UUID(0L, 0L);
        return nullAppId.toString();
    }
}
