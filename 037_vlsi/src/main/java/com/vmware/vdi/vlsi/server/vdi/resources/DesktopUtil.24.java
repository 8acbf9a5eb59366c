package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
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
    * Handles the quick-prep customization settings: reading, writing, validating and diffing them.
    */
   public static class QuickprepCustomizationSettingsUtil implements
   ServerUtil<Desktop.QuickprepCustomizationSettings> {
      /**
       * Either empty or ends with a dot, and every member name below starts with it; it is fixed
       * once the constructor has run.
       */
      private final String prefix;
      private final String cNamePowerOffScriptName;
      private final String cNamePowerOffScriptParameters;
      private final String cNamePostSynchronizationScriptName;
      private final String cNamePostSynchronizationScriptParameters;

      public QuickprepCustomizationSettingsUtil() {
         this(null);
      }

      /**
       * A non-null prefix gets a dot appended, so "quickprep" yields member names like
       * "quickprep.powerOffScriptName"; a null prefix leaves the names bare. These names must
       * match the attribute names in the entity definition, or read, write and setMember will not
       * see them.
       */
      public QuickprepCustomizationSettingsUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         this.cNamePowerOffScriptName = this.prefix + "powerOffScriptName";
         this.cNamePowerOffScriptParameters = this.prefix + "powerOffScriptParameters";
         this.cNamePostSynchronizationScriptName = this.prefix + "postSynchronizationScriptName";
         this.cNamePostSynchronizationScriptParameters = this.prefix + "postSynchronizationScriptParameters";
      }

      public String getPrefix() {
         return this.prefix;
      }

      public void setPowerOffScriptName(final Desktop.QuickprepCustomizationSettings arg, final Object value) {
         // Null passes the check and clears the field; any non-String value is rejected before arg
         // is touched, so a bad type never overwrites the old value.
         if (value != null && !(value instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNamePowerOffScriptName, String.class,
                  "Invalid argument type for this member.");
         }
         arg.powerOffScriptName  = (String)value;
      }

      public void setPowerOffScriptParameters(final Desktop.QuickprepCustomizationSettings arg, final Object value) {
         if (value != null && !(value instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNamePowerOffScriptParameters, String.class,
                  "Invalid argument type for this member.");
         }
         arg.powerOffScriptParameters  = (String)value;
      }

      public void setPostSynchronizationScriptName(final Desktop.QuickprepCustomizationSettings arg, final Object value) {
         if (value != null && !(value instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNamePostSynchronizationScriptName, String.class,
                  "Invalid argument type for this member.");
         }
         arg.postSynchronizationScriptName  = (String)value;
      }

      public void setPostSynchronizationScriptParameters(final Desktop.QuickprepCustomizationSettings arg, final Object value) {
         if (value != null && !(value instanceof String)) {
            throw FaultUtil.createInvalidType(this.cNamePostSynchronizationScriptParameters, String.class,
                  "Invalid argument type for this member.");
         }
         arg.postSynchronizationScriptParameters  = (String)value;
      }

      /**
       * With strict false, an unknown name is silently ignored; a null name always throws,
       * whatever strict is.
       */
      public void setMember(final Desktop.QuickprepCustomizationSettings arg, final String name, final Object value,
            final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNamePowerOffScriptName)) {
            setPowerOffScriptName(arg, value);
         } else if (name.equals(this.cNamePowerOffScriptParameters)) {
            setPowerOffScriptParameters(arg, value);
         } else if (name.equals(this.cNamePostSynchronizationScriptName)) {
            setPostSynchronizationScriptName(arg, value);
         } else if (name.equals(this.cNamePostSynchronizationScriptParameters)) {
            setPostSynchronizationScriptParameters(arg, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Every key must be a known member name, because strict mode throws on the first unknown
       * one. Entries before that one have already been applied to arg, so a failure can leave arg
       * partly updated. Validation runs only after all entries are applied.
       */
      public void update(final Desktop.QuickprepCustomizationSettings arg, final Map<String, Object> members) {
         for (final Map.Entry<String, Object> entry : members.entrySet()) {
            this.setMember(arg, entry.getKey(), entry.getValue(), true);
         }
         this.validate(arg);
      }

      @Override
      public Class<Desktop.QuickprepCustomizationSettings> getDataObjectClass() {
         return Desktop.QuickprepCustomizationSettings.class;
      }

      @Override
      public Desktop.QuickprepCustomizationSettings create() {
         return new Desktop.QuickprepCustomizationSettings();
      }

      @Override
      public void read(final Desktop.QuickprepCustomizationSettings arg, final DALEntityDefinition def,
            final DALObjectStore.DALPartialObject obj) {
         // Unknown attribute names are skipped rather than rejected (strict is false), so a stored
         // entity that has more attributes than this class knows still reads cleanly.
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) def.entrySet(obj)) {
            this.setMember(arg, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final Desktop.QuickprepCustomizationSettings arg, final DALEntityDefinition def,
            final DALObjectStore.DALPartialObject obj) {
         // Only attributes present in the definition are written, so one settings object can be
         // stored in definitions that hold just some of these members. A null field value is still
         // written when its attribute exists.
         if (def.getAttrDefn(this.cNamePowerOffScriptName) != null) {
            def.setInPartialObject(obj, this.cNamePowerOffScriptName, arg.powerOffScriptName);
         }
         if (def.getAttrDefn(this.cNamePowerOffScriptParameters) != null) {
            def.setInPartialObject(obj, this.cNamePowerOffScriptParameters, arg.powerOffScriptParameters);
         }
         if (def.getAttrDefn(this.cNamePostSynchronizationScriptName) != null) {
            def.setInPartialObject(obj, this.cNamePostSynchronizationScriptName, arg.postSynchronizationScriptName);
         }
         if (def.getAttrDefn(this.cNamePostSynchronizationScriptParameters) != null) {
            def.setInPartialObject(obj, this.cNamePostSynchronizationScriptParameters, arg.postSynchronizationScriptParameters);
         }
      }

      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNamePowerOffScriptName)) {
            // The cast to String is checked at runtime, so a value of another type ends up in the
            // catch and becomes an invalid-type fault.
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNamePowerOffScriptParameters)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNamePostSynchronizationScriptName)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNamePostSynchronizationScriptParameters)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNamePowerOffScriptName)) {
            return String.class;
         }
         if (name.equals(this.cNamePowerOffScriptParameters)) {
            return String.class;
         }
         if (name.equals(this.cNamePostSynchronizationScriptName)) {
            return String.class;
         }
         if (name.equals(this.cNamePostSynchronizationScriptParameters)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public void validate(final Desktop.QuickprepCustomizationSettings arg) {
      }

      @Override
      public List<ChangeDescription> diff(final Desktop.QuickprepCustomizationSettings oldElem,
                                          final Desktop.QuickprepCustomizationSettings newElem) {
         final List<ChangeDescription> out = new ArrayList<>();
         final String valpowerOffScriptName1 = (oldElem == null) ? null : oldElem.powerOffScriptName;
         final String valpowerOffScriptName2 = (newElem == null) ? null : newElem.powerOffScriptName;
         // The equality check is delegated to DiffUtil, so two null values compare as unchanged
         // here.
         if (!DiffUtil.equals(valpowerOffScriptName1, valpowerOffScriptName2)) {
            out.add(new ChangeDescription(this.cNamePowerOffScriptName, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(valpowerOffScriptName1), DiffUtil.objectToString(valpowerOffScriptName2)));
         }
         final String valpowerOffScriptParameters1 = (oldElem == null) ? null : oldElem.powerOffScriptParameters;
         final String valpowerOffScriptParameters2 = (newElem == null) ? null : newElem.powerOffScriptParameters;
         if (!DiffUtil.equals(valpowerOffScriptParameters1, valpowerOffScriptParameters2)) {
            out.add(new ChangeDescription(this.cNamePowerOffScriptParameters, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(valpowerOffScriptParameters1), DiffUtil.objectToString(valpowerOffScriptParameters2)));
         }
         final String valpostSynchronizationScriptName1 = (oldElem == null) ? null : oldElem.postSynchronizationScriptName;
         final String valpostSynchronizationScriptName2 = (newElem == null) ? null : newElem.postSynchronizationScriptName;
         if (!DiffUtil.equals(valpostSynchronizationScriptName1, valpostSynchronizationScriptName2)) {
            out.add(new ChangeDescription(this.cNamePostSynchronizationScriptName, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(valpostSynchronizationScriptName1), DiffUtil.objectToString(valpostSynchronizationScriptName2)));
         }
         final String valpostSynchronizationScriptParameters1 = (oldElem == null) ? null : oldElem.postSynchronizationScriptParameters;
         final String valpostSynchronizationScriptParameters2 = (newElem == null) ? null : newElem.postSynchronizationScriptParameters;
         if (!DiffUtil.equals(valpostSynchronizationScriptParameters1, valpostSynchronizationScriptParameters2)) {
            out.add(new ChangeDescription(this.cNamePostSynchronizationScriptParameters, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(valpostSynchronizationScriptParameters1), DiffUtil.objectToString(valpostSynchronizationScriptParameters2)));
         }
         return out;
      }
   }
}
