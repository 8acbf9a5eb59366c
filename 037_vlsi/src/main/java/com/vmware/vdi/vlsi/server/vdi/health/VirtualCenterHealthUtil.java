/*
 * Converts five health data-object types (ConnectionServerConnectionData, VirtualCenterHealthData,
 * DatastoreData, VirtualCenterHealthInfo and HostData) to and from dotted member names. Each util
 * sets members by name from update maps or store partial objects, writes members back into a
 * partial object, type-checks query values, reports member types, validates and lists field
 * differences. Every util builds its member names once, in its constructor, from an optional
 * prefix. A util built for a nested member therefore answers for names like "data.version", and
 * its parent forwards any name starting with that prefix to it. VirtualCenterHealthInfoUtil owns a
 * VirtualCenterHealthDataUtil and ConnectionServerConnectionDataUtil owns a
 * CertificateHealthDataUtil. The update methods check names strictly and then validate; the read
 * methods apply stored values leniently.
 */
package com.vmware.vdi.vlsi.server.vdi.health;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.VirtualCenterHealth;
import com.vmware.vdi.vlsi.binding.vdi.health.VirtualCenterHealth.ConnectionServerConnectionData;
import com.vmware.vdi.vlsi.binding.vdi.health.VirtualCenterHealth.DatastoreData;
import com.vmware.vdi.vlsi.binding.vdi.health.VirtualCenterHealth.HostData;
import com.vmware.vdi.vlsi.binding.vdi.health.VirtualCenterHealth.VirtualCenterHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.VirtualCenterHealth.VirtualCenterHealthInfo;
import com.vmware.vdi.vlsi.constants.vdi.health.VirtualCenterHealthConstants.VirtualCenterConnectionState;
import com.vmware.vdi.vlsi.constants.vdi.health.VirtualCenterHealthConstants.VirtualCenterHostState;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves only as a container for the nested util classes and declares no methods of its own;
 * members of an interface are implicitly public and static, so each util can be created directly
 * with new and no outer instance.
 */
public interface VirtualCenterHealthUtil {

   /**
    * Handles one connection-server entry: id, name and status are required and the rest are
    * optional. The certificateHealth member is a composite whose dotted sub-names are forwarded to
    * a nested util. lastUpdatedTimestamp can be set by name only on the lenient read path.
    */
   public static class ConnectionServerConnectionDataUtil implements
         ServerUtil<VirtualCenterHealth.ConnectionServerConnectionData> {
      /**
       * Either the empty string or the caller's prefix followed by a dot; every cName field below
       * begins with it, and a parent util compares incoming names against it with startsWith.
       */
      private final String cNamePrefix;
      private final String cNameId;
      private final String cNameName;
      private final String cNameStatus;
      private final String cNameThumbprintAccepted;
      private final String cNameCertificateHealth;
      private final String cNameRefId;
      private final String cNameLastUpdatedTimestamp;

      /**
       * Built with cNameCertificateHealth as its prefix, so it is the target for names of the form
       * "certificateHealth.<member>" (or "p.certificateHealth.<member>" under prefix "p");
       * setMember, write, checkForQuery, getClass, validate and diff all delegate those names to
       * it.
       */
      private final CertificateHealthDataUtil certificateHealthUtil;

      public ConnectionServerConnectionDataUtil()
      {
         // A null prefix makes this a top-level util whose member names are the bare field names,
         // such as "status" and "refId".
         this(null);
      }
      public ConnectionServerConnectionDataUtil(String namePrefix)
      {
         // Example: prefix "connectionServerData[0]" becomes "connectionServerData[0]." and yields
         // cNameStatus "connectionServerData[0].status"; a null prefix leaves cNameStatus as just
         // "status".
         if (namePrefix == null) {
            this.cNamePrefix = "";
         } else {
            this.cNamePrefix = namePrefix + ".";
         }
         cNameId = cNamePrefix + "id";
         cNameName = cNamePrefix + "name";
         cNameStatus = cNamePrefix + "status";
         cNameThumbprintAccepted = cNamePrefix + "thumbprintAccepted";
         cNameCertificateHealth = cNamePrefix + "certificateHealth";
         // Must stay after the assignment of cNameCertificateHealth, because it reads that final
         // field to form the nested prefix; Java rejects reading a blank final field before it is
         // definitely assigned.
         certificateHealthUtil = new CertificateHealthDataUtil(cNameCertificateHealth);
         cNameRefId = cNamePrefix + "refId";
         cNameLastUpdatedTimestamp = cNamePrefix + "lastUpdatedTimestamp";
      }
      /**
       * Returns the prefix with its trailing dot, or the empty string; a parent util uses it with
       * startsWith to decide whether a name belongs to this object.
       */
      public String getPrefix()
      {
         return cNamePrefix;
      }
      /**
       * The id is required: null faults instead of clearing the field, and any value that is not a
       * ConnectionServerId raises an invalid-type fault naming cNameId, so the field keeps its old
       * value on failure.
       */
      public void setId(final VirtualCenterHealth.ConnectionServerConnectionData instance,
         Object newValue)
      {
         if (newValue == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         if (newValue instanceof ConnectionServerId) {
            final ConnectionServerId castedValue = (ConnectionServerId) newValue;
            instance.id = castedValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameId, ConnectionServerId.class,
               "Invalid argument type for this member.");
      }
      /**
       * The name is required: null faults naming cNameName, and only a String is stored; other
       * types leave the old name in place and raise an invalid-type fault.
       */
      public void setName(final VirtualCenterHealth.ConnectionServerConnectionData instance,
         Object newValue)
      {
         if (newValue == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         }
         if (newValue instanceof String) {
            final String castedValue = (String) newValue;
            instance.name = castedValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameName, String.class,
               "Invalid argument type for this member.");
      }
      /**
       * The status is required, but here only its type is checked; whether the string is a known
       * connection state is decided later by validate, so an unknown status string is stored
       * without complaint.
       */
      public void setStatus(final VirtualCenterHealth.ConnectionServerConnectionData instance,
         Object newValue)
      {
         if (newValue == null) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "A null value is invalid.");
         }
         if (newValue instanceof String) {
            final String castedValue = (String) newValue;
            instance.status = castedValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameStatus, String.class,
               "Invalid argument type for this member.");
      }
      /**
       * Optional flag: null clears it. validate reads it together with certificateHealth, so
       * changing this flag can make an otherwise unchanged object fail validation.
       */
      public void setThumbprintAccepted(final VirtualCenterHealth.ConnectionServerConnectionData instance,
         Object newValue)
      {
         if (newValue == null) {
            instance.thumbprintAccepted = null;
         } else {
            if (newValue instanceof Boolean) {
               final Boolean castedValue = (Boolean) newValue;
               instance.thumbprintAccepted = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameThumbprintAccepted, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Replaces the whole composite, or clears it on null; a cleared composite later fails
       * validate when thumbprintAccepted is exactly FALSE. To change a single sub-member, use a
       * dotted name through setMember instead.
       */
      public void setCertificateHealth(final VirtualCenterHealth.ConnectionServerConnectionData instance,
         Object newValue)
      {
         if (newValue == null) {
            instance.certificateHealth = null;
         } else {
            if (newValue instanceof CertificateHealthData) {
               final CertificateHealthData castedValue = (CertificateHealthData) newValue;
               instance.certificateHealth = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameCertificateHealth,
                     CertificateHealthData.class, "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Optional reference string; null clears it and non-String values fault with cNameRefId as
       * the member name.
       */
      public void setRefId(final VirtualCenterHealth.ConnectionServerConnectionData instance,
         Object newValue)
      {
         if (newValue == null) {
            instance.refId = null;
         } else {
            if (newValue instanceof String) {
               final String castedValue = (String) newValue;
               instance.refId = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameRefId, String.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Accepts only a Long; an Integer such as 5 is rejected rather than widened, so callers must
       * pass 5L. The read-only guard lives in setMember, so a direct call to this setter is not
       * restricted.
       */
      public void setLastUpdatedTimestamp(final VirtualCenterHealth.ConnectionServerConnectionData instance,
         Object newValue)
      {
         if (newValue == null) {
            instance.lastUpdatedTimestamp = null;
         } else {
            if (newValue instanceof Long) {
               final Long castedValue = (Long) newValue;
               instance.lastUpdatedTimestamp = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameLastUpdatedTimestamp, Long.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Use this function to set a member of ConnectionServerConnectionData
       * @param instance
       * @param name
       *           - The name of the object to set. This is a hierarchical name so for example,
       *           "member1.member2.member3" denotes member3 of member2 of member1.
       * @param newValue - Values to be set
       * @param raiseExceptionOnInvalidName - If set, raise an exception for invalid attributes
       */
      public void setMember(final VirtualCenterHealth.ConnectionServerConnectionData instance,
         String name, Object newValue, boolean raiseExceptionOnInvalidName)
      {
         // A null name cannot be matched or routed, so it faults at once with the literal "null"
         // as the member name, whatever the raise flag says.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Exact names are tested before the prefix test. The plain composite name
         // "certificateHealth" replaces the whole object, while "certificateHealth.<member>"
         // reaches the nested util in the branch below.
         if (name.equals(cNameId)) {
            setId(instance, newValue);

         } else if (name.equals(cNameName)) {
            setName(instance, newValue);

         } else if (name.equals(cNameStatus)) {
            setStatus(instance, newValue);

         } else if (name.equals(cNameThumbprintAccepted)) {
            setThumbprintAccepted(instance, newValue);

         } else if (name.equals(cNameCertificateHealth)) {
            setCertificateHealth(instance, newValue);

         } else if (name.startsWith(certificateHealthUtil.getPrefix())) {
            // Creates the composite on demand, so a single sub-member can be set without supplying
            // the whole object first; the new object has only that member filled in until more
            // names arrive.
            if (instance.certificateHealth == null) {
               instance.certificateHealth = new CertificateHealthData();
            }
            certificateHealthUtil.setMember(instance.certificateHealth, name, newValue,
                  raiseExceptionOnInvalidName);

         } else if (name.equals(cNameRefId)) {
            setRefId(instance, newValue);

         } else if (name.equals(cNameLastUpdatedTimestamp)) {
            // Read-only rule: a strict caller such as update gets a fault, while read passes false
            // and can still load the stored timestamp into the object.
            if (raiseExceptionOnInvalidName) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setLastUpdatedTimestamp(instance, newValue);

         } else {
            // Unknown names fault only in strict mode; in lenient mode, as used by read, they are
            // silently ignored, so store attributes this util does not know cannot break loading.
            if (raiseExceptionOnInvalidName) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }
      /**
       * Use this function to update ConnectionServerConnectionData object
       * @param instance
       * @param values
       */
      public void update(final VirtualCenterHealth.ConnectionServerConnectionData instance,
         Map<String, Object> values)
      {
         // Entries are applied in the map's iteration order, each with strict name checking. A
         // fault from one entry stops the loop, and the entries applied before it stay assigned to
         // instance.
         for (Map.Entry<String, Object> mapEntry : values.entrySet()) {
            setMember(instance, mapEntry.getKey(), mapEntry.getValue(), true);
         }

         // Validation runs once after all entries are applied, so cross-member rules such as
         // certificateHealth versus thumbprintAccepted see the final combined state. Setting both
         // members in one map passes even when an intermediate state would not.
         validate(instance);
      }

      public Class<ConnectionServerConnectionData> getDataObjectClass()
      {
         return ConnectionServerConnectionData.class;
      }
      public ConnectionServerConnectionData create()
      {
         return new ConnectionServerConnectionData();
      }
      public void read(ConnectionServerConnectionData dobj, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject pobj)
      {
         // Applies every name/value pair that entityDefn.entrySet yields for pobj, with lenient
         // name checking. The flag only covers unknown and read-only names, so a null or wrongly
         // typed value for a required member such as id still faults. No validate call follows.
         for (Map.Entry<String, Object> mapEntry : entityDefn.entrySet(pobj)) {
            setMember(dobj, mapEntry.getKey(), mapEntry.getValue(), false);
         }
      }

      public void write(ConnectionServerConnectionData dobj, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject pobj)
      {
         // Each simple member is written only if the entity definition declares that attribute, so
         // a definition with fewer attributes silently skips the rest; the field value is handed
         // over unchanged, including null.
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(pobj, cNameId, dobj.id);
         }

         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(pobj, cNameName, dobj.name);
         }

         if (entityDefn.getAttrDefn(cNameStatus) != null) {
            entityDefn.setInPartialObject(pobj, cNameStatus, dobj.status);
         }

         if (entityDefn.getAttrDefn(cNameThumbprintAccepted) != null) {
            entityDefn.setInPartialObject(pobj, cNameThumbprintAccepted, dobj.thumbprintAccepted);
         }

         // The composite is written only when present, and then entirely through
         // certificateHealthUtil; this method writes no attribute under the plain
         // cNameCertificateHealth name itself.
         if (dobj.certificateHealth != null) {
            CertificateHealthData compositeField = dobj.certificateHealth;
            certificateHealthUtil.write(compositeField, entityDefn, pobj);
         }

         if (entityDefn.getAttrDefn(cNameRefId) != null) {
            entityDefn.setInPartialObject(pobj, cNameRefId, dobj.refId);
         }

         if (entityDefn.getAttrDefn(cNameLastUpdatedTimestamp) != null) {
            entityDefn.setInPartialObject(pobj, cNameLastUpdatedTimestamp,
                  dobj.lastUpdatedTimestamp);
         }
      }
      public Object checkForQuery(String name, Object value)
      {
         // Returns the value cast to the member's declared type, for use as a query term. Because
         // a cast of null succeeds, a null value passes through and is returned as null for every
         // simple member.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameId)) {
            // The cast itself is the type check: a ClassCastException is converted into an
            // invalid-type fault naming the member and the expected class, so callers see the same
            // fault kind as from the setters.
            try {
               return (ConnectionServerId) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, ConnectionServerId.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameName)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameStatus)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameThumbprintAccepted)) {
            try {
               return (Boolean) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameCertificateHealth)) {
            // The composite as a whole cannot be a query term; only its dotted sub-members,
            // handled by the next branch, can be queried.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(certificateHealthUtil.getPrefix())) {
            // Dotted sub-names are passed through unchanged, prefix included, because the nested
            // util's own names already carry the full prefix.
            return certificateHealthUtil.checkForQuery(name, value);
         } else if (name.equals(cNameRefId)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameLastUpdatedTimestamp)) {
            try {
               return (Long) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Long.class,
                     "Invalid argument type for this member.");
            }
         }
         // Reached by any name that no branch matched, including names under another util's prefix
         // and the empty string.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
      public Class<?> getClass(String name)
      {
         // The type lookup mirrors checkForQuery's name dispatch and faults the same way for null
         // or unknown names.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // The composite's own name reports CertificateHealthData, while dotted sub-names are
         // answered by the nested util; the remaining branches give the boxed type each setter
         // accepts.
         if (name.equals(cNameId)) {
            return ConnectionServerId.class;
         } else if (name.equals(cNameName)) {
            return String.class;
         } else if (name.equals(cNameStatus)) {
            return String.class;
         } else if (name.equals(cNameThumbprintAccepted)) {
            return Boolean.class;
         } else if (name.equals(cNameCertificateHealth)) {
            return CertificateHealthData.class;
         } else if (name.startsWith(certificateHealthUtil.getPrefix())) {
            return certificateHealthUtil.getClass(name);
         } else if (name.equals(cNameRefId)) {
            return String.class;
         } else if (name.equals(cNameLastUpdatedTimestamp)) {
            return Long.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /*
       * Validates the required members and data constraints.
       */
      public void validate(ConnectionServerConnectionData instance)
      {
         // The status must be one of the values known to VirtualCenterConnectionState. The fault
         // names cNameStatus, so under an indexed prefix it points to the exact element, for
         // example "connectionServerData[1].status".
         if (!VirtualCenterConnectionState.contains(instance.status)) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
         }

         // The composite's own rules are checked only when it is present; whether its absence is
         // allowed is decided by the next check.
         if (instance.certificateHealth != null) {
            certificateHealthUtil.validate(instance.certificateHealth);
         }
         // Certificate health is required only when thumbprintAccepted is exactly FALSE;
         // Boolean.FALSE.equals(null) is false. Example: thumbprintAccepted=false with
         // certificateHealth=null faults on cNameCertificateHealth, while null or true with no
         // certificate passes.
         if (instance.certificateHealth == null && Boolean.FALSE.equals(instance.thumbprintAccepted)) {
            throw FaultUtil.createInvalidArgument(cNameCertificateHealth, "A null value is invalid.");
         }
      }

      /*
       * Computes the differences between two ConnectionServerConnectionData objects
       *
       * @param instance1
       * @param instance2
       * @return A list of ChangeDescription objects which capture the differences
       */
      public List<ChangeDescription> diff(ConnectionServerConnectionData instance1, ConnectionServerConnectionData instance2)
      {
         // Compares the members one by one. Each pair that DiffUtil.equals reports unequal adds
         // one MODIFY entry holding DiffUtil.objectToString of the old and new value. A null
         // instance is read as every member null, so creations and removals also appear as MODIFY
         // entries.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         ConnectionServerId v1 = (instance1 == null) ? null : instance1.id;
         ConnectionServerId v2 = (instance2 == null) ? null : instance2.id;
         if (!DiffUtil.equals(v1, v2)) {
            ChangeDescription changeObject = new ChangeDescription(cNameId,
                  ChangeType.MODIFY, DiffUtil.objectToString(v1),
                  DiffUtil.objectToString(v2));
            changes.add(changeObject);
         }
         String v3 = (instance1 == null) ? null : instance1.name;
         String v4 = (instance2 == null) ? null : instance2.name;
         if (!DiffUtil.equals(v3, v4)) {
            ChangeDescription changeObject = new ChangeDescription(cNameName,
                  ChangeType.MODIFY, DiffUtil.objectToString(v3),
                  DiffUtil.objectToString(v4));
            changes.add(changeObject);
         }
         String v5 = (instance1 == null) ? null : instance1.status;
         String v6 = (instance2 == null) ? null : instance2.status;
         if (!DiffUtil.equals(v5, v6)) {
            ChangeDescription changeObject = new ChangeDescription(cNameStatus,
                  ChangeType.MODIFY, DiffUtil.objectToString(v5),
                  DiffUtil.objectToString(v6));
            changes.add(changeObject);
         }
         Boolean v7 = (instance1 == null) ? null : instance1.thumbprintAccepted;
         Boolean v8 = (instance2 == null) ? null : instance2.thumbprintAccepted;
         if (!DiffUtil.equals(v7, v8)) {
            ChangeDescription changeObject = new ChangeDescription(cNameThumbprintAccepted,
                  ChangeType.MODIFY, DiffUtil.objectToString(v7),
                  DiffUtil.objectToString(v8));
            changes.add(changeObject);
         }

         // The composite adds its own entries through the nested util, whose change names carry
         // the certificateHealth prefix. A missing composite on either side is passed down as
         // null.
         CertificateHealthData compositeField1 = (instance1 == null) ? null : instance1.certificateHealth;
         CertificateHealthData compositeField2 = (instance2 == null) ? null : instance2.certificateHealth;
         changes.addAll(certificateHealthUtil.diff(compositeField1, compositeField2));

         String v9 = (instance1 == null) ? null : instance1.refId;
         String v10 = (instance2 == null) ? null : instance2.refId;
         if (!DiffUtil.equals(v9, v10)) {
            ChangeDescription changeObject = new ChangeDescription(cNameRefId,
                  ChangeType.MODIFY, DiffUtil.objectToString(v9),
                  DiffUtil.objectToString(v10));
            changes.add(changeObject);
         }
         // The read-only timestamp is still compared, so a refresh that changes only
         // lastUpdatedTimestamp yields exactly one change entry.
         Long v11 = (instance1 == null) ? null : instance1.lastUpdatedTimestamp;
         Long v12 = (instance2 == null) ? null : instance2.lastUpdatedTimestamp;
         if (!DiffUtil.equals(v11, v12)) {
            ChangeDescription changeObject = new ChangeDescription(cNameLastUpdatedTimestamp,
                  ChangeType.MODIFY, DiffUtil.objectToString(v11),
                  DiffUtil.objectToString(v12));
            changes.add(changeObject);
         }

         return changes;
      }
   }

   /**
    * Handles the VirtualCenterHealthData member of a health info. Every member is optional except
    * viewComposerConfigured, whose setter rejects null, and validate imposes no further rules. All
    * members are simple, so no names are routed onward.
    */
   public static class VirtualCenterHealthDataUtil implements ServerUtil<VirtualCenterHealthData> {
      private final String cNamePrefix;
      private final String cNameName;
      private final String cNameVersion;
      private final String cNameBuild;
      private final String cNameApiVersion;
      private final String cNameInstanceUuid;
      private final String cNameViewComposerConfigured;
      private final String cNameNumDesktops;
      private final String cNameNumMachines;

      // Default values

      public static final boolean DEFAULT_VIEW_COMPOSER_CONFIGURED = false;

      public VirtualCenterHealthDataUtil()
      {
         this(null);
      }
      /**
       * When owned by VirtualCenterHealthInfoUtil with a null outer prefix, namePrefix is "data",
       * which gives member names such as "data.version" and "data.numMachines".
       */
      public VirtualCenterHealthDataUtil(String namePrefix)
      {
         if (namePrefix == null) {
            this.cNamePrefix = "";
         } else {
            this.cNamePrefix = namePrefix + ".";
         }
         // These names must match the attribute names used by the entity definition, because write
         // looks each one up with getAttrDefn and read dispatches on them exactly.
         cNameName = cNamePrefix + "name";
         cNameVersion = cNamePrefix + "version";
         cNameBuild = cNamePrefix + "build";
         cNameApiVersion = cNamePrefix + "apiVersion";
         cNameInstanceUuid = cNamePrefix + "instanceUuid";
         cNameViewComposerConfigured = cNamePrefix + "viewComposerConfigured";
         cNameNumDesktops = cNamePrefix + "numDesktops";
         cNameNumMachines = cNamePrefix + "numMachines";
      }
      public String getPrefix()
      {
         return cNamePrefix;
      }

      /**
       * Unlike the host and datastore name setters, a null here clears the name instead of
       * faulting, because this member is optional for this type.
       */
      public void setName(final VirtualCenterHealthData instance, Object newValue)
      {
         if (newValue == null) {
            instance.name = null;
         } else {
            if (newValue instanceof String) {
               final String castedValue = (String) newValue;
               instance.name = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameName, String.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Optional string: null clears it and any other non-String value raises an invalid-type
       * fault naming cNameVersion.
       */
      public void setVersion(final VirtualCenterHealthData instance, Object newValue)
      {
         if (newValue == null) {
            instance.version = null;
         } else {
            if (newValue instanceof String) {
               final String castedValue = (String) newValue;
               instance.version = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameVersion, String.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Same optional-string rule as version; the build is stored as text, not parsed.
       */
      public void setBuild(final VirtualCenterHealthData instance, Object newValue)
      {
         if (newValue == null) {
            instance.build = null;
         } else {
            if (newValue instanceof String) {
               final String castedValue = (String) newValue;
               instance.build = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameBuild, String.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Optional string with the same null-clears rule; no format is checked here or in validate.
       */
      public void setApiVersion(final VirtualCenterHealthData instance, Object newValue)
      {
         if (newValue == null) {
            instance.apiVersion = null;
         } else {
            if (newValue instanceof String) {
               final String castedValue = (String) newValue;
               instance.apiVersion = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameApiVersion, String.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Optional string; no UUID format is checked, so any String is stored as given.
       */
      public void setInstanceUuid(final VirtualCenterHealthData instance, Object newValue)
      {
         if (newValue == null) {
            instance.instanceUuid = null;
         } else {
            if (newValue instanceof String) {
               final String castedValue = (String) newValue;
               instance.instanceUuid = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameInstanceUuid, String.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /** @deprecated */
      public void setViewComposerConfigured(final VirtualCenterHealthData instance, Object newValue)
      {
         // The only required member of this type: null faults even on the lenient read path,
         // because the read flag does not relax value checks. A stored null for this attribute
         // therefore makes read fail.
         if (newValue == null) {
            throw FaultUtil.createInvalidArgument(cNameViewComposerConfigured,
                  "A null value is invalid.");
         }
         // Only a boxed Boolean is accepted; a String such as "true" is rejected rather than
         // parsed.
         if (newValue instanceof Boolean) {
            final Boolean castedValue = (Boolean) newValue;
            instance.viewComposerConfigured = castedValue;
         } else {
            throw FaultUtil.createInvalidType(cNameViewComposerConfigured, Boolean.class,
                  "Invalid argument type for this member.");
         }
      }
      /**
       * Only an Integer is accepted; a Long count such as 10L faults as an invalid type rather
       * than being narrowed.
       */
      public void setNumDesktops(final VirtualCenterHealthData instance, Object newValue)
      {
         if (newValue == null) {
            instance.numDesktops = null;
         } else {
            if (newValue instanceof Integer) {
               final Integer castedValue = (Integer) newValue;
               instance.numDesktops = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameNumDesktops, Integer.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Same Integer-only rule as numDesktops; null clears the count rather than setting it to
       * zero.
       */
      public void setNumMachines(final VirtualCenterHealthData instance, Object newValue)
      {
         if (newValue == null) {
            instance.numMachines = null;
         } else {
            if (newValue instanceof Integer) {
               final Integer castedValue = (Integer) newValue;
               instance.numMachines = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameNumMachines, Integer.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Use this function to set a member of VirtualCenterHealthData
       * @param instance
       * @param name
       *           - The name of the object to set. This is a hierarchical name so for example,
       *           "member1.member2.member3" denotes member3 of member2 of member1.
       * @param newValue - Values to be set
       * @param raiseExceptionOnInvalidName - If set, raise an exception for invalid attributes
       */
      public void setMember(final VirtualCenterHealthData instance, String name, Object newValue,
         boolean raiseExceptionOnInvalidName)
      {
         // The null-name guard comes first, because equals would otherwise be called on a null
         // receiver.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Every member here is simple, so dispatch is by exact equality only; a dotted sub-name
         // such as "data.version.x" matches nothing and falls to the unknown-name branch.
         if (name.equals(cNameName)) {
            setName(instance, newValue);

         } else if (name.equals(cNameVersion)) {
            setVersion(instance, newValue);

         } else if (name.equals(cNameBuild)) {
            setBuild(instance, newValue);

         } else if (name.equals(cNameApiVersion)) {
            setApiVersion(instance, newValue);

         } else if (name.equals(cNameInstanceUuid)) {
            setInstanceUuid(instance, newValue);

         } else if (name.equals(cNameViewComposerConfigured)) {
            setViewComposerConfigured(instance, newValue);

         } else if (name.equals(cNameNumDesktops)) {
            setNumDesktops(instance, newValue);

         } else if (name.equals(cNameNumMachines)) {
            setNumMachines(instance, newValue);

         } else {
            // Lenient callers such as read drop unknown names; strict callers such as update get
            // an invalid-argument fault naming the offending key.
            if (raiseExceptionOnInvalidName) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }
      /**
       * Use this function to update VirtualCenterHealthData object
       * @param instance
       * @param values
       */
      public void update(final VirtualCenterHealthData instance, Map<String, Object> values)
      {
         // Each key is checked strictly; an unknown key faults and stops the loop with the earlier
         // keys already applied.
         for (Map.Entry<String, Object> mapEntry : values.entrySet()) {
            setMember(instance, mapEntry.getKey(), mapEntry.getValue(), true);
         }

         // validate imposes no rules for this type, so the result of update depends only on the
         // checks in the setters.
         validate(instance);
      }

      public Class<VirtualCenterHealthData> getDataObjectClass()
      {
         return VirtualCenterHealthData.class;
      }
      public VirtualCenterHealthData create()
      {
         return new VirtualCenterHealthData();
      }

      public void read(VirtualCenterHealthData dobj, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject pobj)
      {
         // Loads stored pairs leniently; a stored null viewComposerConfigured still faults in its
         // setter, since the flag does not cover value checks.
         for (Map.Entry<String, Object> mapEntry : entityDefn.entrySet(pobj)) {
            setMember(dobj, mapEntry.getKey(), mapEntry.getValue(), false);
         }
      }

      public void write(VirtualCenterHealthData dobj, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject pobj)
      {
         // Only attributes declared by the entity definition are written; each undeclared member
         // is skipped without error.
         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(pobj, cNameName, dobj.name);
         }

         if (entityDefn.getAttrDefn(cNameVersion) != null) {
            entityDefn.setInPartialObject(pobj, cNameVersion, dobj.version);
         }

         if (entityDefn.getAttrDefn(cNameBuild) != null) {
            entityDefn.setInPartialObject(pobj, cNameBuild, dobj.build);
         }

         if (entityDefn.getAttrDefn(cNameApiVersion) != null) {
            entityDefn.setInPartialObject(pobj, cNameApiVersion, dobj.apiVersion);
         }

         if (entityDefn.getAttrDefn(cNameInstanceUuid) != null) {
            entityDefn.setInPartialObject(pobj, cNameInstanceUuid, dobj.instanceUuid);
         }

         // The member value is passed as stored, which may be null on an object whose setter has
         // never run.
         if (entityDefn.getAttrDefn(cNameViewComposerConfigured) != null) {
            entityDefn.setInPartialObject(pobj, cNameViewComposerConfigured,
                  dobj.viewComposerConfigured);
         }

         if (entityDefn.getAttrDefn(cNameNumDesktops) != null) {
            entityDefn.setInPartialObject(pobj, cNameNumDesktops, dobj.numDesktops);
         }

         if (entityDefn.getAttrDefn(cNameNumMachines) != null) {
            entityDefn.setInPartialObject(pobj, cNameNumMachines, dobj.numMachines);
         }
      }
      public Object checkForQuery(String name, Object value)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Each branch casts the value to the type its setter accepts; a null value passes the
         // reference casts and is returned as null.
         if (name.equals(cNameName)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameVersion)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBuild)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameApiVersion)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameInstanceUuid)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameViewComposerConfigured)) {
            try {
               // Unlike the other branches, this one unboxes to a primitive boolean, which the
               // Object return type boxes again; a non-Boolean value faults as an invalid type
               // like the rest.
               return ((Boolean) value).booleanValue();
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNumDesktops)) {
            try {
               return (Integer) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNumMachines)) {
            try {
               return (Integer) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                     "Invalid argument type for this member.");
            }
         }
         // Any name matching none of the eight exact names faults here, including the plain prefix
         // itself.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
      public Class<?> getClass(String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // The reported types match what the setters accept, for example Boolean for
         // viewComposerConfigured and Integer for both counts, so a caller can check a value
         // against the result.
         if (name.equals(cNameName)) {
            return String.class;
         } else if (name.equals(cNameVersion)) {
            return String.class;
         } else if (name.equals(cNameBuild)) {
            return String.class;
         } else if (name.equals(cNameApiVersion)) {
            return String.class;
         } else if (name.equals(cNameInstanceUuid)) {
            return String.class;
         } else if (name.equals(cNameViewComposerConfigured)) {
            return Boolean.class;
         } else if (name.equals(cNameNumDesktops)) {
            return Integer.class;
         } else if (name.equals(cNameNumMachines)) {
            return Integer.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /*
       * Validates the required members and data constraints.
       */
      public void validate(VirtualCenterHealthData instance)
      {
      }

      /*
       * Computes the differences between two VirtualCenterHealthData objects
       *
       * @param instance1
       * @param instance2
       * @return A list of ChangeDescription objects which capture the differences
       */
      public List<ChangeDescription> diff(VirtualCenterHealthData instance1, VirtualCenterHealthData instance2)
      {
         // Compares the eight members in declaration order and adds a MODIFY entry for each pair
         // that DiffUtil.equals reports unequal. Example: names "vc1" and "vc2" with all else
         // equal give one entry for cNameName holding both strings.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         String v1 = (instance1 == null) ? null : instance1.name;
         String v2 = (instance2 == null) ? null : instance2.name;
         if (!DiffUtil.equals(v1, v2)) {
            ChangeDescription changeObject = new ChangeDescription(cNameName,
                  ChangeType.MODIFY, DiffUtil.objectToString(v1),
                  DiffUtil.objectToString(v2));
            changes.add(changeObject);
         }
         String v3 = (instance1 == null) ? null : instance1.version;
         String v4 = (instance2 == null) ? null : instance2.version;
         if (!DiffUtil.equals(v3, v4)) {
            ChangeDescription changeObject = new ChangeDescription(cNameVersion,
                  ChangeType.MODIFY, DiffUtil.objectToString(v3),
                  DiffUtil.objectToString(v4));
            changes.add(changeObject);
         }
         String v5 = (instance1 == null) ? null : instance1.build;
         String v6 = (instance2 == null) ? null : instance2.build;
         if (!DiffUtil.equals(v5, v6)) {
            ChangeDescription changeObject = new ChangeDescription(cNameBuild,
                  ChangeType.MODIFY, DiffUtil.objectToString(v5),
                  DiffUtil.objectToString(v6));
            changes.add(changeObject);
         }
         String v7 = (instance1 == null) ? null : instance1.apiVersion;
         String v8 = (instance2 == null) ? null : instance2.apiVersion;
         if (!DiffUtil.equals(v7, v8)) {
            ChangeDescription changeObject = new ChangeDescription(cNameApiVersion,
                  ChangeType.MODIFY, DiffUtil.objectToString(v7),
                  DiffUtil.objectToString(v8));
            changes.add(changeObject);
         }
         String v9 = (instance1 == null) ? null : instance1.instanceUuid;
         String v10 = (instance2 == null) ? null : instance2.instanceUuid;
         if (!DiffUtil.equals(v9, v10)) {
            ChangeDescription changeObject = new ChangeDescription(cNameInstanceUuid,
                  ChangeType.MODIFY, DiffUtil.objectToString(v9),
                  DiffUtil.objectToString(v10));
            changes.add(changeObject);
         }
         // The deprecated flag is still compared, so changing it alone produces a change entry.
         Boolean v11 = (instance1 == null) ? null : instance1.viewComposerConfigured;
         Boolean v12 = (instance2 == null) ? null : instance2.viewComposerConfigured;
         if (!DiffUtil.equals(v11, v12)) {
            ChangeDescription changeObject = new ChangeDescription(cNameViewComposerConfigured,
                  ChangeType.MODIFY, DiffUtil.objectToString(v11),
                  DiffUtil.objectToString(v12));
            changes.add(changeObject);
         }
         Integer v13 = (instance1 == null) ? null : instance1.numDesktops;
         Integer v14 = (instance2 == null) ? null : instance2.numDesktops;
         if (!DiffUtil.equals(v13, v14)) {
            ChangeDescription changeObject = new ChangeDescription(cNameNumDesktops,
                  ChangeType.MODIFY, DiffUtil.objectToString(v13),
                  DiffUtil.objectToString(v14));
            changes.add(changeObject);
         }
         Integer v15 = (instance1 == null) ? null : instance1.numMachines;
         Integer v16 = (instance2 == null) ? null : instance2.numMachines;
         if (!DiffUtil.equals(v15, v16)) {
            ChangeDescription changeObject = new ChangeDescription(cNameNumMachines,
                  ChangeType.MODIFY, DiffUtil.objectToString(v15),
                  DiffUtil.objectToString(v16));
            changes.add(changeObject);
         }

         return changes;
      }
   }

   /**
    * Handles one datastore entry: id and name are required and the remaining members optional.
    * validate imposes no rules, so the setters' type checks are the only constraints.
    */
   public static class DatastoreDataUtil implements ServerUtil<DatastoreData> {
      private final String cNamePrefix;
      private final String cNameId;
      private final String cNameName;
      private final String cNameAccessible;
      private final String cNamePath;
      private final String cNameDatastoreType;
      private final String cNameCapacityMB;
      private final String cNameFreeSpaceMB;
      private final String cNameUrl;

      public DatastoreDataUtil()
      {
         this(null);
      }
      public DatastoreDataUtil(String namePrefix)
      {
         // Example: prefix "datastoreData[1]" gives cNameFreeSpaceMB
         // "datastoreData[1].freeSpaceMB"; a null prefix gives the bare "freeSpaceMB".
         if (namePrefix == null) {
            this.cNamePrefix = "";
         } else {
            this.cNamePrefix = namePrefix + ".";
         }
         cNameId = cNamePrefix + "id";
         cNameName = cNamePrefix + "name";
         cNameAccessible = cNamePrefix + "accessible";
         cNamePath = cNamePrefix + "path";
         cNameDatastoreType = cNamePrefix + "datastoreType";
         cNameCapacityMB = cNamePrefix + "capacityMB";
         cNameFreeSpaceMB = cNamePrefix + "freeSpaceMB";
         cNameUrl = cNamePrefix + "url";
      }
      public String getPrefix()
      {
         return cNamePrefix;
      }
      /**
       * The id is required: null faults, and only a DatastoreId instance is stored; the old id
       * stays in place on any fault.
       */
      public void setId(final DatastoreData instance, Object newValue)
      {
         if (newValue == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         if (newValue instanceof DatastoreId) {
            final DatastoreId castedValue = (DatastoreId) newValue;
            instance.id = castedValue;
            return;
         }
         throw FaultUtil
               .createInvalidType(cNameId, DatastoreId.class,
                     "Invalid argument type for this member.");
      }
      /**
       * The name is required for datastores, unlike VirtualCenterHealthData where a null name is
       * allowed.
       */
      public void setName(final DatastoreData instance, Object newValue)
      {
         if (newValue == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         }
         if (newValue instanceof String) {
            final String castedValue = (String) newValue;
            instance.name = castedValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameName, String.class,
               "Invalid argument type for this member.");
      }
      /**
       * Optional tri-state flag: null clears it, so readers must treat null as unknown rather than
       * false.
       */
      public void setAccessible(final DatastoreData instance, Object newValue)
      {
         if (newValue == null) {
            instance.accessible = null;
         } else {
            if (newValue instanceof Boolean) {
               final Boolean castedValue = (Boolean) newValue;
               instance.accessible = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameAccessible, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Optional string stored as given, with no format check.
       */
      public void setPath(final DatastoreData instance, Object newValue)
      {
         if (newValue == null) {
            instance.path = null;
         } else {
            if (newValue instanceof String) {
               final String castedValue = (String) newValue;
               instance.path = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNamePath, String.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Optional string; the type value is not checked against any fixed set here or in validate.
       */
      public void setDatastoreType(final DatastoreData instance, Object newValue)
      {
         if (newValue == null) {
            instance.datastoreType = null;
         } else {
            if (newValue instanceof String) {
               final String castedValue = (String) newValue;
               instance.datastoreType = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameDatastoreType, String.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Only a Long is accepted; an Integer such as 500 faults instead of widening, so callers
       * must pass 500L.
       */
      public void setCapacityMB(final DatastoreData instance, Object newValue)
      {
         if (newValue == null) {
            instance.capacityMB = null;
         } else {
            if (newValue instanceof Long) {
               final Long castedValue = (Long) newValue;
               instance.capacityMB = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameCapacityMB, Long.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Same Long-only rule as capacityMB; no check relates free space to capacity here or in
       * validate.
       */
      public void setFreeSpaceMB(final DatastoreData instance, Object newValue)
      {
         if (newValue == null) {
            instance.freeSpaceMB = null;
         } else {
            if (newValue instanceof Long) {
               final Long castedValue = (Long) newValue;
               instance.freeSpaceMB = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameFreeSpaceMB, Long.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Optional string; no URL syntax is checked.
       */
      public void setUrl(final DatastoreData instance, Object newValue)
      {
         if (newValue == null) {
            instance.url = null;
         } else {
            if (newValue instanceof String) {
               final String castedValue = (String) newValue;
               instance.url = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameUrl, String.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Use this function to set a member of DatastoreData
       * @param instance
       * @param name
       *           - The name of the object to set. This is a hierarchical name so for example,
       *           "member1.member2.member3" denotes member3 of member2 of member1.
       * @param newValue - Values to be set
       * @param raiseExceptionOnInvalidName - If set, raise an exception for invalid attributes
       */
      public void setMember(final DatastoreData instance, String name, Object newValue,
         boolean raiseExceptionOnInvalidName)
      {
         // The null-name guard comes first, since equals is called on name in every branch below.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // This type has no composite members, so dispatch is exact equality only and no name is
         // forwarded to another util.
         if (name.equals(cNameId)) {
            setId(instance, newValue);

         } else if (name.equals(cNameName)) {
            setName(instance, newValue);

         } else if (name.equals(cNameAccessible)) {
            setAccessible(instance, newValue);

         } else if (name.equals(cNamePath)) {
            setPath(instance, newValue);

         } else if (name.equals(cNameDatastoreType)) {
            setDatastoreType(instance, newValue);

         } else if (name.equals(cNameCapacityMB)) {
            setCapacityMB(instance, newValue);

         } else if (name.equals(cNameFreeSpaceMB)) {
            setFreeSpaceMB(instance, newValue);

         } else if (name.equals(cNameUrl)) {
            setUrl(instance, newValue);

         } else {
            // Unknown names are ignored on the lenient read path and rejected by strict callers
            // such as update.
            if (raiseExceptionOnInvalidName) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }
      /**
       * Use this function to update DatastoreData object
       * @param instance
       * @param values
       */
      public void update(final DatastoreData instance, Map<String, Object> values)
      {
         // Each entry is checked strictly as it is applied; a fault partway through leaves the
         // earlier entries applied.
         for (Map.Entry<String, Object> mapEntry : values.entrySet()) {
            setMember(instance, mapEntry.getKey(), mapEntry.getValue(), true);
         }

         // validate imposes no rules for datastores, so this call adds no further checks after the
         // setters.
         validate(instance);
      }

      public Class<DatastoreData> getDataObjectClass()
      {
         return DatastoreData.class;
      }
      public DatastoreData create()
      {
         return new DatastoreData();
      }

      public void read(DatastoreData dobj, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject pobj)
      {
         // Loads stored pairs leniently; a stored null id or name still faults in its required
         // setter.
         for (Map.Entry<String, Object> mapEntry : entityDefn.entrySet(pobj)) {
            setMember(dobj, mapEntry.getKey(), mapEntry.getValue(), false);
         }
      }

      public void write(DatastoreData dobj, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject pobj)
      {
         // Writes each declared attribute from the current field value; attributes the entity
         // definition lacks are skipped silently.
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(pobj, cNameId, dobj.id);
         }

         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(pobj, cNameName, dobj.name);
         }

         if (entityDefn.getAttrDefn(cNameAccessible) != null) {
            entityDefn.setInPartialObject(pobj, cNameAccessible, dobj.accessible);
         }

         if (entityDefn.getAttrDefn(cNamePath) != null) {
            entityDefn.setInPartialObject(pobj, cNamePath, dobj.path);
         }

         if (entityDefn.getAttrDefn(cNameDatastoreType) != null) {
            entityDefn.setInPartialObject(pobj, cNameDatastoreType, dobj.datastoreType);
         }

         if (entityDefn.getAttrDefn(cNameCapacityMB) != null) {
            entityDefn.setInPartialObject(pobj, cNameCapacityMB, dobj.capacityMB);
         }

         if (entityDefn.getAttrDefn(cNameFreeSpaceMB) != null) {
            entityDefn.setInPartialObject(pobj, cNameFreeSpaceMB, dobj.freeSpaceMB);
         }

         if (entityDefn.getAttrDefn(cNameUrl) != null) {
            entityDefn.setInPartialObject(pobj, cNameUrl, dobj.url);
         }
      }
      public Object checkForQuery(String name, Object value)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameId)) {
            // A null value passes the cast and is returned as null; a value of the wrong type
            // becomes an invalid-type fault naming DatastoreId.
            try {
               return (DatastoreId) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, DatastoreId.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameName)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameAccessible)) {
            try {
               return (Boolean) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNamePath)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDatastoreType)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameCapacityMB)) {
            try {
               // The capacity query term must already be a Long; an Integer is rejected here just
               // as in the setter.
               return (Long) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Long.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameFreeSpaceMB)) {
            try {
               return (Long) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Long.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUrl)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         }
         // Names that match none of the eight members, including any dotted sub-name, fault here.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
      public Class<?> getClass(String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // The reported types match the setters: DatastoreId for id, Boolean for accessible, Long
         // for both sizes and String for the rest.
         if (name.equals(cNameId)) {
            return DatastoreId.class;
         } else if (name.equals(cNameName)) {
            return String.class;
         } else if (name.equals(cNameAccessible)) {
            return Boolean.class;
         } else if (name.equals(cNamePath)) {
            return String.class;
         } else if (name.equals(cNameDatastoreType)) {
            return String.class;
         } else if (name.equals(cNameCapacityMB)) {
            return Long.class;
         } else if (name.equals(cNameFreeSpaceMB)) {
            return Long.class;
         } else if (name.equals(cNameUrl)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /*
       * Validates the required members and data constraints.
       */
      public void validate(DatastoreData instance)
      {
      }

      /*
       * Computes the differences between two DatastoreData objects
       *
       * @param instance1
       * @param instance2
       * @return A list of ChangeDescription objects which capture the differences
       */
      public List<ChangeDescription> diff(DatastoreData instance1, DatastoreData instance2)
      {
         // Compares the eight members in order. Example: freeSpaceMB 100L versus 80L adds one
         // MODIFY entry for cNameFreeSpaceMB carrying DiffUtil.objectToString of each value.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         DatastoreId v1 = (instance1 == null) ? null : instance1.id;
         DatastoreId v2 = (instance2 == null) ? null : instance2.id;
         if (!DiffUtil.equals(v1, v2)) {
            ChangeDescription changeObject = new ChangeDescription(cNameId,
                  ChangeType.MODIFY, DiffUtil.objectToString(v1),
                  DiffUtil.objectToString(v2));
            changes.add(changeObject);
         }
         String v3 = (instance1 == null) ? null : instance1.name;
         String v4 = (instance2 == null) ? null : instance2.name;
         if (!DiffUtil.equals(v3, v4)) {
            ChangeDescription changeObject = new ChangeDescription(cNameName,
                  ChangeType.MODIFY, DiffUtil.objectToString(v3),
                  DiffUtil.objectToString(v4));
            changes.add(changeObject);
         }
         Boolean v5 = (instance1 == null) ? null : instance1.accessible;
         Boolean v6 = (instance2 == null) ? null : instance2.accessible;
         if (!DiffUtil.equals(v5, v6)) {
            ChangeDescription changeObject = new ChangeDescription(cNameAccessible,
                  ChangeType.MODIFY, DiffUtil.objectToString(v5),
                  DiffUtil.objectToString(v6));
            changes.add(changeObject);
         }
         String v7 = (instance1 == null) ? null : instance1.path;
         String v8 = (instance2 == null) ? null : instance2.path;
         if (!DiffUtil.equals(v7, v8)) {
            ChangeDescription changeObject = new ChangeDescription(cNamePath,
                  ChangeType.MODIFY, DiffUtil.objectToString(v7),
                  DiffUtil.objectToString(v8));
            changes.add(changeObject);
         }
         String v9 = (instance1 == null) ? null : instance1.datastoreType;
         String v10 = (instance2 == null) ? null : instance2.datastoreType;
         if (!DiffUtil.equals(v9, v10)) {
            ChangeDescription changeObject = new ChangeDescription(cNameDatastoreType,
                  ChangeType.MODIFY, DiffUtil.objectToString(v9),
                  DiffUtil.objectToString(v10));
            changes.add(changeObject);
         }
         Long v11 = (instance1 == null) ? null : instance1.capacityMB;
         Long v12 = (instance2 == null) ? null : instance2.capacityMB;
         if (!DiffUtil.equals(v11, v12)) {
            ChangeDescription changeObject = new ChangeDescription(cNameCapacityMB,
                  ChangeType.MODIFY, DiffUtil.objectToString(v11),
                  DiffUtil.objectToString(v12));
            changes.add(changeObject);
         }
         Long v13 = (instance1 == null) ? null : instance1.freeSpaceMB;
         Long v14 = (instance2 == null) ? null : instance2.freeSpaceMB;
         if (!DiffUtil.equals(v13, v14)) {
            ChangeDescription changeObject = new ChangeDescription(cNameFreeSpaceMB,
                  ChangeType.MODIFY, DiffUtil.objectToString(v13),
                  DiffUtil.objectToString(v14));
            changes.add(changeObject);
         }
         String v15 = (instance1 == null) ? null : instance1.url;
         String v16 = (instance2 == null) ? null : instance2.url;
         if (!DiffUtil.equals(v15, v16)) {
            ChangeDescription changeObject = new ChangeDescription(cNameUrl,
                  ChangeType.MODIFY, DiffUtil.objectToString(v15),
                  DiffUtil.objectToString(v16));
            changes.add(changeObject);
         }

         return changes;
      }
   }

   /**
    * Top-level util for a VirtualCenterHealthInfo: id and data are required, while the three
    * element arrays and refId are optional. The data member's sub-names go through dataUtil. The
    * arrays are set and written whole, never by element name, and only validate visits their
    * elements.
    */
   public static class VirtualCenterHealthInfoUtil implements ServerUtil<VirtualCenterHealthInfo> {
      private final String cNamePrefix;
      private final String cNameId;
      private final String cNameData;
      private final String cNameConnectionServerData;
      private final String cNameHostData;
      private final String cNameDatastoreData;
      private final String cNameRefId;

      /**
       * Owns the routing of names starting with cNameData plus a dot; it is built in the
       * constructor right after cNameData is assigned, because its prefix reads that final field.
       */
      private final VirtualCenterHealthDataUtil dataUtil;

      public VirtualCenterHealthInfoUtil()
      {
         this(null);
      }
      public VirtualCenterHealthInfoUtil(String namePrefix)
      {
         if (namePrefix == null) {
            this.cNamePrefix = "";
         } else {
            this.cNamePrefix = namePrefix + ".";
         }
         // With a null outer prefix these names are bare, for example "hostData"; validate later
         // adds indexes such as "hostData[3]" to them for per-element faults.
         cNameId = cNamePrefix + "id";
         cNameData = cNamePrefix + "data";
         dataUtil = new VirtualCenterHealthDataUtil(cNameData);
         cNameConnectionServerData = cNamePrefix + "connectionServerData";
         cNameHostData = cNamePrefix + "hostData";
         cNameDatastoreData = cNamePrefix + "datastoreData";
         cNameRefId = cNamePrefix + "refId";
      }
      public String getPrefix()
      {
         return cNamePrefix;
      }

      /**
       * Copies the array into a new ArrayList in array order; a null array yields an empty list,
       * so callers never receive null. The list is new, but its elements are the same objects as
       * in the array.
       */
      public List<ConnectionServerConnectionData> getConnectionServerData(
         final VirtualCenterHealthInfo instance)
      {
         List<ConnectionServerConnectionData> elements = new ArrayList<ConnectionServerConnectionData>();

         if (instance.connectionServerData == null) {
            return elements;
         }
         for (ConnectionServerConnectionData val : instance.connectionServerData) {
            elements.add(val);
         }
         return elements;
      }

      /**
       * Performs the same array-to-list conversion for hosts; write uses it, so a host array
       * reaches the store as a List.
       */
      public List<HostData> getHostData(final VirtualCenterHealthInfo instance)
      {
         List<HostData> elements = new ArrayList<HostData>();

         if (instance.hostData == null) {
            return elements;
         }
         for (HostData val : instance.hostData) {
            elements.add(val);
         }
         return elements;
      }

      /**
       * Performs the same array-to-list conversion for datastores; a null array gives an empty
       * list.
       */
      public List<DatastoreData> getDatastoreData(final VirtualCenterHealthInfo instance)
      {
         List<DatastoreData> elements = new ArrayList<DatastoreData>();

         if (instance.datastoreData == null) {
            return elements;
         }
         for (DatastoreData val : instance.datastoreData) {
            elements.add(val);
         }
         return elements;
      }
      /**
       * The id is required and must be a VirtualCenterId; on null or a wrong type the old id stays
       * in place and a fault names cNameId.
       */
      public void setId(final VirtualCenterHealthInfo instance, Object newValue)
      {
         if (newValue == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         if (newValue instanceof VirtualCenterId) {
            final VirtualCenterId castedValue = (VirtualCenterId) newValue;
            instance.id = castedValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameId, VirtualCenterId.class,
               "Invalid argument type for this member.");
      }
      /**
       * The data object is required and replaced as a whole; to change one of its members, pass a
       * dotted name such as "data.build" to setMember instead.
       */
      public void setData(final VirtualCenterHealthInfo instance, Object newValue)
      {
         if (newValue == null) {
            throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
         }
         if (newValue instanceof VirtualCenterHealthData) {
            final VirtualCenterHealthData castedValue = (VirtualCenterHealthData) newValue;
            instance.data = castedValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameData, VirtualCenterHealthData.class,
               "Invalid argument type for this member.");
      }
      /**
       * Accepts either a List, converted by the List overload, or an array stored as it is; any
       * other type faults naming the array class as the expected type.
       */
      public void setConnectionServerData(final VirtualCenterHealthInfo instance, Object newValue)
      {
         if (newValue == null) {
            instance.connectionServerData = null;
         } else {
            if (newValue instanceof List<?>) {
               @SuppressWarnings("unchecked")
               List<ConnectionServerConnectionData> value = (List<ConnectionServerConnectionData>) newValue;
               // The unchecked cast gives value the static type List, so this call binds to the
               // List overload instead of recursing into this Object overload. Element types are
               // checked only when that overload's loop assigns them, where a wrong element raises
               // ClassCastException.
               setConnectionServerData(instance, value);
            } else if (newValue instanceof ConnectionServerConnectionData[]) {
               final ConnectionServerConnectionData[] castedValue = (ConnectionServerConnectionData[]) newValue;
               // The array is stored by reference, and an empty array is kept as empty, unlike an
               // empty List, which the List overload turns into null.
               instance.connectionServerData = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameConnectionServerData,
                     ConnectionServerConnectionData[].class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Same List-or-array handling as setConnectionServerData; a List is copied into a new array,
       * while an array is kept by reference.
       */
      public void setHostData(final VirtualCenterHealthInfo instance, Object newValue)
      {
         if (newValue == null) {
            instance.hostData = null;
         } else {
            if (newValue instanceof List<?>) {
               @SuppressWarnings("unchecked")
               List<HostData> value = (List<HostData>) newValue;
               setHostData(instance, value);
            } else if (newValue instanceof HostData[]) {
               final HostData[] castedValue = (HostData[]) newValue;
               instance.hostData = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameHostData, HostData[].class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Same List-or-array handling for datastores; any other value type faults naming
       * DatastoreData[].
       */
      public void setDatastoreData(final VirtualCenterHealthInfo instance, Object newValue)
      {
         if (newValue == null) {
            instance.datastoreData = null;
         } else {
            if (newValue instanceof List<?>) {
               @SuppressWarnings("unchecked")
               List<DatastoreData> value = (List<DatastoreData>) newValue;
               setDatastoreData(instance, value);
            } else if (newValue instanceof DatastoreData[]) {
               final DatastoreData[] castedValue = (DatastoreData[]) newValue;
               instance.datastoreData = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameDatastoreData, DatastoreData[].class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Optional string: null clears it and non-String values fault with cNameRefId as the member
       * name.
       */
      public void setRefId(final VirtualCenterHealthInfo instance, Object newValue)
      {
         if (newValue == null) {
            instance.refId = null;
         } else {
            if (newValue instanceof String) {
               final String castedValue = (String) newValue;
               instance.refId = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameRefId, String.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * A null or empty list clears the member to null, so getConnectionServerData later returns
       * an empty list either way. Otherwise a new array of list size is filled in iteration order;
       * a list of 3 gives indexes 0, 1 and 2.
       */
      public void setConnectionServerData(final VirtualCenterHealthInfo instance,
         List<ConnectionServerConnectionData> newValue)
      {
         if (newValue == null || newValue.isEmpty()) {
            instance.connectionServerData = null;
            return;
         }

         instance.connectionServerData = new ConnectionServerConnectionData[newValue.size()];

         // The count index advances once per element and cannot pass the array end, because the
         // array was sized from this same list.
         int count = 0;
         for (ConnectionServerConnectionData elem : newValue) {
            instance.connectionServerData[count++] = elem;
         }
      }
      /**
       * Same conversion for hosts: null or empty clears the member, and otherwise the array copies
       * the list order.
       */
      public void setHostData(final VirtualCenterHealthInfo instance, List<HostData> newValue)
      {
         if (newValue == null || newValue.isEmpty()) {
            instance.hostData = null;
            return;
         }

         instance.hostData = new HostData[newValue.size()];

         int count = 0;
         for (HostData elem : newValue) {
            instance.hostData[count++] = elem;
         }
      }
      /**
       * Same conversion for datastores; the array holds the same element objects as the list, not
       * copies.
       */
      public void setDatastoreData(final VirtualCenterHealthInfo instance,
         List<DatastoreData> newValue)
      {
         if (newValue == null || newValue.isEmpty()) {
            instance.datastoreData = null;
            return;
         }

         instance.datastoreData = new DatastoreData[newValue.size()];

         int count = 0;
         for (DatastoreData elem : newValue) {
            instance.datastoreData[count++] = elem;
         }
      }
      /**
       * Use this function to set a member of VirtualCenterHealthInfo
       * @param instance
       * @param name
       *           - The name of the object to set. This is a hierarchical name so for example,
       *           "member1.member2.member3" denotes member3 of member2 of member1.
       * @param newValue - Values to be set
       * @param raiseExceptionOnInvalidName - If set, raise an exception for invalid attributes
       */
      public void setMember(final VirtualCenterHealthInfo instance, String name, Object newValue,
         boolean raiseExceptionOnInvalidName)
      {
         // Null names fault before dispatch, whatever the raise flag says.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Exact names are tested first; the plain name "data" replaces the whole data object, and
         // only dotted names fall to the prefix branch.
         if (name.equals(cNameId)) {
            setId(instance, newValue);

         } else if (name.equals(cNameData)) {
            setData(instance, newValue);

         } else if (name.startsWith(dataUtil.getPrefix())) {
            // Creates the data object on demand, so a single sub-member such as "data.version" can
            // be set on an info that has no data yet.
            if (instance.data == null) {
               instance.data = new VirtualCenterHealthData();
            }
            dataUtil.setMember(instance.data, name, newValue, raiseExceptionOnInvalidName);

         } else if (name.equals(cNameConnectionServerData)) {
            // Array members are matched only by their exact name; indexed names such as
            // "hostData[0].status" match nothing here and count as unknown.
            setConnectionServerData(instance, newValue);

         } else if (name.equals(cNameHostData)) {
            setHostData(instance, newValue);

         } else if (name.equals(cNameDatastoreData)) {
            setDatastoreData(instance, newValue);

         } else if (name.equals(cNameRefId)) {
            setRefId(instance, newValue);

         } else {
            // Unknown names are dropped by read and rejected by strict callers such as update.
            if (raiseExceptionOnInvalidName) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }
      /**
       * Use this function to update VirtualCenterHealthInfo object
       * @param instance
       * @param values
       */
      public void update(final VirtualCenterHealthInfo instance, Map<String, Object> values)
      {
         // Keys are applied strictly in map order; a fault from any key stops the update with the
         // earlier keys already applied.
         for (Map.Entry<String, Object> mapEntry : values.entrySet()) {
            setMember(instance, mapEntry.getKey(), mapEntry.getValue(), true);
         }

         // Validation walks the data object and every array element only after all keys are
         // applied.
         validate(instance);
      }

      public Class<VirtualCenterHealthInfo> getDataObjectClass()
      {
         return VirtualCenterHealthInfo.class;
      }
      public VirtualCenterHealthInfo create()
      {
         return new VirtualCenterHealthInfo();
      }

      public void read(VirtualCenterHealthInfo dobj, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject pobj)
      {
         // Stored array attributes may arrive as either Lists or arrays, since the Object setters
         // accept both forms.
         for (Map.Entry<String, Object> mapEntry : entityDefn.entrySet(pobj)) {
            setMember(dobj, mapEntry.getKey(), mapEntry.getValue(), false);
         }
      }

      public void write(VirtualCenterHealthInfo dobj, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject pobj)
      {
         // The id is written only when declared; the data composite is then written through
         // dataUtil under its prefixed names.
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(pobj, cNameId, dobj.id);
         }

         // The composite is skipped when null, so no data attributes are written for an info
         // without data.
         if (dobj.data != null) {
            VirtualCenterHealthData compositeField = dobj.data;
            dataUtil.write(compositeField, entityDefn, pobj);
         }

         // Arrays are written as the Lists produced by the getters, so a null array reaches the
         // store as an empty list, not as null.
         if (entityDefn.getAttrDefn(cNameConnectionServerData) != null) {
            entityDefn.setInPartialObject(pobj, cNameConnectionServerData,
                  getConnectionServerData(dobj));
         }

         if (entityDefn.getAttrDefn(cNameHostData) != null) {
            entityDefn.setInPartialObject(pobj, cNameHostData, getHostData(dobj));
         }

         if (entityDefn.getAttrDefn(cNameDatastoreData) != null) {
            entityDefn.setInPartialObject(pobj, cNameDatastoreData, getDatastoreData(dobj));
         }

         // The optional refId is written last, and only when the definition declares it.
         if (entityDefn.getAttrDefn(cNameRefId) != null) {
            entityDefn.setInPartialObject(pobj, cNameRefId, dobj.refId);
         }
      }
      public Object checkForQuery(String name, Object value)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameId)) {
            // A null id passes the cast and is returned as null; only a wrong type faults here.
            try {
               return (VirtualCenterId) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, VirtualCenterId.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameData)) {
            // The data object as a whole cannot be a query term; its dotted sub-members can,
            // through the next branch.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(dataUtil.getPrefix())) {
            return dataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameConnectionServerData)) {
            // Query values for array members must be arrays. They come back as a new List in array
            // order, and null yields an empty list rather than null.
            List<ConnectionServerConnectionData> list = new ArrayList<ConnectionServerConnectionData>();
            if (value == null) {
               return list;
            }
            try {
               // A List value is not accepted here even though the setters take one; it fails the
               // array cast and becomes an invalid-type fault.
               ConnectionServerConnectionData[] castedVal = (ConnectionServerConnectionData[]) value;

               for (ConnectionServerConnectionData val : castedVal) {
                  list.add(val);
               }
               return list;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, ConnectionServerConnectionData[].class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameHostData)) {
            List<HostData> list = new ArrayList<HostData>();
            if (value == null) {
               return list;
            }
            try {
               // A host query term is cast as a whole array; the cast fails unless the runtime
               // array type is HostData[] or one of its subtypes.
               HostData[] castedVal = (HostData[]) value;

               for (HostData val : castedVal) {
                  list.add(val);
               }
               return list;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, HostData[].class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDatastoreData)) {
            List<DatastoreData> list = new ArrayList<DatastoreData>();
            if (value == null) {
               return list;
            }
            try {
               // Same array-to-list conversion for datastore query terms; the elements are shared
               // with the given array.
               DatastoreData[] castedVal = (DatastoreData[]) value;

               for (DatastoreData val : castedVal) {
                  list.add(val);
               }
               return list;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, DatastoreData[].class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameRefId)) {
            try {
               // A refId query term must be a String or null; any other type faults naming String.
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         }
         // Any unmatched name, including indexed element names, faults as an invalid member name.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
      public Class<?> getClass(String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Array members report their array class, even though write and checkForQuery hand out
         // Lists for them.
         if (name.equals(cNameId)) {
            return VirtualCenterId.class;
         } else if (name.equals(cNameData)) {
            return VirtualCenterHealthData.class;
         } else if (name.startsWith(dataUtil.getPrefix())) {
            return dataUtil.getClass(name);
         } else if (name.equals(cNameConnectionServerData)) {
            return ConnectionServerConnectionData[].class;
         } else if (name.equals(cNameHostData)) {
            return HostData[].class;
         } else if (name.equals(cNameDatastoreData)) {
            return DatastoreData[].class;
         } else if (name.equals(cNameRefId)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /*
       * Validates the required members and data constraints.
       */
      public void validate(VirtualCenterHealthInfo instance)
      {
         // data is validated only when present, and dataUtil's validate imposes no rules, so this
         // step never faults.
         if (instance.data != null) {
            dataUtil.validate(instance.data);
         }
         if (instance.connectionServerData != null) {
            // A new util per element gives it an indexed prefix, so faults name the element.
            // Example: with an empty outer prefix and i = 2 the prefix is
            // "connectionServerData[2]" and a bad status faults as
            // "connectionServerData[2].status".
            for (int i = 0; i < instance.connectionServerData.length; ++i) {
               ConnectionServerConnectionDataUtil connectionServerDataUtil =
                  new ConnectionServerConnectionDataUtil(cNameConnectionServerData + "[" + i + "]");
               // A null element in the array is passed on as it is;
               // ConnectionServerConnectionDataUtil.validate reads instance.status without a null
               // check.
               connectionServerDataUtil.validate(instance.connectionServerData[i]);
            }
         }
         if (instance.hostData != null) {
            // Same per-element scheme for hosts; for i = 0 a host status outside
            // VirtualCenterHostState faults as "hostData[0].status".
            for (int i = 0; i < instance.hostData.length; ++i) {
               HostDataUtil hostDataUtil =
                  new HostDataUtil(cNameHostData + "[" + i + "]");
               hostDataUtil.validate(instance.hostData[i]);
            }
         }
         if (instance.datastoreData != null) {
            // DatastoreDataUtil.validate imposes no rules, so this loop only builds the
            // per-element utils and never faults.
            for (int i = 0; i < instance.datastoreData.length; ++i) {
               DatastoreDataUtil datastoreDataUtil =
                  new DatastoreDataUtil(cNameDatastoreData + "[" + i + "]");
               datastoreDataUtil.validate(instance.datastoreData[i]);
            }
         }
      }

      /*
       * Computes the differences between two VirtualCenterHealthInfo objects
       *
       * @param instance1
       * @param instance2
       * @return A list of ChangeDescription objects which capture the differences
       */
      public List<ChangeDescription> diff(VirtualCenterHealthInfo instance1, VirtualCenterHealthInfo instance2)
      {
         // Covers id, the data composite through dataUtil and refId. The three arrays are not
         // compared by this method, so changes inside them add no entries here.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         VirtualCenterId v1 = (instance1 == null) ? null : instance1.id;
         VirtualCenterId v2 = (instance2 == null) ? null : instance2.id;
         if (!DiffUtil.equals(v1, v2)) {
            ChangeDescription changeObject = new ChangeDescription(cNameId,
                  ChangeType.MODIFY, DiffUtil.objectToString(v1),
                  DiffUtil.objectToString(v2));
            changes.add(changeObject);
         }

         VirtualCenterHealthData compositeField1 = (instance1 == null) ? null : instance1.data;
         VirtualCenterHealthData compositeField2 = (instance2 == null) ? null : instance2.data;
         // The data changes carry names under the data prefix, such as "data.numDesktops", because
         // dataUtil was built with that prefix.
         changes.addAll(dataUtil.diff(compositeField1, compositeField2));

         String v3 = (instance1 == null) ? null : instance1.refId;
         String v4 = (instance2 == null) ? null : instance2.refId;
         if (!DiffUtil.equals(v3, v4)) {
            ChangeDescription changeObject = new ChangeDescription(cNameRefId,
                  ChangeType.MODIFY, DiffUtil.objectToString(v3),
                  DiffUtil.objectToString(v4));
            changes.add(changeObject);
         }

         return changes;
      }
   }

   /**
    * Handles one host entry: name and status are required and the rest optional. vGPUTypes is
    * stored as a String array but exposed and written as a Set, and validate checks the status
    * against VirtualCenterHostState.
    */
   public static class HostDataUtil implements ServerUtil<HostData> {
      private final String cNamePrefix;
      private final String cNameName;
      private final String cNameVersion;
      private final String cNameApiVersion;
      private final String cNameStatus;
      private final String cNameClusterName;
      private final String cNameVGPUTypes;
      private final String cNameNumCpuCores;
      private final String cNameCpuMhz;
      private final String cNameOverallCpuUsage;
      private final String cNameMemorySizeBytes;
      private final String cNameOverallMemoryUsageMB;
      private final String cNameNumMachines;

      public HostDataUtil()
      {
         this(null);
      }
      public HostDataUtil(String namePrefix)
      {
         // Example: prefix "hostData[0]" gives cNameStatus "hostData[0].status"; a null prefix
         // leaves the bare "status".
         if (namePrefix == null) {
            this.cNamePrefix = "";
         } else {
            this.cNamePrefix = namePrefix + ".";
         }
         cNameName = cNamePrefix + "name";
         cNameVersion = cNamePrefix + "version";
         cNameApiVersion = cNamePrefix + "apiVersion";
         cNameStatus = cNamePrefix + "status";
         cNameClusterName = cNamePrefix + "clusterName";
         cNameVGPUTypes = cNamePrefix + "vGPUTypes";
         cNameNumCpuCores = cNamePrefix + "numCpuCores";
         cNameCpuMhz = cNamePrefix + "cpuMhz";
         cNameOverallCpuUsage = cNamePrefix + "overallCpuUsage";
         cNameMemorySizeBytes = cNamePrefix + "memorySizeBytes";
         cNameOverallMemoryUsageMB = cNamePrefix + "overallMemoryUsageMB";
         cNameNumMachines = cNamePrefix + "numMachines";
      }
      public String getPrefix()
      {
         return cNamePrefix;
      }

      /**
       * Converts the array into a new HashSet, so duplicates collapse and order is lost; an array
       * {"a","b","a"} yields a two-element set. A null array gives an empty set.
       */
      public Set<String> getVGPUTypes(final HostData instance)
      {
         Set<String> set = new HashSet<String>();

         if (instance.vGPUTypes == null) {
            return set;
         }

         for (String elem : instance.vGPUTypes) {
            set.add(elem);
         }
         return set;
      }
      /**
       * The host name is required: null faults naming cNameName, and only a String is stored.
       */
      public void setName(final HostData instance, Object newValue)
      {
         if (newValue == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         }
         if (newValue instanceof String) {
            final String castedValue = (String) newValue;
            instance.name = castedValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameName, String.class,
               "Invalid argument type for this member.");
      }
      /**
       * Optional string; null clears it and other types fault naming cNameVersion.
       */
      public void setVersion(final HostData instance, Object newValue)
      {
         if (newValue == null) {
            instance.version = null;
         } else {
            if (newValue instanceof String) {
               final String castedValue = (String) newValue;
               instance.version = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameVersion, String.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Optional string; the API version is stored as text and not parsed.
       */
      public void setApiVersion(final HostData instance, Object newValue)
      {
         if (newValue == null) {
            instance.apiVersion = null;
         } else {
            if (newValue instanceof String) {
               final String castedValue = (String) newValue;
               instance.apiVersion = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameApiVersion, String.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * The status is required, but only its type is checked here; membership in
       * VirtualCenterHostState is checked by validate.
       */
      public void setStatus(final HostData instance, Object newValue)
      {
         if (newValue == null) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "A null value is invalid.");
         }
         if (newValue instanceof String) {
            final String castedValue = (String) newValue;
            instance.status = castedValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameStatus, String.class,
               "Invalid argument type for this member.");
      }
      /**
       * Optional string; null clears it, which validate accepts.
       */
      public void setClusterName(final HostData instance, Object newValue)
      {
         if (newValue == null) {
            instance.clusterName = null;
         } else {
            if (newValue instanceof String) {
               final String castedValue = (String) newValue;
               instance.clusterName = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameClusterName, String.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * A Set goes through the Set overload, bound there because value's static type is Set. A
       * List is neither a Set nor a String[] and faults as an invalid type.
       */
      public void setVGPUTypes(final HostData instance, Object newValue)
      {
         if (newValue == null) {
            instance.vGPUTypes = null;
         } else if (newValue instanceof Set<?>) {
            @SuppressWarnings("unchecked")
            Set<String> value = (Set<String>) newValue;
            setVGPUTypes(instance, value);
         } else if (newValue instanceof String[]) {
            final String[] castedValue = (String[]) newValue;
            // The array is stored by reference and may hold duplicates; they collapse only when
            // read back through getVGPUTypes.
            instance.vGPUTypes = castedValue;
         } else {
            throw FaultUtil.createInvalidType(cNameVGPUTypes, String[].class,
                  "Invalid argument type for this member.");
         }
      }
      /**
       * Only an Integer is accepted; null clears the count.
       */
      public void setNumCpuCores(final HostData instance, Object newValue)
      {
         if (newValue == null) {
            instance.numCpuCores = null;
         } else {
            if (newValue instanceof Integer) {
               final Integer castedValue = (Integer) newValue;
               instance.numCpuCores = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameNumCpuCores, Integer.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * Only an Integer is accepted; a Long such as 2400L is rejected rather than narrowed.
       */
      public void setCpuMhz(final HostData instance, Object newValue)
      {
         if (newValue == null) {
            instance.cpuMhz = null;
         } else {
            if (newValue instanceof Integer) {
               final Integer castedValue = (Integer) newValue;
               instance.cpuMhz = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameCpuMhz, Integer.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /** @deprecated */
      public void setOverallCpuUsage(final HostData instance, Object newValue)
      {
         // The deprecated member still loads and stores normally; null clears it and only an
         // Integer is accepted.
         if (newValue == null) {
            instance.overallCpuUsage = null;
         } else {
            if (newValue instanceof Integer) {
               final Integer castedValue = (Integer) newValue;
               instance.overallCpuUsage = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameOverallCpuUsage, Integer.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * This member takes a Long, unlike the Integer memory-usage member, so callers must box each
       * of the two with its own type.
       */
      public void setMemorySizeBytes(final HostData instance, Object newValue)
      {
         if (newValue == null) {
            instance.memorySizeBytes = null;
         } else {
            if (newValue instanceof Long) {
               final Long castedValue = (Long) newValue;
               instance.memorySizeBytes = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameMemorySizeBytes, Long.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /** @deprecated */
      public void setOverallMemoryUsageMB(final HostData instance, Object newValue)
      {
         // The deprecated member takes an Integer, not a Long; a Long value faults here even
         // though memorySizeBytes accepts one.
         if (newValue == null) {
            instance.overallMemoryUsageMB = null;
         } else {
            if (newValue instanceof Integer) {
               final Integer castedValue = (Integer) newValue;
               instance.overallMemoryUsageMB = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameOverallMemoryUsageMB, Integer.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      public void setNumMachines(final HostData instance, Object newValue)
      {
         // Only an Integer is accepted; null clears the count rather than setting it to zero.
         if (newValue == null) {
            instance.numMachines = null;
         } else {
            if (newValue instanceof Integer) {
               final Integer castedValue = (Integer) newValue;
               instance.numMachines = castedValue;
            } else {
               throw FaultUtil.createInvalidType(cNameNumMachines, Integer.class,
                     "Invalid argument type for this member.");
            }
         }
      }
      /**
       * A null or empty set clears the member to null. Otherwise the new array follows the set's
       * iteration order, which for a HashSet need not match insertion order.
       */
      public void setVGPUTypes(final HostData instance, Set<String> newValue)
      {
         if (newValue == null || newValue.isEmpty()) {
            instance.vGPUTypes = null;
            return;
         }

         instance.vGPUTypes = new String[newValue.size()];

         int count = 0;
         for (String elem : newValue) {
            instance.vGPUTypes[count++] = elem;
         }
      }
      /**
       * Use this function to set a member of HostData
       * @param instance
       * @param name
       *           - The name of the object to set. This is a hierarchical name so for example,
       *           "member1.member2.member3" denotes member3 of member2 of member1.
       * @param newValue - Values to be set
       * @param raiseExceptionOnInvalidName - If set, raise an exception for invalid attributes
       */
      public void setMember(final HostData instance, String name, Object newValue,
         boolean raiseExceptionOnInvalidName)
      {
         // Null names fault before dispatch, whatever the raise flag says.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // This type has no composite members, so dispatch is exact equality across its twelve
         // names only.
         if (name.equals(cNameName)) {
            setName(instance, newValue);

         } else if (name.equals(cNameVersion)) {
            setVersion(instance, newValue);

         } else if (name.equals(cNameApiVersion)) {
            setApiVersion(instance, newValue);

         } else if (name.equals(cNameStatus)) {
            setStatus(instance, newValue);

         } else if (name.equals(cNameClusterName)) {
            setClusterName(instance, newValue);

         } else if (name.equals(cNameVGPUTypes)) {
            // vGPUTypes accepts a whole Set or array only; there is no per-element name form.
            setVGPUTypes(instance, newValue);

         } else if (name.equals(cNameNumCpuCores)) {
            setNumCpuCores(instance, newValue);

         } else if (name.equals(cNameCpuMhz)) {
            setCpuMhz(instance, newValue);

         } else if (name.equals(cNameOverallCpuUsage)) {
            setOverallCpuUsage(instance, newValue);

         } else if (name.equals(cNameMemorySizeBytes)) {
            setMemorySizeBytes(instance, newValue);

         } else if (name.equals(cNameOverallMemoryUsageMB)) {
            setOverallMemoryUsageMB(instance, newValue);

         } else if (name.equals(cNameNumMachines)) {
            setNumMachines(instance, newValue);

         } else {
            // Unknown names are dropped on the lenient read path and rejected by strict callers
            // such as update.
            if (raiseExceptionOnInvalidName) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }
      /**
       * Use this function to update HostData object
       * @param instance
       * @param values
       */
      public void update(final HostData instance, Map<String, Object> values)
      {
         // Each key is applied strictly in map order; a fault stops the loop with the earlier keys
         // already applied.
         for (Map.Entry<String, Object> mapEntry : values.entrySet()) {
            setMember(instance, mapEntry.getKey(), mapEntry.getValue(), true);
         }

         // validate then checks the final status, so a map may set status together with other
         // members and is judged on the combined result.
         validate(instance);
      }

      public Class<HostData> getDataObjectClass()
      {
         return HostData.class;
      }
      public HostData create()
      {
         return new HostData();
      }

      public void read(HostData dobj, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject pobj)
      {
         // Loads stored pairs leniently; a stored null name or status still faults in its required
         // setter.
         for (Map.Entry<String, Object> mapEntry : entityDefn.entrySet(pobj)) {
            setMember(dobj, mapEntry.getKey(), mapEntry.getValue(), false);
         }
      }

      public void write(HostData dobj, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject pobj)
      {
         // Only attributes declared in the entity definition are written; the rest are skipped
         // without error.
         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(pobj, cNameName, dobj.name);
         }

         if (entityDefn.getAttrDefn(cNameVersion) != null) {
            entityDefn.setInPartialObject(pobj, cNameVersion, dobj.version);
         }

         if (entityDefn.getAttrDefn(cNameApiVersion) != null) {
            entityDefn.setInPartialObject(pobj, cNameApiVersion, dobj.apiVersion);
         }

         if (entityDefn.getAttrDefn(cNameStatus) != null) {
            entityDefn.setInPartialObject(pobj, cNameStatus, dobj.status);
         }

         if (entityDefn.getAttrDefn(cNameClusterName) != null) {
            entityDefn.setInPartialObject(pobj, cNameClusterName, dobj.clusterName);
         }

         // vGPUTypes is written as the Set from getVGPUTypes, so duplicate entries in the array
         // are dropped and a null array is written as an empty set.
         if (entityDefn.getAttrDefn(cNameVGPUTypes) != null) {
            entityDefn.setInPartialObject(pobj, cNameVGPUTypes, getVGPUTypes(dobj));
         }

         if (entityDefn.getAttrDefn(cNameNumCpuCores) != null) {
            entityDefn.setInPartialObject(pobj, cNameNumCpuCores, dobj.numCpuCores);
         }

         if (entityDefn.getAttrDefn(cNameCpuMhz) != null) {
            entityDefn.setInPartialObject(pobj, cNameCpuMhz, dobj.cpuMhz);
         }

         if (entityDefn.getAttrDefn(cNameOverallCpuUsage) != null) {
            entityDefn.setInPartialObject(pobj, cNameOverallCpuUsage, dobj.overallCpuUsage);
         }

         if (entityDefn.getAttrDefn(cNameMemorySizeBytes) != null) {
            entityDefn.setInPartialObject(pobj, cNameMemorySizeBytes, dobj.memorySizeBytes);
         }

         if (entityDefn.getAttrDefn(cNameOverallMemoryUsageMB) != null) {
            entityDefn.setInPartialObject(pobj, cNameOverallMemoryUsageMB,
                  dobj.overallMemoryUsageMB);
         }

         if (entityDefn.getAttrDefn(cNameNumMachines) != null) {
            entityDefn.setInPartialObject(pobj, cNameNumMachines, dobj.numMachines);
         }
      }
      public Object checkForQuery(String name, Object value)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameName)) {
            // Each scalar branch casts to the setter's accepted type; a null value is returned as
            // null and a wrong type becomes an invalid-type fault.
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameVersion)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameApiVersion)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameStatus)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameClusterName)) {
            try {
               return (String) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameVGPUTypes)) {
            // The query value must be a String[]; it comes back as a new HashSet, so duplicates
            // collapse and null yields an empty set.
            Set<String> set = new HashSet<String>();

            if (value == null) {
               return set;
            }

            try {
               // A Set value fails this cast and becomes an invalid-type fault, even though the
               // setter accepts Sets.
               String[] castedValue = (String[]) value;

               for (String el : castedValue) {
                  set.add(el);
               }
               return set;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String[].class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNumCpuCores)) {
            try {
               return (Integer) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameCpuMhz)) {
            try {
               return (Integer) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameOverallCpuUsage)) {
            try {
               return (Integer) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameMemorySizeBytes)) {
            try {
               // The memory size query term must already be a Long, matching the setter and
               // getClass.
               return (Long) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Long.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameOverallMemoryUsageMB)) {
            try {
               return (Integer) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNumMachines)) {
            try {
               return (Integer) value;
            }
            catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                     "Invalid argument type for this member.");
            }
         }
         // Any unmatched name, including dotted sub-names, faults here.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
      public Class<?> getClass(String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // vGPUTypes reports String[], the stored form, although write and checkForQuery produce a
         // Set for it.
         if (name.equals(cNameName)) {
            return String.class;
         } else if (name.equals(cNameVersion)) {
            return String.class;
         } else if (name.equals(cNameApiVersion)) {
            return String.class;
         } else if (name.equals(cNameStatus)) {
            return String.class;
         } else if (name.equals(cNameClusterName)) {
            return String.class;
         } else if (name.equals(cNameVGPUTypes)) {
            return String[].class;
         } else if (name.equals(cNameNumCpuCores)) {
            return Integer.class;
         } else if (name.equals(cNameCpuMhz)) {
            return Integer.class;
         } else if (name.equals(cNameOverallCpuUsage)) {
            return Integer.class;
         } else if (name.equals(cNameMemorySizeBytes)) {
            return Long.class;
         } else if (name.equals(cNameOverallMemoryUsageMB)) {
            return Integer.class;
         } else if (name.equals(cNameNumMachines)) {
            return Integer.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /*
       * Validates the required members and data constraints.
       */
      public void validate(HostData instance)
      {
         // The status must be one of the values known to VirtualCenterHostState; the fault names
         // cNameStatus, so under an indexed prefix it identifies the host element.
         if (!VirtualCenterHostState.contains(instance.status)) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
         }

      }

      /*
       * Computes the differences between two HostData objects
       *
       * @param instance1
       * @param instance2
       * @return A list of ChangeDescription objects which capture the differences
       */
      public List<ChangeDescription> diff(HostData instance1, HostData instance2)
      {
         // Compares the eleven scalar members in declaration order and adds a MODIFY entry for
         // each pair that DiffUtil.equals reports unequal; vGPUTypes is not among them. Example:
         // cpuMhz 2000 versus 2400 gives one entry for cNameCpuMhz.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         String v1 = (instance1 == null) ? null : instance1.name;
         String v2 = (instance2 == null) ? null : instance2.name;
         if (!DiffUtil.equals(v1, v2)) {
            ChangeDescription changeObject = new ChangeDescription(cNameName,
                  ChangeType.MODIFY, DiffUtil.objectToString(v1),
                  DiffUtil.objectToString(v2));
            changes.add(changeObject);
         }
         String v3 = (instance1 == null) ? null : instance1.version;
         String v4 = (instance2 == null) ? null : instance2.version;
         if (!DiffUtil.equals(v3, v4)) {
            ChangeDescription changeObject = new ChangeDescription(cNameVersion,
                  ChangeType.MODIFY, DiffUtil.objectToString(v3),
                  DiffUtil.objectToString(v4));
            changes.add(changeObject);
         }
         String v5 = (instance1 == null) ? null : instance1.apiVersion;
         String v6 = (instance2 == null) ? null : instance2.apiVersion;
         if (!DiffUtil.equals(v5, v6)) {
            ChangeDescription changeObject = new ChangeDescription(cNameApiVersion,
                  ChangeType.MODIFY, DiffUtil.objectToString(v5),
                  DiffUtil.objectToString(v6));
            changes.add(changeObject);
         }
         String v7 = (instance1 == null) ? null : instance1.status;
         String v8 = (instance2 == null) ? null : instance2.status;
         if (!DiffUtil.equals(v7, v8)) {
            ChangeDescription changeObject = new ChangeDescription(cNameStatus,
                  ChangeType.MODIFY, DiffUtil.objectToString(v7),
                  DiffUtil.objectToString(v8));
            changes.add(changeObject);
         }
         String v9 = (instance1 == null) ? null : instance1.clusterName;
         String v10 = (instance2 == null) ? null : instance2.clusterName;
         if (!DiffUtil.equals(v9, v10)) {
            ChangeDescription changeObject = new ChangeDescription(cNameClusterName,
                  ChangeType.MODIFY, DiffUtil.objectToString(v9),
                  DiffUtil.objectToString(v10));
            changes.add(changeObject);
         }
         Integer v11 = (instance1 == null) ? null : instance1.numCpuCores;
         Integer v12 = (instance2 == null) ? null : instance2.numCpuCores;
         if (!DiffUtil.equals(v11, v12)) {
            ChangeDescription changeObject = new ChangeDescription(cNameNumCpuCores,
                  ChangeType.MODIFY, DiffUtil.objectToString(v11),
                  DiffUtil.objectToString(v12));
            changes.add(changeObject);
         }
         Integer v13 = (instance1 == null) ? null : instance1.cpuMhz;
         Integer v14 = (instance2 == null) ? null : instance2.cpuMhz;
         if (!DiffUtil.equals(v13, v14)) {
            ChangeDescription changeObject = new ChangeDescription(cNameCpuMhz,
                  ChangeType.MODIFY, DiffUtil.objectToString(v13),
                  DiffUtil.objectToString(v14));
            changes.add(changeObject);
         }
         // The deprecated usage members are still compared, so a change in them alone yields
         // change entries.
         Integer v15 = (instance1 == null) ? null : instance1.overallCpuUsage;
         Integer v16 = (instance2 == null) ? null : instance2.overallCpuUsage;
         if (!DiffUtil.equals(v15, v16)) {
            ChangeDescription changeObject = new ChangeDescription(cNameOverallCpuUsage,
                  ChangeType.MODIFY, DiffUtil.objectToString(v15),
                  DiffUtil.objectToString(v16));
            changes.add(changeObject);
         }
         Long v17 = (instance1 == null) ? null : instance1.memorySizeBytes;
         Long v18 = (instance2 == null) ? null : instance2.memorySizeBytes;
         if (!DiffUtil.equals(v17, v18)) {
            ChangeDescription changeObject = new ChangeDescription(cNameMemorySizeBytes,
                  ChangeType.MODIFY, DiffUtil.objectToString(v17),
                  DiffUtil.objectToString(v18));
            changes.add(changeObject);
         }
         Integer v19 = (instance1 == null) ? null : instance1.overallMemoryUsageMB;
         Integer v20 = (instance2 == null) ? null : instance2.overallMemoryUsageMB;
         if (!DiffUtil.equals(v19, v20)) {
            ChangeDescription changeObject = new ChangeDescription(cNameOverallMemoryUsageMB,
                  ChangeType.MODIFY, DiffUtil.objectToString(v19),
                  DiffUtil.objectToString(v20));
            changes.add(changeObject);
         }
         Integer v21 = (instance1 == null) ? null : instance1.numMachines;
         Integer v22 = (instance2 == null) ? null : instance2.numMachines;
         if (!DiffUtil.equals(v21, v22)) {
            ChangeDescription changeObject = new ChangeDescription(cNameNumMachines,
                  ChangeType.MODIFY, DiffUtil.objectToString(v21),
                  DiffUtil.objectToString(v22));
            changes.add(changeObject);
         }

         return changes;
      }
   }
}
