package com.vmware.vdi.vlsi.cname.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.resources.RegisteredPhysicalMachine;
import com.vmware.vdi.vlsi.cname.CName;

/** Holds the CName-helper classes for the types of
 *  {@link RegisteredPhysicalMachine}.
 */
public class RegisteredPhysicalMachineCName {

/** A CName-helper class for entity class {@link RegisteredPhysicalMachine.RegisteredPhysicalMachineBase}. */
   public static class RegisteredPhysicalMachineBaseCName extends CName<RegisteredPhysicalMachine.RegisteredPhysicalMachineBase> {
      // The name of the physical machine
      public final CName<String> name;
      // The Dns name of the physical machine
      public final CName<String> dnsName;
      // The description of the physical machine
      public final CName<String> description;
      // The operating system of the physical machine
      public final CName<String> operatingSystem;

   /** A CName-helper class for entity class {@link RegisteredPhysicalMachine.RegisteredPhysicalMachineBase}. */
      public RegisteredPhysicalMachineBaseCName() {
         // Null base means the field names stand alone, as "name" and "dnsName".
         this(null);
      }

   /** A CName-helper class for entity class {@link RegisteredPhysicalMachine.RegisteredPhysicalMachineBase}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public RegisteredPhysicalMachineBaseCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // Base "machineBase" turns "name" into "machineBase.name"; the dot is added only when a
         // base is given.
         final String prefix = (baseName == null ? "" : baseName + ".");
         name = new CName<String>(prefix + "name");
         dnsName = new CName<String>(prefix + "dnsName");
         description = new CName<String>(prefix + "description");
         operatingSystem = new CName<String>(prefix + "operatingSystem");
      }
   }

/** A CName-helper class for entity class {@link RegisteredPhysicalMachine.MessageSecurityData}. */
   public static class MessageSecurityDataCName extends CName<RegisteredPhysicalMachine.MessageSecurityData> {
      // The message security mode of the machine
      public final CName<String> messageSecurityMode;
      // Whether the enhanced message security mode is supported by the machine
      public final CName<Boolean> messageSecurityEnhancedModeSupported;

   /** A CName-helper class for entity class {@link RegisteredPhysicalMachine.MessageSecurityData}. */
      public MessageSecurityDataCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link RegisteredPhysicalMachine.MessageSecurityData}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public MessageSecurityDataCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // Base "sec" yields "sec.messageSecurityMode"; with no base the names are bare.
         final String prefix = (baseName == null ? "" : baseName + ".");
         messageSecurityMode = new CName<String>(prefix + "messageSecurityMode");
         messageSecurityEnhancedModeSupported = new CName<Boolean>(prefix + "messageSecurityEnhancedModeSupported");
      }
   }

/** A CName-helper class for entity class {@link RegisteredPhysicalMachine.RegisteredPhysicalMachineInfo}. */
   public static class RegisteredPhysicalMachineInfoCName extends CName<RegisteredPhysicalMachine.RegisteredPhysicalMachineInfo> {
      /** Shared instance with an empty base name. */
      public static final RegisteredPhysicalMachineInfoCName REGISTERED_PHYSICAL_MACHINE_INFO_CNAME = new RegisteredPhysicalMachineInfoCName();
      // The machine id
      public final CName<MachineId> id;
      // The registration status
      public final CName<String> status;
      // The base info of the machine
      public final RegisteredPhysicalMachineBaseCName machineBase;
      // The message security data of the machine
      public final MessageSecurityDataCName messageSecurityData;
      // Optional reference id
      public final CName<String> refId;

   /** A CName-helper class for entity class {@link RegisteredPhysicalMachine.RegisteredPhysicalMachineInfo}. */
      public RegisteredPhysicalMachineInfoCName() {
         // Delegates with null so that every field name has no prefix and this object's own name
         // is empty.
         this(null);
      }

   /** A CName-helper class for entity class {@link RegisteredPhysicalMachine.RegisteredPhysicalMachineInfo}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public RegisteredPhysicalMachineInfoCName(final String baseName) {
         // A null base name gives this object the empty name, while a non-null one, even "", is
         // used as given.
         super(baseName == null ? "" : baseName);
         // Nested names get the base plus a dot, so base "info" yields "info.id"; with no base
         // they are bare, as "id". An empty non-null base yields a leading dot, as ".id".
         final String prefix = (baseName == null ? "" : baseName + ".");
         id = new CName<MachineId>(prefix + "id");
         status = new CName<String>(prefix + "status");
         // Nested helpers receive the full dotted path as their own base, so their fields read
         // "info.machineBase.dnsName" under base "info" and "machineBase.dnsName" with no base.
         machineBase = new RegisteredPhysicalMachineBaseCName(prefix + "machineBase");
         // Same nesting rule: the security fields become "messageSecurityData.messageSecurityMode"
         // under the shared instance.
         messageSecurityData = new MessageSecurityDataCName(prefix + "messageSecurityData");
         refId = new CName<String>(prefix + "refId");
      }
   }

/** A CName-helper class for entity class {@link RegisteredPhysicalMachine.RegisterSpec}. */
   public static class RegisterSpecCName extends CName<RegisteredPhysicalMachine.RegisterSpec> {
      // Physical machine DNS name
      public final CName<String> dnsName;
      // Physical machine OS
      public final CName<String> operatingSystem;
      // Registration source
      public final CName<String> source;

   /** A CName-helper class for entity class {@link RegisteredPhysicalMachine.RegisterSpec}. */
      public RegisterSpecCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link RegisteredPhysicalMachine.RegisterSpec}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public RegisterSpecCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // With base "spec", the field names become "spec.dnsName", "spec.operatingSystem" and
         // "spec.source".
         final String prefix = (baseName == null ? "" : baseName + ".");
         dnsName = new CName<String>(prefix + "dnsName");
         operatingSystem = new CName<String>(prefix + "operatingSystem");
         source = new CName<String>(prefix + "source");
      }
   }

/** A CName-helper class for entity class {@link RegisteredPhysicalMachine.RegisterResult}. */
   public static class RegisterResultCName extends CName<RegisteredPhysicalMachine.RegisterResult> {
      // The machine ID allocated at registration
      public final CName<MachineId> id;
      // The pairing token
      public final CName<String> pairingToken;

   /** A CName-helper class for entity class {@link RegisteredPhysicalMachine.RegisterResult}. */
      public RegisterResultCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link RegisteredPhysicalMachine.RegisterResult}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public RegisterResultCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // Base "result" yields "result.id" and "result.pairingToken".
         final String prefix = (baseName == null ? "" : baseName + ".");
         id = new CName<MachineId>(prefix + "id");
         pairingToken = new CName<String>(prefix + "pairingToken");
      }
   }

}
