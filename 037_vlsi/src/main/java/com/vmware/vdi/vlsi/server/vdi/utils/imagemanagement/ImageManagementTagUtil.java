/*
 * Converts image-management tag data objects (base, info and query spec) between their Java fields
 * and named attributes. Setters check nullness and type for one member at a time. setMember picks
 * the setter from a full attribute name. read loads attributes from a DAL partial object, and
 * write stores fields into one. checkForQuery checks query values, getClass reports member types,
 * and diff lists changed members. Names are an optional prefix plus a dot plus a fixed member
 * name, which lets the info helper embed a base helper under "base." and route dotted names to it.
 */
package com.vmware.vdi.vlsi.server.vdi.utils.imagemanagement;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementTag;
import com.vmware.vdi.vlsi.constants.vdi.utils.imagemanagement.ImageManagementConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Groups three nested ServerUtil helpers, one per tag data object. Each fixes its attribute-name
 * strings once in its constructor and never changes them afterwards.
 */
public interface ImageManagementTagUtil {

   /**
    * Handles name, stream, version and additional details of a tag base. It works standalone with
    * bare names, or inside ImageManagementTagInfoUtil with the prefix "base.".
    */
   class ImageManagementTagBaseUtil implements ServerUtil<ImageManagementTag.ImageManagementTagBase> {
      /**
       * Either "" or the stored prefix plus a dot. ImageManagementTagInfoUtil tests incoming names
       * with startsWith against it to decide whether they belong to this helper.
       */
      private final String prefix;

      /**
       * Full attribute names. setMember, checkForQuery and getClass match them with equals, and
       * write and diff use them as keys, so with prefix "base." the name member is "base.name".
       */
      private final String cNameName;
      private final String cNameImageManagementStream;
      private final String cNameImageManagementVersion;
      private final String cNameAdditionalDetails;

      public ImageManagementTagBaseUtil() {
         // Without a prefix, members are addressed by their bare names, such as "name" or
         // "additionalDetails".
         this(null);
      }

      public ImageManagementTagBaseUtil(final String storedPrefix) {
         // A null prefix gives bare names; any other prefix gets a dot appended. For example,
         // storedPrefix "base" gives prefix "base." and cNameName "base.name".
         if (storedPrefix == null) {
            prefix = "";
         } else {
            prefix = storedPrefix + ".";
         }

         cNameName                   = prefix + "name";
         cNameImageManagementStream  = prefix + "imageManagementStream";
         cNameImageManagementVersion = prefix + "imageManagementVersion";
         cNameAdditionalDetails      = prefix + "additionalDetails";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Builds a new list holding the array's entries in order (the entries themselves are not
       * copied). write stores this list form rather than the array.
       */
      @SuppressWarnings("unchecked")
      public List<MapEntry> getAdditionalDetails(ImageManagementTag.ImageManagementTagBase obj) {
         List<MapEntry> retval = new ArrayList<MapEntry>();

         // An absent array yields an empty list, so callers and write never get null from this
         // method.
         if (obj.additionalDetails == null) {
            return retval;
         }

         for (MapEntry entry : obj.additionalDetails) {
            retval.add(entry);
         }

         return retval;
      }

      /**
       * Requires a non-null String. The name's format is not checked here; only validate checks
       * it, and update calls validate after all entries are applied.
       */
      public void setName(ImageManagementTag.ImageManagementTagBase obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameName,
                                                  "A null value is invalid.");
         } else if (!(value instanceof String)) {
            throw FaultUtil.createInvalidType(cNameName, String.class,
                                              "Invalid argument type for this member.");
         }

         obj.name = (String) value;
      }

      /**
       * Same null and type checks as setName, for the stream id. setMember reaches this only when
       * strict is false, because strict updates treat the stream as read-only.
       */
      public void setImageManagementStream(ImageManagementTag.ImageManagementTagBase obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameImageManagementStream,
                                                  "A null value is invalid.");
         } else if (!(value instanceof ImageManagementStreamId)) {
            throw FaultUtil.createInvalidType(cNameImageManagementStream, ImageManagementStreamId.class,
                                              "Invalid argument type for this member.");
         }

         obj.imageManagementStream = (ImageManagementStreamId) value;
      }

      /**
       * Requires a non-null version id. Unlike the stream, setMember lets a strict update change
       * it.
       */
      public void setImageManagementVersion(ImageManagementTag.ImageManagementTagBase obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameImageManagementVersion,
                                              "A null value is invalid.");
         } else if (!(value instanceof ImageManagementVersionId)) {
            throw FaultUtil.createInvalidType(cNameImageManagementVersion, ImageManagementVersionId.class,
                                              "Invalid argument type for this member.");
         }

         obj.imageManagementVersion = (ImageManagementVersionId) value;
      }

      /**
       * Accepts null (clears the member), a List (converted by the overload below) or a MapEntry
       * array, which is stored as the same array object. Any other type raises an invalid-type
       * fault that names MapEntry[] as the expected type.
       */
      @SuppressWarnings("unchecked")
      public void setAdditionalDetails(ImageManagementTag.ImageManagementTagBase obj, Object value) {
         if (value == null) {
            obj.additionalDetails = null;
         } else if (value instanceof List) {
            // After the cast the argument's static type is List, so Java selects the List overload
            // rather than calling this method again.
            setAdditionalDetails(obj, (List<MapEntry>) value);
         } else if (value instanceof MapEntry[]) {
            obj.additionalDetails = (MapEntry[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameAdditionalDetails, MapEntry[].class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Null and empty lists both store null, so an empty list read from storage leaves
       * additionalDetails null, not a zero-length array. Otherwise the array length equals the
       * list size; two entries fill slots 0 and 1.
       */
      public void setAdditionalDetails(ImageManagementTag.ImageManagementTagBase obj, List<MapEntry> value) {
         if (value == null || value.isEmpty()) {
            obj.additionalDetails = null;
         } else {
            obj.additionalDetails = new MapEntry[value.size()];

            int i = 0;
            for (MapEntry entry : value) {
               obj.additionalDetails[i] = entry;
               ++i;
            }
         }
      }

      /**
       * strict is true for client updates, which reject read-only members and unknown names. It is
       * false for reads from storage, where the stream may be set and unknown names are silently
       * skipped.
       */
      public void setMember(ImageManagementTag.ImageManagementTagBase obj, String name, Object value, boolean strict) {
         if (name == null) {
            // A null name is reported with the literal text "null" as the member name.
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameName)) {
            setName(obj, value);
         } else if (name.equals(cNameImageManagementStream)) {
            // The fault is raised before any assignment, so a strict attempt to change the stream
            // leaves obj untouched for this entry.
            if (strict) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setImageManagementStream(obj, value);
         } else if (name.equals(cNameImageManagementVersion)) {
            setImageManagementVersion(obj, value);
         } else if (name.equals(cNameAdditionalDetails)) {
            setAdditionalDetails(obj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Entries are applied one by one in the map's iteration order. A fault on one entry, or from
       * validate, leaves the earlier assignments already made on obj.
       */
      public void update(ImageManagementTag.ImageManagementTagBase obj, Map<String, Object> map) {

         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }

         // Checking after every entry is applied means the name given in this same map is the one
         // validated. For example, {"name": "tag 1"} is assigned first and then rejected because
         // of the space.
         validate(obj);
      }

      /**
       * Tells the ServerUtil caller which data object class this helper handles.
       */
      @Override
      public Class<ImageManagementTag.ImageManagementTagBase> getDataObjectClass() {
         return ImageManagementTag.ImageManagementTagBase.class;
      }

      /**
       * Returns a new base with every field unset; read then fills it member by member.
       */
      @Override
      public ImageManagementTag.ImageManagementTagBase create() {
         return new ImageManagementTag.ImageManagementTagBase();
      }

      /**
       * Passes each stored attribute through setMember with strict false, so read-only members
       * load and names unknown to this helper are skipped.
       */
      @Override
      public void read(ImageManagementTag.ImageManagementTagBase obj, DALEntityDefinition defn,
              DALObjectStore.DALPartialObject po) {
         for (Map.Entry<String, Object> entry : defn.entrySet(po)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Each member is written only when the entity definition declares its attribute, so
       * definitions with a subset of attributes work. Additional details go in as a list, empty
       * when the array is null.
       */
      @Override
      public void write(ImageManagementTag.ImageManagementTagBase obj, DALEntityDefinition defn,
              DALObjectStore.DALPartialObject po) {

         if (defn.getAttrDefn(cNameName) != null) {
            defn.setInPartialObject(po, cNameName, obj.name);
         }

         if (defn.getAttrDefn(cNameImageManagementStream) != null) {
            defn.setInPartialObject(po, cNameImageManagementStream, obj.imageManagementStream);
         }

         if (defn.getAttrDefn(cNameImageManagementVersion) != null) {
            defn.setInPartialObject(po, cNameImageManagementVersion, obj.imageManagementVersion);
         }

         if (defn.getAttrDefn(cNameAdditionalDetails) != null) {
            // The list form from getAdditionalDetails is stored here, not the MapEntry array held
            // on the object.
            defn.setInPartialObject(po, cNameAdditionalDetails, getAdditionalDetails(obj));
         }
      }

      /**
       * Checks that the data type is correct for the query.
       */
      @Override
      public Object checkForQuery(String attr, Object value) {

         if (attr == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Each branch casts the value to the member's type. A null value passes any reference
         // cast and is returned as null. A wrong type throws ClassCastException, which becomes an
         // invalid-type fault.
         if (attr.equals(cNameName)) {
            try {
               return (String) (value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attr, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (attr.equals(cNameImageManagementStream)) {
            try {
               return (ImageManagementStreamId) (value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attr, ImageManagementStreamId.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (attr.equals(cNameImageManagementVersion)) {
            try {
               return (ImageManagementVersionId) (value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attr, ImageManagementVersionId.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (attr.equals(cNameAdditionalDetails)) {
            // A null value gives an empty list, and an array is turned into a list entry by entry.
            // Query values for additional details therefore take the same list shape that write
            // stores.
            List<MapEntry> list = new ArrayList<MapEntry>();
            if (value == null) {
               return list;
            }
            try {
               MapEntry[] mapEntries = (MapEntry[]) (value);
               for (MapEntry mapEntry : mapEntries) {
                  list.add(mapEntry);
               }
               return list;
            } catch (java.lang.ClassCastException ex) {
               throw FaultUtil.createInvalidType(attr, MapEntry[].class,
                                                 "Invalid argument type for this member.");
            }
         } else {
            // Any other name, including one carrying a different prefix, is an invalid member.
            throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
         }
      }

      /**
       * Maps a full member name to the Java type its setter expects. Additional details report
       * MapEntry[], the type held on the object.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameName)) {
            return String.class;
         } else if (name.equals(cNameImageManagementStream)) {
            return ImageManagementStreamId.class;
         } else if (name.equals(cNameImageManagementVersion)) {
            return ImageManagementVersionId.class;
         } else if (name.equals(cNameAdditionalDetails)) {
            return MapEntry[].class;
         }

         // Invalid
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Pattern.matches must match the whole name, not a substring, and obj.name has to be
       * non-null here because the pattern is applied to it directly.
       */
      public void validate(ImageManagementTag.ImageManagementTagBase obj) {
         // 1 to 64 letters, digits, underscores or hyphens
         String pattern = "[a-zA-Z0-9_-]{1,64}";
         // For example, "gold-img_2" matches, while "gold img" (space), "" (length 0) and any
         // 65-character name do not.
         boolean isMatch = Pattern.matches(pattern, obj.name);
         if (!isMatch) {
            throw FaultUtil.createInvalidArgument(cNameName, "Invalid value for member");
         }
      }

      /**
       * Compares name, stream and version in that order, adding a MODIFY entry for each pair that
       * DiffUtil.equals reports unequal, with both sides rendered by DiffUtil.objectToString. A
       * null lhs or rhs is read as an object whose members are all null.
       */
      @Override
      public List<ChangeDescription> diff(ImageManagementTag.ImageManagementTagBase lhs, ImageManagementTag.ImageManagementTagBase rhs) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         ChangeDescription desc = null;

         String lhsName = (lhs == null) ? null : lhs.name;
         String rhsName = (rhs == null) ? null : rhs.name;
         if (!DiffUtil.equals(lhsName, rhsName)) {
            desc = new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(lhsName), DiffUtil.objectToString(rhsName));
            changes.add(desc);
         }

         ImageManagementStreamId lhsImageManagementStream = (lhs == null) ? null : lhs.imageManagementStream;
         ImageManagementStreamId rhsImageManagementStream = (rhs == null) ? null : rhs.imageManagementStream;
         if (!DiffUtil.equals(lhsImageManagementStream, rhsImageManagementStream)) {
            desc = new ChangeDescription(cNameImageManagementStream, ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(lhsImageManagementStream), DiffUtil.objectToString(rhsImageManagementStream));
            changes.add(desc);
         }

         ImageManagementVersionId lhsImageManagementVersion = (lhs == null) ? null : lhs.imageManagementVersion;
         ImageManagementVersionId rhsImageManagementVersion = (rhs == null) ? null : rhs.imageManagementVersion;
         if (!DiffUtil.equals(lhsImageManagementVersion, rhsImageManagementVersion)) {
            desc = new ChangeDescription(cNameImageManagementVersion, ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(lhsImageManagementVersion), DiffUtil.objectToString(rhsImageManagementVersion));
            changes.add(desc);
         }

         return changes;
      }
   }

   /**
    * Handles a tag info object: its own id and refId plus an embedded base. The base's members are
    * addressed by dotted names and delegated to a nested ImageManagementTagBaseUtil.
    */
   class ImageManagementTagInfoUtil implements ServerUtil<ImageManagementTag.ImageManagementTagInfo> {
      private final String prefix;

      private final String cNameId;
      private final String cNameBase;
      private final String cNameRefId;

      /**
       * Built with cNameBase as its prefix, so with no outer prefix it recognises "base.name". An
       * outer prefix "x" makes the names "x.base.name" and so on.
       */
      private final ImageManagementTagBaseUtil baseUtil;

      public ImageManagementTagInfoUtil() {
         this(null);
      }

      public ImageManagementTagInfoUtil(final String storedPrefix) {
         if (storedPrefix == null) {
            prefix = "";
         } else {
            prefix = storedPrefix + ".";
         }

         cNameId     = prefix + "id";
         cNameBase   = prefix + "base";

         // Created after cNameBase is set because that string becomes its prefix; cNameRefId does
         // not depend on it.
         baseUtil = new ImageManagementTagBaseUtil(cNameBase);

         cNameRefId  = prefix + "refId";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * The id may only come from storage; setMember refuses it in strict mode before reaching
       * here.
       */
      public void setId(ImageManagementTag.ImageManagementTagInfo obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId,
                                                  "A null value is invalid.");
         } else if (!(value instanceof ImageManagementTagId)) {
            throw FaultUtil.createInvalidType(cNameId, ImageManagementTagId.class,
                                              "Invalid argument type for this member.");
         }

         obj.id = (ImageManagementTagId) value;
      }

      /**
       * Stores the given base object itself as obj.base; its contents are not checked until
       * validate.
       */
      public void setBase(ImageManagementTag.ImageManagementTagInfo obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase,
                                                  "A null value is invalid.");
         } else if (!(value instanceof ImageManagementTag.ImageManagementTagBase)) {
            throw FaultUtil.createInvalidType(cNameBase, ImageManagementTag.ImageManagementTagBase.class,
                                              "Invalid argument type for this member.");
         }

         obj.base = (ImageManagementTag.ImageManagementTagBase) value;
      }

      /**
       * Unlike id and base, refId may be cleared with null. Any value that is not a String raises
       * an invalid-type fault.
       */
      public void setRefId(ImageManagementTag.ImageManagementTagInfo obj, Object value) {
         if (value == null) {
            obj.refId = null;
         } else if (!(value instanceof String)) {
            throw FaultUtil.createInvalidType(cNameRefId, String.class,
                                              "Invalid argument type for this member.");
         } else {
            obj.refId = (String) value;
         }
      }

      /**
       * id, base and refId are all read-only under strict mode. Dotted base members go to baseUtil
       * with the same strict flag, so a strict update to "base.name" is allowed while one to
       * "base.imageManagementStream" is rejected.
       */
      public void setMember(ImageManagementTag.ImageManagementTagInfo obj, String name, Object value, boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameId)) {
            if (strict) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(obj, value);
         } else if (name.equals(cNameBase)) {
            if (strict) {
               // Setting the whole base at once is refused in strict mode. As the fault text says,
               // base contains read-only fields such as the stream id.
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setBase(obj, value);
         } else if (name.startsWith(baseUtil.getPrefix())) {
            // A missing base is created on demand, so single base members arriving from read or
            // update have an object to be set on.
            if (obj.base == null) {
               obj.base = new ImageManagementTag.ImageManagementTagBase();
            }
            baseUtil.setMember(obj.base, name, value, strict);
         } else if (name.equals(cNameRefId)) {
            if (strict) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRefId(obj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Same apply-then-validate sequence as the base helper. Because id, base and refId are
       * read-only, a strict update can change only the base members that baseUtil permits.
       */
      public void update(ImageManagementTag.ImageManagementTagInfo obj, Map<String, Object> map) {

         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }

         validate(obj);
      }

      @Override
      public Class<ImageManagementTag.ImageManagementTagInfo> getDataObjectClass() {
         return ImageManagementTag.ImageManagementTagInfo.class;
      }

      @Override
      public ImageManagementTag.ImageManagementTagInfo create() {
         return new ImageManagementTag.ImageManagementTagInfo();
      }

      /**
       * Lenient read: every stored attribute, dotted base members included, goes through setMember
       * with strict false.
       */
      @Override
      public void read(ImageManagementTag.ImageManagementTagInfo obj, DALEntityDefinition defn,
              DALObjectStore.DALPartialObject po) {
         for (Map.Entry<String, Object> entry : defn.entrySet(po)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes the base members through baseUtil into the same partial object, then refId if the
       * definition declares it. These are the only members this method writes.
       */
      @Override
      public void write(ImageManagementTag.ImageManagementTagInfo obj, DALEntityDefinition defn,
              DALObjectStore.DALPartialObject po) {

         // When base is null, no base attribute is written, not even as null.
         if (obj.base != null) {
            baseUtil.write(obj.base, defn, po);
         }

         if (defn.getAttrDefn(cNameRefId) != null) {
            defn.setInPartialObject(po, cNameRefId, obj.refId);
         }
      }

      /**
       * Checks that the data type is correct for the query.
       */
      @Override
      public Object checkForQuery(String attr, Object value) {

         if (attr == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (attr.equals(cNameId)) {
            try {
               return (ImageManagementTagId) (value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attr, ImageManagementTagId.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (attr.equals(cNameBase)) {
            // The base as a whole has no single value to compare, so only its nested members can
            // appear in a query.
            throw FaultUtil.createInvalidArgument(attr, "Cannot query on complex member.");
         } else if (attr.startsWith(baseUtil.getPrefix())) {
            // baseUtil matches the full dotted name, such as "base.name", and applies its own cast
            // and fault rules.
            return baseUtil.checkForQuery(attr, value);
         } else if (attr.equals(cNameRefId)) {
            try {
               return (String) (value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attr, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
         }
      }

      /**
       * "base" maps to the base class, while a nested name such as "base.name" is answered by
       * baseUtil with String.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameId)) {
            return com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId.class;
         } else if (name.equals(cNameBase)) {
            return ImageManagementTag.ImageManagementTagBase.class;
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(name);
         } else if (name.equals(cNameRefId)) {
            return String.class;
         }

         // Invalid
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Only the embedded base has rules to check. A null base passes without any check.
       */
      public void validate(ImageManagementTag.ImageManagementTagInfo obj) {

         if (obj.base != null) {
            baseUtil.validate(obj.base);
         }
      }

      /**
       * Lists an id change first, then the base member changes under their dotted names from
       * baseUtil, then a refId change. Missing infos or bases are passed on as null and read as
       * all members null.
       */
      @Override
      public List<ChangeDescription> diff(ImageManagementTag.ImageManagementTagInfo lhs, ImageManagementTag.ImageManagementTagInfo rhs) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         ChangeDescription desc = null;

         ImageManagementTagId lhsId = (lhs == null) ? null : lhs.id;
         ImageManagementTagId rhsId = (rhs == null) ? null : rhs.id;

         if (!DiffUtil.equals(lhsId, rhsId)) {
            desc = new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(lhsId), DiffUtil.objectToString(rhsId));
            changes.add(desc);
         }

         ImageManagementTag.ImageManagementTagBase lhsBase = (lhs == null) ? null : lhs.base;
         ImageManagementTag.ImageManagementTagBase rhsBase = (rhs == null) ? null : rhs.base;
         changes.addAll(baseUtil.diff(lhsBase, rhsBase));

         String lhsRefId = (lhs == null) ? null : lhs.refId;
         String rhsRefId = (rhs == null) ? null : rhs.refId;
         if (!DiffUtil.equals(lhsRefId, rhsRefId)) {
            desc = new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(lhsRefId), DiffUtil.objectToString(rhsRefId));
            changes.add(desc);
         }

         return changes;
      }
   }

   /**
    * Handles a tag query spec. Three filters (flag, provisioning type, resource type) accept null,
    * while the stream id and virtual center id reject it. No member is read-only.
    */
   class ImageManagementTagQuerySpecUtil implements ServerUtil<ImageManagementTag.ImageManagementTagQuerySpec> {
      private final String prefix;

      private final String cNameFetchAvailableAssetsOnly;
      private final String cNameProvisioningType;
      private final String cNameResourceType;
      private final String cNameImageManagementStream;
      private final String cNameVirtualCenter;

      public static final boolean DEFAULT_FETCH_AVAILABLE_ASSETS_ONLY  = false;

      public ImageManagementTagQuerySpecUtil() {
         this(null);
      }

      public ImageManagementTagQuerySpecUtil(final String storedPrefix) {
         if (storedPrefix == null) {
            prefix = "";
         } else {
            prefix = storedPrefix + ".";
         }

         cNameFetchAvailableAssetsOnly  = prefix + "fetchAvailableAssetsOnly";
         cNameProvisioningType          = prefix + "provisioningType";
         cNameResourceType              = prefix + "resourceType";
         cNameImageManagementStream     = prefix + "imageManagementStream";
         cNameVirtualCenter             = prefix + "virtualCenter";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Null is stored as null, not replaced by a default. Only a Boolean object is accepted.
       */
      public void setFetchAvailableAssetsOnly(ImageManagementTag.ImageManagementTagQuerySpec obj, Object value) {
         if (value == null) {
            obj.fetchAvailableAssetsOnly = null;
         } else if (!(value instanceof Boolean)) {
            throw FaultUtil.createInvalidType(cNameFetchAvailableAssetsOnly, Boolean.class,
                                              "Invalid argument type for this member.");
         } else {
            obj.fetchAvailableAssetsOnly = (Boolean) value;
         }
      }

      /**
       * Any String is accepted here; its allowed values are checked only by validate, which update
       * runs after all entries.
       */
      public void setProvisioningType(ImageManagementTag.ImageManagementTagQuerySpec obj, Object value) {
         if (value == null) {
            obj.provisioningType = null;
         } else if (!(value instanceof String)) {
            throw FaultUtil.createInvalidType(cNameProvisioningType, String.class,
                                              "Invalid argument type for this member.");
         } else {
            obj.provisioningType = (String) value;
         }
      }

      public void setResourceType(ImageManagementTag.ImageManagementTagQuerySpec obj, Object value) {
         if (value == null) {
            obj.resourceType = null;
         } else if (!(value instanceof String)) {
            throw FaultUtil.createInvalidType(cNameResourceType, String.class,
                                              "Invalid argument type for this member.");
         } else {
            obj.resourceType = (String) value;
         }
      }

      /**
       * Unlike the three filters above, the stream id cannot be cleared; null raises an
       * invalid-argument fault.
       */
      public void setImageManagementStream(ImageManagementTag.ImageManagementTagQuerySpec obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameImageManagementStream, "A null value is invalid.");
         }
         if (!(value instanceof ImageManagementStreamId)) {
            throw FaultUtil.createInvalidType(cNameImageManagementStream, ImageManagementStreamId.class,
                                              "Invalid argument type for this member.");
         }
         obj.imageManagementStream = (ImageManagementStreamId) value;
      }

      /**
       * Same rules as the stream: a non-null VirtualCenterId is required.
       */
      public void setVirtualCenter(ImageManagementTag.ImageManagementTagQuerySpec obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenter, "A null value is invalid.");
         }
         if (!(value instanceof VirtualCenterId)) {
            throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class,
                                              "Invalid argument type for this member.");
         }
         obj.virtualCenter = (VirtualCenterId) value;
      }

      /**
       * No member is read-only here, so strict only decides whether an unknown name raises a fault
       * or is ignored.
       */
      public void setMember(ImageManagementTag.ImageManagementTagQuerySpec obj, String attr, Object value, boolean strict) {
         if (attr == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (attr.equals(cNameFetchAvailableAssetsOnly)) {
            setFetchAvailableAssetsOnly(obj, value);
         } else if (attr.equals(cNameProvisioningType)) {
            setProvisioningType(obj, value);
         } else if (attr.equals(cNameResourceType)) {
            setResourceType(obj, value);
         } else if (attr.equals(cNameImageManagementStream)) {
            setImageManagementStream(obj, value);
         } else if (attr.equals(cNameVirtualCenter)) {
            setVirtualCenter(obj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
         }
      }

      /**
       * Applies entries strictly in map order, then checks the two string filters. A fault partway
       * leaves the earlier members already set.
       */
      public void update(ImageManagementTag.ImageManagementTagQuerySpec obj, Map<String, Object> map) {
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         validate(obj);
      }

      @Override
      public Class<ImageManagementTag.ImageManagementTagQuerySpec> getDataObjectClass() {
         return ImageManagementTag.ImageManagementTagQuerySpec.class;
      }

      @Override
      public ImageManagementTag.ImageManagementTagQuerySpec create() {
         return new ImageManagementTag.ImageManagementTagQuerySpec();
      }

      @Override
      public void read(ImageManagementTag.ImageManagementTagQuerySpec obj, DALEntityDefinition defn, DALObjectStore.DALPartialObject po) {
         for (Map.Entry<String, Object> entry : defn.entrySet(po)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Each of the five members is written only when the definition declares its attribute. Null
       * filter values are passed on as null.
       */
      @Override
      public void write(ImageManagementTag.ImageManagementTagQuerySpec obj, DALEntityDefinition defn, DALObjectStore.DALPartialObject po) {
         if (defn.getAttrDefn(cNameFetchAvailableAssetsOnly) != null) {
            defn.setInPartialObject(po, cNameFetchAvailableAssetsOnly, obj.fetchAvailableAssetsOnly);
         }
         if (defn.getAttrDefn(cNameProvisioningType) != null) {
            defn.setInPartialObject(po, cNameProvisioningType, obj.provisioningType);
         }
         if (defn.getAttrDefn(cNameResourceType) != null) {
            defn.setInPartialObject(po, cNameResourceType, obj.resourceType);
         }
         if (defn.getAttrDefn(cNameImageManagementStream) != null) {
            defn.setInPartialObject(po, cNameImageManagementStream, obj.imageManagementStream);
         }
         if (defn.getAttrDefn(cNameVirtualCenter) != null) {
            defn.setInPartialObject(po, cNameVirtualCenter, obj.virtualCenter);
         }
      }

      /**
       * Checks that the data type is correct for the query.
       */
      @Override
      public Object checkForQuery(String attr, Object value) {
         if (attr == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Casts as in the other helpers: null passes through as null, and a wrong type becomes an
         // invalid-type fault.
         if (attr.equals(cNameFetchAvailableAssetsOnly)) {
            try {
               return (Boolean) (value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attr, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (attr.equals(cNameProvisioningType)) {
            try {
               return (String) (value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attr, String.class, "Invalid argument type for this member.");
            }
         } else if (attr.equals(cNameResourceType)) {
            try {
               return (String) (value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attr, String.class, "Invalid argument type for this member.");
            }
         } else if (attr.equals(cNameImageManagementStream)) {
            try {
               return (ImageManagementStreamId) (value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attr, ImageManagementStreamId.class, "Invalid argument type for this member.");
            }
         } else if (attr.equals(cNameVirtualCenter)) {
            try {
               return (VirtualCenterId) (value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attr, VirtualCenterId.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameFetchAvailableAssetsOnly)) {
            return Boolean.class;
         } else if (name.equals(cNameProvisioningType)) {
            return String.class;
         } else if (name.equals(cNameResourceType)) {
            return String.class;
         } else if (name.equals(cNameImageManagementStream)) {
            return ImageManagementStreamId.class;
         } else if (name.equals(cNameVirtualCenter)) {
            return VirtualCenterId.class;
         }
         // Invalid
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * provisioningType must be null, empty, "VIRTUAL_CENTER" or "INSTANT_CLONE_ENGINE". The
       * comparison is exact and case-sensitive, so "virtual_center" fails.
       */
      public void validate(ImageManagementTag.ImageManagementTagQuerySpec obj) {
         if ((obj.provisioningType != null) && !("".equals(obj.provisioningType)) &&
                 !"VIRTUAL_CENTER".equals(obj.provisioningType) &&
                 !"INSTANT_CLONE_ENGINE".equals(obj.provisioningType)) {
            throw FaultUtil.createInvalidArgument(cNameProvisioningType, "Invalid value for member");
         }
         // As with the provisioning type, null and "" skip the check. Any other resource type must
         // pass ImageManagementConstants.ResourceType.contains.
         if ((obj.resourceType != null) && !("".equals(obj.resourceType)) &&
                 !ImageManagementConstants.ResourceType.contains(obj.resourceType)) {
            throw FaultUtil.createInvalidArgument(cNameResourceType, "Invalid value for member");
         }
      }

      /**
       * Compares the five members in declaration order: flag, provisioning type, resource type,
       * stream, virtual center. It adds one MODIFY entry per unequal pair, reading a null side as
       * all members null.
       */
      @Override
      public List<ChangeDescription> diff(ImageManagementTag.ImageManagementTagQuerySpec lhs, ImageManagementTag.ImageManagementTagQuerySpec rhs) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         ChangeDescription desc = null;
         Boolean lhsFetchAvailableAssetsOnly = (lhs == null) ? null : lhs.fetchAvailableAssetsOnly;
         Boolean rhsFetchAvailableAssetsOnly = (rhs == null) ? null : rhs.fetchAvailableAssetsOnly;
         if (!DiffUtil.equals(lhsFetchAvailableAssetsOnly, rhsFetchAvailableAssetsOnly)) {
            desc = new ChangeDescription(cNameFetchAvailableAssetsOnly, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhsFetchAvailableAssetsOnly), DiffUtil.objectToString(rhsFetchAvailableAssetsOnly));
            changes.add(desc);
         }
         String lhsProvisioningType = (lhs == null) ? null : lhs.provisioningType;
         String rhsProvisioningType = (rhs == null) ? null : rhs.provisioningType;
         if (!DiffUtil.equals(lhsProvisioningType, rhsProvisioningType)) {
            desc = new ChangeDescription(cNameProvisioningType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhsProvisioningType), DiffUtil.objectToString(rhsProvisioningType));
            changes.add(desc);
         }
         String lhsResourceType = (lhs == null) ? null : lhs.resourceType;
         String rhsResourceType = (rhs == null) ? null : rhs.resourceType;
         if (!DiffUtil.equals(lhsResourceType, rhsResourceType)) {
            desc = new ChangeDescription(cNameResourceType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhsResourceType), DiffUtil.objectToString(rhsResourceType));
            changes.add(desc);
         }
         ImageManagementStreamId lhsImageManagementStream = (lhs == null) ? null : lhs.imageManagementStream;
         ImageManagementStreamId rhsImageManagementStream = (rhs == null) ? null : rhs.imageManagementStream;
         if (!DiffUtil.equals(lhsImageManagementStream, rhsImageManagementStream)) {
            desc = new ChangeDescription(cNameImageManagementStream, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhsImageManagementStream), DiffUtil.objectToString(rhsImageManagementStream));
            changes.add(desc);
         }
         VirtualCenterId lhsVirtualCenter = (lhs == null) ? null : lhs.virtualCenter;
         VirtualCenterId rhsVirtualCenter = (rhs == null) ? null : rhs.virtualCenter;
         if (!DiffUtil.equals(lhsVirtualCenter, rhsVirtualCenter)) {
            desc = new ChangeDescription(cNameVirtualCenter, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhsVirtualCenter), DiffUtil.objectToString(rhsVirtualCenter));
            changes.add(desc);
         }
         return changes;
      }
   }
}
