package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {

   /**
    * Maps dotted member names to fields of Farm.ProvisioningStatusData for updates, store reads
    * and writes, queries and diffs; all members refuse client updates.
    */
   static class ProvisioningStatusDataUtil implements ServerUtil<Farm.ProvisioningStatusData> {

      private final String prefix;

      private final String cNameLastProvisioningError;
      private final String cNameLastProvisioningErrorTime;
      private final String cNameInstantCloneProvisioningStatusData;

      private final InstantCloneProvisioningStatusDataUtil instantCloneProvisioningStatusDataUtil;

      public ProvisioningStatusDataUtil() {
         this(null);
      }

      /**
       * A null prefix yields unprefixed names; otherwise the prefix and a dot are prepended, e.g.
       * prefix "status" gives "status.lastProvisioningError".
       */
      public ProvisioningStatusDataUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameLastProvisioningError            = this.prefix + "lastProvisioningError";
         this.cNameLastProvisioningErrorTime        = this.prefix + "lastProvisioningErrorTime";
         this.cNameInstantCloneProvisioningStatusData = this.prefix + "instantCloneProvisioningStatusData";

         // The nested util is built from the full dotted name of its member, so its own prefix
         // ends with that name plus a dot, keeping nested names unique under this one.
         instantCloneProvisioningStatusDataUtil = new InstantCloneProvisioningStatusDataUtil(this.cNameInstantCloneProvisioningStatusData);
      }

      public String getPrefix() {
         return this.prefix;
      }

      public void setLastProvisioningError(final Farm.ProvisioningStatusData data, final Object value) {
         if (value == null) {
            data.lastProvisioningError = null;
         } else if (value instanceof String) {
            data.lastProvisioningError = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameLastProvisioningError, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setLastProvisioningErrorTime(final Farm.ProvisioningStatusData data, final Object value) {
         if (value == null) {
            data.lastProvisioningErrorTime = null;
         } else if (value instanceof Calendar) {
            data.lastProvisioningErrorTime = (Calendar)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameLastProvisioningErrorTime, Calendar.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setInstantCloneProvisioningStatusData(final Farm.ProvisioningStatusData data, final Object value) {
         if (value == null) {
            data.instantCloneProvisioningStatusData = null;
         } else if (value instanceof Farm.InstantCloneProvisioningStatusData) {
            data.instantCloneProvisioningStatusData = (Farm.InstantCloneProvisioningStatusData)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameInstantCloneProvisioningStatusData, Farm.InstantCloneProvisioningStatusData.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      @SuppressWarnings("deprecation")
      public void setMember(final Farm.ProvisioningStatusData data, final String name, final Object value, final boolean errorIfMissing) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(this.cNameLastProvisioningError)) {
            // Every member here is read-only: callers passing errorIfMissing=true, as update does,
            // are refused, while read passes false so values loaded from the store can still be
            // filled in.
            if (errorIfMissing) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            this.setLastProvisioningError(data, value);
         } else if (name.equals(this.cNameLastProvisioningErrorTime)) {
            if (errorIfMissing) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            this.setLastProvisioningErrorTime(data, value);
         } else if (name.equals(this.cNameInstantCloneProvisioningStatusData)) {
            if (errorIfMissing) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            this.setInstantCloneProvisioningStatusData(data, value);
         } else if (name.startsWith(this.instantCloneProvisioningStatusDataUtil.getPrefix())) {
            if (errorIfMissing) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            // A nested member can arrive before or without the parent object, so an empty holder
            // is created on demand; otherwise the nested setter would receive null.
            if (data.instantCloneProvisioningStatusData == null) {
               data.instantCloneProvisioningStatusData = new Farm.InstantCloneProvisioningStatusData();
            }
            this.instantCloneProvisioningStatusDataUtil.setMember(data.instantCloneProvisioningStatusData, name, value, errorIfMissing);
         } else if (errorIfMissing){
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Members are applied in map order before a single validation, so intermediate combinations
       * are not checked, only the final state.
       */
      public void update(final Farm.ProvisioningStatusData data, final Map<String, Object> map) {
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         this.validate(data);
      }

      @Override
      public void write(final Farm.ProvisioningStatusData data, final DALEntityDefinition entity, final DALObjectStore.DALPartialObject partialObject) {

         // Attributes are only written when the entity defines them, so an entity without a given
         // column is left untouched rather than failing.
         if(entity.getAttrDefn(cNameLastProvisioningError) != null) {
            entity.setInPartialObject(partialObject, cNameLastProvisioningError, data.lastProvisioningError);
         }

         if(entity.getAttrDefn(cNameLastProvisioningErrorTime) != null) {
            entity.setInPartialObject(partialObject, cNameLastProvisioningErrorTime, data.lastProvisioningErrorTime);
         }

         // A null sub-object writes nothing, so its stored attributes keep their previous values
         // instead of being cleared.
         if (data.instantCloneProvisioningStatusData != null) {
            instantCloneProvisioningStatusDataUtil.write(data.instantCloneProvisioningStatusData, entity, partialObject);
         }
      }

      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(this.cNameLastProvisioningError)) {
            // A null value casts without error and is returned, so a query may compare against
            // null; only a value of the wrong class is turned into an invalid-type fault.
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(this.cNameLastProvisioningErrorTime)) {
            try {
               return (Calendar)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Calendar.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(this.cNameInstantCloneProvisioningStatusData)) {
            // The whole sub-object cannot be a query term; only its individual leaf members,
            // handled by the prefix branch below, can.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(this.instantCloneProvisioningStatusDataUtil.getPrefix())) {
            return instantCloneProvisioningStatusDataUtil.checkForQuery(name, value);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(this.cNameLastProvisioningError)) {
            return String.class;
         } else if (name.equals(this.cNameLastProvisioningErrorTime)) {
            return Calendar.class;
         } else if (name.equals(this.cNameInstantCloneProvisioningStatusData)) {
            return Farm.InstantCloneProvisioningStatusData.class;
         } else if (name.startsWith(this.instantCloneProvisioningStatusDataUtil.getPrefix())) {
            return instantCloneProvisioningStatusDataUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      public void validate(final Farm.ProvisioningStatusData data) {
         if (data.instantCloneProvisioningStatusData != null) {
            instantCloneProvisioningStatusDataUtil.validate(data.instantCloneProvisioningStatusData);
         }
      }

      @Override
      public List<ChangeDescription> diff(final Farm.ProvisioningStatusData object1, final Farm.ProvisioningStatusData object2) {
         final List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();

         // A null object is treated as having all members null, so diffing against null reports
         // every non-null member as modified.
         final String lastProvisioningError1 = object1 == null ? null : object1.lastProvisioningError;
         final String lastProvisioningError2 = object2 == null ? null : object2.lastProvisioningError;
         if (!DiffUtil.equals(lastProvisioningError1, lastProvisioningError2)) {
            diffs.add(new ChangeDescription(this.cNameLastProvisioningError, ChangeDescription.ChangeType.MODIFY,
                                  DiffUtil.objectToString(lastProvisioningError1),
                                  DiffUtil.objectToString(lastProvisioningError2)));
         }

         final Calendar lastProvisioningErrorTime1 = object1 == null ? null : object1.lastProvisioningErrorTime;
         final Calendar lastProvisioningErrorTime2 = object2 == null ? null : object2.lastProvisioningErrorTime;
         if (!DiffUtil.equals(lastProvisioningErrorTime1, lastProvisioningErrorTime2)) {
            diffs.add(new ChangeDescription(this.cNameLastProvisioningErrorTime, ChangeDescription.ChangeType.MODIFY,
                                  DiffUtil.objectToString(lastProvisioningErrorTime1),
                                  DiffUtil.objectToString(lastProvisioningErrorTime2)));
         }

         final Farm.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData1 = object1 == null ? null : object1.instantCloneProvisioningStatusData;
         final Farm.InstantCloneProvisioningStatusData instantCloneProvisioningStatusData2 = object2 == null ? null : object2.instantCloneProvisioningStatusData;
         // Nested differences are appended after this object's own members, and the nested util
         // receives nulls when either side is missing.
         diffs.addAll(instantCloneProvisioningStatusDataUtil.diff(instantCloneProvisioningStatusData1, instantCloneProvisioningStatusData2));

         return diffs;
      }

      @Override
      public Farm.ProvisioningStatusData create() {
         return new Farm.ProvisioningStatusData();
      }

      @Override
      public void read(final Farm.ProvisioningStatusData data, final DALEntityDefinition entity, final DALObjectStore.DALPartialObject partialObject) {
         // The raw casts are needed because entrySet is untyped; every key is assumed to be a
         // String member name, and values go through the same type checks as updates.
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(partialObject)) {
            setMember(data, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public Class<Farm.ProvisioningStatusData> getDataObjectClass() {
         return Farm.ProvisioningStatusData.class;
      }
   }

   /**
    * Maps dotted member names to Farm.RDSServerMaxSessionsData; both members can be updated, and
    * validate ties them together.
    */
   static class RDSServerMaxSessionsDataUtil implements ServerUtil<Farm.RDSServerMaxSessionsData> {

      private final String prefix;

      private final String cNameMaxSessionsType;
      private final String cNameMaxSessions;

      public RDSServerMaxSessionsDataUtil() {
         this(null);
      }

      public RDSServerMaxSessionsDataUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameMaxSessionsType = this.prefix + "maxSessionsType";
         this.cNameMaxSessions = this.prefix + "maxSessions";
      }

      public String getPrefix() {
         return this.prefix;
      }

      public void setMaxSessionsType(final Farm.RDSServerMaxSessionsData data, final Object value) {
         if (value == null) {
            // Unlike the other setters, null is refused outright because maxSessionsType is
            // required; the null check must stay ahead of the instanceof test, which is false for
            // null and would report a type error instead.
            throw FaultUtil.createInvalidArgument(this.cNameMaxSessionsType, "A null value is invalid.", new Object[0]);
         } else if (value instanceof String) {
            data.maxSessionsType = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMaxSessionsType, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Null is allowed here on its own; validate then rejects it when the type is "LIMITED".
       */
      public void setMaxSessions(final Farm.RDSServerMaxSessionsData data, final Object value) {
         if (value == null) {
            data.maxSessions = null;
         } else if (value instanceof Integer) {
            data.maxSessions = (Integer)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMaxSessions, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }


      @SuppressWarnings("deprecation")
      public void setMember(final Farm.RDSServerMaxSessionsData data, final String name, final Object value, final boolean errorIfMissing) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         // Only exact names match; this structure has no nested members, so no prefix routing is
         // needed.
         if (name.equals(this.cNameMaxSessionsType)) {
            this.setMaxSessionsType(data, value);
         } else if (name.equals(this.cNameMaxSessions)) {
            this.setMaxSessions(data, value);
         } else if (errorIfMissing){
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * All setters run before validate, so maxSessionsType and maxSessions can be changed
       * together in one map without an intermediate failure.
       */
      public void update(final Farm.RDSServerMaxSessionsData data, final Map<String, Object> map) {
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         this.validate(data);
      }

      @Override
      @SuppressWarnings("deprecation")
      public void write(final Farm.RDSServerMaxSessionsData data, final DALEntityDefinition entity, final DALObjectStore.DALPartialObject partialObject) {
         if (entity.getAttrDefn(cNameMaxSessionsType) != null) {
            entity.setInPartialObject(partialObject, cNameMaxSessionsType, data.maxSessionsType);
         }
         if (entity.getAttrDefn(cNameMaxSessions) != null) {
            entity.setInPartialObject(partialObject, cNameMaxSessions, data.maxSessions);
         }
      }

      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(this.cNameMaxSessionsType)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(this.cNameMaxSessions)) {
            try {
               return (Integer)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(this.cNameMaxSessionsType)) {
            return String.class;
         } else if (name.equals(this.cNameMaxSessions)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      public void validate(final Farm.RDSServerMaxSessionsData data) {
         // Runs on every update, so maxSessionsType must end up holding an accepted value even
         // when the update map never names it; an object left with a null type fails here.
         if (!FarmConstants.MaxSessionsType.contains(data.maxSessionsType)) {
            throw FaultUtil.createInvalidArgument(this.cNameMaxSessionsType, "Invalid value for member", new Object[0]);
         }

         // The "" test compares a String with an Integer, so it is never equal and never filters
         // anything; only a non-null value below 1 fails, e.g. 0 or -3 is rejected and 1 passes.
         if ((data.maxSessions != null) && !"".equals(data.maxSessions) && (data.maxSessions < 1)) {
            throw FaultUtil.createInvalidArgument(this.cNameMaxSessions, "Invalid value for member", new Object[0]);
         }

         // If this flag is set to "LIMITED" then the number of Max sessions is mandatory
         if ((data.maxSessions == null) && "LIMITED".equals(data.maxSessionsType)) {
            throw FaultUtil.createInvalidArgument(this.cNameMaxSessions, "A null value is invalid.", new Object[0]);
         }
      }

      @SuppressWarnings("deprecation")
      @Override
      public List<ChangeDescription> diff(final Farm.RDSServerMaxSessionsData object1, final Farm.RDSServerMaxSessionsData object2) {
         final List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();

         final String maxSessionsType1 = object1 == null ? null : object1.maxSessionsType;
         final String maxSessionsType2 = object2 == null ? null : object2.maxSessionsType;
         if (!DiffUtil.equals(maxSessionsType1, maxSessionsType2)) {
            diffs.add(new ChangeDescription(this.cNameMaxSessionsType, ChangeDescription.ChangeType.MODIFY,
                                  DiffUtil.objectToString(maxSessionsType1),
                                  DiffUtil.objectToString(maxSessionsType2)));
         }

         final Integer maxSessions1 = object1 == null ? null : object1.maxSessions;
         final Integer maxSessions2 = object2 == null ? null : object2.maxSessions;
         if (!DiffUtil.equals(maxSessions1, maxSessions2)) {
            diffs.add(new ChangeDescription(this.cNameMaxSessions, ChangeDescription.ChangeType.MODIFY,
                                  DiffUtil.objectToString(maxSessions1),
                                  DiffUtil.objectToString(maxSessions2)));
         }

         return diffs;
      }

      @Override
      public Farm.RDSServerMaxSessionsData create() {
         return new Farm.RDSServerMaxSessionsData();
      }

      @Override
      public void read(final Farm.RDSServerMaxSessionsData data, final DALEntityDefinition entity, final DALObjectStore.DALPartialObject partialObject) {
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(partialObject)) {
            setMember(data, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public Class<Farm.RDSServerMaxSessionsData> getDataObjectClass() {
         return Farm.RDSServerMaxSessionsData.class;
      }
   }
}
