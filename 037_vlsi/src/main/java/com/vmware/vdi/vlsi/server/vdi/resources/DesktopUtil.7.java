package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil
{
   /**
    * Maps Desktop.DesktopSettings members to store attributes by name, and hands names under each
    * nested settings prefix to that nested type's util.
    */
   public static class DesktopSettingsUtil implements
         ServerUtil<Desktop.DesktopSettings>
   {
      private final String cNameEnabled;
      private final String cNameDeleting;
      private final String cNameConnectionServerRestrictions;
      private final String cNameLogoffSettings;
      private final LogoffSettingsUtil logoffSettingsUtil;
      private final String cNameDisplayProtocolSettings;
      private final DisplayProtocolSettingsUtil displayProtocolSettingsUtil;
      private final String cNameFlashSettings;
      private final AdobeFlashSettingsUtil flashSettingsUtil;
      private final String cNameMirageConfigurationOverrides;
      private final MirageConfigurationOverridesUtil mirageConfigurationOverridesUtil;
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

      public void setConnectionServerRestrictions(
            final Desktop.DesktopSettings object,
            final List<String> restrictions)
      {
         // An empty list is stored as null rather than a zero-length array, so
         // getConnectionServerRestrictions can treat "none" in one form.
         if (restrictions == null || restrictions.isEmpty())
         {
            object.connectionServerRestrictions = null;
         }
         else
         {
            // The list is copied element by element into a fresh array, so later changes to the
            // caller's list do not reach the object.
            object.connectionServerRestrictions = new String[restrictions.size()];
            int i = 0;
            for (String value : restrictions)
            {
               object.connectionServerRestrictions[i] = value;
               i++;
            }
         }
      }

      public void setCategoryFolderName(
            final Desktop.DesktopSettings object,
            final Object value)
      {
         if (value == null)
         {
            object.categoryFolderName = null;
         }
         else
         {
            // The cast is the type check: a value of the wrong type ends up as an invalid-type
            // fault naming this member instead of a ClassCastException.
            try
            {
               object.categoryFolderName = (String) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(cNameCategoryFolderName,
                     String.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setClientRestrictions(
            final Desktop.DesktopSettings object,
            final Object value)
      {
         if (value == null)
         {
            object.clientRestrictions = null;
         }
         else
         {
            try
            {
               object.clientRestrictions = (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(cNameClientRestrictions,
                     Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Accepts either a List, which is passed to the List overload, or a String array, which is
       * stored as given; any other type raises an invalid-type fault.
       */
      public void setShortcutLocations(Desktop.DesktopSettings object, Object value)
      {
         if (value == null)
         {
            object.shortcutLocations = null;
         }
         else if (value instanceof List<?>)
         {
            @SuppressWarnings("unchecked")
            List<String> others = (List<String>)value;
            setShortcutLocations(object, others);
         }
         else
         {
            try
            {
               // An array is kept as given, not copied, and a zero-length array stays empty
               // instead of becoming null as an empty list would.
               object.shortcutLocations = (String[]) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(cNameShortcutLocations,
                     String[].class, "Invalid argument type for this member.");
            }
         }
      }

      public void setShortcutLocations(
            final Desktop.DesktopSettings object,
            final List<String> locations)
      {
         // An empty list is turned into null, the same rule as for connection server restrictions.
         if (locations == null || locations.isEmpty())
         {
            object.shortcutLocations = null;
         }
         else
         {
            object.shortcutLocations = new String[locations.size()];
            int i = 0;
            for (String location : locations)
            {
               object.shortcutLocations[i] = location;
               i++;
            }
         }
      }

      public void setAllowMultipleSessionsPerUser(Desktop.DesktopSettings object, Object value)
      {
         if (value == null)
         {
            object.allowMultipleSessionsPerUser = null;
         }
         else
         {
            try
            {
               object.allowMultipleSessionsPerUser = (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(cNameAllowMultipleSessionsPerUser,
                     Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setSupportedSessionType(Desktop.DesktopSettings object, Object value)
      {
         if (value == null)
         {
            object.supportedSessionType = null;
         }
         else
         {
            try
            {
               object.supportedSessionType = (String) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(cNameSupportedSessionType,
                     String.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setCloudManaged(Desktop.DesktopSettings object, Object value)
      {
         if (value == null)
         {
            object.cloudManaged = null;
         }
         else
         {
            try
            {
               object.cloudManaged = (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(cNameCloudManaged,
                     Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setCloudAssigned(Desktop.DesktopSettings object, Object value)
      {
         if (value == null)
         {
            object.cloudAssigned = null;
         }
         else
         {
            try
            {
               object.cloudAssigned = (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(cNameCloudAssigned,
                     Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setDisplayAssignedMachineName(Desktop.DesktopSettings object, Object value)
      {
         if (value == null)
         {
            object.displayAssignedMachineName = null;
         }
         else
         {
            try
            {
               object.displayAssignedMachineName = (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(cNameDisplayAssignedMachineName,
                     Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setDisplayMachineAlias(Desktop.DesktopSettings object, Object value)
      {
         if (value == null)
         {
            object.displayMachineAlias = null;
         }
         else
         {
            try
            {
               object.displayMachineAlias = (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(cNameDisplayMachineAlias,
                     Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setAllowUsersToChooseMachine(Desktop.DesktopSettings object, Object value)
      {
         if (value == null)
         {
            object.allowUsersToChooseMachine = null;
         }
         else
         {
            try
            {
               object.allowUsersToChooseMachine = (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(cNameAllowUsersToChooseMachine,
                     Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets one member by name. readOnly is true for client updates, which refuse members meant
       * to be set only internally, and false when loading from the store.
       */
      public void setMember(
            final Desktop.DesktopSettings object,
            final String name,
            final Object value,
            final boolean readOnly)
      {
         // Dispatch on the member name; a null name is reported with the literal text "null" since
         // there is no name to put in the fault.
         if (name == null)
         {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         else if (name.equals(cNameEnabled))
         {
            setEnabled(object, value);
         }
         else if (name.equals(cNameDeleting))
         {
            // The deleting flag can only be set when loading from the store, never through
            // update().
            if (readOnly)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDeleting(object, value);
         }
         else if (name.equals(cNameConnectionServerRestrictions))
         {
            setConnectionServerRestrictions(object, value);
         }
         else if (name.equals(cNameLogoffSettings))
         {
            setLogoffSettings(object, value);
         }
         else if (name.startsWith(logoffSettingsUtil.getPrefix()))
         {
            // A nested member may arrive before, or without, its parent object, so the parent is
            // created on demand and the nested util fills it in field by field.
            if (object.logoffSettings == null)
            {
               object.logoffSettings = new Desktop.LogoffSettings();
            }
            logoffSettingsUtil.setMember(object.logoffSettings, name, value, readOnly);
         }
         else if (name.equals(cNameDisplayProtocolSettings))
         {
            if (readOnly)
            {
               // Replacing the whole display protocol object is refused on the update path;
               // individual fields may still be set through the prefix branch below.
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setDisplayProtocolSettings(object, value);
         }
         else if (name.startsWith(displayProtocolSettingsUtil.getPrefix()))
         {
            if (object.displayProtocolSettings == null)
            {
               object.displayProtocolSettings = new Desktop.DisplayProtocolSettings();
            }
            displayProtocolSettingsUtil.setMember(object.displayProtocolSettings, name, value, readOnly);
         }
         else if (name.equals(cNameFlashSettings))
         {
            setFlashSettings(object, value);
         }
         else if (name.startsWith(flashSettingsUtil.getPrefix()))
         {
            if (object.flashSettings == null)
            {
               object.flashSettings = new Desktop.AdobeFlashSettings();
            }
            flashSettingsUtil.setMember(object.flashSettings, name, value, readOnly);
         }
         else if (name.equals(cNameMirageConfigurationOverrides))
         {
            setMirageConfigurationOverrides(object, value);
         }
         else if (name.startsWith(mirageConfigurationOverridesUtil.getPrefix()))
         {
            if (object.mirageConfigurationOverrides == null)
            {
               object.mirageConfigurationOverrides = new Desktop.MirageConfigurationOverrides();
            }
            mirageConfigurationOverridesUtil.setMember(object.mirageConfigurationOverrides, name, value, readOnly);
         }
         else if (name.equals(cNameCategoryFolderName))
         {
            setCategoryFolderName(object, value);
         }
         else if (name.equals(cNameClientRestrictions))
         {
            setClientRestrictions(object, value);
         }
         else if (name.equals(cNameShortcutLocations))
         {
            setShortcutLocations(object, value);
         }
         else if (name.equals(cNameAllowMultipleSessionsPerUser))
         {
            setAllowMultipleSessionsPerUser(object, value);
         }
         else if (name.equals(cNameSupportedSessionType))
         {
            setSupportedSessionType(object, value);
         }
         else if (name.equals(cNameCloudManaged))
         {
            setCloudManaged(object, value);
         }
         else if (name.equals(cNameCloudAssigned))
         {
            setCloudAssigned(object, value);
         }
         else if (name.equals(cNameDisplayAssignedMachineName))
         {
            setDisplayAssignedMachineName(object, value);
         }
         else if (name.equals(cNameDisplayMachineAlias))
         {
            setDisplayMachineAlias(object, value);
         }
         else if (name.equals(cNameAllowUsersToChooseMachine))
         {
            setAllowUsersToChooseMachine(object, value);
         }
         else
         {
             // Unknown names from read() (readOnly false) are ignored, so store attributes this
             // class does not map do not fail a load; from update() (readOnly true) they raise an
             // invalid-argument fault.
             if (readOnly) {
                 throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
             }
         }
      }

      /**
       * Applies a map of client-supplied member values, then validates the whole object.
       */
      public void update(final Desktop.DesktopSettings object, final Map<String, Object> settings)
      {
         Iterator<Map.Entry<String, Object>> i = settings.entrySet().iterator();
         while (i.hasNext())
         {
            Map.Entry<String, Object> entry = i.next();
            // Every entry goes through the read-only path, so a caller's map cannot set the
            // deleting flag or replace the whole display protocol settings object; the
            // store-driven read() passes false instead.
            setMember(object, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs only after all entries are applied, so a fault here can leave the
         // object partly updated with the values that came before it in the map.
         validate(object);
      }

      @Override
      public Class<Desktop.DesktopSettings> getDataObjectClass()
      {
         return Desktop.DesktopSettings.class;
      }

      @Override
      public Desktop.DesktopSettings create()
      {
         return new Desktop.DesktopSettings();
      }

      /**
       * Fills the object from the partial store object, one attribute at a time.
       */
      @Override
      public void read(
            final Desktop.DesktopSettings object,
            final DALEntityDefinition defn,
            final DALObjectStore.DALPartialObject what)
      {
         // The store returns untyped attribute entries; each one is applied through setMember with
         // readOnly false so internal members such as deleting can be loaded.
         @SuppressWarnings("unchecked")
         Set<Map.Entry<String, Object>> attrSet = defn.entrySet(what);

         for (Map.Entry<String, Object> entry : attrSet)
         {
            setMember(object, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Copies the object into the partial store object. Flat members are written only if the
       * entity definition declares them, so one util can serve definitions that lack some
       * attributes.
       */
      @Override
      public void write(
            final Desktop.DesktopSettings object,
            final DALEntityDefinition defn,
            final DALObjectStore.DALPartialObject what)
      {
         // Members the definition does not declare are skipped, and the null values of members
         // that are declared are written through as they stand.
         if (defn.getAttrDefn(cNameEnabled) != null)
         {
            defn.setInPartialObject(what, cNameEnabled, object.enabled);
         }

         if (defn.getAttrDefn(cNameDeleting) != null)
         {
            defn.setInPartialObject(what, cNameDeleting, object.deleting);
         }

         if (defn.getAttrDefn(cNameConnectionServerRestrictions) != null)
         {
            defn.setInPartialObject(what, cNameConnectionServerRestrictions, getConnectionServerRestrictions(object));
         }

         // Nested settings are written only when present; a null nested object leaves its
         // attributes untouched in the store object instead of clearing them.
         if (object.logoffSettings != null) {
            logoffSettingsUtil.write(object.logoffSettings, defn, what);
         }

         if (object.displayProtocolSettings != null)
         {
            displayProtocolSettingsUtil.write(object.displayProtocolSettings, defn, what);

         }

         if (object.flashSettings != null)
         {
            flashSettingsUtil.write(object.flashSettings, defn, what);
         }

         if (object.mirageConfigurationOverrides != null)
         {
            mirageConfigurationOverridesUtil.write(object.mirageConfigurationOverrides, defn, what);
         }

         if (defn.getAttrDefn(cNameCategoryFolderName) != null)
         {
            defn.setInPartialObject(what, cNameCategoryFolderName, object.categoryFolderName);
         }

         if (defn.getAttrDefn(cNameClientRestrictions) != null)
         {
            defn.setInPartialObject(what, cNameClientRestrictions, object.clientRestrictions);
         }

         if (defn.getAttrDefn(cNameShortcutLocations) != null)
         {
            defn.setInPartialObject(what, cNameShortcutLocations, getShortcutLocations(object));
         }

         if (defn.getAttrDefn(cNameAllowMultipleSessionsPerUser) != null)
         {
            defn.setInPartialObject(what, cNameAllowMultipleSessionsPerUser, object.allowMultipleSessionsPerUser);
         }

         if (defn.getAttrDefn(cNameSupportedSessionType) != null)
         {
            defn.setInPartialObject(what, cNameSupportedSessionType, object.supportedSessionType);
         }

         if (defn.getAttrDefn(cNameCloudManaged) != null)
         {
            defn.setInPartialObject(what, cNameCloudManaged, object.cloudManaged);
         }

         if (defn.getAttrDefn(cNameCloudAssigned) != null)
         {
            defn.setInPartialObject(what, cNameCloudAssigned, object.cloudAssigned);
         }

         if (defn.getAttrDefn(cNameDisplayAssignedMachineName) != null)
         {
            defn.setInPartialObject(what, cNameDisplayAssignedMachineName, object.displayAssignedMachineName);
         }

         if (defn.getAttrDefn(cNameDisplayMachineAlias) != null)
         {
            defn.setInPartialObject(what, cNameDisplayMachineAlias, object.displayMachineAlias);
         }

         if (defn.getAttrDefn(cNameAllowUsersToChooseMachine) != null)
         {
            defn.setInPartialObject(what, cNameAllowUsersToChooseMachine, object.allowUsersToChooseMachine);
         }
      }

      /**
       * Check if the member exists and its type correct. Convert its value to
       * appropriate form to be used for querying. Throw exceptions for any
       * errors.
       *
       * @param name
       *           Name of the member.
       * @param value
       *           Value of the member.
       * @return Converted value to be used for querying.
       */
      @Override
      public Object checkForQuery(final String name, final Object value)
      {
         // Each branch returns a value in the form the query layer compares against; enabled and
         // deleting are unboxed, so a null value there raises a NullPointerException rather than a
         // type fault.
         if (name == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameEnabled))
         {
            try
            {
               return ((Boolean) value).booleanValue();
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameDeleting))
         {
            try
            {
               return ((Boolean) value).booleanValue();
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameConnectionServerRestrictions))
         {
            // A null restriction array queries as an empty list, and an array is turned into a
            // list, e.g. {"a","b"} becomes [a, b].
            List<String> cs = new ArrayList<>();

            if (value == null)
            {
               return cs;
            }

            try
            {
               String[] restrictions = (String[]) value;
               for (String restriction : restrictions)
               {
                  cs.add(restriction);
               }
               return cs;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, String[].class,
                     "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameLogoffSettings))
         {
            // Complex members cannot be compared as a whole; only their prefixed fields can be
            // queried.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         else if (name.startsWith(logoffSettingsUtil.getPrefix()))
         {
            return logoffSettingsUtil.checkForQuery(name, value);
         }
         else if (name.equals(cNameDisplayProtocolSettings))
         {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         else if (name.startsWith(displayProtocolSettingsUtil.getPrefix()))
         {
            return displayProtocolSettingsUtil.checkForQuery(name, value);
         }
         else if (name.equals(cNameFlashSettings))
         {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         else if (name.startsWith(flashSettingsUtil.getPrefix()))
         {
            return flashSettingsUtil.checkForQuery(name, value);
         }
         else if (name.equals(cNameMirageConfigurationOverrides))
         {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         else if (name.startsWith(mirageConfigurationOverridesUtil.getPrefix()))
         {
            return mirageConfigurationOverridesUtil.checkForQuery(name, value);
         }
         else if (name.equals(cNameCategoryFolderName))
         {
            try
            {
               // A null value passes the cast and is returned as null for the query.
               return (String) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameClientRestrictions))
         {
            try
            {
               return (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameShortcutLocations))
         {
            List<String> cs = new ArrayList<>();

            if (value == null)
            {
               return cs;
            }

            try
            {
               String[] locations = (String[]) value;
               for (String location : locations)
               {
                  cs.add(location);
               }
               return cs;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, String[].class,
                     "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameAllowMultipleSessionsPerUser))
         {
            try
            {
               return (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameSupportedSessionType))
         {
            try
            {
               return (String) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameCloudManaged))
         {
            try
            {
               return (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameCloudAssigned))
         {
            try
            {
               return (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameDisplayAssignedMachineName))
         {
            try
            {
               return (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameDisplayMachineAlias))
         {
            try
            {
               return (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameAllowUsersToChooseMachine))
         {
            try
            {
               return (Boolean) value;
            }
            catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
         // Reached only when no branch matched; every matching branch returns or throws before
         // this line.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Get the runtime class of the member.
       *
       * @param name
       *           Name of the member.
       * @return Class of the argument type for this member
       */
      @Override
      public Class<?> getClass(final String name)
      {
         // The types returned here must match the casts in the setters and in checkForQuery, or
         // values will be accepted in one place and refused in another.
         if (name == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameEnabled))
         {
            return Boolean.class;
         }
         else if (name.equals(cNameDeleting))
         {
            return Boolean.class;
         }
         else if (name.equals(cNameConnectionServerRestrictions))
         {
            return String[].class;
         }
         else if (name.equals(cNameLogoffSettings))
         {
            return Desktop.LogoffSettings.class;
         }
         else if (name.startsWith(logoffSettingsUtil.getPrefix()))
         {
            return logoffSettingsUtil.getClass(name);
         }
         else if (name.equals(cNameDisplayProtocolSettings))
         {
            return Desktop.DisplayProtocolSettings.class;
         }
         else if (name.startsWith(displayProtocolSettingsUtil.getPrefix()))
         {
            return displayProtocolSettingsUtil.getClass(name);
         }
         else if (name.equals(cNameFlashSettings))
         {
            return Desktop.AdobeFlashSettings.class;
         }
         else if (name.startsWith(flashSettingsUtil.getPrefix()))
         {
            return flashSettingsUtil.getClass(name);
         }
         else if (name.equals(cNameMirageConfigurationOverrides))
         {
            return Desktop.MirageConfigurationOverrides.class;
         }
         else if (name.startsWith(mirageConfigurationOverridesUtil.getPrefix()))
         {
            return mirageConfigurationOverridesUtil.getClass(name);
         }
         else if (name.equals(cNameCategoryFolderName))
         {
            return String.class;
         }
         else if (name.equals(cNameClientRestrictions))
         {
            return Boolean.class;
         }
         else if (name.equals(cNameShortcutLocations))
         {
            return String[].class;
         }
         else if (name.equals(cNameAllowMultipleSessionsPerUser))
         {
            return Boolean.class;
         }
         else if (name.equals(cNameSupportedSessionType))
         {
            return String.class;
         }
         else if (name.equals(cNameCloudManaged))
         {
            return Boolean.class;
         }
         else if (name.equals(cNameCloudAssigned))
         {
            return Boolean.class;
         }
         else if (name.equals(cNameDisplayAssignedMachineName))
         {
            return Boolean.class;
         }
         else if (name.equals(cNameDisplayMachineAlias))
         {
            return Boolean.class;
         }
         else if (name.equals(cNameAllowUsersToChooseMachine))
         {
            return Boolean.class;
         }
         // Any name not listed above, including names with no known prefix, is refused here.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
   }

}
