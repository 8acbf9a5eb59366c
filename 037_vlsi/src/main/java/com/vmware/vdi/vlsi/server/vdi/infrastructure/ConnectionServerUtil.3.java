package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.GeneralData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.RSASecureIdData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import com.vmware.vim.binding.vmodl.Binary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Groups the per-type helpers that compare, convert and persist the members of ConnectionServer
 * data objects.
 */
public interface ConnectionServerUtil {
   /**
    * Custom utility class methods for {@link GeneralData}
    */
   public static class GeneralDataUtil implements ServerUtil<GeneralData> {

      private final String cNameName;
      private final String cNameServerAddress;
      private final String cNameEnabled;
      private final String cNameExternalURL;
      private final String cNameExternalPCoIPURL;
      private final String cNameHasPCoIPGatewaySupport;
      private final String cNameHasBlastGatewaySupport;
      private final String cNameAuxillaryExternalPCoIPIPv4Address;
      private final String cNameExternalAppblastURL;
      private final String cNameLocalConnectionServer;
      private final String cNameBypassTunnel;
      private final String cNameBypassPCoIPGateway;
      private final String cNameBypassAppBlastGateway;
      private final String cNameDirectHTMLABSG;
      private final String cNameVersion;
      private final String cNameIpMode;

      private final String cNameFipsModeEnabled;
      private final String cNameFqhn;
      private final String cNameClusterName;
      private final String cNameDiscloseServicePrincipalName;
      private final String cNameHostRedirection;

      @Override
      public List<ChangeDescription> diff(GeneralData obj1, GeneralData obj2) {
         // Stays empty when the two objects agree on every compared member, and also when both are
         // null.
         List<ChangeDescription> changes = new ArrayList<>();

         String v1 = obj1 == null ? null : obj1.name;
         String v2 = obj2 == null ? null : obj2.name;
         if (!DiffUtil.equals(v1, v2)) {
            changes.add(new ChangeDescription(cNameName, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
         }

         String sv1 = obj1 == null ? null : obj1.serverAddress;
         String sv2 = obj2 == null ? null : obj2.serverAddress;
         if (!DiffUtil.equals(sv1, sv2)) {
            changes.add(new ChangeDescription(cNameServerAddress, ChangeType.MODIFY, DiffUtil.objectToString(sv1), DiffUtil.objectToString(sv2)));
         }

         Boolean bv1 = obj1 == null ? null : obj1.enabled;
         Boolean bv2 = obj2 == null ? null : obj2.enabled;
         if (!DiffUtil.equals(bv1, bv2)) {
            changes.add(new ChangeDescription(cNameEnabled, ChangeType.MODIFY, DiffUtil.objectToString(bv1), DiffUtil.objectToString(bv2)));
         }

         String u1 = obj1 == null ? null : obj1.externalURL;
         String u2 = obj2 == null ? null : obj2.externalURL;
         if (!DiffUtil.equals(u1, u2)) {
            changes.add(new ChangeDescription(cNameExternalURL, ChangeType.MODIFY, DiffUtil.objectToString(u1), DiffUtil.objectToString(u2)));
         }

         u1 = obj1 == null ? null : obj1.externalPCoIPURL;
         u2 = obj2 == null ? null : obj2.externalPCoIPURL;
         if (!DiffUtil.equals(u1, u2)) {
            changes.add(new ChangeDescription(cNameExternalPCoIPURL, ChangeType.MODIFY, DiffUtil.objectToString(u1), DiffUtil.objectToString(u2)));
         }

         bv1 = obj1 == null ? null : obj1.hasPCoIPGatewaySupport;
         bv2 = obj2 == null ? null : obj2.hasPCoIPGatewaySupport;
         if (!DiffUtil.equals(bv1, bv2)) {
            changes.add(new ChangeDescription(cNameHasPCoIPGatewaySupport, ChangeType.MODIFY, DiffUtil.objectToString(bv1), DiffUtil.objectToString(bv2)));
         }

         bv1 = obj1 == null ? null : obj1.hasBlastGatewaySupport;
         bv2 = obj2 == null ? null : obj2.hasBlastGatewaySupport;
         if (!DiffUtil.equals(bv1, bv2)) {
            changes.add(new ChangeDescription(cNameHasBlastGatewaySupport, ChangeType.MODIFY, DiffUtil.objectToString(bv1), DiffUtil.objectToString(bv2)));
         }

         sv1 = obj1 == null ? null : obj1.auxillaryExternalPCoIPIPv4Address;
         sv2 = obj2 == null ? null : obj2.auxillaryExternalPCoIPIPv4Address;
         if (!DiffUtil.equals(sv1, sv2)) {
            changes.add(new ChangeDescription(cNameAuxillaryExternalPCoIPIPv4Address, ChangeType.MODIFY, DiffUtil.objectToString(sv1), DiffUtil.objectToString(sv2)));
         }

         u1 = obj1 == null ? null : obj1.externalAppblastURL;
         u2 = obj2 == null ? null : obj2.externalAppblastURL;
         if (!DiffUtil.equals(u1, u2)) {
            changes.add(new ChangeDescription(cNameExternalAppblastURL, ChangeType.MODIFY, DiffUtil.objectToString(u1), DiffUtil.objectToString(u2)));
         }

         bv1 = obj1 == null ? null : obj1.localConnectionServer;
         bv2 = obj2 == null ? null : obj2.localConnectionServer;
         if (!DiffUtil.equals(bv1, bv2)) {
            changes.add(new ChangeDescription(cNameLocalConnectionServer, ChangeType.MODIFY, DiffUtil.objectToString(bv1), DiffUtil.objectToString(bv2)));
         }

         bv1 = obj1 == null ? null : obj1.bypassTunnel;
         bv2 = obj2 == null ? null : obj2.bypassTunnel;
         if (!DiffUtil.equals(bv1, bv2)) {
            changes.add(new ChangeDescription(cNameBypassTunnel, ChangeType.MODIFY, DiffUtil.objectToString(bv1), DiffUtil.objectToString(bv2)));
         }

         bv1 = obj1 == null ? null : obj1.bypassPCoIPGateway;
         bv2 = obj2 == null ? null : obj2.bypassPCoIPGateway;
         if (!DiffUtil.equals(bv1, bv2)) {
            changes.add(new ChangeDescription(cNameBypassPCoIPGateway, ChangeType.MODIFY, DiffUtil.objectToString(bv1), DiffUtil.objectToString(bv2)));
         }

         bv1 = obj1 == null ? null : obj1.bypassAppBlastGateway;
         bv2 = obj2 == null ? null : obj2.bypassAppBlastGateway;
         if (!DiffUtil.equals(bv1, bv2)) {
            changes.add(new ChangeDescription(cNameBypassAppBlastGateway, ChangeType.MODIFY, DiffUtil.objectToString(bv1), DiffUtil.objectToString(bv2)));
         }

         bv1 = obj1 == null ? null : obj1.directHTMLABSG;
         bv2 = obj2 == null ? null : obj2.directHTMLABSG;
         if (!DiffUtil.equals(bv1, bv2)) {
            changes.add(new ChangeDescription(cNameDirectHTMLABSG, ChangeType.MODIFY, DiffUtil.objectToString(bv1), DiffUtil.objectToString(bv2)));
         }

         sv1 = obj1 == null ? null : obj1.version;
         sv2 = obj2 == null ? null : obj2.version;
         if (!DiffUtil.equals(sv1, sv2)) {
            changes.add(new ChangeDescription(cNameVersion, ChangeType.MODIFY, DiffUtil.objectToString(sv1), DiffUtil.objectToString(sv2)));
         }

         sv1 = obj1 == null ? null : obj1.ipMode;
         sv2 = obj2 == null ? null : obj2.ipMode;
         if (!DiffUtil.equals(sv1, sv2)) {
            changes.add(new ChangeDescription(cNameIpMode, ChangeType.MODIFY, DiffUtil.objectToString(sv1), DiffUtil.objectToString(sv2)));
         }

         bv1 = obj1 == null ? null : obj1.fipsModeEnabled;
         bv2 = obj2 == null ? null : obj2.fipsModeEnabled;
         if (!DiffUtil.equals(bv1, bv2)) {
            changes.add(new ChangeDescription(cNameFipsModeEnabled, ChangeType.MODIFY,
                     DiffUtil.objectToString(bv1), DiffUtil.objectToString(bv2)));
         }

         sv1 = obj1 == null ? null : obj1.fqhn;
         sv2 = obj2 == null ? null : obj2.fqhn;
         if (!DiffUtil.equals(sv1, sv2)) {
            changes.add(new ChangeDescription(cNameFqhn, ChangeType.MODIFY, DiffUtil.objectToString(sv1), DiffUtil.objectToString(sv2)));
         }

         sv1 = obj1 == null ? null : obj1.clusterName;
         sv2 = obj2 == null ? null : obj2.clusterName;
         if (!DiffUtil.equals(sv1, sv2)) {
            changes.add(new ChangeDescription(cNameClusterName, ChangeType.MODIFY, DiffUtil.objectToString(sv1), DiffUtil.objectToString(sv2)));
         }

         bv1 = obj1 == null ? null : obj1.discloseServicePrincipalName;
         bv2 = obj2 == null ? null : obj2.discloseServicePrincipalName;
         if (!DiffUtil.equals(bv1, bv2)) {
            changes.add(new ChangeDescription(cNameDiscloseServicePrincipalName, ChangeType.MODIFY, DiffUtil.objectToString(bv1), DiffUtil.objectToString(bv2)));
         }

         bv1 = obj1 == null ? null : obj1.hostRedirection;
         bv2 = obj2 == null ? null : obj2.hostRedirection;
         if (!DiffUtil.equals(bv1, bv2)) {
            changes.add(new ChangeDescription(cNameHostRedirection, ChangeType.MODIFY, DiffUtil.objectToString(bv1), DiffUtil.objectToString(bv2)));
         }

         return changes;
      }
   }

   /**
    * Custom utility class methods for {@link RSASecureIdData}
    */
   public static class RSASecureIdDataUtil implements ServerUtil<RSASecureIdData> {

      /**
       * Either empty or ends with a dot, so it can be put directly in front of a member name.
       */
      private final String prefix;

      /**
       * With no prefix the member names are the bare names, for example "secureIdEnabled".
       */
      public RSASecureIdDataUtil() {
         this(null);
      }

      /**
       * The prefix is joined to each member name with a dot. For example, the prefix "rsa" gives
       * "rsa.secureIdEnabled". Every name lookup in this class compares against these composed
       * names, so callers must use the same prefix.
       */
      public RSASecureIdDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameSecureIdEnabled = this.prefix + "secureIdEnabled";
         cNameNameMapping = this.prefix + "nameMapping";
         cNameClearNodeSecret = this.prefix + "clearNodeSecret";
         cNameSecurityFileData = this.prefix + "securityFileData";
         cNameSecurityFileUploaded = this.prefix + "securityFileUploaded";
      }

      public String getPrefix() {
         return prefix;
      }

      private final String cNameSecureIdEnabled;
      private final String cNameNameMapping;
      private final String cNameClearNodeSecret;
      private final String cNameSecurityFileData;
      private final String cNameSecurityFileUploaded;

      /**
       * Null is rejected here, unlike nameMapping, clearNodeSecret and securityFileData, which
       * accept null and store it.
       */
      public void setSecureIdEnabled(RSASecureIdData data, Object value) {
          if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameSecureIdEnabled, "A null value is invalid.");
          } else if (value instanceof Boolean) {
              data.secureIdEnabled = (Boolean) value;
          } else {
              throw FaultUtil.createInvalidType(cNameSecureIdEnabled, Boolean.class,
                      "Invalid argument type for this member.");
          }
      }

      /**
       * Null clears the member. Any non-Boolean value is rejected with an invalid-type fault.
       */
      public void setNameMapping(RSASecureIdData data, Object value) {
          if (value == null) {
              data.nameMapping = null;
          } else if (value instanceof Boolean) {
              data.nameMapping = (Boolean) value;
          } else {
              throw FaultUtil.createInvalidType(cNameNameMapping, Boolean.class,
                      "Invalid argument type for this member.");
          }
      }

      public void setClearNodeSecret(RSASecureIdData data, Object value) {
          if (value == null) {
              data.clearNodeSecret = null;
          } else if (value instanceof Boolean) {
              data.clearNodeSecret = (Boolean) value;
          } else {
              throw FaultUtil.createInvalidType(cNameClearNodeSecret, Boolean.class,
                      "Invalid argument type for this member.");
          }
      }

      /**
       * Accepts only a Binary, or null to clear the stored file data.
       */
      public void setSecurityFileData(RSASecureIdData data, Object value) {
          if (value == null) {
              data.securityFileData = null;
          } else if (value instanceof Binary) {
              data.securityFileData = (Binary) value;
          } else {
              throw FaultUtil.createInvalidType(cNameSecurityFileData, Binary.class,
                      "Invalid argument type for this member.");
          }
      }

      /**
       * Null is rejected. This member is set only through setMember with original false, because
       * client updates treat it as read-only.
       */
      public void setSecurityFileUploaded(RSASecureIdData data, Object value) {
          if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameSecurityFileUploaded, "A null value is invalid.");
          } else if (value instanceof Boolean) {
              data.securityFileUploaded = (Boolean) value;
          } else {
              throw FaultUtil.createInvalidType(cNameSecurityFileUploaded, Boolean.class,
                      "Invalid argument type for this member.");
          }
      }

      /**
       * The original flag separates client updates (true) from values loaded from the store
       * (false). With true, the read-only securityFileUploaded member and unknown names are
       * faulted. With false, both are accepted and unknown names are silently ignored, so extra
       * stored attributes do not break a read.
       */
      public void setMember(RSASecureIdData data, String name, Object value, boolean original) {
          if (name == null) {
              // The literal "null" is used as the member name in the fault because no real name is
              // available.
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          } else if (name.equals(cNameSecureIdEnabled))  {
              setSecureIdEnabled(data, value);
          } else if (name.equals(cNameNameMapping))  {
              setNameMapping(data, value);
          } else if (name.equals(cNameClearNodeSecret))  {
              setClearNodeSecret(data, value);
          } else if (name.equals(cNameSecurityFileData))  {
              setSecurityFileData(data, value);
          } else if (name.equals(cNameSecurityFileUploaded))  {
              if (original) {
                  throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
              }
              setSecurityFileUploaded(data, value);
          } else if (original) {
              throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
          }
      }

      /**
       * Applies each change in the map's iteration order, then validates the result. If one entry
       * throws, the entries already applied stay set on data and validate is not reached.
       */
      public void update(RSASecureIdData data, Map<String, Object> changes) {
          for (Entry<String, Object> entry : changes.entrySet()) {
              setMember(data, entry.getKey(), entry.getValue(), true);
          }
          validate(data);
      }

      @Override
      public Class<RSASecureIdData> getDataObjectClass() {
          return RSASecureIdData.class;
      }

      @Override
      public RSASecureIdData create() {
          return new RSASecureIdData();
      }

      @Override
      public void read(RSASecureIdData data, DALEntityDefinition entityDefn,
              DALPartialObject persistentObject) {
          // The entity definition returns an untyped set, so a raw cast is used. Values go through
          // the same setters as client updates, so a stored value of the wrong type still faults.
          Set<Entry<String, Object>> objectEntries = (Set) entityDefn.entrySet(persistentObject);
          for (Entry<String, Object> entry : objectEntries) {
              // The original flag is false so that read-only and unrecognised stored attributes
              // load without faulting.
              setMember(data, entry.getKey(), entry.getValue(), false);
          }
      }

      /**
       * A member is written only when the entity definition declares an attribute under its
       * prefixed name. Members the definition does not declare are left out of the persistent
       * object.
       */
      @Override
      public void write(RSASecureIdData data, DALEntityDefinition entityDefn,
              DALPartialObject persistentObject) {
          if (entityDefn.getAttrDefn(cNameSecureIdEnabled) != null) {
              entityDefn.setInPartialObject(persistentObject, cNameSecureIdEnabled, data.secureIdEnabled);
          }
          if (entityDefn.getAttrDefn(cNameNameMapping) != null) {
              entityDefn.setInPartialObject(persistentObject, cNameNameMapping, data.nameMapping);
          }
          if (entityDefn.getAttrDefn(cNameClearNodeSecret) != null) {
              entityDefn.setInPartialObject(persistentObject, cNameClearNodeSecret, data.clearNodeSecret);
          }
          if (entityDefn.getAttrDefn(cNameSecurityFileData) != null) {
              entityDefn.setInPartialObject(persistentObject, cNameSecurityFileData, data.securityFileData);
          }
          if (entityDefn.getAttrDefn(cNameSecurityFileUploaded) != null) {
              entityDefn.setInPartialObject(persistentObject, cNameSecurityFileUploaded, data.securityFileUploaded);
          }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameSecureIdEnabled))  {
             try {
                 return ((Boolean) value).booleanValue();
             } catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
             }
         } else if (name.equals(cNameNameMapping))  {
             try {
                 return (Boolean) value;
             } catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
             }
         } else if (name.equals(cNameClearNodeSecret))  {
             try {
                 return (Boolean) value;
             } catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
             }
         } else if (name.equals(cNameSecurityFileData))  {
             try {
                 return (Binary) value;
             } catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(name, Binary.class, "Invalid argument type for this member.");
             }
         } else if (name.equals(cNameSecurityFileUploaded))  {
             try {
                 return ((Boolean) value).booleanValue();
             } catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
             }
         } else {
             throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
          if (name == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          } else if (name.equals(cNameSecureIdEnabled))  {
              return Boolean.class;
          } else if (name.equals(cNameNameMapping))  {
              return Boolean.class;
          } else if (name.equals(cNameClearNodeSecret))  {
              return Boolean.class;
          } else if (name.equals(cNameSecurityFileData))  {
              return Binary.class;
          } else if (name.equals(cNameSecurityFileUploaded))  {
              return Boolean.class;
          } else {
              throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
          }
      }

      public void validate(RSASecureIdData data) {
      }

      @Override
      public List<ChangeDescription> diff(RSASecureIdData obj1, RSASecureIdData obj2) {
         List<ChangeDescription> changes = new ArrayList<>();

         Boolean v1 = (obj1 == null) ? null : obj1.secureIdEnabled;
         Boolean v2 = (obj2 == null) ? null : obj2.secureIdEnabled;
         if (!DiffUtil.equals(v1, v2)) {
             changes.add(new ChangeDescription(cNameSecureIdEnabled, ChangeType.MODIFY,
                     DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
         }

         v1 = (obj1 == null) ? null : obj1.nameMapping;
         v2 = (obj2 == null) ? null : obj2.nameMapping;
         if (!DiffUtil.equals(v1, v2)) {
             changes.add(new ChangeDescription(cNameNameMapping, ChangeType.MODIFY,
                     DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
         }

         v1 = (obj1 == null) ? null : obj1.clearNodeSecret;
         v2 = (obj2 == null) ? null : obj2.clearNodeSecret;
         if (!DiffUtil.equals(v1, v2)) {
             changes.add(new ChangeDescription(cNameClearNodeSecret, ChangeType.MODIFY,
                     DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
         }

         // The security file contents are never written to the change log
         Binary bsV1 = (obj1 == null) ? null : obj1.securityFileData;
         Binary bsV2 = (obj2 == null) ? null : obj2.securityFileData;
         // When the binaries differ, including when one side is null, both the old and new values
         // are logged as the same mask. The log therefore shows only that the file changed, not
         // its contents or which side was empty.
         if (!DiffUtil.equals(bsV1, bsV2)) {
             changes.add(new ChangeDescription(cNameSecurityFileData, ChangeType.MODIFY,
                     "********", "********"));
         }

         v1 = (obj1 == null) ? null : obj1.securityFileUploaded;
         v2 = (obj2 == null) ? null : obj2.securityFileUploaded;
         if (!DiffUtil.equals(v1, v2)) {
             changes.add(new ChangeDescription(cNameSecurityFileUploaded, ChangeType.MODIFY,
                     DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
         }

         return changes;
      }
   }
}
