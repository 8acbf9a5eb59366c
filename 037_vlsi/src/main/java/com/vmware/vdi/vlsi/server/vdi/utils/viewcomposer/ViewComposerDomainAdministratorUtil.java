/*
 * Maps three domain-administrator data objects to and from dotted member paths, so that a generic
 * server layer can fill fields from a change map or a DAL record, write them back, type-check
 * query values and list differences. The base util owns domain, userName and password. The spec
 * and info utils each hold a base util built with their own "base" path, so a path such as
 * "base.userName" reaches the nested object by prefix match. Each setMember serves two callers:
 * update passes isUpdate true, which rejects read-only and unknown names, and read passes false,
 * which skips unknown names. diff reports MODIFY entries field by field and leaves the password
 * out.
 */
package com.vmware.vdi.vlsi.server.vdi.utils.viewcomposer;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ViewComposerDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.utils.viewcomposer.ViewComposerDomainAdministrator.DomainAdministratorBase;
import com.vmware.vdi.vlsi.binding.vdi.utils.viewcomposer.ViewComposerDomainAdministrator.ViewComposerDomainAdministratorInfo;
import com.vmware.vdi.vlsi.binding.vdi.utils.viewcomposer.ViewComposerDomainAdministrator.ViewComposerDomainAdministratorSpec;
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
 * The interface only groups the three nested util classes; it declares no methods of its own.
 */
@Deprecated
public interface ViewComposerDomainAdministratorUtil {

   @Deprecated
   public static class DomainAdministratorBaseUtil implements ServerUtil<DomainAdministratorBase> {

      /**
       * Either empty or the given path followed by a dot; every member name below is built from
       * it.
       */
      private final String prefix;

      /**
       * Full member paths, computed once in the constructor; for example, path "base" gives
       * "base.domain", "base.userName" and "base.password".
       */
      private final String cNameDomain, cNameUserName, cNamePassword;

      /**
       * With no path the member names are the bare "domain", "userName" and "password".
       */
      public DomainAdministratorBaseUtil() {
         this(null);
      }
      public DomainAdministratorBaseUtil(String path) {
         if (path == null) {
            prefix = "";
         } else {
            prefix = path + ".";
         }
         cNameDomain = prefix + "domain";
         cNameUserName = prefix + "userName";
         cNamePassword = prefix + "password";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * A null value becomes an invalid-argument fault that names the member, and a non-String
       * value surfaces as ClassCastException, which becomes an invalid-type fault, so callers see
       * faults rather than raw exceptions.
       */
      public void setDomain(DomainAdministratorBase obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDomain, "A null value is invalid.");
         }

         try {
            obj.domain = (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameDomain, String.class, "Invalid argument type for this member.");
         }
      }
      public void setUserName(DomainAdministratorBase obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameUserName, "A null value is invalid.");
         }

         try {
            obj.userName = (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameUserName, String.class, "Invalid argument type for this member.");
         }
      }
      /**
       * The password is stored as the SecureString object it arrives as; a plain String is
       * rejected with an invalid-type fault.
       */
      public void setPassword(DomainAdministratorBase obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNamePassword, "A null value is invalid.");
         }

         try {
            obj.password = (SecureString)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNamePassword, SecureString.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Dispatches on exact equality with the prefixed names, so the caller must pass the full
       * path including any prefix. domain can be set on read but is read-only on update, while
       * userName and password accept both. An unknown name faults only on update; on read it is
       * ignored, so extra attributes in a DAL record are skipped.
       */
      public void setMember(DomainAdministratorBase obj, String memberPath, Object value,
            boolean isUpdate) {
         if (memberPath == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberPath.equals(cNameDomain)) {
            if (isUpdate)
               throw FaultUtil.createInvalidArgument(memberPath, "Cannot update read-only member.");
            setDomain(obj, value);
         } else if (memberPath.equals(cNameUserName)) {
            setUserName(obj, value);
         } else if (memberPath.equals(cNamePassword)) {
            setPassword(obj, value);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberPath, "Invalid member name.");
         }
      }

      /**
       * Entries are applied in the map's iteration order, and a fault stops the loop with earlier
       * entries already set on obj. validate runs only after every entry succeeds.
       */
      public void update(DomainAdministratorBase obj, Map<String, Object> updateChanges) {
         for (Map.Entry<String, Object> update : updateChanges.entrySet()) {
            setMember(obj, update.getKey(), update.getValue(), true);
         }

         validate(obj);
      }

      @Override
      public Class<DomainAdministratorBase> getDataObjectClass() {
         return DomainAdministratorBase.class;
      }

      @Override
      public DomainAdministratorBase create() {
         return new DomainAdministratorBase();
      }

      /**
       * Every attribute the entity definition yields for the record goes through setMember with
       * isUpdate false, so the read-only domain is accepted here.
       */
      @Override
      public void read(DomainAdministratorBase obj, DALEntityDefinition edef, DALPartialObject data) {
         Set<Map.Entry<String, Object>> entries = edef.entrySet(data);

         for (Map.Entry<String, Object> entry : entries) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes a member only when the entity definition declares that attribute, so a definition
       * lacking, for example, the password attribute leaves that field out of the record.
       */
      @Override
      public void write(DomainAdministratorBase obj, DALEntityDefinition edef, DALPartialObject data) {
         if (edef.getAttrDefn(cNameDomain) != null) {
            edef.setInPartialObject(data, cNameDomain, obj.domain);
         }
         if (edef.getAttrDefn(cNameUserName) != null) {
            edef.setInPartialObject(data, cNameUserName, obj.userName);
         }
         if (edef.getAttrDefn(cNamePassword) != null) {
            edef.setInPartialObject(data, cNamePassword, obj.password);
         }
      }

      /**
       * Casts the value to the member's declared type and returns it; a null value passes because
       * casting null never fails. Unknown names, including null, raise an invalid-argument fault.
       */
      @Override
      public Object checkForQuery(String memberPath, Object value) {
         if (memberPath == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberPath.equals(cNameDomain)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberPath, String.class, "Invalid argument type for this member.");
            }
         } else if (memberPath.equals(cNameUserName)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberPath, String.class, "Invalid argument type for this member.");
            }
         } else if (memberPath.equals(cNamePassword)) {
            try {
               return (SecureString)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberPath, SecureString.class, "Invalid argument type for this member.");
            }
         }

         throw FaultUtil.createInvalidArgument(memberPath, "Invalid member name.");
      }

      /**
       * Mirrors the type checks in checkForQuery: String for domain and userName, SecureString for
       * password, a fault for anything else.
       */
      @Override
      public Class<?> getClass(String memberPath) {
         if (memberPath == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberPath.equals(cNameDomain)) {
            return String.class;
         } else if (memberPath.equals(cNameUserName)) {
            return String.class;
         } else if (memberPath.equals(cNamePassword)) {
            return SecureString.class;
         }

         throw FaultUtil.createInvalidArgument(memberPath, "Invalid member name.");
      }

      /**
       * Performs no checks; the spec and info utils still call it on their nested base so that any
       * checks added here apply to them as well.
       */
      public void validate(DomainAdministratorBase obj) {   }

      /**
       * Either argument may be null, and its fields then count as null. For example, d1 null and
       * d2 with domain "x" and userName null gives exactly one MODIFY entry, for cNameDomain.
       */
      @Override
      public List<ChangeDescription> diff(DomainAdministratorBase d1, DomainAdministratorBase d2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         String domain1 = d1 == null? null: d1.domain;
         String domain2 = d2 == null? null: d2.domain;

         if (!DiffUtil.equals(domain1, domain2)) {
            changes.add(new ChangeDescription(cNameDomain,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(domain1),
                                              DiffUtil.objectToString(domain2)));

         }
         String userName1 = d1 == null? null: d1.userName;
         String userName2 = d2 == null? null: d2.userName;

         if (!DiffUtil.equals(userName1, userName2)) {
            changes.add(new ChangeDescription(cNameUserName,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(userName1),
                                              DiffUtil.objectToString(userName2)));

         }
         // The password is not included in the change list.
         return changes;
      }

   }

   /**
    * Same mapping for the spec object, which holds a virtual center id plus a nested base whose
    * fields are reached through baseUtil.
    */
   @Deprecated
   public static class ViewComposerDomainAdministratorSpecUtil
         implements ServerUtil<ViewComposerDomainAdministratorSpec> {

      private final String prefix;

      /**
       * Full paths for the two top-level members; cNameBase is also the path handed to baseUtil.
       */
      private final String cNameVirtualCenter, cNameBase;

      /**
       * Built from cNameBase, so its prefix is cNameBase plus a dot, for example "base." at top
       * level or "spec.base." under path "spec".
       */
      private final DomainAdministratorBaseUtil baseUtil;

      public ViewComposerDomainAdministratorSpecUtil() {
         this(null);
      }

      public ViewComposerDomainAdministratorSpecUtil(String path) {
         if (path == null) {
            prefix = "";
         } else {
            prefix = path + ".";
         }
         cNameVirtualCenter = prefix + "virtualCenter";
         cNameBase = prefix + "base";

         baseUtil = new DomainAdministratorBaseUtil(cNameBase);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Same null and type checks as the base setters, here for VirtualCenterId.
       */
      public void setVirtualCenter(ViewComposerDomainAdministratorSpec obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenter, "A null value is invalid.");
         }

         try {
            obj.virtualCenter = (VirtualCenterId)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class, "Invalid argument type for this member.");
         }
      }
      /**
       * Replaces the whole nested base object; a value of another type becomes an invalid-type
       * fault.
       */
      public void setBase(ViewComposerDomainAdministratorSpec obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         }

         try {
            obj.base = (DomainAdministratorBase)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameBase, DomainAdministratorBase.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The order of the tests matters: the exact "base" check runs before the prefix test, and
       * baseUtil's prefix ends with a dot, so "base" itself never reaches baseUtil. On update,
       * virtualCenter and the whole base are rejected because base holds the read-only domain, but
       * single nested fields such as "base.userName" pass. "base.domain" on update is rejected
       * inside baseUtil. A missing base is created before delegating, even if the nested name then
       * proves unknown.
       */
      public void setMember(ViewComposerDomainAdministratorSpec obj, String memberPath,
            Object value, boolean isUpdate) {
         if (memberPath == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberPath.equals(cNameVirtualCenter)) {
            if (isUpdate)
               throw FaultUtil.createInvalidArgument(memberPath, "Cannot update read-only member.");
            setVirtualCenter(obj, value);
         } else if (memberPath.equals(cNameBase)) {
            if (isUpdate)
               throw FaultUtil.createInvalidArgument(memberPath, "Cannot update member with read-only fields.");
            setBase(obj, value);
         } else if (memberPath.startsWith(baseUtil.getPrefix())) {
            if (obj.base == null) {
               obj.base = new DomainAdministratorBase();
            }
            baseUtil.setMember(obj.base, memberPath, value, isUpdate);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberPath, "Invalid member name.");
         }
      }

      /**
       * Same order as the base update: entries first, then validate once; a fault partway leaves
       * earlier changes applied.
       */
      public void update(ViewComposerDomainAdministratorSpec obj, Map<String, Object> updateChanges) {
         for (Map.Entry<String, Object> update : updateChanges.entrySet()) {
            setMember(obj, update.getKey(), update.getValue(), true);
         }

         validate(obj);
      }

      @Override
      public Class<ViewComposerDomainAdministratorSpec> getDataObjectClass() {
         return ViewComposerDomainAdministratorSpec.class;
      }

      @Override
      public ViewComposerDomainAdministratorSpec create() {
         return new ViewComposerDomainAdministratorSpec();
      }

      /**
       * Nested attributes such as "base.domain" arrive here as flat keys and are routed through
       * setMember into the base object.
       */
      @Override
      public void read(ViewComposerDomainAdministratorSpec obj, DALEntityDefinition edef, DALPartialObject data) {
         Set<Map.Entry<String, Object>> entries = edef.entrySet(data);

         for (Map.Entry<String, Object> entry : entries) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * virtualCenter is written only if the definition declares it, and base fields are delegated
       * only when base is non-null, so a null base adds nothing to the record.
       */
      @Override
      public void write(ViewComposerDomainAdministratorSpec obj, DALEntityDefinition edef, DALPartialObject data) {
         if (edef.getAttrDefn(cNameVirtualCenter) != null) {
            edef.setInPartialObject(data, cNameVirtualCenter, obj.virtualCenter);
         }
         if (obj.base != null) {
            baseUtil.write(obj.base, edef, data);
         }
      }

      /**
       * The base as a whole cannot be queried because it is a composite object; its single fields
       * can, through baseUtil with the full prefixed path.
       */
      @Override
      public Object checkForQuery(String memberPath, Object value) {
         if (memberPath == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberPath.equals(cNameVirtualCenter)) {
            try {
               return (VirtualCenterId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberPath, VirtualCenterId.class, "Invalid argument type for this member.");
            }
         } else if (memberPath.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(memberPath, "Cannot query on complex member.");
         } else if (memberPath.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(memberPath, value);
         }

         throw FaultUtil.createInvalidArgument(memberPath, "Invalid member name.");
      }

      /**
       * Unlike checkForQuery, this reports DomainAdministratorBase for the whole base instead of
       * faulting.
       */
      @Override
      public Class<?> getClass(String memberPath) {
         if (memberPath == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberPath.equals(cNameVirtualCenter)) {
            return VirtualCenterId.class;
         } else if (memberPath.equals(cNameBase)) {
            return DomainAdministratorBase.class;
         } else if (memberPath.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(memberPath);
         }

         throw FaultUtil.createInvalidArgument(memberPath, "Invalid member name.");
      }

      /**
       * Delegates only when a base exists; a spec without a base passes unchecked.
       */
      public void validate(ViewComposerDomainAdministratorSpec obj) {
         if (obj.base != null) {
            baseUtil.validate(obj.base);
         }
      }

      /**
       * Lists the virtualCenter change first and then the base changes, whose names carry the base
       * prefix. Null specs or null bases are passed on as nulls, which baseUtil.diff treats as
       * null fields.
       */
      @Override
      public List<ChangeDescription> diff(ViewComposerDomainAdministratorSpec d1, ViewComposerDomainAdministratorSpec d2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         VirtualCenterId virtualCenter1 = d1 == null? null: d1.virtualCenter;
         VirtualCenterId virtualCenter2 = d2 == null? null: d2.virtualCenter;

         if (!DiffUtil.equals(virtualCenter1, virtualCenter2)) {
            changes.add(new ChangeDescription(cNameVirtualCenter,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(virtualCenter1),
                                              DiffUtil.objectToString(virtualCenter2)));

         }
         DomainAdministratorBase base1 = d1 == null? null: d1.base;
         DomainAdministratorBase base2 = d2 == null? null: d2.base;

         changes.addAll(baseUtil.diff(base1, base2));
         return changes;
      }

   }

   /**
    * Same mapping for the info object, which pairs an administrator id with the nested base.
    */
   @Deprecated
   public static class ViewComposerDomainAdministratorInfoUtil
         implements ServerUtil<ViewComposerDomainAdministratorInfo> {

      private final String prefix;

      /**
       * Full paths for id and base; cNameBase also sets the baseUtil prefix.
       */
      private final String cNameId, cNameBase;

      /**
       * Prefix is cNameBase plus a dot, so nested paths look like "base.password".
       */
      private final DomainAdministratorBaseUtil baseUtil;

      public ViewComposerDomainAdministratorInfoUtil() {
         this(null);
      }

      public ViewComposerDomainAdministratorInfoUtil(String path) {
         if (path == null) {
            prefix = "";
         } else {
            prefix = path + ".";
         }
         cNameId = prefix + "id";
         cNameBase = prefix + "base";

         baseUtil = new DomainAdministratorBaseUtil(cNameBase);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Same null and type checks as the other setters, here for
       * ViewComposerDomainAdministratorId.
       */
      public void setId(ViewComposerDomainAdministratorInfo obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }

         try {
            obj.id = (ViewComposerDomainAdministratorId)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameId, ViewComposerDomainAdministratorId.class, "Invalid argument type for this member.");
         }
      }
      public void setBase(ViewComposerDomainAdministratorInfo obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         }

         try {
            obj.base = (DomainAdministratorBase)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameBase, DomainAdministratorBase.class, "Invalid argument type for this member.");
         }
      }

      /**
       * id and the whole base are read-only on update, while single base fields other than domain
       * are updatable through baseUtil. On read, unknown names are skipped, and a missing base is
       * created before any nested path is delegated.
       */
      public void setMember(ViewComposerDomainAdministratorInfo obj, String memberPath,
            Object value, boolean isUpdate) {
         if (memberPath == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberPath.equals(cNameId)) {
            if (isUpdate)
               throw FaultUtil.createInvalidArgument(memberPath, "Cannot update read-only member.");
            setId(obj, value);
         } else if (memberPath.equals(cNameBase)) {
            if (isUpdate)
               throw FaultUtil.createInvalidArgument(memberPath, "Cannot update member with read-only fields.");
            setBase(obj, value);
         } else if (memberPath.startsWith(baseUtil.getPrefix())) {
            if (obj.base == null) {
               obj.base = new DomainAdministratorBase();
            }
            baseUtil.setMember(obj.base, memberPath, value, isUpdate);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberPath, "Invalid member name.");
         }
      }

      /**
       * Applies every entry before validating; a fault stops partway with earlier changes kept on
       * obj.
       */
      public void update(ViewComposerDomainAdministratorInfo obj, Map<String, Object> updateChanges) {
         for (Map.Entry<String, Object> update : updateChanges.entrySet()) {
            setMember(obj, update.getKey(), update.getValue(), true);
         }

         validate(obj);
      }

      @Override
      public Class<ViewComposerDomainAdministratorInfo> getDataObjectClass() {
         return ViewComposerDomainAdministratorInfo.class;
      }

      @Override
      public ViewComposerDomainAdministratorInfo create() {
         return new ViewComposerDomainAdministratorInfo();
      }

      /**
       * The id is filled from the record here, because setMember accepts it when isUpdate is
       * false.
       */
      @Override
      public void read(ViewComposerDomainAdministratorInfo obj, DALEntityDefinition edef, DALPartialObject data) {
         Set<Map.Entry<String, Object>> entries = edef.entrySet(data);

         for (Map.Entry<String, Object> entry : entries) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Emits only the base fields, and only when base is non-null; the id is not written to the
       * record by this method.
       */
      @Override
      public void write(ViewComposerDomainAdministratorInfo obj, DALEntityDefinition edef, DALPartialObject data) {
         if (obj.base != null) {
            baseUtil.write(obj.base, edef, data);
         }
      }

      /**
       * The id can be queried with a type check, the whole base cannot, and nested base fields are
       * delegated to baseUtil.
       */
      @Override
      public Object checkForQuery(String memberPath, Object value) {
         if (memberPath == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberPath.equals(cNameId)) {
            try {
               return (ViewComposerDomainAdministratorId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberPath, ViewComposerDomainAdministratorId.class, "Invalid argument type for this member.");
            }
         } else if (memberPath.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(memberPath, "Cannot query on complex member.");
         } else if (memberPath.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(memberPath, value);
         }

         throw FaultUtil.createInvalidArgument(memberPath, "Invalid member name.");
      }

      /**
       * Returns the declared type for id, base or a nested base field, and faults on anything
       * else, including null.
       */
      @Override
      public Class<?> getClass(String memberPath) {
         if (memberPath == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberPath.equals(cNameId)) {
            return ViewComposerDomainAdministratorId.class;
         } else if (memberPath.equals(cNameBase)) {
            return DomainAdministratorBase.class;
         } else if (memberPath.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(memberPath);
         }

         throw FaultUtil.createInvalidArgument(memberPath, "Invalid member name.");
      }

      /**
       * Runs baseUtil.validate only when a base is present.
       */
      public void validate(ViewComposerDomainAdministratorInfo obj) {
         if (obj.base != null) {
            baseUtil.validate(obj.base);
         }
      }

      /**
       * Compares the ids with DiffUtil.equals and then appends baseUtil's changes, so two infos
       * with equal ids and equal base fields produce an empty list; password differences never
       * appear.
       */
      @Override
      public List<ChangeDescription> diff(ViewComposerDomainAdministratorInfo d1, ViewComposerDomainAdministratorInfo d2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         ViewComposerDomainAdministratorId id1 = d1 == null? null: d1.id;
         ViewComposerDomainAdministratorId id2 = d2 == null? null: d2.id;

         if (!DiffUtil.equals(id1, id2)) {
            changes.add(new ChangeDescription(cNameId,
                                              ChangeType.MODIFY,
                                              DiffUtil.objectToString(id1),
                                              DiffUtil.objectToString(id2)));

         }
         DomainAdministratorBase base1 = d1 == null? null: d1.base;
         DomainAdministratorBase base2 = d2 == null? null: d2.base;

         changes.addAll(baseUtil.diff(base1, base2));
         return changes;
      }

   }

}
