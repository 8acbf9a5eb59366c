/*
 * Drives the "ConfigBeanFlexAdapter" destination through the console's call interface and checks
 * each change in two ways. It reads the change back through the same destination and, where the
 * directory holds it, reads the LDAP entry directly over a fresh connection to the port that
 * DirectoryStandIn.start() reports. Each test takes its own console from administrator() and
 * passes the destination name, an operation name and the arguments to call. Failures are checked
 * through refusal, which yields the fault code. The SAML test also starts a local HTTPS server
 * with a self-signed certificate, so the authenticator's metadata URL points at a server whose
 * certificate the adapter must judge.
 */
package com.vmware.vdi.admin.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.commonutils.Signature;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.orchestratorj.keyvault.NativeKeyVault;

import flex.messaging.io.amf.ASObject;

import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.Test;

/**
 * The configuration destination: connection servers, global settings, RADIUS, the licence, event
 * syslog, phone-home, the data recovery password, the SAML authenticator's certificate.
 */
class ConfigFlexAdapterTest extends AdminWebAppFixture {

   /**
    * Every call in this class passes this destination name; a different name would reach a
    * different adapter.
    */
   private static final String ADAPTER = "ConfigBeanFlexAdapter";

   /** BROKER1's disabled flag as the directory holds it. */
   private static String broker1Disabled() throws Exception {
      // A new connection is opened for each read and closed by try-with-resources, so the flag
      // comes from the directory itself and not from the console's listing.
      try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", DirectoryStandIn.start().getPort())) {
         // The attribute is returned as text: the test expects "1" after disabling and "0" after
         // enabling, not a Boolean.
         return ldap.getEntry("CN=BROKER1,OU=Server,OU=Properties," + DirectoryStandIn.ROOT_DN)
               .getAttributeValue("pae-Disabled");
      }
   }

   @Test
   void connectionServerDisabledAndEnabled() throws Exception {
      Console c = administrator();
      // The directory is expected to hold exactly two connection servers at this point; BROKER1
      // must be one of them.
      assertEquals(2, ((List<?>) c.call(ADAPTER, "getVDMServers")).size());
      c.call(ADAPTER, "disableVDMServer", "BROKER1");
      assertEquals("1", broker1Disabled());
      // BROKER1's entry is picked by its CN. The listing reports the flag as a Boolean "disabled",
      // not as the directory's "1". findFirst().get() throws if BROKER1 is not listed.
      assertEquals(Boolean.TRUE, ((List<?>) c.call(ADAPTER, "getVDMServers")).stream().map(ASObject.class::cast)
            .filter(s -> "BROKER1".equals(s.get("CN"))).findFirst().get().get("disabled"));
      c.call(ADAPTER, "enableVDMServer", "BROKER1");
      assertEquals("0", broker1Disabled());
   }

   @Test
   void globalSettingsSavedAndReadBack() throws Exception {
      Console c = administrator();
      ASObject form = (ASObject) c.call(ADAPTER, "getGlobalSettingFormBean");
      // The form is sent back under the bean's class name, so it goes out as a typed AMF object
      // rather than as a bare map.
      form.setType("com.vmware.vdi.admin.ui.config.GlobalSettingFormBean");
      // maxSessionTime travels as a string and is expected back as the same string "7200".
      form.put("maxSessionTime", "7200");
      form.put("preLoginMessage", "Authorised use only");
      form.put("showPreLoginMessage", true);
      c.call(ADAPTER, "saveGlobalSetting", form, false);
      ASObject read = (ASObject) c.call(ADAPTER, "getGlobalSettingFormBean");
      assertEquals("7200", read.get("maxSessionTime"));
      assertEquals("Authorised use only", read.get("preLoginMessage"));
      assertEquals(Boolean.TRUE, read.get("showPreLoginMessage"));
   }

   @Test
   void radiusAuthenticatorSavedOnABrokerListedAndRemoved() throws Exception {
      Console c = administrator();
      // The form is built from scratch. Ports are strings while timeout and tries are Integers,
      // and the read-back compares the timeout with Integer 5.
      ASObject form = new ASObject("com.vmware.vdi.admin.ui.config.RADIUSAuthenticatorFormBean");
      form.put("label", "radius-1");
      form.put("server1Name", "radius.example.test");
      form.put("server1AuthPort", "1812");
      form.put("server1AcctPort", "1813");
      form.put("server1SharedSecret", "s3cret");
      form.put("server1Timeout", 5);
      form.put("server1Tries", 3);
      // Saving against BROKER1 makes BROKER1 hold a reference to the authenticator; the reference
      // check further down depends on it.
      c.call(ADAPTER, "saveRADIUSAuthenticatorFormBean", "BROKER1", form);

      List<?> listed = (List<?>) c.call(ADAPTER, "getRADIUSAuthenticatorsList");
      // Exactly one authenticator afterwards, so none may exist before this test saves its own.
      assertEquals(1, listed.size());
      ASObject saved = (ASObject) listed.get(0);
      assertEquals("radius.example.test", saved.get("server1Name"));
      assertEquals(5, saved.get("server1Timeout"));
      // The listed object is re-typed and sent back with a changed timeout. The update finds its
      // target from the object itself, not from a list position.
      saved.setType("com.vmware.vdi.admin.ui.config.RADIUSAuthenticatorFormBean");
      saved.put("server1Timeout", 7);
      c.call(ADAPTER, "updateRADIUSAuthenticator", saved);
      assertEquals(7, ((ASObject) ((List<?>) c.call(ADAPTER, "getRADIUSAuthenticatorsList")).get(0)).get("server1Timeout"));
      // BROKER1 uses it, so for another server it is referenced elsewhere
      assertEquals(List.of("BROKER1"), c.call(ADAPTER, "checkAuthenticatorHasBrokerReference", "other", 0));

      // Removal goes by list position: index 0 is the only entry, and TRUE is returned when it is
      // removed.
      assertEquals(Boolean.TRUE, c.call(ADAPTER, "removeRADIUSAuthenticatorByIndex", 0));
      assertTrue(((List<?>) c.call(ADAPTER, "getRADIUSAuthenticatorsList")).isEmpty());
   }

   /** A connection server's edit form, for a server with no SAML authenticator: the "create new" entry is chosen. */
   @Test
   void connectionServerFormWithoutSamlAuthenticator() throws Exception {
      Console c = administrator();
      ASObject form = (ASObject) c.call(ADAPTER, "getVDMServerFormBean", "BROKER1");
      // The index equals the size of the SAML list, one past the last real entry; with no
      // authenticators, the size and the index are both 0.
      assertEquals(((List<?>) c.call(ADAPTER, "getSAMLAuthenticatorsList")).size(), form.get("samlConfiguredAuthenticatorIndex"));
   }

   /** A connection server saved from its edit form keeps its description and display name. */
   @Test
   void connectionServerSavedKeepsDescriptionAndDisplayName() throws Exception {
      // Description and display name are written straight into the directory before the form is
      // read, so the save must carry them through the form unchanged or it would overwrite them.
      String dn = "CN=BROKER1,OU=Server,OU=Properties," + DirectoryStandIn.ROOT_DN;
      try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", DirectoryStandIn.start().getPort())) {
         ldap.modify(dn, new Modification(ModificationType.REPLACE, "Description", "Front server"),
               new Modification(ModificationType.REPLACE, "pae-DisplayName", "Broker one"));
      }
      Console c = administrator();
      ASObject form = (ASObject) c.call(ADAPTER, "getVDMServerFormBean", "BROKER1");
      form.setType("com.vmware.vdi.admin.ui.config.VDMServerFormBean");
      c.call(ADAPTER, "saveVDMServerFormBean", form);
      try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", DirectoryStandIn.start().getPort())) {
         SearchResultEntry broker = ldap.getEntry(dn);
         assertEquals("Front server", broker.getAttributeValue("Description"));
         assertEquals("Broker one", broker.getAttributeValue("pae-DisplayName"));
      }
   }

   /** A pairing password set through the console, its validity read back. */
   @Test
   void pairingPasswordValidityReadBack() throws Exception {
      Console c = administrator();
      // The password is set on BROKER1 with a validity of 600 seconds.
      c.call(ADAPTER, "updatePairingPassword", "BROKER1", "pairing-secret", 600);
      long left = ((Number) c.call(ADAPTER, "getPairingPasswordDuration", "BROKER1")).longValue();
      // Up to ten seconds may pass between set and read; exactly 600 is allowed if both happen
      // within the same second.
      assertTrue(left > 590 && left <= 600, "seconds left: " + left);
   }

   /** Syslog settings set in the console, read back and in the directory as the events server reads them. */
   @Test
   void eventSyslogSettingsSavedAndReadBack() throws Exception {
      Console c = administrator();
      ASObject info = (ASObject) c.call(ADAPTER, "getEventSyslogConfigurationInfo");
      info.setType("com.vmware.vdi.admin.ui.common.EventSyslogConfigInfoWrapper");
      info.put("fileEnabled", true);
      info.put("udpEnabled", true);
      // The Java literal is the UNC path \\share\events; the same literal is compared on
      // read-back.
      info.put("path", "\\\\share\\events");
      info.put("password", "share-secret");
      // Two address:port entries; each is expected as its own eventSyslogNetworkAddresses pair in
      // the directory.
      info.put("networkAddresses", Arrays.asList("127.0.0.1:5514", "127.0.0.2:514"));
      c.call(ADAPTER, "setEventSyslogConfigurationInfo", info);
      ASObject read = (ASObject) c.call(ADAPTER, "getEventSyslogConfigurationInfo");
      assertEquals(Boolean.TRUE, read.get("udpEnabled"));
      assertEquals("\\\\share\\events", read.get("path"));
      try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", DirectoryStandIn.start().getPort())) {
         // The settings are read from the multi-valued pae-NameValuePair attribute of the global
         // Common entry, each value being a name=value string.
         List<String> pairs = Arrays.asList(ldap.getEntry("CN=Common,OU=GLOBAL,OU=Properties," + DirectoryStandIn.ROOT_DN)
               .getAttributeValues("pae-NameValuePair"));
         // With both file and UDP enabled, the enabled pair is expected as 3, and each network
         // address appears as a separate pair.
         assertTrue(pairs.containsAll(List.of("eventSyslogEnabled=3", "eventSyslogNetworkAddresses=127.0.0.1:5514",
               "eventSyslogNetworkAddresses=127.0.0.2:514")), pairs.toString());
         // substring(20) drops the 20-character prefix "eventSyslogPassword=". The stored value is
         // compared only after Utility.decrypt, since the plain text "share-secret" is expected
         // only after decryption.
         assertTrue(pairs.stream().anyMatch(p -> p.startsWith("eventSyslogPassword=")
               && "share-secret".equals(Utility.decrypt(p.substring(20)))), pairs.toString());
      }
   }

   @Test
   void phoneHomeOptInReadBack() throws Exception {
      Console c = administrator();
      c.call(ADAPTER, "setPhoneHomeSettings", true, "Example", "Admin", "admin@example.test");
      // Opting in with true is reported back as the state string "OPT_IN".
      assertEquals("OPT_IN", ((ASObject) c.call(ADAPTER, "getPhoneHomeSettings")).get("optInState"));
   }

   @Test
   void invalidLicenceKeyIsRefused() throws Exception {
      Console c = administrator();
      // Both a free-form string and a five-group key are refused with the same fault code; only
      // the code is checked, not the message.
      assertEquals("Server.Processing", c.refusal(ADAPTER, "saveLicense", "not-a-licence-key"));
      assertEquals("Server.Processing", c.refusal(ADAPTER, "saveLicense", "AAAAA-BBBBB-CCCCC-DDDDD-EEEEE"));
   }

   /** A data recovery password saved with a reminder; the reminder reads back. */
   @Test
   void dataRecoveryPasswordReminderReadBack() throws Exception {
      Console c = administrator();
      ASObject password = new ASObject("com.vmware.vdi.admin.ui.config.DataRecoveryPassword");
      password.put("password", "Rec0very!");
      password.put("passwordReminder", "the usual one");
      c.call(ADAPTER, "updateDataRecoveryPassword", password);
      // Only the reminder is read back; the password itself is not compared.
      assertEquals("the usual one", ((ASObject) c.call(ADAPTER, "getDataRecoveryPassword")).get("passwordReminder"));
   }

   /** A SAML authenticator's self-signed metadata server: invalid, its thumbprint acceptable; valid once accepted. */
   @Test
   void samlMetadataCertificateAccepted() throws Exception {
      NativeKeyVault kv = new NativeKeyVault();
      // The certificate is issued for "localhost", which matches the host name used in the
      // metadata URL below.
      X509Certificate cert = (X509Certificate) kv.addSelfSignedCertificate("localhost",
            Signature.Algorithm.RSA_SHA256RSA, 2048, 30, "saml", "saml-test", false);
      KeyStore ks = KeyStore.getInstance("PKCS12");
      // load(null, null) initialises an empty keystore, which must happen before any entry is set.
      ks.load(null, null);
      // The key and the certificate are stored under alias "saml" with an empty password, and
      // kmf.init must be given the same empty password.
      ks.setKeyEntry("saml", kv.getCertificateKey(cert, "saml-test"), new char[0], new X509Certificate[] { cert });
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(ks, new char[0]);
      SSLContext tls = SSLContext.getInstance("TLS");
      // Only server-side key material is supplied; the null trust managers and random source fall
      // back to the defaults.
      tls.init(kmf.getKeyManagers(), null, null);
      // Port 0 lets the system choose a free port, which is read back when the URL is built.
      HttpsServer metadata = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      metadata.setHttpsConfigurator(new HttpsConfigurator(tls));
      metadata.start();
      try {
         Console c = administrator();
         ASObject form = new ASObject("com.vmware.vdi.admin.ui.config.SAMLAuthenticatorFormBean");
         form.put("label", "idp");
         form.put("samlMetadataUrl", "https://localhost:" + metadata.getAddress().getPort() + "/metadata");
         // The first argument is null here, unlike the RADIUS save, which names BROKER1.
         c.call(ADAPTER, "saveSAMLAuthenticatorFormBean", null, form);
         ASObject saml = (ASObject) ((List<?>) c.call(ADAPTER, "getSAMLAuthenticatorsList")).get(0);
         saml.setType("com.vmware.vdi.admin.ui.config.SAMLAuthenticatorFormBean");
         ASObject check = (ASObject) c.call(ADAPTER, "validateSAMLAuthenticator", saml);
         // A self-signed certificate is reported as not valid, but its thumbprint may be accepted.
         assertEquals(false, check.get("certValid"));
         assertEquals(true, check.get("canAcceptThumbprint"));
         // The thumbprint and algorithm are passed back exactly as validation reported them.
         c.call(ADAPTER, "acceptSAMLCertificate", saml, check.get("certThumbprint"), check.get("certThumbprintAlgorithm"));
         // This second validation passes the authenticator's id instead of the whole object.
         assertEquals(true, ((ASObject) c.call(ADAPTER, "validateSAMLAuthenticator", saml.get("id"))).get("certValid"));
      } finally {
         // Stopped in finally so the server ends even when an assertion fails; 0 means no wait for
         // exchanges to finish.
         metadata.stop(0);
      }
   }
}
