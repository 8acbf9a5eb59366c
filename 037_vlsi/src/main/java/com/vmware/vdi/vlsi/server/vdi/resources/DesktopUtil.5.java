package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DisplayProtocolSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.PCoIPDisplaySettings;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.DisplayProtocol;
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
 * Groups server-side helpers for desktop data objects; the nested class maps dotted member names
 * onto DisplayProtocolSettings fields.
 */
public interface DesktopUtil {

    /**
     * Every member is addressed by its full dotted name, built from the optional parent name, so
     * one instance can serve a settings object stored at the top level or nested under another
     * member.
     */
    class DisplayProtocolSettingsUtil implements ServerUtil<DisplayProtocolSettings> {

      private final String prefix;
      private final String cNameSupportedDisplayProtocols;
      private final String cNameDefaultDisplayProtocol;
      private final String cNameAllowUsersToChooseProtocol;
      private final String cNamePcoipDisplaySettings;
      private final PCoIPDisplaySettingsUtil pcoipDisplaySettingsUtil;
      private final String cNameEnableHTMLAccess;
      private final String cNameEnableCollaboration;

      /**
       * Default protocol names. These are expected to pass the DisplayProtocol check in validate.
       */
      public static final String[] DEFAULT_SUPPORTED_DISPLAY_PROTOCOLS = {
          "PCOIP",
          "RDP",
          "BLAST"
      };

      public static final boolean DEFAULT_ALLOW_USERS_TO_CHOOSE_PROTOCOL = true;

      public static final boolean DEFAULT_ENABLE_HTML_ACCESS = true;

      public static final boolean DEFAULT_ENABLE_COLLABORATION = false;

      public DisplayProtocolSettingsUtil() {
          // Uses unprefixed member names.
          this(null);
      }

      /**
       * With parent "display", the members become "display.supportedDisplayProtocols",
       * "display.pcoipDisplaySettings", and so on. With no parent, the bare names are used.
       */
      public DisplayProtocolSettingsUtil(final String parentName) {
          if (parentName == null) {
              prefix = "";
          } else {
              prefix = parentName + ".";
          }
          cNameSupportedDisplayProtocols = prefix + "supportedDisplayProtocols";
          cNameDefaultDisplayProtocol = prefix + "defaultDisplayProtocol";
          cNameAllowUsersToChooseProtocol = prefix + "allowUsersToChooseProtocol";
          cNamePcoipDisplaySettings = prefix + "pcoipDisplaySettings";
          // The nested helper is built from the full PCoIP member name, so its prefix follows this
          // object's prefix.
          pcoipDisplaySettingsUtil = new PCoIPDisplaySettingsUtil(cNamePcoipDisplaySettings);
          cNameEnableHTMLAccess = prefix + "enableHTMLAccess";
          cNameEnableCollaboration = prefix + "enableCollaboration";
      }

      public String getPrefix() {
          return prefix;
      }

      /**
       * Always returns a new list, possibly empty, and never returns null. Changing the list does
       * not change the settings object.
       */
      public List<String> getSupportedDisplayProtocols(final DisplayProtocolSettings settings) {
          final List<String> list = new ArrayList<String>();
          if (settings.supportedDisplayProtocols == null) {
              return list;
          }
          for (String item : settings.supportedDisplayProtocols) {
              list.add(item);
          }
          return list;
      }

      /**
       * Accepts either a List or a String[] so that values from the store and values from callers
       * both work. Any other type, or null, faults.
       */
      @SuppressWarnings("unchecked")
      public void setSupportedDisplayProtocols(final DisplayProtocolSettings settings, final Object value) {
          if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameSupportedDisplayProtocols, "A null value is invalid.");
          }
          if (value instanceof List<?>) {
              setSupportedDisplayProtocols(settings, (List<String>)value);
          } else if (value instanceof String[]) {
              settings.supportedDisplayProtocols = (String[])value;
          } else {
              throw FaultUtil.createInvalidType(cNameSupportedDisplayProtocols, String[].class,
                                                "Invalid argument type for this member.");
          }
      }

      /**
       * The value must be a non-null String. Whether it is a known protocol is checked later, by
       * validate.
       */
      public void setDefaultDisplayProtocol(final DisplayProtocolSettings settings, final Object value) {
          if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameDefaultDisplayProtocol, "A null value is invalid.");
          }
          if (value instanceof String) {
              settings.defaultDisplayProtocol = (String)value;
          } else {
              throw FaultUtil.createInvalidType(cNameDefaultDisplayProtocol, String.class,
                                                "Invalid argument type for this member.");
          }
      }

      /**
       * The value must be a non-null Boolean.
       */
      public void setAllowUsersToChooseProtocol(final DisplayProtocolSettings settings, final Object value) {
          if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameAllowUsersToChooseProtocol, "A null value is invalid.");
          }
          if (value instanceof Boolean) {
              settings.allowUsersToChooseProtocol = (Boolean)value;
          } else {
              throw FaultUtil.createInvalidType(cNameAllowUsersToChooseProtocol, Boolean.class,
                                                "Invalid argument type for this member.");
          }

      }

      /**
       * Replaces the whole nested object. Null is refused, so this setter cannot clear the nested
       * object.
       */
      public void setPcoipDisplaySettings(final DisplayProtocolSettings settings, final Object value) {
          if (value == null) {
              throw FaultUtil.createInvalidArgument(cNamePcoipDisplaySettings, "A null value is invalid.");
          }
          if (value instanceof PCoIPDisplaySettings) {
              settings.pcoipDisplaySettings = (PCoIPDisplaySettings)value;
          } else {
              throw FaultUtil.createInvalidType(cNamePcoipDisplaySettings, PCoIPDisplaySettings.class,
                                                "Invalid argument type for this member.");
          }
      }

      /**
       * Unlike the required members, a null value here clears the field instead of faulting.
       */
      @Deprecated
      public void setEnableHTMLAccess(final DisplayProtocolSettings settings, final Object value) {
          if(value == null) {
              settings.enableHTMLAccess = null;
          } else if(value instanceof Boolean) {
              settings.enableHTMLAccess = (Boolean)value;
          } else {
              throw FaultUtil.createInvalidType(cNameEnableHTMLAccess, Boolean.class,
                                "Invalid argument type for this member.");
          }
      }

      /**
       * Null clears the field, like enableHTMLAccess. Only a Boolean is accepted otherwise.
       */
      public void setEnableCollaboration(final DisplayProtocolSettings settings, final Object value) {
          if(value == null) {
            settings.enableCollaboration = null;
         } else if (value instanceof Boolean) {
             settings.enableCollaboration = (Boolean)value;
         } else {
             throw FaultUtil.createInvalidType(cNameEnableCollaboration, Boolean.class,
                                               "Invalid argument type for this member.");
         }
      }

      /**
       * Both a null list and an empty list clear the field to null rather than storing an empty
       * array. getSupportedDisplayProtocols then returns an empty list for either case.
       */
      public void setSupportedDisplayProtocols(final DisplayProtocolSettings settings, final List<String> list) {
          if (list == null || list.isEmpty()) {
              settings.supportedDisplayProtocols = null;
          } else {
              settings.supportedDisplayProtocols = new String[list.size()];
              int idx = 0;
              for (String val : list) {
                  settings.supportedDisplayProtocols[idx] = val;
                  ++idx;
              }
          }
      }

      /**
       * Dispatches one named value to its setter. When readThroughAccess is true (client updates),
       * whole-array and whole-object replacement is refused and unknown names fault. When it is
       * false (reading from the store), unknown names are silently skipped, so extra stored
       * attributes do not break reads.
       */
      public void setMember(final DisplayProtocolSettings settings,
                                   final String name, final Object value,
                                   final boolean readThroughAccess) {
          if (name == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          if (name.equals(cNameSupportedDisplayProtocols)) {
              if (readThroughAccess) {
                 throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
              }
              setSupportedDisplayProtocols(settings, value);
          } else if (name.equals(cNameDefaultDisplayProtocol)) {
              setDefaultDisplayProtocol(settings, value);
          } else if (name.equals(cNameAllowUsersToChooseProtocol)) {
              setAllowUsersToChooseProtocol(settings, value);
          } else if (name.equals(cNamePcoipDisplaySettings)) {
              if (readThroughAccess) {
                  throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
              }
              setPcoipDisplaySettings(settings, value);
          } else if (name.startsWith(pcoipDisplaySettingsUtil.getPrefix())) {
                  if (settings.pcoipDisplaySettings == null) {
                     settings.pcoipDisplaySettings = new PCoIPDisplaySettings();
                  }
                  pcoipDisplaySettingsUtil.setMember(settings.pcoipDisplaySettings, name, value, readThroughAccess);
            } else if (name.equals(cNameEnableHTMLAccess)) {
                setEnableHTMLAccess(settings, value);
            } else if (name.equals(cNameEnableCollaboration)) {
                setEnableCollaboration(settings, value);
          } else {
              // During store reads, unknown names fall through here without any error.
              if (readThroughAccess) {
                  throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
              }
          }
      }

      /**
       * Applies every entry in read-through mode and then validates the whole object once. If a
       * single entry is invalid, the fault fires before validation, and earlier entries have
       * already been applied to the settings object.
       */
      public void update(final DisplayProtocolSettings settings, final Map<String, Object> updateMap) {
          for (Map.Entry<String, Object> entry : updateMap.entrySet()) {
             setMember(settings, entry.getKey(), entry.getValue(), true);
          }
          // After setting in read-through mode, call validate to ensure that object is valid.
          validate(settings);
      }

      @Override
      public Class<DisplayProtocolSettings> getDataObjectClass() {
          return DisplayProtocolSettings.class;
      }

      @Override
      public DisplayProtocolSettings create() {
         return new DisplayProtocolSettings();
      }

      @SuppressWarnings("unchecked")
      @Override
      public void read(final DisplayProtocolSettings settings, final DALEntityDefinition dal, final DALPartialObject obj) {
          for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>)(Set<?>)dal.entrySet(obj)) {
              setMember(settings, entry.getKey(), entry.getValue(), false);
          }
      }

      /**
       * Each plain attribute is written only if the entity definition declares it, so one helper
       * works with definitions that lack some members.
       */
      @Override
      public void write(final DisplayProtocolSettings settings, final DALEntityDefinition dal, final DALPartialObject obj) {
         if (dal.getAttrDefn(cNameSupportedDisplayProtocols) != null) {
            dal.setInPartialObject(obj, cNameSupportedDisplayProtocols, getSupportedDisplayProtocols(settings));
         }
         if (dal.getAttrDefn(cNameDefaultDisplayProtocol) != null) {
            dal.setInPartialObject(obj, cNameDefaultDisplayProtocol, settings.defaultDisplayProtocol);
         }
         if (dal.getAttrDefn(cNameAllowUsersToChooseProtocol) != null) {
             dal.setInPartialObject(obj, cNameAllowUsersToChooseProtocol, settings.allowUsersToChooseProtocol);
         }
         // The nested settings are written only when present. A null PCoIP object therefore leaves
         // its stored attributes untouched.
         if (settings.pcoipDisplaySettings != null) {
            pcoipDisplaySettingsUtil.write(settings.pcoipDisplaySettings, dal, obj);
         }
         if (dal.getAttrDefn(cNameEnableHTMLAccess) != null) {
            dal.setInPartialObject(obj, cNameEnableHTMLAccess, settings.enableHTMLAccess);
         }
         if (dal.getAttrDefn(cNameEnableCollaboration) != null) {
             dal.setInPartialObject(obj, cNameEnableCollaboration, settings.enableCollaboration);
         }
      }

      /**
       * Converts a query value to the form used for comparison. String arrays become lists,
       * matching what write() stores. A value of the wrong type faults with the expected class.
       */
      public Object checkForQuery(final String name, final Object value) {
        if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
        }
        if (name.equals(cNameSupportedDisplayProtocols)) {
            List<String> list = new ArrayList<String>();
            if (value == null) {
                return list;
            }
            try {
                final String[]  values = (String[])value;
                for (String entry: values) {
                    list.add(entry);
                }
                return list;
            } catch(ClassCastException ex) {
                throw FaultUtil.createInvalidType(name, String[].class,
                                                  "Invalid argument type for this member.");
            }
        } else if (name.equals(cNameDefaultDisplayProtocol)) {
             try {
                final String defaultDisplayProtocol = (String)value;
                return defaultDisplayProtocol;
            } catch(ClassCastException ex) {
                throw FaultUtil.createInvalidType(name, String.class,
                                                  "Invalid argument type for this member.");
            }
        } else if (name.equals(cNameAllowUsersToChooseProtocol)) {
            try {
                return ((Boolean)value).booleanValue();
            } catch(ClassCastException ex) {
                throw FaultUtil.createInvalidType(name, Boolean.class,
                                                  "Invalid argument type for this member.");
            }
        } else if (name.equals(cNamePcoipDisplaySettings)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
        } else if (name.startsWith(pcoipDisplaySettingsUtil.getPrefix())) {
            return pcoipDisplaySettingsUtil.checkForQuery(name, value);
        } else if (name.equals(cNameEnableHTMLAccess)) {
            try {
                return (Boolean) value;
            } catch(ClassCastException ex) {
                throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
        } else if (name.equals(cNameEnableCollaboration)) {
            try {
                return (Boolean) value;
            } catch(ClassCastException ex) {
                throw FaultUtil.createInvalidType(name, Boolean.class,
                        "Invalid argument type for this member.");
            }
        }
        throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Reports the expected value type for a member name, delegating nested PCoIP names to the
       * nested helper. Unknown names fault.
       */
      public Class<?> getClass(final String name) {
          if (name == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          if (name.equals(cNameSupportedDisplayProtocols)) {
              return String[].class;
          } else if (name.equals(cNameDefaultDisplayProtocol)) {
              return String.class;
          } else if (name.equals(cNameAllowUsersToChooseProtocol)) {
              return Boolean.class;
          } else if (name.equals(cNamePcoipDisplaySettings)) {
              return PCoIPDisplaySettings.class;
          } else if (name.startsWith(pcoipDisplaySettingsUtil.getPrefix())) {
              return pcoipDisplaySettingsUtil.getClass(name);
          } else if (name.equals(cNameEnableHTMLAccess)) {
              return Boolean.class;
          } else if (name.equals(cNameEnableCollaboration)) {
            return Boolean.class;
          }
          throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Each supported protocol must be a known DisplayProtocol. A fault names the failing index,
       * for example "supportedDisplayProtocols[1]". A null array passes validation.
       */
      public void validate(final DisplayProtocolSettings settings) {
          if (settings.supportedDisplayProtocols != null) {
              for (int i = 0 ; i < settings.supportedDisplayProtocols.length ; i++ ) {
                  if (! DisplayProtocol.contains(settings.supportedDisplayProtocols[i])) {
                      throw FaultUtil.createInvalidArgument(cNameSupportedDisplayProtocols+"["+i+"]",
                                                            "Invalid value for member");
                  }
              }
          }
          // The default protocol is always checked, whether or not the supported list is set.
          if (! DisplayProtocol.contains(settings.defaultDisplayProtocol)) {
              throw FaultUtil.createInvalidArgument(cNameDefaultDisplayProtocol,
                                                    "Invalid value for member");
          }
          if (settings.pcoipDisplaySettings != null) {
              pcoipDisplaySettingsUtil.validate(settings.pcoipDisplaySettings);
          }
      }

      @Override
      public List<ChangeDescription> diff(final DisplayProtocolSettings lhs, final DisplayProtocolSettings rhs) {
          List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

          String lhsDefaultDisplayProtocol = (lhs==null?null:lhs.defaultDisplayProtocol);
          String rhsDefaultDisplayProtocol = (rhs==null?null:rhs.defaultDisplayProtocol);
          if (!DiffUtil.equals(lhsDefaultDisplayProtocol, rhsDefaultDisplayProtocol)) {
              changes.add(new ChangeDescription(cNameDefaultDisplayProtocol, ChangeType.MODIFY,
                                                DiffUtil.objectToString(lhsDefaultDisplayProtocol),
                                                DiffUtil.objectToString(rhsDefaultDisplayProtocol)));
          }

          Boolean lhsAllowUsersToChooseProtocol = (lhs==null?null:lhs.allowUsersToChooseProtocol);
          Boolean rhsAllowUsersToChooseProtocol = (rhs==null?null:rhs.allowUsersToChooseProtocol);
          if (!DiffUtil.equals(lhsAllowUsersToChooseProtocol, rhsAllowUsersToChooseProtocol)) {
              changes.add(new ChangeDescription(cNameAllowUsersToChooseProtocol, ChangeType.MODIFY,
                                                DiffUtil.objectToString(lhsAllowUsersToChooseProtocol),
                                                DiffUtil.objectToString(rhsAllowUsersToChooseProtocol)));
          }

          PCoIPDisplaySettings lhsPcoipDisplaySettings = (lhs==null?null:lhs.pcoipDisplaySettings);
          PCoIPDisplaySettings rhsPcoipDisplaySettings = (rhs==null?null:rhs.pcoipDisplaySettings);
          // The nested helper receives the possibly-null PCoIP objects and reports its own
          // field-level changes.
          changes.addAll(pcoipDisplaySettingsUtil.diff(lhsPcoipDisplaySettings, rhsPcoipDisplaySettings));

          Boolean lhsEnableHTMLAccess = (lhs==null?null:lhs.enableHTMLAccess);
          Boolean rhsEnableHTMLAccess = (rhs==null?null:rhs.enableHTMLAccess);
          if (!DiffUtil.equals(lhsEnableHTMLAccess, rhsEnableHTMLAccess)) {
              changes.add(new ChangeDescription(cNameEnableHTMLAccess, ChangeType.MODIFY,
                                                DiffUtil.objectToString(lhsEnableHTMLAccess),
                                                DiffUtil.objectToString(rhsEnableHTMLAccess)));
          }

          Boolean lhsEnableCollaboration = (lhs==null?null:lhs.enableCollaboration);
          Boolean rhsEnableCollaboration = (rhs==null?null:rhs.enableCollaboration);
          if (!DiffUtil.equals(lhsEnableCollaboration, rhsEnableCollaboration)) {
             changes.add(new ChangeDescription(cNameEnableCollaboration, ChangeType.MODIFY,
                                               DiffUtil.objectToString(lhsEnableCollaboration),
                                               DiffUtil.objectToString(rhsEnableCollaboration)));
          }
          return changes;
        }
    }
}
