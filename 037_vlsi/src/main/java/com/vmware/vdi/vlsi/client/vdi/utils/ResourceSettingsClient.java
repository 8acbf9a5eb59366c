/*
 * Reads the single resource settings object and wraps it. read asks the service for its info
 * without an id. The info client hands out a LogoffSettingsClient that it builds on first use;
 * that client shares the info client's change map and records its keys under "logoffSettings.".
 * Setters record field paths and new values in that map, the same way the other clients in this
 * package do.
 */
package com.vmware.vdi.vlsi.client.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.utils.ResourceSettings;
import com.vmware.vdi.vlsi.client.Connection;

import java.util.HashMap;
import java.util.Map;

public class ResourceSettingsClient {
	/**
	 * Returns null when get() returns null, rather than wrapping null.
	 */
	public static ResourceSettingsInfoClient read(final ResourceSettings resource_settings) {
		ResourceSettings.ResourceSettingsInfo vlsi = resource_settings.get();
		
		if (vlsi == null)
			return null;
		
		return new ResourceSettingsClient.ResourceSettingsInfoClient(vlsi);
	}
	
	/**
	 * Gets the service object from the connection. No id is needed, since get takes none.
	 */
	public static ResourceSettingsInfoClient read(final Connection conn) {
		return read(conn.get(ResourceSettings.class));
	}
	
	/* What follows is client support code for the following class: LogoffSettings */
	public static class LogoffSettingsClient {

		private ResourceSettings.LogoffSettings vlsi;
		private String prefix;
		private Map<String,Object> updates;

		/**
		 * The value create() writes into forcedLogoffTimeoutMinutes, in place of the int default
		 * of 0 on a new object.
		 */
		public static final int DEFAULT_FORCED_LOGOFF_TIMEOUT_MINUTES = 5;

		public LogoffSettingsClient() {
			this(create(),null,null);
		}

		public LogoffSettingsClient(ResourceSettings.LogoffSettings vlsi) {
			this(vlsi,null,null);
		}

		public LogoffSettingsClient(ResourceSettings.LogoffSettings vlsi,String prefix,Map<String,Object> updates) {
			this.vlsi = vlsi;
			this.prefix = prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		/**
		 * Only objects made here or by the no-argument constructor get the default of 5. A wrapped
		 * existing object keeps whatever value it already has.
		 */
		public static ResourceSettings.LogoffSettings create() {
			ResourceSettings.LogoffSettings vlsi = new ResourceSettings.LogoffSettings();
			vlsi.forcedLogoffTimeoutMinutes = DEFAULT_FORCED_LOGOFF_TIMEOUT_MINUTES;
			return vlsi;
		}

		public void setUpdates(Map<String,Object> updates) {
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		public ResourceSettings.LogoffSettings getVlsi() {
			return vlsi;
		}

		public int getForcedLogoffTimeoutMinutes() {
			return vlsi.forcedLogoffTimeoutMinutes;
		}

		public String getForcedLogoffMessage() {
			return vlsi.forcedLogoffMessage;
		}

		public Boolean getDisplayWarningBeforeForcedLogoff() {
			return vlsi.displayWarningBeforeForcedLogoff;
		}

		/**
		 * The parameter is a Boolean, not a boolean, so null is allowed; it is recorded as a null
		 * value, which HashMap accepts.
		 */
		public void setDisplayWarningBeforeForcedLogoff(Boolean display_warning_before_forced_logoff) {
			vlsi.displayWarningBeforeForcedLogoff = display_warning_before_forced_logoff;
			updates.put(prefix + "displayWarningBeforeForcedLogoff",vlsi.displayWarningBeforeForcedLogoff);
		}

	}
	/* What follows is client support code for the following class: ResourceSettingsInfo */
	public static class ResourceSettingsInfoClient {

		private ResourceSettings.ResourceSettingsInfo vlsi;
		private String prefix;
		private Map<String,Object> updates;
		/**
		 * Built on the first getLogoffSettings call, reset by setLogoffSettings, and replaced by
		 * setLogoffSettingsClient.
		 */
		private LogoffSettingsClient wrappedLogoffSettings = null;

		public ResourceSettingsInfoClient() {
			this(create(),null,null);
		}

		public ResourceSettingsInfoClient(ResourceSettings.ResourceSettingsInfo vlsi) {
			this(vlsi,null,null);
		}

		public ResourceSettingsInfoClient(ResourceSettings.ResourceSettingsInfo vlsi,String prefix,Map<String,Object> updates) {
			this.vlsi = vlsi;
			this.prefix = prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		/**
		 * Unlike create() in LogoffSettingsClient, this does not preset logoffSettings.
		 */
		public static ResourceSettings.ResourceSettingsInfo create() {
			return new ResourceSettings.ResourceSettingsInfo();
		}

		/**
		 * Passes the new map to a logoff wrapper that already exists, so its setters record into
		 * that map too.
		 */
		public void setUpdates(Map<String,Object> updates) {
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
			if (this.wrappedLogoffSettings != null) {
				this.wrappedLogoffSettings.setUpdates(this.updates);
			}
		}

		public ResourceSettings.ResourceSettingsInfo getVlsi() {
			return vlsi;
		}

		/**
		 * Example: with an empty prefix,
		 * getLogoffSettings().setDisplayWarningBeforeForcedLogoff(true) records the key
		 * "logoffSettings.displayWarningBeforeForcedLogoff" with the value true.
		 */
		public LogoffSettingsClient getLogoffSettings() {
			if (vlsi.logoffSettings == null)
				return null;

			if (wrappedLogoffSettings == null)
				wrappedLogoffSettings = new LogoffSettingsClient(vlsi.logoffSettings,prefix + "logoffSettings.",updates);

			return wrappedLogoffSettings;
		}

		/**
		 * Records the whole object and drops the cached wrapper, so the next getLogoffSettings
		 * wraps the new one.
		 */
		public void setLogoffSettings(ResourceSettings.LogoffSettings logoff_settings) {
			vlsi.logoffSettings = logoff_settings;
			wrappedLogoffSettings = null;
			updates.put(prefix + "logoffSettings",vlsi.logoffSettings);
		}

		/**
		 * Records the whole object, then re-points the given wrapper at this map and a
		 * "logoffSettings." prefix, so its later changes land here. Entries in its old map are not
		 * carried over, and a null argument throws NullPointerException.
		 */
		public void setLogoffSettingsClient(LogoffSettingsClient logoff_settings) {
			vlsi.logoffSettings = logoff_settings.getVlsi();
			updates.put(prefix + "logoffSettings",vlsi.logoffSettings);
			wrappedLogoffSettings = logoff_settings;
			wrappedLogoffSettings.setUpdates(updates);
			wrappedLogoffSettings.prefix = prefix + "logoffSettings.";
		}

	}
}
