/*
 * Exercises SecurityManager and DestroyableString: a secret kept encrypted and wiped on destroy,
 * encryption and stored data under a newly created named key, and sealing for API transport with a
 * 32-byte key.
 */
package com.vmware.vdi.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.orchestratorj.keyvault.KeyName;

import java.util.UUID;

import org.junit.jupiter.api.Test;

/** SecurityManager and DestroyableString on the in-process SecurityManager service. */
class SecurityManagerTest {

   private final SecurityManager sm = SecurityManager.manager();

   @Test
   void destroyableStringKeepsSecretsEncrypted() throws Exception {
      // The cipher string is tagged and hides the plain text, yet getChars still returns the
      // original characters until destroy empties the string.
      DestroyableString ds = DestroyableString.from("p@ssw0rd".toCharArray());
      assertTrue(SecurityManagerUtil.isTagged(ds.getCipherString()));
      assertFalse(ds.getCipherString().contains("p@ssw0rd"));
      assertArrayEquals("p@ssw0rd".toCharArray(), ds.getChars());
      ds.destroy();
      assertTrue(ds.isEmpty());
      assertEquals(0, ds.getChars().length);
   }

   @Test
   void encryptDecryptAndDataUnderNamedKeys() throws Exception {
      // A random name keeps the key new on every run, so checkKey is false until initKey creates
      // it at generation 1.
      KeyName key = new KeyName("k-" + UUID.randomUUID());
      assertFalse(sm.checkKey(key));
      sm.initKey(key);
      assertEquals(1, key.getGen());
      assertTrue(sm.checkKey(key));

      DestroyableString secret = DestroyableString.from("top secret".toCharArray());
      DestroyableString enc = sm.encrypt(secret, key);
      assertTrue(enc.getCipherString().startsWith("{" + key.getName() + "-"));
      assertArrayEquals("top secret".toCharArray(), sm.decrypt(enc, true).getChars());

      // putData returns a reference to the stored data; once removeData drops it, getData on the
      // same reference throws.
      String ref = sm.putData(secret, key);
      assertArrayEquals("top secret".getBytes(), sm.getData(ref).getBytes());
      sm.removeData(ref);
      assertThrows(SecurityManagerException.class, () -> sm.getData(ref));

      // Encrypting under a key that was never initialised throws SecurityManagerException.
      assertThrows(SecurityManagerException.class, () -> sm.encrypt(secret, new KeyName("no-such-key")));
   }

   @Test
   void apiTransportSealAndUnseal() throws Exception {
      DestroyableString transport = DestroyableString.from(new byte[32]);
      DestroyableString secret = DestroyableString.from("over the wire".toCharArray());
      // The sealed value is tagged with the ASKS key type, and unsealing takes its cipher string
      // as UTF-8 bytes together with the same transport key.
      DestroyableString sealed = SecurityManagerUtil.sealForApiTransport(secret, transport);
      assertTrue(SecurityManagerUtil.isTaggedWithType(SecurityManager.KeyType.ASKS, sealed.getCipherString()));
      DestroyableString opened = SecurityManagerUtil.unsealAfterApiTransport(
            sealed.getCipherString().getBytes(java.nio.charset.StandardCharsets.UTF_8), transport, null);
      assertArrayEquals("over the wire".toCharArray(), opened.getChars());
      // sealed with the transport key: another key does not open it
      byte[] other = new byte[32];
      other[0] = 1;
      // A 32-byte key that differs from the sealing key is refused.
      assertThrows(SecurityManagerException.class, () -> SecurityManagerUtil.unsealAfterApiTransport(
            sealed.getCipherString().getBytes(java.nio.charset.StandardCharsets.UTF_8), DestroyableString.from(other), null));
   }
}
