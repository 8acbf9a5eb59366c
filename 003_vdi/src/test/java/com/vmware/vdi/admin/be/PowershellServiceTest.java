package com.vmware.vdi.admin.be;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.adamwrapper.adam.AdamEventsDatabaseManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.service.AdminBackendService;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.events.server.forwarders.database.EventReport;
import com.vmware.vdi.events.server.forwarders.database.connectors.EventDBConnection;
import com.vmware.vdi.powershell.PowershellServiceClient;
import com.vmware.vdi.powershell.PowershellServiceClient45;
import com.vmware.vim25.InMemoryVim;
import com.vmware.vim25.ManagedObjectReference;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The PowerShell snap-in's calls reach AdminBackendService through the message framework. */
class PowershellServiceTest {

   /**
    * Differs from the 18444 that `VirtualizationManagerTest` registers its manager on.
    */
   private static final int VC_PORT = 18446;
   private static VDIContext ctx;
   /** A machine as the snap-in names it: its type, a dash, its managed object id. */
   private static String vmId;
   /**
    * Read back from `VCManager` after the snap-in has added the manager, since the client call
    * returns only a boolean.
    */
   private static String vcId;

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn.start();
      ctx = VDIContextFactory.defaultVDIContextUnpooled();
      // The credentials registered here are the ones `AddViewVC` passes below;
      // `managerWithWrongCredentialsIsRefused` passes a different password against them.
      InMemoryVim vim = InMemoryVim.register("127.0.0.1", VC_PORT, "6.0", "admin", "secret");
      ManagedObjectReference dc = vim.addDatacenter("dc");
      ManagedObjectReference cluster = vim.addCluster(dc, "c1");
      ManagedObjectReference host = vim.addHost(cluster, "h1", "6.0.0");
      ManagedObjectReference ds = vim.addDatastore(cluster, "ds1", "VMFS", 1L << 40, 1L << 39);
      // The VM folder is taken from the datacenter's `vmFolder` property, and the new machine's
      // managed object value is joined to the type prefix.
      vmId = "VirtualMachine-" + vim.addVm((ManagedObjectReference) vim.get(dc, "vmFolder"), "desk1", false, "winXPProGuest", "vmx-08",
            host, ds).get_value();
      // Added with the template flag set; `automaticPoolAddedThroughTheSnapIn` names it as
      // "/dc/vm/tmpl".
      vim.addVm((ManagedObjectReference) vim.get(dc, "vmFolder"), "tmpl", true, "windows7Guest", "vmx-08", host, ds);
      // The spec named "spec1" by both automatic pool calls.
      vim.addCustomizationSpec("spec1", "Windows");
      // The service must be running before any client call below, including the `AddViewVC` that
      // follows.
      assertTrue(AdminBackendService.Start());
      // Adds the manager through the snap-in path, so it is stored in the directory where
      // `VCManager` finds it on the next line.
      assertTrue(new PowershellServiceClient().AddViewVC("127.0.0.1", null, true, VC_PORT, "admin", null, "secret", null,
            "lab", null, null, false, null, null, null));
      // Index 0 is the manager just added; the wrong-credentials test stores none, so it is the
      // only one.
      vcId = ((VC) VCManager.getInstance().getVCs(ctx).get(0)).getId();
   }

   @AfterAll
   static void stop() {
      ctx.disposeContext();
      // Unregistered on the same address and port it was registered on in `start()`.
      InMemoryVim.unregister("127.0.0.1", VC_PORT);
      DirectoryStandIn.stop();
   }

   @Test
   void managerAddedThroughTheSnapInIsUpdated() {
      // the update compares the stored password with the one it keeps, and logs on with it
      assertTrue(new PowershellServiceClient().UpdateViewVC(vcId, null, null, null, null, null, null, null, "updated",
            null, null, null, null, null, null, null));
      // The description passed to `UpdateViewVC` is read back from the directory through
      // `VCManager`.
      assertEquals("updated", VCManager.getInstance().getVCById(ctx, vcId).getDescription());
   }

   @Test
   void manualPoolThroughTheSnapIn() {
      // the manager added in start(); then a manual pool of its VM is added, read, listed and removed
      PowershellServiceClient ps = new PowershellServiceClient();
      PropertyBag vcs = new PropertyBag();
      // Filters the managers by the address 127.0.0.1.
      assertTrue(ps.GetViewVC(null, null, null, "127.0.0.1", null, null, null, null, vcs));
      // Item 0's subbag holds one element per matching manager; here that is the single manager
      // from `start()`.
      assertEquals(1, vcs.getPropertyItem(0).subbag.elements.size());

      // The pool's one machine is the desktop VM, named by `vmId` in the snap-in's type-dash-id
      // form.
      assertTrue(ps.AddManualPool("ps1", "from the snap-in", "PS One", false, "AlwaysOn", vcId, null, null, vmId,
            false, "Never", null, "Persistent", null, null, null, null, null));
      PropertyBag pools = new PropertyBag();
      assertTrue(ps.GetPool("ps1", null, null, null, null, null, null, pools));
      assertEquals(1, pools.getPropertyItem(0).subbag.elements.size());
      PropertyBag vms = new PropertyBag();
      assertTrue(ps.GetDesktopVM(vcId, null, "ps1", null, null, null, null, null, vms));
      // Listing desktop VMs of pool "ps1" on the manager finds that one machine.
      assertEquals(1, vms.getPropertyItem(0).subbag.elements.size());

      assertTrue(ps.RemovePool("ps1", false, false));
      // An id that names no pool makes `RemovePool` return false rather than throw.
      assertFalse(ps.RemovePool("nopool", false, false));
   }

   @Test
   void automaticPoolAddedThroughTheSnapIn() {
      // template, VM folder, resource pool, datastore and customization spec are checked on the manager
      PowershellServiceClient ps = new PowershellServiceClient();
      // Folder, resource pool, template and datastore are given as inventory paths under "/dc";
      // the second of the three counts comes back below as `maximumCount`.
      assertTrue(ps.AddAutomaticPool("auto1", "clones", "Auto One", false, vcId, "Persistent", "/dc/vm",
            "/dc/host/c1/Resources", "/dc/vm/tmpl", "/dc/host/c1/ds1", "spec1", 1, 2, 1, null, null, "auto-",
            "AlwaysOn", false, true, true, false, "Never", null, null, null, null, null, null, null));
      PropertyBag pools = new PropertyBag();
      assertTrue(ps.GetPool("auto1", null, null, null, null, null, null, pools));
      // The pool's own properties sit two levels down: the result list's bag, then the first
      // pool's bag.
      PropertyBag pool = pools.getPropertyItem(0).subbag.getPropertyItem(0).subbag;
      assertEquals("Auto One", pool.get("displayName", null));
      // Numbers come back as strings, so the count 2 is read as "2".
      assertEquals("2", pool.get("maximumCount", null));
      assertEquals("auto-", pool.get("namePrefix", null));
      // reconfigured through the snap-in, then read back
      assertTrue(ps.UpdateAutomaticPool("auto1", "clones", "Auto Two", false, "/dc/host/c1/Resources", "/dc/vm/tmpl",
            "/dc/host/c1/ds1", "spec1", 1, 3, 1, null, null, "auto-", "AlwaysOn", false, true, true, false, "Never",
            null, null, null, null, null, null, null));
      pools = new PropertyBag();
      assertTrue(ps.GetPool("auto1", null, null, null, null, null, null, pools));
      pool = pools.getPropertyItem(0).subbag.getPropertyItem(0).subbag;
      assertEquals("Auto Two", pool.get("displayName", null));
      assertEquals("3", pool.get("maximumCount", null));
      assertTrue(ps.RemovePool("auto1", false, false));
   }

   @Test
   void poolEntitledThroughTheSnapIn() {
      // the snap-in sends Pool_id and Sid, then a closing message; the user is seeded in the directory
      PowershellServiceClient ps = new PowershellServiceClient();
      assertTrue(ps.AddManualPool("ps2", null, "PS Two", false, "AlwaysOn", vcId, null, null, vmId,
            false, "Never", null, "Persistent", null, null, null, null, null));
      String sid = "S-1-5-21-1000-1000-1000-500";
      // The SID is the user seeded in the directory, so the entitlement is accepted.
      assertTrue(ps.AddPoolEntitlement("ps2", sid, new PropertyBag()));
      PropertyBag entitled = new PropertyBag();
      assertTrue(ps.GetPoolEntitlement("ps2", entitled));
      // The entitled SID is read back from the first entitlement's nested bag.
      assertEquals(sid, entitled.getPropertyItem(0).subbag.getPropertyItem(0).subbag.get("sid", null));
      // A SID that was not seeded in the directory is refused.
      assertFalse(ps.AddPoolEntitlement("ps2", "S-1-5-21-9-9-9-9", new PropertyBag()));
      // the last entitlement of the environment goes only when forced
      assertFalse(ps.RemovePoolEntitlement("ps2", sid, false, new PropertyBag()));
      assertTrue(ps.RemovePoolEntitlement("ps2", sid, true, new PropertyBag()));
      entitled = new PropertyBag();
      assertTrue(ps.GetPoolEntitlement("ps2", entitled));
      // After the forced removal the pool has no entitlements, so the nested list is empty.
      assertEquals(0, entitled.getPropertyItem(0).subbag.elements.size());
      assertTrue(ps.RemovePool("ps2", false, false));
   }

   @Test
   void checkedOutDesktopIsListed() throws Exception {
      // a machine of a pool, checked out to a user as the directory records it
      PowershellServiceClient ps = new PowershellServiceClient();
      assertTrue(ps.AddManualPool("ps3", null, "PS Three", false, "AlwaysOn", vcId, null, null, vmId,
            false, "Never", null, "Persistent", null, null, null, null, null));
      // The directory id of the pool's single machine, needed to find its entry's DN.
      String vm = AdamVMManager.getInstance().getByPoolId(ctx, "ps3").get(0).getId();
      // The `true` argument makes the attribute names case-insensitive.
      BasicAttributes offline = new BasicAttributes(true);
      offline.put("pae-OfflineState", "checked out");
      offline.put("pae-OfflineGUID", "guid-1");
      offline.put("pae-OfflineUser", "S-1-5-21-1000-1000-1000-500");
      // Adds the three offline attributes to the machine's entry, recording a checkout to the
      // seeded user.
      ctx.getDirContext().modifyAttributes(AdamVMManager.getInstance().getDN(ctx, vm), DirContext.ADD_ATTRIBUTE, offline);
      PropertyBag out = new PropertyBag();
      // `GetCheckedOutDesktop` is called on the `PowershellServiceClient45` client, not the base
      // client.
      assertTrue(new PowershellServiceClient45().GetCheckedOutDesktop("ps3", out));
      PropertyBag desktop = out.getPropertyItem(0).subbag.getPropertyItem(0).subbag;
      assertEquals("guid-1", desktop.get("checkout_guid", null));
      assertEquals("S-1-5-21-1000-1000-1000-500", desktop.get("user_sid", null));
      assertTrue(ps.RemovePool("ps3", false, false));
   }

   @Test
   void licenceIsRefused() {
      PowershellServiceClient ps = new PowershellServiceClient();
      assertFalse(ps.SetLicense("AAAAA-BBBBB-CCCCC-DDDDD-EEEEE"));
      // With no key stored, reading the licence fails as well.
      assertFalse(ps.GetLicense(new PropertyBag()));
   }

   @Test
   void managerWithWrongCredentialsIsRefused() {
      PowershellServiceClient ps = new PowershellServiceClient();
      // The password does not match the one registered for the in-memory manager, so the add fails
      // and nothing is stored.
      assertFalse(ps.AddViewVC("127.0.0.1", null, true, VC_PORT, "admin", null, "wrong", null, "other", null, null,
            false, null, null, null));
   }

   @Test
   void eventReportsThroughTheSnapIn() throws Exception {
      // the events database set in the directory, one login stored in it an hour ago
      EventsDatabase db = new EventsDatabase("psdb", "Events", "", "127.0.0.1", 1433,
            EventsDatabase.DatabaseType.SQLSERVER, "psevents", "sa", "secret", "ev_", EventsDatabase.EventLongevity.ONE_WEEK);
      // Stored in the directory, where the report calls below look up the events database.
      AdamEventsDatabaseManager.getInstance().create(ctx, db);
      // The event's time and both report windows are computed from this value.
      long hourAgo = System.currentTimeMillis() - 3600 * 1000L;
      Map<String, Object> extras = new HashMap<String, Object>();
      extras.put(EventAttribute.PROP_USER_DISPLAY.toString(), "AD\\alice");
      extras.put(EventAttribute.PROP_SOURCE.toString(), "test");
      extras.put(EventAttribute.PROP_ACK.toString(), Boolean.TRUE);
      extras.put(EventAttribute.PROP_TIME.toString(), new Date(hourAgo));
      EventDBConnection events = new EventDBConnection(db);
      // The connection is initialised before the insert and closed after it.
      events.init();
      events.insertEvent(new Event(EventType.BROKER_USERLOGGEDIN, extras, "node1"), true);
      events.close();

      PowershellServiceClient45 ps = new PowershellServiceClient45();
      PropertyBag reports = new PropertyBag();
      assertTrue(ps.GetEventReportList(reports));
      // The report list maps the key "user_events" to that report's description.
      assertEquals(EventReport.USER_EVENTS.getDescription(), reports.getPropertyItem(0).subbag.get("user_events", null));
      // the login is in the last two hours' report, not in the hour before
      PropertyBag report = new PropertyBag();
      // Window start is hourAgo - 3600 s, two hours back, with no end, so the login at hourAgo
      // falls inside it.
      assertTrue(ps.GetEventReport("user_events", new Date(hourAgo - 3600 * 1000L), null, report));
      assertEquals("AD\\alice", report.getPropertyItem(0).subbag.getPropertyItem(0).subbag
            .get(EventAttribute.PROP_USER_DISPLAY.toString(), null));
      report = new PropertyBag();
      // Window from three hours back to 60 s before the login, so the login falls outside and the
      // list is empty.
      assertTrue(ps.GetEventReport("user_events", new Date(hourAgo - 7200 * 1000L), new Date(hourAgo - 60 * 1000L), report));
      assertEquals(0, report.getPropertyItem(0).subbag.elements.size());
   }
}
