package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface RDSServerUtil {


   /*---------------------------------------------
    *            Network Label Data
    *-------------------------------------------*/
   public static class NetworkLabelDataUtil implements ServerUtil<RDSServer.NetworkLabelData> {
      private final String prefix;

      private final String cNameNetworkLabelName;
      private final String cNameNicName;

      public NetworkLabelDataUtil() {
         this(null);
      }

      /**
       * A null prefix means top level with no separator. Otherwise member names become
       * "<prefix>.networkLabelName" and "<prefix>.nicName".
       */
      public NetworkLabelDataUtil(String prefix) {
         super();
         if (prefix == null) {
            this.prefix = "";
         }  else {
           this.prefix = prefix + ".";
         }
         cNameNetworkLabelName =
             this.prefix + "networkLabelName";
         cNameNicName =
             this.prefix + "nicName";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Null is rejected here even though diff() tolerates null fields, so the only way a field
       * can be null is never setting it.
       */
      public void setNetworkLabelName(RDSServer.NetworkLabelData d, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNetworkLabelName, "A null value is invalid.");
         } else if (value instanceof String) {
            d.networkLabelName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNetworkLabelName, String.class,
                "Invalid argument type for this member.");
         }
      }

      public void setNicName(RDSServer.NetworkLabelData d, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNicName, "A null value is invalid.");
         } else if (value instanceof String) {
            d.nicName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNicName, String.class,
                "Invalid argument type for this member.");
         }
      }

      /**
       * updateFlag false, used when reading from the store, silently ignores unknown names so
       * extra stored attributes do not fail the read.
       */
      public void setMember(RDSServer.NetworkLabelData d, String name, Object value, boolean updateFlag) {
         if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         if (name.equals(cNameNetworkLabelName)) setNetworkLabelName(d, value);
         else if (name.equals(cNameNicName)) setNicName(d, value);
         else {
            if (updateFlag) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }

      public void update(RDSServer.NetworkLabelData d, Map<String, Object> values) {
         for (Map.Entry<String, Object> value : values.entrySet()) {
            setMember(d, value.getKey(), value.getValue(), true);
         }
         validate(d);
      }

      public Class<RDSServer.NetworkLabelData> getDataObjectClass() {
         return RDSServer.NetworkLabelData.class;
      }

      public RDSServer.NetworkLabelData create() {
         return new RDSServer.NetworkLabelData();
      }

      public void read(RDSServer.NetworkLabelData networkLabelData, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject partialDbObject) {
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefn.entrySet(partialDbObject)) {
            setMember(networkLabelData, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(RDSServer.NetworkLabelData networkLabelData, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject partialDbObject) {
         // Only attributes that the entity definition declares are written, so the same util can
         // serve entities that lack one of these columns.
         if (entityDefn.getAttrDefn(cNameNetworkLabelName) != null) {
            entityDefn.setInPartialObject(partialDbObject, cNameNetworkLabelName, networkLabelData.networkLabelName);
         }
         if (entityDefn.getAttrDefn(cNameNicName) != null) {
            entityDefn.setInPartialObject(partialDbObject, cNameNicName, networkLabelData.nicName);
         }
      }

      /**
       * The cast to String throws ClassCastException for a wrong type, and that is mapped to an
       * invalid-type fault. A null value passes through as null.
       */
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         if (memberName.equals(cNameNetworkLabelName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameNicName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }
         } else {
           throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      public Class<?> getClass(String memberName) {
         if (memberName == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         if (memberName.equals(cNameNetworkLabelName)) return String.class;
         else if (memberName.equals(cNameNicName)) return String.class;
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      public void validate(RDSServer.NetworkLabelData d) {

      }

      /**
       * Either side may be null. Its fields are then treated as null, so each non-null field on
       * the other side reports as a MODIFY change.
       */
      public List<ChangeDescription> diff(RDSServer.NetworkLabelData details, RDSServer.NetworkLabelData other) {
         List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
         String a = details == null ? null : details.networkLabelName;
         String b = other == null ? null : other.networkLabelName;
         if (!DiffUtil.equals(a, b)) {
            String s = cNameNetworkLabelName;
            ChangeDescription.ChangeType t = ChangeDescription.ChangeType.MODIFY;
            String oldStr = DiffUtil.objectToString(a);
            String newStr = DiffUtil.objectToString(b);
            ChangeDescription chDesc = new ChangeDescription(s, t, oldStr, newStr);
            diffs.add(chDesc);
         }
         a = details == null ? null : details.nicName;
         b = other == null ? null : other.nicName;
         if (!DiffUtil.equals(a, b)) {
            String s = cNameNicName;
            ChangeDescription.ChangeType t = ChangeDescription.ChangeType.MODIFY;
            String oldStr = DiffUtil.objectToString(a);
            String newStr = DiffUtil.objectToString(b);
            ChangeDescription chDesc = new ChangeDescription(s, t, oldStr, newStr);
            diffs.add(chDesc);
         }

         return diffs;
      }
   }


   /*---------------------------------------------
    *            Info
    *-------------------------------------------*/
   public static class RDSServerInfoUtil implements ServerUtil<RDSServer.RDSServerInfo> {
      private final String prefix;

      private final String cNameId;
      private final String cNameBase;
      private final String cNameMessageSecurityData;
      private final String cNameAgentData;
      private final String cNameSettings;
      private final String cNameRuntimeData;
      private final String cNameRdsServerMaintenanceData;
      private final String cNameRefId;
      private final String cNameNetworkLabels;

      private final RDSServerBaseUtil baseUtil;
      private final RDSServerMessageSecurityDataUtil messageSecurityDataUtil;
      private final RDSServerAgentDataUtil agentDataUtil;
      private final RDSServerSettingsUtil settingsUtil;
      private final RDSServerRuntimeDataUtil runtimeDataUtil;
      private final RDSServerMaintenanceDataUtil rdsServerMaintenanceDataUtil;

      public RDSServerInfoUtil() {
         this(null);
      }

      /**
       * Each child util gets this util's prefix plus its own member name, e.g. prefix "info" gives
       * "info.base", so the child's names become "info.base.<field>".
       */
      public RDSServerInfoUtil(String prefix) {
         super();
         if (prefix == null) {
            this.prefix = "";
         }  else {
           this.prefix = prefix + ".";
         }
         cNameId =
                 this.prefix + "id";
         cNameBase =
                 this.prefix + "base";
         baseUtil = new RDSServerBaseUtil(cNameBase);
         cNameMessageSecurityData =
                 this.prefix + "messageSecurityData";
            messageSecurityDataUtil = new RDSServerMessageSecurityDataUtil(cNameMessageSecurityData);
         cNameAgentData =
             this.prefix + "agentData";
         agentDataUtil = new RDSServerAgentDataUtil(cNameAgentData);
         cNameSettings =
                 this.prefix + "settings";
         settingsUtil = new RDSServerSettingsUtil(cNameSettings);
         cNameRuntimeData =
                 this.prefix + "runtimeData";
         runtimeDataUtil = new RDSServerRuntimeDataUtil(cNameRuntimeData);
         cNameRdsServerMaintenanceData =
                 this.prefix + "rdsServerMaintenanceData";
         rdsServerMaintenanceDataUtil = new RDSServerMaintenanceDataUtil(cNameRdsServerMaintenanceData);
         cNameRefId =
                 this.prefix + "refId";
         cNameNetworkLabels =
                 this.prefix + "networkLabels";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Always returns a fresh list, empty when no labels are set, so callers and write() never
       * get null.
       */
      public List<RDSServer.NetworkLabelData> getNetworkLabels(RDSServer.RDSServerInfo info) {
         List<RDSServer.NetworkLabelData> l = new ArrayList<RDSServer.NetworkLabelData>();
         if (info.networkLabels == null) return l;
         for (RDSServer.NetworkLabelData id : info.networkLabels) {
            l.add(id);
         }
         return l;
      }

      public void setId(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (value instanceof RDSServerId) {
            info.id = (RDSServerId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameId, RDSServerId.class,
                "Invalid argument type for this member.");
         }
      }

      public void setBase(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         } else if (value instanceof RDSServer.RDSServerBase) {
            info.base = (RDSServer.RDSServerBase) value;
         } else {
            throw FaultUtil.createInvalidType(cNameBase, RDSServer.RDSServerBase.class,
                "Invalid argument type for this member.");
         }
      }

      public void setMessageSecurityData(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMessageSecurityData, "A null value is invalid.");
         } else if (value instanceof RDSServer.RDSServerMessageSecurityData) {
            info.messageSecurityData = (RDSServer.RDSServerMessageSecurityData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMessageSecurityData, RDSServer.RDSServerMessageSecurityData.class,
                    "Invalid argument type for this member.");
         }
      }

      public void setAgentData(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameAgentData, "A null value is invalid.");
         } else if (value instanceof RDSServer.RDSServerAgentData) {
            info.agentData = (RDSServer.RDSServerAgentData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameAgentData, RDSServer.RDSServerAgentData.class,
                "Invalid argument type for this member.");
         }
      }

      public void setSettings(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameSettings, "A null value is invalid.");
         } else if (value instanceof RDSServer.RDSServerSettings) {
            info.settings = (RDSServer.RDSServerSettings) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSettings, RDSServer.RDSServerSettings.class,
                "Invalid argument type for this member.");
         }
      }

      public void setRuntimeData(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameRuntimeData, "A null value is invalid.");
         } else if (value instanceof RDSServer.RDSServerRuntimeData) {
            info.runtimeData = (RDSServer.RDSServerRuntimeData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRuntimeData, RDSServer.RDSServerRuntimeData.class,
                "Invalid argument type for this member.");
         }
      }

      /**
       * Maintenance data is optional, so null clears it instead of raising a fault.
       */
      public void setRdsServerMaintenanceData(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            info.rdsServerMaintenanceData = null;
         } else if (value instanceof RDSServer.RDSServerMaintenanceData) {
            info.rdsServerMaintenanceData = (RDSServer.RDSServerMaintenanceData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRdsServerMaintenanceData, RDSServer.RDSServerMaintenanceData.class,
                "Invalid argument type for this member.");
         }
      }

      public void setRefId(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            info.refId = null;
         } else if (value instanceof String) {
            info.refId = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRefId, String.class,
                "Invalid argument type for this member.");
         }
      }

      public void setNetworkLabels(RDSServer.RDSServerInfo info, Object value) {
         if (value == null) {
            // Null clears the labels instead of failing, unlike the required members id, base and
            // so on.
            info.networkLabels = null;
         } else if (value instanceof List) {
            @SuppressWarnings("unchecked")
            List<RDSServer.NetworkLabelData> l = (List<RDSServer.NetworkLabelData>) value;
            setNetworkLabels(info, l);
         } else if (value instanceof RDSServer.NetworkLabelData[]) {
            info.networkLabels = (RDSServer.NetworkLabelData[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNetworkLabels, RDSServer.NetworkLabelData[].class,
                "Invalid argument type for this member.");
         }
      }

      public void setNetworkLabels(RDSServer.RDSServerInfo info, List<RDSServer.NetworkLabelData> l) {
         // An empty list is stored as null, not as an empty array, so "no labels" has one
         // representation.
         if (l == null || l.isEmpty()) {
            info.networkLabels = null;
         } else {
            info.networkLabels = new RDSServer.NetworkLabelData[l.size()];
            int i = 0;
            for (RDSServer.NetworkLabelData id : l) {
               info.networkLabels[i++] = id;
            }
         }
      }

      /**
       * Dispatch on the fully prefixed member name. With updateFlag true, read-only members and
       * unknown names throw; with false, unknown names are ignored silently.
       */
      public void setMember(RDSServer.RDSServerInfo info, String name, Object value, boolean updateFlag) {
         if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         if (name.equals(cNameId)) {
            if (updateFlag) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(info, value);
         } else if (name.equals(cNameBase)) { 
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setBase(info, value);
         } else if (name.startsWith(baseUtil.getPrefix())) {
            // The child holder is created on demand so a read of individual columns can fill it
            // field by field; the child util then sets each field by its full prefixed name.
            if (info.base == null) {
               info.base = new RDSServer.RDSServerBase();
            }
            baseUtil.setMember(info.base, name, value, updateFlag);
         } else if (name.equals(cNameMessageSecurityData)) {
             if (updateFlag) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
             }
             setMessageSecurityData(info, value);
         } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
            if (updateFlag) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (info.messageSecurityData == null) {
               info.messageSecurityData = new RDSServer.RDSServerMessageSecurityData();
            }
            messageSecurityDataUtil.setMember(info.messageSecurityData, name, value, updateFlag);
         } else if (name.equals(cNameAgentData)) {
             if (updateFlag) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
             }
             setAgentData(info, value);
         } else if (name.startsWith(agentDataUtil.getPrefix())) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (info.agentData == null) {
              info.agentData = new RDSServer.RDSServerAgentData();
            }
            agentDataUtil.setMember(info.agentData, name, value, updateFlag);
         } else if (name.equals(cNameSettings)) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setSettings(info, value);
         } else if (name.startsWith(settingsUtil.getPrefix())) {
            if (info.settings == null) {
              info.settings = new RDSServer.RDSServerSettings();
            }
            settingsUtil.setMember(info.settings, name, value, updateFlag);
        } else if (name.equals(cNameRuntimeData)) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRuntimeData(info, value);
        } else if (name.startsWith(runtimeDataUtil.getPrefix())) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (info.runtimeData == null) {
              info.runtimeData = new RDSServer.RDSServerRuntimeData();
            }
            runtimeDataUtil.setMember(info.runtimeData, name, value, updateFlag);
        } else if (name.equals(cNameRdsServerMaintenanceData)) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRdsServerMaintenanceData(info, value);
        } else if (name.startsWith(rdsServerMaintenanceDataUtil.getPrefix())) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (info.rdsServerMaintenanceData == null) {
              info.rdsServerMaintenanceData = new RDSServer.RDSServerMaintenanceData();
            }
            rdsServerMaintenanceDataUtil.setMember(info.rdsServerMaintenanceData, name, value, updateFlag);
      } else if (name.equals(cNameRefId)) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRefId(info, value);
      }  else if (name.equals(cNameNetworkLabels)) {
            if (updateFlag) {
              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setNetworkLabels(info, value);
      } else {
         if (updateFlag) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
    }

      /**
       * Entries are applied one at a time in map order. A fault partway through leaves the earlier
       * entries already set on info, and validate runs only after all entries succeed.
       */
      public void update(RDSServer.RDSServerInfo info, Map<String, Object> values) {
         for (Map.Entry<String, Object> value : values.entrySet()) {
           setMember(info, value.getKey(), value.getValue(), true);
         }
         validate(info);
      }

      public Class<RDSServer.RDSServerInfo> getDataObjectClass() {
         return RDSServer.RDSServerInfo.class;
      }

      public RDSServer.RDSServerInfo create() {
         return new RDSServer.RDSServerInfo();
      }

      /**
       * updateFlag is false, so stored attributes with no matching member are skipped and
       * read-only members can still be loaded.
       */
      public void read(RDSServer.RDSServerInfo info, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject partialDbObject) {
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefn.entrySet(partialDbObject)) {
            setMember(info, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(RDSServer.RDSServerInfo info, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject partialDbObject) {
         // Each sub-object is written only when present; the child util then writes only
         // attributes that the entity definition declares.
         if (info.base != null) {
             baseUtil.write(info.base, entityDefn, partialDbObject);
         }
         if (info.messageSecurityData != null) {
            messageSecurityDataUtil.write(info.messageSecurityData, entityDefn, partialDbObject);
         }
         if (info.agentData != null) {
            agentDataUtil.write(info.agentData, entityDefn, partialDbObject);
         }
         if (info.settings != null) {
            settingsUtil.write(info.settings, entityDefn, partialDbObject);
         }
         if (info.runtimeData != null) {
            runtimeDataUtil.write(info.runtimeData, entityDefn, partialDbObject);
         }
         if (info.rdsServerMaintenanceData != null) {
            rdsServerMaintenanceDataUtil.write(info.rdsServerMaintenanceData, entityDefn, partialDbObject);
         }
         if (entityDefn.getAttrDefn(cNameRefId) != null) {
            entityDefn.setInPartialObject(partialDbObject, cNameRefId, info.refId);
         }
          if (entityDefn.getAttrDefn(cNameNetworkLabels) != null) {
              // The labels are stored as a List, while read() passes that list back to
              // setNetworkLabels, which converts it into the array again.
              entityDefn.setInPartialObject(partialDbObject, cNameNetworkLabels, getNetworkLabels(info));
          }
      }
   }
}
