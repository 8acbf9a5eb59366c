package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.BlackoutTime;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.SpaceReclamationSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.ViewComposerStorageSettings;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public interface FarmUtil {   
   /**
    * Utility class for SpaceReclamationSettings.
    * 
    * It is instanced because of the parameterized prefix,
    * thus, one must create an instance of this
    * class to use it.
    */
   public static class SpaceReclamationSettingsUtil implements ServerUtil<SpaceReclamationSettings> {
      /////////////////////////
      // Private Data Fields //
      /////////////////////////

      private final String prefix;
      private final String cNameReclaimVmDiskSpace;
      private final String cNameReclamationThresholdGB;
      private final String cNameBlackoutTimes;

      public static final boolean DEFAULT_RECLAIM_VM_DISK_SPACE = false;
      public static final long DEFAULT_RECLAMATION_THRESHOLD_GB = 1L;

      //////////////////
      // Constructors //
      //////////////////

      public SpaceReclamationSettingsUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare member names such as "reclaimVmDiskSpace"; a prefix "a" gives
       * "a.reclaimVmDiskSpace". Every member name check in this class compares against these
       * prefixed names, so callers must pass fully qualified names.
       */
      public SpaceReclamationSettingsUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         // These names must stay in step with the attribute names used by the DAL entity
         // definition, because read, write, checkForQuery and getClass all match on them exactly.
         cNameReclaimVmDiskSpace = this.prefix + "reclaimVmDiskSpace";
         cNameReclamationThresholdGB = this.prefix
            + "reclamationThresholdGB";
         cNameBlackoutTimes     = this.prefix + "blackoutTimes";
      }

      //////////////////////////
      // Public Util Methods //
      //////////////////////////

      public String getPrefix() {
         return this.prefix;
      }
      
      public List<BlackoutTime> getBlackoutTimes(SpaceReclamationSettings p) {
         List<BlackoutTime> blackoutTimes = new ArrayList<>();
         // A null array reads as an empty list, which is also what write hands to the store for an
         // absent blackout list.
         if (p.blackoutTimes == null) {
            return blackoutTimes;
         }
         for (BlackoutTime b: p.blackoutTimes) {
            blackoutTimes.add(b);
         }
         return blackoutTimes;
      }      

      /**
       * Sets reclaimVmDiskSpace for this SpaceReclamationSettings data object.
       * 
       * @param p The current SpaceReclamationSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      public void setReclaimVmDiskSpace(SpaceReclamationSettings p, Object obj) {
         // Null is rejected here even though write may store a null flag; a store that yields a
         // null for this member makes read fault, because read calls setMember.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameReclaimVmDiskSpace, "A null value is invalid.");
         }
         if (obj instanceof Boolean) {
            p.reclaimVmDiskSpace = (Boolean)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameReclaimVmDiskSpace, Boolean.class,
                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets reclamationThresholdGB for this SpaceReclamationSettings data object.
       * 
       * @param p The current SpaceReclamationSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      public void setReclamationThresholdGB(SpaceReclamationSettings p, Object obj) {
         // Unlike the flag, the threshold may be cleared to null; validate then rejects that only
         // when reclamation is enabled.
         if (obj == null) {
            p.reclamationThresholdGB = null;
         } else if (obj instanceof Long) {
            p.reclamationThresholdGB = (Long)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameReclamationThresholdGB, Long.class,
                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets blackoutTimes for this SpaceReclamationSettings data object.  This implementation of
       * set[X] accepts either a List or an array of BlackoutTime.
       * 
       * @param p The current SpaceReclamationSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      @SuppressWarnings("unchecked")
      public void setBlackoutTimes(SpaceReclamationSettings p, Object obj) {
         if (obj == null) {
            p.blackoutTimes = null;
         } else if (obj instanceof List<?>) {
            // Lists are routed to the typed overload so that an empty list is normalised to null,
            // while an array is stored as given, even when its length is zero.
            setBlackoutTimes(p, (List<BlackoutTime>)obj);
         } else if (obj instanceof BlackoutTime []) {
            p.blackoutTimes = (BlackoutTime []) obj;
         } else {
            throw FaultUtil.createInvalidType(cNameBlackoutTimes, BlackoutTime[].class,
            "Invalid argument type for this member.");
         }
         
      }
      
      public void setBlackoutTimes(SpaceReclamationSettings p, List<BlackoutTime> blackouts) {
         // An empty list is stored as null rather than as a zero-length array, so reading it back
         // through getBlackoutTimes gives an empty list either way.
         if (blackouts == null || blackouts.isEmpty()) {
            p.blackoutTimes = null;
            return;
         }
         // The array is sized from the list and filled in iteration order; the list elements
         // themselves are shared, not copied.
         p.blackoutTimes = new BlackoutTime[blackouts.size()];
         int i = 0;
         for(BlackoutTime b : blackouts) {
            p.blackoutTimes[i] = b;
            i++;
         }
      }
      
      /**
       * Will set values in the spaceReclamationSettings based on which one was passed in.
       * 
       * @param spaceReclamationSettings The current SpaceReclamationSettings data object.
       * @param member A String representing which member to set, must match
       *               one of the constants found in the class or must match
       *               the name of a member of the SpaceReclamationSettings class exactly
       * @param value The value to update it with.
       * @param throwIfUnknown If true throw an unknown member fault, other-wise just ignore it.
       * @throws NullPointerException If spaceReclamationSettings is null.
       * An invalid argument fault is thrown if member is null, or if it cannot be matched
       * to an existing field name of the SpaceReclamationSettings class and throwIfUnknown is true.
       */
      public void setMember(SpaceReclamationSettings spaceReclamationSettings, String member,
      Object value, boolean throwIfUnknown) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (member.equals(cNameReclaimVmDiskSpace)) {
            setReclaimVmDiskSpace(spaceReclamationSettings, value);
         } else if (member.equals(cNameReclamationThresholdGB)) {
            setReclamationThresholdGB(spaceReclamationSettings, value);
         } else if (member.equals(cNameBlackoutTimes)) {
            setBlackoutTimes(spaceReclamationSettings, value);
         } else if (throwIfUnknown) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Will convert a map of members to set to their corresponding values
       * into a call to setMember.
       * 
       * This will perform a validation against the members of the SpaceReclamationSettings
       * data object before this method returns.
       * 
       * @param spaceReclamationSettings The current SpaceReclamationSettings data object.
       * @param members A Map of string member names, to Objects to be set using the members
       *        as a key.
       * @throw NPE if spaceReclamationSettings or members is null.
       * A fault is thrown if there is a bad value.
       */
      public void update(SpaceReclamationSettings spaceReclamationSettings, Map<String, Object> members) {
         for (Entry<String, Object> e: members.entrySet()) {
            setMember(spaceReclamationSettings, e.getKey(), e.getValue(), true);
         }
         // Validation runs once after all members are applied, so the order of map entries does
         // not affect cross-field rules such as the threshold requirement.
         validate(spaceReclamationSettings);
      }

      /////////////////
      // DAL Methods //
      /////////////////

      @Override
      public Class<SpaceReclamationSettings> getDataObjectClass() {
         return SpaceReclamationSettings.class;
      }      

      @Override
      public SpaceReclamationSettings create() { 
         return new SpaceReclamationSettings(); 
      }

      @SuppressWarnings("unchecked")
      @Override
      public void read(SpaceReclamationSettings value, DALEntityDefinition defn, DALObjectStore.DALPartialObject partialObj) {
         Set<Entry<String, Object>> members = (Set<Entry<String, Object>>) (Set<?>) defn.entrySet(partialObj);
         for (Entry<String, Object> e: members) {
            // Unknown attribute names are ignored during a read so that a definition holding other
            // entity members does not fault; update, by contrast, faults on them.
            setMember(value, e.getKey(), e.getValue(), false);
         }
      }

      @Override
      public void write(SpaceReclamationSettings value, DALEntityDefinition defn, DALObjectStore.DALPartialObject partialObj) {
         // Each member is written only when the definition declares its attribute, so a definition
         // without one of these names is left untouched for it.
         if (defn.getAttrDefn(cNameReclaimVmDiskSpace) != null) {
            defn.setInPartialObject(partialObj, cNameReclaimVmDiskSpace, value.reclaimVmDiskSpace);
         }
         if (defn.getAttrDefn(cNameReclamationThresholdGB) != null) {
            defn.setInPartialObject(partialObj, cNameReclamationThresholdGB, value.reclamationThresholdGB);
         }
         if (defn.getAttrDefn(cNameBlackoutTimes) != null) {
            defn.setInPartialObject(partialObj, cNameBlackoutTimes, getBlackoutTimes(value));
         }
      }

      @Override
      public Object checkForQuery(String queryFieldName, Object value) {
         if (queryFieldName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (queryFieldName.equals(cNameReclaimVmDiskSpace)) {
            // An unboxing of a null value throws NullPointerException here, not
            // ClassCastException, so a null query value is not turned into a type fault.
            try {
               return ((Boolean)value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(queryFieldName, Boolean.class,
                           "Invalid argument type for this member.");
            }
         }
         if (queryFieldName.equals(cNameReclamationThresholdGB)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(queryFieldName, Long.class,
                           "Invalid argument type for this member.");
            }
         }
         if (queryFieldName.equals(cNameBlackoutTimes)) {
            List<BlackoutTime> blackOutTimes = new ArrayList<BlackoutTime>(); 
            // A null value is queried as an empty list.
            if (value == null) {
               return blackOutTimes; 
            }
            try {
               BlackoutTime [] ids = (BlackoutTime [])value;
               for (BlackoutTime b: ids) {
                  blackOutTimes.add(b);
               }
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(queryFieldName, BlackoutTime[].class,
                           "Invalid argument type for this member.");
            }
            return blackOutTimes;
         }
         throw FaultUtil.createInvalidArgument(queryFieldName, "Invalid member name.");
      }
      
      @Override
      public Class<?> getClass(String member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (member.equals(cNameReclaimVmDiskSpace)) {
            return Boolean.class;
         }
         if (member.equals(cNameReclamationThresholdGB)) {
            return Long.class;
         }
         if (member.equals(cNameBlackoutTimes)) {
            return BlackoutTime[].class;
         }
         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }
      
      /////////////////////
      // Validate Method //
      /////////////////////

      /**
       * This Validate method is called after an update
       * to verify all required fields are set.  It also
       * validates range and value restrictions
       * on inner members of the data object.
       * 
       * If reclaimVmDiskSpace is true and reclamationThresholdGB
       * is null an exception will be thrown.
       * 
       * 
       * @param p The current SpaceReclamationSettings data object
       * @throws NullPointerException If p is null.
       * A fault is thrown if there is some bad value or if p is missing a field 
       * that is required.
       */
      public void validate(SpaceReclamationSettings p) {
         // A non-null threshold is never equal to the empty string, so only the sign test can
         // reject it; zero passes and any negative value such as -1 faults.
         if (p.reclamationThresholdGB != null && !"".equals(p.reclamationThresholdGB) && p.reclamationThresholdGB < 0) {
            throw FaultUtil.createInvalidArgument(cNameReclamationThresholdGB, "Invalid value for member");
         }
         
         // Unboxing reclaimVmDiskSpace throws NullPointerException when that field is null and the
         // threshold is also null; the threshold is required only when reclamation is turned on.
         if (p.reclamationThresholdGB == null && p.reclaimVmDiskSpace) {
            throw FaultUtil.createInvalidArgument(cNameReclamationThresholdGB, "A null value is invalid.");
         }
         
         if (p.blackoutTimes!= null) {
            for (int i = 0 ; i < p.blackoutTimes.length; i++) {
               // Each blackout time is validated under an indexed name, so the third entry of a
               // "storage"-prefixed object reports as
               // "storage.spaceReclamationSettings.blackoutTimes[2]".
               BlackoutTimeUtil bu = new BlackoutTimeUtil(cNameBlackoutTimes + "[" + i +"]");
               bu.validate(p.blackoutTimes[i]);
            }
         }
      }
      
      /////////////////
      // Diff Method //
      /////////////////
      /**
       * This method will create as series of ChangeDescriptions for
       * reclaimVmDiskSpace and reclamationThresholdGB if they have changed
       * from one SpaceReclamationSettings to another.
       * 
       * @param p The current SpaceReclamationSettings data object
       * @param cmp The spaceReclamationSettings object to check against.
       */
      @Override
      public List<ChangeDescription> diff(SpaceReclamationSettings p, SpaceReclamationSettings cmp) {
         List<ChangeDescription> differences = new ArrayList<ChangeDescription>();

         // A null object on either side is treated as having all members null, so diffing against
         // null reports every non-null member as modified.
         Boolean newValueReclaimVmDiskSpace = (p == null) ? null :  p.reclaimVmDiskSpace;
         Boolean cmpValueReclaimVmDiskSpace = (cmp == null) ? null : cmp.reclaimVmDiskSpace;
         if (!DiffUtil.equals(newValueReclaimVmDiskSpace, cmpValueReclaimVmDiskSpace)) {
            differences.add(new ChangeDescription(cNameReclaimVmDiskSpace, ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(newValueReclaimVmDiskSpace), DiffUtil.objectToString(cmpValueReclaimVmDiskSpace)));
         }

         Long newValueReclamationThresholdGB = (p == null) ? null : p.reclamationThresholdGB;
         Long cmpValueReclamationThresholdGB = (cmp == null) ? null : cmp.reclamationThresholdGB;
         if (!DiffUtil.equals(newValueReclamationThresholdGB, cmpValueReclamationThresholdGB)) {
            differences.add(new ChangeDescription(cNameReclamationThresholdGB, ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(newValueReclamationThresholdGB), DiffUtil.objectToString(cmpValueReclamationThresholdGB)));
         }
         return differences;
      }
   }

   /**
    * Utility class for ViewComposerStorageSettings.
    * 
    * It is instanced because of the parameterized prefix,
    * thus, one must create an instance of this
    * class to use it.
    */
   public static class ViewComposerStorageSettingsUtil implements ServerUtil<ViewComposerStorageSettings> {
      /////////////////////////
      // Private Data Fields //
      /////////////////////////

      private final String prefix;
      private final String cNameUseSeparateDatastoresReplicaAndOSDisks;
      private final String cNameReplicaDiskDatastore;
      private final String cNameUseNativeSnapshots;
      private final String cNameSpaceReclamationSettings;

      private final SpaceReclamationSettingsUtil spaceReclamationSettingsUtil;

      public static final boolean DEFAULT_USE_SEPARATE_DATASTORES_REPLICA_AND_OS_DISKS = false;
      public static final boolean DEFAULT_USE_NATIVE_SNAPSHOTS = false;

      //////////////////
      // Constructors //
      //////////////////

      public ViewComposerStorageSettingsUtil() {
         this(null);
      }

      public ViewComposerStorageSettingsUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         cNameUseSeparateDatastoresReplicaAndOSDisks = this.prefix +
            "useSeparateDatastoresReplicaAndOSDisks";
         cNameReplicaDiskDatastore     = this.prefix + "replicaDiskDatastore";
         cNameUseNativeSnapshots       = this.prefix + "useNativeSnapshots";
         cNameSpaceReclamationSettings = this.prefix + "spaceReclamationSettings";

         // The nested util gets this object's full member name as its prefix, so nested names look
         // like "x.spaceReclamationSettings.reclamationThresholdGB" when the prefix is "x".
         spaceReclamationSettingsUtil  = new SpaceReclamationSettingsUtil(cNameSpaceReclamationSettings); 
      }

      //////////////////////////
      // Public Util Methods //
      //////////////////////////

      public String getPrefix() {
         return this.prefix;
      }
      
      /**
       * Sets useSeparateDatastoresReplicaAndOSDisks for this ViewComposerStorageSettings data object.
       * 
       * @param p The current ViewComposerStorageSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      public void setUseSeparateDatastoresReplicaAndOSDisks(ViewComposerStorageSettings p, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameUseSeparateDatastoresReplicaAndOSDisks, "A null value is invalid.");
         }
         if (obj instanceof Boolean) {
            p.useSeparateDatastoresReplicaAndOSDisks = (Boolean)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameUseSeparateDatastoresReplicaAndOSDisks, Boolean.class,
                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets replicaDiskDatastore for this ViewComposerStorageSettings data object.
       * 
       * @param p The current ViewComposerStorageSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      public void setReplicaDiskDatastore(ViewComposerStorageSettings p, Object obj) {
         if (obj == null) {
            p.replicaDiskDatastore = null;
         } else if (obj instanceof DatastoreId) {
            p.replicaDiskDatastore = (DatastoreId)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameReplicaDiskDatastore, DatastoreId.class,
                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets useNativeSnapshots for this ViewComposerStorageSettings data object.
       * 
       * @param p The current ViewComposerStorageSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      public void setUseNativeSnapshots(ViewComposerStorageSettings p, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameUseNativeSnapshots, "A null value is invalid.");
         }

         if (obj instanceof Boolean) {
            p.useNativeSnapshots = (Boolean)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameUseNativeSnapshots, Boolean.class,
                        "Invalid argument type for this member.");
         }
      }

      /**
       * Sets spaceReclamationSettings for this ViewComposerStorageSettings data object.
       * 
       * @param p The current ViewComposerStorageSettings data object
       * @param obj The Object to set.
       * @throw NPE if p is null.
       */
      public void setSpaceReclamationSettings(ViewComposerStorageSettings p, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameSpaceReclamationSettings, "A null value is invalid.");
         }
         if (obj instanceof SpaceReclamationSettings) {
            p.spaceReclamationSettings = (SpaceReclamationSettings)obj;
         } else {
            throw FaultUtil.createInvalidType(cNameSpaceReclamationSettings, SpaceReclamationSettings.class,
                        "Invalid argument type for this member.");
         }
      }

      /**
       * Will set values in the viewComposerStorageSettings based on which one was passed in.
       * 
       * @param viewComposerStorageSettings The current ViewComposerStorageSettings data object.
       * @param member A String representing which member to set, must match
       *               one of the constants found in the class or must match
       *               the name of a member of the ViewComposerStorageSettings class exactly
       *               or must match the name of a member of a class in its nested class exactly.
       * @param value The value to update it with.
       * @param throwIfUnknown If true throw an unknown member fault, other-wise just ignore it.
       * @throws NullPointerException If viewComposerStorageSettings is null.
       * An invalid argument fault is thrown if member is null, or if it cannot be matched
       * to an existing field name of the ViewComposerStorageSettings class or a nested class
       * and throwIfUnknown is true.
       */
      public void setMember(ViewComposerStorageSettings viewComposerStorageSettings, String member,
      Object value, boolean throwIfUnknown) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (member.equals(cNameUseSeparateDatastoresReplicaAndOSDisks)) {
            setUseSeparateDatastoresReplicaAndOSDisks(viewComposerStorageSettings, value);
         } else if (member.equals(cNameReplicaDiskDatastore)) {
            setReplicaDiskDatastore(viewComposerStorageSettings, value);
         } else if (member.equals(cNameUseNativeSnapshots)) {
            setUseNativeSnapshots(viewComposerStorageSettings, value);
         } else if (member.equals(cNameSpaceReclamationSettings)) {
            // The exact member name is tested before the prefix test; otherwise a whole
            // SpaceReclamationSettings value would be sent to the nested util and rejected as an
            // unknown name.
            setSpaceReclamationSettings(viewComposerStorageSettings, value);
         } else if (member.startsWith(spaceReclamationSettingsUtil.getPrefix())) {
            // When making a sub call, make sure to check for null and,
            // if it is null, initialize it with an empty version of
            // that sub-data-object
            if (viewComposerStorageSettings.spaceReclamationSettings == null) {
               // A nested member set on an object without reclamation settings creates an empty
               // settings object first, whose fields then stay at their constructor defaults.
               viewComposerStorageSettings.spaceReclamationSettings =
                  new SpaceReclamationSettings();
            }

            // throwIfUnknown is passed through so an unknown nested name behaves the same as an
            // unknown top-level name.
            spaceReclamationSettingsUtil.setMember(
               viewComposerStorageSettings.spaceReclamationSettings,
               member, value, throwIfUnknown);
         } else if (throwIfUnknown) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Will convert a map of members to set to their corresponding values
       * into a call to setMember.
       * 
       * This will perform a validation against the members of the ViewComposerStorageSettings
       * data object before this method returns.
       * 
       * @param viewComposerStorageSettings The current ViewComposerStorageSettings data object.
       * @param members A Map of string member names, to Objects to be set using the members
       *        as a key.
       * @throw NPE if viewComposerStorageSettings or members is null.
       * A fault is thrown if there is a bad value.
       */
      public void update(ViewComposerStorageSettings viewComposerStorageSettings, Map<String, Object> members) {
         // Every key must be a known member name here, because setMember is called with
         // throwIfUnknown set to true.
         for (Entry<String, Object> e: members.entrySet()) {
            setMember(viewComposerStorageSettings, e.getKey(), e.getValue(), true);
         }
         validate(viewComposerStorageSettings);
      }

      /////////////////
      // DAL Methods //
      /////////////////

      @Override
      public Class<ViewComposerStorageSettings> getDataObjectClass() {
         return ViewComposerStorageSettings.class;
      }      

      @Override
      public ViewComposerStorageSettings create() { 
         return new ViewComposerStorageSettings(); 
      }

      @SuppressWarnings("unchecked")
      @Override
      public void read(ViewComposerStorageSettings value, DALEntityDefinition defn, DALObjectStore.DALPartialObject partialObj) {
         Set<Entry<String, Object>> members = (Set<Entry<String, Object>>) (Set<?>) defn.entrySet(partialObj);
         for (Entry<String, Object> e: members) {
            setMember(value, e.getKey(), e.getValue(), false);
         }
      }

      @Override
      public void write(ViewComposerStorageSettings value, DALEntityDefinition defn, DALObjectStore.DALPartialObject partialObj) {
         // For each simple member
         if (defn.getAttrDefn(cNameUseSeparateDatastoresReplicaAndOSDisks) != null) {
            defn.setInPartialObject(partialObj, cNameUseSeparateDatastoresReplicaAndOSDisks, value.useSeparateDatastoresReplicaAndOSDisks);
         }
         if (defn.getAttrDefn(cNameReplicaDiskDatastore) != null) {
            defn.setInPartialObject(partialObj, cNameReplicaDiskDatastore, value.replicaDiskDatastore);
         }
         if (defn.getAttrDefn(cNameUseNativeSnapshots) != null) {
            defn.setInPartialObject(partialObj, cNameUseNativeSnapshots, value.useNativeSnapshots);
         }

         // For each sub data object
         if (value.spaceReclamationSettings != null) {
            spaceReclamationSettingsUtil.write(value.spaceReclamationSettings, defn, partialObj);
         }
      }

      @Override
      public Object checkForQuery(String queryFieldName, Object value) {
         if (queryFieldName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (queryFieldName.equals(cNameUseSeparateDatastoresReplicaAndOSDisks)) {
            try {
               return ((Boolean)value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(queryFieldName, Boolean.class,
                           "Invalid argument type for this member.");
            }
         }
         if (queryFieldName.equals(cNameReplicaDiskDatastore)) {
            try {
               return (DatastoreId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(queryFieldName, DatastoreId.class,
                           "Invalid argument type for this member.");
            }
         }
         if (queryFieldName.equals(cNameUseNativeSnapshots)) {
            try {
               return ((Boolean)value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(queryFieldName, Boolean.class,
                           "Invalid argument type for this member.");
            }
         }
         if (queryFieldName.equals(cNameSpaceReclamationSettings)) {
            // Only the leaf members of the nested object can be queried; the whole object is
            // rejected by name before the prefix test would forward it.
            throw FaultUtil.createInvalidArgument(queryFieldName, "Cannot query on complex member.");
         }
         // The nested util's prefix ends in ".", so a name merely beginning with
         // "spaceReclamationSettings" but lacking the dot is not forwarded.
         if (queryFieldName.startsWith(spaceReclamationSettingsUtil.getPrefix())) {
            return spaceReclamationSettingsUtil.checkForQuery(queryFieldName, value);
         }
         throw FaultUtil.createInvalidArgument(queryFieldName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (member.equals(cNameUseSeparateDatastoresReplicaAndOSDisks)) {
            return Boolean.class;
         }
         if (member.equals(cNameReplicaDiskDatastore)) {
            return DatastoreId.class;
         }
         if (member.equals(cNameUseNativeSnapshots)) {
            return Boolean.class;
         }
         if (member.equals(cNameSpaceReclamationSettings)) {
            return SpaceReclamationSettings.class;
         }
         if (member.startsWith(spaceReclamationSettingsUtil.getPrefix())) {
            return spaceReclamationSettingsUtil.getClass(member);
         }
         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }
      
      /////////////////////
      // Validate Method //
      /////////////////////

      /**
       * This Validate method is called after an update
       * to verify all required fields are set.  It also
       * validates the nested spaceReclamationSettings.
       * 
       * If useSeparateDatastoresReplicaAndOSDisks is true and replicaDiskDatastore
       * is null an exception will be thrown.
       * 
       * 
       * @param p The current ViewComposerStorageSettings data object
       * @throws NullPointerException If p is null.
       * A fault is thrown if there is some bad value or if p is missing a field 
       * that is required.
       */
      public void validate(ViewComposerStorageSettings p) {
         // Unboxing useSeparateDatastoresReplicaAndOSDisks throws NullPointerException when both
         // it and the datastore are null; the datastore is required only when separate datastores
         // are requested.
         if (p.replicaDiskDatastore == null && p.useSeparateDatastoresReplicaAndOSDisks) {
            throw FaultUtil.createInvalidArgument(cNameReplicaDiskDatastore, "A null value is invalid.");
         }
         // Nested settings are checked only when present; a null nested object is allowed here
         // even though setSpaceReclamationSettings rejects null.
         if (p.spaceReclamationSettings != null) {
            spaceReclamationSettingsUtil.validate(p.spaceReclamationSettings);
         }
      }
      
      /////////////////
      // Diff Method //
      /////////////////
      /**
       * This method will create as series of ChangeDescriptions for every member
       * that has changed from one ViewComposerStorageSettings to another.
       * 
       * For the complex member spaceReclamationSettings the diff method of
       * its util is called; its member names already carry the
       * "spaceReclamationSettings." prefix.
       * 
       * @param p The current ViewComposerStorageSettings data object
       * @param cmp The viewComposerStorageSettings object to check against.
       */
      @Override
      public List<ChangeDescription> diff(ViewComposerStorageSettings p, ViewComposerStorageSettings cmp) {
         List<ChangeDescription> differences = new ArrayList<ChangeDescription>();

         Boolean newValueUseSeparateDatastoresReplicaAndOSDisks = (p == null) ? null :  p.useSeparateDatastoresReplicaAndOSDisks;
         Boolean cmpValueUseSeparateDatastoresReplicaAndOSDisks = (cmp == null) ? null : cmp.useSeparateDatastoresReplicaAndOSDisks;
         if (!DiffUtil.equals(newValueUseSeparateDatastoresReplicaAndOSDisks, cmpValueUseSeparateDatastoresReplicaAndOSDisks)) {
            differences.add(new ChangeDescription(cNameUseSeparateDatastoresReplicaAndOSDisks, ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(newValueUseSeparateDatastoresReplicaAndOSDisks), DiffUtil.objectToString(cmpValueUseSeparateDatastoresReplicaAndOSDisks)));
         }

         DatastoreId newValueReplicaDiskDatastore = (p == null) ? null : p.replicaDiskDatastore;
         DatastoreId cmpValueReplicaDiskDatastore = (cmp == null) ? null : cmp.replicaDiskDatastore;
         if (!DiffUtil.equals(newValueReplicaDiskDatastore, cmpValueReplicaDiskDatastore)) {
            differences.add(new ChangeDescription(cNameReplicaDiskDatastore, ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(newValueReplicaDiskDatastore), DiffUtil.objectToString(cmpValueReplicaDiskDatastore)));
         }

         Boolean newValueUseNativeSnapshots = (p == null) ? null :  p.useNativeSnapshots;
         Boolean cmpValueUseNativeSnapshots = (cmp == null) ? null : cmp.useNativeSnapshots;
         if (!DiffUtil.equals(newValueUseNativeSnapshots, cmpValueUseNativeSnapshots)) {
            differences.add(new ChangeDescription(cNameUseNativeSnapshots, ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(newValueUseNativeSnapshots), DiffUtil.objectToString(cmpValueUseNativeSnapshots)));
         }

         // Either side may be null here; the diff of the sub util
         // is called in every case.
         SpaceReclamationSettings newSpaceReclamationSettings = (null == p) ? null : p.spaceReclamationSettings;
         SpaceReclamationSettings cmpSpaceReclamationSettings = (null == cmp) ? null : cmp.spaceReclamationSettings;
         // The nested diff reports member names already prefixed by the nested util, so they are
         // added unchanged.
         List<ChangeDescription> results = spaceReclamationSettingsUtil.diff(newSpaceReclamationSettings, cmpSpaceReclamationSettings);
         differences.addAll(results);

         return differences;
      }
   }

}
