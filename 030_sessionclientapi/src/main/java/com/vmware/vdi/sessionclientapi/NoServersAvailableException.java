/*
 * Defines a checked exception for the case where no server can be found to serve a session, plus
 * nested subclasses, one per specific cause, so callers can catch the base type for every cause or
 * a subclass for one. Each class has a constructor taking a custom message and a no-argument
 * constructor that uses a matching canned user-facing message from the constants at the end. Two
 * subclasses can also carry a set of strings naming the desktops involved.
 */
package com.vmware.vdi.sessionclientapi;

import java.util.Set;

/**
 * Thrown when there is no servers are available that can serve the given session
 */
public class NoServersAvailableException extends Exception
{
   /**
    * Fixed so the serialized form does not depend on a computed ID; change it only when old
    * serialized instances must stop deserializing.
    */
   private static final long serialVersionUID = 6518992202117865779L;

   public NoServersAvailableException(String message)
   {
      super(message);
   }

   /**
    * Referencing the static constant in the super call is legal even though it is declared further
    * down, because it is a compile-time constant.
    */
   public NoServersAvailableException() {
      super(DEFAULT_MESSAGE);
   }

   public static class PoolEmptyException extends NoServersAvailableException {
      public PoolEmptyException(String message)
      {
         super(message);
      }

      public PoolEmptyException() {
         super(POOL_EMPTY_MESSAGE);
      }
   }

   public static class DesktopInMaintenanceException extends NoServersAvailableException {
      /**
       * Package-private and null unless the set-taking constructor was used.
       */
      Set<String> desktopsInMaintenance;

      public DesktopInMaintenanceException(String message)
      {
         super(message);
      }

      /**
       * Stores the given set reference as is, without copying it, so later changes by the caller
       * show through the getter.
       */
      public DesktopInMaintenanceException(Set<String> desktops)
      {
         super(IN_MAINTENANCE_MESSAGE);
         this.desktopsInMaintenance = desktops;
      }
      /**
       * Returns null when the exception was built with the message-only or no-argument
       * constructor.
       */
      public Set<String> getDesktopsInMaintenance( )
      {
         return this.desktopsInMaintenance;
      }

      public DesktopInMaintenanceException() {
         super(IN_MAINTENANCE_MESSAGE);
      }
   }

   public static class AssignedUnavailableException extends NoServersAvailableException {
      /**
       * Null unless the set-taking constructor was used.
       */
      private Set<String> assigned;

      public AssignedUnavailableException(String message)
      {
         super(message);
      }

      public AssignedUnavailableException() {
	      super(ASSIGNED_UNAVAILABLE_MESSAGE);
      }

      public AssignedUnavailableException(Set<String> assigned) {
         super(ASSIGNED_UNAVAILABLE_MESSAGE);
         // Keeps the caller's set reference as is, without copying it.
         this.assigned = assigned;
      }

      /**
       * Returns null when the exception was built with the message-only or no-argument
       * constructor.
       */
      public Set<String> getAssigned()
      {
         return assigned;
      }
   }

   public static class ServersOverloadedException extends NoServersAvailableException {
      public ServersOverloadedException(String message)
      {
         super(message);
      }

      public ServersOverloadedException() {
	      super(SERVERS_OVERLOADED_MESSAGE);
      }
   }

   public static class ServersNotRespondingException extends NoServersAvailableException {
      public ServersNotRespondingException(String message)
      {
         super(message);
      }

      public ServersNotRespondingException() {
         super(SERVERS_NOT_RESPONDING_MESSAGE);
      }
   }

   public static class NoMatchingProtocolsException extends NoServersAvailableException {
      public NoMatchingProtocolsException(String message)
      {
         super(message);
      }

      public NoMatchingProtocolsException() {
         super(NO_MATCHING_PROTOCOLS_MESSAGE);
      }
   }

   public static class NoMachineAssignedException extends NoServersAvailableException {
      public NoMachineAssignedException(String message)
      {
         super(message);
      }

      public NoMachineAssignedException() {
         super(NO_MACHINE_ASSIGNED_MESSAGE);
      }
   }

   public static class NoMachineSupportsUnauthenticatedAccessException extends NoServersAvailableException {
      public NoMachineSupportsUnauthenticatedAccessException(String message)
      {
         super(message);
      }

      public NoMachineSupportsUnauthenticatedAccessException() {
         super(NO_MACHINE_SUPPORTS_UNAUTHENTICATED_ACCESS_MESSAGE);
      }
   }

   /**
    * Every constant below is built only from string literals, so each is a compile-time constant
    * that the nested constructors can pass to their super calls.
    */
   public static final String DEFAULT_MESSAGE = "This desktop is currently not available. " +
      "Please try connecting to this desktop again later, or contact your system administrator.";

   public static final String IN_MAINTENANCE_MESSAGE = "This desktop is being maintained. " +
      "Please try again later.";

   public static final String POOL_EMPTY_MESSAGE = "This desktop currently has no desktop sources available. " +
      "Please try again later.";

   public static final String ASSIGNED_UNAVAILABLE_MESSAGE = "The assigned desktop source for this desktop is not currently available. " +
	   "Please try again later.";

   public static final String SERVERS_OVERLOADED_MESSAGE = "All available desktop sources for this desktop are currently busy. " +
	   "Please try again later.";

   public static final String SERVERS_NOT_RESPONDING_MESSAGE = "The desktop sources for this desktop are not responding. " +
      "Please try again later.";

   public static final String NO_MATCHING_PROTOCOLS_MESSAGE = "This desktop does not support the requested display protocol. " +
      "Please contact your system administrator.";

   public static final String NO_MACHINE_ASSIGNED_MESSAGE = "No desktop source assigned for this user. " +
      "Please contact your system administrator.";

   public static final String NO_MACHINE_SUPPORTS_UNAUTHENTICATED_ACCESS_MESSAGE = "No desktop supports unauthenticated access. " +
      "Please contact your system administrator.";
}
