package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineStateView;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants.MachineBasicState;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants.PowerState;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Groups the server-side helpers for machine data objects; the nested class below handles
 * MachineStateView.
 */
public interface MachineUtil {

   /**
    * Maps dotted member names onto MachineStateView fields for reads, writes, updates, queries,
    * validation and diffs. Every member name is built once in the constructor, so all lookups
    * compare against the same prefixed strings.
    */
   public static class MachineStateViewUtil implements ServerUtil<MachineStateView> {

      private final String prefix;

      private final String cNameId;
      private final String cNameDesktop;
      private final String cNameBasicState;
      private final String cNameMachinePowerState;
      private final String cNameIpV4;
      private final String cNameIpV6;
      private final String cNameDnsName;
      private final String cNameAgentId;

      public MachineStateViewUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare names such as "id"; a prefix "m" gives "m.id", "m.desktop" and so
       * on. The dot is appended here, so callers pass the prefix without a trailing separator.
       */
      public MachineStateViewUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameId = this.prefix + "id";
         cNameDesktop = this.prefix + "desktop";
         cNameBasicState = this.prefix + "basicState";
         cNameMachinePowerState = this.prefix + "machinePowerState";
         cNameIpV4 = this.prefix + "ipV4";
         cNameIpV6 = this.prefix + "ipV6";
         cNameDnsName = this.prefix + "dnsName";
         cNameAgentId = this.prefix + "agentId";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * id and basicState reject null, while every other member accepts null and stores it. A
       * value of the wrong type raises an invalid-type fault naming the prefixed member.
       */
      public void setId(MachineStateView data, Object v) {
         if (v == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (v instanceof MachineId) {
            data.id = (MachineId) v;
         } else {
            throw FaultUtil.createInvalidType(cNameId, MachineId.class, "Invalid argument type for this member.");
         }
      }

      public void setDesktop(MachineStateView data, Object v) {
         if (v == null) {
            data.desktop = null;
         } else if (v instanceof DesktopId) {
            data.desktop = (DesktopId) v;
         } else {
            throw FaultUtil.createInvalidType(cNameDesktop, DesktopId.class, "Invalid argument type for this member.");
         }
      }

      public void setBasicState(MachineStateView data, Object v) {
         if (v == null) {
            throw FaultUtil.createInvalidArgument(cNameBasicState, "A null value is invalid.");
         } else if (v instanceof String) {
            data.basicState = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNameBasicState, String.class, "Invalid argument type for this member.");
         }
      }

      public void setMachinePowerState(MachineStateView data, Object v) {
         if (v == null) {
            data.machinePowerState = null;
         } else if (v instanceof String) {
            data.machinePowerState = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNameMachinePowerState, String.class, "Invalid argument type for this member.");
         }
      }

      public void setIpV4(MachineStateView data, Object v) {
         if (v == null) {
            data.ipV4 = null;
         } else if (v instanceof String) {
            data.ipV4 = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNameIpV4, String.class, "Invalid argument type for this member.");
         }
      }

      public void setIpV6(MachineStateView data, Object v) {
         if (v == null) {
            data.ipV6 = null;
         } else if (v instanceof String) {
            data.ipV6 = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNameIpV6, String.class, "Invalid argument type for this member.");
         }
      }

      public void setDnsName(MachineStateView data, Object v) {
         if (v == null) {
            data.dnsName = null;
         } else if (v instanceof String) {
            data.dnsName = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNameDnsName, String.class, "Invalid argument type for this member.");
         }
      }

      public void setAgentId(MachineStateView data, Object v) {
         if (v == null) {
            data.agentId = null;
         } else if (v instanceof String) {
            data.agentId = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNameAgentId, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * With updateOnly true, every known member is read-only and any name, known or unknown,
       * raises a fault. So update() can only succeed on an empty map. With updateOnly false, an
       * unknown name is silently ignored, which lets read() pass over attributes this view does
       * not hold.
       */
      public void setMember(MachineStateView data, String cName, Object cValue, boolean updateOnly) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(cNameId)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setId(data, cValue);
         } else if (cName.equals(cNameDesktop)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setDesktop(data, cValue);
         } else if (cName.equals(cNameBasicState)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setBasicState(data, cValue);
         } else if (cName.equals(cNameMachinePowerState)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setMachinePowerState(data, cValue);
         } else if (cName.equals(cNameIpV4)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setIpV4(data, cValue);
         } else if (cName.equals(cNameIpV6)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setIpV6(data, cValue);
         } else if (cName.equals(cNameDnsName)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setDnsName(data, cValue);
         } else if (cName.equals(cNameAgentId)) {
            if (updateOnly == true) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            setAgentId(data, cValue);
         } else if (updateOnly == true) {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      /**
       * The first entry that faults stops the loop, and members set by earlier entries stay set on
       * data. validate() runs only after every entry has been applied.
       */
      public void update(MachineStateView data, Map<String, Object> d) {
         Iterator<Entry<String, Object>> itr = d.entrySet().iterator();
         while(itr.hasNext()) {
            Entry<String, Object> entry = itr.next();
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      public Class<MachineStateView> getDataObjectClass() {
         return MachineStateView.class;
      }

      public MachineStateView create() {
         return new MachineStateView();
      }

      /**
       * Fills data from whatever attributes the definition exposes for the partial object. Unknown
       * names are skipped because updateOnly is false. No validate() call is made here, so a
       * loaded view is not checked against the state enums.
       */
      public void read(MachineStateView data, DALEntityDefinition defn, DALPartialObject part) {
         Set<java.util.Map.Entry<String, Object>> eset = defn.entrySet(part);
         Iterator<java.util.Map.Entry<String, Object>> itr = eset.iterator();
         while(itr.hasNext()) {
            Entry<String, Object> entry = itr.next();
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Only members the entity definition declares are written, so a definition lacking, say,
       * ipV6 leaves that attribute untouched in the partial object. Null fields are passed through
       * as null.
       */
      public void write(MachineStateView data, DALEntityDefinition defn, DALPartialObject part) {
         if (defn.getAttrDefn(cNameId) != null) {
            defn.setInPartialObject(part, cNameId, data.id);
         }
         if (defn.getAttrDefn(cNameDesktop) != null) {
            defn.setInPartialObject(part, cNameDesktop, data.desktop);
         }
         if (defn.getAttrDefn(cNameBasicState) != null) {
            defn.setInPartialObject(part, cNameBasicState, data.basicState);
         }
         if (defn.getAttrDefn(cNameMachinePowerState) != null) {
            defn.setInPartialObject(part, cNameMachinePowerState, data.machinePowerState);
         }
         if (defn.getAttrDefn(cNameIpV4) != null) {
            defn.setInPartialObject(part, cNameIpV4, data.ipV4);
         }
         if (defn.getAttrDefn(cNameIpV6) != null) {
            defn.setInPartialObject(part, cNameIpV6, data.ipV6);
         }
         if (defn.getAttrDefn(cNameDnsName) != null) {
            defn.setInPartialObject(part, cNameDnsName, data.dnsName);
         }
         if (defn.getAttrDefn(cNameAgentId) != null) {
            defn.setInPartialObject(part, cNameAgentId, data.agentId);
         }
      }

      /**
       * checks a name-value pair for query of this data object.
       * 
       * @param name fully qualified member name, separated by DOT character
       * @param value value object of the member to be queried
       * 
       * @return the verified query object for this member name
       */
      public Object checkForQuery(String name, Object value) {
         // Unlike setMember, an unknown name here always faults.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            // A cast to a reference type succeeds on null, so a null value passes for every member
            // and is returned as null. Only a non-null value of the wrong type reaches the catch
            // block.
            try {
               return (MachineId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, MachineId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDesktop)) {
            try {
               return (DesktopId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, DesktopId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBasicState)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameMachinePowerState)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameIpV4)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameIpV6)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDnsName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameAgentId)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * returns the data type for a given field name.
       * 
       * @param name fully qualified member name, separated by DOT character
       * 
       * @return a class object which represents the data type for the member
       *         with the specified name.
       */
      public Class<?> getClass(String name) {
         // Unknown or null names fault rather than returning null, so callers can rely on a
         // non-null result.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            return MachineId.class;
         } else if (name.equals(cNameDesktop)) {
            return DesktopId.class;
         } else if (name.equals(cNameBasicState)) {
            return String.class;
         } else if (name.equals(cNameMachinePowerState)) {
            return String.class;
         } else if (name.equals(cNameIpV4)) {
            return String.class;
         } else if (name.equals(cNameIpV6)) {
            return String.class;
         } else if (name.equals(cNameDnsName)) {
            return String.class;
         } else if (name.equals(cNameAgentId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * basicState must be one of MachineBasicState's values. Whether a null basicState passes
       * depends on MachineBasicState.contains, since null is not screened out first.
       */
      public void validate(MachineStateView data) {
         // Validate basicState
         if (!MachineBasicState.contains(data.basicState)) {
            throw FaultUtil.createInvalidArgument(cNameBasicState, "Invalid value for member");
         }

         // Validate machinePowerState
         if (data.machinePowerState != null && ( !"".equals(data.machinePowerState))) {
            if (!PowerState.contains(data.machinePowerState)) {
               throw FaultUtil.createInvalidArgument(cNameMachinePowerState, "Invalid value for member");
            }
         }

      }

      @Override
      public List<ChangeDescription> diff(MachineStateView data, MachineStateView otherData) {
         List<ChangeDescription> descriptions = new ArrayList<ChangeDescription>();

         // Members are compared in declaration order, so the returned list always lists changes in
         // that order.
         MachineId id = (data == null) ? null : data.id;
         MachineId otherId = (otherData == null) ? null : otherData.id;
         if (!DiffUtil.equals(id, otherId)) {
            ChangeDescription cd = new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(id), DiffUtil.objectToString(otherId));
            descriptions.add(cd);
         }

         DesktopId desktop = (data == null) ? null : data.desktop;
         DesktopId otherDesktop = (otherData == null) ? null : otherData.desktop;
         if (!DiffUtil.equals(desktop, otherDesktop)) {
            ChangeDescription cd = new ChangeDescription(cNameDesktop, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(desktop), DiffUtil.objectToString(otherDesktop));
            descriptions.add(cd);
         }

         String basicState = (data == null) ? null : data.basicState;
         String otherBasicState = (otherData == null) ? null : otherData.basicState;
         if (!DiffUtil.equals(basicState, otherBasicState)) {
            ChangeDescription cd = new ChangeDescription(cNameBasicState, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(basicState), DiffUtil.objectToString(otherBasicState));
            descriptions.add(cd);
         }

         String powerState = (data == null) ? null : data.machinePowerState;
         String otherPowerState = (otherData == null) ? null : otherData.machinePowerState;
         if (!DiffUtil.equals(powerState, otherPowerState)) {
            ChangeDescription cd = new ChangeDescription(cNameMachinePowerState, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(powerState), DiffUtil.objectToString(otherPowerState));
            descriptions.add(cd);
         }

         String ipV4 = (data == null) ? null : data.ipV4;
         String otherIpV4 = (otherData == null) ? null : otherData.ipV4;
         if (!DiffUtil.equals(ipV4, otherIpV4)) {
            ChangeDescription cd = new ChangeDescription(cNameIpV4, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(ipV4), DiffUtil.objectToString(otherIpV4));
            descriptions.add(cd);
         }

         String ipV6 = (data == null) ? null : data.ipV6;
         String otherIpV6 = (otherData == null) ? null : otherData.ipV6;
         if (!DiffUtil.equals(ipV6, otherIpV6)) {
            ChangeDescription cd = new ChangeDescription(cNameIpV6, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(ipV6), DiffUtil.objectToString(otherIpV6));
            descriptions.add(cd);
         }

         String dnsName = (data == null) ? null : data.dnsName;
         String otherDnsName = (otherData == null) ? null : otherData.dnsName;
         if (!DiffUtil.equals(dnsName, otherDnsName)) {
            ChangeDescription cd = new ChangeDescription(cNameDnsName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(dnsName), DiffUtil.objectToString(otherDnsName));
            descriptions.add(cd);
         }

         String agentId = (data == null) ? null : data.agentId;
         String otherAgentId = (otherData == null) ? null : otherData.agentId;
         if (!DiffUtil.equals(agentId, otherAgentId)) {
            ChangeDescription cd = new ChangeDescription(cNameAgentId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(agentId), DiffUtil.objectToString(otherAgentId));
            descriptions.add(cd);
         }

         return descriptions;
      }
   }
}
