package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.constants.vdi.resources.RDSServerConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Iterator;
import java.util.Map.Entry;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.AgentUpgradeInfo;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerBase;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerMaintenanceData;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerMessageSecurityData;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GlobalSettingsConstants;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.NetworkLabelData;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerAgentData;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerRuntimeData;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerSummaryData;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerSummaryView;
import java.util.regex.Pattern;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.ProblemCount;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerStateView;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.UnderConstructionCount;


// Nested helpers that read, write, validate, update and compare the session-limit settings of RDS servers.
public interface RDSServerUtil {
    /**
     * The base class to get and set {@link RDSServer.AgentMaxSessionsData#maxSessionsSeenByAgent}
     * and {@link RDSServer.AgentMaxSessionsData#maxSessionsType} of {@link RDSServer.AgentMaxSessionsData}.
     */
    class AgentMaxSessionsDataUtil implements ServerUtil<RDSServer.AgentMaxSessionsData> {
        /**
         * Create a helper object with prefix. This prefix is added to all the member.  This helps
         * object to update nested member of a specific data type.
         * @param name Prefix to be added to all the member.
         */
        public AgentMaxSessionsDataUtil(String name) {
            // With a null name the member names stay bare, as in "maxSessionsType". With the name
            // "a" they become "a.maxSessionsType". All lookups by name must use the same prefixed
            // form.
            if (name == null) {
                prefix = "";
            } else {
                prefix = name + ".";
            }

            cNameMaxSessionsType                = prefix + "maxSessionsType";
            cNameMaxSessionsSeenByAgent         = prefix + "maxSessionsSeenByAgent";
        }

        /**
         * Create a helper object without any prefix
         */
        public AgentMaxSessionsDataUtil() {
            this(null);
        }

        /**
         * Get the prefix.
         * @return The prefix that was added to all the member names.
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * Partially update a {@link RDSServer.AgentMaxSessionsData} using the values present in
         * <b>update</b>.
         *
         * @param data Host of all the value to be modified.
         * @param update Map of member names and values to be modified.
         */
        public void update(RDSServer.AgentMaxSessionsData data, Map<String, Object> update) {
            // The entries are applied one at a time, and validation runs only after all of them. A
            // type change and its limit can therefore arrive together in one map. If an entry is
            // rejected part-way, the entries applied before it stay in data.
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                setMember(data, entry.getKey(), entry.getValue(), true);
            }

            validate(data);
        }

        public static final String DEFAULT_MAX_SESSIONS_TYPE = "LIMITED";

        /**
         * Set {@link RDSServer.AgentMaxSessionsData#maxSessionsType} of {@link RDSServer.AgentMaxSessionsData}.
         * @param data The settings in which this member will be set.
         * @param value Value for this member.
         */
        public void setMaxSessionsType(RDSServer.AgentMaxSessionsData data, Object value) {
            // The type may never be null, but the limit setter below accepts null. Whether a null
            // limit is acceptable is decided later in validate().
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameMaxSessionsType, "A null value is invalid.");
            } else if (value instanceof String) {
                data.maxSessionsType = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameMaxSessionsType, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set {@link RDSServer.AgentMaxSessionsData#maxSessionsSeenByAgent} of {@link RDSServer.AgentMaxSessionsData}.
         * @param data The settings in which this member will be set.
         * @param value Value for this member.
         */
        public void setMaxSessionsSeenByAgent(RDSServer.AgentMaxSessionsData data, Object value) {
            // A null value clears the limit. Any non-Integer value, such as a Long or a String, is
            // refused, with no numeric conversion.
            if (value == null) {
                data.maxSessionsSeenByAgent = null;
            } else if (value instanceof Integer) {
                data.maxSessionsSeenByAgent = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameMaxSessionsSeenByAgent, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set any of the member of RDSServer.AgentMaxSessionsData type.
         * @param data The settings in which these values will be set.
         * @param mname The member name.
         * @param value The value for this member name.
         * @param allowOnlyWritables If set to true, reject read-only and unknown members.
         */
        public void setMember(RDSServer.AgentMaxSessionsData data, String mname, Object value,
                boolean allowOnlyWritables) {
            if (mname == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (mname.equals(cNameMaxSessionsType)) {
                // Both members of this type are read-only for callers. With allowOnlyWritables set
                // to true, every known name is refused, so update() accepts only an empty map.
                // Only read(), which passes false, can fill these members.
                if (allowOnlyWritables) {
                    throw FaultUtil.createInvalidArgument(mname, "Cannot update read-only member.");
                }

                setMaxSessionsType(data, value);
            } else if (mname.equals(cNameMaxSessionsSeenByAgent)) {
                if (allowOnlyWritables) {
                    throw FaultUtil.createInvalidArgument(mname, "Cannot update read-only member.");
                }
                setMaxSessionsSeenByAgent(data, value);
            } else if (allowOnlyWritables) {
                throw FaultUtil.createInvalidArgument(mname, "Invalid member name.");
            }
        }

        /////////////////////////////////////////////////////////////////////////////////////////
        // ServerUtil interface implementations
        /////////////////////////////////////////////////////////////////////////////////////////

        /**
         * @return Return the class of data that is handled by this helper.
         */
        public Class<RDSServer.AgentMaxSessionsData> getDataObjectClass() {
            return RDSServer.AgentMaxSessionsData.class;
        }

        /**
         * {@inheritDoc}
         */
        public RDSServer.AgentMaxSessionsData create() {
            return new RDSServer.AgentMaxSessionsData();
        }

        /**
         * {@inheritDoc}
         */
        public void read(RDSServer.AgentMaxSessionsData data, DALEntityDefinition entity,
                DALObjectStore.DALPartialObject record) {
            // The raw casts are needed because entrySet(record) is untyped here. Keys are treated
            // as member names, and read passes false so that foreign attributes are skipped.
            for (Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(record)) {
                setMember(data, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * {@inheritDoc}
         */
        public void write(RDSServer.AgentMaxSessionsData data, DALEntityDefinition entity,
                DALObjectStore.DALPartialObject record) {
            // An attribute is written only when the entity defines it. A store entity that lacks
            // one of the members leaves that member untouched, and no error is raised.
            if (entity.getAttrDefn(cNameMaxSessionsType) != null) {
                entity.setInPartialObject(record, cNameMaxSessionsType, data.maxSessionsType);
            }

            if (entity.getAttrDefn(cNameMaxSessionsSeenByAgent) != null) {
                entity.setInPartialObject(record, cNameMaxSessionsSeenByAgent, data.maxSessionsSeenByAgent);
            }
        }

        /**
         * {@inheritDoc}
         */
        public Object checkForQuery(String mname, Object value) {
            if (mname == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (mname.equals(cNameMaxSessionsType)) {
                // A null value casts without error and is returned as null. Only a non-null value
                // of the wrong class is turned into an invalid-type fault.
                try {
                    return (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(mname, String.class, "Invalid argument type for this member.");
                }
            } else if (mname.equals(cNameMaxSessionsSeenByAgent)) {
                try {
                    return (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(mname, Integer.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(mname, "Invalid member name.");
            }
        }

        /**
         * {@inheritDoc}
         */
        public Class<?> getClass(String mname) {
            // This method maps each prefixed name to its declared Java type. A name that is null
            // or unknown raises a fault instead of returning null.
            if (mname == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (mname.equals(cNameMaxSessionsType)) {
                return String.class;
            } else if (mname.equals(cNameMaxSessionsSeenByAgent)) {
                return Integer.class;
            } else {
                throw FaultUtil.createInvalidArgument(mname, "Invalid member name.");
            }
        }

        /**
         * Check that the members of <b>data</b> hold valid values.
         * @param data The settings to be checked.
         */
        public void validate(RDSServer.AgentMaxSessionsData data) {
            // Only the exact strings "UNLIMITED" and "LIMITED" pass here, compared
            // case-sensitively. A null type also fails, because equals on a literal never matches
            // null. DEFAULT_MAX_SESSIONS_TYPE is one of these two values.
            if (!"UNLIMITED".equals(data.maxSessionsType) &&
                    !"LIMITED".equals(data.maxSessionsType)) {
                throw FaultUtil.createInvalidArgument(        cNameMaxSessionsType, "Invalid value for member");
            }

            if (data.maxSessionsSeenByAgent != null &&
                "".equals(data.maxSessionsSeenByAgent))
                ;
            else if (data.maxSessionsSeenByAgent != null && data.maxSessionsSeenByAgent < 1) {
                throw FaultUtil.createInvalidArgument(cNameMaxSessionsSeenByAgent, "Invalid value for member");
            } else if (data.maxSessionsSeenByAgent != null
                    && data.maxSessionsSeenByAgent > 2147483646) {
                throw FaultUtil.createInvalidArgument(cNameMaxSessionsSeenByAgent, "Invalid value for member");
            }

            // A "LIMITED" type needs a concrete limit. An "UNLIMITED" type may leave the limit
            // null. This check runs after the range checks, so a limit that is present but out of
            // range is reported as an invalid value rather than as a null.
            if (data.maxSessionsSeenByAgent == null &&
                    "LIMITED".equals(data.maxSessionsType)) {
                throw FaultUtil.createInvalidArgument(cNameMaxSessionsSeenByAgent, "A null value is invalid.");
            }
        }

        /**
         * {@inheritDoc}
         */
        public List<ChangeDescription> diff(RDSServer.AgentMaxSessionsData oldValues,
                RDSServer.AgentMaxSessionsData newValues) {
            // The result holds one MODIFY entry for each member that differs, and it is empty when
            // nothing changed. A null side is compared as if both of its members were null.
            List<ChangeDescription> result = new ArrayList<>();
            String ov;
            String nv;

            {
                // The old and new values are passed through DiffUtil.objectToString, so a null
                // value is recorded in whatever text form that helper gives it.
                ov = (oldValues == null) ? null : oldValues.maxSessionsType;
                nv = (newValues == null) ? null : newValues.maxSessionsType;

                if (!DiffUtil.equals(ov, nv)) {
                    result.add(
                        new ChangeDescription(cNameMaxSessionsType,
                                ChangeDescription.ChangeType.MODIFY,
                                DiffUtil.objectToString(ov),
                                DiffUtil.objectToString(nv)));
                }
            }

            {
                Integer oi = (oldValues == null) ? null : oldValues.maxSessionsSeenByAgent;
                Integer ni = (newValues == null) ? null : newValues.maxSessionsSeenByAgent;

                if (!DiffUtil.equals(oi, ni)) {
                    result.add(
                        new ChangeDescription(cNameMaxSessionsSeenByAgent,
                                ChangeDescription.ChangeType.MODIFY,
                                DiffUtil.objectToString(oi),
                                DiffUtil.objectToString(ni)));
                }
            }

            return result;
        }

        /** Members names with the prefix */
        private final String cNameMaxSessionsType;
        private final String cNameMaxSessionsSeenByAgent;

        private final String prefix;
    }


    /**
     * The base class to get and set {@link RDSServer.RDSServerSessionSettings#maxSessionsSetByAdmin}
     * and {@link RDSServer.RDSServerSessionSettings#maxSessionsType} of {@link RDSServer.RDSServerSessionSettings}.
     */
    class RDSServerSessionSettingsUtil implements ServerUtil<RDSServer.RDSServerSessionSettings> {
        /**
         * Create a helper object with prefix. This prefix is added to all the member.  This helps
         * object to update nested member of a specific data type.
         * @param name Prefix to be added to all the member.
         */
        public RDSServerSessionSettingsUtil(String name) {
            // The prefix rule is the same as in the agent helper: null gives bare names, and any
            // other name adds name + ".".
            if (name == null) {
                prefix = "";
            } else {
                prefix = name + ".";
            }

            cNameMaxSessionsType                = prefix + "maxSessionsType";
            cNameMaxSessionsSetByAdmin          = prefix + "maxSessionsSetByAdmin";
        }

        /**
         * Create a helper object without any prefix
         */
        public RDSServerSessionSettingsUtil() {
            this(null);
        }

        /**
         * Get the prefix.
         * @return The prefix that was added to all the member names.
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * Partially update a {@link RDSServer.RDSServerSessionSettings} using the values present in
         * <b>update</b>.
         *
         * @param data Host of all the value to be modified.
         * @param update Map of member names and values to be modified.
         */
        public void update(RDSServer.RDSServerSessionSettings data, Map<String, Object> update) {
            // The entries are applied before validate(), so a type of "LIMITED" and a new admin
            // limit can be set in the same update. If an entry fails, the entries already written
            // remain in data.
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                setMember(data, entry.getKey(), entry.getValue(), true);
            }

            validate(data);
        }

        public final static String DEFAULT_MAX_SESSIONS_TYPE = "UNCONFIGURED";

        /**
         * Set {@link RDSServer.RDSServerSessionSettings#maxSessionsType} of {@link RDSServer.RDSServerSessionSettings}.
         * @param data The settings in which this member will be set.
         * @param value Value for this member.
         */
        public void setMaxSessionsType(RDSServer.RDSServerSessionSettings data, Object value) {
            // A null type is refused here, in the same way as the agent-side setter.
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameMaxSessionsType, "A null value is invalid.");
            } else if (value instanceof String) {
                data.maxSessionsType = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameMaxSessionsType, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set {@link RDSServer.RDSServerSessionSettings#maxSessionsSetByAdmin} of {@link RDSServer.RDSServerSessionSettings}.
         * @param data The settings in which this member will be set.
         * @param value Value for this member.
         */
        public void setMaxSessionsSetByAdmin(RDSServer.RDSServerSessionSettings data, Object value) {
            // Clearing the admin limit with null is allowed here. validate() rejects the null
            // later only when the type is "LIMITED".
            if (value == null) {
                data.maxSessionsSetByAdmin = null;
            } else if (value instanceof Integer) {
                data.maxSessionsSetByAdmin = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameMaxSessionsSetByAdmin, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set any of the member of RDSServer.RDSServerSessionSettings type.
         * @param data The settings in which these values will be set.
         * @param mname The member name.
         * @param value The value for this member name.
         * @param allowOnlyWritables If set to true, reject unknown members.
         */
        public void setMember(RDSServer.RDSServerSessionSettings data, String mname, Object value,
                boolean allowOnlyWritables) {
            if (mname == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (mname.equals(cNameMaxSessionsType)) {
                setMaxSessionsType(data, value);
            } else if (mname.equals(cNameMaxSessionsSetByAdmin)) {
                setMaxSessionsSetByAdmin(data, value);
            } else if (allowOnlyWritables) {
                throw FaultUtil.createInvalidArgument(mname, "Invalid member name.");
            }
        }

        /////////////////////////////////////////////////////////////////////////////////////////
        // ServerUtil interface implementations
        /////////////////////////////////////////////////////////////////////////////////////////

        /**
         * @return Return the class of data that is handled by this helper.
         */
        public Class<RDSServer.RDSServerSessionSettings> getDataObjectClass() {
            return RDSServer.RDSServerSessionSettings.class;
        }

        /**
         * {@inheritDoc}
         */
        public RDSServer.RDSServerSessionSettings create() {
            return new RDSServer.RDSServerSessionSettings();
        }

        /**
         * {@inheritDoc}
         */
        public void read(RDSServer.RDSServerSessionSettings data, DALEntityDefinition entity,
                DALObjectStore.DALPartialObject record) {
            for (Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(record)) {
                setMember(data, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * {@inheritDoc}
         */
        public void write(RDSServer.RDSServerSessionSettings data, DALEntityDefinition entity,
                DALObjectStore.DALPartialObject record) {
            // Each member is copied only when the entity has an attribute of that prefixed name.
            if (entity.getAttrDefn(cNameMaxSessionsType) != null) {
                entity.setInPartialObject(record, cNameMaxSessionsType, data.maxSessionsType);
            }

            if (entity.getAttrDefn(cNameMaxSessionsSetByAdmin) != null) {
                entity.setInPartialObject(record, cNameMaxSessionsSetByAdmin, data.maxSessionsSetByAdmin);
            }
        }

        /**
         * {@inheritDoc}
         */
        public Object checkForQuery(String mname, Object value) {
            if (mname == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (mname.equals(cNameMaxSessionsType)) {
                // A null value passes the cast and is returned as null. Only a value of the wrong
                // class raises a fault.
                try {
                    return (String) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(mname, String.class, "Invalid argument type for this member.");
                }
            } else if (mname.equals(cNameMaxSessionsSetByAdmin)) {
                try {
                    return (Integer) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(mname, Integer.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(mname, "Invalid member name.");
            }
        }

        /**
         * {@inheritDoc}
         */
        public Class<?> getClass(String mname) {
            if (mname == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (mname.equals(cNameMaxSessionsType)) {
                return String.class;
            } else if (mname.equals(cNameMaxSessionsSetByAdmin)) {
                return Integer.class;
            } else {
                throw FaultUtil.createInvalidArgument(mname, "Invalid member name.");
            }
        }

        /**
         * Check that the members of <b>data</b> hold valid values.
         * @param data The settings to be checked.
         */
        public void validate(RDSServer.RDSServerSessionSettings data) {
            // The allowed types come from RDSServerConstants.RDSServerMaxSessionsType rather than
            // from literals. DEFAULT_MAX_SESSIONS_TYPE for this class is "UNCONFIGURED", which
            // differs from the agent-side default.
            if (!RDSServerConstants.RDSServerMaxSessionsType.contains(data.maxSessionsType)) {
                throw FaultUtil.createInvalidArgument(        cNameMaxSessionsType, "Invalid value for member");
            }

            if (data.maxSessionsSetByAdmin != null &&
                "".equals(data.maxSessionsSetByAdmin))
                ;
            else if (data.maxSessionsSetByAdmin != null && data.maxSessionsSetByAdmin < 1) {
                throw FaultUtil.createInvalidArgument(cNameMaxSessionsSetByAdmin, "Invalid value for member");
            } else if (data.maxSessionsSetByAdmin != null
                    && data.maxSessionsSetByAdmin > 2147483646) {
                throw FaultUtil.createInvalidArgument(cNameMaxSessionsSetByAdmin, "Invalid value for member");
            }

            // Only a "LIMITED" type requires an admin limit. Any other type allowed by the
            // constants set may carry a null limit.
            if (data.maxSessionsSetByAdmin == null &&
                    "LIMITED".equals(data.maxSessionsType)) {
                throw FaultUtil.createInvalidArgument(cNameMaxSessionsSetByAdmin, "A null value is invalid.");
            }
        }

        /**
         * {@inheritDoc}
         */
        public List<ChangeDescription> diff(RDSServer.RDSServerSessionSettings oldValues,
                RDSServer.RDSServerSessionSettings newValues) {
            // One MODIFY entry is produced for each changed member, and a null side counts as
            // having all of its members null.
            List<ChangeDescription> result = new ArrayList<>();
            String ov;
            String nv;

            {
                ov = (oldValues == null) ? null : oldValues.maxSessionsType;
                nv = (newValues == null) ? null : newValues.maxSessionsType;

                if (!DiffUtil.equals(ov, nv)) {
                    result.add(
                        new ChangeDescription(cNameMaxSessionsType,
                                ChangeDescription.ChangeType.MODIFY,
                                DiffUtil.objectToString(ov),
                                DiffUtil.objectToString(nv)));
                }
            }

            {
                Integer oi = (oldValues == null) ? null : oldValues.maxSessionsSetByAdmin;
                Integer ni = (newValues == null) ? null : newValues.maxSessionsSetByAdmin;

                if (!DiffUtil.equals(oi, ni)) {
                    result.add(
                        new ChangeDescription(cNameMaxSessionsSetByAdmin,
                                ChangeDescription.ChangeType.MODIFY,
                                DiffUtil.objectToString(oi),
                                DiffUtil.objectToString(ni)));
                }
            }

            return result;
        }

        /** Members names with the prefix */
        private final String cNameMaxSessionsType;
        private final String cNameMaxSessionsSetByAdmin;

        private final String prefix;
    }

    /**
     * Maps dotted member names such as "sessionSettings.x" onto RDSServerSettings fields,
     * delegating nested names to the child utils. Every name it builds starts with the prefix
     * passed in, so the whole class can itself be nested under a parent util.
     */
    class RDSServerSettingsUtil implements ServerUtil<RDSServer.RDSServerSettings> {
        private final String prefix;
        private final String cNameSessionSettings;
        private final String cNameAgentMaxSessionsData;
        private final String cNameEnabled;

        private final RDSServerSessionSettingsUtil sessionSettingsUtil;
        private final AgentMaxSessionsDataUtil agentMaxSessionsDataUtil;

        public static final boolean DEFAULT_ENABLED = true;

        public RDSServerSettingsUtil() {
            this(null);
        }

        /**
         * A null prefix yields top-level names like "enabled". A non-null prefix "p" yields
         * "p.enabled", and the child utils receive "p.sessionSettings" and
         * "p.agentMaxSessionsData" as their own prefixes.
         */
        public RDSServerSettingsUtil(String namePrefix) {
            if (namePrefix == null) {
                this.prefix = "";
            } else {
                this.prefix = namePrefix + ".";
            }
            this.cNameSessionSettings = this.prefix + "sessionSettings";
            this.sessionSettingsUtil = new RDSServerSessionSettingsUtil(this.cNameSessionSettings);
            this.cNameAgentMaxSessionsData = this.prefix + "agentMaxSessionsData";
            this.agentMaxSessionsDataUtil = new AgentMaxSessionsDataUtil(this.cNameAgentMaxSessionsData);
            this.cNameEnabled = this.prefix + "enabled";
        }

        public String getPrefix() {
            return this.prefix;
        }

        public void setSessionSettings(RDSServer.RDSServerSettings dataObject, Object memberValue) {
            if (memberValue == null) {
                throw FaultUtil.createInvalidArgument(this.cNameSessionSettings, "A null value is invalid.");
            } else if (memberValue instanceof RDSServer.RDSServerSessionSettings) {
                dataObject.sessionSettings = (RDSServer.RDSServerSessionSettings)memberValue;
            } else {
                throw FaultUtil.createInvalidType(this.cNameSessionSettings, RDSServer.RDSServerSessionSettings.class, "Invalid argument type for this member.");
            }
        }

        public void setAgentMaxSessionsData(RDSServer.RDSServerSettings dataObject, Object memberValue) {
            if (memberValue == null) {
                throw FaultUtil.createInvalidArgument(this.cNameAgentMaxSessionsData, "A null value is invalid.");
            } else if (memberValue instanceof RDSServer.AgentMaxSessionsData) {
                dataObject.agentMaxSessionsData = (RDSServer.AgentMaxSessionsData)memberValue;
            } else {
                throw FaultUtil.createInvalidType(this.cNameAgentMaxSessionsData, RDSServer.AgentMaxSessionsData.class, "Invalid argument type for this member.");
            }
        }

        public void setEnabled(RDSServer.RDSServerSettings dataObject, Object memberValue) {
            if (memberValue == null) {
                throw FaultUtil.createInvalidArgument(this.cNameEnabled, "A null value is invalid.");
            } else if (memberValue instanceof Boolean) {
                dataObject.enabled = (Boolean)memberValue;
            } else {
                throw FaultUtil.createInvalidType(this.cNameEnabled, Boolean.class, "Invalid argument type for this member.");
            }
        }

        /**
         * isCopy is true for user updates and false for reads from the store. Only user updates
         * are blocked from touching read-only members or naming unknown ones.
         */
        public void setMember(RDSServer.RDSServerSettings dataObject, String memberName, Object memberValue, boolean isCopy) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(this.cNameSessionSettings)) {
                this.setSessionSettings(dataObject, memberValue);
            } else if (memberName.startsWith(this.sessionSettingsUtil.getPrefix())) {
                // Setting a nested member on an absent child creates an empty child first, so a
                // partial update fills in only the named fields.
                if (dataObject.sessionSettings == null) {
                    dataObject.sessionSettings = new RDSServer.RDSServerSessionSettings();
                }
                this.sessionSettingsUtil.setMember(dataObject.sessionSettings, memberName, memberValue, isCopy);
            } else if (memberName.equals(this.cNameAgentMaxSessionsData)) {
                // agentMaxSessionsData is read-only to user updates, both as a whole and through
                // any nested member. Store reads still populate it.
                if (isCopy) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }

                this.setAgentMaxSessionsData(dataObject, memberValue);
            } else if (memberName.startsWith(this.agentMaxSessionsDataUtil.getPrefix())) {
                if (isCopy) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }

                if (dataObject.agentMaxSessionsData == null) {
                    dataObject.agentMaxSessionsData = new RDSServer.AgentMaxSessionsData();
                }
                this.agentMaxSessionsDataUtil.setMember(dataObject.agentMaxSessionsData, memberName, memberValue, isCopy);
            } else if (memberName.equals(this.cNameEnabled)) {
                this.setEnabled(dataObject, memberValue);
            } else {
                // Unknown members are only rejected for user updates; reads from the store skip them
                if (isCopy) {
                    throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
                }
            }

        }

        /**
         * Applies every entry as a user update and validates only after all of them are in. A
         * member that depends on another member in the same map is therefore checked against the
         * final state. The first failing entry throws, leaving earlier entries already applied to
         * dataObject.
         */
        public void update(RDSServer.RDSServerSettings dataObject, Map<String, Object> map) {
            Iterator iterator = map.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry entry = (Entry)iterator.next();
                this.setMember(dataObject, (String)entry.getKey(), entry.getValue(), true);
            }

            this.validate(dataObject);
        }

        @Override
        public Class<RDSServer.RDSServerSettings> getDataObjectClass() {
            return RDSServer.RDSServerSettings.class;
        }

        @Override
        public RDSServer.RDSServerSettings create() {
            return new RDSServer.RDSServerSettings();
        }

        @Override
        public void read(RDSServer.RDSServerSettings dataObject, DALEntityDefinition defn, DALObjectStore.DALPartialObject object) {
            Iterator iterator = defn.entrySet(object).iterator();

            while(iterator.hasNext()) {
                Entry entry = (Entry)iterator.next();
                this.setMember(dataObject, (String)entry.getKey(), entry.getValue(), false);
            }

        }

        @Override
        public void write(RDSServer.RDSServerSettings dataObject, DALEntityDefinition defn, DALObjectStore.DALPartialObject object) {
            // A null child is skipped entirely, so its attributes in the partial object are left
            // as they were, not cleared.
            if (dataObject.sessionSettings != null) {
                this.sessionSettingsUtil.write(dataObject.sessionSettings, defn, object);
            }

            if (dataObject.agentMaxSessionsData != null) {
                this.agentMaxSessionsDataUtil.write(dataObject.agentMaxSessionsData, defn, object);
            }

            // enabled is written only when the definition declares that attribute. Definitions
            // without it are left untouched.
            if (defn.getAttrDefn(this.cNameEnabled) != null) {
                defn.setInPartialObject(object, this.cNameEnabled, dataObject.enabled);
            }

        }

        @Override
        public Object checkForQuery(String memberName, Object memberValue) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(this.cNameSessionSettings)) {
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            } else if (memberName.startsWith(this.sessionSettingsUtil.getPrefix())) {
                return this.sessionSettingsUtil.checkForQuery(memberName, memberValue);
            } else if (memberName.equals(this.cNameAgentMaxSessionsData)) {
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            } else if (memberName.startsWith(this.agentMaxSessionsDataUtil.getPrefix())) {
                return this.agentMaxSessionsDataUtil.checkForQuery(memberName, memberValue);
            } else if (memberName.equals(this.cNameEnabled)) {
                // A null memberValue makes booleanValue() throw NullPointerException, which is not
                // caught here. Only a value of the wrong type is turned into an invalid-type
                // fault.
                try {
                    return ((Boolean)memberValue).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(this.cNameSessionSettings)) {
                return RDSServer.RDSServerSessionSettings.class;
            } else if (memberName.startsWith(this.sessionSettingsUtil.getPrefix())) {
                return this.sessionSettingsUtil.getClass(memberName);
            } else if (memberName.equals(this.cNameAgentMaxSessionsData)) {
                return RDSServer.AgentMaxSessionsData.class;
            } else if (memberName.startsWith(this.agentMaxSessionsDataUtil.getPrefix())) {
                return this.agentMaxSessionsDataUtil.getClass(memberName);
            } else if (memberName.equals(this.cNameEnabled)) {
                return Boolean.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Only present children are validated. enabled is a primitive field, so it needs no check.
         */
        public void validate(RDSServer.RDSServerSettings dataObject) {
            if (dataObject.sessionSettings != null) {
                this.sessionSettingsUtil.validate(dataObject.sessionSettings);
            }

            if (dataObject.agentMaxSessionsData != null) {
                this.agentMaxSessionsDataUtil.validate(dataObject.agentMaxSessionsData);
            }

        }

        @Override
        public List<ChangeDescription> diff(RDSServer.RDSServerSettings first, RDSServer.RDSServerSettings second) {
            List<ChangeDescription> result = new ArrayList();
            RDSServer.RDSServerSessionSettings firstSessionSettings = first == null ? null : first.sessionSettings;
            RDSServer.RDSServerSessionSettings secondSessionSettings = second == null ? null : second.sessionSettings;
            result.addAll(this.sessionSettingsUtil.diff(firstSessionSettings, secondSessionSettings));
            RDSServer.AgentMaxSessionsData firstAgentMaxSessionsData = first == null ? null : first.agentMaxSessionsData;
            RDSServer.AgentMaxSessionsData secondAgentMaxSessionsData = second == null ? null : second.agentMaxSessionsData;
            result.addAll(this.agentMaxSessionsDataUtil.diff(firstAgentMaxSessionsData, secondAgentMaxSessionsData));
            // Comparing the boxed values lets a null parent differ from both true and false. For
            // example, null versus a settings object with enabled false still yields a MODIFY
            // entry.
            Boolean firstEnabled = first == null ? null : Boolean.valueOf(first.enabled);
            Boolean secondEnabled = second == null ? null : Boolean.valueOf(second.enabled);
            if (!DiffUtil.equals(firstEnabled, secondEnabled)) {
                result.add(new ChangeDescription(this.cNameEnabled, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(firstEnabled), DiffUtil.objectToString(secondEnabled)));
            }

            return result;
        }
    }


   /**
    * Maps member names of the RDS server agent data to and from its fields,
    * checks values, and computes differences.
    */
   static class RDSServerAgentDataUtil implements
      ServerUtil<RDSServer.RDSServerAgentData> {

      private final String prefix;
      private final String cNameDnsName;
      private final String cNameOperatingSystem;
      private final String cNameAgentVersion;
      private final String cNameAgentBuildNumber;
      private final String cNameRemoteExperienceAgentVersion;
      private final String cNameRemoteExperienceAgentBuildNumber;
      private final String cNameAgentUpgradeInfo;
      private final AgentUpgradeInfoUtil agentUpgradeInfoUtil;

      public RDSServerAgentDataUtil() {
         // Equivalent to an empty prefix, so the member names carry no leading dot.
         this(null);
      }

      /**
       * A null prefix gives bare member names such as "dnsName". A prefix of "agentData" gives
       * "agentData.dnsName". The nested util gets "agentData.agentUpgradeInfo" as its own prefix,
       * so member names compose one dot per level.
       */
      public RDSServerAgentDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         // These full names are the keys matched by setMember, checkForQuery, getClass, write and
         // diff. Any rename must stay consistent across all of them and with the entity definition
         // attributes.
         this.cNameDnsName = this.prefix + "dnsName";
         this.cNameOperatingSystem = this.prefix + "operatingSystem";
         this.cNameAgentVersion = this.prefix + "agentVersion";
         this.cNameAgentBuildNumber = this.prefix + "agentBuildNumber";
         this.cNameRemoteExperienceAgentVersion =
            this.prefix + "remoteExperienceAgentVersion";
         this.cNameRemoteExperienceAgentBuildNumber =
            this.prefix + "remoteExperienceAgentBuildNumber";
         this.cNameAgentUpgradeInfo = this.prefix + "agentUpgradeInfo";
         agentUpgradeInfoUtil =
            new AgentUpgradeInfoUtil(this.cNameAgentUpgradeInfo);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Accepts null or a String and throws an invalid-type fault naming the prefixed member for
       * anything else. The sibling setters below follow the same rule for their own fields.
       */
      public void setDnsName(RDSServer.RDSServerAgentData rdsServerAgentData,
         Object dnsName) {
         if (dnsName == null) {
            rdsServerAgentData.dnsName = null;
         } else if (dnsName instanceof java.lang.String) {
            rdsServerAgentData.dnsName = (java.lang.String)dnsName;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDnsName,
               String.class, "Invalid argument type for this member.",
               new Object[0]);
         }
      }

      public void
         setOperatingSystem(
            RDSServer.RDSServerAgentData rdsServerAgentData,
            Object operatingSystem) {
         if (operatingSystem == null) {
            rdsServerAgentData.operatingSystem = null;
         } else if (operatingSystem instanceof java.lang.String) {
            rdsServerAgentData.operatingSystem =
               (java.lang.String)operatingSystem;
         } else {
            throw FaultUtil.createInvalidType(this.cNameOperatingSystem,
               String.class, "Invalid argument type for this member.",
               new Object[0]);
         }
      }

      public void
         setAgentVersion(
            RDSServer.RDSServerAgentData rdsServerAgentData,
            Object agentVersion) {
         if (agentVersion == null) {
            rdsServerAgentData.agentVersion = null;
         } else if (agentVersion instanceof java.lang.String) {
            rdsServerAgentData.agentVersion = (java.lang.String)agentVersion;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAgentVersion,
               String.class, "Invalid argument type for this member.",
               new Object[0]);
         }
      }

      public void
         setAgentBuildNumber(
            RDSServer.RDSServerAgentData rdsServerAgentData,
            Object agentBuildNumber) {
         if (agentBuildNumber == null) {
            rdsServerAgentData.agentBuildNumber = null;
         } else if (agentBuildNumber instanceof java.lang.String) {
            rdsServerAgentData.agentBuildNumber =
               (java.lang.String)agentBuildNumber;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAgentBuildNumber,
               String.class, "Invalid argument type for this member.",
               new Object[0]);
         }
      }

      public void setRemoteExperienceAgentVersion(
         RDSServer.RDSServerAgentData serverAgentData,
         Object remoteExperienceAgentVersion) {
         if (remoteExperienceAgentVersion == null) {
            serverAgentData.remoteExperienceAgentVersion = null;
         } else if (remoteExperienceAgentVersion instanceof java.lang.String) {
            serverAgentData.remoteExperienceAgentVersion =
               (java.lang.String)remoteExperienceAgentVersion;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameRemoteExperienceAgentVersion, String.class,
               "Invalid argument type for this member.", new Object[0]);
         }


      }
      public void setRemoteExperienceAgentBuildNumber(
         RDSServer.RDSServerAgentData serverAgentData,
         Object remoteExperienceAgentBuildNumber) {
         if (remoteExperienceAgentBuildNumber == null) {
            serverAgentData.remoteExperienceAgentBuildNumber = null;
         } else if (remoteExperienceAgentBuildNumber instanceof java.lang.String) {
            serverAgentData.remoteExperienceAgentBuildNumber =
               (java.lang.String)remoteExperienceAgentBuildNumber;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameRemoteExperienceAgentBuildNumber, String.class,
               "Invalid argument type for this member.", new Object[0]);
         }
      }
      /**
       * Only an AgentUpgradeInfo instance or null is accepted. Whatever object is passed is stored
       * directly as the nested value.
       */
      public void setAgentUpgradeInfo(
         RDSServer.RDSServerAgentData serverAgentData,
         Object agentUpgradeInfo) {
         if (agentUpgradeInfo == null) {
            serverAgentData.agentUpgradeInfo = null;
         } else if (agentUpgradeInfo instanceof RDSServer.AgentUpgradeInfo) {
            serverAgentData.agentUpgradeInfo =
               (RDSServer.AgentUpgradeInfo)agentUpgradeInfo;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAgentUpgradeInfo,
               RDSServer.AgentUpgradeInfo.class,
               "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * The member name must be non-null and must match a full prefixed name. In update mode every
       * known member faults as read-only before any value is stored, so update never changes the
       * object.
       */
      public void setMember(RDSServer.RDSServerAgentData rdsServerAgentData, String memberName, Object member, boolean updateMode) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (memberName.equals(this.cNameDnsName)) {
            // Read-only members can still be set when updateMode is false, which is how read fills
            // them from the store.
            if (updateMode == true) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setDnsName(rdsServerAgentData, member);
         } else if (memberName.equals(this.cNameOperatingSystem)) {
            if (updateMode == true) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setOperatingSystem(rdsServerAgentData, member);
         } else if (memberName.equals(this.cNameAgentVersion)) {
            if (updateMode == true) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setAgentVersion(rdsServerAgentData, member);
         } else if (memberName.equals(this.cNameAgentBuildNumber)) {
            if (updateMode == true) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setAgentBuildNumber(rdsServerAgentData, member);
         } else if (memberName.equals(this.cNameRemoteExperienceAgentVersion)) {
            if (updateMode == true) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setRemoteExperienceAgentVersion(rdsServerAgentData, member);
         } else if (memberName.equals(this.cNameRemoteExperienceAgentBuildNumber)) {
            if (updateMode == true) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setRemoteExperienceAgentBuildNumber(rdsServerAgentData, member);
         } else if (memberName.equals(this.cNameAgentUpgradeInfo)) {
            if (updateMode == true) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setAgentUpgradeInfo(rdsServerAgentData, member);
         } else if (memberName.startsWith(agentUpgradeInfoUtil.getPrefix())) {
            if (updateMode == true) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            // Reading a nested member creates the holder object on first use, so later nested
            // members of the same read land in that one instance. Without this, the nested util
            // would be handed a null target.
            if (rdsServerAgentData.agentUpgradeInfo == null) {
               rdsServerAgentData.agentUpgradeInfo =
                  new RDSServer.AgentUpgradeInfo();
            }
            agentUpgradeInfoUtil.setMember(rdsServerAgentData.agentUpgradeInfo,memberName,member,updateMode);
         } else if (updateMode == true) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      public void update(RDSServer.RDSServerAgentData rdsServerAgentData, Map<String, Object> updateSpec) {
         // Every key goes through setMember in update mode. All members here are read-only, so any
         // non-empty spec faults on its first entry.
         for (@SuppressWarnings("rawtypes") Map.Entry entry : updateSpec.entrySet()) {
            setMember(rdsServerAgentData, (String) entry.getKey(), entry.getValue(), true);
         }
         // Validation runs after all members are applied, so it checks the combined result of the
         // whole spec. A member that fails its type check throws partway through, and members set
         // before it stay set on the object.
         validate(rdsServerAgentData);
      }

      @Override
      public Class<RDSServer.RDSServerAgentData> getDataObjectClass() {
         return RDSServer.RDSServerAgentData.class;
      }

      @SuppressWarnings("rawtypes")
      @Override
      public RDSServer.RDSServerAgentData create() {
         return new RDSServer.RDSServerAgentData();
      }

      @SuppressWarnings({"rawtypes", "unchecked"})
      @Override
      public void read(RDSServer.RDSServerAgentData rdsServerAgentData, DALEntityDefinition dalDef, DALObjectStore.DALPartialObject dalPartialObject) {
         for (Map.Entry entry : (Set<Map.Entry>) (Set) dalDef.entrySet(dalPartialObject)) {
            setMember(rdsServerAgentData, (String)entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void
         write(
            RDSServer.RDSServerAgentData rdsServerAgentData,
            DALEntityDefinition dalDef,
            DALObjectStore.DALPartialObject dalPartialObject) {
         // Each attribute is written only if the entity definition declares it. A definition
         // lacking a member leaves that member out instead of failing.
         if (dalDef.getAttrDefn(this.cNameDnsName) != null) {
            dalDef.setInPartialObject(dalPartialObject, this.cNameDnsName,
               rdsServerAgentData.dnsName);
         }
         if (dalDef.getAttrDefn(this.cNameOperatingSystem) != null) {
            dalDef.setInPartialObject(dalPartialObject,
               this.cNameOperatingSystem, rdsServerAgentData.operatingSystem);
         }
         if (dalDef.getAttrDefn(this.cNameAgentVersion) != null) {
            dalDef.setInPartialObject(dalPartialObject, this.cNameAgentVersion,
               rdsServerAgentData.agentVersion);
         }
         if (dalDef.getAttrDefn(this.cNameAgentBuildNumber) != null) {
            dalDef.setInPartialObject(dalPartialObject,
               this.cNameAgentBuildNumber, rdsServerAgentData.agentBuildNumber);
         }
         if (dalDef.getAttrDefn(this.cNameRemoteExperienceAgentVersion) != null) {
            dalDef.setInPartialObject(dalPartialObject,
               this.cNameRemoteExperienceAgentVersion,
               rdsServerAgentData.remoteExperienceAgentVersion);
         }
         if (dalDef.getAttrDefn(this.cNameRemoteExperienceAgentBuildNumber) != null) {
            dalDef.setInPartialObject(dalPartialObject,
               this.cNameRemoteExperienceAgentBuildNumber,
               rdsServerAgentData.remoteExperienceAgentBuildNumber);
         }
         // Nested fields are written only when the upgrade info is present. When it is null,
         // nothing is set for those attributes, so values already in the partial object are kept
         // rather than cleared.
         if (rdsServerAgentData.agentUpgradeInfo != null) {
            agentUpgradeInfoUtil
               .write(rdsServerAgentData.agentUpgradeInfo, dalDef,
                  dalPartialObject);
         }
      }


      @Override
      public Object
         checkForQuery(String memberName, Object memberValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (memberName.equals(this.cNameDnsName)) {
            // A null value passes the cast and is returned as null. Only a non-null value of
            // another type reaches the catch.
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName,
                  String.class, "Invalid argument type for this member.",
                  new Object[0]);
            }
         } else if (memberName.equals(this.cNameOperatingSystem)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName,
                  String.class, "Invalid argument type for this member.",
                  new Object[0]);
            }
         } else if (memberName.equals(this.cNameAgentVersion)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName,
                  String.class, "Invalid argument type for this member.",
                  new Object[0]);
            }
         } else if (memberName.equals(this.cNameAgentBuildNumber)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName,
                  String.class, "Invalid argument type for this member.",
                  new Object[0]);
            }
         } else if (memberName.equals(this.cNameRemoteExperienceAgentVersion)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  memberName, String.class, "Invalid argument type for this member.",
                  new Object[0]);
            }
         } else if (memberName.equals(this.cNameRemoteExperienceAgentBuildNumber)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  memberName, String.class, "Invalid argument type for this member.",
                  new Object[0]);
            }
         } else if (memberName.equals(this.cNameAgentUpgradeInfo)) {
            // Only the leaf members of the upgrade info can be queried, through the prefixed
            // branch below. The whole object cannot be used as a query value.
            throw FaultUtil.createInvalidArgument(
               memberName, "Cannot query on complex member.", new Object[0]);
         } else if (memberName.startsWith(agentUpgradeInfoUtil.getPrefix())) {
            // Nested names are checked by the nested util, which receives the full prefixed name.
            return agentUpgradeInfoUtil.checkForQuery(memberName, memberValue);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.", new Object[0]);
         }

         if (memberName.equals(this.cNameDnsName)) {
            return String.class;

         } else if (memberName.equals(this.cNameOperatingSystem)) {
            return String.class;

         } else if (memberName.equals(this.cNameAgentVersion)) {
            return String.class;

         } else if (memberName.equals(this.cNameAgentBuildNumber)) {
            return String.class;

         } else if (memberName.equals(this.cNameRemoteExperienceAgentVersion)) {
            return String.class;

         } else if (memberName.equals(this.cNameRemoteExperienceAgentBuildNumber)) {
            return String.class;

         } else if (memberName.equals(this.cNameAgentUpgradeInfo)) {
            return RDSServer.AgentUpgradeInfo.class;
         } else if (memberName.startsWith(agentUpgradeInfoUtil.getPrefix())) {
            return agentUpgradeInfoUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      //------------Validation ----------//
      public void validate(RDSServer.RDSServerAgentData rdsServerAgentData) {
         // Validate operatingSystem
         if (rdsServerAgentData.operatingSystem != null
            && !"".equals(rdsServerAgentData.operatingSystem)
            && !MachineConstants.MachineOperatingSystem
               .contains(rdsServerAgentData.operatingSystem)) {
            // The fault names the prefixed member, not the bare field name.
            throw FaultUtil.createInvalidArgument(cNameOperatingSystem,
               "Invalid value for member", new Object[0]);
         }
         // Validate agentUpgradeInfo
         if (rdsServerAgentData.agentUpgradeInfo != null) {
            agentUpgradeInfoUtil.validate(rdsServerAgentData.agentUpgradeInfo);
         }
      }

      /**
       * Returns a list of {@link ChangeDescription} objects listing the difference between the specified prior and updated
       * contents of the RDS server agent data. If there are no changes, then the returned list is empty, but is not
       * null.
       */
      @Override
      public List<ChangeDescription> diff(RDSServer.RDSServerAgentData oldInfo, RDSServer.RDSServerAgentData newInfo) {
         // A null oldInfo or newInfo is treated as an object with all fields null. For example,
         // diff(null, x) reports a MODIFY for every non-null String field of x.
         List<ChangeDescription> changeDesc = new ArrayList<ChangeDescription>();

         String old_dnsName = null == oldInfo ? null : oldInfo.dnsName;
         String new_dnsName = null == newInfo ? null : newInfo.dnsName;
         // Only changed members are listed. Old and new values are turned into strings for the
         // change record.
         if (!DiffUtil.equals(old_dnsName, new_dnsName)) {
            changeDesc.add(new ChangeDescription(cNameDnsName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_dnsName), DiffUtil.objectToString(new_dnsName)));
         }
         String old_operatingSystem = null == oldInfo ? null : oldInfo.operatingSystem;
         String new_operatingSystem = null == newInfo ? null : newInfo.operatingSystem;
         if (!DiffUtil.equals(old_operatingSystem, new_operatingSystem)) {
            changeDesc.add(new ChangeDescription(cNameOperatingSystem, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_operatingSystem), DiffUtil.objectToString(new_operatingSystem)));
         }
         String old_agentVersion = null == oldInfo ? null : oldInfo.agentVersion;
         String new_agentVersion = null == newInfo ? null : newInfo.agentVersion;
         if (!DiffUtil.equals(old_agentVersion, new_agentVersion)) {
            changeDesc.add(new ChangeDescription(cNameAgentVersion, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_agentVersion), DiffUtil.objectToString(new_agentVersion)));
         }
         String old_agentBuildNumber = null == oldInfo ? null : oldInfo.agentBuildNumber;
         String new_agentBuildNumber = null == newInfo ? null : newInfo.agentBuildNumber;
         if (!DiffUtil.equals(old_agentBuildNumber, new_agentBuildNumber)) {
            changeDesc.add(new ChangeDescription(cNameAgentBuildNumber, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_agentBuildNumber), DiffUtil.objectToString(new_agentBuildNumber)));
         }
         String old_remoteExperienceAgentVersion = null == oldInfo ? null : oldInfo.remoteExperienceAgentVersion;
         String new_remoteExperienceAgentVersion = null == newInfo ? null : newInfo.remoteExperienceAgentVersion;
         if (!DiffUtil.equals(old_remoteExperienceAgentVersion, new_remoteExperienceAgentVersion)) {
            changeDesc.add(new ChangeDescription(cNameRemoteExperienceAgentVersion, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_remoteExperienceAgentVersion), DiffUtil.objectToString(new_remoteExperienceAgentVersion)));
         }
         String old_remoteExperienceAgentBuildNumber = null == oldInfo ? null : oldInfo.remoteExperienceAgentBuildNumber;
         String new_remoteExperienceAgentBuildNumber = null == newInfo ? null : newInfo.remoteExperienceAgentBuildNumber;
         if (!DiffUtil.equals(old_remoteExperienceAgentBuildNumber, new_remoteExperienceAgentBuildNumber)) {
            changeDesc.add(new ChangeDescription(cNameRemoteExperienceAgentBuildNumber, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_remoteExperienceAgentBuildNumber), DiffUtil.objectToString(new_remoteExperienceAgentBuildNumber)));
         }
         com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.AgentUpgradeInfo old_agentUpgradeInfo = null == oldInfo ? null : oldInfo.agentUpgradeInfo;
         com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.AgentUpgradeInfo new_agentUpgradeInfo = null == newInfo ? null : newInfo.agentUpgradeInfo;
         // Nested changes are produced by the nested util under its prefixed names, after the flat
         // members. Both values may be null here.
         changeDesc.addAll(agentUpgradeInfoUtil.diff(old_agentUpgradeInfo, new_agentUpgradeInfo));

         return changeDesc;
      }
   }



   /**
    * Util class for the data type AgentUpgradeInfo
    * Provides functionality for the data type AgentUpgradeInfo.
    */
   public static class AgentUpgradeInfoUtil implements ServerUtil<AgentUpgradeInfo> {
      private final String prefix;
      private final String cNameAgentUpgradeState;
      private final String cNameAgentUpgradeResult;
      private final String cNameAgentUpgradeErrorMessage;

      /*
       * Default Constructor
       */
      public AgentUpgradeInfoUtil() {
         this(null);
      }

      /**
       * Constructor that takes a prefix for Member Names.
       *
       * @param prefix
       *           Prefix to be used while creating a Member Name.
       */
      public AgentUpgradeInfoUtil(String prefix) {
         // With a prefix, member names become nested paths, e.g. prefix "upgrade" gives
         // "upgrade.agentUpgradeState"; without one they are the bare names.
         if (prefix == null)
            this.prefix = "";
         else
            this.prefix = prefix + ".";

         cNameAgentUpgradeState =
            this.prefix + "agentUpgradeState";

         cNameAgentUpgradeResult =
            this.prefix + "agentUpgradeResult";

         cNameAgentUpgradeErrorMessage =
            this.prefix + "agentUpgradeErrorMessage";

      }

      /**
       * Getter for the Member Name Prefix
       *
       * @return
       *           The Member Name Prefix as a String
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Set the member AgentUpgradeState
       *
       * @param facade
       *           AgentUpgradeInfo Data Object whose member is being set
       * @param stateVal
       *           Proposed value for the member
       *
       * Throws InvalidType if data type is incompatible.
       */
      public void setAgentUpgradeState(
            AgentUpgradeInfo facade,
            Object stateVal) {
         if (stateVal == null) {
            facade.agentUpgradeState = null;
         } else if (stateVal instanceof java.lang.String) {
            facade.agentUpgradeState =
               (java.lang.String) stateVal;
         } else {
            throw FaultUtil.createInvalidType(cNameAgentUpgradeState,
               java.lang.String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Set the member AgentUpgradeResult
       *
       * @param facade
       *           AgentUpgradeInfo Data Object whose member is being set
       * @param stateVal
       *           Proposed value for the member
       *
       * Throws InvalidType if data type is incompatible.
       */
      public void setAgentUpgradeResult(
            AgentUpgradeInfo facade,
            Object stateVal) {
         if (stateVal == null) {
            facade.agentUpgradeResult = null;
         } else if (stateVal instanceof java.lang.String) {
            facade.agentUpgradeResult =
               (java.lang.String) stateVal;
         } else {
            throw FaultUtil.createInvalidType(cNameAgentUpgradeResult,
               java.lang.String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Set the member AgentUpgradeErrorMessage
       *
       * @param facade
       *           AgentUpgradeInfo Data Object whose member is being set
       * @param stateVal
       *           Proposed value for the member
       *
       * Throws InvalidType if data type is incompatible.
       */
      public void setAgentUpgradeErrorMessage(
            AgentUpgradeInfo facade,
            Object stateVal) {
         if (stateVal == null) {
            facade.agentUpgradeErrorMessage = null;
         } else if (stateVal instanceof java.lang.String) {
            facade.agentUpgradeErrorMessage =
               (java.lang.String) stateVal;
         } else {
            throw FaultUtil.createInvalidType(cNameAgentUpgradeErrorMessage,
               java.lang.String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets a member of the AgentUpgradeInfo Data Object.
       * When called for an update, every member here is read-only and
       * is rejected, as is an unknown member name.
       *
       * @param memberName
       *           Name of the member to set.
       * @param proposedVal
       *           The proposed new value for the member
       * @param isUpdate
       *           true when called from an update, false when reading
       *           from the store (unknown names are then ignored)
       *
       * Throws InvalidArgument if trying to update a read-only member.
       * Throws InvalidType if data type is incompatible.
       */
      public void setMember(
            AgentUpgradeInfo facade,
            String memberName,
            Object proposedVal,
            boolean isUpdate) {
         // A null name always fails, in both update and read, before any member matching.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Every known member throws on update, so these setters can only be reached from read,
         // with isUpdate false.
         if (memberName.equals(cNameAgentUpgradeState)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }
            setAgentUpgradeState(facade, proposedVal);
         } else if (memberName.equals(cNameAgentUpgradeResult)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }
            setAgentUpgradeResult(facade, proposedVal);
         } else if (memberName.equals(cNameAgentUpgradeErrorMessage)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }
            setAgentUpgradeErrorMessage(facade, proposedVal);
         } else {
            // Unknown names fail only on update; on read they are ignored so stored attributes
            // this type lacks do not break loading.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
            }
         }
      }

      /**
       * Updates the object attribute values by using the member value based
       * map passed in.
       *
       * @param facade
       *           AgentUpgradeInfo Data Object whose member is being set
       * @param memberVals
       *           Map of member/value pairs. Keys are member names
       *           and values are the Object representation of such values
       */
      public void update(final AgentUpgradeInfo facade,
            Map<String, Object> memberVals) {

         // Members are set one at a time, so if an entry fails, the ones before it in map
         // iteration order stay applied; any non-empty map throws, since every member is read-only
         // on update.
         for (Map.Entry<String, Object> mv : memberVals.entrySet()) {
            setMember(facade, mv.getKey(), mv.getValue(), true);
         }

         // Validation runs only after all members are applied, so the enumerated values are
         // checked on the final state, not per entry.
         validate(facade);
      }

      /**
       * getDataObjectClass method implementation for Data Object
       * AgentUpgradeInfo
       */
      public Class<AgentUpgradeInfo> getDataObjectClass() {
         return AgentUpgradeInfo.class;
      }

      /**
       * create method implementation for Data Object AgentUpgradeInfo
       */
      public AgentUpgradeInfo create() {
         return new AgentUpgradeInfo();
      }

      /**
       * read method implementation for Data Object AgentUpgradeInfo
       */
      public void read(
            AgentUpgradeInfo facade,
            DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject obj) {

         // The store's entry set is raw, so this unchecked cast trusts it to hold member-name
         // keys; read passes isUpdate false, so names this class does not know are skipped rather
         // than rejected.
         Set<Map.Entry<String, Object>> memberValues = (Set) entityDefn.entrySet(obj);

         for (Map.Entry<String, Object> mv : memberValues) {
            setMember(facade, mv.getKey(), mv.getValue(), false);
         }
      }

      /**
       * write method implementation for Data Object AgentUpgradeInfo
       */
      public void write(
            AgentUpgradeInfo facade,
            DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject obj) {

         // Only attributes the entity definition declares are written, so a definition that lacks
         // a member silently drops its value instead of failing.
         if (entityDefn.getAttrDefn(cNameAgentUpgradeState) != null) {
            entityDefn.setInPartialObject(obj, cNameAgentUpgradeState, facade.agentUpgradeState);
         }

         if (entityDefn.getAttrDefn(cNameAgentUpgradeResult) != null) {
            entityDefn.setInPartialObject(obj, cNameAgentUpgradeResult, facade.agentUpgradeResult);
         }

         if (entityDefn.getAttrDefn(cNameAgentUpgradeErrorMessage) != null) {
            entityDefn.setInPartialObject(obj, cNameAgentUpgradeErrorMessage, facade.agentUpgradeErrorMessage);
         }

      }

      /**
       * Checks to ensure the proposed value is compatible with the member's
       * data type.
       *
       * @param memberName
       *           Name of the member of interest
       * @param proposedValue
       *           Value to be tested in relation to the member's data type
       * @return
       *           The value of proposedValue, cast to its underlying data
       *           type
       *
       * Throws InvalidArgument if an invalid member name.
       * Throws InvalidType if value isn't compatible with its data type.
       */
      public Object checkForQuery(
            String memberName,
            Object proposedValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }

         if (memberName.equals(cNameAgentUpgradeState)) {
            try {
               // A null proposedValue casts without error and is returned as null, so a query
               // against null is accepted for every member here.
               return (java.lang.String) proposedValue;
            } catch (ClassCastException unused) {
               throw FaultUtil.createInvalidType(memberName,
                           java.lang.String.class,
                           "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAgentUpgradeResult)) {
            try {
               return (java.lang.String) proposedValue;
            } catch (ClassCastException unused) {
               throw FaultUtil.createInvalidType(memberName,
                           java.lang.String.class,
                           "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAgentUpgradeErrorMessage)) {
            try {
               return (java.lang.String) proposedValue;
            } catch (ClassCastException unused) {
               throw FaultUtil.createInvalidType(memberName,
                           java.lang.String.class,
                           "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

   /**
    * getClass method implementation for Data Object AgentUpgradeInfo
    */

      public Class<?> getClass(String memberName) {
         // Returns the Java type a member holds; names are matched exactly, with the prefix, so a
         // bare name fails when a prefix is set.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
         }

         if (memberName.equals(cNameAgentUpgradeState)) {
            return java.lang.String.class;
         } else if (memberName.equals(cNameAgentUpgradeResult)) {
            return java.lang.String.class;
         } else if (memberName.equals(cNameAgentUpgradeErrorMessage)) {
            return java.lang.String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Checks the consistency of an AgentUpgradeInfo Data Object,
       * ensuring the enumerated members hold known values
       *
       * @param facade
       *           The AgentUpgradeInfo Data Object to validate
       */
      public void validate(AgentUpgradeInfo facade) {
         // An empty string passes just like null, so only a non-empty value is checked against the
         // known AgentUpgradeState constants.
         if (facade.agentUpgradeState != null &&
                  !"".equals(facade.agentUpgradeState)&&
                  !com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants.AgentUpgradeState.contains(
                        facade.agentUpgradeState)) {
            throw FaultUtil.createInvalidArgument(cNameAgentUpgradeState,
                        "Invalid value for member");
         }

         // Same rule as the state check: null or empty passes, any other value must be a known
         // AgentUpgradeResult; agentUpgradeErrorMessage is free text and is never checked.
         if (facade.agentUpgradeResult != null &&
                  !"".equals(facade.agentUpgradeResult)&&
                  !com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants.AgentUpgradeResult.contains(
                        facade.agentUpgradeResult)) {
            throw FaultUtil.createInvalidArgument(cNameAgentUpgradeResult,
                        "Invalid value for member");
         }

      }

      /**
       * Generates a list of changes between two like Data Objects.
       * Diff two AgentUpgradeInfo Data Objects.
       *
       * @param a
       *           The first AgentUpgradeInfo Data Object to compare
       * @param b
       *           The second AgentUpgradeInfo Data Object to compare
       * @return
       *           A List of ChangeDescriptions
       */
      public List<ChangeDescription> diff(AgentUpgradeInfo a,
            AgentUpgradeInfo b) {
         // Changes are listed in member declaration order, and each member gets at most one entry.
         List<ChangeDescription> changes =
            new ArrayList<ChangeDescription>();

         // A null object on either side counts as all members null, so diffing against null
         // reports every non-null member as a MODIFY.
         String aAgentUpgradeStateVal = (a == null)
            ? null : a.agentUpgradeState;
         String bAgentUpgradeStateVal = (b == null)
            ? null : b.agentUpgradeState;
         if (!DiffUtil.equals(aAgentUpgradeStateVal, bAgentUpgradeStateVal)) {
            changes.add(
               new ChangeDescription(
                  cNameAgentUpgradeState,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(aAgentUpgradeStateVal),
                  DiffUtil.objectToString(bAgentUpgradeStateVal)));
         }

         String aAgentUpgradeResultVal = (a == null)
            ? null : a.agentUpgradeResult;
         String bAgentUpgradeResultVal = (b == null)
            ? null : b.agentUpgradeResult;
         if (!DiffUtil.equals(aAgentUpgradeResultVal, bAgentUpgradeResultVal)) {
            changes.add(
               new ChangeDescription(
                  cNameAgentUpgradeResult,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(aAgentUpgradeResultVal),
                  DiffUtil.objectToString(bAgentUpgradeResultVal)));
         }

         String aAgentUpgradeErrorMessageVal = (a == null)
            ? null : a.agentUpgradeErrorMessage;
         String bAgentUpgradeErrorMessageVal = (b == null)
            ? null : b.agentUpgradeErrorMessage;
         if (!DiffUtil.equals(aAgentUpgradeErrorMessageVal, bAgentUpgradeErrorMessageVal)) {
            changes.add(
               new ChangeDescription(
                  cNameAgentUpgradeErrorMessage,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(aAgentUpgradeErrorMessageVal),
                  DiffUtil.objectToString(bAgentUpgradeErrorMessageVal)));
         }

         return changes;
      }
   }


   /**
    * Util class for the data type RDSServerBase
    * Provides functionality for the data type RDSServerBase.
    */
   public static class RDSServerBaseUtil implements ServerUtil<RDSServerBase> {
      private final String prefix;
      private final String cNameName;
      private final String cNameDescription;
      private final String cNameFarm;
      private final String cNameDesktop;
      private final String cNameAccessGroup;

      /*
       * Default Constructor
       */
      public RDSServerBaseUtil() {
         this(null);
      }

      /**
       * Constructor that takes a prefix for Member Names.
       *
       * @param prefix
       *           Prefix to be used while creating a Member Name.
       */
      public RDSServerBaseUtil(String prefix) {
         // With a prefix, member names become nested paths, e.g. prefix "server" gives
         // "server.farm"; without one they are the bare names.
         if (prefix == null)
            this.prefix = "";
         else
            this.prefix = prefix + ".";

         cNameName =
            this.prefix + "name";

         cNameDescription =
            this.prefix + "description";

         cNameFarm =
            this.prefix + "farm";

         cNameDesktop =
            this.prefix + "desktop";

         cNameAccessGroup =
            this.prefix + "accessGroup";

      }

      /**
       * Getter for the Member Name Prefix
       *
       * @return
       *           The Member Name Prefix as a String
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Set the member Name
       * member description: RDSServer name
       *
       * @param facade
       *           RDSServerBase Data Object whose member is being set
       * @param stateVal
       *           Proposed value for the member
       *
       * Throws InvalidType if data type is incompatible.
       */
      public void setName(
            RDSServerBase facade,
            Object stateVal) {
         if (stateVal == null) {
            facade.name = null;
         } else if (stateVal instanceof java.lang.String) {
            facade.name =
               (java.lang.String) stateVal;
         } else {
            throw FaultUtil.createInvalidType(cNameName,
               java.lang.String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Set the member Description
       * member description: The description of this RDSServer
       *
       * @param facade
       *           RDSServerBase Data Object whose member is being set
       * @param stateVal
       *           Proposed value for the member
       *
       * Throws InvalidType if data type is incompatible.
       */
      public void setDescription(
            RDSServerBase facade,
            Object stateVal) {
         if (stateVal == null) {
            facade.description = null;
         } else if (stateVal instanceof java.lang.String) {
            facade.description =
               (java.lang.String) stateVal;
         } else {
            throw FaultUtil.createInvalidType(cNameDescription,
               java.lang.String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Set the member Farm
       * member description: The RDS farm associated with this RDSServer
       *
       * @param facade
       *           RDSServerBase Data Object whose member is being set
       * @param stateVal
       *           Proposed value for the member
       *
       * Throws InvalidType if data type is incompatible.
       */
      public void setFarm(
            RDSServerBase facade,
            Object stateVal) {
         if (stateVal == null) {
            facade.farm = null;
         } else if (stateVal instanceof FarmId) {
            facade.farm =
               (FarmId) stateVal;
         } else {
            throw FaultUtil.createInvalidType(cNameFarm,
               FarmId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Set the member Desktop
       * member description: The RDS desktop associated with this RDSServer
       *
       * @param facade
       *           RDSServerBase Data Object whose member is being set
       * @param stateVal
       *           Proposed value for the member
       *
       * Throws InvalidType if data type is incompatible.
       */
      public void setDesktop(
            RDSServerBase facade,
            Object stateVal) {
         if (stateVal == null) {
            facade.desktop = null;
         } else if (stateVal instanceof DesktopId) {
            facade.desktop =
               (DesktopId) stateVal;
         } else {
            throw FaultUtil.createInvalidType(cNameDesktop,
               DesktopId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Set the member AccessGroup
       * member description: The server's access group.
       *
       * @param facade
       *           RDSServerBase Data Object whose member is being set
       * @param stateVal
       *           Proposed value for the member
       *
       * Throws InvalidArgument if the value is null.
       * Throws InvalidType if data type is incompatible.
       */
      public void setAccessGroup(
            RDSServerBase facade,
            Object stateVal) {
         // Unlike the other members, accessGroup never takes null: a null from the store during
         // read throws instead of clearing the field.
         if (stateVal == null) {
            throw FaultUtil.createInvalidArgument(cNameAccessGroup,
                  "A null value is invalid.");
         } else if (stateVal instanceof AccessGroupId) {
            facade.accessGroup =
               (AccessGroupId) stateVal;
         } else {
            throw FaultUtil.createInvalidType(cNameAccessGroup,
               AccessGroupId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets a member of the RDSServerBase Data Object.
       * When called for an update, every member here is read-only and
       * is rejected, as is an unknown member name.
       *
       * @param memberName
       *           Name of the member to set.
       * @param proposedVal
       *           The proposed new value for the member
       * @param isUpdate
       *           true when called from an update, false when reading
       *           from the store (unknown names are then ignored)
       *
       * Throws InvalidArgument if trying to update a read-only member.
       * Throws InvalidType if data type is incompatible.
       */
      public void setMember(
            RDSServerBase facade,
            String memberName,
            Object proposedVal,
            boolean isUpdate) {
         // A null name always fails, in both update and read, before any member matching.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Every known member throws on update, so these setters can only be reached from read,
         // with isUpdate false.
         if (memberName.equals(cNameName)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }
            setName(facade, proposedVal);
         } else if (memberName.equals(cNameDescription)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }
            setDescription(facade, proposedVal);
         } else if (memberName.equals(cNameFarm)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }
            setFarm(facade, proposedVal);
         } else if (memberName.equals(cNameDesktop)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }
            setDesktop(facade, proposedVal);
         } else if (memberName.equals(cNameAccessGroup)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }
            setAccessGroup(facade, proposedVal);
         } else {
            // Unknown names fail only on update; on read they are ignored so stored attributes
            // this type lacks do not break loading.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
            }
         }
      }

      /**
       * Updates the object attribute values by using the member value based
       * map passed in.
       *
       * @param facade
       *           RDSServerBase Data Object whose member is being set
       * @param memberVals
       *           Map of member/value pairs. Keys are member names
       *           and values are the Object representation of such values
       */
      public void update(final RDSServerBase facade,
            Map<String, Object> memberVals) {

         // Members are set one at a time, so if an entry fails, earlier entries stay applied; any
         // non-empty map throws, since every member is read-only on update.
         for (Map.Entry<String, Object> mv : memberVals.entrySet()) {
            setMember(facade, mv.getKey(), mv.getValue(), true);
         }

         // Validation is a no-op for this type, but it keeps the same order as other utils: apply
         // all members, then check.
         validate(facade);
      }

      /**
       * getDataObjectClass method implementation for Data Object
       * RDSServerBase
       */
      public Class<RDSServerBase> getDataObjectClass() {
         return RDSServerBase.class;
      }

      /**
       * create method implementation for Data Object RDSServerBase
       */
      public RDSServerBase create() {
         return new RDSServerBase();
      }

      /**
       * read method implementation for Data Object RDSServerBase
       */
      public void read(
            RDSServerBase facade,
            DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject obj) {

         Set<Map.Entry<String, Object>> memberValues = (Set) entityDefn.entrySet(obj);

         for (Map.Entry<String, Object> mv : memberValues) {
            setMember(facade, mv.getKey(), mv.getValue(), false);
         }
      }

      /**
       * write method implementation for Data Object RDSServerBase
       */
      public void write(
            RDSServerBase facade,
            DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject obj) {

         // Only attributes the entity definition declares are written, so a definition that lacks
         // a member silently drops its value; a null accessGroup is written only if the facade was
         // never read from a store.
         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(obj, cNameName, facade.name);
         }

         if (entityDefn.getAttrDefn(cNameDescription) != null) {
            entityDefn.setInPartialObject(obj, cNameDescription, facade.description);
         }

         if (entityDefn.getAttrDefn(cNameFarm) != null) {
            entityDefn.setInPartialObject(obj, cNameFarm, facade.farm);
         }

         if (entityDefn.getAttrDefn(cNameDesktop) != null) {
            entityDefn.setInPartialObject(obj, cNameDesktop, facade.desktop);
         }

         if (entityDefn.getAttrDefn(cNameAccessGroup) != null) {
            entityDefn.setInPartialObject(obj, cNameAccessGroup, facade.accessGroup);
         }

      }

      /**
       * Checks to ensure the proposed value is compatible with the member's
       * data type.
       *
       * @param memberName
       *           Name of the member of interest
       * @param proposedValue
       *           Value to be tested in relation to the member's data type
       * @return
       *           The value of proposedValue, cast to its underlying data
       *           type
       *
       * Throws InvalidArgument if an invalid member name.
       * Throws InvalidType if value isn't compatible with its data type.
       */
      public Object checkForQuery(
            String memberName,
            Object proposedValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }

         if (memberName.equals(cNameName)) {
            try {
               // A null proposedValue passes every cast in this method and comes back as null,
               // even for accessGroup, which setAccessGroup refuses to hold as null.
               return (java.lang.String) proposedValue;
            } catch (ClassCastException unused) {
               throw FaultUtil.createInvalidType(memberName,
                           java.lang.String.class,
                           "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDescription)) {
            try {
               return (java.lang.String) proposedValue;
            } catch (ClassCastException unused) {
               throw FaultUtil.createInvalidType(memberName,
                           java.lang.String.class,
                           "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameFarm)) {
            try {
               return (FarmId) proposedValue;
            } catch (ClassCastException unused) {
               throw FaultUtil.createInvalidType(memberName,
                           FarmId.class,
                           "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDesktop)) {
            try {
               return (DesktopId) proposedValue;
            } catch (ClassCastException unused) {
               throw FaultUtil.createInvalidType(memberName,
                           DesktopId.class,
                           "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAccessGroup)) {
            try {
               return (AccessGroupId) proposedValue;
            } catch (ClassCastException unused) {
               throw FaultUtil.createInvalidType(memberName,
                           AccessGroupId.class,
                           "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

   /**
    * getClass method implementation for Data Object RDSServerBase
    */

      public Class<?> getClass(String memberName) {
         // Returns the Java type a member holds; names are matched exactly, with the prefix, so a
         // bare name fails when a prefix is set.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
         }

         if (memberName.equals(cNameName)) {
            return java.lang.String.class;
         } else if (memberName.equals(cNameDescription)) {
            return java.lang.String.class;
         } else if (memberName.equals(cNameFarm)) {
            return FarmId.class;
         } else if (memberName.equals(cNameDesktop)) {
            return DesktopId.class;
         } else if (memberName.equals(cNameAccessGroup)) {
            return AccessGroupId.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Checks the consistency of an RDSServerBase Data Object.
       * This type has no constrained members, so nothing is checked.
       *
       * @param facade
       *           The RDSServerBase Data Object to validate
       */
      public void validate(RDSServerBase facade) {
      }

      /**
       * Generates a list of changes between two like Data Objects.
       * Diff two RDSServerBase Data Objects.
       *
       * @param a
       *           The first RDSServerBase Data Object to compare
       * @param b
       *           The second RDSServerBase Data Object to compare
       * @return
       *           A List of ChangeDescriptions
       */
      public List<ChangeDescription> diff(RDSServerBase a,
            RDSServerBase b) {
         // Changes are listed in member declaration order, and each member gets at most one entry.
         List<ChangeDescription> changes =
            new ArrayList<ChangeDescription>();

         // A null object on either side counts as all members null, so diffing against null
         // reports every non-null member as a MODIFY.
         String aNameVal = (a == null)
            ? null : a.name;
         String bNameVal = (b == null)
            ? null : b.name;
         if (!DiffUtil.equals(aNameVal, bNameVal)) {
            changes.add(
               new ChangeDescription(
                  cNameName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(aNameVal),
                  DiffUtil.objectToString(bNameVal)));
         }

         String aDescriptionVal = (a == null)
            ? null : a.description;
         String bDescriptionVal = (b == null)
            ? null : b.description;
         if (!DiffUtil.equals(aDescriptionVal, bDescriptionVal)) {
            changes.add(
               new ChangeDescription(
                  cNameDescription,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(aDescriptionVal),
                  DiffUtil.objectToString(bDescriptionVal)));
         }

         FarmId aFarmVal = (a == null)
            ? null : a.farm;
         FarmId bFarmVal = (b == null)
            ? null : b.farm;
         if (!DiffUtil.equals(aFarmVal, bFarmVal)) {
            changes.add(
               new ChangeDescription(
                  cNameFarm,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(aFarmVal),
                  DiffUtil.objectToString(bFarmVal)));
         }

         DesktopId aDesktopVal = (a == null)
            ? null : a.desktop;
         DesktopId bDesktopVal = (b == null)
            ? null : b.desktop;
         if (!DiffUtil.equals(aDesktopVal, bDesktopVal)) {
            changes.add(
               new ChangeDescription(
                  cNameDesktop,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(aDesktopVal),
                  DiffUtil.objectToString(bDesktopVal)));
         }

         AccessGroupId aAccessGroupVal = (a == null)
            ? null : a.accessGroup;
         AccessGroupId bAccessGroupVal = (b == null)
            ? null : b.accessGroup;
         if (!DiffUtil.equals(aAccessGroupVal, bAccessGroupVal)) {
            changes.add(
               new ChangeDescription(
                  cNameAccessGroup,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(aAccessGroupVal),
                  DiffUtil.objectToString(bAccessGroupVal)));
         }

         return changes;
      }
   }

   /***
    * Class for manipulating internal state and messages for RDS server Message Security mode
    */
   static class RDSServerMessageSecurityDataUtil implements ServerUtil<RDSServerMessageSecurityData> {
       private final String cNameMessageSecurityMode;
       private final String cNameMessageSecurityEnhancedModeSupported;
       private final String prefix;
 
       /**
        * Without a parent, members are addressed by their bare names.
        */
       public RDSServerMessageSecurityDataUtil() {
          this(null);
       }
 
       /**
        * All member names are built from the parent name. For example, parentName "server" gives
        * "server.messageSecurityMode", while a null parent gives the bare "messageSecurityMode".
        * Callers must therefore use the same parent name that was used when the attributes were
        * stored.
        */
       public RDSServerMessageSecurityDataUtil(final String parentName) {
          if (null == parentName) {
             this.prefix = "";
          } else {
             this.prefix = parentName + ".";
          }
 
          cNameMessageSecurityMode = prefix + "messageSecurityMode";
          cNameMessageSecurityEnhancedModeSupported =
                prefix + "messageSecurityEnhancedModeSupported";
       }
 
       public String getPrefix() {
          return prefix;
       }
 
       /**
        * The value must be a non-null String. A null fails as an invalid argument, and any other
        * type fails as an invalid type, before the field is touched.
        */
       public void setMessageSecurityMode(RDSServerMessageSecurityData rdsServerMessageSecurityDataDO,
             final Object messageSecurityModeObj) {
          if (null == messageSecurityModeObj) {
             throw FaultUtil.createInvalidArgument(cNameMessageSecurityMode,
                   "A null value is invalid.");
          }
          if (messageSecurityModeObj instanceof String) {
             rdsServerMessageSecurityDataDO.messageSecurityMode =
                   (String) messageSecurityModeObj;
          } else {
             throw FaultUtil.createInvalidType(
                   cNameMessageSecurityMode, String.class,
                   "Invalid argument type for this member.");
          }
       }
 
       /**
        * The value must be a non-null Boolean. On failure the field is left unchanged.
        */
       public void setMessageSecurityEnhancedModeSupported(
             RDSServerMessageSecurityData rdsServerMessageSecurityDataDO, final Object messageSecurityModeSupportedObj) {
          if (null == messageSecurityModeSupportedObj) {
             throw FaultUtil.createInvalidArgument(cNameMessageSecurityEnhancedModeSupported,
                   "A null value is invalid.");
          }
          if (messageSecurityModeSupportedObj instanceof Boolean) {
             rdsServerMessageSecurityDataDO.messageSecurityEnhancedModeSupported =
                   (Boolean) messageSecurityModeSupportedObj;
          } else {
             throw FaultUtil.createInvalidType(
                   cNameMessageSecurityEnhancedModeSupported, Boolean.class,
                   "Invalid argument type for this member.");
          }
       }
 
       /**
        * Sends a prefixed member name to its typed setter. The readOnly flag decides two things:
        * whether a known member may be written, and whether an unknown name is an error (true) or
        * is quietly ignored (false).
        */
       public void setMember(RDSServerMessageSecurityData rdsServerMessageSecurityDataDO, final String name,
             final Object value, final boolean readOnly) {
          if (null == name) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          if (name.equals(cNameMessageSecurityMode)) {
             if (readOnly) {
                throw FaultUtil.createInvalidArgument(name,
                      "Cannot update read-only member.");
             }
             setMessageSecurityMode(rdsServerMessageSecurityDataDO, value);
          } else if (name.equals(cNameMessageSecurityEnhancedModeSupported)) {
             if (readOnly) {
                throw FaultUtil.createInvalidArgument(name,
                      "Cannot update read-only member.");
             }
             setMessageSecurityEnhancedModeSupported(rdsServerMessageSecurityDataDO, value);
          } else if (readOnly) {
             throw FaultUtil.createInvalidArgument(name,
                   "Invalid member name.");
          }
       }
 
       public void update(RDSServerMessageSecurityData rdsServerMessageSecurityDataDO, Map<String, Object> boundValues) {
          for (Map.Entry<String, Object> elem : boundValues.entrySet()) {
             // Every entry is applied with readOnly true. As setMember is written, any name this
             // class knows fails as a read-only member, and any other name fails as an invalid
             // member name, so a non-empty map never gets as far as validate.
             setMember(
                   rdsServerMessageSecurityDataDO,
                   elem.getKey(),
                   elem.getValue(),
                   true);
          }
          // Runs only after every entry has been applied. An empty map goes straight to validation
          // of the object as it already stands.
          validate(rdsServerMessageSecurityDataDO);
       }
 
       @Override
       public Class<RDSServerMessageSecurityData> getDataObjectClass() {
          return RDSServerMessageSecurityData.class;
       }
 
       @Override
       public RDSServerMessageSecurityData create() {
          return new RDSServerMessageSecurityData();
       }
 
       @Override
       public void read(
             RDSServerMessageSecurityData rdsServerMessageSecurityDataDO, DALEntityDefinition entityDefinition,
             DALPartialObject partialObj) {
          // Each stored attribute goes through setMember with readOnly false, so read-only checks
          // are skipped and attributes this class does not know are ignored rather than rejected.
          for (Map.Entry<String, Object> entry : entityDefinition
                .entrySet(partialObj)) {
             setMember(rdsServerMessageSecurityDataDO, entry.getKey(), entry.getValue(), false);
          }
       }
 
       @Override
       public void write(RDSServerMessageSecurityData rdsServerMessageSecurityDataDO, DALEntityDefinition entityDefinition,
             DALPartialObject partialObj) {
          // Only attributes that the entity definition declares are written, so a definition that
          // lacks one of these names simply leaves it out of the partial object.
          if (null != entityDefinition.getAttrDefn(cNameMessageSecurityMode)) {
             entityDefinition.setInPartialObject(partialObj,
                   cNameMessageSecurityMode, rdsServerMessageSecurityDataDO.messageSecurityMode);
          }
          if (null != entityDefinition.getAttrDefn(cNameMessageSecurityEnhancedModeSupported)) {
             entityDefinition.setInPartialObject(partialObj,
                   cNameMessageSecurityEnhancedModeSupported, rdsServerMessageSecurityDataDO.messageSecurityEnhancedModeSupported);
          }
       }
 
       /**
        * Turns a query value into the type stored for the named member. A name this class does not
        * know fails, even when it is null.
        */
       @Override
       public Object checkForQuery(final String name, final Object value) {
          if (null == name) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          if (name.equals(cNameMessageSecurityMode)) {
             try {
                // A null value passes this cast and is returned as null.
                return (String) value;
             } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
             }
          } else if (name.equals(cNameMessageSecurityEnhancedModeSupported)) {
             try {
                // The flag is returned as a primitive boolean, which is then boxed again as the
                // Object result.
                return ((Boolean)value).booleanValue();
             } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
             }
          } else {
             throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
          }
       }
 
       @Override
       public Class<?> getClass(final String name) {
          if (null == name) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          if (name.equals(cNameMessageSecurityMode)) {
             return String.class;
          } else if (name.equals(cNameMessageSecurityEnhancedModeSupported)) {
             return Boolean.class;
          } else {
             throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
          }
       }
 
 
       /**
        * The mode must be one of the values accepted by
        * GlobalSettingsConstants.MessageSecurityMode. The enhanced-mode flag is not checked here.
        */
       public void validate(RDSServerMessageSecurityData dataObject) {
          if (!GlobalSettingsConstants.MessageSecurityMode.contains(dataObject.messageSecurityMode)) {
             throw FaultUtil.createInvalidArgument(cNameMessageSecurityMode, "Invalid value for member");
          }
       }
 
       @Override
       public List<ChangeDescription> diff(RDSServerMessageSecurityData prev,
             RDSServerMessageSecurityData current) {
          List<ChangeDescription> diff = new ArrayList<>();
          String prevMessageSecurityMode = prev == null ? null : prev.messageSecurityMode;
          String currentMessageSecurityMode = current == null ? null : current.messageSecurityMode;
          if (!DiffUtil.equals(prevMessageSecurityMode, currentMessageSecurityMode)) {
             diff.add(new ChangeDescription(this.cNameMessageSecurityMode,
                   ChangeDescription.ChangeType.MODIFY,
                   DiffUtil.objectToString(prevMessageSecurityMode),
                   DiffUtil.objectToString(currentMessageSecurityMode)));
          }
          // The boxed Boolean keeps a missing object distinct from false, so a change from null to
          // false is still reported.
          Boolean prevMessageSecurityEnhancedModeSupported = prev == null ? null : prev.messageSecurityEnhancedModeSupported;
          Boolean currentMessageSecurityEnhancedModeSupported = current == null ? null : current.messageSecurityEnhancedModeSupported;
          if (!DiffUtil.equals(prevMessageSecurityEnhancedModeSupported, currentMessageSecurityEnhancedModeSupported)) {
             diff.add(new ChangeDescription(this.cNameMessageSecurityEnhancedModeSupported,
                   ChangeDescription.ChangeType.MODIFY, 
                   DiffUtil.objectToString(prevMessageSecurityEnhancedModeSupported),
                   DiffUtil.objectToString(currentMessageSecurityEnhancedModeSupported)));
          }
          return diff;
       }
    }


   /**
    * Class for manipulating internal state and messages for RDS server maintenance data
    */
   static class RDSServerMaintenanceDataUtil implements ServerUtil<RDSServerMaintenanceData> {
      public RDSServerMaintenanceDataUtil() {
         this(null);
      }

      /**
       * Member names are prefixed in the same way as for message security. For example, parentName
       * "server" gives "server.operation".
       */
      public RDSServerMaintenanceDataUtil(final String parentName) {
         if (null == parentName) {
            this.prefix = "";
         } else {
            this.prefix = parentName + ".";
         }

         this.cNameOperation = prefix + "operation";
         this.cNameOperationState = prefix + "operationState";
         this.cNameLogOffSetting = prefix + "logOffSetting";
         this.cNameBaseImagePath = prefix + "baseImagePath";
         this.cNameBaseImageSnapshotPath = prefix + "baseImageSnapshotPath";
         this.cNamePendingBaseImagePath = prefix + "pendingBaseImagePath";
         this.cNamePendingBaseImageSnapshotPath = prefix
               + "pendingBaseImageSnapshotPath";
         this.cNameImageManagementStreamName = prefix
               + "imageManagementStreamName";
         this.cNameImageManagementTagName = prefix + "imageManagementTagName";
         this.cNamePendingImageManagementStreamName = prefix
               + "pendingImageManagementStreamName";
         this.cNamePendingImageManagementTagName = prefix
               + "pendingImageManagementTagName";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Unlike the message-security setters, null is accepted here and clears the field. Only a
       * non-String value is rejected. The remaining setters below follow the same rule.
       */
      public void setOperation(RDSServerMaintenanceData rdsServerMaintenanceDataDO, final Object operation) {
         if (null == operation) {
            rdsServerMaintenanceDataDO.operation = null;
         } else if (operation instanceof String) {
            rdsServerMaintenanceDataDO.operation = (String) operation;
         } else {
            throw FaultUtil.createInvalidType(
                             this.cNameOperation, String.class, "Invalid argument type for this member.");
         }
      }

      public void setOperationState(RDSServerMaintenanceData rdsServerMaintenanceDataDO, final Object operationState) {
         if (null == operationState) {
            rdsServerMaintenanceDataDO.operationState = null;
         } else if (operationState instanceof String) {
            rdsServerMaintenanceDataDO.operationState = (String) operationState;
         } else {
            throw FaultUtil.createInvalidType(
                             this.cNameOperationState, String.class, "Invalid argument type for this member.");
         }
      }

      public void setLogOffSetting(RDSServerMaintenanceData rdsServerMaintenanceDataDO, final Object logOffSetting) {
         if (null == logOffSetting) {
            rdsServerMaintenanceDataDO.logOffSetting = null;
         } else if (logOffSetting instanceof String) {
            rdsServerMaintenanceDataDO.logOffSetting = (String) logOffSetting;
         } else {
            throw FaultUtil.createInvalidType(
                          this.cNameLogOffSetting, String.class, "Invalid argument type for this member.");
         }
      }

      public void setBaseImagePath(RDSServerMaintenanceData rdsServerMaintenanceDataDO, final Object baseImagePath) {
         if (null == baseImagePath) {
            rdsServerMaintenanceDataDO.baseImagePath = null;
         } else if (baseImagePath instanceof String) {
            rdsServerMaintenanceDataDO.baseImagePath = (String) baseImagePath;
         } else {
            throw FaultUtil.createInvalidType(
                          this.cNameBaseImagePath, String.class, "Invalid argument type for this member.");
         }
      }

      public void setBaseImageSnapshotPath(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                    final Object baseImageSnapshotPath) {
          if (null == baseImageSnapshotPath) {
             rdsServerMaintenanceDataDO.baseImageSnapshotPath = null;
          } else if (baseImageSnapshotPath instanceof String) {
             rdsServerMaintenanceDataDO.baseImageSnapshotPath = (String) baseImageSnapshotPath;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNameBaseImageSnapshotPath, String.class, "Invalid argument type for this member.");
          }
      }

      public void setPendingBaseImagePath(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                          final Object pendingBaseImagePath) {
          if (null == pendingBaseImagePath) {
              rdsServerMaintenanceDataDO.pendingBaseImagePath = null;
          } else if (pendingBaseImagePath instanceof String) {
              rdsServerMaintenanceDataDO.pendingBaseImagePath = (String) pendingBaseImagePath;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNamePendingBaseImagePath, String.class, "Invalid argument type for this member.");
          }
      }

      public void setPendingBaseImageSnapshotPath(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                          final Object pendingBaseImageSnapshotPath) {
          if (null == pendingBaseImageSnapshotPath) {
              rdsServerMaintenanceDataDO.pendingBaseImageSnapshotPath = null;
          } else if (pendingBaseImageSnapshotPath instanceof String) {
             rdsServerMaintenanceDataDO.pendingBaseImageSnapshotPath = (String) pendingBaseImageSnapshotPath;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNamePendingBaseImageSnapshotPath, String.class, "Invalid argument type for this member.");
          }
      }

      public void setImageManagementStreamName(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                        final Object imageManagementStreamName) {
          if (null == imageManagementStreamName) {
              rdsServerMaintenanceDataDO.imageManagementStreamName = null;
          } else if (imageManagementStreamName instanceof String) {
              rdsServerMaintenanceDataDO.imageManagementStreamName = (String) imageManagementStreamName;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNameImageManagementStreamName, String.class, "Invalid argument type for this member.");
          }
      }

      public void setImageManagementTagName(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                    final Object imageManagementTagName) {
          if (null == imageManagementTagName) {
              rdsServerMaintenanceDataDO.imageManagementTagName = null;
          } else if (imageManagementTagName instanceof String) {
              rdsServerMaintenanceDataDO.imageManagementTagName = (String) imageManagementTagName;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNameImageManagementTagName, String.class, "Invalid argument type for this member.");
          }
      }

      public void setPendingImageManagementStreamName(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                        final Object pendingImageManagementStreamName) {
          if (null == pendingImageManagementStreamName) {
              rdsServerMaintenanceDataDO.pendingImageManagementStreamName = null;
          } else if (pendingImageManagementStreamName instanceof String) {
              rdsServerMaintenanceDataDO.pendingImageManagementStreamName = (String) pendingImageManagementStreamName;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNamePendingImageManagementStreamName, String.class, "Invalid argument type for this member.");
          }
      }

      public void setPendingImageManagementTagName(RDSServerMaintenanceData rdsServerMaintenanceDataDO,
                                    final Object pendingImageManagementTagName) {
          if (null == pendingImageManagementTagName) {
              rdsServerMaintenanceDataDO.pendingImageManagementTagName = null;
          } else if (pendingImageManagementTagName instanceof String) {
              rdsServerMaintenanceDataDO.pendingImageManagementTagName = (String) pendingImageManagementTagName;
          } else {
             throw FaultUtil.createInvalidType(
                           this.cNamePendingImageManagementTagName, String.class, "Invalid argument type for this member.");
          }
      }

      /**
       * The name is checked against each prefixed member name in turn. The readOnly flag works as
       * it does in the message-security class: on the read-only path known members fail as
       * read-only and unknown names fail as invalid.
       */
      public void setMember(RDSServerMaintenanceData rdsServerMaintenanceDataDO, final String name,
                                    final Object value, final boolean readOnly) {
         if (null == name) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameOperation)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setOperation(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNameOperationState)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setOperationState(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNameLogOffSetting)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setLogOffSetting(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNameBaseImagePath)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBaseImagePath(rdsServerMaintenanceDataDO, value);
         }  else if (name.equals(this.cNameBaseImageSnapshotPath)) {
             if (readOnly) {
                 throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
             }
             setBaseImageSnapshotPath(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNamePendingBaseImagePath)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setPendingBaseImagePath(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNamePendingBaseImageSnapshotPath)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setPendingBaseImageSnapshotPath(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNameImageManagementStreamName)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setImageManagementStreamName(rdsServerMaintenanceDataDO, value);
         } else if (name.equals(this.cNameImageManagementTagName)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setImageManagementTagName(rdsServerMaintenanceDataDO, value);
         }  else if (name.equals(this.cNamePendingImageManagementStreamName)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setPendingImageManagementStreamName(rdsServerMaintenanceDataDO, value);
         }   else if (name.equals(this.cNamePendingImageManagementTagName)) {
             if (readOnly) {
                throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
             }
             setPendingImageManagementTagName(rdsServerMaintenanceDataDO, value);
         } else if (readOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Every entry is applied with readOnly true, so any non-empty map fails in setMember before
       * validate is reached.
       */
      public void update(RDSServerMaintenanceData rdsServerMaintenanceDataDO, Map<String, Object> boundValues) {
         for (Map.Entry<String, Object> elem : boundValues.entrySet()) {
            setMember(rdsServerMaintenanceDataDO,
                      elem.getKey(),
                      elem.getValue(),
                      true);
         }
         validate(rdsServerMaintenanceDataDO);
      }

      @Override
      public Class<RDSServerMaintenanceData> getDataObjectClass() {
         return RDSServerMaintenanceData.class;
      }

      @Override
      public RDSServerMaintenanceData create() {
         return new RDSServerMaintenanceData();
      }

      @Override
      public void read(
                RDSServerMaintenanceData rdsServerMaintenanceDataDO, DALEntityDefinition entityDefinition,
                DALPartialObject partialObj) {
         // Loads every attribute from the partial object without read-only checks.
         for (Map.Entry<String, Object> entry : entityDefinition
                      .entrySet(partialObj)) {
            this.setMember(rdsServerMaintenanceDataDO, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(RDSServerMaintenanceData rdsServerMaintenanceDataDO, DALEntityDefinition entityDefinition,
                DALPartialObject partialObj) {
         if (null != entityDefinition
                         .getAttrDefn(this.cNameOperation)) {
            entityDefinition.setInPartialObject(partialObj,
                                                                 this.cNameOperation, rdsServerMaintenanceDataDO.operation);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNameOperationState)) {
            entityDefinition.setInPartialObject(partialObj,
                                                                 this.cNameOperationState, rdsServerMaintenanceDataDO.operationState);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNameLogOffSetting)) {
            entityDefinition.setInPartialObject(partialObj,
                                                                 this.cNameLogOffSetting, rdsServerMaintenanceDataDO.logOffSetting);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNameBaseImagePath)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNameBaseImagePath, rdsServerMaintenanceDataDO.baseImagePath);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNameBaseImageSnapshotPath)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNameBaseImageSnapshotPath, rdsServerMaintenanceDataDO.baseImageSnapshotPath);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNamePendingBaseImagePath)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNamePendingBaseImagePath, rdsServerMaintenanceDataDO.pendingBaseImagePath);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNamePendingBaseImageSnapshotPath)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNamePendingBaseImageSnapshotPath, rdsServerMaintenanceDataDO.pendingBaseImageSnapshotPath);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNameImageManagementStreamName)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNameImageManagementStreamName, rdsServerMaintenanceDataDO.imageManagementStreamName);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNameImageManagementTagName)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNameImageManagementTagName, rdsServerMaintenanceDataDO.imageManagementTagName);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNamePendingImageManagementStreamName)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNamePendingImageManagementStreamName, rdsServerMaintenanceDataDO.pendingImageManagementStreamName);
         }
         if (null != entityDefinition
                         .getAttrDefn(this.cNamePendingImageManagementTagName)) {
            entityDefinition.setInPartialObject(partialObj,
                                  this.cNamePendingImageManagementTagName, rdsServerMaintenanceDataDO.pendingImageManagementTagName);
         }
      }

      /**
       * These names are final and fixed at construction, so a single instance always addresses one
       * prefix.
       */
      private final String prefix;
      private final String cNameOperation;
      private final String cNameOperationState;
      private final String cNameLogOffSetting;
      private final String cNameBaseImagePath;
      private final String cNameBaseImageSnapshotPath;
      private final String cNamePendingBaseImagePath;
      private final String cNamePendingBaseImageSnapshotPath;
      private final String cNameImageManagementStreamName;
      private final String cNameImageManagementTagName;
      private final String cNamePendingImageManagementStreamName;
      private final String cNamePendingImageManagementTagName;

        /**
         * Validates the argument for querying on a particular member of this
         * data type.
         *
         * @param name
         *            Name of the member.
         * @param queryArg
         *            The argument.
         * @return The casted queryArg.
         */
        public Object checkForQuery(String name, Object queryArg) {
            // The member names below are instance fields. A lookup matches only the exact string
            // held by this instance.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameOperation)) {
                try {
                    // A null query argument passes the cast and is returned as null. Only a
                    // non-String value takes the fault path.
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameOperationState)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameLogOffSetting)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameBaseImagePath)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameBaseImageSnapshotPath)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNamePendingBaseImagePath)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNamePendingBaseImageSnapshotPath)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameImageManagementStreamName)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameImageManagementTagName)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNamePendingImageManagementStreamName)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNamePendingImageManagementTagName)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else {
                // Names not listed above, including ones that differ only in case, are rejected.
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Every known maintenance member is a String. A name that does not match throws instead of
         * returning null.
         */
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameOperation)) {
                return String.class;
            } else if (name.equals(cNameOperationState)) {
                return String.class;
            } else if (name.equals(cNameLogOffSetting)) {
                return String.class;
            } else if (name.equals(cNameBaseImagePath)) {
                return String.class;
            } else if (name.equals(cNameBaseImageSnapshotPath)) {
                return String.class;
            } else if (name.equals(cNamePendingBaseImagePath)) {
                return String.class;
            } else if (name.equals(cNamePendingBaseImageSnapshotPath)) {
                return String.class;
            } else if (name.equals(cNameImageManagementStreamName)) {
                return String.class;
            } else if (name.equals(cNameImageManagementTagName)) {
                return String.class;
            } else if (name.equals(cNamePendingImageManagementStreamName)) {
                return String.class;
            } else if (name.equals(cNamePendingImageManagementTagName)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Only operation, operationState and logOffSetting are checked against their constant
         * sets, and null or an empty string is allowed for each. The path and image-management
         * name members are not checked at all.
         */
        public void validate(RDSServer.RDSServerMaintenanceData data) {
            if (data.operation != null && !"".equals(data.operation) && !MachineConstants.MachineOperation.contains(data.operation)) {
                throw FaultUtil.createInvalidArgument(cNameOperation, "Invalid value for member");
            }
            if (data.operationState != null && !"".equals(data.operationState) && !MachineConstants.MachineOperationState.contains(data.operationState)) {
                throw FaultUtil.createInvalidArgument(cNameOperationState, "Invalid value for member");
            }
            if (data.logOffSetting != null && !"".equals(data.logOffSetting) && !FarmConstants.OperationLogoffPolicy.contains(data.logOffSetting)) {
                throw FaultUtil.createInvalidArgument(cNameLogOffSetting, "Invalid value for member");
            }
        }

        /**
         * Null arguments are read as all-null data. Every difference is reported as a MODIFY with
         * both old and new values rendered by DiffUtil, in the order the members are declared.
         */
        public List<ChangeDescription> diff(final RDSServer.RDSServerMaintenanceData data, final RDSServer.RDSServerMaintenanceData data2) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            {
                String lhs = data == null ? null : data.operation;
                String rhs = data2 == null ? null : data2.operation;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameOperation, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.operationState;
                String rhs = data2 == null ? null : data2.operationState;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameOperationState, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.logOffSetting;
                String rhs = data2 == null ? null : data2.logOffSetting;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameLogOffSetting, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.baseImagePath;
                String rhs = data2 == null ? null : data2.baseImagePath;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameBaseImagePath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.baseImageSnapshotPath;
                String rhs = data2 == null ? null : data2.baseImageSnapshotPath;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameBaseImageSnapshotPath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.pendingBaseImagePath;
                String rhs = data2 == null ? null : data2.pendingBaseImagePath;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNamePendingBaseImagePath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.pendingBaseImageSnapshotPath;
                String rhs = data2 == null ? null : data2.pendingBaseImageSnapshotPath;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNamePendingBaseImageSnapshotPath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.imageManagementStreamName;
                String rhs = data2 == null ? null : data2.imageManagementStreamName;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameImageManagementStreamName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.imageManagementTagName;
                String rhs = data2 == null ? null : data2.imageManagementTagName;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameImageManagementTagName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.pendingImageManagementStreamName;
                String rhs = data2 == null ? null : data2.pendingImageManagementStreamName;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNamePendingImageManagementStreamName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.pendingImageManagementTagName;
                String rhs = data2 == null ? null : data2.pendingImageManagementTagName;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNamePendingImageManagementTagName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            // The list is newly built on each call, so the caller may modify it.
            return changes;
        }
   }


    /**
     * Runtime data.
     */
    public class RDSServerRuntimeDataUtil implements ServerUtil<RDSServer.RDSServerRuntimeData> {
        private final String prefix;
        private final String cNameStatus;
        private final String cNameSessionCount;
        private final String cNameLoadPreference;
        private final String cNameLoadIndex;

        public RDSServerRuntimeDataUtil() {
            this(null);
        }

        /**
         * A null prefix leaves member names bare. Any other prefix is joined with a dot. For
         * example, the prefix "runtime" gives "runtime.status" and "runtime.loadIndex". An
         * empty-string prefix is not treated like null and gives names that start with a dot.
         */
        public RDSServerRuntimeDataUtil(String prefix) {
            if (prefix == null) {
                // Member names are fixed here, so the same instance must be used for setMember,
                // write and diff. Otherwise names will not match the keys of the entity
                // definition.
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNameStatus = this.prefix + "status";
            this.cNameSessionCount = this.prefix + "sessionCount";
            this.cNameLoadPreference = this.prefix + "loadPreference";
            this.cNameLoadIndex = this.prefix + "loadIndex";
        }

        public String getPrefix() {
            return this.prefix;
        }

        /**
         * A null value clears the member. A value of another type raises an invalid-type fault
         * named after the prefixed member, not a ClassCastException.
         */
        public void setStatus(RDSServer.RDSServerRuntimeData data, Object value) {
            if (value == null) {
                data.status = null;
            } else if (value instanceof String) {
                data.status = (String)value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameStatus, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Only a boxed Long is accepted. An Integer holding the same count is rejected, so callers
         * must widen the value first.
         */
        public void setSessionCount(RDSServer.RDSServerRuntimeData data, Object value) {
            if (value == null) {
                data.sessionCount = null;
            } else if (value instanceof Long) {
                data.sessionCount = (Long)value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameSessionCount, Long.class, "Invalid argument type for this member.");
            }
        }

        public void setLoadPreference(RDSServer.RDSServerRuntimeData data, Object value) {
            if (value == null) {
                data.loadPreference = null;
            } else if (value instanceof String) {
                data.loadPreference = (String)value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameLoadPreference, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Only a boxed Integer is accepted. A Long is rejected even when it would fit.
         */
        public void setLoadIndex(RDSServer.RDSServerRuntimeData data, Object value) {
            if (value == null) {
                data.loadIndex = null;
            } else if (value instanceof Integer) {
                data.loadIndex = (Integer)value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameLoadIndex, Integer.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Set the value of a member. The member name can be prefixed with the
         * prefix for this object util class.
         *
         * @param data
         *            The state object to set.
         * @param name
         *            The member name.
         * @param value
         *            The member value.
         * @param rejectReadOnly
         *            If true, read-only members and unknown member names are
         *            rejected with an exception. Otherwise, read-only members
         *            are set and unknown names are ignored.
         * @throws Fault
         *             On null or invalid member, invalid type, read-only
         *             violation.
         */
        public void setMember(RDSServer.RDSServerRuntimeData data, String name, Object value, boolean rejectReadOnly) {
            // Read-only members are matched first. Depending on the flag, they are either rejected
            // or assigned through the typed setters. An unknown name falls through to the last
            // branch, which throws only when rejectReadOnly is set and otherwise does nothing.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameStatus)) {
                if (rejectReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                    setStatus(data, value);
                }
            } else if (name.equals(cNameSessionCount)) {
                if (rejectReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                    setSessionCount(data, value);
                }
            } else if (name.equals(cNameLoadPreference)) {
                if (rejectReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                    setLoadPreference(data, value);
                }
            } else if (name.equals(cNameLoadIndex)) {
                if (rejectReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                    setLoadIndex(data, value);
                }
            } else if (rejectReadOnly) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Update a state object based on a Map. The keys of the map may be
         * prefixed with the prefix for this util.
         *
         * @param data
         *            Data to update.
         * @param values
         *            The map where the keys are the members to be updated
         *            mapping to their new values.
         * @throws NullPointerException
         *             On null argument.
         * @throws Fault
         *             On any error.
         */
        public void update(final RDSServer.RDSServerRuntimeData data, final Map<String,Object> values) {
            // Every key is passed with rejectReadOnly set to true. All four runtime members count
            // as read-only, so any non-empty map makes this loop throw on its first known key. An
            // unknown key also throws. Only an empty map reaches validate() without a fault.
            for (Map.Entry<String,Object> entry : values.entrySet()) {
                setMember(data, entry.getKey(), entry.getValue(), true);
            }
            // Validation runs only after every entry has been applied. A map that sets an
            // out-of-range status or loadPreference may already have changed data before the fault
            // is raised, so a caller that needs all-or-nothing behaviour should apply the map to a
            // copy.
            validate(data);
        }

        public Class<RDSServer.RDSServerRuntimeData> getDataObjectClass() {
            return RDSServer.RDSServerRuntimeData.class;
        }

        /**
         * Fields start unset, and validate() accepts that state because null passes each check.
         */
        public RDSServer.RDSServerRuntimeData create() {
            return new RDSServer.RDSServerRuntimeData();
        }

        @SuppressWarnings("unchecked")
        public void read(RDSServer.RDSServerRuntimeData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject partialObject) {
            // Store attributes are applied with rejectReadOnly set to false. Read-only members can
            // therefore be loaded from storage, and attributes this util does not know are skipped
            // silently. A key that is not a String makes the cast throw ClassCastException, not a
            // Fault.
            for (Map.Entry<?,?> entry : (Set<Map.Entry<?,?>>)(Set<?>)defn.entrySet(partialObject)) {
                setMember(data, (String)entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Each member is written only when the entity definition declares an attribute under the
         * prefixed name. A definition built for another prefix writes nothing, and no error is
         * raised. A null field is still passed through, so an existing stored value can be
         * cleared.
         */
        public void write(RDSServer.RDSServerRuntimeData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject partialObject) {
            if (defn.getAttrDefn(cNameStatus) != null) {
                defn.setInPartialObject(partialObject, cNameStatus, data.status);
            }
            if (defn.getAttrDefn(cNameSessionCount) != null) {
                defn.setInPartialObject(partialObject, cNameSessionCount, data.sessionCount);
            }
            if (defn.getAttrDefn(cNameLoadPreference) != null) {
                defn.setInPartialObject(partialObject, cNameLoadPreference, data.loadPreference);
            }
            if (defn.getAttrDefn(cNameLoadIndex) != null) {
                defn.setInPartialObject(partialObject, cNameLoadIndex, data.loadIndex);
            }
        }

        /**
         * The cast passes null through unchanged, so a null query argument is accepted for every
         * known member. Only a non-null value of the wrong type raises an invalid-type fault.
         */
        public Object checkForQuery(String name, Object queryArg) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameStatus)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameSessionCount)) {
                try {
                    return (Long)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameLoadPreference)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameLoadIndex)) {
                try {
                    return (Integer)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * The types returned here must stay in line with the casts in checkForQuery and the
         * instanceof checks in the setters. sessionCount is Long and loadIndex is Integer.
         */
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameStatus)) {
                return String.class;
            } else if (name.equals(cNameSessionCount)) {
                return Long.class;
            } else if (name.equals(cNameLoadPreference)) {
                return String.class;
            } else if (name.equals(cNameLoadIndex)) {
                return Integer.class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Accepts null, an empty string or one of the listed status names, and rejects anything
         * else. The list is written inline here rather than checked against a constants set, so a
         * new status value must be added to this condition or update() will refuse it.
         */
        public void validate(RDSServer.RDSServerRuntimeData data) {
            if (data.status != null && !"".equals(data.status) && !"AGENT_CONFIG_ERROR".equals(data.status) && !"AGENT_DRAIN_MODE".equals(data.status) && !"AGENT_DRAIN_UNTIL_RESTART".equals(data.status) && !"AGENT_ERR_DISABLED".equals(data.status) && !"AGENT_ERR_DOMAIN_FAILURE".equals(data.status) && !"AGENT_ERR_INVALID_IP".equals(data.status) && !"AGENT_ERR_NEED_REBOOT".equals(data.status) && !"AGENT_ERR_PROTOCOL_FAILURE".equals(data.status) && !"AGENT_ERR_STARTUP_IN_PROGRESS".equals(data.status) && !"AGENT_UNREACHABLE".equals(data.status) && !"AVAILABLE".equals(data.status) && !"DISABLED".equals(data.status) && !"DISABLE_IN_PROGRESS".equals(data.status) && !"UNKNOWN".equals(data.status) && !"VALIDATING".equals(data.status) && !"PROVISIONING".equals(data.status) && !"CUSTOMIZING".equals(data.status) && !"WAIT_FOR_AGENT".equals(data.status) && !"DELETING".equals(data.status) && !"MAINTENANCE".equals(data.status) && !"PROVISIONED".equals(data.status) && !"ALREADY_USED".equals(data.status) && !"IN_PROGRESS".equals(data.status) && !"CONNECTED".equals(data.status) && !"DISCONNECTED".equals(data.status) && !"PROVISIONING_ERROR".equals(data.status) && !"ERROR".equals(data.status) && !"BLOCKED_AGENT_VERSION".equals(data.status)) {
                throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
            }
            // Null and the empty string count as unset and skip the constants check.
            if (data.loadPreference != null && !"".equals(data.loadPreference) && !RDSServerConstants.RDSServerLoadPreferenceValues.contains(data.loadPreference)) {
                throw FaultUtil.createInvalidArgument(cNameLoadPreference, "Invalid value for member");
            }
        }

        /**
         * Each argument may be null and is then treated as having every member null. Comparing
         * null with a filled object therefore reports every non-null member as a MODIFY. Changes
         * come out in a fixed member order, and an unchanged member adds nothing, so two equal
         * objects give an empty list.
         */
        public List<ChangeDescription> diff(final RDSServer.RDSServerRuntimeData data, final RDSServer.RDSServerRuntimeData data2) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            {
                String lhs = data == null ? null : data.status;
                String rhs = data2 == null ? null : data2.status;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameStatus, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                // sessionCount and loadIndex are compared as boxed values through DiffUtil, not
                // with ==. Distinct boxes holding the same number are then not reported as a
                // change, provided DiffUtil compares by value.
                Long lhs = data == null ? null : data.sessionCount;
                Long rhs = data2 == null ? null : data2.sessionCount;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameSessionCount, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.loadPreference;
                String rhs = data2 == null ? null : data2.loadPreference;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameLoadPreference, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                Integer lhs = data == null ? null : data.loadIndex;
                Integer rhs = data2 == null ? null : data2.loadIndex;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameLoadIndex, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            return changes;
        }
    }



   /*---------------------------------------------
    *            Network Label Data
    *-------------------------------------------*/
   public static class NetworkLabelDataUtil implements ServerUtil<RDSServer.NetworkLabelData> {
      private final String prefix;

      private final String cNameNetworkLabelName;
      private final String cNameNicName;

      public NetworkLabelDataUtil() {
         this(null);
      }

      /**
       * A null prefix means top level with no separator. Otherwise member names become
       * "<prefix>.networkLabelName" and "<prefix>.nicName".
       */
      public NetworkLabelDataUtil(String prefix) {
         super();
         if (prefix == null) {
            this.prefix = "";
         }  else {
           this.prefix = prefix + ".";
         }
         cNameNetworkLabelName =
             this.prefix + "networkLabelName";
         cNameNicName =
             this.prefix + "nicName";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Null is rejected here even though diff() tolerates null fields, so the only way a field
       * can be null is never setting it.
       */
      public void setNetworkLabelName(RDSServer.NetworkLabelData d, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNetworkLabelName, "A null value is invalid.");
         } else if (value instanceof String) {
            d.networkLabelName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNetworkLabelName, String.class,
                "Invalid argument type for this member.");
         }
      }

      public void setNicName(RDSServer.NetworkLabelData d, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNicName, "A null value is invalid.");
         } else if (value instanceof String) {
            d.nicName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNicName, String.class,
                "Invalid argument type for this member.");
         }
      }

      /**
       * updateFlag false, used when reading from the store, silently ignores unknown names so
       * extra stored attributes do not fail the read.
       */
      public void setMember(RDSServer.NetworkLabelData d, String name, Object value, boolean updateFlag) {
         if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         if (name.equals(cNameNetworkLabelName)) setNetworkLabelName(d, value);
         else if (name.equals(cNameNicName)) setNicName(d, value);
         else {
            if (updateFlag) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }

      public void update(RDSServer.NetworkLabelData d, Map<String, Object> values) {
         for (Map.Entry<String, Object> value : values.entrySet()) {
            setMember(d, value.getKey(), value.getValue(), true);
         }
         validate(d);
      }

      public Class<RDSServer.NetworkLabelData> getDataObjectClass() {
         return RDSServer.NetworkLabelData.class;
      }

      public RDSServer.NetworkLabelData create() {
         return new RDSServer.NetworkLabelData();
      }

      public void read(RDSServer.NetworkLabelData networkLabelData, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject partialDbObject) {
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefn.entrySet(partialDbObject)) {
            setMember(networkLabelData, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(RDSServer.NetworkLabelData networkLabelData, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject partialDbObject) {
         // Only attributes that the entity definition declares are written, so the same util can
         // serve entities that lack one of these columns.
         if (entityDefn.getAttrDefn(cNameNetworkLabelName) != null) {
            entityDefn.setInPartialObject(partialDbObject, cNameNetworkLabelName, networkLabelData.networkLabelName);
         }
         if (entityDefn.getAttrDefn(cNameNicName) != null) {
            entityDefn.setInPartialObject(partialDbObject, cNameNicName, networkLabelData.nicName);
         }
      }

      /**
       * The cast to String throws ClassCastException for a wrong type, and that is mapped to an
       * invalid-type fault. A null value passes through as null.
       */
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         if (memberName.equals(cNameNetworkLabelName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameNicName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }
         } else {
           throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      public Class<?> getClass(String memberName) {
         if (memberName == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         if (memberName.equals(cNameNetworkLabelName)) return String.class;
         else if (memberName.equals(cNameNicName)) return String.class;
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      public void validate(RDSServer.NetworkLabelData d) {

      }

      /**
       * Either side may be null. Its fields are then treated as null, so each non-null field on
       * the other side reports as a MODIFY change.
       */
      public List<ChangeDescription> diff(RDSServer.NetworkLabelData details, RDSServer.NetworkLabelData other) {
         List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
         String a = details == null ? null : details.networkLabelName;
         String b = other == null ? null : other.networkLabelName;
         if (!DiffUtil.equals(a, b)) {
            String s = cNameNetworkLabelName;
            ChangeDescription.ChangeType t = ChangeDescription.ChangeType.MODIFY;
            String oldStr = DiffUtil.objectToString(a);
            String newStr = DiffUtil.objectToString(b);
            ChangeDescription chDesc = new ChangeDescription(s, t, oldStr, newStr);
            diffs.add(chDesc);
         }
         a = details == null ? null : details.nicName;
         b = other == null ? null : other.nicName;
         if (!DiffUtil.equals(a, b)) {
            String s = cNameNicName;
            ChangeDescription.ChangeType t = ChangeDescription.ChangeType.MODIFY;
            String oldStr = DiffUtil.objectToString(a);
            String newStr = DiffUtil.objectToString(b);
            ChangeDescription chDesc = new ChangeDescription(s, t, oldStr, newStr);
            diffs.add(chDesc);
         }

         return diffs;
      }
   }



   /*---------------------------------------------
    *            Info
    *-------------------------------------------*/
   public static class RDSServerInfoUtil implements ServerUtil<RDSServer.RDSServerInfo> {
      private final String prefix;

      private final String cNameId;
      private final String cNameBase;
      private final String cNameMessageSecurityData;
      private final String cNameAgentData;
      private final String cNameSettings;
      private final String cNameRuntimeData;
      private final String cNameRdsServerMaintenanceData;
      private final String cNameRefId;
      private final String cNameNetworkLabels;

      private final RDSServerBaseUtil baseUtil;
      private final RDSServerMessageSecurityDataUtil messageSecurityDataUtil;
      private final RDSServerAgentDataUtil agentDataUtil;
      private final RDSServerSettingsUtil settingsUtil;
      private final RDSServerRuntimeDataUtil runtimeDataUtil;
      private final RDSServerMaintenanceDataUtil rdsServerMaintenanceDataUtil;

      public RDSServerInfoUtil() {
         this(null);
      }

      /**
       * Each child util gets this util's prefix plus its own member name, e.g. prefix "info" gives
       * "info.base", so the child's names become "info.base.<field>".
       */
      public RDSServerInfoUtil(String prefix) {
         super();
         if (prefix == null) {
            this.prefix = "";
         }  else {
           this.prefix = prefix + ".";
         }
         cNameId =
                 this.prefix + "id";
         cNameBase =
                 this.prefix + "base";
         baseUtil = new RDSServerBaseUtil(cNameBase);
         cNameMessageSecurityData =
                 this.prefix + "messageSecurityData";
            messageSecurityDataUtil = new RDSServerMessageSecurityDataUtil(cNameMessageSecurityData);
         cNameAgentData =
             this.prefix + "agentData";
         agentDataUtil = new RDSServerAgentDataUtil(cNameAgentData);
         cNameSettings =
                 this.prefix + "settings";
         settingsUtil = new RDSServerSettingsUtil(cNameSettings);
         cNameRuntimeData =
                 this.prefix + "runtimeData";
         runtimeDataUtil = new RDSServerRuntimeDataUtil(cNameRuntimeData);
         cNameRdsServerMaintenanceData =
                 this.prefix + "rdsServerMaintenanceData";
         rdsServerMaintenanceDataUtil = new RDSServerMaintenanceDataUtil(cNameRdsServerMaintenanceData);
         cNameRefId =
                 this.prefix + "refId";
         cNameNetworkLabels =
                 this.prefix + "networkLabels";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Always returns a fresh list, empty when no labels are set, so callers and write() never
       * get null.
       */
      public List<RDSServer.NetworkLabelData> getNetworkLabels(RDSServer.RDSServerInfo info) {
         List<RDSServer.NetworkLabelData> l = new ArrayList<RDSServer.NetworkLabelData>();
         if (info.networkLabels == null) return l;
         for (RDSServer.NetworkLabelData id : info.networkLabels) {
            l.add(id);
         }
         return l;
      }

      public void setId(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (value instanceof RDSServerId) {
            info.id = (RDSServerId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameId, RDSServerId.class,
                "Invalid argument type for this member.");
         }
      }

      public void setBase(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         } else if (value instanceof RDSServer.RDSServerBase) {
            info.base = (RDSServer.RDSServerBase) value;
         } else {
            throw FaultUtil.createInvalidType(cNameBase, RDSServer.RDSServerBase.class,
                "Invalid argument type for this member.");
         }
      }

      public void setMessageSecurityData(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMessageSecurityData, "A null value is invalid.");
         } else if (value instanceof RDSServer.RDSServerMessageSecurityData) {
            info.messageSecurityData = (RDSServer.RDSServerMessageSecurityData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMessageSecurityData, RDSServer.RDSServerMessageSecurityData.class,
                    "Invalid argument type for this member.");
         }
      }

      public void setAgentData(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameAgentData, "A null value is invalid.");
         } else if (value instanceof RDSServer.RDSServerAgentData) {
            info.agentData = (RDSServer.RDSServerAgentData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameAgentData, RDSServer.RDSServerAgentData.class,
                "Invalid argument type for this member.");
         }
      }

      public void setSettings(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameSettings, "A null value is invalid.");
         } else if (value instanceof RDSServer.RDSServerSettings) {
            info.settings = (RDSServer.RDSServerSettings) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSettings, RDSServer.RDSServerSettings.class,
                "Invalid argument type for this member.");
         }
      }

      public void setRuntimeData(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameRuntimeData, "A null value is invalid.");
         } else if (value instanceof RDSServer.RDSServerRuntimeData) {
            info.runtimeData = (RDSServer.RDSServerRuntimeData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRuntimeData, RDSServer.RDSServerRuntimeData.class,
                "Invalid argument type for this member.");
         }
      }

      /**
       * Maintenance data is optional, so null clears it instead of raising a fault.
       */
      public void setRdsServerMaintenanceData(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            info.rdsServerMaintenanceData = null;
         } else if (value instanceof RDSServer.RDSServerMaintenanceData) {
            info.rdsServerMaintenanceData = (RDSServer.RDSServerMaintenanceData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRdsServerMaintenanceData, RDSServer.RDSServerMaintenanceData.class,
                "Invalid argument type for this member.");
         }
      }

      public void setRefId(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            info.refId = null;
         } else if (value instanceof String) {
            info.refId = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRefId, String.class,
                "Invalid argument type for this member.");
         }
      }

      public void setNetworkLabels(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            // Null clears the labels instead of failing, unlike the required members id, base and
            // so on.
            info.networkLabels = null;
         } else if (value instanceof List) {
            @SuppressWarnings("unchecked")
            List<RDSServer.NetworkLabelData> l = (List<RDSServer.NetworkLabelData>) value;
            setNetworkLabels(info, l);
         } else if (value instanceof RDSServer.NetworkLabelData[]) {
            info.networkLabels = (RDSServer.NetworkLabelData[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNetworkLabels, RDSServer.NetworkLabelData[].class,
                "Invalid argument type for this member.");
         }
      }

      public void setNetworkLabels(RDSServer.RDSServerInfo info, List<RDSServer.NetworkLabelData> l) {
         // An empty list is stored as null, not as an empty array, so "no labels" has one
         // representation.
         if (l == null || l.isEmpty()) {
            info.networkLabels = null;
         } else {
            info.networkLabels = new RDSServer.NetworkLabelData[l.size()];
            int i = 0;
            for (RDSServer.NetworkLabelData id : l) {
               info.networkLabels[i++] = id;
            }
         }
      }

      /**
       * Dispatch on the fully prefixed member name. With updateFlag true, read-only members and
       * unknown names throw; with false, unknown names are ignored silently.
       */
      public void setMember(RDSServer.RDSServerInfo info, String name, Object value, boolean updateFlag) {
         if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         if (name.equals(cNameId)) {
            if (updateFlag) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(info, value);
         } else if (name.equals(cNameBase)) { 
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setBase(info, value);
         } else if (name.startsWith(baseUtil.getPrefix())) {
            // The child holder is created on demand so a read of individual columns can fill it
            // field by field; the child util then sets each field by its full prefixed name.
            if (info.base == null) {
               info.base = new RDSServer.RDSServerBase();
            }
            baseUtil.setMember(info.base, name, value, updateFlag);
         } else if (name.equals(cNameMessageSecurityData)) {
             if (updateFlag) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
             }
             setMessageSecurityData(info, value);
         } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
            if (updateFlag) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (info.messageSecurityData == null) {
               info.messageSecurityData = new RDSServer.RDSServerMessageSecurityData();
            }
            messageSecurityDataUtil.setMember(info.messageSecurityData, name, value, updateFlag);
         } else if (name.equals(cNameAgentData)) {
             if (updateFlag) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
             }
             setAgentData(info, value);
         } else if (name.startsWith(agentDataUtil.getPrefix())) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (info.agentData == null) {
              info.agentData = new RDSServer.RDSServerAgentData();
            }
            agentDataUtil.setMember(info.agentData, name, value, updateFlag);
         } else if (name.equals(cNameSettings)) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setSettings(info, value);
         } else if (name.startsWith(settingsUtil.getPrefix())) {
            if (info.settings == null) {
              info.settings = new RDSServer.RDSServerSettings();
            }
            settingsUtil.setMember(info.settings, name, value, updateFlag);
        } else if (name.equals(cNameRuntimeData)) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRuntimeData(info, value);
        } else if (name.startsWith(runtimeDataUtil.getPrefix())) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (info.runtimeData == null) {
              info.runtimeData = new RDSServer.RDSServerRuntimeData();
            }
            runtimeDataUtil.setMember(info.runtimeData, name, value, updateFlag);
        } else if (name.equals(cNameRdsServerMaintenanceData)) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRdsServerMaintenanceData(info, value);
        } else if (name.startsWith(rdsServerMaintenanceDataUtil.getPrefix())) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (info.rdsServerMaintenanceData == null) {
              info.rdsServerMaintenanceData = new RDSServer.RDSServerMaintenanceData();
            }
            rdsServerMaintenanceDataUtil.setMember(info.rdsServerMaintenanceData, name, value, updateFlag);
      } else if (name.equals(cNameRefId)) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRefId(info, value);
      }  else if (name.equals(cNameNetworkLabels)) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setNetworkLabels(info, value);
      } else {
         if (updateFlag) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
    }

      /**
       * Entries are applied one at a time in map order. A fault partway through leaves the earlier
       * entries already set on info, and validate runs only after all entries succeed.
       */
      public void update(RDSServer.RDSServerInfo info, Map<String, Object> values) {
         for (Map.Entry<String, Object> value : values.entrySet()) {
           setMember(info, value.getKey(), value.getValue(), true);
         }
         validate(info);
      }

      public Class<RDSServer.RDSServerInfo> getDataObjectClass() {
         return RDSServer.RDSServerInfo.class;
      }

      public RDSServer.RDSServerInfo create() {
         return new RDSServer.RDSServerInfo();
      }

      /**
       * updateFlag is false, so stored attributes with no matching member are skipped and
       * read-only members can still be loaded.
       */
      public void read(RDSServer.RDSServerInfo info, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject partialDbObject) {
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefn.entrySet(partialDbObject)) {
            setMember(info, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(RDSServer.RDSServerInfo info, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject partialDbObject) {
         // Each sub-object is written only when present; the child util then writes only
         // attributes that the entity definition declares.
         if (info.base != null) {
             baseUtil.write(info.base, entityDefn, partialDbObject);
         }
         if (info.messageSecurityData != null) {
            messageSecurityDataUtil.write(info.messageSecurityData, entityDefn, partialDbObject);
         }
         if (info.agentData != null) {
            agentDataUtil.write(info.agentData, entityDefn, partialDbObject);
         }
         if (info.settings != null) {
            settingsUtil.write(info.settings, entityDefn, partialDbObject);
         }
         if (info.runtimeData != null) {
            runtimeDataUtil.write(info.runtimeData, entityDefn, partialDbObject);
         }
         if (info.rdsServerMaintenanceData != null) {
            rdsServerMaintenanceDataUtil.write(info.rdsServerMaintenanceData, entityDefn, partialDbObject);
         }
         if (entityDefn.getAttrDefn(cNameRefId) != null) {
            entityDefn.setInPartialObject(partialDbObject, cNameRefId, info.refId);
         }
          if (entityDefn.getAttrDefn(cNameNetworkLabels) != null) {
              // The labels are stored as a List, while read() passes that list back to
              // setNetworkLabels, which converts it into the array again.
              entityDefn.setInPartialObject(partialDbObject, cNameNetworkLabels, getNetworkLabels(info));
          }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNameId)) {
            // A null value passes the cast, so a query on id with null returns null rather than
            // faulting. A value of the wrong type faults with the expected class.
            try {
               return (RDSServerId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, RDSServerId.class, "Invalid argument type for this member.",
                     new Object[0]);
            }
         } else if (name.equals(cNameBase)) {
            // Complex members cannot be queried as a whole. Only their leaf members, reached
            // through the nested util, are queryable.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(name, value);
         } else if (name.equals(cNameMessageSecurityData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
            return messageSecurityDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameAgentData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(agentDataUtil.getPrefix())) {
            return agentDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameSettings)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(settingsUtil.getPrefix())) {
            return settingsUtil.checkForQuery(name, value);
         } else if (name.equals(cNameRuntimeData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(runtimeDataUtil.getPrefix())) {
            return runtimeDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameRdsServerMaintenanceData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(rdsServerMaintenanceDataUtil.getPrefix())) {
            return rdsServerMaintenanceDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameRefId)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.",
                     new Object[0]);
            }
         } else if (name.equals(cNameNetworkLabels)) {
            // A null value gives an empty list, not a fault. An array is copied element by
            // element, so {a, b} becomes the list [a, b].
            List<Object> result = new ArrayList<Object>();
            if (value == null) {
               return result;
            }
            try {
               // Only an array of NetworkLabelData is accepted. A single element or another array
               // type faults.
               RDSServer.NetworkLabelData[] data = (RDSServer.NetworkLabelData[]) value;
               for (RDSServer.NetworkLabelData ld : data) {
                  result.add(ld);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, RDSServer.NetworkLabelData[].class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         }

         // Any name that matches neither an exact member nor a nested prefix ends here as an
         // invalid member.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNameId)) {
            return RDSServerId.class;
         } else if (name.equals(cNameBase)) {
            return RDSServer.RDSServerBase.class;
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(name);
         } else if (name.equals(cNameMessageSecurityData)) {
            return RDSServer.RDSServerMessageSecurityData.class;
         } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
            return messageSecurityDataUtil.getClass(name);
         } else if (name.equals(cNameAgentData)) {
            return RDSServer.RDSServerAgentData.class;
         } else if (name.startsWith(agentDataUtil.getPrefix())) {
            return agentDataUtil.getClass(name);
         } else if (name.equals(cNameSettings)) {
            return RDSServer.RDSServerSettings.class;
         } else if (name.startsWith(settingsUtil.getPrefix())) {
            return settingsUtil.getClass(name);
         } else if (name.equals(cNameRuntimeData)) {
            return RDSServer.RDSServerRuntimeData.class;
         } else if (name.startsWith(runtimeDataUtil.getPrefix())) {
            return runtimeDataUtil.getClass(name);
         } else if (name.equals(cNameRdsServerMaintenanceData)) {
            return RDSServer.RDSServerMaintenanceData.class;
         } else if (name.startsWith(rdsServerMaintenanceDataUtil.getPrefix())) {
            return rdsServerMaintenanceDataUtil.getClass(name);
         } else if (name.equals(cNameRefId)) {
            return String.class;
         } else if (name.equals(cNameNetworkLabels)) {
            // The array class is returned, while checkForQuery turns such an array into a List.
            return RDSServer.NetworkLabelData[].class;
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
      }

      /**
       * Only non-null parts are validated, so a partly filled object passes as long as each
       * present part is valid.
       */
      public void validate(RDSServer.RDSServerInfo target) {
         if (target.base != null) {
            baseUtil.validate(target.base);
         }

         if (target.messageSecurityData != null) {
            messageSecurityDataUtil.validate(target.messageSecurityData);
         }

         if (target.agentData != null) {
            agentDataUtil.validate(target.agentData);
         }

         if (target.settings != null) {
            settingsUtil.validate(target.settings);
         }

         if (target.runtimeData != null) {
            runtimeDataUtil.validate(target.runtimeData);
         }

         if (target.rdsServerMaintenanceData != null) {
            rdsServerMaintenanceDataUtil.validate(target.rdsServerMaintenanceData);
         }

         if (null != target.networkLabels) {
            for (int i = 0; i < target.networkLabels.length; ++i) {
               // Each label gets its own util named with its index, for example
               // "networkLabels[2]", so a fault points at the offending element.
               NetworkLabelDataUtil localUtil = new NetworkLabelDataUtil(cNameNetworkLabels + "[" + i + "]");
               localUtil.validate(target.networkLabels[i]);
            }
         }
      }

      @Override
      public List<ChangeDescription> diff(RDSServer.RDSServerInfo dataOld, RDSServer.RDSServerInfo dataNew) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         RDSServerId id1 = (dataOld == null) ? null : dataOld.id;
         RDSServerId id2 = (dataNew == null) ? null : dataNew.id;
         // id and refId are compared as whole values and give at most one MODIFY entry each.
         // Nested parts add whatever entries their own util reports, in a fixed member order.
         if (!DiffUtil.equals(id1, id2)) {
            result.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(id1), DiffUtil.objectToString(id2)));
         }

         RDSServer.RDSServerBase base1 = (dataOld == null) ? null : dataOld.base;
         RDSServer.RDSServerBase base2 = (dataNew == null) ? null : dataNew.base;
         // Nested utils get null when a side is missing, so they must accept null on either
         // argument.
         result.addAll(baseUtil.diff(base1, base2));

         RDSServer.RDSServerMessageSecurityData messageSecurityData1 =
               (dataOld == null) ? null : dataOld.messageSecurityData;
         RDSServer.RDSServerMessageSecurityData messageSecurityData2 =
               (dataNew == null) ? null : dataNew.messageSecurityData;
         result.addAll(messageSecurityDataUtil.diff(messageSecurityData1, messageSecurityData2));

         RDSServer.RDSServerAgentData agentData1 = (dataOld == null) ? null : dataOld.agentData;
         RDSServer.RDSServerAgentData agentData2 = (dataNew == null) ? null : dataNew.agentData;
         result.addAll(agentDataUtil.diff(agentData1, agentData2));

         RDSServer.RDSServerSettings settings1 = (dataOld == null) ? null : dataOld.settings;
         RDSServer.RDSServerSettings settings2 = (dataNew == null) ? null : dataNew.settings;
         result.addAll(settingsUtil.diff(settings1, settings2));

         RDSServer.RDSServerRuntimeData runtimeData1 = (dataOld == null) ? null : dataOld.runtimeData;
         RDSServer.RDSServerRuntimeData runtimeData2 = (dataNew == null) ? null : dataNew.runtimeData;
         result.addAll(runtimeDataUtil.diff(runtimeData1, runtimeData2));

         RDSServer.RDSServerMaintenanceData rdsServerMaintenanceData1 =
               (dataOld == null) ? null : dataOld.rdsServerMaintenanceData;
         RDSServer.RDSServerMaintenanceData rdsServerMaintenanceData2 =
               (dataNew == null) ? null : dataNew.rdsServerMaintenanceData;
         result.addAll(rdsServerMaintenanceDataUtil.diff(rdsServerMaintenanceData1, rdsServerMaintenanceData2));

         String refId1 = (dataOld == null) ? null : dataOld.refId;
         String refId2 = (dataNew == null) ? null : dataNew.refId;
         if (!DiffUtil.equals(refId1, refId2)) {
            result.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(refId1), DiffUtil.objectToString(refId2)));
         }

         return result;
      }
   }


   /**
    * Utility for RDSServerSummaryData data object.
    */
   public static class RDSServerSummaryDataUtil implements
         ServerUtil<RDSServer.RDSServerSummaryData> {
      private final String prefix;
      private final String cNameFarmName;
      private final String cNameDesktopName;
      private final String cNameFarmType;
      /**
       * This public constant is not referenced by the validation here. validate accepts null or
       * empty farmType without substituting it.
       */
      public static final String DEFAULT_FARM_TYPE = "NONE";

      public RDSServerSummaryDataUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare member names. Otherwise the prefix gets a dot appended, so
       * "summaryData" yields "summaryData.farmName", "summaryData.desktopName" and
       * "summaryData.farmType".
       */
      public RDSServerSummaryDataUtil(String prefix) {
         if (prefix == null) {
            prefix = "";
         } else {
            prefix += ".";
         }
         this.prefix = prefix;
         this.cNameFarmName = prefix + "farmName";
         this.cNameDesktopName = prefix + "desktopName";
         this.cNameFarmType = prefix + "farmType";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Null clears the field. A non-String value faults and leaves the field unchanged.
       */
      public void setFarmName(RDSServer.RDSServerSummaryData target, Object value) {
         if (value == null) {
            target.farmName = null;
         } else if (value instanceof String) {
            target.farmName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameFarmName, String.class, "Invalid argument type for this member.",
                  new Object[0]);
         }
      }

      public void setDesktopName(RDSServer.RDSServerSummaryData target, Object value) {
         if (value == null) {
            target.desktopName = null;
         } else if (value instanceof String) {
            target.desktopName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDesktopName, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setFarmType(RDSServer.RDSServerSummaryData target, Object value) {
         if (value == null) {
            target.farmType = null;
         } else if (value instanceof String) {
            target.farmType = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameFarmType, String.class, "Invalid argument type for this member.",
                  new Object[0]);
         }
      }

      public void setMember(RDSServer.RDSServerSummaryData target, String name, Object value,
            boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNameFarmName)) {
            // farmName, desktopName and farmType are read-only. They can be set when loading from
            // the store but never through update.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            setFarmName(target, value);
         } else if (name.equals(cNameDesktopName)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            setDesktopName(target, value);
         } else if (name.equals(cNameFarmType)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            setFarmType(target, value);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Every entry is applied before validate runs, so a bad farmType is only caught after the
       * fields are assigned. Any fault from setMember stops the loop with the earlier entries
       * already written.
       */
      public void update(RDSServer.RDSServerSummaryData target, Map<String, Object> members) {
         for (Map.Entry<String, Object> entry : members.entrySet()) {
            setMember(target, entry.getKey(), entry.getValue(), true);
         }

         validate(target);
      }

      @Override
      public Class<RDSServer.RDSServerSummaryData> getDataObjectClass() {
         return RDSServer.RDSServerSummaryData.class;
      }

      @Override
      public RDSServer.RDSServerSummaryData create() {
         return new RDSServer.RDSServerSummaryData();
      }

      @Override
      public void read(RDSServer.RDSServerSummaryData target, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject obj) {
         // The raw entry set is recast to typed entries without checking, so each value reaches
         // setMember as a plain Object and the setter does the type check.
         Set<Map.Entry<String, Object>> members = (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(obj);
         for (Map.Entry<String, Object> entry : members) {
            // isUpdate is false here, so read-only members can be filled in, and stored attributes
            // this class does not know are skipped instead of rejected.
            setMember(target, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(RDSServer.RDSServerSummaryData target, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject obj) {
         // Only attributes that the entity definition declares are written. A definition without
         // one of these names leaves that value out of the partial object.
         if (entityDefn.getAttrDefn(cNameFarmName) != null) {
            entityDefn.setInPartialObject(obj, cNameFarmName, target.farmName);
         }
         if (entityDefn.getAttrDefn(cNameDesktopName) != null) {
            entityDefn.setInPartialObject(obj, cNameDesktopName, target.desktopName);
         }
         if (entityDefn.getAttrDefn(cNameFarmType) != null) {
            entityDefn.setInPartialObject(obj, cNameFarmType, target.farmType);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNameFarmName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.",
                     new Object[0]);
            }
         } else if (name.equals(cNameDesktopName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.",
                     new Object[0]);
            }
         } else if (name.equals(cNameFarmType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.",
                     new Object[0]);
            }
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNameFarmName)) {
            return String.class;
         } else if (name.equals(cNameDesktopName)) {
            return String.class;
         } else if (name.equals(cNameFarmType)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
      }

      public void validate(RDSServer.RDSServerSummaryData target) {
         // Null and the empty string both count as no farm type and are accepted. Any other value
         // must be a member of RDSServerConstants.RDSServerFarmType, or this faults on farmType.
         if (target.farmType != null && !("".equals(target.farmType))) {
            if (!RDSServerConstants.RDSServerFarmType.contains(target.farmType)) {
                throw FaultUtil.createInvalidArgument(cNameFarmType, "Invalid value for member",
                      new Object[0]);
            }
         }
      }

      @Override
      public List<ChangeDescription> diff(RDSServer.RDSServerSummaryData dataOld,
            RDSServer.RDSServerSummaryData dataNew) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         String farmName1 = (dataOld == null) ? null : dataOld.farmName;
         String farmName2 = (dataNew == null) ? null : dataNew.farmName;
         if (!DiffUtil.equals(farmName1, farmName2)) {
            result.add(new ChangeDescription(cNameFarmName, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(farmName1), DiffUtil.objectToString(farmName2)));
         }

         String desktopName1 = (dataOld == null) ? null : dataOld.desktopName;
         String desktopName2 = (dataNew == null) ? null : dataNew.desktopName;
         if (!DiffUtil.equals(desktopName1, desktopName2)) {
            result.add(new ChangeDescription(cNameDesktopName, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(desktopName1), DiffUtil.objectToString(desktopName2)));
         }

         String farmType1 = (dataOld == null) ? null : dataOld.farmType;
         String farmType2 = (dataNew == null) ? null : dataNew.farmType;
         if (!DiffUtil.equals(farmType1, farmType2)) {
            result.add(new ChangeDescription(cNameFarmType, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(farmType1), DiffUtil.objectToString(farmType2)));
         }

         return result;
      }
   }


   /**
    * Utility for RDSServerSummaryView view object.
    */
   public static class RDSServerSummaryViewUtil implements
         ServerUtil<RDSServer.RDSServerSummaryView> {
      private final String prefix;

      private final String cNameId;

      private final String cNameBase;
      private final RDSServerBaseUtil baseUtil;

      private final String cNameMessageSecurityData;
      private final RDSServerMessageSecurityDataUtil messageSecurityDataUtil;

      private final String cNameSummaryData;
      private final RDSServerSummaryDataUtil summaryDataUtil;

      private final String cNameAgentData;
      private final RDSServerAgentDataUtil agentDataUtil;

      private final String cNameSettings;
      private final RDSServerSettingsUtil settingsUtil;

      private final String cNameRuntimeData;
      private final RDSServerRuntimeDataUtil runtimeDataUtil;

      private final String cNameRefId;

      private final String cNameNetworkLabels;

      public RDSServerSummaryViewUtil() {
         this(null);
      }

      /**
       * The same prefix rule applies here. Each nested util gets this view's full member name, so
       * with prefix "v" the base util is built with "v.base" and id becomes "v.id".
       */
      public RDSServerSummaryViewUtil(String prefix) {
         if (prefix == null) {
            prefix = "";
         } else {
            prefix += ".";
         }
         this.prefix = prefix;
         cNameId = prefix + "id";

         cNameBase = prefix + "base";
         baseUtil = new RDSServerBaseUtil(cNameBase);

         cNameMessageSecurityData = prefix + "messageSecurityData";
         messageSecurityDataUtil = new RDSServerMessageSecurityDataUtil(cNameMessageSecurityData);

         cNameSummaryData = prefix + "summaryData";
         summaryDataUtil = new RDSServerSummaryDataUtil(cNameSummaryData);

         cNameAgentData = prefix + "agentData";
         agentDataUtil = new RDSServerAgentDataUtil(cNameAgentData);

         cNameSettings = prefix + "settings";
         settingsUtil = new RDSServerSettingsUtil(cNameSettings);

         cNameRuntimeData = prefix + "runtimeData";
         runtimeDataUtil = new RDSServerRuntimeDataUtil(cNameRuntimeData);

         cNameRefId = prefix + "refId";
         cNameNetworkLabels = prefix + "networkLabels";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * A null array gives an empty list. Otherwise a new list holds the same element references
       * in array order.
       */
      public List<RDSServer.NetworkLabelData> getNetworkLabels(RDSServer.RDSServerSummaryView target) {
         List<RDSServer.NetworkLabelData> result = new ArrayList<RDSServer.NetworkLabelData>();
         if (target.networkLabels == null) {
            return result;
         }
         for (RDSServer.NetworkLabelData ld : target.networkLabels) {
            result.add(ld);
         }
         return result;
      }

      /**
       * id may not be cleared. Null faults as an invalid argument, and any non-RDSServerId value
       * faults as an invalid type.
       */
      public void setId(RDSServer.RDSServerSummaryView target, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.", new Object[0]);
         } else if (value instanceof RDSServerId) {
            target.id = (RDSServerId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameId, RDSServerId.class, "Invalid argument type for this member.",
                  new Object[0]);
         }
      }

      /**
       * The same rule holds for the complex members below: null is rejected, unlike the summary
       * data setters, which accept null to clear a field.
       */
      public void setBase(RDSServer.RDSServerSummaryView target, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.", new Object[0]);
         } else if (value instanceof RDSServer.RDSServerBase) {
            target.base = (RDSServer.RDSServerBase) value;
         } else {
            throw FaultUtil.createInvalidType(cNameBase, RDSServer.RDSServerBase.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setMessageSecurityData(RDSServer.RDSServerSummaryView target, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMessageSecurityData, "A null value is invalid.",
                  new Object[0]);
         } else if (value instanceof RDSServer.RDSServerMessageSecurityData) {
            target.messageSecurityData = (RDSServer.RDSServerMessageSecurityData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMessageSecurityData, RDSServer.RDSServerMessageSecurityData.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * This takes the summary data object as it is. It is not passed to summaryDataUtil.validate.
       */
      public void setSummaryData(RDSServer.RDSServerSummaryView target, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameSummaryData, "A null value is invalid.",
                  new Object[0]);
         } else if (value instanceof RDSServer.RDSServerSummaryData) {
            target.summaryData = (RDSServer.RDSServerSummaryData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSummaryData, RDSServer.RDSServerSummaryData.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

        /**
         * Complex members reject null outright, unlike refId and networkLabels, which accept null
         * to clear the value.
         */
        public void setAgentData(RDSServerSummaryView object, Object from) {
            if (from == null) {
                throw FaultUtil.createInvalidArgument(cNameAgentData,
                        "A null value is invalid.");
            }
            try {
                // The cast is the type check; a wrong type surfaces as an invalid-type fault
                // naming the member.
                object.agentData = (RDSServerAgentData) from;
            } catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(cNameAgentData, RDSServerAgentData.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setSettings(RDSServerSummaryView object, Object from) {
            if (from == null) {
                throw FaultUtil.createInvalidArgument(cNameSettings,
                        "A null value is invalid.");
            }
            try {
                object.settings = (RDSServerSettings) from;
            } catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(cNameSettings, RDSServerSettings.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setRuntimeData(RDSServerSummaryView object, Object from) {
            if (from == null) {
                throw FaultUtil.createInvalidArgument(cNameRuntimeData,
                        "A null value is invalid.");
            }
            try {
                object.runtimeData = (RDSServerRuntimeData) from;
            } catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(cNameRuntimeData, RDSServerRuntimeData.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setRefId(RDSServerSummaryView object, Object from) {
            if (from == null) {
                object.refId = null;
            } else {
                try {
                    object.refId = (String) from;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(cNameRefId, String.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Accepts either a List or a NetworkLabelData array; anything else, including a List used
         * with the array branch, is reported as an invalid type.
         */
        public void setNetworkLabels(RDSServerSummaryView object, Object from) {
            if (from == null) {
                object.networkLabels = null;
            } else {
                if (from instanceof List) {
                    // The unchecked cast does not verify element types; a List holding other
                    // objects fails only later, when an element is stored into the typed array.
                    setNetworkLabels(object, (List<NetworkLabelData>) from);
                } else {
                    try {
                        object.networkLabels = (NetworkLabelData[]) from;
                    } catch (ClassCastException cce) {
                        throw FaultUtil.createInvalidType(cNameNetworkLabels, NetworkLabelData[].class,
                                "Invalid argument type for this member.");
                    }
                }
            }
        }

        /**
         * An empty list is stored as null rather than a zero-length array, so callers cannot
         * distinguish "no labels" from "unset". For example, a list of 3 labels becomes an array
         * of length 3 in the same order.
         */
        public void setNetworkLabels(RDSServerSummaryView object, List<NetworkLabelData> from) {
            if (from == null || from.isEmpty()) {
                object.networkLabels = null;
            } else {
                object.networkLabels = new NetworkLabelData[from.size()];
                int i = 0;
                for (NetworkLabelData element : from) {
                    object.networkLabels[i++] = element;
                }
            }
        }

        public Class<RDSServerSummaryView> getDataObjectClass() {
            return RDSServerSummaryView.class;
        }

        public RDSServerSummaryView create() {
            return new RDSServerSummaryView();
        }

        public void setMember(RDSServerSummaryView object, String name, Object from, boolean strict) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            } else if (name.equals(cNameId)) {
                // Every member of this view is read-only: strict mode (used by update) rejects all
                // of them, while non-strict mode (used by read) lets the store populate them.
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setId(object, from);
            } else if (name.equals(cNameBase)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setBase(object, from);
            } else if (name.startsWith(baseUtil.getPrefix())) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                // A nested attribute may arrive before, or without, its parent object, so the
                // parent is created empty on first use and filled field by field.
                if (object.base == null) {
                    object.base = new RDSServerBase();
                }
                baseUtil.setMember(object.base, name, from, strict);
            } else if (name.equals(cNameMessageSecurityData)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setMessageSecurityData(object, from);
            } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                if (object.messageSecurityData == null) {
                    object.messageSecurityData = new RDSServerMessageSecurityData();
                }
                messageSecurityDataUtil.setMember(object.messageSecurityData, name, from, strict);
            } else if (name.equals(cNameSummaryData)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setSummaryData(object, from);
            } else if (name.startsWith(summaryDataUtil.getPrefix())) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                if (object.summaryData == null) {
                    object.summaryData = new RDSServerSummaryData();
                }
                summaryDataUtil.setMember(object.summaryData, name, from, strict);
            } else if (name.equals(cNameAgentData)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setAgentData(object, from);
            } else if (name.startsWith(agentDataUtil.getPrefix())) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                if (object.agentData == null) {
                    object.agentData = new RDSServerAgentData();
                }
                agentDataUtil.setMember(object.agentData, name, from, strict);
            } else if (name.equals(cNameSettings)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setSettings(object, from);
            } else if (name.startsWith(settingsUtil.getPrefix())) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                if (object.settings == null) {
                    object.settings = new RDSServerSettings();
                }
                settingsUtil.setMember(object.settings, name, from, strict);
            } else if (name.equals(cNameRuntimeData)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setRuntimeData(object, from);
            } else if (name.startsWith(runtimeDataUtil.getPrefix())) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                if (object.runtimeData == null) {
                    object.runtimeData = new RDSServerRuntimeData();
                }
                runtimeDataUtil.setMember(object.runtimeData, name, from, strict);
            } else if (name.equals(cNameRefId)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setRefId(object, from);
            } else if (name.equals(cNameNetworkLabels)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setNetworkLabels(object, from);
            } else if (strict) {
                throw FaultUtil.createInvalidArgument(name,
                        "Invalid member name.");
            }
        }

        /**
         * Applies each entry with strict checking and then validates the whole object; because
         * every member is read-only here, any non-empty map fails on its first entry, and the
         * object may already hold earlier changes when a later entry throws.
         */
        public void update(RDSServerSummaryView object, Map<String, Object> from) {
            for (Entry<String, Object> entry : from.entrySet()) {
                setMember(object, entry.getKey(), entry.getValue(), true);
            }
            validate(object);
        }

        public void read(RDSServerSummaryView object, DALEntityDefinition entityDefinition, DALObjectStore.DALPartialObject record) {
            // The entity definition yields raw entries; the double cast only adapts the generic
            // type and relies on every key being a String.
            for (Entry entry : (Set<Entry>) (Set) entityDefinition.entrySet(record)) {
                setMember(object, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Only members present on the object or defined on the entity are written; null complex
         * members are skipped entirely, so their attributes in the record are left untouched
         * rather than cleared.
         */
        public void write(RDSServerSummaryView object, DALEntityDefinition entityDefinition, DALObjectStore.DALPartialObject record) {
            // Scalar members are written only when the entity defines that attribute, which lets
            // this view be stored against definitions that omit some fields.
            if (entityDefinition.getAttrDefn(cNameId) != null) {
                entityDefinition.setInPartialObject(record, cNameId, object.id);
            }
            if (object.base != null) {
                baseUtil.write(object.base, entityDefinition, record);
            }
            if (object.messageSecurityData != null) {
                messageSecurityDataUtil.write(object.messageSecurityData, entityDefinition, record);
            }
            if (object.summaryData != null) {
                summaryDataUtil.write(object.summaryData, entityDefinition, record);
            }
            if (object.agentData != null) {
                agentDataUtil.write(object.agentData, entityDefinition, record);
            }
            if (object.settings != null) {
                settingsUtil.write(object.settings, entityDefinition, record);
            }
            if (object.runtimeData != null) {
                runtimeDataUtil.write(object.runtimeData, entityDefinition, record);
            }
            if (entityDefinition.getAttrDefn(cNameRefId) != null) {
                entityDefinition.setInPartialObject(record, cNameRefId, object.refId);
            }
            if (entityDefinition.getAttrDefn(cNameNetworkLabels) != null) {
                entityDefinition.setInPartialObject(record, cNameNetworkLabels, getNetworkLabels(object));
            }
        }

        /**
         * Checks that a query value fits the named member and converts it to the form used in
         * queries; complex members themselves cannot be queried, only their nested attributes
         * through the child utils.
         */
        public Object checkForQuery(String name, Object from) {
            Object result = null;
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            } else if (name.equals(cNameId)) {
                try {
                    result = (RDSServerId) from;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name, RDSServerId.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameBase)) {
                throw FaultUtil.createInvalidArgument(name,
                        "Cannot query on complex member.");
            } else if (name.startsWith(baseUtil.getPrefix())) {
                result = baseUtil.checkForQuery(name, from);
            } else if (name.equals(cNameMessageSecurityData)) {
                throw FaultUtil.createInvalidArgument(name,
                        "Cannot query on complex member.");
            } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
                result = messageSecurityDataUtil.checkForQuery(name, from);
            } else if (name.equals(cNameSummaryData)) {
                throw FaultUtil.createInvalidArgument(name,
                        "Cannot query on complex member.");
            } else if (name.startsWith(summaryDataUtil.getPrefix())) {
                result = summaryDataUtil.checkForQuery(name, from);
            } else if (name.equals(cNameAgentData)) {
                throw FaultUtil.createInvalidArgument(name,
                        "Cannot query on complex member.");
            } else if (name.startsWith(agentDataUtil.getPrefix())) {
                result = agentDataUtil.checkForQuery(name, from);
            } else if (name.equals(cNameSettings)) {
                throw FaultUtil.createInvalidArgument(name,
                        "Cannot query on complex member.");
            } else if (name.startsWith(settingsUtil.getPrefix())) {
                result = settingsUtil.checkForQuery(name, from);
            } else if (name.equals(cNameRuntimeData)) {
                throw FaultUtil.createInvalidArgument(name,
                        "Cannot query on complex member.");
            } else if (name.startsWith(runtimeDataUtil.getPrefix())) {
                result = runtimeDataUtil.checkForQuery(name, from);
            } else if (name.equals(cNameRefId)) {
                try {
                    result = (String) from;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameNetworkLabels)) {
                // For networkLabels the value is converted from an array to a List; a null value
                // becomes an empty list rather than null.
                List<NetworkLabelData> list = new ArrayList<NetworkLabelData>();
                if (from == null) {
                    result = list;
                } else {
                    try {
                        // Individual elements are copied as they are, so null entries in the array
                        // stay in the list.
                        for (NetworkLabelData element : (NetworkLabelData[]) from) {
                            list.add(element);
                        }
                        result = list;
                    } catch (ClassCastException cce) {
                        throw FaultUtil.createInvalidType(name, NetworkLabelData[].class,
                                "Invalid argument type for this member.");
                    }
                }
            } else {
            	// Unlike setMember, an unknown name always faults here, whatever the caller
            	// intends.
            	throw FaultUtil.createInvalidArgument(name,
                        "Invalid member name.");
            }
            return result;
        }

        /** gets the type associated with an attribute through the metadata associated with it
         */
        public Class<?> getClass(String name) {
            Class<?> result = null;
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            } else if (name.equals(cNameId)) {
                result = RDSServerId.class;
            } else if (name.equals(cNameBase)) {
                result = RDSServerBase.class;
            } else if (name.startsWith(baseUtil.getPrefix())) {
                result = baseUtil.getClass(name);
            } else if (name.equals(cNameMessageSecurityData)) {
                result = RDSServerMessageSecurityData.class;
            } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
                result = messageSecurityDataUtil.getClass(name);
            } else if (name.equals(cNameSummaryData)) {
                result = RDSServerSummaryData.class;
            } else if (name.startsWith(summaryDataUtil.getPrefix())) {
                result = summaryDataUtil.getClass(name);
            } else if (name.equals(cNameAgentData)) {
                result = RDSServerAgentData.class;
            } else if (name.startsWith(agentDataUtil.getPrefix())) {
                result = agentDataUtil.getClass(name);
            } else if (name.equals(cNameSettings)) {
                result = RDSServerSettings.class;
            } else if (name.startsWith(settingsUtil.getPrefix())) {
                result = settingsUtil.getClass(name);
            } else if (name.equals(cNameRuntimeData)) {
                result = RDSServerRuntimeData.class;
            } else if (name.startsWith(runtimeDataUtil.getPrefix())) {
                result = runtimeDataUtil.getClass(name);
            } else if (name.equals(cNameRefId)) {
                result = String.class;
            } else if (name.equals(cNameNetworkLabels)) {
                result = NetworkLabelData[].class;
            } else {
            	throw FaultUtil.createInvalidArgument(name,
                        "Invalid member name.");
            }
            return result;
        }

        /**
         * Null complex members are accepted; only members that are present are checked by their
         * own utils.
         */
        public void validate(RDSServerSummaryView toValidate) {
            int i;
            if (toValidate.base != null) {
                baseUtil.validate(toValidate.base);
            }
            if (toValidate.messageSecurityData != null) {
                messageSecurityDataUtil.validate(toValidate.messageSecurityData);
            }
            if (toValidate.summaryData != null) {
                summaryDataUtil.validate(toValidate.summaryData);
            }
            if (toValidate.agentData != null) {
                agentDataUtil.validate(toValidate.agentData);
            }
            if (toValidate.settings != null) {
                settingsUtil.validate(toValidate.settings);
            }
            if (toValidate.runtimeData != null) {
                runtimeDataUtil.validate(toValidate.runtimeData);
            }
            if (toValidate.networkLabels != null) {
                // Each element is validated under an indexed name such as networkLabels[2], so
                // faults point at the offending entry.
                for (i = 0; i < toValidate.networkLabels.length; i++) {
                    (new NetworkLabelDataUtil(cNameNetworkLabels+"["+i+"]")).validate(toValidate.networkLabels[i]);
                }
            }
        }

        /**
         * Either view may be null, which is treated as every member being null. The result lists
         * changes to id, every nested complex member and refId; networkLabels is never compared,
         * so label changes produce no change description.
         */
        public List<ChangeDescription> diff(RDSServerSummaryView v1,
                RDSServerSummaryView v2) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
            RDSServerId val1 = (v1 == null)? null : v1.id;
            RDSServerId val2 = (v2 == null)? null : v2.id;
            if (!DiffUtil.equals(val1, val2)) {
                result.add(new ChangeDescription(cNameId,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(val1),
                        DiffUtil.objectToString(val2)));
            }
            RDSServerBase val3 = (v1 == null)? null : v1.base;
            RDSServerBase val4 = (v2 == null)? null : v2.base;
            // Nested utils receive possibly-null sides and report their own per-attribute changes,
            // so a missing parent shows up as changes to its fields rather than to the parent
            // name.
            result.addAll(baseUtil.diff(val3, val4));
            RDSServerMessageSecurityData val5 = (v1 == null)? null : v1.messageSecurityData;
            RDSServerMessageSecurityData val6 = (v2 == null)? null : v2.messageSecurityData;
            result.addAll(messageSecurityDataUtil.diff(val5, val6));
            RDSServerSummaryData val7 = (v1 == null)? null : v1.summaryData;
            RDSServerSummaryData val8 = (v2 == null)? null : v2.summaryData;
            result.addAll(summaryDataUtil.diff(val7, val8));
            RDSServerAgentData val9 = (v1 == null)? null : v1.agentData;
            RDSServerAgentData val10 = (v2 == null)? null : v2.agentData;
            result.addAll(agentDataUtil.diff(val9, val10));
            RDSServerSettings val11 = (v1 == null)? null : v1.settings;
            RDSServerSettings val12 = (v2 == null)? null : v2.settings;
            result.addAll(settingsUtil.diff(val11, val12));
            RDSServerRuntimeData val13 = (v1 == null)? null : v1.runtimeData;
            RDSServerRuntimeData val14 = (v2 == null)? null : v2.runtimeData;
            result.addAll(runtimeDataUtil.diff(val13, val14));
            String val15 = (v1 == null)? null : v1.refId;
            String val16 = (v2 == null)? null : v2.refId;
            if (!DiffUtil.equals(val15, val16)) {
                result.add(new ChangeDescription(cNameRefId,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(val15),
                        DiffUtil.objectToString(val16)));
            }
            return result;
        }

   }


   public static class RegisterSpecUtil
   implements ServerUtil<RDSServer.RegisterSpec> {

      private final String cNameDnsName;
      private final String cNameOperatingSystem;
      private final String cNameFarm;
      private final String cNameSource;
      private final String prefix;

      public RegisterSpecUtil() {
         this(null);
      }

      public RegisterSpecUtil(final String prefix) {
         // The prefix gains a trailing dot so members nest under a parent path. With prefix
         // "spec", the name is "spec.dnsName"; with null, it is just "dnsName".
         this.prefix = (prefix == null) ? "" : prefix + ".";
         this.cNameDnsName = this.prefix + "dnsName";
         this.cNameOperatingSystem = this.prefix + "operatingSystem";
         this.cNameFarm = this.prefix + "farm";
         this.cNameSource = this.prefix + "source";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * dnsName is mandatory: null is refused here instead of being stored.
       */
      public void setDnsName(final RDSServer.RegisterSpec registerSpec, final Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(this.cNameDnsName, "A null value is invalid.");
         }
         if (obj instanceof String) {
            registerSpec.dnsName = (String)obj;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDnsName, String.class, "Invalid argument type for this member.");
         }
      }

      public void setOperatingSystem(final RDSServer.RegisterSpec registerSpec, final Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(this.cNameOperatingSystem, "A null value is invalid.");
         }
         if (obj instanceof String) {
            registerSpec.operatingSystem = (String)obj;
         } else {
            throw FaultUtil.createInvalidType(this.cNameOperatingSystem, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * farm and source accept null, which clears the member, unlike dnsName and operatingSystem.
       */
      public void setFarm(final RDSServer.RegisterSpec registerSpec, final Object obj) {
         if (obj == null) {
            registerSpec.farm = null;
         } else {
            if (obj instanceof FarmId) {
               registerSpec.farm = (FarmId)obj;
            } else {
               throw FaultUtil.createInvalidType(this.cNameFarm, FarmId.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setSource(final RDSServer.RegisterSpec registerSpec, final Object obj) {
         if (obj == null) {
            registerSpec.source = null;
         } else {
            if (obj instanceof String) {
               registerSpec.source = (String)obj;
            } else {
               throw FaultUtil.createInvalidType(this.cNameSource, String.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Matching is exact and includes the prefix, so "dnsName" does not match an instance built
       * with a prefix.
       */
      public void setMember(final RDSServer.RegisterSpec registerSpec, final String name, final Object obj, final boolean throwOnInvalidMember) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameDnsName)) {
            setDnsName(registerSpec, obj);
         } else if (name.equals(this.cNameOperatingSystem)) {
            setOperatingSystem(registerSpec, obj);
         } else if (name.equals(this.cNameFarm)) {
            setFarm(registerSpec, obj);
         } else if (name.equals(this.cNameSource)) {
            setSource(registerSpec, obj);
         } else if (throwOnInvalidMember) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(final RDSServer.RegisterSpec registerSpec, final Map<String, Object> members) {
         for (final Map.Entry<String, Object> entry : members.entrySet()) {
            // Client updates pass true, so an unknown member name fails the whole update. Members
            // set before the failing entry stay applied on registerSpec, because there is no
            // rollback.
            this.setMember(registerSpec, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs after all members are applied, so rules that span fields see the final
         // state. A failure leaves registerSpec partly modified.
         validate(registerSpec);
      }

      public Class<RDSServer.RegisterSpec> getDataObjectClass() {
         return RDSServer.RegisterSpec.class;
      }

      public RDSServer.RegisterSpec create() {
         return new RDSServer.RegisterSpec();
      }

      public void read(
         final RDSServer.RegisterSpec src,
         final DALEntityDefinition defn,
         final DALObjectStore.DALPartialObject dstObj) {
         // The raw Set cast is needed because entrySet's declared type does not match; each
         // entry's value must still suit its member or setMember throws.
         for (final Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(dstObj)) {
            // Reading from storage passes false, so attributes this class does not know are
            // skipped rather than failing the load. A stored null dnsName or operatingSystem still
            // throws here.
            setMember(src, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(
         final RDSServer.RegisterSpec src,
         final DALEntityDefinition defn,
         final DALObjectStore.DALPartialObject dstObj) {
         // Each member is written only when the entity definition declares that attribute, so a
         // definition with fewer attributes silently drops the rest. Nulls are written as given.
         if (defn.getAttrDefn(this.cNameDnsName) != null) {
            defn.setInPartialObject(dstObj, this.cNameDnsName, src.dnsName);
         }
         if (defn.getAttrDefn(this.cNameOperatingSystem) != null) {
            defn.setInPartialObject(dstObj, this.cNameOperatingSystem, src.operatingSystem);
         }
         if (defn.getAttrDefn(this.cNameFarm) != null) {
            defn.setInPartialObject(dstObj, this.cNameFarm, src.farm);
         }
         if (defn.getAttrDefn(this.cNameSource) != null) {
            defn.setInPartialObject(dstObj, this.cNameSource, src.source);
         }
      }

      /**
       * A cast of null succeeds, so a null value passes for any known member and is returned as
       * null. Only a value of the wrong type raises InvalidType.
       */
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameDnsName)) {
            try {
               return (String)value;
            } catch (final ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameOperatingSystem)) {
            try {
               return (String)value;
            } catch (final ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameFarm)) {
            try {
               return (FarmId)value;
            } catch (final ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, FarmId.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameSource)) {
            try {
               return (String)value;
            } catch (final ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         // Names that match none of the members, including names without this instance's prefix,
         // are rejected.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameDnsName)) {
            return String.class;
         }
         if (name.equals(this.cNameOperatingSystem)) {
            return String.class;
         }
         if (name.equals(this.cNameFarm)) {
            return FarmId.class;
         }
         if (name.equals(this.cNameSource)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public void validate(final RDSServer.RegisterSpec registerSpec) {
         // dnsName must be 1 to 255 characters, and "." does not match line terminators, so a name
         // containing a newline is rejected. Pattern.matches throws NullPointerException on a null
         // dnsName, so validate assumes the field was set, as update's setter demands when the key
         // is present.
         if (!Pattern.matches(".{1,255}", registerSpec.dnsName)) {
            throw FaultUtil.createInvalidArgument(this.cNameDnsName, "Invalid value for member");
         }
         // operatingSystem must equal one of these labels exactly, case and spacing included; null
         // or any other string, such as "Windows Server 2019", raises InvalidArgument. Adding a
         // supported system means adding its label here.
         if (!("Windows Server 2003".equals(registerSpec.operatingSystem) || "Windows Server 2008".equals(registerSpec.operatingSystem)
               || "Windows Server 2008R2".equals(registerSpec.operatingSystem) || "Windows Server 2012".equals(registerSpec.operatingSystem)
               || "Windows Server 2012R2".equals(registerSpec.operatingSystem) || "Windows Server 10".equals(registerSpec.operatingSystem)
               || "Windows Server 2016".equals(registerSpec.operatingSystem) ||"Linux Server (other)".equals(registerSpec.operatingSystem))) {
            throw FaultUtil.createInvalidArgument(this.cNameOperatingSystem, "Invalid value for member");
         }
         // source is optional: null and "" both pass. Otherwise every character must be a visible
         // ASCII character, a space or a tab. "web farm 1" passes, while a newline or any
         // non-ASCII letter fails.
         if (((registerSpec.source != null) && !"".equals(registerSpec.source))
               && !Pattern.matches("[\\p{Graph}\\p{Blank}]+", registerSpec.source)) {
            throw FaultUtil.createInvalidArgument(this.cNameSource, "Invalid value for member");
         }
      }

      /**
       * Either side may be null, in which case every non-null member of the other side is reported
       * as MODIFY. Each member is compared independently and listed in declaration order.
       */
      public List<ChangeDescription> diff(
         final RDSServer.RegisterSpec a,
         final RDSServer.RegisterSpec b) {
         final List<ChangeDescription> changeDescriptions = new ArrayList<ChangeDescription>();

         final String valueA_dnsName = (a == null) ? null : a.dnsName;
         final String valueB_dnsName = (b == null) ? null : b.dnsName;
         if (!DiffUtil.equals(valueA_dnsName, valueB_dnsName)) {
            changeDescriptions.add(new ChangeDescription(this.cNameDnsName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueA_dnsName), DiffUtil.objectToString(valueB_dnsName)));
         }
         final String valueA_operatingSystem = (a == null) ? null : a.operatingSystem;
         final String valueB_operatingSystem = (b == null) ? null : b.operatingSystem;
         if (!DiffUtil.equals(valueA_operatingSystem, valueB_operatingSystem)) {
            changeDescriptions.add(new ChangeDescription(this.cNameOperatingSystem, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueA_operatingSystem), DiffUtil.objectToString(valueB_operatingSystem)));
         }
         final FarmId valueA_farm = (a == null) ? null : a.farm;
         final FarmId valueB_farm = (b == null) ? null : b.farm;
         if (!DiffUtil.equals(valueA_farm, valueB_farm)) {
            changeDescriptions.add(new ChangeDescription(this.cNameFarm, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueA_farm), DiffUtil.objectToString(valueB_farm)));
         }
         final String valueA_source = (a == null) ? null : a.source;
         final String valueB_source = (b == null) ? null : b.source;
         if (!DiffUtil.equals(valueA_source, valueB_source)) {
            changeDescriptions.add(new ChangeDescription(this.cNameSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueA_source), DiffUtil.objectToString(valueB_source)));
         }
         return changeDescriptions;
      }
   }



   public static class RegisterResultUtil
   implements ServerUtil<RDSServer.RegisterResult> {

      private final String cNameId;
      private final String cNamePairingToken;
      private final String prefix;

      public RegisterResultUtil() {
         this(null);
      }

      public RegisterResultUtil(final String prefix) {
         this.prefix = (prefix == null) ? "" : prefix + ".";
         this.cNameId = this.prefix + "id";
         this.cNamePairingToken = this.prefix + "pairingToken";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * id and pairingToken are both mandatory, and null is refused just as for dnsName.
       */
      public void setId(final RDSServer.RegisterResult registerResult, final Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         }
         if (obj instanceof RDSServerId) {
            registerResult.id = (RDSServerId)obj;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, RDSServerId.class, "Invalid argument type for this member.");
         }
      }

      public void setPairingToken(final RDSServer.RegisterResult registerResult, final Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(this.cNamePairingToken, "A null value is invalid.");
         }
         if (obj instanceof String) {
            registerResult.pairingToken = (String)obj;
         } else {
            throw FaultUtil.createInvalidType(this.cNamePairingToken, String.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(final RDSServer.RegisterResult registerResult, final String name, final Object obj, final boolean throwOnInvalidMember) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameId)) {
            setId(registerResult, obj);
         } else if (name.equals(this.cNamePairingToken)) {
            setPairingToken(registerResult, obj);
         } else if (throwOnInvalidMember) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(final RDSServer.RegisterResult registerResult, final Map<String, Object> members) {
         for (final Map.Entry<String, Object> entry : members.entrySet()) {
            this.setMember(registerResult, entry.getKey(), entry.getValue(), true);
         }
         validate(registerResult);
      }

      public Class<RDSServer.RegisterResult> getDataObjectClass() {
         return RDSServer.RegisterResult.class;
      }

      public RDSServer.RegisterResult create() {
         return new RDSServer.RegisterResult();
      }

      public void read(
         final RDSServer.RegisterResult src,
         final DALEntityDefinition defn,
         final DALObjectStore.DALPartialObject dstObj) {
         // Unknown stored attributes are ignored; a stored null id or pairingToken throws through
         // setId or setPairingToken.
         for (final Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(dstObj)) {
            setMember(src, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(
         final RDSServer.RegisterResult src,
         final DALEntityDefinition defn,
         final DALObjectStore.DALPartialObject dstObj) {
         if (defn.getAttrDefn(this.cNameId) != null) {
            defn.setInPartialObject(dstObj, this.cNameId, src.id);
         }
         if (defn.getAttrDefn(this.cNamePairingToken) != null) {
            defn.setInPartialObject(dstObj, this.cNamePairingToken, src.pairingToken);
         }
      }

      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameId)) {
            try {
               return (RDSServerId)value;
            } catch (final ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, RDSServerId.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNamePairingToken)) {
            try {
               return (String)value;
            } catch (final ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameId)) {
            return RDSServerId.class;
         }
         if (name.equals(this.cNamePairingToken)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * RegisterResult has no cross-field or format rules, so update only checks types and nulls.
       */
      public void validate(final RDSServer.RegisterResult registerResult) {
      }

      /**
       * Same null handling as RegisterSpecUtil.diff: a null result compares as all members null.
       */
      public List<ChangeDescription> diff(
         final RDSServer.RegisterResult a,
         final RDSServer.RegisterResult b) {
         final List<ChangeDescription> changeDescriptions = new ArrayList<ChangeDescription>();

         final RDSServerId valueA_id = (a == null) ? null : a.id;
         final RDSServerId valueB_id = (b == null) ? null : b.id;
         if (!DiffUtil.equals(valueA_id, valueB_id)) {
            changeDescriptions.add(new ChangeDescription(this.cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueA_id), DiffUtil.objectToString(valueB_id)));
         }
         final String valueA_pairingToken = (a == null) ? null : a.pairingToken;
         final String valueB_pairingToken = (b == null) ? null : b.pairingToken;
         if (!DiffUtil.equals(valueA_pairingToken, valueB_pairingToken)) {
            changeDescriptions.add(new ChangeDescription(this.cNamePairingToken, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueA_pairingToken), DiffUtil.objectToString(valueB_pairingToken)));
         }
         return changeDescriptions;
      }
   }


   public class RDSServerStateViewUtil
   implements
   ServerUtil<RDSServerStateView> {
      private final String prefix;

      private final String cNameId;
      private final String cNameFarm;
      private final String cNameDesktop;
      private final String cNameStatus;
      private final String cNameMachinePowerState;
      private final String cNameIpV4;
      private final String cNameIpV6;
      private final String cNameDnsName;
      private final String cNameAgentId;


      /**
       * No prefix: member names are the bare field names, such as "id".
       */
      public RDSServerStateViewUtil() {
         this(null);
      }

      /**
       * A non-null prefix is joined to each member name with a dot, so prefix "rds" gives "rds.id"
       * and "rds.status". An empty prefix string gives ".id", which differs from passing null.
       */
      public RDSServerStateViewUtil(String p) {
         if (p == null) {
            prefix = "";
         } else {
            prefix = p + ".";
         }
         cNameId = prefix + "id";
         cNameFarm = prefix + "farm";
         cNameDesktop = prefix + "desktop";
         cNameStatus = prefix + "status";
         cNameMachinePowerState = prefix + "machinePowerState";
         cNameIpV4 = prefix + "ipV4";
         cNameIpV6 = prefix + "ipV6";
         cNameDnsName = prefix + "dnsName";
         cNameAgentId = prefix + "agentId";
      }

      /**
       * Returns the computed prefix, including its trailing dot, or "" when none was given.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * id is mandatory: null faults here, while every other member of this view accepts null and
       * clears the field.
       */
      public void setId(RDSServerStateView obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameId,
               "A null value is invalid.");
         }
         // Only the runtime class is checked. Any RDSServerId instance is accepted as it is.
         if (value instanceof RDSServerId) {
            // we really cannot check for paramtriaztion.
            obj.id = (RDSServerId)value;
         } else
            throw FaultUtil.createInvalidType(
               cNameId,
               RDSServerId.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Null clears farm. Any non-null value must be a FarmId, or an invalid-type fault names the
       * farm member.
       */
      public void setFarm(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.farm = null;
         } else {
            if (value instanceof FarmId) {
               // we really cannot check for paramtriaztion.
               obj.farm = (FarmId)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameFarm,
                  FarmId.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears desktop. Any non-null value must be a DesktopId.
       */
      public void setDesktop(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.desktop = null;
         } else {
            if (value instanceof DesktopId) {
               // we really cannot check for paramtriaztion.
               obj.desktop = (DesktopId)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameDesktop,
                  DesktopId.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Stores any String, even one validate would reject. The value is checked only when update
       * calls validate.
       */
      public void setStatus(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.status = null;
         } else {
            if (value instanceof String) {
               // we really cannot check for paramtriaztion.
               obj.status = (String)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameStatus,
                  String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts any String. The value is checked against MachineConstants.PowerState only in
       * validate.
       */
      public void setMachinePowerState(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.machinePowerState = null;
         } else {
            if (value instanceof String) {
               // we really cannot check for paramtriaztion.
               obj.machinePowerState = (String)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameMachinePowerState,
                  String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * No address format is checked. Any String is stored, and null clears the field.
       */
      public void setIpV4(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.ipV4 = null;
         } else {
            if (value instanceof String) {
               // we really cannot check for paramtriaztion.
               obj.ipV4 = (String)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameIpV4,
                  String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * No address format is checked. Any String is stored, and null clears the field.
       */
      public void setIpV6(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.ipV6 = null;
         } else {
            if (value instanceof String) {
               // we really cannot check for paramtriaztion.
               obj.ipV6 = (String)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameIpV6,
                  String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Any String is stored. Null clears the field.
       */
      public void setDnsName(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.dnsName = null;
         } else {
            if (value instanceof String) {
               // we really cannot check for paramtriaztion.
               obj.dnsName = (String)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameDnsName,
                  String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Any String is stored. Null clears the field.
       */
      public void setAgentId(RDSServerStateView obj, Object value) {
         if (value == null) {
            obj.agentId = null;
         } else {
            if (value instanceof String) {
               // we really cannot check for paramtriaztion.
               obj.agentId = (String)value;
            } else
               throw FaultUtil.createInvalidType(
                  cNameAgentId,
                  String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Routes a member name to its typed setter. Names must match the prefixed form exactly: with
       * prefix "server", only "server.status" reaches setStatus, not "status".
       */
      public void setMember(
         RDSServerStateView obj,
         String name,
         Object value,
         boolean readOnly) {
         // A null name always faults, whatever readOnly is.
         if (name == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(
                  name,
                  "Cannot update read-only member.");
            }
            setId(obj, value);
         } else
            if (name.equals(cNameFarm)) {
               if (readOnly) {
                  throw FaultUtil.createInvalidArgument(
                     name,
                     "Cannot update read-only member.");
               }
               setFarm(obj, value);
            } else
               if (name.equals(cNameDesktop)) {
                  if (readOnly) {
                     throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
                  }
                  setDesktop(obj, value);
               } else
                  if (name.equals(cNameStatus)) {
                     if (readOnly) {
                        throw FaultUtil.createInvalidArgument(
                           name,
                           "Cannot update read-only member.");
                     }
                     setStatus(obj, value);
                  } else
                     if (name.equals(cNameMachinePowerState)) {
                        if (readOnly) {
                           throw FaultUtil.createInvalidArgument(
                              name,
                              "Cannot update read-only member.");
                        }
                        setMachinePowerState(obj, value);
                     } else
                        if (name.equals(cNameIpV4)) {
                           if (readOnly) {
                              throw FaultUtil.createInvalidArgument(
                                 name,
                                 "Cannot update read-only member.");
                           }
                           setIpV4(obj, value);
                        } else
                           if (name.equals(cNameIpV6)) {
                              if (readOnly) {
                                 throw FaultUtil.createInvalidArgument(
                                    name,
                                    "Cannot update read-only member.");
                              }
                              setIpV6(obj, value);
                           } else
                              if (name.equals(cNameDnsName)) {
                                 if (readOnly) {
                                    throw FaultUtil.createInvalidArgument(
                                       name,
                                       "Cannot update read-only member.");
                                 }
                                 setDnsName(obj, value);
                              } else
                                 if (name.equals(cNameAgentId)) {
                                    if (readOnly) {
                                       throw FaultUtil.createInvalidArgument(
                                          name,
                                          "Cannot update read-only member.");
                                    }
                                    setAgentId(obj, value);
                                 } else
                                    if (readOnly) {
                                       throw FaultUtil.createInvalidArgument(
                                          name,
                                          "Invalid member name.");
                                    }
      }


      /**
       * Applies each map entry through setMember with readOnly true, then validates the whole
       * object. A fault from any entry stops the loop, leaving obj holding the entries applied
       * before it, and validate is not reached.
       */
      public void update(RDSServerStateView obj, Map<String, Object> members) {
         Iterator<Entry<String, Object>> iterator =
            members.entrySet().iterator();
         Map.Entry<String, Object> itEntry;
         String itName;
         Object itValue;
         while (iterator.hasNext()) {
            itEntry = iterator.next();
            itName = itEntry.getKey();
            itValue = itEntry.getValue();
            setMember(obj, itName, itValue, true);
         }

         // Validation runs once after all members are set, so status and power state are checked
         // on their final values, not on each one as it arrives.
         validate(obj);
      }


      public Class<RDSServerStateView> getDataObjectClass() {
         return RDSServerStateView.class;
      }

      /**
       * Returns a new empty view. Nothing is filled in or validated.
       */
      public RDSServerStateView create() {
         return new RDSServerStateView();
      }

      /**
       * Copies every attribute the entity definition yields for this partial object into obj.
       * readOnly is false here, so read-only members may be filled and names this class does not
       * know are skipped.
       */
      public void read(
         RDSServerStateView obj,
         DALEntityDefinition ed,
         DALPartialObject dpo) {
         Set<Map.Entry<String, Object>> st = ed.entrySet(dpo);
         Iterator<Entry<String, Object>> it = st.iterator();
         Map.Entry<String, Object> itEntry;
         String itName;
         Object itValue;
         while (it.hasNext()) {
            itEntry = it.next();
            itName = itEntry.getKey();
            itValue = itEntry.getValue();
            setMember(obj, itName, itValue, false);
         }
      }

      /**
       * Writes each member only when the entity definition declares an attribute under the same
       * prefixed name. Members the definition lacks are left out of the partial object, and null
       * fields are still passed on for declared attributes.
       */
      public void write(
         RDSServerStateView obj,
         DALEntityDefinition ed,
         DALPartialObject dpo) {
         if (ed.getAttrDefn(cNameId) != null) {
            ed.setInPartialObject(dpo, cNameId, obj.id);
         }
         if (ed.getAttrDefn(cNameFarm) != null) {
            ed.setInPartialObject(dpo, cNameFarm, obj.farm);
         }
         if (ed.getAttrDefn(cNameDesktop) != null) {
            ed.setInPartialObject(dpo, cNameDesktop, obj.desktop);
         }
         if (ed.getAttrDefn(cNameStatus) != null) {
            ed.setInPartialObject(dpo, cNameStatus, obj.status);
         }
         if (ed.getAttrDefn(cNameMachinePowerState) != null) {
            ed.setInPartialObject(
               dpo,
               cNameMachinePowerState,
               obj.machinePowerState);
         }
         if (ed.getAttrDefn(cNameIpV4) != null) {
            ed.setInPartialObject(dpo, cNameIpV4, obj.ipV4);
         }
         if (ed.getAttrDefn(cNameIpV6) != null) {
            ed.setInPartialObject(dpo, cNameIpV6, obj.ipV6);
         }
         if (ed.getAttrDefn(cNameDnsName) != null) {
            ed.setInPartialObject(dpo, cNameDnsName, obj.dnsName);
         }
         if (ed.getAttrDefn(cNameAgentId) != null) {
            ed.setInPartialObject(dpo, cNameAgentId, obj.agentId);
         }
      }

      /**
       * Checks that a query value fits the member's declared type and returns it unchanged. A null
       * value passes every cast and comes back as null. A value of the wrong type raises an
       * invalid-type fault. An unknown name always faults, unlike setMember.
       */
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            Object res;
            try {
               res = (RDSServerId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  name,
                  RDSServerId.class,
                     "Invalid argument type for this member.");
            }
            return res;
         } else
            if (name.equals(cNameFarm)) {
               Object res;
               try {
                  res = (FarmId)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(
                     name,
                     FarmId.class,
                        "Invalid argument type for this member.");
               }
               return res;
            } else
               if (name.equals(cNameDesktop)) {
                  Object res;
                  try {
                     res = (DesktopId)value;
                  } catch (ClassCastException e) {
                     throw FaultUtil.createInvalidType(
                        name,
                        DesktopId.class,
                           "Invalid argument type for this member.");
                  }
                  return res;
               } else
                  if (name.equals(cNameStatus)) {
                     Object res;
                     try {
                        res = (String)value;
                     } catch (ClassCastException e) {
                        throw FaultUtil.createInvalidType(
                           name,
                           String.class,
                              "Invalid argument type for this member.");
                     }
                     return res;
                  } else
                     if (name.equals(cNameMachinePowerState)) {
                        Object res;
                        try {
                           res = (String)value;
                        } catch (ClassCastException e) {
                           throw FaultUtil.createInvalidType(
                              name,
                              String.class,
                                 "Invalid argument type for this member.");
                        }
                        return res;
                     } else
                        if (name.equals(cNameIpV4)) {
                           Object res;
                           try {
                              res = (String)value;
                           } catch (ClassCastException e) {
                              throw FaultUtil.createInvalidType(
                                 name,
                                 String.class,
                                    "Invalid argument type for this member.");
                           }
                           return res;
                        } else
                           if (name.equals(cNameIpV6)) {
                              Object res;
                              try {
                                 res = (String)value;
                              } catch (ClassCastException e) {
                                 throw FaultUtil.createInvalidType(
                                    name,
                                    String.class,
                                       "Invalid argument type for this member.");
                              }
                              return res;
                           } else
                              if (name.equals(cNameDnsName)) {
                                 Object res;
                                 try {
                                    res = (String)value;
                                 } catch (ClassCastException e) {
                                    throw FaultUtil.createInvalidType(
                                       name,
                                       String.class,
                                          "Invalid argument type for this member.");
                                 }
                                 return res;
                              } else
                                 if (name.equals(cNameAgentId)) {
                                    Object res;
                                    try {
                                       res = (String)value;
                                    } catch (ClassCastException e) {
                                       throw FaultUtil.createInvalidType(
                                          name,
                                          String.class,
                                             "Invalid argument type for this member.");
                                    }
                                    return res;
                                 } else
                                    throw FaultUtil.createInvalidArgument(
                                       name,
                                       "Invalid member name.");
      }

      /**
       * Gives the Java type of a member by its prefixed name. The types here must stay in step
       * with the setters and checkForQuery.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            return RDSServerId.class;
         } else
            if (name.equals(cNameFarm)) {
               return FarmId.class;
            } else
               if (name.equals(cNameDesktop)) {
                  return DesktopId.class;
               } else
                  if (name.equals(cNameStatus)) {
                     return String.class;
                  } else
                     if (name.equals(cNameMachinePowerState)) {
                        return String.class;
                     } else
                        if (name.equals(cNameIpV4)) {
                           return String.class;
                        } else
                           if (name.equals(cNameIpV6)) {
                              return String.class;
                           } else
                              if (name.equals(cNameDnsName)) {
                                 return String.class;
                              } else
                                 if (name.equals(cNameAgentId)) {
                                    return String.class;
                                 } else
                                    throw FaultUtil.createInvalidArgument(
                                       name,
                                       "Invalid member name.");
      }


      /**
       * Checks only the enumerated values: a null or empty status passes, as does an empty or null
       * power state. Any other status string outside the list below fails with an invalid-argument
       * fault naming the status member.
       */
      public void validate(RDSServerStateView obj) {

         // The status list is matched by exact, case-sensitive equality, so "available" is
         // rejected while "AVAILABLE" passes. A new status value must be added here or validate
         // will refuse it.
         if (obj.status != null
            && !("".equals(obj.status))
            && !("AGENT_CONFIG_ERROR".equals(obj.status))
            && !("AGENT_DRAIN_MODE".equals(obj.status))
            && !("AGENT_DRAIN_UNTIL_RESTART".equals(obj.status))
            && !("AGENT_ERR_DISABLED".equals(obj.status))
            && !("AGENT_ERR_DOMAIN_FAILURE".equals(obj.status))
            && !("AGENT_ERR_INVALID_IP".equals(obj.status))
            && !("AGENT_ERR_NEED_REBOOT".equals(obj.status))
            && !("AGENT_ERR_PROTOCOL_FAILURE".equals(obj.status))
            && !("AGENT_ERR_STARTUP_IN_PROGRESS".equals(obj.status))
            && !("AGENT_UNREACHABLE".equals(obj.status))
            && !("AVAILABLE".equals(obj.status))
            && !("DISABLED".equals(obj.status))
            && !("DISABLE_IN_PROGRESS".equals(obj.status))
            && !("UNKNOWN".equals(obj.status))
            && !("VALIDATING".equals(obj.status))
            && !("PROVISIONING".equals(obj.status))
            && !("CUSTOMIZING".equals(obj.status))
            && !("WAIT_FOR_AGENT".equals(obj.status))
            && !("DELETING".equals(obj.status))
            && !("MAINTENANCE".equals(obj.status))
            && !("PROVISIONED".equals(obj.status))
            && !("ALREADY_USED".equals(obj.status))
            && !("IN_PROGRESS".equals(obj.status))
            && !("CONNECTED".equals(obj.status))
            && !("DISCONNECTED".equals(obj.status))
            && !("PROVISIONING_ERROR".equals(obj.status))
            && !("ERROR".equals(obj.status))
            && !("BLOCKED_AGENT_VERSION".equals(obj.status))) {

            throw FaultUtil.createInvalidArgument(
               cNameStatus,
               "Invalid value for member");

         }

         // Power state is checked against MachineConstants.PowerState instead of an inline list,
         // with the same allowance for null and the empty string.
         if (obj.machinePowerState != null
            && !(obj.machinePowerState.equals(""))
            && !(MachineConstants.PowerState.contains(obj.machinePowerState))) {
            throw FaultUtil.createInvalidArgument(
               cNameMachinePowerState,
               "Invalid value for member");
         }

      }

      /**
       * Compares member by member and adds one MODIFY entry for each field whose values differ, in
       * declaration order. A null object counts as having every field null, so diff(null, obj)
       * lists each non-null field of obj. Equal objects give an empty list, never null.
       */
      public List<ChangeDescription> diff(
         RDSServerStateView obj1,
         RDSServerStateView obj2) {
         List<ChangeDescription> retVal =
            new ArrayList<ChangeDescription>();

         RDSServerId val1;
         RDSServerId val2;
         val1 = obj1 == null ? null : obj1.id;
         val2 = obj2 == null ? null : obj2.id;
         // Equality and the string forms of old and new values come from DiffUtil, so null-safe
         // comparison is left to it.
         if (DiffUtil.equals(val1, val2) == false) {
            retVal.add(new ChangeDescription(
               cNameId,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1),
               DiffUtil.objectToString(val2)));
         }
         FarmId val1a;
         FarmId val2a;
         val1a = obj1 == null ? null : obj1.farm;
         val2a = obj2 == null ? null : obj2.farm;
         if (DiffUtil.equals(val1a, val2a) == false) {
            retVal.add(new ChangeDescription(
               cNameFarm,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1a),
               DiffUtil.objectToString(val2a)));
         }
         DesktopId val1b;
         DesktopId val2b;
         val1b = obj1 == null ? null : obj1.desktop;
         val2b = obj2 == null ? null : obj2.desktop;
         if (DiffUtil.equals(val1b, val2b) == false) {
            retVal.add(new ChangeDescription(
               cNameDesktop,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1b),
               DiffUtil.objectToString(val2b)));
         }
         String val1c;
         String val2c;
         val1c = obj1 == null ? null : obj1.status;
         val2c = obj2 == null ? null : obj2.status;
         if (DiffUtil.equals(val1c, val2c) == false) {
            retVal.add(new ChangeDescription(
               cNameStatus,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1c),
               DiffUtil.objectToString(val2c)));
         }
         String val1d;
         String val2d;
         val1d = obj1 == null ? null : obj1.machinePowerState;
         val2d = obj2 == null ? null : obj2.machinePowerState;
         if (DiffUtil.equals(val1d, val2d) == false) {
            retVal.add(new ChangeDescription(
               cNameMachinePowerState,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1d),
               DiffUtil.objectToString(val2d)));
         }
         String val1e;
         String val2e;
         val1e = obj1 == null ? null : obj1.ipV4;
         val2e = obj2 == null ? null : obj2.ipV4;
         if (DiffUtil.equals(val1e, val2e) == false) {
            retVal.add(new ChangeDescription(
               cNameIpV4,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1e),
               DiffUtil.objectToString(val2e)));
         }
         String val1f;
         String val2f;
         val1f = obj1 == null ? null : obj1.ipV6;
         val2f = obj2 == null ? null : obj2.ipV6;
         if (DiffUtil.equals(val1f, val2f) == false) {
            retVal.add(new ChangeDescription(
               cNameIpV6,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1f),
               DiffUtil.objectToString(val2f)));
         }
         String val1g;
         String val2g;
         val1g = obj1 == null ? null : obj1.dnsName;
         val2g = obj2 == null ? null : obj2.dnsName;
         if (DiffUtil.equals(val1g, val2g) == false) {
            retVal.add(new ChangeDescription(
               cNameDnsName,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1g),
               DiffUtil.objectToString(val2g)));
         }
         String val1h;
         String val2h;
         val1h = obj1 == null ? null : obj1.agentId;
         val2h = obj2 == null ? null : obj2.agentId;
         if (DiffUtil.equals(val1h, val2h) == false) {
            retVal.add(new ChangeDescription(
               cNameAgentId,
               ChangeType.MODIFY,
               DiffUtil.objectToString(val1h),
               DiffUtil.objectToString(val2h)));
         }

         return retVal;
      }

   }


   /**
    * Member access for ProblemCount, built the same way as the view utility above: every member
    * name carries the optional dotted prefix.
    */
   public class ProblemCountUtil implements ServerUtil<ProblemCount> {
      private final String prefix;

      private final String cNameAgentDisabled;
      private final String cNameAgentUnreachable;
      private final String cNameInvalidIp;
      private final String cNameNeedReboot;
      private final String cNameProtocolFailure;
      private final String cNameDomainFailure;
      private final String cNameConfigError;
      private final String cNameProvisioningError;
      private final String cNameError;
      private final String cNameUnknown;
      private final String cNameAlreadyUsed;
      private final String cNameBlockedAgentVersion;


      public ProblemCountUtil() {
         this(null);
      }

      /**
       * Prefix handling matches RDSServerStateViewUtil: null means bare names, otherwise "p." is
       * put before each name.
       */
      public ProblemCountUtil(String p) {
         if (p == null) {
            prefix = "";
         } else {
            prefix = p + ".";
         }
         cNameAgentDisabled = prefix + "agentDisabled";
         cNameAgentUnreachable = prefix + "agentUnreachable";
         cNameInvalidIp = prefix + "invalidIp";
         cNameNeedReboot = prefix + "needReboot";
         cNameProtocolFailure = prefix + "protocolFailure";
         cNameDomainFailure = prefix + "domainFailure";
         cNameConfigError = prefix + "configError";
         cNameProvisioningError = prefix + "provisioningError";
         cNameError = prefix + "error";
         cNameUnknown = prefix + "unknown";
         cNameAlreadyUsed = prefix + "alreadyUsed";
         cNameBlockedAgentVersion = prefix + "blockedAgentVersion";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Counts are mandatory. Null faults rather than clearing the field, and only an Integer is
       * accepted, so a Long or Short value of the same number gets an invalid-type fault.
       */
      public void setAgentDisabled(ProblemCount obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameAgentDisabled,
               "A null value is invalid.");
         }
         // The Integer is unboxed or stored as it is, depending on the field's declared type. No
         // range check is made, so negative counts are accepted.
         if (value instanceof Integer) {
            // we really cannot check for paramtriaztion.
            obj.agentDisabled = (Integer)value;
         } else
            throw FaultUtil.createInvalidType(
               cNameAgentDisabled,
               Integer.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Same rules as setAgentDisabled: non-null Integer only.
       */
      public void setAgentUnreachable(ProblemCount obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameAgentUnreachable,
               "A null value is invalid.");
         }
         if (value instanceof Integer) {
            // we really cannot check for paramtriaztion.
            obj.agentUnreachable = (Integer)value;
         } else
            throw FaultUtil.createInvalidType(
               cNameAgentUnreachable,
               Integer.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Same rules as setAgentDisabled: non-null Integer only.
       */
      public void setInvalidIp(ProblemCount obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameInvalidIp,
               "A null value is invalid.");
         }
         if (value instanceof Integer) {
            // we really cannot check for paramtriaztion.
            obj.invalidIp = (Integer)value;
         } else
            throw FaultUtil.createInvalidType(
               cNameInvalidIp,
               Integer.class,
                  "Invalid argument type for this member.");
      }

      /**
       * Each member setter below has the same contract: null is rejected as an invalid argument,
       * anything that is not an Integer is rejected as an invalid type, and only then is the field
       * assigned, so a failed call leaves dataObject unchanged.
       */
      public void setNeedReboot(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameNeedReboot, "A null value is invalid.");
         }
         // The instanceof check means a Long or Short with the same numeric value is still
         // rejected; no widening or narrowing is done.
         if (obj instanceof Integer) {
            dataObject.needReboot = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameNeedReboot, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setProtocolFailure(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameProtocolFailure, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.protocolFailure = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameProtocolFailure, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setDomainFailure(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameDomainFailure, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.domainFailure = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameDomainFailure, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setConfigError(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameConfigError, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.configError = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameConfigError, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setProvisioningError(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameProvisioningError, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.provisioningError = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameProvisioningError, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setError(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameError, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.error = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameError, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setUnknown(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameUnknown, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.unknown = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameUnknown, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setAlreadyUsed(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameAlreadyUsed, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.alreadyUsed = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameAlreadyUsed, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setBlockedAgentVersion(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameBlockedAgentVersion, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.blockedAgentVersion = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameBlockedAgentVersion, Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Routes a value to the setter for the named member, comparing with equals against the
       * configured name fields, so the match is exact and case-sensitive. Every known member is
       * read-only here: with isUpdate true each one throws before its setter runs, so an update
       * never changes a member.
       */
      public void setMember(RDSServer.ProblemCount dataObject, String memberName, Object obj, boolean isUpdate) {
         // A null name is reported with the literal text "null" as the member name, since there is
         // no name to put in the fault.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameAgentDisabled)) {
            // The read-only check comes before the setter so a rejected update leaves dataObject
            // unchanged.
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setAgentDisabled(dataObject, obj);
         } else if (memberName.equals(cNameAgentUnreachable)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setAgentUnreachable(dataObject, obj);
         } else if (memberName.equals(cNameInvalidIp)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setInvalidIp(dataObject, obj);
         } else if (memberName.equals(cNameNeedReboot)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setNeedReboot(dataObject, obj);
         } else if (memberName.equals(cNameProtocolFailure)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setProtocolFailure(dataObject, obj);
         } else if (memberName.equals(cNameDomainFailure)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setDomainFailure(dataObject, obj);
         } else if (memberName.equals(cNameConfigError)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setConfigError(dataObject, obj);
         } else if (memberName.equals(cNameProvisioningError)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setProvisioningError(dataObject, obj);
         } else if (memberName.equals(cNameError)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setError(dataObject, obj);
         } else if (memberName.equals(cNameUnknown)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setUnknown(dataObject, obj);
         } else if (memberName.equals(cNameAlreadyUsed)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setAlreadyUsed(dataObject, obj);
         } else if (memberName.equals(cNameBlockedAgentVersion)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setBlockedAgentVersion(dataObject, obj);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies each map entry as an update and then validates. Because every known member is
       * read-only and unknown names are rejected, any non-empty map throws at its first entry;
       * members applied before the throw stay applied. An empty map sets nothing and only runs
       * validate.
       */
      public void update(RDSServer.ProblemCount dst, java.util.Map<String, Object> updatedMembers)
      {
         // Entries are applied in the map's iteration order, which decides which entry raises the
         // first fault.
         for (java.util.Map.Entry<String, Object> entry: updatedMembers.entrySet()) {
            setMember(dst, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once, after all entries, so it sees the combined result, not each step.
         validate(dst);
      }

      /**
       * Tells callers which data object class this utility handles.
       */
      @Override
      public Class<RDSServer.ProblemCount> getDataObjectClass() {
         return RDSServer.ProblemCount.class;
      }

      /**
       * Returns a new, empty count for callers to fill through read or setMember.
       */
      @Override
      public RDSServer.ProblemCount create() {
         return new RDSServer.ProblemCount();
      }

      /**
       * Fills dataObject from the store through setMember with isUpdate false, so read-only
       * members can be set here and names unknown to this class are ignored. Null values or values
       * that are not Integer throw from the member setter.
       */
      @Override
      public void read(RDSServer.ProblemCount dataObject, com.vmware.vdi.dal.DALEntityDefinition entityDefn, com.vmware.vdi.dal.DALObjectStore.DALPartialObject store) {
         for (java.util.Map.Entry<String, Object> entry : entityDefn.entrySet(store)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes only the members the entity definition declares, so a definition without some
       * attribute leaves that attribute out of the partial object instead of failing. Every member
       * is checked on its own; the order matches the member order used elsewhere in this class.
       */
      @Override
      public void write(RDSServer.ProblemCount dataObject, com.vmware.vdi.dal.DALEntityDefinition entityDefn, com.vmware.vdi.dal.DALObjectStore.DALPartialObject store) {
         if (entityDefn.getAttrDefn(cNameAgentDisabled) != null) {
            entityDefn.setInPartialObject(store, cNameAgentDisabled, dataObject.agentDisabled);
         }
         if (entityDefn.getAttrDefn(cNameAgentUnreachable) != null) {
            entityDefn.setInPartialObject(store, cNameAgentUnreachable, dataObject.agentUnreachable);
         }
         if (entityDefn.getAttrDefn(cNameInvalidIp) != null) {
            entityDefn.setInPartialObject(store, cNameInvalidIp, dataObject.invalidIp);
         }
         if (entityDefn.getAttrDefn(cNameNeedReboot) != null) {
            entityDefn.setInPartialObject(store, cNameNeedReboot, dataObject.needReboot);
         }
         if (entityDefn.getAttrDefn(cNameProtocolFailure) != null) {
            entityDefn.setInPartialObject(store, cNameProtocolFailure, dataObject.protocolFailure);
         }
         if (entityDefn.getAttrDefn(cNameDomainFailure) != null) {
            entityDefn.setInPartialObject(store, cNameDomainFailure, dataObject.domainFailure);
         }
         if (entityDefn.getAttrDefn(cNameConfigError) != null) {
            entityDefn.setInPartialObject(store, cNameConfigError, dataObject.configError);
         }
         if (entityDefn.getAttrDefn(cNameProvisioningError) != null) {
            entityDefn.setInPartialObject(store, cNameProvisioningError, dataObject.provisioningError);
         }
         if (entityDefn.getAttrDefn(cNameError) != null) {
            entityDefn.setInPartialObject(store, cNameError, dataObject.error);
         }
         if (entityDefn.getAttrDefn(cNameUnknown) != null) {
            entityDefn.setInPartialObject(store, cNameUnknown, dataObject.unknown);
         }
         if (entityDefn.getAttrDefn(cNameAlreadyUsed) != null) {
            entityDefn.setInPartialObject(store, cNameAlreadyUsed, dataObject.alreadyUsed);
         }
         if (entityDefn.getAttrDefn(cNameBlockedAgentVersion) != null) {
            entityDefn.setInPartialObject(store, cNameBlockedAgentVersion, dataObject.blockedAgentVersion);
         }
      }

      /**
       * Converts a query value for the named member to an int, so a query compares values of the
       * member's own type. A value of the wrong type is caught as ClassCastException and reported
       * as an invalid type for that member.
       */
      @Override
      public Object checkForQuery(String memberName, Object obj) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameAgentDisabled)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAgentUnreachable)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameInvalidIp)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameNeedReboot)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameProtocolFailure)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDomainFailure)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameConfigError)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameProvisioningError)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameError)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameUnknown)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAlreadyUsed)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameBlockedAgentVersion)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         // Reached only when no branch above matched, since every matching branch returns or
         // throws.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Reports the type that query and set values for a member must have; every member here is
       * Integer. Unknown or null names throw rather than return null, so callers need not check
       * the result.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameAgentDisabled)) {
            return Integer.class;
         } else if (memberName.equals(cNameAgentUnreachable)) {
            return Integer.class;
         } else if (memberName.equals(cNameInvalidIp)) {
            return Integer.class;
         } else if (memberName.equals(cNameNeedReboot)) {
            return Integer.class;
         } else if (memberName.equals(cNameProtocolFailure)) {
            return Integer.class;
         } else if (memberName.equals(cNameDomainFailure)) {
            return Integer.class;
         } else if (memberName.equals(cNameConfigError)) {
            return Integer.class;
         } else if (memberName.equals(cNameProvisioningError)) {
            return Integer.class;
         } else if (memberName.equals(cNameError)) {
            return Integer.class;
         } else if (memberName.equals(cNameUnknown)) {
            return Integer.class;
         } else if (memberName.equals(cNameAlreadyUsed)) {
            return Integer.class;
         } else if (memberName.equals(cNameBlockedAgentVersion)) {
            return Integer.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Holds no rules; it is a hook that update calls after applying changes, so rules added here
       * apply to every update.
       */
      public void validate(RDSServer.ProblemCount dataObject) {
      }

      /**
       * Lists one MODIFY entry per member whose values differ, in a fixed member order; equal
       * members add nothing, so two equal counts give an empty list. Either side may be null: a
       * null side counts as null for every member, so comparing null with a count reports all
       * twelve members, and null with null reports none.
       */
      @Override
      public List<ChangeDescription> diff(RDSServer.ProblemCount a, RDSServer.ProblemCount b)
      {
         List<ChangeDescription> descriptions = new ArrayList<>();

         // Each value is boxed so a null side can be represented as a null Integer and compared
         // through DiffUtil.equals. For example, a.agentDisabled 2 against b.agentDisabled 5 gives
         // a MODIFY entry for that name holding the string forms of 2 and 5.
         Integer aProp = (a == null) ? null : Integer.valueOf(a.agentDisabled);
         Integer bProp = (b == null) ? null : Integer.valueOf(b.agentDisabled);
         if (!DiffUtil.equals(aProp, bProp)) {
            // Old value comes from a and new value from b, so the argument order of diff decides
            // the direction of each change.
            descriptions.add(new ChangeDescription(cNameAgentDisabled, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.agentUnreachable);
         bProp = (b == null) ? null : Integer.valueOf(b.agentUnreachable);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameAgentUnreachable, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.invalidIp);
         bProp = (b == null) ? null : Integer.valueOf(b.invalidIp);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameInvalidIp, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.needReboot);
         bProp = (b == null) ? null : Integer.valueOf(b.needReboot);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameNeedReboot, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.protocolFailure);
         bProp = (b == null) ? null : Integer.valueOf(b.protocolFailure);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameProtocolFailure, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.domainFailure);
         bProp = (b == null) ? null : Integer.valueOf(b.domainFailure);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameDomainFailure, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.configError);
         bProp = (b == null) ? null : Integer.valueOf(b.configError);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameConfigError, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.provisioningError);
         bProp = (b == null) ? null : Integer.valueOf(b.provisioningError);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameProvisioningError, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.error);
         bProp = (b == null) ? null : Integer.valueOf(b.error);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameError, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.unknown);
         bProp = (b == null) ? null : Integer.valueOf(b.unknown);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameUnknown, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.alreadyUsed);
         bProp = (b == null) ? null : Integer.valueOf(b.alreadyUsed);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameAlreadyUsed, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         // This member is taken as an Integer directly instead of through Integer.valueOf, and is
         // compared the same way as the others.
         Integer aPropi = (a == null) ? null : a.blockedAgentVersion;
         Integer bPropi = (b == null) ? null : b.blockedAgentVersion;
         if (!DiffUtil.equals(aPropi, bPropi)) {
            descriptions.add(new ChangeDescription(cNameBlockedAgentVersion, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aPropi), DiffUtil.objectToString(bPropi)));
         }
         return descriptions;
      }


   }


    // Maps the under-construction counters of an RDS server to and from named members,
    // with validation, reading, writing, querying and diffing.
    class UnderConstructionCountUtil implements ServerUtil<UnderConstructionCount> {
        /**
         * Either "" or the caller's prefix followed by a dot; it is never null after construction.
         */
        private final String prefix;
        /**
         * Full member names, fixed at construction from the prefix. They serve both as the storage
         * attribute names and as the names reported in faults and diffs.
         */
        private final String cNameProvisioning;
        private final String cNameCustomizing;
        private final String cNameMaintenance;
        private final String cNameDeleting;
        private final String cNameDrainModeEnabled;
        private final String cNameDrainModeRestart;
        private final String cNameDisabled;
        private final String cNameDisableProgress;
        private final String cNameWaitForAgent;
        private final String cNameStartupProgress;
        private final String cNameValidating;

        /**
         * With no prefix, member names are used bare, e.g. "provisioning".
         */
        public UnderConstructionCountUtil() {
            this(null);
        }

        /**
         * A null prefix yields bare names; any other prefix, even an empty one, is joined with a
         * dot. For example "counts" gives "counts.provisioning", and "" gives ".provisioning".
         */
        public UnderConstructionCountUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + '.';
            }
            // Every lookup below compares against these precomputed full names. A member name is
            // only recognised if it carries the same prefix this instance was built with.
            cNameProvisioning = this.prefix + "provisioning";
            cNameCustomizing = this.prefix + "customizing";
            cNameMaintenance = this.prefix + "maintenance";
            cNameDeleting = this.prefix + "deleting";
            cNameDrainModeEnabled = this.prefix + "drainModeEnabled";
            cNameDrainModeRestart = this.prefix + "drainModeRestart";
            cNameDisabled = this.prefix + "disabled";
            cNameDisableProgress = this.prefix + "disableProgress";
            cNameWaitForAgent = this.prefix + "waitForAgent";
            cNameStartupProgress = this.prefix + "startupProgress";
            cNameValidating = this.prefix + "validating";
        }

        /**
         * Returns the stored prefix including its trailing dot, or "" when built without one.
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * All eleven setters follow one rule. Null is rejected as an invalid argument, because the
         * counters are never left unset by a setter. Any non-Integer, including Long or String, is
         * rejected as an invalid type; no numeric conversion is attempted.
         */
        public void setProvisioning(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameProvisioning, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.provisioning = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameProvisioning, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setCustomizing(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameCustomizing, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.customizing = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameCustomizing, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setMaintenance(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameMaintenance, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.maintenance = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameMaintenance, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDeleting(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDeleting, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.deleting = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDeleting, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDrainModeEnabled(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDrainModeEnabled, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.drainModeEnabled = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDrainModeEnabled, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDrainModeRestart(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDrainModeRestart, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.drainModeRestart = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDrainModeRestart, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDisabled(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDisabled, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.disabled = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDisabled, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDisableProgress(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDisableProgress, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.disableProgress = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDisableProgress, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setWaitForAgent(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameWaitForAgent, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.waitForAgent = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameWaitForAgent, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setStartupProgress(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameStartupProgress, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.startupProgress = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameStartupProgress, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setValidating(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameValidating, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.validating = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameValidating, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Dispatches a full member name to its setter. When checkReadOnly is true, every known
         * member is rejected as read-only before its setter runs, and an unknown name is rejected
         * too. So with the flag set this method never changes the object unless it throws first.
         * When the flag is false, known names are assigned and unknown names are silently ignored.
         * read depends on that so it can skip attributes that belong to other members.
         */
        public void setMember(UnderConstructionCount dataObject, String name, Object value, boolean checkReadOnly) {
            if (name == null) {
                // The literal "null" is reported as the member name, since there is no name to
                // report.
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameProvisioning)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setProvisioning(dataObject, value);
            } else if (name.equals(cNameCustomizing)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setCustomizing(dataObject, value);
            } else if (name.equals(cNameMaintenance)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setMaintenance(dataObject, value);
            } else if (name.equals(cNameDeleting)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setDeleting(dataObject, value);
            } else if (name.equals(cNameDrainModeEnabled)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setDrainModeEnabled(dataObject, value);
            } else if (name.equals(cNameDrainModeRestart)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setDrainModeRestart(dataObject, value);
            } else if (name.equals(cNameDisabled)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setDisabled(dataObject, value);
            } else if (name.equals(cNameDisableProgress)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setDisableProgress(dataObject, value);
            } else if (name.equals(cNameWaitForAgent)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setWaitForAgent(dataObject, value);
            } else if (name.equals(cNameStartupProgress)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setStartupProgress(dataObject, value);
            } else if (name.equals(cNameValidating)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setValidating(dataObject, value);
            } else if (checkReadOnly) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Applies each entry with read-only checking on. Because every member here is treated as
         * read-only, any entry naming a known or unknown member throws, and the object may already
         * hold the effects of no entries. An empty map changes nothing and goes straight to
         * validation.
         */
        public void update(UnderConstructionCount dataObject, Map<String, Object> updates) {
            for (Map.Entry<String, Object> update : updates.entrySet()) {
                setMember(dataObject, update.getKey(), update.getValue(), true);
            }
            // Validation runs once, after all entries, rather than per member.
            validate(dataObject);
        }

        @Override
        public Class<UnderConstructionCount> getDataObjectClass() {
            return UnderConstructionCount.class;
        }

        @Override
        public UnderConstructionCount create() {
            return new UnderConstructionCount();
        }

        /**
         * Copies the stored attribute values into the data object. Checking is off, so attributes
         * that are not counters of this prefix are skipped rather than treated as errors. A stored
         * null for a known counter still throws through the setter.
         */
        @Override
        public void read(UnderConstructionCount dataObject, DALEntityDefinition entityDefn,
                DALPartialObject attrValues) {
            // The entry set is cast through a raw Set to reach the typed view the loop needs.
            for (Map.Entry<String, Object> value : (Set<Map.Entry<String, Object>>) (Set) entityDefn
                    .entrySet(attrValues)) {
                setMember(dataObject, value.getKey(), value.getValue(), false);
            }
        }

        /**
         * Writes a counter only when the entity definition declares an attribute under that full
         * name. Counters the definition lacks are left out of the partial object instead of
         * causing an error. Values are written as held, so a null field is passed through
         * unchanged.
         */
        @Override
        public void write(UnderConstructionCount dataObject, DALEntityDefinition entityDefn,
                DALPartialObject attrValues) {
            if (entityDefn.getAttrDefn(cNameProvisioning) != null) {
                entityDefn.setInPartialObject(attrValues, cNameProvisioning, dataObject.provisioning);
            }
            if (entityDefn.getAttrDefn(cNameCustomizing) != null) {
                entityDefn.setInPartialObject(attrValues, cNameCustomizing, dataObject.customizing);
            }
            if (entityDefn.getAttrDefn(cNameMaintenance) != null) {
                entityDefn.setInPartialObject(attrValues, cNameMaintenance, dataObject.maintenance);
            }
            if (entityDefn.getAttrDefn(cNameDeleting) != null) {
                entityDefn.setInPartialObject(attrValues, cNameDeleting, dataObject.deleting);
            }
            if (entityDefn.getAttrDefn(cNameDrainModeEnabled) != null) {
                entityDefn.setInPartialObject(attrValues, cNameDrainModeEnabled, dataObject.drainModeEnabled);
            }
            if (entityDefn.getAttrDefn(cNameDrainModeRestart) != null) {
                entityDefn.setInPartialObject(attrValues, cNameDrainModeRestart, dataObject.drainModeRestart);
            }
            if (entityDefn.getAttrDefn(cNameDisabled) != null) {
                entityDefn.setInPartialObject(attrValues, cNameDisabled, dataObject.disabled);
            }
            if (entityDefn.getAttrDefn(cNameDisableProgress) != null) {
                entityDefn.setInPartialObject(attrValues, cNameDisableProgress, dataObject.disableProgress);
            }
            if (entityDefn.getAttrDefn(cNameWaitForAgent) != null) {
                entityDefn.setInPartialObject(attrValues, cNameWaitForAgent, dataObject.waitForAgent);
            }
            if (entityDefn.getAttrDefn(cNameStartupProgress) != null) {
                entityDefn.setInPartialObject(attrValues, cNameStartupProgress, dataObject.startupProgress);
            }
            if (entityDefn.getAttrDefn(cNameValidating) != null) {
                entityDefn.setInPartialObject(attrValues, cNameValidating, dataObject.validating);
            }
        }

        /**
         * Converts a query value for a known member to a plain int. A value of another type is
         * turned into an invalid-type fault by catching the cast failure. Unlike setMember, an
         * unknown name is always an error here, whatever the caller intends.
         */
        @Override
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameProvisioning)) {
                try {
                    // The result is returned boxed as Object, but the unboxing here means the
                    // caller gets a fresh Integer built from the int value.
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameCustomizing)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameMaintenance)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameDeleting)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameDrainModeEnabled)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameDrainModeRestart)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameDisabled)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameDisableProgress)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameWaitForAgent)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameStartupProgress)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameValidating)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Reports the Java type of each member. Every counter is Integer. An unknown or null name
         * raises an invalid-argument fault instead of returning null.
         */
        @Override
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameProvisioning)) {
                return Integer.class;
            } else if (name.equals(cNameCustomizing)) {
                return Integer.class;
            } else if (name.equals(cNameMaintenance)) {
                return Integer.class;
            } else if (name.equals(cNameDeleting)) {
                return Integer.class;
            } else if (name.equals(cNameDrainModeEnabled)) {
                return Integer.class;
            } else if (name.equals(cNameDrainModeRestart)) {
                return Integer.class;
            } else if (name.equals(cNameDisabled)) {
                return Integer.class;
            } else if (name.equals(cNameDisableProgress)) {
                return Integer.class;
            } else if (name.equals(cNameWaitForAgent)) {
                return Integer.class;
            } else if (name.equals(cNameStartupProgress)) {
                return Integer.class;
            } else if (name.equals(cNameValidating)) {
                return Integer.class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Has no rules yet. update still calls it so that checks added here apply after a batch of
         * changes.
         */
        public void validate(UnderConstructionCount dataObject) {
        }

        /**
         * Lists the counters that differ between the two objects, in declaration order, each as a
         * MODIFY carrying the old and new text. A null object is read as though every counter were
         * null. For example, with thisObject null and otherObject.deleting 3, a change for
         * deleting is reported from the text of null to "3". ADD or REMOVE is never produced here.
         */
        @Override
        public List<ChangeDescription> diff(UnderConstructionCount thisObject, UnderConstructionCount otherObject) {
            // Returns an empty list, never null, when nothing differs.
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            // Each counter is read into a local first, so a null object is handled once per side
            // instead of at every comparison.
            Integer thisProvisioning = thisObject == null ? null : thisObject.provisioning;
            Integer otherProvisioning = otherObject == null ? null : otherObject.provisioning;
            // Comparison goes through DiffUtil rather than ==, because Integer identity would make
            // equal boxed counts above the small cached range look different.
            if (!DiffUtil.equals(thisProvisioning, otherProvisioning)) {
                // The change is keyed by the full prefixed name, so changes from several prefixed
                // instances can be told apart.
                changes.add(new ChangeDescription(cNameProvisioning, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisProvisioning), DiffUtil.objectToString(otherProvisioning)));
            }

            Integer thisCustomizing = thisObject == null ? null : thisObject.customizing;
            Integer otherCustomizing = otherObject == null ? null : otherObject.customizing;
            if (!DiffUtil.equals(thisCustomizing, otherCustomizing)) {
                changes.add(new ChangeDescription(cNameCustomizing, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisCustomizing), DiffUtil.objectToString(otherCustomizing)));
            }

            Integer thisMaintenance = thisObject == null ? null : thisObject.maintenance;
            Integer otherMaintenance = otherObject == null ? null : otherObject.maintenance;
            if (!DiffUtil.equals(thisMaintenance, otherMaintenance)) {
                changes.add(new ChangeDescription(cNameMaintenance, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisMaintenance), DiffUtil.objectToString(otherMaintenance)));
            }

            Integer thisDeleting = thisObject == null ? null : thisObject.deleting;
            Integer otherDeleting = otherObject == null ? null : otherObject.deleting;
            if (!DiffUtil.equals(thisDeleting, otherDeleting)) {
                changes.add(new ChangeDescription(cNameDeleting, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisDeleting), DiffUtil.objectToString(otherDeleting)));
            }

            Integer thisDrainModeEnabled = thisObject == null ? null : thisObject.drainModeEnabled;
            Integer otherDrainModeEnabled = otherObject == null ? null : otherObject.drainModeEnabled;
            if (!DiffUtil.equals(thisDrainModeEnabled, otherDrainModeEnabled)) {
                changes.add(new ChangeDescription(cNameDrainModeEnabled, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisDrainModeEnabled), DiffUtil.objectToString(otherDrainModeEnabled)));
            }

            Integer thisDrainModeRestart = thisObject == null ? null : thisObject.drainModeRestart;
            Integer otherDrainModeRestart = otherObject == null ? null : otherObject.drainModeRestart;
            if (!DiffUtil.equals(thisDrainModeRestart, otherDrainModeRestart)) {
                changes.add(new ChangeDescription(cNameDrainModeRestart, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisDrainModeRestart), DiffUtil.objectToString(otherDrainModeRestart)));
            }

            Integer thisDisabled = thisObject == null ? null : thisObject.disabled;
            Integer otherDisabled = otherObject == null ? null : otherObject.disabled;
            if (!DiffUtil.equals(thisDisabled, otherDisabled)) {
                changes.add(new ChangeDescription(cNameDisabled, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisDisabled), DiffUtil.objectToString(otherDisabled)));
            }

            Integer thisDisableProgress = thisObject == null ? null : thisObject.disableProgress;
            Integer otherDisableProgress = otherObject == null ? null : otherObject.disableProgress;
            if (!DiffUtil.equals(thisDisableProgress, otherDisableProgress)) {
                changes.add(new ChangeDescription(cNameDisableProgress, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisDisableProgress), DiffUtil.objectToString(otherDisableProgress)));
            }

            Integer thisWaitForAgent = thisObject == null ? null : thisObject.waitForAgent;
            Integer otherWaitForAgent = otherObject == null ? null : otherObject.waitForAgent;
            if (!DiffUtil.equals(thisWaitForAgent, otherWaitForAgent)) {
                changes.add(new ChangeDescription(cNameWaitForAgent, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisWaitForAgent), DiffUtil.objectToString(otherWaitForAgent)));
            }

            Integer thisStartupProgress = thisObject == null ? null : thisObject.startupProgress;
            Integer otherStartupProgress = otherObject == null ? null : otherObject.startupProgress;
            if (!DiffUtil.equals(thisStartupProgress, otherStartupProgress)) {
                changes.add(new ChangeDescription(cNameStartupProgress, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisStartupProgress), DiffUtil.objectToString(otherStartupProgress)));
            }

            Integer thisValidating = thisObject == null ? null : thisObject.validating;
            Integer otherValidating = otherObject == null ? null : otherObject.validating;
            if (!DiffUtil.equals(thisValidating, otherValidating)) {
                changes.add(new ChangeDescription(cNameValidating, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisValidating), DiffUtil.objectToString(otherValidating)));
            }

            return changes;
        }
    }


   /**
    * Utility class providing common methods for data objects of type
    * PreparedCount. These are methods that provide access to member objects
    * of the PreparedCount data object, validation code for members of the data
    * object, and diff functionality.
    */
   class PreparedCountUtil implements ServerUtil<RDSServer.PreparedCount> {

      /**
       * Prefix to apply to per member access names
       */
      private final String prefix;

      /**
       * Table Attribute Descriptor for this member
       */
      private final String cNameAvailable;
   
      /**
       * Table Attribute Descriptor for this member
       */
      private final String cNameProvisioned;

      /**
       * Construct Utility object with no prefix applied to access names
       */
      public PreparedCountUtil() {
         // No prefix, so member names are used as given.
         this(null);
      }

      /**
       * Construct Utility object with the given prefix to apply to access names
       * @param prefix access name prefix
       */
      public PreparedCountUtil(String prefix) {
         // A null prefix gives bare member names like "available". A prefix "p" gives
         // "p.available", and the trailing dot keeps sibling names like "pX" from matching
         // startsWith checks in the owning util.
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         cNameAvailable = this.prefix + "available";
         cNameProvisioned = this.prefix + "provisioned";
      }

      /**
       * Access the prefix currently applied to member access names
       * @return the member name prefix
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Set method for member 'available' of objects of type PreparedCount
       *
       * @param obj the object on which to call the set method
       * @param val the value to set
       */
      public void setAvailable(RDSServer.PreparedCount obj, Object val) {
         // Null is rejected even though the member type is a boxed Integer, so a stored object
         // never has a null count set through this path.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameAvailable, "A null value is invalid.");
         }
         else if (val instanceof Integer) obj.available = (Integer)val;
         else throw FaultUtil.createInvalidType(cNameAvailable, Integer.class, "Invalid argument type for this member.");
      }

      /**
       * Set method for member 'provisioned' of objects of type PreparedCount
       *
       * @param obj the object on which to call the set method
       * @param val the value to set
       */
      public void setProvisioned(RDSServer.PreparedCount obj, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameProvisioned, "A null value is invalid.");
         }
         else if (val instanceof Integer) obj.provisioned = (Integer)val;
         else throw FaultUtil.createInvalidType(cNameProvisioned, Integer.class, "Invalid argument type for this member.");
      }

      /**
       * Single-member set method for objects of type PreparedCount
       *
       * @param obj the object on which to call the set method
       * @param name the name of the member to set
       * @param val the value to set
       * @param fault throw an InvalidArgument fault for unknown or read-only member names
       */
      public void setMember(RDSServer.PreparedCount obj, String name, Object val, boolean fault) {
         // A null name always faults, whatever the fault flag, so read also rejects a null key.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameAvailable)) {
            // With fault set (the update path), both members are read-only: the fault is raised
            // before the setter runs, so update never changes a value. Only read, which passes
            // false, reaches the setter.
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setAvailable(obj, val);
         }
         else if (name.equals(cNameProvisioned)) {
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setProvisioned(obj, val);
         }
         else if (fault) throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

       /**
        * Utility function providing a mechanism to update an existing object
        *
        * @param obj the object to modify
        * @param modifiers a map of members to update and their proposed values
        */
       public void update(RDSServer.PreparedCount obj, Map<String, Object> modifiers) {
          for (java.util.Map.Entry<String, Object> entry : modifiers.entrySet()) {
             // Each entry is applied in map iteration order, and the first bad entry throws,
             // leaving any earlier entries already applied to obj.
             setMember(obj, entry.getKey(), entry.getValue(), true);
          }
          // Validation runs only after all modifiers are applied, so it sees the combined result
          // rather than each step.
          validate(obj);
       }

      @Override
      public Class<RDSServer.PreparedCount> getDataObjectClass() {
         return RDSServer.PreparedCount.class;
      }

      @Override
      public RDSServer.PreparedCount create() {
         return new RDSServer.PreparedCount();
      }

      @Override
      public void read(RDSServer.PreparedCount obj, DALEntityDefinition def, DALObjectStore.DALPartialObject po)
      {
         // The raw casts only adapt the untyped entry set; keys are assumed to be String member
         // names.
         for (Map.Entry entry: (Set<Map.Entry>) (Set) def.entrySet(po)) {
            setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(RDSServer.PreparedCount obj,DALEntityDefinition def, DALObjectStore.DALPartialObject po)
      {
         // Only attributes that the entity definition declares are written, so a definition
         // lacking one of these columns still accepts the object.
         if (null != def.getAttrDefn(cNameAvailable)) {
            def.setInPartialObject(po, cNameAvailable, obj.available);
         }
         if (null != def.getAttrDefn(cNameProvisioned)) {
            def.setInPartialObject(po, cNameProvisioned, obj.provisioned);
         }
      }

      /**
       * Utility method to confirm a single-member object identifier is a valid value
       * for that member
       *
       * @param name the name of the member about which the object identifier belongs
       * @param oid the object identifier whose value we should generate to apply in a query
       * @return the value to use in a query
       */
      @Override
      public Object checkForQuery(String name, Object oid) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameAvailable)) {
            // A value of another type throws ClassCastException, which becomes an InvalidType
            // fault. A null oid passes the cast and then fails on intValue with a
            // NullPointerException, which is not turned into a fault.
            try { return ((Integer)oid).intValue(); }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         }
         else if (name.equals(cNameProvisioned)) {
            try { return ((Integer)oid).intValue(); }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameAvailable)) {
            return Integer.class;
         }
         else if (name.equals(cNameProvisioned)) {
            return Integer.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Utility method to check constraints against members of the PreparedCount object.
       * PreparedCount has no constraints to check.
       *
       * @param obj the object to validate
       */
      public void validate(RDSServer.PreparedCount obj) {

      }

      /**
       * Generate a list of changes between one object of PreparedCount
       * type and another object. The list consists of simple data (Strings)
       * so one does not need to know about the different types to get the differences.
       *
       * @param original the original object, may be null
       * @param newObj the new object, may be null
       * @return List of ChangeDescription objects
       */
      @Override
      public List<ChangeDescription> diff(RDSServer.PreparedCount original, RDSServer.PreparedCount newObj) {

         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // A null object counts as having null members, so diffing against null reports each
         // non-null member as a MODIFY change from or to null.
         Integer originalValue = original == null ? null : original.available;
         Integer newObjValue = newObj == null ? null : newObj.available;
         // DiffUtil.equals decides equality, and only members that differ produce an entry; two
         // equal objects give an empty list.
         if (!DiffUtil.equals(originalValue, newObjValue)) {
            ChangeDescription change = new ChangeDescription(
               this.cNameAvailable,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(originalValue),
               DiffUtil.objectToString(newObjValue));
            changes.add(change);
         }

         originalValue = original == null ? null : original.provisioned;
         newObjValue = newObj == null ? null : newObj.provisioned;
         if (!DiffUtil.equals(originalValue, newObjValue)) {
            ChangeDescription change = new ChangeDescription(
               this.cNameProvisioned,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(originalValue),
               DiffUtil.objectToString(newObjValue));
            changes.add(change);
         }

         return changes;
      }

   }



   /**
    * Utility class providing common methods for data objects of type
    * RDSServerStateCount. These are methods that provide access to member objects
    * of the RDSServerStateCount data object, validation code for members of the data
    * object, and diff functionality.
    */
   class RDSServerStateCountUtil implements ServerUtil<RDSServer.RDSServerStateCount> {

      /**
       * Prefix to apply to per member access names
       */
      private final String prefix;

      /**
       * Table Attribute Descriptor for this member
       */
      private final String cNameProblemCount;
      private final ProblemCountUtil problemCountUtil;
   
      /**
       * Table Attribute Descriptor for this member
       */
      private final String cNameUnderConstructionCount;
      private final UnderConstructionCountUtil underConstructionCountUtil;
   
      /**
       * Table Attribute Descriptor for this member
       */
      private final String cNamePreparedCount;
      private final PreparedCountUtil preparedCountUtil;

      /**
       * Construct Utility object with no prefix applied to access names
       */
      public RDSServerStateCountUtil() {
         this(null);
      }

      /**
       * Construct Utility object with the given prefix to apply to access names
       * @param prefix access name prefix
       */
      public RDSServerStateCountUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         // Each nested util gets this member's full name as its prefix, so nested names nest all
         // the way down. With no outer prefix, a prepared count's available value is named
         // "preparedCount.available".
         cNameProblemCount = this.prefix + "problemCount";
         problemCountUtil = new ProblemCountUtil(cNameProblemCount);

         cNameUnderConstructionCount = this.prefix + "underConstructionCount";
         underConstructionCountUtil = new UnderConstructionCountUtil(cNameUnderConstructionCount);

         cNamePreparedCount = this.prefix + "preparedCount";
         preparedCountUtil = new PreparedCountUtil(cNamePreparedCount);

      }

      /**
       * Access the prefix currently applied to member access names
       * @return the member name prefix
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Set method for member 'problemCount' of objects of type RDSServerStateCount
       *
       * @param obj the object on which to call the set method
       * @param val the value to set
       */
      public void setProblemCount(RDSServer.RDSServerStateCount obj, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameProblemCount, "A null value is invalid.");
         }
         else if (val instanceof RDSServer.ProblemCount) obj.problemCount = (RDSServer.ProblemCount)val;
         else throw FaultUtil.createInvalidType(cNameProblemCount, RDSServer.ProblemCount.class, "Invalid argument type for this member.");
      }

      /**
       * Set method for member 'underConstructionCount' of objects of type RDSServerStateCount
       *
       * @param obj the object on which to call the set method
       * @param val the value to set
       */
      public void setUnderConstructionCount(RDSServer.RDSServerStateCount obj, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameUnderConstructionCount, "A null value is invalid.");
         }
         else if (val instanceof RDSServer.UnderConstructionCount) obj.underConstructionCount = (RDSServer.UnderConstructionCount)val;
         else throw FaultUtil.createInvalidType(cNameUnderConstructionCount, RDSServer.UnderConstructionCount.class, "Invalid argument type for this member.");
      }

      /**
       * Set method for member 'preparedCount' of objects of type RDSServerStateCount
       *
       * @param obj the object on which to call the set method
       * @param val the value to set
       */
      public void setPreparedCount(RDSServer.RDSServerStateCount obj, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNamePreparedCount, "A null value is invalid.");
         }
         else if (val instanceof RDSServer.PreparedCount) obj.preparedCount = (RDSServer.PreparedCount)val;
         else throw FaultUtil.createInvalidType(cNamePreparedCount, RDSServer.PreparedCount.class, "Invalid argument type for this member.");
      }

      /**
       * Single-member set method for objects of type RDSServerStateCount
       *
       * @param obj the object on which to call the set method
       * @param name the name of the member to set
       * @param val the value to set
       * @param fault throw an InvalidArgument fault for unknown or read-only member names
       */
      public void setMember(RDSServer.RDSServerStateCount obj, String name, Object val, boolean fault) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameProblemCount)) {
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setProblemCount(obj, val);
         }
         else if (name.startsWith(problemCountUtil.getPrefix())) {
            // With fault set (the update path), nested members are read-only like the top-level
            // ones, so the fault is raised before any missing nested object gets created.
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            // On the read path a nested attribute may arrive before, or without, its parent
            // object, so the parent is created on demand and later attributes fill the same
            // instance.
            if (obj.problemCount == null) {
               obj.problemCount = new RDSServer.ProblemCount();
            }
            // The full prefixed name is passed on unchanged, because the nested util was built
            // with this member's name as its prefix and matches against names of that form.
            problemCountUtil.setMember(obj.problemCount, name, val, fault);
         }
         else if (name.equals(cNameUnderConstructionCount)) {
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setUnderConstructionCount(obj, val);
         }
         else if (name.startsWith(underConstructionCountUtil.getPrefix())) {
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            if (obj.underConstructionCount == null) {
               obj.underConstructionCount = new RDSServer.UnderConstructionCount();
            }
            underConstructionCountUtil.setMember(obj.underConstructionCount, name, val, fault);
         }
         else if (name.equals(cNamePreparedCount)) {
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setPreparedCount(obj, val);
         }
         else if (name.startsWith(preparedCountUtil.getPrefix())) {
            if (fault) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            if (obj.preparedCount == null) {
               obj.preparedCount = new RDSServer.PreparedCount();
            }
            preparedCountUtil.setMember(obj.preparedCount, name, val, fault);
         }
         else if (fault) throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

       /**
        * Utility function providing a mechanism to update an existing object
        *
        * @param obj the object to modify
        * @param modifiers a map of members to update and their proposed values
        */
       public void update(RDSServer.RDSServerStateCount obj, Map<String, Object> modifiers) {
          for (java.util.Map.Entry<String, Object> entry : modifiers.entrySet()) {
             setMember(obj, entry.getKey(), entry.getValue(), true);
          }
          validate(obj);
       }

      @Override
      public Class<RDSServer.RDSServerStateCount> getDataObjectClass() {
         return RDSServer.RDSServerStateCount.class;
      }

      @Override
      public RDSServer.RDSServerStateCount create() {
         return new RDSServer.RDSServerStateCount();
      }

      @Override
      public void read(RDSServer.RDSServerStateCount obj, DALEntityDefinition def, DALObjectStore.DALPartialObject po)
      {
         // Every attribute in the partial object is fed through setMember with fault off, so names
         // this type does not know are skipped silently rather than rejected.
         for (Map.Entry entry: (Set<Map.Entry>) (Set) def.entrySet(po)) {
            setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(RDSServer.RDSServerStateCount obj,DALEntityDefinition def, DALObjectStore.DALPartialObject po)
      {
         // Absent nested objects are not written at all, which leaves their attributes in the
         // partial object untouched instead of storing nulls.
         if (null != obj.problemCount) {
            problemCountUtil.write(obj.problemCount,def, po);
         }
         if (null != obj.underConstructionCount) {
            underConstructionCountUtil.write(obj.underConstructionCount,def, po);
         }
         if (null != obj.preparedCount) {
            preparedCountUtil.write(obj.preparedCount,def, po);
         }
      }

      /**
       * Utility method to confirm a single-member object identifier is a valid value
       * for that member
       *
       * @param name the name of the member about which the object identifier belongs
       * @param oid the object identifier whose value we should generate to apply in a query
       * @return the value to use in a query
       */
      @Override
      public Object checkForQuery(String name, Object oid) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameProblemCount)) {
            // Only leaf members can be queried; naming a whole nested object is refused, while its
            // prefixed sub-members are checked by the nested util.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         else if (name.startsWith(problemCountUtil.getPrefix())) {
            return problemCountUtil.checkForQuery(name, oid);
         }
         else if (name.equals(cNameUnderConstructionCount)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         else if (name.startsWith(underConstructionCountUtil.getPrefix())) {
            return underConstructionCountUtil.checkForQuery(name, oid);
         }
         else if (name.equals(cNamePreparedCount)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         else if (name.startsWith(preparedCountUtil.getPrefix())) {
            return preparedCountUtil.checkForQuery(name, oid);
         }
         else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (name.equals(cNameProblemCount)) {
            return RDSServer.ProblemCount.class;
         }
         else if (name.startsWith(problemCountUtil.getPrefix())) {
            return problemCountUtil.getClass(name);
         }
         else if (name.equals(cNameUnderConstructionCount)) {
            return RDSServer.UnderConstructionCount.class;
         }
         else if (name.startsWith(underConstructionCountUtil.getPrefix())) {
            return underConstructionCountUtil.getClass(name);
         }
         else if (name.equals(cNamePreparedCount)) {
            return RDSServer.PreparedCount.class;
         }
         else if (name.startsWith(preparedCountUtil.getPrefix())) {
            return preparedCountUtil.getClass(name);
         }
         else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Utility method to check constraints against members of the RDSServerStateCount object.
       *
       * @param obj the object to validate
       */
      public void validate(RDSServer.RDSServerStateCount obj) {
         // Missing nested objects are skipped, so validation never creates or requires them.
         if (obj.problemCount != null) {
            problemCountUtil.validate(obj.problemCount);
         }
         if (obj.underConstructionCount != null) {
            underConstructionCountUtil.validate(obj.underConstructionCount);
         }
         if (obj.preparedCount != null) {
            preparedCountUtil.validate(obj.preparedCount);
         }
      }

      /**
       * Generate a list of changes between one object of RDSServerStateCount
       * type and another object, by collecting the changes of each nested member.
       *
       * @param original the original object, may be null
       * @param newObj the new object, may be null
       * @return List of ChangeDescription objects
       */
      @Override
      public List<ChangeDescription> diff(RDSServer.RDSServerStateCount original, RDSServer.RDSServerStateCount newObj) {

         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // Nested diffs receive null when either side lacks the object, and the nested util then
         // reports each of its members as changed. Changes are listed in member order: problem,
         // under construction, prepared.
         RDSServer.ProblemCount originalValue = original == null ? null : original.problemCount;
         RDSServer.ProblemCount newObjValue = newObj == null ? null : newObj.problemCount;
         changes.addAll(problemCountUtil.diff(originalValue, newObjValue));

         RDSServer.UnderConstructionCount originalValue2 = original == null ? null : original.underConstructionCount;
         RDSServer.UnderConstructionCount newObjValue2 = newObj == null ? null : newObj.underConstructionCount;
         changes.addAll(underConstructionCountUtil.diff(originalValue2, newObjValue2));

         RDSServer.PreparedCount originalValue3 = original == null ? null : original.preparedCount;
         RDSServer.PreparedCount newObjValue3 = newObj == null ? null : newObj.preparedCount;
         changes.addAll(preparedCountUtil.diff(originalValue3, newObjValue3));

         return changes;
      }

   }
}
