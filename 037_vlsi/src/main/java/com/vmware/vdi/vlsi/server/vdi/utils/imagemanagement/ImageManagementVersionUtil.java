/*
 * Converts image-management version data objects to and from flat, dot-separated member names such
 * as "base.status". Each helper class checks and assigns one member at a time through setMember,
 * which read uses to load values from a DAL partial object and update uses to apply client changes
 * before it runs validate. write copies members back into a partial object, but only those the
 * entity definition declares. checkForQuery and getClass check query values and report member
 * types, and diff lists the members whose values differ between two objects. The info helper
 * handles its own members and hands every name under its base prefix to a base helper it owns.
 */
package com.vmware.vdi.vlsi.server.vdi.utils.imagemanagement;

import java.util.regex.Pattern;

/**
 * Declares no methods of its own and only groups the two nested static helper classes.
 */
public interface ImageManagementVersionUtil {
   /**
    * Handles the name, description, status, imageManagementStream and additionalDetails members of
    * a version base object. All member names it accepts carry the prefix given at construction.
    */
   public static class ImageManagementVersionBaseUtil implements com.vmware.vdi.vlsi.server.ServerUtil<com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase> {
      /**
       * Either empty or the caller's prefix followed by a dot, so every full member name below is
       * built by plain concatenation.
       */
      private final String prefix;

      /**
       * The full member names are computed once in the constructor and compared with equals in
       * every dispatch method, so an incoming name must match one exactly, prefix included.
       */
      private final String cNameName;

      private final String cNameDescription;

      private final String cNameStatus;

      private final String cNameImageManagementStream;

      private final String cNameAdditionalDetails;

      public ImageManagementVersionBaseUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare names such as "status". The prefix "base" gives "base.status",
       * which is the form the info helper passes in when it delegates.
       */
      public ImageManagementVersionBaseUtil(String namePrefix) {
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix + ".";
         }

         cNameName = prefix + "name";
         cNameDescription = prefix + "description";
         cNameStatus = prefix + "status";
         cNameImageManagementStream = prefix + "imageManagementStream";
         cNameAdditionalDetails = prefix + "additionalDetails";
      }

		public String getPrefix() { return prefix; }

      /**
       * Returns a new ArrayList holding the array's elements in order, or an empty list when the
       * array is null, so callers never get null. write stores this list, not the raw array, in
       * the partial object.
       */
      public java.util.List<com.vmware.vdi.vlsi.binding.vdi.util.MapEntry> getAdditionalDetails(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase dataObj) {
         java.util.List<com.vmware.vdi.vlsi.binding.vdi.util.MapEntry> listOfData = new java.util.ArrayList<com.vmware.vdi.vlsi.binding.vdi.util.MapEntry>();

         if (dataObj.additionalDetails == null) return listOfData;

         for (com.vmware.vdi.vlsi.binding.vdi.util.MapEntry data : dataObj.additionalDetails) {
            listOfData.add(data);
         }

         return listOfData;
      }

      /**
       * Name is mandatory. A null value or a non-String value raises a fault tagged with the full
       * prefixed member name, and the object is left unchanged in both cases.
       */
      public void setName(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase dataObj, Object member) {
         if (member == null) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         }

         if (member instanceof String) {
            dataObj.name = (String) member;
         } else {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike name, description is optional, so null clears the field. Only a non-String value is
       * rejected.
       */
      public void setDescription(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase dataObj, Object member) {
         if (member == null) {
            dataObj.description = null;
         } else if (member instanceof String) {
            dataObj.description = (String) member;
         } else {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(cNameDescription, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null is rejected here, but whether the text is a known status is checked only later, by
       * validate.
       */
      public void setStatus(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase dataObj, Object member) {
         if (member == null) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(cNameStatus, "A null value is invalid.");
         }

         if (member instanceof String) {
            dataObj.status = (String) member;
         } else {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(cNameStatus, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts only an ImageManagementStreamId. Through setMember this setter is reached only
       * while reading from storage, because updates treat the stream as read-only.
       */
      public void setImageManagementStream(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase dataObj, Object member) {
         if (member == null) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(cNameImageManagementStream, "A null value is invalid.");
         }

         if (member instanceof com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId) {
            dataObj.imageManagementStream = (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId) member;
         } else {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(cNameImageManagementStream, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts three forms. Null clears the member, a List is converted by the overload below,
       * and a MapEntry array is stored as is. Any other type raises an invalid-type fault naming
       * the array class.
       */
      public void setAdditionalDetails(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase dataObj, Object member) {
         if (member == null) {
            dataObj.additionalDetails = null;
         } else if (member instanceof java.util.List<?>) {
            // The List is cast to List of MapEntry without checking its elements, and the cast
            // picks the List overload rather than calling this method again.
            setAdditionalDetails(dataObj, (java.util.List<com.vmware.vdi.vlsi.binding.vdi.util.MapEntry>) member);
         } else if (member instanceof com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[]) {
            // The caller's array reference is assigned directly, so later changes to that array
            // show through this object.
            dataObj.additionalDetails = (com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[]) member;
         } else {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(cNameAdditionalDetails, com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * An empty list is stored as null, not as a zero-length array. For example, an empty list
       * and a null list give the same result, while a two-element list gives a new two-element
       * array in the same order.
       */
      public void setAdditionalDetails(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase dataObj, java.util.List<com.vmware.vdi.vlsi.binding.vdi.util.MapEntry> listOfData) {
         if (listOfData == null || listOfData.isEmpty()) {
            dataObj.additionalDetails = null;
         } else {
            dataObj.additionalDetails = new com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[listOfData.size()];
            int i = 0;
            for (com.vmware.vdi.vlsi.binding.vdi.util.MapEntry data : listOfData) {
               dataObj.additionalDetails[i] = data;
               i++;
            }
         }
      }

      /**
       * Routes one full member name to the matching setter. isManaged is true for client updates
       * and false when loading from storage. In the managed case imageManagementStream is
       * read-only and unknown names raise faults. In the unmanaged case the stream may be set and
       * unknown names are silently skipped.
       */
      public void setMember(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase dataObj, String memberName, Object member, boolean isManaged) {
         if (memberName == null) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameName)) {
            setName(dataObj, member);
         } else if (memberName.equals(cNameDescription)) {
            setDescription(dataObj, member);
         } else if (memberName.equals(cNameStatus)) {
            setStatus(dataObj, member);
         } else if (memberName.equals(cNameImageManagementStream)) {
            // Stored objects may carry the stream, but a client update may not change it.
            if (isManaged) {
               throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            } else {
               setImageManagementStream(dataObj, member);
            }
         } else if (memberName.equals(cNameAdditionalDetails)) {
            setAdditionalDetails(dataObj, member);
         } else if (isManaged) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Changes are applied one at a time in the map's iteration order, and each entry is managed,
       * so a read-only or unknown name faults partway through. In that case the entries already
       * applied stay set on dataObj.
       */
      public void update(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase dataObj, java.util.Map<String, Object> changes) {
         for (java.util.Map.Entry<String, Object> entry : changes.entrySet()) {
            setMember(dataObj, entry.getKey(), entry.getValue(), true);
         }

         // Runs only after every change has been applied, so rules are checked against the final
         // combined state and not against each step along the way.
         validate(dataObj);
      }

      // ServerUtil interface implementation

      @Override
		public Class<com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase> getDataObjectClass() {
         return com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase.class;
      }

      @Override
		public com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase create() {
         return new com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase();
      }

      @Override
		public void read(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase dataObj, com.vmware.vdi.dal.DALEntityDefinition entityDef, com.vmware.vdi.dal.DALObjectStore.DALPartialObject po) {
         java.util.Set<java.util.Map.Entry<String, Object>> entryList = entityDef.entrySet(po);

         for (java.util.Map.Entry<String, Object> entry : entryList) {
            setMember(dataObj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
		public void write(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase dataObj, com.vmware.vdi.dal.DALEntityDefinition entityDef, com.vmware.vdi.dal.DALObjectStore.DALPartialObject po) {
         if (entityDef.getAttrDefn(cNameName) != null) {
            entityDef.setInPartialObject(po, cNameName, dataObj.name);
         }
         if (entityDef.getAttrDefn(cNameDescription) != null) {
            entityDef.setInPartialObject(po, cNameDescription, dataObj.description);
         }
         if (entityDef.getAttrDefn(cNameStatus) != null) {
            entityDef.setInPartialObject(po, cNameStatus, dataObj.status);
         }
         if (entityDef.getAttrDefn(cNameImageManagementStream) != null) {
            entityDef.setInPartialObject(po, cNameImageManagementStream, dataObj.imageManagementStream);
         }
         if (entityDef.getAttrDefn(cNameAdditionalDetails) != null) {
            // Always writes a list, possibly empty, even when the array field is null.
            entityDef.setInPartialObject(po, cNameAdditionalDetails, getAdditionalDetails(dataObj));
         }
      }

      @Override
		public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameName)) {
            try {
               // Casting null to String succeeds, so a null query value passes through as null for
               // the scalar members.
               return (String) value;
            } catch (ClassCastException ce) {
               throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDescription)) {
            try {
               return (String) value;
            } catch (ClassCastException ce) {
               throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameStatus)) {
            try {
               return (String) value;
            } catch (ClassCastException ce) {
               throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameImageManagementStream)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId) value;
            } catch (ClassCastException ce) {
               throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAdditionalDetails)) {
            java.util.List<com.vmware.vdi.vlsi.binding.vdi.util.MapEntry> listOfData = new java.util.ArrayList<com.vmware.vdi.vlsi.binding.vdi.util.MapEntry>();
            // Arrays are returned as lists for queries, and a null value becomes an empty list,
            // the same shape getAdditionalDetails produces for write.
            if (value == null) return listOfData;
            try {
               com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[] dataObjArray = (com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[]) value;
               for (com.vmware.vdi.vlsi.binding.vdi.util.MapEntry data : dataObjArray) {
                  listOfData.add(data);
               }
               return listOfData;
            } catch (ClassCastException ce) {
               throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[].class, "Invalid argument type for this member.");
            }
         } else {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
		public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameName)) {
            return String.class;
         } else if (memberName.equals(cNameDescription)) {
            return String.class;
         } else if (memberName.equals(cNameStatus)) {
            return String.class;
         } else if (memberName.equals(cNameImageManagementStream)) {
            return com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId.class;
         } else if (memberName.equals(cNameAdditionalDetails)) {
            return com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[].class;
         } else {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

		/**
		 * Called by update after the changes are applied, and by the info helper for its nested
		 * base. It checks name, description and status, and raises an invalid-argument fault
		 * naming the first member that fails.
		 */
		public void validate(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase dataObj) {
         // The whole name must match the character class and be 1 to 64 characters long, so an
         // empty name fails.
         if (! Pattern.matches("[a-zA-Z0-9_-[.]]{1,64}", dataObj.name)) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(cNameName, "Invalid value for member");
         }
         // Null and empty descriptions are skipped. Otherwise the class of any whitespace or
         // non-whitespace character matches every character, including line breaks, so in effect
         // only a length of up to 1024 is enforced.
         if (dataObj.description != null && !"".equals(dataObj.description) && !Pattern.matches("[\\S\\s]{0,1024}", dataObj.description)) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(cNameDescription, "Invalid value for member");
         }
         // Status must be a value accepted by the VersionStatus constants' contains check, so a
         // status that setStatus accepted can still fail here.
         if (! com.vmware.vdi.vlsi.constants.vdi.utils.imagemanagement.ImageManagementVersionConstants.VersionStatus.contains(dataObj.status)) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
         }
      }

      @Override
		public java.util.List<com.vmware.vdi.vlsi.server.ChangeDescription> diff(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase x, com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase y) {
         java.util.List<com.vmware.vdi.vlsi.server.ChangeDescription> changeDescList = new java.util.ArrayList<com.vmware.vdi.vlsi.server.ChangeDescription>();
         String xName = (x == null) ? null : x.name;
         String yName = (y == null) ? null : y.name;
         if (! com.vmware.vdi.vlsi.server.DiffUtil.equals(xName, yName)) {
            changeDescList.add(new com.vmware.vdi.vlsi.server.ChangeDescription(cNameName, com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(xName), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(yName)));
         }
         String xDescription = (x == null) ? null : x.description;
         String yDescription = (y == null) ? null : y.description;
         if (! com.vmware.vdi.vlsi.server.DiffUtil.equals(xDescription, yDescription)) {
            changeDescList.add(new com.vmware.vdi.vlsi.server.ChangeDescription(cNameDescription, com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(xDescription), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(yDescription)));
         }
         String xStatus = (x == null) ? null : x.status;
         String yStatus = (y == null) ? null : y.status;
         if (! com.vmware.vdi.vlsi.server.DiffUtil.equals(xStatus, yStatus)) {
            changeDescList.add(new com.vmware.vdi.vlsi.server.ChangeDescription(cNameStatus, com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(xStatus), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(yStatus)));
         }
         com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId xImageManagementStream = (x == null) ? null : x.imageManagementStream;
         com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId yImageManagementStream = (y == null) ? null : y.imageManagementStream;
         if (! com.vmware.vdi.vlsi.server.DiffUtil.equals(xImageManagementStream, yImageManagementStream)) {
            changeDescList.add(new com.vmware.vdi.vlsi.server.ChangeDescription(cNameImageManagementStream, com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(xImageManagementStream), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(yImageManagementStream)));
         }
         // additionalDetails is not compared, so a change to it alone yields an empty list.
         return changeDescList;
      }
   }

   /**
    * Handles a version info object's id and refId directly and reaches every field of its nested
    * base through an owned base helper, using the "base." prefix under its own prefix.
    */
   public static class ImageManagementVersionInfoUtil implements com.vmware.vdi.vlsi.server.ServerUtil<com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo> {
      private final String prefix;

      private final String cNameId;

      private final String cNameBase;

      private final String cNameRefId;

      /**
       * Built with the full base name as its prefix. With an info prefix of "x" it gets prefix
       * "x.base.", so base members are addressed as "x.base.name" and so on.
       */
      private final ImageManagementVersionBaseUtil imageManagementVersionBaseUtil;

      public ImageManagementVersionInfoUtil() {
         this(null);
      }

      public ImageManagementVersionInfoUtil(String namePrefix) {
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix + ".";
         }

         cNameId = prefix + "id";
         cNameBase = prefix + "base";
         // Created before cNameRefId is set, but it depends only on cNameBase, which is already
         // assigned at this point.
         imageManagementVersionBaseUtil = new ImageManagementVersionBaseUtil(cNameBase);
         cNameRefId = prefix + "refId";
      }

		public String getPrefix() { return prefix; }

      public void setId(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo dataObj, Object member) {
         if (member == null) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }

         if (member instanceof com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId) {
            dataObj.id = (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId) member;
         } else {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(cNameId, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId.class, "Invalid argument type for this member.");
         }
      }

      public void setBase(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo dataObj, Object member) {
         if (member == null) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         }

         if (member instanceof com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase) {
            dataObj.base = (com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase) member;
         } else {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(cNameBase, com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase.class, "Invalid argument type for this member.");
         }
      }

      public void setRefId(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo dataObj, Object member) {
         if (member == null) {
            dataObj.refId = null;
         } else if (member instanceof String) {
            dataObj.refId = (String) member;
         } else {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Checks exact names before the base prefix. The bare name "base" selects the whole base
       * object, while "base.status" does not equal any exact name and is handed to the base
       * helper. An unknown name faults only in managed mode.
       */
      public void setMember(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo dataObj, String memberName, Object member, boolean isManaged) {
         if (memberName == null) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameId)) {
            if (isManaged) {
               throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            } else {
               setId(dataObj, member);
            }
         } else if (memberName.equals(cNameBase)) {
            // Replacing the whole base object during an update is refused. Clients must change
            // base fields one at a time through their prefixed names, so base's own read-only
            // rules still apply.
            if (isManaged) {
               throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
            } else {
               setBase(dataObj, member);
            }
         } else if (memberName.startsWith(imageManagementVersionBaseUtil.getPrefix())) {
            // The base object is created on first use, so loading base fields from storage works
            // even when dataObj starts with no base.
            if (dataObj.base == null) {
               dataObj.base = new com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase();
            }
            // isManaged is passed through, so unknown "base." names are skipped while reading and
            // fault during updates, just as in the base helper.
            imageManagementVersionBaseUtil.setMember(dataObj.base, memberName, member, isManaged);
         } else if (memberName.equals(cNameRefId)) {
            if (isManaged) {
               throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            } else {
               setRefId(dataObj, member);
            }
         } else if (isManaged) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Works like the base helper's update, but validate here checks only the nested base, so id
       * and refId receive no value checks.
       */
      public void update(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo dataObj, java.util.Map<String, Object> changes) {
         for (java.util.Map.Entry<String, Object> entry : changes.entrySet()) {
            setMember(dataObj, entry.getKey(), entry.getValue(), true);
         }

         validate(dataObj);
      }

      // ServerUtil interface implementation

      @Override
		public Class<com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo> getDataObjectClass() {
         return com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo.class;
      }

      @Override
		public com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo create() {
         return new com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo();
      }

      @Override
		public void read(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo dataObj, com.vmware.vdi.dal.DALEntityDefinition entityDef, com.vmware.vdi.dal.DALObjectStore.DALPartialObject po) {
         java.util.Set<java.util.Map.Entry<String, Object>> entryList = entityDef.entrySet(po);

         for (java.util.Map.Entry<String, Object> entry : entryList) {
            setMember(dataObj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
		public void write(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo dataObj, com.vmware.vdi.dal.DALEntityDefinition entityDef, com.vmware.vdi.dal.DALObjectStore.DALPartialObject po) {
         if (dataObj.base != null) {
            imageManagementVersionBaseUtil.write(dataObj.base, entityDef, po);
         }
         if (entityDef.getAttrDefn(cNameRefId) != null) {
            entityDef.setInPartialObject(po, cNameRefId, dataObj.refId);
         }
      }

      @Override
		public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId) value;
            } catch (ClassCastException ce) {
               throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameBase)) {
            // A query must name a single field under "base." and not the base object as a whole.
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(imageManagementVersionBaseUtil.getPrefix())) {
            return imageManagementVersionBaseUtil.checkForQuery(memberName, value);
         } else if (memberName.equals(cNameRefId)) {
            try {
               return (String) value;
            } catch (ClassCastException ce) {
               throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
		public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameId)) {
            return com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId.class;
         } else if (memberName.equals(cNameBase)) {
            return com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase.class;
         } else if (memberName.startsWith(imageManagementVersionBaseUtil.getPrefix())) {
            return imageManagementVersionBaseUtil.getClass(memberName);
         } else if (memberName.equals(cNameRefId)) {
            return String.class;
         } else {
            throw com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

		/**
		 * A missing base is accepted without error. When a base is present, its name, description
		 * and status rules from the base helper apply.
		 */
		public void validate(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo dataObj) {
         if (dataObj.base != null) {
            imageManagementVersionBaseUtil.validate(dataObj.base);
         }
      }

      @Override
		public java.util.List<com.vmware.vdi.vlsi.server.ChangeDescription> diff(com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo x, com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo y) {
         java.util.List<com.vmware.vdi.vlsi.server.ChangeDescription> changeDescList = new java.util.ArrayList<com.vmware.vdi.vlsi.server.ChangeDescription>();
         com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId xId = (x == null) ? null : x.id;
         com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId yId = (y == null) ? null : y.id;
         if (! com.vmware.vdi.vlsi.server.DiffUtil.equals(xId, yId)) {
            changeDescList.add(new com.vmware.vdi.vlsi.server.ChangeDescription(cNameId, com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(xId), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(yId)));
         }
         com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase xBase = (x == null) ? null : x.base;
         com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionBase yBase = (y == null) ? null : y.base;
         // Either base may be null, because the base helper treats a null side as having all
         // members null.
         changeDescList.addAll(imageManagementVersionBaseUtil.diff(xBase, yBase));
         String xRefId = (x == null) ? null : x.refId;
         String yRefId = (y == null) ? null : y.refId;
         if (! com.vmware.vdi.vlsi.server.DiffUtil.equals(xRefId, yRefId)) {
            changeDescList.add(new com.vmware.vdi.vlsi.server.ChangeDescription(cNameRefId, com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(xRefId), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(yRefId)));
         }
         return changeDescList;
      }
   }
}
