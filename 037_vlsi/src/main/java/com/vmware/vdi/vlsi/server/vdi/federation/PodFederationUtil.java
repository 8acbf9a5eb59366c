/*
 * Converts pod federation data objects to and from name/value maps, stored partial objects and
 * query operands, with one helper class per data type. Each helper addresses its members by dotted
 * names built from an optional prefix. PodFederationInfoUtil holds a data helper and a local pod
 * status helper and routes any name starting with their prefixes to them, creating the nested
 * object when it is absent. update applies map entries through setMember in update mode, where
 * read-only and unknown names are rejected, and then validates. read uses the same setters with
 * update mode off, so stored values may fill read-only members.
 */
package com.vmware.vdi.vlsi.server.vdi.federation;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.constants.vdi.federation.PodFederationConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Only groups the helper classes; the interface declares no members of its own, and nested classes
 * of an interface are implicitly public and static.
 */
public interface PodFederationUtil {
   /**
    * Maps the displayName, sites and guid members of PodFederationData; only displayName may
    * change through update, while sites and guid are set only through read.
    */
   static class PodFederationDataUtil implements ServerUtil<PodFederation.PodFederationData>
   {
      /**
       * Either empty or ending in a dot, so prepending it to a bare member name always yields a
       * well-formed dotted path.
       */
      private final String prefix;
      private final String cNameDisplayName;
      private final String cNameSites;
      /**
       * Full member names are computed once here and compared with equals in every dispatch
       * method, so a caller must pass names with exactly this prefix.
       */
      private final String cNameGuid;
      
      public PodFederationDataUtil()
      {
         this(null);
      }
      
      /**
       * A null prefix gives unprefixed names such as "displayName"; a prefix of "data" gives
       * "data.", so the member name becomes "data.displayName", the form PodFederationInfoUtil
       * routes here.
       */
      public PodFederationDataUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameDisplayName = this.prefix + "displayName";
         cNameSites = this.prefix + "sites";
         cNameGuid = this.prefix + "guid";
      }
      
      /**
       * Returns the prefix with its trailing dot, which lets an enclosing helper test ownership of
       * a name with startsWith without matching names like "dataX".
       */
      public String getPrefix()
      {
         return prefix;
      }
      
      /**
       * Returns a new list holding the array's elements, or an empty list when sites is null;
       * write relies on this so the stored value is a List, never an array or null.
       */
      public List<SiteId> getSites(PodFederation.PodFederationData target)
      {
         List<SiteId> coll = new ArrayList<SiteId>();
         if (target.sites == null) {
            return coll;
         }
         for (SiteId next : target.sites) {
            coll.add(next);
         }
         return coll;
      }
      
      /**
       * Accepts null to clear the member; any non-String value is turned into an invalid-type
       * fault naming the full prefixed member.
       */
      public void setDisplayName(PodFederation.PodFederationData target, Object mvalue)
      {
         if (mvalue == null) {
            target.displayName = null;
         } else if (mvalue instanceof String) {
            target.displayName = (String)mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNameDisplayName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts three shapes: null clears the member, a List is converted through the List
       * overload, and a SiteId array is stored as the same array reference.
       */
      public void setSites(PodFederation.PodFederationData target, Object mvalue)
      {
         if (mvalue == null) {
            target.sites = null;
         } else if (mvalue instanceof List) {
            // The cast's static type is List, so Java picks the List overload below rather than
            // recursing into this Object overload; the element type is not checked here, so a list
            // of other objects would fail only when copied into the SiteId array.
            setSites(target, (List<SiteId>)mvalue);
         } else if (mvalue instanceof SiteId[]) {
            target.sites = (SiteId[])mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNameSites, SiteId[].class, "Invalid argument type for this member.");
         }
      }

      public void setGuid(PodFederation.PodFederationData target, Object mvalue)
      {
         if (mvalue == null) {
            target.guid = null;
         } else if (mvalue instanceof String) {
            target.guid = (String)mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNameGuid, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Copies the list into a fresh array sized from the list. An empty list is stored as null,
       * so a read of an empty stored list followed by write yields an empty list again through
       * getSites.
       */
      public void setSites(PodFederation.PodFederationData target, List<SiteId> mvalue)
      {
         if ((mvalue == null) || mvalue.isEmpty()) {
            target.sites = null;
         } else {
            SiteId [] arr = new SiteId[mvalue.size()];
            int i = 0;
            for (SiteId next : mvalue) {
               arr[i] = next;
               i++;
            }
            target.sites = arr;
         }
      }

      /**
       * Central dispatcher shared by update and read. The update flag decides two things: whether
       * read-only members (sites, guid) may be set, and whether an unknown name is an error or
       * silently skipped.
       */
      public void setMember(PodFederation.PodFederationData target, String name, Object mvalue, boolean update)
      {
         // A null name is reported with the literal "null" as the member name, since there is no
         // name to quote.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameDisplayName)) {
            setDisplayName(target, mvalue);
         } else if (name.equals(cNameSites)) {
            // In update mode sites is rejected before its value is inspected, so even a null or
            // well-typed value fails.
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setSites(target, mvalue);
         } else if (name.equals(cNameGuid)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setGuid(target, mvalue);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
   
      /**
       * Each entry goes through setMember in update mode in map order. If one entry throws,
       * members applied from earlier entries stay set on target and validate is not reached.
       */
      public void update(PodFederation.PodFederationData target, Map<String, Object> data)
      {
         Iterator<Map.Entry<String, Object>> ditr = data.entrySet().iterator();
         while (ditr.hasNext()) {
            Map.Entry<String, Object> mem = ditr.next();
            String name = mem.getKey();
            Object mvalue = mem.getValue();
            setMember(target, name, mvalue, true);
         } 
         // Runs only after every entry was applied, so the check sees the combined result of the
         // whole map, not each member alone.
         validate(target);
      }
   
      public Class<PodFederation.PodFederationData> getDataObjectClass()
      {
         return PodFederation.PodFederationData.class;
      }
      
      public PodFederation.PodFederationData create()
      {
         return new PodFederation.PodFederationData();
      }
      
      /**
       * Fills target from every name/value entry the entity definition yields for the partial
       * object, using non-update mode so read-only members are loaded too.
       */
      public void read(PodFederation.PodFederationData target, DALEntityDefinition entityDefn, DALPartialObject pobj)
      {
         Iterator<Map.Entry<String, Object>> entries = entityDefn.entrySet(pobj).iterator();
         while (entries.hasNext()) {
            Map.Entry<String, Object> entry = entries.next();
            String name = entry.getKey();
            Object mvalue = entry.getValue();
            setMember(target, name, mvalue, false);
         }
      }
   
      /**
       * Copies a member only when the entity definition declares an attribute under the full
       * prefixed name; members it does not declare are left out of the partial object.
       */
      public void write(PodFederation.PodFederationData target, DALEntityDefinition entityDefn, DALPartialObject pobj)
      {
         if (entityDefn.getAttrDefn(cNameDisplayName) != null) {
            Object mvalue = target.displayName;
            entityDefn.setInPartialObject(pobj, cNameDisplayName, mvalue);
         }
         if (entityDefn.getAttrDefn(cNameSites) != null) {
            // Sites go out as a List from getSites, so a null array is written as an empty list
            // rather than null.
            Object mvalue = getSites(target);
            entityDefn.setInPartialObject(pobj, cNameSites, mvalue);
         }
         if (entityDefn.getAttrDefn(cNameGuid) != null) {
            Object mvalue = target.guid;
            entityDefn.setInPartialObject(pobj, cNameGuid, mvalue);
         }
      }
      
      /**
       * Checks that a query operand suits the named member and returns it in the form used for
       * comparison: strings pass through, and the sites array becomes a List.
       */
      public Object checkForQuery(String property, Object rhs)
      {
         if (property == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (property.equals(cNameDisplayName)) {
            String value2;
            try {
               // A null operand passes this cast and is returned as null; only a value of another
               // type raises ClassCastException, which becomes an invalid-type fault.
               value2 = (String)rhs; 
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(property, String.class, "Invalid argument type for this member.");
            }
            return value2;
         } else if (property.equals(cNameSites)) {
            List<SiteId> coll = new ArrayList<SiteId>();
            // A null operand for sites becomes an empty list, matching how getSites presents a
            // null array.
            if (rhs == null) {
               return coll;
            }
            SiteId[] value2;
            try {
               // Only this cast can throw ClassCastException; iterating the array after a
               // successful cast cannot, so the catch covers just a wrong operand type.
               value2 = (SiteId[])rhs; 
               for (SiteId next : value2) {
                  coll.add(next);
               }
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(property, SiteId[].class, "Invalid argument type for this member.");
            }
            return coll;
         } else if (property.equals(cNameGuid)) {
            String value2;
            try {
               value2 = (String)rhs; 
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(property, String.class, "Invalid argument type for this member.");
            }
            return value2;
         } else {
            throw FaultUtil.createInvalidArgument(property, "Invalid member name.");
         }
      }
      
      /**
       * Overloads Object.getClass() by taking a member name, so it reports a member's declared
       * type without replacing the runtime-class method. Unknown names throw.
       */
      public java.lang.Class<?> getClass(String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameDisplayName)) {
            return String.class;
         } else if (name.equals(cNameSites)) {
            return SiteId[].class;
         } else if (name.equals(cNameGuid)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
       
      /**
       * Only displayName is constrained; sites and guid have no checks here.
       */
      public void validate(PodFederation.PodFederationData target)
      {
       // Null and the empty string both skip the length check, so an empty display name is
       // accepted.
       if (target.displayName != null && !"".equals(target.displayName)) {
          // Pattern.matches requires the whole string to match, and '.' does not match line
          // terminators by default: "Pod A" (5 characters) passes, while a 65-character name or
          // one containing a newline throws.
          if (!Pattern.matches(".{1,64}", target.displayName)) {
              throw FaultUtil.createInvalidArgument(cNameDisplayName, "Invalid value for member");
          }
       }
      }
      
      /**
       * Builds MODIFY entries for displayName and guid only; sites are not compared, so a change
       * there yields no entry. A null target or source is treated as having null members.
       */
      public java.util.List<ChangeDescription> diff(PodFederation.PodFederationData target, PodFederation.PodFederationData source)
      {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         // Target and source values are read through null guards so one side may be absent;
         // DiffUtil then compares them and renders both for the change description.
         String dfl_target = (target == null) ? null : target.displayName;
         String dfl_source = (source == null) ? null : source.displayName;
         if (!DiffUtil.equals(dfl_target, dfl_source)) {
            ChangeDescription desc = new ChangeDescription(cNameDisplayName, ChangeType.MODIFY, 
                  DiffUtil.objectToString(dfl_target), DiffUtil.objectToString(dfl_source));
            result.add(desc);
         }
         dfl_target = (target == null) ? null : target.guid;
         dfl_source = (source == null) ? null : source.guid;
         if (!DiffUtil.equals(dfl_target, dfl_source)) {
            ChangeDescription desc = new ChangeDescription(cNameGuid, ChangeType.MODIFY,
                  DiffUtil.objectToString(dfl_target), DiffUtil.objectToString(dfl_source));
            result.add(desc);
         }
         return result;
      }
   }
   /**
    * Maps the seven members of LocalConnectionServerStatus. No member is guarded as read-only in
    * setMember, so update can change any of them, including id.
    */
   static class LocalConnectionServerStatusUtil implements ServerUtil<PodFederation.LocalConnectionServerStatus>
   {
      /**
       * Same prefix convention as the other helpers: empty, or the given prefix plus a trailing
       * dot.
       */
      private final String prefix;
      private final String cNameId;
      private final String cNameName;
      private final String cNameStatus;
      private final String cNamePendingPercentage;
      private final String cNameErrorMessage;
      private final String cNameErrorMessageId;
      private final String cNameErrorMessageValues;
      
      public LocalConnectionServerStatusUtil()
      {
         this(null);
      }
      
      /**
       * When built by LocalPodStatusUtil.validate the prefix carries an array index, for example
       * "localPodStatus.localConnectionServerStatuses[2]", so faults name the exact element such
       * as "localPodStatus.localConnectionServerStatuses[2].status".
       */
      public LocalConnectionServerStatusUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameId = this.prefix + "id";
         cNameName = this.prefix + "name";
         cNameStatus = this.prefix + "status";
         cNamePendingPercentage = this.prefix + "pendingPercentage";
         cNameErrorMessage = this.prefix + "errorMessage";
         cNameErrorMessageId = this.prefix + "errorMessageId";
         cNameErrorMessageValues = this.prefix + "errorMessageValues";
      }
      
      public String getPrefix()
      {
         return prefix;
      }
      
      /**
       * Returns a new list of the error message values, or an empty list when the array is null,
       * so write stores a List in every case.
       */
      public List<MapEntry> getErrorMessageValues(PodFederation.LocalConnectionServerStatus target)
      {
         List<MapEntry> coll = new ArrayList<MapEntry>();
         if (target.errorMessageValues == null) {
            return coll;
         }
         for (MapEntry next : target.errorMessageValues) {
            coll.add(next);
         }
         return coll;
      }
      
      /**
       * id, name and status reject null with an invalid-argument fault, unlike the optional
       * members below that accept null to clear.
       */
      public void setId(PodFederation.LocalConnectionServerStatus target, Object mvalue)
      {
         if (mvalue == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (mvalue instanceof ConnectionServerId) {
            target.id = (ConnectionServerId)mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNameId, ConnectionServerId.class, "Invalid argument type for this member.");
         }
      }

      public void setName(PodFederation.LocalConnectionServerStatus target, Object mvalue)
      {
         if (mvalue == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         } else if (mvalue instanceof String) {
            target.name = (String)mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
         }
      }

      public void setStatus(PodFederation.LocalConnectionServerStatus target, Object mvalue)
      {
         if (mvalue == null) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "A null value is invalid.");
         } else if (mvalue instanceof String) {
            target.status = (String)mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNameStatus, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts only a boxed Integer; other numeric types such as Long fail with an invalid-type
       * fault rather than being converted.
       */
      public void setPendingPercentage(PodFederation.LocalConnectionServerStatus target, Object mvalue)
      {
         if (mvalue == null) {
            target.pendingPercentage = null;
         } else if (mvalue instanceof Integer) {
            target.pendingPercentage = (Integer)mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingPercentage, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setErrorMessage(PodFederation.LocalConnectionServerStatus target, Object mvalue)
      {
         if (mvalue == null) {
            target.errorMessage = null;
         } else if (mvalue instanceof String) {
            target.errorMessage = (String)mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNameErrorMessage, String.class, "Invalid argument type for this member.");
         }
      }

      public void setErrorMessageId(PodFederation.LocalConnectionServerStatus target, Object mvalue)
      {
         if (mvalue == null) {
            target.errorMessageId = null;
         } else if (mvalue instanceof String) {
            target.errorMessageId = (String)mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNameErrorMessageId, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears, a List is copied through the List overload, and a MapEntry array is stored as
       * the same reference.
       */
      public void setErrorMessageValues(PodFederation.LocalConnectionServerStatus target, Object mvalue)
      {
         if (mvalue == null) {
            target.errorMessageValues = null;
         } else if (mvalue instanceof List) {
            // The static type List selects the List overload below; element types are not checked
            // until the copy into the MapEntry array.
            setErrorMessageValues(target, (List<MapEntry>)mvalue);
         } else if (mvalue instanceof MapEntry[]) {
            target.errorMessageValues = (MapEntry[])mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNameErrorMessageValues, MapEntry[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * An empty or null list is stored as null, so an empty list and no values are
       * indistinguishable once set.
       */
      public void setErrorMessageValues(PodFederation.LocalConnectionServerStatus target, List<MapEntry> mvalue)
      {
         if ((mvalue == null) || mvalue.isEmpty()) {
            target.errorMessageValues = null;
         } else {
            MapEntry [] arr = new MapEntry[mvalue.size()];
            int i = 0;
            for (MapEntry next : mvalue) {
               arr[i] = next;
               i++;
            }
            target.errorMessageValues = arr;
         }
      }

      /**
       * Every member is writable in both modes; the update flag only decides whether an unknown
       * name throws or is skipped.
       */
      public void setMember(PodFederation.LocalConnectionServerStatus target, String name, Object mvalue, boolean update)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            setId(target, mvalue);
         } else if (name.equals(cNameName)) {
            setName(target, mvalue);
         } else if (name.equals(cNameStatus)) {
            setStatus(target, mvalue);
         } else if (name.equals(cNamePendingPercentage)) {
            setPendingPercentage(target, mvalue);
         } else if (name.equals(cNameErrorMessage)) {
            setErrorMessage(target, mvalue);
         } else if (name.equals(cNameErrorMessageId)) {
            setErrorMessageId(target, mvalue);
         } else if (name.equals(cNameErrorMessageValues)) {
            setErrorMessageValues(target, mvalue);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
   
      /**
       * Applies entries in map order, then validates status. Members set before a failing entry
       * remain on target.
       */
      public void update(PodFederation.LocalConnectionServerStatus target, Map<String, Object> data)
      {
         Iterator<Map.Entry<String, Object>> ditr = data.entrySet().iterator();
         while (ditr.hasNext()) {
            Map.Entry<String, Object> mem = ditr.next();
            String name = mem.getKey();
            Object mvalue = mem.getValue();
            setMember(target, name, mvalue, true);
         } 
         validate(target);
      }
   
      public Class<PodFederation.LocalConnectionServerStatus> getDataObjectClass()
      {
         return PodFederation.LocalConnectionServerStatus.class;
      }
      
      public PodFederation.LocalConnectionServerStatus create()
      {
         return new PodFederation.LocalConnectionServerStatus();
      }
      
      /**
       * Loads every entry from the partial object via setMember with update off, so unknown
       * attribute names are skipped; a null stored id, name or status still throws.
       */
      public void read(PodFederation.LocalConnectionServerStatus target, DALEntityDefinition entityDefn, DALPartialObject pobj)
      {
         Iterator<Map.Entry<String, Object>> entries = entityDefn.entrySet(pobj).iterator();
         while (entries.hasNext()) {
            Map.Entry<String, Object> entry = entries.next();
            String name = entry.getKey();
            Object mvalue = entry.getValue();
            setMember(target, name, mvalue, false);
         }
      }
   
      /**
       * Each member is written only if the entity definition declares its full prefixed name;
       * errorMessageValues goes out as a List built by getErrorMessageValues.
       */
      public void write(PodFederation.LocalConnectionServerStatus target, DALEntityDefinition entityDefn, DALPartialObject pobj)
      {
         if (entityDefn.getAttrDefn(cNameId) != null) {
            Object mvalue = target.id;
            entityDefn.setInPartialObject(pobj, cNameId, mvalue);
         }
         if (entityDefn.getAttrDefn(cNameName) != null) {
            Object mvalue = target.name;
            entityDefn.setInPartialObject(pobj, cNameName, mvalue);
         }
         if (entityDefn.getAttrDefn(cNameStatus) != null) {
            Object mvalue = target.status;
            entityDefn.setInPartialObject(pobj, cNameStatus, mvalue);
         }
         if (entityDefn.getAttrDefn(cNamePendingPercentage) != null) {
            Object mvalue = target.pendingPercentage;
            entityDefn.setInPartialObject(pobj, cNamePendingPercentage, mvalue);
         }
         if (entityDefn.getAttrDefn(cNameErrorMessage) != null) {
            Object mvalue = target.errorMessage;
            entityDefn.setInPartialObject(pobj, cNameErrorMessage, mvalue);
         }
         if (entityDefn.getAttrDefn(cNameErrorMessageId) != null) {
            Object mvalue = target.errorMessageId;
            entityDefn.setInPartialObject(pobj, cNameErrorMessageId, mvalue);
         }
         if (entityDefn.getAttrDefn(cNameErrorMessageValues) != null) {
            Object mvalue = getErrorMessageValues(target);
            entityDefn.setInPartialObject(pobj, cNameErrorMessageValues, mvalue);
         }
      }
      
      /**
       * Same operand check as the other helpers: scalar members return the cast operand, null
       * included, and errorMessageValues returns a List.
       */
      public Object checkForQuery(String property, Object rhs)
      {
         if (property == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (property.equals(cNameId)) {
            ConnectionServerId value2;
            try {
               value2 = (ConnectionServerId)rhs; 
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(property, ConnectionServerId.class, "Invalid argument type for this member.");
            }
            return value2;
         } else if (property.equals(cNameName)) {
            String value2;
            try {
               value2 = (String)rhs; 
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(property, String.class, "Invalid argument type for this member.");
            }
            return value2;
         } else if (property.equals(cNameStatus)) {
            String value2;
            try {
               value2 = (String)rhs; 
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(property, String.class, "Invalid argument type for this member.");
            }
            return value2;
         } else if (property.equals(cNamePendingPercentage)) {
            // pendingPercentage requires an Integer operand; a Long or String operand fails the
            // cast and becomes an invalid-type fault.
            Integer value2;
            try {
               value2 = (Integer)rhs; 
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(property, Integer.class, "Invalid argument type for this member.");
            }
            return value2;
         } else if (property.equals(cNameErrorMessage)) {
            String value2;
            try {
               value2 = (String)rhs; 
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(property, String.class, "Invalid argument type for this member.");
            }
            return value2;
         } else if (property.equals(cNameErrorMessageId)) {
            String value2;
            try {
               value2 = (String)rhs; 
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(property, String.class, "Invalid argument type for this member.");
            }
            return value2;
         } else if (property.equals(cNameErrorMessageValues)) {
            // A null operand gives an empty list, mirroring getErrorMessageValues on a null array.
            List<MapEntry> coll = new ArrayList<MapEntry>();
            if (rhs == null) {
               return coll;
            }
            MapEntry[] value2;
            try {
               value2 = (MapEntry[])rhs; 
               for (MapEntry next : value2) {
                  coll.add(next);
               }
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(property, MapEntry[].class, "Invalid argument type for this member.");
            }
            return coll;
         } else {
            throw FaultUtil.createInvalidArgument(property, "Invalid member name.");
         }
      }
      
      /**
       * Overload of Object.getClass() keyed by member name; it returns the declared Java type of
       * each member and throws for unknown names.
       */
      public java.lang.Class<?> getClass(String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            return ConnectionServerId.class;
         } else if (name.equals(cNameName)) {
            return String.class;
         } else if (name.equals(cNameStatus)) {
            return String.class;
         } else if (name.equals(cNamePendingPercentage)) {
            return Integer.class;
         } else if (name.equals(cNameErrorMessage)) {
            return String.class;
         } else if (name.equals(cNameErrorMessageId)) {
            return String.class;
         } else if (name.equals(cNameErrorMessageValues)) {
            return MapEntry[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
       
      /**
       * Only status is checked: it must be one of the values in
       * PodFederationConstants.MultiDataCenterViewStatus, and the fault names the prefixed status
       * member.
       */
      public void validate(PodFederation.LocalConnectionServerStatus target)
      {
         if (!PodFederationConstants.MultiDataCenterViewStatus.contains(target.status)) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
         }
      }
      
      /**
       * Compares every scalar member and emits one MODIFY entry per differing member, in
       * declaration order; errorMessageValues is not compared.
       */
      public java.util.List<ChangeDescription> diff(PodFederation.LocalConnectionServerStatus target, PodFederation.LocalConnectionServerStatus source)
      {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         // A null target or source makes each of its members count as null, so diffing against
         // null reports every non-null member of the other side.
         ConnectionServerId id_target = (target == null) ? null : target.id;
         ConnectionServerId id_source = (source == null) ? null : source.id;
         if (!DiffUtil.equals(id_target, id_source)) {
            ChangeDescription desc = new ChangeDescription(cNameId, ChangeType.MODIFY, 
                  DiffUtil.objectToString(id_target), DiffUtil.objectToString(id_source));
            result.add(desc);
         }
         String name_target = (target == null) ? null : target.name;
         String name_source = (source == null) ? null : source.name;
         if (!DiffUtil.equals(name_target, name_source)) {
            ChangeDescription desc = new ChangeDescription(cNameName, ChangeType.MODIFY,
                  DiffUtil.objectToString(name_target), DiffUtil.objectToString(name_source));
            result.add(desc);
         }
         String status_target = (target == null) ? null : target.status;
         String status_source = (source == null) ? null : source.status;
         if (!DiffUtil.equals(status_target, status_source)) {
            ChangeDescription desc = new ChangeDescription(cNameStatus, ChangeType.MODIFY,
                  DiffUtil.objectToString(status_target), DiffUtil.objectToString(status_source));
            result.add(desc);
         }
         Integer pendingPercentage_target = (target == null) ? null : target.pendingPercentage;
         Integer pendingPercentage_source = (source == null) ? null : source.pendingPercentage;
         if (!DiffUtil.equals(pendingPercentage_target, pendingPercentage_source)) {
            ChangeDescription desc = new ChangeDescription(cNamePendingPercentage, ChangeType.MODIFY,
                  DiffUtil.objectToString(pendingPercentage_target), DiffUtil.objectToString(pendingPercentage_source));
            result.add(desc);
         }
         String errorMessage_target = (target == null) ? null : target.errorMessage;
         String errorMessage_source = (source == null) ? null : source.errorMessage;
         if (!DiffUtil.equals(errorMessage_target, errorMessage_source)) {
            ChangeDescription desc = new ChangeDescription(cNameErrorMessage, ChangeType.MODIFY,
                  DiffUtil.objectToString(errorMessage_target), DiffUtil.objectToString(errorMessage_source));
            result.add(desc);
         }
         String errorMessageId_target = (target == null) ? null : target.errorMessageId;
         String errorMessageId_source = (source == null) ? null : source.errorMessageId;
         if (!DiffUtil.equals(errorMessageId_target, errorMessageId_source)) {
            ChangeDescription desc = new ChangeDescription(cNameErrorMessageId, ChangeType.MODIFY,
                  DiffUtil.objectToString(errorMessageId_target), DiffUtil.objectToString(errorMessageId_source));
            result.add(desc);
         }
         return result;
      }
   }
   /**
    * Maps LocalPodStatus, whose status and array of connection server statuses are both writable
    * through update here; PodFederationInfoUtil blocks updates to them from outside.
    */
   static class LocalPodStatusUtil implements ServerUtil<PodFederation.LocalPodStatus>
   {
      private final String prefix;
      private final String cNameStatus;
      private final String cNameLocalConnectionServerStatuses;
      
      public LocalPodStatusUtil()
      {
         this(null);
      }
      
      /**
       * The element list name is derived from the prefix, and validate builds per-element prefixes
       * from it.
       */
      public LocalPodStatusUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameStatus = this.prefix + "status";
         cNameLocalConnectionServerStatuses = this.prefix + "localConnectionServerStatuses";
      }
      
      public String getPrefix()
      {
         return prefix;
      }
      
      /**
       * Returns a new list of the element references, or an empty list when the array is null;
       * write uses this so the stored value is a List.
       */
      public List<PodFederation.LocalConnectionServerStatus> getLocalConnectionServerStatuses(PodFederation.LocalPodStatus target)
      {
         List<PodFederation.LocalConnectionServerStatus> coll = new ArrayList<PodFederation.LocalConnectionServerStatus>();
         if (target.localConnectionServerStatuses == null) {
            return coll;
         }
         for (PodFederation.LocalConnectionServerStatus next : target.localConnectionServerStatuses) {
            coll.add(next);
         }
         return coll;
      }
      
      /**
       * status may not be null; validate then requires it to be a known status value.
       */
      public void setStatus(PodFederation.LocalPodStatus target, Object mvalue)
      {
         if (mvalue == null) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "A null value is invalid.");
         } else if (mvalue instanceof String) {
            target.status = (String)mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNameStatus, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears, a List is copied through the List overload, and an array is stored as the
       * same reference.
       */
      public void setLocalConnectionServerStatuses(PodFederation.LocalPodStatus target, Object mvalue)
      {
         if (mvalue == null) {
            target.localConnectionServerStatuses = null;
         } else if (mvalue instanceof List) {
            setLocalConnectionServerStatuses(target, (List<PodFederation.LocalConnectionServerStatus>)mvalue);
         } else if (mvalue instanceof PodFederation.LocalConnectionServerStatus[]) {
            target.localConnectionServerStatuses = (PodFederation.LocalConnectionServerStatus[])mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNameLocalConnectionServerStatuses, PodFederation.LocalConnectionServerStatus[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Copies list references into a new array; an empty list is stored as null rather than a
       * zero-length array.
       */
      public void setLocalConnectionServerStatuses(PodFederation.LocalPodStatus target, List<PodFederation.LocalConnectionServerStatus> mvalue)
      {
         if ((mvalue == null) || mvalue.isEmpty()) {
            target.localConnectionServerStatuses = null;
         } else {
            PodFederation.LocalConnectionServerStatus [] arr = new PodFederation.LocalConnectionServerStatus[mvalue.size()];
            int i = 0;
            for (PodFederation.LocalConnectionServerStatus next : mvalue) {
               arr[i] = next;
               i++;
            }
            target.localConnectionServerStatuses = arr;
         }
      }

      /**
       * Both members are writable regardless of the flag; only unknown names are rejected in
       * update mode.
       */
      public void setMember(PodFederation.LocalPodStatus target, String name, Object mvalue, boolean update)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameStatus)) {
            setStatus(target, mvalue);
         } else if (name.equals(cNameLocalConnectionServerStatuses)) {
            setLocalConnectionServerStatuses(target, mvalue);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
   
      /**
       * Applies every entry through setMember in update mode and then validates status and each
       * element.
       */
      public void update(PodFederation.LocalPodStatus target, Map<String, Object> data)
      {
         Iterator<Map.Entry<String, Object>> ditr = data.entrySet().iterator();
         while (ditr.hasNext()) {
            Map.Entry<String, Object> mem = ditr.next();
            String name = mem.getKey();
            Object mvalue = mem.getValue();
            setMember(target, name, mvalue, true);
         } 
         validate(target);
      }
   
      public Class<PodFederation.LocalPodStatus> getDataObjectClass()
      {
         return PodFederation.LocalPodStatus.class;
      }
      
      public PodFederation.LocalPodStatus create()
      {
         return new PodFederation.LocalPodStatus();
      }
      
      /**
       * Loads members from the store with update off, so unknown attribute names are skipped.
       */
      public void read(PodFederation.LocalPodStatus target, DALEntityDefinition entityDefn, DALPartialObject pobj)
      {
         Iterator<Map.Entry<String, Object>> entries = entityDefn.entrySet(pobj).iterator();
         while (entries.hasNext()) {
            Map.Entry<String, Object> entry = entries.next();
            String name = entry.getKey();
            Object mvalue = entry.getValue();
            setMember(target, name, mvalue, false);
         }
      }
   
      /**
       * Writes status and the element list only when the entity definition declares them; the list
       * form comes from getLocalConnectionServerStatuses.
       */
      public void write(PodFederation.LocalPodStatus target, DALEntityDefinition entityDefn, DALPartialObject pobj)
      {
         if (entityDefn.getAttrDefn(cNameStatus) != null) {
            Object mvalue = target.status;
            entityDefn.setInPartialObject(pobj, cNameStatus, mvalue);
         }
         if (entityDefn.getAttrDefn(cNameLocalConnectionServerStatuses) != null) {
            Object mvalue = getLocalConnectionServerStatuses(target);
            entityDefn.setInPartialObject(pobj, cNameLocalConnectionServerStatuses, mvalue);
         }
      }
      
      /**
       * status operands pass through after a String cast; the element array operand becomes a
       * List, and null becomes an empty list.
       */
      public Object checkForQuery(String property, Object rhs)
      {
         if (property == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (property.equals(cNameStatus)) {
            String value2;
            try {
               value2 = (String)rhs; 
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(property, String.class, "Invalid argument type for this member.");
            }
            return value2;
         } else if (property.equals(cNameLocalConnectionServerStatuses)) {
            List<PodFederation.LocalConnectionServerStatus> coll = new ArrayList<PodFederation.LocalConnectionServerStatus>();
            if (rhs == null) {
               return coll;
            }
            PodFederation.LocalConnectionServerStatus[] value2;
            try {
               // Only this array cast can throw ClassCastException; copying elements afterwards
               // cannot, so the catch covers just a wrong operand type.
               value2 = (PodFederation.LocalConnectionServerStatus[])rhs; 
               for (PodFederation.LocalConnectionServerStatus next : value2) {
                  coll.add(next);
               }
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(property, PodFederation.LocalConnectionServerStatus[].class, "Invalid argument type for this member.");
            }
            return coll;
         } else {
            throw FaultUtil.createInvalidArgument(property, "Invalid member name.");
         }
      }
      
      /**
       * Overload of Object.getClass() keyed by member name; the element list reports its array
       * class.
       */
      public java.lang.Class<?> getClass(String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameStatus)) {
            return String.class;
         } else if (name.equals(cNameLocalConnectionServerStatuses)) {
            return PodFederation.LocalConnectionServerStatus[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
       
      /**
       * Checks this pod's status first, then each element, so a bad pod status is reported before
       * any element fault.
       */
      public void validate(PodFederation.LocalPodStatus target)
      {
         if (!PodFederationConstants.MultiDataCenterViewStatus.contains(target.status)) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
         }
         // A null array skips element checks, which is how an empty list set through the List
         // overload is stored.
         if (target.localConnectionServerStatuses != null) {
            for (int i = 0; i < target.localConnectionServerStatuses.length; i++) {
               // A fresh helper per element gives it an indexed prefix; with this helper's prefix
               // "localPodStatus." and index 1, a bad element status is reported as
               // "localPodStatus.localConnectionServerStatuses[1].status".
               new LocalConnectionServerStatusUtil(cNameLocalConnectionServerStatuses + "[" + i + "]").validate(target.localConnectionServerStatuses[i]);
            }
         }
      }
      
      /**
       * Reports only a status change; the element array is not compared, so changes inside it
       * yield no entry.
       */
      public java.util.List<ChangeDescription> diff(PodFederation.LocalPodStatus target, PodFederation.LocalPodStatus source)
      {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         String status_target = (target == null) ? null : target.status;
         String status_source = (source == null) ? null : source.status;
         if (!DiffUtil.equals(status_target, status_source)) {
            ChangeDescription desc = new ChangeDescription(cNameStatus, ChangeType.MODIFY,
                  DiffUtil.objectToString(status_target), DiffUtil.objectToString(status_source));
            result.add(desc);
         }
         return result;
      }
   }
   /**
    * Top-level helper for PodFederationInfo, composed of a data part and a local pod status part,
    * each handled by a nested helper that owns all names under its prefix.
    */
   static class PodFederationInfoUtil implements ServerUtil<PodFederation.PodFederationInfo>
   {
      private final String prefix;
      private final String cNameData;
      private final String cNameLocalPodStatus;
      /**
       * Built once in the constructor with the prefixed member name as their prefix, so their
       * dotted names nest under this helper's names.
       */
      private final PodFederationDataUtil dataUtil;
      private final LocalPodStatusUtil localPodStatusUtil;
      
      public PodFederationInfoUtil()
      {
         this(null);
      }
      
      /**
       * With a null prefix, names become "data" and "localPodStatus", and the nested helpers own
       * names starting with "data." and "localPodStatus.", such as "data.displayName".
       */
      public PodFederationInfoUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameData = this.prefix + "data";
         // The nested helper must be built after cNameData is set, since its prefix is that name.
         dataUtil = new PodFederationDataUtil(cNameData);
         cNameLocalPodStatus = this.prefix + "localPodStatus";
         localPodStatusUtil = new LocalPodStatusUtil(cNameLocalPodStatus);
      }
      
      public String getPrefix()
      {
         return prefix;
      }
      
      /**
       * Accepts null to clear the data part or a PodFederationData instance, stored by reference;
       * other types are an invalid-type fault.
       */
      public void setData(PodFederation.PodFederationInfo target, Object mvalue)
      {
         if (mvalue == null) {
            target.data = null;
         } else if (mvalue instanceof PodFederation.PodFederationData) {
            target.data = (PodFederation.PodFederationData)mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNameData, PodFederation.PodFederationData.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The local pod status part may not be cleared: null is rejected with an invalid-argument
       * fault.
       */
      public void setLocalPodStatus(PodFederation.PodFederationInfo target, Object mvalue)
      {
         if (mvalue == null) {
            throw FaultUtil.createInvalidArgument(cNameLocalPodStatus, "A null value is invalid.");
         } else if (mvalue instanceof PodFederation.LocalPodStatus) {
            target.localPodStatus = (PodFederation.LocalPodStatus)mvalue;
         } else {
            throw FaultUtil.createInvalidType(cNameLocalPodStatus, PodFederation.LocalPodStatus.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Routes by name: the two complex members are matched exactly, names under their prefixes go
       * to the nested helpers, and anything else is an error in update mode or skipped otherwise.
       * Exact matches come first, since "data" alone does not start with "data.".
       */
      public void setMember(PodFederation.PodFederationInfo target, String name, Object mvalue, boolean update)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameData)) {
            // Replacing the whole data part in update mode is refused because it contains
            // read-only fields; individual "data." members can still be updated below.
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setData(target, mvalue);
         } else if (name.startsWith(dataUtil.getPrefix())) {
            // Creates an empty data part on first use so a nested member can be set. This happens
            // before the nested call, so even a skipped unknown name like "data.other" during read
            // leaves an empty data part behind.
            if (target.data == null) {
               target.data = new PodFederation.PodFederationData();
            }
            dataUtil.setMember(target.data, name, mvalue, update);
         } else if (name.equals(cNameLocalPodStatus)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setLocalPodStatus(target, mvalue);
         } else if (name.startsWith(localPodStatusUtil.getPrefix())) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Creates the local pod status part on first use during read, since update never
            // reaches this point.
            if (target.localPodStatus == null) {
               target.localPodStatus = new PodFederation.LocalPodStatus();
            }
            localPodStatusUtil.setMember(target.localPodStatus, name, mvalue, update);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
   
      /**
       * Applies entries in update mode and then validates both nested parts; members applied
       * before a failing entry remain set.
       */
      public void update(PodFederation.PodFederationInfo target, Map<String, Object> data)
      {
         Iterator<Map.Entry<String, Object>> ditr = data.entrySet().iterator();
         while (ditr.hasNext()) {
            Map.Entry<String, Object> mem = ditr.next();
            String name = mem.getKey();
            Object mvalue = mem.getValue();
            setMember(target, name, mvalue, true);
         } 
         validate(target);
      }
   
      public Class<PodFederation.PodFederationInfo> getDataObjectClass()
      {
         return PodFederation.PodFederationInfo.class;
      }
      
      public PodFederation.PodFederationInfo create()
      {
         return new PodFederation.PodFederationInfo();
      }
      
      /**
       * Loads stored entries with update off, letting the nested parts be created and filled from
       * dotted names, including members that update would refuse.
       */
      public void read(PodFederation.PodFederationInfo target, DALEntityDefinition entityDefn, DALPartialObject pobj)
      {
         Iterator<Map.Entry<String, Object>> entries = entityDefn.entrySet(pobj).iterator();
         while (entries.hasNext()) {
            Map.Entry<String, Object> entry = entries.next();
            String name = entry.getKey();
            Object mvalue = entry.getValue();
            setMember(target, name, mvalue, false);
         }
      }
   
      /**
       * Delegates writing to the nested helpers and skips a null part, so nothing is written for
       * an absent part; the nested helpers write under their prefixed names.
       */
      public void write(PodFederation.PodFederationInfo target, DALEntityDefinition entityDefn, DALPartialObject pobj)
      {
         if (target.data != null) {
            dataUtil.write(target.data, entityDefn, pobj);
         }
         if (target.localPodStatus != null) {
            localPodStatusUtil.write(target.localPodStatus, entityDefn, pobj);
         }
      }
      
      /**
       * Queries are allowed only on scalar leaf members reached through a nested prefix; the
       * complex members themselves are rejected.
       */
      public Object checkForQuery(String property, Object rhs)
      {
         if (property == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (property.equals(cNameData)) {
            throw FaultUtil.createInvalidArgument(property, "Cannot query on complex member.");
         } else if (property.startsWith(dataUtil.getPrefix())) {
            return dataUtil.checkForQuery(property, rhs);
         } else if (property.equals(cNameLocalPodStatus)) {
            throw FaultUtil.createInvalidArgument(property, "Cannot query on complex member.");
         } else if (property.startsWith(localPodStatusUtil.getPrefix())) {
            return localPodStatusUtil.checkForQuery(property, rhs);
         } else {
            throw FaultUtil.createInvalidArgument(property, "Invalid member name.");
         }
      }
      
      /**
       * Overload of Object.getClass() keyed by member name: complex members report their own
       * class, and prefixed names are resolved by the nested helper, which throws for names it
       * does not model.
       */
      public java.lang.Class<?> getClass(String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameData)) {
            return PodFederation.PodFederationData.class;
         } else if (name.startsWith(dataUtil.getPrefix())) {
            return dataUtil.getClass(name);
         } else if (name.equals(cNameLocalPodStatus)) {
            return PodFederation.LocalPodStatus.class;
         } else if (name.startsWith(localPodStatusUtil.getPrefix())) {
            return localPodStatusUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
       
      /**
       * A null part is skipped, so a PodFederationInfo without data still validates as long as its
       * local pod status is valid.
       */
      public void validate(PodFederation.PodFederationInfo target)
      {
         if (target.data != null) {
            dataUtil.validate(target.data);
         }
         if (target.localPodStatus != null) {
            localPodStatusUtil.validate(target.localPodStatus);
         }
      }
      
      /**
       * Concatenates the nested diffs, data changes first, then local pod status changes.
       */
      public java.util.List<ChangeDescription> diff(PodFederation.PodFederationInfo target, PodFederation.PodFederationInfo source)
      {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         PodFederation.PodFederationData data_target = (target == null) ? null : target.data;
         PodFederation.PodFederationData data_source = (source == null) ? null : source.data;
         // Each nested diff accepts a null side, so an absent part on either side is compared as a
         // part whose members are all null.
         result.addAll(dataUtil.diff(data_target, data_source));
         PodFederation.LocalPodStatus localPodStatus_target = (target == null) ? null : target.localPodStatus;
         PodFederation.LocalPodStatus localPodStatus_source = (source == null) ? null : source.localPodStatus;
         result.addAll(localPodStatusUtil.diff(localPodStatus_target, localPodStatus_source));
         return result;
      }
   }
}
