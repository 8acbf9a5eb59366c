/*
 * Declares the remote managed interface for acting on sessions (logging off one or many,
 * resetting, disconnecting, sending a message, and applying key/value updates) together with the
 * classes that describe a session. SessionLocalSummaryView joins an id and refId with
 * SessionNamesData (name and client strings), SessionLocalReferenceData (ids of user, groups,
 * desktop, farm, machine and server) and SessionData (state, times, flags).
 * SessionGlobalSummaryView reuses SessionData but wraps the local parts: its
 * SessionGlobalNamesData holds a SessionNamesData as baseNames, and its SessionGlobalReferenceData
 * holds a SessionLocalReferenceData as localReferenceData, adding entitlement, site and pod
 * fields. Every operation completes with Void, each with an asynchronous form and a blocking
 * default.
 */
package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.util.StringUtil;

import java.util.Calendar;

/**
 * Six operations are declared, each as an asynchronous method taking a Future<Void> last and a
 * default method that blocks on it. Since none returns data, nothing in this interface produces
 * the summary classes below.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.users.Session")
@managed
@wsdlName("Session")
public interface Session extends ManagedObject {

    /**
     * Runtime state of one session, used unchanged by both the local and the global summary views.
     * The eleven propertyOrder names match the field order and the order in which toString prints
     * them.
     */
    @versionClass(version1.class)
    @wsdlName("SessionData")
    @data
    @propertyOrder({
        "sessionType",
        "sessionProtocol",
        "sessionState",
        "startTime",
        "disconnectTime",
        "lastSessionDurationMS",
        "brokeredRemotely",
        "resourcedRemotely",
        "unauthenticated",
        "idleDuration",
        "foreverSession"
    })
    public static class SessionData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Type, protocol and state are free strings; nothing here checks them against a fixed set
        // of values.
        public String sessionType;
        public String sessionProtocol;
        public String sessionState;
        // Calendar objects are held by reference, so changing a passed Calendar later also changes
        // what this object returns and prints.
        public Calendar startTime;
        public Calendar disconnectTime;
        // The Long wrapper allows the value to be absent. Null prints as "null" in toString and
        // throws NullPointerException if auto-unboxed to long.
        public Long lastSessionDurationMS;
        public Boolean brokeredRemotely;
        // resourcedRemotely is the only primitive among the eleven properties. It has no null
        // state, defaults to false, and its accessors carry no @optional, unlike brokeredRemotely,
        // unauthenticated and foreverSession.
        public boolean resourcedRemotely;
        public Boolean unauthenticated;
        public Long idleDuration;
        public Boolean foreverSession;

        // All wrapper and object fields start null and resourcedRemotely starts false, so an empty
        // SessionData prints null for ten properties and false for one.
        public SessionData() {
        }

        // Arguments are stored in propertyOrder order without checks. Swapping two adjacent String
        // or Long arguments still compiles, so the order must be matched by hand.
        public SessionData(String sessionType, String sessionProtocol, String sessionState, Calendar startTime, Calendar disconnectTime, Long lastSessionDurationMS, Boolean brokeredRemotely, boolean resourcedRemotely, Boolean unauthenticated, Long idleDuration, Boolean foreverSession) {
            super();
            this.sessionType = sessionType;
            this.sessionProtocol = sessionProtocol;
            this.sessionState = sessionState;
            this.startTime = startTime;
            this.disconnectTime = disconnectTime;
            this.lastSessionDurationMS = lastSessionDurationMS;
            this.brokeredRemotely = brokeredRemotely;
            this.resourcedRemotely = resourcedRemotely;
            this.unauthenticated = unauthenticated;
            this.idleDuration = idleDuration;
            this.foreverSession = foreverSession;
        }

        @versionClass(version1.class)
        @optional
        public String getSessionType() {
            return sessionType;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionType(String sessionType) {
            this.sessionType = sessionType;
        }

        @versionClass(version1.class)
        @optional
        public String getSessionProtocol() {
            return sessionProtocol;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionProtocol(String sessionProtocol) {
            this.sessionProtocol = sessionProtocol;
        }

        @versionClass(version1.class)
        @optional
        public String getSessionState() {
            return sessionState;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionState(String sessionState) {
            this.sessionState = sessionState;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getStartTime() {
            return startTime;
        }

        @versionClass(version1.class)
        @optional
        public void setStartTime(Calendar startTime) {
            this.startTime = startTime;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getDisconnectTime() {
            return disconnectTime;
        }

        @versionClass(version1.class)
        @optional
        public void setDisconnectTime(Calendar disconnectTime) {
            this.disconnectTime = disconnectTime;
        }

        @versionClass(version1.class)
        @optional
        public Long getLastSessionDurationMS() {
            return lastSessionDurationMS;
        }

        @versionClass(version1.class)
        @optional
        public void setLastSessionDurationMS(Long lastSessionDurationMS) {
            this.lastSessionDurationMS = lastSessionDurationMS;
        }

        // isBrokeredRemotely and getBrokeredRemotely return the same field. Both yield null when
        // unset, so writing if (d.isBrokeredRemotely()) throws NullPointerException on unboxing in
        // that case.
        @versionClass(version1.class)
        @optional
        public Boolean isBrokeredRemotely() {
            return brokeredRemotely;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getBrokeredRemotely() {
            return brokeredRemotely;
        }

        @versionClass(version1.class)
        @optional
        public void setBrokeredRemotely(Boolean brokeredRemotely) {
            this.brokeredRemotely = brokeredRemotely;
        }

        // Unlike the Boolean properties, this one has only an is-accessor, and it always yields
        // true or false.
        @versionClass(version1.class)
        public boolean isResourcedRemotely() {
            return resourcedRemotely;
        }

        @versionClass(version1.class)
        public void setResourcedRemotely(boolean resourcedRemotely) {
            this.resourcedRemotely = resourcedRemotely;
        }

        // The twin pair isUnauthenticated and getUnauthenticated reads one Boolean field; null
        // means not set, not false.
        @versionClass(version1.class)
        @optional
        public Boolean isUnauthenticated() {
            return unauthenticated;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getUnauthenticated() {
            return unauthenticated;
        }

        @versionClass(version1.class)
        @optional
        public void setUnauthenticated(Boolean unauthenticated) {
            this.unauthenticated = unauthenticated;
        }

        @versionClass(version1.class)
        @optional
        public Long getIdleDuration() {
            return idleDuration;
        }

        @versionClass(version1.class)
        @optional
        public void setIdleDuration(Long idleDuration) {
            this.idleDuration = idleDuration;
        }

        // Same pattern again: both foreverSession accessors share one nullable Boolean field.
        @versionClass(version1.class)
        @optional
        public Boolean isForeverSession() {
            return foreverSession;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getForeverSession() {
            return foreverSession;
        }

        @versionClass(version1.class)
        @optional
        public void setForeverSession(Boolean foreverSession) {
            this.foreverSession = foreverSession;
        }

        @Override
        public String toString() {
            // Capacity 560 is a starting size only. The Calendar fields go through their own
            // toString and StringUtil.indent, while the String, Long and Boolean fields are
            // appended directly.
            StringBuilder buf = new StringBuilder(560);

            buf.append("(vdi.users.SessionData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("sessionType = ").append(this.sessionType);
            buf.append(",\n");

            buf.append("   ").append("sessionProtocol = ").append(this.sessionProtocol);
            buf.append(",\n");

            buf.append("   ").append("sessionState = ").append(this.sessionState);
            buf.append(",\n");

            buf.append("   ").append("startTime = ");
            // A null Calendar skips StringUtil.indent and prints the bare word null; a set
            // Calendar prints the full text its toString produces.
            if (this.startTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.startTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("disconnectTime = ");
            if (this.disconnectTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.disconnectTime, false));
            }
            buf.append(",\n");

            // A Long appends its decimal value, so 1500 prints "lastSessionDurationMS = 1500", and
            // null prints "null".
            buf.append("   ").append("lastSessionDurationMS = ").append(this.lastSessionDurationMS);
            buf.append(",\n");

            buf.append("   ").append("brokeredRemotely = ").append(this.brokeredRemotely);
            buf.append(",\n");

            // The primitive boolean always prints true or false here, never null.
            buf.append("   ").append("resourcedRemotely = ").append(this.resourcedRemotely);
            buf.append(",\n");

            buf.append("   ").append("unauthenticated = ").append(this.unauthenticated);
            buf.append(",\n");

            buf.append("   ").append("idleDuration = ").append(this.idleDuration);
            buf.append(",\n");

            // The last property line ends with a newline only, so the closing brace has no comma
            // before it.
            buf.append("   ").append("foreverSession = ").append(this.foreverSession);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Names for the global view. baseNames carries a whole SessionNamesData, and the other five
     * fields add entitlement, site and pod name strings on top of it.
     */
    @versionClass(version1.class)
    @wsdlName("SessionGlobalNamesData")
    @data
    @propertyOrder({
        "baseNames",
        "entitlementName",
        "applicationEntitlementNames",
        "siteName",
        "brokeringPodName",
        "podName"
    })
    public static class SessionGlobalNamesData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The nested object prints inside this one's toString as its own indented block; null
        // means none of the local name strings are present.
        public SessionNamesData baseNames;
        public String entitlementName;
        // A plural list kept alongside the single entitlementName string; the two are independent
        // and neither is derived from the other.
        public String[] applicationEntitlementNames;
        public String siteName;
        public String brokeringPodName;
        public String podName;

        public SessionGlobalNamesData() {
        }

        // Stores the nested baseNames and the array by reference, so later changes to either show
        // through this object.
        public SessionGlobalNamesData(SessionNamesData baseNames, String entitlementName, String[] applicationEntitlementNames, String siteName, String brokeringPodName, String podName) {
            super();
            this.baseNames = baseNames;
            this.entitlementName = entitlementName;
            this.applicationEntitlementNames = applicationEntitlementNames;
            this.siteName = siteName;
            this.brokeringPodName = brokeringPodName;
            this.podName = podName;
        }

        @versionClass(version1.class)
        @optional
        public SessionNamesData getBaseNames() {
            return baseNames;
        }

        @versionClass(version1.class)
        @optional
        public void setBaseNames(SessionNamesData baseNames) {
            this.baseNames = baseNames;
        }

        @versionClass(version1.class)
        @optional
        public String getEntitlementName() {
            return entitlementName;
        }

        @versionClass(version1.class)
        @optional
        public void setEntitlementName(String entitlementName) {
            this.entitlementName = entitlementName;
        }

        // @list marks the property as a sequence. The getter returns the stored array itself, not
        // a copy.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getApplicationEntitlementNames() {
            return applicationEntitlementNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setApplicationEntitlementNames(String[] applicationEntitlementNames) {
            this.applicationEntitlementNames = applicationEntitlementNames;
        }

        @versionClass(version1.class)
        @optional
        public String getSiteName() {
            return siteName;
        }

        @versionClass(version1.class)
        @optional
        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        @versionClass(version1.class)
        @optional
        public String getBrokeringPodName() {
            return brokeringPodName;
        }

        @versionClass(version1.class)
        @optional
        public void setBrokeringPodName(String brokeringPodName) {
            this.brokeringPodName = brokeringPodName;
        }

        @versionClass(version1.class)
        @optional
        public String getPodName() {
            return podName;
        }

        @versionClass(version1.class)
        @optional
        public void setPodName(String podName) {
            this.podName = podName;
        }

        @Override
        public String toString() {
            // Capacity 360 is only the initial size. Lines follow propertyOrder: the nested
            // baseNames block first, then the strings, with the array in the middle.
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.users.SessionGlobalNamesData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("baseNames = ");
            if (this.baseNames == null)
                buf.append("null");
            else {
                // The nested SessionNamesData prints all eighteen of its properties here, so this
                // line alone can produce most of the output.
                buf.append(StringUtil.indent("" + this.baseNames, false));
            }
            buf.append(",\n");

            buf.append("   ").append("entitlementName = ").append(this.entitlementName);
            buf.append(",\n");

            buf.append("   ").append("applicationEntitlementNames = ");
            if (this.applicationEntitlementNames == null)
                buf.append("null");
            else {
                // Each element gets six spaces and a comma except the last. For {"x"} the output
                // is "(string) [", "      x", "   ]", with no comma because i equals length minus
                // one at once.
                buf.append("(string) [\n");
                for (int i = 0; i < this.applicationEntitlementNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.applicationEntitlementNames[i], true));
                    if (i < this.applicationEntitlementNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("siteName = ").append(this.siteName);
            buf.append(",\n");

            buf.append("   ").append("brokeringPodName = ").append(this.brokeringPodName);
            buf.append(",\n");

            // podName is the last property, so it ends with a plain newline.
            buf.append("   ").append("podName = ").append(this.podName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Ids for the global view. The last property, localReferenceData, embeds a full
     * SessionLocalReferenceData, so user and brokerUser fields exist at both levels, and nothing
     * here keeps the two pairs in agreement.
     */
    @versionClass(version1.class)
    @wsdlName("SessionGlobalReferenceData")
    @data
    @propertyOrder({
        "user",
        "brokerUser",
        "globalEntitlement",
        "globalApplicationEntitlement",
        "globalApplicationEntitlements",
        "globalAccessGroups",
        "site",
        "brokeringPod",
        "pod",
        "localReferenceData"
    })
    public static class SessionGlobalReferenceData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public UserOrGroupId user;
        public UserOrGroupId brokerUser;
        public GlobalEntitlementId globalEntitlement;
        // The single globalApplicationEntitlement and the globalApplicationEntitlements array are
        // separate fields; setting one leaves the other untouched.
        public GlobalApplicationEntitlementId globalApplicationEntitlement;
        public GlobalApplicationEntitlementId[] globalApplicationEntitlements;
        // Ids of global access groups, the same id type that GlobalAccessGroup.get accepts; the
        // array is kept as passed and may be null or empty.
        public GlobalAccessGroupId[] globalAccessGroups;
        public SiteId site;
        // brokeringPod and pod are both PodId but independent fields; they may hold the same id,
        // different ids, or be null separately.
        public PodId brokeringPod;
        public PodId pod;
        public SessionLocalReferenceData localReferenceData;

        public SessionGlobalReferenceData() {
        }

        // Ten parameters, stored in propertyOrder order. Several share a type (two UserOrGroupId,
        // two PodId), so swapped arguments of the same type compile silently.
        public SessionGlobalReferenceData(UserOrGroupId user, UserOrGroupId brokerUser, GlobalEntitlementId globalEntitlement, GlobalApplicationEntitlementId globalApplicationEntitlement, GlobalApplicationEntitlementId[] globalApplicationEntitlements, GlobalAccessGroupId[] globalAccessGroups, SiteId site, PodId brokeringPod, PodId pod, SessionLocalReferenceData localReferenceData) {
            super();
            this.user = user;
            this.brokerUser = brokerUser;
            this.globalEntitlement = globalEntitlement;
            this.globalApplicationEntitlement = globalApplicationEntitlement;
            this.globalApplicationEntitlements = globalApplicationEntitlements;
            this.globalAccessGroups = globalAccessGroups;
            this.site = site;
            this.brokeringPod = brokeringPod;
            this.pod = pod;
            this.localReferenceData = localReferenceData;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getUser() {
            return user;
        }

        @versionClass(version1.class)
        @optional
        public void setUser(UserOrGroupId user) {
            this.user = user;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getBrokerUser() {
            return brokerUser;
        }

        @versionClass(version1.class)
        @optional
        public void setBrokerUser(UserOrGroupId brokerUser) {
            this.brokerUser = brokerUser;
        }

        @versionClass(version1.class)
        @optional
        public GlobalEntitlementId getGlobalEntitlement() {
            return globalEntitlement;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalEntitlement(GlobalEntitlementId globalEntitlement) {
            this.globalEntitlement = globalEntitlement;
        }

        @versionClass(version1.class)
        @optional
        public GlobalApplicationEntitlementId getGlobalApplicationEntitlement() {
            return globalApplicationEntitlement;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalApplicationEntitlement(GlobalApplicationEntitlementId globalApplicationEntitlement) {
            this.globalApplicationEntitlement = globalApplicationEntitlement;
        }

        @versionClass(version1.class)
        @list
        @optional
        public GlobalApplicationEntitlementId[] getGlobalApplicationEntitlements() {
            return globalApplicationEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setGlobalApplicationEntitlements(GlobalApplicationEntitlementId[] globalApplicationEntitlements) {
            this.globalApplicationEntitlements = globalApplicationEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public GlobalAccessGroupId[] getGlobalAccessGroups() {
            return globalAccessGroups;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setGlobalAccessGroups(GlobalAccessGroupId[] globalAccessGroups) {
            this.globalAccessGroups = globalAccessGroups;
        }

        @versionClass(version1.class)
        @optional
        public SiteId getSite() {
            return site;
        }

        @versionClass(version1.class)
        @optional
        public void setSite(SiteId site) {
            this.site = site;
        }

        @versionClass(version1.class)
        @optional
        public PodId getBrokeringPod() {
            return brokeringPod;
        }

        @versionClass(version1.class)
        @optional
        public void setBrokeringPod(PodId brokeringPod) {
            this.brokeringPod = brokeringPod;
        }

        @versionClass(version1.class)
        @optional
        public PodId getPod() {
            return pod;
        }

        @versionClass(version1.class)
        @optional
        public void setPod(PodId pod) {
            this.pod = pod;
        }

        @versionClass(version1.class)
        @optional
        public SessionLocalReferenceData getLocalReferenceData() {
            return localReferenceData;
        }

        @versionClass(version1.class)
        @optional
        public void setLocalReferenceData(SessionLocalReferenceData localReferenceData) {
            this.localReferenceData = localReferenceData;
        }

        @Override
        public String toString() {
            // Capacity 520 is only a hint. Single ids print through StringUtil.indent with false,
            // and the two arrays print element by element with true.
            StringBuilder buf = new StringBuilder(520);

            buf.append("(vdi.users.SessionGlobalReferenceData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("user = ");
            if (this.user == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.user, false));
            }
            buf.append(",\n");

            buf.append("   ").append("brokerUser = ");
            if (this.brokerUser == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.brokerUser, false));
            }
            buf.append(",\n");

            buf.append("   ").append("globalEntitlement = ");
            if (this.globalEntitlement == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalEntitlement, false));
            }
            buf.append(",\n");

            buf.append("   ").append("globalApplicationEntitlement = ");
            if (this.globalApplicationEntitlement == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalApplicationEntitlement, false));
            }
            buf.append(",\n");

            buf.append("   ").append("globalApplicationEntitlements = ");
            if (this.globalApplicationEntitlements == null)
                buf.append("null");
            else {
                // Trace with ids a and b: "(GlobalApplicationEntitlementId) [", "      a,", "
                // b", "   ]". A null array prints just null.
                buf.append("(GlobalApplicationEntitlementId) [\n");
                for (int i = 0; i < this.globalApplicationEntitlements.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.globalApplicationEntitlements[i], true));
                    if (i < this.globalApplicationEntitlements.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("globalAccessGroups = ");
            if (this.globalAccessGroups == null)
                buf.append("null");
            else {
                // Same element layout as the entitlement list, labelled "(GlobalAccessGroupId)".
                buf.append("(GlobalAccessGroupId) [\n");
                for (int i = 0; i < this.globalAccessGroups.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.globalAccessGroups[i], true));
                    if (i < this.globalAccessGroups.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("site = ");
            if (this.site == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.site, false));
            }
            buf.append(",\n");

            buf.append("   ").append("brokeringPod = ");
            if (this.brokeringPod == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.brokeringPod, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pod = ");
            if (this.pod == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pod, false));
            }
            buf.append(",\n");

            buf.append("   ").append("localReferenceData = ");
            if (this.localReferenceData == null)
                buf.append("null");
            else {
                // The nested local reference block prints last, after pod, and includes its own
                // user and brokerUser lines.
                buf.append(StringUtil.indent("" + this.localReferenceData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Top-level global record: id and refId plus three nested parts. Printing it walks down
     * through namesData, referenceData and sessionData, which in turn print their own nested
     * objects, so a fully populated view prints several levels of indented blocks.
     */
    @versionClass(version1.class)
    @wsdlName("SessionGlobalSummaryView")
    @data
    @propertyOrder({
        "id",
        "namesData",
        "referenceData",
        "sessionData",
        "refId"
    })
    public static class SessionGlobalSummaryView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The session id, the same type that logoff, reset, disconnect, sendMessage and update
        // take, so a view's id can be passed straight to those operations.
        public SessionId id;
        public SessionGlobalNamesData namesData;
        public SessionGlobalReferenceData referenceData;
        public SessionData sessionData;
        // refId is a plain string held apart from id; nothing here derives one from the other.
        public String refId;

        public SessionGlobalSummaryView() {
        }

        // Stores the four nested objects and refId as given; the nested objects are shared with
        // the caller.
        public SessionGlobalSummaryView(SessionId id, SessionGlobalNamesData namesData, SessionGlobalReferenceData referenceData, SessionData sessionData, String refId) {
            super();
            this.id = id;
            this.namesData = namesData;
            this.referenceData = referenceData;
            this.sessionData = sessionData;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public SessionId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(SessionId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public SessionGlobalNamesData getNamesData() {
            return namesData;
        }

        @versionClass(version1.class)
        @optional
        public void setNamesData(SessionGlobalNamesData namesData) {
            this.namesData = namesData;
        }

        @versionClass(version1.class)
        @optional
        public SessionGlobalReferenceData getReferenceData() {
            return referenceData;
        }

        @versionClass(version1.class)
        @optional
        public void setReferenceData(SessionGlobalReferenceData referenceData) {
            this.referenceData = referenceData;
        }

        @versionClass(version1.class)
        @optional
        public SessionData getSessionData() {
            return sessionData;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionData(SessionData sessionData) {
            this.sessionData = sessionData;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @Override
        public String toString() {
            // Capacity 320 is only the starting size. Output runs id, namesData, referenceData,
            // sessionData, then refId, and refId is the only line without a comma.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.users.SessionGlobalSummaryView) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("namesData = ");
            if (this.namesData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.namesData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("referenceData = ");
            if (this.referenceData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.referenceData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("sessionData = ");
            if (this.sessionData == null)
                buf.append("null");
            else {
                // The SessionData block is the same type that SessionLocalSummaryView prints, so
                // both views show session state in an identical layout.
                buf.append(StringUtil.indent("" + this.sessionData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Ids for the local view, eight properties in all. Only groups is an array; the others are
     * single, nullable ids.
     */
    @versionClass(version1.class)
    @wsdlName("SessionLocalReferenceData")
    @data
    @propertyOrder({
        "user",
        "brokerUser",
        "groups",
        "accessGroup",
        "desktop",
        "farm",
        "machine",
        "rdsServer"
    })
    public static class SessionLocalReferenceData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public UserOrGroupId user;
        public UserOrGroupId brokerUser;
        // Group ids as an array of the same UserOrGroupId type as user; nothing here checks
        // whether an entry names a user or a group.
        public UserOrGroupId[] groups;
        // Each id is a separate nullable field. Nothing here requires exactly one of machine and
        // rdsServer, or of desktop and farm, to be set.
        public AccessGroupId accessGroup;
        public DesktopId desktop;
        public FarmId farm;
        public MachineId machine;
        public RDSServerId rdsServer;

        public SessionLocalReferenceData() {
        }

        // Arguments are stored as given in propertyOrder order, and the groups array is kept by
        // reference.
        public SessionLocalReferenceData(UserOrGroupId user, UserOrGroupId brokerUser, UserOrGroupId[] groups, AccessGroupId accessGroup, DesktopId desktop, FarmId farm, MachineId machine, RDSServerId rdsServer) {
            super();
            this.user = user;
            this.brokerUser = brokerUser;
            this.groups = groups;
            this.accessGroup = accessGroup;
            this.desktop = desktop;
            this.farm = farm;
            this.machine = machine;
            this.rdsServer = rdsServer;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getUser() {
            return user;
        }

        @versionClass(version1.class)
        @optional
        public void setUser(UserOrGroupId user) {
            this.user = user;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getBrokerUser() {
            return brokerUser;
        }

        @versionClass(version1.class)
        @optional
        public void setBrokerUser(UserOrGroupId brokerUser) {
            this.brokerUser = brokerUser;
        }

        @versionClass(version1.class)
        @list
        @optional
        public UserOrGroupId[] getGroups() {
            return groups;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setGroups(UserOrGroupId[] groups) {
            this.groups = groups;
        }

        @versionClass(version1.class)
        @optional
        public AccessGroupId getAccessGroup() {
            return accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroup(AccessGroupId accessGroup) {
            this.accessGroup = accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getDesktop() {
            return desktop;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktop(DesktopId desktop) {
            this.desktop = desktop;
        }

        @versionClass(version1.class)
        @optional
        public FarmId getFarm() {
            return farm;
        }

        @versionClass(version1.class)
        @optional
        public void setFarm(FarmId farm) {
            this.farm = farm;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getMachine() {
            return machine;
        }

        @versionClass(version1.class)
        @optional
        public void setMachine(MachineId machine) {
            this.machine = machine;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerId getRdsServer() {
            return rdsServer;
        }

        @versionClass(version1.class)
        @optional
        public void setRdsServer(RDSServerId rdsServer) {
            this.rdsServer = rdsServer;
        }

        @Override
        public String toString() {
            // Capacity 440 is a hint only. Seven single ids print through indent with false, and
            // groups prints as a list.
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.users.SessionLocalReferenceData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("user = ");
            if (this.user == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.user, false));
            }
            buf.append(",\n");

            buf.append("   ").append("brokerUser = ");
            if (this.brokerUser == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.brokerUser, false));
            }
            buf.append(",\n");

            buf.append("   ").append("groups = ");
            if (this.groups == null)
                buf.append("null");
            else {
                // Trace with one group g: "(UserOrGroupId) [", "      g", "   ]". An empty array
                // prints only the first and last lines.
                buf.append("(UserOrGroupId) [\n");
                for (int i = 0; i < this.groups.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.groups[i], true));
                    if (i < this.groups.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("accessGroup = ");
            if (this.accessGroup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroup, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktop = ");
            if (this.desktop == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktop, false));
            }
            buf.append(",\n");

            buf.append("   ").append("farm = ");
            if (this.farm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.farm, false));
            }
            buf.append(",\n");

            buf.append("   ").append("machine = ");
            if (this.machine == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.machine, false));
            }
            buf.append(",\n");

            buf.append("   ").append("rdsServer = ");
            if (this.rdsServer == null)
                buf.append("null");
            else {
                // rdsServer is the last property, so its line ends without a comma.
                buf.append(StringUtil.indent("" + this.rdsServer, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Same five properties as SessionGlobalSummaryView, but namesData and referenceData use the
     * local types. A local view's parts can therefore be placed into a global view's baseNames and
     * localReferenceData fields.
     */
    @versionClass(version1.class)
    @wsdlName("SessionLocalSummaryView")
    @data
    @propertyOrder({
        "id",
        "namesData",
        "referenceData",
        "sessionData",
        "refId"
    })
    public static class SessionLocalSummaryView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public SessionId id;
        // A SessionNamesData directly, without the entitlement, site and pod names that the global
        // names type adds.
        public SessionNamesData namesData;
        public SessionLocalReferenceData referenceData;
        public SessionData sessionData;
        public String refId;

        public SessionLocalSummaryView() {
        }

        // Stores the nested objects by reference; the same SessionData instance could be shared
        // with a global view, and edits would show in both.
        public SessionLocalSummaryView(SessionId id, SessionNamesData namesData, SessionLocalReferenceData referenceData, SessionData sessionData, String refId) {
            super();
            this.id = id;
            this.namesData = namesData;
            this.referenceData = referenceData;
            this.sessionData = sessionData;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public SessionId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(SessionId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public SessionNamesData getNamesData() {
            return namesData;
        }

        @versionClass(version1.class)
        @optional
        public void setNamesData(SessionNamesData namesData) {
            this.namesData = namesData;
        }

        @versionClass(version1.class)
        @optional
        public SessionLocalReferenceData getReferenceData() {
            return referenceData;
        }

        @versionClass(version1.class)
        @optional
        public void setReferenceData(SessionLocalReferenceData referenceData) {
            this.referenceData = referenceData;
        }

        @versionClass(version1.class)
        @optional
        public SessionData getSessionData() {
            return sessionData;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionData(SessionData sessionData) {
            this.sessionData = sessionData;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @Override
        public String toString() {
            // Capacity 320 is only a starting size. The layout matches the global view line for
            // line, with only the nested types differing.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.users.SessionLocalSummaryView) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("namesData = ");
            if (this.namesData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.namesData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("referenceData = ");
            if (this.referenceData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.referenceData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("sessionData = ");
            if (this.sessionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionData, false));
            }
            buf.append(",\n");

            // refId prints as a plain string, and null prints as the word null.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Names and client details of a session: eighteen properties, seventeen strings and one string
     * array, printed in propertyOrder sequence.
     */
    @versionClass(version1.class)
    @wsdlName("SessionNamesData")
    @data
    @propertyOrder({
        "userName",
        "machineOrRDSServerName",
        "machineOrRDSServerDNS",
        "agentVersion",
        "desktopPoolCN",
        "desktopName",
        "desktopType",
        "desktopSource",
        "farmName",
        "clientLocationID",
        "clientType",
        "clientAddress",
        "clientName",
        "clientVersion",
        "securityGatewayDNS",
        "securityGatewayAddress",
        "securityGatewayLocation",
        "applicationNames"
    })
    public static class SessionNamesData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // All scalar properties are strings with no format checks; the address and DNS fields are
        // plain text, not parsed address objects.
        public String userName;
        public String machineOrRDSServerName;
        public String machineOrRDSServerDNS;
        public String agentVersion;
        public String desktopPoolCN;
        public String desktopName;
        public String desktopType;
        public String desktopSource;
        public String farmName;
        public String clientLocationID;
        public String clientType;
        public String clientAddress;
        public String clientName;
        public String clientVersion;
        public String securityGatewayDNS;
        public String securityGatewayAddress;
        public String securityGatewayLocation;
        // The only list property here. It is kept by reference and printed one element per line
        // under a "(string)" label.
        public String[] applicationNames;

        public SessionNamesData() {
        }

        // Eighteen positional parameters, seventeen of them String, so swapping two arguments
        // compiles without error; callers must follow the propertyOrder order exactly.
        public SessionNamesData(String userName, String machineOrRDSServerName, String machineOrRDSServerDNS, String agentVersion, String desktopPoolCN, String desktopName, String desktopType, String desktopSource, String farmName, String clientLocationID, String clientType, String clientAddress, String clientName, String clientVersion, String securityGatewayDNS, String securityGatewayAddress, String securityGatewayLocation, String[] applicationNames) {
            super();
            this.userName = userName;
            this.machineOrRDSServerName = machineOrRDSServerName;
            this.machineOrRDSServerDNS = machineOrRDSServerDNS;
            this.agentVersion = agentVersion;
            this.desktopPoolCN = desktopPoolCN;
            this.desktopName = desktopName;
            this.desktopType = desktopType;
            this.desktopSource = desktopSource;
            this.farmName = farmName;
            this.clientLocationID = clientLocationID;
            this.clientType = clientType;
            this.clientAddress = clientAddress;
            this.clientName = clientName;
            this.clientVersion = clientVersion;
            this.securityGatewayDNS = securityGatewayDNS;
            this.securityGatewayAddress = securityGatewayAddress;
            this.securityGatewayLocation = securityGatewayLocation;
            this.applicationNames = applicationNames;
        }

        @versionClass(version1.class)
        @optional
        public String getUserName() {
            return userName;
        }

        @versionClass(version1.class)
        @optional
        public void setUserName(String userName) {
            this.userName = userName;
        }

        @versionClass(version1.class)
        @optional
        public String getMachineOrRDSServerName() {
            return machineOrRDSServerName;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineOrRDSServerName(String machineOrRDSServerName) {
            this.machineOrRDSServerName = machineOrRDSServerName;
        }

        @versionClass(version1.class)
        @optional
        public String getMachineOrRDSServerDNS() {
            return machineOrRDSServerDNS;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineOrRDSServerDNS(String machineOrRDSServerDNS) {
            this.machineOrRDSServerDNS = machineOrRDSServerDNS;
        }

        @versionClass(version1.class)
        @optional
        public String getAgentVersion() {
            return agentVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setAgentVersion(String agentVersion) {
            this.agentVersion = agentVersion;
        }

        @versionClass(version1.class)
        @optional
        public String getDesktopPoolCN() {
            return desktopPoolCN;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopPoolCN(String desktopPoolCN) {
            this.desktopPoolCN = desktopPoolCN;
        }

        @versionClass(version1.class)
        @optional
        public String getDesktopName() {
            return desktopName;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopName(String desktopName) {
            this.desktopName = desktopName;
        }

        @versionClass(version1.class)
        @optional
        public String getDesktopType() {
            return desktopType;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopType(String desktopType) {
            this.desktopType = desktopType;
        }

        @versionClass(version1.class)
        @optional
        public String getDesktopSource() {
            return desktopSource;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopSource(String desktopSource) {
            this.desktopSource = desktopSource;
        }

        @versionClass(version1.class)
        @optional
        public String getFarmName() {
            return farmName;
        }

        @versionClass(version1.class)
        @optional
        public void setFarmName(String farmName) {
            this.farmName = farmName;
        }

        @versionClass(version1.class)
        @optional
        public String getClientLocationID() {
            return clientLocationID;
        }

        @versionClass(version1.class)
        @optional
        public void setClientLocationID(String clientLocationID) {
            this.clientLocationID = clientLocationID;
        }

        @versionClass(version1.class)
        @optional
        public String getClientType() {
            return clientType;
        }

        @versionClass(version1.class)
        @optional
        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        @versionClass(version1.class)
        @optional
        public String getClientAddress() {
            return clientAddress;
        }

        @versionClass(version1.class)
        @optional
        public void setClientAddress(String clientAddress) {
            this.clientAddress = clientAddress;
        }

        @versionClass(version1.class)
        @optional
        public String getClientName() {
            return clientName;
        }

        @versionClass(version1.class)
        @optional
        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        @versionClass(version1.class)
        @optional
        public String getClientVersion() {
            return clientVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
        }

        @versionClass(version1.class)
        @optional
        public String getSecurityGatewayDNS() {
            return securityGatewayDNS;
        }

        @versionClass(version1.class)
        @optional
        public void setSecurityGatewayDNS(String securityGatewayDNS) {
            this.securityGatewayDNS = securityGatewayDNS;
        }

        @versionClass(version1.class)
        @optional
        public String getSecurityGatewayAddress() {
            return securityGatewayAddress;
        }

        @versionClass(version1.class)
        @optional
        public void setSecurityGatewayAddress(String securityGatewayAddress) {
            this.securityGatewayAddress = securityGatewayAddress;
        }

        @versionClass(version1.class)
        @optional
        public String getSecurityGatewayLocation() {
            return securityGatewayLocation;
        }

        @versionClass(version1.class)
        @optional
        public void setSecurityGatewayLocation(String securityGatewayLocation) {
            this.securityGatewayLocation = securityGatewayLocation;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getApplicationNames() {
            return applicationNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setApplicationNames(String[] applicationNames) {
            this.applicationNames = applicationNames;
        }

        @Override
        public String toString() {
            // Capacity 840 is the largest initial size in this file and is only a sizing hint.
            // Each string line is appended directly, and the array comes last.
            StringBuilder buf = new StringBuilder(840);

            buf.append("(vdi.users.SessionNamesData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // A null userName prints as "userName = null" because append(String) writes null as
            // text.
            buf.append("   ").append("userName = ").append(this.userName);
            buf.append(",\n");

            buf.append("   ").append("machineOrRDSServerName = ").append(this.machineOrRDSServerName);
            buf.append(",\n");

            buf.append("   ").append("machineOrRDSServerDNS = ").append(this.machineOrRDSServerDNS);
            buf.append(",\n");

            buf.append("   ").append("agentVersion = ").append(this.agentVersion);
            buf.append(",\n");

            buf.append("   ").append("desktopPoolCN = ").append(this.desktopPoolCN);
            buf.append(",\n");

            buf.append("   ").append("desktopName = ").append(this.desktopName);
            buf.append(",\n");

            buf.append("   ").append("desktopType = ").append(this.desktopType);
            buf.append(",\n");

            buf.append("   ").append("desktopSource = ").append(this.desktopSource);
            buf.append(",\n");

            buf.append("   ").append("farmName = ").append(this.farmName);
            buf.append(",\n");

            buf.append("   ").append("clientLocationID = ").append(this.clientLocationID);
            buf.append(",\n");

            buf.append("   ").append("clientType = ").append(this.clientType);
            buf.append(",\n");

            buf.append("   ").append("clientAddress = ").append(this.clientAddress);
            buf.append(",\n");

            buf.append("   ").append("clientName = ").append(this.clientName);
            buf.append(",\n");

            buf.append("   ").append("clientVersion = ").append(this.clientVersion);
            buf.append(",\n");

            buf.append("   ").append("securityGatewayDNS = ").append(this.securityGatewayDNS);
            buf.append(",\n");

            buf.append("   ").append("securityGatewayAddress = ").append(this.securityGatewayAddress);
            buf.append(",\n");

            buf.append("   ").append("securityGatewayLocation = ").append(this.securityGatewayLocation);
            buf.append(",\n");

            buf.append("   ").append("applicationNames = ");
            if (this.applicationNames == null)
                buf.append("null");
            else {
                // Each element goes on its own line after six spaces, with commas after all but
                // the last; an empty array prints "(string) [" then "   ]".
                buf.append("(string) [\n");
                for (int i = 0; i < this.applicationNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.applicationNames[i], true));
                    if (i < this.applicationNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Batch form: the whole SessionId array goes out as one request, and nothing in this interface
     * filters null or duplicate entries from it.
     */
    @versionClass(version1.class)
    @wsdlName("Session_LogoffSessions")
    void logoffSessions(
            @name("sessions") @versionClass(version1.class) @list SessionId[] sessions,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #logoffSessions}. */
    default void logoffSessions(SessionId[] sessions) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        // The caller's array is passed on unchanged along with the fresh future.
        logoffSessions(sessions, f);
        // The result of get() is discarded; the call only waits for the batch logoff to complete.
        f.get();
    }

    /**
     * Single-session form of logoff, taking one id instead of an array.
     */
    @versionClass(version1.class)
    @wsdlName("Session_Logoff")
    void logoff(
            @name("id") @versionClass(version1.class) SessionId id,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #logoff}. */
    default void logoff(SessionId id) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        logoff(id, f);
        // Returns only once the future has been completed by the asynchronous logoff.
        f.get();
    }

    /**
     * Reset of one session by id; like the other operations it reports completion only, with no
     * result value.
     */
    @versionClass(version1.class)
    @wsdlName("Session_Reset")
    void reset(
            @name("id") @versionClass(version1.class) SessionId id,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #reset}. */
    default void reset(SessionId id) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        reset(id, f);
        // Blocks on the future so the method returns after the asynchronous reset has finished.
        f.get();
    }

    /**
     * Disconnect of one session by id, with completion reported through a Future<Void>.
     */
    @versionClass(version1.class)
    @wsdlName("Session_Disconnect")
    void disconnect(
            @name("id") @versionClass(version1.class) SessionId id,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #disconnect}. */
    default void disconnect(SessionId id) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        disconnect(id, f);
        // Waits for the asynchronous disconnect; the Void value is not used.
        f.get();
    }

    /**
     * messageType and message are free strings passed through as given; nothing here checks
     * messageType against allowed values.
     */
    @versionClass(version1.class)
    @wsdlName("Session_SendMessage")
    void sendMessage(
            @name("id") @versionClass(version1.class) SessionId id,
            @name("messageType") @versionClass(version1.class) String messageType,
            @name("message") @versionClass(version1.class) String message,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #sendMessage}. */
    default void sendMessage(SessionId id, String messageType, String message) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        sendMessage(id, messageType, message, f);
        // Returns after the asynchronous send completes the future; no delivery status is
        // returned.
        f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Session_Update")
    void update(
            @name("id") @versionClass(version1.class) SessionId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(SessionId id, MapEntry[] updates) {
        // One future per call, created locally, so overlapping update calls on separate threads
        // each wait on their own result.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The value is discarded; this line only waits for the asynchronous update to finish.
        f.get();
    }
}
