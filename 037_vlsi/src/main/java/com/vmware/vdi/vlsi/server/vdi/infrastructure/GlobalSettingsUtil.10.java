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

/**
 * Groups the server-side helpers that map the GlobalSettings data objects to and from DAL
 * attributes, check query arguments and compute diffs.
 */
public interface GlobalSettingsUtil {

    //#region Pre Logon setting
    class PreLogonSettingsUtil implements ServerUtil<GlobalSettings.PreLogonSettings> {
        private final String prefix;
        private final String cNameEnableUIUsernameCaching;

        /**
         * This value is never applied by this class. A member that is unset stays null here.
         */
        public static final boolean DEFAULT_ENABLE_UI_USERNAME_CACHING = true;

        //#region constructors

        /**
         * Creates a new instance of {@link PreLogonSettingsUtil} class.
         */
        public PreLogonSettingsUtil() {
            // A null prefix means the attribute names are used unqualified, with no leading dot.
            this(null);
        }

        /**
         * Creates a new instance of {@link PreLogonSettingsUtil} class.
         *
         * @param prefix
         *            Prefix with which the attributes of the object definition are qualified.
         */
        public PreLogonSettingsUtil(String prefix) {
            //#region Initialize prefix
            if (prefix == null) {
                // With no prefix, the member names are the bare attribute names, for example
                // "enableUIUsernameCaching".
                this.prefix = "";
            } else {
                // The dot is added here, so callers pass the prefix without one. For example,
                // prefix "pre" yields the member name "pre.enableUIUsernameCaching".
                this.prefix = prefix + ".";
            }
            //#endregion

            //#region Initialize constants
            cNameEnableUIUsernameCaching = this.prefix + "enableUIUsernameCaching";
            //#endregion
        }

        //#endregion

        //#region properties
        public String getPrefix() {
            // Returns the prefix with its trailing dot, or an empty string when none was given. It
            // does not return the argument passed to the constructor.
            return prefix;
        }

        //#endregion

        //#region setters
        public void setEnableUIUsernameCaching(GlobalSettings.PreLogonSettings _this, Object value) {
            // Null is accepted and clears the member.
            if (value == null) {
                _this.enableUIUsernameCaching = null;
            } else {
                try {
                    // Only an actual Boolean is accepted. A String such as "true" or a number is
                    // not converted and raises an invalid-type fault.
                    _this.enableUIUsernameCaching = Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(cNameEnableUIUsernameCaching, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Sets the member with the specified name.
         *
         * @param _this
         *            Object on which to set the member.
         * @param name
         *            Name of the member to set, or null if an api property with a null name should be set. The
         *            latter will typically result in an exception being thrown by this method.
         * @param value
         *            New value of the member to set.
         * @param forUpdate
         *            Whether unknown members are rejected. This option is used when the setMember is
         *            called for an update.
         */
        public void setMember(GlobalSettings.PreLogonSettings _this, String name, Object value,
                boolean forUpdate) {
            // Names are matched against the fully qualified names, so an unprefixed name does not
            // match when this helper was built with a prefix.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // The name must match exactly, because String.equals is case-sensitive.
            if (name.equals(cNameEnableUIUsernameCaching)) {
                setEnableUIUsernameCaching(_this, value);
            } else if (forUpdate) {
                // Unknown names are rejected only for updates. When forUpdate is false, as during
                // read, they are ignored silently, so stored attributes belonging to other objects
                // do no harm.
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Updates the data object with data provided in "toUpdate".
         *
         * @param _this
         *            Object on which to call the update.
         * @param toUpdate
         *            Map that has the members to update. The name of the member is the key in the map and
         *            the new member value is the map value.
         */
        public void update(GlobalSettings.PreLogonSettings _this, Map<String, Object> toUpdate) {
            // Members are applied one at a time in the map's iteration order. If one fails, the
            // members applied before it stay changed on _this. An empty map changes nothing but
            // still runs validation.
            for(Map.Entry<String, Object> entry : toUpdate.entrySet()) {
                setMember(_this, entry.getKey(), entry.getValue(), true);
            }
            // Validation runs only after every member has been set, so it sees the combined result
            // of the update.
            validate(_this);
        }

        //#endregion

        //#region interface: ServerUtil for the data object

        /**
         * Gets the data object class that this util is responsible for.
         *
         * @return Data object class.
         */
        @Override
        public Class<GlobalSettings.PreLogonSettings> getDataObjectClass() {
            return GlobalSettings.PreLogonSettings.class;
        }

        /**
         * Creates an instance of the data object.
         *
         * @return New instance.
         */
        @Override
        public GlobalSettings.PreLogonSettings create() {
            return new GlobalSettings.PreLogonSettings();
        }

        /**
         * Reads the instance.
         *
         * @param _this
         *            The instance to read. This method does not create the instance.
         * @param def
         *            Attribute definitions.
         * @param po
         *            Partial object with stored values.
         */
        @Override
        public void read(GlobalSettings.PreLogonSettings _this, DALEntityDefinition def,
                DALObjectStore.DALPartialObject po) {
            // The raw casts adapt the untyped entry set from the definition. Every key is expected
            // to be a String, or the cast fails.
            for (Map.Entry entry : (Set<Map.Entry>) (Set) def.entrySet(po)) {
                // Uses forUpdate false, so attributes the helper does not know are skipped instead
                // of failing the read.
                setMember(_this, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Writes the instance.
         *
         * @param _this
         *            The instance to write.
         * @param def
         *            Attribute definitions.
         * @param po
         *            Partial object to update with stored members.
         */
        @Override
        public void write(GlobalSettings.PreLogonSettings _this, DALEntityDefinition def,
                DALObjectStore.DALPartialObject po) {
            // A member is written only when the definition declares its attribute. Otherwise the
            // partial object is left untouched for that name.
            if (def.getAttrDefn(cNameEnableUIUsernameCaching) != null) {
                // A null member value is passed through as is, so an unset member is written as
                // null.
                def.setInPartialObject(po, cNameEnableUIUsernameCaching, _this.enableUIUsernameCaching);
            }
        }

        /**
         * Checks the argument of a DAL query based data object member. This method is called during the
         * construction of the query.
         *
         * @param attrName
         *            Member name. This is a fully-qualified name.
         * @param value
         *            Value to check for querying.
         * @return Original value of not modified. Otherwise, it returns the modified value.
         */
        @Override
        public Object checkForQuery(String attrName, Object value) {
            // The name passed here must be the fully qualified name, including the prefix.
            if (attrName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (attrName.equals(cNameEnableUIUsernameCaching)) {
                try {
                    // Returns the value unchanged when it is a Boolean or null. Any other type
                    // raises an invalid-type fault.
                    return Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else {
                // Unlike setMember, an unknown name here always faults, because a query cannot
                // name an attribute this helper does not own.
                throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
            }
        }

        /**
         * Gets the class of a data object member. This method is used during the construction of the query.
         *
         * @param attrName
         *            Member name. This is a fully-qualified name.
         * @return Class of the data object member.
         */
        @Override
        public Class<?> getClass(String attrName) {
            // This method follows the same name rules as checkForQuery: null and unknown names
            // fault.
            if (attrName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (attrName.equals(cNameEnableUIUsernameCaching)) {
                return Boolean.class;
            } else {
                throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
            }
        }

        /**
         * Validates the integrity of the object.
         *
         * @param _this
         *            The instance to check.
         */
        public void validate(GlobalSettings.PreLogonSettings _this) {
        }

        /**
         * Evaluates the difference between two objects.
         *
         * @param a
         *            First object to compare.
         * @param b
         *            Second object to compare.
         * @return List of property differences describing the changes needed to make b equal a. If the list is
         *         empty, objects are equal.
         */
        @Override
        public List<ChangeDescription> diff(GlobalSettings.PreLogonSettings a,
                GlobalSettings.PreLogonSettings b) {
            // This list is never null. It is empty when the two objects match on every member.
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            Boolean la;
            Boolean lb;
            //#region .enableUIUsernameCaching (DAL attribute)

            la = (a == null)
                    ? null
                    : a.enableUIUsernameCaching;
            lb = (b == null)
                    ? null
                    : b.enableUIUsernameCaching;
            // The comparison goes through DiffUtil, so two null values count as equal.
            if (!DiffUtil.equals(la, lb)) {
                // The change is recorded under the qualified member name, with a's value first and
                // b's value second. Both are rendered as strings.
                changes.add(new ChangeDescription(cNameEnableUIUsernameCaching, ChangeDescription.ChangeType.MODIFY,
                                DiffUtil.objectToString(la), DiffUtil.objectToString(lb)));
            }
            //#endregion

            return changes;
        }
        //#endregion
    }

    //#endregion Pre Logon setting

    //#region Feature settings
    class FeatureSettingsUtil implements ServerUtil<GlobalSettings.FeatureSettings> {
        private final String prefix;
        private final String cNameEnableHelpdesk;
        private final String cNameEnableImageManagement;
        private final String cNameCloudManaged;
        private final String cNameAgentLogCollectionAllowed;
        private final String cNameEnableSysprepDomainJoin;
        private final String cNameSAMLKeySharingEnabled;

        /**
         * These defaults are not applied by this class. Members that are unset stay null here.
         */
        public static final boolean DEFAULT_ENABLE_HELPDESK = true;
        public static final boolean DEFAULT_ENABLE_IMAGE_MANAGEMENT = false;
        public static final boolean DEFAULT_CLOUD_MANAGED = false;

        public static final boolean DEFAULT_ENABLE_SYSPREP_DOMAIN_JOIN = false;
        public static final boolean DEFAULT_SAML_KEY_SHARING_ENABLED = false;

        //#region constructors

        /**
         * Creates a new instance of {@link FeatureSettingsUtil} class.
         */
        public FeatureSettingsUtil() {
            // A null prefix means the attribute names are used unqualified.
            this(null);
        }

        /**
         * Creates a new instance of {@link FeatureSettingsUtil} class.
         *
         * @param prefix
         *            Prefix with which the attributes of the object definition are qualified.
         */
        public FeatureSettingsUtil(String prefix) {
            //#region Initialize prefix
            if (prefix == null) {
                this.prefix = "";
            } else {
                // For example, prefix "fs" yields "fs.enableHelpdesk". Callers must not include
                // the dot themselves.
                this.prefix = prefix + ".";
            }
            //#endregion

            //#region Initialize constants
            cNameEnableHelpdesk = this.prefix + "enableHelpdesk";
            cNameEnableImageManagement = this.prefix + "enableImageManagement";
            cNameCloudManaged = this.prefix + "cloudManaged";
            cNameAgentLogCollectionAllowed = this.prefix + "agentLogCollectionAllowed";
            cNameEnableSysprepDomainJoin = this.prefix + "enableSysprepDomainJoin";
            // The attribute name begins with an uppercase "SAML". Matching is case-sensitive, so
            // "samlKeySharingEnabled" is an unknown name.
            cNameSAMLKeySharingEnabled = this.prefix + "SAMLKeySharingEnabled";
            //#endregion
        }

        //#endregion

        //#region properties
        public String getPrefix() {
            // Returns the stored prefix with its trailing dot, or an empty string when none was
            // given.
            return prefix;
        }

        //#endregion

        //#region setters
        public void setEnableHelpdesk(GlobalSettings.FeatureSettings _this, Object value) {
            if (value == null) {
                _this.enableHelpdesk = null;
            } else {
                try {
                    _this.enableHelpdesk = Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(cNameEnableHelpdesk, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        public void setEnableImageManagement(GlobalSettings.FeatureSettings _this, Object value) {
            if (value == null) {
                _this.enableImageManagement = null;
            } else {
                try {
                    _this.enableImageManagement = Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(cNameEnableImageManagement, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        public void setCloudManaged(GlobalSettings.FeatureSettings _this, Object value) {
            if (value == null) {
                _this.cloudManaged = null;
            } else {
                try {
                    _this.cloudManaged = Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(cNameCloudManaged, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Unlike the other setters, this one rejects null instead of clearing the member. This
         * applies on read as well as on direct calls.
         */
        public void setAgentLogCollectionAllowed(GlobalSettings.FeatureSettings _this, Object value) {
            if (value == null) {
                // The fault is raised before any cast, so a null value leaves the member
                // unchanged.
                throw FaultUtil.createInvalidArgument(cNameAgentLogCollectionAllowed, "A null value is invalid.");
            }
            try {
                // Only an actual Boolean is accepted. No conversion from strings or numbers is
                // done.
                _this.agentLogCollectionAllowed = Boolean.class.cast(value);
            } catch (ClassCastException _e) {
                throw FaultUtil.createInvalidType(cNameAgentLogCollectionAllowed, Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setEnableSysprepDomainJoin(GlobalSettings.FeatureSettings _this, Object value) {
            if (value == null) {
                _this.enableSysprepDomainJoin = null;
            } else {
                try {
                    _this.enableSysprepDomainJoin = Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(cNameEnableSysprepDomainJoin, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        public void setSAMLKeySharingEnabled(GlobalSettings.FeatureSettings _this, Object value) {
            if (value == null) {
                _this.SAMLKeySharingEnabled = null;
            } else {
                try {
                    _this.SAMLKeySharingEnabled = Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(cNameSAMLKeySharingEnabled, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Sets the member with the specified name.
         *
         * @param _this
         *            Object on which to set the member.
         * @param name
         *            Name of the member to set, or null if an api property with a null name should be set. The
         *            latter will typically result in an exception being thrown by this method.
         * @param value
         *            New value of the member to set.
         * @param forUpdate
         *            Whether read-only and unknown members are rejected. This option is used when the
         *            setMember is called for an update.
         */
        public void setMember(GlobalSettings.FeatureSettings _this, String name, Object value,
                boolean forUpdate) {
            // A null name always faults, whether or not the call is for an update.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (name.equals(cNameEnableHelpdesk)) {
                // enableHelpdesk is read-only for updates. It is still settable on read, where
                // forUpdate is false.
                if (forUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setEnableHelpdesk(_this, value);
            } else if (name.equals(cNameEnableImageManagement)) {
                // enableImageManagement is read-only for updates in the same way.
                if (forUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setEnableImageManagement(_this, value);
            } else if (name.equals(cNameCloudManaged)) {
                // cloudManaged, enableSysprepDomainJoin and SAMLKeySharingEnabled can all be
                // changed through update.
                setCloudManaged(_this, value);
            } else if (name.equals(cNameAgentLogCollectionAllowed)) {
                // agentLogCollectionAllowed is read-only for updates. On read, a stored null still
                // faults in its setter.
                if (forUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setAgentLogCollectionAllowed(_this, value);
            } else if (name.equals(cNameEnableSysprepDomainJoin)) {
                setEnableSysprepDomainJoin(_this, value);
            } else if (name.equals(cNameSAMLKeySharingEnabled)) {
                setSAMLKeySharingEnabled(_this, value);
            } else if (forUpdate) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Updates the data object with data provided in "toUpdate".
         *
         * @param _this
         *            Object on which to call the update.
         * @param toUpdate
         *            Map that has the members to update. The name of the member is the key in the map and
         *            the new member value is the map value.
         */
        public void update(GlobalSettings.FeatureSettings _this, Map<String, Object> toUpdate) {
            // Members are applied in the map's iteration order. A read-only or invalid entry
            // faults partway through and leaves the earlier entries already applied.
            for(Map.Entry<String, Object> entry : toUpdate.entrySet()) {
                setMember(_this, entry.getKey(), entry.getValue(), true);
            }
            // Validation runs once, after all members have been set.
            validate(_this);
        }

        //#endregion

        //#region interface: ServerUtil for the data object

        /**
         * Gets the data object class that this util is responsible for.
         *
         * @return Data object class.
         */
        @Override
        public Class<GlobalSettings.FeatureSettings> getDataObjectClass() {
            return GlobalSettings.FeatureSettings.class;
        }

        /**
         * Creates an instance of the data object.
         *
         * @return New instance.
         */
        @Override
        public GlobalSettings.FeatureSettings create() {
            return new GlobalSettings.FeatureSettings();
        }

        /**
         * Reads the instance.
         *
         * @param _this
         *            The instance to read. This method does not create the instance.
         * @param def
         *            Attribute definitions.
         * @param po
         *            Partial object with stored values.
         */
        @Override
        public void read(GlobalSettings.FeatureSettings _this, DALEntityDefinition def,
                DALObjectStore.DALPartialObject po) {
            // The raw casts adapt the untyped entry set. Keys are expected to be fully qualified
            // String names.
            for (Map.Entry entry : (Set<Map.Entry>) (Set) def.entrySet(po)) {
                // Read uses forUpdate false, so read-only members load normally and unknown
                // attributes are ignored.
                setMember(_this, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Writes the instance.
         *
         * @param _this
         *            The instance to write.
         * @param def
         *            Attribute definitions.
         * @param po
         *            Partial object to update with stored members.
         */
        @Override
        public void write(GlobalSettings.FeatureSettings _this, DALEntityDefinition def,
                DALObjectStore.DALPartialObject po) {
            // Each member is written only when the definition declares its attribute. Read-only
            // status does not affect writing.
            if (def.getAttrDefn(cNameEnableHelpdesk) != null) {
                def.setInPartialObject(po, cNameEnableHelpdesk, _this.enableHelpdesk);
            }
            if (def.getAttrDefn(cNameEnableImageManagement) != null) {
                def.setInPartialObject(po, cNameEnableImageManagement, _this.enableImageManagement);
            }
            if (def.getAttrDefn(cNameCloudManaged) != null) {
                def.setInPartialObject(po, cNameCloudManaged, _this.cloudManaged);
            }
            if (def.getAttrDefn(cNameAgentLogCollectionAllowed) != null) {
                def.setInPartialObject(po, cNameAgentLogCollectionAllowed, _this.agentLogCollectionAllowed);
            }
            if (def.getAttrDefn(cNameEnableSysprepDomainJoin) != null) {
                def.setInPartialObject(po, cNameEnableSysprepDomainJoin, _this.enableSysprepDomainJoin);
            }
            if (def.getAttrDefn(cNameSAMLKeySharingEnabled) != null) {
                def.setInPartialObject(po, cNameSAMLKeySharingEnabled, _this.SAMLKeySharingEnabled);
            }
        }

        /**
         * Checks the argument of a DAL query based data object member. This method is called during the
         * construction of the query.
         *
         * @param attrName
         *            Member name. This is a fully-qualified name.
         * @param value
         *            Value to check for querying.
         * @return Original value of not modified. Otherwise, it returns the modified value.
         */
        @Override
        public Object checkForQuery(String attrName, Object value) {
            // The name must be fully qualified, and any unknown name faults.
            if (attrName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (attrName.equals(cNameEnableHelpdesk)) {
                try {
                    // Returns the Boolean unchanged, or null when the value is null. Any other
                    // type raises an invalid-type fault.
                    return Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (attrName.equals(cNameEnableImageManagement)) {
                try {
                    return Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (attrName.equals(cNameCloudManaged)) {
                try {
                    return Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (attrName.equals(cNameAgentLogCollectionAllowed)) {
                try {
                    // This member's value is unboxed to a boolean before it is returned, unlike
                    // the others.
                    return Boolean.class.cast(value).booleanValue();
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (attrName.equals(cNameEnableSysprepDomainJoin)) {
                try {
                    return Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (attrName.equals(cNameSAMLKeySharingEnabled)) {
                try {
                    return Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
            }
        }

        /**
         * Gets the class of a data object member. This method is used during the construction of the query.
         *
         * @param attrName
         *            Member name. This is a fully-qualified name.
         * @return Class of the data object member.
         */
        @Override
        public Class<?> getClass(String attrName) {
            // Every member this helper knows is Boolean. Null and unknown names fault.
            if (attrName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (attrName.equals(cNameEnableHelpdesk)) {
                return Boolean.class;
            } else if (attrName.equals(cNameEnableImageManagement)) {
                return Boolean.class;
            } else if (attrName.equals(cNameCloudManaged)) {
                return Boolean.class;
            } else if (attrName.equals(cNameAgentLogCollectionAllowed)) {
                return Boolean.class;
            } else if (attrName.equals(cNameEnableSysprepDomainJoin)) {
                return Boolean.class;
            } else if (attrName.equals(cNameSAMLKeySharingEnabled)) {
                return Boolean.class;
            } else {
                throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
            }
        }

        /**
         * Validates the integrity of the object.
         *
         * @param _this
         *            The instance to check.
         */
        public void validate(GlobalSettings.FeatureSettings _this) {
        }

        /**
         * Evaluates the difference between two objects.
         *
         * @param a
         *            First object to compare.
         * @param b
         *            Second object to compare.
         * @return List of property differences describing the changes needed to make b equal a. If the list is
         *         empty, objects are equal.
         */
        @Override
        public List<ChangeDescription> diff(GlobalSettings.FeatureSettings a,
                GlobalSettings.FeatureSettings b) {
            // The list holds one entry for each member that differs, in declaration order, and is
            // empty when nothing differs.
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            Boolean la;
            Boolean lb;
            //#region .enableHelpdesk (DAL attribute)

            la = (a == null)
                    ? null
                    : a.enableHelpdesk;
            lb = (b == null)
                    ? null
                    : b.enableHelpdesk;
            // Two nulls are treated as equal, so an unset member compared with a null object adds
            // no entry.
            if (!DiffUtil.equals(la, lb)) {
                // Each change is keyed by the qualified name. The first string is a's value and
                // the second is b's.
                changes.add(new ChangeDescription(cNameEnableHelpdesk, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil
                                .objectToString(la),
                        DiffUtil.objectToString(lb)));
            }
            //#endregion

            //#region .enableImageManagement (DAL attribute)

            la = (a == null)
                    ? null
                    : a.enableImageManagement;
            lb = (b == null)
                    ? null
                    : b.enableImageManagement;
            if (!DiffUtil.equals(la, lb)) {
                changes.add(new ChangeDescription(cNameEnableImageManagement, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil
                                .objectToString(la),
                        DiffUtil.objectToString(lb)));
            }
            //#endregion

            //#region .cloudManaged (DAL attribute)

            la = (a == null)
                    ? null
                    : a.cloudManaged;
            lb = (b == null)
                    ? null
                    : b.cloudManaged;
            if (!DiffUtil.equals(la, lb)) {
                changes.add(new ChangeDescription(cNameCloudManaged, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil
                                .objectToString(la),
                        DiffUtil.objectToString(lb)));
            }
            //#endregion

            //#region .agentLogCollectionAllowed (DAL attribute)

            la = (a == null)
                    ? null
                    : a.agentLogCollectionAllowed;
            lb = (b == null)
                    ? null
                    : b.agentLogCollectionAllowed;
            if (!DiffUtil.equals(la, lb)) {
                // This member is compared the same way as the others, even though its setter
                // rejects null.
                changes.add(new ChangeDescription(cNameAgentLogCollectionAllowed, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(la), DiffUtil.objectToString(lb)));
            }
            //#endregion

            //#region .enableSysprepDomainJoin (DAL attribute)

            la = (a == null)
                    ? null
                    : a.enableSysprepDomainJoin;
            lb = (b == null)
                    ? null
                    : b.enableSysprepDomainJoin;
            if (!DiffUtil.equals(la, lb)) {
                changes.add(new ChangeDescription(cNameEnableSysprepDomainJoin, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(la), DiffUtil.objectToString(lb)));
            }
            //#endregion

            //#region .SAMLKeySharingEnabled (DAL attribute)

            la = (a == null)
                    ? null
                    : a.SAMLKeySharingEnabled;
            lb = (b == null)
                    ? null
                    : b.SAMLKeySharingEnabled;
            if (!DiffUtil.equals(la, lb)) {
                changes.add(new ChangeDescription(cNameSAMLKeySharingEnabled, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(la),
                        DiffUtil.objectToString(lb)));
            }
            //#endregion

            return changes;
        }
        //#endregion
    }
    //#endregion
}
