package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Utility methods for the Farm resource.
 */
public interface FarmUtil {

   /**
    * Server-side helper for reading, writing, querying and validating {@code Farm.FarmData}.
    */
   static class FarmDataUtil implements ServerUtil<Farm.FarmData> {
      // Each member is prefixed with this string. This string may be the empty string, but it will
      // never be null.
      private final String prefix;

      // Fully-qualified names of members (includes "prefix")
      private final String cNameName;
      private final String cNameDisplayName;
      private final String cNameAccessGroup;
      private final String cNameDescription;
      private final String cNameEnabled;
      private final String cNameDeleting;
      private final String cNameSettings;
      private final String cNameLbSettings;
      private final String cNameDesktop;
      private final String cNameDisplayProtocolSettings;
      private final String cNameServerErrorThreshold;
      private final String cNameMirageConfigurationOverrides;
      private final String cNameAppVolumesManagerGuid;

      /**
       * Default value for the "enabled" member.
       */
      public static final boolean DEFAULT_ENABLED = true;
      /**
       * Default value for the "deleting" member.
       */
      public static final boolean DEFAULT_DELETING = false;

      private final SessionSettingsUtil settingsUtil;
      private final LoadBalancingSettingsUtil lbSettingsUtil;
      private final DisplayProtocolSettingsUtil displayProtocolSettingsUtil;

      /**
       * Default value for the "serverErrorThreshold" member.
       */
      public static final int DEFAULT_SERVER_ERROR_THRESHOLD = 0;

      private final MirageConfigurationOverridesUtil mirageConfigurationOverridesUtil;

      /**
       * Constructs a {@code FarmDataUtil} with no member prefix.
       */
      public FarmDataUtil() {
         this(null);
      }

      /**
       * Constructs a {@code FarmDataUtil} with the given member prefix.
       *
       * @param parentPrefix
       *           the prefix for all members. This string may be null, in which case it is treated
       *           as the empty string.
       */
      public FarmDataUtil(String parentPrefix) {
         // A null parent prefix yields unprefixed names such as "name". A parent of "farm" yields
         // "farm.name", "farm.settings" and so on. Nested utilities receive the already-prefixed
         // complex member name as their parent.
         if (parentPrefix == null) {
            prefix = "";
         } else {
            prefix = parentPrefix + ".";
         }
         cNameName = prefix + "name";
         cNameDisplayName = prefix + "displayName";
         cNameAccessGroup = prefix + "accessGroup";
         cNameDescription = prefix + "description";
         cNameEnabled = prefix + "enabled";
         cNameDeleting = prefix + "deleting";
         cNameSettings = prefix + "settings";
         // Each nested utility is given the fully-qualified name of its parent member. Its own
         // members are therefore qualified under that name, and setMember, checkForQuery and
         // getClass route by that prefix.
         settingsUtil = new SessionSettingsUtil(cNameSettings);
         cNameLbSettings = prefix + "lbSettings";
         lbSettingsUtil = new LoadBalancingSettingsUtil(cNameLbSettings);
         cNameDesktop = prefix + "desktop";
         cNameDisplayProtocolSettings = prefix + "displayProtocolSettings";
         displayProtocolSettingsUtil = new DisplayProtocolSettingsUtil(cNameDisplayProtocolSettings);
         cNameServerErrorThreshold = prefix + "serverErrorThreshold";
         cNameMirageConfigurationOverrides = prefix + "mirageConfigurationOverrides";
         mirageConfigurationOverridesUtil =
                  new MirageConfigurationOverridesUtil(cNameMirageConfigurationOverrides);
         cNameAppVolumesManagerGuid = prefix + "appVolumesManagerGuid";
      }

      /**
       * Returns the member prefix including its trailing dot, or the empty string. Parent
       * utilities use it to route dotted sub-member names to this instance.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Sets the value of the "name" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "name" member
       */
      public void setName(Farm.FarmData data, Object value) {
         // Required members reject null with an invalid-argument fault. A value of the wrong type
         // gets an invalid-type fault instead, so callers can tell the two cases apart.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         }
         if (value instanceof String) {
            data.name = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "displayName" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "displayName" member
       */
      public void setDisplayName(Farm.FarmData data, Object value) {
         // Optional members accept null and store it, clearing any previous value.
         if (value == null) {
            data.displayName = null;
         } else if (value instanceof String) {
            data.displayName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDisplayName, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "accessGroup" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "accessGroup" member
       */
      public void setAccessGroup(Farm.FarmData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameAccessGroup, "A null value is invalid.");
         }
         if (value instanceof AccessGroupId) {
            data.accessGroup = (AccessGroupId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameAccessGroup, AccessGroupId.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "description" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "description" member
       */
      public void setDescription(Farm.FarmData data, Object value) {
         if (value == null) {
            data.description = null;
         } else if (value instanceof String) {
            data.description = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDescription, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "enabled" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "enabled" member
       */
      public void setEnabled(Farm.FarmData data, Object value) {
         if (value == null) {
            data.enabled = null;
         } else if (value instanceof Boolean) {
            data.enabled = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameEnabled, Boolean.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "deleting" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "deleting" member
       */
      public void setDeleting(Farm.FarmData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDeleting, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            data.deleting = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDeleting, Boolean.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "settings" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "settings" member
       */
      public void setSettings(Farm.FarmData data, Object value) {
         if (value == null) {
            data.settings = null;
         } else if (value instanceof Farm.SessionSettings) {
            data.settings = (Farm.SessionSettings) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSettings, Farm.SessionSettings.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "lbSettings" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "lbSettings" member
       */
      public void setLbSettings(Farm.FarmData data, Object value) {
         if (value == null) {
            data.lbSettings = null;
         } else if (value instanceof Farm.LoadBalancingSettings) {
            data.lbSettings = (Farm.LoadBalancingSettings) value;
         } else {
            throw FaultUtil.createInvalidType(cNameLbSettings, Farm.LoadBalancingSettings.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "desktop" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "desktop" member
       */
      public void setDesktop(Farm.FarmData data, Object value) {
         if (value == null) {
            data.desktop = null;
         } else if (value instanceof DesktopId) {
            data.desktop = (DesktopId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDesktop, DesktopId.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "displayProtocolSettings" member in the given {@code FarmData}
       * object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "displayProtocolSettings" member
       */
      public void setDisplayProtocolSettings(Farm.FarmData data, Object value) {
         if (value == null) {
            data.displayProtocolSettings = null;
         } else if (value instanceof Farm.DisplayProtocolSettings) {
            data.displayProtocolSettings = (Farm.DisplayProtocolSettings) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDisplayProtocolSettings,
                     Farm.DisplayProtocolSettings.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "serverErrorThreshold" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "serverErrorThreshold" member
       */
      public void setServerErrorThreshold(Farm.FarmData data, Object value) {
         if (value == null) {
            data.serverErrorThreshold = null;
         } else if (value instanceof Integer) {
            data.serverErrorThreshold = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameServerErrorThreshold, Integer.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "mirageConfigurationOverrides" member in the given {@code FarmData}
       * object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "mirageConfigurationOverrides" member
       */
      public void setMirageConfigurationOverrides(Farm.FarmData data, Object value) {
         if (value == null) {
            data.mirageConfigurationOverrides = null;
         } else if (value instanceof Farm.MirageConfigurationOverrides) {
            data.mirageConfigurationOverrides = (Farm.MirageConfigurationOverrides) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMirageConfigurationOverrides,
                     Farm.MirageConfigurationOverrides.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the "appVolumesManagerGuid" member in the given {@code FarmData} object.
       *
       * @param data
       *           the value whose member is to be set
       * @param value
       *           a value for the "appVolumesManagerGuid" member
       */
      public void setAppVolumesManagerGuid(Farm.FarmData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameAppVolumesManagerGuid,
                     "A null value is invalid.");
         }
         if (value instanceof String) {
            data.appVolumesManagerGuid = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameAppVolumesManagerGuid, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of a member in {@code data} whose fully-qualified name is {@code memberName}
       * to {@code value}, delegating to the nested utilities for members of complex members.
       *
       * @param data
       *           the value whose member is to be set
       * @param memberName
       *           the fully-qualified name of the member to be set, including the prefix
       * @param value
       *           the value to set for {@code memberName}
       * @param readOnly
       *           if true, the call is an update: read-only members and unknown member names are
       *           rejected; if false, unknown member names are ignored
       */
      public void setMember(Farm.FarmData data, String memberName, Object value, boolean readOnly) {
         // A null name cannot be matched against any member. It is reported under the literal name
         // "null" so the fault still has a member label.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Exact-name checks for a complex member come before the prefix checks for its
         // sub-members. That way, assigning the whole object is handled here, and only dotted
         // sub-member names reach the nested utility.
         if (memberName.equals(cNameName)) {
            // Name can be set when loading or creating, but an update may never change it.
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setName(data, value);
         } else if (memberName.equals(cNameDisplayName)) {
            setDisplayName(data, value);
         } else if (memberName.equals(cNameAccessGroup)) {
            setAccessGroup(data, value);
         } else if (memberName.equals(cNameDescription)) {
            setDescription(data, value);
         } else if (memberName.equals(cNameEnabled)) {
            setEnabled(data, value);
         } else if (memberName.equals(cNameDeleting)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDeleting(data, value);
         } else if (memberName.equals(cNameSettings)) {
            setSettings(data, value);
         } else if (memberName.startsWith(settingsUtil.getPrefix())) {
            if (data.settings == null) {
               data.settings = new Farm.SessionSettings();
            }
            settingsUtil.setMember(data.settings, memberName, value, readOnly);
         } else if (memberName.equals(cNameLbSettings)) {
            setLbSettings(data, value);
         } else if (memberName.startsWith(lbSettingsUtil.getPrefix())) {
            if (data.lbSettings == null) {
               data.lbSettings = new Farm.LoadBalancingSettings();
            }
            lbSettingsUtil.setMember(data.lbSettings, memberName, value, readOnly);
         } else if (memberName.equals(cNameDesktop)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDesktop(data, value);
         } else if (memberName.equals(cNameDisplayProtocolSettings)) {
            // The whole display protocol object cannot be replaced during an update because it
            // holds read-only fields. Individual sub-members are still routed to the nested
            // utility, which applies its own read-only rules.
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName,
                        "Cannot update member with read-only fields.");
            }
            setDisplayProtocolSettings(data, value);
         } else if (memberName.startsWith(displayProtocolSettingsUtil.getPrefix())) {
            if (data.displayProtocolSettings == null) {
               data.displayProtocolSettings = new Farm.DisplayProtocolSettings();
            }
            displayProtocolSettingsUtil.setMember(data.displayProtocolSettings, memberName,
                     value, readOnly);
         } else if (memberName.equals(cNameServerErrorThreshold)) {
            setServerErrorThreshold(data, value);
         } else if (memberName.equals(cNameMirageConfigurationOverrides)) {
            setMirageConfigurationOverrides(data, value);
         } else if (memberName.startsWith(mirageConfigurationOverridesUtil.getPrefix())) {
            if (data.mirageConfigurationOverrides == null) {
               data.mirageConfigurationOverrides = new Farm.MirageConfigurationOverrides();
            }
            mirageConfigurationOverridesUtil.setMember(data.mirageConfigurationOverrides, memberName,
                     value, readOnly);
         } else if (memberName.equals(cNameAppVolumesManagerGuid)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAppVolumesManagerGuid(data, value);
         } else if (readOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies the given member values to {@code data} as an update and validates the result.
       */
      public void update(Farm.FarmData data, Map<String, Object> values) {
         // Members are applied one by one in map order, and validation runs only after all of them
         // are set. If a setter or validation throws, the earlier assignments remain on data.
         // Callers should apply updates to a copy if they need all-or-nothing behaviour.
         for (Map.Entry<String, Object> e : values.entrySet()) {
            setMember(data, e.getKey(), e.getValue(), true);
         }
         validate(data);
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public Class<Farm.FarmData> getDataObjectClass() {
         return Farm.FarmData.class;
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public Farm.FarmData create() {
         // Returns an empty data object whose members are all unset. Defaults such as
         // DEFAULT_ENABLED are not applied here.
         return new Farm.FarmData();
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public void read(Farm.FarmData data, DALEntityDefinition defn,
               DALObjectStore.DALPartialObject partialObject)
      {
         // Stored attributes are applied with readOnly false. This lets read-only members such as
         // name, deleting, desktop and the volumes manager guid be populated from the store.
         for (Map.Entry<String, Object> e :
                  (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(partialObject)) {
            setMember(data, e.getKey(), e.getValue(), false);
         }
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public void write(Farm.FarmData data, DALEntityDefinition defn,
               DALObjectStore.DALPartialObject partialObject)
      {
         // Each simple member is written only when the entity definition declares an attribute
         // with its fully-qualified name. A null member value is still written when the attribute
         // exists.
         if (defn.getAttrDefn(cNameName) != null) {
            defn.setInPartialObject(partialObject, cNameName, data.name);
         }
         if (defn.getAttrDefn(cNameDisplayName) != null) {
            defn.setInPartialObject(partialObject, cNameDisplayName, data.displayName);
         }
         if (defn.getAttrDefn(cNameAccessGroup) != null) {
            defn.setInPartialObject(partialObject, cNameAccessGroup, data.accessGroup);
         }
         if (defn.getAttrDefn(cNameDescription) != null) {
            defn.setInPartialObject(partialObject, cNameDescription, data.description);
         }
         if (defn.getAttrDefn(cNameEnabled) != null) {
            defn.setInPartialObject(partialObject, cNameEnabled, data.enabled);
         }
         if (defn.getAttrDefn(cNameDeleting) != null) {
            defn.setInPartialObject(partialObject, cNameDeleting, data.deleting);
         }
         // A complex member is written only when it is non-null. When it is null, none of its
         // attributes are touched in the partial object, rather than being cleared.
         if (data.settings != null) {
            settingsUtil.write(data.settings, defn, partialObject);
         }
         if (data.lbSettings != null) {
            lbSettingsUtil.write(data.lbSettings, defn, partialObject);
         }
         if (defn.getAttrDefn(cNameDesktop) != null) {
            defn.setInPartialObject(partialObject, cNameDesktop, data.desktop);
         }
         if (data.displayProtocolSettings != null) {
            displayProtocolSettingsUtil.write(data.displayProtocolSettings, defn, partialObject);
         }
         if (defn.getAttrDefn(cNameServerErrorThreshold) != null) {
            defn.setInPartialObject(partialObject, cNameServerErrorThreshold,
                     data.serverErrorThreshold);
         }
         if (data.mirageConfigurationOverrides  != null) {
            mirageConfigurationOverridesUtil.write(data.mirageConfigurationOverrides, defn,
                     partialObject);
         }
         if (defn.getAttrDefn(cNameAppVolumesManagerGuid) != null) {
            defn.setInPartialObject(partialObject, cNameAppVolumesManagerGuid, data.appVolumesManagerGuid);
         }
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameName)) {
            // A cast of null to a reference type succeeds, so a null query value for this member
            // is returned as null rather than rejected.
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDisplayName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAccessGroup)) {
            try {
               return (AccessGroupId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, AccessGroupId.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDescription)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameEnabled)) {
            try {
               return (Boolean) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDeleting)) {
            try {
               return (boolean) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameSettings)) {
            // Complex members cannot be queried as a whole. Only their individual sub-members,
            // reached through the nested utility, are queryable.
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(settingsUtil.getPrefix())) {
            return settingsUtil.checkForQuery(memberName, value);
         } else if (memberName.equals(cNameLbSettings)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(lbSettingsUtil.getPrefix())) {
            return lbSettingsUtil.checkForQuery(memberName, value);
         } else if (memberName.equals(cNameDesktop)) {
            try {
               return (DesktopId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, DesktopId.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDisplayProtocolSettings)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(displayProtocolSettingsUtil.getPrefix())) {
                     return displayProtocolSettingsUtil.checkForQuery(memberName, value);
         } else if (memberName.equals(cNameServerErrorThreshold)) {
            try {
               return (Integer) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class,
                        "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameMirageConfigurationOverrides)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(mirageConfigurationOverridesUtil.getPrefix())) {
            return mirageConfigurationOverridesUtil.checkForQuery(memberName, value);
         } else if (memberName.equals(cNameAppVolumesManagerGuid)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                        "Invalid argument type for this member.");
            }
         } else {
            // Unlike setMember, a query on an unknown member name is always rejected.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public Class<?> getClass(String memberName) {
         // The type map here must stay in step with the setters and with checkForQuery. Each
         // member name resolves to the type its setter accepts.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameName)) {
            return String.class;
         } else if (memberName.equals(cNameDisplayName)) {
            return String.class;
         } else if (memberName.equals(cNameAccessGroup)) {
            return AccessGroupId.class;
         } else if (memberName.equals(cNameDescription)) {
            return String.class;
         } else if (memberName.equals(cNameEnabled)) {
            return Boolean.class;
         } else if (memberName.equals(cNameDeleting)) {
            return Boolean.class;
         } else if (memberName.equals(cNameSettings)) {
            return Farm.SessionSettings.class;
         } else if (memberName.startsWith(settingsUtil.getPrefix())) {
            return settingsUtil.getClass(memberName);
         } else if (memberName.equals(cNameLbSettings)) {
            return Farm.LoadBalancingSettings.class;
         } else if (memberName.startsWith(lbSettingsUtil.getPrefix())) {
            return lbSettingsUtil.getClass(memberName);
         } else if (memberName.equals(cNameDesktop)) {
            return DesktopId.class;
         } else if (memberName.equals(cNameDisplayProtocolSettings)) {
            return Farm.DisplayProtocolSettings.class;
         } else if (memberName.startsWith(displayProtocolSettingsUtil.getPrefix())) {
            return displayProtocolSettingsUtil.getClass(memberName);
         } else if (memberName.equals(cNameServerErrorThreshold)) {
            return Integer.class;
         } else if (memberName.equals(cNameMirageConfigurationOverrides)) {
            return Farm.MirageConfigurationOverrides.class;
         } else if (memberName.startsWith(mirageConfigurationOverridesUtil.getPrefix())) {
            return mirageConfigurationOverridesUtil.getClass(memberName);
         } else if (memberName.equals(cNameAppVolumesManagerGuid)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Validates the fields in {@code data}.
       *
       * @param data
       *           the value to be validated
       */
      public void validate(final Farm.FarmData data) {
         // Name must be 1 to 64 characters, each a letter, digit, underscore or hyphen, with
         // nothing else around them. For example "farm_01-a" passes, while "farm 01", "" and a
         // 65-character name fail.
         if (!Pattern.matches("[a-zA-Z0-9_-]{1,64}", data.name)) {
            throw FaultUtil.createInvalidArgument(cNameName, "Invalid value for member");
         }
         // Null and empty display names are allowed and skip the length check. Otherwise the value
         // must be 1 to 256 characters, and "." does not match line terminators, so a display name
         // containing a newline fails.
         if ((data.displayName != null) && (!"".equals(data.displayName))) {
            if (!Pattern.matches(".{1,256}", data.displayName)) {
               throw FaultUtil.createInvalidArgument(cNameDisplayName, "Invalid value for member");
            }
         }
         // Null and empty descriptions are allowed. The (?s) flag lets "." match newlines, so
         // multi-line text up to 1024 characters passes, while 1025 characters fail.
         if ((data.description != null) && (!"".equals(data.description))) {
            if (!Pattern.matches("(?s).{1,1024}", data.description)) {
               throw FaultUtil.createInvalidArgument(cNameDescription, "Invalid value for member");
            }
         }
         // Nested objects are validated by their own utility only when present, and absent nested
         // objects are not required.
         if (data.settings != null) {
            settingsUtil.validate(data.settings);
         }
         if (data.lbSettings != null) {
            lbSettingsUtil.validate(data.lbSettings);
         }
         if (data.displayProtocolSettings != null) {
            displayProtocolSettingsUtil.validate(data.displayProtocolSettings);
         }
         // Negative thresholds are rejected. Zero, which is also the default, is accepted, so a
         // value of 0 passes and -1 fails.
         if ((data.serverErrorThreshold != null) && (!"".equals(data.serverErrorThreshold))) {
            if (data.serverErrorThreshold < 0) {
               throw FaultUtil.createInvalidArgument(cNameServerErrorThreshold,
                                                     "Invalid value for member");
            }
         }
         if (data.mirageConfigurationOverrides != null) {
                  mirageConfigurationOverridesUtil.validate(data.mirageConfigurationOverrides);
         }
      }
   }
}
