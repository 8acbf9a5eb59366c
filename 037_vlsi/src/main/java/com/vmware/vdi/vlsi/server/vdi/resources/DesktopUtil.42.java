package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil {

   public static class DesktopDetailViewUtil implements
                                             ServerUtil<Desktop.DesktopDetailView> {
      private final String                    prefix;
      // Cache the attribute names for this class' prefix.
      private final String                    cNameId;
      private final String                    cNameDesktopDetailData;
      private final String                    cNameRefId;

      private final DesktopDetailDataUtil     desktopDetailDataUtil;

      /**
       * Create a Desktop.DesktopDetailViewUtil with no prefix
       **/
      public DesktopDetailViewUtil() {
         this(null);
      }

      /**
       * Create a Desktop.DesktopDetailViewUtil
       * 
       * @param parentPrefix
       *           the prefix, if any, for the field names in the parent class
       **/
      public DesktopDetailViewUtil(String parentPrefix) {
         // Builds the attribute name for each member by joining the parent path with a dot. With
         // no parent, the names are the bare member names. For example, parentPrefix "info" gives
         // prefix "info.", so cNameId is "info.id" and the nested util gets
         // "info.desktopDetailData".
         final String dot = ".";
         if (parentPrefix == null) {
            prefix = "";
         } else {
            prefix = parentPrefix + dot;
         }
         cNameId = prefix + "id";
         cNameDesktopDetailData = prefix + "desktopDetailData";
         desktopDetailDataUtil = new DesktopDetailDataUtil(
                  cNameDesktopDetailData);
         cNameRefId = prefix + "refId";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * The id is mandatory: null is rejected before the cast so that it cannot pass the cast as a
       * valid value.
       */
      public void setId(Desktop.DesktopDetailView d, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId,
                     "A null value is invalid.");
         }
         try {
            d.id = (DesktopId)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameId, DesktopId.class,
                     "Invalid argument type for this member.");
         }
      }

      public void setDesktopDetailData(Desktop.DesktopDetailView d,
               Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDesktopDetailData,
                     "A null value is invalid.");
         }
         try {
            d.desktopDetailData = (Desktop.DesktopDetailData) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameDesktopDetailData,
                     Desktop.DesktopDetailData.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * A null refId is allowed and clears the field. A value of any other type is a type fault.
       */
      public void setRefId(Desktop.DesktopDetailView d, Object value) {
         if (value == null) {
            d.refId = null;
         } else {
            try {
               d.refId = (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameRefId, String.class,
                        "Invalid argument type for this member.");
            }
         }
      }

      public void setMember(Desktop.DesktopDetailView d, String name,
               Object value, boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                     "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            setId(d, value);
         } else if (name.equals(cNameDesktopDetailData)) {
            setDesktopDetailData(d, value);
         } else if (name.startsWith(desktopDetailDataUtil.getPrefix())) {
            // The nested object is created on first use, so a dotted member can be set before the
            // parent object exists.
            if (d.desktopDetailData == null) {
               d.desktopDetailData = new Desktop.DesktopDetailData();
            }
            desktopDetailDataUtil.setMember(d.desktopDetailData, name, value,
                     isUpdate);
         } else if (name.equals(cNameRefId)) {
            // refId can be filled when read from the store but not changed by an update.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name,
                        "Cannot update read-only member.");
            } else {
               setRefId(d, value);
            }
         } else {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name,
                        "Invalid member name.");
            }
         }
      }

      public void update(Desktop.DesktopDetailView d, Map<String, Object> values) {
         // Entries are applied one at a time and not rolled back. If one entry fails, the earlier
         // entries have already changed d, and validate is never reached.
         for (Map.Entry<String,Object> e : values.entrySet()) {
            setMember(d, e.getKey(), e.getValue(), true);
         }
         // Validate the object after all the members have been updated.
         validate(d);
      }

      @Override
      public Class<Desktop.DesktopDetailView> getDataObjectClass() {
         return Desktop.DesktopDetailView.class;
      }

      @Override
      public Desktop.DesktopDetailView create() {
         return new Desktop.DesktopDetailView();
      }

      @Override
      public void read(Desktop.DesktopDetailView d,
               DALEntityDefinition entityDefn,
               DALObjectStore.DALPartialObject obj) {
         // The raw Set cast is unchecked: it assumes every key from entrySet is a String attribute
         // name. A non-String key would only fail later, with a ClassCastException in the loop.
         Set<Map.Entry<String,Object>> values = (Set<Map.Entry<String,Object>>) (Set) entityDefn.entrySet(obj);
         for (Map.Entry<String,Object> entry : values) {
            // Reading passes isUpdate false, so names this class does not know are skipped
            // silently and read-only members can be filled. The same unknown name is rejected when
            // it comes through update.
            setMember(d, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Desktop.DesktopDetailView d,
               DALEntityDefinition entityDefn,
               DALObjectStore.DALPartialObject obj) {
         // Scalar members are written only when the entity definition declares that attribute. An
         // entity without the attribute is left untouched rather than failing.
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(obj, cNameId, d.id);
         }
         // A null nested object is skipped entirely, so none of its attributes are written.
         if (d.desktopDetailData != null) {
            desktopDetailDataUtil.write(d.desktopDetailData, entityDefn, obj);
         }
         if (entityDefn.getAttrDefn(cNameRefId) != null) {
            entityDefn.setInPartialObject(obj, cNameRefId, d.refId);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                     "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            Object v;
            // Casting null succeeds, so a null query value is returned as-is for this member.
            try {
               v = (DesktopId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, DesktopId.class,
                        "Invalid argument type for this member.");
            }
            return v;
         } else if (name.equals(cNameDesktopDetailData)) {
            // Only leaf members can be queried. The whole nested object is refused, but its dotted
            // members are delegated below.
            throw FaultUtil.createInvalidArgument(name,
                     "Cannot query on complex member.");
         } else if (name.startsWith(desktopDetailDataUtil.getPrefix())) {
            return desktopDetailDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameRefId)) {
            Object v;
            try {
               v = (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                        "Invalid argument type for this member.");
            }
            return v;
         } else {
            throw FaultUtil.createInvalidArgument(name,
                     "Invalid member name.");
         }
      }
      
      /**
       * Returns the declared type for an attribute name. Dotted names under the nested prefix are
       * resolved by the nested util, and any other name is a fault.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                     "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            return DesktopId.class;
         } else if (name.equals(cNameDesktopDetailData)) {
            return Desktop.DesktopDetailData.class;
         } else if (name.startsWith(desktopDetailDataUtil.getPrefix())) {
            return desktopDetailDataUtil.getClass(name);
         } else if (name.equals(cNameRefId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name,
                     "Invalid member name.");
         }
      }
      

      /**
       * Only the nested data has checks here. The scalar members are checked when they are set,
       * not at this point.
       */
      public void validate(Desktop.DesktopDetailView d) {
         if (d.desktopDetailData != null) {
            desktopDetailDataUtil.validate(d.desktopDetailData);
         }
      }

      /**
       * Either argument may be null, and it is then treated as having every member null. Changes
       * are listed in the order id, nested data changes, then refId, and every entry is a MODIFY,
       * even for additions or removals.
       */
      @Override
      public List<ChangeDescription> diff(Desktop.DesktopDetailView dd1,
                                          Desktop.DesktopDetailView dd2) {
         List<ChangeDescription> changes = new ArrayList<>();
         DesktopId id1 = dd1 == null ? null : dd1.id;
         DesktopId id2 = dd2 == null ? null : dd2.id;
         if (!DiffUtil.equals(id1, id2)) {
            ChangeDescription cd = new ChangeDescription(
                  cNameId,
                  ChangeDescription.ChangeType.MODIFY, 
                  DiffUtil.objectToString(id1),
                  DiffUtil.objectToString(id2));
            changes.add(cd);
         }
         Desktop.DesktopDetailData ddd1 = dd1 == null ? null : dd1.desktopDetailData;
         Desktop.DesktopDetailData ddd2 = dd2 == null ? null : dd2.desktopDetailData;
         // The nested util receives the null pairs too, so it must accept null on either side.
         changes.addAll(desktopDetailDataUtil.diff(ddd1, ddd2));
         String ri1 = dd1 == null ? null : dd1.refId;
         String ri2 = dd2 == null ? null : dd2.refId;
         if (!DiffUtil.equals(ri1, ri2)) {
            ChangeDescription cd = new ChangeDescription(
                  cNameRefId,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(ri1),
                  DiffUtil.objectToString(ri2));
            changes.add(cd);
         }
         return changes;
      }
   }

   public static class DesktopInfoUtil implements ServerUtil<Desktop.DesktopInfo> {
      private final String                   prefix;
      // Cache the attribute names for this class' prefix.
      private final String                   cNameId;
      private final String                   cNameBase;
      private final String                   cNameDesktopSettings;
      private final String                   cNameType;
      private final String                   cNameSource;
      private final String                   cNameImageSource;
      private final String                   cNameAutomatedDesktopData;
      private final String                   cNameManualDesktopData;
      private final String                   cNameRdsDesktopData;
      private final String                   cNameGlobalEntitlementData;
      private final String                   cNameRefId;

      private final DesktopBaseUtil          baseUtil;
      private final DesktopSettingsUtil      desktopSettingsUtil;
      private final AutomatedDesktopDataUtil automatedDesktopDataUtil;
      private final ManualDesktopDataUtil    manualDesktopDataUtil;
      private final RDSDesktopDataUtil       rdsDesktopDataUtil;
      private final GlobalEntitlementDataUtil globalEntitlementDataUtil;
      /**
       * Create a Desktop.DesktopInfoUtil with no prefix
       **/
      public DesktopInfoUtil() {
         this(null);
      }

      /**
       * Create a Desktop.DesktopInfoUtil
       * 
       * @param parentPrefix
       *           the prefix, if any, for the field names in the parent class
       **/
      public DesktopInfoUtil(String parentPrefix) {
         // Builds the attribute names the same way. For example, parentPrefix "p" gives "p.base",
         // and "p.base" is also the parent prefix handed to DesktopBaseUtil.
         final String dot = ".";
         if (parentPrefix == null) {
            prefix = "";
         } else {
            prefix = parentPrefix + dot;
         }
         cNameId = prefix + "id";
         cNameBase = prefix + "base";
         baseUtil = new DesktopBaseUtil(cNameBase);
         cNameDesktopSettings = prefix + "desktopSettings";
         desktopSettingsUtil = new DesktopSettingsUtil(cNameDesktopSettings);
         cNameType = prefix + "type";
         cNameSource = prefix + "source";
         cNameImageSource = prefix + "imageSource";
         cNameAutomatedDesktopData = prefix + "automatedDesktopData";
         automatedDesktopDataUtil = new AutomatedDesktopDataUtil(
                  cNameAutomatedDesktopData);
         cNameManualDesktopData = prefix + "manualDesktopData";
         manualDesktopDataUtil = new ManualDesktopDataUtil(
                  cNameManualDesktopData);
         cNameRdsDesktopData = prefix + "rdsDesktopData";
         rdsDesktopDataUtil = new RDSDesktopDataUtil(cNameRdsDesktopData);
         cNameGlobalEntitlementData = prefix + "globalEntitlementData";
         globalEntitlementDataUtil = new GlobalEntitlementDataUtil(cNameGlobalEntitlementData);
         cNameRefId = prefix + "refId";
      }

      public String getPrefix() {
         return prefix;
      }

      public void setId(Desktop.DesktopInfo d, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId,
                     "A null value is invalid.");
         }
         try {
            d.id = (DesktopId)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameId, DesktopId.class,
                     "Invalid argument type for this member.");
         }
      }

      public void setBase(Desktop.DesktopInfo d, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase,
                     "A null value is invalid.");
         }
         try {
            d.base = (Desktop.DesktopBase) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameBase, Desktop.DesktopBase.class,
                     "Invalid argument type for this member.");
         }
      }

      public void setDesktopSettings(Desktop.DesktopInfo d, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDesktopSettings,
                     "A null value is invalid.");
         }
         try {
            d.desktopSettings = (Desktop.DesktopSettings) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameDesktopSettings,
                     Desktop.DesktopSettings.class,
                     "Invalid argument type for this member.");
         }
      }

      public void setType(Desktop.DesktopInfo d, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameType,
                     "A null value is invalid.");
         }
         try {
            d.type = (String) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameType, String.class,
                     "Invalid argument type for this member.");
         }
      }

      public void setSource(Desktop.DesktopInfo d, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameSource,
                     "A null value is invalid.");
         }
         try {
            d.source = (String) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(cNameSource, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * imageSource, like refId and the three desktop data members, accepts null to clear the
       * field.
       */
      public void setImageSource(Desktop.DesktopInfo d, Object value) {
         if (value == null) {
            d.imageSource = null;
         } else {
            try {
               d.imageSource = (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameImageSource,
                        String.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setAutomatedDesktopData(Desktop.DesktopInfo d, Object value) {
         if (value == null) {
            d.automatedDesktopData = null;
         } else {
            try {
               d.automatedDesktopData = (Desktop.AutomatedDesktopData) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameAutomatedDesktopData,
                        Desktop.AutomatedDesktopData.class,
                        "Invalid argument type for this member.");
            }
         }
      }

      public void setManualDesktopData(Desktop.DesktopInfo d, Object value) {
         if (value == null) {
            d.manualDesktopData = null;
         } else {
            try {
               d.manualDesktopData = (Desktop.ManualDesktopData) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameManualDesktopData,
                        Desktop.ManualDesktopData.class,
                        "Invalid argument type for this member.");
            }
         }
      }

      public void setRdsDesktopData(Desktop.DesktopInfo d, Object value) {
         if (value == null) {
            d.rdsDesktopData = null;
         } else {
            try {
               d.rdsDesktopData = (Desktop.RDSDesktopData) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameRdsDesktopData,
                        Desktop.RDSDesktopData.class,
                        "Invalid argument type for this member.");
            }
         }
      }

      public void setGlobalEntitlementData(Desktop.DesktopInfo d, Object value) {
         // A null value is rejected even on read (isUpdate false), unlike the other three desktop
         // data members, which accept null.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameGlobalEntitlementData,
                     "A null value is invalid.");
         } else {
            try {
               d.globalEntitlementData = (Desktop.GlobalEntitlementData) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameGlobalEntitlementData,
                        Desktop.GlobalEntitlementData.class,
                        "Invalid argument type for this member.");
            }
         }
      }

      public void setRefId(Desktop.DesktopInfo d, Object value) {
         if (value == null) {
            d.refId = null;
         } else {
            try {
               d.refId = (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameRefId, String.class,
                        "Invalid argument type for this member.");
            }
         }
      }

      public void setMember(Desktop.DesktopInfo d, String name, Object value,
               boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                     "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            setId(d, value);
         } else if (name.equals(cNameBase)) {
            // Replacing the whole object is refused on update because it contains read-only
            // fields. Individual dotted members go through the prefix branch instead.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update member with read-only fields.");
            } else {
               setBase(d, value);
            }
         } else if (name.startsWith(baseUtil.getPrefix())) {
            if (d.base == null) {
               d.base = new Desktop.DesktopBase();
            }
            baseUtil.setMember(d.base, name, value, isUpdate);
         } else if (name.equals(cNameDesktopSettings)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update member with read-only fields.");
            } else {
               setDesktopSettings(d, value);
            }
         } else if (name.startsWith(desktopSettingsUtil.getPrefix())) {
            if (d.desktopSettings == null) {
               d.desktopSettings = new Desktop.DesktopSettings();
            }
            desktopSettingsUtil.setMember(d.desktopSettings, name, value,
                     isUpdate);
         } else if (name.equals(cNameType)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name,
                        "Cannot update read-only member.");
            } else {
               setType(d, value);
            }
         } else if (name.equals(cNameSource)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name,
                        "Cannot update read-only member.");
            } else {
               setSource(d, value);
            }
         } else if (name.equals(cNameImageSource)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name,
                        "Cannot update read-only member.");
            } else {
               setImageSource(d, value);
            }
         } else if (name.equals(cNameAutomatedDesktopData)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update member with read-only fields.");
            } else {
               setAutomatedDesktopData(d, value);
            }
         } else if (name.startsWith(automatedDesktopDataUtil.getPrefix())) {
            if (d.automatedDesktopData == null) {
               d.automatedDesktopData = new Desktop.AutomatedDesktopData();
            }
            automatedDesktopDataUtil.setMember(d.automatedDesktopData, name,
                     value, isUpdate);
         } else if (name.equals(cNameManualDesktopData)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update member with read-only fields.");
            } else {
               setManualDesktopData(d, value);
            }
         } else if (name.startsWith(manualDesktopDataUtil.getPrefix())) {
            if (d.manualDesktopData == null) {
               d.manualDesktopData = new Desktop.ManualDesktopData();
            }
            manualDesktopDataUtil.setMember(d.manualDesktopData, name, value,
                     isUpdate);
         } else if (name.equals(cNameRdsDesktopData)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(
                        name,
                        "Cannot update member with read-only fields.");
            } else {
               setRdsDesktopData(d, value);
            }
         } else if (name.startsWith(rdsDesktopDataUtil.getPrefix())) {
            if (d.rdsDesktopData == null) {
               d.rdsDesktopData = new Desktop.RDSDesktopData();
            }
            rdsDesktopDataUtil.setMember(d.rdsDesktopData, name, value,
                     isUpdate);
         } else if (name.equals(cNameGlobalEntitlementData)) {
            setGlobalEntitlementData(d, value);
         } else if (name.startsWith(globalEntitlementDataUtil.getPrefix())) {
            if (d.globalEntitlementData == null) {
               d.globalEntitlementData = new Desktop.GlobalEntitlementData();
            }
            globalEntitlementDataUtil.setMember(d.globalEntitlementData, name, value,
                     isUpdate);
         } else if (name.equals(cNameRefId)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name,
                        "Cannot update read-only member.");
            } else {
               setRefId(d, value);
            }
         } else {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name,
                        "Invalid member name.");
            }
         }
      }

      public void update(Desktop.DesktopInfo d, Map<String, Object> values) {
         // Entries are applied one at a time and not rolled back. If one entry fails, the earlier
         // entries have already changed d, and validate is never reached.
         for (Map.Entry<String,Object> e : values.entrySet()) {
            setMember(d, e.getKey(), e.getValue(), true);
         }
         // Validate the object after all the members have been updated.
         validate(d);
      }

      @Override
      public Class<Desktop.DesktopInfo> getDataObjectClass() {
         return Desktop.DesktopInfo.class;
      }

      @Override
      public Desktop.DesktopInfo create() {
         return new Desktop.DesktopInfo();
      }

      @Override
      public void read(Desktop.DesktopInfo d, DALEntityDefinition entityDefn,
               DALObjectStore.DALPartialObject obj) {
         // The raw Set cast is unchecked: it assumes every key from entrySet is a String attribute
         // name. A non-String key would only fail later, with a ClassCastException in the loop.
         Set<Map.Entry<String,Object>> values = (Set<Map.Entry<String,Object>>) (Set) entityDefn.entrySet(obj);
         for (Map.Entry<String,Object> entry : values) {
            // Reading passes isUpdate false, so names this class does not know are skipped
            // silently and read-only members can be filled. The same unknown name is rejected when
            // it comes through update.
            setMember(d, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Desktop.DesktopInfo d, DALEntityDefinition entityDefn,
               DALObjectStore.DALPartialObject obj) {
         // Nested objects are written only when they are present. Scalar members below are written
         // only when the entity defines that attribute.
         if (d.base != null) {
            baseUtil.write(d.base, entityDefn, obj);
         }
         if (d.desktopSettings != null) {
            desktopSettingsUtil.write(d.desktopSettings, entityDefn, obj);
         }
         if (entityDefn.getAttrDefn(cNameType) != null) {
            entityDefn.setInPartialObject(obj, cNameType, d.type);
         }
         if (entityDefn.getAttrDefn(cNameSource) != null) {
            entityDefn.setInPartialObject(obj, cNameSource, d.source);
         }
         if (entityDefn.getAttrDefn(cNameImageSource) != null) {
            entityDefn.setInPartialObject(obj, cNameImageSource, d.imageSource);
         }
         if (d.automatedDesktopData != null) {
            automatedDesktopDataUtil.write(d.automatedDesktopData, entityDefn,
                     obj);
         }
         if (d.manualDesktopData != null) {
            manualDesktopDataUtil.write(d.manualDesktopData, entityDefn, obj);
         }
         if (d.rdsDesktopData != null) {
            rdsDesktopDataUtil.write(d.rdsDesktopData, entityDefn, obj);
         }
         if (d.globalEntitlementData != null) {
            globalEntitlementDataUtil.write(d.globalEntitlementData, entityDefn, obj);
         }
         if (entityDefn.getAttrDefn(cNameRefId) != null) {
            entityDefn.setInPartialObject(obj, cNameRefId, d.refId);
         }
      }
   }
}
