/*
 * Maps SAML authenticator health structures onto flat, dot-separated member names so they can be
 * read from and written to DAL object store entities, updated from name/value maps, type-checked
 * for queries and compared field by field. Each of the three util classes owns the name strings
 * for one struct and builds them once in its constructor from an optional prefix. The info util
 * nests a data util under "data.", and the connection util nests a certificate-health util under
 * "certificateHealth."; names starting with those prefixes are handed down to the nested util.
 * Reads and updates both go through setMember, with a flag that decides whether read-only members
 * and unknown names are rejected. update applies a whole map before validate runs, so the checks
 * see the combined result.
 */
package com.vmware.vdi.vlsi.server.vdi.health;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SAMLAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.SAMLAuthenticatorHealth;
import com.vmware.vdi.vlsi.constants.vdi.health.SAMLAuthenticatorHealthConstants;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.SAMLAuthenticatorConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contains utility methods for SAMLAuthenticator datatypes.
 */
public interface SAMLAuthenticatorHealthUtil {

   /**
    * The Util for the Data object.
    */
   class SAMLAuthenticatorHealthDataUtil
      implements ServerUtil<SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData> {

      /**
       * Default values for changeable member data.
       */
      public static final String DEFAULT_CERTIFICATE_SSO_TRIGGER_MODE = "DISABLED";

      /**
       * Either empty or ending with a dot; every member name below is this string followed by the
       * bare field name, and a parent util matches on it with startsWith.
       */
      private final String prefix;
      
      /**
       * Full member names, computed once in the constructor. setMember, checkForQuery and getClass
       * pick a field by equality against these, so a caller must pass the prefixed form, e.g.
       * "data.label" when this util sits under the info util.
       */
      private final String cNameLabel;
      private final String cNameMetadataURL;
      private final String cNameAdministratorURL;
      private final String cNameDescription;
      private final String cNameCertificateSsoTriggerMode;

      /**
       * Constructor without a prefix for the member names.
       */
      public SAMLAuthenticatorHealthDataUtil() {
         // A null prefix yields bare names such as "label", the form used when this struct is not
         // nested inside another.
         this(null);
      }

      /**
       * Constructor that takes in the prefix string, that is prepended
       * to all member names. This is used to remove name conflicts when
       * having two sets of attributes with the same name.
       */
      public SAMLAuthenticatorHealthDataUtil(String prefix) {
         // The dot is added here rather than by callers, so prefix "data" gives names like
         // "data.metadataURL". The parent's startsWith test on "data." then cannot match a
         // different member that only begins with the same letters, such as "dataFoo".
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         
         // Must be assigned after this.prefix, because each name is that prefix plus the bare
         // field name; "label" with prefix "data" becomes "data.label".
         this.cNameLabel = this.prefix + "label";
         this.cNameMetadataURL = this.prefix + "metadataURL";
         this.cNameAdministratorURL = this.prefix + "administratorURL";
         this.cNameDescription = this.prefix + "description";
         this.cNameCertificateSsoTriggerMode = this.prefix + "certificateSsoTriggerMode";
      }

      /**
       * Returns the prefix with its trailing dot, or an empty string, which a parent util passes
       * to startsWith to decide that a name belongs to this struct.
       */
      public String getPrefix() {
         return prefix;
      }

      /*
       * Member functions to set a SAMLAuthenticatorHealthData field.
       */
      public void setLabel(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData data,
         Object value) {
         // Label is mandatory: null is rejected with an invalid-argument fault instead of clearing
         // the field, unlike the optional URL and description members.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLabel,
               "A null value is invalid.");
         } else if (value instanceof String) {
            data.label = (String) value;
         } else {
            // Any non-String value, for example an Integer read from the store, raises an
            // invalid-type fault that names the prefixed member and the expected String class.
            throw FaultUtil.createInvalidType(
               cNameLabel,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Optional member: a null value clears the field, any String is stored as is without format
       * checks, and any other type raises an invalid-type fault.
       */
      public void setMetadataURL(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData data,
         Object value) {
         if (value == null) {
            data.metadataURL = null;
         } else if (value instanceof String) {
            data.metadataURL = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameMetadataURL,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Has no update guard of its own; the read-only rule for this member lives in setMember, so
       * a direct call to this setter is not subject to it.
       */
      public void setAdministratorURL(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData data,
         Object value) {
         if (value == null) {
            data.administratorURL = null;
         } else if (value instanceof String) {
            data.administratorURL = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameAdministratorURL,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Same optional-String contract as setMetadataURL: null clears the field, a String is
       * stored, anything else faults.
       */
      public void setDescription(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData data,
         Object value) {
         if (value == null) {
            data.description = null;
         } else if (value instanceof String) {
            data.description = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameDescription,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Null is refused, but the String is stored without checking it against the allowed trigger
       * modes; that check happens only in validate.
       */
      public void setCertificateSsoTriggerMode(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData data,
         Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameCertificateSsoTriggerMode,
               "A null value is invalid.");
         } else if (value instanceof String) {
            data.certificateSsoTriggerMode = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameCertificateSsoTriggerMode,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Sets a data member of the SAMLAuthenticatorHealthData object,
       * given its name and object.
       */
      public void setMember(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData data,
         String name,
         Object value,
         boolean updateDefaultValue) {
         // A null name faults with the literal member name "null" before any equals call, so
         // equals is never invoked on null.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameLabel)) {
            setLabel(data, value);
         } else if (name.equals(this.cNameMetadataURL)) {
            setMetadataURL(data, value);
         } else if (name.equals(this.cNameAdministratorURL)) {
            // On the update path the flag is true, so administratorURL can be filled only when
            // reading from the store (flag false), never through an update map.
            if (updateDefaultValue) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setAdministratorURL(data, value);
         } else if (name.equals(this.cNameDescription)) {
            setDescription(data, value);
         } else if (name.equals(this.cNameCertificateSsoTriggerMode)) {
            // The trigger mode follows the same rule as administratorURL: it is filled from the
            // store, and an update map that names it faults before any value is stored.
            if (updateDefaultValue) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setCertificateSsoTriggerMode(data, value);
         } else if (updateDefaultValue) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Updates a SAMLAuthenticatorHealthData object, using the map given,
       * and validates the result.
       */
      public void update(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData data,
         Map<String, Object> map) {

         // Entries are applied in the map's iteration order, each under the update rules. If one
         // entry faults, the entries already applied stay set on data and validate is not reached.
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once after all entries, so it judges the merged object; this includes
         // the trigger mode, which this map cannot set and which therefore keeps whatever value
         // the object already held.
         validate(data);
      }

      /**
       * Lets generic ServerUtil callers learn which struct class this util handles.
       */
      @Override
      public Class<SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData> getDataObjectClass() {
         return SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData.class;
      }

      /**
       * Returns a new struct with no members set; callers fill it through read, update or the
       * setters.
       */
      @Override
      public SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData create()
         {
         return new SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData();
      }

      /**
       * Reads a SAMLAuthenticatorHealthData object from a DAL object store entity.
       */
      @Override
      public void read(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData data,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject object) {
         // The double cast through Set<?> turns the store's entry set into typed entries. Each
         // entry is applied with the flag false, so read-only members are accepted and foreign
         // attribute names are ignored. No validate call follows, so stored values are taken as
         // they are.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) entityDefn.entrySet(object)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes a SAMLAuthenticatorHealthData object to a DAL object store entity.
       */
      @Override
      public void write(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData data,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject object) {
         // A member is written only when the entity definition declares an attribute of exactly
         // that prefixed name. Null field values are passed to the store as null rather than
         // skipped.
         if (entityDefn.getAttrDefn(cNameLabel) != null) {
            entityDefn.setInPartialObject(object, cNameLabel, data.label);
         }
         if (entityDefn.getAttrDefn(cNameMetadataURL) != null) {
            entityDefn.setInPartialObject(object, cNameMetadataURL, data.metadataURL);
         }
         if (entityDefn.getAttrDefn(cNameAdministratorURL) != null) {
            entityDefn.setInPartialObject(object, cNameAdministratorURL, data.administratorURL);
         }
         if (entityDefn.getAttrDefn(cNameDescription) != null) {
            entityDefn.setInPartialObject(object, cNameDescription, data.description);
         }
         if (entityDefn.getAttrDefn(cNameCertificateSsoTriggerMode) != null) {
            entityDefn.setInPartialObject(object, cNameCertificateSsoTriggerMode, data.certificateSsoTriggerMode);
         }
      }

      /**
       * Converts and ensures that the value being searched for has the same type
       * as the member variable.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         // Unlike setMember, this method has no read-mode flag, so null and unknown names always
         // fault here.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameLabel)) {
            // A cast of null succeeds in Java, so a null query value passes through unchanged. A
            // value of another type throws ClassCastException, which is turned into an
            // invalid-type fault naming the member.
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameMetadataURL)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameAdministratorURL)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDescription)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameCertificateSsoTriggerMode)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else {
            // Any name outside the five members faults, including a name that only carries this
            // util's prefix, such as "data.other".
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Gets the member class, using the member name.
       */
      @Override
      public Class<?> getClass(String name) {
         // All five members of this struct are Strings, so each known name maps to String.class;
         // null or unknown names fault just as in checkForQuery.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameLabel)) {
            return String.class;
         } else if (name.equals(cNameMetadataURL)) {
            return String.class;
         } else if (name.equals(cNameAdministratorURL)) {
            return String.class;
         } else if (name.equals(cNameDescription)) {
            return String.class;
         } else if (name.equals(cNameCertificateSsoTriggerMode)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Ensures that the values of object are valid.
       */
      public void validate(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData data) {

         // The trigger mode must be one of the values in the constants set, and the fault names
         // the prefixed trigger-mode member.
         if (!SAMLAuthenticatorConstants.CertificateSSOTriggerMode.contains(data.certificateSsoTriggerMode)) {
            throw FaultUtil.createInvalidArgument(cNameCertificateSsoTriggerMode,
               "Invalid value for member");
         }
      }

      /**
       * Obtain a list of changes to the members that differ between two struct data objects.
       */
      @Override
      public List<ChangeDescription> diff(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData obj1,
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData obj2) {
         // Members are compared in declaration order, and each difference becomes one MODIFY entry
         // carrying the prefixed name and both values as strings, so the list order is fixed.
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         String obj1MemberValue;
         String obj2MemberValue;
         // A null object is treated as having every member null; e.g. diff(null, x) with x.label
         // set to "A" yields a MODIFY of label from the string form of null to that of "A".
         obj1MemberValue = (obj1 == null) ? null : obj1.label;
         obj2MemberValue = (obj2 == null) ? null : obj2.label;
         if (!DiffUtil.equals(obj1MemberValue, obj2MemberValue)) {
            list.add(new ChangeDescription(cNameLabel,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue),
               DiffUtil.objectToString(obj2MemberValue)));
         }
         obj1MemberValue = (obj1 == null) ? null : obj1.metadataURL;
         obj2MemberValue = (obj2 == null) ? null : obj2.metadataURL;
         if (!DiffUtil.equals(obj1MemberValue, obj2MemberValue)) {
            list.add(new ChangeDescription(cNameMetadataURL,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue),
               DiffUtil.objectToString(obj2MemberValue)));
         }
         obj1MemberValue = (obj1 == null) ? null : obj1.administratorURL;
         obj2MemberValue = (obj2 == null) ? null : obj2.administratorURL;
         if (!DiffUtil.equals(obj1MemberValue, obj2MemberValue)) {
            list.add(new ChangeDescription(cNameAdministratorURL,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue),
               DiffUtil.objectToString(obj2MemberValue)));
         }
         obj1MemberValue = (obj1 == null) ? null : obj1.description;
         obj2MemberValue = (obj2 == null) ? null : obj2.description;
         if (!DiffUtil.equals(obj1MemberValue, obj2MemberValue)) {
            list.add(new ChangeDescription(cNameDescription,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue),
               DiffUtil.objectToString(obj2MemberValue)));
         }
         obj1MemberValue = (obj1 == null) ? null : obj1.certificateSsoTriggerMode;
         obj2MemberValue = (obj2 == null) ? null : obj2.certificateSsoTriggerMode;
         if (!DiffUtil.equals(obj1MemberValue, obj2MemberValue)) {
            list.add(new ChangeDescription(cNameCertificateSsoTriggerMode,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue),
               DiffUtil.objectToString(obj2MemberValue)));
         }

         // An empty list means every compared member matched.
         return list;
      }
   }

   /**
    * The Util for the Data object.
    */
   class ConnectionServerConnectionDataUtil
      implements ServerUtil<SAMLAuthenticatorHealth.ConnectionServerConnectionData> {

      /**
       * Same prefix convention as the data util: empty, or ending with a dot.
       */
      private final String prefix;
      
      private final String cNameId;
      private final String cNameName;
      private final String cNameStatus;
      private final String cNameErrorMessage;
      private final String cNameThumbprintAccepted;
      private final String cNameCertificateHealth;
      /**
       * Nested util built from the prefixed certificateHealth name, so its own prefix is that name
       * plus a dot, e.g. "certificateHealth." or, when the info util's validate builds this util,
       * "connectionServerData[0].certificateHealth.".
       */
      private final CertificateHealthDataUtil certificateHealthUtil;
      private final String cNameRefId;
      private final String cNameLastUpdatedTimestamp;

      /**
       * Constructor without a prefix for the member names.
       */
      public ConnectionServerConnectionDataUtil() {
         this(null);
      }

      /**
       * Constructor that takes in the prefix string, that is prepended
       * to all member names. This is used to remove name conflicts when
       * having two sets of attributes with the same name.
       */
      public ConnectionServerConnectionDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         
         this.cNameId = this.prefix + "id";
         this.cNameName = this.prefix + "name";
         this.cNameStatus = this.prefix + "status";
         this.cNameErrorMessage = this.prefix + "errorMessage";
         this.cNameThumbprintAccepted = this.prefix + "thumbprintAccepted";
         this.cNameCertificateHealth = this.prefix + "certificateHealth";
         // Must come after cNameCertificateHealth is assigned, since the nested prefix is derived
         // from it; reading that final field before its assignment would not compile.
         this.certificateHealthUtil = new CertificateHealthDataUtil(cNameCertificateHealth);
         this.cNameRefId = this.prefix + "refId";
         this.cNameLastUpdatedTimestamp = this.prefix + "lastUpdatedTimestamp";
      }

      /**
       * Returns the prefix with its trailing dot, or an empty string, for parents that route names
       * by startsWith.
       */
      public String getPrefix() {
         return prefix;
      }

      /*
       * Member functions to set a ConnectionServerConnectionData field.
       */
      public void setId(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData data,
         Object value) {
         // id, name and status are mandatory: null faults instead of clearing the field.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId,
               "A null value is invalid.");
         } else if (value instanceof ConnectionServerId) {
            // Only a ConnectionServerId object is accepted; an id passed as a plain String faults
            // as the wrong type.
            data.id = (ConnectionServerId) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameId,
               ConnectionServerId.class,
               "Invalid argument type for this member.");
         }
      }

      public void setName(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData data,
         Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameName,
               "A null value is invalid.");
         } else if (value instanceof String) {
            data.name = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameName,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Any non-null String is stored here; whether it is an allowed status is checked only in
       * validate.
       */
      public void setStatus(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData data,
         Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStatus,
               "A null value is invalid.");
         } else if (value instanceof String) {
            data.status = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameStatus,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Optional member: null clears it, so a previously stored message can be removed.
       */
      public void setErrorMessage(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData data,
         Object value) {
         if (value == null) {
            data.errorMessage = null;
         } else if (value instanceof String) {
            data.errorMessage = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameErrorMessage,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Holds one of three states: null, TRUE or FALSE. validate treats only FALSE as requiring
       * certificate health.
       */
      public void setThumbprintAccepted(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData data,
         Object value) {
         if (value == null) {
            data.thumbprintAccepted = null;
         } else if (value instanceof Boolean) {
            data.thumbprintAccepted = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameThumbprintAccepted,
               Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Replaces the whole nested object by storing the same reference, so later changes the
       * caller makes to that object are seen through data.
       */
      public void setCertificateHealth(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData data,
         Object value) {
         if (value == null) {
            data.certificateHealth = null;
         } else if (value instanceof CertificateHealthData) {
            data.certificateHealth = (CertificateHealthData) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameCertificateHealth,
               CertificateHealthData.class,
               "Invalid argument type for this member.");
         }
      }

      public void setRefId(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData data,
         Object value) {
         if (value == null) {
            data.refId = null;
         } else if (value instanceof String) {
            data.refId = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameRefId,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts only a boxed Long; an Integer such as 5 is rejected as the wrong type rather than
       * widened.
       */
      public void setLastUpdatedTimestamp(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData data,
         Object value) {
         if (value == null) {
            data.lastUpdatedTimestamp = null;
         } else if (value instanceof Long) {
            data.lastUpdatedTimestamp = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameLastUpdatedTimestamp,
               Long.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Sets a data member of the ConnectionServerConnectionData object,
       * given its name and object.
       */
      public void setMember(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData data,
         String name,
         Object value,
         boolean updateDefaultValue) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            setId(data, value);
         } else if (name.equals(this.cNameName)) {
            setName(data, value);
         } else if (name.equals(this.cNameStatus)) {
            setStatus(data, value);
         } else if (name.equals(this.cNameErrorMessage)) {
            setErrorMessage(data, value);
         } else if (name.equals(this.cNameThumbprintAccepted)) {
            setThumbprintAccepted(data, value);
         } else if (name.equals(this.cNameCertificateHealth)) {
            // The exact name "certificateHealth" replaces the whole nested object. A prefixed name
            // such as "certificateHealth.x" never equals it, so this branch and the prefix branch
            // do not overlap.
            setCertificateHealth(data, value);
         } else if (name.startsWith(certificateHealthUtil.getPrefix())) {
            // A nested member may arrive without the whole object, so an empty
            // CertificateHealthData is created on demand and then filled by the nested util, which
            // applies its own read-only and unknown-name rules under the same flag.
            if (data.certificateHealth == null) {
               data.certificateHealth = new CertificateHealthData();
            }
            certificateHealthUtil.setMember(data.certificateHealth, name, value, updateDefaultValue);
         } else if (name.equals(this.cNameRefId)) {
            setRefId(data, value);
         } else if (name.equals(this.cNameLastUpdatedTimestamp)) {
            // lastUpdatedTimestamp is the read-only member here: it is filled from the store, but
            // an update map that names it faults.
            if (updateDefaultValue) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setLastUpdatedTimestamp(data, value);
         } else if (updateDefaultValue) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Updates a ConnectionServerConnectionData object, using the map given,
       * and validates the result.
       */
      public void update(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData data,
         Map<String, Object> map) {

         // Same contract as the data util's update: entries are applied in map order, entries
         // applied before a fault are kept, then one validate runs over the result.
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<SAMLAuthenticatorHealth.ConnectionServerConnectionData> getDataObjectClass() {
         return SAMLAuthenticatorHealth.ConnectionServerConnectionData.class;
      }

      @Override
      public SAMLAuthenticatorHealth.ConnectionServerConnectionData create()
         {
         return new SAMLAuthenticatorHealth.ConnectionServerConnectionData();
      }

      /**
       * Reads a ConnectionServerConnectionData object from a DAL object store entity.
       */
      @Override
      public void read(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData data,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject object) {
         // Entries go through setMember with the flag false, so the read-only timestamp is filled
         // and prefixed certificate-health attributes build the nested object on first use.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) entityDefn.entrySet(object)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes a ConnectionServerConnectionData object to a DAL object store entity.
       */
      @Override
      public void write(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData data,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject object) {
         // As in the data util, each scalar member is written only when the entity defines an
         // attribute with its prefixed name, and null values are passed as null.
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(object, cNameId, data.id);
         }
         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(object, cNameName, data.name);
         }
         if (entityDefn.getAttrDefn(cNameStatus) != null) {
            entityDefn.setInPartialObject(object, cNameStatus, data.status);
         }
         if (entityDefn.getAttrDefn(cNameErrorMessage) != null) {
            entityDefn.setInPartialObject(object, cNameErrorMessage, data.errorMessage);
         }
         if (entityDefn.getAttrDefn(cNameThumbprintAccepted) != null) {
            entityDefn.setInPartialObject(object, cNameThumbprintAccepted, data.thumbprintAccepted);
         }
         // The nested struct is not written as one attribute. When present, its members are
         // written under the "certificateHealth." names by the nested util; when it is null,
         // nothing is written for it.
         if (data.certificateHealth != null) {
            certificateHealthUtil.write(data.certificateHealth, entityDefn, object);
         }
         if (entityDefn.getAttrDefn(cNameRefId) != null) {
            entityDefn.setInPartialObject(object, cNameRefId, data.refId);
         }
         if (entityDefn.getAttrDefn(cNameLastUpdatedTimestamp) != null) {
            entityDefn.setInPartialObject(object, cNameLastUpdatedTimestamp, data.lastUpdatedTimestamp);
         }
      }

      /**
       * Converts and ensures that the value being searched for has the same type
       * as the member variable.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         // A null name faults before any equals call, as in setMember.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            // A null value passes the cast and is returned as null; a wrong type becomes an
            // invalid-type fault naming ConnectionServerId.
            try {
               return (ConnectionServerId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  ConnectionServerId.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameStatus)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameErrorMessage)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameThumbprintAccepted)) {
            try {
               return (Boolean) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  Boolean.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameCertificateHealth)) {
            // The whole nested object cannot be a query key; callers must query one of its
            // prefixed members, which the next branch hands to the nested util.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(certificateHealthUtil.getPrefix())) {
            return certificateHealthUtil.checkForQuery(name, value);
         } else if (name.equals(this.cNameRefId)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameLastUpdatedTimestamp)) {
            try {
               return (Long) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  Long.class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Gets the member class, using the member name.
       */
      @Override
      public Class<?> getClass(String name) {
         // Maps each member name to its declared class, mirroring the types the setters accept.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            return ConnectionServerId.class;
         } else if (name.equals(cNameName)) {
            return String.class;
         } else if (name.equals(cNameStatus)) {
            return String.class;
         } else if (name.equals(cNameErrorMessage)) {
            return String.class;
         } else if (name.equals(cNameThumbprintAccepted)) {
            return Boolean.class;
         } else if (name.equals(cNameCertificateHealth)) {
            // The whole nested member reports its struct class, while prefixed names below it are
            // resolved by the nested util.
            return CertificateHealthData.class;
         } else if (name.startsWith(certificateHealthUtil.getPrefix())) {
            return certificateHealthUtil.getClass(name);
         } else if (name.equals(cNameRefId)) {
            return String.class;
         } else if (name.equals(cNameLastUpdatedTimestamp)) {
            return Long.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Ensures that the values of object are valid.
       */
      public void validate(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData data) {

         // status must be one of the values in the status constants set; the fault names the
         // prefixed status member.
         if (!SAMLAuthenticatorHealthConstants.SAMLAuthenticatorStatus.contains(data.status)) {
            throw FaultUtil.createInvalidArgument(cNameStatus,
               "Invalid value for member");
         }

         // Nested certificate health is validated only when present, and its fault names carry the
         // nested prefix.
         if (data.certificateHealth != null) {
            certificateHealthUtil.validate(data.certificateHealth);
         }
         // Boolean.FALSE.equals is null-safe, so TRUE or null allows certificate health to be
         // missing. Only an explicit FALSE with no certificate health is rejected, and the fault
         // names the certificateHealth member.
         if (data.certificateHealth == null && Boolean.FALSE.equals(data.thumbprintAccepted)) {
            throw FaultUtil.createInvalidArgument(cNameCertificateHealth,
                  "A null value is invalid.");
         }
      }

      /**
       * Obtain a list of changes to the members that differ between two struct data objects.
       */
      @Override
      public List<ChangeDescription> diff(
         SAMLAuthenticatorHealth.ConnectionServerConnectionData obj1,
         SAMLAuthenticatorHealth.ConnectionServerConnectionData obj2) {
         // Builds one MODIFY entry per differing member, in the same order in which the struct
         // declares them.
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         ConnectionServerId obj1MemberValue;
         ConnectionServerId obj2MemberValue;
         obj1MemberValue = (obj1 == null) ? null : obj1.id;
         obj2MemberValue = (obj2 == null) ? null : obj2.id;
         if (!DiffUtil.equals(obj1MemberValue, obj2MemberValue)) {
            list.add(new ChangeDescription(cNameId,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue),
               DiffUtil.objectToString(obj2MemberValue)));
         }
         // Locals are reused for members of the same type; the numeric suffixes only separate the
         // declared types.
         String obj1MemberValue1;
         String obj2MemberValue1;
         obj1MemberValue1 = (obj1 == null) ? null : obj1.name;
         obj2MemberValue1 = (obj2 == null) ? null : obj2.name;
         if (!DiffUtil.equals(obj1MemberValue1, obj2MemberValue1)) {
            list.add(new ChangeDescription(cNameName,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue1),
               DiffUtil.objectToString(obj2MemberValue1)));
         }
         obj1MemberValue1 = (obj1 == null) ? null : obj1.status;
         obj2MemberValue1 = (obj2 == null) ? null : obj2.status;
         if (!DiffUtil.equals(obj1MemberValue1, obj2MemberValue1)) {
            list.add(new ChangeDescription(cNameStatus,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue1),
               DiffUtil.objectToString(obj2MemberValue1)));
         }
         obj1MemberValue1 = (obj1 == null) ? null : obj1.errorMessage;
         obj2MemberValue1 = (obj2 == null) ? null : obj2.errorMessage;
         if (!DiffUtil.equals(obj1MemberValue1, obj2MemberValue1)) {
            list.add(new ChangeDescription(cNameErrorMessage,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue1),
               DiffUtil.objectToString(obj2MemberValue1)));
         }
         Boolean obj1MemberValue2;
         Boolean obj2MemberValue2;
         obj1MemberValue2 = (obj1 == null) ? null : obj1.thumbprintAccepted;
         obj2MemberValue2 = (obj2 == null) ? null : obj2.thumbprintAccepted;
         if (!DiffUtil.equals(obj1MemberValue2, obj2MemberValue2)) {
            list.add(new ChangeDescription(cNameThumbprintAccepted,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue2),
               DiffUtil.objectToString(obj2MemberValue2)));
         }
         // The nested diff is called unconditionally, with either side possibly null, and
         // contributes entries under prefixed names; calling it here keeps the entries in member
         // order.
         CertificateHealthData obj1MemberValue3;
         CertificateHealthData obj2MemberValue3;
         obj1MemberValue3 = (obj1 == null) ? null : obj1.certificateHealth;
         obj2MemberValue3 = (obj2 == null) ? null : obj2.certificateHealth;
         list.addAll(certificateHealthUtil.diff(
            obj1MemberValue3,
            obj2MemberValue3));
         obj1MemberValue1 = (obj1 == null) ? null : obj1.refId;
         obj2MemberValue1 = (obj2 == null) ? null : obj2.refId;
         if (!DiffUtil.equals(obj1MemberValue1, obj2MemberValue1)) {
            list.add(new ChangeDescription(cNameRefId,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue1),
               DiffUtil.objectToString(obj2MemberValue1)));
         }
         // The timestamp is compared like the other members, so a newer store write alone shows up
         // as a change.
         Long obj1MemberValue4;
         Long obj2MemberValue4;
         obj1MemberValue4 = (obj1 == null) ? null : obj1.lastUpdatedTimestamp;
         obj2MemberValue4 = (obj2 == null) ? null : obj2.lastUpdatedTimestamp;
         if (!DiffUtil.equals(obj1MemberValue4, obj2MemberValue4)) {
            list.add(new ChangeDescription(cNameLastUpdatedTimestamp,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue4),
               DiffUtil.objectToString(obj2MemberValue4)));
         }

         return list;
      }
   }

   /**
    * The Util for the Info object.
    */
   class SAMLAuthenticatorHealthInfoUtil
      implements ServerUtil<SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo> {

      /**
       * Same prefix convention as the other utils: empty, or ending with a dot.
       */
      private final String prefix;
      
      private final String cNameId;
      private final String cNameData;
      /**
       * Nested util for the data member; its prefix is cNameData plus a dot, e.g. "data." when
       * this util has no prefix.
       */
      private final SAMLAuthenticatorHealthDataUtil dataUtil;
      /**
       * Names the connection-server array, which is stored as one attribute holding a list rather
       * than being split into prefixed members.
       */
      private final String cNameConnectionServerData;
      private final String cNameRefId;

      /**
       * Constructor without a prefix for the member names.
       */
      public SAMLAuthenticatorHealthInfoUtil() {
         this(null);
      }

      /**
       * Constructor that takes in the prefix string, that is prepended
       * to all member names. This is used to remove name conflicts when
       * having two sets of attributes with the same name.
       */
      public SAMLAuthenticatorHealthInfoUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         
         this.cNameId = this.prefix + "id";
         this.cNameData = this.prefix + "data";
         // Must follow the assignment of cNameData, from which the nested prefix is derived.
         this.dataUtil = new SAMLAuthenticatorHealthDataUtil(cNameData);
         this.cNameConnectionServerData = this.prefix + "connectionServerData";
         this.cNameRefId = this.prefix + "refId";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Builds a new ArrayList holding the same element references as the array, so adding to or
       * removing from the result leaves object untouched, while changing an element changes the
       * stored one.
       */
      public List<SAMLAuthenticatorHealth.ConnectionServerConnectionData> getConnectionServerData(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo object) {
         List<SAMLAuthenticatorHealth.ConnectionServerConnectionData> copy = new ArrayList<SAMLAuthenticatorHealth.ConnectionServerConnectionData>();
         // A null array gives an empty list, e.g. after setConnectionServerData was given an empty
         // list and stored null.
         if (object.connectionServerData == null) {
            return copy;
         }

         for (SAMLAuthenticatorHealth.ConnectionServerConnectionData arrayElement : object.connectionServerData) {
            copy.add(arrayElement);
         }
         return copy;
      }

      /*
       * Member functions to set a SAMLAuthenticatorHealthInfo field.
       */
      public void setId(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo data,
         Object value) {
         // id is mandatory and must be a SAMLAuthenticatorId object; null faults instead of
         // clearing it.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId,
               "A null value is invalid.");
         } else if (value instanceof SAMLAuthenticatorId) {
            data.id = (SAMLAuthenticatorId) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameId,
               SAMLAuthenticatorId.class,
               "Invalid argument type for this member.");
         }
      }

      public void setData(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo data,
         Object value) {
         // data is mandatory when set as a whole; null faults rather than removing the nested
         // struct.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameData,
               "A null value is invalid.");
         } else if (value instanceof SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData) {
            data.data = (SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameData,
               SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData.class,
               "Invalid argument type for this member.");
         }
      }

      public void setConnectionServerData(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo data,
         Object value) {
         // Accepts three input shapes: null clears the member, a List goes through the list
         // overload, and an array is stored by reference without copying.
         if (value == null) {
            data.connectionServerData = null;
         } else if (value instanceof List<?>) {
            // The cast to List makes the compiler choose the List overload; without it, this call
            // would resolve to this same Object method and recurse. The element type in the cast
            // is unchecked.
            setConnectionServerData(data, (List<SAMLAuthenticatorHealth.ConnectionServerConnectionData>) value);
         } else if (value instanceof SAMLAuthenticatorHealth.ConnectionServerConnectionData[]) {
            data.connectionServerData = (SAMLAuthenticatorHealth.ConnectionServerConnectionData[]) value;
         } else {
            // Any other value, including a single element, faults; the fault names the array class
            // as the expected type.
            throw FaultUtil.createInvalidType(
               cNameConnectionServerData,
               SAMLAuthenticatorHealth.ConnectionServerConnectionData[].class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Optional member: null clears it, a String is stored, anything else faults.
       */
      public void setRefId(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo data,
         Object value) {
         if (value == null) {
            data.refId = null;
         } else if (value instanceof String) {
            data.refId = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameRefId,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      public void setConnectionServerData(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo object,
         List<SAMLAuthenticatorHealth.ConnectionServerConnectionData> list) {
         // An empty list is stored as null, so this path never leaves a zero-length array;
         // getConnectionServerData turns that null back into an empty list.
         if (list == null || list.isEmpty()) {
            object.connectionServerData = null;
            return;
         }

         // Elements are copied by reference into a new array sized to the list; e.g. a list of
         // three entries fills indexes 0, 1 and 2 through the running index i, which works for any
         // List, not only random-access ones.
         object.connectionServerData = new SAMLAuthenticatorHealth.ConnectionServerConnectionData[list.size()];
         int i = 0;
         for (SAMLAuthenticatorHealth.ConnectionServerConnectionData arrayElement : list) {
            object.connectionServerData[i] = arrayElement;
            i++;
         }
      }

      /**
       * Sets a data member of the SAMLAuthenticatorHealthInfo object, given its name and
       * object.
       */
      public void setMember(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo data,
         String name,
         Object value,
         boolean updateDefaultValue) {
         // A null name faults before any equals or startsWith call.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            setId(data, value);
         } else if (name.equals(this.cNameData)) {
            // The whole data struct is refused on update because it contains read-only members;
            // its writable members can still be updated one by one through their "data." names.
            if (updateDefaultValue) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setData(data, value);
         } else if (name.startsWith(dataUtil.getPrefix())) {
            // The nested struct is created on first use, so reading "data.label" from the store
            // fills a fresh data object.
            if (data.data == null) {
               data.data = new SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData();
            }
            dataUtil.setMember(data.data, name, value, updateDefaultValue);
         } else if (name.equals(this.cNameConnectionServerData)) {
            setConnectionServerData(data, value);
         } else if (name.equals(this.cNameRefId)) {
            setRefId(data, value);
         } else if (updateDefaultValue) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Updates a SAMLAuthenticatorHealthInfo object, using the map given, and
       * validates the result.
       */
      public void update(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo data,
         Map<String, Object> map) {

         // Same contract as the other update methods: entries are applied in map order, entries
         // applied before a fault are kept, then one validate runs over the result.
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo> getDataObjectClass() {
         return SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo.class;
      }

      @Override
      public SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo create()
         {
         return new SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo();
      }

      /**
       * Reads a SAMLAuthenticatorHealthInfo object from a DAL object store entity.
       */
      @Override
      public void read(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo data,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject object) {
         // Read-only and unknown names are tolerated here because the flag is false, and prefixed
         // data attributes are routed to the nested util.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) entityDefn.entrySet(object)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes a SAMLAuthenticatorHealthInfo object to a DAL object store entity.
       */
      @Override
      public void write(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo data,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject object) {
         // id is written only when the entity defines an attribute with that prefixed name.
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(object, cNameId, data.id);
         }
         // The nested data struct is written member by member under "data." names by the nested
         // util, and only when it is non-null.
         if (data.data != null) {
            dataUtil.write(data.data, entityDefn, object);
         }
         // The array is written as a list built by getConnectionServerData, so a null array is
         // stored as an empty list.
         if (entityDefn.getAttrDefn(cNameConnectionServerData) != null) {
            entityDefn.setInPartialObject(
               object,
               cNameConnectionServerData,
               getConnectionServerData(data));
         }
         if (entityDefn.getAttrDefn(cNameRefId) != null) {
            entityDefn.setInPartialObject(object, cNameRefId, data.refId);
         }
      }

      /**
       * Converts and ensures that the value being searched for has the same type as the
       * member variable.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         // Same null-name rule as the other query checks.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            try {
               return (SAMLAuthenticatorId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  SAMLAuthenticatorId.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameData)) {
            // Querying the whole nested struct is refused; only its prefixed members can be
            // queried.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(dataUtil.getPrefix())) {
            return dataUtil.checkForQuery(name, value);
         } else if (name.equals(this.cNameConnectionServerData)) {
            // A null query value yields an empty list; an array is copied into a list, the same
            // form write stores. Any other type, including a List, faults as the wrong type.
            List<SAMLAuthenticatorHealth.ConnectionServerConnectionData> list = new ArrayList<SAMLAuthenticatorHealth.ConnectionServerConnectionData>();
            if (value == null) {
               return list;
            }
            try {
               // The array cast sits inside the try, so a wrong type raises ClassCastException
               // here and is turned into the invalid-type fault below.
               for (SAMLAuthenticatorHealth.ConnectionServerConnectionData arrayElement : (SAMLAuthenticatorHealth.ConnectionServerConnectionData[]) value) {
                  list.add(arrayElement);
               }

               return list;

            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  SAMLAuthenticatorHealth.ConnectionServerConnectionData[].class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameRefId)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Gets the member class, using the member name.
       */
      @Override
      public Class<?> getClass(String name) {
         // Maps each member name to its declared class; prefixed data names are resolved by the
         // nested util.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            return SAMLAuthenticatorId.class;
         } else if (name.equals(cNameData)) {
            return SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData.class;
         } else if (name.startsWith(dataUtil.getPrefix())) {
            return dataUtil.getClass(name);
         } else if (name.equals(cNameConnectionServerData)) {
            // Reports the array class, although write stores this member as a list.
            return SAMLAuthenticatorHealth.ConnectionServerConnectionData[].class;
         } else if (name.equals(cNameRefId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Ensures that the values of object are valid.
       */
      public void validate(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo data) {

         // The nested data is validated only when present; its trigger-mode check then applies
         // under the "data." name.
         if (data.data != null) {
            dataUtil.validate(data.data);
         }
         if (data.connectionServerData != null) {
            // Each element is checked with a fresh util whose prefix includes its index, so a bad
            // status in the third element faults under "connectionServerData[2].status" when this
            // util has no prefix.
            for (int i = 0; i < data.connectionServerData.length; i++) {
               ConnectionServerConnectionDataUtil util = new ConnectionServerConnectionDataUtil(
                  cNameConnectionServerData + "[" + i + "]");
               util.validate(data.connectionServerData[i]);
            }
         }
      }

      /**
       * Obtain a list of changes to the members that differ between two struct data objects.
       */
      @Override
      public List<ChangeDescription> diff(
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo obj1,
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo obj2) {
         // Compares id, the nested data struct through dataUtil, and refId, in that order; each
         // difference is one MODIFY entry, as in the other utils.
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         SAMLAuthenticatorId obj1MemberValue;
         SAMLAuthenticatorId obj2MemberValue;
         obj1MemberValue = (obj1 == null) ? null : obj1.id;
         obj2MemberValue = (obj2 == null) ? null : obj2.id;
         if (!DiffUtil.equals(obj1MemberValue, obj2MemberValue)) {
            list.add(new ChangeDescription(cNameId,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue),
               DiffUtil.objectToString(obj2MemberValue)));
         }
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData obj1MemberValue2;
         SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData obj2MemberValue2;
         obj1MemberValue2 = (obj1 == null) ? null : obj1.data;
         obj2MemberValue2 = (obj2 == null) ? null : obj2.data;
         // dataUtil's entries carry "data."-prefixed names, so changes inside the nested struct
         // can be told apart from top-level ones.
         list.addAll(dataUtil.diff(obj1MemberValue2, obj2MemberValue2));
         String obj1MemberValue1;
         String obj2MemberValue1;
         // refId is compared last; a null object on either side reads as a null refId.
         obj1MemberValue1 = (obj1 == null) ? null : obj1.refId;
         obj2MemberValue1 = (obj2 == null) ? null : obj2.refId;
         if (!DiffUtil.equals(obj1MemberValue1, obj2MemberValue1)) {
            list.add(new ChangeDescription(cNameRefId,
               ChangeType.MODIFY,
               DiffUtil.objectToString(obj1MemberValue1),
               DiffUtil.objectToString(obj2MemberValue1)));
         }

         return list;
      }
   }
}
