/*
 * Converts VsanDatastoreCost objects to and from DAL partial objects, change maps and query
 * values, keyed by member names that share an optional dotted prefix. The constructor builds the
 * four full member names once, and each method compares incoming names against them with equals.
 * read and update both funnel entries through setMember: read passes isUpdate false so stored
 * factors load, while update passes true, which rejects every name it receives. write copies a
 * factor only when the DAL definition declares it. checkForQuery, getClass and diff walk the same
 * four names in the same order.
 */
package com.vmware.vdi.vlsi.server.vdi.utils.virtualcenter;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualSAN;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** VirtualSANUtil.
 *
 * Utility classes for representing
 * the vdi.utils.virtualcenter.VirtualSAN type/object.
 */
public interface VirtualSANUtil   {

   /** VsanDatastoreCostUtil.
    *
    * Provides utility methods to process instances of VsanDatastoreCost
    */
   public static class VsanDatastoreCostUtil implements ServerUtil<VirtualSAN.VsanDatastoreCost> {
      /**
       * Either empty or ends with a dot, so prefix "cost" makes the members match as
       * "cost.osFactor" and so on.
       */
      private final String prefix;
         /**
          * Full member names, prefix included; setMember, write, checkForQuery, getClass and diff
          * all match against these exact strings, case-sensitively.
          */
         private final String cNameOsFactor;
         private final String cNameReplicaFactor;
         private final String cNameUserDataFactor;
         private final String cNameFullCloneFactor;

      /** Default value for property or member {@code osFactor}.
         */
        public static final int DEFAULT_OS_FACTOR = 1;

      /** Default value for property or member {@code replicaFactor}.
         */
        public static final int DEFAULT_REPLICA_FACTOR = 1;

      /** Default value for property or member {@code userDataFactor}.
         */
        public static final int DEFAULT_USER_DATA_FACTOR = 1;

      /** Default value for property or member {@code fullCloneFactor}.
         */
        public static final int DEFAULT_FULL_CLONE_FACTOR = 1;


      /**
       * A null prefix yields bare names such as "osFactor".
       */
      public VsanDatastoreCostUtil() {
         this(null);
      }

      /** VsanDatastoreCostUtil.
       * <p>
       * Constructor with prefix.
       */
      public VsanDatastoreCostUtil(String prefix) {
         // The null test keeps the names from starting with "null."; prefix "cost" gives prefix
         // "cost." here.
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         // Computed once so every later lookup is a plain string comparison with no concatenation
         // per call.
         this.cNameOsFactor = this.prefix + "osFactor";
         this.cNameReplicaFactor = this.prefix + "replicaFactor";
         this.cNameUserDataFactor = this.prefix + "userDataFactor";
         this.cNameFullCloneFactor = this.prefix + "fullCloneFactor";
      }

      /** getPrefix
       * <p>
       * Get member name prefix.
       */
      public String getPrefix() {
         return prefix;
      }

      /** setOsFactor.
       * Set the osFactor member
       * @param dataObj VsanDatastoreCost object
       * @param obj the new osFactor value
       */
      public void setOsFactor(VirtualSAN.VsanDatastoreCost dataObj, Object obj) {
         // Null is accepted and clears the factor, so every factor may be left unset.
         if (obj == null) {
            dataObj.osFactor = null;
         } else {
            // Only an Integer passes; a Long 2 or a String "2" throws an invalid-type fault that
            // names the full member, with no conversion attempted.
            if (!(obj instanceof Integer)) {
               throw FaultUtil.createInvalidType(cNameOsFactor,
                                                                Integer.class,
                                                                "Invalid argument type for this member.");
            }
            dataObj.osFactor = (Integer) obj;
         }
      }

      /** setReplicaFactor.
       * Set the replicaFactor member
       * @param dataObj VsanDatastoreCost object
       * @param obj the new replicaFactor value
       */
      public void setReplicaFactor(VirtualSAN.VsanDatastoreCost dataObj, Object obj) {
         // Same null-clears rule as osFactor: null empties replicaFactor instead of failing.
         if (obj == null) {
            dataObj.replicaFactor = null;
         } else {
            if (!(obj instanceof Integer)) {
               throw FaultUtil.createInvalidType(cNameReplicaFactor,
                                                                Integer.class,
                                                                "Invalid argument type for this member.");
            }
            dataObj.replicaFactor = (Integer) obj;
         }
      }

      /** setUserDataFactor.
       * Set the userDataFactor member
       * @param dataObj VsanDatastoreCost object
       * @param obj the new userDataFactor value
       */
      public void setUserDataFactor(VirtualSAN.VsanDatastoreCost dataObj, Object obj) {
         if (obj == null) {
            dataObj.userDataFactor = null;
         } else {
            if (!(obj instanceof Integer)) {
               throw FaultUtil.createInvalidType(cNameUserDataFactor,
                                                                Integer.class,
                                                                "Invalid argument type for this member.");
            }
            dataObj.userDataFactor = (Integer) obj;
         }
      }

      /** setFullCloneFactor.
       * Set the fullCloneFactor member
       * @param dataObj VsanDatastoreCost object
       * @param obj the new fullCloneFactor value
       */
      public void setFullCloneFactor(VirtualSAN.VsanDatastoreCost dataObj, Object obj) {
         // Passing null to this setter is how fullCloneFactor is left unset when a stored record
         // lacks it.
         if (obj == null) {
            dataObj.fullCloneFactor = null;
         } else {
            if (!(obj instanceof Integer)) {
               throw FaultUtil.createInvalidType(cNameFullCloneFactor,
                                                                Integer.class,
                                                                "Invalid argument type for this member.");
            }
            dataObj.fullCloneFactor = (Integer) obj;
         }
      }

      /**
       * Routes one named value to its typed setter; all four factors are read-only, so they can be
       * set only when isUpdate is false, as read does.
       */
      public void setMember(VirtualSAN.VsanDatastoreCost dataObj, String memberName, Object obj, boolean isUpdate) {
         // Checked first so the equals calls below never run on null; the fault reports the name
         // as "null".
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameOsFactor)) {
            // The read-only test runs before the setter, so a rejected update leaves the factor
            // unchanged.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                                "Cannot update read-only member.");
            }
            this.setOsFactor(dataObj, obj);
         } else if (memberName.equals(cNameReplicaFactor)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                                "Cannot update read-only member.");
            }
            this.setReplicaFactor(dataObj, obj);
         } else if (memberName.equals(cNameUserDataFactor)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                                "Cannot update read-only member.");
            }
            this.setUserDataFactor(dataObj, obj);
         } else if (memberName.equals(cNameFullCloneFactor)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                                "Cannot update read-only member.");
            }
            this.setFullCloneFactor(dataObj, obj);
         } else if (isUpdate) {
            // Unknown names throw only on update; on read they are skipped, so DAL entries for
            // members outside this type do not stop loading.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /** update
       * Update an instance of VsanDatastoreCost
       * @param dataObj The VsanDatastoreCost object to update
       * @param changeSet The ChangeSet to use for the update
       */
      public void update(VirtualSAN.VsanDatastoreCost dataObj, Map<String,Object> changeSet) {
         // Every entry goes through setMember with isUpdate true, where a known factor is
         // read-only and any other name is invalid, so the first entry throws and only an empty
         // change set reaches validate.
         for (Map.Entry<String,Object> entry : changeSet.entrySet()) {
            this.setMember(dataObj, entry.getKey(), entry.getValue(), true);
         }
         // validate has an empty body, so this call changes nothing until checks are added there.
         this.validate(dataObj);
      }


      @Override
      public Class<VirtualSAN.VsanDatastoreCost> getDataObjectClass() {
         return VirtualSAN.VsanDatastoreCost.class;
      }

      @Override
      public VirtualSAN.VsanDatastoreCost create() {
         return new VirtualSAN.VsanDatastoreCost();
      }

      /** Read a VsanDatastoreCost object from a DALPartialObject.
       *
       * @param dataObj - The VsanDatastoreCost to store the read information.
       * @param def The VsanDatastoreCost DAL definition
       * @param obj The DALPartialObject to read from
       */
      public void read(VirtualSAN.VsanDatastoreCost dataObj, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
         // The raw Set cast gives typed entries; the value types are checked later by the setters,
         // which throw on anything but Integer or null.
         for (Map.Entry<String,Object> entry : (Set<Map.Entry<String,Object>>) (Set) def.entrySet(obj)) {
            // isUpdate false lets the read-only factors be loaded and makes unknown names be
            // skipped.
            this.setMember(dataObj, entry.getKey(), entry.getValue(), false);
         }
      }

      /** write.
       * Set members of a VsanDatastoreCost object in a DALPartialObject.
       * @param dataObj The VsanDatastoreCost
       * @param def The VsanDatastoreCost DAL definition
       * @param obj The DALPartialObject
       */
      public void write(VirtualSAN.VsanDatastoreCost dataObj, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
         // A factor is written only if the definition declares its attribute; a null factor is
         // passed through as null.
         if (def.getAttrDefn(cNameOsFactor) != null) {
            def.setInPartialObject(obj, cNameOsFactor,
                                   dataObj.osFactor);
         }
         if (def.getAttrDefn(cNameReplicaFactor) != null) {
            def.setInPartialObject(obj, cNameReplicaFactor,
                                   dataObj.replicaFactor);
         }
         if (def.getAttrDefn(cNameUserDataFactor) != null) {
            def.setInPartialObject(obj, cNameUserDataFactor,
                                   dataObj.userDataFactor);
         }
         if (def.getAttrDefn(cNameFullCloneFactor) != null) {
            def.setInPartialObject(obj, cNameFullCloneFactor,
                                   dataObj.fullCloneFactor);
         }
      }

      /** check for query capability of the member and convert to query value.
       * @param memberName The name of the member.
       * @param obj The value to check.
       */
      public Object checkForQuery(String memberName, Object obj) {
         // The cast inside each try turns a wrong type into an invalid-type fault; a null value
         // casts without error and is returned as null.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameOsFactor)) {
            try {
               // An Integer 3 comes back unchanged as the query value, while a String "3" throws.
               return (Integer) obj;
            } catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     Integer.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameReplicaFactor)) {
            try {
               return (Integer) obj;
            } catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     Integer.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameUserDataFactor)) {
            try {
               return (Integer) obj;
            } catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     Integer.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameFullCloneFactor)) {
            try {
               return (Integer) obj;
            } catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     Integer.class,
                     "Invalid argument type for this member.");
            }
         } else {
            // Unlike read, an unknown name here always throws, so queries accept only the four
            // factor names.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }
      /** get class for member
         * @param memberName The name of the member.
         */
        public Class<?> getClass(String memberName) {
           // Overloads Object.getClass with a String parameter; each of the four factors maps to
           // Integer and any other name throws.
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           } else if (memberName.equals(cNameOsFactor)) {
              return Integer.class;
           } else if (memberName.equals(cNameReplicaFactor)) {
              return Integer.class;
           } else if (memberName.equals(cNameUserDataFactor)) {
              return Integer.class;
           } else if (memberName.equals(cNameFullCloneFactor)) {
              return Integer.class;
           } else {
              throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
           }
        }

      /** Validate an instance of the VsanDatastoreCost
       * @param dataObj the object to validate
       */
      public void validate(VirtualSAN.VsanDatastoreCost dataObj) {
      }

      /** diff.
       * Compare two instances of VsanDatastoreCost
       * @param cur The current object state.
       * @param val The desired or changed value state.
       */
      public List<ChangeDescription> diff(VirtualSAN.VsanDatastoreCost cur, VirtualSAN.VsanDatastoreCost val) {
          // Entries are added in the fixed order osFactor, replicaFactor, userDataFactor,
          // fullCloneFactor, so the list holds at most four items.
          List<ChangeDescription> res = new ArrayList<ChangeDescription>();
           {
               // A null cur or val is read as all factors null; with cur null and val.osFactor 2,
               // an osFactor entry is added.
               Integer oldVal = cur == null ? null : cur.osFactor;
               Integer newVal = val == null ? null : val.osFactor;
               if (!DiffUtil.equals(oldVal, newVal)) {
                   // MODIFY is used for every difference, including a value that goes from null to
                   // set or back.
                   ChangeDescription item = new ChangeDescription(cNameOsFactor, ChangeDescription.ChangeType.MODIFY,
                      DiffUtil.objectToString(oldVal), DiffUtil.objectToString(newVal));
                   res.add(item);
               }
           }
           {
               Integer oldVal = cur == null ? null : cur.replicaFactor;
               Integer newVal = val == null ? null : val.replicaFactor;
               if (!DiffUtil.equals(oldVal, newVal)) {
                   ChangeDescription item = new ChangeDescription(cNameReplicaFactor, ChangeDescription.ChangeType.MODIFY,
                      DiffUtil.objectToString(oldVal), DiffUtil.objectToString(newVal));
                   res.add(item);
               }
           }
           {
               Integer oldVal = cur == null ? null : cur.userDataFactor;
               Integer newVal = val == null ? null : val.userDataFactor;
               if (!DiffUtil.equals(oldVal, newVal)) {
                   ChangeDescription item = new ChangeDescription(cNameUserDataFactor, ChangeDescription.ChangeType.MODIFY,
                      DiffUtil.objectToString(oldVal), DiffUtil.objectToString(newVal));
                   res.add(item);
               }
           }
           {
               Integer oldVal = cur == null ? null : cur.fullCloneFactor;
               Integer newVal = val == null ? null : val.fullCloneFactor;
               if (!DiffUtil.equals(oldVal, newVal)) {
                   ChangeDescription item = new ChangeDescription(cNameFullCloneFactor, ChangeDescription.ChangeType.MODIFY,
                      DiffUtil.objectToString(oldVal), DiffUtil.objectToString(newVal));
                   res.add(item);
               }
           }
          // Returns an empty list, never null, when no factor differs.
          return res;
      }
   }

}
