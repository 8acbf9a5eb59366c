package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface RDSServerUtil {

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

}
