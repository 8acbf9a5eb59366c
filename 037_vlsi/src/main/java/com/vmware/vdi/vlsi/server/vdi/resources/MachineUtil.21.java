package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the server-side helpers for nested Machine data objects. Each helper maps member names to
 * fields for reading, writing, querying and diffing.
 */
public interface MachineUtil {

   /**
    * Reports which problem-machine counts changed between two snapshots. Each change is keyed by
    * the name held in the matching cName field.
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
}
