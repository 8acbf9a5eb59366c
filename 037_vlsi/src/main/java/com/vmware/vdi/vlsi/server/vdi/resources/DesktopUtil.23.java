package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.CustomizationSpecId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.NetworkInterfaceCardSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.NoCustomizationSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.SysprepCustomizationSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterManagedCommonSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterNetworkingSettings;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.TransparentPageSharingScope;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil {
   public static class VirtualCenterNetworkingSettingsUtil
    implements ServerUtil<VirtualCenterNetworkingSettings> {
      private final String prefix;
      private final String cNameNics;

      public VirtualCenterNetworkingSettingsUtil() {
         this(null);
      }

      public VirtualCenterNetworkingSettingsUtil(String prefix) {
         // Member names carry the prefix plus a dot, so a nested util matches keys such as
         // "outer.nics". With no prefix the names stay bare, for example "nics".
         this.prefix = (prefix == null) ? "" : prefix + ".";

         this.cNameNics = this.prefix + "nics";
      }

      public String getPrefix() { return this.prefix; }

      public Set<NetworkInterfaceCardSettings> getNics(VirtualCenterNetworkingSettings dataObject) {
         // Returns a fresh set on every call, so callers can change it without touching
         // dataObject.nics; duplicate array entries collapse to one, and an element's equality
         // decides what counts as a duplicate.
         Set<NetworkInterfaceCardSettings> result = new HashSet<NetworkInterfaceCardSettings>();
         // A null array reads as an empty set, never as null.
         if (dataObject.nics == null) { return result; }
         for (NetworkInterfaceCardSettings element : dataObject.nics) { result.add(element); }
         return result;
      }

      public void setNics(VirtualCenterNetworkingSettings dataObjectToUpdate, Object member) {
         if (member == null) {
            dataObjectToUpdate.nics = null;
         }
         else if (member instanceof Set<?>) {
            // The cast is unchecked: a set holding other element types is only caught later, when
            // an element is stored into the typed array and fails with ArrayStoreException.
            setNics(dataObjectToUpdate, (Set<NetworkInterfaceCardSettings>)member);
         }
         else if (member instanceof NetworkInterfaceCardSettings[]) {
            // The array is stored as given rather than copied, so later changes through the
            // caller's reference show up in this object.
            dataObjectToUpdate.nics = (NetworkInterfaceCardSettings[])member;
         }
         else {
            throw FaultUtil.createInvalidType(this.cNameNics, NetworkInterfaceCardSettings[].class, "Invalid argument type for this member.");
         }
      }

      public void setNics(VirtualCenterNetworkingSettings dataObjectToUpdate, Set<NetworkInterfaceCardSettings> member) {
         // An empty set is stored as null, not as a zero-length array, so a later getNics returns
         // an empty set either way and write persists the same value for both.
         if (member == null || member.isEmpty()) {
            dataObjectToUpdate.nics = null;
         }
         else {
            dataObjectToUpdate.nics = new NetworkInterfaceCardSettings[member.size()];
            int i = 0;
            for (NetworkInterfaceCardSettings element : member) { dataObjectToUpdate.nics[i++] = element; }
         }
      }

      /**
       * Dispatches on the full prefixed name. When throwIfAbsent is false, unknown names are
       * skipped silently; read relies on this so that stored attributes belonging to other utils
       * are ignored.
       */
      public void setMember(VirtualCenterNetworkingSettings dataObjectToUpdate, String memberName, Object member, boolean throwIfAbsent) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameNics)) {
            setNics(dataObjectToUpdate, member);
         }
         else {
            if (throwIfAbsent) { throw FaultUtil.createInvalidArgument(memberName, "Invalid member name."); }
         }
      }

      public void update(VirtualCenterNetworkingSettings dataObjectToUpdate, Map<String, Object> changes) {
         // Changes are applied one at a time, and validation runs only after all of them. A bad
         // name or type thrown partway through leaves the earlier changes already applied to
         // dataObjectToUpdate.
         for (Map.Entry<String, Object> entry : changes.entrySet()) {
            setMember(dataObjectToUpdate, entry.getKey(), entry.getValue(), true);
         }

         validate(dataObjectToUpdate);
      }

      /*
       * Implementation of the ServerUtil interface
       */
      @Override
      public Class<VirtualCenterNetworkingSettings> getDataObjectClass() {
         return VirtualCenterNetworkingSettings.class;
      }

      @Override
      public VirtualCenterNetworkingSettings create() { return new VirtualCenterNetworkingSettings(); }

      @Override
      public void read(VirtualCenterNetworkingSettings dataObjectToUpdate, DALEntityDefinition entityDefn, DALPartialObject partial) {
         // The raw Set cast bridges the untyped entrySet result. Keys are expected to carry the
         // same prefix this util was built with, or they will not match.
         for (Map.Entry<String, Object> memberEntry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partial)) {
            setMember(dataObjectToUpdate, memberEntry.getKey(), memberEntry.getValue(), false);
         }
      }

      @Override
      public void write(VirtualCenterNetworkingSettings dataObject, DALEntityDefinition entityDefn, DALPartialObject partialToUpdate) {
         // The attribute is written only if the entity definition declares it, so a definition
         // without this member leaves the partial object untouched.
         if (entityDefn.getAttrDefn(this.cNameNics) != null) { entityDefn.setInPartialObject(partialToUpdate, this.cNameNics, getNics(dataObject)); }
      }

      @Override
      public Object checkForQuery(String memberName, Object member) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameNics)) {
            Set<NetworkInterfaceCardSettings> result = new HashSet<NetworkInterfaceCardSettings>();
            // A null query value becomes an empty set, which matches how getNics reads a null
            // array.
            if (member == null) { return result; }
            try {
               // Query values arrive as arrays, but they are turned into a set so they compare the
               // same way as the values stored by write.
               for (NetworkInterfaceCardSettings element : (NetworkInterfaceCardSettings[])member) { result.add(element); }
               return result;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, NetworkInterfaceCardSettings[].class, "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameNics)) {
            return NetworkInterfaceCardSettings[].class;
         }
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      public void validate(VirtualCenterNetworkingSettings dataObject) {
         if (dataObject.nics != null) {
            for (int i = 0; i < dataObject.nics.length; i++) {
               // Each nic is validated under an indexed name, for example "nics[2]", so a fault
               // points at the exact element.
               new NetworkInterfaceCardSettingsUtil(this.cNameNics + "[" + i + "]").validate(dataObject.nics[i]);
            }
         }
      }

      @Override
      public List<ChangeDescription> diff(VirtualCenterNetworkingSettings oldValue, VirtualCenterNetworkingSettings newValue) {
         final List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         // The networking diff always reports no changes, even when the nic set differs between
         // oldValue and newValue.
         return result;
      }
   }

   public static class VirtualCenterManagedCommonSettingsUtil
    implements ServerUtil<VirtualCenterManagedCommonSettings> {
      private final String prefix;
      private final String cNameTransparentPageSharingScope;
      public static final String DEFAULT_TRANSPARENT_PAGE_SHARING_SCOPE = "VM";

      public VirtualCenterManagedCommonSettingsUtil() {
         this(null);
      }

      public VirtualCenterManagedCommonSettingsUtil(String prefix) {
         this.prefix = (prefix == null) ? "" : prefix + ".";

         this.cNameTransparentPageSharingScope = this.prefix + "transparentPageSharingScope";
      }

      public String getPrefix() { return this.prefix; }

      public void setTransparentPageSharingScope(VirtualCenterManagedCommonSettings dataObjectToUpdate, Object member) {
         // Unlike nics, this member rejects null, so it can never be cleared through update or
         // read.
         if (member == null) {
            throw FaultUtil.createInvalidArgument(this.cNameTransparentPageSharingScope, "A null value is invalid.");
         }
         else if (member instanceof String) {
            dataObjectToUpdate.transparentPageSharingScope = (String)member;
         }
         else {
            throw FaultUtil.createInvalidType(this.cNameTransparentPageSharingScope, String.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(VirtualCenterManagedCommonSettings dataObjectToUpdate, String memberName, Object member, boolean throwIfAbsent) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameTransparentPageSharingScope)) {
            setTransparentPageSharingScope(dataObjectToUpdate, member);
         }
         else {
            if (throwIfAbsent) { throw FaultUtil.createInvalidArgument(memberName, "Invalid member name."); }
         }
      }

      public void update(VirtualCenterManagedCommonSettings dataObjectToUpdate, Map<String, Object> changes) {
         for (Map.Entry<String, Object> entry : changes.entrySet()) {
            setMember(dataObjectToUpdate, entry.getKey(), entry.getValue(), true);
         }

         validate(dataObjectToUpdate);
      }

      /*
       * Implementation of the ServerUtil interface
       */
      @Override
      public Class<VirtualCenterManagedCommonSettings> getDataObjectClass() {
         return VirtualCenterManagedCommonSettings.class;
      }

      @Override
      public VirtualCenterManagedCommonSettings create() { return new VirtualCenterManagedCommonSettings(); }

      @Override
      public void read(VirtualCenterManagedCommonSettings dataObjectToUpdate, DALEntityDefinition entityDefn, DALPartialObject partial) {
         for (Map.Entry<String, Object> memberEntry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partial)) {
            setMember(dataObjectToUpdate, memberEntry.getKey(), memberEntry.getValue(), false);
         }
      }

      @Override
      public void write(VirtualCenterManagedCommonSettings dataObject, DALEntityDefinition entityDefn, DALPartialObject partialToUpdate) {
         if (entityDefn.getAttrDefn(this.cNameTransparentPageSharingScope) != null) { entityDefn.setInPartialObject(partialToUpdate, this.cNameTransparentPageSharingScope, dataObject.transparentPageSharingScope); }
      }

      @Override
      public Object checkForQuery(String memberName, Object member) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameTransparentPageSharingScope)) {
            try {
               // A null member casts without error and is returned as null, unlike the setter,
               // which rejects null.
               return (String)member;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameTransparentPageSharingScope)) {
            return String.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      public void validate(VirtualCenterManagedCommonSettings dataObject) {
         // Runs after every update, so the scope must be one of the TransparentPageSharingScope
         // values; a value accepted by the setter can still be rejected here.
         if (! TransparentPageSharingScope.contains(dataObject.transparentPageSharingScope)) { throw FaultUtil.createInvalidArgument(this.cNameTransparentPageSharingScope, "Invalid value for member"); }
      }

      @Override
      public List<ChangeDescription> diff(VirtualCenterManagedCommonSettings oldValue, VirtualCenterManagedCommonSettings newValue) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         // Carry out the diff on the different fields
         String oldMember = (oldValue == null) ? null : oldValue.transparentPageSharingScope;
         String newMember = (newValue == null) ? null : newValue.transparentPageSharingScope;
         if (!DiffUtil.equals(oldMember, newMember)) {
            result.add(new ChangeDescription(this.cNameTransparentPageSharingScope,
                                             ChangeType.MODIFY,
                                             DiffUtil.objectToString(oldMember),
                                             DiffUtil.objectToString(newMember)));
         }

         return result;
      }
   }

   public static class NoCustomizationSettingsUtil
    implements ServerUtil<NoCustomizationSettings> {
      private final String prefix;
      private final String cNameDoNotPowerOnVMsAfterCreation;
      public static final boolean DEFAULT_DO_NOT_POWER_ON_V_MS_AFTER_CREATION = false;

      public NoCustomizationSettingsUtil() {
         this(null);
      }

      public NoCustomizationSettingsUtil(String prefix) {
         this.prefix = (prefix == null) ? "" : prefix + ".";

         this.cNameDoNotPowerOnVMsAfterCreation = this.prefix + "doNotPowerOnVMsAfterCreation";
      }

      public String getPrefix() { return this.prefix; }

      public void setDoNotPowerOnVMsAfterCreation(NoCustomizationSettings dataObjectToUpdate, Object member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(this.cNameDoNotPowerOnVMsAfterCreation, "A null value is invalid.");
         }
         else if (member instanceof Boolean) {
            // The value is auto-unboxed into the field; null was already rejected above, so
            // unboxing cannot fail.
            dataObjectToUpdate.doNotPowerOnVMsAfterCreation = (Boolean)member;
         }
         else {
            throw FaultUtil.createInvalidType(this.cNameDoNotPowerOnVMsAfterCreation, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(NoCustomizationSettings dataObjectToUpdate, String memberName, Object member, boolean throwIfAbsent) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameDoNotPowerOnVMsAfterCreation)) {
            setDoNotPowerOnVMsAfterCreation(dataObjectToUpdate, member);
         }
         else {
            if (throwIfAbsent) { throw FaultUtil.createInvalidArgument(memberName, "Invalid member name."); }
         }
      }

      public void update(NoCustomizationSettings dataObjectToUpdate, Map<String, Object> changes) {
         for (Map.Entry<String, Object> entry : changes.entrySet()) {
            setMember(dataObjectToUpdate, entry.getKey(), entry.getValue(), true);
         }

         validate(dataObjectToUpdate);
      }

      /*
       * Implementation of the ServerUtil interface
       */
      @Override
      public Class<NoCustomizationSettings> getDataObjectClass() {
         return NoCustomizationSettings.class;
      }

      @Override
      public NoCustomizationSettings create() { return new NoCustomizationSettings(); }

      @Override
      public void read(NoCustomizationSettings dataObjectToUpdate, DALEntityDefinition entityDefn, DALPartialObject partial) {
         for (Map.Entry<String, Object> memberEntry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partial)) {
            setMember(dataObjectToUpdate, memberEntry.getKey(), memberEntry.getValue(), false);
         }
      }

      @Override
      public void write(NoCustomizationSettings dataObject, DALEntityDefinition entityDefn, DALPartialObject partialToUpdate) {
         if (entityDefn.getAttrDefn(this.cNameDoNotPowerOnVMsAfterCreation) != null) { entityDefn.setInPartialObject(partialToUpdate, this.cNameDoNotPowerOnVMsAfterCreation, dataObject.doNotPowerOnVMsAfterCreation); }
      }

      @Override
      public Object checkForQuery(String memberName, Object member) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameDoNotPowerOnVMsAfterCreation)) {
            try {
               // Unboxing a null member throws NullPointerException, not ClassCastException, so a
               // null value is not turned into an invalid-type fault here.
               return ((Boolean)member).booleanValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameDoNotPowerOnVMsAfterCreation)) {
            return Boolean.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      public void validate(NoCustomizationSettings dataObject) {
         // No validation needed.
      }

      @Override
      public List<ChangeDescription> diff(NoCustomizationSettings oldValue, NoCustomizationSettings newValue) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         // Carry out the diff on the different fields
         Boolean oldMember = (oldValue == null) ? null : oldValue.doNotPowerOnVMsAfterCreation;
         Boolean newMember = (newValue == null) ? null : newValue.doNotPowerOnVMsAfterCreation;
         if (!DiffUtil.equals(oldMember, newMember)) {
            result.add(new ChangeDescription(this.cNameDoNotPowerOnVMsAfterCreation,
                                             ChangeType.MODIFY,
                                             DiffUtil.objectToString(oldMember),
                                             DiffUtil.objectToString(newMember)));
         }

         return result;
      }
   }

   public static class SysprepCustomizationSettingsUtil
    implements ServerUtil<SysprepCustomizationSettings> {
      private final String prefix;
      private final String cNameCustomizationSpec;

      public SysprepCustomizationSettingsUtil() {
         this(null);
      }

      public SysprepCustomizationSettingsUtil(String prefix) {
         this.prefix = (prefix == null) ? "" : prefix + ".";

         this.cNameCustomizationSpec = this.prefix + "customizationSpec";
      }

      public String getPrefix() { return this.prefix; }

      public void setCustomizationSpec(SysprepCustomizationSettings dataObjectToUpdate, Object member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument(this.cNameCustomizationSpec, "A null value is invalid.");
         }
         else if (member instanceof CustomizationSpecId) {
            // The id is stored by reference, so later changes to the caller's object show up here.
            dataObjectToUpdate.customizationSpec = (CustomizationSpecId)member;
         }
         else {
            throw FaultUtil.createInvalidType(this.cNameCustomizationSpec, CustomizationSpecId.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(SysprepCustomizationSettings dataObjectToUpdate, String memberName, Object member, boolean throwIfAbsent) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameCustomizationSpec)) {
            setCustomizationSpec(dataObjectToUpdate, member);
         }
         else {
            if (throwIfAbsent) { throw FaultUtil.createInvalidArgument(memberName, "Invalid member name."); }
         }
      }

      public void update(SysprepCustomizationSettings dataObjectToUpdate, Map<String, Object> changes) {
         for (Map.Entry<String, Object> entry : changes.entrySet()) {
            setMember(dataObjectToUpdate, entry.getKey(), entry.getValue(), true);
         }

         validate(dataObjectToUpdate);
      }

      /*
       * Implementation of the ServerUtil interface
       */
      @Override
      public Class<SysprepCustomizationSettings> getDataObjectClass() {
         return SysprepCustomizationSettings.class;
      }

      @Override
      public SysprepCustomizationSettings create() { return new SysprepCustomizationSettings(); }

      @Override
      public void read(SysprepCustomizationSettings dataObjectToUpdate, DALEntityDefinition entityDefn, DALPartialObject partial) {
         for (Map.Entry<String, Object> memberEntry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partial)) {
            setMember(dataObjectToUpdate, memberEntry.getKey(), memberEntry.getValue(), false);
         }
      }

      @Override
      public void write(SysprepCustomizationSettings dataObject, DALEntityDefinition entityDefn, DALPartialObject partialToUpdate) {
         if (entityDefn.getAttrDefn(this.cNameCustomizationSpec) != null) { entityDefn.setInPartialObject(partialToUpdate, this.cNameCustomizationSpec, dataObject.customizationSpec); }
      }

      @Override
      public Object checkForQuery(String memberName, Object member) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameCustomizationSpec)) {
            try {
               // A null member passes the cast and is returned as null; only a value of the wrong
               // type raises the invalid-type fault.
               return (CustomizationSpecId)member;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, CustomizationSpecId.class, "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameCustomizationSpec)) {
            return CustomizationSpecId.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      public void validate(SysprepCustomizationSettings dataObject) {
         // No validation needed.
      }

      @Override
      public List<ChangeDescription> diff(SysprepCustomizationSettings oldValue, SysprepCustomizationSettings newValue) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         // Carry out the diff on the different fields
         CustomizationSpecId oldMember = (oldValue == null) ? null : oldValue.customizationSpec;
         CustomizationSpecId newMember = (newValue == null) ? null : newValue.customizationSpec;
         // DiffUtil.equals decides whether two ids count as the same, so a change is reported only
         // when it says they differ.
         if (!DiffUtil.equals(oldMember, newMember)) {
            result.add(new ChangeDescription(this.cNameCustomizationSpec,
                                             ChangeType.MODIFY,
                                             DiffUtil.objectToString(oldMember),
                                             DiffUtil.objectToString(newMember)));
         }

         return result;
      }
   }

}
