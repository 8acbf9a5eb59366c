/*
 * Converts between a RemoteProcessBase and name-keyed values for its three members: processId and
 * createTime as Long, and name as String. Each key is the member name behind an optional dotted
 * prefix. Stored data flows in through read, which hands each attribute entry of a data-access
 * entity to setMember. It flows back out through write, which copies each member whose attribute
 * the entity definition declares. All three members are read-only to update, so values enter only
 * through read or the typed setters. checkForQuery and getClass answer per-key type questions for
 * queries, and diff compares the members in a fixed order.
 */
package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.RemoteProcess.RemoteProcessBase;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * The outer interface only groups the nested class, which is implicitly public and static as an
 * interface member.
 */
public 
interface RemoteProcessUtil {

   public 
   class RemoteProcessBaseUtil
   implements ServerUtil<RemoteProcessBase> {

      private final String prefix;
      private final String cNameProcessId;
      private final String cNameCreateTime;
      private final String cNameName;

      public RemoteProcessBaseUtil() {
         this(null);
      }

      /**
       * With prefix "proc" the three keys become "proc.processId", "proc.createTime" and
       * "proc.name"; with null they stay bare.
       */
      public RemoteProcessBaseUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + '.';
         }
         this.cNameProcessId = this.prefix + "processId";
         this.cNameCreateTime = this.prefix + "createTime";
         this.cNameName = this.prefix + "name";
      }

      public String getPrefix() {
         return this.prefix;
      }

      public void setProcessId(
         final RemoteProcessBase target, final Object value) {
         // Null is refused first, and then only a boxed Long is accepted, so an Integer such as 5
         // gets an invalid-type fault rather than being widened.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameProcessId, "A null value is invalid.");
         }
         if (value instanceof Long) {
            target.processId = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameProcessId, Long.class, "Invalid argument type for this member.");
         }
      }

      public void setCreateTime(
         final RemoteProcessBase target, final Object value) {
         // Same checks as setProcessId: null and any non-Long value each raise a fault naming the
         // prefixed key.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameCreateTime, "A null value is invalid.");
         }
         if (value instanceof Long) {
            target.createTime = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameCreateTime, Long.class, "Invalid argument type for this member.");
         }
      }

      public void setName(
         final RemoteProcessBase target, final Object value) {
         // Only a String is accepted here, so a number passed for the name is refused with an
         // invalid-type fault.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameName, "A null value is invalid.");
         }
         if (value instanceof String) {
            target.name = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameName, String.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(
         final RemoteProcessBase target, final String name, final Object value, final boolean checkReadOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Each matched key throws as read-only when checkReadOnly is true and is set through its
         // typed setter when it is false, which is how read fills the record.
         if (name.equals(this.cNameProcessId)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setProcessId(target, value);
         } else if (name.equals(this.cNameCreateTime)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setCreateTime(target, value);
         } else if (name.equals(this.cNameName)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setName(target, value);
         } else if (checkReadOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(final RemoteProcessBase target, final Map<String, Object> change) {
         // Every key either matches a read-only member or is unknown, so any non-empty map faults
         // on its first entry with nothing set. Only an empty map reaches validate, which is
         // empty.
         for (Entry<String, Object> setChange : change.entrySet()) {
            this.setMember(target, setChange.getKey(), setChange.getValue(), true);
         }
         this.validate(target);
      }

      public Class<RemoteProcessBase> getDataObjectClass() {
         return RemoteProcessBase.class;
      }

      public RemoteProcessBase create() {
         return new RemoteProcessBase();
      }

      public void read(
         final RemoteProcessBase target, final DALEntityDefinition definition, final DALObjectStore.DALPartialObject object) {
         Set<Entry<String, Object>> entries = definition.entrySet(object);
         for (Entry<String, Object> entry : entries) {
            this.setMember(target, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(
         final RemoteProcessBase target, final DALEntityDefinition definition, final DALObjectStore.DALPartialObject object) {
         // Each member is checked on its own, so a definition that declares only "name" gets just
         // that attribute, while processId and createTime are left out of the partial object.
         if (definition.getAttrDefn(this.cNameProcessId) != null) {
            definition.setInPartialObject(object, this.cNameProcessId, target.processId);
         }
         if (definition.getAttrDefn(this.cNameCreateTime) != null) {
            definition.setInPartialObject(object, this.cNameCreateTime, target.createTime);
         }
         if (definition.getAttrDefn(this.cNameName) != null) {
            definition.setInPartialObject(object, this.cNameName, target.name);
         }
      }

      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameProcessId)) {
            try {
               // The value is cast to Long, unboxed, and then returned boxed again because the
               // return type is Object. An Integer fails the cast and becomes an invalid-type
               // fault. A null value makes the unboxing throw NullPointerException, which this
               // catch does not handle.
               return (long) (Long) value;
            } catch (ClassCastException classCastException) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameCreateTime)) {
            try {
               return (long) (Long) value;
            } catch (ClassCastException classCastException) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameName)) {
            try {
               // Unlike the two Long members, a null value passes this cast and is returned as
               // null.
               return (String) value;
            } catch (ClassCastException classCastException) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * The types returned here match those the setters accept: Long for processId and createTime,
       * and String for name.
       */
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameProcessId)) {
            return Long.class;
         } else if (name.equals(this.cNameCreateTime)) {
            return Long.class;
         } else if (name.equals(this.cNameName)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void validate(final RemoteProcessBase target) {
      }

      public List<ChangeDescription> diff(
         final RemoteProcessBase source, final RemoteProcessBase target) {
         final List<ChangeDescription> $diff = new ArrayList<>();
         // A null source or target makes every value on that side null. Changes are appended in
         // the order processId, createTime, name. For example, records that differ only in
         // createTime, 100 against 200, give one MODIFY entry with the string forms of 100 and
         // 200.
         Long value0 = source == null ? null : source.processId;
         Long value1 = target == null ? null : target.processId;
         if (!DiffUtil.equals(value0, value1)) {
            $diff.add(new ChangeDescription(this.cNameProcessId, ChangeType.MODIFY, DiffUtil.objectToString(value0), DiffUtil.objectToString(value1)));
         }
         Long value0$0 = source == null ? null : source.createTime;
         Long value1$0 = target == null ? null : target.createTime;
         if (!DiffUtil.equals(value0$0, value1$0)) {
            $diff.add(new ChangeDescription(this.cNameCreateTime, ChangeType.MODIFY, DiffUtil.objectToString(value0$0), DiffUtil.objectToString(value1$0)));
         }
         String value0$1 = source == null ? null : source.name;
         String value1$1 = target == null ? null : target.name;
         if (!DiffUtil.equals(value0$1, value1$1)) {
            $diff.add(new ChangeDescription(this.cNameName, ChangeType.MODIFY, DiffUtil.objectToString(value0$1), DiffUtil.objectToString(value1$1)));
         }
         // An empty list means all three members compared equal under DiffUtil.equals.
         return $diff;
      }
   }
}
