package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public interface RDSServerUtil {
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

}
