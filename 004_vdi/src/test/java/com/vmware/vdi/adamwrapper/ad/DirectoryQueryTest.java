/*
 * Runs directory searches through DirectoryQueryManager against a directory service started once
 * for the class. One unpooled context is opened after the service starts, is shared by both tests
 * and is disposed before the service stops. The first test checks a name-prefix user search in one
 * domain and a substring group search with no location; the second checks the domain's container
 * tree and the text ADContainer.main prints.
 */
package com.vmware.vdi.adamwrapper.ad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.DirectoryQueryParams;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.directory.standin.DirectoryStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Searches users and groups of the stand-in's Active Directory suffix through the winauth service. */
class DirectoryQueryTest {

   private static VDIContext ctx;

   @BeforeAll
   static void start() throws Exception {
      // The service must be running before the context is opened against it.
      DirectoryStandIn.start();
      ctx = VDIContextFactory.defaultVDIContextUnpooled();
   }

   @AfterAll
   static void stop() {
      // Disposed before the service stops, the reverse of the start order.
      ctx.disposeContext();
      DirectoryStandIn.stop();
   }

   @Test
   void searchUsersAndGroupsInTheDomain() throws Exception {
      DirectoryQueryManager dqm = DirectoryQueryManager.Factory.getInstance();

      List<SecurityPrincipal> users = new ArrayList<SecurityPrincipal>();
      // Users only, names starting with ali, no description filter, searched in ad.test; the
      // result list is filled in place.
      dqm.QueryDirectory(new DirectoryQueryParams(true, false, "ali", DirectoryQueryParams.MatchType.AtStart,
            null, DirectoryQueryParams.MatchType.Contains, "ad.test"), users, ctx);
      assertEquals(1, users.size());
      assertEquals("S-1-5-21-1000-1000-1000-1101", users.get(0).getObjectSid());
      assertEquals("ad.test", users.get(0).getDomain());

      List<SecurityPrincipal> groups = new ArrayList<SecurityPrincipal>();
      // Groups only, with Domain anywhere in the name and no location given.
      dqm.QueryDirectory(new DirectoryQueryParams(false, true, "Domain", DirectoryQueryParams.MatchType.Contains,
            null, DirectoryQueryParams.MatchType.Contains, null), groups, ctx);
      assertTrue(groups.stream().map(SecurityPrincipal::getCn).collect(Collectors.toList())
            .contains("Domain Users"), groups.toString());
   }

   @Test
   void containerTreeOfTheDomainAndTheDemoMain() throws Exception {
      ADContainer tree = DirectoryQueryManager.Factory.getInstance().getContainerTree(ctx, "ad.test");
      assertTrue(tree.prettyPrint(0).contains("CN=Users,DC=ad,DC=test"), tree.prettyPrint(0));

      java.io.PrintStream out = System.out;
      java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
      // Autoflush sends each print straight into the buffer so its text can be read once main
      // returns.
      System.setOut(new java.io.PrintStream(printed, true));
      try {
         ADContainer.main(new String[0]);
      } finally {
         // Restored in finally so a failing main does not leave System.out redirected for later
         // tests.
         System.setOut(out);
      }
      assertTrue(printed.toString().contains("OU=VDM level 3.3,OU=VDM level 2.2,OU=VDM level 1,DC=corp,DC=example"),
            printed.toString());
   }
}
