/*
 * Binds three image management stream data objects to flat, dot-separated member names: the
 * stream's base attributes, the stream info that wraps a base with an id and a reference id, and a
 * query spec of optional filters. Each helper builds its member names from an optional parent
 * prefix. The info helper owns a base helper whose names start with "base." and forwards any such
 * member to it. Values come in through setMember, either from read over a DAL partial object or
 * from update with a name-to-value map followed by validate. They go out through write, which
 * copies only the members the entity definition declares, while checkForQuery, getClass and diff
 * serve queries, type lookups and change lists.
 */
package com.vmware.vdi.vlsi.server.vdi.utils.imagemanagement;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementStream.ImageManagementStreamBase;
import com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementStream.ImageManagementStreamInfo;
import com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementStream.ImageManagementStreamQuerySpec;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants.MachineOperatingSystem;
import com.vmware.vdi.vlsi.constants.vdi.utils.imagemanagement.ImageManagementConstants.ResourceType;
import com.vmware.vdi.vlsi.constants.vdi.utils.imagemanagement.ImageManagementStreamConstants.StreamSource;
import com.vmware.vdi.vlsi.constants.vdi.utils.imagemanagement.ImageManagementStreamConstants.StreamStatus;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Serves only as a namespace for the three nested helper classes and declares no members of its
 * own.
 */
public interface ImageManagementStreamUtil {
   /**
    * Handles the eight members of ImageManagementStreamBase (name, description, operatingSystem,
    * status, source, publisher, additionalDetails, tagAvailable): type-checked setting, DAL read
    * and write, query checks, validation and diffing.
    */
   public static class ImageManagementStreamBaseUtil implements ServerUtil<ImageManagementStreamBase>
   {
      /**
       * Empty for a top-level object, otherwise the parent name plus a dot; every member name
       * below starts with it, and an owning helper compares incoming names against it to decide
       * whether to forward them here.
       */
      private final String prefix;
      /**
       * The full, prefixed member names; setMember, checkForQuery and getClass match them exactly,
       * write uses them as DAL attribute names, and faults and change descriptions report them.
       */
      private final String cNameName;
      private final String cNameDescription;
      private final String cNameOperatingSystem;
      private final String cNameStatus;
      private final String cNameSource;
      private final String cNamePublisher;
      private final String cNameAdditionalDetails;
      private final String cNameTagAvailable;

      /**
       * Builds unprefixed names, so members are addressed as "name", "status" and so on.
       */
      public ImageManagementStreamBaseUtil() {
         this(null);
      }
      /**
       * With parentName "base" the prefix becomes "base.", so cNameName is "base.name" and
       * cNameTagAvailable is "base.tagAvailable"; a null parent leaves the plain names.
       */
      public ImageManagementStreamBaseUtil(String parentName) {
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         cNameName = prefix + "name";
         cNameDescription = prefix + "description";
         cNameOperatingSystem = prefix + "operatingSystem";
         cNameStatus = prefix + "status";
         cNameSource = prefix + "source";
         cNamePublisher = prefix + "publisher";
         cNameAdditionalDetails = prefix + "additionalDetails";
         cNameTagAvailable = prefix + "tagAvailable";
      }

      /**
       * Read by the owning helper, which forwards any member name starting with this prefix to
       * this helper.
       */
      public String getPrefix() {
         return prefix;
      }

// Method for complex type member: com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[]
      public List<MapEntry> getAdditionalDetails(ImageManagementStreamBase data) {
         // Always returns a new list, never null: empty when the array is null, otherwise the
         // entries in array order. The entries themselves are shared, but adding or removing list
         // items leaves the array untouched. write relies on this so a missing array reaches the
         // DAL as an empty list.
         List<MapEntry> value = new ArrayList<MapEntry>();
         if (data.additionalDetails == null) {
            return value;
         }

         for (MapEntry v : data.additionalDetails) {
            value.add(v);
         }
         return value;
      }

      /**
       * Name is required, so null is rejected; any String is stored here, and its format is only
       * enforced later by validate.
       */
      public void setName(ImageManagementStreamBase data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         }
         if (value instanceof String) {
            data.name = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Description is optional, so a null value clears it instead of raising a fault.
       */
      public void setDescription(ImageManagementStreamBase data, Object value) {
         if (value == null) {
            data.description = null;
         } else if (value instanceof String) {
            data.description = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameDescription, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Required; any String is accepted here, and whether it is a known operating system is
       * checked only in validate.
       */
      public void setOperatingSystem(ImageManagementStreamBase data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameOperatingSystem, "A null value is invalid.");
         }
         if (value instanceof String) {
            data.operatingSystem = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameOperatingSystem, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Required; membership in StreamStatus is checked only in validate.
       */
      public void setStatus(ImageManagementStreamBase data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "A null value is invalid.");
         }
         if (value instanceof String) {
            data.status = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameStatus, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Required; membership in StreamSource is checked only in validate.
       */
      public void setSource(ImageManagementStreamBase data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameSource, "A null value is invalid.");
         }
         if (value instanceof String) {
            data.source = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameSource, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Optional, and validate never checks it, so any String or null is final once set.
       */
      public void setPublisher(ImageManagementStreamBase data, Object value) {
         if (value == null) {
            data.publisher = null;
         } else if (value instanceof String) {
            data.publisher = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNamePublisher, String.class, "Invalid argument type for this member.");
         }
      }

// Method for complex type member: com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[]
      public void setAdditionalDetails(ImageManagementStreamBase data, Object value) {
         // Accepts three forms: null clears the member, a List is converted to an array, and a
         // MapEntry[] is stored directly. Any other type raises an invalid type fault naming
         // MapEntry[] as the expected class.
         if (value == null) {
            data.additionalDetails = null;
         } else if (value instanceof List) {
            // disambiguate between a List<com.vmware.vdi.vlsi.binding.vdi.util.MapEntry> and a com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[]
            // by assuming that the List cannot be used as an array
            @SuppressWarnings("unchecked") List<MapEntry> list = (List<MapEntry>) value;
            // Because list is statically typed as List<MapEntry>, this call binds to the List
            // overload below rather than recursing into this Object overload.
            setAdditionalDetails(data, list);
         } else if (value instanceof MapEntry[]) {
            // The array is stored by reference without copying, and an empty array stays an empty
            // array, unlike an empty list, which becomes null.
            data.additionalDetails = (MapEntry[]) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameAdditionalDetails, MapEntry[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts Boolean or null; setMember blocks this member during updates, so this path is
       * reached on reads from the store.
       */
      public void setTagAvailable(ImageManagementStreamBase data, Object value) {
         if (value == null) {
            data.tagAvailable = null;
         } else if (value instanceof Boolean) {
            data.tagAvailable = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameTagAvailable, Boolean.class, "Invalid argument type for this member.");
         }
      }

// Method for complex type member: com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[]
      public void setAdditionalDetails(ImageManagementStreamBase data, List<MapEntry> value) {
         // Null and empty lists both store null, so a write that emitted an empty list for a
         // missing array reads back as null again. A three-element list becomes an array of length
         // 3 in iteration order.
         if (value == null || value.isEmpty()) {
            data.additionalDetails = null;
         } else {
            data.additionalDetails = new MapEntry[value.size()];
            int i = 0;
            for (MapEntry v : value) {
               data.additionalDetails[i] = v;
               i++;
            }
         }
      }

      /**
       * Routes one value to its setter by exact match on the prefixed name. isUpdate separates
       * client updates, which reject unknown names and read-only members, from reads out of the
       * store, which skip names this object does not own.
       */
      public void setMember(ImageManagementStreamBase data, String memberName, Object value, boolean isUpdate) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameName)) {
            setName(data, value);
         } else if (memberName.equals(cNameDescription)) {
            setDescription(data, value);
         } else if (memberName.equals(cNameOperatingSystem)) {
            setOperatingSystem(data, value);
         } else if (memberName.equals(cNameStatus)) {
            setStatus(data, value);
         } else if (memberName.equals(cNameSource)) {
            setSource(data, value);
         } else if (memberName.equals(cNamePublisher)) {
            setPublisher(data, value);
         } else if (memberName.equals(cNameAdditionalDetails)) {
            setAdditionalDetails(data, value);
         } else if (memberName.equals(cNameTagAvailable)) {
            // tagAvailable can be loaded from the store but never changed through update.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setTagAvailable(data, value);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies entries in the map's iteration order, then validates the whole object once.
       * Validation therefore sees stored values as well: updating only description still fails if
       * the existing name is invalid. A fault thrown part way leaves the entries applied so far in
       * data.
       */
      public void update(ImageManagementStreamBase data, Map<String, Object> updateSpec) {
         for (Map.Entry<String, Object> entry : updateSpec.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<ImageManagementStreamBase> getDataObjectClass() {
         return ImageManagementStreamBase.class;
      }

      /**
       * Returns an object with no members set; read or setMember fill it afterwards.
       */
      @Override
      public ImageManagementStreamBase create() {
         return new ImageManagementStreamBase();
      }

      /**
       * The entity definition supplies (name, value) pairs from the partial object. They are
       * applied with isUpdate false, so the read-only tagAvailable loads and unrelated names are
       * skipped. Null values for required members still raise faults from their setters.
       */
      @Override
      public void read(ImageManagementStreamBase data, DALEntityDefinition entityDefinition, DALPartialObject source) {
         for (Map.Entry<String, Object> e: entityDefinition.entrySet(source)) {
            setMember(data, e.getKey(), e.getValue(), false);
         }
      }

      /**
       * Each member is written only when the entity definition declares an attribute with exactly
       * this prefixed name, so a definition covering a subset of members is filled without faults.
       * Null values are passed on as they are.
       */
      @Override
      public void write(ImageManagementStreamBase data, DALEntityDefinition entityDefinition, DALPartialObject dest) {
         if (entityDefinition.getAttrDefn(cNameName) != null) {
            entityDefinition.setInPartialObject(dest, cNameName, data.name);
         }
         if (entityDefinition.getAttrDefn(cNameDescription) != null) {
            entityDefinition.setInPartialObject(dest, cNameDescription, data.description);
         }
         if (entityDefinition.getAttrDefn(cNameOperatingSystem) != null) {
            entityDefinition.setInPartialObject(dest, cNameOperatingSystem, data.operatingSystem);
         }
         if (entityDefinition.getAttrDefn(cNameStatus) != null) {
            entityDefinition.setInPartialObject(dest, cNameStatus, data.status);
         }
         if (entityDefinition.getAttrDefn(cNameSource) != null) {
            entityDefinition.setInPartialObject(dest, cNameSource, data.source);
         }
         if (entityDefinition.getAttrDefn(cNamePublisher) != null) {
            entityDefinition.setInPartialObject(dest, cNamePublisher, data.publisher);
         }
         if (entityDefinition.getAttrDefn(cNameAdditionalDetails) != null) {
            // The array is written as a list, empty when the array is null, rather than as the raw
            // array.
            entityDefinition.setInPartialObject(dest, cNameAdditionalDetails, getAdditionalDetails(data));
         }
         if (entityDefinition.getAttrDefn(cNameTagAvailable) != null) {
            entityDefinition.setInPartialObject(dest, cNameTagAvailable, data.tagAvailable);
         }
      }

      /**
       * Checks that a query filter value has the member's type and returns the value to query
       * with. A null value passes the casts and is returned as null for scalar members. Unlike
       * setMember on a read, an unknown name always raises a fault here.
       */
      @Override
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDescription)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameOperatingSystem)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameStatus)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameSource)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNamePublisher)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAdditionalDetails)) {
            // Null becomes an empty list, and an array becomes a new list in array order. Anything
            // else, including a value that is already a List, fails the array cast and raises an
            // invalid type fault.
            List<MapEntry> list = new ArrayList<MapEntry>();
            if (value == null) {
                return list;
            }
            try {
               MapEntry[] ar = (MapEntry[]) value;
               for (MapEntry d: ar) {
                  list.add(d);
               }
               return list;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, MapEntry[].class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameTagAvailable)) {
            try {
               return (Boolean) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Reports the declared Java type of a member. additionalDetails is reported as
       * MapEntry[].class even though write hands the DAL a list.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameName)) {
            return String.class;
         } else if (memberName.equals(cNameDescription)) {
            return String.class;
         } else if (memberName.equals(cNameOperatingSystem)) {
            return String.class;
         } else if (memberName.equals(cNameStatus)) {
            return String.class;
         } else if (memberName.equals(cNameSource)) {
            return String.class;
         } else if (memberName.equals(cNamePublisher)) {
            return String.class;
         } else if (memberName.equals(cNameAdditionalDetails)) {
            return MapEntry[].class;
         } else if (memberName.equals(cNameTagAvailable)) {
            return Boolean.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Checks fields in the order name, description, operatingSystem, status, source, and throws
       * on the first failure. publisher, additionalDetails and tagAvailable are not checked.
       */
      public void validate(ImageManagementStreamBase data) {
      // Validate for name
         if (!Pattern.matches("[a-zA-Z0-9_-]{1,64}", data.name)) {
            // The whole name must be 1 to 64 ASCII letters, digits, underscores or hyphens.
            // "Win10_Gold-2" passes; "Win 10" fails on the space, "" fails the minimum of 1, and a
            // 65-character name fails the maximum.
            throw FaultUtil.createInvalidArgument(cNameName, "Invalid value for member");
         }
      // Validate for description
         if (data.description != null && !"".equals(data.description) && !Pattern.matches("[\\S\\s]{0,1024}", data.description)) {
            // Skipped when description is null or empty. Otherwise [\S\s] matches any character
            // including line breaks, so only length matters: 1024 characters pass and 1025 fail.
            throw FaultUtil.createInvalidArgument(cNameDescription, "Invalid value for member");
         }
      // Validate for operatingSystem
         if (!MachineOperatingSystem.contains(data.operatingSystem)) {
            // There is no null or empty shortcut here, unlike description; the value must be one
            // that MachineOperatingSystem.contains accepts.
            throw FaultUtil.createInvalidArgument(cNameOperatingSystem, "Invalid value for member");
         }
      // Validate for status
         if (!StreamStatus.contains(data.status)) {
            // status must be a value StreamStatus.contains accepts.
            throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
         }
      // Validate for source
         if (!StreamSource.contains(data.source)) {
            // source must be a value StreamSource.contains accepts.
            throw FaultUtil.createInvalidArgument(cNameSource, "Invalid value for member");
         }
      }

      /**
       * Compares the scalar members one by one and adds a MODIFY entry with the string forms of
       * the old and new values for each pair DiffUtil.equals reports as different. A null old or
       * new object is treated as one whose fields are all null. If only status changed, the list
       * holds one entry, named "base.status" when the prefix is "base.".
       */
      @Override
      public List<ChangeDescription> diff(ImageManagementStreamBase oldData,
                                          ImageManagementStreamBase newData) {
         List<ChangeDescription> cList = new ArrayList<ChangeDescription>();
         String oldName = oldData == null ? null : oldData.name;
         String newName = newData == null ? null : newData.name;
         if (!DiffUtil.equals(oldName, newName)) {
            cList.add(new ChangeDescription(cNameName, ChangeType.MODIFY,
                  DiffUtil.objectToString(oldName),
                  DiffUtil.objectToString(newName)));
         }
         String oldDescription = oldData == null ? null : oldData.description;
         String newDescription = newData == null ? null : newData.description;
         if (!DiffUtil.equals(oldDescription, newDescription)) {
            cList.add(new ChangeDescription(cNameDescription, ChangeType.MODIFY,
                  DiffUtil.objectToString(oldDescription),
                  DiffUtil.objectToString(newDescription)));
         }
         String oldOperatingSystem = oldData == null ? null : oldData.operatingSystem;
         String newOperatingSystem = newData == null ? null : newData.operatingSystem;
         if (!DiffUtil.equals(oldOperatingSystem, newOperatingSystem)) {
            cList.add(new ChangeDescription(cNameOperatingSystem, ChangeType.MODIFY,
                  DiffUtil.objectToString(oldOperatingSystem),
                  DiffUtil.objectToString(newOperatingSystem)));
         }
         String oldStatus = oldData == null ? null : oldData.status;
         String newStatus = newData == null ? null : newData.status;
         if (!DiffUtil.equals(oldStatus, newStatus)) {
            cList.add(new ChangeDescription(cNameStatus, ChangeType.MODIFY,
                  DiffUtil.objectToString(oldStatus),
                  DiffUtil.objectToString(newStatus)));
         }
         String oldSource = oldData == null ? null : oldData.source;
         String newSource = newData == null ? null : newData.source;
         if (!DiffUtil.equals(oldSource, newSource)) {
            cList.add(new ChangeDescription(cNameSource, ChangeType.MODIFY,
                  DiffUtil.objectToString(oldSource),
                  DiffUtil.objectToString(newSource)));
         }
         String oldPublisher = oldData == null ? null : oldData.publisher;
         String newPublisher = newData == null ? null : newData.publisher;
         if (!DiffUtil.equals(oldPublisher, newPublisher)) {
            cList.add(new ChangeDescription(cNamePublisher, ChangeType.MODIFY,
                  DiffUtil.objectToString(oldPublisher),
                  DiffUtil.objectToString(newPublisher)));
         }
         Boolean oldTagAvailable = oldData == null ? null : oldData.tagAvailable;
         Boolean newTagAvailable = newData == null ? null : newData.tagAvailable;
         if (!DiffUtil.equals(oldTagAvailable, newTagAvailable)) {
            cList.add(new ChangeDescription(cNameTagAvailable, ChangeType.MODIFY,
                  DiffUtil.objectToString(oldTagAvailable),
                  DiffUtil.objectToString(newTagAvailable)));
         }
         return cList;
      }
   }
   /**
    * Handles ImageManagementStreamInfo: its id, its nested base object and its refId. All "base."
    * members are delegated to an owned ImageManagementStreamBaseUtil.
    */
   public static class ImageManagementStreamInfoUtil implements ServerUtil<ImageManagementStreamInfo>
   {
      private final String prefix;
      private final String cNameId;
      private final String cNameBase;
      private final String cNameRefId;
      /**
       * Created with cNameBase as its parent name, so its member names are "base.name",
       * "base.status" and so on, or "info.base.name" when this helper itself has parent "info".
       */
      private final ImageManagementStreamBaseUtil baseUtil;

      public ImageManagementStreamInfoUtil() {
         this(null);
      }
      public ImageManagementStreamInfoUtil(String parentName) {
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         cNameId = prefix + "id";
         cNameBase = prefix + "base";
         // Must run after cNameBase is assigned, because the nested helper derives its whole
         // prefix from it.
         baseUtil = new ImageManagementStreamBaseUtil(cNameBase);
         cNameRefId = prefix + "refId";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Required; only an ImageManagementStreamId is accepted.
       */
      public void setId(ImageManagementStreamInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         if (value instanceof ImageManagementStreamId) {
            data.id = (ImageManagementStreamId) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameId, ImageManagementStreamId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Required; the whole base object is stored by reference, and it is validated only when
       * validate runs.
       */
      public void setBase(ImageManagementStreamInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         }
         if (value instanceof ImageManagementStreamBase) {
            data.base = (ImageManagementStreamBase) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameBase, ImageManagementStreamBase.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Optional; null clears refId.
       */
      public void setRefId(ImageManagementStreamInfo data, Object value) {
         if (value == null) {
            data.refId = null;
         } else if (value instanceof String) {
            data.refId = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameRefId, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The order of checks matters. "base" is matched exactly first and rejected on update. Any
       * longer name starting with "base." is then forwarded with the same isUpdate flag. id and
       * refId are settable only on reads from the store.
       */
      public void setMember(ImageManagementStreamInfo data, String memberName, Object value, boolean isUpdate) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameId)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setId(data, value);
         } else if (memberName.equals(cNameBase)) {
            if (isUpdate) {
               // The whole base cannot be replaced on update; clients change individual "base."
               // members, which still lets the nested helper block base.tagAvailable.
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
            }
            setBase(data, value);
         } else if (memberName.startsWith(baseUtil.getPrefix())) {
            if (data.base == null) {
               // Created lazily so the first nested member read or updated has an object to land
               // in.
               data.base = new ImageManagementStreamBase();
            }
            baseUtil.setMember(data.base, memberName, value, isUpdate);
         } else if (memberName.equals(cNameRefId)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setRefId(data, value);
         } else if (isUpdate) {
            // As in the nested helper, unknown names raise a fault on update and are skipped on
            // reads.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Same sequence as the base helper: apply every entry, then validate once. Here validation
       * covers only the nested base.
       */
      public void update(ImageManagementStreamInfo data, Map<String, Object> updateSpec) {
         for (Map.Entry<String, Object> entry : updateSpec.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<ImageManagementStreamInfo> getDataObjectClass() {
         return ImageManagementStreamInfo.class;
      }

      @Override
      public ImageManagementStreamInfo create() {
         return new ImageManagementStreamInfo();
      }

      /**
       * Flat entity attributes such as "id", "base.name" and "refId" are each routed through
       * setMember, which builds the nested base as needed.
       */
      @Override
      public void read(ImageManagementStreamInfo data, DALEntityDefinition entityDefinition, DALPartialObject source) {
         for (Map.Entry<String, Object> e: entityDefinition.entrySet(source)) {
            setMember(data, e.getKey(), e.getValue(), false);
         }
      }

      /**
       * Base members are written by the nested helper under their prefixed attribute names, and
       * nothing is written for them when base is null. refId is written only if the definition
       * declares it, and id is not written here.
       */
      @Override
      public void write(ImageManagementStreamInfo data, DALEntityDefinition entityDefinition, DALPartialObject dest) {
         if (data.base != null) {
            baseUtil.write(data.base, entityDefinition, dest);
         }
         if (entityDefinition.getAttrDefn(cNameRefId) != null) {
            entityDefinition.setInPartialObject(dest, cNameRefId, data.refId);
         }
      }

      /**
       * Querying on "base" as a whole is refused, while nested names like "base.source" are
       * checked by the base helper. id must be an ImageManagementStreamId and refId a String.
       */
      @Override
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameId)) {
            try {
               return (ImageManagementStreamId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, ImageManagementStreamId.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(memberName, value);
         } else if (memberName.equals(cNameRefId)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * "base" maps to ImageManagementStreamBase.class, and a nested name such as
       * "base.tagAvailable" maps through the base helper to Boolean.class.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameId)) {
            return ImageManagementStreamId.class;
         } else if (memberName.equals(cNameBase)) {
            return ImageManagementStreamBase.class;
         } else if (memberName.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(memberName);
         } else if (memberName.equals(cNameRefId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Only the nested base is checked, and only when present; id and refId have no value rules.
       */
      public void validate(ImageManagementStreamInfo data) {
         if (data.base != null) {
            baseUtil.validate(data.base);
         }
      }

      /**
       * Builds the change list in a fixed order: id first, then every changed base member with its
       * "base."-prefixed name, then refId.
       */
      @Override
      public List<ChangeDescription> diff(ImageManagementStreamInfo oldData,
                                          ImageManagementStreamInfo newData) {
         List<ChangeDescription> cList = new ArrayList<ChangeDescription>();
         ImageManagementStreamId oldId = oldData == null ? null : oldData.id;
         ImageManagementStreamId newId = newData == null ? null : newData.id;
         if (!DiffUtil.equals(oldId, newId)) {
            cList.add(new ChangeDescription(cNameId, ChangeType.MODIFY,
                  DiffUtil.objectToString(oldId),
                  DiffUtil.objectToString(newId)));
         }
         ImageManagementStreamBase oldBase = oldData == null ? null : oldData.base;
         ImageManagementStreamBase newBase = newData == null ? null : newData.base;
         // A base missing on either side is passed as null, and the base helper treats it as
         // all-null fields, so adding a base reports each member that differs from null.
         cList.addAll(baseUtil.diff(oldBase, newBase));
         String oldRefId = oldData == null ? null : oldData.refId;
         String newRefId = newData == null ? null : newData.refId;
         if (!DiffUtil.equals(oldRefId, newRefId)) {
            cList.add(new ChangeDescription(cNameRefId, ChangeType.MODIFY,
                  DiffUtil.objectToString(oldRefId),
                  DiffUtil.objectToString(newRefId)));
         }
         return cList;
      }
   }
   /**
    * Handles ImageManagementStreamQuerySpec, whose four members (status, provisioningType,
    * resourceType, virtualCenter) are all optional filters.
    */
   public static class ImageManagementStreamQuerySpecUtil implements ServerUtil<ImageManagementStreamQuerySpec>
   {
      private final String prefix;
      private final String cNameStatus;
      private final String cNameProvisioningType;
      private final String cNameResourceType;
      private final String cNameVirtualCenter;

      public ImageManagementStreamQuerySpecUtil() {
         this(null);
      }
      /**
       * Member names follow the same prefix rule as the other helpers, e.g. "spec.status" for
       * parent "spec".
       */
      public ImageManagementStreamQuerySpecUtil(String parentName) {
         if (parentName == null) {
            prefix = "";
         } else {
            prefix = parentName + ".";
         }
         cNameStatus = prefix + "status";
         cNameProvisioningType = prefix + "provisioningType";
         cNameResourceType = prefix + "resourceType";
         cNameVirtualCenter = prefix + "virtualCenter";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Unlike the base object's status, this one is optional, so null clears the filter.
       */
      public void setStatus(ImageManagementStreamQuerySpec data, Object value) {
         if (value == null) {
            data.status = null;
         } else if (value instanceof String) {
            data.status = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameStatus, String.class, "Invalid argument type for this member.");
         }
      }

      public void setProvisioningType(ImageManagementStreamQuerySpec data, Object value) {
         if (value == null) {
            data.provisioningType = null;
         } else if (value instanceof String) {
            data.provisioningType = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameProvisioningType, String.class, "Invalid argument type for this member.");
         }
      }

      public void setResourceType(ImageManagementStreamQuerySpec data, Object value) {
         if (value == null) {
            data.resourceType = null;
         } else if (value instanceof String) {
            data.resourceType = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameResourceType, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Only a VirtualCenterId or null is accepted; this member has no value check in validate.
       */
      public void setVirtualCenter(ImageManagementStreamQuerySpec data, Object value) {
         if (value == null) {
            data.virtualCenter = null;
         } else if (value instanceof VirtualCenterId) {
            data.virtualCenter = (VirtualCenterId) value;
         } else {
            throw FaultUtil.createInvalidType(
                  cNameVirtualCenter, VirtualCenterId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * No member is read-only here, so an update may set any of the four. Unknown names raise a
       * fault only when isUpdate is true.
       */
      public void setMember(ImageManagementStreamQuerySpec data, String memberName, Object value, boolean isUpdate) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameStatus)) {
            setStatus(data, value);
         } else if (memberName.equals(cNameProvisioningType)) {
            setProvisioningType(data, value);
         } else if (memberName.equals(cNameResourceType)) {
            setResourceType(data, value);
         } else if (memberName.equals(cNameVirtualCenter)) {
            setVirtualCenter(data, value);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies all entries, then validates the combined spec once; a fault leaves the earlier
       * entries applied.
       */
      public void update(ImageManagementStreamQuerySpec data, Map<String, Object> updateSpec) {
         for (Map.Entry<String, Object> entry : updateSpec.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<ImageManagementStreamQuerySpec> getDataObjectClass() {
         return ImageManagementStreamQuerySpec.class;
      }

      @Override
      public ImageManagementStreamQuerySpec create() {
         return new ImageManagementStreamQuerySpec();
      }

      /**
       * Loads each attribute the entity definition extracts, skipping names this spec does not
       * own.
       */
      @Override
      public void read(ImageManagementStreamQuerySpec data, DALEntityDefinition entityDefinition, DALPartialObject source) {
         for (Map.Entry<String, Object> e: entityDefinition.entrySet(source)) {
            setMember(data, e.getKey(), e.getValue(), false);
         }
      }

      /**
       * Writes each member only when the entity definition declares an attribute of that prefixed
       * name; null filters are written as null.
       */
      @Override
      public void write(ImageManagementStreamQuerySpec data, DALEntityDefinition entityDefinition, DALPartialObject dest) {
         if (entityDefinition.getAttrDefn(cNameStatus) != null) {
            entityDefinition.setInPartialObject(dest, cNameStatus, data.status);
         }
         if (entityDefinition.getAttrDefn(cNameProvisioningType) != null) {
            entityDefinition.setInPartialObject(dest, cNameProvisioningType, data.provisioningType);
         }
         if (entityDefinition.getAttrDefn(cNameResourceType) != null) {
            entityDefinition.setInPartialObject(dest, cNameResourceType, data.resourceType);
         }
         if (entityDefinition.getAttrDefn(cNameVirtualCenter) != null) {
            entityDefinition.setInPartialObject(dest, cNameVirtualCenter, data.virtualCenter);
         }
      }

      /**
       * Checks filter value types: three String members and one VirtualCenterId. A null value
       * passes as null, and unknown names raise a fault.
       */
      @Override
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameStatus)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameProvisioningType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameResourceType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameVirtualCenter)) {
            try {
               return (VirtualCenterId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, VirtualCenterId.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Returns String.class for the three string filters and VirtualCenterId.class for
       * virtualCenter.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameStatus)) {
            return String.class;
         } else if (memberName.equals(cNameProvisioningType)) {
            return String.class;
         } else if (memberName.equals(cNameResourceType)) {
            return String.class;
         } else if (memberName.equals(cNameVirtualCenter)) {
            return VirtualCenterId.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Every filter is optional: a null or empty string skips that check, so an empty spec always
       * passes.
       */
      public void validate(ImageManagementStreamQuerySpec data) {
      // Validate for status
         if (data.status != null && !"".equals(data.status) && !StreamStatus.contains(data.status)) {
            // A non-empty status must be one StreamStatus.contains accepts.
            throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
         }
      // Validate for provisioningType
         if (data.provisioningType != null && !"".equals(data.provisioningType) && !"VIRTUAL_CENTER".equals(data.provisioningType)&& !"INSTANT_CLONE_ENGINE".equals(data.provisioningType)) {
            // A non-empty provisioningType must equal one of the two literals exactly, case
            // included, so "virtual_center" fails.
            throw FaultUtil.createInvalidArgument(cNameProvisioningType, "Invalid value for member");
         }
      // Validate for resourceType
         if (data.resourceType != null && !"".equals(data.resourceType) && !ResourceType.contains(data.resourceType)) {
            // A non-empty resourceType must be one ResourceType.contains accepts.
            throw FaultUtil.createInvalidArgument(cNameResourceType, "Invalid value for member");
         }
      }

      /**
       * Reports a MODIFY entry for each of the four filters that DiffUtil.equals finds different,
       * in declaration order. A null spec on either side counts as all filters null.
       */
      @Override
      public List<ChangeDescription> diff(ImageManagementStreamQuerySpec oldData,
                                          ImageManagementStreamQuerySpec newData) {
         List<ChangeDescription> cList = new ArrayList<ChangeDescription>();
         String oldStatus = oldData == null ? null : oldData.status;
         String newStatus = newData == null ? null : newData.status;
         if (!DiffUtil.equals(oldStatus, newStatus)) {
            cList.add(new ChangeDescription(cNameStatus, ChangeType.MODIFY,
                  DiffUtil.objectToString(oldStatus),
                  DiffUtil.objectToString(newStatus)));
         }
         String oldProvisioningType = oldData == null ? null : oldData.provisioningType;
         String newProvisioningType = newData == null ? null : newData.provisioningType;
         if (!DiffUtil.equals(oldProvisioningType, newProvisioningType)) {
            cList.add(new ChangeDescription(cNameProvisioningType, ChangeType.MODIFY,
                  DiffUtil.objectToString(oldProvisioningType),
                  DiffUtil.objectToString(newProvisioningType)));
         }
         String oldResourceType = oldData == null ? null : oldData.resourceType;
         String newResourceType = newData == null ? null : newData.resourceType;
         if (!DiffUtil.equals(oldResourceType, newResourceType)) {
            cList.add(new ChangeDescription(cNameResourceType, ChangeType.MODIFY,
                  DiffUtil.objectToString(oldResourceType),
                  DiffUtil.objectToString(newResourceType)));
         }
         VirtualCenterId oldVirtualCenter = oldData == null ? null : oldData.virtualCenter;
         VirtualCenterId newVirtualCenter = newData == null ? null : newData.virtualCenter;
         if (!DiffUtil.equals(oldVirtualCenter, newVirtualCenter)) {
            cList.add(new ChangeDescription(cNameVirtualCenter, ChangeType.MODIFY,
                  DiffUtil.objectToString(oldVirtualCenter),
                  DiffUtil.objectToString(newVirtualCenter)));
         }
         return cList;
      }
   }
}
