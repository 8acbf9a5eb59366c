/*
 * Wraps two data objects, a ViewComposerWithVCSpec and a ServerSpec, in clients whose setters
 * write the field on the wrapped object and also record the new value in a change map. Each key is
 * the client's prefix followed by the field name, so a client built with prefix "x." records
 * setPort under "x.port". Getters read straight from the wrapped object and record nothing. The
 * map can be shared with an outer client through the three-argument constructor, or replaced later
 * with setUpdates.
 */
package com.vmware.vdi.vlsi.client.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;

import java.util.HashMap;
import java.util.Map;

public class CertificateClient {
	/* What follows is client support code for the following cname type: ViewComposerWithVCSpec */
	public static class ViewComposerWithVCSpecClient {

		/**
		 * Every getter and setter reads or writes this object directly, so a null here makes each
		 * of them throw NullPointerException.
		 */
		private Certificate.ViewComposerWithVCSpec vlsi;
		private String prefix;
		/**
		 * Maps a field path to its new value. A repeated setter call overwrites the same key, so
		 * only the last value is kept: setPort(80) then setPort(443) leaves "port" mapped to 443.
		 */
		private Map<String,Object> updates;


		public ViewComposerWithVCSpecClient() {
			this(create(),null,null);
		}

		public ViewComposerWithVCSpecClient(Certificate.ViewComposerWithVCSpec vlsi) {
			this(vlsi,null,null);
		}

		/**
		 * A null prefix becomes the empty string and a null map becomes a fresh HashMap, so
		 * setters never need null checks. A supplied map is kept by reference, so an outer client
		 * sees every change recorded here.
		 */
		public ViewComposerWithVCSpecClient(Certificate.ViewComposerWithVCSpec vlsi,String prefix,Map<String,Object> updates) {
			this.vlsi = vlsi;
			this.prefix = prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		public static Certificate.ViewComposerWithVCSpec create() {
			return new Certificate.ViewComposerWithVCSpec();
		}

		public void setUpdates(Map<String,Object> updates) {
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		public Certificate.ViewComposerWithVCSpec getVlsi() {
			return vlsi;
		}

		public VirtualCenterId getVcId() {
			return vlsi.vcId;
		}

		public void setVcId(VirtualCenterId vcId) {
			vlsi.vcId = vcId;
			updates.put(prefix + "vcId",vlsi.vcId);
		}

		public int getPort() {
			return vlsi.port;
		}

		public void setPort(int port) {
			vlsi.port = port;
			// The int is boxed to an Integer before it goes into the map.
			updates.put(prefix + "port",vlsi.port);
		}


	}
	/* What follows is client support code for the following cname type: ServerSpec */
	public static class ServerSpecClient {

		private Certificate.ServerSpec vlsi;
		private String prefix;
		private Map<String,Object> updates;


		public ServerSpecClient() {
			this(create(),null,null);
		}

		public ServerSpecClient(Certificate.ServerSpec vlsi) {
			this(vlsi,null,null);
		}

		public ServerSpecClient(Certificate.ServerSpec vlsi,String prefix,Map<String,Object> updates) {
			this.vlsi = vlsi;
			this.prefix = prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		public static Certificate.ServerSpec create() {
			return new Certificate.ServerSpec();
		}

		public void setUpdates(Map<String,Object> updates) {
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		public Certificate.ServerSpec getVlsi() {
			return vlsi;
		}

		public String getServerName() {
			return vlsi.serverName;
		}

		public void setServerName(String serverName) {
			vlsi.serverName = serverName;
			updates.put(prefix + "serverName",vlsi.serverName);
		}

		public int getPort() {
			return vlsi.port;
		}

		public void setPort(int port) {
			vlsi.port = port;
			updates.put(prefix + "port",vlsi.port);
		}

		public boolean getUseSSL() {
			return vlsi.useSSL;
		}

		public void setUseSSL(boolean useSSL) {
			vlsi.useSSL = useSSL;
			// Boxed to a Boolean when recorded.
			updates.put(prefix + "useSSL",vlsi.useSSL);
		}

		public String getUserName() {
			return vlsi.userName;
		}

		public void setUserName(String userName) {
			vlsi.userName = userName;
			updates.put(prefix + "userName",vlsi.userName);
		}

		public SecureString getPassword() {
			return vlsi.password;
		}

		public void setPassword(SecureString password) {
			vlsi.password = password;
			updates.put(prefix + "password",vlsi.password);
		}

		public String getServerType() {
			return vlsi.serverType;
		}

		public void setServerType(String serverType) {
			vlsi.serverType = serverType;
			updates.put(prefix + "serverType",vlsi.serverType);
		}


	}
}
