package com.vmware.vdi.vlsi.server.vdi.health;

import static com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodEndpoint.PodEndpointInfo;
import com.vmware.vdi.vlsi.binding.vdi.health.PodHealth.PodEndpointHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.PodHealth.PodHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.PodHealth.PodHealthInfo;
import com.vmware.vdi.vlsi.constants.vdi.federation.PodFederationConstants.PodEndPointStatus;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import com.vmware.vdi.vlsi.server.vdi.federation.PodEndpointUtil.PodEndpointInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Server side utility class for working with Pod Health related artifacts.
 */
public interface PodHealthUtil
{
   public static class PodHealthInfoUtil implements ServerUtil<PodHealthInfo>
   {
      private final String prefix;

      //
      // Constant member names, each including the prefix.
      //

      private final String cNameId;
      private final String cNameDisplayName;
      private final String cNameData;
      private final String cNameRefId;

      //
      // Utility object for the nested complex member.
      //

      private final PodHealthDataUtil dataUtil;

      /**
       * Empty constructor. Internally uses the other constructor with its argument
       * set to null.
       */
      public PodHealthInfoUtil()
      {
         // With no prefix, member names are bare. For example, "id" here, compared with
         // "parent.id" when the prefix is "parent".
         this(null);
      }

      /**
       * Constructor which takes the parent prefix.
       *
       * @param argPrefix the prefix of all the members that belong to this util
       *     class, or null for no prefix. A "." is appended to a non-null prefix
       *     and the result is prepended to every member name.
       */
      public PodHealthInfoUtil(String argPrefix)
      {
         if (argPrefix == null) {
            prefix = "";
         } else {
            prefix = argPrefix + ".";
         }

         cNameId = prefix + "id";
         cNameDisplayName = prefix + "displayName";
         cNameData = prefix + "data";
         dataUtil = new PodHealthDataUtil(cNameData);
         cNameRefId = prefix + "refId";
      }

      /**
       * Getter for internally stored prefix string.
       *
       * @return value of the prefix for this util class.
       */
      public String getPrefix()
      {
         return prefix;
      }

      //
      // Type safe setters.
      //

      /**
       * Type safe setter for member id.
       *
       * @param podHealth target pod health info object to be set with given value.
       * @param forId a object having the new value to set.
       */
      public void setId(PodHealthInfo podHealth, Object forId)
      {
         // if id is provided then it should be a non-null value
         if (forId == null) {
            throw FaultUtil.createInvalidArgument(cNameId,
               "A null value is invalid.");
         }

         // check for correct type
         if (!(forId instanceof PodId)) {
            throw FaultUtil.createInvalidType(cNameId, PodId.class,
               "Invalid argument type for this member.");
         }

         podHealth.id = (PodId) forId;
      }

      /**
       * Type safe setter for member displayName.
       *
       * @param podHealth target pod health info object to be set with given value.
       * @param forDisplayName a object having the new value to set.
       */
      public void setDisplayName(PodHealthInfo podHealth, Object forDisplayName)
      {
         // a null displayName clears the member
         if (forDisplayName == null) {
            podHealth.displayName = null;
         } else {

            // check for correct type
            if (!(forDisplayName instanceof String)) {
               throw FaultUtil.createInvalidType(cNameDisplayName, String.class,
                  "Invalid argument type for this member.");
            }

            podHealth.displayName = (String) forDisplayName;
         }
      }

      /**
       * Type safe setter for complex member data.
       *
       * @param podHealth target pod health info object to be set with given value.
       * @param forData a object having the new value to set.
       */
      public void setData(PodHealthInfo podHealth, Object forData)
      {
         // if data is provided then it should be a non-null value
         if (forData == null) {
            throw FaultUtil.createInvalidArgument(cNameData,
               "A null value is invalid.");
         }

         // check for correct type
         if (!(forData instanceof PodHealthData)) {
            throw FaultUtil.createInvalidType(cNameData, PodHealthData.class,
               "Invalid argument type for this member.");
         }

         podHealth.data = (PodHealthData) forData;
      }

      /**
       * Type safe setter for member refId.
       *
       * @param podHealth target pod health info object to be set with given value.
       * @param forRefId a object having the new value to set.
       */
      public void setRefId(PodHealthInfo podHealth, Object forRefId)
      {
         // a null refId clears the member
         if (forRefId == null) {
            podHealth.refId = null;
         } else {

            // check for correct type
            if (!(forRefId instanceof String)) {
               throw FaultUtil.createInvalidType(cNameRefId, String.class,
                  "Invalid argument type for this member.");
            }

            podHealth.refId = (String) forRefId;
         }
      }

      //
      // Generic setter.
      //

      public void setMember(PodHealthInfo podHealth, String memberName,
         Object memberValue, boolean setValidatedValues)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }

         // Every member except refId is read-only. With setValidatedValues set to true, as update
         // does, this method accepts only refId; any other known name throws, and an unknown name
         // throws too. With it false, as read does, every member is accepted and unknown names are
         // silently ignored, so extra DAL attributes do not break a read.
         if (memberName.equals(cNameId)) {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }

            setId(podHealth, memberValue);

         } else if (memberName.equals(cNameDisplayName)) {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }

            setDisplayName(podHealth, memberValue);

         } else if (memberName.equals(cNameData)) {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }

            setData(podHealth, memberValue);

         } else if (memberName.startsWith(dataUtil.getPrefix())) {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }

            // create an instance and set using its util
            if (podHealth.data == null) {
               // The nested object is created on demand, so reading flat DAL attributes such as
               // "data.site" builds the nested PodHealthData without a separate "data" entry. The
               // nested util then writes into that same instance.
               podHealth.data = new PodHealthData();
            }

            dataUtil.setMember(podHealth.data, memberName, memberValue,
               setValidatedValues);

         } else if (memberName.equals(cNameRefId)) {

            setRefId(podHealth, memberValue);

         } else {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
            }
         }
      }

      /**
       * Values are applied one at a time and validated only at the end. If a later entry throws,
       * the entries applied before it stay on the object, so the update is not atomic.
       */
      public void update(PodHealthInfo podHealth,
         Map<String, Object> validatedValues)
      {
         // update the object with given values
         for (Entry<String, Object> entry : validatedValues.entrySet()) {
            setMember(podHealth, entry.getKey(), entry.getValue(), true);
         }

         // now validate the complete updated object
         validate(podHealth);
      }

      //
      // ServerUtil implementation.
      //

      public Class<PodHealthInfo> getDataObjectClass()
      {
         return PodHealthInfo.class;
      }

      public PodHealthInfo create()
      {
         return new PodHealthInfo();
      }

      public void read(PodHealthInfo podHealth,
         DALEntityDefinition podHealthDef, DALPartialObject pObj)
      {
         // The raw Set cast is needed because entrySet returns an untyped set; every key is
         // expected to be a String member name. Values are applied with setValidatedValues false,
         // so read-only members can be filled in.
         for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) podHealthDef.entrySet(pObj)) {
            setMember(podHealth, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(PodHealthInfo podHealth,
         DALEntityDefinition podHealthDef, DALPartialObject pObj)
      {
         // given data might be a partial instance, only set the properties that
         // are present in the entity definition.
         // id is not written.
         if (podHealthDef.getAttrDefn(cNameDisplayName) != null) {
            podHealthDef.setInPartialObject(pObj, cNameDisplayName,
               podHealth.displayName);
         }
         // When data is null nothing is written for its members, so the existing stored values
         // stay as they are instead of being cleared.
         if (podHealth.data != null) {
            dataUtil.write(podHealth.data, podHealthDef, pObj);
         }
         // Writing a null refId here passes null to setInPartialObject, which clears the stored
         // attribute rather than skipping it.
         if (podHealthDef.getAttrDefn(cNameRefId) != null) {
            podHealthDef.setInPartialObject(pObj, cNameRefId, podHealth.refId);
         }
      }

      public Object checkForQuery(String memberName, Object memberValue)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }

         if (memberName.equals(cNameId)) {

            // null is passed through unchecked; only the type is checked.
            try {
               return (PodId) memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, PodId.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDisplayName)) {

            // null is passed through unchecked; only the type is checked.
            try {
               return (String) memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameData)) {

            // A whole complex member cannot be queried; callers must query a nested member name
            // such as "data.site" instead.
            throw FaultUtil.createInvalidArgument(memberName,
               "Cannot query on complex member.");

         } else if (memberName.startsWith(dataUtil.getPrefix())) {

            return dataUtil.checkForQuery(memberName, memberValue);

         } else if (memberName.equals(cNameRefId)) {

            try {
               return (String) memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }
         }

         // member not found
         throw FaultUtil.createInvalidArgument(memberName,
            "Invalid member name.");
      }

      public Class<?> getClass(String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }

         if (memberName.equals(cNameId)) {

            return PodId.class;

         } else if (memberName.equals(cNameDisplayName)) {

            return String.class;

         } else if (memberName.equals(cNameData)) {

            return PodHealthData.class;

         } else if (memberName.startsWith(dataUtil.getPrefix())) {

            return dataUtil.getClass(memberName);

         } else if (memberName.equals(cNameRefId)) {

            return String.class;
         }

         throw FaultUtil.createInvalidArgument(memberName,
            "Invalid member name.");
      }

      /**
       * Only the nested data is checked. id, displayName and refId accept any value, including
       * null.
       */
      public void validate(PodHealthInfo podHealth)
      {
         // id is not verified.
         // displayName is not verified either.

         // recursively validate data
         if (podHealth.data != null) {
            dataUtil.validate(podHealth.data);
         }

         // refId is not verified.
      }

      /**
       * Either argument may be null, and each member then counts as null on that side. Every
       * change is reported as MODIFY, even when one side is missing entirely.
       */
      public List<ChangeDescription> diff(PodHealthInfo podHealthInfo1, PodHealthInfo podHealthInfo2)
      {
         List<ChangeDescription> changeList = new ArrayList<>();

         PodId id1 = podHealthInfo1 == null ? null : podHealthInfo1.id;
         PodId id2 = podHealthInfo2 == null ? null : podHealthInfo2.id;
         if (!DiffUtil.equals(id1, id2)) {
            changeList.add(new ChangeDescription(cNameId,
                                                 MODIFY,
                                                 DiffUtil.objectToString(id1),
                                                 DiffUtil.objectToString(id2)));
         }

         String displayName1 = podHealthInfo1 == null ? null : podHealthInfo1.displayName;
         String displayName2 = podHealthInfo2 == null ? null : podHealthInfo2.displayName;
         if (!DiffUtil.equals(displayName1, displayName2)) {
            changeList.add(new ChangeDescription(cNameDisplayName,
                                                 MODIFY,
                                                 DiffUtil.objectToString(displayName1),
                                                 DiffUtil.objectToString(displayName2)));
         }

         PodHealthData data1 = podHealthInfo1 == null ? null : podHealthInfo1.data;
         PodHealthData data2 = podHealthInfo2 == null ? null : podHealthInfo2.data;
         // Nested changes are added flat, using the nested util's prefixed member names, so a
         // change to site shows up as "data.site" and not as "data".
         changeList.addAll(dataUtil.diff(data1, data2));

         String refId1 = podHealthInfo1 == null ? null : podHealthInfo1.refId;
         String refId2 = podHealthInfo2 == null ? null : podHealthInfo2.refId;
         if (!DiffUtil.equals(refId1, refId2)) {
            changeList.add(new ChangeDescription(cNameRefId,
                    MODIFY,
                    DiffUtil.objectToString(refId1),
                    DiffUtil.objectToString(refId2)));
         }

         return changeList;
      }
   }

   public static class PodHealthDataUtil implements ServerUtil<PodHealthData>
   {
      private final String prefix;

      //
      // Constant member names, each including the prefix.
      //

      private final String cNameSite;
      private final String cNameEndpointHealth;

      /**
       * Empty constructor. Internally uses the other constructor with its argument
       * set to null.
       */
      public PodHealthDataUtil()
      {
         this(null);
      }

      /**
       * Constructor which takes the parent prefix.
       *
       * @param argPrefix the prefix of all the members that belong to this util
       *     class, or null for no prefix. A "." is appended to a non-null prefix
       *     and the result is prepended to every member name.
       */
      public PodHealthDataUtil(String argPrefix)
      {
         if (argPrefix == null) {
            prefix = "";
         } else {
            prefix = argPrefix + ".";
         }

         cNameSite = prefix + "site";
         cNameEndpointHealth = prefix + "endpointHealth";
      }

      /**
       * Getter for internally stored prefix string.
       *
       * @return value of the prefix for this util class.
       */
      public String getPrefix()
      {
         return prefix;
      }

      // Type safe getter for multi value member endpointHealth.

      public List<PodEndpointHealthData> getEndpointHealth(PodHealthData podHealthData)
      {
         // A new list is always returned, even when the array is null, so callers can add to it
         // without affecting the stored array.
         List<PodEndpointHealthData> podEndpointHealthDataList = new ArrayList<>();

         // if array is null then return an empty list
         if (podHealthData.endpointHealth == null) {
            return podEndpointHealthDataList;
         }

         for (PodEndpointHealthData podEndpointHealthData: podHealthData.endpointHealth) {
            podEndpointHealthDataList.add(podEndpointHealthData);
         }

         return podEndpointHealthDataList;
      }

      //
      // Type safe setters.
      //

      /**
       * Type safe setter for member site.
       *
       * @param podHealthData target pod health data object to be set with given value.
       * @param forSite a object having the new value to set.
       */
      public void setSite(PodHealthData podHealthData, Object forSite)
      {
         // if site is provided then it should be a non-null value
         if (forSite == null) {
            throw FaultUtil.createInvalidArgument(cNameSite,
               "A null value is invalid.");
         }

         // check for correct type
         if (!(forSite instanceof SiteId)) {
            throw FaultUtil.createInvalidType(cNameSite, SiteId.class,
               "Invalid argument type for this member.");
         }

         podHealthData.site = (SiteId) forSite;
      }

      /**
       * Type safe setter for multi value member endpointHealth.
       *
       * @param podHealthData target pod health data object to be set with given value.
       * @param forEndpointHealth a list or array having the new values to set.
       */
      public void setEndpointHealth(PodHealthData podHealthData, Object forEndpointHealth)
      {
         // a null endpointHealth clears the member
         if (forEndpointHealth == null) {
            podHealthData.endpointHealth = null;
         } else {

            // A List is turned into an array by the typed overload, where an empty list is stored
            // as null. An array is stored as the same reference, not a copy, and an empty array
            // stays empty rather than becoming null.
            if (forEndpointHealth instanceof List<?>) {
               // Unchecked cast: the element types of the list are never verified, so a list
               // holding other types can end up in the array and fail only later.
               setEndpointHealth(podHealthData, (List<PodEndpointHealthData>) forEndpointHealth);
            } else if(forEndpointHealth instanceof PodEndpointHealthData[]) {
               podHealthData.endpointHealth = (PodEndpointHealthData[]) forEndpointHealth;
               return;
            } else {
               throw FaultUtil.createInvalidType(cNameEndpointHealth, PodEndpointHealthData[].class,
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Type safe setter for multi value member endpointHealth.
       *
       * @param podHealthData target pod health data object to be set with given value.
       * @param forEndpointHealth a list of objects having the new values to set;
       *     a null or empty list clears the member.
       */
      public void setEndpointHealth(PodHealthData podHealthData, List<PodEndpointHealthData> forEndpointHealth)
      {
         // null and an empty list are stored the same way, so getEndpointHealth cannot tell them
         // apart afterwards. Both come back as an empty list.
         if (forEndpointHealth == null || forEndpointHealth.isEmpty()) {
            podHealthData.endpointHealth = null;
         } else {

            // The list is copied element by element into a new array. Later changes to the
            // caller's list do not reach the stored data, but the elements themselves are shared.
            podHealthData.endpointHealth = new PodEndpointHealthData[forEndpointHealth.size()];

            int index = 0;
            for (PodEndpointHealthData podEndpointHealthData: forEndpointHealth) {
               podHealthData.endpointHealth[index] = podEndpointHealthData;
               index++;
            }
         }
      }

      //
      // Generic setter.
      //

      /**
       * Generic setter for any member which calls the matching type safe setter.
       *
       * @param podHealthData target pod health data object to be set with given value.
       * @param memberName a string name of the member property.
       * @param memberValue a object having the new value to set.
       * @param setValidatedValues if true then read-only members and unknown
       *     member names are rejected.
       */
      public void setMember(PodHealthData podHealthData, String memberName, Object memberValue,
         boolean setValidatedValues)
      {
         // null member name not allowed.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }

         // Both members of this type are read-only, so update with any name always throws here.
         if (memberName.equals(cNameSite)) {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }

            setSite(podHealthData, memberValue);

         } else if (memberName.equals(cNameEndpointHealth)) {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }

            setEndpointHealth(podHealthData, memberValue);

         } else {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
            }
         }
      }

      public void update(PodHealthData podHealthData,
         Map<String, Object> validatedValues)
      {
         // update the object with given values
         for (Entry<String, Object> entry : validatedValues.entrySet()) {
            setMember(podHealthData, entry.getKey(), entry.getValue(), true);
         }

         // now validate the complete updated object
         validate(podHealthData);
      }

      //
      // ServerUtil implementation.
      //

      public Class<PodHealthData> getDataObjectClass()
      {
         return PodHealthData.class;
      }

      public PodHealthData create()
      {
         return new PodHealthData();
      }

      public void read(PodHealthData podHealthData,
         DALEntityDefinition podHealthDataDef, DALPartialObject pObj)
      {
         for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) podHealthDataDef.entrySet(pObj)) {
            setMember(podHealthData, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(PodHealthData podHealthData, DALEntityDefinition podHealthDataDef,
         DALPartialObject pObj)
      {
         // given data might be a partial instance, only set the properties that
         // are present in the entity definition.
         if (podHealthDataDef.getAttrDefn(cNameSite) != null) {
            podHealthDataDef.setInPartialObject(pObj, cNameSite, podHealthData.site);
         }

         // decompose multi value member array into a list of objects
         if (podHealthDataDef.getAttrDefn(cNameEndpointHealth) != null) {
            List<PodEndpointHealthData> podEndpointHealthDataList = getEndpointHealth(podHealthData);
            podHealthDataDef.setInPartialObject(pObj, cNameEndpointHealth, podEndpointHealthDataList);
         }
      }

      public Object checkForQuery(String memberName, Object memberValue)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }

         if (memberName.equals(cNameSite)) {

            // null is passed through unchecked; only the type is checked.
            try {
               return (SiteId) memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, SiteId.class,
                  "Invalid argument type for this member.");
            }

         } else if (memberName.equals(cNameEndpointHealth)) {

            // a null value yields an empty list, an array is turned into a list.
            List<PodEndpointHealthData> podEndpointHealthDataList = new ArrayList<>();
            if (memberValue == null) {
               return podEndpointHealthDataList;
            }

            try {
               // Only an array is accepted here; a List value is rejected with a type fault,
               // unlike setEndpointHealth.
               PodEndpointHealthData[] podEndpointHealthDataArray = (PodEndpointHealthData[]) memberValue;

               for (PodEndpointHealthData podEndpointHealthData: podEndpointHealthDataArray) {
                  podEndpointHealthDataList.add(podEndpointHealthData);
               }
               return podEndpointHealthDataList;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, PodEndpointHealthData[].class,
                  "Invalid argument type for this member.");
            }
         }

         // member not found
         throw FaultUtil.createInvalidArgument(memberName,
            "Invalid member name.");
      }

      public Class<?> getClass(String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }

         if (memberName.equals(cNameSite)) {
            return SiteId.class;
         } else if (memberName.equals(cNameEndpointHealth)) {
            return PodEndpointHealthData[].class;
         }

         throw FaultUtil.createInvalidArgument(memberName,
            "Invalid member name.");
      }

      public void validate(PodHealthData podHealthData)
      {
         // recursively validate the nested list of endpoint health data

         if (podHealthData.endpointHealth != null) {

            PodEndpointHealthDataUtil podEndpointHealthDataUtil;
            for (int index = 0; index < podHealthData.endpointHealth.length; index++) {
               // Each array element gets its own util whose prefix includes its index, so a fault
               // names the exact element. For example, the third element of a top-level data
               // object is reported under "endpointHealth[2].state". The single shared
               // endpointInfoUtil cannot do this, because its prefix has no index.
               podEndpointHealthDataUtil = new PodEndpointHealthDataUtil(cNameEndpointHealth + "[" + index + "]");
               podEndpointHealthDataUtil.validate(podHealthData.endpointHealth[index]);
            }
         }
      }

      public List<ChangeDescription> diff(PodHealthData podHealthData1, PodHealthData podHealthData2)
      {
         List<ChangeDescription> changeList = new ArrayList<>();

         SiteId site1 = podHealthData1 == null ? null : podHealthData1.site;
         SiteId site2 = podHealthData2 == null ? null : podHealthData2.site;
         if (!DiffUtil.equals(site1, site2)) {
            changeList.add(new ChangeDescription(cNameSite,
                                                 MODIFY,
                                                 DiffUtil.objectToString(site1),
                                                 DiffUtil.objectToString(site2)));
         }

         // skip multi-value member endpointHealth

         return changeList;
      }
   }

   public static class PodEndpointHealthDataUtil implements ServerUtil<PodEndpointHealthData>
   {
      private final String prefix;

      //
      // Constant member names, each including the prefix.
      //

      private final String cNameEndpointInfo;
      private final String cNameState;
      private final String cNameRoundTripTime;
      private final String cNameLastUpdatedTimestamp;

      //
      // Utility objects for the nested complex members.
      //

      private final PodEndpointInfoUtil endpointInfoUtil;

      /**
       * Empty constructor. Internally uses the other constructor with its argument
       * set to null.
       */
      public PodEndpointHealthDataUtil()
      {
         this(null);
      }

      /**
       * Constructor which takes the parent prefix.
       *
       * @param argPrefix the prefix of all the members that belong to this util
       *     class, or null for no prefix. A "." is appended to a non-null prefix
       *     and the result is prepended to every member name.
       */
      public PodEndpointHealthDataUtil(String argPrefix)
      {
         if (argPrefix == null) {
            prefix = "";
         } else {
            prefix = argPrefix + ".";
         }

         cNameEndpointInfo = prefix + "endpointInfo";
         // Created right after cNameEndpointInfo because it needs that full name as its prefix.
         // Its member names become "endpointInfo.*" under this object's own prefix.
         endpointInfoUtil = new PodEndpointInfoUtil(cNameEndpointInfo);

         cNameState = prefix + "state";
         cNameRoundTripTime = prefix + "roundTripTime";
         cNameLastUpdatedTimestamp = prefix + "lastUpdatedTimestamp";
      }

      /**
       * Getter for internally stored prefix string.
       *
       * @return value of the prefix for this util class.
       */
      public String getPrefix()
      {
         return prefix;
      }

      //
      // Type safe setters.
      //

      /**
       * Type safe setter for complex member endpointInfo.
       *
       * @param podEndpointHealthData target pod endpoint health data object to be set with given value.
       * @param forEndpointInfo a object having the new value to set.
       */
      public void setEndpointInfo(PodEndpointHealthData podEndpointHealthData, Object forEndpointInfo)
      {
         // if endpoint is provided then it should be a non-null value
         if (forEndpointInfo == null) {
            throw FaultUtil.createInvalidArgument(cNameEndpointInfo,
               "A null value is invalid.");
         }

         // check for correct type
         if (!(forEndpointInfo instanceof PodEndpointInfo)) {
            throw FaultUtil.createInvalidType(cNameEndpointInfo, PodEndpointInfo.class,
               "Invalid argument type for this member.");
         }

         podEndpointHealthData.endpointInfo = (PodEndpointInfo) forEndpointInfo;
      }

      /**
       * Type safe setter for member state.
       *
       * @param podEndpointHealthData target pod endpoint health data object to be set with given value.
       * @param forState a object having the new value to set.
       */
      public void setState(PodEndpointHealthData podEndpointHealthData, Object forState)
      {
         // if state is provided then it should be a non-null value
         if (forState == null) {
            throw FaultUtil.createInvalidArgument(cNameState,
               "A null value is invalid.");
         }

         // check for correct type
         if (!(forState instanceof String)) {
            throw FaultUtil.createInvalidType(cNameState, String.class,
               "Invalid argument type for this member.");
         }

         podEndpointHealthData.state = (String) forState;
      }

      /**
       * Type safe setter for member roundTripTime.
       *
       * @param podEndpointHealthData target pod endpoint health data object to be set with given value.
       * @param forRoundTripTime a object having the new value to set.
       */
      public void setRoundTripTime(PodEndpointHealthData podEndpointHealthData, Object forRoundTripTime)
      {
         // roundTripTime and lastUpdatedTimestamp may be null, but only a Long is accepted. An
         // Integer value is rejected, even though it holds a number.
         if (forRoundTripTime == null) {
            podEndpointHealthData.roundTripTime = null;
         } else {

            // check for correct type
            if (!(forRoundTripTime instanceof Long)) {
               throw FaultUtil.createInvalidType(cNameRoundTripTime, Long.class,
                  "Invalid argument type for this member.");
            }

            podEndpointHealthData.roundTripTime = (Long) forRoundTripTime;
         }
      }

      /**
       * Type safe setter for member lastUpdatedTimestamp.
       *
       * @param podEndpointHealthData target pod endpoint health data object to be set with given value.
       * @param forLastUpdatedTimestamp a object having the new value to set.
       */
      public void setLastUpdatedTimestamp(PodEndpointHealthData podEndpointHealthData, Object forLastUpdatedTimestamp)
      {
         if (forLastUpdatedTimestamp == null) {
            podEndpointHealthData.lastUpdatedTimestamp = null;
         } else {

            // check for correct type
            if (!(forLastUpdatedTimestamp instanceof Long)) {
               throw FaultUtil.createInvalidType(cNameLastUpdatedTimestamp, Long.class,
                  "Invalid argument type for this member.");
            }

            podEndpointHealthData.lastUpdatedTimestamp = (Long) forLastUpdatedTimestamp;
         }
      }

      //
      // Generic setter.
      //

      /**
       * Generic setter for any member which calls the matching type safe setter.
       *
       * @param podEndpointHealthData target pod endpoint health data object to be set with given value.
       * @param memberName a string name of the member property.
       * @param memberValue a object having the new value to set.
       * @param setValidatedValues if true then read-only members and unknown
       *     member names are rejected.
       */
      public void setMember(PodEndpointHealthData podEndpointHealthData, String memberName, Object memberValue,
         boolean setValidatedValues)
      {
         // null member name not allowed.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }

         // Every member of this type is read-only, so update with any name always throws here.
         if (memberName.equals(cNameEndpointInfo)) {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }

            setEndpointInfo(podEndpointHealthData, memberValue);

         } else if (memberName.startsWith(endpointInfoUtil.getPrefix())) {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }

            // create an instance and set using its util
            if (podEndpointHealthData.endpointInfo == null) {
               // The PodEndpointInfo is created on demand so that flat DAL attributes can fill it
               // in one field at a time during a read.
               podEndpointHealthData.endpointInfo = new PodEndpointInfo();
            }

            endpointInfoUtil.setMember(podEndpointHealthData.endpointInfo, memberName, memberValue,
               setValidatedValues);

         } else if (memberName.equals(cNameState)) {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }

            setState(podEndpointHealthData, memberValue);

         } else if (memberName.equals(cNameRoundTripTime)) {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }

            setRoundTripTime(podEndpointHealthData, memberValue);

         } else if (memberName.equals(cNameLastUpdatedTimestamp)) {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot update read-only member.");
            }

            setLastUpdatedTimestamp(podEndpointHealthData, memberValue);

         } else {

            if (setValidatedValues) {
               throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
            }
         }
      }

      public void update(PodEndpointHealthData podHealthEndpointData,
         Map<String, Object> validatedValues)
      {
         // update the object with given values
         for (Entry<String, Object> entry : validatedValues.entrySet()) {
            setMember(podHealthEndpointData, entry.getKey(), entry.getValue(), true);
         }

         // now validate the complete updated object
         validate(podHealthEndpointData);
      }

      //
      // ServerUtil implementation.
      //


      public Class<PodEndpointHealthData> getDataObjectClass()
      {
         return PodEndpointHealthData.class;
      }

      public PodEndpointHealthData create()
      {
         return new PodEndpointHealthData();
      }

      public void read(PodEndpointHealthData podEndpointHealthData,
                       DALEntityDefinition podHealthEndpointDef, DALPartialObject pObj)
      {
         for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) podHealthEndpointDef.entrySet(pObj)) {
            setMember(podEndpointHealthData, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(PodEndpointHealthData podEndpointHealthData, DALEntityDefinition podHealthEndpointDef,
                        DALPartialObject pObj)
      {
         // The nested endpointInfo is written through its own util, and only when it is present.
         // Its attributes must be defined in the same entity definition, using the "endpointInfo."
         // prefix.
         if (podEndpointHealthData.endpointInfo != null) {
            endpointInfoUtil.write(podEndpointHealthData.endpointInfo, podHealthEndpointDef, pObj);
         }
         if (podHealthEndpointDef.getAttrDefn(cNameState) != null) {
            podHealthEndpointDef.setInPartialObject(pObj, cNameState, podEndpointHealthData.state);
         }
         if (podHealthEndpointDef.getAttrDefn(cNameRoundTripTime) != null) {
            podHealthEndpointDef.setInPartialObject(pObj, cNameRoundTripTime, podEndpointHealthData.roundTripTime);
         }
         if (podHealthEndpointDef.getAttrDefn(cNameLastUpdatedTimestamp) != null) {
            podHealthEndpointDef.setInPartialObject(pObj, cNameLastUpdatedTimestamp,
               podEndpointHealthData.lastUpdatedTimestamp);
         }
      }

      public Object checkForQuery(String memberName, Object memberValue)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }

         if (memberName.equals(cNameEndpointInfo)) {

            throw FaultUtil.createInvalidArgument(memberName,
               "Cannot query on complex member.");

         } else if (memberName.startsWith(endpointInfoUtil.getPrefix())) {

            return endpointInfoUtil.checkForQuery(memberName, memberValue);

         } else if (memberName.equals(cNameState)) {

            try {
               return (String) memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameRoundTripTime)) {

            try {
               return (Long) memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameLastUpdatedTimestamp)) {

            try {
               return (Long) memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                  "Invalid argument type for this member.");
            }
         }

         // member not found
         throw FaultUtil.createInvalidArgument(memberName,
            "Invalid member name.");
      }

      public Class<?> getClass(String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.");
         }

         if (memberName.equals(cNameEndpointInfo)) {

            return PodEndpointInfo.class;

         } else if (memberName.startsWith(endpointInfoUtil.getPrefix())) {

            return endpointInfoUtil.getClass(memberName);

         } else if (memberName.equals(cNameState)) {

            return String.class;

         } else if (memberName.equals(cNameRoundTripTime)) {

            return Long.class;

         } else if (memberName.equals(cNameLastUpdatedTimestamp)) {

            return Long.class;

         }

         throw FaultUtil.createInvalidArgument(memberName,
                                               "Invalid member name.");
      }

      /**
       * endpointInfo is optional, but state is always required to be a known status, so a new
       * instance with a null state does not pass validation.
       */
      public void validate(PodEndpointHealthData podEndpointHealthData)
      {
         // recursively validate endpointInfo
         if (podEndpointHealthData.endpointInfo != null) {
            endpointInfoUtil.validate(podEndpointHealthData.endpointInfo);
         }

         // state must be among list of available statuses.
         if (!PodEndPointStatus.contains(podEndpointHealthData.state)) {
            // State is the one member whose value is checked against a fixed set, and validate
            // rejects a null state as well as an unknown one whenever PodEndPointStatus.contains
            // returns false for null. Because update calls validate after applying values, a
            // stored object with a bad state makes every later update fail.
            throw FaultUtil.createInvalidArgument(cNameState,
               "Invalid value for member");
         }
      }

      public List<ChangeDescription> diff(PodEndpointHealthData podEndpointHealthData1,
                                          PodEndpointHealthData podEndpointHealthData2)
      {
         List<ChangeDescription> changeList = new ArrayList<>();

         PodEndpointInfo endpointInfo1 = podEndpointHealthData1 == null ?
                                         null : podEndpointHealthData1.endpointInfo;
         PodEndpointInfo endpointInfo2 = podEndpointHealthData2 == null ?
                                         null : podEndpointHealthData2.endpointInfo;
         // The endpoint info util is given both sides even when one is null, and it reports the
         // nested changes under "endpointInfo.*" names.
         changeList.addAll(endpointInfoUtil.diff(endpointInfo1, endpointInfo2));

         String state1 = podEndpointHealthData1 == null ? null : podEndpointHealthData1.state;
         String state2 = podEndpointHealthData2 == null ? null : podEndpointHealthData2.state;
         if (!DiffUtil.equals(state1, state2)) {
            changeList.add(new ChangeDescription(cNameState,
                                                 MODIFY,
                                                 DiffUtil.objectToString(state1),
                                                 DiffUtil.objectToString(state2)));
         }

         Long roundTripTime1 = podEndpointHealthData1 == null ? null : podEndpointHealthData1.roundTripTime;
         Long roundTripTime2 = podEndpointHealthData2 == null ? null : podEndpointHealthData2.roundTripTime;
         if (!DiffUtil.equals(roundTripTime1, roundTripTime2)) {
            changeList.add(new ChangeDescription(cNameRoundTripTime,
                                                 MODIFY,
                                                 DiffUtil.objectToString(roundTripTime1),
                                                 DiffUtil.objectToString(roundTripTime2)));
         }

         Long lastUpdatedTimestamp1 = podEndpointHealthData1 == null ? null : podEndpointHealthData1.lastUpdatedTimestamp;
         Long lastUpdatedTimestamp2 = podEndpointHealthData2 == null ? null : podEndpointHealthData2.lastUpdatedTimestamp;
         if (!DiffUtil.equals(lastUpdatedTimestamp1, lastUpdatedTimestamp2)) {
            changeList.add(new ChangeDescription(cNameLastUpdatedTimestamp,
                                                 MODIFY,
                                                 DiffUtil.objectToString(lastUpdatedTimestamp1),
                                                 DiffUtil.objectToString(lastUpdatedTimestamp2)));
         }

         return changeList;
      }
   }
}
