/*
 * Checks how LDAPConfiguration reads name=value pairs from the pae-NameValuePair values of the
 * Common entry in an in-memory UnboundID directory. The test expects a caller's default back for a
 * missing name, for a value that is not a number and for a directory that can no longer be
 * reached.
 */
package com.vmware.vdi.ceip.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;

import org.junit.jupiter.api.Test;

class LDAPConfigurationTest {

   private static final String ROOT = "DC=vdi,DC=vmware,DC=int";

   @Test
   void valuesComeFromTheCommonEntryElseTheDefaults() throws Exception {
      InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(ROOT);
      // A null schema turns off schema checking, so entries with the custom pae- object classes
      // and attributes can be added without defining them.
      config.setSchema(null);
      // Port 0 lets the system pick a free port, which is read back with getListenPort once the
      // server listens.
      config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
      InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(config);
      ldap.add("dn: " + ROOT, "objectClass: domain", "dc: vdi");
      ldap.add("dn: OU=Properties," + ROOT, "objectClass: organizationalUnit");
      ldap.add("dn: OU=Global,OU=Properties," + ROOT, "objectClass: organizationalUnit");
      // The entry holds awkward values on purpose: a non-numeric period, a name given twice, and a
      // value that itself contains '='.
      ldap.add("dn: CN=Common,OU=Global,OU=Properties," + ROOT, "objectClass: pae-VDMProperties", "cn: Common",
            "pae-NameValuePair: eventSyslogEnabled=3", "pae-NameValuePair: eventSyslogSleepPeriodSecs=soon",
            "pae-NameValuePair: eventSyslogNetworkAddresses=a.example:514",
            "pae-NameValuePair: eventSyslogNetworkAddresses=b.example:514",
            "pae-NameValuePair: ClusterName=cluster=A");
      ldap.startListening();
      try {
         // These properties tell the configuration where the directory is and what its root is, so
         // they are set before LDAPConfiguration is created.
         System.setProperty("ADAM_URL", "ldap://127.0.0.1:" + ldap.getListenPort());
         System.setProperty("ADAM_ROOT_DN", ROOT);
         LDAPConfiguration ldapConfig = new LDAPConfiguration();

         assertEquals(3, ldapConfig.getInt("eventSyslogEnabled", 0));
         // "soon" is not an integer, so the default 30 is expected rather than an exception.
         assertEquals(30, ldapConfig.getInt("eventSyslogSleepPeriodSecs", 30));
         // Only the first '=' splits the name from the value, so "cluster=A" comes back whole.
         assertEquals("cluster=A", ldapConfig.get("ClusterName", "none"));
         assertEquals("none", ldapConfig.get("eventSyslogDomain", "none"));
         assertArrayEquals(new String[] { "a.example:514", "b.example:514" },
               ldapConfig.getAll("eventSyslogNetworkAddresses"));
         assertNull(ldapConfig.getAll("eventSyslogUsername"));

         // With the server gone, the default 7 is expected instead of the earlier 3, so getInt is
         // expected to go back to the directory rather than answer from what it read before.
         ldap.shutDown(true);
         assertEquals(7, ldapConfig.getInt("eventSyslogEnabled", 7));
      } finally {
         // This shutdown also runs when an assertion fails before the one above it.
         ldap.shutDown(true);
         System.clearProperty("ADAM_URL");
         System.clearProperty("ADAM_ROOT_DN");
      }
   }
}
