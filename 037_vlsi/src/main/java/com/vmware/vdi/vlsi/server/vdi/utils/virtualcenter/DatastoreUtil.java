/*
 * Adapts the datastore binding types to the generic ServerUtil contract, with one nested helper
 * class per data type. Each helper turns a string key into a typed field. A key is a member name
 * behind an optional dotted prefix, and a helper for a containing type builds helpers for its
 * complex members using its own key as their prefix, so nested members are reached through flat
 * keys such as datastoreData.name. The same keys drive loading from and writing to DAL partial
 * objects, type checks on query values, type lookup, validation against the DatastoreConstants
 * lists, and member-by-member diffs that yield ChangeDescription entries. Helpers hold only final
 * key strings and final child helpers, so one instance can serve any number of target objects.
 */
package com.vmware.vdi.vlsi.server.vdi.utils.virtualcenter;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore.DatastoreClusterData;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore.DatastoreClusterInfo;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore.DatastoreData;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore.DatastoreIncompatibleReasons;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore.DatastoreInfo;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore.DatastoreRequirementSpec;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore.DatastoreSpaceRequirement;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore.DatastoreSpec;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore.DesktopOrFarmDatastoreUsageInfo;
import com.vmware.vdi.vlsi.constants.vdi.utils.virtualcenter.DatastoreConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Declares no methods of its own and acts only as a container for the static helper classes below,
 * one per datastore binding type.
 */
public interface DatastoreUtil {

   /**
    * Maps the members of DatastoreData to keys and handles the nested incompatibleReasons object
    * through a child helper. Every recognized key is refused by update, so values enter only
    * through read, the individual setters or direct field access.
    */
   public static class DatastoreDataUtil implements ServerUtil<DatastoreData> {

      /**
       * Either the empty string or the caller's prefix followed by a dot. Every key below starts
       * with it, and an enclosing helper calls getPrefix to route dotted keys here with
       * startsWith.
       */
      private final String prefix;
      private final String cNameName;
      private final String cNamePath;
      private final String cNameVirtualCenter;
      private final String cNameDatacenter;
      private final String cNameHostOrCluster;
      private final String cNameDiskType;
      private final String cNameFileSystemType;
      private final String cNameVmfsMajorVersion;
      private final String cNameIncompatibleReasons;
      private final String cNameLocalDatastore;
      private final String cNameCapacityMB;
      private final String cNameFreeSpaceMB;
      private final String cNameNumberOfVMs;
      /**
       * Child helper whose prefix is this helper's incompatibleReasons key. With no outer prefix
       * its keys look like incompatibleReasons.inaccessibleToSomeHosts, and a single instance
       * serves every target this helper touches.
       */
      private final DatastoreIncompatibleReasonsUtil incompatibleReasonsUtil;

      /**
       * Top-level form: a null prefix yields bare keys such as name and capacityMB, with no
       * leading dot.
       */
      public DatastoreDataUtil() {
         this(null);
      }

      /**
       * Builds every key once so that the lookup methods compare against finished strings.
       * Example: pfx datastores[0].datastoreData gives the prefix datastores[0].datastoreData. and
       * the name key datastores[0].datastoreData.name.
       */
      public DatastoreDataUtil(final String pfx) {
         // Only null skips the dot. An empty-string prefix still becomes a lone dot, so every key
         // built from it would start with a dot and no longer match the bare names used at the top
         // level.
         if (pfx == null) {
            this.prefix = "";
         } else {
            this.prefix = pfx + ".";
         }
         this.cNameName = this.prefix + "name";
         this.cNamePath = this.prefix + "path";
         this.cNameVirtualCenter = this.prefix + "virtualCenter";
         this.cNameDatacenter = this.prefix + "datacenter";
         this.cNameHostOrCluster = this.prefix + "hostOrCluster";
         this.cNameDiskType = this.prefix + "diskType";
         this.cNameFileSystemType = this.prefix + "fileSystemType";
         this.cNameVmfsMajorVersion = this.prefix + "vmfsMajorVersion";
         this.cNameIncompatibleReasons = this.prefix + "incompatibleReasons";
         // Must run after the incompatibleReasons key is assigned. Run earlier, it would receive
         // the still-null field, fall back to an empty prefix and lose the nesting, so its flag
         // keys would no longer carry the incompatibleReasons prefix.
         this.incompatibleReasonsUtil = new DatastoreIncompatibleReasonsUtil(this.cNameIncompatibleReasons);
         this.cNameLocalDatastore = this.prefix + "localDatastore";
         this.cNameCapacityMB = this.prefix + "capacityMB";
         this.cNameFreeSpaceMB = this.prefix + "freeSpaceMB";
         this.cNameNumberOfVMs = this.prefix + "numberOfVMs";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Strict setter shape used for most members. Null raises an invalid-argument fault, any type
       * other than String raises an invalid-type fault, and both faults carry the full key, so a
       * caller deep in a nested tree sees exactly which member failed.
       */
      public void setName(final DatastoreData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameName, "A null value is invalid.");
         }
         if (o instanceof String) {
            target.name = (String) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameName, String.class,
                 "Invalid argument type for this member.");
      }

      /**
       * Same rules as the name setter: path is required and must already be a String. No trimming
       * or format check is applied to the value.
       */
      public void setPath(final DatastoreData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNamePath, "A null value is invalid.");
         }
         if (o instanceof String) {
            target.path = (String) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNamePath, String.class,
                 "Invalid argument type for this member.");
      }

      /**
       * Requires a VirtualCenterId instance; an id of another entity type fails the instanceof
       * test and is reported against the virtualCenter key.
       */
      public void setVirtualCenter(final DatastoreData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameVirtualCenter, "A null value is invalid.");
         }
         if (o instanceof VirtualCenterId) {
            target.virtualCenter = (VirtualCenterId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameVirtualCenter, VirtualCenterId.class,
                 "Invalid argument type for this member.");
      }

      /**
       * Unlike most setters in this helper, datacenter accepts null and clears the field, so read
       * does not fault when the stored datacenter value is null.
       */
      public void setDatacenter(final DatastoreData target, final Object o) {
         if (o == null) {
            target.datacenter = null;
            return;
         }
         if (o instanceof DatacenterId) {
            target.datacenter = (DatacenterId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameDatacenter, DatacenterId.class,
                 "Invalid argument type for this member.");
      }

      /**
       * hostOrCluster is required; a null value raises a fault even during read, where read-only
       * rules do not apply.
       */
      public void setHostOrCluster(final DatastoreData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameHostOrCluster, "A null value is invalid.");
         }
         if (o instanceof HostOrClusterId) {
            target.hostOrCluster = (HostOrClusterId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameHostOrCluster, HostOrClusterId.class,
                 "Invalid argument type for this member.");
      }

      /**
       * Only the Java type is checked here. Whether the string is an allowed disk type is left to
       * validate, so read can load an unlisted value without failing.
       */
      public void setDiskType(final DatastoreData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameDiskType, "A null value is invalid.");
         }
         if (o instanceof String) {
            target.diskType = (String) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameDiskType, String.class,
                 "Invalid argument type for this member.");
      }

      /**
       * As with diskType, this setter checks only for a String, and the allowed-value check
       * against DatastoreConstants happens later in validate.
       */
      public void setFileSystemType(final DatastoreData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameFileSystemType, "A null value is invalid.");
         }
         if (o instanceof String) {
            target.fileSystemType = (String) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameFileSystemType, String.class,
                 "Invalid argument type for this member.");
      }

      /**
       * Optional member: null clears the field instead of raising a fault, which is the same null
       * rule as datacenter and numberOfVMs.
       */
      public void setVmfsMajorVersion(final DatastoreData target, final Object o) {
         if (o == null) {
            target.vmfsMajorVersion = null;
            return;
         }
         if (o instanceof String) {
            target.vmfsMajorVersion = (String) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameVmfsMajorVersion, String.class,
                 "Invalid argument type for this member.");
      }

      /**
       * Stores a whole DatastoreIncompatibleReasons object as given. The per-flag dotted keys do
       * not come here; they go through the prefix branch of setMember instead.
       */
      public void setIncompatibleReasons(final DatastoreData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameIncompatibleReasons, "A null value is invalid.");
         }
         if (o instanceof DatastoreIncompatibleReasons) {
            target.incompatibleReasons = (DatastoreIncompatibleReasons) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameIncompatibleReasons, DatastoreIncompatibleReasons.class,
                 "Invalid argument type for this member.");
      }

      /**
       * Only a Boolean passes the instanceof test. A string such as true is refused as the wrong
       * type rather than parsed.
       */
      public void setLocalDatastore(final DatastoreData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameLocalDatastore, "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.localDatastore = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameLocalDatastore, Boolean.class,
                 "Invalid argument type for this member.");
      }

      /**
       * Requires exactly Long: an Integer such as 500 fails instanceof Long and raises the type
       * fault, so callers must pass long-typed values.
       */
      public void setCapacityMB(final DatastoreData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameCapacityMB, "A null value is invalid.");
         }
         if (o instanceof Long) {
            target.capacityMB = (Long) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameCapacityMB, Long.class,
                 "Invalid argument type for this member.");
      }

      /**
       * Stored on its own. Nothing here compares free space with capacityMB, so a free space
       * larger than the capacity is accepted.
       */
      public void setFreeSpaceMB(final DatastoreData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameFreeSpaceMB, "A null value is invalid.");
         }
         if (o instanceof Long) {
            target.freeSpaceMB = (Long) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameFreeSpaceMB, Long.class,
                 "Invalid argument type for this member.");
      }

      /**
       * Optional Integer member: null clears it, and a Long count is refused because only Integer
       * passes the test.
       */
      public void setNumberOfVMs(final DatastoreData target, final Object o) {
         if (o == null) {
            target.numberOfVMs = null;
            return;
         }
         if (o instanceof Integer) {
            target.numberOfVMs = (Integer) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameNumberOfVMs, Integer.class,
                 "Invalid argument type for this member.");
      }

      /**
       * Single dispatcher behind read (update false) and update (update true). Keys are matched
       * exactly and case-sensitively in a fixed order. With update true, each recognized key is
       * refused as read-only and an unrecognized key as invalid. With update false, an
       * unrecognized key is ignored, so extra stored attributes do not break a read.
       */
      public void setMember(final DatastoreData target, final String name, final Object value,
              final boolean update) {
         // There is no key to echo back, so the fault is reported under the literal name null.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameName)) {
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setName(target, value);
         } else if (name.equals(this.cNamePath)) {
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setPath(target, value);
         } else if (name.equals(this.cNameVirtualCenter)) {
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setVirtualCenter(target, value);
         } else if (name.equals(this.cNameDatacenter)) {
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDatacenter(target, value);
         } else if (name.equals(this.cNameHostOrCluster)) {
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setHostOrCluster(target, value);
         } else if (name.equals(this.cNameDiskType)) {
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDiskType(target, value);
         } else if (name.equals(this.cNameFileSystemType)) {
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setFileSystemType(target, value);
         } else if (name.equals(this.cNameVmfsMajorVersion)) {
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setVmfsMajorVersion(target, value);
         } else if (name.equals(this.cNameIncompatibleReasons)) {
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setIncompatibleReasons(target, value);
         } else if (name.startsWith(this.incompatibleReasonsUtil.getPrefix())) {
            // The read-only check runs before delegation, so the child's setMember is always
            // called with update false.
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Creates the nested object on the first flag key, so a read that sees only flag keys
            // still produces a populated incompatibleReasons, and later flag keys fill that same
            // instance.
            if (target.incompatibleReasons == null) {
               target.incompatibleReasons = new DatastoreIncompatibleReasons();
            }
            this.incompatibleReasonsUtil.setMember(target.incompatibleReasons, name, value, update);
         } else if (name.equals(this.cNameLocalDatastore)) {
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setLocalDatastore(target, value);
         } else if (name.equals(this.cNameCapacityMB)) {
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setCapacityMB(target, value);
         } else if (name.equals(this.cNameFreeSpaceMB)) {
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setFreeSpaceMB(target, value);
         } else if (name.equals(this.cNameNumberOfVMs)) {
            if (update) {
               throw FaultUtil
                       .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setNumberOfVMs(target, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies each map entry through setMember in the map's iteration order, then validates.
       * Every member here is read-only, so a non-empty map throws on its first entry before
       * validate runs, and only an empty map reaches validation of the current contents.
       */
      public void update(final DatastoreData target, final Map<String, Object> data) {
         for (Map.Entry<String, Object> en : data.entrySet()) {
            setMember(target, en.getKey(), en.getValue(), true);
         }
         validate(target);
      }

      @Override
      public Class<DatastoreData> getDataObjectClass() {
         return DatastoreData.class;
      }

      @Override
      public DatastoreData create() {
         return new DatastoreData();
      }

      /**
       * Feeds each key and value pair that the entity definition yields for the partial object
       * into setMember with update false. Stored values therefore skip the read-only rule but
       * still go through each setter's null and type checks; a stored null for a required member
       * such as name faults during read.
       */
      @Override
      public void read(final DatastoreData target, final DALEntityDefinition dalDef,
              final DALPartialObject data) {
         for (Map.Entry<String, Object> en : dalDef.entrySet(data)) {
            setMember(target, en.getKey(), en.getValue(), false);
         }
      }

      /**
       * Copies a field into the partial object only when the entity definition declares an
       * attribute for its key. This lets one helper write into definitions that hold just a subset
       * of the members. Values are passed as they are, nulls included.
       */
      @Override
      public void write(final DatastoreData data, final DALEntityDefinition dalDef,
              final DALPartialObject target) {
         if (dalDef.getAttrDefn(this.cNameName) != null) {
            dalDef.setInPartialObject(target, this.cNameName, data.name);
         }
         if (dalDef.getAttrDefn(this.cNamePath) != null) {
            dalDef.setInPartialObject(target, this.cNamePath, data.path);
         }
         if (dalDef.getAttrDefn(this.cNameVirtualCenter) != null) {
            dalDef.setInPartialObject(target, this.cNameVirtualCenter, data.virtualCenter);
         }
         if (dalDef.getAttrDefn(this.cNameDatacenter) != null) {
            dalDef.setInPartialObject(target, this.cNameDatacenter, data.datacenter);
         }
         if (dalDef.getAttrDefn(this.cNameHostOrCluster) != null) {
            dalDef.setInPartialObject(target, this.cNameHostOrCluster, data.hostOrCluster);
         }
         if (dalDef.getAttrDefn(this.cNameDiskType) != null) {
            dalDef.setInPartialObject(target, this.cNameDiskType, data.diskType);
         }
         if (dalDef.getAttrDefn(this.cNameFileSystemType) != null) {
            dalDef.setInPartialObject(target, this.cNameFileSystemType, data.fileSystemType);
         }
         if (dalDef.getAttrDefn(this.cNameVmfsMajorVersion) != null) {
            dalDef.setInPartialObject(target, this.cNameVmfsMajorVersion, data.vmfsMajorVersion);
         }
         // Delegates the nested object only when it is present. The child then checks the
         // definition for each of its own prefixed keys, so an absent reasons object writes none
         // of its flag keys.
         if (data.incompatibleReasons != null) {
            this.incompatibleReasonsUtil.write(data.incompatibleReasons, dalDef, target);
         }
         if (dalDef.getAttrDefn(this.cNameLocalDatastore) != null) {
            dalDef.setInPartialObject(target, this.cNameLocalDatastore, data.localDatastore);
         }
         if (dalDef.getAttrDefn(this.cNameCapacityMB) != null) {
            dalDef.setInPartialObject(target, this.cNameCapacityMB, data.capacityMB);
         }
         if (dalDef.getAttrDefn(this.cNameFreeSpaceMB) != null) {
            dalDef.setInPartialObject(target, this.cNameFreeSpaceMB, data.freeSpaceMB);
         }
         if (dalDef.getAttrDefn(this.cNameNumberOfVMs) != null) {
            dalDef.setInPartialObject(target, this.cNameNumberOfVMs, data.numberOfVMs);
         }
      }

      /**
       * Checks that a query value fits the member's type and returns it for the query. A failed
       * cast is turned into an invalid-type fault that names the key. Unlike setMember, an
       * unrecognized key always throws here, because there is no update flag to relax the rule.
       */
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameName)) {
            try {
               // A plain cast returns the same String reference, and a null value passes through
               // unchanged; the other string and id branches below behave the same way.
               return (java.lang.String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class,
                       "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNamePath)) {
            try {
               return (java.lang.String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class,
                       "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameVirtualCenter)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, VirtualCenterId.class,
                       "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDatacenter)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, DatacenterId.class,
                       "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameHostOrCluster)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, HostOrClusterId.class,
                       "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDiskType)) {
            try {
               return (java.lang.String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class,
                       "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameFileSystemType)) {
            try {
               return (java.lang.String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class,
                       "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameVmfsMajorVersion)) {
            try {
               return (java.lang.String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class,
                       "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameIncompatibleReasons)) {
            // The nested object as a whole cannot be a query term. A query must name one of its
            // dotted flag keys, and the next branch hands such keys to the child helper.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.incompatibleReasonsUtil.getPrefix())) {
            return this.incompatibleReasonsUtil.checkForQuery(name, value);
         } else if (name.equals(this.cNameLocalDatastore)) {
            try {
               // Unboxes and then autoboxes on return, so the caller receives a Boolean with the
               // same value. The two Long size branches below follow the same pattern with
               // longValue.
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                       "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameCapacityMB)) {
            try {
               return ((java.lang.Long) value).longValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Long.class,
                       "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameFreeSpaceMB)) {
            try {
               return ((java.lang.Long) value).longValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Long.class,
                       "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameNumberOfVMs)) {
            try {
               // Plain cast for this optional member, so a null query value passes through as null
               // instead of being unboxed.
               return (java.lang.Integer) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                       "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Reports the Java type stored under a key, matching the instanceof tests in the setters.
       * Dotted nested keys are answered by the child helper, while the bare incompatibleReasons
       * key reports the complex type itself.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameName)) {
            return String.class;
         } else if (name.equals(this.cNamePath)) {
            return String.class;
         } else if (name.equals(this.cNameVirtualCenter)) {
            return VirtualCenterId.class;
         } else if (name.equals(this.cNameDatacenter)) {
            return DatacenterId.class;
         } else if (name.equals(this.cNameHostOrCluster)) {
            return HostOrClusterId.class;
         } else if (name.equals(this.cNameDiskType)) {
            return String.class;
         } else if (name.equals(this.cNameFileSystemType)) {
            return String.class;
         } else if (name.equals(this.cNameVmfsMajorVersion)) {
            return String.class;
         } else if (name.equals(this.cNameIncompatibleReasons)) {
            return DatastoreIncompatibleReasons.class;
         } else if (name.startsWith(this.incompatibleReasonsUtil.getPrefix())) {
            return this.incompatibleReasonsUtil.getClass(name);
         } else if (name.equals(this.cNameLocalDatastore)) {
            return Boolean.class;
         } else if (name.equals(this.cNameCapacityMB)) {
            return Long.class;
         } else if (name.equals(this.cNameFreeSpaceMB)) {
            return Long.class;
         } else if (name.equals(this.cNameNumberOfVMs)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Checks the two enumerated string members against their allowed-value lists in
       * DatastoreConstants. diskType is checked first, so a record invalid in both reports only
       * diskType. The nested reasons object is validated only when present.
       */
      public void validate(final DatastoreData data) {
         if (!DatastoreConstants.DatastoreDiskType.contains(data.diskType)) {
            throw FaultUtil.createInvalidArgument(this.cNameDiskType, "Invalid value for member");
         }
         if (!DatastoreConstants.FileSystemType.contains(data.fileSystemType)) {
            throw FaultUtil.createInvalidArgument(this.cNameFileSystemType, "Invalid value for member");
         }
         // Delegation keeps the checks for the nested type inside its own helper, even though this
         // helper owns the field that holds it.
         if (data.incompatibleReasons != null) {
            this.incompatibleReasonsUtil.validate(data.incompatibleReasons);
         }
      }

      /**
       * Compares two objects member by member and returns one MODIFY entry for each member that
       * differs. Each entry is keyed by the member's full dotted key and carries both values as
       * rendered by DiffUtil.objectToString.
       */
      @Override
      public List<ChangeDescription> diff(final DatastoreData oldObj, final DatastoreData newObj) {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();

         // The null-guarded reads let either argument be null; a null side is compared as if every
         // member were null, and the entry type stays MODIFY in that case too.
         String oldName = (oldObj == null) ? null : oldObj.name;
         String newName = (newObj == null) ? null : newObj.name;
         if (!DiffUtil.equals(oldName, newName)) {
            changeList
                    .add(new ChangeDescription(this.cNameName, ChangeType.MODIFY, DiffUtil
                            .objectToString(oldName), DiffUtil.objectToString(newName)));
         }

         String oldPath = (oldObj == null) ? null : oldObj.path;
         String newPath = (newObj == null) ? null : newObj.path;
         if (!DiffUtil.equals(oldPath, newPath)) {
            changeList
                    .add(new ChangeDescription(this.cNamePath, ChangeType.MODIFY, DiffUtil
                            .objectToString(oldPath), DiffUtil.objectToString(newPath)));
         }

         VirtualCenterId oldVirtualCenter = (oldObj == null) ? null : oldObj.virtualCenter;
         VirtualCenterId newVirtualCenter = (newObj == null) ? null : newObj.virtualCenter;
         if (!DiffUtil.equals(oldVirtualCenter, newVirtualCenter)) {
            changeList.add(new ChangeDescription(this.cNameVirtualCenter, ChangeType.MODIFY, DiffUtil
                    .objectToString(oldVirtualCenter), DiffUtil.objectToString(newVirtualCenter)));
         }

         DatacenterId oldDatacenter = (oldObj == null) ? null : oldObj.datacenter;
         DatacenterId newDatacenter = (newObj == null) ? null : newObj.datacenter;
         if (!DiffUtil.equals(oldDatacenter, newDatacenter)) {
            changeList
                    .add(new ChangeDescription(this.cNameDatacenter, ChangeType.MODIFY, DiffUtil
                            .objectToString(oldDatacenter), DiffUtil.objectToString(newDatacenter)));
         }

         HostOrClusterId oldHostOrCluster = (oldObj == null) ? null : oldObj.hostOrCluster;
         HostOrClusterId newHostOrCluster = (newObj == null) ? null : newObj.hostOrCluster;
         if (!DiffUtil.equals(oldHostOrCluster, newHostOrCluster)) {
            changeList.add(new ChangeDescription(this.cNameHostOrCluster, ChangeType.MODIFY, DiffUtil
                    .objectToString(oldHostOrCluster), DiffUtil.objectToString(newHostOrCluster)));
         }

         String oldDiskType = (oldObj == null) ? null : oldObj.diskType;
         String newDiskType = (newObj == null) ? null : newObj.diskType;
         if (!DiffUtil.equals(oldDiskType, newDiskType)) {
            changeList
                    .add(new ChangeDescription(this.cNameDiskType, ChangeType.MODIFY, DiffUtil
                            .objectToString(oldDiskType), DiffUtil.objectToString(newDiskType)));
         }

         String oldFileSystemType = (oldObj == null) ? null : oldObj.fileSystemType;
         String newFileSystemType = (newObj == null) ? null : newObj.fileSystemType;
         if (!DiffUtil.equals(oldFileSystemType, newFileSystemType)) {
            changeList
                    .add(new ChangeDescription(this.cNameFileSystemType, ChangeType.MODIFY, DiffUtil
                            .objectToString(oldFileSystemType), DiffUtil
                            .objectToString(newFileSystemType)));
         }

         String oldVmfsMajorVersion = (oldObj == null) ? null : oldObj.vmfsMajorVersion;
         String newVmfsMajorVersion = (newObj == null) ? null : newObj.vmfsMajorVersion;
         if (!DiffUtil.equals(oldVmfsMajorVersion, newVmfsMajorVersion)) {
            changeList.add(new ChangeDescription(this.cNameVmfsMajorVersion, ChangeType.MODIFY,
                    DiffUtil.objectToString(oldVmfsMajorVersion), DiffUtil
                            .objectToString(newVmfsMajorVersion)));
         }

         // The child helper diffs the reasons object even when one or both sides are null. Its
         // changes appear as flag-level entries such as
         // incompatibleReasons.inaccessibleToSomeHosts, never as one entry for the whole object.
         DatastoreIncompatibleReasons oldIncompatibleReasons =
            (oldObj == null) ? null : oldObj.incompatibleReasons;
         DatastoreIncompatibleReasons newIncompatibleReasons =
            (newObj == null) ? null : newObj.incompatibleReasons;
         changeList.addAll(this.incompatibleReasonsUtil.diff(oldIncompatibleReasons,
                 newIncompatibleReasons));

         Boolean oldLocalDatastore = (oldObj == null) ? null : oldObj.localDatastore;
         Boolean newLocalDatastore = (newObj == null) ? null : newObj.localDatastore;
         if (!DiffUtil.equals(oldLocalDatastore, newLocalDatastore)) {
            changeList.add(new ChangeDescription(this.cNameLocalDatastore, ChangeType.MODIFY,
                    DiffUtil.objectToString(oldLocalDatastore), DiffUtil
                            .objectToString(newLocalDatastore)));
         }

         Long oldCapacityMB = (oldObj == null) ? null : oldObj.capacityMB;
         Long newCapacityMB = (newObj == null) ? null : newObj.capacityMB;
         if (!DiffUtil.equals(oldCapacityMB, newCapacityMB)) {
            changeList
                    .add(new ChangeDescription(this.cNameCapacityMB, ChangeType.MODIFY, DiffUtil
                            .objectToString(oldCapacityMB), DiffUtil.objectToString(newCapacityMB)));
         }

         Long oldFreeSpaceMB = (oldObj == null) ? null : oldObj.freeSpaceMB;
         Long newFreeSpaceMB = (newObj == null) ? null : newObj.freeSpaceMB;
         if (!DiffUtil.equals(oldFreeSpaceMB, newFreeSpaceMB)) {
            changeList
                    .add(new ChangeDescription(this.cNameFreeSpaceMB, ChangeType.MODIFY, DiffUtil
                            .objectToString(oldFreeSpaceMB), DiffUtil.objectToString(newFreeSpaceMB)));
         }

         Integer oldNumberOfVMs = (oldObj == null) ? null : oldObj.numberOfVMs;
         Integer newNumberOfVMs = (newObj == null) ? null : newObj.numberOfVMs;
         if (!DiffUtil.equals(oldNumberOfVMs, newNumberOfVMs)) {
            changeList
                    .add(new ChangeDescription(this.cNameNumberOfVMs, ChangeType.MODIFY, DiffUtil
                            .objectToString(oldNumberOfVMs), DiffUtil.objectToString(newNumberOfVMs)));
         }
         // Entries come out in member declaration order, with the nested flag entries placed
         // between vmfsMajorVersion and localDatastore.
         return changeList;
      }
   }


   /**
    * Handles the eight Boolean flags of DatastoreIncompatibleReasons. It is used on its own with
    * bare keys, or inside DatastoreDataUtil with keys such as
    * incompatibleReasons.vmfs5AndMoreThan32Hosts. Every flag must be non-null when set, and every
    * flag is refused by update.
    */
   public static class DatastoreIncompatibleReasonsUtil implements
            ServerUtil<DatastoreIncompatibleReasons> {

      /**
       * Set by the owning helper to its incompatibleReasons key plus a dot. DatastoreDataUtil
       * compares incoming keys against this value to decide whether to route them here.
       */
      private final String prefix;
      /**
       * Flag keys built from the prefix; the digits inside each name are part of the member name
       * and are matched literally and case-sensitively.
       */
      private final String cNameInaccessibleToSomeHosts;
      private final String cNameVmfs5AndMoreThan32Hosts;
      private final String cNameVmfs6AndMoreThan64Hosts;
      private final String cNameNotVmfs5AndMoreThan8Hosts;
      private final String cNameEsx51AndMoreThan32Hosts;
      private final String cNameEsx65AndMoreThan64Hosts;
      private final String cNameNotEsx51AndMoreThan8Hosts;
      private final String cNameIncompatibleNativeSnapshots;

      public DatastoreIncompatibleReasonsUtil() {
         this(null);
      }

      /**
       * Example: pfx incompatibleReasons gives the prefix incompatibleReasons. and the flag key
       * incompatibleReasons.inaccessibleToSomeHosts; a null pfx gives the bare key
       * inaccessibleToSomeHosts.
       */
      public DatastoreIncompatibleReasonsUtil(final String pfx) {
         if (pfx == null) {
            this.prefix = "";
         } else {
            this.prefix = pfx + ".";
         }
         this.cNameInaccessibleToSomeHosts = this.prefix + "inaccessibleToSomeHosts";
         this.cNameVmfs5AndMoreThan32Hosts = this.prefix + "vmfs5AndMoreThan32Hosts";
         this.cNameVmfs6AndMoreThan64Hosts = this.prefix + "vmfs6AndMoreThan64Hosts";
         this.cNameNotVmfs5AndMoreThan8Hosts = this.prefix + "notVmfs5AndMoreThan8Hosts";
         this.cNameEsx51AndMoreThan32Hosts = this.prefix + "esx51AndMoreThan32Hosts";
         this.cNameEsx65AndMoreThan64Hosts = this.prefix + "esx65AndMoreThan64Hosts";
         this.cNameNotEsx51AndMoreThan8Hosts = this.prefix + "notEsx51AndMoreThan8Hosts";
         this.cNameIncompatibleNativeSnapshots = this.prefix + "incompatibleNativeSnapshots";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * All eight flag setters share this shape: null raises an invalid-argument fault, any
       * non-Boolean raises an invalid-type fault, and only a Boolean is stored.
       */
      public void setInaccessibleToSomeHosts(final DatastoreIncompatibleReasons target,
               final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameInaccessibleToSomeHosts,
                     "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.inaccessibleToSomeHosts = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameInaccessibleToSomeHosts, Boolean.class,
                  "Invalid argument type for this member.");
      }

      public void setVmfs5AndMoreThan32Hosts(final DatastoreIncompatibleReasons target,
               final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameVmfs5AndMoreThan32Hosts,
                     "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.vmfs5AndMoreThan32Hosts = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameVmfs5AndMoreThan32Hosts, Boolean.class,
                  "Invalid argument type for this member.");
      }

      public void setVmfs6AndMoreThan64Hosts(final DatastoreIncompatibleReasons target,
               final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameVmfs6AndMoreThan64Hosts,
                     "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.vmfs6AndMoreThan64Hosts = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameVmfs6AndMoreThan64Hosts, Boolean.class,
                  "Invalid argument type for this member.");
      }

      public void setNotVmfs5AndMoreThan8Hosts(final DatastoreIncompatibleReasons target,
               final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameNotVmfs5AndMoreThan8Hosts,
                     "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.notVmfs5AndMoreThan8Hosts = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameNotVmfs5AndMoreThan8Hosts, Boolean.class,
                  "Invalid argument type for this member.");
      }

      public void setEsx51AndMoreThan32Hosts(final DatastoreIncompatibleReasons target,
               final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEsx51AndMoreThan32Hosts,
                     "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.esx51AndMoreThan32Hosts = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameEsx51AndMoreThan32Hosts, Boolean.class,
                  "Invalid argument type for this member.");
      }

      public void setEsx65AndMoreThan64Hosts(final DatastoreIncompatibleReasons target,
               final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEsx65AndMoreThan64Hosts,
                     "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.esx65AndMoreThan64Hosts = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameEsx65AndMoreThan64Hosts, Boolean.class,
                  "Invalid argument type for this member.");
      }

      public void setNotEsx51AndMoreThan8Hosts(final DatastoreIncompatibleReasons target,
               final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameNotEsx51AndMoreThan8Hosts,
                     "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.notEsx51AndMoreThan8Hosts = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameNotEsx51AndMoreThan8Hosts, Boolean.class,
                  "Invalid argument type for this member.");
      }

      public void setIncompatibleNativeSnapshots(final DatastoreIncompatibleReasons target,
               final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameIncompatibleNativeSnapshots,
                     "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.incompatibleNativeSnapshots = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameIncompatibleNativeSnapshots, Boolean.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Flags are matched exactly. With update true, each known flag is refused as read-only and
       * an unknown key as invalid; with update false, an unknown key is ignored. When the call
       * comes from DatastoreDataUtil the flag is always false, because the parent refuses updates
       * first.
       */
      public void setMember(final DatastoreIncompatibleReasons target, final String name,
               final Object value, final boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameInaccessibleToSomeHosts)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setInaccessibleToSomeHosts(target, value);
         } else if (name.equals(this.cNameVmfs5AndMoreThan32Hosts)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setVmfs5AndMoreThan32Hosts(target, value);
         } else if (name.equals(this.cNameVmfs6AndMoreThan64Hosts)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setVmfs6AndMoreThan64Hosts(target, value);
         } else if (name.equals(this.cNameNotVmfs5AndMoreThan8Hosts)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setNotVmfs5AndMoreThan8Hosts(target, value);
         } else if (name.equals(this.cNameEsx51AndMoreThan32Hosts)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setEsx51AndMoreThan32Hosts(target, value);
         } else if (name.equals(this.cNameEsx65AndMoreThan64Hosts)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setEsx65AndMoreThan64Hosts(target, value);
         } else if (name.equals(this.cNameNotEsx51AndMoreThan8Hosts)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setNotEsx51AndMoreThan8Hosts(target, value);
         } else if (name.equals(this.cNameIncompatibleNativeSnapshots)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setIncompatibleNativeSnapshots(target, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Every flag is read-only, so only an empty map gets past the loop; validate then runs on
       * the unchanged target.
       */
      public void update(final DatastoreIncompatibleReasons target,
               final Map<String, Object> data) {
         for (Map.Entry<String, Object> en : data.entrySet()) {
            setMember(target, en.getKey(), en.getValue(), true);
         }
         validate(target);
      }

      @Override
      public Class<DatastoreIncompatibleReasons> getDataObjectClass() {
         return DatastoreIncompatibleReasons.class;
      }

      @Override
      public DatastoreIncompatibleReasons create() {
         return new DatastoreIncompatibleReasons();
      }

      /**
       * Each stored pair goes to setMember with update false, so a stored null flag raises a fault
       * instead of loading as null.
       */
      @Override
      public void read(final DatastoreIncompatibleReasons target,
               final DALEntityDefinition dalDef, final DALPartialObject data) {
         for (Map.Entry<String, Object> en : dalDef.entrySet(data)) {
            setMember(target, en.getKey(), en.getValue(), false);
         }
      }

      /**
       * Writes each flag only when the definition declares its full key. Inside DatastoreDataUtil
       * this puts the flags under keys such as incompatibleReasons.inaccessibleToSomeHosts in the
       * parent's partial object.
       */
      @Override
      public void write(final DatastoreIncompatibleReasons data,
               final DALEntityDefinition dalDef, final DALPartialObject target) {
         if (dalDef.getAttrDefn(this.cNameInaccessibleToSomeHosts) != null) {
            dalDef.setInPartialObject(target, this.cNameInaccessibleToSomeHosts,
                     data.inaccessibleToSomeHosts);
         }
         if (dalDef.getAttrDefn(this.cNameVmfs5AndMoreThan32Hosts) != null) {
            dalDef.setInPartialObject(target, this.cNameVmfs5AndMoreThan32Hosts,
                     data.vmfs5AndMoreThan32Hosts);
         }
         if (dalDef.getAttrDefn(this.cNameVmfs6AndMoreThan64Hosts) != null) {
            dalDef.setInPartialObject(target, this.cNameVmfs6AndMoreThan64Hosts,
                     data.vmfs6AndMoreThan64Hosts);
         }
         if (dalDef.getAttrDefn(this.cNameNotVmfs5AndMoreThan8Hosts) != null) {
            dalDef.setInPartialObject(target, this.cNameNotVmfs5AndMoreThan8Hosts,
                     data.notVmfs5AndMoreThan8Hosts);
         }
         if (dalDef.getAttrDefn(this.cNameEsx51AndMoreThan32Hosts) != null) {
            dalDef.setInPartialObject(target, this.cNameEsx51AndMoreThan32Hosts,
                     data.esx51AndMoreThan32Hosts);
         }
         if (dalDef.getAttrDefn(this.cNameEsx65AndMoreThan64Hosts) != null) {
            dalDef.setInPartialObject(target, this.cNameEsx65AndMoreThan64Hosts,
                     data.esx65AndMoreThan64Hosts);
         }
         if (dalDef.getAttrDefn(this.cNameNotEsx51AndMoreThan8Hosts) != null) {
            dalDef.setInPartialObject(target, this.cNameNotEsx51AndMoreThan8Hosts,
                     data.notEsx51AndMoreThan8Hosts);
         }
         if (dalDef.getAttrDefn(this.cNameIncompatibleNativeSnapshots) != null) {
            dalDef.setInPartialObject(target, this.cNameIncompatibleNativeSnapshots,
                     data.incompatibleNativeSnapshots);
         }
      }

      /**
       * Every flag is Boolean, so each branch unboxes the value and returns it reboxed. A value of
       * any other type becomes an invalid-type fault that names the full flag key.
       */
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameInaccessibleToSomeHosts)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameVmfs5AndMoreThan32Hosts)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameVmfs6AndMoreThan64Hosts)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameNotVmfs5AndMoreThan8Hosts)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameEsx51AndMoreThan32Hosts)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameEsx65AndMoreThan64Hosts)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameNotEsx51AndMoreThan8Hosts)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameIncompatibleNativeSnapshots)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Returns Boolean for each flag. The parent forwards every key that starts with the
       * incompatibleReasons prefix, so a misspelled flag surfaces as an invalid-member fault from
       * this method.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameInaccessibleToSomeHosts)) {
            return Boolean.class;
         } else if (name.equals(this.cNameVmfs5AndMoreThan32Hosts)) {
            return Boolean.class;
         } else if (name.equals(this.cNameVmfs6AndMoreThan64Hosts)) {
            return Boolean.class;
         } else if (name.equals(this.cNameNotVmfs5AndMoreThan8Hosts)) {
            return Boolean.class;
         } else if (name.equals(this.cNameEsx51AndMoreThan32Hosts)) {
            return Boolean.class;
         } else if (name.equals(this.cNameEsx65AndMoreThan64Hosts)) {
            return Boolean.class;
         } else if (name.equals(this.cNameNotEsx51AndMoreThan8Hosts)) {
            return Boolean.class;
         } else if (name.equals(this.cNameIncompatibleNativeSnapshots)) {
            return Boolean.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void validate(final DatastoreIncompatibleReasons data) {}

      /**
       * Compares the flags one by one and reports each differing flag as a MODIFY entry under its
       * prefixed key. Either side may be null, which is how the parent passes a reasons object
       * that is absent on one side.
       */
      @Override
      public List<ChangeDescription> diff(final DatastoreIncompatibleReasons oldObj,
               final DatastoreIncompatibleReasons newObj) {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();

         Boolean oldInaccessibleToSomeHosts =
            (oldObj == null) ? null : oldObj.inaccessibleToSomeHosts;
         Boolean newInaccessibleToSomeHosts =
            (newObj == null) ? null : newObj.inaccessibleToSomeHosts;
         if (!DiffUtil.equals(oldInaccessibleToSomeHosts, newInaccessibleToSomeHosts)) {
            changeList.add(new ChangeDescription(this.cNameInaccessibleToSomeHosts,
                     ChangeType.MODIFY, DiffUtil.objectToString(oldInaccessibleToSomeHosts),
                     DiffUtil.objectToString(newInaccessibleToSomeHosts)));
         }

         Boolean oldVmfs5AndMoreThan32Hosts =
            (oldObj == null) ? null : oldObj.vmfs5AndMoreThan32Hosts;
         Boolean newVmfs5AndMoreThan32Hosts =
            (newObj == null) ? null : newObj.vmfs5AndMoreThan32Hosts;
         if (!DiffUtil.equals(oldVmfs5AndMoreThan32Hosts, newVmfs5AndMoreThan32Hosts)) {
            changeList.add(new ChangeDescription(this.cNameVmfs5AndMoreThan32Hosts,
                     ChangeType.MODIFY, DiffUtil.objectToString(oldVmfs5AndMoreThan32Hosts),
                     DiffUtil.objectToString(newVmfs5AndMoreThan32Hosts)));
         }

         Boolean oldVmfs6AndMoreThan64Hosts =
            (oldObj == null) ? null : oldObj.vmfs6AndMoreThan64Hosts;
         Boolean newVmfs6AndMoreThan64Hosts =
            (newObj == null) ? null : newObj.vmfs6AndMoreThan64Hosts;
         if (!DiffUtil.equals(oldVmfs6AndMoreThan64Hosts, newVmfs6AndMoreThan64Hosts)) {
            changeList.add(new ChangeDescription(this.cNameVmfs6AndMoreThan64Hosts,
                     ChangeType.MODIFY, DiffUtil.objectToString(oldVmfs6AndMoreThan64Hosts),
                     DiffUtil.objectToString(newVmfs6AndMoreThan64Hosts)));
         }

         Boolean oldNotVmfs5AndMoreThan8Hosts =
            (oldObj == null) ? null : oldObj.notVmfs5AndMoreThan8Hosts;
         Boolean newNotVmfs5AndMoreThan8Hosts =
            (newObj == null) ? null : newObj.notVmfs5AndMoreThan8Hosts;
         if (!DiffUtil.equals(oldNotVmfs5AndMoreThan8Hosts, newNotVmfs5AndMoreThan8Hosts)) {
            changeList.add(new ChangeDescription(this.cNameNotVmfs5AndMoreThan8Hosts,
                     ChangeType.MODIFY, DiffUtil.objectToString(oldNotVmfs5AndMoreThan8Hosts),
                     DiffUtil.objectToString(newNotVmfs5AndMoreThan8Hosts)));
         }

         Boolean oldEsx51AndMoreThan32Hosts =
            (oldObj == null) ? null : oldObj.esx51AndMoreThan32Hosts;
         Boolean newEsx51AndMoreThan32Hosts =
            (newObj == null) ? null : newObj.esx51AndMoreThan32Hosts;
         if (!DiffUtil.equals(oldEsx51AndMoreThan32Hosts, newEsx51AndMoreThan32Hosts)) {
            changeList.add(new ChangeDescription(this.cNameEsx51AndMoreThan32Hosts,
                     ChangeType.MODIFY, DiffUtil.objectToString(oldEsx51AndMoreThan32Hosts),
                     DiffUtil.objectToString(newEsx51AndMoreThan32Hosts)));
         }

         Boolean oldEsx65AndMoreThan64Hosts =
            (oldObj == null) ? null : oldObj.esx65AndMoreThan64Hosts;
         Boolean newEsx65AndMoreThan64Hosts =
            (newObj == null) ? null : newObj.esx65AndMoreThan64Hosts;
         if (!DiffUtil.equals(oldEsx65AndMoreThan64Hosts, newEsx65AndMoreThan64Hosts)) {
            changeList.add(new ChangeDescription(this.cNameEsx65AndMoreThan64Hosts,
                     ChangeType.MODIFY, DiffUtil.objectToString(oldEsx65AndMoreThan64Hosts),
                     DiffUtil.objectToString(newEsx65AndMoreThan64Hosts)));
         }

         Boolean oldNotEsx51AndMoreThan8Hosts =
            (oldObj == null) ? null : oldObj.notEsx51AndMoreThan8Hosts;
         Boolean newNotEsx51AndMoreThan8Hosts =
            (newObj == null) ? null : newObj.notEsx51AndMoreThan8Hosts;
         if (!DiffUtil.equals(oldNotEsx51AndMoreThan8Hosts, newNotEsx51AndMoreThan8Hosts)) {
            changeList.add(new ChangeDescription(this.cNameNotEsx51AndMoreThan8Hosts,
                     ChangeType.MODIFY, DiffUtil.objectToString(oldNotEsx51AndMoreThan8Hosts),
                     DiffUtil.objectToString(newNotEsx51AndMoreThan8Hosts)));
         }

         Boolean oldIncompatibleNativeSnapshots =
            (oldObj == null) ? null : oldObj.incompatibleNativeSnapshots;
         Boolean newIncompatibleNativeSnapshots =
            (newObj == null) ? null : newObj.incompatibleNativeSnapshots;
         if (!DiffUtil.equals(oldIncompatibleNativeSnapshots, newIncompatibleNativeSnapshots)) {
            changeList.add(new ChangeDescription(this.cNameIncompatibleNativeSnapshots,
                     ChangeType.MODIFY,
                     DiffUtil.objectToString(oldIncompatibleNativeSnapshots),
                     DiffUtil.objectToString(newIncompatibleNativeSnapshots)));
         }
         // Returns a new list that the caller owns; the parent appends it to its own list with
         // addAll.
         return changeList;
      }
   }


   /**
    * Handles DatastoreClusterData: seven members shared with DatastoreData, plus a datastores
    * array of DatastoreInfo entries. The array converts both ways: setters accept a list or an
    * array, write and checkForQuery produce lists, and validate walks the array with one element
    * helper per index.
    */
   public static class DatastoreClusterDataUtil implements ServerUtil<DatastoreClusterData> {

      private final String prefix;
      private final String cNameName;
      private final String cNamePath;
      private final String cNameVirtualCenter;
      private final String cNameDatacenter;
      private final String cNameHostOrCluster;
      private final String cNameCapacityMB;
      private final String cNameFreeSpaceMB;
      /**
       * Key of the array member. validate appends [i] to it to build element prefixes such as
       * datastores[0].
       */
      private final String cNameDatastores;

      public DatastoreClusterDataUtil() {
         this(null);
      }

      public DatastoreClusterDataUtil(final String pfx) {
         if (pfx == null) {
            this.prefix = "";
         } else {
            this.prefix = pfx + ".";
         }
         this.cNameName = this.prefix + "name";
         this.cNamePath = this.prefix + "path";
         this.cNameVirtualCenter = this.prefix + "virtualCenter";
         this.cNameDatacenter = this.prefix + "datacenter";
         this.cNameHostOrCluster = this.prefix + "hostOrCluster";
         this.cNameCapacityMB = this.prefix + "capacityMB";
         this.cNameFreeSpaceMB = this.prefix + "freeSpaceMB";
         this.cNameDatastores = this.prefix + "datastores";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Returns a new list holding the array's elements in order, or an empty list when the array
       * is null. The caller may change the list without touching the target's array, but the
       * elements themselves are shared.
       */
      public List<DatastoreInfo> getDatastores(final DatastoreClusterData target) {
         List<DatastoreInfo> realList =
            new ArrayList<DatastoreInfo>();
         if (target.datastores == null) {
            return realList;
         }
         for (DatastoreInfo elem : target.datastores) {
            realList.add(elem);
         }
         return realList;
      }

      /**
       * Required String, with the same null and type faults as the datastore helper, reported
       * under this helper's own name key.
       */
      public void setName(final DatastoreClusterData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameName, "A null value is invalid.");
         }
         if (o instanceof String) {
            target.name = (String) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameName, String.class,
                  "Invalid argument type for this member.");
      }

      public void setPath(final DatastoreClusterData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNamePath, "A null value is invalid.");
         }
         if (o instanceof String) {
            target.path = (String) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNamePath, String.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Required VirtualCenterId; the fault message text is split over two lines only for width.
       */
      public void setVirtualCenter(final DatastoreClusterData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameVirtualCenter,
                     "A null value is invalid.");
         }
         if (o instanceof VirtualCenterId) {
            target.virtualCenter = (VirtualCenterId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameVirtualCenter, VirtualCenterId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Optional, like its counterpart in DatastoreDataUtil: null clears the field instead of
       * raising a fault.
       */
      public void setDatacenter(final DatastoreClusterData target, final Object o) {
         if (o == null) {
            target.datacenter = null;
            return;
         }
         if (o instanceof DatacenterId) {
            target.datacenter = (DatacenterId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameDatacenter, DatacenterId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Required even though datacenter is optional; a stored null hostOrCluster makes read fault.
       */
      public void setHostOrCluster(final DatastoreClusterData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameHostOrCluster,
                     "A null value is invalid.");
         }
         if (o instanceof HostOrClusterId) {
            target.hostOrCluster = (HostOrClusterId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameHostOrCluster, HostOrClusterId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Long only; an Integer capacity such as 2048 fails instanceof Long and is refused.
       */
      public void setCapacityMB(final DatastoreClusterData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameCapacityMB, "A null value is invalid.");
         }
         if (o instanceof Long) {
            target.capacityMB = (Long) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameCapacityMB, Long.class,
                  "Invalid argument type for this member.");
      }

      public void setFreeSpaceMB(final DatastoreClusterData target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameFreeSpaceMB, "A null value is invalid.");
         }
         if (o instanceof Long) {
            target.freeSpaceMB = (Long) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameFreeSpaceMB, Long.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Accepts three shapes: null clears the member, a List goes to the list overload, and a
       * DatastoreInfo array is stored as the same instance, without a copy.
       */
      public void setDatastores(final DatastoreClusterData target, final Object o) {
         if (o == null) {
            target.datastores = null;
            return;
         }
         if (o instanceof List<?>) {
            // The List test comes before the array test. A list is copied into a fresh array by
            // the overload, so later changes to that list do not reach the target.
            setDatastores(target, (List<DatastoreInfo>) o);
            return;
         }
         if (o instanceof DatastoreInfo[]) {
            target.datastores = (DatastoreInfo[]) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameDatastores, DatastoreInfo[].class,
                  "Invalid argument type for this member.");
      }

      /**
       * Copies the list into a new array of the same size, in iteration order; for example, a list
       * of two entries becomes a two-slot array. A null or empty list stores null rather than an
       * empty array, so the two cases read back the same.
       */
      public void setDatastores(final DatastoreClusterData target, final List<DatastoreInfo> list) {
         if (list == null || list.isEmpty()) {
            target.datastores = null;
            return;
         }
         target.datastores = new DatastoreInfo[list.size()];
         // The index is advanced by hand because the list is walked with an iterator; it ends
         // equal to list.size().
         int i = 0;

         for (DatastoreInfo elem : list) {
            target.datastores[i] = elem;
            i++;
         }
      }

      /**
       * Same dispatch rules as the datastore helper: exact key match, every known member read-only
       * under update, and unknown keys ignored when update is false. The datastores key takes
       * either an array or a list through setDatastores.
       */
      public void setMember(final DatastoreClusterData target, final String name,
               final Object value, final boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameName)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setName(target, value);
         } else if (name.equals(this.cNamePath)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setPath(target, value);
         } else if (name.equals(this.cNameVirtualCenter)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setVirtualCenter(target, value);
         } else if (name.equals(this.cNameDatacenter)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDatacenter(target, value);
         } else if (name.equals(this.cNameHostOrCluster)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setHostOrCluster(target, value);
         } else if (name.equals(this.cNameCapacityMB)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setCapacityMB(target, value);
         } else if (name.equals(this.cNameFreeSpaceMB)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setFreeSpaceMB(target, value);
         } else if (name.equals(this.cNameDatastores)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDatastores(target, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Any entry throws before validation because every member is read-only. An empty map goes
       * straight to validating the current datastores array.
       */
      public void update(final DatastoreClusterData target, final Map<String, Object> data) {
         for (Map.Entry<String, Object> en : data.entrySet()) {
            setMember(target, en.getKey(), en.getValue(), true);
         }
         validate(target);
      }

      @Override
      public Class<DatastoreClusterData> getDataObjectClass() {
         return DatastoreClusterData.class;
      }

      @Override
      public DatastoreClusterData create() {
         return new DatastoreClusterData();
      }

      /**
       * Loads each stored pair through setMember with update false. The datastores value may
       * arrive as a list or an array, and setDatastores accepts both.
       */
      @Override
      public void read(final DatastoreClusterData target, final DALEntityDefinition dalDef,
               final DALPartialObject data) {
         for (Map.Entry<String, Object> en : dalDef.entrySet(data)) {
            setMember(target, en.getKey(), en.getValue(), false);
         }
      }

      /**
       * Writes each member only when the definition declares its key, in the same guarded pattern
       * as the datastore helper.
       */
      @Override
      public void write(final DatastoreClusterData data, final DALEntityDefinition dalDef,
               final DALPartialObject target) {
         if (dalDef.getAttrDefn(this.cNameName) != null) {
            dalDef.setInPartialObject(target, this.cNameName, data.name);
         }
         if (dalDef.getAttrDefn(this.cNamePath) != null) {
            dalDef.setInPartialObject(target, this.cNamePath, data.path);
         }
         if (dalDef.getAttrDefn(this.cNameVirtualCenter) != null) {
            dalDef.setInPartialObject(target, this.cNameVirtualCenter, data.virtualCenter);
         }
         if (dalDef.getAttrDefn(this.cNameDatacenter) != null) {
            dalDef.setInPartialObject(target, this.cNameDatacenter, data.datacenter);
         }
         if (dalDef.getAttrDefn(this.cNameHostOrCluster) != null) {
            dalDef.setInPartialObject(target, this.cNameHostOrCluster, data.hostOrCluster);
         }
         if (dalDef.getAttrDefn(this.cNameCapacityMB) != null) {
            dalDef.setInPartialObject(target, this.cNameCapacityMB, data.capacityMB);
         }
         if (dalDef.getAttrDefn(this.cNameFreeSpaceMB) != null) {
            dalDef.setInPartialObject(target, this.cNameFreeSpaceMB, data.freeSpaceMB);
         }
         // Writes the array as a fresh list from getDatastores, so a null array is stored as an
         // empty list rather than null.
         if (dalDef.getAttrDefn(this.cNameDatastores) != null) {
            dalDef.setInPartialObject(target, this.cNameDatastores, getDatastores(data));
         }
      }

      /**
       * Type-checks query values per key. There is no nested helper here, so any dotted key below
       * datastores matches no branch and ends in the invalid-member fault.
       */
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameName)) {
            try {
               return (java.lang.String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNamePath)) {
            try {
               return (java.lang.String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameVirtualCenter)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, VirtualCenterId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDatacenter)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, DatacenterId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameHostOrCluster)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, HostOrClusterId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameCapacityMB)) {
            try {
               return ((java.lang.Long) value).longValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Long.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameFreeSpaceMB)) {
            try {
               return ((java.lang.Long) value).longValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Long.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDatastores)) {
            // Converts the array member to a list: null gives an empty list, and a DatastoreInfo
            // array gives a list of its elements. A value of any other type, a List included,
            // fails the cast and becomes an invalid-type fault.
            List<DatastoreInfo> alist = new ArrayList<DatastoreInfo>();
            if (value == null) {
               return alist;
            }
            try {
               DatastoreInfo[] arr = (DatastoreInfo[]) value;
               for (DatastoreInfo elem : arr) {
                  alist.add(elem);
               }
               return alist;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, DatastoreInfo[].class,
                        "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Maps each key to its stored type. The datastores key reports the array type, even though
       * the setters also accept a list and write stores a list.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameName)) {
            return String.class;
         } else if (name.equals(this.cNamePath)) {
            return String.class;
         } else if (name.equals(this.cNameVirtualCenter)) {
            return VirtualCenterId.class;
         } else if (name.equals(this.cNameDatacenter)) {
            return DatacenterId.class;
         } else if (name.equals(this.cNameHostOrCluster)) {
            return HostOrClusterId.class;
         } else if (name.equals(this.cNameCapacityMB)) {
            return Long.class;
         } else if (name.equals(this.cNameFreeSpaceMB)) {
            return Long.class;
         } else if (name.equals(this.cNameDatastores)) {
            return DatastoreInfo[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Validates each element with a fresh DatastoreInfoUtil whose prefix is the element's key
       * and index, so a fault names the exact element. Example: with no outer prefix, a bad disk
       * type in the third element is reported as datastores[2].datastoreData.diskType.
       */
      public void validate(final DatastoreClusterData data) {
         if (data.datastores != null) {
            for (int i = 0; i < data.datastores.length; i++) {
               // A new helper is needed for each index because helper keys are fixed at
               // construction, so the loop builds the whole helper chain once per element.
               DatastoreInfoUtil elemUtil =
                  new DatastoreInfoUtil(this.cNameDatastores + "[" + i + "]");
               elemUtil.validate(data.datastores[i]);
            }
         }
      }

      /**
       * Compares name, path, the three location ids, capacityMB and freeSpaceMB in that order,
       * treating a null side as all members null, and emits MODIFY entries for the ones that
       * differ.
       */
      @Override
      public List<ChangeDescription> diff(final DatastoreClusterData oldObj,
               final DatastoreClusterData newObj) {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();

         String oldName = (oldObj == null) ? null : oldObj.name;
         String newName = (newObj == null) ? null : newObj.name;
         if (!DiffUtil.equals(oldName, newName)) {
            changeList.add(new ChangeDescription(this.cNameName, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldName), DiffUtil.objectToString(newName)));
         }

         String oldPath = (oldObj == null) ? null : oldObj.path;
         String newPath = (newObj == null) ? null : newObj.path;
         if (!DiffUtil.equals(oldPath, newPath)) {
            changeList.add(new ChangeDescription(this.cNamePath, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldPath), DiffUtil.objectToString(newPath)));
         }

         VirtualCenterId oldVirtualCenter = (oldObj == null) ? null : oldObj.virtualCenter;
         VirtualCenterId newVirtualCenter = (newObj == null) ? null : newObj.virtualCenter;
         if (!DiffUtil.equals(oldVirtualCenter, newVirtualCenter)) {
            changeList.add(new ChangeDescription(this.cNameVirtualCenter, ChangeType.MODIFY,
                     DiffUtil.objectToString(oldVirtualCenter), DiffUtil
                              .objectToString(newVirtualCenter)));
         }

         DatacenterId oldDatacenter = (oldObj == null) ? null : oldObj.datacenter;
         DatacenterId newDatacenter = (newObj == null) ? null : newObj.datacenter;
         if (!DiffUtil.equals(oldDatacenter, newDatacenter)) {
            changeList.add(new ChangeDescription(this.cNameDatacenter, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldDatacenter), DiffUtil.objectToString(newDatacenter)));
         }

         HostOrClusterId oldHostOrCluster = (oldObj == null) ? null : oldObj.hostOrCluster;
         HostOrClusterId newHostOrCluster = (newObj == null) ? null : newObj.hostOrCluster;
         if (!DiffUtil.equals(oldHostOrCluster, newHostOrCluster)) {
            changeList.add(new ChangeDescription(this.cNameHostOrCluster, ChangeType.MODIFY,
                     DiffUtil.objectToString(oldHostOrCluster), DiffUtil
                              .objectToString(newHostOrCluster)));
         }

         Long oldCapacityMB = (oldObj == null) ? null : oldObj.capacityMB;
         Long newCapacityMB = (newObj == null) ? null : newObj.capacityMB;
         if (!DiffUtil.equals(oldCapacityMB, newCapacityMB)) {
            changeList.add(new ChangeDescription(this.cNameCapacityMB, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldCapacityMB), DiffUtil.objectToString(newCapacityMB)));
         }

         Long oldFreeSpaceMB = (oldObj == null) ? null : oldObj.freeSpaceMB;
         Long newFreeSpaceMB = (newObj == null) ? null : newObj.freeSpaceMB;
         if (!DiffUtil.equals(oldFreeSpaceMB, newFreeSpaceMB)) {
            changeList.add(new ChangeDescription(this.cNameFreeSpaceMB, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldFreeSpaceMB), DiffUtil.objectToString(newFreeSpaceMB)));
         }
         return changeList;
      }
   }


   /**
    * Handles DatastoreInfo, which pairs an id and a refId with a nested DatastoreData. A
    * DatastoreDataUtil, whose prefix is this helper's datastoreData key, handles the nested data,
    * so its members appear as datastoreData.name and so on.
    */
   public static class DatastoreInfoUtil implements ServerUtil<DatastoreInfo> {

      private final String prefix;
      private final String cNameId;
      private final String cNameDatastoreData;
      private final String cNameRefId;
      /**
       * Built in the constructor after cNameDatastoreData is set, because it takes that key as its
       * prefix.
       */
      private final DatastoreDataUtil datastoreDataUtil;

      public DatastoreInfoUtil() {
         this(null);
      }

      /**
       * Example: pfx datastores[1] gives the id key datastores[1].id, the refId key
       * datastores[1].refId, and nested keys under datastores[1].datastoreData.
       */
      public DatastoreInfoUtil(final String pfx) {
         if (pfx == null) {
            this.prefix = "";
         } else {
            this.prefix = pfx + ".";
         }
         this.cNameId = this.prefix + "id";
         this.cNameDatastoreData = this.prefix + "datastoreData";
         this.datastoreDataUtil = new DatastoreDataUtil(this.cNameDatastoreData);
         this.cNameRefId = this.prefix + "refId";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Required DatastoreId; null and other id types are both refused with faults that name the
       * id key.
       */
      public void setId(final DatastoreInfo target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         }
         if (o instanceof DatastoreId) {
            target.id = (DatastoreId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameId, DatastoreId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Stores a whole DatastoreData instance as given; null is refused. The nested helper's own
       * checks are not run here.
       */
      public void setDatastoreData(final DatastoreInfo target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameDatastoreData,
                     "A null value is invalid.");
         }
         if (o instanceof DatastoreData) {
            target.datastoreData = (DatastoreData) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameDatastoreData, DatastoreData.class,
                  "Invalid argument type for this member.");
      }

      /**
       * refId is optional: null clears it, and any non-String value is refused.
       */
      public void setRefId(final DatastoreInfo target, final Object o) {
         if (o == null) {
            target.refId = null;
            return;
         }
         if (o instanceof String) {
            target.refId = (String) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameRefId, String.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Matches the exact keys first; any key under the datastoreData prefix then goes to the
       * nested helper. With update true, every known key, nested ones included, is refused before
       * any delegation.
       */
      public void setMember(final DatastoreInfo target, final String name, final Object value,
               final boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(target, value);
         } else if (name.equals(this.cNameDatastoreData)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDatastoreData(target, value);
         } else if (name.startsWith(this.datastoreDataUtil.getPrefix())) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Creating the nested object on demand lets a read of flat keys rebuild the whole
            // tree. Keys two levels deep, such as
            // datastoreData.incompatibleReasons.inaccessibleToSomeHosts, pass through here and
            // then through the child's own prefix branch.
            if (target.datastoreData == null) {
               target.datastoreData = new DatastoreData();
            }
            // Example: datastoreData.capacityMB does not equal datastoreData but starts with
            // datastoreData., so the child receives it and stores capacityMB on the nested object.
            this.datastoreDataUtil.setMember(target.datastoreData, name, value, update);
         } else if (name.equals(this.cNameRefId)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRefId(target, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Every key is read-only, so update succeeds only for an empty map, after which validate
       * checks the nested data if it is present.
       */
      public void update(final DatastoreInfo target, final Map<String, Object> data) {
         for (Map.Entry<String, Object> en : data.entrySet()) {
            setMember(target, en.getKey(), en.getValue(), true);
         }
         validate(target);
      }

      @Override
      public Class<DatastoreInfo> getDataObjectClass() {
         return DatastoreInfo.class;
      }

      @Override
      public DatastoreInfo create() {
         return new DatastoreInfo();
      }

      /**
       * The nested data is built on demand by setMember, so a partial object holding only id
       * leaves datastoreData as it was.
       */
      @Override
      public void read(final DatastoreInfo target, final DALEntityDefinition dalDef,
               final DALPartialObject data) {
         for (Map.Entry<String, Object> en : dalDef.entrySet(data)) {
            setMember(target, en.getKey(), en.getValue(), false);
         }
      }

      /**
       * Writes id and refId when the definition declares them, and hands nested data to the child
       * helper, which writes its own prefixed keys into the same partial object.
       */
      @Override
      public void write(final DatastoreInfo data, final DALEntityDefinition dalDef,
               final DALPartialObject target) {
         if (dalDef.getAttrDefn(this.cNameId) != null) {
            dalDef.setInPartialObject(target, this.cNameId, data.id);
         }
         // Absent nested data writes nothing for the datastoreData keys, so no prefixed attributes
         // are written in that case.
         if (data.datastoreData != null) {
            this.datastoreDataUtil.write(data.datastoreData, dalDef, target);
         }
         if (dalDef.getAttrDefn(this.cNameRefId) != null) {
            dalDef.setInPartialObject(target, this.cNameRefId, data.refId);
         }
      }

      /**
       * Scalar keys are cast and returned. The whole nested object is refused as a query term,
       * while its dotted member keys are type-checked by the child helper.
       */
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, DatastoreId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDatastoreData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.datastoreDataUtil.getPrefix())) {
            return this.datastoreDataUtil.checkForQuery(name, value);
         } else if (name.equals(this.cNameRefId)) {
            try {
               return (java.lang.String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class,
                        "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Nested dotted keys resolve through the child helper, so datastoreData.capacityMB reports
       * Long and datastoreData.incompatibleReasons.inaccessibleToSomeHosts reports Boolean.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            return DatastoreId.class;
         } else if (name.equals(this.cNameDatastoreData)) {
            return DatastoreData.class;
         } else if (name.startsWith(this.datastoreDataUtil.getPrefix())) {
            return this.datastoreDataUtil.getClass(name);
         } else if (name.equals(this.cNameRefId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Only the nested data carries checks; id and refId are not validated at this level.
       */
      public void validate(final DatastoreInfo data) {
         if (data.datastoreData != null) {
            this.datastoreDataUtil.validate(data.datastoreData);
         }
      }

      /**
       * Emits id first, then the nested data's member-level changes from the child, then refId. A
       * null side is read as all members null, and the child receives null data in the same way.
       */
      @Override
      public List<ChangeDescription> diff(final DatastoreInfo oldObj, final DatastoreInfo newObj) {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();

         DatastoreId oldId = (oldObj == null) ? null : oldObj.id;
         DatastoreId newId = (newObj == null) ? null : newObj.id;
         if (!DiffUtil.equals(oldId, newId)) {
            changeList.add(new ChangeDescription(this.cNameId, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldId), DiffUtil.objectToString(newId)));
         }

         DatastoreData oldDatastoreData = (oldObj == null) ? null : oldObj.datastoreData;
         DatastoreData newDatastoreData = (newObj == null) ? null : newObj.datastoreData;
         changeList
                  .addAll(this.datastoreDataUtil.diff(oldDatastoreData, newDatastoreData));

         String oldRefId = (oldObj == null) ? null : oldObj.refId;
         String newRefId = (newObj == null) ? null : newObj.refId;
         if (!DiffUtil.equals(oldRefId, newRefId)) {
            changeList.add(new ChangeDescription(this.cNameRefId, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldRefId), DiffUtil.objectToString(newRefId)));
         }
         return changeList;
      }
   }


   /**
    * Same shape as DatastoreInfoUtil, wrapping DatastoreClusterData instead. id is checked as a
    * DatastoreId, and the nested cluster data is reached through keys under datastoreClusterData.
    */
   public static class DatastoreClusterInfoUtil implements ServerUtil<DatastoreClusterInfo> {

      private final String prefix;
      private final String cNameId;
      private final String cNameDatastoreClusterData;
      private final String cNameRefId;
      private final DatastoreClusterDataUtil datastoreClusterDataUtil;

      public DatastoreClusterInfoUtil() {
         this(null);
      }

      public DatastoreClusterInfoUtil(final String pfx) {
         if (pfx == null) {
            this.prefix = "";
         } else {
            this.prefix = pfx + ".";
         }
         this.cNameId = this.prefix + "id";
         this.cNameDatastoreClusterData = this.prefix + "datastoreClusterData";
         // Child helper keyed by datastoreClusterData. Its array key becomes
         // datastoreClusterData.datastores, so element validation faults read like
         // datastoreClusterData.datastores[0].datastoreData.diskType.
         this.datastoreClusterDataUtil = new DatastoreClusterDataUtil(this.cNameDatastoreClusterData);
         this.cNameRefId = this.prefix + "refId";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Accepts only a DatastoreId; null or an id of any other type raises a fault naming the id
       * key.
       */
      public void setId(final DatastoreClusterInfo target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         }
         if (o instanceof DatastoreId) {
            target.id = (DatastoreId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameId, DatastoreId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Whole-object setter that refuses null; dotted keys fill the object piece by piece through
       * setMember instead.
       */
      public void setDatastoreClusterData(final DatastoreClusterInfo target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameDatastoreClusterData,
                     "A null value is invalid.");
         }
         if (o instanceof DatastoreClusterData) {
            target.datastoreClusterData = (DatastoreClusterData) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameDatastoreClusterData,
                  DatastoreClusterData.class, "Invalid argument type for this member.");
      }

      /**
       * refId is optional here as well: null clears it.
       */
      public void setRefId(final DatastoreClusterInfo target, final Object o) {
         if (o == null) {
            target.refId = null;
            return;
         }
         if (o instanceof String) {
            target.refId = (String) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameRefId, String.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Routes exact keys first, then keys under datastoreClusterData. to the cluster-data helper.
       * With update true each known key is refused first, so the child always runs with update
       * false.
       */
      public void setMember(final DatastoreClusterInfo target, final String name,
               final Object value, final boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(target, value);
         } else if (name.equals(this.cNameDatastoreClusterData)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDatastoreClusterData(target, value);
         } else if (name.startsWith(this.datastoreClusterDataUtil.getPrefix())) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Created on the first nested key, so read can rebuild the cluster data from flat
            // keys, including the datastoreClusterData.datastores array.
            if (target.datastoreClusterData == null) {
               target.datastoreClusterData = new DatastoreClusterData();
            }
            this.datastoreClusterDataUtil.setMember(target.datastoreClusterData, name, value, update);
         } else if (name.equals(this.cNameRefId)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRefId(target, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * All keys are read-only, so only an empty map reaches validate, which walks the nested
       * datastores array when present.
       */
      public void update(final DatastoreClusterInfo target, final Map<String, Object> data) {
         for (Map.Entry<String, Object> en : data.entrySet()) {
            setMember(target, en.getKey(), en.getValue(), true);
         }
         validate(target);
      }

      @Override
      public Class<DatastoreClusterInfo> getDataObjectClass() {
         return DatastoreClusterInfo.class;
      }

      @Override
      public DatastoreClusterInfo create() {
         return new DatastoreClusterInfo();
      }

      /**
       * Stored pairs go to setMember with update false; unknown keys in the partial object are
       * skipped.
       */
      @Override
      public void read(final DatastoreClusterInfo target, final DALEntityDefinition dalDef,
               final DALPartialObject data) {
         for (Map.Entry<String, Object> en : dalDef.entrySet(data)) {
            setMember(target, en.getKey(), en.getValue(), false);
         }
      }

      /**
       * The nested cluster data, when present, writes its datastores array as a list under the
       * prefixed key if the definition declares that key.
       */
      @Override
      public void write(final DatastoreClusterInfo data, final DALEntityDefinition dalDef,
               final DALPartialObject target) {
         if (dalDef.getAttrDefn(this.cNameId) != null) {
            dalDef.setInPartialObject(target, this.cNameId, data.id);
         }
         if (data.datastoreClusterData != null) {
            this.datastoreClusterDataUtil.write(data.datastoreClusterData, dalDef, target);
         }
         if (dalDef.getAttrDefn(this.cNameRefId) != null) {
            dalDef.setInPartialObject(target, this.cNameRefId, data.refId);
         }
      }

      /**
       * Dotted cluster-data keys are checked by the child, whose datastores branch converts an
       * array value to a list.
       */
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, DatastoreId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDatastoreClusterData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.datastoreClusterDataUtil.getPrefix())) {
            return this.datastoreClusterDataUtil.checkForQuery(name, value);
         } else if (name.equals(this.cNameRefId)) {
            try {
               return (java.lang.String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class,
                        "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Maps the id, the complex member and refId here, and forwards dotted keys to the
       * cluster-data helper for their types.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            return DatastoreId.class;
         } else if (name.equals(this.cNameDatastoreClusterData)) {
            return DatastoreClusterData.class;
         } else if (name.startsWith(this.datastoreClusterDataUtil.getPrefix())) {
            return this.datastoreClusterDataUtil.getClass(name);
         } else if (name.equals(this.cNameRefId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Validation reaches each datastore element through the cluster-data helper; nothing at this
       * level is checked.
       */
      public void validate(final DatastoreClusterInfo data) {
         if (data.datastoreClusterData != null) {
            this.datastoreClusterDataUtil.validate(data.datastoreClusterData);
         }
      }

      /**
       * Emits id, then the cluster-data member changes under prefixed keys, then refId, each as
       * MODIFY.
       */
      @Override
      public List<ChangeDescription> diff(final DatastoreClusterInfo oldObj,
               final DatastoreClusterInfo newObj) {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();

         DatastoreId oldId = (oldObj == null) ? null : oldObj.id;
         DatastoreId newId = (newObj == null) ? null : newObj.id;
         if (!DiffUtil.equals(oldId, newId)) {
            changeList.add(new ChangeDescription(this.cNameId, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldId), DiffUtil.objectToString(newId)));
         }

         DatastoreClusterData oldDatastoreClusterData = (oldObj == null) ? null : oldObj.datastoreClusterData;
         DatastoreClusterData newDatastoreClusterData = (newObj == null) ? null : newObj.datastoreClusterData;
         changeList.addAll(this.datastoreClusterDataUtil.diff(oldDatastoreClusterData,
                  newDatastoreClusterData));

         String oldRefId = (oldObj == null) ? null : oldObj.refId;
         String newRefId = (newObj == null) ? null : newObj.refId;
         if (!DiffUtil.equals(oldRefId, newRefId)) {
            changeList.add(new ChangeDescription(this.cNameRefId, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldRefId), DiffUtil.objectToString(newRefId)));
         }
         return changeList;
      }
   }


   /**
    * Handles DatastoreSpaceRequirement: a disk type string and three Double sizes, of which only
    * minDiskSize is required. All four members are refused by update.
    */
   public static class DatastoreSpaceRequirementUtil implements
            ServerUtil<DatastoreSpaceRequirement> {

      private final String prefix;
      private final String cNameDiskType;
      private final String cNameMinDiskSize;
      private final String cNameMidDiskSize;
      private final String cNameMaxDiskSize;

      public DatastoreSpaceRequirementUtil() {
         this(null);
      }

      public DatastoreSpaceRequirementUtil(final String pfx) {
         if (pfx == null) {
            this.prefix = "";
         } else {
            this.prefix = pfx + ".";
         }
         // The disk type key is the prefix plus DiskType with a capital D, matching the field.
         // Keys compare case-sensitively, so diskType in lower case is not recognized.
         this.cNameDiskType = this.prefix + "DiskType";
         this.cNameMinDiskSize = this.prefix + "minDiskSize";
         this.cNameMidDiskSize = this.prefix + "midDiskSize";
         this.cNameMaxDiskSize = this.prefix + "maxDiskSize";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Required String; whether it is an allowed disk type is checked only by validate.
       */
      public void setDiskType(final DatastoreSpaceRequirement target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameDiskType, "A null value is invalid.");
         }
         if (o instanceof String) {
            target.DiskType = (String) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameDiskType, String.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Required: null is refused, and only a Double passes. An Integer size such as 20 fails the
       * test and must be given as a Double like 20.0.
       */
      public void setMinDiskSize(final DatastoreSpaceRequirement target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMinDiskSize, "A null value is invalid.");
         }
         if (o instanceof Double) {
            target.minDiskSize = (Double) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameMinDiskSize, Double.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Optional like maxDiskSize: null clears it. No ordering between the min, mid and max sizes
       * is checked here or in validate.
       */
      public void setMidDiskSize(final DatastoreSpaceRequirement target, final Object o) {
         if (o == null) {
            target.midDiskSize = null;
            return;
         }
         if (o instanceof Double) {
            target.midDiskSize = (Double) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameMidDiskSize, Double.class,
                  "Invalid argument type for this member.");
      }

      public void setMaxDiskSize(final DatastoreSpaceRequirement target, final Object o) {
         if (o == null) {
            target.maxDiskSize = null;
            return;
         }
         if (o instanceof Double) {
            target.maxDiskSize = (Double) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameMaxDiskSize, Double.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Four exact keys; each is refused under update, and unknown keys are ignored only when
       * update is false.
       */
      public void setMember(final DatastoreSpaceRequirement target, final String name,
               final Object value, final boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameDiskType)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDiskType(target, value);
         } else if (name.equals(this.cNameMinDiskSize)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setMinDiskSize(target, value);
         } else if (name.equals(this.cNameMidDiskSize)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setMidDiskSize(target, value);
         } else if (name.equals(this.cNameMaxDiskSize)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setMaxDiskSize(target, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * A non-empty map throws on its first entry, since all members are read-only; an empty map
       * only validates the disk type.
       */
      public void update(final DatastoreSpaceRequirement target, final Map<String, Object> data) {
         for (Map.Entry<String, Object> en : data.entrySet()) {
            setMember(target, en.getKey(), en.getValue(), true);
         }
         validate(target);
      }

      @Override
      public Class<DatastoreSpaceRequirement> getDataObjectClass() {
         return DatastoreSpaceRequirement.class;
      }

      @Override
      public DatastoreSpaceRequirement create() {
         return new DatastoreSpaceRequirement();
      }

      /**
       * Stored pairs go through setMember with update false, so a stored null minDiskSize raises a
       * fault during read.
       */
      @Override
      public void read(final DatastoreSpaceRequirement target, final DALEntityDefinition dalDef,
               final DALPartialObject data) {
         for (Map.Entry<String, Object> en : dalDef.entrySet(data)) {
            setMember(target, en.getKey(), en.getValue(), false);
         }
      }

      /**
       * Writes each of the four members when the definition declares its key, passing nulls
       * through for the optional sizes.
       */
      @Override
      public void write(final DatastoreSpaceRequirement data, final DALEntityDefinition dalDef,
               final DALPartialObject target) {
         if (dalDef.getAttrDefn(this.cNameDiskType) != null) {
            dalDef.setInPartialObject(target, this.cNameDiskType, data.DiskType);
         }
         if (dalDef.getAttrDefn(this.cNameMinDiskSize) != null) {
            dalDef.setInPartialObject(target, this.cNameMinDiskSize, data.minDiskSize);
         }
         if (dalDef.getAttrDefn(this.cNameMidDiskSize) != null) {
            dalDef.setInPartialObject(target, this.cNameMidDiskSize, data.midDiskSize);
         }
         if (dalDef.getAttrDefn(this.cNameMaxDiskSize) != null) {
            dalDef.setInPartialObject(target, this.cNameMaxDiskSize, data.maxDiskSize);
         }
      }

      /**
       * Type-checks query values for the four keys; any other key ends in the invalid-member
       * fault.
       */
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameDiskType)) {
            try {
               return (java.lang.String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameMinDiskSize)) {
            try {
               // The required minimum size is unboxed and reboxed, returning a Double of the same
               // value.
               return ((java.lang.Double) value).doubleValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Double.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameMidDiskSize)) {
            try {
               // The optional mid and max sizes use a plain cast, so a null query value passes
               // through.
               return (java.lang.Double) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Double.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameMaxDiskSize)) {
            try {
               return (java.lang.Double) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Double.class,
                        "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Reports String for the disk type and Double for each of the three sizes.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameDiskType)) {
            return String.class;
         } else if (name.equals(this.cNameMinDiskSize)) {
            return Double.class;
         } else if (name.equals(this.cNameMidDiskSize)) {
            return Double.class;
         } else if (name.equals(this.cNameMaxDiskSize)) {
            return Double.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Checks the disk type against DatastoreConstants.DiskType, which is a different list from
       * the DatastoreDiskType list used for DatastoreData.diskType. The sizes are not
       * range-checked.
       */
      public void validate(final DatastoreSpaceRequirement data) {
         if (!DatastoreConstants.DiskType.contains(data.DiskType)) {
            throw FaultUtil.createInvalidArgument(this.cNameDiskType, "Invalid value for member");
         }
      }

      /**
       * Compares the disk type and the three sizes in declaration order, emitting MODIFY entries
       * for the differences.
       */
      @Override
      public List<ChangeDescription> diff(final DatastoreSpaceRequirement oldObj,
               final DatastoreSpaceRequirement newObj) {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();

         String oldDiskType = (oldObj == null) ? null : oldObj.DiskType;
         String newDiskType = (newObj == null) ? null : newObj.DiskType;
         if (!DiffUtil.equals(oldDiskType, newDiskType)) {
            changeList.add(new ChangeDescription(this.cNameDiskType, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldDiskType), DiffUtil.objectToString(newDiskType)));
         }

         Double oldMinDiskSize = (oldObj == null) ? null : oldObj.minDiskSize;
         Double newMinDiskSize = (newObj == null) ? null : newObj.minDiskSize;
         if (!DiffUtil.equals(oldMinDiskSize, newMinDiskSize)) {
            changeList.add(new ChangeDescription(this.cNameMinDiskSize, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldMinDiskSize), DiffUtil.objectToString(newMinDiskSize)));
         }

         Double oldMidDiskSize = (oldObj == null) ? null : oldObj.midDiskSize;
         Double newMidDiskSize = (newObj == null) ? null : newObj.midDiskSize;
         if (!DiffUtil.equals(oldMidDiskSize, newMidDiskSize)) {
            changeList.add(new ChangeDescription(this.cNameMidDiskSize, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldMidDiskSize), DiffUtil.objectToString(newMidDiskSize)));
         }

         Double oldMaxDiskSize = (oldObj == null) ? null : oldObj.maxDiskSize;
         Double newMaxDiskSize = (newObj == null) ? null : newObj.maxDiskSize;
         if (!DiffUtil.equals(oldMaxDiskSize, newMaxDiskSize)) {
            changeList.add(new ChangeDescription(this.cNameMaxDiskSize, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldMaxDiskSize), DiffUtil.objectToString(newMaxDiskSize)));
         }
         return changeList;
      }
   }


   /**
    * Handles DatastoreSpec, which has three optional ids. Unlike the data helpers above, none of
    * its members is read-only, so update can change any of them, and every setter accepts null.
    */
   public static class DatastoreSpecUtil implements ServerUtil<DatastoreSpec> {

      private final String prefix;
      private final String cNameHostOrClusterId;
      private final String cNameDesktopId;
      private final String cNameFarmId;

      public DatastoreSpecUtil() {
         this(null);
      }

      public DatastoreSpecUtil(final String pfx) {
         if (pfx == null) {
            this.prefix = "";
         } else {
            this.prefix = pfx + ".";
         }
         this.cNameHostOrClusterId = this.prefix + "hostOrClusterId";
         this.cNameDesktopId = this.prefix + "desktopId";
         this.cNameFarmId = this.prefix + "farmId";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * null clears the field; otherwise only a HostOrClusterId is accepted.
       */
      public void setHostOrClusterId(final DatastoreSpec target, final Object o) {
         if (o == null) {
            target.hostOrClusterId = null;
            return;
         }
         if (o instanceof HostOrClusterId) {
            target.hostOrClusterId = (HostOrClusterId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameHostOrClusterId, HostOrClusterId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * null clears desktopId; any non-DesktopId value raises a type fault.
       */
      public void setDesktopId(final DatastoreSpec target, final Object o) {
         if (o == null) {
            target.desktopId = null;
            return;
         }
         if (o instanceof DesktopId) {
            target.desktopId = (DesktopId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameDesktopId, DesktopId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * null clears farmId; no check here stops desktopId and farmId from both being set.
       */
      public void setFarmId(final DatastoreSpec target, final Object o) {
         if (o == null) {
            target.farmId = null;
            return;
         }
         if (o instanceof FarmId) {
            target.farmId = (FarmId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameFarmId, FarmId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * No read-only checks: read and update both reach the setters. Unknown keys fail only under
       * update, while read skips them.
       */
      public void setMember(final DatastoreSpec target, final String name, final Object value,
               final boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameHostOrClusterId)) {
            setHostOrClusterId(target, value);
         } else if (name.equals(this.cNameDesktopId)) {
            setDesktopId(target, value);
         } else if (name.equals(this.cNameFarmId)) {
            setFarmId(target, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Entries are applied one at a time in map order. If a later entry has a bad type, the
       * earlier ones are already stored in the target when the fault is thrown. validate runs only
       * after every entry succeeds.
       */
      public void update(final DatastoreSpec target, final Map<String, Object> data) {
         for (Map.Entry<String, Object> en : data.entrySet()) {
            setMember(target, en.getKey(), en.getValue(), true);
         }
         validate(target);
      }

      @Override
      public Class<DatastoreSpec> getDataObjectClass() {
         return DatastoreSpec.class;
      }

      @Override
      public DatastoreSpec create() {
         return new DatastoreSpec();
      }

      /**
       * Each stored pair reaches a setter with update false; since all three members accept null,
       * a stored null simply clears the field.
       */
      @Override
      public void read(final DatastoreSpec target, final DALEntityDefinition dalDef,
               final DALPartialObject data) {
         for (Map.Entry<String, Object> en : dalDef.entrySet(data)) {
            setMember(target, en.getKey(), en.getValue(), false);
         }
      }

      /**
       * Writes each id when the definition declares its key, passing null ids through as they are.
       */
      @Override
      public void write(final DatastoreSpec data, final DALEntityDefinition dalDef,
               final DALPartialObject target) {
         if (dalDef.getAttrDefn(this.cNameHostOrClusterId) != null) {
            dalDef.setInPartialObject(target, this.cNameHostOrClusterId, data.hostOrClusterId);
         }
         if (dalDef.getAttrDefn(this.cNameDesktopId) != null) {
            dalDef.setInPartialObject(target, this.cNameDesktopId, data.desktopId);
         }
         if (dalDef.getAttrDefn(this.cNameFarmId) != null) {
            dalDef.setInPartialObject(target, this.cNameFarmId, data.farmId);
         }
      }

      /**
       * All three ids use plain casts, so null passes through and only a value of the wrong class
       * raises a type fault.
       */
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameHostOrClusterId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, HostOrClusterId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDesktopId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, DesktopId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameFarmId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.FarmId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, FarmId.class,
                        "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Reports the id class for each of the three keys; any other key raises the invalid-member
       * fault.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameHostOrClusterId)) {
            return HostOrClusterId.class;
         } else if (name.equals(this.cNameDesktopId)) {
            return DesktopId.class;
         } else if (name.equals(this.cNameFarmId)) {
            return FarmId.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void validate(final DatastoreSpec data) {}

      /**
       * Compares the three ids in declaration order and emits a MODIFY entry for each one that
       * differs.
       */
      @Override
      public List<ChangeDescription> diff(final DatastoreSpec oldObj, final DatastoreSpec newObj) {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();

         HostOrClusterId oldHostOrClusterId = (oldObj == null) ? null : oldObj.hostOrClusterId;
         HostOrClusterId newHostOrClusterId = (newObj == null) ? null : newObj.hostOrClusterId;
         if (!DiffUtil.equals(oldHostOrClusterId, newHostOrClusterId)) {
            changeList.add(new ChangeDescription(this.cNameHostOrClusterId, ChangeType.MODIFY,
                     DiffUtil.objectToString(oldHostOrClusterId), DiffUtil
                              .objectToString(newHostOrClusterId)));
         }

         DesktopId oldDesktopId = (oldObj == null) ? null : oldObj.desktopId;
         DesktopId newDesktopId = (newObj == null) ? null : newObj.desktopId;
         if (!DiffUtil.equals(oldDesktopId, newDesktopId)) {
            changeList.add(new ChangeDescription(this.cNameDesktopId, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldDesktopId), DiffUtil.objectToString(newDesktopId)));
         }

         FarmId oldFarmId = (oldObj == null) ? null : oldObj.farmId;
         FarmId newFarmId = (newObj == null) ? null : newObj.farmId;
         if (!DiffUtil.equals(oldFarmId, newFarmId)) {
            changeList.add(new ChangeDescription(this.cNameFarmId, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldFarmId), DiffUtil.objectToString(newFarmId)));
         }
         return changeList;
      }
   }


   /**
    * Handles DatastoreRequirementSpec: desktop or farm ids, a source string with id requirements
    * that depend on the source, pool sizing, and disk layout flags. All members are writable
    * through update, and validate enforces which optional members must be present for a given
    * source and persistence setting.
    */
   public static class DatastoreRequirementSpecUtil implements
            ServerUtil<DatastoreRequirementSpec> {

      private final String prefix;
      private final String cNameDesktopId;
      private final String cNameFarmId;
      private final String cNameIsFarm;
      private final String cNameSource;
      private final String cNameVmId;
      private final String cNameSnapshotId;
      private final String cNameVmTemplateId;
      private final String cNamePoolSize;
      private final String cNameIsPersistent;
      private final String cNameUserDiskSize;
      private final String cNameUseVsan;
      private final String cNameUseSeparateReplicaAndOSDisk;
      private final String cNameUseSeparatePersistentAndOSDisk;

      /**
       * Public constants, each false, named after the boolean members isFarm, isPersistent,
       * useVsan and the two disk-separation flags.
       */
      public static final boolean DEFAULT_IS_FARM = false;
      public static final boolean DEFAULT_IS_PERSISTENT = false;
      public static final boolean DEFAULT_USE_VSAN = false;
      public static final boolean DEFAULT_USE_SEPARATE_REPLICA_AND_OS_DISK = false;
      public static final boolean DEFAULT_USE_SEPARATE_PERSISTENT_AND_OS_DISK = false;

      public DatastoreRequirementSpecUtil() {
         this(null);
      }

      public DatastoreRequirementSpecUtil(final String pfx) {
         if (pfx == null) {
            this.prefix = "";
         } else {
            this.prefix = pfx + ".";
         }
         this.cNameDesktopId = this.prefix + "desktopId";
         this.cNameFarmId = this.prefix + "farmId";
         this.cNameIsFarm = this.prefix + "isFarm";
         this.cNameSource = this.prefix + "source";
         this.cNameVmId = this.prefix + "vmId";
         this.cNameSnapshotId = this.prefix + "snapshotId";
         this.cNameVmTemplateId = this.prefix + "vmTemplateId";
         this.cNamePoolSize = this.prefix + "poolSize";
         this.cNameIsPersistent = this.prefix + "isPersistent";
         this.cNameUserDiskSize = this.prefix + "userDiskSize";
         this.cNameUseVsan = this.prefix + "useVsan";
         this.cNameUseSeparateReplicaAndOSDisk = this.prefix + "useSeparateReplicaAndOSDisk";
         this.cNameUseSeparatePersistentAndOSDisk = this.prefix + "useSeparatePersistentAndOSDisk";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Optional: null clears desktopId, and only a DesktopId is accepted otherwise.
       */
      public void setDesktopId(final DatastoreRequirementSpec target, final Object o) {
         if (o == null) {
            target.desktopId = null;
            return;
         }
         if (o instanceof DesktopId) {
            target.desktopId = (DesktopId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameDesktopId, DesktopId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Optional: null clears farmId, and only a FarmId is accepted otherwise.
       */
      public void setFarmId(final DatastoreRequirementSpec target, final Object o) {
         if (o == null) {
            target.farmId = null;
            return;
         }
         if (o instanceof FarmId) {
            target.farmId = (FarmId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameFarmId, FarmId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * isFarm is required: a null value raises an invalid-argument fault instead of being stored.
       */
      public void setIsFarm(final DatastoreRequirementSpec target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameIsFarm, "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.isFarm = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameIsFarm, Boolean.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Required here. Whether the source is in the allowed list is checked only by validate, so
       * read can load an unlisted source without a fault.
       */
      public void setSource(final DatastoreRequirementSpec target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameSource, "A null value is invalid.");
         }
         if (o instanceof String) {
            target.source = (String) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameSource, String.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Optional when set; validate later requires it when the source equals either of the first
       * two literals it tests.
       */
      public void setVmId(final DatastoreRequirementSpec target, final Object o) {
         if (o == null) {
            target.vmId = null;
            return;
         }
         if (o instanceof BaseImageVmId) {
            target.vmId = (BaseImageVmId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameVmId, BaseImageVmId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Optional when set, like vmId; validate requires it for the same two source values.
       */
      public void setSnapshotId(final DatastoreRequirementSpec target, final Object o) {
         if (o == null) {
            target.snapshotId = null;
            return;
         }
         if (o instanceof BaseImageSnapshotId) {
            target.snapshotId = (BaseImageSnapshotId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameSnapshotId, BaseImageSnapshotId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Optional when set; validate requires it only for the third source literal it tests.
       */
      public void setVmTemplateId(final DatastoreRequirementSpec target, final Object o) {
         if (o == null) {
            target.vmTemplateId = null;
            return;
         }
         if (o instanceof VmTemplateId) {
            target.vmTemplateId = (VmTemplateId) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameVmTemplateId, VmTemplateId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Required Integer. No range check, such as requiring a positive size, is applied here or in
       * validate.
       */
      public void setPoolSize(final DatastoreRequirementSpec target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNamePoolSize, "A null value is invalid.");
         }
         if (o instanceof Integer) {
            target.poolSize = (Integer) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNamePoolSize, Integer.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Required Boolean; validate reads it to decide whether userDiskSize must be present.
       */
      public void setIsPersistent(final DatastoreRequirementSpec target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameIsPersistent,
                     "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.isPersistent = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameIsPersistent, Boolean.class,
                  "Invalid argument type for this member.");
      }

      /**
       * May be null here; validate demands it once isPersistent is true.
       */
      public void setUserDiskSize(final DatastoreRequirementSpec target, final Object o) {
         if (o == null) {
            target.userDiskSize = null;
            return;
         }
         if (o instanceof Double) {
            target.userDiskSize = (Double) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameUserDiskSize, Double.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Required Boolean; it takes part in no cross-member check in validate.
       */
      public void setUseVsan(final DatastoreRequirementSpec target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUseVsan, "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.useVsan = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameUseVsan, Boolean.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Both disk-separation flags are required Booleans; null or any other type raises a fault
       * naming the flag's key.
       */
      public void setUseSeparateReplicaAndOSDisk(final DatastoreRequirementSpec target,
               final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUseSeparateReplicaAndOSDisk,
                     "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.useSeparateReplicaAndOSDisk = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameUseSeparateReplicaAndOSDisk, Boolean.class,
                  "Invalid argument type for this member.");
      }

      public void setUseSeparatePersistentAndOSDisk(final DatastoreRequirementSpec target,
               final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUseSeparatePersistentAndOSDisk,
                     "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.useSeparatePersistentAndOSDisk = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameUseSeparatePersistentAndOSDisk, Boolean.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Plain dispatch with no read-only branches, so update writes straight through the setters
       * and their null and type checks.
       */
      public void setMember(final DatastoreRequirementSpec target, final String name,
               final Object value, final boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameDesktopId)) {
            setDesktopId(target, value);
         } else if (name.equals(this.cNameFarmId)) {
            setFarmId(target, value);
         } else if (name.equals(this.cNameIsFarm)) {
            setIsFarm(target, value);
         } else if (name.equals(this.cNameSource)) {
            setSource(target, value);
         } else if (name.equals(this.cNameVmId)) {
            setVmId(target, value);
         } else if (name.equals(this.cNameSnapshotId)) {
            setSnapshotId(target, value);
         } else if (name.equals(this.cNameVmTemplateId)) {
            setVmTemplateId(target, value);
         } else if (name.equals(this.cNamePoolSize)) {
            setPoolSize(target, value);
         } else if (name.equals(this.cNameIsPersistent)) {
            setIsPersistent(target, value);
         } else if (name.equals(this.cNameUserDiskSize)) {
            setUserDiskSize(target, value);
         } else if (name.equals(this.cNameUseVsan)) {
            setUseVsan(target, value);
         } else if (name.equals(this.cNameUseSeparateReplicaAndOSDisk)) {
            setUseSeparateReplicaAndOSDisk(target, value);
         } else if (name.equals(this.cNameUseSeparatePersistentAndOSDisk)) {
            setUseSeparatePersistentAndOSDisk(target, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Entries apply in map order with no rollback, and validate then checks the combined result.
       * Example: updating isPersistent to true while userDiskSize is still null leaves the target
       * changed, then faults on userDiskSize.
       */
      public void update(final DatastoreRequirementSpec target, final Map<String, Object> data) {
         for (Map.Entry<String, Object> en : data.entrySet()) {
            setMember(target, en.getKey(), en.getValue(), true);
         }
         validate(target);
      }

      @Override
      public Class<DatastoreRequirementSpec> getDataObjectClass() {
         return DatastoreRequirementSpec.class;
      }

      @Override
      public DatastoreRequirementSpec create() {
         return new DatastoreRequirementSpec();
      }

      /**
       * Stored pairs reach the setters with update false; required members still fault on a stored
       * null.
       */
      @Override
      public void read(final DatastoreRequirementSpec target, final DALEntityDefinition dalDef,
               final DALPartialObject data) {
         for (Map.Entry<String, Object> en : dalDef.entrySet(data)) {
            setMember(target, en.getKey(), en.getValue(), false);
         }
      }

      /**
       * Writes each of the thirteen members when the definition declares its key.
       */
      @Override
      public void write(final DatastoreRequirementSpec data, final DALEntityDefinition dalDef,
               final DALPartialObject target) {
         if (dalDef.getAttrDefn(this.cNameDesktopId) != null) {
            dalDef.setInPartialObject(target, this.cNameDesktopId, data.desktopId);
         }
         if (dalDef.getAttrDefn(this.cNameFarmId) != null) {
            dalDef.setInPartialObject(target, this.cNameFarmId, data.farmId);
         }
         if (dalDef.getAttrDefn(this.cNameIsFarm) != null) {
            dalDef.setInPartialObject(target, this.cNameIsFarm, data.isFarm);
         }
         if (dalDef.getAttrDefn(this.cNameSource) != null) {
            dalDef.setInPartialObject(target, this.cNameSource, data.source);
         }
         if (dalDef.getAttrDefn(this.cNameVmId) != null) {
            dalDef.setInPartialObject(target, this.cNameVmId, data.vmId);
         }
         if (dalDef.getAttrDefn(this.cNameSnapshotId) != null) {
            dalDef.setInPartialObject(target, this.cNameSnapshotId, data.snapshotId);
         }
         if (dalDef.getAttrDefn(this.cNameVmTemplateId) != null) {
            dalDef.setInPartialObject(target, this.cNameVmTemplateId, data.vmTemplateId);
         }
         if (dalDef.getAttrDefn(this.cNamePoolSize) != null) {
            dalDef.setInPartialObject(target, this.cNamePoolSize, data.poolSize);
         }
         if (dalDef.getAttrDefn(this.cNameIsPersistent) != null) {
            dalDef.setInPartialObject(target, this.cNameIsPersistent, data.isPersistent);
         }
         if (dalDef.getAttrDefn(this.cNameUserDiskSize) != null) {
            dalDef.setInPartialObject(target, this.cNameUserDiskSize, data.userDiskSize);
         }
         if (dalDef.getAttrDefn(this.cNameUseVsan) != null) {
            dalDef.setInPartialObject(target, this.cNameUseVsan, data.useVsan);
         }
         if (dalDef.getAttrDefn(this.cNameUseSeparateReplicaAndOSDisk) != null) {
            dalDef.setInPartialObject(target, this.cNameUseSeparateReplicaAndOSDisk,
                     data.useSeparateReplicaAndOSDisk);
         }
         if (dalDef.getAttrDefn(this.cNameUseSeparatePersistentAndOSDisk) != null) {
            dalDef.setInPartialObject(target, this.cNameUseSeparatePersistentAndOSDisk,
                     data.useSeparatePersistentAndOSDisk);
         }
      }

      /**
       * Required members (isFarm, poolSize, isPersistent and the three layout flags) are unboxed
       * and reboxed; optional members are cast directly, which lets null through.
       */
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameDesktopId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, DesktopId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameFarmId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.FarmId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, FarmId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameIsFarm)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameSource)) {
            try {
               return (java.lang.String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameVmId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, BaseImageVmId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameSnapshotId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, BaseImageSnapshotId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameVmTemplateId)) {
            try {
               return (com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, VmTemplateId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNamePoolSize)) {
            try {
               // poolSize accepts only Integer; a Long query value becomes an invalid-type fault.
               return ((java.lang.Integer) value).intValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameIsPersistent)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameUserDiskSize)) {
            try {
               // userDiskSize is optional, so the plain cast lets a null query value through.
               return (java.lang.Double) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Double.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameUseVsan)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameUseSeparateReplicaAndOSDisk)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameUseSeparatePersistentAndOSDisk)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Maps each of the thirteen keys to the class its setter tests for.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameDesktopId)) {
            return DesktopId.class;
         } else if (name.equals(this.cNameFarmId)) {
            return FarmId.class;
         } else if (name.equals(this.cNameIsFarm)) {
            return Boolean.class;
         } else if (name.equals(this.cNameSource)) {
            return String.class;
         } else if (name.equals(this.cNameVmId)) {
            return BaseImageVmId.class;
         } else if (name.equals(this.cNameSnapshotId)) {
            return BaseImageSnapshotId.class;
         } else if (name.equals(this.cNameVmTemplateId)) {
            return VmTemplateId.class;
         } else if (name.equals(this.cNamePoolSize)) {
            return Integer.class;
         } else if (name.equals(this.cNameIsPersistent)) {
            return Boolean.class;
         } else if (name.equals(this.cNameUserDiskSize)) {
            return Double.class;
         } else if (name.equals(this.cNameUseVsan)) {
            return Boolean.class;
         } else if (name.equals(this.cNameUseSeparateReplicaAndOSDisk)) {
            return Boolean.class;
         } else if (name.equals(this.cNameUseSeparatePersistentAndOSDisk)) {
            return Boolean.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Checks run in a fixed order and the first failure wins: source membership, then vmId and
       * snapshotId for either of the first two source literals, then vmTemplateId for the third,
       * then userDiskSize for persistent specs.
       */
      public void validate(final DatastoreRequirementSpec data) {
         // Checking the source first means the literal comparisons below only ever see a source
         // value from the allowed list.
         if (!DatastoreConstants.Source.contains(data.source)) {
            throw FaultUtil.createInvalidArgument(this.cNameSource, "Invalid value for member");
         }
         // Both base-image ids are demanded for the same two sources. If the source equals either
         // literal and both ids are null, the vmId fault is raised because it is checked first.
         if (data.vmId == null
                  && ("VIEW_COMPOSER".equals(data.source) || "INSTANT_CLONE_ENGINE"
                           .equals(data.source))) {
            throw FaultUtil.createInvalidArgument(this.cNameVmId, "A null value is invalid.");
         }
         if (data.snapshotId == null
                  && ("VIEW_COMPOSER".equals(data.source) || "INSTANT_CLONE_ENGINE"
                           .equals(data.source))) {
            throw FaultUtil.createInvalidArgument(this.cNameSnapshotId, "A null value is invalid.");
         }
         // Only this source literal needs a template id; the base-image ids are not demanded for
         // it.
         if (data.vmTemplateId == null
                  && "FULL_CLONE".equals(data.source)) {
            throw FaultUtil.createInvalidArgument(this.cNameVmTemplateId, "A null value is invalid.");
         }
         // Ties userDiskSize to isPersistent: a persistent spec must carry a size, while a
         // non-persistent one may leave it null.
         if (data.userDiskSize == null && data.isPersistent) {
            throw FaultUtil.createInvalidArgument(this.cNameUserDiskSize, "A null value is invalid.");
         }
      }

      /**
       * Covers all thirteen members in declaration order, reading a null side as all members null
       * and emitting a MODIFY entry for each difference.
       */
      @Override
      public List<ChangeDescription> diff(final DatastoreRequirementSpec oldObj,
               final DatastoreRequirementSpec newObj) {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();

         DesktopId oldDesktopId = (oldObj == null) ? null : oldObj.desktopId;
         DesktopId newDesktopId = (newObj == null) ? null : newObj.desktopId;
         if (!DiffUtil.equals(oldDesktopId, newDesktopId)) {
            changeList.add(new ChangeDescription(this.cNameDesktopId, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldDesktopId), DiffUtil.objectToString(newDesktopId)));
         }

         FarmId oldFarmId = (oldObj == null) ? null : oldObj.farmId;
         FarmId newFarmId = (newObj == null) ? null : newObj.farmId;
         if (!DiffUtil.equals(oldFarmId, newFarmId)) {
            changeList.add(new ChangeDescription(this.cNameFarmId, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldFarmId), DiffUtil.objectToString(newFarmId)));
         }

         Boolean oldIsFarm = (oldObj == null) ? null : oldObj.isFarm;
         Boolean newIsFarm = (newObj == null) ? null : newObj.isFarm;
         if (!DiffUtil.equals(oldIsFarm, newIsFarm)) {
            changeList.add(new ChangeDescription(this.cNameIsFarm, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldIsFarm), DiffUtil.objectToString(newIsFarm)));
         }

         String oldSource = (oldObj == null) ? null : oldObj.source;
         String newSource = (newObj == null) ? null : newObj.source;
         if (!DiffUtil.equals(oldSource, newSource)) {
            changeList.add(new ChangeDescription(this.cNameSource, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldSource), DiffUtil.objectToString(newSource)));
         }

         BaseImageVmId oldVmId = (oldObj == null) ? null : oldObj.vmId;
         BaseImageVmId newVmId = (newObj == null) ? null : newObj.vmId;
         if (!DiffUtil.equals(oldVmId, newVmId)) {
            changeList.add(new ChangeDescription(this.cNameVmId, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldVmId), DiffUtil.objectToString(newVmId)));
         }

         BaseImageSnapshotId oldSnapshotId = (oldObj == null) ? null : oldObj.snapshotId;
         BaseImageSnapshotId newSnapshotId = (newObj == null) ? null : newObj.snapshotId;
         if (!DiffUtil.equals(oldSnapshotId, newSnapshotId)) {
            changeList.add(new ChangeDescription(this.cNameSnapshotId, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldSnapshotId), DiffUtil.objectToString(newSnapshotId)));
         }

         VmTemplateId oldVmTemplateId = (oldObj == null) ? null : oldObj.vmTemplateId;
         VmTemplateId newVmTemplateId = (newObj == null) ? null : newObj.vmTemplateId;
         if (!DiffUtil.equals(oldVmTemplateId, newVmTemplateId)) {
            changeList.add(new ChangeDescription(this.cNameVmTemplateId, ChangeType.MODIFY,
                     DiffUtil.objectToString(oldVmTemplateId), DiffUtil
                              .objectToString(newVmTemplateId)));
         }

         Integer oldPoolSize = (oldObj == null) ? null : oldObj.poolSize;
         Integer newPoolSize = (newObj == null) ? null : newObj.poolSize;
         if (!DiffUtil.equals(oldPoolSize, newPoolSize)) {
            changeList.add(new ChangeDescription(this.cNamePoolSize, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldPoolSize), DiffUtil.objectToString(newPoolSize)));
         }

         Boolean oldIsPersistent = (oldObj == null) ? null : oldObj.isPersistent;
         Boolean newIsPersistent = (newObj == null) ? null : newObj.isPersistent;
         if (!DiffUtil.equals(oldIsPersistent, newIsPersistent)) {
            changeList.add(new ChangeDescription(this.cNameIsPersistent, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldIsPersistent), DiffUtil.objectToString(newIsPersistent)));
         }

         Double oldUserDiskSize = (oldObj == null) ? null : oldObj.userDiskSize;
         Double newUserDiskSize = (newObj == null) ? null : newObj.userDiskSize;
         if (!DiffUtil.equals(oldUserDiskSize, newUserDiskSize)) {
            changeList.add(new ChangeDescription(this.cNameUserDiskSize, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldUserDiskSize), DiffUtil.objectToString(newUserDiskSize)));
         }

         Boolean oldUseVsan = (oldObj == null) ? null : oldObj.useVsan;
         Boolean newUseVsan = (newObj == null) ? null : newObj.useVsan;
         if (!DiffUtil.equals(oldUseVsan, newUseVsan)) {
            changeList.add(new ChangeDescription(this.cNameUseVsan, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldUseVsan), DiffUtil.objectToString(newUseVsan)));
         }

         Boolean oldUseSeparateReplicaAndOSDisk =
            (oldObj == null) ? null : oldObj.useSeparateReplicaAndOSDisk;
         Boolean newUseSeparateReplicaAndOSDisk =
            (newObj == null) ? null : newObj.useSeparateReplicaAndOSDisk;
         if (!DiffUtil.equals(oldUseSeparateReplicaAndOSDisk, newUseSeparateReplicaAndOSDisk)) {
            changeList.add(new ChangeDescription(this.cNameUseSeparateReplicaAndOSDisk,
                     ChangeType.MODIFY, DiffUtil.objectToString(oldUseSeparateReplicaAndOSDisk),
                     DiffUtil.objectToString(newUseSeparateReplicaAndOSDisk)));
         }

         Boolean oldUseSeparatePersistentAndOSDisk =
            (oldObj == null) ? null : oldObj.useSeparatePersistentAndOSDisk;
         Boolean newUseSeparatePersistentAndOSDisk =
            (newObj == null) ? null : newObj.useSeparatePersistentAndOSDisk;
         if (!DiffUtil.equals(oldUseSeparatePersistentAndOSDisk, newUseSeparatePersistentAndOSDisk)) {
            changeList.add(new ChangeDescription(this.cNameUseSeparatePersistentAndOSDisk,
                     ChangeType.MODIFY, DiffUtil
                              .objectToString(oldUseSeparatePersistentAndOSDisk), DiffUtil
                              .objectToString(newUseSeparatePersistentAndOSDisk)));
         }
         return changeList;
      }
   }


   /**
    * Handles DesktopOrFarmDatastoreUsageInfo: name, isFarm, source, an optional isPersistent,
    * usedSpaceMB and an array of other datastore names. All members are refused by update, and the
    * array converts to and from lists in the same way as the cluster helper's datastores member.
    */
   public static class DesktopOrFarmDatastoreUsageInfoUtil implements
            ServerUtil<DesktopOrFarmDatastoreUsageInfo> {

      private final String prefix;
      private final String cNameName;
      private final String cNameIsFarm;
      private final String cNameSource;
      private final String cNameIsPersistent;
      private final String cNameUsedSpaceMB;
      private final String cNameOtherDatastoreNames;

      /**
       * Public constant holding false, named after the isFarm member.
       */
      public static final boolean DEFAULT_IS_FARM = false;

      public DesktopOrFarmDatastoreUsageInfoUtil() {
         this(null);
      }

      public DesktopOrFarmDatastoreUsageInfoUtil(final String pfx) {
         if (pfx == null) {
            this.prefix = "";
         } else {
            this.prefix = pfx + ".";
         }
         this.cNameName = this.prefix + "name";
         this.cNameIsFarm = this.prefix + "isFarm";
         this.cNameSource = this.prefix + "source";
         this.cNameIsPersistent = this.prefix + "isPersistent";
         this.cNameUsedSpaceMB = this.prefix + "usedSpaceMB";
         this.cNameOtherDatastoreNames = this.prefix + "otherDatastoreNames";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Returns a new list of the names in array order, or an empty list when the array is null.
       * Changing the list does not alter the target.
       */
      public List<String> getOtherDatastoreNames(final DesktopOrFarmDatastoreUsageInfo target) {
         List<String> realList =
            new ArrayList<String>();
         if (target.otherDatastoreNames == null) {
            return realList;
         }
         for (String elem : target.otherDatastoreNames) {
            realList.add(elem);
         }
         return realList;
      }

      /**
       * Required String; null and other types raise faults naming the name key.
       */
      public void setName(final DesktopOrFarmDatastoreUsageInfo target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameName, "A null value is invalid.");
         }
         if (o instanceof String) {
            target.name = (String) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameName, String.class,
                  "Invalid argument type for this member.");
      }

      /**
       * isFarm is required here, as in the requirement spec.
       */
      public void setIsFarm(final DesktopOrFarmDatastoreUsageInfo target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameIsFarm, "A null value is invalid.");
         }
         if (o instanceof Boolean) {
            target.isFarm = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameIsFarm, Boolean.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Required String; membership in DatastoreConstants.Source is checked only by validate.
       */
      public void setSource(final DesktopOrFarmDatastoreUsageInfo target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameSource, "A null value is invalid.");
         }
         if (o instanceof String) {
            target.source = (String) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameSource, String.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Optional here, unlike in the requirement spec, where isPersistent is required: null clears
       * the field.
       */
      public void setIsPersistent(final DesktopOrFarmDatastoreUsageInfo target, final Object o) {
         if (o == null) {
            target.isPersistent = null;
            return;
         }
         if (o instanceof Boolean) {
            target.isPersistent = (Boolean) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameIsPersistent, Boolean.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Required Long; an Integer value fails the instanceof test and is refused.
       */
      public void setUsedSpaceMB(final DesktopOrFarmDatastoreUsageInfo target, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUsedSpaceMB,
                     "A null value is invalid.");
         }
         if (o instanceof Long) {
            target.usedSpaceMB = (Long) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameUsedSpaceMB, Long.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Accepts null (clears the member), a List (copied by the overload) or a String array
       * (stored as the same instance); any other type raises an invalid-type fault.
       */
      public void setOtherDatastoreNames(final DesktopOrFarmDatastoreUsageInfo target,
               final Object o) {
         if (o == null) {
            target.otherDatastoreNames = null;
            return;
         }
         // The List test precedes the array test, so a list always goes through the copying
         // overload.
         if (o instanceof List<?>) {
            setOtherDatastoreNames(target, (List<String>) o);
            return;
         }
         if (o instanceof String[]) {
            target.otherDatastoreNames = (String[]) o;
            return;
         }
         throw FaultUtil.createInvalidType(this.cNameOtherDatastoreNames, String[].class,
                  "Invalid argument type for this member.");
      }

      /**
       * Example: a list holding a and b becomes a two-element array in that order; an empty or
       * null list stores null.
       */
      public void setOtherDatastoreNames(final DesktopOrFarmDatastoreUsageInfo target,
               final List<String> list) {
         if (list == null || list.isEmpty()) {
            target.otherDatastoreNames = null;
            return;
         }
         target.otherDatastoreNames = new String[list.size()];
         int i = 0;

         for (String elem : list) {
            target.otherDatastoreNames[i] = elem;
            i++;
         }
      }

      /**
       * Six exact keys, each refused under update; unknown keys are ignored only when update is
       * false.
       */
      public void setMember(final DesktopOrFarmDatastoreUsageInfo target, final String name,
               final Object value, final boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameName)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setName(target, value);
         } else if (name.equals(this.cNameIsFarm)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setIsFarm(target, value);
         } else if (name.equals(this.cNameSource)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setSource(target, value);
         } else if (name.equals(this.cNameIsPersistent)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setIsPersistent(target, value);
         } else if (name.equals(this.cNameUsedSpaceMB)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setUsedSpaceMB(target, value);
         } else if (name.equals(this.cNameOtherDatastoreNames)) {
            if (update) {
               throw FaultUtil
                        .createInvalidArgument(name, "Cannot update read-only member.");
            }
            setOtherDatastoreNames(target, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * A non-empty map throws on its first entry because every member is read-only; an empty map
       * only runs the source check.
       */
      public void update(final DesktopOrFarmDatastoreUsageInfo target,
               final Map<String, Object> data) {
         for (Map.Entry<String, Object> en : data.entrySet()) {
            setMember(target, en.getKey(), en.getValue(), true);
         }
         validate(target);
      }

      @Override
      public Class<DesktopOrFarmDatastoreUsageInfo> getDataObjectClass() {
         return DesktopOrFarmDatastoreUsageInfo.class;
      }

      @Override
      public DesktopOrFarmDatastoreUsageInfo create() {
         return new DesktopOrFarmDatastoreUsageInfo();
      }

      /**
       * Stored pairs go through setMember with update false; the names value may be a list or an
       * array.
       */
      @Override
      public void read(final DesktopOrFarmDatastoreUsageInfo target,
               final DALEntityDefinition dalDef, final DALPartialObject data) {
         for (Map.Entry<String, Object> en : dalDef.entrySet(data)) {
            setMember(target, en.getKey(), en.getValue(), false);
         }
      }

      /**
       * Writes each member when the definition declares its key.
       */
      @Override
      public void write(final DesktopOrFarmDatastoreUsageInfo data,
               final DALEntityDefinition dalDef, final DALPartialObject target) {
         if (dalDef.getAttrDefn(this.cNameName) != null) {
            dalDef.setInPartialObject(target, this.cNameName, data.name);
         }
         if (dalDef.getAttrDefn(this.cNameIsFarm) != null) {
            dalDef.setInPartialObject(target, this.cNameIsFarm, data.isFarm);
         }
         if (dalDef.getAttrDefn(this.cNameSource) != null) {
            dalDef.setInPartialObject(target, this.cNameSource, data.source);
         }
         if (dalDef.getAttrDefn(this.cNameIsPersistent) != null) {
            dalDef.setInPartialObject(target, this.cNameIsPersistent, data.isPersistent);
         }
         if (dalDef.getAttrDefn(this.cNameUsedSpaceMB) != null) {
            dalDef.setInPartialObject(target, this.cNameUsedSpaceMB, data.usedSpaceMB);
         }
         // The names are written as a fresh list, so a null array is stored as an empty list.
         if (dalDef.getAttrDefn(this.cNameOtherDatastoreNames) != null) {
            dalDef.setInPartialObject(target, this.cNameOtherDatastoreNames,
                     getOtherDatastoreNames(data));
         }
      }

      /**
       * Type-checks query values per key; the names key converts an array to a list.
       */
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameName)) {
            try {
               return (java.lang.String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameIsFarm)) {
            try {
               return ((java.lang.Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameSource)) {
            try {
               return (java.lang.String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameIsPersistent)) {
            try {
               // isPersistent is optional here, so it is cast directly and a null query value
               // passes through.
               return (java.lang.Boolean) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameUsedSpaceMB)) {
            try {
               return ((java.lang.Long) value).longValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Long.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameOtherDatastoreNames)) {
            // Null gives an empty list, and a String array gives a list of its elements; any other
            // value, a List included, fails the cast and becomes a type fault.
            List<String> alist = new ArrayList<String>();
            if (value == null) {
               return alist;
            }
            try {
               String[] arr = (String[]) value;
               for (String elem : arr) {
                  alist.add(elem);
               }
               return alist;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String[].class,
                        "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * The names key reports String[] even though the setters also accept a list.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameName)) {
            return String.class;
         } else if (name.equals(this.cNameIsFarm)) {
            return Boolean.class;
         } else if (name.equals(this.cNameSource)) {
            return String.class;
         } else if (name.equals(this.cNameIsPersistent)) {
            return Boolean.class;
         } else if (name.equals(this.cNameUsedSpaceMB)) {
            return Long.class;
         } else if (name.equals(this.cNameOtherDatastoreNames)) {
            return String[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Only source is checked, against the same DatastoreConstants.Source list the requirement
       * spec uses; there are no per-source id rules here.
       */
      public void validate(final DesktopOrFarmDatastoreUsageInfo data) {
         if (!DatastoreConstants.Source.contains(data.source)) {
            throw FaultUtil.createInvalidArgument(this.cNameSource, "Invalid value for member");
         }
      }

      /**
       * Compares name, isFarm, source, isPersistent and usedSpaceMB in that order, emitting MODIFY
       * entries for the differences.
       */
      @Override
      public List<ChangeDescription> diff(final DesktopOrFarmDatastoreUsageInfo oldObj,
               final DesktopOrFarmDatastoreUsageInfo newObj) {
         List<ChangeDescription> changeList =
            new ArrayList<ChangeDescription>();

         String oldName = (oldObj == null) ? null : oldObj.name;
         String newName = (newObj == null) ? null : newObj.name;
         if (!DiffUtil.equals(oldName, newName)) {
            changeList.add(new ChangeDescription(this.cNameName, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldName), DiffUtil.objectToString(newName)));
         }

         Boolean oldIsFarm = (oldObj == null) ? null : oldObj.isFarm;
         Boolean newIsFarm = (newObj == null) ? null : newObj.isFarm;
         if (!DiffUtil.equals(oldIsFarm, newIsFarm)) {
            changeList.add(new ChangeDescription(this.cNameIsFarm, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldIsFarm), DiffUtil.objectToString(newIsFarm)));
         }

         String oldSource = (oldObj == null) ? null : oldObj.source;
         String newSource = (newObj == null) ? null : newObj.source;
         if (!DiffUtil.equals(oldSource, newSource)) {
            changeList.add(new ChangeDescription(this.cNameSource, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldSource), DiffUtil.objectToString(newSource)));
         }

         Boolean oldIsPersistent = (oldObj == null) ? null : oldObj.isPersistent;
         Boolean newIsPersistent = (newObj == null) ? null : newObj.isPersistent;
         if (!DiffUtil.equals(oldIsPersistent, newIsPersistent)) {
            changeList.add(new ChangeDescription(this.cNameIsPersistent, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldIsPersistent), DiffUtil.objectToString(newIsPersistent)));
         }

         Long oldUsedSpaceMB = (oldObj == null) ? null : oldObj.usedSpaceMB;
         Long newUsedSpaceMB = (newObj == null) ? null : newObj.usedSpaceMB;
         if (!DiffUtil.equals(oldUsedSpaceMB, newUsedSpaceMB)) {
            changeList.add(new ChangeDescription(this.cNameUsedSpaceMB, ChangeType.MODIFY, DiffUtil
                     .objectToString(oldUsedSpaceMB), DiffUtil.objectToString(newUsedSpaceMB)));
         }
         return changeList;
      }
   }

}
