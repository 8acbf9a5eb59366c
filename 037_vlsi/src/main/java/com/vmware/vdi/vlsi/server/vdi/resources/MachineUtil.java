package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineAgentPairingData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineAgentUpgradeInfo;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineAlias;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineBase;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Utilities that read, write, validate and compare machine data objects.
 */
public interface MachineUtil
{
    public static class MachineAgentPairingDataUtil implements ServerUtil<MachineAgentPairingData>
    {
        /**
         * Create a MachineAgentPairingDataUtil object.
         */
        /* At runtime we use a default prefix of ""
         */
        public MachineAgentPairingDataUtil() {
            this(null);
        }

        /**
         * Create a MachineAgentPairingDataUtil object with the given prefix to member names.
         */
        public MachineAgentPairingDataUtil(String prefixArg)
        {
            // A null prefix gives bare member names; any other prefix is joined with a dot. For
            // example prefix "machine" makes the pairing state path "machine.pairingState". An
            // empty string is not treated like null and yields a leading dot.
            if (prefixArg == null)
                prefix = "";
            else
                prefix = prefixArg + ".";
            cNamePairingState = prefix + "pairingState";
            cNameConfiguredByBroker = prefix + "configuredByBroker";
            cNameAttemptedTheftByBroker = prefix + "attemptedTheftByBroker";
        }


        /**
         * Returns the prefix used for member name paths.
         */
        public String getPrefix()
        {
            return this.prefix;
        }


        public void setPairingState(MachineAgentPairingData mapd, Object o) {
            if (o == null)
                mapd.pairingState = null;
            else if (o instanceof String)
                mapd.pairingState = (String) o;
            else
                throw FaultUtil.createInvalidType(cNamePairingState, String.class, "Invalid argument type for this member.");
        }

        public void setConfiguredByBroker(MachineAgentPairingData mapd, Object o) {
            if (o == null)
                mapd.configuredByBroker = null;
            else if (o instanceof String)
                mapd.configuredByBroker = (String) o;
            else
                throw FaultUtil.createInvalidType(cNameConfiguredByBroker, String.class, "Invalid argument type for this member.");
        }

        public void setAttemptedTheftByBroker(MachineAgentPairingData mapd, Object o) {
            if (o == null)
                mapd.attemptedTheftByBroker = null;
            else if (o instanceof String)
                mapd.attemptedTheftByBroker = (String) o;
            else
                throw FaultUtil.createInvalidType(cNameAttemptedTheftByBroker, String.class, "Invalid argument type for this member.");
        }

        /**
         * A null name always throws, even when throwOnUnknown is false. Unknown names throw only
         * when throwOnUnknown is true and are otherwise silently ignored, which lets read skip
         * database columns this util does not map.
         */
        public void setMember(MachineAgentPairingData mapd, String name, Object o, boolean throwOnUnknown) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            
            if (name.equals(cNamePairingState))
                setPairingState(mapd, o);
            else if (name.equals(cNameConfiguredByBroker))
                setConfiguredByBroker(mapd, o);
            else if (name.equals(cNameAttemptedTheftByBroker))
                setAttemptedTheftByBroker(mapd, o);
            else if (throwOnUnknown)
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        /**
         * Every key must be a known member, since unknown names throw here. Validation runs only
         * after all members are set, so a bad pairing state fails after earlier fields in the map
         * were already applied to mapd.
         */
        public void update(MachineAgentPairingData mapd, Map<String, Object> memberValueFod) {
            for (Entry< String, Object> e : memberValueFod.entrySet()) {
                setMember(mapd, e.getKey(), e.getValue(), true);
            }
            
            validate(mapd);
        }

        public Class<MachineAgentPairingData> getDataObjectClass() {
            return MachineAgentPairingData.class;
        }

        public MachineAgentPairingData create() {
            return new MachineAgentPairingData();
        }

        /**
         * Unknown attributes are skipped, since throwOnUnknown is false. No validate call is made,
         * so stored values are taken as they are.
         */
        public void read(MachineAgentPairingData mapd, DALEntityDefinition entityDef, DALPartialObject dbObj) {
            // The raw Set cast is needed because entrySet has no matching generic type; a key or
            // value of another type would only fail later.
            for (Entry<String, Object> e : (Set<Entry<String, Object>>) (Set) entityDef.entrySet(dbObj)) {
                setMember(mapd, e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Each member is written only if the entity definition has that attribute, so one util
         * works with entity definitions that lack some columns.
         */
        public void write(MachineAgentPairingData mapd, DALEntityDefinition entityDef, DALPartialObject dbObj) {
            if (entityDef.getAttrDefn(cNamePairingState) != null)  // Attribute might not be defined
                entityDef.setInPartialObject(dbObj, cNamePairingState, mapd.pairingState);
            if (entityDef.getAttrDefn(cNameConfiguredByBroker) != null)  // Attribute might not be defined
                entityDef.setInPartialObject(dbObj, cNameConfiguredByBroker, mapd.configuredByBroker);
            if (entityDef.getAttrDefn(cNameAttemptedTheftByBroker) != null)  // Attribute might not be defined
                entityDef.setInPartialObject(dbObj, cNameAttemptedTheftByBroker, mapd.attemptedTheftByBroker);
        }

        /**
         * Returns the value unchanged after a type check, and null passes through. An unknown name
         * always throws here, unlike setMember.
         */
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (name.equals(cNamePairingState)) {
                try {
                    return value == null ? null : (String) value;
                } catch (ClassCastException x) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameConfiguredByBroker)) {
                try {
                    return value == null ? null : (String) value;
                } catch (ClassCastException x) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameAttemptedTheftByBroker)) {
                try {
                    return value == null ? null : (String) value;
                } catch (ClassCastException x) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            }

            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (name.equals(cNamePairingState)) {
                return String.class;
            } else if (name.equals(cNameConfiguredByBroker)) {
                return String.class;
            } else if (name.equals(cNameAttemptedTheftByBroker)) {
                return String.class;
            } 

            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        public void validate(MachineAgentPairingData mapd) {
            // Null and the empty string are both accepted as "no state"; any other value must be
            // one of the pairing state constants.
            if (mapd.pairingState != null && !"".equals(mapd.pairingState) && 
                    !MachineConstants.MachineAgentPairingState.contains(mapd.pairingState)) {
                throw FaultUtil.createInvalidArgument(cNamePairingState, "Invalid value for member");
            }
        }

        /**
         * Either argument may be null and is treated as having all members null. Every differing
         * member is reported as MODIFY, even when one side is null, and the list is empty when
         * nothing differs.
         */
        public List<ChangeDescription> diff(MachineAgentPairingData mapdThis, MachineAgentPairingData mapdThat) {
            List<ChangeDescription> changeDescriptionFol = new ArrayList<ChangeDescription>();

            String pairingStateThis = mapdThis == null ? null : mapdThis.pairingState;
            String pairingStateThat = mapdThat == null ? null : mapdThat.pairingState;
            if (!DiffUtil.equals(pairingStateThis, pairingStateThat)) {
                changeDescriptionFol.add(new ChangeDescription(cNamePairingState, ChangeType.MODIFY, DiffUtil.objectToString(pairingStateThis), DiffUtil.objectToString(pairingStateThat)));
            }

            String configuredByBrokerThis = mapdThis == null ? null : mapdThis.configuredByBroker;
            String configuredByBrokerThat = mapdThat == null ? null : mapdThat.configuredByBroker;
            if (!DiffUtil.equals(configuredByBrokerThis, configuredByBrokerThat)) {
                changeDescriptionFol.add(new ChangeDescription(cNameConfiguredByBroker, ChangeType.MODIFY, DiffUtil.objectToString(configuredByBrokerThis), DiffUtil.objectToString(configuredByBrokerThat)));
            }

            String attemptedTheftByBrokerThis = mapdThis == null ? null : mapdThis.attemptedTheftByBroker;
            String attemptedTheftByBrokerThat = mapdThat == null ? null : mapdThat.attemptedTheftByBroker;
            if (!DiffUtil.equals(attemptedTheftByBrokerThis, attemptedTheftByBrokerThat)) {
                changeDescriptionFol.add(new ChangeDescription(cNameAttemptedTheftByBroker, ChangeType.MODIFY, DiffUtil.objectToString(attemptedTheftByBrokerThis), DiffUtil.objectToString(attemptedTheftByBrokerThat)));
            }

            return changeDescriptionFol;
        }


        /* Private data */
        private final String prefix;
        private final String cNamePairingState;
        private final String cNameConfiguredByBroker;
        private final String cNameAttemptedTheftByBroker;
    }
    
    
    public static class MachineBaseUtil implements ServerUtil<MachineBase>
    {
        /**
         * Create a MachineBaseUtil object.
         */
        /* At runtime we use a default prefix of ""
         */
        public MachineBaseUtil() {
            this(null);
        }

        /**
         * Create a MachineBaseUtil object with the given prefix to member names.
         */
        public MachineBaseUtil(String prefixArg)
        {
            // Same prefix rule as the pairing data util: null gives bare names, otherwise names
            // take the form prefix + "." + member.
            if (prefixArg == null)
                prefix = "";
            else
                prefix = prefixArg + ".";
            cNameName = prefix + "name";
            cNameDnsName = prefix + "dnsName";
            cNameUser = prefix + "user";
            cNameUsers = prefix + "users";
            cNameAliases = prefix + "aliases";
            cNameAccessGroup = prefix + "accessGroup";
            cNameDesktop = prefix + "desktop";
            cNameDesktopName = prefix + "desktopName";
            cNameSession = prefix + "session";
            cNameBasicState = prefix + "basicState";
            cNameType = prefix + "type";
            cNameOperatingSystem = prefix + "operatingSystem";
            cNameOperatingSystemArchitecture = prefix + "operatingSystemArchitecture";
            cNameAgentVersion = prefix + "agentVersion";
            cNameAgentBuildNumber = prefix + "agentBuildNumber";
            cNameRemoteExperienceAgentVersion = prefix + "remoteExperienceAgentVersion";
            cNameRemoteExperienceAgentBuildNumber = prefix + "remoteExperienceAgentBuildNumber";
            cNameRefId = prefix + "refId";
            cNameHeld = prefix + "held";
            cNameAgentUpgradeInfo = prefix + "agentUpgradeInfo";
            // The nested util is built with this object's agentUpgradeInfo path as its prefix, so
            // its member names become nested paths, for example "agentUpgradeInfo.x" with no outer
            // prefix. It must be created after cNameAgentUpgradeInfo is set.
            agentUpgradeInfoUtil = new MachineAgentUpgradeInfoUtil(cNameAgentUpgradeInfo);
        }


        /**
         * Returns the prefix used for member name paths.
         */
        public String getPrefix()
        {
            return this.prefix;
        }


        /**
         * Returns a new list each call, never null; a null users array yields an empty list.
         * Changes to the returned list do not change mb.users, though the elements themselves are
         * shared.
         */
        public List<UserOrGroupId> getUsers(MachineBase mb) {
            List<UserOrGroupId> usersFol = new ArrayList<UserOrGroupId>();

            if (mb.users == null)
                return usersFol;

            for (UserOrGroupId userOrGroupId : mb.users)
                usersFol.add(userOrGroupId);

            return usersFol;
        }

        /**
         * Same contract as getUsers: a fresh list, empty when aliases is null, holding the same
         * alias objects.
         */
        public List<MachineAlias> getAliases(MachineBase mb) {
            List<MachineAlias> aliasesFol = new ArrayList<MachineAlias>();

            if (mb.aliases == null)
                return aliasesFol;

            for (MachineAlias alias : mb.aliases)
                aliasesFol.add(alias);

            return aliasesFol;
        }

        /**
         * Name is required: null is rejected with an invalid-argument fault rather than cleared,
         * unlike the optional string members below.
         */
        public void setName(MachineBase mb, Object o) {
            if (o == null)
                throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
            else if (o instanceof String) {
                mb.name = (String) o;
            } else
                throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
        }

        public void setDnsName(MachineBase mb, Object o) {
            if (o == null)
                mb.dnsName = null;
            else if (o instanceof String)
                mb.dnsName = (String) o;
            else
                throw FaultUtil.createInvalidType(cNameDnsName, String.class, "Invalid argument type for this member.");
        }

        @Deprecated
        public void setUser(MachineBase mb, Object o) {
            if (o == null)
                mb.user = null;
            else if (o instanceof UserOrGroupId)
                mb.user = (UserOrGroupId) o;
            else
                throw FaultUtil.createInvalidType(cNameUser, UserOrGroupId.class, "Invalid argument type for this member.");
        }

        /**
         * A List is routed to the List overload, which turns an empty list into null. An array is
         * stored as given, so an empty array passed here stays a zero-length array. Any other
         * type, including a List passed where elements are not UserOrGroupId, is only checked by
         * the cast at use.
         */
        public void setUsers(MachineBase mb, Object o) {
            if (o == null)
                mb.users = null;
            else if (o instanceof List<?>) {
                setUsers(mb, (List) o);
            } else if (o instanceof UserOrGroupId[])
                mb.users = (UserOrGroupId[]) o;
            else
                throw FaultUtil.createInvalidType(cNameUsers, UserOrGroupId[].class, "Invalid argument type for this member.");
        }

        /**
         * Mirrors setUsers: List input goes through the overload that maps empty to null, while an
         * array is kept as is, so an empty MachineAlias array survives here.
         */
        public void setAliases(MachineBase mb, Object o) {
            if (o == null)
                mb.aliases = null;
            else if (o instanceof List<?>) {
                setAliases(mb, (List) o);
            } else if (o instanceof MachineAlias[])
                mb.aliases = (MachineAlias[]) o;
            else
                throw FaultUtil.createInvalidType(cNameAliases, MachineAlias[].class, "Invalid argument type for this member.");
        }

        /**
         * Access group is required; null raises a fault instead of clearing the field.
         */
        public void setAccessGroup(MachineBase mb, Object o) {
            if (o == null)
                throw FaultUtil.createInvalidArgument(cNameAccessGroup, "A null value is invalid.");
            else if (o instanceof AccessGroupId)
                mb.accessGroup = (AccessGroupId) o;
            else
                throw FaultUtil.createInvalidType(cNameAccessGroup, AccessGroupId.class, "Invalid argument type for this member.");
        }

        /**
         * Desktop is required; null raises a fault instead of clearing the field.
         */
        public void setDesktop(MachineBase mb, Object o) {
            if (o == null)
                throw FaultUtil.createInvalidArgument(cNameDesktop, "A null value is invalid.");
            else if (o instanceof DesktopId)
                mb.desktop = (DesktopId) o;
            else
                throw FaultUtil.createInvalidType(cNameDesktop, DesktopId.class, "Invalid argument type for this member.");
        }

        public void setDesktopName(MachineBase mb, Object o) {
            if (o == null)
                mb.desktopName = null;
            else if (o instanceof String)
                mb.desktopName = (String) o;
            else
                throw FaultUtil.createInvalidType(cNameDesktopName, String.class, "Invalid argument type for this member.");
        }

        public void setSession(MachineBase mb, Object o) {
            if (o == null)
                mb.session = null;
            else if (o instanceof SessionId)
                mb.session = (SessionId) o;
            else
                throw FaultUtil.createInvalidType(cNameSession, SessionId.class, "Invalid argument type for this member.");
        }

        /**
         * Basic state is required and any String is accepted here; no check against a set of
         * allowed values is made in this setter.
         */
        public void setBasicState(MachineBase mb, Object o) {
            if (o == null)
                throw FaultUtil.createInvalidArgument(cNameBasicState, "A null value is invalid.");
            else if (o instanceof String) {
                mb.basicState = (String) o;
            } else
                throw FaultUtil.createInvalidType(cNameBasicState, String.class, "Invalid argument type for this member.");
        }

        /**
         * Type is required and, like basic state, is not checked against allowed values here.
         */
        public void setType(MachineBase mb, Object o) {
            if (o == null)
                throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
            else if (o instanceof String) {
                mb.type = (String) o;
            } else
                throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
        }

        public void setOperatingSystem(MachineBase mb, Object o) {
            if (o == null)
                mb.operatingSystem = null;
            else if (o instanceof String)
                mb.operatingSystem = (String) o;
            else
                throw FaultUtil.createInvalidType(cNameOperatingSystem, String.class, "Invalid argument type for this member.");
        }

        public void setOperatingSystemArchitecture(MachineBase mb, Object o) {
            if (o == null)
                mb.operatingSystemArchitecture = null;
            else if (o instanceof String)
                mb.operatingSystemArchitecture = (String) o;
            else
                throw FaultUtil.createInvalidType(cNameOperatingSystemArchitecture, String.class, "Invalid argument type for this member.");
        }

        public void setAgentVersion(MachineBase mb, Object o) {
            if (o == null)
                mb.agentVersion = null;
            else if (o instanceof String)
                mb.agentVersion = (String) o;
            else
                throw FaultUtil.createInvalidType(cNameAgentVersion, String.class, "Invalid argument type for this member.");
        }

        public void setAgentBuildNumber(MachineBase mb, Object o) {
            if (o == null)
                mb.agentBuildNumber = null;
            else if (o instanceof String)
                mb.agentBuildNumber = (String) o;
            else
                throw FaultUtil.createInvalidType(cNameAgentBuildNumber, String.class, "Invalid argument type for this member.");
        }

        public void setRemoteExperienceAgentVersion(MachineBase mb, Object o) {
            if (o == null)
                mb.remoteExperienceAgentVersion = null;
            else if (o instanceof String)
                mb.remoteExperienceAgentVersion = (String) o;
            else
                throw FaultUtil.createInvalidType(cNameRemoteExperienceAgentVersion, String.class, "Invalid argument type for this member.");
        }

        public void setRemoteExperienceAgentBuildNumber(MachineBase mb, Object o) {
            if (o == null)
                mb.remoteExperienceAgentBuildNumber = null;
            else if (o instanceof String)
                mb.remoteExperienceAgentBuildNumber = (String) o;
            else
                throw FaultUtil.createInvalidType(cNameRemoteExperienceAgentBuildNumber, String.class, "Invalid argument type for this member.");
        }
        
        public void setRefId(MachineBase mb, Object o) {
            if (o == null)
                mb.refId = null;
            else if (o instanceof String)
                mb.refId = (String) o;
            else
                throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
        }

        public void setHeld(MachineBase mb, Object o) {
            if (o == null)
                mb.held = null;
            else if (o instanceof Boolean)
                mb.held = (Boolean) o;
            else
                throw FaultUtil.createInvalidType(cNameHeld, Boolean.class, "Invalid argument type for this member.");
        }
        
        public void setAgentUpgradeInfo(MachineBase mb, Object o) {
            if (o == null)
                mb.agentUpgradeInfo = null;
            else if (o instanceof MachineAgentUpgradeInfo)
                mb.agentUpgradeInfo = (MachineAgentUpgradeInfo) o;
            else
                throw FaultUtil.createInvalidType(cNameAgentUpgradeInfo, MachineAgentUpgradeInfo.class, "Invalid argument type for this member.");
        }
        
        /**
         * An empty list is stored as null, not as a zero-length array, so a later getUsers returns
         * an empty list either way and diff-style comparisons see no difference between "cleared"
         * and "never set". The array is sized from the list first, then filled in iteration order,
         * so element order is kept.
         */
        public void setUsers(MachineBase mb, List<UserOrGroupId> users) {
            if (users == null || users.isEmpty())
                mb.users = null;
            else {
                mb.users = new UserOrGroupId[users.size()];
                int i = 0;
                for (UserOrGroupId uog : users) {
                    mb.users[i++] = uog;
                }
            }
        }

        /**
         * Same rule as setUsers: null or empty input leaves aliases null rather than a zero-length
         * array. Callers that test for an empty array will never see one from this method.
         */
        public void setAliases(MachineBase mb, List<MachineAlias> aliases) {
            if (aliases == null || aliases.isEmpty())
                mb.aliases = null;
            else {
                mb.aliases = new MachineAlias[aliases.size()];
                int i = 0;
                for (MachineAlias ma : aliases) {
                    mb.aliases[i++] = ma;
                }
            }
        }

        /* Private data */
        private final String prefix;
        private final String cNameName;
        private final String cNameDnsName;
        private final String cNameUser;
        private final String cNameUsers;
        private final String cNameAliases;
        private final String cNameAccessGroup;
        private final String cNameDesktop;
        private final String cNameDesktopName;
        private final String cNameSession;
        private final String cNameBasicState;
        private final String cNameType;
        private final String cNameOperatingSystem;
        private final String cNameOperatingSystemArchitecture;
        private final String cNameAgentVersion;
        private final String cNameAgentBuildNumber;
        private final String cNameRemoteExperienceAgentVersion;
        private final String cNameRemoteExperienceAgentBuildNumber;
        private final String cNameRefId;
        private final String cNameHeld;
        private final String cNameAgentUpgradeInfo;
        private final MachineAgentUpgradeInfoUtil agentUpgradeInfoUtil;
    }

}
