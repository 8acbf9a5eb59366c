/*
 * Translates GlobalEntitlement binding objects to and from flat, dot-separated member names, which
 * is how the DAL, update maps, queries and change lists address them. Four nested ServerUtil
 * implementations each own one object type. The summary view and info helpers hold the entitlement
 * id and refId themselves, and hand every name under "base." (and, for info, "data.") to a base or
 * data helper built with that prefix. Each helper follows the same cycle: read and update feed
 * name/value pairs through setMember, update then runs validate, write copies fields into a DAL
 * partial object, checkForQuery coerces query values, getClass reports member types, and diff
 * lists changed members. Member names are fixed at construction from the parent prefix, so a
 * helper instance serves only the nesting depth it was built for.
 */
package com.vmware.vdi.vlsi.server.vdi.federation;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement.GlobalEntitlementBase;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement.GlobalEntitlementData;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement.GlobalEntitlementInfo;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement.GlobalEntitlementSummaryView;
import com.vmware.vdi.vlsi.constants.vdi.federation.GlobalEntitlementConstants;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Server-side utility methods for GlobalEntitlement.
 */
public interface GlobalEntitlementUtil {
   
   /**
    * Handles GlobalEntitlementSummaryView, which carries an id, a refId and an embedded base
    * object. Every member, including the individual base fields, is read-only through update. A
    * non-empty update map therefore faults on its first entry, and values can only arrive through
    * read or the direct setters.
    */
   public static class GlobalEntitlementSummaryViewUtil implements ServerUtil<GlobalEntitlementSummaryView> {
      /**
       * Either empty or the parent member name followed by a dot. Every cName field below starts
       * with it, and parents compare incoming names against it with startsWith.
       */
      private final String prefix;
      /**
       * Full member names, built once in the constructor. setMember, write, checkForQuery,
       * getClass and diff compare against or report these names. The checks use equals, so a name
       * that differs only in case does not match.
       */
      private final String cNameId;
      private final String cNameBase;
      private final String cNameRefId;
      
      /**
       * Helper for the nested base object. It is constructed with cNameBase as its parent, so all
       * of its own names begin with this helper's base name plus a dot.
       */
      private final GlobalEntitlementBaseUtil baseUtil;

      /**
       * Top-level form: with no parent, the member names are bare, such as "id" and "base".
       */
      public GlobalEntitlementSummaryViewUtil() {
         this(null);
      }

      /**
       * Builds the member names from the parent. With parentName "ge" the prefix is "ge." and the
       * id name is "ge.id". The nested base helper receives "ge.base", so its display name member
       * becomes "ge.base.displayName".
       */
      public GlobalEntitlementSummaryViewUtil(String parentName) {
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         
         this.cNameId = prefix + "id";
         this.cNameBase = prefix + "base";
         
         // The base helper is created after cNameBase is assigned, because its constructor turns
         // that value into its own prefix.
         baseUtil = new GlobalEntitlementBaseUtil(cNameBase);
         
         this.cNameRefId = prefix + "refId";
      }
      
      /**
       * Parents call this to decide, with startsWith, whether a dotted name belongs to this
       * helper.
       */
      public String getPrefix() {
         return prefix;
      }
      
      
      
      /**
       * Rejects null because an id is required, and accepts only a GlobalEntitlementId instance.
       * Any other type raises an invalid-type fault that names the id member and the expected
       * class.
       */
      public void setId (GlobalEntitlementSummaryView val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         if (x instanceof GlobalEntitlementId) {
            val.id = (GlobalEntitlementId) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameId,
            GlobalEntitlementId.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * Replaces the whole base object in one step. A null is refused, so this setter cannot clear
       * base.
       */
      public void setBase (GlobalEntitlementSummaryView val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         }
         if (x instanceof GlobalEntitlementBase) {
            val.base = (GlobalEntitlementBase) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameBase,
            GlobalEntitlementBase.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * Unlike id and base, refId may be cleared: a null argument stores null instead of raising a
       * fault.
       */
      public void setRefId (GlobalEntitlementSummaryView val, Object x) {
         if (x == null) {
            val.refId = null;
            return;
         }
         if (x instanceof String) {
            val.refId = (String) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameRefId,
            String.class,
            "Invalid argument type for this member."
      );
      }

      
      /**
       * Routes one name/value pair to the matching setter. fromUpdate is true when the call comes
       * from update; then every matched member becomes a read-only fault and an unrecognised name
       * becomes an invalid-name fault. From read, an unrecognised name is skipped, so extra
       * attributes in the stored entity do not stop loading.
       */
      public void setMember(GlobalEntitlementSummaryView val, String memberName, Object x, boolean fromUpdate) {
         // A null name cannot be matched against the prefixed names, so it is reported under the
         // literal name "null".
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         // Exact names are tested before the prefix test. Order matters little here, because
         // "base" itself lacks the trailing dot and so never passes the startsWith check below.
         if (memberName.equals(cNameId)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setId(val, x);
            return;
         }
         if (memberName.equals(cNameBase)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setBase(val, x);
            return;
         }
         // Any name under the base prefix, such as "base.enabled", goes to the base helper with
         // the full name intact, since that helper's own names carry the same prefix. This class
         // refuses all of them on update, even fields the base helper itself would let update
         // change.
         if (memberName.startsWith(baseUtil.getPrefix())) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            // Creates an empty base on first use. A read that delivers individual base fields
            // without a whole base object then still has somewhere to store them.
            if (val.base == null) {
               val.base = new GlobalEntitlementBase();
            }
            baseUtil.setMember(val.base, memberName, x, fromUpdate);
            return;
         }
         if (memberName.equals(cNameRefId)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setRefId(val, x);
            return;
         }
         
         if (fromUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      
      /**
       * Updates this ref values with the members and values contained in
       * the map passed in (indexed by name).
       */
      public void update(GlobalEntitlementSummaryView val, Map<String, Object> values) {
         // Entries are applied in the map's iteration order and val is changed in place. A fault
         // on one entry leaves the earlier entries applied and skips validation.
         for (Map.Entry<String, Object> x1 : values.entrySet()) {
            setMember(val, x1.getKey(), x1.getValue(), true);
         }
         
         // check if the GlobalEntitlement instance is valid 
         validate(val);
      }

      
      /**
       * Get the data object class for use with the DAL.
       */
      @Override
      public Class<GlobalEntitlementSummaryView> getDataObjectClass() {
         // Tells the DAL which binding class this helper fills; create supplies new instances of
         // the same class.
         return GlobalEntitlementSummaryView.class;
      }
      

      @Override
      public GlobalEntitlementSummaryView create() {
         return new GlobalEntitlementSummaryView();
      }

      @SuppressWarnings("unchecked")
      @Override
      public void read(
            GlobalEntitlementSummaryView val,
            DALEntityDefinition definition,
            DALPartialObject partialObject) {
         // The definition yields the stored attributes as name/value pairs. setMember matches them
         // against the full dotted names exactly as update does, but without the read-only
         // restrictions.
         Set<Map.Entry<String, Object>> set = definition.entrySet(partialObject);

         for (Map.Entry<String, Object> x1 : set) {
            setMember(val, x1.getKey(), x1.getValue(), false);
         }         
      }

      @Override
      public void write(
            GlobalEntitlementSummaryView val,
            DALEntityDefinition definition,
            DALPartialObject partialObject) {
         // Each scalar member is copied only when the entity definition declares an attribute of
         // that name. A definition that omits refId, for example, leaves refId out of the partial
         // object.
         if (definition.getAttrDefn(cNameId) != null) {
            definition.setInPartialObject(partialObject, cNameId, val.id);
         }
         // A null base writes nothing, so every base attribute stays unset in the partial object.
         if (val.base != null) {
            baseUtil.write(val.base, definition, partialObject);
         }
         if (definition.getAttrDefn(cNameRefId) != null) {
            definition.setInPartialObject(partialObject, cNameRefId, val.refId);
         }
      }

      /**
       * Checks that a query value fits the named member and returns it in the form queries use.
       * Scalar members are cast, and a ClassCastException becomes an invalid-type fault. Casting
       * null succeeds in Java, so a null value passes through unchanged.
       */
      @Override
      public Object checkForQuery(String memberName, Object x) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (memberName.equals(cNameId)) {
            try {
               return (GlobalEntitlementId) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalEntitlementId.class, "Invalid argument type for this member.");
            }
         }
         // Whole nested objects cannot be query targets. A query must name a leaf such as
         // "base.displayName", which the next branch forwards to the base helper.
         if (memberName.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         if (memberName.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(memberName, x);
         }
         if (memberName.equals(cNameRefId)) {
            try {
               return (String) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         
         // Unlike setMember during read, an unknown name here is always a fault, so a query on a
         // misspelled member fails instead of matching nothing.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      
      /**
       * Reports the declared Java type of a member and descends into the base helper for prefixed
       * names. The name matching and the unknown-name fault are the same as in checkForQuery.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (memberName.equals(cNameId)) {
            return GlobalEntitlementId.class;
         }
         if (memberName.equals(cNameBase)) {
            return GlobalEntitlementBase.class;
         }
         if (memberName.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(memberName);
         }
         if (memberName.equals(cNameRefId)) {
            return String.class;
         }
         
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      
      /**
       * Only the nested base carries rules, so a view with a null base passes; id and refId are
       * not checked.
       */
      public void validate(GlobalEntitlementSummaryView val) {

         if (val.base != null) {
            baseUtil.validate(val.base);
         }

      }

      /**
       * Produces one MODIFY entry for each top-level member whose values differ, plus whatever the
       * base helper reports. The order is id, then the base fields, then refId.
       */
      @Override
      public List<ChangeDescription> diff(GlobalEntitlementSummaryView val1, GlobalEntitlementSummaryView val2) {
         List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();
         
         GlobalEntitlementId id1, id2;
         // A null view on either side counts as having every member null. diff(null, v) therefore
         // reports each member set in v as a change whose old value is the rendering of null.
         id1 = (val1 == null) ? null : val1.id;
         id2 = (val2 == null) ? null : val2.id;
         if (!DiffUtil.equals(id1, id2)) {
            diffList.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(id1), DiffUtil.objectToString(id2)));
         }
         
         GlobalEntitlementBase base1, base2;
         base1 = (val1 == null) ? null : val1.base;
         base2 = (val2 == null) ? null : val2.base;
         // Both bases, possibly null, are passed on so the base helper applies the same null
         // handling. Its entries carry prefixed names such as "base.scope".
         List<ChangeDescription> diff_base = baseUtil.diff(base1, base2);
         diffList.addAll(diff_base);

         String refId1, refId2;
         refId1 = (val1 == null) ? null : val1.refId;
         refId2 = (val2 == null) ? null : val2.refId;
         if (!DiffUtil.equals(refId1, refId2)) {
            diffList.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(refId1), DiffUtil.objectToString(refId2)));
         }
         
         return diffList;
      }
      
      
   }
   
   
   /**
    * Handles GlobalEntitlementInfo, which adds a data object and a primaryGE reference to the id,
    * base and refId of the summary view. On update, base fields go to the base helper with
    * fromUpdate intact, so that helper decides field by field whether a change is allowed. id,
    * base as a whole, data, the data fields, primaryGE and refId are all refused.
    */
   public static class GlobalEntitlementInfoUtil implements ServerUtil<GlobalEntitlementInfo> {
      private final String prefix;
      private final String cNameId;
      private final String cNameBase;
      /**
       * Name of the nested data member. dataUtil is built from it, so data fields are addressed
       * as, for example, "data.userCount".
       */
      private final String cNameData;
      private final String cNamePrimaryGE;
      private final String cNameRefId;
      
      private final GlobalEntitlementBaseUtil baseUtil;
      private final GlobalEntitlementDataUtil dataUtil;

      public GlobalEntitlementInfoUtil() {
         this(null);
      }

      /**
       * Same prefix scheme as the summary view. With no parent, the names are "id", "base",
       * "data", "primaryGE" and "refId", and the two helpers receive "base" and "data" as their
       * parents.
       */
      public GlobalEntitlementInfoUtil(String parentName) {
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         
         this.cNameId = prefix + "id";
         this.cNameBase = prefix + "base";
         
         baseUtil = new GlobalEntitlementBaseUtil(cNameBase);
         
         this.cNameData = prefix + "data";
         
         dataUtil = new GlobalEntitlementDataUtil(cNameData);
         
         this.cNamePrimaryGE = prefix + "primaryGE";
         this.cNameRefId = prefix + "refId";
      }
      
      public String getPrefix() {
         return prefix;
      }
      
      
      
      /**
       * Same rule as in the summary view: id is required and must be a GlobalEntitlementId.
       */
      public void setId (GlobalEntitlementInfo val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         if (x instanceof GlobalEntitlementId) {
            val.id = (GlobalEntitlementId) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameId,
            GlobalEntitlementId.class,
            "Invalid argument type for this member."
      );
      }

      public void setBase (GlobalEntitlementInfo val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         }
         if (x instanceof GlobalEntitlementBase) {
            val.base = (GlobalEntitlementBase) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameBase,
            GlobalEntitlementBase.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * data may be cleared with null, unlike base, whose setter refuses null.
       */
      public void setData (GlobalEntitlementInfo val, Object x) {
         if (x == null) {
            val.data = null;
            return;
         }
         if (x instanceof GlobalEntitlementData) {
            val.data = (GlobalEntitlementData) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameData,
            GlobalEntitlementData.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * primaryGE holds another entitlement's id and is optional. Null clears it, and a value that
       * is not a GlobalEntitlementId is an invalid-type fault.
       */
      public void setPrimaryGE (GlobalEntitlementInfo val, Object x) {
         if (x == null) {
            val.primaryGE = null;
            return;
         }
         if (x instanceof GlobalEntitlementId) {
            val.primaryGE = (GlobalEntitlementId) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNamePrimaryGE,
            GlobalEntitlementId.class,
            "Invalid argument type for this member."
      );
      }

      public void setRefId (GlobalEntitlementInfo val, Object x) {
         if (x == null) {
            val.refId = null;
            return;
         }
         if (x instanceof String) {
            val.refId = (String) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameRefId,
            String.class,
            "Invalid argument type for this member."
      );
      }

      
      public void setMember(GlobalEntitlementInfo val, String memberName, Object x, boolean fromUpdate) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (memberName.equals(cNameId)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setId(val, x);
            return;
         }
         // Replacing the base object as a whole is refused on update, with a message saying it
         // holds read-only fields. Individual base fields take the next branch instead.
         if (memberName.equals(cNameBase)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
            }
            setBase(val, x);
            return;
         }
         // No read-only check here. With fromUpdate true, the base helper accepts fields such as
         // "base.displayName" or "base.enabled" and refuses only those it marks read-only, for
         // example "base.dedicated". A missing base is created first so the update has an object
         // to modify.
         if (memberName.startsWith(baseUtil.getPrefix())) {
            if (val.base == null) {
               val.base = new GlobalEntitlementBase();
            }
            baseUtil.setMember(val.base, memberName, x, fromUpdate);
            return;
         }
         if (memberName.equals(cNameData)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setData(val, x);
            return;
         }
         // Every data field is refused on update before delegation. During read, a missing data
         // object is created so per-field values can be stored.
         if (memberName.startsWith(dataUtil.getPrefix())) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            if (val.data == null) {
               val.data = new GlobalEntitlementData();
            }
            dataUtil.setMember(val.data, memberName, x, fromUpdate);
            return;
         }
         if (memberName.equals(cNamePrimaryGE)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setPrimaryGE(val, x);
            return;
         }
         if (memberName.equals(cNameRefId)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setRefId(val, x);
            return;
         }
         
         if (fromUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      
      /**
       * Updates this ref values with the members and values contained in
       * the map passed in (indexed by name).
       */
      public void update(GlobalEntitlementInfo val, Map<String, Object> values) {
         // As in the summary view, the map is applied in place in iteration order, and validation
         // runs only after every entry succeeds. An update that sets "base.displayName" to a
         // 65-character string gets past setMember and is then rejected by validate.
         for (Map.Entry<String, Object> x1 : values.entrySet()) {
            setMember(val, x1.getKey(), x1.getValue(), true);
         }
         
         // check if the GlobalEntitlement instance is valid 
         validate(val);
      }

      
      /**
       * Get the data object class for use with the DAL.
       */
      @Override
      public Class<GlobalEntitlementInfo> getDataObjectClass() {
         return GlobalEntitlementInfo.class;
      }
      

      @Override
      public GlobalEntitlementInfo create() {
         return new GlobalEntitlementInfo();
      }

      @SuppressWarnings("unchecked")
      @Override
      public void read(
            GlobalEntitlementInfo val,
            DALEntityDefinition definition,
            DALPartialObject partialObject) {
         // Loading uses the same routing as update but with fromUpdate false. Members that update
         // refuses, such as id, the data counts and primaryGE, can therefore be filled from
         // storage.
         Set<Map.Entry<String, Object>> set = definition.entrySet(partialObject);

         for (Map.Entry<String, Object> x1 : set) {
            setMember(val, x1.getKey(), x1.getValue(), false);
         }         
      }

      /**
       * Writes the top-level scalars that the definition declares, then delegates the nested
       * objects that are present. The base and data helpers make their own per-attribute
       * declaration checks.
       */
      @Override
      public void write(
            GlobalEntitlementInfo val,
            DALEntityDefinition definition,
            DALPartialObject partialObject) {
         if (definition.getAttrDefn(cNameId) != null) {
            definition.setInPartialObject(partialObject, cNameId, val.id);
         }
         if (val.base != null) {
            baseUtil.write(val.base, definition, partialObject);
         }
         if (val.data != null) {
            dataUtil.write(val.data, definition, partialObject);
         }
         // primaryGE and refId are passed to the partial object even when null, as long as the
         // definition declares them. Nested objects, by contrast, are skipped entirely when null.
         if (definition.getAttrDefn(cNamePrimaryGE) != null) {
            definition.setInPartialObject(partialObject, cNamePrimaryGE, val.primaryGE);
         }
         if (definition.getAttrDefn(cNameRefId) != null) {
            definition.setInPartialObject(partialObject, cNameRefId, val.refId);
         }
      }

      /**
       * Adds data fields and primaryGE to the summary view's query rules. Data leaves go to the
       * data helper, which returns counts as int values and member pods as a list.
       */
      @Override
      public Object checkForQuery(String memberName, Object x) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (memberName.equals(cNameId)) {
            try {
               return (GlobalEntitlementId) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalEntitlementId.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         if (memberName.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(memberName, x);
         }
         // As with base, the data object as a whole cannot be queried; only its leaves can.
         if (memberName.equals(cNameData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         if (memberName.startsWith(dataUtil.getPrefix())) {
            return dataUtil.checkForQuery(memberName, x);
         }
         if (memberName.equals(cNamePrimaryGE)) {
            try {
               return (GlobalEntitlementId) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalEntitlementId.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameRefId)) {
            try {
               return (String) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      
      /**
       * Types for data leaves come from the data helper; a name such as "data.memberPods" resolves
       * to PodId[].
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (memberName.equals(cNameId)) {
            return GlobalEntitlementId.class;
         }
         if (memberName.equals(cNameBase)) {
            return GlobalEntitlementBase.class;
         }
         if (memberName.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(memberName);
         }
         if (memberName.equals(cNameData)) {
            return GlobalEntitlementData.class;
         }
         if (memberName.startsWith(dataUtil.getPrefix())) {
            return dataUtil.getClass(memberName);
         }
         if (memberName.equals(cNamePrimaryGE)) {
            return GlobalEntitlementId.class;
         }
         if (memberName.equals(cNameRefId)) {
            return String.class;
         }
         
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      
      /**
       * Validates only the nested objects that are present. The data helper has no rules, so in
       * practice only base fields can fail here.
       */
      public void validate(GlobalEntitlementInfo val) {

         if (val.base != null) {
            baseUtil.validate(val.base);
         }

         if (val.data != null) {
            dataUtil.validate(val.data);
         }

      }

      /**
       * Entries appear in the order id, base fields, data counts, primaryGE, refId. Each nested
       * helper treats its own null side as all members null.
       */
      @Override
      public List<ChangeDescription> diff(GlobalEntitlementInfo val1, GlobalEntitlementInfo val2) {
         List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();
         
         GlobalEntitlementId id1, id2;
         id1 = (val1 == null) ? null : val1.id;
         id2 = (val2 == null) ? null : val2.id;
         if (!DiffUtil.equals(id1, id2)) {
            diffList.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(id1), DiffUtil.objectToString(id2)));
         }
         
         GlobalEntitlementBase base1, base2;
         base1 = (val1 == null) ? null : val1.base;
         base2 = (val2 == null) ? null : val2.base;
         List<ChangeDescription> diff_base = baseUtil.diff(base1, base2);
         diffList.addAll(diff_base);

         GlobalEntitlementData data1, data2;
         data1 = (val1 == null) ? null : val1.data;
         data2 = (val2 == null) ? null : val2.data;
         // The data helper compares only its five counts, so differences in memberPods do not
         // appear in this list.
         List<ChangeDescription> diff_data = dataUtil.diff(data1, data2);
         diffList.addAll(diff_data);

         GlobalEntitlementId primaryGE1, primaryGE2;
         primaryGE1 = (val1 == null) ? null : val1.primaryGE;
         primaryGE2 = (val2 == null) ? null : val2.primaryGE;
         if (!DiffUtil.equals(primaryGE1, primaryGE2)) {
            diffList.add(new ChangeDescription(cNamePrimaryGE, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(primaryGE1), DiffUtil.objectToString(primaryGE2)));
         }
         
         String refId1, refId2;
         refId1 = (val1 == null) ? null : val1.refId;
         refId2 = (val2 == null) ? null : val2.refId;
         if (!DiffUtil.equals(refId1, refId2)) {
            diffList.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(refId1), DiffUtil.objectToString(refId2)));
         }
         
         return diffList;
      }
      
      
   }
   
   
   /**
    * Handles the configurable body of an entitlement: names, scope and policy strings, flags,
    * three string arrays and two id references. It is the only helper here with real validation
    * rules. It is also the only one whose members update may change, so most of what callers of
    * update rely on lives here.
    */
   public static class GlobalEntitlementBaseUtil implements ServerUtil<GlobalEntitlementBase> {
      /**
       * Empty at top level; otherwise the parent's member name plus a dot, such as "base.".
       * Parents route names to this helper by testing them against it with startsWith.
       */
      private final String prefix;
      /**
       * Full member names for each field, fixed at construction. setMember, write, checkForQuery,
       * getClass, diff and the validation faults all use these strings.
       */
      private final String cNameDisplayName;
      private final String cNameAliasName;
      private final String cNameDescription;
      private final String cNameScope;
      private final String cNameSessionDistributionPolicy;
      private final String cNameDedicated;
      private final String cNameFromHome;
      private final String cNameRequireHomeSite;
      private final String cNameMultipleSessionAutoClean;
      private final String cNameEnabled;
      private final String cNameSupportedDisplayProtocols;
      private final String cNameDefaultDisplayProtocol;
      private final String cNameAllowUsersToChooseProtocol;
      private final String cNameAllowUsersToResetMachines;
      private final String cNameEnableHTMLAccess;
      private final String cNameAllowMultipleSessionsPerUser;
      private final String cNameConnectionServerRestrictions;
      private final String cNameCategoryFolderName;
      private final String cNameClientRestrictions;
      private final String cNameEnableCollaboration;
      private final String cNameShortcutLocations;
      private final String cNameCloudManaged;
      private final String cNameBackupGE;
      private final String cNameDisplayAssignedMachineName;
      private final String cNameDisplayMachineAlias;
      private final String cNameGlobalAccessGroupId;
      private final String cNameAllowUsersToChooseMachine;
      
      /**
       * Default values published as constants. setMember, write and validate do not apply them, so
       * a member left null here stays null through write unless a caller fills it in.
       */
      public static final String DEFAULT_SCOPE = "ANY";
      public static final String DEFAULT_SESSION_DISTRIBUTION_POLICY = "NONE";
      public static final String[] DEFAULT_SUPPORTED_DISPLAY_PROTOCOLS = new String[]{"PCOIP", "RDP", "BLAST"};
      public static final String DEFAULT_DEFAULT_DISPLAY_PROTOCOL = "PCOIP";
      public static final boolean DEFAULT_ALLOW_USERS_TO_CHOOSE_PROTOCOL = true;
      public static final boolean DEFAULT_ALLOW_USERS_TO_RESET_MACHINES = false;
      public static final boolean DEFAULT_ENABLE_HTML_ACCESS = true;
      public static final boolean DEFAULT_ALLOW_MULTIPLE_SESSIONS_PER_USER = false;
      public static final boolean DEFAULT_CLIENT_RESTRICTIONS = false;
      public static final boolean DEFAULT_ENABLE_COLLABORATION = false;
      public static final boolean DEFAULT_DISPLAY_ASSIGNED_MACHINE_NAME = false;
      public static final boolean DEFAULT_DISPLAY_MACHINE_ALIAS = false;
      public static final boolean DEFAULT_ALLOW_USERS_TO_CHOOSE_MACHINE = false;

      public GlobalEntitlementBaseUtil() {
         this(null);
      }

      /**
       * With parent "base", every name below becomes "base." followed by the member, for example
       * "base.sessionDistributionPolicy" or "base.categoryFolderName".
       */
      public GlobalEntitlementBaseUtil(String parentName) {
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         
         this.cNameDisplayName = prefix + "displayName";
         this.cNameAliasName = prefix + "aliasName";
         this.cNameDescription = prefix + "description";
         this.cNameScope = prefix + "scope";
         this.cNameSessionDistributionPolicy = prefix + "sessionDistributionPolicy";
         this.cNameDedicated = prefix + "dedicated";
         this.cNameFromHome = prefix + "fromHome";
         this.cNameRequireHomeSite = prefix + "requireHomeSite";
         this.cNameMultipleSessionAutoClean = prefix + "multipleSessionAutoClean";
         this.cNameEnabled = prefix + "enabled";
         this.cNameSupportedDisplayProtocols = prefix + "supportedDisplayProtocols";
         this.cNameDefaultDisplayProtocol = prefix + "defaultDisplayProtocol";
         this.cNameAllowUsersToChooseProtocol = prefix + "allowUsersToChooseProtocol";
         this.cNameAllowUsersToResetMachines = prefix + "allowUsersToResetMachines";
         this.cNameEnableHTMLAccess = prefix + "enableHTMLAccess";
         this.cNameAllowMultipleSessionsPerUser = prefix + "allowMultipleSessionsPerUser";
         this.cNameConnectionServerRestrictions = prefix + "connectionServerRestrictions";
         this.cNameCategoryFolderName = prefix + "categoryFolderName";
         this.cNameClientRestrictions = prefix + "clientRestrictions";
         this.cNameEnableCollaboration = prefix + "enableCollaboration";
         this.cNameShortcutLocations = prefix + "shortcutLocations";
         this.cNameCloudManaged = prefix + "cloudManaged";
         this.cNameBackupGE = prefix + "backupGE";
         this.cNameDisplayAssignedMachineName = prefix + "displayAssignedMachineName";
         this.cNameDisplayMachineAlias = prefix + "displayMachineAlias";
         this.cNameGlobalAccessGroupId = prefix + "globalAccessGroupId";
         this.cNameAllowUsersToChooseMachine = prefix + "allowUsersToChooseMachine";
      }
      
      public String getPrefix() {
         return prefix;
      }
      
      /**
       * Returns the protocols as a new HashSet, so duplicates collapse and array order is lost:
       * ["PCOIP", "RDP", "PCOIP"] yields a two-element set. A null array gives an empty set, which
       * is the form write stores and checkForQuery builds.
       */
      public Set<String> getSupportedDisplayProtocols(GlobalEntitlementBase object) {
         Set<String> x = new HashSet<String>();
         if (object.supportedDisplayProtocols == null) {
            return x;
         }

         for (String s : object.supportedDisplayProtocols) {
            x.add(s);
         }
         
         return x;
      }
      
      /**
       * Copies the restrictions into a new ArrayList that keeps array order and duplicates. Null
       * becomes an empty list, so callers do not receive null, and changes to the returned list
       * leave the object untouched.
       */
      public List<String> getConnectionServerRestrictions(GlobalEntitlementBase object) {
         List<String> x = new ArrayList<String>();
         if (object.connectionServerRestrictions == null) {
            return x;
         }

         for (String s : object.connectionServerRestrictions) {
            x.add(s);
         }
         
         return x;
      }
      
      /**
       * Same array-to-list conversion as the restrictions list; write uses it for
       * shortcutLocations.
       */
      public List<String> getShortcutLocations(GlobalEntitlementBase object) {
         List<String> x = new ArrayList<String>();
         if (object.shortcutLocations == null) {
            return x;
         }

         for (String s : object.shortcutLocations) {
            x.add(s);
         }
         
         return x;
      }
      
      /**
       * displayName is required: null is refused here, and validate later requires 1 to 64
       * characters.
       */
      public void setDisplayName (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameDisplayName, "A null value is invalid.");
         }
         if (x instanceof String) {
            val.displayName = (String) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameDisplayName,
            String.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * Optional string members such as aliasName accept null to clear the value. A non-String
       * value is an invalid-type fault that names this member.
       */
      public void setAliasName (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.aliasName = null;
            return;
         }
         if (x instanceof String) {
            val.aliasName = (String) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameAliasName,
            String.class,
            "Invalid argument type for this member."
      );
      }

      public void setDescription (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.description = null;
            return;
         }
         if (x instanceof String) {
            val.description = (String) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameDescription,
            String.class,
            "Invalid argument type for this member."
      );
      }

      public void setScope (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.scope = null;
            return;
         }
         if (x instanceof String) {
            val.scope = (String) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameScope,
            String.class,
            "Invalid argument type for this member."
      );
      }

      public void setSessionDistributionPolicy (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.sessionDistributionPolicy = null;
            return;
         }
         if (x instanceof String) {
            val.sessionDistributionPolicy = (String) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameSessionDistributionPolicy,
            String.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * dedicated and the three flags after it are required booleans. Null is a fault and only a
       * Boolean instance is accepted, so a string such as "true" is rejected, not parsed.
       */
      public void setDedicated (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameDedicated, "A null value is invalid.");
         }
         if (x instanceof Boolean) {
            val.dedicated = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameDedicated,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      public void setFromHome (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameFromHome, "A null value is invalid.");
         }
         if (x instanceof Boolean) {
            val.fromHome = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameFromHome,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      public void setRequireHomeSite (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameRequireHomeSite, "A null value is invalid.");
         }
         if (x instanceof Boolean) {
            val.requireHomeSite = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameRequireHomeSite,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      public void setMultipleSessionAutoClean (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameMultipleSessionAutoClean, "A null value is invalid.");
         }
         if (x instanceof Boolean) {
            val.multipleSessionAutoClean = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameMultipleSessionAutoClean,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      public void setEnabled (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameEnabled, "A null value is invalid.");
         }
         if (x instanceof Boolean) {
            val.enabled = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameEnabled,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * Accepts three shapes: null clears the array, a Set is converted by the Set overload below,
       * and a String[] is stored as given. The cast gives the argument the static type
       * Set<String>, so the call binds to the collection overload instead of calling this method
       * again.
       */
      public void setSupportedDisplayProtocols (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.supportedDisplayProtocols = null;
            return;
         }
         if (x instanceof Set) {
            setSupportedDisplayProtocols(val, (Set<String>) x);
            return;
         }
         // The array is stored by reference; later changes to the caller's array show through in
         // this object.
         if (x instanceof String[]) {
            val.supportedDisplayProtocols = (String[]) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameSupportedDisplayProtocols,
            String[].class,
            "Invalid argument type for this member."
      );
      }

      public void setDefaultDisplayProtocol (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.defaultDisplayProtocol = null;
            return;
         }
         if (x instanceof String) {
            val.defaultDisplayProtocol = (String) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameDefaultDisplayProtocol,
            String.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * allowUsersToChooseProtocol and the flags that follow are optional Boolean members. Null
       * clears them, unlike the required flags above.
       */
      public void setAllowUsersToChooseProtocol (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.allowUsersToChooseProtocol = null;
            return;
         }
         if (x instanceof Boolean) {
            val.allowUsersToChooseProtocol = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameAllowUsersToChooseProtocol,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      public void setAllowUsersToResetMachines (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.allowUsersToResetMachines = null;
            return;
         }
         if (x instanceof Boolean) {
            val.allowUsersToResetMachines = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameAllowUsersToResetMachines,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      @Deprecated
      public void setEnableHTMLAccess (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.enableHTMLAccess = null;
            return;
         }
         if (x instanceof Boolean) {
            val.enableHTMLAccess = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameEnableHTMLAccess,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      public void setAllowMultipleSessionsPerUser (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.allowMultipleSessionsPerUser = null;
            return;
         }
         if (x instanceof Boolean) {
            val.allowMultipleSessionsPerUser = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameAllowMultipleSessionsPerUser,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * Accepts the same three shapes as the protocol setter, but the collection form is a List,
       * matching what getConnectionServerRestrictions returns and write stores. A Set passed here
       * is neither a List nor a String[], so it is an invalid-type fault.
       */
      public void setConnectionServerRestrictions (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.connectionServerRestrictions = null;
            return;
         }
         if (x instanceof List) {
            setConnectionServerRestrictions(val, (List<String>) x);
            return;
         }
         if (x instanceof String[]) {
            val.connectionServerRestrictions = (String[]) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameConnectionServerRestrictions,
            String[].class,
            "Invalid argument type for this member."
      );
      }

      public void setCategoryFolderName (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.categoryFolderName = null;
            return;
         }
         if (x instanceof String) {
            val.categoryFolderName = (String) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameCategoryFolderName,
            String.class,
            "Invalid argument type for this member."
      );
      }

      public void setClientRestrictions (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.clientRestrictions = null;
            return;
         }
         if (x instanceof Boolean) {
            val.clientRestrictions = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameClientRestrictions,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      public void setEnableCollaboration (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.enableCollaboration = null;
            return;
         }
         if (x instanceof Boolean) {
            val.enableCollaboration = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameEnableCollaboration,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * Accepts null, a List routed to the List overload, or a String[], the same as the
       * connection server restriction setter.
       */
      public void setShortcutLocations (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.shortcutLocations = null;
            return;
         }
         if (x instanceof List) {
            setShortcutLocations(val, (List<String>) x);
            return;
         }
         if (x instanceof String[]) {
            val.shortcutLocations = (String[]) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameShortcutLocations,
            String[].class,
            "Invalid argument type for this member."
      );
      }

      public void setCloudManaged (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.cloudManaged = null;
            return;
         }
         if (x instanceof Boolean) {
            val.cloudManaged = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameCloudManaged,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * backupGE refers to another entitlement by GlobalEntitlementId; null clears it.
       */
      public void setBackupGE (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.backupGE = null;
            return;
         }
         if (x instanceof GlobalEntitlementId) {
            val.backupGE = (GlobalEntitlementId) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameBackupGE,
            GlobalEntitlementId.class,
            "Invalid argument type for this member."
      );
      }

      public void setDisplayAssignedMachineName (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.displayAssignedMachineName = null;
            return;
         }
         if (x instanceof Boolean) {
            val.displayAssignedMachineName = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameDisplayAssignedMachineName,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      public void setDisplayMachineAlias (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.displayMachineAlias = null;
            return;
         }
         if (x instanceof Boolean) {
            val.displayMachineAlias = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameDisplayMachineAlias,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * globalAccessGroupId must be a GlobalAccessGroupId instance; null clears it.
       */
      public void setGlobalAccessGroupId (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.globalAccessGroupId = null;
            return;
         }
         if (x instanceof GlobalAccessGroupId) {
            val.globalAccessGroupId = (GlobalAccessGroupId) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameGlobalAccessGroupId,
            GlobalAccessGroupId.class,
            "Invalid argument type for this member."
      );
      }

      public void setAllowUsersToChooseMachine (GlobalEntitlementBase val, Object x) {
         if (x == null) {
            val.allowUsersToChooseMachine = null;
            return;
         }
         if (x instanceof Boolean) {
            val.allowUsersToChooseMachine = (Boolean) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameAllowUsersToChooseMachine,
            Boolean.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * Converts a set into the stored array. A null or empty set stores null, not an empty array.
       * So an array that was empty or null comes back as null after a write and read: write stores
       * an empty set, and if the DAL hands that set back, read passes it here and the emptiness
       * check clears the member.
       */
      public void setSupportedDisplayProtocols (GlobalEntitlementBase object, Set<String> collection) {
         if (collection == null || collection.isEmpty()) {
            object.supportedDisplayProtocols = null;
            return;
         }

         // Array order follows the set's iteration order, which for a HashSet need not match the
         // order the protocols were first listed in.
         object.supportedDisplayProtocols = new String[collection.size()];
         int i = 0;
         for (String s : collection) {
            object.supportedDisplayProtocols[i++] = s;
         }
      }
      
      /**
       * List form of the same conversion. Order and duplicates in the list carry over to the
       * array, and an empty list again stores null.
       */
      public void setConnectionServerRestrictions (GlobalEntitlementBase object, List<String> collection) {
         if (collection == null || collection.isEmpty()) {
            object.connectionServerRestrictions = null;
            return;
         }

         object.connectionServerRestrictions = new String[collection.size()];
         int i = 0;
         for (String s : collection) {
            object.connectionServerRestrictions[i++] = s;
         }
      }
      
      /**
       * Same list-to-array conversion for shortcutLocations; ["a", "b"] becomes a two-element
       * array in that order.
       */
      public void setShortcutLocations (GlobalEntitlementBase object, List<String> collection) {
         if (collection == null || collection.isEmpty()) {
            object.shortcutLocations = null;
            return;
         }

         object.shortcutLocations = new String[collection.size()];
         int i = 0;
         for (String s : collection) {
            object.shortcutLocations[i++] = s;
         }
      }
      
      /**
       * Routes a full member name to its setter. Only dedicated, supportedDisplayProtocols,
       * allowUsersToChooseProtocol and allowUsersToResetMachines are read-only through update;
       * every other field may change. The info helper relies on this when it passes base fields
       * through with fromUpdate set.
       */
      public void setMember(GlobalEntitlementBase val, String memberName, Object x, boolean fromUpdate) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         // Each branch compares the exact full name. The names are distinct, so branch order does
         // not change which setter runs.
         if (memberName.equals(cNameDisplayName)) {
            setDisplayName(val, x);
            return;
         }
         if (memberName.equals(cNameAliasName)) {
            setAliasName(val, x);
            return;
         }
         if (memberName.equals(cNameDescription)) {
            setDescription(val, x);
            return;
         }
         if (memberName.equals(cNameScope)) {
            setScope(val, x);
            return;
         }
         if (memberName.equals(cNameSessionDistributionPolicy)) {
            setSessionDistributionPolicy(val, x);
            return;
         }
         // dedicated can be set only while loading. An update naming it fails before any value
         // check, even when the value would not change.
         if (memberName.equals(cNameDedicated)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDedicated(val, x);
            return;
         }
         if (memberName.equals(cNameFromHome)) {
            setFromHome(val, x);
            return;
         }
         if (memberName.equals(cNameRequireHomeSite)) {
            setRequireHomeSite(val, x);
            return;
         }
         if (memberName.equals(cNameMultipleSessionAutoClean)) {
            setMultipleSessionAutoClean(val, x);
            return;
         }
         if (memberName.equals(cNameEnabled)) {
            setEnabled(val, x);
            return;
         }
         // The protocol array cannot be changed through update, but read may still fill it from
         // the stored set.
         if (memberName.equals(cNameSupportedDisplayProtocols)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setSupportedDisplayProtocols(val, x);
            return;
         }
         if (memberName.equals(cNameDefaultDisplayProtocol)) {
            setDefaultDisplayProtocol(val, x);
            return;
         }
         if (memberName.equals(cNameAllowUsersToChooseProtocol)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAllowUsersToChooseProtocol(val, x);
            return;
         }
         if (memberName.equals(cNameAllowUsersToResetMachines)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAllowUsersToResetMachines(val, x);
            return;
         }
         // enableHTMLAccess goes through a setter marked deprecated, yet update and read can still
         // write it like any other optional flag.
         if (memberName.equals(cNameEnableHTMLAccess)) {
            setEnableHTMLAccess(val, x);
            return;
         }
         if (memberName.equals(cNameAllowMultipleSessionsPerUser)) {
            setAllowMultipleSessionsPerUser(val, x);
            return;
         }
         if (memberName.equals(cNameConnectionServerRestrictions)) {
            setConnectionServerRestrictions(val, x);
            return;
         }
         if (memberName.equals(cNameCategoryFolderName)) {
            setCategoryFolderName(val, x);
            return;
         }
         if (memberName.equals(cNameClientRestrictions)) {
            setClientRestrictions(val, x);
            return;
         }
         if (memberName.equals(cNameEnableCollaboration)) {
            setEnableCollaboration(val, x);
            return;
         }
         if (memberName.equals(cNameShortcutLocations)) {
            setShortcutLocations(val, x);
            return;
         }
         if (memberName.equals(cNameCloudManaged)) {
            setCloudManaged(val, x);
            return;
         }
         if (memberName.equals(cNameBackupGE)) {
            setBackupGE(val, x);
            return;
         }
         if (memberName.equals(cNameDisplayAssignedMachineName)) {
            setDisplayAssignedMachineName(val, x);
            return;
         }
         if (memberName.equals(cNameDisplayMachineAlias)) {
            setDisplayMachineAlias(val, x);
            return;
         }
         if (memberName.equals(cNameGlobalAccessGroupId)) {
            setGlobalAccessGroupId(val, x);
            return;
         }
         if (memberName.equals(cNameAllowUsersToChooseMachine)) {
            setAllowUsersToChooseMachine(val, x);
            return;
         }
         
         // During read an unknown name is skipped. During update it is a fault, so a typo in an
         // update map stops the update instead of being ignored.
         if (fromUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      
      /**
       * Updates this ref values with the members and values contained in
       * the map passed in (indexed by name).
       */
      public void update(GlobalEntitlementBase val, Map<String, Object> values) {
         // Applies each entry in place in map iteration order, then validates the whole object.
         // With {"base.aliasName": "A", "base.dedicated": true}, the alias may be applied before
         // dedicated faults, depending on iteration order, and validation then never runs.
         for (Map.Entry<String, Object> x1 : values.entrySet()) {
            setMember(val, x1.getKey(), x1.getValue(), true);
         }
         
         // check if the GlobalEntitlement instance is valid 
         validate(val);
      }

      
      /**
       * Get the data object class for use with the DAL.
       */
      @Override
      public Class<GlobalEntitlementBase> getDataObjectClass() {
         return GlobalEntitlementBase.class;
      }
      

      @Override
      public GlobalEntitlementBase create() {
         return new GlobalEntitlementBase();
      }

      @SuppressWarnings("unchecked")
      @Override
      public void read(
            GlobalEntitlementBase val,
            DALEntityDefinition definition,
            DALPartialObject partialObject) {
         // Unknown attributes from the definition are ignored because setMember runs with
         // fromUpdate false. Required members such as displayName still fault if the stored value
         // is null.
         Set<Map.Entry<String, Object>> set = definition.entrySet(partialObject);

         for (Map.Entry<String, Object> x1 : set) {
            setMember(val, x1.getKey(), x1.getValue(), false);
         }         
      }

      /**
       * Copies every declared attribute into the partial object, null values included. The three
       * string arrays are converted first, so supportedDisplayProtocols is stored as a set and the
       * other two as lists.
       */
      @Override
      public void write(
            GlobalEntitlementBase val,
            DALEntityDefinition definition,
            DALPartialObject partialObject) {
         if (definition.getAttrDefn(cNameDisplayName) != null) {
            definition.setInPartialObject(partialObject, cNameDisplayName, val.displayName);
         }
         if (definition.getAttrDefn(cNameAliasName) != null) {
            definition.setInPartialObject(partialObject, cNameAliasName, val.aliasName);
         }
         if (definition.getAttrDefn(cNameDescription) != null) {
            definition.setInPartialObject(partialObject, cNameDescription, val.description);
         }
         if (definition.getAttrDefn(cNameScope) != null) {
            definition.setInPartialObject(partialObject, cNameScope, val.scope);
         }
         if (definition.getAttrDefn(cNameSessionDistributionPolicy) != null) {
            definition.setInPartialObject(partialObject, cNameSessionDistributionPolicy, val.sessionDistributionPolicy);
         }
         if (definition.getAttrDefn(cNameDedicated) != null) {
            definition.setInPartialObject(partialObject, cNameDedicated, val.dedicated);
         }
         if (definition.getAttrDefn(cNameFromHome) != null) {
            definition.setInPartialObject(partialObject, cNameFromHome, val.fromHome);
         }
         if (definition.getAttrDefn(cNameRequireHomeSite) != null) {
            definition.setInPartialObject(partialObject, cNameRequireHomeSite, val.requireHomeSite);
         }
         if (definition.getAttrDefn(cNameMultipleSessionAutoClean) != null) {
            definition.setInPartialObject(partialObject, cNameMultipleSessionAutoClean, val.multipleSessionAutoClean);
         }
         if (definition.getAttrDefn(cNameEnabled) != null) {
            definition.setInPartialObject(partialObject, cNameEnabled, val.enabled);
         }
         // Written as a set, not as the raw array; a null array becomes an empty set here.
         if (definition.getAttrDefn(cNameSupportedDisplayProtocols) != null) {
            definition.setInPartialObject(partialObject, cNameSupportedDisplayProtocols, getSupportedDisplayProtocols(val));
         }
         if (definition.getAttrDefn(cNameDefaultDisplayProtocol) != null) {
            definition.setInPartialObject(partialObject, cNameDefaultDisplayProtocol, val.defaultDisplayProtocol);
         }
         if (definition.getAttrDefn(cNameAllowUsersToChooseProtocol) != null) {
            definition.setInPartialObject(partialObject, cNameAllowUsersToChooseProtocol, val.allowUsersToChooseProtocol);
         }
         if (definition.getAttrDefn(cNameAllowUsersToResetMachines) != null) {
            definition.setInPartialObject(partialObject, cNameAllowUsersToResetMachines, val.allowUsersToResetMachines);
         }
         if (definition.getAttrDefn(cNameEnableHTMLAccess) != null) {
            definition.setInPartialObject(partialObject, cNameEnableHTMLAccess, val.enableHTMLAccess);
         }
         if (definition.getAttrDefn(cNameAllowMultipleSessionsPerUser) != null) {
            definition.setInPartialObject(partialObject, cNameAllowMultipleSessionsPerUser, val.allowMultipleSessionsPerUser);
         }
         if (definition.getAttrDefn(cNameConnectionServerRestrictions) != null) {
            // Written as a list in array order; a null array becomes an empty list.
            definition.setInPartialObject(partialObject, cNameConnectionServerRestrictions, getConnectionServerRestrictions(val));
         }
         if (definition.getAttrDefn(cNameCategoryFolderName) != null) {
            definition.setInPartialObject(partialObject, cNameCategoryFolderName, val.categoryFolderName);
         }
         if (definition.getAttrDefn(cNameClientRestrictions) != null) {
            definition.setInPartialObject(partialObject, cNameClientRestrictions, val.clientRestrictions);
         }
         if (definition.getAttrDefn(cNameEnableCollaboration) != null) {
            definition.setInPartialObject(partialObject, cNameEnableCollaboration, val.enableCollaboration);
         }
         if (definition.getAttrDefn(cNameShortcutLocations) != null) {
            definition.setInPartialObject(partialObject, cNameShortcutLocations, getShortcutLocations(val));
         }
         if (definition.getAttrDefn(cNameCloudManaged) != null) {
            definition.setInPartialObject(partialObject, cNameCloudManaged, val.cloudManaged);
         }
         if (definition.getAttrDefn(cNameBackupGE) != null) {
            definition.setInPartialObject(partialObject, cNameBackupGE, val.backupGE);
         }
         if (definition.getAttrDefn(cNameDisplayAssignedMachineName) != null) {
            definition.setInPartialObject(partialObject, cNameDisplayAssignedMachineName, val.displayAssignedMachineName);
         }
         if (definition.getAttrDefn(cNameDisplayMachineAlias) != null) {
            definition.setInPartialObject(partialObject, cNameDisplayMachineAlias, val.displayMachineAlias);
         }
         if (definition.getAttrDefn(cNameGlobalAccessGroupId) != null) {
            definition.setInPartialObject(partialObject, cNameGlobalAccessGroupId, val.globalAccessGroupId);
         }
         if (definition.getAttrDefn(cNameAllowUsersToChooseMachine) != null) {
            definition.setInPartialObject(partialObject, cNameAllowUsersToChooseMachine, val.allowUsersToChooseMachine);
         }
      }

      /**
       * Checks and converts a query value for one base member. Strings and ids are cast and
       * returned as they are; the required booleans are unboxed and reboxed; optional booleans are
       * cast. The three array members are turned into the same set or list form that write stores,
       * so query values and stored values have the same shape.
       */
      @SuppressWarnings("deprecation")
      @Override
      public Object checkForQuery(String memberName, Object x) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (memberName.equals(cNameDisplayName)) {
            try {
               return (String) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameAliasName)) {
            try {
               return (String) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameDescription)) {
            try {
               return (String) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameScope)) {
            try {
               return (String) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameSessionDistributionPolicy)) {
            try {
               return (String) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameDedicated)) {
            try {
               return ((Boolean) x).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameFromHome)) {
            try {
               return ((Boolean) x).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameRequireHomeSite)) {
            try {
               return ((Boolean) x).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameMultipleSessionAutoClean)) {
            try {
               return ((Boolean) x).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameEnabled)) {
            try {
               return ((Boolean) x).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         // A null array queries as an empty set; otherwise each element is added, so ["RDP",
         // "RDP"] becomes a one-element set. Any value that is not a String[], even a Set, fails
         // the cast and becomes an invalid-type fault.
         if (memberName.equals(cNameSupportedDisplayProtocols)) {
            Set<String> z = new HashSet<String>();

            if (x == null) {
               return z;
            }

            try {
               String[] w = (String[]) x;

               for (int i = 0; i < w.length; i ++) {
                  z.add(w[i]);
               }
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
            }

            return z;
         }
         if (memberName.equals(cNameDefaultDisplayProtocol)) {
            try {
               return (String) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         // Optional booleans are cast without unboxing, so a null query value passes through as
         // null.
         if (memberName.equals(cNameAllowUsersToChooseProtocol)) {
            try {
               return (Boolean) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameAllowUsersToResetMachines)) {
            try {
               return (Boolean) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameEnableHTMLAccess)) {
            try {
               return (Boolean) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameAllowMultipleSessionsPerUser)) {
            try {
               return (Boolean) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         // Connection server restrictions become a list that keeps element order and duplicates,
         // matching what write stores.
         if (memberName.equals(cNameConnectionServerRestrictions)) {
            List<String> z = new ArrayList<String>();

            if (x == null) {
               return z;
            }

            try {
               String[] w = (String[]) x;

               for (int i = 0; i < w.length; i ++) {
                  z.add(w[i]);
               }
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
            }

            return z;
         }
         if (memberName.equals(cNameCategoryFolderName)) {
            try {
               return (String) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameClientRestrictions)) {
            try {
               return (Boolean) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameEnableCollaboration)) {
            try {
               return (Boolean) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameShortcutLocations)) {
            List<String> z = new ArrayList<String>();

            if (x == null) {
               return z;
            }

            try {
               String[] w = (String[]) x;

               for (int i = 0; i < w.length; i ++) {
                  z.add(w[i]);
               }
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
            }

            return z;
         }
         if (memberName.equals(cNameCloudManaged)) {
            try {
               return (Boolean) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         // Id members are cast to their id class. A value of another type is reported against this
         // member with the expected id class.
         if (memberName.equals(cNameBackupGE)) {
            try {
               return (GlobalEntitlementId) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalEntitlementId.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameDisplayAssignedMachineName)) {
            try {
               return (Boolean) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameDisplayMachineAlias)) {
            try {
               return (Boolean) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameGlobalAccessGroupId)) {
            try {
               return (GlobalAccessGroupId) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalAccessGroupId.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameAllowUsersToChooseMachine)) {
            try {
               return (Boolean) x;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         
         // No base member matched the name, so it is reported as invalid. Parents reach this only
         // with names that start with this helper's prefix.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      
      /**
       * Reports the array class String[] for the three array members, while write and
       * checkForQuery use set or list forms for them.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (memberName.equals(cNameDisplayName)) {
            return String.class;
         }
         if (memberName.equals(cNameAliasName)) {
            return String.class;
         }
         if (memberName.equals(cNameDescription)) {
            return String.class;
         }
         if (memberName.equals(cNameScope)) {
            return String.class;
         }
         if (memberName.equals(cNameSessionDistributionPolicy)) {
            return String.class;
         }
         if (memberName.equals(cNameDedicated)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameFromHome)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameRequireHomeSite)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameMultipleSessionAutoClean)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameEnabled)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameSupportedDisplayProtocols)) {
            return String[].class;
         }
         if (memberName.equals(cNameDefaultDisplayProtocol)) {
            return String.class;
         }
         if (memberName.equals(cNameAllowUsersToChooseProtocol)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameAllowUsersToResetMachines)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameEnableHTMLAccess)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameAllowMultipleSessionsPerUser)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameConnectionServerRestrictions)) {
            return String[].class;
         }
         if (memberName.equals(cNameCategoryFolderName)) {
            return String.class;
         }
         if (memberName.equals(cNameClientRestrictions)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameEnableCollaboration)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameShortcutLocations)) {
            return String[].class;
         }
         if (memberName.equals(cNameCloudManaged)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameBackupGE)) {
            return GlobalEntitlementId.class;
         }
         if (memberName.equals(cNameDisplayAssignedMachineName)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameDisplayMachineAlias)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameGlobalAccessGroupId)) {
            return GlobalAccessGroupId.class;
         }
         if (memberName.equals(cNameAllowUsersToChooseMachine)) {
            return Boolean.class;
         }
         
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      
      /**
       * Checks the value rules for this object's members. A failing rule throws an
       * invalid-argument fault naming that member. Rules run in declaration order, so only the
       * first failure is reported. Optional string members that are null or empty skip their rule.
       */
      public void validate(GlobalEntitlementBase val) {
         // Without the DOTALL flag, '.' does not match line terminators. The display name must
         // therefore be 1 to 64 characters on a single line, and an empty name fails.
         if (! Pattern.matches(".{1,64}", val.displayName)) {
            throw FaultUtil.createInvalidArgument(cNameDisplayName,
                  "Invalid value for member"); 
         }

         // aliasName follows the same single-line, 1-to-64 rule, but an unset or empty alias is
         // accepted.
         if (val.aliasName != null && !"".equals(val.aliasName) && !Pattern.matches(".{1,64}", val.aliasName)) {
            throw FaultUtil.createInvalidArgument(cNameAliasName,
                  "Invalid value for member"); 
         }

         // (?s) lets '.' match line terminators, so a description may span lines, up to 1024
         // characters; a 1025-character description fails.
         if (val.description != null && !"".equals(val.description) && !Pattern.matches("(?s).{1,1024}", val.description)) {
            throw FaultUtil.createInvalidArgument(cNameDescription,
                  "Invalid value for member"); 
         }

         // When set, scope must be one of the values that GlobalEntitlementConstants.Policy
         // contains.
         if (val.scope != null && !"".equals(val.scope) && !GlobalEntitlementConstants.Policy.contains(val.scope)) {
            throw FaultUtil.createInvalidArgument(cNameScope,
                  "Invalid value for member"); 
         }

         // When set, the session distribution policy is checked the same way, against the
         // GlobalSessionDistributionPolicy constants.
         if (val.sessionDistributionPolicy != null && !"".equals(val.sessionDistributionPolicy) && !GlobalEntitlementConstants.GlobalSessionDistributionPolicy.contains(val.sessionDistributionPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameSessionDistributionPolicy,
                  "Invalid value for member"); 
         }

         // A null array passes, and so does an empty one, because the loop body never runs. Each
         // element must be a known display protocol.
         if (val.supportedDisplayProtocols != null) {
            for (int i = 0; i < val.supportedDisplayProtocols.length; i++) {
               if (! DesktopConstants.DisplayProtocol.contains(val.supportedDisplayProtocols[i])) {
                  // The fault names the failing element by index, for example
                  // "base.supportedDisplayProtocols[1]" when the second entry is unknown.
                  throw FaultUtil.createInvalidArgument(cNameSupportedDisplayProtocols + "[" + i + "]",
                        "Invalid value for member"); 
               }
            }
         }

         // The default protocol is checked against the same protocol list; this check does not
         // look at supportedDisplayProtocols.
         if (val.defaultDisplayProtocol != null && !"".equals(val.defaultDisplayProtocol) && !DesktopConstants.DisplayProtocol.contains(val.defaultDisplayProtocol)) {
            throw FaultUtil.createInvalidArgument(cNameDefaultDisplayProtocol,
                  "Invalid value for member"); 
         }

         // up to four backslash-separated folder levels without reserved device names, or "/"
         if (val.categoryFolderName != null && !"".equals(val.categoryFolderName) && !Pattern.matches("^(?i:(?!(?:CON|PRN|AUX|NUL|COM[1-9]|LPT[1-9])$)(?!(?:CON[\\\\].*|PRN[\\\\].*|AUX[\\\\].*|NUL[\\\\].*|COM[1-9][\\\\].*|LPT[1-9][\\\\].*)$)(?!(?:.*[\\\\]CON|.*[\\\\]PRN|.*[\\\\]AUX|.*[\\\\]NUL|.*[\\\\]COM[1-9]|.*[\\\\]LPT[1-9])$)(?!(?:.*[\\\\]CON[\\\\].*|.*[\\\\]PRN[\\\\].*|.*[\\\\]AUX[\\\\].*|.*[\\\\]NUL[\\\\].*|.*[\\\\]COM[1-9][\\\\].*|.*[\\\\]LPT[1-9][\\\\].*)$))([^\\\"#$%&'()*+,.\\\\\\/:;<=>?@^`{|}~]{1,64}\\\\){0,3}([^\\\"#$%&'()*+,.\\\\\\/:;<=>?@^`{|}~]{1,64})$|^/$", val.categoryFolderName)) {
            // Reserved names are compared without regard to case. Each level may hold 1 to 64
            // characters and may not contain the listed punctuation, which includes '.', '\' and
            // '/'. Traced: "Apps\Office" matches as two levels; "com1" fails as a reserved name;
            // "Apps\nul" fails at its last level; "v1.2" fails on the period; a lone "/" fails the
            // first alternative and passes the second.
            throw FaultUtil.createInvalidArgument(cNameCategoryFolderName,
                  "Invalid value for member"); 
         }
         
      }

      /**
       * Compares the scalar and id members of two base objects and returns a MODIFY entry for each
       * difference, using the prefixed member names. The three array members are not compared, so
       * a change only to supportedDisplayProtocols, connectionServerRestrictions or
       * shortcutLocations yields an empty list.
       */
      @Override
      public List<ChangeDescription> diff(GlobalEntitlementBase val1, GlobalEntitlementBase val2) {
         List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();
         
         String displayName1, displayName2;
         // A null object on either side counts as all members null. diff(null, b), where b has
         // only displayName "Sales" set, gives one displayName entry whose new value is the
         // rendering of "Sales".
         displayName1 = (val1 == null) ? null : val1.displayName;
         displayName2 = (val2 == null) ? null : val2.displayName;
         if (!DiffUtil.equals(displayName1, displayName2)) {
            diffList.add(new ChangeDescription(cNameDisplayName, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(displayName1), DiffUtil.objectToString(displayName2)));
         }
         
         String aliasName1, aliasName2;
         aliasName1 = (val1 == null) ? null : val1.aliasName;
         aliasName2 = (val2 == null) ? null : val2.aliasName;
         if (!DiffUtil.equals(aliasName1, aliasName2)) {
            diffList.add(new ChangeDescription(cNameAliasName, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(aliasName1), DiffUtil.objectToString(aliasName2)));
         }
         
         String description1, description2;
         description1 = (val1 == null) ? null : val1.description;
         description2 = (val2 == null) ? null : val2.description;
         if (!DiffUtil.equals(description1, description2)) {
            diffList.add(new ChangeDescription(cNameDescription, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(description1), DiffUtil.objectToString(description2)));
         }
         
         String scope1, scope2;
         scope1 = (val1 == null) ? null : val1.scope;
         scope2 = (val2 == null) ? null : val2.scope;
         if (!DiffUtil.equals(scope1, scope2)) {
            diffList.add(new ChangeDescription(cNameScope, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(scope1), DiffUtil.objectToString(scope2)));
         }
         
         String sessionDistributionPolicy1, sessionDistributionPolicy2;
         sessionDistributionPolicy1 = (val1 == null) ? null : val1.sessionDistributionPolicy;
         sessionDistributionPolicy2 = (val2 == null) ? null : val2.sessionDistributionPolicy;
         if (!DiffUtil.equals(sessionDistributionPolicy1, sessionDistributionPolicy2)) {
            diffList.add(new ChangeDescription(cNameSessionDistributionPolicy, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(sessionDistributionPolicy1), DiffUtil.objectToString(sessionDistributionPolicy2)));
         }
         
         Boolean dedicated1, dedicated2;
         dedicated1 = (val1 == null) ? null : val1.dedicated;
         dedicated2 = (val2 == null) ? null : val2.dedicated;
         if (!DiffUtil.equals(dedicated1, dedicated2)) {
            diffList.add(new ChangeDescription(cNameDedicated, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(dedicated1), DiffUtil.objectToString(dedicated2)));
         }
         
         Boolean fromHome1, fromHome2;
         fromHome1 = (val1 == null) ? null : val1.fromHome;
         fromHome2 = (val2 == null) ? null : val2.fromHome;
         if (!DiffUtil.equals(fromHome1, fromHome2)) {
            diffList.add(new ChangeDescription(cNameFromHome, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(fromHome1), DiffUtil.objectToString(fromHome2)));
         }
         
         Boolean requireHomeSite1, requireHomeSite2;
         requireHomeSite1 = (val1 == null) ? null : val1.requireHomeSite;
         requireHomeSite2 = (val2 == null) ? null : val2.requireHomeSite;
         if (!DiffUtil.equals(requireHomeSite1, requireHomeSite2)) {
            diffList.add(new ChangeDescription(cNameRequireHomeSite, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(requireHomeSite1), DiffUtil.objectToString(requireHomeSite2)));
         }
         
         Boolean multipleSessionAutoClean1, multipleSessionAutoClean2;
         multipleSessionAutoClean1 = (val1 == null) ? null : val1.multipleSessionAutoClean;
         multipleSessionAutoClean2 = (val2 == null) ? null : val2.multipleSessionAutoClean;
         if (!DiffUtil.equals(multipleSessionAutoClean1, multipleSessionAutoClean2)) {
            diffList.add(new ChangeDescription(cNameMultipleSessionAutoClean, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(multipleSessionAutoClean1), DiffUtil.objectToString(multipleSessionAutoClean2)));
         }
         
         Boolean enabled1, enabled2;
         enabled1 = (val1 == null) ? null : val1.enabled;
         enabled2 = (val2 == null) ? null : val2.enabled;
         if (!DiffUtil.equals(enabled1, enabled2)) {
            diffList.add(new ChangeDescription(cNameEnabled, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(enabled1), DiffUtil.objectToString(enabled2)));
         }
         
         String defaultDisplayProtocol1, defaultDisplayProtocol2;
         defaultDisplayProtocol1 = (val1 == null) ? null : val1.defaultDisplayProtocol;
         defaultDisplayProtocol2 = (val2 == null) ? null : val2.defaultDisplayProtocol;
         if (!DiffUtil.equals(defaultDisplayProtocol1, defaultDisplayProtocol2)) {
            diffList.add(new ChangeDescription(cNameDefaultDisplayProtocol, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(defaultDisplayProtocol1), DiffUtil.objectToString(defaultDisplayProtocol2)));
         }
         
         Boolean allowUsersToChooseProtocol1, allowUsersToChooseProtocol2;
         allowUsersToChooseProtocol1 = (val1 == null) ? null : val1.allowUsersToChooseProtocol;
         allowUsersToChooseProtocol2 = (val2 == null) ? null : val2.allowUsersToChooseProtocol;
         if (!DiffUtil.equals(allowUsersToChooseProtocol1, allowUsersToChooseProtocol2)) {
            diffList.add(new ChangeDescription(cNameAllowUsersToChooseProtocol, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(allowUsersToChooseProtocol1), DiffUtil.objectToString(allowUsersToChooseProtocol2)));
         }
         
         Boolean allowUsersToResetMachines1, allowUsersToResetMachines2;
         allowUsersToResetMachines1 = (val1 == null) ? null : val1.allowUsersToResetMachines;
         allowUsersToResetMachines2 = (val2 == null) ? null : val2.allowUsersToResetMachines;
         if (!DiffUtil.equals(allowUsersToResetMachines1, allowUsersToResetMachines2)) {
            diffList.add(new ChangeDescription(cNameAllowUsersToResetMachines, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(allowUsersToResetMachines1), DiffUtil.objectToString(allowUsersToResetMachines2)));
         }
         
         Boolean enableHTMLAccess1, enableHTMLAccess2;
         enableHTMLAccess1 = (val1 == null) ? null : val1.enableHTMLAccess;
         enableHTMLAccess2 = (val2 == null) ? null : val2.enableHTMLAccess;
         if (!DiffUtil.equals(enableHTMLAccess1, enableHTMLAccess2)) {
            diffList.add(new ChangeDescription(cNameEnableHTMLAccess, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(enableHTMLAccess1), DiffUtil.objectToString(enableHTMLAccess2)));
         }
         
         Boolean allowMultipleSessionsPerUser1, allowMultipleSessionsPerUser2;
         allowMultipleSessionsPerUser1 = (val1 == null) ? null : val1.allowMultipleSessionsPerUser;
         allowMultipleSessionsPerUser2 = (val2 == null) ? null : val2.allowMultipleSessionsPerUser;
         if (!DiffUtil.equals(allowMultipleSessionsPerUser1, allowMultipleSessionsPerUser2)) {
            diffList.add(new ChangeDescription(cNameAllowMultipleSessionsPerUser, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(allowMultipleSessionsPerUser1), DiffUtil.objectToString(allowMultipleSessionsPerUser2)));
         }
         
         String categoryFolderName1, categoryFolderName2;
         categoryFolderName1 = (val1 == null) ? null : val1.categoryFolderName;
         categoryFolderName2 = (val2 == null) ? null : val2.categoryFolderName;
         if (!DiffUtil.equals(categoryFolderName1, categoryFolderName2)) {
            diffList.add(new ChangeDescription(cNameCategoryFolderName, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(categoryFolderName1), DiffUtil.objectToString(categoryFolderName2)));
         }
         
         Boolean clientRestrictions1, clientRestrictions2;
         clientRestrictions1 = (val1 == null) ? null : val1.clientRestrictions;
         clientRestrictions2 = (val2 == null) ? null : val2.clientRestrictions;
         if (!DiffUtil.equals(clientRestrictions1, clientRestrictions2)) {
            diffList.add(new ChangeDescription(cNameClientRestrictions, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(clientRestrictions1), DiffUtil.objectToString(clientRestrictions2)));
         }
         
         Boolean enableCollaboration1, enableCollaboration2;
         enableCollaboration1 = (val1 == null) ? null : val1.enableCollaboration;
         enableCollaboration2 = (val2 == null) ? null : val2.enableCollaboration;
         if (!DiffUtil.equals(enableCollaboration1, enableCollaboration2)) {
            diffList.add(new ChangeDescription(cNameEnableCollaboration, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(enableCollaboration1), DiffUtil.objectToString(enableCollaboration2)));
         }
         
         Boolean cloudManaged1, cloudManaged2;
         cloudManaged1 = (val1 == null) ? null : val1.cloudManaged;
         cloudManaged2 = (val2 == null) ? null : val2.cloudManaged;
         if (!DiffUtil.equals(cloudManaged1, cloudManaged2)) {
            diffList.add(new ChangeDescription(cNameCloudManaged, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(cloudManaged1), DiffUtil.objectToString(cloudManaged2)));
         }
         
         GlobalEntitlementId backupGE1, backupGE2;
         backupGE1 = (val1 == null) ? null : val1.backupGE;
         backupGE2 = (val2 == null) ? null : val2.backupGE;
         if (!DiffUtil.equals(backupGE1, backupGE2)) {
            diffList.add(new ChangeDescription(cNameBackupGE, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(backupGE1), DiffUtil.objectToString(backupGE2)));
         }
         
         Boolean displayAssignedMachineName1, displayAssignedMachineName2;
         displayAssignedMachineName1 = (val1 == null) ? null : val1.displayAssignedMachineName;
         displayAssignedMachineName2 = (val2 == null) ? null : val2.displayAssignedMachineName;
         if (!DiffUtil.equals(displayAssignedMachineName1, displayAssignedMachineName2)) {
            diffList.add(new ChangeDescription(cNameDisplayAssignedMachineName, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(displayAssignedMachineName1), DiffUtil.objectToString(displayAssignedMachineName2)));
         }
         
         Boolean displayMachineAlias1, displayMachineAlias2;
         displayMachineAlias1 = (val1 == null) ? null : val1.displayMachineAlias;
         displayMachineAlias2 = (val2 == null) ? null : val2.displayMachineAlias;
         if (!DiffUtil.equals(displayMachineAlias1, displayMachineAlias2)) {
            diffList.add(new ChangeDescription(cNameDisplayMachineAlias, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(displayMachineAlias1), DiffUtil.objectToString(displayMachineAlias2)));
         }
         
         GlobalAccessGroupId globalAccessGroupId1, globalAccessGroupId2;
         globalAccessGroupId1 = (val1 == null) ? null : val1.globalAccessGroupId;
         globalAccessGroupId2 = (val2 == null) ? null : val2.globalAccessGroupId;
         if (!DiffUtil.equals(globalAccessGroupId1, globalAccessGroupId2)) {
            diffList.add(new ChangeDescription(cNameGlobalAccessGroupId, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(globalAccessGroupId1), DiffUtil.objectToString(globalAccessGroupId2)));
         }
         
         Boolean allowUsersToChooseMachine1, allowUsersToChooseMachine2;
         allowUsersToChooseMachine1 = (val1 == null) ? null : val1.allowUsersToChooseMachine;
         allowUsersToChooseMachine2 = (val2 == null) ? null : val2.allowUsersToChooseMachine;
         if (!DiffUtil.equals(allowUsersToChooseMachine1, allowUsersToChooseMachine2)) {
            diffList.add(new ChangeDescription(cNameAllowUsersToChooseMachine, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(allowUsersToChooseMachine1), DiffUtil.objectToString(allowUsersToChooseMachine2)));
         }
         
         return diffList;
      }
      
      
   }
   
   
   /**
    * Handles the counters and pod list of an entitlement. All six members are read-only through
    * update, so values reach this object only through read or the direct setters, and validate
    * adds no rules.
    */
   public static class GlobalEntitlementDataUtil implements ServerUtil<GlobalEntitlementData> {
      private final String prefix;
      private final String cNameLocalDesktopCount;
      private final String cNameRemoteDesktopCount;
      private final String cNameUserCount;
      private final String cNameUserGroupCount;
      private final String cNameUserGroupSiteOverrideCount;
      private final String cNameMemberPods;

      public GlobalEntitlementDataUtil() {
         this(null);
      }

      /**
       * With parent "data", the names become "data.localDesktopCount", "data.memberPods" and so
       * on.
       */
      public GlobalEntitlementDataUtil(String parentName) {
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         
         this.cNameLocalDesktopCount = prefix + "localDesktopCount";
         this.cNameRemoteDesktopCount = prefix + "remoteDesktopCount";
         this.cNameUserCount = prefix + "userCount";
         this.cNameUserGroupCount = prefix + "userGroupCount";
         this.cNameUserGroupSiteOverrideCount = prefix + "userGroupSiteOverrideCount";
         this.cNameMemberPods = prefix + "memberPods";
      }
      
      public String getPrefix() {
         return prefix;
      }
      
      /**
       * Copies memberPods into a new list in array order. Null gives an empty list, which is the
       * form write stores.
       */
      public List<PodId> getMemberPods(GlobalEntitlementData object) {
         List<PodId> x = new ArrayList<PodId>();
         if (object.memberPods == null) {
            return x;
         }

         for (PodId s : object.memberPods) {
            x.add(s);
         }
         
         return x;
      }
      
      /**
       * Each count is required and must be an Integer instance; a Long or a numeric string is an
       * invalid-type fault and is not converted.
       */
      public void setLocalDesktopCount (GlobalEntitlementData val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameLocalDesktopCount, "A null value is invalid.");
         }
         if (x instanceof Integer) {
            val.localDesktopCount = (Integer) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameLocalDesktopCount,
            Integer.class,
            "Invalid argument type for this member."
      );
      }

      public void setRemoteDesktopCount (GlobalEntitlementData val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameRemoteDesktopCount, "A null value is invalid.");
         }
         if (x instanceof Integer) {
            val.remoteDesktopCount = (Integer) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameRemoteDesktopCount,
            Integer.class,
            "Invalid argument type for this member."
      );
      }

      public void setUserCount (GlobalEntitlementData val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameUserCount, "A null value is invalid.");
         }
         if (x instanceof Integer) {
            val.userCount = (Integer) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameUserCount,
            Integer.class,
            "Invalid argument type for this member."
      );
      }

      public void setUserGroupCount (GlobalEntitlementData val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameUserGroupCount, "A null value is invalid.");
         }
         if (x instanceof Integer) {
            val.userGroupCount = (Integer) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameUserGroupCount,
            Integer.class,
            "Invalid argument type for this member."
      );
      }

      public void setUserGroupSiteOverrideCount (GlobalEntitlementData val, Object x) {
         if (x == null) {
            throw FaultUtil.createInvalidArgument(cNameUserGroupSiteOverrideCount, "A null value is invalid.");
         }
         if (x instanceof Integer) {
            val.userGroupSiteOverrideCount = (Integer) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameUserGroupSiteOverrideCount,
            Integer.class,
            "Invalid argument type for this member."
      );
      }

      /**
       * Accepts null to clear, a List routed to the List overload, or a PodId[] stored by
       * reference. write produces the list form, so a list that the DAL hands back takes the List
       * branch.
       */
      public void setMemberPods (GlobalEntitlementData val, Object x) {
         if (x == null) {
            val.memberPods = null;
            return;
         }
         if (x instanceof List) {
            setMemberPods(val, (List<PodId>) x);
            return;
         }
         if (x instanceof PodId[]) {
            val.memberPods = (PodId[]) x;
            return;
         }
            throw FaultUtil.createInvalidType(
            cNameMemberPods,
            PodId[].class,
            "Invalid argument type for this member."
      );
      }

      
      /**
       * A null or empty list stores null. Otherwise the pods are copied into a new array in list
       * order; two pods give a two-element array.
       */
      public void setMemberPods (GlobalEntitlementData object, List<PodId> collection) {
         if (collection == null || collection.isEmpty()) {
            object.memberPods = null;
            return;
         }

         object.memberPods = new PodId[collection.size()];
         int i = 0;
         for (PodId s : collection) {
            object.memberPods[i++] = s;
         }
      }
      
      /**
       * Every known member is refused on update, and unknown names also fault on update, so update
       * succeeds here only with an empty map. During read, each member is set and unknown names
       * are skipped.
       */
      public void setMember(GlobalEntitlementData val, String memberName, Object x, boolean fromUpdate) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (memberName.equals(cNameLocalDesktopCount)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setLocalDesktopCount(val, x);
            return;
         }
         if (memberName.equals(cNameRemoteDesktopCount)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setRemoteDesktopCount(val, x);
            return;
         }
         if (memberName.equals(cNameUserCount)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setUserCount(val, x);
            return;
         }
         if (memberName.equals(cNameUserGroupCount)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setUserGroupCount(val, x);
            return;
         }
         if (memberName.equals(cNameUserGroupSiteOverrideCount)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setUserGroupSiteOverrideCount(val, x);
            return;
         }
         if (memberName.equals(cNameMemberPods)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setMemberPods(val, x);
            return;
         }
         
         if (fromUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      
      /**
       * Updates this ref values with the members and values contained in
       * the map passed in (indexed by name).
       */
      public void update(GlobalEntitlementData val, Map<String, Object> values) {
         // setMember refuses every entry when fromUpdate is true, so the first entry of a
         // non-empty map faults. The validate call that follows has no rules.
         for (Map.Entry<String, Object> x1 : values.entrySet()) {
            setMember(val, x1.getKey(), x1.getValue(), true);
         }
         
         // check if the GlobalEntitlement instance is valid 
         validate(val);
      }

      
      /**
       * Get the data object class for use with the DAL.
       */
      @Override
      public Class<GlobalEntitlementData> getDataObjectClass() {
         return GlobalEntitlementData.class;
      }
      

      @Override
      public GlobalEntitlementData create() {
         return new GlobalEntitlementData();
      }

      @SuppressWarnings("unchecked")
      @Override
      public void read(
            GlobalEntitlementData val,
            DALEntityDefinition definition,
            DALPartialObject partialObject) {
         Set<Map.Entry<String, Object>> set = definition.entrySet(partialObject);

         for (Map.Entry<String, Object> x1 : set) {
            setMember(val, x1.getKey(), x1.getValue(), false);
         }         
      }

      @Override
      public void write(
            GlobalEntitlementData val,
            DALEntityDefinition definition,
            DALPartialObject partialObject) {
         // Each declared counter is copied as held in the object, and memberPods is written in its
         // list form.
         if (definition.getAttrDefn(cNameLocalDesktopCount) != null) {
            definition.setInPartialObject(partialObject, cNameLocalDesktopCount, val.localDesktopCount);
         }
         if (definition.getAttrDefn(cNameRemoteDesktopCount) != null) {
            definition.setInPartialObject(partialObject, cNameRemoteDesktopCount, val.remoteDesktopCount);
         }
         if (definition.getAttrDefn(cNameUserCount) != null) {
            definition.setInPartialObject(partialObject, cNameUserCount, val.userCount);
         }
         if (definition.getAttrDefn(cNameUserGroupCount) != null) {
            definition.setInPartialObject(partialObject, cNameUserGroupCount, val.userGroupCount);
         }
         if (definition.getAttrDefn(cNameUserGroupSiteOverrideCount) != null) {
            definition.setInPartialObject(partialObject, cNameUserGroupSiteOverrideCount, val.userGroupSiteOverrideCount);
         }
         if (definition.getAttrDefn(cNameMemberPods) != null) {
            definition.setInPartialObject(partialObject, cNameMemberPods, getMemberPods(val));
         }
      }

      /**
       * Counts are unboxed and reboxed, so the result is an Integer with the same value.
       * memberPods is converted from PodId[] to a list, with null giving an empty list.
       */
      @Override
      public Object checkForQuery(String memberName, Object x) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (memberName.equals(cNameLocalDesktopCount)) {
            try {
               return ((Integer) x).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameRemoteDesktopCount)) {
            try {
               return ((Integer) x).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameUserCount)) {
            try {
               return ((Integer) x).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameUserGroupCount)) {
            try {
               return ((Integer) x).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameUserGroupSiteOverrideCount)) {
            try {
               return ((Integer) x).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameMemberPods)) {
            List<PodId> z = new ArrayList<PodId>();

            if (x == null) {
               return z;
            }

            try {
               // Only a PodId[] is accepted here; a List value fails this cast and is reported as
               // an invalid-type fault.
               PodId[] w = (PodId[]) x;

               for (int i = 0; i < w.length; i ++) {
                  z.add(w[i]);
               }
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, PodId[].class, "Invalid argument type for this member.");
            }

            return z;
         }
         
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      
      /**
       * Counts report Integer, and memberPods reports the array class PodId[].
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (memberName.equals(cNameLocalDesktopCount)) {
            return Integer.class;
         }
         if (memberName.equals(cNameRemoteDesktopCount)) {
            return Integer.class;
         }
         if (memberName.equals(cNameUserCount)) {
            return Integer.class;
         }
         if (memberName.equals(cNameUserGroupCount)) {
            return Integer.class;
         }
         if (memberName.equals(cNameUserGroupSiteOverrideCount)) {
            return Integer.class;
         }
         if (memberName.equals(cNameMemberPods)) {
            return PodId[].class;
         }
         
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * There are no value rules for these counters, so validation passes for any object; the
       * parent helpers still call it for nested data.
       */
      public void validate(GlobalEntitlementData val) {

      }

      /**
       * Compares only the five counts; memberPods is not part of the comparison. If userCount is 3
       * on one side and 5 on the other, one entry is returned: the userCount name, MODIFY, and the
       * renderings of 3 and 5.
       */
      @Override
      public List<ChangeDescription> diff(GlobalEntitlementData val1, GlobalEntitlementData val2) {
         List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();
         
         Integer localDesktopCount1, localDesktopCount2;
         localDesktopCount1 = (val1 == null) ? null : val1.localDesktopCount;
         localDesktopCount2 = (val2 == null) ? null : val2.localDesktopCount;
         if (!DiffUtil.equals(localDesktopCount1, localDesktopCount2)) {
            diffList.add(new ChangeDescription(cNameLocalDesktopCount, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(localDesktopCount1), DiffUtil.objectToString(localDesktopCount2)));
         }
         
         Integer remoteDesktopCount1, remoteDesktopCount2;
         remoteDesktopCount1 = (val1 == null) ? null : val1.remoteDesktopCount;
         remoteDesktopCount2 = (val2 == null) ? null : val2.remoteDesktopCount;
         if (!DiffUtil.equals(remoteDesktopCount1, remoteDesktopCount2)) {
            diffList.add(new ChangeDescription(cNameRemoteDesktopCount, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(remoteDesktopCount1), DiffUtil.objectToString(remoteDesktopCount2)));
         }
         
         Integer userCount1, userCount2;
         userCount1 = (val1 == null) ? null : val1.userCount;
         userCount2 = (val2 == null) ? null : val2.userCount;
         if (!DiffUtil.equals(userCount1, userCount2)) {
            diffList.add(new ChangeDescription(cNameUserCount, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(userCount1), DiffUtil.objectToString(userCount2)));
         }
         
         Integer userGroupCount1, userGroupCount2;
         userGroupCount1 = (val1 == null) ? null : val1.userGroupCount;
         userGroupCount2 = (val2 == null) ? null : val2.userGroupCount;
         if (!DiffUtil.equals(userGroupCount1, userGroupCount2)) {
            diffList.add(new ChangeDescription(cNameUserGroupCount, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(userGroupCount1), DiffUtil.objectToString(userGroupCount2)));
         }
         
         Integer userGroupSiteOverrideCount1, userGroupSiteOverrideCount2;
         userGroupSiteOverrideCount1 = (val1 == null) ? null : val1.userGroupSiteOverrideCount;
         userGroupSiteOverrideCount2 = (val2 == null) ? null : val2.userGroupSiteOverrideCount;
         if (!DiffUtil.equals(userGroupSiteOverrideCount1, userGroupSiteOverrideCount2)) {
            diffList.add(new ChangeDescription(cNameUserGroupSiteOverrideCount, ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(userGroupSiteOverrideCount1), DiffUtil.objectToString(userGroupSiteOverrideCount2)));
         }
         
         return diffList;
      }
      
      
   }
   
   
}
