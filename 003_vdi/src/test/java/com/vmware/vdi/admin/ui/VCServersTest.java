/*
 * Tests the console's add, list, test, update and remove calls for virtualization managers against
 * three in-memory managers and one in-memory composer. The seed step registers each manager with
 * one datacenter, cluster, host, datastore and VM, and every test then drives VCServerBean through
 * an administrator console. Each test takes a different manager (users admin1, admin2 and admin0),
 * so the servers one test adds do not collide with another's. The form and id helpers build the
 * add form and find a listed server by its user name.
 */
package com.vmware.vdi.admin.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.SviService.InMemorySvi;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.MultiMonSetting;
import com.vmware.vdi.admin.be.RemoteUeSetting;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vim25.InMemoryVim;
import com.vmware.vim25.ManagedObjectReference;

import flex.messaging.io.amf.ASObject;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The console's virtualization manager servers (VCServerBean), on in-memory managers and an
 * in-memory image composer.
 */
class VCServersTest extends AdminWebAppFixture {

   /**
    * The three managers listen on this port and the next two: 18381, 18382 and 18383.
    */
   private static final int VC_PORT = 18381;
   /**
    * The one composer is registered here with the credentials of manager 0 (admin0, secret).
    */
   private static final int SVI_PORT = 18389;

   @BeforeAll
   static void seed() {
      // Manager i gets the user admin<i>, so manager 1 on port 18382 is logged into as admin1.
      for (int i = 0; i < 3; i++) {
         InMemoryVim vim = InMemoryVim.register("127.0.0.1", VC_PORT + i, "6.0", "admin" + i, "secret");
         ManagedObjectReference dc = vim.addDatacenter("dc");
         ManagedObjectReference cluster = vim.addCluster(dc, "c1");
         // The datastore is given two sizes, 2^40 and 2^39 bytes, so the second is half the first.
         ManagedObjectReference ds = vim.addDatastore(cluster, "ds1", "VMFS", 1L << 40, 1L << 39);
         // The VM goes into the datacenter's vmFolder, and its host is created inline in the same
         // cluster.
         vim.addVm((ManagedObjectReference) vim.get(dc, "vmFolder"), "vm1", false, "windows7Guest", "vmx-08",
               vim.addHost(cluster, "h1", "6.0.0"), ds);
      }
      // Registered after the managers, and its login is that of manager 0, which is the only test
      // that adds a composer.
      InMemorySvi.register("127.0.0.1", SVI_PORT, "7.0", "admin0", "secret");
   }

   @AfterAll
   static void unregister() {
      // Unregisters the same three ports the seed step registered, so other test classes can reuse
      // them.
      for (int i = 0; i < 3; i++) {
         InMemoryVim.unregister("127.0.0.1", VC_PORT + i);
      }
      InMemorySvi.unregister("127.0.0.1", SVI_PORT);
   }

   @Test
   void managerIsAddedListedTestedUpdatedAndRemoved() throws Exception {
      Console c = administrator();
      // Starts with the wrong password, so the first add must fail.
      HashMap<String, Object> form = form(1, "wrong");
      // A failed add answers with a one-element list, and no server with user admin1 is listed
      // afterwards.
      assertEquals(1, ((List<?>) c.call("VCServerBean", "addVCenter", form, 0)).size());
      assertEquals(null, id(c, "admin1"));
      form.put("password", "secret");
      // An empty list is the answer for a successful add.
      assertEquals(List.of(), c.call("VCServerBean", "addVCenter", form, 0));
      String id = id(c, "admin1");
      assertEquals("lab 1", ((ASObject) c.call("VCServerBean", "getServerById", id)).get("displayName"));
      // Only checks that the connection test does not throw; its result is not inspected.
      c.call("VCServerBean", "testVC", id, form, true);
      form.put("displayName", "lab one");
      c.call("VCServerBean", "updateVCenter", id, form, 0);
      assertEquals("lab one", ((ASObject) c.call("VCServerBean", "getServerById", id)).get("displayName"));
      assertEquals(List.of(), c.call("VCServerBean", "removeServer", id));
      assertEquals(null, id(c, "admin1"));
   }

   @Test
   void managerAPoolUsesIsNotRemoved() throws Exception {
      Console c = administrator();
      c.call("VCServerBean", "addVCenter", form(2, "secret"), 0);
      String id = id(c, "admin2");
      // Creates a manual pool on this server's first VM, so the server is referenced by a pool.
      try (VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled()) {
         InventoryVMNode vm = (InventoryVMNode) VCManager.getInstance()
               .getVMsFromVC(ctx, id, DesktopPool.Type.IndividualVC, null).get(0);
         DesktopManager.getInstance().addManualDesktop(ctx, "onvc2", null, "On VC 2", true,
               DesktopPool.PowerPolicy.AlwaysOn, id, List.of(vm), false, 0, false, DesktopPool.Persistence.Persistent,
               new RemoteUeSetting(), "/", null, false, new MultiMonSetting(), false, false, 0, null, null, false, null,
               DesktopPool.TransparentPageSharingScope.VM);
      }
      // The refused removal answers with a one-element list, and the server stays listed under the
      // same id.
      assertEquals(1, ((List<?>) c.call("VCServerBean", "removeServer", id)).size());
      assertEquals(id, id(c, "admin2"));
   }

   /** A manager with a standalone composer: its certificate, and the composer's directory domains. */
   @Test
   void certificateAndComposerDomains() throws Exception {
      Console c = administrator();
      HashMap<String, Object> form = form(0, "secret");
      // The composer fields point at the in-memory composer on SVI_PORT, with the manager's own
      // login.
      form.put("composerServerName", "127.0.0.1");
      form.put("composerPort", SVI_PORT);
      assertEquals(List.of(), c.call("VCServerBean", "addVCenter", form, 2));
      String id = id(c, "admin0");
      form.put("displayName", "with composer");
      c.call("VCServerBean", "updateVCenter", id, form, 2);
      // The in-memory manager's certificate must be reported as valid.
      assertTrue((Boolean) ((ASObject) c.call("VCServerBean", "validateCertificate", id)).get("certValid"));
      // No pool on this server uses the composer yet.
      assertFalse((Boolean) c.call("VCServerBean", "hasSVIPool", id));
      // Adds directory domain ad.test, with user svc, to the composer, which the domain listing
      // below must then return first.
      c.call("VCServerBean", "addAdmin", "ad.test", "svc", "pw", "127.0.0.1", SVI_PORT, "admin0", "secret");
      List<?> domains = (List<?>) c.call("VCServerBean", "getComposerDomains", id, "127.0.0.1", null, SVI_PORT,
            "admin0", true, true, "admin0", null);
      assertEquals("ad.test", ((ASObject) domains.get(0)).get("fqdn"));
      assertEquals("svc", ((ASObject) domains.get(0)).get("logonUser"));
   }

   /** The add form for the in-memory manager i (user admin<i>). */
   private static HashMap<String, Object> form(int i, String password) {
      // Holds only the fields the add and update calls read here; tests add the composer fields
      // themselves.
      HashMap<String, Object> form = new HashMap<String, Object>();
      form.put("serverName", "127.0.0.1");
      form.put("port", VC_PORT + i);
      form.put("username", "admin" + i);
      form.put("password", password);
      form.put("displayName", "lab " + i);
      return form;
   }

   /** The listed manager's id whose user is given, or null. */
   private static String id(Console c, String user) throws Exception {
      // Scans the list in order and returns the first server whose userName matches, or null once
      // the list is exhausted.
      for (Object vc : (List<?>) c.call("VCServerBean", "getServers")) {
         if (user.equals(((ASObject) vc).get("userName"))) {
            return (String) ((ASObject) vc).get("id");
         }
      }
      return null;
   }
}
