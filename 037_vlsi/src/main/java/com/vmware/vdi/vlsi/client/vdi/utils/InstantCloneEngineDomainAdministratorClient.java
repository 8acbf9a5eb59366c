/*
 * Reads, edits and writes back instant clone engine domain administrator records. read fetches an
 * info object by id and wraps it. Setters on the wrappers change the object and collect field
 * paths with new values in one map. update turns that map into MapEntry items through ClientUtils
 * and sends them with the record's id. Nested base and namesData objects get their own wrappers,
 * which share the parent's map and put "base." or "namesData." in front of their keys, so a single
 * update call also sends the nested changes. A single field can also be sent directly by id with a
 * typed CName.
 */
package com.vmware.vdi.vlsi.client.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.utils.InstantCloneEngineDomainAdministrator;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.utils.ClientUtils;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.HashMap;
import java.util.Map;

public class InstantCloneEngineDomainAdministratorClient {
	/**
	 * Returns null when the service has no info for the id, instead of a wrapper around null.
	 */
	public static InstantCloneEngineDomainAdministratorInfoClient read(final InstantCloneEngineDomainAdministrator instant_clone_engine_domain_administrator,final InstantCloneEngineDomainAdministratorId id) {
		InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorInfo vlsi = instant_clone_engine_domain_administrator.get(id);
		
		if (vlsi == null)
			return null;
		
		return new InstantCloneEngineDomainAdministratorClient.InstantCloneEngineDomainAdministratorInfoClient(vlsi);
	}
	
	/**
	 * Gets the service object from the connection and delegates to the overload above.
	 */
	public static InstantCloneEngineDomainAdministratorInfoClient read(final Connection conn,final InstantCloneEngineDomainAdministratorId id) {
		return read(conn.get(InstantCloneEngineDomainAdministrator.class),id);
	}
	
	/**
	 * Sends nothing when no setter has run since the map was created or replaced. Otherwise the id
	 * sent is the one in the wrapped info, which is set by the id constructor or comes back from
	 * read.
	 */
	public static void update(final InstantCloneEngineDomainAdministrator instant_clone_engine_domain_administrator,final InstantCloneEngineDomainAdministratorInfoClient client) {
		if (!client.updates.isEmpty()) {
			MapEntry[] updates = ClientUtils.getUpdates(client.updates);
			instant_clone_engine_domain_administrator.update(client.vlsi.id,updates);
		}
	}
	
	public static void update(final Connection conn,final InstantCloneEngineDomainAdministratorInfoClient client) {
		update(conn.get(InstantCloneEngineDomainAdministrator.class),client);
	}

	/**
	 * Bypasses any client and its change map and sends one entry keyed by the CName's cname()
	 * string. The type parameter ties the value to the field's type at compile time.
	 */
	public static <T> void update(final InstantCloneEngineDomainAdministrator instant_clone_engine_domain_administrator,final InstantCloneEngineDomainAdministratorId id,final CName<T> cname,final T value) {
		instant_clone_engine_domain_administrator.update(id,new MapEntry[] {new MapEntry(cname.cname(),value)});
	}
	
	public static <T> void update(final Connection conn,final InstantCloneEngineDomainAdministratorId id,final CName<T> cname,final T value) {
		update(conn.get(InstantCloneEngineDomainAdministrator.class),id,cname,value);
	}
	
	/* What follows is client support code for the following class: InstantCloneEngineDomainAdministratorSpec */
	public static class InstantCloneEngineDomainAdministratorSpecClient {

		private InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorSpec vlsi;
		private String prefix;
		private Map<String,Object> updates;
		/**
		 * Cached wrapper for vlsi.base. getBase builds it on first use, and later calls return the
		 * same object, which records into this client's map.
		 */
		private DomainAdministratorBaseClient wrappedBase = null;

		public InstantCloneEngineDomainAdministratorSpecClient() {
			this(create(),null,null);
		}

		public InstantCloneEngineDomainAdministratorSpecClient(InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorSpec vlsi) {
			this(vlsi,null,null);
		}


		public InstantCloneEngineDomainAdministratorSpecClient(InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorSpec vlsi,String prefix,Map<String,Object> updates) {
			this.vlsi = vlsi;
			this.prefix = prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		/**
		 * Presets base to a new DomainAdministratorBase, so getBase on a freshly built spec
		 * returns a wrapper rather than null.
		 */
		public static InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorSpec create() {
			InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorSpec vlsi = new InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorSpec();
			vlsi.base = DomainAdministratorBaseClient.create();
			return vlsi;
		}

		/**
		 * Passes the new map down to a base wrapper that already exists, so nested setters keep
		 * recording into the same map as this client. A wrapper built later takes the current map
		 * in getBase.
		 */
		public void setUpdates(Map<String,Object> updates) {
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
			if (this.wrappedBase != null) {
				this.wrappedBase.setUpdates(this.updates);
			}
		}

		public InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorSpec getVlsi() {
			return vlsi;
		}

		/**
		 * Returns null when base is null. Example: with this client's prefix empty,
		 * getBase().setPassword(p) records the key "base.password" in this client's map.
		 */
		public DomainAdministratorBaseClient getBase() {
			if (vlsi.base == null)
				return null;

			if (wrappedBase == null)
				wrappedBase = new DomainAdministratorBaseClient(vlsi.base,prefix + "base.",updates);

			return wrappedBase;
		}

		/**
		 * Records the whole base object under "base" and drops any earlier wrappedBase, so the
		 * next getBase wraps the new object.
		 */
		public void setBase(InstantCloneEngineDomainAdministrator.DomainAdministratorBase base) {
			vlsi.base = base;
			wrappedBase = null;
			updates.put(prefix + "base",vlsi.base);
		}

		/**
		 * Adopts the given client as the cached wrapper. The whole base object is recorded under
		 * "base", and the client is then pointed at this map and prefix, so its later setters
		 * record here under "base." keys. Entries it recorded earlier in its own map are not
		 * copied over. A null argument throws NullPointerException.
		 */
		public void setBaseClient(DomainAdministratorBaseClient base) {
			vlsi.base = base.getVlsi();
			updates.put(prefix + "base",vlsi.base);
			wrappedBase = base;
			wrappedBase.setUpdates(updates);
			// This assignment compiles although prefix is private, because both classes are nested
			// in the same top-level class.
			wrappedBase.prefix = prefix + "base.";
		}


	}
	/* What follows is client support code for the following class: InstantCloneEngineDomainAdministratorInfo */
	public static class InstantCloneEngineDomainAdministratorInfoClient {

		private InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorInfo vlsi;
		private String prefix;
		private Map<String,Object> updates;
		/**
		 * Cached wrappers for base and namesData. Each is created on its first get and reset to
		 * null when the matching plain setter replaces the object.
		 */
		private DomainAdministratorBaseClient wrappedBase = null;
		private DomainAdministratorNamesDataClient wrappedNamesData = null;

		public InstantCloneEngineDomainAdministratorInfoClient() {
			this(create(),null,null);
		}

		public InstantCloneEngineDomainAdministratorInfoClient(InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorInfo vlsi) {
			this(vlsi,null,null);
		}

		public InstantCloneEngineDomainAdministratorInfoClient(InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorInfo vlsi,String prefix,Map<String,Object> updates) {
			this.vlsi = vlsi;
			this.prefix = prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		/**
		 * Presets both nested objects, so a new info yields wrappers from getBase and getNamesData
		 * instead of null.
		 */
		public static InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorInfo create() {
			InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorInfo vlsi = new InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorInfo();
			vlsi.base = DomainAdministratorBaseClient.create();
			vlsi.namesData = DomainAdministratorNamesDataClient.create();
			return vlsi;
		}

		/**
		 * Builds a fresh info with a new base and namesData through create, then stores the id
		 * that update later sends. Changes can then be sent for an existing record without reading
		 * it first.
		 */
		public InstantCloneEngineDomainAdministratorInfoClient(InstantCloneEngineDomainAdministratorId instant_clone_engine_domain_administrator_id) {
			this();
			vlsi.id = instant_clone_engine_domain_administrator_id;
		}

		/**
		 * Keeps both nested wrappers writing into the same map as this client.
		 */
		public void setUpdates(Map<String,Object> updates) {
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
			if (this.wrappedBase != null) {
				this.wrappedBase.setUpdates(this.updates);
			}
			if (this.wrappedNamesData != null) {
				this.wrappedNamesData.setUpdates(this.updates);
			}
		}

		public InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorInfo getVlsi() {
			return vlsi;
		}

		/**
		 * Delegates to the static update, which sends nothing while the change map is empty.
		 */
		public void update(final InstantCloneEngineDomainAdministrator instant_clone_engine_domain_administrator) {
			InstantCloneEngineDomainAdministratorClient.update(instant_clone_engine_domain_administrator,this);
		}
		
		public void update(final Connection conn) {
			InstantCloneEngineDomainAdministratorClient.update(conn,this);
		}
		
		public InstantCloneEngineDomainAdministratorId getId() {
			return vlsi.id;
		}

		/**
		 * Keys take this client's prefix into account: an info built with prefix "p." gets a
		 * wrapper whose keys start with "p.base.".
		 */
		public DomainAdministratorBaseClient getBase() {
			if (vlsi.base == null)
				return null;

			if (wrappedBase == null)
				wrappedBase = new DomainAdministratorBaseClient(vlsi.base,prefix + "base.",updates);

			return wrappedBase;
		}

		/**
		 * Replaces the whole base object and drops the cached wrapper, so getBase wraps the new
		 * one. The object is recorded under "base" as a whole, not field by field.
		 */
		public void setBase(InstantCloneEngineDomainAdministrator.DomainAdministratorBase base) {
			vlsi.base = base;
			wrappedBase = null;
			updates.put(prefix + "base",vlsi.base);
		}

		/**
		 * Works like setBaseClient in the spec client: the given wrapper is re-pointed at this map
		 * and at a "base." prefix under this client's prefix.
		 */
		public void setBaseClient(DomainAdministratorBaseClient base) {
			vlsi.base = base.getVlsi();
			updates.put(prefix + "base",vlsi.base);
			wrappedBase = base;
			wrappedBase.setUpdates(updates);
			wrappedBase.prefix = prefix + "base.";
		}

		/**
		 * Example: with an empty prefix, getNamesData().setDnsName(n) records "namesData.dnsName"
		 * in this client's map.
		 */
		public DomainAdministratorNamesDataClient getNamesData() {
			if (vlsi.namesData == null)
				return null;

			if (wrappedNamesData == null)
				wrappedNamesData = new DomainAdministratorNamesDataClient(vlsi.namesData,prefix + "namesData.",updates);

			return wrappedNamesData;
		}

		public void setNamesData(InstantCloneEngineDomainAdministrator.DomainAdministratorNamesData names_data) {
			vlsi.namesData = names_data;
			wrappedNamesData = null;
			updates.put(prefix + "namesData",vlsi.namesData);
		}

		/**
		 * Records the whole namesData object, then re-points the given client at this map and
		 * prefix. A null argument throws NullPointerException.
		 */
		public void setNamesDataClient(DomainAdministratorNamesDataClient names_data) {
			vlsi.namesData = names_data.getVlsi();
			updates.put(prefix + "namesData",vlsi.namesData);
			wrappedNamesData = names_data;
			wrappedNamesData.setUpdates(updates);
			wrappedNamesData.prefix = prefix + "namesData.";
		}

	}

	/* What follows is client support code for the following class: DomainAdministratorBase */
	public static class DomainAdministratorBaseClient {

		private InstantCloneEngineDomainAdministrator.DomainAdministratorBase vlsi;
		private String prefix;
		private Map<String,Object> updates;

		public DomainAdministratorBaseClient() {
			this(create(),null,null);
		}

		public DomainAdministratorBaseClient(InstantCloneEngineDomainAdministrator.DomainAdministratorBase vlsi) {
			this(vlsi,null,null);
		}

		/**
		 * With a null prefix, keys are bare field names such as "password". When a parent builds
		 * this wrapper, the prefix ends with a dot, as in "base.".
		 */
		public DomainAdministratorBaseClient(InstantCloneEngineDomainAdministrator.DomainAdministratorBase vlsi,String prefix,Map<String,Object> updates) {
			this.vlsi = vlsi;
			this.prefix = prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		public static InstantCloneEngineDomainAdministrator.DomainAdministratorBase create() {
			return new InstantCloneEngineDomainAdministrator.DomainAdministratorBase();
		}

		public void setUpdates(Map<String,Object> updates) {
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		public InstantCloneEngineDomainAdministrator.DomainAdministratorBase getVlsi() {
			return vlsi;
		}

		public ADDomainId getDomain() {
			return vlsi.domain;
		}

		public String getUserName() {
			return vlsi.userName;
		}

		public SecureString getPassword() {
			return vlsi.password;
		}

		/**
		 * Records under the prefix plus "password", for example "base.password" when reached
		 * through a parent's getBase.
		 */
		public void setPassword(SecureString password) {
			vlsi.password = password;
			updates.put(prefix + "password",vlsi.password);
		}

	}

	/* What follows is client support code for the following class: DomainAdministratorNamesData */
	public static class DomainAdministratorNamesDataClient {

		private InstantCloneEngineDomainAdministrator.DomainAdministratorNamesData vlsi;
		private String prefix;
		private Map<String,Object> updates;

		public DomainAdministratorNamesDataClient() {
			this(create(),null,null);
		}

		public DomainAdministratorNamesDataClient(InstantCloneEngineDomainAdministrator.DomainAdministratorNamesData vlsi) {
			this(vlsi,null,null);
		}

		public DomainAdministratorNamesDataClient(InstantCloneEngineDomainAdministrator.DomainAdministratorNamesData vlsi,String prefix,Map<String,Object> updates) {
			this.vlsi = vlsi;
			this.prefix = prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		public static InstantCloneEngineDomainAdministrator.DomainAdministratorNamesData create() {
			return new InstantCloneEngineDomainAdministrator.DomainAdministratorNamesData();
		}

		public void setUpdates(Map<String,Object> updates) {
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		public InstantCloneEngineDomainAdministrator.DomainAdministratorNamesData getVlsi() {
			return vlsi;
		}

		public String getDnsName() {
			return vlsi.dnsName;
		}

		/**
		 * Records under the prefix plus "dnsName", for example "namesData.dnsName" when reached
		 * through getNamesData.
		 */
		public void setDnsName(String dns_name) {
			vlsi.dnsName = dns_name;
			updates.put(prefix + "dnsName",vlsi.dnsName);
		}

	}
}
