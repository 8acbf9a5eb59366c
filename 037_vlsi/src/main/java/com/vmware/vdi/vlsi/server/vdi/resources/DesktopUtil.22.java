package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkInterfaceCardId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil {

   /**
    * Maps dotted member names onto a NetworkInterfaceCardSettings object and back. With no parent
    * name, the members are just "nic" and "networkLabelAssignmentSpecs".
    */
   static class NetworkInterfaceCardSettingsUtil implements ServerUtil<Desktop.NetworkInterfaceCardSettings> {
      private final String prefix;
      private final String cNameNic;
      private final String cNameNetworkLabelAssignmentSpecs;

      public NetworkInterfaceCardSettingsUtil() {
         this(null);
      }

      /**
       * The prefix is empty when there is no parent and ends in a dot otherwise. For the parent
       * "a.b", nic becomes "a.b.nic".
       */
      public NetworkInterfaceCardSettingsUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName + ".";
         }
         cNameNic = prefix + "nic";
         cNameNetworkLabelAssignmentSpecs = prefix + "networkLabelAssignmentSpecs";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Returns a new list each time, and an empty one when the array is null, so callers never
       * see null.
       */
      public List<Desktop.NetworkLabelAssignmentSpec> getNetworkLabelAssignmentSpecs(Desktop.NetworkInterfaceCardSettings v) {
         List<Desktop.NetworkLabelAssignmentSpec> list = new ArrayList<Desktop.NetworkLabelAssignmentSpec>();
         if (v.networkLabelAssignmentSpecs == null) {
            return list;
         }
         for (Desktop.NetworkLabelAssignmentSpec item : v.networkLabelAssignmentSpecs) {
            list.add(item);
         }
         return list;
      }

      public void setNic(Desktop.NetworkInterfaceCardSettings v, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNic, "A null value is invalid.");
         }
         try {
            v.nic = (NetworkInterfaceCardId) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameNic, NetworkInterfaceCardId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike nic, this member accepts null and clears the field. A List value is converted by
       * the overload below, and an array value is stored as is.
       */
      public void setNetworkLabelAssignmentSpecs(Desktop.NetworkInterfaceCardSettings v, Object value) {
         if (value == null) {
            v.networkLabelAssignmentSpecs = null;
         } else if (value instanceof List<?>) {
            setNetworkLabelAssignmentSpecs(v, (List<Desktop.NetworkLabelAssignmentSpec>) value);
         } else {
            try {
               v.networkLabelAssignmentSpecs = (Desktop.NetworkLabelAssignmentSpec[]) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameNetworkLabelAssignmentSpecs, Desktop.NetworkLabelAssignmentSpec[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Elements are copied into a new array in list order. A null or empty list sets the field to
       * null, so an empty array is never stored.
       */
      public void setNetworkLabelAssignmentSpecs(Desktop.NetworkInterfaceCardSettings v, List<Desktop.NetworkLabelAssignmentSpec> list) {
         if (list != null && !list.isEmpty()) {
            v.networkLabelAssignmentSpecs = new Desktop.NetworkLabelAssignmentSpec[list.size()];
            int idx = 0;
            for (Desktop.NetworkLabelAssignmentSpec item : list) {
               v.networkLabelAssignmentSpecs[idx] = item;
               idx++;
            }
         } else {
            v.networkLabelAssignmentSpecs = null;
         }
      }

      /**
       * The flag controls only unknown names. A null name is always rejected, whatever the flag
       * says.
       */
      public void setMember(Desktop.NetworkInterfaceCardSettings v, String memberName, Object value, boolean failOnUnknownMember) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameNic)) {
            setNic(v, (Object) value);
         } else if (memberName.equals(cNameNetworkLabelAssignmentSpecs)) {
            setNetworkLabelAssignmentSpecs(v, (Object) value);
         } else if (failOnUnknownMember) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Each entry must name a known member. Validation runs after every change is applied, so a
       * failure can leave v partly updated.
       */
      public void update(Desktop.NetworkInterfaceCardSettings v, Map<String, Object> changes) {
         for (Map.Entry<String, Object> memberValuePair : changes.entrySet()) {
            setMember(v, memberValuePair.getKey(), memberValuePair.getValue(), true);
         }
         validate(v);
      }

      @Override
      public Class<Desktop.NetworkInterfaceCardSettings> getDataObjectClass() {
         return Desktop.NetworkInterfaceCardSettings.class;
      }

      @Override
      public Desktop.NetworkInterfaceCardSettings create() {
         return new Desktop.NetworkInterfaceCardSettings();
      }

      /**
       * Unknown stored attributes are ignored here because failOnUnknownMember is false. A nic
       * value of null would still throw from setNic.
       */
      @Override
      public void read(Desktop.NetworkInterfaceCardSettings v, DALEntityDefinition defn, DALObjectStore.DALPartialObject state) {
         for (Map.Entry<String, Object> memberValuePair : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(state)) {
            setMember(v, memberValuePair.getKey(), memberValuePair.getValue(), false);
         }
      }

      @Override
      public void write(Desktop.NetworkInterfaceCardSettings v, DALEntityDefinition defn, DALObjectStore.DALPartialObject state) {
         if (defn.getAttrDefn(cNameNic) != null) {
            defn.setInPartialObject(state, cNameNic, v.nic);
         }
         if (defn.getAttrDefn(cNameNetworkLabelAssignmentSpecs) != null) {
            defn.setInPartialObject(state, cNameNetworkLabelAssignmentSpecs, getNetworkLabelAssignmentSpecs(v));
         }

      }

      /**
       * Converts a query value to the form stored by write: a null or array value for label specs
       * becomes a list. A nic value of null is passed through unchanged.
       */
      @Override
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameNic)) {
            try {
               return (NetworkInterfaceCardId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, NetworkInterfaceCardId.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameNetworkLabelAssignmentSpecs)) {
            // A null value becomes an empty list, the same as a missing array in write.
            List<Desktop.NetworkLabelAssignmentSpec> list = new ArrayList<Desktop.NetworkLabelAssignmentSpec>();
            if (value == null) {
               return list;
            }
            try {
               Desktop.NetworkLabelAssignmentSpec[] array = (Desktop.NetworkLabelAssignmentSpec[]) value;
               for (Desktop.NetworkLabelAssignmentSpec item : array) {
                  list.add(item);
               }
               return list;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Desktop.NetworkLabelAssignmentSpec[].class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameNic)) {
            return NetworkInterfaceCardId.class;
         } else if (memberName.equals(cNameNetworkLabelAssignmentSpecs)) {
            return Desktop.NetworkLabelAssignmentSpec[].class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * A new util is built for each element so that faults name the index, for example
       * "networkLabelAssignmentSpecs[2]".
       */
      public void validate(Desktop.NetworkInterfaceCardSettings v) {
         if (v.networkLabelAssignmentSpecs != null) {
            for(int index = 0; index < v.networkLabelAssignmentSpecs.length; ++index) {
               NetworkLabelAssignmentSpecUtil valueUtil =
                  new NetworkLabelAssignmentSpecUtil(cNameNetworkLabelAssignmentSpecs + "[" + index + "]");
               valueUtil.validate(v.networkLabelAssignmentSpecs[index]);
            }
         }
      }

      /**
       * Only nic is compared. Label assignment specs never produce a change entry. Either argument
       * may be null, and then its value counts as null.
       */
      @Override
      public List<ChangeDescription> diff(Desktop.NetworkInterfaceCardSettings v,
            Desktop.NetworkInterfaceCardSettings ref) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         NetworkInterfaceCardId vNic = v == null ? null : v.nic;
         NetworkInterfaceCardId refNic = ref == null ? null : ref.nic;
         if (!DiffUtil.equals(vNic, refNic)) {
            changes.add(new ChangeDescription(cNameNic, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(vNic), DiffUtil.objectToString(refNic)));
         }
         return changes;
      }

   }

   /**
    * Maps dotted member names onto a VirtualCenterStorageSettings object and back. Names of the
    * nested composer and accelerator settings are handed to their own utils, which are built with
    * this util's full member name as their parent. Given the parent "desktop", the datastores
    * member is "desktop.datastores".
    */
   static class VirtualCenterStorageSettingsUtil implements ServerUtil<Desktop.VirtualCenterStorageSettings> {
      private final String prefix;
      private final String cNameDatastores;
      private final String cNameUseVSan;
      private final String cNameViewComposerStorageSettings;
      private final String cNameViewStorageAcceleratorSettings;
      public static final boolean DEFAULT_USE_V_SAN = false;
      private final ViewComposerStorageSettingsUtil viewComposerStorageSettingsUtil;
      private final ViewStorageAcceleratorSettingsUtil viewStorageAcceleratorSettingsUtil;

      public VirtualCenterStorageSettingsUtil() {
         this(null);
      }

      /**
       * The nested utils are created here with this util's full member names, so their names nest
       * further. Under the parent "d", accelerator fields start with
       * "d.viewStorageAcceleratorSettings".
       */
      public VirtualCenterStorageSettingsUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName + ".";
         }
         cNameDatastores = prefix + "datastores";
         cNameUseVSan = prefix + "useVSan";
         cNameViewComposerStorageSettings = prefix + "viewComposerStorageSettings";
         viewComposerStorageSettingsUtil = new ViewComposerStorageSettingsUtil(cNameViewComposerStorageSettings);
         cNameViewStorageAcceleratorSettings = prefix + "viewStorageAcceleratorSettings";
         viewStorageAcceleratorSettingsUtil = new ViewStorageAcceleratorSettingsUtil(cNameViewStorageAcceleratorSettings);
      }

      public String getPrefix() {
         return prefix;
      }

      public List<Desktop.VirtualCenterDatastoreSettings> getDatastores(Desktop.VirtualCenterStorageSettings v) {
         List<Desktop.VirtualCenterDatastoreSettings> list = new ArrayList<Desktop.VirtualCenterDatastoreSettings>();
         if (v.datastores == null) {
            return list;
         }
         for (Desktop.VirtualCenterDatastoreSettings item : v.datastores) {
            list.add(item);
         }
         return list;
      }

      /**
       * A List value goes through the copying overload, which turns an empty list into null. An
       * array value is stored as the same array object, not copied.
       */
      public void setDatastores(Desktop.VirtualCenterStorageSettings v, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDatastores, "A null value is invalid.");
         } else if (value instanceof List<?>) {
            setDatastores(v, (List<Desktop.VirtualCenterDatastoreSettings>) value);
         } else {
            try {
               v.datastores = (Desktop.VirtualCenterDatastoreSettings[]) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameDatastores, Desktop.VirtualCenterDatastoreSettings[].class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * A null value is rejected here. A diff can still see a null useVSan on an object that was
       * never set.
       */
      public void setUseVSan(Desktop.VirtualCenterStorageSettings v, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameUseVSan, "A null value is invalid.");
         }
         try {
            v.useVSan = (Boolean) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameUseVSan, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setViewComposerStorageSettings(Desktop.VirtualCenterStorageSettings v, Object value) {
         if (value == null) {
            v.viewComposerStorageSettings = null;
         } else {
            try {
               v.viewComposerStorageSettings = (Desktop.ViewComposerStorageSettings) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameViewComposerStorageSettings, Desktop.ViewComposerStorageSettings.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setViewStorageAcceleratorSettings(Desktop.VirtualCenterStorageSettings v, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameViewStorageAcceleratorSettings, "A null value is invalid.");
         }
         try {
            v.viewStorageAcceleratorSettings = (Desktop.ViewStorageAcceleratorSettings) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameViewStorageAcceleratorSettings, Desktop.ViewStorageAcceleratorSettings.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Elements are copied into a new array in list order. A null or empty list leaves the field
       * null rather than holding an empty array.
       */
      public void setDatastores(Desktop.VirtualCenterStorageSettings v, List<Desktop.VirtualCenterDatastoreSettings> list) {
         if (list != null && !list.isEmpty()) {
            v.datastores = new Desktop.VirtualCenterDatastoreSettings[list.size()];
            int idx = 0;
            for (Desktop.VirtualCenterDatastoreSettings item : list) {
               v.datastores[idx] = item;
               idx++;
            }
         } else {
            v.datastores = null;
         }
      }

      /**
       * The failOnUnknownMember flag also marks the call as an update: update passes true and read
       * passes false. Only read may therefore replace viewComposerStorageSettings as a whole,
       * while update must set its fields one at a time through the dotted names below.
       */
      public void setMember(Desktop.VirtualCenterStorageSettings v, String memberName, Object value, boolean failOnUnknownMember) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameDatastores)) {
            setDatastores(v, (Object) value);
         } else if (memberName.equals(cNameUseVSan)) {
            setUseVSan(v, (Object) value);
         } else if (memberName.equals(cNameViewComposerStorageSettings)) {
            if (failOnUnknownMember) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
            } else {
               setViewComposerStorageSettings(v, (Object) value);
            }
         } else if (memberName.startsWith(viewComposerStorageSettingsUtil.getPrefix())) {
            // A dotted name that reaches into an absent nested object creates an empty one first,
            // so the nested util always gets a non-null target.
            if (v.viewComposerStorageSettings == null) {
               v.viewComposerStorageSettings = new Desktop.ViewComposerStorageSettings();
            }
            viewComposerStorageSettingsUtil.setMember(v.viewComposerStorageSettings, memberName, value, failOnUnknownMember);
         } else if (memberName.equals(cNameViewStorageAcceleratorSettings)) {
            setViewStorageAcceleratorSettings(v, (Object) value);
         } else if (memberName.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
            // The same lazy creation applies to accelerator settings, so a single dotted field can
            // be set without supplying the whole object.
            if (v.viewStorageAcceleratorSettings == null) {
               v.viewStorageAcceleratorSettings = new Desktop.ViewStorageAcceleratorSettings();
            }
            viewStorageAcceleratorSettingsUtil.setMember(v.viewStorageAcceleratorSettings, memberName, value, failOnUnknownMember);
         } else if (failOnUnknownMember) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Changes are applied in map iteration order and validated only after all of them are set.
       * If a setter or validate throws, v keeps the changes made before the failure.
       */
      public void update(Desktop.VirtualCenterStorageSettings v, Map<String, Object> changes) {
         for (Map.Entry<String, Object> memberValuePair : changes.entrySet()) {
            setMember(v, memberValuePair.getKey(), memberValuePair.getValue(), true);
         }
         validate(v);
      }

      @Override
      public Class<Desktop.VirtualCenterStorageSettings> getDataObjectClass() {
         return Desktop.VirtualCenterStorageSettings.class;
      }

      @Override
      public Desktop.VirtualCenterStorageSettings create() {
         return new Desktop.VirtualCenterStorageSettings();
      }

      /**
       * Members are set with failOnUnknownMember false, so stored attributes that this util does
       * not know are skipped silently instead of failing the read.
       */
      @Override
      public void read(Desktop.VirtualCenterStorageSettings v, DALEntityDefinition defn, DALObjectStore.DALPartialObject state) {
         // The result of entrySet is cast through the raw Set to reach the typed entry set. This
         // cast is unchecked, so a key that is not a String would only fail when it is used.
         for (Map.Entry<String, Object> memberValuePair : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(state)) {
            setMember(v, memberValuePair.getKey(), memberValuePair.getValue(), false);
         }
      }

      /**
       * Top-level members are written only when the entity definition declares them. Nested
       * settings are written only when present on v, and their own util decides which attributes
       * to store.
       */
      @Override
      public void write(Desktop.VirtualCenterStorageSettings v, DALEntityDefinition defn, DALObjectStore.DALPartialObject state) {
         if (defn.getAttrDefn(cNameDatastores) != null) {
            // Datastores are stored as a list, never as an array or null: a missing array is
            // written as an empty list.
            defn.setInPartialObject(state, cNameDatastores, getDatastores(v));
         }
         if (defn.getAttrDefn(cNameUseVSan) != null) {
            defn.setInPartialObject(state, cNameUseVSan, v.useVSan);
         }
         if (v.viewComposerStorageSettings != null) {
            viewComposerStorageSettingsUtil.write(v.viewComposerStorageSettings, defn, state);
         }
         if (v.viewStorageAcceleratorSettings != null) {
            viewStorageAcceleratorSettingsUtil.write(v.viewStorageAcceleratorSettings, defn, state);
         }
      }

      /**
       * Whole nested objects cannot be queried, only their dotted fields, which the nested util
       * converts.
       */
      @Override
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // A null or array value becomes a list, the same shape that write stores for datastores.
         if (memberName.equals(cNameDatastores)) {
            List<Desktop.VirtualCenterDatastoreSettings> list = new ArrayList<Desktop.VirtualCenterDatastoreSettings>();
            if (value == null) {
               return list;
            }
            try {
               Desktop.VirtualCenterDatastoreSettings[] array = (Desktop.VirtualCenterDatastoreSettings[]) value;
               for (Desktop.VirtualCenterDatastoreSettings item : array) {
                  list.add(item);
               }
               return list;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Desktop.VirtualCenterDatastoreSettings[].class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameUseVSan)) {
            try {
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameViewComposerStorageSettings)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(viewComposerStorageSettingsUtil.getPrefix())) {
            return viewComposerStorageSettingsUtil.checkForQuery(memberName, value);
         } else if (memberName.equals(cNameViewStorageAcceleratorSettings)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
            return viewStorageAcceleratorSettingsUtil.checkForQuery(memberName, value);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Members stored as lists by write still report their array type here.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameDatastores)) {
            return Desktop.VirtualCenterDatastoreSettings[].class;
         } else if (memberName.equals(cNameUseVSan)) {
            return Boolean.class;
         } else if (memberName.equals(cNameViewComposerStorageSettings)) {
            return Desktop.ViewComposerStorageSettings.class;
         } else if (memberName.startsWith(viewComposerStorageSettingsUtil.getPrefix())) {
            return viewComposerStorageSettingsUtil.getClass(memberName);
         } else if (memberName.equals(cNameViewStorageAcceleratorSettings)) {
            return Desktop.ViewStorageAcceleratorSettings.class;
         } else if (memberName.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
            return viewStorageAcceleratorSettingsUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Datastores are checked one by one with an indexed name such as "datastores[0]". Nested
       * settings are checked only when present.
       */
      public void validate(Desktop.VirtualCenterStorageSettings v) {
         if (v.datastores != null) {
            for(int index = 0; index < v.datastores.length; ++index) {
               VirtualCenterDatastoreSettingsUtil valueUtil =
                  new VirtualCenterDatastoreSettingsUtil(cNameDatastores + "[" + index + "]");
               valueUtil.validate(v.datastores[index]);
            }
         }
         if (v.viewComposerStorageSettings != null) {
            viewComposerStorageSettingsUtil.validate(v.viewComposerStorageSettings);
         }
         if (v.viewStorageAcceleratorSettings != null) {
            viewStorageAcceleratorSettingsUtil.validate(v.viewStorageAcceleratorSettings);
         }
      }

      /**
       * Datastores are not compared. useVSan is compared directly, and the nested settings are
       * compared by their own utils, which receive null for a missing side.
       */
      @Override
      public List<ChangeDescription> diff(Desktop.VirtualCenterStorageSettings v,
            Desktop.VirtualCenterStorageSettings ref) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         Boolean vUseVSan = v == null ? null : v.useVSan;
         Boolean refUseVSan = ref == null ? null : ref.useVSan;
         if (!DiffUtil.equals(vUseVSan, refUseVSan)) {
            changes.add(new ChangeDescription(cNameUseVSan, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(vUseVSan), DiffUtil.objectToString(refUseVSan)));
         }
         Desktop.ViewComposerStorageSettings vViewComposerStorageSettings =
            v == null ? null : v.viewComposerStorageSettings;
         Desktop.ViewComposerStorageSettings refViewComposerStorageSettings =
            ref == null ? null : ref.viewComposerStorageSettings;
         List<ChangeDescription> viewComposerStorageSettingsUtilChanges =
            viewComposerStorageSettingsUtil.diff(vViewComposerStorageSettings, refViewComposerStorageSettings);
         changes.addAll(viewComposerStorageSettingsUtilChanges);
         Desktop.ViewStorageAcceleratorSettings vViewStorageAcceleratorSettings =
            v == null ? null : v.viewStorageAcceleratorSettings;
         Desktop.ViewStorageAcceleratorSettings refViewStorageAcceleratorSettings =
            ref == null ? null : ref.viewStorageAcceleratorSettings;
         List<ChangeDescription> viewStorageAcceleratorSettingsUtilChanges =
            viewStorageAcceleratorSettingsUtil.diff(vViewStorageAcceleratorSettings, refViewStorageAcceleratorSettings);
         changes.addAll(viewStorageAcceleratorSettingsUtilChanges);
         return changes;
      }

   }

}
