package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.AutomatedFarmSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.DisplayProtocolSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.LoadBalancingSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.ManualFarmSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.MirageConfigurationOverrides;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.SessionSettings;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the per-type helpers that map farm objects to dotted member paths, diff them, and move
 * them to and from DAL partial objects.
 */
public interface FarmUtil {

   //
   // Inner class to handle the Data object.
   //
   public static class FarmDataUtil implements ServerUtil<FarmData> {

      // Instances of other utility classes that know how to handle nested
      // objects.
      private final SessionSettingsUtil settingsUtil;
      private final LoadBalancingSettingsUtil lbSettingsUtil;
      private final DisplayProtocolSettingsUtil displayProtocolSettingsUtil;
      private final MirageConfigurationOverridesUtil mirageConfigurationOverridesUtil;

      // Full path names for primitive members.
      private final String cNameName;
      private final String cNameDisplayName;
      private final String cNameAccessGroup;
      private final String cNameDescription;
      private final String cNameEnabled;
      private final String cNameDeleting;
      private final String cNameDesktop;
      private final String cNameServerErrorThreshold;
      private final String cNameAppVolumesManagerGuid;

      /**
       * Compares two FarmData field by field. A null object counts as one whose fields are all
       * null, so diffing against null reports every non-null field as a MODIFY. Nested settings
       * are passed to their own helpers, which add their own changes.
       */
      @Override
      public List<ChangeDescription> diff(FarmData o1, FarmData o2) {
         List<ChangeDescription> changed = new ArrayList<>();

         String name1 = (o1 == null ? null : o1.name);
         String name2 = (o2 == null ? null : o2.name);
         if (!DiffUtil.equals(name1, name2)) {
            changed.add(new ChangeDescription(
               cNameName,
               ChangeType.MODIFY,
               DiffUtil.objectToString(name1),
               DiffUtil.objectToString(name2)));
         }

         String displayName1 = (o1 == null ? null : o1.displayName);
         String displayName2 = (o2 == null ? null : o2.displayName);
         if (!DiffUtil.equals(displayName1, displayName2)) {
            changed.add(new ChangeDescription(
               cNameDisplayName,
               ChangeType.MODIFY,
               DiffUtil.objectToString(displayName1),
               DiffUtil.objectToString(displayName2)));
         }

         AccessGroupId accessGroup1 = (o1 == null ? null : o1.accessGroup);
         AccessGroupId accessGroup2 = (o2 == null ? null : o2.accessGroup);
         if (!DiffUtil.equals(accessGroup1, accessGroup2)) {
            changed.add(new ChangeDescription(
               cNameAccessGroup,
               ChangeType.MODIFY,
               DiffUtil.objectToString(accessGroup1),
               DiffUtil.objectToString(accessGroup2)));
         }

         String description1 = (o1 == null ? null : o1.description);
         String description2 = (o2 == null ? null : o2.description);
         if (!DiffUtil.equals(description1, description2)) {
            changed.add(new ChangeDescription(
               cNameDescription,
               ChangeType.MODIFY,
               DiffUtil.objectToString(description1),
               DiffUtil.objectToString(description2)));
         }

         Boolean enabled1 = (o1 == null ? null : o1.enabled);
         Boolean enabled2 = (o2 == null ? null : o2.enabled);
         if (!DiffUtil.equals(enabled1, enabled2)) {
            changed.add(new ChangeDescription(
               cNameEnabled,
               ChangeType.MODIFY,
               DiffUtil.objectToString(enabled1),
               DiffUtil.objectToString(enabled2)));
         }

         Boolean deleting1 = (o1 == null ? null : o1.deleting);
         Boolean deleting2 = (o2 == null ? null : o2.deleting);
         if (!DiffUtil.equals(deleting1, deleting2)) {
            changed.add(new ChangeDescription(
               cNameDeleting,
               ChangeType.MODIFY,
               DiffUtil.objectToString(deleting1),
               DiffUtil.objectToString(deleting2)));
         }

         // Nested objects are passed to their helper even when one or both sides are null, so that
         // helper must accept null arguments.
         SessionSettings settings1 = (o1 == null ? null : o1.settings);
         SessionSettings settings2 = (o2 == null ? null : o2.settings);
         changed.addAll(settingsUtil.diff(
            settings1,
            settings2));

         LoadBalancingSettings lbSettings1 = (o1 == null ? null : o1.lbSettings);
         LoadBalancingSettings lbSettings2 = (o2 == null ? null : o2.lbSettings);
         changed.addAll(lbSettingsUtil.diff(
            lbSettings1,
            lbSettings2));

         DesktopId desktop1 = (o1 == null ? null : o1.desktop);
         DesktopId desktop2 = (o2 == null ? null : o2.desktop);
         if (!DiffUtil.equals(desktop1, desktop2)) {
            changed.add(new ChangeDescription(
               cNameDesktop,
               ChangeType.MODIFY,
               DiffUtil.objectToString(desktop1),
               DiffUtil.objectToString(desktop2)));
         }

         DisplayProtocolSettings displayProtocolSettings1 = (o1 == null ? null
            : o1.displayProtocolSettings);
         DisplayProtocolSettings displayProtocolSettings2 = (o2 == null ? null
            : o2.displayProtocolSettings);
         changed.addAll(displayProtocolSettingsUtil.diff(
           displayProtocolSettings1,
           displayProtocolSettings2));

         Integer serverErrorThreshold1 = (o1 == null ? null : o1.serverErrorThreshold);
         Integer serverErrorThreshold2 = (o2 == null ? null : o2.serverErrorThreshold);
         if (!DiffUtil.equals(serverErrorThreshold1, serverErrorThreshold2)) {
            changed.add(new ChangeDescription(
               cNameServerErrorThreshold,
               ChangeType.MODIFY,
               DiffUtil.objectToString(serverErrorThreshold1),
               DiffUtil.objectToString(serverErrorThreshold2)));
         }

         MirageConfigurationOverrides mirageConfigurationOverrides1 = (o1 == null ? null
            : o1.mirageConfigurationOverrides);
         MirageConfigurationOverrides mirageConfigurationOverrides2 = (o2 == null ? null
            : o2.mirageConfigurationOverrides);
         changed.addAll(mirageConfigurationOverridesUtil.diff(
           mirageConfigurationOverrides1,
           mirageConfigurationOverrides2));

         String appVolumesManagerGuid1 = (o1 == null ? null : o1.appVolumesManagerGuid);
         String appVolumesManagerGuid2 = (o2 == null ? null : o2.appVolumesManagerGuid);
         if (!DiffUtil.equals(appVolumesManagerGuid1, appVolumesManagerGuid2)) {
            changed.add(new ChangeDescription(
               cNameAppVolumesManagerGuid,
               ChangeType.MODIFY,
               DiffUtil.objectToString(appVolumesManagerGuid1),
               DiffUtil.objectToString(appVolumesManagerGuid2)));
         }

         return changed;
      }
   }

   //
   // Inner class to handle the ManualFarmSpec object.
   //
   public static class ManualFarmSpecUtil implements ServerUtil<ManualFarmSpec> {

      // Prefix and full path names for primitive members.
      private final String prefix;
      private final String cNameRdsServers;

      public ManualFarmSpecUtil() {
         this(null);
      }

      // Builds the full path names below the given parent prefix.
      public ManualFarmSpecUtil(String prefix) {
         this.prefix = (prefix == null ? "" : prefix + ".");
         cNameRdsServers = this.prefix + "rdsServers";
      }

      // Prefix name for the object.
      public String getPrefix() {
         return prefix;
      }

      //
      // Member methods.
      //

      // Access method for member rdsServers.
      public List<RDSServerId> getRdsServers(ManualFarmSpec o) {
         List<RDSServerId> ret = new ArrayList<>();
         if (o.rdsServers == null) {
            return ret;
         }

         for (RDSServerId item : o.rdsServers) {
            ret.add(item);
         }

         return ret;
      }

      // Mutator method for member rdsServers.
      public void setRdsServers(ManualFarmSpec o, Object arg) {
         if (arg == null) {
            throw FaultUtil.createInvalidArgument(cNameRdsServers, "A null value is invalid.");
         }

         // Check first for type List<RDSServerId>.
         if (arg instanceof List<?>) {
            // Only the List type is checked here; its elements are not checked before they are
            // copied into the array.
            setRdsServers(o, (List<RDSServerId>) arg);
            return;
         }

         // Check then for type RDSServerId[].
         if (arg instanceof RDSServerId[]) {
            // The given array is stored as it is, not copied.
            o.rdsServers = (RDSServerId[])arg;
            return;
         }

         // Invalid argument type.
         throw FaultUtil.createInvalidType(cNameRdsServers,
                                           RDSServerId[].class,
                                           "Invalid argument type for this member.");
      }

      /**
       * An empty list is stored as null, the same as a null list. Together with getRdsServers this
       * means null and empty are not told apart.
       */
      public void setRdsServers(ManualFarmSpec o, List<RDSServerId> l) {
         if (l == null || l.isEmpty()) {
            o.rdsServers = null;
            return;
         }

         o.rdsServers = new RDSServerId[l.size()];
         // The counter is kept in a one-element array because the lambda can only capture
         // effectively final locals.
         final int[] i = {0};
         l.forEach(s -> o.rdsServers[i[0]++] = s);
      }

      // Mutate a single member.
      public void setMember(ManualFarmSpec o, String cName, Object arg, boolean isUpdate) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (cName.equals(cNameRdsServers)) { // A primitive member.
            setRdsServers(o, arg);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      // Mutate the given object.
      public void update(ManualFarmSpec o, Map<String, Object> values) {
         // Set the value into the object.
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(o, entry.getKey(), entry.getValue(), true);
         }

         validate(o);
      }

      //
      // Methods for ServerUtil interface.
      //

      @Override
      public Class<ManualFarmSpec> getDataObjectClass() {
         return ManualFarmSpec.class;
      }

      @Override
      public ManualFarmSpec create() {
         return new ManualFarmSpec();
      }

      @Override
      public List<ChangeDescription> diff(ManualFarmSpec o1, ManualFarmSpec o2) {
         List<ChangeDescription> changed = new ArrayList<>();
         return changed;
      }

      @Override
      public void read(ManualFarmSpec o, DALEntityDefinition d, DALPartialObject r) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) d.entrySet(r)) {
            setMember(o, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(ManualFarmSpec o, DALEntityDefinition d, DALPartialObject w) {
         // Write the rdsServers member.
         if (d.getAttrDefn(cNameRdsServers) != null) {
            d.setInPartialObject(w, cNameRdsServers, getRdsServers(o));
         }
      }

      @Override
      public Object checkForQuery(String cName, Object value) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Check various member names and convert to internal format (if needed).
         if (cName.equals(cNameRdsServers)) {
            List<RDSServerId> ret = new ArrayList<>();
            if (value == null) {
               return ret;
            }
            try {
               for (RDSServerId item : (RDSServerId[])value) {
                  ret.add(item);
               }
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, RDSServerId[].class, "Invalid argument type for this member.");
            }

            return ret;
         }

         throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String cName) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Check various member names and return their type.
         if (cName.equals(cNameRdsServers)) {
            return RDSServerId[].class;
         }

         throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
      }

      public void validate(ManualFarmSpec o) {
         // Put code to verify invariants here.
       }
   }

   //
   // Inner class to handle the FarmSpec object.
   //
   public static class FarmSpecUtil implements ServerUtil<FarmSpec> {

      // Instances of other utility classes that know how to handle nested
      // objects.
      private final FarmDataUtil dataUtil;
      private final AutomatedFarmSpecUtil automatedFarmSpecUtil;
      private final ManualFarmSpecUtil manualFarmSpecUtil;

      // Prefix and full path names for the type and data members.
      private final String prefix;
      private final String cNameType;
      private final String cNameData;

      // Full path names for complex members.
      private final String cNameAutomatedFarmSpec;
      private final String cNameManualFarmSpec;

      public FarmSpecUtil() {
         this(null);
      }

      // Builds the full path names and nested utilities below the given parent prefix.
      public FarmSpecUtil(String prefix) {
         this.prefix = (prefix == null ? "" : prefix + ".");
         cNameType = this.prefix + "type";
         cNameData = this.prefix + "data";
         dataUtil = new FarmDataUtil(cNameData);
         cNameAutomatedFarmSpec = this.prefix + "automatedFarmSpec";
         automatedFarmSpecUtil = new AutomatedFarmSpecUtil(cNameAutomatedFarmSpec);
         cNameManualFarmSpec = this.prefix + "manualFarmSpec";
         manualFarmSpecUtil = new ManualFarmSpecUtil(cNameManualFarmSpec);
      }

      // Prefix name for the object.
      public String getPrefix() {
         return prefix;
      }

      //
      // Member methods.
      //

      // Mutator method for member type.
      public void setType(FarmSpec o, Object arg) {
         if (arg == null) {
            throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
         }

         // Check first for type String.
         if (arg instanceof String) {
            o.type = (String)arg;
            return;
         }

         // Invalid argument type.
         throw FaultUtil.createInvalidType(cNameType,
                                           String.class,
                                           "Invalid argument type for this member.");
      }

      // Mutator method for member data.
      public void setData(FarmSpec o, Object arg) {
         if (arg == null) {
            throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
         }

         // Check first for type FarmData.
         if (arg instanceof FarmData) {
            o.data = (FarmData)arg;
            return;
         }

         // Invalid argument type.
         throw FaultUtil.createInvalidType(cNameData,
                                           FarmData.class,
                                           "Invalid argument type for this member.");
      }

      // Mutator method for member automatedFarmSpec.
      public void setAutomatedFarmSpec(FarmSpec o, Object arg) {
         if (arg == null) {
            o.automatedFarmSpec = null;
            return;
         }

         // Check first for type AutomatedFarmSpec.
         if (arg instanceof AutomatedFarmSpec) {
            o.automatedFarmSpec = (AutomatedFarmSpec)arg;
            return;
         }

         // Invalid argument type.
         throw FaultUtil.createInvalidType(cNameAutomatedFarmSpec,
                                           AutomatedFarmSpec.class,
                                           "Invalid argument type for this member.");
      }

      // Mutator method for member manualFarmSpec.
      public void setManualFarmSpec(FarmSpec o, Object arg) {
         if (arg == null) {
            o.manualFarmSpec = null;
            return;
         }

         // Check first for type ManualFarmSpec.
         if (arg instanceof ManualFarmSpec) {
            o.manualFarmSpec = (ManualFarmSpec)arg;
            return;
         }

         // Invalid argument type.
         throw FaultUtil.createInvalidType(cNameManualFarmSpec,
                                           ManualFarmSpec.class,
                                           "Invalid argument type for this member.");
      }

      // Mutate a single member.
      public void setMember(FarmSpec o, String cName, Object arg, boolean isUpdate) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (cName.equals(cNameType)) { // A primitive member.
            setType(o, arg);
         } else if (cName.equals(cNameData)) { // A complex member (update not allowed).
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update member with read-only fields.");
            }
            setData(o, arg);
         } else if (cName.startsWith(dataUtil.getPrefix())) {
            // Setting a nested member on a missing parent creates an empty parent first, so a
            // partial write such as "data.x" still has an object to land in.
            if (o.data == null) { // If a parent of the complex object is null, create it.
               o.data = new FarmData();
            }
            dataUtil.setMember(o.data, cName, arg, isUpdate);
         } else if (cName.equals(cNameAutomatedFarmSpec)) { // A complex member (update not allowed).
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update member with read-only fields.");
            }
            setAutomatedFarmSpec(o, arg);
         } else if (cName.startsWith(automatedFarmSpecUtil.getPrefix())) {
            if (o.automatedFarmSpec == null) { // If a parent of the complex object is null, create it.
               o.automatedFarmSpec = new AutomatedFarmSpec();
            }
            automatedFarmSpecUtil.setMember(o.automatedFarmSpec, cName, arg, isUpdate);
         } else if (cName.equals(cNameManualFarmSpec)) { // A complex member.
            setManualFarmSpec(o, arg);
         } else if (cName.startsWith(manualFarmSpecUtil.getPrefix())) {
            if (o.manualFarmSpec == null) { // If a parent of the complex object is null, create it.
               o.manualFarmSpec = new ManualFarmSpec();
            }
            manualFarmSpecUtil.setMember(o.manualFarmSpec, cName, arg, isUpdate);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      // Mutate the given object.
      public void update(FarmSpec o, Map<String, Object> values) {
         // Set the value into the object.
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(o, entry.getKey(), entry.getValue(), true);
         }

         validate(o);
      }

      //
      // Methods for ServerUtil interface.
      //

      @Override
      public Class<FarmSpec> getDataObjectClass() {
         return FarmSpec.class;
      }

      @Override
      public FarmSpec create() {
         return new FarmSpec();
      }

      @Override
      public List<ChangeDescription> diff(FarmSpec o1, FarmSpec o2) {
         List<ChangeDescription> changed = new ArrayList<>();

         String type1 = (o1 == null ? null : o1.type);
         String type2 = (o2 == null ? null : o2.type);
         if (!DiffUtil.equals(type1, type2)) {
            changed.add(new ChangeDescription(
               cNameType,
               ChangeType.MODIFY,
               DiffUtil.objectToString(type1),
               DiffUtil.objectToString(type2)));
         }

         FarmData data1 = (o1 == null ? null : o1.data);
         FarmData data2 = (o2 == null ? null : o2.data);
         changed.addAll(dataUtil.diff(
            data1,
            data2));

         AutomatedFarmSpec automatedFarmSpec1 = (o1 == null ? null : o1.automatedFarmSpec);
         AutomatedFarmSpec automatedFarmSpec2 = (o2 == null ? null : o2.automatedFarmSpec);
         changed.addAll(automatedFarmSpecUtil.diff(
            automatedFarmSpec1,
            automatedFarmSpec2));

         ManualFarmSpec manualFarmSpec1 = (o1 == null ? null : o1.manualFarmSpec);
         ManualFarmSpec manualFarmSpec2 = (o2 == null ? null : o2.manualFarmSpec);
         changed.addAll(manualFarmSpecUtil.diff(
            manualFarmSpec1,
            manualFarmSpec2));

         return changed;
      }

      @Override
      public void read(FarmSpec o, DALEntityDefinition d, DALPartialObject r) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) d.entrySet(r)) {
            setMember(o, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(FarmSpec o, DALEntityDefinition d, DALPartialObject w) {
         // Write the type member.
         if (d.getAttrDefn(cNameType) != null) {
            d.setInPartialObject(w, cNameType, o.type);
         }
         // Write the data member.
         if (o.data != null) {
            dataUtil.write(o.data, d, w);
         }
         // Write the automatedFarmSpec member.
         if (o.automatedFarmSpec != null) {
            automatedFarmSpecUtil.write(o.automatedFarmSpec, d, w);
         }
         // Write the manualFarmSpec member.
         if (o.manualFarmSpec != null) {
            manualFarmSpecUtil.write(o.manualFarmSpec, d, w);
         }
      }

      @Override
      public Object checkForQuery(String cName, Object value) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Check various member names and convert to internal format (if needed).
         if (cName.equals(cNameType)) { // A primitive member.
            try {
               // A null value passes this cast and is returned as null.
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, String.class, "Invalid argument type for this member.");
            }
         } else if (cName.equals(cNameData)) { // A complex member.
            throw FaultUtil.createInvalidArgument(cName, "Cannot query on complex member.");
         } else if (cName.startsWith(dataUtil.getPrefix())) {
            return dataUtil.checkForQuery(cName, value);
         } else if (cName.equals(cNameAutomatedFarmSpec)) { // A complex member.
            throw FaultUtil.createInvalidArgument(cName, "Cannot query on complex member.");
         } else if (cName.startsWith(automatedFarmSpecUtil.getPrefix())) {
            return automatedFarmSpecUtil.checkForQuery(cName, value);
         } else if (cName.equals(cNameManualFarmSpec)) { // A complex member.
            throw FaultUtil.createInvalidArgument(cName, "Cannot query on complex member.");
         } else if (cName.startsWith(manualFarmSpecUtil.getPrefix())) {
            return manualFarmSpecUtil.checkForQuery(cName, value);
         }

         throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String cName) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Check various member names and return their type.
         if (cName.equals(cNameType)) { // A primitive member.
            return String.class;
         } else if (cName.equals(cNameData)) { // A complex member.
            return FarmData.class;
         } else if (cName.startsWith(dataUtil.getPrefix())) {
            return dataUtil.getClass(cName);
         } else if (cName.equals(cNameAutomatedFarmSpec)) { // A complex member.
            return AutomatedFarmSpec.class;
         } else if (cName.startsWith(automatedFarmSpecUtil.getPrefix())) {
            return automatedFarmSpecUtil.getClass(cName);
         } else if (cName.equals(cNameManualFarmSpec)) { // A complex member.
            return ManualFarmSpec.class;
         } else if (cName.startsWith(manualFarmSpecUtil.getPrefix())) {
            return manualFarmSpecUtil.getClass(cName);
         }

         throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
      }

      /**
       * Checked in this order: type must be one of the FarmConstants.Type values, then present
       * nested objects are validated, then the spec that matches the type must exist. A spec that
       * does not match the type is not rejected here.
       */
      public void validate(FarmSpec o) {
         // Check that type is among the enumerated strings.
         if (!FarmConstants.Type.contains(o.type)) {
            throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
         }
         // Check here the invariants of the data field.
         if (o.data != null) {
            dataUtil.validate(o.data);
         }
         // Check here the invariants of the automatedFarmSpec field.
         if (o.automatedFarmSpec != null) {
            automatedFarmSpecUtil.validate(o.automatedFarmSpec);
         }

         // Check the spec field is present if it is the specType.
         if (o.automatedFarmSpec == null && "AUTOMATED".equals(o.type)) {
            throw FaultUtil.createInvalidArgument(cNameAutomatedFarmSpec, "A null value is invalid.");
         }
         // Check here the invariants of the manualFarmSpec field.
         if (o.manualFarmSpec != null) {
            manualFarmSpecUtil.validate(o.manualFarmSpec);
         }

         // Check the spec field is present if it is the specType.
         if (o.manualFarmSpec == null && "MANUAL".equals(o.type)) {
            throw FaultUtil.createInvalidArgument(cNameManualFarmSpec, "A null value is invalid.");
         }
       }
   }
}
