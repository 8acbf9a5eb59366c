/*
 * Converts security server data objects to and from dotted member-name/value pairs and persisted
 * store attributes. Callers can update, read, write, query-check, type-check and diff those
 * objects by member name. Each of the three nested utilities computes its full member names once
 * in its constructor from an optional parent prefix. The info utility owns one instance of each of
 * the other two, built with "general" and "messageSecurity" prefixes, and forwards any name
 * starting with those prefixes to them. Both update and read go through setMember; a flag makes
 * update reject read-only and unknown names, while read fills every known member and skips unknown
 * ones.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SecurityServerId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.SecurityServer;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GlobalSettingsConstants;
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

/**
 * Acts only as a holder for the three static utility classes; it declares no methods of its own.
 */
@Deprecated
public interface SecurityServerUtil {
   /**
    * Maps the ten fields of a general data object to dotted member names and back. Six of them
    * (name, server address, connection server, version, connection server name and the gateway
    * flag) are read-only through update. The four external address fields can be changed by
    * callers.
    */
   @Deprecated
   public static class GeneralDataUtil implements ServerUtil<SecurityServer.GeneralData> {
      /**
       * Either empty or the parent prefix plus a trailing dot. It is prepended to every member
       * name below and returned by getPrefix, so a parent can route names to this utility with
       * startsWith.
       */
      private final String prefix;
      /**
       * Each cName field holds the full dotted member name for one data field, computed once in
       * the constructor; with parent prefix "general" this one is "general.name". setMember,
       * checkForQuery, getClass, write and diff all compare against or emit these strings, so they
       * must match the store attribute names.
       */
      private final String cNameName;
      private final String cNameServerAddress;
      private final String cNameConnectionServer;
      private final String cNameVersion;
      private final String cNameConnectionServerName;
      private final String cNamePcoipSecureGatewayInstalled;
      private final String cNameExternalURL;
      private final String cNameExternalPCoIPURL;
      private final String cNameAuxillaryExternalPCoIPIPv4Address;
      private final String cNameExternalAppblastURL;

      /**
       * Builds the utility for top-level use with an empty prefix, so member names are the bare
       * field names such as "name".
       */
      public GeneralDataUtil() {
         this((String)null);
      }

      public GeneralDataUtil(String parentPrefix) {
         // A null parent yields "" rather than "null." so unprefixed names work. Any non-null
         // parent, even an empty one, gets a dot appended, so "" would give names like ".name".
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }

         this.cNameName = this.prefix + "name";
         this.cNameServerAddress = this.prefix + "serverAddress";
         this.cNameConnectionServer = this.prefix + "connectionServer";
         this.cNameVersion = this.prefix + "version";
         this.cNameConnectionServerName = this.prefix + "connectionServerName";
         this.cNamePcoipSecureGatewayInstalled = this.prefix + "pcoipSecureGatewayInstalled";
         this.cNameExternalURL = this.prefix + "externalURL";
         this.cNameExternalPCoIPURL = this.prefix + "externalPCoIPURL";
         this.cNameAuxillaryExternalPCoIPIPv4Address = this.prefix + "auxillaryExternalPCoIPIPv4Address";
         this.cNameExternalAppblastURL = this.prefix + "externalAppblastURL";
      }

      /**
       * Returns the prefix with its trailing dot, or "" for a top-level instance; note that an
       * empty prefix would match any name in a parent's startsWith test.
       */
      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Required member: null is rejected with an invalid-argument fault naming the member, and
       * any non-String value with an invalid-type fault, leaving data unchanged in both cases.
       */
      public void setName(SecurityServer.GeneralData data, Object name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument(this.cNameName, "A null value is invalid.");
         } else if (name instanceof String) {
            data.name = (String)name;
         } else {
            throw FaultUtil.createInvalidType(this.cNameName, String.class, "Invalid argument type for this member.");
         }
      }

      public void setServerAddress(SecurityServer.GeneralData data, Object serverAddress) {
         if (serverAddress == null) {
            throw FaultUtil.createInvalidArgument(this.cNameServerAddress, "A null value is invalid.");
         } else if (serverAddress instanceof String) {
            data.serverAddress = (String)serverAddress;
         } else {
            throw FaultUtil.createInvalidType(this.cNameServerAddress, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts only a ConnectionServerId object; null faults in read mode as well, since the null
       * check does not depend on the read-only flag.
       */
      public void setConnectionServer(SecurityServer.GeneralData data, Object connectionServer) {
         if (connectionServer == null) {
            throw FaultUtil.createInvalidArgument(this.cNameConnectionServer, "A null value is invalid.");
         } else if (connectionServer instanceof ConnectionServerId) {
            data.connectionServer = (ConnectionServerId)connectionServer;
         } else {
            throw FaultUtil.createInvalidType(this.cNameConnectionServer, ConnectionServerId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike name, version is optional: a null value clears the field instead of faulting. The
       * four external address setters below follow the same rule.
       */
      public void setVersion(SecurityServer.GeneralData data, Object version) {
         if (version == null) {
            data.version = null;
         } else if (version instanceof String) {
            data.version = (String)version;
         } else {
            throw FaultUtil.createInvalidType(this.cNameVersion, String.class, "Invalid argument type for this member.");
         }
      }

      public void setConnectionServerName(SecurityServer.GeneralData data, Object connectionServerName) {
         if (connectionServerName == null) {
            throw FaultUtil.createInvalidArgument(this.cNameConnectionServerName, "A null value is invalid.");
         } else if (connectionServerName instanceof String) {
            data.connectionServerName = (String)connectionServerName;
         } else {
            throw FaultUtil.createInvalidType(this.cNameConnectionServerName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts only a Boolean object; a value of another type, such as the String "true", is
       * rejected as an invalid type rather than parsed.
       */
      public void setPcoipSecureGatewayInstalled(SecurityServer.GeneralData data, Object pcoipSecureGatewayInstalled) {
         if (pcoipSecureGatewayInstalled == null) {
            throw FaultUtil.createInvalidArgument(this.cNamePcoipSecureGatewayInstalled, "A null value is invalid.");
         } else if (pcoipSecureGatewayInstalled instanceof Boolean) {
            data.pcoipSecureGatewayInstalled = (Boolean)pcoipSecureGatewayInstalled;
         } else {
            throw FaultUtil.createInvalidType(this.cNamePcoipSecureGatewayInstalled, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setExternalURL(SecurityServer.GeneralData data, Object externalURL) {
         if (externalURL == null) {
            data.externalURL = null;
         } else if (externalURL instanceof String) {
            data.externalURL = (String)externalURL;
         } else {
            throw FaultUtil.createInvalidType(this.cNameExternalURL, String.class, "Invalid argument type for this member.");
         }
      }

      public void setExternalPCoIPURL(SecurityServer.GeneralData data, Object externalPCoIPURL) {
         if (externalPCoIPURL == null) {
            data.externalPCoIPURL = null;
         } else if (externalPCoIPURL instanceof String) {
            data.externalPCoIPURL = (String)externalPCoIPURL;
         } else {
            throw FaultUtil.createInvalidType(this.cNameExternalPCoIPURL, String.class, "Invalid argument type for this member.");
         }
      }

      public void setAuxillaryExternalPCoIPIPv4Address(SecurityServer.GeneralData data, Object auxillaryExternalPCoIPIPv4Address) {
         if (auxillaryExternalPCoIPIPv4Address == null) {
            data.auxillaryExternalPCoIPIPv4Address = null;
         } else if (auxillaryExternalPCoIPIPv4Address instanceof String) {
            data.auxillaryExternalPCoIPIPv4Address = (String)auxillaryExternalPCoIPIPv4Address;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAuxillaryExternalPCoIPIPv4Address, String.class, "Invalid argument type for this member.");
         }
      }

      public void setExternalAppblastURL(SecurityServer.GeneralData data, Object externalAppblastURL) {
         if (externalAppblastURL == null) {
            data.externalAppblastURL = null;
         } else if (externalAppblastURL instanceof String) {
            data.externalAppblastURL = (String)externalAppblastURL;
         } else {
            throw FaultUtil.createInvalidType(this.cNameExternalAppblastURL, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Names are matched by exact equality against the prefixed names, so the caller must pass
       * the full dotted name. With validateReadOnly true, as update passes, read-only members and
       * unknown names raise faults. With false, as read passes, every known member is set and
       * unknown names are ignored, so a store entry may carry attributes this class does not
       * handle.
       */
      public void setMember(SecurityServer.GeneralData data, String memberName, Object value, boolean validateReadOnly) {
         // A null name faults whatever validateReadOnly is, reporting the literal text "null" as
         // the member.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else {
            if (memberName.equals(this.cNameName)) {
               if (validateReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }

               this.setName(data, value);
            } else if (memberName.equals(this.cNameServerAddress)) {
               if (validateReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }

               this.setServerAddress(data, value);
            } else if (memberName.equals(this.cNameConnectionServer)) {
               if (validateReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }

               this.setConnectionServer(data, value);
            } else if (memberName.equals(this.cNameVersion)) {
               if (validateReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }

               this.setVersion(data, value);
            } else if (memberName.equals(this.cNameConnectionServerName)) {
               if (validateReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }

               this.setConnectionServerName(data, value);
            } else if (memberName.equals(this.cNamePcoipSecureGatewayInstalled)) {
               if (validateReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }

               this.setPcoipSecureGatewayInstalled(data, value);
            } else if (memberName.equals(this.cNameExternalURL)) {
               this.setExternalURL(data, value);
            } else if (memberName.equals(this.cNameExternalPCoIPURL)) {
               this.setExternalPCoIPURL(data, value);
            } else if (memberName.equals(this.cNameAuxillaryExternalPCoIPIPv4Address)) {
               this.setAuxillaryExternalPCoIPIPv4Address(data, value);
            } else if (memberName.equals(this.cNameExternalAppblastURL)) {
               this.setExternalAppblastURL(data, value);
            } else if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }

         }
      }

      /**
       * Applies each entry through setMember in read-only-checking mode, in the map's iteration
       * order, and then validates. A fault stops the loop, but entries applied before it stay in
       * data, so the object can be left partly updated.
       */
      public void update(SecurityServer.GeneralData data, Map<String, Object> values) {
         Iterator iterator = values.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         // Runs after all entries so that any check sees the combined result; for this type
         // validate has no body, so the call adds no check here.
         this.validate(data);
      }

      public Class<SecurityServer.GeneralData> getDataObjectClass() {
         return SecurityServer.GeneralData.class;
      }

      public SecurityServer.GeneralData create() {
         return new SecurityServer.GeneralData();
      }

      /**
       * Loads a data object from a store object. Every attribute pair the entity definition
       * returns for it is passed to setMember with read-only checks off, so read-only members are
       * filled and unknown attributes are skipped. A null value for a required member still
       * faults, because the setters check for null regardless of the flag.
       */
      public void read(SecurityServer.GeneralData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object) {
         Iterator iterator = entityDefn.entrySet(object).iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Copies fields into the partial store object, but only for names the entity definition
       * declares an attribute for; names without a definition are skipped rather than faulting.
       * Null field values are passed on as they are, so a null externalURL is written as null.
       */
      public void write(SecurityServer.GeneralData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object) {
         if (entityDefn.getAttrDefn(this.cNameName) != null) {
            entityDefn.setInPartialObject(object, this.cNameName, data.name);
         }

         if (entityDefn.getAttrDefn(this.cNameServerAddress) != null) {
            entityDefn.setInPartialObject(object, this.cNameServerAddress, data.serverAddress);
         }

         if (entityDefn.getAttrDefn(this.cNameConnectionServer) != null) {
            entityDefn.setInPartialObject(object, this.cNameConnectionServer, data.connectionServer);
         }

         if (entityDefn.getAttrDefn(this.cNameVersion) != null) {
            entityDefn.setInPartialObject(object, this.cNameVersion, data.version);
         }

         if (entityDefn.getAttrDefn(this.cNameConnectionServerName) != null) {
            entityDefn.setInPartialObject(object, this.cNameConnectionServerName, data.connectionServerName);
         }

         if (entityDefn.getAttrDefn(this.cNamePcoipSecureGatewayInstalled) != null) {
            entityDefn.setInPartialObject(object, this.cNamePcoipSecureGatewayInstalled, data.pcoipSecureGatewayInstalled);
         }

         if (entityDefn.getAttrDefn(this.cNameExternalURL) != null) {
            entityDefn.setInPartialObject(object, this.cNameExternalURL, data.externalURL);
         }

         if (entityDefn.getAttrDefn(this.cNameExternalPCoIPURL) != null) {
            entityDefn.setInPartialObject(object, this.cNameExternalPCoIPURL, data.externalPCoIPURL);
         }

         if (entityDefn.getAttrDefn(this.cNameAuxillaryExternalPCoIPIPv4Address) != null) {
            entityDefn.setInPartialObject(object, this.cNameAuxillaryExternalPCoIPIPv4Address, data.auxillaryExternalPCoIPIPv4Address);
         }

         if (entityDefn.getAttrDefn(this.cNameExternalAppblastURL) != null) {
            entityDefn.setInPartialObject(object, this.cNameExternalAppblastURL, data.externalAppblastURL);
         }

      }

      /**
       * Checks that a query value fits the member's type and returns it cast; a mismatched type
       * turns the ClassCastException into an invalid-type fault. A null value passes the String
       * and ConnectionServerId casts and is returned as null. Unknown names always fault here,
       * unlike setMember in read mode.
       */
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else {
            if (memberName.equals(this.cNameName)) {
               try {
                  return (String)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
               }
            } else if (memberName.equals(this.cNameServerAddress)) {
               try {
                  return (String)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
               }
            } else if (memberName.equals(this.cNameConnectionServer)) {
               try {
                  return (ConnectionServerId)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, ConnectionServerId.class, "Invalid argument type for this member.");
               }
            } else if (memberName.equals(this.cNameVersion)) {
               try {
                  return (String)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
               }
            } else if (memberName.equals(this.cNameConnectionServerName)) {
               try {
                  return (String)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
               }
            } else if (memberName.equals(this.cNamePcoipSecureGatewayInstalled)) {
               // The Boolean is unboxed and then boxed again as the Object return value, so
               // callers get a Boolean back. For example, Boolean.TRUE returns TRUE, while a
               // String value fails the cast and becomes an invalid-type fault.
               try {
                  return ((Boolean)value).booleanValue();
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
               }
            } else if (memberName.equals(this.cNameExternalURL)) {
               try {
                  return (String)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
               }
            } else if (memberName.equals(this.cNameExternalPCoIPURL)) {
               try {
                  return (String)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
               }
            } else if (memberName.equals(this.cNameAuxillaryExternalPCoIPIPv4Address)) {
               try {
                  return (String)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
               }
            } else if (memberName.equals(this.cNameExternalAppblastURL)) {
               try {
                  return (String)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
               }
            } else {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }

      /**
       * Returns the declared Java type for a full member name. Nine of the ten names map to
       * String, except the connection server (ConnectionServerId) and the gateway flag (Boolean).
       * Unknown names fault.
       */
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else {
            if (memberName.equals(this.cNameName)) {
               return String.class;
            }

            if (memberName.equals(this.cNameServerAddress)) {
               return String.class;
            }

            if (memberName.equals(this.cNameConnectionServer)) {
               return ConnectionServerId.class;
            }

            if (memberName.equals(this.cNameVersion)) {
               return String.class;
            }

            if (memberName.equals(this.cNameConnectionServerName)) {
               return String.class;
            }

            if (memberName.equals(this.cNamePcoipSecureGatewayInstalled)) {
               return Boolean.class;
            }

            if (memberName.equals(this.cNameExternalURL)) {
               return String.class;
            }

            if (memberName.equals(this.cNameExternalPCoIPURL)) {
               return String.class;
            }

            if (memberName.equals(this.cNameAuxillaryExternalPCoIPIPv4Address)) {
               return String.class;
            }

            if (memberName.equals(this.cNameExternalAppblastURL)) {
               return String.class;
            }

            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Has no checks, so update for this type relies only on the per-member null and type checks
       * in the setters.
       */
      public void validate(SecurityServer.GeneralData data) {
      }

      /**
       * Compares field by field in declaration order and adds one MODIFY record for each field
       * that DiffUtil.equals reports as different. Each record holds the prefixed member name and
       * both values as strings. A null old or new object is treated as having every field null, so
       * diff(null, data) compares each field of data against null.
       */
      public List<ChangeDescription> diff(SecurityServer.GeneralData oldData, SecurityServer.GeneralData newData) {
         List<ChangeDescription> diffList = new ArrayList();
         // The same pattern repeats for every field below: read the field from both sides with a
         // null guard, compare, and record a difference.
         String oldName = oldData == null ? null : oldData.name;
         String newName = newData == null ? null : newData.name;
         if (!DiffUtil.equals(oldName, newName)) {
            diffList.add(new ChangeDescription(this.cNameName, ChangeType.MODIFY, DiffUtil.objectToString(oldName), DiffUtil.objectToString(newName)));
         }

         String oldServerAddress = oldData == null ? null : oldData.serverAddress;
         String newServerAddress = newData == null ? null : newData.serverAddress;
         if (!DiffUtil.equals(oldServerAddress, newServerAddress)) {
            diffList.add(new ChangeDescription(this.cNameServerAddress, ChangeType.MODIFY, DiffUtil.objectToString(oldServerAddress), DiffUtil.objectToString(newServerAddress)));
         }

         ConnectionServerId oldConnectionServer = oldData == null ? null : oldData.connectionServer;
         ConnectionServerId newConnectionServer = newData == null ? null : newData.connectionServer;
         if (!DiffUtil.equals(oldConnectionServer, newConnectionServer)) {
            diffList.add(new ChangeDescription(this.cNameConnectionServer, ChangeType.MODIFY, DiffUtil.objectToString(oldConnectionServer), DiffUtil.objectToString(newConnectionServer)));
         }

         String oldVersion = oldData == null ? null : oldData.version;
         String newVersion = newData == null ? null : newData.version;
         if (!DiffUtil.equals(oldVersion, newVersion)) {
            diffList.add(new ChangeDescription(this.cNameVersion, ChangeType.MODIFY, DiffUtil.objectToString(oldVersion), DiffUtil.objectToString(newVersion)));
         }

         String oldConnectionServerName = oldData == null ? null : oldData.connectionServerName;
         String newConnectionServerName = newData == null ? null : newData.connectionServerName;
         if (!DiffUtil.equals(oldConnectionServerName, newConnectionServerName)) {
            diffList.add(new ChangeDescription(this.cNameConnectionServerName, ChangeType.MODIFY, DiffUtil.objectToString(oldConnectionServerName), DiffUtil.objectToString(newConnectionServerName)));
         }

         Boolean oldPcoipSecureGatewayInstalled = oldData == null ? null : oldData.pcoipSecureGatewayInstalled;
         Boolean newPcoipSecureGatewayInstalled = newData == null ? null : newData.pcoipSecureGatewayInstalled;
         if (!DiffUtil.equals(oldPcoipSecureGatewayInstalled, newPcoipSecureGatewayInstalled)) {
            diffList.add(new ChangeDescription(this.cNamePcoipSecureGatewayInstalled, ChangeType.MODIFY, DiffUtil.objectToString(oldPcoipSecureGatewayInstalled), DiffUtil.objectToString(newPcoipSecureGatewayInstalled)));
         }

         String oldExternalURL = oldData == null ? null : oldData.externalURL;
         String newExternalURL = newData == null ? null : newData.externalURL;
         if (!DiffUtil.equals(oldExternalURL, newExternalURL)) {
            diffList.add(new ChangeDescription(this.cNameExternalURL, ChangeType.MODIFY, DiffUtil.objectToString(oldExternalURL), DiffUtil.objectToString(newExternalURL)));
         }

         String oldExternalPCoIPURL = oldData == null ? null : oldData.externalPCoIPURL;
         String newExternalPCoIPURL = newData == null ? null : newData.externalPCoIPURL;
         if (!DiffUtil.equals(oldExternalPCoIPURL, newExternalPCoIPURL)) {
            diffList.add(new ChangeDescription(this.cNameExternalPCoIPURL, ChangeType.MODIFY, DiffUtil.objectToString(oldExternalPCoIPURL), DiffUtil.objectToString(newExternalPCoIPURL)));
         }

         String oldAuxillaryExternalPCoIPIPv4Address = oldData == null ? null : oldData.auxillaryExternalPCoIPIPv4Address;
         String newAuxillaryExternalPCoIPIPv4Address = newData == null ? null : newData.auxillaryExternalPCoIPIPv4Address;
         if (!DiffUtil.equals(oldAuxillaryExternalPCoIPIPv4Address, newAuxillaryExternalPCoIPIPv4Address)) {
            diffList.add(new ChangeDescription(this.cNameAuxillaryExternalPCoIPIPv4Address, ChangeType.MODIFY, DiffUtil.objectToString(oldAuxillaryExternalPCoIPIPv4Address), DiffUtil.objectToString(newAuxillaryExternalPCoIPIPv4Address)));
         }

         String oldExternalAppblastURL = oldData == null ? null : oldData.externalAppblastURL;
         String newExternalAppblastURL = newData == null ? null : newData.externalAppblastURL;
         if (!DiffUtil.equals(oldExternalAppblastURL, newExternalAppblastURL)) {
            diffList.add(new ChangeDescription(this.cNameExternalAppblastURL, ChangeType.MODIFY, DiffUtil.objectToString(oldExternalAppblastURL), DiffUtil.objectToString(newExternalAppblastURL)));
         }

         // Empty when nothing differs; records follow field declaration order, not the order in
         // which changes were made.
         return diffList;
      }
   }

   /**
    * Handles the two message security fields; both are required, and both are read-only through
    * update. setMember fills them only in read mode; the public setters below can still be called
    * directly.
    */
   @Deprecated
   public static class MessageSecurityDataUtil implements ServerUtil<SecurityServer.MessageSecurityData> {
      private final String prefix;
      private final String cNameMessageSecurityMode;
      private final String cNameMessageSecurityEnhancedModeSupported;

      public MessageSecurityDataUtil() {
         this((String)null);
      }

      /**
       * Same prefix rule as GeneralDataUtil. Under a SecurityServerInfoUtil with no parent, the
       * names become "messageSecurity.messageSecurityMode" and
       * "messageSecurity.messageSecurityEnhancedModeSupported".
       */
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
       * Required string: null and non-String values fault. The value is not checked against the
       * allowed modes here; that happens only in validate.
       */
      public void setMessageSecurityMode(SecurityServer.MessageSecurityData data, Object messageSecurityMode) {
         if (messageSecurityMode == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMessageSecurityMode, "A null value is invalid.");
         } else if (messageSecurityMode instanceof String) {
            data.messageSecurityMode = (String)messageSecurityMode;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMessageSecurityMode, String.class, "Invalid argument type for this member.");
         }
      }

      public void setMessageSecurityEnhancedModeSupported(SecurityServer.MessageSecurityData data, Object messageSecurityEnhancedModeSupported) {
         if (messageSecurityEnhancedModeSupported == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMessageSecurityEnhancedModeSupported, "A null value is invalid.");
         } else if (messageSecurityEnhancedModeSupported instanceof Boolean) {
            data.messageSecurityEnhancedModeSupported = (Boolean)messageSecurityEnhancedModeSupported;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMessageSecurityEnhancedModeSupported, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Both known members fault when validateReadOnly is true, so update cannot set either of
       * them. In read mode both are set and unknown names are ignored.
       */
      public void setMember(SecurityServer.MessageSecurityData data, String memberName, Object value, boolean validateReadOnly) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else {
            if (memberName.equals(this.cNameMessageSecurityMode)) {
               if (validateReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }

               this.setMessageSecurityMode(data, value);
            } else if (memberName.equals(this.cNameMessageSecurityEnhancedModeSupported)) {
               if (validateReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
               }

               this.setMessageSecurityEnhancedModeSupported(data, value);
            } else if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }

         }
      }

      /**
       * setMember faults on every key in this mode, whether the name is known, unknown or null. So
       * update succeeds only with an empty map, and then just validates the existing data.
       */
      public void update(SecurityServer.MessageSecurityData data, Map<String, Object> values) {
         Iterator iterator = values.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         this.validate(data);
      }

      public Class<SecurityServer.MessageSecurityData> getDataObjectClass() {
         return SecurityServer.MessageSecurityData.class;
      }

      public SecurityServer.MessageSecurityData create() {
         return new SecurityServer.MessageSecurityData();
      }

      public void read(SecurityServer.MessageSecurityData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object) {
         Iterator iterator = entityDefn.entrySet(object).iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes both fields where the entity definition declares them, using the same skip rule as
       * GeneralDataUtil.write.
       */
      public void write(SecurityServer.MessageSecurityData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object) {
         if (entityDefn.getAttrDefn(this.cNameMessageSecurityMode) != null) {
            entityDefn.setInPartialObject(object, this.cNameMessageSecurityMode, data.messageSecurityMode);
         }

         if (entityDefn.getAttrDefn(this.cNameMessageSecurityEnhancedModeSupported) != null) {
            entityDefn.setInPartialObject(object, this.cNameMessageSecurityEnhancedModeSupported, data.messageSecurityEnhancedModeSupported);
         }

      }

      /**
       * String members are cast directly and Boolean members are unboxed. Mismatched types become
       * invalid-type faults, and unknown names always fault.
       */
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else {
            if (memberName.equals(this.cNameMessageSecurityMode)) {
               try {
                  return (String)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
               }
            } else if (memberName.equals(this.cNameMessageSecurityEnhancedModeSupported)) {
               try {
                  // Unboxing and returning the value reboxes it as a Boolean; a value of another
                  // type fails the cast and becomes an invalid-type fault.
                  return ((Boolean)value).booleanValue();
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
               }
            } else {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }

      /**
       * Maps the two full member names to String and Boolean; any other name faults.
       */
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else {
            if (memberName.equals(this.cNameMessageSecurityMode)) {
               return String.class;
            } else if (memberName.equals(this.cNameMessageSecurityEnhancedModeSupported)) {
               return Boolean.class;
            } else {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }

      /**
       * The mode string must be one that GlobalSettingsConstants.MessageSecurityMode accepts;
       * otherwise the fault names the mode member. The enhanced-mode flag is not checked.
       */
      public void validate(SecurityServer.MessageSecurityData data) {
         if (!GlobalSettingsConstants.MessageSecurityMode.contains(data.messageSecurityMode)) {
            throw FaultUtil.createInvalidArgument(this.cNameMessageSecurityMode, "Invalid value for member");
         }
      }

      /**
       * Uses the same diff scheme as GeneralDataUtil over the two fields, treating a null side as
       * all fields null.
       */
      public List<ChangeDescription> diff(SecurityServer.MessageSecurityData oldData, SecurityServer.MessageSecurityData newData) {
         List<ChangeDescription> diffList = new ArrayList();
         String oldMessageSecurityMode = oldData == null ? null : oldData.messageSecurityMode;
         String newMessageSecurityMode = newData == null ? null : newData.messageSecurityMode;
         if (!DiffUtil.equals(oldMessageSecurityMode, newMessageSecurityMode)) {
            diffList.add(new ChangeDescription(this.cNameMessageSecurityMode, ChangeType.MODIFY, DiffUtil.objectToString(oldMessageSecurityMode), DiffUtil.objectToString(newMessageSecurityMode)));
         }

         Boolean oldMessageSecurityEnhancedModeSupported = oldData == null ? null : oldData.messageSecurityEnhancedModeSupported;
         Boolean newMessageSecurityEnhancedModeSupported = newData == null ? null : newData.messageSecurityEnhancedModeSupported;
         if (!DiffUtil.equals(oldMessageSecurityEnhancedModeSupported, newMessageSecurityEnhancedModeSupported)) {
            diffList.add(new ChangeDescription(this.cNameMessageSecurityEnhancedModeSupported, ChangeType.MODIFY, DiffUtil.objectToString(oldMessageSecurityEnhancedModeSupported), DiffUtil.objectToString(newMessageSecurityEnhancedModeSupported)));
         }

         return diffList;
      }
   }

   /**
    * Top-level utility for the info object, which holds an id and two nested data objects. It
    * handles id itself and forwards nested member names to the two child utilities built in its
    * constructor.
    */
   @Deprecated
   public static class SecurityServerInfoUtil implements ServerUtil<SecurityServer.SecurityServerInfo> {
      private final String prefix;
      private final String cNameId;
      private final String cNameGeneral;
      private final String cNameMessageSecurity;
      /**
       * Built with this class's prefix plus "general" and "messageSecurity", so their getPrefix
       * values ("general." and "messageSecurity." with no parent) are what setMember,
       * checkForQuery and getClass test with startsWith.
       */
      private final GeneralDataUtil generalUtil;
      private final MessageSecurityDataUtil messageSecurityUtil;

      public SecurityServerInfoUtil() {
         this((String)null);
      }

      public SecurityServerInfoUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }

         this.cNameId = this.prefix + "id";
         this.cNameGeneral = this.prefix + "general";
         // cNameGeneral must be set before the child is built, since the child's prefix derives
         // from it. For example, parent "x" gives cNameGeneral "x.general" and child prefix
         // "x.general.".
         this.generalUtil = new GeneralDataUtil(this.cNameGeneral);
         this.cNameMessageSecurity = this.prefix + "messageSecurity";
         this.messageSecurityUtil = new MessageSecurityDataUtil(this.cNameMessageSecurity);
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Required: null and non-SecurityServerId values fault.
       */
      public void setId(SecurityServer.SecurityServerInfo data, Object id) {
         if (id == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         } else if (id instanceof SecurityServerId) {
            data.id = (SecurityServerId)id;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, SecurityServerId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Assigns the given nested object as is, replacing the whole general data; its fields are
       * neither copied nor validated here.
       */
      public void setGeneral(SecurityServer.SecurityServerInfo data, Object general) {
         if (general == null) {
            throw FaultUtil.createInvalidArgument(this.cNameGeneral, "A null value is invalid.");
         } else if (general instanceof SecurityServer.GeneralData) {
            data.general = (SecurityServer.GeneralData)general;
         } else {
            throw FaultUtil.createInvalidType(this.cNameGeneral, SecurityServer.GeneralData.class, "Invalid argument type for this member.");
         }
      }

      public void setMessageSecurity(SecurityServer.SecurityServerInfo data, Object messageSecurity) {
         if (messageSecurity == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMessageSecurity, "A null value is invalid.");
         } else if (messageSecurity instanceof SecurityServer.MessageSecurityData) {
            data.messageSecurity = (SecurityServer.MessageSecurityData)messageSecurity;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMessageSecurity, SecurityServer.MessageSecurityData.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Resolution order: exact id, exact "general", anything under "general.", exact
       * "messageSecurity", then anything under "messageSecurity.". Exact names are tested before
       * their prefixed forms. "general" itself cannot match the "general." prefix because the
       * prefix has the extra dot.
       */
      public void setMember(SecurityServer.SecurityServerInfo data, String memberName, Object value, boolean validateReadOnly) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else {
            // id has no read-only check, so update can replace it; the setter still rejects null
            // and wrong types.
            if (memberName.equals(this.cNameId)) {
               this.setId(data, value);
            } else if (memberName.equals(this.cNameGeneral)) {
               // Replacing a whole nested object is refused in update mode because that object
               // contains read-only fields; in read mode it is allowed.
               if (validateReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
               }

               this.setGeneral(data, value);
            } else if (memberName.startsWith(this.generalUtil.getPrefix())) {
               // Nested data is created on demand, so the first nested name, such as
               // "general.externalURL" on a fresh info object, has an object to go into. It is
               // created before the child call, so it stays in place even if the child then
               // faults.
               if (data.general == null) {
                  data.general = new SecurityServer.GeneralData();
               }

               // The full dotted name is passed unchanged, and the child matches it against its
               // own prefixed names. With validateReadOnly set, the child faults on names like
               // "general.foo" that match none of its members.
               this.generalUtil.setMember(data.general, memberName, value, validateReadOnly);
            } else if (memberName.equals(this.cNameMessageSecurity)) {
               if (validateReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
               }

               this.setMessageSecurity(data, value);
            } else if (memberName.startsWith(this.messageSecurityUtil.getPrefix())) {
               if (data.messageSecurity == null) {
                  data.messageSecurity = new SecurityServer.MessageSecurityData();
               }

               this.messageSecurityUtil.setMember(data.messageSecurity, memberName, value, validateReadOnly);
            } else if (validateReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }

         }
      }

      /**
       * Uses the same loop-then-validate pattern, and the flag is passed down, so the nested
       * read-only rules apply. As a result, update can change only id and the four general
       * external address members. Entries applied before a fault remain in data.
       */
      public void update(SecurityServer.SecurityServerInfo data, Map<String, Object> values) {
         Iterator iterator = values.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(data, entry.getKey(), entry.getValue(), true);
         }

         this.validate(data);
      }

      public Class<SecurityServer.SecurityServerInfo> getDataObjectClass() {
         return SecurityServer.SecurityServerInfo.class;
      }

      public SecurityServer.SecurityServerInfo create() {
         return new SecurityServer.SecurityServerInfo();
      }

      /**
       * Each store attribute is routed by its name, so a flat store entry with keys like
       * "general.name" rebuilds the nested objects, creating them as needed.
       */
      public void read(SecurityServer.SecurityServerInfo data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object) {
         Iterator iterator = entityDefn.entrySet(object).iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Delegates to the child utilities for whichever nested objects are present. The id field is
       * not passed to the store here, and a null nested object writes nothing for its members.
       */
      public void write(SecurityServer.SecurityServerInfo data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object) {
         if (data.general != null) {
            this.generalUtil.write(data.general, entityDefn, object);
         }

         if (data.messageSecurity != null) {
            this.messageSecurityUtil.write(data.messageSecurity, entityDefn, object);
         }

      }

      /**
       * Queries apply only to scalar members. id is cast-checked here, nested names are delegated
       * to the children, and the two complex names fault because a whole object cannot be a query
       * value.
       */
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else {
            if (memberName.equals(this.cNameId)) {
               try {
                  return (SecurityServerId)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, SecurityServerId.class, "Invalid argument type for this member.");
               }
            } else if (memberName.equals(this.cNameGeneral)) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            } else if (memberName.startsWith(this.generalUtil.getPrefix())) {
               return this.generalUtil.checkForQuery(memberName, value);
            } else if (memberName.equals(this.cNameMessageSecurity)) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            } else if (memberName.startsWith(this.messageSecurityUtil.getPrefix())) {
               return this.messageSecurityUtil.checkForQuery(memberName, value);
            } else {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }

      /**
       * Unlike checkForQuery, the two complex names are answered here, with their data classes.
       */
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else {
            if (memberName.equals(this.cNameId)) {
               return SecurityServerId.class;
            } else if (memberName.equals(this.cNameGeneral)) {
               return SecurityServer.GeneralData.class;
            } else if (memberName.startsWith(this.generalUtil.getPrefix())) {
               return this.generalUtil.getClass(memberName);
            } else if (memberName.equals(this.cNameMessageSecurity)) {
               return SecurityServer.MessageSecurityData.class;
            } else if (memberName.startsWith(this.messageSecurityUtil.getPrefix())) {
               return this.messageSecurityUtil.getClass(memberName);
            } else {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }

      /**
       * Validates only nested objects that exist; a null general or messageSecurity object is
       * skipped, and id is not checked. Because the general child validates nothing, the message
       * security mode is the only value actually checked.
       */
      public void validate(SecurityServer.SecurityServerInfo data) {
         if (data.general != null) {
            this.generalUtil.validate(data.general);
         }

         if (data.messageSecurity != null) {
            this.messageSecurityUtil.validate(data.messageSecurity);
         }

      }

      /**
       * Compares id directly, then appends the children's records. Child records carry fully
       * prefixed names such as "general.name", so the single flat list stays unambiguous.
       */
      public List<ChangeDescription> diff(SecurityServer.SecurityServerInfo oldData, SecurityServer.SecurityServerInfo newData) {
         List<ChangeDescription> diffList = new ArrayList();
         SecurityServerId oldId = oldData == null ? null : oldData.id;
         SecurityServerId newId = newData == null ? null : newData.id;
         if (!DiffUtil.equals(oldId, newId)) {
            diffList.add(new ChangeDescription(this.cNameId, ChangeType.MODIFY, DiffUtil.objectToString(oldId), DiffUtil.objectToString(newId)));
         }

         // A null info object on either side becomes a null nested object here. The child diff
         // then treats every nested field on that side as null, so no further guard is needed.
         SecurityServer.GeneralData oldGeneral = oldData == null ? null : oldData.general;
         SecurityServer.GeneralData newGeneral = newData == null ? null : newData.general;
         diffList.addAll(this.generalUtil.diff(oldGeneral, newGeneral));
         SecurityServer.MessageSecurityData oldMessageSecurity = oldData == null ? null : oldData.messageSecurity;
         SecurityServer.MessageSecurityData newMessageSecurity = newData == null ? null : newData.messageSecurity;
         diffList.addAll(this.messageSecurityUtil.diff(oldMessageSecurity, newMessageSecurity));
         return diffList;
      }
   }
}
