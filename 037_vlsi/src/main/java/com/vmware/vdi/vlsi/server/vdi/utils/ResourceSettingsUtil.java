/*
 * Maps a ResourceSettingsInfo and its nested LogoffSettings to dotted attribute names for DAL
 * reads and writes, query checks, type lookup and diffs. ResourceSettingsInfoUtil builds a
 * LogoffSettingsUtil whose prefix is its own logoffSettings name. Nested members are therefore
 * named like "logoffSettings.forcedLogoffMessage", and any key starting with "logoffSettings." is
 * handed to the inner utility. read passes every DAL entry through lenient setMember, creating the
 * nested object when the first nested key arrives. update uses strict mode and then validates.
 * Nested writes and validation run only when logoffSettings is non-null.
 */
package com.vmware.vdi.vlsi.server.vdi.utils;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.utils.ResourceSettings.LogoffSettings;
import com.vmware.vdi.vlsi.binding.vdi.utils.ResourceSettings.ResourceSettingsInfo;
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
 * Contains a set of unified util classes for all constructs in ResourceSettings.
 */
public interface ResourceSettingsUtil {
   public class ResourceSettingsInfoUtil implements ServerUtil<ResourceSettingsInfo> {
      private final String prefix;
      private final String cNameLogoffSettings;
      private final LogoffSettingsUtil logoffSettingsUtil;

      public ResourceSettingsInfoUtil() {
         this(null);
      }

      /**
       * With no prefix, the member is "logoffSettings" and nested names start with
       * "logoffSettings.". With prefix "p", they become "p.logoffSettings" and
       * "p.logoffSettings.".
       */
      public ResourceSettingsInfoUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         this.cNameLogoffSettings = this.prefix + "logoffSettings";
         // Built after cNameLogoffSettings is assigned because its prefix derives from that name.
         // It is shared by every method below that handles nested keys.
         this.logoffSettingsUtil = new LogoffSettingsUtil(this.cNameLogoffSettings);
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Null is accepted here and clears the nested object, unlike the members that fault on null.
       */
      public void setLogoffSettings(final ResourceSettingsInfo info, final Object val) {
         if (val == null) {
            info.logoffSettings = null;
         } else if (val instanceof LogoffSettings) {
            info.logoffSettings = (LogoffSettings) val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameLogoffSettings, LogoffSettings.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(final ResourceSettingsInfo info, final String key, final Object val, final boolean throwOnFinal) {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // The exact name sets the whole nested object. The name without a trailing dot does not
         // match the startsWith test below, so the two branches never overlap.
         if (key.equals(this.cNameLogoffSettings)) {
            if (throwOnFinal) {
               throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
            }
            setLogoffSettings(info, val);
            return;
         }
         // Key "logoffSettings.forcedLogoffMessage" starts with "logoffSettings.", so the full key
         // is passed on unchanged and the inner utility matches it against its own prefixed names.
         if (key.startsWith(this.logoffSettingsUtil.getPrefix())) {
            if (throwOnFinal) {
               throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
            }
            // Created lazily so a read that supplies nested columns fills a fresh object. In
            // lenient mode this happens even when the inner utility then skips the key as unknown.
            if (info.logoffSettings == null) {
               info.logoffSettings = new LogoffSettings();
            }
            // In strict mode this line is never reached, because the check above faults first. The
            // inner rule that lets the warning flag through strict mode therefore does not apply
            // via this class.
            this.logoffSettingsUtil.setMember(info.logoffSettings, key, val, throwOnFinal);
            return;
         }
         if (throwOnFinal) {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
         }
      }

      /**
       * Both member branches fault in strict mode, so only an empty map gets through to validate.
       */
      public void update(final ResourceSettingsInfo info, final Map<String, Object> data) {
         for (final Map.Entry<String, Object> entry : data.entrySet()) {
            setMember(info, entry.getKey(), entry.getValue(), true);
         }
         validate(info);
      }

      @Override
      public Class<ResourceSettingsInfo> getDataObjectClass() {
         return ResourceSettingsInfo.class;
      }

      @Override
      public ResourceSettingsInfo create() {
         return new ResourceSettingsInfo();
      }

      @Override
      public void read(final ResourceSettingsInfo info, final DALEntityDefinition entityDefn,
            final DALPartialObject obj) {
         for (final Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(obj)) {
            setMember(info, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final ResourceSettingsInfo info, final DALEntityDefinition entityDefn,
            final DALPartialObject obj) {
         // When logoffSettings is null, no nested attribute is set in the partial object.
         if (info.logoffSettings != null) {
            this.logoffSettingsUtil.write(info.logoffSettings, entityDefn, obj);
         }
      }

      @Override
      public Object checkForQuery(final String name, final Object val) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // The nested object as a whole cannot be queried, only its dotted leaf members. getClass
         // still reports LogoffSettings for the whole name.
         if (name.equals(this.cNameLogoffSettings)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         if (name.startsWith(this.logoffSettingsUtil.getPrefix())) {
            return this.logoffSettingsUtil.checkForQuery(name, val);
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(this.cNameLogoffSettings)) {
            return LogoffSettings.class;
         }
         if (name.startsWith(this.logoffSettingsUtil.getPrefix())) {
            return this.logoffSettingsUtil.getClass(name);
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public void validate(final ResourceSettingsInfo val) {
         // A null nested object is left unchecked.
         if (val.logoffSettings != null) {
            this.logoffSettingsUtil.validate(val.logoffSettings);
         }
      }

      @Override
      public List<ChangeDescription> diff(final ResourceSettingsInfo val1, final ResourceSettingsInfo val2) {
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // The inner diff treats a null side as having null members. The changes it returns carry
         // the nested prefixed names.
         final LogoffSettings logoffSettings1 = (val1 == null) ? null : val1.logoffSettings;
         final LogoffSettings logoffSettings2 = (val2 == null) ? null : val2.logoffSettings;
         changes.addAll(this.logoffSettingsUtil.diff(logoffSettings1, logoffSettings2));

         return changes;
      }
   }

   public class LogoffSettingsUtil implements ServerUtil<LogoffSettings> {
      private final String prefix;
      private final String cNameForcedLogoffTimeoutMinutes;
      private final String cNameForcedLogoffMessage;
      private final String cNameDisplayWarningBeforeForcedLogoff;

      public static final int DEFAULT_FORCED_LOGOFF_TIMEOUT_MINUTES = 5;

      public LogoffSettingsUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare names. ResourceSettingsInfoUtil passes "logoffSettings", giving
       * names like "logoffSettings.forcedLogoffMessage".
       */
      public LogoffSettingsUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         this.cNameForcedLogoffTimeoutMinutes = this.prefix + "forcedLogoffTimeoutMinutes";
         this.cNameForcedLogoffMessage = this.prefix + "forcedLogoffMessage";
         this.cNameDisplayWarningBeforeForcedLogoff = this.prefix + "displayWarningBeforeForcedLogoff";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * The timeout is stored as an int, so null cannot be kept and faults. Only an Integer is
       * accepted; a Long faults as the wrong type.
       */
      public void setForcedLogoffTimeoutMinutes(final LogoffSettings info, final Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(this.cNameForcedLogoffTimeoutMinutes, "A null value is invalid.");
         }

         if (val instanceof Integer) {
            info.forcedLogoffTimeoutMinutes = ((Integer) val).intValue();
         } else {
            throw FaultUtil.createInvalidType(this.cNameForcedLogoffTimeoutMinutes, Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null is stored and clears the message.
       */
      public void setForcedLogoffMessage(final LogoffSettings info, final Object val) {
         if (val == null) {
            info.forcedLogoffMessage = null;
         } else if (val instanceof String) {
            info.forcedLogoffMessage = (String) val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameForcedLogoffMessage, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The flag is a Boolean object, so null is stored as is.
       */
      public void setDisplayWarningBeforeForcedLogoff(final LogoffSettings info, final Object val) {
         if (val == null) {
            info.displayWarningBeforeForcedLogoff = null;
         } else if (val instanceof Boolean) {
            info.displayWarningBeforeForcedLogoff = (Boolean) val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDisplayWarningBeforeForcedLogoff, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * In strict mode the timeout and message fault as read-only, but the warning flag has no
       * such check. It is the only member this class's own update can change.
       */
      public void setMember(final LogoffSettings info, final String key, final Object val, final boolean throwOnFinal) {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (key.equals(this.cNameForcedLogoffTimeoutMinutes)) {
            if (throwOnFinal) {
               throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
            }
            setForcedLogoffTimeoutMinutes(info, val);
            return;
         }
         if (key.equals(this.cNameForcedLogoffMessage)) {
            if (throwOnFinal) {
               throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
            }
            setForcedLogoffMessage(info, val);
            return;
         }
         // No throwOnFinal check here, so strict and lenient calls both set the flag.
         if (key.equals(this.cNameDisplayWarningBeforeForcedLogoff)) {
            setDisplayWarningBeforeForcedLogoff(info, val);
            return;
         }
         if (throwOnFinal) {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
         }
      }

      /**
       * A map holding only the warning flag with a Boolean or null value succeeds. Any other key
       * faults.
       */
      public void update(final LogoffSettings info, final Map<String, Object> data) {
         for (final Map.Entry<String, Object> entry : data.entrySet()) {
            setMember(info, entry.getKey(), entry.getValue(), true);
         }
         validate(info);
      }

      @Override
      public Class<LogoffSettings> getDataObjectClass() {
         return LogoffSettings.class;
      }

      @Override
      public LogoffSettings create() {
         return new LogoffSettings();
      }

      @Override
      public void read(final LogoffSettings info, final DALEntityDefinition entityDefn,
            final DALPartialObject obj) {
         for (final Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(obj)) {
            setMember(info, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final LogoffSettings info, final DALEntityDefinition entityDefn,
            final DALPartialObject obj) {
         // The int timeout is passed boxed, so it is written even when it is 0.
         if (entityDefn.getAttrDefn(this.cNameForcedLogoffTimeoutMinutes) != null) {
            entityDefn.setInPartialObject(obj, this.cNameForcedLogoffTimeoutMinutes, info.forcedLogoffTimeoutMinutes);
         }
         if (entityDefn.getAttrDefn(this.cNameForcedLogoffMessage) != null) {
            entityDefn.setInPartialObject(obj, this.cNameForcedLogoffMessage, info.forcedLogoffMessage);
         }
         if (entityDefn.getAttrDefn(this.cNameDisplayWarningBeforeForcedLogoff) != null) {
            entityDefn.setInPartialObject(obj, this.cNameDisplayWarningBeforeForcedLogoff, info.displayWarningBeforeForcedLogoff);
         }
      }

      /**
       * Returns the value in the type used for that member, turning a wrong type into an
       * invalid-type fault. The timeout is unboxed to int and boxed again on return.
       */
      @Override
      public Object checkForQuery(final String name, final Object val) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(this.cNameForcedLogoffTimeoutMinutes)) {
            try {
               return ((Integer) val).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameForcedLogoffMessage)) {
            try {
               return (String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDisplayWarningBeforeForcedLogoff)) {
            try {
               return (Boolean) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(this.cNameForcedLogoffTimeoutMinutes)) {
            return Integer.class;
         } else if (name.equals(this.cNameForcedLogoffMessage)) {
            return String.class;
         } else if (name.equals(this.cNameDisplayWarningBeforeForcedLogoff)) {
            return Boolean.class;
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Has no checks, so every LogoffSettings passes. The outer validate relies on this by
       * delegating here.
       */
      public void validate(final LogoffSettings val) {
      }

      @Override
      public List<ChangeDescription> diff(final LogoffSettings val1, final LogoffSettings val2) {
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // Boxed so that a null object gives null rather than 0. This keeps an absent object
         // distinct from a zero timeout when comparing.
         final Integer forcedLogoffTimeoutMinutes1 = (val1 == null) ? null : Integer.valueOf(val1.forcedLogoffTimeoutMinutes);
         final Integer forcedLogoffTimeoutMinutes2 = (val2 == null) ? null : Integer.valueOf(val2.forcedLogoffTimeoutMinutes);
         if (!DiffUtil.equals(forcedLogoffTimeoutMinutes1, forcedLogoffTimeoutMinutes2)) {
            changes.add(new ChangeDescription(this.cNameForcedLogoffTimeoutMinutes, ChangeType.MODIFY,
                  DiffUtil.objectToString(forcedLogoffTimeoutMinutes1), DiffUtil.objectToString(forcedLogoffTimeoutMinutes2)));
         }

         final String forcedLogoffMessage1 = (val1 == null) ? null : val1.forcedLogoffMessage;
         final String forcedLogoffMessage2 = (val2 == null) ? null : val2.forcedLogoffMessage;
         if (!DiffUtil.equals(forcedLogoffMessage1, forcedLogoffMessage2)) {
            changes.add(new ChangeDescription(this.cNameForcedLogoffMessage, ChangeType.MODIFY,
                  DiffUtil.objectToString(forcedLogoffMessage1), DiffUtil.objectToString(forcedLogoffMessage2)));
         }

         final Boolean displayWarningBeforeForcedLogoff1 = (val1 == null) ? null : val1.displayWarningBeforeForcedLogoff;
         final Boolean displayWarningBeforeForcedLogoff2 = (val2 == null) ? null : val2.displayWarningBeforeForcedLogoff;
         if (!DiffUtil.equals(displayWarningBeforeForcedLogoff1, displayWarningBeforeForcedLogoff2)) {
            changes.add(new ChangeDescription(this.cNameDisplayWarningBeforeForcedLogoff, ChangeType.MODIFY,
                  DiffUtil.objectToString(displayWarningBeforeForcedLogoff1), DiffUtil.objectToString(displayWarningBeforeForcedLogoff2)));
         }

         return changes;
      }
   }
}
