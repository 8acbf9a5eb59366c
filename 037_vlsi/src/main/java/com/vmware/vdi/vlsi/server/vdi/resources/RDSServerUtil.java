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
}
