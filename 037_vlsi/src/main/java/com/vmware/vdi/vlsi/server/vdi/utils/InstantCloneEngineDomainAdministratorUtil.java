/*
 * Translates the domain-administrator data objects between typed fields and flat member names such
 * as "base.userName". This lets them be loaded from and stored to DAL rows, patched from
 * name/value maps, checked for queries and compared. Each util class owns one data type and builds
 * its member names from an optional dotted prefix. The spec and info utils own nested
 * DomainAdministratorBaseUtil and DomainAdministratorNamesDataUtil instances whose prefix is the
 * parent's member name, and they hand any name starting with that prefix to them. Reading a row
 * skips unknown names, while an update map rejects them and any read-only member and then runs
 * validate; nested diffs merge into one flat list keyed by full member names.
 */
package com.vmware.vdi.vlsi.server.vdi.utils;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.utils.InstantCloneEngineDomainAdministrator.ADSiteInfo;
import com.vmware.vdi.vlsi.binding.vdi.utils.InstantCloneEngineDomainAdministrator.DomainAdministratorBase;
import com.vmware.vdi.vlsi.binding.vdi.utils.InstantCloneEngineDomainAdministrator.DomainAdministratorNamesData;
import com.vmware.vdi.vlsi.binding.vdi.utils.InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorInfo;
import com.vmware.vdi.vlsi.binding.vdi.utils.InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorSpec;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Member-name based setters, DAL mapping, query checks and diffing for the
 * InstantCloneEngineDomainAdministrator data objects.
 */

public interface InstantCloneEngineDomainAdministratorUtil {
   /**
    * Handles the domain, userName and password members. Password is the only one an update map may
    * change; it is written to rows but left out of diff.
    */
   public static class DomainAdministratorBaseUtil implements ServerUtil<DomainAdministratorBase> {
      private final String cNamePassword;
      private final String cNameUserName;
      private final String cNameDomain;
      /**
       * Empty when no prefix was given, else the prefix plus a trailing dot. Every cName field
       * starts with it, which is what lets a parent util route names to this one by startsWith.
       */
      private final String prefix;

      public DomainAdministratorBaseUtil() {
         this(null);
      }

      /**
       * A prefix of "base" yields "base.domain", "base.userName" and "base.password"; a null
       * prefix yields the bare names. The names are fixed here, so a nested util must be built
       * with the same member name its parent uses for routing.
       */
      public DomainAdministratorBaseUtil(String prefix_) {
         if (prefix_ == null) {
            prefix = "";
         } else {
            // The dot is added here, so callers pass the bare parent member name, for example
            // "base" rather than "base.".
            prefix = prefix_ + ".";
         }
         cNameDomain = prefix + "domain";
         cNameUserName = prefix + "userName";
         cNamePassword = prefix + "password";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Setters take Object because values arrive untyped from rows and update maps. Null and a
       * wrong type both raise a fault, and the field keeps its previous value.
       */
      public void setDomain(DomainAdministratorBase o,
            Object obj) {
         if (obj == null) {
            // The fault carries the prefixed name, so a caller sees "base.domain" rather than just
            // "domain" when a nested member fails.
            throw FaultUtil.createInvalidArgument(cNameDomain, "A null value is invalid.");
         } else if (obj instanceof com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId) {
            o.domain = ((com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId)obj);
         } else {
            throw FaultUtil.createInvalidType(cNameDomain, com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId.class, "Invalid argument type for this member.");
         }
      }

      public void setUserName(DomainAdministratorBase o,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameUserName, "A null value is invalid.");
         } else if (obj instanceof java.lang.String) {
            o.userName = ((java.lang.String)obj);
         } else {
            throw FaultUtil.createInvalidType(cNameUserName, java.lang.String.class, "Invalid argument type for this member.");
         }
      }

      public void setPassword(DomainAdministratorBase o,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNamePassword, "A null value is invalid.");
         } else if (obj instanceof com.vmware.vdi.vlsi.binding.vdi.util.SecureString) {
            o.password = ((com.vmware.vdi.vlsi.binding.vdi.util.SecureString)obj);
         } else {
            throw FaultUtil.createInvalidType(cNamePassword, com.vmware.vdi.vlsi.binding.vdi.util.SecureString.class, "Invalid argument type for this member.");
         }
      }
      /**
       * Dispatches one name/value pair to its setter. fromUpdate is true for a client update map
       * and false when loading a row. Domain and userName can only be set on load, and an
       * unrecognised name is an error only during updates, so extra attributes in a row are
       * skipped silently.
       */
      @SuppressWarnings("unused")
      public void setMember(DomainAdministratorBase o, String memberName, Object memberValue,
            boolean fromUpdate) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameDomain)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            } else {
               setDomain(o, memberValue);
            }
         } else if (memberName.equals(cNameUserName)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            } else {
               setUserName(o, memberValue);
            }
         } else if (memberName.equals(cNamePassword)) {
            // Password is accepted in both modes, which makes it the one updatable member of this
            // type.
            setPassword(o, memberValue);
         } else {
            // On load, an unknown name falls through without effect; only update mode turns it
            // into a fault.
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }

      /**
       * Applies each entry in the map's iteration order directly to o, then validates. A fault
       * from a later entry or from validate leaves the earlier entries already applied to o.
       */
      public void update(DomainAdministratorBase o,
            Map<String, Object>update) {
         for (Map.Entry<String, Object>entry: update.entrySet()) {
            setMember(o, entry.getKey(), entry.getValue(), true);
         }
         validate(o);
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
       * Fills o from every attribute the entity definition reports for the row. fromUpdate is
       * false here, so read-only members are settable and unknown names are skipped; validate is
       * not run on loaded objects.
       */
      @Override
      public void read(DomainAdministratorBase o,
            DALEntityDefinition d, DALPartialObject row) {
         for (Map.Entry<String, Object>entry: d.entrySet(row)) {
            setMember(o, entry.getKey(), entry.getValue(), false);
         }
      }
      /**
       * Writes each member only if the entity definition declares an attribute under its prefixed
       * name. A definition without, for example, "base.password" leaves that column untouched.
       */
      @Override
      public void write(DomainAdministratorBase o,
            DALEntityDefinition d, DALPartialObject row) {
         if (d.getAttrDefn(cNameDomain) != null) {
             d.setInPartialObject(row, cNameDomain, o.domain);
         }
         if (d.getAttrDefn(cNameUserName) != null) {
             d.setInPartialObject(row, cNameUserName, o.userName);
         }
         if (d.getAttrDefn(cNamePassword) != null) {
             d.setInPartialObject(row, cNamePassword, o.password);
         }
      }
      /**
       * Checks that a query term fits the member's type and returns it unchanged. A null term
       * passes the cast and comes back as null. A term of another type turns the
       * ClassCastException into an invalid-type fault. Unknown names always fault here, unlike
       * setMember during reads.
       */
      @Override
      public Object checkForQuery(String memberName, Object term) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameDomain)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId)term;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId.class, "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameUserName)) {
            try {
               return (java.lang.String)term;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class, "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNamePassword)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.util.SecureString)term;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.util.SecureString.class, "Invalid argument type for this member.");
            }

         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Reports the Java type behind a prefixed member name, using the same name matching and
       * faults as checkForQuery.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameDomain)) {
            return com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId.class;
         } else if (memberName.equals(cNameUserName)) {
            return java.lang.String.class;
         } else if (memberName.equals(cNamePassword)) {
            return com.vmware.vdi.vlsi.binding.vdi.util.SecureString.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Called by update and by parent validate methods.
       */
      public void validate(DomainAdministratorBase o) {

         // matches() requires the whole userName to fit the pattern: 1 to 256 characters, none of
         // them line terminators, since '.' excludes those by default. For example "" fails, a
         // 256-character name passes, a 257-character name fails, and "a\nb" fails.
         Matcher userNameHasSpecialCharacters = Pattern.compile(".{1,256}").matcher(o.userName);
         if (!userNameHasSpecialCharacters.matches()) {
            throw FaultUtil.createInvalidArgument(cNameUserName, "Invalid value for member");
         }

      }

      /**
       * Compares domain and userName only and adds one MODIFY entry per differing member, with
       * both values rendered by DiffUtil.objectToString. A null object counts as having null
       * members, so either side may be absent. Password differences never produce an entry.
       */
      @Override
      public List<ChangeDescription> diff(DomainAdministratorBase oldObj, DomainAdministratorBase newObj) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId oldVar = oldObj == null ? null : oldObj.domain;
         com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId newVar = newObj == null ? null : newObj.domain;
         if (!DiffUtil.equals(oldVar, newVar)) {
            changes.add(new ChangeDescription(cNameDomain, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldVar), DiffUtil.objectToString(newVar)));
         }
         java.lang.String oldVar1 = oldObj == null ? null : oldObj.userName;
         java.lang.String newVar1 = newObj == null ? null : newObj.userName;
         if (!DiffUtil.equals(oldVar1, newVar1)) {
            changes.add(new ChangeDescription(cNameUserName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldVar1), DiffUtil.objectToString(newVar1)));
         }
         return changes;

      }
   }

   /**
    * Handles the single dnsName member, which, unlike the base members, may be null and may be set
    * through an update map.
    */
   public static class DomainAdministratorNamesDataUtil implements ServerUtil<DomainAdministratorNamesData> {
      private final String cNameDnsName;
      private final String prefix;

      public DomainAdministratorNamesDataUtil() {
         this(null);
      }

      public DomainAdministratorNamesDataUtil(String prefix_) {
         if (prefix_ == null) {
            prefix = "";
         } else {
            prefix = prefix_ + ".";
         }
         cNameDnsName = prefix + "dnsName";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Null clears dnsName instead of raising a fault.
       */
      public void setDnsName(DomainAdministratorNamesData o,
            Object obj) {
         if (obj == null) {
            o.dnsName = null;
         } else if (obj instanceof java.lang.String) {
            o.dnsName = ((java.lang.String)obj);
         } else {
            throw FaultUtil.createInvalidType(cNameDnsName, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      /**
       * There is no read-only check, so dnsName is accepted in both modes. An unknown name is
       * skipped on load and faults on update, as in the other utils.
       */
      @SuppressWarnings("unused")
      public void setMember(DomainAdministratorNamesData o, String memberName, Object memberValue,
            boolean fromUpdate) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameDnsName)) {
               setDnsName(o, memberValue);
         } else {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }

      public void update(DomainAdministratorNamesData o,
            Map<String, Object>update) {
         for (Map.Entry<String, Object>entry: update.entrySet()) {
            setMember(o, entry.getKey(), entry.getValue(), true);
         }
         validate(o);
      }

      @Override
      public Class<DomainAdministratorNamesData> getDataObjectClass() {
         return DomainAdministratorNamesData.class;
      }

      @Override
      public DomainAdministratorNamesData create() {
         return new DomainAdministratorNamesData();
      }
      @Override
      public void read(DomainAdministratorNamesData o,
            DALEntityDefinition d, DALPartialObject row) {
         for (Map.Entry<String, Object>entry: d.entrySet(row)) {
            setMember(o, entry.getKey(), entry.getValue(), false);
         }
      }
      @Override
      public void write(DomainAdministratorNamesData o,
            DALEntityDefinition d, DALPartialObject row) {
         if (d.getAttrDefn(cNameDnsName) != null) {
             d.setInPartialObject(row, cNameDnsName, o.dnsName);
         }
      }
      @Override
      public Object checkForQuery(String memberName, Object term) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameDnsName)) {
            try {
               return (java.lang.String)term;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class, "Invalid argument type for this member.");
            }

         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameDnsName)) {
            return java.lang.String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies no checks, so update on this type only enforces names and types.
       */
      public void validate(DomainAdministratorNamesData o) {
      }

      /**
       * Produces at most one entry, for dnsName under its prefixed name.
       */
      @Override
      public List<ChangeDescription> diff(DomainAdministratorNamesData oldObj, DomainAdministratorNamesData newObj) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         java.lang.String oldVar = oldObj == null ? null : oldObj.dnsName;
         java.lang.String newVar = newObj == null ? null : newObj.dnsName;
         if (!DiffUtil.equals(oldVar, newVar)) {
            changes.add(new ChangeDescription(cNameDnsName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldVar), DiffUtil.objectToString(newVar)));
         }
         return changes;

      }
   }

   /**
    * Maps the spec, whose only member is a nested DomainAdministratorBase reached through names
    * under the "base." prefix.
    */
   public static class InstantCloneEngineDomainAdministratorSpecUtil implements ServerUtil<InstantCloneEngineDomainAdministratorSpec> {
      private final String cNameBase;
      private final String prefix;
      /**
       * Single nested util shared by read, write, query, getClass, validate and diff, so all of
       * them use the same prefixed names.
       */
      private final DomainAdministratorBaseUtil baseUtil;

      public InstantCloneEngineDomainAdministratorSpecUtil() {
         this(null);
      }

      public InstantCloneEngineDomainAdministratorSpecUtil(String prefix_) {
         if (prefix_ == null) {
            prefix = "";
         } else {
            prefix = prefix_ + ".";
         }
         cNameBase = prefix + "base";
         // Passing cNameBase makes the nested prefix cNameBase plus a dot, for example "base." or
         // "p.base." when this util has prefix "p". That is exactly the string that setMember,
         // checkForQuery and getClass test with startsWith.
         baseUtil = new DomainAdministratorBaseUtil(cNameBase);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Replaces the whole nested object. Null is refused, so this path cannot leave a spec
       * without a base.
       */
      public void setBase(InstantCloneEngineDomainAdministratorSpec o,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         } else if (obj instanceof DomainAdministratorBase) {
            o.base = ((DomainAdministratorBase)obj);
         } else {
            throw FaultUtil.createInvalidType(cNameBase, DomainAdministratorBase.class, "Invalid argument type for this member.");
         }
      }
      /**
       * The whole "base" member is settable only on load. During an update only nested members can
       * change, and they go through baseUtil's own read-only rules, which leave only base.password
       * updatable. For example {"base.password": p} is accepted while {"base.userName": u} faults
       * inside baseUtil.
       */
      @SuppressWarnings("unused")
      public void setMember(InstantCloneEngineDomainAdministratorSpec o, String memberName, Object memberValue,
            boolean fromUpdate) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameBase)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
            } else {
              setBase(o, memberValue);
            }
         } else if (memberName.startsWith(baseUtil.getPrefix())) {
            // Creates an empty base on the first nested value, so a row holding only flat columns
            // such as "base.domain" can be loaded into a fresh spec.
            if (o.base == null) {
               o.base = new DomainAdministratorBase();
            }
            baseUtil.setMember(o.base, memberName, memberValue, fromUpdate);
         } else {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }

      /**
       * Validation runs once after all entries, so it sees the combined result; for example, a
       * spec updated with base.password still has its existing userName length-checked.
       */
      public void update(InstantCloneEngineDomainAdministratorSpec o,
            Map<String, Object> update) {
         for (Map.Entry<String, Object>entry: update.entrySet()) {
            setMember(o, entry.getKey(), entry.getValue(), true);
         }
         validate(o);
      }

      @Override
      public Class<InstantCloneEngineDomainAdministratorSpec> getDataObjectClass() {
         return InstantCloneEngineDomainAdministratorSpec.class;
      }

      @Override
      public InstantCloneEngineDomainAdministratorSpec create() {
         return new InstantCloneEngineDomainAdministratorSpec();
      }
      @Override
      public void read(InstantCloneEngineDomainAdministratorSpec o,
            DALEntityDefinition d, DALPartialObject row) {
         for (Map.Entry<String, Object>entry: d.entrySet(row)) {
            setMember(o, entry.getKey(), entry.getValue(), false);
         }
      }
      /**
       * The spec has no flat columns of its own, so everything is written through the nested util;
       * a null base writes nothing.
       */
      @Override
      public void write(InstantCloneEngineDomainAdministratorSpec o,
            DALEntityDefinition d, DALPartialObject row) {
         if (o.base != null) {
            baseUtil.write(o.base, d, row);
         }
      }
      /**
       * Queries must name a leaf such as "base.userName"; naming the composite "base" is refused.
       */
      @Override
      public Object checkForQuery(String memberName, Object term) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(memberName, term);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Unlike checkForQuery, this answers the composite "base" name, with
       * DomainAdministratorBase.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameBase)) {
            return DomainAdministratorBase.class;
         } else if (memberName.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * A missing base is not an error here; only a present base gets its userName checked.
       */
      public void validate(InstantCloneEngineDomainAdministratorSpec o) {
         if (o.base != null) {
            baseUtil.validate( o.base);
         }
      }

      /**
       * Delegates entirely to baseUtil, passing null for whichever side lacks a spec or a base.
       * Entries therefore carry names like "base.domain".
       */
      @Override
      public List<ChangeDescription> diff(InstantCloneEngineDomainAdministratorSpec oldObj, InstantCloneEngineDomainAdministratorSpec newObj) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         DomainAdministratorBase oldVar = oldObj == null ? null : oldObj.base;
         DomainAdministratorBase newVar = newObj == null ? null : newObj.base;
         changes.addAll(baseUtil.diff(oldVar, newVar));
         return changes;

      }
   }

   /**
    * Maps the info object: flat id and siteName members plus two nested objects, base and
    * namesData. Each nested object is handled by its own util under its own prefix.
    */
   public static class InstantCloneEngineDomainAdministratorInfoUtil implements ServerUtil<InstantCloneEngineDomainAdministratorInfo> {
      private final String cNameNamesData;
      private final String cNameId;
      private final String cNameSiteName;
      private final String cNameBase;
      private final String prefix;
      private final DomainAdministratorBaseUtil baseUtil;
      private final DomainAdministratorNamesDataUtil namesDataUtil;

      public InstantCloneEngineDomainAdministratorInfoUtil() {
         this(null);
      }

      /**
       * With a null prefix the names are "id", "siteName", "base" and "namesData", and the nested
       * utils use "base." and "namesData." as their prefixes. With prefix "p", every name gains
       * "p." in front.
       */
      public InstantCloneEngineDomainAdministratorInfoUtil(String prefix_) {
         if (prefix_ == null) {
            prefix = "";
         } else {
            prefix = prefix_ + ".";
         }
         cNameId = prefix + "id";
         cNameSiteName = prefix + "siteName";
         cNameBase = prefix + "base";
         baseUtil = new DomainAdministratorBaseUtil(cNameBase);
         cNameNamesData = prefix + "namesData";
         namesDataUtil = new DomainAdministratorNamesDataUtil(cNameNamesData);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * The id must be non-null and of the id type. It can only come from loading, since setMember
       * refuses it during updates.
       */
      public void setId(InstantCloneEngineDomainAdministratorInfo o,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (obj instanceof com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId) {
            o.id = ((com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId)obj);
         } else {
            throw FaultUtil.createInvalidType(cNameId, com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike id, siteName accepts null, which clears the field.
       */
      public void setSiteName(InstantCloneEngineDomainAdministratorInfo o,
            Object obj) {
         if (obj == null) {
            o.siteName = null;
         } else if (obj instanceof java.lang.String) {
            o.siteName = ((java.lang.String)obj);
         } else {
            throw FaultUtil.createInvalidType(cNameSiteName, java.lang.String.class, "Invalid argument type for this member.");
         }
      }

      public void setBase(InstantCloneEngineDomainAdministratorInfo o,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         } else if (obj instanceof DomainAdministratorBase) {
            o.base = ((DomainAdministratorBase)obj);
         } else {
            throw FaultUtil.createInvalidType(cNameBase, DomainAdministratorBase.class, "Invalid argument type for this member.");
         }
      }

      public void setNamesData(InstantCloneEngineDomainAdministratorInfo o,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameNamesData, "A null value is invalid.");
         } else if (obj instanceof DomainAdministratorNamesData) {
            o.namesData = ((DomainAdministratorNamesData)obj);
         } else {
            throw FaultUtil.createInvalidType(cNameNamesData, DomainAdministratorNamesData.class, "Invalid argument type for this member.");
         }
      }
      /**
       * Checks run in a fixed order: exact flat names first, then each composite name before its
       * prefix branch. Every member is read-only for updates except the updatable leaves of base,
       * which is only password. NamesData leaves are refused in update mode here, even though
       * DomainAdministratorNamesDataUtil on its own would allow dnsName.
       */
      @SuppressWarnings("unused")
      public void setMember(InstantCloneEngineDomainAdministratorInfo o, String memberName, Object memberValue,
            boolean fromUpdate) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameId)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            } else {
              setId(o, memberValue);
            }
         } else if (memberName.equals(cNameSiteName)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            } else {
              setSiteName(o, memberValue);
            }
         } else if (memberName.equals(cNameBase)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
            } else {
              setBase(o, memberValue);
            }
         } else if (memberName.startsWith(baseUtil.getPrefix())) {
            // As in the spec util, an empty base is created on the first nested value before
            // delegating.
            if (o.base == null) {
               o.base = new DomainAdministratorBase();
            }
            baseUtil.setMember(o.base, memberName, memberValue, fromUpdate);
         } else if (memberName.equals(cNameNamesData)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            } else {
              setNamesData(o, memberValue);
            }
         } else if (memberName.startsWith(namesDataUtil.getPrefix())) {
            // This refusal comes before namesData is created, so a refused update leaves
            // o.namesData as it was.
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            if (o.namesData == null) {
               o.namesData = new DomainAdministratorNamesData();
            }
            namesDataUtil.setMember(o.namesData, memberName, memberValue, fromUpdate);
         } else {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }

      /**
       * Given the rules in setMember, an update map can only carry base.password entries. Any
       * other entry faults after the earlier entries have been applied.
       */
      public void update(InstantCloneEngineDomainAdministratorInfo o,
            Map<String, Object>update) {
         for (Map.Entry<String, Object>entry: update.entrySet()) {
            setMember(o, entry.getKey(), entry.getValue(), true);
         }
         validate(o);
      }

      @Override
      public Class<InstantCloneEngineDomainAdministratorInfo> getDataObjectClass() {
         return InstantCloneEngineDomainAdministratorInfo.class;
      }

      @Override
      public InstantCloneEngineDomainAdministratorInfo create() {
         return new InstantCloneEngineDomainAdministratorInfo();
      }
      @Override
      public void read(InstantCloneEngineDomainAdministratorInfo o,
            DALEntityDefinition d, DALPartialObject row) {
         for (Map.Entry<String, Object>entry: d.entrySet(row)) {
            setMember(o, entry.getKey(), entry.getValue(), false);
         }
      }
      /**
       * Writes siteName when the definition declares it, then delegates each non-null nested
       * object to its util. The id member is not written by this method.
       */
      @Override
      public void write(InstantCloneEngineDomainAdministratorInfo o,
            DALEntityDefinition d, DALPartialObject row) {
         if (d.getAttrDefn(cNameSiteName) != null) {
             d.setInPartialObject(row, cNameSiteName, o.siteName);
         }
         if (o.base != null) {
            baseUtil.write(o.base, d, row);
         }
         if (o.namesData != null) {
            namesDataUtil.write(o.namesData, d, row);
         }
      }
      /**
       * Id, siteName and the nested leaves are queryable; the composite names base and namesData
       * are refused. A null term is returned as null for any leaf.
       */
      @Override
      public Object checkForQuery(String memberName, Object term) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId)term;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId.class, "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameSiteName)) {
            try {
               return (java.lang.String)term;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class, "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(memberName, term);
         } else if (memberName.equals(cNameNamesData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(namesDataUtil.getPrefix())) {
            return namesDataUtil.checkForQuery(memberName, term);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Answers composite names with their data object class and leaf names with their member
       * type, delegating prefixed names to the nested utils.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            return com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId.class;
         } else if (memberName.equals(cNameSiteName)) {
            return java.lang.String.class;
         } else if (memberName.equals(cNameBase)) {
            return DomainAdministratorBase.class;
         } else if (memberName.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(memberName);
         } else if (memberName.equals(cNameNamesData)) {
            return DomainAdministratorNamesData.class;
         } else if (memberName.startsWith(namesDataUtil.getPrefix())) {
            return namesDataUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Each nested object is validated only when present. NamesData has no rules, so in practice
       * only the base userName length is checked.
       */
      public void validate(InstantCloneEngineDomainAdministratorInfo o) {
         if (o.base != null) {
            baseUtil.validate( o.base);
         }
         if (o.namesData != null) {
            namesDataUtil.validate( o.namesData);
         }
      }

      /**
       * Builds the change list in the order id, siteName, base members, namesData members. Each
       * entry is keyed by its full prefixed name, such as "base.userName" or "namesData.dnsName".
       */
      @Override
      public List<ChangeDescription> diff(InstantCloneEngineDomainAdministratorInfo oldObj, InstantCloneEngineDomainAdministratorInfo newObj) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId oldVar = oldObj == null ? null : oldObj.id;
         com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId newVar = newObj == null ? null : newObj.id;
         if (!DiffUtil.equals(oldVar, newVar)) {
            changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldVar), DiffUtil.objectToString(newVar)));
         }
         java.lang.String oldVar1 = oldObj == null ? null : oldObj.siteName;
         java.lang.String newVar1 = newObj == null ? null : newObj.siteName;
         if (!DiffUtil.equals(oldVar1, newVar1)) {
            changes.add(new ChangeDescription(cNameSiteName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldVar1), DiffUtil.objectToString(newVar1)));
         }
         DomainAdministratorBase oldVar2 = oldObj == null ? null : oldObj.base;
         DomainAdministratorBase newVar2 = newObj == null ? null : newObj.base;
         // Nested diffs already carry fully prefixed names, so they are appended without renaming.
         changes.addAll(baseUtil.diff(oldVar2, newVar2));
         DomainAdministratorNamesData oldVar3 = oldObj == null ? null : oldObj.namesData;
         DomainAdministratorNamesData newVar3 = newObj == null ? null : newObj.namesData;
         changes.addAll(namesDataUtil.diff(oldVar3, newVar3));
         return changes;

      }
   }

   /**
    * Maps ADSiteInfo, whose single siteName member is required.
    */
   public static class ADSiteInfoUtil implements ServerUtil<ADSiteInfo> {
      private final String cNameSiteName;
      private final String prefix;

      public ADSiteInfoUtil() {
         this(null);
      }

      public ADSiteInfoUtil(String prefix_) {
         if (prefix_ == null) {
            prefix = "";
         } else {
            prefix = prefix_ + ".";
         }
         cNameSiteName = prefix + "siteName";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Unlike the info object's siteName, this one refuses null.
       */
      public void setSiteName(ADSiteInfo o, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameSiteName, "A null value is invalid.");
         } else if (obj instanceof java.lang.String) {
            o.siteName = ((java.lang.String)obj);
         } else {
            throw FaultUtil.createInvalidType(cNameSiteName, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      /**
       * siteName is read-only for updates, so any update map with a recognised or unknown name
       * faults. Only an empty map gets through to validate.
       */
      @SuppressWarnings("unused")
      public void setMember(ADSiteInfo o, String memberName, Object memberValue,
            boolean fromUpdate) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameSiteName)) {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            } else {
              setSiteName(o, memberValue);
            }
         } else {
            if (fromUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }

      public void update(ADSiteInfo o,
            Map<String, Object>update) {
         for (Map.Entry<String, Object>entry: update.entrySet()) {
            setMember(o, entry.getKey(), entry.getValue(), true);
         }
         validate(o);
      }

      @Override
      public Class<ADSiteInfo> getDataObjectClass() {
         return ADSiteInfo.class;
      }

      @Override
      public ADSiteInfo create() {
         return new ADSiteInfo();
      }
      @Override
      public void read(ADSiteInfo o,
            DALEntityDefinition d, DALPartialObject row) {
         for (Map.Entry<String, Object>entry: d.entrySet(row)) {
            setMember(o, entry.getKey(), entry.getValue(), false);
         }
      }
      @Override
      public void write(ADSiteInfo o,
            DALEntityDefinition d, DALPartialObject row) {
         if (d.getAttrDefn(cNameSiteName) != null) {
             d.setInPartialObject(row, cNameSiteName, o.siteName);
         }
      }
      @Override
      public Object checkForQuery(String memberName, Object term) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameSiteName)) {
            try {
               return (java.lang.String)term;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class, "Invalid argument type for this member.");
            }

         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameSiteName)) {
            return java.lang.String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * No checks apply to this type.
       */
      public void validate(ADSiteInfo o) {
      }

      /**
       * Emits at most one entry, for siteName under its prefixed name.
       */
      @Override
      public List<ChangeDescription> diff(ADSiteInfo oldObj, ADSiteInfo newObj) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         java.lang.String oldVar = oldObj == null ? null : oldObj.siteName;
         java.lang.String newVar = newObj == null ? null : newObj.siteName;
         if (!DiffUtil.equals(oldVar, newVar)) {
            changes.add(new ChangeDescription(cNameSiteName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldVar), DiffUtil.objectToString(newVar)));
         }
         return changes;

      }
   }

}
