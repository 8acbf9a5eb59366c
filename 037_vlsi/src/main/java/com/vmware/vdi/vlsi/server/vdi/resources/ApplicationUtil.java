package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationIconId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application;
import com.vmware.vdi.vlsi.constants.vdi.resources.ApplicationConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Groups one helper per Application data type. Each helper maps possibly dotted member names to
 * fields, checks value types on set and query, moves values to and from the store, validates and
 * diffs.
 */
public interface ApplicationUtil {

   /**
    * A set of constraints for FileTypeData members.
    * <p>Implementations should have the following constructor:
    * <br>
    * <pre>
    * {@code public FileTypeDataUtil(String parentName);}
    * </pre>
    * <p>If parentName is not null, then constraint names will
    * be prefixed with such name; otherwise no prefix will be used.
    * <p>
    */
   class FileTypeDataUtil implements ServerUtil<Application.FileTypeData>{
      /** The prefix that all constraint names will have. */
      private final String prefix;
      /** Name of constraint for member 'fileType'. */
      private final String cNameFileType;
      /** Name of constraint for member 'description'. */
      private final String cNameDescription;

      /**
       * Constructor without name prefix.
       */
      public FileTypeDataUtil() {
         // Delegates with null, so member names carry no prefix.
         this(null);
      }

      /**
       * Constructor with a name prefix.
       * @param parentName
       *             the name prefix
       */
      public FileTypeDataUtil(final String parentName) {
         // A null parent gives bare names such as "fileType". A parent such as
         // "executionData.fileTypes[0]" gives "executionData.fileTypes[0].fileType", the name
         // faults report.
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         cNameFileType = prefix + "fileType";
         cNameDescription = prefix + "description";
      }

      /**
       * Returns the name prefix.
       *
       * @return the name prefix; never null
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Sets the 'fileType' member within a FileTypeData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setFileType(final Application.FileTypeData dataObject, final Object o) {
         // fileType is required: null is rejected even when read from the store, unlike
         // description.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameFileType, "A null value is invalid.");
         } else if (o instanceof String) {
             dataObject.fileType = (String) o;
         } else {
             throw FaultUtil.createInvalidType(cNameFileType, String.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'description' member within a FileTypeData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setDescription(final Application.FileTypeData dataObject, final Object o) {
         // description is optional; null clears it.
         if (o == null) {
            dataObject.description = null;
         } else {
            if (o instanceof String) {
               dataObject.description = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameDescription, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /** Sets one member of a FileTypeData by its name. */
      public void setMember(final Application.FileTypeData dataObject, final String name, final Object object, final boolean isUpdate) {
         // A null name is reported under the literal name "null", since there is no name to
         // report.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         // Names are matched exactly against the prefixed forms, so with a prefix a bare
         // "fileType" is unknown.
         if (name.equals(cNameFileType)) {
            setFileType(dataObject, object);

         } else if (name.equals(cNameDescription)) {
            setDescription(dataObject, object);

         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /** Updates a FileTypeData based on the elements of the specified map. */
      public void update(final Application.FileTypeData dataObject, final Map<String, Object> map) {
         // Entries are applied in the map's iteration order and validation runs once at the end.
         // If a setter or validate throws, members already assigned stay changed.
         for (Entry<String, Object> entry : map.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         // Running validation after all setters lets it see the final combined values.
         validate(dataObject);
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
       */
      /** {@inheritDoc} */
      public Class<Application.FileTypeData> getDataObjectClass() {
         return Application.FileTypeData.class;
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
       */
      /** {@inheritDoc} */
      public Application.FileTypeData create() {
         return new Application.FileTypeData();
      }

      /** {@inheritDoc} */
      public void read(final Application.FileTypeData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // Reads pass isUpdate false, so unknown stored names are ignored and read-only checks do
         // not apply.
         for (Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /** {@inheritDoc} */
      public void write(final Application.FileTypeData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // Only attributes declared by the entity definition are written; the rest are silently
         // skipped.
         if (entityDefinition.getAttrDefn(cNameFileType) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameFileType, dataObject.fileType);
         }
         if (entityDefinition.getAttrDefn(cNameDescription) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDescription, dataObject.description);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String,
       * java.lang.Object)
       */
      /** {@inheritDoc} */
      public Object checkForQuery(final String memberName, final Object o) {
         // Unlike setMember, an unknown name always fails here, whatever the caller.
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameFileType)) {
            // A cast of null succeeds, so a null query value is returned as null; only a
            // non-String raises the type fault.
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameDescription)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /*
       * (non-Javadoc) 
       * 
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
       */
      /** {@inheritDoc} */
      public Class<?> getClass(final String memberName) {
         // Unknown or null names fail rather than returning null.
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameFileType)) {
            return String.class;

         } else if (memberName.equals(cNameDescription)) {
            return String.class;

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /** Validates against various constraints in FileTypeData. */
      public void validate(final Application.FileTypeData dataObject) {
         // check for 'fileType'
         if (!Pattern
            .matches("^[^/]*$", dataObject.fileType)) {
            // Pattern.matches needs the whole value to match, so any '/' anywhere fails: "txt"
            // passes, "a/b" fails. An empty string passes, because '*' allows zero characters.
            throw FaultUtil.createInvalidArgument(cNameFileType, "Invalid value for member");
         }
         // check for 'description'
         if (dataObject.description != null && !"".equals(dataObject.description)) {
            if (!Pattern
               .matches(".{1,1024}", dataObject.description)) {
               // No DOTALL flag, so '.' stops at line terminators: "line1\nline2" is rejected
               // here, though ApplicationData accepts it. The limit is 1024 characters; an empty
               // string skips the check although the pattern needs at least one.
               throw FaultUtil.createInvalidArgument(cNameDescription, "Invalid value for member");
            }
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#diff(java.lang.Object,java.lang.Object)
       */
      /** {@inheritDoc} */
      public List<ChangeDescription> diff(
         final Application.FileTypeData object,
         final Application.FileTypeData other) {
         // A null object is treated as having every member null, so diff(null, x) reports each
         // non-null member of x as changed.
         List<ChangeDescription> answer = 
            new ArrayList<ChangeDescription>();
         String fileType1 = (object == null ? null :
                              object.fileType);
         String fileType2 = (other == null ? null :
                              other.fileType);
         if (!DiffUtil.equals(fileType1, fileType2)) {
            answer.add(
               new ChangeDescription(
                  cNameFileType 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(fileType1)
                  , DiffUtil.objectToString(fileType2)
               ));
         }
         String description1 = (object == null ? null :
                              object.description);
         String description2 = (other == null ? null :
                              other.description);
         if (!DiffUtil.equals(description1, description2)) {
            answer.add(
               new ChangeDescription(
                  cNameDescription 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(description1)
                  , DiffUtil.objectToString(description2)
               ));
         }
         return answer;
      }

   }

   /**
    * A set of constraints for OtherFileTypeData members.
    * <p>Implementations should have the following constructor:
    * <br>
    * <pre>
    * {@code public OtherFileTypeDataUtil(String parentName);}
    * </pre>
    * <p>If parentName is not null, then constraint names will
    * be prefixed with such name; otherwise no prefix will be used.
    * <p>
    */
   class OtherFileTypeDataUtil implements ServerUtil<Application.OtherFileTypeData>{
      /** The prefix that all constraint names will have. */
      private final String prefix;
      /** Name of constraint for member 'type'. */
      private final String cNameType;
      /** Name of constraint for member 'name'. */
      private final String cNameName;
      /** Name of constraint for member 'description'. */
      private final String cNameDescription;

      /**
       * Constructor without name prefix.
       */
      public OtherFileTypeDataUtil() {
         this(null);
      }

      /**
       * Constructor with a name prefix.
       * @param parentName
       *             the name prefix
       */
      public OtherFileTypeDataUtil(final String parentName) {
         // Null parent gives bare names such as "type"; parent "x" gives "x.type", "x.name" and
         // "x.description".
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         cNameType = prefix + "type";
         cNameName = prefix + "name";
         cNameDescription = prefix + "description";
      }

      /**
       * Returns the name prefix.
       *
       * @return the name prefix; never null
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Sets the 'type' member within an OtherFileTypeData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setType(final Application.OtherFileTypeData dataObject, final Object o) {
         // type is required, so a stored null fails the read too.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameType, "A null value is invalid.");
         } else if (o instanceof String) {
             dataObject.type = (String) o;
         } else {
             throw FaultUtil.createInvalidType(cNameType, String.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'name' member within an OtherFileTypeData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setName(final Application.OtherFileTypeData dataObject, final Object o) {
         // name is required here, unlike ApplicationDiscoveryData's name.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameName, "A null value is invalid.");
         } else if (o instanceof String) {
             dataObject.name = (String) o;
         } else {
             throw FaultUtil.createInvalidType(cNameName, String.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'description' member within an OtherFileTypeData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setDescription(final Application.OtherFileTypeData dataObject, final Object o) {
         // Optional member; null clears it.
         if (o == null) {
            dataObject.description = null;
         } else {
            if (o instanceof String) {
               dataObject.description = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameDescription, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /** Sets one member of an OtherFileTypeData by its name. */
      public void setMember(final Application.OtherFileTypeData dataObject, final String name, final Object object, final boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         // Exact match on prefixed names; case and prefix must agree.
         if (name.equals(cNameType)) {
            setType(dataObject, object);

         } else if (name.equals(cNameName)) {
            setName(dataObject, object);

         } else if (name.equals(cNameDescription)) {
            setDescription(dataObject, object);

         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /** Updates an OtherFileTypeData based on the elements of the specified map. */
      public void update(final Application.OtherFileTypeData dataObject, final Map<String, Object> map) {
         // Applies every entry before validating; a fault part way leaves earlier entries applied.
         for (Entry<String, Object> entry : map.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
       */
      /** {@inheritDoc} */
      public Class<Application.OtherFileTypeData> getDataObjectClass() {
         return Application.OtherFileTypeData.class;
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
       */
      /** {@inheritDoc} */
      public Application.OtherFileTypeData create() {
         return new Application.OtherFileTypeData();
      }

      /** {@inheritDoc} */
      public void read(final Application.OtherFileTypeData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // Store reads use isUpdate false: unknown attributes are skipped and no read-only checks
         // apply.
         for (Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /** {@inheritDoc} */
      public void write(final Application.OtherFileTypeData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // Writes each member only if the definition has an attribute of that exact prefixed name.
         if (entityDefinition.getAttrDefn(cNameType) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameType, dataObject.type);
         }
         if (entityDefinition.getAttrDefn(cNameName) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameName, dataObject.name);
         }
         if (entityDefinition.getAttrDefn(cNameDescription) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDescription, dataObject.description);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String,
       * java.lang.Object)
       */
      /** {@inheritDoc} */
      public Object checkForQuery(final String memberName, final Object o) {
         // Casting null succeeds, so optional and required members alike accept a null query value
         // here.
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameType)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameName)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameDescription)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /*
       * (non-Javadoc) 
       * 
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
       */
      /** {@inheritDoc} */
      public Class<?> getClass(final String memberName) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameType)) {
            return String.class;

         } else if (memberName.equals(cNameName)) {
            return String.class;

         } else if (memberName.equals(cNameDescription)) {
            return String.class;

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /** Validates against various constraints in OtherFileTypeData. */
      public void validate(final Application.OtherFileTypeData dataObject) {
         // check for 'type'
         if (!Pattern
            .matches("^[^?]*$", dataObject.type)) {
            // The type may contain anything except '?': "doc" passes and "d?c" fails. An empty
            // string passes.
            throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
         }
         // check for 'name'
         if (!Pattern
            .matches("^[^?]*$", dataObject.name)) {
            // The same rule as type: any '?' in the name is rejected, and the empty string is
            // accepted.
            throw FaultUtil.createInvalidArgument(cNameName, "Invalid value for member");
         }
         // check for 'description'
         if (dataObject.description != null && !"".equals(dataObject.description)) {
            if (!Pattern
               .matches(".{1,1024}", dataObject.description)) {
               // As with FileTypeData, '.' without (?s) excludes newlines, so only single-line
               // descriptions of 1 to 1024 characters pass. An empty string bypasses the check.
               throw FaultUtil.createInvalidArgument(cNameDescription, "Invalid value for member");
            }
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#diff(java.lang.Object,java.lang.Object)
       */
      /** {@inheritDoc} */
      public List<ChangeDescription> diff(
         final Application.OtherFileTypeData object,
         final Application.OtherFileTypeData other) {
         // Either side may be null; each member is then compared against null.
         List<ChangeDescription> answer = 
            new ArrayList<ChangeDescription>();
         String type1 = (object == null ? null :
                              object.type);
         String type2 = (other == null ? null :
                              other.type);
         if (!DiffUtil.equals(type1, type2)) {
            answer.add(
               new ChangeDescription(
                  cNameType 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(type1)
                  , DiffUtil.objectToString(type2)
               ));
         }
         String name1 = (object == null ? null :
                              object.name);
         String name2 = (other == null ? null :
                              other.name);
         if (!DiffUtil.equals(name1, name2)) {
            answer.add(
               new ChangeDescription(
                  cNameName 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(name1)
                  , DiffUtil.objectToString(name2)
               ));
         }
         String description1 = (object == null ? null :
                              object.description);
         String description2 = (other == null ? null :
                              other.description);
         if (!DiffUtil.equals(description1, description2)) {
            answer.add(
               new ChangeDescription(
                  cNameDescription 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(description1)
                  , DiffUtil.objectToString(description2)
               ));
         }
         return answer;
      }

   }

   /**
    * A set of constraints for ApplicationData members.
    * <p>Implementations should have the following constructor:
    * <br>
    * <pre>
    * {@code public ApplicationDataUtil(String parentName);}
    * </pre>
    * <p>If parentName is not null, then constraint names will
    * be prefixed with such name; otherwise no prefix will be used.
    * <p>
    */
   class ApplicationDataUtil implements ServerUtil<Application.ApplicationData>{
      /** The prefix that all constraint names will have. */
      private final String prefix;
      /** Name of constraint for member 'name'. */
      private final String cNameName;
      /** Name of constraint for member 'displayName'. */
      private final String cNameDisplayName;
      /** Name of constraint for member 'description'. */
      private final String cNameDescription;
      /** Name of constraint for member 'enabled'. */
      private final String cNameEnabled;
      /** Name of constraint for member 'globalApplicationEntitlement'. */
      private final String cNameGlobalApplicationEntitlement;
      /** Name of constraint for member 'enableAntiAffinityRules'. */
      private final String cNameEnableAntiAffinityRules;
      /** Name of constraint for member 'antiAffinityPatterns'. */
      private final String cNameAntiAffinityPatterns;
      /** Name of constraint for member 'antiAffinityCount'. */
      private final String cNameAntiAffinityCount;
      /** Name of constraint for member 'enablePreLaunch'. */
      private final String cNameEnablePreLaunch;
      /** Name of constraint for member 'connectionServerRestrictions'. */
      private final String cNameConnectionServerRestrictions;
      /** Name of constraint for member 'categoryFolderName'. */
      private final String cNameCategoryFolderName;
      /** Name of constraint for member 'clientRestrictions'. */
      private final String cNameClientRestrictions;
      /** Name of constraint for member 'shortcutLocations'. */
      private final String cNameShortcutLocations;
      /** Name of constraint for member 'multiSessionMode'. */
      private final String cNameMultiSessionMode;
      /** Name of constraint for member 'maxMultiSessions'. */
      private final String cNameMaxMultiSessions;
      /** Name of constraint for member 'cloudBrokered'. */
      private final String cNameCloudBrokered;
      /** Name of constraint for member 'avApplicationPackageGuid'. */
      private final String cNameAvApplicationPackageGuid;
      /** Name of constraint for member 'appLaunchLimitEnabled'. */
      private final String cNameAppLaunchLimitEnabled;
      /** Name of constraint for member 'allowUsersToChooseMachine'. */
      private final String cNameAllowUsersToChooseMachine;
      /** The default value of the member 'enabled'. */
      public static final boolean DEFAULT_ENABLED = true;
      /** The default value of the member 'enableAntiAffinityRules'. */
      public static final boolean DEFAULT_ENABLE_ANTI_AFFINITY_RULES = false;
      /** The default value of the member 'enablePreLaunch'. */
      public static final boolean DEFAULT_ENABLE_PRE_LAUNCH = false;
      /** The default value of the member 'clientRestrictions'. */
      public static final boolean DEFAULT_CLIENT_RESTRICTIONS = false;
      /** The default value of the member 'multiSessionMode'. */
      public static final String DEFAULT_MULTI_SESSION_MODE = "DISABLED";
      /** The default value of the member 'maxMultiSessions'. */
      public static final int DEFAULT_MAX_MULTI_SESSIONS = 1;
      /** The default value of the member 'cloudBrokered'. */
      public static final boolean DEFAULT_CLOUD_BROKERED = false;
      /** The default value of the member 'appLaunchLimitEnabled'. */
      public static final boolean DEFAULT_APP_LAUNCH_LIMIT_ENABLED = false;
      /** The default value of the member 'allowUsersToChooseMachine'. */
      public static final boolean DEFAULT_ALLOW_USERS_TO_CHOOSE_MACHINE = false;

      /**
       * Constructor without name prefix.
       */
      public ApplicationDataUtil() {
         this(null);
      }

      /**
       * Constructor with a name prefix.
       * @param parentName
       *             the name prefix
       */
      public ApplicationDataUtil(final String parentName) {
         // For example, parent "data" gives "data.name" and "data.maxMultiSessions"; every lookup
         // below compares against these full names.
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         cNameName = prefix + "name";
         cNameDisplayName = prefix + "displayName";
         cNameDescription = prefix + "description";
         cNameEnabled = prefix + "enabled";
         cNameGlobalApplicationEntitlement = prefix + "globalApplicationEntitlement";
         cNameEnableAntiAffinityRules = prefix + "enableAntiAffinityRules";
         cNameAntiAffinityPatterns = prefix + "antiAffinityPatterns";
         cNameAntiAffinityCount = prefix + "antiAffinityCount";
         cNameEnablePreLaunch = prefix + "enablePreLaunch";
         cNameConnectionServerRestrictions = prefix + "connectionServerRestrictions";
         cNameCategoryFolderName = prefix + "categoryFolderName";
         cNameClientRestrictions = prefix + "clientRestrictions";
         cNameShortcutLocations = prefix + "shortcutLocations";
         cNameMultiSessionMode = prefix + "multiSessionMode";
         cNameMaxMultiSessions = prefix + "maxMultiSessions";
         cNameCloudBrokered = prefix + "cloudBrokered";
         cNameAvApplicationPackageGuid = prefix + "avApplicationPackageGuid";
         cNameAppLaunchLimitEnabled = prefix + "appLaunchLimitEnabled";
         cNameAllowUsersToChooseMachine = prefix + "allowUsersToChooseMachine";
      }

      /**
       * Returns the name prefix.
       *
       * @return the name prefix; never null
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Gets the Set representation of the criteria.
       * @param dataObject
       *             the DataObject
       * @return the Set representation of the criteria; never null
       */
      public Set<String> getAntiAffinityPatterns(final Application.ApplicationData dataObject) {
         // Copying into a HashSet drops duplicates and order: ["a","a","b"] becomes {"a","b"}. A
         // null array gives an empty set, so write stores an empty set, never null.
         Set<String> answer = new HashSet<>();
         if (dataObject.antiAffinityPatterns == null) {
            return answer;
         }
         for (String item : dataObject.antiAffinityPatterns) {
            answer.add(item);
         }
         return answer;
      }

      /**
       * Gets the List representation of the criteria.
       * @param dataObject
       *             the DataObject
       * @return the List representation of the criteria; never null
       */
      public List<String> getConnectionServerRestrictions(final Application.ApplicationData dataObject) {
         // A List copy keeps order and duplicates, unlike the Set form used for
         // antiAffinityPatterns. null gives an empty list.
         List<String> answer = new ArrayList<>();
         if (dataObject.connectionServerRestrictions == null) {
            return answer;
         }
         for (String item : dataObject.connectionServerRestrictions) {
            answer.add(item);
         }
         return answer;
      }

      /**
       * Gets the List representation of the criteria.
       * @param dataObject
       *             the DataObject
       * @return the List representation of the criteria; never null
       */
      public List<String> getShortcutLocations(final Application.ApplicationData dataObject) {
         // Ordered copy; a null array yields an empty list rather than null.
         List<String> answer = new ArrayList<>();
         if (dataObject.shortcutLocations == null) {
            return answer;
         }
         for (String item : dataObject.shortcutLocations) {
            answer.add(item);
         }
         return answer;
      }

      /**
       * Sets the 'name' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setName(final Application.ApplicationData dataObject, final Object o) {
         // name is required, even on a store read.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameName, "A null value is invalid.");
         } else if (o instanceof String) {
             dataObject.name = (String) o;
         } else {
             throw FaultUtil.createInvalidType(cNameName, String.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'displayName' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setDisplayName(final Application.ApplicationData dataObject, final Object o) {
         // Optional; null clears the display name and validate then skips it.
         if (o == null) {
            dataObject.displayName = null;
         } else {
            if (o instanceof String) {
               dataObject.displayName = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameDisplayName, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'description' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setDescription(final Application.ApplicationData dataObject, final Object o) {
         // Optional; null clears it.
         if (o == null) {
            dataObject.description = null;
         } else {
            if (o instanceof String) {
               dataObject.description = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameDescription, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'enabled' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setEnabled(final Application.ApplicationData dataObject, final Object o) {
         // null is accepted and stored; no default value is substituted here.
         if (o == null) {
            dataObject.enabled = null;
         } else {
            if (o instanceof Boolean) {
               dataObject.enabled = (Boolean) o;
            } else {
               throw FaultUtil.createInvalidType(cNameEnabled, Boolean.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'globalApplicationEntitlement' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setGlobalApplicationEntitlement(final Application.ApplicationData dataObject, final Object o) {
         // Optional id reference; null clears it.
         if (o == null) {
            dataObject.globalApplicationEntitlement = null;
         } else {
            if (o instanceof GlobalApplicationEntitlementId) {
               dataObject.globalApplicationEntitlement = (GlobalApplicationEntitlementId) o;
            } else {
               throw FaultUtil.createInvalidType(cNameGlobalApplicationEntitlement, GlobalApplicationEntitlementId.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'enableAntiAffinityRules' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setEnableAntiAffinityRules(final Application.ApplicationData dataObject, final Object o) {
         // Required: null is rejected, because validate reads this flag as a plain boolean.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameEnableAntiAffinityRules, "A null value is invalid.");
         } else if (o instanceof Boolean) {
             dataObject.enableAntiAffinityRules = (Boolean) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameEnableAntiAffinityRules, Boolean.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'antiAffinityPatterns' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      @SuppressWarnings("unchecked")
      public void setAntiAffinityPatterns(final Application.ApplicationData dataObject, final Object o) {
         // Accepts a Set or a String[]; a List is rejected with InvalidType, since this member is
         // set-valued.
         if (o == null) {
            dataObject.antiAffinityPatterns = null;

         } else if (o instanceof Set) {
            Set<String> value = (Set<String>) o;
            // value is statically a Set<String>, so overload resolution picks the Set overload
            // below. If it were typed as Object, this call would invoke this method again and
            // never end.
            setAntiAffinityPatterns(dataObject, value);

         } else if (o instanceof String[]) {
            // The array is assigned as is, so an empty String[] stays an empty array rather than
            // null. It also shares the caller's array instance.
            dataObject.antiAffinityPatterns = (String[]) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameAntiAffinityPatterns, String[].class,
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'antiAffinityCount' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setAntiAffinityCount(final Application.ApplicationData dataObject, final Object o) {
         // Optional here; validate requires it only when anti-affinity rules are enabled.
         if (o == null) {
            dataObject.antiAffinityCount = null;
         } else {
            if (o instanceof Integer) {
               dataObject.antiAffinityCount = (Integer) o;
            } else {
               throw FaultUtil.createInvalidType(cNameAntiAffinityCount, Integer.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'enablePreLaunch' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setEnablePreLaunch(final Application.ApplicationData dataObject, final Object o) {
         // Optional; null clears the flag.
         if (o == null) {
            dataObject.enablePreLaunch = null;
         } else {
            if (o instanceof Boolean) {
               dataObject.enablePreLaunch = (Boolean) o;
            } else {
               throw FaultUtil.createInvalidType(cNameEnablePreLaunch, Boolean.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'connectionServerRestrictions' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      @SuppressWarnings("unchecked")
      public void setConnectionServerRestrictions(final Application.ApplicationData dataObject, final Object o) {
         // Only a List or a String[] is accepted for this ordered member; passing a Set raises
         // InvalidType.
         if (o == null) {
            dataObject.connectionServerRestrictions = null;

         } else if (o instanceof List) {
            List<String> value = (List<String>) o;
            // The local is declared List<String> so the List overload is chosen. Widening it to
            // Object would make this method call itself without end.
            setConnectionServerRestrictions(dataObject, value);

         } else if (o instanceof String[]) {
            // An empty array stays empty rather than null, unlike an empty List passed above.
            dataObject.connectionServerRestrictions = (String[]) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameConnectionServerRestrictions, String[].class,
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'categoryFolderName' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setCategoryFolderName(final Application.ApplicationData dataObject, final Object o) {
         // Optional; the format is checked only in validate.
         if (o == null) {
            dataObject.categoryFolderName = null;
         } else {
            if (o instanceof String) {
               dataObject.categoryFolderName = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameCategoryFolderName, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'clientRestrictions' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setClientRestrictions(final Application.ApplicationData dataObject, final Object o) {
         if (o == null) {
            dataObject.clientRestrictions = null;
         } else {
            if (o instanceof Boolean) {
               dataObject.clientRestrictions = (Boolean) o;
            } else {
               throw FaultUtil.createInvalidType(cNameClientRestrictions, Boolean.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'shortcutLocations' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      @SuppressWarnings("unchecked")
      public void setShortcutLocations(final Application.ApplicationData dataObject, final Object o) {
         // Accepts a List or a String[]; a Set is rejected because this member keeps order.
         if (o == null) {
            dataObject.shortcutLocations = null;

         } else if (o instanceof List) {
            List<String> value = (List<String>) o;
            // Overload resolution relies on the static List<String> type of value. Passing o
            // directly would re-enter this Object overload and recurse.
            setShortcutLocations(dataObject, value);

         } else if (o instanceof String[]) {
            // The caller's array is stored directly; its length, order and duplicates are kept.
            dataObject.shortcutLocations = (String[]) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameShortcutLocations, String[].class,
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'multiSessionMode' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setMultiSessionMode(final Application.ApplicationData dataObject, final Object o) {
         // Any String is accepted here; membership in MultiSessionMode is checked in validate.
         if (o == null) {
            dataObject.multiSessionMode = null;
         } else {
            if (o instanceof String) {
               dataObject.multiSessionMode = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameMultiSessionMode, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'maxMultiSessions' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setMaxMultiSessions(final Application.ApplicationData dataObject, final Object o) {
         // Any Integer is accepted here; the lower bound and the required-when-enabled rule live
         // in validate.
         if (o == null) {
            dataObject.maxMultiSessions = null;
         } else {
            if (o instanceof Integer) {
               dataObject.maxMultiSessions = (Integer) o;
            } else {
               throw FaultUtil.createInvalidType(cNameMaxMultiSessions, Integer.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'cloudBrokered' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setCloudBrokered(final Application.ApplicationData dataObject, final Object o) {
         if (o == null) {
            dataObject.cloudBrokered = null;
         } else {
            if (o instanceof Boolean) {
               dataObject.cloudBrokered = (Boolean) o;
            } else {
               throw FaultUtil.createInvalidType(cNameCloudBrokered, Boolean.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'avApplicationPackageGuid' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setAvApplicationPackageGuid(final Application.ApplicationData dataObject, final Object o) {
         // Required, and read-only on update (see setMember).
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameAvApplicationPackageGuid, "A null value is invalid.");
         } else if (o instanceof String) {
             dataObject.avApplicationPackageGuid = (String) o;
         } else {
             throw FaultUtil.createInvalidType(cNameAvApplicationPackageGuid, String.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'appLaunchLimitEnabled' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setAppLaunchLimitEnabled(final Application.ApplicationData dataObject, final Object o) {
         if (o == null) {
            dataObject.appLaunchLimitEnabled = null;
         } else {
            if (o instanceof Boolean) {
               dataObject.appLaunchLimitEnabled = (Boolean) o;
            } else {
               throw FaultUtil.createInvalidType(cNameAppLaunchLimitEnabled, Boolean.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'allowUsersToChooseMachine' member within an ApplicationData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setAllowUsersToChooseMachine(final Application.ApplicationData dataObject, final Object o) {
         if (o == null) {
            dataObject.allowUsersToChooseMachine = null;
         } else {
            if (o instanceof Boolean) {
               dataObject.allowUsersToChooseMachine = (Boolean) o;
            } else {
               throw FaultUtil.createInvalidType(cNameAllowUsersToChooseMachine, Boolean.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /** Sets one member of an ApplicationData by its name. */
      public void setMember(final Application.ApplicationData dataObject, final String name, final Object object, final boolean isUpdate) {
         // A null name is rejected under the literal name "null".
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         if (name.equals(cNameName)) {
            if (isUpdate) {
               // name is fixed once created: an update cannot change it, but a store read
               // (isUpdate false) may set it.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setName(dataObject, object);

         } else if (name.equals(cNameDisplayName)) {
            setDisplayName(dataObject, object);

         } else if (name.equals(cNameDescription)) {
            setDescription(dataObject, object);

         } else if (name.equals(cNameEnabled)) {
            setEnabled(dataObject, object);

         } else if (name.equals(cNameGlobalApplicationEntitlement)) {
            setGlobalApplicationEntitlement(dataObject, object);

         } else if (name.equals(cNameEnableAntiAffinityRules)) {
            setEnableAntiAffinityRules(dataObject, object);

         } else if (name.equals(cNameAntiAffinityPatterns)) {
            setAntiAffinityPatterns(dataObject, object);

         } else if (name.equals(cNameAntiAffinityCount)) {
            setAntiAffinityCount(dataObject, object);

         } else if (name.equals(cNameEnablePreLaunch)) {
            setEnablePreLaunch(dataObject, object);

         } else if (name.equals(cNameConnectionServerRestrictions)) {
            setConnectionServerRestrictions(dataObject, object);

         } else if (name.equals(cNameCategoryFolderName)) {
            setCategoryFolderName(dataObject, object);

         } else if (name.equals(cNameClientRestrictions)) {
            setClientRestrictions(dataObject, object);

         } else if (name.equals(cNameShortcutLocations)) {
            setShortcutLocations(dataObject, object);

         } else if (name.equals(cNameMultiSessionMode)) {
            setMultiSessionMode(dataObject, object);

         } else if (name.equals(cNameMaxMultiSessions)) {
            setMaxMultiSessions(dataObject, object);

         } else if (name.equals(cNameCloudBrokered)) {
            setCloudBrokered(dataObject, object);

         } else if (name.equals(cNameAvApplicationPackageGuid)) {
            if (isUpdate) {
               // Read-only like name: rejected on update, accepted on read, and still required to
               // be non-null by its setter.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setAvApplicationPackageGuid(dataObject, object);

         } else if (name.equals(cNameAppLaunchLimitEnabled)) {
            setAppLaunchLimitEnabled(dataObject, object);

         } else if (name.equals(cNameAllowUsersToChooseMachine)) {
            setAllowUsersToChooseMachine(dataObject, object);

         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /** Updates an ApplicationData based on the elements of the specified map. */
      public void update(final Application.ApplicationData dataObject, final Map<String, Object> map) {
         // Cross-member rules, such as patterns being required when anti-affinity is enabled, are
         // checked only after every entry is applied. Entry order in the map does not matter to
         // them.
         for (Entry<String, Object> entry : map.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         // Validation sees the merged result of the existing object and the map.
         validate(dataObject);
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
       */
      /** {@inheritDoc} */
      public Class<Application.ApplicationData> getDataObjectClass() {
         return Application.ApplicationData.class;
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
       */
      /** {@inheritDoc} */
      public Application.ApplicationData create() {
         return new Application.ApplicationData();
      }

      /** {@inheritDoc} */
      public void read(final Application.ApplicationData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // Reading may set read-only members such as name; stored values are not validated here.
         for (Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /** {@inheritDoc} */
      public void write(final Application.ApplicationData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // Each attribute is written only if the entity definition declares it; undeclared members
         // are skipped without error.
         if (entityDefinition.getAttrDefn(cNameName) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameName, dataObject.name);
         }
         if (entityDefinition.getAttrDefn(cNameDisplayName) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDisplayName, dataObject.displayName);
         }
         if (entityDefinition.getAttrDefn(cNameDescription) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDescription, dataObject.description);
         }
         if (entityDefinition.getAttrDefn(cNameEnabled) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameEnabled, dataObject.enabled);
         }
         if (entityDefinition.getAttrDefn(cNameGlobalApplicationEntitlement) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameGlobalApplicationEntitlement, dataObject.globalApplicationEntitlement);
         }
         if (entityDefinition.getAttrDefn(cNameEnableAntiAffinityRules) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameEnableAntiAffinityRules, dataObject.enableAntiAffinityRules);
         }
         if (entityDefinition.getAttrDefn(cNameAntiAffinityPatterns) != null) {
            // Written as a Set from the getter, so a null array is stored as an empty set and
            // duplicates are dropped.
            entityDefinition.setInPartialObject(partialObject, cNameAntiAffinityPatterns, getAntiAffinityPatterns(dataObject));
         }
         if (entityDefinition.getAttrDefn(cNameAntiAffinityCount) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameAntiAffinityCount, dataObject.antiAffinityCount);
         }
         if (entityDefinition.getAttrDefn(cNameEnablePreLaunch) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameEnablePreLaunch, dataObject.enablePreLaunch);
         }
         if (entityDefinition.getAttrDefn(cNameConnectionServerRestrictions) != null) {
            // Written as a List, keeping the order of entries, or as an empty list when the array
            // is null.
            entityDefinition.setInPartialObject(partialObject, cNameConnectionServerRestrictions, getConnectionServerRestrictions(dataObject));
         }
         if (entityDefinition.getAttrDefn(cNameCategoryFolderName) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameCategoryFolderName, dataObject.categoryFolderName);
         }
         if (entityDefinition.getAttrDefn(cNameClientRestrictions) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameClientRestrictions, dataObject.clientRestrictions);
         }
         if (entityDefinition.getAttrDefn(cNameShortcutLocations) != null) {
            // Written as a List; a null array is stored as an empty list.
            entityDefinition.setInPartialObject(partialObject, cNameShortcutLocations, getShortcutLocations(dataObject));
         }
         if (entityDefinition.getAttrDefn(cNameMultiSessionMode) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameMultiSessionMode, dataObject.multiSessionMode);
         }
         if (entityDefinition.getAttrDefn(cNameMaxMultiSessions) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameMaxMultiSessions, dataObject.maxMultiSessions);
         }
         if (entityDefinition.getAttrDefn(cNameCloudBrokered) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameCloudBrokered, dataObject.cloudBrokered);
         }
         if (entityDefinition.getAttrDefn(cNameAvApplicationPackageGuid) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameAvApplicationPackageGuid, dataObject.avApplicationPackageGuid);
         }
         if (entityDefinition.getAttrDefn(cNameAppLaunchLimitEnabled) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameAppLaunchLimitEnabled, dataObject.appLaunchLimitEnabled);
         }
         if (entityDefinition.getAttrDefn(cNameAllowUsersToChooseMachine) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameAllowUsersToChooseMachine, dataObject.allowUsersToChooseMachine);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String,
       * java.lang.Object)
       */
      /** {@inheritDoc} */
      public Object checkForQuery(final String memberName, final Object o) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         // Casts below let null through for object-typed members; only the unboxed ones and the
         // array members treat null differently.
         if (memberName.equals(cNameName)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameDisplayName)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameDescription)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameEnabled)) {
            try {
               return (Boolean) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameGlobalApplicationEntitlement)) {
            try {
               return (GlobalApplicationEntitlementId) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalApplicationEntitlementId.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameEnableAntiAffinityRules)) {
             try {
                 // The value is unboxed into a primitive, so a null query value is not returned as
                 // null here, unlike the optional Boolean members below.
                 boolean result = (Boolean) o;
                 return result;
             } catch (ClassCastException e) {
                 throw FaultUtil
                     .createInvalidType(memberName, Boolean.class, 
                         "Invalid argument type for this member.");
             }

         } else if (memberName.equals(cNameAntiAffinityPatterns)) {
            // The query value must be a String[], and is returned as a Set; null yields an empty
            // set, not null. getClass still reports String[].
            Set<String> result = new HashSet<>();
            if (o == null) {
               return result;
            }
            try {
                for (String item : (String[]) o) {
                    result.add(item);
                }
                return result;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(memberName, String[].class,
                    "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameAntiAffinityCount)) {
            try {
               return (Integer) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameEnablePreLaunch)) {
            try {
               return (Boolean) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameConnectionServerRestrictions)) {
            // A String[] query value becomes an ordered List; null becomes an empty list.
            List<String> result = new ArrayList<>();
            if (o == null) {
               return result;
            }
            try {
                for (String item : (String[]) o) {
                    result.add(item);
                }
                return result;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(memberName, String[].class,
                    "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameCategoryFolderName)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameClientRestrictions)) {
            try {
               return (Boolean) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameShortcutLocations)) {
            // Converts the String[] to a List, keeping order; null returns an empty list.
            List<String> result = new ArrayList<>();
            if (o == null) {
               return result;
            }
            try {
                for (String item : (String[]) o) {
                    result.add(item);
                }
                return result;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(memberName, String[].class,
                    "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameMultiSessionMode)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameMaxMultiSessions)) {
            try {
               return (Integer) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameCloudBrokered)) {
            try {
               return (Boolean) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameAvApplicationPackageGuid)) {
             try {
                 return (String) o;
             } catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName, String.class, 
                     "Invalid argument type for this member.");
             }

         } else if (memberName.equals(cNameAppLaunchLimitEnabled)) {
            try {
               return (Boolean) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameAllowUsersToChooseMachine)) {
            try {
               return (Boolean) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                  "Invalid argument type for this member.");
            }

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /*
       * (non-Javadoc) 
       * 
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
       */
      /** {@inheritDoc} */
      public Class<?> getClass(final String memberName) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         // Returns the member's declared type; nested names are not handled by this class.
         if (memberName.equals(cNameName)) {
            return String.class;

         } else if (memberName.equals(cNameDisplayName)) {
            return String.class;

         } else if (memberName.equals(cNameDescription)) {
            return String.class;

         } else if (memberName.equals(cNameEnabled)) {
            return Boolean.class;

         } else if (memberName.equals(cNameGlobalApplicationEntitlement)) {
            return GlobalApplicationEntitlementId.class;

         } else if (memberName.equals(cNameEnableAntiAffinityRules)) {
             return Boolean.class;

         } else if (memberName.equals(cNameAntiAffinityPatterns)) {
            // Reports the array type that setters and queries accept, although checkForQuery
            // returns a Set for this member.
            return String[].class;

         } else if (memberName.equals(cNameAntiAffinityCount)) {
            return Integer.class;

         } else if (memberName.equals(cNameEnablePreLaunch)) {
            return Boolean.class;

         } else if (memberName.equals(cNameConnectionServerRestrictions)) {
            // Reports String[], though the query form is a List.
            return String[].class;

         } else if (memberName.equals(cNameCategoryFolderName)) {
            return String.class;

         } else if (memberName.equals(cNameClientRestrictions)) {
            return Boolean.class;

         } else if (memberName.equals(cNameShortcutLocations)) {
            return String[].class;

         } else if (memberName.equals(cNameMultiSessionMode)) {
            return String.class;

         } else if (memberName.equals(cNameMaxMultiSessions)) {
            return Integer.class;

         } else if (memberName.equals(cNameCloudBrokered)) {
            return Boolean.class;

         } else if (memberName.equals(cNameAvApplicationPackageGuid)) {
            return String.class;

         } else if (memberName.equals(cNameAppLaunchLimitEnabled)) {
            return Boolean.class;

         } else if (memberName.equals(cNameAllowUsersToChooseMachine)) {
            return Boolean.class;

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /** Validates against various constraints in ApplicationData. */
      public void validate(final Application.ApplicationData dataObject) {
         // check for 'name'
         if (!Pattern
            .matches("[a-zA-Z0-9_-]{1,64}", dataObject.name)) {
            // Pattern.matches needs the whole name to match. The name may use only ASCII letters,
            // digits, '_' and '-', with 1 to 64 characters: "my-app_2" passes; "my app", "" and a
            // 65-character name fail.
            throw FaultUtil.createInvalidArgument(cNameName, "Invalid value for member");
         }
         // check for 'displayName'
         if (dataObject.displayName != null && !"".equals(dataObject.displayName)) {
            if (!Pattern
               .matches(".{1,256}", dataObject.displayName)) {
               // Without the DOTALL flag, '.' does not match line terminators, so a display name
               // containing a newline is rejected. The limit is 256 characters. An empty display
               // name skips the check.
               throw FaultUtil.createInvalidArgument(cNameDisplayName, "Invalid value for member");
            }
         }
         // check for 'description'
         if (dataObject.description != null && !"".equals(dataObject.description)) {
            if (!Pattern
               .matches("(?s).{1,1024}", dataObject.description)) {
               // The (?s) flag lets '.' match newlines, so a multi-line description up to 1024
               // characters passes here. The same text fails FileTypeData and OtherFileTypeData,
               // whose patterns lack the flag.
               throw FaultUtil.createInvalidArgument(cNameDescription, "Invalid value for member");
            }
         }
         // check for 'antiAffinityPatterns'
         if (dataObject.antiAffinityPatterns == null && dataObject.enableAntiAffinityRules) {
             // Patterns are required only while anti-affinity rules are enabled. An empty Set
             // assigned through setAntiAffinityPatterns is stored as null, so it fails here too,
             // while an empty String[] is kept as an array and passes. The flag is read as a plain
             // boolean.
             throw FaultUtil.createInvalidArgument(cNameAntiAffinityPatterns, "A null value is invalid.");
         }
         // check for 'antiAffinityCount'
         if (dataObject.antiAffinityCount != null && !"".equals(dataObject.antiAffinityCount)) {
            // The range is 1 to 20 inclusive: 0 and 21 fail, and 1 and 20 pass.
            if (dataObject.antiAffinityCount < 1) {
               throw FaultUtil.createInvalidArgument(cNameAntiAffinityCount,
                  "Invalid value for member");
            }
            if (dataObject.antiAffinityCount > 20) {
               throw FaultUtil.createInvalidArgument(cNameAntiAffinityCount,
                  "Invalid value for member");
            }
         }
         if (dataObject.antiAffinityCount == null && dataObject.enableAntiAffinityRules) {
             // Count is required only while anti-affinity rules are enabled. With rules disabled,
             // a null count passes, but a non-null count is still range-checked above.
             throw FaultUtil.createInvalidArgument(cNameAntiAffinityCount, "A null value is invalid.");
         }
         // check for 'categoryFolderName'
         if (dataObject.categoryFolderName != null && !"".equals(dataObject.categoryFolderName)) {
            if (!Pattern
               .matches("^(?i:(?!(?:CON|PRN|AUX|NUL|COM[1-9]|LPT[1-9])$)(?!(?:CON[\\\\].*|PRN[\\\\].*|AUX[\\\\].*|NUL[\\\\].*|COM[1-9][\\\\].*|LPT[1-9][\\\\].*)$)(?!(?:.*[\\\\]CON|.*[\\\\]PRN|.*[\\\\]AUX|.*[\\\\]NUL|.*[\\\\]COM[1-9]|.*[\\\\]LPT[1-9])$)(?!(?:.*[\\\\]CON[\\\\].*|.*[\\\\]PRN[\\\\].*|.*[\\\\]AUX[\\\\].*|.*[\\\\]NUL[\\\\].*|.*[\\\\]COM[1-9][\\\\].*|.*[\\\\]LPT[1-9][\\\\].*)$))([^\\\"#$%&'()*+,.\\\\\\/:;<=>?@^`{|}~]{1,64}\\\\){0,3}([^\\\"#$%&'()*+,.\\\\\\/:;<=>?@^`{|}~]{1,64})$|^/$", dataObject.categoryFolderName)) {
               // Accepts either "/" alone or a backslash-separated path of one to four segments.
               // Each segment has 1 to 64 characters and none of " # $ % & ' ( ) * + , . \ / : ; <
               // = > ? @ ^ ` { | } ~. The case-insensitive lookaheads reject CON, PRN, AUX, NUL,
               // COM1-9 or LPT1-9 as the whole value, as the first segment, as the last segment or
               // as a middle segment. Examples: "Office\Tools" passes; "Office\con", "a.b", "a\"
               // and "\a" fail; "CONSOLE" passes because a reserved name must end the segment.
               throw FaultUtil.createInvalidArgument(cNameCategoryFolderName, "Invalid value for member");
            }
         }
         // check for 'multiSessionMode'
         if (dataObject.multiSessionMode != null && !"".equals(dataObject.multiSessionMode)) {
            if (!ApplicationConstants.MultiSessionMode
               .contains(dataObject.multiSessionMode)) {
               // The mode must be one of the values ApplicationConstants.MultiSessionMode reports
               // as contained. A null or empty mode skips this check entirely.
               throw FaultUtil.createInvalidArgument(cNameMultiSessionMode, "Invalid value for member");
            }
         }
         // check for 'maxMultiSessions'
         if (dataObject.maxMultiSessions != null && !"".equals(dataObject.maxMultiSessions)) {
            // Only a lower bound of 1 applies here; there is no upper limit in this class.
            if (dataObject.maxMultiSessions < 1) {
               throw FaultUtil.createInvalidArgument(cNameMaxMultiSessions,
                  "Invalid value for member");
            }
         }
         if (dataObject.maxMultiSessions == null) {
            // maxMultiSessions must be set when the mode is ENABLED_DEFAULT_OFF,
            // ENABLED_DEFAULT_ON or ENABLED_ENFORCED. The comparison is exact and case-sensitive.
            // With mode null, "", DISABLED or any other value, a null maximum passes.
            if ("ENABLED_DEFAULT_OFF".equals(dataObject.multiSessionMode) || "ENABLED_DEFAULT_ON".equals(dataObject.multiSessionMode) || "ENABLED_ENFORCED".equals(dataObject.multiSessionMode)) {
               throw FaultUtil.createInvalidArgument(cNameMaxMultiSessions, "A null value is invalid.");
            }
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#diff(java.lang.Object,java.lang.Object)
       */
      /** {@inheritDoc} */
      public List<ChangeDescription> diff(
         final Application.ApplicationData object,
         final Application.ApplicationData other) {
         // Only scalar members are compared. Changing only shortcutLocations,
         // connectionServerRestrictions or antiAffinityPatterns therefore yields an empty list.
         List<ChangeDescription> answer = 
            new ArrayList<ChangeDescription>();
         String name1 = (object == null ? null :
                              object.name);
         String name2 = (other == null ? null :
                              other.name);
         if (!DiffUtil.equals(name1, name2)) {
            answer.add(
               new ChangeDescription(
                  cNameName 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(name1)
                  , DiffUtil.objectToString(name2)
               ));
         }
         String displayName1 = (object == null ? null :
                              object.displayName);
         String displayName2 = (other == null ? null :
                              other.displayName);
         if (!DiffUtil.equals(displayName1, displayName2)) {
            answer.add(
               new ChangeDescription(
                  cNameDisplayName 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(displayName1)
                  , DiffUtil.objectToString(displayName2)
               ));
         }
         String description1 = (object == null ? null :
                              object.description);
         String description2 = (other == null ? null :
                              other.description);
         if (!DiffUtil.equals(description1, description2)) {
            answer.add(
               new ChangeDescription(
                  cNameDescription 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(description1)
                  , DiffUtil.objectToString(description2)
               ));
         }
         Boolean enabled1 = (object == null ? null :
                              object.enabled);
         Boolean enabled2 = (other == null ? null :
                              other.enabled);
         if (!DiffUtil.equals(enabled1, enabled2)) {
            answer.add(
               new ChangeDescription(
                  cNameEnabled 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(enabled1)
                  , DiffUtil.objectToString(enabled2)
               ));
         }
         GlobalApplicationEntitlementId globalApplicationEntitlement1 = (object == null ? null :
                              object.globalApplicationEntitlement);
         GlobalApplicationEntitlementId globalApplicationEntitlement2 = (other == null ? null :
                              other.globalApplicationEntitlement);
         if (!DiffUtil.equals(globalApplicationEntitlement1, globalApplicationEntitlement2)) {
            answer.add(
               new ChangeDescription(
                  cNameGlobalApplicationEntitlement 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(globalApplicationEntitlement1)
                  , DiffUtil.objectToString(globalApplicationEntitlement2)
               ));
         }
         Boolean enableAntiAffinityRules1 = (object == null ? null :
                              object.enableAntiAffinityRules);
         Boolean enableAntiAffinityRules2 = (other == null ? null :
                              other.enableAntiAffinityRules);
         if (!DiffUtil.equals(enableAntiAffinityRules1, enableAntiAffinityRules2)) {
            answer.add(
               new ChangeDescription(
                  cNameEnableAntiAffinityRules 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(enableAntiAffinityRules1)
                  , DiffUtil.objectToString(enableAntiAffinityRules2)
               ));
         }
         Integer antiAffinityCount1 = (object == null ? null :
                              object.antiAffinityCount);
         Integer antiAffinityCount2 = (other == null ? null :
                              other.antiAffinityCount);
         if (!DiffUtil.equals(antiAffinityCount1, antiAffinityCount2)) {
            answer.add(
               new ChangeDescription(
                  cNameAntiAffinityCount 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(antiAffinityCount1)
                  , DiffUtil.objectToString(antiAffinityCount2)
               ));
         }
         Boolean enablePreLaunch1 = (object == null ? null :
                              object.enablePreLaunch);
         Boolean enablePreLaunch2 = (other == null ? null :
                              other.enablePreLaunch);
         if (!DiffUtil.equals(enablePreLaunch1, enablePreLaunch2)) {
            answer.add(
               new ChangeDescription(
                  cNameEnablePreLaunch 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(enablePreLaunch1)
                  , DiffUtil.objectToString(enablePreLaunch2)
               ));
         }
         String categoryFolderName1 = (object == null ? null :
                              object.categoryFolderName);
         String categoryFolderName2 = (other == null ? null :
                              other.categoryFolderName);
         if (!DiffUtil.equals(categoryFolderName1, categoryFolderName2)) {
            answer.add(
               new ChangeDescription(
                  cNameCategoryFolderName 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(categoryFolderName1)
                  , DiffUtil.objectToString(categoryFolderName2)
               ));
         }
         Boolean clientRestrictions1 = (object == null ? null :
                              object.clientRestrictions);
         Boolean clientRestrictions2 = (other == null ? null :
                              other.clientRestrictions);
         if (!DiffUtil.equals(clientRestrictions1, clientRestrictions2)) {
            answer.add(
               new ChangeDescription(
                  cNameClientRestrictions 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(clientRestrictions1)
                  , DiffUtil.objectToString(clientRestrictions2)
               ));
         }
         String multiSessionMode1 = (object == null ? null :
                              object.multiSessionMode);
         String multiSessionMode2 = (other == null ? null :
                              other.multiSessionMode);
         if (!DiffUtil.equals(multiSessionMode1, multiSessionMode2)) {
            answer.add(
               new ChangeDescription(
                  cNameMultiSessionMode 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(multiSessionMode1)
                  , DiffUtil.objectToString(multiSessionMode2)
               ));
         }
         Integer maxMultiSessions1 = (object == null ? null :
                              object.maxMultiSessions);
         Integer maxMultiSessions2 = (other == null ? null :
                              other.maxMultiSessions);
         if (!DiffUtil.equals(maxMultiSessions1, maxMultiSessions2)) {
            answer.add(
               new ChangeDescription(
                  cNameMaxMultiSessions 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(maxMultiSessions1)
                  , DiffUtil.objectToString(maxMultiSessions2)
               ));
         }
         Boolean cloudBrokered1 = (object == null ? null :
                              object.cloudBrokered);
         Boolean cloudBrokered2 = (other == null ? null :
                              other.cloudBrokered);
         if (!DiffUtil.equals(cloudBrokered1, cloudBrokered2)) {
            answer.add(
               new ChangeDescription(
                  cNameCloudBrokered 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(cloudBrokered1)
                  , DiffUtil.objectToString(cloudBrokered2)
               ));
         }
         String avApplicationPackageGuid1 = (object == null ? null :
                              object.avApplicationPackageGuid);
         String avApplicationPackageGuid2 = (other == null ? null :
                              other.avApplicationPackageGuid);
         if (!DiffUtil.equals(avApplicationPackageGuid1, avApplicationPackageGuid2)) {
            answer.add(
               new ChangeDescription(
                  cNameAvApplicationPackageGuid 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(avApplicationPackageGuid1)
                  , DiffUtil.objectToString(avApplicationPackageGuid2)
               ));
         }
         Boolean appLaunchLimitEnabled1 = (object == null ? null :
                              object.appLaunchLimitEnabled);
         Boolean appLaunchLimitEnabled2 = (other == null ? null :
                              other.appLaunchLimitEnabled);
         if (!DiffUtil.equals(appLaunchLimitEnabled1, appLaunchLimitEnabled2)) {
            answer.add(
               new ChangeDescription(
                  cNameAppLaunchLimitEnabled 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(appLaunchLimitEnabled1)
                  , DiffUtil.objectToString(appLaunchLimitEnabled2)
               ));
         }
         Boolean allowUsersToChooseMachine1 = (object == null ? null :
                              object.allowUsersToChooseMachine);
         Boolean allowUsersToChooseMachine2 = (other == null ? null :
                              other.allowUsersToChooseMachine);
         if (!DiffUtil.equals(allowUsersToChooseMachine1, allowUsersToChooseMachine2)) {
            answer.add(
               new ChangeDescription(
                  cNameAllowUsersToChooseMachine 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(allowUsersToChooseMachine1)
                  , DiffUtil.objectToString(allowUsersToChooseMachine2)
               ));
         }
         return answer;
      }

      /**
       * Sets the 'antiAffinityPatterns' member within an ApplicationData.
       * @param dataObject
       *             the ApplicationData to alter
       * @param value
       *             a Set of the desired values
       */
      public void setAntiAffinityPatterns(final Application.ApplicationData dataObject, final Set<String> value) {
         // A null or empty Set is stored as null, so the two cannot be told apart afterwards. This
         // matters in validate, where null patterns fail once anti-affinity rules are enabled.
         if (value == null || value.isEmpty()) {
            dataObject.antiAffinityPatterns = null;
            return;
         }
         // Elements are copied in the Set's iteration order; a HashSet gives no fixed order, so
         // the array order is not meaningful.
         dataObject.antiAffinityPatterns =
            new String[value.size()];
         int index = 0;
         for (String item : value) {
            dataObject.antiAffinityPatterns[index] = item;
            index++;
         }
      }

      /**
       * Sets the 'connectionServerRestrictions' member within an ApplicationData.
       * @param dataObject
       *             the ApplicationData to alter
       * @param value
       *             a List of the desired values
       */
      public void setConnectionServerRestrictions(final Application.ApplicationData dataObject, final List<String> value) {
         // An empty List is stored as null, not as an empty array. A non-empty List keeps its
         // order and duplicates, e.g. ["b","a","b"] gives a three-element array.
         if (value == null || value.isEmpty()) {
            dataObject.connectionServerRestrictions = null;
            return;
         }
         dataObject.connectionServerRestrictions =
            new String[value.size()];
         int index = 0;
         for (String item : value) {
            dataObject.connectionServerRestrictions[index] = item;
            index++;
         }
      }

      /**
       * Sets the 'shortcutLocations' member within an ApplicationData.
       * @param dataObject
       *             the ApplicationData to alter
       * @param value
       *             a List of the desired values
       */
      public void setShortcutLocations(final Application.ApplicationData dataObject, final List<String> value) {
         // As for connectionServerRestrictions, null and empty both become null and List order is
         // preserved in the array.
         if (value == null || value.isEmpty()) {
            dataObject.shortcutLocations = null;
            return;
         }
         dataObject.shortcutLocations =
            new String[value.size()];
         int index = 0;
         for (String item : value) {
            dataObject.shortcutLocations[index] = item;
            index++;
         }
      }

   }

   /**
    * A set of constraints for ApplicationSummaryData members.
    * <p>Implementations should have the following constructor:
    * <br>
    * <pre>
    * {@code public ApplicationSummaryDataUtil(String parentName);}
    * </pre>
    * <p>If parentName is not null, then constraint names will
    * be prefixed with such name; otherwise no prefix will be used.
    * <p>
    */
   class ApplicationSummaryDataUtil implements ServerUtil<Application.ApplicationSummaryData>{
      /** The prefix that all constraint names will have. */
      private final String prefix;
      /** Name of constraint for member 'name'. */
      private final String cNameName;
      /** Name of constraint for member 'displayName'. */
      private final String cNameDisplayName;
      /** Name of constraint for member 'description'. */
      private final String cNameDescription;
      /** Name of constraint for member 'enabled'. */
      private final String cNameEnabled;
      /** Name of constraint for member 'version'. */
      private final String cNameVersion;
      /** Name of constraint for member 'publisher'. */
      private final String cNamePublisher;
      /** Name of constraint for member 'farm'. */
      private final String cNameFarm;
      /** Name of constraint for member 'desktop'. */
      private final String cNameDesktop;
      /** Name of constraint for member 'globalApplicationEntitlement'. */
      private final String cNameGlobalApplicationEntitlement;
      /** Name of constraint for member 'cloudBrokered'. */
      private final String cNameCloudBrokered;
      /** Name of constraint for member 'appLaunchLimitEnabled'. */
      private final String cNameAppLaunchLimitEnabled;

      /**
       * Constructor without name prefix.
       */
      public ApplicationSummaryDataUtil() {
         this(null);
      }

      /**
       * Constructor with a name prefix.
       * @param parentName
       *             the name prefix
       */
      public ApplicationSummaryDataUtil(final String parentName) {
         // Parent "applicationSummaryData" makes names such as "applicationSummaryData.farm".
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         cNameName = prefix + "name";
         cNameDisplayName = prefix + "displayName";
         cNameDescription = prefix + "description";
         cNameEnabled = prefix + "enabled";
         cNameVersion = prefix + "version";
         cNamePublisher = prefix + "publisher";
         cNameFarm = prefix + "farm";
         cNameDesktop = prefix + "desktop";
         cNameGlobalApplicationEntitlement = prefix + "globalApplicationEntitlement";
         cNameCloudBrokered = prefix + "cloudBrokered";
         cNameAppLaunchLimitEnabled = prefix + "appLaunchLimitEnabled";
      }

      /**
       * Returns the name prefix.
       *
       * @return the name prefix; never null
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Sets the 'name' member within an ApplicationSummaryData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setName(final Application.ApplicationSummaryData dataObject, final Object o) {
         // name is required for summary data as well.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameName, "A null value is invalid.");
         } else if (o instanceof String) {
             dataObject.name = (String) o;
         } else {
             throw FaultUtil.createInvalidType(cNameName, String.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'displayName' member within an ApplicationSummaryData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setDisplayName(final Application.ApplicationSummaryData dataObject, final Object o) {
         if (o == null) {
            dataObject.displayName = null;
         } else {
            if (o instanceof String) {
               dataObject.displayName = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameDisplayName, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'description' member within an ApplicationSummaryData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setDescription(final Application.ApplicationSummaryData dataObject, final Object o) {
         if (o == null) {
            dataObject.description = null;
         } else {
            if (o instanceof String) {
               dataObject.description = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameDescription, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'enabled' member within an ApplicationSummaryData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setEnabled(final Application.ApplicationSummaryData dataObject, final Object o) {
         if (o == null) {
            dataObject.enabled = null;
         } else {
            if (o instanceof Boolean) {
               dataObject.enabled = (Boolean) o;
            } else {
               throw FaultUtil.createInvalidType(cNameEnabled, Boolean.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'version' member within an ApplicationSummaryData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setVersion(final Application.ApplicationSummaryData dataObject, final Object o) {
         if (o == null) {
            dataObject.version = null;
         } else {
            if (o instanceof String) {
               dataObject.version = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameVersion, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'publisher' member within an ApplicationSummaryData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setPublisher(final Application.ApplicationSummaryData dataObject, final Object o) {
         if (o == null) {
            dataObject.publisher = null;
         } else {
            if (o instanceof String) {
               dataObject.publisher = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNamePublisher, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'farm' member within an ApplicationSummaryData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setFarm(final Application.ApplicationSummaryData dataObject, final Object o) {
         // Optional farm reference; null clears it.
         if (o == null) {
            dataObject.farm = null;
         } else {
            if (o instanceof FarmId) {
               dataObject.farm = (FarmId) o;
            } else {
               throw FaultUtil.createInvalidType(cNameFarm, FarmId.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'desktop' member within an ApplicationSummaryData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setDesktop(final Application.ApplicationSummaryData dataObject, final Object o) {
         // Optional desktop reference; null clears it.
         if (o == null) {
            dataObject.desktop = null;
         } else {
            if (o instanceof DesktopId) {
               dataObject.desktop = (DesktopId) o;
            } else {
               throw FaultUtil.createInvalidType(cNameDesktop, DesktopId.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'globalApplicationEntitlement' member within an ApplicationSummaryData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setGlobalApplicationEntitlement(final Application.ApplicationSummaryData dataObject, final Object o) {
         if (o == null) {
            dataObject.globalApplicationEntitlement = null;
         } else {
            if (o instanceof GlobalApplicationEntitlementId) {
               dataObject.globalApplicationEntitlement = (GlobalApplicationEntitlementId) o;
            } else {
               throw FaultUtil.createInvalidType(cNameGlobalApplicationEntitlement, GlobalApplicationEntitlementId.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'cloudBrokered' member within an ApplicationSummaryData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setCloudBrokered(final Application.ApplicationSummaryData dataObject, final Object o) {
         if (o == null) {
            dataObject.cloudBrokered = null;
         } else {
            if (o instanceof Boolean) {
               dataObject.cloudBrokered = (Boolean) o;
            } else {
               throw FaultUtil.createInvalidType(cNameCloudBrokered, Boolean.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'appLaunchLimitEnabled' member within an ApplicationSummaryData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setAppLaunchLimitEnabled(final Application.ApplicationSummaryData dataObject, final Object o) {
         if (o == null) {
            dataObject.appLaunchLimitEnabled = null;
         } else {
            if (o instanceof Boolean) {
               dataObject.appLaunchLimitEnabled = (Boolean) o;
            } else {
               throw FaultUtil.createInvalidType(cNameAppLaunchLimitEnabled, Boolean.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /** Sets one member of an ApplicationSummaryData by its name. */
      public void setMember(final Application.ApplicationSummaryData dataObject, final String name, final Object object, final boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         // Here every member except cloudBrokered may be updated, name included.
         if (name.equals(cNameName)) {
            setName(dataObject, object);

         } else if (name.equals(cNameDisplayName)) {
            setDisplayName(dataObject, object);

         } else if (name.equals(cNameDescription)) {
            setDescription(dataObject, object);

         } else if (name.equals(cNameEnabled)) {
            setEnabled(dataObject, object);

         } else if (name.equals(cNameVersion)) {
            setVersion(dataObject, object);

         } else if (name.equals(cNamePublisher)) {
            setPublisher(dataObject, object);

         } else if (name.equals(cNameFarm)) {
            setFarm(dataObject, object);

         } else if (name.equals(cNameDesktop)) {
            setDesktop(dataObject, object);

         } else if (name.equals(cNameGlobalApplicationEntitlement)) {
            setGlobalApplicationEntitlement(dataObject, object);

         } else if (name.equals(cNameCloudBrokered)) {
            if (isUpdate) {
               // Unlike ApplicationData, cloudBrokered is read-only here, and name may be updated.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setCloudBrokered(dataObject, object);

         } else if (name.equals(cNameAppLaunchLimitEnabled)) {
            setAppLaunchLimitEnabled(dataObject, object);

         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /** Updates an ApplicationSummaryData based on the elements of the specified map. */
      public void update(final Application.ApplicationSummaryData dataObject, final Map<String, Object> map) {
         // Applies entries, then validates; summary validation has no rules, so only setter faults
         // can occur.
         for (Entry<String, Object> entry : map.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
       */
      /** {@inheritDoc} */
      public Class<Application.ApplicationSummaryData> getDataObjectClass() {
         return Application.ApplicationSummaryData.class;
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
       */
      /** {@inheritDoc} */
      public Application.ApplicationSummaryData create() {
         return new Application.ApplicationSummaryData();
      }

      /** {@inheritDoc} */
      public void read(final Application.ApplicationSummaryData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         for (Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /** {@inheritDoc} */
      public void write(final Application.ApplicationSummaryData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // Writes only the attributes the definition declares, each under its prefixed name.
         if (entityDefinition.getAttrDefn(cNameName) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameName, dataObject.name);
         }
         if (entityDefinition.getAttrDefn(cNameDisplayName) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDisplayName, dataObject.displayName);
         }
         if (entityDefinition.getAttrDefn(cNameDescription) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDescription, dataObject.description);
         }
         if (entityDefinition.getAttrDefn(cNameEnabled) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameEnabled, dataObject.enabled);
         }
         if (entityDefinition.getAttrDefn(cNameVersion) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameVersion, dataObject.version);
         }
         if (entityDefinition.getAttrDefn(cNamePublisher) != null) {
            entityDefinition.setInPartialObject(partialObject, cNamePublisher, dataObject.publisher);
         }
         if (entityDefinition.getAttrDefn(cNameFarm) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameFarm, dataObject.farm);
         }
         if (entityDefinition.getAttrDefn(cNameDesktop) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDesktop, dataObject.desktop);
         }
         if (entityDefinition.getAttrDefn(cNameGlobalApplicationEntitlement) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameGlobalApplicationEntitlement, dataObject.globalApplicationEntitlement);
         }
         if (entityDefinition.getAttrDefn(cNameCloudBrokered) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameCloudBrokered, dataObject.cloudBrokered);
         }
         if (entityDefinition.getAttrDefn(cNameAppLaunchLimitEnabled) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameAppLaunchLimitEnabled, dataObject.appLaunchLimitEnabled);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String,
       * java.lang.Object)
       */
      /** {@inheritDoc} */
      public Object checkForQuery(final String memberName, final Object o) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameName)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameDisplayName)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameDescription)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameEnabled)) {
            try {
               return (Boolean) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameVersion)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNamePublisher)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameFarm)) {
            try {
               return (FarmId) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, FarmId.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameDesktop)) {
            try {
               return (DesktopId) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, DesktopId.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameGlobalApplicationEntitlement)) {
            try {
               return (GlobalApplicationEntitlementId) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalApplicationEntitlementId.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameCloudBrokered)) {
            try {
               return (Boolean) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameAppLaunchLimitEnabled)) {
            try {
               return (Boolean) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                  "Invalid argument type for this member.");
            }

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /*
       * (non-Javadoc) 
       * 
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
       */
      /** {@inheritDoc} */
      public Class<?> getClass(final String memberName) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameName)) {
            return String.class;

         } else if (memberName.equals(cNameDisplayName)) {
            return String.class;

         } else if (memberName.equals(cNameDescription)) {
            return String.class;

         } else if (memberName.equals(cNameEnabled)) {
            return Boolean.class;

         } else if (memberName.equals(cNameVersion)) {
            return String.class;

         } else if (memberName.equals(cNamePublisher)) {
            return String.class;

         } else if (memberName.equals(cNameFarm)) {
            return FarmId.class;

         } else if (memberName.equals(cNameDesktop)) {
            return DesktopId.class;

         } else if (memberName.equals(cNameGlobalApplicationEntitlement)) {
            return GlobalApplicationEntitlementId.class;

         } else if (memberName.equals(cNameCloudBrokered)) {
            return Boolean.class;

         } else if (memberName.equals(cNameAppLaunchLimitEnabled)) {
            return Boolean.class;

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /** Validates against various constraints in ApplicationSummaryData. */
      public void validate(final Application.ApplicationSummaryData dataObject) {
         // No constraints apply to these members.
      }

      /*
       * (non-Javadoc)
       *
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#diff(java.lang.Object,java.lang.Object)
       */
      /** {@inheritDoc} */
      public List<ChangeDescription> diff(
         final Application.ApplicationSummaryData object,
         final Application.ApplicationSummaryData other) {
         // Null sides are allowed; every compared member appears once at most.
         List<ChangeDescription> answer = 
            new ArrayList<ChangeDescription>();
         String name1 = (object == null ? null :
                              object.name);
         String name2 = (other == null ? null :
                              other.name);
         if (!DiffUtil.equals(name1, name2)) {
            answer.add(
               new ChangeDescription(
                  cNameName 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(name1)
                  , DiffUtil.objectToString(name2)
               ));
         }
         String displayName1 = (object == null ? null :
                              object.displayName);
         String displayName2 = (other == null ? null :
                              other.displayName);
         if (!DiffUtil.equals(displayName1, displayName2)) {
            answer.add(
               new ChangeDescription(
                  cNameDisplayName 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(displayName1)
                  , DiffUtil.objectToString(displayName2)
               ));
         }
         String description1 = (object == null ? null :
                              object.description);
         String description2 = (other == null ? null :
                              other.description);
         if (!DiffUtil.equals(description1, description2)) {
            answer.add(
               new ChangeDescription(
                  cNameDescription 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(description1)
                  , DiffUtil.objectToString(description2)
               ));
         }
         Boolean enabled1 = (object == null ? null :
                              object.enabled);
         Boolean enabled2 = (other == null ? null :
                              other.enabled);
         if (!DiffUtil.equals(enabled1, enabled2)) {
            answer.add(
               new ChangeDescription(
                  cNameEnabled 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(enabled1)
                  , DiffUtil.objectToString(enabled2)
               ));
         }
         String version1 = (object == null ? null :
                              object.version);
         String version2 = (other == null ? null :
                              other.version);
         if (!DiffUtil.equals(version1, version2)) {
            answer.add(
               new ChangeDescription(
                  cNameVersion 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(version1)
                  , DiffUtil.objectToString(version2)
               ));
         }
         String publisher1 = (object == null ? null :
                              object.publisher);
         String publisher2 = (other == null ? null :
                              other.publisher);
         if (!DiffUtil.equals(publisher1, publisher2)) {
            answer.add(
               new ChangeDescription(
                  cNamePublisher 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(publisher1)
                  , DiffUtil.objectToString(publisher2)
               ));
         }
         FarmId farm1 = (object == null ? null :
                              object.farm);
         FarmId farm2 = (other == null ? null :
                              other.farm);
         if (!DiffUtil.equals(farm1, farm2)) {
            answer.add(
               new ChangeDescription(
                  cNameFarm 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(farm1)
                  , DiffUtil.objectToString(farm2)
               ));
         }
         DesktopId desktop1 = (object == null ? null :
                              object.desktop);
         DesktopId desktop2 = (other == null ? null :
                              other.desktop);
         if (!DiffUtil.equals(desktop1, desktop2)) {
            answer.add(
               new ChangeDescription(
                  cNameDesktop 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(desktop1)
                  , DiffUtil.objectToString(desktop2)
               ));
         }
         GlobalApplicationEntitlementId globalApplicationEntitlement1 = (object == null ? null :
                              object.globalApplicationEntitlement);
         GlobalApplicationEntitlementId globalApplicationEntitlement2 = (other == null ? null :
                              other.globalApplicationEntitlement);
         if (!DiffUtil.equals(globalApplicationEntitlement1, globalApplicationEntitlement2)) {
            answer.add(
               new ChangeDescription(
                  cNameGlobalApplicationEntitlement 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(globalApplicationEntitlement1)
                  , DiffUtil.objectToString(globalApplicationEntitlement2)
               ));
         }
         Boolean cloudBrokered1 = (object == null ? null :
                              object.cloudBrokered);
         Boolean cloudBrokered2 = (other == null ? null :
                              other.cloudBrokered);
         if (!DiffUtil.equals(cloudBrokered1, cloudBrokered2)) {
            answer.add(
               new ChangeDescription(
                  cNameCloudBrokered 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(cloudBrokered1)
                  , DiffUtil.objectToString(cloudBrokered2)
               ));
         }
         Boolean appLaunchLimitEnabled1 = (object == null ? null :
                              object.appLaunchLimitEnabled);
         Boolean appLaunchLimitEnabled2 = (other == null ? null :
                              other.appLaunchLimitEnabled);
         if (!DiffUtil.equals(appLaunchLimitEnabled1, appLaunchLimitEnabled2)) {
            answer.add(
               new ChangeDescription(
                  cNameAppLaunchLimitEnabled 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(appLaunchLimitEnabled1)
                  , DiffUtil.objectToString(appLaunchLimitEnabled2)
               ));
         }
         return answer;
      }

   }

   /**
    * A set of constraints for ApplicationSummaryView members.
    * <p>Implementations should have the following constructor:
    * <br>
    * <pre>
    * {@code public ApplicationSummaryViewUtil(String parentName);}
    * </pre>
    * <p>If parentName is not null, then constraint names will
    * be prefixed with such name; otherwise no prefix will be used.
    * <p>
    */
   class ApplicationSummaryViewUtil implements ServerUtil<Application.ApplicationSummaryView>{
      /** The prefix that all constraint names will have. */
      private final String prefix;
      /** Name of constraint for member 'id'. */
      private final String cNameId;
      /** Name of constraint for member 'applicationSummaryData'. */
      private final String cNameApplicationSummaryData;
      /** Name of constraint for member 'refId'. */
      private final String cNameRefId;
      /** Instance of the ApplicationSummaryDataUtil for member 'applicationSummaryData'. */
      private final ApplicationSummaryDataUtil applicationSummaryDataUtil; /* For applicationSummaryData */

      /**
       * Constructor without name prefix.
       */
      public ApplicationSummaryViewUtil() {
         this(null);
      }

      /**
       * Constructor with a name prefix.
       * @param parentName
       *             the name prefix
       */
      public ApplicationSummaryViewUtil(final String parentName) {
         // A null parent gives "id", "applicationSummaryData" and "refId".
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         cNameId = prefix + "id";
         cNameApplicationSummaryData = prefix + "applicationSummaryData";
         // The nested prefix is "applicationSummaryData." with a trailing dot. Its members are
         // named "applicationSummaryData.name", or "v.applicationSummaryData.name" under a parent
         // "v".
         applicationSummaryDataUtil = new ApplicationSummaryDataUtil(cNameApplicationSummaryData); /* For applicationSummaryData */
         cNameRefId = prefix + "refId";
      }

      /**
       * Returns the name prefix.
       *
       * @return the name prefix; never null
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Sets the 'id' member within an ApplicationSummaryView.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setId(final Application.ApplicationSummaryView dataObject, final Object o) {
         // id is required; null fails even on read.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (o instanceof ApplicationId) {
             dataObject.id = (ApplicationId) o;
         } else {
             throw FaultUtil.createInvalidType(cNameId, ApplicationId.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'applicationSummaryData' member within an ApplicationSummaryView.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setApplicationSummaryData(final Application.ApplicationSummaryView dataObject, final Object o) {
         // Required when set whole; the object is stored as given, not copied.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameApplicationSummaryData, "A null value is invalid.");
         } else if (o instanceof Application.ApplicationSummaryData) {
             dataObject.applicationSummaryData = (Application.ApplicationSummaryData) o;
         } else {
             throw FaultUtil.createInvalidType(cNameApplicationSummaryData, Application.ApplicationSummaryData.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'refId' member within an ApplicationSummaryView.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setRefId(final Application.ApplicationSummaryView dataObject, final Object o) {
         if (o == null) {
            dataObject.refId = null;
         } else {
            if (o instanceof String) {
               dataObject.refId = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameRefId, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /** Sets one member of an ApplicationSummaryView by its name. */
      public void setMember(final Application.ApplicationSummaryView dataObject, final String name, final Object object, final boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         // The id is read-only on update here, as in ApplicationInfo.
         if (name.equals(cNameId)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(dataObject, object);

         } else if (name.equals(cNameApplicationSummaryData)) {
            if (isUpdate) {
               // The whole sub-object cannot be replaced on update, only its individual dotted
               // members. On read it may be set whole.
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setApplicationSummaryData(dataObject, object);

         } else if (name.startsWith(applicationSummaryDataUtil.getPrefix())) {
            // The prefix ends with a dot, so only names like "applicationSummaryData.name" reach
            // this branch. "applicationSummaryDataX" falls through to the unknown-name handling. A
            // missing sub-object is created on demand before the field is set.
            if (dataObject.applicationSummaryData == null) {
               dataObject.applicationSummaryData = new Application.ApplicationSummaryData();
            }
            // isUpdate is passed through, so the nested util applies its own read-only rule
            // (cloudBrokered) and rejects unknown dotted names on update. On a store read it
            // ignores them.
            applicationSummaryDataUtil.setMember(dataObject.applicationSummaryData, name, object, isUpdate);

         } else if (name.equals(cNameRefId)) {
            if (isUpdate) {
               // refId may only be set from the store, never by an update.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRefId(dataObject, object);

         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /** Updates an ApplicationSummaryView based on the elements of the specified map. */
      public void update(final Application.ApplicationSummaryView dataObject, final Map<String, Object> map) {
         // Entries may be dotted sub-member names; they are routed to the nested util.
         for (Entry<String, Object> entry : map.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
       */
      /** {@inheritDoc} */
      public Class<Application.ApplicationSummaryView> getDataObjectClass() {
         return Application.ApplicationSummaryView.class;
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
       */
      /** {@inheritDoc} */
      public Application.ApplicationSummaryView create() {
         return new Application.ApplicationSummaryView();
      }

      /** {@inheritDoc} */
      public void read(final Application.ApplicationSummaryView dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // Stored dotted names are routed to the nested summary data, which is created on demand.
         for (Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /** {@inheritDoc} */
      public void write(final Application.ApplicationSummaryView dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         if (entityDefinition.getAttrDefn(cNameId) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameId, dataObject.id);
         }
         // Sub-object fields are flattened into the same partial object under dotted names. A null
         // sub-object writes nothing for them and leaves stored values alone.
         if (dataObject.applicationSummaryData != null) {
            applicationSummaryDataUtil.write(dataObject.applicationSummaryData, entityDefinition, partialObject);
         }
         if (entityDefinition.getAttrDefn(cNameRefId) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameRefId, dataObject.refId);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String,
       * java.lang.Object)
       */
      /** {@inheritDoc} */
      public Object checkForQuery(final String memberName, final Object o) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            try {
               return (ApplicationId) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, ApplicationId.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameApplicationSummaryData)) {
            // A whole nested object cannot be queried; only its dotted members can.
            throw FaultUtil.createInvalidArgument(memberName,
               "Cannot query on complex member.");

         } else if (memberName.startsWith(applicationSummaryDataUtil.getPrefix())) {
            // Delegates with the full dotted name, which the nested util matches against its own
            // prefixed names.
            return applicationSummaryDataUtil.checkForQuery(memberName, o);

         } else if (memberName.equals(cNameRefId)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /*
       * (non-Javadoc) 
       * 
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
       */
      /** {@inheritDoc} */
      public Class<?> getClass(final String memberName) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            return ApplicationId.class;

         } else if (memberName.equals(cNameApplicationSummaryData)) {
            // The exact name returns the nested type; dotted names go to the nested util.
            return Application.ApplicationSummaryData.class;

         } else if (memberName.startsWith(applicationSummaryDataUtil.getPrefix())) {
            return applicationSummaryDataUtil.getClass(memberName);

         } else if (memberName.equals(cNameRefId)) {
            return String.class;

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /** Validates against various constraints in ApplicationSummaryView. */
      public void validate(final Application.ApplicationSummaryView dataObject) {
         // Nested validation runs only when the sub-object is present; ApplicationSummaryData has
         // no rules, so this never fails today.
         if (dataObject.applicationSummaryData != null) {
            applicationSummaryDataUtil.validate(dataObject.applicationSummaryData);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#diff(java.lang.Object,java.lang.Object)
       */
      /** {@inheritDoc} */
      public List<ChangeDescription> diff(
         final Application.ApplicationSummaryView object,
         final Application.ApplicationSummaryView other) {
         // Diffs id and refId directly and the nested summary data through its util.
         List<ChangeDescription> answer = 
            new ArrayList<ChangeDescription>();
         ApplicationId id1 = (object == null ? null :
                              object.id);
         ApplicationId id2 = (other == null ? null :
                              other.id);
         if (!DiffUtil.equals(id1, id2)) {
            answer.add(
               new ChangeDescription(
                  cNameId 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(id1)
                  , DiffUtil.objectToString(id2)
               ));
         }
         Application.ApplicationSummaryData applicationSummaryData1 = (object == null ? null :
                              object.applicationSummaryData);
         Application.ApplicationSummaryData applicationSummaryData2 = (other == null ? null :
                              other.applicationSummaryData);
         // The nested diff receives the sub-objects even when null, and its entries carry dotted
         // names such as "applicationSummaryData.name".
         answer.addAll(
            applicationSummaryDataUtil.diff(applicationSummaryData1, applicationSummaryData2));
         String refId1 = (object == null ? null :
                              object.refId);
         String refId2 = (other == null ? null :
                              other.refId);
         if (!DiffUtil.equals(refId1, refId2)) {
            answer.add(
               new ChangeDescription(
                  cNameRefId 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(refId1)
                  , DiffUtil.objectToString(refId2)
               ));
         }
         return answer;
      }

   }

   /**
    * A set of constraints for ApplicationExecutionData members.
    * <p>Implementations should have the following constructor:
    * <br>
    * <pre>
    * {@code public ApplicationExecutionDataUtil(String parentName);}
    * </pre>
    * <p>If parentName is not null, then constraint names will
    * be prefixed with such name; otherwise no prefix will be used.
    * <p>
    */
   class ApplicationExecutionDataUtil implements ServerUtil<Application.ApplicationExecutionData>{
      /** The prefix that all constraint names will have. */
      private final String prefix;
      /** Name of constraint for member 'executablePath'. */
      private final String cNameExecutablePath;
      /** Name of constraint for member 'version'. */
      private final String cNameVersion;
      /** Name of constraint for member 'publisher'. */
      private final String cNamePublisher;
      /** Name of constraint for member 'startFolder'. */
      private final String cNameStartFolder;
      /** Name of constraint for member 'args'. */
      private final String cNameArgs;
      /** Name of constraint for member 'farm'. */
      private final String cNameFarm;
      /** Name of constraint for member 'desktop'. */
      private final String cNameDesktop;
      /** Name of constraint for member 'fileTypes'. */
      private final String cNameFileTypes;
      /** Name of constraint for member 'autoUpdateFileTypes'. */
      private final String cNameAutoUpdateFileTypes;
      /** Name of constraint for member 'otherFileTypes'. */
      private final String cNameOtherFileTypes;
      /** Name of constraint for member 'autoUpdateOtherFileTypes'. */
      private final String cNameAutoUpdateOtherFileTypes;
      /** The default value of the member 'autoUpdateFileTypes'. */
      public static final boolean DEFAULT_AUTO_UPDATE_FILE_TYPES = true;
      /** The default value of the member 'autoUpdateOtherFileTypes'. */
      public static final boolean DEFAULT_AUTO_UPDATE_OTHER_FILE_TYPES = true;

      /**
       * Constructor without name prefix.
       */
      public ApplicationExecutionDataUtil() {
         this(null);
      }

      /**
       * Constructor with a name prefix.
       * @param parentName
       *             the name prefix
       */
      public ApplicationExecutionDataUtil(final String parentName) {
         // Parent "executionData" yields names like "executionData.fileTypes", which also seeds
         // the indexed prefixes used in validate.
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         cNameExecutablePath = prefix + "executablePath";
         cNameVersion = prefix + "version";
         cNamePublisher = prefix + "publisher";
         cNameStartFolder = prefix + "startFolder";
         cNameArgs = prefix + "args";
         cNameFarm = prefix + "farm";
         cNameDesktop = prefix + "desktop";
         cNameFileTypes = prefix + "fileTypes";
         cNameAutoUpdateFileTypes = prefix + "autoUpdateFileTypes";
         cNameOtherFileTypes = prefix + "otherFileTypes";
         cNameAutoUpdateOtherFileTypes = prefix + "autoUpdateOtherFileTypes";
      }

      /**
       * Returns the name prefix.
       *
       * @return the name prefix; never null
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Gets the Set representation of the criteria.
       * @param dataObject
       *             the DataObject
       * @return the Set representation of the criteria; never null
       */
      public Set<Application.FileTypeData> getFileTypes(final Application.ApplicationExecutionData dataObject) {
         // Duplicates collapse according to FileTypeData's equals and hashCode. A null array
         // yields an empty set.
         Set<Application.FileTypeData> answer = new HashSet<>();
         if (dataObject.fileTypes == null) {
            return answer;
         }
         for (Application.FileTypeData item : dataObject.fileTypes) {
            answer.add(item);
         }
         return answer;
      }

      /**
       * Gets the Set representation of the criteria.
       * @param dataObject
       *             the DataObject
       * @return the Set representation of the criteria; never null
       */
      public Set<Application.OtherFileTypeData> getOtherFileTypes(final Application.ApplicationExecutionData dataObject) {
         // The set form drops elements that are equal by OtherFileTypeData's equals; a null array
         // gives an empty set.
         Set<Application.OtherFileTypeData> answer = new HashSet<>();
         if (dataObject.otherFileTypes == null) {
            return answer;
         }
         for (Application.OtherFileTypeData item : dataObject.otherFileTypes) {
            answer.add(item);
         }
         return answer;
      }

      /**
       * Sets the 'executablePath' member within an ApplicationExecutionData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setExecutablePath(final Application.ApplicationExecutionData dataObject, final Object o) {
         // executablePath is the only required String here.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameExecutablePath, "A null value is invalid.");
         } else if (o instanceof String) {
             dataObject.executablePath = (String) o;
         } else {
             throw FaultUtil.createInvalidType(cNameExecutablePath, String.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'version' member within an ApplicationExecutionData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setVersion(final Application.ApplicationExecutionData dataObject, final Object o) {
         if (o == null) {
            dataObject.version = null;
         } else {
            if (o instanceof String) {
               dataObject.version = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameVersion, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'publisher' member within an ApplicationExecutionData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setPublisher(final Application.ApplicationExecutionData dataObject, final Object o) {
         if (o == null) {
            dataObject.publisher = null;
         } else {
            if (o instanceof String) {
               dataObject.publisher = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNamePublisher, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'startFolder' member within an ApplicationExecutionData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setStartFolder(final Application.ApplicationExecutionData dataObject, final Object o) {
         if (o == null) {
            dataObject.startFolder = null;
         } else {
            if (o instanceof String) {
               dataObject.startFolder = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameStartFolder, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'args' member within an ApplicationExecutionData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setArgs(final Application.ApplicationExecutionData dataObject, final Object o) {
         if (o == null) {
            dataObject.args = null;
         } else {
            if (o instanceof String) {
               dataObject.args = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameArgs, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'farm' member within an ApplicationExecutionData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setFarm(final Application.ApplicationExecutionData dataObject, final Object o) {
         if (o == null) {
            dataObject.farm = null;
         } else {
            if (o instanceof FarmId) {
               dataObject.farm = (FarmId) o;
            } else {
               throw FaultUtil.createInvalidType(cNameFarm, FarmId.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'desktop' member within an ApplicationExecutionData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setDesktop(final Application.ApplicationExecutionData dataObject, final Object o) {
         if (o == null) {
            dataObject.desktop = null;
         } else {
            if (o instanceof DesktopId) {
               dataObject.desktop = (DesktopId) o;
            } else {
               throw FaultUtil.createInvalidType(cNameDesktop, DesktopId.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'fileTypes' member within an ApplicationExecutionData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      @SuppressWarnings("unchecked")
      public void setFileTypes(final Application.ApplicationExecutionData dataObject, final Object o) {
         // Takes a Set or a FileTypeData[]; a List of elements fails the type check.
         if (o == null) {
            dataObject.fileTypes = null;

         } else if (o instanceof Set) {
            Set<Application.FileTypeData> value = (Set<Application.FileTypeData>) o;
            // The static Set type routes this to the typed overload below. With an Object argument
            // the call would loop back into this method.
            setFileTypes(dataObject, value);

         } else if (o instanceof Application.FileTypeData[]) {
            // Arrays are stored directly, so an empty array stays non-null and later changes by
            // the caller show through.
            dataObject.fileTypes = (Application.FileTypeData[]) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameFileTypes, Application.FileTypeData[].class,
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'autoUpdateFileTypes' member within an ApplicationExecutionData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setAutoUpdateFileTypes(final Application.ApplicationExecutionData dataObject, final Object o) {
         // Required: null is rejected, and the query form unboxes it.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameAutoUpdateFileTypes, "A null value is invalid.");
         } else if (o instanceof Boolean) {
             dataObject.autoUpdateFileTypes = (Boolean) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameAutoUpdateFileTypes, Boolean.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'otherFileTypes' member within an ApplicationExecutionData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      @SuppressWarnings("unchecked")
      public void setOtherFileTypes(final Application.ApplicationExecutionData dataObject, final Object o) {
         // Takes a Set or an OtherFileTypeData[]; any other collection type is rejected.
         if (o == null) {
            dataObject.otherFileTypes = null;

         } else if (o instanceof Set) {
            Set<Application.OtherFileTypeData> value = (Set<Application.OtherFileTypeData>) o;
            // The cast local selects the Set overload. Passing o instead would select this method
            // again and recurse.
            setOtherFileTypes(dataObject, value);

         } else if (o instanceof Application.OtherFileTypeData[]) {
            // The array instance itself is kept; an empty array is not normalised to null.
            dataObject.otherFileTypes = (Application.OtherFileTypeData[]) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameOtherFileTypes, Application.OtherFileTypeData[].class,
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'autoUpdateOtherFileTypes' member within an ApplicationExecutionData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setAutoUpdateOtherFileTypes(final Application.ApplicationExecutionData dataObject, final Object o) {
         // Required like autoUpdateFileTypes.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameAutoUpdateOtherFileTypes, "A null value is invalid.");
         } else if (o instanceof Boolean) {
             dataObject.autoUpdateOtherFileTypes = (Boolean) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameAutoUpdateOtherFileTypes, Boolean.class, 
                 "Invalid argument type for this member.");
         }
      }

      /** Sets one member of an ApplicationExecutionData by its name. */
      public void setMember(final Application.ApplicationExecutionData dataObject, final String name, final Object object, final boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         // Only farm and desktop are read-only; the file type lists may be replaced on update.
         if (name.equals(cNameExecutablePath)) {
            setExecutablePath(dataObject, object);

         } else if (name.equals(cNameVersion)) {
            setVersion(dataObject, object);

         } else if (name.equals(cNamePublisher)) {
            setPublisher(dataObject, object);

         } else if (name.equals(cNameStartFolder)) {
            setStartFolder(dataObject, object);

         } else if (name.equals(cNameArgs)) {
            setArgs(dataObject, object);

         } else if (name.equals(cNameFarm)) {
            if (isUpdate) {
               // farm is fixed after creation: updates fail, store reads assign it.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setFarm(dataObject, object);

         } else if (name.equals(cNameDesktop)) {
            if (isUpdate) {
               // desktop is read-only on update, like farm.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDesktop(dataObject, object);

         } else if (name.equals(cNameFileTypes)) {
            setFileTypes(dataObject, object);

         } else if (name.equals(cNameAutoUpdateFileTypes)) {
            setAutoUpdateFileTypes(dataObject, object);

         } else if (name.equals(cNameOtherFileTypes)) {
            setOtherFileTypes(dataObject, object);

         } else if (name.equals(cNameAutoUpdateOtherFileTypes)) {
            setAutoUpdateOtherFileTypes(dataObject, object);

         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /** Updates an ApplicationExecutionData based on the elements of the specified map. */
      public void update(final Application.ApplicationExecutionData dataObject, final Map<String, Object> map) {
         // Applies each entry, then validates every element of fileTypes and otherFileTypes.
         for (Entry<String, Object> entry : map.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
       */
      /** {@inheritDoc} */
      public Class<Application.ApplicationExecutionData> getDataObjectClass() {
         return Application.ApplicationExecutionData.class;
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
       */
      /** {@inheritDoc} */
      public Application.ApplicationExecutionData create() {
         return new Application.ApplicationExecutionData();
      }

      /** {@inheritDoc} */
      public void read(final Application.ApplicationExecutionData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // No validation runs on read; stored values are taken as found.
         for (Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /** {@inheritDoc} */
      public void write(final Application.ApplicationExecutionData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // Each member is written only if the definition knows its prefixed name.
         if (entityDefinition.getAttrDefn(cNameExecutablePath) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameExecutablePath, dataObject.executablePath);
         }
         if (entityDefinition.getAttrDefn(cNameVersion) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameVersion, dataObject.version);
         }
         if (entityDefinition.getAttrDefn(cNamePublisher) != null) {
            entityDefinition.setInPartialObject(partialObject, cNamePublisher, dataObject.publisher);
         }
         if (entityDefinition.getAttrDefn(cNameStartFolder) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameStartFolder, dataObject.startFolder);
         }
         if (entityDefinition.getAttrDefn(cNameArgs) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameArgs, dataObject.args);
         }
         if (entityDefinition.getAttrDefn(cNameFarm) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameFarm, dataObject.farm);
         }
         if (entityDefinition.getAttrDefn(cNameDesktop) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDesktop, dataObject.desktop);
         }
         if (entityDefinition.getAttrDefn(cNameFileTypes) != null) {
            // Written as a Set; null fileTypes are stored as an empty set, not as null.
            entityDefinition.setInPartialObject(partialObject, cNameFileTypes, getFileTypes(dataObject));
         }
         if (entityDefinition.getAttrDefn(cNameAutoUpdateFileTypes) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameAutoUpdateFileTypes, dataObject.autoUpdateFileTypes);
         }
         if (entityDefinition.getAttrDefn(cNameOtherFileTypes) != null) {
            // Written as a Set built from the array; null becomes an empty set.
            entityDefinition.setInPartialObject(partialObject, cNameOtherFileTypes, getOtherFileTypes(dataObject));
         }
         if (entityDefinition.getAttrDefn(cNameAutoUpdateOtherFileTypes) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameAutoUpdateOtherFileTypes, dataObject.autoUpdateOtherFileTypes);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String,
       * java.lang.Object)
       */
      /** {@inheritDoc} */
      public Object checkForQuery(final String memberName, final Object o) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameExecutablePath)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameVersion)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNamePublisher)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameStartFolder)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameArgs)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameFarm)) {
            try {
               return (FarmId) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, FarmId.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameDesktop)) {
            try {
               return (DesktopId) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, DesktopId.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameFileTypes)) {
            // The query takes an array and returns a Set, so a null value queries as the empty
            // set.
            Set<Application.FileTypeData> result = new HashSet<>();
            if (o == null) {
               return result;
            }
            try {
                for (Application.FileTypeData item : (Application.FileTypeData[]) o) {
                    result.add(item);
                }
                return result;
            } catch (ClassCastException e) {
                throw FaultUtil
                    .createInvalidType(memberName, Application.FileTypeData[].class,
                    "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameAutoUpdateFileTypes)) {
            try {
               // The primitive unboxing means this required member cannot be queried with null the
               // way optional members can.
               boolean result = (Boolean) o;
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameOtherFileTypes)) {
            // Array in, Set out; null becomes an empty set.
            Set<Application.OtherFileTypeData> result = new HashSet<>();
            if (o == null) {
               return result;
            }
            try {
                for (Application.OtherFileTypeData item : (Application.OtherFileTypeData[]) o) {
                    result.add(item);
                }
                return result;
            } catch (ClassCastException e) {
                throw FaultUtil
                    .createInvalidType(memberName, Application.OtherFileTypeData[].class,
                    "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameAutoUpdateOtherFileTypes)) {
            try {
               // Unboxes to boolean like autoUpdateFileTypes, so null does not pass through as it
               // does for the optional Boolean members.
               boolean result = (Boolean) o;
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                  "Invalid argument type for this member.");
            }

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /*
       * (non-Javadoc) 
       * 
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
       */
      /** {@inheritDoc} */
      public Class<?> getClass(final String memberName) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameExecutablePath)) {
            return String.class;

         } else if (memberName.equals(cNameVersion)) {
            return String.class;

         } else if (memberName.equals(cNamePublisher)) {
            return String.class;

         } else if (memberName.equals(cNameStartFolder)) {
            return String.class;

         } else if (memberName.equals(cNameArgs)) {
            return String.class;

         } else if (memberName.equals(cNameFarm)) {
            return FarmId.class;

         } else if (memberName.equals(cNameDesktop)) {
            return DesktopId.class;

         } else if (memberName.equals(cNameFileTypes)) {
            // Array type reported; the query form is a Set.
            return Application.FileTypeData[].class;

         } else if (memberName.equals(cNameAutoUpdateFileTypes)) {
            return Boolean.class;

         } else if (memberName.equals(cNameOtherFileTypes)) {
            return Application.OtherFileTypeData[].class;

         } else if (memberName.equals(cNameAutoUpdateOtherFileTypes)) {
            return Boolean.class;

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /** Validates against various constraints in ApplicationExecutionData. */
      public void validate(final Application.ApplicationExecutionData dataObject) {
         // check for 'fileTypes'
         for (int i = 0; dataObject.fileTypes != null && i < dataObject.fileTypes.length; i++) {
            // Each element gets a fresh util whose prefix carries its index, so a fault names the
            // element. Example: under parent "executionData", element 2 reports
            // "executionData.fileTypes[2].fileType". A null fileTypes array skips the loop.
            new FileTypeDataUtil(cNameFileTypes + "[" + i + "]")
               .validate(dataObject.fileTypes[i]);
         }
         // check for 'otherFileTypes'
         for (int i = 0; dataObject.otherFileTypes != null && i < dataObject.otherFileTypes.length; i++) {
            // Indexed prefix as for fileTypes: a bad third element reports
            // "otherFileTypes[2].type", or "otherFileTypes[2].name" for its name, with the parent
            // prefix in front.
            new OtherFileTypeDataUtil(cNameOtherFileTypes + "[" + i + "]")
               .validate(dataObject.otherFileTypes[i]);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#diff(java.lang.Object,java.lang.Object)
       */
      /** {@inheritDoc} */
      public List<ChangeDescription> diff(
         final Application.ApplicationExecutionData object,
         final Application.ApplicationExecutionData other) {
         List<ChangeDescription> answer = 
            new ArrayList<ChangeDescription>();
         // fileTypes and otherFileTypes are not compared here, so only scalar execution fields
         // produce changes.
         String executablePath1 = (object == null ? null :
                              object.executablePath);
         String executablePath2 = (other == null ? null :
                              other.executablePath);
         if (!DiffUtil.equals(executablePath1, executablePath2)) {
            answer.add(
               new ChangeDescription(
                  cNameExecutablePath 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(executablePath1)
                  , DiffUtil.objectToString(executablePath2)
               ));
         }
         String version1 = (object == null ? null :
                              object.version);
         String version2 = (other == null ? null :
                              other.version);
         if (!DiffUtil.equals(version1, version2)) {
            answer.add(
               new ChangeDescription(
                  cNameVersion 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(version1)
                  , DiffUtil.objectToString(version2)
               ));
         }
         String publisher1 = (object == null ? null :
                              object.publisher);
         String publisher2 = (other == null ? null :
                              other.publisher);
         if (!DiffUtil.equals(publisher1, publisher2)) {
            answer.add(
               new ChangeDescription(
                  cNamePublisher 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(publisher1)
                  , DiffUtil.objectToString(publisher2)
               ));
         }
         String startFolder1 = (object == null ? null :
                              object.startFolder);
         String startFolder2 = (other == null ? null :
                              other.startFolder);
         if (!DiffUtil.equals(startFolder1, startFolder2)) {
            answer.add(
               new ChangeDescription(
                  cNameStartFolder 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(startFolder1)
                  , DiffUtil.objectToString(startFolder2)
               ));
         }
         String args1 = (object == null ? null :
                              object.args);
         String args2 = (other == null ? null :
                              other.args);
         if (!DiffUtil.equals(args1, args2)) {
            answer.add(
               new ChangeDescription(
                  cNameArgs 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(args1)
                  , DiffUtil.objectToString(args2)
               ));
         }
         FarmId farm1 = (object == null ? null :
                              object.farm);
         FarmId farm2 = (other == null ? null :
                              other.farm);
         if (!DiffUtil.equals(farm1, farm2)) {
            answer.add(
               new ChangeDescription(
                  cNameFarm 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(farm1)
                  , DiffUtil.objectToString(farm2)
               ));
         }
         DesktopId desktop1 = (object == null ? null :
                              object.desktop);
         DesktopId desktop2 = (other == null ? null :
                              other.desktop);
         if (!DiffUtil.equals(desktop1, desktop2)) {
            answer.add(
               new ChangeDescription(
                  cNameDesktop 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(desktop1)
                  , DiffUtil.objectToString(desktop2)
               ));
         }
         Boolean autoUpdateFileTypes1 = (object == null ? null :
                              object.autoUpdateFileTypes);
         Boolean autoUpdateFileTypes2 = (other == null ? null :
                              other.autoUpdateFileTypes);
         if (!DiffUtil.equals(autoUpdateFileTypes1, autoUpdateFileTypes2)) {
            answer.add(
               new ChangeDescription(
                  cNameAutoUpdateFileTypes 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(autoUpdateFileTypes1)
                  , DiffUtil.objectToString(autoUpdateFileTypes2)
               ));
         }
         Boolean autoUpdateOtherFileTypes1 = (object == null ? null :
                              object.autoUpdateOtherFileTypes);
         Boolean autoUpdateOtherFileTypes2 = (other == null ? null :
                              other.autoUpdateOtherFileTypes);
         if (!DiffUtil.equals(autoUpdateOtherFileTypes1, autoUpdateOtherFileTypes2)) {
            answer.add(
               new ChangeDescription(
                  cNameAutoUpdateOtherFileTypes 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(autoUpdateOtherFileTypes1)
                  , DiffUtil.objectToString(autoUpdateOtherFileTypes2)
               ));
         }
         return answer;
      }

      /**
       * Sets the 'fileTypes' member within an ApplicationExecutionData.
       * @param dataObject
       *             the ApplicationExecutionData to alter
       * @param value
       *             a Set of the desired values
       */
      public void setFileTypes(final Application.ApplicationExecutionData dataObject, final Set<Application.FileTypeData> value) {
         // A null or empty Set clears fileTypes to null; otherwise the array length equals
         // value.size() and order follows the Set's iterator.
         if (value == null || value.isEmpty()) {
            dataObject.fileTypes = null;
            return;
         }
         dataObject.fileTypes =
            new Application.FileTypeData[value.size()];
         int index = 0;
         for (Application.FileTypeData item : value) {
            dataObject.fileTypes[index] = item;
            index++;
         }
      }

      /**
       * Sets the 'otherFileTypes' member within an ApplicationExecutionData.
       * @param dataObject
       *             the ApplicationExecutionData to alter
       * @param value
       *             a Set of the desired values
       */
      public void setOtherFileTypes(final Application.ApplicationExecutionData dataObject, final Set<Application.OtherFileTypeData> value) {
         // An empty Set becomes null; a non-empty Set becomes an array sized to it, in iterator
         // order.
         if (value == null || value.isEmpty()) {
            dataObject.otherFileTypes = null;
            return;
         }
         dataObject.otherFileTypes =
            new Application.OtherFileTypeData[value.size()];
         int index = 0;
         for (Application.OtherFileTypeData item : value) {
            dataObject.otherFileTypes[index] = item;
            index++;
         }
      }

   }

   /**
    * A set of constraints for ApplicationDiscoveryData members.
    * <p>Implementations should have the following constructor:
    * <br>
    * <pre>
    * {@code public ApplicationDiscoveryDataUtil(String parentName);}
    * </pre>
    * <p>If parentName is not null, then constraint names will
    * be prefixed with such name; otherwise no prefix will be used.
    * <p>
    */
   class ApplicationDiscoveryDataUtil implements ServerUtil<Application.ApplicationDiscoveryData>{
      /** The prefix that all constraint names will have. */
      private final String prefix;
      /** Name of constraint for member 'executionData'. */
      private final String cNameExecutionData;
      /** Name of constraint for member 'name'. */
      private final String cNameName;
      /** Instance of the ApplicationExecutionDataUtil for member 'executionData'. */
      private final ApplicationExecutionDataUtil executionDataUtil; /* For executionData */

      /**
       * Constructor without name prefix.
       */
      public ApplicationDiscoveryDataUtil() {
         this(null);
      }

      /**
       * Constructor with a name prefix.
       * @param parentName
       *             the name prefix
       */
      public ApplicationDiscoveryDataUtil(final String parentName) {
         // Parent "discovery" gives "discovery.executionData" and "discovery.name".
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         cNameExecutionData = prefix + "executionData";
         // The nested util is built from the full member name, so its names read
         // "executionData.executablePath", with any outer prefix in front.
         executionDataUtil = new ApplicationExecutionDataUtil(cNameExecutionData); /* For executionData */
         cNameName = prefix + "name";
      }

      /**
       * Returns the name prefix.
       *
       * @return the name prefix; never null
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Sets the 'executionData' member within an ApplicationDiscoveryData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setExecutionData(final Application.ApplicationDiscoveryData dataObject, final Object o) {
         // Required when assigned whole; null is rejected.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameExecutionData, "A null value is invalid.");
         } else if (o instanceof Application.ApplicationExecutionData) {
             dataObject.executionData = (Application.ApplicationExecutionData) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameExecutionData, Application.ApplicationExecutionData.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'name' member within an ApplicationDiscoveryData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setName(final Application.ApplicationDiscoveryData dataObject, final Object o) {
         // Optional here, unlike most name members: null clears it.
         if (o == null) {
            dataObject.name = null;
         } else {
            if (o instanceof String) {
               dataObject.name = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameName, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /** Sets one member of an ApplicationDiscoveryData by its name. */
      public void setMember(final Application.ApplicationDiscoveryData dataObject, final String name, final Object object, final boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         // The exact name is tested before the prefix; the prefix needs the trailing dot, so
         // "executionData" alone never matches it.
         if (name.equals(cNameExecutionData)) {
            if (isUpdate) {
               // The execution data cannot be replaced as a unit on update; callers must use
               // "executionData.<member>" names instead.
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setExecutionData(dataObject, object);

         } else if (name.startsWith(executionDataUtil.getPrefix())) {
            // Creates an empty ApplicationExecutionData the first time a dotted sub-member
            // arrives. A single "executionData.args" entry therefore leaves the other execution
            // fields at their defaults.
            if (dataObject.executionData == null) {
               dataObject.executionData = new Application.ApplicationExecutionData();
            }
            // The nested util sees the full dotted name and enforces its own read-only members,
            // such as farm and desktop, on update.
            executionDataUtil.setMember(dataObject.executionData, name, object, isUpdate);

         } else if (name.equals(cNameName)) {
            if (isUpdate) {
               // name is read-only here, yet setName below still accepts null on read, unlike
               // ApplicationData's name.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setName(dataObject, object);

         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /** Updates an ApplicationDiscoveryData based on the elements of the specified map. */
      public void update(final Application.ApplicationDiscoveryData dataObject, final Map<String, Object> map) {
         // Dotted "executionData.<member>" entries are the only updatable ones besides none; name
         // and whole executionData are read-only.
         for (Entry<String, Object> entry : map.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
       */
      /** {@inheritDoc} */
      public Class<Application.ApplicationDiscoveryData> getDataObjectClass() {
         return Application.ApplicationDiscoveryData.class;
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
       */
      /** {@inheritDoc} */
      public Application.ApplicationDiscoveryData create() {
         return new Application.ApplicationDiscoveryData();
      }

      /** {@inheritDoc} */
      public void read(final Application.ApplicationDiscoveryData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // Read with isUpdate false, so read-only members such as name can be filled.
         for (Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /** {@inheritDoc} */
      public void write(final Application.ApplicationDiscoveryData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         if (dataObject.executionData != null) {
            // Flattens executionData into this partial object as "executionData.<member>"
            // attributes; skipped when null.
            executionDataUtil.write(dataObject.executionData, entityDefinition, partialObject);
         }
         if (entityDefinition.getAttrDefn(cNameName) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameName, dataObject.name);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String,
       * java.lang.Object)
       */
      /** {@inheritDoc} */
      public Object checkForQuery(final String memberName, final Object o) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameExecutionData)) {
            // executionData as a whole is not queryable; use "executionData.<member>".
            throw FaultUtil.createInvalidArgument(memberName,
               "Cannot query on complex member.");

         } else if (memberName.startsWith(executionDataUtil.getPrefix())) {
            // The nested util checks the value type for the dotted member.
            return executionDataUtil.checkForQuery(memberName, o);

         } else if (memberName.equals(cNameName)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /*
       * (non-Javadoc) 
       * 
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
       */
      /** {@inheritDoc} */
      public Class<?> getClass(final String memberName) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameExecutionData)) {
            return Application.ApplicationExecutionData.class;

         } else if (memberName.startsWith(executionDataUtil.getPrefix())) {
            // Dotted names are resolved by the nested util.
            return executionDataUtil.getClass(memberName);

         } else if (memberName.equals(cNameName)) {
            return String.class;

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /** Validates against various constraints in ApplicationDiscoveryData. */
      public void validate(final Application.ApplicationDiscoveryData dataObject) {
         // A missing executionData is not an error here; only a present one is checked.
         if (dataObject.executionData != null) {
            executionDataUtil.validate(dataObject.executionData);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#diff(java.lang.Object,java.lang.Object)
       */
      /** {@inheritDoc} */
      public List<ChangeDescription> diff(
         final Application.ApplicationDiscoveryData object,
         final Application.ApplicationDiscoveryData other) {
         // executionData is diffed through its util, name directly.
         List<ChangeDescription> answer = 
            new ArrayList<ChangeDescription>();
         Application.ApplicationExecutionData executionData1 = (object == null ? null :
                              object.executionData);
         Application.ApplicationExecutionData executionData2 = (other == null ? null :
                              other.executionData);
         // Changes inside executionData are reported with names like "executionData.args".
         answer.addAll(
            executionDataUtil.diff(executionData1, executionData2));
         String name1 = (object == null ? null :
                              object.name);
         String name2 = (other == null ? null :
                              other.name);
         if (!DiffUtil.equals(name1, name2)) {
            answer.add(
               new ChangeDescription(
                  cNameName 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(name1)
                  , DiffUtil.objectToString(name2)
               ));
         }
         return answer;
      }

   }

   /**
    * A set of constraints for ApplicationRuntimeData members.
    * <p>Implementations should have the following constructor:
    * <br>
    * <pre>
    * {@code public ApplicationRuntimeDataUtil(String parentName);}
    * </pre>
    * <p>If parentName is not null, then constraint names will
    * be prefixed with such name; otherwise no prefix will be used.
    * <p>
    */
   class ApplicationRuntimeDataUtil implements ServerUtil<Application.ApplicationRuntimeData>{
      /** The prefix that all constraint names will have. */
      private final String prefix;
      /** Name of constraint for member 'userCount'. */
      private final String cNameUserCount;
      /** The default value of the member 'userCount'. */
      public static final int DEFAULT_USER_COUNT = 0;

      /**
       * Constructor without name prefix.
       */
      public ApplicationRuntimeDataUtil() {
         this(null);
      }

      /**
       * Constructor with a name prefix.
       * @param parentName
       *             the name prefix
       */
      public ApplicationRuntimeDataUtil(final String parentName) {
         // Parent "runtimeData" gives "runtimeData.userCount".
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         cNameUserCount = prefix + "userCount";
      }

      /**
       * Returns the name prefix.
       *
       * @return the name prefix; never null
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Sets the 'userCount' member within an ApplicationRuntimeData.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setUserCount(final Application.ApplicationRuntimeData dataObject, final Object o) {
         // Required: null fails even on a store read.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameUserCount, "A null value is invalid.");
         } else if (o instanceof Integer) {
             dataObject.userCount = (Integer) o;
         } else {
             throw FaultUtil.createInvalidType(cNameUserCount, Integer.class, 
                 "Invalid argument type for this member.");
         }
      }

      /** Sets one member of an ApplicationRuntimeData by its name. */
      public void setMember(final Application.ApplicationRuntimeData dataObject, final String name, final Object object, final boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         if (name.equals(cNameUserCount)) {
            if (isUpdate) {
               // userCount is the only member and is read-only, so any update map with entries
               // fails; an empty map only validates.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setUserCount(dataObject, object);

         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /** Updates an ApplicationRuntimeData based on the elements of the specified map. */
      public void update(final Application.ApplicationRuntimeData dataObject, final Map<String, Object> map) {
         for (Entry<String, Object> entry : map.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
       */
      /** {@inheritDoc} */
      public Class<Application.ApplicationRuntimeData> getDataObjectClass() {
         return Application.ApplicationRuntimeData.class;
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
       */
      /** {@inheritDoc} */
      public Application.ApplicationRuntimeData create() {
         return new Application.ApplicationRuntimeData();
      }

      /** {@inheritDoc} */
      public void read(final Application.ApplicationRuntimeData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         for (Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /** {@inheritDoc} */
      public void write(final Application.ApplicationRuntimeData dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // Written only if the definition declares "userCount" with the current prefix.
         if (entityDefinition.getAttrDefn(cNameUserCount) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameUserCount, dataObject.userCount);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String,
       * java.lang.Object)
       */
      /** {@inheritDoc} */
      public Object checkForQuery(final String memberName, final Object o) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameUserCount)) {
            try {
               // Unboxed to int, so a null query value is not passed through for this required
               // member.
               int result = (Integer) o;
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class,
                  "Invalid argument type for this member.");
            }

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /*
       * (non-Javadoc) 
       * 
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
       */
      /** {@inheritDoc} */
      public Class<?> getClass(final String memberName) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameUserCount)) {
            return Integer.class;

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /** Validates against various constraints in ApplicationRuntimeData. */
      public void validate(final Application.ApplicationRuntimeData dataObject) {
         // No constraints apply to these members.
      }

      /*
       * (non-Javadoc)
       *
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#diff(java.lang.Object,java.lang.Object)
       */
      /** {@inheritDoc} */
      public List<ChangeDescription> diff(
         final Application.ApplicationRuntimeData object,
         final Application.ApplicationRuntimeData other) {
         // Only userCount is compared.
         List<ChangeDescription> answer = 
            new ArrayList<ChangeDescription>();
         Integer userCount1 = (object == null ? null :
                              object.userCount);
         Integer userCount2 = (other == null ? null :
                              other.userCount);
         if (!DiffUtil.equals(userCount1, userCount2)) {
            answer.add(
               new ChangeDescription(
                  cNameUserCount 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(userCount1)
                  , DiffUtil.objectToString(userCount2)
               ));
         }
         return answer;
      }

   }

   /**
    * A set of constraints for ApplicationInfo members.
    * <p>Implementations should have the following constructor:
    * <br>
    * <pre>
    * {@code public ApplicationInfoUtil(String parentName);}
    * </pre>
    * <p>If parentName is not null, then constraint names will
    * be prefixed with such name; otherwise no prefix will be used.
    * <p>
    */
   class ApplicationInfoUtil implements ServerUtil<Application.ApplicationInfo>{
      /** The prefix that all constraint names will have. */
      private final String prefix;
      /** Name of constraint for member 'id'. */
      private final String cNameId;
      /** Name of constraint for member 'data'. */
      private final String cNameData;
      /** Instance of the ApplicationDataUtil for member 'data'. */
      private final ApplicationDataUtil dataUtil; /* For data */
      /** Name of constraint for member 'executionData'. */
      private final String cNameExecutionData;
      /** Instance of the ApplicationExecutionDataUtil for member 'executionData'. */
      private final ApplicationExecutionDataUtil executionDataUtil; /* For executionData */
      /** Name of constraint for member 'icons'. */
      private final String cNameIcons;
      /** Name of constraint for member 'customizedIcons'. */
      private final String cNameCustomizedIcons;
      /** Name of constraint for member 'accessGroup'. */
      private final String cNameAccessGroup;
      /** Name of constraint for member 'runtimeData'. */
      private final String cNameRuntimeData;
      /** Name of constraint for member 'refId'. */
      private final String cNameRefId;
      /** Instance of the ApplicationRuntimeDataUtil for member 'runtimeData'. */
      private final ApplicationRuntimeDataUtil runtimeDataUtil; /* For runtimeData */

      /**
       * Constructor without name prefix.
       */
      public ApplicationInfoUtil() {
         this(null);
      }

      /**
       * Constructor with a name prefix.
       * @param parentName
       *             the name prefix
       */
      public ApplicationInfoUtil(final String parentName) {
         // A null parent keeps names bare, e.g. "id" and "data.name".
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         cNameId = prefix + "id";
         cNameData = prefix + "data";
         // The nested utils take this class's member names as their parents: with parent "app",
         // data fields become "app.data.name".
         dataUtil = new ApplicationDataUtil(cNameData); /* For data */
         cNameExecutionData = prefix + "executionData";
         executionDataUtil = new ApplicationExecutionDataUtil(cNameExecutionData); /* For executionData */
         cNameIcons = prefix + "icons";
         cNameCustomizedIcons = prefix + "customizedIcons";
         cNameAccessGroup = prefix + "accessGroup";
         cNameRuntimeData = prefix + "runtimeData";
         // runtimeData members become "runtimeData.userCount" with this prefix in front.
         runtimeDataUtil = new ApplicationRuntimeDataUtil(cNameRuntimeData); /* For runtimeData */
         cNameRefId = prefix + "refId";
      }

      /**
       * Returns the name prefix.
       *
       * @return the name prefix; never null
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Gets the Set representation of the criteria.
       * @param dataObject
       *             the DataObject
       * @return the Set representation of the criteria; never null
       */
      public Set<ApplicationIconId> getIcons(final Application.ApplicationInfo dataObject) {
         // The set form drops duplicate ids; null icons become an empty set.
         Set<ApplicationIconId> answer = new HashSet<>();
         if (dataObject.icons == null) {
            return answer;
         }
         for (ApplicationIconId item : dataObject.icons) {
            answer.add(item);
         }
         return answer;
      }

      /**
       * Gets the Set representation of the criteria.
       * @param dataObject
       *             the DataObject
       * @return the Set representation of the criteria; never null
       */
      public Set<ApplicationIconId> getCustomizedIcons(final Application.ApplicationInfo dataObject) {
         // Duplicate ids collapse; null gives an empty set, never null.
         Set<ApplicationIconId> answer = new HashSet<>();
         if (dataObject.customizedIcons == null) {
            return answer;
         }
         for (ApplicationIconId item : dataObject.customizedIcons) {
            answer.add(item);
         }
         return answer;
      }

      /**
       * Sets the 'id' member within an ApplicationInfo.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setId(final Application.ApplicationInfo dataObject, final Object o) {
         // The id is required.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (o instanceof ApplicationId) {
             dataObject.id = (ApplicationId) o;
         } else {
             throw FaultUtil.createInvalidType(cNameId, ApplicationId.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'data' member within an ApplicationInfo.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setData(final Application.ApplicationInfo dataObject, final Object o) {
         // data is required when set whole.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameData, "A null value is invalid.");
         } else if (o instanceof Application.ApplicationData) {
             dataObject.data = (Application.ApplicationData) o;
         } else {
             throw FaultUtil.createInvalidType(cNameData, Application.ApplicationData.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'executionData' member within an ApplicationInfo.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setExecutionData(final Application.ApplicationInfo dataObject, final Object o) {
         // Required; the given object is stored as is.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameExecutionData, "A null value is invalid.");
         } else if (o instanceof Application.ApplicationExecutionData) {
             dataObject.executionData = (Application.ApplicationExecutionData) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameExecutionData, Application.ApplicationExecutionData.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'icons' member within an ApplicationInfo.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      @SuppressWarnings("unchecked")
      public void setIcons(final Application.ApplicationInfo dataObject, final Object o) {
         // Takes a Set or an ApplicationIconId[]; null clears the member.
         if (o == null) {
            dataObject.icons = null;

         } else if (o instanceof Set) {
            Set<ApplicationIconId> value = (Set<ApplicationIconId>) o;
            // value is typed Set<ApplicationIconId> so the Set overload handles it. An Object
            // argument would recurse into this method.
            setIcons(dataObject, value);

         } else if (o instanceof ApplicationIconId[]) {
            // The given array is stored by reference, and an empty array stays non-null.
            dataObject.icons = (ApplicationIconId[]) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameIcons, ApplicationIconId[].class,
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'customizedIcons' member within an ApplicationInfo.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      @SuppressWarnings("unchecked")
      public void setCustomizedIcons(final Application.ApplicationInfo dataObject, final Object o) {
         // Same accepted shapes as icons: Set, array or null.
         if (o == null) {
            dataObject.customizedIcons = null;

         } else if (o instanceof Set) {
            Set<ApplicationIconId> value = (Set<ApplicationIconId>) o;
            // Relies on overload resolution on the Set-typed local; passing o would call this same
            // method again.
            setCustomizedIcons(dataObject, value);

         } else if (o instanceof ApplicationIconId[]) {
            // The caller's array is kept by reference, with no empty-to-null conversion.
            dataObject.customizedIcons = (ApplicationIconId[]) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameCustomizedIcons, ApplicationIconId[].class,
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'accessGroup' member within an ApplicationInfo.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setAccessGroup(final Application.ApplicationInfo dataObject, final Object o) {
         // accessGroup is required, unlike the other id references.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameAccessGroup, "A null value is invalid.");
         } else if (o instanceof AccessGroupId) {
             dataObject.accessGroup = (AccessGroupId) o;
         } else {
             throw FaultUtil.createInvalidType(cNameAccessGroup, AccessGroupId.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'runtimeData' member within an ApplicationInfo.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setRuntimeData(final Application.ApplicationInfo dataObject, final Object o) {
         // runtimeData is required when assigned whole.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameRuntimeData, "A null value is invalid.");
         } else if (o instanceof Application.ApplicationRuntimeData) {
             dataObject.runtimeData = (Application.ApplicationRuntimeData) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameRuntimeData, Application.ApplicationRuntimeData.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'refId' member within an ApplicationInfo.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setRefId(final Application.ApplicationInfo dataObject, final Object o) {
         if (o == null) {
            dataObject.refId = null;
         } else {
            if (o instanceof String) {
               dataObject.refId = (String) o;
            } else {
               throw FaultUtil.createInvalidType(cNameRefId, String.class, 
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the 'icons' member within an ApplicationInfo.
       * @param dataObject
       *             the ApplicationInfo to alter
       * @param value
       *             a Set of the desired values
       */
      public void setIcons(final Application.ApplicationInfo dataObject, final Set<ApplicationIconId> value) {
         // Empty and null both clear icons to null; a non-empty Set is copied into a new array of
         // exactly its size.
         if (value == null || value.isEmpty()) {
            dataObject.icons = null;
            return;
         }
         dataObject.icons =
            new ApplicationIconId[value.size()];
         int index = 0;
         for (ApplicationIconId item : value) {
            dataObject.icons[index] = item;
            index++;
         }
      }

      /**
       * Sets the 'customizedIcons' member within an ApplicationInfo.
       * @param dataObject
       *             the ApplicationInfo to alter
       * @param value
       *             a Set of the desired values
       */
      public void setCustomizedIcons(final Application.ApplicationInfo dataObject, final Set<ApplicationIconId> value) {
         // Empty and null both leave customizedIcons null, so write later stores an empty set via
         // getCustomizedIcons.
         if (value == null || value.isEmpty()) {
            dataObject.customizedIcons = null;
            return;
         }
         dataObject.customizedIcons =
            new ApplicationIconId[value.size()];
         int index = 0;
         for (ApplicationIconId item : value) {
            dataObject.customizedIcons[index] = item;
            index++;
         }
      }

      /** Sets one member of an ApplicationInfo by its name. */
      public void setMember(final Application.ApplicationInfo dataObject, final String name, final Object object, final boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         // Exact names are tested before the dotted prefixes, and each prefix ends with a dot.
         // "data" and "dataX" can therefore never reach the nested util.
         if (name.equals(cNameId)) {
            if (isUpdate) {
               // The id may be filled from the store but never changed by an update.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(dataObject, object);

         } else if (name.equals(cNameData)) {
            if (isUpdate) {
               // The whole data object is not replaceable on update; per-field dotted names are
               // the only way to change it.
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setData(dataObject, object);

         } else if (name.startsWith(dataUtil.getPrefix())) {
            // The trailing dot in the prefix means "data.name" routes here while "data" itself was
            // handled above. A null data object is created on first use.
            if (dataObject.data == null) {
               dataObject.data = new Application.ApplicationData();
            }
            // Delegation keeps ApplicationData's own rules, so on update "data.name" and
            // "data.avApplicationPackageGuid" are still rejected as read-only.
            dataUtil.setMember(dataObject.data, name, object, isUpdate);

         } else if (name.equals(cNameExecutionData)) {
            if (isUpdate) {
               // The same rule as data: an update may not replace executionData wholesale.
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setExecutionData(dataObject, object);

         } else if (name.startsWith(executionDataUtil.getPrefix())) {
            // Lazily creates executionData so individual dotted fields can be set without
            // supplying the whole object.
            if (dataObject.executionData == null) {
               dataObject.executionData = new Application.ApplicationExecutionData();
            }
            executionDataUtil.setMember(dataObject.executionData, name, object, isUpdate);

         } else if (name.equals(cNameIcons)) {
            if (isUpdate) {
               // Icons are read-only on update; only a store read may assign them.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setIcons(dataObject, object);

         } else if (name.equals(cNameCustomizedIcons)) {
            if (isUpdate) {
               // customizedIcons are read-only on update, like icons.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setCustomizedIcons(dataObject, object);

         } else if (name.equals(cNameAccessGroup)) {
            if (isUpdate) {
               // accessGroup cannot be changed by update; it is required when set on read.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setAccessGroup(dataObject, object);

         } else if (name.equals(cNameRuntimeData)) {
            if (isUpdate) {
               // runtimeData cannot be replaced whole on update; its sub-members are blocked
               // separately below.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRuntimeData(dataObject, object);

         } else if (name.startsWith(runtimeDataUtil.getPrefix())) {
            // Every runtimeData sub-member is blocked on update here, before delegation. Any
            // "runtimeData.x" name gets the read-only fault, even one the runtime util does not
            // know.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (dataObject.runtimeData == null) {
               // Only reached on a store read; creates the runtime object so userCount can be
               // filled in.
               dataObject.runtimeData = new Application.ApplicationRuntimeData();
            }
            runtimeDataUtil.setMember(dataObject.runtimeData, name, object, isUpdate);

         } else if (name.equals(cNameRefId)) {
            if (isUpdate) {
               // refId is read-only on update here, matching ApplicationSummaryView.
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRefId(dataObject, object);

         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /** Updates an ApplicationInfo based on the elements of the specified map. */
      public void update(final Application.ApplicationInfo dataObject, final Map<String, Object> map) {
         // Updates reach nested data and executionData through dotted names; validate then checks
         // all present sub-objects.
         for (Entry<String, Object> entry : map.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
       */
      /** {@inheritDoc} */
      public Class<Application.ApplicationInfo> getDataObjectClass() {
         return Application.ApplicationInfo.class;
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
       */
      /** {@inheritDoc} */
      public Application.ApplicationInfo create() {
         return new Application.ApplicationInfo();
      }

      /** {@inheritDoc} */
      public void read(final Application.ApplicationInfo dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // Reading fills read-only members and creates sub-objects as their dotted attributes
         // arrive.
         for (Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /** {@inheritDoc} */
      public void write(final Application.ApplicationInfo dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         if (dataObject.data != null) {
            // data and executionData are written through their utils with dotted names; a null
            // sub-object writes none of its attributes.
            dataUtil.write(dataObject.data, entityDefinition, partialObject);
         }
         if (dataObject.executionData != null) {
            executionDataUtil.write(dataObject.executionData, entityDefinition, partialObject);
         }
         if (entityDefinition.getAttrDefn(cNameIcons) != null) {
            // Written as a Set of ids; null icons store an empty set.
            entityDefinition.setInPartialObject(partialObject, cNameIcons, getIcons(dataObject));
         }
         if (entityDefinition.getAttrDefn(cNameCustomizedIcons) != null) {
            // customizedIcons are written as a Set; null becomes empty.
            entityDefinition.setInPartialObject(partialObject, cNameCustomizedIcons, getCustomizedIcons(dataObject));
         }
         if (entityDefinition.getAttrDefn(cNameAccessGroup) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameAccessGroup, dataObject.accessGroup);
         }
         if (dataObject.runtimeData != null) {
            // runtimeData fields are flattened as "runtimeData.<member>" only when the object is
            // present.
            runtimeDataUtil.write(dataObject.runtimeData, entityDefinition, partialObject);
         }
         if (entityDefinition.getAttrDefn(cNameRefId) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameRefId, dataObject.refId);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String,
       * java.lang.Object)
       */
      /** {@inheritDoc} */
      public Object checkForQuery(final String memberName, final Object o) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            try {
               return (ApplicationId) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, ApplicationId.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameData)) {
            // Complex members cannot be queried directly.
            throw FaultUtil.createInvalidArgument(memberName,
               "Cannot query on complex member.");

         } else if (memberName.startsWith(dataUtil.getPrefix())) {
            return dataUtil.checkForQuery(memberName, o);

         } else if (memberName.equals(cNameExecutionData)) {
            throw FaultUtil.createInvalidArgument(memberName,
               "Cannot query on complex member.");

         } else if (memberName.startsWith(executionDataUtil.getPrefix())) {
            return executionDataUtil.checkForQuery(memberName, o);

         } else if (memberName.equals(cNameIcons)) {
            // An ApplicationIconId[] is turned into a Set; null gives an empty set.
            Set<ApplicationIconId> result = new HashSet<>();
            if (o == null) {
               return result;
            }
            try {
                for (ApplicationIconId item : (ApplicationIconId[]) o) {
                    result.add(item);
                }
                return result;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(memberName, ApplicationIconId[].class,
                    "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameCustomizedIcons)) {
            // Same conversion as icons: array to Set, null to empty set.
            Set<ApplicationIconId> result = new HashSet<>();
            if (o == null) {
               return result;
            }
            try {
                for (ApplicationIconId item : (ApplicationIconId[]) o) {
                    result.add(item);
                }
                return result;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(memberName, ApplicationIconId[].class,
                    "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameAccessGroup)) {
            try {
               return (AccessGroupId) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, AccessGroupId.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameRuntimeData)) {
            // runtimeData as a whole is not queryable, though "runtimeData.userCount" is.
            throw FaultUtil.createInvalidArgument(memberName,
               "Cannot query on complex member.");

         } else if (memberName.startsWith(runtimeDataUtil.getPrefix())) {
            return runtimeDataUtil.checkForQuery(memberName, o);

         } else if (memberName.equals(cNameRefId)) {
            try {
               return (String) o;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /*
       * (non-Javadoc) 
       * 
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
       */
      /** {@inheritDoc} */
      public Class<?> getClass(final String memberName) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            return ApplicationId.class;

         } else if (memberName.equals(cNameData)) {
            return Application.ApplicationData.class;

         } else if (memberName.startsWith(dataUtil.getPrefix())) {
            // Dotted "data." names are answered by ApplicationDataUtil.
            return dataUtil.getClass(memberName);

         } else if (memberName.equals(cNameExecutionData)) {
            return Application.ApplicationExecutionData.class;

         } else if (memberName.startsWith(executionDataUtil.getPrefix())) {
            return executionDataUtil.getClass(memberName);

         } else if (memberName.equals(cNameIcons)) {
            return ApplicationIconId[].class;

         } else if (memberName.equals(cNameCustomizedIcons)) {
            return ApplicationIconId[].class;

         } else if (memberName.equals(cNameAccessGroup)) {
            return AccessGroupId.class;

         } else if (memberName.equals(cNameRuntimeData)) {
            return Application.ApplicationRuntimeData.class;

         } else if (memberName.startsWith(runtimeDataUtil.getPrefix())) {
            return runtimeDataUtil.getClass(memberName);

         } else if (memberName.equals(cNameRefId)) {
            return String.class;

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /** Validates against various constraints in ApplicationInfo. */
      public void validate(final Application.ApplicationInfo dataObject) {
         // Each sub-object is validated only if present; a null data therefore skips the name and
         // other checks.
         if (dataObject.data != null) {
            dataUtil.validate(dataObject.data);
         }
         if (dataObject.executionData != null) {
            executionDataUtil.validate(dataObject.executionData);
         }
         if (dataObject.runtimeData != null) {
            runtimeDataUtil.validate(dataObject.runtimeData);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#diff(java.lang.Object,java.lang.Object)
       */
      /** {@inheritDoc} */
      public List<ChangeDescription> diff(
         final Application.ApplicationInfo object,
         final Application.ApplicationInfo other) {
         List<ChangeDescription> answer = 
            new ArrayList<ChangeDescription>();
         // icons and customizedIcons are not compared; nested data, executionData and runtimeData
         // are diffed through their utils under dotted names.
         ApplicationId id1 = (object == null ? null :
                              object.id);
         ApplicationId id2 = (other == null ? null :
                              other.id);
         if (!DiffUtil.equals(id1, id2)) {
            answer.add(
               new ChangeDescription(
                  cNameId 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(id1)
                  , DiffUtil.objectToString(id2)
               ));
         }
         Application.ApplicationData data1 = (object == null ? null :
                              object.data);
         Application.ApplicationData data2 = (other == null ? null :
                              other.data);
         // Nested changes come back with the "data." prefix, e.g. "data.displayName".
         answer.addAll(
            dataUtil.diff(data1, data2));
         Application.ApplicationExecutionData executionData1 = (object == null ? null :
                              object.executionData);
         Application.ApplicationExecutionData executionData2 = (other == null ? null :
                              other.executionData);
         // Execution changes carry the "executionData." prefix.
         answer.addAll(
            executionDataUtil.diff(executionData1, executionData2));
         AccessGroupId accessGroup1 = (object == null ? null :
                              object.accessGroup);
         AccessGroupId accessGroup2 = (other == null ? null :
                              other.accessGroup);
         if (!DiffUtil.equals(accessGroup1, accessGroup2)) {
            answer.add(
               new ChangeDescription(
                  cNameAccessGroup 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(accessGroup1)
                  , DiffUtil.objectToString(accessGroup2)
               ));
         }
         Application.ApplicationRuntimeData runtimeData1 = (object == null ? null :
                              object.runtimeData);
         Application.ApplicationRuntimeData runtimeData2 = (other == null ? null :
                              other.runtimeData);
         // Runtime changes carry the "runtimeData." prefix, e.g. "runtimeData.userCount".
         answer.addAll(
            runtimeDataUtil.diff(runtimeData1, runtimeData2));
         String refId1 = (object == null ? null :
                              object.refId);
         String refId2 = (other == null ? null :
                              other.refId);
         if (!DiffUtil.equals(refId1, refId2)) {
            answer.add(
               new ChangeDescription(
                  cNameRefId 
                  , ChangeDescription.ChangeType.MODIFY
                  , DiffUtil.objectToString(refId1)
                  , DiffUtil.objectToString(refId2)
               ));
         }
         return answer;
      }

   }

   /**
    * A set of constraints for ApplicationSpec members.
    * <p>Implementations should have the following constructor:
    * <br>
    * <pre>
    * {@code public ApplicationSpecUtil(String parentName);}
    * </pre>
    * <p>If parentName is not null, then constraint names will
    * be prefixed with such name; otherwise no prefix will be used.
    * <p>
    */
   class ApplicationSpecUtil implements ServerUtil<Application.ApplicationSpec>{
      /** The prefix that all constraint names will have. */
      private final String prefix;
      /** Name of constraint for member 'data'. */
      private final String cNameData;
      /** Instance of the ApplicationDataUtil for member 'data'. */
      private final ApplicationDataUtil dataUtil; /* For data */
      /** Name of constraint for member 'executionData'. */
      private final String cNameExecutionData;
      /** Instance of the ApplicationExecutionDataUtil for member 'executionData'. */
      private final ApplicationExecutionDataUtil executionDataUtil; /* For executionData */

      /**
       * Constructor without name prefix.
       */
      public ApplicationSpecUtil() {
         this(null);
      }

      /**
       * Constructor with a name prefix.
       * @param parentName
       *             the name prefix
       */
      public ApplicationSpecUtil(final String parentName) {
         // With no parent, the names are "data" and "executionData".
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         cNameData = prefix + "data";
         // Nested names become "data.name", "data.description" and so on; the same names are used
         // by setMember, checkForQuery and write.
         dataUtil = new ApplicationDataUtil(cNameData); /* For data */
         cNameExecutionData = prefix + "executionData";
         // Execution members become "executionData.args", "executionData.fileTypes" and so on.
         executionDataUtil = new ApplicationExecutionDataUtil(cNameExecutionData); /* For executionData */
      }

      /**
       * Returns the name prefix.
       *
       * @return the name prefix; never null
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Sets the 'data' member within an ApplicationSpec.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setData(final Application.ApplicationSpec dataObject, final Object o) {
         // Required; the given object is stored as is.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameData, "A null value is invalid.");
         } else if (o instanceof Application.ApplicationData) {
             dataObject.data = (Application.ApplicationData) o;
         } else {
             throw FaultUtil.createInvalidType(cNameData, Application.ApplicationData.class, 
                 "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the 'executionData' member within an ApplicationSpec.
       * 
       * @param dataObject
       *             the DataObject whose member will be updated
       * @param o the object whose value will be assigned to the
       *                member
       * @throws InvalidArgument if o is null and this member is not optional
       * @throws InvalidType if o is not assignable to the member's type
       */
      public void setExecutionData(final Application.ApplicationSpec dataObject, final Object o) {
         // Required; null is rejected.
         if (o == null) {
             throw FaultUtil
                 .createInvalidArgument(cNameExecutionData, "A null value is invalid.");
         } else if (o instanceof Application.ApplicationExecutionData) {
             dataObject.executionData = (Application.ApplicationExecutionData) o;
         } else {
             throw FaultUtil
                 .createInvalidType(cNameExecutionData, Application.ApplicationExecutionData.class, 
                 "Invalid argument type for this member.");
         }
      }

      /** Sets one member of an ApplicationSpec by its name. */
      public void setMember(final Application.ApplicationSpec dataObject, final String name, final Object object, final boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         // The exact "data" check comes first; dotted names then go to the nested util.
         if (name.equals(cNameData)) {
            if (isUpdate) {
               // data may only be replaced whole while reading from the store; updates must
               // address its dotted members.
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setData(dataObject, object);

         } else if (name.startsWith(dataUtil.getPrefix())) {
            // Sub-members of data are set individually. The nested util's read-only rules still
            // apply, so "data.displayName" is updatable and "data.name" is not.
            if (dataObject.data == null) {
               dataObject.data = new Application.ApplicationData();
            }
            dataUtil.setMember(dataObject.data, name, object, isUpdate);

         } else if (name.equals(cNameExecutionData)) {
            if (isUpdate) {
               // executionData may only be set whole on read; on update, use its dotted members.
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setExecutionData(dataObject, object);

         } else if (name.startsWith(executionDataUtil.getPrefix())) {
            if (dataObject.executionData == null) {
               // Creates executionData on first dotted entry, as for data above.
               dataObject.executionData = new Application.ApplicationExecutionData();
            }
            executionDataUtil.setMember(dataObject.executionData, name, object, isUpdate);

         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /** Updates an ApplicationSpec based on the elements of the specified map. */
      public void update(final Application.ApplicationSpec dataObject, final Map<String, Object> map) {
         // Dotted entries are routed to data or executionData; validation then covers both.
         for (Entry<String, Object> entry : map.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
       */
      /** {@inheritDoc} */
      public Class<Application.ApplicationSpec> getDataObjectClass() {
         return Application.ApplicationSpec.class;
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
       */
      /** {@inheritDoc} */
      public Application.ApplicationSpec create() {
         return new Application.ApplicationSpec();
      }

      /** {@inheritDoc} */
      public void read(final Application.ApplicationSpec dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         // Dotted stored names fill data and executionData, creating each on first use.
         for (Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /** {@inheritDoc} */
      public void write(final Application.ApplicationSpec dataObject, 
         final DALEntityDefinition entityDefinition, final DALPartialObject partialObject) {
         if (dataObject.data != null) {
            // Both sub-objects are flattened into one partial object; each is skipped when null.
            dataUtil.write(dataObject.data, entityDefinition, partialObject);
         }
         if (dataObject.executionData != null) {
            executionDataUtil.write(dataObject.executionData, entityDefinition, partialObject);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String,
       * java.lang.Object)
       */
      /** {@inheritDoc} */
      public Object checkForQuery(final String memberName, final Object o) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameData)) {
            // Only dotted sub-members of data may be queried.
            throw FaultUtil.createInvalidArgument(memberName,
               "Cannot query on complex member.");

         } else if (memberName.startsWith(dataUtil.getPrefix())) {
            return dataUtil.checkForQuery(memberName, o);

         } else if (memberName.equals(cNameExecutionData)) {
            throw FaultUtil.createInvalidArgument(memberName,
               "Cannot query on complex member.");

         } else if (memberName.startsWith(executionDataUtil.getPrefix())) {
            return executionDataUtil.checkForQuery(memberName, o);

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /*
       * (non-Javadoc) 
       * 
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
       */
      /** {@inheritDoc} */
      public Class<?> getClass(final String memberName) {
         if (memberName == null) {
            throw FaultUtil
               .createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameData)) {
            return Application.ApplicationData.class;

         } else if (memberName.startsWith(dataUtil.getPrefix())) {
            return dataUtil.getClass(memberName);

         } else if (memberName.equals(cNameExecutionData)) {
            return Application.ApplicationExecutionData.class;

         } else if (memberName.startsWith(executionDataUtil.getPrefix())) {
            return executionDataUtil.getClass(memberName);

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
               "Invalid member name.");
         }
      }

      /** Validates against various constraints in ApplicationSpec. */
      public void validate(final Application.ApplicationSpec dataObject) {
         // Absent sub-objects skip validation; present ones use their utils' prefixed names in
         // faults.
         if (dataObject.data != null) {
            dataUtil.validate(dataObject.data);
         }
         if (dataObject.executionData != null) {
            executionDataUtil.validate(dataObject.executionData);
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see
       * com.vmware.vdi.vlsi.server.ServerUtil#diff(java.lang.Object,java.lang.Object)
       */
      /** {@inheritDoc} */
      public List<ChangeDescription> diff(
         final Application.ApplicationSpec object,
         final Application.ApplicationSpec other) {
         // Only the two nested parts are compared, each via its own util.
         List<ChangeDescription> answer = 
            new ArrayList<ChangeDescription>();
         Application.ApplicationData data1 = (object == null ? null :
                              object.data);
         Application.ApplicationData data2 = (other == null ? null :
                              other.data);
         // Nested diff under "data."; a null spec or null data is passed through as null.
         answer.addAll(
            dataUtil.diff(data1, data2));
         Application.ApplicationExecutionData executionData1 = (object == null ? null :
                              object.executionData);
         Application.ApplicationExecutionData executionData2 = (other == null ? null :
                              other.executionData);
         // Nested diff under "executionData.".
         answer.addAll(
            executionDataUtil.diff(executionData1, executionData2));
         return answer;
      }

   }

}
