/*
 * Reads and writes the connection server entries below the connection broker base DN, one entry
 * per server, named by its CN. serialize and deserialize map each ConnectionBroker field to its
 * attribute, with the smart-card and backup-unit enums passing through StateConverter codes. The
 * deserializer fills the constructor's remaining parameters with null, zero, false or a fresh
 * MvdiSettings. Further methods replace single groups of attributes (the immediate-backup flag,
 * and the pairing password with its start time and validity), while a tag search and a name
 * listing read the pod's brokers.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

import org.apache.log4j.Logger;

/**
 * Connection broker (connection server) entries of the pod, one per server under
 * OU=Server,OU=Properties. The gateway settings are the name/value pairs ConnectionBroker reads
 * ("gw-..."); the other settings have an attribute each.
 */
public class ADAMConnectionBrokerManager extends AdamEntityManager<ConnectionBroker> {

   private static final Logger log = Logger.getLogger(ADAMConnectionBrokerManager.class);

   private static final String ATTR_GATEWAY = "pae-NameValuePair";
   private static final String ATTR_TAGS = "pae-EntitlementsTagString";
   private static final String ATTR_PAIRING_PASSWORD = "pae-PairingPassword";
   private static final String ATTR_PAIRING_START = "pae-PairingPasswordStartTime";
   private static final String ATTR_PAIRING_VALIDITY = "pae-PairingPasswordValidity";

   /**
    * Shared by the user and admin smart-card attributes, pae-CertAuth and pae-CertAuthAdmin.
    */
   private final StateConverter<ConnectionBroker.SmartCardSettingEnum> smartCardConverter;
   private final StateConverter<ConnectionBroker.LDAPBackupUnit> backupUnitConverter;

   /**
    * Holds the single instance, built when Factory is first used; the private constructor keeps
    * other code from making more.
    */
   public static class Factory {
      private static final ADAMConnectionBrokerManager instance = new ADAMConnectionBrokerManager();

      public static ADAMConnectionBrokerManager getInstance() {
         return instance;
      }
   }

   private ADAMConnectionBrokerManager() {
      // Codes map by position to the enum constants; the first constant is the fallback.
      smartCardConverter = new StateConverter<ConnectionBroker.SmartCardSettingEnum>(
            ConnectionBroker.SmartCardSettingEnum.values(), new String[] { "0", "1", "2" },
            ConnectionBroker.SmartCardSettingEnum.OFF);
      backupUnitConverter = new StateConverter<ConnectionBroker.LDAPBackupUnit>(
            ConnectionBroker.LDAPBackupUnit.values(), new String[] { "0", "1", "2" },
            ConnectionBroker.LDAPBackupUnit.Day);
   }

   @Override
   protected String getRootDir(VDIContext ctx) {
      // Broker entries live below the connection broker base DN of the context.
      return ctx.getConnectionBrokerBaseDN();
   }

   @Override
   protected List<String> getObjectClass() {
      return Utility.makeStringList("pae-VDMProperties");
   }

   @Override
   protected String getEntityId(ConnectionBroker entity) {
      return entity.getCN();
   }

   @Override
   protected Attributes serialize(ConnectionBroker cb) {
      Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "Description", cb.getDescription());
      addAttribute(attrs, "pae-DisplayName", cb.getDisplayName());
      addAttribute(attrs, ATTR_GATEWAY, cb.getGatewaySettings());
      addAttribute(attrs, "pae-Disabled", cb.isDisabled());
      addAttribute(attrs, "pae-SecurIDEnabled", cb.isSecureIdEnabled());
      addAttribute(attrs, "pae-RADIUSEnabled", cb.isRadiusEnabled());
      addAttribute(attrs, "pae-RADIUSConfigDN", cb.getRadiusConfigDN());
      addAttribute(attrs, "pae-ConnectionServerType", cb.getConnectionServerType());
      addAttribute(attrs, "pae-SecurIDNameMapping", cb.isNameMapping());
      addAttribute(attrs, "pae-RADIUSNameMapping", cb.isRadiusNameMapping());
      addAttribute(attrs, "pae-RADIUSSSO", cb.isRadiusSSO());
      addAttribute(attrs, "pae-SecurIDClearNodeSecret", cb.isClearNodeSecret());
      // The SecurID configuration is written only when there is data for it.
      if (cb.getSecurityFileData() != null) {
         addAttribute(attrs, "pae-SecurIDConf", cb.getSecurityFileData());
      }
      addAttribute(attrs, "pae-BypassTunnel", cb.isAllowBypassTunnel());
      addAttribute(attrs, "pae-BypassPCoIPGateway", cb.isAllowBypassPCoIPGateway());
      addAttribute(attrs, "pae-BypassAppBlastGateway", cb.isAllowBypassAppBlastGateway());
      // Both smart-card settings go through the same converter, so the user and admin attributes
      // use the same codes.
      addAttribute(attrs, smartCardConverter, "pae-CertAuth", cb.getSmartCardSetting());
      addAttribute(attrs, smartCardConverter, "pae-CertAuthAdmin", cb.getAdminSmartCardSetting());
      addAttribute(attrs, "pae-CertAuthLogoffOnRemoval", cb.isLogoffWhenRemoveSmartCard());
      addAttribute(attrs, "pae-LDAPBackupFolder", cb.getLdapBackupFolder());
      addAttribute(attrs, backupUnitConverter, "pae-LDAPBackupUnit", cb.getLdapBackupUnits());
      addAttribute(attrs, "pae-LDAPBackupFrequency", cb.getLdapBackupFrequency());
      addAttribute(attrs, "pae-LDAPBackupTime", cb.getLdapBackupTime());
      addAttribute(attrs, "pae-LDAPBackupMaxNumber", cb.getLdapBackupMaxNumber());
      addAttribute(attrs, ATTR_TAGS, cb.getTags());
      addAttribute(attrs, "pae-MarkedForDelete", cb.getMarkedForDelete());
      addAttribute(attrs, "pae-SAMLEnabled", cb.getSamlState());
      return attrs;
   }

   @Override
   protected ConnectionBroker deserialize(Attributes attrs) throws ADAMServerException {
      String cn = getAttribute(attrs, "CN");
      ConnectionBroker.MvdiSettings mvdi = new ConnectionBroker.MvdiSettings();
      // Parameters that have no attribute in this entry get null, 0 or false. The pairing password
      // is passed on as stored, in the encrypted form that updatePairingAttributes writes.
      return new ConnectionBroker(cn,
            getAttribute(attrs, "Description"),
            getAttribute(attrs, "pae-DisplayName"),
            getListAttr(attrs, ATTR_GATEWAY),
            getBoolAttr(attrs, "pae-Disabled", false),
            getBoolAttr(attrs, "pae-SecurIDEnabled", false),
            getBoolAttr(attrs, "pae-RADIUSEnabled", false),
            getAttribute(attrs, "pae-RADIUSConfigDN"),
            getIntAttr(attrs, "pae-ConnectionServerType", 0),
            getBoolAttr(attrs, "pae-SecurIDNameMapping", false),
            getBoolAttr(attrs, "pae-RADIUSNameMapping", false),
            getBoolAttr(attrs, "pae-RADIUSSSO", false),
            getBoolAttr(attrs, "pae-SecurIDClearNodeSecret", false),
            getByteArrayAttr(attrs, "pae-SecurIDConf"),
            getBoolAttr(attrs, "pae-BypassTunnel", false),
            getBoolAttr(attrs, "pae-BypassPCoIPGateway", false),
            getBoolAttr(attrs, "pae-BypassAppBlastGateway", false),
            getStateAttr(attrs, smartCardConverter, "pae-CertAuth"),
            getBoolAttr(attrs, "pae-CertAuthLogoffOnRemoval", false),
            getAttribute(attrs, "pae-LDAPBackupFolder"),
            getStateAttr(attrs, backupUnitConverter, "pae-LDAPBackupUnit"),
            getIntAttr(attrs, "pae-LDAPBackupFrequency", 0),
            getIntAttr(attrs, "pae-LDAPBackupTime", 0),
            getIntAttr(attrs, "pae-LDAPBackupMaxNumber", 0),
            null, null, false,
            mvdi,
            getListAttr(attrs, ATTR_TAGS),
            0, null,
            getAttribute(attrs, ATTR_PAIRING_PASSWORD),
            getDateAttr(attrs, ATTR_PAIRING_START),
            getIntAttr(attrs, ATTR_PAIRING_VALIDITY, 0),
            null, 0, null, 0,
            getIntAttr(attrs, "pae-MarkedForDelete", 0),
            getIntAttr(attrs, "pae-SAMLEnabled", 0),
            getListAttr(attrs, "pae-SAMLConfigDNOf"),
            getStateAttr(attrs, smartCardConverter, "pae-CertAuthAdmin"));
   }

   /**
    * The brokers carrying the given tag.
    */
   public List<ConnectionBroker> getConnectionBrokersByTag(VDIContext ctx, String tag)
         throws ADAMServerException {
      // Matches brokers whose pae-EntitlementsTagString holds the tag.
      return search(ctx, ATTR_TAGS, tag);
   }

   /**
    * Sets a new pairing password for a broker, valid for timeout seconds from now.
    */
   /**
    * Asks the connection server to back up the directory now (true), or withdraws the request;
    * the server clears the flag once its backup has run.
    */
   public void updateImmediateBackup(VDIContext ctx, String cn, boolean immediate) throws ADAMServerException {
      // Only the flag is in this attribute set, so the change touches nothing else in the entry.
      BasicAttributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "pae-LDAPBackupImmediate", immediate);
      replace(ctx, cn, attrs);
   }

   public void updatePairingAttributes(VDIContext ctx, String cn, String password, int timeout)
         throws ADAMServerException {
      Attributes attrs = new BasicAttributes(true);
      // The three pairing attributes go in one replace, so the start time and validity always
      // belong to this password. The start is the moment of the call, and timeout is stored as
      // given.
      addAttribute(attrs, ATTR_PAIRING_PASSWORD, Utility.encrypt(password));
      addAttribute(attrs, ATTR_PAIRING_START, new Date());
      addAttribute(attrs, ATTR_PAIRING_VALIDITY, timeout);
      replace(ctx, cn, attrs);
   }

   /**
    * The names (CNs) of the brokers of this pod, read with the process identity; null when the
    * directory cannot be read.
    */
   public List<String> getAllBrokersNamesInLocalPod() {
      VDIContext ctx = null;
      try {
         // Uses the default context rather than a caller's one, since the method takes no context.
         ctx = VDIContext.getDefaultContext();
         List<String> names = new ArrayList<String>();
         // getAll loads each broker entry in full only to take its CN.
         for (ConnectionBroker cb : getAll(ctx)) {
            names.add(cb.getCN());
         }
         return names;
      } catch (ADAMServerException e) {
         // Only the message is logged. Callers can tell a failure (null) apart from a pod with no
         // brokers (an empty list).
         log.error("Unable to read the connection brokers: " + e.getMessage());
         return null;
      } finally {
         // Runs on every path; ctx is still null here if getDefaultContext threw.
         VDIContext.release(ctx);
      }
   }
}
