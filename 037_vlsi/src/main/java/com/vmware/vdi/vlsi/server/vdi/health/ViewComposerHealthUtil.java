/*
 * Maps three health data objects, ViewComposerHealthData, ConnectionServerConnectionData and
 * ViewComposerHealthInfo, to and from flat, dotted attribute names. Each util builds its member
 * names by putting an optional prefix and a dot in front of the field name. A nested util is given
 * its parent's member name as its prefix, so a name such as "data.version" is routed from the info
 * util to the data util by a startsWith check. update applies name/value pairs with unknown names
 * rejected and then validates, while read loads DAL entries and skips names it does not know.
 * write copies fields into a DAL partial object only where the entity definition has a matching
 * attribute, and diff reports MODIFY changes field by field, descending into nested complex
 * members.
 */
package com.vmware.vdi.vlsi.server.vdi.health;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.ViewComposerHealth.ConnectionServerConnectionData;
import com.vmware.vdi.vlsi.binding.vdi.health.ViewComposerHealth.ViewComposerHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.ViewComposerHealth.ViewComposerHealthInfo;
import com.vmware.vdi.vlsi.constants.vdi.health.ViewComposerHealthConstants;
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
 * Interface wrapping the util classes to be found below.
 */
@Deprecated
public interface ViewComposerHealthUtil {
   /**
    * Handles ViewComposerHealthData. virtualCenters is kept as an array on the object, but
    * getVirtualCenters, write and checkForQuery expose it as a Set.
    */
   public static class ViewComposerHealthDataUtil implements ServerUtil<ViewComposerHealthData> {
      /**
       * Either "" or namePrefix plus a trailing dot, so every cName field below is a full
       * attribute name and needs no further joining.
       */
      private final String prefix;
      /**
       * The cName fields are built once in the constructor; setMember, checkForQuery and getClass
       * match names by exact equals against them.
       */
      private final String cNameVirtualCenters;
      private final String cNameVersion;
      private final String cNameBuild;
      private final String cNameApiVersion;
      private final String cNameMinVCVersion;
      private final String cNameMinESXVersion;

      /**
       * With no prefix the member names are bare, e.g. "version".
       */
      public ViewComposerHealthDataUtil() {
         this(null);
      }

      /**
       * Example: namePrefix "data" gives prefix "data." and cNameVersion "data.version", which is
       * the form ViewComposerHealthInfoUtil passes in.
       */
      public ViewComposerHealthDataUtil(String namePrefix) {
         if (namePrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = namePrefix + ".";
         }
         this.cNameVirtualCenters = this.prefix + "virtualCenters";
         this.cNameVersion = this.prefix + "version";
         this.cNameBuild = this.prefix + "build";
         this.cNameApiVersion = this.prefix + "apiVersion";
         this.cNameMinVCVersion = this.prefix + "minVCVersion";
         this.cNameMinESXVersion = this.prefix + "minESXVersion";
      }

      /**
       * The returned value includes the trailing dot. Parent utils use it with startsWith, so
       * "data." does not match a sibling name such as "dataX".
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Builds a new HashSet on each call. A null array yields an empty set, and duplicate ids
       * collapse into one entry. Changing the returned set does not change obj.
       */
      public Set<VirtualCenterId> getVirtualCenters(ViewComposerHealthData obj) {
         Set<VirtualCenterId> res = new HashSet<VirtualCenterId>();
         if (obj.virtualCenters == null) {
            // The set will be equal to the empty set
         } else {
            for (VirtualCenterId m : obj.virtualCenters) {
               res.add(m);
            }
         }
         return res;
      }

      /**
       * Unlike the string members, a null here is rejected rather than clearing the field. A Set
       * goes through the typed overload, which turns an empty set into a null array. An array is
       * stored as given, without copying its elements.
       */
      public void setVirtualCenters(ViewComposerHealthData obj, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenters, "A null value is invalid.");
         }
         if (o instanceof Set<?>) {
            setVirtualCenters(obj, (Set<VirtualCenterId>) o);
         } else if (o instanceof VirtualCenterId[]) {
            obj.virtualCenters = (VirtualCenterId[]) o;
         } else {
            // Any other type, including a List, is rejected, and the expected type is reported as
            // the array class.
            throw FaultUtil.createInvalidType(cNameVirtualCenters, VirtualCenterId[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Setter pattern shared by the string members below: null clears the field, a String is
       * stored, and any other type throws an invalid-type error named after the full member name.
       */
      public void setVersion(ViewComposerHealthData obj, Object o) {
         if (o == null) {
            obj.version = null;
         } else if (o instanceof String) {
            obj.version = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNameVersion, String.class, "Invalid argument type for this member.");
         }
      }

      public void setBuild(ViewComposerHealthData obj, Object o) {
         if (o == null) {
            obj.build = null;
         } else if (o instanceof String) {
            obj.build = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNameBuild, String.class, "Invalid argument type for this member.");
         }
      }

      public void setApiVersion(ViewComposerHealthData obj, Object o) {
         if (o == null) {
            obj.apiVersion = null;
         } else if (o instanceof String) {
            obj.apiVersion = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNameApiVersion, String.class, "Invalid argument type for this member.");
         }
      }

      public void setMinVCVersion(ViewComposerHealthData obj, Object o) {
         if (o == null) {
            obj.minVCVersion = null;
         } else if (o instanceof String) {
            obj.minVCVersion = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNameMinVCVersion, String.class, "Invalid argument type for this member.");
         }
      }

      public void setMinESXVersion(ViewComposerHealthData obj, Object o) {
         if (o == null) {
            obj.minESXVersion = null;
         } else if (o instanceof String) {
            obj.minESXVersion = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNameMinESXVersion, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * A null or empty set leaves virtualCenters null, which getVirtualCenters then reports as an
       * empty set. The array order follows the set's iteration order, so a HashSet gives no fixed
       * order. Example: a set of two ids gives an array of length 2.
       */
      public void setVirtualCenters(ViewComposerHealthData obj, Set<VirtualCenterId> value) {
         if (value == null || value.isEmpty()) {
            obj.virtualCenters = null;
         } else {
            obj.virtualCenters = new VirtualCenterId[value.size()];
            int i = 0;
            for (VirtualCenterId e : value) {
               obj.virtualCenters[i++] = e;
            }
         }
      }

      /**
       * Dispatches on the full, prefixed member name. A null name always throws, whatever fail is.
       * An unknown name throws only when fail is true and is otherwise ignored. Type errors raised
       * by the individual setters are thrown in both modes.
       */
      public void setMember(ViewComposerHealthData obj, String name, Object value,
            boolean fail) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameVirtualCenters)) {
            setVirtualCenters(obj, value);
         } else if (name.equals(cNameVersion)) {
            setVersion(obj, value);
         } else if (name.equals(cNameBuild)) {
            setBuild(obj, value);
         } else if (name.equals(cNameApiVersion)) {
            setApiVersion(obj, value);
         } else if (name.equals(cNameMinVCVersion)) {
            setMinVCVersion(obj, value);
         } else if (name.equals(cNameMinESXVersion)) {
            setMinESXVersion(obj, value);
         } else if (fail) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies the entries in the map's iteration order with fail set to true, so any unknown
       * name aborts the update. Entries applied before a throw stay on obj, and validate runs only
       * after every entry has succeeded.
       */
      public void update(ViewComposerHealthData obj, Map<String, Object> values) {
         for (Map.Entry<String,Object> e : values.entrySet()) {
            setMember(obj, e.getKey(), e.getValue(), true);
         }
         // validate has an empty body for this type, so this call never rejects.
         validate(obj);
      }

      @Override
      public Class<ViewComposerHealthData> getDataObjectClass() {
         return ViewComposerHealthData.class;
      }

      @Override
      public ViewComposerHealthData create() {
         return new ViewComposerHealthData();
      }

      /**
       * Uses fail=false, so attributes of the entity definition that belong to other members or
       * objects are skipped rather than rejected. A Set stored for virtualCenters comes back
       * through the Set branch of setVirtualCenters.
       */
      @Override
      public void read(ViewComposerHealthData obj, DALEntityDefinition entityDefn, DALPartialObject src) {
         Set<Map.Entry<String,Object>> entries = entityDefn.entrySet(src) ;
         for (Map.Entry<String,Object> e : entries) {
            setMember(obj, e.getKey(), e.getValue(), false);
         }
      }

      @Override
      public void write(ViewComposerHealthData obj, DALEntityDefinition entityDefn, DALPartialObject dst) {
         // Each member is written only when the entity definition declares that attribute.
         // virtualCenters is written as a Set, which is empty when the array is null, not as the
         // array itself.
         if (entityDefn.getAttrDefn(cNameVirtualCenters) != null) {
            entityDefn.setInPartialObject(dst, cNameVirtualCenters, getVirtualCenters(obj));
         }
         if (entityDefn.getAttrDefn(cNameVersion) != null) {
            entityDefn.setInPartialObject(dst, cNameVersion, obj.version);
         }
         if (entityDefn.getAttrDefn(cNameBuild) != null) {
            entityDefn.setInPartialObject(dst, cNameBuild, obj.build);
         }
         if (entityDefn.getAttrDefn(cNameApiVersion) != null) {
            entityDefn.setInPartialObject(dst, cNameApiVersion, obj.apiVersion);
         }
         if (entityDefn.getAttrDefn(cNameMinVCVersion) != null) {
            entityDefn.setInPartialObject(dst, cNameMinVCVersion, obj.minVCVersion);
         }
         if (entityDefn.getAttrDefn(cNameMinESXVersion) != null) {
            entityDefn.setInPartialObject(dst, cNameMinESXVersion, obj.minESXVersion);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameVirtualCenters)) {
            // special handling since the types are not compatible
            Set<VirtualCenterId> result = new HashSet<VirtualCenterId>();
            // A null query value for the set member becomes an empty set rather than null.
            if (value == null) {
               return result;
            }
            try {
               // The array is copied into the set, and a wrong runtime type surfaces as
               // ClassCastException, which is turned into an invalid-type error.
               VirtualCenterId[] arr = (VirtualCenterId[])value;
               for (VirtualCenterId el : arr) {
                  result.add(el);
               }
               return result;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, VirtualCenterId[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameVersion)) {
            try {
               // Casting null to String succeeds, so a null value is returned as null instead of
               // being rejected.
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBuild)) {
            try {
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameApiVersion)) {
            try {
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameMinVCVersion)) {
            try {
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameMinESXVersion)) {
            try {
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameVirtualCenters)) {
            return VirtualCenterId[].class;
         } else if (name.equals(cNameVersion)) {
            return String.class;
         } else if (name.equals(cNameBuild)) {
            return String.class;
         } else if (name.equals(cNameApiVersion)) {
            return String.class;
         } else if (name.equals(cNameMinVCVersion)) {
            return String.class;
         } else if (name.equals(cNameMinESXVersion)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Holds no rules for this type. It stays callable so that update and the parent util can
       * validate uniformly.
       */
      public void validate(ViewComposerHealthData obj) {
      }

      @Override
      public List<ChangeDescription> diff(ViewComposerHealthData obj1, ViewComposerHealthData obj2) {
         List<ChangeDescription> chgList = new ArrayList<ChangeDescription>();
         // These two locals are reused for each string field in turn.
         String val1a;
         String val2a;

         // string field: version
         val1a = obj1 == null ? null : obj1.version;
         val2a = obj2 == null ? null : obj2.version;
         if (!DiffUtil.equals(val1a, val2a)) {
            chgList.add(
                  new ChangeDescription(cNameVersion,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1a),
                        DiffUtil.objectToString(val2a)));
         }

         // string field: build
         val1a = obj1 == null ? null : obj1.build;
         val2a = obj2 == null ? null : obj2.build;
         if (!DiffUtil.equals(val1a, val2a)) {
            chgList.add(
                  new ChangeDescription(cNameBuild,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1a),
                        DiffUtil.objectToString(val2a)));
         }

         // string field: apiVersion
         val1a = obj1 == null ? null : obj1.apiVersion;
         val2a = obj2 == null ? null : obj2.apiVersion;
         if (!DiffUtil.equals(val1a, val2a)) {
            chgList.add(
                  new ChangeDescription(cNameApiVersion,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1a),
                        DiffUtil.objectToString(val2a)));
         }

         // string field: minVCVersion
         val1a = obj1 == null ? null : obj1.minVCVersion;
         val2a = obj2 == null ? null : obj2.minVCVersion;
         if (!DiffUtil.equals(val1a, val2a)) {
            chgList.add(
                  new ChangeDescription(cNameMinVCVersion,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1a),
                        DiffUtil.objectToString(val2a)));
         }

         // string field: minESXVersion
         val1a = obj1 == null ? null : obj1.minESXVersion;
         val2a = obj2 == null ? null : obj2.minESXVersion;
         if (!DiffUtil.equals(val1a, val2a)) {
            chgList.add(
                  new ChangeDescription(cNameMinESXVersion,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1a),
                        DiffUtil.objectToString(val2a)));
         }

         return chgList;
      }
   }

   /**
    * The util class for ConnectionServerConnectionData
    */
   @Deprecated
   public static class ConnectionServerConnectionDataUtil implements ServerUtil<ConnectionServerConnectionData> {
      /**
       * Full member names, prefixed in the constructor in the same way as in
       * ViewComposerHealthDataUtil.
       */
      private final String prefix;
      private final String cNameId;
      private final String cNameName;
      private final String cNameStatus;
      private final String cNameErrorMessage;
      private final String cNameThumbprintAccepted;
      private final String cNameCertificateHealth;
      private final String cNameRefId;
      private final String cNameLastUpdatedTimestamp;

      /**
       * Nested util whose prefix is this util's certificateHealth member name, so nested
       * attributes look like "certificateHealth.<member>". It is used for routing, writing,
       * querying, validating and diffing that member.
       */
      private final CertificateHealthDataUtil certificateHealthUtil;

      public ConnectionServerConnectionDataUtil() {
         this(null);
      }

      /**
       * With namePrefix "x" the names become "x.id", "x.status" and so on, and the nested util's
       * prefix becomes "x.certificateHealth.".
       */
      public ConnectionServerConnectionDataUtil(String namePrefix) {
         if (namePrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = namePrefix + ".";
         }
         this.cNameId = this.prefix + "id";
         this.cNameName = this.prefix + "name";
         this.cNameStatus = this.prefix + "status";
         this.cNameErrorMessage = this.prefix + "errorMessage";
         this.cNameThumbprintAccepted = this.prefix + "thumbprintAccepted";
         this.cNameCertificateHealth = this.prefix + "certificateHealth";
         // Must stay after cNameCertificateHealth is assigned, because it reads that field. Moved
         // earlier, it would read the field before it is set.
         this.certificateHealthUtil = new CertificateHealthDataUtil(this.cNameCertificateHealth);
         this.cNameRefId = this.prefix + "refId";
         this.cNameLastUpdatedTimestamp = this.prefix + "lastUpdatedTimestamp";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * id, name and status reject null. The cast inside try turns a wrong type into an
       * invalid-type error, which gives the same outcome as the instanceof checks used elsewhere.
       */
      public void setId(ConnectionServerConnectionData obj, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         try {
            obj.id = (ConnectionServerId) o;
         } catch (ClassCastException cce) {
            throw FaultUtil.createInvalidType(cNameId, ConnectionServerId.class, "Invalid argument type for this member.");
         }
      }

      public void setName(ConnectionServerConnectionData obj, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         }
         try {
            obj.name = (String) o;
         } catch (ClassCastException cce) {
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Only the type is checked here. Whether the value is an allowed connection state is checked
       * later in validate.
       */
      public void setStatus(ConnectionServerConnectionData obj, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "A null value is invalid.");
         }
         try {
            obj.status = (String) o;
         } catch (ClassCastException cce) {
            throw FaultUtil.createInvalidType(cNameStatus, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Optional string: null clears the field.
       */
      public void setErrorMessage(ConnectionServerConnectionData obj, Object o) {
         if (o == null) {
            obj.errorMessage = null;
         } else if (o instanceof String) {
            obj.errorMessage = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNameErrorMessage, String.class, "Invalid argument type for this member.");
         }
      }

     /**
      * null leaves the flag unset. validate treats only an explicit false specially, so null and
      * true behave alike there.
      */
     public void setThumbprintAccepted(ConnectionServerConnectionData obj, Object o) {
         if (o == null) {
            obj.thumbprintAccepted = null;
         } else if (o instanceof Boolean) {
            obj.thumbprintAccepted = (Boolean)o;
         } else {
            throw FaultUtil.createInvalidType(cNameThumbprintAccepted, Boolean.class, "Invalid argument type for this member.");
         }
      }

     /**
      * Replaces the whole nested object. Single nested attributes go through setMember's prefix
      * branch instead.
      */
     public void setCertificateHealth(ConnectionServerConnectionData obj, Object o) {
         if (o == null) {
            obj.certificateHealth = null;
         } else if (o instanceof CertificateHealthData) {
            obj.certificateHealth = (CertificateHealthData) o;
         } else {
            throw FaultUtil.createInvalidType(cNameCertificateHealth, CertificateHealthData.class, "Invalid argument type for this member.");
         }
      }

      public void setRefId(ConnectionServerConnectionData obj, Object o) {
         if (o == null) {
            obj.refId = null;
         } else if (o instanceof String) {
            obj.refId = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts only Long, so an Integer timestamp is rejected with an invalid-type error.
       */
      public void setLastUpdatedTimestamp(ConnectionServerConnectionData obj, Object o) {
         if (o == null) {
            obj.lastUpdatedTimestamp = null;
         } else if (o instanceof Long) {
            obj.lastUpdatedTimestamp = (Long) o;
         } else {
            throw FaultUtil.createInvalidType(cNameLastUpdatedTimestamp, Long.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(ConnectionServerConnectionData obj, String name, Object value,
            boolean fail) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            setId(obj, value);
         } else if (name.equals(cNameName)) {
            setName(obj, value);
         } else if (name.equals(cNameStatus)) {
            setStatus(obj, value);
         } else if (name.equals(cNameErrorMessage)) {
            setErrorMessage(obj, value);
         } else if (name.equals(cNameThumbprintAccepted)) {
            setThumbprintAccepted(obj, value);
         } else if (name.equals(cNameCertificateHealth)) {
            setCertificateHealth(obj, value);
         } else if (name.startsWith(certificateHealthUtil.getPrefix())) {
            // Creates the nested object on demand so a single nested attribute can be set when
            // none exists yet. This happens even if the nested util then ignores the name.
            if (obj.certificateHealth == null) {
               obj.certificateHealth = new CertificateHealthData();
            }
            certificateHealthUtil.setMember(obj.certificateHealth, name, value, fail);
         } else if (name.equals(cNameRefId)) {
            setRefId(obj, value);
         } else if (name.equals(cNameLastUpdatedTimestamp)) {
            // Read-only member: it can be loaded through read, where fail is false, but a direct
            // update with fail=true throws before the value is touched.
            if (fail) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setLastUpdatedTimestamp(obj, value);
         } else if (fail) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Because validate runs after all entries are applied, the status and certificateHealth
       * rules see the final state whatever order the map yields the entries in.
       */
      public void update(ConnectionServerConnectionData obj, Map<String, Object> values) {
         for (Map.Entry<String,Object> e : values.entrySet()) {
            setMember(obj, e.getKey(), e.getValue(), true);
         }
         validate(obj);
      }

      @Override
      public Class<ConnectionServerConnectionData> getDataObjectClass() {
         return ConnectionServerConnectionData.class;
      }

      @Override
      public ConnectionServerConnectionData create() {
         return new ConnectionServerConnectionData();
      }

      @Override
      public void read(ConnectionServerConnectionData obj, DALEntityDefinition entityDefn, DALPartialObject src) {
         Set<Map.Entry<String,Object>> entries = entityDefn.entrySet(src) ;
         for (Map.Entry<String,Object> e : entries) {
            setMember(obj, e.getKey(), e.getValue(), false);
         }
      }

      @Override
      public void write(ConnectionServerConnectionData obj, DALEntityDefinition entityDefn, DALPartialObject dst) {
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(dst, cNameId, obj.id);
         }
         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(dst, cNameName, obj.name);
         }
         if (entityDefn.getAttrDefn(cNameStatus) != null) {
            entityDefn.setInPartialObject(dst, cNameStatus, obj.status);
         }
         if (entityDefn.getAttrDefn(cNameErrorMessage) != null) {
            entityDefn.setInPartialObject(dst, cNameErrorMessage, obj.errorMessage);
         }
         if (entityDefn.getAttrDefn(cNameThumbprintAccepted) != null) {
            entityDefn.setInPartialObject(dst, cNameThumbprintAccepted, obj.thumbprintAccepted);
         }
         if (obj.certificateHealth != null) {
            certificateHealthUtil.write(obj.certificateHealth, entityDefn, dst);
         }
         if (entityDefn.getAttrDefn(cNameRefId) != null) {
            entityDefn.setInPartialObject(dst, cNameRefId, obj.refId);
         }
         if (entityDefn.getAttrDefn(cNameLastUpdatedTimestamp) != null) {
            entityDefn.setInPartialObject(dst, cNameLastUpdatedTimestamp, obj.lastUpdatedTimestamp);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            try {
               return (ConnectionServerId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, ConnectionServerId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameName)) {
            try {
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameStatus)) {
            try {
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameErrorMessage)) {
            try {
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameThumbprintAccepted)) {
            try {
               return (Boolean) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameCertificateHealth)) {
            // The exact complex name is rejected here so it never reaches the prefix branch below.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(certificateHealthUtil.getPrefix())) {
            return certificateHealthUtil.checkForQuery(name, value);
         } else if (name.equals(cNameRefId)) {
            try {
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameLastUpdatedTimestamp)) {
            try {
               return (Long) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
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
       * Rules: status must be a value accepted by ViewComposerConnectionState.contains, and a
       * present certificateHealth must pass its own validation. certificateHealth may be null only
       * when thumbprintAccepted is not explicitly false. Example: thumbprintAccepted=false with no
       * certificateHealth throws an invalid-argument error named after cNameCertificateHealth.
       */
      public void validate(ConnectionServerConnectionData obj) {
         if (!ViewComposerHealthConstants.ViewComposerConnectionState.contains(obj.status)) {
            throw FaultUtil.createInvalidArgument(cNameStatus,
                  "Invalid value for member");
         }
         if (obj.certificateHealth != null) {
            certificateHealthUtil.validate(obj.certificateHealth);
         }
         // Boolean.FALSE.equals handles a null flag without unboxing, so null counts the same as
         // true here.
         if ((obj.certificateHealth == null) && (Boolean.FALSE.equals(obj.thumbprintAccepted))) {
            throw FaultUtil.createInvalidArgument(cNameCertificateHealth, "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(ConnectionServerConnectionData obj1, ConnectionServerConnectionData obj2) {
         List<ChangeDescription> chgList = new ArrayList<ChangeDescription>();
         // The locals are grouped by type, and each pair is reused for all fields of that type.
         ConnectionServerId val1a;
         ConnectionServerId val2a;
         String val1b;
         String val2b;
         Boolean val1c;
         Boolean val2c;
         Long val1d;
         Long val2d;

         // id
         val1a = obj1 == null ? null : obj1.id;
         val2a = obj2 == null ? null : obj2.id;
         if (!DiffUtil.equals(val1a, val2a)) {
            chgList.add(
                  new ChangeDescription(cNameId,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1a),
                        DiffUtil.objectToString(val2a)));
         }

         // string field: name
         val1b = obj1 == null ? null : obj1.name;
         val2b = obj2 == null ? null : obj2.name;
         if (!DiffUtil.equals(val1b, val2b)) {
            chgList.add(
                  new ChangeDescription(cNameName,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1b),
                        DiffUtil.objectToString(val2b)));
         }

         // string field: status
         val1b = obj1 == null ? null : obj1.status;
         val2b = obj2 == null ? null : obj2.status;
         if (!DiffUtil.equals(val1b, val2b)) {
            chgList.add(
                  new ChangeDescription(cNameStatus,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1b),
                        DiffUtil.objectToString(val2b)));
         }

         // string field: errorMessage
         val1b = obj1 == null ? null : obj1.errorMessage;
         val2b = obj2 == null ? null : obj2.errorMessage;
         if (!DiffUtil.equals(val1b, val2b)) {
            chgList.add(
                  new ChangeDescription(cNameErrorMessage,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1b),
                        DiffUtil.objectToString(val2b)));
         }

         // boolean field: thumbprintAccepted
         val1c = obj1 == null ? null : obj1.thumbprintAccepted;
         val2c = obj2 == null ? null : obj2.thumbprintAccepted;
         if (!DiffUtil.equals(val1c, val2c)) {
            chgList.add(
                  new ChangeDescription(cNameThumbprintAccepted,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1c),
                        DiffUtil.objectToString(val2c)));
         }

         // complex: certificateHealth
         CertificateHealthData val1 = obj1 == null ? null : obj1.certificateHealth;
         CertificateHealthData val2 = obj2 == null ? null : obj2.certificateHealth;

         chgList.addAll(certificateHealthUtil.diff(val1, val2));

         // string field: refId
         val1b = obj1 == null ? null : obj1.refId;
         val2b = obj2 == null ? null : obj2.refId;
         if (!DiffUtil.equals(val1b, val2b)) {
            chgList.add(
                  new ChangeDescription(cNameRefId,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1b),
                        DiffUtil.objectToString(val2b)));
         }

         // long field: lastUpdatedTimestamp
         val1d = obj1 == null ? null : obj1.lastUpdatedTimestamp;
         val2d = obj2 == null ? null : obj2.lastUpdatedTimestamp;
         if (!DiffUtil.equals(val1d, val2d)) {
            chgList.add(
                  new ChangeDescription(cNameLastUpdatedTimestamp,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1d),
                        DiffUtil.objectToString(val2d)));
         }

         return chgList;
      }
   }

   /**
    * The util class for ViewComposerHealthInfo
    */
   @Deprecated
   public static class ViewComposerHealthInfoUtil implements ServerUtil<ViewComposerHealthInfo> {
      /**
       * Handles ViewComposerHealthInfo: a server name and port, one nested ViewComposerHealthData,
       * and an array of connection-server entries.
       */
      private final String prefix;
      private final String cNameServerName;
      private final String cNamePort;
      private final String cNameData;
      /**
       * Data util prefixed with this util's data member name, so its members look like
       * "data.version", or "x.data.version" when namePrefix is "x".
       */
      private final ViewComposerHealthDataUtil dataUtil;
      private final String cNameConnectionServerData;

      public ViewComposerHealthInfoUtil() {
         this(null);
      }

      /**
       * cNameData must be assigned before dataUtil is built from it. The order in this constructor
       * keeps that true.
       */
      public ViewComposerHealthInfoUtil(String namePrefix) {
         if (namePrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = namePrefix + ".";
         }
         this.cNameServerName = this.prefix + "serverName";
         this.cNamePort = this.prefix + "port";
         this.cNameData = this.prefix + "data";
         this.dataUtil = new ViewComposerHealthDataUtil(cNameData);
         this.cNameConnectionServerData = this.prefix + "connectionServerData";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Returns a new ArrayList in array order. A null array yields an empty list.
       */
      public List<ConnectionServerConnectionData> getConnectionServerData(ViewComposerHealthInfo obj) {
         List<ConnectionServerConnectionData> res = new ArrayList<ConnectionServerConnectionData>();
         if (obj.connectionServerData == null) {
            // The list will be equal to the empty list
         } else {
            for (ConnectionServerConnectionData m : obj.connectionServerData) {
               res.add(m);
            }
         }
         return res;
      }

      /**
       * serverName is required: null is rejected, and a non-String throws an invalid-type error.
       */
      public void setServerName(ViewComposerHealthInfo obj, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameServerName, "A null value is invalid.");
         }
         try {
            obj.serverName = (String) o;
         } catch (ClassCastException cce) {
            throw FaultUtil.createInvalidType(cNameServerName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts only Integer, and null clears the port.
       */
      public void setPort(ViewComposerHealthInfo obj, Object o) {
         if (o == null) {
            obj.port = null;
         } else if (o instanceof Integer) {
            obj.port = (Integer) o;
         } else {
            throw FaultUtil.createInvalidType(cNamePort, Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * A direct set of the whole data object rejects null. Single nested attributes are routed
       * through setMember's prefix branch.
       */
      public void setData(ViewComposerHealthInfo obj, Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
         }
         try {
            obj.data = (ViewComposerHealthData) o;
         } catch (ClassCastException cce) {
            throw FaultUtil.createInvalidType(cNameData, ViewComposerHealthData.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike virtualCenters, a null here clears the member. A List goes through the typed
       * overload. An array is stored as given, without copying its elements.
       */
      public void setConnectionServerData(ViewComposerHealthInfo obj, Object o) {
         if (o == null) {
            obj.connectionServerData = null;
         } else if (o instanceof List<?>) {
            setConnectionServerData(obj, (List<ConnectionServerConnectionData>) o);
         } else if (o instanceof ConnectionServerConnectionData[]) {
            obj.connectionServerData = (ConnectionServerConnectionData[]) o;
         } else {
            throw FaultUtil.createInvalidType(cNameConnectionServerData, ConnectionServerConnectionData[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * A null or empty list leaves the array null. Otherwise the elements are copied in list
       * order. Example: a list of three entries gives an array of length 3 in the same order.
       */
      public void setConnectionServerData(ViewComposerHealthInfo obj, List<ConnectionServerConnectionData> value) {
         if (value == null || value.isEmpty()) {
            obj.connectionServerData = null;
         } else {
            obj.connectionServerData = new ConnectionServerConnectionData[value.size()];
            int i = 0;
            for (ConnectionServerConnectionData e : value) {
               obj.connectionServerData[i++] = e;
            }
         }
      }

      public void setMember(ViewComposerHealthInfo obj, String name, Object value,
            boolean fail) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameServerName)) {
            setServerName(obj, value);
         } else if (name.equals(cNamePort)) {
            setPort(obj, value);
         } else if (name.equals(cNameData)) {
            setData(obj, value);
         } else if (name.startsWith(dataUtil.getPrefix())) {
            if (obj.data == null) {
               obj.data = new ViewComposerHealthData();
            }
            dataUtil.setMember(obj.data, name, value, fail);
         } else if (name.equals(cNameConnectionServerData)) {
            setConnectionServerData(obj, value);
         } else if (fail) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies the entries with fail set to true and then validates the nested data and every
       * connection-server entry.
       */
      public void update(ViewComposerHealthInfo obj, Map<String, Object> values) {
         for (Map.Entry<String,Object> e : values.entrySet()) {
            setMember(obj, e.getKey(), e.getValue(), true);
         }
         validate(obj);
      }

      @Override
      public Class<ViewComposerHealthInfo> getDataObjectClass() {
         return ViewComposerHealthInfo.class;
      }

      @Override
      public ViewComposerHealthInfo create() {
         return new ViewComposerHealthInfo();
      }

      @Override
      public void read(ViewComposerHealthInfo obj, DALEntityDefinition entityDefn, DALPartialObject src) {
         Set<Map.Entry<String,Object>> entries = entityDefn.entrySet(src) ;
         for (Map.Entry<String,Object> e : entries) {
            setMember(obj, e.getKey(), e.getValue(), false);
         }
      }

      @Override
      public void write(ViewComposerHealthInfo obj, DALEntityDefinition entityDefn, DALPartialObject dst) {
         if (entityDefn.getAttrDefn(cNameServerName) != null) {
            entityDefn.setInPartialObject(dst, cNameServerName, obj.serverName);
         }
         if (entityDefn.getAttrDefn(cNamePort) != null) {
            entityDefn.setInPartialObject(dst, cNamePort, obj.port);
         }
         if (obj.data != null) {
            dataUtil.write(obj.data, entityDefn, dst);
         }
         if (entityDefn.getAttrDefn(cNameConnectionServerData) != null) {
            entityDefn.setInPartialObject(dst, cNameConnectionServerData, getConnectionServerData(obj));
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameServerName)) {
            try {
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNamePort)) {
            try {
               return (Integer) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(dataUtil.getPrefix())) {
            return dataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameConnectionServerData)) {
            // special handling since the types are not compatible
            List<ConnectionServerConnectionData> result = new ArrayList<ConnectionServerConnectionData>();
            if (value == null) {
               return result;
            }
            try {
               ConnectionServerConnectionData[] arr = (ConnectionServerConnectionData[])value;
               for (ConnectionServerConnectionData el : arr) {
                  result.add(el);
               }
               return result;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, ConnectionServerConnectionData[].class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameServerName)) {
            return String.class;
         } else if (name.equals(cNamePort)) {
            return Integer.class;
         } else if (name.equals(cNameData)) {
            return ViewComposerHealthData.class;
         } else if (name.startsWith(dataUtil.getPrefix())) {
            return dataUtil.getClass(name);
         } else if (name.equals(cNameConnectionServerData)) {
            return ConnectionServerConnectionData[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Validates only the nested parts: serverName and port carry no rules here. Each
       * connection-server entry gets a fresh util whose prefix carries its index, so errors name
       * the exact element.
       */
      public void validate(ViewComposerHealthInfo obj) {
         if (obj.data != null) {
            dataUtil.validate(obj.data);
         }
         if (obj.connectionServerData != null) {
            for (int i = 0; i < obj.connectionServerData.length; i++) {
               // Example: with no namePrefix, element 0 uses prefix "connectionServerData[0].", so
               // a bad status is reported as "connectionServerData[0].status".
               new ConnectionServerConnectionDataUtil(cNameConnectionServerData + "[" + i + "]").validate(obj.connectionServerData[i]);
            }
         }
      }

      @Override
      public List<ChangeDescription> diff(ViewComposerHealthInfo obj1, ViewComposerHealthInfo obj2) {
         List<ChangeDescription> chgList = new ArrayList<ChangeDescription>();
         String val1a;
         String val2a;
         Integer val1b;
         Integer val2b;

         // string field: serverName
         val1a = obj1 == null ? null : obj1.serverName;
         val2a = obj2 == null ? null : obj2.serverName;
         if (!DiffUtil.equals(val1a, val2a)) {
            chgList.add(
                  new ChangeDescription(cNameServerName,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1a),
                        DiffUtil.objectToString(val2a)));
         }

         // int field: port
         val1b = obj1 == null ? null : obj1.port;
         val2b = obj2 == null ? null : obj2.port;
         if (!DiffUtil.equals(val1b, val2b)) {
            chgList.add(
                  new ChangeDescription(cNamePort,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(val1b),
                        DiffUtil.objectToString(val2b)));
         }

         // complex: data
         ViewComposerHealthData val1 = obj1 == null ? null : obj1.data;
         ViewComposerHealthData val2 = obj2 == null ? null : obj2.data;

         // The nested data entries are added after serverName and port, and may compare null
         // against a present object.
         chgList.addAll(dataUtil.diff(val1, val2));

         return chgList;
      }
   }
}
