package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.Map;
import java.util.Set;

public interface MachineUtil {
    /**
     * Maps the members of Machine.ProblemMachineCount to and from DAL partial objects and query
     * values. Each member is an Integer count, identified by the name held in the matching cName
     * field.
     */
    public static class ProblemMachineCountUtil implements ServerUtil<Machine.ProblemMachineCount> {

        private final String cNameAgentDisabled;
        private final String cNameAgentUnreachable;
        private final String cNameInvalidIp;
        private final String cNameNeedReboot;
        private final String cNameProtocolFailure;
        private final String cNameDomainFailure;
        private final String cNameConfigError;
        private final String cNameUnassignedUserConnected;
        private final String cNameUnassignedUserDisconnected;
        private final String cNameProvisioningError;
        private final String cNameError;
        private final String cNameUnknown;
        private final String cNameAlreadyUsed;
        private final String cNameBlockedAgentVersion;

        @Override
        public Class<Machine.ProblemMachineCount> getDataObjectClass() {
            return Machine.ProblemMachineCount.class;
        }

        /**
         * Has no cross-member rules, so it accepts any combination of counts. update() still calls
         * it last, so rules added here run after every member has been set.
         */
        public void validate(Machine.ProblemMachineCount pmc){
        }

        /**
         * Shared pattern for the per-member setters below. A null value is rejected first, so it
         * gets an invalid-argument fault rather than an invalid-type fault. Any value that is not
         * an Integer gets an invalid-type fault naming Integer. The object is left unchanged in
         * both cases.
         */
        public void setDomainFailure(Machine.ProblemMachineCount pmc, Object value) {
            if(value==null)
                throw FaultUtil.createInvalidArgument(cNameDomainFailure, "A null value is invalid.", new Object[0]);
            if(value instanceof Integer)
                pmc.domainFailure=(Integer)value;
            else
                throw FaultUtil.createInvalidType(cNameDomainFailure, Integer.class, "Invalid argument type for this member.", new Object[0]);
        }

        public void setConfigError(Machine.ProblemMachineCount pmc, Object value) {
            if(value==null)
                throw FaultUtil.createInvalidArgument(cNameConfigError, "A null value is invalid.", new Object[0]);
            if(value instanceof Integer)
                pmc.configError=(Integer)value;
            else
                throw FaultUtil.createInvalidType(cNameConfigError, Integer.class, "Invalid argument type for this member.", new Object[0]);
        }

        public void setUnassignedUserConnected(Machine.ProblemMachineCount pmc, Object value) {
            if(value==null)
                throw FaultUtil.createInvalidArgument(cNameUnassignedUserConnected, "A null value is invalid.", new Object[0]);
            if(value instanceof Integer)
                pmc.unassignedUserConnected=(Integer)value;
            else
                throw FaultUtil.createInvalidType(cNameUnassignedUserConnected, Integer.class, "Invalid argument type for this member.", new Object[0]);
        }

        public void setUnassignedUserDisconnected(Machine.ProblemMachineCount pmc, Object value) {
            if(value==null)
                throw FaultUtil.createInvalidArgument(cNameUnassignedUserDisconnected, "A null value is invalid.", new Object[0]);
            if(value instanceof Integer)
                pmc.unassignedUserDisconnected=(Integer)value;
            else
                throw FaultUtil.createInvalidType(cNameUnassignedUserDisconnected, Integer.class, "Invalid argument type for this member.", new Object[0]);
        }

        public void setProvisioningError(Machine.ProblemMachineCount pmc, Object value) {
            if(value==null)
                throw FaultUtil.createInvalidArgument(cNameProvisioningError, "A null value is invalid.", new Object[0]);
            if(value instanceof Integer)
                pmc.provisioningError=(Integer)value;
            else
                throw FaultUtil.createInvalidType(cNameProvisioningError, Integer.class, "Invalid argument type for this member.", new Object[0]);
        }

        public void setError(Machine.ProblemMachineCount pmc, Object value) {
            if(value==null)
                throw FaultUtil.createInvalidArgument(cNameError, "A null value is invalid.", new Object[0]);
            if(value instanceof Integer)
                pmc.error=(Integer)value;
            else
                throw FaultUtil.createInvalidType(cNameError, Integer.class, "Invalid argument type for this member.", new Object[0]);
        }

        public void setUnknown(Machine.ProblemMachineCount pmc, Object value) {
            if(value==null)
                throw FaultUtil.createInvalidArgument(cNameUnknown, "A null value is invalid.", new Object[0]);
            if(value instanceof Integer)
                pmc.unknown=(Integer)value;
            else
                throw FaultUtil.createInvalidType(cNameUnknown, Integer.class, "Invalid argument type for this member.", new Object[0]);
        }

        public void setAlreadyUsed(Machine.ProblemMachineCount pmc, Object value) {
            if(value==null)
                throw FaultUtil.createInvalidArgument(cNameAlreadyUsed, "A null value is invalid.", new Object[0]);
            if(value instanceof Integer)
                pmc.alreadyUsed=(Integer)value;
            else
                throw FaultUtil.createInvalidType(cNameAlreadyUsed, Integer.class, "Invalid argument type for this member.", new Object[0]);
        }

        public void setBlockedAgentVersion(Machine.ProblemMachineCount pmc, Object value) {
            if(value==null)
                throw FaultUtil.createInvalidArgument(cNameBlockedAgentVersion, "A null value is invalid.", new Object[0]);
            if(value instanceof Integer)
                pmc.blockedAgentVersion=(Integer)value;
            else
                throw FaultUtil.createInvalidType(cNameBlockedAgentVersion, Integer.class, "Invalid argument type for this member.", new Object[0]);
        }

        /**
         * Dispatches on the member name. When update is true, every known member is read-only and
         * is rejected before its setter runs. When update is false (the read path), the value goes
         * through the setter's null and type checks.
         */
        public void setMember(Machine.ProblemMachineCount pmc, String name, Object value, boolean update) {
            // A null name is reported under the literal name "null", because there is no member
            // name to quote.
            if(name==null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if(name.equals(cNameAgentDisabled)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setAgentDisabled(pmc, value);
            } else if(name.equals(cNameAgentUnreachable)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setAgentUnreachable(pmc, value);
            } else if(name.equals(cNameInvalidIp)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setInvalidIp(pmc, value);
            } else if(name.equals(cNameNeedReboot)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setNeedReboot(pmc, value);
            } else if(name.equals(cNameProtocolFailure)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setProtocolFailure(pmc, value);
            } else if(name.equals(cNameDomainFailure)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setDomainFailure(pmc, value);
            } else if(name.equals(cNameConfigError)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setConfigError(pmc, value);
            } else if(name.equals(cNameUnassignedUserConnected)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setUnassignedUserConnected(pmc, value);
            } else if(name.equals(cNameUnassignedUserDisconnected)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setUnassignedUserDisconnected(pmc, value);
            } else if(name.equals(cNameProvisioningError)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setProvisioningError(pmc, value);
            } else if(name.equals(cNameError)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setError(pmc, value);
            } else if(name.equals(cNameUnknown)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setUnknown(pmc, value);
            } else if(name.equals(cNameAlreadyUsed)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setAlreadyUsed(pmc, value);
            } else if(name.equals(cNameBlockedAgentVersion)) {
                if(update) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
                setBlockedAgentVersion(pmc, value);
            } else if(update) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
            }
        }

        /**
         * Entries are applied in the map's iteration order, and the first failing entry aborts the
         * loop. Members set before the failure stay set, and validate() is not reached. Every
         * non-null name either matches a read-only member or is unknown, so a non-empty map always
         * ends in a fault. An empty map goes straight to validate().
         */
        public void update(Machine.ProblemMachineCount pmc, Map<String,Object> mappings) {
            for (Map.Entry<String,Object> entry : mappings.entrySet()) {
                setMember(pmc, entry.getKey(), entry.getValue(), true);
            }
            validate(pmc);
        }

        // Implementation of ServerUtil<Machine.ProblemMachineCount> interface methods:
        @Override
        public Machine.ProblemMachineCount create() {
            // Returns a fresh object with no members set. Callers fill it through read() or the
            // setters.
            return new Machine.ProblemMachineCount();
        }

        @Override
        public void read(Machine.ProblemMachineCount pmc, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject dpo) {
            // The entry set is cast through the raw Set type because entrySet(dpo) is not typed as
            // Map.Entry. The key is then cast to String, so a non-String key would raise
            // ClassCastException here. Values pass through setMember with update=false. A null or
            // non-Integer value for a known member therefore faults, while unknown attributes are
            // ignored.
            for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefn.entrySet(dpo)) {
                setMember(pmc, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Machine.ProblemMachineCount pmc, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject dpo) {
            // Each member is written only if the entity definition declares an attribute with that
            // name. Members the definition lacks are skipped rather than raising an error, so one
            // util can serve definitions that carry only some of the counts.
            if(entityDefn.getAttrDefn(cNameAgentDisabled) != null)
                entityDefn.setInPartialObject(dpo, cNameAgentDisabled, pmc.agentDisabled);
            if(entityDefn.getAttrDefn(cNameAgentUnreachable) != null)
                entityDefn.setInPartialObject(dpo, cNameAgentUnreachable, pmc.agentUnreachable);
            if(entityDefn.getAttrDefn(cNameInvalidIp) != null)
                entityDefn.setInPartialObject(dpo, cNameInvalidIp, pmc.invalidIp);
            if(entityDefn.getAttrDefn(cNameNeedReboot) != null)
                entityDefn.setInPartialObject(dpo, cNameNeedReboot, pmc.needReboot);
            if(entityDefn.getAttrDefn(cNameProtocolFailure) != null)
                entityDefn.setInPartialObject(dpo, cNameProtocolFailure, pmc.protocolFailure);
            if(entityDefn.getAttrDefn(cNameDomainFailure) != null)
                entityDefn.setInPartialObject(dpo, cNameDomainFailure, pmc.domainFailure);
            if(entityDefn.getAttrDefn(cNameConfigError) != null)
                entityDefn.setInPartialObject(dpo, cNameConfigError, pmc.configError);
            if(entityDefn.getAttrDefn(cNameUnassignedUserConnected) != null)
                entityDefn.setInPartialObject(dpo, cNameUnassignedUserConnected, pmc.unassignedUserConnected);
            if(entityDefn.getAttrDefn(cNameUnassignedUserDisconnected) != null)
                entityDefn.setInPartialObject(dpo, cNameUnassignedUserDisconnected, pmc.unassignedUserDisconnected);
            if(entityDefn.getAttrDefn(cNameProvisioningError) != null)
                entityDefn.setInPartialObject(dpo, cNameProvisioningError, pmc.provisioningError);
            if(entityDefn.getAttrDefn(cNameError) != null)
                entityDefn.setInPartialObject(dpo, cNameError, pmc.error);
            if(entityDefn.getAttrDefn(cNameUnknown) != null)
                entityDefn.setInPartialObject(dpo, cNameUnknown, pmc.unknown);
            if(entityDefn.getAttrDefn(cNameAlreadyUsed) != null)
                entityDefn.setInPartialObject(dpo, cNameAlreadyUsed, pmc.alreadyUsed);
            if(entityDefn.getAttrDefn(cNameBlockedAgentVersion) != null)
                entityDefn.setInPartialObject(dpo, cNameBlockedAgentVersion, pmc.blockedAgentVersion);
       }

        @Override
        public Object checkForQuery(String name, Object value) {
            // Validates a query value for a member and returns it as an int, boxed back to Integer
            // by the return. An unknown or null name faults exactly as in getClass().
            if(name==null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if(name.equals(cNameAgentDisabled)) {
                try
                {
                    // Only ClassCastException is turned into a fault. A null value fails in
                    // intValue() with NullPointerException, which is not caught and propagates
                    // as-is. For example, passing 5 returns 5, and passing "5" gives an
                    // invalid-type fault.
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if(name.equals(cNameAgentUnreachable)) {
                try
                {
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if(name.equals(cNameInvalidIp)) {
                try
                {
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if(name.equals(cNameNeedReboot)) {
                try
                {
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if(name.equals(cNameProtocolFailure)) {
                try
                {
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if(name.equals(cNameDomainFailure)) {
                try
                {
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if(name.equals(cNameConfigError)) {
                try
                {
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if(name.equals(cNameUnassignedUserConnected)) {
                try
                {
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if(name.equals(cNameUnassignedUserDisconnected)) {
                try
                {
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if(name.equals(cNameProvisioningError)) {
                try
                {
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if(name.equals(cNameError)) {
                try
                {
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if(name.equals(cNameUnknown)) {
                try
                {
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if(name.equals(cNameAlreadyUsed)) {
                try
                {
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if(name.equals(cNameBlockedAgentVersion)) {
                try
                {
                    int retval=((Integer)value).intValue();
                    return retval;
                }
                catch(ClassCastException ex)
                {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else {
                // Unlike setMember on read, querying an unknown name is always an error.
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
            }
        }

        @Override
        public Class<?> getClass(String name) {
            // Every known member is an Integer, so this returns Integer.class for any valid name.
            // The per-name branches keep the rejection of unknown names, which throw the same
            // invalid-argument fault as checkForQuery().
            if(name==null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if(name.equals(cNameAgentDisabled)) {
                return Integer.class;
            } else if(name.equals(cNameAgentUnreachable)) {
                return Integer.class;
            } else if(name.equals(cNameInvalidIp)) {
                return Integer.class;
            } else if(name.equals(cNameNeedReboot)) {
                return Integer.class;
            } else if(name.equals(cNameProtocolFailure)) {
                return Integer.class;
            } else if(name.equals(cNameDomainFailure)) {
                return Integer.class;
            } else if(name.equals(cNameConfigError)) {
                return Integer.class;
            } else if(name.equals(cNameUnassignedUserConnected)) {
                return Integer.class;
            } else if(name.equals(cNameUnassignedUserDisconnected)) {
                return Integer.class;
            } else if(name.equals(cNameProvisioningError)) {
                return Integer.class;
            } else if(name.equals(cNameError)) {
                return Integer.class;
            } else if(name.equals(cNameUnknown)) {
                return Integer.class;
            } else if(name.equals(cNameAlreadyUsed)) {
                return Integer.class;
            } else if(name.equals(cNameBlockedAgentVersion)) {
                return Integer.class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
            }
        }
    }
}
