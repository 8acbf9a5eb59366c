/*
 * Runs `UpdateGlobalSetting` and `GetGlobalSetting` directly against a directory started once for
 * the class, sharing one unpooled context. One test stores a set of settings, checks the update's
 * echo, and reads all of them back. The other shows that an unknown message security mode is
 * refused.
 */
package com.vmware.vdi.admin.be.service.operations.globalsetting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.admin.be.service.AdminBackendServiceException;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.mfwj.PropertyBag;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Global settings: the admin service's update and get operations on the directory stand-in. */
class GlobalSettingTest {

   private static VDIContext ctx;

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn.start();
      ctx = VDIContextFactory.defaultVDIContextUnpooled();
   }

   @AfterAll
   static void stop() {
      ctx.disposeContext();
      DirectoryStandIn.stop();
   }

   @Test
   void updateIsStoredAndReadBack() {
      PropertyBag bag = new PropertyBag();
      // Boolean settings are added with `addBool`; the others are strings, including the numeric
      // timeout.
      bag.addBool("UseSSLClient", true);
      bag.addBool("ReauthenticateOnInterrupt", true);
      bag.add("PreLoginMessage", "Authorised users only");
      bag.add("MessageSecurityMode", "Enabled");
      bag.add("SessionTimeout", "900");
      PropertyBag updated = new PropertyBag();
      // The update fills `updated` with the stored values; booleans come back as "true".
      new UpdateGlobalSetting().doWork(ctx, bag, updated);
      assertEquals("true", updated.get("UseSSLClient", null));

      PropertyBag read = new PropertyBag();
      new GetGlobalSetting().doWork(ctx, new PropertyBag(), read);
      assertEquals("true", read.get("UseSSLClient", null));
      assertEquals("true", read.get("ReauthenticateOnInterrupt", null));
      assertEquals("Authorised users only", read.get("PreLoginMessage", null));
      // The value sent as "Enabled" is read back as "ON".
      assertEquals("ON", read.get("MessageSecurityMode", null));
      assertEquals("900", read.get("SessionTimeout", null));
   }

   @Test
   void unknownMessageSecurityModeIsRefused() {
      PropertyBag bag = new PropertyBag();
      bag.add("MessageSecurityMode", "Sometimes");
      // The exception's message names the refused value.
      AdminBackendServiceException e = assertThrows(AdminBackendServiceException.class,
            () -> new UpdateGlobalSetting().doWork(ctx, bag, new PropertyBag()));
      assertTrue(e.getMessage().contains("Sometimes"));
   }
}
