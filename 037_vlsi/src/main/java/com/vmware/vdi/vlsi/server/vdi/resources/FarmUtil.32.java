package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the per-type helpers that map Farm data objects to and from stored entity attributes,
 * query values and change lists.
 */
public interface FarmUtil
{
   /**
    * Handles the thirteen members of Farm.VirtualCenterData; each cName field is the attribute
    * name for one member, and the same names drive setMember, write, checkForQuery, getClass and
    * diff, so a member added to one must be added to all.
    */
   static class VirtualCenterDataUtil implements ServerUtil<Farm.VirtualCenterData>
   {
      private final String cNameVirtualCenter;
      private final String cNameParentVmPath;
      private final String cNameSnapshotPath;
      private final String cNameParentVmMoid;
      private final String cNameSnapshotMoid;
      private final String cNamePendingImageParentVmPath;
      private final String cNamePendingImageSnapshotPath;
      private final String cNamePendingImageParentVmMoid;
      private final String cNamePendingImageSnapshotMoid;
      private final String cNameImageManagementStream;
      private final String cNameImageManagementTag;
      private final String cNamePendingImageManagementStream;
      private final String cNamePendingImageManagementTag;

      /**
       * Sets one member by attribute name. isUpdate is true for client updates and false when
       * loading from the store. Every known member is read-only, so any known name with isUpdate
       * set is rejected before its setter runs.
       */
      public void setMember(Farm.VirtualCenterData data, String memberName, Object memberValue, boolean isUpdate)
         {
         // A null name is reported with the literal text "null" as the argument name, because
         // there is no name to quote.
         if (memberName == null)
            {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

         // Setters
         if (memberName.equals(cNameVirtualCenter))
            {
            if (isUpdate)
               {
               // Each branch checks isUpdate before calling the setter, so a rejected update never
               // changes the data object.
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setVirtualCenter(data, memberValue);
            }
         else if (memberName.equals(cNameParentVmPath))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setParentVmPath(data, memberValue);
            }
         else if (memberName.equals(cNameSnapshotPath))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setSnapshotPath(data, memberValue);
            }
         else if (memberName.equals(cNameParentVmMoid))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setParentVmMoid(data, memberValue);
            }
         else if (memberName.equals(cNameSnapshotMoid))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setSnapshotMoid(data, memberValue);
            }
         else if (memberName.equals(cNamePendingImageParentVmPath))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setPendingImageParentVmPath(data, memberValue);
            }
         else if (memberName.equals(cNamePendingImageSnapshotPath))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setPendingImageSnapshotPath(data, memberValue);
            }
         else if (memberName.equals(cNamePendingImageParentVmMoid))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setPendingImageParentVmMoid(data, memberValue);
            }
         else if (memberName.equals(cNamePendingImageSnapshotMoid))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setPendingImageSnapshotMoid(data, memberValue);
            }
         else if (memberName.equals(cNameImageManagementStream))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setImageManagementStream(data, memberValue);
            }
         else if (memberName.equals(cNameImageManagementTag))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setImageManagementTag(data, memberValue);
            }
         else if (memberName.equals(cNamePendingImageManagementStream))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setPendingImageManagementStream(data, memberValue);
            }
         else if (memberName.equals(cNamePendingImageManagementTag))
            {
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }
            setPendingImageManagementTag(data, memberValue);
            }
         else
            {
            // Unknown names are silently skipped while reading, so the store may hold attributes
            // this class does not know; on update the same name is an error.
            if (isUpdate)
               {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
               }
            }
         }

      /**
       * Applies client-supplied values, then validates. Every known member throws on update, so
       * only an empty map gets through to validate; the first entry of any other map throws, and
       * nothing is set first.
       */
      public void update(Farm.VirtualCenterData data, Map<String, Object> valueMap)
      {
         // Map iteration order decides which entry's fault is reported when several are bad.
         for (Map.Entry<String, Object> entry : valueMap.entrySet())
         {
            // Passing true here is what makes the read-only checks in setMember apply.
            setMember(data, entry.getKey(), entry.getValue(), true);
         }

         validate(data);
      }

      @Override
      public Class<Farm.VirtualCenterData> getDataObjectClass()
         {
         return Farm.VirtualCenterData.class;
         }

      @Override
      public Farm.VirtualCenterData create()
         {
         return new Farm.VirtualCenterData();
         }

      /**
       * Loads every attribute the entity definition reports for the stored object. Reading uses
       * isUpdate false, so read-only members can be filled and unknown attributes are ignored.
       */
      @Override
      public void read(Farm.VirtualCenterData data, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject object)
         {
         // The raw double cast is needed because entrySet is not typed; a key that is not a String
         // fails with ClassCastException at the cast below.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDef.entrySet(object))
            {
            setMember(data, (String) entry.getKey(), entry.getValue(), false);
            }
         }

      /**
       * Copies members into the partial object. Each member is written only when the entity
       * definition declares that attribute, so a definition lacking some attributes still works
       * and those members are simply not stored.
       */
      @Override
      public void write(Farm.VirtualCenterData data, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject object)
         {
         // A null member value is still written when the attribute exists.
         if (entityDef.getAttrDefn(cNameVirtualCenter) != null)
            {
            entityDef.setInPartialObject(object, cNameVirtualCenter, data.virtualCenter);
            }
         if (entityDef.getAttrDefn(cNameParentVmPath) != null)
            {
            entityDef.setInPartialObject(object, cNameParentVmPath, data.parentVmPath);
            }
         if (entityDef.getAttrDefn(cNameSnapshotPath) != null)
            {
            entityDef.setInPartialObject(object, cNameSnapshotPath, data.snapshotPath);
            }
         if (entityDef.getAttrDefn(cNameParentVmMoid) != null)
            {
            entityDef.setInPartialObject(object, cNameParentVmMoid, data.parentVmMoid);
            }
         if (entityDef.getAttrDefn(cNameSnapshotMoid) != null)
            {
            entityDef.setInPartialObject(object, cNameSnapshotMoid, data.snapshotMoid);
            }
         if (entityDef.getAttrDefn(cNamePendingImageParentVmPath) != null)
            {
            entityDef.setInPartialObject(object, cNamePendingImageParentVmPath, data.pendingImageParentVmPath);
            }
         if (entityDef.getAttrDefn(cNamePendingImageSnapshotPath) != null)
            {
            entityDef.setInPartialObject(object, cNamePendingImageSnapshotPath, data.pendingImageSnapshotPath);
            }
         if (entityDef.getAttrDefn(cNamePendingImageParentVmMoid) != null)
            {
            entityDef.setInPartialObject(object, cNamePendingImageParentVmMoid, data.pendingImageParentVmMoid);
            }
         if (entityDef.getAttrDefn(cNamePendingImageSnapshotMoid) != null)
            {
            entityDef.setInPartialObject(object, cNamePendingImageSnapshotMoid, data.pendingImageSnapshotMoid);
            }
         if (entityDef.getAttrDefn(cNameImageManagementStream) != null)
            {
            entityDef.setInPartialObject(object, cNameImageManagementStream, data.imageManagementStream);
            }
         if (entityDef.getAttrDefn(cNameImageManagementTag) != null)
            {
            entityDef.setInPartialObject(object, cNameImageManagementTag, data.imageManagementTag);
            }
         if (entityDef.getAttrDefn(cNamePendingImageManagementStream) != null)
            {
            entityDef.setInPartialObject(object, cNamePendingImageManagementStream, data.pendingImageManagementStream);
            }
         if (entityDef.getAttrDefn(cNamePendingImageManagementTag) != null)
            {
            entityDef.setInPartialObject(object, cNamePendingImageManagementTag, data.pendingImageManagementTag);
            }
         }

      /**
       * Checks that a query value has the member's declared type and returns it unchanged. The
       * types here must match getClass. Unlike setMember, an unknown name always throws here.
       */
      @Override
      public Object checkForQuery(String memberName, Object memberValue)
         {
         if (memberName == null)
            {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

         if (memberName.equals(cNameVirtualCenter))
            {
            // A null value passes any cast, so null is returned as a valid query value for every
            // member.
            try
               {
               return (VirtualCenterId)memberValue;
               }
            catch (ClassCastException ex)
               {
               // The type fault names the expected class, so callers can report which type the
               // member needed.
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNameParentVmPath))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNameSnapshotPath))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNameParentVmMoid))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNameSnapshotMoid))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNamePendingImageParentVmPath))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNamePendingImageSnapshotPath))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNamePendingImageParentVmMoid))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNamePendingImageSnapshotMoid))
            {
            try
               {
               return (String)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNameImageManagementStream))
            {
            try
               {
               return (ImageManagementStreamId)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNameImageManagementTag))
            {
            try
               {
               return (ImageManagementTagId)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNamePendingImageManagementStream))
            {
            try
               {
               return (ImageManagementStreamId)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId.class,
                                                 "Invalid argument type for this member.");
               }
            }
         if (memberName.equals(cNamePendingImageManagementTag))
            {
            try
               {
               return (ImageManagementTagId)memberValue;
               }
            catch (ClassCastException ex)
               {
               throw FaultUtil.createInvalidType(memberName, com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId.class,
                                                 "Invalid argument type for this member.");
               }
            }
         // Reached only when no member name matched.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }

      /**
       * Returns the declared Java type of a member; it must agree with the casts in checkForQuery,
       * or values accepted here would fail there.
       */
      @Override
      public Class<?> getClass(String memberName)
         {
         if (memberName == null)
            {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

         if (memberName.equals(cNameVirtualCenter))
            {
            return VirtualCenterId.class;
            }
         if (memberName.equals(cNameParentVmPath))
            {
            return String.class;
            }
         if (memberName.equals(cNameSnapshotPath))
            {
            return String.class;
            }
         if (memberName.equals(cNameParentVmMoid))
            {
            return String.class;
            }
         if (memberName.equals(cNameSnapshotMoid))
            {
            return String.class;
            }
         if (memberName.equals(cNamePendingImageParentVmPath))
            {
            return String.class;
            }
         if (memberName.equals(cNamePendingImageSnapshotPath))
            {
            return String.class;
            }
         if (memberName.equals(cNamePendingImageParentVmMoid))
            {
            return String.class;
            }
         if (memberName.equals(cNamePendingImageSnapshotMoid))
            {
            return String.class;
            }
         if (memberName.equals(cNameImageManagementStream))
            {
            return ImageManagementStreamId.class;
            }
         if (memberName.equals(cNameImageManagementTag))
            {
            return ImageManagementTagId.class;
            }
         if (memberName.equals(cNamePendingImageManagementStream))
            {
            return ImageManagementStreamId.class;
            }
         if (memberName.equals(cNamePendingImageManagementTag))
            {
            return ImageManagementTagId.class;
            }

         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }

      /**
       * Runs after update. It has no checks, so no combination of member values is rejected.
       */
      public void validate(Farm.VirtualCenterData data)
         {
         }

      /**
       * Lists the members whose values differ between left and right, in the fixed member order
       * below. A null side counts as having every member null. For example, left null and right
       * with only parentVmPath set to "a" gives one MODIFY entry, from null to "a", while members
       * null on both sides give none. Equal objects give an empty list, never null.
       */
      @Override
      public List<ChangeDescription> diff(Farm.VirtualCenterData left, Farm.VirtualCenterData right)
         {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // virtualCenter (VirtualCenterId)
         VirtualCenterId leftVirtualCenter = (left == null) ? null : left.virtualCenter;
         VirtualCenterId rightVirtualCenter = (right == null) ? null : right.virtualCenter;
         // DiffUtil.equals decides equality, including the null cases.
         if (!DiffUtil.equals(leftVirtualCenter, rightVirtualCenter))
            {
            // Every difference is recorded as MODIFY, even when one side is null, so set and clear
            // are not told apart.
            changes.add(new ChangeDescription(
               cNameVirtualCenter,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftVirtualCenter),
               DiffUtil.objectToString(rightVirtualCenter)));
            }

         // parentVmPath (String)
         String leftParentVmPath = (left == null) ? null : left.parentVmPath;
         String rightParentVmPath = (right == null) ? null : right.parentVmPath;
         if (!DiffUtil.equals(leftParentVmPath, rightParentVmPath))
            {
            changes.add(new ChangeDescription(
               cNameParentVmPath,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftParentVmPath),
               DiffUtil.objectToString(rightParentVmPath)));
            }

         // snapshotPath (String)
         String leftSnapshotPath = (left == null) ? null : left.snapshotPath;
         String rightSnapshotPath = (right == null) ? null : right.snapshotPath;
         if (!DiffUtil.equals(leftSnapshotPath, rightSnapshotPath))
            {
            changes.add(new ChangeDescription(
               cNameSnapshotPath,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftSnapshotPath),
               DiffUtil.objectToString(rightSnapshotPath)));
            }

         // parentVmMoid (String)
         String leftParentVmMoid = (left == null) ? null : left.parentVmMoid;
         String rightParentVmMoid = (right == null) ? null : right.parentVmMoid;
         if (!DiffUtil.equals(leftParentVmMoid, rightParentVmMoid))
            {
            changes.add(new ChangeDescription(
               cNameParentVmMoid,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftParentVmMoid),
               DiffUtil.objectToString(rightParentVmMoid)));
            }

         // snapshotMoid (String)
         String leftSnapshotMoid = (left == null) ? null : left.snapshotMoid;
         String rightSnapshotMoid = (right == null) ? null : right.snapshotMoid;
         if (!DiffUtil.equals(leftSnapshotMoid, rightSnapshotMoid))
            {
            changes.add(new ChangeDescription(
               cNameSnapshotMoid,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftSnapshotMoid),
               DiffUtil.objectToString(rightSnapshotMoid)));
            }

         // pendingImageParentVmPath (String)
         String leftPendingImageParentVmPath = (left == null) ? null : left.pendingImageParentVmPath;
         String rightPendingImageParentVmPath = (right == null) ? null : right.pendingImageParentVmPath;
         if (!DiffUtil.equals(leftPendingImageParentVmPath, rightPendingImageParentVmPath))
            {
            changes.add(new ChangeDescription(
               cNamePendingImageParentVmPath,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftPendingImageParentVmPath),
               DiffUtil.objectToString(rightPendingImageParentVmPath)));
            }

         // pendingImageSnapshotPath (String)
         String leftPendingImageSnapshotPath = (left == null) ? null : left.pendingImageSnapshotPath;
         String rightPendingImageSnapshotPath = (right == null) ? null : right.pendingImageSnapshotPath;
         if (!DiffUtil.equals(leftPendingImageSnapshotPath, rightPendingImageSnapshotPath))
            {
            changes.add(new ChangeDescription(
               cNamePendingImageSnapshotPath,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftPendingImageSnapshotPath),
               DiffUtil.objectToString(rightPendingImageSnapshotPath)));
            }

         // pendingImageParentVmMoid (String)
         String leftPendingImageParentVmMoid = (left == null) ? null : left.pendingImageParentVmMoid;
         String rightPendingImageParentVmMoid = (right == null) ? null : right.pendingImageParentVmMoid;
         if (!DiffUtil.equals(leftPendingImageParentVmMoid, rightPendingImageParentVmMoid))
            {
            changes.add(new ChangeDescription(
               cNamePendingImageParentVmMoid,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftPendingImageParentVmMoid),
               DiffUtil.objectToString(rightPendingImageParentVmMoid)));
            }

         // pendingImageSnapshotMoid (String)
         String leftPendingImageSnapshotMoid = (left == null) ? null : left.pendingImageSnapshotMoid;
         String rightPendingImageSnapshotMoid = (right == null) ? null : right.pendingImageSnapshotMoid;
         if (!DiffUtil.equals(leftPendingImageSnapshotMoid, rightPendingImageSnapshotMoid))
            {
            changes.add(new ChangeDescription(
               cNamePendingImageSnapshotMoid,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftPendingImageSnapshotMoid),
               DiffUtil.objectToString(rightPendingImageSnapshotMoid)));
            }

         // imageManagementStream (ImageManagementStreamId)
         ImageManagementStreamId leftImageManagementStream = (left == null) ? null : left.imageManagementStream;
         ImageManagementStreamId rightImageManagementStream = (right == null) ? null : right.imageManagementStream;
         if (!DiffUtil.equals(leftImageManagementStream, rightImageManagementStream))
            {
            changes.add(new ChangeDescription(
               cNameImageManagementStream,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftImageManagementStream),
               DiffUtil.objectToString(rightImageManagementStream)));
            }

         // imageManagementTag (ImageManagementTagId)
         ImageManagementTagId leftImageManagementTag = (left == null) ? null : left.imageManagementTag;
         ImageManagementTagId rightImageManagementTag = (right == null) ? null : right.imageManagementTag;
         if (!DiffUtil.equals(leftImageManagementTag, rightImageManagementTag))
            {
            changes.add(new ChangeDescription(
               cNameImageManagementTag,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftImageManagementTag),
               DiffUtil.objectToString(rightImageManagementTag)));
            }

         // pendingImageManagementStream (ImageManagementStreamId)
         ImageManagementStreamId leftPendingImageManagementStream = (left == null) ? null : left.pendingImageManagementStream;
         ImageManagementStreamId rightPendingImageManagementStream = (right == null) ? null : right.pendingImageManagementStream;
         if (!DiffUtil.equals(leftPendingImageManagementStream, rightPendingImageManagementStream))
            {
            changes.add(new ChangeDescription(
               cNamePendingImageManagementStream,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftPendingImageManagementStream),
               DiffUtil.objectToString(rightPendingImageManagementStream)));
            }

         // pendingImageManagementTag (ImageManagementTagId)
         ImageManagementTagId leftPendingImageManagementTag = (left == null) ? null : left.pendingImageManagementTag;
         ImageManagementTagId rightPendingImageManagementTag = (right == null) ? null : right.pendingImageManagementTag;
         if (!DiffUtil.equals(leftPendingImageManagementTag, rightPendingImageManagementTag))
            {
            changes.add(new ChangeDescription(
               cNamePendingImageManagementTag,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(leftPendingImageManagementTag),
               DiffUtil.objectToString(rightPendingImageManagementTag)));
            }


         // The list is new on each call, so callers may change it.
         return changes;
         }
      }

}
