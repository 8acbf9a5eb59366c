/*
 * Stores ThinApp application groups as pae-ThinAppApplicationGroup entries under the
 * application-group base DN. It reuses the server, member and enable/disable handling of
 * AdamThinAppApplicationPrincipalManager. Each public method builds a case-insensitive attribute
 * set, mainly around pae-ThinAppApplicationDN, and passes it with the group id to the inherited
 * append, remove, replace or search. deserialize turns an entry back into a
 * ThinAppApplicationGroup and chooses between an embedded icon and a reference to another
 * application's icon. serialize does the reverse but does not write the embedded icon.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationGroup;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class AdamThinAppApplicationGroupManager extends
AdamThinAppApplicationPrincipalManager<ThinAppApplicationGroup> {
    private static final AdamThinAppApplicationGroupManager INSTANCE = new AdamThinAppApplicationGroupManager();

    private AdamThinAppApplicationGroupManager() {
    }

    public static AdamThinAppApplicationGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the given application DNs to the group's existing pae-ThinAppApplicationDN values
     * through append and leaves other attributes untouched. removeApps below is its counterpart
     * and uses remove.
     */
    public void addApps(final VDIContext context, final String groupId,
            final List<String> appsDNs) throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, "pae-ThinAppApplicationDN",
                appsDNs);
        this.append(context, groupId, u);
    }

    public void removeApps(final VDIContext context, final String groupId,
            final List<String> appsDNs) throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, "pae-ThinAppApplicationDN",
                appsDNs);
        this.remove(context, groupId, u);
    }

    /**
     * Overwrites the description, display name, disabled flag and full application DN list in one
     * replace. The list passed in becomes the group's complete membership rather than an addition
     * to it.
     */
    public void updateAppGroup(final VDIContext context, final String groupId,
            final String description, final String displayName,
            final boolean disabled, final List<String> appsDNs)
            throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, "Description",
                description);
        addAttribute(u, "pae-DisplayName",
                displayName);
        addAttribute(u, ATTR_DISABLED, disabled);
        addAttribute(u, "pae-ThinAppApplicationDN",
                appsDNs);
        this.replace(context, groupId, u);
    }

    /**
     * Finds groups whose pae-ThinAppApplicationDN values include appDn, using a one-attribute set
     * as the search template. The null third argument is passed through to search unchanged.
     */
    public List<ThinAppApplicationGroup> getByApplication(
            final VDIContext context, final String appDn)
            throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, "pae-ThinAppApplicationDN",
                appDn);
        return this.search(context, u, null);
    }

    @Override
    protected ThinAppApplicationGroup deserialize(final Attributes attrs)
            throws ADAMServerException {
        final String appGroupId = this.getAttribute(attrs,
                "CN");
        final String displayName = this.getAttribute(attrs,
                "pae-DisplayName");
        final String description = this.getAttribute(attrs,
                "Description");
        final boolean disabled = this.getBoolAttr(attrs,
                ATTR_DISABLED);
        final List<String> appsGroupDn = this.getListAttr(attrs,
                "pae-ThinAppApplicationDN");
        final List<String> users = this.getListAttr(attrs,
                ATTR_USERSIDS);
        final List<String> servers = this.getListAttr(attrs,
                ATTR_SERVERS_FULL);

        // The icon is optional binary data. createImage is called only when bytes exist, so
        // displayIcon stays null for groups without an embedded icon.
        final byte[] iconBytes = this.getByteArrayAttr(attrs,
                "pae-DisplayIcon");
        Image displayIcon = null;
        if (iconBytes != null) {
            displayIcon = Toolkit.getDefaultToolkit().createImage(iconBytes);
        }
        final String iconAppDN = this.getAttribute(attrs,
                "pae-ThinAppIconApplicationDN");

        ThinAppApplicationGroup grp;

        // Only one icon source is used. An embedded image takes precedence, and the
        // pae-ThinAppIconApplicationDN reference is passed only when there is no image, even if
        // the entry also stores that reference.
        if (displayIcon != null) {
            grp = new ThinAppApplicationGroup(appGroupId, displayName,
                    description, disabled, appsGroupDn, users, servers,
                    displayIcon);
        } else {
            grp = new ThinAppApplicationGroup(appGroupId, displayName,
                    description, disabled, appsGroupDn, users, servers, iconAppDN);
        }
        return grp;
    }

    @Override
    protected String[] getEntityAttributes() {
        // The display icon of the Application Group is not part of the
        // attributes.
        return new String[] {
                "CN",
                "pae-DisplayName",
                "Description",
                ATTR_DISABLED,
                "pae-ThinAppApplicationDN",
                "pae-ThinAppIconApplicationDN",
                ATTR_USERSIDS,
                ATTR_SERVERS_FULL,
                ATTR_SERVERS_STREAM
        };
    }

    @Override
    protected String getEntityId(final ThinAppApplicationGroup e) {
        return e.getId();
    }

    @Override
    protected List<String> getObjectClass() {
        return Utility
                .makeStringList("pae-ThinAppApplicationGroup");
    }

    @Override
    protected String getRootDir(final VDIContext context) {
        return context.getAppGroupBaseDN();
    }

    @Override
    protected Attributes serialize(final ThinAppApplicationGroup e) {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, "Description",
                e.getDescription());
        addAttribute(u, "pae-DisplayName",
                e.getDisplayName());
        addAttribute(u, ATTR_DISABLED,
                e.isDisabled());
        addAttribute(u, "pae-ThinAppApplicationDN",
                e.getAppDNs());
        // Member SIDs go through Utility.buildMemberAttributes before being written to member,
        // while deserialize reads member back as a plain list.
        addAttribute(u,
                ATTR_USERSIDS,
                Utility.buildMemberAttributes(e.getUserSids()));
        addAttribute(u, ATTR_SERVERS_FULL,
                e.getServerDNs());
        // The icon-application DN is written only for groups without their own icon.
        // pae-DisplayIcon itself is never added here, so serialize does not store an embedded
        // icon.
        if (!e.hasOwnIcon()) {
            addAttribute(u,
                    "pae-ThinAppIconApplicationDN",
                    e.getIconAppDN());
        }
        return u;
    }
}
