/*
 * Builds typed, dot-separated path names for the fields of connection server data, one nested
 * class per data shape, each a CName of that shape holding a final CName for every field. Each
 * constructor passes its own prefix to the CName base and makes every child from the prefix, a dot
 * and the field's literal. Nested shapes get that same combined string as their prefix, so paths
 * add one segment per level. Starting from the root ConnectionServerInfoCName, "authentication"
 * leads to "authentication.samlConfig" and then to
 * "authentication.samlConfig.workspaceOneData.workspaceOneHostName". No state is shared between
 * instances, and the only required order is inside the constructors: each final field must be
 * assigned before the constructor ends.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GSSAPIAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RADIUSAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SAMLAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer;
import com.vmware.vdi.vlsi.cname.CName;
import com.vmware.vim.binding.vmodl.Binary;

import java.util.Calendar;

/**
 * Holds only the static nested path-name classes below and declares no members of its own, so
 * callers reach them as ConnectionServerCName.GeneralDataCName and so on.
 */
public class ConnectionServerCName {

   /**
    * Path names for the general settings shape; every member is a leaf CName, so this level adds
    * no further nesting.
    */
   public static class GeneralDataCName
         extends CName<ConnectionServer.GeneralData> {

      /**
       * Delegates with a null prefix, so the base gets "" and the children carry bare names such
       * as "name" and "tags".
       */
      public GeneralDataCName() {
         this(null);
      }

      @Deprecated
      public GeneralDataCName(String prefix) {
         // The object's own name is the prefix itself, with null mapped to "". Under the root
         // object this is "general".
         super(prefix == null ? "" : prefix);
         // With a null prefix the children are unprefixed. With any other prefix a dot is
         // appended, so "general" gives "general.name". A non-null empty prefix is not treated
         // like null: it gives p = "." and children such as ".name".
         String p = (prefix == null ? "" : prefix + ".");
         // Each literal becomes the last path segment exactly as spelled, so renaming a field here
         // changes the path text it produces, for example auxillaryExternalPCoIPIPv4Address keeps
         // its spelling in the string.
         this.name = new CName<String>(p + "name");
         this.serverAddress = new CName<String>(p + "serverAddress");
         this.enabled = new CName<Boolean>(p + "enabled");
         this.tags = new CName<String[]>(p + "tags");
         this.externalURL = new CName<String>(p + "externalURL");
         this.externalPCoIPURL = new CName<String>(p + "externalPCoIPURL");
         this.hasPCoIPGatewaySupport = new CName<Boolean>(p + "hasPCoIPGatewaySupport");
         this.hasBlastGatewaySupport = new CName<Boolean>(p + "hasBlastGatewaySupport");
         this.auxillaryExternalPCoIPIPv4Address = new CName<String>(p + "auxillaryExternalPCoIPIPv4Address");
         this.externalAppblastURL = new CName<String>(p + "externalAppblastURL");
         this.localConnectionServer = new CName<Boolean>(p + "localConnectionServer");
         this.bypassTunnel = new CName<Boolean>(p + "bypassTunnel");
         this.bypassPCoIPGateway = new CName<Boolean>(p + "bypassPCoIPGateway");
         this.bypassAppBlastGateway = new CName<Boolean>(p + "bypassAppBlastGateway");
         this.directHTMLABSG = new CName<Boolean>(p + "directHTMLABSG");
         this.version = new CName<String>(p + "version");
         this.ipMode = new CName<String>(p + "ipMode");
         this.fipsModeEnabled = new CName<Boolean>(p + "fipsModeEnabled");
         this.fqhn = new CName<String>(p + "fqhn");
         this.clusterName = new CName<String>(p + "clusterName");
         this.discloseServicePrincipalName = new CName<Boolean>(p + "discloseServicePrincipalName");
         this.hostRedirection = new CName<Boolean>(p + "hostRedirection");
         this.balancedHosts = new CName<String[]>(p + "balancedHosts");
      }

      /**
       * These fields are final, so a new one must be declared here and also assigned in the prefix
       * constructor above, or the class will not compile.
       */
      public final CName<String> name;
      public final CName<String> serverAddress;
      public final CName<Boolean> enabled;
      public final CName<String[]> tags;

      public final CName<String> externalURL;
      public final CName<String> externalPCoIPURL;
      public final CName<Boolean> hasPCoIPGatewaySupport;
      public final CName<Boolean> hasBlastGatewaySupport;
      public final CName<String> auxillaryExternalPCoIPIPv4Address;
      public final CName<String> externalAppblastURL;

      public final CName<Boolean> localConnectionServer;
      public final CName<Boolean> bypassTunnel;
      public final CName<Boolean> bypassPCoIPGateway;
      public final CName<Boolean> bypassAppBlastGateway;
      public final CName<Boolean> directHTMLABSG;

      public final CName<String> version;
      public final CName<String> ipMode;
      public final CName<Boolean> fipsModeEnabled;
      public final CName<String> fqhn;
      public final CName<String> clusterName;
      public final CName<Boolean> discloseServicePrincipalName;
      public final CName<Boolean> hostRedirection;
      public final CName<String[]> balancedHosts;
   }

   /**
    * Leaf path names for the RSA SecurID settings. AuthenticationDataCName reaches them under the
    * segment "rsaSecureIdConfig", giving "authentication.rsaSecureIdConfig.secureIdEnabled" from
    * the root.
    */
   public static class RSASecureIdDataCName
         extends CName<ConnectionServer.RSASecureIdData> {

      public RSASecureIdDataCName() {
         this(null);
      }

      @Deprecated
      public RSASecureIdDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.secureIdEnabled = new CName<Boolean>(p + "secureIdEnabled");
         this.nameMapping = new CName<Boolean>(p + "nameMapping");
         this.clearNodeSecret = new CName<Boolean>(p + "clearNodeSecret");
         // Typed as Binary, unlike the Boolean flags beside it, so a value read through this name
         // is the binary file content.
         this.securityFileData = new CName<Binary>(p + "securityFileData");
         this.securityFileUploaded = new CName<Boolean>(p + "securityFileUploaded");
      }

      public final CName<Boolean> secureIdEnabled;
      public final CName<Boolean> nameMapping;
      public final CName<Boolean> clearNodeSecret;
      public final CName<Binary> securityFileData;
      public final CName<Boolean> securityFileUploaded;
   }

   /**
    * Leaf path names for the RADIUS settings, placed under "radiusConfig" by
    * AuthenticationDataCName.
    */
   public static class RADIUSDataCName
         extends CName<ConnectionServer.RADIUSData> {

      public RADIUSDataCName() {
         this(null);
      }

      @Deprecated
      public RADIUSDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.radiusEnabled = new CName<Boolean>(p + "radiusEnabled");
         // Typed by RADIUSAuthenticatorId, so this path refers to an authenticator identifier, not
         // a flag.
         this.radiusAuthenticator = new CName<RADIUSAuthenticatorId>(p + "radiusAuthenticator");
         this.radiusNameMapping = new CName<Boolean>(p + "radiusNameMapping");
         this.radiusSSO = new CName<Boolean>(p + "radiusSSO");
      }

      public final CName<Boolean> radiusEnabled;
      public final CName<RADIUSAuthenticatorId> radiusAuthenticator;
      public final CName<Boolean> radiusNameMapping;
      public final CName<Boolean> radiusSSO;
   }

   /**
    * Unlike the other authentication parts, this SAML shape nests a further object,
    * WorkspaceOneDataCName, so its paths reach one level deeper.
    */
   public static class SAMLDataCName extends CName<ConnectionServer.SAMLData> {

      public SAMLDataCName() {
         this(null);
      }

      @Deprecated
      public SAMLDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.samlSupport = new CName<String>(p + "samlSupport");
         this.samlAuthenticator = new CName<SAMLAuthenticatorId>(p
               + "samlAuthenticator");
         this.samlAuthenticators = new CName<SAMLAuthenticatorId[]>(p
               + "samlAuthenticators");
         // The full prefix-plus-segment string is handed on as the nested prefix. Under the root
         // this is "authentication.samlConfig.workspaceOneData", and its children then add
         // ".workspaceOneModeEnabled" and the like.
         this.workspaceOneData = new WorkspaceOneDataCName(p
               + "workspaceOneData");
      }

      public final CName<String> samlSupport;
      /**
       * The deprecated single-authenticator name is still assigned in the constructor alongside
       * the array form samlAuthenticators, so both paths exist on every instance.
       */
      @Deprecated
      public final CName<SAMLAuthenticatorId> samlAuthenticator;
      public final CName<SAMLAuthenticatorId[]> samlAuthenticators;
      public final WorkspaceOneDataCName workspaceOneData;
   }

   /**
    * Leaf path names for the GSSAPI settings, placed under "gssAPIConfig" by
    * AuthenticationDataCName.
    */
   public static class GSSAPIDataCName
         extends CName<ConnectionServer.GSSAPIData> {

      public GSSAPIDataCName() {
         this(null);
      }

      @Deprecated
      public GSSAPIDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.gssAPIEnabled = new CName<Boolean>(p + "gssAPIEnabled");
         this.allowReceivingNTLM = new CName<Boolean>(p + "allowReceivingNTLM");
         this.gssAPIAuthenticator = new CName<GSSAPIAuthenticatorId>(p
               + "gssAPIAuthenticator");
      }

      public final CName<Boolean> gssAPIEnabled;
      public final CName<Boolean> allowReceivingNTLM;
      public final CName<GSSAPIAuthenticatorId> gssAPIAuthenticator;
   }

   /**
    * Groups four leaf names for the smart card options with five nested objects: RSA SecurID,
    * RADIUS, SAML, unauthenticated access and GSSAPI. Each nested object gets p plus its own
    * segment, so prefixes build up level by level.
    */
   public static class AuthenticationDataCName
         extends CName<ConnectionServer.AuthenticationData> {

      public AuthenticationDataCName() {
         this(null);
      }

      @Deprecated
      public AuthenticationDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.smartCardSupport = new CName<String>(p + "smartCardSupport");
         this.enableSmartCardUserNameHint = new CName<Boolean>(p
               + "enableSmartCardUserNameHint");
         this.logoffWhenRemoveSmartCard = new CName<Boolean>(p
               + "logoffWhenRemoveSmartCard");
         this.smartCardSupportForAdmin = new CName<String>(p
               + "smartCardSupportForAdmin");
         // Nested objects are built with the accumulated string, not with their own bare name, so
         // from the root this yields "authentication.rsaSecureIdConfig" and not
         // "rsaSecureIdConfig".
         this.rsaSecureIdConfig = new RSASecureIdDataCName(p
               + "rsaSecureIdConfig");
         this.radiusConfig = new RADIUSDataCName(p + "radiusConfig");
         this.samlConfig = new SAMLDataCName(p + "samlConfig");
         // UnauthenticatedAccessConfigCName is declared further down in this file. Java allows
         // this reference before the declaration.
         this.unauthenticatedAccessConfig = new UnauthenticatedAccessConfigCName(
               p + "unauthenticatedAccessConfig");
         this.gssAPIConfig = new GSSAPIDataCName(p + "gssAPIConfig");
      }

      public final CName<String> smartCardSupport;
      public final CName<Boolean> enableSmartCardUserNameHint;
      public final CName<Boolean> logoffWhenRemoveSmartCard;
      public final CName<String> smartCardSupportForAdmin;
      public final RSASecureIdDataCName rsaSecureIdConfig;
      public final RADIUSDataCName radiusConfig;
      public final SAMLDataCName samlConfig;
      public final UnauthenticatedAccessConfigCName unauthenticatedAccessConfig;
      public final GSSAPIDataCName gssAPIConfig;
   }

   /**
    * Leaf path names for the LDAP backup settings. The members carry String, Integer, Calendar and
    * Boolean types, so each path is tied to the value type it reads.
    */
   public static class BackupDataCName
         extends CName<ConnectionServer.BackupData> {

      public BackupDataCName() {
         this(null);
      }

      @Deprecated
      public BackupDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.ldapBackupFrequencyTime = new CName<String>(p
               + "ldapBackupFrequencyTime");
         this.ldapBackupMaxNumber = new CName<Integer>(p
               + "ldapBackupMaxNumber");
         this.ldapBackupFolder = new CName<String>(p + "ldapBackupFolder");
         this.lastLdapBackupTime = new CName<Calendar>(p
               + "lastLdapBackupTime");
         this.lastLdapBackupStatus = new CName<String>(p
               + "lastLdapBackupStatus");
         this.isBackupInProgress = new CName<Boolean>(p + "isBackupInProgress");
         this.ldapBackupTimeOffset = new CName<Integer>(p
               + "ldapBackupTimeOffset");
      }

      public final CName<String> ldapBackupFrequencyTime;
      public final CName<Integer> ldapBackupMaxNumber;
      public final CName<String> ldapBackupFolder;
      public final CName<Calendar> lastLdapBackupTime;
      public final CName<String> lastLdapBackupStatus;
      public final CName<Boolean> isBackupInProgress;
      public final CName<Integer> ldapBackupTimeOffset;
   }

   /**
    * Leaf path names for the message security settings; routerSslThumbprints is typed as a String
    * array.
    */
   public static class MessageSecurityDataCName
         extends CName<ConnectionServer.MessageSecurityData> {

      public MessageSecurityDataCName() {
         this(null);
      }

      @Deprecated
      public MessageSecurityDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.messageSecurityEnhancedModeSupported = new CName<Boolean>(p
               + "messageSecurityEnhancedModeSupported");
         this.routerSslThumbprints = new CName<String[]>(p
               + "routerSslThumbprints");
         this.msgSecurityPublicKey = new CName<String>(p
               + "msgSecurityPublicKey");
      }

      public final CName<Boolean> messageSecurityEnhancedModeSupported;
      public final CName<String[]> routerSslThumbprints;
      public final CName<String> msgSecurityPublicKey;
   }

   /**
    * Leaf path names for unauthenticated access. Its "enabled" segment is told apart from the
    * general one only by prefix: "authentication.unauthenticatedAccessConfig.enabled" versus
    * "general.enabled".
    */
   public static class UnauthenticatedAccessConfigCName
         extends CName<ConnectionServer.UnauthenticatedAccessConfig> {

      public UnauthenticatedAccessConfigCName() {
         this(null);
      }

      @Deprecated
      public UnauthenticatedAccessConfigCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.enabled = new CName<Boolean>(p + "enabled");
         this.defaultUser = new CName<UserOrGroupId>(p + "defaultUser");
         this.userIdleTimeout = new CName<Integer>(p + "userIdleTimeout");
         this.clientPuzzleDifficulty = new CName<Integer>(p
               + "clientPuzzleDifficulty");
         this.blockUnsupportedClients = new CName<Boolean>(p
               + "blockUnsupportedClients");
      }

      public final CName<Boolean> enabled;
      public final CName<UserOrGroupId> defaultUser;
      public final CName<Integer> userIdleTimeout;
      public final CName<Integer> clientPuzzleDifficulty;
      public final CName<Boolean> blockUnsupportedClients;
   }

   /**
    * Leaf path names for the Workspace ONE settings, the deepest level reached from the root,
    * three segments below it.
    */
   public static class WorkspaceOneDataCName
         extends CName<ConnectionServer.WorkspaceOneData> {

      public WorkspaceOneDataCName() {
         this(null);
      }

      @Deprecated
      public WorkspaceOneDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.workspaceOneModeEnabled = new CName<Boolean>(p + "workspaceOneModeEnabled");
         this.workspaceOneHostName = new CName<String>(p + "workspaceOneHostName");
         this.workspaceOneBlockOldClients = new CName<Boolean>(p + "workspaceOneBlockOldClients");
      }

      public final CName<Boolean> workspaceOneModeEnabled;
      public final CName<String> workspaceOneHostName;
      public final CName<Boolean> workspaceOneBlockOldClients;
   }

   /**
    * Root of the connection server path tree. With a null prefix its own name is "", and its
    * members start the top-level segments "id", "general", "authentication", "backup",
    * "securityServerPairing", "messageSecurity" and "refId".
    */
   public static class ConnectionServerInfoCName
         extends CName<ConnectionServer.ConnectionServerInfo> {

      /**
       * Built once when the class initializes, through the no-argument constructor, so its paths
       * carry no leading prefix; callers can use this instance instead of building a new tree.
       */
      public static final ConnectionServerInfoCName CONNECTION_SERVER_INFO_CNAME = new ConnectionServerInfoCName();

      public ConnectionServerInfoCName() {
         this(null);
      }

      @Deprecated
      public ConnectionServerInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         String p = (prefix == null ? "" : prefix + ".");
         this.id = new CName<ConnectionServerId>(p + "id");
         this.general = new GeneralDataCName(p + "general");
         this.authentication = new AuthenticationDataCName(p + "authentication");
         this.backup = new BackupDataCName(p + "backup");
         // Kept as a plain CName of the pairing data, so unlike the other parts it offers no child
         // paths below "securityServerPairing".
         this.securityServerPairing = new CName<ConnectionServer.SecurityServerPairingData>(
               p + "securityServerPairing");
         this.messageSecurity = new MessageSecurityDataCName(p
               + "messageSecurity");
         // A top-level String leaf beside id, giving the bare path "refId" from the root.
         this.refId = new CName<String>(p + "refId");
      }

      public final CName<ConnectionServerId> id;

      public final GeneralDataCName general;
      public final AuthenticationDataCName authentication;
      public final BackupDataCName backup;
      @Deprecated
      public final CName<ConnectionServer.SecurityServerPairingData> securityServerPairing;
      public final MessageSecurityDataCName messageSecurity;

      public final CName<String> refId;
   }
}
