/*
 * Checks the message-security command-line tools and round trips of the library's own calls. Each
 * tool runs in a child JVM through run, and its pipe-separated standard output is split and
 * checked field by field. Keys printed by the agent tool are fed back into signing and validation.
 * The remaining tests call signing-key creation, object encoding and AES/CBC encryption directly.
 */
package com.vmware.vdi.messagesecurity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InvalidClassException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.interfaces.DSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.vmware.vdi.messagesecurity.MessageSecurityBase.EncryptionMode;
import com.vmware.vdi.messagesecurity.MessageSecurityBase.EncryptionName;
import com.vmware.vdi.messagesecurity.MessageSecurityBase.EncryptionPadding;

@Timeout(120)
class MakeKeyPairTest {

   /** Runs a command-line tool in its own JVM: exit code and standard output. */
   static Object[] run(Class<?> main, String... args) throws Exception {
      // The child uses the current JVM's java binary and class path, so it sees the same classes
      // as the test.
      List<String> cmd = new ArrayList<String>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), main.getName()));
      cmd.addAll(Arrays.asList(args));
      // Standard error is discarded, so an unread error pipe cannot fill and stall the child, and
      // only standard output is parsed.
      Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
      // Output is read to the end before waiting, so a child with a full output pipe cannot block;
      // trim drops the trailing newline so the last field compares exactly.
      String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
      // waitFor returns false if the child is still running after 60 seconds, so the test fails
      // here rather than at exitValue.
      assertTrue(p.waitFor(60, TimeUnit.SECONDS));
      return new Object[] { p.exitValue(), out };
   }

   @Test
   void agentAndTunnelKeyPairsArePrintedAndUsable() throws Exception {
      Object[] agent = run(MakeAgentKeyPair.class, "6F9619FF-8B86-D011-B42D-00C04FC964FF");
      assertEquals(0, agent[0]);
      // The pipe is escaped because split takes a regex; the fields are identity, public key and
      // private key, in that order.
      String[] a = ((String) agent[1]).split("\\|");
      assertEquals(3, a.length);
      // The printed identity has the GUID in lower case after the agent/ prefix.
      assertEquals("agent/6f9619ff-8b86-d011-b42d-00c04fc964ff", a[0]);

      // the printed keys sign and check a message under the printed identity
      Identity id = new Identity(a[0]);
      String signed = JMSMessageSecurity.sign("hello", id, JMSMessageSecurity.stringToPrivateKey(a[2]));
      assertEquals(id, JMSMessageSecurity.getMessageSecurityBase().validate(signed, "hello",
            JMSMessageSecurity.stringToPublicKey(a[1])));

      Object[] tunnel = run(MakeTunnelKeyPair.class, "T1");
      assertEquals(0, tunnel[0]);
      // The tunnel name is lower-cased in the same way.
      assertTrue(((String) tunnel[1]).startsWith("tunnel/t1|"), (String) tunnel[1]);
   }

   @Test
   void signingKeyPairsAre1024BitDSA() throws Exception {
      assertEquals(1024, ((DSAPublicKey) JMSMessageSecurity.makeKeyPair().getPublic()).getParams().getP().bitLength());
   }

   @Test
   void mqCertificatesArePrintedWithTheirThumbprints() throws Exception {
      Object[] made = run(MakeMQSSLCertificates.class, "cs1");
      assertEquals(0, made[0]);
      // f[1] and f[3] are only checked to be non-empty.
      String[] f = ((String) made[1]).split("\\|");
      assertEquals(4, f.length, (String) made[1]);
      assertEquals("tunnel/cs1", f[0]);
      assertEquals("router/cs1", f[2]);
      assertTrue(!f[1].isEmpty() && !f[3].isEmpty());
   }

   @Test
   void decryptedObjectsAreReadBackOnlyFromTheJavaLangAndUtilPackages() throws Exception {
      assertEquals(Arrays.asList(7, "a"), JMSMessageSecurity.decodeObject(JMSMessageSecurity.encodeObject(new ArrayList<Object>(Arrays.asList(7, "a")))));
      // A URI lies outside java.lang and java.util, so decoding rejects it with
      // InvalidClassException.
      assertThrows(InvalidClassException.class, () -> JMSMessageSecurity.decodeObject(JMSMessageSecurity.encodeObject(URI.create("http://host/"))));
   }

   @Test
   void cbcCiphertextMadeWithoutASpecDecrypts() throws Exception {
      MessageSecurityBase base = JMSMessageSecurity.getMessageSecurityBase();
      SecretKey key = base.makeSecretKey(128, MessageSecurityBase.KeyAlgorithm.AES);
      String ciphertext = base.encrypt("hello".getBytes(StandardCharsets.UTF_8), key, EncryptionName.AES, EncryptionMode.CBC, EncryptionPadding.PKCS5Padding);
      assertEquals("hello", new String(base.decrypt(ciphertext, key, EncryptionName.AES, EncryptionMode.CBC, EncryptionPadding.PKCS5Padding), StandardCharsets.UTF_8));
   }

   @Test
   void missingArgumentIsAUsageError() throws Exception {
      // Calling any of the three tools with no arguments exits with code 1.
      assertEquals(1, run(MakeAgentKeyPair.class)[0]);
      assertEquals(1, run(MakeTunnelKeyPair.class)[0]);
      assertEquals(1, run(MakeMQSSLCertificates.class)[0]);
   }
}
