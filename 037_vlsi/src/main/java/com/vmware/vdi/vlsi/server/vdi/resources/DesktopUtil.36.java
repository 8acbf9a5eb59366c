package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil {
   
   /*
    * Maps member names of a desktop summary record to their setters, reads
    * and writes them through a data definition, and checks query values.
    */
   class DesktopSummaryDataUtil implements ServerUtil<Desktop.DesktopSummaryData> {

      private final String cNameName;
      private final String cNameDisplayName;
      private final String cNameEnabled;
      private final String cNameDeleting;
      private final String cNameType;
      private final String cNameSource;
      private final String cNameImageSource;
      private final String cNameUserAssignment;
      private final String cNameAllowMultipleAssignments;
      private final String cNameAccessGroup;
      private final String cNameGlobalEntitlement;
      private final String cNameGlobalEntitlementName;
      private final String cNameVirtualCenter;
      private final String cNameProvisioningEnabled;
      private final String cNameNumMachines;
      private final String cNameNumSessions;
      private final String cNameUserGroupCount;
      private final String cNameFarm;
      private final String cNameSupportedDomains;
      private final String cNameLastProvisioningError;
      private final String cNameCategoryFolderName;
      private final String cNameEnableAppRemoting;
      private final String cNameApplicationCount;
      private final String cNameSupportedSessionType;
      private final String cNameNumApplicationSessions;
      private final String cNameCloudManaged;
      private final String cNameCloudAssigned;
      private final String cNameCloudBrokered;

      /**
       * A null value clears the member; any type other than String is refused with a type fault
       * naming this member.
       */
      public void setSupportedSessionType(final Desktop.DesktopSummaryData data, final Object o) {
         if (o == null) {
            data.supportedSessionType = null;
         } else if (o instanceof String) {
            data.supportedSessionType = (String) o;
         } else {
            throw FaultUtil.createInvalidType(cNameSupportedSessionType, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike the other setters shown here, a null value is rejected rather than stored, so this
       * member can never be cleared to null through this path.
       */
      public void setNumApplicationSessions(final Desktop.DesktopSummaryData data, final Object o) {
         if (o == null) {
            throw FaultUtil.createInvalidArgument(cNameNumApplicationSessions, "A null value is invalid.");
         }
         if (o instanceof Integer) {
            data.numApplicationSessions = (Integer) o;
            return;
         }
         throw FaultUtil.createInvalidType(cNameNumApplicationSessions, Integer.class, "Invalid argument type for this member.");
      }

      /**
       * The three cloud flags accept null to clear the value; they are read-only for external
       * callers, which setMember enforces before reaching here.
       */
      public void setCloudManaged(final Desktop.DesktopSummaryData data, final Object o) {
         if (o == null) {
            data.cloudManaged = null;
         } else if (o instanceof Boolean) {
            data.cloudManaged = (Boolean) o;
         } else {
            throw FaultUtil.createInvalidType(cNameCloudManaged, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setCloudAssigned(final Desktop.DesktopSummaryData data, final Object o) {
         if (o == null) {
            data.cloudAssigned = null;
         } else if (o instanceof Boolean) {
            data.cloudAssigned = (Boolean) o;
         } else {
            throw FaultUtil.createInvalidType(cNameCloudAssigned, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setCloudBrokered(final Desktop.DesktopSummaryData data, final Object o) {
         if (o == null) {
            data.cloudBrokered = null;
         } else if (o instanceof Boolean) {
            data.cloudBrokered = (Boolean) o;
         } else {
            throw FaultUtil.createInvalidType(cNameCloudBrokered, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The set is copied into a new array in its iteration order; a null or empty set both store
       * null, so an empty domain list never survives as an empty array.
       */
      public void setSupportedDomains(final Desktop.DesktopSummaryData data, final Set<String> set) {
         if (set == null || set.isEmpty()) {
            data.supportedDomains = null;
         } else {
            data.supportedDomains = new String[set.size()];
            int i = 0;
            for (String o: set) {
               data.supportedDomains[i] = o;
               ++i;
            }
         }
      }

      /**
       * Dispatches one member by exact name match. External callers are refused on unknown names
       * and on the read-only members (image source, user group count, application count, and the
       * three cloud flags); internal callers may set those, and an unknown name from an internal
       * caller is silently ignored so extra stored attributes do not break a read.
       */
      public void setMember(final Desktop.DesktopSummaryData data, final String memberName, final Object o, final boolean external) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameName)) {
            setName(data, o);
         } else if (memberName.equals(cNameDisplayName)) {
            setDisplayName(data, o);
         } else if (memberName.equals(cNameEnabled)) {
            setEnabled(data, o);
         } else if (memberName.equals(cNameDeleting)) {
            setDeleting(data, o);
         } else if (memberName.equals(cNameType)) {
            setType(data, o);
         } else if (memberName.equals(cNameSource)) {
            setSource(data, o);
         } else if (memberName.equals(cNameImageSource)) {
            if (external) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setImageSource(data, o);
         } else if (memberName.equals(cNameUserAssignment)) {
            setUserAssignment(data, o);
         } else if (memberName.equals(cNameAllowMultipleAssignments)) {
            setAllowMultipleAssignments(data, o);
         } else if (memberName.equals(cNameAccessGroup)) {
            setAccessGroup(data, o);
         } else if (memberName.equals(cNameGlobalEntitlement)) {
            setGlobalEntitlement(data, o);
         } else if (memberName.equals(cNameGlobalEntitlementName)) {
            setGlobalEntitlementName(data, o);
         } else if (memberName.equals(cNameVirtualCenter)) {
            setVirtualCenter(data, o);
         } else if (memberName.equals(cNameProvisioningEnabled)) {
            setProvisioningEnabled(data, o);
         } else if (memberName.equals(cNameNumMachines)) {
            setNumMachines(data, o);
         } else if (memberName.equals(cNameNumSessions)) {
            setNumSessions(data, o);
         } else if (memberName.equals(cNameUserGroupCount)) {
            if (external) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setUserGroupCount(data, o);
         } else if (memberName.equals(cNameFarm)) {
            setFarm(data, o);
         } else if (memberName.equals(cNameSupportedDomains)) {
            setSupportedDomains(data, o);
         } else if (memberName.equals(cNameLastProvisioningError)) {
            setLastProvisioningError(data, o);
         } else if (memberName.equals(cNameCategoryFolderName)) {
            setCategoryFolderName(data, o);
         } else if (memberName.equals(cNameEnableAppRemoting)) {
            setEnableAppRemoting(data, o);
         } else if (memberName.equals(cNameApplicationCount)) {
            if (external) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setApplicationCount(data, o);
         } else if (memberName.equals(cNameSupportedSessionType)) {
            setSupportedSessionType(data, o);
         } else if (memberName.equals(cNameNumApplicationSessions)) {
            setNumApplicationSessions(data, o);
         } else if (memberName.equals(cNameCloudManaged)) {
            if (external) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setCloudManaged(data, o);
         } else if (memberName.equals(cNameCloudAssigned)) {
            if (external) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setCloudAssigned(data, o);
         } else if (memberName.equals(cNameCloudBrokered)) {
            if (external) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setCloudBrokered(data, o);
         } else if (external) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies every entry as an external update and validates only once after all members are
       * set, so a record may pass through invalid intermediate states while the map is applied. A
       * fault on any entry stops the loop and leaves earlier entries already applied to data.
       */
      public void update(final Desktop.DesktopSummaryData data, final Map<String, Object> map) {
         for (Map.Entry<String, Object> entry: map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<Desktop.DesktopSummaryData> getDataObjectClass() {
         return Desktop.DesktopSummaryData.class;
      }

      @Override
      public Desktop.DesktopSummaryData create() {
         return new Desktop.DesktopSummaryData();
      }

      /*
       *  Note that read does not validate.
       */
      @Override
      public void read(final Desktop.DesktopSummaryData data, final DALEntityDefinition dataDefinition, final DALObjectStore.DALPartialObject dataContainer) {
         // The definition's entry set is raw-typed, so it is cast through Set to iterate entries;
         // keys are assumed to be member names as strings.
         for (Map.Entry entry: (Set<Map.Entry>) (Set) dataDefinition.entrySet(dataContainer)) {
            // Reads pass external as false, so stored values may fill read-only members and
            // unknown stored attributes are skipped.
            setMember(data, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final Desktop.DesktopSummaryData data, final DALEntityDefinition dataDefinition, final DALObjectStore.DALPartialObject dataContainer) {
         // Each member is written only when the definition declares an attribute of that name, so
         // a definition covering a subset of members writes just that subset and leaves the rest
         // of the container untouched.
         if (dataDefinition.getAttrDefn(cNameName) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameName, data.name);
         }
         if (dataDefinition.getAttrDefn(cNameDisplayName) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameDisplayName, data.displayName);
         }
         if (dataDefinition.getAttrDefn(cNameEnabled) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameEnabled, data.enabled);
         }
         if (dataDefinition.getAttrDefn(cNameDeleting) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameDeleting, data.deleting);
         }
         if (dataDefinition.getAttrDefn(cNameType) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameType, data.type);
         }
         if (dataDefinition.getAttrDefn(cNameSource) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameSource, data.source);
         }
         if (dataDefinition.getAttrDefn(cNameImageSource) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameImageSource, data.imageSource);
         }
         if (dataDefinition.getAttrDefn(cNameUserAssignment) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameUserAssignment, data.userAssignment);
         }
         if (dataDefinition.getAttrDefn(cNameAllowMultipleAssignments) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameAllowMultipleAssignments, data.allowMultipleAssignments);
         }
         if (dataDefinition.getAttrDefn(cNameAccessGroup) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameAccessGroup, data.accessGroup);
         }
         if (dataDefinition.getAttrDefn(cNameGlobalEntitlement) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameGlobalEntitlement, data.globalEntitlement);
         }
         if (dataDefinition.getAttrDefn(cNameGlobalEntitlementName) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameGlobalEntitlementName, data.globalEntitlementName);
         }
         if (dataDefinition.getAttrDefn(cNameVirtualCenter) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameVirtualCenter, data.virtualCenter);
         }
         if (dataDefinition.getAttrDefn(cNameProvisioningEnabled) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameProvisioningEnabled, data.provisioningEnabled);
         }
         if (dataDefinition.getAttrDefn(cNameNumMachines) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameNumMachines, data.numMachines);
         }
         if (dataDefinition.getAttrDefn(cNameNumSessions) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameNumSessions, data.numSessions);
         }
         if (dataDefinition.getAttrDefn(cNameUserGroupCount) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameUserGroupCount, data.userGroupCount);
         }
         if (dataDefinition.getAttrDefn(cNameFarm) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameFarm, data.farm);
         }
         if (dataDefinition.getAttrDefn(cNameSupportedDomains) != null) {
            // Supported domains go through getSupportedDomains rather than the raw array field, so
            // the stored form may differ from the in-memory array.
            dataDefinition.setInPartialObject(dataContainer, cNameSupportedDomains, getSupportedDomains(data));
         }
         if (dataDefinition.getAttrDefn(cNameLastProvisioningError) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameLastProvisioningError, data.lastProvisioningError);
         }
         if (dataDefinition.getAttrDefn(cNameCategoryFolderName) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameCategoryFolderName, data.categoryFolderName);
         }
         if (dataDefinition.getAttrDefn(cNameEnableAppRemoting) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameEnableAppRemoting, data.enableAppRemoting);
         }
         if (dataDefinition.getAttrDefn(cNameApplicationCount) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameApplicationCount, data.applicationCount);
         }
         if (dataDefinition.getAttrDefn(cNameSupportedSessionType) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameSupportedSessionType, data.supportedSessionType);
         }
         if (dataDefinition.getAttrDefn(cNameNumApplicationSessions) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameNumApplicationSessions, data.numApplicationSessions);
         }
         if (dataDefinition.getAttrDefn(cNameCloudManaged) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameCloudManaged, data.cloudManaged);
         }
         if (dataDefinition.getAttrDefn(cNameCloudAssigned) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameCloudAssigned, data.cloudAssigned);
         }
         if (dataDefinition.getAttrDefn(cNameCloudBrokered) != null) {
            dataDefinition.setInPartialObject(dataContainer, cNameCloudBrokered, data.cloudBrokered);
         }
      }

      /**
       * Converts a query value to the form used for comparison against the named member and faults
       * on a wrong type or an unknown name. Members whose value is unboxed with booleanValue or
       * intValue throw NullPointerException on a null value rather than a fault, while members
       * returned as a plain cast let null through.
       */
      @Override
      public Object checkForQuery(final String memberName, final Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameName)) {
            try {
               return (String) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String .class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDisplayName)) {
            try {
               return (String) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String .class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameEnabled)) {
            try {
               // Unboxing here turns a null value into a NullPointerException, which the
               // ClassCastException handler does not catch.
               return ((Boolean) value).booleanValue();
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDeleting)) {
            try {
               return ((Boolean) value).booleanValue();
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameType)) {
            try {
               return (String) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String .class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameSource)) {
            try {
               return (String) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String .class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameImageSource)) {
            try {
               return (String) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String .class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameUserAssignment)) {
            try {
               return (String) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String .class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAllowMultipleAssignments)) {
            try {
               return (Boolean) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAccessGroup)) {
            try {
               return (AccessGroupId) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, AccessGroupId.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameGlobalEntitlement)) {
            try {
               return (GlobalEntitlementId) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalEntitlementId.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameGlobalEntitlementName)) {
            try {
               return (String) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String .class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameVirtualCenter)) {
            try {
               return (VirtualCenterId) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, VirtualCenterId.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameProvisioningEnabled)) {
            try {
               return (Boolean) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameNumMachines)) {
            try {
               // Same as the boolean members: a null value is not caught by this handler.
               return ((Integer) value).intValue();
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameNumSessions)) {
            try {
               return ((Integer) value).intValue();
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameUserGroupCount)) {
            try {
               return ((Integer) value).intValue();
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameFarm)) {
            try {
               return (FarmId) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, FarmId.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameSupportedDomains)) {
            // A null query value yields an empty set rather than a fault; duplicates in the given
            // array collapse in the set, so ["a", "a"] becomes a one-element set.
            Set<String> set = new HashSet<>();
            if (value == null) {
               return set;
            }
            try {
               // A null element inside the array is added to the set as is.
               String[] obj = (String[]) value;
               for ( String o: obj) {
                  set.add(o);
               }
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String [].class, "Invalid argument type for this member.");
            }
            return set;
         } else if (memberName.equals(cNameLastProvisioningError)) {
            try {
               return (String) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String .class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameCategoryFolderName)) {
            try {
               return (String) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String .class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameEnableAppRemoting)) {
            try {
               return (Boolean) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameApplicationCount)) {
            try {
               // Returned boxed, so a null value passes through here, unlike the other integer
               // members which unbox.
               return (Integer) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameSupportedSessionType)) {
            try {
               return (String) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String .class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameNumApplicationSessions)) {
            try {
               return ((Integer) value).intValue();
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameCloudManaged)) {
            try {
               return (Boolean) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameCloudAssigned)) {
            try {
               return (Boolean) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameCloudBrokered)) {
            try {
               return (Boolean) value;
            } catch  (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         }
         // Reached only when no member name matched, since every matched branch returns or throws.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

   }
}
