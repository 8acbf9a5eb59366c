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
 * Groups the per-type helpers that map Farm data objects to and from dotted member names, which
 * are used for the data store, for queries and for diffs.
 */
public interface FarmUtil {

   /**
    * Helper for Farm.VirtualCenterData. Each setter checks one dynamically typed value and stores
    * it in the matching field. The member names it reports in faults carry the prefix chosen at
    * construction.
    */
   public class VirtualCenterDataUtil implements ServerUtil<Farm.VirtualCenterData> {

         /**
          * This is either empty or ends in a dot, so each member name can be formed by plain
          * concatenation.
          */
         private final String prefix;

         /**
          * Member names are built once, in the constructor, so faults name the member exactly as
          * the caller addressed it.
          */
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
          * With no prefix, member names are bare, for example "virtualCenter".
          */
         public VirtualCenterDataUtil() {
            this(null);
         }

         /**
          * A prefix of "spec" gives "spec." and member names such as "spec.parentVmPath". A null
          * prefix gives bare names. An empty string is not treated as null: it yields a leading
          * dot, as in ".parentVmPath".
          */
         public VirtualCenterDataUtil(String prefix) {
            if (prefix == null) {
               this.prefix = "";
            } else {
               this.prefix = prefix + ".";
            }
            cNameVirtualCenter = this.prefix + "virtualCenter";
            cNameParentVmPath = this.prefix + "parentVmPath";
            cNameSnapshotPath = this.prefix + "snapshotPath";
            cNameParentVmMoid = this.prefix + "parentVmMoid";
            cNameSnapshotMoid = this.prefix + "snapshotMoid";
            cNamePendingImageParentVmPath = this.prefix + "pendingImageParentVmPath";
            cNamePendingImageSnapshotPath = this.prefix + "pendingImageSnapshotPath";
            cNamePendingImageParentVmMoid = this.prefix + "pendingImageParentVmMoid";
            cNamePendingImageSnapshotMoid = this.prefix + "pendingImageSnapshotMoid";
            cNameImageManagementStream = this.prefix + "imageManagementStream";
            cNameImageManagementTag = this.prefix + "imageManagementTag";
            cNamePendingImageManagementStream = this.prefix + "pendingImageManagementStream";
            cNamePendingImageManagementTag = this.prefix + "pendingImageManagementTag";
         }


         /**
          * Returns the normalized prefix: an empty string, or the prefix followed by a dot.
          */
         public String getPrefix() {
            return prefix;
         }

         // Utilities to set members

         public void setVirtualCenter(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               throw FaultUtil.createInvalidArgument(cNameVirtualCenter, "A null value is invalid.");
            }
            // Only a VirtualCenterId is accepted. Any other type raises an invalid-type fault
            // naming this member and the expected class.
            if (arg instanceof VirtualCenterId) {
               VirtualCenterId t = (VirtualCenterId) arg;
               o.virtualCenter = t;
            } else {
               throw FaultUtil.createInvalidType(
                     cNameVirtualCenter, VirtualCenterId.class, "Invalid argument type for this member."
                  );
            }
         }

         /**
          * Unlike virtualCenter, this member is optional. Null clears the field, and any
          * non-String value is rejected.
          */
         public void setParentVmPath(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.parentVmPath = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.parentVmPath = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameParentVmPath, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member. Null clears it.
          */
         public void setSnapshotPath(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.snapshotPath = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.snapshotPath = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameSnapshotPath, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member. Null clears it.
          */
         public void setParentVmMoid(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.parentVmMoid = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.parentVmMoid = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameParentVmMoid, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member. Null clears it.
          */
         public void setSnapshotMoid(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.snapshotMoid = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.snapshotMoid = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameSnapshotMoid, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member for the pending image. Null clears it.
          */
         public void setPendingImageParentVmPath(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.pendingImageParentVmPath = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.pendingImageParentVmPath = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNamePendingImageParentVmPath, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member for the pending image. Null clears it.
          */
         public void setPendingImageSnapshotPath(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.pendingImageSnapshotPath = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.pendingImageSnapshotPath = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNamePendingImageSnapshotPath, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member for the pending image. Null clears it.
          */
         public void setPendingImageParentVmMoid(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.pendingImageParentVmMoid = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.pendingImageParentVmMoid = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNamePendingImageParentVmMoid, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional String member for the pending image. Null clears it.
          */
         public void setPendingImageSnapshotMoid(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.pendingImageSnapshotMoid = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.pendingImageSnapshotMoid = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNamePendingImageSnapshotMoid, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional member that must be an ImageManagementStreamId when present. Null clears it.
          */
         public void setImageManagementStream(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.imageManagementStream = null;
            } else {
               if (arg instanceof ImageManagementStreamId) {
                  ImageManagementStreamId t = (ImageManagementStreamId) arg;
                  o.imageManagementStream = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameImageManagementStream, ImageManagementStreamId.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional member that must be an ImageManagementTagId when present. Null clears it.
          */
         public void setImageManagementTag(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.imageManagementTag = null;
            } else {
               if (arg instanceof ImageManagementTagId) {
                  ImageManagementTagId t = (ImageManagementTagId) arg;
                  o.imageManagementTag = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameImageManagementTag, ImageManagementTagId.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional pending-stream member. It uses the same type rule as imageManagementStream.
          */
         public void setPendingImageManagementStream(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.pendingImageManagementStream = null;
            } else {
               if (arg instanceof ImageManagementStreamId) {
                  ImageManagementStreamId t = (ImageManagementStreamId) arg;
                  o.pendingImageManagementStream = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNamePendingImageManagementStream, ImageManagementStreamId.class, "Invalid argument type for this member."
                     );
               }
            }
         }

         /**
          * Optional pending-tag member. It uses the same type rule as imageManagementTag.
          */
         public void setPendingImageManagementTag(Farm.VirtualCenterData o, Object arg) {
            if (arg == null) {
               o.pendingImageManagementTag = null;
            } else {
               if (arg instanceof ImageManagementTagId) {
                  ImageManagementTagId t = (ImageManagementTagId) arg;
                  o.pendingImageManagementTag = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNamePendingImageManagementTag, ImageManagementTagId.class, "Invalid argument type for this member."
                     );
               }
            }
         }


      } // class VirtualCenterDataUtil

   /**
    * Helper for Farm.FarmBase. It covers name, which is required, and displayName, which is
    * optional.
    */
   public class FarmBaseUtil implements ServerUtil<Farm.FarmBase> {

         private final String prefix;

         private final String cNameName;
         private final String cNameDisplayName;


         public FarmBaseUtil() {
            this(null);
         }

         /**
          * The prefix is normalized the same way as in VirtualCenterDataUtil. A prefix of "base"
          * gives "base.name" and "base.displayName".
          */
         public FarmBaseUtil(String prefix) {
            if (prefix == null) {
               this.prefix = "";
            } else {
               this.prefix = prefix + ".";
            }
            cNameName = this.prefix + "name";
            cNameDisplayName = this.prefix + "displayName";
         }


         public String getPrefix() {
            return prefix;
         }

         // Utilities to set members

         public void setName(Farm.FarmBase o, Object arg) {
            if (arg == null) {
               throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
            }
            if (arg instanceof String) {
               String t = (String) arg;
               o.name = t;
            } else {
               throw FaultUtil.createInvalidType(
                     cNameName, String.class, "Invalid argument type for this member."
                  );
            }
         }

         /**
          * Null clears displayName. Any non-String value raises an invalid-type fault.
          */
         public void setDisplayName(Farm.FarmBase o, Object arg) {
            if (arg == null) {
               o.displayName = null;
            } else {
               if (arg instanceof String) {
                  String t = (String) arg;
                  o.displayName = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameDisplayName, String.class, "Invalid argument type for this member."
                     );
               }
            }
         }


         // Special utilities to allow batched updates

         public void setMember(Farm.FarmBase o, String key, Object arg, boolean allowPartial) {
            // A null key is reported under the literal member name "null", because there is no
            // real name to give.
            if (key == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Keys must match the full prefixed name. With prefix "base", a bare "name" falls
            // through to the unknown-key branch.
            if (key.equals(cNameName)) {
               // In a caller update both known members are refused as read-only. Only the store
               // path (allowPartial false) can set them.
               if (allowPartial) {
                  throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
               }
               setName(o, arg);
            } else if (key.equals(cNameDisplayName)) {
               if (allowPartial) {
                  throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
               }
               setDisplayName(o, arg);
            } else {
               if (allowPartial) {
                  throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
               }
            }
         }

         /**
          * Applies every map entry as a partial update and then validates the whole object. A
          * fault from any entry stops the loop, and entries already applied stay on the object. An
          * empty map only runs validate.
          */
         public void update(Farm.FarmBase o, Map<String, Object> m) {
            for (Map.Entry<?,?> e : m.entrySet()) {
               // Keys are cast to String here. A non-String key would fail with a
               // ClassCastException, not a fault.
               String key = (String) e.getKey();
               Object arg = e.getValue();
               setMember(o, key, arg, true);
            }
            validate(o);
         }

         // For ServerUtil

         @Override
         public Class<Farm.FarmBase> getDataObjectClass() {
            return Farm.FarmBase.class;
         }

         @Override
         public Farm.FarmBase create() {
            return new Farm.FarmBase();
         }

         @Override
         public void read(Farm.FarmBase o, DALEntityDefinition entity, DALObjectStore.DALPartialObject pob) {
            // This is a raw cast to the typed entry set. Values are still type-checked by the
            // setters.
            Set<Map.Entry<String,Object>> entries = (Set) entity.entrySet(pob);
            for (Map.Entry<String,Object> e : entries) {
               String key = e.getKey();
               Object value = e.getValue();
               setMember(o, key, value, false);
            }
         }

         @Override
         public void write(Farm.FarmBase o, DALEntityDefinition entity, DALObjectStore.DALPartialObject pob) {
            if (entity.getAttrDefn(cNameName) != null) {
               entity.setInPartialObject(pob, cNameName, o.name);
            }
            if (entity.getAttrDefn(cNameDisplayName) != null) {
               entity.setInPartialObject(pob, cNameDisplayName, o.displayName);
            }
         }

         @Override
         public Object checkForQuery(String keyExpr, Object referenceValue) {
            if (keyExpr == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (keyExpr.equals(cNameName)) {
               try {
                  String rv = (String) referenceValue;
                  return rv;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(keyExpr, String.class, "Invalid argument type for this member.");
               }
            } else if (keyExpr.equals(cNameDisplayName)) {
               try {
                  String rv = (String) referenceValue;
                  return rv;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(keyExpr, String.class, "Invalid argument type for this member.");
               }
            } else {
               throw FaultUtil.createInvalidArgument(keyExpr, "Invalid member name.");
            }
         }

         @Override
         public Class<?> getClass(String keyExpr) {
            if (keyExpr == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (keyExpr.equals(cNameName)) {
               return String.class;
            } else if (keyExpr.equals(cNameDisplayName)) {
               return String.class;
            } else {
               throw FaultUtil.createInvalidArgument(keyExpr, "Invalid member name.");
            }
         }

         /**
          * FarmBase has no cross-member rules, but update still calls this so that every helper is
          * used the same way.
          */
         public void validate(Farm.FarmBase o) {
         }

         @Override
         public List<ChangeDescription> diff(Farm.FarmBase lhs, Farm.FarmBase rhs) {
            List<ChangeDescription> lst = new ArrayList<>();
            String lv, rv;
            lv = (lhs == null) ? null : lhs.name;
            rv = (rhs == null) ? null : rhs.name;
            if (!DiffUtil.equals(lv, rv)) {
               lst.add(
                  new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lv), DiffUtil.objectToString(rv))
               );
            }
            lv = (lhs == null) ? null : lhs.displayName;
            rv = (rhs == null) ? null : rhs.displayName;
            if (!DiffUtil.equals(lv, rv)) {
               lst.add(
                  new ChangeDescription(cNameDisplayName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lv), DiffUtil.objectToString(rv))
               );
            }
            return lst;
         }


      } // class FarmBaseUtil

   /**
    * Helper for Farm.ComputeProfileSpec: numCPU and ram are required integers, and coresPerSocket
    * is an optional integer.
    */
   public class ComputeProfileSpecUtil implements ServerUtil<Farm.ComputeProfileSpec> {

         private final String prefix;

         private final String cNameNumCPU;
         private final String cNameRam;
         private final String cNameCoresPerSocket;

         /**
          * These defaults all sit at the lower bound that validate accepts, which is 1.
          */
         public static final int DEFAULT_NUM_CPU = 1;
         public static final int DEFAULT_RAM = 1;
         public static final int DEFAULT_CORES_PER_SOCKET = 1;


         public ComputeProfileSpecUtil() {
            this(null);
         }

         /**
          * The prefix is normalized as in the other helpers. For example, "compute" gives
          * "compute.numCPU".
          */
         public ComputeProfileSpecUtil(String prefix) {
            if (prefix == null) {
               this.prefix = "";
            } else {
               this.prefix = prefix + ".";
            }
            cNameNumCPU = this.prefix + "numCPU";
            cNameRam = this.prefix + "ram";
            cNameCoresPerSocket = this.prefix + "coresPerSocket";
         }


         public String getPrefix() {
            return prefix;
         }

         // Utilities to set members

         public void setNumCPU(Farm.ComputeProfileSpec o, Object arg) {
            if (arg == null) {
               throw FaultUtil.createInvalidArgument(cNameNumCPU, "A null value is invalid.");
            }
            if (arg instanceof Integer) {
               Integer t = (Integer) arg;
               o.numCPU = t;
            } else {
               throw FaultUtil.createInvalidType(
                     cNameNumCPU, Integer.class, "Invalid argument type for this member."
                  );
            }
         }

         /**
          * Null is rejected because ram is required. Values below 1 are only caught by validate.
          */
         public void setRam(Farm.ComputeProfileSpec o, Object arg) {
            if (arg == null) {
               throw FaultUtil.createInvalidArgument(cNameRam, "A null value is invalid.");
            }
            if (arg instanceof Integer) {
               Integer t = (Integer) arg;
               o.ram = t;
            } else {
               throw FaultUtil.createInvalidType(
                     cNameRam, Integer.class, "Invalid argument type for this member."
                  );
            }
         }

         /**
          * Null clears coresPerSocket, which validate then skips.
          */
         public void setCoresPerSocket(Farm.ComputeProfileSpec o, Object arg) {
            if (arg == null) {
               o.coresPerSocket = null;
            } else {
               if (arg instanceof Integer) {
                  Integer t = (Integer) arg;
                  o.coresPerSocket = t;
               } else {
                  throw FaultUtil.createInvalidType(
                        cNameCoresPerSocket, Integer.class, "Invalid argument type for this member."
                     );
               }
            }
         }


         // Special utilities to allow batched updates

         public void setMember(Farm.ComputeProfileSpec o, String key, Object arg, boolean allowPartial) {
            if (key == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (key.equals(cNameNumCPU)) {
               setNumCPU(o, arg);
            } else if (key.equals(cNameRam)) {
               setRam(o, arg);
            } else if (key.equals(cNameCoresPerSocket)) {
               setCoresPerSocket(o, arg);
            } else {
               if (allowPartial) {
                  throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
               }
            }
         }

         /**
          * Entries are applied in map iteration order, then validate runs. A value that is out of
          * range, for example numCPU 0, is already stored on the object when validate throws.
          */
         public void update(Farm.ComputeProfileSpec o, Map<String, Object> m) {
            for (Map.Entry<?,?> e : m.entrySet()) {
               String key = (String) e.getKey();
               Object arg = e.getValue();
               setMember(o, key, arg, true);
            }
            validate(o);
         }

         // For ServerUtil

         @Override
         public Class<Farm.ComputeProfileSpec> getDataObjectClass() {
            return Farm.ComputeProfileSpec.class;
         }

         @Override
         public Farm.ComputeProfileSpec create() {
            return new Farm.ComputeProfileSpec();
         }

         @Override
         public void read(Farm.ComputeProfileSpec o, DALEntityDefinition entity, DALObjectStore.DALPartialObject pob) {
            Set<Map.Entry<String,Object>> entries = (Set) entity.entrySet(pob);
            for (Map.Entry<String,Object> e : entries) {
               String key = e.getKey();
               Object value = e.getValue();
               setMember(o, key, value, false);
            }
         }

         @Override
         public void write(Farm.ComputeProfileSpec o, DALEntityDefinition entity, DALObjectStore.DALPartialObject pob) {
            if (entity.getAttrDefn(cNameNumCPU) != null) {
               entity.setInPartialObject(pob, cNameNumCPU, o.numCPU);
            }
            if (entity.getAttrDefn(cNameRam) != null) {
               entity.setInPartialObject(pob, cNameRam, o.ram);
            }
            if (entity.getAttrDefn(cNameCoresPerSocket) != null) {
               entity.setInPartialObject(pob, cNameCoresPerSocket, o.coresPerSocket);
            }
         }

         @Override
         public Object checkForQuery(String keyExpr, Object referenceValue) {
            if (keyExpr == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (keyExpr.equals(cNameNumCPU)) {
               try {
                  int rv = (Integer) referenceValue;
                  return rv;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(keyExpr, Integer.class, "Invalid argument type for this member.");
               }
            } else if (keyExpr.equals(cNameRam)) {
               try {
                  int rv = (Integer) referenceValue;
                  return rv;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(keyExpr, Integer.class, "Invalid argument type for this member.");
               }
            } else if (keyExpr.equals(cNameCoresPerSocket)) {
               try {
                  Integer rv = (Integer) referenceValue;
                  return rv;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(keyExpr, Integer.class, "Invalid argument type for this member.");
               }
            } else {
               throw FaultUtil.createInvalidArgument(keyExpr, "Invalid member name.");
            }
         }

         @Override
         public Class<?> getClass(String keyExpr) {
            if (keyExpr == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (keyExpr.equals(cNameNumCPU)) {
               return Integer.class;
            } else if (keyExpr.equals(cNameRam)) {
               return Integer.class;
            } else if (keyExpr.equals(cNameCoresPerSocket)) {
               return Integer.class;
            } else {
               throw FaultUtil.createInvalidArgument(keyExpr, "Invalid member name.");
            }
         }

         /**
          * Enforces the minimums: numCPU and ram must be at least 1, and coresPerSocket must be at
          * least 1 when present. For example, ram 0 faults, and coresPerSocket null passes.
          */
         public void validate(Farm.ComputeProfileSpec o) {
            if (o.numCPU < 1) {
               throw FaultUtil.createInvalidArgument(cNameNumCPU, "Invalid value for member");
            }
            if (o.ram < 1) {
               throw FaultUtil.createInvalidArgument(cNameRam, "Invalid value for member");
            }
            if (o.coresPerSocket != null && !"".equals(o.coresPerSocket) && o.coresPerSocket < 1) {
               throw FaultUtil.createInvalidArgument(cNameCoresPerSocket, "Invalid value for member");
            }
         }

         @Override
         public List<ChangeDescription> diff(Farm.ComputeProfileSpec lhs, Farm.ComputeProfileSpec rhs) {
            List<ChangeDescription> lst = new ArrayList<>();
            Integer lv, rv;
            lv = (lhs == null) ? null : lhs.numCPU;
            rv = (rhs == null) ? null : rhs.numCPU;
            if (!DiffUtil.equals(lv, rv)) {
               lst.add(
                  new ChangeDescription(cNameNumCPU, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lv), DiffUtil.objectToString(rv))
               );
            }
            lv = (lhs == null) ? null : lhs.ram;
            rv = (rhs == null) ? null : rhs.ram;
            if (!DiffUtil.equals(lv, rv)) {
               lst.add(
                  new ChangeDescription(cNameRam, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lv), DiffUtil.objectToString(rv))
               );
            }
            lv = (lhs == null) ? null : lhs.coresPerSocket;
            rv = (rhs == null) ? null : rhs.coresPerSocket;
            if (!DiffUtil.equals(lv, rv)) {
               lst.add(
                  new ChangeDescription(cNameCoresPerSocket, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lv), DiffUtil.objectToString(rv))
               );
            }
            return lst;
         }


      } // class ComputeProfileSpecUtil


}
