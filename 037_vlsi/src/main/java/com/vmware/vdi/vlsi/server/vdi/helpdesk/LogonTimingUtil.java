/*
 * Converts between a LogonSegmentRecord and name-keyed values for its one string member,
 * logonSegmentData, whose key is the member name behind an optional dotted prefix. Changes come in
 * through update, which applies each map entry with setMember and then calls validate. Stored data
 * comes in through read, which walks a data-access entity's attribute entries, and write copies
 * the field back out. checkForQuery and getClass check a key and its value type for queries, and
 * diff reports the member as a MODIFY change when two records differ.
 */
package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.LogonTiming.LogonSegmentRecord;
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
 * The outer interface declares nothing of its own; it only groups the nested class, which as a
 * member of an interface is implicitly public and static.
 */
public 
interface LogonTimingUtil {

   public 
   class LogonSegmentRecordUtil
   implements ServerUtil<LogonSegmentRecord> {

      private final String prefix;
      private final String cNameLogonSegmentData;

      public LogonSegmentRecordUtil() {
         this(null);
      }

      /**
       * A null prefix leaves the key bare; a prefix such as "seg" gives the key
       * "seg.logonSegmentData", and every later lookup must use that full key.
       */
      public LogonSegmentRecordUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + '.';
         }
         this.cNameLogonSegmentData = this.prefix + "logonSegmentData";
      }

      public String getPrefix() {
         return this.prefix;
      }

      public void setLogonSegmentData(
         final LogonSegmentRecord target, final Object value) {
         // Null is rejected before the type test, so the caller gets an invalid-argument fault
         // naming the member rather than a type fault.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameLogonSegmentData, "A null value is invalid.");
         }
         if (value instanceof String) {
            target.logonSegmentData = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameLogonSegmentData, String.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(
         final LogonSegmentRecord target, final String name, final Object value, final boolean checkReadOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Only the exact prefixed key matches. An unknown key throws when checkReadOnly is true,
         // on the update path, and is skipped silently when it is false, which lets read pass over
         // attributes this class does not map.
         if (name.equals(this.cNameLogonSegmentData)) {
            this.setLogonSegmentData(target, value);
         } else if (checkReadOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(final LogonSegmentRecord target, final Map<String, Object> change) {
         // Entries are applied in the map's iteration order and a fault stops the loop, so values
         // set before the failing entry stay on the target.
         for (Entry<String, Object> setChange : change.entrySet()) {
            this.setMember(target, setChange.getKey(), setChange.getValue(), true);
         }
         this.validate(target);
      }

      public Class<LogonSegmentRecord> getDataObjectClass() {
         return LogonSegmentRecord.class;
      }

      public LogonSegmentRecord create() {
         return new LogonSegmentRecord();
      }

      public void read(
         final LogonSegmentRecord target, final DALEntityDefinition definition, final DALObjectStore.DALPartialObject object) {
         Set<Entry<String, Object>> entries = definition.entrySet(object);
         for (Entry<String, Object> entry : entries) {
            this.setMember(target, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(
         final LogonSegmentRecord target, final DALEntityDefinition definition, final DALObjectStore.DALPartialObject object) {
         // The field is written only when the entity definition declares the prefixed attribute; a
         // null field value is passed through unchanged.
         if (definition.getAttrDefn(this.cNameLogonSegmentData) != null) {
            definition.setInPartialObject(object, this.cNameLogonSegmentData, target.logonSegmentData);
         }
      }

      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameLogonSegmentData)) {
            // A wrong type surfaces as ClassCastException and becomes an invalid-type fault; a
            // null value passes the cast and is returned as null, unlike in the setter, which
            // rejects null.
            try {
               return (String) value;
            } catch (ClassCastException classCastException) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameLogonSegmentData)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void validate(final LogonSegmentRecord target) {
      }

      public List<ChangeDescription> diff(
         final LogonSegmentRecord source, final LogonSegmentRecord target) {
         final List<ChangeDescription> $diff = new ArrayList<>();
         // A null record counts as a null value, so comparing null with a record whose member is
         // "x" still yields a single MODIFY change.
         String value0 = source == null ? null : source.logonSegmentData;
         String value1 = target == null ? null : target.logonSegmentData;
         if (!DiffUtil.equals(value0, value1)) {
            $diff.add(new ChangeDescription(this.cNameLogonSegmentData, ChangeType.MODIFY, DiffUtil.objectToString(value0), DiffUtil.objectToString(value1)));
         }
         return $diff;
      }
   }
}
