package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the per-type server utilities for Machine views. Each one maps dotted member names to
 * fields, in both directions, for reads, updates, queries and diffs.
 */
public interface MachineUtil
{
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

   }
}
