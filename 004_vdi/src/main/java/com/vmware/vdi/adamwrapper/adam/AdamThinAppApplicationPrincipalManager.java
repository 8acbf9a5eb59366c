/*
 * Shared base for the directory managers of ThinApp applications and application groups. It holds
 * the attribute names both use for the disabled flag, member SIDs, full-install servers and
 * streaming-install servers. Its mutators wrap one attribute in a case-insensitive set and pass it
 * with an entity id to the inherited append, remove or replace. Its queries either search on one
 * attribute value or build an LDAP filter string and call searchAdam under getRootDir. Subclasses
 * supply serialization and may override getRootDir, which defaults to the application base DN.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;

import java.util.LinkedList;
import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public abstract class AdamThinAppApplicationPrincipalManager<T> extends
AdamEntityManager<T> {

    protected static final String ATTR_DISABLED = "pae-Disabled";
    protected static final String ATTR_USERSIDS = "member";
    protected static final String ATTR_USERSIDS_FULL = "pae-ThinAppMemberFull";
    protected static final String ATTR_USERSIDS_STREAMED = "pae-ThinAppMemberStreamed";
    protected static final String ATTR_SERVERS_FULL = "pae-Servers";
    protected static final String ATTR_SERVERS_STREAM = "pae-ServersThinAppStreamInstall";

    public void setEnable(final VDIContext context, final String entityId,
            final boolean isEnabled) throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        // The enabled state is stored inverted as pae-Disabled, so isEnabled true writes false.
        // replace overwrites any earlier value.
        addAttribute(u, ATTR_DISABLED, !isEnabled);
        this.replace(context, entityId, u);
    }

    /**
     * Each desktop is associated through its pool DN, which is added to pae-Servers, the same
     * attribute used for full-install servers. Two desktops in one pool contribute the same DN
     * twice.
     */
    public void associateDesktops(final VDIContext context,
            final String entityId, final List<Desktop> desktops)
            throws ADAMServerException {
        final List<String> listForDTs = new LinkedList<String>();
        for (final Desktop dt : desktops) {
            listForDTs.add(dt.getPoolDN());
        }
        // An empty desktop list returns before any directory call, so no append with an empty
        // value list is made.
        if (listForDTs.size() == 0) {
            return;
        }

        final BasicAttributes myAttrs = new BasicAttributes(true);
        addAttribute(myAttrs, ATTR_SERVERS_FULL,
                listForDTs);

        this.append(context, entityId, myAttrs);
    }

    public void disassociateDesktops(final VDIContext context,
            final String entityId, final List<Desktop> desktops)
            throws ADAMServerException {
        final List<String> listForDTs = new LinkedList<String>();
        for (final Desktop dt : desktops) {
            listForDTs.add(dt.getPoolDN());
        }
        // As in associateDesktops, an empty desktop list returns without calling remove.
        if (listForDTs.size() == 0) {
            return;
        }
        final BasicAttributes myAttrs = new BasicAttributes(true);
        addAttribute(myAttrs, ATTR_SERVERS_FULL,
                listForDTs);
        this.remove(context, entityId, myAttrs);
    }

    /**
     * replace makes srvDNs the complete full-install server list, while
     * removeServersForFullInstall below deletes only the listed DNs. The streaming pair follows
     * the same pattern on pae-ServersThinAppStreamInstall.
     */
    public void setServersForFullInstall(final VDIContext context,
            final String entityId,
            final List<String> srvDNs)
            throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, ATTR_SERVERS_FULL,
                srvDNs);
        this.replace(context, entityId, u);
    }

    public void removeServersForFullInstall(final VDIContext context, final String groupId,
            final List<String> vmsDNs)
            throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, ATTR_SERVERS_FULL,
                vmsDNs);
        this.remove(context, groupId, u);
    }

    public void setServersForStreamInstall(final VDIContext context,
            final String entityId,
            final List<String> srvDNs)
            throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, ATTR_SERVERS_STREAM,
                srvDNs);
        this.replace(context, entityId, u);
    }

    public void removeServersForStreamInstall(final VDIContext context, final String groupId,
            final List<String> vmsDNs)
            throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, ATTR_SERVERS_STREAM,
                vmsDNs);
        this.remove(context, groupId, u);
    }

    /**
     * Searches on a single attribute value. The desktop variants below match on the desktop's pool
     * DN, which is what associateDesktops stores.
     */
    public List<T> getByServerFullInstall(final VDIContext context,
            final String server) throws ADAMServerException {
        return this.search(context,
                ATTR_SERVERS_FULL, server);
    }

    public List<T> getByServerStreamInstall(final VDIContext context,
            final String server)
            throws ADAMServerException {
        return this.search(context,
                ATTR_SERVERS_STREAM, server);
    }

    public List<T> getByDesktopFullInstall(final VDIContext context,
            final Desktop dt)
            throws ADAMServerException {
        return this.search(context,
                ATTR_SERVERS_FULL, dt.getPoolDN());
    }

    public List<T> getByDesktopStreamInstall(final VDIContext context,
            final Desktop dt)
            throws ADAMServerException {
        return this.search(context,
                ATTR_SERVERS_STREAM, dt.getPoolDN());
    }

    public List<T> getByServers(final VDIContext context,
            final List<String> servers) throws ADAMServerException {
        // The filter ORs one equality test per server and ANDs the result with the object-class
        // filter. For servers [a, b] it becomes (&(|(pae-Servers=a)(pae-Servers=b)) followed by
        // the object-class filter and a closing parenthesis. A null or empty list leaves an empty
        // (|) group.
        final StringBuilder filterApplication = new StringBuilder();
        filterApplication.append("(&(|");
        if (servers != null) {
            for (final String itm : servers) {
                filterApplication.append("(");
                filterApplication
                .append(ATTR_SERVERS_FULL);
                filterApplication.append("=");
                filterApplication.append(itm);
                filterApplication.append(")");
            }
        }
        filterApplication.append(")");
        filterApplication.append(makeObjectClassFilter());
        filterApplication.append(")");
        return this.searchAdam(context, getRootDir(context),
                filterApplication.toString(), null, null);
    }

    /**
     * Matches entries that have any of the given VMs as a full-install or streaming-install
     * server, or any of the given user SIDs as a member.
     */
    public List<T> getByPrincipalsOrServers(final VDIContext context,
            final List<String> usersSids, final List<String> vms,
            final boolean enabledOnly) throws ADAMServerException {
        // When both lists are null the method returns null before any search, so callers must
        // handle null as well as a list. If only one list is null, its clauses are simply left
        // out.
        final StringBuilder filterApplication = new StringBuilder();
        filterApplication.append("(&(|");
        if (vms != null) {
            for (final String itm : vms) {
                filterApplication.append("(");
                filterApplication
                .append(ATTR_SERVERS_FULL);
                filterApplication.append("=");
                filterApplication.append(itm);
                filterApplication.append(")");
            }
        } else if (usersSids == null) {
            return null;
        }
        // Each VM appears twice in the OR group, once as a full-install server and once as a
        // streaming-install server.
        if (vms != null) {
            for (final String itm : vms) {
                filterApplication.append("(");
                filterApplication
                .append(ATTR_SERVERS_STREAM);
                filterApplication.append("=");
                filterApplication.append(itm);
                filterApplication.append(")");
            }
        } else if (usersSids == null) {
            return null;
        }
        if (usersSids != null) {
            for (final String itm : usersSids) {
                filterApplication.append("(");
                filterApplication
                .append(ATTR_USERSIDS);
                filterApplication.append("=");
                filterApplication.append(itm);
                filterApplication.append(")");
            }
        }
        filterApplication.append(")");
        // enabledOnly adds a clause that accepts entries whose pae-Disabled is 0 or that have no
        // pae-Disabled at all. For vms [v], usersSids [s] and enabledOnly true the filter is
        // (&(|(pae-Servers=v)(pae-ServersThinAppStreamInstall=v)(member=s))(|(pae-Disabled=0)(!(pae-Disabled=*)))
        // plus the object-class filter and a closing parenthesis.
        if (enabledOnly) {
            filterApplication.append("(|(");
            filterApplication.append(ATTR_DISABLED);
            filterApplication.append("=0)(!(");
            filterApplication.append(ATTR_DISABLED);
            filterApplication.append("=*)))");
        }
        filterApplication.append(makeObjectClassFilter());
        filterApplication.append(")");
        return this.searchAdam(context, getRootDir(context),
                filterApplication.toString(), null, null);
    }

    /**
     * This is the default search base for the filters above. The group manager overrides it with
     * the application-group base DN, so getByServers and getByPrincipalsOrServers search each
     * subclass's own base.
     */
    @Override
    protected String getRootDir(final VDIContext context) {
        return context.getAppBaseDN();
    }

    /**
     * append adds the DNs to the existing full-install servers without removing any.
     * addServersForStreamInstall below does the same for streaming-install servers.
     */
    public void addServersForFullInstall(final VDIContext context, final String entityId,
            final List<String> vmsDNs)
            throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, ATTR_SERVERS_FULL,
                vmsDNs);
        this.append(context, entityId, u);
    }

    public void addServersForStreamInstall(final VDIContext context, final String groupId,
            final List<String> vmsDNs)
            throws ADAMServerException {
        final Attributes u = new BasicAttributes(true);
        addAttribute(u, ATTR_SERVERS_STREAM,
                vmsDNs);
        this.append(context, groupId, u);
    }
}
