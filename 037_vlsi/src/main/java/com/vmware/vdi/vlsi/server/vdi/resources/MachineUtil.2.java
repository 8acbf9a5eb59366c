package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Interface for machine utility classes.
 */
public interface MachineUtil {
   /**
    * Utility class for the base data of a machine.
    */
   public static class MachineBaseUtil implements ServerUtil<Machine.MachineBase> {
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
   }
}
