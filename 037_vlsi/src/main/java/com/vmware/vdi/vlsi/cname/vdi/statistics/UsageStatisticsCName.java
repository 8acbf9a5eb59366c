package com.vmware.vdi.vlsi.cname.vdi.statistics;

import com.vmware.vdi.vlsi.binding.vdi.statistics.UsageStatistics;
import com.vmware.vdi.vlsi.cname.CName;

/** Holds the CName-helper classes for the types of
 *  {@link UsageStatistics}.
 */
public class UsageStatisticsCName {

/** A CName-helper class for entity class {@link UsageStatistics.LicensingCounters}. */
   public static class LicensingCountersCName extends CName<UsageStatistics.LicensingCounters> {
      // Total number of concurrent connections
      public final CName<Integer> totalConcurrentConnections;
      // Total number of named users
      public final CName<Integer> totalNamedUsers;
      // Total number of concurrent sessions
      public final CName<Integer> totalConcurrentSessions;
      // Number of concurrent full VM sessions
      public final CName<Integer> concurrentFullVmSessions;
      // Number of concurrent linked clone sessions
      @Deprecated
      public final CName<Integer> concurrentLinkedCloneSessions;
      // Number of concurrent unmanaged VM sessions
      public final CName<Integer> concurrentUnmanagedVmSessions;
      // Number of concurrent application sessions
      public final CName<Integer> concurrentApplicationSessions;
      // Number of concurrent collaborative sessions
      public final CName<Integer> concurrentCollaborativeSessions;
      // Total number of collaborators
      public final CName<Integer> totalCollaborators;

   /** A CName-helper class for entity class {@link UsageStatistics.LicensingCounters}. */
      public LicensingCountersCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link UsageStatistics.LicensingCounters}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public LicensingCountersCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // The deprecated linked-clone field is still given a name, so paths that use it keep
         // resolving.
         final String prefix = (baseName == null ? "" : baseName + ".");
         totalConcurrentConnections = new CName<Integer>(prefix + "totalConcurrentConnections");
         totalNamedUsers = new CName<Integer>(prefix + "totalNamedUsers");
         totalConcurrentSessions = new CName<Integer>(prefix + "totalConcurrentSessions");
         concurrentFullVmSessions = new CName<Integer>(prefix + "concurrentFullVmSessions");
         // The deprecated field is built like the others so the set of names stays complete.
         concurrentLinkedCloneSessions = new CName<Integer>(prefix + "concurrentLinkedCloneSessions");
         concurrentUnmanagedVmSessions = new CName<Integer>(prefix + "concurrentUnmanagedVmSessions");
         concurrentApplicationSessions = new CName<Integer>(prefix + "concurrentApplicationSessions");
         concurrentCollaborativeSessions = new CName<Integer>(prefix + "concurrentCollaborativeSessions");
         totalCollaborators = new CName<Integer>(prefix + "totalCollaborators");
      }
   }

/** A CName-helper class for entity class {@link UsageStatistics.LicensingCountersInfo}. */
   public static class LicensingCountersInfoCName extends CName<UsageStatistics.LicensingCountersInfo> {
      // Current usage counters
      public final LicensingCountersCName currentUsage;
      // Highest usage counters
      public final LicensingCountersCName highestUsage;

   /** A CName-helper class for entity class {@link UsageStatistics.LicensingCountersInfo}. */
      public LicensingCountersInfoCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link UsageStatistics.LicensingCountersInfo}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public LicensingCountersInfoCName(final String baseName) {
         // Null is mapped to the empty name for this object; only non-null bases become prefixes.
         super(baseName == null ? "" : baseName);
         final String prefix = (baseName == null ? "" : baseName + ".");
         // Current and highest usage reuse one helper class; the bases "currentUsage" and
         // "highestUsage" keep their names distinct, as "currentUsage.totalNamedUsers".
         currentUsage = new LicensingCountersCName(prefix + "currentUsage");
         highestUsage = new LicensingCountersCName(prefix + "highestUsage");
      }
   }

}
