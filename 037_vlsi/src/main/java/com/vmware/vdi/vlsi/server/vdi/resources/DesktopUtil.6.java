package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil {
   
   public static class DesktopSettingsUtil implements ServerUtil<Desktop.DesktopSettings> {
      private final String prefix;
      private final String cNameEnabled;
      private final String cNameDeleting;
      private final String cNameConnectionServerRestrictions;
      private final String cNameLogoffSettings;
      private final String cNameDisplayProtocolSettings;
      private final String cNameFlashSettings;
      private final String cNameMirageConfigurationOverrides;
      private final String cNameCategoryFolderName;
      private final String cNameClientRestrictions;
      private final String cNameShortcutLocations;
      private final String cNameAllowMultipleSessionsPerUser;
      private final String cNameSupportedSessionType;
      private final String cNameCloudManaged;
      private final String cNameCloudAssigned;
      private final String cNameDisplayAssignedMachineName;
      private final String cNameDisplayMachineAlias;
      private final String cNameAllowUsersToChooseMachine;
      public static final boolean DEFAULT_ENABLED = true;
      public static final boolean DEFAULT_DELETING = false;
      private final LogoffSettingsUtil logoffSettingsUtil;
      private final DisplayProtocolSettingsUtil displayProtocolSettingsUtil;
      private final AdobeFlashSettingsUtil flashSettingsUtil;
      private final MirageConfigurationOverridesUtil
                          mirageConfigurationOverridesUtil;
      public static final boolean DEFAULT_CLIENT_RESTRICTIONS = false;
      public static final boolean DEFAULT_ALLOW_MULTIPLE_SESSIONS_PER_USER
                                                              = false;
      public static final String DEFAULT_SUPPORTED_SESSION_TYPE = "DESKTOP";
      public static final boolean DEFAULT_CLOUD_MANAGED = false;
      public static final boolean DEFAULT_CLOUD_ASSIGNED = false;
      public static final boolean DEFAULT_DISPLAY_ASSIGNED_MACHINE_NAME
                                                              = false;
      public static final boolean DEFAULT_DISPLAY_MACHINE_ALIAS = false;
      public static final boolean DEFAULT_ALLOW_USERS_TO_CHOOSE_MACHINE
                                                              = false;
      /**
       * A null prefix gives bare member names. Any other prefix is joined with a dot, so prefix
       * "desktop" gives "desktop.enabled". An empty string gives ".enabled".
       */
      public DesktopSettingsUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         // Every member name carries the prefix. setMember, checkForQuery and getClass match names
         // exactly against these strings, so callers must pass the fully prefixed name.
         cNameEnabled = this.prefix + "enabled";
         cNameDeleting = this.prefix + "deleting";
         cNameConnectionServerRestrictions =
                  this.prefix + "connectionServerRestrictions";
         cNameLogoffSettings = this.prefix + "logoffSettings";
         // Child utilities are built with this type's prefixed member name, so their names nest.
         // With prefix "p", the logoff members sit under "p.logoffSettings.".
         logoffSettingsUtil = new LogoffSettingsUtil(cNameLogoffSettings);
         cNameDisplayProtocolSettings = this.prefix + "displayProtocolSettings";
         displayProtocolSettingsUtil =
               new DisplayProtocolSettingsUtil(cNameDisplayProtocolSettings);
         cNameFlashSettings = this.prefix + "flashSettings";
         flashSettingsUtil = new AdobeFlashSettingsUtil(cNameFlashSettings);
         cNameMirageConfigurationOverrides =
              this.prefix + "mirageConfigurationOverrides";
         mirageConfigurationOverridesUtil =
        new MirageConfigurationOverridesUtil(cNameMirageConfigurationOverrides);
         cNameCategoryFolderName = this.prefix + "categoryFolderName";
         cNameClientRestrictions = this.prefix + "clientRestrictions";
         cNameShortcutLocations = this.prefix + "shortcutLocations";
         cNameAllowMultipleSessionsPerUser =
                  this.prefix + "allowMultipleSessionsPerUser";
         cNameSupportedSessionType = this.prefix + "supportedSessionType";
         cNameCloudManaged = this.prefix + "cloudManaged";
         cNameCloudAssigned = this.prefix + "cloudAssigned";
         cNameDisplayAssignedMachineName =
              this.prefix + "displayAssignedMachineName";
         cNameDisplayMachineAlias = this.prefix + "displayMachineAlias";
         cNameAllowUsersToChooseMachine =
              this.prefix + "allowUsersToChooseMachine";
      }

      public DesktopSettingsUtil() {
         this(null);
      }

      public String getPrefix() {
         return prefix;
      }

      public List<String>
                  getConnectionServerRestrictions(
                                             Desktop.DesktopSettings value) {
         // The result is always a new list and is never null. A null array gives an empty list,
         // and changes to the list do not touch the settings object.
         List<String> retVal = new ArrayList<String>();
         if (value.connectionServerRestrictions == null) {
            return retVal;
         }
         for (String e : value.connectionServerRestrictions) {
            retVal.add(e);
         }
         return retVal;
      }

      public List<String> getShortcutLocations(Desktop.DesktopSettings value) {
         // Same contract as the restrictions getter: a fresh list, empty when the array is null.
         List<String> retVal = new ArrayList<String>();
         if (value.shortcutLocations == null) {
            return retVal;
         }
         for (String e : value.shortcutLocations) {
            retVal.add(e);
         }
         return retVal;
      }

      /**
       * Null is rejected for this flag; the field is not cleared. Any type other than Boolean
       * raises a type fault.
       */
      public void setEnabled(Desktop.DesktopSettings object, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameEnabled,
                     "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            // The value is unboxed and then boxed again into a local Boolean before the
            // assignment.
            Boolean typedValue = ((Boolean) value).booleanValue();
            object.enabled = typedValue;
         } else {
            throw FaultUtil.createInvalidType(cNameEnabled,
                  Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null is rejected here just as it is for enabled.
       */
      public void setDeleting(Desktop.DesktopSettings object, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDeleting,
                     "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            Boolean typedValue = ((Boolean) value).booleanValue();
            object.deleting = typedValue;
         } else {
            throw FaultUtil.createInvalidType(cNameDeleting,
                  Boolean.class, "Invalid argument type for this member.");
         }
      }

      @SuppressWarnings("unchecked")
      public void setConnectionServerRestrictions(Desktop.DesktopSettings object,
            Object value) {
         // A null value clears the restrictions instead of being rejected.
         if (value == null) {
            object.connectionServerRestrictions = null;
            return;
         }
         if (value instanceof List<?>) {
            setConnectionServerRestrictions(object,
                  (List) value);
         } else if (value instanceof String[]) {
            // The array is stored as given, with no copy, so later changes to the caller's array
            // show through.
            String[] typedValue = (String[]) value;
            object.connectionServerRestrictions = typedValue;
         } else {
            throw FaultUtil.createInvalidType(cNameConnectionServerRestrictions,
                  String[].class, "Invalid argument type for this member.");
         }
      }

      public void setLogoffSettings(Desktop.DesktopSettings object,
            Object value) {
         // A null value clears the nested settings. Any other value must already be a
         // LogoffSettings instance and is stored by reference, with no validation here.
         if (value == null) {
            object.logoffSettings = null;
            return;
         }
         if (! (value instanceof Desktop.LogoffSettings)) {
            throw FaultUtil.createInvalidType(cNameLogoffSettings,
               Desktop.LogoffSettings.class,
               "Invalid argument type for this member.");
         }
         object.logoffSettings = (Desktop.LogoffSettings) value;
      }

      public void setDisplayProtocolSettings(Desktop.DesktopSettings object,
            Object value) {
         // A null value clears the settings. A non-null value is stored by reference and is not
         // validated here.
         if (value == null) {
            object.displayProtocolSettings = null;
            return;
         }
         if (! (value instanceof Desktop.DisplayProtocolSettings)) {
            throw FaultUtil.createInvalidType(cNameDisplayProtocolSettings,
               Desktop.DisplayProtocolSettings.class,
               "Invalid argument type for this member.");
         }
         object.displayProtocolSettings =
                              (Desktop.DisplayProtocolSettings) value;
      }

      @Deprecated
      public void setFlashSettings(Desktop.DesktopSettings object,
            Object value) {
         // A null value clears the flash settings. A non-null value is stored by reference and is
         // not validated.
         if (value == null) {
            object.flashSettings = null;
            return;
         }
         if (! (value instanceof Desktop.AdobeFlashSettings)) {
            throw FaultUtil.createInvalidType(cNameFlashSettings,
               Desktop.AdobeFlashSettings.class,
               "Invalid argument type for this member.");
         }
         object.flashSettings = (Desktop.AdobeFlashSettings) value;
      }

      public void setMirageConfigurationOverrides(Desktop.DesktopSettings object,
            Object value) {
         // A null value clears the overrides. A non-null value is stored without running the
         // overrides' validate.
         if (value == null) {
            object.mirageConfigurationOverrides = null;
            return;
         }
         if (! (value instanceof Desktop.MirageConfigurationOverrides)) {
            throw FaultUtil.createInvalidType(cNameMirageConfigurationOverrides,
               Desktop.MirageConfigurationOverrides.class,
               "Invalid argument type for this member.");
         }
         object.mirageConfigurationOverrides =
                              (Desktop.MirageConfigurationOverrides) value;
      }

   }

   @Deprecated
   public static class AdobeFlashSettingsUtil
                implements
                ServerUtil<Desktop.AdobeFlashSettings> {
      private final String prefix;
      private final String cNameQuality;
      private final String cNameThrottling;
      public static final String DEFAULT_QUALITY = "NO_CONTROL";
      public static final String DEFAULT_THROTTLING = "DISABLED";
      public AdobeFlashSettingsUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameQuality = this.prefix + "quality";
         cNameThrottling = this.prefix + "throttling";
      }

      public AdobeFlashSettingsUtil() {
         this(null);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Null is rejected; the value is checked against the allowed set only in validate.
       */
      public void setQuality(Desktop.AdobeFlashSettings object, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameQuality,
                     "A null value is invalid.");
         }
         if (value instanceof String) {
            String typedValue = (String) value;
            object.quality = typedValue;
         } else {
            throw FaultUtil.createInvalidType(cNameQuality,
                  String.class, "Invalid argument type for this member.");
         }
      }

      public void setThrottling(Desktop.AdobeFlashSettings object,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameThrottling,
                     "A null value is invalid.");
         }
         if (value instanceof String) {
            String typedValue = (String) value;
            object.throttling = typedValue;
         } else {
            throw FaultUtil.createInvalidType(cNameThrottling,
                  String.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(Desktop.AdobeFlashSettings object, String name,
            Object value, boolean strict) {
         // A null name is reported under the literal name "null". In non-strict mode, unknown
         // names are ignored silently.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                     "Invalid member name.");
         }
         if (name.equals(cNameQuality)) {
            setQuality(object, value);
         } else if (name.equals(cNameThrottling)) {
            setThrottling(object, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name,
                     "Invalid member name.");
         }
      }

      public void update(Desktop.AdobeFlashSettings object,
            Map<String, Object> values) {
         // Each entry is applied in strict mode before validation. An unknown name or a bad type
         // throws with the object partly updated, because entries applied before it keep their
         // values.
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once after all entries are applied, so the whole batch is checked
         // together rather than each value on its own.
         validate(object);
      }

      @Override
      public Class<Desktop.AdobeFlashSettings> getDataObjectClass() {
         return Desktop.AdobeFlashSettings.class;
      }

      @Override
      public Desktop.AdobeFlashSettings create() {
         return new Desktop.AdobeFlashSettings();
      }

      @Override
      @SuppressWarnings("unchecked")
      public void read(Desktop.AdobeFlashSettings object,
            DALEntityDefinition definition,
            DALObjectStore.DALPartialObject partial) {
         // members that this type does not know are skipped
         for (Map.Entry<?, ?> entry :
                  (Set<Map.Entry<?, ?>>) (Set<?>) definition.entrySet(partial)) {
            // Non-strict mode skips stored attributes whose names this type does not match. Known
            // names still go through the setters, so a stored null for quality or throttling
            // throws. No validate call is made on the read path.
            setMember(object, (String) entry.getKey(), entry.getValue(),
                  false);
         }
      }

      @Override
      public void write(Desktop.AdobeFlashSettings object,
            DALEntityDefinition definition,
            DALObjectStore.DALPartialObject partial) {
         // A member is written only when the definition has an attribute under the prefixed name,
         // so a definition without it leaves that member out of the partial object.
         if (definition.getAttrDefn(cNameQuality) != null) {
            definition.setInPartialObject(partial, cNameQuality,
                  object.quality);
         }
         if (definition.getAttrDefn(cNameThrottling) != null) {
            definition.setInPartialObject(partial, cNameThrottling,
                  object.throttling);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                     "Invalid member name.");
         }
         if (name.equals(cNameQuality)) {
            try {
               // The cast accepts null, so a null query value is returned as is. Only a non-String
               // value raises the type fault.
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                     String.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameThrottling)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                     String.class, "Invalid argument type for this member.");
            }
         }
         // Unknown names always fail here, whatever the value, unlike non-strict setMember.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                     "Invalid member name.");
         }
         if (name.equals(cNameQuality)) {
            return String.class;
         }
         if (name.equals(cNameThrottling)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public void validate(Desktop.AdobeFlashSettings object) {
         // Validation fails on values that the flash constant sets do not contain. Whether null
         // counts as contained depends on those sets, and the setters never store null.
         if (!DesktopConstants.FlashQuality.contains(object.quality)) {
            throw FaultUtil.createInvalidArgument(cNameQuality,
                     "Invalid value for member");
         }
         if (!DesktopConstants.FlashThrottling.contains(object.throttling)) {
            throw FaultUtil.createInvalidArgument(cNameThrottling,
                     "Invalid value for member");
         }
      }

      @Override
      public List<ChangeDescription> diff(Desktop.AdobeFlashSettings oldValue,
            Desktop.AdobeFlashSettings newValue) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         // A null object on either side is treated as all members null, so adding or removing the
         // object is reported as a MODIFY of each member that differs.
         String oldQuality = oldValue == null ? null : oldValue.quality;
         String newQuality = newValue == null ? null : newValue.quality;
         if (!DiffUtil.equals(oldQuality, newQuality)) {
            changes.add(new ChangeDescription(cNameQuality,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldQuality),
                  DiffUtil.objectToString(newQuality)));
         }
         String oldThrottling = oldValue == null ? null : oldValue.throttling;
         String newThrottling = newValue == null ? null : newValue.throttling;
         if (!DiffUtil.equals(oldThrottling, newThrottling)) {
            changes.add(new ChangeDescription(cNameThrottling,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldThrottling),
                  DiffUtil.objectToString(newThrottling)));
         }
         return changes;
      }

   }

   public static class MirageConfigurationOverridesUtil
                implements
                ServerUtil<Desktop.MirageConfigurationOverrides> {
      private final String prefix;
      private final String cNameOverrideGlobalSetting;
      private final String cNameEnabled;
      private final String cNameUrl;
      public static final boolean DEFAULT_OVERRIDE_GLOBAL_SETTING = false;
      public MirageConfigurationOverridesUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameOverrideGlobalSetting = this.prefix + "overrideGlobalSetting";
         cNameEnabled = this.prefix + "enabled";
         cNameUrl = this.prefix + "url";
      }

      public MirageConfigurationOverridesUtil() {
         this(null);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * This flag is a primitive, so null cannot mean "unset" and is rejected.
       */
      public void setOverrideGlobalSetting(
            Desktop.MirageConfigurationOverrides object, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameOverrideGlobalSetting,
                     "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            boolean typedValue = (Boolean) value;
            object.overrideGlobalSetting = typedValue;
         } else {
            throw FaultUtil.createInvalidType(cNameOverrideGlobalSetting,
                  Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null is allowed and means the flag was not given. validate decides whether that is
       * acceptable.
       */
      public void setEnabled(Desktop.MirageConfigurationOverrides object,
            Object value) {
         if (value == null) {
            object.enabled = null;
            return;
         }
         if (! (value instanceof Boolean)) {
            throw FaultUtil.createInvalidType(cNameEnabled,
               Boolean.class,
               "Invalid argument type for this member.");
         }
         object.enabled = (Boolean) value;
      }

      /**
       * Null is allowed here and checked later against the enabled flag in validate.
       */
      public void setUrl(Desktop.MirageConfigurationOverrides object,
            Object value) {
         if (value == null) {
            object.url = null;
            return;
         }
         if (! (value instanceof String)) {
            throw FaultUtil.createInvalidType(cNameUrl,
               String.class,
               "Invalid argument type for this member.");
         }
         object.url = (String) value;
      }

      /**
       * Names are compared against the prefixed names. A null name always throws, and an unknown
       * name throws only in strict mode.
       */
      public void setMember(Desktop.MirageConfigurationOverrides object,
            String name, Object value, boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                     "Invalid member name.");
         }
         if (name.equals(cNameOverrideGlobalSetting)) {
            setOverrideGlobalSetting(object, value);
         } else if (name.equals(cNameEnabled)) {
            setEnabled(object, value);
         } else if (name.equals(cNameUrl)) {
            setUrl(object, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name,
                     "Invalid member name.");
         }
      }

      public void update(Desktop.MirageConfigurationOverrides object,
            Map<String, Object> values) {
         // Entries are applied strictly and one at a time, and the object is left partly updated
         // if an entry fails. Validation comes after, because validate checks the members against
         // each other.
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }
         // Validation must come last: setting enabled before url would otherwise fail halfway
         // through, even though the finished pair is consistent.
         validate(object);
      }

      @Override
      public Class<Desktop.MirageConfigurationOverrides> getDataObjectClass() {
         return Desktop.MirageConfigurationOverrides.class;
      }

      @Override
      public Desktop.MirageConfigurationOverrides create() {
         return new Desktop.MirageConfigurationOverrides();
      }

      @Override
      @SuppressWarnings("unchecked")
      public void read(Desktop.MirageConfigurationOverrides object,
            DALEntityDefinition definition,
            DALObjectStore.DALPartialObject partial) {
         // members that this type does not know are skipped
         for (Map.Entry<?, ?> entry :
                  (Set<Map.Entry<?, ?>>) (Set<?>) definition.entrySet(partial)) {
            // Non-strict mode skips unknown stored attributes. A stored null for
            // overrideGlobalSetting still throws, and validate is not run after reading.
            setMember(object, (String) entry.getKey(), entry.getValue(),
                  false);
         }
      }

      @Override
      public void write(Desktop.MirageConfigurationOverrides object,
            DALEntityDefinition definition,
            DALObjectStore.DALPartialObject partial) {
         // Each member is written only when the definition declares an attribute under the
         // prefixed name. Null enabled and url values are passed on as null.
         if (definition.getAttrDefn(cNameOverrideGlobalSetting) != null) {
            definition.setInPartialObject(partial, cNameOverrideGlobalSetting,
                  object.overrideGlobalSetting);
         }
         if (definition.getAttrDefn(cNameEnabled) != null) {
            definition.setInPartialObject(partial, cNameEnabled,
                  object.enabled);
         }
         if (definition.getAttrDefn(cNameUrl) != null) {
            definition.setInPartialObject(partial, cNameUrl, object.url);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                     "Invalid member name.");
         }
         if (name.equals(cNameOverrideGlobalSetting)) {
            try {
               // The result comes back as a primitive boolean and is autoboxed again. A null value
               // therefore throws NullPointerException here, which the ClassCastException handler
               // does not catch.
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                     Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameEnabled)) {
            try {
               // No unboxing happens here, so a null value passes and is returned as null, unlike
               // the override flag above.
               return (Boolean) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                     Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameUrl)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                     String.class, "Invalid argument type for this member.");
            }
         }
         // Any name not matched above is rejected, regardless of value.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                     "Invalid member name.");
         }
         if (name.equals(cNameOverrideGlobalSetting)) {
            return Boolean.class;
         }
         if (name.equals(cNameEnabled)) {
            return Boolean.class;
         }
         if (name.equals(cNameUrl)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public void validate(Desktop.MirageConfigurationOverrides object) {
         // an override needs an explicit enabled flag, and enabling needs a url
         if (object.enabled == null && object.overrideGlobalSetting) {
            throw FaultUtil.createInvalidArgument(cNameEnabled,
                     "A null value is invalid.");
         }
         // Boolean.TRUE.equals keeps a null enabled flag from unboxing. Only an explicit true
         // requires a url; null or false allows a null url.
         if (object.url == null && Boolean.TRUE.equals(object.enabled)) {
            throw FaultUtil.createInvalidArgument(cNameUrl,
                     "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(
            Desktop.MirageConfigurationOverrides oldValue,
            Desktop.MirageConfigurationOverrides newValue) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         // The primitive flag is boxed so a missing object can stand as null. Going from no object
         // to an object whose flag is false is then reported as a change, with the old side null.
         Boolean oldOverride = oldValue == null ? null
               : Boolean.valueOf(oldValue.overrideGlobalSetting);
         Boolean newOverride = newValue == null ? null
               : Boolean.valueOf(newValue.overrideGlobalSetting);
         if (!DiffUtil.equals(oldOverride, newOverride)) {
            changes.add(new ChangeDescription(cNameOverrideGlobalSetting,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldOverride),
                  DiffUtil.objectToString(newOverride)));
         }
         // Both sides may be null, either from a missing object or from an unset flag. The two
         // cases cannot be told apart in the change entry.
         Boolean oldEnabled = oldValue == null ? null : oldValue.enabled;
         Boolean newEnabled = newValue == null ? null : newValue.enabled;
         if (!DiffUtil.equals(oldEnabled, newEnabled)) {
            changes.add(new ChangeDescription(cNameEnabled,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldEnabled),
                  DiffUtil.objectToString(newEnabled)));
         }
         String oldUrl = oldValue == null ? null : oldValue.url;
         String newUrl = newValue == null ? null : newValue.url;
         if (!DiffUtil.equals(oldUrl, newUrl)) {
            changes.add(new ChangeDescription(cNameUrl,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldUrl),
                  DiffUtil.objectToString(newUrl)));
         }
         return changes;
      }

   }

}
