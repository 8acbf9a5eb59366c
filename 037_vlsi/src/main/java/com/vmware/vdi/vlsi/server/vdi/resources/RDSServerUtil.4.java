package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.AgentUpgradeInfo;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerBase;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Interface providing access to the util classes/interfaces of various
 * data types.
 */
public interface RDSServerUtil {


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

}
