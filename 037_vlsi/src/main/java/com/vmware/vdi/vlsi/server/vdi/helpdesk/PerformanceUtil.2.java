package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PerformanceUtil {

   /**
    * Maps the members of Performance.ProcessPerformanceData to and from attribute names,
    * optionally under a dotted prefix, for reads, writes, updates, queries and diffs; every member
    * is read-only through update.
    */
   static class ProcessPerformanceDataUtil implements
         ServerUtil<Performance.ProcessPerformanceData> {

      private final String prefix;

      private final String cNameCpu;

      private final String cNameMemory;

      private final String cNameDisk;

      private final String cNameName;

      private final String cNameProcessId;

      private final String cNameCreateTime;

      private final String cNameUserName;

      public ProcessPerformanceDataUtil() {
         this(null);
      }

      /**
       * A null prefix leaves the names bare ("cpu"); a prefix "p" gives dotted names such as
       * "p.cpu", so the same data can be addressed when nested under a parent attribute.
       */
      public ProcessPerformanceDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameCpu = this.prefix + "cpu";

         this.cNameMemory = this.prefix + "memory";

         this.cNameDisk = this.prefix + "disk";

         this.cNameName = this.prefix + "name";

         this.cNameProcessId = this.prefix + "processId";

         this.cNameCreateTime = this.prefix + "createTime";

         this.cNameUserName = this.prefix + "userName";
      }

      public String getPrefix() {
         return prefix;
      }

      public void setCpu(Performance.ProcessPerformanceData obj,
            Object value) {
         if (value == null) {
            obj.cpu = null;
         } else if (value instanceof Double) {
            obj.cpu = (Double) value;
         } else {
            throw FaultUtil.createInvalidType(cNameCpu, Double.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setMemory(Performance.ProcessPerformanceData obj,
            Object value) {
         if (value == null) {
            obj.memory = null;
         } else if (value instanceof Double) {
            obj.memory = (Double) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMemory, Double.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setDisk(Performance.ProcessPerformanceData obj,
            Object value) {
         if (value == null) {
            obj.disk = null;
         } else if (value instanceof Double) {
            obj.disk = (Double) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDisk, Double.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike cpu, memory, disk and userName, a null name is rejected rather than stored, so
       * name, processId and createTime can never be cleared through these setters.
       */
      public void setName(Performance.ProcessPerformanceData obj,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameName,
                  "A null value is invalid.");
         } else if (value instanceof String) {
            obj.name = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setProcessId(Performance.ProcessPerformanceData obj,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameProcessId,
                  "A null value is invalid.");
         } else if (value instanceof Long) {
            obj.processId = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(cNameProcessId, Long.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setCreateTime(Performance.ProcessPerformanceData obj,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameCreateTime,
                  "A null value is invalid.");
         } else if (value instanceof Long) {
            obj.createTime = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(cNameCreateTime, Long.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setUserName(Performance.ProcessPerformanceData obj,
            Object value) {
         if (value == null) {
            obj.userName = null;
         } else if (value instanceof String) {
            obj.userName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUserName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * With update true, every known member is refused as read-only, so only read() (update
       * false) can populate fields; the check runs before the setter, so nothing is assigned on
       * refusal.
       */
      public void setMember(Performance.ProcessPerformanceData obj,
            String name, Object value, boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (name.equals(cNameCpu)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setCpu(obj, value);
         } else if (name.equals(cNameMemory)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setMemory(obj, value);
         } else if (name.equals(cNameDisk)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setDisk(obj, value);
         } else if (name.equals(cNameName)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setName(obj, value);
         } else if (name.equals(cNameProcessId)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setProcessId(obj, value);
         } else if (name.equals(cNameCreateTime)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setCreateTime(obj, value);
         } else if (name.equals(cNameUserName)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setUserName(obj, value);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Invalid member name.");
            }
         }
      }

      /**
       * Entries are applied in the map's iteration order and the first failure throws, leaving
       * earlier members already set on obj; validation runs only after all entries succeed, and an
       * empty map still validates.
       */
      public void update(Performance.ProcessPerformanceData obj,
            Map<String, Object> map) {
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }

         validate(obj);
      }

      @Override
      public java.lang.Class<Performance.ProcessPerformanceData> getDataObjectClass() {
         return Performance.ProcessPerformanceData.class;
      }

      @Override
      public Performance.ProcessPerformanceData create() {
         return new Performance.ProcessPerformanceData();
      }

      @Override
      public void read(Performance.ProcessPerformanceData obj,
            DALEntityDefinition entity, DALObjectStore.DALPartialObject po) {

         // Each stored attribute goes through setMember with update false, so type and null checks
         // apply on read; a stored null name, processId or createTime throws here.
         Set<Map.Entry<String, Object>> entrySet = entity.entrySet(po);
         for (Map.Entry<String, Object> entry : entrySet) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Only attributes the entity defines are written, so an entity lacking a member skips it
       * instead of failing; nulls are passed through as they are.
       */
      @Override
      public void write(Performance.ProcessPerformanceData obj,
            DALEntityDefinition entity, DALObjectStore.DALPartialObject po) {
         if (entity.getAttrDefn(cNameCpu) != null) {
            entity.setInPartialObject(po, cNameCpu, obj.cpu);
         }
         if (entity.getAttrDefn(cNameMemory) != null) {
            entity.setInPartialObject(po, cNameMemory, obj.memory);
         }
         if (entity.getAttrDefn(cNameDisk) != null) {
            entity.setInPartialObject(po, cNameDisk, obj.disk);
         }
         if (entity.getAttrDefn(cNameName) != null) {
            entity.setInPartialObject(po, cNameName, obj.name);
         }
         if (entity.getAttrDefn(cNameProcessId) != null) {
            entity.setInPartialObject(po, cNameProcessId, obj.processId);
         }
         if (entity.getAttrDefn(cNameCreateTime) != null) {
            entity.setInPartialObject(po, cNameCreateTime, obj.createTime);
         }
         if (entity.getAttrDefn(cNameUserName) != null) {
            entity.setInPartialObject(po, cNameUserName, obj.userName);
         }
      }

      /**
       * Returns the value cast to the member's declared type, turning a wrong type into an
       * invalid-type fault; a null value passes the String and Double casts and is returned as
       * null.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (name.equals(cNameCpu)) {
            try {
               return (Double) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Double.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameMemory)) {
            try {
               return (Double) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Double.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDisk)) {
            try {
               return (Double) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Double.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameProcessId)) {
            // Unboxing through longValue() throws NullPointerException on null rather than
            // ClassCastException, so a null query value for processId or createTime is not turned
            // into an invalid-type fault.
            try {
               return (((Long) value).longValue());
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameCreateTime)) {
            try {
               return (((Long) value).longValue());
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUserName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name,
                  "Invalid member name.");
         }
      }

      /**
       * Declared type of each member, matching the types that the setters and checkForQuery
       * accept; an unknown or null name is a fault.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (name.equals(cNameCpu)) {
            return Double.class;
         } else if (name.equals(cNameMemory)) {
            return Double.class;
         } else if (name.equals(cNameDisk)) {
            return Double.class;
         } else if (name.equals(cNameName)) {
            return String.class;
         } else if (name.equals(cNameProcessId)) {
            return Long.class;
         } else if (name.equals(cNameCreateTime)) {
            return Long.class;
         } else if (name.equals(cNameUserName)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name,
                  "Invalid member name.");
         }
      }

      /**
       * No cross-member rules are enforced; update() still calls this so any future checks run
       * after all members are applied.
       */
      public void validate(Performance.ProcessPerformanceData obj) {
      }

      /**
       * A null src or dest is treated as having every member null, so diffing against null reports
       * each non-null member of the other side; every change is reported as MODIFY, in a fixed
       * member order.
       */
      @Override
      public List<ChangeDescription> diff(
            Performance.ProcessPerformanceData src,
            Performance.ProcessPerformanceData dest) {
         List<ChangeDescription> cd = new ArrayList<ChangeDescription>();

         // Example: src.cpu 1.5 and dest.cpu 2.0 yield one change named with the prefix, such as
         // "cpu", from the string of 1.5 to the string of 2.0.
         Double v1 = (src == null) ? null : src.cpu;
         Double v2 = (dest == null) ? null : dest.cpu;
         if (!DiffUtil.equals(v1, v2)) {
            cd.add(new ChangeDescription(cNameCpu,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1), DiffUtil.objectToString(v2)));
         }

         Double v1a = (src == null) ? null : src.memory;
         Double v2a = (dest == null) ? null : dest.memory;
         if (!DiffUtil.equals(v1a, v2a)) {
            cd.add(new ChangeDescription(cNameMemory,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1a), DiffUtil.objectToString(v2a)));
         }

         Double v1b = (src == null) ? null : src.disk;
         Double v2b = (dest == null) ? null : dest.disk;
         if (!DiffUtil.equals(v1b, v2b)) {
            cd.add(new ChangeDescription(cNameDisk,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1b), DiffUtil.objectToString(v2b)));
         }

         String v1c = (src == null) ? null : src.name;
         String v2c = (dest == null) ? null : dest.name;
         if (!DiffUtil.equals(v1c, v2c)) {
            cd.add(new ChangeDescription(cNameName,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1c), DiffUtil.objectToString(v2c)));
         }

         Long v1d = (src == null) ? null : src.processId;
         Long v2d = (dest == null) ? null : dest.processId;
         if (!DiffUtil.equals(v1d, v2d)) {
            cd.add(new ChangeDescription(cNameProcessId,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1d), DiffUtil.objectToString(v2d)));
         }

         Long v1e = (src == null) ? null : src.createTime;
         Long v2e = (dest == null) ? null : dest.createTime;
         if (!DiffUtil.equals(v1e, v2e)) {
            cd.add(new ChangeDescription(cNameCreateTime,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1e), DiffUtil.objectToString(v2e)));
         }

         String v1f = (src == null) ? null : src.userName;
         String v2f = (dest == null) ? null : dest.userName;
         if (!DiffUtil.equals(v1f, v2f)) {
            cd.add(new ChangeDescription(cNameUserName,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1f), DiffUtil.objectToString(v2f)));
         }

         return cd;
      }
   }

}
