package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkLabelId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.NetworkLabelAssignmentSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterDatastoreSettings;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.MaxLabelsType;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.StorageOvercommit;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public interface DesktopUtil {
   /**
    * Utility class to access attributes of
    * {@link com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterDatastoreSettings}.
    */
   public static class VirtualCenterDatastoreSettingsUtil
         implements ServerUtil<VirtualCenterDatastoreSettings> {
      /** Prefix for all member names. */
      private final String prefix;
      private final String cNameDatastore;
      private final String cNameSdrsCluster;
      private final String cNameStorageOvercommit;

      /**
       * Default for sdrsCluster when no value is given; this class does not apply it itself.
       */
      public static final boolean                           DEFAULT_SDRS_CLUSTER = false;
      /**
       * Default overcommit name; it must be a value that StorageOvercommit.contains accepts, or
       * beans using it fail validate.
       */
      public static final String                            DEFAULT_STORAGE_OVERCOMMIT = "CONSERVATIVE";

      public VirtualCenterDatastoreSettingsUtil() {
         this(null);
      }

      /**
       * With a container such as "settings", member names become "settings.datastore" and so on;
       * with null they are bare names like "datastore".
       */
      public VirtualCenterDatastoreSettingsUtil(String aContainer) {
         if (aContainer == null) {
            prefix = "";
         } else {
            prefix = aContainer + ".";
         }
         cNameDatastore = prefix + "datastore";
         cNameSdrsCluster = prefix + "sdrsCluster";
         cNameStorageOvercommit = prefix + "storageOvercommit";
      }

      public String getPrefix() {
         return prefix;
      }

      public void setDatastore(VirtualCenterDatastoreSettings aBean,
            Object aValue) {

         if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameDatastore,
                  "A null value is invalid.");
         } else if (aValue instanceof DatastoreId) {
            aBean.datastore = (DatastoreId) aValue;
         } else {
            throw FaultUtil.createInvalidType(cNameDatastore,
                  DatastoreId.class, "Invalid argument type for this member.");
         }
      }

      public void setSdrsCluster(VirtualCenterDatastoreSettings aBean,
            Object aValue) {

         // sdrsCluster is the only optional member of this bean; null clears it, while datastore
         // and storageOvercommit reject null.
         if (aValue == null) {
            aBean.sdrsCluster = null;
         } else if (aValue instanceof Boolean) {
            aBean.sdrsCluster = (Boolean) aValue;
         } else {
            throw FaultUtil.createInvalidType(cNameSdrsCluster,
                  Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setStorageOvercommit(VirtualCenterDatastoreSettings aBean,
            Object aValue) {

         if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameStorageOvercommit,
                  "A null value is invalid.");
         } else if (aValue instanceof String) {
            aBean.storageOvercommit = (String) aValue;
         } else {
            throw FaultUtil.createInvalidType(cNameStorageOvercommit,
                  String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets a given member with a specified value.
       * @param aBean A bean whose member is to be set.
       * @param aName Name of the member.
       * @param aValue Value for the member.
       * @param aRequireWritable <CODE>true</CODE> if an unknown member name
       *                         is to be rejected.
       */
      public void setMember(VirtualCenterDatastoreSettings aBean,
            String aName, Object aValue, boolean aRequireWritable) {

         if (aName == null) {
            // A null name is reported under the literal name "null" so the fault still names a
            // member.
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (aName.equals(cNameDatastore)) {
            setDatastore(aBean, aValue);
         } else if (aName.equals(cNameSdrsCluster)) {
            setSdrsCluster(aBean, aValue);
         } else if (aName.equals(cNameStorageOvercommit)) {
            setStorageOvercommit(aBean, aValue);
         } else if (aRequireWritable) {
            throw FaultUtil.createInvalidArgument(aName,
                  "Invalid member name.");
         }
      }

      /**
       * Update a bean from a map and validate it.
       * @param aBean A bean whose members are to be set.
       * @param aValues Values for the members.
       */
      public void update(VirtualCenterDatastoreSettings aBean,
            Map<String, Object> aValues) {

         final Iterator<Map.Entry<String, Object>> imEntry = aValues.entrySet().iterator();
         while (imEntry.hasNext()) {
            final Map.Entry<String, Object> entryIm = imEntry.next();
            // Unknown names are rejected here, unlike in read, because these values come from the
            // caller rather than from storage.
            setMember(aBean, entryIm.getKey(), entryIm.getValue(), true);
         }

         // Validation runs only after every member has been set, so checks that span members see
         // the final combined state, not a partly applied one.
         validate(aBean);
      }

      @Override
      public Class<VirtualCenterDatastoreSettings> getDataObjectClass() {
         return VirtualCenterDatastoreSettings.class;
      }

      @Override
      public VirtualCenterDatastoreSettings create() {
         return new VirtualCenterDatastoreSettings();
      }

      @Override
      public void read(VirtualCenterDatastoreSettings aBean,
            DALEntityDefinition aDefn, DALPartialObject aDbObj) {

         // The raw Iterator cast lets the DAL entry set be read as String-keyed entries; each key
         // is expected to carry the same prefix used to build the member names.
         final Iterator<Map.Entry<String, Object>> it = (Iterator) aDefn.entrySet(aDbObj).iterator();
         while (it.hasNext()) {
            final Map.Entry<String, Object> entry = it.next();
            // Unknown names are ignored (aRequireWritable is false) so that stored attributes this
            // class does not map do not break reading.
            setMember(aBean, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(VirtualCenterDatastoreSettings aBean,
            DALEntityDefinition aDefn, DALPartialObject aDbObj) {

         // Only attributes that the entity definition declares are written; members outside the
         // definition are left out of the partial object.
         if (aDefn.getAttrDefn(cNameDatastore) != null) {
            aDefn.setInPartialObject(aDbObj, cNameDatastore, aBean.datastore);
         }
         if (aDefn.getAttrDefn(cNameSdrsCluster) != null) {
            aDefn.setInPartialObject(aDbObj, cNameSdrsCluster, aBean.sdrsCluster);
         }
         if (aDefn.getAttrDefn(cNameStorageOvercommit) != null) {
            aDefn.setInPartialObject(aDbObj, cNameStorageOvercommit,
                  aBean.storageOvercommit);
         }
      }

      /**
       * Checks that a query value has the member's type and returns it; unknown names fail, unlike
       * setMember with aRequireWritable false.
       */
      @Override
      public Object checkForQuery(String aName, Object aValue) {
         if (aName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (aName.equals(cNameDatastore)) {
            try {
               // A cast of null succeeds, so a null query value is returned as is; only a value of
               // the wrong type raises the invalid-type fault.
               return  (DatastoreId) aValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(aName, DatastoreId.class,
                     "Invalid argument type for this member.");
            }
         } else if (aName.equals(cNameSdrsCluster)) {
            try {
               return  (Boolean) aValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(aName, Boolean.class,
                     "Invalid argument type for this member.");
            }
         } else if (aName.equals(cNameStorageOvercommit)) {
            try {
               return  (String) aValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(aName, String.class,
                     "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(aName,
                  "Invalid member name.");
         }
      }

      /**
       * Reports the Java type of each member by its prefixed name; an unknown name raises a fault
       * rather than returning null.
       */
      @Override
      public Class<?> getClass(String aName) {
         if (aName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (aName.equals(cNameDatastore)) {
            return DatastoreId.class;
         } else if (aName.equals(cNameSdrsCluster)) {
            return Boolean.class;
         } else if (aName.equals(cNameStorageOvercommit)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(aName,
                  "Invalid member name.");
         }
      }

      /**
       * Validates the specified {@link VirtualCenterDatastoreSettings}
       * object and throws if it is not valid.
       *
       * @param vcds bean to be validate
       */
      public void validate(VirtualCenterDatastoreSettings vcds) {
         // Only storageOvercommit is checked; datastore and sdrsCluster have no value rules beyond
         // the type checks in their setters.
         if (!StorageOvercommit.contains(vcds.storageOvercommit)) {
            throw FaultUtil.createInvalidArgument(
                  cNameStorageOvercommit, "Invalid value for member");
         }
      }

      /**
       * Produces one MODIFY entry per member whose values differ; a null bean is treated as having
       * all members null, so diffing against null lists every non-null member.
       */
      @Override
      public List<ChangeDescription> diff(VirtualCenterDatastoreSettings bean1, VirtualCenterDatastoreSettings bean2) {
         final List<ChangeDescription> diffs = new ArrayList<>();
         DatastoreId bean1value;
         DatastoreId bean2value;

         // A missing bean contributes null so that creation or removal still shows up as a change
         // of each member.
         bean1value = (bean1 == null ? null : bean1.datastore);
         bean2value = (bean2 == null ? null : bean2.datastore);
         if (!DiffUtil.equals(bean1value, bean2value)) {
            diffs.add(new ChangeDescription(this.cNameDatastore,
                  ChangeType.MODIFY, DiffUtil.objectToString(bean1value),
                  DiffUtil.objectToString(bean2value)));
         }
         Boolean bean1boolValue;
         Boolean bean2boolValue;

         bean1boolValue = (bean1 == null ? null : bean1.sdrsCluster);
         bean2boolValue = (bean2 == null ? null : bean2.sdrsCluster);
         if (!DiffUtil.equals(bean1boolValue, bean2boolValue)) {
            diffs.add(new ChangeDescription(this.cNameSdrsCluster,
                  ChangeType.MODIFY, DiffUtil.objectToString(bean1boolValue),
                  DiffUtil.objectToString(bean2boolValue)));
         }
         String bean1stringValue;
         String bean2stringValue;

         bean1stringValue = (bean1 == null ? null : bean1.storageOvercommit);
         bean2stringValue = (bean2 == null ? null : bean2.storageOvercommit);
         if (!DiffUtil.equals(bean1stringValue, bean2stringValue)) {
            diffs.add(new ChangeDescription(this.cNameStorageOvercommit,
                  ChangeType.MODIFY, DiffUtil.objectToString(bean1stringValue),
                  DiffUtil.objectToString(bean2stringValue)));
         }

         return diffs;
      }
   }

   /**
    * Utility class to access attributes of
    * {@link com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.NetworkLabelAssignmentSpec}.
    */
   public static class NetworkLabelAssignmentSpecUtil
         implements ServerUtil<NetworkLabelAssignmentSpec> {
      /** Prefix for all member names. */
      private final String prefix;
      private final String cNameEnabled;
      private final String cNameNetworkLabel;
      private final String cNameMaxLabelType;
      private final String cNameMaxLabel;

      /**
       * Default for enabled; this class does not apply it itself.
       */
      public static final boolean                           DEFAULT_ENABLED = true;

      public NetworkLabelAssignmentSpecUtil() {
         this(null);
      }

      /**
       * A container name such as "net" yields member names like "net.enabled"; null gives the bare
       * names.
       */
      public NetworkLabelAssignmentSpecUtil(String aContainer) {
         if (aContainer == null) {
            prefix = "";
         } else {
            prefix = aContainer + ".";
         }
         cNameEnabled = prefix + "enabled";
         cNameNetworkLabel = prefix + "networkLabel";
         cNameMaxLabelType = prefix + "maxLabelType";
         cNameMaxLabel = prefix + "maxLabel";
      }

      public String getPrefix() {
         return prefix;
      }

      public void setEnabled(NetworkLabelAssignmentSpec aBean,
            Object aValue) {

         // enabled is a primitive on the bean, so null is rejected here instead of being stored.
         if (aValue == null) {
            // This is a primitive type and so cannot be null.
            throw FaultUtil.createInvalidArgument(cNameEnabled,
                  "A null value is invalid.");
         } else if (aValue instanceof Boolean) {
            aBean.enabled = (Boolean) aValue;
         } else {
            throw FaultUtil.createInvalidType(cNameEnabled,
                  Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setNetworkLabel(NetworkLabelAssignmentSpec aBean,
            Object aValue) {

         if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameNetworkLabel,
                  "A null value is invalid.");
         } else if (aValue instanceof NetworkLabelId) {
            aBean.networkLabel = (NetworkLabelId) aValue;
         } else {
            throw FaultUtil.createInvalidType(cNameNetworkLabel,
                  NetworkLabelId.class, "Invalid argument type for this member.");
         }
      }

      public void setMaxLabelType(NetworkLabelAssignmentSpec aBean,
            Object aValue) {

         if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameMaxLabelType,
                  "A null value is invalid.");
         } else if (aValue instanceof String) {
            aBean.maxLabelType = (String) aValue;
         } else {
            throw FaultUtil.createInvalidType(cNameMaxLabelType,
                  String.class, "Invalid argument type for this member.");
         }
      }

      public void setMaxLabel(NetworkLabelAssignmentSpec aBean,
            Object aValue) {

         // maxLabel is optional: null clears it, and validate decides later whether null is
         // allowed for the chosen maxLabelType.
         if (aValue == null) {
            aBean.maxLabel = null;
         } else if (aValue instanceof Integer) {
            aBean.maxLabel = (Integer) aValue;
         } else {
            throw FaultUtil.createInvalidType(cNameMaxLabel,
                  Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets a given member with a specified value.
       * @param aBean A bean whose member is to be set.
       * @param aName Name of the member.
       * @param aValue Value for the member.
       * @param aRequireWritable <CODE>true</CODE> if an unknown member name
       *                         is to be rejected.
       */
      public void setMember(NetworkLabelAssignmentSpec aBean,
            String aName, Object aValue, boolean aRequireWritable) {

         if (aName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (aName.equals(cNameEnabled)) {
            setEnabled(aBean, aValue);
         } else if (aName.equals(cNameNetworkLabel)) {
            setNetworkLabel(aBean, aValue);
         } else if (aName.equals(cNameMaxLabelType)) {
            setMaxLabelType(aBean, aValue);
         } else if (aName.equals(cNameMaxLabel)) {
            setMaxLabel(aBean, aValue);
         } else if (aRequireWritable) {
            throw FaultUtil.createInvalidArgument(aName,
                  "Invalid member name.");
         }
      }

      /**
       * Update a bean from a map and validate it.
       * @param aBean A bean whose members are to be set.
       * @param aValues Values for the members.
       */
      public void update(NetworkLabelAssignmentSpec aBean,
            Map<String, Object> aValues) {

         final Iterator<Map.Entry<String, Object>> imEntry = aValues.entrySet().iterator();
         while (imEntry.hasNext()) {
            final Map.Entry<String, Object> entryIm = imEntry.next();
            setMember(aBean, entryIm.getKey(), entryIm.getValue(), true);
         }

         // Validation runs after all members are applied, because the maxLabel rule depends on
         // maxLabelType, which may be set later in the same map.
         validate(aBean);
      }

      @Override
      public Class<NetworkLabelAssignmentSpec> getDataObjectClass() {
         return NetworkLabelAssignmentSpec.class;
      }

      @Override
      public NetworkLabelAssignmentSpec create() {
         return new NetworkLabelAssignmentSpec();
      }

      @Override
      public void read(NetworkLabelAssignmentSpec aBean,
            DALEntityDefinition aDefn, DALPartialObject aDbObj) {

         final Iterator<Map.Entry<String, Object>> it = (Iterator) aDefn.entrySet(aDbObj).iterator();
         while (it.hasNext()) {
            final Map.Entry<String, Object> entry = it.next();
            // Unknown stored attribute names are skipped rather than rejected, as in the datastore
            // settings reader.
            setMember(aBean, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(NetworkLabelAssignmentSpec aBean,
            DALEntityDefinition aDefn, DALPartialObject aDbObj) {

         // Each member is written only if the definition has an attribute of that name, so one
         // definition may persist a subset of the members.
         if (aDefn.getAttrDefn(cNameEnabled) != null) {
            aDefn.setInPartialObject(aDbObj, cNameEnabled, aBean.enabled);
         }
         if (aDefn.getAttrDefn(cNameNetworkLabel) != null) {
            aDefn.setInPartialObject(aDbObj, cNameNetworkLabel, aBean.networkLabel);
         }
         if (aDefn.getAttrDefn(cNameMaxLabelType) != null) {
            aDefn.setInPartialObject(aDbObj, cNameMaxLabelType,
                  aBean.maxLabelType);
         }
         if (aDefn.getAttrDefn(cNameMaxLabel) != null) {
            aDefn.setInPartialObject(aDbObj, cNameMaxLabel, aBean.maxLabel);
         }
      }

      /**
       * Returns the query value cast to the member's type; an unknown or null name raises an
       * invalid-argument fault.
       */
      @Override
      public Object checkForQuery(String aName, Object aValue) {
         if (aName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (aName.equals(cNameEnabled)) {
            try {
               // Unlike the other members, enabled is unboxed to a primitive boolean before
               // returning, so a null value throws NullPointerException here rather than the
               // invalid-type fault.
               return ((Boolean) aValue).booleanValue();
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(aName, Boolean.class,
                     "Invalid argument type for this member.");
            }
         } else if (aName.equals(cNameNetworkLabel)) {
            try {
               return  (NetworkLabelId) aValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(aName, NetworkLabelId.class,
                     "Invalid argument type for this member.");
            }
         } else if (aName.equals(cNameMaxLabelType)) {
            try {
               return  (String) aValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(aName, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (aName.equals(cNameMaxLabel)) {
            try {
               return  (Integer) aValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(aName, Integer.class,
                     "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(aName,
                  "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String aName) {
         if (aName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (aName.equals(cNameEnabled)) {
            return Boolean.class;
         } else if (aName.equals(cNameNetworkLabel)) {
            return NetworkLabelId.class;
         } else if (aName.equals(cNameMaxLabelType)) {
            return String.class;
         } else if (aName.equals(cNameMaxLabel)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(aName,
                  "Invalid member name.");
         }
      }

      /**
       * Validates the specified {@link NetworkLabelAssignmentSpec} object
       * and throws if it is not valid.
       *
       * @param vcds bean to be validate
       */
      public void validate(NetworkLabelAssignmentSpec vcds) {
         // The type is checked first, so an unknown maxLabelType is reported before any maxLabel
         // problem.
         if (!MaxLabelsType.contains(vcds.maxLabelType)) {
            throw FaultUtil.createInvalidArgument(
                  cNameMaxLabelType, "Invalid value for member");
         }

         // maxLabel is an Integer, so comparing it with the empty string never matches; only the
         // null check decides whether the lower bound of 1 is enforced.
         if ((vcds.maxLabel != null) && !("".equals(vcds.maxLabel))) {
            if (vcds.maxLabel.intValue() < 1) {
               throw FaultUtil.createInvalidArgument(
                     cNameMaxLabel, "Invalid value for member");
            }
         }
         // A missing maxLabel is accepted for every maxLabelType except "LIMITED", where a count
         // is required.
         if (vcds.maxLabel == null) {
            if ("LIMITED".equals(vcds.maxLabelType)) {
               throw FaultUtil.createInvalidArgument(
                     cNameMaxLabel, "A null value is invalid.");
            }
         }
      }

      /**
       * Compares member by member in a fixed order (enabled, networkLabel, maxLabelType, maxLabel)
       * and returns an empty list when nothing differs.
       */
      @Override
      public List<ChangeDescription> diff(NetworkLabelAssignmentSpec bean1, NetworkLabelAssignmentSpec bean2) {
         final List<ChangeDescription> diffs = new ArrayList<>();
         Boolean bean1boolValue;
         Boolean bean2boolValue;

         // enabled is boxed so that a missing bean can be represented as null and still compared
         // against the other side.
         bean1boolValue = (bean1 == null ? null : Boolean.valueOf(bean1.enabled));
         bean2boolValue = (bean2 == null ? null : Boolean.valueOf(bean2.enabled));
         if (!DiffUtil.equals(bean1boolValue, bean2boolValue)) {
            diffs.add(new ChangeDescription(this.cNameEnabled,
                  ChangeType.MODIFY, DiffUtil.objectToString(bean1boolValue),
                  DiffUtil.objectToString(bean2boolValue)));
         }
         NetworkLabelId bean1objValue;
         NetworkLabelId bean2objValue;

         bean1objValue = (bean1 == null ? null : bean1.networkLabel);
         bean2objValue = (bean2 == null ? null : bean2.networkLabel);
         if (!DiffUtil.equals(bean1objValue, bean2objValue)) {
            diffs.add(new ChangeDescription(this.cNameNetworkLabel,
                  ChangeType.MODIFY, DiffUtil.objectToString(bean1objValue),
                  DiffUtil.objectToString(bean2objValue)));
         }
         String bean1stringValue;
         String bean2stringValue;

         bean1stringValue = (bean1 == null ? null : bean1.maxLabelType);
         bean2stringValue = (bean2 == null ? null : bean2.maxLabelType);
         if (!DiffUtil.equals(bean1stringValue, bean2stringValue)) {
            diffs.add(new ChangeDescription(this.cNameMaxLabelType,
                  ChangeType.MODIFY, DiffUtil.objectToString(bean1stringValue),
                  DiffUtil.objectToString(bean2stringValue)));
         }
         Integer bean1intValue;
         Integer bean2intValue;

         bean1intValue = (bean1 == null ? null : bean1.maxLabel);
         bean2intValue = (bean2 == null ? null : bean2.maxLabel);
         if (!DiffUtil.equals(bean1intValue, bean2intValue)) {
            diffs.add(new ChangeDescription(this.cNameMaxLabel,
                  ChangeType.MODIFY, DiffUtil.objectToString(bean1intValue),
                  DiffUtil.objectToString(bean2intValue)));
         }

         return diffs;
      }
   }
}
