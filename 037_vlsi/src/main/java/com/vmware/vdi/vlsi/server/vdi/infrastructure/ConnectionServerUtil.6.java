package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.ConnectionServerConstants;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.Map;
import java.util.Set;

public interface ConnectionServerUtil {

      /*
       * DTO        : AuthenticationData
       * Reads, writes, validates and updates member-wise the authentication settings.
       */
      public static class AuthenticationDataUtil implements ServerUtil<ConnectionServer.AuthenticationData>
      {
         private final String prefix;
         private final String cNameSmartCardSupport;
         private final String cNameEnableSmartCardUserNameHint;
         private final String cNameLogoffWhenRemoveSmartCard;
         private final String cNameSmartCardSupportForAdmin;
         private final String cNameRsaSecureIdConfig;
         private final String cNameRadiusConfig;
         private final String cNameSamlConfig;
         private final String cNameUnauthenticatedAccessConfig;
         private final String cNameGssAPIConfig;
         /**
          * This constant is not applied anywhere in this class. A null hint is stored as null.
          */
         public static final boolean DEFAULT_ENABLE_SMART_CARD_USER_NAME_HINT = false;

         private final RSASecureIdDataUtil rsaSecureIdConfigUtil;
         private final RADIUSDataUtil radiusConfigUtil;
         private final SAMLDataUtil samlConfigUtil;
         private final UnauthenticatedAccessConfigUtil unauthenticatedAccessConfigUtil;
         private final GSSAPIDataUtil gssAPIConfigUtil;

         public AuthenticationDataUtil() {
            this(null);
         }

         /**
          * A null parent gives an empty prefix, so the names are bare, such as "smartCardSupport".
          * Otherwise the parent name and a dot come first, such as "p.smartCardSupport". Each
          * nested util gets its own full name as its parent, so its members read like
          * "p.samlConfig.x".
          */
         public AuthenticationDataUtil(final String aParentPrefix) {
            if (aParentPrefix == null) {
               prefix = "";
            } else {
               prefix = aParentPrefix + ".";
            }
            cNameSmartCardSupport = prefix + "smartCardSupport";
            cNameEnableSmartCardUserNameHint = prefix + "enableSmartCardUserNameHint";
            cNameLogoffWhenRemoveSmartCard = prefix + "logoffWhenRemoveSmartCard";
            cNameSmartCardSupportForAdmin = prefix + "smartCardSupportForAdmin";

            cNameRsaSecureIdConfig = prefix + "rsaSecureIdConfig";
            rsaSecureIdConfigUtil = new RSASecureIdDataUtil(cNameRsaSecureIdConfig);

            cNameRadiusConfig = prefix + "radiusConfig";
            radiusConfigUtil = new RADIUSDataUtil(cNameRadiusConfig);

            cNameSamlConfig = prefix + "samlConfig";
            samlConfigUtil = new SAMLDataUtil(cNameSamlConfig);

            cNameUnauthenticatedAccessConfig = prefix + "unauthenticatedAccessConfig";
            unauthenticatedAccessConfigUtil = new UnauthenticatedAccessConfigUtil(cNameUnauthenticatedAccessConfig);

            cNameGssAPIConfig = prefix + "gssAPIConfig";
            gssAPIConfigUtil = new GSSAPIDataUtil(cNameGssAPIConfig);
         }

         public String getPrefix() {
            return prefix;
         }

         public void setSmartCardSupport(final ConnectionServer.AuthenticationData updateDTO, final Object val)
         {
            // A null value is rejected here before the type check. Without this, null would fall
            // through to the invalid-type fault instead.
            if (val == null) {
               throw FaultUtil.createInvalidArgument(cNameSmartCardSupport, "A null value is invalid.");
            } else if (val instanceof String) {
               updateDTO.smartCardSupport = (String)val;
            } else {
               throw FaultUtil.createInvalidType(cNameSmartCardSupport, String.class, "Invalid argument type for "
                     + "this member.");
            }
         }

         public void setEnableSmartCardUserNameHint(final ConnectionServer.AuthenticationData updateDTO, final Object val)
         {
            // This is the only member that accepts null, so the hint can be cleared. Every other
            // setter rejects null with an invalid-argument fault.
            if (val == null) {
               updateDTO.enableSmartCardUserNameHint = null;
            } else if (val instanceof Boolean) {
               updateDTO.enableSmartCardUserNameHint = (Boolean)val;
            } else {
               throw FaultUtil.createInvalidType(cNameEnableSmartCardUserNameHint, Boolean.class, "Invalid argument "
                     + "type for this member.");
            }
         }

         public void setLogoffWhenRemoveSmartCard(final ConnectionServer.AuthenticationData updateDTO, final Object val)
         {
            if (val == null) {
               throw FaultUtil.createInvalidArgument(cNameLogoffWhenRemoveSmartCard, "A null value is invalid.");
            } else if (val instanceof Boolean) {
               updateDTO.logoffWhenRemoveSmartCard = (Boolean)val;
            } else {
               throw FaultUtil.createInvalidType(cNameLogoffWhenRemoveSmartCard, Boolean.class, "Invalid argument "
                     + "type for this member.");
            }
         }

         public void setSmartCardSupportForAdmin(final ConnectionServer.AuthenticationData updateDTO, final Object val)
         {
            if (val == null) {
               throw FaultUtil.createInvalidArgument(cNameSmartCardSupportForAdmin, "A null value is invalid.");
            } else if (val instanceof String) {
               updateDTO.smartCardSupportForAdmin = (String)val;
            } else {
               throw FaultUtil.createInvalidType(cNameSmartCardSupportForAdmin, String.class, "Invalid argument type "
                     + "for this member.");
            }
         }

         public void setRsaSecureIdConfig(final ConnectionServer.AuthenticationData updateDTO, final Object val)
         {
            if (val == null) {
               throw FaultUtil.createInvalidArgument(cNameRsaSecureIdConfig, "A null value is invalid.");
            } else if (val instanceof ConnectionServer.RSASecureIdData) {
               updateDTO.rsaSecureIdConfig = (ConnectionServer.RSASecureIdData)val;
            } else {
               throw FaultUtil.createInvalidType(cNameRsaSecureIdConfig, ConnectionServer.RSASecureIdData.class,
                     "Invalid argument type for this member.");
            }
         }

         public void setRadiusConfig(final ConnectionServer.AuthenticationData updateDTO, final Object val)
         {
            if (val == null) {
               throw FaultUtil.createInvalidArgument(cNameRadiusConfig, "A null value is invalid.");
            } else if (val instanceof ConnectionServer.RADIUSData) {
               updateDTO.radiusConfig = (ConnectionServer.RADIUSData)val;
            } else {
               throw FaultUtil.createInvalidType(cNameRadiusConfig, ConnectionServer.RADIUSData.class, "Invalid "
                     + "argument type for this member.");
            }
         }

         public void setSamlConfig(final ConnectionServer.AuthenticationData updateDTO, final Object val)
         {
            if (val == null) {
               throw FaultUtil.createInvalidArgument(cNameSamlConfig, "A null value is invalid.");
            } else if (val instanceof ConnectionServer.SAMLData) {
               updateDTO.samlConfig = (ConnectionServer.SAMLData)val;
            } else {
               throw FaultUtil.createInvalidType(cNameSamlConfig, ConnectionServer.SAMLData.class, "Invalid argument "
                     + "type for this member.");
            }
         }

         public void setUnauthenticatedAccessConfig(final ConnectionServer.AuthenticationData updateDTO, final Object val)
         {
            if (val == null) {
               throw FaultUtil.createInvalidArgument(cNameUnauthenticatedAccessConfig, "A null value is invalid.");
            } else if (val instanceof ConnectionServer.UnauthenticatedAccessConfig) {
               updateDTO.unauthenticatedAccessConfig = (ConnectionServer.UnauthenticatedAccessConfig)val;
            } else {
               throw FaultUtil.createInvalidType(cNameUnauthenticatedAccessConfig, ConnectionServer.UnauthenticatedAccessConfig.class, "Invalid "
                     + "argument type for this member.");
            }
         }

         public void setGssAPIConfig(final ConnectionServer.AuthenticationData updateDTO, final Object val)
         {
            if (val == null) {
               throw FaultUtil.createInvalidArgument(cNameGssAPIConfig, "A null value is invalid.");
            } else if (val instanceof ConnectionServer.GSSAPIData) {
               updateDTO.gssAPIConfig = (ConnectionServer.GSSAPIData)val;
            } else {
               throw FaultUtil.createInvalidType(cNameGssAPIConfig, ConnectionServer.GSSAPIData.class, "Invalid "
                     + "argument type for this member.");
            }
         }

         public void setMember(final ConnectionServer.AuthenticationData updateDTO, final String attrName, final Object val,
               final boolean isUpdate)
         {
            // The fault is reported under the literal name "null" because there is no attribute
            // name to report.
            if (attrName == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            // Attribute names are matched by exact name first, then by nested prefix, in a fixed
            // order. The exact check must come before the prefix check, because a nested prefix is
            // built from the same name plus a dot. For example, with a parent prefix of "auth",
            // the name "auth.radiusConfig" sets the whole object, and "auth.radiusConfig.x" is
            // handed to the nested util.
            if (attrName.equals(cNameSmartCardSupport)) {
               setSmartCardSupport(updateDTO, val);
            } else if (attrName.equals(cNameEnableSmartCardUserNameHint)) {
               setEnableSmartCardUserNameHint(updateDTO, val);
            } else if (attrName.equals(cNameLogoffWhenRemoveSmartCard)) {
               setLogoffWhenRemoveSmartCard(updateDTO, val);
            } else if (attrName.equals(cNameSmartCardSupportForAdmin)) {
               setSmartCardSupportForAdmin(updateDTO, val);
            } else if (attrName.equals(cNameRsaSecureIdConfig)) {
               // The rsaSecureIdConfig object cannot be replaced as a whole during an update, only
               // read in. Its members can still be updated one by one through the prefix branch
               // below.
               if (isUpdate) {
                  // READ_ONLY attribute
                  throw FaultUtil.createInvalidArgument(attrName, "Cannot update member with read-only fields.");
               }

               setRsaSecureIdConfig(updateDTO, val);

            } else if (attrName.startsWith(rsaSecureIdConfigUtil.getPrefix())) {
               if (updateDTO.rsaSecureIdConfig == null) {
                  updateDTO.rsaSecureIdConfig = new ConnectionServer.RSASecureIdData();
               }
               rsaSecureIdConfigUtil.setMember(updateDTO.rsaSecureIdConfig, attrName, val, isUpdate);
            } else if (attrName.equals(cNameRadiusConfig)) {
               setRadiusConfig(updateDTO, val);
             } else if (attrName.startsWith(radiusConfigUtil.getPrefix())) {
                 if (updateDTO.radiusConfig == null) {
                     updateDTO.radiusConfig = new ConnectionServer.RADIUSData();
                  }
                  radiusConfigUtil.setMember(updateDTO.radiusConfig, attrName, val, isUpdate);
            } else if (attrName.equals(cNameSamlConfig)) {
               setSamlConfig(updateDTO, val);
             } else if (attrName.startsWith(samlConfigUtil.getPrefix())) {
                 if (updateDTO.samlConfig == null) {
                     updateDTO.samlConfig = new ConnectionServer.SAMLData();
                  }
                  samlConfigUtil.setMember(updateDTO.samlConfig, attrName, val, isUpdate);
            } else if (attrName.equals(cNameUnauthenticatedAccessConfig)) {
                 setUnauthenticatedAccessConfig(updateDTO, val);
              } else if (attrName.startsWith(unauthenticatedAccessConfigUtil.getPrefix())) {
                  if (updateDTO.unauthenticatedAccessConfig == null) {
                      updateDTO.unauthenticatedAccessConfig = new ConnectionServer.UnauthenticatedAccessConfig();
                   }
                   unauthenticatedAccessConfigUtil.setMember(updateDTO.unauthenticatedAccessConfig, attrName, val, isUpdate);
            } else if (attrName.equals(cNameGssAPIConfig)) {
                 // As with rsaSecureIdConfig, gssAPIConfig is read-only as a whole object during
                 // an update, while its members stay reachable through the prefix branch.
                 if (isUpdate) {
                     // READ_ONLY attribute
                     throw FaultUtil.createInvalidArgument(attrName, "Cannot update member with read-only fields.");
                  }

                  setGssAPIConfig(updateDTO, val);

               } else if (attrName.startsWith(gssAPIConfigUtil.getPrefix())) {
                   if (updateDTO.gssAPIConfig == null) {
                       updateDTO.gssAPIConfig = new ConnectionServer.GSSAPIData();
                    }
                    gssAPIConfigUtil.setMember(updateDTO.gssAPIConfig, attrName, val, isUpdate);
            } else if (isUpdate) {
               throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
            }
         }

         /**
          * All entries are applied before validate runs, so the cross-member checks see the final
          * state of the object. If any setMember call throws, the DTO is left partly updated.
          */
         public void update(final ConnectionServer.AuthenticationData updateDTO, final Map<String,Object> attrValMap)
         {
            for (Map.Entry<String,Object> e : attrValMap.entrySet()) {
               setMember(updateDTO, e.getKey(), e.getValue(), true);
            }

            validate(updateDTO);
         }

         public Class<ConnectionServer.AuthenticationData> getDataObjectClass() {
             return ConnectionServer.AuthenticationData.class;
         }

         public ConnectionServer.AuthenticationData create() {
             return new ConnectionServer.AuthenticationData();
         }

         /**
          * This path is used for loading from the object store. It passes isUpdate as false, so
          * read-only whole objects can be set, and unknown attribute names are ignored.
          */
         public void read(final ConnectionServer.AuthenticationData dto, final DALEntityDefinition defn,
               final DALObjectStore.DALPartialObject partialObj) {
            // The double cast converts the raw entry set into map entries. Keys are assumed to be
            // attribute names as strings.
            for (Map.Entry entry : (Set<Map.Entry>) (Set) defn.entrySet(partialObj)) {
               setMember(dto, (String) entry.getKey(), entry.getValue(), false);
            }
         }

         /**
          * A simple member is written only if the entity definition declares it. This means a
          * definition with fewer attributes does not fail. Null simple values are still passed
          * through.
          */
         public void write(final ConnectionServer.AuthenticationData authData, final DALEntityDefinition defn,
               final DALObjectStore.DALPartialObject partialObj)
         {
            // PRIMITIVE SimpleAttributes
            if( defn.getAttrDefn(cNameSmartCardSupport) != null ) {
               defn.setInPartialObject(partialObj, cNameSmartCardSupport, authData.smartCardSupport);
            }
            if( defn.getAttrDefn(cNameEnableSmartCardUserNameHint) != null ) {
               defn.setInPartialObject(partialObj, cNameEnableSmartCardUserNameHint, authData.enableSmartCardUserNameHint);
            }
            if( defn.getAttrDefn(cNameLogoffWhenRemoveSmartCard) != null ) {
               defn.setInPartialObject(partialObj, cNameLogoffWhenRemoveSmartCard, authData.logoffWhenRemoveSmartCard);
            }
            if( defn.getAttrDefn(cNameSmartCardSupportForAdmin) != null ) {
               defn.setInPartialObject(partialObj, cNameSmartCardSupportForAdmin, authData.smartCardSupportForAdmin);
            }

            // (COMPLEX) Reference objects
            // RSASecureIdData rsaSecureIdConfig
            if (authData.rsaSecureIdConfig != null) {
               rsaSecureIdConfigUtil.write(authData.rsaSecureIdConfig, defn, partialObj);
            }

            // RADIUSData radiusConfig
            if (authData.radiusConfig != null) {
               radiusConfigUtil.write(authData.radiusConfig, defn, partialObj);
            }

            // SAMLData samlConfig
            if (authData.samlConfig != null) {
               samlConfigUtil.write(authData.samlConfig, defn, partialObj);
            }

            // UnauthenticatedAccessConfig unauthenticatedAccessConfig
            if (authData.unauthenticatedAccessConfig != null) {
               unauthenticatedAccessConfigUtil.write(authData.unauthenticatedAccessConfig, defn, partialObj);
            }

            // GSSAPIData gssAPIConfig
            if (authData.gssAPIConfig != null) {
               gssAPIConfigUtil.write(authData.gssAPIConfig, defn, partialObj);
            }
         }

         /**
          * This returns the value to use when querying on a member, after checking its type. Whole
          * nested objects cannot be queried, but their members can, through the nested util.
          */
         public Object checkForQuery(final String attrName, final Object val) {
            if (attrName == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attrName.equals(cNameSmartCardSupport)) {
               // A cast of null succeeds in Java, so a null value passes here and is returned as
               // null.
               try {
                  return (String)val;
               } catch (ClassCastException ex) {
                  throw FaultUtil.createInvalidType(attrName, String.class, "Invalid argument type for this member.");
               }
            } else if (attrName.equals(cNameEnableSmartCardUserNameHint)) {
               try {
                  return (Boolean)val;
               } catch (ClassCastException ex) {
                  throw FaultUtil.createInvalidType(attrName, Boolean.class, "Invalid argument type for this member.");
               }
            } else if (attrName.equals(cNameLogoffWhenRemoveSmartCard)) {
               try {
                  // This unboxes the value, so unlike the other members a null value throws a
                  // NullPointerException here instead of a type fault.
                  return ((Boolean)val).booleanValue() ? true : false;
               } catch (ClassCastException ex) {
                  throw FaultUtil.createInvalidType(attrName, Boolean.class, "Invalid argument type for this member.");
               }
            } else if (attrName.equals(cNameSmartCardSupportForAdmin)) {
               try {
                  return (String)val;
               } catch (ClassCastException ex) {
                  throw FaultUtil.createInvalidType(attrName, String.class, "Invalid argument type for this member.");
               }
            } else if (attrName.equals(cNameRsaSecureIdConfig)) {
               throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
            } else if (attrName.startsWith(rsaSecureIdConfigUtil.getPrefix())) {
               return rsaSecureIdConfigUtil.checkForQuery(attrName, val);
            } else if (attrName.equals(cNameRadiusConfig)) {
                throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
             } else if (attrName.startsWith(radiusConfigUtil.getPrefix())) {
                return radiusConfigUtil.checkForQuery(attrName, val);
            } else if (attrName.equals(cNameSamlConfig)) {
                throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
             } else if (attrName.startsWith(samlConfigUtil.getPrefix())) {
                return samlConfigUtil.checkForQuery(attrName, val);
            } else if (attrName.equals(cNameUnauthenticatedAccessConfig)) {
                throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
             } else if (attrName.startsWith(unauthenticatedAccessConfigUtil.getPrefix())) {
                return unauthenticatedAccessConfigUtil.checkForQuery(attrName, val);
            } else if (attrName.equals(cNameGssAPIConfig)) {
                throw FaultUtil.createInvalidArgument(attrName, "Cannot query on complex member.");
             } else if (attrName.startsWith(gssAPIConfigUtil.getPrefix())) {
                return gssAPIConfigUtil.checkForQuery(attrName, val);
            } else {
               throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
            }
         }

         /**
          * This maps an attribute name to its Java type, using the same exact-name-then-prefix
          * order as setMember. Unknown names always fault here, even though setMember only faults
          * on them during an update.
          */
         public Class<?> getClass(String attrName) {

            if (attrName == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attrName.equals(cNameSmartCardSupport)) {
               return String.class;
            } else if (attrName.equals(cNameEnableSmartCardUserNameHint)) {
               return Boolean.class;
            } else if (attrName.equals(cNameLogoffWhenRemoveSmartCard)) {
               return Boolean.class;
            } else if (attrName.equals(cNameSmartCardSupportForAdmin)) {
               return String.class;
            } else if (attrName.equals(cNameRsaSecureIdConfig)) {
               return ConnectionServer.RSASecureIdData.class;
            } else if (attrName.startsWith(rsaSecureIdConfigUtil.getPrefix())) {
               return rsaSecureIdConfigUtil.getClass(attrName);
            } else if (attrName.equals(cNameRadiusConfig)) {
                return ConnectionServer.RADIUSData.class;
             } else if (attrName.startsWith(radiusConfigUtil.getPrefix())) {
                return radiusConfigUtil.getClass(attrName);
            } else if (attrName.equals(cNameSamlConfig)) {
                return ConnectionServer.SAMLData.class;
             } else if (attrName.startsWith(samlConfigUtil.getPrefix())) {
                return samlConfigUtil.getClass(attrName);
            } else if (attrName.equals(cNameUnauthenticatedAccessConfig)) {
                return ConnectionServer.UnauthenticatedAccessConfig.class;
             } else if (attrName.startsWith(unauthenticatedAccessConfigUtil.getPrefix())) {
                return unauthenticatedAccessConfigUtil.getClass(attrName);
            } else if (attrName.equals(cNameGssAPIConfig)) {
                  return ConnectionServer.GSSAPIData.class;
            } else if (attrName.startsWith(gssAPIConfigUtil.getPrefix())) {
                  return gssAPIConfigUtil.getClass(attrName);
            } else {
               throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
            }
         }

         /**
          * Both smart card fields must be one of the allowed options. Whether a null value passes
          * depends on what that options collection contains. Nested objects are checked only when
          * present.
          */
         public void validate(final ConnectionServer.AuthenticationData dto)
         {
            // This check fails with an invalid-argument fault when the value is not among
            // SmartCardSupportOptions.
            if (!ConnectionServerConstants.SmartCardSupportOptions.contains(dto.smartCardSupport)) {
               throw FaultUtil.createInvalidArgument(cNameSmartCardSupport, "Invalid value for member");
            }

            if (!ConnectionServerConstants.SmartCardSupportOptions.contains(dto.smartCardSupportForAdmin)) {
               throw FaultUtil.createInvalidArgument(cNameSmartCardSupportForAdmin, "Invalid value for member");
            }

            // RSASecureIdData rsaSecureIdConfig
            if (dto.rsaSecureIdConfig != null) {
               rsaSecureIdConfigUtil.validate(dto.rsaSecureIdConfig);
            }

            // RADIUSData radiusConfig
            if (dto.radiusConfig != null) {
               radiusConfigUtil.validate(dto.radiusConfig);
            }

            // SAMLData samlConfig
            if (dto.samlConfig != null) {
               samlConfigUtil.validate(dto.samlConfig);
            }

            // UnauthenticatedAccessConfig unauthenticatedAccessConfig
            if (dto.unauthenticatedAccessConfig != null) {
               unauthenticatedAccessConfigUtil.validate(dto.unauthenticatedAccessConfig);
            }

            // GSSAPIData gssAPIConfig
            if (dto.gssAPIConfig != null) {
               gssAPIConfigUtil.validate(dto.gssAPIConfig);
            }
         }
      }

}
