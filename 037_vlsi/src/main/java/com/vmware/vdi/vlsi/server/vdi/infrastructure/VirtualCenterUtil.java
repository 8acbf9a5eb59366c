/*
 * Converts VirtualCenter binding data objects to and from flat, dot-separated member names that
 * are shared by update maps, stored entity attributes, query terms and change lists. Each nested
 * helper owns one data type. setMember routes a name to a type-checked setter, update applies a
 * map strictly and then validates, read loads a DAL partial object leniently, write stores only
 * attributes the entity defines, and diff compares field by field. A parent builds each child
 * helper with its own member name as parentName, so "limits.vcProvisioningLimit" passes from
 * VirtualCenterSpecUtil to ConcurrentOperationLimitsUtil. Helpers hold only final names and child
 * helpers, and they change the data objects in place.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter.ConcurrentOperationLimits;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter.StorageAcceleratorData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter.StorageAcceleratorHostOverride;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter.UnsupportedDesktopOrFarmDetails;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter.ViewComposerData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter.VirtualCenterFeatureDetails;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter.VirtualCenterInfo;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter.VirtualCenterSpec;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate.CertificateThumbprint;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate.ServerSpec;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GlobalSettingsConstants.GlobalSettingsDeploymentType;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.VirtualCenterConstants;
import com.vmware.vdi.vlsi.constants.vdi.utils.VirtualCenterConstants.StorageAcceleratorConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import com.vmware.vdi.vlsi.server.vdi.utils.CertificateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Serves only as a container for the helper classes. Classes declared inside an interface are
 * implicitly public and static, so each helper is created directly, for example new
 * VirtualCenterUtil.VirtualCenterSpecUtil(), with no enclosing instance.
 */
public interface VirtualCenterUtil
{
   /**
    * Handles the five integer limits of ConcurrentOperationLimits. Every member is a simple value,
    * so this helper has no child helpers, and each method is a flat chain of comparisons against
    * the precomputed cName fields.
    */
   class ConcurrentOperationLimitsUtil implements
         ServerUtil<ConcurrentOperationLimits>
   {
      /**
       * Either empty or the parent's member name plus a dot. The trailing dot lets a parent route
       * any key that starts with it to this helper without also catching the parent's own exact
       * member name.
       */
      private final String prefix;
      /**
       * Each cName field holds a full member name built once in the constructor. Every comparison,
       * fault and change entry therefore uses the same prefixed string; with parent "limits" this
       * one is "limits.vcProvisioningLimit".
       */
      private final String cNameVcProvisioningLimit;
      private final String cNameVcPowerOperationsLimit;
      private final String cNameViewComposerProvisioningLimit;
      private final String cNameViewComposerMaintenanceLimit;
      private final String cNameInstantCloneEngineProvisioningLimit;

      /**
       * Builds a top-level helper whose member names carry no prefix, such as plain
       * "vcProvisioningLimit".
       */
      public ConcurrentOperationLimitsUtil()
      {
         this(null);
      }

      /**
       * Derives the prefix from parentName and then every member name from the prefix. The names
       * are final, so a helper stays tied to one nesting position for its whole life and a
       * different parent needs a new helper.
       */
      public ConcurrentOperationLimitsUtil(String parentName)
      {
         // A null parent means the object is addressed at the top level, so its names get no
         // leading dot.
         if (parentName == null) {
            this.prefix = "";
         }
         else {
            // Example: parentName "limits" gives the prefix "limits.", which VirtualCenterSpecUtil
            // later matches with startsWith to hand keys to this helper.
            this.prefix = parentName + ".";
         }

         this.cNameVcProvisioningLimit = this.prefix+"vcProvisioningLimit";
         this.cNameVcPowerOperationsLimit = this.prefix+"vcPowerOperationsLimit";
         this.cNameViewComposerProvisioningLimit = this.prefix+"viewComposerProvisioningLimit";
         this.cNameViewComposerMaintenanceLimit = this.prefix+"viewComposerMaintenanceLimit";
         this.cNameInstantCloneEngineProvisioningLimit = this.prefix+"instantCloneEngineProvisioningLimit";
      }

      /**
       * Returned for the parent's startsWith test. With the prefix "limits.", the exact key
       * "limits" does not match, which is why parents test the exact name in a separate, earlier
       * branch.
       */
      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Accepts only a non-null Integer. A null raises an invalid-argument fault, and any other
       * type, even a Long holding 5, raises an invalid-type fault that names Integer. No range is
       * checked here because only validate enforces the minimum of 1, so read can load any stored
       * integer without failing.
       */
      public void setVcProvisioningLimit(
         ConcurrentOperationLimits obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameVcProvisioningLimit, "A null value is invalid.");
         }
         if (value instanceof Integer) {
            obj.vcProvisioningLimit = (Integer)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameVcProvisioningLimit, Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Follows the same rules as the provisioning limit. Null and non-Integer values are rejected
       * with faults that carry the full prefixed member name, and the range check waits for
       * validate.
       */
      public void setVcPowerOperationsLimit(
         ConcurrentOperationLimits obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameVcPowerOperationsLimit, "A null value is invalid.");
         }
         if (value instanceof Integer) {
            obj.vcPowerOperationsLimit = (Integer)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameVcPowerOperationsLimit, Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Deprecated, yet setMember still routes its member name here, including during strict
       * updates. It applies the same null and Integer checks as the other limits.
       */
      @Deprecated
      public void setViewComposerProvisioningLimit(
         ConcurrentOperationLimits obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameViewComposerProvisioningLimit,
               "A null value is invalid.");
         }
         if (value instanceof Integer) {
            obj.viewComposerProvisioningLimit = (Integer)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameViewComposerProvisioningLimit, Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Rejects null and non-Integer values. The stored value must be at least 1 for validate to
       * pass later.
       */
      public void setViewComposerMaintenanceLimit(
         ConcurrentOperationLimits obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameViewComposerMaintenanceLimit, "A null value is invalid.");
         }
         if (value instanceof Integer) {
            obj.viewComposerMaintenanceLimit = (Integer)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameViewComposerMaintenanceLimit, Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Rejects null and non-Integer values. validate later requires the value to be at least 1.
       */
      public void setInstantCloneEngineProvisioningLimit(
         ConcurrentOperationLimits obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameInstantCloneEngineProvisioningLimit,
               "A null value is invalid.");
         }
         if (value instanceof Integer) {
            obj.instantCloneEngineProvisioningLimit = (Integer)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameInstantCloneEngineProvisioningLimit, Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Routes one member name to its setter. With strict true, an unknown name raises an
       * invalid-member fault; with strict false it is ignored. The lenient mode lets read walk
       * every stored attribute without failing on names this helper does not know.
       */
      public void setMember(
         ConcurrentOperationLimits obj,
         String member,
         Object value,
         boolean strict)
      {
         // A null name cannot be compared, so it fails in both modes and is reported under the
         // literal member name "null".
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameVcProvisioningLimit)) {
            setVcProvisioningLimit(obj, value);
         }
         else if (member.equals(this.cNameVcPowerOperationsLimit)) {
            setVcPowerOperationsLimit(obj, value);
         }
         else if (member.equals(this.cNameViewComposerProvisioningLimit)) {
            setViewComposerProvisioningLimit(obj, value);
         }
         else if (member.equals(this.cNameViewComposerMaintenanceLimit)) {
            setViewComposerMaintenanceLimit(obj, value);
         }
         else if (member.equals(this.cNameInstantCloneEngineProvisioningLimit)) {
            setInstantCloneEngineProvisioningLimit(obj, value);
         }
         else if (strict) {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Applies every map entry strictly and then checks the whole object. obj is changed in place
       * entry by entry, so when a later entry or validate throws, the entries already applied stay
       * in obj.
       */
      public void update(
         ConcurrentOperationLimits obj,
         Map<String, Object> updateMap)
      {
         Iterator<Entry<String, Object>> it =
            updateMap.entrySet().iterator();
         // Entries are visited in the map's own iteration order. When several entries are bad, the
         // fault therefore reports whichever comes first in that order.
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), true);
         }
         // Runs only after all entries are set, so the checks see the combined result rather than
         // a half-updated object.
         validate(obj);
      }


   /**
    * Default of 20, which is above validate's minimum of 1.
    */
   public static final int DEFAULT_VC_PROVISIONING_LIMIT = 20;

   /**
    * Default of 50, which also satisfies validate's minimum of 1.
    */
   public static final int DEFAULT_VC_POWER_OPERATIONS_LIMIT = 50;

   /**
    * Default of 12 for the deprecated provisioning limit.
    */
   public static final int DEFAULT_VIEW_COMPOSER_PROVISIONING_LIMIT = 12;

   /**
    * Default of 12, which is above validate's minimum of 1.
    */
   public static final int DEFAULT_VIEW_COMPOSER_MAINTENANCE_LIMIT = 12;

   /**
    * Default of 20, which is above validate's minimum of 1.
    */
   public static final int DEFAULT_INSTANT_CLONE_ENGINE_PROVISIONING_LIMIT = 20;
	  
      /**
       * Lets generic ServerUtil callers learn which binding class this helper handles.
       */
      @Override
      public Class<ConcurrentOperationLimits> getDataObjectClass()
      {
         return ConcurrentOperationLimits.class;
      }

      /**
       * Returns a fresh object without setting any member or running validate. Callers fill it
       * through setMember, update or read.
       */
      @Override
      public ConcurrentOperationLimits create()
      {
         return new ConcurrentOperationLimits();
      }

      /**
       * Fills obj from a stored partial object by passing each entry to setMember with strict
       * false. Unknown attribute names are skipped, but a null or wrongly typed value for a known
       * member still raises a fault. validate is not called.
       */
      @Override
      public void read(
         ConcurrentOperationLimits obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         // The raw Set cast views the entity's entries as String-keyed pairs. The keys are
         // expected to be full member names that match the cName fields.
         Set<Entry<String, Object>> set = (Set) dalEntity.entrySet(partialObject);
         Iterator<Entry<String, Object>> it = set.iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            // strict false is what lets attributes belonging to other members or helpers pass
            // through silently.
            setMember(obj, t.getKey(), t.getValue(), false);
         }
      }

      /**
       * Copies each limit into the partial object, but only for member names that the entity
       * definition declares. One helper can therefore write into entities that hold only some of
       * these attributes.
       */
      @Override
      public void write(
         ConcurrentOperationLimits obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         // getAttrDefn returns null when the entity has no such attribute, and skipping that case
         // avoids setting an undeclared name.
         if (dalEntity.getAttrDefn(this.cNameVcProvisioningLimit) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameVcProvisioningLimit, obj.vcProvisioningLimit);
         }
         if (dalEntity.getAttrDefn(this.cNameVcPowerOperationsLimit) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameVcPowerOperationsLimit, obj.vcPowerOperationsLimit);
         }
         if (dalEntity.getAttrDefn(this.cNameViewComposerProvisioningLimit) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameViewComposerProvisioningLimit, obj.viewComposerProvisioningLimit);
         }
         if (dalEntity.getAttrDefn(this.cNameViewComposerMaintenanceLimit) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameViewComposerMaintenanceLimit, obj.viewComposerMaintenanceLimit);
         }
         if (dalEntity.getAttrDefn(this.cNameInstantCloneEngineProvisioningLimit) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameInstantCloneEngineProvisioningLimit, obj.instantCloneEngineProvisioningLimit);
         }
      }

      /**
       * Checks that a query term value has the member's type and returns it in the form the query
       * uses. Unlike setMember, there is no lenient mode: an unknown or null name always raises an
       * invalid-member fault.
       */
      @Override
      public Object checkForQuery(
         String member,
         Object value)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         else if (member.equals(this.cNameVcProvisioningLimit)) {
            try {
               // The cast turns a wrong type into a ClassCastException, which becomes an
               // invalid-type fault, and the resulting int is boxed again as the Object result.
               // The value must be non-null, since only ClassCastException is converted to a
               // fault.
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Integer.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameVcPowerOperationsLimit)) {
            try {
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Integer.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameViewComposerProvisioningLimit)) {
            try {
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Integer.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameViewComposerMaintenanceLimit)) {
            try {
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Integer.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameInstantCloneEngineProvisioningLimit)) {
            try {
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Integer.class,
                  "Invalid argument type for this member.");
            }
         }
         else {
            // Every name not handled above is rejected here, including a prefixed name meant for
            // another helper.
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Reports the Java type of a member's value, using the same name matching and faults as
       * checkForQuery. All five limits are Integer.
       */
      @Override
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameVcProvisioningLimit)) {
            return Integer.class;
         }
         else if (member.equals(this.cNameVcPowerOperationsLimit)) {
            return Integer.class;
         }
         else if (member.equals(this.cNameViewComposerProvisioningLimit)) {
            return Integer.class;
         }
         else if (member.equals(this.cNameViewComposerMaintenanceLimit)) {
            return Integer.class;
         }
         else if (member.equals(this.cNameInstantCloneEngineProvisioningLimit)) {
            return Integer.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Requires each checked limit to be at least 1. The checks run in order and the first
       * failure throws. Example: vcProvisioningLimit 0 fails and 1 passes, and 500 also passes
       * because no upper bound is tested.
       */
      public void validate(
         ConcurrentOperationLimits obj)
      {
         if (obj.vcProvisioningLimit < 1) {
            throw FaultUtil.createInvalidArgument(
                  this.cNameVcProvisioningLimit, "Invalid value for member");
         }
         if (obj.vcPowerOperationsLimit < 1) {
            throw FaultUtil.createInvalidArgument(
                  this.cNameVcPowerOperationsLimit, "Invalid value for member");
         }
         if (obj.viewComposerMaintenanceLimit < 1) {
            throw FaultUtil.createInvalidArgument(
                  this.cNameViewComposerMaintenanceLimit, "Invalid value for member");
         }
         if (obj.instantCloneEngineProvisioningLimit < 1) {
            throw FaultUtil.createInvalidArgument(
                  this.cNameInstantCloneEngineProvisioningLimit, "Invalid value for member");
         }
      }

      /**
       * Builds one MODIFY entry for each limit whose values differ between one and two, using
       * DiffUtil for both equality and text. Either side may be null, in which case each of its
       * limits is taken as null.
       */
      @Override
      public List<ChangeDescription> diff(
         ConcurrentOperationLimits one,
         ConcurrentOperationLimits two)
      {
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         // Each limit is held as an Object so that null can stand in for a missing side and
         // DiffUtil.equals compares boxed values.
         Object one_vcProvisioningLimit = (one == null) ? null : one.vcProvisioningLimit;
         Object two_vcProvisioningLimit = (two == null) ? null : two.vcProvisioningLimit;
         // Example: one holds 20 and two holds 30, so the list gets an entry named with the full
         // member name, such as "limits.vcProvisioningLimit", that carries both values as text
         // from DiffUtil.objectToString.
         if (!DiffUtil.equals(one_vcProvisioningLimit, two_vcProvisioningLimit)) {
            list.add(new ChangeDescription(
               this.cNameVcProvisioningLimit, ChangeType.MODIFY,
               DiffUtil.objectToString(one_vcProvisioningLimit),
               DiffUtil.objectToString(two_vcProvisioningLimit)
            ));
         }
         Object one_vcPowerOperationsLimit = (one == null) ? null : one.vcPowerOperationsLimit;
         Object two_vcPowerOperationsLimit = (two == null) ? null : two.vcPowerOperationsLimit;
         if (!DiffUtil.equals(one_vcPowerOperationsLimit, two_vcPowerOperationsLimit)) {
            list.add(new ChangeDescription(
               this.cNameVcPowerOperationsLimit, ChangeType.MODIFY,
               DiffUtil.objectToString(one_vcPowerOperationsLimit),
               DiffUtil.objectToString(two_vcPowerOperationsLimit)
            ));
         }
         Object one_viewComposerProvisioningLimit = (one == null) ? null : one.viewComposerProvisioningLimit;
         Object two_viewComposerProvisioningLimit = (two == null) ? null : two.viewComposerProvisioningLimit;
         if (!DiffUtil.equals(one_viewComposerProvisioningLimit, two_viewComposerProvisioningLimit)) {
            list.add(new ChangeDescription(
               this.cNameViewComposerProvisioningLimit, ChangeType.MODIFY,
               DiffUtil.objectToString(one_viewComposerProvisioningLimit),
               DiffUtil.objectToString(two_viewComposerProvisioningLimit)
            ));
         }
         Object one_viewComposerMaintenanceLimit = (one == null) ? null : one.viewComposerMaintenanceLimit;
         Object two_viewComposerMaintenanceLimit = (two == null) ? null : two.viewComposerMaintenanceLimit;
         if (!DiffUtil.equals(one_viewComposerMaintenanceLimit, two_viewComposerMaintenanceLimit)) {
            list.add(new ChangeDescription(
               this.cNameViewComposerMaintenanceLimit, ChangeType.MODIFY,
               DiffUtil.objectToString(one_viewComposerMaintenanceLimit),
               DiffUtil.objectToString(two_viewComposerMaintenanceLimit)
            ));
         }
         Object one_instantCloneEngineProvisioningLimit = (one == null) ? null : one.instantCloneEngineProvisioningLimit;
         Object two_instantCloneEngineProvisioningLimit = (two == null) ? null : two.instantCloneEngineProvisioningLimit;
         if (!DiffUtil.equals(one_instantCloneEngineProvisioningLimit, two_instantCloneEngineProvisioningLimit)) {
            list.add(new ChangeDescription(
               this.cNameInstantCloneEngineProvisioningLimit, ChangeType.MODIFY,
               DiffUtil.objectToString(one_instantCloneEngineProvisioningLimit),
               DiffUtil.objectToString(two_instantCloneEngineProvisioningLimit)
            ));
         }
         // Entries appear in the fixed member order used above, and the list is empty when
         // DiffUtil finds every pair equal.
         return list;
      }
   }

   /**
    * Handles one per-host cache override, made of a path string and a cache size in megabytes.
    * StorageAcceleratorDataUtil.validate creates one of these helpers per array element, giving
    * each an indexed parent name.
    */
   class StorageAcceleratorHostOverrideUtil implements
         ServerUtil<StorageAcceleratorHostOverride>
   {
      /**
       * Empty, or the parent name plus a dot, as in the other helpers. An indexed parent such as
       * "hostOverrides[0]" yields the prefix "hostOverrides[0].".
       */
      private final String prefix;
      private final String cNamePath;
      private final String cNameCacheSizeMB;

      public StorageAcceleratorHostOverrideUtil()
      {
         this(null);
      }

      /**
       * Builds both member names from the prefix. Example: with parent "hostOverrides[1]", the
       * size is named "hostOverrides[1].cacheSizeMB".
       */
      public StorageAcceleratorHostOverrideUtil(String parentName)
      {
         if (parentName == null) {
            this.prefix = "";
         }
         else {
            this.prefix = parentName + ".";
         }

         this.cNamePath = this.prefix+"path";
         this.cNameCacheSizeMB = this.prefix+"cacheSizeMB";
      }

      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Requires a non-null String. No other check is applied to path, and validate does not test
       * it.
       */
      public void setPath(
         StorageAcceleratorHostOverride obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNamePath, "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.path = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNamePath, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Requires a non-null Integer. The 100 to 32768 range is applied only by validate.
       */
      public void setCacheSizeMB(
         StorageAcceleratorHostOverride obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameCacheSizeMB, "A null value is invalid.");
         }
         if (value instanceof Integer) {
            obj.cacheSizeMB = (Integer)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameCacheSizeMB, Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Routes the two member names to their setters. Unknown names fail only when strict is true.
       */
      public void setMember(
         StorageAcceleratorHostOverride obj,
         String member,
         Object value,
         boolean strict)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNamePath)) {
            setPath(obj, value);
         }
         else if (member.equals(this.cNameCacheSizeMB)) {
            setCacheSizeMB(obj, value);
         }
         else if (strict) {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Applies each entry strictly and then checks the cache size range. Entries already applied
       * stay in obj if a later entry or validate throws.
       */
      public void update(
         StorageAcceleratorHostOverride obj,
         Map<String, Object> updateMap)
      {
         Iterator<Entry<String, Object>> it =
            updateMap.entrySet().iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), true);
         }
         validate(obj);
      }

      @Override
      public Class<StorageAcceleratorHostOverride> getDataObjectClass()
      {
         return StorageAcceleratorHostOverride.class;
      }

      /**
       * Returns an unvalidated object. Whatever cacheSizeMB it starts with must lie between 100
       * and 32768 for validate to pass.
       */
      @Override
      public StorageAcceleratorHostOverride create()
      {
         return new StorageAcceleratorHostOverride();
      }

      /**
       * Loads stored attributes with strict false, so names belonging to other members are skipped
       * without a fault.
       */
      @Override
      public void read(
         StorageAcceleratorHostOverride obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         Set<Entry<String, Object>> set = (Set) dalEntity.entrySet(partialObject);
         Iterator<Entry<String, Object>> it = set.iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), false);
         }
      }

      /**
       * Writes path and cacheSizeMB only for attributes the entity declares. Nothing is validated
       * on the way out.
       */
      @Override
      public void write(
         StorageAcceleratorHostOverride obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         if (dalEntity.getAttrDefn(this.cNamePath) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNamePath, obj.path);
         }
         if (dalEntity.getAttrDefn(this.cNameCacheSizeMB) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameCacheSizeMB, obj.cacheSizeMB);
         }
      }

      /**
       * Checks query values. path must be a String and its cast keeps a null as null, while
       * cacheSizeMB must be an Integer and is unboxed, so it needs a non-null value.
       */
      @Override
      public Object checkForQuery(
         String member,
         Object value)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         else if (member.equals(this.cNamePath)) {
            try {
               // A plain cast, so a null query value is returned as null rather than failing.
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameCacheSizeMB)) {
            try {
               // Unboxing requires a non-null value here; only a wrong type is turned into a
               // fault.
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Integer.class,
                  "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Maps path to String and cacheSizeMB to Integer. Any other name, including null, raises a
       * fault.
       */
      @Override
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNamePath)) {
            return String.class;
         }
         else if (member.equals(this.cNameCacheSizeMB)) {
            return Integer.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Keeps cacheSizeMB within 100 to 32768 inclusive, using two separate tests that report the
       * same member name. Example: 100 and 32768 pass, while 99 and 32769 fail.
       */
      public void validate(
         StorageAcceleratorHostOverride obj)
      {
         if (obj.cacheSizeMB < 100) {
            throw FaultUtil.createInvalidArgument(
                  this.cNameCacheSizeMB, "Invalid value for member");
         }
         // The upper bound of 32768 is the same one StorageAcceleratorDataUtil applies to its
         // default size.
         if (obj.cacheSizeMB > 32768) {
            throw FaultUtil.createInvalidArgument(
                  this.cNameCacheSizeMB, "Invalid value for member");
         }
      }

      /**
       * Compares path and cacheSizeMB and adds a MODIFY entry for each that differs. A null side
       * counts as having both fields null.
       */
      @Override
      public List<ChangeDescription> diff(
         StorageAcceleratorHostOverride one,
         StorageAcceleratorHostOverride two)
      {
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         Object one_path = (one == null) ? null : one.path;
         Object two_path = (two == null) ? null : two.path;
         if (!DiffUtil.equals(one_path, two_path)) {
            list.add(new ChangeDescription(
               this.cNamePath, ChangeType.MODIFY,
               DiffUtil.objectToString(one_path),
               DiffUtil.objectToString(two_path)
            ));
         }
         Object one_cacheSizeMB = (one == null) ? null : one.cacheSizeMB;
         Object two_cacheSizeMB = (two == null) ? null : two.cacheSizeMB;
         if (!DiffUtil.equals(one_cacheSizeMB, two_cacheSizeMB)) {
            list.add(new ChangeDescription(
               this.cNameCacheSizeMB, ChangeType.MODIFY,
               DiffUtil.objectToString(one_cacheSizeMB),
               DiffUtil.objectToString(two_cacheSizeMB)
            ));
         }
         return list;
      }
   }

   /**
    * Handles the storage accelerator settings: an enabled flag, an optional default cache size and
    * an optional array of host overrides. It delegates element checks to
    * StorageAcceleratorHostOverrideUtil but keeps no child helper field, because each element
    * needs its own indexed name.
    */
   class StorageAcceleratorDataUtil implements
         ServerUtil<StorageAcceleratorData>
   {
      private final String prefix;
      private final String cNameEnabled;
      private final String cNameDefaultCacheSizeMB;
      /**
       * Name of the array member. validate builds element names from it by appending "[i]".
       */
      private final String cNameHostOverrides;

      public StorageAcceleratorDataUtil()
      {
         this(null);
      }

      /**
       * Builds the three member names from the prefix. Example: under parent
       * "storageAcceleratorData", the array is named "storageAcceleratorData.hostOverrides".
       */
      public StorageAcceleratorDataUtil(String parentName)
      {
         if (parentName == null) {
            this.prefix = "";
         }
         else {
            this.prefix = parentName + ".";
         }

         this.cNameEnabled = this.prefix+"enabled";
         this.cNameDefaultCacheSizeMB = this.prefix+"defaultCacheSizeMB";
         this.cNameHostOverrides = this.prefix+"hostOverrides";
      }

      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Returns the overrides as a new ArrayList, which is empty when the array is null. The
       * elements are the same objects, so changing the list leaves obj's array alone, but changing
       * an element changes obj.
       */
      public List<StorageAcceleratorHostOverride> getHostOverrides(
         StorageAcceleratorData obj)
      {
         List<StorageAcceleratorHostOverride> result = 
            new ArrayList<StorageAcceleratorHostOverride>();
         // A null array yields an empty list rather than null, and write then stores that empty
         // list.
         if (obj.hostOverrides == null) {
            return result;
         }
         for (StorageAcceleratorHostOverride t : obj.hostOverrides) {
            result.add(t);
         }
         return result;
      }

      /**
       * Requires a non-null Boolean. Together with defaultCacheSizeMB, this value decides the
       * outcome of validate's null check.
       */
      public void setEnabled(
         StorageAcceleratorData obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameEnabled, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            obj.enabled = (Boolean)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameEnabled, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike enabled, this member accepts null, which clears the default size. validate rejects
       * that state only while enabled is true.
       */
      public void setDefaultCacheSizeMB(
         StorageAcceleratorData obj,
         Object value)
      {
         // Clearing is allowed here; any requirement to have a size is left to validate.
         if (value == null) {
            obj.defaultCacheSizeMB = null;
         }
         else if (value instanceof Integer) {
            obj.defaultCacheSizeMB = (Integer)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameDefaultCacheSizeMB, Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts three forms. Null clears the array, a List is copied into a new array through the
       * List overload, and an array is stored as given. Any other type raises an invalid-type
       * fault that names the array class.
       */
      public void setHostOverrides(
         StorageAcceleratorData obj,
         Object value)
      {
         if (value == null) {
            obj.hostOverrides = null;
         }
         else if (value instanceof List) {
            // The cast is unchecked, so the list's element types are not verified at this point.
            @SuppressWarnings("unchecked")
            List<StorageAcceleratorHostOverride> x = (List<StorageAcceleratorHostOverride>)value;
            // x has the static type List, so this call resolves to the List overload below rather
            // than back into this method.
            setHostOverrides(obj, x);
         }
         else if (value instanceof StorageAcceleratorHostOverride[]) {
            // The caller's array becomes obj's array itself, so later changes to that array show
            // in obj.
            obj.hostOverrides = (StorageAcceleratorHostOverride[])value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameHostOverrides, StorageAcceleratorHostOverride[].class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Copies the list into a new array of the same size, keeping list order. A null or empty
       * list sets the array to null, so this path never leaves an empty array. Example: a list of
       * two overrides becomes a two-element array.
       */
      public void setHostOverrides(
         StorageAcceleratorData obj,
         List<StorageAcceleratorHostOverride> value)
      {
         // Mapping empty to null keeps one representation for "no overrides", which validate and
         // getHostOverrides both treat as nothing.
         if ((value == null) || value.isEmpty()) {
            obj.hostOverrides = null;
         }
         else {
            // The size is read once and the index walks the list, so the array is filled exactly
            // in iteration order.
            int size = value.size();
            obj.hostOverrides = new StorageAcceleratorHostOverride[size];
            int idx = 0;
            for (StorageAcceleratorHostOverride x : value) {
               obj.hostOverrides[idx++] = x;
            }
         }
      }

      /**
       * Routes the three member names to their setters, where the hostOverrides value may be a
       * List, an array or null. Element keys are not routed, so a key such as
       * "hostOverrides[0].path" counts as an unknown name here.
       */
      public void setMember(
         StorageAcceleratorData obj,
         String member,
         Object value,
         boolean strict)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameEnabled)) {
            setEnabled(obj, value);
         }
         else if (member.equals(this.cNameDefaultCacheSizeMB)) {
            setDefaultCacheSizeMB(obj, value);
         }
         else if (member.equals(this.cNameHostOverrides)) {
            setHostOverrides(obj, value);
         }
         else if (strict) {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Applies entries strictly in map order, then validates the whole object, including each
       * override element.
       */
      public void update(
         StorageAcceleratorData obj,
         Map<String, Object> updateMap)
      {
         Iterator<Entry<String, Object>> it =
            updateMap.entrySet().iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), true);
         }
         validate(obj);
      }


   /**
    * Default for enabled. With false, validate allows defaultCacheSizeMB to be null.
    */
   public static final boolean DEFAULT_ENABLED = false;

   /**
    * Default size of 1024, which lies inside the 100 to 32768 range that validate enforces.
    */
   public static final int DEFAULT_DEFAULT_CACHE_SIZE_MB = 1024;
	  
      @Override
      public Class<StorageAcceleratorData> getDataObjectClass()
      {
         return StorageAcceleratorData.class;
      }

      @Override
      public StorageAcceleratorData create()
      {
         return new StorageAcceleratorData();
      }

      /**
       * Reads stored attributes leniently. A hostOverrides value that write stored as a list is
       * turned back into an array by setHostOverrides, and an empty list becomes null again.
       */
      @Override
      public void read(
         StorageAcceleratorData obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         Set<Entry<String, Object>> set = (Set) dalEntity.entrySet(partialObject);
         Iterator<Entry<String, Object>> it = set.iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), false);
         }
      }

      /**
       * Writes the three members when the entity declares them. The overrides go out as a List
       * produced by getHostOverrides, not as the array.
       */
      @Override
      public void write(
         StorageAcceleratorData obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         if (dalEntity.getAttrDefn(this.cNameEnabled) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameEnabled, obj.enabled);
         }
         if (dalEntity.getAttrDefn(this.cNameDefaultCacheSizeMB) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameDefaultCacheSizeMB, obj.defaultCacheSizeMB);
         }
         if (dalEntity.getAttrDefn(this.cNameHostOverrides) != null) {
            // getHostOverrides turns a null array into an empty list, so the stored value is a
            // list in both cases. Round trip: a null array is written as an empty list and read
            // back as null.
            dalEntity.setInPartialObject(partialObject, this.cNameHostOverrides, getHostOverrides(obj));
         }
      }

      /**
       * Checks query values. enabled is unboxed and needs a non-null Boolean, defaultCacheSizeMB
       * keeps a null as null, and hostOverrides must be an array, which is returned as a list.
       */
      @Override
      public Object checkForQuery(
         String member,
         Object value)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         else if (member.equals(this.cNameEnabled)) {
            try {
               return ((Boolean)value).booleanValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameDefaultCacheSizeMB)) {
            try {
               // Cast without unboxing, so a null query value passes through, which matches the
               // setter that accepts null.
               return (Integer)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Integer.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameHostOverrides)) {
            // A null value gives an empty list, the same form write uses when the array is
            // missing.
            List<StorageAcceleratorHostOverride> result = 
               new ArrayList<StorageAcceleratorHostOverride>();
            if (value == null) {
               return result;
            }
            // Only an array is accepted here, although setHostOverrides also accepts a List. A
            // List value fails the cast and becomes an invalid-type fault.
            try {
               StorageAcceleratorHostOverride[] x = 
                  (StorageAcceleratorHostOverride[])value;
               for (StorageAcceleratorHostOverride t : x) {
                  result.add(t);
               }
               return result;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, StorageAcceleratorHostOverride[].class,
                  "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Maps each member to its type, and hostOverrides reports the array class, the form the
       * object holds.
       */
      @Override
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameEnabled)) {
            return Boolean.class;
         }
         else if (member.equals(this.cNameDefaultCacheSizeMB)) {
            return Integer.class;
         }
         else if (member.equals(this.cNameHostOverrides)) {
            return StorageAcceleratorHostOverride[].class;
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Checks the default size range when a size is present, requires a default size while
       * enabled is true, and validates each override with an indexed name so that faults point at
       * the failing element.
       */
      public void validate(
         StorageAcceleratorData obj)
      {
         // A present default size must lie within 100 to 32768 inclusive, the same range that
         // applies to a host override.
         if (obj.defaultCacheSizeMB != null && !"".equals(obj.defaultCacheSizeMB)) {
            if (obj.defaultCacheSizeMB < 100) {
               throw FaultUtil.createInvalidArgument(
                     this.cNameDefaultCacheSizeMB, "Invalid value for member");
            }
            if (obj.defaultCacheSizeMB > 32768) {
               throw FaultUtil.createInvalidArgument(
                     this.cNameDefaultCacheSizeMB, "Invalid value for member");
            }
         }
         // A null default size is allowed only when enabled is false. Example: enabled true with
         // no default size fails under the default size name, while enabled false with none
         // passes.
         if (obj.defaultCacheSizeMB == null && obj.enabled) {
            throw FaultUtil.createInvalidArgument(
                     this.cNameDefaultCacheSizeMB, "A null value is invalid.");
         }
         // Skipped when there are no overrides; setHostOverrides(List) stores an empty list as
         // null.
         if (obj.hostOverrides != null) {
            for (int i=0; i < obj.hostOverrides.length; i++) {
               // A new helper per element gives it names built from this helper's hostOverrides
               // name plus "[i]". Example: under VirtualCenterSpecUtil, a bad size in element 2 is
               // reported as "storageAcceleratorData.hostOverrides[2].cacheSizeMB".
               StorageAcceleratorHostOverrideUtil util = 
                  new StorageAcceleratorHostOverrideUtil(this.cNameHostOverrides + "[" + i + "]");
               util.validate(obj.hostOverrides[i]);
            }
         }
      }

      /**
       * Adds a MODIFY entry for enabled and for defaultCacheSizeMB whenever its two values differ.
       * A null side counts as having null values.
       */
      @Override
      public List<ChangeDescription> diff(
         StorageAcceleratorData one,
         StorageAcceleratorData two)
      {
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         Object one_enabled = (one == null) ? null : one.enabled;
         Object two_enabled = (two == null) ? null : two.enabled;
         if (!DiffUtil.equals(one_enabled, two_enabled)) {
            list.add(new ChangeDescription(
               this.cNameEnabled, ChangeType.MODIFY,
               DiffUtil.objectToString(one_enabled),
               DiffUtil.objectToString(two_enabled)
            ));
         }
         Object one_defaultCacheSizeMB = (one == null) ? null : one.defaultCacheSizeMB;
         Object two_defaultCacheSizeMB = (two == null) ? null : two.defaultCacheSizeMB;
         if (!DiffUtil.equals(one_defaultCacheSizeMB, two_defaultCacheSizeMB)) {
            list.add(new ChangeDescription(
               this.cNameDefaultCacheSizeMB, ChangeType.MODIFY,
               DiffUtil.objectToString(one_defaultCacheSizeMB),
               DiffUtil.objectToString(two_defaultCacheSizeMB)
            ));
         }
         return list;
      }
   }

   /**
    * Handles the deprecated viewComposerType, an optional ServerSpec that the certificate helper
    * handles, and an optional certificate thumbprint override. Parents allow this data to be
    * loaded by read but refuse it in strict updates.
    */
   @Deprecated
   class ViewComposerDataUtil implements
         ServerUtil<ViewComposerData>
   {
      /**
       * Child helper for the nested ServerSpec. It is named under this helper's serverSpec member,
       * so its keys begin with the serverSpec name plus a dot.
       */
      private final CertificateUtil.ServerSpecUtil serverSpecUtil;

      private final String prefix;
      private final String cNameViewComposerType;
      private final String cNameServerSpec;
      private final String cNameCertificateOverride;


      public ViewComposerDataUtil()
      {
         this(null);
      }

      public ViewComposerDataUtil(String parentName)
      {
         if (parentName == null) {
            this.prefix = "";
         }
         else {
            this.prefix = parentName + ".";
         }

         this.cNameViewComposerType = this.prefix+"viewComposerType";
         this.cNameServerSpec = this.prefix+"serverSpec";
         // Built after cNameServerSpec is set, because that name is the child's parent name. With
         // the prefix "viewComposerData.", the child handles keys beginning
         // "viewComposerData.serverSpec.".
         this.serverSpecUtil = new CertificateUtil.ServerSpecUtil(this.cNameServerSpec);
         this.cNameCertificateOverride = this.prefix+"certificateOverride";
      }

      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Requires a non-null String. Whether the string is a known type is left to validate.
       */
      public void setViewComposerType(
         ViewComposerData obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameViewComposerType, "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.viewComposerType = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameViewComposerType, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears the server spec, and validate then fails if the type still needs one.
       */
      public void setServerSpec(
         ViewComposerData obj,
         Object value)
      {
         if (value == null) {
            obj.serverSpec = null;
         }
         else if (value instanceof ServerSpec) {
            obj.serverSpec = (ServerSpec)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameServerSpec, ServerSpec.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears the override; otherwise only a CertificateThumbprint is accepted.
       */
      public void setCertificateOverride(
         ViewComposerData obj,
         Object value)
      {
         if (value == null) {
            obj.certificateOverride = null;
         }
         else if (value instanceof CertificateThumbprint) {
            obj.certificateOverride = (CertificateThumbprint)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameCertificateOverride, CertificateThumbprint.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Routes exact names to their setters and any key under the serverSpec prefix to the child
       * helper. The exact serverSpec branch comes first and replaces the whole object, while
       * dotted keys change one field inside it.
       */
      public void setMember(
         ViewComposerData obj,
         String member,
         Object value,
         boolean strict)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameViewComposerType)) {
            setViewComposerType(obj, value);
         }
         else if (member.equals(this.cNameServerSpec)) {
            setServerSpec(obj, value);
         }
         else if (member.startsWith(this.serverSpecUtil.getPrefix())) {
            // A dotted key may arrive before any ServerSpec exists, so an empty one is created for
            // the child to fill. A key for a single field therefore brings a whole new ServerSpec
            // into obj.
            if (obj.serverSpec == null) {
               obj.serverSpec = new ServerSpec();
            }
            // strict is passed on, so the child decides how to treat a key it does not recognise.
            this.serverSpecUtil.setMember(obj.serverSpec, member, value, strict);
         }
         else if (member.equals(this.cNameCertificateOverride)) {
            setCertificateOverride(obj, value);
         }
         else if (strict) {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Applies entries strictly, then validate checks the type and the server spec rules.
       */
      public void update(
         ViewComposerData obj,
         Map<String, Object> updateMap)
      {
         Iterator<Entry<String, Object>> it =
            updateMap.entrySet().iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), true);
         }
         validate(obj);
      }


   /**
    * Default type. It is neither LOCAL_TO_VC nor STANDALONE, so validate's last check does not
    * demand a server spec with it.
    */
   public static final String DEFAULT_VIEW_COMPOSER_TYPE = "DISABLED";
	  
      @Override
      public Class<ViewComposerData> getDataObjectClass()
      {
         return ViewComposerData.class;
      }

      @Override
      public ViewComposerData create()
      {
         return new ViewComposerData();
      }

      /**
       * Lenient load. A stored dotted server spec attribute creates the ServerSpec through
       * setMember if it is missing.
       */
      @Override
      public void read(
         ViewComposerData obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         Set<Entry<String, Object>> set = (Set) dalEntity.entrySet(partialObject);
         Iterator<Entry<String, Object>> it = set.iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), false);
         }
      }

      /**
       * Writes the type and the certificate override when the entity declares them. The server
       * spec attributes are written by the child helper, and only when a ServerSpec is present.
       */
      @Override
      public void write(
         ViewComposerData obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         if (dalEntity.getAttrDefn(this.cNameViewComposerType) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameViewComposerType, obj.viewComposerType);
         }
         // With no ServerSpec, nothing is written for its attributes.
         if (obj.serverSpec != null) {
            this.serverSpecUtil.write(obj.serverSpec, dalEntity, partialObject);
         }
         if (dalEntity.getAttrDefn(this.cNameCertificateOverride) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameCertificateOverride, obj.certificateOverride);
         }
      }

      /**
       * The whole serverSpec cannot be used as a query term; only its dotted fields can, through
       * the child helper.
       */
      @Override
      public Object checkForQuery(
         String member,
         Object value)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         else if (member.equals(this.cNameViewComposerType)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameServerSpec)) {
            // is of a complex type "ServerSpec"
            throw FaultUtil.createInvalidArgument(
               member, "Cannot query on complex member.");
         }
         else if (member.startsWith(this.serverSpecUtil.getPrefix())) {
            // The child checks the value against the type of the particular ServerSpec field.
            return this.serverSpecUtil.checkForQuery(member, value);
         }
         else if (member.equals(this.cNameCertificateOverride)) {
            try {
               // A plain cast, so a null query value is returned as null.
               return (CertificateThumbprint)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, CertificateThumbprint.class,
                  "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * The exact serverSpec name reports ServerSpec, and dotted keys are answered by the child
       * helper.
       */
      @Override
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameViewComposerType)) {
            return String.class;
         }
         else if (member.equals(this.cNameServerSpec)) {
            return ServerSpec.class;
         }
         else if (member.startsWith(this.serverSpecUtil.getPrefix())) {
            return this.serverSpecUtil.getClass(member);
         }
         else if (member.equals(this.cNameCertificateOverride)) {
            return CertificateThumbprint.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Checks the type against ViewComposerType, validates any server spec present, and then
       * requires a server spec for the LOCAL_TO_VC and STANDALONE types.
       */
      public void validate(
         ViewComposerData obj)
      {
         // The type must be a value that VirtualCenterConstants.ViewComposerType contains.
         if(!VirtualCenterConstants.ViewComposerType.contains(obj.viewComposerType)) {
            throw FaultUtil.createInvalidArgument(
                  this.cNameViewComposerType, "Invalid value for member");
         }
         // A present server spec is checked by the child, so its faults carry the child's dotted
         // names.
         if (obj.serverSpec != null) {
                  this.serverSpecUtil.validate(obj.serverSpec);
         }
         // Example: type STANDALONE with no server spec fails under the serverSpec name, while
         // DISABLED with none passes this check.
         if(obj.serverSpec == null && ("LOCAL_TO_VC".equals(obj.viewComposerType) || "STANDALONE".equals(obj.viewComposerType))) {
            throw FaultUtil.createInvalidArgument(
                  this.cNameServerSpec, "A null value is invalid.");
         }
      }

      /**
       * Compares viewComposerType directly, then hands both server specs, either of which may be
       * null, to the child helper.
       */
      @Override
      public List<ChangeDescription> diff(
         ViewComposerData one,
         ViewComposerData two)
      {
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         Object one_viewComposerType = (one == null) ? null : one.viewComposerType;
         Object two_viewComposerType = (two == null) ? null : two.viewComposerType;
         if (!DiffUtil.equals(one_viewComposerType, two_viewComposerType)) {
            list.add(new ChangeDescription(
               this.cNameViewComposerType, ChangeType.MODIFY,
               DiffUtil.objectToString(one_viewComposerType),
               DiffUtil.objectToString(two_viewComposerType)
            ));
         }
         ServerSpec one_serverSpec = (one == null) ? null : one.serverSpec;
         ServerSpec two_serverSpec = (two == null) ? null : two.serverSpec;
         // The child was built with this helper's serverSpec name, so its entries are added as
         // they come.
         list.addAll(this.serverSpecUtil.diff(one_serverSpec, two_serverSpec));
         return list;
      }
   }

   /**
    * Handles the settable VirtualCenterSpec fields: server spec, description, display name,
    * certificate override, operation limits, storage accelerator and View Composer data, several
    * flags and a deployment type. It owns one child helper per nested object and routes dotted
    * keys to them.
    */
   class VirtualCenterSpecUtil implements ServerUtil<VirtualCenterSpec>
   {
      /**
       * Child helpers for the four nested objects. Each is named under this helper's member name,
       * for example limitsUtil under "limits".
       */
      private final CertificateUtil.ServerSpecUtil serverSpecUtil;
      private final ConcurrentOperationLimitsUtil limitsUtil;
      private final StorageAcceleratorDataUtil storageAcceleratorDataUtil;
      private final ViewComposerDataUtil viewComposerDataUtil;

      private final String prefix;
      private final String cNameServerSpec;
      private final String cNameDescription;
      private final String cNameDisplayName;
      private final String cNameCertificateOverride;
      private final String cNameDisableVCInventoryLicenseAlarm;

      private final String cNameLimits;
      private final String cNameStorageAcceleratorData;
      private final String cNameViewComposerData;

      private final String cNameSeSparseReclamationEnabled;
      private final String cNameVmcDeployment;

      private final String cNameDeploymentType;

      private final String cNameInstantCloneDebugEnabled;

      public VirtualCenterSpecUtil()
      {
         this(null);
      }

      /**
       * Sets every member name from the prefix and builds each child helper after the name it
       * depends on. Example: with no parent, limitsUtil gets the parent name "limits" and the
       * prefix "limits.", so "limits.vcPowerOperationsLimit" goes to it.
       */
      public VirtualCenterSpecUtil(String parentName)
      {
         if (parentName == null) {
            this.prefix = "";
         }
         else {
            this.prefix = parentName + ".";
         }

         this.cNameServerSpec = this.prefix+"serverSpec";
         this.serverSpecUtil = new CertificateUtil.ServerSpecUtil(this.cNameServerSpec);
         this.cNameDescription = this.prefix+"description";
         this.cNameDisplayName = this.prefix+"displayName";
         this.cNameCertificateOverride = this.prefix+"certificateOverride";
         this.cNameDisableVCInventoryLicenseAlarm = this.prefix+"disableVCInventoryLicenseAlarm";
         this.cNameLimits = this.prefix+"limits";
         this.limitsUtil = new ConcurrentOperationLimitsUtil(this.cNameLimits);
         this.cNameStorageAcceleratorData = this.prefix+"storageAcceleratorData";
         this.storageAcceleratorDataUtil = new StorageAcceleratorDataUtil(this.cNameStorageAcceleratorData);
         this.cNameViewComposerData = this.prefix+"viewComposerData";
         this.viewComposerDataUtil = new ViewComposerDataUtil(this.cNameViewComposerData);
         this.cNameSeSparseReclamationEnabled = this.prefix+"seSparseReclamationEnabled";
         this.cNameVmcDeployment = this.prefix+"vmcDeployment";
         this.cNameDeploymentType = this.prefix+"deploymentType";
         this.cNameInstantCloneDebugEnabled = this.prefix+"instantCloneDebugEnabled";
      }

      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Requires a non-null ServerSpec. Unlike ViewComposerDataUtil, this helper does not let the
       * server spec be cleared.
       */
      public void setServerSpec(
         VirtualCenterSpec obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameServerSpec, "A null value is invalid.");
         }
         if (value instanceof ServerSpec) {
            obj.serverSpec = (ServerSpec)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameServerSpec, ServerSpec.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears the description, and validate checks the length of any non-empty
       * value.
       */
      public void setDescription(
         VirtualCenterSpec obj,
         Object value)
      {
         if (value == null) {
            obj.description = null;
         }
         else if (value instanceof String) {
            obj.description = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameDescription, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears the display name. validate limits any non-empty value to 256
       * characters on one line.
       */
      public void setDisplayName(
         VirtualCenterSpec obj,
         Object value)
      {
         if (value == null) {
            obj.displayName = null;
         }
         else if (value instanceof String) {
            obj.displayName = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameDisplayName, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears the override; otherwise only a CertificateThumbprint is accepted.
       */
      public void setCertificateOverride(
         VirtualCenterSpec obj,
         Object value)
      {
         if (value == null) {
            obj.certificateOverride = null;
         }
         else if (value instanceof CertificateThumbprint) {
            obj.certificateOverride = (CertificateThumbprint)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameCertificateOverride, CertificateThumbprint.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Deprecated, but setMember still routes it during strict updates. It requires a non-null
       * Boolean.
       */
      @Deprecated
      public void setDisableVCInventoryLicenseAlarm(
         VirtualCenterSpec obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameDisableVCInventoryLicenseAlarm, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            obj.disableVCInventoryLicenseAlarm = (Boolean)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameDisableVCInventoryLicenseAlarm, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Replaces the whole limits object with the given one. Its values are checked only when
       * validate runs.
       */
      public void setLimits(
         VirtualCenterSpec obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameLimits, "A null value is invalid.");
         }
         if (value instanceof ConcurrentOperationLimits) {
            obj.limits = (ConcurrentOperationLimits)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameLimits, ConcurrentOperationLimits.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Replaces the whole storage accelerator object. Null is rejected, so the member can be
       * changed but not removed.
       */
      public void setStorageAcceleratorData(
         VirtualCenterSpec obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameStorageAcceleratorData, "A null value is invalid.");
         }
         if (value instanceof StorageAcceleratorData) {
            obj.storageAcceleratorData = (StorageAcceleratorData)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameStorageAcceleratorData, StorageAcceleratorData.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears the View Composer data. setMember reaches this setter only when strict
       * is false, since strict calls reject the member.
       */
      @Deprecated
      public void setViewComposerData(
         VirtualCenterSpec obj,
         Object value)
      {
         if (value == null) {
            obj.viewComposerData = null;
         }
         else if (value instanceof ViewComposerData) {
            obj.viewComposerData = (ViewComposerData)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameViewComposerData, ViewComposerData.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Requires a non-null Boolean.
       */
      public void setSeSparseReclamationEnabled(
         VirtualCenterSpec obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameSeSparseReclamationEnabled, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            obj.seSparseReclamationEnabled = (Boolean)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameSeSparseReclamationEnabled, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Deprecated. Null is accepted and clears the flag.
       */
      @Deprecated
      public void setVmcDeployment(
         VirtualCenterSpec obj,
         Object value)
      {
         if (value == null) {
            obj.vmcDeployment = null;
         }
         else if (value instanceof Boolean) {
            obj.vmcDeployment = (Boolean)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameVmcDeployment, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears the deployment type; otherwise any String is stored. validate checks a
       * non-empty value against GlobalSettingsDeploymentType.
       */
      public void setDeploymentType(
         VirtualCenterSpec obj,
         Object value)
      {
         if (value == null) {
            obj.deploymentType = null;
         }
         else if (value instanceof String) {
            obj.deploymentType = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameDeploymentType, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Requires a non-null Boolean.
       */
      public void setInstantCloneDebugEnabled(
         VirtualCenterSpec obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameInstantCloneDebugEnabled, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            obj.instantCloneDebugEnabled = (Boolean)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameInstantCloneDebugEnabled, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Routes a member name to a setter or a child helper. For each nested object, the exact name
       * replaces the whole object, and a dotted key changes one field after creating the object if
       * it is absent. Strict calls refuse viewComposerData in either form, so only read can set
       * it.
       */
      public void setMember(
         VirtualCenterSpec obj,
         String member,
         Object value,
         boolean strict)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameServerSpec)) {
            setServerSpec(obj, value);
         }
         else if (member.startsWith(this.serverSpecUtil.getPrefix())) {
            // A dotted key needs a target object, so an empty ServerSpec is created when none
            // exists.
            if (obj.serverSpec == null) {
               obj.serverSpec = new ServerSpec();
            }
            this.serverSpecUtil.setMember(obj.serverSpec, member, value, strict);
         }
         else if (member.equals(this.cNameDescription)) {
            setDescription(obj, value);
         }
         else if (member.equals(this.cNameDisplayName)) {
            setDisplayName(obj, value);
         }
         else if (member.equals(this.cNameCertificateOverride)) {
            setCertificateOverride(obj, value);
         }
         else if (member.equals(this.cNameDisableVCInventoryLicenseAlarm)) {
            setDisableVCInventoryLicenseAlarm(obj, value);
         }
         else if (member.equals(this.cNameLimits)) {
            setLimits(obj, value);
         }
         else if (member.startsWith(this.limitsUtil.getPrefix())) {
            // An empty ConcurrentOperationLimits is created for the first dotted key. Until the
            // other limits are set, validate checks whatever values the new object holds.
            if (obj.limits == null) {
               obj.limits = new ConcurrentOperationLimits();
            }
            this.limitsUtil.setMember(obj.limits, member, value, strict);
         }
         else if (member.equals(this.cNameStorageAcceleratorData)) {
            setStorageAcceleratorData(obj, value);
         }
         else if (member.startsWith(this.storageAcceleratorDataUtil.getPrefix())) {
            // An empty StorageAcceleratorData is created when absent, so the child helper has a
            // target.
            if (obj.storageAcceleratorData == null) {
               obj.storageAcceleratorData = new StorageAcceleratorData();
            }
            this.storageAcceleratorDataUtil.setMember(obj.storageAcceleratorData, member, value, strict);
         }
         else if (member.equals(this.cNameViewComposerData)) {
            // Strict updates may not set viewComposerData. read passes strict false and can
            // therefore load it.
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
             }
            setViewComposerData(obj, value);
         }
         else if (member.startsWith(this.viewComposerDataUtil.getPrefix())) {
            // Strict calls refuse dotted View Composer keys before any object is created, so a
            // rejected update leaves viewComposerData as it was.
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
            }
            if (obj.viewComposerData == null) {
               obj.viewComposerData = new ViewComposerData();
            }
            this.viewComposerDataUtil.setMember(obj.viewComposerData, member, value, strict);
         }
         else if (member.equals(this.cNameSeSparseReclamationEnabled)) {
            setSeSparseReclamationEnabled(obj, value);
         }
         else if (member.equals(this.cNameVmcDeployment)) {
            setVmcDeployment(obj, value);
         }
         else if (member.equals(this.cNameDeploymentType)) {
            setDeploymentType(obj, value);
         }
         else if (member.equals(this.cNameInstantCloneDebugEnabled)) {
            setInstantCloneDebugEnabled(obj, value);
         }
         else if (strict) {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Applies entries strictly in map order, changing obj as it goes, and then validates every
       * nested object that is present.
       */
      public void update(
         VirtualCenterSpec obj,
         Map<String, Object> updateMap)
      {
         Iterator<Entry<String, Object>> it =
            updateMap.entrySet().iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), true);
         }
         validate(obj);
      }


   /**
    * Default of true for the deprecated alarm flag, whose setter rejects null.
    */
   public static final boolean DEFAULT_DISABLE_VC_INVENTORY_LICENSE_ALARM = true;

   /**
    * Default of false for the deprecated vmcDeployment flag, whose setter also accepts null.
    */
   public static final boolean DEFAULT_VMC_DEPLOYMENT = false;

   /**
    * Default of false for the instant clone debug flag, whose setter rejects null.
    */
   public static final boolean DEFAULT_INSTANT_CLONE_DEBUG_ENABLED = false;
	  
      @Override
      public Class<VirtualCenterSpec> getDataObjectClass()
      {
         return VirtualCenterSpec.class;
      }

      @Override
      public VirtualCenterSpec create()
      {
         return new VirtualCenterSpec();
      }

      /**
       * Lenient load of stored attributes. Dotted keys create missing nested objects through
       * setMember, and View Composer data is accepted because strict is false.
       */
      @Override
      public void read(
         VirtualCenterSpec obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         Set<Entry<String, Object>> set = (Set) dalEntity.entrySet(partialObject);
         Iterator<Entry<String, Object>> it = set.iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), false);
         }
      }

      /**
       * Writes flat members that the entity declares and hands each present nested object to its
       * child helper. An absent nested object contributes no attributes.
       */
      @Override
      public void write(
         VirtualCenterSpec obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         // The child writes ServerSpec attributes under their dotted names.
         if (obj.serverSpec != null) {
            this.serverSpecUtil.write(obj.serverSpec, dalEntity, partialObject);
         }
         if (dalEntity.getAttrDefn(this.cNameDescription) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameDescription, obj.description);
         }
         if (dalEntity.getAttrDefn(this.cNameDisplayName) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameDisplayName, obj.displayName);
         }
         if (dalEntity.getAttrDefn(this.cNameCertificateOverride) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameCertificateOverride, obj.certificateOverride);
         }
         if (dalEntity.getAttrDefn(this.cNameDisableVCInventoryLicenseAlarm) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameDisableVCInventoryLicenseAlarm, obj.disableVCInventoryLicenseAlarm);
         }
         // The child writes each limit under names such as "limits.vcProvisioningLimit" when the
         // entity declares them.
         if (obj.limits != null) {
            this.limitsUtil.write(obj.limits, dalEntity, partialObject);
         }
         if (obj.storageAcceleratorData != null) {
            this.storageAcceleratorDataUtil.write(obj.storageAcceleratorData, dalEntity, partialObject);
         }
         // View Composer data loaded by read is written back through its child helper, even though
         // strict updates cannot change it.
         if (obj.viewComposerData != null) {
            this.viewComposerDataUtil.write(obj.viewComposerData, dalEntity, partialObject);
         }
         if (dalEntity.getAttrDefn(this.cNameSeSparseReclamationEnabled) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameSeSparseReclamationEnabled, obj.seSparseReclamationEnabled);
         }
         if (dalEntity.getAttrDefn(this.cNameVmcDeployment) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameVmcDeployment, obj.vmcDeployment);
         }
         if (dalEntity.getAttrDefn(this.cNameDeploymentType) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameDeploymentType, obj.deploymentType);
         }
         if (dalEntity.getAttrDefn(this.cNameInstantCloneDebugEnabled) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameInstantCloneDebugEnabled, obj.instantCloneDebugEnabled);
         }
      }

      /**
       * Checks query terms. A whole nested object cannot be queried, and its dotted fields are
       * delegated to the child helpers. Unboxed booleans need a non-null value, while description,
       * displayName, certificateOverride, vmcDeployment and deploymentType keep a null as null.
       */
      @Override
      public Object checkForQuery(
         String member,
         Object value)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         else if (member.equals(this.cNameServerSpec)) {
            // is of a complex type "ServerSpec"
            throw FaultUtil.createInvalidArgument(
               member, "Cannot query on complex member.");
         }
         else if (member.startsWith(this.serverSpecUtil.getPrefix())) {
            // The child validates the value against the ServerSpec field the key names.
            return this.serverSpecUtil.checkForQuery(member, value);
         }
         else if (member.equals(this.cNameDescription)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameDisplayName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameCertificateOverride)) {
            try {
               return (CertificateThumbprint)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, CertificateThumbprint.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameDisableVCInventoryLicenseAlarm)) {
            // The value is unboxed, which matches a setter that rejects null; only a wrong type is
            // turned into a fault.
            try {
               return ((Boolean)value).booleanValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameLimits)) {
            // is of a complex type "ConcurrentOperationLimits"
            throw FaultUtil.createInvalidArgument(
               member, "Cannot query on complex member.");
         }
         else if (member.startsWith(this.limitsUtil.getPrefix())) {
            return this.limitsUtil.checkForQuery(member, value);
         }
         else if (member.equals(this.cNameStorageAcceleratorData)) {
            // is of a complex type "StorageAcceleratorData"
            throw FaultUtil.createInvalidArgument(
               member, "Cannot query on complex member.");
         }
         else if (member.startsWith(this.storageAcceleratorDataUtil.getPrefix())) {
            return this.storageAcceleratorDataUtil.checkForQuery(member, value);
         }
         else if (member.equals(this.cNameViewComposerData)) {
             // is of a complex type "ViewComposerData"
             throw FaultUtil.createInvalidArgument(
                member, "Cannot query on complex member.");
          }
         else if (member.startsWith(this.viewComposerDataUtil.getPrefix())) {
            return this.viewComposerDataUtil.checkForQuery(member, value);
         }
         else if (member.equals(this.cNameSeSparseReclamationEnabled)) {
            try {
               return ((Boolean)value).booleanValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameVmcDeployment)) {
            // Cast without unboxing so that null passes, which matches a setter that accepts null.
            try {
               return (Boolean)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameDeploymentType)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameInstantCloneDebugEnabled)) {
            try {
               return ((Boolean)value).booleanValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Reports member types, delegating dotted keys to the child helpers with the same branch
       * order as setMember.
       */
      @Override
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameServerSpec)) {
            return ServerSpec.class;
         }
         else if (member.startsWith(this.serverSpecUtil.getPrefix())) {
            return this.serverSpecUtil.getClass(member);
         }
         else if (member.equals(this.cNameDescription)) {
            return String.class;
         }
         else if (member.equals(this.cNameDisplayName)) {
            return String.class;
         }
         else if (member.equals(this.cNameCertificateOverride)) {
            return CertificateThumbprint.class;
         }
         else if (member.equals(this.cNameDisableVCInventoryLicenseAlarm)) {
            return Boolean.class;
         }
         else if (member.equals(this.cNameLimits)) {
            return ConcurrentOperationLimits.class;
         }
         else if (member.startsWith(this.limitsUtil.getPrefix())) {
            return this.limitsUtil.getClass(member);
         }
         else if(member.equals(this.cNameStorageAcceleratorData)) {
            return StorageAcceleratorData.class;
         }
         else if (member.startsWith(this.storageAcceleratorDataUtil.getPrefix())) {
            return this.storageAcceleratorDataUtil.getClass(member);
         }
         else if(member.equals(this.cNameViewComposerData)) {
             return ViewComposerData.class;
          }
         else if (member.startsWith(this.viewComposerDataUtil.getPrefix())) {
            return this.viewComposerDataUtil.getClass(member);
         }
         else if (member.equals(this.cNameSeSparseReclamationEnabled)) {
            return Boolean.class;
         }
         else if (member.equals(this.cNameVmcDeployment)) {
            return Boolean.class;
         }
         else if (member.equals(this.cNameDeploymentType)) {
            return String.class;
         }
         else if (member.equals(this.cNameInstantCloneDebugEnabled)) {
            return Boolean.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Checks each present nested object with its child helper, and applies the text and
       * deployment type rules. Absent objects and empty strings are skipped.
       */
      public void validate(
         VirtualCenterSpec obj)
      {
         if (obj.serverSpec != null) {
                  this.serverSpecUtil.validate(obj.serverSpec);
         }
         // Null and empty descriptions skip the length check.
         if (obj.description != null && !"".equals(obj.description)) {
            // (?s) lets the dot match line breaks, so a description may span several lines, but
            // the whole text must be 1 to 1024 characters. Example: 1024 characters pass and 1025
            // fail.
            if (!Pattern.matches("(?s).{1,1024}", obj.description)) {
               throw FaultUtil.createInvalidArgument(
                     this.cNameDescription, "Invalid value for member");
            }
         }
         if (obj.displayName != null && !"".equals(obj.displayName)) {
            // Without (?s) the dot does not match a line terminator, so a display name must be 1
            // to 256 characters with no line break. Example: "Site A" passes and "Site\nA" fails.
            if (!Pattern.matches(".{1,256}", obj.displayName)) {
               throw FaultUtil.createInvalidArgument(
                     this.cNameDisplayName, "Invalid value for member");
            }
         }
         // Limits are validated only when present, so a spec without limits passes this step.
         if (obj.limits != null) {
                  this.limitsUtil.validate(obj.limits);
         }
         // Includes the indexed check of each host override.
         if (obj.storageAcceleratorData != null) {
                  this.storageAcceleratorDataUtil.validate(obj.storageAcceleratorData);
         }
         // Runs the View Composer type and server spec rules on any data that read loaded.
         if (obj.viewComposerData != null) {
                  this.viewComposerDataUtil.validate(obj.viewComposerData);
         }
         // A non-empty deployment type must be a value that GlobalSettingsDeploymentType contains.
         if (obj.deploymentType != null && !"".equals(obj.deploymentType)) {
            if(!GlobalSettingsDeploymentType.contains(obj.deploymentType)) {
               throw FaultUtil.createInvalidArgument(
                     this.cNameDeploymentType, "Invalid value for member");
            }
         }
      }

      /**
       * Builds the change list in member order: server spec entries from the child, then the flat
       * members, then entries from the limits, storage accelerator and View Composer children,
       * then the remaining flags. A null side counts as having every member null.
       */
      @Override
      public List<ChangeDescription> diff(
         VirtualCenterSpec one,
         VirtualCenterSpec two)
      {
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         ServerSpec one_serverSpec = (one == null) ? null : one.serverSpec;
         ServerSpec two_serverSpec = (two == null) ? null : two.serverSpec;
         // Both server specs are passed even when null, and the child produces the entries for its
         // own fields.
         list.addAll(this.serverSpecUtil.diff(one_serverSpec, two_serverSpec));
         Object one_description = (one == null) ? null : one.description;
         Object two_description = (two == null) ? null : two.description;
         if (!DiffUtil.equals(one_description, two_description)) {
            list.add(new ChangeDescription(
               this.cNameDescription, ChangeType.MODIFY,
               DiffUtil.objectToString(one_description),
               DiffUtil.objectToString(two_description)
            ));
         }
         Object one_displayName = (one == null) ? null : one.displayName;
         Object two_displayName = (two == null) ? null : two.displayName;
         if (!DiffUtil.equals(one_displayName, two_displayName)) {
            list.add(new ChangeDescription(
               this.cNameDisplayName, ChangeType.MODIFY,
               DiffUtil.objectToString(one_displayName),
               DiffUtil.objectToString(two_displayName)
            ));
         }
         Object one_disableVCInventoryLicenseAlarm = (one == null) ? null : one.disableVCInventoryLicenseAlarm;
         Object two_disableVCInventoryLicenseAlarm = (two == null) ? null : two.disableVCInventoryLicenseAlarm;
         if (!DiffUtil.equals(one_disableVCInventoryLicenseAlarm, two_disableVCInventoryLicenseAlarm)) {
            list.add(new ChangeDescription(
               this.cNameDisableVCInventoryLicenseAlarm, ChangeType.MODIFY,
               DiffUtil.objectToString(one_disableVCInventoryLicenseAlarm),
               DiffUtil.objectToString(two_disableVCInventoryLicenseAlarm)
            ));
         }
         ConcurrentOperationLimits one_limits = (one == null) ? null : one.limits;
         ConcurrentOperationLimits two_limits = (two == null) ? null : two.limits;
         // The limits child compares its five members and names its entries with the "limits."
         // prefix.
         list.addAll(this.limitsUtil.diff(one_limits, two_limits));
         StorageAcceleratorData one_storageAcceleratorData = (one == null) ? null : one.storageAcceleratorData;
         StorageAcceleratorData two_storageAcceleratorData = (two == null) ? null : two.storageAcceleratorData;
         // The storage accelerator child contributes entries for enabled and defaultCacheSizeMB
         // under its dotted names.
         list.addAll(this.storageAcceleratorDataUtil.diff(one_storageAcceleratorData, two_storageAcceleratorData));
         ViewComposerData one_viewComposerData = (one == null) ? null : one.viewComposerData;
         ViewComposerData two_viewComposerData = (two == null) ? null : two.viewComposerData;
         list.addAll(this.viewComposerDataUtil.diff(one_viewComposerData, two_viewComposerData));
         Object one_seSparseReclamationEnabled = (one == null) ? null : one.seSparseReclamationEnabled;
         Object two_seSparseReclamationEnabled = (two == null) ? null : two.seSparseReclamationEnabled;
         if (!DiffUtil.equals(one_seSparseReclamationEnabled, two_seSparseReclamationEnabled)) {
            list.add(new ChangeDescription(
               this.cNameSeSparseReclamationEnabled, ChangeType.MODIFY,
               DiffUtil.objectToString(one_seSparseReclamationEnabled),
               DiffUtil.objectToString(two_seSparseReclamationEnabled)
            ));
         }
         Object one_vmcDeployment = (one == null) ? null : one.vmcDeployment;
         Object two_vmcDeployment = (two == null) ? null : two.vmcDeployment;
         if (!DiffUtil.equals(one_vmcDeployment, two_vmcDeployment)) {
            list.add(new ChangeDescription(
               this.cNameVmcDeployment, ChangeType.MODIFY,
               DiffUtil.objectToString(one_vmcDeployment),
               DiffUtil.objectToString(two_vmcDeployment)
            ));
         }
         Object one_deploymentType = (one == null) ? null : one.deploymentType;
         Object two_deploymentType = (two == null) ? null : two.deploymentType;
         if (!DiffUtil.equals(one_deploymentType, two_deploymentType)) {
            list.add(new ChangeDescription(
               this.cNameDeploymentType, ChangeType.MODIFY,
               DiffUtil.objectToString(one_deploymentType),
               DiffUtil.objectToString(two_deploymentType)
            ));
         }
         Object one_instantCloneDebugEnabled = (one == null) ? null : one.instantCloneDebugEnabled;
         Object two_instantCloneDebugEnabled = (two == null) ? null : two.instantCloneDebugEnabled;
         if (!DiffUtil.equals(one_instantCloneDebugEnabled, two_instantCloneDebugEnabled)) {
            list.add(new ChangeDescription(
               this.cNameInstantCloneDebugEnabled, ChangeType.MODIFY,
               DiffUtil.objectToString(one_instantCloneDebugEnabled),
               DiffUtil.objectToString(two_instantCloneDebugEnabled)
            ));
         }
         // Entries follow the fixed member order above, nested ones grouped where their object
         // appears.
         return list;
      }
   }

   /**
    * Handles VirtualCenterInfo, which carries the spec helper's members plus id, version,
    * instanceUuid, enabled, isDeletable, maintenanceMode, hasVirtualTPMPools and refId. Several of
    * these can be loaded by read but are refused by a strict update.
    */
   class VirtualCenterInfoUtil implements ServerUtil<VirtualCenterInfo>
   {
      /**
       * Child helpers for the four nested objects, named under this helper's member names as in
       * VirtualCenterSpecUtil.
       */
      private final CertificateUtil.ServerSpecUtil serverSpecUtil;
      private final ConcurrentOperationLimitsUtil limitsUtil;
      private final StorageAcceleratorDataUtil storageAcceleratorDataUtil;
      private final ViewComposerDataUtil viewComposerDataUtil;

      private final String prefix;
      private final String cNameId;
      private final String cNameServerSpec;
      private final String cNameDescription;
      private final String cNameDisplayName;
      private final String cNameVersion;
      private final String cNameInstanceUuid;
      private final String cNameCertificateOverride;
      private final String cNameLimits;
      private final String cNameStorageAcceleratorData;
      private final String cNameViewComposerData;

      private final String cNameSeSparseReclamationEnabled;
      private final String cNameEnabled;
      private final String cNameVmcDeployment;

      private final String cNameIsDeletable;

      private final String cNameMaintenanceMode;
      private final String cNameInstantCloneDebugEnabled;
      private final String cNameHasVirtualTPMPools;
      private final String cNameDeploymentType;
      private final String cNameRefId;

      public VirtualCenterInfoUtil()
      {
         this(null);
      }

      /**
       * Sets each member name from the prefix and builds the four child helpers after their parent
       * names are set.
       */
      public VirtualCenterInfoUtil(String parentName)
      {
         if (parentName == null) {
            this.prefix = "";
         }
         else {
            this.prefix = parentName + ".";
         }

         this.cNameId = this.prefix+"id";
         this.cNameServerSpec = this.prefix+"serverSpec";
         this.serverSpecUtil = new CertificateUtil.ServerSpecUtil(this.cNameServerSpec);
         this.cNameDescription = this.prefix+"description";
         this.cNameDisplayName = this.prefix+"displayName";
         this.cNameVersion = this.prefix+"version";
         this.cNameInstanceUuid = this.prefix+"instanceUuid";
         this.cNameCertificateOverride = this.prefix+"certificateOverride";
         this.cNameLimits = this.prefix+"limits";
         this.limitsUtil = new ConcurrentOperationLimitsUtil(this.cNameLimits);
         this.cNameStorageAcceleratorData = this.prefix+"storageAcceleratorData";
         this.storageAcceleratorDataUtil = new StorageAcceleratorDataUtil(this.cNameStorageAcceleratorData);
         this.cNameViewComposerData = this.prefix+"viewComposerData";
         this.viewComposerDataUtil = new ViewComposerDataUtil(this.cNameViewComposerData);
         this.cNameSeSparseReclamationEnabled = this.prefix+"seSparseReclamationEnabled";
         this.cNameEnabled = this.prefix+"enabled";
         this.cNameVmcDeployment = this.prefix+"vmcDeployment";
         this.cNameIsDeletable = this.prefix+"isDeletable";
         this.cNameMaintenanceMode = this.prefix+"maintenanceMode";
         this.cNameInstantCloneDebugEnabled = this.prefix+"instantCloneDebugEnabled";
         this.cNameHasVirtualTPMPools = this.prefix+"hasVirtualTPMPools";
         this.cNameDeploymentType = this.prefix+"deploymentType";
         this.cNameRefId = this.prefix+"refId";
      }

      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Requires a non-null VirtualCenterId. setMember allows this member even under strict.
       */
      public void setId(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameId, "A null value is invalid.");
         }
         if (value instanceof VirtualCenterId) {
            obj.id = (VirtualCenterId)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameId, VirtualCenterId.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Requires a non-null ServerSpec, so the server spec can be replaced but not removed.
       */
      public void setServerSpec(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameServerSpec, "A null value is invalid.");
         }
         if (value instanceof ServerSpec) {
            obj.serverSpec = (ServerSpec)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameServerSpec, ServerSpec.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears the description, and validate checks the length of any non-empty
       * value.
       */
      public void setDescription(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            obj.description = null;
         }
         else if (value instanceof String) {
            obj.description = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameDescription, String.class,
               "Invalid argument type for this member.");
         }
      }

      public void setDisplayName(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            obj.displayName = null;
         }
         else if (value instanceof String) {
            obj.displayName = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameDisplayName, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears the version; any String is stored without further checks.
       */
      public void setVersion(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            obj.version = null;
         }
         else if (value instanceof String) {
            obj.version = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameVersion, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears instanceUuid; any String is stored without further checks.
       */
      public void setInstanceUuid(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            obj.instanceUuid = null;
         }
         else if (value instanceof String) {
            obj.instanceUuid = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameInstanceUuid, String.class,
               "Invalid argument type for this member.");
         }
      }

      public void setCertificateOverride(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            obj.certificateOverride = null;
         }
         else if (value instanceof CertificateThumbprint) {
            obj.certificateOverride = (CertificateThumbprint)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameCertificateOverride, CertificateThumbprint.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Replaces the limits object. Null is rejected, so limits cannot be removed this way.
       */
      public void setLimits(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameLimits, "A null value is invalid.");
         }
         if (value instanceof ConcurrentOperationLimits) {
            obj.limits = (ConcurrentOperationLimits)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameLimits, ConcurrentOperationLimits.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Replaces the storage accelerator object. Null is rejected.
       */
      public void setStorageAcceleratorData(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameStorageAcceleratorData, "A null value is invalid.");
         }
         if (value instanceof StorageAcceleratorData) {
            obj.storageAcceleratorData = (StorageAcceleratorData)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameStorageAcceleratorData, StorageAcceleratorData.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears View Composer data. setMember reaches this setter only when strict is
       * false.
       */
      @Deprecated
      public void setViewComposerData(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            obj.viewComposerData = null;
         }
         else if (value instanceof ViewComposerData) {
            obj.viewComposerData = (ViewComposerData)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameViewComposerData, ViewComposerData.class,
               "Invalid argument type for this member.");
         }
      }

      public void setSeSparseReclamationEnabled(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameSeSparseReclamationEnabled, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            obj.seSparseReclamationEnabled = (Boolean)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameSeSparseReclamationEnabled, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Requires a non-null Boolean. This member is separate from storageAcceleratorData.enabled,
       * which the child helper handles under its dotted name.
       */
      public void setEnabled(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameEnabled, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            obj.enabled = (Boolean)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameEnabled, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Deprecated. Null is accepted and clears the flag.
       */
      @Deprecated
      public void setVmcDeployment(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            obj.vmcDeployment = null;
         }
         else if (value instanceof Boolean) {
            obj.vmcDeployment = (Boolean)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameVmcDeployment, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Requires a non-null Boolean. Only non-strict calls such as read reach it through
       * setMember.
       */
      public void setIsDeletable(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameIsDeletable, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            obj.isDeletable = (Boolean)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameIsDeletable, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike enabled, this member accepts null, which clears the flag.
       */
      public void setMaintenanceMode(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            obj.maintenanceMode = null;
         }
         else if (value instanceof Boolean) {
            obj.maintenanceMode = (Boolean)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameMaintenanceMode, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      public void setInstantCloneDebugEnabled(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameInstantCloneDebugEnabled, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            obj.instantCloneDebugEnabled = (Boolean)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameInstantCloneDebugEnabled, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts null. setMember reaches this setter only when strict is false.
       */
      public void setHasVirtualTPMPools(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            obj.hasVirtualTPMPools = null;
         }
         else if (value instanceof Boolean) {
            obj.hasVirtualTPMPools = (Boolean)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameHasVirtualTPMPools, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears the deployment type. validate checks a non-empty value against
       * GlobalSettingsDeploymentType.
       */
      public void setDeploymentType(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            obj.deploymentType = null;
         }
         else if (value instanceof String) {
            obj.deploymentType = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameDeploymentType, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears refId. Strict updates cannot reach this setter.
       */
      public void setRefId(
         VirtualCenterInfo obj,
         Object value)
      {
         if (value == null) {
            obj.refId = null;
         }
         else if (value instanceof String) {
            obj.refId = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameRefId, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Routes names as VirtualCenterSpecUtil does, but strict calls refuse more members:
       * viewComposerData and its dotted keys, isDeletable, hasVirtualTPMPools, deploymentType and
       * refId. These raise a read-only fault in update but load normally in read.
       */
      public void setMember(
         VirtualCenterInfo obj,
         String member,
         Object value,
         boolean strict)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameId)) {
            // id has no read-only guard, so a strict update can replace it.
            setId(obj, value);
         }
         else if (member.equals(this.cNameServerSpec)) {
            setServerSpec(obj, value);
         }
         else if (member.startsWith(this.serverSpecUtil.getPrefix())) {
            // Creates an empty ServerSpec when a dotted key arrives before the object exists.
            if (obj.serverSpec == null) {
               obj.serverSpec = new ServerSpec();
            }
            this.serverSpecUtil.setMember(obj.serverSpec, member, value, strict);
         }
         else if (member.equals(this.cNameDescription)) {
            setDescription(obj, value);
         }
         else if (member.equals(this.cNameDisplayName)) {
            setDisplayName(obj, value);
         }
         else if (member.equals(this.cNameVersion)) {
            setVersion(obj, value);
         }
         else if (member.equals(this.cNameInstanceUuid)) {
            setInstanceUuid(obj, value);
         }
         else if (member.equals(this.cNameCertificateOverride)) {
            setCertificateOverride(obj, value);
         }
         else if (member.equals(this.cNameLimits)) {
            setLimits(obj, value);
         }
         else if (member.startsWith(this.limitsUtil.getPrefix())) {
            // Creates empty limits for a first dotted key, so validate then checks the values the
            // new object holds.
            if (obj.limits == null) {
               obj.limits = new ConcurrentOperationLimits();
            }
            this.limitsUtil.setMember(obj.limits, member, value, strict);
         }
         else if (member.equals(this.cNameStorageAcceleratorData)) {
            setStorageAcceleratorData(obj, value);
         }
         else if (member.startsWith(this.storageAcceleratorDataUtil.getPrefix())) {
            // Creates an empty StorageAcceleratorData so the child helper has a target.
            if (obj.storageAcceleratorData == null) {
               obj.storageAcceleratorData = new StorageAcceleratorData();
            }
            this.storageAcceleratorDataUtil.setMember(obj.storageAcceleratorData, member, value, strict);
         }
         else if (member.equals(this.cNameViewComposerData)) {
            // Strict calls refuse the whole View Composer object, while read loads it.
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
             }
            setViewComposerData(obj, value);
         }
         else if (member.startsWith(this.viewComposerDataUtil.getPrefix())) {
            // Strict calls refuse dotted View Composer keys before any object is created.
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
            }
            if (obj.viewComposerData == null) {
               obj.viewComposerData = new ViewComposerData();
            }
            this.viewComposerDataUtil.setMember(obj.viewComposerData, member, value, strict);
         }
         else if (member.equals(this.cNameSeSparseReclamationEnabled)) {
            setSeSparseReclamationEnabled(obj, value);
         }
         else if (member.equals(this.cNameEnabled)) {
            setEnabled(obj, value);
         }
         else if (member.equals(this.cNameVmcDeployment)) {
            setVmcDeployment(obj, value);
         }
         else if (member.equals(this.cNameIsDeletable)) {
            // Strict calls refuse isDeletable before the setter runs, so update cannot change it.
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
            }
            setIsDeletable(obj, value);
         }
         else if (member.equals(this.cNameMaintenanceMode)) {
            setMaintenanceMode(obj, value);
         }
         else if (member.equals(this.cNameInstantCloneDebugEnabled)) {
            setInstantCloneDebugEnabled(obj, value);
         }
         else if (member.equals(this.cNameHasVirtualTPMPools)) {
            // Strict calls refuse hasVirtualTPMPools, so only read sets it.
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
            }
            setHasVirtualTPMPools(obj, value);
         }
         else if (member.equals(this.cNameDeploymentType)) {
            // Unlike the spec helper, this helper refuses deploymentType under strict.
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
            }
            setDeploymentType(obj, value);
         }
         else if (member.equals(this.cNameRefId)) {
            // Strict calls refuse refId, so only read sets it.
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
            }
            setRefId(obj, value);
         }
         else if (strict) {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Applies entries strictly in map order and then validates. Entries already applied stay in
       * obj if a later one fails.
       */
      public void update(
         VirtualCenterInfo obj,
         Map<String, Object> updateMap)
      {
         Iterator<Entry<String, Object>> it =
            updateMap.entrySet().iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), true);
         }
         validate(obj);
      }


   /**
    * Default of false for the deprecated vmcDeployment flag.
    */
   public static final boolean DEFAULT_VMC_DEPLOYMENT = false;

   /**
    * Default of false for maintenanceMode, whose setter also accepts null.
    */
   public static final boolean DEFAULT_MAINTENANCE_MODE = false;

   /**
    * Default of false for the instant clone debug flag.
    */
   public static final boolean DEFAULT_INSTANT_CLONE_DEBUG_ENABLED = false;

   /**
    * Default of false for hasVirtualTPMPools.
    */
   public static final boolean DEFAULT_HAS_VIRTUAL_TPM_POOLS = false;

   /**
    * Default deployment type text. validate checks non-empty values against
    * GlobalSettingsDeploymentType.
    */
   public static final String DEFAULT_DEPLOYMENT_TYPE = "GENERAL";
	  
      @Override
      public Class<VirtualCenterInfo> getDataObjectClass()
      {
         return VirtualCenterInfo.class;
      }

      @Override
      public VirtualCenterInfo create()
      {
         return new VirtualCenterInfo();
      }

      /**
       * Lenient load. Members that strict updates refuse are accepted here because strict is
       * false.
       */
      @Override
      public void read(
         VirtualCenterInfo obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         Set<Entry<String, Object>> set = (Set) dalEntity.entrySet(partialObject);
         Iterator<Entry<String, Object>> it = set.iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), false);
         }
      }

      /**
       * Writes each flat member that the entity declares and hands each present nested object to
       * its child helper.
       */
      @Override
      public void write(
         VirtualCenterInfo obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         // The child writes ServerSpec attributes under their dotted names.
         if (obj.serverSpec != null) {
            this.serverSpecUtil.write(obj.serverSpec, dalEntity, partialObject);
         }
         if (dalEntity.getAttrDefn(this.cNameDescription) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameDescription, obj.description);
         }
         if (dalEntity.getAttrDefn(this.cNameDisplayName) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameDisplayName, obj.displayName);
         }
         if (dalEntity.getAttrDefn(this.cNameVersion) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameVersion, obj.version);
         }
         if (dalEntity.getAttrDefn(this.cNameInstanceUuid) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameInstanceUuid, obj.instanceUuid);
         }
         if (dalEntity.getAttrDefn(this.cNameCertificateOverride) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameCertificateOverride, obj.certificateOverride);
         }
         // The limits child writes each declared limit under its "limits." name.
         if (obj.limits != null) {
            this.limitsUtil.write(obj.limits, dalEntity, partialObject);
         }
         if (obj.storageAcceleratorData != null) {
            this.storageAcceleratorDataUtil.write(obj.storageAcceleratorData, dalEntity, partialObject);
         }
         if (obj.viewComposerData != null) {
            this.viewComposerDataUtil.write(obj.viewComposerData, dalEntity, partialObject);
         }
         if (dalEntity.getAttrDefn(this.cNameSeSparseReclamationEnabled) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameSeSparseReclamationEnabled, obj.seSparseReclamationEnabled);
         }
         if (dalEntity.getAttrDefn(this.cNameEnabled) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameEnabled, obj.enabled);
         }
         if (dalEntity.getAttrDefn(this.cNameVmcDeployment) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameVmcDeployment, obj.vmcDeployment);
         }
         if (dalEntity.getAttrDefn(this.cNameIsDeletable) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameIsDeletable, obj.isDeletable);
         }
         if (dalEntity.getAttrDefn(this.cNameMaintenanceMode) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameMaintenanceMode, obj.maintenanceMode);
         }
         if (dalEntity.getAttrDefn(this.cNameInstantCloneDebugEnabled) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameInstantCloneDebugEnabled, obj.instantCloneDebugEnabled);
         }
         if (dalEntity.getAttrDefn(this.cNameHasVirtualTPMPools) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameHasVirtualTPMPools, obj.hasVirtualTPMPools);
         }
         if (dalEntity.getAttrDefn(this.cNameDeploymentType) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameDeploymentType, obj.deploymentType);
         }
         if (dalEntity.getAttrDefn(this.cNameRefId) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameRefId, obj.refId);
         }
      }

      /**
       * Checks query terms. Whole nested objects cannot be queried, and dotted fields are
       * delegated to the child helpers. Members whose setters reject null are unboxed and need a
       * non-null value; the others are plain casts.
       */
      @Override
      public Object checkForQuery(
         String member,
         Object value)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         else if (member.equals(this.cNameId)) {
            // A plain cast, so a null query value is returned as null.
            try {
               return (VirtualCenterId)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, VirtualCenterId.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameServerSpec)) {
            // is of a complex type "ServerSpec"
            throw FaultUtil.createInvalidArgument(
               member, "Cannot query on complex member.");
         }
         else if (member.startsWith(this.serverSpecUtil.getPrefix())) {
            return this.serverSpecUtil.checkForQuery(member, value);
         }
         else if (member.equals(this.cNameDescription)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameDisplayName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameVersion)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameInstanceUuid)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameCertificateOverride)) {
            try {
               return (CertificateThumbprint)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, CertificateThumbprint.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameLimits)) {
            // is of a complex type "ConcurrentOperationLimits"
            throw FaultUtil.createInvalidArgument(
               member, "Cannot query on complex member.");
         }
         else if (member.startsWith(this.limitsUtil.getPrefix())) {
            // The limits child checks and unboxes the value for the named limit.
            return this.limitsUtil.checkForQuery(member, value);
         }
         else if (member.equals(this.cNameStorageAcceleratorData)) {
            // is of a complex type "StorageAcceleratorData"
            throw FaultUtil.createInvalidArgument(
               member, "Cannot query on complex member.");
         }
         else if (member.startsWith(this.storageAcceleratorDataUtil.getPrefix())) {
            return this.storageAcceleratorDataUtil.checkForQuery(member, value);
         }
         else if (member.equals(this.cNameViewComposerData)) {
             // is of a complex type "ViewComposerData"
             throw FaultUtil.createInvalidArgument(
                member, "Cannot query on complex member.");
          }
         else if (member.startsWith(this.viewComposerDataUtil.getPrefix())) {
            return this.viewComposerDataUtil.checkForQuery(member, value);
         }
         else if (member.equals(this.cNameSeSparseReclamationEnabled)) {
            try {
               return ((Boolean)value).booleanValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameEnabled)) {
            try {
               return ((Boolean)value).booleanValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameVmcDeployment)) {
            try {
               return (Boolean)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameIsDeletable)) {
            // The value is unboxed, which matches the setter that rejects null.
            try {
               return ((Boolean)value).booleanValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameMaintenanceMode)) {
            // A plain cast keeps a null query value, which matches the setter that accepts null.
            try {
               return (Boolean)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameInstantCloneDebugEnabled)) {
            try {
               return ((Boolean)value).booleanValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameHasVirtualTPMPools)) {
            try {
               return (Boolean)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameDeploymentType)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameRefId)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Reports member types, delegating dotted keys to the child helpers in the same branch order
       * as setMember.
       */
      @Override
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameId)) {
            return VirtualCenterId.class;
         }
         else if (member.equals(this.cNameServerSpec)) {
            return ServerSpec.class;
         }
         else if (member.startsWith(this.serverSpecUtil.getPrefix())) {
            return this.serverSpecUtil.getClass(member);
         }
         else if (member.equals(this.cNameDescription)) {
            return String.class;
         }
         else if (member.equals(this.cNameDisplayName)) {
            return String.class;
         }
         else if (member.equals(this.cNameVersion)) {
            return String.class;
         }
         else if (member.equals(this.cNameInstanceUuid)) {
            return String.class;
         }
         else if (member.equals(this.cNameCertificateOverride)) {
            return CertificateThumbprint.class;
         }
         else if (member.equals(this.cNameLimits)) {
            return ConcurrentOperationLimits.class;
         }
         else if (member.startsWith(this.limitsUtil.getPrefix())) {
            return this.limitsUtil.getClass(member);
         }
         else if(member.equals(this.cNameStorageAcceleratorData)) {
            return StorageAcceleratorData.class;
         }
         else if (member.startsWith(this.storageAcceleratorDataUtil.getPrefix())) {
            return this.storageAcceleratorDataUtil.getClass(member);
         }
         else if(member.equals(this.cNameViewComposerData)) {
             return ViewComposerData.class;
          }
         else if (member.startsWith(this.viewComposerDataUtil.getPrefix())) {
            return this.viewComposerDataUtil.getClass(member);
         }
         else if (member.equals(this.cNameSeSparseReclamationEnabled)) {
            return Boolean.class;
         }
         else if (member.equals(this.cNameEnabled)) {
            return Boolean.class;
         }
         else if (member.equals(this.cNameVmcDeployment)) {
            return Boolean.class;
         }
         else if (member.equals(this.cNameIsDeletable)) {
            return Boolean.class;
         }
         else if (member.equals(this.cNameMaintenanceMode)) {
            return Boolean.class;
         }
         else if (member.equals(this.cNameInstantCloneDebugEnabled)) {
            return Boolean.class;
         }
         else if (member.equals(this.cNameHasVirtualTPMPools)) {
            return Boolean.class;
         }
         else if (member.equals(this.cNameDeploymentType)) {
            return String.class;
         }
         else if (member.equals(this.cNameRefId)) {
            return String.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Applies the same rules as VirtualCenterSpecUtil.validate to the shared members. The extra
       * members have no checks here.
       */
      public void validate(
         VirtualCenterInfo obj)
      {
         if (obj.serverSpec != null) {
                  this.serverSpecUtil.validate(obj.serverSpec);
         }
         if (obj.description != null && !"".equals(obj.description)) {
            // (?s) lets line breaks count, so a description must be 1 to 1024 characters in total.
            if (!Pattern.matches("(?s).{1,1024}", obj.description)) {
               throw FaultUtil.createInvalidArgument(
                     this.cNameDescription, "Invalid value for member");
            }
         }
         if (obj.displayName != null && !"".equals(obj.displayName)) {
            // Without (?s), a line break fails the match, so a display name must be 1 to 256
            // characters on one line.
            if (!Pattern.matches(".{1,256}", obj.displayName)) {
               throw FaultUtil.createInvalidArgument(
                     this.cNameDisplayName, "Invalid value for member");
            }
         }
         if (obj.limits != null) {
                  this.limitsUtil.validate(obj.limits);
         }
         if (obj.storageAcceleratorData != null) {
                  this.storageAcceleratorDataUtil.validate(obj.storageAcceleratorData);
         }
         if (obj.viewComposerData != null) {
                  this.viewComposerDataUtil.validate(obj.viewComposerData);
         }
         // A non-empty deployment type must be a value that GlobalSettingsDeploymentType contains.
         if (obj.deploymentType != null && !"".equals(obj.deploymentType)) {
            if(!GlobalSettingsDeploymentType.contains(obj.deploymentType)) {
               throw FaultUtil.createInvalidArgument(
                     this.cNameDeploymentType, "Invalid value for member");
            }
         }
      }

      /**
       * Compares id first, then the members in the same order as the spec helper, with version,
       * instanceUuid, enabled, isDeletable, maintenanceMode, hasVirtualTPMPools and refId at their
       * positions. A null side counts as having every member null.
       */
      @Override
      public List<ChangeDescription> diff(
         VirtualCenterInfo one,
         VirtualCenterInfo two)
      {
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         // id is compared like any flat member, so a changed id produces an ordinary MODIFY entry.
         Object one_id = (one == null) ? null : one.id;
         Object two_id = (two == null) ? null : two.id;
         if (!DiffUtil.equals(one_id, two_id)) {
            list.add(new ChangeDescription(
               this.cNameId, ChangeType.MODIFY,
               DiffUtil.objectToString(one_id),
               DiffUtil.objectToString(two_id)
            ));
         }
         // The server spec child contributes its own entries for both sides.
         ServerSpec one_serverSpec = (one == null) ? null : one.serverSpec;
         ServerSpec two_serverSpec = (two == null) ? null : two.serverSpec;
         list.addAll(this.serverSpecUtil.diff(one_serverSpec, two_serverSpec));
         Object one_description = (one == null) ? null : one.description;
         Object two_description = (two == null) ? null : two.description;
         if (!DiffUtil.equals(one_description, two_description)) {
            list.add(new ChangeDescription(
               this.cNameDescription, ChangeType.MODIFY,
               DiffUtil.objectToString(one_description),
               DiffUtil.objectToString(two_description)
            ));
         }
         Object one_displayName = (one == null) ? null : one.displayName;
         Object two_displayName = (two == null) ? null : two.displayName;
         if (!DiffUtil.equals(one_displayName, two_displayName)) {
            list.add(new ChangeDescription(
               this.cNameDisplayName, ChangeType.MODIFY,
               DiffUtil.objectToString(one_displayName),
               DiffUtil.objectToString(two_displayName)
            ));
         }
         Object one_version = (one == null) ? null : one.version;
         Object two_version = (two == null) ? null : two.version;
         if (!DiffUtil.equals(one_version, two_version)) {
            list.add(new ChangeDescription(
               this.cNameVersion, ChangeType.MODIFY,
               DiffUtil.objectToString(one_version),
               DiffUtil.objectToString(two_version)
            ));
         }
         Object one_instanceUuid = (one == null) ? null : one.instanceUuid;
         Object two_instanceUuid = (two == null) ? null : two.instanceUuid;
         if (!DiffUtil.equals(one_instanceUuid, two_instanceUuid)) {
            list.add(new ChangeDescription(
               this.cNameInstanceUuid, ChangeType.MODIFY,
               DiffUtil.objectToString(one_instanceUuid),
               DiffUtil.objectToString(two_instanceUuid)
            ));
         }
         ConcurrentOperationLimits one_limits = (one == null) ? null : one.limits;
         ConcurrentOperationLimits two_limits = (two == null) ? null : two.limits;
         list.addAll(this.limitsUtil.diff(one_limits, two_limits));
         StorageAcceleratorData one_storageAcceleratorData = (one == null) ? null : one.storageAcceleratorData;
         StorageAcceleratorData two_storageAcceleratorData = (two == null) ? null : two.storageAcceleratorData;
         list.addAll(this.storageAcceleratorDataUtil.diff(one_storageAcceleratorData, two_storageAcceleratorData));
         ViewComposerData one_viewComposerData = (one == null) ? null : one.viewComposerData;
         ViewComposerData two_viewComposerData = (two == null) ? null : two.viewComposerData;
         list.addAll(this.viewComposerDataUtil.diff(one_viewComposerData, two_viewComposerData));
         Object one_seSparseReclamationEnabled = (one == null) ? null : one.seSparseReclamationEnabled;
         Object two_seSparseReclamationEnabled = (two == null) ? null : two.seSparseReclamationEnabled;
         if (!DiffUtil.equals(one_seSparseReclamationEnabled, two_seSparseReclamationEnabled)) {
            list.add(new ChangeDescription(
               this.cNameSeSparseReclamationEnabled, ChangeType.MODIFY,
               DiffUtil.objectToString(one_seSparseReclamationEnabled),
               DiffUtil.objectToString(two_seSparseReclamationEnabled)
            ));
         }
         Object one_enabled = (one == null) ? null : one.enabled;
         Object two_enabled = (two == null) ? null : two.enabled;
         if (!DiffUtil.equals(one_enabled, two_enabled)) {
            list.add(new ChangeDescription(
               this.cNameEnabled, ChangeType.MODIFY,
               DiffUtil.objectToString(one_enabled),
               DiffUtil.objectToString(two_enabled)
            ));
         }
         Object one_vmcDeployment = (one == null) ? null : one.vmcDeployment;
         Object two_vmcDeployment = (two == null) ? null : two.vmcDeployment;
         if (!DiffUtil.equals(one_vmcDeployment, two_vmcDeployment)) {
            list.add(new ChangeDescription(
               this.cNameVmcDeployment, ChangeType.MODIFY,
               DiffUtil.objectToString(one_vmcDeployment),
               DiffUtil.objectToString(two_vmcDeployment)
            ));
         }
         Object one_isDeletable = (one == null) ? null : one.isDeletable;
         Object two_isDeletable = (two == null) ? null : two.isDeletable;
         if (!DiffUtil.equals(one_isDeletable, two_isDeletable)) {
            list.add(new ChangeDescription(
               this.cNameIsDeletable, ChangeType.MODIFY,
               DiffUtil.objectToString(one_isDeletable),
               DiffUtil.objectToString(two_isDeletable)
            ));
         }
         Object one_maintenanceMode = (one == null) ? null : one.maintenanceMode;
         Object two_maintenanceMode = (two == null) ? null : two.maintenanceMode;
         if (!DiffUtil.equals(one_maintenanceMode, two_maintenanceMode)) {
            list.add(new ChangeDescription(
               this.cNameMaintenanceMode, ChangeType.MODIFY,
               DiffUtil.objectToString(one_maintenanceMode),
               DiffUtil.objectToString(two_maintenanceMode)
            ));
         }
         Object one_instantCloneDebugEnabled = (one == null) ? null : one.instantCloneDebugEnabled;
         Object two_instantCloneDebugEnabled = (two == null) ? null : two.instantCloneDebugEnabled;
         if (!DiffUtil.equals(one_instantCloneDebugEnabled, two_instantCloneDebugEnabled)) {
            list.add(new ChangeDescription(
               this.cNameInstantCloneDebugEnabled, ChangeType.MODIFY,
               DiffUtil.objectToString(one_instantCloneDebugEnabled),
               DiffUtil.objectToString(two_instantCloneDebugEnabled)
            ));
         }
         Object one_hasVirtualTPMPools = (one == null) ? null : one.hasVirtualTPMPools;
         Object two_hasVirtualTPMPools = (two == null) ? null : two.hasVirtualTPMPools;
         if (!DiffUtil.equals(one_hasVirtualTPMPools, two_hasVirtualTPMPools)) {
            list.add(new ChangeDescription(
               this.cNameHasVirtualTPMPools, ChangeType.MODIFY,
               DiffUtil.objectToString(one_hasVirtualTPMPools),
               DiffUtil.objectToString(two_hasVirtualTPMPools)
            ));
         }
         Object one_deploymentType = (one == null) ? null : one.deploymentType;
         Object two_deploymentType = (two == null) ? null : two.deploymentType;
         if (!DiffUtil.equals(one_deploymentType, two_deploymentType)) {
            list.add(new ChangeDescription(
               this.cNameDeploymentType, ChangeType.MODIFY,
               DiffUtil.objectToString(one_deploymentType),
               DiffUtil.objectToString(two_deploymentType)
            ));
         }
         Object one_refId = (one == null) ? null : one.refId;
         Object two_refId = (two == null) ? null : two.refId;
         if (!DiffUtil.equals(one_refId, two_refId)) {
            list.add(new ChangeDescription(
               this.cNameRefId, ChangeType.MODIFY,
               DiffUtil.objectToString(one_refId),
               DiffUtil.objectToString(two_refId)
            ));
         }
         return list;
      }
   }

   /**
    * Handles VirtualCenterFeatureDetails, whose three string members are all refused by setMember
    * under strict. They can be loaded by read, but update throws for any non-empty map.
    */
   class VirtualCenterFeatureDetailsUtil implements ServerUtil<VirtualCenterFeatureDetails>
   {
      private final String prefix;
      private final String cNameStorageAcceleratorStatus;
      private final String cNameSpaceReclamationStatus;
      private final String cNameVersion;

      public VirtualCenterFeatureDetailsUtil()
      {
         this(null);
      }

      public VirtualCenterFeatureDetailsUtil(String parentName)
      {
         if (parentName == null) {
            this.prefix = "";
         }
         else {
            this.prefix = parentName + ".";
         }

         this.cNameStorageAcceleratorStatus = this.prefix+"storageAcceleratorStatus";
         this.cNameSpaceReclamationStatus = this.prefix+"spaceReclamationStatus";
         this.cNameVersion = this.prefix+"version";
      }

      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Requires a non-null String. validate later checks it against StorageAcceleratorConstants.
       */
      public void setStorageAcceleratorStatus(
         VirtualCenterFeatureDetails obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameStorageAcceleratorStatus, "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.storageAcceleratorStatus = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameStorageAcceleratorStatus, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Requires a non-null String. validate later accepts only four exact values.
       */
      public void setSpaceReclamationStatus(
         VirtualCenterFeatureDetails obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameSpaceReclamationStatus, "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.spaceReclamationStatus = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameSpaceReclamationStatus, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Requires a non-null String. validate does not check the version.
       */
      public void setVersion(
         VirtualCenterFeatureDetails obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameVersion, "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.version = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameVersion, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Every known member is refused under strict, so a strict call succeeds for no name at all.
       * With strict false, the three members are set and unknown names are ignored.
       */
      public void setMember(
         VirtualCenterFeatureDetails obj,
         String member,
         Object value,
         boolean strict)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameStorageAcceleratorStatus)) {
            // This guard runs before the setter, so a strict call never changes the status.
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
             }
            setStorageAcceleratorStatus(obj, value);
         }
         else if (member.equals(this.cNameSpaceReclamationStatus)) {
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
             }
            setSpaceReclamationStatus(obj, value);
         }
         else if (member.equals(this.cNameVersion)) {
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
             }
            setVersion(obj, value);
         }
         else if (strict) {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Any entry fails as read-only, unknown or null, so a call with entries always throws. With
       * an empty map, update only runs validate.
       */
      public void update(
         VirtualCenterFeatureDetails obj,
         Map<String, Object> updateMap)
      {
         Iterator<Entry<String, Object>> it =
            updateMap.entrySet().iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), true);
         }
         validate(obj);
      }


      @Override
      public Class<VirtualCenterFeatureDetails> getDataObjectClass()
      {
         return VirtualCenterFeatureDetails.class;
      }

      @Override
      public VirtualCenterFeatureDetails create()
      {
         return new VirtualCenterFeatureDetails();
      }

      /**
       * The only way to fill this object through the helper, because read passes strict false.
       */
      @Override
      public void read(
         VirtualCenterFeatureDetails obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         Set<Entry<String, Object>> set = (Set) dalEntity.entrySet(partialObject);
         Iterator<Entry<String, Object>> it = set.iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), false);
         }
      }

      /**
       * Writes the three strings when the entity declares them, without validating them.
       */
      @Override
      public void write(
         VirtualCenterFeatureDetails obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         if (dalEntity.getAttrDefn(this.cNameStorageAcceleratorStatus) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameStorageAcceleratorStatus, obj.storageAcceleratorStatus);
         }
         if (dalEntity.getAttrDefn(this.cNameSpaceReclamationStatus) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameSpaceReclamationStatus, obj.spaceReclamationStatus);
         }
         if (dalEntity.getAttrDefn(this.cNameVersion) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameVersion, obj.version);
         }
      }

      /**
       * Checks that each query value is a String. A null passes through as null, even though the
       * setters reject null.
       */
      @Override
      public Object checkForQuery(
         String member,
         Object value)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         else if (member.equals(this.cNameStorageAcceleratorStatus)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameSpaceReclamationStatus)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameVersion)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * All three members are String; any other name, including null, raises a fault.
       */
      @Override
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameStorageAcceleratorStatus)) {
            return String.class;
         }
         else if (member.equals(this.cNameSpaceReclamationStatus)) {
            return String.class;
         }
         else if (member.equals(this.cNameVersion)) {
            return String.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Checks the two status strings; version is not checked.
       */
      public void validate(
         VirtualCenterFeatureDetails obj)
      {
         // storageAcceleratorStatus must be a value that StorageAcceleratorConstants contains.
         if (!StorageAcceleratorConstants.contains(obj.storageAcceleratorStatus)) {
            throw FaultUtil.createInvalidArgument(
                  this.cNameStorageAcceleratorStatus, "Invalid value for member");
         }
         // spaceReclamationStatus must equal one of four exact strings; equals is case-sensitive
         // and null matches none of them. Example: "SR_FEATURE_DISABLED" passes, while
         // "sr_feature_disabled" or null fails.
         if (!("SR_VALIDATION_OK".equals(obj.spaceReclamationStatus) ||
            "SR_UNSUPPORTED_VC".equals(obj.spaceReclamationStatus) ||
            "SR_RECLAMATION_DISABLED".equals(obj.spaceReclamationStatus) ||
            "SR_FEATURE_DISABLED".equals(obj.spaceReclamationStatus))) {
                     throw FaultUtil.createInvalidArgument(
                           this.cNameSpaceReclamationStatus, "Invalid value for member");
                  }
      }

      /**
       * Compares the three strings and adds a MODIFY entry for each that differs. A null side
       * counts as all null.
       */
      @Override
      public List<ChangeDescription> diff(
         VirtualCenterFeatureDetails one,
         VirtualCenterFeatureDetails two)
      {
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         Object one_storageAcceleratorStatus = (one == null) ? null : one.storageAcceleratorStatus;
         Object two_storageAcceleratorStatus = (two == null) ? null : two.storageAcceleratorStatus;
         if (!DiffUtil.equals(one_storageAcceleratorStatus, two_storageAcceleratorStatus)) {
            list.add(new ChangeDescription(
               this.cNameStorageAcceleratorStatus, ChangeType.MODIFY,
               DiffUtil.objectToString(one_storageAcceleratorStatus),
               DiffUtil.objectToString(two_storageAcceleratorStatus)
            ));
         }
         Object one_spaceReclamationStatus = (one == null) ? null : one.spaceReclamationStatus;
         Object two_spaceReclamationStatus = (two == null) ? null : two.spaceReclamationStatus;
         if (!DiffUtil.equals(one_spaceReclamationStatus, two_spaceReclamationStatus)) {
            list.add(new ChangeDescription(
               this.cNameSpaceReclamationStatus, ChangeType.MODIFY,
               DiffUtil.objectToString(one_spaceReclamationStatus),
               DiffUtil.objectToString(two_spaceReclamationStatus)
            ));
         }
         Object one_version = (one == null) ? null : one.version;
         Object two_version = (two == null) ? null : two.version;
         if (!DiffUtil.equals(one_version, two_version)) {
            list.add(new ChangeDescription(
               this.cNameVersion, ChangeType.MODIFY,
               DiffUtil.objectToString(one_version),
               DiffUtil.objectToString(two_version)
            ));
         }
         return list;
      }
   }

   /**
    * Handles UnsupportedDesktopOrFarmDetails, whose five members are all refused by setMember
    * under strict. Objects are filled by read and compared by diff, while update throws for any
    * entry.
    */
   class UnsupportedDesktopOrFarmDetailsUtil implements ServerUtil<UnsupportedDesktopOrFarmDetails>
   {
      private final String prefix;
      private final String cNameName;
      private final String cNameDisplayName;
      private final String cNameDescription;
      private final String cNameIsFarm;
      private final String cNameNumMachines;


      public UnsupportedDesktopOrFarmDetailsUtil()
      {
         this(null);
      }

      public UnsupportedDesktopOrFarmDetailsUtil(String parentName)
      {
         if (parentName == null) {
            this.prefix = "";
         }
         else {
            this.prefix = parentName + ".";
         }

         this.cNameName = this.prefix+"name";
         this.cNameDisplayName = this.prefix+"displayName";
         this.cNameDescription = this.prefix+"description";
         this.cNameIsFarm = this.prefix+"isFarm";
         this.cNameNumMachines = this.prefix+"numMachines";
      }

      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Requires a non-null String.
       */
      public void setName(
         UnsupportedDesktopOrFarmDetails obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameName, "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.name = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameName, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A null value clears the display name.
       */
      public void setDisplayName(
         UnsupportedDesktopOrFarmDetails obj,
         Object value)
      {
         if (value == null) {
            obj.displayName = null;
         }
         else if (value instanceof String) {
            obj.displayName = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameDisplayName, String.class,
               "Invalid argument type for this member.");
         }
      }

      public void setDescription(
         UnsupportedDesktopOrFarmDetails obj,
         Object value)
      {
         if (value == null) {
            obj.description = null;
         }
         else if (value instanceof String) {
            obj.description = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameDescription, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Requires a non-null Boolean.
       */
      public void setIsFarm(
         UnsupportedDesktopOrFarmDetails obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameIsFarm, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            obj.isFarm = (Boolean)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameIsFarm, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Requires a non-null Integer. No range is checked, since validate has no rules.
       */
      public void setNumMachines(
         UnsupportedDesktopOrFarmDetails obj,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameNumMachines, "A null value is invalid.");
         }
         if (value instanceof Integer) {
            obj.numMachines = (Integer)value;
         }
         else {
            throw FaultUtil.createInvalidType(
               this.cNameNumMachines, Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Every known member is refused under strict, so only read, with strict false, sets values
       * through this method.
       */
      public void setMember(
         UnsupportedDesktopOrFarmDetails obj,
         String member,
         Object value,
         boolean strict)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameName)) {
            // Each member has its own guard, so the read-only fault names the exact member that
            // was attempted.
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
             }
            setName(obj, value);
         }
         else if (member.equals(this.cNameDisplayName)) {
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
             }
            setDisplayName(obj, value);
         }
         else if (member.equals(this.cNameDescription)) {
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
             }
            setDescription(obj, value);
         }
         else if (member.equals(this.cNameIsFarm)) {
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
             }
            setIsFarm(obj, value);
         }
         else if (member.equals(this.cNameNumMachines)) {
            if (strict) {
               throw FaultUtil.createInvalidArgument(
                  member, "Cannot update read-only member.");
             }
            setNumMachines(obj, value);
         }
         else if (strict) {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Any entry throws, so update only succeeds with an empty map, and in that case validate
       * checks nothing.
       */
      public void update(
         UnsupportedDesktopOrFarmDetails obj,
         Map<String, Object> updateMap)
      {
         Iterator<Entry<String, Object>> it =
            updateMap.entrySet().iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), true);
         }
         validate(obj);
      }


   /**
    * Default of false for isFarm, whose setter rejects null.
    */
   public static final boolean DEFAULT_IS_FARM = false;
	  
      @Override
      public Class<UnsupportedDesktopOrFarmDetails> getDataObjectClass()
      {
         return UnsupportedDesktopOrFarmDetails.class;
      }

      @Override
      public UnsupportedDesktopOrFarmDetails create()
      {
         return new UnsupportedDesktopOrFarmDetails();
      }

      /**
       * Loads the five members leniently and ignores unknown stored names.
       */
      @Override
      public void read(
         UnsupportedDesktopOrFarmDetails obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         Set<Entry<String, Object>> set = (Set) dalEntity.entrySet(partialObject);
         Iterator<Entry<String, Object>> it = set.iterator();
         while (it.hasNext()) {
            Entry<String, Object> t = it.next();
            setMember(obj, t.getKey(), t.getValue(), false);
         }
      }

      /**
       * Writes each member the entity declares, without checks.
       */
      @Override
      public void write(
         UnsupportedDesktopOrFarmDetails obj,
         DALEntityDefinition dalEntity,
         DALPartialObject partialObject)
      {
         if (dalEntity.getAttrDefn(this.cNameName) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameName, obj.name);
         }
         if (dalEntity.getAttrDefn(this.cNameDisplayName) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameDisplayName, obj.displayName);
         }
         if (dalEntity.getAttrDefn(this.cNameDescription) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameDescription, obj.description);
         }
         if (dalEntity.getAttrDefn(this.cNameIsFarm) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameIsFarm, obj.isFarm);
         }
         if (dalEntity.getAttrDefn(this.cNameNumMachines) != null) {
            dalEntity.setInPartialObject(partialObject, this.cNameNumMachines, obj.numMachines);
         }
      }

      /**
       * Checks query values. The strings are plain casts that keep null, while isFarm and
       * numMachines are unboxed and need a non-null value.
       */
      @Override
      public Object checkForQuery(
         String member,
         Object value)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }
         else if (member.equals(this.cNameName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameDisplayName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameDescription)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, String.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameIsFarm)) {
            try {
               // The value is unboxed, so only a non-null Boolean succeeds.
               return ((Boolean)value).booleanValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
         else if (member.equals(this.cNameNumMachines)) {
            try {
               // The value is unboxed, so only a non-null Integer succeeds.
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  member, Integer.class,
                  "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Maps the three strings to String, isFarm to Boolean and numMachines to Integer.
       */
      @Override
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(
               "null", "Invalid member name.");
         }
         else if (member.equals(this.cNameName)) {
            return String.class;
         }
         else if (member.equals(this.cNameDisplayName)) {
            return String.class;
         }
         else if (member.equals(this.cNameDescription)) {
            return String.class;
         }
         else if (member.equals(this.cNameIsFarm)) {
            return Boolean.class;
         }
         else if (member.equals(this.cNameNumMachines)) {
            return Integer.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(
               member, "Invalid member name.");
         }
      }

      /**
       * Has no checks, so any object passes, including one whose members were never set.
       */
      public void validate(
         UnsupportedDesktopOrFarmDetails obj)
      {
      }

      /**
       * Compares all five members in declaration order and adds a MODIFY entry for each
       * difference. A null side counts as all null.
       */
      @Override
      public List<ChangeDescription> diff(
         UnsupportedDesktopOrFarmDetails one,
         UnsupportedDesktopOrFarmDetails two)
      {
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         Object one_name = (one == null) ? null : one.name;
         Object two_name = (two == null) ? null : two.name;
         if (!DiffUtil.equals(one_name, two_name)) {
            list.add(new ChangeDescription(
               this.cNameName, ChangeType.MODIFY,
               DiffUtil.objectToString(one_name),
               DiffUtil.objectToString(two_name)
            ));
         }
         Object one_displayName = (one == null) ? null : one.displayName;
         Object two_displayName = (two == null) ? null : two.displayName;
         if (!DiffUtil.equals(one_displayName, two_displayName)) {
            list.add(new ChangeDescription(
               this.cNameDisplayName, ChangeType.MODIFY,
               DiffUtil.objectToString(one_displayName),
               DiffUtil.objectToString(two_displayName)
            ));
         }
         Object one_description = (one == null) ? null : one.description;
         Object two_description = (two == null) ? null : two.description;
         if (!DiffUtil.equals(one_description, two_description)) {
            list.add(new ChangeDescription(
               this.cNameDescription, ChangeType.MODIFY,
               DiffUtil.objectToString(one_description),
               DiffUtil.objectToString(two_description)
            ));
         }
         Object one_isFarm = (one == null) ? null : one.isFarm;
         Object two_isFarm = (two == null) ? null : two.isFarm;
         if (!DiffUtil.equals(one_isFarm, two_isFarm)) {
            list.add(new ChangeDescription(
               this.cNameIsFarm, ChangeType.MODIFY,
               DiffUtil.objectToString(one_isFarm),
               DiffUtil.objectToString(two_isFarm)
            ));
         }
         Object one_numMachines = (one == null) ? null : one.numMachines;
         Object two_numMachines = (two == null) ? null : two.numMachines;
         if (!DiffUtil.equals(one_numMachines, two_numMachines)) {
            list.add(new ChangeDescription(
               this.cNameNumMachines, ChangeType.MODIFY,
               DiffUtil.objectToString(one_numMachines),
               DiffUtil.objectToString(two_numMachines)
            ));
         }
         return list;
      }
   }
}
