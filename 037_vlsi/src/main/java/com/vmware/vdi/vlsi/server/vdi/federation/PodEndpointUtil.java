/*
 * Maps a pod endpoint info object to and from named members. It checks types and assigns incoming
 * values by member name, copies values in and out of a DAL partial object, checks query values,
 * reports each member's type and lists member-level differences between two objects. All member
 * names are built once in the constructor from an optional prefix, and every lookup matches
 * against those names, so reading, writing, querying and diffing one object must use the same
 * prefix. setMember is the one place that assigns by name: read calls it with updatable false and
 * update calls it with true, then runs validate once all entries are applied.
 */
package com.vmware.vdi.vlsi.server.vdi.federation;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodEndpointId;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodEndpoint.PodEndpointInfo;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public interface PodEndpointUtil
{

/**
 * Holds the prefixed member names for one prefix; the enclosing interface only serves as a
 * container for this class.
 */
public static class PodEndpointInfoUtil implements
      ServerUtil<PodEndpointInfo>
{

   /** Prefix to be used for member name for enhanced error messages */
   private final String prefix;

   /**
    * Full member names used for matching and in fault messages, e.g. prefix "endpoint" gives
    * "endpoint.id".
    */
   private final String cNameId;
   private final String cNameName;
   private final String cNameServerAddress;
   private final String cNameEnabled;
   private final String cNameRefId;

   public PodEndpointInfoUtil()
   {
      // With no prefix the member names are the bare names, such as "id" and "enabled".
      this(null);
   }

   public PodEndpointInfoUtil(String prefix)
   {
      // A null prefix becomes empty, while any other prefix gets a trailing dot, so "pod" yields
      // "pod.name".
      if (prefix == null) {
          this.prefix = "";
      } else {
          this.prefix = prefix + ".";
      }

      this.cNameId = this.prefix + "id";
      this.cNameName = this.prefix + "name";
      this.cNameServerAddress = this.prefix + "serverAddress";
      this.cNameEnabled = this.prefix + "enabled";
      this.cNameRefId = this.prefix + "refId";
   }

   public String getPrefix()
   {
      return prefix;
   }
   /*
    * Setters for each field, with error message handling.
    */
   public void setId(PodEndpointInfo info, Object value)
   {
       // The required members reject null with an invalid-argument fault that carries the prefixed
       // member name.
       if (value == null) {
           throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.", new Object[0]);
       }

      // A value of the wrong class surfaces as a ClassCastException, which is turned into an
      // invalid-type fault naming the expected class.
      try {
         info.id = (PodEndpointId) value;
      } catch (ClassCastException e) {
         throw FaultUtil.createInvalidType(cNameId, PodEndpointId.class,
               "Invalid argument type for this member.", new Object[0]);
      }
   }

   public void setName(PodEndpointInfo info, Object value)
   {
       if (value == null) {
           throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.", new Object[0]);
       }

      try {
         info.name = (String) value;
      } catch (ClassCastException e) {
         throw FaultUtil.createInvalidType(cNameName, String.class,
               "Invalid argument type for this member.", new Object[0]);
      }
   }

   public void setServerAddress(PodEndpointInfo info, Object value)
   {
       if (value == null) {
           throw FaultUtil.createInvalidArgument(cNameServerAddress, "A null value is invalid.", new Object[0]);
       }

      try {
         info.serverAddress = (String) value;
      } catch (ClassCastException e) {
         throw FaultUtil.createInvalidType(cNameServerAddress, String.class,
               "Invalid argument type for this member.", new Object[0]);
      }
   }

   public void setEnabled(PodEndpointInfo info, Object value)
   {
       if (value == null) {
           throw FaultUtil.createInvalidArgument(cNameEnabled, "A null value is invalid.", new Object[0]);
       }

      try {
         info.enabled = (Boolean) value;
      } catch (ClassCastException e) {
         throw FaultUtil.createInvalidType(cNameEnabled, Boolean.class,
               "Invalid argument type for this member.", new Object[0]);
      }
   }

   /**
    * refId is the only member that accepts null, which clears it instead of raising a fault.
    */
   public void setRefId(PodEndpointInfo info, Object value)
   {
       if (value == null) {
           info.refId = null;
       } else {
          try {
             info.refId = (String) value;
          } catch (ClassCastException e) {
             throw FaultUtil.createInvalidType(cNameRefId, String.class,
                   "Invalid argument type for this member.", new Object[0]);
          }
       }
   }

   /**
    * Matches the name exactly against the prefixed names. When updatable is true, id, name,
    * serverAddress and enabled are refused as read-only, and only refId can change. When updatable
    * is false, every known member is assigned and an unknown name is skipped without error.
    */
   public void setMember(PodEndpointInfo info, String name, Object value,
         boolean updatable)
   {
       if (name == null) {
           throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
       } else if (name.equals(cNameId)) {
           if (updatable) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
           }
           setId(info, value);
       } else if (name.equals(cNameName)) {
           if (updatable) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
           }
           setName(info, value);
       } else if (name.equals(cNameServerAddress)) {
           if (updatable) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
           }
           setServerAddress(info, value);
       } else if (name.equals(cNameEnabled)) {
           if (updatable) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
           }
           setEnabled(info, value);
       } else if (name.equals(cNameRefId)) {
           setRefId(info, value);
       } else if (updatable) {
           throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
       }
   }

   public void update(PodEndpointInfo info, Map<String, Object> map)
   {
       Iterator iterator = map.entrySet().iterator();
       while (iterator.hasNext()) {
           Map.Entry entry = (Map.Entry) iterator.next();
           // Entries are applied one by one in the map's iteration order, so if a read-only or
           // unknown name fails, the entries before it have already been written into info.
           setMember(info, (String) entry.getKey(), entry.getValue(), true);
       }

       // Validation runs only after every entry has been applied.
       validate(info);
   }

   @Override
   public Class<PodEndpointInfo> getDataObjectClass()
   {
      return PodEndpointInfo.class;
   }

   @Override
   public PodEndpointInfo create()
   {
      return new PodEndpointInfo();
   }

   @Override
   public void read(PodEndpointInfo info, DALEntityDefinition entityDef,
         DALPartialObject partialObject)
   {
      // Each attribute the entity definition yields for the partial object goes through setMember
      // with updatable false, so read-only members load normally.
      Iterator iterator = entityDef.entrySet(partialObject).iterator();
      while (iterator.hasNext()) {
          Map.Entry entry = (Map.Entry) iterator.next();
          setMember(info, (String) entry.getKey(), entry.getValue(), false);
      }
   }

   @Override
   public void write(PodEndpointInfo info, DALEntityDefinition entityDef,
         DALPartialObject partialObject)
   {
      // A member is written only when the entity definition declares an attribute with that
      // prefixed name; a definition without "refId", for example, leaves refId out of the partial
      // object.
      if (entityDef.getAttrDefn(cNameId) != null) {
         entityDef.setInPartialObject(partialObject, cNameId, info.id);
      }
      if (entityDef.getAttrDefn(cNameName) != null) {
         entityDef.setInPartialObject(partialObject, cNameName, info.name);
      }
      if (entityDef.getAttrDefn(cNameServerAddress) != null) {
         entityDef.setInPartialObject(partialObject, cNameServerAddress, info.serverAddress);
      }
      if (entityDef.getAttrDefn(cNameEnabled) != null) {
         entityDef.setInPartialObject(partialObject, cNameEnabled, info.enabled);
      }
      if (entityDef.getAttrDefn(cNameRefId) != null) {
         entityDef.setInPartialObject(partialObject, cNameRefId, info.refId);
      }
   }

   /**
    * Checks a query value against the member's type and returns it. Unlike setMember, any unknown
    * name is always refused. A null value passes the reference casts for id, name, serverAddress
    * and refId.
    */
   @Override
   public Object checkForQuery(String name, Object value)
   {
       if (name == null) {
           throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
       } else if (name.equals(cNameId)) {
           try {
               return (PodEndpointId) value;
           } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, PodEndpointId.class,
                     "Invalid argument type for this member.", new Object[0]);
           }
       } else if (name.equals(cNameName)) {
           try {
               return (String) value;
           } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.", new Object[0]);
           }
       } else if (name.equals(cNameServerAddress)) {
           try {
               return (String) value;
           } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.", new Object[0]);
           }
       } else if (name.equals(cNameEnabled)) {
           try {
               // Unlike the other members, enabled is unboxed through booleanValue and boxed again
               // on return, so it needs a non-null Boolean.
               return ((Boolean) value).booleanValue();
           } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                     "Invalid argument type for this member.", new Object[0]);
           }
       } else if (name.equals(cNameRefId)) {
           try {
               return (String) value;
           } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.", new Object[0]);
           }
       } else {
           throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
       }
      /* unreached */
   }

   /**
    * Reports the declared class of each member using the same names as checkForQuery; enabled
    * reports Boolean.class, and unknown or null names raise invalid-argument faults.
    */
   @Override
   public Class<?> getClass(String name)
   {
       if (name == null) {
           throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
       } else if (name.equals(cNameId)) {
           return PodEndpointId.class;
       } else if (name.equals(cNameName)) {
           return String.class;
       } else if (name.equals(cNameServerAddress)) {
           return String.class;
       } else if (name.equals(cNameEnabled)) {
           return Boolean.class;
       } else if (name.equals(cNameRefId)) {
           return String.class;
       } else {
           throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
       }

       /* unreached */
   }

   public void validate(final PodEndpointInfo info)
   {
   }

   /**
    * Compares the five members in a fixed order (id, name, serverAddress, enabled, refId) with
    * DiffUtil.equals and adds one MODIFY entry for each member that differs, with the old and new
    * values as strings. For example, if only name changes from "a" to "b", the list holds a single
    * entry for the prefixed name.
    */
   @Override
   public List<ChangeDescription> diff(final PodEndpointInfo oldObj,
         final PodEndpointInfo newObj)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

      // A null object is treated as having every member null, so diff(null, x) lists each non-null
      // member of x, still as MODIFY.
      PodEndpointId oldId = oldObj == null ? null : oldObj.id;
      PodEndpointId newId = newObj == null ? null : newObj.id;
      if (!DiffUtil.equals(oldId, newId)) {
         changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY,
               DiffUtil.objectToString(oldId), DiffUtil.objectToString(newId)));
      }
      String oldName = oldObj == null ? null : oldObj.name;
      String newName = newObj == null ? null : newObj.name;
      if (!DiffUtil.equals(oldName, newName)) {
         changes.add(new ChangeDescription(cNameName, ChangeType.MODIFY,
               DiffUtil.objectToString(oldName), DiffUtil.objectToString(newName)));
      }
      String oldServerAddress = oldObj == null ? null : oldObj.serverAddress;
      String newServerAddress = newObj == null ? null : newObj.serverAddress;
      if (!DiffUtil.equals(oldServerAddress, newServerAddress)) {
         changes.add(
               new ChangeDescription(cNameServerAddress, ChangeType.MODIFY,
                     DiffUtil.objectToString(oldServerAddress),
                     DiffUtil.objectToString(newServerAddress)));
      }
      Boolean oldEnabled = oldObj == null ? null : oldObj.enabled;
      Boolean newEnabled = newObj == null ? null : newObj.enabled;
      if (!DiffUtil.equals(oldEnabled, newEnabled)) {
         changes.add(new ChangeDescription(cNameEnabled, ChangeType.MODIFY,
               DiffUtil.objectToString(oldEnabled), DiffUtil.objectToString(newEnabled)));
      }
      String oldRefId = oldObj == null ? null : oldObj.refId;
      String newRefId = newObj == null ? null : newObj.refId;
      if (!DiffUtil.equals(oldRefId, newRefId)) {
         changes.add(new ChangeDescription(cNameRefId, ChangeType.MODIFY,
               DiffUtil.objectToString(oldRefId), DiffUtil.objectToString(newRefId)));
      }

      // The list is empty when all members are equal, including when both objects are null.
      return changes;
   }
}

}
