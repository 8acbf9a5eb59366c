/*
 * Stand-in for the health reports the native services of a connection server's machine write
 * into the trackers (com.vmware.vdi.tracker) that the admin monitors read: the connection
 * server's own health ("BrokerHealth", keyed by its upper-case NetBIOS name, read by CBMonitor)
 * and the health of each domain the winauth service knows ("DomainHealth", keyed
 * "<server>|<domain NetBIOS name>", read by DomainMonitor) and its security-gateway entry
 * ("SGHealth", read by SGMonitor: the certificate it presents on its TLS port, the router's in the
 * key vault). Reported at start and every minute (CBMonitor takes a server whose last report is
 * over two minutes old for down).
 */
package com.vmware.vdi.mfwj.standin;

import com.vmware.vdi.adamwrapper.adam.ADAMCommonConfigManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.common.winauth.ad.WinAuthADUtils;
import com.vmware.vdi.commonutils.Version;
import com.vmware.vdi.coreadmin.monitor.CBMonitor;
import com.vmware.vdi.coreadmin.monitor.DomainInfo;
import com.vmware.vdi.coreadmin.monitor.DomainMonitor;
import com.vmware.vdi.coreadmin.monitor.Monitor;
import com.vmware.vdi.coreadmin.monitor.MonitorUtil;
import com.vmware.vdi.coreadmin.monitor.SGMonitor;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.swiftmq.SwiftMQCertificateManager;
import com.vmware.vdi.orchestratorj.keyvault.KeyVault;
import com.vmware.vdi.orchestratorj.keyvault.NativeKeyVault;
import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public final class HealthReporter {

	private static final Logger log = Logger.getLogger(HealthReporter.class);

	private HealthReporter() {
	}

	/** Reports now, then every minute on a daemon thread. */
	public static void start() {
		report();
		Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "HealthReporter");
			t.setDaemon(true);
			return t;
		}).scheduleWithFixedDelay(HealthReporter::report, 60, 60, TimeUnit.SECONDS);
	}

	/** One report of this server, of its domains and of its security-gateway entry. */
	static void report() {
		try {
			String server = WinAuthUtils.getNetBIOSComputerName();
			report(CBMonitor.BROKER_HEALTH_TRACKER_NAME, server.toUpperCase(), u -> {
				u.setLong(Monitor.HEALTH_LAST_UPDATE_TIME, System.currentTimeMillis());
				u.setString(CBMonitor.TrackerAttributes.ATTR_BROKER_VERSION.toString(), Version.getVersion());
				u.setString(CBMonitor.TrackerAttributes.ATTR_BROKER_BUILD.toString(), Version.getBuildNumber());
				u.setString(CBMonitor.TrackerAttributes.ATTR_BROKER_DNS.toString(), WinAuthUtils.getLocalComputerName());
				u.setString(CBMonitor.TrackerAttributes.ATTR_BROKER_NETBIOSNAME.toString(), server);
				// This server brokers no desktop sessions: the client protocol is not in the commit.
				u.setInteger(CBMonitor.TrackerAttributes.ATTR_BROKER_NUM_SESSIONS.toString(), 0);
				u.setInteger(CBMonitor.TrackerAttributes.ATTR_BROKER_NUM_SESSION_HIGH.toString(), 0);
				u.setInteger(CBMonitor.TrackerAttributes.ATTR_BROKER_NUM_SVI_SESSIONS.toString(), 0);
				u.setInteger(CBMonitor.TrackerAttributes.ATTR_BROKER_NUM_SVI_SESSIONS_HIGH.toString(), 0);
			});
			String primary = WinAuthUtils.getPrimaryDomainDnsName();
			for (Map.Entry<String, String> d : WinAuthUtils.getNetbiosToDnsDomainNameMap().entrySet()) {
				DomainInfo.Contactable contactable = contactable(d.getValue());
				report(DomainMonitor.DOMAIN_HEALTH_TRACKER_NAME, server + MonitorUtil.SEPARATOR + d.getKey(), u -> {
					u.setString(DomainMonitor.TrackerAttributes.ATTR_DOMAIN_NAME.toString(), d.getKey());
					u.setString(DomainMonitor.TrackerAttributes.ATTR_DOMAIN_DNS.toString(), d.getValue());
					u.setString(DomainMonitor.TrackerAttributes.ATTR_DOMAIN_TRUSTTYPE.toString(),
							(d.getValue().equalsIgnoreCase(primary) ? DomainInfo.DomainTrust.PRIMARYDOMAIN
									: DomainInfo.DomainTrust.UNKNOWN).name());
					u.setString(DomainMonitor.TrackerAttributes.ATTR_DOMAIN_CONTACTABLE.toString(), contactable.name());
					u.setString(DomainMonitor.TrackerAttributes.ATTR_DOMAIN_ISNT4.toString(), "false");
				});
			}
			X509Certificate cert = (X509Certificate) new NativeKeyVault().getCertificateChain(
					SwiftMQCertificateManager.DEFAULT_CERTIFICATE_ROUTER_FRIENDLY_NAME,
					SwiftMQCertificateManager.DEFAULT_KEY_STORE_NAME, KeyVault.ChainSelectionMode.EarliestStart)[0];
			long warningDays;
			try (VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled()) {
				warningDays = ADAMCommonConfigManager.Factory.getInstance().getById(ctx, "COMMON").getCertExpireWarning();
			}
			long now = System.currentTimeMillis();
			long starts = cert.getNotBefore().getTime(), expires = cert.getNotAfter().getTime();
			report(SGMonitor.SG_HEALTH_TRACKER_NAME, server.toUpperCase(), u -> {
				u.setString(SGMonitor.TrackerAttributes.ATTR_SG_CERTVALID.toString(),
						Boolean.toString(starts <= now && now <= expires));
				u.setString(SGMonitor.TrackerAttributes.ATTR_SG_CERTSTARTS.toString(), Long.toString(starts));
				u.setString(SGMonitor.TrackerAttributes.ATTR_SG_CERTEXPIRES.toString(), Long.toString(expires));
				u.setString(SGMonitor.TrackerAttributes.ATTR_SG_CERTABOUTTOEXPIRE.toString(),
						Boolean.toString(expires - now < TimeUnit.DAYS.toMillis(warningDays)));
			});
		} catch (Exception e) {
			log.error("Health report failed", e);
		}
	}

	/** Whether the winauth service reaches the domain's directory: a read of its root entry. */
	private static DomainInfo.Contactable contactable(String dns) {
		try {
			WinAuthADUtils.baseADQuery("(objectClass=*)", "LDAP://" + dns + "/DC=" + dns.replace(".", ",DC="),
					null, 1, WinAuthADUtils.SearchScope.BASE, null, null);
			return DomainInfo.Contactable.FULLYACCESSIBLE;
		} catch (WinAuthException e) {
			return DomainInfo.Contactable.UNCONTACTABLE;
		}
	}

	/** Pushes the values to the tracker's object of that id, added once it holds them. */
	private static void report(String tracker, String id, Consumer<TrackerObject.Updater> values) throws Exception {
		TrackerInstance instance = TrackerManager.getInstance().getTrackerInstance(tracker);
		TrackerObject object = instance.getTrackerObject(id);
		boolean added = object == null;
		if (added) {
			object = new TrackerObject(id);
		}
		TrackerObject.Updater u = object.getUpdater();
		values.accept(u);
		object.pushUpdates(u);
		if (added) {
			instance.addTrackerObject(object, true);
		}
	}
}
