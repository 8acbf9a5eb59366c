package com.vmware.vdi.admin.be.events;

/**
 * Holds the information of the source of the event. An event may
 * originate from a VDI Pool (which has an ID and a Name) or from
 * a UDD
 *
 */
public class AdminEventSource {

	/**
	 * Identifies what kind of object the id and name refer to. The constructor and setters do not
	 * check that the three fields agree.
	 */
	public static enum Type {
		POOL,
		DESKTOP,
		UDD,
		THINAPP,
		CVP,
		ERROR_CODE,
    APPLICATION,
    FARM,
    RDSSERVER;
	};

	private String id;
	private String name;
	private Type type;

	public AdminEventSource(String id, String name, Type type) {
		super();
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

}
