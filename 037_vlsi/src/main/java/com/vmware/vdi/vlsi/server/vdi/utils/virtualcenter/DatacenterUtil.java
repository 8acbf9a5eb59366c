package com.vmware.vdi.vlsi.server.vdi.utils.virtualcenter;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datacenter;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** DatacenterUtil.
 *
 * Utility classes for representing
 * the vdi.utils.virtualcenter.Datacenter type/object.
 */
public interface DatacenterUtil   {

   /** DatacenterInfoUtil.
    *
    * Provides utility methods to process instances of DatacenterInfo
    */
   public static class DatacenterInfoUtil implements ServerUtil<Datacenter.DatacenterInfo> {
      /**
       * Every member name below is this prefix plus a fixed suffix, so a null prefix yields bare
       * names such as "id", and a prefix "dc" yields "dc.id".
       */
      private final String prefix;
         private final String cNameId;
         private final String cNameBase;
         private final String cNameRefId;

      private final DatacenterBaseUtil baseUtil;

      public DatacenterInfoUtil() {
         this(null);
      }

      /** DatacenterInfoUtil.
       * <p>
       * Constructor with prefix.
       */
      public DatacenterInfoUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            // The dot is added here, so callers pass the prefix without it; passing "dc." would
            // give "dc..id".
            this.prefix = prefix + ".";
         }

         this.cNameId = this.prefix + "id";
         this.cNameBase = this.prefix + "base";
         {
            // The nested util gets "<prefix>base" as its own prefix, so its members are named
            // "<prefix>base.name" and "<prefix>base.path".
            this.baseUtil = new DatacenterBaseUtil(cNameBase);
         }
         this.cNameRefId = this.prefix + "refId";
      }

      /** getPrefix
       * <p>
       * Get member name prefix.
       */
      public String getPrefix() {
         return prefix;
      }

      /** setId.
       * Set the id member
       * @param dataObj DatacenterInfo object
       * @param obj the new id value
       */
      public void setId(Datacenter.DatacenterInfo dataObj, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         if (!(obj instanceof DatacenterId)) {
            throw FaultUtil.createInvalidType(cNameId,
                                                             DatacenterId.class,
                                                             "Invalid argument type for this member.");
         }
         dataObj.id = (DatacenterId) obj;
      }

      /** setBase.
       * Set the base member
       * @param dataObj DatacenterInfo object
       * @param obj the new base value
       */
      public void setBase(Datacenter.DatacenterInfo dataObj, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         }
         if (!(obj instanceof Datacenter.DatacenterBase)) {
            throw FaultUtil.createInvalidType(cNameBase,
                                                             Datacenter.DatacenterBase.class,
                                                             "Invalid argument type for this member.");
         }
         dataObj.base = (Datacenter.DatacenterBase) obj;
      }

      /** setRefId.
       * Set the refId member
       * @param dataObj DatacenterInfo object
       * @param obj the new refId value
       */
      public void setRefId(Datacenter.DatacenterInfo dataObj, Object obj) {
         if (obj == null) {
            dataObj.refId = null;
         } else {
            if (!(obj instanceof String)) {
               throw FaultUtil.createInvalidType(cNameRefId,
                                                                String.class,
                                                                "Invalid argument type for this member.");
            }
            dataObj.refId = (String) obj;
         }
      }

      /**
       * Dispatches a dotted member name to its setter. Exact names are tested before the nested
       * prefix, so "base" itself goes to setBase while "base.name" goes to the nested util.
       */
      public void setMember(Datacenter.DatacenterInfo dataObj, String memberName, Object obj, boolean isUpdate) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameId)) {
            this.setId(dataObj, obj);
         } else if (memberName.equals(cNameBase)) {
            this.setBase(dataObj, obj);
         } else if (memberName.startsWith(baseUtil.getPrefix())) {
            // A nested member can arrive before or without "base" itself, so the container is
            // created on demand rather than failing on a null base.
            if (dataObj.base == null) {
               dataObj.base = new Datacenter.DatacenterBase();
            }
            baseUtil.setMember(dataObj.base, memberName,
                               obj, isUpdate);
         } else if (memberName.equals(cNameRefId)) {
            // refId can be filled while reading from the store but is rejected in a change set.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                                "Cannot update read-only member.");
            }
            this.setRefId(dataObj, obj);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /** update
       * Update an instance of DatacenterInfo
       * @param dataObj The DatacenterInfo object to update
       * @param changeSet The ChangeSet to use for the update
       */
      public void update(Datacenter.DatacenterInfo dataObj, Map<String,Object> changeSet) {
         // Each entry is applied in map iteration order, and a failing entry throws after earlier
         // entries were already written into dataObj; validation runs only once all entries are
         // applied.
         for (Map.Entry<String,Object> entry : changeSet.entrySet()) {
            this.setMember(dataObj, entry.getKey(), entry.getValue(), true);
         }
         this.validate(dataObj);
      }


      @Override
      public Class<Datacenter.DatacenterInfo> getDataObjectClass() {
         return Datacenter.DatacenterInfo.class;
      }

      @Override
      public Datacenter.DatacenterInfo create() {
         return new Datacenter.DatacenterInfo();
      }

      /** Read a DatacenterInfo object from a DALPartialObject.
       *
       * @param dataObj - The DatacenterInfo to store the read information.
       * @param def The DatacenterInfo DAL definition
       * @param obj The DALPartialObject to read from
       */
      public void read(Datacenter.DatacenterInfo dataObj, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
         // The raw-type cast only reinterprets the generic type; entries whose values are not of
         // the member's type still fail in the setters.
         for (Map.Entry<String,Object> entry : (Set<Map.Entry<String,Object>>) (Set) def.entrySet(obj)) {
            // Read passes isUpdate false, so read-only members may be set and unknown attribute
            // names are skipped.
            this.setMember(dataObj, entry.getKey(), entry.getValue(), false);
         }
      }

      /** write.
       * Set members of a DatacenterInfo object in a DALPartialObject.
       * @param dataObj The DatacenterInfo
       * @param def The DatacenterInfo DAL definition
       * @param obj The DALPartialObject
       */
      public void write(Datacenter.DatacenterInfo dataObj, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
         // A member is written only if the definition declares that attribute, so one util serves
         // definitions that carry only a subset of members. A null value is still written when the
         // attribute exists.
         if (def.getAttrDefn(cNameId) != null) {
            def.setInPartialObject(obj, cNameId,
                                   dataObj.id);
         }
         // With a null base no nested attributes are written at all, unlike id and refId, which
         // are written even when null.
         if (dataObj.base != null) {
            baseUtil.write(dataObj.base, def, obj);
         }
         if (def.getAttrDefn(cNameRefId) != null) {
            def.setInPartialObject(obj, cNameRefId,
                                   dataObj.refId);
         }
      }

      /** check for query capability of the member and convert to query value.
       * @param memberName The name of the member.
       * @param obj The value to check.
       */
      public Object checkForQuery(String memberName, Object obj) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameId)) {
            try {
               // A cast of null succeeds, so a null query value is returned as null rather than
               // rejected.
               return (DatacenterId) obj;
            } catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     DatacenterId.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameBase)) {
            // Only the leaf members of base, such as "base.name", are queryable.
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(memberName, obj);
         } else if (memberName.equals(cNameRefId)) {
            try {
               return (String) obj;
            } catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     String.class,
                     "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }
      /** get class for member
         * @param memberName The name of the member.
         */
        public Class<?> getClass(String memberName) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           } else if (memberName.equals(cNameId)) {
              return DatacenterId.class;
           } else if (memberName.equals(cNameBase)) {
              return Datacenter.DatacenterBase.class;
           } else if (memberName.startsWith(baseUtil.getPrefix())) {
               return baseUtil.getClass(memberName);
           } else if (memberName.equals(cNameRefId)) {
              return String.class;
           } else {
              throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
           }
        }

      /** Validate an instance of the DatacenterInfo
       * @param dataObj the object to validate
       */
      public void validate(Datacenter.DatacenterInfo dataObj) {
         // Only the nested base is validated; a null base is accepted.
         if (dataObj.base != null) {
            baseUtil.validate(dataObj.base);
         }
      }

      /** diff.
       * Compare two instances of DatacenterInfo
       * @param cur The current object state.
       * @param val The desired or changed value state.
       */
      public List<ChangeDescription> diff(Datacenter.DatacenterInfo cur, Datacenter.DatacenterInfo val) {
          List<ChangeDescription> res = new ArrayList<ChangeDescription>();
           {
               DatacenterId oldVal = cur == null ? null : cur.id;
               DatacenterId newVal = val == null ? null : val.id;
               if (!DiffUtil.equals(oldVal, newVal)) {
                   ChangeDescription item = new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY,
                      DiffUtil.objectToString(oldVal), DiffUtil.objectToString(newVal));
                   res.add(item);
               }
           }
           {
               Datacenter.DatacenterBase oldVal = cur == null ? null : cur.base;
               Datacenter.DatacenterBase newVal = val == null ? null : val.base;
               {
                   // Base changes are reported per nested member under their dotted names, never
                   // as one entry for "base"; both sides null give no entries.
                   List<ChangeDescription> subRes = baseUtil.diff(oldVal, newVal);
                   if (subRes != null && !subRes.isEmpty()) {
                       res.addAll(subRes);
                   }
               }
           }
           {
               String oldVal = cur == null ? null : cur.refId;
               String newVal = val == null ? null : val.refId;
               if (!DiffUtil.equals(oldVal, newVal)) {
                   ChangeDescription item = new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY,
                      DiffUtil.objectToString(oldVal), DiffUtil.objectToString(newVal));
                   res.add(item);
               }
           }
          return res;
      }
   }


   /** DatacenterBaseUtil.
    *
    * Provides utility methods to process instances of DatacenterBase
    */
   public static class DatacenterBaseUtil implements ServerUtil<Datacenter.DatacenterBase> {
      private final String prefix;
         private final String cNameName;
         private final String cNamePath;

      public DatacenterBaseUtil() {
         this(null);
      }

      /** DatacenterBaseUtil.
       * <p>
       * Constructor with prefix.
       */
      public DatacenterBaseUtil(String prefix) {
         // Same naming rule as the outer util: null gives bare names, otherwise a dot is appended
         // to the prefix.
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameName = this.prefix + "name";
         this.cNamePath = this.prefix + "path";
      }

      /** getPrefix
       * <p>
       * Get member name prefix.
       */
      public String getPrefix() {
         return prefix;
      }

      /** setName.
       * Set the name member
       * @param dataObj DatacenterBase object
       * @param obj the new name value
       */
      public void setName(Datacenter.DatacenterBase dataObj, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         }
         if (!(obj instanceof String)) {
            throw FaultUtil.createInvalidType(cNameName,
                                                             String.class,
                                                             "Invalid argument type for this member.");
         }
         dataObj.name = (String) obj;
      }

      /** setPath.
       * Set the path member
       * @param dataObj DatacenterBase object
       * @param obj the new path value
       */
      public void setPath(Datacenter.DatacenterBase dataObj, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNamePath, "A null value is invalid.");
         }
         if (!(obj instanceof String)) {
            throw FaultUtil.createInvalidType(cNamePath,
                                                             String.class,
                                                             "Invalid argument type for this member.");
         }
         dataObj.path = (String) obj;
      }

      /**
       * Both members are writable on update; unknown names are ignored during read and rejected
       * during update.
       */
      public void setMember(Datacenter.DatacenterBase dataObj, String memberName, Object obj, boolean isUpdate) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameName)) {
            this.setName(dataObj, obj);
         } else if (memberName.equals(cNamePath)) {
            this.setPath(dataObj, obj);
         } else if (isUpdate) {
            // Unknown names are an error only on update, so a read tolerates extra attributes in
            // the store.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /** update
       * Update an instance of DatacenterBase
       * @param dataObj The DatacenterBase object to update
       * @param changeSet The ChangeSet to use for the update
       */
      public void update(Datacenter.DatacenterBase dataObj, Map<String,Object> changeSet) {
         // Entries already applied stay set if a later one throws.
         for (Map.Entry<String,Object> entry : changeSet.entrySet()) {
            this.setMember(dataObj, entry.getKey(), entry.getValue(), true);
         }
         this.validate(dataObj);
      }


      @Override
      public Class<Datacenter.DatacenterBase> getDataObjectClass() {
         return Datacenter.DatacenterBase.class;
      }

      @Override
      public Datacenter.DatacenterBase create() {
         return new Datacenter.DatacenterBase();
      }

      /** Read a DatacenterBase object from a DALPartialObject.
       *
       * @param dataObj - The DatacenterBase to store the read information.
       * @param def The DatacenterBase DAL definition
       * @param obj The DALPartialObject to read from
       */
      public void read(Datacenter.DatacenterBase dataObj, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
         for (Map.Entry<String,Object> entry : (Set<Map.Entry<String,Object>>) (Set) def.entrySet(obj)) {
            this.setMember(dataObj, entry.getKey(), entry.getValue(), false);
         }
      }

      /** write.
       * Set members of a DatacenterBase object in a DALPartialObject.
       * @param dataObj The DatacenterBase
       * @param def The DatacenterBase DAL definition
       * @param obj The DALPartialObject
       */
      public void write(Datacenter.DatacenterBase dataObj, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
         // Members absent from the definition are skipped; a null name or path is still written
         // when the attribute exists.
         if (def.getAttrDefn(cNameName) != null) {
            def.setInPartialObject(obj, cNameName,
                                   dataObj.name);
         }
         if (def.getAttrDefn(cNamePath) != null) {
            def.setInPartialObject(obj, cNamePath,
                                   dataObj.path);
         }
      }

      /** check for query capability of the member and convert to query value.
       * @param memberName The name of the member.
       * @param obj The value to check.
       */
      public Object checkForQuery(String memberName, Object obj) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameName)) {
            try {
               // A null query value passes the cast and is returned as null.
               return (String) obj;
            } catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     String.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNamePath)) {
            try {
               return (String) obj;
            } catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName,
                     String.class,
                     "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }
      /** get class for member
         * @param memberName The name of the member.
         */
        public Class<?> getClass(String memberName) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           } else if (memberName.equals(cNameName)) {
              return String.class;
           } else if (memberName.equals(cNamePath)) {
              return String.class;
           } else {
              throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
           }
        }

      /** Validate an instance of the DatacenterBase
       * @param dataObj the object to validate
       */
      public void validate(Datacenter.DatacenterBase dataObj) {
      }

      /** diff.
       * Compare two instances of DatacenterBase
       * @param cur The current object state.
       * @param val The desired or changed value state.
       */
      public List<ChangeDescription> diff(Datacenter.DatacenterBase cur, Datacenter.DatacenterBase val) {
          List<ChangeDescription> res = new ArrayList<ChangeDescription>();
           {
               String oldVal = cur == null ? null : cur.name;
               String newVal = val == null ? null : val.name;
               if (!DiffUtil.equals(oldVal, newVal)) {
                   ChangeDescription item = new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY,
                      DiffUtil.objectToString(oldVal), DiffUtil.objectToString(newVal));
                   res.add(item);
               }
           }
           {
               String oldVal = cur == null ? null : cur.path;
               String newVal = val == null ? null : val.path;
               if (!DiffUtil.equals(oldVal, newVal)) {
                   ChangeDescription item = new ChangeDescription(cNamePath, ChangeDescription.ChangeType.MODIFY,
                      DiffUtil.objectToString(oldVal), DiffUtil.objectToString(newVal));
                   res.add(item);
               }
           }
          return res;
      }
   }

}
