/*
 * Reads and writes remote-application entries in the directory. Server-pool searches build their
 * filter with makeServerPoolFilter, run it below the applications container and map each result
 * through fromLdap, which copies attributes onto a RemoteApplication. getApplicationByDn reads one
 * entry and accepts it only if it carries the application object class. The two setters replace a
 * single multi-valued attribute on an entry. Contexts come from the shared LdapContextManager and
 * are closed in finally blocks. The server-pool, counting and setter methods log failures and
 * return empty results or nothing, while getApplicationByDn and both fromLdap methods let
 * NamingException reach the caller.
 */
package com.vmware.vdi.ldapcontextpool;

import com.vmware.vdi.commonobjects.OtherFileType;
import com.vmware.vdi.commonobjects.RemoteApplication;
import com.vmware.vdi.logger.Logger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class RemoteApplicationUtil {
    private static final Logger log = Logger.getLogger(RemoteApplicationUtil.class);
    private static final LdapContextManager lcm = LdapContextManager.getInstance();
    /**
     * Search base for applications, resolved relative to the context the manager returns.
     */
    private static final String LDAP_APPLICATIONS_RDN = "OU=Applications";
    public static final String LDAP_APPLICATION_CLASS = "pae-RDSApplication";
    public static final String LDAP_DESKTOP_CLASS = "pae-DesktopApplication";
    /**
     * Object classes that count as an application; both the class checks and the server-pool
     * filter read from this array.
     */
    private static final String[] LDAP_APPLICATION_OBJECT_CLASSES = new String[]{LDAP_APPLICATION_CLASS};
    private static final String[] OBJECTCLASS = new String[]{"objectClass"};
    /**
     * The application attribute names plus objectClass, so the entry read in getApplicationByDn
     * can be checked for its class.
     */
    private static final String[] APPLICATION_ATTRIBUTES_WITH_CLASS = (String[])ArrayUtils.addAll(RemoteApplication.APPLICATION_ATTRIBUTES, OBJECTCLASS);

    /**
     * Matches ignoring case, so "PAE-RDSAPPLICATION" counts; a null argument gives false.
     */
    public static boolean isApplicationClass(String oc) {
        for (String aoc : LDAP_APPLICATION_OBJECT_CLASSES) {
            if (aoc.equalsIgnoreCase(oc)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isApplication(Attributes attrs) {
        return Util.hasObjectClass(attrs, LDAP_APPLICATION_OBJECT_CLASSES);
    }

    /**
     * Obtaining the context has its own try, so a failure there returns an empty list before the
     * finally that closes the context is reached. Any later error also yields an empty list, so
     * callers cannot tell a failure from a pool with no applications.
     */
    public static List<RemoteApplication> getApplicationsForServerPool(String serverPoolDN) {
        DirContext context = null;

        try {
            context = lcm.getLdapContext();
        } catch (Exception e) {
            log.error("Unable to obtain LDAP context to get applications for server pool: " + e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug("Unable to obtain LDAP context to get applications for server pool", e);
            }

            return Collections.emptyList();
        }

        try {
            List<RemoteApplication> applications = new LinkedList<RemoteApplication>();
            String filter = makeServerPoolFilter(serverPoolDN, LDAP_APPLICATION_OBJECT_CLASSES);
            NamingEnumeration<SearchResult> serverQuery = context.search(LDAP_APPLICATIONS_RDN, filter, Util.searchControlsWithAttributes(RemoteApplication.APPLICATION_ATTRIBUTES));

            while(serverQuery != null && serverQuery.hasMoreElements()) {
                SearchResult searchResult = serverQuery.next();
                RemoteApplication app = fromLdap(searchResult);
                // Entries that fromLdap rejects, or whose executable path is blank, are left out
                // of the result.
                if (null != app && StringUtils.isNotBlank(app.getExecutablePath())) {
                    applications.add(app);
                }
            }

            return applications;
        } catch (Exception e) {
            log.error("Unexpected error when looking for applications for server pool (farm): " + e.getMessage());
            log.debug("Unexpected error when looking for applications for server pool (farm)", e);
            return Collections.emptyList();
        } finally {
            Util.closeContext(context, false);
        }
    }

    /**
     * The caller supplies the context and keeps ownership of it; it is not closed here. Only
     * objectClass is fetched, since the counting needs nothing else, and any error yields an empty
     * map.
     */
    public static Map<String, Integer> countObjectsBackedByServerPool(DirContext context, String baseDN, String serverPoolDN, String[] objectClasses) {
        try {
            String filter = makeServerPoolFilter(serverPoolDN, objectClasses);
            String[] attributes = new String[]{"objectClass"};
            NamingEnumeration<SearchResult> serverQuery = context.search(baseDN, filter, Util.searchControlsWithAttributes(attributes));
            return Util.countObjectClasses(serverQuery, objectClasses);
        } catch (Exception e) {
            log.error("Unexpected error when counting objects for server pool: " + e.getMessage());
            log.debug("Unexpected error when counting objects for server pool", e);
            return Collections.emptyMap();
        }
    }

    /**
     * Builds a filter for enabled objects of the given classes that are backed by the given server pool.
     */
    private static String makeServerPoolFilter(String serverPoolDN, String[] objectClasses) {
        StringBuilder filter = new StringBuilder();
        filter.append("(&");
        if (objectClasses.length > 1) {
            filter.append("(|");
        }

        for (String oc : objectClasses) {
            filter.append("(objectClass=");
            filter.append(oc);
            filter.append(')');
        }

        if (objectClasses.length > 1) {
            filter.append(')');
        }

        // Counts an entry as enabled when the attribute is 0 or when it is absent altogether.
        filter.append("(|(pae-Disabled=0)(!(pae-Disabled=*)))");
        filter.append("(pae-Servers=");
        filter.append(escapeFilterValue(serverPoolDN));
        // The first parenthesis closes the server term and the second closes the AND opened at the
        // start.
        filter.append("))");
        if (log.isTraceEnabled()) {
            log.trace("Server pool filter = " + filter.toString());
        }

        return filter.toString();
    }

    /**
     * Escapes the characters that have a special meaning in an LDAP search filter value.
     */
    private static String escapeFilterValue(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\5c"); break;
                case '*': sb.append("\\2a"); break;
                case '(': sb.append("\\28"); break;
                case ')': sb.append("\\29"); break;
                case '\0': sb.append("\\00"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Builds an application from a launch map instead of the directory and returns null when
     * executablePath is blank. Every value read here except params must be a String or absent,
     * because the casts throw otherwise.
     */
    public static RemoteApplication fromLaunchMap(Map<String, ?> appMap) {
        String dn = (String)appMap.get("appDN");
        String name = (String)appMap.get("name");
        String executablePath = (String)appMap.get("executablePath");
        String launchFolder = (String)appMap.get("launchFolder");
        Object params = appMap.get("params");
        String affinityPattern = (String)appMap.get("affinityPattern");
        String affinityCount = (String)appMap.get("affinityCount");
        RemoteApplication app = null;
        if (StringUtils.isNotBlank(executablePath)) {
            app = new RemoteApplication();
            app.setAppDN(dn);
            app.setAppId(name);
            app.setExecutablePath(executablePath);
            app.setStartDirectory(launchFolder);
            app.setAppAffinityPattern(affinityPattern);
            app.setAppAffinityCount(affinityCount);
            // Parameters are taken only when they arrive as a List, joined with spaces: ["-a",
            // "x"] becomes "-a x". Any other type is ignored.
            if (params instanceof List) {
                app.setParameters(StringUtils.join((List<?>)params, " "));
            }
        }

        return app;
    }

    /**
     * Returns null when the entry lacks the application class, so an entry of another class at the
     * same DN is not mistaken for an application. Directory errors reach the caller instead of
     * being logged.
     */
    public static RemoteApplication getApplicationByDn(String dn) throws ServiceUnavailableException, NamingException {
        RemoteApplication app = null;
        LdapContext ldap = null;

        try {
            ldap = lcm.getLdapContext();
            String appRdn = Util.dnToRdn(dn, lcm.getBaseDN());
            Attributes attrs = ldap.getAttributes(appRdn, APPLICATION_ATTRIBUTES_WITH_CLASS);
            if (attrs != null && Util.hasObjectClass(attrs, LDAP_APPLICATION_CLASS)) {
                app = fromLdap(attrs);
                if (null != app) {
                    app.setAppDN(dn);
                    // The id is derived from the normalised DN, the same way
                    // fromLdap(SearchResult) derives it.
                    app.setAppId(Util.nameFromDn(Util.normaliseDN(dn)));
                }
            }
        } finally {
            Util.closeContext(ldap, false);
        }

        return app;
    }

    /**
     * The stored extensions are replaced wholesale by the list built from the map; failures are
     * logged and not rethrown.
     */
    public static void setRegisteredExtensionsForAppInLDAP(String appDn, Map<String, String> extensionMap) {
        LdapContext ldap = null;

        try {
            ldap = lcm.getLdapContext();
            String appRdn = Util.dnToRdn(appDn, lcm.getBaseDN());
            Attribute attribute = new BasicAttribute("pae-RegisteredExtensions");
            for (String extension : RemoteApplication.getExtensionsList(extensionMap)) {
                attribute.add(extension);
            }

            Attributes attrs = new BasicAttributes(true);
            attrs.put(attribute);
            // Operation code 2 is DirContext.REPLACE_ATTRIBUTE, so any existing values are
            // discarded. An attribute with no values removes it from the entry.
            ldap.modifyAttributes(appRdn, 2, attrs);
        } catch (Exception e) {
            log.error("Failed to update application " + appDn + " with registered extensions: " + RemoteApplication.getExtensionsList(extensionMap));
            log.debug("Failed to update registered extensions.", e);
        } finally {
            Util.closeContext(ldap, false);
        }

    }

    /**
     * Works like setRegisteredExtensionsForAppInLDAP, replacing the other-file-type values with
     * the strings built from the list.
     */
    public static void setOtherFileTypesForAppInLDAP(String appDn, List<OtherFileType> otherFileTypes) {
        LdapContext ldap = null;

        try {
            ldap = lcm.getLdapContext();
            String appRdn = Util.dnToRdn(appDn, lcm.getBaseDN());
            Attribute attribute = new BasicAttribute("pae-OtherFileType");
            for (String extension : RemoteApplication.getOtherFileTypeStringList(otherFileTypes)) {
                attribute.add(extension);
            }

            Attributes attrs = new BasicAttributes(true);
            attrs.put(attribute);
            ldap.modifyAttributes(appRdn, 2, attrs);
        } catch (Exception e) {
            log.error("Failed to update application " + appDn + " with other file types: " + RemoteApplication.getOtherFileTypeStringList(otherFileTypes));
            log.debug("Failed to update with other file types.", e);
        } finally {
            Util.closeContext(ldap, false);
        }

    }

    /**
     * DN and id come from the result's full name, since the attributes alone do not carry it.
     */
    public static RemoteApplication fromLdap(SearchResult searchResult) throws NamingException {
        RemoteApplication app = fromLdap(searchResult.getAttributes());
        if (null != app) {
            String dn = searchResult.getNameInNamespace();
            app.setAppDN(dn);
            app.setAppId(Util.nameFromDn(Util.normaliseDN(dn)));
        }

        return app;
    }

    /**
     * Never rejects a non-null set of attributes: every field is copied as found, so callers apply
     * their own checks, such as the executable-path test.
     */
    public static RemoteApplication fromLdap(Attributes attrs) throws NamingException {
        if (null == attrs) {
            log.debug("RemoteApplicationUtil.fromLdap() called with null for Attributes");
            return null;
        } else {
            RemoteApplication app = new RemoteApplication();
            app.setDisplayName(Util.processStringAttr(attrs, "pae-DisplayName"));
            app.setServerPoolDn(Util.processStringAttr(attrs, "pae-Servers"));
            app.setIconDNs(Util.processMultiStringAttr(attrs, null, "pae-IconDN", false));
            Boolean isDisabled = Util.processBooleanAttr(attrs, "pae-Disabled");
            // The disabled flag is set only when the attribute is present, so the object's own
            // default applies otherwise.
            if (null != isDisabled) {
                app.setDisabled(isDisabled.booleanValue());
            }

            app.setExecutablePath(Util.processStringAttr(attrs, "pae-ApplicationExecutablePath"));
            app.setStartDirectory(Util.processStringAttr(attrs, "pae-ApplicationLaunchFolder"));
            app.setParameters(Util.processStringAttr(attrs, "pae-Params"));
            app.setPublisher(Util.processStringAttr(attrs, "pae-Publisher"));
            app.setVersion(Util.processStringAttr(attrs, "pae-Version"));
            List<String> extensionsList = Util.processMultiStringAttr(attrs, app.getDisplayName(), "pae-RegisteredExtensions", false);
            // A missing attribute becomes an empty list so that getExtensionsMap always receives a
            // list.
            if (extensionsList == null) {
                extensionsList = Collections.emptyList();
            }

            app.setExtensions(RemoteApplication.getExtensionsMap(extensionsList));
            Boolean autoUpdate = Util.processBooleanAttr(attrs, "pae-RegisteredExtensionsAutoUpdate");
            // An absent auto-update flag counts as true, and the same holds for the
            // other-file-type flag below.
            app.setRegisteredExtensionsAutoUpdate(autoUpdate == null?true:autoUpdate.booleanValue());
            List<String> otherFileTypeList = Util.processMultiStringAttr(attrs, app.getDisplayName(), "pae-OtherFileType", false);
            if (otherFileTypeList == null) {
                otherFileTypeList = Collections.emptyList();
            }

            app.setOtherFileTypes(RemoteApplication.getOtherFileTypesList(otherFileTypeList));
            Boolean autoUpdateOtherFileTypes = Util.processBooleanAttr(attrs, "pae-OtherFileTypeAutoUpdate");
            app.setOtherFileTypesAutoUpdate(autoUpdateOtherFileTypes == null?true:autoUpdateOtherFileTypes.booleanValue());
            app.setAppAffinityCount(Util.processStringAttr(attrs, "pae-AppAffinityCount"));
            List<String> patterns = Util.processMultiStringAttr(attrs, null, "pae-AppAffinityPattern", false);
            if (patterns != null) {
                // Multiple affinity patterns are stored as one comma-joined string: ["a*", "b*"]
                // becomes "a*,b*". When the attribute is absent, the pattern is left unset.
                app.setAppAffinityPattern(StringUtils.join(patterns, ','));
            }

            return app;
        }
    }
}
