package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Per-type helpers for Farm data objects. Each maps a dotted member name such as
 * "recurringMaintenanceSettings.x" onto a field of the data object, converting it both from and to
 * a DAL partial object.
 */
public interface FarmUtil {

   //                                                                                    
   // The ScheduledMaintenanceDataUtil class for Farm.ScheduledMaintenanceData objects   
   //                                                                                    
   public static class ScheduledMaintenanceDataUtil implements ServerUtil<Farm.ScheduledMaintenanceData> {
      
      /**
       * The prefix is either empty or ends with a dot, so the member names below can simply be
       * appended to it.
       */
      private final String prefix;
      
      private final String cNameNextScheduledTime;
      private final String cNameImmediateMaintenanceScheduled;
      private final String cNameLogoffSetting;
      private final String cNameStopOnFirstError;
      private final String cNameRecurringMaintenanceSettings;
      
      static public final boolean
      DEFAULT_IMMEDIATE_MAINTENANCE_SCHEDULED = false;
      static public final boolean
      DEFAULT_STOP_ON_FIRST_ERROR = true;

      private final RecurringMaintenanceSettingsUtil
      recurringMaintenanceSettingsUtil;
      
      public ScheduledMaintenanceDataUtil() {
         // A null parent prefix means this object sits at the root, so member names carry no
         // leading path.
         this(null);
      }
      
      public ScheduledMaintenanceDataUtil(String parentPrefix) {
         if(parentPrefix == null) {
            prefix = "";
         } else {
            prefix = parentPrefix + ".";
         }
         
         cNameNextScheduledTime = prefix + "nextScheduledTime";
         cNameImmediateMaintenanceScheduled = prefix + "immediateMaintenanceScheduled";
         cNameLogoffSetting = prefix + "logoffSetting";
         cNameStopOnFirstError = prefix + "stopOnFirstError";
         cNameRecurringMaintenanceSettings = prefix + "recurringMaintenanceSettings";
         
         // The nested helper gets this member's full name as its parent prefix. Its own prefix is
         // therefore "<prefix>recurringMaintenanceSettings.", and the prefix test in setMember
         // depends on that trailing dot.
         recurringMaintenanceSettingsUtil = new RecurringMaintenanceSettingsUtil(cNameRecurringMaintenanceSettings);
      }
      
      public String getPrefix() {
         return prefix;
      }

      //                                                                  
      // set<property>() for nextScheduledTime        
      //                                                                  

      public void setNextScheduledTime(
         Farm.ScheduledMaintenanceData object,
         Object value) {
         
         // A null value clears nextScheduledTime; any non-null value that is not a Calendar is
         // rejected with an invalid-type fault.
         if(value == null) {
            object.nextScheduledTime = null;
         } else if(value instanceof  java.util.Calendar ) {
            object.nextScheduledTime = (java.util.Calendar )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameNextScheduledTime,
                java.util.Calendar.class,
               "Invalid argument type for this member.");
         }
      }
      
      //                                                                  
      // set<property>() for immediateMaintenanceScheduled 
      //                                                                  

      public void setImmediateMaintenanceScheduled(
         Farm.ScheduledMaintenanceData object,
         Object value) {
         
         // Null is accepted here and stored as-is. DEFAULT_IMMEDIATE_MAINTENANCE_SCHEDULED is not
         // applied in this method.
         if(value == null) {
            object.immediateMaintenanceScheduled = null;
         } else if(value instanceof  java.lang.Boolean ) {
            object.immediateMaintenanceScheduled = (java.lang.Boolean )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameImmediateMaintenanceScheduled,
                java.lang.Boolean.class,
               "Invalid argument type for this member.");
         }
      }
      
      //                                                                  
      // set<property>() for logoffSetting 
      //                                                                  

      public void setLogoffSetting(
         Farm.ScheduledMaintenanceData object,
         Object value) {
         
         // logoffSetting may not be null. Rejecting null at this point means validate() never
         // receives a null from this setter, although a freshly created object can still hold
         // null.
         if(value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameLogoffSetting,
               "A null value is invalid." );
         }
         
         if(value instanceof  java.lang.String ) {
            object.logoffSetting = (java.lang.String )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameLogoffSetting,
                java.lang.String.class,
               "Invalid argument type for this member.");
         }
      }
      
      //                                                                  
      // set<property>() for stopOnFirstError 
      //                                                                  

      public void setStopOnFirstError(
         Farm.ScheduledMaintenanceData object,
         Object value) {
         
         // stopOnFirstError rejects null, unlike immediateMaintenanceScheduled.
         // DEFAULT_STOP_ON_FIRST_ERROR is not applied here.
         if(value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameStopOnFirstError,
               "A null value is invalid." );
         }
         
         if(value instanceof  java.lang.Boolean ) {
            object.stopOnFirstError = (java.lang.Boolean )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameStopOnFirstError,
                java.lang.Boolean.class,
               "Invalid argument type for this member.");
         }
      }
      
      //                                                                  
      // set<property>() for recurringMaintenanceSettings 
      //                                                                  

      public void setRecurringMaintenanceSettings(
         Farm.ScheduledMaintenanceData object,
         Object value) {
         
         // Assigning the whole nested object replaces the current reference. Null removes all of
         // the recurring settings at once.
         if(value == null) {
            object.recurringMaintenanceSettings = null;
         } else if(value instanceof  Farm.RecurringMaintenanceSettings ) {
            object.recurringMaintenanceSettings = (Farm.RecurringMaintenanceSettings )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameRecurringMaintenanceSettings,
                Farm.RecurringMaintenanceSettings.class,
               "Invalid argument type for this member.");
         }
      }
      
      /**
       * Routes a dotted member name to its setter. When strict is false, unknown names are skipped
       * silently. read() uses that mode so that extra stored attributes are ignored, while
       * update() uses strict mode.
       */
      public void setMember(
         Farm.ScheduledMaintenanceData object,
         String mName,
         Object value,
         boolean strict) {
         
         if(mName == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name." );
         }
         
         // The exact-match checks must come before the prefix test. The nested prefix ends with a
         // dot, so the bare name "recurringMaintenanceSettings" would not match it anyway.
         if(mName.equals(cNameNextScheduledTime)) {
            setNextScheduledTime(object, value);
         } else if(mName.equals(cNameImmediateMaintenanceScheduled)) {
            setImmediateMaintenanceScheduled(object, value);
         } else if(mName.equals(cNameLogoffSetting)) {
            setLogoffSetting(object, value);
         } else if(mName.equals(cNameStopOnFirstError)) {
            setStopOnFirstError(object, value);
         } else if(mName.equals(cNameRecurringMaintenanceSettings)) {
            setRecurringMaintenanceSettings(object, value);
         } else if(mName.startsWith(recurringMaintenanceSettingsUtil.getPrefix())) {
            // The nested object is created lazily, so setting a single sub-member on an object
            // that has none yields a fresh RecurringMaintenanceSettings with just that member set.
            if(object.recurringMaintenanceSettings == null) {
               object.recurringMaintenanceSettings = new Farm.RecurringMaintenanceSettings();
            }
            recurringMaintenanceSettingsUtil.setMember(object.recurringMaintenanceSettings, mName, value, strict);
         } else if(strict == true) {
            throw FaultUtil.createInvalidArgument(
               mName,
               "Invalid member name." );
         }
      }
      
      //                                                                  
      // update() implementation                                          
      //                                                                  

      public void update(Farm.ScheduledMaintenanceData object, Map<String, Object> updates) {

         // Updates are applied one by one in map order and are not rolled back. If a later entry
         // faults, the earlier entries stay applied to the object.
         for (Map.Entry<String, Object> entry : updates.entrySet()) {
            setMember(object, entry.getKey(), (Object) entry.getValue(), true);
         }

         // Validate.
         validate(object);
      }
      
      //                                                                  
      // Methods from ServerUtil that need to be implemented              
      //                                                                  
      
      /** {@inheritDoc} */
      @Override
      public Class<Farm.ScheduledMaintenanceData> getDataObjectClass() {
         return Farm.ScheduledMaintenanceData.class;
      }
      
      /** {@inheritDoc} */
      @Override
      public Farm.ScheduledMaintenanceData create() {
         return new Farm.ScheduledMaintenanceData();
      }
      
      /** {@inheritDoc} */
      @Override
      public void read(
         Farm.ScheduledMaintenanceData object,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject partialObject) {
            
         Object value;
         String mName;
         
         // The double cast through the raw Set only changes the static type. The entries are used
         // as name/value pairs.
         for(Map.Entry<String,Object> attr: (Set<Map.Entry<String,Object>>) (Set) entityDefn.entrySet(partialObject) ) {
            mName = attr.getKey();
            value = attr.getValue();
            // Non-strict mode: attributes this helper does not know are ignored rather than
            // raising a fault.
            setMember(object, mName, value, false);

         }
      }
      
      /** {@inheritDoc} */
      @Override
      public void write(
         Farm.ScheduledMaintenanceData object,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject partialObject) {

         // Each member is written only if the entity definition declares that attribute. Members
         // the definition lacks are skipped silently.
         if(entityDefn.getAttrDefn(cNameNextScheduledTime) != null) {
            entityDefn.setInPartialObject(
               partialObject,
               cNameNextScheduledTime,
               object.nextScheduledTime);
         }
         

         if(entityDefn.getAttrDefn(cNameImmediateMaintenanceScheduled) != null) {
            entityDefn.setInPartialObject(
               partialObject,
               cNameImmediateMaintenanceScheduled,
               object.immediateMaintenanceScheduled);
         }
         

         if(entityDefn.getAttrDefn(cNameLogoffSetting) != null) {
            entityDefn.setInPartialObject(
               partialObject,
               cNameLogoffSetting,
               object.logoffSetting);
         }
         

         if(entityDefn.getAttrDefn(cNameStopOnFirstError) != null) {
            entityDefn.setInPartialObject(
               partialObject,
               cNameStopOnFirstError,
               object.stopOnFirstError);
         }
         

         // The nested settings are written only when present. A null nested object writes nothing,
         // so attributes already in the partial object are left unchanged.
         if(object.recurringMaintenanceSettings != null) {
            recurringMaintenanceSettingsUtil.write(
               object.recurringMaintenanceSettings,
               entityDefn,
               partialObject);
         }
         
      }
      
      /** {@inheritDoc} */
      @Override
      public Object checkForQuery(String mName, Object value) {
         
         if(mName == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name." );
         }
         
         // Each branch casts the query value to the member's type. A ClassCastException becomes an
         // invalid-type fault. A null value passes the cast unchanged.
         if(mName.equals(cNameNextScheduledTime)) {
            
            try {
               return ((java.util.Calendar )value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  mName,
                   java.util.Calendar.class,
                  "Invalid argument type for this member.");
            }
            
         } else if(mName.equals(cNameImmediateMaintenanceScheduled)) {
            
            try {
               return ((java.lang.Boolean )value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  mName,
                   java.lang.Boolean.class,
                  "Invalid argument type for this member.");
            }
            
         } else if(mName.equals(cNameLogoffSetting)) {
            
            try {
               return ((java.lang.String )value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  mName,
                   java.lang.String.class,
                  "Invalid argument type for this member.");
            }
            
         } else if(mName.equals(cNameStopOnFirstError)) {
            
            try {
               // This branch unboxes to a primitive boolean. A null value therefore throws
               // NullPointerException here, which the catch does not handle, whereas the other
               // branches return null.
               return ((java.lang.Boolean )value).booleanValue();
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  mName,
                   java.lang.Boolean.class,
                  "Invalid argument type for this member.");
            }
            
         } else if(mName.equals(cNameRecurringMaintenanceSettings)) {
            // Querying the whole nested object is refused; only its leaf members can be queried.
            throw FaultUtil.createInvalidArgument(
                  mName,
                  "Cannot query on complex member.");
         } else if(mName.startsWith(recurringMaintenanceSettingsUtil.getPrefix())) {
            return recurringMaintenanceSettingsUtil.checkForQuery(mName, value);
         }
         
         // The fall-through is reached only by names that matched no branch. Every matching branch
         // either returns or throws.
         throw FaultUtil.createInvalidArgument(
            mName,
            "Invalid member name." );
      }
      
      /** {@inheritDoc} */
      @Override
      public Class<?> getClass(String mName) {
         if(mName == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name." );
         }
         
         // The types returned here match the instanceof checks in the setters, so a caller can
         // pre-check a value against the result.
         if(mName.equals(cNameNextScheduledTime)) {
            return java.util.Calendar.class;
         } else if(mName.equals(cNameImmediateMaintenanceScheduled)) {
            return java.lang.Boolean.class;
         } else if(mName.equals(cNameLogoffSetting)) {
            return java.lang.String.class;
         } else if(mName.equals(cNameStopOnFirstError)) {
            return java.lang.Boolean.class;
         } else if(mName.equals(cNameRecurringMaintenanceSettings)) {
            return Farm.RecurringMaintenanceSettings.class;
         } else if(mName.startsWith(recurringMaintenanceSettingsUtil.getPrefix())) {
            return recurringMaintenanceSettingsUtil.getClass(mName);
         }
         
         throw FaultUtil.createInvalidArgument(
            mName,
            "Invalid member name." );
      }
      
      public void validate(Farm.ScheduledMaintenanceData object) {
         // logoffSetting must be one of FarmConstants.OperationLogoffPolicy. On an object built by
         // create() and never set, it is null, and this check decides whether null passes.
         if(!FarmConstants.OperationLogoffPolicy.contains(object.logoffSetting)) {
            throw FaultUtil.createInvalidArgument(
               cNameLogoffSetting,
               "Invalid value for member");
         }

         // The nested object is validated only when present, because it is optional.
         if(object.recurringMaintenanceSettings != null) {
            recurringMaintenanceSettingsUtil.validate(object.recurringMaintenanceSettings);
         }
      }

      /** {@inheritDoc} */
      @Override
      public List<ChangeDescription> diff(Farm.ScheduledMaintenanceData thisObject, Farm.ScheduledMaintenanceData thatObject) {
         // Each differing member adds one MODIFY entry. A null object on either side is treated as
         // having all members null.
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         
         java.util.Calendar thisNextScheduledTime = thisObject == null ? null : thisObject.nextScheduledTime;
         java.util.Calendar thatNextScheduledTime = thatObject == null ? null : thatObject.nextScheduledTime;
         if(!DiffUtil.equals(thisNextScheduledTime, thatNextScheduledTime)) {
            list.add(new ChangeDescription(cNameNextScheduledTime, ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(thisNextScheduledTime), DiffUtil.objectToString(thatNextScheduledTime)));
         }
         
         java.lang.Boolean thisImmediateMaintenanceScheduled = thisObject == null ? null : thisObject.immediateMaintenanceScheduled;
         java.lang.Boolean thatImmediateMaintenanceScheduled = thatObject == null ? null : thatObject.immediateMaintenanceScheduled;
         if(!DiffUtil.equals(thisImmediateMaintenanceScheduled, thatImmediateMaintenanceScheduled)) {
            list.add(new ChangeDescription(cNameImmediateMaintenanceScheduled, ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(thisImmediateMaintenanceScheduled), DiffUtil.objectToString(thatImmediateMaintenanceScheduled)));
         }
         
         java.lang.String thisLogoffSetting = thisObject == null ? null : thisObject.logoffSetting;
         java.lang.String thatLogoffSetting = thatObject == null ? null : thatObject.logoffSetting;
         if(!DiffUtil.equals(thisLogoffSetting, thatLogoffSetting)) {
            list.add(new ChangeDescription(cNameLogoffSetting, ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(thisLogoffSetting), DiffUtil.objectToString(thatLogoffSetting)));
         }
         
         java.lang.Boolean thisStopOnFirstError = thisObject == null ? null : thisObject.stopOnFirstError;
         java.lang.Boolean thatStopOnFirstError = thatObject == null ? null : thatObject.stopOnFirstError;
         if(!DiffUtil.equals(thisStopOnFirstError, thatStopOnFirstError)) {
            list.add(new ChangeDescription(cNameStopOnFirstError, ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(thisStopOnFirstError), DiffUtil.objectToString(thatStopOnFirstError)));
         }
         
         Farm.RecurringMaintenanceSettings thisRecurringMaintenanceSettings = thisObject == null ? null : thisObject.recurringMaintenanceSettings;
         Farm.RecurringMaintenanceSettings thatRecurringMaintenanceSettings = thatObject == null ? null : thatObject.recurringMaintenanceSettings;
         // Nested changes come from the nested helper, which receives possibly null objects and
         // reports them under its own prefixed names.
         list.addAll(recurringMaintenanceSettingsUtil.diff(thisRecurringMaintenanceSettings, thatRecurringMaintenanceSettings));
         
         return list;
      }
   }
   
   //                                                                                  
   // The ImageMaintenanceSettingsUtil class for Farm.ImageMaintenanceSettings objects   
   //                                                                                   
   public static class ImageMaintenanceSettingsUtil implements ServerUtil<Farm.ImageMaintenanceSettings> {
      
      private final String prefix;

      private final String cNameParentVm;
      private final String cNameSnapshot;

      public ImageMaintenanceSettingsUtil() {
         this(null);
      }

      public ImageMaintenanceSettingsUtil(String parentPrefix) {
         if(parentPrefix == null) {
            prefix = "";
         } else {
            prefix = parentPrefix + ".";
         }
         
         cNameParentVm = prefix + "parentVm";
         cNameSnapshot = prefix + "snapshot";
      }
      
      public String getPrefix() {
         return prefix;
      }

      //                                                                  
      // set<property>() for parentVm        
      //                                                                  

      public void setParentVm(
         Farm.ImageMaintenanceSettings object,
         Object value) {
         
         // parentVm cannot be cleared through this setter. Null faults instead of resetting the
         // field.
         if(value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameParentVm,
               "A null value is invalid." );
         }
         
         if(value instanceof  BaseImageVmId ) {
            object.parentVm = (BaseImageVmId )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameParentVm,
                BaseImageVmId.class,
               "Invalid argument type for this member.");
         }
      }
      
      //                                                                  
      // set<property>() for snapshot        
      //                                                                  

      public void setSnapshot(
         Farm.ImageMaintenanceSettings object,
         Object value) {
         
         // The same rule applies to snapshot: null is rejected rather than stored.
         if(value == null) {
            throw FaultUtil.createInvalidArgument(
               cNameSnapshot,
               "A null value is invalid." );
         }
         
         if(value instanceof  BaseImageSnapshotId ) {
            object.snapshot = (BaseImageSnapshotId )value;
         } else {
            throw FaultUtil.createInvalidType(
               cNameSnapshot,
                BaseImageSnapshotId.class,
               "Invalid argument type for this member.");
         }
      }
      
      public void setMember(
         Farm.ImageMaintenanceSettings object,
         String mName,
         Object value,
         boolean strict) {
         
         if(mName == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name." );
         }
         
         // There are no nested members here. Any other name faults in strict mode and is ignored
         // otherwise.
         if(mName.equals(cNameParentVm)) {
            setParentVm(object, value);
         } else if(mName.equals(cNameSnapshot)) {
            setSnapshot(object, value);
         } else if(strict == true) {
            throw FaultUtil.createInvalidArgument(
               mName,
               "Invalid member name." );
         }
      }
      
      //                                                                  
      // update() implementation                                          
      //                                                                  

      public void update(Farm.ImageMaintenanceSettings object, Map<String, Object> updates) {

         // Entries are applied in map order with no rollback. An earlier entry stays set if a
         // later one faults.
         for (Map.Entry<String, Object> entry : updates.entrySet()) {
            setMember(object, entry.getKey(), (Object) entry.getValue(), true);
         }

         // Validate.
         validate(object);
      }
      
      //                                                                  
      // Methods from ServerUtil that need to be implemented              
      //                                                                  
      
      /** {@inheritDoc} */
      @Override
      public Class<Farm.ImageMaintenanceSettings> getDataObjectClass() {
         return Farm.ImageMaintenanceSettings.class;
      }
      
      /** {@inheritDoc} */
      @Override
      public Farm.ImageMaintenanceSettings create() {
         return new Farm.ImageMaintenanceSettings();
      }
      
      /** {@inheritDoc} */
      @Override
      public void read(
         Farm.ImageMaintenanceSettings object,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject partialObject) {
         
         Object value;
         String mName;
         
         for(Map.Entry<String,Object> attr: (Set<Map.Entry<String,Object>>) (Set) entityDefn.entrySet(partialObject) ) {
            mName = attr.getKey();
            value = attr.getValue();
            setMember(object, mName, value, false);

         }
      }
      
      /** {@inheritDoc} */
      @Override
      public void write(
         Farm.ImageMaintenanceSettings object,
         DALEntityDefinition entityDefn,
         DALObjectStore.DALPartialObject partialObject) {
         
         // Members the entity definition does not declare are skipped. A null field is still
         // passed through when the attribute exists.
         if(entityDefn.getAttrDefn(cNameParentVm) != null) {
            entityDefn.setInPartialObject(
               partialObject,
               cNameParentVm,
               object.parentVm);
         }
         
         if(entityDefn.getAttrDefn(cNameSnapshot) != null) {
            entityDefn.setInPartialObject(
               partialObject,
               cNameSnapshot,
               object.snapshot);
         }
      }
      
      /** {@inheritDoc} */
      @Override
      public Object checkForQuery(String mName, Object value) {
         
         if(mName == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name." );
         }
         
         // A failed cast becomes an invalid-type fault. A null value passes through unchanged.
         if(mName.equals(cNameParentVm)) {
            
            try {
               return ((BaseImageVmId )value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  mName,
                   BaseImageVmId.class,
                  "Invalid argument type for this member.");
            }
            
         } else if(mName.equals(cNameSnapshot)) {
            
            try {
               return ((BaseImageSnapshotId )value);
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(
                  mName,
                   BaseImageSnapshotId.class,
                  "Invalid argument type for this member.");
            }
            
         } 
         
         throw FaultUtil.createInvalidArgument(
            mName,
            "Invalid member name." );
      }
      
      /** {@inheritDoc} */
      @Override
      public Class<?> getClass(String mName) {
         
         if(mName == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name." );
         }
         
         if(mName.equals(cNameParentVm)) {
            return BaseImageVmId.class;
         } else if(mName.equals(cNameSnapshot)) {
            return BaseImageSnapshotId.class;
         }
         
         throw FaultUtil.createInvalidArgument(
            mName,
            "Invalid member name." );
      }
      
      /**
       * There are no cross-member rules, so update() always succeeds once the setters accept the
       * values.
       */
      public void validate(Farm.ImageMaintenanceSettings object) {
      }

      /** {@inheritDoc} */
      @Override
      public List<ChangeDescription> diff(Farm.ImageMaintenanceSettings thisObject, Farm.ImageMaintenanceSettings thatObject) {
         // A null object on either side counts as both members being null, so comparing against
         // null reports every member that is set.
         List<ChangeDescription> list = new ArrayList<ChangeDescription>();
         
         BaseImageVmId thisParentVm = thisObject == null ? null : thisObject.parentVm;
         BaseImageVmId thatParentVm = thatObject == null ? null : thatObject.parentVm;
         if(!DiffUtil.equals(thisParentVm, thatParentVm)) {
            list.add(new ChangeDescription(cNameParentVm, ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(thisParentVm), DiffUtil.objectToString(thatParentVm)));
         }
         
         BaseImageSnapshotId thisSnapshot = thisObject == null ? null : thisObject.snapshot;
         BaseImageSnapshotId thatSnapshot = thatObject == null ? null : thatObject.snapshot;
         if(!DiffUtil.equals(thisSnapshot, thatSnapshot)) {
            list.add(new ChangeDescription(cNameSnapshot, ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(thisSnapshot), DiffUtil.objectToString(thatSnapshot)));
         }
         
         return list;
      }
   }
}
