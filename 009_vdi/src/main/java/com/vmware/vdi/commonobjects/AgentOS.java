/*
 * Lists agent operating systems, and each constant carries a version code kept as a string.
 * isMatch tests whether some text names one of the constants.
 */
package com.vmware.vdi.commonobjects;

public enum AgentOS {
	XP("1"),
	VISTA("2"),
	SERVER2003("3"),
	SERVER2008("4"),
	WIN7("5"),
	WIN8("6"),
	SERVER2008R2("7"),
	SERVER2012("8"),
	SERVER2012R2("9"),
	WIN10("10"),
	SERVER10("11"),
	/**
	 * SERVER10 and SERVER2016 share the code "11", so a version code does not map back to a single
	 * constant.
	 */
	SERVER2016("11"),
	LINUX_GENERIC("100")
	;

	private static final String OSVERSION_XP           = "1";
	private static final String OSVERSION_VISTA        = "2";
	private static final String OSVERSION_SERVER2003   = "3";
	private static final String OSVERSION_SERVER2008   = "4";
	private static final String OSVERSION_WIN7         = "5";
	private static final String OSVERSION_WIN8         = "6";
	private static final String OSVERSION_SERVER2008R2 = "7";
	private static final String OSVERSION_SERVER2012   = "8";
	private static final String OSVERSION_SERVER2012R2 = "9";
	private static final String OSVERSION_WIN10        = "10";
	private static final String OSVERSION_SERVER10     = "11";
	private static final String OSVERSION_SERVER2016   = "11";
	private static final String OSVERSION_LINUX_GENERIC = "100";

	private String version = null;
	
	AgentOS(String version) {this.version = version;}
	
	/**
	 * Matches constant names, not version codes. Input is uppercased with the default locale and
	 * looked up with valueOf, so "win7" gives true, "5" gives false, and null gives false.
	 */
	public static boolean isMatch(String value) {
		if ( value != null ) {
			try {
				valueOf(value.toUpperCase());
			} catch(java.lang.IllegalArgumentException iae) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}
	
	public String getVersion() {return version;}
}
