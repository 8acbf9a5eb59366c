package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SAMLAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.SAMLAuthenticator;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.SAMLAuthenticatorConstants;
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
 * SAMLAuthenticator - Utility classes.
 */
public interface SAMLAuthenticatorUtil {

   /**
    * <p>Java class for Cert SSO Data.</p>
    */
   public static class CertificateSSODataUtil
      implements
      ServerUtil<SAMLAuthenticator.CertificateSSOData> {
      /**
       * Member names are fully qualified with this prefix, so "triggerMode" becomes
       * "general.certificateSSOData.triggerMode" when this util is nested under GeneralDataUtil
       * inside a spec util.
       */
      private final String prefix;
      private final String cNameTriggerMode;
      private final String cNamePasswordMode;

      /**
       * Default trigger mode.
       */
      public static final String DEFAULT_TRIGGER_MODE = "DISABLED";

      /**
       * Creates a new utility instance.
       */
      public CertificateSSODataUtil() {
         // A null prefix makes the member names bare, for use as a top-level object.
         this(null);
      }

      /**
       * Creates a new utility instance with the given prefix.
       *
       * @param prefix The prefix string.
       */
      public CertificateSSODataUtil(String prefix)
      {
         // A non-null prefix gets a trailing dot, so a parent's startsWith(getPrefix()) test
         // matches only nested members and never the parent member's own name, which has no dot.
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         // These names are the keys used by setMember, checkForQuery, getClass, write and the
         // change descriptions, so all of them must stay in step.
         cNameTriggerMode = this.prefix + "triggerMode";
         cNamePasswordMode = this.prefix + "passwordMode";
      }

      /**
       * Gets the prefix.
       *
       * @return The prefix.
       */
      public String getPrefix()
      {
         // Either empty or ending in a dot. Parents use this value in startsWith tests to route
         // nested member names here.
         return prefix;
      }

      /**
       * Sets value of trigger mode in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setTriggerMode(
         SAMLAuthenticator.CertificateSSOData object,
         Object value)
      {
         // Trigger mode is mandatory. A null is rejected here before validate runs, unlike
         // password mode, which may be cleared.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameTriggerMode,
                    "A null value is invalid.");
         }
         // The type is checked explicitly because values come from untyped maps. A wrong type is
         // reported against the qualified member name.
         if (value instanceof String) {
            object.triggerMode =
               (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameTriggerMode,
                                        String.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of password mode in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setPasswordMode(
         SAMLAuthenticator.CertificateSSOData object,
         Object value)
      {
         // Null is accepted and clears the field. Whether a null password mode is allowed depends
         // on the trigger mode, and validate decides that.
         if (value == null) {
            object.passwordMode =
               null;
         } else if (value instanceof String) {
            object.passwordMode =
               (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePasswordMode,
                                        String.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of the member specified by the name in the given object.
       *
       * @param object The data object.
       * @param name The member name.
       * @param value The value.
       * @param isUpdate Whether this is an update operation.
       */
      public void setMember(
         SAMLAuthenticator.CertificateSSOData object,
         String name,
         Object value,
         boolean isUpdate)
      {
         // A null name is reported with the literal text "null" as the member name, because there
         // is no real name to report.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         // Matching uses exact, case-sensitive equality on the fully qualified name.
         if (name.equals(cNameTriggerMode)) {
            setTriggerMode(object, value);
         } else
         if (name.equals(cNamePasswordMode)) {
            setPasswordMode(object, value);
         } else
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name,
                                                  "Invalid member name.");
         }
      }

      /**
       * Updates the given object with the given key and value map.
       *
       * @param object The data object.
       * @param entries The key value pairs.
       */
      public void update(
         SAMLAuthenticator.CertificateSSOData object,
         Map<String, Object> entries)
      {
         // Every entry is applied before validate runs, so cross-field rules see the final
         // combined state whatever order the map iterates in. If validate throws, the object still
         // holds the new values.
         for (Map.Entry<String, Object> entry : entries.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }
         // The trigger and password mode rules depend on each other, so they can only be checked
         // after both fields are set.
         validate(object);
      }

      /**
       * @see ServerUtil#getDataObjectClass()
       */
      public Class<SAMLAuthenticator.CertificateSSOData> getDataObjectClass()
      {
         return SAMLAuthenticator.CertificateSSOData.class;
      }

      /**
       * @see ServerUtil#create()
       */
      public SAMLAuthenticator.CertificateSSOData create()
      {
         return new SAMLAuthenticator.CertificateSSOData();
      }

      /**
       * Reads from the persistency layer.
       *
       * @param object The data object.
       * @param defn The entity definition.
       * @param pp The partial object.
       */
      @SuppressWarnings("unchecked")
      public void read(
         SAMLAuthenticator.CertificateSSOData object,
         DALEntityDefinition defn,
         DALObjectStore.DALPartialObject pp)
      {
         // The double cast through Set<?> turns the entity's raw entry set into typed entries. The
         // values are type-checked again by each setter.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) defn.entrySet(pp)) {
            // isUpdate is false here, so read-only members can be loaded and unknown attributes
            // are ignored.
            setMember(object, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes to the persistency layer.
       *
       * @param object The data object.
       * @param defn The entity definition.
       * @param pp The partial object.
       */
      public void write(
         SAMLAuthenticator.CertificateSSOData object,
         DALEntityDefinition defn,
         DALObjectStore.DALPartialObject pp)
      {
         // A field is written only if the entity definition declares that attribute. Fields the
         // definition does not declare are left out of the partial object.
         if (defn.getAttrDefn(cNameTriggerMode) != null) {
            defn.setInPartialObject(pp, cNameTriggerMode, object.triggerMode);
         }
         if (defn.getAttrDefn(cNamePasswordMode) != null) {
            defn.setInPartialObject(pp, cNamePasswordMode, object.passwordMode);
         }
      }

      /**
       * Casts the given value to the type corresponding to the given
       * member.
       *
       * @param member The member name.
       * @param value The value.
       *
       * @return The casted value.
       */
      public Object checkForQuery(String member, Object value)
      {
         // Returns the value cast to the member's declared type so it can be used in a query. A
         // null value passes the cast and comes back as null.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (member.equals(cNameTriggerMode)) {
            // A cast failure is turned into the same invalid-type fault that the setters raise.
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (member.equals(cNamePasswordMode)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         // Any name that does not belong to this util ends in an invalid-name fault, also when it
         // is reached through a parent's prefix routing.
         throw FaultUtil.createInvalidArgument(member,
                                               "Invalid member name.");
      }

      /**
       * Gets the type of the specified member.
       *
       * @param member The member name.
       *
       * @return The type.
       */
      public Class<?> getClass(String member)
      {
         // This overloads Object.getClass() with a String parameter. It returns the declared type
         // of the member, not the type of this util.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (member.equals(cNameTriggerMode)) {
            return String.class;
         }
         if (member.equals(cNamePasswordMode)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(member,
                                               "Invalid member name.");
      }

      /**
       * Validates an object.
       *
       * @param data The data object.
       */
      public void validate(SAMLAuthenticator.CertificateSSOData data)
      {
         /*
          * [trigger_mode]: Invalid value for member
          */
         if (!SAMLAuthenticatorConstants.CertificateSSOTriggerMode.contains(data.triggerMode)) {
            // Trigger mode must be one of the CertificateSSOTriggerMode constants. A null trigger
            // mode reaches this check only if the field was never set.
            throw FaultUtil.createInvalidArgument(cNameTriggerMode,"Invalid value for member");
         }
         /*
          * [password_mode]: Invalid value for member
          */
         if (data.passwordMode != null && !"".equals(data.passwordMode) && !SAMLAuthenticatorConstants.CertificateSSOPasswordMode.contains(data.passwordMode)) {
            // A null or empty password mode skips the set check. Any other value must be a
            // CertificateSSOPasswordMode constant.
            throw FaultUtil.createInvalidArgument(cNamePasswordMode,"Invalid value for member");
         }
         /*
          * [password_mode]: A null value is invalid.
          */
         if (data.passwordMode == null && ("ENABLE_ALWAYS".equals(data.triggerMode) || "REQUIRE_ALWAYS".equals(data.triggerMode))) {
            // With "ENABLE_ALWAYS" or "REQUIRE_ALWAYS" a password mode is required. Only null
            // fails here, so an empty string still passes.
            throw FaultUtil.createInvalidArgument(cNamePasswordMode,"A null value is invalid.");
         }
      }

   /**
    * Checks if the updated object is different from the old ones.
    *
    * @param oldValue The old object.
    * @param newValue The updated object.
    *
    * @return The change descriptions.
    */
   public List<ChangeDescription> diff(
      SAMLAuthenticator.CertificateSSOData oldValue,
      SAMLAuthenticator.CertificateSSOData newValue)
   {
      // A null old or new object is treated as having all fields null. For example, diff(null, x)
      // reports every non-null field of x as a MODIFY.
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
      String oldValueTriggerMode = oldValue == null ? null : oldValue.triggerMode;
      String newValueTriggerMode = newValue == null ? null : newValue.triggerMode;
      // DiffUtil.equals compares the two values, which may be null. A change is recorded only when
      // they differ.
      if (!DiffUtil.equals(oldValueTriggerMode, newValueTriggerMode)) {
         // Every change is reported as MODIFY, including one from null to a value, and it carries
         // string forms of both sides.
         changes.add(new ChangeDescription(
                        cNameTriggerMode,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldValueTriggerMode),
                        DiffUtil.objectToString(newValueTriggerMode)));
      }
      String oldValuePasswordMode = oldValue == null ? null : oldValue.passwordMode;
      String newValuePasswordMode = newValue == null ? null : newValue.passwordMode;
      if (!DiffUtil.equals(oldValuePasswordMode, newValuePasswordMode)) {
         changes.add(new ChangeDescription(
                        cNamePasswordMode,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldValuePasswordMode),
                        DiffUtil.objectToString(newValuePasswordMode)));
      }
      return changes;
   }

   }

   /**
    * <p>Java class for General data.</p>
    */
   public static class GeneralDataUtil
      implements
      ServerUtil<SAMLAuthenticator.GeneralData> {
      /**
       * Member names for label, description and the nested certificate SSO data, all qualified
       * with this prefix.
       */
      private final String prefix;
      private final String cNameLabel;
      private final String cNameDescription;
      private final String cNameCertificateSSOData;
      /**
       * The nested util is built with the qualified name of certificateSSOData, so its members
       * read as "<prefix>certificateSSOData.triggerMode".
       */
      private final CertificateSSODataUtil certificateSSODataUtil;

      /**
       * Creates a new utility instance.
       */
      public GeneralDataUtil() {
         this(null);
      }

      /**
       * Creates a new utility instance with the given prefix.
       *
       * @param prefix The prefix string.
       */
      public GeneralDataUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         // cNameCertificateSSOData has to be assigned before the nested util is constructed,
         // because the util takes it as its prefix.
         cNameLabel = this.prefix + "label";
         cNameDescription = this.prefix + "description";
         cNameCertificateSSOData = this.prefix + "certificateSSOData";
         certificateSSODataUtil =
            new CertificateSSODataUtil(cNameCertificateSSOData);
      }

      /**
       * Gets the prefix.
       *
       * @return The prefix.
       */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Sets value of label in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setLabel(
         SAMLAuthenticator.GeneralData object,
         Object value)
      {
         // Label is mandatory. A null is rejected at set time, and its length is checked later in
         // validate.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLabel,
                    "A null value is invalid.");
         }
         if (value instanceof String) {
            object.label =
               (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameLabel,
                                        String.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of description in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setDescription(
         SAMLAuthenticator.GeneralData object,
         Object value)
      {
         // Description is optional. A null clears it.
         if (value == null) {
            object.description =
               null;
         } else if (value instanceof String) {
            object.description =
               (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDescription,
                                        String.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of Cert SSO Data in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setCertificateSSOData(
         SAMLAuthenticator.GeneralData object,
         Object value)
      {
         // The whole nested object cannot be set to null. Nested fields are set either through
         // this member or one by one through the dotted names.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameCertificateSSOData,
                    "A null value is invalid.");
         }
         if (value instanceof SAMLAuthenticator.CertificateSSOData) {
            // The given instance is stored as it is. Later member-by-member updates change that
            // same object.
            object.certificateSSOData =
               (SAMLAuthenticator.CertificateSSOData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameCertificateSSOData,
                                        SAMLAuthenticator.CertificateSSOData.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of the member specified by the name in the given object.
       *
       * @param object The data object.
       * @param name The member name.
       * @param value The value.
       * @param isUpdate Whether this is an update operation.
       */
      public void setMember(
         SAMLAuthenticator.GeneralData object,
         String name,
         Object value,
         boolean isUpdate)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         // The exact-name checks come before the prefix check. "certificateSSOData" has no
         // trailing dot, so it would not match the prefix anyway, but the order keeps whole-object
         // assignment separate.
         if (name.equals(cNameLabel)) {
            setLabel(object, value);
         } else
         if (name.equals(cNameDescription)) {
            setDescription(object, value);
         } else
         if (name.equals(cNameCertificateSSOData)) {
            setCertificateSSOData(object, value);
         } else
         if (name.startsWith(this.certificateSSODataUtil.getPrefix())) {
            // The nested object is created lazily, so a single dotted entry such as ".triggerMode"
            // works even when no certificate SSO data existed before.
            if (object.certificateSSOData == null) {
               object.certificateSSOData =
                  new SAMLAuthenticator.CertificateSSOData();
            }
            certificateSSODataUtil.setMember(object.certificateSSOData,
                                             name, value, isUpdate);
         } else
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name,
                                                  "Invalid member name.");
         }
      }

      /**
       * Updates the given object with the given key and value map.
       *
       * @param object The data object.
       * @param entries The key value pairs.
       */
      public void update(
         SAMLAuthenticator.GeneralData object,
         Map<String, Object> entries)
      {
         // All entries are applied first, and then the whole object, including nested certificate
         // SSO data, is validated once.
         for (Map.Entry<String, Object> entry : entries.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }
         validate(object);
      }

      /**
       * @see ServerUtil#getDataObjectClass()
       */
      public Class<SAMLAuthenticator.GeneralData> getDataObjectClass()
      {
         return SAMLAuthenticator.GeneralData.class;
      }

      /**
       * @see ServerUtil#create()
       */
      public SAMLAuthenticator.GeneralData create()
      {
         return new SAMLAuthenticator.GeneralData();
      }

      /**
       * Reads from the persistency layer.
       *
       * @param object The data object.
       * @param defn The entity definition.
       * @param pp The partial object.
       */
      @SuppressWarnings("unchecked")
      public void read(
         SAMLAuthenticator.GeneralData object,
         DALEntityDefinition defn,
         DALObjectStore.DALPartialObject pp)
      {
         // Store attributes are routed by name. Nested attributes reach the certificate SSO util
         // through the prefix branch in setMember.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) defn.entrySet(pp)) {
            setMember(object, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes to the persistency layer.
       *
       * @param object The data object.
       * @param defn The entity definition.
       * @param pp The partial object.
       */
      public void write(
         SAMLAuthenticator.GeneralData object,
         DALEntityDefinition defn,
         DALObjectStore.DALPartialObject pp)
      {
         // Flat fields are written only where the entity definition declares them.
         if (defn.getAttrDefn(cNameLabel) != null) {
            defn.setInPartialObject(pp, cNameLabel, object.label);
         }
         if (defn.getAttrDefn(cNameDescription) != null) {
            defn.setInPartialObject(pp, cNameDescription, object.description);
         }
         // A null nested object writes nothing, so its stored attributes are left untouched rather
         // than cleared.
         if (object.certificateSSOData != null) {
            certificateSSODataUtil.write(object.certificateSSOData, defn, pp);
         }
      }

      /**
       * Casts the given value to the type corresponding to the given
       * member.
       *
       * @param member The member name.
       * @param value The value.
       *
       * @return The casted value.
       */
      public Object checkForQuery(String member, Object value)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (member.equals(cNameLabel)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (member.equals(cNameDescription)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         // A whole nested object cannot be queried. Only its individual dotted members can.
         if (member.equals(cNameCertificateSSOData)) {
            throw FaultUtil.createInvalidArgument(member,
                                                  "Cannot query on complex member.");
         }
         // Dotted nested names are checked for type by the nested util.
         if (member.startsWith(this.certificateSSODataUtil.getPrefix())) {
            return certificateSSODataUtil.checkForQuery(member, value);
         }
         throw FaultUtil.createInvalidArgument(member,
                                               "Invalid member name.");
      }

      /**
       * Gets the type of the specified member.
       *
       * @param member The member name.
       *
       * @return The type.
       */
      public Class<?> getClass(String member)
      {
         // Gives the declared type, including the types of nested members reached through the
         // prefix.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (member.equals(cNameLabel)) {
            return String.class;
         }
         if (member.equals(cNameDescription)) {
            return String.class;
         }
         if (member.equals(cNameCertificateSSOData)) {
            return SAMLAuthenticator.CertificateSSOData.class;
         }
         if (member.startsWith(this.certificateSSODataUtil.getPrefix())) {
            return certificateSSODataUtil.getClass(member);
         }
         throw FaultUtil.createInvalidArgument(member,
                                               "Invalid member name.");
      }

      /**
       * Validates an object.
       *
       * @param data The data object.
       */
      public void validate(SAMLAuthenticator.GeneralData data)
      {
         /*
          * [label]: Invalid value for member
          */
         if (!Pattern.matches(".{1,32}", data.label)) {
            throw FaultUtil.createInvalidArgument(cNameLabel,"Invalid value for member");
         }
         /*
          * [description]: Invalid value for member
          */
         if (data.description != null && !"".equals(data.description) && !Pattern.matches("(?s).{1,1024}", data.description)) {
            throw FaultUtil.createInvalidArgument(cNameDescription,"Invalid value for member");
         }
         /*
          * Validate certificateSSOData.
          */
         if (data.certificateSSOData != null) {
            // Nested certificate SSO data is validated only if it is present. A missing nested
            // object is not an error here.
            certificateSSODataUtil.validate(data.certificateSSOData);
         }
      }

   /**
    * Checks if the updated object is different from the old ones.
    *
    * @param oldValue The old object.
    * @param newValue The updated object.
    *
    * @return The change descriptions.
    */
   public List<ChangeDescription> diff(
      SAMLAuthenticator.GeneralData oldValue,
      SAMLAuthenticator.GeneralData newValue)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
      String oldValueLabel = oldValue == null ? null : oldValue.label;
      String newValueLabel = newValue == null ? null : newValue.label;
      if (!DiffUtil.equals(oldValueLabel, newValueLabel)) {
         changes.add(new ChangeDescription(
                        cNameLabel,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldValueLabel),
                        DiffUtil.objectToString(newValueLabel)));
      }
      String oldValueDescription = oldValue == null ? null : oldValue.description;
      String newValueDescription = newValue == null ? null : newValue.description;
      if (!DiffUtil.equals(oldValueDescription, newValueDescription)) {
         changes.add(new ChangeDescription(
                        cNameDescription,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldValueDescription),
                        DiffUtil.objectToString(newValueDescription)));
      }
   // Nested changes are merged into the flat list under their fully qualified names, for example
   // "general.certificateSSOData.passwordMode".
   SAMLAuthenticator.CertificateSSOData oldValueCertificateSSOData = oldValue == null ? null : oldValue.certificateSSOData;
   SAMLAuthenticator.CertificateSSOData newValueCertificateSSOData = newValue == null ? null : newValue.certificateSSOData;
   changes.addAll(certificateSSODataUtil.diff(oldValueCertificateSSOData, newValueCertificateSSOData));
      return changes;
   }

   }

   /**
    * <p>Java class for Server data.</p>
    */
   public static class ServerDataUtil
      implements
      ServerUtil<SAMLAuthenticator.ServerData> {
      /**
       * Member names for the server connection settings, qualified with this prefix.
       */
      private final String prefix;
      private final String cNameAuthenticatorType;
      private final String cNameMetadataURL;
      private final String cNameAdministratorURL;
      private final String cNameStaticMetadata;

      /**
       * Default authenticator type.
       */
      public static final String DEFAULT_AUTHENTICATOR_TYPE = "DYNAMIC";

      /**
       * Creates a new utility instance.
       */
      public ServerDataUtil() {
         this(null);
      }

      /**
       * Creates a new utility instance with the given prefix.
       *
       * @param prefix The prefix string.
       */
      public ServerDataUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameAuthenticatorType = this.prefix + "authenticatorType";
         cNameMetadataURL = this.prefix + "metadataURL";
         cNameAdministratorURL = this.prefix + "administratorURL";
         cNameStaticMetadata = this.prefix + "staticMetadata";
      }

      /**
       * Gets the prefix.
       *
       * @return The prefix.
       */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Sets value of authenticator type in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setAuthenticatorType(
         SAMLAuthenticator.ServerData object,
         Object value)
      {
         // Authenticator type is mandatory. A null is rejected here.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameAuthenticatorType,
                    "A null value is invalid.");
         }
         if (value instanceof String) {
            object.authenticatorType =
               (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameAuthenticatorType,
                                        String.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of metadata URL in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setMetadataURL(
         SAMLAuthenticator.ServerData object,
         Object value)
      {
         // Metadata URL may be set to null. Whether null is allowed depends on authenticator type,
         // as checked in validate.
         if (value == null) {
            object.metadataURL =
               null;
         } else if (value instanceof String) {
            object.metadataURL =
               (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMetadataURL,
                                        String.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of administrator URL in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setAdministratorURL(
         SAMLAuthenticator.ServerData object,
         Object value)
      {
         if (value == null) {
            object.administratorURL =
               null;
         } else if (value instanceof String) {
            object.administratorURL =
               (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameAdministratorURL,
                                        String.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of static metadata in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setStaticMetadata(
         SAMLAuthenticator.ServerData object,
         Object value)
      {
         // Static metadata may be set to null. It is required only for "STATIC", as checked in
         // validate.
         if (value == null) {
            object.staticMetadata =
               null;
         } else if (value instanceof String) {
            object.staticMetadata =
               (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameStaticMetadata,
                                        String.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of the member specified by the name in the given object.
       *
       * @param object The data object.
       * @param name The member name.
       * @param value The value.
       * @param isUpdate Whether this is an update operation.
       */
      public void setMember(
         SAMLAuthenticator.ServerData object,
         String name,
         Object value,
         boolean isUpdate)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         // Authenticator type is read-only. It can be loaded from the store or set on creation,
         // but an update that names it is rejected before any value is applied.
         if (name.equals(cNameAuthenticatorType)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name,
                                                     "Cannot update read-only member.");
            }
            setAuthenticatorType(object, value);
         } else
         if (name.equals(cNameMetadataURL)) {
            setMetadataURL(object, value);
         } else
         if (name.equals(cNameAdministratorURL)) {
            setAdministratorURL(object, value);
         } else
         if (name.equals(cNameStaticMetadata)) {
            setStaticMetadata(object, value);
         } else
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name,
                                                  "Invalid member name.");
         }
      }

      /**
       * Updates the given object with the given key and value map.
       *
       * @param object The data object.
       * @param entries The key value pairs.
       */
      public void update(
         SAMLAuthenticator.ServerData object,
         Map<String, Object> entries)
      {
         // Validation after the loop means an update may switch which of the URL and metadata
         // fields is filled within one map.
         for (Map.Entry<String, Object> entry : entries.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }
         validate(object);
      }

      /**
       * @see ServerUtil#getDataObjectClass()
       */
      public Class<SAMLAuthenticator.ServerData> getDataObjectClass()
      {
         return SAMLAuthenticator.ServerData.class;
      }

      /**
       * @see ServerUtil#create()
       */
      public SAMLAuthenticator.ServerData create()
      {
         return new SAMLAuthenticator.ServerData();
      }

      /**
       * Reads from the persistency layer.
       *
       * @param object The data object.
       * @param defn The entity definition.
       * @param pp The partial object.
       */
      @SuppressWarnings("unchecked")
      public void read(
         SAMLAuthenticator.ServerData object,
         DALEntityDefinition defn,
         DALObjectStore.DALPartialObject pp)
      {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) defn.entrySet(pp)) {
            setMember(object, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes to the persistency layer.
       *
       * @param object The data object.
       * @param defn The entity definition.
       * @param pp The partial object.
       */
      public void write(
         SAMLAuthenticator.ServerData object,
         DALEntityDefinition defn,
         DALObjectStore.DALPartialObject pp)
      {
         // Each attribute is written only if the entity definition declares it. Nulls for declared
         // attributes are written through as they are.
         if (defn.getAttrDefn(cNameAuthenticatorType) != null) {
            defn.setInPartialObject(pp, cNameAuthenticatorType, object.authenticatorType);
         }
         if (defn.getAttrDefn(cNameMetadataURL) != null) {
            defn.setInPartialObject(pp, cNameMetadataURL, object.metadataURL);
         }
         if (defn.getAttrDefn(cNameAdministratorURL) != null) {
            defn.setInPartialObject(pp, cNameAdministratorURL, object.administratorURL);
         }
         if (defn.getAttrDefn(cNameStaticMetadata) != null) {
            defn.setInPartialObject(pp, cNameStaticMetadata, object.staticMetadata);
         }
      }

      /**
       * Casts the given value to the type corresponding to the given
       * member.
       *
       * @param member The member name.
       * @param value The value.
       *
       * @return The casted value.
       */
      public Object checkForQuery(String member, Object value)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         // Each of these members is a plain string, so the query value only needs a String cast.
         if (member.equals(cNameAuthenticatorType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (member.equals(cNameMetadataURL)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (member.equals(cNameAdministratorURL)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (member.equals(cNameStaticMetadata)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(member,
                                               "Invalid member name.");
      }

      /**
       * Gets the type of the specified member.
       *
       * @param member The member name.
       *
       * @return The type.
       */
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (member.equals(cNameAuthenticatorType)) {
            return String.class;
         }
         if (member.equals(cNameMetadataURL)) {
            return String.class;
         }
         if (member.equals(cNameAdministratorURL)) {
            return String.class;
         }
         if (member.equals(cNameStaticMetadata)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(member,
                                               "Invalid member name.");
      }

      /**
       * Validates an object.
       *
       * @param data The data object.
       */
      public void validate(SAMLAuthenticator.ServerData data)
      {
         /*
          * [authenticator_type]: Invalid value for member
          */
         if (!SAMLAuthenticatorConstants.AuthenticatorType.contains(data.authenticatorType)) {
            throw FaultUtil.createInvalidArgument(cNameAuthenticatorType,"Invalid value for member");
         }
         /*
          * [metadata_url]: A null value is invalid.
          */
         if (data.metadataURL == null && "DYNAMIC".equals(data.authenticatorType)) {
            throw FaultUtil.createInvalidArgument(cNameMetadataURL,"A null value is invalid.");
         }
         /*
          * [static_metadata]: A null value is invalid.
          */
         if (data.staticMetadata == null && "STATIC".equals(data.authenticatorType)) {
            throw FaultUtil.createInvalidArgument(cNameStaticMetadata,"A null value is invalid.");
         }
      }

   /**
    * Checks if the updated object is different from the old ones.
    *
    * @param oldValue The old object.
    * @param newValue The updated object.
    *
    * @return The change descriptions.
    */
   public List<ChangeDescription> diff(
      SAMLAuthenticator.ServerData oldValue,
      SAMLAuthenticator.ServerData newValue)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
      // Changes are compared field by field, and null objects count as all-null fields.
      String oldValueAuthenticatorType = oldValue == null ? null : oldValue.authenticatorType;
      String newValueAuthenticatorType = newValue == null ? null : newValue.authenticatorType;
      if (!DiffUtil.equals(oldValueAuthenticatorType, newValueAuthenticatorType)) {
         changes.add(new ChangeDescription(
                        cNameAuthenticatorType,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldValueAuthenticatorType),
                        DiffUtil.objectToString(newValueAuthenticatorType)));
      }
      String oldValueMetadataURL = oldValue == null ? null : oldValue.metadataURL;
      String newValueMetadataURL = newValue == null ? null : newValue.metadataURL;
      if (!DiffUtil.equals(oldValueMetadataURL, newValueMetadataURL)) {
         changes.add(new ChangeDescription(
                        cNameMetadataURL,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldValueMetadataURL),
                        DiffUtil.objectToString(newValueMetadataURL)));
      }
      String oldValueAdministratorURL = oldValue == null ? null : oldValue.administratorURL;
      String newValueAdministratorURL = newValue == null ? null : newValue.administratorURL;
      if (!DiffUtil.equals(oldValueAdministratorURL, newValueAdministratorURL)) {
         changes.add(new ChangeDescription(
                        cNameAdministratorURL,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldValueAdministratorURL),
                        DiffUtil.objectToString(newValueAdministratorURL)));
      }
      String oldValueStaticMetadata = oldValue == null ? null : oldValue.staticMetadata;
      String newValueStaticMetadata = newValue == null ? null : newValue.staticMetadata;
      if (!DiffUtil.equals(oldValueStaticMetadata, newValueStaticMetadata)) {
         changes.add(new ChangeDescription(
                        cNameStaticMetadata,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldValueStaticMetadata),
                        DiffUtil.objectToString(newValueStaticMetadata)));
      }
      return changes;
   }

   }

   /**
    * <p>Java class for SAML Authenticator spec type.</p>
    */
   public static class SAMLAuthenticatorSpecUtil
      implements
      ServerUtil<SAMLAuthenticator.SAMLAuthenticatorSpec> {
      /**
       * A spec holds nested general and server data, with their own utils, plus the flat
       * certificate override and connection server list.
       */
      private final String prefix;
      private final String cNameGeneral;
      private final String cNameServer;
      private final String cNameCertificateOverride;
      private final String cNameConnectionServers;
      private final GeneralDataUtil generalUtil;
      private final ServerDataUtil serverUtil;

      /**
       * Creates a new utility instance.
       */
      public SAMLAuthenticatorSpecUtil() {
         this(null);
      }

      /**
       * Creates a new utility instance with the given prefix.
       *
       * @param prefix The prefix string.
       */
      public SAMLAuthenticatorSpecUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         // Each nested util's prefix is built from the member name assigned on the line just
         // before it, so these assignments have to stay in this order.
         cNameGeneral = this.prefix + "general";
         generalUtil =
            new GeneralDataUtil(cNameGeneral);
         cNameServer = this.prefix + "server";
         serverUtil =
            new ServerDataUtil(cNameServer);
         cNameCertificateOverride = this.prefix + "certificateOverride";
         cNameConnectionServers = this.prefix + "connectionServers";
      }

      /**
       * Gets the prefix.
       *
       * @return The prefix.
       */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Gets value of connection servers from the given object.
       *
       * @param object The data object.
       *
       * @return The value.
       */
      public List<ConnectionServerId> getConnectionServers(
         SAMLAuthenticator.SAMLAuthenticatorSpec object)
      {
         // Always returns a new list, empty when no servers are set, so callers and write never
         // receive null.
         List<ConnectionServerId> ret = new ArrayList<ConnectionServerId>();
         if (object.connectionServers == null) {
            return ret;
         }
         for (ConnectionServerId item : object.connectionServers) {
            ret.add(item);
         }
         return ret;
      }

      /**
       * Sets value of general in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setGeneral(
         SAMLAuthenticator.SAMLAuthenticatorSpec object,
         Object value)
      {
         // General data cannot be cleared as a whole.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameGeneral,
                    "A null value is invalid.");
         }
         if (value instanceof SAMLAuthenticator.GeneralData) {
            object.general =
               (SAMLAuthenticator.GeneralData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameGeneral,
                                        SAMLAuthenticator.GeneralData.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of server in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setServer(
         SAMLAuthenticator.SAMLAuthenticatorSpec object,
         Object value)
      {
         // Server data cannot be cleared as a whole.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameServer,
                    "A null value is invalid.");
         }
         if (value instanceof SAMLAuthenticator.ServerData) {
            object.server =
               (SAMLAuthenticator.ServerData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameServer,
                                        SAMLAuthenticator.ServerData.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of certificate override in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setCertificateOverride(
         SAMLAuthenticator.SAMLAuthenticatorSpec object,
         Object value)
      {
         // Certificate override is optional. A null clears it.
         if (value == null) {
            object.certificateOverride =
               null;
         } else if (value instanceof Certificate.CertificateThumbprint) {
            object.certificateOverride =
               (Certificate.CertificateThumbprint) value;
         } else {
            throw FaultUtil.createInvalidType(cNameCertificateOverride,
                                        Certificate.CertificateThumbprint.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of connection servers in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setConnectionServers(
         SAMLAuthenticator.SAMLAuthenticatorSpec object,
         Object value)
      {
         // Accepts a List, which is converted by the typed overload, or an array, which is stored
         // as it is. Any other type is rejected with an invalid-type fault.
         if (value == null) {
            object.connectionServers =
               null;
         } else if (value instanceof List<?>) {
            // The list elements are not checked one by one here. A non-ConnectionServerId element
            // fails with a ClassCastException in the copy loop.
            @SuppressWarnings("unchecked")
            List<ConnectionServerId> connectionServers =
               (List<ConnectionServerId>) value;
            setConnectionServers(object, connectionServers);
         } else if (value instanceof ConnectionServerId[]) {
            object.connectionServers =
               (ConnectionServerId[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameConnectionServers,
                                        ConnectionServerId[].class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the connection servers in the given object.
       *
       * @param object The data object.
       * @param connectionServers The connection servers.
       */
      public void setConnectionServers(
         SAMLAuthenticator.SAMLAuthenticatorSpec object,
         List<ConnectionServerId> connectionServers)
      {
         // An empty list is stored as null, not as an empty array. Reading back through
         // getConnectionServers gives an empty list for both.
         if (connectionServers == null || connectionServers.isEmpty()) {
            object.connectionServers =
               null;
            return;
         }
         // The array is sized to the list and filled in iteration order. For example, a list of 3
         // ids gives an array of length 3 at indexes 0 to 2.
         object.connectionServers = new ConnectionServerId[connectionServers.size()];
         int ii = 0;
         for (ConnectionServerId k : connectionServers) {
            object.connectionServers[ii] = k;
            ++ii;
         }
      }

      /**
       * Sets value of the member specified by the name in the given object.
       *
       * @param object The data object.
       * @param name The member name.
       * @param value The value.
       * @param isUpdate Whether this is an update operation.
       */
      public void setMember(
         SAMLAuthenticator.SAMLAuthenticatorSpec object,
         String name,
         Object value,
         boolean isUpdate)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (name.equals(cNameGeneral)) {
            setGeneral(object, value);
         } else
         if (name.startsWith(this.generalUtil.getPrefix())) {
            if (object.general == null) {
               object.general =
                  new SAMLAuthenticator.GeneralData();
            }
            generalUtil.setMember(object.general,
                                  name, value, isUpdate);
         } else
         if (name.equals(cNameServer)) {
            // The server member as a whole cannot be replaced in an update, because it contains
            // the read-only authenticator type. It is accepted on read.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name,
                                                     "Cannot update member with read-only fields.");
            }
            setServer(object, value);
         } else
         if (name.startsWith(this.serverUtil.getPrefix())) {
            if (object.server == null) {
               object.server =
                  new SAMLAuthenticator.ServerData();
            }
            serverUtil.setMember(object.server,
                                 name, value, isUpdate);
         } else
         if (name.equals(cNameCertificateOverride)) {
            setCertificateOverride(object, value);
         } else
         if (name.equals(cNameConnectionServers)) {
            setConnectionServers(object, value);
         } else
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name,
                                                  "Invalid member name.");
         }
      }

      /**
       * Updates the given object with the given key and value map.
       *
       * @param object The data object.
       * @param entries The key value pairs.
       */
      public void update(
         SAMLAuthenticator.SAMLAuthenticatorSpec object,
         Map<String, Object> entries)
      {
         // Nested general and server changes are all applied before a single validation pass.
         for (Map.Entry<String, Object> entry : entries.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }
         validate(object);
      }

      /**
       * @see ServerUtil#getDataObjectClass()
       */
      public Class<SAMLAuthenticator.SAMLAuthenticatorSpec> getDataObjectClass()
      {
         return SAMLAuthenticator.SAMLAuthenticatorSpec.class;
      }

      /**
       * @see ServerUtil#create()
       */
      public SAMLAuthenticator.SAMLAuthenticatorSpec create()
      {
         return new SAMLAuthenticator.SAMLAuthenticatorSpec();
      }

      /**
       * Reads from the persistency layer.
       *
       * @param object The data object.
       * @param defn The entity definition.
       * @param pp The partial object.
       */
      @SuppressWarnings("unchecked")
      public void read(
         SAMLAuthenticator.SAMLAuthenticatorSpec object,
         DALEntityDefinition defn,
         DALObjectStore.DALPartialObject pp)
      {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) defn.entrySet(pp)) {
            setMember(object, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes to the persistency layer.
       *
       * @param object The data object.
       * @param defn The entity definition.
       * @param pp The partial object.
       */
      public void write(
         SAMLAuthenticator.SAMLAuthenticatorSpec object,
         DALEntityDefinition defn,
         DALObjectStore.DALPartialObject pp)
      {
         // Nested objects are written only when they are present. Their own writes check which
         // attributes the definition declares.
         if (object.general != null) {
            generalUtil.write(object.general, defn, pp);
         }
         if (object.server != null) {
            serverUtil.write(object.server, defn, pp);
         }
         if (defn.getAttrDefn(cNameCertificateOverride) != null) {
            defn.setInPartialObject(pp, cNameCertificateOverride, object.certificateOverride);
         }
         // Connection servers are stored as a List, never as null, so an empty or missing array is
         // stored as an empty list.
         if (defn.getAttrDefn(cNameConnectionServers) != null) {
            defn.setInPartialObject(pp, cNameConnectionServers, getConnectionServers(object));
         }
      }

      /**
       * Casts the given value to the type corresponding to the given
       * member.
       *
       * @param member The member name.
       * @param value The value.
       *
       * @return The casted value.
       */
      public Object checkForQuery(String member, Object value)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         // General and server cannot be queried as whole objects. Only their dotted members can.
         if (member.equals(cNameGeneral)) {
            throw FaultUtil.createInvalidArgument(member,
                                                  "Cannot query on complex member.");
         }
         if (member.startsWith(this.generalUtil.getPrefix())) {
            return generalUtil.checkForQuery(member, value);
         }
         if (member.equals(cNameServer)) {
            throw FaultUtil.createInvalidArgument(member,
                                                  "Cannot query on complex member.");
         }
         if (member.startsWith(this.serverUtil.getPrefix())) {
            return serverUtil.checkForQuery(member, value);
         }
         if (member.equals(cNameCertificateOverride)) {
            try {
               return (Certificate.CertificateThumbprint) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Certificate.CertificateThumbprint.class,
                                                 "Invalid argument type for this member.");
            }
         }
         // The query value for connection servers is expected as an array and comes back as a
         // list. A null value gives an empty list.
         if (member.equals(cNameConnectionServers)) {
            List<ConnectionServerId> ret = new ArrayList<ConnectionServerId>();
            if (value == null) {
               return ret;
            }
            try {
               // A value that is not a ConnectionServerId[] fails the cast and is reported as an
               // invalid type.
               for (ConnectionServerId item : (ConnectionServerId[]) value) {
                  ret.add(item);
               }
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, ConnectionServerId[].class,
                                                 "Invalid argument type for this member.");
            }
            return ret;
         }
         throw FaultUtil.createInvalidArgument(member,
                                               "Invalid member name.");
      }

      /**
       * Gets the type of the specified member.
       *
       * @param member The member name.
       *
       * @return The type.
       */
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (member.equals(cNameGeneral)) {
            return SAMLAuthenticator.GeneralData.class;
         }
         if (member.startsWith(this.generalUtil.getPrefix())) {
            return generalUtil.getClass(member);
         }
         if (member.equals(cNameServer)) {
            return SAMLAuthenticator.ServerData.class;
         }
         if (member.startsWith(this.serverUtil.getPrefix())) {
            return serverUtil.getClass(member);
         }
         if (member.equals(cNameCertificateOverride)) {
            return Certificate.CertificateThumbprint.class;
         }
         // The declared type is the array, even though write stores a List.
         if (member.equals(cNameConnectionServers)) {
            return ConnectionServerId[].class;
         }
         throw FaultUtil.createInvalidArgument(member,
                                               "Invalid member name.");
      }

      /**
       * Validates an object.
       *
       * @param data The data object.
       */
      public void validate(SAMLAuthenticator.SAMLAuthenticatorSpec data)
      {
         /*
          * Validate general.
          */
         if (data.general != null) {
            generalUtil.validate(data.general);
         }
         /*
          * Validate server.
          */
         if (data.server != null) {
            serverUtil.validate(data.server);
         }
      }

   /**
    * Checks if the updated object is different from the old ones.
    *
    * @param oldValue The old object.
    * @param newValue The updated object.
    *
    * @return The change descriptions.
    */
   public List<ChangeDescription> diff(
      SAMLAuthenticator.SAMLAuthenticatorSpec oldValue,
      SAMLAuthenticator.SAMLAuthenticatorSpec newValue)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
   // Changes in general and server are collected with their fully qualified nested names.
   SAMLAuthenticator.GeneralData oldValueGeneral = oldValue == null ? null : oldValue.general;
   SAMLAuthenticator.GeneralData newValueGeneral = newValue == null ? null : newValue.general;
   changes.addAll(generalUtil.diff(oldValueGeneral, newValueGeneral));
   SAMLAuthenticator.ServerData oldValueServer = oldValue == null ? null : oldValue.server;
   SAMLAuthenticator.ServerData newValueServer = newValue == null ? null : newValue.server;
   changes.addAll(serverUtil.diff(oldValueServer, newValueServer));
      return changes;
   }

   }

   /**
    * <p>Java class for SAML Authenticator Info type.</p>
    */
   public static class SAMLAuthenticatorInfoUtil
      implements
      ServerUtil<SAMLAuthenticator.SAMLAuthenticatorInfo> {
      /**
       * Info adds an id and a reference id to the spec members, and has no connection server list.
       */
      private final String prefix;
      private final String cNameId;
      private final String cNameGeneral;
      private final String cNameServer;
      private final String cNameCertificateOverride;
      private final String cNameRefId;
      private final GeneralDataUtil generalUtil;
      private final ServerDataUtil serverUtil;

      /**
       * Creates a new utility instance.
       */
      public SAMLAuthenticatorInfoUtil() {
         this(null);
      }

      /**
       * Creates a new utility instance with the given prefix.
       *
       * @param prefix The prefix string.
       */
      public SAMLAuthenticatorInfoUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         // The id name is bare under this prefix, so "id" differs from a nested member such as
         // "general.label".
         cNameId = this.prefix + "id";
         cNameGeneral = this.prefix + "general";
         generalUtil =
            new GeneralDataUtil(cNameGeneral);
         cNameServer = this.prefix + "server";
         serverUtil =
            new ServerDataUtil(cNameServer);
         cNameCertificateOverride = this.prefix + "certificateOverride";
         cNameRefId = this.prefix + "refId";
      }

      /**
       * Gets the prefix.
       *
       * @return The prefix.
       */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Sets value of id in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setId(
         SAMLAuthenticator.SAMLAuthenticatorInfo object,
         Object value)
      {
         // The id is mandatory and must be a SAMLAuthenticatorId.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId,
                    "A null value is invalid.");
         }
         if (value instanceof SAMLAuthenticatorId) {
            object.id =
               (SAMLAuthenticatorId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameId,
                                        SAMLAuthenticatorId.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of general in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setGeneral(
         SAMLAuthenticator.SAMLAuthenticatorInfo object,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameGeneral,
                    "A null value is invalid.");
         }
         if (value instanceof SAMLAuthenticator.GeneralData) {
            object.general =
               (SAMLAuthenticator.GeneralData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameGeneral,
                                        SAMLAuthenticator.GeneralData.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of server in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setServer(
         SAMLAuthenticator.SAMLAuthenticatorInfo object,
         Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameServer,
                    "A null value is invalid.");
         }
         if (value instanceof SAMLAuthenticator.ServerData) {
            object.server =
               (SAMLAuthenticator.ServerData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameServer,
                                        SAMLAuthenticator.ServerData.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of certificate override in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setCertificateOverride(
         SAMLAuthenticator.SAMLAuthenticatorInfo object,
         Object value)
      {
         if (value == null) {
            object.certificateOverride =
               null;
         } else if (value instanceof Certificate.CertificateThumbprint) {
            object.certificateOverride =
               (Certificate.CertificateThumbprint) value;
         } else {
            throw FaultUtil.createInvalidType(cNameCertificateOverride,
                                        Certificate.CertificateThumbprint.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of reference ID in the given object.
       *
       * @param object The data object.
       * @param value The value.
       */
      public void setRefId(
         SAMLAuthenticator.SAMLAuthenticatorInfo object,
         Object value)
      {
         // The reference id may be null.
         if (value == null) {
            object.refId =
               null;
         } else if (value instanceof String) {
            object.refId =
               (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRefId,
                                        String.class,
                                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets value of the member specified by the name in the given object.
       *
       * @param object The data object.
       * @param name The member name.
       * @param value The value.
       * @param isUpdate Whether this is an update operation.
       */
      public void setMember(
         SAMLAuthenticator.SAMLAuthenticatorInfo object,
         String name,
         Object value,
         boolean isUpdate)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         // The id has no read-only check, so it can be set on update too, unlike refId.
         if (name.equals(cNameId)) {
            setId(object, value);
         } else
         if (name.equals(cNameGeneral)) {
            setGeneral(object, value);
         } else
         if (name.startsWith(this.generalUtil.getPrefix())) {
            if (object.general == null) {
               object.general =
                  new SAMLAuthenticator.GeneralData();
            }
            generalUtil.setMember(object.general,
                                  name, value, isUpdate);
         } else
         if (name.equals(cNameServer)) {
            // As in the spec util, the whole server object is read-only during updates because of
            // the authenticator type inside it.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name,
                                                     "Cannot update member with read-only fields.");
            }
            setServer(object, value);
         } else
         if (name.startsWith(this.serverUtil.getPrefix())) {
            if (object.server == null) {
               object.server =
                  new SAMLAuthenticator.ServerData();
            }
            serverUtil.setMember(object.server,
                                 name, value, isUpdate);
         } else
         if (name.equals(cNameCertificateOverride)) {
            setCertificateOverride(object, value);
         } else
         if (name.equals(cNameRefId)) {
            // Reference id can only be loaded or set outside an update. An update that names it
            // fails before the value is applied.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name,
                                                     "Cannot update read-only member.");
            }
            setRefId(object, value);
         } else
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name,
                                                  "Invalid member name.");
         }
      }

      /**
       * Updates the given object with the given key and value map.
       *
       * @param object The data object.
       * @param entries The key value pairs.
       */
      public void update(
         SAMLAuthenticator.SAMLAuthenticatorInfo object,
         Map<String, Object> entries)
      {
         for (Map.Entry<String, Object> entry : entries.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }
         validate(object);
      }

      /**
       * @see ServerUtil#getDataObjectClass()
       */
      public Class<SAMLAuthenticator.SAMLAuthenticatorInfo> getDataObjectClass()
      {
         return SAMLAuthenticator.SAMLAuthenticatorInfo.class;
      }

      /**
       * @see ServerUtil#create()
       */
      public SAMLAuthenticator.SAMLAuthenticatorInfo create()
      {
         return new SAMLAuthenticator.SAMLAuthenticatorInfo();
      }

      /**
       * Reads from the persistency layer.
       *
       * @param object The data object.
       * @param defn The entity definition.
       * @param pp The partial object.
       */
      @SuppressWarnings("unchecked")
      public void read(
         SAMLAuthenticator.SAMLAuthenticatorInfo object,
         DALEntityDefinition defn,
         DALObjectStore.DALPartialObject pp)
      {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) defn.entrySet(pp)) {
            setMember(object, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes to the persistency layer.
       *
       * @param object The data object.
       * @param defn The entity definition.
       * @param pp The partial object.
       */
      public void write(
         SAMLAuthenticator.SAMLAuthenticatorInfo object,
         DALEntityDefinition defn,
         DALObjectStore.DALPartialObject pp)
      {
         // Id is not written here. Only general, server, certificate override and refId go into
         // the partial object.
         if (object.general != null) {
            generalUtil.write(object.general, defn, pp);
         }
         if (object.server != null) {
            serverUtil.write(object.server, defn, pp);
         }
         if (defn.getAttrDefn(cNameCertificateOverride) != null) {
            defn.setInPartialObject(pp, cNameCertificateOverride, object.certificateOverride);
         }
         if (defn.getAttrDefn(cNameRefId) != null) {
            defn.setInPartialObject(pp, cNameRefId, object.refId);
         }
      }

      /**
       * Casts the given value to the type corresponding to the given
       * member.
       *
       * @param member The member name.
       * @param value The value.
       *
       * @return The casted value.
       */
      public Object checkForQuery(String member, Object value)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         // The id is checked for query use as a SAMLAuthenticatorId. A null passes the cast.
         if (member.equals(cNameId)) {
            try {
               return (SAMLAuthenticatorId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, SAMLAuthenticatorId.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (member.equals(cNameGeneral)) {
            throw FaultUtil.createInvalidArgument(member,
                                                  "Cannot query on complex member.");
         }
         if (member.startsWith(this.generalUtil.getPrefix())) {
            return generalUtil.checkForQuery(member, value);
         }
         if (member.equals(cNameServer)) {
            throw FaultUtil.createInvalidArgument(member,
                                                  "Cannot query on complex member.");
         }
         if (member.startsWith(this.serverUtil.getPrefix())) {
            return serverUtil.checkForQuery(member, value);
         }
         if (member.equals(cNameCertificateOverride)) {
            try {
               return (Certificate.CertificateThumbprint) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Certificate.CertificateThumbprint.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (member.equals(cNameRefId)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(member,
                                               "Invalid member name.");
      }

      /**
       * Gets the type of the specified member.
       *
       * @param member The member name.
       *
       * @return The type.
       */
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (member.equals(cNameId)) {
            return SAMLAuthenticatorId.class;
         }
         if (member.equals(cNameGeneral)) {
            return SAMLAuthenticator.GeneralData.class;
         }
         if (member.startsWith(this.generalUtil.getPrefix())) {
            return generalUtil.getClass(member);
         }
         if (member.equals(cNameServer)) {
            return SAMLAuthenticator.ServerData.class;
         }
         if (member.startsWith(this.serverUtil.getPrefix())) {
            return serverUtil.getClass(member);
         }
         if (member.equals(cNameCertificateOverride)) {
            return Certificate.CertificateThumbprint.class;
         }
         if (member.equals(cNameRefId)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(member,
                                               "Invalid member name.");
      }

      /**
       * Validates an object.
       *
       * @param data The data object.
       */
      public void validate(SAMLAuthenticator.SAMLAuthenticatorInfo data)
      {
         /*
          * Validate general.
          */
         if (data.general != null) {
            generalUtil.validate(data.general);
         }
         /*
          * Validate server.
          */
         if (data.server != null) {
            serverUtil.validate(data.server);
         }
      }

   /**
    * Checks if the updated object is different from the old ones.
    *
    * @param oldValue The old object.
    * @param newValue The updated object.
    *
    * @return The change descriptions.
    */
   public List<ChangeDescription> diff(
      SAMLAuthenticator.SAMLAuthenticatorInfo oldValue,
      SAMLAuthenticator.SAMLAuthenticatorInfo newValue)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
      // Id changes are reported first, then nested general and server changes, then refId, and the
      // list keeps this order.
      SAMLAuthenticatorId oldValueId = oldValue == null ? null : oldValue.id;
      SAMLAuthenticatorId newValueId = newValue == null ? null : newValue.id;
      if (!DiffUtil.equals(oldValueId, newValueId)) {
         changes.add(new ChangeDescription(
                        cNameId,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldValueId),
                        DiffUtil.objectToString(newValueId)));
      }
   SAMLAuthenticator.GeneralData oldValueGeneral = oldValue == null ? null : oldValue.general;
   SAMLAuthenticator.GeneralData newValueGeneral = newValue == null ? null : newValue.general;
   changes.addAll(generalUtil.diff(oldValueGeneral, newValueGeneral));
   SAMLAuthenticator.ServerData oldValueServer = oldValue == null ? null : oldValue.server;
   SAMLAuthenticator.ServerData newValueServer = newValue == null ? null : newValue.server;
   changes.addAll(serverUtil.diff(oldValueServer, newValueServer));
      String oldValueRefId = oldValue == null ? null : oldValue.refId;
      String newValueRefId = newValue == null ? null : newValue.refId;
      if (!DiffUtil.equals(oldValueRefId, newValueRefId)) {
         changes.add(new ChangeDescription(
                        cNameRefId,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldValueRefId),
                        DiffUtil.objectToString(newValueRefId)));
      }
      return changes;
   }

   }

}
