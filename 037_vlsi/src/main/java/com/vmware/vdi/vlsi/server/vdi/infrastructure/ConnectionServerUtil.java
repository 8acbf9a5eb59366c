/*
 * Converts connection-server configuration objects to and from DAL partial objects. It also
 * applies name-keyed member updates with type checks, enforces cross-field rules and lists
 * field-level differences. Each util builds dotted attribute names from a prefix, and a parent
 * util hands any name starting with a child's prefix to that child. That is how
 * ConnectionServerInfoUtil reaches general, authentication, backup and message-security members,
 * and through AuthenticationDataUtil the RSA, RADIUS, SAML, unauthenticated-access and GSSAPI
 * utils. update applies each entry with read-only checks on and then validates. read applies
 * stored entries with those checks off and skips unknown names.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.GeneralData;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.ConnectionServerConstants;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.RSASecureIdData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vim.binding.vmodl.Binary;
import java.util.Map.Entry;
import com.vmware.vdi.vlsi.binding.vdi.entity.RADIUSAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.RADIUSData;
import com.vmware.vdi.vlsi.binding.vdi.entity.GSSAPIAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SAMLAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.GSSAPIData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.SAMLData;
import java.util.Calendar;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.MessageSecurityData;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.UnauthenticatedAccessConfig;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.WorkspaceOneData;
import static com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidArgument;
import static com.vmware.vdi.vlsi.server.util.FaultUtil.createInvalidType;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.AuthenticationData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.BackupData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.ConnectionServerInfo;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.SecurityServerPairingData;


/**
 * Acts as a namespace for the util classes. Classes declared inside an interface are implicitly
 * public and static, so callers build them as new ConnectionServerUtil.GeneralDataUtil(prefix)
 * without an outer instance, and parents create their children the same way.
 */
public interface ConnectionServerUtil {
   /*
    * Various (non-default) flavors of update methods
    *
    * 1. Bundled
    * 2. Individual
    * 2.1 with Object value (to be casted/validated)
    * 2.2 with collection value (for set/list)
    * 3. read-only member override
    *
    * (Plus) Various flavors of get methods (for set/list)
    *
    */

   class GeneralDataUtil implements ServerUtil<GeneralData> {

      /**
       * Holds the dotted prefix for GeneralData attribute names: empty when built with no parent,
       * otherwise the parent name plus a dot. The cName fields below are this prefix plus a fixed
       * member name. setMember, write, checkForQuery, getClass and diff match against them, so a
       * name is recognised only when it carries exactly this prefix.
       */
      private final String prefix;

      /**
       * With prefix "general" this field holds "general.name", the same key used in DAL partial
       * objects, in update maps and in change descriptions.
       */
      private final String cNameName;

      private final String cNameServerAddress;

      private final String cNameEnabled;

      private final String cNameTags;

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

      private final String cNameBalancedHosts;

      /**
       * Gives an empty prefix, so member names are the bare field names such as "name" or "tags".
       */
      public GeneralDataUtil() {
         this(null);
      }

      /**
       * Appends the dot once here rather than at each use, so every cName value is simply prefix
       * plus member. Example: new GeneralDataUtil("cs.general") gives prefix "cs.general." and
       * cNameTags "cs.general.tags"; a null prefix gives plain "tags".
       */
      public GeneralDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         // Names are concatenated once at construction, so each later lookup is a plain
         // String.equals against these precomputed values.
         cNameName = this.prefix + "name";
         cNameServerAddress = this.prefix + "serverAddress";
         cNameEnabled = this.prefix + "enabled";
         cNameTags = this.prefix + "tags";
         cNameExternalURL = this.prefix + "externalURL";
         cNameExternalPCoIPURL = this.prefix + "externalPCoIPURL";
         cNameHasPCoIPGatewaySupport = this.prefix + "hasPCoIPGatewaySupport";
         cNameHasBlastGatewaySupport = this.prefix + "hasBlastGatewaySupport";
         cNameAuxillaryExternalPCoIPIPv4Address = this.prefix + "auxillaryExternalPCoIPIPv4Address";
         cNameExternalAppblastURL = this.prefix + "externalAppblastURL";
         cNameLocalConnectionServer = this.prefix + "localConnectionServer";
         cNameBypassTunnel = this.prefix + "bypassTunnel";
         cNameBypassPCoIPGateway = this.prefix + "bypassPCoIPGateway";
         cNameBypassAppBlastGateway = this.prefix + "bypassAppBlastGateway";
         cNameDirectHTMLABSG = this.prefix + "directHTMLABSG";
         cNameVersion = this.prefix + "version";
         cNameIpMode = this.prefix + "ipMode";
         cNameFipsModeEnabled = this.prefix + "fipsModeEnabled";
         cNameFqhn = this.prefix + "fqhn";
         cNameClusterName = this.prefix + "clusterName";
         cNameDiscloseServicePrincipalName = this.prefix
               + "discloseServicePrincipalName";
         cNameHostRedirection = this.prefix + "hostRedirection";
         cNameBalancedHosts = this.prefix + "balancedHosts";
      }

      /**
       * Returns the prefix with its trailing dot. Parent utils test names against it with
       * startsWith, and the dot keeps a sibling such as "generalX" from matching "general.". A
       * util built with null has an empty prefix, which startsWith matches for any name.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Copies the tags array into a fresh HashSet, so duplicates collapse and order is lost. A
       * null array yields an empty set rather than null. Example: tags {"a","b","a"} gives a
       * two-element set. write stores this set, not the array.
       */
      public Set<String> getTags(GeneralData dataObject) {
         Set<String> result = new HashSet<String>();
         if (dataObject.tags == null) {
            return result;
         }
         for (String v : dataObject.tags) {
            result.add(v);
         }
         return result;
      }

      /**
       * Copies balancedHosts into a new ArrayList, keeping order and duplicates, unlike getTags. A
       * null array gives an empty list, and write stores this list in the partial object.
       */
      public List<String> getBalancedHosts(GeneralData dataObject) {
         List<String> result = new ArrayList<String>();
         if (dataObject.balancedHosts == null) {
            return result;
         }
         for (String v : dataObject.balancedHosts) {
            result.add(v);
         }
         return result;
      }

      /**
       * Required member: null raises an invalid-argument fault and a non-String raises an
       * invalid-type fault. Both faults carry cNameName, so the caller sees the full dotted path.
       * The same null-then-type pattern repeats in the other required setters, while the optional
       * ones store null instead of rejecting it.
       */
      public void setName(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameName,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof String) {
            dataObject.name = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Same required-String check as setName. setMember treats this member as read-only for
       * updates, so in practice it is filled through read.
       */
      public void setServerAddress(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameServerAddress,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof String) {
            dataObject.serverAddress = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameServerAddress, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required Boolean that stays writable through update, unlike the gateway-support flags
       * further down.
       */
      public void setEnabled(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameEnabled, "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof Boolean) {
            dataObject.enabled = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameEnabled, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Accepts three shapes. Null clears the field. A Set goes through the typed overload, which
       * turns an empty set into null. A String[] is stored as given, so an empty array stays an
       * empty array. Anything else, including a List, is rejected with String[] reported as the
       * expected type.
       */
      public void setTags(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.tags = null;
            return;
         }
         if (memberValue instanceof Set) {
            setTags(dataObject, (Set<String>) memberValue);
            return;
         }
         if (memberValue instanceof String[]) {
            dataObject.tags = (String[]) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameTags, String[].class,
                  "Invalid argument type for this member.", new Object[0]);
      }

      /**
       * Optional String: null is stored rather than rejected, so an update can clear the URL.
       */
      public void setExternalURL(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.externalURL = null;
            return;
         }
         if (memberValue instanceof String) {
            dataObject.externalURL = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameExternalURL, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Optional like externalURL; passing null clears it.
       */
      public void setExternalPCoIPURL(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.externalPCoIPURL = null;
            return;
         }
         if (memberValue instanceof String) {
            dataObject.externalPCoIPURL = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameExternalPCoIPURL, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required Boolean. setMember refuses it during update, so its value comes from read.
       */
      public void setHasPCoIPGatewaySupport(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameHasPCoIPGatewaySupport,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof Boolean) {
            dataObject.hasPCoIPGatewaySupport = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameHasPCoIPGatewaySupport, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required Boolean, read-only on update like hasPCoIPGatewaySupport.
       */
      public void setHasBlastGatewaySupport(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameHasBlastGatewaySupport,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof Boolean) {
            dataObject.hasBlastGatewaySupport = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameHasBlastGatewaySupport, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Optional String stored as given; neither this setter nor validate checks its format.
       */
      public void setAuxillaryExternalPCoIPIPv4Address(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.auxillaryExternalPCoIPIPv4Address = null;
            return;
         }
         if (memberValue instanceof String) {
            dataObject.auxillaryExternalPCoIPIPv4Address = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameAuxillaryExternalPCoIPIPv4Address, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Optional String; null clears it.
       */
      public void setExternalAppblastURL(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.externalAppblastURL = null;
            return;
         }
         if (memberValue instanceof String) {
            dataObject.externalAppblastURL = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameExternalAppblastURL, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Optional Boolean that is read-only on update. A stored null stays null rather than
       * becoming false.
       */
      public void setLocalConnectionServer(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.localConnectionServer = null;
            return;
         }
         if (memberValue instanceof Boolean) {
            dataObject.localConnectionServer = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameLocalConnectionServer, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required Boolean that remains writable through update.
       */
      public void setBypassTunnel(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameBypassTunnel,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof Boolean) {
            dataObject.bypassTunnel = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameBypassTunnel, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required Boolean, writable on update, same checks as setBypassTunnel.
       */
      public void setBypassPCoIPGateway(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameBypassPCoIPGateway,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof Boolean) {
            dataObject.bypassPCoIPGateway = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameBypassPCoIPGateway, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required Boolean, writable on update, same checks as setBypassTunnel.
       */
      public void setBypassAppBlastGateway(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameBypassAppBlastGateway,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof Boolean) {
            dataObject.bypassAppBlastGateway = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameBypassAppBlastGateway, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Public false default for directHTMLABSG, whose field can hold null after
       * setDirectHTMLABSG(null).
       */
      public static final boolean DEFAULT_DIRECT_HTMLABSG = false;

      /**
       * Optional Boolean; null leaves the field unset rather than false.
       */
      public void setDirectHTMLABSG(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.directHTMLABSG = null;
            return;
         }
         if (memberValue instanceof Boolean) {
            dataObject.directHTMLABSG = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameDirectHTMLABSG, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required String, read-only on update.
       */
      public void setVersion(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameVersion,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof String) {
            dataObject.version = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameVersion, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Optional String accepted here without looking at its value. The allowed set is enforced by
       * validate, which update calls after every setter. An unlisted mode therefore fails the
       * whole update call, not this setter.
       */
      public void setIpMode(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.ipMode = null;
            return;
         }
         if (memberValue instanceof String) {
            dataObject.ipMode = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameIpMode, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public static final boolean DEFAULT_FIPS_MODE_ENABLED = false;

      /**
       * Optional Boolean, read-only on update; null is kept as null.
       */
      public void setFipsModeEnabled(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.fipsModeEnabled = null;
            return;
         }
         if (memberValue instanceof Boolean) {
            dataObject.fipsModeEnabled = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameFipsModeEnabled, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required String, read-only on update.
       */
      public void setFqhn(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameFqhn,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof String) {
            dataObject.fqhn = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameFqhn, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required String, read-only on update.
       */
      public void setClusterName(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameClusterName,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof String) {
            dataObject.clusterName = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameClusterName, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public static final boolean DEFAULT_DISCLOSE_SERVICE_PRINCIPAL_NAME = false;

      /**
       * Optional Boolean that update may set or clear.
       */
      public void setDiscloseServicePrincipalName(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.discloseServicePrincipalName = null;
            return;
         }
         if (memberValue instanceof Boolean) {
            dataObject.discloseServicePrincipalName = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameDiscloseServicePrincipalName, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Optional Boolean. When it is TRUE, validate requires balancedHosts to be non-null, so an
       * update turning it on must supply hosts in the same map or find them already set.
       */
      public void setHostRedirection(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.hostRedirection = null;
            return;
         }
         if (memberValue instanceof Boolean) {
            dataObject.hostRedirection = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameHostRedirection, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Mirrors setTags but expects a List instead of a Set, so host order is kept and a Set is
       * rejected. An empty List becomes null through the typed overload, which matters to validate
       * when hostRedirection is TRUE.
       */
      public void setBalancedHosts(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.balancedHosts = null;
            return;
         }
         if (memberValue instanceof List) {
            setBalancedHosts(dataObject, (List<String>) memberValue);
            return;
         }
         if (memberValue instanceof String[]) {
            dataObject.balancedHosts = (String[]) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameBalancedHosts, String[].class,
                  "Invalid argument type for this member.", new Object[0]);
      }

      /**
       * Copies the set into a new array sized to the set, in the set's iteration order. Null or
       * empty clears the field, so write and getTags then see no tags. Example: {"x","y"} becomes
       * a two-element array.
       */
      public void setTags(GeneralData dataObject, Set<String> memberValue) {
         if (memberValue == null || memberValue.isEmpty()) {
            dataObject.tags = null;
            return;
         }
         dataObject.tags = new String[memberValue.size()];
         int i = 0;
         for (String element : memberValue) {
            dataObject.tags[i] = element;
            i++;
         }
      }

      /**
       * Same conversion as setTags(Set) for a List, keeping list order. Example: hostRedirection
       * TRUE with an empty list here nulls balancedHosts, and validate then rejects the update
       * with a null-value fault on cNameBalancedHosts.
       */
      public void setBalancedHosts(GeneralData dataObject, List<String> memberValue) {
         if (memberValue == null || memberValue.isEmpty()) {
            dataObject.balancedHosts = null;
            return;
         }
         dataObject.balancedHosts = new String[memberValue.size()];
         int i = 0;
         for (String element : memberValue) {
            dataObject.balancedHosts[i] = element;
            i++;
         }
      }

      /**
       * Dispatches a full dotted name to its setter. update passes isReadOnlyVisible true and read
       * passes false. When true, the read-only members (name, serverAddress, both gateway-support
       * flags, localConnectionServer, version, ipMode, fipsModeEnabled, fqhn, clusterName) are
       * refused and unknown names fault. When false, every listed member is set and unknown names
       * are skipped, which lets read hand over the whole entity's attributes.
       */
      public void setMember(GeneralData dataObject, String memberName,
            Object memberValue, boolean isReadOnlyVisible) {
         // With no name to attach, the fault is reported against the literal string "null".
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         // Names are compared with exact equals, so a name with another prefix or different case
         // falls through to the last branch.
         if (memberName.equals(cNameName)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setName(dataObject, memberValue);
         } else if (memberName.equals(cNameServerAddress)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setServerAddress(dataObject, memberValue);
         } else if (memberName.equals(cNameEnabled)) {
            setEnabled(dataObject, memberValue);
         } else if (memberName.equals(cNameTags)) {
            setTags(dataObject, memberValue);
         } else if (memberName.equals(cNameExternalURL)) {
            setExternalURL(dataObject, memberValue);
         } else if (memberName.equals(cNameExternalPCoIPURL)) {
            setExternalPCoIPURL(dataObject, memberValue);
         } else if (memberName.equals(cNameHasPCoIPGatewaySupport)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setHasPCoIPGatewaySupport(dataObject, memberValue);
         } else if (memberName.equals(cNameHasBlastGatewaySupport)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setHasBlastGatewaySupport(dataObject, memberValue);
         } else if (memberName.equals(cNameAuxillaryExternalPCoIPIPv4Address)) {
            setAuxillaryExternalPCoIPIPv4Address(dataObject, memberValue);
         } else if (memberName.equals(cNameExternalAppblastURL)) {
            setExternalAppblastURL(dataObject, memberValue);
         } else if (memberName.equals(cNameLocalConnectionServer)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setLocalConnectionServer(dataObject, memberValue);
         } else if (memberName.equals(cNameBypassTunnel)) {
            setBypassTunnel(dataObject, memberValue);
         } else if (memberName.equals(cNameBypassPCoIPGateway)) {
            setBypassPCoIPGateway(dataObject, memberValue);
         } else if (memberName.equals(cNameBypassAppBlastGateway)) {
            setBypassAppBlastGateway(dataObject, memberValue);
         } else if (memberName.equals(cNameDirectHTMLABSG)) {
            setDirectHTMLABSG(dataObject, memberValue);
         } else if (memberName.equals(cNameVersion)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setVersion(dataObject, memberValue);
         } else if (memberName.equals(cNameIpMode)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setIpMode(dataObject, memberValue);
         } else if (memberName.equals(cNameFipsModeEnabled)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setFipsModeEnabled(dataObject, memberValue);
         } else if (memberName.equals(cNameFqhn)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setFqhn(dataObject, memberValue);
         } else if (memberName.equals(cNameClusterName)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setClusterName(dataObject, memberValue);
         } else if (memberName.equals(cNameDiscloseServicePrincipalName)) {
            setDiscloseServicePrincipalName(dataObject, memberValue);
         } else if (memberName.equals(cNameHostRedirection)) {
            setHostRedirection(dataObject, memberValue);
         } else if (memberName.equals(cNameBalancedHosts)) {
            setBalancedHosts(dataObject, memberValue);
         } else if (isReadOnlyVisible) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Applies the map's entries in iteration order with read-only checks on, then validates the
       * object as a whole. A fault midway leaves the earlier entries already applied to
       * dataObject; nothing is rolled back.
       */
      public void update(GeneralData dataObject, Map<String, Object> memberValues) {
         for (Map.Entry<String, Object> e : memberValues.entrySet()) {
            setMember(dataObject, e.getKey(), e.getValue(), true);
         }
         // Cross-field checks run after every setter, so a map that sets hostRedirection and
         // balancedHosts together is judged on the final state whatever the entry order.
         validate(dataObject);
      }

      @Override
      public Class<GeneralData> getDataObjectClass() {
         return GeneralData.class;
      }

      @Override
      public GeneralData create() {
         return new GeneralData();
      }

      /**
       * Feeds each attribute the entity definition reports for the partial object into setMember
       * with read-only checks off. Read-only members are therefore loaded and unrelated attributes
       * ignored. No validate call follows, so stored values are taken as they are.
       */
      @Override
      public void read(GeneralData dataObject, DALEntityDefinition entityDef,
            DALObjectStore.DALPartialObject partialObj) {
         for (Map.Entry<String, Object> e : entityDef.entrySet(partialObj)) {
            setMember(dataObject, e.getKey(), e.getValue(), false);
         }
      }
      /**
       * Copies a member into the partial object only when the entity definition declares an
       * attribute with that full name, so a definition lacking cNameFqhn leaves fqhn out. Null
       * fields are passed as null, and tags and balancedHosts are converted to a Set and a List
       * first.
       */
      @Override
      public void write(
            ConnectionServer.GeneralData data,
            DALEntityDefinition classDef,
            DALObjectStore.DALPartialObject po) {
         if (classDef.getAttrDefn(cNameName) != null) {
            classDef.setInPartialObject(po, cNameName, data.name);
         }
         if (classDef.getAttrDefn(cNameServerAddress) != null) {
            classDef.setInPartialObject(po, cNameServerAddress, data.serverAddress);
         }
         if (classDef.getAttrDefn(cNameEnabled) != null) {
            classDef.setInPartialObject(po, cNameEnabled, data.enabled);
         }
         // Tags go out as the Set from getTags rather than the array, so a null array is written
         // as an empty set.
         if(classDef.getAttrDefn(cNameTags) != null) {
            classDef.setInPartialObject(po, cNameTags, getTags(data));
         }
         if (classDef.getAttrDefn(cNameExternalURL) != null) {
            classDef.setInPartialObject(po, cNameExternalURL, data.externalURL);
         }
         if (classDef.getAttrDefn(cNameExternalPCoIPURL) != null) {
            classDef.setInPartialObject(po, cNameExternalPCoIPURL, data.externalPCoIPURL);
         }
         if (classDef.getAttrDefn(cNameHasPCoIPGatewaySupport) != null) {
            classDef.setInPartialObject(po, cNameHasPCoIPGatewaySupport, data.hasPCoIPGatewaySupport);
         }
         if (classDef.getAttrDefn(cNameHasBlastGatewaySupport) != null){
             classDef.setInPartialObject(po, cNameHasBlastGatewaySupport, data.hasBlastGatewaySupport);
         }
         if (classDef.getAttrDefn(cNameAuxillaryExternalPCoIPIPv4Address) != null) {
            classDef.setInPartialObject(po, cNameAuxillaryExternalPCoIPIPv4Address,
                  data.auxillaryExternalPCoIPIPv4Address);
         }
         if (classDef.getAttrDefn(cNameExternalAppblastURL) != null) {
            classDef.setInPartialObject(po, cNameExternalAppblastURL, data.externalAppblastURL);
         }
         if (classDef.getAttrDefn(cNameLocalConnectionServer) != null) {
            classDef.setInPartialObject(po, cNameLocalConnectionServer, data.localConnectionServer);
         }
         if (classDef.getAttrDefn(cNameBypassTunnel) != null) {
            classDef.setInPartialObject(po, cNameBypassTunnel, data.bypassTunnel);
         }
         if (classDef.getAttrDefn(cNameBypassPCoIPGateway) != null) {
            classDef.setInPartialObject(po, cNameBypassPCoIPGateway, data.bypassPCoIPGateway);
         }
         if (classDef.getAttrDefn(cNameBypassAppBlastGateway) != null) {
           classDef.setInPartialObject(po, cNameBypassAppBlastGateway, data.bypassAppBlastGateway);
        }
         if (classDef.getAttrDefn(cNameDirectHTMLABSG) != null) {
            classDef.setInPartialObject(po, cNameDirectHTMLABSG, data.directHTMLABSG);
        }
         if (classDef.getAttrDefn(cNameVersion) != null) {
             classDef.setInPartialObject(po, cNameVersion, data.version);
          }
         if (classDef.getAttrDefn(cNameIpMode) != null) {
             classDef.setInPartialObject(po, cNameIpMode, data.ipMode);
          }
         if (classDef.getAttrDefn(cNameFipsModeEnabled) != null) {
            classDef.setInPartialObject(po, cNameFipsModeEnabled, data.fipsModeEnabled);
         }
         if (classDef.getAttrDefn(cNameFqhn) != null) {
            classDef.setInPartialObject(po, cNameFqhn, data.fqhn);
         }
         if (classDef.getAttrDefn(cNameClusterName) != null) {
            classDef.setInPartialObject(po, cNameClusterName, data.clusterName);
         }
         if (classDef.getAttrDefn(cNameDiscloseServicePrincipalName) != null) {
            classDef.setInPartialObject(po, cNameDiscloseServicePrincipalName,
                  data.discloseServicePrincipalName);
         }
         if (classDef.getAttrDefn(cNameHostRedirection) != null) {
            classDef.setInPartialObject(po, cNameHostRedirection, data.hostRedirection);
         }
         // balancedHosts go out as the ordered List from getBalancedHosts; a null array becomes an
         // empty list.
         if(classDef.getAttrDefn(cNameBalancedHosts) != null) {
            classDef.setInPartialObject(po, cNameBalancedHosts, getBalancedHosts(data));
         }
      }

      /**
       * Converts a query operand to the form the query layer compares, and turns a wrong type into
       * an invalid-type fault. Reference casts let a null operand through unchanged, while members
       * unwrapped with booleanValue() expect a non-null Boolean. tags and balancedHosts arrive as
       * String[] and leave as a Set or List, empty when the operand is null.
       */
      @Override
      public Object checkForQuery(String propertyName, Object value) {
         if (propertyName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else {
            if (propertyName.equals(cNameName)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameServerAddress)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameEnabled)) {
               // Required flags are unwrapped and reboxed on return, so the result is a Boolean
               // equal to the input. The catch turns only a wrong type into a fault.
               try {
                  return ((Boolean) value).booleanValue();
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameTags)) {
               // An operand such as {"a","a"} becomes a one-element set, the same Set form write
               // stores for tags.
               Set<String> tags = new HashSet<String>();
               if (value == null) {
                  return tags;
               }
               try {
                  String[] s = (String[])value;
                  for (int i = 0; i < s.length; i++) {
                     tags.add(s[i]);
                  }
                  return tags;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(propertyName, String[].class,
                     "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameExternalURL)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameExternalPCoIPURL)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameHasPCoIPGatewaySupport)) {
               try {
                  return ((Boolean) value).booleanValue();
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameHasBlastGatewaySupport)) {
                try {
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                                  "Invalid argument type for this member.");
                }
            } else if (propertyName.equals(cNameAuxillaryExternalPCoIPIPv4Address)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameExternalAppblastURL)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameLocalConnectionServer)) {
               // Optional flags are returned as the cast Boolean, so a null operand comes back as
               // null.
               try {
                  return (Boolean) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameBypassTunnel)) {
               try {
                  return ((Boolean) value).booleanValue();
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameBypassPCoIPGateway)) {
               try {
                  return ((Boolean) value).booleanValue();
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameBypassAppBlastGateway)) {
               try {
                  return ((Boolean) value).booleanValue();
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameDirectHTMLABSG)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException cce) {
                   throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                         "Invalid argument type for this member.");
                }
            } else if (propertyName.equals(cNameVersion)) {
                try {
                   return (String) value;
                } catch (ClassCastException cce) {
                   throw FaultUtil.createInvalidType(propertyName, String.class,
                         "Invalid argument type for this member.");
                }
            } else if (propertyName.equals(cNameIpMode)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameFipsModeEnabled)) {
               try {
                  return (Boolean) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                      "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameFqhn)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            }  else if (propertyName.equals(cNameClusterName)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameDiscloseServicePrincipalName)) {
               try {
                  return (Boolean) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameHostRedirection)) {
               try {
                  return (Boolean) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameBalancedHosts)) {
               // Returned as a List in array order, the same form write stores for balancedHosts.
               List<String> balancedHosts = new ArrayList<String>();
               if (value == null) {
                  return balancedHosts;
               }
               try {
                  String[] s = (String[])value;
                  for (int i = 0; i < s.length; i++) {
                     balancedHosts.add(s[i]);
                  }
                  return balancedHosts;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(propertyName, String[].class,
                     "Invalid argument type for this member.");
               }
            } else {
               // Unlike setMember in read mode, an unknown name faults here.
               throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
            }
         }
      }

      /**
       * Reports the declared type for each member name. tags and balancedHosts report String[],
       * the array form their setters accept, not the Set or List that write and checkForQuery
       * produce. Unknown or null names fault.
       */
      @Override
      public Class<?> getClass(String propertyName) {
         if (propertyName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else {
            if (propertyName.equals(cNameName)) {
               return String.class;
            } else if (propertyName.equals(cNameServerAddress)) {
               return String.class;
            } else if (propertyName.equals(cNameEnabled)) {
               return Boolean.class;
            } else if(propertyName.equals(cNameTags)) {
               return String[].class;
            } else if (propertyName.equals(cNameExternalURL)) {
               return String.class;
            } else if (propertyName.equals(cNameExternalPCoIPURL)) {
               return String.class;
            } else if (propertyName.equals(cNameHasPCoIPGatewaySupport)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameHasBlastGatewaySupport)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameAuxillaryExternalPCoIPIPv4Address)) {
               return String.class;
            } else if (propertyName.equals(cNameExternalAppblastURL)) {
               return String.class;
            } else if (propertyName.equals(cNameLocalConnectionServer)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameBypassTunnel)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameBypassPCoIPGateway)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameBypassAppBlastGateway)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameDirectHTMLABSG)) {
                return Boolean.class;
            } else if (propertyName.equals(cNameVersion)) {
                return String.class;
            } else if (propertyName.equals(cNameIpMode)) {
               return String.class;
            } else if (propertyName.equals(cNameFipsModeEnabled)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameFqhn)) {
               return String.class;
            } else if (propertyName.equals(cNameClusterName)) {
               return String.class;
            } else if (propertyName.equals(cNameDiscloseServicePrincipalName)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameHostRedirection)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameBalancedHosts)) {
               return String[].class;
            } else {
               throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
            }
         }
      }

      /**
       * Applies two cross-field rules. ipMode, when non-null and non-empty, must be listed in
       * ConnectionServerIPMode. hostRedirection TRUE requires balancedHosts. Example: ipMode ""
       * passes and an unlisted string faults; hostRedirection null or FALSE with no hosts passes.
       */
      public void validate(ConnectionServer.GeneralData data) {
         if (data.ipMode != null && !"".equals(data.ipMode) &&
               !ConnectionServerConstants.ConnectionServerIPMode.contains(data.ipMode)) {
            throw FaultUtil.createInvalidArgument(cNameIpMode, "Invalid value for member");
         }
         // Boolean.TRUE.equals treats a null hostRedirection as off, so this check does not unbox
         // null.
         if (data.balancedHosts == null && Boolean.TRUE.equals(data.hostRedirection)){
            throw FaultUtil.createInvalidArgument(cNameBalancedHosts, "A null value is invalid.");
         }
      }

      /**
       * Builds a MODIFY entry for each scalar member whose two values DiffUtil.equals reports
       * unequal. A null argument stands for an object whose fields are all null. Example: obj1
       * null and obj2.name "cs1" compare null with "cs1". The entry carries cNameName and both
       * values through DiffUtil.objectToString.
       */
      @Override
      public List<ChangeDescription> diff(GeneralData obj1, GeneralData obj2) {
         List<ChangeDescription> changes = new ArrayList<>();

         // The order of these blocks fixes the order of entries in the returned list. The locals
         // v1, sv1, u1 and bv1 are reused for later members of the same type.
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
       * Handles RSASecureIdData with the same prefix scheme as GeneralDataUtil.
       * AuthenticationDataUtil builds it with its rsaSecureIdConfig name, so under
       * ConnectionServerInfoUtil(null) a member is named
       * "authentication.rsaSecureIdConfig.nameMapping".
       */
      private final String prefix;

      public RSASecureIdDataUtil() {
         this(null);
      }

      /**
       * Sets prefix first because the five names below are derived from it; the final name fields
       * are declared after this constructor, which Java allows.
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

      /**
       * Full names fixed in the constructor; setMember, write, checkForQuery, getClass and diff
       * match them with exact equals.
       */
      private final String cNameSecureIdEnabled;
      private final String cNameNameMapping;
      private final String cNameClearNodeSecret;
      private final String cNameSecurityFileData;
      private final String cNameSecurityFileUploaded;

      /**
       * Required Boolean that update may change, unlike securityFileUploaded.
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
       * Optional Boolean; null clears it.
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

      /**
       * Optional Boolean; null clears it.
       */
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
       * Accepts a vmodl Binary or null. The reference is stored without inspecting the bytes, and
       * diff masks them when it reports a change.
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
       * Required Boolean; setMember refuses it on update, so it is set through read.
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
       * original is true from update and false from read. Only securityFileUploaded is read-only,
       * and unknown names fault only when original is true.
       */
      public void setMember(RSASecureIdData data, String name, Object value, boolean original) {
          if (name == null) {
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
       * Applies the entries and then calls validate, which has no checks for this type, so update
       * succeeds once every entry passes setMember.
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

      /**
       * The raw Set cast adapts entrySet's result to Entry<String,Object>. Names belonging to
       * other members of the entity are skipped because original is false.
       */
      @Override
      public void read(RSASecureIdData data, DALEntityDefinition entityDefn,
              DALPartialObject persistentObject) {
          Set<Entry<String, Object>> objectEntries = (Set) entityDefn.entrySet(persistentObject);
          for (Entry<String, Object> entry : objectEntries) {
              setMember(data, entry.getKey(), entry.getValue(), false);
          }
      }

      /**
       * Writes each of the five members whose full name the entity definition declares.
       * securityFileData goes out as the Binary itself.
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

      /**
       * Required flags are unwrapped with booleanValue() and optional members are returned as
       * cast, so a null operand comes back as null for nameMapping, clearNodeSecret and
       * securityFileData.
       */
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
             // A query on the file data uses the Binary value directly; there is no masking here,
             // unlike diff.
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

      /**
       * Maps each member name to its declared type; null or unknown names fault.
       */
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

      /**
       * AuthenticationDataUtil.validate calls this when rsaSecureIdConfig is set; it performs no
       * checks.
       */
      public void validate(RSASecureIdData data) {
      }

      /**
       * Compares the five members one by one. A securityFileData change is reported with the same
       * mask string as both old and new value, so the entry records that a change happened without
       * any content.
       */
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


   /**
    * Handles RADIUSData. setRadiusEnabled stores the unwrapped value, while write and diff wrap it
    * again with Boolean.valueOf. Names follow the usual prefix scheme, for example
    * "authentication.radiusConfig.radiusSSO".
    */
   class RADIUSDataUtil implements ServerUtil<RADIUSData> {

      private final String  prefix;
      private final String  cNameRadiusEnabled;
      private final String  cNameRadiusAuthenticator;
      private final String  cNameRadiusNameMapping;
      private final String  cNameRadiusSSO;

      public RADIUSDataUtil() {

         this(null);
      }

      /**
       * Prefix is empty for a null argument, otherwise the parent name plus a dot; the four names
       * are derived from it.
       */
      public RADIUSDataUtil(String namePrefix) {

         if (namePrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = namePrefix + ".";
         }
         this.cNameRadiusEnabled = prefix + "radiusEnabled";
         this.cNameRadiusAuthenticator = prefix + "radiusAuthenticator";
         this.cNameRadiusNameMapping = prefix + "radiusNameMapping";
         this.cNameRadiusSSO = prefix + "radiusSSO";
      }

      public String getPrefix() {

         return this.prefix;
      }

      /**
       * Required Boolean, unwrapped with booleanValue() before it is stored.
       */
      public void setRadiusEnabled(RADIUSData data, Object value) {

         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameRadiusEnabled,
                                                  "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            data.radiusEnabled = ((Boolean) value).booleanValue();
         } else {
            throw FaultUtil.createInvalidType(cNameRadiusEnabled,
                                              Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Optional reference. Clearing it while radiusEnabled is true makes the validate that
       * follows in update fault.
       */
      public void setRadiusAuthenticator(RADIUSData data, Object value) {

         if (value == null) {
            data.radiusAuthenticator = null;
         } else if (value instanceof RADIUSAuthenticatorId) {
            data.radiusAuthenticator = (RADIUSAuthenticatorId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRadiusAuthenticator,
                                              RADIUSAuthenticatorId.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Optional Boolean; null clears it.
       */
      public void setRadiusNameMapping(RADIUSData data, Object value) {

         if (value == null) {
            data.radiusNameMapping = null;
         } else if (value instanceof Boolean) {
            data.radiusNameMapping = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRadiusNameMapping,
                                              Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Optional Boolean; null clears it.
       */
      public void setRadiusSSO(RADIUSData data, Object value) {

         if (value == null) {
            data.radiusSSO = null;
         } else if (value instanceof Boolean) {
            data.radiusSSO = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRadiusSSO,
                                              Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * No member is read-only here. strict only decides whether an unknown name faults (update)
       * or is skipped (read).
       */
      public void setMember(RADIUSData data, String name, Object value, boolean strict) {

         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameRadiusEnabled)) {
            setRadiusEnabled(data, value);
         } else if (name.equals(cNameRadiusAuthenticator)) {
            setRadiusAuthenticator(data, value);
         } else if (name.equals(cNameRadiusNameMapping)) {
            setRadiusNameMapping(data, value);
         } else if (name.equals(cNameRadiusSSO)) {
            setRadiusSSO(data, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies the entries and then runs validate, so radiusEnabled and radiusAuthenticator may
       * arrive in either order within one map.
       */
      public void update(RADIUSData data, Map<String, Object> members) {

         for (Map.Entry<String, Object> m : members.entrySet()) {
            setMember(data, m.getKey(), m.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<RADIUSData> getDataObjectClass() {

         return RADIUSData.class;
      }

      @Override
      public RADIUSData create() {

         return new RADIUSData();
      }

      /**
       * The double cast adapts entrySet's result to typed entries. Each attribute goes through
       * setMember non-strictly, so this util picks out its own names.
       */
      @Override
      public void read(RADIUSData data, DALEntityDefinition definition,
                       DALObjectStore.DALPartialObject object) {

         for (Map.Entry<String, Object> m : (Set<Map.Entry<String, Object>>) (Set) definition.entrySet(object)) {
            String mname = m.getKey();
            Object mval = m.getValue();
            setMember(data, mname, mval, false);
         }
      }

      /**
       * Writes each member whose full name the entity definition declares; radiusEnabled is boxed
       * with Boolean.valueOf first.
       */
      @Override
      public void write(RADIUSData data, DALEntityDefinition definition,
                        DALObjectStore.DALPartialObject object) {

         if (definition.getAttrDefn(this.cNameRadiusEnabled) != null) {
            definition.setInPartialObject(object, this.cNameRadiusEnabled,
                                          Boolean.valueOf(data.radiusEnabled));
         }

         if (definition.getAttrDefn(this.cNameRadiusAuthenticator) != null) {
            definition.setInPartialObject(object, this.cNameRadiusAuthenticator,
                                          data.radiusAuthenticator);
         }

         if (definition.getAttrDefn(this.cNameRadiusNameMapping) != null) {
            definition.setInPartialObject(object, this.cNameRadiusNameMapping,
                                          data.radiusNameMapping);
         }

         if (definition.getAttrDefn(this.cNameRadiusSSO) != null) {
            definition.setInPartialObject(object, this.cNameRadiusSSO,
                                          data.radiusSSO);
         }
      }

      /**
       * radiusEnabled is unwrapped and needs a non-null Boolean. The other three members are
       * returned as cast, so a null operand passes through.
       */
      @Override
      public Object checkForQuery(String member, Object value) {

         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(cNameRadiusEnabled)) {
            try {
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member,
                                                 Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (member.equals(cNameRadiusAuthenticator)) {
            try {
               return (RADIUSAuthenticatorId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member,
                                                 RADIUSAuthenticatorId.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (member.equals(cNameRadiusNameMapping)) {
            try {
               return (Boolean) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member,
                                                 Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (member.equals(cNameRadiusSSO)) {
            try {
               return (Boolean) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member,
                                                 Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Maps each member name to its declared type; null or unknown names fault.
       */
      @Override
      public Class<?> getClass(String member) {

         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(cNameRadiusEnabled)) {
            return Boolean.class;
         } else if (member.equals(cNameRadiusAuthenticator)) {
            return RADIUSAuthenticatorId.class;
         } else if (member.equals(cNameRadiusNameMapping)) {
            return Boolean.class;
         } else if (member.equals(cNameRadiusSSO)) {
            return Boolean.class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Enabling RADIUS needs an authenticator. Example: an update map {radiusEnabled: true} on
       * data with no authenticator faults on cNameRadiusAuthenticator. {radiusEnabled: true,
       * radiusAuthenticator: id} passes, because validate runs after both setters.
       */
      public void validate(RADIUSData data) {

         if (data.radiusAuthenticator == null && data.radiusEnabled) {
            throw FaultUtil.createInvalidArgument(cNameRadiusAuthenticator,
                                                  "A null value is invalid.");
         }
      }

      /**
       * Each member is compared in its own block so the local names do not clash. A missing object
       * reads as null for every member, including radiusEnabled, which becomes null there rather
       * than false.
       */
      @Override
      public List<ChangeDescription> diff(RADIUSData leftside, RADIUSData rightside) {

         List<ChangeDescription> list = new ArrayList<>();

         // comparison of radiusEnabled members
         {
            Boolean radiusEnabled = (leftside == null) ? null : Boolean.valueOf(leftside.radiusEnabled);
            Boolean otherRadiusEnabled = (rightside == null) ? null : Boolean.valueOf(rightside.radiusEnabled);

            if (!DiffUtil.equals(radiusEnabled, otherRadiusEnabled)) {
               ChangeDescription change = new ChangeDescription(this.cNameRadiusEnabled,
                                                                ChangeDescription.ChangeType.MODIFY,
                                                                DiffUtil.objectToString(radiusEnabled),
                                                                DiffUtil.objectToString(otherRadiusEnabled));
               list.add(change);
            }
         }

         // comparison of radiusAuthenticator members
         {
            RADIUSAuthenticatorId radiusAuthenticator = (leftside == null) ? null
                                                                              : leftside.radiusAuthenticator;
            RADIUSAuthenticatorId otherRadiusAuthenticator = (rightside == null) ? null
                                                                                    : rightside.radiusAuthenticator;

            if (!DiffUtil.equals(radiusAuthenticator, otherRadiusAuthenticator)) {
               ChangeDescription change = new ChangeDescription(this.cNameRadiusAuthenticator,
                                                                ChangeDescription.ChangeType.MODIFY,
                                                                DiffUtil.objectToString(radiusAuthenticator),
                                                                DiffUtil.objectToString(otherRadiusAuthenticator));
               list.add(change);
            }
         }

         // comparison of radiusNameMapping members
         {
            Boolean radiusNameMapping = (leftside == null) ? null : leftside.radiusNameMapping;
            Boolean otherRadiusNameMapping = (rightside == null) ? null : rightside.radiusNameMapping;

            if (!DiffUtil.equals(radiusNameMapping, otherRadiusNameMapping)) {
               ChangeDescription change = new ChangeDescription(this.cNameRadiusNameMapping,
                                                                ChangeDescription.ChangeType.MODIFY,
                                                                DiffUtil.objectToString(radiusNameMapping),
                                                                DiffUtil.objectToString(otherRadiusNameMapping));
               list.add(change);
            }
         }

         // comparison of radiusSSO members
         {
            Boolean radiusSSO = (leftside == null) ? null : leftside.radiusSSO;
            Boolean otherRadiusSSO = (rightside == null) ? null : rightside.radiusSSO;

            if (!DiffUtil.equals(radiusSSO, otherRadiusSSO)) {
               ChangeDescription change = new ChangeDescription(this.cNameRadiusSSO,
                                                                ChangeDescription.ChangeType.MODIFY,
                                                                DiffUtil.objectToString(radiusSSO),
                                                                DiffUtil.objectToString(otherRadiusSSO));
               list.add(change);
            }
         }

         return list;
      }
   }


   /**
    * Handles SAMLData and owns a WorkspaceOneDataUtil for the nested workspaceOneData. Example:
    * built with "authentication.samlConfig", it yields "authentication.samlConfig.samlSupport" and
    * hands names starting "authentication.samlConfig.workspaceOneData." to the nested util.
    */
   public class SAMLDataUtil
      implements
         ServerUtil<ConnectionServer.SAMLData>
   {
      private final String prefix;
      private final String cNameSamlSupport;
      private final String cNameSamlAuthenticator;
      private final String cNameSamlAuthenticators;
      private final String cNameWorkspaceOneData;
      /**
       * Created once in the constructor after cNameWorkspaceOneData, since its prefix derives from
       * that name. setMember, write, checkForQuery, getClass, validate and diff route workspace
       * members through it.
       */
      private final WorkspaceOneDataUtil workspaceOneDataUtil;
      public SAMLDataUtil()
      {
         this( null );
      }
      /**
       * Sets prefix, then the four names, then the nested util; the nested util must come last
       * because it takes cNameWorkspaceOneData as its prefix.
       */
      public SAMLDataUtil( String cNamePrefix)
      {
         if ( cNamePrefix == null )
         {
            prefix = "";
         }
         else
         {
            prefix = cNamePrefix + ".";
         }
         cNameSamlSupport = this.prefix + "samlSupport";
         cNameSamlAuthenticator = this.prefix + "samlAuthenticator";
         cNameSamlAuthenticators = this.prefix + "samlAuthenticators";
         cNameWorkspaceOneData = this.prefix + "workspaceOneData";
         workspaceOneDataUtil = new WorkspaceOneDataUtil( cNameWorkspaceOneData);
      }

      public String getPrefix()
      {
         return prefix;
      }
      /**
       * Copies the authenticator array into a new HashSet, dropping duplicates. A null array gives
       * an empty set, and write stores this set.
       */
      public Set<SAMLAuthenticatorId> getSamlAuthenticators( ConnectionServer.SAMLData data ) {

    	  

    	  
    	  Set<SAMLAuthenticatorId> samlAuthenticatorIds = new HashSet<SAMLAuthenticatorId>();
    	  if(data.samlAuthenticators == null)
    	  {
    		  return samlAuthenticatorIds;
    	  }
    	  	 for (SAMLAuthenticatorId samlAuth : data.samlAuthenticators) {
    		  samlAuthenticatorIds.add(samlAuth); 
	     }
         	 
         return samlAuthenticatorIds;
      }
      /**
       * Required String. Its value is checked against SamlSupportOptions only in validate, which
       * also uses it to decide which authenticator member must be present.
       */
      public void setSamlSupport( ConnectionServer.SAMLData data, Object value )
      {
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument( cNameSamlSupport, "A null value is invalid." );
         }
         if ( value instanceof java.lang.String )
         {
            data.samlSupport = (java.lang.String) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameSamlSupport, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      /**
       * Single-authenticator member that is still read, written, queried and diffed. validate
       * requires it when samlSupport is ENABLED or REQUIRED.
       */
      @Deprecated
      public void setSamlAuthenticator( ConnectionServer.SAMLData data, Object value )
      {
         if ( value == null )
         {
            data.samlAuthenticator = null;
         }
         else if ( value instanceof SAMLAuthenticatorId )
         {
            data.samlAuthenticator = (SAMLAuthenticatorId) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameSamlAuthenticator, SAMLAuthenticatorId.class, "Invalid argument type for this member.");
         }
      }
      /**
       * Accepts null, a Set routed through the typed overload (which turns an empty set into
       * null), or a SAMLAuthenticatorId[] stored as given. Other types fault with the array type
       * as expected type.
       */
      public void setSamlAuthenticators( ConnectionServer.SAMLData data, Object value )
      {
         if ( value == null )
         {
            data.samlAuthenticators = null;
         }
         else if (value instanceof Set) {
        	 				setSamlAuthenticators(data, (Set<SAMLAuthenticatorId>) value);
            

         }
         else if ( value instanceof SAMLAuthenticatorId[])
         {
            data.samlAuthenticators = (SAMLAuthenticatorId[]) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameSamlAuthenticators, SAMLAuthenticatorId[].class, "Invalid argument type for this member.");
         }
      }
      /**
       * Replaces the whole nested object, or clears it with null. Unlike rsaSecureIdConfig and
       * gssAPIConfig in AuthenticationDataUtil, this replacement is allowed on update.
       */
      public void setWorkspaceOneData( ConnectionServer.SAMLData data, Object value )
      {
         if ( value == null )
         {
            data.workspaceOneData = null;
         }
         else if ( value instanceof ConnectionServer.WorkspaceOneData)
         {
            data.workspaceOneData = (ConnectionServer.WorkspaceOneData) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameWorkspaceOneData, ConnectionServer.WorkspaceOneData.class, "Invalid argument type for this member.");
         }
      }
      /**
       * Copies the set into an array in iteration order. Null or empty clears the field, which
       * makes validate fault when samlSupport is MULTI_ENABLED or MULTI_REQUIRED.
       */
      public void setSamlAuthenticators( ConnectionServer.SAMLData data, Set<SAMLAuthenticatorId> samlAuthenticatorIdSet ) {
    	  
    	  if(samlAuthenticatorIdSet == null || samlAuthenticatorIdSet.isEmpty()) {
    		  data.samlAuthenticators = null;
    	  } else {
    		  data.samlAuthenticators = new SAMLAuthenticatorId[samlAuthenticatorIdSet.size()];
    		  int index = 0;
    		  for(SAMLAuthenticatorId samlAuthenticatorId : samlAuthenticatorIdSet) {
    			  data.samlAuthenticators[index] = samlAuthenticatorId;
    			  index++;
    		  }
    	  }
      }
      /**
       * isSet is true from update and false from read. Exact names are tested before the workspace
       * prefix, so "...workspaceOneData" replaces the whole object while "...workspaceOneData.x"
       * goes to the nested util. isSet is passed down, so the nested util's unknown-name rule
       * matches this one's.
       */
      public void setMember( ConnectionServer.SAMLData data, String name, Object value, boolean isSet)
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }
         if ( name.equals( cNameSamlSupport ) )
         {
            setSamlSupport( data, value );
         }
         else if ( name.equals( cNameSamlAuthenticator ) )
         {
            setSamlAuthenticator( data, value );
         }
         else if ( name.equals( cNameSamlAuthenticators ) )
         {
            setSamlAuthenticators( data, value );
         }
         else if ( name.equals( cNameWorkspaceOneData ) )
         {
            setWorkspaceOneData( data, value );
         }
         else if ( name.startsWith( workspaceOneDataUtil.getPrefix() ) )
         {
            // The object is created before the nested util looks at the name, so during read a
            // prefixed name it does not recognise still leaves an empty WorkspaceOneData here.
            if ( data.workspaceOneData == null )
            {
               data.workspaceOneData = new ConnectionServer.WorkspaceOneData();
            }
            workspaceOneDataUtil.setMember( data.workspaceOneData, name, value, isSet);
         }
         else if ( isSet )
         {
            throw FaultUtil.createInvalidArgument( name, "Invalid member name.");
         }
      }
      /**
       * Applies the entries and then validates, including the nested workspace data when present.
       */
      public void update( ConnectionServer.SAMLData data, Map<String, Object> memberValueMap )
      {
         for ( Map.Entry<String, Object> entry : memberValueMap.entrySet() )
         {
            setMember( data, entry.getKey(), entry.getValue(), true );
         }
         validate( data );
      }

      @Override
      public Class< ConnectionServer.SAMLData> getDataObjectClass()
      {
         return ConnectionServer.SAMLData.class;
      }
      @Override
      public  ConnectionServer.SAMLData create()
      {
         return new ConnectionServer.SAMLData();
      }
      /**
       * Each attribute goes through setMember with isSet false, so SAML and workspace names are
       * both picked up in one pass.
       */
      @Override
      public void read( ConnectionServer.SAMLData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject poj)
      {
         Set<Map.Entry<String, Object>> entrySet = defn.entrySet(poj);
         for (Map.Entry<String, Object> iter : entrySet)
         {
            setMember( data, iter.getKey(), iter.getValue(), false);
         }
      }
      /**
       * Writes the three scalar members when declared. The nested workspace members are written
       * only when the object exists; with workspaceOneData null this method adds none of those
       * attributes.
       */
      @Override
      public void write( ConnectionServer.SAMLData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject poj)
      {
         if(null != defn.getAttrDefn( cNameSamlSupport) )
         {
            defn.setInPartialObject( poj, cNameSamlSupport, data.samlSupport );
         }
         if(null != defn.getAttrDefn( cNameSamlAuthenticator) )
         {
            defn.setInPartialObject( poj, cNameSamlAuthenticator, data.samlAuthenticator );
         }
         if(null != defn.getAttrDefn( cNameSamlAuthenticators) )
         {
            defn.setInPartialObject( poj, cNameSamlAuthenticators, getSamlAuthenticators(data) );
         }
         if ( data.workspaceOneData != null )
         {
            workspaceOneDataUtil.write( data.workspaceOneData, defn, poj );
         }
      }
      /**
       * Returns authenticator sets as a HashSet, matching write. It rejects a query on the whole
       * workspaceOneData object and forwards prefixed names to the nested util.
       */
      @Override
      public Object checkForQuery( String name, Object value )
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }
         if ( name.equals( cNameSamlSupport ) )
         {
            try
            {
               return (java.lang.String) value;
            }
            catch ( ClassCastException e )
            {
               throw FaultUtil.createInvalidType( name, java.lang.String.class, "Invalid argument type for this member.");
            }
         }
         else if ( name.equals( cNameSamlAuthenticator ) )
         {
            try
            {
               return (SAMLAuthenticatorId) value;
            }
            catch ( ClassCastException e )
            {
               throw FaultUtil.createInvalidType( name, SAMLAuthenticatorId.class, "Invalid argument type for this member.");
            }
         }
         else if ( name.equals( cNameSamlAuthenticators ) )
         {
        	 Set<SAMLAuthenticatorId> samlAuthenticatorIds = new HashSet<SAMLAuthenticatorId>();
        	 if(value == null)
        	 {
        		 return samlAuthenticatorIds;
        	 }
        	 try
        		 {
        		  SAMLAuthenticatorId[] samlAuthenticatorIdArray = (SAMLAuthenticatorId[]) value;
        		  for (SAMLAuthenticatorId samlAuth : samlAuthenticatorIdArray) {
        			  samlAuthenticatorIds.add(samlAuth); 
        		  }
        		  	 
        		  return samlAuthenticatorIds;
        		 }
             catch ( ClassCastException e )
             {
                throw FaultUtil.createInvalidType( name, SAMLAuthenticatorId[].class, "Invalid argument type for this member.");
             }
         }
         else if ( name.equals( cNameWorkspaceOneData ) )
         {
            throw FaultUtil.createInvalidArgument( name, "Cannot query on complex member." );
         }
         else if ( name.startsWith( workspaceOneDataUtil.getPrefix() ) )
         {
            return workspaceOneDataUtil.checkForQuery( name, value );
         }
         else
         {
            throw FaultUtil.createInvalidArgument( name, "Invalid member name." );
         }
      }


      /**
       * Maps names to their declared types, asking the nested util for prefixed workspace names;
       * anything else faults.
       */
      @Override
      public Class< ? > getClass( String name )
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }
         if ( name.equals( cNameSamlSupport ) )
         {
            return java.lang.String.class;
         }
         else if ( name.equals( cNameSamlAuthenticator ) )
         {
            return SAMLAuthenticatorId.class;
         }
         else if ( name.equals( cNameSamlAuthenticators ) )
         {
            return SAMLAuthenticatorId[].class;
         }
         else if ( name.equals( cNameWorkspaceOneData ) )
         {
            return ConnectionServer.WorkspaceOneData.class;
         }
         else if ( name.startsWith( workspaceOneDataUtil.getPrefix() ) )
         {
            return workspaceOneDataUtil.getClass( name );
         }
         throw FaultUtil.createInvalidArgument( name, "Invalid member name." );
      }
      /**
       * Three rules in order. samlSupport must be a listed option. ENABLED or REQUIRED needs
       * samlAuthenticator. MULTI_ENABLED or MULTI_REQUIRED needs samlAuthenticators. The negated
       * disjunctions mean: fault when that authenticator is null and the mode needs it. Example:
       * "REQUIRED" with samlAuthenticator null faults. Nested workspace data is then validated
       * when present.
       */
      public void validate( ConnectionServer.SAMLData data ) {
    	  if(!ConnectionServerConstants.SamlSupportOptions.contains(data.samlSupport))  {
    		  throw FaultUtil.createInvalidArgument(cNameSamlSupport, "Invalid value for member");
    	  }
    	  
    	  if (!((data.samlAuthenticator != null) || 
    			  (!"ENABLED".equals(data.samlSupport) && 
    					  !"REQUIRED".equals(data.samlSupport))))  {
    		  throw FaultUtil.createInvalidArgument(cNameSamlAuthenticator, "A null value is invalid.");
    	  }
          //handle the multi authenticator
    	  if (!((data.samlAuthenticators != null) || 
    			  (!"MULTI_ENABLED".equals(data.samlSupport) && 
                          !"MULTI_REQUIRED".equals(data.samlSupport))))   {
    		  throw FaultUtil.createInvalidArgument(cNameSamlAuthenticators, "A null value is invalid.");
    	  }
    	  //handle WorkspaceOne config
    	  if ((data.workspaceOneData != null)) {
    		    this.workspaceOneDataUtil.validate(data.workspaceOneData);
    		  }

      }

      /**
       * Reports samlSupport and samlAuthenticator changes and appends the nested workspace
       * changes. The nested util receives null for a missing side and applies its own null
       * handling.
       */
      @Override
      public List<ChangeDescription> diff(SAMLData oldData, SAMLData newData)
      {
         List<ChangeDescription> out = new ArrayList<ChangeDescription>();
         String oldSamlSupport = 	(oldData == null) ?  null : oldData.samlSupport ;
         String newSamlSupport = 	(newData == null) ?  null : newData.samlSupport ;
         if( !DiffUtil.equals( oldSamlSupport, newSamlSupport ) )
         {
            out.add( new ChangeDescription( cNameSamlSupport, ChangeType.MODIFY,
                     DiffUtil.objectToString( oldSamlSupport ),
                     DiffUtil.objectToString( newSamlSupport ) ) );
         }
         SAMLAuthenticatorId oldSamlAuthenticator = 	(oldData == null) ?  null : oldData.samlAuthenticator ;
         SAMLAuthenticatorId newSamlAuthenticator = 	(newData == null) ?  null : newData.samlAuthenticator ;
         if( !DiffUtil.equals( oldSamlAuthenticator, newSamlAuthenticator ) )
         {
            out.add( new ChangeDescription( cNameSamlAuthenticator, ChangeType.MODIFY,
                     DiffUtil.objectToString( oldSamlAuthenticator ),
                     DiffUtil.objectToString( newSamlAuthenticator ) ) );
         }
         ConnectionServer.WorkspaceOneData oldWorkspaceOneData =   (oldData== null) ?  null : oldData.workspaceOneData;
         ConnectionServer.WorkspaceOneData newWorkspaceOneData =   (newData == null) ?  null : newData.workspaceOneData;
         out.addAll(workspaceOneDataUtil.diff(oldWorkspaceOneData, newWorkspaceOneData));
         return out;
      }
   }


   /**
    * Handles GSSAPIData. allowReceivingNTLM is read-only on update and validate has no checks, so
    * this util mainly maps names, types and values.
    */
   public class GSSAPIDataUtil
      implements
         ServerUtil<ConnectionServer.GSSAPIData>
   {
      private final String prefix;
      private final String cNameGssAPIEnabled;
      private final String cNameAllowReceivingNTLM;
      private final String cNameGssAPIAuthenticator;
      public static final boolean DEFAULT_ALLOW_RECEIVING_NTLM = false;
      public GSSAPIDataUtil()
      {
         this( null );
      }
      /**
       * Prefix is empty for null, otherwise the parent name plus a dot; the three names are
       * derived from it.
       */
      public GSSAPIDataUtil( String cNamePrefix)
      {
         if ( cNamePrefix == null )
         {
            prefix = "";
         }
         else
         {
            prefix = cNamePrefix + ".";
         }
         cNameGssAPIEnabled = this.prefix + "gssAPIEnabled";
         cNameAllowReceivingNTLM = this.prefix + "allowReceivingNTLM";
         cNameGssAPIAuthenticator = this.prefix + "gssAPIAuthenticator";
      }

      public String getPrefix()
      {
         return prefix;
      }
      /**
       * Required Boolean; update may change it.
       */
      public void setGssAPIEnabled( ConnectionServer.GSSAPIData data, Object value )
      {
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument( cNameGssAPIEnabled, "A null value is invalid." );
         }
         if ( value instanceof java.lang.Boolean )
         {
            data.gssAPIEnabled = (java.lang.Boolean) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameGssAPIEnabled, java.lang.Boolean.class, "Invalid argument type for this member.");
         }
      }
      /**
       * Required Boolean that read loads but setMember refuses on update.
       */
      public void setAllowReceivingNTLM( ConnectionServer.GSSAPIData data, Object value )
      {
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument( cNameAllowReceivingNTLM, "A null value is invalid." );
         }
         if ( value instanceof java.lang.Boolean )
         {
            data.allowReceivingNTLM = (java.lang.Boolean) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameAllowReceivingNTLM, java.lang.Boolean.class, "Invalid argument type for this member.");
         }
      }
      /**
       * Optional authenticator reference; null clears it.
       */
      public void setGssAPIAuthenticator( ConnectionServer.GSSAPIData data, Object value )
      {
         if ( value == null )
         {
            data.gssAPIAuthenticator = null;
         }
         else if ( value instanceof GSSAPIAuthenticatorId )
         {
            data.gssAPIAuthenticator = (GSSAPIAuthenticatorId) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameGssAPIAuthenticator, GSSAPIAuthenticatorId.class, "Invalid argument type for this member.");
         }
      }
      /**
       * isSet is true from update. It makes allowReceivingNTLM read-only and makes unknown names
       * fault; with isSet false, unknown names are skipped.
       */
      public void setMember( ConnectionServer.GSSAPIData data, String name, Object value, boolean isSet)
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }
         if ( name.equals( cNameGssAPIEnabled ) )
         {
            setGssAPIEnabled( data, value );
         }
         else if ( name.equals( cNameAllowReceivingNTLM ) )
         {
            if (isSet)
            {
               throw FaultUtil.createInvalidArgument( name, "Cannot update read-only member." );
            }
            setAllowReceivingNTLM( data, value );
         }
         else if ( name.equals( cNameGssAPIAuthenticator ) )
         {
            setGssAPIAuthenticator( data, value );
         }
         else if (isSet)
         {
            throw FaultUtil.createInvalidArgument( name, "Invalid member name.");
         }
      }
      /**
       * Applies the entries and calls validate, which performs no checks here.
       */
      public void update( ConnectionServer.GSSAPIData data, Map<String, Object> memberValueMap )
      {
         for ( Map.Entry<String, Object> entry : memberValueMap.entrySet() )
         {
            setMember( data, entry.getKey(), entry.getValue(), true );
         }
         validate( data );
      }

      @Override
      public Class< ConnectionServer.GSSAPIData> getDataObjectClass()
      {
         return ConnectionServer.GSSAPIData.class;
      }
      @Override
      public  ConnectionServer.GSSAPIData create()
      {
         return new ConnectionServer.GSSAPIData();
      }
      /**
       * Passes each stored attribute to setMember with isSet false, so the read-only member is
       * loaded and foreign names ignored.
       */
      @Override
      public void read( ConnectionServer.GSSAPIData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject poj)
      {
         Set<Map.Entry<String, Object>> entrySet = defn.entrySet(poj);
         for (Map.Entry<String, Object> iter : entrySet)
         {
            setMember( data, iter.getKey(), iter.getValue(), false);
         }
      }
      /**
       * Writes each member whose full name the entity definition declares.
       */
      @Override
      public void write( ConnectionServer.GSSAPIData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject poj)
      {
         if(null != defn.getAttrDefn( cNameGssAPIEnabled) )
         {
            defn.setInPartialObject( poj, cNameGssAPIEnabled, data.gssAPIEnabled );
         }
         if(null != defn.getAttrDefn( cNameAllowReceivingNTLM) )
         {
            defn.setInPartialObject( poj, cNameAllowReceivingNTLM, data.allowReceivingNTLM );
         }
         if(null != defn.getAttrDefn( cNameGssAPIAuthenticator) )
         {
            defn.setInPartialObject( poj, cNameGssAPIAuthenticator, data.gssAPIAuthenticator );
         }
      }
      /**
       * The (boolean) casts unbox through Boolean, so a Boolean operand comes back reboxed and a
       * non-Boolean raises the ClassCastException turned into an invalid-type fault. The
       * authenticator is returned as cast.
       */
      @Override
      public Object checkForQuery( String name, Object value )
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }
         if ( name.equals( cNameGssAPIEnabled ) )
         {
            try
            {
               return (boolean) value;
            }
            catch ( ClassCastException e )
            {
               throw FaultUtil.createInvalidType( name, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }
         else if ( name.equals( cNameAllowReceivingNTLM ) )
         {
            try
            {
               return (boolean) value;
            }
            catch ( ClassCastException e )
            {
               throw FaultUtil.createInvalidType( name, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }
         else if ( name.equals( cNameGssAPIAuthenticator ) )
         {
            try
            {
               return (GSSAPIAuthenticatorId) value;
            }
            catch ( ClassCastException e )
            {
               throw FaultUtil.createInvalidType( name, GSSAPIAuthenticatorId.class, "Invalid argument type for this member.");
            }
         }
         else
         {
            throw FaultUtil.createInvalidArgument( name, "Invalid member name." );
         }
      }


      /**
       * Maps each member name to its declared type; null or unknown names fault.
       */
      @Override
      public Class< ? > getClass( String name )
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }
         if ( name.equals( cNameGssAPIEnabled ) )
         {
            return java.lang.Boolean.class;
         }
         else if ( name.equals( cNameAllowReceivingNTLM ) )
         {
            return java.lang.Boolean.class;
         }
         else if ( name.equals( cNameGssAPIAuthenticator ) )
         {
            return GSSAPIAuthenticatorId.class;
         }
         throw FaultUtil.createInvalidArgument( name, "Invalid member name." );
      }
      /**
       * AuthenticationDataUtil.validate calls this when gssAPIConfig is set; there is nothing to
       * check.
       */
      public void validate( ConnectionServer.GSSAPIData data )
      {
         //empty
      }

      /**
       * Compares the three members, reading a missing object as null for each.
       */
      @Override
      public List<ChangeDescription> diff(GSSAPIData oldData, GSSAPIData newData)
      {
         List<ChangeDescription> out = new ArrayList<ChangeDescription>();
         Boolean oldGssAPIEnabled = 	(oldData == null) ?  null : oldData.gssAPIEnabled ;
         Boolean newGssAPIEnabled = 	(newData == null) ?  null : newData.gssAPIEnabled ;
         if( !DiffUtil.equals( oldGssAPIEnabled, newGssAPIEnabled ) )
         {
            out.add( new ChangeDescription( cNameGssAPIEnabled, ChangeType.MODIFY,
                     DiffUtil.objectToString( oldGssAPIEnabled ),
                     DiffUtil.objectToString( newGssAPIEnabled ) ) );
         }
         Boolean oldAllowReceivingNTLM = 	(oldData == null) ?  null : oldData.allowReceivingNTLM ;
         Boolean newAllowReceivingNTLM = 	(newData == null) ?  null : newData.allowReceivingNTLM ;
         if( !DiffUtil.equals( oldAllowReceivingNTLM, newAllowReceivingNTLM ) )
         {
            out.add( new ChangeDescription( cNameAllowReceivingNTLM, ChangeType.MODIFY,
                     DiffUtil.objectToString( oldAllowReceivingNTLM ),
                     DiffUtil.objectToString( newAllowReceivingNTLM ) ) );
         }
         GSSAPIAuthenticatorId oldGssAPIAuthenticator = 	(oldData == null) ?  null : oldData.gssAPIAuthenticator ;
         GSSAPIAuthenticatorId newGssAPIAuthenticator = 	(newData == null) ?  null : newData.gssAPIAuthenticator ;
         if( !DiffUtil.equals( oldGssAPIAuthenticator, newGssAPIAuthenticator ) )
         {
            out.add( new ChangeDescription( cNameGssAPIAuthenticator, ChangeType.MODIFY,
                     DiffUtil.objectToString( oldGssAPIAuthenticator ),
                     DiffUtil.objectToString( newGssAPIAuthenticator ) ) );
         }
         return out;
      }
   }


   /**
    * Handles AuthenticationData: four smart-card scalars of its own plus five complex members,
    * each with a child util built from this prefix and the member name. A name is resolved by
    * exact match first and then by the child's dotted prefix. So "authentication.radiusConfig"
    * replaces the whole RADIUSData while "authentication.radiusConfig.radiusSSO" sets one field.
    */
   public class AuthenticationDataUtil
      implements
         ServerUtil<ConnectionServer.AuthenticationData>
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
         public static final boolean DEFAULT_ENABLE_SMART_CARD_USER_NAME_HINT = false;

         /**
          * Built in the constructor from the matching cName. Their prefixes end with a dot and are
          * what setMember, checkForQuery and getClass test with startsWith.
          */
         private final RSASecureIdDataUtil rsaSecureIdConfigUtil;
         private final RADIUSDataUtil radiusConfigUtil;
         private final SAMLDataUtil samlConfigUtil;
         private final UnauthenticatedAccessConfigUtil unauthenticatedAccessConfigUtil;
         private final GSSAPIDataUtil gssAPIConfigUtil;

         public AuthenticationDataUtil() {
            this(null);
         }

         /**
          * Each child name is computed just before its util, so the child's prefix equals this
          * level's member name plus a dot. Example: aParentPrefix "authentication" gives
          * rsaSecureIdConfigUtil the prefix "authentication.rsaSecureIdConfig.".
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

         /**
          * Required String. Its value is checked against SmartCardSupportOptions in validate, not
          * here.
          */
         public void setSmartCardSupport(final ConnectionServer.AuthenticationData updateDTO, final Object val)
         {
            if (val == null) {
               throw FaultUtil.createInvalidArgument(cNameSmartCardSupport, "A null value is invalid.");
            } else if (val instanceof String) {
               updateDTO.smartCardSupport = (String)val;
            } else {
               throw FaultUtil.createInvalidType(cNameSmartCardSupport, String.class, "Invalid argument type for "
                     + "this member.");
            }
         }

         /**
          * Optional Boolean; null clears it.
          */
         public void setEnableSmartCardUserNameHint(final ConnectionServer.AuthenticationData updateDTO, final Object val)
         {
            if (val == null) {
               updateDTO.enableSmartCardUserNameHint = null;
            } else if (val instanceof Boolean) {
               updateDTO.enableSmartCardUserNameHint = (Boolean)val;
            } else {
               throw FaultUtil.createInvalidType(cNameEnableSmartCardUserNameHint, Boolean.class, "Invalid argument "
                     + "type for this member.");
            }
         }

         /**
          * Required Boolean; update may change it.
          */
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

         /**
          * Required String, checked against SmartCardSupportOptions in validate.
          */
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

         /**
          * Whole-object setter that refuses null. setMember blocks this name on update, so it is
          * reached through read.
          */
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

         /**
          * Replaces the whole RADIUSData, which update allows. The new object is then checked by
          * radiusConfigUtil.validate when update finishes.
          */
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

         /**
          * Replaces the whole SAMLData on read or update; samlConfigUtil.validate checks it when
          * update finishes.
          */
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

         /**
          * Replaces the whole UnauthenticatedAccessConfig on read or update; its util validates
          * the difficulty range afterwards.
          */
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

         /**
          * Whole-object setter that refuses null. setMember blocks this name on update, so it is
          * reached through read.
          */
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

         /**
          * isUpdate is true from update and false from read. On update, rsaSecureIdConfig and
          * gssAPIConfig cannot be replaced whole, while radiusConfig, samlConfig and
          * unauthenticatedAccessConfig can. Names under a child prefix go to that child, with the
          * child object created first and isUpdate passed on so the child's read-only rules apply.
          */
         public void setMember(final ConnectionServer.AuthenticationData updateDTO, final String attrName, final Object val,
               final boolean isUpdate)
         {
            if (attrName == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attrName.equals(cNameSmartCardSupport)) {
               setSmartCardSupport(updateDTO, val);
            } else if (attrName.equals(cNameEnableSmartCardUserNameHint)) {
               setEnableSmartCardUserNameHint(updateDTO, val);
            } else if (attrName.equals(cNameLogoffWhenRemoveSmartCard)) {
               setLogoffWhenRemoveSmartCard(updateDTO, val);
            } else if (attrName.equals(cNameSmartCardSupportForAdmin)) {
               setSmartCardSupportForAdmin(updateDTO, val);
            } else if (attrName.equals(cNameRsaSecureIdConfig)) {
               if (isUpdate) {
                  // READ_ONLY attribute
                  throw FaultUtil.createInvalidArgument(attrName, "Cannot update member with read-only fields.");
               }

               setRsaSecureIdConfig(updateDTO, val);

            } else if (attrName.startsWith(rsaSecureIdConfigUtil.getPrefix())) {
               // Children are created on demand, so read can fill nested fields from flat
               // attributes without the whole object being set first.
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
          * Applies entries in map order and then validates the whole object, including each
          * present child. A fault leaves the earlier entries applied.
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
          * Uses raw Map.Entry and casts the key to String. Each attribute goes through setMember
          * with isUpdate false, so every child picks out its own prefixed names.
          */
         public void read(final ConnectionServer.AuthenticationData dto, final DALEntityDefinition defn,
               final DALObjectStore.DALPartialObject partialObj) {
            for (Map.Entry entry : (Set<Map.Entry>) (Set) defn.entrySet(partialObj)) {
               setMember(dto, (String) entry.getKey(), entry.getValue(), false);
            }
         }

         /**
          * Writes the four scalars when declared, then asks each non-null child to write its
          * attributes into the same partial object. A null child contributes no attributes.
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
          * Scalars are cast and returned, whole complex members cannot be queried, and prefixed
          * names are answered by the matching child util.
          */
         public Object checkForQuery(final String attrName, final Object val) {
            if (attrName == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attrName.equals(cNameSmartCardSupport)) {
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
                  // The ternary reproduces the unwrapped value, so the result is a Boolean equal
                  // to val.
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
          * Exact complex-member names report their data class; prefixed names ask the child util;
          * anything else faults.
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
          * Both smart-card options must be listed in SmartCardSupportOptions. Then each non-null
          * child validates itself, so a child left null has none of its rules applied.
          */
         public void validate(final ConnectionServer.AuthenticationData dto)
         {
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

        /**
         * Compares the four scalars, then appends each child's diff with null for a missing side.
         * Child entries follow the scalar ones in the fixed order RSA, RADIUS, SAML,
         * unauthenticated access, GSSAPI.
         */
        @Override
        public List<ChangeDescription> diff(ConnectionServer.AuthenticationData authenticationDataA,
                                            ConnectionServer.AuthenticationData authenticationDataB) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            // SmartCardSupport
            String smartCardSupportA = (authenticationDataA == null) ? null : authenticationDataA.smartCardSupport;
            String smartCardSupportB = (authenticationDataB == null) ? null : authenticationDataB.smartCardSupport;
            if (!DiffUtil.equals(smartCardSupportA, smartCardSupportB)) {
                changes.add(new ChangeDescription(cNameSmartCardSupport, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(smartCardSupportA),
                        DiffUtil.objectToString(smartCardSupportB)));
            }

            // EnableSmartCardUserNameHint
            Boolean enableSmartCardUserNameHintA = (authenticationDataA == null) ? null
                    : authenticationDataA.enableSmartCardUserNameHint;
            Boolean enableSmartCardUserNameHintB = (authenticationDataB == null) ? null
                    : authenticationDataB.enableSmartCardUserNameHint;
            if (!DiffUtil.equals(enableSmartCardUserNameHintA, enableSmartCardUserNameHintB)) {
                changes.add(new ChangeDescription(cNameEnableSmartCardUserNameHint, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(enableSmartCardUserNameHintA),
                        DiffUtil.objectToString(enableSmartCardUserNameHintB)));
            }

            // LogoffWhenRemoveSmartCard
            Boolean logoffWhenRemoveSmartCardA = authenticationDataA == null ? null
                    : Boolean.valueOf(authenticationDataA.logoffWhenRemoveSmartCard);
            // Boolean.valueOf wraps the value, so a missing object gives null here rather than
            // false.
            Boolean logoffWhenRemoveSmartCardB = authenticationDataB == null ? null
                    : Boolean.valueOf(authenticationDataB.logoffWhenRemoveSmartCard);
            if (!DiffUtil.equals(logoffWhenRemoveSmartCardA,logoffWhenRemoveSmartCardB)) {
                changes.add(new ChangeDescription(cNameLogoffWhenRemoveSmartCard, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(logoffWhenRemoveSmartCardA),
                        DiffUtil.objectToString(logoffWhenRemoveSmartCardB)));
            }

            // smartCardSupport for administrator
            String smartCardSupportForAdminA = (authenticationDataA == null) ? null
                    : authenticationDataA.smartCardSupportForAdmin;
            String smartCardSupportForAdminB = (authenticationDataB == null) ? null
                    : authenticationDataB.smartCardSupportForAdmin;
            if (!DiffUtil.equals(smartCardSupportForAdminA, smartCardSupportForAdminB)) {
                changes.add(new ChangeDescription(cNameSmartCardSupportForAdmin, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(smartCardSupportForAdminA),
                        DiffUtil.objectToString(smartCardSupportForAdminB)));
            }

            ConnectionServer.RSASecureIdData rsaSecureIdConfigA = (authenticationDataA == null) ? null : authenticationDataA.rsaSecureIdConfig;
            ConnectionServer.RSASecureIdData rsaSecureIdConfigB = (authenticationDataB == null) ? null : authenticationDataB.rsaSecureIdConfig;

            changes.addAll(rsaSecureIdConfigUtil.diff(rsaSecureIdConfigA, rsaSecureIdConfigB));

            ConnectionServer.RADIUSData radiusConfigA = (authenticationDataA == null) ? null : authenticationDataA.radiusConfig;
            ConnectionServer.RADIUSData radiusConfigB = (authenticationDataB == null) ? null : authenticationDataB.radiusConfig;

            changes.addAll(radiusConfigUtil.diff(radiusConfigA, radiusConfigB));

            ConnectionServer.SAMLData samlConfigA = (authenticationDataA == null) ? null : authenticationDataA.samlConfig;
            ConnectionServer.SAMLData samlConfigB = (authenticationDataB == null) ? null : authenticationDataB.samlConfig;

            changes.addAll(samlConfigUtil.diff(samlConfigA, samlConfigB));

            ConnectionServer.UnauthenticatedAccessConfig unauthenticatedAccessConfigA = (authenticationDataA == null) ? null
                    : authenticationDataA.unauthenticatedAccessConfig;
            ConnectionServer.UnauthenticatedAccessConfig unauthenticatedAccessConfigB = (authenticationDataB == null) ? null
                    : authenticationDataB.unauthenticatedAccessConfig;

            changes.addAll(unauthenticatedAccessConfigUtil.diff(unauthenticatedAccessConfigA,
                                                                unauthenticatedAccessConfigB));

            ConnectionServer.GSSAPIData gssAPIConfigA = (authenticationDataA == null) ? null : authenticationDataA.gssAPIConfig;
            ConnectionServer.GSSAPIData gssAPIConfigB = (authenticationDataB == null) ? null : authenticationDataB.gssAPIConfig;

            changes.addAll(gssAPIConfigUtil.diff(gssAPIConfigA, gssAPIConfigB));

            return (changes);
        }
   }


    /**
     * Handles BackupData for LDAP backups. lastLdapBackupTime, lastLdapBackupStatus and
     * isBackupInProgress are read-only on update, and validate bounds the frequency, count, status
     * and time offset.
     */
    public class BackupDataUtil implements ServerUtil<ConnectionServer.BackupData> {

        // ============ Private fields ============
        private final String  prefix;  // If null, it will be blank, else it will be suffixed with a period (.).

        private final String cNameLdapBackupFrequencyTime;
        private final String cNameLdapBackupMaxNumber;
        private final String cNameLdapBackupFolder;
        private final String cNameLastLdapBackupTime;
        private final String cNameLastLdapBackupStatus;
        private final String cNameIsBackupInProgress;
        private final String cNameLdapBackupTimeOffset;
        public final static boolean DEFAULT_IS_BACKUP_IN_PROGRESS = false;
        /**
         * A default of 0 lies inside the 0 to 59 range that validate accepts for the offset.
         */
        public final static int DEFAULT_LDAP_BACKUP_TIME_OFFSET = 0;

        public BackupDataUtil() {
            this(null);
        }

        /**
         * Prefix is empty for null, otherwise the parent name plus a dot; the seven names are
         * derived from it.
         */
        public BackupDataUtil(String namePrefix) {
            if (namePrefix == null) prefix = "";
            else prefix = namePrefix + ".";
            cNameLdapBackupFrequencyTime = prefix + "ldapBackupFrequencyTime";
            cNameLdapBackupMaxNumber     = prefix + "ldapBackupMaxNumber";
            cNameLdapBackupFolder        = prefix + "ldapBackupFolder";
            cNameLastLdapBackupTime      = prefix + "lastLdapBackupTime";
            cNameLastLdapBackupStatus    = prefix + "lastLdapBackupStatus";
            cNameIsBackupInProgress      = prefix + "isBackupInProgress";
            cNameLdapBackupTimeOffset    = prefix + "ldapBackupTimeOffset";
        }

        public String getPrefix() { return prefix; }


        // ============ Methods to set members ============
        public void setLdapBackupFrequencyTime(ConnectionServer.BackupData backup, Object value) {
            // Required String. Allowed values are checked by validate against
            // BackupFreqTimeValues, not here.
            if (value == null) throw FaultUtil.createInvalidArgument(cNameLdapBackupFrequencyTime, "A null value is invalid.");

            if (value instanceof String) backup.ldapBackupFrequencyTime = (String)value;
            else throw FaultUtil.createInvalidType(cNameLdapBackupFrequencyTime, String.class, "Invalid argument type for this member.");
        }

        public void setLdapBackupMaxNumber(ConnectionServer.BackupData backup, Object value) {
            // Required Integer. Values below 1 pass this setter and fail in validate.
            if (value == null) throw FaultUtil.createInvalidArgument(cNameLdapBackupMaxNumber, "A null value is invalid.");

            if (value instanceof Integer) backup.ldapBackupMaxNumber = (Integer)value;
            else throw FaultUtil.createInvalidType(cNameLdapBackupMaxNumber, Integer.class, "Invalid argument type for this member.");
        }

        public void setLdapBackupFolder(ConnectionServer.BackupData backup, Object value) {
            // Required String with no format check.
            if (value == null) throw FaultUtil.createInvalidArgument(cNameLdapBackupFolder, "A null value is invalid.");

            if (value instanceof String) backup.ldapBackupFolder = (String)value;
            else throw FaultUtil.createInvalidType(cNameLdapBackupFolder, String.class, "Invalid argument type for this member.");
        }

        public void setLastLdapBackupTime(ConnectionServer.BackupData backup, Object value) {
            // Optional Calendar; null clears it.
            if (value == null) backup.lastLdapBackupTime = null;
            else if (value instanceof Calendar) backup.lastLdapBackupTime = (Calendar)value;
            else throw FaultUtil.createInvalidType(cNameLastLdapBackupTime, Calendar.class, "Invalid argument type for this member.");
        }

        public void setLastLdapBackupStatus(ConnectionServer.BackupData backup, Object value) {
            // Optional String, checked against LDAPBackupStatus in validate when non-empty.
            if (value == null) backup.lastLdapBackupStatus = null;
            else if (value instanceof String) backup.lastLdapBackupStatus = (String)value;
            else throw FaultUtil.createInvalidType(cNameLastLdapBackupStatus, String.class, "Invalid argument type for this member.");
        }

        public void setIsBackupInProgress(ConnectionServer.BackupData backup, Object value) {
            // Required Boolean, read-only on update.
            if (value == null) throw FaultUtil.createInvalidArgument(cNameIsBackupInProgress, "A null value is invalid.");

            if (value instanceof Boolean) backup.isBackupInProgress = (Boolean)value;
            else throw FaultUtil.createInvalidType(cNameIsBackupInProgress, Boolean.class, "Invalid argument type for this member.");
        }

        public void setLdapBackupTimeOffset(ConnectionServer.BackupData backup, Object value) {
            // Required Integer. The 0 to 59 bound is checked by validate, so 75 is accepted here
            // and rejected when update finishes.
            if (value == null) throw FaultUtil.createInvalidArgument(cNameLdapBackupTimeOffset, "A null value is invalid.");

            if (value instanceof Integer) backup.ldapBackupTimeOffset = (Integer)value;
            else throw FaultUtil.createInvalidType(cNameLdapBackupTimeOffset, Integer.class, "Invalid argument type for this member.");
        }

        /**
         * The three status members are read-only on update, so read can load them but an update
         * map cannot set them. Unknown names fault only on update.
         */
        public void setMember(ConnectionServer.BackupData backup, String name, Object value, boolean isUpdate) {
            if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if (name.equals(cNameLdapBackupFrequencyTime)) setLdapBackupFrequencyTime(backup,value);
            else if (name.equals(cNameLdapBackupMaxNumber)) setLdapBackupMaxNumber(backup,value);
            else if (name.equals(cNameLdapBackupFolder)) setLdapBackupFolder(backup,value);
            else if (name.equals(cNameLastLdapBackupTime)) { if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member."); setLastLdapBackupTime(backup,value); }
            else if (name.equals(cNameLastLdapBackupStatus)) { if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member."); setLastLdapBackupStatus(backup,value); }
            else if (name.equals(cNameIsBackupInProgress)) { if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member."); setIsBackupInProgress(backup,value); }
            else if (name.equals(cNameLdapBackupTimeOffset)) setLdapBackupTimeOffset(backup,value);
            else if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        /**
         * Applies each change and then validates, so count and offset bounds are judged on the
         * final values.
         */
        public void update(ConnectionServer.BackupData backup, Map<String,Object> changes) {
            for(Map.Entry<String,Object> change : changes.entrySet()) setMember(backup, change.getKey(), change.getValue(), true);
            validate(backup);
        }

        // ============ ServerUtil interface implementation ============

        public Class<ConnectionServer.BackupData> getDataObjectClass()  { return ConnectionServer.BackupData.class; }

        public ConnectionServer.BackupData create() { return new ConnectionServer.BackupData(); }

        /**
         * The raw Set cast adapts entrySet's result; each attribute is applied with isUpdate
         * false.
         */
        public void read(ConnectionServer.BackupData backup, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject object) {
            for (Map.Entry<String,Object> property : (Set<Map.Entry<String,Object>>) (Set) entityDef.entrySet(object))
                setMember(backup, property.getKey(), property.getValue(), false);
        }

        /**
         * Writes each of the seven members whose full name the entity definition declares.
         */
        public void write(ConnectionServer.BackupData backup, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject object) {
            if (entityDef.getAttrDefn(cNameLdapBackupFrequencyTime) != null) entityDef.setInPartialObject(object, cNameLdapBackupFrequencyTime, backup.ldapBackupFrequencyTime);
            if (entityDef.getAttrDefn(cNameLdapBackupMaxNumber) != null) entityDef.setInPartialObject(object, cNameLdapBackupMaxNumber, backup.ldapBackupMaxNumber);
            if (entityDef.getAttrDefn(cNameLdapBackupFolder) != null) entityDef.setInPartialObject(object, cNameLdapBackupFolder, backup.ldapBackupFolder);
            if (entityDef.getAttrDefn(cNameLastLdapBackupTime) != null) entityDef.setInPartialObject(object, cNameLastLdapBackupTime, backup.lastLdapBackupTime);
            if (entityDef.getAttrDefn(cNameLastLdapBackupStatus) != null) entityDef.setInPartialObject(object, cNameLastLdapBackupStatus, backup.lastLdapBackupStatus);
            if (entityDef.getAttrDefn(cNameIsBackupInProgress) != null) entityDef.setInPartialObject(object, cNameIsBackupInProgress, backup.isBackupInProgress);
            if (entityDef.getAttrDefn(cNameLdapBackupTimeOffset) != null) entityDef.setInPartialObject(object, cNameLdapBackupTimeOffset, backup.ldapBackupTimeOffset);
        }

        /**
         * Integer members are unwrapped with intValue() and reboxed on return, and
         * isBackupInProgress goes through booleanValue(). Calendar and String members are returned
         * as cast, so a null operand passes for those.
         */
        public Object checkForQuery(String name, Object value) {
            if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if (name.equals(cNameLdapBackupFrequencyTime)) try { return (String)value; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); }
            else if (name.equals(cNameLdapBackupMaxNumber)) try { return ((Integer)value).intValue(); } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member."); }
            else if (name.equals(cNameLdapBackupFolder)) try { return (String)value; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); }
            else if (name.equals(cNameLastLdapBackupTime)) try { return (Calendar)value; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, Calendar.class, "Invalid argument type for this member."); }
            else if (name.equals(cNameLastLdapBackupStatus)) try { return (String)value; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); }
            else if (name.equals(cNameIsBackupInProgress)) try { return ((Boolean)value).booleanValue(); } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member."); }
            else if (name.equals(cNameLdapBackupTimeOffset)) try { return ((Integer)value).intValue(); } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member."); }
            else throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        /**
         * Maps each member name to its declared type; null or unknown names fault.
         */
        public Class<?> getClass(String name) {
            if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if (name.equals(cNameLdapBackupFrequencyTime)) return String.class;
            else if (name.equals(cNameLdapBackupMaxNumber)) return Integer.class;
            else if (name.equals(cNameLdapBackupFolder)) return String.class;
            else if (name.equals(cNameLastLdapBackupTime)) return Calendar.class;
            else if (name.equals(cNameLastLdapBackupStatus)) return String.class;
            else if (name.equals(cNameIsBackupInProgress)) return Boolean.class;
            else if (name.equals(cNameLdapBackupTimeOffset)) return Integer.class;
            else throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        // Validation
        public void validate(ConnectionServer.BackupData backup) {
            // Backup Frequency Time
            if ( !ConnectionServerConstants.BackupFreqTimeValues.contains(backup.ldapBackupFrequencyTime) ) {
                // Frequency is checked first, so a bad frequency is reported before a bad count or
                // offset.
                throw FaultUtil.createInvalidArgument(cNameLdapBackupFrequencyTime, "Invalid value for member");
            }

            // Backup Max Number
            if (backup.ldapBackupMaxNumber < 1) {
                // ldapBackupMaxNumber must be at least 1: a count of 0 or below faults, 1 passes.
                throw FaultUtil.createInvalidArgument(cNameLdapBackupMaxNumber, "Invalid value for member");
            }

            // Last Backup Status
            if ( backup.lastLdapBackupStatus != null
                    && !"".equals(backup.lastLdapBackupStatus)
                    && !ConnectionServerConstants.LDAPBackupStatus.contains(backup.lastLdapBackupStatus)
                    ) {
                // A null or empty status passes; any other value must be listed in
                // LDAPBackupStatus.
                throw FaultUtil.createInvalidArgument(cNameLastLdapBackupStatus, "Invalid value for member");
            }

            //Time Offset
            if(backup.ldapBackupTimeOffset.intValue() < 0) {
                // Together with the next check this keeps the offset in 0 to 59 inclusive.
                // Example: -1 faults here, 60 faults below, and 0 and 59 pass.
                throw FaultUtil.createInvalidArgument(cNameLdapBackupTimeOffset, "Invalid value for member");
            }

            if(backup.ldapBackupTimeOffset.intValue() > 59) {
                throw FaultUtil.createInvalidArgument(cNameLdapBackupTimeOffset, "Invalid value for member");
            }
        }

        /**
         * Compares the seven members with a missing side read as null. ldapBackupMaxNumber is
         * wrapped with Integer.valueOf, so a missing object gives null rather than 0.
         */
        public List<ChangeDescription> diff(ConnectionServer.BackupData backupa, ConnectionServer.BackupData backupb) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            // Backup Frequency Time
            String valuea = (backupa == null) ? null : backupa.ldapBackupFrequencyTime;
            String valueb = (backupb == null) ? null : backupb.ldapBackupFrequencyTime;
            if (!DiffUtil.equals(valuea, valueb)) changes.add(new ChangeDescription(cNameLdapBackupFrequencyTime, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valuea), DiffUtil.objectToString(valueb)));

            // Backup Max Number
            Integer valuei = (backupa == null) ? null : Integer.valueOf(backupa.ldapBackupMaxNumber);
            Integer valuei2 = (backupb == null) ? null : Integer.valueOf(backupb.ldapBackupMaxNumber);
            if (!DiffUtil.equals(valuei, valuei2)) changes.add(new ChangeDescription(cNameLdapBackupMaxNumber, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valuei), DiffUtil.objectToString(valuei2)));

            // Backup Folder
            valuea = (backupa == null) ? null : backupa.ldapBackupFolder;
            valueb = (backupb == null) ? null : backupb.ldapBackupFolder;
            if (!DiffUtil.equals(valuea, valueb)) changes.add(new ChangeDescription(cNameLdapBackupFolder, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valuea), DiffUtil.objectToString(valueb)));

            // Last Backup Time
            Calendar timea = (backupa == null) ? null : backupa.lastLdapBackupTime;
            Calendar timeb = (backupb == null) ? null : backupb.lastLdapBackupTime;
            if (!DiffUtil.equals(timea, timeb)) changes.add(new ChangeDescription(cNameLastLdapBackupTime, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(timea), DiffUtil.objectToString(timeb)));

            // Last Backup Status
            valuea = (backupa == null) ? null : backupa.lastLdapBackupStatus;
            valueb = (backupb == null) ? null : backupb.lastLdapBackupStatus;
            if (!DiffUtil.equals(valuea, valueb)) changes.add(new ChangeDescription(cNameLastLdapBackupStatus, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valuea), DiffUtil.objectToString(valueb)));

            // Is backup in progress
            Boolean valuean = (backupa == null) ? null : backupa.isBackupInProgress;
            Boolean valuebn = (backupb == null) ? null : backupb.isBackupInProgress;
            if (!DiffUtil.equals(valuean, valuebn)) changes.add(new ChangeDescription(cNameIsBackupInProgress, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valuean), DiffUtil.objectToString(valuebn)));

            // Backup Time offset
            Integer offseta = (backupa == null) ? null : backupa.ldapBackupTimeOffset;
            Integer offsetb = (backupb == null) ? null : backupb.ldapBackupTimeOffset;
            if(!DiffUtil.equals(offseta, offsetb)) changes.add(new ChangeDescription(cNameLdapBackupTimeOffset, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(offseta), DiffUtil.objectToString(offsetb)));

            return changes;
        }
    }

   /**
    * Handles MessageSecurityData. Each of its three members is read-only on update, so update
    * faults on any non-empty map, and values reach the object through read or the direct setters.
    */
   public static class MessageSecurityDataUtil implements ServerUtil<MessageSecurityData> {

      private final String cNameRouterSslThumbprints;
      private final String cNameMessageSecurityEnhancedModeSupported;
      private final String cNameMsgSecurityPublicKey;

      @Override
      public Class<MessageSecurityData> getDataObjectClass() {
         return MessageSecurityData.class;
      }

      public MessageSecurityDataUtil() {
         this(null);
      }


      /**
       * Assigns prefix before the names that depend on it; the final prefix field is declared
       * further down, which Java allows for a field assigned here.
       */
      public MessageSecurityDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameMessageSecurityEnhancedModeSupported = this.prefix + "messageSecurityEnhancedModeSupported";
         this.cNameRouterSslThumbprints = this.prefix + "routerSslThumbprints";
         this.cNameMsgSecurityPublicKey = this.prefix + "msgSecurityPublicKey";
      }

      private final String prefix;

      public String getPrefix() {
         return prefix;
      }

      /**
       * Copies the thumbprint array into a new HashSet; null gives an empty set, and write stores
       * this set.
       */
      public Set<String> getRouterSslThumbprints(MessageSecurityData data) {
         Set<String> ret = new HashSet<String>();
         if (null == data.routerSslThumbprints) {
            return ret;
         }
         for (String s : data.routerSslThumbprints) {
            ret.add(s);
         }
         return ret;
      }


      /**
       * Required Boolean, unwrapped with booleanValue() before it is stored.
       */
      public void setMessageSecurityEnhancedModeSupported(MessageSecurityData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMessageSecurityEnhancedModeSupported, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            data.messageSecurityEnhancedModeSupported = ((Boolean)value).booleanValue();
         } else {
            throw FaultUtil.createInvalidType(cNameMessageSecurityEnhancedModeSupported, Boolean.class, "Invalid argument type for this member.");
         }
      }



      /**
       * Checks in order: null clears the field, a Set goes through the typed overload, a non-array
       * faults with String[] as the expected type, and a String[] is stored as given.
       */
      public void setRouterSslThumbprints(MessageSecurityData data, Object value) {
         if (value == null) {
            data.routerSslThumbprints = null;
         } else if (value instanceof Set<?>) {
            setRouterSslThumbprints(data, (Set<String>)value);
         } else if (!(value instanceof String[])) {
            throw FaultUtil.createInvalidType(cNameRouterSslThumbprints, String[].class, "Invalid argument type for this member.");
         } else {
            data.routerSslThumbprints = (String[])value;
         }
      }
      /**
       * Optional String; null clears it.
       */
      public void setMsgSecurityPublicKey(MessageSecurityData data, Object value) {
         if (value == null) {
            data.msgSecurityPublicKey = null;
         } else if (!(value instanceof String)) {
            throw FaultUtil.createInvalidType(cNameMsgSecurityPublicKey, String.class, "Invalid argument type for this member.");
         } else {
            data.msgSecurityPublicKey = (String)value;
         }
      }

      /**
       * Copies the set into an array in iteration order using an inline index. Null or empty
       * clears the field to null.
       */
      public void setRouterSslThumbprints(MessageSecurityData data, Set<String> thumprints) {
         if ((thumprints == null) || (thumprints.isEmpty())) {
            data.routerSslThumbprints = null;
         } else {
            data.routerSslThumbprints = new String[thumprints.size()];
            int i = 0;
            for (String t : thumprints) {
               data.routerSslThumbprints[i++] = t;
            }
         }
      }

      /**
       * bCheckReadOnly is true from update. It makes each of the three members read-only and makes
       * unknown names fault; with it false, read sets them and skips foreign names.
       */
      public void setMember(MessageSecurityData data, String memberName, Object memberValue, boolean bCheckReadOnly) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameMessageSecurityEnhancedModeSupported)) {
            if (bCheckReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setMessageSecurityEnhancedModeSupported(data, memberValue);
         } else if (memberName.equals(cNameRouterSslThumbprints)) {
            if (bCheckReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setRouterSslThumbprints(data, memberValue);
         } else if (memberName.equals(cNameMsgSecurityPublicKey)) {
            if (bCheckReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setMsgSecurityPublicKey(data, memberValue);
         } else if (bCheckReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * An empty map passes straight to validate, which has no checks.
       */
      public void update(MessageSecurityData data, Map<String,Object> values) {
         for (Entry<String,Object> e : values.entrySet()) {
            setMember(data, e.getKey(), e.getValue(), true);
         }
         validate(data);
      }

      public MessageSecurityData create() {
         return new MessageSecurityData();
      }

      /**
       * Applies each stored attribute with read-only checks off, which is how these members get
       * their values.
       */
      public void read(MessageSecurityData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject stored) {
         for (Entry<String,Object> e : (Set<Entry<String,Object>>) (Set) entityDefn.entrySet(stored)) {
            setMember(data, e.getKey(), e.getValue(), false);
         }
      }


      /**
       * Writes members whose full names are declared; thumbprints go out as the Set from
       * getRouterSslThumbprints.
       */
      public void write(MessageSecurityData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject obj) {
         if (entityDefn.getAttrDefn(cNameMessageSecurityEnhancedModeSupported) != null) {
            entityDefn.setInPartialObject(obj, cNameMessageSecurityEnhancedModeSupported, data.messageSecurityEnhancedModeSupported);
         }
         if (entityDefn.getAttrDefn(cNameRouterSslThumbprints) != null) {
            entityDefn.setInPartialObject(obj, cNameRouterSslThumbprints, getRouterSslThumbprints(data));
         }
         if (entityDefn.getAttrDefn(cNameMsgSecurityPublicKey) != null) {
            entityDefn.setInPartialObject(obj, cNameMsgSecurityPublicKey, data.msgSecurityPublicKey);
         }
      }

      /**
       * Collects the result in ret and returns once at the end, except that a null thumbprint
       * operand returns an empty set early. The flag is reboxed with Boolean.valueOf.
       */
      public Object checkForQuery(String name, Object value) {
         Object ret = null;
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameMessageSecurityEnhancedModeSupported)) {
             try {
                 ret = Boolean.valueOf(((Boolean)value).booleanValue());
             } catch( ClassCastException e) {
                 throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
             }
         } else if (name.equals(cNameRouterSslThumbprints)) {
             Set<String> routerSslThumbprints = new HashSet<String>();
             if (value == null) {
                 return routerSslThumbprints;
             }
             try {
                 for (String s : (String[])value) {
                    routerSslThumbprints.add(s);
                 }
             } catch( ClassCastException e) {
                 throw FaultUtil.createInvalidType(name, String[].class, "Invalid argument type for this member.");
             }
             ret = routerSslThumbprints;
         } else if (name.equals(cNameMsgSecurityPublicKey)) {
             try {
                 ret = (String)value;
             } catch( ClassCastException e) {
                 throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
             }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
         return ret;
      }

      /**
       * Maps each member name to its declared type; null or unknown names fault.
       */
      public Class<?> getClass(String name) {
         Class<?> cls = null;
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameMessageSecurityEnhancedModeSupported)) {
            cls = Boolean.class;
         } else if (name.equals(cNameRouterSslThumbprints)) {
            cls = String[].class;
         } else if (name.equals(cNameMsgSecurityPublicKey)) {
            cls = String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
         return cls;
      }

      /**
       * Has no checks; ConnectionServerInfoUtil.validate still calls it when messageSecurity is
       * set.
       */
      public void validate(MessageSecurityData data) {
      }

      /**
       * Compares the enhanced-mode flag and the public key. The flag is boxed into a Boolean, so a
       * missing object reads as null.
       */
      public List<ChangeDescription> diff(MessageSecurityData data1,
            MessageSecurityData data2) {

         List<ChangeDescription> ret = new ArrayList<ChangeDescription>();

         Boolean d1b = data1 == null ? null : data1.messageSecurityEnhancedModeSupported;
         Boolean d2b = data2 == null ? null : data2.messageSecurityEnhancedModeSupported;
         if ( !DiffUtil.equals(d1b, d2b) ) {
            ChangeDescription cd = new ChangeDescription(cNameMessageSecurityEnhancedModeSupported,ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(d1b), DiffUtil.objectToString(d2b));
            ret.add(cd);
         }

         String d1s = data1 == null ? null : data1.msgSecurityPublicKey;
         String d2s = data2 == null ? null : data2.msgSecurityPublicKey;
         if ( !DiffUtil.equals(d1s, d2s) ) {
            ChangeDescription cd = new ChangeDescription(cNameMsgSecurityPublicKey,ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(d1s), DiffUtil.objectToString(d2s));
            ret.add(cd);
         }

         return ret;
      }
   }


   /**
    * Handles UnauthenticatedAccessConfig. No member is read-only, and validate bounds
    * clientPuzzleDifficulty.
    */
   class UnauthenticatedAccessConfigUtil implements ServerUtil<UnauthenticatedAccessConfig>
   {
      private final String prefix;
      private final String cNameEnabled;
      private final String cNameDefaultUser;
      private final String cNameUserIdleTimeout;
      private final String cNameClientPuzzleDifficulty;
      private final String cNameBlockUnsupportedClients;

      public static final int DEFAULT_USER_IDLE_TIMEOUT = 10;
      /**
       * A default of 21 lies inside the 14 to 31 range that validate enforces.
       */
      public static final int DEFAULT_CLIENT_PUZZLE_DIFFICULTY = 21;
      public static final boolean DEFAULT_BLOCK_UNSUPPORTED_CLIENTS = false;

      public UnauthenticatedAccessConfigUtil()
      {
         this(null);
      }

      /**
       * Appends a char '.', which yields the same prefix string as the other utils' ".".
       */
      public UnauthenticatedAccessConfigUtil(String prefix)
      {
         if (prefix == null)
         {
            this.prefix = "";
         } else
         {
            this.prefix = prefix + '.';
         }

         cNameEnabled = this.prefix + "enabled";
         cNameDefaultUser = this.prefix + "defaultUser";
         cNameUserIdleTimeout = this.prefix + "userIdleTimeout";
         cNameClientPuzzleDifficulty = this.prefix + "clientPuzzleDifficulty";
         cNameBlockUnsupportedClients = this.prefix + "blockUnsupportedClients";
      }

      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Required Boolean; update may change it.
       */
      public void setEnabled(UnauthenticatedAccessConfig dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            throw FaultUtil.createInvalidArgument(cNameEnabled, "A null value is invalid.");
         } else if (propertyValue instanceof Boolean)
         {
            dataObject.enabled = (Boolean) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameEnabled, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Optional user or group reference; null clears it.
       */
      public void setDefaultUser(UnauthenticatedAccessConfig dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.defaultUser = null;
         } else if (propertyValue instanceof UserOrGroupId)
         {
            dataObject.defaultUser = (UserOrGroupId) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameDefaultUser, UserOrGroupId.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Optional Integer; no range is checked for it here or in validate.
       */
      public void setUserIdleTimeout(UnauthenticatedAccessConfig dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.userIdleTimeout = null;
         } else if (propertyValue instanceof Integer)
         {
            dataObject.userIdleTimeout = (Integer) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameUserIdleTimeout, Integer.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Optional Integer. The 14 to 31 range applies in validate only when a value is set.
       */
      public void setClientPuzzleDifficulty(UnauthenticatedAccessConfig dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.clientPuzzleDifficulty = null;
         } else if (propertyValue instanceof Integer)
         {
            dataObject.clientPuzzleDifficulty = (Integer) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameClientPuzzleDifficulty, Integer.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Optional Boolean; null clears it.
       */
      public void setBlockUnsupportedClients(UnauthenticatedAccessConfig dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.blockUnsupportedClients = null;
         } else if (propertyValue instanceof Boolean)
         {
            dataObject.blockUnsupportedClients = (Boolean) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameBlockUnsupportedClients, Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * The flag named validate only decides whether an unknown name faults (update) or is skipped
       * (read); it does not call validate().
       */
      public void setMember(UnauthenticatedAccessConfig dataObject, String memberName, Object propertyValue,
            boolean validate)
      {
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameEnabled))
         {
            setEnabled(dataObject, propertyValue);
         } else if (memberName.equals(cNameDefaultUser))
         {
            setDefaultUser(dataObject, propertyValue);
         } else if (memberName.equals(cNameUserIdleTimeout))
         {
            setUserIdleTimeout(dataObject, propertyValue);
         } else if (memberName.equals(cNameClientPuzzleDifficulty))
         {
            setClientPuzzleDifficulty(dataObject, propertyValue);
         } else if (memberName.equals(cNameBlockUnsupportedClients))
         {
            setBlockUnsupportedClients(dataObject, propertyValue);
         } else if (validate)
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies each entry and then checks the difficulty range on the final values.
       */
      public void update(UnauthenticatedAccessConfig dataObject, Map<String, Object> values)
      {
         for (Map.Entry<String, Object> entry : values.entrySet())
         {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      @Override
      public Class<UnauthenticatedAccessConfig> getDataObjectClass()
      {
         return UnauthenticatedAccessConfig.class;
      }

      @Override
      public UnauthenticatedAccessConfig create()
      {
         return new UnauthenticatedAccessConfig();
      }

      /**
       * Iterates entrySet directly and skips foreign names, because the flag passed to setMember
       * is false.
       */
      @Override
      public void read(UnauthenticatedAccessConfig dataObject, DALEntityDefinition ed, DALPartialObject partialObject)
      {
         for (Map.Entry<String, Object> entry : ed.entrySet(partialObject))
         {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes each of the five members whose full name the entity definition declares.
       */
      @Override
      public void write(UnauthenticatedAccessConfig dataObject, DALEntityDefinition ed, DALPartialObject partialObject)
      {
         if (ed.getAttrDefn(cNameEnabled) != null)
         {
            ed.setInPartialObject(partialObject, cNameEnabled, dataObject.enabled);
         }
         if (ed.getAttrDefn(cNameDefaultUser) != null)
         {
            ed.setInPartialObject(partialObject, cNameDefaultUser, dataObject.defaultUser);
         }
         if (ed.getAttrDefn(cNameUserIdleTimeout) != null)
         {
            ed.setInPartialObject(partialObject, cNameUserIdleTimeout, dataObject.userIdleTimeout);
         }
         if (ed.getAttrDefn(cNameClientPuzzleDifficulty) != null)
         {
            ed.setInPartialObject(partialObject, cNameClientPuzzleDifficulty, dataObject.clientPuzzleDifficulty);
         }
         if (ed.getAttrDefn(cNameBlockUnsupportedClients) != null)
         {
            ed.setInPartialObject(partialObject, cNameBlockUnsupportedClients, dataObject.blockUnsupportedClients);
         }
      }

      /**
       * enabled is unwrapped and needs a non-null Boolean. The other members are returned as cast,
       * so null operands pass through.
       */
      @Override
      public Object checkForQuery(String memberName, Object value)
      {
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameEnabled))
         {
            try
            {
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameDefaultUser))
         {
            try
            {
               return (UserOrGroupId) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameUserIdleTimeout))
         {
            try
            {
               return (Integer) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameClientPuzzleDifficulty))
         {
            try
            {
               return (Integer) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameBlockUnsupportedClients))
         {
            try
            {
               return (Boolean) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Maps each member name to its declared type; null or unknown names fault.
       */
      @Override
      public Class<?> getClass(String memberName)
      {
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameEnabled))
         {
            return Boolean.class;
         } else if (memberName.equals(cNameDefaultUser))
         {
            return UserOrGroupId.class;
         } else if (memberName.equals(cNameUserIdleTimeout))
         {
            return Integer.class;
         } else if (memberName.equals(cNameClientPuzzleDifficulty))
         {
            return Integer.class;
         } else if (memberName.equals(cNameBlockUnsupportedClients))
         {
            return Boolean.class;
         } else
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * A null difficulty skips the range check. Example: 13 faults on the first check, 32 on the
       * second, and 14, 21 and 31 pass.
       */
      public void validate(UnauthenticatedAccessConfig dataObject)
      {
         // Puzzle difficulty, when set, must lie between 14 and 31 inclusive.
         if (dataObject.clientPuzzleDifficulty != null && !"".equals(dataObject.clientPuzzleDifficulty))
         {
            if (dataObject.clientPuzzleDifficulty < 14)
            {
               throw FaultUtil.createInvalidArgument(cNameClientPuzzleDifficulty, "Invalid value for member");
            }

            if (dataObject.clientPuzzleDifficulty > 31)
            {
               throw FaultUtil.createInvalidArgument(cNameClientPuzzleDifficulty, "Invalid value for member");
            }
         }
      }

      /**
       * Compares the five members, reading a missing object as null for each.
       */
      @Override
      public List<ChangeDescription> diff(UnauthenticatedAccessConfig baseDataObject,
            UnauthenticatedAccessConfig targetDataObject)
      {
         List<ChangeDescription> changes = new ArrayList<>();
         Boolean baseEnabled = (baseDataObject == null) ? null : baseDataObject.enabled;
         Boolean targetEnabled = (targetDataObject == null) ? null : targetDataObject.enabled;
         if (!DiffUtil.equals(baseEnabled, targetEnabled))
         {
            changes.add(new ChangeDescription(cNameEnabled, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseEnabled), DiffUtil.objectToString(targetEnabled)));
         }
         UserOrGroupId baseDefaultUser = (baseDataObject == null) ? null : baseDataObject.defaultUser;
         UserOrGroupId targetDefaultUser = (targetDataObject == null) ? null : targetDataObject.defaultUser;
         if (!DiffUtil.equals(baseDefaultUser, targetDefaultUser))
         {
            changes.add(new ChangeDescription(cNameDefaultUser, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseDefaultUser), DiffUtil.objectToString(targetDefaultUser)));
         }
         Integer baseUserIdleTimeout = (baseDataObject == null) ? null : baseDataObject.userIdleTimeout;
         Integer targetUserIdleTimeout = (targetDataObject == null) ? null : targetDataObject.userIdleTimeout;
         if (!DiffUtil.equals(baseUserIdleTimeout, targetUserIdleTimeout))
         {
            changes.add(new ChangeDescription(cNameUserIdleTimeout, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseUserIdleTimeout), DiffUtil.objectToString(targetUserIdleTimeout)));
         }
         Integer baseClientPuzzleDifficulty = (baseDataObject == null) ? null : baseDataObject.clientPuzzleDifficulty;
         Integer targetClientPuzzleDifficulty = (targetDataObject == null) ? null : targetDataObject.clientPuzzleDifficulty;
         if (!DiffUtil.equals(baseClientPuzzleDifficulty, targetClientPuzzleDifficulty))
         {
            changes.add(new ChangeDescription(cNameClientPuzzleDifficulty, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseClientPuzzleDifficulty), DiffUtil.objectToString(targetClientPuzzleDifficulty)));
         }
         Boolean baseBlockUnsupportedClients = (baseDataObject == null) ? null
               : baseDataObject.blockUnsupportedClients;
         Boolean targetBlockUnsupportedClients = (targetDataObject == null) ? null
               : targetDataObject.blockUnsupportedClients;
         if (!DiffUtil.equals(baseBlockUnsupportedClients, targetBlockUnsupportedClients))
         {
            changes.add(new ChangeDescription(cNameBlockUnsupportedClients, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseBlockUnsupportedClients), DiffUtil.objectToString(targetBlockUnsupportedClients)));
         }
         return changes;
      }
   }


   /**
    * Handles WorkspaceOneData, which SAMLDataUtil nests under its workspaceOneData name. The three
    * members are optional and writable, and validate ties the host name to the mode flag.
    */
   class WorkspaceOneDataUtil implements ServerUtil<WorkspaceOneData>
   {
      private final String prefix;
      private final String cNameWorkspaceOneModeEnabled;
      private final String cNameWorkspaceOneHostName;
      private final String cNameWorkspaceOneBlockOldClients;

      public static final boolean DEFAULT_WORKSPACE_ONE_MODE_ENABLED = false;
      public static final boolean DEFAULT_WORKSPACE_ONE_BLOCK_OLD_CLIENTS = false;

      public WorkspaceOneDataUtil()
      {
         this(null);
      }

      /**
       * Appends a char '.' after a non-null prefix. Under the default chain the mode flag is named
       * "authentication.samlConfig.workspaceOneData.workspaceOneModeEnabled".
       */
      public WorkspaceOneDataUtil(String prefix)
      {
         if (prefix == null)
         {
            this.prefix = "";
         } else
         {
            this.prefix = prefix + '.';
         }

         cNameWorkspaceOneModeEnabled = this.prefix + "workspaceOneModeEnabled";
         cNameWorkspaceOneHostName = this.prefix + "workspaceOneHostName";
         cNameWorkspaceOneBlockOldClients = this.prefix + "workspaceOneBlockOldClients";
      }

      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Optional Boolean. Turning it on with no host name makes validate fault.
       */
      public void setWorkspaceOneModeEnabled(WorkspaceOneData dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.workspaceOneModeEnabled = null;
         } else if (propertyValue instanceof Boolean)
         {
            dataObject.workspaceOneModeEnabled = (Boolean) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameWorkspaceOneModeEnabled, Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Optional String; clearing it while the mode is TRUE makes validate fault.
       */
      public void setWorkspaceOneHostName(WorkspaceOneData dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.workspaceOneHostName = null;
         } else if (propertyValue instanceof String)
         {
            dataObject.workspaceOneHostName = (String) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameWorkspaceOneHostName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Optional Boolean; null clears it.
       */
      public void setWorkspaceOneBlockOldClients(WorkspaceOneData dataObject, Object propertyValue)
      {
         if (propertyValue == null)
         {
            dataObject.workspaceOneBlockOldClients = null;
         } else if (propertyValue instanceof Boolean)
         {
            dataObject.workspaceOneBlockOldClients = (Boolean) propertyValue;
         } else
         {
            throw FaultUtil.createInvalidType(cNameWorkspaceOneBlockOldClients, Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * The flag named validate only controls whether an unknown name faults. SAMLDataUtil passes
       * its own isSet value here.
       */
      public void setMember(WorkspaceOneData dataObject, String memberName, Object propertyValue, boolean validate)
      {
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameWorkspaceOneModeEnabled))
         {
            setWorkspaceOneModeEnabled(dataObject, propertyValue);
         } else if (memberName.equals(cNameWorkspaceOneHostName))
         {
            setWorkspaceOneHostName(dataObject, propertyValue);
         } else if (memberName.equals(cNameWorkspaceOneBlockOldClients))
         {
            setWorkspaceOneBlockOldClients(dataObject, propertyValue);
         } else if (validate)
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies each entry and then checks the host-name rule on the final values.
       */
      public void update(WorkspaceOneData dataObject, Map<String, Object> values)
      {
         for (Map.Entry<String, Object> entry : values.entrySet())
         {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         validate(dataObject);
      }

      @Override
      public Class<WorkspaceOneData> getDataObjectClass()
      {
         return WorkspaceOneData.class;
      }

      @Override
      public WorkspaceOneData create()
      {
         return new WorkspaceOneData();
      }

      /**
       * Applies stored attributes with unknown names skipped.
       */
      @Override
      public void read(WorkspaceOneData dataObject, DALEntityDefinition ed, DALPartialObject partialObject)
      {
         for (Map.Entry<String, Object> entry : ed.entrySet(partialObject))
         {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes each of the three members whose full name the entity definition declares.
       */
      @Override
      public void write(WorkspaceOneData dataObject, DALEntityDefinition ed, DALPartialObject partialObject)
      {
         if (ed.getAttrDefn(cNameWorkspaceOneModeEnabled) != null)
         {
            ed.setInPartialObject(partialObject, cNameWorkspaceOneModeEnabled, dataObject.workspaceOneModeEnabled);
         }
         if (ed.getAttrDefn(cNameWorkspaceOneHostName) != null)
         {
            ed.setInPartialObject(partialObject, cNameWorkspaceOneHostName, dataObject.workspaceOneHostName);
         }
         if (ed.getAttrDefn(cNameWorkspaceOneBlockOldClients) != null)
         {
            ed.setInPartialObject(partialObject, cNameWorkspaceOneBlockOldClients, dataObject.workspaceOneBlockOldClients);
         }
      }

      /**
       * Each member is returned as cast, so a null operand comes back as null.
       */
      @Override
      public Object checkForQuery(String memberName, Object value)
      {
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameWorkspaceOneModeEnabled))
         {
            try
            {
               return (Boolean) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameWorkspaceOneHostName))
         {
            try
            {
               return (String) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameWorkspaceOneBlockOldClients))
         {
            try
            {
               return (Boolean) value;
            } catch (ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Maps each member name to its declared type; null or unknown names fault.
       */
      @Override
      public Class<?> getClass(String memberName)
      {
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameWorkspaceOneModeEnabled))
         {
            return Boolean.class;
         } else if (memberName.equals(cNameWorkspaceOneHostName))
         {
            return String.class;
         } else if (memberName.equals(cNameWorkspaceOneBlockOldClients))
         {
            return Boolean.class;
         } else
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Boolean.TRUE.equals treats a null mode as off. Example: mode TRUE with a null host faults,
       * while an empty host string passes because only null is tested.
       */
      public void validate(WorkspaceOneData dataObject)
      {
         // A host name is required once the mode is enabled.
         if (dataObject.workspaceOneHostName == null && Boolean.TRUE.equals(dataObject.workspaceOneModeEnabled))
         {
            throw FaultUtil.createInvalidArgument(cNameWorkspaceOneHostName, "A null value is invalid.");
         }
      }

      /**
       * Compares the three members, reading a missing object as null for each.
       */
      @Override
      public List<ChangeDescription> diff(WorkspaceOneData baseDataObject, WorkspaceOneData targetDataObject)
      {
         List<ChangeDescription> changes = new ArrayList<>();
         Boolean baseModeEnabled = (baseDataObject == null) ? null : baseDataObject.workspaceOneModeEnabled;
         Boolean targetModeEnabled = (targetDataObject == null) ? null : targetDataObject.workspaceOneModeEnabled;
         if (!DiffUtil.equals(baseModeEnabled, targetModeEnabled))
         {
            changes.add(new ChangeDescription(cNameWorkspaceOneModeEnabled, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseModeEnabled), DiffUtil.objectToString(targetModeEnabled)));
         }
         String baseHostName = (baseDataObject == null) ? null : baseDataObject.workspaceOneHostName;
         String targetHostName = (targetDataObject == null) ? null : targetDataObject.workspaceOneHostName;
         if (!DiffUtil.equals(baseHostName, targetHostName))
         {
            changes.add(new ChangeDescription(cNameWorkspaceOneHostName, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseHostName), DiffUtil.objectToString(targetHostName)));
         }
         Boolean baseBlockOldClients = (baseDataObject == null) ? null : baseDataObject.workspaceOneBlockOldClients;
         Boolean targetBlockOldClients = (targetDataObject == null) ? null : targetDataObject.workspaceOneBlockOldClients;
         if (!DiffUtil.equals(baseBlockOldClients, targetBlockOldClients))
         {
            changes.add(new ChangeDescription(cNameWorkspaceOneBlockOldClients, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(baseBlockOldClients), DiffUtil.objectToString(targetBlockOldClients)));
         }
         return changes;
      }
   }


   // Maps the fields of ConnectionServerInfo to and from its DAL representation,
   // handles member updates and queries, and computes diffs.
   static class ConnectionServerInfoUtil
   implements ServerUtil<ConnectionServerInfo> {
      /**
       * Passes null to the prefixed constructor at the end of the class, so top-level names are
       * bare: "id", "general", "general.name", "authentication.samlConfig.samlSupport".
       */
      public ConnectionServerInfoUtil(
         ) {
         this(null);
      }
      /**
       * Returns the prefix with its trailing dot, or an empty string for the no-argument form.
       */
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
      /**
       * Required ConnectionServerId; setMember refuses it on update, so it is set through read.
       */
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
      /**
       * Replaces the whole GeneralData. setMember allows this only from read, since update rejects
       * the bare name.
       */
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
      /**
       * Replaces the whole AuthenticationData; like setGeneral, it is reachable only from read
       * through setMember.
       */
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
      /**
       * Replaces the whole BackupData; reachable only from read through setMember.
       */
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
      /**
       * Optional. Unlike the other members it is not guarded by setMember, so update can set or
       * clear it. It has no child util and is stored, written and queried as one object.
       */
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
      /**
       * Replaces the whole MessageSecurityData; reachable only from read through setMember.
       */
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
      /**
       * Optional String; setMember refuses it on update.
       */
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
      /**
       * Exact names are tested before each child prefix, and prefixes end in a dot, so "general"
       * selects the whole object and "general.name" the child util. On update, id and refId are
       * read-only and the four complex members cannot be replaced whole. Their fields can still be
       * set through the child utils, which apply their own read-only lists after a missing child
       * object is created.
       */
      public void setMember(
         ConnectionServerInfo info,
         String name,
         Object value,
         boolean update
         ) {
         if (name == null) {throw createInvalidArgument("null", "Invalid member name.");}
         if (name.equals(cNameId)) {
            if (update) {throw createInvalidArgument(name, "Cannot update read-only member.");}
            setId(info,value);
         } else if (name.equals(cNameGeneral)) {
            if (update) {throw createInvalidArgument(name, "Cannot update member with read-only fields.");}
            setGeneral(info,value);
         } else if (name.startsWith(generalUtil.getPrefix())) {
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
       * Validation runs once after every entry is applied and covers each present child.
       */
      public void update(
         ConnectionServerInfo info,
         Map<String, Object> update
         ) {
         for (Map.Entry<String,Object> entry : update.entrySet()) {
            setMember(info,entry.getKey(),entry.getValue(),true);
         }
         validate(info);
      }
      /**
       * One pass over the flat attribute set fills id, refId, securityServerPairing and the
       * children's fields. Each name is routed by exact match or prefix, and unknown names are
       * skipped.
       */
      @Override
      public void read(
         ConnectionServerInfo info,
         DALEntityDefinition def,
         DALPartialObject obj
         ) { for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) def.entrySet(obj)) { setMember(info,entry.getKey(),entry.getValue(),false); }
	    }
      /**
       * Children write only when present. securityServerPairing and refId are written whenever the
       * definition declares them, null included.
       */
      @Override
      public void write(
         ConnectionServerInfo info,
         DALEntityDefinition def,
         DALPartialObject obj
         ) {
         if (info.general != null) {
            generalUtil.write(info.general,def,obj);
         }
         if (info.authentication != null) {
            authenticationUtil.write(info.authentication,def,obj);
         }
         if (info.backup != null) {
            backupUtil.write(info.backup,def,obj);
         }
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
      /**
       * The try blocks with empty catches return on a successful cast and otherwise fall through
       * to the invalid-type fault. The effect matches the catch-and-throw form used in the other
       * utils.
       */
      @Override
      public Object checkForQuery(
         String name,
         Object value
         ) {
         if (name == null) {throw createInvalidArgument("null", "Invalid member name.");}
         if (name.equals(cNameId)) {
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
      /**
       * Exact names report their own class; prefixed names ask the child util; anything else
       * faults.
       */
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
       * Validates only the children that are present; id, refId and securityServerPairing have no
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
       * Combines id, the four child diffs in the order general, authentication, backup, message
       * security, and then refId. A null argument is passed down as null children, so each child
       * util applies its own null handling.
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
       * Builds each child util from this level's member name so prefixes chain. Example: prefix
       * "cs" gives cNameGeneral "cs.general" and the member "cs.general.name" in generalUtil.
       * securityServerPairing gets no util.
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
      /**
       * Declared after the constructors; these finals are assigned in the prefixed constructor,
       * which the no-argument one calls.
       */
      private final String prefix;
      private final String cNameId;
      private final String cNameGeneral;
      private final String cNameAuthentication;
      private final String cNameBackup;
      private final String cNameSecurityServerPairing;
      private final String cNameMessageSecurity;
      private final String cNameRefId;
      /**
       * Child utils whose prefixes are this level's member names plus a dot; setMember,
       * checkForQuery, getClass, write, validate and diff delegate to them.
       */
      private final GeneralDataUtil generalUtil;
      private final AuthenticationDataUtil authenticationUtil;
      private final BackupDataUtil backupUtil;
      private final MessageSecurityDataUtil messageSecurityUtil;
   }
}
