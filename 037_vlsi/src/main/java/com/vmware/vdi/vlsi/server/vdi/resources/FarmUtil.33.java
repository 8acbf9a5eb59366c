package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {
   
   /**
    * Converts a FarmProvisioningView to and from its member names, checks and validates its
    * values, and reports the differences between two views.
    */
   public static class FarmProvisioningViewUtil implements ServerUtil<Farm.FarmProvisioningView> {
      
      private final String prefix;
      private final String cNameId;
      private final String cNameProvisioningType;
      private final String cNameOperatingSystem;
      private final String cNameOperatingSystemArchitecture;
      private final String cNameBase;
      private final String cNameVirtualCenterData;
      private final String cNameRefId;
      private final FarmBaseUtil baseUtil;
      private final VirtualCenterDataUtil virtualCenterDataUtil;
      
      public FarmProvisioningViewUtil() {
         this(null);
      }
      
      /**
       * A null prefix gives bare names such as "id". A prefix "p" gives "p.id". Nested utils get
       * "p.base" and "p.virtualCenterData", so their members look like "p.base.x", and a name is
       * matched on the full dotted path.
       */
      public FarmProvisioningViewUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameId = this.prefix + "id";
         cNameProvisioningType = this.prefix + "provisioningType";
         cNameOperatingSystem = this.prefix + "operatingSystem";
         cNameOperatingSystemArchitecture = this.prefix + "operatingSystemArchitecture";
         cNameBase = this.prefix + "base";
         baseUtil = new FarmBaseUtil(cNameBase);
         cNameVirtualCenterData = this.prefix + "virtualCenterData";
         virtualCenterDataUtil = new VirtualCenterDataUtil(cNameVirtualCenterData);
         cNameRefId = this.prefix + "refId";
      }
      
      public String getPrefix() {
         return prefix;
      }
      
      /**
       * Required members (id, provisioningType, base, virtualCenterData) reject null. Optional
       * ones (operatingSystem, operatingSystemArchitecture, refId) store null. Any other type is
       * an InvalidType fault naming the member.
       */
      public void setId(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (value instanceof FarmId) {
            obj.id = (FarmId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameId, FarmId.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Only the type is checked here. The allowed values are enforced later by validate().
       */
      public void setProvisioningType(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            throw FaultUtil
                  .createInvalidArgument(cNameProvisioningType, "A null value is invalid.");
         } else if (value instanceof String) {
            obj.provisioningType = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameProvisioningType, String.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * This is the only member that update() may change, because setMember has no read-only check
       * for it.
       */
      public void setOperatingSystem(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            obj.operatingSystem = null;
         } else if (value instanceof String) {
            obj.operatingSystem = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameOperatingSystem, String.class,
                  "Invalid argument type for this member.");
         }
      }
      
      public void setOperatingSystemArchitecture(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            obj.operatingSystemArchitecture = null;
         } else if (value instanceof String) {
            obj.operatingSystemArchitecture = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameOperatingSystemArchitecture, String.class,
                  "Invalid argument type for this member.");
         }
      }
      
      public void setBase(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         } else if (value instanceof Farm.FarmBase) {
            obj.base = (Farm.FarmBase) value;
         } else {
            throw FaultUtil.createInvalidType(cNameBase, Farm.FarmBase.class, "Invalid argument type for this member.");
         }
      }
      
      public void setVirtualCenterData(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            throw FaultUtil
                  .createInvalidArgument(cNameVirtualCenterData, "A null value is invalid.");
         } else if (value instanceof Farm.VirtualCenterData) {
            obj.virtualCenterData = (Farm.VirtualCenterData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenterData, Farm.VirtualCenterData.class, "Invalid argument type for this member.");
         }
      }
      
      public void setRefId(Farm.FarmProvisioningView obj, Object value) {
         if (value == null) {
            obj.refId = null;
         } else if (value instanceof String) {
            obj.refId = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRefId, String.class,
                  "Invalid argument type for this member.");
         }
      }
      
      /**
       * Single dispatch point for a dotted member name. validateReadOnly is true only from
       * update(), where every member except operatingSystem is refused. read() passes false, so
       * stored values fill read-only members too.
       */
      public void setMember(Farm.FarmProvisioningView obj, String name, Object value,
            boolean validateReadOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (name.equals(cNameId)) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(obj, value);
         } else if (name.equals(cNameProvisioningType)) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setProvisioningType(obj, value);
         } else if (name.equals(cNameOperatingSystem)) {
            setOperatingSystem(obj, value);
         } else if (name.equals(cNameOperatingSystemArchitecture)) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setOperatingSystemArchitecture(obj, value);
         } else if (name.equals(cNameBase)) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBase(obj, value);
         } else if (name.startsWith(baseUtil.getPrefix())) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // A missing FarmBase is created on the first nested member, so read() can fill
            // "base.x" from a record without a "base" attribute. A member that resolves to nothing
            // still leaves an empty FarmBase behind.
            if (obj.base == null) {
               obj.base = new Farm.FarmBase();
            }
            baseUtil.setMember(obj.base, name, value, validateReadOnly);
         } else if (name.equals(cNameVirtualCenterData)) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setVirtualCenterData(obj, value);
         } else if (name.startsWith(virtualCenterDataUtil.getPrefix())) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // A missing VirtualCenterData is created on demand, like base above, so the nested
            // util always gets a non-null target.
            if (obj.virtualCenterData == null) {
               obj.virtualCenterData = new Farm.VirtualCenterData();
            }
            virtualCenterDataUtil.setMember(obj.virtualCenterData, name, value, validateReadOnly);
         } else if (name.equals(cNameRefId)) {
            if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRefId(obj, value);
         } else if (validateReadOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<Farm.FarmProvisioningView> getDataObjectClass() {
         return Farm.FarmProvisioningView.class;
      }

      @Override
      public void read(Farm.FarmProvisioningView obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject record) {
         // The raw casts are needed because entrySet(record) is untyped. Every key is assumed to
         // be a String member name, and any other key fails with ClassCastException.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDef.entrySet(record)) {
            setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }
      
      @Override
      public void write(Farm.FarmProvisioningView obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject record) {
         if (entityDef.getAttrDefn(cNameId) != null) {
            entityDef.setInPartialObject(record, cNameId, obj.id);
         }
         
         if (entityDef.getAttrDefn(cNameProvisioningType) != null) {
            entityDef.setInPartialObject(record, cNameProvisioningType, obj.provisioningType);
         }
         
         if (entityDef.getAttrDefn(cNameOperatingSystem) != null) {
            entityDef.setInPartialObject(record, cNameOperatingSystem, obj.operatingSystem);
         }
         
         if (entityDef.getAttrDefn(cNameOperatingSystemArchitecture) != null) {
            entityDef.setInPartialObject(record, cNameOperatingSystemArchitecture, obj.operatingSystemArchitecture);
         }
         
         // Nested objects are written only when present. A null base leaves the record's "base.*"
         // attributes untouched instead of clearing them. The scalar members are written only if
         // the entity definition declares them, which allows null values.
         if (obj.base != null) {
            baseUtil.write(obj.base, entityDef, record);
         }
         
         if (obj.virtualCenterData != null) {
            virtualCenterDataUtil.write(obj.virtualCenterData, entityDef, record);
         }
         
         if (entityDef.getAttrDefn(cNameRefId) != null) {
            entityDef.setInPartialObject(record, cNameRefId, obj.refId);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (name.equals(cNameId)) {
            try {
               return (FarmId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, FarmId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameProvisioningType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameOperatingSystem)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameOperatingSystemArchitecture)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(name, value);
         } else if (name.equals(cNameVirtualCenterData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(virtualCenterDataUtil.getPrefix())) {
            return virtualCenterDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameRefId)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         
         // Reached only when no branch matched. Every matching branch either returns or throws.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
      
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameId)) {
            return FarmId.class;
         } else if (name.equals(cNameProvisioningType)) {
            return String.class;
         } else if (name.equals(cNameOperatingSystem)) {
            return String.class;
         } else if (name.equals(cNameOperatingSystemArchitecture)) {
            return String.class;
         } else if (name.equals(cNameBase)) {
            return Farm.FarmBase.class;
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(name);
         } else if (name.equals(cNameVirtualCenterData)) {
            return Farm.VirtualCenterData.class;
         } else if (name.startsWith(virtualCenterDataUtil.getPrefix())) {
            return virtualCenterDataUtil.getClass(name);
         } else if (name.equals(cNameRefId)) {
            return String.class;
         }
         
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
      
      @Override
      public List<ChangeDescription> diff(Farm.FarmProvisioningView internalView,
                                          Farm.FarmProvisioningView infoView) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         
         FarmId idInternal = (internalView == null ? null : internalView.id);
         FarmId idInfo = (infoView == null ? null : infoView.id);
         if (!DiffUtil.equals(idInternal, idInfo)) {
            changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(idInternal), DiffUtil.objectToString(idInfo)));  
         }
         
         String provisioningTypeInternal = (internalView == null ? null : internalView.provisioningType);
         String provisioningTypeInfo = (infoView == null ? null : infoView.provisioningType);
         if (!DiffUtil.equals(provisioningTypeInternal, provisioningTypeInfo)) {
            changes.add(new ChangeDescription(cNameProvisioningType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(provisioningTypeInternal), DiffUtil.objectToString(provisioningTypeInfo)));  
         }
         
         String operatingSystemInternal = (internalView == null ? null : internalView.operatingSystem);
         String operatingSystemInfo = (infoView == null ? null : infoView.operatingSystem);
         if (!DiffUtil.equals(operatingSystemInternal, operatingSystemInfo)) {
            changes.add(new ChangeDescription(cNameOperatingSystem, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(operatingSystemInternal), DiffUtil.objectToString(operatingSystemInfo)));  
         }

         String operatingSystemArchitectureInternal = (internalView == null ? null : internalView.operatingSystemArchitecture);
         String operatingSystemArchitectureInfo = (infoView == null ? null : infoView.operatingSystemArchitecture);
         if (!DiffUtil.equals(operatingSystemArchitectureInternal, operatingSystemArchitectureInfo)) {
            changes.add(new ChangeDescription(cNameOperatingSystemArchitecture, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(operatingSystemArchitectureInternal), DiffUtil.objectToString(operatingSystemArchitectureInfo)));  
         }
            
         // Null nested objects are passed through, so the nested util must accept a null on either
         // side.
         Farm.FarmBase baseInternal = (internalView == null ? null : internalView.base);
         Farm.FarmBase baseInfo     = (infoView     == null ? null : infoView.base);
         changes.addAll(baseUtil.diff(baseInternal, baseInfo));
         
         Farm.VirtualCenterData virtualCenterDataInternal = (internalView == null ? null : internalView.virtualCenterData);
         Farm.VirtualCenterData virtualCenterDataInfo     = (infoView     == null ? null : infoView.virtualCenterData);
         changes.addAll(virtualCenterDataUtil.diff(virtualCenterDataInternal, virtualCenterDataInfo));

         String refIdInternal = (internalView == null ? null : internalView.refId);
         String refIdInfo = (infoView == null ? null : infoView.refId);
         if (!DiffUtil.equals(refIdInternal, refIdInfo)) {
            changes.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(refIdInternal), DiffUtil.objectToString(refIdInfo)));
         }
         
         return changes;
      }
      
      @Override
      public Farm.FarmProvisioningView create() {
         return new Farm.FarmProvisioningView();
      }
      
      /**
       * All members are applied first and validated afterwards. A later fault can therefore leave
       * obj partly changed, so callers should pass a copy they can discard.
       */
      public void update(Farm.FarmProvisioningView obj, Map<String, Object> members) {

         for (Map.Entry<String, Object> entry : members.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         
         validate(obj);
      }
      
      /**
       * Checks the whole view, not just updated members. provisioningType is required and null
       * fails. operatingSystem and operatingSystemArchitecture may be null or empty, and otherwise
       * must match one of the listed values exactly, case included.
       */
      public void validate(Farm.FarmProvisioningView view) {
         // ProvisioningType has to be one of the values: VIEW_COMPOSER/INSTANT_CLONE_ENGINE
         if (!("VIEW_COMPOSER".equals(view.provisioningType) ||
               "INSTANT_CLONE_ENGINE".equals(view.provisioningType))) {
            throw FaultUtil.createInvalidArgument(cNameProvisioningType, "Invalid value for member" );
         }
         
         // OS has to be one of the supported server operating systems
         if ((view.operatingSystem != null) &&
             !("".equals(view.operatingSystem)) &&
             !("Unknown".equals(view.operatingSystem)) &&
             !("Windows Server 2003".equals(view.operatingSystem)) &&
             !("Windows Server 2008".equals(view.operatingSystem)) &&
             !("Windows Server 2008R2".equals(view.operatingSystem)) &&
             !("Windows Server 2012".equals(view.operatingSystem)) &&
             !("Windows Server 2012R2".equals(view.operatingSystem)) &&
             !("Windows Server 2016".equals(view.operatingSystem)) &&
             !("Linux Server (other)".equals(view.operatingSystem))) {
                 throw FaultUtil.createInvalidArgument(cNameOperatingSystem, "Invalid value for member" );
         }

         // OSArch has to be one of the MachineConstants.MachineOperatingSystemArchitecture
         if ((view.operatingSystemArchitecture != null) &&
             !("".equals(view.operatingSystemArchitecture)) &&
             !(MachineConstants.MachineOperatingSystemArchitecture.contains(view.operatingSystemArchitecture))) {
                 throw FaultUtil.createInvalidArgument(cNameOperatingSystemArchitecture, "Invalid value for member" );
         }

         // Nested validation runs only when present, so a view without base or virtualCenterData
         // passes here.
         if (view.base != null) {
            baseUtil.validate(view.base);
         }
         
         if (view.virtualCenterData != null) {
            virtualCenterDataUtil.validate(view.virtualCenterData);
         }
         
      }
      
   }
   
}
