/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.ManagedObjectReference (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class ManagedObjectReference {
	String type;
	String _value;

	public ManagedObjectReference() {
	}

	ManagedObjectReference(String type, String value) {
		this.type = type;
		this._value = value;
	}

	public String get_value() {
		return _value;
	}

	public void set_value(String value) {
		this._value = value;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ManagedObjectReference))
			return false;
		ManagedObjectReference m = (ManagedObjectReference) o;
		return java.util.Objects.equals(type, m.type) && java.util.Objects.equals(_value, m._value);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(type, _value);
	}

	@Override
	public String toString() {
		return type + ":" + _value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
