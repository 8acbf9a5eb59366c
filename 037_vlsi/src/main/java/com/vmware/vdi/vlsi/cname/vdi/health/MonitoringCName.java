package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.health.Monitoring;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * Holds only nested name classes; each one builds a dotted property path for a Monitoring type, so
 * a field name must match the binding property it stands for.
 */
public class MonitoringCName {

   /**
    * CName for a counter for health statuses
    */
   public static class HealthCounterCName extends CName<Monitoring.HealthCounter> {
      /**
       * Object category
       */
      public final CName<String> category;

      /**
       * Total number of objects in the category
       */
      public final CName<Integer> totalCount;

      /**
       * Number of objects in a healthy state
       */
      public final CName<Integer> healthyCount;

      /**
       * Number of objects in an error state
       */
      public final CName<Integer> errorCount;

      /**
       * Number of objects in a warning state
       */
      public final CName<Integer> warningCount;

      /**
       * Number of objects in an unknown state
       */
      public final CName<Integer> unknownCount;

      /**
       * Details of the objects in this category
       */
      public final CName<MapEntry []> details;

      /**
       * Names the root of a HealthCounter, so every field path is a bare property name.
       */
      public HealthCounterCName() { this((String)null); }

      /**
       * Any prefix is joined with a dot before each field name, so it should not end in a dot
       * itself or the path would hold two.
       */
      @Deprecated
      public HealthCounterCName(String prefix) {
         // A null prefix gives this name the empty string, so the object names the root value
         // rather than a nested property.
         super((prefix == null) ? "" : prefix);

         // The separator is added only when a prefix is given. For example, prefix "healthCounter"
         // yields "healthCounter.category", while null yields plain "category".
         String p = (prefix == null) ? "" : prefix + ".";

         category = new CName<String>(p + "category");
         totalCount = new CName<Integer>(p + "totalCount");
         healthyCount = new CName<Integer>(p + "healthyCount");
         errorCount = new CName<Integer>(p + "errorCount");
         warningCount = new CName<Integer>(p + "warningCount");
         unknownCount = new CName<Integer>(p + "unknownCount");
         // Details is named as a whole array; there is no per-entry name for its MapEntry
         // elements.
         details = new CName<MapEntry []>(p + "details");
      }
   }

   /**
    * CName for a SystemStatusCounter
    */
   public static class SystemStatusCounterCName extends CName<Monitoring.SystemStatusCounter> {
      /**
       * Total number of sessions
       */
      public final CName<Integer> sessionsCount;

      /**
       * The number of vCenter VMs in a problem state
       */
      public final CName<Integer> problemVcenterVmsCount;

      /**
       * The number of RDS hosts in a problem state
       */
      public final CName<Integer> problemRDSHostsCount;

      /**
       * Event Severity counter
       */
      public final EventSeverityCounterCName eventSeverityCounter;

      /**
       * Health counter
       */
      public final HealthCounterCName healthCounter;

      public SystemStatusCounterCName() { this((String)null); }

      @Deprecated
      public SystemStatusCounterCName(String prefix) {
         // Same null-to-empty rule as the other name classes; a null prefix names the root.
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         sessionsCount = new CName<Integer>(p + "sessionsCount");
         problemVcenterVmsCount = new CName<Integer>(p + "problemVcenterVmsCount");
         problemRDSHostsCount = new CName<Integer>(p + "problemRDSHostsCount");
         // The nested name gets the full dotted prefix, so its own fields resolve as, for example,
         // "eventSeverityCounter.errorCount" under a null prefix.
         eventSeverityCounter
            = new EventSeverityCounterCName(p + "eventSeverityCounter");
         // Nested counters chain their prefixes: with prefix "s", healthy count becomes
         // "s.healthCounter.healthyCount".
         healthCounter = new HealthCounterCName(p + "healthCounter");
      }
   }

   /**
    * Counts the number of events of each severity. Only ERRORs and
    * WARNINGs are tracked.
    */
   public static class EventSeverityCounterCName
      extends CName<Monitoring.EventSeverityCounter> {
      /**
       * Number of events with ERROR severity
       */
      public final CName<Integer> errorCount;

      /**
       * Number of events with WARNING severity
       */
      public final CName<Integer> warningCount;

      public EventSeverityCounterCName() { this((String)null); }

      @Deprecated
      public EventSeverityCounterCName(String prefix) {
         // An empty prefix here makes the fields bare names, which is what lets a parent pass
         // "x.eventSeverityCounter" and get "x.eventSeverityCounter.errorCount".
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         errorCount = new CName<Integer>(p + "errorCount");
         warningCount = new CName<Integer>(p + "warningCount");
      }
   }

   /**
    * PodSessionCounter
    */
   public static class PodSessionCounterCName extends CName<Monitoring.PodSessionCounter> {
      public final CName<PodId> podId;

      public final CName<String> podName;

      public final CName<Boolean> localPod;

      public final CName<Integer> numBrokeredSessions;

      public final CName<Integer> numHostedSessions;

      public PodSessionCounterCName() { this((String)null); }

      @Deprecated
      public PodSessionCounterCName(String prefix) {
         // A null prefix gives empty string for this object's own name but no leading dot on the
         // fields.
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         podId = new CName<PodId>(p + "podId");
         podName = new CName<String>(p + "podName");
         localPod = new CName<Boolean>(p + "localPod");
         numBrokeredSessions
            = new CName<Integer>(p + "numBrokeredSessions");
         numHostedSessions = new CName<Integer>(p + "numHostedSessions");
      }
   }

   /**
    * GECounter
    */
   public static class GECounterCName extends CName<Monitoring.GECounter> {
      /**
       * The local capacity of the pools in the GE
       */
      public final CName<Integer> localCapacity;

      /**
       * The local occupancy of the pools in the GE
       */
      public final CName<Integer> localOccupancy;

      /**
       * The local connected sessions of the pools in the GE
       */
      public final CName<Integer> localConnectedSessions;

      public GECounterCName() { this((String)null); }

      @Deprecated
      public GECounterCName(String prefix) {
         // Field paths join the prefix and property name with a single dot, or stand bare when the
         // prefix is null.
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         localCapacity = new CName<Integer>(p + "localCapacity");
         localOccupancy = new CName<Integer>(p + "localOccupancy");
         localConnectedSessions
            = new CName<Integer>(p + "localConnectedSessions");
      }
   }

   /**
    * DesktopCounter
    */
   public static class DesktopCounterCName extends CName<Monitoring.DesktopCounter> {
      public final CName<DesktopId> id;

      public final CName<Integer> numMachines;

      public final CName<Integer> occupancy;

      public final CName<Integer> connectedSessions;

      public DesktopCounterCName() { this((String)null); }

      @Deprecated
      public DesktopCounterCName(String prefix) {
         // Same prefix rule: a null prefix names the root, and a given prefix is followed by a
         // dot.
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         id = new CName<DesktopId>(p + "id");
         numMachines = new CName<Integer>(p + "numMachines");
         occupancy = new CName<Integer>(p + "occupancy");
         connectedSessions = new CName<Integer>(p + "connectedSessions");
      }
   }

   /**
    * Encapsulates the collected metrics for a Connection Server
    */
   public static class APIMetricsInfoCName extends CName<Monitoring.APIMetricsInfo> {
      public final CName<ConnectionServerId> id;

      public final CName<String> hostName;

      /**
       * Named as one array property; individual APIMetrics entries have no dotted path from here.
       */
      public final CName<Monitoring.APIMetrics []> apiMetrics;

      public APIMetricsInfoCName() { this((String)null); }

      @Deprecated
      public APIMetricsInfoCName(String prefix) {
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         id = new CName<ConnectionServerId>(p + "id");
         hostName = new CName<String>(p + "hostName");
         // Array element fields are not reachable by path from this name; an APIMetricsCName has
         // to be built on its own for that.
         apiMetrics = new CName<Monitoring.APIMetrics []>(p + "apiMetrics");
      }
   }

   /**
    * Encapsulates the API metrics for individual service and methods
    */
   public static class APIMetricsCName extends CName<Monitoring.APIMetrics> {
      public final CName<String> serviceName;

      public final CName<Monitoring.MethodMetrics []> methodMetrics;

      public APIMetricsCName() { this((String)null); }

      @Deprecated
      public APIMetricsCName(String prefix) {
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         serviceName = new CName<String>(p + "serviceName");
         // Only the array as a whole is named here, not its MethodMetrics entries.
         methodMetrics
            = new CName<Monitoring.MethodMetrics []>(p + "methodMetrics");
      }
   }

   /**
    * Encapsulates the API metrics data for individual api-method
    */
   public static class MethodMetricsCName extends CName<Monitoring.MethodMetrics> {
      public final CName<String> methodName;

      public final CName<Integer> count;

      public MethodMetricsCName() { this((String)null); }

      @Deprecated
      public MethodMetricsCName(String prefix) {
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         // The shape matches a single method's metrics, so a null prefix gives bare "methodName"
         // and "count".
         methodName = new CName<String>(p + "methodName");
         count = new CName<Integer>(p + "count");
      }
   }
}
