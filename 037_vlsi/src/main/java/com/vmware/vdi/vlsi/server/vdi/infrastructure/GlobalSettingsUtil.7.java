package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Helpers that read, write, validate and diff the global settings configuration types.
 */
public interface GlobalSettingsUtil {

   public static class MirageConfigurationUtil implements ServerUtil<GlobalSettings.MirageConfiguration> {
      private final String prefix;

      private final String cNameEnabled;
      private final String cNameUrl;

      public MirageConfigurationUtil() {
         this(null);
      }

      /**
       * A non-null prefix gets a trailing dot, so "mirage" yields member names like
       * "mirage.enabled"; null gives bare names. All member names are fixed here and matched
       * exactly later.
       */
      public MirageConfigurationUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameEnabled = this.prefix + "enabled";
         this.cNameUrl = this.prefix + "url";
      }

      public String getPrefix() {
         return this.prefix;
      }

      public void setEnabled(final GlobalSettings.MirageConfiguration obj, final Object value) {
         // Unlike the other setters, null is refused because validate unboxes enabled.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEnabled, "A null value is invalid.");
         }

         if (value instanceof Boolean) {
            obj.enabled = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameEnabled, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setUrl(final GlobalSettings.MirageConfiguration obj, final Object value) {
         if (value == null) {
            obj.url = null;
         } else if (value instanceof String) {
            obj.url = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUrl, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * With strict false, unknown names are ignored silently; read uses that so stored attributes
       * this class does not know are skipped. A null name fails in either mode.
       */
      public void setMember(final GlobalSettings.MirageConfiguration obj, final String name, final Object value,
              final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameEnabled)) {
            this.setEnabled(obj, value);
         } else if (name.equals(this.cNameUrl)) {
            this.setUrl(obj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Members are set first and validated once at the end, so cross-member rules like
       * URL-when-enabled see the final state; a fault mid-loop leaves obj partly updated.
       */
      public void update(final GlobalSettings.MirageConfiguration obj, final Map<String, Object> values) {
         for (final Map.Entry<String, Object> entry : values.entrySet()) {
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         this.validate(obj);
      }

      @Override
      public Class<GlobalSettings.MirageConfiguration> getDataObjectClass() {
         return GlobalSettings.MirageConfiguration.class;
      }

      @Override
      public GlobalSettings.MirageConfiguration create() {
         return new GlobalSettings.MirageConfiguration();
      }

      @Override
      public void read(final GlobalSettings.MirageConfiguration obj, final DALEntityDefinition type, final DALObjectStore.DALPartialObject js) {
         // The raw double cast only lets the entry set be iterated without generics; keys are
         // assumed to be strings and a non-string key fails with ClassCastException.
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) type.entrySet(js)) {
            this.setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final GlobalSettings.MirageConfiguration obj, final DALEntityDefinition type, final DALObjectStore.DALPartialObject js) {
         // Only attributes the entity definition declares are written, so a type without one of
         // these attributes just omits it.
         if (type.getAttrDefn(this.cNameEnabled) != null) {
            type.setInPartialObject(js, this.cNameEnabled, obj.enabled);
         }

         if (type.getAttrDefn(this.cNameUrl) != null) {
            type.setInPartialObject(js, this.cNameUrl, obj.url);
         }
      }

      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameEnabled)) {
            try {
               // Unboxing makes a null value throw NullPointerException, not the type fault, so
               // null is not a valid query value for enabled.
               return ((Boolean)value).booleanValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameUrl)) {
            try {
               // A null value passes the cast and is returned as null.
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameEnabled)) {
            return Boolean.class;
         } else if (name.equals(this.cNameUrl)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void validate(final GlobalSettings.MirageConfiguration obj) {
         // An enabled configuration must carry a URL; a disabled one may have none. Unboxing
         // enabled throws NullPointerException if it was never set, since setEnabled never stores
         // null but create() may leave it unset.
         if ((obj.url == null) && obj.enabled) {
            throw FaultUtil.createInvalidArgument(this.cNameUrl, "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(final GlobalSettings.MirageConfiguration oldObj, final GlobalSettings.MirageConfiguration currentObj) {
         final List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         // A null object on either side is treated as all members null, so diffing against null
         // reports every set member as modified from or to null.
         final Boolean enabled = (oldObj == null) ? null : oldObj.enabled;
         final Boolean otherEnabled = (currentObj == null) ? null : currentObj.enabled;
         if (!DiffUtil.equals(enabled, otherEnabled)) {
            changeList.add(new ChangeDescription(
                  this.cNameEnabled,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(enabled),
                  DiffUtil.objectToString(otherEnabled)));
         }

         final String url = (oldObj == null) ? null : oldObj.url;
         final String otherUrl = (currentObj == null) ? null : currentObj.url;
         if (!DiffUtil.equals(url, otherUrl)) {
            changeList.add(new ChangeDescription(
               this.cNameUrl,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(url),
               DiffUtil.objectToString(otherUrl)));
         }

         return changeList;
      }
   }

   @Deprecated
   public static class JmpConfigurationUtil implements ServerUtil<GlobalSettings.JmpConfiguration> {
      private final String prefix;

      private final String cNameUrl;

      public JmpConfigurationUtil() {
         this(null);
      }

      public JmpConfigurationUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameUrl = this.prefix + "url";
      }

      public String getPrefix() {
         return this.prefix;
      }

      public void setUrl(final GlobalSettings.JmpConfiguration obj, final Object value) {
         if (value == null) {
            obj.url = null;
         } else if (value instanceof String) {
            obj.url = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUrl, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Same strict and lenient name handling as the Mirage helper; url is the only member.
       */
      public void setMember(final GlobalSettings.JmpConfiguration obj, final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameUrl)) {
            this.setUrl(obj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(final GlobalSettings.JmpConfiguration obj, final Map<String, Object> values) {
         for (final Map.Entry<String, Object> entry : values.entrySet()) {
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         this.validate(obj);
      }

      @Override
      public Class<GlobalSettings.JmpConfiguration> getDataObjectClass() {
         return GlobalSettings.JmpConfiguration.class;
      }

      @Override
      public GlobalSettings.JmpConfiguration create() {
         return new GlobalSettings.JmpConfiguration();
      }

      @Override
      public void read(final GlobalSettings.JmpConfiguration obj, final DALEntityDefinition type, final DALObjectStore.DALPartialObject js) {
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) type.entrySet(js)) {
            this.setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final GlobalSettings.JmpConfiguration obj, final DALEntityDefinition type, final DALObjectStore.DALPartialObject js) {
         if (type.getAttrDefn(this.cNameUrl) != null) {
            type.setInPartialObject(js, this.cNameUrl, obj.url);
         }
      }

      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameUrl)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameUrl)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Has no rules; update still calls it to keep the same set-then-validate order as the other
       * helpers.
       */
      public void validate(final GlobalSettings.JmpConfiguration obj) {
      }

      @Override
      public List<ChangeDescription> diff(final GlobalSettings.JmpConfiguration oldObj, final GlobalSettings.JmpConfiguration currentObj) {
         final List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         final String url = (oldObj == null) ? null : oldObj.url;
         final String otherUrl = (currentObj == null) ? null : currentObj.url;
         if (!DiffUtil.equals(url, otherUrl)) {
            changeList.add(new ChangeDescription(
               this.cNameUrl,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(url),
               DiffUtil.objectToString(otherUrl)));
         }

         return changeList;
      }
   }

///////////////////////////////////////////////////////////////////////////////
// ClientRestrictionConfiguration.
////

   public static class ClientRestrictionConfigurationUtil implements ServerUtil<GlobalSettings.ClientRestrictionConfiguration> {
      private final String prefix;

      private final String cNameClientData;
      private final String cNameMessage;
      private final String cNameBlockAdditionalClients;
      private final String cNameWarningMessage;

      /**
       * Not referenced in this class; a null blockAdditionalClients is kept as null in set, write
       * and diff rather than replaced by this value.
       */
      public static final boolean DEFAULT_BLOCK_ADDITIONAL_CLIENTS = false;

      public ClientRestrictionConfigurationUtil() {
         this(null);
      }

      public ClientRestrictionConfigurationUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameClientData = this.prefix + "clientData";
         this.cNameMessage = this.prefix + "message";
         this.cNameBlockAdditionalClients = this.prefix + "blockAdditionalClients";
         this.cNameWarningMessage = this.prefix + "warningMessage";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Returns a new list each call, so callers may modify it without touching obj; null array
       * gives an empty list.
       */
      public List<GlobalSettings.ClientData> getClientData(final GlobalSettings.ClientRestrictionConfiguration obj) {
         final List<GlobalSettings.ClientData> retValue = new ArrayList<GlobalSettings.ClientData>();

         if (obj.clientData == null) {
            return retValue;
         }

         for (final GlobalSettings.ClientData entry : obj.clientData) {
            retValue.add(entry);
         }

         return retValue;
      }

      /**
       * Accepts a List (copied into a new array by the overload below), a ClientData array (stored
       * as given, not copied), or null; anything else is a type fault.
       */
      public void setClientData(final GlobalSettings.ClientRestrictionConfiguration obj, final Object value) {
         if (value == null) {
            obj.clientData = null;
         } else if (value instanceof List<?>) {
            @SuppressWarnings("unchecked")
            final List<GlobalSettings.ClientData> typedValue = (List<GlobalSettings.ClientData>)value;
            // The unchecked cast means non-ClientData elements are not caught here; the array
            // store in the overload would fail on them with an ArrayStoreException rather than a
            // fault.
            this.setClientData(obj, typedValue);
         } else if (value instanceof GlobalSettings.ClientData[]) {
            obj.clientData = (GlobalSettings.ClientData[])value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameClientData, GlobalSettings.ClientData[].class, "Invalid argument type for this member.");
         }
      }

      public void setMessage(final GlobalSettings.ClientRestrictionConfiguration obj, final Object value) {
         if (value == null) {
            obj.message = null;
         } else if (value instanceof String) {
            obj.message = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMessage, String.class, "Invalid argument type for this member.");
         }
      }

      public void setBlockAdditionalClients(final GlobalSettings.ClientRestrictionConfiguration obj, final Object value) {
         if (value == null) {
            obj.blockAdditionalClients = null;
         } else if (value instanceof Boolean) {
            obj.blockAdditionalClients = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameBlockAdditionalClients, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setWarningMessage(final GlobalSettings.ClientRestrictionConfiguration obj, final Object value) {
         if (value == null) {
            obj.warningMessage = null;
         } else if (value instanceof String) {
            obj.warningMessage = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameWarningMessage, String.class, "Invalid argument type for this member.");
         }
      }

      public void setClientData(final GlobalSettings.ClientRestrictionConfiguration obj, final List<GlobalSettings.ClientData> value) {
         // An empty list is stored as null, so the array is either null or non-empty;
         // getClientData turns both null and absent back into an empty list.
         if ((value == null) || value.isEmpty()) {
            obj.clientData = null;
         } else {
            obj.clientData = new GlobalSettings.ClientData[value.size()];
            int i = 0;
            for (final GlobalSettings.ClientData entry : value) {
               obj.clientData[i] = entry;
               i++;
            }
         }
      }

      /**
       * Dispatches by full prefixed name; the Object overload of setClientData is chosen here
       * because value is typed Object.
       */
      public void setMember(final GlobalSettings.ClientRestrictionConfiguration obj, final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameClientData)) {
            this.setClientData(obj, value);
         } else if (name.equals(this.cNameMessage)) {
            this.setMessage(obj, value);
         } else if (name.equals(this.cNameBlockAdditionalClients)) {
            this.setBlockAdditionalClients(obj, value);
         } else if (name.equals(this.cNameWarningMessage)) {
            this.setWarningMessage(obj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(final GlobalSettings.ClientRestrictionConfiguration obj, final Map<String, Object> values) {
         for (final Map.Entry<String, Object> entry : values.entrySet()) {
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         this.validate(obj);
      }

      @Override
      public Class<GlobalSettings.ClientRestrictionConfiguration> getDataObjectClass() {
         return GlobalSettings.ClientRestrictionConfiguration.class;
      }

      @Override
      public GlobalSettings.ClientRestrictionConfiguration create() {
         return new GlobalSettings.ClientRestrictionConfiguration();
      }

      @Override
      public void read(final GlobalSettings.ClientRestrictionConfiguration obj, final DALEntityDefinition type, final DALObjectStore.DALPartialObject js) {
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) type.entrySet(js)) {
            this.setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final GlobalSettings.ClientRestrictionConfiguration obj, final DALEntityDefinition type, final DALObjectStore.DALPartialObject js) {

         if (type.getAttrDefn(this.cNameClientData) != null) {
            // Written as a list, never null, so a missing array is stored as an empty list.
            type.setInPartialObject(js, this.cNameClientData, this.getClientData(obj));
         }

         if (type.getAttrDefn(this.cNameMessage) != null) {
            type.setInPartialObject(js, this.cNameMessage, obj.message);
         }

         if (type.getAttrDefn(this.cNameBlockAdditionalClients) != null) {
            type.setInPartialObject(js, this.cNameBlockAdditionalClients, obj.blockAdditionalClients);
         }

         if (type.getAttrDefn(this.cNameWarningMessage) != null) {
            type.setInPartialObject(js, this.cNameWarningMessage, obj.warningMessage);
         }
      }

      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameClientData)) {
            final List<GlobalSettings.ClientData> retValue = new ArrayList<GlobalSettings.ClientData>();

            if (value == null) {
               return retValue;
            }

            try {
               // Query values for clientData must be an array, not a List; a List here raises the
               // type fault. Null gives an empty list.
               for (final GlobalSettings.ClientData entry : (GlobalSettings.ClientData[])value) {
                  retValue.add(entry);
               }

               return retValue;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, GlobalSettings.ClientData[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameMessage)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameBlockAdditionalClients)) {
            try {
               return (Boolean)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameWarningMessage)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameClientData)) {
            return GlobalSettings.ClientData[].class;
         } else if (name.equals(this.cNameMessage)) {
            return String.class;
         } else if (name.equals(this.cNameBlockAdditionalClients)) {
            return Boolean.class;
         } else if (name.equals(this.cNameWarningMessage)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void validate(final GlobalSettings.ClientRestrictionConfiguration obj) {

         if (obj.clientData != null) {
            // Validate the clientData attribute.
            for (int i=0; i<obj.clientData.length; i++) {
               // A fresh ClientDataUtil is made per element so its faults name the indexed path,
               // e.g. with prefix "cfg" the third entry reports "cfg.clientData[2]".
               final ClientDataUtil util = new ClientDataUtil(this.cNameClientData + "[" + i + "]");
               util.validate(obj.clientData[i]);
            }
         }

         // Messages are limited to 1024 characters.
         if (obj.message != null) {
            // Empty strings are let through on purpose; the pattern needs at least one character,
            // so without the "" check an empty message would be rejected. "(?s)" lets '.' match
            // line breaks, so multi-line text counts toward the 1024 limit instead of failing the
            // match.
            if (!"".equals(obj.message) && !Pattern.matches("(?s).{1,1024}", obj.message)) {
               throw FaultUtil.createInvalidArgument(this.cNameMessage, "Invalid value for member");
            }
         }

         if (obj.warningMessage != null) {
            // Same rule as the message: empty or 1 to 1024 characters including line breaks; 1025
            // characters fail.
            if (!"".equals(obj.warningMessage) && !Pattern.matches("(?s).{1,1024}", obj.warningMessage)) {
               throw FaultUtil.createInvalidArgument(this.cNameWarningMessage, "Invalid value for member");
            }
         }
      }

      @Override
      public List<ChangeDescription> diff(final GlobalSettings.ClientRestrictionConfiguration oldObj, final GlobalSettings.ClientRestrictionConfiguration currentObj) {
         final List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         // Client data is not compared here, so a change to the client list alone yields an empty
         // change list.
         final String message = (oldObj == null) ? null : oldObj.message;
         final String otherMessage = (currentObj == null) ? null : currentObj.message;
         if (!DiffUtil.equals(message, otherMessage)) {
            changeList.add(new ChangeDescription(
                  this.cNameMessage,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(message),
                  DiffUtil.objectToString(otherMessage)));
         }
         final Boolean blockAdditionalClients = (oldObj == null) ? null : oldObj.blockAdditionalClients;
         final Boolean otherBlockAdditionalClients = (currentObj == null) ? null : currentObj.blockAdditionalClients;
         if (!DiffUtil.equals(blockAdditionalClients, otherBlockAdditionalClients)) {
            changeList.add(new ChangeDescription(
                  this.cNameBlockAdditionalClients,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(blockAdditionalClients),
                  DiffUtil.objectToString(otherBlockAdditionalClients)));
         }
         final String warningMessage = (oldObj == null) ? null : oldObj.warningMessage;
         final String otherWarningMessage = (currentObj == null) ? null : currentObj.warningMessage;
         if (!DiffUtil.equals(warningMessage, otherWarningMessage)) {
            changeList.add(new ChangeDescription(
                  this.cNameWarningMessage,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(warningMessage),
                  DiffUtil.objectToString(otherWarningMessage)));
         }

         return changeList;
      }

   }

////
// ~ClientRestrictionConfiguration.
///////////////////////////////////////////////////////////////////////////////

}
