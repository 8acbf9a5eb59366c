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
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import java.util.Iterator;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GlobalSettingsConstants;
import java.util.HashSet;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.ViewComposerData;
import java.util.Calendar;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.ManagedMachineNamesData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.NamesData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.SummaryData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineNamesView;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MessageSecurityData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineInfo;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.ManagedMachineData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineStateView;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants.MachineBasicState;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants.PowerState;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastorePathId;
import java.util.regex.Pattern;
import com.vmware.vdi.vlsi.constants.vdi.users.SessionConstants;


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

      /**
       * This sets one named member on sub. When updateOperation is true, every member except
       * cNameUser and cNameRefId is read-only and throws. A null name always throws, whatever the
       * mode.
       */
      public void setMember(Machine.MachineBase sub, String memberName, Object value, boolean updateOperation) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Names are compared exactly and in this order. The first match wins, so two fields with
         // the same configured name would route to the earlier branch.
         if (memberName.equals(cNameName)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setName(sub, value);
         } else if (memberName.equals(cNameDnsName)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDnsName(sub, value);
         } else if (memberName.equals(cNameUser)) {
            setUser(sub, value);
         } else if (memberName.equals(cNameUsers)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setUsers(sub, value);
         } else if (memberName.equals(cNameAliases)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAliases(sub, value);
         } else if (memberName.equals(cNameAccessGroup)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAccessGroup(sub, value);
         } else if (memberName.equals(cNameDesktop)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDesktop(sub, value);
         } else if (memberName.equals(cNameDesktopName)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDesktopName(sub, value);
         } else if (memberName.equals(cNameSession)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setSession(sub, value);
         } else if (memberName.equals(cNameBasicState)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setBasicState(sub, value);
         } else if (memberName.equals(cNameType)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setType(sub, value);
         } else if (memberName.equals(cNameOperatingSystem)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setOperatingSystem(sub, value);
         } else if (memberName.equals(cNameOperatingSystemArchitecture)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setOperatingSystemArchitecture(sub, value);
         } else if (memberName.equals(cNameAgentVersion)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAgentVersion(sub, value);
         } else if (memberName.equals(cNameAgentBuildNumber)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAgentBuildNumber(sub, value);
         } else if (memberName.equals(cNameRemoteExperienceAgentVersion)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setRemoteExperienceAgentVersion(sub, value);
         } else if (memberName.equals(cNameRemoteExperienceAgentBuildNumber)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setRemoteExperienceAgentBuildNumber(sub, value);
         } else if (memberName.equals(cNameRefId)) {
            setRefId(sub, value);
         } else if (memberName.equals(cNameHeld)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setHeld(sub, value);
         } else if (memberName.equals(cNameAgentUpgradeInfo)) {
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAgentUpgradeInfo(sub, value);
         } else if (memberName.startsWith(agentUpgradeInfoUtil.getPrefix())) {
            // Nested member of the agent upgrade info; create the holder on first use
            if (updateOperation) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            // A nested member can arrive before the holder object exists, for example when read
            // walks the stored attributes one by one. The holder is therefore created on first use
            // so that later nested members fill the same instance.
            if (sub.agentUpgradeInfo == null) {
               sub.agentUpgradeInfo = new Machine.MachineAgentUpgradeInfo();
            }
            agentUpgradeInfoUtil.setMember(sub.agentUpgradeInfo, memberName, value, updateOperation);
         } else if (updateOperation) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Each entry goes through setMember with updateOperation true, so a read-only or unknown
       * name throws. Only cNameUser and cNameRefId can change here. Entries set before the throw
       * stay on sub.
       */
      public void update(Machine.MachineBase sub, Map<String, Object> members) {
         Set<Map.Entry<String, Object>> memberSet = members.entrySet();
         for (Map.Entry<String, Object> member : memberSet) {
            setMember(sub, member.getKey(), member.getValue(), true);
         }
         // Validation runs once, after all entries are applied, so it checks the combined result
         // and not each step.
         validate(sub);
      }

      @Override public Class<Machine.MachineBase> getDataObjectClass() {
         return Machine.MachineBase.class;
      }

      @Override public Machine.MachineBase create() {
         return new Machine.MachineBase();
      }

      /**
       * Every attribute of the partial object goes through setMember with updateOperation false.
       * Read-only members can be loaded this way, and unknown names are ignored.
       */
      @Override public void read(Machine.MachineBase sub, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject target) {
         Set<Map.Entry<String, Object>> targetSet = entityDefn.entrySet(target);
         for (Map.Entry<String, Object> mapEntry : targetSet) {
            setMember(sub, mapEntry.getKey(), mapEntry.getValue(), false);
         }
      }

      /**
       * Each flat member is copied only when entityDefn defines that attribute. A partial object
       * with fewer attributes then receives just those and no others.
       */
      @Override public void write(Machine.MachineBase sub, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject source) {
         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(source, cNameName, sub.name);
         }
         if (entityDefn.getAttrDefn(cNameDnsName) != null) {
            entityDefn.setInPartialObject(source, cNameDnsName, sub.dnsName);
         }
         if (entityDefn.getAttrDefn(cNameUser) != null) {
            entityDefn.setInPartialObject(source, cNameUser, sub.user);
         }
         if (entityDefn.getAttrDefn(cNameUsers) != null) {
            // Users and aliases are passed through getUsers and getAliases, not written as the raw
            // fields.
            entityDefn.setInPartialObject(source, cNameUsers, getUsers(sub));
         }
         if (entityDefn.getAttrDefn(cNameAliases) != null) {
            entityDefn.setInPartialObject(source, cNameAliases, getAliases(sub));
         }
         if (entityDefn.getAttrDefn(cNameAccessGroup) != null) {
            entityDefn.setInPartialObject(source, cNameAccessGroup, sub.accessGroup);
         }
         if (entityDefn.getAttrDefn(cNameDesktop) != null) {
            entityDefn.setInPartialObject(source, cNameDesktop, sub.desktop);
         }
         if (entityDefn.getAttrDefn(cNameDesktopName) != null) {
            entityDefn.setInPartialObject(source, cNameDesktopName, sub.desktopName);
         }
         if (entityDefn.getAttrDefn(cNameSession) != null) {
            entityDefn.setInPartialObject(source, cNameSession, sub.session);
         }
         if (entityDefn.getAttrDefn(cNameBasicState) != null) {
            entityDefn.setInPartialObject(source, cNameBasicState, sub.basicState);
         }
         if (entityDefn.getAttrDefn(cNameType) != null) {
            entityDefn.setInPartialObject(source, cNameType, sub.type);
         }
         if (entityDefn.getAttrDefn(cNameOperatingSystem) != null) {
            entityDefn.setInPartialObject(source, cNameOperatingSystem, sub.operatingSystem);
         }
         if (entityDefn.getAttrDefn(cNameOperatingSystemArchitecture) != null) {
            entityDefn.setInPartialObject(source, cNameOperatingSystemArchitecture,
                  sub.operatingSystemArchitecture);
         }
         if (entityDefn.getAttrDefn(cNameAgentVersion) != null) {
            entityDefn.setInPartialObject(source, cNameAgentVersion, sub.agentVersion);
         }
         if (entityDefn.getAttrDefn(cNameAgentBuildNumber) != null) {
            entityDefn.setInPartialObject(source, cNameAgentBuildNumber, sub.agentBuildNumber);
         }
         if (entityDefn.getAttrDefn(cNameRemoteExperienceAgentVersion) != null) {
            entityDefn.setInPartialObject(source, cNameRemoteExperienceAgentVersion,
                  sub.remoteExperienceAgentVersion);
         }
         if (entityDefn.getAttrDefn(cNameRemoteExperienceAgentBuildNumber) != null) {
            entityDefn.setInPartialObject(source, cNameRemoteExperienceAgentBuildNumber,
                  sub.remoteExperienceAgentBuildNumber);
         }
         if (entityDefn.getAttrDefn(cNameRefId) != null) {
            entityDefn.setInPartialObject(source, cNameRefId, sub.refId);
         }
         if (entityDefn.getAttrDefn(cNameHeld) != null) {
            entityDefn.setInPartialObject(source, cNameHeld, sub.held);
         }
         // Unlike the flat members, the upgrade info is not checked against entityDefn here. It is
         // written only when the holder is non-null, and agentUpgradeInfoUtil decides which nested
         // attributes go into source.
         if (sub.agentUpgradeInfo != null) {
            agentUpgradeInfoUtil.write(sub.agentUpgradeInfo, entityDefn, source);
         }
      }

      /**
       * This checks and converts a query value for one member. A null value passes the plain casts
       * and comes back as null. A value of the wrong type becomes an InvalidType fault naming the
       * expected class.
       */
      @Override public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameName)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameDnsName)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameUser)) {
            try {
               return (UserOrGroupId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class,
                     "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameUsers)) {
            // For users, a null value becomes an empty list, not null. An array is copied element
            // by element, so an array of three ids gives a list of three.
            List<UserOrGroupId> list = new ArrayList<>();
            if (value == null) {
               return list;
            }
            try {
               UserOrGroupId[] ids = (UserOrGroupId[])value;
               for (UserOrGroupId id : ids) {
                  list.add(id);
               }
               return list;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, UserOrGroupId[].class,
                     "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameAliases)) {
            // Aliases follow the same rule as users: null gives an empty list, and an array gives
            // a list of the same length and order.
            List<Machine.MachineAlias> list = new ArrayList<>();
            if (value == null) {
               return list;
            }
            try {
               Machine.MachineAlias[] aliasArray = (Machine.MachineAlias[])value;
               for (Machine.MachineAlias alias : aliasArray) {
                  list.add(alias);
               }
               return list;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Machine.MachineAlias[].class,
                     "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameAccessGroup)) {
            try {
               return (AccessGroupId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, AccessGroupId.class,
                     "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameDesktop)) {
            try {
               return (DesktopId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, DesktopId.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameDesktopName)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameSession)) {
            try {
               return (SessionId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, SessionId.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameBasicState)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameType)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameOperatingSystem)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameOperatingSystemArchitecture)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameAgentVersion)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameAgentBuildNumber)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameRemoteExperienceAgentVersion)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameRemoteExperienceAgentBuildNumber)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameRefId)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameHeld)) {
            try {
               return (Boolean)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         // The whole upgrade info cannot be queried. Only its prefixed nested members can, through
         // the branch below.
         if (memberName.equals(cNameAgentUpgradeInfo)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         // This is checked after the exact cNameAgentUpgradeInfo match, so only longer prefixed
         // names reach the nested util.
         if (memberName.startsWith(agentUpgradeInfoUtil.getPrefix())) {
            return agentUpgradeInfoUtil.checkForQuery(memberName, value);
         }
         // Any name that is not listed, including one with an unmatched prefix, is rejected.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * This must list the same members as checkForQuery and setMember, with each type matching
       * the cast used in checkForQuery.
       */
      @Override public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameName)) {
            return String.class;
         }
         if (memberName.equals(cNameDnsName)) {
            return String.class;
         }
         if (memberName.equals(cNameUser)) {
            return UserOrGroupId.class;
         }
         if (memberName.equals(cNameUsers)) {
            return UserOrGroupId[].class;
         }
         if (memberName.equals(cNameAliases)) {
            return Machine.MachineAlias[].class;
         }
         if (memberName.equals(cNameAccessGroup)) {
            return AccessGroupId.class;
         }
         if (memberName.equals(cNameDesktop)) {
            return DesktopId.class;
         }
         if (memberName.equals(cNameDesktopName)) {
            return String.class;
         }
         if (memberName.equals(cNameSession)) {
            return SessionId.class;
         }
         if (memberName.equals(cNameBasicState)) {
            return String.class;
         }
         if (memberName.equals(cNameType)) {
            return String.class;
         }
         if (memberName.equals(cNameOperatingSystem)) {
            return String.class;
         }
         if (memberName.equals(cNameOperatingSystemArchitecture)) {
            return String.class;
         }
         if (memberName.equals(cNameAgentVersion)) {
            return String.class;
         }
         if (memberName.equals(cNameAgentBuildNumber)) {
            return String.class;
         }
         if (memberName.equals(cNameRemoteExperienceAgentVersion)) {
            return String.class;
         }
         if (memberName.equals(cNameRemoteExperienceAgentBuildNumber)) {
            return String.class;
         }
         if (memberName.equals(cNameRefId)) {
            return String.class;
         }
         if (memberName.equals(cNameHeld)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameAgentUpgradeInfo)) {
            return Machine.MachineAgentUpgradeInfo.class;
         }
         // Nested upgrade-info members get their type from the nested util, which shares the
         // prefix ordering used in setMember.
         if (memberName.startsWith(agentUpgradeInfoUtil.getPrefix())) {
            return agentUpgradeInfoUtil.getClass(memberName);
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Aliases are checked first, then the state and type, then the operating system fields, then
       * the upgrade info. The first failure throws and the rest are not checked.
       */
      public void validate(Machine.MachineBase machineBase) {
         if (machineBase.aliases != null) {
            for (int i = 0; i < machineBase.aliases.length; i++) {
               // Each alias gets its own util named by its index, so a fault points at the
               // element. For example, index 2 gives cNameAliases followed by "[2]".
               new MachineAliasUtil(cNameAliases + "[" + i + "]").validate(machineBase.aliases[i]);
            }
         }
         // The basic state must be one of the MachineBasicState constants. Unlike the operating
         // system fields below, no empty value is allowed here.
         if (!MachineConstants.MachineBasicState.contains(machineBase.basicState)) {
            throw FaultUtil.createInvalidArgument(cNameBasicState, "Invalid value for member");
         }
         // The type must be one of the MachineAssignedType constants.
         if (!MachineConstants.MachineAssignedType.contains(machineBase.type)) {
            throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
         }
         // An empty operating system or architecture is accepted
         if (machineBase.operatingSystem != null && !"".equals(machineBase.operatingSystem) &&
               !MachineConstants.MachineOperatingSystem.contains(machineBase.operatingSystem)) {
            throw FaultUtil.createInvalidArgument(cNameOperatingSystem, "Invalid value for member");
         }
         // An architecture that is null or empty is accepted, as with the operating system. Any
         // other value must be a MachineOperatingSystemArchitecture constant.
         if (machineBase.operatingSystemArchitecture != null && !"".equals(machineBase.operatingSystemArchitecture) &&
               !MachineConstants.MachineOperatingSystemArchitecture.contains(machineBase.operatingSystemArchitecture)) {
            throw FaultUtil.createInvalidArgument(cNameOperatingSystemArchitecture, "Invalid value for member");
         }
         // Nested validation runs only when the holder exists, so a machine without upgrade info
         // passes this step.
         if (machineBase.agentUpgradeInfo != null) {
            agentUpgradeInfoUtil.validate(machineBase.agentUpgradeInfo);
         }
      }

      /**
       * Compares the two objects member by member and returns one MODIFY entry for each member
       * whose value differs, holding the old and new values as strings. The result is empty when
       * nothing differs.
       */
      public List<ChangeDescription> diff(Machine.MachineBase current, Machine.MachineBase updated) {
         List<ChangeDescription> diff = new ArrayList();
         // A null current or updated object is read as if every member were null. Diffing null
         // against a populated object therefore reports a MODIFY for every non-null member, and
         // null against null reports nothing.
         String cCurrName = current == null ? null : current.name;
         String cUpdatedName = updated == null ? null : updated.name;
         if (!DiffUtil.equals(cCurrName, cUpdatedName)) {
            diff.add(new ChangeDescription(this.cNameName, ChangeType.MODIFY, DiffUtil.objectToString(cCurrName), DiffUtil.objectToString(cUpdatedName)));
         }

         String cCurrDnsName = current == null ? null : current.dnsName;
         String cUpdatedDnsName = updated == null ? null : updated.dnsName;
         if (!DiffUtil.equals(cCurrDnsName, cUpdatedDnsName)) {
            diff.add(new ChangeDescription(this.cNameDnsName, ChangeType.MODIFY, DiffUtil.objectToString(cCurrDnsName), DiffUtil.objectToString(cUpdatedDnsName)));
         }

         UserOrGroupId cCurrUser = current == null ? null : current.user;
         UserOrGroupId cUpdatedUser = updated == null ? null : updated.user;
         if (!DiffUtil.equals(cCurrUser, cUpdatedUser)) {
            diff.add(new ChangeDescription(this.cNameUser, ChangeType.MODIFY, DiffUtil.objectToString(cCurrUser), DiffUtil.objectToString(cUpdatedUser)));
         }

         AccessGroupId cCurrAccessGroup = current == null ? null : current.accessGroup;
         AccessGroupId cUpdatedAccessGroup = updated == null ? null : updated.accessGroup;
         if (!DiffUtil.equals(cCurrAccessGroup, cUpdatedAccessGroup)) {
            diff.add(new ChangeDescription(this.cNameAccessGroup, ChangeType.MODIFY, DiffUtil.objectToString(cCurrAccessGroup), DiffUtil.objectToString(cUpdatedAccessGroup)));
         }

         DesktopId cCurrDesktop = current == null ? null : current.desktop;
         DesktopId cUpdatedDesktop = updated == null ? null : updated.desktop;
         if (!DiffUtil.equals(cCurrDesktop, cUpdatedDesktop)) {
            diff.add(new ChangeDescription(this.cNameDesktop, ChangeType.MODIFY, DiffUtil.objectToString(cCurrDesktop), DiffUtil.objectToString(cUpdatedDesktop)));
         }

         String cCurrDesktopName = current == null ? null : current.desktopName;
         String cUpdatedDesktopName = updated == null ? null : updated.desktopName;
         if (!DiffUtil.equals(cCurrDesktopName, cUpdatedDesktopName)) {
            diff.add(new ChangeDescription(this.cNameDesktopName, ChangeType.MODIFY, DiffUtil.objectToString(cCurrDesktopName), DiffUtil.objectToString(cUpdatedDesktopName)));
         }

         SessionId cCurrSession = current == null ? null : current.session;
         SessionId cUpdatedSession = updated == null ? null : updated.session;
         if (!DiffUtil.equals(cCurrSession, cUpdatedSession)) {
            diff.add(new ChangeDescription(this.cNameSession, ChangeType.MODIFY, DiffUtil.objectToString(cCurrSession), DiffUtil.objectToString(cUpdatedSession)));
         }

         String cCurrBasicState = current == null ? null : current.basicState;
         String cUpdatedBasicState = updated == null ? null : updated.basicState;
         if (!DiffUtil.equals(cCurrBasicState, cUpdatedBasicState)) {
            diff.add(new ChangeDescription(this.cNameBasicState, ChangeType.MODIFY, DiffUtil.objectToString(cCurrBasicState), DiffUtil.objectToString(cUpdatedBasicState)));
         }

         String cCurrType = current == null ? null : current.type;
         String cUpdatedType = updated == null ? null : updated.type;
         if (!DiffUtil.equals(cCurrType, cUpdatedType)) {
            diff.add(new ChangeDescription(this.cNameType, ChangeType.MODIFY, DiffUtil.objectToString(cCurrType), DiffUtil.objectToString(cUpdatedType)));
         }

         String cCurrOperatingSystem = current == null ? null : current.operatingSystem;
         String cUpdatedOperatingSystem = updated == null ? null : updated.operatingSystem;
         if (!DiffUtil.equals(cCurrOperatingSystem, cUpdatedOperatingSystem)) {
            diff.add(new ChangeDescription(this.cNameOperatingSystem, ChangeType.MODIFY, DiffUtil.objectToString(cCurrOperatingSystem), DiffUtil.objectToString(cUpdatedOperatingSystem)));
         }

         String cCurrOperatingSystemArchitecture = current == null ? null : current.operatingSystemArchitecture;
         String cUpdatedOperatingSystemArchitecture = updated == null ? null : updated.operatingSystemArchitecture;
         if (!DiffUtil.equals(cCurrOperatingSystemArchitecture, cUpdatedOperatingSystemArchitecture)) {
            diff.add(new ChangeDescription(this.cNameOperatingSystemArchitecture, ChangeType.MODIFY, DiffUtil.objectToString(cCurrOperatingSystemArchitecture), DiffUtil.objectToString(cUpdatedOperatingSystemArchitecture)));
         }

         String cCurrAgentVersion = current == null ? null : current.agentVersion;
         String cUpdatedAgentVersion = updated == null ? null : updated.agentVersion;
         if (!DiffUtil.equals(cCurrAgentVersion, cUpdatedAgentVersion)) {
            diff.add(new ChangeDescription(this.cNameAgentVersion, ChangeType.MODIFY, DiffUtil.objectToString(cCurrAgentVersion), DiffUtil.objectToString(cUpdatedAgentVersion)));
         }

         String cCurrAgentBuildNumber = current == null ? null : current.agentBuildNumber;
         String cUpdatedAgentBuildNumber = updated == null ? null : updated.agentBuildNumber;
         if (!DiffUtil.equals(cCurrAgentBuildNumber, cUpdatedAgentBuildNumber)) {
            diff.add(new ChangeDescription(this.cNameAgentBuildNumber, ChangeType.MODIFY, DiffUtil.objectToString(cCurrAgentBuildNumber), DiffUtil.objectToString(cUpdatedAgentBuildNumber)));
         }

         String cCurrRemoteExperienceAgentVersion = current == null ? null : current.remoteExperienceAgentVersion;
         String cUpdatedRemoteExperienceAgentVersion = updated == null ? null : updated.remoteExperienceAgentVersion;
         if (!DiffUtil.equals(cCurrRemoteExperienceAgentVersion, cUpdatedRemoteExperienceAgentVersion)) {
            diff.add(new ChangeDescription(this.cNameRemoteExperienceAgentVersion, ChangeType.MODIFY, DiffUtil.objectToString(cCurrRemoteExperienceAgentVersion), DiffUtil.objectToString(cUpdatedRemoteExperienceAgentVersion)));
         }

         String cCurrRemoteExperienceAgentBuildNumber = current == null ? null : current.remoteExperienceAgentBuildNumber;
         String cUpdatedRemoteExperienceAgentBuildNumber = updated == null ? null : updated.remoteExperienceAgentBuildNumber;
         if (!DiffUtil.equals(cCurrRemoteExperienceAgentBuildNumber, cUpdatedRemoteExperienceAgentBuildNumber)) {
            diff.add(new ChangeDescription(this.cNameRemoteExperienceAgentBuildNumber, ChangeType.MODIFY, DiffUtil.objectToString(cCurrRemoteExperienceAgentBuildNumber), DiffUtil.objectToString(cUpdatedRemoteExperienceAgentBuildNumber)));
         }

         String cCurrRefId = current == null ? null : current.refId;
         String cUpdatedRefId = updated == null ? null : updated.refId;
         if (!DiffUtil.equals(cCurrRefId, cUpdatedRefId)) {
            diff.add(new ChangeDescription(this.cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(cCurrRefId), DiffUtil.objectToString(cUpdatedRefId)));
         }

         Boolean cCurrHeld = current == null ? null : current.held;
         Boolean cUpdatedHeld = updated == null ? null : updated.held;
         if (!DiffUtil.equals(cCurrHeld, cUpdatedHeld)) {
            diff.add(new ChangeDescription(this.cNameHeld, ChangeType.MODIFY, DiffUtil.objectToString(cCurrHeld), DiffUtil.objectToString(cUpdatedHeld)));
         }

         // The nested upgrade info is compared by its own util, which receives null for the side
         // that is absent, so its changes are added to this list under that util's own names.
         Machine.MachineAgentUpgradeInfo cCurrAgentUpgradeInfo = current == null ? null : current.agentUpgradeInfo;
         Machine.MachineAgentUpgradeInfo cUpdatedAgentUpgradeInfo = updated == null ? null : updated.agentUpgradeInfo;
         diff.addAll(this.agentUpgradeInfoUtil.diff(cCurrAgentUpgradeInfo, cUpdatedAgentUpgradeInfo));
         return diff;
      }
    }


   class MachineAliasUpdateSpecUtil implements ServerUtil<Machine.MachineAliasUpdateSpec> {
      private final String prefix;
      private final String cNameId;
      private final String cNameAliases;

      public MachineAliasUpdateSpecUtil() {
         this((String)null);
      }

      /**
       * A null prefix gives bare member names. Otherwise a dot is appended, so a prefix of "spec"
       * gives the names "spec.id" and "spec.aliases".
       */
      public MachineAliasUpdateSpecUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameId = this.prefix + "id";
         this.cNameAliases = this.prefix + "aliases";
      }

      public String getPrefix() {
         return this.prefix;
      }

      public List<Machine.MachineAlias> getAliases(Machine.MachineAliasUpdateSpec dobject) {
         List<Machine.MachineAlias> tDataArray = new ArrayList();
         // A null array yields a fresh empty list, never null, so write and callers can iterate
         // without a null check.
         if (dobject.aliases == null) {
            return tDataArray;
         } else {
            Machine.MachineAlias[] aliases = dobject.aliases;
            int length = aliases.length;

            for(int index = 0; index < length; ++index) {
               Machine.MachineAlias elem = aliases[index];
               tDataArray.add(elem);
            }

            return tDataArray;
         }
      }

      /**
       * Id is required: null is rejected, as is any value that is not a MachineId.
       */
      public void setId(Machine.MachineAliasUpdateSpec dobject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         } else if (value instanceof MachineId) {
            dobject.id = (MachineId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, MachineId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts either a List, which is copied into a new array, or an array, which is stored as
       * given. Null is rejected here, even though the List overload itself accepts null.
       */
      public void setAliases(Machine.MachineAliasUpdateSpec dobject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameAliases, "A null value is invalid.");
         } else if (value instanceof List<?>) {
            this.setAliases(dobject, (List<Machine.MachineAlias>)value);
         } else if (value instanceof Machine.MachineAlias[]) {
            dobject.aliases = (Machine.MachineAlias[])value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAliases, Machine.MachineAlias[].class, "Invalid argument type for this member.");
         }
      }

      public void setAliases(Machine.MachineAliasUpdateSpec dobject, List<Machine.MachineAlias> tDataArray) {
         // A null or empty list both store null rather than a zero-length array, so getAliases
         // later hands back an empty list for either case.
         if (tDataArray != null && !tDataArray.isEmpty()) {
            dobject.aliases = new Machine.MachineAlias[tDataArray.size()];
            int i = 0;

            for(Iterator iterator = tDataArray.iterator(); iterator.hasNext(); ++i) {
               Machine.MachineAlias currElem = (Machine.MachineAlias)iterator.next();
               dobject.aliases[i] = currElem;
            }

         } else {
            dobject.aliases = null;
         }
      }

      /**
       * Dispatches on the full prefixed name, so a name without the prefix does not match any
       * member. With strict false, an unmatched name is ignored and nothing is set.
       */
      public void setMember(Machine.MachineAliasUpdateSpec dobject, String name, Object value, boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            this.setId(dobject, value);
         } else if (name.equals(this.cNameAliases)) {
            this.setAliases(dobject, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(Machine.MachineAliasUpdateSpec dobject, Map<String, Object> updateSpec) {
         Iterator iterator = updateSpec.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> updateEntry = (Entry)iterator.next();
            // Updates are strict: an unknown member name throws rather than being skipped, unlike
            // read.
            this.setMember(dobject, updateEntry.getKey(), updateEntry.getValue(), true);
         }

         // Validation runs only after every entry has been applied, so a later entry in the map
         // can still change what an earlier one set.
         this.validate(dobject);
      }

      public Class<Machine.MachineAliasUpdateSpec> getDataObjectClass() {
         return Machine.MachineAliasUpdateSpec.class;
      }

      public Machine.MachineAliasUpdateSpec create() {
         return new Machine.MachineAliasUpdateSpec();
      }

      public void read(Machine.MachineAliasUpdateSpec dobject, DALEntityDefinition entityDef, DALPartialObject partialObj) {
         Iterator iterator = entityDef.entrySet(partialObj).iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            // Reads are lenient (strict is false), so stored attributes that this type does not
            // know are silently ignored. Known members still go through the typed setters, so a
            // null id read from storage throws.
            this.setMember(dobject, entry.getKey(), entry.getValue(), false);
         }

      }

      public void write(Machine.MachineAliasUpdateSpec dobject, DALEntityDefinition entityDef, DALPartialObject partialObj) {
         // Only attributes that the entity definition declares are written. A member with no
         // matching definition is left out of the partial object instead of causing an error.
         if (entityDef.getAttrDefn(this.cNameId) != null) {
            entityDef.setInPartialObject(partialObj, this.cNameId, dobject.id);
         }

         if (entityDef.getAttrDefn(this.cNameAliases) != null) {
            // Aliases are stored as a List, not as the array held on the object, so getAliases
            // converts them and a null array is written as an empty list.
            entityDef.setInPartialObject(partialObj, this.cNameAliases, this.getAliases(dobject));
         }

      }

      /**
       * Converts a query value to the member's stored form and checks its type by casting. A null
       * id passes through as null. A null alias array becomes an empty list, matching the form
       * that write stores.
       */
      public Object checkForQuery(String name, Object obj) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            try {
               return (MachineId)obj;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, MachineId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameAliases)) {
            List<Machine.MachineAlias> tDataArray = new ArrayList();
            if (obj == null) {
               return tDataArray;
            } else {
               try {
                  // The cast throws ClassCastException for a wrong type, and that exception is
                  // turned into an invalid-type fault that names the member.
                  Machine.MachineAlias[] aliases = (Machine.MachineAlias[])obj;
                  int length = aliases.length;

                  for(int index = 0; index < length; ++index) {
                     Machine.MachineAlias elem = aliases[index];
                     tDataArray.add(elem);
                  }

                  return tDataArray;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, Machine.MachineAlias[].class, "Invalid argument type for this member.");
               }
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Reports the declared type of a member by its prefixed name. An unknown or null name throws
       * instead of returning null.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            return MachineId.class;
         } else if (name.equals(this.cNameAliases)) {
            return Machine.MachineAlias[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void validate(Machine.MachineAliasUpdateSpec dobject) {
         int i;
         if (dobject.aliases != null) {
            // Each element is checked by a MachineAliasUtil whose prefix carries the index, so a
            // fault on the third element names members such as "aliases[2].user" and the caller
            // can tell which entry failed.
            for(i = 0; i < dobject.aliases.length; ++i) {
               (new MachineAliasUtil(this.cNameAliases + "[" + i + "]")).validate(dobject.aliases[i]);
            }
         }

      }

      /**
       * Only the id is compared here. The aliases member does not appear in the returned changes.
       */
      public List<ChangeDescription> diff(Machine.MachineAliasUpdateSpec current, Machine.MachineAliasUpdateSpec updated) {
         List<ChangeDescription> diff = new ArrayList();
         MachineId cCurrId = current == null ? null : current.id;
         MachineId cUpdatedId = updated == null ? null : updated.id;
         if (!DiffUtil.equals(cCurrId, cUpdatedId)) {
            diff.add(new ChangeDescription(this.cNameId, ChangeType.MODIFY, DiffUtil.objectToString(cCurrId), DiffUtil.objectToString(cUpdatedId)));
         }

         return diff;
      }
   }


   class MachineAliasUtil implements ServerUtil<Machine.MachineAlias> {
      private final String prefix;
      private final String cNameUser;
      private final String cNameAlias;

      public MachineAliasUtil() {
         this((String)null);
      }

      /**
       * The prefix works as in the update spec util. When built from validate, it is the indexed
       * name, for example "aliases[0]".
       */
      public MachineAliasUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameUser = this.prefix + "user";
         this.cNameAlias = this.prefix + "alias";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * User is required and must be a UserOrGroupId, so null is rejected.
       */
      public void setUser(Machine.MachineAlias dobject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUser, "A null value is invalid.");
         } else if (value instanceof UserOrGroupId) {
            dobject.user = (UserOrGroupId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUser, UserOrGroupId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Alias may be cleared: null is stored as null, while a non-String value is rejected.
       */
      public void setAlias(Machine.MachineAlias dobject, Object value) {
         if (value == null) {
            dobject.alias = null;
         } else {
            if (!(value instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNameAlias, String.class, "Invalid argument type for this member.");
            }

            dobject.alias = (String)value;
         }

      }

      public void setMember(Machine.MachineAlias dobject, String name, Object value, boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameUser)) {
            this.setUser(dobject, value);
         } else if (name.equals(this.cNameAlias)) {
            this.setAlias(dobject, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies each entry with strict naming, then validates the whole object.
       */
      public void update(Machine.MachineAlias dobject, Map<String, Object> updateSpec) {
         Iterator iterator = updateSpec.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> updateEntry = (Entry)iterator.next();
            this.setMember(dobject, updateEntry.getKey(), updateEntry.getValue(), true);
         }

         this.validate(dobject);
      }

      public Class<Machine.MachineAlias> getDataObjectClass() {
         return Machine.MachineAlias.class;
      }

      public Machine.MachineAlias create() {
         return new Machine.MachineAlias();
      }

      /**
       * Unknown stored attributes are skipped. A stored null user still throws through setUser.
       */
      public void read(Machine.MachineAlias dobject, DALEntityDefinition entityDef, DALPartialObject partialObj) {
         Iterator iterator = entityDef.entrySet(partialObj).iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(dobject, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes only the members that the entity definition declares, and writes a null alias as
       * null.
       */
      public void write(Machine.MachineAlias dobject, DALEntityDefinition entityDef, DALPartialObject partialObj) {
         if (entityDef.getAttrDefn(this.cNameUser) != null) {
            entityDef.setInPartialObject(partialObj, this.cNameUser, dobject.user);
         }

         if (entityDef.getAttrDefn(this.cNameAlias) != null) {
            entityDef.setInPartialObject(partialObj, this.cNameAlias, dobject.alias);
         }

      }

      /**
       * A null user or alias passes through unchanged, because casting null never throws.
       */
      public Object checkForQuery(String name, Object obj) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameUser)) {
            try {
               return (UserOrGroupId)obj;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameAlias)) {
            try {
               return (String)obj;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameUser)) {
            return UserOrGroupId.class;
         } else if (name.equals(this.cNameAlias)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * No rules are checked, so any combination of user and alias that passed the setters is
       * accepted.
       */
      public void validate(Machine.MachineAlias dobject) {
      }

      /**
       * Follows the same null handling as the other diffs: a missing object counts as all members
       * null.
       */
      public List<ChangeDescription> diff(Machine.MachineAlias current, Machine.MachineAlias updated) {
         List<ChangeDescription> diff = new ArrayList();
         UserOrGroupId cCurrUser = current == null ? null : current.user;
         UserOrGroupId cUpdatedUser = updated == null ? null : updated.user;
         if (!DiffUtil.equals(cCurrUser, cUpdatedUser)) {
            diff.add(new ChangeDescription(this.cNameUser, ChangeType.MODIFY, DiffUtil.objectToString(cCurrUser), DiffUtil.objectToString(cUpdatedUser)));
         }

         String cCurrAlias = current == null ? null : current.alias;
         String cUpdatedAlias = updated == null ? null : updated.alias;
         if (!DiffUtil.equals(cCurrAlias, cUpdatedAlias)) {
            diff.add(new ChangeDescription(this.cNameAlias, ChangeType.MODIFY, DiffUtil.objectToString(cCurrAlias), DiffUtil.objectToString(cUpdatedAlias)));
         }

         return diff;
      }
   }


    /**
     * Server utility for the inner object Machine.MessageSecurityData.
     *
     */
    class MessageSecurityDataUtil implements ServerUtil<Machine.MessageSecurityData> {

        private final String prefix;
        private final String cNameMessageSecurityMode;
        private final String cNameMessageSecurityEnhancedModeSupported;

        public MessageSecurityDataUtil() {
            this(null);
        }

        /**
         * The prefix becomes the dotted path of this inner object inside its parent, so every
         * member name built below is a full path. A prefix of "msg" gives
         * "msg.messageSecurityMode"; a null prefix leaves the bare member names. setMember, write,
         * checkForQuery and getClass match on these full paths only, so callers must pass keys
         * carrying the same prefix.
         */
        public MessageSecurityDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNameMessageSecurityMode = this.prefix + "messageSecurityMode";
            this.cNameMessageSecurityEnhancedModeSupported = this.prefix + "messageSecurityEnhancedModeSupported";
        }

        public String getPrefix() {
            return prefix;
        }

        /*
         * Set string messageSecurityMode type Data member
         *
         * @param data A read-write object
         * @param messageSecurityModeValue a new object value of Data member messageSecurityMode type
         */
        public void setMessageSecurityMode(Machine.MessageSecurityData data, Object messageSecurityModeValue) {
            if (messageSecurityModeValue == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityMode,
                        "A null value is invalid.");
            }
            if (messageSecurityModeValue instanceof String) {
                data.messageSecurityMode = (String) messageSecurityModeValue;
            } else {
                throw FaultUtil.createInvalidType(cNameMessageSecurityMode, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /*
         * Set boolean messageSecurityEnhancedModeSupported type Data member
         *
         * @param data A read-write object
         * @param messageSecurityEnhancedModeSupportedValue a new object value of Data member messageSecurityEnhancedModeSupported type
         */
        public void setMessageSecurityEnhancedModeSupported(Machine.MessageSecurityData data, Object messageSecurityEnhancedModeSupportedValue) {
            if (messageSecurityEnhancedModeSupportedValue == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityEnhancedModeSupported,
                        "A null value is invalid.");
            }
            if (messageSecurityEnhancedModeSupportedValue instanceof Boolean) {
                data.messageSecurityEnhancedModeSupported = (Boolean) messageSecurityEnhancedModeSupportedValue;
            } else {
                throw FaultUtil.createInvalidType(cNameMessageSecurityEnhancedModeSupported, Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set a member of a MessageSecurityData object.
         *
         * @param data A read-write object
         * @param memberName The name of a MessageSecurityData member
         * @param value a new value, e.g., must be a String if the member type
         *        is String
         * @param allowReadOnly true when the value comes from user input: read-only
         *        members and unknown names are then rejected.
         */
        public void setMember(Machine.MessageSecurityData data, String memberName, Object value,
                boolean allowReadOnly) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // When allowReadOnly is true the value comes from user input, and every known member
            // of this object is refused as read-only. Only the database read path, which passes
            // false, can set these members.
            if (memberName.equals(cNameMessageSecurityMode)) {
                if (allowReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setMessageSecurityMode(data, value);
            } else if (memberName.equals(cNameMessageSecurityEnhancedModeSupported)) {
                if (allowReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setMessageSecurityEnhancedModeSupported(data, value);
            } else if (allowReadOnly) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        } // setMember

        /**
         * Update a MessageSecurityData object with a partial list of Object.
         *
         * @param data a read-write object
         * @param excludedPath a map of MessageSecurityData <memberpath, value> of the
         *        object, it must be valid and is from user input.
         */
        public void update(Machine.MessageSecurityData data, Map<String, Object> excludedPath) {
            // Each user-supplied key goes through setMember with allowReadOnly true. Because both
            // members here are read-only, any non-empty map fails on its first entry. An empty map
            // only runs validate on the object as it already is.
            for (Map.Entry<String, Object> e : excludedPath.entrySet()) {
                setMember(data, e.getKey(), e.getValue(), true);
            }
            // Validation runs after all entries are applied. A fault thrown part way through the
            // loop leaves data partly updated.
            validate(data);
        }
        /*
         * Get Java class of datatype Machine.MessageSecurityData
         *
         * @return Java class Machine.MessageSecurityData
         */
        public Class<Machine.MessageSecurityData> getDataObjectClass() {
            return Machine.MessageSecurityData.class;
        }

        /**
         * @return Returns a default instance of inner object of
         *         Machine.MessageSecurityData.
         */
        public Machine.MessageSecurityData create() {
            return new Machine.MessageSecurityData();
        }

        /**
         * Read a partial MessageSecurityData object from the database.
         *
         * @param data A read-write object, it should be initialized with create() method
         * @param innerObjDefn the object definition to read from
         * @param obj A partial object loaded from the database,
         *        it must be loaded with 'all-attr-types' option.
         */
        public void read(Machine.MessageSecurityData data, DALEntityDefinition innerObjDefn,
                DALObjectStore.DALPartialObject obj) {
            // read all attributes from the inner-object definition to data object
            for (Map.Entry e : (Set<Map.Entry>) (Set) innerObjDefn.entrySet(obj)) {
                // Passing false accepts the read-only members and skips unknown attribute names. A
                // null attribute value still throws in the typed setters.
                setMember(data, (String) e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Write a partial object to the database.
         *
         * @param data A read-only MessageSecurityData object, either from user write request or system code path.
         * @param innerObjDefn the object definition to write
         * @param obj A partial object save to the database,
         *        it must be loaded with 'all-attr-types' option.
         */
        public void write(Machine.MessageSecurityData data, DALEntityDefinition innerObjDefn,
                DALObjectStore.DALPartialObject obj) {
            // write entire Object data to its inner-object definition
            if (innerObjDefn.getAttrDefn(cNameMessageSecurityMode) != null) {
                innerObjDefn.setInPartialObject(obj, cNameMessageSecurityMode, data.messageSecurityMode);
            }
            if (innerObjDefn.getAttrDefn(cNameMessageSecurityEnhancedModeSupported) != null) {
                innerObjDefn.setInPartialObject(obj, cNameMessageSecurityEnhancedModeSupported, data.messageSecurityEnhancedModeSupported);
            }
        }

        /**
         * Verify that a member name belongs to the list of MessageSecurityData
         *
         * @param memberName A member name of an object.
         * @param value The value to test.
         * @return The value as the same type of the member name.
         */
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameMessageSecurityMode)) {
                try {
                    // The cast is the type check. A value of another type is turned into an
                    // InvalidType fault, and a null value passes through unchanged.
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameMessageSecurityEnhancedModeSupported)) {
                try {
                    // Casting to the primitive unboxes the value, and the result is boxed again as
                    // the Object return value. A Boolean passes; other types raise the InvalidType
                    // fault.
                    return (boolean)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * @param memberName must be a member name of MessageSecurityData
         * @return the Object class associated with a member name of
         *         MessageSecurityData
         */
        public Class<?> getClass(String memberName) {
            // The returned class matches what the setters accept. The flag member reports
            // Boolean.class even though it is stored as a primitive.
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameMessageSecurityMode)) {
                return String.class;
            } else if (memberName.equals(cNameMessageSecurityEnhancedModeSupported)) {
                return Boolean.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Perform MessageSecurityData object validation. Throws an exception
         * if the message security mode is not a known value.
         */
        public void validate(Machine.MessageSecurityData data) {
            // The mode must be one of the values known to
            // GlobalSettingsConstants.MessageSecurityMode. update() calls this after applying
            // changes, so an unknown stored mode makes any update fail, even an empty one.
            if (!GlobalSettingsConstants.MessageSecurityMode.contains(data.messageSecurityMode)) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityMode, "Invalid value for member");
            }
        }

        /**
         * Compute the difference of MessageSecurityData.
         *
         * @param data The first MessageSecurityData, can be null.
         * @param otherData The second MessageSecurityData, can be null.
         * @return A list of changes made to transform data to otherData.
         */
        public List<ChangeDescription> diff(Machine.MessageSecurityData data,
                Machine.MessageSecurityData otherData) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            String v1, v2;
            // A null object is treated as a null member value. A diff between null and an object
            // therefore reports every member as changed, still with change type MODIFY.
            v1 = (data == null ? null : data.messageSecurityMode);
            v2 = (otherData == null ? null : otherData.messageSecurityMode);
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameMessageSecurityMode,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1),
                        DiffUtil.objectToString(v2)));
            }
            Boolean v1boolean;
            Boolean v2boolean;
            // The primitive is boxed so that a missing object can be shown as null. For example,
            // null against an object whose flag is false gives one change from null to false.
            v1boolean = data == null ? null : Boolean.valueOf(data.messageSecurityEnhancedModeSupported);
            v2boolean = otherData == null ? null : Boolean.valueOf(otherData.messageSecurityEnhancedModeSupported);
            if(!DiffUtil.equals(v1boolean, v2boolean)){
                changes.add(new ChangeDescription(cNameMessageSecurityEnhancedModeSupported,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1boolean),
                        DiffUtil.objectToString(v2boolean)));
            }
            // Changes are listed in member declaration order, and equal members produce no entry.
            return changes;
        }
    }


    /**
     * Server utility for the inner object Machine.VirtualDiskData.
     *
     */
    class VirtualDiskDataUtil implements ServerUtil<Machine.VirtualDiskData> {

        private final String prefix;
        private final String cNamePath;
        private final String cNameDatastorePath;
        private final String cNameCapacityMB;

        public VirtualDiskDataUtil() {
            this(null);
        }

        /**
         * Member names are built once here from the prefix. A prefix of "disk" yields "disk.path",
         * "disk.datastorePath" and "disk.capacityMB", and only those exact strings are accepted by
         * the methods below.
         */
        public VirtualDiskDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNamePath = this.prefix + "path";
            this.cNameDatastorePath = this.prefix + "datastorePath";
            this.cNameCapacityMB = this.prefix + "capacityMB";
        }

        public String getPrefix() {
            return prefix;
        }

        /*
         * Set String path type Data member
         *
         * @param data A read-write object
         * @param pathValue a new object value of Data member path type
         */
        public void setPath(Machine.VirtualDiskData data, Object pathValue) {
            if (pathValue == null) {
                throw FaultUtil.createInvalidArgument(cNamePath,
                        "A null value is invalid.");
            }
            if (pathValue instanceof String) {
                data.path = (String) pathValue;
            } else {
                throw FaultUtil.createInvalidType(cNamePath, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /*
         * Set String datastorePath type Data member
         *
         * @param data A read-write object
         * @param datastorePathValue a new object value of Data member datastorePath type
         */
        public void setDatastorePath(Machine.VirtualDiskData data, Object datastorePathValue) {
            if (datastorePathValue == null) {
                throw FaultUtil.createInvalidArgument(cNameDatastorePath,
                        "A null value is invalid.");
            }
            if (datastorePathValue instanceof String) {
                data.datastorePath = (String) datastorePathValue;
            } else {
                throw FaultUtil.createInvalidType(cNameDatastorePath, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /*
         * Set Long capacityMB type Data member
         *
         * @param data A read-write object
         * @param capacityMBTypeValue a new object value of Data member capacityMB type
         */
        public void setCapacityMB(Machine.VirtualDiskData data, Object capacityMBTypeValue) {
            if (capacityMBTypeValue == null) {
                throw FaultUtil.createInvalidArgument(cNameCapacityMB,
                        "A null value is invalid.");
            }
            if (capacityMBTypeValue instanceof Long) {
                data.capacityMB = (Long) capacityMBTypeValue;
            } else {
                throw FaultUtil.createInvalidType(cNameCapacityMB, Long.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set a member of a VirtualDiskData object.
         *
         * @param data A read-write object
         * @param memberName The name of a VirtualDiskData member
         * @param value a new value, e.g., must be a String if the member type
         *        is String
         * @param allowReadOnly true when the value comes from user input: read-only
         *        members and unknown names are then rejected.
         */
        public void setMember(Machine.VirtualDiskData data, String memberName, Object value,
                boolean allowReadOnly) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNamePath)) {
                // Every member of VirtualDiskData is read-only to user input, so update() with any
                // non-empty map fails on its first key.
                if (allowReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setPath(data, value);
            } else if (memberName.equals(cNameDatastorePath)) {
                if (allowReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setDatastorePath(data, value);
            } else if (memberName.equals(cNameCapacityMB)) {
                if (allowReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setCapacityMB(data, value);
            } else if (allowReadOnly) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        } // setMember

        /**
         * Update a VirtualDiskData object with a partial list of Object.
         *
         * @param data a read-write object
         * @param excludedPath a map of VirtualDiskData <memberpath, value> of the
         *        object, it must be valid and is from user input.
         */
        public void update(Machine.VirtualDiskData data, Map<String, Object> excludedPath) {
            // Entries are applied in the map's own iteration order. A fault stops the loop and
            // leaves the earlier entries applied.
            for (Map.Entry<String, Object> e : excludedPath.entrySet()) {
                setMember(data, e.getKey(), e.getValue(), true);
            }
            validate(data);
        }
        /*
         * Get Java class of datatype Machine.VirtualDiskData
         *
         * @return Java class Machine.VirtualDiskData
         */
        public Class<Machine.VirtualDiskData> getDataObjectClass() {
            return Machine.VirtualDiskData.class;
        }

        /**
         * @return Returns a default instance of inner object of
         *         Machine.VirtualDiskData.
         */
        public Machine.VirtualDiskData create() {
            return new Machine.VirtualDiskData();
        }

        /**
         * Read a partial VirtualDiskData object from the database.
         *
         * @param data A read-write object, it should be initialized with create() method
         * @param innerObjDefn the object definition to read from
         * @param obj A partial object loaded from the database,
         *        it must be loaded with 'all-attr-types' option.
         */
        public void read(Machine.VirtualDiskData data, DALEntityDefinition innerObjDefn,
                DALObjectStore.DALPartialObject obj) {
            // read all attributes from the inner-object definition to data object
            for (Map.Entry e : (Set<Map.Entry>) (Set) innerObjDefn.entrySet(obj)) {
                // A null database value for any member throws, because each setter rejects null.
                setMember(data, (String) e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Write a partial object to the database.
         *
         * @param data A read-only VirtualDiskData object, either from user write request or system code path.
         * @param innerObjDefn the object definition to write
         * @param obj A partial object save to the database,
         *        it must be loaded with 'all-attr-types' option.
         */
        public void write(Machine.VirtualDiskData data, DALEntityDefinition innerObjDefn,
                DALObjectStore.DALPartialObject obj) {
            // write entire Object data to its inner-object definition
            if (innerObjDefn.getAttrDefn(cNamePath) != null) {
                innerObjDefn.setInPartialObject(obj, cNamePath, data.path);
            }
            if (innerObjDefn.getAttrDefn(cNameDatastorePath) != null) {
                innerObjDefn.setInPartialObject(obj, cNameDatastorePath, data.datastorePath);
            }
            if (innerObjDefn.getAttrDefn(cNameCapacityMB) != null) {
                innerObjDefn.setInPartialObject(obj, cNameCapacityMB, data.capacityMB);
            }
        }

        /**
         * Verify that a member name belongs to the list of VirtualDiskData
         *
         * @param memberName A member name of an object.
         * @param value The value to test.
         * @return The value as the same type of the member name.
         */
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNamePath)) {
                try {
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameDatastorePath)) {
                try {
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameCapacityMB)) {
                try {
                    // The cast to long needs a Long value. Any other boxed number type, such as an
                    // Integer, raises ClassCastException and becomes an InvalidType fault.
                    return (long)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Long.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * @param memberName must be a member name of VirtualDiskData
         * @return the Object class associated with a member name of
         *         VirtualDiskData
         */
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNamePath)) {
                return String.class;
            } else if (memberName.equals(cNameDatastorePath)) {
                return String.class;
            } else if (memberName.equals(cNameCapacityMB)) {
                // Long.class here matches setCapacityMB, which accepts only a Long.
                return Long.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Perform VirtualDiskData object validation; nothing is checked.
         */
        public void validate(Machine.VirtualDiskData data) {
        }

        /**
         * Compute the difference of VirtualDiskData.
         *
         * @param data The first data, can be null.
         * @param otherData The second data, can be null.
         * @return A list of changes made to transform data to otherData.
         */
        public List<ChangeDescription> diff(Machine.VirtualDiskData data,
                Machine.VirtualDiskData otherData) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            String v1, v2;
            v1 = (data == null ? null : data.path);
            v2 = (otherData == null ? null : otherData.path);
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNamePath,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1),
                        DiffUtil.objectToString(v2)));
            }
            v1 = (data == null ? null : data.datastorePath);
            v2 = (otherData == null ? null : otherData.datastorePath);
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameDatastorePath,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1),
                        DiffUtil.objectToString(v2)));
            }
            Long v1long;
            Long v2long;
            // capacityMB is boxed so that a missing object diffs as null. For example, a capacity
            // of 2048 against a null object gives one change from 2048 to null.
            v1long = data == null ? null : Long.valueOf(data.capacityMB);
            v2long = otherData == null ? null : Long.valueOf(otherData.capacityMB);
            if(!DiffUtil.equals(v1long, v2long)){
                changes.add(new ChangeDescription(cNameCapacityMB,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1long),
                        DiffUtil.objectToString(v2long)));
            }
            return changes;
        }
    }


    /**
     * Server utility for the inner object Machine.NetworkLabelData.
     *
     */
    class NetworkLabelDataUtil implements ServerUtil<Machine.NetworkLabelData> {

        private final String prefix;
        private final String cNameNetworkLabelName;
        private final String cNameNicName;

        public NetworkLabelDataUtil() {
            this(null);
        }

        /**
         * Member names are built once here from the prefix. With prefix "nic" the accepted keys
         * are "nic.networkLabelName" and "nic.nicName"; with a null prefix they are the bare
         * names.
         */
        public NetworkLabelDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNameNetworkLabelName = this.prefix + "networkLabelName";
            this.cNameNicName = this.prefix + "nicName";
        }

        public String getPrefix() {
            return prefix;
        }

        /*
         * Set String networkLabelName type Data member
         *
         * @param data A read-write object
         * @param networkLabelNameValue a new object value of Data member networkLabelName type
         */
        public void setNetworkLabelName(Machine.NetworkLabelData data, Object networkLabelNameValue) {
            if (networkLabelNameValue == null) {
                throw FaultUtil.createInvalidArgument(cNameNetworkLabelName,
                        "A null value is invalid.");
            }
            if (networkLabelNameValue instanceof String) {
                data.networkLabelName = (String) networkLabelNameValue;
            } else {
                throw FaultUtil.createInvalidType(cNameNetworkLabelName, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /*
         * Set String nicName type Data member
         *
         * @param data A read-write object
         * @param nicNameValue a new object value of Data member nicName type
         */
        public void setNicName(Machine.NetworkLabelData data, Object nicNameValue) {
            if (nicNameValue == null) {
                throw FaultUtil.createInvalidArgument(cNameNicName,
                        "A null value is invalid.");
            }
            if (nicNameValue instanceof String) {
                data.nicName = (String) nicNameValue;
            } else {
                throw FaultUtil.createInvalidType(cNameNicName, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set a member of a NetworkLabelData object.
         *
         * @param data A read-write object
         * @param memberName The name of a NetworkLabelData member
         * @param value a new value, e.g., must be a String if the member type
         *        is String
         * @param allowReadOnly true when the value comes from user input: unknown
         *        names are then rejected.
         */
        public void setMember(Machine.NetworkLabelData data, String memberName, Object value,
                boolean allowReadOnly) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Unlike the other inner objects, both members here can be set from user input;
            // setMember has no read-only check for them.
            if (memberName.equals(cNameNetworkLabelName)) {
                setNetworkLabelName(data, value);
            } else if (memberName.equals(cNameNicName)) {
                setNicName(data, value);
            } else if (allowReadOnly) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        } // setMember

        /**
         * Update a NetworkLabelData object with a partial list of Object.
         *
         * @param data a read-write object
         * @param excludedPath a map of NetworkLabelData <memberpath, value> of the
         *        object, it must be valid and is from user input.
         */
        public void update(Machine.NetworkLabelData data, Map<String, Object> excludedPath) {
            // The keys must carry this util's prefix, for example "nic.nicName" when the prefix is
            // "nic". A null value for either member fails in its setter.
            for (Map.Entry<String, Object> e : excludedPath.entrySet()) {
                setMember(data, e.getKey(), e.getValue(), true);
            }
            validate(data);
        }

        /*
         * Get Java class of datatype Machine.NetworkLabelData
         *
         * @return Java class Machine.NetworkLabelData
         */
        public Class<Machine.NetworkLabelData> getDataObjectClass() {
            return Machine.NetworkLabelData.class;
        }

        /**
         * @return Returns a default instance of inner object of
         *         Machine.NetworkLabelData.
         */
        public Machine.NetworkLabelData create() {
            return new Machine.NetworkLabelData();
        }

        /**
         * Read a partial NetworkLabelData object from the database.
         *
         * @param data A read-write object, it should be initialized with create() method
         * @param innerObjDefn the object definition to read from
         * @param obj A partial object loaded from the database,
         *        it must be loaded with 'all-attr-types' option.
         */
        public void read(Machine.NetworkLabelData data, DALEntityDefinition innerObjDefn,
                DALObjectStore.DALPartialObject obj) {
            // read all attributes from the inner-object definition to data object
            for (Map.Entry e : (Set<Map.Entry>) (Set) innerObjDefn.entrySet(obj)) {
                // Each attribute from the definition goes through setMember with false, so any
                // extra attribute names are ignored.
                setMember(data, (String) e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Write a partial object to the database.
         *
         * @param data A read-only NetworkLabelData object, either from user write request or system code path.
         * @param innerObjDefn the object definition to write
         * @param obj A partial object save to the database,
         *        it must be loaded with 'all-attr-types' option.
         */
        public void write(Machine.NetworkLabelData data, DALEntityDefinition innerObjDefn,
                DALObjectStore.DALPartialObject obj) {
            // write entire Object data to its inner-object definition
            if (innerObjDefn.getAttrDefn(cNameNetworkLabelName) != null) {
                innerObjDefn.setInPartialObject(obj, cNameNetworkLabelName, data.networkLabelName);
            }
            if (innerObjDefn.getAttrDefn(cNameNicName) != null) {
                innerObjDefn.setInPartialObject(obj, cNameNicName, data.nicName);
            }
        }

        /**
         * Verify that a member name belongs to the list of NetworkLabelData
         *
         * @param memberName A member name of an object.
         * @param value The value to test.
         * @return The value as the same type of the member name.
         */
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // The value is returned as its member type so the query layer receives a typed value.
            // A non-String raises an InvalidType fault.
            if (memberName.equals(cNameNetworkLabelName)) {
                try {
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameNicName)) {
                try {
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * @param memberName must be a member name of NetworkLabelData
         * @return the Object class associated with a member name of
         *         NetworkLabelData
         */
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameNetworkLabelName)) {
                return String.class;
            } else if (memberName.equals(cNameNicName)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Perform NetworkLabelData object validation; nothing is checked.
         */
        public void validate(Machine.NetworkLabelData data) {
        }

        /**
         * Compute the difference of NetworkLabelData.
         *
         * @param data The first data, can be null.
         * @param otherData The second data, can be null.
         * @return A list of changes made to transform data to otherData.
         */
        public List<ChangeDescription> diff(Machine.NetworkLabelData data,
                Machine.NetworkLabelData otherData) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            String v1, v2;
            v1 = (data == null ? null : data.networkLabelName);
            v2 = (otherData == null ? null : otherData.networkLabelName);
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameNetworkLabelName,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1),
                        DiffUtil.objectToString(v2)));
            }
            v1 = (data == null ? null : data.nicName);
            v2 = (otherData == null ? null : otherData.nicName);
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameNicName,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1),
                        DiffUtil.objectToString(v2)));
            }
            return changes;
        }
    }


    /**
     * Server utility for the inner object Machine.VirtualCenterData.
     *
     */
    class VirtualCenterDataUtil implements ServerUtil<Machine.VirtualCenterData> {

        private final String prefix;
        private final String cNameVirtualCenter;
        private final String cNameHostname;
        private final String cNamePath;
        private final String cNameVirtualMachinePowerState;
        private final String cNameViewStorageAcceleratorState;
        private final String cNameMemoryMB;
        private final String cNameVirtualDisks;
        private final String cNameMissingInVCenter;
        private final String cNameInHoldCustomization;
        private final String cNameNetworkLabels;

        public VirtualCenterDataUtil() {
            this(null);
        }

        /**
         * All ten member paths share the same prefix. A prefix of "vc" gives "vc.virtualCenter",
         * "vc.hostname" and so on. With this prefix, the VirtualDiskDataUtil path key "path" would
         * become "vc.path", so the two can only be told apart by their prefixes.
         */
        public VirtualCenterDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNameVirtualCenter = this.prefix + "virtualCenter";
            this.cNameHostname = this.prefix + "hostname";
            this.cNamePath = this.prefix + "path";
            this.cNameVirtualMachinePowerState = this.prefix + "virtualMachinePowerState";
            this.cNameViewStorageAcceleratorState = this.prefix + "viewStorageAcceleratorState";
            this.cNameMemoryMB = this.prefix + "memoryMB";
            this.cNameVirtualDisks = this.prefix + "virtualDisks";
            this.cNameMissingInVCenter = this.prefix + "missingInVCenter";
            this.cNameInHoldCustomization = this.prefix + "inHoldCustomization";
            this.cNameNetworkLabels = this.prefix + "networkLabels";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * This method returns a set of the Machine.VirtualDiskData in virtualDisks
         *
         * @param data the VirtualCenterData object to get virtual disks from
         * @return Returns a set of the VirtualDiskData in virtualDisks
         */
        public Set<Machine.VirtualDiskData> getVirtualDisks(Machine.VirtualCenterData data) {
            // The disks are copied into a new HashSet, so changes to the returned set do not touch
            // data.virtualDisks. Duplicates under VirtualDiskData equality collapse into one
            // entry, and the iteration order is not kept.
            Set<Machine.VirtualDiskData> virtualDisks = new HashSet<Machine.VirtualDiskData>();
            // A null array yields an empty set instead of null, so callers can iterate without
            // checking.
            if (data.virtualDisks == null)
                return virtualDisks;
            for (Machine.VirtualDiskData virtualDisk: data.virtualDisks) {
                virtualDisks.add(virtualDisk);
            }
            return virtualDisks;
        }

        /**
         * This method returns a list of the Machine.NetworkLabelData in networkLabels
         *
         * @param data the VirtualCenterData object to get networklabels from
         * @return Returns a list of the NetworkLabelData in networkLabels
         */
        public List<Machine.NetworkLabelData> getNetworkLabels(Machine.VirtualCenterData data) {
            // The labels are copied into a new list that keeps the array's order and any
            // duplicates. Changing the list does not change data.networkLabels.
            List<Machine.NetworkLabelData> networkLabels = new ArrayList<Machine.NetworkLabelData>();
            // A null array gives an empty list instead of null.
            if (data.networkLabels == null)
                return networkLabels;
            for (Machine.NetworkLabelData networkLabel: data.networkLabels) {
               networkLabels.add(networkLabel);
            }
            return networkLabels;
        }

        /*
         * Set VirtualCenterId virtualCenter type Data member
         *
         * @param data A read-write object
         * @param virtualCenterValue a new object value of Data member virtualCenter type
         */
        public void setVirtualCenter(Machine.VirtualCenterData data, Object virtualCenterValue) {
            if (virtualCenterValue == null) {
                throw FaultUtil.createInvalidArgument(cNameVirtualCenter,
                        "A null value is invalid.");
            }
            // The value must be a VirtualCenterId instance; any other type raises an InvalidType
            // fault naming VirtualCenterId.
            if (virtualCenterValue instanceof VirtualCenterId) {
                data.virtualCenter = (VirtualCenterId) virtualCenterValue;
            } else {
                throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class,
                        "Invalid argument type for this member.");
            }
        }

        /*
         * Set String hostname type Data member; null clears it
         *
         * @param data A read-write object
         * @param hostnameValue a new object value of Data member hostname type
         */
        public void setHostname(Machine.VirtualCenterData data, Object hostnameValue) {
            // Unlike the other setters, hostname accepts null and stores it, so the member can be
            // cleared. Only a non-String, non-null value is rejected.
            if (hostnameValue == null) {
                data.hostname = null;
            } else if (hostnameValue instanceof String) {
                data.hostname = (String) hostnameValue;
            } else {
                throw FaultUtil.createInvalidType(cNameHostname, String.class,
                        "Invalid argument type for this member.");
            }
        }

      /**
       * The path is required: null raises an invalid-argument fault, and a non-String raises an
       * invalid-type fault.
       */
      public void setPath(Machine.VirtualCenterData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
                     cNamePath,
                     "A null value is invalid.");
         } else if (value instanceof String) {
            data.path = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNamePath,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the power state. Its allowed values are checked later by validate(), not here.
       */
      public void setVirtualMachinePowerState(Machine.VirtualCenterData data,
                                              Object value) {
         if (value == null) {
            data.virtualMachinePowerState = null;
         } else if (value instanceof String) {
            data.virtualMachinePowerState = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameVirtualMachinePowerState,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }

      public void setViewStorageAcceleratorState(Machine.VirtualCenterData data,
                                                 Object value) {
         if (value == null) {
            data.viewStorageAcceleratorState = null;
         } else if (value instanceof String) {
            data.viewStorageAcceleratorState = (String) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameViewStorageAcceleratorState,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Only an Integer is accepted. Other numeric types such as Long raise an invalid-type fault.
       */
      public void setMemoryMB(Machine.VirtualCenterData data, Object value) {
         if (value == null) {
            data.memoryMB = null;
         } else if (value instanceof Integer) {
            data.memoryMB = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameMemoryMB,
                     Integer.class,
                     "Invalid argument type for this member.");
         }
      }

      @SuppressWarnings("unchecked")
      public void setVirtualDisks(Machine.VirtualCenterData data, Object value) {
         if (value == null) {
            data.virtualDisks = null;
         } else if (value instanceof Set) {
            // A Set is copied into an array by the typed overload below, which turns an empty set
            // into null. An array given directly is stored as it is, even when it is empty.
            setVirtualDisks(data, (Set<Machine.VirtualDiskData>) value);
         } else if (value instanceof Machine.VirtualDiskData[]) {
            data.virtualDisks = (Machine.VirtualDiskData[]) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameVirtualDisks,
                     Machine.VirtualDiskData[].class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * This flag is required: null is refused rather than being treated as false.
       */
      public void setMissingInVCenter(Machine.VirtualCenterData data,
                                      Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameMissingInVCenter,
                     "A null value is invalid.");
         } else if (value instanceof Boolean) {
            data.missingInVCenter = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameMissingInVCenter,
                     Boolean.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * This flag is required in the same way as missingInVCenter: null is refused.
       */
      public void setInHoldCustomization(Machine.VirtualCenterData data,
                                         Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameInHoldCustomization,
                     "A null value is invalid.");
         } else if (value instanceof Boolean) {
            data.inHoldCustomization = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameInHoldCustomization,
                     Boolean.class,
                     "Invalid argument type for this member.");
         }
      }

      @SuppressWarnings("unchecked")
      public void setNetworkLabels(Machine.VirtualCenterData data, Object value) {
         if (value == null) {
            data.networkLabels = null;
         } else if (value instanceof List) {
            // A List is converted by the typed overload, so an empty list becomes null. An array
            // is stored unchanged.
            setNetworkLabels(data, (List<Machine.NetworkLabelData>) value);
         } else if (value instanceof Machine.NetworkLabelData[]) {
            data.networkLabels = (Machine.NetworkLabelData[]) value;
         } else {
            throw FaultUtil.createInvalidType(
                     cNameNetworkLabels,
                     Machine.NetworkLabelData[].class,
                     "Invalid argument type for this member.");
         }
      }

      public void setVirtualDisks(Machine.VirtualCenterData data, Set<Machine.VirtualDiskData> value) {
         // Empty and null input both leave the member null, so an empty collection is never stored
         // as a zero-length array.
         if (value == null || value.isEmpty()) {
            data.virtualDisks = null;
         } else {
            data.virtualDisks = new Machine.VirtualDiskData[value.size()];
            int i = 0;
            // The array follows the iteration order of the set, which for a HashSet need not match
            // insertion order.
            for (Machine.VirtualDiskData aValue : value) {
               data.virtualDisks[i] = aValue;
               i++;
            }
         }
      }

      public void setNetworkLabels(Machine.VirtualCenterData data, List<Machine.NetworkLabelData> value) {
         if (value == null || value.isEmpty()) {
            data.networkLabels = null;
         } else {
            data.networkLabels = new Machine.NetworkLabelData[value.size()];
            int i = 0;
            // The list order is kept, so networkLabels[i] matches value.get(i).
            for (Machine.NetworkLabelData aValue : value) {
               data.networkLabels[i] = aValue;
               i++;
            }
         }
      }

      /**
       * Dispatches on the full member name, including any prefix that was built into the cName
       * fields. A null name always raises a fault, whatever the value of the flag.
       */
      public void setMember(
               Machine.VirtualCenterData data,
               String name,
               Object value,
               boolean ignoreReadOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameVirtualCenter)) {
            // Every known member goes through this check. With ignoreReadOnly true, as in
            // update(), each named member is refused, so update() succeeds only for an empty map.
            // With the flag false, as in read(), every member is set.
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setVirtualCenter(data, value);
         } else if (name.equals(cNameHostname)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setHostname(data, value);
         } else if (name.equals(cNamePath)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setPath(data, value);
         } else if (name.equals(cNameVirtualMachinePowerState)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setVirtualMachinePowerState(data, value);
         } else if (name.equals(cNameViewStorageAcceleratorState)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setViewStorageAcceleratorState(data, value);
         } else if (name.equals(cNameMemoryMB)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setMemoryMB(data, value);
         } else if (name.equals(cNameVirtualDisks)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setVirtualDisks(data, value);
         } else if (name.equals(cNameMissingInVCenter)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setMissingInVCenter(data, value);
         } else if (name.equals(cNameInHoldCustomization)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setInHoldCustomization(data, value);
         } else if (name.equals(cNameNetworkLabels)) {
            if (ignoreReadOnly) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update read-only member.");
            }
            setNetworkLabels(data, value);
         } else if (ignoreReadOnly) {
            throw FaultUtil.createInvalidArgument(
                     name,
                     "Invalid member name.");
         }
      }

      public void update(
               Machine.VirtualCenterData data,
               Map<String, Object> fields) {
         for (Map.Entry<String, Object> entry: fields.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once, after all fields are applied. A map that sets several members is
         // therefore checked as a whole, and the fields applied before a failure stay set on data.
         validate(data);
      }

      @Override
      public Class<Machine.VirtualCenterData> getDataObjectClass() {
         return Machine.VirtualCenterData.class;
      }

      @Override
      public Machine.VirtualCenterData create() {
         return new Machine.VirtualCenterData();
      }

      @Override
      @SuppressWarnings("unchecked")
      public void read(
               Machine.VirtualCenterData data,
               DALEntityDefinition entityDef,
               DALObjectStore.DALPartialObject partialObject) {
         // The double cast views the entry set of the partial object as raw map entries. Keys are
         // cast to String, and values go to setMember() with ignoreReadOnly false, so stored
         // values fill the object without the read-only check.
         for (Map.Entry<?, ?> entry: (Set<Map.Entry<?, ?>>) (Set<?>) entityDef.entrySet(partialObject)) {
            setMember(data, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(
               Machine.VirtualCenterData data,
               DALEntityDefinition entityDef,
               DALObjectStore.DALPartialObject partialObject) {
         // An attribute is written only when the entity definition declares it. Members unknown to
         // the definition are left out of the partial object rather than raising a fault.
         if (entityDef.getAttrDefn(cNameVirtualCenter) != null) {
            entityDef.setInPartialObject(partialObject, cNameVirtualCenter, data.virtualCenter);
         }
         if (entityDef.getAttrDefn(cNameHostname) != null) {
            entityDef.setInPartialObject(partialObject, cNameHostname, data.hostname);
         }
         if (entityDef.getAttrDefn(cNamePath) != null) {
            entityDef.setInPartialObject(partialObject, cNamePath, data.path);
         }
         if (entityDef.getAttrDefn(cNameVirtualMachinePowerState) != null) {
            entityDef.setInPartialObject(partialObject, cNameVirtualMachinePowerState, data.virtualMachinePowerState);
         }
         if (entityDef.getAttrDefn(cNameViewStorageAcceleratorState) != null) {
            entityDef.setInPartialObject(partialObject, cNameViewStorageAcceleratorState, data.viewStorageAcceleratorState);
         }
         if (entityDef.getAttrDefn(cNameMemoryMB) != null) {
            entityDef.setInPartialObject(partialObject, cNameMemoryMB, data.memoryMB);
         }
         if (entityDef.getAttrDefn(cNameVirtualDisks) != null) {
            // Disks and labels are passed through the getters rather than as the raw arrays, so
            // the stored form is whatever those getters produce.
            entityDef.setInPartialObject(partialObject, cNameVirtualDisks, getVirtualDisks(data));
         }
         if (entityDef.getAttrDefn(cNameMissingInVCenter) != null) {
            entityDef.setInPartialObject(partialObject, cNameMissingInVCenter, data.missingInVCenter);
         }
         if (entityDef.getAttrDefn(cNameInHoldCustomization) != null) {
            entityDef.setInPartialObject(partialObject, cNameInHoldCustomization, data.inHoldCustomization);
         }
         if (entityDef.getAttrDefn(cNameNetworkLabels) != null) {
            entityDef.setInPartialObject(partialObject, cNameNetworkLabels, getNetworkLabels(data));
         }
      }

      /**
       * Converts a query value to the Java type used for the named member. Array-typed members
       * come back as collections: disks as a Set and labels as a List. An unknown or null name
       * raises a fault.
       */
      @Override
      public Object checkForQuery(String name, Object slotQueryValue) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameVirtualCenter)) {
            // The cast passes null through, so a null query value comes back as null for the
            // reference-typed members.
            try {
               return (VirtualCenterId) slotQueryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        VirtualCenterId.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameHostname)) {
            try {
               return (String) slotQueryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNamePath)) {
            try {
               return (String) slotQueryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameVirtualMachinePowerState)) {
            try {
               return (String) slotQueryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameViewStorageAcceleratorState)) {
            try {
               return (String) slotQueryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameMemoryMB)) {
            try {
               return (Integer) slotQueryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        Integer.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameVirtualDisks)) {
            // A null slot value yields an empty set rather than null, so callers can iterate over
            // the result without checking it. Duplicate disks collapse into one entry in the set.
            Set<Machine.VirtualDiskData> result = new HashSet<>();
            if (slotQueryValue == null) {
               return result;
            } else {
               try {
                  Machine.VirtualDiskData[] v = (Machine.VirtualDiskData[]) slotQueryValue;
                  for (Machine.VirtualDiskData aV : v) {
                     result.add(aV);
                  }
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(
                           name,
                           Machine.VirtualDiskData[].class,
                           "Invalid argument type for this member.");
               }
               return result;
            }
         } else if (name.equals(cNameMissingInVCenter)) {
            // The value is unboxed before it is returned, so it comes back as a Boolean built from
            // the primitive. Only a non-Boolean is turned into an invalid-type fault here.
            try {
               return ((Boolean) slotQueryValue).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameInHoldCustomization)) {
            try {
               return ((Boolean) slotQueryValue).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(
                        name,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNetworkLabels)) {
            // A null slot value yields an empty list. Element order and duplicates from the array
            // are kept.
            List<Machine.NetworkLabelData> result = new ArrayList<>();
            if (slotQueryValue == null) {
               return result;
            } else {
               try {
                  Machine.NetworkLabelData[] v = (Machine.NetworkLabelData[]) slotQueryValue;
                  for (Machine.NetworkLabelData aV : v) {
                     result.add(aV);
                  }
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(
                           name,
                           Machine.NetworkLabelData[].class,
                           "Invalid argument type for this member.");
               }
               return result;
            }
         } else {
            throw FaultUtil.createInvalidArgument(
                     name,
                     "Invalid member name.");
         }
      }

      /**
       * Gives the declared type for each member. For disks and labels this is the array class,
       * even though checkForQuery returns collections for them.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameVirtualCenter)) {
            return VirtualCenterId.class;
         } else if (name.equals(cNameHostname)) {
            return String.class;
         } else if (name.equals(cNamePath)) {
            return String.class;
         } else if (name.equals(cNameVirtualMachinePowerState)) {
            return String.class;
         } else if (name.equals(cNameViewStorageAcceleratorState)) {
            return String.class;
         } else if (name.equals(cNameMemoryMB)) {
            return Integer.class;
         } else if (name.equals(cNameVirtualDisks)) {
            return Machine.VirtualDiskData[].class;
         } else if (name.equals(cNameMissingInVCenter)) {
            return Boolean.class;
         } else if (name.equals(cNameInHoldCustomization)) {
            return Boolean.class;
         } else if (name.equals(cNameNetworkLabels)) {
            return Machine.NetworkLabelData[].class;
         } else {
            throw FaultUtil.createInvalidArgument(
                     name,
                     "Invalid member name.");
         }
      }

      public void validate(Machine.VirtualCenterData data) {
         {
            // A null or empty power state passes. Any other value must be one listed in
            // MachineConstants.PowerState, otherwise the member name is reported as invalid.
            if (data.virtualMachinePowerState != null && !"".equals(
                     data.virtualMachinePowerState) && !MachineConstants.PowerState.contains(
                              data.virtualMachinePowerState)) {
               throw FaultUtil.createInvalidArgument(
                        cNameVirtualMachinePowerState,
                        "Invalid value for member");
            }
         }
         {
            // As with the power state, null and "" are accepted without a lookup in
            // MachineConstants.StorageAcceleratorState.
            if (data.viewStorageAcceleratorState != null && !"".equals(
                     data.viewStorageAcceleratorState) && !MachineConstants.StorageAcceleratorState
                              .contains(
                                       data.viewStorageAcceleratorState)) {
               throw FaultUtil.createInvalidArgument(
                        cNameViewStorageAcceleratorState,
                        "Invalid value for member");
            }
         }
         {
            if (data.virtualDisks != null) {
               for (int i = 0; i < data.virtualDisks.length; i++) {
                  // Each element is validated by its own util, whose prefix carries the index. For
                  // example, a name of "virtualDisks" and i = 2 gives "virtualDisks[2]", so a
                  // fault names the element that failed.
                  new VirtualDiskDataUtil(cNameVirtualDisks + "[" + i + "]").validate(
                           data.virtualDisks[i]);
               }
            }
         }
         {
            if (data.networkLabels != null) {
               for (int i = 0; i < data.networkLabels.length; i++) {
                  new NetworkLabelDataUtil(cNameNetworkLabels + "[" + i + "]").validate(
                           data.networkLabels[i]);
               }
            }
         }
      }

      /**
       * Each member that differs adds a MODIFY entry holding the old and new values as strings.
       * Members that are equal add nothing, so identical objects give an empty list. A null object
       * is treated as having null for every member.
       */
      @Override
      public List<ChangeDescription> diff(
               Machine.VirtualCenterData obj1,
               Machine.VirtualCenterData obj2) {
         List<ChangeDescription> result = new ArrayList<>();
         {
            VirtualCenterId prop1 = (obj1 == null) ? null : obj1.virtualCenter;
            VirtualCenterId prop2 = (obj2 == null) ? null : obj2.virtualCenter;
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameVirtualCenter,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         {
            String prop1 = (obj1 == null) ? null : obj1.hostname;
            String prop2 = (obj2 == null) ? null : obj2.hostname;
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameHostname,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         {
            String prop1 = (obj1 == null) ? null : obj1.path;
            String prop2 = (obj2 == null) ? null : obj2.path;
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(new ChangeDescription(
                        cNamePath,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(prop1),
                        DiffUtil.objectToString(prop2)));
            }
         }
         {
            String prop1 = (obj1 == null) ? null : obj1.virtualMachinePowerState;
            String prop2 = (obj2 == null) ? null : obj2.virtualMachinePowerState;
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameVirtualMachinePowerState,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         {
            String prop1 = (obj1 == null) ? null : obj1.viewStorageAcceleratorState;
            String prop2 = (obj2 == null) ? null : obj2.viewStorageAcceleratorState;
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameViewStorageAcceleratorState,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         {
            Integer prop1 = (obj1 == null) ? null : obj1.memoryMB;
            Integer prop2 = (obj2 == null) ? null : obj2.memoryMB;
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameMemoryMB,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         {
            // The primitive flags are boxed so that a null object compares as null. A null against
            // an object with false is therefore still a change.
            Boolean prop1 = (obj1 == null) ? null : Boolean.valueOf(obj1.missingInVCenter);
            Boolean prop2 = (obj2 == null) ? null : Boolean.valueOf(obj2.missingInVCenter);
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameMissingInVCenter,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         {
            Boolean prop1 = (obj1 == null) ? null : Boolean.valueOf(obj1.inHoldCustomization);
            Boolean prop2 = (obj2 == null) ? null : Boolean.valueOf(obj2.inHoldCustomization);
            if (!DiffUtil.equals(prop1, prop2)) {
               result.add(
                        new ChangeDescription(
                                 cNameInHoldCustomization,
                                 ChangeDescription.ChangeType.MODIFY,
                                 DiffUtil.objectToString(prop1),
                                 DiffUtil.objectToString(prop2)));
            }
         }
         return result;
      }
    }


   /**
    * Property names are built from an optional prefix, so the same fields can be addressed when
    * this data is nested inside another object.
    */
   public static class ViewComposerDataUtil
    implements ServerUtil<Machine.ViewComposerData> {

      private final String prefix;

      private final String cNameBaseImagePath;

      private final String cNameBaseImageSnapshotPath;

      private final String cNamePendingBaseImagePath;

      private final String cNamePendingBaseImageSnapshotPath;

      private final String cNameImageManagementStreamName;

      private final String cNameImageManagementTagName;

      private final String cNamePendingImageManagementStreamName;

      private final String cNamePendingImageManagementTagName;

      private final String cNameLastMaintenanceTime;

      private final String cNameOperation;

      private final String cNameAutoRefreshLogOffSetting;

      private final String cNameOperationState;

      private final String cNameDatastorePaths;

      private final String cNamePersistentDisks;

      private final String cNamePersistentDiskRefIds;

      public ViewComposerDataUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare names. Otherwise a dot is added, so a prefix of "vc" gives names
       * such as "vc.baseImagePath".
       */
      public ViewComposerDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameBaseImagePath =
            this.prefix + "baseImagePath";
         cNameBaseImageSnapshotPath =
            this.prefix + "baseImageSnapshotPath";
         cNamePendingBaseImagePath =
            this.prefix + "pendingBaseImagePath";
         cNamePendingBaseImageSnapshotPath =
            this.prefix + "pendingBaseImageSnapshotPath";
         cNameImageManagementStreamName =
            this.prefix + "imageManagementStreamName";
         cNameImageManagementTagName =
            this.prefix + "imageManagementTagName";
         cNamePendingImageManagementStreamName =
            this.prefix + "pendingImageManagementStreamName";
         cNamePendingImageManagementTagName =
            this.prefix + "pendingImageManagementTagName";
         cNameLastMaintenanceTime =
            this.prefix + "lastMaintenanceTime";
         cNameOperation =
            this.prefix + "operation";
         cNameAutoRefreshLogOffSetting =
            this.prefix + "autoRefreshLogOffSetting";
         cNameOperationState =
            this.prefix + "operationState";
         cNameDatastorePaths =
            this.prefix + "datastorePaths";
         cNamePersistentDisks =
            this.prefix + "persistentDisks";
         cNamePersistentDiskRefIds =
            this.prefix + "persistentDiskRefIds";
      }

      /**
       * Get the prefix that this util's properties are appended to.
       * @return The prefix this util appends properties to; not null. May be the empty string.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Returns a new set on every call, so changes to it do not reach data. Null paths give an
       * empty set, and duplicate paths appear once.
       */
      public Set<String> getDatastorePaths(Machine.ViewComposerData data) {
         Set<String> result = new HashSet<>();
         if (data.datastorePaths == null) {
            return result;
         } else {
            for (String aData : data.datastorePaths) {
               result.add(aData);
            }
         }
         return result;
      }

      
      @Deprecated
      public Set<PersistentDiskId> getPersistentDisks(ViewComposerData pObject) {
         final Set<PersistentDiskId> lTmp = new HashSet<PersistentDiskId>();
         if (pObject.persistentDisks == null) {
            return lTmp;
         }
         for (PersistentDiskId lVal: pObject.persistentDisks) {
            lTmp.add(lVal);
         }
         return lTmp;
      }
      
      /**
       * Returns a new ArrayList copy in array order, with duplicates kept. A null array gives an
       * empty list.
       */
      public List<String> getPersistentDiskRefIds(ViewComposerData pObject) {
         final List<String> lTmp = new ArrayList<String>();
         if (pObject.persistentDiskRefIds == null) {
            return lTmp;
         }
         for (String lVal: pObject.persistentDiskRefIds) {
            lTmp.add(lVal);
         }
         return lTmp;
      }
      

      /**
       * Each scalar setter accepts only null or the exact member type. Null clears the field, and
       * any other type raises an invalid-type fault that names the member.
       */
      public void setBaseImagePath(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.baseImagePath = null;
         } else if (pValue instanceof String) {
            pObject.baseImagePath = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameBaseImagePath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setBaseImageSnapshotPath(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.baseImageSnapshotPath = null;
         } else if (pValue instanceof String) {
            pObject.baseImageSnapshotPath = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameBaseImageSnapshotPath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPendingBaseImagePath(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.pendingBaseImagePath = null;
         } else if (pValue instanceof String) {
            pObject.pendingBaseImagePath = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingBaseImagePath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPendingBaseImageSnapshotPath(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.pendingBaseImageSnapshotPath = null;
         } else if (pValue instanceof String) {
            pObject.pendingBaseImageSnapshotPath = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingBaseImageSnapshotPath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setImageManagementStreamName(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.imageManagementStreamName = null;
         } else if (pValue instanceof String) {
            pObject.imageManagementStreamName = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementStreamName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setImageManagementTagName(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.imageManagementTagName = null;
         } else if (pValue instanceof String) {
            pObject.imageManagementTagName = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementTagName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPendingImageManagementStreamName(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.pendingImageManagementStreamName = null;
         } else if (pValue instanceof String) {
            pObject.pendingImageManagementStreamName = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageManagementStreamName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPendingImageManagementTagName(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.pendingImageManagementTagName = null;
         } else if (pValue instanceof String) {
            pObject.pendingImageManagementTagName = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageManagementTagName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * The Calendar is stored by reference, so later changes to the caller's Calendar show
       * through here.
       */
      public void setLastMaintenanceTime(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.lastMaintenanceTime = null;
         } else if (pValue instanceof Calendar) {
            pObject.lastMaintenanceTime = (Calendar)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameLastMaintenanceTime, Calendar.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setOperation(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.operation = null;
         } else if (pValue instanceof String) {
            pObject.operation = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameOperation, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setAutoRefreshLogOffSetting(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.autoRefreshLogOffSetting = null;
         } else if (pValue instanceof String) {
            pObject.autoRefreshLogOffSetting = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameAutoRefreshLogOffSetting, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setOperationState(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.operationState = null;
         } else if (pValue instanceof String) {
            pObject.operationState = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameOperationState, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Takes a null, a Set, or a String[]. A Set is copied into a new array, and an empty Set
       * stores null rather than an empty array. A String[] is stored as given, with no copy.
       */
      public void setDatastorePaths(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.datastorePaths = null;
         } else if (pValue instanceof Set) {
            // The cast to raw Set makes this call the Set overload, not this method again.
            setDatastorePaths(pObject, (Set)pValue);
         } else if (pValue instanceof String[]) {
            pObject.datastorePaths = (String[])pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameDatastorePaths, String[].class,
                  "Invalid argument type for this member.");
         }
      }
      
      /**
       * Same shape as setDatastorePaths: null, a Set copied to an array, or a PersistentDiskId[]
       * stored as given.
       */
      @Deprecated
      public void setPersistentDisks(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.persistentDisks = null;
         }
         else if (pValue instanceof Set) {
            setPersistentDisks(pObject, (Set<PersistentDiskId> )pValue);
         }
         else if (pValue instanceof PersistentDiskId[]) {
            pObject.persistentDisks = (PersistentDiskId[])pValue;
         }
         else {
            throw FaultUtil.createInvalidType(cNamePersistentDisks, PersistentDiskId[].class,
                  "Invalid argument type for this member.");
         }
      }
      
      /**
       * Takes a List, copied in list order, or a String[] stored as given. An empty list becomes
       * null.
       */
      public void setPersistentDiskRefIds(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.persistentDiskRefIds = null;
         }
         else if (pValue instanceof List) {
            setPersistentDiskRefIds(pObject, (List<String> )pValue);
         }
         else if (pValue instanceof String[]) {
            pObject.persistentDiskRefIds = (String[])pValue;
         }
         else {
            throw FaultUtil.createInvalidType(cNamePersistentDiskRefIds, String[].class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * An empty or null set clears the member to null, so an empty set and no value read back the
       * same way. The array order follows the set's iteration order.
       */
      public void setDatastorePaths(ViewComposerData pObject, Set<String> pValue) {
         int lIndex = 0;
         if (pValue == null || pValue.isEmpty()) {
            pObject.datastorePaths = null;
         } else {
            pObject.datastorePaths = new String[pValue.size()];
            for (String lVal: pValue ) {
               pObject.datastorePaths[lIndex++] = lVal;
            }
         }
      }

      @Deprecated
      public void setPersistentDisks(ViewComposerData pObject, Set<PersistentDiskId> pValue) {
         int lIndex = 0;
         if (pValue == null || pValue.isEmpty()) {
            pObject.persistentDisks = null;
         }
         else {
            pObject.persistentDisks = new PersistentDiskId[pValue.size()];
            for (PersistentDiskId lVal : pValue) {
               pObject.persistentDisks[lIndex++] = lVal;
            }
         }
      }
      
      /**
       * List order is kept in the array, so ref ids keep their sequence from one round trip to the
       * next.
       */
      public void setPersistentDiskRefIds(ViewComposerData pObject, List<String> pValue) {
         int lIndex = 0;
         if (pValue == null || pValue.isEmpty()) {
            pObject.persistentDiskRefIds = null;
         }
         else {
            pObject.persistentDiskRefIds = new String[pValue.size()];
            for (String lVal : pValue) {
               pObject.persistentDiskRefIds[lIndex++] = lVal;
            }
         }
      }
      

      /**
       * Routes one named member to its typed setter. When pFolding is true, every known member is
       * refused as read-only and an unknown name is refused as invalid. When pFolding is false,
       * every known member is set and an unknown name is silently ignored; read depends on that to
       * skip store attributes this class does not map. A null member name always throws, whatever
       * pFolding is.
       */
      public void setMember(ViewComposerData pObject, String pMember, Object pValue,
            boolean pFolding) {
         if (pMember == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (pMember.equals(cNameBaseImagePath)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setBaseImagePath(pObject, pValue);
         } else if (pMember.equals(cNameBaseImageSnapshotPath)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setBaseImageSnapshotPath(pObject, pValue);
         } else if (pMember.equals(cNamePendingBaseImagePath)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setPendingBaseImagePath(pObject, pValue);
         } else if (pMember.equals(cNamePendingBaseImageSnapshotPath)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setPendingBaseImageSnapshotPath(pObject, pValue);
         } else if (pMember.equals(cNameImageManagementStreamName)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setImageManagementStreamName(pObject, pValue);
         } else if (pMember.equals(cNameImageManagementTagName)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setImageManagementTagName(pObject, pValue);
         } else if (pMember.equals(cNamePendingImageManagementStreamName)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setPendingImageManagementStreamName(pObject, pValue);
         } else if (pMember.equals(cNamePendingImageManagementTagName)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setPendingImageManagementTagName(pObject, pValue);
         } else if (pMember.equals(cNameLastMaintenanceTime)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setLastMaintenanceTime(pObject, pValue);
         } else if (pMember.equals(cNameOperation)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setOperation(pObject, pValue);
         } else if (pMember.equals(cNameAutoRefreshLogOffSetting)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setAutoRefreshLogOffSetting(pObject, pValue);
         } else if (pMember.equals(cNameOperationState)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setOperationState(pObject, pValue);
         } else if (pMember.equals(cNameDatastorePaths)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setDatastorePaths(pObject, pValue);
         } else if (pMember.equals(cNamePersistentDisks)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setPersistentDisks(pObject, pValue);
         } else if (pMember.equals(cNamePersistentDiskRefIds)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setPersistentDiskRefIds(pObject, pValue);
         } else if (pFolding) {
            throw FaultUtil.createInvalidArgument(pMember,
                  "Invalid member name.");
         } 
      }
      
      /**
       * Applies each entry with pFolding set, so any read-only or unknown member in pMembers
       * throws. The members set before the failing entry stay applied to pObject, because there is
       * no rollback. validate runs only after every entry is set, so it sees the combined result.
       */
      public void update(ViewComposerData pObject,
            Map<String, Object> pMembers) {
            for (Entry<String, Object> lEntry : pMembers.entrySet()) {
               setMember(pObject, lEntry.getKey(), lEntry.getValue(), true);
            }
            validate(pObject);
      }
      
      @Override
      public Class<ViewComposerData> getDataObjectClass() {
         return ViewComposerData.class;
      }

      @Override
      public ViewComposerData create() {
         return new ViewComposerData();
      }

      /**
       * Copies every attribute of the stored entity into pObject with folding off. Read-only
       * members can be loaded this way, and attributes with no matching member are skipped.
       */
      @Override
      public void read(ViewComposerData pObject,
            DALEntityDefinition pEntityNode, DALPartialObject pBase) {
         // The double cast through raw Set is needed because entrySet is not typed as
         // Set<Entry<String, Object>>. A value of the wrong type still fails inside the setter
         // with an invalid-type fault.
         for (Entry<String, Object> lEntry: (Set<Entry<String, Object>>) (Set) pEntityNode.entrySet(pBase)) {
            setMember(pObject, lEntry.getKey(), lEntry.getValue(), false);
         }            
      }

      /**
       * Each attribute is written only when the entity definition declares it, so one util can
       * serve definitions that carry only some of these members. Collection members are written as
       * fresh Set or List copies, not as the arrays themselves.
       */
      @Override
      public void write(ViewComposerData pObject,
            DALEntityDefinition pEntityNode, DALPartialObject pBase) {
         if (pEntityNode.getAttrDefn(cNameBaseImagePath) != null) {
            pEntityNode.setInPartialObject(pBase, cNameBaseImagePath, pObject.baseImagePath);
         }         
         if (pEntityNode.getAttrDefn(cNameBaseImageSnapshotPath) != null) {
            pEntityNode.setInPartialObject(pBase, cNameBaseImageSnapshotPath, pObject.baseImageSnapshotPath);
         }         
         if (pEntityNode.getAttrDefn(cNamePendingBaseImagePath) != null) {
            pEntityNode.setInPartialObject(pBase, cNamePendingBaseImagePath, pObject.pendingBaseImagePath);
         }         
         if (pEntityNode.getAttrDefn(cNamePendingBaseImageSnapshotPath) != null) {
            pEntityNode.setInPartialObject(pBase, cNamePendingBaseImageSnapshotPath, pObject.pendingBaseImageSnapshotPath);
         }         
         if (pEntityNode.getAttrDefn(cNameImageManagementStreamName) != null) {
            pEntityNode.setInPartialObject(pBase,
                  cNameImageManagementStreamName,
                  pObject.imageManagementStreamName);
         }
         if (pEntityNode.getAttrDefn(cNameImageManagementTagName) != null) {
            pEntityNode.setInPartialObject(pBase,
                  cNameImageManagementTagName,
                  pObject.imageManagementTagName);
         }
         if (pEntityNode
               .getAttrDefn(cNamePendingImageManagementStreamName) != null) {
            pEntityNode.setInPartialObject(pBase,
                  cNamePendingImageManagementStreamName,
                  pObject.pendingImageManagementStreamName);
         }
         if (pEntityNode.getAttrDefn(cNamePendingImageManagementTagName) != null) {
            pEntityNode.setInPartialObject(pBase,
                  cNamePendingImageManagementTagName,
                  pObject.pendingImageManagementTagName);
         }
         if (pEntityNode.getAttrDefn(cNameLastMaintenanceTime) != null) {
            pEntityNode.setInPartialObject(pBase, cNameLastMaintenanceTime, pObject.lastMaintenanceTime);
         }         
         if (pEntityNode.getAttrDefn(cNameOperation) != null) {
            pEntityNode.setInPartialObject(pBase, cNameOperation, pObject.operation);
         }         
         if (pEntityNode.getAttrDefn(cNameAutoRefreshLogOffSetting) != null) {
            pEntityNode.setInPartialObject(pBase, cNameAutoRefreshLogOffSetting, pObject.autoRefreshLogOffSetting);
         }         
         if (pEntityNode.getAttrDefn(cNameOperationState) != null) {
            pEntityNode.setInPartialObject(pBase, cNameOperationState, pObject.operationState);
         }         
         // getDatastorePaths turns a null array into an empty collection. An unset member is
         // therefore written as empty rather than null, and the same holds for the two members
         // below.
         if (pEntityNode.getAttrDefn(cNameDatastorePaths) != null) {
            pEntityNode.setInPartialObject(pBase, cNameDatastorePaths, getDatastorePaths(pObject));
         }         
         if (pEntityNode.getAttrDefn(cNamePersistentDisks) != null) {
            pEntityNode.setInPartialObject(pBase, cNamePersistentDisks, getPersistentDisks(pObject));
         }         
         if (pEntityNode.getAttrDefn(cNamePersistentDiskRefIds) != null) {
            pEntityNode.setInPartialObject(pBase, cNamePersistentDiskRefIds, getPersistentDiskRefIds(pObject));
         }   
      }

      /**
       * Checks that a query value has the member's type and converts array members to the
       * collection form used by write. A null scalar passes through as null. A null array member
       * becomes an empty Set or List, so a query for "unset" matches the empty collection that
       * write stores. An unknown member name always throws here, unlike setMember without folding.
       */
      @Override
      public Object checkForQuery(String pMember, Object pValue) {
         if (pMember == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (pMember.equals(cNameBaseImagePath)) {
            // The cast only checks the type; on a mismatch the ClassCastException becomes an
            // invalid-type fault naming the member. The same pattern repeats for each scalar
            // member below.
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameBaseImageSnapshotPath)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNamePendingBaseImagePath)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNamePendingBaseImageSnapshotPath)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameImageManagementStreamName)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameImageManagementTagName)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNamePendingImageManagementStreamName)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNamePendingImageManagementTagName)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameLastMaintenanceTime)) {
            try {
               return (Calendar)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, Calendar.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameOperation)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameAutoRefreshLogOffSetting)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameOperationState)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameDatastorePaths)) { 
               final Set<String> lTmp = new HashSet<String>();
               if (pValue == null) return lTmp;
               try {
               for(String lVal: (String[])pValue) {
                  lTmp.add(lVal);
               }
               }
               catch (ClassCastException lEx) {
               throw FaultUtil.createInvalidType(pMember, String[].class,
                     "Invalid argument type for this member.");
               }
               return lTmp; 
         } else if (pMember.equals(cNamePersistentDisks)) {
            final Set<PersistentDiskId> lTmp = new HashSet<PersistentDiskId>();
            if (pValue == null)
               return lTmp;
            try {
               for (PersistentDiskId lVal : (PersistentDiskId[])pValue) {
                  lTmp.add(lVal);
               }
            }
            catch (ClassCastException lEx) {
               throw FaultUtil.createInvalidType(pMember,
                     PersistentDiskId[].class, "Invalid argument type for this member.");
            }
            return lTmp; 
         } else if (pMember.equals(cNamePersistentDiskRefIds)) {
            final List<String> lTmp = new ArrayList<String>();
            if (pValue == null)
               return lTmp;
            try {
               for (String lVal : (String[])pValue) {
                  lTmp.add(lVal);
               }
            }
            catch (ClassCastException lEx) {
               throw FaultUtil.createInvalidType(pMember,
                     String[].class, "Invalid argument type for this member.");
            }
            return lTmp; 
         } else {
            throw FaultUtil.createInvalidArgument(pMember,
                  "Invalid member name.");
         }    
      }

        /**
         * Maps a full member name to the Java type its value must have. A null name or an unknown
         * name is rejected with an invalid-argument fault rather than returning null, so callers
         * can rely on a non-null result.
         */
        @Override
        public Class< ? > getClass (final String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(this.cNameBaseImagePath)) {
                return String.class;
            }
            if (memberName.equals(this.cNameBaseImageSnapshotPath)) {
                return String.class;
            }
            if (memberName.equals(this.cNamePendingBaseImagePath)) {
                return String.class;
            }
            if (memberName.equals(this.cNamePendingBaseImageSnapshotPath)) {
                return String.class;
            }
            if (memberName.equals(this.cNameImageManagementStreamName)) {
                return String.class;
            }
            if (memberName.equals(this.cNameImageManagementTagName)) {
                return String.class;
            }
            if (memberName.equals(this.cNamePendingImageManagementStreamName)) {
                return String.class;
            }
            if (memberName.equals(this.cNamePendingImageManagementTagName)) {
                return String.class;
            }
            if (memberName.equals(this.cNameLastMaintenanceTime)) {
                return Calendar.class;
            }
            if (memberName.equals(this.cNameOperation)) {
                return String.class;
            }
            if (memberName.equals(this.cNameAutoRefreshLogOffSetting)) {
                return String.class;
            }
            if (memberName.equals(this.cNameOperationState)) {
                return String.class;
            }
            if (memberName.equals(this.cNameDatastorePaths)) {
                // Multi-valued members are reported as array types, not as their element type.
                return String[].class;
            }
            if (memberName.equals(this.cNamePersistentDisks)) {
                return PersistentDiskId[].class;
            }
            if (memberName.equals(this.cNamePersistentDiskRefIds)) {
                return String[].class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Checks only the enumerated string members against their allowed constant sets. Null and
         * the empty string both count as "not set" and always pass. The other members are not
         * checked here.
         */
        public void validate (final Machine.ViewComposerData data) {
            if (data.operation != null && !"".equals(data.operation) &&
                    !MachineConstants.MachineOperation.contains(data.operation)) {
                throw FaultUtil.createInvalidArgument(this.cNameOperation, "Invalid value for member");
            }
            if (data.autoRefreshLogOffSetting != null && !"".equals(data.autoRefreshLogOffSetting) &&
                    !DesktopConstants.OperationLogoffPolicy.contains(data.autoRefreshLogOffSetting)) {
                throw FaultUtil.createInvalidArgument(this.cNameAutoRefreshLogOffSetting,
                        "Invalid value for member");
            }
            if (data.operationState != null && !"".equals(data.operationState) &&
                    !MachineConstants.MachineOperationState.contains(data.operationState)) {
                throw FaultUtil.createInvalidArgument(this.cNameOperationState, "Invalid value for member");
            }
        }

        /**
         * Builds one MODIFY change per member whose value differs. A null oldData or newData is
         * treated as every member being null, so creating or removing the whole object shows up as
         * changes on each set member. The result is empty when nothing differs. It lists only the
         * string and time members; the array members are not compared here.
         */
        @Override
        public List< ChangeDescription > diff (
                Machine.ViewComposerData oldData, final Machine.ViewComposerData newData) {
            final List< ChangeDescription > changes = new ArrayList< ChangeDescription >();
            String oldStrVal;
            String newStrVal;
            Calendar oldDateVal;
            Calendar newDateVal;
            oldStrVal = (oldData == null) ? null : oldData.baseImagePath;
            newStrVal = (newData == null) ? null : newData.baseImagePath;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameBaseImagePath,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.baseImageSnapshotPath;
            newStrVal = (newData == null) ? null : newData.baseImageSnapshotPath;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameBaseImageSnapshotPath,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.pendingBaseImagePath;
            newStrVal = (newData == null) ? null : newData.pendingBaseImagePath;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNamePendingBaseImagePath,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.pendingBaseImageSnapshotPath;
            newStrVal = (newData == null) ? null : newData.pendingBaseImageSnapshotPath;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNamePendingBaseImageSnapshotPath,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.imageManagementStreamName;
            newStrVal = (newData == null) ? null : newData.imageManagementStreamName;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameImageManagementStreamName,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.imageManagementTagName;
            newStrVal = (newData == null) ? null : newData.imageManagementTagName;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameImageManagementTagName,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.pendingImageManagementStreamName;
            newStrVal = (newData == null) ? null : newData.pendingImageManagementStreamName;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNamePendingImageManagementStreamName,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.pendingImageManagementTagName;
            newStrVal = (newData == null) ? null : newData.pendingImageManagementTagName;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNamePendingImageManagementTagName,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            // Time values are compared through DiffUtil like the strings, and go through the same
            // string conversion for the change record.
            oldDateVal = (oldData == null) ? null : oldData.lastMaintenanceTime;
            newDateVal = (newData == null) ? null : newData.lastMaintenanceTime;
            if (!DiffUtil.equals(oldDateVal, newDateVal)) {
                changes.add(new ChangeDescription(this.cNameLastMaintenanceTime,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldDateVal),
                    DiffUtil.objectToString(newDateVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.operation;
            newStrVal = (newData == null) ? null : newData.operation;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameOperation,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.autoRefreshLogOffSetting;
            newStrVal = (newData == null) ? null : newData.autoRefreshLogOffSetting;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameAutoRefreshLogOffSetting,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.operationState;
            newStrVal = (newData == null) ? null : newData.operationState;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameOperationState,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            return changes;
        }

   }


    /**
     * Helper for Machine.ManagedMachineData. It owns the helpers for its two nested objects and
     * hands any member name under their prefixes to them, so a name like "virtualCenterData.x" is
     * resolved by the nested helper.
     */
    public static class ManagedMachineDataUtil implements ServerUtil< Machine.ManagedMachineData > {

        private final String prefix;
        private final String cNameVirtualCenterData;
        private final String cNameViewComposerData;
        private final String cNameCreateTime;
        private final String cNameCloneErrorMessage;
        private final String cNameCloneErrorTime;
        private final String cNameInMaintenanceMode;
        private final VirtualCenterDataUtil virtualCenterDataUtil;
        private final ViewComposerDataUtil viewComposerDataUtil;

        /**
         * With no prefix, member names are used bare, for example "createTime".
         */
        public ManagedMachineDataUtil() {
            this(null);
        }

        /**
         * A non-null prefix gets a trailing dot, so a prefix of "m" yields member names such as
         * "m.createTime" and "m.viewComposerData". The nested helpers are built from the full
         * nested member name, so they inherit this prefix.
         */
        public ManagedMachineDataUtil (final String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            final String selfPrefix = this.prefix;
            this.cNameVirtualCenterData = selfPrefix + "virtualCenterData";
            this.virtualCenterDataUtil = new VirtualCenterDataUtil(this.cNameVirtualCenterData);
            this.cNameViewComposerData = selfPrefix + "viewComposerData";
            this.viewComposerDataUtil = new ViewComposerDataUtil(this.cNameViewComposerData);
            this.cNameCreateTime = selfPrefix + "createTime";
            this.cNameCloneErrorMessage = selfPrefix + "cloneErrorMessage";
            this.cNameCloneErrorTime = selfPrefix + "cloneErrorTime";
            this.cNameInMaintenanceMode = selfPrefix + "inMaintenanceMode";
        }

        public String getPrefix () {
            return this.prefix;
        }

        /**
         * The virtual-center object is required. Null is rejected here, unlike the optional
         * view-composer object, which may be cleared.
         */
        public void setVirtualCenterData (final Machine.ManagedMachineData data,
                final Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(this.cNameVirtualCenterData, "A null value is invalid.");
            } else if (value instanceof Machine.VirtualCenterData) {
                data.virtualCenterData = (Machine.VirtualCenterData) value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameVirtualCenterData,
                    Machine.VirtualCenterData.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Null clears the view-composer object. Any other type than Machine.ViewComposerData is a
         * type fault.
         */
        public void setViewComposerData (final Machine.ManagedMachineData data, final Object value) {
            if (value == null) {
                data.viewComposerData = null;
            } else if (value instanceof Machine.ViewComposerData) {
                data.viewComposerData = (Machine.ViewComposerData) value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameViewComposerData,
                    Machine.ViewComposerData.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Null clears the creation time. Only a Calendar is accepted otherwise.
         */
        public void setCreateTime (final Machine.ManagedMachineData data, final Object value) {
            if (value == null) {
                data.createTime = null;
            } else if (value instanceof Calendar) {
                data.createTime = (Calendar) value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameCreateTime, Calendar.class,
                    "Invalid argument type for this member.");
            }
        }

        public void setCloneErrorMessage (final Machine.ManagedMachineData data, final Object value) {
            if (value == null) {
                data.cloneErrorMessage = null;
            } else if (value instanceof String) {
                data.cloneErrorMessage = (String) value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameCloneErrorMessage, String.class,
                    "Invalid argument type for this member.");
            }
        }

        public void setCloneErrorTime (final Machine.ManagedMachineData data, final Object value) {
            if (value == null) {
                data.cloneErrorTime = null;
            } else if (value instanceof Calendar) {
                data.cloneErrorTime = (Calendar) value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameCloneErrorTime, Calendar.class,
                    "Invalid argument type for this member.");
            }
        }

        /**
         * The flag is a primitive boolean in the data object, so null cannot be stored and is
         * rejected instead of cleared.
         */
        public void setInMaintenanceMode (final Machine.ManagedMachineData data, final Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(this.cNameInMaintenanceMode, "A null value is invalid.");
            } else if (value instanceof Boolean) {
                data.inMaintenanceMode = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameInMaintenanceMode, Boolean.class,
                    "Invalid argument type for this member.");
            }
        }

        /**
         * Sets one member by its full name. When verifyReadOnly is true, as for client updates,
         * every member except inMaintenanceMode is refused as read-only, including all nested
         * members. When it is false, as for loading from the store, all members are writable and
         * an unknown name is silently ignored. That way stored attributes without a match here do
         * not fail the read.
         */
        public void setMember (final Machine.ManagedMachineData data, final String memberName,
                final Object value, final boolean verifyReadOnly) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(this.cNameVirtualCenterData)) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName,
                        "Cannot update read-only member.");
                }
                setVirtualCenterData(data, value);
                return;
            }
            // The exact-name check above must come first. Otherwise assigning the whole object
            // would be routed into the nested helper as if it were one of its fields.
            if (memberName.startsWith(this.virtualCenterDataUtil.getPrefix())) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                // A nested member can arrive before its parent object exists, so the object is
                // created on demand to receive it.
                if (data.virtualCenterData == null) {
                    data.virtualCenterData = new Machine.VirtualCenterData();
                }
                this.virtualCenterDataUtil.setMember(data.virtualCenterData, memberName, value,
                    verifyReadOnly);
                return;
            }
            if (memberName.equals(this.cNameViewComposerData)) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName,
                        "Cannot update read-only member.");
                }
                setViewComposerData(data, value);
                return;
            }
            if (memberName.startsWith(this.viewComposerDataUtil.getPrefix())) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                // Same on-demand creation as for the virtual-center object, so reading nested
                // columns never depends on the parent having been set first.
                if (data.viewComposerData == null) {
                    data.viewComposerData = new Machine.ViewComposerData();
                }
                this.viewComposerDataUtil.setMember(data.viewComposerData, memberName, value,
                    verifyReadOnly);
                return;
            }
            if (memberName.equals(this.cNameCreateTime)) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName,
                        "Cannot update read-only member.");
                }
                setCreateTime(data, value);
                return;
            }
            if (memberName.equals(this.cNameCloneErrorMessage)) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName,
                        "Cannot update read-only member.");
                }
                setCloneErrorMessage(data, value);
                return;
            }
            if (memberName.equals(this.cNameCloneErrorTime)) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName,
                        "Cannot update read-only member.");
                }
                setCloneErrorTime(data, value);
                return;
            }
            // This member has no read-only check. It is the only one a client update can change.
            if (memberName.equals(this.cNameInMaintenanceMode)) {
                setInMaintenanceMode(data, value);
                return;
            }
            // Unknown names are a fault only in the verifying path. In the reading path they are
            // dropped.
            if (verifyReadOnly) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Applies a client change set with the read-only checks on, then validates the whole
         * object. A fault from any single member stops the loop part way, with earlier members
         * already applied to data.
         */
        public void update (final Machine.ManagedMachineData data,
                final Map< String , Object > changes) {
            for (final Map.Entry< String , Object > change : changes.entrySet()) {
                setMember(data, change.getKey(), change.getValue(), true);
            }
            validate(data);
        }

        @Override
        public Class< Machine.ManagedMachineData > getDataObjectClass () {
            return Machine.ManagedMachineData.class;
        }

        @Override
        public Machine.ManagedMachineData create () {
            return new Machine.ManagedMachineData();
        }

        /**
         * Copies every attribute the definition finds in the stored partial object into data, with
         * read-only checks off. Nested attributes reach the nested objects through setMember's
         * prefix routing.
         */
        @Override
        public void read (final Machine.ManagedMachineData data,
                final DALEntityDefinition defn, final DALObjectStore.DALPartialObject partialObject) {
            @SuppressWarnings({"rawtypes", "unchecked"})
            final Set< Map.Entry > members = (Set< Map.Entry >) (Set) defn.entrySet(partialObject);
            for (@SuppressWarnings("rawtypes")
            final Map.Entry entry : members) {
                final String memberName = (String) entry.getKey();
                final Object value = entry.getValue();
                setMember(data, memberName, value, false);
            }
        }

        /**
         * Writes only what the definition knows. Nested objects are skipped when null, and each
         * scalar member is written only if the definition has an attribute of that name. Null
         * values of the optional members are written as null, which clears them in the store.
         */
        @Override
        public void write (final Machine.ManagedMachineData data,
                final DALEntityDefinition defn, final DALObjectStore.DALPartialObject partialObject) {
            if (data.virtualCenterData != null) {
                this.virtualCenterDataUtil.write(data.virtualCenterData, defn, partialObject);
            }
            if (data.viewComposerData != null) {
                this.viewComposerDataUtil.write(data.viewComposerData, defn, partialObject);
            }
            if (defn.getAttrDefn(this.cNameCreateTime) != null) {
                defn.setInPartialObject(partialObject, this.cNameCreateTime, data.createTime);
            }
            if (defn.getAttrDefn(this.cNameCloneErrorMessage) != null) {
                defn.setInPartialObject(partialObject, this.cNameCloneErrorMessage, data.cloneErrorMessage);
            }
            if (defn.getAttrDefn(this.cNameCloneErrorTime) != null) {
                defn.setInPartialObject(partialObject, this.cNameCloneErrorTime, data.cloneErrorTime);
            }
            if (defn.getAttrDefn(this.cNameInMaintenanceMode) != null) {
                defn.setInPartialObject(partialObject, this.cNameInMaintenanceMode, data.inMaintenanceMode);
            }
        }

        /**
         * Checks that a query value fits the member's type and returns it in the form the query
         * expects. Whole nested objects cannot be queried; only their individual members can,
         * through the nested helper.
         */
        @Override
        public Object checkForQuery (final String memberName, final Object queryValue) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(this.cNameVirtualCenterData)) {
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            }
            if (memberName.startsWith(this.virtualCenterDataUtil.getPrefix())) {
                return this.virtualCenterDataUtil.checkForQuery(memberName, queryValue);
            }
            if (memberName.equals(this.cNameViewComposerData)) {
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            }
            if (memberName.startsWith(this.viewComposerDataUtil.getPrefix())) {
                return this.viewComposerDataUtil.checkForQuery(memberName, queryValue);
            }
            // The cast is done inside try so that a wrong type turns into an invalid-type fault
            // instead of an unchecked ClassCastException. A null value casts without error and is
            // returned as null.
            if (memberName.equals(this.cNameCreateTime)) {
                try {
                    return (Calendar) queryValue;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Calendar.class,
                        "Invalid argument type for this member.");
                }
            }
            if (memberName.equals(this.cNameCloneErrorMessage)) {
                try {
                    return (String) queryValue;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                        "Invalid argument type for this member.");
                }
            }
            if (memberName.equals(this.cNameCloneErrorTime)) {
                try {
                    return (Calendar) queryValue;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Calendar.class,
                        "Invalid argument type for this member.");
                }
            }
            // Unlike the other members, this one is unboxed to a primitive boolean before it is
            // returned.
            if (memberName.equals(this.cNameInMaintenanceMode)) {
                try {
                    final Boolean boo = (Boolean) queryValue;
                    return boo.booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                        "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Mirrors the routing of setMember. Exact names of nested objects give their data class,
         * and longer names under their prefixes are resolved by the nested helper.
         */
        @Override
        public Class< ? > getClass (final String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(this.cNameVirtualCenterData)) {
                return Machine.VirtualCenterData.class;
            }
            if (memberName.startsWith(this.virtualCenterDataUtil.getPrefix())) {
                return this.virtualCenterDataUtil.getClass(memberName);
            }
            if (memberName.equals(this.cNameViewComposerData)) {
                return Machine.ViewComposerData.class;
            }
            if (memberName.startsWith(this.viewComposerDataUtil.getPrefix())) {
                return this.viewComposerDataUtil.getClass(memberName);
            }
            if (memberName.equals(this.cNameCreateTime)) {
                return Calendar.class;
            }
            if (memberName.equals(this.cNameCloneErrorMessage)) {
                return String.class;
            }
            if (memberName.equals(this.cNameCloneErrorTime)) {
                return Calendar.class;
            }
            if (memberName.equals(this.cNameInMaintenanceMode)) {
                return Boolean.class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Validation only reaches the nested objects, and only when they are present. The scalar
         * members here have no value rules beyond their types.
         */
        public void validate (final Machine.ManagedMachineData data) {
            if (data.virtualCenterData != null) {
                this.virtualCenterDataUtil.validate(data.virtualCenterData);
            }
            if (data.viewComposerData != null) {
                this.viewComposerDataUtil.validate(data.viewComposerData);
            }
        }

        /**
         * Concatenates the nested helpers' changes with the changes for this object's own members.
         * Either argument may be null, which counts as all members being null, so the nested
         * helpers also get null in that case.
         */
        @Override
        public List< ChangeDescription > diff(
                final Machine.ManagedMachineData oldData,
                final Machine.ManagedMachineData newData) {
            final List< ChangeDescription > changes = new ArrayList< ChangeDescription >();
            Machine.VirtualCenterData oldObjVal;
            Machine.VirtualCenterData newObjVal;
            oldObjVal = (oldData == null) ? null : oldData.virtualCenterData;
            newObjVal = (newData == null) ? null : newData.virtualCenterData;
            changes.addAll(this.virtualCenterDataUtil.diff(oldObjVal, newObjVal));
            Machine.ViewComposerData oldVcData;
            Machine.ViewComposerData newVcData;
            oldVcData = (oldData == null) ? null : oldData.viewComposerData;
            newVcData = (newData == null) ? null : newData.viewComposerData;
            changes.addAll(this.viewComposerDataUtil.diff(oldVcData, newVcData));
            String oldStrVal;
            String newStrVal;
            Calendar oldDateVal;
            Calendar newDateVal;
            oldDateVal = (oldData == null) ? null : oldData.createTime;
            newDateVal = (newData == null) ? null : newData.createTime;
            if (!DiffUtil.equals(oldDateVal, newDateVal)) {
                changes.add(new ChangeDescription(this.cNameCreateTime,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldDateVal),
                    DiffUtil.objectToString(newDateVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.cloneErrorMessage;
            newStrVal = (newData == null) ? null : newData.cloneErrorMessage;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameCloneErrorMessage,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldDateVal = (oldData == null) ? null : oldData.cloneErrorTime;
            newDateVal = (newData == null) ? null : newData.cloneErrorTime;
            if (!DiffUtil.equals(oldDateVal, newDateVal)) {
                changes.add(new ChangeDescription(this.cNameCloneErrorTime,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldDateVal),
                    DiffUtil.objectToString(newDateVal)));
            }
            // The primitive flag is boxed so a missing object can be told apart from false. For
            // example, null versus a new object with the flag false is reported as a change from
            // null to false.
            Boolean oldObj;
            Boolean newObj;
            oldObj = (oldData == null) ? null : Boolean.valueOf(oldData.inMaintenanceMode);
            newObj = (newData == null) ? null : Boolean.valueOf(newData.inMaintenanceMode);
            if (!DiffUtil.equals(oldObj, newObj)) {
                changes.add(new ChangeDescription(this.cNameInMaintenanceMode,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldObj),
                    DiffUtil.objectToString(newObj)));
            }
            return changes;
        }
    }


   /**
    * Class providing read, write and query functions for NamesData data objects. 
    */
   public static class NamesDataUtil
      implements ServerUtil<NamesData>
   {
   //****************************************************************************
   // Instance data members               
   //****************************************************************************

      private final String prefix;
      /**
       * Full attribute names are built once from the prefix. With baseName "machine" this holds
       * "machine.desktopName"; with no baseName it holds just "desktopName".
       */
      private final String cNameDesktopName;
      private final String cNameUserName;
      private final String cNameUserNames;

   //****************************************************************************
   // Constructors              
   //****************************************************************************

      public NamesDataUtil()
      {
         this((String) null);
      }

      /**
       * A null baseName gives an empty prefix, so member names are the bare field names. Otherwise
       * the base name and a dot are prepended to each name.
       */
      public NamesDataUtil(final String baseName)
      {
         super();
         if (baseName == null) {
            this.prefix = "";
         } else {
            this.prefix = baseName + ".";
         }
         this.cNameDesktopName = this.prefix + "desktopName";
         this.cNameUserName = this.prefix + "userName";
         this.cNameUserNames = this.prefix + "userNames";
      }

   //****************************************************************************
   // Accessors               
   //****************************************************************************

      /**
       * Gets the attribute prefix to use when 
       * specifying the fully-qualified name of a member.
       * 
       * @return The attribute prefix to use when 
       * specifying the fully-qualified name of a member.  
       */
      public String getPrefix()
      {
         // This is either empty or ends with a dot, so callers can append a member name directly.
         return this.prefix;
      }

      /**
       * Gets a List of the user-names who use the desktop.
       */
      public List<String> getUserNames(final NamesData param)
      {
         // This always returns a new list, never null. A null array gives an empty list, so
         // callers need no null check. Changes to the list do not reach the data object.
         final List<String> list = new ArrayList<String>();
         if (param.userNames == null) {
            return list;
         }
         for (final String e : param.userNames) {
            list.add(e);
         }
         return list;
      }

   //****************************************************************************
   // Per-member mutators               
   //****************************************************************************

      /**
       * Sets the value of the {@code desktopName} dynamic property. 
       *
       * @param param This is the dynamic property bag that is going to be updated.
       * @param value The new value for the property.
       *
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setDesktopName(final NamesData param, final Object value)
      {
         // Check for null input.
         if (value == null) {
            // Unlike the other members, desktopName rejects null here rather than clearing the
            // field.
            throw FaultUtil.createInvalidArgument(cNameDesktopName, "A null value is invalid.");
         }

         // Convert to correct type.
         if (value instanceof String) {
            param.desktopName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDesktopName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the Deprecated {@code userName} dynamic property. 
       *
       * @param param This is the dynamic property bag that is going to be updated.
       * @param value The new value for the property.
       *
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      @Deprecated
      public void setUserName(final NamesData param, final Object value)
      {
         // Convert to correct type.
         if (value == null) {
            // A null value clears the field instead of being rejected.
            param.userName = null;
         } else if (value instanceof String) {
            param.userName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUserName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the {@code userNames} dynamic property. 
       *
       * @param param This is the dynamic property bag that is going to be updated.
       * @param value The new value for the property.
       *
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setUserNames(final NamesData param, final Object value)
      {
         // Convert to correct type.
         if (value == null) {
            // A null value clears the array.
            param.userNames = null;
         } else if (value instanceof List) {
            // A List goes through the typed overload, which turns an empty list into null rather
            // than an empty array.
            setUserNames(param, (List<String>) value); // That cast will not fail.
         } else if (value instanceof String[]) {
            // An array is stored by reference, not copied, so later changes to the caller's array
            // show in the data object.
            param.userNames = (String[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUserNames, String[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * An empty or null list is stored as null, not as a zero-length array. Reading it back
       * through getUserNames gives an empty list again, so an empty list round-trips as empty.
       */
      public void setUserNames(final NamesData param, final List<String> value)
      {
         if ((value == null) || (value.isEmpty())) {
            param.userNames = null;
         } else {
            // The array is sized from the list, and elements are copied in list order. Null
            // elements are kept as they are.
            param.userNames = new String[value.size()];
            int i = 0;
            for (final String e : value) {
               param.userNames[i] = e;
               ++i;
            }
         }
      }

      /**
       * Sets the target dynamic property with the given value. 
       * 
       * @param param This is the dynamic property bag that is going to be updated.
       * @param memberName the fully qualified name of member to modify.
       * @param value The new value for the property.
       * @param rejectReadOnly whether read-only members and unknown member names are rejected.
       * 
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setMember(final NamesData param, final String memberName, final Object value, final boolean rejectReadOnly)
      {
         // A null name is reported under the literal member name "null", because there is no name
         // to put in the fault.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Every member of this class counts as read-only. With rejectReadOnly set, any known name
         // is refused before its setter runs. A call from update therefore succeeds only for an
         // empty map.
         if (memberName.equals(cNameDesktopName)) {
            if (rejectReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDesktopName(param, value);
         } else if (memberName.equals(cNameUserName)) {
            if (rejectReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setUserName(param, value);
         } else if (memberName.equals(cNameUserNames)) {
            if (rejectReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setUserNames(param, value);
         } else if (rejectReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Utility method used to update a name-value pairs in a dynamic property bag. 
       * 
       * @param param This is the dynamic property bag that is going to be updated.
       * @param update A map of updates for the property bag.
       * 
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void update(final NamesData param, final Map<String, Object> update)
      {
         // Convert from map to data value.
         for (Map.Entry<String, Object> e : update.entrySet()) {
            // Entries are applied one at a time in the map's iteration order. If one throws, the
            // earlier entries have already changed param, and validate is not reached.
            setMember(param, e.getKey(), e.getValue(), true);
         }
         // Validation runs once, after all members are set, so it sees the combined result of the
         // update.
         validate(param);
      }

   //****************************************************************************
   // Map <--> Data accessors    
   //****************************************************************************

      /**
       * Gets the data object class. 
       * 
       * @return The data object class. 
       */
      @Override
      public Class<NamesData> getDataObjectClass()
      {
         return NamesData.class;
      }

      /**
       * Creates a new instance of the associated data object type. 
       * 
       * @return A new instance of the associated data object type.
       */
      @Override
      public NamesData create()
      {
         return new NamesData();
      }

      /**
       * Reads a partial object and resets the in-memory object. 
       * 
       * @param out This is the in-memory object to be reset.
       * @param classDefn the class definition object.
       * @param in This is the partial object to read.
       */
      @Override
      public void read(final NamesData out, final DALEntityDefinition classDefn, final DALPartialObject in)
      {
         // Reset in-memory object from persistent representation.
         for (Entry<String, Object> e : classDefn.entrySet(in)) {
            // Reading passes false so that read-only members can be filled in from storage.
            // Attributes that this class does not know are ignored.
            setMember(out, e.getKey(), e.getValue(), false);
         }
      }

      /**
       * Writes in-memory object and modifies the partial object. 
       * 
       * @param in This is the in-memory object to be written.
       * @param classDefn the class definition object.
       * @param out This is the partial object to write.
       */
      @Override
      public void write(final NamesData in, final DALEntityDefinition classDefn, final DALPartialObject out)
      {
         // Modify persistent representation from in-memory object.
         if (classDefn.getAttrDefn(cNameDesktopName) != null) {
            classDefn.setInPartialObject(out, cNameDesktopName, in.desktopName);
         }
         if (classDefn.getAttrDefn(cNameUserName) != null) {
            classDefn.setInPartialObject(out, cNameUserName, in.userName);
         }
         if (classDefn.getAttrDefn(cNameUserNames) != null) {
            // userNames is written as a List, never null, so an absent array is persisted as an
            // empty list.
            classDefn.setInPartialObject(out, cNameUserNames, getUserNames(in));
         }
      }

   //****************************************************************************
   // Query-support utility methods         
   //****************************************************************************

      /**
       * Performs the processing requires to make the property value: 
       * <li>Converted to correct canonical form.</li>
       * <li>Coerced to correct structure if a structure value.</li>
       * <li>Validated for correct values.</li>
       * <br /> 
       * In addition, this routine converts from the API data 
       * objects to internal DAL data objects.
       * 
       * @param memberName the member to check and convert.
       * @param memberValue The value of the member. 
       * 
       * @return The converted value.
       * 
       * @throws InvalidArgumentException Thrown when a member name does not 
       * identify a member defined in this class, or its superclass; or 
       * memberName is null.
       */
      @Override
      public Object checkForQuery(final String memberName, final Object memberValue)
      {
         // Each branch checks the name, then casts the value. A null value passes the String casts
         // and comes back as null.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameDesktopName)) {
            try {
               // The cast is only a type check. The same String object is returned, and a wrong
               // type raises ClassCastException, which becomes an invalid-type fault.
               return (String) memberValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNameUserName)) {
            try {
               return (String) memberValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }

         // Query values for userNames arrive as a String array and leave as a List, matching how
         // write stores them. A null value becomes an empty list.
         if (memberName.equals(cNameUserNames)) {
            final List<String> list = new ArrayList<String>();
            if (memberValue == null) {
               return list;
            }
            try {
               // A value that is not a String array fails this cast before any element is added,
               // so the fault is thrown with nothing returned.
               for (final String e : (String[]) memberValue) {
                  list.add(e);
               }
               return list;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Gets the class of the requested data member. 
       * 
       * @param memberName the member whose class is requested.
       * 
       * @return The class of the requested data member.
       * 
       * @throws InvalidArgumentException Thrown when a member name does not 
       * identify a member defined in this class, or its superclass; or 
       * memberName is null.
       */
      @Override
      public Class<?> getClass(final String memberName)
      {
         // The class reported for userNames is the API array type, not the List used in storage.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameDesktopName)) {
            return String.class;
         }
         if (memberName.equals(cNameUserName)) {
            return String.class;
         }
         if (memberName.equals(cNameUserNames)) {
            return String[].class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

   //****************************************************************************
   // Validation methods               
   //****************************************************************************

      /**
       * Validates the provided data object.
       * 
       * @param data the object to validate.
       */
      public void validate(final NamesData data)
      {
         // Do nothing as of now.
      }

   //****************************************************************************
   // Utility methods      
   //****************************************************************************

      /**
       * Method used to diff two data object instances of the same type.
       * 
       * @param oldValue The original object.
       * @param newValue The modified object.
       * 
       * @return A list of the differences between the two objects.
       */
      @Override
      public List<ChangeDescription> diff(final NamesData oldValue, final NamesData newValue)
      {
         // A null oldValue or newValue is treated as an object whose members are all null. Diffing
         // null with a populated object therefore reports each non-null member as modified.
         final List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         // Only desktopName and userName are compared here. Changes to userNames add no entry to
         // the result.
         final String l_desktopName = (oldValue == null) ? null : oldValue.desktopName;
         final String r_desktopName = (newValue == null) ? null : newValue.desktopName;
         if (!DiffUtil.equals(l_desktopName, r_desktopName)) {
            // Each difference is reported as a MODIFY entry under the fully prefixed member name,
            // with both sides converted to strings.
            result.add(new ChangeDescription(cNameDesktopName, ChangeType.MODIFY, DiffUtil.objectToString(l_desktopName), DiffUtil.objectToString(r_desktopName)));
         }

         final String l_userName = (oldValue == null) ? null : oldValue.userName;
         final String r_userName = (newValue == null) ? null : newValue.userName;
         if (!DiffUtil.equals(l_userName, r_userName)) {
            result.add(new ChangeDescription(cNameUserName, ChangeType.MODIFY, DiffUtil.objectToString(l_userName), DiffUtil.objectToString(r_userName)));
         }

         return result;
      }

   }


   /**
    * Class providing read, write and query functions for ManagedMachineNamesData data objects. 
    */
   public static class ManagedMachineNamesDataUtil
      implements ServerUtil<ManagedMachineNamesData>
   {
   //****************************************************************************
   // Instance data members               
   //****************************************************************************

      private final String prefix;
      /**
       * These are built from the prefix as in NamesDataUtil. With baseName "m" this gives
       * "m.hostName" and "m.datastorePaths".
       */
      private final String cNameHostName;
      private final String cNameDatastorePaths;

   //****************************************************************************
   // Constructors              
   //****************************************************************************

      public ManagedMachineNamesDataUtil()
      {
         this((String) null);
      }

      /**
       * A null baseName gives an empty prefix. Otherwise the base name and a dot are prepended to
       * each name.
       */
      public ManagedMachineNamesDataUtil(final String baseName)
      {
         super();
         if (baseName == null) {
            this.prefix = "";
         } else {
            this.prefix = baseName + ".";
         }
         this.cNameHostName = this.prefix + "hostName";
         this.cNameDatastorePaths = this.prefix + "datastorePaths";
      }

   //****************************************************************************
   // Accessors               
   //****************************************************************************

      /**
       * Gets the attribute prefix to use when 
       * specifying the fully-qualified name of a member.
       * 
       * @return The attribute prefix to use when 
       * specifying the fully-qualified name of a member.  
       */
      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Gets a Set of the datastore paths of the machine.
       */
      public Set<String> getDatastorePaths(final ManagedMachineNamesData param)
      {
         // This always returns a new HashSet, never null. Duplicate paths in the array collapse to
         // one, and the array order is not kept.
         final Set<String> set = new HashSet<String>();
         if (param.datastorePaths == null) {
            return set;
         }
         for (final String e : param.datastorePaths) {
            set.add(e);
         }
         return set;
      }

   //****************************************************************************
   // Per-member mutators               
   //****************************************************************************

      /**
       * Sets the value of the {@code hostName} dynamic property. 
       *
       * @param param This is the dynamic property bag that is going to be updated.
       * @param value The new value for the property.
       *
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setHostName(final ManagedMachineNamesData param, final Object value)
      {
         // Convert to correct type.
         if (value == null) {
            // A null value clears the host name.
            param.hostName = null;
         } else if (value instanceof String) {
            param.hostName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameHostName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the {@code datastorePaths} dynamic property. 
       *
       * @param param This is the dynamic property bag that is going to be updated.
       * @param value The new value for the property.
       *
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setDatastorePaths(final ManagedMachineNamesData param, final Object value)
      {
         // Convert to correct type.
         if (value == null) {
            // A null value clears the paths array.
            param.datastorePaths = null;
         } else if (value instanceof Set) {
            // A Set goes through the typed overload, which turns an empty set into null.
            setDatastorePaths(param, (Set<String>) value); // That cast will not fail.
         } else if (value instanceof String[]) {
            // An array is stored by reference without a copy, and duplicates in it are kept as
            // given.
            param.datastorePaths = (String[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDatastorePaths, String[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * A null or empty set is stored as null. The array order follows the set's iteration order,
       * which a HashSet does not fix.
       */
      public void setDatastorePaths(final ManagedMachineNamesData param, final Set<String> value)
      {
         if ((value == null) || (value.isEmpty())) {
            param.datastorePaths = null;
         } else {
            param.datastorePaths = new String[value.size()];
            int i = 0;
            for (final String e : value) {
               param.datastorePaths[i] = e;
               ++i;
            }
         }
      }

      /**
       * Sets the target dynamic property with the given value. 
       * 
       * @param param This is the dynamic property bag that is going to be updated.
       * @param memberName the fully qualified name of member to modify.
       * @param value The new value for the property.
       * @param rejectReadOnly whether read-only members and unknown member names are rejected.
       * 
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setMember(final ManagedMachineNamesData param, final String memberName, final Object value, final boolean rejectReadOnly)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Both members are read-only. With rejectReadOnly set, either name is refused, so update
         // only succeeds for an empty map.
         if (memberName.equals(cNameHostName)) {
            if (rejectReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setHostName(param, value);
         } else if (memberName.equals(cNameDatastorePaths)) {
            if (rejectReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDatastorePaths(param, value);
         } else if (rejectReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Utility method used to update a name-value pairs in a dynamic property bag. 
       * 
       * @param param This is the dynamic property bag that is going to be updated.
       * @param update A map of updates for the property bag.
       * 
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void update(final ManagedMachineNamesData param, final Map<String, Object> update)
      {
         // Convert from map to data value.
         for (Map.Entry<String, Object> e : update.entrySet()) {
            // Entries are applied in map order. A fault partway through leaves earlier entries
            // applied, and validate is skipped.
            setMember(param, e.getKey(), e.getValue(), true);
         }
         validate(param);
      }

   //****************************************************************************
   // Map <--> Data accessors    
   //****************************************************************************

      /**
       * Gets the data object class. 
       * 
       * @return The data object class. 
       */
      @Override
      public Class<ManagedMachineNamesData> getDataObjectClass()
      {
         return ManagedMachineNamesData.class;
      }

      /**
       * Creates a new instance of the associated data object type. 
       * 
       * @return A new instance of the associated data object type.
       */
      @Override
      public ManagedMachineNamesData create()
      {
         return new ManagedMachineNamesData();
      }

      /**
       * Reads a partial object and resets the in-memory object. 
       * 
       * @param out This is the in-memory object to be reset.
       * @param classDefn the class definition object.
       * @param in This is the partial object to read.
       */
      @Override
      public void read(final ManagedMachineNamesData out, final DALEntityDefinition classDefn, final DALPartialObject in)
      {
         // Reset in-memory object from persistent representation.
         for (Entry<String, Object> e : classDefn.entrySet(in)) {
            // Reading passes false so that stored read-only members can be filled in. Unknown
            // attributes are skipped.
            setMember(out, e.getKey(), e.getValue(), false);
         }
      }

      /**
       * Writes in-memory object and modifies the partial object. 
       * 
       * @param in This is the in-memory object to be written.
       * @param classDefn the class definition object.
       * @param out This is the partial object to write.
       */
      @Override
      public void write(final ManagedMachineNamesData in, final DALEntityDefinition classDefn, final DALPartialObject out)
      {
         // Modify persistent representation from in-memory object.
         if (classDefn.getAttrDefn(cNameHostName) != null) {
            // This is written only when the entity definition has the attribute.
            classDefn.setInPartialObject(out, cNameHostName, in.hostName);
         }
         if (classDefn.getAttrDefn(cNameDatastorePaths) != null) {
            // Paths are persisted as a Set, empty when the array is null. Duplicates in the array
            // are dropped on write.
            classDefn.setInPartialObject(out, cNameDatastorePaths, getDatastorePaths(in));
         }
      }

   //****************************************************************************
   // Query-support utility methods         
   //****************************************************************************

      /**
       * Performs the processing requires to make the property value: 
       * <li>Converted to correct canonical form.</li>
       * <li>Coerced to correct structure if a structure value.</li>
       * <li>Validated for correct values.</li>
       * <br /> 
       * In addition, this routine converts from the API data 
       * objects to internal DAL data objects.
       * 
       * @param memberName the member to check and convert.
       * @param memberValue The value of the member. 
       * 
       * @return The converted value.
       * 
       * @throws InvalidArgumentException Thrown when a member name does not 
       * identify a member defined in this class, or its superclass; or 
       * memberName is null.
       */
      @Override
      public Object checkForQuery(final String memberName, final Object memberValue)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // A null value passes the cast and is returned as null.
         if (memberName.equals(cNameHostName)) {
            try {
               return (String) memberValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }

         // An array value is turned into a HashSet, the same form that write persists. A null
         // value gives an empty set.
         if (memberName.equals(cNameDatastorePaths)) {
            final Set<String> set = new HashSet<String>();
            if (memberValue == null) {
               return set;
            }
            try {
               // A value that is not a String array raises ClassCastException here, and it is
               // reported as an invalid-type fault.
               for (final String e : (String[]) memberValue) {
                  set.add(e);
               }
               return set;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Gets the class of the requested data member. 
       * 
       * @param memberName the member whose class is requested.
       * 
       * @return The class of the requested data member.
       * 
       * @throws InvalidArgumentException Thrown when a member name does not 
       * identify a member defined in this class, or its superclass; or 
       * memberName is null.
       */
      @Override
      public Class<?> getClass(final String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameHostName)) {
            return String.class;
         }
         if (memberName.equals(cNameDatastorePaths)) {
            // The class reported is the API array type, not the Set used in storage.
            return String[].class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

   //****************************************************************************
   // Validation methods               
   //****************************************************************************

      /**
       * Validates the provided data object.
       * 
       * @param data the object to validate.
       */
      public void validate(final ManagedMachineNamesData data)
      {
         // Do nothing as of now.
      }

   //****************************************************************************
   // Utility methods      
   //****************************************************************************

      /**
       * Method used to diff two data object instances of the same type.
       * 
       * @param oldValue The original object.
       * @param newValue The modified object.
       * 
       * @return A list of the differences between the two objects.
       */
      @Override
      public List<ChangeDescription> diff(final ManagedMachineNamesData oldValue, final ManagedMachineNamesData newValue)
      {
         final List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         // A null object counts as all-null members. Only hostName is compared, so changes to
         // datastorePaths produce no entry.
         final String l_hostName = (oldValue == null) ? null : oldValue.hostName;
         final String r_hostName = (newValue == null) ? null : newValue.hostName;
         if (!DiffUtil.equals(l_hostName, r_hostName)) {
            result.add(new ChangeDescription(cNameHostName, ChangeType.MODIFY, DiffUtil.objectToString(l_hostName), DiffUtil.objectToString(r_hostName)));
         }

         return result;
      }

   }


   /**
    * Class providing read, write and query functions for SummaryData data objects. 
    */
   public static class SummaryDataUtil
      implements ServerUtil<SummaryData>
   {
   //****************************************************************************
   // Instance data members               
   //****************************************************************************

      private final String prefix;
      /**
       * This holds "virtualCenter" with the prefix applied. For example, baseName "s" gives
       * "s.virtualCenter".
       */
      private final String cNameVirtualCenter;

   //****************************************************************************
   // Constructors              
   //****************************************************************************

      public SummaryDataUtil()
      {
         this((String) null);
      }

      /**
       * A null baseName leaves the member name unprefixed.
       */
      public SummaryDataUtil(final String baseName)
      {
         super();
         if (baseName == null) {
            this.prefix = "";
         } else {
            this.prefix = baseName + ".";
         }
         this.cNameVirtualCenter = this.prefix + "virtualCenter";
      }

   //****************************************************************************
   // Accessors               
   //****************************************************************************

      /**
       * Gets the attribute prefix to use when 
       * specifying the fully-qualified name of a member.
       * 
       * @return The attribute prefix to use when 
       * specifying the fully-qualified name of a member.  
       */
      public String getPrefix()
      {
         return this.prefix;
      }

   //****************************************************************************
   // Per-member mutators               
   //****************************************************************************

      /**
       * Sets the value of the {@code virtualCenter} dynamic property. 
       *
       * @param param This is the dynamic property bag that is going to be updated.
       * @param value The new value for the property.
       *
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setVirtualCenter(final SummaryData param, final Object value)
      {
         // Convert to correct type.
         if (value == null) {
            // A null value clears the reference. Any other value must already be a
            // VirtualCenterId, since no conversion from other types is tried.
            param.virtualCenter = null;
         } else if (value instanceof VirtualCenterId) {
            // The id object is stored by reference, not copied.
            param.virtualCenter = (VirtualCenterId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the target dynamic property with the given value. 
       * 
       * @param param This is the dynamic property bag that is going to be updated.
       * @param memberName the fully qualified name of member to modify.
       * @param value The new value for the property.
       * @param rejectReadOnly whether unknown member names are rejected.
       * 
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setMember(final SummaryData param, final String memberName, final Object value, final boolean rejectReadOnly)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // virtualCenter is not treated as read-only, so update can set it even with
         // rejectReadOnly set.
         if (memberName.equals(cNameVirtualCenter)) {
            setVirtualCenter(param, value);
         } else if (rejectReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Utility method used to update a name-value pairs in a dynamic property bag. 
       * 
       * @param param This is the dynamic property bag that is going to be updated.
       * @param update A map of updates for the property bag.
       * 
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void update(final SummaryData param, final Map<String, Object> update)
      {
         // Convert from map to data value.
         for (Map.Entry<String, Object> e : update.entrySet()) {
            // Entries are applied in map order. A fault stops the loop with earlier entries
            // applied and validation skipped.
            setMember(param, e.getKey(), e.getValue(), true);
         }
         validate(param);
      }

   //****************************************************************************
   // Map <--> Data accessors    
   //****************************************************************************

      /**
       * Gets the data object class. 
       * 
       * @return The data object class. 
       */
      @Override
      public Class<SummaryData> getDataObjectClass()
      {
         return SummaryData.class;
      }

      /**
       * Creates a new instance of the associated data object type. 
       * 
       * @return A new instance of the associated data object type.
       */
      @Override
      public SummaryData create()
      {
         return new SummaryData();
      }

      /**
       * Reads a partial object and resets the in-memory object. 
       * 
       * @param out This is the in-memory object to be reset.
       * @param classDefn the class definition object.
       * @param in This is the partial object to read.
       */
      @Override
      public void read(final SummaryData out, final DALEntityDefinition classDefn, final DALPartialObject in)
      {
         // Reset in-memory object from persistent representation.
         for (Entry<String, Object> e : classDefn.entrySet(in)) {
            // Reading passes false, so stored attributes that this class does not know are
            // ignored.
            setMember(out, e.getKey(), e.getValue(), false);
         }
      }

      /**
       * Writes in-memory object and modifies the partial object. 
       * 
       * @param in This is the in-memory object to be written.
       * @param classDefn the class definition object.
       * @param out This is the partial object to write.
       */
      @Override
      public void write(final SummaryData in, final DALEntityDefinition classDefn, final DALPartialObject out)
      {
         // Modify persistent representation from in-memory object.
         if (classDefn.getAttrDefn(cNameVirtualCenter) != null) {
            // This is written only when the definition declares the attribute. A null id is passed
            // through as null.
            classDefn.setInPartialObject(out, cNameVirtualCenter, in.virtualCenter);
         }
      }

   //****************************************************************************
   // Query-support utility methods         
   //****************************************************************************

      /**
       * Performs the processing requires to make the property value: 
       * <li>Converted to correct canonical form.</li>
       * <li>Coerced to correct structure if a structure value.</li>
       * <li>Validated for correct values.</li>
       * <br /> 
       * In addition, this routine converts from the API data 
       * objects to internal DAL data objects.
       * 
       * @param memberName the member to check and convert.
       * @param memberValue The value of the member. 
       * 
       * @return The converted value.
       * 
       * @throws InvalidArgumentException Thrown when a member name does not 
       * identify a member defined in this class, or its superclass; or 
       * memberName is null.
       */
      @Override
      public Object checkForQuery(final String memberName, final Object memberValue)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameVirtualCenter)) {
            try {
               // A null value is returned as null. A value of another type becomes an invalid-type
               // fault.
               return (VirtualCenterId) memberValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, VirtualCenterId.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Gets the class of the requested data member. 
       * 
       * @param memberName the member whose class is requested.
       * 
       * @return The class of the requested data member.
       * 
       * @throws InvalidArgumentException Thrown when a member name does not 
       * identify a member defined in this class, or its superclass; or 
       * memberName is null.
       */
      @Override
      public Class<?> getClass(final String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameVirtualCenter)) {
            return VirtualCenterId.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

   //****************************************************************************
   // Validation methods               
   //****************************************************************************

      /**
       * Validates the provided data object.
       * 
       * @param data the object to validate.
       */
      public void validate(final SummaryData data)
      {
         // Do nothing as of now.
      }

   //****************************************************************************
   // Utility methods      
   //****************************************************************************

      /**
       * Method used to diff two data object instances of the same type.
       * 
       * @param oldValue The original object.
       * @param newValue The modified object.
       * 
       * @return A list of the differences between the two objects.
       */
      @Override
      public List<ChangeDescription> diff(final SummaryData oldValue, final SummaryData newValue)
      {
         final List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         // A null object counts as having a null id. The ids are compared with DiffUtil.equals,
         // and any difference yields a single MODIFY entry.
         final VirtualCenterId l_virtualCenter = (oldValue == null) ? null : oldValue.virtualCenter;
         final VirtualCenterId r_virtualCenter = (newValue == null) ? null : newValue.virtualCenter;
         if (!DiffUtil.equals(l_virtualCenter, r_virtualCenter)) {
            result.add(new ChangeDescription(cNameVirtualCenter, ChangeType.MODIFY, DiffUtil.objectToString(l_virtualCenter), DiffUtil.objectToString(r_virtualCenter)));
         }

         return result;
      }

   }


    /**
     * Utilities for MachineNamesView.
     */
    public static class MachineNamesViewUtil implements ServerUtil<MachineNamesView> {
        private final String prefix;
        private final String cNameId;
        private final String cNameBase;
        private final String cNameNamesData;
        private final String cNameMessageSecurityData;
        private final String cNameManagedMachineNamesData;

        private final MachineBaseUtil baseUtil;
        private final NamesDataUtil namesDataUtil;
        private final MessageSecurityDataUtil messageSecurityDataUtil;
        private final ManagedMachineNamesDataUtil managedMachineNamesDataUtil;

        /**
         * Creates a util whose member names carry no prefix.
         */
        public MachineNamesViewUtil() {
            this(null);
        }

        /**
         * Creates a util whose member names start with the given prefix.
         *
         * @param prefix a prefix for members.
         */
        public MachineNamesViewUtil(String prefix) {
            // A null prefix yields bare names such as "id". Any other prefix gets a dot appended,
            // so "machine" yields "machine.id" and "machine.base".
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            // Each nested util is built with the full member name as its own prefix. That lets
            // nested names like "machine.base.x" be routed to the matching util in setMember,
            // checkForQuery and getClass.
            cNameId = this.prefix + "id";
            cNameBase = this.prefix + "base";
            baseUtil = new MachineBaseUtil(cNameBase);
            cNameNamesData = this.prefix + "namesData";
            namesDataUtil = new NamesDataUtil(cNameNamesData);
            cNameMessageSecurityData = this.prefix + "messageSecurityData";
            messageSecurityDataUtil = new MessageSecurityDataUtil(cNameMessageSecurityData);
            cNameManagedMachineNamesData = this.prefix + "managedMachineNamesData";
            managedMachineNamesDataUtil = new ManagedMachineNamesDataUtil(
                    cNameManagedMachineNamesData);
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Set member 'id'.
         *
         * @param mnView the MachineNamesView.
         * @param value the value.
         **/
        public void setId(MachineNamesView mnView, Object value) {
            // Null is rejected because this member is required. setManagedMachineNamesData is the
            // only setter that accepts null.
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }
            if (value instanceof MachineId) {
                mnView.id = (MachineId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameId, MachineId.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set member 'base'.
         *
         * @param mnView the MachineNamesView.
         * @param value the value.
         **/
        public void setBase(MachineNamesView mnView, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
            }
            if (value instanceof MachineBase) {
                mnView.base = (MachineBase) value;
            } else {
                throw FaultUtil.createInvalidType(cNameBase, MachineBase.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set member 'namesData'.
         *
         * @param mnView the MachineNamesView.
         * @param value the value.
         **/
        public void setNamesData(MachineNamesView mnView, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameNamesData, "A null value is invalid.");
            }
            if (value instanceof NamesData) {
                mnView.namesData = (NamesData) value;
            } else {
                throw FaultUtil.createInvalidType(cNameNamesData, NamesData.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set member 'messageSecurityData'.
         *
         * @param mnView the MachineNamesView.
         * @param value the value.
         **/
        public void setMessageSecurityData(MachineNamesView mnView, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityData, "A null value is invalid.");
            }
            if (value instanceof MessageSecurityData) {
                mnView.messageSecurityData = (MessageSecurityData) value;
            } else {
                throw FaultUtil.createInvalidType(cNameMessageSecurityData, MessageSecurityData.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set member 'managedMachineNamesData'.
         *
         * @param mnView the MachineNamesView.
         * @param value the value.
         **/
        public void setManagedMachineNamesData(MachineNamesView mnView, Object value) {
            // Unlike the other members, this one is optional, so null clears it instead of raising
            // a fault.
            if (value == null) {
                mnView.managedMachineNamesData = null;
            } else if (value instanceof ManagedMachineNamesData) {
                mnView.managedMachineNamesData = (ManagedMachineNamesData) value;
            } else {
                throw FaultUtil.createInvalidType(cNameManagedMachineNamesData,
                        ManagedMachineNamesData.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setMember(MachineNamesView mnView, String name, Object value,
                boolean isUpdate) {

            // A null name is rejected with the literal "null" as the member name in the fault.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            // Exact names are tested before the startsWith checks for the same member. This keeps
            // a whole-member assignment such as "base" apart from a nested field under it.
            // Reordering the branches would send whole-member names to the nested util.
            if (name.equals(cNameId)) {
                setId(mnView, value);
            } else if (name.equals(cNameBase)) {
                // During an update a complex member may not be replaced as a whole. Only its
                // nested fields can change, and the nested util applies its own read-only rules.
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setBase(mnView, value);
            } else if (name.startsWith(baseUtil.getPrefix())) {
                // A nested field can arrive before or without its parent object. An empty parent
                // is created on demand so the nested util always has a target.
                if (mnView.base == null) {
                    mnView.base = new MachineBase();
                }
                baseUtil.setMember(mnView.base, name, value, isUpdate);
            } else if (name.equals(cNameNamesData)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setNamesData(mnView, value);
            } else if (name.startsWith(namesDataUtil.getPrefix())) {
                if (mnView.namesData == null) {
                    mnView.namesData = new NamesData();
                }
                namesDataUtil.setMember(mnView.namesData, name, value, isUpdate);
            } else if (name.equals(cNameMessageSecurityData)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setMessageSecurityData(mnView, value);
            } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
                if (mnView.messageSecurityData == null) {
                    mnView.messageSecurityData = new MessageSecurityData();
                }
                messageSecurityDataUtil.setMember(mnView.messageSecurityData, name, value, isUpdate);
            } else if (name.equals(cNameManagedMachineNamesData)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setManagedMachineNamesData(mnView, value);
            } else if (name.startsWith(managedMachineNamesDataUtil.getPrefix())) {
                if (mnView.managedMachineNamesData == null) {
                    mnView.managedMachineNamesData = new ManagedMachineNamesData();
                }
                managedMachineNamesDataUtil.setMember(mnView.managedMachineNamesData, name, value,
                        isUpdate);
            } else if (isUpdate) {
                // No others are modifiable.
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
            // If isUpdate is false, ignore any other arguments
        }

        /**
         * Entries are applied one at a time, and validation runs only after all of them. A fault
         * partway through leaves the earlier entries already applied to mnView. A fault in
         * validate leaves every entry applied.
         */
        public void update(MachineNamesView mnView, Map<String, Object> updates) {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {

                String name = entry.getKey();
                Object value = entry.getValue();

                setMember(mnView, name, value, true);
            }

            validate(mnView);
        }

        @Override
        public Class<MachineNamesView> getDataObjectClass() {
            return MachineNamesView.class;
        }

        @Override
        public MachineNamesView create() {
            return new MachineNamesView();
        }

        @Override
        public void read(MachineNamesView mnView, DALEntityDefinition def, DALPartialObject pobj) {

            // The raw cast assumes the definition returns String keys. Any attribute not claimed
            // by a member is ignored, because read passes isUpdate as false.
            Set<Map.Entry<String, Object>> attrs = (Set) def.entrySet(pobj);

            for (Map.Entry<String, Object> entry : attrs) {
                setMember(mnView, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(MachineNamesView mnView, DALEntityDefinition def, DALPartialObject pobj) {

            // The id is written only when the definition declares that attribute. That lets the
            // same util serve definitions that omit the id.
            if (def.getAttrDefn(cNameId) != null) {
                def.setInPartialObject(pobj, cNameId, mnView.id);
            }
            // Absent sub-objects are skipped, so their attributes in pobj are left as they were
            // and are not cleared.
            if (mnView.base != null) {
                baseUtil.write(mnView.base, def, pobj);
            }
            if (mnView.namesData != null) {
                namesDataUtil.write(mnView.namesData, def, pobj);
            }
            if (mnView.messageSecurityData != null) {
                messageSecurityDataUtil.write(mnView.messageSecurityData, def, pobj);
            }
            if (mnView.managedMachineNamesData != null) {
                managedMachineNamesDataUtil.write(mnView.managedMachineNamesData, def, pobj);
            }
        }

        @Override
        public Object checkForQuery(String name, Object value) {

            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            // A null value passes the cast and is returned as null. Only a value of the wrong type
            // is turned into an invalid-type fault.
            if (name.equals(cNameId)) {
                try {
                    return (MachineId) value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, MachineId.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameBase)) {
                // Complex members cannot be queried as a whole. Queries must name one of their
                // nested fields.
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            } else if (name.startsWith(baseUtil.getPrefix())) {
                return baseUtil.checkForQuery(name, value);
            } else if (name.equals(cNameNamesData)) {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            } else if (name.startsWith(namesDataUtil.getPrefix())) {
                return namesDataUtil.checkForQuery(name, value);
            } else if (name.equals(cNameMessageSecurityData)) {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
                return messageSecurityDataUtil.checkForQuery(name, value);
            } else if (name.equals(cNameManagedMachineNamesData)) {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            } else if (name.startsWith(managedMachineNamesDataUtil.getPrefix())) {
                return managedMachineNamesDataUtil.checkForQuery(name, value);
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String name) {

            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (name.equals(cNameId)) {
                return MachineId.class;
            } else if (name.equals(cNameBase)) {
                return MachineBase.class;
            } else if (name.startsWith(baseUtil.getPrefix())) {
                return baseUtil.getClass(name);
            } else if (name.equals(cNameNamesData)) {
                return NamesData.class;
            } else if (name.startsWith(namesDataUtil.getPrefix())) {
                return namesDataUtil.getClass(name);
            } else if (name.equals(cNameMessageSecurityData)) {
                return MessageSecurityData.class;
            } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
                return messageSecurityDataUtil.getClass(name);
            } else if (name.equals(cNameManagedMachineNamesData)) {
                return ManagedMachineNamesData.class;
            } else if (name.startsWith(managedMachineNamesDataUtil.getPrefix())) {
                return managedMachineNamesDataUtil.getClass(name);
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Checks only the nested parts. The id is not checked here, and neither is whether
         * required members are present.
         */
        public void validate(MachineNamesView mnView) {

            // Only sub-objects that are present are validated. A view with every member null
            // passes.
            if (mnView.base != null) {
                baseUtil.validate(mnView.base);
            }
            if (mnView.namesData != null) {
                namesDataUtil.validate(mnView.namesData);
            }
            if (mnView.messageSecurityData != null) {
                messageSecurityDataUtil.validate(mnView.messageSecurityData);
            }
            if (mnView.managedMachineNamesData != null) {
                managedMachineNamesDataUtil.validate(mnView.managedMachineNamesData);
            }
        }

        @Override
        public List<ChangeDescription> diff(MachineNamesView mnView1, MachineNamesView mnView2) {
            List<ChangeDescription> diffs = new ArrayList<>();

            // A null view is treated as one whose members are all null. diff(null, view) therefore
            // reports every field of view as a change.
            MachineId id1 = (mnView1 == null) ? null : mnView1.id;
            MachineId id2 = (mnView2 == null) ? null : mnView2.id;
            // Any id difference is reported as MODIFY, even when one side is null.
            if (!DiffUtil.equals(id1, id2)) {
                diffs.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(id1),
                        DiffUtil.objectToString(id2)));
            }

            MachineBase base1 = (mnView1 == null) ? null : mnView1.base;
            MachineBase base2 = (mnView2 == null) ? null : mnView2.base;
            // Nested diffs are appended in a fixed order: base, namesData, messageSecurityData,
            // managedMachineNamesData. Callers see changes in that order.
            diffs.addAll(baseUtil.diff(base1, base2));

            NamesData namesData1 = (mnView1 == null) ? null : mnView1.namesData;
            NamesData namesData2 = (mnView2 == null) ? null : mnView2.namesData;
            diffs.addAll(namesDataUtil.diff(namesData1, namesData2));

            MessageSecurityData msData1 = (mnView1 == null) ? null : mnView1.messageSecurityData;
            MessageSecurityData msData2 = (mnView2 == null) ? null : mnView2.messageSecurityData;
            diffs.addAll(messageSecurityDataUtil.diff(msData1, msData2));

            ManagedMachineNamesData managedMachineNamesData1 = (mnView1 == null) ? null
                    : mnView1.managedMachineNamesData;
            ManagedMachineNamesData managedMachineNamesData2 = (mnView2 == null) ? null
                    : mnView2.managedMachineNamesData;
            diffs.addAll(managedMachineNamesDataUtil.diff(managedMachineNamesData1,
                    managedMachineNamesData2));

            return diffs;
        }
    }


    /**
     * Maps dotted member names onto the fields of a MachineInfo and delegates nested names to the
     * util of each complex member. Used for reading from and writing to storage, applying updates,
     * validating query values and producing change lists.
     */
    public static class MachineInfoUtil implements ServerUtil<MachineInfo> {

        private final String prefix;

        private final String cNameId;
        private final String cNameBase;
        private final String cNameMessageSecurityData;
        private final String cNameManagedMachineData;
        private final String cNameMachineAgentPairingData;

        private final MachineBaseUtil baseUtil;
        private final MessageSecurityDataUtil messageSecurityDataUtil;
        private final ManagedMachineDataUtil managedMachineDataUtil;
        private final MachineAgentPairingDataUtil machineAgentPairingDataUtil;

        public MachineInfoUtil() {
            this(null);
        }

        /**
         * A null prefix yields bare member names such as "id"; a prefix "m" yields "m.id",
         * "m.base" and so on, and each nested util gets a prefix one level deeper, e.g. "m.base".
         */
        public MachineInfoUtil(final String theBasePrefix) {
            super();
            if(theBasePrefix == null) {
                this.prefix = "";
            }else {
                this.prefix = theBasePrefix + ".";
            }

            cNameId = prefix + "id";
            cNameBase = prefix + "base";

            baseUtil = new MachineBaseUtil(cNameBase);

            cNameMessageSecurityData = prefix + "messageSecurityData";
            messageSecurityDataUtil = new MessageSecurityDataUtil(cNameMessageSecurityData);

            cNameManagedMachineData = prefix + "managedMachineData";
            managedMachineDataUtil = new ManagedMachineDataUtil(cNameManagedMachineData);

            cNameMachineAgentPairingData = prefix + "machineAgentPairingData";
            machineAgentPairingDataUtil = new MachineAgentPairingDataUtil(cNameMachineAgentPairingData);

        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * The id is mandatory: null and values of the wrong type both raise a fault, leaving the
         * field unchanged.
         */
        public void setId(final MachineInfo info, final Object theValue) {
            if(theValue == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }
            if(theValue instanceof MachineId) {
                info.id = (MachineId)theValue;
            }else {
                throw FaultUtil.createInvalidType(cNameId, MachineId.class, "Invalid argument type for this member.");
            }
        }

        public void setBase(final MachineInfo info, final Object theValue) {
            if(theValue == null) {
                throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
            }
            if(theValue instanceof MachineBase) {
                info.base = (MachineBase)theValue;
            }else {
                throw FaultUtil.createInvalidType(cNameBase, MachineBase.class, "Invalid argument type for this member.");
            }
        }

        public void setMessageSecurityData(final MachineInfo info, final Object theValue) {
            if(theValue == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityData, "A null value is invalid.");
            }
            if(theValue instanceof MessageSecurityData) {
                info.messageSecurityData = (MessageSecurityData)theValue;
            }else {
                throw FaultUtil.createInvalidType(cNameMessageSecurityData, MessageSecurityData.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Null is accepted and clears the field, since managed machine data is optional.
         */
        public void setManagedMachineData(final MachineInfo info, final Object theValue) {
            if(theValue == null)
            {
                info.managedMachineData = null;
                return;
            }
            if(theValue instanceof ManagedMachineData) {
                info.managedMachineData = (ManagedMachineData)theValue;
            }else {
                throw FaultUtil.createInvalidType(cNameManagedMachineData, ManagedMachineData.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Null is accepted and clears the field, since pairing data is optional.
         */
        public void setMachineAgentPairingData(final MachineInfo info, final Object theValue) {
            if(theValue == null)
            {
                info.machineAgentPairingData = null;
                return;
            }
            if(theValue instanceof MachineAgentPairingData) {
                info.machineAgentPairingData = (MachineAgentPairingData)theValue;
            }else {
                throw FaultUtil.createInvalidType(cNameMachineAgentPairingData, MachineAgentPairingData.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Sets one member by its full dotted name. With the update flag set, read-only members are
         * rejected and unknown names raise a fault; without it, every known member may be set.
         */
        public void setMember(final MachineInfo info, final String theMemberName, final Object theValue, final boolean theOnUpdateFlag) {
            if(theMemberName == null) {
                // A null name would fail every comparison below, so it is reported explicitly
                // instead.
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Branch order matters: each exact name is tested before its prefix, so "base" itself
            // takes the whole-object path while "base.x" goes to the nested util. Since every
            // nested prefix ends with a dot, "base" never matches baseUtil's prefix, but a future
            // member whose name starts with another member's name plus a dot would be routed to
            // the wrong util if placed later.
            if(theMemberName.equals(cNameId)) { // id member
                if(theOnUpdateFlag) {
                    throw FaultUtil.createInvalidArgument(theMemberName, "Cannot update read-only member.");
                }
                setId(info, theValue);
            }else if(theMemberName.equals(cNameBase)) { // base member
                if(theOnUpdateFlag) {
                    throw FaultUtil.createInvalidArgument(theMemberName, "Cannot update member with read-only fields.");
                }
                setBase(info, theValue);
            }else if(theMemberName.startsWith(baseUtil.getPrefix())) { // base member
                // Nested fields may arrive before, or without, their parent object, so an empty
                // parent is created on demand to receive them.
                if(info.base == null) {
                    info.base = new MachineBase();
                }
                baseUtil.setMember(info.base, theMemberName, theValue, theOnUpdateFlag);
            }else if(theMemberName.equals(cNameMessageSecurityData)) { // messageSecurityData member
                if(theOnUpdateFlag) {
                    throw FaultUtil.createInvalidArgument(theMemberName, "Cannot update read-only member.");
                }
                setMessageSecurityData(info, theValue);
            }else if(theMemberName.startsWith(messageSecurityDataUtil.getPrefix())) { // messageSecurityData member
                if(theOnUpdateFlag) {
                    throw FaultUtil.createInvalidArgument(theMemberName, "Cannot update read-only member.");
                }
                if(info.messageSecurityData == null) {
                    info.messageSecurityData = new MessageSecurityData();
                }
                messageSecurityDataUtil.setMember(info.messageSecurityData, theMemberName, theValue, theOnUpdateFlag);
            }else if(theMemberName.equals(cNameManagedMachineData)) { // 'managedMachineData' member
                if(theOnUpdateFlag) {
                    throw FaultUtil.createInvalidArgument(theMemberName, "Cannot update member with read-only fields.");
                }
                setManagedMachineData(info, theValue);
            }else if(theMemberName.startsWith(managedMachineDataUtil.getPrefix())) { // 'managedMachineData' member
                if(info.managedMachineData == null) {
                    info.managedMachineData = new ManagedMachineData();
                }
                managedMachineDataUtil.setMember(info.managedMachineData, theMemberName, theValue, theOnUpdateFlag);
            }else if(theMemberName.equals(cNameMachineAgentPairingData)) { // 'machineAgentPairingData' member
                 setMachineAgentPairingData(info, theValue);
           }else if(theMemberName.startsWith(machineAgentPairingDataUtil.getPrefix())) { // 'machineAgentPairingData' member
                 if(info.machineAgentPairingData == null) {
                      info.machineAgentPairingData = new MachineAgentPairingData();
                 }
                 machineAgentPairingDataUtil.setMember(info.machineAgentPairingData, theMemberName, theValue, theOnUpdateFlag);
            }else {
                if (theOnUpdateFlag) {
                     throw FaultUtil.createInvalidArgument(theMemberName, "Invalid member name.");
                }
            }
        }

        /**
         * Every entry is applied before validation, so validation sees the combined result. An
         * entry that fails partway leaves earlier entries already applied to the object.
         */
        public void update(final MachineInfo info, final Map<String, Object> theChangeSet) {
            for(final Entry<String, Object> entry : theChangeSet.entrySet()) {
                setMember(info, entry.getKey(), entry.getValue(), true);
            }
            validate(info);
        }

        @Override
        public Class<MachineInfo> getDataObjectClass() {
            return MachineInfo.class;
        }

        @Override
        public MachineInfo create() {
            return new MachineInfo();
        }

        @Override
        public void read(final MachineInfo info, final DALEntityDefinition theEntityDef, final DALPartialObject theObj) {
            for(final Entry<String, Object> entry : theEntityDef.entrySet(theObj)) {
                setMember(info, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(final MachineInfo info, final DALEntityDefinition theEntityDef, final DALPartialObject theObj) {
            if(info.base != null) {
                baseUtil.write(info.base, theEntityDef, theObj);
            }
            if(info.messageSecurityData != null) {
                messageSecurityDataUtil.write(info.messageSecurityData, theEntityDef, theObj);
            }
            if(info.managedMachineData != null) {
                managedMachineDataUtil.write(info.managedMachineData, theEntityDef, theObj);
            }
            if(info.machineAgentPairingData != null) {
                machineAgentPairingDataUtil.write(info.machineAgentPairingData, theEntityDef, theObj);
            }
        }

        @Override
        public Object checkForQuery(final String theMemberName, final Object theValue) {
            if(theMemberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if(theMemberName.equals(cNameId)) {
                try {
                    return (MachineId) theValue;
                }catch(final ClassCastException e) {
                    throw FaultUtil.createInvalidType(theMemberName, MachineId.class, "Invalid argument type for this member.");
                }
            }else if(theMemberName.equals(cNameBase)) {
                throw FaultUtil.createInvalidArgument(theMemberName, "Cannot query on complex member.");
            }else if(theMemberName.startsWith(baseUtil.getPrefix())) { // base member
                return baseUtil.checkForQuery(theMemberName, theValue);
            }else if(theMemberName.equals(cNameMessageSecurityData)) {
                throw FaultUtil.createInvalidArgument(theMemberName, "Cannot query on complex member.");
            }else if(theMemberName.startsWith(messageSecurityDataUtil.getPrefix())) { // messageSecurityData member
                return messageSecurityDataUtil.checkForQuery(theMemberName, theValue);
            }else if(theMemberName.equals(cNameManagedMachineData)) {
                throw FaultUtil.createInvalidArgument(theMemberName, "Cannot query on complex member.");
            }else if(theMemberName.startsWith(managedMachineDataUtil.getPrefix())) { // 'managedMachineData' member
                return managedMachineDataUtil.checkForQuery(theMemberName, theValue);
            }else if(theMemberName.equals(cNameMachineAgentPairingData)) {
                throw FaultUtil.createInvalidArgument(theMemberName, "Cannot query on complex member.");
            }else if(theMemberName.startsWith(machineAgentPairingDataUtil.getPrefix())) { // 'machineAgentPairingData' member
                return machineAgentPairingDataUtil.checkForQuery(theMemberName, theValue);
            }else {
                throw FaultUtil.createInvalidArgument(theMemberName, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(final String theMemberName) {
            if(theMemberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if(theMemberName.equals(cNameId)) {
                return MachineId.class;
            }else if(theMemberName.equals(cNameBase)) { // base member
                return MachineBase.class;
            }else if(theMemberName.startsWith(baseUtil.getPrefix())) {
                return baseUtil.getClass(theMemberName);
            }else if(theMemberName.equals(cNameMessageSecurityData)) { // messageSecurityData member
                return MessageSecurityData.class;
            }else if(theMemberName.startsWith(messageSecurityDataUtil.getPrefix())) { // messageSecurityData member
                return messageSecurityDataUtil.getClass(theMemberName);
            }else if(theMemberName.equals(cNameManagedMachineData)) { // 'managedMachineData' member
                return ManagedMachineData.class;
            }else if(theMemberName.startsWith(managedMachineDataUtil.getPrefix())) { // 'managedMachineData' member
                return managedMachineDataUtil.getClass(theMemberName);
            }else if(theMemberName.equals(cNameMachineAgentPairingData)) { // 'machineAgentPairingData' member
                return MachineAgentPairingData.class;
        }else if(theMemberName.startsWith(machineAgentPairingDataUtil.getPrefix())) { // 'machineAgentPairingData' member
                return machineAgentPairingDataUtil.getClass(theMemberName);
            }else {
                throw FaultUtil.createInvalidArgument(theMemberName, "Invalid member name.");
            }
        }

        /**
         * Only members that are present are validated; missing optional parts are not an error
         * here.
         */
        public void validate(final MachineInfo info) {
            if(info.base != null) {
                baseUtil.validate(info.base);
            }
            if(info.messageSecurityData != null) {
                messageSecurityDataUtil.validate(info.messageSecurityData);
            }
            if(info.managedMachineData != null) {
                managedMachineDataUtil.validate(info.managedMachineData);
            }
             if(info.machineAgentPairingData != null) {
               machineAgentPairingDataUtil.validate(info.machineAgentPairingData);
            }
        }

        @Override
        public List<ChangeDescription> diff(final MachineInfo info, final MachineInfo theReplacementInfo) {
            final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            final MachineId leftId = info == null ? null : info.id;
            final MachineId rightId = theReplacementInfo == null ? null : theReplacementInfo.id;
            if(!DiffUtil.equals(leftId, rightId)) {
                changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(leftId), DiffUtil.objectToString(rightId)));
            }

            final MachineBase leftBase = info == null ? null : info.base;
            final MachineBase rightBase = theReplacementInfo == null ? null : theReplacementInfo.base;
            changes.addAll(baseUtil.diff(leftBase, rightBase));

            final MessageSecurityData leftMessageSecurityData = info == null ? null : info.messageSecurityData;
            final MessageSecurityData rightMessageSecurityData = theReplacementInfo == null ? null : theReplacementInfo.messageSecurityData;
            changes.addAll(messageSecurityDataUtil.diff(leftMessageSecurityData, rightMessageSecurityData));

            final ManagedMachineData leftManagedMachineData = info == null ? null : info.managedMachineData;
            final ManagedMachineData rightManagedMachineData = theReplacementInfo == null ? null : theReplacementInfo.managedMachineData;
            changes.addAll(managedMachineDataUtil.diff(leftManagedMachineData, rightManagedMachineData));

            final MachineAgentPairingData leftMachineAgentPairingData = info == null ? null : info.machineAgentPairingData;
            final MachineAgentPairingData rightMachineAgentPairingData = theReplacementInfo == null ? null : theReplacementInfo.machineAgentPairingData;
            changes.addAll(machineAgentPairingDataUtil.diff(leftMachineAgentPairingData, rightMachineAgentPairingData));

            return changes;
        }

    }



    /**
     * Maps dotted member names of a MachineSummaryView ("id", "base", "messageSecurityData",
     * "summaryData", and "base.x" style nested names) to its fields, for DAL reads and writes,
     * queries, updates and diffs. Nested names are delegated to the util built for that member.
     */
    static class MachineSummaryViewUtil implements ServerUtil<MachineSummaryView> {

        private final String prefix;
        private final String cNameId;
        private final String cNameBase;
        private final String cNameMessageSecurityData;
        private final String cNameSummaryData;

        private final MachineBaseUtil baseUtil;
        private final MessageSecurityDataUtil messageSecurityDataUtil;
        private final SummaryDataUtil summaryDataUtil;



        public MachineSummaryViewUtil() {
            this(null);
        }


        /**
         * A null prefix gives bare names such as "id"; a prefix "p" gives "p.id", "p.base" and so
         * on. The trailing dot is added here, so callers pass the prefix without one.
         */
        public MachineSummaryViewUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }

            this.cNameId = this.prefix + "id";
            this.cNameBase = this.prefix + "base";
            // Each nested util gets the full member name as its prefix, so "p.base" becomes
            // "p.base." inside it and nested names stay fully qualified.
            this.baseUtil = new MachineBaseUtil(cNameBase);
            this.cNameMessageSecurityData = this.prefix + "messageSecurityData";
            this.messageSecurityDataUtil = new MessageSecurityDataUtil(cNameMessageSecurityData);
            this.cNameSummaryData = this.prefix + "summaryData";
            this.summaryDataUtil = new SummaryDataUtil(cNameSummaryData);

        }



        public String getPrefix() {
            return prefix;
        }



        public void setId(MachineSummaryView dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.", new Object[0]);
            }
            if (value instanceof MachineId) {
                dataObject.id = (MachineId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameId, MachineId.class, "Invalid argument type for this member.", new Object[0]);
            }
        }


        public void setBase(MachineSummaryView dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.", new Object[0]);
            }
            if (value instanceof MachineBase) {
                dataObject.base = (MachineBase) value;
            } else {
                throw FaultUtil.createInvalidType(cNameBase, MachineBase.class, "Invalid argument type for this member.", new Object[0]);
            }
        }


        public void setMessageSecurityData(MachineSummaryView dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityData, "A null value is invalid.", new Object[0]);
            }
            if (value instanceof MessageSecurityData) {
                dataObject.messageSecurityData = (MessageSecurityData) value;
            } else {
                throw FaultUtil.createInvalidType(cNameMessageSecurityData, MessageSecurityData.class, "Invalid argument type for this member.", new Object[0]);
            }
        }


        public void setSummaryData(MachineSummaryView dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameSummaryData, "A null value is invalid.", new Object[0]);
            }
            if (value instanceof SummaryData) {
                dataObject.summaryData = (SummaryData) value;
            } else {
                throw FaultUtil.createInvalidType(cNameSummaryData, SummaryData.class, "Invalid argument type for this member.", new Object[0]);
            }
        }



        // Nested member names are handed on to the util that owns their prefix.
        public void setMember(MachineSummaryView dataObject, String memberName, Object value, boolean updateFlag) {
            // Exact names are tested before the matching startsWith branch. The nested prefixes
            // end with a dot, so "p.base" itself never matches the "p.base." prefix branch.
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (memberName.equals(cNameId)) {
                // id can only be set while reading from the store, never through update.
                if (updateFlag) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
                }
                setId(dataObject, value);
            } else if (memberName.equals(cNameBase)) {
                // A whole base cannot be replaced by update; single nested fields may still be
                // updated through baseUtil, which applies its own read-only rules.
                if (updateFlag) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.", new Object[0]);
                }
                setBase(dataObject, value);
            } else if(memberName.startsWith(baseUtil.getPrefix())) {
                // A missing nested object is created on demand, so reading nested fields in any
                // order fills one shared instance.
                if (dataObject.base == null) {
                    dataObject.base = new MachineBase();
                }
                baseUtil.setMember(dataObject.base, memberName, value, updateFlag);
            } else if (memberName.equals(cNameMessageSecurityData)) {
                if (updateFlag) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.", new Object[0]);
                }
                setMessageSecurityData(dataObject, value);
            } else if(memberName.startsWith(messageSecurityDataUtil.getPrefix())) {
                if (dataObject.messageSecurityData == null) {
                    dataObject.messageSecurityData = new MessageSecurityData();
                }
                messageSecurityDataUtil.setMember(dataObject.messageSecurityData, memberName, value, updateFlag);
            } else if (memberName.equals(cNameSummaryData)) {
                if (updateFlag) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
                }
                setSummaryData(dataObject, value);
            } else if(memberName.startsWith(summaryDataUtil.getPrefix())) {
                // Everything under summaryData is read-only. Unlike base and messageSecurityData,
                // updates to its nested fields are rejected here before reaching summaryDataUtil.
                if (updateFlag) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
                }
                if (dataObject.summaryData == null) {
                    dataObject.summaryData = new SummaryData();
                }
                summaryDataUtil.setMember(dataObject.summaryData, memberName, value, updateFlag);
            } else {
                // On read, unknown attributes from the store are silently ignored. On update, an
                // unknown name is a fault.
                if (updateFlag) {
                    throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
                }
            }
        }


        /**
         * Every entry is applied as an update, so read-only members cause a fault. Members set
         * before the failing entry stay changed on dataObject. Validation runs only after all
         * entries are applied.
         */
        public void update(MachineSummaryView dataObject, Map<String, Object> valueMap) {
            Iterator<Map.Entry<String, Object>> iterator = valueMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                setMember(dataObject, entry.getKey(), entry.getValue(), true);
            }
            validate(dataObject);
        }


        @Override
        public Class<MachineSummaryView> getDataObjectClass() {
            return MachineSummaryView.class;
        }


        @Override
        public MachineSummaryView create() {
            return new MachineSummaryView();
        }


        @Override
        public void read(MachineSummaryView dataObject,
                         DALEntityDefinition entityDefinition,
                         DALPartialObject partialObject) {
            // The raw cast is needed because entrySet's declared element type differs from
            // Map.Entry<String, Object>; every key then goes through setMember in read mode.
            Set<Map.Entry<String,Object>> valueMap = (Set) entityDefinition.entrySet(partialObject);
            Iterator<Map.Entry<String, Object>> iterator = valueMap.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                setMember(dataObject, entry.getKey(), entry.getValue(), false);
            }
        }


        @Override
        public void write(MachineSummaryView dataObject,
                          DALEntityDefinition entityDefinition,
                          DALPartialObject partialObject) {
            // id is written only when the entity definition has an attribute for it. Nested
            // objects are written only when present, so null members leave the partial object
            // untouched.
            if (entityDefinition.getAttrDefn(cNameId) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameId, dataObject.id);
            }
            if (dataObject.base != null) {
                baseUtil.write(dataObject.base, entityDefinition, partialObject);
            }
            if (dataObject.messageSecurityData != null) {
                messageSecurityDataUtil.write(dataObject.messageSecurityData, entityDefinition, partialObject);
            }
            if (dataObject.summaryData != null) {
                summaryDataUtil.write(dataObject.summaryData, entityDefinition, partialObject);
            }
        }


        /**
         * Returns the value typed for the named field so it can be used in a query. Only leaf
         * fields can be queried; naming a whole nested member is a fault.
         */
        @Override
        public Object checkForQuery(String fieldName, Object value) {
            if (fieldName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (fieldName.equals(cNameId)) {
                try {
                    // A null value passes this cast and is returned as null; any other value that
                    // is not a MachineId raises an invalid-type fault.
                    return (MachineId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(fieldName, MachineId.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if (fieldName.equals(cNameBase)) {
                throw FaultUtil.createInvalidArgument(fieldName, "Cannot query on complex member.", new Object[0]);
            } else if(fieldName.startsWith(baseUtil.getPrefix())) {
                return baseUtil.checkForQuery(fieldName, value);
            } else if (fieldName.equals(cNameMessageSecurityData)) {
                throw FaultUtil.createInvalidArgument(fieldName, "Cannot query on complex member.", new Object[0]);
            } else if(fieldName.startsWith(messageSecurityDataUtil.getPrefix())) {
                return messageSecurityDataUtil.checkForQuery(fieldName, value);
            } else if (fieldName.equals(cNameSummaryData)) {
                throw FaultUtil.createInvalidArgument(fieldName, "Cannot query on complex member.", new Object[0]);
            } else if(fieldName.startsWith(summaryDataUtil.getPrefix())) {
                return summaryDataUtil.checkForQuery(fieldName, value);
            }
            throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.", new Object[0]);
        }


        @Override
        public Class<?> getClass(String fieldName) {
            if (fieldName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (fieldName.equals(cNameId)) {
                return MachineId.class;
            } else if (fieldName.equals(cNameBase)) {
                return MachineBase.class;
            } else if(fieldName.startsWith(baseUtil.getPrefix())) {
                return baseUtil.getClass(fieldName);
            } else if (fieldName.equals(cNameMessageSecurityData)) {
                return MessageSecurityData.class;
            } else if(fieldName.startsWith(messageSecurityDataUtil.getPrefix())) {
                return messageSecurityDataUtil.getClass(fieldName);
            } else if (fieldName.equals(cNameSummaryData)) {
                return SummaryData.class;
            } else if(fieldName.startsWith(summaryDataUtil.getPrefix())) {
                return summaryDataUtil.getClass(fieldName);
            }
            throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.", new Object[0]);
        }


        /**
         * Only nested members that are present are validated; null members are skipped, and id is
         * not checked here.
         */
        public void validate(MachineSummaryView dataObject) {
            if (dataObject.base != null) {
                baseUtil.validate(dataObject.base);
            }
            if (dataObject.messageSecurityData != null) {
                messageSecurityDataUtil.validate(dataObject.messageSecurityData);
            }
            if (dataObject.summaryData != null) {
                summaryDataUtil.validate(dataObject.summaryData);
            }
        }


        @Override
        public List<ChangeDescription> diff(MachineSummaryView oldDO, MachineSummaryView newDO) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            MachineId oldID = (oldDO == null) ? null : oldDO.id;
            MachineId newID = (newDO == null) ? null : newDO.id;
            if (!DiffUtil.equals(oldID, newID)) {
                changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldID), DiffUtil.objectToString(newID)));
            }

            MachineBase oldBase = (oldDO == null) ? null : oldDO.base;
            MachineBase newBase = (newDO == null) ? null : newDO.base;
            changes.addAll(baseUtil.diff(oldBase, newBase));

            MessageSecurityData oldMessageSecurityData = (oldDO == null) ? null : oldDO.messageSecurityData;
            MessageSecurityData newMessageSecurityData = (newDO == null) ? null : newDO.messageSecurityData;
            changes.addAll(messageSecurityDataUtil.diff(oldMessageSecurityData, newMessageSecurityData));

            SummaryData oldSummaryData = (oldDO == null) ? null : oldDO.summaryData;
            SummaryData newSummaryData = (newDO == null) ? null : newDO.summaryData;
            changes.addAll(summaryDataUtil.diff(oldSummaryData, newSummaryData));

            return changes;
        }

    }


   /**
    * Maps dotted member names onto MachineStateView fields for reads, writes, updates, queries,
    * validation and diffs. Every member name is built once in the constructor, so all lookups
    * compare against the same prefixed strings.
    */
   public static class MachineStateViewUtil implements ServerUtil<MachineStateView> {

      private final String prefix;

      private final String cNameId;
      private final String cNameDesktop;
      private final String cNameBasicState;
      private final String cNameMachinePowerState;
      private final String cNameIpV4;
      private final String cNameIpV6;
      private final String cNameDnsName;
      private final String cNameAgentId;

      public MachineStateViewUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare names such as "id"; a prefix "m" gives "m.id", "m.desktop" and so
       * on. The dot is appended here, so callers pass the prefix without a trailing separator.
       */
      public MachineStateViewUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameId = this.prefix + "id";
         cNameDesktop = this.prefix + "desktop";
         cNameBasicState = this.prefix + "basicState";
         cNameMachinePowerState = this.prefix + "machinePowerState";
         cNameIpV4 = this.prefix + "ipV4";
         cNameIpV6 = this.prefix + "ipV6";
         cNameDnsName = this.prefix + "dnsName";
         cNameAgentId = this.prefix + "agentId";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * id and basicState reject null, while every other member accepts null and stores it. A
       * value of the wrong type raises an invalid-type fault naming the prefixed member.
       */
      public void setId(MachineStateView data, Object v) {
         if (v == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (v instanceof MachineId) {
            data.id = (MachineId) v;
         } else {
            throw FaultUtil.createInvalidType(cNameId, MachineId.class, "Invalid argument type for this member.");
         }
      }

      public void setDesktop(MachineStateView data, Object v) {
         if (v == null) {
            data.desktop = null;
         } else if (v instanceof DesktopId) {
            data.desktop = (DesktopId) v;
         } else {
            throw FaultUtil.createInvalidType(cNameDesktop, DesktopId.class, "Invalid argument type for this member.");
         }
      }

      public void setBasicState(MachineStateView data, Object v) {
         if (v == null) {
            throw FaultUtil.createInvalidArgument(cNameBasicState, "A null value is invalid.");
         } else if (v instanceof String) {
            data.basicState = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNameBasicState, String.class, "Invalid argument type for this member.");
         }
      }

      public void setMachinePowerState(MachineStateView data, Object v) {
         if (v == null) {
            data.machinePowerState = null;
         } else if (v instanceof String) {
            data.machinePowerState = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNameMachinePowerState, String.class, "Invalid argument type for this member.");
         }
      }

      public void setIpV4(MachineStateView data, Object v) {
         if (v == null) {
            data.ipV4 = null;
         } else if (v instanceof String) {
            data.ipV4 = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNameIpV4, String.class, "Invalid argument type for this member.");
         }
      }

      public void setIpV6(MachineStateView data, Object v) {
         if (v == null) {
            data.ipV6 = null;
         } else if (v instanceof String) {
            data.ipV6 = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNameIpV6, String.class, "Invalid argument type for this member.");
         }
      }

      public void setDnsName(MachineStateView data, Object v) {
         if (v == null) {
            data.dnsName = null;
         } else if (v instanceof String) {
            data.dnsName = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNameDnsName, String.class, "Invalid argument type for this member.");
         }
      }

      public void setAgentId(MachineStateView data, Object v) {
         if (v == null) {
            data.agentId = null;
         } else if (v instanceof String) {
            data.agentId = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNameAgentId, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * With updateOnly true, every known member is read-only and any name, known or unknown,
       * raises a fault. So update() can only succeed on an empty map. With updateOnly false, an
       * unknown name is silently ignored, which lets read() pass over attributes this view does
       * not hold.
       */
      public void setMember(MachineStateView data, String cName, Object cValue, boolean updateOnly) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(cNameId)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setId(data, cValue);
         } else if (cName.equals(cNameDesktop)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setDesktop(data, cValue);
         } else if (cName.equals(cNameBasicState)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setBasicState(data, cValue);
         } else if (cName.equals(cNameMachinePowerState)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setMachinePowerState(data, cValue);
         } else if (cName.equals(cNameIpV4)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setIpV4(data, cValue);
         } else if (cName.equals(cNameIpV6)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setIpV6(data, cValue);
         } else if (cName.equals(cNameDnsName)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setDnsName(data, cValue);
         } else if (cName.equals(cNameAgentId)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setAgentId(data, cValue);
         } else if (updateOnly == true) {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      /**
       * The first entry that faults stops the loop, and members set by earlier entries stay set on
       * data. validate() runs only after every entry has been applied.
       */
      public void update(MachineStateView data, Map<String, Object> d) {
         Iterator<Entry<String, Object>> itr = d.entrySet().iterator();
         while(itr.hasNext()) {
            Entry<String, Object> entry = itr.next();
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      public Class<MachineStateView> getDataObjectClass() {
         return MachineStateView.class;
      }

      public MachineStateView create() {
         return new MachineStateView();
      }

      /**
       * Fills data from whatever attributes the definition exposes for the partial object. Unknown
       * names are skipped because updateOnly is false. No validate() call is made here, so a
       * loaded view is not checked against the state enums.
       */
      public void read(MachineStateView data, DALEntityDefinition defn, DALPartialObject part) {
         Set<java.util.Map.Entry<String, Object>> eset = defn.entrySet(part);
         Iterator<java.util.Map.Entry<String, Object>> itr = eset.iterator();
         while(itr.hasNext()) {
            Entry<String, Object> entry = itr.next();
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Only members the entity definition declares are written, so a definition lacking, say,
       * ipV6 leaves that attribute untouched in the partial object. Null fields are passed through
       * as null.
       */
      public void write(MachineStateView data, DALEntityDefinition defn, DALPartialObject part) {
         if (defn.getAttrDefn(cNameId) != null) {
            defn.setInPartialObject(part, cNameId, data.id);
         }
         if (defn.getAttrDefn(cNameDesktop) != null) {
            defn.setInPartialObject(part, cNameDesktop, data.desktop);
         }
         if (defn.getAttrDefn(cNameBasicState) != null) {
            defn.setInPartialObject(part, cNameBasicState, data.basicState);
         }
         if (defn.getAttrDefn(cNameMachinePowerState) != null) {
            defn.setInPartialObject(part, cNameMachinePowerState, data.machinePowerState);
         }
         if (defn.getAttrDefn(cNameIpV4) != null) {
            defn.setInPartialObject(part, cNameIpV4, data.ipV4);
         }
         if (defn.getAttrDefn(cNameIpV6) != null) {
            defn.setInPartialObject(part, cNameIpV6, data.ipV6);
         }
         if (defn.getAttrDefn(cNameDnsName) != null) {
            defn.setInPartialObject(part, cNameDnsName, data.dnsName);
         }
         if (defn.getAttrDefn(cNameAgentId) != null) {
            defn.setInPartialObject(part, cNameAgentId, data.agentId);
         }
      }

      /**
       * checks a name-value pair for query of this data object.
       * 
       * @param name fully qualified member name, separated by DOT character
       * @param value value object of the member to be queried
       * 
       * @return the verified query object for this member name
       */
      public Object checkForQuery(String name, Object value) {
         // Unlike setMember, an unknown name here always faults.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            // A cast to a reference type succeeds on null, so a null value passes for every member
            // and is returned as null. Only a non-null value of the wrong type reaches the catch
            // block.
            try {
               return (MachineId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, MachineId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDesktop)) {
            try {
               return (DesktopId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, DesktopId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBasicState)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameMachinePowerState)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameIpV4)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameIpV6)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDnsName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameAgentId)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * returns the data type for a given field name.
       * 
       * @param name fully qualified member name, separated by DOT character
       * 
       * @return a class object which represents the data type for the member
       *         with the specified name.
       */
      public Class<?> getClass(String name) {
         // Unknown or null names fault rather than returning null, so callers can rely on a
         // non-null result.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            return MachineId.class;
         } else if (name.equals(cNameDesktop)) {
            return DesktopId.class;
         } else if (name.equals(cNameBasicState)) {
            return String.class;
         } else if (name.equals(cNameMachinePowerState)) {
            return String.class;
         } else if (name.equals(cNameIpV4)) {
            return String.class;
         } else if (name.equals(cNameIpV6)) {
            return String.class;
         } else if (name.equals(cNameDnsName)) {
            return String.class;
         } else if (name.equals(cNameAgentId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * basicState must be one of MachineBasicState's values. Whether a null basicState passes
       * depends on MachineBasicState.contains, since null is not screened out first.
       */
      public void validate(MachineStateView data) {
         // Validate basicState
         if (!MachineBasicState.contains(data.basicState)) {
            throw FaultUtil.createInvalidArgument(cNameBasicState, "Invalid value for member");
         }

         // Validate machinePowerState
         if (data.machinePowerState != null && ( !"".equals(data.machinePowerState))) {
            if (!PowerState.contains(data.machinePowerState)) {
               throw FaultUtil.createInvalidArgument(cNameMachinePowerState, "Invalid value for member");
            }
         }

      }

      @Override
      public List<ChangeDescription> diff(MachineStateView data, MachineStateView otherData) {
         List<ChangeDescription> descriptions = new ArrayList<ChangeDescription>();

         // Members are compared in declaration order, so the returned list always lists changes in
         // that order.
         MachineId id = (data == null) ? null : data.id;
         MachineId otherId = (otherData == null) ? null : otherData.id;
         if (!DiffUtil.equals(id, otherId)) {
            ChangeDescription cd = new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(id), DiffUtil.objectToString(otherId));
            descriptions.add(cd);
         }

         DesktopId desktop = (data == null) ? null : data.desktop;
         DesktopId otherDesktop = (otherData == null) ? null : otherData.desktop;
         if (!DiffUtil.equals(desktop, otherDesktop)) {
            ChangeDescription cd = new ChangeDescription(cNameDesktop, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(desktop), DiffUtil.objectToString(otherDesktop));
            descriptions.add(cd);
         }

         String basicState = (data == null) ? null : data.basicState;
         String otherBasicState = (otherData == null) ? null : otherData.basicState;
         if (!DiffUtil.equals(basicState, otherBasicState)) {
            ChangeDescription cd = new ChangeDescription(cNameBasicState, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(basicState), DiffUtil.objectToString(otherBasicState));
            descriptions.add(cd);
         }

         String powerState = (data == null) ? null : data.machinePowerState;
         String otherPowerState = (otherData == null) ? null : otherData.machinePowerState;
         if (!DiffUtil.equals(powerState, otherPowerState)) {
            ChangeDescription cd = new ChangeDescription(cNameMachinePowerState, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(powerState), DiffUtil.objectToString(otherPowerState));
            descriptions.add(cd);
         }

         String ipV4 = (data == null) ? null : data.ipV4;
         String otherIpV4 = (otherData == null) ? null : otherData.ipV4;
         if (!DiffUtil.equals(ipV4, otherIpV4)) {
            ChangeDescription cd = new ChangeDescription(cNameIpV4, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(ipV4), DiffUtil.objectToString(otherIpV4));
            descriptions.add(cd);
         }

         String ipV6 = (data == null) ? null : data.ipV6;
         String otherIpV6 = (otherData == null) ? null : otherData.ipV6;
         if (!DiffUtil.equals(ipV6, otherIpV6)) {
            ChangeDescription cd = new ChangeDescription(cNameIpV6, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(ipV6), DiffUtil.objectToString(otherIpV6));
            descriptions.add(cd);
         }

         String dnsName = (data == null) ? null : data.dnsName;
         String otherDnsName = (otherData == null) ? null : otherData.dnsName;
         if (!DiffUtil.equals(dnsName, otherDnsName)) {
            ChangeDescription cd = new ChangeDescription(cNameDnsName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(dnsName), DiffUtil.objectToString(otherDnsName));
            descriptions.add(cd);
         }

         String agentId = (data == null) ? null : data.agentId;
         String otherAgentId = (otherData == null) ? null : otherData.agentId;
         if (!DiffUtil.equals(agentId, otherAgentId)) {
            ChangeDescription cd = new ChangeDescription(cNameAgentId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(agentId), DiffUtil.objectToString(otherAgentId));
            descriptions.add(cd);
         }

         return descriptions;
      }
   }

   /**
    * Converts, validates, persists and compares Machine.DeleteSpec members by qualified name.
    * Every member here may be null, and validate adds no rule, so any combination of values is
    * accepted.
    */
   static public class DeleteSpecUtil implements ServerUtil<Machine.DeleteSpec> {
         final private String prefix;

         final private String cNameDeleteFromDisk;
         final private String cNameArchivePersistentDisk;
         final private String cNameArchiveDatastorePath;
         final private String cNameAllowDeleteFromMultiDesktops;
         final private String cNameForceLogoffSession;

         static final public boolean DEFAULT_ALLOW_DELETE_FROM_MULTI_DESKTOPS = false;
         static final public boolean DEFAULT_FORCE_LOGOFF_SESSION = false;

         public DeleteSpecUtil() {
            this(null);
         }

         /**
          * A null prefix leaves the member names bare, as in "deleteFromDisk"; a prefix "spec"
          * makes them "spec.deleteFromDisk". Every lookup in this class compares against these
          * qualified names, so callers must use the same prefix.
          */
         public DeleteSpecUtil(String prefix) {
            if (prefix == null) {
               this.prefix = "";
            } else {
               this.prefix = prefix + ".";
            }

            cNameDeleteFromDisk = this.prefix + "deleteFromDisk";
            cNameArchivePersistentDisk = this.prefix + "archivePersistentDisk";
            cNameArchiveDatastorePath = this.prefix + "archiveDatastorePath";
            cNameAllowDeleteFromMultiDesktops = this.prefix + "allowDeleteFromMultiDesktops";
            cNameForceLogoffSession = this.prefix + "forceLogoffSession";
         }

         public String getPrefix() { return this.prefix; }

         public void setDeleteFromDisk(final Machine.DeleteSpec o, final Object value) {
            if (value == null) {
               o.deleteFromDisk = null;
            } else {
               if (!(value instanceof Boolean)) {
                  throw FaultUtil.createInvalidType(cNameDeleteFromDisk,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
               o.deleteFromDisk = (Boolean) value;
            }
         }

         public void setArchivePersistentDisk(final Machine.DeleteSpec o, final Object value) {
            if (value == null) {
               o.archivePersistentDisk = null;
            } else {
               if (!(value instanceof Boolean)) {
                  throw FaultUtil.createInvalidType(cNameArchivePersistentDisk,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
               o.archivePersistentDisk = (Boolean) value;
            }
         }

         public void setArchiveDatastorePath(final Machine.DeleteSpec o, final Object value) {
            if (value == null) {
               o.archiveDatastorePath = null;
            } else {
               if (!(value instanceof DatastorePathId)) {
                  throw FaultUtil.createInvalidType(cNameArchiveDatastorePath,
                                                    DatastorePathId.class,
                                                    "Invalid argument type for this member.");
               }
               o.archiveDatastorePath = (DatastorePathId) value;
            }
         }

         public void setAllowDeleteFromMultiDesktops(final Machine.DeleteSpec o, final Object value) {
            if (value == null) {
               o.allowDeleteFromMultiDesktops = null;
            } else {
               if (!(value instanceof Boolean)) {
                  throw FaultUtil.createInvalidType(cNameAllowDeleteFromMultiDesktops,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
               o.allowDeleteFromMultiDesktops = (Boolean) value;
            }
         }

         public void setForceLogoffSession(final Machine.DeleteSpec o, final Object value) {
            if (value == null) {
               o.forceLogoffSession = null;
            } else {
               if (!(value instanceof Boolean)) {
                  throw FaultUtil.createInvalidType(cNameForceLogoffSession,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
               o.forceLogoffSession = (Boolean) value;
            }
         }

         /**
          * Routes a qualified member name to its setter. With strict false an unknown name is
          * ignored, which lets read() skip store attributes that belong to no member; with strict
          * true it raises a fault.
          */
         public void setMember(final Machine.DeleteSpec o,
                               final String m,
                               final Object value,
                               final boolean strict) {
            if (m == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (m.equals(cNameDeleteFromDisk)) {
               setDeleteFromDisk(o, value);
            } else if (m.equals(cNameArchivePersistentDisk)) {
               setArchivePersistentDisk(o, value);
            } else if (m.equals(cNameArchiveDatastorePath)) {
               setArchiveDatastorePath(o, value);
            } else if (m.equals(cNameAllowDeleteFromMultiDesktops)) {
               setAllowDeleteFromMultiDesktops(o, value);
            } else if (m.equals(cNameForceLogoffSession)) {
               setForceLogoffSession(o, value);
            } else if (strict) {
               throw FaultUtil.createInvalidArgument(m, "Invalid member name.");
            }
         }

         /**
          * Applies every change with strict naming and then validates. A fault thrown partway
          * leaves the members already set in place, so o can be partly updated.
          */
         public void update(final Machine.DeleteSpec o, final Map<String, Object> changes) {
            for (final Map.Entry<String, Object> entry : changes.entrySet()) {
               setMember(o, entry.getKey(), entry.getValue(), true);
            }
            validate(o);
         }

         public Class<Machine.DeleteSpec> getDataObjectClass() { return Machine.DeleteSpec.class; }
         public Machine.DeleteSpec create() { return new Machine.DeleteSpec(); }
         /**
          * Reads without strict naming, so extra attributes in the entity are dropped rather than
          * faulting. The raw cast assumes entrySet yields String keys.
          */
         @SuppressWarnings({"unchecked", "rawtypes"})
         public void read (
                  final Machine.DeleteSpec o,
                  final DALEntityDefinition entityDefn,
                  final DALObjectStore.DALPartialObject object) {
            for (final Map.Entry<String, Object> entry :
                 (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(object)) {
               setMember(o, entry.getKey(), entry.getValue(), false);
            }
         }

         /**
          * Writes only the members the entity definition declares, so a member with no attribute
          * definition is never stored. A null member is passed through as null.
          */
         public void write(
                  final Machine.DeleteSpec o,
                  final DALEntityDefinition entityDefn,
                  final DALObjectStore.DALPartialObject object) {
            if (entityDefn.getAttrDefn(cNameDeleteFromDisk) != null) {
               entityDefn.setInPartialObject(object, cNameDeleteFromDisk, o.deleteFromDisk);
            }
            if (entityDefn.getAttrDefn(cNameArchivePersistentDisk) != null) {
               entityDefn.setInPartialObject(object, cNameArchivePersistentDisk, o.archivePersistentDisk);
            }
            if (entityDefn.getAttrDefn(cNameArchiveDatastorePath) != null) {
               entityDefn.setInPartialObject(object, cNameArchiveDatastorePath, o.archiveDatastorePath);
            }
            if (entityDefn.getAttrDefn(cNameAllowDeleteFromMultiDesktops) != null) {
               entityDefn.setInPartialObject(object, cNameAllowDeleteFromMultiDesktops, o.allowDeleteFromMultiDesktops);
            }
            if (entityDefn.getAttrDefn(cNameForceLogoffSession) != null) {
               entityDefn.setInPartialObject(object, cNameForceLogoffSession, o.forceLogoffSession);
            }
         }

         /**
          * Checks that a query value has the member's type and returns it unchanged. A null value
          * casts without error and is returned as null; an unknown or null name is always a fault.
          */
         public Object checkForQuery(final String m, final Object object) {
            if (m == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (m.equals(cNameDeleteFromDisk)) {
               try {
                  return ((Boolean) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameArchivePersistentDisk)) {
               try {
                  return ((Boolean) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameArchiveDatastorePath)) {
               try {
                  return ((DatastorePathId) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                    DatastorePathId.class,
                                                    "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameAllowDeleteFromMultiDesktops)) {
               try {
                  return ((Boolean) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameForceLogoffSession)) {
               try {
                  return ((Boolean) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
            } else {
              throw FaultUtil.createInvalidArgument(m, "Invalid member name.");
            }
         }

         /**
          * Reports the Java type of a member, the same type its setter and checkForQuery accept.
          */
         public Class<?> getClass(final String m) {
            if (m == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (m.equals(cNameDeleteFromDisk)) {
               return Boolean.class;
            } else if (m.equals(cNameArchivePersistentDisk)) {
               return Boolean.class;
            } else if (m.equals(cNameArchiveDatastorePath)) {
               return DatastorePathId.class;
            } else if (m.equals(cNameAllowDeleteFromMultiDesktops)) {
               return Boolean.class;
            } else if (m.equals(cNameForceLogoffSession)) {
               return Boolean.class;
            } else {
              throw FaultUtil.createInvalidArgument(m, "Invalid member name.");
            }
         }

         public void validate(final Machine.DeleteSpec o) {
         }



	 /**
	  * Compares member by member, treating a null spec as one whose members are all null. Each
	  * difference is reported as a MODIFY with both values as strings, so a list with no entries
	  * means the specs match.
	  */
	 public List<ChangeDescription> diff (
	                                      final Machine.DeleteSpec left,
	                                      final Machine.DeleteSpec right) {
			final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

			final Boolean leftFieldDeleteFromDisk = (left == null) ? null : left.deleteFromDisk;
			final Boolean rightFieldDeleteFromDisk = (right == null) ? null : right.deleteFromDisk;
			if (!DiffUtil.equals(leftFieldDeleteFromDisk, rightFieldDeleteFromDisk)) {
				changes.add(new ChangeDescription(cNameDeleteFromDisk, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldDeleteFromDisk), DiffUtil.objectToString(rightFieldDeleteFromDisk)));
			}

			final Boolean leftFieldArchivePersistentDisk = (left == null) ? null : left.archivePersistentDisk;
			final Boolean rightFieldArchivePersistentDisk = (right == null) ? null : right.archivePersistentDisk;
			if (!DiffUtil.equals(leftFieldArchivePersistentDisk, rightFieldArchivePersistentDisk)) {
				changes.add(new ChangeDescription(cNameArchivePersistentDisk, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldArchivePersistentDisk), DiffUtil.objectToString(rightFieldArchivePersistentDisk)));
			}

			final DatastorePathId leftFieldArchiveDatastorePath = (left == null) ? null : left.archiveDatastorePath;
			final DatastorePathId rightFieldArchiveDatastorePath = (right == null) ? null : right.archiveDatastorePath;
			if (!DiffUtil.equals(leftFieldArchiveDatastorePath, rightFieldArchiveDatastorePath)) {
				changes.add(new ChangeDescription(cNameArchiveDatastorePath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldArchiveDatastorePath), DiffUtil.objectToString(rightFieldArchiveDatastorePath)));
			}

			final Boolean leftFieldAllowDeleteFromMultiDesktops = (left == null) ? null : left.allowDeleteFromMultiDesktops;
			final Boolean rightFieldAllowDeleteFromMultiDesktops = (right == null) ? null : right.allowDeleteFromMultiDesktops;
			if (!DiffUtil.equals(leftFieldAllowDeleteFromMultiDesktops, rightFieldAllowDeleteFromMultiDesktops)) {
				changes.add(new ChangeDescription(cNameAllowDeleteFromMultiDesktops, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldAllowDeleteFromMultiDesktops), DiffUtil.objectToString(rightFieldAllowDeleteFromMultiDesktops)));
			}

			final Boolean leftFieldForceLogoffSession = (left == null) ? null : left.forceLogoffSession;
			final Boolean rightFieldForceLogoffSession = (right == null) ? null : right.forceLogoffSession;
			if (!DiffUtil.equals(leftFieldForceLogoffSession, rightFieldForceLogoffSession)) {
				changes.add(new ChangeDescription(cNameForceLogoffSession, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldForceLogoffSession), DiffUtil.objectToString(rightFieldForceLogoffSession)));
			}

			return changes;
	 }





	 }


   /**
    * Converts, validates, persists and compares Machine.RegisterSpec members by qualified name.
    * dnsName, operatingSystem and desktop reject null; only source may be null.
    */
   static public class RegisterSpecUtil implements ServerUtil<Machine.RegisterSpec> {
         final private String prefix;

         final private String cNameDnsName;
         final private String cNameOperatingSystem;
         final private String cNameDesktop;
         final private String cNameSource;

         public RegisterSpecUtil() {
            this(null);
         }

         /**
          * A null prefix leaves the names bare, as in "dnsName"; a prefix "spec" gives
          * "spec.dnsName".
          */
         public RegisterSpecUtil(String prefix) {
            if (prefix == null) {
               this.prefix = "";
            } else {
               this.prefix = prefix + ".";
            }

            cNameDnsName = this.prefix + "dnsName";
            cNameOperatingSystem = this.prefix + "operatingSystem";
            cNameDesktop = this.prefix + "desktop";
            cNameSource = this.prefix + "source";
         }

         public String getPrefix() { return this.prefix; }

         /**
          * Null is a fault here, unlike the optional source member, so a stored null dnsName also
          * faults during read().
          */
         public void setDnsName(final Machine.RegisterSpec o, final Object value) {
            if (value == null) {
               throw FaultUtil.createInvalidArgument(cNameDnsName, "A null value is invalid.");
            } else if (!(value instanceof String)) {
               throw FaultUtil.createInvalidType(cNameDnsName,
                                                     String.class,
                                                     "Invalid argument type for this member.");
            }
            o.dnsName = (String) value;
         }

         public void setOperatingSystem(final Machine.RegisterSpec o, final Object value) {
            if (value == null) {
               throw FaultUtil.createInvalidArgument(cNameOperatingSystem, "A null value is invalid.");
            } else if (!(value instanceof String)) {
               throw FaultUtil.createInvalidType(cNameOperatingSystem,
                                                     String.class,
                                                     "Invalid argument type for this member.");
            }
            o.operatingSystem = (String) value;
         }

         /**
          * desktop is required: null and any type other than DesktopId both raise a fault.
          */
         public void setDesktop(final Machine.RegisterSpec o, final Object value) {
            if (value == null) {
               throw FaultUtil.createInvalidArgument(cNameDesktop, "A null value is invalid.");
            } else if (!(value instanceof DesktopId)) {
               throw FaultUtil.createInvalidType(cNameDesktop,
                                                     DesktopId.class,
                                                     "Invalid argument type for this member.");
            }
            o.desktop = (DesktopId) value;
         }

         public void setSource(final Machine.RegisterSpec o, final Object value) {
            if (value == null) {
               o.source = null;
            } else {
               if (!(value instanceof String)) {
                  throw FaultUtil.createInvalidType(cNameSource,
                                                    String.class,
                                                    "Invalid argument type for this member.");
               }
               o.source = (String) value;
            }
         }

         /**
          * With strict false an unknown name is ignored, as read() relies on.
          */
         public void setMember(final Machine.RegisterSpec o,
                               final String m,
                               final Object value,
                               final boolean strict) {
            if (m == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (m.equals(cNameDnsName)) {
               setDnsName(o, value);
            } else if (m.equals(cNameOperatingSystem)) {
               setOperatingSystem(o, value);
            } else if (m.equals(cNameDesktop)) {
               setDesktop(o, value);
            } else if (m.equals(cNameSource)) {
               setSource(o, value);
            } else if (strict) {
               throw FaultUtil.createInvalidArgument(m, "Invalid member name.");
            }
         }

         /**
          * Validation runs only after all changes are applied, so the members are checked together
          * rather than one at a time. A fault leaves earlier changes applied.
          */
         public void update(final Machine.RegisterSpec o, final Map<String, Object> changes) {
            for (final Map.Entry<String, Object> entry : changes.entrySet()) {
               setMember(o, entry.getKey(), entry.getValue(), true);
            }
            validate(o);
         }

         public Class<Machine.RegisterSpec> getDataObjectClass() { return Machine.RegisterSpec.class; }
         public Machine.RegisterSpec create() { return new Machine.RegisterSpec(); }
         /**
          * Reads without strict naming but still through the setters, so a stored null in a
          * required member raises a fault.
          */
         @SuppressWarnings({"unchecked", "rawtypes"})
         public void read (
                  final Machine.RegisterSpec o,
                  final DALEntityDefinition entityDefn,
                  final DALObjectStore.DALPartialObject object) {
            for (final Map.Entry<String, Object> entry :
                 (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(object)) {
               setMember(o, entry.getKey(), entry.getValue(), false);
            }
         }

         /**
          * Only members that have an attribute definition are written.
          */
         public void write(
                  final Machine.RegisterSpec o,
                  final DALEntityDefinition entityDefn,
                  final DALObjectStore.DALPartialObject object) {
            if (entityDefn.getAttrDefn(cNameDnsName) != null) {
               entityDefn.setInPartialObject(object, cNameDnsName, o.dnsName);
            }
            if (entityDefn.getAttrDefn(cNameOperatingSystem) != null) {
               entityDefn.setInPartialObject(object, cNameOperatingSystem, o.operatingSystem);
            }
            if (entityDefn.getAttrDefn(cNameDesktop) != null) {
               entityDefn.setInPartialObject(object, cNameDesktop, o.desktop);
            }
            if (entityDefn.getAttrDefn(cNameSource) != null) {
               entityDefn.setInPartialObject(object, cNameSource, o.source);
            }
         }

         /**
          * A null value passes the cast and is returned as null even for the required members;
          * null is rejected only by the setters.
          */
         public Object checkForQuery(final String m, final Object object) {
            if (m == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (m.equals(cNameDnsName)) {
               try {
                  return ((String) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                        String.class,
                                                        "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameOperatingSystem)) {
               try {
                  return ((String) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                        String.class,
                                                        "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameDesktop)) {
               try {
                  return ((DesktopId) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                        DesktopId.class,
                                                        "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameSource)) {
               try {
                  return ((String) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                        String.class,
                                                        "Invalid argument type for this member.");
               }
            } else {
              throw FaultUtil.createInvalidArgument(m, "Invalid member name.");
            }
         }

         public Class<?> getClass(final String m) {
            if (m == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (m.equals(cNameDnsName)) {
               return String.class;
            } else if (m.equals(cNameOperatingSystem)) {
               return String.class;
            } else if (m.equals(cNameDesktop)) {
               return DesktopId.class;
            } else if (m.equals(cNameSource)) {
               return String.class;
            } else {
              throw FaultUtil.createInvalidArgument(m, "Invalid member name.");
            }
         }

         /**
          * Assumes dnsName and operatingSystem are set; after create() alone they are null.
          */
         public void validate(final Machine.RegisterSpec o) {
	    // dnsName must hold 1 to 255 characters; "." does not match line terminators, so a name
	    // with a newline fails. A null dnsName makes Pattern.matches throw rather than produce a
	    // fault, so validate assumes setDnsName has already run on this object.
	    if (!Pattern.matches(".{1,255}", o.dnsName)) {
		throw FaultUtil.createInvalidArgument(cNameDnsName, "Invalid value for member");
	   }
	    // operatingSystem must equal one of these exact, case-sensitive labels; a null value fails
	    // every equals check and is rejected here. Adding a supported system means adding its
	    // exact label to this chain.
	    if (!"Linux (other)".equals(o.operatingSystem) &&
		!"Linux Server (other)".equals(o.operatingSystem) &&
		!"Linux (Red Hat Enterprise Linux)".equals(o.operatingSystem) &&
		!"Linux (SUSE Linux Enterprise Server)".equals(o.operatingSystem) &&
		!"Linux (Ubuntu)".equals(o.operatingSystem) &&
		!"Linux (CentOS)".equals(o.operatingSystem) &&
		!"Windows XP".equals(o.operatingSystem) &&
		!"Windows Vista".equals(o.operatingSystem) &&
		!"Windows 7".equals(o.operatingSystem) &&
		!"Windows 8".equals(o.operatingSystem) &&
		!"Windows 10".equals(o.operatingSystem) &&
		!"Windows 11".equals(o.operatingSystem) &&
		!"Windows Server 2008R2".equals(o.operatingSystem) &&
		!"Windows Server 2012".equals(o.operatingSystem) &&
		!"Windows Server 2012R2".equals(o.operatingSystem) &&
		!"Windows Server 10".equals(o.operatingSystem) &&
		!"Windows Server 2016".equals(o.operatingSystem)) {
		throw FaultUtil.createInvalidArgument(cNameOperatingSystem, "Invalid value for member");
	}

	    // source is optional: null and "" both pass. Otherwise every character must be a visible
	    // ASCII character or a space or tab, so "vm 01" passes while a newline or any non-ASCII
	    // letter fails.
	    if (o.source != null &&
		!"".equals(o.source) &&
		!Pattern.matches("[\\p{Graph}\\p{Blank}]+", o.source)) {
		throw FaultUtil.createInvalidArgument(cNameSource, "Invalid value for member");
	}
         }



	 /**
	  * A null spec counts as all members null, so diffing against null lists every member that is
	  * set.
	  */
	 public List<ChangeDescription> diff (
	                                      final Machine.RegisterSpec left,
	                                      final Machine.RegisterSpec right) {
			final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

			final String leftFieldDnsName = (left == null) ? null : left.dnsName;
			final String rightFieldDnsName = (right == null) ? null : right.dnsName;
			if (!DiffUtil.equals(leftFieldDnsName, rightFieldDnsName)) {
				changes.add(new ChangeDescription(cNameDnsName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldDnsName), DiffUtil.objectToString(rightFieldDnsName)));
			}

			final String leftFieldOperatingSystem = (left == null) ? null : left.operatingSystem;
			final String rightFieldOperatingSystem = (right == null) ? null : right.operatingSystem;
			if (!DiffUtil.equals(leftFieldOperatingSystem, rightFieldOperatingSystem)) {
				changes.add(new ChangeDescription(cNameOperatingSystem, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldOperatingSystem), DiffUtil.objectToString(rightFieldOperatingSystem)));
			}

			final DesktopId leftFieldDesktop = (left == null) ? null : left.desktop;
			final DesktopId rightFieldDesktop = (right == null) ? null : right.desktop;
			if (!DiffUtil.equals(leftFieldDesktop, rightFieldDesktop)) {
				changes.add(new ChangeDescription(cNameDesktop, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldDesktop), DiffUtil.objectToString(rightFieldDesktop)));
			}

			final String leftFieldSource = (left == null) ? null : left.source;
			final String rightFieldSource = (right == null) ? null : right.source;
			if (!DiffUtil.equals(leftFieldSource, rightFieldSource)) {
				changes.add(new ChangeDescription(cNameSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldSource), DiffUtil.objectToString(rightFieldSource)));
			}

			return changes;
	 }





	 }


/**
 * Maps the id and pairingToken members of Machine.RegisterResult by their dotted member names, for
 * updates, store reads and writes, queries and diffs.
 */
class RegisterResultUtil implements com.vmware.vdi.vlsi.server.ServerUtil<Machine.RegisterResult>
{

    private final String prefix;

    private final String cNameId;

    private final String cNamePairingToken;

    public RegisterResultUtil()
    {
        this(null);
    }

    /**
     * A null prefix gives bare member names. Otherwise the prefix and a dot go in front, so the
     * prefix "result" makes the id member "result.id". Every lookup compares against these full
     * names, so a map or store entry must use the same prefix or it will not match.
     */
    public RegisterResultUtil(String aPrefix)
    {
        if (aPrefix == null) {
            prefix = "";
        } else {
            prefix = aPrefix + ".";
        }

        cNameId = prefix + "id";
        cNamePairingToken = prefix + "pairingToken";
    }


    public String getPrefix()
    {
        return prefix;
    }


    public void setId(Machine.RegisterResult aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
        } else if (aValue instanceof MachineId) {
            aDataObject.id = (MachineId) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameId, MachineId.class, "Invalid argument type for this member.");
        }
    }


    public void setPairingToken(Machine.RegisterResult aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNamePairingToken, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.pairingToken = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNamePairingToken, String.class, "Invalid argument type for this member.");
        }
    }


    /**
     * When aExternal is true, a caller-supplied map is being applied, and an unknown name is
     * rejected. When it is false, the entries come from the store, and unknown names are skipped
     * quietly so that extra attributes on the entity do not break reads.
     */
    public void setMember(Machine.RegisterResult aDataObject, String aFieldName, Object aValue, boolean aExternal)
    {
        if (aFieldName == null) {
            throw FaultUtil.createInvalidArgument("null",  "Invalid member name.");
        } else if (aFieldName.equals(cNameId)) {
            setId(aDataObject, aValue);
        } else if (aFieldName.equals(cNamePairingToken)) {
            setPairingToken(aDataObject, aValue);
        } else if (aExternal) {
            throw FaultUtil.createInvalidArgument(aFieldName,  "Invalid member name.");
        }
    }


    /**
     * Every entry is applied before validate runs, so a fault from a later entry leaves the
     * earlier members already changed on aDataObject.
     */
    public void update(Machine.RegisterResult aDataObject, Map<String, Object> aDataObjectAsMap)
    {
        for (Map.Entry<String, Object> entry : aDataObjectAsMap.entrySet()) {
            setMember(aDataObject, entry.getKey(), entry.getValue(), true);
        }
        validate(aDataObject);
    }


    public Class<Machine.RegisterResult> getDataObjectClass()
    {
        return Machine.RegisterResult.class;
    }


    public Machine.RegisterResult create()
    {
        return new Machine.RegisterResult();
    }


    /**
     * The entity definition's entry set is untyped, so it is cast through the raw Set. Keys are
     * expected to be Strings, and any other key type fails with a ClassCastException.
     */
    public void read(Machine.RegisterResult aDataObject, DALEntityDefinition aEntityDefinition, DALObjectStore.DALPartialObject aPartialObject)
    {
        for (Map.Entry entry : (Set<Map.Entry>) (Set) aEntityDefinition.entrySet(aPartialObject)) {
            setMember(aDataObject, (String) entry.getKey(), entry.getValue(), false);
        }
    }


    /**
     * Only members that the entity definition declares are written, so a definition lacking an
     * attribute leaves that slot of the partial object untouched instead of failing.
     */
    public void write(Machine.RegisterResult aDataObject, DALEntityDefinition aEntityDefinition, DALObjectStore.DALPartialObject aPartialObject)
    {
        if (aEntityDefinition.getAttrDefn(cNameId) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNameId, aDataObject.id);
        }
        if (aEntityDefinition.getAttrDefn(cNamePairingToken) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNamePairingToken, aDataObject.pairingToken);
        }
    }

    /**
     * Checks a query value against the member's type and returns it unchanged. Casting null always
     * succeeds in Java, so a null value passes here even for members whose setters reject null.
     */
    public Object checkForQuery(String aFieldName, Object aValue)
    {
        if (aFieldName == null) {
            throw FaultUtil.createInvalidArgument("null",  "Invalid member name.");
        } else if (aFieldName.equals(cNameId)) {
            try { return (MachineId) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, MachineId.class, "Invalid argument type for this member."); }
        } else if (aFieldName.equals(cNamePairingToken)) {
            try { return (String) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, String.class, "Invalid argument type for this member."); }
        } else {
            throw FaultUtil.createInvalidArgument(aFieldName,  "Invalid member name.");
        }
    }


    public Class<?> getClass(String aFieldName)
    {
        if (aFieldName == null) {
            throw FaultUtil.createInvalidArgument("null",  "Invalid member name.");
        } else if (aFieldName.equals(cNameId)) {
            return MachineId.class;
        } else if (aFieldName.equals(cNamePairingToken)) {
            return String.class;
        } else {
            throw FaultUtil.createInvalidArgument(aFieldName,  "Invalid member name.");
        }
    }

    /**
     * RegisterResult has no cross-member rules, so update only applies the type and null checks
     * done by the setters.
     */
    public void validate(Machine.RegisterResult aDataObject)
    {
    }


    /**
     * A null data object is treated as having every member null, so diffing against null lists
     * each non-null member as a change. Every entry is reported as MODIFY, with both values turned
     * into strings.
     */
    public List<ChangeDescription> diff(Machine.RegisterResult aDataObject1, Machine.RegisterResult aDataObject2)
    {
        List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

        MachineId id1 = (aDataObject1 == null ? null : aDataObject1.id);
        MachineId id2 = (aDataObject2 == null ? null : aDataObject2.id);
        if (!DiffUtil.equals(id1, id2)) {
            changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(id1), DiffUtil.objectToString(id2)));
        }

        String pairingToken1 = (aDataObject1 == null ? null : aDataObject1.pairingToken);
        String pairingToken2 = (aDataObject2 == null ? null : aDataObject2.pairingToken);
        if (!DiffUtil.equals(pairingToken1, pairingToken2)) {
            changes.add(new ChangeDescription(cNamePairingToken, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(pairingToken1), DiffUtil.objectToString(pairingToken2)));
        }

        return changes;
    }


}



/**
 * Maps the members of Machine.MachineDesktopData. Every known member is read-only from outside, so
 * these members can be filled only from the store.
 */
class MachineDesktopDataUtil implements com.vmware.vdi.vlsi.server.ServerUtil<Machine.MachineDesktopData>
{

    private final String prefix;

    private final String cNameId;

    private final String cNameName;

    private final String cNameType;

    private final String cNameSource;

    private final String cNameUserAssignment;

    public MachineDesktopDataUtil()
    {
        this(null);
    }

    /**
     * Uses the same prefix rule as the other utils. For example, the prefix "desktop" makes the
     * type member "desktop.type".
     */
    public MachineDesktopDataUtil(String aPrefix)
    {
        if (aPrefix == null) {
            prefix = "";
        } else {
            prefix = aPrefix + ".";
        }

        cNameId = prefix + "id";
        cNameName = prefix + "name";
        cNameType = prefix + "type";
        cNameSource = prefix + "source";
        cNameUserAssignment = prefix + "userAssignment";
    }


    public String getPrefix()
    {
        return prefix;
    }


    public void setId(Machine.MachineDesktopData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
        } else if (aValue instanceof DesktopId) {
            aDataObject.id = (DesktopId) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameId, DesktopId.class, "Invalid argument type for this member.");
        }
    }


    /**
     * Name is the only member here that may be null. The other setters reject null.
     */
    public void setName(Machine.MachineDesktopData aDataObject, Object aValue)
    {
        if (aValue == null) {
            aDataObject.name = null;
        } else if (aValue instanceof String) {
            aDataObject.name = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
        }
    }


    public void setType(Machine.MachineDesktopData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.type = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
        }
    }


    public void setSource(Machine.MachineDesktopData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameSource, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.source = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameSource, String.class, "Invalid argument type for this member.");
        }
    }


    public void setUserAssignment(Machine.MachineDesktopData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameUserAssignment, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.userAssignment = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameUserAssignment, String.class, "Invalid argument type for this member.");
        }
    }


    /**
     * When aExternal is true, a known member always raises a read-only fault and an unknown one
     * raises an invalid-name fault. This means update with any non-empty map always throws, while
     * an empty map goes straight to validate.
     */
    public void setMember(Machine.MachineDesktopData aDataObject, String aFieldName, Object aValue, boolean aExternal)
    {
        if (aFieldName == null) {
            throw FaultUtil.createInvalidArgument("null",  "Invalid member name.");
        } else if (aFieldName.equals(cNameId)) {
            if (aExternal) {
                throw FaultUtil.createInvalidArgument(aFieldName,  "Cannot update read-only member.");
            } else {
                setId(aDataObject, aValue);
            }
        } else if (aFieldName.equals(cNameName)) {
            if (aExternal) {
                throw FaultUtil.createInvalidArgument(aFieldName,  "Cannot update read-only member.");
            } else {
                setName(aDataObject, aValue);
            }
        } else if (aFieldName.equals(cNameType)) {
            if (aExternal) {
                throw FaultUtil.createInvalidArgument(aFieldName,  "Cannot update read-only member.");
            } else {
                setType(aDataObject, aValue);
            }
        } else if (aFieldName.equals(cNameSource)) {
            if (aExternal) {
                throw FaultUtil.createInvalidArgument(aFieldName,  "Cannot update read-only member.");
            } else {
                setSource(aDataObject, aValue);
            }
        } else if (aFieldName.equals(cNameUserAssignment)) {
            if (aExternal) {
                throw FaultUtil.createInvalidArgument(aFieldName,  "Cannot update read-only member.");
            } else {
                setUserAssignment(aDataObject, aValue);
            }
        } else if (aExternal) {
            throw FaultUtil.createInvalidArgument(aFieldName,  "Invalid member name.");
        }
    }


    /**
     * Entries are applied first and validated afterwards. Because every known member is read-only,
     * this is reached with changes only through an empty map.
     */
    public void update(Machine.MachineDesktopData aDataObject, Map<String, Object> aDataObjectAsMap)
    {
        for (Map.Entry<String, Object> entry : aDataObjectAsMap.entrySet()) {
            setMember(aDataObject, entry.getKey(), entry.getValue(), true);
        }
        validate(aDataObject);
    }


    public Class<Machine.MachineDesktopData> getDataObjectClass()
    {
        return Machine.MachineDesktopData.class;
    }


    public Machine.MachineDesktopData create()
    {
        return new Machine.MachineDesktopData();
    }


    /**
     * Store reads pass aExternal as false, which is the only route by which these read-only
     * members get set.
     */
    public void read(Machine.MachineDesktopData aDataObject, DALEntityDefinition aEntityDefinition, DALObjectStore.DALPartialObject aPartialObject)
    {
        for (Map.Entry entry : (Set<Map.Entry>) (Set) aEntityDefinition.entrySet(aPartialObject)) {
            setMember(aDataObject, (String) entry.getKey(), entry.getValue(), false);
        }
    }


    /**
     * Skips each member that the entity definition does not declare.
     */
    public void write(Machine.MachineDesktopData aDataObject, DALEntityDefinition aEntityDefinition, DALObjectStore.DALPartialObject aPartialObject)
    {
        if (aEntityDefinition.getAttrDefn(cNameId) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNameId, aDataObject.id);
        }
        if (aEntityDefinition.getAttrDefn(cNameName) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNameName, aDataObject.name);
        }
        if (aEntityDefinition.getAttrDefn(cNameType) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNameType, aDataObject.type);
        }
        if (aEntityDefinition.getAttrDefn(cNameSource) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNameSource, aDataObject.source);
        }
        if (aEntityDefinition.getAttrDefn(cNameUserAssignment) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNameUserAssignment, aDataObject.userAssignment);
        }
    }

    /**
     * Returns the value unchanged once its type matches. A null value passes the cast.
     */
    public Object checkForQuery(String aFieldName, Object aValue)
    {
        if (aFieldName == null) {
            throw FaultUtil.createInvalidArgument("null",  "Invalid member name.");
        } else if (aFieldName.equals(cNameId)) {
            try { return (DesktopId) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, DesktopId.class, "Invalid argument type for this member."); }
        } else if (aFieldName.equals(cNameName)) {
            try { return (String) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, String.class, "Invalid argument type for this member."); }
        } else if (aFieldName.equals(cNameType)) {
            try { return (String) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, String.class, "Invalid argument type for this member."); }
        } else if (aFieldName.equals(cNameSource)) {
            try { return (String) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, String.class, "Invalid argument type for this member."); }
        } else if (aFieldName.equals(cNameUserAssignment)) {
            try { return (String) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, String.class, "Invalid argument type for this member."); }
        } else {
            throw FaultUtil.createInvalidArgument(aFieldName,  "Invalid member name.");
        }
    }


    public Class<?> getClass(String aFieldName)
    {
        if (aFieldName == null) {
            throw FaultUtil.createInvalidArgument("null",  "Invalid member name.");
        } else if (aFieldName.equals(cNameId)) {
            return DesktopId.class;
        } else if (aFieldName.equals(cNameName)) {
            return String.class;
        } else if (aFieldName.equals(cNameType)) {
            return String.class;
        } else if (aFieldName.equals(cNameSource)) {
            return String.class;
        } else if (aFieldName.equals(cNameUserAssignment)) {
            return String.class;
        } else {
            throw FaultUtil.createInvalidArgument(aFieldName,  "Invalid member name.");
        }
    }

    /**
     * The checks run in the order type, source, userAssignment. Only the first failing member is
     * reported.
     */
    public void validate(Machine.MachineDesktopData aDataObject)
    {
        if (!DesktopConstants.Type.contains(aDataObject.type)) {
            throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
        }

        if (!DesktopConstants.Source.contains(aDataObject.source)) {
            throw FaultUtil.createInvalidArgument(cNameSource, "Invalid value for member");
        }

        if (!DesktopConstants.UserAssignment.contains(aDataObject.userAssignment)) {
            throw FaultUtil.createInvalidArgument(cNameUserAssignment, "Invalid value for member");
        }

    }


    /**
     * A null data object counts as all members null. Each differing member adds one MODIFY entry,
     * in declaration order.
     */
    public List<ChangeDescription> diff(Machine.MachineDesktopData aDataObject1, Machine.MachineDesktopData aDataObject2)
    {
        List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

        DesktopId id1 = (aDataObject1 == null ? null : aDataObject1.id);
        DesktopId id2 = (aDataObject2 == null ? null : aDataObject2.id);
        if (!DiffUtil.equals(id1, id2)) {
            changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(id1), DiffUtil.objectToString(id2)));
        }

        String name1 = (aDataObject1 == null ? null : aDataObject1.name);
        String name2 = (aDataObject2 == null ? null : aDataObject2.name);
        if (!DiffUtil.equals(name1, name2)) {
            changes.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(name1), DiffUtil.objectToString(name2)));
        }

        String type1 = (aDataObject1 == null ? null : aDataObject1.type);
        String type2 = (aDataObject2 == null ? null : aDataObject2.type);
        if (!DiffUtil.equals(type1, type2)) {
            changes.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(type1), DiffUtil.objectToString(type2)));
        }

        String source1 = (aDataObject1 == null ? null : aDataObject1.source);
        String source2 = (aDataObject2 == null ? null : aDataObject2.source);
        if (!DiffUtil.equals(source1, source2)) {
            changes.add(new ChangeDescription(cNameSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(source1), DiffUtil.objectToString(source2)));
        }

        String userAssignment1 = (aDataObject1 == null ? null : aDataObject1.userAssignment);
        String userAssignment2 = (aDataObject2 == null ? null : aDataObject2.userAssignment);
        if (!DiffUtil.equals(userAssignment1, userAssignment2)) {
            changes.add(new ChangeDescription(cNameUserAssignment, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(userAssignment1), DiffUtil.objectToString(userAssignment2)));
        }

        return changes;
    }


}



/**
 * Maps the members of Machine.MachineData. The agentUpgradeInfo member is handled by a nested util
 * whose names sit under this util's agentUpgradeInfo name.
 */
class MachineDataUtil implements com.vmware.vdi.vlsi.server.ServerUtil<Machine.MachineData>
{

    private final String prefix;

    private final String cNameName;

    private final String cNameDnsName;

    private final String cNameType;

    private final String cNameAgentVersion;

    private final String cNameAccessGroup;

    private final String cNameBasicState;

    private final String cNameAssignedUser;
    private final String cNameAssignedUserName;

    private final String cNameAssignedUsers;
    private final String cNameAssignedUserNames;

    private final String cNameAliases;

    private final String cNameAgentBuildNumber;

    private final String cNameHeld;

    private final String cNameAgentUpgradeInfo;

    private final MachineAgentUpgradeInfoUtil agentUpgradeInfoUtil;

    public MachineDataUtil()
    {
        this(null);
    }

    /**
     * The nested util gets the full agentUpgradeInfo name as its prefix. For example, the prefix
     * "machine" makes its members start with "machine.agentUpgradeInfo.", so names nest one dot
     * per level.
     */
    public MachineDataUtil(String aPrefix)
    {
        if (aPrefix == null) {
            prefix = "";
        } else {
            prefix = aPrefix + ".";
        }

        cNameName = prefix + "name";
        cNameDnsName = prefix + "dnsName";
        cNameType = prefix + "type";
        cNameAgentVersion = prefix + "agentVersion";
        cNameAccessGroup = prefix + "accessGroup";
        cNameBasicState = prefix + "basicState";
        cNameAssignedUser = prefix + "assignedUser";
        cNameAssignedUserName = prefix + "assignedUserName";
        cNameAssignedUsers = prefix + "assignedUsers";
        cNameAssignedUserNames = prefix + "assignedUserNames";
        cNameAliases = prefix + "aliases";
        cNameAgentBuildNumber = prefix + "agentBuildNumber";
        cNameHeld = prefix + "held";
        cNameAgentUpgradeInfo = prefix + "agentUpgradeInfo";

        agentUpgradeInfoUtil = new MachineAgentUpgradeInfoUtil(cNameAgentUpgradeInfo);
    }


    public String getPrefix()
    {
        return prefix;
    }

    /**
     * Returns a new list that holds the same elements. A null array gives an empty list, never
     * null, and changing the list does not change the array on the data object.
     */
    public List<UserOrGroupId> getAssignedUsers(Machine.MachineData aDataObject)
    {
        List<UserOrGroupId> results = new ArrayList<UserOrGroupId>();
        if (aDataObject.assignedUsers == null) {
            return results;
        }
        for (UserOrGroupId result: aDataObject.assignedUsers) {
            results.add(result);
        }
        return results;
    }


    /**
     * Behaves like getAssignedUsers: a null array gives an empty list, and the result is a
     * separate list.
     */
    public List<String> getAssignedUserNames(Machine.MachineData aDataObject)
    {
        List<String> results = new ArrayList<String>();
        if (aDataObject.assignedUserNames == null) {
            return results;
        }
        for (String result: aDataObject.assignedUserNames) {
            results.add(result);
        }
        return results;
    }

    /**
     * Behaves like getAssignedUsers: a null array gives an empty list, and the result is a
     * separate list.
     */
    public List<Machine.MachineAlias> getAliases(Machine.MachineData aDataObject)
    {
        List<Machine.MachineAlias> results = new ArrayList<Machine.MachineAlias>();
        if (aDataObject.aliases == null) {
            return results;
        }
        for (Machine.MachineAlias result: aDataObject.aliases) {
            results.add(result);
        }
        return results;
    }

    /**
     * Name must not be null here, unlike dnsName and agentVersion, which accept null.
     */
    public void setName(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.name = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
        }
    }


    /**
     * A null value clears the member instead of raising a fault.
     */
    public void setDnsName(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            aDataObject.dnsName = null;
        } else if (aValue instanceof String) {
            aDataObject.dnsName = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameDnsName, String.class, "Invalid argument type for this member.");
        }
    }


    public void setType(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.type = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
        }
    }


    public void setAgentVersion(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            aDataObject.agentVersion = null;
        } else if (aValue instanceof String) {
            aDataObject.agentVersion = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameAgentVersion, String.class, "Invalid argument type for this member.");
        }
    }


    /**
     * The access group must be non-null and an AccessGroupId.
     */
    public void setAccessGroup(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameAccessGroup, "A null value is invalid.");
        } else if (aValue instanceof AccessGroupId) {
            aDataObject.accessGroup = (AccessGroupId) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameAccessGroup, AccessGroupId.class, "Invalid argument type for this member.");
        }
    }


    public void setBasicState(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameBasicState, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.basicState = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameBasicState, String.class, "Invalid argument type for this member.");
        }
    }

    /**
     * This single-user member sits alongside assignedUsers. Null clears it.
     */
    @Deprecated
    public void setAssignedUser(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            aDataObject.assignedUser = null;
        } else if (aValue instanceof UserOrGroupId) {
            aDataObject.assignedUser = (UserOrGroupId) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameAssignedUser, UserOrGroupId.class, "Invalid argument type for this member.");
        }
    }


    /**
     * This single-name member sits alongside assignedUserNames. Null clears it.
     */
    @Deprecated
    public void setAssignedUserName(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            aDataObject.assignedUserName = null;
        } else if (aValue instanceof String) {
            aDataObject.assignedUserName = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameAssignedUserName, String.class, "Invalid argument type for this member.");
        }
    }

    /**
     * Accepts null, which clears the member, a List, which is handed to the List overload, or a
     * UserOrGroupId array. The array is stored by reference, so later changes to the caller's
     * array show through on the data object. Any other type raises a type fault naming the array
     * class.
     */
    public void setAssignedUsers(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            aDataObject.assignedUsers = null;
        } else if (aValue instanceof List) {
            setAssignedUsers(aDataObject, (List) aValue);
        } else if (aValue instanceof UserOrGroupId[]) {
            aDataObject.assignedUsers = (UserOrGroupId[]) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameAssignedUsers, UserOrGroupId[].class, "Invalid argument type for this member.");
        }
    }

      /**
       * Accepts a List, which is converted through the list overload so that an empty list becomes
       * null, or a String array, which is stored as is without copying. Any other type raises an
       * invalid-type fault. The elements of a List are not checked here, so a list holding
       * non-strings fails later with a ClassCastException.
       */
      public void setAssignedUserNames(final Machine.MachineData data, final Object value) {
         if (value == null) {
            data.assignedUserNames = null;
         } else {
            // The unchecked cast here relies on the list overload to copy the elements into a
            // typed array.
            if (value instanceof List<?>) {
               setAssignedUserNames(data, (List<String>) value);
            } else if (value instanceof String[]) {
               data.assignedUserNames = (String[]) value;
            } else {
               throw FaultUtil.createInvalidType(cNameAssignedUserNames, String[].class,
                                                 "Invalid argument type for this member.");
            }
         }
      }

      public void setAliases(final Machine.MachineData data, final Object value) {
         if (value == null) {
            data.aliases = null;
         } else {
            // As with assignedUserNames, a List goes through the converting overload and an array
            // is stored directly.
            if (value instanceof List<?>) {
               setAliases(data, (List<Machine.MachineAlias>) value);
            } else if (value instanceof Machine.MachineAlias[]) {
               data.aliases = (Machine.MachineAlias[]) value;
            } else {
               throw FaultUtil.createInvalidType(cNameAliases, Machine.MachineAlias[].class,
                                                 "Invalid argument type for this member.");
            }
         }
      }

      public void setAgentBuildNumber(final Machine.MachineData data, final Object value) {
         if (value == null) {
            data.agentBuildNumber = null;
         } else {
            if (value instanceof String) {
               data.agentBuildNumber = (String) value;
            } else {
               throw FaultUtil.createInvalidType(cNameAgentBuildNumber, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
      }

      /**
       * held is the one member shown here where null is refused instead of clearing the field.
       * This matches its Boolean type and the booleanValue call made in checkForQuery.
       */
      public void setHeld(final Machine.MachineData data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameHeld, "A null value is invalid.");
         } else {
            if (value instanceof Boolean) {
               data.held = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameHeld, Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         }
      }

      /**
       * The upgrade info object is stored by reference. Later nested setMember calls change this
       * same instance.
       */
      public void setAgentUpgradeInfo(final Machine.MachineData data, final Object value) {
         if (value == null) {
            data.agentUpgradeInfo = null;
         } else {
            if (value instanceof Machine.MachineAgentUpgradeInfo) {
               data.agentUpgradeInfo = (Machine.MachineAgentUpgradeInfo) value;
            } else {
               throw FaultUtil.createInvalidType(cNameAgentUpgradeInfo, Machine.MachineAgentUpgradeInfo.class,
                                                 "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the assignedUsers member
       * @param data -- the data object to be updated.
       * @param list -- the updated value for assignedUsers
       */
      public void setAssignedUsers(final Machine.MachineData data, final List<UserOrGroupId> list) {
         // An empty list is stored as null rather than as a zero-length array, so callers cannot
         // tell empty from unset after this call. The array holds the same element references as
         // the list, with no deep copy.
         if (list == null || list.isEmpty()) {
            data.assignedUsers = null;
         } else {
            data.assignedUsers = new UserOrGroupId[list.size()];

            int i = 0;
            for (UserOrGroupId val : list) {
               data.assignedUsers[i] = val;
               i++;
            }
         }
      }

      /**
       * Sets the assignedUserNames member
       * @param data -- the data object to be updated.
       * @param list -- the updated value for assignedUserNames
       */
      public void setAssignedUserNames(final Machine.MachineData data, final List<String> list) {
         // As with assignedUsers, an empty or null list becomes null, and the string references
         // are copied in list order.
         if (list == null || list.isEmpty()) {
            data.assignedUserNames = null;
         } else {
            data.assignedUserNames = new String[list.size()];

            int i = 0;
            for (String val : list) {
               data.assignedUserNames[i] = val;
               i++;
            }
         }
      }

      /**
       * Sets the aliases member
       * @param data -- the data object to be updated.
       * @param list -- the updated value for aliases
       */
      public void setAliases(final Machine.MachineData data, final List<Machine.MachineAlias> list) {
         // As with the other list setters, an empty or null list becomes null, and the aliases
         // keep list order.
         if (list == null || list.isEmpty()) {
            data.aliases = null;
         } else {
            data.aliases = new Machine.MachineAlias[list.size()];

            int i = 0;
            for (Machine.MachineAlias val : list) {
               data.aliases[i] = val;
               i++;
            }
         }
      }

      /**
       * Used to update a single member in a data object by its name. This is particularly useful when using a
       * {@link java.util.Map}.
       * @param data -- the data object to be updated.
       * @param memberName -- the name of the member to update.
       * @param value -- the value for the member. Can potentially be null.
       * @param includeReadOnly -- if true, updates of read-only members and unknown member names are rejected.
       *        If false, read-only members may be set and unknown member names are ignored.
       */
      public void setMember(final Machine.MachineData data, final String memberName, final Object value, final boolean includeReadOnly) {
         // When includeReadOnly is true, every member except the four assigned-user ones is
         // refused. So update() through a map can only change assignedUser, assignedUserName,
         // assignedUsers and assignedUserNames.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameName)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setName(data, value);
         } else if (memberName.equals(cNameDnsName)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDnsName(data, value);
         } else if (memberName.equals(cNameType)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setType(data, value);
         } else if (memberName.equals(cNameAgentVersion)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAgentVersion(data, value);
         } else if (memberName.equals(cNameAccessGroup)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAccessGroup(data, value);
         } else if (memberName.equals(cNameBasicState)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setBasicState(data, value);
         } else if (memberName.equals(cNameAssignedUser)) {
            setAssignedUser(data, value);
         } else if (memberName.equals(cNameAssignedUserName)) {
            setAssignedUserName(data, value);
         } else if (memberName.equals(cNameAssignedUsers)) {
            setAssignedUsers(data, value);
         } else if (memberName.equals(cNameAssignedUserNames)) {
            setAssignedUserNames(data, value);
         } else if (memberName.equals(cNameAliases)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAliases(data, value);
         } else if (memberName.equals(cNameAgentBuildNumber)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAgentBuildNumber(data, value);
         } else if (memberName.equals(cNameHeld)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setHeld(data, value);
         } else if (memberName.equals(cNameAgentUpgradeInfo)) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAgentUpgradeInfo(data, value);
         } else if (memberName.startsWith(agentUpgradeInfoUtil.getPrefix())) {
            if (includeReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            // A nested member may arrive before the parent object exists, so an empty upgrade-info
            // object is created on demand. A single nested update therefore turns a null upgrade
            // info into a non-null one.
            if (data.agentUpgradeInfo == null) {
               data.agentUpgradeInfo = new Machine.MachineAgentUpgradeInfo();
            }
            agentUpgradeInfoUtil.setMember(data.agentUpgradeInfo, memberName, value, includeReadOnly);
         } else if (includeReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Updates a data object with the information specified in the {@link java.util.Map} supplied as the second
       * parameter.
       * @param data -- the data object to be updated.
       * @param map -- a map containing the updates to be applied to this object. The map must contain member name
       *        and value pairs.
       */
      public void update(final Machine.MachineData data, final Map<String, Object> map) {
         // Every entry is applied before validation runs. A failure partway through leaves the
         // earlier members already changed on data. An entry whose key is not a String fails with
         // a ClassCastException.
         for (Map.Entry e : map.entrySet()) {
            setMember(data, (String) e.getKey(), e.getValue(), true);
         }
         // Validation runs on the whole object after the updates, not on each member, so checks on
         // type and basicState also apply to values that came from earlier reads.
         validate(data);
      }

      /**
       * @see ServerUtil#getDataObjectClass()
       */
      @Override
      public Class<Machine.MachineData> getDataObjectClass() {
         return Machine.MachineData.class;
      }

      /**
       * @see ServerUtil#create()
       */
      @Override
      public Machine.MachineData create() {
         return new Machine.MachineData();
      }

      /**
       * @see ServerUtil#read(java.lang.Object, com.vmware.vdi.dal.DALEntityDefinition, com.vmware.vdi.dal.DALObjectStore.DALPartialObject)
       */
      @Override
      public void read(final Machine.MachineData data,
                       final DALEntityDefinition entityDef,
                       final DALObjectStore.DALPartialObject pObject) {

         // The raw casts are needed because entrySet on the definition is not typed for this use.
         // Reads pass false, so read-only members are filled in and names the object does not know
         // are skipped.
         for (Map.Entry map : (Set<Map.Entry>) (Set) entityDef.entrySet(pObject)) {
            setMember(data, (String) map.getKey(), map.getValue(), false);
         }
      }

      /**
       * @see ServerUtil#write(java.lang.Object, com.vmware.vdi.dal.DALEntityDefinition, com.vmware.vdi.dal.DALObjectStore.DALPartialObject)
       */
      @Override
      public void write(final Machine.MachineData data,
                        final DALEntityDefinition entityDefn,
                        final DALObjectStore.DALPartialObject pObject) {
         //-- Write each member into the partial object.
         if ( entityDefn.getAttrDefn(cNameName) != null ) {
            entityDefn.setInPartialObject(pObject, cNameName, data.name);
         }
         if ( entityDefn.getAttrDefn(cNameDnsName) != null ) {
            entityDefn.setInPartialObject(pObject, cNameDnsName, data.dnsName);
         }
         if ( entityDefn.getAttrDefn(cNameType) != null ) {
            entityDefn.setInPartialObject(pObject, cNameType, data.type);
         }
         if ( entityDefn.getAttrDefn(cNameAgentVersion) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAgentVersion, data.agentVersion);
         }
         if ( entityDefn.getAttrDefn(cNameAccessGroup) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAccessGroup, data.accessGroup);
         }
         if ( entityDefn.getAttrDefn(cNameBasicState) != null ) {
            entityDefn.setInPartialObject(pObject, cNameBasicState, data.basicState);
         }
         if ( entityDefn.getAttrDefn(cNameAssignedUser) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAssignedUser, data.assignedUser);
         }
         if ( entityDefn.getAttrDefn(cNameAssignedUserName) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAssignedUserName, data.assignedUserName);
         }
         if ( entityDefn.getAttrDefn(cNameAssignedUsers) != null ) {
            // The array members are written through their list getters, so the store receives
            // lists rather than arrays.
            entityDefn.setInPartialObject(pObject, cNameAssignedUsers, getAssignedUsers(data));
         }
         if ( entityDefn.getAttrDefn(cNameAssignedUserNames) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAssignedUserNames, getAssignedUserNames(data));
         }
         if ( entityDefn.getAttrDefn(cNameAliases) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAliases, getAliases(data));
         }
         if ( entityDefn.getAttrDefn(cNameAgentBuildNumber) != null ) {
            entityDefn.setInPartialObject(pObject, cNameAgentBuildNumber, data.agentBuildNumber);
         }
         if ( entityDefn.getAttrDefn(cNameHeld) != null ) {
            entityDefn.setInPartialObject(pObject, cNameHeld, data.held);
         }
         // Unlike the flat members, the nested info is written only when present, and the nested
         // helper decides which of its own attributes to write. A null upgrade info leaves those
         // attributes untouched in the partial object rather than clearing them.
         if (data.agentUpgradeInfo != null) {
            agentUpgradeInfoUtil.write(data.agentUpgradeInfo, entityDefn, pObject);
         }
      }

      /**
       * @see ServerUtil#checkForQuery(java.lang.String, java.lang.Object)
       */
      @Override
      public Object checkForQuery(final String memberName, final Object object) {
         // Each branch checks that the query value has the member's declared type and returns it,
         // converted where needed. A null scalar passes through as null because casting null never
         // fails.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameName)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDnsName)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameType)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAgentVersion)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAccessGroup)) {
            try {
               return (AccessGroupId) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, AccessGroupId.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameBasicState)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAssignedUser)) {
            try {
               return (UserOrGroupId) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAssignedUserName)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAssignedUsers)) {
            // Array members are returned as lists, and a null value becomes an empty list rather
            // than null.
            final List<UserOrGroupId> list = new ArrayList<UserOrGroupId>();
            if (object == null) {
               return list;
            } else {
               try {
                  for (UserOrGroupId e : (UserOrGroupId[]) object) {
                     list.add(e);
                  }
                  return list;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(memberName, UserOrGroupId[].class,
                                                    "Invalid argument type for this member.");
               }
            }
         } else if (memberName.equals(cNameAssignedUserNames)) {
            final List<String> list = new ArrayList<String>();
            if (object == null) {
               return list;
            } else {
               try {
                  for (String e : (String[]) object) {
                     list.add(e);
                  }
                  return list;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(memberName, String[].class,
                                                    "Invalid argument type for this member.");
               }
            }
         } else if (memberName.equals(cNameAliases)) {
            final List<Machine.MachineAlias> list = new ArrayList<Machine.MachineAlias>();
            if (object == null) {
               return list;
            } else {
               try {
                  for (Machine.MachineAlias e : (Machine.MachineAlias[]) object) {
                     list.add(e);
                  }
                  return list;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(memberName, Machine.MachineAlias[].class,
                                                    "Invalid argument type for this member.");
               }
            }
         } else if (memberName.equals(cNameAgentBuildNumber)) {
            try {
               return (String) object;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameHeld)) {
            // Unlike the other scalars, a null value here ends in a NullPointerException from
            // unboxing, not in an invalid-type fault.
            try {
               return ((Boolean) object).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAgentUpgradeInfo)) {
            // The upgrade info as a whole cannot be queried, but its nested members can, through
            // the prefix branch below.
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(agentUpgradeInfoUtil.getPrefix())) {
            return agentUpgradeInfoUtil.checkForQuery(memberName, object);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * @see ServerUtil#getClass(java.lang.String)
       */
      @Override
      public Class<?> getClass(final String memberName) {
         // The types returned here must stay in line with the casts in checkForQuery and the
         // setters. Array members report their array class, not List.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameName)) {
            return String.class;
         } else if (memberName.equals(cNameDnsName)) {
            return String.class;
         } else if (memberName.equals(cNameType)) {
            return String.class;
         } else if (memberName.equals(cNameAgentVersion)) {
            return String.class;
         } else if (memberName.equals(cNameAccessGroup)) {
            return AccessGroupId.class;
         } else if (memberName.equals(cNameBasicState)) {
            return String.class;
         } else if (memberName.equals(cNameAssignedUser)) {
            return UserOrGroupId.class;
         } else if (memberName.equals(cNameAssignedUserName)) {
            return String.class;
         } else if (memberName.equals(cNameAssignedUsers)) {
            return UserOrGroupId[].class;
         } else if (memberName.equals(cNameAssignedUserNames)) {
            return String[].class;
         } else if (memberName.equals(cNameAliases)) {
            return Machine.MachineAlias[].class;
         } else if (memberName.equals(cNameAgentBuildNumber)) {
            return String.class;
         } else if (memberName.equals(cNameHeld)) {
            return Boolean.class;
         } else if (memberName.equals(cNameAgentUpgradeInfo)) {
            return Machine.MachineAgentUpgradeInfo.class;
         } else if (memberName.startsWith(agentUpgradeInfoUtil.getPrefix())) {
            return agentUpgradeInfoUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Checks the enumerated members, each alias and the agent upgrade info of the data object.
       */
      public void validate(final Machine.MachineData data) {
         // The enumerated constants reject values outside their sets. Whether null counts as valid
         // depends on how contains treats null.
         if (!MachineConstants.MachineAssignedType.contains(data.type)) {
            throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
         }
         if (!MachineConstants.MachineBasicState.contains(data.basicState)) {
            throw FaultUtil.createInvalidArgument(cNameBasicState, "Invalid value for member");
         }
         if (data.aliases != null) {
            for (int i = 0; i < data.aliases.length; i++) {
               // A new alias helper is built for each element so that faults name the exact
               // position, for example "aliases[2]" for the third alias.
               final MachineAliasUtil machineAliasUtil = new MachineAliasUtil(cNameAliases+"[" + i + "]");
               machineAliasUtil.validate(data.aliases[i]);

            }
         }
         if (data.agentUpgradeInfo != null) {
            agentUpgradeInfoUtil.validate(data.agentUpgradeInfo);
         }
      }

      /**
       * @see ServerUtil#diff(java.lang.Object, java.lang.Object)
       */
      @Override
      public List<ChangeDescription> diff(final Machine.MachineData first, final Machine.MachineData second) {
         // A null argument on either side is treated as an object whose members are all null, so
         // diffing against null lists every non-null member as modified.
         final List<ChangeDescription> retVal = new ArrayList<ChangeDescription>();

         final String firstName = first == null ? null : first.name;
         final String secondName = second == null ? null : second.name;
         if (!DiffUtil.equals(firstName, secondName)) {
            retVal.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstName), DiffUtil.objectToString(secondName)));
         }
         final String firstDnsName = first == null ? null : first.dnsName;
         final String secondDnsName = second == null ? null : second.dnsName;
         if (!DiffUtil.equals(firstDnsName, secondDnsName)) {
            retVal.add(new ChangeDescription(cNameDnsName, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstDnsName), DiffUtil.objectToString(secondDnsName)));
         }
         final String firstType = first == null ? null : first.type;
         final String secondType = second == null ? null : second.type;
         if (!DiffUtil.equals(firstType, secondType)) {
            retVal.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstType), DiffUtil.objectToString(secondType)));
         }
         final String firstAgentVersion = first == null ? null : first.agentVersion;
         final String secondAgentVersion = second == null ? null : second.agentVersion;
         if (!DiffUtil.equals(firstAgentVersion, secondAgentVersion)) {
            retVal.add(new ChangeDescription(cNameAgentVersion, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstAgentVersion), DiffUtil.objectToString(secondAgentVersion)));
         }
         final AccessGroupId firstAccessGroup = first == null ? null : first.accessGroup;
         final AccessGroupId secondAccessGroup = second == null ? null : second.accessGroup;
         if (!DiffUtil.equals(firstAccessGroup, secondAccessGroup)) {
            retVal.add(new ChangeDescription(cNameAccessGroup, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstAccessGroup), DiffUtil.objectToString(secondAccessGroup)));
         }
         final String firstBasicState = first == null ? null : first.basicState;
         final String secondBasicState = second == null ? null : second.basicState;
         if (!DiffUtil.equals(firstBasicState, secondBasicState)) {
            retVal.add(new ChangeDescription(cNameBasicState, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstBasicState), DiffUtil.objectToString(secondBasicState)));
         }
         final UserOrGroupId firstAssignedUser = first == null ? null : first.assignedUser;
         final UserOrGroupId secondAssignedUser = second == null ? null : second.assignedUser;
         if (!DiffUtil.equals(firstAssignedUser, secondAssignedUser)) {
            retVal.add(new ChangeDescription(cNameAssignedUser, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstAssignedUser), DiffUtil.objectToString(secondAssignedUser)));
         }
         final String firstAssignedUserName = first == null ? null : first.assignedUserName;
         final String secondAssignedUserName = second == null ? null : second.assignedUserName;
         if (!DiffUtil.equals(firstAssignedUserName, secondAssignedUserName)) {
            retVal.add(new ChangeDescription(cNameAssignedUserName, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstAssignedUserName), DiffUtil.objectToString(secondAssignedUserName)));
         }
         // The array members assignedUsers, assignedUserNames and aliases are not compared, so
         // changes to them produce no change description.
         final String firstAgentBuildNumber = first == null ? null : first.agentBuildNumber;
         final String secondAgentBuildNumber = second == null ? null : second.agentBuildNumber;
         if (!DiffUtil.equals(firstAgentBuildNumber, secondAgentBuildNumber)) {
            retVal.add(new ChangeDescription(cNameAgentBuildNumber, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstAgentBuildNumber), DiffUtil.objectToString(secondAgentBuildNumber)));
         }
         final Boolean firstHeld = first == null ? null : first.held;
         final Boolean secondHeld = second == null ? null : second.held;
         if (!DiffUtil.equals(firstHeld, secondHeld)) {
            retVal.add(new ChangeDescription(cNameHeld, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(firstHeld), DiffUtil.objectToString(secondHeld)));
         }
         final Machine.MachineAgentUpgradeInfo firstAgentUpgradeInfo = first == null ? null : first.agentUpgradeInfo;
         final Machine.MachineAgentUpgradeInfo secondAgentUpgradeInfo = second == null ? null : second.agentUpgradeInfo;
         // Nested changes are added after the flat ones, and the nested helper gets nulls when
         // either side or its upgrade info is absent.
         retVal.addAll(agentUpgradeInfoUtil.diff(firstAgentUpgradeInfo, secondAgentUpgradeInfo));

         return retVal;
      }
    

}


   /**
    * Helper for Machine.MachineSessionData. The members id, user and userName can be set when an
    * object is built or read, but an update may only change sessionProtocol.
    */
   class MachineSessionDataUtil implements ServerUtil<Machine.MachineSessionData> {

      public MachineSessionDataUtil() {
         this(null);
      }

      /**
       * A non-null prefix gets a dot added, so with prefix "session" the id member is named
       * "session.id"; with null the bare names are used. Every lookup below compares against these
       * qualified names, so callers must pass names in the same form.
       */
      public MachineSessionDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameId = this.prefix + "id";
         this.cNameUser = this.prefix + "user";
         this.cNameUserName = this.prefix + "userName";
         this.cNameSessionProtocol = this.prefix + "sessionProtocol";
      }

      public String getPrefix() { return this.prefix; }

      /*
       * Member access methods: id
       */
      public void setId(Machine.MachineSessionData p, Object val) {
         // The id is required: null is rejected instead of clearing the field, and any type other
         // than SessionId is reported as a type fault.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (val instanceof SessionId) {
            p.id = (SessionId) val;
         } else {
            throw FaultUtil.createInvalidType(cNameId, SessionId.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: user
       */
      public void setUser(Machine.MachineSessionData p, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameUser, "A null value is invalid.");
         } else if (val instanceof UserOrGroupId) {
            p.user = (UserOrGroupId) val;
         } else {
            throw FaultUtil.createInvalidType(cNameUser, UserOrGroupId.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: userName
       */
      public void setUserName(Machine.MachineSessionData p, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameUserName, "A null value is invalid.");
         } else if (val instanceof String) {
            p.userName = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameUserName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: sessionProtocol
       */
      public void setSessionProtocol(Machine.MachineSessionData p, Object val) {
         // Unlike the other session members, sessionProtocol may be cleared with null. Setting it
         // does not check the value; validate does that, and only update calls validate.
         if (val == null) {
            p.sessionProtocol = null;
         } else if (val instanceof String){
            p.sessionProtocol = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameSessionProtocol, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Method to set member to given value.
       */
      public void setMember(Machine.MachineSessionData p, String name, Object val, boolean isUpdate) {
         // Members marked read-only throw only when isUpdate is true, so read can still fill them
         // from the store. An unknown name is an error on update but is silently ignored on read.
         // This lets stored entities carry extra attributes without failing the load.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setId(p, val);
         } else if (name.equals(cNameUser)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setUser(p, val);
         } else if (name.equals(cNameUserName)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setUserName(p, val);
         } else if (name.equals(cNameSessionProtocol)) {
            setSessionProtocol(p, val);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Members are applied one at a time, so a fault on a later entry leaves the earlier ones
       * already written to p. Validation runs only after all entries are applied.
       */
      public void update(Machine.MachineSessionData p, Map<String, Object> args) {
         for (Map.Entry<String, Object> entry : args.entrySet()) {
            setMember(p, entry.getKey(), entry.getValue(), true);
         }
         validate(p);
      }

      public Class<Machine.MachineSessionData> getDataObjectClass() { return Machine.MachineSessionData.class; }

      public Machine.MachineSessionData create() { return new Machine.MachineSessionData(); }

      /**
       * Passes isUpdate as false, so read-only members are filled and attributes this type does
       * not know are skipped.
       */
      public void read(Machine.MachineSessionData p, DALEntityDefinition definition, DALObjectStore.DALPartialObject src) {
         Set<Map.Entry<String, Object>> entrySet = definition.entrySet(src);
         for (Map.Entry<String, Object> entry : entrySet) {
            setMember(p, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Each member is written only when the definition declares an attribute under its qualified
       * name, so a definition without some of these attributes just leaves them out of dest. Null
       * values are still passed through for the declared ones.
       */
      public void write(Machine.MachineSessionData p, DALEntityDefinition definition, DALObjectStore.DALPartialObject dest) {
         if (definition.getAttrDefn(MachineUtil.MachineSessionDataUtil.this.cNameId) != null) {
            definition.setInPartialObject(dest, MachineUtil.MachineSessionDataUtil.this.cNameId, p.id);
         }
         if (definition.getAttrDefn(MachineUtil.MachineSessionDataUtil.this.cNameUser) != null) {
            definition.setInPartialObject(dest, MachineUtil.MachineSessionDataUtil.this.cNameUser, p.user);
         }
         if (definition.getAttrDefn(MachineUtil.MachineSessionDataUtil.this.cNameUserName) != null) {
            definition.setInPartialObject(dest, MachineUtil.MachineSessionDataUtil.this.cNameUserName, p.userName);
         }
         if (definition.getAttrDefn(MachineUtil.MachineSessionDataUtil.this.cNameSessionProtocol) != null) {
            definition.setInPartialObject(dest, MachineUtil.MachineSessionDataUtil.this.cNameSessionProtocol, p.sessionProtocol);
         }
      }

      /*
       * Method to check if the given name, value pair are valid for a query.
       * If they are valid then the value is returned, else exception is thrown.
       */
      public Object checkForQuery(String name, Object val) {
         // The casts here do not reject null, so a null value passes for any known member. A cast
         // failure is turned into the same type fault the setters raise.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            try {
               return (SessionId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, SessionId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUser)) {
            try {
               return (UserOrGroupId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUserName)) {
            try {
               return (String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameSessionProtocol)) {
            try {
               return (String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /*
       * Method to return the class for a given member
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }else if (name.equals(cNameId)) {
            return SessionId.class;
         } else if (name.equals(cNameUser)) {
            return UserOrGroupId.class;
         } else if (name.equals(cNameUserName)) {
            return String.class;
         } else if (name.equals(cNameSessionProtocol)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * A null or empty sessionProtocol counts as unset and is accepted. Any other value must be
       * one that SessionConstants.SessionProtocol contains.
       */
      public void validate(Machine.MachineSessionData p) {
         // Validation for sessionProtocol if not null or empty
         if (p.sessionProtocol != null && !"".equals(p.sessionProtocol)) {
            if (!SessionConstants.SessionProtocol.contains(p.sessionProtocol)) {
               throw FaultUtil.createInvalidArgument(cNameSessionProtocol, "Invalid value for member");
            }
         }
      }

      /**
       * Either object may be null; its members are then treated as null, so comparing against null
       * lists every non-null member as a change. Every difference is reported as MODIFY under the
       * qualified member name, in the fixed order id, user, userName, sessionProtocol.
       */
      public List<ChangeDescription> diff(Machine.MachineSessionData p1, Machine.MachineSessionData p2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         SessionId v1_id = (p1 == null) ? null : p1.id;
         SessionId v2_id = (p2 == null) ? null : p2.id;
         if (!DiffUtil.equals(v1_id, v2_id)) {
            changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1_id), DiffUtil.objectToString(v2_id)));
         }

         UserOrGroupId v1_user = (p1 == null) ? null : p1.user;
         UserOrGroupId v2_user = (p2 == null) ? null : p2.user;
         if (!DiffUtil.equals(v1_user, v2_user)) {
            changes.add(new ChangeDescription(cNameUser, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1_user), DiffUtil.objectToString(v2_user)));
         }

         String v1_userName = (p1 == null) ? null : p1.userName;
         String v2_userName = (p2 == null) ? null : p2.userName;
         if (!DiffUtil.equals(v1_userName, v2_userName)) {
            changes.add(new ChangeDescription(cNameUserName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1_userName), DiffUtil.objectToString(v2_userName)));
         }

         String v1_sessionProtocol = (p1 == null) ? null : p1.sessionProtocol;
         String v2_sessionProtocol = (p2 == null) ? null : p2.sessionProtocol;
         if (!DiffUtil.equals(v1_sessionProtocol, v2_sessionProtocol)) {
            changes.add(new ChangeDescription(cNameSessionProtocol, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1_sessionProtocol), DiffUtil.objectToString(v2_sessionProtocol)));
         }

         return changes;
      }

      private final String prefix;

      private final String cNameId;
      private final String cNameUser;
      private final String cNameUserName;
      private final String cNameSessionProtocol;
   }


   /**
    * Helper for Machine.ManagedMachineDetailsData. Collection members are stored as arrays, and
    * the getters hand back new collections built from them.
    */
   class ManagedMachineDetailsDataUtil implements ServerUtil<Machine.ManagedMachineDetailsData> {

      public ManagedMachineDetailsDataUtil() {
         this(null);
      }

      /**
       * Uses the same prefix rule as the session helper: a non-null prefix is joined to each
       * member name with a dot.
       */
      public ManagedMachineDetailsDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameVirtualCenter = this.prefix + "virtualCenter";
         this.cNameHostName = this.prefix + "hostName";
         this.cNameDatastorePaths = this.prefix + "datastorePaths";
         this.cNameVirtualDisks = this.prefix + "virtualDisks";
         this.cNamePersistentDisks = this.prefix + "persistentDisks";
         this.cNamePersistentDiskRefIds = this.prefix + "persistentDiskRefIds";
         this.cNameLastMaintenanceTime = this.prefix + "lastMaintenanceTime";
         this.cNameOperation = this.prefix + "operation";
         this.cNameOperationState = this.prefix + "operationState";
         this.cNameAutoRefreshLogOffSetting = this.prefix + "autoRefreshLogOffSetting";
         this.cNameInHoldCustomization = this.prefix + "inHoldCustomization";
         this.cNameMissingInVCenter = this.prefix + "missingInVCenter";
         this.cNameCreateTime = this.prefix + "createTime";
         this.cNameCloneErrorMessage = this.prefix + "cloneErrorMessage";
         this.cNameCloneErrorTime = this.prefix + "cloneErrorTime";
         this.cNameBaseImagePath = this.prefix + "baseImagePath";
         this.cNameBaseImageSnapshotPath = this.prefix + "baseImageSnapshotPath";
         this.cNamePendingBaseImagePath = this.prefix + "pendingBaseImagePath";
         this.cNamePendingBaseImageSnapshotPath = this.prefix + "pendingBaseImageSnapshotPath";
         this.cNameImageManagementStreamName = this.prefix + "imageManagementStreamName";
         this.cNameImageManagementTagName = this.prefix + "imageManagementTagName";
         this.cNamePendingImageManagementStreamName = this.prefix + "pendingImageManagementStreamName";
         this.cNamePendingImageManagementTagName = this.prefix + "pendingImageManagementTagName";
         this.cNameNetworkLabels = this.prefix + "networkLabels";
      }

      public String getPrefix() { return this.prefix; }

      /*
       * Member access methods: datastorePaths
       */
      public Set<String> getDatastorePaths(Machine.ManagedMachineDetailsData p) {
         // Returns a new HashSet, never null. A null array gives an empty set, and duplicate paths
         // collapse to one. Adding to the result does not change p.
         Set<String> newVal = new HashSet<String>();
         if (p.datastorePaths == null) {
            return newVal;
         } else {
            for (String v : p.datastorePaths) {
               newVal.add(v);
            }
            return newVal;
         }
      }

      /*
       * Member access methods: virtualDisks
       */
      public Set<Machine.VirtualDiskData> getVirtualDisks(Machine.ManagedMachineDetailsData p) {
         // Uses HashSet semantics, so duplicates are removed according to VirtualDiskData's equals
         // and hashCode. Order is not kept.
         Set<Machine.VirtualDiskData> newVal = new HashSet<Machine.VirtualDiskData>();
         if (p.virtualDisks == null) {
            return newVal;
         } else {
            for (Machine.VirtualDiskData v : p.virtualDisks) {
               newVal.add(v);
            }
            return newVal;
         }
      }

      /*
       * Member access methods: persistentDisks (deprecated)
       */
      @Deprecated
      public Set<PersistentDiskId> getPersistentDisks(Machine.ManagedMachineDetailsData p) {
         Set<PersistentDiskId> newVal = new HashSet<PersistentDiskId>();
         if (p.persistentDisks == null) {
            return newVal;
         } else {
            for (PersistentDiskId v : p.persistentDisks) {
               newVal.add(v);
            }
            return newVal;
         }
      }

      /*
       * Member access methods: persistentDiskRefIds
       */
      public List<String> getPersistentDiskRefIds(Machine.ManagedMachineDetailsData p) {
         // Returns a List rather than a Set, so the order and any duplicates of the stored array
         // are kept.
         List<String> newVal = new ArrayList<String>();
         if (p.persistentDiskRefIds == null) {
            return newVal;
         } else {
            for (String v : p.persistentDiskRefIds) {
               newVal.add(v);
            }
            return newVal;
         }
      }

      /*
       * Member access methods: networkLabels
       */
      public List<Machine.NetworkLabelData> getNetworkLabels(Machine.ManagedMachineDetailsData p) {
         // Keeps order and duplicates of the stored array. A null array gives an empty list.
         List<Machine.NetworkLabelData> newVal = new ArrayList<Machine.NetworkLabelData>();
         if (p.networkLabels == null) {
            return newVal;
         } else {
            for (Machine.NetworkLabelData v : p.networkLabels) {
               newVal.add(v);
            }
            return newVal;
         }
      }

      /*
       * Member access methods: virtualCenter
       */
      public void setVirtualCenter(Machine.ManagedMachineDetailsData p, Object val) {
         // virtualCenter is required: null is rejected rather than clearing it.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenter, "A null value is invalid.");
         } else if (val instanceof VirtualCenterId) {
            p.virtualCenter = (VirtualCenterId) val;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: hostName
       */
      public void setHostName(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.hostName = null;
         } else if (val instanceof String){
            p.hostName = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameHostName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: datastorePaths
       */
      public void setDatastorePaths(Machine.ManagedMachineDetailsData p, Object val) {
         // Accepts either a Set or a String[]. A Set is handed to the overload taking Set<String>,
         // which does the conversion. The cast is unchecked, so element types are not verified
         // here. An array is stored as given, without copying.
         if (val == null) {
            p.datastorePaths = null;
         } else if (val instanceof Set) {
            setDatastorePaths(p, (Set<String>) val);
         } else if (val instanceof String[]) {
            p.datastorePaths = (String[]) val;
         } else {
            throw FaultUtil.createInvalidType(cNameDatastorePaths, String[].class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: virtualDisks
       */
      public void setVirtualDisks(Machine.ManagedMachineDetailsData p, Object val) {
         // Same pattern as datastorePaths: a Set goes to the typed overload, and a
         // VirtualDiskData[] is stored directly.
         if (val == null) {
            p.virtualDisks = null;
         } else if (val instanceof Set) {
            setVirtualDisks(p, (Set<Machine.VirtualDiskData>) val);
         } else if (val instanceof Machine.VirtualDiskData[]) {
            p.virtualDisks = (Machine.VirtualDiskData[]) val;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualDisks, Machine.VirtualDiskData[].class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: persistentDisks (deprecated)
       */
      @Deprecated
      public void setPersistentDisks(Machine.ManagedMachineDetailsData p, Object val) {
         // A Set is routed to the typed overload and a PersistentDiskId[] is stored directly. Null
         // clears the field.
         if (val == null) {
            p.persistentDisks = null;
         } else if (val instanceof Set) {
            setPersistentDisks(p, (Set<PersistentDiskId>) val);
         } else if (val instanceof PersistentDiskId[]) {
            p.persistentDisks = (PersistentDiskId[]) val;
         } else {
            throw FaultUtil.createInvalidType(cNamePersistentDisks, PersistentDiskId[].class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: persistentDiskRefIds
       */
      public void setPersistentDiskRefIds(Machine.ManagedMachineDetailsData p, Object val) {
         // The order-preserving counterpart of the array setters, taking a List instead of a Set.
         // The unchecked cast does not verify the element type.
         if (val == null) {
            p.persistentDiskRefIds = null;
         } else if (val instanceof List) {
            setPersistentDiskRefIds(p, (List<String>) val);
         } else if (val instanceof String[]) {
            p.persistentDiskRefIds = (String[]) val;
         } else {
            throw FaultUtil.createInvalidType(cNamePersistentDiskRefIds, String[].class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: lastMaintenanceTime
       */
      public void setLastMaintenanceTime(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.lastMaintenanceTime = null;
         } else if (val instanceof Calendar){
            p.lastMaintenanceTime = (Calendar) val;
         } else {
            throw FaultUtil.createInvalidType(cNameLastMaintenanceTime, Calendar.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: operation
       */
      public void setOperation(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.operation = null;
         } else if (val instanceof String){
            p.operation = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameOperation, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: operationState
       */
      public void setOperationState(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.operationState = null;
         } else if (val instanceof String){
            p.operationState = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameOperationState, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: autoRefreshLogOffSetting
       */
      public void setAutoRefreshLogOffSetting(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.autoRefreshLogOffSetting = null;
         } else if (val instanceof String){
            p.autoRefreshLogOffSetting = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameAutoRefreshLogOffSetting, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: inHoldCustomization
       */
      public void setInHoldCustomization(Machine.ManagedMachineDetailsData p, Object val) {
         // inHoldCustomization cannot be cleared: null is an invalid argument, and only a Boolean
         // is accepted.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameInHoldCustomization, "A null value is invalid.");
         } else if (val instanceof Boolean) {
            p.inHoldCustomization = (Boolean) val;
         } else {
            throw FaultUtil.createInvalidType(cNameInHoldCustomization, Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: missingInVCenter
       */
      public void setMissingInVCenter(Machine.ManagedMachineDetailsData p, Object val) {
         // missingInVCenter has the same rule: null is rejected and only a Boolean is accepted.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameMissingInVCenter, "A null value is invalid.");
         } else if (val instanceof Boolean) {
            p.missingInVCenter = (Boolean) val;
         } else {
            throw FaultUtil.createInvalidType(cNameMissingInVCenter, Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: createTime
       */
      public void setCreateTime(Machine.ManagedMachineDetailsData p, Object val) {
         // Calendar members take the given instance as is, and null clears them.
         if (val == null) {
            p.createTime = null;
         } else if (val instanceof Calendar){
            p.createTime = (Calendar) val;
         } else {
            throw FaultUtil.createInvalidType(cNameCreateTime, Calendar.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: cloneErrorMessage
       */
      public void setCloneErrorMessage(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.cloneErrorMessage = null;
         } else if (val instanceof String){
            p.cloneErrorMessage = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameCloneErrorMessage, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: cloneErrorTime
       */
      public void setCloneErrorTime(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.cloneErrorTime = null;
         } else if (val instanceof Calendar){
            p.cloneErrorTime = (Calendar) val;
         } else {
            throw FaultUtil.createInvalidType(cNameCloneErrorTime, Calendar.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: baseImagePath
       */
      public void setBaseImagePath(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.baseImagePath = null;
         } else if (val instanceof String){
            p.baseImagePath = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameBaseImagePath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: baseImageSnapshotPath
       */
      public void setBaseImageSnapshotPath(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.baseImageSnapshotPath = null;
         } else if (val instanceof String){
            p.baseImageSnapshotPath = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameBaseImageSnapshotPath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: pendingBaseImagePath
       */
      public void setPendingBaseImagePath(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.pendingBaseImagePath = null;
         } else if (val instanceof String){
            p.pendingBaseImagePath = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingBaseImagePath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      private final String prefix;

      private final String cNameVirtualCenter;
      private final String cNameHostName;
      private final String cNameDatastorePaths;
      private final String cNameVirtualDisks;
      private final String cNamePersistentDisks;
      private final String cNamePersistentDiskRefIds;
      private final String cNameLastMaintenanceTime;
      private final String cNameOperation;
      private final String cNameOperationState;
      private final String cNameAutoRefreshLogOffSetting;
      private final String cNameInHoldCustomization;
      private final String cNameMissingInVCenter;
      private final String cNameCreateTime;
      private final String cNameCloneErrorMessage;
      private final String cNameCloneErrorTime;
      private final String cNameBaseImagePath;
      private final String cNameBaseImageSnapshotPath;
      private final String cNamePendingBaseImagePath;
      private final String cNamePendingBaseImageSnapshotPath;
      private final String cNameImageManagementStreamName;
      private final String cNameImageManagementTagName;
      private final String cNamePendingImageManagementStreamName;
      private final String cNamePendingImageManagementTagName;
      private final String cNameNetworkLabels;

        /**
         * Null clears the member, and a String is stored as is. Any other type raises an
         * invalid-type fault that names this member. The four setters below follow the same rule.
         */
        public void setPendingBaseImageSnapshotPath(Machine.ManagedMachineDetailsData data, Object value) {
            if (value == null) 
                data.pendingBaseImageSnapshotPath = null;
            else if (value instanceof String) {
                data.pendingBaseImageSnapshotPath = (String) value;
            }
            else throw FaultUtil.createInvalidType(cNamePendingBaseImageSnapshotPath, String.class, "Invalid argument type for this member.");
        }

        public void setImageManagementStreamName(Machine.ManagedMachineDetailsData data, Object value) {
            if (value == null) 
                data.imageManagementStreamName = null;
            else if (value instanceof String) {
                data.imageManagementStreamName = (String) value;
            }
            else throw FaultUtil.createInvalidType(cNameImageManagementStreamName, String.class, "Invalid argument type for this member.");
        }

        public void setImageManagementTagName(Machine.ManagedMachineDetailsData data, Object value) {
            if (value == null) 
                data.imageManagementTagName = null;
            else if (value instanceof String) {
                data.imageManagementTagName = (String) value;
            }
            else throw FaultUtil.createInvalidType(cNameImageManagementTagName, String.class, "Invalid argument type for this member.");
        }

        public void setPendingImageManagementStreamName(Machine.ManagedMachineDetailsData data, Object value) {
            if (value == null) 
                data.pendingImageManagementStreamName = null;
            else if (value instanceof String) {
                data.pendingImageManagementStreamName = (String) value;
            }
            else throw FaultUtil.createInvalidType(cNamePendingImageManagementStreamName, String.class, "Invalid argument type for this member.");
        }

        public void setPendingImageManagementTagName(Machine.ManagedMachineDetailsData data, Object value) {
            if (value == null) 
                data.pendingImageManagementTagName = null;
            else if (value instanceof String) {
                data.pendingImageManagementTagName = (String) value;
            }
            else throw FaultUtil.createInvalidType(cNamePendingImageManagementTagName, String.class, "Invalid argument type for this member.");
        }

        /**
         * The List cast is unchecked: elements are not checked to be NetworkLabelData here. A
         * wrong element type surfaces only later, as a ClassCastException where an element is
         * used.
         */
        @SuppressWarnings("unchecked")
        public void setNetworkLabels(Machine.ManagedMachineDetailsData data, Object value) {
            if (value == null) 
                data.networkLabels = null;
            else if (value instanceof List<?>) {
                // A List goes through the List overload, which turns an empty list into null. An
                // array is stored directly, so an empty array stays an empty array, not null.
                setNetworkLabels(data, (List<Machine.NetworkLabelData>) value);
            }
            else if (value instanceof Machine.NetworkLabelData[]) {
                data.networkLabels = (Machine.NetworkLabelData[]) value;
            }
            else throw FaultUtil.createInvalidType(cNameNetworkLabels, Machine.NetworkLabelData[].class, "Invalid argument type for this member.");
        }

        /**
         * A null or empty set both become a null array, so an empty set written and read back
         * comes back as null, not as an empty array. Elements are placed in the set's iteration
         * order. For example, a set of 3 paths gives an array of length 3, filled at indexes 0 to
         * 2.
         */
        public void setDatastorePaths(Machine.ManagedMachineDetailsData data, Set<String> value) {
            if (value == null || value.isEmpty())
                data.datastorePaths = null;
            else {
                // The array is sized from size() before iterating. The set must not change during
                // the copy, or the index would run past the end or leave trailing nulls.
                data.datastorePaths = new String[value.size()];
                int idx = 0;
                for (String item : value)
                    data.datastorePaths[idx++] = item;
            }
        }

        /**
         * Same rule as the datastore paths: null or empty gives null, and the disk objects are
         * shared with the set, not copied.
         */
        public void setVirtualDisks(Machine.ManagedMachineDetailsData data, Set<Machine.VirtualDiskData> value) {
            if (value == null || value.isEmpty())
                data.virtualDisks = null;
            else {
                data.virtualDisks = new Machine.VirtualDiskData[value.size()];
                int idx = 0;
                for (Machine.VirtualDiskData item : value)
                    data.virtualDisks[idx++] = item;
            }
        }

        /**
         * Same null-or-empty-to-null rule. The order follows the set's iteration order.
         */
        @Deprecated
        public void setPersistentDisks(Machine.ManagedMachineDetailsData data, Set<PersistentDiskId> value) {
            if (value == null || value.isEmpty())
                data.persistentDisks = null;
            else {
                data.persistentDisks = new PersistentDiskId[value.size()];
                int idx = 0;
                for (PersistentDiskId item : value)
                    data.persistentDisks[idx++] = item;
            }
        }

        /**
         * A List keeps its order, so the index at which each reference id appears in the array
         * matches its position in the list. A null or empty list becomes null.
         */
        public void setPersistentDiskRefIds(Machine.ManagedMachineDetailsData data, List<String> value) {
            if (value == null || value.isEmpty())
                data.persistentDiskRefIds = null;
            else {
                data.persistentDiskRefIds = new String[value.size()];
                int idx = 0;
                for (String item : value)
                    data.persistentDiskRefIds[idx++] = item;
            }
        }

        /**
         * A null or empty list becomes null, and the element order is kept. Only the array form
         * set through the Object overload can hold an empty array.
         */
        public void setNetworkLabels(Machine.ManagedMachineDetailsData data, List<Machine.NetworkLabelData> value) {
            if (value == null || value.isEmpty())
                data.networkLabels = null;
            else {
                data.networkLabels = new Machine.NetworkLabelData[value.size()];
                int idx = 0;
                for (Machine.NetworkLabelData item : value)
                    data.networkLabels[idx++] = item;
            }
        }

        /**
         * Sets one member by name. When {@code isUpdate} is true, read-only and
         * unknown members are rejected; otherwise unknown names are ignored.
         */
        @SuppressWarnings("unchecked")
        public void setMember(Machine.ManagedMachineDetailsData data, String name, Object value, boolean isUpdate) {
            // Rejecting a null name up front keeps the equals chain below from failing on it; the
            // fault reports the literal text "null" as the member name.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Names are matched in this order and the first match wins. Every known member here is
            // read-only, so with isUpdate true every branch throws; only the read path (isUpdate
            // false) ever assigns through this chain.
            if (name.equals(cNameVirtualCenter)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setVirtualCenter(data, value);
            }
            else if (name.equals(cNameHostName)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setHostName(data, value);
            }
            else if (name.equals(cNameDatastorePaths)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setDatastorePaths(data, value);
            }
            else if (name.equals(cNameVirtualDisks)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setVirtualDisks(data, value);
            }
            else if (name.equals(cNamePersistentDisks)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setPersistentDisks(data, value);
            }
            else if (name.equals(cNamePersistentDiskRefIds)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setPersistentDiskRefIds(data, value);
            }
            else if (name.equals(cNameLastMaintenanceTime)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setLastMaintenanceTime(data, value);
            }
            else if (name.equals(cNameOperation)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setOperation(data, value);
            }
            else if (name.equals(cNameOperationState)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setOperationState(data, value);
            }
            else if (name.equals(cNameAutoRefreshLogOffSetting)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setAutoRefreshLogOffSetting(data, value);
            }
            else if (name.equals(cNameInHoldCustomization)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setInHoldCustomization(data, value);
            }
            else if (name.equals(cNameMissingInVCenter)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setMissingInVCenter(data, value);
            }
            else if (name.equals(cNameCreateTime)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setCreateTime(data, value);
            }
            else if (name.equals(cNameCloneErrorMessage)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setCloneErrorMessage(data, value);
            }
            else if (name.equals(cNameCloneErrorTime)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setCloneErrorTime(data, value);
            }
            else if (name.equals(cNameBaseImagePath)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setBaseImagePath(data, value);
            }
            else if (name.equals(cNameBaseImageSnapshotPath)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setBaseImageSnapshotPath(data, value);
            }
            else if (name.equals(cNamePendingBaseImagePath)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setPendingBaseImagePath(data, value);
            }
            else if (name.equals(cNamePendingBaseImageSnapshotPath)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setPendingBaseImageSnapshotPath(data, value);
            }
            else if (name.equals(cNameImageManagementStreamName)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setImageManagementStreamName(data, value);
            }
            else if (name.equals(cNameImageManagementTagName)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setImageManagementTagName(data, value);
            }
            else if (name.equals(cNamePendingImageManagementStreamName)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setPendingImageManagementStreamName(data, value);
            }
            else if (name.equals(cNamePendingImageManagementTagName)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setPendingImageManagementTagName(data, value);
            }
            else if (name.equals(cNameNetworkLabels)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setNetworkLabels(data, value);
            }

            else if (isUpdate) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        @SuppressWarnings("unchecked")
        public void update(Machine.ManagedMachineDetailsData data, Map<String, Object> changes) {
            // Changes are applied one by one before validation. Since every known or unknown name
            // throws when isUpdate is true, any non-empty map faults on its first entry, and only
            // an empty map reaches validate. A fault thrown partway leaves entries applied earlier
            // in place on data.
            for (Map.Entry<String, Object> entry : changes.entrySet()) {
                setMember(data, entry.getKey(), entry.getValue(), true);
            }
            // Validation runs once, after all changes, so it sees the combined result rather than
            // each step.
            validate(data);
        }

        /**
         * Identifies the data type this util handles. create returns a fresh instance with all
         * members unset.
         */
        public Class<Machine.ManagedMachineDetailsData> getDataObjectClass() {
            return Machine.ManagedMachineDetailsData.class;
        }

        public Machine.ManagedMachineDetailsData create() {
            return new Machine.ManagedMachineDetailsData();
        }

        @SuppressWarnings("unchecked")
        public void read(Machine.ManagedMachineDetailsData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject source) {
            // Entries come from the entity definition applied to the stored partial object.
            // Passing false lets read-only members be filled and skips names this type does not
            // know.
            Set<Map.Entry<String, Object>> attrs = defn.entrySet(source);
            for (Map.Entry<String, Object> entry : attrs) {
                setMember(data, entry.getKey(), entry.getValue(), false);
            }
        }

        @SuppressWarnings("unchecked")
        public void write(Machine.ManagedMachineDetailsData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject target) {
            // Each member is written only if the definition declares that attribute, so a
            // definition lacking a member leaves it out of the target rather than failing. A null
            // field value is passed through as it is.
            if (defn.getAttrDefn(cNameVirtualCenter) != null) {
                defn.setInPartialObject(target, cNameVirtualCenter, data.virtualCenter);
            }

            if (defn.getAttrDefn(cNameHostName) != null) {
                defn.setInPartialObject(target, cNameHostName, data.hostName);
            }

            if (defn.getAttrDefn(cNameDatastorePaths) != null) {
                // Collection members go through their getters rather than the raw arrays, so the
                // stored form is whatever those getters produce.
                defn.setInPartialObject(target, cNameDatastorePaths, getDatastorePaths(data));
            }

            if (defn.getAttrDefn(cNameVirtualDisks) != null) {
                defn.setInPartialObject(target, cNameVirtualDisks, getVirtualDisks(data));
            }

            if (defn.getAttrDefn(cNamePersistentDisks) != null) {
                defn.setInPartialObject(target, cNamePersistentDisks, getPersistentDisks(data));
            }

            if (defn.getAttrDefn(cNamePersistentDiskRefIds) != null) {
                defn.setInPartialObject(target, cNamePersistentDiskRefIds, getPersistentDiskRefIds(data));
            }

            if (defn.getAttrDefn(cNameLastMaintenanceTime) != null) {
                defn.setInPartialObject(target, cNameLastMaintenanceTime, data.lastMaintenanceTime);
            }

            if (defn.getAttrDefn(cNameOperation) != null) {
                defn.setInPartialObject(target, cNameOperation, data.operation);
            }

            if (defn.getAttrDefn(cNameOperationState) != null) {
                defn.setInPartialObject(target, cNameOperationState, data.operationState);
            }

            if (defn.getAttrDefn(cNameAutoRefreshLogOffSetting) != null) {
                defn.setInPartialObject(target, cNameAutoRefreshLogOffSetting, data.autoRefreshLogOffSetting);
            }

            if (defn.getAttrDefn(cNameInHoldCustomization) != null) {
                defn.setInPartialObject(target, cNameInHoldCustomization, data.inHoldCustomization);
            }

            if (defn.getAttrDefn(cNameMissingInVCenter) != null) {
                defn.setInPartialObject(target, cNameMissingInVCenter, data.missingInVCenter);
            }

            if (defn.getAttrDefn(cNameCreateTime) != null) {
                defn.setInPartialObject(target, cNameCreateTime, data.createTime);
            }

            if (defn.getAttrDefn(cNameCloneErrorMessage) != null) {
                defn.setInPartialObject(target, cNameCloneErrorMessage, data.cloneErrorMessage);
            }

            if (defn.getAttrDefn(cNameCloneErrorTime) != null) {
                defn.setInPartialObject(target, cNameCloneErrorTime, data.cloneErrorTime);
            }

            if (defn.getAttrDefn(cNameBaseImagePath) != null) {
                defn.setInPartialObject(target, cNameBaseImagePath, data.baseImagePath);
            }

            if (defn.getAttrDefn(cNameBaseImageSnapshotPath) != null) {
                defn.setInPartialObject(target, cNameBaseImageSnapshotPath, data.baseImageSnapshotPath);
            }

            if (defn.getAttrDefn(cNamePendingBaseImagePath) != null) {
                defn.setInPartialObject(target, cNamePendingBaseImagePath, data.pendingBaseImagePath);
            }

            if (defn.getAttrDefn(cNamePendingBaseImageSnapshotPath) != null) {
                defn.setInPartialObject(target, cNamePendingBaseImageSnapshotPath, data.pendingBaseImageSnapshotPath);
            }

            if (defn.getAttrDefn(cNameImageManagementStreamName) != null) {
                defn.setInPartialObject(target, cNameImageManagementStreamName, data.imageManagementStreamName);
            }

            if (defn.getAttrDefn(cNameImageManagementTagName) != null) {
                defn.setInPartialObject(target, cNameImageManagementTagName, data.imageManagementTagName);
            }

            if (defn.getAttrDefn(cNamePendingImageManagementStreamName) != null) {
                defn.setInPartialObject(target, cNamePendingImageManagementStreamName, data.pendingImageManagementStreamName);
            }

            if (defn.getAttrDefn(cNamePendingImageManagementTagName) != null) {
                defn.setInPartialObject(target, cNamePendingImageManagementTagName, data.pendingImageManagementTagName);
            }

            if (defn.getAttrDefn(cNameNetworkLabels) != null) {
                defn.setInPartialObject(target, cNameNetworkLabels, getNetworkLabels(data));
            }

        }

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameVirtualCenter)) {
                try {
                    // A null value passes this cast and is returned as null. Only a non-null value
                    // of another type reaches the catch and becomes an invalid-type fault.
                    return (VirtualCenterId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, VirtualCenterId.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameHostName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameDatastorePaths)) {
                // Array members come back as collections, not arrays. A null value gives an empty
                // set, so callers never have to check for null here.
                Set<String> retSet = new HashSet<String>();
                if (value == null) {
                    return retSet;
                }
                try {
                    // Copying into a HashSet drops duplicate paths and loses the array order. For
                    // example, {"p1", "p2", "p1"} becomes a set of two entries.
                    String[] original = (String[]) value;
                    for (String val : original) {
                        retSet.add(val);
                    }
                    return retSet;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String[].class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameVirtualDisks)) {
                // Duplicates are removed using the equals and hashCode of Machine.VirtualDiskData,
                // so two equal disk entries count as one.
                Set<Machine.VirtualDiskData> retSet = new HashSet<Machine.VirtualDiskData>();
                if (value == null) {
                    return retSet;
                }
                try {
                    Machine.VirtualDiskData[] original = (Machine.VirtualDiskData[]) value;
                    for (Machine.VirtualDiskData val : original) {
                        retSet.add(val);
                    }
                    return retSet;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Machine.VirtualDiskData[].class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePersistentDisks)) {
                // A null array gives an empty set, and equal PersistentDiskId entries collapse to
                // one.
                Set<PersistentDiskId> retSet = new HashSet<PersistentDiskId>();
                if (value == null) {
                    return retSet;
                }
                try {
                    PersistentDiskId[] original = (PersistentDiskId[]) value;
                    for (PersistentDiskId val : original) {
                        retSet.add(val);
                    }
                    return retSet;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, PersistentDiskId[].class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePersistentDiskRefIds)) {
                // Unlike the path and disk members, reference ids go into a List. This keeps both
                // their order and any duplicates: {"r1", "r1"} stays two entries.
                List<String> retList = new ArrayList<String>();
                if (value == null) {
                    return retList;
                }
                try {
                    String[] original = (String[]) value;
                    for (String val : original) {
                        retList.add(val);
                    }
                    return retList;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String[].class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameLastMaintenanceTime)) {
                try {
                    return (Calendar) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Calendar.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameOperation)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameOperationState)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameAutoRefreshLogOffSetting)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameInHoldCustomization)) {
                try {
                    // The wrapper is converted to a primitive boolean, which is boxed again as the
                    // Object result. A non-Boolean value is reported with Boolean.class as the
                    // expected type.
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Boolean.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameMissingInVCenter)) {
                try {
                    // Same conversion as the hold-customization member. A non-Boolean value gives
                    // an invalid-type fault naming Boolean.class.
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Boolean.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameCreateTime)) {
                try {
                    return (Calendar) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Calendar.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameCloneErrorMessage)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameCloneErrorTime)) {
                try {
                    return (Calendar) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Calendar.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameBaseImagePath)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameBaseImageSnapshotPath)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePendingBaseImagePath)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePendingBaseImageSnapshotPath)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameImageManagementStreamName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameImageManagementTagName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePendingImageManagementStreamName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePendingImageManagementTagName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameNetworkLabels)) {
                // Network labels are kept as a List, so entry order and duplicates are preserved.
                // A null value gives an empty list.
                List<Machine.NetworkLabelData> retList = new ArrayList<Machine.NetworkLabelData>();
                if (value == null) {
                    return retList;
                }
                try {
                    Machine.NetworkLabelData[] original = (Machine.NetworkLabelData[]) value;
                    for (Machine.NetworkLabelData val : original) {
                        retList.add(val);
                    }
                    return retList;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Machine.NetworkLabelData[].class, "Invalid argument type for this member.");
                }
            }
            // Reached only when the name matches none of the known members. The fault carries the
            // name that was supplied.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameVirtualCenter)) {
                return VirtualCenterId.class;
            } else if (memberName.equals(cNameHostName)) {
                return String.class;
            } else if (memberName.equals(cNameDatastorePaths)) {
                return String[].class;
            } else if (memberName.equals(cNameVirtualDisks)) {
                return Machine.VirtualDiskData[].class;
            } else if (memberName.equals(cNamePersistentDisks)) {
                return PersistentDiskId[].class;
            } else if (memberName.equals(cNamePersistentDiskRefIds)) {
                return String[].class;
            } else if (memberName.equals(cNameLastMaintenanceTime)) {
                return Calendar.class;
            } else if (memberName.equals(cNameOperation)) {
                return String.class;
            } else if (memberName.equals(cNameOperationState)) {
                return String.class;
            } else if (memberName.equals(cNameAutoRefreshLogOffSetting)) {
                return String.class;
            } else if (memberName.equals(cNameInHoldCustomization)) {
                return Boolean.class;
            } else if (memberName.equals(cNameMissingInVCenter)) {
                return Boolean.class;
            } else if (memberName.equals(cNameCreateTime)) {
                return Calendar.class;
            } else if (memberName.equals(cNameCloneErrorMessage)) {
                return String.class;
            } else if (memberName.equals(cNameCloneErrorTime)) {
                return Calendar.class;
            } else if (memberName.equals(cNameBaseImagePath)) {
                return String.class;
            } else if (memberName.equals(cNameBaseImageSnapshotPath)) {
                return String.class;
            } else if (memberName.equals(cNamePendingBaseImagePath)) {
                return String.class;
            } else if (memberName.equals(cNamePendingBaseImageSnapshotPath)) {
                return String.class;
            } else if (memberName.equals(cNameImageManagementStreamName)) {
                return String.class;
            } else if (memberName.equals(cNameImageManagementTagName)) {
                return String.class;
            } else if (memberName.equals(cNamePendingImageManagementStreamName)) {
                return String.class;
            } else if (memberName.equals(cNamePendingImageManagementTagName)) {
                return String.class;
            } else if (memberName.equals(cNameNetworkLabels)) {
                return Machine.NetworkLabelData[].class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Checks nested entries and enumerated string members. The first failure is thrown and the
         * remaining checks are skipped, so the check order decides which fault the caller sees.
         * The data argument itself must be non-null.
         */
        public void validate(Machine.ManagedMachineDetailsData data) {
            if (data.virtualDisks != null) {
                for (int i = 0; i < data.virtualDisks.length; i++) {
                    // The fault path carries the element index: the member name followed by "[i]".
                    // For example, a bad third disk is reported as the member name plus "[2]".
                    // Null array fields are skipped.
                    new VirtualDiskDataUtil(cNameVirtualDisks + "[" + i + "]")
                        .validate(data.virtualDisks[i]);
                }
            }
            // Null and the empty string both mean the member is not set and are accepted. Any
            // other value must be one of the MachineOperation constants.
            if (data.operation != null && !"".equals(data.operation) &&
                !MachineConstants.MachineOperation.contains(data.operation)) {
                throw FaultUtil
                    .createInvalidArgument(cNameOperation, "Invalid value for member");
            }
            // The same rule applies: null or "" is allowed, and anything else must be a
            // MachineOperationState constant.
            if (data.operationState != null && !"".equals(data.operationState) &&
                !MachineConstants.MachineOperationState.contains(data.operationState)) {
                throw FaultUtil
                    .createInvalidArgument(cNameOperationState,
                            "Invalid value for member");
            }
            // The log-off setting is checked against the desktop OperationLogoffPolicy constants,
            // not a machine constant set. Null or "" is allowed.
            if (data.autoRefreshLogOffSetting != null && !"".equals(data.autoRefreshLogOffSetting) &&
                !DesktopConstants.OperationLogoffPolicy.contains(data.autoRefreshLogOffSetting)) {
                throw FaultUtil
                    .createInvalidArgument(cNameAutoRefreshLogOffSetting,
                            "Invalid value for member");
            }
            if (data.networkLabels != null) {
                for (int i = 0; i < data.networkLabels.length; i++) {
                    // Each label is validated with its indexed path, the member name followed by
                    // "[i]", so a fault points at the exact entry.
                    new NetworkLabelDataUtil(cNameNetworkLabels + "[" + i + "]")
                        .validate(data.networkLabels[i]);
                }
            }
        }

        @Override
        public List<ChangeDescription> diff(Machine.ManagedMachineDetailsData a,
                Machine.ManagedMachineDetailsData b) {
            // Entries are added in the fixed member order below, so callers get a stable ordering.
            List<ChangeDescription> list = new ArrayList<ChangeDescription>();

            // VirtualCenter
            VirtualCenterId valueA = (a == null) ? null : a.virtualCenter;
            VirtualCenterId valueB = (b == null) ? null : b.virtualCenter;

            // DiffUtil.equals decides equality, including the null cases. Both sides are converted
            // with DiffUtil.objectToString only when a change is recorded.
            if (!DiffUtil.equals(valueA, valueB)) {
                list.add(new ChangeDescription(cNameVirtualCenter, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA),
                        DiffUtil.objectToString(valueB)));
            }
            // HostName
            String valueA1 = (a == null) ? null : a.hostName;
            String valueB1 = (b == null) ? null : b.hostName;

            if (!DiffUtil.equals(valueA1, valueB1)) {
                list.add(new ChangeDescription(cNameHostName, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA1),
                        DiffUtil.objectToString(valueB1)));
            }
            // LastMaintenanceTime
            Calendar valueA2 = (a == null) ? null : a.lastMaintenanceTime;
            Calendar valueB2 = (b == null) ? null : b.lastMaintenanceTime;

            // Calendar values are compared through DiffUtil.equals. How two Calendars with the
            // same instant but different settings compare depends on that method.
            if (!DiffUtil.equals(valueA2, valueB2)) {
                list.add(new ChangeDescription(cNameLastMaintenanceTime, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA2),
                        DiffUtil.objectToString(valueB2)));
            }
            // Operation
            String valueA3 = (a == null) ? null : a.operation;
            String valueB3 = (b == null) ? null : b.operation;

            if (!DiffUtil.equals(valueA3, valueB3)) {
                list.add(new ChangeDescription(cNameOperation, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA3),
                        DiffUtil.objectToString(valueB3)));
            }
            // OperationState
            String valueA4 = (a == null) ? null : a.operationState;
            String valueB4 = (b == null) ? null : b.operationState;

            if (!DiffUtil.equals(valueA4, valueB4)) {
                list.add(new ChangeDescription(cNameOperationState, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA4),
                        DiffUtil.objectToString(valueB4)));
            }
            // AutoRefreshLogOffSetting
            String valueA5 = (a == null) ? null : a.autoRefreshLogOffSetting;
            String valueB5 = (b == null) ? null : b.autoRefreshLogOffSetting;

            if (!DiffUtil.equals(valueA5, valueB5)) {
                list.add(new ChangeDescription(cNameAutoRefreshLogOffSetting, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA5),
                        DiffUtil.objectToString(valueB5)));
            }
            // InHoldCustomization
            Boolean valueA6 = (a == null) ? null : a.inHoldCustomization;
            Boolean valueB6 = (b == null) ? null : b.inHoldCustomization;

            // The Boolean fields are compared as wrappers, so null and false count as a change
            // when DiffUtil.equals treats them as different.
            if (!DiffUtil.equals(valueA6, valueB6)) {
                list.add(new ChangeDescription(cNameInHoldCustomization, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA6),
                        DiffUtil.objectToString(valueB6)));
            }
            // MissingInVCenter
            Boolean valueA7 = (a == null) ? null : a.missingInVCenter;
            Boolean valueB7 = (b == null) ? null : b.missingInVCenter;

            if (!DiffUtil.equals(valueA7, valueB7)) {
                list.add(new ChangeDescription(cNameMissingInVCenter, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA7),
                        DiffUtil.objectToString(valueB7)));
            }
            // CreateTime
            Calendar valueA8 = (a == null) ? null : a.createTime;
            Calendar valueB8 = (b == null) ? null : b.createTime;

            if (!DiffUtil.equals(valueA8, valueB8)) {
                list.add(new ChangeDescription(cNameCreateTime, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA8),
                        DiffUtil.objectToString(valueB8)));
            }
            // CloneErrorMessage
            String valueA9 = (a == null) ? null : a.cloneErrorMessage;
            String valueB9 = (b == null) ? null : b.cloneErrorMessage;

            if (!DiffUtil.equals(valueA9, valueB9)) {
                list.add(new ChangeDescription(cNameCloneErrorMessage, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA9),
                        DiffUtil.objectToString(valueB9)));
            }
            // CloneErrorTime
            Calendar valueA10 = (a == null) ? null : a.cloneErrorTime;
            Calendar valueB10 = (b == null) ? null : b.cloneErrorTime;

            if (!DiffUtil.equals(valueA10, valueB10)) {
                list.add(new ChangeDescription(cNameCloneErrorTime, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA10),
                        DiffUtil.objectToString(valueB10)));
            }
            // BaseImagePath
            String valueA11 = (a == null) ? null : a.baseImagePath;
            String valueB11 = (b == null) ? null : b.baseImagePath;

            if (!DiffUtil.equals(valueA11, valueB11)) {
                list.add(new ChangeDescription(cNameBaseImagePath, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA11),
                        DiffUtil.objectToString(valueB11)));
            }
            // BaseImageSnapshotPath
            String valueA12 = (a == null) ? null : a.baseImageSnapshotPath;
            String valueB12 = (b == null) ? null : b.baseImageSnapshotPath;

            if (!DiffUtil.equals(valueA12, valueB12)) {
                list.add(new ChangeDescription(cNameBaseImageSnapshotPath, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA12),
                        DiffUtil.objectToString(valueB12)));
            }
            // PendingBaseImagePath
            String valueA13 = (a == null) ? null : a.pendingBaseImagePath;
            String valueB13 = (b == null) ? null : b.pendingBaseImagePath;

            if (!DiffUtil.equals(valueA13, valueB13)) {
                list.add(new ChangeDescription(cNamePendingBaseImagePath, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA13),
                        DiffUtil.objectToString(valueB13)));
            }
            // PendingBaseImageSnapshotPath
            String valueA14 = (a == null) ? null : a.pendingBaseImageSnapshotPath;
            String valueB14 = (b == null) ? null : b.pendingBaseImageSnapshotPath;

            if (!DiffUtil.equals(valueA14, valueB14)) {
                list.add(new ChangeDescription(cNamePendingBaseImageSnapshotPath, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA14),
                        DiffUtil.objectToString(valueB14)));
            }
            // ImageManagementStreamName
            String valueA15 = (a == null) ? null : a.imageManagementStreamName;
            String valueB15 = (b == null) ? null : b.imageManagementStreamName;

            if (!DiffUtil.equals(valueA15, valueB15)) {
                list.add(new ChangeDescription(cNameImageManagementStreamName, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA15),
                        DiffUtil.objectToString(valueB15)));
            }
            // ImageManagementTagName
            String valueA16 = (a == null) ? null : a.imageManagementTagName;
            String valueB16 = (b == null) ? null : b.imageManagementTagName;

            if (!DiffUtil.equals(valueA16, valueB16)) {
                list.add(new ChangeDescription(cNameImageManagementTagName, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA16),
                        DiffUtil.objectToString(valueB16)));
            }
            // PendingImageManagementStreamName
            String valueA17 = (a == null) ? null : a.pendingImageManagementStreamName;
            String valueB17 = (b == null) ? null : b.pendingImageManagementStreamName;

            if (!DiffUtil.equals(valueA17, valueB17)) {
                // The change type is always MODIFY here, even when one side is null. Additions and
                // removals are not marked differently.
                list.add(new ChangeDescription(cNamePendingImageManagementStreamName,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA17),
                        DiffUtil.objectToString(valueB17)));
            }
            // PendingImageManagementTagName
            String valueA18 = (a == null) ? null : a.pendingImageManagementTagName;
            String valueB18 = (b == null) ? null : b.pendingImageManagementTagName;

            if (!DiffUtil.equals(valueA18, valueB18)) {
                list.add(new ChangeDescription(cNamePendingImageManagementTagName, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA18),
                        DiffUtil.objectToString(valueB18)));
            }
            // The returned list is a new ArrayList that the caller owns and may change.
            return list;
        }
   }

   /**
    * Maps MachineDetailsView fields to and from dotted member names, such as "id" or "data.x". The
    * names are optionally qualified by an outer prefix.
    */
   public static class MachineDetailsViewUtil implements ServerUtil<Machine.MachineDetailsView>
   {
      private final String prefix;
      private final String cNameId;
      private final String cNameGroupId;
      private final String cNameData;
      private final String cNameDesktopData;
      private final String cNameSessionData;
      private final String cNameManagedMachineDetailsData;
      private final String cNameMachineAgentPairingData;
      private final String cNameRefId;

      private final MachineDataUtil dataUtil;
      private final MachineDesktopDataUtil desktopDataUtil;
      private final MachineSessionDataUtil sessionDataUtil;
      private final ManagedMachineDetailsDataUtil managedMachineDetailsDataUtil;
      private final MachineAgentPairingDataUtil machineAgentPairingDataUtil;

      public MachineDetailsViewUtil()
      {
         this(null);
      }

      /**
       * A null prefix gives bare names, such as "id". Any other prefix is joined with a dot, so a
       * prefix of "m" gives "m.id". Nested utils get "m.data" and add their own dot in turn.
       */
      public MachineDetailsViewUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         cNameId = getPrefix() + "id";
         cNameGroupId = getPrefix() + "groupId";
         cNameData = getPrefix() + "data";
         dataUtil = new MachineDataUtil(cNameData);
         cNameDesktopData = getPrefix() + "desktopData";
         desktopDataUtil = new MachineDesktopDataUtil(cNameDesktopData);
         cNameSessionData = getPrefix() + "sessionData";
         sessionDataUtil = new MachineSessionDataUtil(cNameSessionData);
         cNameManagedMachineDetailsData = getPrefix() + "managedMachineDetailsData";
         managedMachineDetailsDataUtil = new ManagedMachineDetailsDataUtil(cNameManagedMachineDetailsData);
         cNameMachineAgentPairingData = getPrefix() + "machineAgentPairingData";
         machineAgentPairingDataUtil = new MachineAgentPairingDataUtil(cNameMachineAgentPairingData);
         cNameRefId = getPrefix() + "refId";
      }

      public String getPrefix()
      {
         return prefix;
      }

      /**
       * The id is mandatory. Null faults instead of clearing the field, and any non-MachineId
       * value faults as an invalid type.
       */
      public void setId(Machine.MachineDetailsView view, Object object)
      {
         if (object == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }

         try {
            view.id = (MachineId)object;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameId, MachineId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * groupId is optional. Null clears it, while a wrong type still faults.
       */
      public void setGroupId(Machine.MachineDetailsView view, Object object)
      {
         if (object == null) {
            view.groupId = null;
            return;
         }

         try {
            view.groupId = (UserOrGroupId)object;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameGroupId, UserOrGroupId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * A null data object is rejected, and so is a null desktopData in the next setter. Those two
       * parts are required, while session, managed-details and pairing data may be cleared.
       */
      public void setData(Machine.MachineDetailsView view, Object object)
      {
         if (object == null) {
            throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
         }

         try {
            view.data = (Machine.MachineData)object;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameData, Machine.MachineData.class, "Invalid argument type for this member.");
         }
      }

      public void setDesktopData(Machine.MachineDetailsView view, Object object)
      {
         if (object == null) {
            throw FaultUtil.createInvalidArgument(cNameDesktopData, "A null value is invalid.");
         }

         try {
            view.desktopData = (Machine.MachineDesktopData)object;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameDesktopData, Machine.MachineDesktopData.class, "Invalid argument type for this member.");
         }
      }

      public void setSessionData(Machine.MachineDetailsView view, Object object)
      {
         if (object == null) {
            view.sessionData = null;
            return;
         }

         try {
            view.sessionData = (Machine.MachineSessionData)object;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameSessionData, Machine.MachineSessionData.class, "Invalid argument type for this member.");
         }
      }

      public void setManagedMachineDetailsData(Machine.MachineDetailsView view, Object object)
      {
         if (object == null) {
            view.managedMachineDetailsData = null;
            return;
         }

         try {
            view.managedMachineDetailsData = (Machine.ManagedMachineDetailsData)object;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameManagedMachineDetailsData, Machine.ManagedMachineDetailsData.class, "Invalid argument type for this member.");
         }
      }

      public void setMachineAgentPairingData(Machine.MachineDetailsView view, Object object)
      {
         if (object == null) {
            view.machineAgentPairingData = null;
            return;
         }

         try {
            view.machineAgentPairingData = (Machine.MachineAgentPairingData)object;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameMachineAgentPairingData, Machine.MachineAgentPairingData.class, "Invalid argument type for this member.");
         }
      }

      public void setRefId(Machine.MachineDetailsView view, Object object)
      {
         if (object == null) {
            view.refId = null;
            return;
         }

         try {
            view.refId = (String)object;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Routes one member name to its setter or nested util. isUpdateView is true for client
       * updates, where read-only members and whole complex objects are refused. It is false when
       * loading from the store, where everything is accepted.
       */
      public void setMember(Machine.MachineDetailsView view, String member, Object object, boolean isUpdateView)
      {
         // A null name is reported under the literal member label "null".
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // The id may be set when reading but never by update. Because of that guard, a client
         // cannot retarget the view to another machine.
         if (member.equals(cNameId)) {
            if (isUpdateView) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
            }
            setId(view, object);
         } else if (member.equals(cNameGroupId)) {
            setGroupId(view, object);
         } else if (member.equals(cNameData)) {
            if (isUpdateView) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update member with read-only fields.");
            }
            setData(view, object);
         } else if(member.startsWith(dataUtil.getPrefix())) {
            // Setting a nested field on a view that has no nested object yet creates an empty one
            // first. A stream of dotted members such as "data.a" and "data.b" therefore fills one
            // shared MachineData object.
            if (view.data == null) {
               view.data = new Machine.MachineData();
            }
            dataUtil.setMember(view.data, member, object, isUpdateView);
         } else if (member.equals(cNameDesktopData)) {
            if (isUpdateView) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update member with read-only fields.");
            }
            setDesktopData(view, object);
         } else if(member.startsWith(desktopDataUtil.getPrefix())) {
            if (view.desktopData == null) {
               view.desktopData = new Machine.MachineDesktopData();
            }
            desktopDataUtil.setMember(view.desktopData, member, object, isUpdateView);
         } else if (member.equals(cNameSessionData)) {
            if (isUpdateView) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update member with read-only fields.");
            }
            setSessionData(view, object);
         } else if(member.startsWith(sessionDataUtil.getPrefix())) {
            if (view.sessionData == null) {
               view.sessionData = new Machine.MachineSessionData();
            }
            sessionDataUtil.setMember(view.sessionData, member, object, isUpdateView);
         } else if (member.equals(cNameManagedMachineDetailsData)) {
            if (isUpdateView) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update member with read-only fields.");
            }
            setManagedMachineDetailsData(view, object);
         } else if(member.startsWith(managedMachineDetailsDataUtil.getPrefix())) {
            if (view.managedMachineDetailsData == null) {
               view.managedMachineDetailsData = new Machine.ManagedMachineDetailsData();
            }
            managedMachineDetailsDataUtil.setMember(view.managedMachineDetailsData, member, object, isUpdateView);
         } else if (member.equals(cNameMachineAgentPairingData)) {
            // This is the only complex member with no isUpdateView guard, so in an update it can
            // be replaced as a whole, unlike data, desktopData, sessionData and
            // managedMachineDetailsData.
            setMachineAgentPairingData(view, object);
         } else if(member.startsWith(machineAgentPairingDataUtil.getPrefix())) {
            if (view.machineAgentPairingData == null) {
               view.machineAgentPairingData = new Machine.MachineAgentPairingData();
            }
            machineAgentPairingDataUtil.setMember(view.machineAgentPairingData, member, object, isUpdateView);
         } else if (member.equals(cNameRefId)) {
            if (isUpdateView) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
            }
            setRefId(view, object);
         } else {
            if (isUpdateView) {
               throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
         }
      }

      /**
       * Applies every entry as an update, then validates the nested objects. Any bad entry faults
       * partway through, leaving the earlier entries already applied to the view.
       */
      public void update(Machine.MachineDetailsView view, Map<String, Object> properties)
      {
         Iterator<Map.Entry<String, Object>> it = properties.entrySet().iterator();
         while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            setMember(view, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once after all members are set, so checks that span several fields see
         // the final combined state.
         validate(view);
      }

      @Override
      public Class<Machine.MachineDetailsView> getDataObjectClass()
      {
         return Machine.MachineDetailsView.class;
      }

      @Override
      public Machine.MachineDetailsView create()
      {
         return new Machine.MachineDetailsView();
      }

      @Override
      public void read(Machine.MachineDetailsView view, DALEntityDefinition viewDef, DALPartialObject partialView)
      {
         // The raw Set cast adapts the store's entry set to typed entries. Values are then
         // type-checked by each setter.
         Iterator<Map.Entry<String, Object>> it =
               ((Set<Map.Entry<String, Object>>) (Set) viewDef.entrySet(partialView)).iterator();
         while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            setMember(view, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Machine.MachineDetailsView view, DALEntityDefinition viewDef, DALPartialObject partialView)
      {
         // Top-level scalars are written only when the view definition declares them. Fields
         // missing from a partial definition are skipped rather than faulting.
         if (viewDef.getAttrDefn(cNameId) != null) {
            viewDef.setInPartialObject(partialView, cNameId, view.id);
         }
         if (viewDef.getAttrDefn(cNameGroupId) != null) {
            viewDef.setInPartialObject(partialView, cNameGroupId, view.groupId);
         }
         // Nested objects are written only when present. A null nested object leaves its
         // attributes untouched in the partial object rather than clearing them.
         if (view.data != null) {
            dataUtil.write(view.data, viewDef, partialView);
         }
         if (view.desktopData != null) {
            desktopDataUtil.write(view.desktopData, viewDef, partialView);
         }
         if (view.sessionData != null) {
            sessionDataUtil.write(view.sessionData, viewDef, partialView);
         }
         if (view.managedMachineDetailsData != null) {
            managedMachineDetailsDataUtil.write(view.managedMachineDetailsData, viewDef, partialView);
         }
         if (view.machineAgentPairingData != null) {
            machineAgentPairingDataUtil.write(view.machineAgentPairingData, viewDef, partialView);
         }
         if (viewDef.getAttrDefn(cNameRefId) != null) {
            viewDef.setInPartialObject(partialView, cNameRefId, view.refId);
         }
      }

      /**
       * Validates a query value for a member and returns it cast. Whole complex members cannot be
       * queried, only their dotted leaf fields. A null value passes, because casting null always
       * succeeds.
       */
      @Override
      public Object checkForQuery(String member, Object object)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (member.equals(cNameId)) {
            try {
               return (MachineId)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, MachineId.class, "Invalid argument type for this member.");
            }
         } else if (member.equals(cNameGroupId)) {
            try {
               return (UserOrGroupId)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         } else if (member.equals(cNameData)) {
            throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
         } else if(member.startsWith(dataUtil.getPrefix())) {
            return dataUtil.checkForQuery(member, object);
         } else if (member.equals(cNameDesktopData)) {
            throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
         } else if(member.startsWith(desktopDataUtil.getPrefix())) {
            return desktopDataUtil.checkForQuery(member, object);
         } else if (member.equals(cNameSessionData)) {
            throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
         } else if(member.startsWith(sessionDataUtil.getPrefix())) {
            return sessionDataUtil.checkForQuery(member, object);
         } else if (member.equals(cNameManagedMachineDetailsData)) {
            throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
         } else if(member.startsWith(managedMachineDetailsDataUtil.getPrefix())) {
            return managedMachineDetailsDataUtil.checkForQuery(member, object);
         } else if (member.equals(cNameMachineAgentPairingData)) {
            throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
         } else if(member.startsWith(machineAgentPairingDataUtil.getPrefix())) {
            return machineAgentPairingDataUtil.checkForQuery(member, object);
         } else if (member.equals(cNameRefId)) {
            try {
               return (String)object;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Reports the declared type of a member, including nested leaf types resolved by the nested
       * utils. Unknown names fault.
       */
      @Override
      public Class<?> getClass(String member)
      {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (member.equals(cNameId)) {
            return MachineId.class;
         } else if (member.equals(cNameGroupId)) {
            return UserOrGroupId.class;
         } else if (member.equals(cNameData)) {
            return Machine.MachineData.class;
         } else if(member.startsWith(dataUtil.getPrefix())) {
            return dataUtil.getClass(member);
         } else if (member.equals(cNameDesktopData)) {
            return Machine.MachineDesktopData.class;
         } else if(member.startsWith(desktopDataUtil.getPrefix())) {
            return desktopDataUtil.getClass(member);
         } else if (member.equals(cNameSessionData)) {
            return Machine.MachineSessionData.class;
         } else if(member.startsWith(sessionDataUtil.getPrefix())) {
            return sessionDataUtil.getClass(member);
         } else if (member.equals(cNameManagedMachineDetailsData)) {
            return Machine.ManagedMachineDetailsData.class;
         } else if(member.startsWith(managedMachineDetailsDataUtil.getPrefix())) {
            return managedMachineDetailsDataUtil.getClass(member);
         } else if (member.equals(cNameMachineAgentPairingData)) {
            return Machine.MachineAgentPairingData.class;
         } else if(member.startsWith(machineAgentPairingDataUtil.getPrefix())) {
            return machineAgentPairingDataUtil.getClass(member);
         } else if (member.equals(cNameRefId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Only nested objects that are present are validated. This level has no rules of its own.
       */
      public void validate(Machine.MachineDetailsView view)
      {
         if(view.data != null) {
            dataUtil.validate(view.data);
         }
         if(view.desktopData != null) {
            desktopDataUtil.validate(view.desktopData);
         }
         if(view.sessionData != null) {
            sessionDataUtil.validate(view.sessionData);
         }
         if(view.managedMachineDetailsData != null) {
            managedMachineDetailsDataUtil.validate(view.managedMachineDetailsData);
         }
         if(view.machineAgentPairingData != null) {
            machineAgentPairingDataUtil.validate(view.machineAgentPairingData);
         }
      }

      @Override
      public List<ChangeDescription> diff(Machine.MachineDetailsView view1, Machine.MachineDetailsView view2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         {
            MachineId value1 = (view1 == null) ? null : view1.id;
            MachineId value2 = (view2 == null) ? null : view2.id;
            if (!DiffUtil.equals(value1, value2)) {
               changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(value1), DiffUtil.objectToString(value2)));
            }
         }
         {
            UserOrGroupId value1 = (view1 == null) ? null : view1.groupId;
            UserOrGroupId value2 = (view2 == null) ? null : view2.groupId;
            if (!DiffUtil.equals(value1, value2)) {
               changes.add(new ChangeDescription(cNameGroupId, ChangeType.MODIFY, DiffUtil.objectToString(value1), DiffUtil.objectToString(value2)));
            }
         }
         {
            Machine.MachineData value1 = (view1 == null) ? null : view1.data;
            Machine.MachineData value2 = (view2 == null) ? null : view2.data;
            List<ChangeDescription> valueChanges = dataUtil.diff(value1, value2);
            changes.addAll(valueChanges);
         }
         {
            Machine.MachineDesktopData value1 = (view1 == null) ? null : view1.desktopData;
            Machine.MachineDesktopData value2 = (view2 == null) ? null : view2.desktopData;
            List<ChangeDescription> valueChanges = desktopDataUtil.diff(value1, value2);
            changes.addAll(valueChanges);
         }
         {
            Machine.MachineSessionData value1 = (view1 == null) ? null : view1.sessionData;
            Machine.MachineSessionData value2 = (view2 == null) ? null : view2.sessionData;
            List<ChangeDescription> valueChanges = sessionDataUtil.diff(value1, value2);
            changes.addAll(valueChanges);
         }
         {
            Machine.ManagedMachineDetailsData value1 = (view1 == null) ? null : view1.managedMachineDetailsData;
            Machine.ManagedMachineDetailsData value2 = (view2 == null) ? null : view2.managedMachineDetailsData;
            List<ChangeDescription> valueChanges = managedMachineDetailsDataUtil.diff(value1, value2);
            changes.addAll(valueChanges);
         }
         {
            Machine.MachineAgentPairingData value1 = (view1 == null) ? null : view1.machineAgentPairingData;
            Machine.MachineAgentPairingData value2 = (view2 == null) ? null : view2.machineAgentPairingData;
            List<ChangeDescription> valueChanges = machineAgentPairingDataUtil.diff(value1, value2);
            changes.addAll(valueChanges);
         }
         {
            String value1 = (view1 == null) ? null : view1.refId;
            String value2 = (view2 == null) ? null : view2.refId;
            if (!DiffUtil.equals(value1, value2)) {
               changes.add(new ChangeDescription(cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(value1), DiffUtil.objectToString(value2)));
            }
         }

         return changes;
      }
   }


   /**
    * Maps ProblemMachineCount counters to and from dotted member names, following the same prefix
    * rules as MachineDetailsViewUtil.
    */
   public static class ProblemMachineCountUtil implements ServerUtil<Machine.ProblemMachineCount>
   {
      private final String prefix;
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

      public ProblemMachineCountUtil()
      {
         this(null);
      }

      /**
       * A null prefix gives bare counter names. A prefix of "p" gives names such as
       * "p.agentDisabled".
       */
      public ProblemMachineCountUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         cNameAgentDisabled = getPrefix() + "agentDisabled";
         cNameAgentUnreachable = getPrefix() + "agentUnreachable";
         cNameInvalidIp = getPrefix() + "invalidIp";
         cNameNeedReboot = getPrefix() + "needReboot";
         cNameProtocolFailure = getPrefix() + "protocolFailure";
         cNameDomainFailure = getPrefix() + "domainFailure";
         cNameConfigError = getPrefix() + "configError";
         cNameUnassignedUserConnected = getPrefix() + "unassignedUserConnected";
         cNameUnassignedUserDisconnected = getPrefix() + "unassignedUserDisconnected";
         cNameProvisioningError = getPrefix() + "provisioningError";
         cNameError = getPrefix() + "error";
         cNameUnknown = getPrefix() + "unknown";
         cNameAlreadyUsed = getPrefix() + "alreadyUsed";
         cNameBlockedAgentVersion = getPrefix() + "blockedAgentVersion";
      }

      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Every counter is required. Null faults, and only Integer is accepted, so Long or Short
       * values fault as an invalid type rather than being converted.
       */
      public void setAgentDisabled(Machine.ProblemMachineCount view, Object object)
      {
         if (object == null) {
            throw FaultUtil.createInvalidArgument(cNameAgentDisabled, "A null value is invalid.");
         }

         try {
            view.agentDisabled = (Integer)object;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameAgentDisabled, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setAgentUnreachable(Machine.ProblemMachineCount view, Object object)
      {
         if (object == null) {
            throw FaultUtil.createInvalidArgument(cNameAgentUnreachable, "A null value is invalid.");
         }

         try {
            view.agentUnreachable = (Integer)object;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameAgentUnreachable, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setInvalidIp(Machine.ProblemMachineCount view, Object object)
      {
         if (object == null) {
            throw FaultUtil.createInvalidArgument(cNameInvalidIp, "A null value is invalid.");
         }

         try {
            view.invalidIp = (Integer)object;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameInvalidIp, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setNeedReboot(Machine.ProblemMachineCount view, Object object)
      {
         if (object == null) {
            throw FaultUtil.createInvalidArgument(cNameNeedReboot, "A null value is invalid.");
         }

         try {
            view.needReboot = (Integer)object;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameNeedReboot, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setProtocolFailure(Machine.ProblemMachineCount view, Object object)
      {
         if (object == null) {
            throw FaultUtil.createInvalidArgument(cNameProtocolFailure, "A null value is invalid.");
         }

         try {
            view.protocolFailure = (Integer)object;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameProtocolFailure, Integer.class, "Invalid argument type for this member.");
         }
      }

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

      /**
       * Same comparison as the other diff: one MODIFY entry per differing member, in declaration
       * order. A null side counts as all members null, and identical objects give an empty list.
       */
      @Override
      public List<ChangeDescription> diff(Machine.ProblemMachineCount oldValue,
            Machine.ProblemMachineCount newValue) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         Object oldField;
         Object newField;

         // A null old or new object gives null for this member, so DiffUtil.equals sees null
         // against the other side's value.
         oldField = (oldValue == null) ? null : oldValue.agentDisabled;
         newField = (newValue == null) ? null : newValue.agentDisabled;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameAgentDisabled, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.agentUnreachable;
         newField = (newValue == null) ? null : newValue.agentUnreachable;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameAgentUnreachable, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.invalidIp;
         newField = (newValue == null) ? null : newValue.invalidIp;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameInvalidIp, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.needReboot;
         newField = (newValue == null) ? null : newValue.needReboot;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameNeedReboot, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.protocolFailure;
         newField = (newValue == null) ? null : newValue.protocolFailure;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameProtocolFailure, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.domainFailure;
         newField = (newValue == null) ? null : newValue.domainFailure;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameDomainFailure, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.configError;
         newField = (newValue == null) ? null : newValue.configError;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameConfigError, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.unassignedUserConnected;
         newField = (newValue == null) ? null : newValue.unassignedUserConnected;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameUnassignedUserConnected, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.unassignedUserDisconnected;
         newField = (newValue == null) ? null : newValue.unassignedUserDisconnected;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameUnassignedUserDisconnected, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.provisioningError;
         newField = (newValue == null) ? null : newValue.provisioningError;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameProvisioningError, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.error;
         newField = (newValue == null) ? null : newValue.error;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameError, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.unknown;
         newField = (newValue == null) ? null : newValue.unknown;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameUnknown, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.alreadyUsed;
         newField = (newValue == null) ? null : newValue.alreadyUsed;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameAlreadyUsed, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.blockedAgentVersion;
         newField = (newValue == null) ? null : newValue.blockedAgentVersion;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameBlockedAgentVersion, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         return result;
      }

   }


   /**
    * Handles member access for the counts of machines in each under-construction state. A member
    * can be set only while loading from storage, never through an update.
    */
   public static class UnderConstructionMachineCountUtil implements ServerUtil<Machine.UnderConstructionMachineCount> {

      private final String prefix;
      private final String cNameProvisioning;
      private final String cNameCustomizing;
      private final String cNameMaintenance;
      private final String cNameDeleting;
      private final String cNameWaitForAgent;
      private final String cNameStartupProgress;
      private final String cNameValidating;

      /**
       * With no prefix, member names are the bare field names.
       */
      public UnderConstructionMachineCountUtil() {
         this(null);
      }

      /**
       * A non-null prefix gains a trailing dot, and every member name is built from it. For
       * example, prefix "count" gives "count.provisioning", while null gives plain "provisioning".
       * Lookups in setMember, write, checkForQuery and getClass compare full names, so callers
       * must pass names that include this prefix.
       */
      public UnderConstructionMachineCountUtil(String prefix) {
         // Null maps to an empty prefix so member names carry no leading dot.
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + '.';
         }

         // These names must be fixed before any lookup runs, because every name comparison in this
         // class reads these fields.
         cNameProvisioning = this.prefix + "provisioning";
         cNameCustomizing = this.prefix + "customizing";
         cNameMaintenance = this.prefix + "maintenance";
         cNameDeleting = this.prefix + "deleting";
         cNameWaitForAgent = this.prefix + "waitForAgent";
         cNameStartupProgress = this.prefix + "startupProgress";
         cNameValidating = this.prefix + "validating";
      }

      /**
       * Returns the prefix with its trailing dot, or an empty string when none was given.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Rejects null before the type check, so a missing value gets its own fault, separate from
       * the wrong-type fault. Only an Integer is stored in the member.
       */
      public void setProvisioning(Machine.UnderConstructionMachineCount dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameProvisioning, "A null value is invalid.");
         }
         // Other numeric types such as Long are rejected, not converted.
         if (value instanceof Integer) {
            dataObject.provisioning = ((Integer) value);
         } else {
            throw FaultUtil.createInvalidType(cNameProvisioning, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setCustomizing(Machine.UnderConstructionMachineCount dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameCustomizing, "A null value is invalid.");
         }
         if (value instanceof Integer) {
            dataObject.customizing = ((Integer) value);
         } else {
            throw FaultUtil.createInvalidType(cNameCustomizing, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setMaintenance(Machine.UnderConstructionMachineCount dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMaintenance, "A null value is invalid.");
         }
         if (value instanceof Integer) {
            dataObject.maintenance = ((Integer) value);
         } else {
            throw FaultUtil.createInvalidType(cNameMaintenance, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setDeleting(Machine.UnderConstructionMachineCount dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDeleting, "A null value is invalid.");
         }
         if (value instanceof Integer) {
            dataObject.deleting = ((Integer) value);
         } else {
            throw FaultUtil.createInvalidType(cNameDeleting, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setWaitForAgent(Machine.UnderConstructionMachineCount dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameWaitForAgent, "A null value is invalid.");
         }
         if (value instanceof Integer) {
            dataObject.waitForAgent = ((Integer) value);
         } else {
            throw FaultUtil.createInvalidType(cNameWaitForAgent, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setStartupProgress(Machine.UnderConstructionMachineCount dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStartupProgress, "A null value is invalid.");
         }
         if (value instanceof Integer) {
            dataObject.startupProgress = ((Integer) value);
         } else {
            throw FaultUtil.createInvalidType(cNameStartupProgress, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setValidating(Machine.UnderConstructionMachineCount dataObject,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameValidating, "A null value is invalid.");
         }
         if (value instanceof Integer) {
            dataObject.validating = ((Integer) value);
         } else {
            throw FaultUtil.createInvalidType(cNameValidating, Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Routes one named member to its typed setter. Every known member is read-only once updating
       * is true, so only a load from storage (updating false) can set them. An unknown name faults
       * only when updating; during a read it is ignored, so stored attributes this class does not
       * model pass through without error.
       */
      public void setMember(Machine.UnderConstructionMachineCount dataObject,
            String memberName, Object value, boolean updating) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Name matching is exact and case-sensitive, with the prefix included.
         if (memberName.equals(cNameProvisioning)) {
            // Updates may not change this count, so a client cannot overwrite it.
            if (updating) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setProvisioning(dataObject, value);
            return;
         }

         if (memberName.equals(cNameCustomizing)) {
            if (updating) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setCustomizing(dataObject, value);
            return;
         }

         if (memberName.equals(cNameMaintenance)) {
            if (updating) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setMaintenance(dataObject, value);
            return;
         }

         if (memberName.equals(cNameDeleting)) {
            if (updating) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDeleting(dataObject, value);
            return;
         }

         if (memberName.equals(cNameWaitForAgent)) {
            if (updating) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setWaitForAgent(dataObject, value);
            return;
         }

         if (memberName.equals(cNameStartupProgress)) {
            if (updating) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setStartupProgress(dataObject, value);
            return;
         }

         if (memberName.equals(cNameValidating)) {
            if (updating) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setValidating(dataObject, value);
            return;
         }

         // Reached only when the name matched none of the seven members. Reads skip the name
         // silently so extra stored attributes are tolerated, while an update with a bad name is
         // rejected.
         if (updating) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies each map entry as an update, so any entry naming a read-only member faults on the
       * first such key. Entries applied before the fault stay on dataObject. Validation runs only
       * after all entries are applied.
       */
      public void update(Machine.UnderConstructionMachineCount dataObject,
            Map<String, Object> memberValues) {
         // Map iteration order decides which entries are already applied when a fault is thrown.
         for (Map.Entry<String, Object> entry : memberValues.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }

         // Runs once per update, after all members are set.
         validate(dataObject);
      }

      /**
       * Imposes no rule on the counts, so any Integer, including negative values, is accepted.
       */
      public void validate(Machine.UnderConstructionMachineCount dataObject) {
         return;
      }

      /*------------------------------------------------------------------------
       * ServerUtil implementation 
       *------------------------------------------------------------------------*/

      @Override
      public Class<Machine.UnderConstructionMachineCount> getDataObjectClass() {
         return Machine.UnderConstructionMachineCount.class;
      }

      /**
       * Returns a new, empty data object. Its members keep the defaults of
       * Machine.UnderConstructionMachineCount until read or setMember fills them.
       */
      @Override
      public Machine.UnderConstructionMachineCount create() {
         return new Machine.UnderConstructionMachineCount();
      }

      @Override
      public void read(Machine.UnderConstructionMachineCount dataObject,
            DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject entity) {
         // The raw Set cast is needed because entrySet does not expose Map.Entry<String, Object>
         // here. Each stored attribute goes through setMember with updating false, so read-only
         // members can be filled and unknown attributes are skipped.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(entity)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Copies each count only when the entity definition has an attribute of that full prefixed
       * name. Counts without a matching attribute are left out of the partial object, not written
       * as null.
       */
      @Override
      public void write(Machine.UnderConstructionMachineCount dataObject,
            DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject entity) {
         if (entityDefn.getAttrDefn(cNameProvisioning) != null) {
            entityDefn.setInPartialObject(entity, cNameProvisioning, dataObject.provisioning);
         }

         if (entityDefn.getAttrDefn(cNameCustomizing) != null) {
            entityDefn.setInPartialObject(entity, cNameCustomizing, dataObject.customizing);
         }

         if (entityDefn.getAttrDefn(cNameMaintenance) != null) {
            entityDefn.setInPartialObject(entity, cNameMaintenance, dataObject.maintenance);
         }

         if (entityDefn.getAttrDefn(cNameDeleting) != null) {
            entityDefn.setInPartialObject(entity, cNameDeleting, dataObject.deleting);
         }

         if (entityDefn.getAttrDefn(cNameWaitForAgent) != null) {
            entityDefn.setInPartialObject(entity, cNameWaitForAgent, dataObject.waitForAgent);
         }

         if (entityDefn.getAttrDefn(cNameStartupProgress) != null) {
            entityDefn.setInPartialObject(entity, cNameStartupProgress, dataObject.startupProgress);
         }

         if (entityDefn.getAttrDefn(cNameValidating) != null) {
            entityDefn.setInPartialObject(entity, cNameValidating, dataObject.validating);
         }
      }

      /**
       * Turns a query value into an int for a known member. A value that is not an Integer is
       * reported as an invalid type for that member. A name matching no member always faults,
       * unlike setMember during a read.
       */
      @Override
      public Object checkForQuery(String attrName, Object value) {
         if (attrName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // The cast fails with ClassCastException for a non-Integer value, which is turned into an
         // invalid-type fault naming the member.
         if (attrName.equals(cNameProvisioning)) {
            try {
               return (((Integer) value).intValue());
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, Integer.class, "Invalid argument type for this member.");
            }
         }

         if (attrName.equals(cNameCustomizing)) {
            try {
               return (((Integer) value).intValue());
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, Integer.class, "Invalid argument type for this member.");
            }
         }

         if (attrName.equals(cNameMaintenance)) {
            try {
               return (((Integer) value).intValue());
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, Integer.class, "Invalid argument type for this member.");
            }
         }

         if (attrName.equals(cNameDeleting)) {
            try {
               return (((Integer) value).intValue());
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, Integer.class, "Invalid argument type for this member.");
            }
         }

         if (attrName.equals(cNameWaitForAgent)) {
            try {
               return (((Integer) value).intValue());
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, Integer.class, "Invalid argument type for this member.");
            }
         }

         if (attrName.equals(cNameStartupProgress)) {
            try {
               return (((Integer) value).intValue());
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, Integer.class, "Invalid argument type for this member.");
            }
         }

         if (attrName.equals(cNameValidating)) {
            try {
               return (((Integer) value).intValue());
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(attrName, Integer.class, "Invalid argument type for this member.");
            }
         }

         // Reached only when no member matched, so callers can tell a bad name apart from a bad
         // value type.
         throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
      }

      /**
       * Every member of this data object has type Integer. An unknown or null name faults instead
       * of returning null.
       */
      @Override
      public Class<?> getClass(String attrName) {
         if (attrName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (attrName.equals(cNameProvisioning)) {
            return Integer.class;
         }

         if (attrName.equals(cNameCustomizing)) {
            return Integer.class;
         }

         if (attrName.equals(cNameMaintenance)) {
            return Integer.class;
         }

         if (attrName.equals(cNameDeleting)) {
            return Integer.class;
         }

         if (attrName.equals(cNameWaitForAgent)) {
            return Integer.class;
         }

         if (attrName.equals(cNameStartupProgress)) {
            return Integer.class;
         }

         if (attrName.equals(cNameValidating)) {
            return Integer.class;
         }

         throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
      }

      /**
       * Compares the two objects one member at a time and records a MODIFY entry for each member
       * whose values differ. A null object counts as having a null value in every member. Diffing
       * null against an object therefore lists every member whose value is not null. Two nulls
       * give an empty list.
       */
      @Override
      public List<ChangeDescription> diff(Machine.UnderConstructionMachineCount oldValue,
            Machine.UnderConstructionMachineCount newValue) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         Object oldField;
         Object newField;

         // A missing object reads as null here, so creating or removing an object appears as
         // per-member changes.
         oldField = (oldValue == null) ? null : oldValue.provisioning;
         newField = (newValue == null) ? null : newValue.provisioning;
         // DiffUtil.equals decides equality, including when one or both sides are null. Values are
         // stringified only when a change is recorded.
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameProvisioning, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.customizing;
         newField = (newValue == null) ? null : newValue.customizing;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameCustomizing, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.maintenance;
         newField = (newValue == null) ? null : newValue.maintenance;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameMaintenance, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.deleting;
         newField = (newValue == null) ? null : newValue.deleting;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameDeleting, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.waitForAgent;
         newField = (newValue == null) ? null : newValue.waitForAgent;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameWaitForAgent, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.startupProgress;
         newField = (newValue == null) ? null : newValue.startupProgress;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameStartupProgress, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         oldField = (oldValue == null) ? null : oldValue.validating;
         newField = (newValue == null) ? null : newValue.validating;
         if (!DiffUtil.equals(oldField, newField)) {
            result.add(new ChangeDescription(cNameValidating, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldField), DiffUtil.objectToString(newField)));
         }

         return result;
      }

   }


   public static class PreparedMachineCountUtil implements ServerUtil<Machine.PreparedMachineCount> {
      private final String prefix;
      private final String cNameAvailable;
      private final String cNameProvisioned;
      private final String cNameConnected;
      private final String cNameDisconnected;

      public PreparedMachineCountUtil() {
         this(null);
      }

      /**
       * With prefix "preparedCount" the member names become "preparedCount.available",
       * "preparedCount.provisioned" and so on. With null they are the bare names. The stored
       * prefix keeps its trailing dot so that callers can match names with startsWith.
       */
      public PreparedMachineCountUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         }
         else {
            this.prefix = prefix + ".";
         }
         cNameAvailable = this.prefix + "available";
         cNameProvisioned = this.prefix + "provisioned";
         cNameConnected = this.prefix + "connected";
         cNameDisconnected = this.prefix + "disconnected";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Rejects null and any type other than Integer. Long or Short are not widened.
       */
      public void setAvailable(Machine.PreparedMachineCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNameAvailable,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Integer) {
            dobj.available = (Integer) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNameAvailable,
               Integer.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      public void setProvisioned(Machine.PreparedMachineCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNameProvisioned,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Integer) {
            dobj.provisioned = (Integer) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNameProvisioned,
               Integer.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      public void setConnected(Machine.PreparedMachineCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNameConnected,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Integer) {
            dobj.connected = (Integer) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNameConnected,
               Integer.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      public void setDisconnected(Machine.PreparedMachineCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNameDisconnected,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Integer) {
            dobj.disconnected = (Integer) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNameDisconnected,
               Integer.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      /**
       * Sets one member by its full, prefixed name. readOnly is true for client updates and false
       * when loading from storage. A null name is always a fault, whatever the mode.
       */
      public void setMember(Machine.PreparedMachineCount dobj, String name, Object vobj, boolean readOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
         }

         if (name.equals(cNameAvailable)) {
            // Update calls pass readOnly true, so every member is rejected on update; only read
            // from storage can set these counts.
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setAvailable(dobj, vobj);
         }
         else if (name.equals(cNameProvisioned)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setProvisioned(dobj, vobj);
         }
         else if (name.equals(cNameConnected)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setConnected(dobj, vobj);
         }
         else if (name.equals(cNameDisconnected)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setDisconnected(dobj, vobj);
         }
         else if (readOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[] {});
         }
      }

      /**
       * Applies each entry in map order and stops at the first fault, so entries applied before
       * the fault stay applied to dobj. validate runs only after all entries succeed.
       */
      public void update(Machine.PreparedMachineCount dobj, Map<String, Object> updateMap) {
         for (Map.Entry<String, Object> entry : updateMap.entrySet()) {
            setMember(dobj, entry.getKey(), entry.getValue(), true);
         }
         validate(dobj);
      }

      @Override
      public Class<Machine.PreparedMachineCount> getDataObjectClass() {
         return Machine.PreparedMachineCount.class;
      }

      @Override
      public Machine.PreparedMachineCount create() {
         return new Machine.PreparedMachineCount();
      }

      @Override
      public void read(Machine.PreparedMachineCount dobj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject entity) {
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefn.entrySet(entity)) {
            setMember(dobj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Machine.PreparedMachineCount dobj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject entity) {
         if (entityDefn.getAttrDefn(cNameAvailable) != null) {
            entityDefn.setInPartialObject(entity, cNameAvailable, dobj.available);
         }
         if (entityDefn.getAttrDefn(cNameProvisioned) != null) {
            entityDefn.setInPartialObject(entity, cNameProvisioned, dobj.provisioned);
         }
         if (entityDefn.getAttrDefn(cNameConnected) != null) {
            entityDefn.setInPartialObject(entity, cNameConnected, dobj.connected);
         }
         if (entityDefn.getAttrDefn(cNameDisconnected) != null) {
            entityDefn.setInPartialObject(entity, cNameDisconnected, dobj.disconnected);
         }
      }

      @Override
      public Object checkForQuery(String name, Object vobj) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
         }
         if (name.equals(cNameAvailable)) {
            try {
               return ((Integer) vobj).intValue();
            }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[] {});
            }
         }
         if (name.equals(cNameProvisioned)) {
            try {
               return ((Integer) vobj).intValue();
            }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[] {});
            }
         }
         if (name.equals(cNameConnected)) {
            try {
               return ((Integer) vobj).intValue();
            }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[] {});
            }
         }
         if (name.equals(cNameDisconnected)) {
            try {
               return ((Integer) vobj).intValue();
            }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[] {});
            }
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[] {});
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
         }
         if (name.equals(cNameAvailable)) {
            return Integer.class;
         }
         if (name.equals(cNameProvisioned)) {
            return Integer.class;
         }
         if (name.equals(cNameConnected)) {
            return Integer.class;
         }
         if (name.equals(cNameDisconnected)) {
            return Integer.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[] {});
      }

      /**
       * No cross-field rules are checked; the counts are not required to sum or stay non-negative.
       */
      public void validate(Machine.PreparedMachineCount dobj) {

      }

      @Override
      public List<ChangeDescription> diff(Machine.PreparedMachineCount first, Machine.PreparedMachineCount second) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         Integer f_available = (first == null) ? null : first.available;
         Integer s_available = (second == null) ? null : second.available;
         if (!DiffUtil.equals(f_available, s_available)) {
            result.add(new ChangeDescription(cNameAvailable, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(f_available), DiffUtil.objectToString(s_available)));
         }

         Integer f_provisioned = (first == null) ? null : first.provisioned;
         Integer s_provisioned = (second == null) ? null : second.provisioned;
         if (!DiffUtil.equals(f_provisioned, s_provisioned)) {
            result.add(new ChangeDescription(cNameProvisioned, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(f_provisioned), DiffUtil.objectToString(s_provisioned)));
         }

         Integer f_connected = (first == null) ? null : first.connected;
         Integer s_connected = (second == null) ? null : second.connected;
         if (!DiffUtil.equals(f_connected, s_connected)) {
            result.add(new ChangeDescription(cNameConnected, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(f_connected), DiffUtil.objectToString(s_connected)));
         }

         Integer f_disconnected = (first == null) ? null : first.disconnected;
         Integer s_disconnected = (second == null) ? null : second.disconnected;
         if (!DiffUtil.equals(f_disconnected, s_disconnected)) {
            result.add(new ChangeDescription(cNameDisconnected, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(f_disconnected), DiffUtil.objectToString(s_disconnected)));
         }
         return result;
      }
   }


   public static class StateCountUtil implements ServerUtil<Machine.StateCount> {
      private final String prefix;
      private final String cNameProblemCount;
      private final ProblemMachineCountUtil problemCountUtil;
      private final String cNameUnderConstructionCount;
      private final UnderConstructionMachineCountUtil underConstructionCountUtil;
      private final String cNamePreparedCount;
      private final PreparedMachineCountUtil preparedCountUtil;

      public StateCountUtil() {
         this(null);
      }

      /**
       * Each nested helper gets this helper's full member name as its prefix. With outer prefix
       * "state", a prepared count name becomes "state.preparedCount.connected".
       */
      public StateCountUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         }
         else {
            this.prefix = prefix + ".";
         }
         cNameProblemCount = this.prefix + "problemCount";
         this.problemCountUtil = new ProblemMachineCountUtil(cNameProblemCount);
         cNameUnderConstructionCount = this.prefix + "underConstructionCount";
         this.underConstructionCountUtil = new UnderConstructionMachineCountUtil(cNameUnderConstructionCount);
         cNamePreparedCount = this.prefix + "preparedCount";
         this.preparedCountUtil = new PreparedMachineCountUtil(cNamePreparedCount);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * The nested object is stored by reference, not copied, so later changes made through vobj
       * show up in dobj.
       */
      public void setProblemCount(Machine.StateCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNameProblemCount,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Machine.ProblemMachineCount) {
            dobj.problemCount = (Machine.ProblemMachineCount) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNameProblemCount,
               Machine.ProblemMachineCount.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      public void setUnderConstructionCount(Machine.StateCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNameUnderConstructionCount,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Machine.UnderConstructionMachineCount) {
            dobj.underConstructionCount = (Machine.UnderConstructionMachineCount) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNameUnderConstructionCount,
               Machine.UnderConstructionMachineCount.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      public void setPreparedCount(Machine.StateCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNamePreparedCount,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Machine.PreparedMachineCount) {
            dobj.preparedCount = (Machine.PreparedMachineCount) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNamePreparedCount,
               Machine.PreparedMachineCount.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      public void setMember(Machine.StateCount dobj, String name, Object vobj, boolean readOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
         }

         if (name.equals(cNameProblemCount)) {
            // Update calls pass readOnly true, so replacing a whole nested count through an update
            // map is rejected. The nested helper raises the same fault for its own members.
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setProblemCount(dobj, vobj);
         }
         else if (name.startsWith(problemCountUtil.getPrefix())) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            // A nested member can arrive before its parent object exists, for example while
            // reading a partial entity, so the parent is created empty and then filled in place.
            if (dobj.problemCount == null) {
              dobj.problemCount = new Machine.ProblemMachineCount();
            }
            problemCountUtil.setMember(dobj.problemCount, name, vobj, readOnly);
         }
         else if (name.equals(cNameUnderConstructionCount)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setUnderConstructionCount(dobj, vobj);
         }
         else if (name.startsWith(underConstructionCountUtil.getPrefix())) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            if (dobj.underConstructionCount == null) {
              dobj.underConstructionCount = new Machine.UnderConstructionMachineCount();
            }
            underConstructionCountUtil.setMember(dobj.underConstructionCount, name, vobj, readOnly);
         }
         else if (name.equals(cNamePreparedCount)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setPreparedCount(dobj, vobj);
         }
         else if (name.startsWith(preparedCountUtil.getPrefix())) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            if (dobj.preparedCount == null) {
              dobj.preparedCount = new Machine.PreparedMachineCount();
            }
            preparedCountUtil.setMember(dobj.preparedCount, name, vobj, readOnly);
         }
         else if (readOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[] {});
         }
      }

      /**
       * Entries are applied in map order; a fault leaves earlier changes in place on dobj.
       * Validation of the nested counts runs only after every entry succeeds.
       */
      public void update(Machine.StateCount dobj, Map<String, Object> updateMap) {
         for (Map.Entry<String, Object> entry : updateMap.entrySet()) {
            setMember(dobj, entry.getKey(), entry.getValue(), true);
         }
         validate(dobj);
      }

      @Override
      public Class<Machine.StateCount> getDataObjectClass() {
         return Machine.StateCount.class;
      }

      @Override
      public Machine.StateCount create() {
         return new Machine.StateCount();
      }

      @Override
      public void read(Machine.StateCount dobj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject entity) {
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefn.entrySet(entity)) {
            setMember(dobj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Machine.StateCount dobj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject entity) {
         if (dobj.problemCount != null) {
            problemCountUtil.write(dobj.problemCount, entityDefn, entity);
         }
         if (dobj.underConstructionCount != null) {
            underConstructionCountUtil.write(dobj.underConstructionCount, entityDefn, entity);
         }
         if (dobj.preparedCount != null) {
            preparedCountUtil.write(dobj.preparedCount, entityDefn, entity);
         }
      }

      @Override
      public Object checkForQuery(String name, Object vobj) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
         }
         if (name.equals(cNameProblemCount)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[] {});
         }
         if (name.startsWith(problemCountUtil.getPrefix())) {
            return problemCountUtil.checkForQuery(name, vobj);
         }
         if (name.equals(cNameUnderConstructionCount)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[] {});
         }
         if (name.startsWith(underConstructionCountUtil.getPrefix())) {
            return underConstructionCountUtil.checkForQuery(name, vobj);
         }
         if (name.equals(cNamePreparedCount)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[] {});
         }
         if (name.startsWith(preparedCountUtil.getPrefix())) {
            return preparedCountUtil.checkForQuery(name, vobj);
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[] {});
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
         }
         if (name.equals(cNameProblemCount)) {
            return Machine.ProblemMachineCount.class;
         }
         if (name.startsWith(problemCountUtil.getPrefix())) {
            return problemCountUtil.getClass(name);
         }
         if (name.equals(cNameUnderConstructionCount)) {
            return Machine.UnderConstructionMachineCount.class;
         }
         if (name.startsWith(underConstructionCountUtil.getPrefix())) {
            return underConstructionCountUtil.getClass(name);
         }
         if (name.equals(cNamePreparedCount)) {
            return Machine.PreparedMachineCount.class;
         }
         if (name.startsWith(preparedCountUtil.getPrefix())) {
            return preparedCountUtil.getClass(name);
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[] {});
      }

      public void validate(Machine.StateCount dobj) {
         if (dobj.problemCount != null) {
            problemCountUtil.validate(dobj.problemCount);
         }

         if (dobj.underConstructionCount != null) {
            underConstructionCountUtil.validate(dobj.underConstructionCount);
         }

         if (dobj.preparedCount != null) {
            preparedCountUtil.validate(dobj.preparedCount);
         }
      }

      @Override
      public List<ChangeDescription> diff(Machine.StateCount first, Machine.StateCount second) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         {
            Machine.ProblemMachineCount f = (first == null) ? null : first.problemCount;
            Machine.ProblemMachineCount s = (second == null) ? null : second.problemCount;
            result.addAll(problemCountUtil.diff(f, s));
         }

         {
            Machine.UnderConstructionMachineCount f = (first == null) ? null : first.underConstructionCount;
            Machine.UnderConstructionMachineCount s = (second == null) ? null : second.underConstructionCount;
            result.addAll(underConstructionCountUtil.diff(f, s));
         }

         {
            Machine.PreparedMachineCount f = (first == null) ? null : first.preparedCount;
            Machine.PreparedMachineCount s = (second == null) ? null : second.preparedCount;
            result.addAll(preparedCountUtil.diff(f, s));
         }

         return result;
      }
   }

   public static class MachineStateCountsUtil implements ServerUtil<Machine.MachineStateCounts> {
      private final String prefix;
      // Constant member names.
      private final String cNameVCenterVmCounts;
      private final String cNameUnManagedMachineCounts;
      // Nested Util objects to handle complex types.
      private final StateCountUtil vCenterVmCountsUtil;
      private final StateCountUtil unManagedMachineCountsUtil;

      public MachineStateCountsUtil() {
         this(null);
      }

      /**
       * A null parent name gives an empty prefix, so member names are top level. Otherwise the
       * names are qualified with "parentName.", so a parent of "counts" gives
       * "counts.vCenterVmCounts".
       */
      public MachineStateCountsUtil(String parentName) {
         if (parentName == null) {
            prefix = "";
         }
         else {
            prefix = parentName + ".";
         }
         cNameVCenterVmCounts = prefix + "vCenterVmCounts";
         // The child util gets this member's full name as its parent, so its prefix is
         // "<prefix>vCenterVmCounts." with a trailing dot. The dot keeps names like
         // "vCenterVmCountsX" from being routed to it.
         vCenterVmCountsUtil = new StateCountUtil(cNameVCenterVmCounts);
         cNameUnManagedMachineCounts = prefix + "unManagedMachineCounts";
         unManagedMachineCountsUtil = new StateCountUtil(cNameUnManagedMachineCounts);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * A null value is rejected here, while the string members of MachineAgentUpgradeInfoUtil
       * accept null.
       */
      public void setVCenterVmCounts(Machine.MachineStateCounts object, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameVCenterVmCounts, "A null value is invalid.", new Object[0]);
         }
         if (value instanceof Machine.StateCount) {
            object.vCenterVmCounts = (Machine.StateCount) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameVCenterVmCounts, Machine.StateCount.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setUnManagedMachineCounts(Machine.MachineStateCounts object, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameUnManagedMachineCounts, "A null value is invalid.",
                  new Object[0]);
         }
         if (value instanceof Machine.StateCount) {
            object.unManagedMachineCounts = (Machine.StateCount) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameUnManagedMachineCounts, Machine.StateCount.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setMember(Machine.MachineStateCounts object, String name, Object value, boolean forUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (name.equals(cNameVCenterVmCounts)) {
            // A whole embedded object cannot be replaced by an update. Only its sub-members can be
            // sent, and the child util decides whether each one is writable.
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.",
                     new Object[0]);
            }
            setVCenterVmCounts(object, value);
         }
         else if (name.startsWith(vCenterVmCountsUtil.getPrefix())) {
            // The embedded object is created lazily, so that reading sub-member keys one at a time
            // can fill it in without a prior whole-object value.
            if (object.vCenterVmCounts == null) {
               object.vCenterVmCounts = new Machine.StateCount();
            }
            vCenterVmCountsUtil.setMember(object.vCenterVmCounts, name, value, forUpdate);
         }
         else if (name.equals(cNameUnManagedMachineCounts)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.",
                     new Object[0]);
            }
            setUnManagedMachineCounts(object, value);
         }
         else if (name.startsWith(unManagedMachineCountsUtil.getPrefix())) {
            if (object.unManagedMachineCounts == null) {
               object.unManagedMachineCounts = new Machine.StateCount();
            }
            unManagedMachineCountsUtil.setMember(object.unManagedMachineCounts, name, value, forUpdate);
         }
         else {
            // Unknown members are ignored unless this is an update.
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Every entry is applied before validation, so a fault thrown part way through leaves the
       * object partly changed. Validation sees the combined result.
       */
      public void update(Machine.MachineStateCounts object, Map<String, Object> updates) {
         for (Map.Entry<String, Object> entry : updates.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }
         validate(object);
      }

      @Override
      public Class<Machine.MachineStateCounts> getDataObjectClass() {
         return Machine.MachineStateCounts.class;
      }

      @Override
      public Machine.MachineStateCounts create() {
         return new Machine.MachineStateCounts();
      }

      @Override
      public void read(Machine.MachineStateCounts object, DALEntityDefinition cls,
            DALObjectStore.DALPartialObject dalObj) {
         // The raw Set cast is needed because entrySet is not typed as String-to-Object entries. A
         // key that is not a String would fail later in the loop with a ClassCastException.
         Set<Map.Entry<String, Object>> entries = (Set<Map.Entry<String, Object>>) (Set) cls.entrySet(dalObj);
         // Keys naming sub members of embedded objects are handled by setMember, which builds the
         // embedded objects as needed.
         for (Map.Entry<String, Object> entry : entries) {
            setMember(object, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Machine.MachineStateCounts object, DALEntityDefinition cls,
            DALObjectStore.DALPartialObject dalObj) {
         // A null embedded object writes nothing, so its attributes in the partial object keep
         // whatever they held before.
         if (object.vCenterVmCounts != null) {
            vCenterVmCountsUtil.write(object.vCenterVmCounts, cls, dalObj);
         }
         if (object.unManagedMachineCounts != null) {
            unManagedMachineCountsUtil.write(object.unManagedMachineCounts, cls, dalObj);
         }
      }

      @Override
      public Object checkForQuery(String member, Object value) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         // Queries must name a leaf member. The bare name of an embedded object is refused, and
         // its sub-members are delegated to the child util.
         if (member.equals(cNameVCenterVmCounts)) {
            throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.", new Object[0]);
         }
         else if (member.startsWith(vCenterVmCountsUtil.getPrefix())) {
            return vCenterVmCountsUtil.checkForQuery(member, value);
         }
         else if (member.equals(cNameUnManagedMachineCounts)) {
            throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.", new Object[0]);
         }
         else if (member.startsWith(unManagedMachineCountsUtil.getPrefix())) {
            return unManagedMachineCountsUtil.checkForQuery(member, value);
         }
         else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      @Override
      public Class<?> getClass(String member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (member.equals(cNameVCenterVmCounts)) {
            return Machine.StateCount.class;
         }
         else if (member.startsWith(vCenterVmCountsUtil.getPrefix())) {
            return vCenterVmCountsUtil.getClass(member);
         }
         else if (member.equals(cNameUnManagedMachineCounts)) {
            return Machine.StateCount.class;
         }
         else if (member.startsWith(unManagedMachineCountsUtil.getPrefix())) {
            return unManagedMachineCountsUtil.getClass(member);
         }
         else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Only embedded objects that are present are validated. A null embedded object passes.
       */
      public void validate(Machine.MachineStateCounts object) {
         if (object.vCenterVmCounts != null) {
            vCenterVmCountsUtil.validate(object.vCenterVmCounts);
         }
         if (object.unManagedMachineCounts != null) {
            unManagedMachineCountsUtil.validate(object.unManagedMachineCounts);
         }
      }

      @Override
      public List<ChangeDescription> diff(Machine.MachineStateCounts obj1, Machine.MachineStateCounts obj2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         Machine.StateCount s1, s2;

         // A null side is treated as all members null, so the child diff reports each set member
         // of the other side as changed.
         s1 = (obj1 == null) ? null : obj1.vCenterVmCounts;
         s2 = (obj2 == null) ? null : obj2.vCenterVmCounts;
         changes.addAll(vCenterVmCountsUtil.diff(s1, s2));

         s1 = (obj1 == null) ? null : obj1.unManagedMachineCounts;
         s2 = (obj2 == null) ? null : obj2.unManagedMachineCounts;
         changes.addAll(unManagedMachineCountsUtil.diff(s1, s2));

         return changes;
      }
   }


   /**
    * All three members are read-only through update, so update with any known name throws. Only
    * read can fill them in.
    */
   public static class MachineAgentUpgradeInfoUtil implements ServerUtil<Machine.MachineAgentUpgradeInfo> {
      private final String prefix;
      // Constant member names.
      private final String cNameAgentUpgradeState;
      private final String cNameAgentUpgradeResult;
      private final String cNameAgentUpgradeErrorMessage;

      public MachineAgentUpgradeInfoUtil() {
         this(null);
      }

      public MachineAgentUpgradeInfoUtil(String parentName) {
         if (parentName == null) {
            prefix = "";
         }
         else {
            prefix = parentName + ".";
         }
         cNameAgentUpgradeState = prefix + "agentUpgradeState";
         cNameAgentUpgradeResult = prefix + "agentUpgradeResult";
         cNameAgentUpgradeErrorMessage = prefix + "agentUpgradeErrorMessage";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Null clears the member. Any type other than String is rejected.
       */
      public void setAgentUpgradeState(Machine.MachineAgentUpgradeInfo object, Object value) {
         if (value == null) {
            object.agentUpgradeState = null;
         }
         else if (value instanceof String) {
            object.agentUpgradeState = (String) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameAgentUpgradeState, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setAgentUpgradeResult(Machine.MachineAgentUpgradeInfo object, Object value) {
         if (value == null) {
            object.agentUpgradeResult = null;
         }
         else if (value instanceof String) {
            object.agentUpgradeResult = (String) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameAgentUpgradeResult, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setAgentUpgradeErrorMessage(Machine.MachineAgentUpgradeInfo object, Object value) {
         if (value == null) {
            object.agentUpgradeErrorMessage = null;
         }
         else if (value instanceof String) {
            object.agentUpgradeErrorMessage = (String) value;
         }
         else {
            throw FaultUtil.createInvalidType(cNameAgentUpgradeErrorMessage, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setMember(Machine.MachineAgentUpgradeInfo object, String name, Object value, boolean forUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         // Read-only members may be set only from the store, where forUpdate is false.
         if (name.equals(cNameAgentUpgradeState)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            setAgentUpgradeState(object, value);
         }
         else if (name.equals(cNameAgentUpgradeResult)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            setAgentUpgradeResult(object, value);
         }
         else if (name.equals(cNameAgentUpgradeErrorMessage)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            setAgentUpgradeErrorMessage(object, value);
         }
         else {
            // Unknown members are ignored unless this is an update.
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
            }
         }
      }

      public void update(Machine.MachineAgentUpgradeInfo object, Map<String, Object> updates) {
         for (Map.Entry<String, Object> entry : updates.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }
         validate(object);
      }

      @Override
      public Class<Machine.MachineAgentUpgradeInfo> getDataObjectClass() {
         return Machine.MachineAgentUpgradeInfo.class;
      }

      @Override
      public Machine.MachineAgentUpgradeInfo create() {
         return new Machine.MachineAgentUpgradeInfo();
      }

      @Override
      public void read(Machine.MachineAgentUpgradeInfo object, DALEntityDefinition cls,
            DALObjectStore.DALPartialObject dalObj) {
         Set<Map.Entry<String, Object>> entries = (Set<Map.Entry<String, Object>>) (Set) cls.entrySet(dalObj);
         for (Map.Entry<String, Object> entry : entries) {
            setMember(object, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Machine.MachineAgentUpgradeInfo object, DALEntityDefinition cls,
            DALObjectStore.DALPartialObject dalObj) {
         // Only members that the entity definition holds are written.
         if (cls.getAttrDefn(cNameAgentUpgradeState) != null) {
            cls.setInPartialObject(dalObj, cNameAgentUpgradeState, object.agentUpgradeState);
         }
         if (cls.getAttrDefn(cNameAgentUpgradeResult) != null) {
            cls.setInPartialObject(dalObj, cNameAgentUpgradeResult, object.agentUpgradeResult);
         }
         if (cls.getAttrDefn(cNameAgentUpgradeErrorMessage) != null) {
            cls.setInPartialObject(dalObj, cNameAgentUpgradeErrorMessage, object.agentUpgradeErrorMessage);
         }
      }

      @Override
      public Object checkForQuery(String member, Object value) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (member.equals(cNameAgentUpgradeState)) {
            try {
               // A cast of null succeeds, so a null query value is passed through unchanged.
               return (String) value;
            }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.",
                     new Object[0]);
            }
         }
         else if (member.equals(cNameAgentUpgradeResult)) {
            try {
               return (String) value;
            }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.",
                     new Object[0]);
            }
         }
         else if (member.equals(cNameAgentUpgradeErrorMessage)) {
            try {
               return (String) value;
            }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.",
                     new Object[0]);
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      @Override
      public Class<?> getClass(String member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (member.equals(cNameAgentUpgradeState)) {
            return String.class;
         }
         else if (member.equals(cNameAgentUpgradeResult)) {
            return String.class;
         }
         else if (member.equals(cNameAgentUpgradeErrorMessage)) {
            return String.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * A null or empty string counts as unset and skips the check. Any other value must be one of
       * the listed constants. The error message has no allowed set and is never checked.
       */
      public void validate(Machine.MachineAgentUpgradeInfo object) {
         if (object.agentUpgradeState != null && !"".equals(object.agentUpgradeState)) {
            if (!MachineConstants.AgentUpgradeState.contains(object.agentUpgradeState)) {
               throw FaultUtil.createInvalidArgument(cNameAgentUpgradeState, "Invalid value for member",
                     new Object[0]);
            }
         }

         if (object.agentUpgradeResult != null && !"".equals(object.agentUpgradeResult)) {
            if (!MachineConstants.AgentUpgradeResult.contains(object.agentUpgradeResult)) {
               throw FaultUtil.createInvalidArgument(cNameAgentUpgradeResult, "Invalid value for member",
                     new Object[0]);
            }
         }
      }

      @Override
      public List<ChangeDescription> diff(Machine.MachineAgentUpgradeInfo obj1, Machine.MachineAgentUpgradeInfo obj2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         String s1, s2;

         // A missing object compares as all-null members. Every difference is reported as MODIFY,
         // even when one side is null.
         s1 =  (obj1 == null) ? null : obj1.agentUpgradeState;
         s2 = (obj2 == null) ? null : obj2.agentUpgradeState;
         if (!DiffUtil.equals(s1, s2)) {
            changes.add(new ChangeDescription(cNameAgentUpgradeState,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(s1), DiffUtil.objectToString(s2)));
         }

         s1 = (obj1 == null) ? null : obj1.agentUpgradeResult;
         s2 = (obj2 == null) ? null : obj2.agentUpgradeResult;
         if (!DiffUtil.equals(s1, s2)) {
            changes.add(new ChangeDescription(cNameAgentUpgradeResult,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(s1), DiffUtil.objectToString(s2)));
         }

         s1 = (obj1 == null) ? null : obj1.agentUpgradeErrorMessage;
         s2 = (obj2 == null) ? null : obj2.agentUpgradeErrorMessage;
         if (!DiffUtil.equals(s1, s2)) {
            changes.add(new ChangeDescription(cNameAgentUpgradeErrorMessage,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(s1), DiffUtil.objectToString(s2)));
         }

         return changes;
      }
   }
}
