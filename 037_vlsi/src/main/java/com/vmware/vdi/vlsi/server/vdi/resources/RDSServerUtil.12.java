package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface RDSServerUtil
{
   /*
    * Utility for the problem-count data: setting members by name, reading and
    * writing them through a DAL definition, and comparing two counts.
    */
   public static class ProblemCountUtil implements ServerUtil<RDSServer.ProblemCount>
   {
      private final String cNameAgentDisabled;
      private final String cNameAgentUnreachable;
      private final String cNameInvalidIp;
      private final String cNameNeedReboot;
      private final String cNameProtocolFailure;
      private final String cNameDomainFailure;
      private final String cNameConfigError;
      private final String cNameProvisioningError;
      private final String cNameError;
      private final String cNameUnknown;
      private final String cNameAlreadyUsed;
      private final String cNameBlockedAgentVersion;

      /**
       * Each member setter below has the same contract: null is rejected as an invalid argument,
       * anything that is not an Integer is rejected as an invalid type, and only then is the field
       * assigned, so a failed call leaves dataObject unchanged.
       */
      public void setNeedReboot(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameNeedReboot, "A null value is invalid.");
         }
         // The instanceof check means a Long or Short with the same numeric value is still
         // rejected; no widening or narrowing is done.
         if (obj instanceof Integer) {
            dataObject.needReboot = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameNeedReboot, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setProtocolFailure(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameProtocolFailure, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.protocolFailure = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameProtocolFailure, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setDomainFailure(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameDomainFailure, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.domainFailure = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameDomainFailure, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setConfigError(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameConfigError, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.configError = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameConfigError, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setProvisioningError(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameProvisioningError, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.provisioningError = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameProvisioningError, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setError(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameError, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.error = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameError, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setUnknown(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameUnknown, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.unknown = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameUnknown, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setAlreadyUsed(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameAlreadyUsed, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.alreadyUsed = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameAlreadyUsed, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setBlockedAgentVersion(RDSServer.ProblemCount dataObject, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameBlockedAgentVersion, "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            dataObject.blockedAgentVersion = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameBlockedAgentVersion, Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Routes a value to the setter for the named member, comparing with equals against the
       * configured name fields, so the match is exact and case-sensitive. Every known member is
       * read-only here: with isUpdate true each one throws before its setter runs, so an update
       * never changes a member.
       */
      public void setMember(RDSServer.ProblemCount dataObject, String memberName, Object obj, boolean isUpdate) {
         // A null name is reported with the literal text "null" as the member name, since there is
         // no name to put in the fault.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameAgentDisabled)) {
            // The read-only check comes before the setter so a rejected update leaves dataObject
            // unchanged.
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setAgentDisabled(dataObject, obj);
         } else if (memberName.equals(cNameAgentUnreachable)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setAgentUnreachable(dataObject, obj);
         } else if (memberName.equals(cNameInvalidIp)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setInvalidIp(dataObject, obj);
         } else if (memberName.equals(cNameNeedReboot)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setNeedReboot(dataObject, obj);
         } else if (memberName.equals(cNameProtocolFailure)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setProtocolFailure(dataObject, obj);
         } else if (memberName.equals(cNameDomainFailure)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setDomainFailure(dataObject, obj);
         } else if (memberName.equals(cNameConfigError)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setConfigError(dataObject, obj);
         } else if (memberName.equals(cNameProvisioningError)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setProvisioningError(dataObject, obj);
         } else if (memberName.equals(cNameError)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setError(dataObject, obj);
         } else if (memberName.equals(cNameUnknown)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setUnknown(dataObject, obj);
         } else if (memberName.equals(cNameAlreadyUsed)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setAlreadyUsed(dataObject, obj);
         } else if (memberName.equals(cNameBlockedAgentVersion)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setBlockedAgentVersion(dataObject, obj);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies each map entry as an update and then validates. Because every known member is
       * read-only and unknown names are rejected, any non-empty map throws at its first entry;
       * members applied before the throw stay applied. An empty map sets nothing and only runs
       * validate.
       */
      public void update(RDSServer.ProblemCount dst, java.util.Map<String, Object> updatedMembers)
      {
         // Entries are applied in the map's iteration order, which decides which entry raises the
         // first fault.
         for (java.util.Map.Entry<String, Object> entry: updatedMembers.entrySet()) {
            setMember(dst, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once, after all entries, so it sees the combined result, not each step.
         validate(dst);
      }

      /**
       * Tells callers which data object class this utility handles.
       */
      @Override
      public Class<RDSServer.ProblemCount> getDataObjectClass() {
         return RDSServer.ProblemCount.class;
      }

      /**
       * Returns a new, empty count for callers to fill through read or setMember.
       */
      @Override
      public RDSServer.ProblemCount create() {
         return new RDSServer.ProblemCount();
      }

      /**
       * Fills dataObject from the store through setMember with isUpdate false, so read-only
       * members can be set here and names unknown to this class are ignored. Null values or values
       * that are not Integer throw from the member setter.
       */
      @Override
      public void read(RDSServer.ProblemCount dataObject, com.vmware.vdi.dal.DALEntityDefinition entityDefn, com.vmware.vdi.dal.DALObjectStore.DALPartialObject store) {
         for (java.util.Map.Entry<String, Object> entry : entityDefn.entrySet(store)) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes only the members the entity definition declares, so a definition without some
       * attribute leaves that attribute out of the partial object instead of failing. Every member
       * is checked on its own; the order matches the member order used elsewhere in this class.
       */
      @Override
      public void write(RDSServer.ProblemCount dataObject, com.vmware.vdi.dal.DALEntityDefinition entityDefn, com.vmware.vdi.dal.DALObjectStore.DALPartialObject store) {
         if (entityDefn.getAttrDefn(cNameAgentDisabled) != null) {
            entityDefn.setInPartialObject(store, cNameAgentDisabled, dataObject.agentDisabled);
         }
         if (entityDefn.getAttrDefn(cNameAgentUnreachable) != null) {
            entityDefn.setInPartialObject(store, cNameAgentUnreachable, dataObject.agentUnreachable);
         }
         if (entityDefn.getAttrDefn(cNameInvalidIp) != null) {
            entityDefn.setInPartialObject(store, cNameInvalidIp, dataObject.invalidIp);
         }
         if (entityDefn.getAttrDefn(cNameNeedReboot) != null) {
            entityDefn.setInPartialObject(store, cNameNeedReboot, dataObject.needReboot);
         }
         if (entityDefn.getAttrDefn(cNameProtocolFailure) != null) {
            entityDefn.setInPartialObject(store, cNameProtocolFailure, dataObject.protocolFailure);
         }
         if (entityDefn.getAttrDefn(cNameDomainFailure) != null) {
            entityDefn.setInPartialObject(store, cNameDomainFailure, dataObject.domainFailure);
         }
         if (entityDefn.getAttrDefn(cNameConfigError) != null) {
            entityDefn.setInPartialObject(store, cNameConfigError, dataObject.configError);
         }
         if (entityDefn.getAttrDefn(cNameProvisioningError) != null) {
            entityDefn.setInPartialObject(store, cNameProvisioningError, dataObject.provisioningError);
         }
         if (entityDefn.getAttrDefn(cNameError) != null) {
            entityDefn.setInPartialObject(store, cNameError, dataObject.error);
         }
         if (entityDefn.getAttrDefn(cNameUnknown) != null) {
            entityDefn.setInPartialObject(store, cNameUnknown, dataObject.unknown);
         }
         if (entityDefn.getAttrDefn(cNameAlreadyUsed) != null) {
            entityDefn.setInPartialObject(store, cNameAlreadyUsed, dataObject.alreadyUsed);
         }
         if (entityDefn.getAttrDefn(cNameBlockedAgentVersion) != null) {
            entityDefn.setInPartialObject(store, cNameBlockedAgentVersion, dataObject.blockedAgentVersion);
         }
      }

      /**
       * Converts a query value for the named member to an int, so a query compares values of the
       * member's own type. A value of the wrong type is caught as ClassCastException and reported
       * as an invalid type for that member.
       */
      @Override
      public Object checkForQuery(String memberName, Object obj) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameAgentDisabled)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAgentUnreachable)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameInvalidIp)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameNeedReboot)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameProtocolFailure)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDomainFailure)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameConfigError)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameProvisioningError)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameError)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameUnknown)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAlreadyUsed)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameBlockedAgentVersion)) {
            try {
               return ((Integer)obj).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         // Reached only when no branch above matched, since every matching branch returns or
         // throws.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Reports the type that query and set values for a member must have; every member here is
       * Integer. Unknown or null names throw rather than return null, so callers need not check
       * the result.
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameAgentDisabled)) {
            return Integer.class;
         } else if (memberName.equals(cNameAgentUnreachable)) {
            return Integer.class;
         } else if (memberName.equals(cNameInvalidIp)) {
            return Integer.class;
         } else if (memberName.equals(cNameNeedReboot)) {
            return Integer.class;
         } else if (memberName.equals(cNameProtocolFailure)) {
            return Integer.class;
         } else if (memberName.equals(cNameDomainFailure)) {
            return Integer.class;
         } else if (memberName.equals(cNameConfigError)) {
            return Integer.class;
         } else if (memberName.equals(cNameProvisioningError)) {
            return Integer.class;
         } else if (memberName.equals(cNameError)) {
            return Integer.class;
         } else if (memberName.equals(cNameUnknown)) {
            return Integer.class;
         } else if (memberName.equals(cNameAlreadyUsed)) {
            return Integer.class;
         } else if (memberName.equals(cNameBlockedAgentVersion)) {
            return Integer.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Holds no rules; it is a hook that update calls after applying changes, so rules added here
       * apply to every update.
       */
      public void validate(RDSServer.ProblemCount dataObject) {
      }

      /**
       * Lists one MODIFY entry per member whose values differ, in a fixed member order; equal
       * members add nothing, so two equal counts give an empty list. Either side may be null: a
       * null side counts as null for every member, so comparing null with a count reports all
       * twelve members, and null with null reports none.
       */
      @Override
      public List<ChangeDescription> diff(RDSServer.ProblemCount a, RDSServer.ProblemCount b)
      {
         List<ChangeDescription> descriptions = new ArrayList<>();

         // Each value is boxed so a null side can be represented as a null Integer and compared
         // through DiffUtil.equals. For example, a.agentDisabled 2 against b.agentDisabled 5 gives
         // a MODIFY entry for that name holding the string forms of 2 and 5.
         Integer aProp = (a == null) ? null : Integer.valueOf(a.agentDisabled);
         Integer bProp = (b == null) ? null : Integer.valueOf(b.agentDisabled);
         if (!DiffUtil.equals(aProp, bProp)) {
            // Old value comes from a and new value from b, so the argument order of diff decides
            // the direction of each change.
            descriptions.add(new ChangeDescription(cNameAgentDisabled, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.agentUnreachable);
         bProp = (b == null) ? null : Integer.valueOf(b.agentUnreachable);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameAgentUnreachable, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.invalidIp);
         bProp = (b == null) ? null : Integer.valueOf(b.invalidIp);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameInvalidIp, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.needReboot);
         bProp = (b == null) ? null : Integer.valueOf(b.needReboot);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameNeedReboot, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.protocolFailure);
         bProp = (b == null) ? null : Integer.valueOf(b.protocolFailure);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameProtocolFailure, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.domainFailure);
         bProp = (b == null) ? null : Integer.valueOf(b.domainFailure);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameDomainFailure, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.configError);
         bProp = (b == null) ? null : Integer.valueOf(b.configError);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameConfigError, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.provisioningError);
         bProp = (b == null) ? null : Integer.valueOf(b.provisioningError);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameProvisioningError, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.error);
         bProp = (b == null) ? null : Integer.valueOf(b.error);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameError, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.unknown);
         bProp = (b == null) ? null : Integer.valueOf(b.unknown);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameUnknown, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         aProp = (a == null) ? null : Integer.valueOf(a.alreadyUsed);
         bProp = (b == null) ? null : Integer.valueOf(b.alreadyUsed);
         if (!DiffUtil.equals(aProp, bProp)) {
            descriptions.add(new ChangeDescription(cNameAlreadyUsed, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aProp), DiffUtil.objectToString(bProp)));
         }
         // This member is taken as an Integer directly instead of through Integer.valueOf, and is
         // compared the same way as the others.
         Integer aPropi = (a == null) ? null : a.blockedAgentVersion;
         Integer bPropi = (b == null) ? null : b.blockedAgentVersion;
         if (!DiffUtil.equals(aPropi, bPropi)) {
            descriptions.add(new ChangeDescription(cNameBlockedAgentVersion, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aPropi), DiffUtil.objectToString(bPropi)));
         }
         return descriptions;
      }
   }

}
