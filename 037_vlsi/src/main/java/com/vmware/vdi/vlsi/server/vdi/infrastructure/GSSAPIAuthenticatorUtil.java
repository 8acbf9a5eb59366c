/*
 * Maps the flat, dot-separated member names used by updates, queries and the DAL store onto the
 * fields of three GSSAPI authenticator data objects: the info object, the spec object and the
 * general-data object nested in both. Each util class builds its member names from an optional
 * parent prefix. The info and spec utils each own a GeneralDataUtil whose prefix is their own
 * general member name plus a dot, so any name under that prefix is handed down to it. Incoming
 * values pass through setMember, either from update (strict, then validate) or from read (lenient,
 * straight from stored entries). Outgoing values pass through write into a partial object;
 * checkForQuery converts query values to the form write stores, and diff reports field-level
 * changes.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GSSAPIAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GSSAPIAuthenticator;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GSSAPIAuthenticatorConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Serves only as a holder for the three static nested util classes and declares no methods of its
 * own.
 */
public interface GSSAPIAuthenticatorUtil {
   /**
    * Handles the info object, which carries id, general, connectionServers and refId; refId can be
    * loaded from stored data but is refused in strict updates.
    */
   public static class GSSAPIAuthenticatorInfoUtil implements ServerUtil<GSSAPIAuthenticator.GSSAPIAuthenticatorInfo> {
      private final GSSAPIAuthenticatorUtil.GeneralDataUtil generalUtil;
      private final String cNameId;
      private final String cNameGeneral;
      private final String cNameConnectionServers;
      private final String cNameRefId;
      /**
       * Empty for a top-level object, otherwise parentId plus a dot; every cName field above
       * begins with it.
       */
      private final String prefix;

      public GSSAPIAuthenticatorInfoUtil() {
         this((String)null);
      }

      /**
       * Builds every member name from the prefix. For example, parentId "auth" gives prefix
       * "auth.", cNameGeneral "auth.general" and a nested GeneralDataUtil whose own prefix is
       * "auth.general.", so "auth.general.triggerMode" is routed to it. cNameGeneral must be
       * assigned before generalUtil is created, because it is that util's parent id.
       */
      public GSSAPIAuthenticatorInfoUtil(String parentId) {
         if (parentId == null) {
            this.prefix = "";
         } else {
            this.prefix = parentId + ".";
         }

         this.cNameId = this.prefix + "id";
         this.cNameGeneral = this.prefix + "general";
         this.generalUtil = new GeneralDataUtil(this.cNameGeneral);
         this.cNameConnectionServers = this.prefix + "connectionServers";
         this.cNameRefId = this.prefix + "refId";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Returns a new HashSet on every call, empty rather than null when the array is null.
       * Duplicates in the array collapse, so [a, a, b] gives {a, b}, and changing the returned set
       * does not change data's array.
       */
      public Set<ConnectionServerId> getConnectionServers(GSSAPIAuthenticator.GSSAPIAuthenticatorInfo data) {
         Set<ConnectionServerId> newSet = new HashSet();
         if (data.connectionServers == null) {
            return newSet;
         } else {
            ConnectionServerId[] connectionServers = data.connectionServers;
            int count = connectionServers.length;

            for(int i = 0; i < count; ++i) {
               ConnectionServerId el = connectionServers[i];
               newSet.add(el);
            }

            return newSet;
         }
      }

      /**
       * Required member: null is refused with an invalid-argument fault, and any type other than
       * GSSAPIAuthenticatorId with an invalid-type fault; both name the prefixed member.
       */
      public void setId(GSSAPIAuthenticator.GSSAPIAuthenticatorInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.", new Object[0]);
         } else if (value instanceof GSSAPIAuthenticatorId) {
            data.id = (GSSAPIAuthenticatorId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, GSSAPIAuthenticatorId.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setGeneral(GSSAPIAuthenticator.GSSAPIAuthenticatorInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameGeneral, "A null value is invalid.", new Object[0]);
         } else if (value instanceof GSSAPIAuthenticator.GeneralData) {
            data.general = (GSSAPIAuthenticator.GeneralData)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameGeneral, GSSAPIAuthenticator.GeneralData.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Unlike id and general, null is accepted here and clears the array. A Set is routed to the
       * Set overload, which builds a new array, while an array value is stored by reference as
       * given.
       */
      public void setConnectionServers(GSSAPIAuthenticator.GSSAPIAuthenticatorInfo data, Object value) {
         if (value == null) {
            data.connectionServers = null;
         } else if (value instanceof Set) {
            // The cast to raw Set selects the Set overload at compile time; there, each element is
            // cast to ConnectionServerId as it is stored.
            this.setConnectionServers(data, (Set)value);
         } else {
            if (!(value instanceof ConnectionServerId[])) {
               throw FaultUtil.createInvalidType(this.cNameConnectionServers, ConnectionServerId[].class, "Invalid argument type for this member.", new Object[0]);
            }

            data.connectionServers = (ConnectionServerId[])value;
         }

      }

      /**
       * Optional string member where null clears it; setMember reaches this only with checkFlag
       * false, as read does.
       */
      public void setRefId(GSSAPIAuthenticator.GSSAPIAuthenticatorInfo data, Object value) {
         if (value == null) {
            data.refId = null;
         } else {
            if (!(value instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNameRefId, String.class, "Invalid argument type for this member.", new Object[0]);
            }

            data.refId = (String)value;
         }

      }

      /**
       * Copies the set into a new array in the set's iteration order, which a HashSet does not
       * fix. Null and empty sets both leave the field null, and getConnectionServers turns that
       * back into an empty set. Example: a set of two ids gives an array of length 2, filled at
       * idx 0 and then 1.
       */
      public void setConnectionServers(GSSAPIAuthenticator.GSSAPIAuthenticatorInfo data, Set<ConnectionServerId> value) {
         if (value != null && !value.isEmpty()) {
            data.connectionServers = new ConnectionServerId[value.size()];
            int idx = 0;

            for(Iterator iterator = value.iterator(); iterator.hasNext(); ++idx) {
               ConnectionServerId el = (ConnectionServerId)iterator.next();
               data.connectionServers[idx] = el;
            }
         } else {
            data.connectionServers = null;
         }

      }

      // checkFlag rejects unknown members and updates of read-only members
      public void setMember(GSSAPIAuthenticator.GSSAPIAuthenticatorInfo data, String member, Object value, boolean checkFlag) {
         // A null member name is refused before any comparison, since equals and startsWith are
         // called on it.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(this.cNameId)) {
            this.setId(data, value);
         } else if (member.equals(this.cNameGeneral)) {
            // A value for the whole general member replaces the nested object. Within one update
            // map, sub-member values applied before it are lost, and those applied after it land
            // on the new object.
            this.setGeneral(data, value);
         } else if (member.startsWith(this.generalUtil.getPrefix())) {
            // Dotted sub-members such as "general.triggerMode" (no parent id) need a nested object
            // to write into, so one is created on first use. The exact name "general" never
            // reaches this branch, because the nested prefix ends with a dot.
            if (data.general == null) {
               data.general = new GSSAPIAuthenticator.GeneralData();
            }

            // checkFlag is passed down, so unknown names under the general prefix are refused in
            // updates and ignored on read.
            this.generalUtil.setMember(data.general, member, value, checkFlag);
         } else if (member.equals(this.cNameConnectionServers)) {
            this.setConnectionServers(data, value);
         } else if (member.equals(this.cNameRefId)) {
            // refId is refused only in strict updates; read passes checkFlag false, so stored
            // values still load.
            if (checkFlag) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.", new Object[0]);
            }

            this.setRefId(data, value);
         } else if (checkFlag) {
            // Names that match no member are refused in updates but silently skipped on read, so
            // extra stored attributes do not fail a load.
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }

      }

      /**
       * Applies each entry strictly, in the map's iteration order and directly to data, then
       * validates once. If a setter or validate throws, the entries already applied stay in data,
       * because nothing is rolled back.
       */
      public void update(GSSAPIAuthenticator.GSSAPIAuthenticatorInfo data, Map<String, Object> updates) {
         Iterator iterator = updates.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         // Runs only after all entries, so only the final state is checked, and an entry that sets
         // triggerMode may come before or after the others.
         this.validate(data);
      }

      public Class<GSSAPIAuthenticator.GSSAPIAuthenticatorInfo> getDataObjectClass() {
         return GSSAPIAuthenticator.GSSAPIAuthenticatorInfo.class;
      }

      public GSSAPIAuthenticator.GSSAPIAuthenticatorInfo create() {
         return new GSSAPIAuthenticator.GSSAPIAuthenticatorInfo();
      }

      /**
       * Loads every attribute the definition yields for the partial object through setMember with
       * checkFlag false. Unknown names are skipped and read-only refId is accepted, but required
       * members given null or a wrong type still throw.
       */
      public void read(GSSAPIAuthenticator.GSSAPIAuthenticatorInfo data, DALEntityDefinition def, DALObjectStore.DALPartialObject ro) {
         Iterator iterator = def.entrySet(ro).iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes only attributes the definition declares, which it checks with getAttrDefn. The
       * nested general object is written only when present, and the id member is not written here.
       */
      public void write(GSSAPIAuthenticator.GSSAPIAuthenticatorInfo data, DALEntityDefinition def, DALObjectStore.DALPartialObject ro) {
         if (data.general != null) {
            this.generalUtil.write(data.general, def, ro);
         }

         if (def.getAttrDefn(this.cNameConnectionServers) != null) {
            // Stored as a Set built by getConnectionServers, so a null array is written as an
            // empty set, never as null.
            def.setInPartialObject(ro, this.cNameConnectionServers, this.getConnectionServers(data));
         }

         if (def.getAttrDefn(this.cNameRefId) != null) {
            def.setInPartialObject(ro, this.cNameRefId, data.refId);
         }

      }

      /**
       * Converts a query value into the form write stores, or throws a fault naming the member
       * when the name is unknown or the value's type does not match.
       */
      public Object checkForQuery(String member, Object value) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else {
            if (member.equals(this.cNameId)) {
               try {
                  // The cast alone checks the type; a mismatch raises ClassCastException, which is
                  // turned into an invalid-type fault.
                  return (GSSAPIAuthenticatorId)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(member, GSSAPIAuthenticatorId.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (member.equals(this.cNameGeneral)) {
               // The whole general object cannot be a query term; only its dotted sub-members can,
               // through the nested util.
               throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.", new Object[0]);
            } else if (member.startsWith(this.generalUtil.getPrefix())) {
               return this.generalUtil.checkForQuery(member, value);
            } else if (member.equals(this.cNameConnectionServers)) {
               // Query values for connectionServers arrive as an array and become a HashSet to
               // match the Set that write stores. Null gives an empty set, and [a, a] gives {a}.
               Set<ConnectionServerId> values = new HashSet();
               if (value == null) {
                  return values;
               } else {
                  try {
                     // A value that is not a ConnectionServerId array fails this cast and becomes
                     // the invalid-type fault below.
                     ConnectionServerId[] array = (ConnectionServerId[])value;
                     ConnectionServerId[] elements = array;
                     int count = array.length;

                     for(int i = 0; i < count; ++i) {
                        ConnectionServerId el = elements[i];
                        values.add(el);
                     }

                     return values;
                  } catch (ClassCastException e) {
                     throw FaultUtil.createInvalidType(member, ConnectionServerId[].class, "Invalid argument type for this member.", new Object[0]);
                  }
               }
            } else if (member.equals(this.cNameRefId)) {
               try {
                  return (String)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else {
               throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Reports the declared type of each member name and resolves dotted general sub-members
       * through the nested util. connectionServers is reported as an array even though write
       * stores a Set.
       */
      public Class<?> getClass(String member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(this.cNameId)) {
            return GSSAPIAuthenticatorId.class;
         } else if (member.equals(this.cNameGeneral)) {
            return GSSAPIAuthenticator.GeneralData.class;
         } else if (member.startsWith(this.generalUtil.getPrefix())) {
            return this.generalUtil.getClass(member);
         } else if (member.equals(this.cNameConnectionServers)) {
            return ConnectionServerId[].class;
         } else if (member.equals(this.cNameRefId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Checks only the nested general data, and only when present; the other members have no rule
       * here.
       */
      public void validate(GSSAPIAuthenticator.GSSAPIAuthenticatorInfo data) {
         if (data.general != null) {
            this.generalUtil.validate(data.general);
         }

      }

      /**
       * Treats a null old or new object as one whose fields are all null, so a missing side is
       * compared field by field. Emits MODIFY entries for id and refId and appends the nested
       * util's entries, whose names carry the general prefix.
       */
      public List<ChangeDescription> diff(GSSAPIAuthenticator.GSSAPIAuthenticatorInfo oldData, GSSAPIAuthenticator.GSSAPIAuthenticatorInfo newData) {
         List<ChangeDescription> diffs = new ArrayList();
         GSSAPIAuthenticatorId oldId = oldData == null ? null : oldData.id;
         GSSAPIAuthenticatorId newId = newData == null ? null : newData.id;
         // DiffUtil.equals decides equality, and DiffUtil.objectToString renders both sides for
         // the entry.
         if (!DiffUtil.equals(oldId, newId)) {
            diffs.add(new ChangeDescription(this.cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldId), DiffUtil.objectToString(newId)));
         }

         GSSAPIAuthenticator.GeneralData oldGeneral = oldData == null ? null : oldData.general;
         GSSAPIAuthenticator.GeneralData newGeneral = newData == null ? null : newData.general;
         // Nested entries are appended between id and refId, so the list order is id, then the
         // general members, then refId.
         diffs.addAll(this.generalUtil.diff(oldGeneral, newGeneral));
         String oldRefId = oldData == null ? null : oldData.refId;
         String newRefId = newData == null ? null : newData.refId;
         if (!DiffUtil.equals(oldRefId, newRefId)) {
            diffs.add(new ChangeDescription(this.cNameRefId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldRefId), DiffUtil.objectToString(newRefId)));
         }

         return diffs;
      }
   }

   /**
    * Handles the spec object, which has only general and connectionServers. Unlike the info util,
    * it has no id or refId and refuses null for connectionServers.
    */
   public static class GSSAPIAuthenticatorSpecUtil implements ServerUtil<GSSAPIAuthenticator.GSSAPIAuthenticatorSpec> {
      private final GSSAPIAuthenticatorUtil.GeneralDataUtil generalUtil;
      private final String cNameGeneral;
      private final String cNameConnectionServers;
      private final String prefix;

      public GSSAPIAuthenticatorSpecUtil() {
         this((String)null);
      }

      /**
       * Uses the same naming scheme as the info util: parentId null gives "general" and
       * "connectionServers", and the nested util prefix "general.".
       */
      public GSSAPIAuthenticatorSpecUtil(String parentId) {
         if (parentId == null) {
            this.prefix = "";
         } else {
            this.prefix = parentId + ".";
         }

         this.cNameGeneral = this.prefix + "general";
         this.generalUtil = new GeneralDataUtil(this.cNameGeneral);
         this.cNameConnectionServers = this.prefix + "connectionServers";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Same as the info version: a fresh set on each call, empty for a null array, with
       * duplicates collapsed.
       */
      public Set<ConnectionServerId> getConnectionServers(GSSAPIAuthenticator.GSSAPIAuthenticatorSpec data) {
         Set<ConnectionServerId> newSet = new HashSet();
         if (data.connectionServers == null) {
            return newSet;
         } else {
            ConnectionServerId[] connectionServers = data.connectionServers;
            int count = connectionServers.length;

            for(int i = 0; i < count; ++i) {
               ConnectionServerId el = connectionServers[i];
               newSet.add(el);
            }

            return newSet;
         }
      }

      /**
       * Required member: null and non-GeneralData values are refused with faults naming the
       * prefixed general member.
       */
      public void setGeneral(GSSAPIAuthenticator.GSSAPIAuthenticatorSpec data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameGeneral, "A null value is invalid.", new Object[0]);
         } else if (value instanceof GSSAPIAuthenticator.GeneralData) {
            data.general = (GSSAPIAuthenticator.GeneralData)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameGeneral, GSSAPIAuthenticator.GeneralData.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Null is refused here, but an empty Set passes this check and still leaves the field null
       * through the Set overload.
       */
      public void setConnectionServers(GSSAPIAuthenticator.GSSAPIAuthenticatorSpec data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameConnectionServers, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Set) {
            this.setConnectionServers(data, (Set)value);
         } else {
            if (!(value instanceof ConnectionServerId[])) {
               throw FaultUtil.createInvalidType(this.cNameConnectionServers, ConnectionServerId[].class, "Invalid argument type for this member.", new Object[0]);
            }

            data.connectionServers = (ConnectionServerId[])value;
         }

      }

      /**
       * Copies the set into a new array in iteration order, and null or empty yields a null field.
       * For example, a set of three ids gives an array of length 3.
       */
      public void setConnectionServers(GSSAPIAuthenticator.GSSAPIAuthenticatorSpec data, Set<ConnectionServerId> value) {
         if (value != null && !value.isEmpty()) {
            data.connectionServers = new ConnectionServerId[value.size()];
            int idx = 0;

            for(Iterator iterator = value.iterator(); iterator.hasNext(); ++idx) {
               ConnectionServerId el = (ConnectionServerId)iterator.next();
               data.connectionServers[idx] = el;
            }
         } else {
            data.connectionServers = null;
         }

      }

      /**
       * Same routing as the info util, without id and refId; checkFlag decides whether unknown
       * names throw or are skipped.
       */
      public void setMember(GSSAPIAuthenticator.GSSAPIAuthenticatorSpec data, String member, Object value, boolean checkFlag) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(this.cNameGeneral)) {
            this.setGeneral(data, value);
         } else if (member.startsWith(this.generalUtil.getPrefix())) {
            // Creates the nested object on the first sub-member write, so names like
            // "general.allowNTLMFallback" can be applied to a spec that has none.
            if (data.general == null) {
               data.general = new GSSAPIAuthenticator.GeneralData();
            }

            this.generalUtil.setMember(data.general, member, value, checkFlag);
         } else if (member.equals(this.cNameConnectionServers)) {
            this.setConnectionServers(data, value);
         } else if (checkFlag) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }

      }

      /**
       * Applies each entry strictly, then validates once; earlier entries stay applied if a later
       * one throws.
       */
      public void update(GSSAPIAuthenticator.GSSAPIAuthenticatorSpec data, Map<String, Object> updates) {
         Iterator iterator = updates.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         this.validate(data);
      }

      public Class<GSSAPIAuthenticator.GSSAPIAuthenticatorSpec> getDataObjectClass() {
         return GSSAPIAuthenticator.GSSAPIAuthenticatorSpec.class;
      }

      public GSSAPIAuthenticator.GSSAPIAuthenticatorSpec create() {
         return new GSSAPIAuthenticator.GSSAPIAuthenticatorSpec();
      }

      /**
       * Lenient load: unknown attribute names are skipped, while null or wrongly typed values for
       * known members still throw.
       */
      public void read(GSSAPIAuthenticator.GSSAPIAuthenticatorSpec data, DALEntityDefinition def, DALObjectStore.DALPartialObject ro) {
         Iterator iterator = def.entrySet(ro).iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes general through the nested util when present, and connectionServers as a Set, each
       * only if the definition declares it.
       */
      public void write(GSSAPIAuthenticator.GSSAPIAuthenticatorSpec data, DALEntityDefinition def, DALObjectStore.DALPartialObject ro) {
         if (data.general != null) {
            this.generalUtil.write(data.general, def, ro);
         }

         if (def.getAttrDefn(this.cNameConnectionServers) != null) {
            def.setInPartialObject(ro, this.cNameConnectionServers, this.getConnectionServers(data));
         }

      }

      /**
       * Only connectionServers and general sub-members can be queried; the whole general member
       * and unknown names throw.
       */
      public Object checkForQuery(String member, Object value) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else {
            if (member.equals(this.cNameGeneral)) {
               throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.", new Object[0]);
            } else if (member.startsWith(this.generalUtil.getPrefix())) {
               return this.generalUtil.checkForQuery(member, value);
            } else if (member.equals(this.cNameConnectionServers)) {
               // Array values become a HashSet to match the stored Set form, and null becomes an
               // empty set.
               Set<ConnectionServerId> values = new HashSet();
               if (value == null) {
                  return values;
               } else {
                  try {
                     ConnectionServerId[] array = (ConnectionServerId[])value;
                     ConnectionServerId[] elements = array;
                     int count = array.length;

                     for(int i = 0; i < count; ++i) {
                        ConnectionServerId el = elements[i];
                        values.add(el);
                     }

                     return values;
                  } catch (ClassCastException e) {
                     throw FaultUtil.createInvalidType(member, ConnectionServerId[].class, "Invalid argument type for this member.", new Object[0]);
                  }
               }
            } else {
               throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Returns the declared type for each member name, with general sub-members resolved by the
       * nested util.
       */
      public Class<?> getClass(String member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(this.cNameGeneral)) {
            return GSSAPIAuthenticator.GeneralData.class;
         } else if (member.startsWith(this.generalUtil.getPrefix())) {
            return this.generalUtil.getClass(member);
         } else if (member.equals(this.cNameConnectionServers)) {
            return ConnectionServerId[].class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Only general data is checked, and only when present.
       */
      public void validate(GSSAPIAuthenticator.GSSAPIAuthenticatorSpec data) {
         if (data.general != null) {
            this.generalUtil.validate(data.general);
         }

      }

      /**
       * Reports changes only from the nested general data; a null old or new spec is treated as
       * having a null general object.
       */
      public List<ChangeDescription> diff(GSSAPIAuthenticator.GSSAPIAuthenticatorSpec oldData, GSSAPIAuthenticator.GSSAPIAuthenticatorSpec newData) {
         List<ChangeDescription> diffs = new ArrayList();
         GSSAPIAuthenticator.GeneralData oldGeneral = oldData == null ? null : oldData.general;
         GSSAPIAuthenticator.GeneralData newGeneral = newData == null ? null : newData.general;
         diffs.addAll(this.generalUtil.diff(oldGeneral, newGeneral));
         return diffs;
      }
   }

   /**
    * Handles the five leaf members of the general data: four Boolean flags and the string trigger
    * mode, which validate limits to values TrueSSOTriggerMode accepts. Every setter refuses null,
    * so all five members are required.
    */
   public static class GeneralDataUtil implements ServerUtil<GSSAPIAuthenticator.GeneralData> {
      private final String cNameEnableLoginAsCurrentUser;
      private final String cNameAllowLegacyClients;
      private final String cNameAllowNTLMFallback;
      private final String cNameEnforceChannelBindings;
      private final String cNameTriggerMode;
      /**
       * Empty at top level, otherwise the parent id plus a dot, e.g. "general." when built by the
       * info or spec util with no parent.
       */
      private final String prefix;
      /**
       * Public default values, one for each of the five members named above.
       */
      public static final boolean DEFAULT_ENABLE_LOGIN_AS_CURRENT_USER = false;
      public static final boolean DEFAULT_ALLOW_LEGACY_CLIENTS = true;
      public static final boolean DEFAULT_ALLOW_NTLM_FALLBACK = false;
      public static final boolean DEFAULT_ENFORCE_CHANNEL_BINDINGS = true;
      public static final String DEFAULT_TRIGGER_MODE = "DISABLED";

      public GeneralDataUtil() {
         this((String)null);
      }

      /**
       * Builds the five member names; with parentId "general", the trigger mode member is
       * "general.triggerMode".
       */
      public GeneralDataUtil(String parentId) {
         if (parentId == null) {
            this.prefix = "";
         } else {
            this.prefix = parentId + ".";
         }

         this.cNameEnableLoginAsCurrentUser = this.prefix + "enableLoginAsCurrentUser";
         this.cNameAllowLegacyClients = this.prefix + "allowLegacyClients";
         this.cNameAllowNTLMFallback = this.prefix + "allowNTLMFallback";
         this.cNameEnforceChannelBindings = this.prefix + "enforceChannelBindings";
         this.cNameTriggerMode = this.prefix + "triggerMode";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Required Boolean: null gives an invalid-argument fault and any other type an invalid-type
       * fault, both naming the prefixed member.
       */
      public void setEnableLoginAsCurrentUser(GSSAPIAuthenticator.GeneralData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEnableLoginAsCurrentUser, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Boolean) {
            data.enableLoginAsCurrentUser = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameEnableLoginAsCurrentUser, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Same null and type rules as the setter above, applied to allowLegacyClients.
       */
      public void setAllowLegacyClients(GSSAPIAuthenticator.GeneralData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameAllowLegacyClients, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Boolean) {
            data.allowLegacyClients = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAllowLegacyClients, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setAllowNTLMFallback(GSSAPIAuthenticator.GeneralData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameAllowNTLMFallback, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Boolean) {
            data.allowNTLMFallback = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAllowNTLMFallback, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setEnforceChannelBindings(GSSAPIAuthenticator.GeneralData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEnforceChannelBindings, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Boolean) {
            data.enforceChannelBindings = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameEnforceChannelBindings, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Accepts any String. Whether it is an allowed trigger mode is checked later by validate, so
       * read, which does not validate, can load a value that update would refuse.
       */
      public void setTriggerMode(GSSAPIAuthenticator.GeneralData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameTriggerMode, "A null value is invalid.", new Object[0]);
         } else if (value instanceof String) {
            data.triggerMode = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameTriggerMode, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Matches exact prefixed names only, with no deeper nesting; unknown names throw only when
       * checkFlag is true.
       */
      public void setMember(GSSAPIAuthenticator.GeneralData data, String member, Object value, boolean checkFlag) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(this.cNameEnableLoginAsCurrentUser)) {
            this.setEnableLoginAsCurrentUser(data, value);
         } else if (member.equals(this.cNameAllowLegacyClients)) {
            this.setAllowLegacyClients(data, value);
         } else if (member.equals(this.cNameAllowNTLMFallback)) {
            this.setAllowNTLMFallback(data, value);
         } else if (member.equals(this.cNameEnforceChannelBindings)) {
            this.setEnforceChannelBindings(data, value);
         } else if (member.equals(this.cNameTriggerMode)) {
            this.setTriggerMode(data, value);
         } else if (checkFlag) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }

      }

      /**
       * Applies entries strictly, then validate checks triggerMode. An update that leaves
       * triggerMode outside the allowed set fails after the other entries have already been
       * applied.
       */
      public void update(GSSAPIAuthenticator.GeneralData data, Map<String, Object> updates) {
         Iterator iterator = updates.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         this.validate(data);
      }

      public Class<GSSAPIAuthenticator.GeneralData> getDataObjectClass() {
         return GSSAPIAuthenticator.GeneralData.class;
      }

      public GSSAPIAuthenticator.GeneralData create() {
         return new GSSAPIAuthenticator.GeneralData();
      }

      /**
       * Loads stored attributes leniently and does not call validate, so a stored trigger mode is
       * not checked on load.
       */
      public void read(GSSAPIAuthenticator.GeneralData data, DALEntityDefinition def, DALObjectStore.DALPartialObject ro) {
         Iterator iterator = def.entrySet(ro).iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes each of the five members the definition declares under its prefixed name, so nested
       * data lands under names like "general.enforceChannelBindings".
       */
      public void write(GSSAPIAuthenticator.GeneralData data, DALEntityDefinition def, DALObjectStore.DALPartialObject ro) {
         if (def.getAttrDefn(this.cNameEnableLoginAsCurrentUser) != null) {
            def.setInPartialObject(ro, this.cNameEnableLoginAsCurrentUser, data.enableLoginAsCurrentUser);
         }

         if (def.getAttrDefn(this.cNameAllowLegacyClients) != null) {
            def.setInPartialObject(ro, this.cNameAllowLegacyClients, data.allowLegacyClients);
         }

         if (def.getAttrDefn(this.cNameAllowNTLMFallback) != null) {
            def.setInPartialObject(ro, this.cNameAllowNTLMFallback, data.allowNTLMFallback);
         }

         if (def.getAttrDefn(this.cNameEnforceChannelBindings) != null) {
            def.setInPartialObject(ro, this.cNameEnforceChannelBindings, data.enforceChannelBindings);
         }

         if (def.getAttrDefn(this.cNameTriggerMode) != null) {
            def.setInPartialObject(ro, this.cNameTriggerMode, data.triggerMode);
         }

      }

      /**
       * Checks a query value's type for a leaf member: the Boolean members are unboxed and
       * reboxed, and the trigger mode is returned as the String given.
       */
      public Object checkForQuery(String member, Object value) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else {
            if (member.equals(this.cNameEnableLoginAsCurrentUser)) {
               try {
                  return ((Boolean)value).booleanValue();
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (member.equals(this.cNameAllowLegacyClients)) {
               try {
                  return ((Boolean)value).booleanValue();
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (member.equals(this.cNameAllowNTLMFallback)) {
               try {
                  return ((Boolean)value).booleanValue();
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (member.equals(this.cNameEnforceChannelBindings)) {
               try {
                  return ((Boolean)value).booleanValue();
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (member.equals(this.cNameTriggerMode)) {
               try {
                  return (String)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else {
               throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Four Boolean members and one String member; any other name, including the bare prefix,
       * throws.
       */
      public Class<?> getClass(String member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (member.equals(this.cNameEnableLoginAsCurrentUser)) {
            return Boolean.class;
         } else if (member.equals(this.cNameAllowLegacyClients)) {
            return Boolean.class;
         } else if (member.equals(this.cNameAllowNTLMFallback)) {
            return Boolean.class;
         } else if (member.equals(this.cNameEnforceChannelBindings)) {
            return Boolean.class;
         } else if (member.equals(this.cNameTriggerMode)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * triggerMode must be accepted by TrueSSOTriggerMode.contains; otherwise an invalid-argument
       * fault names the prefixed triggerMode member. The Boolean members have no rule.
       */
      public void validate(GSSAPIAuthenticator.GeneralData data) {
         if (!GSSAPIAuthenticatorConstants.TrueSSOTriggerMode.contains(data.triggerMode)) {
            throw FaultUtil.createInvalidArgument(this.cNameTriggerMode, "Invalid value for member", new Object[0]);
         }
      }

      /**
       * Compares the five members one by one in a fixed order, treating a null side as all-null,
       * and adds one MODIFY entry per differing member under its prefixed name. Example: with old
       * allowNTLMFallback false, new true and all else equal, a util built with parent "general"
       * returns one entry, for "general.allowNTLMFallback".
       */
      public List<ChangeDescription> diff(GSSAPIAuthenticator.GeneralData oldData, GSSAPIAuthenticator.GeneralData newData) {
         List<ChangeDescription> diffs = new ArrayList();
         Boolean oldEnableLoginAsCurrentUser = oldData == null ? null : oldData.enableLoginAsCurrentUser;
         Boolean newEnableLoginAsCurrentUser = newData == null ? null : newData.enableLoginAsCurrentUser;
         if (!DiffUtil.equals(oldEnableLoginAsCurrentUser, newEnableLoginAsCurrentUser)) {
            diffs.add(new ChangeDescription(this.cNameEnableLoginAsCurrentUser, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldEnableLoginAsCurrentUser), DiffUtil.objectToString(newEnableLoginAsCurrentUser)));
         }

         Boolean oldAllowLegacyClients = oldData == null ? null : oldData.allowLegacyClients;
         Boolean newAllowLegacyClients = newData == null ? null : newData.allowLegacyClients;
         if (!DiffUtil.equals(oldAllowLegacyClients, newAllowLegacyClients)) {
            diffs.add(new ChangeDescription(this.cNameAllowLegacyClients, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldAllowLegacyClients), DiffUtil.objectToString(newAllowLegacyClients)));
         }

         Boolean oldAllowNTLMFallback = oldData == null ? null : oldData.allowNTLMFallback;
         Boolean newAllowNTLMFallback = newData == null ? null : newData.allowNTLMFallback;
         if (!DiffUtil.equals(oldAllowNTLMFallback, newAllowNTLMFallback)) {
            diffs.add(new ChangeDescription(this.cNameAllowNTLMFallback, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldAllowNTLMFallback), DiffUtil.objectToString(newAllowNTLMFallback)));
         }

         Boolean oldEnforceChannelBindings = oldData == null ? null : oldData.enforceChannelBindings;
         Boolean newEnforceChannelBindings = newData == null ? null : newData.enforceChannelBindings;
         if (!DiffUtil.equals(oldEnforceChannelBindings, newEnforceChannelBindings)) {
            diffs.add(new ChangeDescription(this.cNameEnforceChannelBindings, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldEnforceChannelBindings), DiffUtil.objectToString(newEnforceChannelBindings)));
         }

         String oldTriggerMode = oldData == null ? null : oldData.triggerMode;
         String newTriggerMode = newData == null ? null : newData.triggerMode;
         if (!DiffUtil.equals(oldTriggerMode, newTriggerMode)) {
            diffs.add(new ChangeDescription(this.cNameTriggerMode, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldTriggerMode), DiffUtil.objectToString(newTriggerMode)));
         }

         return diffs;
      }
   }
}
