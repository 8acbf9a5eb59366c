/*
 * Serializable event carried in a ViewUpdate: an EventType, a timestamp, string properties and an
 * optional ViewTopo snapshot. The byte-and-long constructor builds the event from a numeric type
 * code and an epoch time. The setters ignore null, so a value once set cannot be cleared.
 */
package com.vmware.vcops.adapters.view.net;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ViewEvent implements Serializable {
	private static final long serialVersionUID = 1L;

	public enum EventType {
		NEW_SAMPLE, CREATE_OBJECT, UPDATE_OBJECT, DELETE_OBJECT, CREATE_SESSION, UPDATE_SESSION,
		DELETE_SESSION, CREATE_NOTIFICATION, UPDATE_NOTIFICATION, DELETE_NOTIFICATION, 
		NEW_DB_EVENT, DIAGNOSTICS
	}
	
	private EventType eventType;
	/**
	 * Defaults to the moment the event object is created; the two-argument constructor replaces
	 * it.
	 */
	private Date time = new Date();
	private Map<String, String> properties = new HashMap<String, String>();
	private ViewTopo topo;
	
	public ViewEvent() {
	}

	/**
	 * eventTime is milliseconds since the epoch, as Date(long) takes it. The codes 1 to 12 map in
	 * order onto the enum constants, e.g. 5 gives CREATE_SESSION. Any other byte leaves the type
	 * null.
	 */
	public ViewEvent(byte type, long eventTime) {
		this.time = new Date(eventTime);
		switch (type) {
			case 1:
				this.eventType = EventType.NEW_SAMPLE;
				break;
			case 2:
				this.eventType = EventType.CREATE_OBJECT;
				break;
			case 3:
				this.eventType = EventType.UPDATE_OBJECT;
				break;
			case 4:
				this.eventType = EventType.DELETE_OBJECT;
				break;
			case 5:
				this.eventType = EventType.CREATE_SESSION;
				break;
			case 6:
				this.eventType = EventType.UPDATE_SESSION;
				break;
			case 7:
				this.eventType = EventType.DELETE_SESSION;
				break;
			case 8:
				this.eventType = EventType.CREATE_NOTIFICATION;
				break;
			case 9:
				this.eventType = EventType.UPDATE_NOTIFICATION;
				break;
			case 10:
				this.eventType = EventType.DELETE_NOTIFICATION;
				break;
			case 11:
				this.eventType = EventType.NEW_DB_EVENT;
				break;
			case 12:
				this.eventType = EventType.DIAGNOSTICS;
		}
	}

	public EventType getType() {
		return this.eventType;
	}

	public void putType(EventType eventType) {
		if (eventType != null) {
			this.eventType = eventType;
		}
	}
	
	/**
	 * Returns the stored Date itself, so a caller that changes it changes the event's time.
	 */
	public Date getTime() {
		return this.time;
	}
	
	public void putTime(Date time) {
		if (time != null) {
			this.time = time;
		}
	}
	
	public String getProperty(String name) {
		return this.properties.get(name);
	}
	
	public void putProperty(String name, String value) {
		if ((name != null) && (value != null)) {
			this.properties.put(name, value);
		}
	}
	
	public Map<String, String> getProperties() {
		return this.properties;
	}

	public ViewTopo getTopo() {
		return this.topo;
	}

	public void putTopo(ViewTopo topo) {
		if (topo != null) {
			this.topo = topo;
		}
	}
}
