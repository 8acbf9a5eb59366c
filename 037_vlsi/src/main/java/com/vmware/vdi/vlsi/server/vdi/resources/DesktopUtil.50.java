package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;

public interface DesktopUtil
{
   /**
    * Handles the VirtualCenterData part of a Desktop: it writes it to storage, checks query
    * values, reports member types and lists changes. All four operations go over the same fifteen
    * members and must be kept in step with one another.
    */
   class VirtualCenterDataUtil implements ServerUtil<Desktop.VirtualCenterData>
   {
      @Override
      public void write(final Desktop.VirtualCenterData data, final DALEntityDefinition definition, final DALObjectStore.DALPartialObject object)
      {
         // The getAttrDefn guard on each line is what lets a definition omit an attribute. Without
         // it, setInPartialObject would be called for a name the definition does not hold.
         if (definition.getAttrDefn(cNameVirtualCenter) != null) definition.setInPartialObject(object, cNameVirtualCenter, data.virtualCenter);
         if (definition.getAttrDefn(cNameTemplatePath) != null) definition.setInPartialObject(object, cNameTemplatePath, data.templatePath);
         if (definition.getAttrDefn(cNameTemplateMoid) != null) definition.setInPartialObject(object, cNameTemplateMoid, data.templateMoid);
         if (definition.getAttrDefn(cNameParentVmPath) != null) definition.setInPartialObject(object, cNameParentVmPath, data.parentVmPath);
         if (definition.getAttrDefn(cNameSnapshotPath) != null) definition.setInPartialObject(object, cNameSnapshotPath, data.snapshotPath);
         if (definition.getAttrDefn(cNameParentVmMoid) != null) definition.setInPartialObject(object, cNameParentVmMoid, data.parentVmMoid);
         if (definition.getAttrDefn(cNameSnapshotMoid) != null) definition.setInPartialObject(object, cNameSnapshotMoid, data.snapshotMoid);
         // The pending-image members are written the same way as the current ones, and neither
         // group affects the other. A definition may carry one group and not the other.
         if (definition.getAttrDefn(cNamePendingImageParentVmPath) != null) definition.setInPartialObject(object, cNamePendingImageParentVmPath, data.pendingImageParentVmPath);
         if (definition.getAttrDefn(cNamePendingImageSnapshotPath) != null) definition.setInPartialObject(object, cNamePendingImageSnapshotPath, data.pendingImageSnapshotPath);
         if (definition.getAttrDefn(cNamePendingImageParentVmMoid) != null) definition.setInPartialObject(object, cNamePendingImageParentVmMoid, data.pendingImageParentVmMoid);
         if (definition.getAttrDefn(cNamePendingImageSnapshotMoid) != null) definition.setInPartialObject(object, cNamePendingImageSnapshotMoid, data.pendingImageSnapshotMoid);
         if (definition.getAttrDefn(cNameImageManagementStream) != null) definition.setInPartialObject(object, cNameImageManagementStream, data.imageManagementStream);
         if (definition.getAttrDefn(cNameImageManagementTag) != null) definition.setInPartialObject(object, cNameImageManagementTag, data.imageManagementTag);
         if (definition.getAttrDefn(cNamePendingImageManagementStream) != null) definition.setInPartialObject(object, cNamePendingImageManagementStream, data.pendingImageManagementStream);
         if (definition.getAttrDefn(cNamePendingImageManagementTag) != null) definition.setInPartialObject(object, cNamePendingImageManagementTag, data.pendingImageManagementTag);
      }

      @Override
      public Object checkForQuery(final String name, final Object value)
      {
         // A null name is reported as an invalid argument with the text "null" as its name, so
         // callers get a fault rather than a NullPointerException from the equals calls below.
         if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         // A cast of null always succeeds, so a null value passes this check and comes back as
         // null; only a non-null value of the wrong type is turned into an invalid-type fault. The
         // cast is checked at run time, and the catch turns the ClassCastException into a fault
         // that names the member and the expected class.
         if (name.equals(cNameVirtualCenter)) { try { return (VirtualCenterId) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, VirtualCenterId.class, "Invalid argument type for this member."); } }
         if (name.equals(cNameTemplatePath)) { try { return (String) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); } }
         if (name.equals(cNameTemplateMoid)) { try { return (String) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); } }
         if (name.equals(cNameParentVmPath)) { try { return (String) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); } }
         if (name.equals(cNameSnapshotPath)) { try { return (String) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); } }
         if (name.equals(cNameParentVmMoid)) { try { return (String) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); } }
         if (name.equals(cNameSnapshotMoid)) { try { return (String) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); } }
         if (name.equals(cNamePendingImageParentVmPath)) { try { return (String) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); } }
         if (name.equals(cNamePendingImageSnapshotPath)) { try { return (String) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); } }
         if (name.equals(cNamePendingImageParentVmMoid)) { try { return (String) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); } }
         if (name.equals(cNamePendingImageSnapshotMoid)) { try { return (String) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); } }
         if (name.equals(cNameImageManagementStream)) { try { return (ImageManagementStreamId) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, ImageManagementStreamId.class, "Invalid argument type for this member."); } }
         if (name.equals(cNameImageManagementTag)) { try { return (ImageManagementTagId) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, ImageManagementTagId.class, "Invalid argument type for this member."); } }
         if (name.equals(cNamePendingImageManagementStream)) { try { return (ImageManagementStreamId) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, ImageManagementStreamId.class, "Invalid argument type for this member."); } }
         if (name.equals(cNamePendingImageManagementTag)) { try { return (ImageManagementTagId) value; } catch (ClassCastException cce) { throw FaultUtil.createInvalidType(name, ImageManagementTagId.class, "Invalid argument type for this member."); } }
         // Any name not matched above is rejected, so each new member must get its own branch
         // here, in getClass and in write, or queries on it will fail.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(final String name)
      {
         if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         if (name.equals(cNameVirtualCenter)) return VirtualCenterId.class;
         if (name.equals(cNameTemplatePath)) return String.class;
         if (name.equals(cNameTemplateMoid)) return String.class;
         if (name.equals(cNameParentVmPath)) return String.class;
         if (name.equals(cNameSnapshotPath)) return String.class;
         if (name.equals(cNameParentVmMoid)) return String.class;
         if (name.equals(cNameSnapshotMoid)) return String.class;
         if (name.equals(cNamePendingImageParentVmPath)) return String.class;
         if (name.equals(cNamePendingImageSnapshotPath)) return String.class;
         if (name.equals(cNamePendingImageParentVmMoid)) return String.class;
         if (name.equals(cNamePendingImageSnapshotMoid)) return String.class;
         if (name.equals(cNameImageManagementStream)) return ImageManagementStreamId.class;
         if (name.equals(cNameImageManagementTag)) return ImageManagementTagId.class;
         if (name.equals(cNamePendingImageManagementStream)) return ImageManagementStreamId.class;
         if (name.equals(cNamePendingImageManagementTag)) return ImageManagementTagId.class;
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Validation accepts any data, including null, and never throws.
       */
      public void validate(final Desktop.VirtualCenterData data)
      {
      }

      @Override
      public List<ChangeDescription> diff(final Desktop.VirtualCenterData one, final Desktop.VirtualCenterData two)
      {
         // The list keeps a fixed member order, the same order in which the blocks below appear,
         // so callers see changes in a stable sequence.
         final List<ChangeDescription> diffs = new ArrayList<>();

         // virtualCenter
         {
            // The null guard lets either argument be absent without a NullPointerException. Every
            // block below uses the same guard.
            final VirtualCenterId oneValue = (one == null) ? null : one.virtualCenter;
            final VirtualCenterId twoValue = (two == null) ? null : two.virtualCenter;

            // DiffUtil.equals decides equality here, so two values that are both null count as
            // unchanged and produce no entry.
            if (!DiffUtil.equals(oneValue, twoValue))
            {
               // Every change is reported as MODIFY, even when one side is null. Both sides are
               // turned to text by DiffUtil.objectToString, so the entry keeps the old and new
               // values in readable form.
               diffs.add(new ChangeDescription(cNameVirtualCenter,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // templatePath
         {
            final String oneValue = (one == null) ? null : one.templatePath;
            final String twoValue = (two == null) ? null : two.templatePath;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNameTemplatePath,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // templateMoid
         {
            final String oneValue = (one == null) ? null : one.templateMoid;
            final String twoValue = (two == null) ? null : two.templateMoid;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNameTemplateMoid,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // parentVmPath
         {
            final String oneValue = (one == null) ? null : one.parentVmPath;
            final String twoValue = (two == null) ? null : two.parentVmPath;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNameParentVmPath,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // snapshotPath
         {
            final String oneValue = (one == null) ? null : one.snapshotPath;
            final String twoValue = (two == null) ? null : two.snapshotPath;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNameSnapshotPath,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // parentVmMoid
         {
            final String oneValue = (one == null) ? null : one.parentVmMoid;
            final String twoValue = (two == null) ? null : two.parentVmMoid;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNameParentVmMoid,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // snapshotMoid
         {
            final String oneValue = (one == null) ? null : one.snapshotMoid;
            final String twoValue = (two == null) ? null : two.snapshotMoid;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNameSnapshotMoid,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // pendingImageParentVmPath
         {
            // Pending-image paths are compared separately from the current ones. A change to a
            // pending value alone yields an entry only for that pending member.
            final String oneValue = (one == null) ? null : one.pendingImageParentVmPath;
            final String twoValue = (two == null) ? null : two.pendingImageParentVmPath;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNamePendingImageParentVmPath,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // pendingImageSnapshotPath
         {
            final String oneValue = (one == null) ? null : one.pendingImageSnapshotPath;
            final String twoValue = (two == null) ? null : two.pendingImageSnapshotPath;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNamePendingImageSnapshotPath,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // pendingImageParentVmMoid
         {
            final String oneValue = (one == null) ? null : one.pendingImageParentVmMoid;
            final String twoValue = (two == null) ? null : two.pendingImageParentVmMoid;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNamePendingImageParentVmMoid,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // pendingImageSnapshotMoid
         {
            final String oneValue = (one == null) ? null : one.pendingImageSnapshotMoid;
            final String twoValue = (two == null) ? null : two.pendingImageSnapshotMoid;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNamePendingImageSnapshotMoid,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // imageManagementStream
         {
            // Stream and tag ids are compared with DiffUtil.equals like the String members, so
            // this check depends on how those id types define equality.
            final ImageManagementStreamId oneValue = (one == null) ? null : one.imageManagementStream;
            final ImageManagementStreamId twoValue = (two == null) ? null : two.imageManagementStream;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNameImageManagementStream,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // imageManagementTag
         {
            final ImageManagementTagId oneValue = (one == null) ? null : one.imageManagementTag;
            final ImageManagementTagId twoValue = (two == null) ? null : two.imageManagementTag;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNameImageManagementTag,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // pendingImageManagementStream
         {
            final ImageManagementStreamId oneValue = (one == null) ? null : one.pendingImageManagementStream;
            final ImageManagementStreamId twoValue = (two == null) ? null : two.pendingImageManagementStream;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNamePendingImageManagementStream,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // pendingImageManagementTag
         {
            final ImageManagementTagId oneValue = (one == null) ? null : one.pendingImageManagementTag;
            final ImageManagementTagId twoValue = (two == null) ? null : two.pendingImageManagementTag;

            if (!DiffUtil.equals(oneValue, twoValue))
            {
               diffs.add(new ChangeDescription(cNamePendingImageManagementTag,
                                               ChangeDescription.ChangeType.MODIFY,
                                               DiffUtil.objectToString(oneValue),
                                               DiffUtil.objectToString(twoValue)));
            }
         }

         // The list is newly built on every call and has no entries when nothing differs. The
         // caller may change it without affecting this object.
         return diffs;
      }

      // Members
      private final String cNameVirtualCenter;
      private final String cNameTemplatePath;
      private final String cNameTemplateMoid;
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
   }

}
