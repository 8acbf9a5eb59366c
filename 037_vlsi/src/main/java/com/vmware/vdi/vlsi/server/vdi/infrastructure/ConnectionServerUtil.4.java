package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.RADIUSAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.RADIUSData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <code>ConnectionServerUtil</code> holds utility classes for the data objects of the
 * <code>ConnectionServer</code> class.
 *
 */
public interface ConnectionServerUtil {

   class RADIUSDataUtil implements ServerUtil<RADIUSData> {

      private final String  prefix;
      private final String  cNameRadiusEnabled;
      private final String  cNameRadiusAuthenticator;
      private final String  cNameRadiusNameMapping;
      private final String  cNameRadiusSSO;

      public RADIUSDataUtil() {

         this(null);
      }

      /**
       * The prefix qualifies every member name, so with prefix "radius" the member names become
       * "radius.radiusEnabled" and so on. With no prefix, the names are the bare field names.
       * These qualified names are what setMember, checkForQuery, getClass, write and diff match on
       * or emit.
       */
      public RADIUSDataUtil(String namePrefix) {

         if (namePrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = namePrefix + ".";
         }
         this.cNameRadiusEnabled = prefix + "radiusEnabled";
         this.cNameRadiusAuthenticator = prefix + "radiusAuthenticator";
         this.cNameRadiusNameMapping = prefix + "radiusNameMapping";
         this.cNameRadiusSSO = prefix + "radiusSSO";
      }

      public String getPrefix() {

         return this.prefix;
      }

      public void setRadiusEnabled(RADIUSData data, Object value) {

         if (value == null) {
            // radiusEnabled is a primitive boolean, so null cannot be stored and is refused with
            // its own message instead of the type fault.
            throw FaultUtil.createInvalidArgument(cNameRadiusEnabled,
                                                  "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            data.radiusEnabled = ((Boolean) value).booleanValue();
         } else {
            throw FaultUtil.createInvalidType(cNameRadiusEnabled,
                                              Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setRadiusAuthenticator(RADIUSData data, Object value) {

         // A null value clears the authenticator here; only validate rejects a null authenticator,
         // and only while RADIUS is enabled.
         if (value == null) {
            data.radiusAuthenticator = null;
         } else if (value instanceof RADIUSAuthenticatorId) {
            data.radiusAuthenticator = (RADIUSAuthenticatorId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRadiusAuthenticator,
                                              RADIUSAuthenticatorId.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setRadiusNameMapping(RADIUSData data, Object value) {

         // This member is a nullable Boolean, so null is stored as "unset" rather than rejected.
         if (value == null) {
            data.radiusNameMapping = null;
         } else if (value instanceof Boolean) {
            data.radiusNameMapping = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRadiusNameMapping,
                                              Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setRadiusSSO(RADIUSData data, Object value) {

         if (value == null) {
            data.radiusSSO = null;
         } else if (value instanceof Boolean) {
            data.radiusSSO = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRadiusSSO,
                                              Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Dispatches one member by its qualified name. When strict is false, unknown names are
       * ignored so that foreign attributes can be skipped. A null name always throws, whatever the
       * value of strict.
       */
      public void setMember(RADIUSData data, String name, Object value, boolean strict) {

         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameRadiusEnabled)) {
            setRadiusEnabled(data, value);
         } else if (name.equals(cNameRadiusAuthenticator)) {
            setRadiusAuthenticator(data, value);
         } else if (name.equals(cNameRadiusNameMapping)) {
            setRadiusNameMapping(data, value);
         } else if (name.equals(cNameRadiusSSO)) {
            setRadiusSSO(data, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(RADIUSData data, Map<String, Object> members) {

         // Members are applied one by one with strict name checking, so an unknown name throws
         // partway through and leaves the earlier members already set on data. Validation runs
         // only after all members are applied, so a request may enable RADIUS and set the
         // authenticator in either order.
         for (Map.Entry<String, Object> m : members.entrySet()) {
            setMember(data, m.getKey(), m.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<RADIUSData> getDataObjectClass() {

         return RADIUSData.class;
      }

      @Override
      public RADIUSData create() {

         return new RADIUSData();
      }

      @Override
      public void read(RADIUSData data, DALEntityDefinition definition,
                       DALObjectStore.DALPartialObject object) {

         // The raw Set cast only retypes the entries returned by the definition; it does no
         // checking at runtime. Non-strict matching lets stored attributes that this util does not
         // own pass silently, but a known name with a value of the wrong type still throws.
         for (Map.Entry<String, Object> m : (Set<Map.Entry<String, Object>>) (Set) definition.entrySet(object)) {
            String mname = m.getKey();
            Object mval = m.getValue();
            setMember(data, mname, mval, false);
         }
      }

      @Override
      public void write(RADIUSData data, DALEntityDefinition definition,
                        DALObjectStore.DALPartialObject object) {

         // Each attribute is written only if the entity definition declares it, so one util can
         // serve definitions that hold only some of these members. Null objects are written as
         // null, clearing any stored value.
         if (definition.getAttrDefn(this.cNameRadiusEnabled) != null) {
            definition.setInPartialObject(object, this.cNameRadiusEnabled,
                                          Boolean.valueOf(data.radiusEnabled));
         }

         if (definition.getAttrDefn(this.cNameRadiusAuthenticator) != null) {
            definition.setInPartialObject(object, this.cNameRadiusAuthenticator,
                                          data.radiusAuthenticator);
         }

         if (definition.getAttrDefn(this.cNameRadiusNameMapping) != null) {
            definition.setInPartialObject(object, this.cNameRadiusNameMapping,
                                          data.radiusNameMapping);
         }

         if (definition.getAttrDefn(this.cNameRadiusSSO) != null) {
            definition.setInPartialObject(object, this.cNameRadiusSSO,
                                          data.radiusSSO);
         }
      }

      @Override
      public Object checkForQuery(String member, Object value) {

         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(cNameRadiusEnabled)) {
            try {
               // Unlike the setters, this casts without a null check. A null value for
               // radiusEnabled throws NullPointerException on unboxing, which the
               // ClassCastException handler does not catch. The three reference members accept
               // null and return it unchanged.
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member,
                                                 Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (member.equals(cNameRadiusAuthenticator)) {
            try {
               return (RADIUSAuthenticatorId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member,
                                                 RADIUSAuthenticatorId.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (member.equals(cNameRadiusNameMapping)) {
            try {
               return (Boolean) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member,
                                                 Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (member.equals(cNameRadiusSSO)) {
            try {
               return (Boolean) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member,
                                                 Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         } else {
            // Queries are always strict; an unrecognised member name is a fault, never ignored.
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String member) {

         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(cNameRadiusEnabled)) {
            return Boolean.class;
         } else if (member.equals(cNameRadiusAuthenticator)) {
            return RADIUSAuthenticatorId.class;
         } else if (member.equals(cNameRadiusNameMapping)) {
            return Boolean.class;
         } else if (member.equals(cNameRadiusSSO)) {
            return Boolean.class;
         } else {
            // Keep this mapping in step with the setters and checkForQuery when a member is added.
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      public void validate(RADIUSData data) {

         // Cross-field rule: an enabled configuration must name an authenticator. The fault names
         // the authenticator member, not radiusEnabled, because that is the field the caller has
         // to supply. A disabled configuration may leave it null.
         if (data.radiusAuthenticator == null && data.radiusEnabled) {
            throw FaultUtil.createInvalidArgument(cNameRadiusAuthenticator,
                                                  "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(RADIUSData leftside, RADIUSData rightside) {

         List<ChangeDescription> list = new ArrayList<>();

         // comparison of radiusEnabled members
         {
            // radiusEnabled is a primitive, so it is boxed here; a null side then compares as null
            // rather than false. Diffing against null therefore always reports radiusEnabled as
            // changed, even when the other side is false.
            Boolean radiusEnabled = (leftside == null) ? null : Boolean.valueOf(leftside.radiusEnabled);
            Boolean otherRadiusEnabled = (rightside == null) ? null : Boolean.valueOf(rightside.radiusEnabled);

            if (!DiffUtil.equals(radiusEnabled, otherRadiusEnabled)) {
               // Every difference is reported as MODIFY, including when one side is null. Callers
               // cannot tell an added or removed object from a changed one by the change type.
               ChangeDescription change = new ChangeDescription(this.cNameRadiusEnabled,
                                                                ChangeDescription.ChangeType.MODIFY,
                                                                DiffUtil.objectToString(radiusEnabled),
                                                                DiffUtil.objectToString(otherRadiusEnabled));
               list.add(change);
            }
         }

         // comparison of radiusAuthenticator members
         {
            RADIUSAuthenticatorId radiusAuthenticator = (leftside == null) ? null
                                                                              : leftside.radiusAuthenticator;
            RADIUSAuthenticatorId otherRadiusAuthenticator = (rightside == null) ? null
                                                                                    : rightside.radiusAuthenticator;

            if (!DiffUtil.equals(radiusAuthenticator, otherRadiusAuthenticator)) {
               ChangeDescription change = new ChangeDescription(this.cNameRadiusAuthenticator,
                                                                ChangeDescription.ChangeType.MODIFY,
                                                                DiffUtil.objectToString(radiusAuthenticator),
                                                                DiffUtil.objectToString(otherRadiusAuthenticator));
               list.add(change);
            }
         }

         // comparison of radiusNameMapping members
         {
            Boolean radiusNameMapping = (leftside == null) ? null : leftside.radiusNameMapping;
            Boolean otherRadiusNameMapping = (rightside == null) ? null : rightside.radiusNameMapping;

            if (!DiffUtil.equals(radiusNameMapping, otherRadiusNameMapping)) {
               ChangeDescription change = new ChangeDescription(this.cNameRadiusNameMapping,
                                                                ChangeDescription.ChangeType.MODIFY,
                                                                DiffUtil.objectToString(radiusNameMapping),
                                                                DiffUtil.objectToString(otherRadiusNameMapping));
               list.add(change);
            }
         }

         // comparison of radiusSSO members
         {
            Boolean radiusSSO = (leftside == null) ? null : leftside.radiusSSO;
            Boolean otherRadiusSSO = (rightside == null) ? null : rightside.radiusSSO;

            if (!DiffUtil.equals(radiusSSO, otherRadiusSSO)) {
               ChangeDescription change = new ChangeDescription(this.cNameRadiusSSO,
                                                                ChangeDescription.ChangeType.MODIFY,
                                                                DiffUtil.objectToString(radiusSSO),
                                                                DiffUtil.objectToString(otherRadiusSSO));
               list.add(change);
            }
         }

         return list;
      }
   }
}
