/*
 * Runs the folder, ThinApp application source, role and event template managers against
 * DirectoryStandIn, with all tests sharing one unpooled VDIContext. The context is opened after
 * the directory starts and disposed before it stops. Each test creates what it reads, except two:
 * the role test reads entries already present in the directory, and the event template test writes
 * its entry directly over LDAP.
 */
package com.vmware.vdi.adamwrapper.adam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.AdamFolder;
import com.vmware.vdi.adamwrapper.objects.AdamRole;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationSource;
import com.vmware.vdi.directory.standin.DirectoryStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Create, read, update, list and delete through the Adam managers against the directory stand-in. */
class AdamManagersTest {

   private static VDIContext ctx;

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn.start();
      // Opened only after DirectoryStandIn.start, because the context works against that
      // directory; stop disposes it before the directory goes away.
      ctx = VDIContextFactory.defaultVDIContextUnpooled();
   }

   @AfterAll
   static void stop() {
      ctx.disposeContext();
      DirectoryStandIn.stop();
   }

   @Test
   void folderLifecycle() throws Exception {
      AdamFolderManager folders = AdamFolderManager.getInstance();
      AdamFolder f = new AdamFolder("Sales", null, "sales desktops", new ArrayList<String>(),
            Arrays.asList(AdamFolder.ContentType.CONTENT_DESKTOP));
      folders.create(ctx, f);
      AdamFolder read = folders.getById(ctx, "Sales");
      assertEquals("sales desktops", read.getDescription());
      // The folder's DN is built from its ou under ctx.getFolderBaseDN(): for Sales that is
      // OU=Sales followed by that base.
      assertEquals("OU=Sales," + ctx.getFolderBaseDN(), read.getDn());

      // update gets a new object carrying the DN just read and the old content types, so only the
      // description changes, to renamed.
      folders.update(ctx, new AdamFolder("Sales", read.getDn(), "renamed", new ArrayList<String>(),
            read.getContentTypes()));
      assertEquals("renamed", folders.getById(ctx, "Sales").getDescription());
      assertTrue(folders.getAll(ctx).stream().anyMatch(x -> "Sales".equals(x.getOu())));

      folders.delete(ctx, "Sales");
      // After delete, getById is expected to return null for the missing folder rather than throw.
      assertNull(folders.getById(ctx, "Sales"));
   }

   @Test
   void disabledApplicationSourceReadsBackDisabled() throws Exception {
      AdamThinAppApplicationSourceManager sources = AdamThinAppApplicationSourceManager.getInstance();
      sources.create(ctx, new ThinAppApplicationSource("src1", "Source", "apps", "\\\\fs\\apps", false));
      sources.setEnable(ctx, "src1", false);
      assertTrue(sources.getById(ctx, "src1").isDisabled());
      sources.delete(ctx, "src1");
   }

   @Test
   void rolesListTheSeededAdministrators() throws Exception {
      AdamRoleManager roles = AdamRoleManager.getInstance();
      AdamRole admins = roles.getById(ctx, "Administrators");
      // Administrators is expected to exist already, flagged as built in, with exactly one admin
      // DN: a ForeignSecurityPrincipals entry under DirectoryStandIn.ROOT_DN.
      assertTrue(admins.isBuiltInRole());
      assertEquals(Collections.singletonList(
            "CN=S-1-5-21-1000-1000-1000-500,CN=ForeignSecurityPrincipals," + DirectoryStandIn.ROOT_DN),
            admins.getAdminDNs());
   }

   @Test
   void eventTemplateTextIsReadByEventName() throws Exception {
      // A plain LDAP connection to the same directory, on the port that start() returns, adds the
      // template entry directly; only the read goes through the manager.
      try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", DirectoryStandIn.start().getPort())) {
         // The pae-EventString value has the form NAME=text, and getTemplate for
         // BROKER_USERLOGGEDIN is expected to return the text after the equals sign.
         ldap.add("CN=en," + ctx.getEventTemplateBaseDN(), new Attribute("objectClass", "pae-EventStrings"),
               new Attribute("pae-EventString", "BROKER_USERLOGGEDIN=User {0} has logged in"));
      }
      assertEquals("User {0} has logged in",
            AdamEventTemplateManager.getInstance().getById(ctx, "en").getTemplate("BROKER_USERLOGGEDIN"));
   }
}
