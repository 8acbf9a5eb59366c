package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopAssignmentData;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Interface for Desktop entity utilities.
 */
public interface DesktopUtil {
   /**
    * Maps DesktopAssignmentData to and from the DAL by member name. Each cName field holds the
    * attribute or member name that is used both as the setMember key and as the DAL attribute name
    * in write. Each member's setter enforces its Java type and whether null is allowed. Most
    * members are client-updatable; the cloud flags and the assigned machine count may only come
    * from the store.
    */
   public class DesktopAssignmentDataUtil implements ServerUtil<DesktopAssignmentData>
   {
      /**
       * These names are compared with String.equals in setMember, so matching is exact and
       * case-sensitive.
       */
      private final String cNameName;
      private final String cNameDisplayName;
      private final String cNameEnabled;
      private final String cNameType;
      private final String cNameSource;
      private final String cNameGlobalEntitlement;
      private final String cNameNumMachines;
      private final String cNameOperatingSystem;
      private final String cNameOperatingSystemArchitecture;
      private final String cNameEnableGRIDvGPUs;
      private final String cNameRenderer3D;
      private final String cNameAllowUsersToChooseProtocol;
      private final String cNameAllowMultipleSessionsPerUser;
      private final String cNameAllowUsersToResetMachines;
      private final String cNameDefaultDisplayProtocol;
      private final String cNameEnableHTMLAccess;
      private final String cNameEnableCollaboration;
      private final String cNameUserAssignment;
      private final String cNameMultipleSessionAutoClean;
      private final String cNameCloudManaged;
      private final String cNameCloudAssigned;
      private final String cNameNumAssignedMachines;

      public void setEnabled(DesktopAssignmentData dataObj, Object value)
      {
         // Nullable and required members differ only in this first branch. Here null faults with
         // InvalidArgument, while a non-null value of the wrong class faults with InvalidType that
         // names Boolean.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameEnabled, "A null value is invalid.");
         }
         else {
            if (value instanceof Boolean) {
               dataObj.enabled = (Boolean)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameEnabled, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setType(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
         }
         else {
            if (value instanceof String) {
               dataObj.type = (String)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setSource(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameSource, "A null value is invalid.");
         }
         else {
            if (value instanceof String) {
               dataObj.source = (String)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameSource, String.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setGlobalEntitlement(DesktopAssignmentData dataObj, Object value)
      {
         // The global entitlement is optional: null clears it instead of faulting.
         if (value == null) {
            dataObj.globalEntitlement = null;
         }
         else {
            if (value instanceof GlobalEntitlementId) {
               dataObj.globalEntitlement = (GlobalEntitlementId)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameGlobalEntitlement, GlobalEntitlementId.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Only a boxed Integer is accepted. A Long or Short with the same number faults as an
       * invalid type, because there is no numeric widening.
       */
      public void setNumMachines(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNumMachines, "A null value is invalid.");
         }
         else {
            if (value instanceof Integer) {
               dataObj.numMachines = (Integer)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameNumMachines, Integer.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setOperatingSystem(DesktopAssignmentData dataObj, Object value)
      {
         // The operating system is optional; null clears the field.
         if (value == null) {
            dataObj.operatingSystem = null;
         }
         else {
            if (value instanceof String) {
               dataObj.operatingSystem = (String)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameOperatingSystem, String.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * The architecture is optional; null clears the field.
       */
      public void setOperatingSystemArchitecture(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            dataObj.operatingSystemArchitecture = null;
         }
         else {
            if (value instanceof String) {
               dataObj.operatingSystemArchitecture = (String)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameOperatingSystemArchitecture, String.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setEnableGRIDvGPUs(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameEnableGRIDvGPUs, "A null value is invalid.");
         }
         else {
            if (value instanceof Boolean) {
               dataObj.enableGRIDvGPUs = (Boolean)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameEnableGRIDvGPUs, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setRenderer3D(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameRenderer3D, "A null value is invalid.");
         }
         else {
            if (value instanceof String) {
               dataObj.renderer3D = (String)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameRenderer3D, String.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setAllowUsersToChooseProtocol(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameAllowUsersToChooseProtocol, "A null value is invalid.");
         }
         else {
            if (value instanceof Boolean) {
               dataObj.allowUsersToChooseProtocol = (Boolean)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameAllowUsersToChooseProtocol, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Unlike most Boolean members, this one accepts null and clears the field.
       */
      public void setAllowMultipleSessionsPerUser(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            dataObj.allowMultipleSessionsPerUser = null;
         }
         else {
            if (value instanceof Boolean) {
               dataObj.allowMultipleSessionsPerUser = (Boolean)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameAllowMultipleSessionsPerUser, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setAllowUsersToResetMachines(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameAllowUsersToResetMachines, "A null value is invalid.");
         }
         else {
            if (value instanceof Boolean) {
               dataObj.allowUsersToResetMachines = (Boolean)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameAllowUsersToResetMachines, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setDefaultDisplayProtocol(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDefaultDisplayProtocol, "A null value is invalid.");
         }
         else {
            if (value instanceof String) {
               dataObj.defaultDisplayProtocol = (String)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameDefaultDisplayProtocol, String.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * This setter still takes part in setMember and write, so the member keeps round-tripping
       * while deprecated. Null is accepted and clears it.
       */
      @Deprecated
      public void setEnableHTMLAccess(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            dataObj.enableHTMLAccess = null;
         }
         else {
            if (value instanceof Boolean) {
               dataObj.enableHTMLAccess = (Boolean)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameEnableHTMLAccess, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Optional; null clears the field.
       */
      public void setEnableCollaboration(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            dataObj.enableCollaboration = null;
         }
         else {
            if (value instanceof Boolean) {
               dataObj.enableCollaboration = (Boolean)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameEnableCollaboration, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setUserAssignment(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameUserAssignment, "A null value is invalid.");
         }
         else {
            if (value instanceof String) {
               dataObj.userAssignment = (String)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameUserAssignment, String.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setMultipleSessionAutoClean(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMultipleSessionAutoClean, "A null value is invalid.");
         }
         else {
            if (value instanceof Boolean) {
               dataObj.multipleSessionAutoClean = (Boolean)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameMultipleSessionAutoClean, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Accepts null here, but setMember only lets this member through when reading from the
       * store.
       */
      public void setCloudManaged(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            dataObj.cloudManaged = null;
         }
         else {
            if (value instanceof Boolean) {
               dataObj.cloudManaged = (Boolean)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameCloudManaged, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Accepts null here; it is reachable only from read, because update refuses this member.
       */
      public void setCloudAssigned(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            dataObj.cloudAssigned = null;
         }
         else {
            if (value instanceof Boolean) {
               dataObj.cloudAssigned = (Boolean)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameCloudAssigned, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Null faults even when the value comes from the store, so a stored record without this
       * value fails the whole read.
       */
      public void setNumAssignedMachines(DesktopAssignmentData dataObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNumAssignedMachines, "A null value is invalid.");
         }
         else {
            if (value instanceof Integer) {
               dataObj.numAssignedMachines = (Integer)value;
            }
            else {
               throw FaultUtil.createInvalidType(cNameNumAssignedMachines, Integer.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Routes one named member to its typed setter. The readOnly flag works inverted to its name:
       * when true, the call is a client update, so the cloud members and the assigned machine
       * count are refused and an unrecognised member name faults. When false, the call is a load
       * from the store, so those members are accepted and an unknown name is dropped silently
       * without touching dataObj.
       */
      public void setMember(DesktopAssignmentData dataObj, String memberName, Object value, boolean readOnly)
      {
         // A null name can never match a member, so it faults up front instead of throwing
         // NullPointerException on the equals calls below. The fault reports the member as the
         // literal text "null".
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameName)) {
            setName(dataObj, value);
         }
         else if (memberName.equals(cNameDisplayName)) {
            setDisplayName(dataObj, value);
         }
         else if (memberName.equals(cNameEnabled)) {
            setEnabled(dataObj, value);
         }
         else if (memberName.equals(cNameType)) {
            setType(dataObj, value);
         }
         else if (memberName.equals(cNameSource)) {
            setSource(dataObj, value);
         }
         else if (memberName.equals(cNameGlobalEntitlement)) {
            setGlobalEntitlement(dataObj, value);
         }
         else if (memberName.equals(cNameNumMachines)) {
            setNumMachines(dataObj, value);
         }
         else if (memberName.equals(cNameOperatingSystem)) {
            setOperatingSystem(dataObj, value);
         }
         else if (memberName.equals(cNameOperatingSystemArchitecture)) {
            setOperatingSystemArchitecture(dataObj, value);
         }
         else if (memberName.equals(cNameEnableGRIDvGPUs)) {
            setEnableGRIDvGPUs(dataObj, value);
         }
         else if (memberName.equals(cNameRenderer3D)) {
            setRenderer3D(dataObj, value);
         }
         else if (memberName.equals(cNameAllowUsersToChooseProtocol)) {
            setAllowUsersToChooseProtocol(dataObj, value);
         }
         else if (memberName.equals(cNameAllowMultipleSessionsPerUser)) {
            setAllowMultipleSessionsPerUser(dataObj, value);
         }
         else if (memberName.equals(cNameAllowUsersToResetMachines)) {
            setAllowUsersToResetMachines(dataObj, value);
         }
         else if (memberName.equals(cNameDefaultDisplayProtocol)) {
            setDefaultDisplayProtocol(dataObj, value);
         }
         else if (memberName.equals(cNameEnableHTMLAccess)) {
            setEnableHTMLAccess(dataObj, value);
         }
         else if (memberName.equals(cNameEnableCollaboration)) {
            setEnableCollaboration(dataObj, value);
         }
         else if (memberName.equals(cNameUserAssignment)) {
            setUserAssignment(dataObj, value);
         }
         else if (memberName.equals(cNameMultipleSessionAutoClean)) {
            setMultipleSessionAutoClean(dataObj, value);
         }
         else if (memberName.equals(cNameCloudManaged)) {
            // Clients may not set this member through update; it is only filled when reading from
            // the store.
            if (readOnly)
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setCloudManaged(dataObj, value);
         }
         else if (memberName.equals(cNameCloudAssigned)) {
            // Same rule as above: store-managed, so it is refused on client update.
            if (readOnly)
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setCloudAssigned(dataObj, value);
         }
         else if (memberName.equals(cNameNumAssignedMachines)) {
            // The assigned count is store-managed; an update that names it faults before any
            // change to this field.
            if (readOnly)
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            setNumAssignedMachines(dataObj, value);
         }
         else if (readOnly)
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Applies a client change set to dataObj and then validates the result. Map iteration order
       * decides which faulting entry is reported first when several are bad.
       */
      public void update(DesktopAssignmentData dataObj, Map<String, Object> updateInfo)
      {
         // Entries are applied one at a time with no rollback. If a later entry faults, the
         // earlier ones have already changed dataObj, and validate is never reached.
         Iterator it = updateInfo.entrySet().iterator();
         while (it.hasNext()) {
            Entry e = (Entry)it.next();
            setMember(dataObj, (String)e.getKey(), e.getValue(), true);
         }
         // Runs only after every entry has been applied, so the check sees the final combined
         // state and not each step. For example, an update of {enabled=true, type=...} is
         // validated once, after both are set.
         validate(dataObj);
      }

      @Override
      public Class<DesktopAssignmentData> getDataObjectClass()
      {
         return DesktopAssignmentData.class;
      }

      @Override
      public DesktopAssignmentData create()
      {
         return new DesktopAssignmentData();
      }

      /**
       * Fills dataObj from a store record. No validate call is made, so loaded data is accepted as
       * stored apart from the type and null checks in each setter.
       */
      @Override
      public void read(DesktopAssignmentData dataObj, DALEntityDefinition entityDef, DALPartialObject partialObj)
      {
         // Every attribute the definition yields for this partial object is copied through
         // setMember with readOnly false. Store-only members are therefore allowed here, and names
         // this class does not know are skipped rather than faulted.
         Iterator it = entityDef.entrySet(partialObj).iterator();
         while (it.hasNext()) {
            Entry e = (Entry)it.next();
            // A stored null for a non-nullable member, or a value of the wrong Java type, still
            // faults here. A bad record stops the read partway through, leaving dataObj partly
            // filled.
            setMember(dataObj, (String)e.getKey(), e.getValue(), false);
         }
      }

      /**
       * Copies every field to the target. Each attribute is written only if the target definition
       * declares it, so a definition lacking an attribute leaves that slot untouched rather than
       * failing. Null fields are passed through as they are, including for the nullable members.
       */
      @Override
      public void write(DesktopAssignmentData src, DALEntityDefinition tgtDef, DALPartialObject tgtObj)
      {
         // This guarded pattern repeats for every member below. Adding a member means adding its
         // guard here as well as its branch in setMember, or it will load but never be saved.
         if (tgtDef.getAttrDefn(cNameName) != null)
            tgtDef.setInPartialObject(tgtObj, cNameName, src.name);
         if (tgtDef.getAttrDefn(cNameDisplayName) != null)
            tgtDef.setInPartialObject(tgtObj, cNameDisplayName, src.displayName);
         if (tgtDef.getAttrDefn(cNameEnabled) != null)
            tgtDef.setInPartialObject(tgtObj, cNameEnabled, src.enabled);
         if (tgtDef.getAttrDefn(cNameType) != null)
            tgtDef.setInPartialObject(tgtObj, cNameType, src.type);
         if (tgtDef.getAttrDefn(cNameSource) != null)
            tgtDef.setInPartialObject(tgtObj, cNameSource, src.source);
         if (tgtDef.getAttrDefn(cNameGlobalEntitlement) != null)
            tgtDef.setInPartialObject(tgtObj, cNameGlobalEntitlement, src.globalEntitlement);
         if (tgtDef.getAttrDefn(cNameNumMachines) != null)
            tgtDef.setInPartialObject(tgtObj, cNameNumMachines, src.numMachines);
         if (tgtDef.getAttrDefn(cNameOperatingSystem) != null)
            tgtDef.setInPartialObject(tgtObj, cNameOperatingSystem, src.operatingSystem);
         if (tgtDef.getAttrDefn(cNameOperatingSystemArchitecture) != null)
            tgtDef.setInPartialObject(tgtObj, cNameOperatingSystemArchitecture, src.operatingSystemArchitecture);
         if (tgtDef.getAttrDefn(cNameEnableGRIDvGPUs) != null)
            tgtDef.setInPartialObject(tgtObj, cNameEnableGRIDvGPUs, src.enableGRIDvGPUs);
         if (tgtDef.getAttrDefn(cNameRenderer3D) != null)
            tgtDef.setInPartialObject(tgtObj, cNameRenderer3D, src.renderer3D);
         if (tgtDef.getAttrDefn(cNameAllowUsersToChooseProtocol) != null)
            tgtDef.setInPartialObject(tgtObj, cNameAllowUsersToChooseProtocol, src.allowUsersToChooseProtocol);
         if (tgtDef.getAttrDefn(cNameAllowMultipleSessionsPerUser) != null)
            tgtDef.setInPartialObject(tgtObj, cNameAllowMultipleSessionsPerUser, src.allowMultipleSessionsPerUser);
         if (tgtDef.getAttrDefn(cNameAllowUsersToResetMachines) != null)
            tgtDef.setInPartialObject(tgtObj, cNameAllowUsersToResetMachines, src.allowUsersToResetMachines);
         if (tgtDef.getAttrDefn(cNameDefaultDisplayProtocol) != null)
            tgtDef.setInPartialObject(tgtObj, cNameDefaultDisplayProtocol, src.defaultDisplayProtocol);
         if (tgtDef.getAttrDefn(cNameEnableHTMLAccess) != null)
            tgtDef.setInPartialObject(tgtObj, cNameEnableHTMLAccess, src.enableHTMLAccess);
         if (tgtDef.getAttrDefn(cNameEnableCollaboration) != null)
            tgtDef.setInPartialObject(tgtObj, cNameEnableCollaboration, src.enableCollaboration);
         if (tgtDef.getAttrDefn(cNameUserAssignment) != null)
            tgtDef.setInPartialObject(tgtObj, cNameUserAssignment, src.userAssignment);
         if (tgtDef.getAttrDefn(cNameMultipleSessionAutoClean) != null)
            tgtDef.setInPartialObject(tgtObj, cNameMultipleSessionAutoClean, src.multipleSessionAutoClean);
         if (tgtDef.getAttrDefn(cNameCloudManaged) != null)
            tgtDef.setInPartialObject(tgtObj, cNameCloudManaged, src.cloudManaged);
         if (tgtDef.getAttrDefn(cNameCloudAssigned) != null)
            tgtDef.setInPartialObject(tgtObj, cNameCloudAssigned, src.cloudAssigned);
         if (tgtDef.getAttrDefn(cNameNumAssignedMachines) != null)
            tgtDef.setInPartialObject(tgtObj, cNameNumAssignedMachines, src.numAssignedMachines);
      }
   }
}
