/*
 * Exercises WinAuthLicenseUtils and SubscriptionLicense: a serial checked directly; a licence key
 * read, checked and written through one JNDI LDAP context shared by all tests; cloud keys after
 * trust configuration fails; and subscription tokens that fail to parse or are past expiry. The
 * directory service is started before the context opens and stopped after it closes.
 */
package com.vmware.vdi.common.winauth.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.directory.standin.DirectoryStandIn;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Hashtable;
import java.util.zip.DataFormatException;

import javax.naming.Context;
import javax.naming.directory.InitialDirContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Licence checks run their own code and, on the stand-ins (winauth always refuses a serial, no
 * cloud trust key, no stored key), report unlicensed; subscription tokens that are malformed or
 * expired are refused.
 */
class LicenseCheckTest {

   private static InitialDirContext ctx;

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn.start();
      Hashtable<String, Object> env = new Hashtable<String, Object>();
      env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
      // The provider URL is the ADAM_URL system property plus the root DN, so relative names such
      // as CN=License,OU=GLOBAL,OU=Properties resolve under that root.
      env.put(Context.PROVIDER_URL, System.getProperty("ADAM_URL") + "/" + DirectoryStandIn.ROOT_DN);
      ctx = new InitialDirContext(env);
   }

   @AfterAll
   static void stop() throws Exception {
      ctx.close();
      DirectoryStandIn.stop();
   }

   @Test
   void serialIsCheckedByWinauthAndReportedUnlicensed() throws Exception {
      LicenseCheckResult r = WinAuthLicenseUtils.checkLicense("A1B2C-D3E4F-G5H6I-J7K8L-M9N0P");
      assertEquals(LicenseCheckResultCode.LICENSECHECK_RESULT_INVALID_SERIAL, r.getResultCode());
   }

   @Test
   void directoryHoldsNoKeyAndARefusedKeyIsNotStored() throws Exception {
      // With no key stored, getLicenseKey returns null, and checking the directory's licence gives
      // the same invalid-serial code as a bad serial.
      assertNull(WinAuthLicenseUtils.getLicenseKey(ctx, null));
      assertEquals(LicenseCheckResultCode.LICENSECHECK_RESULT_INVALID_SERIAL,
            WinAuthLicenseUtils.checkLicense(ctx, null).getResultCode());
      WinAuthLicenseUtils.setLicenseKey(ctx, null, "A1B2C-D3E4F-G5H6I-J7K8L-M9N0P");
      // setLicenseKey throws nothing for a refused serial; the check is that the pae-LicenseKey2
      // attribute was not written.
      assertNull(ctx.getAttributes("CN=License,OU=GLOBAL,OU=Properties").get("pae-LicenseKey2"));
   }

   @Test
   void cloudKeyWithoutTrustIsRefused() throws Exception {
      // The trust key is not in the commit: configuring trust fails, and a cloud key is then invalid.
      assertThrows(WinAuthException.class, () -> WinAuthLicenseUtils.configureCloudTrust(ctx, null));
      // A cloud key is "CLOUD:" followed by the algorithm, the Base64 signature and the Base64
      // data, joined by dots.
      String data = b64("key.6f1c2a3e-0000-4000-8000-000000000001.100..");
      LicenseCheckResult r = WinAuthLicenseUtils.checkLicense("CLOUD:SHA256withRSA." + b64("sig") + "." + data);
      assertEquals(LicenseCheckResultCode.LICENSECHECK_RESULT_INVALID_SERIAL, r.getResultCode());
      // checkLicenseForSet returns the result code itself rather than a result object.
      assertEquals(LicenseCheckResultCode.LICENSECHECK_RESULT_INVALID_SERIAL,
            WinAuthLicenseUtils.checkLicenseForSet("CLOUD:MD5withRSA.x.y"));
   }

   @Test
   void malformedSubscriptionTokensAreRefused() {
      String header = b64("{\"kid\":\"k1\"}");
      // A token needs three dot-separated parts, so two are refused.
      assertThrows(DataFormatException.class, () -> new SubscriptionLicense("only.two"));
      // "%%%" is not Base64, so the claims part cannot be decoded.
      assertThrows(DataFormatException.class, () -> new SubscriptionLicense(header + ".%%%.sig"));
      // claims missing (no users, no grace period, ...)
      assertThrows(DataFormatException.class, () -> new SubscriptionLicense(
            header + "." + b64("{\"classification\":\"namedUser\",\"exp\":1}") + ".sig"));
   }

   @Test
   void expiredSubscriptionIsRed() throws Exception {
      long now = System.currentTimeMillis() / 1000;
      // Times are in seconds, with 86400 to a day. The subscription ended 40 days ago and the
      // grace period is 30 days, so the end of grace was 10 days ago; the licence is expired with
      // or without grace, hence RED.
      String claims = "{\"classification\":\"concurrentUser\",\"exp\":" + (now - 86400 * 40)
            + ",\"iat\":" + (now - 86400 * 400) + ",\"subscriptionExpiry\":" + (now - 86400 * 40)
            + ",\"gracePeriodDays\":30,\"users\":10,\"nextPushDate\":" + (now - 86400 * 41)
            + ",\"features\":[\"desktop\"]}";
      SubscriptionLicense s = new SubscriptionLicense(b64("{\"kid\":\"k1\"}") + "." + b64(claims) + ".sig");
      assertTrue(s.isExpiredIgnoringGracePeriod());
      assertTrue(s.isExpired());
      assertEquals(LicenseCheckResult.LicenseHealth.RED, s.getLicenseHealth());
   }

   private static String b64(String s) {
      // Base64 of the UTF-8 bytes, the encoding used here for token parts and cloud key data.
      return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
   }
}
