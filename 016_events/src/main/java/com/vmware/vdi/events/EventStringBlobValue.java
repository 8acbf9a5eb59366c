package com.vmware.vdi.events;

public class EventStringBlobValue {
	
	private String value = null;

	public EventStringBlobValue(String value) {
		super();
		this.value = value;
	}
    
	/**
	 * @return the value, never null
	 */
	public String get() {
		// A null value is read back as an empty string, so callers never see null.
		return (value == null) ? "" : value;
	}
    
	/**
	 * @param value the value to set 
	 */
	public void put(String value) {
		this.value = value;
	}
    
	@Override
	public String toString() {
		return get();
	}
	
}
