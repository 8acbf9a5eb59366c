/*
 * Runs the Adam inventory managers against a directory that start brings up once for the whole
 * class, with one unpooled context shared by all four tests. Each of the first three tests creates
 * VC, VM, PM, pool or desktop entries under ids no other test uses. It reads them back through the
 * same manager singletons, then deletes them and checks that getById returns null. The last test
 * needs no directory: it filters and sorts an in-memory list of sessions.
 */
package com.vmware.vdi.adamwrapper.adam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.paging.SessionCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.Sorter;
import com.vmware.vdi.directory.standin.DirectoryStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Pools, desktops, machines, VC and session lists through the Adam managers on the directory stand-in. */
class AdamInventoryTest {

   /**
    * Opened in start after the directory is up and disposed in stop before the directory goes
    * down, so every test reads and writes through this one context.
    */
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
   void machinesAndVcLifecycle() throws Exception {
      AdamVCManager vcs = AdamVCManager.getInstance();
      vcs.create(ctx, new VC("vc1", "lab vc", "VC One", false, "https://127.0.0.1/sdk", "admin", "secret",
            5, 5, 5, 5, "uid-1", VC.SviType.DISABLED, null, null, null, null, false, 0,
            false, null, null, false, null, null, false));
      // Reading the entry back by id checks that the URL given to the constructor survives the
      // round trip through the directory.
      VC vc = vcs.getById(ctx, "vc1");
      assertEquals("https://127.0.0.1/sdk", vc.getUrl());

      AdamVMManager vms = AdamVMManager.getInstance();
      vms.create(ctx, new VM("vm1", "first", "vm-one", false, "10.0.0.1", "/dc/vm/vm-one", "vm-101",
            null, VM.VmState.READY));
      assertEquals(VM.VmState.READY, vms.getById(ctx, "vm1").getState());
      // getByName returns a list, and exactly one entry carries the name vm-one.
      assertEquals(1, vms.getByName(ctx, "vm-one").size());

      AdamPMManager pms = AdamPMManager.getInstance();
      pms.create(ctx, new PM("pm1", "physical", "PM One", "10.0.0.2", PM.OSVersion.WIN7, null,
            PM.PmState.AVAILABLE, null, null, false));
      PM pm = pms.getById(ctx, "pm1");
      assertEquals(PM.OSVersion.WIN7, pm.getOs());
      // Checks membership by id rather than a count, so other PM entries in the directory would
      // not break the assertion.
      assertTrue(pms.getAllDesktopPms(ctx, true).stream().anyMatch(p -> "pm1".equals(p.getId())));

      // Deletes run in reverse order of creation. The null results below show that getById returns
      // null for a deleted id rather than throwing.
      pms.delete(ctx, "pm1");
      vms.delete(ctx, "vm1");
      vcs.delete(ctx, "vc1");
      assertNull(pms.getById(ctx, "pm1"));
      assertNull(vms.getById(ctx, "vm1"));
      assertNull(vcs.getById(ctx, "vc1"));
   }

   @Test
   void manualAndAutomatedPoolsWithDesktops() throws Exception {
      AdamVMManager vms = AdamVMManager.getInstance();
      vms.create(ctx, new VM("vm2", "member", "vm-two", false, "10.0.0.3", "/dc/vm/vm-two", "vm-102",
            null, VM.VmState.READY));
      // The VM's DN, not its id, becomes the only member of the manual pool, and getByMachineId
      // then maps vm2 back to manual1.
      String vmDn = vms.getDN(ctx, "vm2");

      AdamPoolManager pools = AdamPoolManager.getInstance();
      pools.create(ctx, new DesktopPool("manual1", "manual pool", "Manual", false,
            new ArrayList<String>(Collections.singletonList(vmDn)), false, 0, DesktopPool.Type.Manual,
            false, false, null));
      pools.create(ctx, new DesktopPool("auto1", "automated", "Auto", false, DesktopPool.PowerPolicy.AlwaysOn,
            new ArrayList<String>(), null, false, 0, 2, false, DesktopPool.Type.NonPersistent, false,
            new HashMap<String, String>()));
      assertEquals("manual1", pools.getByMachineId(ctx, "vm2").getId());
      assertEquals(DesktopPool.Type.NonPersistent, pools.getById(ctx, "auto1").getType());

      // Passing false disables the pool, which the next read shows through isDisabled.
      pools.enablePool(ctx, "auto1", false);
      assertTrue(pools.getById(ctx, "auto1").isDisabled());

      AdamDesktopManager desktops = AdamDesktopManager.getInstance();
      // The desktop shares the id manual1 with its pool and points at the pool through its DN,
      // which the read-back compares a few lines down.
      desktops.create(ctx, new Desktop("manual1", "desk", "Manual Desktop", false, pools.getDN(ctx, "manual1"),
            new ArrayList<String>(), 0, Desktop.Protocols.RDP, false, true, null, null, null,
            new ArrayList<String>()));
      desktops.enableDesktop(ctx, "manual1", false);
      assertTrue(desktops.getById(ctx, "manual1").isDisabled());
      assertEquals(pools.getDN(ctx, "manual1"), desktops.getById(ctx, "manual1").getPoolDN());

      desktops.delete(ctx, "manual1");
      // The desktop goes first, both pools are removed in one call that takes a list of ids, and
      // the member VM is removed last.
      pools.delete(ctx, Arrays.asList("manual1", "auto1"));
      vms.delete(ctx, "vm2");
      assertNull(pools.getById(ctx, "auto1"));
      assertNull(desktops.getById(ctx, "manual1"));
   }

   @Test
   void desktopKeepsBlastAccessWhenReadBack() throws Exception {
      AdamDesktopManager desktops = AdamDesktopManager.getInstance();
      // Differs from the manual desktop above in the ninth argument, true here, and in a null pool
      // DN; the check finds it through getAll and reads isAppblastAccess.
      desktops.create(ctx, new Desktop("blast1", "desk", "Blast Desktop", false, null,
            new ArrayList<String>(), 0, Desktop.Protocols.RDP, true, true, null, null, null,
            new ArrayList<String>()));
      assertTrue(desktops.getAll(ctx).stream().anyMatch(d -> "blast1".equals(d.getId()) && d.isAppblastAccess()));
      desktops.delete(ctx, "blast1");
   }

   @Test
   void sessionsFilterAndSortNumerically() {
      List<Session> sessions = new ArrayList<Session>();
      // Builds alice9, alice10 and alice100, each with its number as lastSessionTicks.
      for (long ticks : new long[] {9, 10, 100}) {
         sessions.add(new Session("alice" + ticks, "CN=pool" + ticks, "host" + ticks, "s" + ticks,
               Session.CONNECTION_STATE.CONNECTED, new Date(), ticks, "RDP", null, null, null, null,
               null, null, null, null, null));
      }
      // Searching usernames for ALICE1 keeps alice10 and alice100 but not alice9, which the
      // expected result shows is a case-insensitive substring match; the anonymous subclass
      // supplies getStatusString.
      SessionCursorResultFilter filter = new SessionCursorResultFilter(
            Collections.singletonList(SessionCursorResultFilter.SearchField.username), "ALICE1") {
         @Override
         public String getStatusString(Session s) {
            return s.getConnectionState().name();
         }
      };
      List<Session> found = filter.doFilter(sessions);
      // Sorting descending on lastSessionTicks puts 100 before 10.
      found.sort(new Sorter("lastSessionTicks", Sorter.SortOrder.descending));
      assertEquals(Arrays.asList(100L, 10L),
            found.stream().map(Session::getLastSessionTicks).collect(Collectors.toList()));
   }
}
