/*
 * Builds trees of CName objects that mirror the nested Session data types, each leaf holding a
 * dotted property path such as "sessionData.startTime". Every group class has a no-argument
 * constructor that gives its leaves bare names, and a deprecated constructor that puts "name."
 * before each leaf. Nested groups are always built through that named constructor, so paths grow
 * by one segment per level of nesting. The no-argument constructors therefore depend on the
 * deprecated ones, and removing those would break every tree. The two summary-view classes sit at
 * the top, and each exposes one shared instance built without a prefix.
 */
package com.vmware.vdi.vlsi.cname.vdi.users;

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
import com.vmware.vdi.vlsi.binding.vdi.users.Session;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * Serves only as a holder for the nested static group classes below and has no members of its own.
 */
public class SessionCName {
	
	/**
	 * Leaf names for the session's own state and timing values; unlike the other groups, it nests
	 * no further group.
	 */
	public static class SessionDataCName extends CName<Session.SessionData> {
		public final CName<String> sessionType;
		public final CName<String> sessionProtocol;
		public final CName<String> sessionState;
		public final CName<java.util.Calendar> startTime;
		public final CName<java.util.Calendar> disconnectTime;
		public final CName<Long> lastSessionDurationMS;
		public final CName<Boolean> brokeredRemotely;
		public final CName<Boolean> resourcedRemotely;
		public final CName<Boolean> unauthenticated;
		public final CName<Long> idleDuration;
		public final CName<Boolean> foreverSession;
		
		/**
		 * Passes "" to the superclass, so the group itself carries an empty name, and gives each
		 * field its bare property name, so startTime holds "startTime".
		 */
		public SessionDataCName() {
			super("");
			sessionType = new CName<>("sessionType");
			sessionProtocol = new CName<>("sessionProtocol");
			sessionState = new CName<>("sessionState");
			startTime = new CName<>("startTime");
			disconnectTime = new CName<>("disconnectTime");
			lastSessionDurationMS = new CName<>("lastSessionDurationMS");
			brokeredRemotely = new CName<>("brokeredRemotely");
			resourcedRemotely = new CName<>("resourcedRemotely");
			unauthenticated = new CName<>("unauthenticated");
			idleDuration = new CName<>("idleDuration");
			foreverSession = new CName<>("foreverSession");
		}
		
		/**
		 * Prefixes each field with the name and a dot, so "sessionData" gives
		 * "sessionData.idleDuration". A null name yields exactly the no-argument result, while an
		 * empty string still adds the dot, as in ".idleDuration".
		 */
		@Deprecated
		public SessionDataCName(String name) {
			super(null == name ? "" : name);
			String prefix = (null == name ? "" : name + ".");
			this.sessionType = new CName<>(prefix + "sessionType");
			this.sessionProtocol = new CName<>(prefix + "sessionProtocol");
			this.sessionState = new CName<>(prefix + "sessionState");
			this.startTime = new CName<>(prefix + "startTime");
			this.disconnectTime = new CName<>(prefix + "disconnectTime");
			this.lastSessionDurationMS = new CName<>(prefix + "lastSessionDurationMS");
			this.brokeredRemotely = new CName<>(prefix + "brokeredRemotely");
			this.resourcedRemotely = new CName<>(prefix + "resourcedRemotely");
			this.unauthenticated = new CName<>(prefix + "unauthenticated");
			this.idleDuration = new CName<>(prefix + "idleDuration");
			this.foreverSession = new CName<>(prefix + "foreverSession");
		}
			}
	/**
	 * Path names for the entity-id references of a locally brokered session; groups is the only
	 * array-typed leaf.
	 */
	public static class SessionLocalReferenceDataCName extends CName<Session.SessionLocalReferenceData> {
		public final CName<UserOrGroupId> user;
		public final CName<UserOrGroupId> brokerUser;
		public final CName<UserOrGroupId[]> groups;
		public final CName<AccessGroupId> accessGroup;
		public final CName<DesktopId> desktop;
		public final CName<FarmId> farm;
		public final CName<MachineId> machine;
		public final CName<RDSServerId> rdsServer;
		
		public SessionLocalReferenceDataCName() {
			super("");
			user = new CName<>("user");
			brokerUser = new CName<>("brokerUser");
			groups = new CName<>("groups");
			accessGroup = new CName<>("accessGroup");
			desktop = new CName<>("desktop");
			farm = new CName<>("farm");
			machine = new CName<>("machine");
			rdsServer = new CName<>("rdsServer");
		}
		
		/**
		 * Uses the same prefix rule as SessionDataCName(String) and is the path through which both
		 * summary views and the global reference group nest this class.
		 */
		@Deprecated
		public SessionLocalReferenceDataCName(String name) {
			super(null == name ? "" : name);
			String prefix = (null == name ? "" : name + ".");
			this.user = new CName<>(prefix + "user");
			this.brokerUser = new CName<>(prefix + "brokerUser");
			this.groups = new CName<>(prefix + "groups");
			this.accessGroup = new CName<>(prefix + "accessGroup");
			this.desktop = new CName<>(prefix + "desktop");
			this.farm = new CName<>(prefix + "farm");
			this.machine = new CName<>(prefix + "machine");
			this.rdsServer = new CName<>(prefix + "rdsServer");			
		}
			}
	/**
	 * Global counterpart of the reference group: it adds entitlement, access-group, site and pod
	 * leaves and embeds a whole local reference group under localReferenceData.
	 */
	public static class SessionGlobalReferenceDataCName extends CName<Session.SessionGlobalReferenceData> {
		public final CName<UserOrGroupId> user;
		public final CName<UserOrGroupId> brokerUser;
		public final CName<GlobalEntitlementId> globalEntitlement;
		/**
		 * Built beside the array-valued globalApplicationEntitlements below, and the two get
		 * distinct paths, so dropping either changes which name callers reach.
		 */
		@Deprecated
		public final CName<GlobalApplicationEntitlementId> globalApplicationEntitlement;
		public final CName<GlobalApplicationEntitlementId[]> globalApplicationEntitlements;
		public final CName<GlobalAccessGroupId[]> globalAccessGroups;
		public final CName<SiteId> site;
		public final CName<PodId> brokeringPod;
		public final CName<PodId> pod;
		public final SessionLocalReferenceDataCName localReferenceData;
		
		/**
		 * Even without a prefix, the local group is nested one level down, so its user is
		 * "localReferenceData.user", kept apart from this class's own "user".
		 */
		public SessionGlobalReferenceDataCName() {
			super("");
			user = new CName<>("user");
			brokerUser = new CName<>("brokerUser");
			globalEntitlement = new CName<>("globalEntitlement");
			globalApplicationEntitlement = new CName<>("globalApplicationEntitlement");
			globalApplicationEntitlements = new CName<>("globalApplicationEntitlements");
			globalAccessGroups = new CName<>("globalAccessGroups");
			site = new CName<>("site");
			brokeringPod = new CName<>("brokeringPod");
			pod = new CName<>("pod");
			this.localReferenceData = new SessionLocalReferenceDataCName("localReferenceData");
		}
		
		/**
		 * Passes the already-dotted prefix on. From SessionGlobalSummaryViewCName the chain is
		 * "referenceData", then "referenceData.localReferenceData", then
		 * "referenceData.localReferenceData.user". A null name builds the nested group from
		 * "localReferenceData" alone, matching the no-argument constructor.
		 */
		@Deprecated
		public SessionGlobalReferenceDataCName(String name) {
			super(null == name ? "" : name);
			String prefix = (null == name ? "" : name + ".");
			this.user = new CName<>(prefix + "user");
			this.brokerUser = new CName<>(prefix + "brokerUser");
			this.globalEntitlement = new CName<>(prefix + "globalEntitlement");
			this.globalApplicationEntitlement = new CName<>(prefix + "globalApplicationEntitlement");
			this.globalApplicationEntitlements = new CName<>(prefix + "globalApplicationEntitlements");
			this.globalAccessGroups = new CName<>(prefix + "globalAccessGroups");
			this.site = new CName<>(prefix + "site");
			this.brokeringPod = new CName<>(prefix + "brokeringPod");
			this.pod = new CName<>(prefix + "pod");
			this.localReferenceData = new SessionLocalReferenceDataCName(prefix + "localReferenceData");
		}
			}
	/**
	 * Path names for the display strings of a session; every leaf is String-typed except
	 * applicationNames, which is an array.
	 */
	public static class SessionNamesDataCName extends CName<Session.SessionNamesData> {
		public final CName<String> userName;
		public final CName<String> machineOrRDSServerName;
		public final CName<String> machineOrRDSServerDNS;
		public final CName<String> agentVersion;
		public final CName<String> desktopPoolCN;
		public final CName<String> desktopName;
		public final CName<String> desktopType;
		public final CName<String> desktopSource;
		public final CName<String> farmName;
		public final CName<String> clientLocationID;
		public final CName<String> clientType;
		public final CName<String> clientAddress;
		public final CName<String> clientName;
		public final CName<String> clientVersion;
		public final CName<String> securityGatewayDNS;
		public final CName<String> securityGatewayAddress;
		public final CName<String> securityGatewayLocation;
		public final CName<String[]> applicationNames;
		
		public SessionNamesDataCName() {
			super("");
			userName = new CName<>("userName");
			machineOrRDSServerName = new CName<>("machineOrRDSServerName");
			machineOrRDSServerDNS = new CName<>("machineOrRDSServerDNS");
			agentVersion = new CName<>("agentVersion");
			desktopPoolCN = new CName<>("desktopPoolCN");
			desktopName = new CName<>("desktopName");
			desktopType = new CName<>("desktopType");
			desktopSource = new CName<>("desktopSource");
			farmName = new CName<>("farmName");
			clientLocationID = new CName<>("clientLocationID");
			clientType = new CName<>("clientType");
			clientAddress = new CName<>("clientAddress");
			clientName = new CName<>("clientName");
			clientVersion = new CName<>("clientVersion");
			securityGatewayDNS = new CName<>("securityGatewayDNS");
			securityGatewayAddress = new CName<>("securityGatewayAddress");
			securityGatewayLocation = new CName<>("securityGatewayLocation");
			applicationNames = new CName<>("applicationNames");
		}
		
		/**
		 * Same prefix rule as the other groups; with "namesData" it yields paths such as
		 * "namesData.clientAddress".
		 */
		@Deprecated
		public SessionNamesDataCName(String name) {
			super(null == name ? "" : name);
			String prefix = (null == name ? "" : name + ".");
			userName = new CName<>(prefix + "userName");
			machineOrRDSServerName = new CName<>(prefix + "machineOrRDSServerName");
			machineOrRDSServerDNS = new CName<>(prefix + "machineOrRDSServerDNS");
			agentVersion = new CName<>(prefix + "agentVersion");
			desktopPoolCN = new CName<>(prefix + "desktopPoolCN");
			desktopName = new CName<>(prefix + "desktopName");
			desktopType = new CName<>(prefix + "desktopType");
			desktopSource = new CName<>(prefix + "desktopSource");
			farmName = new CName<>(prefix + "farmName");
			clientLocationID = new CName<>(prefix + "clientLocationID");
			clientType = new CName<>(prefix + "clientType");
			clientAddress = new CName<>(prefix + "clientAddress");
			clientName = new CName<>(prefix + "clientName");
			clientVersion = new CName<>(prefix + "clientVersion");
			securityGatewayDNS = new CName<>(prefix + "securityGatewayDNS");
			securityGatewayAddress = new CName<>(prefix + "securityGatewayAddress");
			securityGatewayLocation = new CName<>(prefix + "securityGatewayLocation");
			applicationNames = new CName<>(prefix + "applicationNames");
		}
			}
	/**
	 * Wraps a full SessionNamesDataCName under baseNames and adds the global-only name leaves
	 * beside it, not inside it.
	 */
	public static class SessionGlobalNamesDataCName extends CName<Session.SessionGlobalNamesData> {
		public final SessionNamesDataCName baseNames;
		public final CName<String> entitlementName;
		public final CName<String[]> applicationEntitlementNames;
		public final CName<String> siteName;
		public final CName<String> brokeringPodName;
		public final CName<String> podName;
		
		public SessionGlobalNamesDataCName() {
			super("");
			// Here the base leaves sit one segment deep, so userName holds "baseNames.userName".
			baseNames = new SessionNamesDataCName("baseNames");
			entitlementName = new CName<>("entitlementName");
			applicationEntitlementNames = new CName<>("applicationEntitlementNames");
			siteName = new CName<>("siteName");
			brokeringPodName = new CName<>("brokeringPodName");
			podName = new CName<>("podName");
		}
		
		@Deprecated
		public SessionGlobalNamesDataCName(String name) {
			super(null == name ? "" : name);
			String prefix = (null == name ? "" : name + ".");
			// Under SessionGlobalSummaryViewCName this gives two levels of nesting, for example
			// "namesData.baseNames.userName", while entitlementName stays at
			// "namesData.entitlementName".
			this.baseNames = new SessionNamesDataCName(prefix + "baseNames");
			this.entitlementName = new CName<>(prefix + "entitlementName");
			this.applicationEntitlementNames = new CName<>(prefix + "applicationEntitlementNames");
			this.siteName = new CName<>(prefix + "siteName");
			this.brokeringPodName = new CName<>(prefix + "brokeringPodName");
			this.podName = new CName<>(prefix + "podName");
		}
			}
	/**
	 * Top-level path tree for the local session summary, combining the names, local reference and
	 * session-data groups with id and refId leaves.
	 */
	public static class SessionLocalSummaryViewCName extends CName<Session.SessionLocalSummaryView> {
		/**
		 * Created once at class initialization with the no-argument constructor, and its fields
		 * are final, so one tree can be reused instead of rebuilt. For example,
		 * SESSION_LOCAL_SUMMARY_VIEW_CNAME.sessionData.startTime holds "sessionData.startTime".
		 */
		public static final SessionLocalSummaryViewCName SESSION_LOCAL_SUMMARY_VIEW_CNAME = new SessionLocalSummaryViewCName();
		
		public final CName<SessionId> id;
		public final SessionNamesDataCName namesData;
		public final SessionLocalReferenceDataCName referenceData;
		public final SessionDataCName sessionData;
		public final CName<String> refId;
		
		/**
		 * Top-level leaves get bare names, while each nested group receives its own field name as
		 * its prefix, so "id" and "namesData.clientAddress" sit side by side.
		 */
		public SessionLocalSummaryViewCName() {
			super("");
			id = new CName<>("id");
			namesData = new SessionNamesDataCName("namesData");
			referenceData = new SessionLocalReferenceDataCName("referenceData");
			sessionData = new SessionDataCName("sessionData");
			refId = new CName<>("refId");

		}
		
		/**
		 * Adds one more segment to every path, so the name "v" gives "v.id" and
		 * "v.namesData.clientAddress".
		 */
		@Deprecated
		public SessionLocalSummaryViewCName(String name) {
			super(null == name ? "" : name);
			String prefix = (null == name ? "" : name + ".");
			this.id = new CName<>(prefix + "id");
			this.namesData = new SessionNamesDataCName(prefix + "namesData");
			this.referenceData = new SessionLocalReferenceDataCName(prefix + "referenceData");
			this.sessionData = new SessionDataCName(prefix + "sessionData");
			this.refId = new CName<>(prefix + "refId");
		}
			}
	/**
	 * Same layout as the local summary view, but with the global names and global reference
	 * groups; it reuses SessionDataCName unchanged.
	 */
	public static class SessionGlobalSummaryViewCName extends CName<Session.SessionGlobalSummaryView> {
		/**
		 * Shared instance built without a prefix;
		 * SESSION_GLOBAL_SUMMARY_VIEW_CNAME.namesData.baseNames.farmName holds
		 * "namesData.baseNames.farmName".
		 */
		public static final SessionGlobalSummaryViewCName SESSION_GLOBAL_SUMMARY_VIEW_CNAME = new SessionGlobalSummaryViewCName();
		public final CName<SessionId> id;
		public final SessionGlobalNamesDataCName namesData;
		public final SessionGlobalReferenceDataCName referenceData;
		public final SessionDataCName sessionData;
		public final CName<String> refId;
		
		public SessionGlobalSummaryViewCName() {
			super("");
			id = new CName<>("id");
			namesData = new SessionGlobalNamesDataCName("namesData");
			referenceData = new SessionGlobalReferenceDataCName("referenceData");
			sessionData = new SessionDataCName("sessionData");
			refId = new CName<>("refId");

		}
		
		/**
		 * Passes the prefix into each nested group, so the name "g" gives
		 * "g.referenceData.localReferenceData.farm".
		 */
		@Deprecated
		public SessionGlobalSummaryViewCName(String name) {
			super(null == name ? "" : name);
			String prefix = (null == name ? "" : name + ".");
			this.id = new CName<>(prefix + "id");
			this.namesData = new SessionGlobalNamesDataCName(prefix + "namesData");
			this.referenceData = new SessionGlobalReferenceDataCName(prefix + "referenceData");
			this.sessionData = new SessionDataCName(prefix + "sessionData");
			this.refId = new CName<>(prefix + "refId");

		}
			}
}
