package com.vmware.vdi.vlsi.cname.vdi.statistics;

import com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics;
import com.vmware.vdi.vlsi.cname.CName;

/** Holds the CName-helper classes for the types of
 *  {@link SessionStatistics}.
 */
public class SessionStatisticsCName {

/** A CName-helper class for entity class {@link SessionStatistics.SessionStateStatistics}. */
   public static class SessionStateStatisticsCName extends CName<SessionStatistics.SessionStateStatistics> {
      // Number of active sessions
      public final CName<Integer> numActiveSessions;
      // Number of idle sessions
      public final CName<Integer> numIdleSessions;
      // Number of disconnected sessions
      public final CName<Integer> numDisconnectedSessions;
      // Number of pending sessions
      public final CName<Integer> numPendingSessions;

   /** A CName-helper class for entity class {@link SessionStatistics.SessionStateStatistics}. */
      public SessionStateStatisticsCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link SessionStatistics.SessionStateStatistics}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public SessionStateStatisticsCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // Base "desktopSessionStatistics" yields "desktopSessionStatistics.numActiveSessions".
         final String prefix = (baseName == null ? "" : baseName + ".");
         numActiveSessions = new CName<Integer>(prefix + "numActiveSessions");
         numIdleSessions = new CName<Integer>(prefix + "numIdleSessions");
         numDisconnectedSessions = new CName<Integer>(prefix + "numDisconnectedSessions");
         numPendingSessions = new CName<Integer>(prefix + "numPendingSessions");
      }
   }

/** A CName-helper class for entity class {@link SessionStatistics.SessionProtocolStatistics}. */
   public static class SessionProtocolStatisticsCName extends CName<SessionStatistics.SessionProtocolStatistics> {
      // Number of sessions over blast
      public final CName<Integer> numBlastSessions;
      // Number of sessions over pcoip
      public final CName<Integer> numPcoipSessions;
      // Number of sessions over rdp
      public final CName<Integer> numRdpSessions;
      // Number of sessions over other protocols
      public final CName<Integer> numOtherProtocols;

   /** A CName-helper class for entity class {@link SessionStatistics.SessionProtocolStatistics}. */
      public SessionProtocolStatisticsCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link SessionStatistics.SessionProtocolStatistics}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public SessionProtocolStatisticsCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // The dot is added only for a non-null base, so the shared form with no base has names
         // without a leading dot.
         final String prefix = (baseName == null ? "" : baseName + ".");
         numBlastSessions = new CName<Integer>(prefix + "numBlastSessions");
         numPcoipSessions = new CName<Integer>(prefix + "numPcoipSessions");
         numRdpSessions = new CName<Integer>(prefix + "numRdpSessions");
         numOtherProtocols = new CName<Integer>(prefix + "numOtherProtocols");
      }
   }

/** A CName-helper class for entity class {@link SessionStatistics.SessionClientStatistics}. */
   public static class SessionClientStatisticsCName extends CName<SessionStatistics.SessionClientStatistics> {
      // Number of sessions from windows client
      public final CName<Integer> numWindowsClients;
      // Number of sessions from mac client
      public final CName<Integer> numMacClients;
      // Number of sessions from browser clients
      public final CName<Integer> numBrowserClients;
      // Number of sessions from linux clients
      public final CName<Integer> numLinuxClients;
      // Number of sessions from android clients
      public final CName<Integer> numAndroidClients;
      // Number of sessions from ios clients
      public final CName<Integer> numIosClients;
      // Number of sessions from other clients
      public final CName<Integer> numOtherClients;

   /** A CName-helper class for entity class {@link SessionStatistics.SessionClientStatistics}. */
      public SessionClientStatisticsCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link SessionStatistics.SessionClientStatistics}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public SessionClientStatisticsCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // Every client counter follows the same rule: base plus dot plus the property name.
         final String prefix = (baseName == null ? "" : baseName + ".");
         numWindowsClients = new CName<Integer>(prefix + "numWindowsClients");
         numMacClients = new CName<Integer>(prefix + "numMacClients");
         numBrowserClients = new CName<Integer>(prefix + "numBrowserClients");
         numLinuxClients = new CName<Integer>(prefix + "numLinuxClients");
         numAndroidClients = new CName<Integer>(prefix + "numAndroidClients");
         numIosClients = new CName<Integer>(prefix + "numIosClients");
         numOtherClients = new CName<Integer>(prefix + "numOtherClients");
      }
   }

/** A CName-helper class for entity class {@link SessionStatistics.SessionGatewayStatistics}. */
   public static class SessionGatewayStatisticsCName extends CName<SessionStatistics.SessionGatewayStatistics> {
      // Number of sessions via internal gateways
      public final CName<Integer> numInternalGateways;
      // Number of sessions via external gateways
      public final CName<Integer> numExternalGateways;
      // Number of sessions with unknown gateway type
      public final CName<Integer> numUnknownGateways;

   /** A CName-helper class for entity class {@link SessionStatistics.SessionGatewayStatistics}. */
      public SessionGatewayStatisticsCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link SessionStatistics.SessionGatewayStatistics}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public SessionGatewayStatisticsCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // With base "gatewayStatistics", the names become "gatewayStatistics.numInternalGateways"
         // and so on.
         final String prefix = (baseName == null ? "" : baseName + ".");
         numInternalGateways = new CName<Integer>(prefix + "numInternalGateways");
         numExternalGateways = new CName<Integer>(prefix + "numExternalGateways");
         numUnknownGateways = new CName<Integer>(prefix + "numUnknownGateways");
      }
   }

/** A CName-helper class for entity class {@link SessionStatistics.LocalSessionStatistics}. */
   public static class LocalSessionStatisticsCName extends CName<SessionStatistics.LocalSessionStatistics> {
      // Number of sessions
      public final CName<Integer> numSessions;
      // Number of users within the sessions
      public final CName<Integer> numUsers;
      // Per-state local desktop sessions stats
      public final SessionStateStatisticsCName desktopSessionStatistics;
      // Per-state rds desktop sessions stats
      public final SessionStateStatisticsCName rdsSessionStatistics;
      // Per-state application sessions stats
      public final SessionStateStatisticsCName applicationSessionStatistics;
      // Per-protocol local sessions stats
      public final SessionProtocolStatisticsCName protocolStatistics;
      // Per-client local sessions stats
      public final SessionClientStatisticsCName clientStatistics;
      // Per-gateway-type local sessions stats
      public final SessionGatewayStatisticsCName gatewayStatistics;

   /** A CName-helper class for entity class {@link SessionStatistics.LocalSessionStatistics}. */
      public LocalSessionStatisticsCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link SessionStatistics.LocalSessionStatistics}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public LocalSessionStatisticsCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // The three per-state helpers share one class, but distinct bases keep their paths apart,
         // as "rdsSessionStatistics.numIdleSessions".
         final String prefix = (baseName == null ? "" : baseName + ".");
         numSessions = new CName<Integer>(prefix + "numSessions");
         numUsers = new CName<Integer>(prefix + "numUsers");
         // Under base "local" this yields "local.desktopSessionStatistics.numActiveSessions",
         // three segments deep.
         desktopSessionStatistics = new SessionStateStatisticsCName(prefix + "desktopSessionStatistics");
         rdsSessionStatistics = new SessionStateStatisticsCName(prefix + "rdsSessionStatistics");
         applicationSessionStatistics = new SessionStateStatisticsCName(prefix + "applicationSessionStatistics");
         protocolStatistics = new SessionProtocolStatisticsCName(prefix + "protocolStatistics");
         clientStatistics = new SessionClientStatisticsCName(prefix + "clientStatistics");
         gatewayStatistics = new SessionGatewayStatisticsCName(prefix + "gatewayStatistics");
      }
   }

}
