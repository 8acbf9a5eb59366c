package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.LoadBalancingMetricsSettings;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public interface FarmUtil {
   /**
    * Helper for the load balancing metrics settings: property setters, member dispatch,
    * validation, reading and writing through the data store, and diffing two settings objects.
    */
   static public class LoadBalancingMetricsSettingsUtil
   implements ServerUtil<LoadBalancingMetricsSettings>
   {
      private final String prefix;

      private final String cNameIncludeSessionCount;
      private final String cNameCpuThreshold;
      private final String cNameMemThreshold;
      private final String cNameDiskQueueLengthThreshold;
      private final String cNameDiskReadLatencyThreshold;
      private final String cNameDiskWriteLatencyThreshold;

      /**
       * These defaults are not applied anywhere in this class; a member left unset stays null and
       * is not replaced by them.
       */
      static public final boolean DEFAULT_INCLUDE_SESSION_COUNT = true;
      static public final int DEFAULT_CPU_THRESHOLD = 0;
      static public final int DEFAULT_MEM_THRESHOLD = 0;
      static public final int DEFAULT_DISK_QUEUE_LENGTH_THRESHOLD = 0;
      static public final int DEFAULT_DISK_READ_LATENCY_THRESHOLD = 0;
      static public final int DEFAULT_DISK_WRITE_LATENCY_THRESHOLD = 0;

      public LoadBalancingMetricsSettingsUtil()
      {
         this(null);
      }

      /**
       * With a prefix such as "lb" every member name becomes "lb.cpuThreshold"; with no prefix the
       * names are bare, e.g. "cpuThreshold". All lookups, faults and diff entries use these
       * prefixed names.
       */
      public LoadBalancingMetricsSettingsUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         }
         else {
            this.prefix = prefix + ".";
         }

         cNameIncludeSessionCount = this.prefix + "includeSessionCount";
         cNameCpuThreshold = this.prefix + "cpuThreshold";
         cNameMemThreshold = this.prefix + "memThreshold";
         cNameDiskQueueLengthThreshold = this.prefix + "diskQueueLengthThreshold";
         cNameDiskReadLatencyThreshold = this.prefix + "diskReadLatencyThreshold";
         cNameDiskWriteLatencyThreshold = this.prefix + "diskWriteLatencyThreshold";
      }
      
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Setters accept null to clear the member, otherwise only the exact boxed type; any other
       * type, such as a String "true", raises an invalid-type fault naming the prefixed member.
       */
      public void setIncludeSessionCount(LoadBalancingMetricsSettings settings, Object obj)
      {
         if (obj == null) {
            settings.includeSessionCount = null;
         } else if ((obj instanceof Boolean)) {
            settings.includeSessionCount = ((Boolean) obj).booleanValue();
         } else {
            throw FaultUtil.createInvalidType(cNameIncludeSessionCount, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Only Integer is accepted; a Long or Short of the same value is rejected as the wrong type.
       */
      public void setCpuThreshold(LoadBalancingMetricsSettings settings, Object obj)
      {
         if (obj == null) {
            settings.cpuThreshold = null;
         } else if ((obj instanceof Integer)) {
            settings.cpuThreshold = ((Integer) obj).intValue();
         } else {
            throw FaultUtil.createInvalidType(cNameCpuThreshold, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setMemThreshold(LoadBalancingMetricsSettings settings, Object obj)
      {
         if (obj == null) {
            settings.memThreshold = null;
         } else if ((obj instanceof Integer)) {
            settings.memThreshold = ((Integer) obj).intValue();
         } else {
            throw FaultUtil.createInvalidType(cNameMemThreshold, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setDiskQueueLengthThreshold(LoadBalancingMetricsSettings settings, Object obj)
      {
         if (obj == null) {
            settings.diskQueueLengthThreshold = null;
         } else if ((obj instanceof Integer)) {
            settings.diskQueueLengthThreshold = ((Integer) obj).intValue();
         } else {
            throw FaultUtil.createInvalidType(cNameDiskQueueLengthThreshold, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setDiskReadLatencyThreshold(LoadBalancingMetricsSettings settings, Object obj)
      {
         if (obj == null) {
            settings.diskReadLatencyThreshold = null;
         } else if ((obj instanceof Integer)) {
            settings.diskReadLatencyThreshold = ((Integer) obj).intValue();
         } else {
            throw FaultUtil.createInvalidType(cNameDiskReadLatencyThreshold, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setDiskWriteLatencyThreshold(LoadBalancingMetricsSettings settings, Object obj)
      {
         if (obj == null) {
            settings.diskWriteLatencyThreshold = null;
         } else if ((obj instanceof Integer)) {
            settings.diskWriteLatencyThreshold = ((Integer) obj).intValue();
         } else {
            throw FaultUtil.createInvalidType(cNameDiskWriteLatencyThreshold, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Dispatches by full prefixed member name to the typed setter. A null value clears the
       * member. When validate is false an unrecognised name is ignored silently, otherwise it
       * raises an invalid-argument fault.
       */
      public void setMember(LoadBalancingMetricsSettings settings, String name, Object value, boolean validate)
      {
         if (name == null) {
            // A null name is always rejected, whether or not validation is requested.
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(cNameIncludeSessionCount)) {
            setIncludeSessionCount(settings, value);
         }
         else if (name.equals(cNameCpuThreshold)) {
            setCpuThreshold(settings, value);
         }
         else if (name.equals(cNameMemThreshold)) {
            setMemThreshold(settings, value);
         }
         else if (name.equals(cNameDiskQueueLengthThreshold)) {
            setDiskQueueLengthThreshold(settings, value);
         }
         else if (name.equals(cNameDiskReadLatencyThreshold)) {
            setDiskReadLatencyThreshold(settings, value);
         }
         else if (name.equals(cNameDiskWriteLatencyThreshold)) {
            setDiskWriteLatencyThreshold(settings, value);
         }
         else if (validate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      public void update(LoadBalancingMetricsSettings settings, Map<String, Object> map)
      {
         Iterator<Entry<String, Object>> it = map.entrySet().iterator();
         while (it.hasNext()) {
            Entry<String, Object> entry = it.next();

            // Validation is on, so any unknown key in the map aborts the update with an
            // invalid-argument fault; members set before that key stay changed on the settings
            // object.
            setMember(settings, (String)entry.getKey(), entry.getValue(), true);
         }

         // Range checks run only after every member is set, so a bad value is reported after the
         // object has already been modified.
         validate(settings);
      }

      public Class<LoadBalancingMetricsSettings> getDataObjectClass()
      {
         return LoadBalancingMetricsSettings.class;
      }

      public LoadBalancingMetricsSettings create()
      {
         return new LoadBalancingMetricsSettings();
      }

      public void read(LoadBalancingMetricsSettings settings, DALEntityDefinition entityDef, DALPartialObject po)
      {
         // The raw Set cast is needed to reinterpret the entry set as String-keyed entries; it is
         // unchecked, so a non-String key would fail only when getKey() is used below.
         Set<Entry<String,Object>> set = (Set<Entry<String,Object>>) (Set) entityDef.entrySet(po);
         Iterator<Entry<String,Object>> it = set.iterator();
         
         while (it.hasNext()) {
            Entry<String,Object> entry = it.next();
            // Validation is off here, so attributes stored under names this helper does not know
            // are skipped instead of failing the read; values of the wrong type still throw from
            // the typed setter.
            setMember(settings, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Each member is written only when the entity definition declares an attribute of that name,
       * so a definition lacking some attributes simply leaves them untouched in the partial
       * object; null members are passed through as null.
       */
      public void write(LoadBalancingMetricsSettings settings, DALEntityDefinition entityDef, DALPartialObject po)
      {
         if (entityDef.getAttrDefn(cNameIncludeSessionCount) != null)
            entityDef.setInPartialObject(po,
                                         cNameIncludeSessionCount,
                                         settings.includeSessionCount);

         if (entityDef.getAttrDefn(cNameCpuThreshold) != null)
            entityDef.setInPartialObject(po,
                                         cNameCpuThreshold,
                                         settings.cpuThreshold);

         if (entityDef.getAttrDefn(cNameMemThreshold) != null)
            entityDef.setInPartialObject(po,
                                         cNameMemThreshold,
                                         settings.memThreshold);

         if (entityDef.getAttrDefn(cNameDiskQueueLengthThreshold) != null)
            entityDef.setInPartialObject(po,
                                         cNameDiskQueueLengthThreshold,
                                         settings.diskQueueLengthThreshold);

         if (entityDef.getAttrDefn(cNameDiskReadLatencyThreshold) != null)
            entityDef.setInPartialObject(po,
                                         cNameDiskReadLatencyThreshold,
                                         settings.diskReadLatencyThreshold);

         if (entityDef.getAttrDefn(cNameDiskWriteLatencyThreshold) != null)
            entityDef.setInPartialObject(po,
                                         cNameDiskWriteLatencyThreshold,
                                         settings.diskWriteLatencyThreshold);
      }

      /**
       * Checks that a member can be included in a query.
       * @param name the member name.
       * @param value the value.
       * @return the member with any modification suitable for DAL.
       */
      public Object checkForQuery(String name, Object value)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(cNameIncludeSessionCount)) {
            // A null value passes the cast and is returned as null; only a non-null value of
            // another type triggers the invalid-type fault.
            try {
               return (Boolean)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         if (name.equals(cNameCpuThreshold)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         if (name.equals(cNameMemThreshold)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         if (name.equals(cNameDiskQueueLengthThreshold)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         if (name.equals(cNameDiskReadLatencyThreshold)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         if (name.equals(cNameDiskWriteLatencyThreshold)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
      }

      /**
       * Reports the boxed type expected for a prefixed member name; null or unknown names raise an
       * invalid-argument fault rather than returning null.
       */
      public Class<?> getClass(String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(cNameIncludeSessionCount)) {
            return Boolean.class;
         }

         if (name.equals(cNameCpuThreshold)) {
            return Integer.class;
         }

         if (name.equals(cNameMemThreshold)) {
            return Integer.class;
         }

         if (name.equals(cNameDiskQueueLengthThreshold)) {
            return Integer.class;
         }

         if (name.equals(cNameDiskReadLatencyThreshold)) {
            return Integer.class;
         }

         if (name.equals(cNameDiskWriteLatencyThreshold)) {
            return Integer.class;
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
      }

      public void validate(LoadBalancingMetricsSettings settings)
      {
         // The empty-string comparison can never match an Integer, so in effect only null skips
         // the check; a null threshold is left unvalidated.
         if (settings.cpuThreshold != null && !"".equals(settings.cpuThreshold)) {
            if (settings.cpuThreshold < 0)
               throw FaultUtil.createInvalidArgument(cNameCpuThreshold, "Invalid value for member", new Object[0]);
            // CPU and memory thresholds must lie in 0..100 inclusive, so 100 passes and 101 is
            // rejected; the disk thresholds below have only a lower bound of 0.
            if (settings.cpuThreshold.intValue() > 100)
                throw FaultUtil.createInvalidArgument(cNameCpuThreshold, "Invalid value for member", new Object[0]);
         }

         if (settings.memThreshold != null && !"".equals(settings.memThreshold)) {
            if (settings.memThreshold < 0)
               throw FaultUtil.createInvalidArgument(cNameMemThreshold, "Invalid value for member", new Object[0]);
            if (settings.memThreshold.intValue() > 100)
               throw FaultUtil.createInvalidArgument(cNameMemThreshold, "Invalid value for member", new Object[0]);
         }

         if (settings.diskQueueLengthThreshold != null && !"".equals(settings.diskQueueLengthThreshold)) {
            if (settings.diskQueueLengthThreshold < 0)
               throw FaultUtil.createInvalidArgument(cNameDiskQueueLengthThreshold, "Invalid value for member", new Object[0]);
         }

         if (settings.diskReadLatencyThreshold != null && !"".equals(settings.diskReadLatencyThreshold)) {
            if (settings.diskReadLatencyThreshold < 0)
               throw FaultUtil.createInvalidArgument(cNameDiskReadLatencyThreshold, "Invalid value for member", new Object[0]);
         }

         if (settings.diskWriteLatencyThreshold != null && !"".equals(settings.diskWriteLatencyThreshold)) {
            if (settings.diskWriteLatencyThreshold < 0)
               throw FaultUtil.createInvalidArgument(cNameDiskWriteLatencyThreshold, "Invalid value for member", new Object[0]);
         }
      }

      /**
       * Either argument may be null; a null side is treated as every member being null, so
       * comparing null with a populated object reports each non-null member as modified. Every
       * change is reported as MODIFY, with the first argument's value as the old value and the
       * second's as the new one.
       */
      public List<ChangeDescription> diff(LoadBalancingMetricsSettings settings, LoadBalancingMetricsSettings thatSettings)
      {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         Boolean thisIncludeSessionCount = settings == null ? null : settings.includeSessionCount;
         Boolean thatIncludeSessionCount = thatSettings == null ? null : thatSettings.includeSessionCount;
         // Members are compared one by one, so the list holds at most six entries, in declaration
         // order, and is empty when nothing differs.
         if (!DiffUtil.equals(thisIncludeSessionCount, thatIncludeSessionCount)) {
            changes.add(new ChangeDescription(cNameIncludeSessionCount,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(thisIncludeSessionCount),
                                              DiffUtil.objectToString(thatIncludeSessionCount)));
         }

         Integer thisCpuThreshold = settings == null ? null : settings.cpuThreshold;
         Integer thatCpuThreshold = thatSettings == null ? null : thatSettings.cpuThreshold;
         if (!DiffUtil.equals(thisCpuThreshold, thatCpuThreshold)) {
            changes.add(new ChangeDescription(cNameCpuThreshold,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(thisCpuThreshold),
                                              DiffUtil.objectToString(thatCpuThreshold)));
         }

         Integer thisMemThreshold = settings == null ? null : settings.memThreshold;
         Integer thatMemThreshold = thatSettings == null ? null : thatSettings.memThreshold;
         if (!DiffUtil.equals(thisMemThreshold, thatMemThreshold)) {
            changes.add(new ChangeDescription(cNameMemThreshold,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(thisMemThreshold),
                                              DiffUtil.objectToString(thatMemThreshold)));
         }

         Integer thisDiskQueueLengthThreshold = settings == null ? null : settings.diskQueueLengthThreshold;
         Integer thatDiskQueueLengthThreshold = thatSettings == null ? null : thatSettings.diskQueueLengthThreshold;
         if (!DiffUtil.equals(thisDiskQueueLengthThreshold, thatDiskQueueLengthThreshold)) {
            changes.add(new ChangeDescription(cNameDiskQueueLengthThreshold,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(thisDiskQueueLengthThreshold),
                                              DiffUtil.objectToString(thatDiskQueueLengthThreshold)));
         }

         Integer thisDiskReadLatencyThreshold = settings == null ? null : settings.diskReadLatencyThreshold;
         Integer thatDiskReadLatencyThreshold = thatSettings == null ? null : thatSettings.diskReadLatencyThreshold;
         if (!DiffUtil.equals(thisDiskReadLatencyThreshold, thatDiskReadLatencyThreshold)) {
            changes.add(new ChangeDescription(cNameDiskReadLatencyThreshold,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(thisDiskReadLatencyThreshold),
                                              DiffUtil.objectToString(thatDiskReadLatencyThreshold)));
         }

         Integer thisDiskWriteLatencyThreshold = settings == null ? null : settings.diskWriteLatencyThreshold;
         Integer thatDiskWriteLatencyThreshold = thatSettings == null ? null : thatSettings.diskWriteLatencyThreshold;
         if (!DiffUtil.equals(thisDiskWriteLatencyThreshold, thatDiskWriteLatencyThreshold)) {
            changes.add(new ChangeDescription(cNameDiskWriteLatencyThreshold,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(thisDiskWriteLatencyThreshold),
                                              DiffUtil.objectToString(thatDiskWriteLatencyThreshold)));
         }

         return changes;
      }
   }
}
