/*
 * Converts five registration-related data objects between their typed fields and the dotted member
 * names and values held by a DAL partial object, and checks, validates and compares them. Each
 * util is built with an optional parent prefix that qualifies every member name it recognises.
 * read sends each schema entry through setMember with updates off, update sends a caller's map
 * through setMember with updates on and then validates, and write copies only the fields the
 * schema defines. RegisteredPhysicalMachineInfoUtil owns a base util and a message-security util,
 * prefixed with its own member names, and forwards names, queries, writes, validation and diffs
 * for those sub-objects to them. diff reports one MODIFY change per differing leaf member, with
 * the old value taken from the first argument and the new value from the second.
 */
package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.resources.RegisteredPhysicalMachine.MessageSecurityData;
import com.vmware.vdi.vlsi.binding.vdi.resources.RegisteredPhysicalMachine.RegisterResult;
import com.vmware.vdi.vlsi.binding.vdi.resources.RegisteredPhysicalMachine.RegisterSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.RegisteredPhysicalMachine.RegisteredPhysicalMachineBase;
import com.vmware.vdi.vlsi.binding.vdi.resources.RegisteredPhysicalMachine.RegisteredPhysicalMachineInfo;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GlobalSettingsConstants.MessageSecurityMode;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants.MachineOperatingSystem;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Classes declared inside an interface are implicitly public and static, so each util below is
 * created on its own without an enclosing instance. No util shares state with another, except the
 * two nested utils that an info util constructs.
 */
public interface RegisteredPhysicalMachineUtil {
   /**
    * Maps the four string members of a machine base: name, DNS name, description and operating
    * system. Only the operating system is mandatory, and it is checked against
    * MachineOperatingSystem during validation.
    */
   public class RegisteredPhysicalMachineBaseUtil implements ServerUtil<RegisteredPhysicalMachineBase> {
      /**
       * Either empty or the parent prefix followed by a dot. An owning util tests names against it
       * with startsWith, so the trailing dot keeps a sibling name such as machineBaseX from
       * matching.
       */
      private final String prefix;
      /**
       * Fully qualified member names, fixed at construction. Every lookup in setMember, write,
       * checkForQuery, getClass and diff compares against these exact strings.
       */
      private final String cNameName;
      private final String cNameDnsName;
      private final String cNameDescription;
      private final String cNameOperatingSystem;
      
      /**
       * With no parent prefix, member names are bare, for example name and operatingSystem.
       */
      public RegisteredPhysicalMachineBaseUtil() {
         this(null);
      }
      /**
       * Example: a parent prefix of machineBase gives machineBase.name, machineBase.dnsName,
       * machineBase.description and machineBase.operatingSystem. The info util uses this to
       * address the base object inside its own namespace.
       */
      public RegisteredPhysicalMachineBaseUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }
         this.cNameName = this.prefix + "name";
         this.cNameDnsName = this.prefix + "dnsName";
         this.cNameDescription = this.prefix + "description";
         this.cNameOperatingSystem = this.prefix + "operatingSystem";

      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Null clears the member. Any non-String value is rejected with an invalid-type fault that
       * names the qualified member, and the field is left untouched.
       */
      public void setName(RegisteredPhysicalMachineBase data, Object rhs) {
         String value;
         if (rhs == null) {
             value = null;
         } else {
            if (!(rhs instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNameName, String.class, "Invalid argument type for this member.");
            }
            value = (String)rhs;
         }

         data.name = value;
      }
      public void setDnsName(RegisteredPhysicalMachineBase data, Object rhs) {
         String value;
         if (rhs == null) {
             value = null;
         } else {
            if (!(rhs instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNameDnsName, String.class, "Invalid argument type for this member.");
            }
            value = (String)rhs;
         }

         data.dnsName = value;
      }
      public void setDescription(RegisteredPhysicalMachineBase data, Object rhs) {
         String value;
         if (rhs == null) {
             value = null;
         } else {
            if (!(rhs instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNameDescription, String.class, "Invalid argument type for this member.");
            }
            value = (String)rhs;
         }

         data.description = value;
      }
      /**
       * Unlike the other three members, a null operating system is rejected outright. Reading a
       * partial object whose stored operating system is null therefore fails here.
       */
      public void setOperatingSystem(RegisteredPhysicalMachineBase data, Object rhs) {
         String value;
         if (rhs == null) {
            throw FaultUtil.createInvalidArgument(this.cNameOperatingSystem, "A null value is invalid.");
         } else {
            if (!(rhs instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNameOperatingSystem, String.class, "Invalid argument type for this member.");
            }
            value = (String)rhs;
         }

         data.operatingSystem = value;
      }

      /**
       * Routes one qualified name to its setter. With forUpdate true, every known member is
       * refused as read-only and unknown names are refused as invalid, so no member can be changed
       * through update. With forUpdate false, as in read, unknown names are ignored, which lets a
       * schema carry attributes this util does not handle.
       */
      public void setMember(RegisteredPhysicalMachineBase data, String cName, Object rhs, boolean forUpdate) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameName)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            this.setName(data, rhs);
         } else if (cName.equals(this.cNameDnsName)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            this.setDnsName(data, rhs);
         } else if (cName.equals(this.cNameDescription)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            this.setDescription(data, rhs);
         } else if (cName.equals(this.cNameOperatingSystem)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            this.setOperatingSystem(data, rhs);
         } else if (forUpdate) {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }

      }

      /**
       * Entries are applied in the map's iteration order, and a fault stops the loop, so entries
       * handled before it stay applied to data. For this util any entry faults, so an empty map is
       * the only input that reaches validate.
       */
      public void update(RegisteredPhysicalMachineBase data, Map<String, Object> updates) {
         Iterator it = updates.entrySet().iterator();

         while(it.hasNext()) {
            Entry<String, Object> entry = (Entry)it.next();
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         this.validate(data);
      }

      
      public Class<RegisteredPhysicalMachineBase> getDataObjectClass() {
         return RegisteredPhysicalMachineBase.class;
      }

      /**
       * Returns a fresh object with default field values; read or the setters fill it afterward.
       */
      public RegisteredPhysicalMachineBase create() {
         return new RegisteredPhysicalMachineBase();
      }

      
      /**
       * Loads every name/value pair the schema exposes for the partial object. No validate runs
       * afterward, so stored values are accepted apart from the null and type checks in the
       * setters.
       */
      public void read(RegisteredPhysicalMachineBase data, DALEntityDefinition schema, DALObjectStore.DALPartialObject partial) {
         Set<Entry<String, Object>> entrySet = (Set) schema.entrySet(partial);
         Iterator it = entrySet.iterator();

         while(it.hasNext()) {
            Entry<String, Object> entry = (Entry)it.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      
      /**
       * Writes a field only when the schema defines an attribute with that qualified name, so a
       * schema without, say, description simply leaves it out. Null fields are passed through as
       * null.
       */
      public void write(RegisteredPhysicalMachineBase data, DALEntityDefinition schema, DALObjectStore.DALPartialObject partial) {
         if (schema.getAttrDefn(this.cNameName) != null) {
            schema.setInPartialObject(partial, this.cNameName, data.name);
         }
         if (schema.getAttrDefn(this.cNameDnsName) != null) {
            schema.setInPartialObject(partial, this.cNameDnsName, data.dnsName);
         }
         if (schema.getAttrDefn(this.cNameDescription) != null) {
            schema.setInPartialObject(partial, this.cNameDescription, data.description);
         }
         if (schema.getAttrDefn(this.cNameOperatingSystem) != null) {
            schema.setInPartialObject(partial, this.cNameOperatingSystem, data.operatingSystem);
         }

      }

      /**
       * Checks that a query value fits a leaf member and returns it unchanged. A null rhs passes,
       * because casting null never throws. A wrong type raises ClassCastException, which becomes
       * an invalid-type fault. Unknown names fault here instead of being ignored.
       */
      public Object checkForQuery(String cName, Object rhs) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameName)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, String.class, "Invalid argument type for this member.");
            }
         } else if (cName.equals(this.cNameDnsName)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, String.class, "Invalid argument type for this member.");
            }
         } else if (cName.equals(this.cNameDescription)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, String.class, "Invalid argument type for this member.");
            }
         } else if (cName.equals(this.cNameOperatingSystem)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      
      /**
       * Reports the value type for a qualified member name; all four members here are strings.
       */
      public Class<?> getClass(String cName) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameName)) {
            return String.class;
         } else if (cName.equals(this.cNameDnsName)) {
            return String.class;
         } else if (cName.equals(this.cNameDescription)) {
            return String.class;
         } else if (cName.equals(this.cNameOperatingSystem)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      
      /**
       * Only the operating system is checked: the value must be accepted by
       * MachineOperatingSystem.contains, otherwise an invalid-argument fault names the operating
       * system member. Name, DNS name and description are not checked.
       */
      public void validate(RegisteredPhysicalMachineBase data) {
         boolean validated = false;
         if (MachineOperatingSystem.contains(data.operatingSystem)) {
            validated = true;
         }

         if (!validated) {
            throw FaultUtil.createInvalidArgument(this.cNameOperatingSystem, "Invalid value for member");
         }
      }

      
      /**
       * A null argument counts as an object whose fields are all null. Each differing member
       * yields one MODIFY entry, with the string form of a's value as the old side and b's as the
       * new side, in declaration order; equal objects give an empty list. Example: a.name pc1 and
       * b.name pc2, all else equal, gives one change for name from pc1 to pc2.
       */
      public List<ChangeDescription> diff(RegisteredPhysicalMachineBase a, RegisteredPhysicalMachineBase b) {
         List<ChangeDescription> changes = new ArrayList();
         String destName = a == null ? null : a.name;
         String srcName = b == null ? null : b.name;
         if (!DiffUtil.equals(destName, srcName)) {
            changes.add(new ChangeDescription(this.cNameName, ChangeType.MODIFY, DiffUtil.objectToString(destName), DiffUtil.objectToString(srcName)));
         }

         String destDnsName = a == null ? null : a.dnsName;
         String srcDnsName = b == null ? null : b.dnsName;
         if (!DiffUtil.equals(destDnsName, srcDnsName)) {
            changes.add(new ChangeDescription(this.cNameDnsName, ChangeType.MODIFY, DiffUtil.objectToString(destDnsName), DiffUtil.objectToString(srcDnsName)));
         }

         String destDescription = a == null ? null : a.description;
         String srcDescription = b == null ? null : b.description;
         if (!DiffUtil.equals(destDescription, srcDescription)) {
            changes.add(new ChangeDescription(this.cNameDescription, ChangeType.MODIFY, DiffUtil.objectToString(destDescription), DiffUtil.objectToString(srcDescription)));
         }

         String destOperatingSystem = a == null ? null : a.operatingSystem;
         String srcOperatingSystem = b == null ? null : b.operatingSystem;
         if (!DiffUtil.equals(destOperatingSystem, srcOperatingSystem)) {
            changes.add(new ChangeDescription(this.cNameOperatingSystem, ChangeType.MODIFY, DiffUtil.objectToString(destOperatingSystem), DiffUtil.objectToString(srcOperatingSystem)));
         }

         return changes;
      }
   }
   /**
    * Maps a message-security mode string and a boolean enhanced-mode flag. Both are mandatory, and
    * the mode must be accepted by MessageSecurityMode during validation.
    */
   public class MessageSecurityDataUtil implements ServerUtil<MessageSecurityData> {
      private final String prefix;
      private final String cNameMessageSecurityMode;
      private final String cNameMessageSecurityEnhancedModeSupported;
      
      public MessageSecurityDataUtil() {
         this(null);
      }
      public MessageSecurityDataUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }
         this.cNameMessageSecurityMode = this.prefix + "messageSecurityMode";
         this.cNameMessageSecurityEnhancedModeSupported = this.prefix + "messageSecurityEnhancedModeSupported";

      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * A null mode is rejected before any type check, so reading a partial object with no stored
       * mode value fails here.
       */
      public void setMessageSecurityMode(MessageSecurityData data, Object rhs) {
         String value;
         if (rhs == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMessageSecurityMode, "A null value is invalid.");
         } else {
            if (!(rhs instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNameMessageSecurityMode, String.class, "Invalid argument type for this member.");
            }
            value = (String)rhs;
         }

         data.messageSecurityMode = value;
      }
      /**
       * Requires a Boolean object: null and other types, such as the string true, are rejected.
       * The wrapped value is unboxed into the primitive field.
       */
      public void setMessageSecurityEnhancedModeSupported(MessageSecurityData data, Object rhs) {
         boolean value;
         if (rhs == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMessageSecurityEnhancedModeSupported, "A null value is invalid.");
         } else {
            if (!(rhs instanceof Boolean)) {
               throw FaultUtil.createInvalidType(this.cNameMessageSecurityEnhancedModeSupported, Boolean.class, "Invalid argument type for this member.");
            }
            value = ((Boolean)rhs).booleanValue();
         }

         data.messageSecurityEnhancedModeSupported = value;
      }

      /**
       * Same routing rules as the base util: updates are refused for both members, and reads
       * ignore unknown names.
       */
      public void setMember(MessageSecurityData data, String cName, Object rhs, boolean forUpdate) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameMessageSecurityMode)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            this.setMessageSecurityMode(data, rhs);
         } else if (cName.equals(this.cNameMessageSecurityEnhancedModeSupported)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            this.setMessageSecurityEnhancedModeSupported(data, rhs);
         } else if (forUpdate) {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }

      }

      /**
       * Every known name is read-only and every unknown name faults, so only an empty map reaches
       * validate.
       */
      public void update(MessageSecurityData data, Map<String, Object> updates) {
         Iterator it = updates.entrySet().iterator();

         while(it.hasNext()) {
            Entry<String, Object> entry = (Entry)it.next();
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         this.validate(data);
      }

      
      public Class<MessageSecurityData> getDataObjectClass() {
         return MessageSecurityData.class;
      }

      public MessageSecurityData create() {
         return new MessageSecurityData();
      }

      
      public void read(MessageSecurityData data, DALEntityDefinition schema, DALObjectStore.DALPartialObject partial) {
         Set<Entry<String, Object>> entrySet = (Set) schema.entrySet(partial);
         Iterator it = entrySet.iterator();

         while(it.hasNext()) {
            Entry<String, Object> entry = (Entry)it.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      
      /**
       * The flag is a primitive, so whenever the schema defines it, it is written with its current
       * value, which is false by default.
       */
      public void write(MessageSecurityData data, DALEntityDefinition schema, DALObjectStore.DALPartialObject partial) {
         if (schema.getAttrDefn(this.cNameMessageSecurityMode) != null) {
            schema.setInPartialObject(partial, this.cNameMessageSecurityMode, data.messageSecurityMode);
         }
         if (schema.getAttrDefn(this.cNameMessageSecurityEnhancedModeSupported) != null) {
            schema.setInPartialObject(partial, this.cNameMessageSecurityEnhancedModeSupported, data.messageSecurityEnhancedModeSupported);
         }

      }

      public Object checkForQuery(String cName, Object rhs) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameMessageSecurityMode)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, String.class, "Invalid argument type for this member.");
            }
         } else if (cName.equals(this.cNameMessageSecurityEnhancedModeSupported)) {
            // The cast yields a Boolean that is unboxed and then boxed again on return, so the
            // caller receives a Boolean.
            try {
               return ((Boolean)rhs).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, Boolean.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      
      /**
       * Returns Boolean.class for the flag, matching the instanceof test in its setter rather than
       * the primitive type.
       */
      public Class<?> getClass(String cName) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameMessageSecurityMode)) {
            return String.class;
         } else if (cName.equals(this.cNameMessageSecurityEnhancedModeSupported)) {
            return Boolean.class;
         } else {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      
      /**
       * Only the mode is checked, against MessageSecurityMode.contains; the boolean flag has no
       * invalid value.
       */
      public void validate(MessageSecurityData data) {
         boolean validated = false;
         if (MessageSecurityMode.contains(data.messageSecurityMode)) {
            validated = true;
         }

         if (!validated) {
            throw FaultUtil.createInvalidArgument(this.cNameMessageSecurityMode, "Invalid value for member");
         }
      }

      
      public List<ChangeDescription> diff(MessageSecurityData a, MessageSecurityData b) {
         List<ChangeDescription> changes = new ArrayList();
         String destMessageSecurityMode = a == null ? null : a.messageSecurityMode;
         String srcMessageSecurityMode = b == null ? null : b.messageSecurityMode;
         if (!DiffUtil.equals(destMessageSecurityMode, srcMessageSecurityMode)) {
            changes.add(new ChangeDescription(this.cNameMessageSecurityMode, ChangeType.MODIFY, DiffUtil.objectToString(destMessageSecurityMode), DiffUtil.objectToString(srcMessageSecurityMode)));
         }

         // The primitive flag is boxed here so that a null argument can yield null, which means
         // null compared with false counts as a change. Example: a null and b with the flag false
         // gives a change for the flag with DiffUtil.objectToString(null) as the old side, plus a
         // change for the mode if b's mode is non-null.
         Boolean destMessageSecurityEnhancedModeSupported = a == null ? null : a.messageSecurityEnhancedModeSupported;
         Boolean srcMessageSecurityEnhancedModeSupported = b == null ? null : b.messageSecurityEnhancedModeSupported;
         if (!DiffUtil.equals(destMessageSecurityEnhancedModeSupported, srcMessageSecurityEnhancedModeSupported)) {
            changes.add(new ChangeDescription(this.cNameMessageSecurityEnhancedModeSupported, ChangeType.MODIFY, DiffUtil.objectToString(destMessageSecurityEnhancedModeSupported), DiffUtil.objectToString(srcMessageSecurityEnhancedModeSupported)));
         }

         return changes;
      }
   }
   /**
    * Maps a registered machine's identifier, status, reference id and two nested objects. The
    * nested objects are handled by a base util and a security util whose prefixes are this util's
    * machineBase and messageSecurityData member names.
    */
   public class RegisteredPhysicalMachineInfoUtil implements ServerUtil<RegisteredPhysicalMachineInfo> {
      private final String prefix;
      private final String cNameId;
      private final String cNameStatus;
      private final String cNameMachineBase;
      private final String cNameMessageSecurityData;
      private final String cNameRefId;

      /**
       * Built in the constructor with the qualified nested member name as parent prefix. Their
       * names look like machineBase.dnsName, or p.machineBase.dnsName when this util's prefix is
       * p.
       */
      private final RegisteredPhysicalMachineBaseUtil machineBaseUtil;
      private final MessageSecurityDataUtil messageSecurityDataUtil;
      
      public RegisteredPhysicalMachineInfoUtil() {
         this(null);
      }
      public RegisteredPhysicalMachineInfoUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }
         this.cNameId = this.prefix + "id";
         this.cNameStatus = this.prefix + "status";
         this.cNameMachineBase = this.prefix + "machineBase";
         // Each nested util must be created after its member name is set, because its prefix is
         // derived from that name.
         this.machineBaseUtil = new RegisteredPhysicalMachineBaseUtil(this.cNameMachineBase);
         this.cNameMessageSecurityData = this.prefix + "messageSecurityData";
         this.messageSecurityDataUtil = new MessageSecurityDataUtil(this.cNameMessageSecurityData);
         this.cNameRefId = this.prefix + "refId";

      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * The identifier is mandatory and must be a MachineId instance; null or any other type
       * faults before the field changes.
       */
      public void setId(RegisteredPhysicalMachineInfo data, Object rhs) {
         MachineId value;
         if (rhs == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         } else {
            if (!(rhs instanceof MachineId)) {
               throw FaultUtil.createInvalidType(this.cNameId, MachineId.class, "Invalid argument type for this member.");
            }
            value = (MachineId)rhs;
         }

         data.id = value;
      }
      /**
       * Status only needs to be a non-null string here; whether it is one of the allowed values is
       * checked in validate.
       */
      public void setStatus(RegisteredPhysicalMachineInfo data, Object rhs) {
         String value;
         if (rhs == null) {
            throw FaultUtil.createInvalidArgument(this.cNameStatus, "A null value is invalid.");
         } else {
            if (!(rhs instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNameStatus, String.class, "Invalid argument type for this member.");
            }
            value = (String)rhs;
         }

         data.status = value;
      }
      /**
       * Assigns the whole nested object as given, with no check of its fields; validate checks it
       * later.
       */
      public void setMachineBase(RegisteredPhysicalMachineInfo data, Object rhs) {
         RegisteredPhysicalMachineBase value;
         if (rhs == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMachineBase, "A null value is invalid.");
         } else {
            if (!(rhs instanceof RegisteredPhysicalMachineBase)) {
               throw FaultUtil.createInvalidType(this.cNameMachineBase, RegisteredPhysicalMachineBase.class, "Invalid argument type for this member.");
            }
            value = (RegisteredPhysicalMachineBase)rhs;
         }

         data.machineBase = value;
      }
      /**
       * Same rule as setMachineBase: a non-null MessageSecurityData is stored as given, and its
       * mode is checked only by validate.
       */
      public void setMessageSecurityData(RegisteredPhysicalMachineInfo data, Object rhs) {
         MessageSecurityData value;
         if (rhs == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMessageSecurityData, "A null value is invalid.");
         } else {
            if (!(rhs instanceof MessageSecurityData)) {
               throw FaultUtil.createInvalidType(this.cNameMessageSecurityData, MessageSecurityData.class, "Invalid argument type for this member.");
            }
            value = (MessageSecurityData)rhs;
         }

         data.messageSecurityData = value;
      }
      /**
       * The reference id is optional: null clears it.
       */
      public void setRefId(RegisteredPhysicalMachineInfo data, Object rhs) {
         String value;
         if (rhs == null) {
             value = null;
         } else {
            if (!(rhs instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNameRefId, String.class, "Invalid argument type for this member.");
            }
            value = (String)rhs;
         }

         data.refId = value;
      }

      /**
       * Exact names are checked before prefixes, so the name machineBase sets the whole object
       * while machineBase.name goes to the nested util. As in the other utils here, every
       * recognised member, nested ones included, is refused on update.
       */
      public void setMember(RegisteredPhysicalMachineInfo data, String cName, Object rhs, boolean forUpdate) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameId)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            this.setId(data, rhs);
         } else if (cName.equals(this.cNameStatus)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            this.setStatus(data, rhs);
         } else if (cName.equals(this.cNameMachineBase)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            this.setMachineBase(data, rhs);
         } else if (cName.startsWith(this.machineBaseUtil.getPrefix())) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            // Creates the nested object on first use, so that reading flat attributes such as
            // machineBase.name builds it. Members absent from the partial object keep their
            // default values.
            if (data.machineBase == null) {
               data.machineBase = new RegisteredPhysicalMachineBase();
            }
            this.machineBaseUtil.setMember(data.machineBase, cName, rhs, forUpdate);
         } else if (cName.equals(this.cNameMessageSecurityData)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            this.setMessageSecurityData(data, rhs);
         } else if (cName.startsWith(this.messageSecurityDataUtil.getPrefix())) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            // Same lazy creation for the security data: a partial object holding only
            // messageSecurityData.messageSecurityMode yields an object whose flag keeps its
            // default false.
            if (data.messageSecurityData == null) {
               data.messageSecurityData = new MessageSecurityData();
            }
            this.messageSecurityDataUtil.setMember(data.messageSecurityData, cName, rhs, forUpdate);
         } else if (cName.equals(this.cNameRefId)) {
            if (forUpdate) {
               throw FaultUtil.createInvalidArgument(cName, "Cannot update read-only member.");
            }
            this.setRefId(data, rhs);
         } else if (forUpdate) {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }

      }

      /**
       * Because every name faults on update, only an empty map passes; validate then checks status
       * and any nested objects.
       */
      public void update(RegisteredPhysicalMachineInfo data, Map<String, Object> updates) {
         Iterator it = updates.entrySet().iterator();

         while(it.hasNext()) {
            Entry<String, Object> entry = (Entry)it.next();
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         this.validate(data);
      }

      
      public Class<RegisteredPhysicalMachineInfo> getDataObjectClass() {
         return RegisteredPhysicalMachineInfo.class;
      }

      public RegisteredPhysicalMachineInfo create() {
         return new RegisteredPhysicalMachineInfo();
      }

      
      /**
       * Each flat attribute, including nested ones such as
       * messageSecurityData.messageSecurityMode, goes through setMember, which builds nested
       * objects as needed.
       */
      public void read(RegisteredPhysicalMachineInfo data, DALEntityDefinition schema, DALObjectStore.DALPartialObject partial) {
         Set<Entry<String, Object>> entrySet = (Set) schema.entrySet(partial);
         Iterator it = entrySet.iterator();

         while(it.hasNext()) {
            Entry<String, Object> entry = (Entry)it.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      
      /**
       * Nested objects are written only when present. A null machineBase leaves all machineBase.*
       * attributes out of the partial object instead of writing nulls.
       */
      public void write(RegisteredPhysicalMachineInfo data, DALEntityDefinition schema, DALObjectStore.DALPartialObject partial) {
         if (schema.getAttrDefn(this.cNameId) != null) {
            schema.setInPartialObject(partial, this.cNameId, data.id);
         }
         if (schema.getAttrDefn(this.cNameStatus) != null) {
            schema.setInPartialObject(partial, this.cNameStatus, data.status);
         }
         if (data.machineBase != null) {
            this.machineBaseUtil.write(data.machineBase, schema, partial);
         }
         if (data.messageSecurityData != null) {
            this.messageSecurityDataUtil.write(data.messageSecurityData, schema, partial);
         }
         if (schema.getAttrDefn(this.cNameRefId) != null) {
            schema.setInPartialObject(partial, this.cNameRefId, data.refId);
         }

      }

      /**
       * Only leaf members can be queried: naming a whole nested object faults, while nested leaf
       * names are checked by the nested util.
       */
      public Object checkForQuery(String cName, Object rhs) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameId)) {
            try {
               return (MachineId)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, MachineId.class, "Invalid argument type for this member.");
            }
         } else if (cName.equals(this.cNameStatus)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, String.class, "Invalid argument type for this member.");
            }
         } else if (cName.equals(this.cNameMachineBase)) {
            throw FaultUtil.createInvalidArgument(cName, "Cannot query on complex member.");
         } else if (cName.startsWith(this.machineBaseUtil.getPrefix())) {
            return this.machineBaseUtil.checkForQuery(cName, rhs);
         } else if (cName.equals(this.cNameMessageSecurityData)) {
            throw FaultUtil.createInvalidArgument(cName, "Cannot query on complex member.");
         } else if (cName.startsWith(this.messageSecurityDataUtil.getPrefix())) {
            return this.messageSecurityDataUtil.checkForQuery(cName, rhs);
         } else if (cName.equals(this.cNameRefId)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      
      /**
       * Whole nested members report their data-object class, and nested leaf names are resolved by
       * the nested util, which faults on names it does not know.
       */
      public Class<?> getClass(String cName) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameId)) {
            return MachineId.class;
         } else if (cName.equals(this.cNameStatus)) {
            return String.class;
         } else if (cName.equals(this.cNameMachineBase)) {
            return RegisteredPhysicalMachineBase.class;
         } else if (cName.startsWith(this.machineBaseUtil.getPrefix())) {
            return this.machineBaseUtil.getClass(cName);
         } else if (cName.equals(this.cNameMessageSecurityData)) {
            return MessageSecurityData.class;
         } else if (cName.startsWith(this.messageSecurityDataUtil.getPrefix())) {
            return this.messageSecurityDataUtil.getClass(cName);
         } else if (cName.equals(this.cNameRefId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      
      /**
       * Status must exactly match one of the listed strings, case included; otherwise a fault
       * names the status member and the nested objects are not checked. After that, each non-null
       * nested object is validated by its own util, and null nested objects pass.
       */
      public void validate(RegisteredPhysicalMachineInfo data) {
         boolean validated = false;
         if ("AGENT_CONFIG_ERROR".equals(data.status)) {
            validated = true;
         } else if ("AGENT_ERR_DISABLED".equals(data.status)) {
            validated = true;
         } else if ("AGENT_ERR_DOMAIN_FAILURE".equals(data.status)) {
            validated = true;
         } else if ("AGENT_ERR_INVALID_IP".equals(data.status)) {
            validated = true;
         } else if ("AGENT_ERR_NEED_REBOOT".equals(data.status)) {
            validated = true;
         } else if ("AGENT_ERR_PROTOCOL_FAILURE".equals(data.status)) {
            validated = true;
         } else if ("AGENT_ERR_STARTUP_IN_PROGRESS".equals(data.status)) {
            validated = true;
         } else if ("AGENT_UNREACHABLE".equals(data.status)) {
            validated = true;
         } else if ("AVAILABLE".equals(data.status)) {
            validated = true;
         } else if ("CONNECTED".equals(data.status)) {
            validated = true;
         } else if ("DISCONNECTED".equals(data.status)) {
            validated = true;
         } else if ("UNASSIGNED_USER_CONNECTED".equals(data.status)) {
            validated = true;
         } else if ("UNASSIGNED_USER_DISCONNECTED".equals(data.status)) {
            validated = true;
         } else if ("UNKNOWN".equals(data.status)) {
            validated = true;
         } else if ("VALIDATING".equals(data.status)) {
            validated = true;
         }

         if (!validated) {
            throw FaultUtil.createInvalidArgument(this.cNameStatus, "Invalid value for member");
         } else {
            if (data.machineBase != null) {
               this.machineBaseUtil.validate(data.machineBase);
            }

            if (data.messageSecurityData != null) {
               this.messageSecurityDataUtil.validate(data.messageSecurityData);
            }

         }
      }

      
      /**
       * Leaf members of this object give at most one change each. The nested objects contribute
       * whatever their own diff returns, already carrying qualified names such as
       * machineBase.name. Changes appear in this order: id, status, base members, security
       * members, reference id.
       */
      public List<ChangeDescription> diff(RegisteredPhysicalMachineInfo a, RegisteredPhysicalMachineInfo b) {
         List<ChangeDescription> changes = new ArrayList();
         MachineId destId = a == null ? null : a.id;
         MachineId srcId = b == null ? null : b.id;
         if (!DiffUtil.equals(destId, srcId)) {
            changes.add(new ChangeDescription(this.cNameId, ChangeType.MODIFY, DiffUtil.objectToString(destId), DiffUtil.objectToString(srcId)));
         }

         String destStatus = a == null ? null : a.status;
         String srcStatus = b == null ? null : b.status;
         if (!DiffUtil.equals(destStatus, srcStatus)) {
            changes.add(new ChangeDescription(this.cNameStatus, ChangeType.MODIFY, DiffUtil.objectToString(destStatus), DiffUtil.objectToString(srcStatus)));
         }

         RegisteredPhysicalMachineBase destMachineBase = a == null ? null : a.machineBase;
         RegisteredPhysicalMachineBase srcMachineBase = b == null ? null : b.machineBase;
         // Delegated even when one or both sides are null; the nested diff then treats the missing
         // side's fields as null.
         changes.addAll(this.machineBaseUtil.diff(destMachineBase, srcMachineBase));

         MessageSecurityData destMessageSecurityData = a == null ? null : a.messageSecurityData;
         MessageSecurityData srcMessageSecurityData = b == null ? null : b.messageSecurityData;
         changes.addAll(this.messageSecurityDataUtil.diff(destMessageSecurityData, srcMessageSecurityData));

         String destRefId = a == null ? null : a.refId;
         String srcRefId = b == null ? null : b.refId;
         if (!DiffUtil.equals(destRefId, srcRefId)) {
            changes.add(new ChangeDescription(this.cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(destRefId), DiffUtil.objectToString(srcRefId)));
         }

         return changes;
      }
   }
   /**
    * Maps the input for registering a machine: DNS name, operating system and an optional source
    * string. Unlike the base and info utils, all its members are writable through update, and
    * validation checks each of the three.
    */
   public class RegisterSpecUtil implements ServerUtil<RegisterSpec> {
      private final String prefix;
      private final String cNameDnsName;
      private final String cNameOperatingSystem;
      private final String cNameSource;
      
      public RegisterSpecUtil() {
         this(null);
      }
      public RegisterSpecUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }
         this.cNameDnsName = this.prefix + "dnsName";
         this.cNameOperatingSystem = this.prefix + "operatingSystem";
         this.cNameSource = this.prefix + "source";

      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * The DNS name is mandatory here, whereas the base util accepts null for its DNS name.
       */
      public void setDnsName(RegisterSpec data, Object rhs) {
         String value;
         if (rhs == null) {
            throw FaultUtil.createInvalidArgument(this.cNameDnsName, "A null value is invalid.");
         } else {
            if (!(rhs instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNameDnsName, String.class, "Invalid argument type for this member.");
            }
            value = (String)rhs;
         }

         data.dnsName = value;
      }
      public void setOperatingSystem(RegisterSpec data, Object rhs) {
         String value;
         if (rhs == null) {
            throw FaultUtil.createInvalidArgument(this.cNameOperatingSystem, "A null value is invalid.");
         } else {
            if (!(rhs instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNameOperatingSystem, String.class, "Invalid argument type for this member.");
            }
            value = (String)rhs;
         }

         data.operatingSystem = value;
      }
      public void setSource(RegisterSpec data, Object rhs) {
         String value;
         if (rhs == null) {
             value = null;
         } else {
            if (!(rhs instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNameSource, String.class, "Invalid argument type for this member.");
            }
            value = (String)rhs;
         }

         data.source = value;
      }

      /**
       * No read-only checks: with forUpdate true all three members can be set, and only unknown
       * names fault.
       */
      public void setMember(RegisterSpec data, String cName, Object rhs, boolean forUpdate) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameDnsName)) {
            this.setDnsName(data, rhs);
         } else if (cName.equals(this.cNameOperatingSystem)) {
            this.setOperatingSystem(data, rhs);
         } else if (cName.equals(this.cNameSource)) {
            this.setSource(data, rhs);
         } else if (forUpdate) {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }

      }

      /**
       * Applies entries in iteration order, then validates the whole spec. A validation fault is
       * thrown after the fields have already been changed, so the caller's object keeps the new
       * values.
       */
      public void update(RegisterSpec data, Map<String, Object> updates) {
         Iterator it = updates.entrySet().iterator();

         while(it.hasNext()) {
            Entry<String, Object> entry = (Entry)it.next();
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         this.validate(data);
      }

      
      public Class<RegisterSpec> getDataObjectClass() {
         return RegisterSpec.class;
      }

      public RegisterSpec create() {
         return new RegisterSpec();
      }

      
      /**
       * Reading runs no validate, so a stored spec whose DNS name is longer than 255 characters
       * loads without a fault.
       */
      public void read(RegisterSpec data, DALEntityDefinition schema, DALObjectStore.DALPartialObject partial) {
         Set<Entry<String, Object>> entrySet = (Set) schema.entrySet(partial);
         Iterator it = entrySet.iterator();

         while(it.hasNext()) {
            Entry<String, Object> entry = (Entry)it.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      
      /**
       * Writes only the attributes the schema defines; a null source is written as null when the
       * schema has it.
       */
      public void write(RegisterSpec data, DALEntityDefinition schema, DALObjectStore.DALPartialObject partial) {
         if (schema.getAttrDefn(this.cNameDnsName) != null) {
            schema.setInPartialObject(partial, this.cNameDnsName, data.dnsName);
         }
         if (schema.getAttrDefn(this.cNameOperatingSystem) != null) {
            schema.setInPartialObject(partial, this.cNameOperatingSystem, data.operatingSystem);
         }
         if (schema.getAttrDefn(this.cNameSource) != null) {
            schema.setInPartialObject(partial, this.cNameSource, data.source);
         }

      }

      /**
       * Each of the three members accepts a String or null as a query value; other types fault as
       * invalid types.
       */
      public Object checkForQuery(String cName, Object rhs) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameDnsName)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, String.class, "Invalid argument type for this member.");
            }
         } else if (cName.equals(this.cNameOperatingSystem)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, String.class, "Invalid argument type for this member.");
            }
         } else if (cName.equals(this.cNameSource)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      
      public Class<?> getClass(String cName) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameDnsName)) {
            return String.class;
         } else if (cName.equals(this.cNameOperatingSystem)) {
            return String.class;
         } else if (cName.equals(this.cNameSource)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      
      /**
       * Checks run in order and stop at the first failure: DNS name, then operating system, then
       * source.
       */
      public void validate(RegisterSpec data) {
         boolean validated = false;
         // Pattern.matches needs the whole string to match, so the DNS name must be 1 to 255
         // characters, none of them line terminators. Example: an empty name fails, a
         // 256-character name fails, and so does a name containing a newline.
         if (Pattern.matches(".{1,255}", data.dnsName)) {
            validated = true;
         }

         if (!validated) {
            throw FaultUtil.createInvalidArgument(this.cNameDnsName, "Invalid value for member");
         } else {
            // The flag is reset and reused for the operating-system check, which is an exact,
            // case-sensitive match against the listed strings, so windows 10 in lower case is
            // rejected.
            validated = false;
            if ("Windows XP".equals(data.operatingSystem)) {
               validated = true;
            } else if ("Windows Vista".equals(data.operatingSystem)) {
               validated = true;
            } else if ("Windows 7".equals(data.operatingSystem)) {
               validated = true;
            } else if ("Windows 8".equals(data.operatingSystem)) {
               validated = true;
            } else if ("Windows 10".equals(data.operatingSystem)) {
               validated = true;
            } else if ("Windows 11".equals(data.operatingSystem)) {
               validated = true;
            } else if ("Windows Server 2008R2".equals(data.operatingSystem)) {
               validated = true;
            } else if ("Windows Server 2012".equals(data.operatingSystem)) {
               validated = true;
            } else if ("Windows Server 2012R2".equals(data.operatingSystem)) {
               validated = true;
            } else if ("Windows Server 10".equals(data.operatingSystem)) {
               validated = true;
            } else if ("Windows Server 2016".equals(data.operatingSystem)) {
               validated = true;
            } else if ("Linux (other)".equals(data.operatingSystem)) {
               validated = true;
            } else if ("Linux Server (other)".equals(data.operatingSystem)) {
               validated = true;
            }

            if (!validated) {
               throw FaultUtil.createInvalidArgument(this.cNameOperatingSystem, "Invalid value for member");
            } else {
               // From here the flag marks an invalid value. It becomes true only for a non-empty
               // source that contains a character outside the printable-ASCII and blank (space or
               // tab) classes. Null and empty sources pass. Example: host 1 passes, a source
               // ending in a newline fails, and a source with a non-ASCII letter fails because
               // \p{Graph} covers ASCII only by default.
               validated = false;
               if (data.source != null && !"".equals(data.source) && !Pattern.matches("[\\p{Graph}\\p{Blank}]+", data.source)) {
                  validated = true;
               }

               if (validated) {
                  throw FaultUtil.createInvalidArgument(this.cNameSource, "Invalid value for member");
               }
            }
         }
      }

      
      /**
       * Compares the three members in order, and a null argument is treated as a spec with all
       * members null.
       */
      public List<ChangeDescription> diff(RegisterSpec a, RegisterSpec b) {
         List<ChangeDescription> changes = new ArrayList();
         String destDnsName = a == null ? null : a.dnsName;
         String srcDnsName = b == null ? null : b.dnsName;
         if (!DiffUtil.equals(destDnsName, srcDnsName)) {
            changes.add(new ChangeDescription(this.cNameDnsName, ChangeType.MODIFY, DiffUtil.objectToString(destDnsName), DiffUtil.objectToString(srcDnsName)));
         }

         String destOperatingSystem = a == null ? null : a.operatingSystem;
         String srcOperatingSystem = b == null ? null : b.operatingSystem;
         if (!DiffUtil.equals(destOperatingSystem, srcOperatingSystem)) {
            changes.add(new ChangeDescription(this.cNameOperatingSystem, ChangeType.MODIFY, DiffUtil.objectToString(destOperatingSystem), DiffUtil.objectToString(srcOperatingSystem)));
         }

         String destSource = a == null ? null : a.source;
         String srcSource = b == null ? null : b.source;
         if (!DiffUtil.equals(destSource, srcSource)) {
            changes.add(new ChangeDescription(this.cNameSource, ChangeType.MODIFY, DiffUtil.objectToString(destSource), DiffUtil.objectToString(srcSource)));
         }

         return changes;
      }
   }
   /**
    * Maps the outcome of a registration: the machine identifier and a pairing token. Both are
    * mandatory on set, and both are writable through update.
    */
   public class RegisterResultUtil implements ServerUtil<RegisterResult> {
      private final String prefix;
      private final String cNameId;
      private final String cNamePairingToken;
      
      public RegisterResultUtil() {
         this(null);
      }
      public RegisterResultUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }
         this.cNameId = this.prefix + "id";
         this.cNamePairingToken = this.prefix + "pairingToken";

      }

      public String getPrefix() {
         return this.prefix;
      }

      public void setId(RegisterResult data, Object rhs) {
         MachineId value;
         if (rhs == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         } else {
            if (!(rhs instanceof MachineId)) {
               throw FaultUtil.createInvalidType(this.cNameId, MachineId.class, "Invalid argument type for this member.");
            }
            value = (MachineId)rhs;
         }

         data.id = value;
      }
      /**
       * A null token is rejected, while any non-null string, including an empty one, is accepted.
       */
      public void setPairingToken(RegisterResult data, Object rhs) {
         String value;
         if (rhs == null) {
            throw FaultUtil.createInvalidArgument(this.cNamePairingToken, "A null value is invalid.");
         } else {
            if (!(rhs instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNamePairingToken, String.class, "Invalid argument type for this member.");
            }
            value = (String)rhs;
         }

         data.pairingToken = value;
      }

      /**
       * Both members can be set on update; unknown names fault only when forUpdate is true.
       */
      public void setMember(RegisterResult data, String cName, Object rhs, boolean forUpdate) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameId)) {
            this.setId(data, rhs);
         } else if (cName.equals(this.cNamePairingToken)) {
            this.setPairingToken(data, rhs);
         } else if (forUpdate) {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }

      }

      public void update(RegisterResult data, Map<String, Object> updates) {
         Iterator it = updates.entrySet().iterator();

         while(it.hasNext()) {
            Entry<String, Object> entry = (Entry)it.next();
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         this.validate(data);
      }

      
      public Class<RegisterResult> getDataObjectClass() {
         return RegisterResult.class;
      }

      public RegisterResult create() {
         return new RegisterResult();
      }

      
      /**
       * Like the other utils, reading ignores unknown names but faults if a stored id or token is
       * null.
       */
      public void read(RegisterResult data, DALEntityDefinition schema, DALObjectStore.DALPartialObject partial) {
         Set<Entry<String, Object>> entrySet = (Set) schema.entrySet(partial);
         Iterator it = entrySet.iterator();

         while(it.hasNext()) {
            Entry<String, Object> entry = (Entry)it.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      
      /**
       * Writes the id and token only when the schema defines them; no nested objects are involved.
       */
      public void write(RegisterResult data, DALEntityDefinition schema, DALObjectStore.DALPartialObject partial) {
         if (schema.getAttrDefn(this.cNameId) != null) {
            schema.setInPartialObject(partial, this.cNameId, data.id);
         }
         if (schema.getAttrDefn(this.cNamePairingToken) != null) {
            schema.setInPartialObject(partial, this.cNamePairingToken, data.pairingToken);
         }

      }

      /**
       * The id must be a MachineId and the token a String; null passes for either because the cast
       * succeeds.
       */
      public Object checkForQuery(String cName, Object rhs) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameId)) {
            try {
               return (MachineId)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, MachineId.class, "Invalid argument type for this member.");
            }
         } else if (cName.equals(this.cNamePairingToken)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cName, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      
      public Class<?> getClass(String cName) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (cName.equals(this.cNameId)) {
            return MachineId.class;
         } else if (cName.equals(this.cNamePairingToken)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

      
      /**
       * No checks, so update applies any well-typed, non-null values without further validation.
       */
      public void validate(RegisterResult data) {
      }

      
      /**
       * Same scheme as the other diffs: MachineId values are compared with DiffUtil.equals and
       * reported through DiffUtil.objectToString, and the id is listed before the token.
       */
      public List<ChangeDescription> diff(RegisterResult a, RegisterResult b) {
         List<ChangeDescription> changes = new ArrayList();
         MachineId destId = a == null ? null : a.id;
         MachineId srcId = b == null ? null : b.id;
         if (!DiffUtil.equals(destId, srcId)) {
            changes.add(new ChangeDescription(this.cNameId, ChangeType.MODIFY, DiffUtil.objectToString(destId), DiffUtil.objectToString(srcId)));
         }

         String destPairingToken = a == null ? null : a.pairingToken;
         String srcPairingToken = b == null ? null : b.pairingToken;
         if (!DiffUtil.equals(destPairingToken, srcPairingToken)) {
            changes.add(new ChangeDescription(this.cNamePairingToken, ChangeType.MODIFY, DiffUtil.objectToString(destPairingToken), DiffUtil.objectToString(srcPairingToken)));
         }

         return changes;
      }
   }
}
