/*
 * Exercises log in, log out and destination calls on the admin web app that `AdminWebAppFixture`
 * starts, through its `Console`. Each test opens its own console, one Flex client on one HTTP
 * session, so a log in or out in one test does not carry into another. Calls made before logging
 * in, after logging out, or after a failed log in are refused. The site and AD tree tests start
 * from `administrator()`, which performs both the bean log in and the channel log in.
 */
package com.vmware.vdi.admin.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Log in and out, destinations reached through AMFProxyServlet, on the admin web app. */
class AdminWebAppTest extends AdminWebAppFixture {

   @Test
   void administratorLogsInUnlicensedAndOut() throws Exception {
      Console console = new Console();
      // Before any log in, a call to `SiteBean` is refused with this fault code.
      assertEquals("Client.Authentication", console.refusal("SiteBean", "list"));

      // The bean log in answers with a status object, not an exception, whether or not it
      // succeeds.
      ASObject status = (ASObject) console.call("LoginBean", "login", "administrator", "secret", "AD");
      assertEquals(Boolean.TRUE, status.get("loginSucceeded"));
      // The licence check refuses (no key is stored), and the administrator sees it.
      assertEquals(Boolean.FALSE, status.get("licenseConfigured"));
      assertEquals("DISABLED", status.get("federationState"));
      // The channel log in comes after the bean log in and answers "success".
      assertEquals("success", console.channelLogin("administrator", "secret"));
      assertEquals("administrator", console.call("LoginBean", "getLoggedInUserName"));
      // the log in made the console's VLSI service, which the keep-alive pings
      assertNull(console.call("Ping", "get"));

      // Logging out answers a navigation value, after which `SiteBean` is refused again with the
      // same code.
      assertEquals("NAV_LOGOUT", console.call("LoginBean", "logoutUser"));
      assertEquals("Client.Authentication", console.refusal("SiteBean", "list"));
   }

   @Test
   void wrongPasswordIsRefused() throws Exception {
      Console console = new Console();
      // With a wrong password the status reports failure rather than the call throwing.
      ASObject status = (ASObject) console.call("LoginBean", "login", "administrator", "not it", "AD");
      assertEquals(Boolean.FALSE, status.get("loginSucceeded"));
      // Without a directory context in the session the channel's log in is refused too.
      assertThrows(ServerStatusException.class, () -> console.channelLogin("administrator", "not it"));
   }

   @Test
   void unknownDomainIsRefused() throws Exception {
      Console console = new Console();
      // A domain name that is not known fails the log in in the same way as a wrong password.
      ASObject status = (ASObject) console.call("LoginBean", "login", "administrator", "secret", "NODOMAIN");
      assertEquals(Boolean.FALSE, status.get("loginSucceeded"));
      assertThrows(ServerStatusException.class, () -> console.channelLogin("administrator", "secret"));
   }

   @Test
   void siteDestinationAnswersFromTheVlsiService() throws Exception {
      Console console = administrator();
      // The `ASObject` is typed with the transfer object's class name, so the call is sent a site,
      // not a plain map.
      ASObject site = new ASObject("com.vmware.vdi.admin.ui.federation.SiteBaseTO");
      site.put("displayName", "Site-A");
      site.put("description", "first site");
      console.call("SiteBean", "create", site);
      List<?> sites = (List<?>) console.call("SiteBean", "list");
      assertEquals(1, sites.size());
      // Each listed entry wraps the site's fields in a `siteBase` object.
      assertEquals("Site-A", ((ASObject) ((ASObject) sites.get(0)).get("siteBase")).get("displayName"));
   }

   /** The AD tree helper on the containers a console sends: the suffix's node and its children. */
   @Test
   void adTreeHelperListsTheContainersSent() throws Exception {
      Console console = administrator();
      // A suffix container with two child containers, built with the `container` helper below.
      ASObject suffix = container("DC=ad,DC=test", "DC=ad", container("CN=Users,DC=ad,DC=test", "CN=Users"),
            container("DC=child,DC=ad,DC=test", "DC=child"));
      // The node built for the suffix takes its distinguished name as its id.
      assertEquals("DC=ad,DC=test", ((ASObject) console.call("ADTreeHelper", "buildTreeNodeData", suffix)).get("id"));
      List<?> children = (List<?>) console.call("ADTreeHelper", "getChildren", suffix);
      // Compared as a set, so the test does not depend on the order of the children.
      assertEquals(Set.of("CN=Users", "DC=child"),
            children.stream().map(c -> ((ASObject) c).get("relativeDistinguishedName")).collect(Collectors.toSet()));
   }

   /**
    * Builds a typed AD container object with its DN, RDN and child containers; with no children
    * given, the list is empty.
    */
   private static ASObject container(String dn, String rdn, ASObject... children) {
      ASObject container = new ASObject("com.vmware.vdi.adamwrapper.ad.ADContainer");
      container.put("distinguishedName", dn);
      container.put("relativeDistinguishedName", rdn);
      container.put("children", List.of(children));
      return container;
   }
}
