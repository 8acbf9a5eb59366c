package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import static com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument;
import static com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.AuthenticationData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.BackupData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.ConnectionServerInfo;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.GeneralData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.MessageSecurityData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.SecurityServerPairingData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ConnectionServerUtil {

   // Maps the fields of ConnectionServerInfo to and from its DAL representation,
   // handles member updates and queries, and computes diffs.
   static class ConnectionServerInfoUtil
   implements ServerUtil<ConnectionServerInfo> {
      public ConnectionServerInfoUtil(
         ) {
         this(null);
      }
      public String getPrefix(
         ) {
         return prefix;
      }
      @Override
      public Class<ConnectionServerInfo> getDataObjectClass(
         ) {
         return ConnectionServerInfo.class;
      }
      @Override
      public ConnectionServerInfo create(
         ) {
         return new ConnectionServerInfo();
      }
      public void setId(
         ConnectionServerInfo info,
         Object value
         ) {
         if (value == null) {throw createInvalidArgument(cNameId, "A null value is invalid.");}
         if (value instanceof ConnectionServerId) {
            info.id = (ConnectionServerId) value;
            return;
         }
         throw createInvalidType(cNameId, ConnectionServerId.class, "Invalid argument type for this member.");
      }
      public void setGeneral(
         ConnectionServerInfo info,
         Object value
         ) {
         if (value == null) {throw createInvalidArgument(cNameGeneral, "A null value is invalid.");}
         if (value instanceof GeneralData) {
            info.general = (GeneralData) value;
            return;
         }
         throw createInvalidType(cNameGeneral, GeneralData.class, "Invalid argument type for this member.");
      }
      public void setAuthentication(
         ConnectionServerInfo info,
         Object value
         ) {
         if (value == null) {throw createInvalidArgument(cNameAuthentication, "A null value is invalid.");}
         if (value instanceof AuthenticationData) {
            info.authentication = (AuthenticationData) value;
            return;
         }
         throw createInvalidType(cNameAuthentication, AuthenticationData.class, "Invalid argument type for this member.");
      }
      public void setBackup(
         ConnectionServerInfo info,
         Object value
         ) {
         if (value == null) {throw createInvalidArgument(cNameBackup, "A null value is invalid.");}
         if (value instanceof BackupData) {
            info.backup = (BackupData) value;
            return;
         }
         throw createInvalidType(cNameBackup, BackupData.class, "Invalid argument type for this member.");
      }
      @Deprecated
      public void setSecurityServerPairing(
         ConnectionServerInfo info,
         Object value
         ) {
         if (value == null) {
            info.securityServerPairing = null;
         } else if (value instanceof SecurityServerPairingData) {
            info.securityServerPairing = (SecurityServerPairingData) value;
         } else {
         throw createInvalidType(cNameSecurityServerPairing, SecurityServerPairingData.class,
	   	       "Invalid argument type for this member.");}
      }
      public void setMessageSecurity(
         ConnectionServerInfo info,
         Object value
         ) {
         if (value == null) {throw createInvalidArgument(cNameMessageSecurity, "A null value is invalid.");}
         if (value instanceof MessageSecurityData) {
            info.messageSecurity = (MessageSecurityData) value;
            return;
         }
         throw createInvalidType(cNameMessageSecurity, MessageSecurityData.class, "Invalid argument type for this member.");
      }
      public void setRefId(
         ConnectionServerInfo info,
         Object value
         ) {
         if (value == null) {
            info.refId = null;
         } else if (value instanceof String) {
            info.refId = (String) value;
         } else {
         throw createInvalidType(cNameRefId, String.class,
	   	       "Invalid argument type for this member.");}
      }
      public void setMember(
         ConnectionServerInfo info,
         String name,
         Object value,
         boolean update
         ) {
         // A null name is reported as the literal "null" because there is no name to report.
         if (name == null) {throw createInvalidArgument("null", "Invalid member name.");}
         if (name.equals(cNameId)) {
            // Whole nested objects and the id and refId can only be set at creation or on read; an
            // update may change nested fields only by their dotted names.
            if (update) {throw createInvalidArgument(name, "Cannot update read-only member.");}
            setId(info,value);
         } else if (name.equals(cNameGeneral)) {
            if (update) {throw createInvalidArgument(name, "Cannot update member with read-only fields.");}
            setGeneral(info,value);
         } else if (name.startsWith(generalUtil.getPrefix())) {
            // A nested field may arrive before its parent object, so an empty GeneralData is
            // created to hold it; later fields of the same group land on that instance.
            if (info.general == null) {
               info.general = new GeneralData();
            }
            generalUtil.setMember(info.general,name,value,update);
         } else if (name.equals(cNameAuthentication)) {
            if (update) {throw createInvalidArgument(name, "Cannot update member with read-only fields.");}
            setAuthentication(info,value);
         } else if (name.startsWith(authenticationUtil.getPrefix())) {
            if (info.authentication == null) {
               info.authentication = new AuthenticationData();
            }
            authenticationUtil.setMember(info.authentication,name,value,update);
         } else if (name.equals(cNameBackup)) {
            if (update) {throw createInvalidArgument(name, "Cannot update member with read-only fields.");}
            setBackup(info,value);
         } else if (name.startsWith(backupUtil.getPrefix())) {
            if (info.backup == null) {
               info.backup = new BackupData();
            }
            backupUtil.setMember(info.backup,name,value,update);
         } else if (name.equals(cNameSecurityServerPairing)) {
            // This is the only member that takes no read-only check and accepts null, so an update
            // can clear it.
            setSecurityServerPairing(info,value);
         } else if (name.equals(cNameMessageSecurity)) {
            if (update) {throw createInvalidArgument(name, "Cannot update member with read-only fields.");}
            setMessageSecurity(info,value);
         } else if (name.startsWith(messageSecurityUtil.getPrefix())) {
            if (info.messageSecurity == null) {
               info.messageSecurity = new MessageSecurityData();
            }
            messageSecurityUtil.setMember(info.messageSecurity,name,value,update);
         } else if (name.equals(cNameRefId)) {
            if (update) {throw createInvalidArgument(name, "Cannot update read-only member.");}
            setRefId(info,value);
         } else if (update) {
            throw createInvalidArgument(name, "Invalid member name.");
         }
      }
      /**
       * All entries are applied before validation runs, so a map that fails validation can leave
       * info partly changed. The map must not be null.
       */
      public void update(
         ConnectionServerInfo info,
         Map<String, Object> update
         ) {
         for (Map.Entry<String,Object> entry : update.entrySet()) {
            setMember(info,entry.getKey(),entry.getValue(),true);
         }
         // Validation runs once after every field is applied, so rules across several fields see
         // the final values.
         validate(info);
      }
      @Override
      public void read(
         ConnectionServerInfo info,
         DALEntityDefinition def,
         DALPartialObject obj
         ) { for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) def.entrySet(obj)) { setMember(info,entry.getKey(),entry.getValue(),false); }
	    }
      @Override
      public void write(
         ConnectionServerInfo info,
         DALEntityDefinition def,
         DALPartialObject obj
         ) {
         // Null nested objects are skipped, so their attributes in obj keep whatever they held.
         if (info.general != null) {
            generalUtil.write(info.general,def,obj);
         }
         if (info.authentication != null) {
            authenticationUtil.write(info.authentication,def,obj);
         }
         if (info.backup != null) {
            backupUtil.write(info.backup,def,obj);
         }
         // These two plain members are written only when the entity definition has the attribute,
         // and they are written even when null, which clears the stored value. The id is never
         // written.
         if (def.getAttrDefn(cNameSecurityServerPairing) != null) {
	    def.setInPartialObject(obj,cNameSecurityServerPairing,info.securityServerPairing);
            }
         if (info.messageSecurity != null) {
            messageSecurityUtil.write(info.messageSecurity,def,obj);
         }
         if (def.getAttrDefn(cNameRefId) != null) {
	    def.setInPartialObject(obj,cNameRefId,info.refId);
            }
      }
      @Override
      public Object checkForQuery(
         String name,
         Object value
         ) {
         if (name == null) {throw createInvalidArgument("null", "Invalid member name.");}
         if (name.equals(cNameId)) {
            // A cast of null succeeds, so a null query value passes through; only a value of the
            // wrong type reaches the throw.
            try {
               return (ConnectionServerId) value;
            } catch (ClassCastException e) {}
            throw createInvalidType(name, ConnectionServerId.class, "Invalid argument type for this member.");
         } else if (name.equals(cNameGeneral)) {
            throw createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(generalUtil.getPrefix())) {
            return generalUtil.checkForQuery(name,value);
         } else if (name.equals(cNameAuthentication)) {
            throw createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(authenticationUtil.getPrefix())) {
            return authenticationUtil.checkForQuery(name,value);
         } else if (name.equals(cNameBackup)) {
            throw createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(backupUtil.getPrefix())) {
            return backupUtil.checkForQuery(name,value);
         } else if (name.equals(cNameSecurityServerPairing)) {
            try {
               return (SecurityServerPairingData) value;
            } catch (ClassCastException e) {}
            throw createInvalidType(name, SecurityServerPairingData.class, "Invalid argument type for this member.");
         } else if (name.equals(cNameMessageSecurity)) {
            throw createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(messageSecurityUtil.getPrefix())) {
            return messageSecurityUtil.checkForQuery(name,value);
         } else if (name.equals(cNameRefId)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {}
            throw createInvalidType(name, String.class, "Invalid argument type for this member.");
         } else {
            throw createInvalidArgument(name, "Invalid member name.");
         }
      }
      @Override
      public Class<?> getClass(
         String name
         ) {
         if (name == null) {throw createInvalidArgument("null", "Invalid member name.");}
         if (name.equals(cNameId)) {
            return ConnectionServerId.class;
         } else if (name.equals(cNameGeneral)) {
            return GeneralData.class;
         } else if (name.startsWith(generalUtil.getPrefix())) {
            return generalUtil.getClass(name);
         } else if (name.equals(cNameAuthentication)) {
            return AuthenticationData.class;
         } else if (name.startsWith(authenticationUtil.getPrefix())) {
            return authenticationUtil.getClass(name);
         } else if (name.equals(cNameBackup)) {
            return BackupData.class;
         } else if (name.startsWith(backupUtil.getPrefix())) {
            return backupUtil.getClass(name);
         } else if (name.equals(cNameSecurityServerPairing)) {
            return SecurityServerPairingData.class;
         } else if (name.equals(cNameMessageSecurity)) {
            return MessageSecurityData.class;
         } else if (name.startsWith(messageSecurityUtil.getPrefix())) {
            return messageSecurityUtil.getClass(name);
         } else if (name.equals(cNameRefId)) {
            return String.class;
         } else {
            throw createInvalidArgument(name, "Invalid member name.");
         }
      }
      /**
       * Only nested objects that are present are validated; id, refId and the pairing data have no
       * rules here.
       */
      public void validate(
         ConnectionServerInfo info
         ) {
         if (info.general != null) {
            generalUtil.validate(info.general);
         }
         if (info.authentication != null) {
            authenticationUtil.validate(info.authentication);
         }
         if (info.backup != null) {
            backupUtil.validate(info.backup);
         }
         if (info.messageSecurity != null) {
            messageSecurityUtil.validate(info.messageSecurity);
         }
      }
      /**
       * Either side may be null and counts as all fields null. Plain members give one MODIFY entry
       * when they differ; nested objects add whatever their utils report, in field order. The
       * pairing data is never compared.
       */
      @Override
      public List<ChangeDescription> diff(
         ConnectionServerInfo a,
         ConnectionServerInfo b
         ) {
         List<ChangeDescription> diff = new ArrayList<ChangeDescription>();
         ConnectionServerId id_a = a == null ? null : a.id;
         ConnectionServerId id_b = b == null ? null : b.id;
         if (!DiffUtil.equals(id_a, id_b)) {
            diff.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(id_a), DiffUtil.objectToString(id_b)));
         }
         GeneralData general_a = a == null ? null : a.general;
         GeneralData general_b = b == null ? null : b.general;
         diff.addAll(generalUtil.diff(general_a, general_b));
         AuthenticationData authentication_a = a == null ? null : a.authentication;
         AuthenticationData authentication_b = b == null ? null : b.authentication;
         diff.addAll(authenticationUtil.diff(authentication_a, authentication_b));
         BackupData backup_a = a == null ? null : a.backup;
         BackupData backup_b = b == null ? null : b.backup;
         diff.addAll(backupUtil.diff(backup_a, backup_b));
         MessageSecurityData messageSecurity_a = a == null ? null : a.messageSecurity;
         MessageSecurityData messageSecurity_b = b == null ? null : b.messageSecurity;
         diff.addAll(messageSecurityUtil.diff(messageSecurity_a, messageSecurity_b));
         String refId_a = a == null ? null : a.refId;
         String refId_b = b == null ? null : b.refId;
         if (!DiffUtil.equals(refId_a, refId_b)) {
            diff.add(new ChangeDescription(cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(refId_a), DiffUtil.objectToString(refId_b)));
         }
         return diff;
      }
      /**
       * A null prefix means top level, with names such as "id"; otherwise a dot is appended, so
       * "cs" gives "cs.id". A prefix that already ends in a dot would give a double dot.
       */
      public ConnectionServerInfoUtil(
         String prefix
         ) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         this.cNameId = this.prefix + "id";
         this.cNameGeneral = this.prefix + "general";
         // The nested util is built with the full member name so its own fields come out as, for
         // example, "cs.general.x".
         this.generalUtil = new GeneralDataUtil(cNameGeneral);
         this.cNameAuthentication = this.prefix + "authentication";
         this.authenticationUtil = new AuthenticationDataUtil(cNameAuthentication);
         this.cNameBackup = this.prefix + "backup";
         this.backupUtil = new BackupDataUtil(cNameBackup);
         this.cNameSecurityServerPairing = this.prefix + "securityServerPairing";
         this.cNameMessageSecurity = this.prefix + "messageSecurity";
         this.messageSecurityUtil = new MessageSecurityDataUtil(cNameMessageSecurity);
         this.cNameRefId = this.prefix + "refId";
      }
      private final String prefix;
      private final String cNameId;
      private final String cNameGeneral;
      private final String cNameAuthentication;
      private final String cNameBackup;
      private final String cNameSecurityServerPairing;
      private final String cNameMessageSecurity;
      private final String cNameRefId;
      private final GeneralDataUtil generalUtil;
      private final AuthenticationDataUtil authenticationUtil;
      private final BackupDataUtil backupUtil;
      private final MessageSecurityDataUtil messageSecurityUtil;
   }
}
