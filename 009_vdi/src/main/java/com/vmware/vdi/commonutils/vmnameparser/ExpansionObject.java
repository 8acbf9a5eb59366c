/*
 * Holds one parsed piece of a VM name template: whether it is literal text or a number field, plus
 * its name-value arguments.
 */
package com.vmware.vdi.commonutils.vmnameparser;

import java.util.HashMap;
import java.util.Map;

public class ExpansionObject {

	public enum ExpansionType {
		String, Number, Unknown
	};

	/**
	 * Stays Unknown until a parser assigns a type.
	 */
	private ExpansionType _fieldType = ExpansionType.Unknown;
	private Map<String, String> _arguments = new HashMap<String, String>();

	public void setExpansionType(ExpansionType eType) {
		_fieldType = eType;
	}

	public ExpansionType getExpansionType() {
		return _fieldType;
	}

	public void setArguments(Map<String, String> map) {
		_arguments = map;
	}

	public Map<String, String> getArguments() {
		return _arguments;
	}

}
