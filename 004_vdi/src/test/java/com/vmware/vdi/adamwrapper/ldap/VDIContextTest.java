package com.vmware.vdi.adamwrapper.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.directory.standin.DirectoryStandIn;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Directory sessions against the stand-in: the process identity (pooled) and a named user's logon. */
class VDIContextTest {

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn.start();
   }

   @AfterAll
   static void stop() {
      DirectoryStandIn.stop();
   }

   @Test
   void defaultContextReadsTheDirectoryAndIsPooled() throws Exception {
      VDIContext ctx = VDIContextFactory.defaultVDIContext();
      assertEquals("Common", ctx.getDirContext()
            .getAttributes("CN=Common," + ctx.getGlobalConfigurationBaseDN()).get("cn").get());
      // close on a pooled context returns it to the pool, so the next defaultVDIContext hands back
      // the same object. disposeContext ends it for good.
      ctx.close();
      VDIContext again = VDIContextFactory.defaultVDIContext();
      assertSame(ctx, again);
      again.disposeContext();

      VDIContext unpooled = VDIContextFactory.defaultVDIContextUnpooled();
      // An unpooled context is not reused after close, so getDefaultContext gives a different
      // object.
      unpooled.close();
      VDIContext fresh = VDIContext.getDefaultContext();
      assertNotSame(unpooled, fresh);
      fresh.disposeContext();
   }

   @Test
   void namedUserLogsOnOrIsRefused() throws Exception {
      VDIContext ctx = VDIContextFactory.VDIContext("alice", "wonderland", "AD");
      assertEquals(DirectoryStandIn.ROOT_DN, ctx.getDirContext()
            .getAttributes(ctx.getBaseDN()).get("distinguishedName").get());
      ctx.close();
      // A wrong password must fail in the constructor with the bad user/password code, not later
      // on first use.
      ADAMConnectionFailedException e = assertThrows(ADAMConnectionFailedException.class,
            () -> new VDIContext("alice", "rabbit", "AD"));
      assertEquals(ADAMConnectionFailedException.ERROR_ADAM_AUTH_BAD_USER_PASSWORD, e.getErrorCode());
      // blank logon parameters are refused before any logon
      assertEquals(2004, assertThrows(ADAMConnectionFailedException.class,
            () -> VDIContextFactory.VDIContext(" ", "x", "AD")).getErrorCode());
   }
}
