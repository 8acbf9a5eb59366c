package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the server-side helpers for Desktop data objects; each nested class maps one data
 * object's members to and from the data store and API updates.
 */
public interface DesktopUtil {

   /**
    * Member names are built from an optional prefix, so one instance handles either a top-level
    * UserAssignment or one nested under a parent member name.
    */
   class UserAssignmentUtil implements ServerUtil<Desktop.UserAssignment> {
      private final String prefix;
      private final String cNameUserAssignment;
      private final String cNameAutomaticAssignment;
      private final String cNameAllowMultipleAssignments;
      public static final boolean DEFAULT_AUTOMATIC_ASSIGNMENT = true;
      public static final boolean DEFAULT_ALLOW_MULTIPLE_ASSIGNMENTS = false;

      public UserAssignmentUtil() {
         this(null);
      }

      public UserAssignmentUtil(String basePrefix) {
         // With no prefix the names stay bare, e.g. "userAssignment"; with prefix "pool" they
         // become "pool.userAssignment". The dot is added here, so callers pass the prefix without
         // it.
         this.prefix = (basePrefix == null) ? "" : basePrefix + ".";
         this.cNameUserAssignment = this.prefix + "userAssignment";
         this.cNameAutomaticAssignment = this.prefix + "automaticAssignment";
         this.cNameAllowMultipleAssignments = this.prefix + "allowMultipleAssignments";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Unlike the two Boolean members, userAssignment never accepts null, so a stored or loaded
       * null fails here instead of reaching validate.
       */
      public void setUserAssignment(Desktop.UserAssignment obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUserAssignment, "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.userAssignment = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUserAssignment, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null is kept as null here; whether null is allowed depends on userAssignment and is
       * checked later in validate.
       */
      public void setAutomaticAssignment(Desktop.UserAssignment obj, Object value) {
         if (value == null) {
            obj.automaticAssignment = null;
         } else if (value instanceof Boolean) {
            obj.automaticAssignment = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(
                  this.cNameAutomaticAssignment,
                  Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setAllowMultipleAssignments(Desktop.UserAssignment obj, Object value) {
         if (value == null) {
            obj.allowMultipleAssignments = null;
         } else if (value instanceof Boolean) {
            obj.allowMultipleAssignments = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(
                  this.cNameAllowMultipleAssignments,
                  Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setMember(Desktop.UserAssignment obj, String name, Object value, boolean isFromApi) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // userAssignment may only be set when loading from the store; API updates on it fail, and
         // unknown names are ignored on store reads but fail on API input.
         if (name.equals(this.cNameUserAssignment)) {
            if (isFromApi) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setUserAssignment(obj, value);
         } else if (name.equals(this.cNameAutomaticAssignment)) {
            setAutomaticAssignment(obj, value);
         } else if (name.equals(this.cNameAllowMultipleAssignments)) {
            setAllowMultipleAssignments(obj, value);
         } else if (isFromApi) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Changes are applied one at a time before validation, so a failure partway leaves obj
       * partly updated; validate then checks the combined result, letting members that depend on
       * each other change together.
       */
      public void update(Desktop.UserAssignment obj, Map<String, Object> changes) {
         for (Map.Entry<String, Object> entry : changes.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         validate(obj);
      }

      @Override
      public Class<Desktop.UserAssignment> getDataObjectClass() {
         return Desktop.UserAssignment.class;
      }

      @Override
      public Desktop.UserAssignment create() {
         return new Desktop.UserAssignment();
      }

      @Override
      @SuppressWarnings("unchecked")
      public void read(Desktop.UserAssignment obj, DALEntityDefinition ed, DALObjectStore.DALPartialObject dalObject) {
         // The raw Set cast is needed because entrySet's declared element type does not match
         // Map.Entry<String, Object>; the values are checked per member in setMember.
         Set<Map.Entry<String, Object>> entries = (Set<Map.Entry<String, Object>>) (Set) ed.entrySet(dalObject);
         for (Map.Entry<String, Object> entry : entries) {
            // isFromApi is false so read-only members are filled and unknown attributes from the
            // store are skipped.
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Desktop.UserAssignment obj, DALEntityDefinition ed, DALObjectStore.DALPartialObject dalObject) {
         // Each member is written only when the entity definition has an attribute of that name,
         // so one helper serves definitions that lack some members; null values are written as
         // they are.
         if (ed.getAttrDefn(this.cNameUserAssignment) != null) {
            ed.setInPartialObject(dalObject, this.cNameUserAssignment, obj.userAssignment);
         }
         if (ed.getAttrDefn(this.cNameAutomaticAssignment) != null) {
            ed.setInPartialObject(dalObject, this.cNameAutomaticAssignment, obj.automaticAssignment);
         }
         if (ed.getAttrDefn(this.cNameAllowMultipleAssignments) != null) {
            ed.setInPartialObject(dalObject, this.cNameAllowMultipleAssignments, obj.allowMultipleAssignments);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameUserAssignment)) {
            // A failed cast turns into an invalid-type fault; a null value passes through as null,
            // since casting null never fails.
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameAutomaticAssignment)) {
            try {
               return (Boolean) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameAllowMultipleAssignments)) {
            try {
               return (Boolean) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameUserAssignment)) {
            return String.class;
         } else if (name.equals(this.cNameAutomaticAssignment)) {
            return Boolean.class;
         } else if (name.equals(this.cNameAllowMultipleAssignments)) {
            return Boolean.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * userAssignment must be one of the known DesktopConstants.UserAssignment values; a
       * DEDICATED assignment also needs an explicit automaticAssignment, while other kinds may
       * leave it null.
       */
      public void validate(Desktop.UserAssignment obj) {
         if (!DesktopConstants.UserAssignment.contains(obj.userAssignment)) {
            throw FaultUtil.createInvalidArgument(this.cNameUserAssignment, "Invalid value for member");
         } else if ((obj.automaticAssignment == null) && ("DEDICATED".equals(obj.userAssignment))) {
            throw FaultUtil.createInvalidArgument(this.cNameAutomaticAssignment, "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(Desktop.UserAssignment o1, Desktop.UserAssignment o2) {
         List<ChangeDescription> changeDescriptions = new ArrayList<ChangeDescription>();

         String value1_userAssignment = (o1 == null) ? null : o1.userAssignment;
         String value2_userAssignment = (o2 == null) ? null : o2.userAssignment;
         if (!DiffUtil.equals(value1_userAssignment, value2_userAssignment)) {
            // The MODIFY entry holds the old and new values as strings, keyed by the full prefixed
            // member name.
            ChangeDescription cd = new ChangeDescription(this.cNameUserAssignment, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(value1_userAssignment), DiffUtil.objectToString(value2_userAssignment));
            changeDescriptions.add(cd);
         }

         Boolean value1_automaticAssignment = (o1 == null) ? null : o1.automaticAssignment;
         Boolean value2_automaticAssignment = (o2 == null) ? null : o2.automaticAssignment;
         if (!DiffUtil.equals(value1_automaticAssignment, value2_automaticAssignment)) {
            ChangeDescription cd = new ChangeDescription(this.cNameAutomaticAssignment, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(value1_automaticAssignment), DiffUtil.objectToString(value2_automaticAssignment));
            changeDescriptions.add(cd);
         }

         Boolean value1_allowMultipleAssignments = (o1 == null) ? null : o1.allowMultipleAssignments;
         Boolean value2_allowMultipleAssignments = (o2 == null) ? null : o2.allowMultipleAssignments;
         if (!DiffUtil.equals(value1_allowMultipleAssignments, value2_allowMultipleAssignments)) {
            ChangeDescription cd = new ChangeDescription(this.cNameAllowMultipleAssignments, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(value1_allowMultipleAssignments), DiffUtil.objectToString(value2_allowMultipleAssignments));
            changeDescriptions.add(cd);
         }

         return changeDescriptions;
      }
   }

}
