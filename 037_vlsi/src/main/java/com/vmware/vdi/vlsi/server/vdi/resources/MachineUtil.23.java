package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each nested util maps dotted member names (such as "vCenterVmCounts.x") onto one data object
 * type, and it nests under a parent through the name prefix.
 */
public interface MachineUtil {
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
