package net.calvero.workspace.windowsagent.orchestrator;

import java.util.ArrayList;

/**
 * The old framework API's property bag, as the generated PowerShell service client uses it: an
 * ordered list of named items kept in the public, mutable <code>elements</code>. Names may repeat;
 * find and get return the first match. Sending goes through {@link MessageHandler}, which hands
 * the bag on to com.vmware.vdi.mfwj.
 */
public class PropertyBag {
	public ArrayList<PropertyItem> elements = new ArrayList<PropertyItem>();

	public PropertyBag() {
	}

	/**
	 * Case-insensitive; null items and unnamed items are skipped. Returns null when nothing
	 * matches.
	 */
	public PropertyItem find(String name) {
		for (PropertyItem pi : elements)
			if (pi != null && pi.name != null && pi.name.equalsIgnoreCase(name))
				return pi;

		return null;
	}

	public String get(String name, String ifMissing) {
		PropertyItem pi = find(name);
		// An item holding a sub-bag has a null value, so it also yields ifMissing.
		if (pi != null && pi.value != null)
			return pi.value;

		return ifMissing;
	}

	/**
	 * Replaces the value of the first item of that name, or adds one.
	 */
	public void set(String name, String value) {
		PropertyItem pi = find(name);
		if (pi == null) {
			elements.add(new PropertyItem(name, value));
		} else {
			pi.value = value;
			// Clearing the sub-bag makes this a text item again. Otherwise toMfw would send the
			// sub-bag and drop the value.
			pi.subbag = null;
		}
	}

	public void setBool(String name, boolean value) {
		set(name, Boolean.toString(value));
	}

	public void setInt(String name, int value) {
		set(name, Integer.toString(value));
	}

	public void setLong(String name, long value) {
		set(name, Long.toString(value));
	}

	public PropertyItem getPropertyItem(int index) {
		// Returns null for an index at or past the end.
		if (index < elements.size())
			return elements.get(index);

		return null;
	}

	/** The same items as a com.vmware.vdi.mfwj bag (sub-bags converted in turn). */
	com.vmware.vdi.mfwj.PropertyBag toMfw() {
		com.vmware.vdi.mfwj.PropertyBag bag = new com.vmware.vdi.mfwj.PropertyBag();
		for (PropertyItem pi : elements) {
			// Null entries in the public list are dropped.
			if (pi == null)
				continue;
			if (pi.subbag != null)
				bag.addBag(pi.name, pi.subbag.toMfw());
			else
				bag.add(pi.name, pi.value);
		}
		return bag;
	}

	/** Replaces the items of this bag with those of a com.vmware.vdi.mfwj bag. */
	void loadMfw(com.vmware.vdi.mfwj.PropertyBag bag) {
		// Cleared first, so the old items are gone even when the response is empty.
		elements.clear();
		for (com.vmware.vdi.mfwj.PropertyItem item : bag.getElements()) {
			if (item.isBag()) {
				PropertyBag sub = new PropertyBag();
				// Nested bags are copied recursively, keeping their item order.
				sub.loadMfw(item.getBag());
				elements.add(new PropertyItem(item.getName(), sub));
			} else {
				elements.add(new PropertyItem(item.getName(), item.getText()));
			}
		}
	}
}
