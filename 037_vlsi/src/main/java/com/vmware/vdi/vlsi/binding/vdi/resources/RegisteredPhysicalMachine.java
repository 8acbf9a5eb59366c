/*
 * Declares the binding for a managed object that registers a physical machine as a desktop, looks
 * it up by machine ID, and deletes it. Each operation returns nothing directly and delivers its
 * outcome through a Future completion. A RegisterSpec goes into register, and a RegisterResult
 * carrying a MachineId and a pairing token comes back. That same kind of MachineId is what get and
 * delete take, and get answers with a RegisteredPhysicalMachineInfo that nests a
 * RegisteredPhysicalMachineBase and, from version2 on, a MessageSecurityData. The nested data
 * classes are mutable beans on DynamicDataImpl whose annotations give their WSDL name, property
 * order and the version each property belongs to.
 */
package com.vmware.vdi.vlsi.binding.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version12;
import com.vmware.vdi.vlsi.binding.vdi.version.version2;
import com.vmware.vdi.vlsi.binding.vdi.version.version20;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The <code>RegisteredPhysicalMachine</code> managed object type provides APIs
 * to register a physical machine as VDI desktop, to look it up and to delete it.
 */
@wsdlName("RegisteredPhysicalMachine")
@managed
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.resources.RegisteredPhysicalMachine")
public interface RegisteredPhysicalMachine
      extends ManagedObject
{

   /**
    * The information for registering a physical machine as VDI
    * desktop. Input parameter to register method.
    */
   @wsdlName("RegisteredPhysicalMachineRegisterSpec")
   @data
   @versionClass(version1.class)
   @propertyOrder({"dnsName","operatingSystem","source"})
   public static class RegisterSpec
         extends DynamicDataImpl
   {
      // Fixed serialization version shared by every data class here; changing it makes instances
      // serialized under the old value fail to deserialize into this class.
      private static final long serialVersionUID = 1l;

      /**
       * DNS name of the physical machine being registered as VDI desktop.
       */
      public String dnsName;
      /**
       * Operating system identifier.
       */
      public String operatingSystem;
      // Has no getter-level requirement like the other two: its accessors carry @optional, so a
      // spec may leave it null while dnsName and operatingSystem are not marked optional.
      public String source;

      // Leaves all three fields null; callers fill them afterwards through the setters or by
      // assigning the public fields directly.
      public RegisterSpec()
      {
      }

      // Copies the arguments into the fields as given, with no checks, so any of them may be null
      // here even where the accessors are not marked optional.
      public RegisterSpec(
            String dnsName,
            String operatingSystem,
            String source)
      {
         this.dnsName = dnsName;
         this.operatingSystem = operatingSystem;
         this.source = source;
      }

      @versionClass(version1.class)
      public String getDnsName()
      {
         return this.dnsName;
      }

      @versionClass(version1.class)
      public void setDnsName(String dnsName)
      {
         this.dnsName = dnsName;
      }

      @versionClass(version1.class)
      public String getOperatingSystem()
      {
         return this.operatingSystem;
      }

      @versionClass(version1.class)
      public void setOperatingSystem(String operatingSystem)
      {
         this.operatingSystem = operatingSystem;
      }

      // @optional on both accessors is what marks source as omissible; the other two properties
      // lack it.
      @optional
      @versionClass(version1.class)
      public String getSource()
      {
         return this.source;
      }

      @optional
      @versionClass(version1.class)
      public void setSource(String source)
      {
         this.source = source;
      }

      // Builds a multi-line block: a type label, then dynamicType, then dynamicProperty, then the
      // declared fields in the same order as @propertyOrder, each on its own line indented three
      // spaces.
      public String toString()
      {
         // 200 is only an initial capacity hint; the builder grows if the text is longer, for
         // example when there are many dynamic properties.
         StringBuilder builder = new StringBuilder(200);
         // The label uses the short name vdi.resources.RegisterSpec, not the
         // RegisteredPhysicalMachineRegisterSpec WSDL name, so logs show this label instead of the
         // wire name.
         builder.append("(vdi.resources.RegisterSpec) {\n");
         builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         builder.append("   ").append("dynamicProperty = ");
         // A null dynamic-property array prints as the word null; an empty array takes the else
         // branch and prints an opening bracket line followed directly by the closing bracket.
         if ((getDynamicProperty() == null )) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            // Each element goes on its own line indented six spaces; with two elements the output
            // is "[", "      p0,", "      p1", "   ]", so the comma appears after every element
            // but the last.
            for (int i = 0; (i<getDynamicProperty().length); i ++ ) {
               builder.append("      ");
               // Concatenating with the empty string turns a null element into the text null
               // instead of throwing, so a sparse array still prints.
               builder.append(StringUtil.indent((""+getDynamicProperty()[i]), true));
               if ((i<(getDynamicProperty().length-1))) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append( "   ").append("]");
         }
         builder.append(",\n");
         builder.append("   ").append("dnsName = ").append(getDnsName()).append(",\n");
         builder.append("   ").append("operatingSystem = ").append(getOperatingSystem()).append(",\n");
         // The last field closes the block with a newline and brace and takes no trailing comma,
         // matching the comma rule used for dynamic properties.
         builder.append("   ").append("source = ").append(getSource()).append("\n}");
         return builder.toString();
      }

   }
   /**
    * The result of the register method.
    */
   @wsdlName("RegisteredPhysicalMachineRegisterResult")
   @data
   @versionClass(version1.class)
   @propertyOrder({"id","pairingToken"})
   public static class RegisterResult
         extends DynamicDataImpl
   {
      // Same fixed value as the other data classes; it is per class, so the shared number does not
      // tie these classes together.
      private static final long serialVersionUID = 1l;

      /**
       * The ID of the machine created by the registration.
       */
      public MachineId id;
      /**
       * Token the physical machine uses to pair with the server.
       */
      public String pairingToken;

      public RegisterResult()
      {
      }

      // Stores the given MachineId reference as is, so later changes made through the caller's
      // reference are visible here too.
      public RegisterResult(
            MachineId id,
            String pairingToken)
      {
         this.id = id;
         this.pairingToken = pairingToken;
      }

      @versionClass(version1.class)
      public MachineId getId()
      {
         return this.id;
      }

      @versionClass(version1.class)
      public void setId(MachineId id)
      {
         this.id = id;
      }

      @versionClass(version1.class)
      public String getPairingToken()
      {
         return this.pairingToken;
      }

      @versionClass(version1.class)
      public void setPairingToken(String pairingToken)
      {
         this.pairingToken = pairingToken;
      }

      public String toString()
      {
         // Smaller capacity hint than RegisterSpec because only two fields follow the common
         // header.
         StringBuilder builder = new StringBuilder(160);
         builder.append("(vdi.resources.RegisterResult) {\n");
         builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         builder.append("   ").append("dynamicProperty = ");
         if ((getDynamicProperty() == null )) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; (i<getDynamicProperty().length); i ++ ) {
               builder.append("      ");
               builder.append(StringUtil.indent((""+getDynamicProperty()[i]), true));
               if ((i<(getDynamicProperty().length-1))) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append( "   ").append("]");
         }
         builder.append(",\n");
         builder.append("   ").append("id = ");
         // A missing id prints as null; a present one is rendered through its own toString and
         // passed to StringUtil.indent with false, unlike the true flag used for dynamic-property
         // elements.
         if ((getId() == null )) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent((""+getId()), false));
         }
         builder.append(",\n");
         // The pairing token is appended verbatim, so the full token text appears in any string
         // produced by this method.
         builder.append("   ").append("pairingToken = ").append(getPairingToken()).append("\n}");
         return builder.toString();
      }

   }
   /**
    * Base information for RegisteredPhysicalMachineInfo.
    */
   @wsdlName("RegisteredPhysicalMachineBase")
   @data
   @versionClass(version1.class)
   @propertyOrder({"name","dnsName","description","operatingSystem"})
   public static class RegisteredPhysicalMachineBase
         extends DynamicDataImpl
   {
      // Serialization version for the base-info class, kept at the same fixed value.
      private static final long serialVersionUID = 1l;

      /**
       * Name of the RegisteredPhysicalMachine.
       */
      public String name;
      /**
       * DNS name of the RegisteredPhysicalMachine.
       */
      public String dnsName;
      /**
       * Description of the RegisteredPhysicalMachine.
       */
      public String description;
      /**
       * Operating system identifier.
       */
      public String operatingSystem;

      // Leaves every field null; three of the four properties are @optional, so an instance built
      // this way is missing only operatingSystem among required values.
      public RegisteredPhysicalMachineBase()
      {
      }

      public RegisteredPhysicalMachineBase(
            String name,
            String dnsName,
            String description,
            String operatingSystem)
      {
         this.name = name;
         this.dnsName = dnsName;
         this.description = description;
         this.operatingSystem = operatingSystem;
      }

      // name, dnsName and description are optional here even though dnsName is required when
      // registering through RegisterSpec.
      @optional
      @versionClass(version1.class)
      public String getName()
      {
         return this.name;
      }

      @optional
      @versionClass(version1.class)
      public void setName(String name)
      {
         this.name = name;
      }

      @optional
      @versionClass(version1.class)
      public String getDnsName()
      {
         return this.dnsName;
      }

      @optional
      @versionClass(version1.class)
      public void setDnsName(String dnsName)
      {
         this.dnsName = dnsName;
      }

      // description belongs to version12 while the class and its other properties belong to
      // version1, so peers on an earlier version do not know this property.
      @optional
      @versionClass(version12.class)
      public String getDescription()
      {
         return this.description;
      }

      @optional
      @versionClass(version12.class)
      public void setDescription(String description)
      {
         this.description = description;
      }

      // operatingSystem is the only property of this class without @optional.
      @versionClass(version1.class)
      public String getOperatingSystem()
      {
         return this.operatingSystem;
      }

      @versionClass(version1.class)
      public void setOperatingSystem(String operatingSystem)
      {
         this.operatingSystem = operatingSystem;
      }

      public String toString()
      {
         // Capacity hint sized for four string fields after the common header.
         StringBuilder builder = new StringBuilder(240);
         builder.append("(vdi.resources.RegisteredPhysicalMachineBase) {\n");
         builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         builder.append("   ").append("dynamicProperty = ");
         if ((getDynamicProperty() == null )) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; (i<getDynamicProperty().length); i ++ ) {
               builder.append("      ");
               builder.append(StringUtil.indent((""+getDynamicProperty()[i]), true));
               if ((i<(getDynamicProperty().length-1))) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append( "   ").append("]");
         }
         builder.append(",\n");
         builder.append("   ").append("name = ").append(getName()).append(",\n");
         builder.append("   ").append("dnsName = ").append(getDnsName()).append(",\n");
         // A description that was never set prints as null, the same as any unset optional string.
         builder.append("   ").append("description = ").append(getDescription()).append(",\n");
         builder.append("   ").append("operatingSystem = ").append(getOperatingSystem()).append("\n}");
         return builder.toString();
      }

   }
   /**
    * Message security data of a registered physical machine.
    */
   @wsdlName("RegisteredPhysicalMachineMessageSecurityData")
   @data
   @versionClass(version2.class)
   @propertyOrder({"messageSecurityMode","messageSecurityEnhancedModeSupported"})
   public static class MessageSecurityData
         extends DynamicDataImpl
   {
      // Serialization version for the security-data class, which as a whole belongs to version2.
      private static final long serialVersionUID = 1l;

      /**
       * Message security mode of the RegisteredPhysicalMachine.
       */
      public String messageSecurityMode;
      /**
       * Whether the enhanced message security mode is supported.
       */
      public boolean messageSecurityEnhancedModeSupported;

      // Leaves the mode null and the flag false, the default for a primitive boolean.
      public MessageSecurityData()
      {
      }

      // Takes a primitive boolean, so the flag always has a definite value.
      public MessageSecurityData(
            String messageSecurityMode,
            boolean messageSecurityEnhancedModeSupported)
      {
         this.messageSecurityMode = messageSecurityMode;
         this.messageSecurityEnhancedModeSupported = messageSecurityEnhancedModeSupported;
      }

      @versionClass(version2.class)
      public String getMessageSecurityMode()
      {
         return this.messageSecurityMode;
      }

      @versionClass(version2.class)
      public void setMessageSecurityMode(String messageSecurityMode)
      {
         this.messageSecurityMode = messageSecurityMode;
      }

      // The boolean getter uses the is prefix; because the field is primitive, an unset flag
      // cannot be told apart from an explicit false.
      @versionClass(version2.class)
      public boolean isMessageSecurityEnhancedModeSupported()
      {
         return this.messageSecurityEnhancedModeSupported;
      }

      @versionClass(version2.class)
      public void setMessageSecurityEnhancedModeSupported(boolean messageSecurityEnhancedModeSupported)
      {
         this.messageSecurityEnhancedModeSupported = messageSecurityEnhancedModeSupported;
      }

      public String toString()
      {
         StringBuilder builder = new StringBuilder(160);
         builder.append("(vdi.resources.MessageSecurityData) {\n");
         builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         builder.append("   ").append("dynamicProperty = ");
         if ((getDynamicProperty() == null )) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; (i<getDynamicProperty().length); i ++ ) {
               builder.append("      ");
               builder.append(StringUtil.indent((""+getDynamicProperty()[i]), true));
               if ((i<(getDynamicProperty().length-1))) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append( "   ").append("]");
         }
         builder.append(",\n");
         builder.append("   ").append("messageSecurityMode = ").append(getMessageSecurityMode()).append(",\n");
         // The flag prints as true or false and never as null, unlike the string fields.
         builder.append("   ").append("messageSecurityEnhancedModeSupported = ").append(isMessageSecurityEnhancedModeSupported()).append("\n}");
         return builder.toString();
      }

   }
   /**
    * Information for the RegisteredPhysicalMachine.
    */
   @wsdlName("RegisteredPhysicalMachineInfo")
   @data
   @versionClass(version1.class)
   @propertyOrder({"id","status","machineBase","messageSecurityData","refId"})
   public static class RegisteredPhysicalMachineInfo
         extends DynamicDataImpl
   {
      // Serialization version for the info class returned by get.
      private static final long serialVersionUID = 1l;

      /**
       * The ID of the RegisteredPhysicalMachine.
       */
      public MachineId id;
      /**
       * Current registration status of the machine.
       */
      public String status;
      /**
       * Base information for the RegisteredPhysicalMachine.
       */
      public RegisteredPhysicalMachineBase machineBase;
      /**
       * Message security data of the machine.
       */
      public MessageSecurityData messageSecurityData;
      /**
       * Reference ID of this registered physical machine.
       */
      public String refId;

      // Leaves all references null and creates no nested base or security-data object, so callers
      // must check getMachineBase before dereferencing it.
      public RegisteredPhysicalMachineInfo()
      {
      }

      // Stores the nested objects by reference, without copying; editing a
      // RegisteredPhysicalMachineBase after passing it in changes this info as well.
      public RegisteredPhysicalMachineInfo(
            MachineId id,
            String status,
            RegisteredPhysicalMachineBase machineBase,
            MessageSecurityData messageSecurityData,
            String refId)
      {
         this.id = id;
         this.status = status;
         this.machineBase = machineBase;
         this.messageSecurityData = messageSecurityData;
         this.refId = refId;
      }

      // id, status and machineBase have no @optional, while messageSecurityData and refId do.
      @versionClass(version1.class)
      public MachineId getId()
      {
         return this.id;
      }

      @versionClass(version1.class)
      public void setId(MachineId id)
      {
         this.id = id;
      }

      @versionClass(version1.class)
      public String getStatus()
      {
         return this.status;
      }

      @versionClass(version1.class)
      public void setStatus(String status)
      {
         this.status = status;
      }

      @versionClass(version1.class)
      public RegisteredPhysicalMachineBase getMachineBase()
      {
         return this.machineBase;
      }

      @versionClass(version1.class)
      public void setMachineBase(RegisteredPhysicalMachineBase machineBase)
      {
         this.machineBase = machineBase;
      }

      // Added in version2 and optional, so an info from a peer on version1 leaves this null.
      @optional
      @versionClass(version2.class)
      public MessageSecurityData getMessageSecurityData()
      {
         return this.messageSecurityData;
      }

      @optional
      @versionClass(version2.class)
      public void setMessageSecurityData(MessageSecurityData messageSecurityData)
      {
         this.messageSecurityData = messageSecurityData;
      }

      // refId is tagged version20, the latest version among this class's properties, and is
      // optional, so it is null when absent.
      @optional
      @versionClass(version20.class)
      public String getRefId()
      {
         return this.refId;
      }

      @optional
      @versionClass(version20.class)
      public void setRefId(String refId)
      {
         this.refId = refId;
      }

      public String toString()
      {
         // Largest capacity hint in this file because two nested objects are expanded inline.
         StringBuilder builder = new StringBuilder(280);
         builder.append("(vdi.resources.RegisteredPhysicalMachineInfo) {\n");
         builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         builder.append("   ").append("dynamicProperty = ");
         if ((getDynamicProperty() == null )) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; (i<getDynamicProperty().length); i ++ ) {
               builder.append("      ");
               builder.append(StringUtil.indent((""+getDynamicProperty()[i]), true));
               if ((i<(getDynamicProperty().length-1))) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append( "   ").append("]");
         }
         builder.append(",\n");
         // Each nested object is printed in full through its own toString, so the result contains
         // the MachineId, base-info and security-data blocks inside this one.
         builder.append("   ").append("id = ");
         if ((getId() == null )) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent((""+getId()), false));
         }
         builder.append(",\n");
         builder.append("   ").append("status = ").append(getStatus()).append(",\n");
         // A null machineBase prints as null instead of throwing, even though the property is not
         // marked optional.
         builder.append("   ").append("machineBase = ");
         if ((getMachineBase() == null )) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent((""+getMachineBase()), false));
         }
         builder.append(",\n");
         builder.append("   ").append("messageSecurityData = ");
         // Null here is the normal case for peers on a version before version2.
         if ((getMessageSecurityData() == null )) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent((""+getMessageSecurityData()), false));
         }
         builder.append(",\n");
         // refId is printed last, matching its last place in @propertyOrder, and closes the block
         // without a trailing comma.
         builder.append("   ").append("refId = ").append(getRefId()).append("\n}");
         return builder.toString();
      }

   }
   /**
    * Gets the RegisteredPhysicalMachineInfo for the RegisteredPhysicalMachine
    * whose id property matches with the 'id' parameter.
    *
    * @param id The ID of RegisteredPhysicalMachine for which the corresponding
    * RegisteredPhysicalMachineInfo is to be returned.
    */
   @wsdlName("RegisteredPhysicalMachine_Get")
   @versionClass(version1.class)
   public void get(
         @name("id")
         @versionClass(version1.class)
         MachineId id,
         Future<RegisteredPhysicalMachineInfo> _completion);

   /**
    * Deletes the RegisteredPhysicalMachine with the given ID.
    *
    * @param id The ID of the machine being deleted.
    */
   @wsdlName("RegisteredPhysicalMachine_Delete")
   @versionClass(version1.class)
   public void delete(
         @name("id")
         @versionClass(version1.class)
         MachineId id,
         Future<Void> _completion);

   /**
    * Registers the physical machine described by the 'spec' parameter. The
    * result holds the ID of the registered machine and a pairing token.
    *
    * @param spec Specification of the machine to register.
    */
   @wsdlName("RegisteredPhysicalMachine_Register")
   @versionClass(version1.class)
   public void register(
         @name("spec")
         @versionClass(version1.class)
         RegisterSpec spec,
         Future<RegisterResult> _completion);

}
