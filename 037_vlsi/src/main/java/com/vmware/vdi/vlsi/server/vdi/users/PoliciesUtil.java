/*
 * Maps policy settings between their object form and the flat, dot-separated member names used by
 * the data-access layer, by queries and by update requests. PoliciesSettingsUtil handles the five
 * string fields of one PoliciesSettings. PoliciesInfoUtil handles a PoliciesInfo and passes every
 * name under one of its four nested settings prefixes to a PoliciesSettingsUtil built with that
 * prefix. Values arrive through setMember, either from an update map, which checks names strictly
 * and then validates the whole object, or from read, which copies DAL attributes and skips unknown
 * names. write copies fields back into a partial DAL object, and diff lists per-field MODIFY
 * changes between two objects.
 */
package com.vmware.vdi.vlsi.server.vdi.users;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.Policies.PoliciesInfo;
import com.vmware.vdi.vlsi.binding.vdi.users.Policies.PoliciesSettings;
import com.vmware.vdi.vlsi.constants.vdi.users.PoliciesConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as a namespace for the two utilities. As member classes of an interface they are
 * implicitly public and static, so they are created without any outer instance.
 */
public interface PoliciesUtil {

/**
 *------------------------- PoliciesSettingsUtil -----------------------------
 */
public static class PoliciesSettingsUtil implements ServerUtil<PoliciesSettings> {

   /**
    * Either empty or the caller's prefix plus a dot, so every member name below is qualified; for
    * example, prefix "globalPolicies" gives "globalPolicies.allowUSBAccess".
    */
   private final String prefix;

   /**
    * Fully qualified member names, fixed at construction. Each one is the key for setMember and
    * queries, the DAL attribute name in write, the name reported in faults and the name in diff
    * entries.
    */
   private final String cNameAllowMultimediaRedirection;
   private final String cNameAllowUSBAccess;
   private final String cNameAllowRemoteMode;
   private final String cNameAllowPCoIPHardwareAcceleration;
   private final String cNamePcoipHardwareAccelerationPriority;

   public PoliciesSettingsUtil() {
      // With no prefix, member names are the bare field names, such as "allowRemoteMode".
      this(null);
   }

   public PoliciesSettingsUtil(String prefix) {
      if (prefix == null) {
         this.prefix = "";
      } else {
         // The dot is added here, so callers pass the prefix without one; a prefix of "" yields
         // "." and names such as ".allowUSBAccess".
         this.prefix = prefix + ".";
      }

      cNameAllowMultimediaRedirection = this.prefix + "allowMultimediaRedirection";
      cNameAllowUSBAccess = this.prefix + "allowUSBAccess";
      cNameAllowRemoteMode = this.prefix + "allowRemoteMode";
      cNameAllowPCoIPHardwareAcceleration = this.prefix + "allowPCoIPHardwareAcceleration";
      cNamePcoipHardwareAccelerationPriority = this.prefix + "pcoipHardwareAccelerationPriority";
   }

   /**
    * Returned with its trailing dot. PoliciesInfoUtil tests names with startsWith on it, so
    * "globalPolicies." matches nested members but not the bare "globalPolicies".
    */
   public String getPrefix() {
      return prefix;
   }

   /**
    * Rejects null and non-String values with a fault that names the qualified member. The string
    * itself is not checked against the allowed options here; validate does that.
    */
   public void setAllowMultimediaRedirection(PoliciesSettings policiesSettings, Object o) {
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameAllowMultimediaRedirection, "A null value is invalid.");
      } else if (o instanceof String) {
         policiesSettings.allowMultimediaRedirection = (String) o;
      } else {
         throw FaultUtil.createInvalidType(cNameAllowMultimediaRedirection, String.class,
            "Invalid argument type for this member.");
      }
   }

   /**
    * Follows the same null and type rules as the multimedia setter, and value checking is likewise
    * left to validate.
    */
   public void setAllowUSBAccess(PoliciesSettings policiesSettings, Object o) {
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameAllowUSBAccess, "A null value is invalid.");
      } else if (o instanceof String) {
         policiesSettings.allowUSBAccess = (String) o;
      } else {
         throw FaultUtil.createInvalidType(cNameAllowUSBAccess, String.class,
            "Invalid argument type for this member.");
      }
   }

   public void setAllowRemoteMode(PoliciesSettings policiesSettings, Object o) {
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameAllowRemoteMode, "A null value is invalid.");
      } else if (o instanceof String) {
         policiesSettings.allowRemoteMode = (String) o;
      } else {
         throw FaultUtil.createInvalidType(cNameAllowRemoteMode, String.class,
            "Invalid argument type for this member.");
      }
   }

   public void setAllowPCoIPHardwareAcceleration(PoliciesSettings policiesSettings, Object o) {
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameAllowPCoIPHardwareAcceleration, "A null value is invalid.");
      } else if (o instanceof String) {
         policiesSettings.allowPCoIPHardwareAcceleration = (String) o;
      } else {
         throw FaultUtil.createInvalidType(cNameAllowPCoIPHardwareAcceleration, String.class,
            "Invalid argument type for this member.");
      }
   }

   /**
    * Unlike the four allow fields, null is accepted here and clears the field. validate later
    * rejects that null only when PCoIP hardware acceleration is set to "Allow".
    */
   public void setPcoipHardwareAccelerationPriority(PoliciesSettings policiesSettings, Object o) {
      if (o == null) {
         policiesSettings.pcoipHardwareAccelerationPriority = null;
      } else if (o instanceof String) {
         policiesSettings.pcoipHardwareAccelerationPriority = (String) o;
      } else {
         throw FaultUtil.createInvalidType(cNamePcoipHardwareAccelerationPriority, String.class,
            "Invalid argument type for this member.");
      }
   }

   /**
    * Dispatches by exact qualified name to the typed setter. With validate false, an unknown name
    * is ignored without a fault, which lets read skip DAL attributes that are not policy fields;
    * with validate true, it raises an invalid argument fault.
    */
   public void setMember(PoliciesSettings dataObject, String memberName, Object value, boolean validate) {
      if (memberName == null) {
         // The literal "null" is reported as the member name because there is no name to report.
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if (memberName.equals(cNameAllowMultimediaRedirection)) {
         setAllowMultimediaRedirection(dataObject, value);
      } else if (memberName.equals(cNameAllowUSBAccess)) {
         setAllowUSBAccess(dataObject, value);
      } else if (memberName.equals(cNameAllowRemoteMode)) {
         setAllowRemoteMode(dataObject, value);
      } else if (memberName.equals(cNameAllowPCoIPHardwareAcceleration)) {
         setAllowPCoIPHardwareAcceleration(dataObject, value);
      } else if (memberName.equals(cNamePcoipHardwareAccelerationPriority)) {
         setPcoipHardwareAccelerationPriority(dataObject, value);
      } else if (validate) {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   /**
    * Applies every entry strictly, then validates the object once. Validating after all entries
    * keeps the cross-field rule independent of map order: allowPCoIPHardwareAcceleration "Allow"
    * plus a priority passes whichever entry comes first. A fault midway leaves the earlier entries
    * already applied to dataObject.
    */
   public void update(PoliciesSettings dataObject, Map<String, Object> vals) {
      for (Map.Entry<String, Object> entry : vals.entrySet()) {
         setMember(dataObject, entry.getKey(), entry.getValue(), true);
      }
      validate(dataObject);
   }

   @Override
   public Class<PoliciesSettings> getDataObjectClass() {
      return PoliciesSettings.class;
   }

   @Override
   public PoliciesSettings create() {
      return new PoliciesSettings();
   }

   @Override
   public void read(PoliciesSettings dataObject, DALEntityDefinition entityDefn, DALPartialObject dalObject) {
      // The double cast through a raw Set adapts the entry set from entityDefn to a typed view.
      // Entries are applied with validate false, so attributes for other members are skipped, and
      // the object is not validated afterwards.
      for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(dalObject)) {
         setMember(dataObject, entry.getKey(), entry.getValue(), false);
      }
   }

   @Override
   public void write(PoliciesSettings dataObject, DALEntityDefinition entityDefn, DALPartialObject dalObject) {
      // Each field is written only when the entity definition declares an attribute with that
      // qualified name, so one settings object can be written into definitions that hold only some
      // of these attributes.
      if (entityDefn.getAttrDefn(cNameAllowMultimediaRedirection) != null) {
         entityDefn.setInPartialObject(dalObject, cNameAllowMultimediaRedirection,
            dataObject.allowMultimediaRedirection);
      }
      if (entityDefn.getAttrDefn(cNameAllowUSBAccess) != null) {
         entityDefn.setInPartialObject(dalObject, cNameAllowUSBAccess, dataObject.allowUSBAccess);
      }
      if (entityDefn.getAttrDefn(cNameAllowRemoteMode) != null) {
         entityDefn.setInPartialObject(dalObject, cNameAllowRemoteMode, dataObject.allowRemoteMode);
      }
      if (entityDefn.getAttrDefn(cNameAllowPCoIPHardwareAcceleration) != null) {
         entityDefn.setInPartialObject(dalObject, cNameAllowPCoIPHardwareAcceleration,
            dataObject.allowPCoIPHardwareAcceleration);
      }
      // A null priority is passed through to the partial object as null rather than skipped.
      if (entityDefn.getAttrDefn(cNamePcoipHardwareAccelerationPriority) != null) {
         entityDefn.setInPartialObject(dalObject, cNamePcoipHardwareAccelerationPriority,
            dataObject.pcoipHardwareAccelerationPriority);
      }
   }

   @Override
   public Object checkForQuery(String memberName, Object dataObject) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if (memberName.equals(cNameAllowMultimediaRedirection)) {
         try {
            return (String) dataObject;
         } catch (ClassCastException e) {
            throw FaultUtil
               .createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if (memberName.equals(cNameAllowUSBAccess)) {
         try {
            return (String) dataObject;
         } catch (ClassCastException e) {
            throw FaultUtil
               .createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if (memberName.equals(cNameAllowRemoteMode)) {
         try {
            return (String) dataObject;
         } catch (ClassCastException e) {
            throw FaultUtil
               .createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if (memberName.equals(cNameAllowPCoIPHardwareAcceleration)) {
         try {
            return (String) dataObject;
         } catch (ClassCastException e) {
            throw FaultUtil
               .createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if (memberName.equals(cNamePcoipHardwareAccelerationPriority)) {
         try {
            return (String) dataObject;
         } catch (ClassCastException e) {
            throw FaultUtil
               .createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      }

      // Reached only for a non-null name that matches none of the five members.
      throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
   }

   @Override
   public Class<?> getClass(String memberName) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if (memberName.equals(cNameAllowMultimediaRedirection)) {
         return String.class;
      } else if (memberName.equals(cNameAllowUSBAccess)) {
         return String.class;
      } else if (memberName.equals(cNameAllowRemoteMode)) {
         return String.class;
      } else if (memberName.equals(cNameAllowPCoIPHardwareAcceleration)) {
         return String.class;
      } else if (memberName.equals(cNamePcoipHardwareAccelerationPriority)) {
         return String.class;
      }

      throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
   }

   /**
    * Checks each allow field for membership in PoliciesConstants.PoliciesOptions and faults on the
    * first field that fails, in declaration order, before the priority checks run. Called by
    * update after all entries are set, and by PoliciesInfoUtil.validate for each non-null nested
    * settings object.
    */
   public void validate(PoliciesSettings dataObject) {
      if (!PoliciesConstants.PoliciesOptions.contains(dataObject.allowMultimediaRedirection)) {
         throw FaultUtil.createInvalidArgument(cNameAllowMultimediaRedirection, "Invalid value for member");
      }

      if (!PoliciesConstants.PoliciesOptions.contains(dataObject.allowUSBAccess)) {
         throw FaultUtil.createInvalidArgument(cNameAllowUSBAccess, "Invalid value for member");
      }

      if (!PoliciesConstants.PoliciesOptions.contains(dataObject.allowRemoteMode)) {
         throw FaultUtil.createInvalidArgument(cNameAllowRemoteMode, "Invalid value for member");
      }

      if (!PoliciesConstants.PoliciesOptions.contains(dataObject.allowPCoIPHardwareAcceleration)) {
         throw FaultUtil.createInvalidArgument(cNameAllowPCoIPHardwareAcceleration, "Invalid value for member");
      }

      // Only null is caught by the next check, so an empty priority passes both checks, even when
      // acceleration is "Allow".
      if ((dataObject.pcoipHardwareAccelerationPriority != null)
         && !("".equals(dataObject.pcoipHardwareAccelerationPriority))
         && !PoliciesConstants.PCoIPHardwareAccelerationPriority
            .contains(dataObject.pcoipHardwareAccelerationPriority)) {
         // a non-empty priority must be one of the known priority values
         throw FaultUtil.createInvalidArgument(cNamePcoipHardwareAccelerationPriority,
            "Invalid value for member");
      }

      // a priority is required when hardware acceleration is allowed
      if ((dataObject.pcoipHardwareAccelerationPriority == null)
         && "Allow".equals(dataObject.allowPCoIPHardwareAcceleration)) {
         // The comparison is case sensitive against the literal "Allow", so other allow values
         // leave a null priority acceptable. For example, allow "Allow" with priority null faults
         // here, while allow "Allow" with priority "" passes.
         throw FaultUtil.createInvalidArgument(cNamePcoipHardwareAccelerationPriority,
            "A null value is invalid.");

      }

   }

   @Override
   public List<ChangeDescription> diff(PoliciesSettings current, PoliciesSettings desired) {
      List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();

      String currentAllowMultimediaRedirection = current == null ? null : current.allowMultimediaRedirection;
      String desiredAllowMultimediaRedirection = desired == null ? null : desired.allowMultimediaRedirection;
      if (!DiffUtil.equals(currentAllowMultimediaRedirection, desiredAllowMultimediaRedirection)) {
         ChangeDescription diff =
            new ChangeDescription(cNameAllowMultimediaRedirection, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(currentAllowMultimediaRedirection),
               DiffUtil.objectToString(desiredAllowMultimediaRedirection));
         diffs.add(diff);
      }
      String currentAllowUSBAccess = current == null ? null : current.allowUSBAccess;
      String desiredAllowUSBAccess = desired == null ? null : desired.allowUSBAccess;
      if (!DiffUtil.equals(currentAllowUSBAccess, desiredAllowUSBAccess)) {
         ChangeDescription diff =
            new ChangeDescription(cNameAllowUSBAccess, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(currentAllowUSBAccess),
               DiffUtil.objectToString(desiredAllowUSBAccess));
         diffs.add(diff);
      }
      String currentAllowRemoteMode = current == null ? null : current.allowRemoteMode;
      String desiredAllowRemoteMode = desired == null ? null : desired.allowRemoteMode;
      if (!DiffUtil.equals(currentAllowRemoteMode, desiredAllowRemoteMode)) {
         ChangeDescription diff =
            new ChangeDescription(cNameAllowRemoteMode, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(currentAllowRemoteMode),
               DiffUtil.objectToString(desiredAllowRemoteMode));
         diffs.add(diff);
      }
      String currentAllowPCoIPHardwareAcceleration = current == null ? null
         : current.allowPCoIPHardwareAcceleration;
      String desiredAllowPCoIPHardwareAcceleration = desired == null ? null
         : desired.allowPCoIPHardwareAcceleration;
      if (!DiffUtil.equals(currentAllowPCoIPHardwareAcceleration,
         desiredAllowPCoIPHardwareAcceleration)) {
         ChangeDescription diff =
            new ChangeDescription(cNameAllowPCoIPHardwareAcceleration, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(currentAllowPCoIPHardwareAcceleration),
               DiffUtil.objectToString(desiredAllowPCoIPHardwareAcceleration));
         diffs.add(diff);
      }
      String currentPcoipHardwareAccelerationPriority = current == null ? null
         : current.pcoipHardwareAccelerationPriority;
      String desiredPcoipHardwareAccelerationPriority = desired == null ? null
         : desired.pcoipHardwareAccelerationPriority;
      if (!DiffUtil.equals(currentPcoipHardwareAccelerationPriority,
         desiredPcoipHardwareAccelerationPriority)) {
         ChangeDescription diff =
            new ChangeDescription(cNamePcoipHardwareAccelerationPriority, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(currentPcoipHardwareAccelerationPriority),
               DiffUtil.objectToString(desiredPcoipHardwareAccelerationPriority));
         diffs.add(diff);
      }

      // The list is built fresh on each call, and an empty list means no field differs.
      return diffs;
   }

}

/**
 *------------------------- PoliciesInfoUtil -----------------------------
 */
public class PoliciesInfoUtil implements ServerUtil<PoliciesInfo> {

   /**
    * Follows the same rule as in PoliciesSettingsUtil: empty, or the caller's prefix plus a dot.
    */
   private final String prefix;

   private final String cNameGlobalPolicies;
   /**
    * Each nested helper is built with its member's qualified name as prefix, so its names extend
    * this class's names. With no prefix, the global helper owns names such as
    * "globalPolicies.allowUSBAccess".
    */
   private final PoliciesUtil.PoliciesSettingsUtil globalPoliciesUtil;
   /**
    * resource and userOrGroup are simple members with no nested helper; they are set, written,
    * queried and diffed as single values.
    */
   private final String cNameResource;
   private final String cNameResourcePolicies;
   private final PoliciesUtil.PoliciesSettingsUtil resourcePoliciesUtil;
   private final String cNameUserOrGroup;
   private final String cNameUserPolicies;
   private final PoliciesUtil.PoliciesSettingsUtil userPoliciesUtil;
   private final String cNameEffectivePolicies;
   private final PoliciesUtil.PoliciesSettingsUtil effectivePoliciesUtil;

   public PoliciesInfoUtil() {
      this(null);
   }

   public PoliciesInfoUtil(String prefix) {
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + ".";
      }

      cNameGlobalPolicies = this.prefix + "globalPolicies";
      // The helper receives the name without a dot and appends its own, giving "globalPolicies."
      // as the prefix it reports.
      globalPoliciesUtil = new PoliciesUtil.PoliciesSettingsUtil(cNameGlobalPolicies);
      cNameResource = this.prefix + "resource";
      cNameResourcePolicies = this.prefix + "resourcePolicies";
      resourcePoliciesUtil = new PoliciesUtil.PoliciesSettingsUtil(cNameResourcePolicies);
      cNameUserOrGroup = this.prefix + "userOrGroup";
      cNameUserPolicies = this.prefix + "userPolicies";
      userPoliciesUtil = new PoliciesUtil.PoliciesSettingsUtil(cNameUserPolicies);
      cNameEffectivePolicies = this.prefix + "effectivePolicies";
      effectivePoliciesUtil = new PoliciesUtil.PoliciesSettingsUtil(cNameEffectivePolicies);
   }

   public String getPrefix() {
      return prefix;
   }

   /**
    * globalPolicies and effectivePolicies reject null when set by name, while the other three
    * object members accept null. validate and write skip whichever nested settings are null.
    */
   public void setGlobalPolicies(PoliciesInfo info, Object o) {
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameGlobalPolicies, "A null value is invalid.");
      } else if (o instanceof PoliciesSettings) {
         info.globalPolicies = (PoliciesSettings) o;
      } else {
         throw FaultUtil.createInvalidType(cNameGlobalPolicies, PoliciesSettings.class,
            "Invalid argument type for this member.");
      }
   }

   /**
    * Null clears the resource; any value that is not an EntityId faults.
    */
   public void setResource(PoliciesInfo info, Object o) {
      if (o == null) {
         info.resource = null;
      } else if (o instanceof EntityId) {
         info.resource = (EntityId) o;
      } else {
         throw FaultUtil.createInvalidType(cNameResource, EntityId.class,
            "Invalid argument type for this member.");
      }
   }

   public void setResourcePolicies(PoliciesInfo info, Object o) {
      if (o == null) {
         info.resourcePolicies = null;
      } else if (o instanceof PoliciesSettings) {
         info.resourcePolicies = (PoliciesSettings) o;
      } else {
         throw FaultUtil.createInvalidType(cNameResourcePolicies, PoliciesSettings.class,
            "Invalid argument type for this member.");
      }
   }

   public void setUserOrGroup(PoliciesInfo info, Object o) {
      if (o == null) {
         info.userOrGroup = null;
      } else if (o instanceof UserOrGroupId) {
         info.userOrGroup = (UserOrGroupId) o;
      } else {
         throw FaultUtil.createInvalidType(cNameUserOrGroup, UserOrGroupId.class,
            "Invalid argument type for this member.");
      }
   }

   public void setUserPolicies(PoliciesInfo info, Object o) {
      if (o == null) {
         info.userPolicies = null;
      } else if (o instanceof PoliciesSettings) {
         info.userPolicies = (PoliciesSettings) o;
      } else {
         throw FaultUtil.createInvalidType(cNameUserPolicies, PoliciesSettings.class,
            "Invalid argument type for this member.");
      }
   }

   public void setEffectivePolicies(PoliciesInfo info, Object o) {
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameEffectivePolicies, "A null value is invalid.");
      } else if (o instanceof PoliciesSettings) {
         info.effectivePolicies = (PoliciesSettings) o;
      } else {
         throw FaultUtil.createInvalidType(cNameEffectivePolicies, PoliciesSettings.class,
            "Invalid argument type for this member.");
      }
   }

   /**
    * Matches exact member names first, then dotted names by helper prefix. For a dotted name, the
    * target settings object is created on demand, so "globalPolicies.allowUSBAccess" can arrive
    * before or without "globalPolicies". Assigning a whole object replaces the old one. So if one
    * update holds both a whole-object entry and dotted entries for the same settings, the map's
    * iteration order decides which values survive.
    */
   public void setMember(PoliciesInfo dataObject, String memberName, Object value, boolean validate) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if (memberName.equals(cNameGlobalPolicies)) {
         setGlobalPolicies(dataObject, value);
      } else if (memberName.startsWith(globalPoliciesUtil.getPrefix())) {
         if (dataObject.globalPolicies == null) {
            dataObject.globalPolicies = new PoliciesSettings();
         }
         // validate is passed through, so the helper faults on an unknown leaf name only in strict
         // mode and ignores it during read.
         globalPoliciesUtil.setMember(dataObject.globalPolicies, memberName, value, validate);
      } else if (memberName.equals(cNameResource)) {
         setResource(dataObject, value);
      } else if (memberName.equals(cNameResourcePolicies)) {
         setResourcePolicies(dataObject, value);
      } else if (memberName.startsWith(resourcePoliciesUtil.getPrefix())) {
         if (dataObject.resourcePolicies == null) {
            dataObject.resourcePolicies = new PoliciesSettings();
         }
         resourcePoliciesUtil.setMember(dataObject.resourcePolicies, memberName, value, validate);
      } else if (memberName.equals(cNameUserOrGroup)) {
         setUserOrGroup(dataObject, value);
      } else if (memberName.equals(cNameUserPolicies)) {
         setUserPolicies(dataObject, value);
      } else if (memberName.startsWith(userPoliciesUtil.getPrefix())) {
         if (dataObject.userPolicies == null) {
            dataObject.userPolicies = new PoliciesSettings();
         }
         userPoliciesUtil.setMember(dataObject.userPolicies, memberName, value, validate);
      } else if (memberName.equals(cNameEffectivePolicies)) {
         setEffectivePolicies(dataObject, value);
      } else if (memberName.startsWith(effectivePoliciesUtil.getPrefix())) {
         if (dataObject.effectivePolicies == null) {
            dataObject.effectivePolicies = new PoliciesSettings();
         }
         effectivePoliciesUtil.setMember(dataObject.effectivePolicies, memberName, value, validate);
      } else if (validate) {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   /**
    * Applies every entry strictly, then runs one validation over all non-null nested settings. As
    * in PoliciesSettingsUtil, a fault leaves the earlier entries applied.
    */
   public void update(PoliciesInfo dataObject, Map<String, Object> vals) {
      for (Map.Entry<String, Object> entry : vals.entrySet()) {
         setMember(dataObject, entry.getKey(), entry.getValue(), true);
      }
      validate(dataObject);
   }

   @Override
   public Class<PoliciesInfo> getDataObjectClass() {
      return PoliciesInfo.class;
   }

   @Override
   public PoliciesInfo create() {
      return new PoliciesInfo();
   }

   @Override
   public void read(PoliciesInfo dataObject, DALEntityDefinition entityDefn, DALPartialObject dalObject) {
      // Uses the same raw-cast adaptation as PoliciesSettingsUtil.read. With validate false,
      // dotted attribute names build nested settings on demand and unknown names are skipped.
      for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(dalObject)) {
         setMember(dataObject, entry.getKey(), entry.getValue(), false);
      }
   }

   @Override
   public void write(PoliciesInfo dataObject, DALEntityDefinition entityDefn, DALPartialObject dalObject) {
      if (dataObject.globalPolicies != null) {
         globalPoliciesUtil.write(dataObject.globalPolicies, entityDefn, dalObject);
      }
      if (entityDefn.getAttrDefn(cNameResource) != null) {
         entityDefn.setInPartialObject(dalObject, cNameResource, dataObject.resource);
      }
      if (dataObject.resourcePolicies != null) {
         resourcePoliciesUtil.write(dataObject.resourcePolicies, entityDefn, dalObject);
      }
      if (entityDefn.getAttrDefn(cNameUserOrGroup) != null) {
         entityDefn.setInPartialObject(dalObject, cNameUserOrGroup, dataObject.userOrGroup);
      }
      if (dataObject.userPolicies != null) {
         userPoliciesUtil.write(dataObject.userPolicies, entityDefn, dalObject);
      }
      if (dataObject.effectivePolicies != null) {
         effectivePoliciesUtil.write(dataObject.effectivePolicies, entityDefn, dalObject);
      }
   }

   @Override
   public Object checkForQuery(String memberName, Object dataObject) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if (memberName.equals(cNameGlobalPolicies)) {
         throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
      } else if (memberName.startsWith(globalPoliciesUtil.getPrefix())) {
         return globalPoliciesUtil.checkForQuery(memberName, dataObject);
      } else if (memberName.equals(cNameResource)) {
         try {
            return (EntityId) dataObject;
         } catch (ClassCastException e) {
            throw FaultUtil
               .createInvalidType(memberName, EntityId.class, "Invalid argument type for this member.");
         }
      } else if (memberName.equals(cNameResourcePolicies)) {
         throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
      } else if (memberName.startsWith(resourcePoliciesUtil.getPrefix())) {
         return resourcePoliciesUtil.checkForQuery(memberName, dataObject);
      } else if (memberName.equals(cNameUserOrGroup)) {
         try {
            return (UserOrGroupId) dataObject;
         } catch (ClassCastException e) {
            throw FaultUtil
               .createInvalidType(memberName, UserOrGroupId.class, "Invalid argument type for this member.");
         }
      } else if (memberName.equals(cNameUserPolicies)) {
         throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
      } else if (memberName.startsWith(userPoliciesUtil.getPrefix())) {
         return userPoliciesUtil.checkForQuery(memberName, dataObject);
      } else if (memberName.equals(cNameEffectivePolicies)) {
         throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
      } else if (memberName.startsWith(effectivePoliciesUtil.getPrefix())) {
         return effectivePoliciesUtil.checkForQuery(memberName, dataObject);
      }

      // Reached for a non-null name that is neither one of the six members nor under one of the
      // four nested prefixes.
      throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
   }

   @Override
   public Class<?> getClass(String memberName) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if (memberName.equals(cNameGlobalPolicies)) {
         return PoliciesSettings.class;
      } else if (memberName.startsWith(globalPoliciesUtil.getPrefix())) {
         return globalPoliciesUtil.getClass(memberName);
      } else if (memberName.equals(cNameResource)) {
         return EntityId.class;
      } else if (memberName.equals(cNameResourcePolicies)) {
         return PoliciesSettings.class;
      } else if (memberName.startsWith(resourcePoliciesUtil.getPrefix())) {
         return resourcePoliciesUtil.getClass(memberName);
      } else if (memberName.equals(cNameUserOrGroup)) {
         return UserOrGroupId.class;
      } else if (memberName.equals(cNameUserPolicies)) {
         return PoliciesSettings.class;
      } else if (memberName.startsWith(userPoliciesUtil.getPrefix())) {
         return userPoliciesUtil.getClass(memberName);
      } else if (memberName.equals(cNameEffectivePolicies)) {
         return PoliciesSettings.class;
      } else if (memberName.startsWith(effectivePoliciesUtil.getPrefix())) {
         return effectivePoliciesUtil.getClass(memberName);
      }

      throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
   }

   /**
    * Checks only the nested settings that are present. resource and userOrGroup have no rules
    * here, and a null nested settings object passes.
    */
   public void validate(PoliciesInfo dataObject) {
      if (dataObject.globalPolicies != null) {
         globalPoliciesUtil.validate(dataObject.globalPolicies);
      }
      if (dataObject.resourcePolicies != null) {
         resourcePoliciesUtil.validate(dataObject.resourcePolicies);
      }
      if (dataObject.userPolicies != null) {
         userPoliciesUtil.validate(dataObject.userPolicies);
      }
      if (dataObject.effectivePolicies != null) {
         effectivePoliciesUtil.validate(dataObject.effectivePolicies);
      }
   }

   @Override
   public List<ChangeDescription> diff(PoliciesInfo current, PoliciesInfo desired) {
      List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();

      PoliciesSettings currentGlobalPolicies = current == null ? null : current.globalPolicies;
      PoliciesSettings desiredGlobalPolicies = desired == null ? null : desired.globalPolicies;
      // For example, with no prefix, a changed USB setting inside the global policies appears as
      // "globalPolicies.allowUSBAccess". If one side has null global policies, the helper compares
      // against all-null fields.
      diffs.addAll(globalPoliciesUtil.diff(currentGlobalPolicies, desiredGlobalPolicies));

      EntityId currentResource = current == null ? null : current.resource;
      EntityId desiredResource = desired == null ? null : desired.resource;
      if (!DiffUtil.equals(currentResource, desiredResource)) {
         ChangeDescription diff =
            new ChangeDescription(cNameResource, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(currentResource), DiffUtil.objectToString(desiredResource));
         diffs.add(diff);
      }

      PoliciesSettings currentResourcePolicies = current == null ? null : current.resourcePolicies;
      PoliciesSettings desiredResourcePolicies = desired == null ? null : desired.resourcePolicies;
      diffs.addAll(resourcePoliciesUtil.diff(currentResourcePolicies, desiredResourcePolicies));

      UserOrGroupId currentUserOrGroup = current == null ? null : current.userOrGroup;
      UserOrGroupId desiredUserOrGroup = desired == null ? null : desired.userOrGroup;
      if (!DiffUtil.equals(currentUserOrGroup, desiredUserOrGroup)) {
         ChangeDescription diff =
            new ChangeDescription(cNameUserOrGroup, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(currentUserOrGroup), DiffUtil.objectToString(desiredUserOrGroup));
         diffs.add(diff);
      }

      PoliciesSettings currentUserPolicies = current == null ? null : current.userPolicies;
      PoliciesSettings desiredUserPolicies = desired == null ? null : desired.userPolicies;
      diffs.addAll(userPoliciesUtil.diff(currentUserPolicies, desiredUserPolicies));

      PoliciesSettings currentEffectivePolicies = current == null ? null : current.effectivePolicies;
      PoliciesSettings desiredEffectivePolicies = desired == null ? null : desired.effectivePolicies;
      diffs.addAll(effectivePoliciesUtil.diff(currentEffectivePolicies, desiredEffectivePolicies));

      // The combined list holds only leaf-level or simple-member entries, never an entry for a
      // whole settings object.
      return diffs;
   }

}
}
