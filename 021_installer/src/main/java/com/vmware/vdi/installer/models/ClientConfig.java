package com.vmware.vdi.installer.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One named client setting and its values, as the front end stores it in the session data. The
 * field names are the JSON names ClientConfigDeserializer reads, so Gson writes them back the same.
 */
public final class ClientConfig {

	private final String name;
	private final List<Object> value;

	public ClientConfig(String name, List<Object> value) {
		this.name = name;
		// Copied, so later changes to the caller's list do not reach this setting. A null list
		// throws.
		this.value = new ArrayList<>(value);
	}
}
