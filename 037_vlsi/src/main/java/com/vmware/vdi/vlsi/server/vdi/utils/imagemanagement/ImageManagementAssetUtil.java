/*
 * Maps three image-management asset data objects to and from dotted member names: a spec, a base,
 * and an info that wraps a base. Generic server code can then set members by name, load and store
 * them through the DAL partial-object API, check query values, look up member types, validate and
 * diff them. Each helper builds its full member names once from an optional prefix and matches
 * incoming names against them with equals. The info helper owns a base helper whose prefix is the
 * info's own "base" member name. It forwards any name under that prefix to the base helper,
 * creating the base object on first use.
 */
package com.vmware.vdi.vlsi.server.vdi.utils.imagemanagement;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementAsset;
import com.vmware.vdi.vlsi.constants.vdi.utils.imagemanagement.ImageManagementAssetConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves only as a namespace for the three nested helper classes; it declares no methods of its
 * own.
 */
public interface ImageManagementAssetUtil {

   /**
    * Handles the spec object's ten members by full name: four writable (status, cloneType,
    * imageType, additionalDetails) and six that setMember treats as read-only. Writes flow update
    * or read, then setMember, then one typed setter. Storage flows write, then
    * entity.setInPartialObject, and only for attributes the entity declares.
    */
   public static class ImageManagementAssetSpecUtil
      implements ServerUtil<ImageManagementAsset.ImageManagementAssetSpec>
   {
      /**
       * Either empty or the constructor argument followed by a dot; getPrefix hands it out
       * unchanged.
       */
      private final String prefix;
      /**
       * Each cName field is the prefix followed by the bare member name. These strings are the
       * only keys setMember, checkForQuery, getClass, write and diff recognise. They are also the
       * names carried in raised faults and in change descriptions, so a prefixed helper reports
       * "asset.status" rather than "status".
       */
      private final String cNameStatus;
      private final String cNameCloneType;
      private final String cNameImageType;
      private final String cNameVmTemplateMoid;
      private final String cNameVmMoid;
      private final String cNameVmSnapshotMoid;
      private final String cNameImageManagementStream;
      private final String cNameImageManagementVersion;
      private final String cNameVirtualCenter;
      private final String cNameAdditionalDetails;

      /**
       * Delegates with a null prefix, so every member name is bare, e.g. "status".
       */
      public ImageManagementAssetSpecUtil()
      {
         this(null);
      }

      /**
       * Derives the prefix and then every full member name from p. With p null the names are bare,
       * e.g. "cloneType". With p "asset" they become "asset.cloneType".
       */
      public ImageManagementAssetSpecUtil(String p)
      {
         // An empty string is not treated like null: p "" gives prefix "." and names such as
         // ".status".
         if (p == null) {
            prefix = "";
         } else {
            prefix = p + ".";
         }

         /* type String */
         cNameStatus = prefix + "status";
         /* type String */
         cNameCloneType = prefix + "cloneType";
         /* type String */
         cNameImageType = prefix + "imageType";
         /* type String */
         cNameVmTemplateMoid = prefix + "vmTemplateMoid";
         /* type String */
         cNameVmMoid = prefix + "vmMoid";
         /* type String */
         cNameVmSnapshotMoid = prefix + "vmSnapshotMoid";
         /* type ImageManagementStreamId */
         cNameImageManagementStream = prefix + "imageManagementStream";
         /* type ImageManagementVersionId */
         cNameImageManagementVersion = prefix + "imageManagementVersion";
         /* type VirtualCenterId */
         cNameVirtualCenter = prefix + "virtualCenter";
         /* type MapEntry[] */
         cNameAdditionalDetails = prefix + "additionalDetails";
      }

      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Converts the array member to a new mutable list in array order. A null array yields an
       * empty list rather than null, so write never stores null for this attribute. The list
       * itself is new, but its MapEntry elements are the same objects held in the array.
       */
      public List<MapEntry> getAdditionalDetails(ImageManagementAsset.ImageManagementAssetSpec t)
      {
         List<MapEntry> ret = new ArrayList<MapEntry>();

         // Null and a zero-length array both come out as an empty list, so the stored form cannot
         // tell them apart.
         if (t.additionalDetails == null) {
            return ret;
         }

         for (MapEntry v : t.additionalDetails) {
            ret.add(v);
         }

         return ret;
      }

      /**
       * Pattern for required string members: null raises the invalid-argument fault naming
       * cNameStatus, a String is stored as is, and anything else raises the invalid-type fault
       * naming String as the expected class. setMember lets this member through even with
       * rejectReadOnly true, so update can change it.
       */
      public void setStatus(ImageManagementAsset.ImageManagementAssetSpec t, Object value)
      {
         // Null is tested first because the instanceof test below is false for null. Without this
         // branch a null would surface as a type fault instead of the null-value fault.
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameStatus,
                  "A null value is invalid.");
         }


         else if (value instanceof java.lang.String) {
            // Only the type is checked here; whether the text is one of the allowed status values
            // is left to validate, which update runs after all entries.
            t.status = (java.lang.String) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameStatus, java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Same required-string rules as setStatus, for cloneType; its allowed values are checked
       * later by validate against AssetCloneType.
       */
      public void setCloneType(ImageManagementAsset.ImageManagementAssetSpec t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameCloneType,
                  "A null value is invalid.");
         }


         else if (value instanceof java.lang.String) {
            t.cloneType = (java.lang.String) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameCloneType, java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Same required-string rules, for imageType; validate checks it against AssetImageType once
       * update has applied every entry.
       */
      public void setImageType(ImageManagementAsset.ImageManagementAssetSpec t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameImageType,
                  "A null value is invalid.");
         }


         else if (value instanceof java.lang.String) {
            t.imageType = (java.lang.String) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameImageType, java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Optional members differ from required ones only in null handling: null clears the field
       * instead of raising a fault. setMember treats this member as read-only, so it is reached
       * only when rejectReadOnly is false, as read does, or when this setter is called directly.
       */
      public void setVmTemplateMoid(ImageManagementAsset.ImageManagementAssetSpec t, Object value)
      {
         if (value == null) {
            /* Ok to assign null to reference type members. */
            t.vmTemplateMoid = null;
         } else if (value instanceof java.lang.String) {
            t.vmTemplateMoid = (java.lang.String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVmTemplateMoid, java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Optional and read-only like vmTemplateMoid: null clears it, a String sets it, any other
       * type raises the invalid-type fault naming String.
       */
      public void setVmMoid(ImageManagementAsset.ImageManagementAssetSpec t, Object value)
      {
         if (value == null) {
            /* Ok to assign null to reference type members. */
            t.vmMoid = null;
         } else if (value instanceof java.lang.String) {
            t.vmMoid = (java.lang.String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVmMoid, java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Same optional, read-only rules for the snapshot moid string.
       */
      public void setVmSnapshotMoid(ImageManagementAsset.ImageManagementAssetSpec t, Object value)
      {
         if (value == null) {
            /* Ok to assign null to reference type members. */
            t.vmSnapshotMoid = null;
         } else if (value instanceof java.lang.String) {
            t.vmSnapshotMoid = (java.lang.String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVmSnapshotMoid, java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Required typed id: null raises the null-value fault and only an ImageManagementStreamId is
       * accepted. Because it is required, read fails on this member if the entity reports a null
       * value for its name, unlike the optional moid members.
       */
      public void setImageManagementStream(ImageManagementAsset.ImageManagementAssetSpec t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameImageManagementStream,
                  "A null value is invalid.");
         }


         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId) {
            t.imageManagementStream = (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementStream, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Same required typed-id rules, accepting only an ImageManagementVersionId.
       */
      public void setImageManagementVersion(ImageManagementAsset.ImageManagementAssetSpec t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameImageManagementVersion,
                  "A null value is invalid.");
         }


         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId) {
            t.imageManagementVersion = (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementVersion, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Same required typed-id rules, accepting only a VirtualCenterId; setMember rejects it under
       * rejectReadOnly.
       */
      public void setVirtualCenter(ImageManagementAsset.ImageManagementAssetSpec t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameVirtualCenter,
                  "A null value is invalid.");
         }


         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId) {
            t.virtualCenter = (com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenter, com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts three shapes. Null clears the member. A List is copied by the overload below; this
       * is the shape getAdditionalDetails produces for write. A MapEntry array is stored as the
       * same array object, so later changes to the caller's array show through on t. Any other
       * type raises the invalid-type fault naming MapEntry[].
       */
      public void setAdditionalDetails(ImageManagementAsset.ImageManagementAssetSpec t, Object value)
      {
         if (value == null) {
            /* Ok to assign null to reference type members. */
            t.additionalDetails = null;
         } else if (value instanceof java.util.List) {
            // The cast only fixes the generic type so the List overload is chosen; no element is
            // inspected at this point.
            setAdditionalDetails(t, (java.util.List<com.vmware.vdi.vlsi.binding.vdi.util.MapEntry>) value);
         } else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[]) {
            t.additionalDetails = (com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameAdditionalDetails, com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[].class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Turns a list into a fresh array, filled in iteration order by the running index i.
       * Example: [a, b] gives a two-slot array {a, b}.
       */
      public void setAdditionalDetails(ImageManagementAsset.ImageManagementAssetSpec t, List<MapEntry> list)
      {
         // Empty and null lists both clear the member. So a null array written as an empty list by
         // write and loaded back by read returns to null rather than to a zero-length array.
         if (list == null || list.isEmpty()) {
            t.additionalDetails = null; return;
         }

         t.additionalDetails = new com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[list.size()];
         int i = 0;
         for (MapEntry v : list) {
            t.additionalDetails[i] = v;
            i = i + 1;
         }
      }

      /**
       * Dispatches a full member name to its typed setter. With rejectReadOnly true, as update
       * passes, the six read-only members throw before t is touched, leaving status, cloneType,
       * imageType and additionalDetails writable. With false, as read passes, every member is
       * accepted. A name that matches no member throws only when rejectReadOnly is true; with
       * false it is ignored, so read tolerates entity attributes this helper does not know.
       */
      public void setMember(ImageManagementAsset.ImageManagementAssetSpec t, String memberName, Object value, boolean rejectReadOnly)
      {
         // There is no name to report, so the fault carries the literal text "null" as the member
         // name.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameStatus)) {
            setStatus(t, value);
            return;
         } else if (memberName.equals(cNameCloneType)) {
            setCloneType(t, value);
            return;
         } else if (memberName.equals(cNameImageType)) {
            setImageType(t, value);
            return;
         } else if (memberName.equals(cNameVmTemplateMoid)) {
            // Checked before the setter, so a rejected update leaves the member unchanged. The
            // fault then names the read-only rule rather than any type problem with the value.
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setVmTemplateMoid(t, value);
            return;
         } else if (memberName.equals(cNameVmMoid)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setVmMoid(t, value);
            return;
         } else if (memberName.equals(cNameVmSnapshotMoid)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setVmSnapshotMoid(t, value);
            return;
         } else if (memberName.equals(cNameImageManagementStream)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setImageManagementStream(t, value);
            return;
         } else if (memberName.equals(cNameImageManagementVersion)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setImageManagementVersion(t, value);
            return;
         } else if (memberName.equals(cNameVirtualCenter)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setVirtualCenter(t, value);
            return;
         } else if (memberName.equals(cNameAdditionalDetails)) {
            // additionalDetails carries no read-only guard, so update may replace or clear it.
            setAdditionalDetails(t, value);
            return;
         } else if (rejectReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies a map of name-to-value changes with read-only rejection on, then validates the
       * whole object once. Entries are applied to t in place in the map's iteration order. When
       * one entry or the final validate throws, entries applied before it remain on t. Example:
       * {status: "S"} sets status, then validate checks "S" against AssetStatus; {vmMoid: "m"}
       * throws the read-only fault for that entry.
       */
      public void update(ImageManagementAsset.ImageManagementAssetSpec t, Map<String, Object> values)
      {
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(t, entry.getKey(), entry.getValue(), true);
         }
         // Runs only after every entry is set, so the three enumerated members are checked in
         // their final combined state rather than one change at a time.
         validate(t);
      }

      public Class<ImageManagementAsset.ImageManagementAssetSpec> getDataObjectClass()
      {
         return com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementAsset.ImageManagementAssetSpec.class;
      }

      /**
       * Returns a new, empty spec for callers that fill it through read or update.
       */
      public ImageManagementAsset.ImageManagementAssetSpec create()
      {
         return new com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementAsset.ImageManagementAssetSpec();
      }

      /**
       * Loads t from a stored partial object by passing every name and value the entity reports
       * through setMember with rejectReadOnly false. Read-only members therefore load, and unknown
       * attribute names are skipped. Type and null rules of the setters still apply, and read does
       * not call validate.
       */
      public void read(ImageManagementAsset.ImageManagementAssetSpec t, DALEntityDefinition entity, DALObjectStore.DALPartialObject obj)
      {
         // The double cast only adapts the raw set returned by entrySet to the entry type the loop
         // needs.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entity.entrySet(obj)) {
            setMember(t, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Copies all ten members into obj, read-only ones included, since this stores the object
       * rather than updating it. Each member is written only when the entity definition declares
       * an attribute under that full name, so an entity with fewer attributes is written without
       * faults. additionalDetails goes out as a List built by getAdditionalDetails, never as the
       * array.
       */
      public void write(ImageManagementAsset.ImageManagementAssetSpec t, DALEntityDefinition entity, DALObjectStore.DALPartialObject obj)
      {
            if (entity.getAttrDefn(cNameStatus) != null) {
               entity.setInPartialObject(obj, cNameStatus, t.status);
            }
            if (entity.getAttrDefn(cNameCloneType) != null) {
               entity.setInPartialObject(obj, cNameCloneType, t.cloneType);
            }
            if (entity.getAttrDefn(cNameImageType) != null) {
               entity.setInPartialObject(obj, cNameImageType, t.imageType);
            }
            if (entity.getAttrDefn(cNameVmTemplateMoid) != null) {
               entity.setInPartialObject(obj, cNameVmTemplateMoid, t.vmTemplateMoid);
            }
            if (entity.getAttrDefn(cNameVmMoid) != null) {
               entity.setInPartialObject(obj, cNameVmMoid, t.vmMoid);
            }
            if (entity.getAttrDefn(cNameVmSnapshotMoid) != null) {
               entity.setInPartialObject(obj, cNameVmSnapshotMoid, t.vmSnapshotMoid);
            }
            if (entity.getAttrDefn(cNameImageManagementStream) != null) {
               entity.setInPartialObject(obj, cNameImageManagementStream, t.imageManagementStream);
            }
            if (entity.getAttrDefn(cNameImageManagementVersion) != null) {
               entity.setInPartialObject(obj, cNameImageManagementVersion, t.imageManagementVersion);
            }
            if (entity.getAttrDefn(cNameVirtualCenter) != null) {
               entity.setInPartialObject(obj, cNameVirtualCenter, t.virtualCenter);
            }
            if (entity.getAttrDefn(cNameAdditionalDetails) != null) {
               // Uses the list form so the stored value matches what setAdditionalDetails and
               // checkForQuery convert from on the way back.
               entity.setInPartialObject(obj, cNameAdditionalDetails, getAdditionalDetails(t));
            }

            
         }

      /**
       * Checks that a filter value fits the member's type and returns it in the form a query uses.
       * For scalar members val comes back unchanged after a cast, so a null val passes and returns
       * null. Unlike the setters, null is not rejected for required members here. A value of
       * another type raises the invalid-type fault through the caught ClassCastException.
       */
      public Object checkForQuery(String memberName, Object val)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameStatus)) {
            try {
               return (java.lang.String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameCloneType)) {
            try {
               return (java.lang.String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameImageType)) {
            try {
               return (java.lang.String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameVmTemplateMoid)) {
            try {
               return (java.lang.String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameVmMoid)) {
            try {
               return (java.lang.String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameVmSnapshotMoid)) {
            try {
               return (java.lang.String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameImageManagementStream)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameImageManagementVersion)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameVirtualCenter)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAdditionalDetails)) {
            // For the array member a null yields an empty list and an array becomes a list of the
            // same entries, matching the list form write stores. Only an array is accepted here: a
            // List value fails the cast and raises the invalid-type fault, though
            // setAdditionalDetails accepts one.
            List<MapEntry> result = new ArrayList<MapEntry>();
            if (val == null) {
               return result;
            }

            try {
               com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[] obj = (com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[]) val;
               for (MapEntry mapEntry : obj) {
                  result.add(mapEntry);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[].class,
                  "Invalid argument type for this member.");
            }
         } else {
            // Unknown names throw here regardless of any flag, unlike setMember, which can ignore
            // them.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      
      /**
       * Returns the declared Java type for a full member name. The array member reports
       * MapEntry[], the form held on the data object, even though write stores it as a List. Null
       * and unknown names throw as in checkForQuery.
       */
      public Class<?> getClass(String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         /* type String */
            else if (memberName.equals(cNameStatus)) {
               return java.lang.String.class;
            }
            /* type String */
            else if (memberName.equals(cNameCloneType)) {
               return java.lang.String.class;
            }
            /* type String */
            else if (memberName.equals(cNameImageType)) {
               return java.lang.String.class;
            }
            /* type String */
            else if (memberName.equals(cNameVmTemplateMoid)) {
               return java.lang.String.class;
            }
            /* type String */
            else if (memberName.equals(cNameVmMoid)) {
               return java.lang.String.class;
            }
            /* type String */
            else if (memberName.equals(cNameVmSnapshotMoid)) {
               return java.lang.String.class;
            }
            /* type ImageManagementStreamId */
            else if (memberName.equals(cNameImageManagementStream)) {
               return com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId.class;
            }
            /* type ImageManagementVersionId */
            else if (memberName.equals(cNameImageManagementVersion)) {
               return com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId.class;
            }
            /* type VirtualCenterId */
            else if (memberName.equals(cNameVirtualCenter)) {
               return com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId.class;
            }
            /* type MapEntry[] */
            else if (memberName.equals(cNameAdditionalDetails)) {
               return MapEntry[].class;
            } else {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
      }

      
         /**
          * Checks status, cloneType and imageType, in that order, against their constant sets in
          * ImageManagementAssetConstants, and stops at the first failure. The fault names the full
          * prefixed member. The other members get no value check here, since the setters already
          * enforce their types.
          */
         public void validate(
            ImageManagementAsset.ImageManagementAssetSpec obj)
         {
            if (!ImageManagementAssetConstants.AssetStatus.contains(obj.status)) {
               throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
            }
            if (!ImageManagementAssetConstants.AssetCloneType.contains(obj.cloneType)) {
               throw FaultUtil.createInvalidArgument(cNameCloneType, "Invalid value for member");
            }
            if (!ImageManagementAssetConstants.AssetImageType.contains(obj.imageType)) {
               throw FaultUtil.createInvalidArgument(cNameImageType, "Invalid value for member");
            }
            
         }
      
         /**
          * Builds one MODIFY change for each member whose two values DiffUtil.equals does not
          * match, in member declaration order. Old and new values are rendered through
          * DiffUtil.objectToString. A null obj1 or obj2 is compared as if all its members were
          * null. additionalDetails is not compared, so changes to it produce no entry.
          */
         public List<ChangeDescription> diff(
            ImageManagementAsset.ImageManagementAssetSpec obj1,
            ImageManagementAsset.ImageManagementAssetSpec obj2)
         {
            List<ChangeDescription> ret = new ArrayList<ChangeDescription>();
         
               // Example: obj1.status "A" and obj2.status "B" add one entry named cNameStatus,
               // e.g. "status" or, under prefix "base.", "base.status", holding the string forms
               // of "A" and "B".
               java.lang.String field1_status = (obj1 == null) ? null : obj1.status;
               java.lang.String field2_status = (obj2 == null) ? null : obj2.status;
               if (!DiffUtil.equals(field1_status, field2_status)) {
                  ret.add(new ChangeDescription(cNameStatus,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_status),
                     DiffUtil.objectToString(field2_status)));
               }
            
               java.lang.String field1_cloneType = (obj1 == null) ? null : obj1.cloneType;
               java.lang.String field2_cloneType = (obj2 == null) ? null : obj2.cloneType;
               if (!DiffUtil.equals(field1_cloneType, field2_cloneType)) {
                  ret.add(new ChangeDescription(cNameCloneType,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_cloneType),
                     DiffUtil.objectToString(field2_cloneType)));
               }
            
               java.lang.String field1_imageType = (obj1 == null) ? null : obj1.imageType;
               java.lang.String field2_imageType = (obj2 == null) ? null : obj2.imageType;
               if (!DiffUtil.equals(field1_imageType, field2_imageType)) {
                  ret.add(new ChangeDescription(cNameImageType,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_imageType),
                     DiffUtil.objectToString(field2_imageType)));
               }
            
               java.lang.String field1_vmTemplateMoid = (obj1 == null) ? null : obj1.vmTemplateMoid;
               java.lang.String field2_vmTemplateMoid = (obj2 == null) ? null : obj2.vmTemplateMoid;
               if (!DiffUtil.equals(field1_vmTemplateMoid, field2_vmTemplateMoid)) {
                  ret.add(new ChangeDescription(cNameVmTemplateMoid,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_vmTemplateMoid),
                     DiffUtil.objectToString(field2_vmTemplateMoid)));
               }
            
               java.lang.String field1_vmMoid = (obj1 == null) ? null : obj1.vmMoid;
               java.lang.String field2_vmMoid = (obj2 == null) ? null : obj2.vmMoid;
               if (!DiffUtil.equals(field1_vmMoid, field2_vmMoid)) {
                  ret.add(new ChangeDescription(cNameVmMoid,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_vmMoid),
                     DiffUtil.objectToString(field2_vmMoid)));
               }
            
               java.lang.String field1_vmSnapshotMoid = (obj1 == null) ? null : obj1.vmSnapshotMoid;
               java.lang.String field2_vmSnapshotMoid = (obj2 == null) ? null : obj2.vmSnapshotMoid;
               if (!DiffUtil.equals(field1_vmSnapshotMoid, field2_vmSnapshotMoid)) {
                  ret.add(new ChangeDescription(cNameVmSnapshotMoid,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_vmSnapshotMoid),
                     DiffUtil.objectToString(field2_vmSnapshotMoid)));
               }
            
               com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId field1_imageManagementStream = (obj1 == null) ? null : obj1.imageManagementStream;
               com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId field2_imageManagementStream = (obj2 == null) ? null : obj2.imageManagementStream;
               if (!DiffUtil.equals(field1_imageManagementStream, field2_imageManagementStream)) {
                  ret.add(new ChangeDescription(cNameImageManagementStream,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_imageManagementStream),
                     DiffUtil.objectToString(field2_imageManagementStream)));
               }
            
               com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId field1_imageManagementVersion = (obj1 == null) ? null : obj1.imageManagementVersion;
               com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId field2_imageManagementVersion = (obj2 == null) ? null : obj2.imageManagementVersion;
               if (!DiffUtil.equals(field1_imageManagementVersion, field2_imageManagementVersion)) {
                  ret.add(new ChangeDescription(cNameImageManagementVersion,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_imageManagementVersion),
                     DiffUtil.objectToString(field2_imageManagementVersion)));
               }
            
               com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId field1_virtualCenter = (obj1 == null) ? null : obj1.virtualCenter;
               com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId field2_virtualCenter = (obj2 == null) ? null : obj2.virtualCenter;
               if (!DiffUtil.equals(field1_virtualCenter, field2_virtualCenter)) {
                  ret.add(new ChangeDescription(cNameVirtualCenter,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_virtualCenter),
                     DiffUtil.objectToString(field2_virtualCenter)));
               }
            
            // An empty list means no compared member differs.
            return ret;
         }
      
   }
   /**
    * Handles the base object with the same name-driven operations as the spec helper. It has
    * fourteen members, adding typed ids (vmTemplateId, vmId, vmSnapshotId) beside the moid
    * strings, and a required datacenter. Inside the info helper it is built with the info's base
    * member name as prefix, giving names such as "base.status".
    */
   public static class ImageManagementAssetBaseUtil
      implements ServerUtil<ImageManagementAsset.ImageManagementAssetBase>
   {
      /**
       * The info helper tests incoming names with startsWith against this value, so the trailing
       * dot matters: "base.status" routes here, while "base" itself does not match and is handled
       * by the info helper.
       */
      private final String prefix;
      private final String cNameStatus;
      private final String cNameCloneType;
      private final String cNameImageType;
      private final String cNameVmTemplateMoid;
      /**
       * The typed id members sit beside the moid strings as separate members; nothing here keeps a
       * moid and its id in step.
       */
      private final String cNameVmTemplateId;
      private final String cNameVmMoid;
      private final String cNameVmId;
      private final String cNameVmSnapshotMoid;
      private final String cNameVmSnapshotId;
      private final String cNameImageManagementStream;
      private final String cNameImageManagementVersion;
      private final String cNameVirtualCenter;
      /**
       * datacenter exists only on the base object, not on the spec.
       */
      private final String cNameDatacenter;
      private final String cNameAdditionalDetails;

      public ImageManagementAssetBaseUtil()
      {
         this(null);
      }

      /**
       * Derives all fourteen full names from p. The info helper passes "base", giving "base.vmId".
       * When the info itself has prefix "x" it passes "x.base", giving "x.base.vmId".
       */
      public ImageManagementAssetBaseUtil(String p)
      {
         if (p == null) {
            prefix = "";
         } else {
            prefix = p + ".";
         }

         /* type String */
         cNameStatus = prefix + "status";
         /* type String */
         cNameCloneType = prefix + "cloneType";
         /* type String */
         cNameImageType = prefix + "imageType";
         /* type String */
         cNameVmTemplateMoid = prefix + "vmTemplateMoid";
         /* type VmTemplateId */
         cNameVmTemplateId = prefix + "vmTemplateId";
         /* type String */
         cNameVmMoid = prefix + "vmMoid";
         /* type BaseImageVmId */
         cNameVmId = prefix + "vmId";
         /* type String */
         cNameVmSnapshotMoid = prefix + "vmSnapshotMoid";
         /* type BaseImageSnapshotId */
         cNameVmSnapshotId = prefix + "vmSnapshotId";
         /* type ImageManagementStreamId */
         cNameImageManagementStream = prefix + "imageManagementStream";
         /* type ImageManagementVersionId */
         cNameImageManagementVersion = prefix + "imageManagementVersion";
         /* type VirtualCenterId */
         cNameVirtualCenter = prefix + "virtualCenter";
         /* type DatacenterId */
         cNameDatacenter = prefix + "datacenter";
         /* type MapEntry[] */
         cNameAdditionalDetails = prefix + "additionalDetails";
      }

      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Same array-to-list copy as on the spec: an empty list for null, otherwise a new list of
       * the same entries. write uses it for the additionalDetails attribute.
       */
      public List<MapEntry> getAdditionalDetails(ImageManagementAsset.ImageManagementAssetBase t)
      {
         List<MapEntry> ret = new ArrayList<MapEntry>();

         if (t.additionalDetails == null) {
            return ret;
         }

         for (MapEntry v : t.additionalDetails) {
            ret.add(v);
         }

         return ret;
      }

      /**
       * Required string with the same rules as the spec setter; faults name the prefixed member,
       * e.g. "base.status" inside an info.
       */
      public void setStatus(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameStatus,
                  "A null value is invalid.");
         }


         else if (value instanceof java.lang.String) {
            t.status = (java.lang.String) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameStatus, java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Required string; allowed values are checked only later by validate.
       */
      public void setCloneType(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameCloneType,
                  "A null value is invalid.");
         }


         else if (value instanceof java.lang.String) {
            t.cloneType = (java.lang.String) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameCloneType, java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Required string; validate checks it against AssetImageType.
       */
      public void setImageType(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameImageType,
                  "A null value is invalid.");
         }


         else if (value instanceof java.lang.String) {
            t.imageType = (java.lang.String) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameImageType, java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Optional and read-only under setMember; null clears it.
       */
      public void setVmTemplateMoid(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /* Ok to assign null to reference type members. */
            t.vmTemplateMoid = null;
         } else if (value instanceof java.lang.String) {
            t.vmTemplateMoid = (java.lang.String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVmTemplateMoid, java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Optional typed id: null clears it, and any object that is not a VmTemplateId raises the
       * invalid-type fault naming that class.
       */
      public void setVmTemplateId(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /* Ok to assign null to reference type members. */
            t.vmTemplateId = null;
         } else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId) {
            t.vmTemplateId = (com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVmTemplateId, com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Optional, read-only moid string; null clears it.
       */
      public void setVmMoid(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /* Ok to assign null to reference type members. */
            t.vmMoid = null;
         } else if (value instanceof java.lang.String) {
            t.vmMoid = (java.lang.String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVmMoid, java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Optional typed id, accepting only a BaseImageVmId; null clears it.
       */
      public void setVmId(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /* Ok to assign null to reference type members. */
            t.vmId = null;
         } else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId) {
            t.vmId = (com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVmId, com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Optional, read-only snapshot moid string.
       */
      public void setVmSnapshotMoid(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /* Ok to assign null to reference type members. */
            t.vmSnapshotMoid = null;
         } else if (value instanceof java.lang.String) {
            t.vmSnapshotMoid = (java.lang.String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVmSnapshotMoid, java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Optional typed id, accepting only a BaseImageSnapshotId; null clears it.
       */
      public void setVmSnapshotId(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /* Ok to assign null to reference type members. */
            t.vmSnapshotId = null;
         } else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId) {
            t.vmSnapshotId = (com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVmSnapshotId, com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Required typed id; null raises the null-value fault, including during read.
       */
      public void setImageManagementStream(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameImageManagementStream,
                  "A null value is invalid.");
         }


         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId) {
            t.imageManagementStream = (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementStream, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Required typed id, accepting only an ImageManagementVersionId.
       */
      public void setImageManagementVersion(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameImageManagementVersion,
                  "A null value is invalid.");
         }


         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId) {
            t.imageManagementVersion = (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementVersion, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Required typed id, accepting only a VirtualCenterId.
       */
      public void setVirtualCenter(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameVirtualCenter,
                  "A null value is invalid.");
         }


         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId) {
            t.virtualCenter = (com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenter, com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Required, so null raises the null-value fault; only a DatacenterId is stored, and
       * setMember also treats the member as read-only.
       */
      public void setDatacenter(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameDatacenter,
                  "A null value is invalid.");
         }


         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId) {
            t.datacenter = (com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameDatacenter, com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Same three accepted shapes as on the spec: null clears, a List is copied into a new array,
       * an array is stored as the same object.
       */
      public void setAdditionalDetails(ImageManagementAsset.ImageManagementAssetBase t, Object value)
      {
         if (value == null) {
            /* Ok to assign null to reference type members. */
            t.additionalDetails = null;
         } else if (value instanceof java.util.List) {
            setAdditionalDetails(t, (java.util.List<com.vmware.vdi.vlsi.binding.vdi.util.MapEntry>) value);
         } else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[]) {
            t.additionalDetails = (com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameAdditionalDetails, com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[].class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Null or empty lists clear the member; otherwise a new array of list.size() slots is filled
       * in order.
       */
      public void setAdditionalDetails(ImageManagementAsset.ImageManagementAssetBase t, List<MapEntry> list)
      {
         if (list == null || list.isEmpty()) {
            t.additionalDetails = null; return;
         }

         t.additionalDetails = new com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[list.size()];
         int i = 0;
         for (MapEntry v : list) {
            t.additionalDetails[i] = v;
            i = i + 1;
         }
      }

      /**
       * Same dispatch as on the spec, over fourteen members. With rejectReadOnly true ten of them
       * throw, including the typed ids and datacenter, leaving the same four writable. When
       * reached from the info helper, memberName already carries the "base." prefix, which is
       * exactly how the cName strings here were built.
       */
      public void setMember(ImageManagementAsset.ImageManagementAssetBase t, String memberName, Object value, boolean rejectReadOnly)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameStatus)) {
            setStatus(t, value);
            return;
         } else if (memberName.equals(cNameCloneType)) {
            setCloneType(t, value);
            return;
         } else if (memberName.equals(cNameImageType)) {
            setImageType(t, value);
            return;
         } else if (memberName.equals(cNameVmTemplateMoid)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setVmTemplateMoid(t, value);
            return;
         } else if (memberName.equals(cNameVmTemplateId)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setVmTemplateId(t, value);
            return;
         } else if (memberName.equals(cNameVmMoid)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setVmMoid(t, value);
            return;
         } else if (memberName.equals(cNameVmId)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setVmId(t, value);
            return;
         } else if (memberName.equals(cNameVmSnapshotMoid)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setVmSnapshotMoid(t, value);
            return;
         } else if (memberName.equals(cNameVmSnapshotId)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setVmSnapshotId(t, value);
            return;
         } else if (memberName.equals(cNameImageManagementStream)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setImageManagementStream(t, value);
            return;
         } else if (memberName.equals(cNameImageManagementVersion)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setImageManagementVersion(t, value);
            return;
         } else if (memberName.equals(cNameVirtualCenter)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setVirtualCenter(t, value);
            return;
         } else if (memberName.equals(cNameDatacenter)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setDatacenter(t, value);
            return;
         } else if (memberName.equals(cNameAdditionalDetails)) {
            setAdditionalDetails(t, value);
            return;
         } else if (rejectReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Same flow as the spec update. The info helper does not call this; it reaches the base
       * through setMember and baseUtil.validate instead, so this runs only when the base helper is
       * used on its own.
       */
      public void update(ImageManagementAsset.ImageManagementAssetBase t, Map<String, Object> values)
      {
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(t, entry.getKey(), entry.getValue(), true);
         }
         validate(t);
      }

      public Class<ImageManagementAsset.ImageManagementAssetBase> getDataObjectClass()
      {
         return com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementAsset.ImageManagementAssetBase.class;
      }

      /**
       * Returns a new base; the info helper builds its own lazily in setMember instead of calling
       * this.
       */
      public ImageManagementAsset.ImageManagementAssetBase create()
      {
         return new com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementAsset.ImageManagementAssetBase();
      }

      /**
       * Loads every reported attribute with rejectReadOnly false, so read-only ids load and
       * unknown names are skipped.
       */
      public void read(ImageManagementAsset.ImageManagementAssetBase t, DALEntityDefinition entity, DALObjectStore.DALPartialObject obj)
      {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entity.entrySet(obj)) {
            setMember(t, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes the fourteen members where the entity declares them, including datacenter and the
       * typed ids. The info helper calls it only when the info's base is non-null, passing the
       * same entity and obj.
       */
      public void write(ImageManagementAsset.ImageManagementAssetBase t, DALEntityDefinition entity, DALObjectStore.DALPartialObject obj)
      {
            if (entity.getAttrDefn(cNameStatus) != null) {
               entity.setInPartialObject(obj, cNameStatus, t.status);
            }
            if (entity.getAttrDefn(cNameCloneType) != null) {
               entity.setInPartialObject(obj, cNameCloneType, t.cloneType);
            }
            if (entity.getAttrDefn(cNameImageType) != null) {
               entity.setInPartialObject(obj, cNameImageType, t.imageType);
            }
            if (entity.getAttrDefn(cNameVmTemplateMoid) != null) {
               entity.setInPartialObject(obj, cNameVmTemplateMoid, t.vmTemplateMoid);
            }
            if (entity.getAttrDefn(cNameVmTemplateId) != null) {
               entity.setInPartialObject(obj, cNameVmTemplateId, t.vmTemplateId);
            }
            if (entity.getAttrDefn(cNameVmMoid) != null) {
               entity.setInPartialObject(obj, cNameVmMoid, t.vmMoid);
            }
            if (entity.getAttrDefn(cNameVmId) != null) {
               entity.setInPartialObject(obj, cNameVmId, t.vmId);
            }
            if (entity.getAttrDefn(cNameVmSnapshotMoid) != null) {
               entity.setInPartialObject(obj, cNameVmSnapshotMoid, t.vmSnapshotMoid);
            }
            if (entity.getAttrDefn(cNameVmSnapshotId) != null) {
               entity.setInPartialObject(obj, cNameVmSnapshotId, t.vmSnapshotId);
            }
            if (entity.getAttrDefn(cNameImageManagementStream) != null) {
               entity.setInPartialObject(obj, cNameImageManagementStream, t.imageManagementStream);
            }
            if (entity.getAttrDefn(cNameImageManagementVersion) != null) {
               entity.setInPartialObject(obj, cNameImageManagementVersion, t.imageManagementVersion);
            }
            if (entity.getAttrDefn(cNameVirtualCenter) != null) {
               entity.setInPartialObject(obj, cNameVirtualCenter, t.virtualCenter);
            }
            if (entity.getAttrDefn(cNameDatacenter) != null) {
               entity.setInPartialObject(obj, cNameDatacenter, t.datacenter);
            }
            if (entity.getAttrDefn(cNameAdditionalDetails) != null) {
               // The array member goes out as a list, empty when the array is null.
               entity.setInPartialObject(obj, cNameAdditionalDetails, getAdditionalDetails(t));
            }

            
         }

      /**
       * Same cast-and-return rules as on the spec, extended to the typed ids and datacenter.
       * Example: "base.datacenter" with a DatacenterId returns that id; with a String it raises
       * the invalid-type fault naming DatacenterId.
       */
      public Object checkForQuery(String memberName, Object val)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameStatus)) {
            try {
               return (java.lang.String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameCloneType)) {
            try {
               return (java.lang.String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameImageType)) {
            try {
               return (java.lang.String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameVmTemplateMoid)) {
            try {
               return (java.lang.String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameVmTemplateId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameVmMoid)) {
            try {
               return (java.lang.String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameVmId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameVmSnapshotMoid)) {
            try {
               return (java.lang.String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameVmSnapshotId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameImageManagementStream)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameImageManagementVersion)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameVirtualCenter)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDatacenter)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAdditionalDetails)) {
            // Null gives an empty list; only an array converts, so a List value raises the
            // invalid-type fault.
            List<MapEntry> result = new ArrayList<MapEntry>();
            if (val == null) {
               return result;
            }

            try {
               com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[] obj = (com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[]) val;
               for (MapEntry mapEntry : obj) {
                  result.add(mapEntry);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[].class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      
      /**
       * Gives the declared type for each of the fourteen full names, e.g. BaseImageSnapshotId for
       * the vmSnapshotId name.
       */
      public Class<?> getClass(String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         /* type String */
            else if (memberName.equals(cNameStatus)) {
               return java.lang.String.class;
            }
            /* type String */
            else if (memberName.equals(cNameCloneType)) {
               return java.lang.String.class;
            }
            /* type String */
            else if (memberName.equals(cNameImageType)) {
               return java.lang.String.class;
            }
            /* type String */
            else if (memberName.equals(cNameVmTemplateMoid)) {
               return java.lang.String.class;
            }
            /* type VmTemplateId */
            else if (memberName.equals(cNameVmTemplateId)) {
               return com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId.class;
            }
            /* type String */
            else if (memberName.equals(cNameVmMoid)) {
               return java.lang.String.class;
            }
            /* type BaseImageVmId */
            else if (memberName.equals(cNameVmId)) {
               return com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId.class;
            }
            /* type String */
            else if (memberName.equals(cNameVmSnapshotMoid)) {
               return java.lang.String.class;
            }
            /* type BaseImageSnapshotId */
            else if (memberName.equals(cNameVmSnapshotId)) {
               return com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId.class;
            }
            /* type ImageManagementStreamId */
            else if (memberName.equals(cNameImageManagementStream)) {
               return com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId.class;
            }
            /* type ImageManagementVersionId */
            else if (memberName.equals(cNameImageManagementVersion)) {
               return com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId.class;
            }
            /* type VirtualCenterId */
            else if (memberName.equals(cNameVirtualCenter)) {
               return com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId.class;
            }
            /* type DatacenterId */
            else if (memberName.equals(cNameDatacenter)) {
               return com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId.class;
            }
            /* type MapEntry[] */
            else if (memberName.equals(cNameAdditionalDetails)) {
               return MapEntry[].class;
            } else {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
      }

      
         /**
          * Same three checks as on the spec. The info helper calls this only for a non-null base,
          * and a fault names the prefixed member, e.g. "base.imageType".
          */
         public void validate(
            ImageManagementAsset.ImageManagementAssetBase obj)
         {
            if (!ImageManagementAssetConstants.AssetStatus.contains(obj.status)) {
               throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
            }
            if (!ImageManagementAssetConstants.AssetCloneType.contains(obj.cloneType)) {
               throw FaultUtil.createInvalidArgument(cNameCloneType, "Invalid value for member");
            }
            if (!ImageManagementAssetConstants.AssetImageType.contains(obj.imageType)) {
               throw FaultUtil.createInvalidArgument(cNameImageType, "Invalid value for member");
            }
            
         }
      
         /**
          * Compares thirteen members, all but additionalDetails. The info diff passes
          * possibly-null bases here, and the null guards make a missing base compare as one whose
          * members are all null.
          */
         public List<ChangeDescription> diff(
            ImageManagementAsset.ImageManagementAssetBase obj1,
            ImageManagementAsset.ImageManagementAssetBase obj2)
         {
            List<ChangeDescription> ret = new ArrayList<ChangeDescription>();
         
               java.lang.String field1_status = (obj1 == null) ? null : obj1.status;
               java.lang.String field2_status = (obj2 == null) ? null : obj2.status;
               if (!DiffUtil.equals(field1_status, field2_status)) {
                  ret.add(new ChangeDescription(cNameStatus,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_status),
                     DiffUtil.objectToString(field2_status)));
               }
            
               java.lang.String field1_cloneType = (obj1 == null) ? null : obj1.cloneType;
               java.lang.String field2_cloneType = (obj2 == null) ? null : obj2.cloneType;
               if (!DiffUtil.equals(field1_cloneType, field2_cloneType)) {
                  ret.add(new ChangeDescription(cNameCloneType,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_cloneType),
                     DiffUtil.objectToString(field2_cloneType)));
               }
            
               java.lang.String field1_imageType = (obj1 == null) ? null : obj1.imageType;
               java.lang.String field2_imageType = (obj2 == null) ? null : obj2.imageType;
               if (!DiffUtil.equals(field1_imageType, field2_imageType)) {
                  ret.add(new ChangeDescription(cNameImageType,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_imageType),
                     DiffUtil.objectToString(field2_imageType)));
               }
            
               java.lang.String field1_vmTemplateMoid = (obj1 == null) ? null : obj1.vmTemplateMoid;
               java.lang.String field2_vmTemplateMoid = (obj2 == null) ? null : obj2.vmTemplateMoid;
               if (!DiffUtil.equals(field1_vmTemplateMoid, field2_vmTemplateMoid)) {
                  ret.add(new ChangeDescription(cNameVmTemplateMoid,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_vmTemplateMoid),
                     DiffUtil.objectToString(field2_vmTemplateMoid)));
               }
            
               com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId field1_vmTemplateId = (obj1 == null) ? null : obj1.vmTemplateId;
               com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId field2_vmTemplateId = (obj2 == null) ? null : obj2.vmTemplateId;
               if (!DiffUtil.equals(field1_vmTemplateId, field2_vmTemplateId)) {
                  ret.add(new ChangeDescription(cNameVmTemplateId,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_vmTemplateId),
                     DiffUtil.objectToString(field2_vmTemplateId)));
               }
            
               java.lang.String field1_vmMoid = (obj1 == null) ? null : obj1.vmMoid;
               java.lang.String field2_vmMoid = (obj2 == null) ? null : obj2.vmMoid;
               if (!DiffUtil.equals(field1_vmMoid, field2_vmMoid)) {
                  ret.add(new ChangeDescription(cNameVmMoid,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_vmMoid),
                     DiffUtil.objectToString(field2_vmMoid)));
               }
            
               com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId field1_vmId = (obj1 == null) ? null : obj1.vmId;
               com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId field2_vmId = (obj2 == null) ? null : obj2.vmId;
               if (!DiffUtil.equals(field1_vmId, field2_vmId)) {
                  ret.add(new ChangeDescription(cNameVmId,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_vmId),
                     DiffUtil.objectToString(field2_vmId)));
               }
            
               java.lang.String field1_vmSnapshotMoid = (obj1 == null) ? null : obj1.vmSnapshotMoid;
               java.lang.String field2_vmSnapshotMoid = (obj2 == null) ? null : obj2.vmSnapshotMoid;
               if (!DiffUtil.equals(field1_vmSnapshotMoid, field2_vmSnapshotMoid)) {
                  ret.add(new ChangeDescription(cNameVmSnapshotMoid,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_vmSnapshotMoid),
                     DiffUtil.objectToString(field2_vmSnapshotMoid)));
               }
            
               com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId field1_vmSnapshotId = (obj1 == null) ? null : obj1.vmSnapshotId;
               com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId field2_vmSnapshotId = (obj2 == null) ? null : obj2.vmSnapshotId;
               if (!DiffUtil.equals(field1_vmSnapshotId, field2_vmSnapshotId)) {
                  ret.add(new ChangeDescription(cNameVmSnapshotId,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_vmSnapshotId),
                     DiffUtil.objectToString(field2_vmSnapshotId)));
               }
            
               com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId field1_imageManagementStream = (obj1 == null) ? null : obj1.imageManagementStream;
               com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId field2_imageManagementStream = (obj2 == null) ? null : obj2.imageManagementStream;
               if (!DiffUtil.equals(field1_imageManagementStream, field2_imageManagementStream)) {
                  ret.add(new ChangeDescription(cNameImageManagementStream,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_imageManagementStream),
                     DiffUtil.objectToString(field2_imageManagementStream)));
               }
            
               com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId field1_imageManagementVersion = (obj1 == null) ? null : obj1.imageManagementVersion;
               com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId field2_imageManagementVersion = (obj2 == null) ? null : obj2.imageManagementVersion;
               if (!DiffUtil.equals(field1_imageManagementVersion, field2_imageManagementVersion)) {
                  ret.add(new ChangeDescription(cNameImageManagementVersion,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_imageManagementVersion),
                     DiffUtil.objectToString(field2_imageManagementVersion)));
               }
            
               com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId field1_virtualCenter = (obj1 == null) ? null : obj1.virtualCenter;
               com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId field2_virtualCenter = (obj2 == null) ? null : obj2.virtualCenter;
               if (!DiffUtil.equals(field1_virtualCenter, field2_virtualCenter)) {
                  ret.add(new ChangeDescription(cNameVirtualCenter,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_virtualCenter),
                     DiffUtil.objectToString(field2_virtualCenter)));
               }
            
               // datacenter is compared last, after the ids, matching declaration order.
               com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId field1_datacenter = (obj1 == null) ? null : obj1.datacenter;
               com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId field2_datacenter = (obj2 == null) ? null : obj2.datacenter;
               if (!DiffUtil.equals(field1_datacenter, field2_datacenter)) {
                  ret.add(new ChangeDescription(cNameDatacenter,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_datacenter),
                     DiffUtil.objectToString(field2_datacenter)));
               }
            
            return ret;
         }
      
   }
   /**
    * Handles the outer info object: its own id and refId plus the nested base. The whole base is
    * addressed by its own name, and single base fields by "base."-prefixed names, which go to the
    * owned base helper. Writes, queries, type lookups, validation and diffs for base fields all
    * take that same forwarding path.
    */
   public static class ImageManagementAssetInfoUtil
      implements ServerUtil<ImageManagementAsset.ImageManagementAssetInfo>
   {
      private final String prefix;
      private final String cNameId;
      private final String cNameBase;
      /**
       * Created once in the constructor with cNameBase as its prefix, so its prefix is cNameBase
       * plus a dot. Forwarded names are passed unchanged and matched against the base helper's
       * full names.
       */
      private final ImageManagementAssetBaseUtil baseUtil;
      private final String cNameRefId;

      public ImageManagementAssetInfoUtil()
      {
         this(null);
      }

      public ImageManagementAssetInfoUtil(String p)
      {
         if (p == null) {
            prefix = "";
         } else {
            prefix = p + ".";
         }

         /* type ImageManagementAssetId */
         cNameId = prefix + "id";
         /* type ImageManagementAssetBase */
         cNameBase = prefix + "base";
         // Must follow the assignment of cNameBase, since the base helper's names are derived from
         // it.
         baseUtil = new ImageManagementAssetBaseUtil(cNameBase);
         /* type String */
         cNameRefId = prefix + "refId";
      }

      public String getPrefix()
      {
         return this.prefix;
      }


      /**
       * Required and read-only: null raises the null-value fault, only an ImageManagementAssetId
       * is stored, and update rejects it.
       */
      public void setId(ImageManagementAsset.ImageManagementAssetInfo t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameId,
                  "A null value is invalid.");
         }


         else if (value instanceof com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementAssetId) {
            t.id = (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementAssetId) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameId, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementAssetId.class,
               "Invalid argument type for this member.");
         }
      }


      /**
       * Replaces the whole base object with the given instance. No check of its members runs here;
       * validate checks the three enumerated ones later when it is called.
       */
      public void setBase(ImageManagementAsset.ImageManagementAssetInfo t, Object value)
      {
         if (value == null) {
            /*
             * Attempt to assign null through a general method (setter method
             * or the setMember() method); this member does not accept null.
             */
            throw FaultUtil.createInvalidArgument(cNameBase,
                  "A null value is invalid.");
         }


         else if (value instanceof ImageManagementAsset.ImageManagementAssetBase) {
            t.base = (ImageManagementAsset.ImageManagementAssetBase) value;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameBase, ImageManagementAsset.ImageManagementAssetBase.class,
               "Invalid argument type for this member.");
         }
      }


      /**
       * Optional string: null clears it; setMember treats it as read-only under rejectReadOnly.
       */
      public void setRefId(ImageManagementAsset.ImageManagementAssetInfo t, Object value)
      {
         if (value == null) {
            /* Ok to assign null to reference type members. */
            t.refId = null;
         } else if (value instanceof java.lang.String) {
            t.refId = (java.lang.String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRefId, java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * The exact name "base" replaces the whole object through setBase, while names under "base."
       * set one field through baseUtil. With rejectReadOnly true, id, refId and the whole base are
       * rejected. "base.status" still passes through with the same flag and is writable, because
       * the base helper decides read-only per field.
       */
      public void setMember(ImageManagementAsset.ImageManagementAssetInfo t, String memberName, Object value, boolean rejectReadOnly)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameId)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setId(t, value);
            return;
         } else if (memberName.equals(cNameBase)) {
            // Rejected as a whole because the base object holds read-only fields; update callers
            // change it field by field through "base."-prefixed names instead.
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");};
            setBase(t, value);
            return;
         } else if (memberName.startsWith(baseUtil.getPrefix())) {
         	// The base is created on the first forwarded name. Reading "base.status" into a fresh
         	// info therefore yields a base with status set and its other members as a newly
         	// constructed base has them.
         	if( t.base == null )
         	{
         		t.base = new ImageManagementAsset.ImageManagementAssetBase();
         	}
            baseUtil.setMember(t.base, memberName, value, rejectReadOnly);
            return;

         } else if (memberName.equals(cNameRefId)) {
            if (rejectReadOnly) { throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");};
            setRefId(t, value);
            return;
         } else if (rejectReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Forwarded base fields are set through baseUtil.setMember. The closing validate reaches
       * baseUtil.validate only when base is non-null, so an update touching only id or refId is
       * rejected before validation anyway.
       */
      public void update(ImageManagementAsset.ImageManagementAssetInfo t, Map<String, Object> values)
      {
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(t, entry.getKey(), entry.getValue(), true);
         }
         validate(t);
      }

      public Class<ImageManagementAsset.ImageManagementAssetInfo> getDataObjectClass()
      {
         return com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementAsset.ImageManagementAssetInfo.class;
      }

      public ImageManagementAsset.ImageManagementAssetInfo create()
      {
         // The new info has no base until setBase runs or a "base."-prefixed name is set.
         return new com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementAsset.ImageManagementAssetInfo();
      }

      /**
       * Splits stored attributes by name: id and refId are set here, and "base."-prefixed ones go
       * into the lazily created base.
       */
      public void read(ImageManagementAsset.ImageManagementAssetInfo t, DALEntityDefinition entity, DALObjectStore.DALPartialObject obj)
      {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entity.entrySet(obj)) {
            setMember(t, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes base attributes only when base is non-null, by delegating to baseUtil.write with
       * the same entity and obj; then writes refId when the entity declares it. With a null base
       * no base attribute is set on obj. id is not written by this method.
       */
      public void write(ImageManagementAsset.ImageManagementAssetInfo t, DALEntityDefinition entity, DALObjectStore.DALPartialObject obj)
      {
            if (t.base != null ) {
               baseUtil.write(t.base, entity, obj);
            }
            if (entity.getAttrDefn(cNameRefId) != null) {
               entity.setInPartialObject(obj, cNameRefId, t.refId);
            }

            
         }

      /**
       * The whole base cannot be a query value. Its fields are queried by "base."-prefixed name
       * and checked by baseUtil, e.g. "base.vmMoid" with a String returns that String.
       */
      public Object checkForQuery(String memberName, Object val)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementAssetId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementAssetId.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameBase)) {
            // Thrown for any value, null included, because the name alone decides this branch.
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(memberName, val);

         } else if (memberName.equals(cNameRefId)) {
            try {
               return (java.lang.String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, java.lang.String.class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      
      /**
       * "base" itself returns the base class; names under "base." are answered by baseUtil, e.g.
       * "base.vmId" gives BaseImageVmId.
       */
      public Class<?> getClass(String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         /* type ImageManagementAssetId */
            else if (memberName.equals(cNameId)) {
               return com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementAssetId.class;
            }
         /* type ImageManagementAssetBase */
            else if (memberName.equals(cNameBase)) {
               return ImageManagementAsset.ImageManagementAssetBase.class;
            }
            
            else if (memberName.startsWith(baseUtil.getPrefix())) /* fwds to inner member ImageManagementAssetBase */ {
               return baseUtil.getClass(memberName);

            }
            /* type String */
            else if (memberName.equals(cNameRefId)) {
               return java.lang.String.class;
            } else {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
      }

      
         /**
          * The info's own id and refId get no value check. A missing base skips validation
          * entirely, so an info without a base always passes.
          */
         public void validate(
            ImageManagementAsset.ImageManagementAssetInfo obj)
         {
           if (obj.base != null) {
             baseUtil.validate(obj.base);
            } 
         }
      
         /**
          * Builds, in order: the id change, then every change baseUtil.diff reports for the two
          * bases under their "base." names, then the refId change. Example: two infos with equal
          * id and refId whose bases differ only in status give one entry named "base.status".
          */
         public List<ChangeDescription> diff(
            ImageManagementAsset.ImageManagementAssetInfo obj1,
            ImageManagementAsset.ImageManagementAssetInfo obj2)
         {
            List<ChangeDescription> ret = new ArrayList<ChangeDescription>();

               com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementAssetId field1_id = (obj1 == null) ? null : obj1.id;
               com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementAssetId field2_id = (obj2 == null) ? null : obj2.id;
               if (!DiffUtil.equals(field1_id, field2_id)) {
                  ret.add(new ChangeDescription(cNameId,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_id),
                     DiffUtil.objectToString(field2_id)));
               }

               ImageManagementAsset.ImageManagementAssetBase field1_base = (obj1 == null) ? null : obj1.base;
               ImageManagementAsset.ImageManagementAssetBase field2_base = (obj2 == null) ? null : obj2.base;
               // Base changes are flattened into this list rather than reported as one change on
               // "base"; null bases are handled inside baseUtil.diff.
               ret.addAll(baseUtil.diff(field1_base, field2_base));

               java.lang.String field1_refId = (obj1 == null) ? null : obj1.refId;
               java.lang.String field2_refId = (obj2 == null) ? null : obj2.refId;
               if (!DiffUtil.equals(field1_refId, field2_refId)) {
                  ret.add(new ChangeDescription(cNameRefId,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(field1_refId),
                     DiffUtil.objectToString(field2_refId)));
               }

            // Empty when id, refId and every compared base member match.
            return ret;
         }
      
   }
}
