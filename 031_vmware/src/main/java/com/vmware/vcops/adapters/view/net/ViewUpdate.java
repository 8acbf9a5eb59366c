/*
 * Ordered batch of ViewEvents sent as one serializable unit. addEvent keeps insertion order and
 * ignores null, and getEvents returns the live list.
 */
package com.vmware.vcops.adapters.view.net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewUpdate implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<ViewEvent> events = new ArrayList<ViewEvent>();
	
	public void addEvent(ViewEvent event) {
		if (event != null) {
			this.events.add(event);
		}
	}
	
	public List<ViewEvent> getEvents() {
		return this.events;
	}
	
}
