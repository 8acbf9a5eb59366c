/*
 * Runs the legacy encryption code end to end. The command-line programs run with their standard
 * output captured, and what they print is decrypted again through SecurityManager. Each system the
 * factory knows is round-tripped directly with a Key built by hand. One test swaps the key vault
 * handler registered with MfwRouter. The tests share process-wide state: the SecurityManager
 * singleton, the static NativeKeyVault held by LSEKKeyStore, system properties and the MfwRouter
 * handler, so the last test restores the properties and the handler in a finally block.
 */
package net.calvero.pae.security.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.orchestratorj.keyvault.KeyName;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.standin.KeyVaultStandIn;
import com.vmware.vdi.mfwj.standin.NativeServices;
import com.vmware.vdi.orchestratorj.keyvault.NativeKeyVault;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;



/** The legacy encryption systems and the three command-line programs. */
class LegacyCryptoTest {

   /**
    * Returns what the program printed; the finally block puts the old System.out back even when
    * main throws, and autoflush makes each println reach the buffer before it is read.
    */
   private static String run(Runnable main) {
      PrintStream old = System.out;
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buf, true));
      try {
         main.run();
      } finally {
         System.setOut(old);
      }
      return buf.toString(StandardCharsets.UTF_8);
   }

   @org.junit.jupiter.api.Test
   void commandLinePrograms() throws Exception {
      // With only the clear text, CmdEncrypt uses the key-less DES system, so the tag holds no key
      // name or generation.
      String des = run(() -> CmdEncrypt.main(new String[] { "hello" })).trim();
      assertTrue(des.startsWith("{DES-BASE64}"), des);
      assertEquals("hello", SecurityManager.manager().decrypt(des));

      // Naming LSEK lets LSEKKeyStore supply the key, so the tag carries the key name and then the
      // vault's current generation after the second colon.
      String lsek = run(() -> CmdEncrypt.main(new String[] { "hello", "LSEK" })).trim();
      assertTrue(lsek.startsWith("{LSEK-BASE64:LSEK:"), lsek);
      assertEquals("hello", SecurityManager.manager().decrypt(lsek));
      // once the vault holds a newer generation, text asked for generation 1 is enciphered with it
      assertTrue(new NativeKeyVault().addKey(256, "local storage cipher key") > 1);
      // SecurityManager only overrides a generation above zero, so the requested 1 goes into the
      // tag, and decrypt must work from that 1 rather than the vault's latest.
      String gen1 = run(() -> CmdEncrypt.main(new String[] { "first generation", "LSEK", "LSEK", "1" })).trim();
      assertTrue(gen1.startsWith("{LSEK-BASE64:LSEK:1}"), gen1);
      assertEquals("first generation", SecurityManager.manager().decrypt(gen1));

      // the "SSO" key is the one its key store builds from its constants
      String sso = run(() -> CmdEncrypt.main(new String[] { "secret", "SSO" })).trim();
      // Manager.decrypt goes through the same SecurityManager singleton, so text from one path
      // must decrypt through the other.
      assertTrue(sso.startsWith("{AES-BASE64:SSO:1}"), sso);
      assertEquals("secret", new Manager().decrypt(sso));

      // the example in the code: IV 0 gives this text; main picks a random IV
      assertEquals("00e3bf240d8840295754b2f6f37831", CitrixPasswordCrypt.encrypt("Password2005", 0));
      // Runnable cannot throw checked exceptions, so they are wrapped; with a random IV only the
      // leading 000d and the length are fixed, 4 plus 26 hex digits, 30 in all like the IV 0 text.
      assertTrue(run(() -> {
         try {
            CitrixPasswordCrypt.main(new String[0]);
         } catch (Exception e) {
            throw new IllegalStateException(e);
         }
      }).trim().matches("000d[0-9a-f]{26}"));

      String test = run(() -> {
         try {
            net.calvero.pae.security.crypto.Test.main(new String[0]);
         } catch (Exception e) {
            throw new IllegalStateException(e);
         }
      });
      // Both expected cipher texts are fixed strings, so key-less DES must give the same output on
      // every run; the first is followed by a line holding its clear text.
      assertTrue(test.contains("{DES-BASE64}JLc2HjYu+L8=\nboobs\n"), test);
      assertTrue(test.contains("{DES-BASE64}tl4lkHWcfm0="), test);
   }

   @org.junit.jupiter.api.Test
   void everySystemOfTheFactoryRoundTrips() throws Exception {
      byte[] data = "secret text".getBytes(StandardCharsets.UTF_8);
      // Adds this vault key before the loop; the SMSS row below gets no key value of its own.
      new NativeKeyVault().addKey(256, "SHARED##NodeMS");

      // Each row is a system name and a key value; a null value leaves key.value null, and DES
      // takes "" as it needs no key.
      String[][] systems = { { "3DES", "a password" }, { "AES", "0123456789abcdef0123456789abcdef" }, { "DES", "" },
            { "ASKS", "0123456789abcdef" }, { "LSEK", null }, { "SMSS", null } };
      for (String[] s : systems) {
         Key key = new Key("test");
         key.type = s[0];
         key.value = s[1] == null ? null : s[1].toCharArray();
         // The LSEK value must be the marker that LSEKKeyStore sets, so the store fills the key in
         // instead of the row.
         if (s[0].equals("LSEK")) {
            new LSEKKeyStore().populateKey(key);
         }
         EncryptionSystem system = EncryptionSystemFactory.GetEncryptionSystem(s[0]);
         String enc = system.putData(key, data);
         // The putData result is replaced for LSEK by the text of encrypt(Key, String), which is
         // what its decrypt reads.
         if (s[0].equals("LSEK")) {
            enc = ((EncryptionSystem_LSEK) system).encrypt(key, "secret text");
         }
         assertArrayEquals(data, system.decrypt(key, enc), s[0]);
      }

      Key asks2 = new Key("asks2");
      asks2.value = "0123456789abcdef0123456789abcdef".toCharArray();
      // A scheme-2 ASKS key with auth data; the cipher text must only decrypt with the same auth
      // data.
      asks2.setSchemeVer(2);
      asks2.setAuthData(new byte[] { 7 });
      // The lower-case name still yields a system from the factory.
      EncryptionSystem asks = EncryptionSystemFactory.GetEncryptionSystem("asks");
      String enc = new String(asks.encrypt(asks2, data), StandardCharsets.UTF_8);
      assertArrayEquals(data, asks.decrypt(asks2, enc));
      asks2.setAuthData(new byte[] { 8 });
      // Changing the auth data from 7 to 8 must give null rather than wrong bytes.
      assertNull(asks.decrypt(asks2, enc));

      // An unknown system name throws instead of returning null.
      assertThrows(IllegalArgumentException.class, () -> EncryptionSystemFactory.GetEncryptionSystem("ROT13"));

      // 3DES: a whole number of blocks holding 0x00 (UTF-16 text) comes back whole.
      byte[] blocks = "abcd".getBytes(StandardCharsets.UTF_16LE);
      EncryptionSystem_DES_EDE_CBC des3 = new EncryptionSystem_DES_EDE_CBC();
      char[] password = "a password".toCharArray();
      // Uses the char[] password overload directly, without a Key.
      assertArrayEquals(blocks, des3.decrypt(password, des3.encrypt(password, blocks)));
   }

   @org.junit.jupiter.api.Test
   void lsekDataItemsAndUnknownKeys() {
      Key key = new Key("LSEK");
      assertTrue(new LSEKKeyStore().populateKey(key));
      EncryptionSystem_LSEK lsek = new EncryptionSystem_LSEK();
      String ref = lsek.putData(key, new byte[] { 1, 2, 3 });
      // For LSEK, putData returns a "DataRef-" reference rather than cipher text, and getData
      // turns it back into the stored bytes.
      assertTrue(ref.startsWith("DataRef-"));
      assertArrayEquals(new byte[] { 1, 2, 3 }, lsek.getData(key, ref));

      // a key no store holds, and text that is not tagged
      assertNull(SecurityManager.manager().encrypt("x", "NoSuchKey"));
      // Text that does not start with '{' is not tagged, so decrypt logs and returns null.
      assertNull(SecurityManager.manager().decrypt("plain"));
   }

   /** Each vault here is a new program's, reading the store file at its first call. */
   @org.junit.jupiter.api.Test
   void wrongVaultPasswordLeavesTheStoreAsItIs(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception {
      Path store = dir.resolve("kv.p12");
      // The store path is set before the handler is registered, so each handler built here uses
      // the temp file.
      System.setProperty(KeyVaultStandIn.STORE_PROPERTY, store.toString());
      try {
         MfwRouter.registerHandler("KeyVault", new KeyVaultStandIn());
         String gen1 = run(() -> CmdEncrypt.main(new String[] { "x", "LSEK" })).trim();
         // In the fresh store the first run added the key, so one more addKey gives generation 2.
         assertEquals(2, new NativeKeyVault().addKey(256, "local storage cipher key"));
         byte[] before = Files.readAllBytes(store);

         System.setProperty(KeyVaultStandIn.PASSWORD_PROPERTY, "wrong");
         MfwRouter.registerHandler("KeyVault", new KeyVaultStandIn());
         // With the wrong password the key lookup fails, encrypt returns null and CmdEncrypt
         // prints "null"; the store bytes must then match the snapshot.
         assertEquals("null", run(() -> CmdEncrypt.main(new String[] { "x", "LSEK" })).trim());
         assertArrayEquals(before, Files.readAllBytes(store));

         System.clearProperty(KeyVaultStandIn.PASSWORD_PROPERTY);
         MfwRouter.registerHandler("KeyVault", new KeyVaultStandIn());
         // A handler with the right password reads the same store again, and the first text still
         // decrypts, so the failed run lost nothing.
         assertEquals("x", SecurityManager.manager().decrypt(gen1));
      } finally {
         // Restores both properties and the default handler so later tests use the normal vault.
         System.clearProperty(KeyVaultStandIn.STORE_PROPERTY);
         System.clearProperty(KeyVaultStandIn.PASSWORD_PROPERTY);
         MfwRouter.registerHandler("KeyVault", NativeServices.KEY_VAULT);
      }
   }
}
