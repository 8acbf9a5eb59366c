/*
 * Stands in for the image-composer service itself (the SOAP server behind
 * com.vmware.SviService.SviService and Admin.SviServiceAdmin; not served): deployment groups,
 * clones, directory-domain and virtualization-manager entries kept in memory, one instance per
 * host and port, reached with the credentials it was registered with.
 */
package com.vmware.SviService;

import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.SviService.Admin.SviServiceAdmin;
import com.vmware.SviService.Admin.VcConfigEntry;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every call is answered inside this process from maps keyed by lower-cased host and port, and
 * nothing is sent over a network as a SOAP client would; a host and port that no one registered
 * gives a RemoteException naming the URL, not a network error.
 */
public final class InMemorySvi {

	private static final Map<String, InMemorySvi> servers = new ConcurrentHashMap<String, InMemorySvi>();

	private final String version;
	private final String user;
	private final String password;
	private final Map<String, DeploymentGroup> groups = new LinkedHashMap<String, DeploymentGroup>();
	private final List<SviClone> clones = new ArrayList<SviClone>();
	private final Map<String, AdConfigEntry> adConfigs = new LinkedHashMap<String, AdConfigEntry>();
	private final Map<String, VcConfigEntry> vcConfigs = new LinkedHashMap<String, VcConfigEntry>();

	private InMemorySvi(String version, String user, String password) {
		this.version = version;
		this.user = user;
		this.password = password;
	}

	private static String key(String host, int port) {
		return host.toLowerCase(Locale.ROOT) + ":" + port;
	}

	public static InMemorySvi register(String host, int port, String version, String user, String password) {
		InMemorySvi svi = new InMemorySvi(version, user, password);
		servers.put(key(host, port), svi);
		return svi;
	}

	public static void unregister(String host, int port) {
		servers.remove(key(host, port));
	}

	/*
	 * The server's setting svi.standin (a system property): comma-separated host:port:user:password,
	 * each a composer accepting that user and password.
	 */
	static {
		String list = System.getProperty("svi.standin");
		for (String entry : list == null ? new String[0] : list.split(",")) {
			String[] a = entry.trim().split(":");
			register(a[0], Integer.parseInt(a[1]), "7.0", a[2], a[3]);
		}
	}

	private static InMemorySvi server(URL url) throws RemoteException {
		int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
		InMemorySvi svi = servers.get(key(url.getHost(), port));
		if (svi == null)
			throw new RemoteException("Connection refused: " + url);
		return svi;
	}

	private void checkLogin(String u, String p) throws VcAuthenticationFault {
		if (!Objects.equals(user, u) || !Objects.equals(password, p))
			throw new VcAuthenticationFault();
	}

	/** The service port at url, for the given account. */
	public static SviService service(final URL url, final String u, final String p) {
		return new Service(url, u, p);
	}

	/** The administration port at url, for the given account. */
	public static SviServiceAdmin admin(final URL url, final String u, final String p) {
		return new Admin(url, u, p);
	}

	/** A clone of a deployment group, ready, with a user-profile disk (key 2001) when asked. */
	public synchronized void addClone(String deploymentGroupId, String vmMoId, boolean userProfileDisk) {
		SviClone c = new SviClone();
		c.deploymentGroupId = deploymentGroupId;
		c.vmMoId = vmMoId;
		c.state = SviCloneState.Ready;
		if (userProfileDisk) {
			PDiskInfo d = new PDiskInfo();
			d.diskKey = new org.apache.axis.types.UnsignedInt(2001);
			d.diskUsage = new String[] { PDiskUsageNull.UserProfile.toString() };
			c.persistentDiskInfo = new PDiskInfo[] { d };
		} else {
			c.persistentDiskInfo = new PDiskInfo[0];
		}
		c.inheritedDiskKeys = new org.apache.axis.types.UnsignedInt[] { new org.apache.axis.types.UnsignedInt(2000) };
		clones.add(c);
	}

	public synchronized List<String> deploymentGroupIds() {
		return new ArrayList<String>(groups.keySet());
	}

	private static final class Service implements SviService {
		private final URL url;
		private final String u;
		private final String p;

		Service(URL url, String u, String p) {
			this.url = url;
			this.u = u;
			this.p = p;
		}

		private InMemorySvi svi() throws RemoteException {
			InMemorySvi svi = server(url);
			svi.checkLogin(u, p);
			return svi;
		}

		public String addDeploymentGroup(DeploymentGroup group) throws RemoteException {
			InMemorySvi svi = svi();
			synchronized (svi) {
				if (group.vcConfigId == null || !svi.vcConfigs.containsKey(group.vcConfigId))
					throw new InvalidParameterFault("vcConfigId");
				if (group.guestPolicy != null && group.guestPolicy.adConfigId != null
						&& !svi.adConfigs.containsKey(group.guestPolicy.adConfigId))
					throw new InvalidParameterFault("adConfigId");
				if (group.parentVm == null || group.parentVm.vmMoId == null || group.parentVm.ssMoId == null)
					throw new InvalidParameterFault("parentVm");
				// A SOAP call would send a serialized copy of its argument, but this stub keeps
				// the caller's own object and writes the new id and generation 1 into it, so later
				// changes the caller makes alter the stored group.
				group.id = "dg-" + UUID.randomUUID();
				group.generationNumber = 1;
				svi.groups.put(group.id, group);
				return group.id;
			}
		}

		public DeploymentGroup getDeploymentGroup(String id) throws RemoteException {
			InMemorySvi svi = svi();
			synchronized (svi) {
				DeploymentGroup g = svi.groups.get(id);
				if (g == null)
					throw new InvalidParameterFault("deploymentGroupId");
				// The stored object itself is returned, not a deserialized copy as over SOAP, so a
				// caller that changes it changes the group held here with no generation check.
				return g;
			}
		}

		public void changeCustomProperties(String id, long generationNumber, NameValue[] customProperties)
				throws RemoteException {
			InMemorySvi svi = svi();
			synchronized (svi) {
				DeploymentGroup g = svi.groups.get(id);
				if (g == null)
					throw new InvalidParameterFault("deploymentGroupId");
				// A change made from an older generation than the group's is refused.
				if (g.generationNumber != generationNumber)
					throw new InvalidOperationFault("GenerationMismatch");
				g.customProperties = customProperties;
				g.generationNumber++;
			}
		}

		public SviClone[] querySviClones(SviCloneQueryFilterSpec spec, String[] properties, int offset, int maxCount)
				throws RemoteException {
			InMemorySvi svi = svi();
			synchronized (svi) {
				List<SviClone> l = new ArrayList<SviClone>();
				for (SviClone c : svi.clones) {
					SviCloneQueryEqualityFields eq = spec == null ? null : spec.equalFields;
					if (eq != null && eq.deploymentGroupId != null && !eq.deploymentGroupId.equals(c.deploymentGroupId))
						continue;
					if (eq != null && eq.state != null && eq.state != c.state)
						continue;
					l.add(c);
				}
				int from = Math.min(Math.max(offset, 0), l.size());
				int to = maxCount < 0 ? l.size() : Math.min(l.size(), from + maxCount);
				return l.subList(from, to).toArray(new SviClone[0]);
			}
		}

		public AboutInfo getAboutInfo() throws RemoteException {
			InMemorySvi svi = svi();
			AboutInfo a = new AboutInfo();
			a.productVersion = svi.version;
			a.apiVersion = svi.version;
			// The build and minimum versions are fixed here, and the product and API versions both
			// come from the one version string given at registration, where a real server reports
			// its own.
			a.build = "0";
			a.minVcVersion = "4.0";
			a.minEsxVersion = "4.0";
			return a;
		}

		public String getVersion() throws RemoteException {
			return svi().version;
		}
	}

	private static final class Admin implements SviServiceAdmin {
		private final URL url;
		private final String u;
		private final String p;

		Admin(URL url, String u, String p) {
			this.url = url;
			this.u = u;
			this.p = p;
		}

		private InMemorySvi svi() throws RemoteException {
			InMemorySvi svi = server(url);
			svi.checkLogin(u, p);
			return svi;
		}

		private static void setId(Object entry, String id) {
			try {
				java.lang.reflect.Field f = entry.getClass().getDeclaredField("id");
				f.setAccessible(true);
				f.set(entry, id);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}

		public String addAdConfig(AdConfigEntry entry) throws RemoteException {
			InMemorySvi svi = svi();
			synchronized (svi) {
				for (AdConfigEntry e : svi.adConfigs.values())
					if (e.getFqdn() != null && e.getFqdn().equalsIgnoreCase(entry.getFqdn()))
						throw new AdInUseFault();
				if (entry.getLogonUser() == null || entry.getLogonUser().isEmpty())
					throw new AdAuthenticationFault();
				String id = "ad-" + UUID.randomUUID();
				// setId writes the id into the caller's own entry and that same entry is stored,
				// so the caller sees the id and its later changes reach the stored entry; over
				// SOAP the argument would be a copy.
				setId(entry, id);
				svi.adConfigs.put(id, entry);
				return id;
			}
		}

		public void updateAdConfig(AdConfigEntry entry) throws RemoteException {
			InMemorySvi svi = svi();
			synchronized (svi) {
				if (!svi.adConfigs.containsKey(entry.getId()))
					throw new InvalidParameterFault("adConfigId");
				svi.adConfigs.put(entry.getId(), entry);
			}
		}

		public void removeAdConfig(String id) throws RemoteException {
			InMemorySvi svi = svi();
			synchronized (svi) {
				if (!svi.adConfigs.containsKey(id))
					throw new InvalidParameterFault("adConfigId");
				for (DeploymentGroup g : svi.groups.values())
					if (g.guestPolicy != null && id.equals(g.guestPolicy.adConfigId))
						throw new InvalidOperationFault("AdConfigIsInUse");
				svi.adConfigs.remove(id);
			}
		}

		public AdConfigEntry[] enumerateAdConfigEntries() throws RemoteException {
			InMemorySvi svi = svi();
			synchronized (svi) {
				return svi.adConfigs.values().toArray(new AdConfigEntry[0]);
			}
		}

		public String addVcConfig(VcConfigEntry entry) throws RemoteException {
			InMemorySvi svi = svi();
			synchronized (svi) {
				for (VcConfigEntry e : svi.vcConfigs.values())
					if (Objects.equals(e.getVcServiceEndPoint(), entry.getVcServiceEndPoint()))
						throw new VcInUseFault();
				String id = "vc-" + UUID.randomUUID();
				setId(entry, id);
				svi.vcConfigs.put(id, entry);
				return id;
			}
		}

		public void updateVcConfig(VcConfigEntry entry) throws RemoteException {
			InMemorySvi svi = svi();
			synchronized (svi) {
				if (!svi.vcConfigs.containsKey(entry.getId()))
					throw new InvalidParameterFault("vcConfigId");
				svi.vcConfigs.put(entry.getId(), entry);
			}
		}

		public void removeVcConfig(String id) throws RemoteException {
			InMemorySvi svi = svi();
			synchronized (svi) {
				if (!svi.vcConfigs.containsKey(id))
					throw new InvalidParameterFault("vcConfigId");
				for (DeploymentGroup g : svi.groups.values())
					if (id.equals(g.vcConfigId))
						throw new VcInUseFault();
				svi.vcConfigs.remove(id);
			}
		}

		public VcConfigEntry[] enumerateVcConfigEntries() throws RemoteException {
			InMemorySvi svi = svi();
			synchronized (svi) {
				return svi.vcConfigs.values().toArray(new VcConfigEntry[0]);
			}
		}

		public void updateCertificateThumbprints(String[] ids, String[] thumbprints) throws RemoteException {
			InMemorySvi svi = svi();
			synchronized (svi) {
				for (int i = 0; i < ids.length; i++) {
					VcConfigEntry e = svi.vcConfigs.get(ids[i]);
					if (e == null)
						throw new InvalidParameterFault("vcConfigId");
					e.setCertificateThumbprint(thumbprints[i]);
				}
			}
		}
	}
}
