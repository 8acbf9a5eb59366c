/*
 * Maps a pod info data object to and from named members, where each name carries an optional
 * prefix such as "pod.site". Values come in through setMember, which type-checks them and raises
 * faults. read calls it in load mode, where read-only members are allowed and unknown names are
 * ignored. update calls it in update mode, where both are rejected, and then calls validate. write
 * copies fields back out, but only for attributes the entity definition declares. checkForQuery
 * and getClass give per-member typing for queries, and diff lists changed scalar members as change
 * descriptions.
 */
package com.vmware.vdi.vlsi.server.vdi.federation;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodEndpointId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.federation.Pod;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The interface only serves as a namespace for the nested utility class; it declares no members of
 * its own.
 */
public interface PodUtil {

   /**
    * Each instance is tied to one prefix, and all member names are computed once in the
    * constructor. Every lookup compares incoming names against these exact prefixed strings, so a
    * caller must use the same prefix that built the instance.
    */
   public static class PodInfoUtil implements ServerUtil<Pod.PodInfo> {

   /**
    * Either empty or the given name followed by a dot, so member names concatenate directly onto
    * it.
    */
   private final String prefix;
   private final String cNameId;
   private final String cNameSite;
   private final String cNameDisplayName;
   private final String cNameDescription;
   private final String cNameLocalPod;
   private final String cNameEndpoints;
   private final String cNameActiveGlobalEntitlements;
   private final String cNameActiveGlobalApplicationEntitlements;
   private final String cNameCloudManaged;
   private final String cNameRefId;

   public PodInfoUtil() {
      this(null);
   }

   /**
    * A null prefix gives bare member names. For example, new PodInfoUtil("pod") produces "pod.id",
    * "pod.site" and so on, while the no-argument constructor produces "id" and "site".
    */
   public PodInfoUtil(final String prefixName) {
      if (prefixName == null) {
         this.prefix = "";
      } else {
         this.prefix = prefixName + ".";
      }
      this.cNameId = this.prefix + "id";
      this.cNameSite = this.prefix + "site";
      this.cNameDisplayName = this.prefix + "displayName";
      this.cNameDescription = this.prefix + "description";
      this.cNameLocalPod = this.prefix + "localPod";
      this.cNameEndpoints = this.prefix + "endpoints";
      this.cNameActiveGlobalEntitlements = this.prefix + "activeGlobalEntitlements";
      this.cNameActiveGlobalApplicationEntitlements = this.prefix + "activeGlobalApplicationEntitlements";
      this.cNameCloudManaged = this.prefix + "cloudManaged";
      this.cNameRefId = this.prefix + "refId";
   }

   public String getPrefix() {
      return this.prefix;
   }


   /**
    * Always returns a new mutable list and never null: a null array yields an empty list. write
    * relies on this, so the store receives a list rather than the raw array or null.
    */
   public List<PodEndpointId> getEndpoints(final Pod.PodInfo value) {
      List<PodEndpointId> rv = new ArrayList<PodEndpointId>();
      if (value.endpoints == null) {
         return rv;
      }
      for (PodEndpointId iter : value.endpoints) {
         rv.add(iter);
      }
      return rv;
   }

   /**
    * Same copy-to-list rule as getEndpoints: a null array becomes an empty list, otherwise the
    * elements are copied in array order.
    */
   public List<GlobalEntitlementId> getActiveGlobalEntitlements(final Pod.PodInfo value) {
      List<GlobalEntitlementId> rv = new ArrayList<GlobalEntitlementId>();
      if (value.activeGlobalEntitlements == null) {
         return rv;
      }
      for (GlobalEntitlementId iter : value.activeGlobalEntitlements) {
         rv.add(iter);
      }
      return rv;
   }

   /**
    * Same copy-to-list rule for application entitlements; the returned list can be changed without
    * affecting the object's array.
    */
   public List<GlobalApplicationEntitlementId> getActiveGlobalApplicationEntitlements(final Pod.PodInfo value) {
      List<GlobalApplicationEntitlementId> rv = new ArrayList<GlobalApplicationEntitlementId>();
      if (value.activeGlobalApplicationEntitlements == null) {
         return rv;
      }
      for (GlobalApplicationEntitlementId iter : value.activeGlobalApplicationEntitlements) {
         rv.add(iter);
      }
      return rv;
   }

   /**
    * Null is rejected with an invalid-argument fault. A value of the wrong type throws
    * ClassCastException during the cast, which is turned into an invalid-type fault naming the
    * prefixed member and the expected class.
    */
   public void setId(final Pod.PodInfo obj, final Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
      }

      try {
         obj.id = (PodId)value;
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(this.cNameId, PodId.class, "Invalid argument type for this member.");
      }
   }

   public void setSite(final Pod.PodInfo obj, final Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(this.cNameSite, "A null value is invalid.");
      }

      try {
         obj.site = (SiteId)value;
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(this.cNameSite, SiteId.class, "Invalid argument type for this member.");
      }
   }

   /**
    * Like setId, display name rejects null. Its length and content are checked only later, in
    * validate.
    */
   public void setDisplayName(final Pod.PodInfo obj, final Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(this.cNameDisplayName, "A null value is invalid.");
      }

      try {
         obj.displayName = (String)value;
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(this.cNameDisplayName, String.class, "Invalid argument type for this member.");
      }
   }

   /**
    * Unlike display name, description is optional: null clears the field instead of raising a
    * fault.
    */
   public void setDescription(final Pod.PodInfo obj, final Object value) {
      if (value == null) {
        obj.description = null;
     } else {

      try {
         obj.description = (String)value;
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(this.cNameDescription, String.class, "Invalid argument type for this member.");
      }
     }
   }

   /**
    * localPod must be a non-null Boolean; null is rejected even though the field could hold it.
    */
   public void setLocalPod(final Pod.PodInfo obj, final Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(this.cNameLocalPod, "A null value is invalid.");
      }

      try {
         obj.localPod = (Boolean)value;
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(this.cNameLocalPod, Boolean.class, "Invalid argument type for this member.");
      }
   }

   /**
    * Accepts either a List, which goes through the List overload and becomes a fresh array, or a
    * PodEndpointId[] array, which is stored by reference. Null clears the field, and any other
    * type raises an invalid-type fault.
    */
   public void setEndpoints(final Pod.PodInfo obj, final Object source) {
     if (source == null) {
        obj.endpoints = null;
        return;
     }

     // The cast gives the argument a static type of List, so Java picks the List overload instead
     // of calling this Object overload again. Without the cast, the call would recurse forever.
     // The cast is unchecked, so element types are not checked here.
     if (source instanceof List<?>) { 
        setEndpoints(obj, (List<PodEndpointId>)source);
        return;
     }
     else if (source instanceof PodEndpointId[]) {
        obj.endpoints = (PodEndpointId[])source;
        return;
     }
     else {
         throw FaultUtil.createInvalidType(this.cNameEndpoints, PodEndpointId[].class, "Invalid argument type for this member.");
     }
   }

   /**
    * Same dispatch as setEndpoints: null clears, a List is converted through the List overload, a
    * matching array is stored as is, and anything else faults.
    */
   public void setActiveGlobalEntitlements(final Pod.PodInfo obj, final Object source) {
     if (source == null) {
        obj.activeGlobalEntitlements = null;
        return;
     }

     if (source instanceof List<?>) { 
        setActiveGlobalEntitlements(obj, (List<GlobalEntitlementId>)source);
        return;
     }
     else if (source instanceof GlobalEntitlementId[]) {
        obj.activeGlobalEntitlements = (GlobalEntitlementId[])source;
        return;
     }
     else {
         throw FaultUtil.createInvalidType(this.cNameActiveGlobalEntitlements, GlobalEntitlementId[].class, "Invalid argument type for this member.");
     }
   }

   /**
    * Same dispatch as setEndpoints, for application entitlements.
    */
   public void setActiveGlobalApplicationEntitlements(final Pod.PodInfo obj, final Object source) {
     if (source == null) {
        obj.activeGlobalApplicationEntitlements = null;
        return;
     }

     if (source instanceof List<?>) { 
        setActiveGlobalApplicationEntitlements(obj, (List<GlobalApplicationEntitlementId>)source);
        return;
     }
     else if (source instanceof GlobalApplicationEntitlementId[]) {
        obj.activeGlobalApplicationEntitlements = (GlobalApplicationEntitlementId[])source;
        return;
     }
     else {
         throw FaultUtil.createInvalidType(this.cNameActiveGlobalApplicationEntitlements, GlobalApplicationEntitlementId[].class, "Invalid argument type for this member.");
     }
   }

   /**
    * cloudManaged is optional, so null clears it; a non-Boolean value faults.
    */
   public void setCloudManaged(final Pod.PodInfo obj, final Object value) {
      if (value == null) {
        obj.cloudManaged = null;
     } else {

      try {
         obj.cloudManaged = (Boolean )value;
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(this.cNameCloudManaged, Boolean .class, "Invalid argument type for this member.");
      }
     }
   }

   /**
    * refId is optional, so null clears it. setMember treats it as read-only during updates.
    */
   public void setRefId(final Pod.PodInfo obj, final Object value) {
      if (value == null) {
        obj.refId = null;
     } else {

      try {
         obj.refId = (String)value;
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(this.cNameRefId, String.class, "Invalid argument type for this member.");
      }
     }
   }

   /**
    * Null and empty lists both store null, so an empty list and an absent one look the same
    * afterwards. For example, a list of two ids becomes an array of length 2 in the list's
    * iteration order.
    */
   public void setEndpoints(final Pod.PodInfo obj, final List<PodEndpointId> source) {
     if (source == null || source.isEmpty()) {
        obj.endpoints = null;
     } else {
       obj.endpoints = new PodEndpointId[source.size()];
       int i = 0;
       for (PodEndpointId iter : source) {
          obj.endpoints[i] = iter;
          i++;
       }
     }
   }

   /**
    * Same list-to-array rule as the endpoints overload: empty gives null, otherwise a new array of
    * equal size.
    */
   public void setActiveGlobalEntitlements(final Pod.PodInfo obj, final List<GlobalEntitlementId> source) {
     if (source == null || source.isEmpty()) {
        obj.activeGlobalEntitlements = null;
     } else {
       obj.activeGlobalEntitlements = new GlobalEntitlementId[source.size()];
       int i = 0;
       for (GlobalEntitlementId iter : source) {
          obj.activeGlobalEntitlements[i] = iter;
          i++;
       }
     }
   }

   /**
    * Same list-to-array rule, for application entitlements.
    */
   public void setActiveGlobalApplicationEntitlements(final Pod.PodInfo obj, final List<GlobalApplicationEntitlementId> source) {
     if (source == null || source.isEmpty()) {
        obj.activeGlobalApplicationEntitlements = null;
     } else {
       obj.activeGlobalApplicationEntitlements = new GlobalApplicationEntitlementId[source.size()];
       int i = 0;
       for (GlobalApplicationEntitlementId iter : source) {
          obj.activeGlobalApplicationEntitlements[i] = iter;
          i++;
       }
     }
   }

   /**
    * Dispatches on the exact prefixed name. With update true, id, localPod, endpoints, both
    * entitlement lists and refId are read-only and fault. Only site, displayName, description and
    * cloudManaged can change. With update false, as used by read, every member can be set.
    */
   public void setMember(final Pod .PodInfo obj, final String name, final Object source, final boolean update) {
     // The string "null" is used as the member label in the fault, because there is no name to
     // report.
     if (name == null) {
           throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
     }

       if (name.equals(this.cNameId)) {
           if (update) {
            throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
         }
         setId(obj, source);
         return;
       }

       if (name.equals(this.cNameSite)) {
        setSite(obj, source);
        return;
       }

       if (name.equals(this.cNameDisplayName)) {
        setDisplayName(obj, source);
        return;
       }

       if (name.equals(this.cNameDescription)) {
        setDescription(obj, source);
        return;
       }

       if (name.equals(this.cNameLocalPod)) {
           if (update) {
            throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
         }
         setLocalPod(obj, source);
         return;
       }

       if (name.equals(this.cNameEndpoints)) {
           if (update) {
            throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
         }
         setEndpoints(obj, source);
         return;
       }

       if (name.equals(this.cNameActiveGlobalEntitlements)) {
           if (update) {
            throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
         }
         setActiveGlobalEntitlements(obj, source);
         return;
       }

       if (name.equals(this.cNameActiveGlobalApplicationEntitlements)) {
           if (update) {
            throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
         }
         setActiveGlobalApplicationEntitlements(obj, source);
         return;
       }

       if (name.equals(this.cNameCloudManaged)) {
        setCloudManaged(obj, source);
        return;
       }

       if (name.equals(this.cNameRefId)) {
           if (update) {
            throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
         }
         setRefId(obj, source);
         return;
       }

       // An unknown name faults only in update mode. When loading, such names are skipped quietly,
       // so store attributes this class does not model are ignored.
       if (update) {
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
       }
   }

   /**
    * Entries are applied one by one, so if a later entry faults, the earlier ones are already on
    * obj. validate runs after all entries and checks the whole object, including display name even
    * when the map did not touch it.
    */
   public void update(final Pod.PodInfo obj, final Map<String, Object> other) {
     for (Map.Entry<String, Object> iter : other.entrySet()) {

        setMember(obj, iter.getKey(), iter.getValue(), true);
     }
     validate(obj);
   }

   @Override
   public Class<Pod.PodInfo> getDataObjectClass() {
     return Pod.PodInfo.class;
   }

   @Override
   public Pod .PodInfo create() {
     return new Pod.PodInfo();
   }

  /**
   * Attribute entries come from the definition for this partial object. The double cast through
   * the raw Set is unchecked. Load mode (update false) lets read-only members such as id be filled
   * and skips unknown names.
   */
  @Override
  public void read(Pod .PodInfo obj, DALEntityDefinition def, DALObjectStore.DALPartialObject rsObj) {

    final Set<Map.Entry<String, Object>> iterSet = (Set<Map.Entry<String, Object>>) (Set) def.entrySet(rsObj);

     for (Map.Entry<String, Object> iters : iterSet) {

        setMember(obj, iters.getKey(), iters.getValue(), false);
     }
  }

  /**
   * Each attribute is written only if the definition declares it. id is never written here. The
   * three array members are written as lists through the getters, so a null array reaches the
   * store as an empty list.
   */
  @Override
  public void write(Pod .PodInfo obj, DALEntityDefinition def, DALObjectStore.DALPartialObject into) {

     if (def.getAttrDefn(this.cNameSite) != null) {
        def.setInPartialObject(into, this.cNameSite, obj.site);
     }
     if (def.getAttrDefn(this.cNameDisplayName) != null) {
        def.setInPartialObject(into, this.cNameDisplayName, obj.displayName);
     }
     if (def.getAttrDefn(this.cNameDescription) != null) {
        def.setInPartialObject(into, this.cNameDescription, obj.description);
     }
     if (def.getAttrDefn(this.cNameLocalPod) != null) {
        def.setInPartialObject(into, this.cNameLocalPod, obj.localPod);
     }
     if (def.getAttrDefn(this.cNameEndpoints) != null) {
        def.setInPartialObject(into, this.cNameEndpoints, getEndpoints(obj));
     }
     if (def.getAttrDefn(this.cNameActiveGlobalEntitlements) != null) {
        def.setInPartialObject(into, this.cNameActiveGlobalEntitlements, getActiveGlobalEntitlements(obj));
     }
     if (def.getAttrDefn(this.cNameActiveGlobalApplicationEntitlements) != null) {
        def.setInPartialObject(into, this.cNameActiveGlobalApplicationEntitlements, getActiveGlobalApplicationEntitlements(obj));
     }
     if (def.getAttrDefn(this.cNameCloudManaged) != null) {
        def.setInPartialObject(into, this.cNameCloudManaged, obj.cloudManaged);
     }
     if (def.getAttrDefn(this.cNameRefId) != null) {
        def.setInPartialObject(into, this.cNameRefId, obj.refId);
     }
  }

   /**
    * Coerces a query value to the type of the named member and returns it. For scalar members a
    * null value passes through the cast unchanged. Unknown names always fault here, unlike
    * setMember in load mode.
    */
   @Override
   public Object checkForQuery(String member, final Object value) {
    if (member == null) {
       throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
    }

    Object rv = null;

    if (member.equals(this.cNameId)) {
      try {
         rv = (PodId)value;
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(member, PodId.class, "Invalid argument type for this member.");
      }
      return rv;
    }

    if (member.equals(this.cNameSite)) {
      try {
         rv = (SiteId)value;
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(member, SiteId.class, "Invalid argument type for this member.");
      }
      return rv;
    }

    if (member.equals(this.cNameDisplayName)) {
      try {
         rv = (String)value;
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
      }
      return rv;
    }

    if (member.equals(this.cNameDescription)) {
      try {
         rv = (String)value;
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
      }
      return rv;
    }

    // The Boolean is unboxed and then boxed again because rv is an Object, so the caller gets a
    // Boolean back.
    if (member.equals(this.cNameLocalPod)) {
      try {
         rv = ((Boolean)value).booleanValue();
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.");
      }
      return rv;
    }

    // Array members expect an array in the query and return it as a new list. A null value returns
    // an empty list, matching what write stores for a null array.
    if (member.equals(this.cNameEndpoints)) {
      List<PodEndpointId> array = new ArrayList<PodEndpointId>();
      if (value == null) { 
         return array;
      }

      try {
         PodEndpointId[] arrayValue = (PodEndpointId[])value;
         for (PodEndpointId iter : arrayValue) {
            array.add(iter);
         }
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(member, PodEndpointId[].class, "Invalid argument type for this member.");
      }
      return array;
    }

    // Same array-to-list conversion as for endpoints: null gives an empty list, and a non-array
    // value faults as an invalid type.
    if (member.equals(this.cNameActiveGlobalEntitlements)) {
      List<GlobalEntitlementId> array = new ArrayList<GlobalEntitlementId>();
      if (value == null) { 
         return array;
      }

      try {
         GlobalEntitlementId[] arrayValue = (GlobalEntitlementId[])value;
         for (GlobalEntitlementId iter : arrayValue) {
            array.add(iter);
         }
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(member, GlobalEntitlementId[].class, "Invalid argument type for this member.");
      }
      return array;
    }

    // Same array-to-list conversion, for application entitlements.
    if (member.equals(this.cNameActiveGlobalApplicationEntitlements)) {
      List<GlobalApplicationEntitlementId> array = new ArrayList<GlobalApplicationEntitlementId>();
      if (value == null) { 
         return array;
      }

      try {
         GlobalApplicationEntitlementId[] arrayValue = (GlobalApplicationEntitlementId[])value;
         for (GlobalApplicationEntitlementId iter : arrayValue) {
            array.add(iter);
         }
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(member, GlobalApplicationEntitlementId[].class, "Invalid argument type for this member.");
      }
      return array;
    }

    if (member.equals(this.cNameCloudManaged)) {
      try {
         rv = (Boolean )value;
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(member, Boolean .class, "Invalid argument type for this member.");
      }
      return rv;
    }

    if (member.equals(this.cNameRefId)) {
      try {
         rv = (String)value;
      } catch (ClassCastException exc) {
         throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
      }
      return rv;
    }

    // Reached only when no member name matched.
    throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
   }

   /**
    * Reports the declared type of each member. The three list members report array classes, even
    * though checkForQuery returns lists for them and write stores lists.
    */
   @Override
   public Class<?> getClass(final String name) {
     if (name == null) {
       throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
     }

     if (name.equals(this.cNameId)) {
       return PodId.class;
     }
     if (name.equals(this.cNameSite)) {
       return SiteId.class;
     }
     if (name.equals(this.cNameDisplayName)) {
       return String.class;
     }
     if (name.equals(this.cNameDescription)) {
       return String.class;
     }
     if (name.equals(this.cNameLocalPod)) {
       return Boolean.class;
     }
     if (name.equals(this.cNameEndpoints)) {
       return PodEndpointId[].class;
     }
     if (name.equals(this.cNameActiveGlobalEntitlements)) {
       return GlobalEntitlementId[].class;
     }
     if (name.equals(this.cNameActiveGlobalApplicationEntitlements)) {
       return GlobalApplicationEntitlementId[].class;
     }
     if (name.equals(this.cNameCloudManaged)) {
       return Boolean.class;
     }
     if (name.equals(this.cNameRefId)) {
       return String.class;
     }

     throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
   }

   /**
    * Display name must be 1 to 64 characters. Without DOTALL, "." does not match line terminators,
    * so a name containing a newline fails. For example, a 65-character name faults, and so does an
    * empty one.
    */
   public void validate(final Pod.PodInfo obj) {
       if (!Pattern.matches(".{1,64}", obj.displayName)) {
          throw FaultUtil.createInvalidArgument(this.cNameDisplayName, "Invalid value for member");
       }

       // Description is checked only when it is non-null and non-empty. (?s) lets "." match
       // newlines, so "line1\nline2" passes here, while the same text would fail the display name
       // rule. More than 1024 characters faults.
       if ((obj.description != null) && (!"".equals(obj.description)) && !Pattern.matches("(?s).{1,1024}", obj.description)) {
          throw FaultUtil.createInvalidArgument(this.cNameDescription, "Invalid value for member");
       }

   }

   /**
    * Compares id, site, displayName, description, localPod, cloudManaged and refId in that fixed
    * order. The three array members are never compared. Each difference found by DiffUtil.equals
    * adds a MODIFY entry with both values turned into strings.
    */
   @Override
   public List<ChangeDescription> diff(final Pod .PodInfo obj1, final Pod .PodInfo obj2) {
      List<ChangeDescription> rv = new ArrayList<ChangeDescription>();
      Object val1;
      Object val2;

      // A null object is treated as having every field null. So diff(null, x) reports, as MODIFY,
      // each member that DiffUtil.equals finds different from null.
      val1 = (obj1 == null) ? null : obj1.id;
      val2 = (obj2 == null) ? null : obj2.id;
      if (!DiffUtil.equals(val1, val2)) {
         rv.add(new ChangeDescription(this.cNameId, ChangeDescription.ChangeType.MODIFY,
                                      DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
      val1 = (obj1 == null) ? null : obj1.site;
      val2 = (obj2 == null) ? null : obj2.site;
      if (!DiffUtil.equals(val1, val2)) {
         rv.add(new ChangeDescription(this.cNameSite, ChangeDescription.ChangeType.MODIFY,
                                      DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
      val1 = (obj1 == null) ? null : obj1.displayName;
      val2 = (obj2 == null) ? null : obj2.displayName;
      if (!DiffUtil.equals(val1, val2)) {
         rv.add(new ChangeDescription(this.cNameDisplayName, ChangeDescription.ChangeType.MODIFY,
                                      DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
      val1 = (obj1 == null) ? null : obj1.description;
      val2 = (obj2 == null) ? null : obj2.description;
      if (!DiffUtil.equals(val1, val2)) {
         rv.add(new ChangeDescription(this.cNameDescription, ChangeDescription.ChangeType.MODIFY,
                                      DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
      val1 = (obj1 == null) ? null : obj1.localPod;
      val2 = (obj2 == null) ? null : obj2.localPod;
      if (!DiffUtil.equals(val1, val2)) {
         rv.add(new ChangeDescription(this.cNameLocalPod, ChangeDescription.ChangeType.MODIFY,
                                      DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
      val1 = (obj1 == null) ? null : obj1.cloudManaged;
      val2 = (obj2 == null) ? null : obj2.cloudManaged;
      if (!DiffUtil.equals(val1, val2)) {
         rv.add(new ChangeDescription(this.cNameCloudManaged, ChangeDescription.ChangeType.MODIFY,
                                      DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
      val1 = (obj1 == null) ? null : obj1.refId;
      val2 = (obj2 == null) ? null : obj2.refId;
      if (!DiffUtil.equals(val1, val2)) {
         rv.add(new ChangeDescription(this.cNameRefId, ChangeDescription.ChangeType.MODIFY,
                                      DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }

      // Entries appear in the comparison order above; the list is empty when nothing differs.
      return rv;
   }
   }
}
