package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.constants.vdi.resources.RDSServerConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface RDSServerUtil {
   /**
    * Utility for RDSServerInfo data object.
    */
   public static class RDSServerInfoUtil implements ServerUtil<RDSServer.RDSServerInfo> {
      private final String cNameId;

      private final String cNameBase;
      private final RDSServerBaseUtil baseUtil;

      private final String cNameMessageSecurityData;
      private final RDSServerMessageSecurityDataUtil messageSecurityDataUtil;

      private final String cNameAgentData;
      private final RDSServerAgentDataUtil agentDataUtil;

      private final String cNameSettings;
      private final RDSServerSettingsUtil settingsUtil;

      private final String cNameRuntimeData;
      private final RDSServerRuntimeDataUtil runtimeDataUtil;

      private final String cNameRdsServerMaintenanceData;
      private final RDSServerMaintenanceDataUtil rdsServerMaintenanceDataUtil;

      private final String cNameRefId;

      private final String cNameNetworkLabels;

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNameId)) {
            // A null value passes the cast, so a query on id with null returns null rather than
            // faulting. A value of the wrong type faults with the expected class.
            try {
               return (RDSServerId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, RDSServerId.class, "Invalid argument type for this member.",
                     new Object[0]);
            }
         } else if (name.equals(cNameBase)) {
            // Complex members cannot be queried as a whole. Only their leaf members, reached
            // through the nested util, are queryable.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(name, value);
         } else if (name.equals(cNameMessageSecurityData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
            return messageSecurityDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameAgentData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(agentDataUtil.getPrefix())) {
            return agentDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameSettings)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(settingsUtil.getPrefix())) {
            return settingsUtil.checkForQuery(name, value);
         } else if (name.equals(cNameRuntimeData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(runtimeDataUtil.getPrefix())) {
            return runtimeDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameRdsServerMaintenanceData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[0]);
         } else if (name.startsWith(rdsServerMaintenanceDataUtil.getPrefix())) {
            return rdsServerMaintenanceDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameRefId)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.",
                     new Object[0]);
            }
         } else if (name.equals(cNameNetworkLabels)) {
            // A null value gives an empty list, not a fault. An array is copied element by
            // element, so {a, b} becomes the list [a, b].
            List<Object> result = new ArrayList<Object>();
            if (value == null) {
               return result;
            }
            try {
               // Only an array of NetworkLabelData is accepted. A single element or another array
               // type faults.
               RDSServer.NetworkLabelData[] data = (RDSServer.NetworkLabelData[]) value;
               for (RDSServer.NetworkLabelData ld : data) {
                  result.add(ld);
               }
               return result;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, RDSServer.NetworkLabelData[].class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         }

         // Any name that matches neither an exact member nor a nested prefix ends here as an
         // invalid member.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNameId)) {
            return RDSServerId.class;
         } else if (name.equals(cNameBase)) {
            return RDSServer.RDSServerBase.class;
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(name);
         } else if (name.equals(cNameMessageSecurityData)) {
            return RDSServer.RDSServerMessageSecurityData.class;
         } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
            return messageSecurityDataUtil.getClass(name);
         } else if (name.equals(cNameAgentData)) {
            return RDSServer.RDSServerAgentData.class;
         } else if (name.startsWith(agentDataUtil.getPrefix())) {
            return agentDataUtil.getClass(name);
         } else if (name.equals(cNameSettings)) {
            return RDSServer.RDSServerSettings.class;
         } else if (name.startsWith(settingsUtil.getPrefix())) {
            return settingsUtil.getClass(name);
         } else if (name.equals(cNameRuntimeData)) {
            return RDSServer.RDSServerRuntimeData.class;
         } else if (name.startsWith(runtimeDataUtil.getPrefix())) {
            return runtimeDataUtil.getClass(name);
         } else if (name.equals(cNameRdsServerMaintenanceData)) {
            return RDSServer.RDSServerMaintenanceData.class;
         } else if (name.startsWith(rdsServerMaintenanceDataUtil.getPrefix())) {
            return rdsServerMaintenanceDataUtil.getClass(name);
         } else if (name.equals(cNameRefId)) {
            return String.class;
         } else if (name.equals(cNameNetworkLabels)) {
            // The array class is returned, while checkForQuery turns such an array into a List.
            return RDSServer.NetworkLabelData[].class;
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
      }

      /**
       * Only non-null parts are validated, so a partly filled object passes as long as each
       * present part is valid.
       */
      public void validate(RDSServer.RDSServerInfo target) {
         if (target.base != null) {
            baseUtil.validate(target.base);
         }

         if (target.messageSecurityData != null) {
            messageSecurityDataUtil.validate(target.messageSecurityData);
         }

         if (target.agentData != null) {
            agentDataUtil.validate(target.agentData);
         }

         if (target.settings != null) {
            settingsUtil.validate(target.settings);
         }

         if (target.runtimeData != null) {
            runtimeDataUtil.validate(target.runtimeData);
         }

         if (target.rdsServerMaintenanceData != null) {
            rdsServerMaintenanceDataUtil.validate(target.rdsServerMaintenanceData);
         }

         if (null != target.networkLabels) {
            for (int i = 0; i < target.networkLabels.length; ++i) {
               // Each label gets its own util named with its index, for example
               // "networkLabels[2]", so a fault points at the offending element.
               NetworkLabelDataUtil localUtil = new NetworkLabelDataUtil(cNameNetworkLabels + "[" + i + "]");
               localUtil.validate(target.networkLabels[i]);
            }
         }
      }

      @Override
      public List<ChangeDescription> diff(RDSServer.RDSServerInfo dataOld, RDSServer.RDSServerInfo dataNew) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         RDSServerId id1 = (dataOld == null) ? null : dataOld.id;
         RDSServerId id2 = (dataNew == null) ? null : dataNew.id;
         // id and refId are compared as whole values and give at most one MODIFY entry each.
         // Nested parts add whatever entries their own util reports, in a fixed member order.
         if (!DiffUtil.equals(id1, id2)) {
            result.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(id1), DiffUtil.objectToString(id2)));
         }

         RDSServer.RDSServerBase base1 = (dataOld == null) ? null : dataOld.base;
         RDSServer.RDSServerBase base2 = (dataNew == null) ? null : dataNew.base;
         // Nested utils get null when a side is missing, so they must accept null on either
         // argument.
         result.addAll(baseUtil.diff(base1, base2));

         RDSServer.RDSServerMessageSecurityData messageSecurityData1 =
               (dataOld == null) ? null : dataOld.messageSecurityData;
         RDSServer.RDSServerMessageSecurityData messageSecurityData2 =
               (dataNew == null) ? null : dataNew.messageSecurityData;
         result.addAll(messageSecurityDataUtil.diff(messageSecurityData1, messageSecurityData2));

         RDSServer.RDSServerAgentData agentData1 = (dataOld == null) ? null : dataOld.agentData;
         RDSServer.RDSServerAgentData agentData2 = (dataNew == null) ? null : dataNew.agentData;
         result.addAll(agentDataUtil.diff(agentData1, agentData2));

         RDSServer.RDSServerSettings settings1 = (dataOld == null) ? null : dataOld.settings;
         RDSServer.RDSServerSettings settings2 = (dataNew == null) ? null : dataNew.settings;
         result.addAll(settingsUtil.diff(settings1, settings2));

         RDSServer.RDSServerRuntimeData runtimeData1 = (dataOld == null) ? null : dataOld.runtimeData;
         RDSServer.RDSServerRuntimeData runtimeData2 = (dataNew == null) ? null : dataNew.runtimeData;
         result.addAll(runtimeDataUtil.diff(runtimeData1, runtimeData2));

         RDSServer.RDSServerMaintenanceData rdsServerMaintenanceData1 =
               (dataOld == null) ? null : dataOld.rdsServerMaintenanceData;
         RDSServer.RDSServerMaintenanceData rdsServerMaintenanceData2 =
               (dataNew == null) ? null : dataNew.rdsServerMaintenanceData;
         result.addAll(rdsServerMaintenanceDataUtil.diff(rdsServerMaintenanceData1, rdsServerMaintenanceData2));

         String refId1 = (dataOld == null) ? null : dataOld.refId;
         String refId2 = (dataNew == null) ? null : dataNew.refId;
         if (!DiffUtil.equals(refId1, refId2)) {
            result.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(refId1), DiffUtil.objectToString(refId2)));
         }

         return result;
      }
   }

   /**
    * Utility for RDSServerSummaryData data object.
    */
   public static class RDSServerSummaryDataUtil implements
         ServerUtil<RDSServer.RDSServerSummaryData> {
      private final String prefix;
      private final String cNameFarmName;
      private final String cNameDesktopName;
      private final String cNameFarmType;
      /**
       * This public constant is not referenced by the validation here. validate accepts null or
       * empty farmType without substituting it.
       */
      public static final String DEFAULT_FARM_TYPE = "NONE";

      public RDSServerSummaryDataUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare member names. Otherwise the prefix gets a dot appended, so
       * "summaryData" yields "summaryData.farmName", "summaryData.desktopName" and
       * "summaryData.farmType".
       */
      public RDSServerSummaryDataUtil(String prefix) {
         if (prefix == null) {
            prefix = "";
         } else {
            prefix += ".";
         }
         this.prefix = prefix;
         this.cNameFarmName = prefix + "farmName";
         this.cNameDesktopName = prefix + "desktopName";
         this.cNameFarmType = prefix + "farmType";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Null clears the field. A non-String value faults and leaves the field unchanged.
       */
      public void setFarmName(RDSServer.RDSServerSummaryData target, Object value) {
         if (value == null) {
            target.farmName = null;
         } else if (value instanceof String) {
            target.farmName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameFarmName, String.class, "Invalid argument type for this member.",
                  new Object[0]);
         }
      }

      public void setDesktopName(RDSServer.RDSServerSummaryData target, Object value) {
         if (value == null) {
            target.desktopName = null;
         } else if (value instanceof String) {
            target.desktopName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDesktopName, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setFarmType(RDSServer.RDSServerSummaryData target, Object value) {
         if (value == null) {
            target.farmType = null;
         } else if (value instanceof String) {
            target.farmType = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameFarmType, String.class, "Invalid argument type for this member.",
                  new Object[0]);
         }
      }

      public void setMember(RDSServer.RDSServerSummaryData target, String name, Object value,
            boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNameFarmName)) {
            // farmName, desktopName and farmType are read-only. They can be set when loading from
            // the store but never through update.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            setFarmName(target, value);
         } else if (name.equals(cNameDesktopName)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            setDesktopName(target, value);
         } else if (name.equals(cNameFarmType)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.", new Object[0]);
            }
            setFarmType(target, value);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Every entry is applied before validate runs, so a bad farmType is only caught after the
       * fields are assigned. Any fault from setMember stops the loop with the earlier entries
       * already written.
       */
      public void update(RDSServer.RDSServerSummaryData target, Map<String, Object> members) {
         for (Map.Entry<String, Object> entry : members.entrySet()) {
            setMember(target, entry.getKey(), entry.getValue(), true);
         }

         validate(target);
      }

      @Override
      public Class<RDSServer.RDSServerSummaryData> getDataObjectClass() {
         return RDSServer.RDSServerSummaryData.class;
      }

      @Override
      public RDSServer.RDSServerSummaryData create() {
         return new RDSServer.RDSServerSummaryData();
      }

      @Override
      public void read(RDSServer.RDSServerSummaryData target, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject obj) {
         // The raw entry set is recast to typed entries without checking, so each value reaches
         // setMember as a plain Object and the setter does the type check.
         Set<Map.Entry<String, Object>> members = (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(obj);
         for (Map.Entry<String, Object> entry : members) {
            // isUpdate is false here, so read-only members can be filled in, and stored attributes
            // this class does not know are skipped instead of rejected.
            setMember(target, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(RDSServer.RDSServerSummaryData target, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject obj) {
         // Only attributes that the entity definition declares are written. A definition without
         // one of these names leaves that value out of the partial object.
         if (entityDefn.getAttrDefn(cNameFarmName) != null) {
            entityDefn.setInPartialObject(obj, cNameFarmName, target.farmName);
         }
         if (entityDefn.getAttrDefn(cNameDesktopName) != null) {
            entityDefn.setInPartialObject(obj, cNameDesktopName, target.desktopName);
         }
         if (entityDefn.getAttrDefn(cNameFarmType) != null) {
            entityDefn.setInPartialObject(obj, cNameFarmType, target.farmType);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNameFarmName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.",
                     new Object[0]);
            }
         } else if (name.equals(cNameDesktopName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.",
                     new Object[0]);
            }
         } else if (name.equals(cNameFarmType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.",
                     new Object[0]);
            }
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNameFarmName)) {
            return String.class;
         } else if (name.equals(cNameDesktopName)) {
            return String.class;
         } else if (name.equals(cNameFarmType)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
      }

      public void validate(RDSServer.RDSServerSummaryData target) {
         // Null and the empty string both count as no farm type and are accepted. Any other value
         // must be a member of RDSServerConstants.RDSServerFarmType, or this faults on farmType.
         if (target.farmType != null && !("".equals(target.farmType))) {
            if (!RDSServerConstants.RDSServerFarmType.contains(target.farmType)) {
                throw FaultUtil.createInvalidArgument(cNameFarmType, "Invalid value for member",
                      new Object[0]);
            }
         }
      }

      @Override
      public List<ChangeDescription> diff(RDSServer.RDSServerSummaryData dataOld,
            RDSServer.RDSServerSummaryData dataNew) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         String farmName1 = (dataOld == null) ? null : dataOld.farmName;
         String farmName2 = (dataNew == null) ? null : dataNew.farmName;
         if (!DiffUtil.equals(farmName1, farmName2)) {
            result.add(new ChangeDescription(cNameFarmName, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(farmName1), DiffUtil.objectToString(farmName2)));
         }

         String desktopName1 = (dataOld == null) ? null : dataOld.desktopName;
         String desktopName2 = (dataNew == null) ? null : dataNew.desktopName;
         if (!DiffUtil.equals(desktopName1, desktopName2)) {
            result.add(new ChangeDescription(cNameDesktopName, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(desktopName1), DiffUtil.objectToString(desktopName2)));
         }

         String farmType1 = (dataOld == null) ? null : dataOld.farmType;
         String farmType2 = (dataNew == null) ? null : dataNew.farmType;
         if (!DiffUtil.equals(farmType1, farmType2)) {
            result.add(new ChangeDescription(cNameFarmType, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(farmType1), DiffUtil.objectToString(farmType2)));
         }

         return result;
      }
   }

   /**
    * Utility for RDSServerSummaryView view object.
    */
   public static class RDSServerSummaryViewUtil implements
         ServerUtil<RDSServer.RDSServerSummaryView> {
      private final String prefix;

      private final String cNameId;

      private final String cNameBase;
      private final RDSServerBaseUtil baseUtil;

      private final String cNameMessageSecurityData;
      private final RDSServerMessageSecurityDataUtil messageSecurityDataUtil;

      private final String cNameSummaryData;
      private final RDSServerSummaryDataUtil summaryDataUtil;

      private final String cNameAgentData;
      private final RDSServerAgentDataUtil agentDataUtil;

      private final String cNameSettings;
      private final RDSServerSettingsUtil settingsUtil;

      private final String cNameRuntimeData;
      private final RDSServerRuntimeDataUtil runtimeDataUtil;

      private final String cNameRefId;

      private final String cNameNetworkLabels;

      public RDSServerSummaryViewUtil() {
         this(null);
      }

      /**
       * The same prefix rule applies here. Each nested util gets this view's full member name, so
       * with prefix "v" the base util is built with "v.base" and id becomes "v.id".
       */
      public RDSServerSummaryViewUtil(String prefix) {
         if (prefix == null) {
            prefix = "";
         } else {
            prefix += ".";
         }
         this.prefix = prefix;
         cNameId = prefix + "id";

         cNameBase = prefix + "base";
         baseUtil = new RDSServerBaseUtil(cNameBase);

         cNameMessageSecurityData = prefix + "messageSecurityData";
         messageSecurityDataUtil = new RDSServerMessageSecurityDataUtil(cNameMessageSecurityData);

         cNameSummaryData = prefix + "summaryData";
         summaryDataUtil = new RDSServerSummaryDataUtil(cNameSummaryData);

         cNameAgentData = prefix + "agentData";
         agentDataUtil = new RDSServerAgentDataUtil(cNameAgentData);

         cNameSettings = prefix + "settings";
         settingsUtil = new RDSServerSettingsUtil(cNameSettings);

         cNameRuntimeData = prefix + "runtimeData";
         runtimeDataUtil = new RDSServerRuntimeDataUtil(cNameRuntimeData);

         cNameRefId = prefix + "refId";
         cNameNetworkLabels = prefix + "networkLabels";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * A null array gives an empty list. Otherwise a new list holds the same element references
       * in array order.
       */
      public List<RDSServer.NetworkLabelData> getNetworkLabels(RDSServer.RDSServerSummaryView target) {
         List<RDSServer.NetworkLabelData> result = new ArrayList<RDSServer.NetworkLabelData>();
         if (target.networkLabels == null) {
            return result;
         }
         for (RDSServer.NetworkLabelData ld : target.networkLabels) {
            result.add(ld);
         }
         return result;
      }

      /**
       * id may not be cleared. Null faults as an invalid argument, and any non-RDSServerId value
       * faults as an invalid type.
       */
      public void setId(RDSServer.RDSServerSummaryView target, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.", new Object[0]);
         } else if (value instanceof RDSServerId) {
            target.id = (RDSServerId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameId, RDSServerId.class, "Invalid argument type for this member.",
                  new Object[0]);
         }
      }

      /**
       * The same rule holds for the complex members below: null is rejected, unlike the summary
       * data setters, which accept null to clear a field.
       */
      public void setBase(RDSServer.RDSServerSummaryView target, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.", new Object[0]);
         } else if (value instanceof RDSServer.RDSServerBase) {
            target.base = (RDSServer.RDSServerBase) value;
         } else {
            throw FaultUtil.createInvalidType(cNameBase, RDSServer.RDSServerBase.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setMessageSecurityData(RDSServer.RDSServerSummaryView target, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMessageSecurityData, "A null value is invalid.",
                  new Object[0]);
         } else if (value instanceof RDSServer.RDSServerMessageSecurityData) {
            target.messageSecurityData = (RDSServer.RDSServerMessageSecurityData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMessageSecurityData, RDSServer.RDSServerMessageSecurityData.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * This takes the summary data object as it is. It is not passed to summaryDataUtil.validate.
       */
      public void setSummaryData(RDSServer.RDSServerSummaryView target, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameSummaryData, "A null value is invalid.",
                  new Object[0]);
         } else if (value instanceof RDSServer.RDSServerSummaryData) {
            target.summaryData = (RDSServer.RDSServerSummaryData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSummaryData, RDSServer.RDSServerSummaryData.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

   }
}
