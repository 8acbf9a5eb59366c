/*
 * Maps flat, dot-separated member names to the fields of security server health data objects, so
 * that values from a name/value map or a DAL partial object can be applied, stored, queried and
 * compared on typed objects. Each of the two helpers builds its member names once from an optional
 * prefix and sends every named access through setMember, which checks the value type there and
 * turns bad names or types into faults built by FaultUtil. The outer helper owns one helper per
 * nested object, created with the nested member's full name as its prefix. It hands any name under
 * that prefix to the nested helper for setting, writing, querying, type lookup, validation and
 * diffing. read and update both go through setMember, but only update rejects unknown names and
 * runs validate afterwards.
 */
package com.vmware.vdi.vlsi.server.vdi.health;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.SecurityServerId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.SecurityServerHealth;
import com.vmware.vdi.vlsi.constants.vdi.health.SecurityServerHealthConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Declares no methods of its own and only groups the two nested static helper classes.
 */
@Deprecated
public interface SecurityServerHealthUtil {
   /**------------------------- ConnectionData -------------------------*/
   @Deprecated
   public static class ConnectionDataUtil implements
                                          ServerUtil<SecurityServerHealth.ConnectionData> {

      /**
       * Builds a helper whose member names carry no prefix, so it matches the bare names
       * numTunneledSessions and numPSGSessions.
       */
      public ConnectionDataUtil() {
         this(null);
      }

      /**
       * Only a null prefix gives unprefixed names; any other value, the empty string included,
       * gets a dot appended, so "" yields names such as ".numPSGSessions". For example, the outer
       * helper built with prefix "health" passes "health.connectionData", and this helper then
       * answers to "health.connectionData.numTunneledSessions".
       */
      public ConnectionDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         // Names are composed once here and compared by equals in every dispatch method, so they
         // must match the keys used in maps and entity definitions exactly.
         cNameNumTunneledSessions = this.prefix + "numTunneledSessions";
         cNameNumPSGSessions = this.prefix + "numPSGSessions";
      }

      /**
       * Returns the prefix with its trailing dot, or the empty string; the outer helper uses it
       * with startsWith to decide which names belong to this helper.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Rejects null and accepts only an Integer; any other type, even a Long or a String holding
       * digits, is refused with an invalid type fault and leaves the field unchanged.
       */
      public void setNumTunneledSessions(SecurityServerHealth.ConnectionData data, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameNumTunneledSessions, "A null value is invalid.", new Object[0]);
         } else if (o instanceof Integer) {
            data.numTunneledSessions = (Integer) o;
         } else {
            throw FaultUtil.createInvalidType(cNameNumTunneledSessions, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Same contract as the tunneled-session setter: a non-null Integer only, otherwise a fault
       * naming the prefixed member.
       */
      public void setNumPSGSessions(SecurityServerHealth.ConnectionData data, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameNumPSGSessions, "A null value is invalid.", new Object[0]);
         } else if (o instanceof Integer) {
            data.numPSGSessions = (Integer) o;
         } else {
            throw FaultUtil.createInvalidType(cNameNumPSGSessions, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Dispatches by exact prefixed name. A null name is always a fault; an unknown name is a
       * fault only when throwIfUnknown is set and is otherwise ignored, so stored attributes this
       * helper does not know can be skipped.
       */
      public void setMember(SecurityServerHealth.ConnectionData data, String name, Object o, boolean throwIfUnknown) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNameNumTunneledSessions)) {
            setNumTunneledSessions(data, o);
         } else if (name.equals(cNameNumPSGSessions)) {
            setNumPSGSessions(data, o);
         } else if (throwIfUnknown) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Applies the entries in the map's iteration order directly to data, so a fault part way
       * through leaves the earlier entries already set; validate runs only after every entry has
       * been applied. An empty map changes nothing and only validates.
       */
      public void update(SecurityServerHealth.ConnectionData data, Map<String, Object> map) {
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<SecurityServerHealth.ConnectionData> getDataObjectClass() {
         return SecurityServerHealth.ConnectionData.class;
      }

      @Override
      public SecurityServerHealth.ConnectionData create() {
         return new SecurityServerHealth.ConnectionData();
      }

      /**
       * Copies every attribute the entity definition yields for the partial object, with
       * throwIfUnknown false so that attributes of other members are passed over; values still go
       * through the typed setters, so a null or non-Integer stored value raises a fault.
       */
      @Override
      public void read(SecurityServerHealth.ConnectionData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject partialObject) {
         for (Map.Entry<String, Object> entry : entityDefn.entrySet(partialObject)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes a member only when the entity definition has an attribute under that prefixed name,
       * so an entity without it is left alone; the field value is passed as it stands, null
       * included.
       */
      @Override
      public void write(SecurityServerHealth.ConnectionData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject partialObject) {
         if (entityDefn.getAttrDefn(cNameNumTunneledSessions) != null) {
            entityDefn.setInPartialObject(partialObject, cNameNumTunneledSessions, data.numTunneledSessions);
         }

         if (entityDefn.getAttrDefn(cNameNumPSGSessions) != null) {
            entityDefn.setInPartialObject(partialObject, cNameNumPSGSessions, data.numPSGSessions);
         }
      }

      /**
       * Converts the expected value of a query on one member into that member's type; both members
       * here are Integer, so the unboxed int is returned and boxed again by the Object return
       * type. A name not owned by this helper is reported as an invalid member name.
       */
      @Override
      public Object checkForQuery(String memberName, Object expectedValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(cNameNumTunneledSessions)) {
            try {
               // Casting before intValue means a Long holding the same number is refused with an
               // invalid type fault rather than converted.
               return ((Integer) expectedValue).intValue();
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameNumPSGSessions)) {
            try {
               return ((Integer) expectedValue).intValue();
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
      }

      /**
       * Reports the Java type stored under a prefixed member name; both members are Integer, and
       * an unknown or null name is a fault rather than a null result.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(cNameNumTunneledSessions)) {
            return Integer.class;
         } else if (memberName.equals(cNameNumPSGSessions)) {
            return Integer.class;
         }

         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
      }

      public void validate(SecurityServerHealth.ConnectionData data) {
      }

      /**
       * Compares the two objects member by member and adds a MODIFY entry for each member whose
       * values differ, carrying the string forms of the old and new values under the prefixed
       * name. A null object stands for all members null, so comparing null with an object holding
       * numTunneledSessions 3 reports numTunneledSessions going from the string form of null to
       * "3".
       */
      @Override
      public List<ChangeDescription> diff(SecurityServerHealth.ConnectionData d1, SecurityServerHealth.ConnectionData d2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // The null checks let either side be absent without a separate code path.
         Integer a1_numTunneledSessions = d1 == null ? null : d1.numTunneledSessions;
         Integer a2_numTunneledSessions = d2 == null ? null : d2.numTunneledSessions;
         if (!DiffUtil.equals(a1_numTunneledSessions, a2_numTunneledSessions)) {
            changes.add(new ChangeDescription(cNameNumTunneledSessions, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(a1_numTunneledSessions), DiffUtil.objectToString(a2_numTunneledSessions)));
         }

         Integer a1_numPSGSessions = d1 == null ? null : d1.numPSGSessions;
         Integer a2_numPSGSessions = d2 == null ? null : d2.numPSGSessions;
         if (!DiffUtil.equals(a1_numPSGSessions, a2_numPSGSessions)) {
            changes.add(new ChangeDescription(cNameNumPSGSessions, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(a1_numPSGSessions), DiffUtil.objectToString(a2_numPSGSessions)));
         }

         return changes;
      }

      /* ****************************
       * Attributes
       * ****************************
       */
      private final String prefix;
      /**
       * Full prefixed member names, fixed at construction and used as the keys for every lookup,
       * write and diff entry.
       */
      private final String cNameNumTunneledSessions;
      private final String cNameNumPSGSessions;
   }

   /**------------------------- SecurityServerHealthInfo -------------------------*/
   @Deprecated
   public static class SecurityServerHealthInfoUtil implements
                                                   ServerUtil<SecurityServerHealth.SecurityServerHealthInfo> {

      /**
       * With no prefix the members are matched by their bare names, such as "status", and the
       * nested helpers get the prefixes "connectionData." and "certificateHealth.".
       */
      public SecurityServerHealthInfoUtil() {
         this(null);
      }

      /**
       * Composes all member names from the prefix and creates the two nested helpers, using the
       * full names of their parent members as prefixes. For prefix "health" this gives
       * "health.status", and the connection helper then owns every name beginning
       * "health.connectionData.".
       */
      public SecurityServerHealthInfoUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         cNameId = this.prefix + "id";
         cNameName = this.prefix + "name";
         cNameStatus = this.prefix + "status";
         cNameVersion = this.prefix + "version";
         cNameBuild = this.prefix + "build";
         cNameConnectionData = this.prefix + "connectionData";
         // The nested helper is built after cNameConnectionData is set, because it takes that name
         // as its own prefix.
         connectionDataUtil = new ConnectionDataUtil(cNameConnectionData);
         cNameDefaultCertificate = this.prefix + "defaultCertificate";
         cNameCertificateHealth = this.prefix + "certificateHealth";
         // Same ordering for the certificate helper, which takes cNameCertificateHealth as its
         // prefix.
         certificateHealthUtil = new CertificateHealthDataUtil(cNameCertificateHealth);
         cNameIpSecStatus = this.prefix + "ipSecStatus";
         cNamePcoipControllerStatus = this.prefix + "pcoipControllerStatus";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Like every setter in this class, rejects null and accepts only the exact declared type,
       * here SecurityServerId, raising an invalid type fault otherwise.
       */
      public void setId(SecurityServerHealth.SecurityServerHealthInfo data, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.", new Object[0]);
         } else if (o instanceof SecurityServerId) {
            data.id = (SecurityServerId) o;
         } else {
            throw FaultUtil.createInvalidType(cNameId, SecurityServerId.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setName(SecurityServerHealth.SecurityServerHealthInfo data, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.", new Object[0]);
         } else if (o instanceof String) {
            data.name = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Only the type is checked here; whether the string is an allowed status is checked later by
       * validate, so setMember on its own and read can store any string.
       */
      public void setStatus(SecurityServerHealth.SecurityServerHealthInfo data, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "A null value is invalid.", new Object[0]);
         } else if (o instanceof String) {
            data.status = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNameStatus, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setVersion(SecurityServerHealth.SecurityServerHealthInfo data, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameVersion, "A null value is invalid.", new Object[0]);
         } else if (o instanceof String) {
            data.version = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNameVersion, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setBuild(SecurityServerHealth.SecurityServerHealthInfo data, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameBuild, "A null value is invalid.", new Object[0]);
         } else if (o instanceof String) {
            data.build = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNameBuild, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole nested object with the given one; names under the "connectionData."
       * prefix instead set single members inside it.
       */
      public void setConnectionData(SecurityServerHealth.SecurityServerHealthInfo data, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameConnectionData, "A null value is invalid.", new Object[0]);
         } else if (o instanceof SecurityServerHealth.ConnectionData) {
            data.connectionData = (SecurityServerHealth.ConnectionData) o;
         } else {
            throw FaultUtil.createInvalidType(cNameConnectionData, SecurityServerHealth.ConnectionData.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Accepts only a Boolean; the string "true" is refused as the wrong type.
       */
      public void setDefaultCertificate(SecurityServerHealth.SecurityServerHealthInfo data, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameDefaultCertificate, "A null value is invalid.", new Object[0]);
         } else if (o instanceof Boolean) {
            data.defaultCertificate = (Boolean) o;
         } else {
            throw FaultUtil.createInvalidType(cNameDefaultCertificate, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole certificate health object; single nested members go through the nested
       * helper instead.
       */
      public void setCertificateHealth(SecurityServerHealth.SecurityServerHealthInfo data, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameCertificateHealth, "A null value is invalid.", new Object[0]);
         } else if (o instanceof CertificateHealthData) {
            data.certificateHealth = (CertificateHealthData) o;
         } else {
            throw FaultUtil.createInvalidType(cNameCertificateHealth, CertificateHealthData.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setIpSecStatus(SecurityServerHealth.SecurityServerHealthInfo data, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameIpSecStatus, "A null value is invalid.", new Object[0]);
         } else if (o instanceof String) {
            data.ipSecStatus = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNameIpSecStatus, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setPcoipControllerStatus(SecurityServerHealth.SecurityServerHealthInfo data, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNamePcoipControllerStatus, "A null value is invalid.", new Object[0]);
         } else if (o instanceof String) {
            data.pcoipControllerStatus = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNamePcoipControllerStatus, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Whole-object names are matched exactly before the nested prefix checks, so
       * "connectionData" goes to setConnectionData while "connectionData.numPSGSessions" goes to
       * the nested helper. A null name is always a fault; an unknown name is a fault only when
       * throwIfUnknown is set.
       */
      public void setMember(SecurityServerHealth.SecurityServerHealthInfo data, String name, Object o, boolean throwIfUnknown) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNameId)) {
            setId(data, o);
         } else if (name.equals(cNameName)) {
            setName(data, o);
         } else if (name.equals(cNameStatus)) {
            setStatus(data, o);
         } else if (name.equals(cNameVersion)) {
            setVersion(data, o);
         } else if (name.equals(cNameBuild)) {
            setBuild(data, o);
         } else if (name.equals(cNameConnectionData)) {
            setConnectionData(data, o);
         } else if (name.startsWith(connectionDataUtil.getPrefix())) {
            // The nested object is created on first use, so single nested members can be set on an
            // object that has none yet. This happens before the nested helper checks the name, so
            // with throwIfUnknown false an unrecognised name under the prefix still leaves an
            // empty nested object in place.
            if (data.connectionData == null) {
               data.connectionData = new SecurityServerHealth.ConnectionData();
            }
            // throwIfUnknown is passed on, so unknown nested names are faults in update and are
            // ignored in read, just as at this level.
            connectionDataUtil.setMember(data.connectionData, name, o, throwIfUnknown);
         } else if (name.equals(cNameDefaultCertificate)) {
            setDefaultCertificate(data, o);
         } else if (name.equals(cNameCertificateHealth)) {
            setCertificateHealth(data, o);
         } else if (name.startsWith(certificateHealthUtil.getPrefix())) {
            // As with the connection data, the certificate health object is created before the
            // nested helper looks at the name.
            if (data.certificateHealth == null) {
               data.certificateHealth = new CertificateHealthData();
            }
            certificateHealthUtil.setMember(data.certificateHealth, name, o, throwIfUnknown);
         } else if (name.equals(cNameIpSecStatus)) {
            setIpSecStatus(data, o);
         } else if (name.equals(cNamePcoipControllerStatus)) {
            setPcoipControllerStatus(data, o);
         } else if (throwIfUnknown) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Applies entries in map iteration order straight into data with unknown names rejected,
       * then validates. A fault stops the loop with earlier entries already applied, and a bad
       * status is only caught after all entries are in.
       */
      public void update(SecurityServerHealth.SecurityServerHealthInfo data, Map<String, Object> map) {
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<SecurityServerHealth.SecurityServerHealthInfo> getDataObjectClass() {
         return SecurityServerHealth.SecurityServerHealthInfo.class;
      }

      @Override
      public SecurityServerHealth.SecurityServerHealthInfo create() {
         return new SecurityServerHealth.SecurityServerHealthInfo();
      }

      /**
       * Reads every attribute the entity definition yields, nested ones included through the
       * prefix routing in setMember, and skips names it does not know; validate is not run, so a
       * stored status outside the allowed set is accepted.
       */
      @Override
      public void read(SecurityServerHealth.SecurityServerHealthInfo data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject partialObject) {
         for (Map.Entry<String, Object> entry : entityDefn.entrySet(partialObject)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Top-level members are written only when the definition has an attribute of that name. A
       * nested object is written only when present, by its helper against the same definition and
       * partial object, and that helper checks its own prefixed names; a null nested object writes
       * none of its members.
       */
      @Override
      public void write(SecurityServerHealth.SecurityServerHealthInfo data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject partialObject) {
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(partialObject, cNameId, data.id);
         }

         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(partialObject, cNameName, data.name);
         }

         if (entityDefn.getAttrDefn(cNameStatus) != null) {
            entityDefn.setInPartialObject(partialObject, cNameStatus, data.status);
         }

         if (entityDefn.getAttrDefn(cNameVersion) != null) {
            entityDefn.setInPartialObject(partialObject, cNameVersion, data.version);
         }

         if (entityDefn.getAttrDefn(cNameBuild) != null) {
            entityDefn.setInPartialObject(partialObject, cNameBuild, data.build);
         }

         if (data.connectionData != null) {
            connectionDataUtil.write(data.connectionData, entityDefn, partialObject);
         }
         if (entityDefn.getAttrDefn(cNameDefaultCertificate) != null) {
            entityDefn.setInPartialObject(partialObject, cNameDefaultCertificate, data.defaultCertificate);
         }
         if (data.certificateHealth != null) {
            certificateHealthUtil.write(data.certificateHealth, entityDefn, partialObject);
         }
         if (entityDefn.getAttrDefn(cNameIpSecStatus) != null) {
            entityDefn.setInPartialObject(partialObject, cNameIpSecStatus, data.ipSecStatus);
         }
         if (entityDefn.getAttrDefn(cNamePcoipControllerStatus) != null) {
            entityDefn.setInPartialObject(partialObject, cNamePcoipControllerStatus, data.pcoipControllerStatus);
         }
      }

      /**
       * Queries are allowed only on leaf members: the whole-object names are refused as complex
       * members, and names under a nested prefix are checked by the nested helper. The String and
       * SecurityServerId casts return the value itself, null included, while the Boolean member is
       * unboxed and boxed again.
       */
      @Override
      public Object checkForQuery(String memberName, Object expectedValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(cNameId)) {
            try {
               // A value of another class fails this cast, and the catch turns the
               // ClassCastException into an invalid type fault naming the member.
               return (SecurityServerId) expectedValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, SecurityServerId.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameName)) {
            try {
               return (String) expectedValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameStatus)) {
            try {
               return (String) expectedValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameVersion)) {
            try {
               return (String) expectedValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameBuild)) {
            try {
               return (String) expectedValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameConnectionData)) {
            // A nested object cannot be compared as a whole, so the caller must query one of its
            // members, such as "connectionData.numTunneledSessions".
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]);
         } else if (memberName.startsWith(connectionDataUtil.getPrefix())) {
            return connectionDataUtil.checkForQuery(memberName, expectedValue);
         } else if (memberName.equals(cNameDefaultCertificate)) {
            try {
               // As with the Integer members, only a Boolean passes; the string "true" becomes an
               // invalid type fault.
               return ((Boolean) expectedValue).booleanValue();
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameCertificateHealth)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]);
         } else if (memberName.startsWith(certificateHealthUtil.getPrefix())) {
            return certificateHealthUtil.checkForQuery(memberName, expectedValue);
         } else if (memberName.equals(cNameIpSecStatus)) {
            try {
               return (String) expectedValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNamePcoipControllerStatus)) {
            try {
               return (String) expectedValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
      }

      /**
       * Maps a member name to its stored type and returns the nested class for a whole-object
       * name. Names under a nested prefix are passed to that helper; an unknown name is a fault,
       * never null.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(cNameId)) {
            return SecurityServerId.class;
         } else if (memberName.equals(cNameName)) {
            return String.class;
         } else if (memberName.equals(cNameStatus)) {
            return String.class;
         } else if (memberName.equals(cNameVersion)) {
            return String.class;
         } else if (memberName.equals(cNameBuild)) {
            return String.class;
         } else if (memberName.equals(cNameConnectionData)) {
            return SecurityServerHealth.ConnectionData.class;
         } else if (memberName.startsWith(connectionDataUtil.getPrefix())) {
            return connectionDataUtil.getClass(memberName);
         } else if (memberName.equals(cNameDefaultCertificate)) {
            return Boolean.class;
         } else if (memberName.equals(cNameCertificateHealth)) {
            return CertificateHealthData.class;
         } else if (memberName.startsWith(certificateHealthUtil.getPrefix())) {
            return certificateHealthUtil.getClass(memberName);
         } else if (memberName.equals(cNameIpSecStatus)) {
            return String.class;
         } else if (memberName.equals(cNamePcoipControllerStatus)) {
            return String.class;
         }

         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
      }

      /**
       * Checks only status against the allowed SecurityServerStatus values at this level; the
       * other top-level members are not checked. Nested objects are validated by their helpers
       * only when present.
       */
      public void validate(SecurityServerHealth.SecurityServerHealthInfo data) {
         // Status
         if (!SecurityServerHealthConstants.SecurityServerStatus.contains(data.status)) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member", new Object[0]);
         }
         if (data.connectionData != null) {
            connectionDataUtil.validate(data.connectionData);
         }
         if (data.certificateHealth != null) {
            certificateHealthUtil.validate(data.certificateHealth);
         }
      }

      /**
       * Diffs each top-level member in declaration order and splices the nested helpers' entries
       * in at the position of their parent member. The list therefore runs id, name, status,
       * version, build, the connection data members, defaultCertificate, the certificate health
       * entries, ipSecStatus and pcoipControllerStatus. A null on either side counts as all
       * members null.
       */
      @Override
      public List<ChangeDescription> diff(SecurityServerHealth.SecurityServerHealthInfo d1, SecurityServerHealth.SecurityServerHealthInfo d2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         SecurityServerId a1_id = d1 == null ? null : d1.id;
         SecurityServerId a2_id = d2 == null ? null : d2.id;
         if (!DiffUtil.equals(a1_id, a2_id)) {
            changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(a1_id), DiffUtil.objectToString(a2_id)));
         }

         String a1_name = d1 == null ? null : d1.name;
         String a2_name = d2 == null ? null : d2.name;
         if (!DiffUtil.equals(a1_name, a2_name)) {
            changes.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(a1_name), DiffUtil.objectToString(a2_name)));
         }

         String a1_status = d1 == null ? null : d1.status;
         String a2_status = d2 == null ? null : d2.status;
         if (!DiffUtil.equals(a1_status, a2_status)) {
            changes.add(new ChangeDescription(cNameStatus, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(a1_status), DiffUtil.objectToString(a2_status)));
         }

         String a1_version = d1 == null ? null : d1.version;
         String a2_version = d2 == null ? null : d2.version;
         if (!DiffUtil.equals(a1_version, a2_version)) {
            changes.add(new ChangeDescription(cNameVersion, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(a1_version), DiffUtil.objectToString(a2_version)));
         }

         String a1_build = d1 == null ? null : d1.build;
         String a2_build = d2 == null ? null : d2.build;
         if (!DiffUtil.equals(a1_build, a2_build)) {
            changes.add(new ChangeDescription(cNameBuild, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(a1_build), DiffUtil.objectToString(a2_build)));
         }

         SecurityServerHealth.ConnectionData a1_connectionData = d1 == null ? null : d1.connectionData;
         SecurityServerHealth.ConnectionData a2_connectionData = d2 == null ? null : d2.connectionData;
         // The nested diff is called even when both sides are null, because it already treats a
         // null object as all members null; its entries carry full prefixed names such as
         // "connectionData.numPSGSessions".
         changes.addAll(connectionDataUtil.diff(a1_connectionData, a2_connectionData));

         Boolean a1_defaultCertificate = d1 == null ? null : d1.defaultCertificate;
         Boolean a2_defaultCertificate = d2 == null ? null : d2.defaultCertificate;
         if (!DiffUtil.equals(a1_defaultCertificate, a2_defaultCertificate)) {
            changes.add(new ChangeDescription(cNameDefaultCertificate, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(a1_defaultCertificate), DiffUtil.objectToString(a2_defaultCertificate)));
         }

         CertificateHealthData a1_certificateHealth = d1 == null ? null : d1.certificateHealth;
         CertificateHealthData a2_certificateHealth = d2 == null ? null : d2.certificateHealth;
         // Either side may be null here; the entries come from the certificate helper under the
         // certificateHealth prefix.
         changes.addAll(certificateHealthUtil.diff(a1_certificateHealth, a2_certificateHealth));

         String a1_ipSecStatus = d1 == null ? null : d1.ipSecStatus;
         String a2_ipSecStatus = d2 == null ? null : d2.ipSecStatus;
         if (!DiffUtil.equals(a1_ipSecStatus, a2_ipSecStatus)) {
            changes.add(new ChangeDescription(cNameIpSecStatus, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(a1_ipSecStatus), DiffUtil.objectToString(a2_ipSecStatus)));
         }

         String a1_pcoipControllerStatus = d1 == null ? null : d1.pcoipControllerStatus;
         String a2_pcoipControllerStatus = d2 == null ? null : d2.pcoipControllerStatus;
         if (!DiffUtil.equals(a1_pcoipControllerStatus, a2_pcoipControllerStatus)) {
            changes.add(new ChangeDescription(cNamePcoipControllerStatus, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(a1_pcoipControllerStatus), DiffUtil.objectToString(a2_pcoipControllerStatus)));
         }

         return changes;
      }

      /* ****************************
       * Attributes
       * ****************************
       */
      private final String prefix;
      /**
       * Prefixed member names fixed at construction; setMember, write, checkForQuery, getClass and
       * diff all match against these.
       */
      private final String cNameId;
      private final String cNameName;
      private final String cNameStatus;
      private final String cNameVersion;
      private final String cNameBuild;
      private final String cNameConnectionData;
      private final String cNameDefaultCertificate;
      private final String cNameCertificateHealth;
      private final String cNameIpSecStatus;
      private final String cNamePcoipControllerStatus;
      /**
       * Nested helpers created in the constructor with prefixes taken from cNameConnectionData and
       * cNameCertificateHealth; their getPrefix values drive the startsWith routing in the
       * dispatch methods.
       */
      private final ConnectionDataUtil connectionDataUtil;
      private final CertificateHealthDataUtil certificateHealthUtil;
   }
}
