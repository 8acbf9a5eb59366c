/*
 * A checked exception, with a nested subclass for each reason a desktop cannot be reached; each
 * reason has a preset user-facing message. Every no-argument constructor passes its own message
 * constant to the base, and every String constructor replaces that text. Some subclasses also
 * carry detail: the assigned sources, the checked-out holder, or the desktops in maintenance.
 * Callers can catch the base type to handle every reason at once, or catch a subclass to read its
 * detail.
 */
package com.vmware.vdi.sessionclientapi;

import java.util.Set;

public class NoServersAvailableException
	extends Exception
{

	private static final long serialVersionUID = 6518992202117865779L;

	/**
	 * Only the base no-argument constructor uses this text. Each constant below is the default
	 * message of exactly one subclass.
	 */
	public static final String DEFAULT_MESSAGE = "This desktop is currently not available. Please try connecting to this desktop again later, or contact your system administrator.";
	public static final String IN_MAINTENANCE_MESSAGE = "This desktop is being maintained. Please try again later.";
	public static final String POOL_EMPTY_MESSAGE = "This desktop currently has no desktop sources available. Please try again later.";
	public static final String ASSIGNED_UNAVAILABLE_MESSAGE = "The assigned desktop source for this desktop is not currently available. Please try again later.";
	public static final String SERVERS_OVERLOADED_MESSAGE = "All available desktop sources for this desktop are currently busy. Please try again later.";
	public static final String SERVERS_NOT_RESPONDING_MESSAGE = "The desktop sources for this desktop are not responding. Please try again later.";
	public static final String CURRENTLY_CHECKEDOUT_MESSAGE = "This desktop is currently checked out. Please have the desktop checked back in, or contact your system administrator.";
	public static final String NO_MATCHING_PROTOCOLS_MESSAGE = "This desktop does not support the requested display protocol. Please contact your system administrator.";
	public static final String POLICY_VIOLATION_MESSAGE = "The operation requested for this desktop source is not permitted by policy. Please contact your system administrator.";
	public static final String NO_MACHINE_ASSIGNED_MESSAGE = "No desktop source assigned for this user. Please contact your system administrator.";
	
	/**
	 * The message is used as given. This lets a caller report a reason that has no preset text.
	 */
	public NoServersAvailableException(String message) {
		super(message);
	}
	
	public NoServersAvailableException() {
		super(DEFAULT_MESSAGE);
	}
	
	/**
	 * Only the Set constructor fills the assigned field. The other two constructors leave it null,
	 * so callers of getAssigned must allow for null.
	 */
	public static class AssignedUnavailableException
		extends NoServersAvailableException
	{

		private Set<String> assigned;
		
		public AssignedUnavailableException(String message) {
			super(message);
		}
		
		public AssignedUnavailableException() {
			super(ASSIGNED_UNAVAILABLE_MESSAGE);
		}

		/**
		 * Keeps the set reference it receives, so later changes to that set show through
		 * getAssigned.
		 */
		public AssignedUnavailableException(Set<String> assigned) {
			super(ASSIGNED_UNAVAILABLE_MESSAGE);
			this.assigned = assigned;
		}

		public Set<String> getAssigned() {
			return assigned;
		}

	}
	
	/**
	 * The holder's DN and name are not constructor arguments. They stay null until the setters are
	 * called after construction.
	 */
	public static class DesktopCheckedOutException
		extends NoServersAvailableException
	{
	
		private String assignedDn;
		private String assignedName;
		
		public DesktopCheckedOutException(String message) {
			super(message);
		}

		public DesktopCheckedOutException() {
			super(CURRENTLY_CHECKEDOUT_MESSAGE);
		}
		
		public String getAssignedDn() {
			return assignedDn;
		}
		public void setAssignedDn(String assignedDn) {
			this.assignedDn = assignedDn;
		}
		public String getAssignedName() {
			return assignedName;
		}
		public void setAssignedName(String assignedName) {
			this.assignedName = assignedName;
		}
		
	}

	/**
	 * Uses the no-machine-assigned text by default.
	 */
	public static class NoMachineAssignedException
		extends NoServersAvailableException
	{
		
		public NoMachineAssignedException(String message) {
			super(message);
		}
		
		public NoMachineAssignedException() {
			super(NO_MACHINE_ASSIGNED_MESSAGE);
		}
		
	}
	
	/**
	 * Uses the no-matching-protocol text by default.
	 */
	public static class NoMatchingProtocolsException
		extends NoServersAvailableException
	{
	
		public NoMatchingProtocolsException(String message) {
			super(message);
		}

		public NoMatchingProtocolsException() {
			super(NO_MATCHING_PROTOCOLS_MESSAGE);
		}

	}
	
	/**
	 * Uses the policy-violation text by default.
	 */
	public static class PolicyViolationException
		extends NoServersAvailableException
	{

		public PolicyViolationException(String message) {
			super(message);
		}

		public PolicyViolationException() {
			super(POLICY_VIOLATION_MESSAGE);
		}

	}

	/**
	 * Uses the empty-pool text by default.
	 */
	public static class PoolEmptyException
		extends NoServersAvailableException
	{
	
		public PoolEmptyException(String message) {
			super(message);
		}
		
		public PoolEmptyException() {
			super(POOL_EMPTY_MESSAGE);
		}
		
	}
	
	/**
	 * Uses the busy-servers text by default.
	 */
	public static class ServersOverloadedException
		extends NoServersAvailableException
	{
	
		public ServersOverloadedException(String message) {
			super(message);
		}
		
		public ServersOverloadedException() {
			super(SERVERS_OVERLOADED_MESSAGE);
		}

	}
	
	/**
	 * Uses the not-responding text by default.
	 */
	public static class ServersNotRespondingException
		extends NoServersAvailableException
	{
	
		public ServersNotRespondingException(String message) {
			super(message);
		}
		
		public ServersNotRespondingException() {
			super(SERVERS_NOT_RESPONDING_MESSAGE);
		}

	}
	
	/**
	 * The field has package access, so same-package code can read or replace it directly. Only the
	 * Set constructor fills it. The String and no-argument constructors leave it null, and
	 * getDesktopsInMaintenance then returns null.
	 */
	public static class DesktopInMaintenanceException
		extends NoServersAvailableException
	{

		Set<String> desktopsInMaintenance;
		
		public DesktopInMaintenanceException(String message) {
			super(message);
		}
	
		public DesktopInMaintenanceException(Set<String> desktopsInMaintenance) {
			super(IN_MAINTENANCE_MESSAGE);
			this.desktopsInMaintenance = desktopsInMaintenance;
		}
	
		public Set<String> getDesktopsInMaintenance() {
			return desktopsInMaintenance;
		}
		
		public DesktopInMaintenanceException() {
			super(IN_MAINTENANCE_MESSAGE);
		}
	}
}
