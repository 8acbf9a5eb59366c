/*
 * Fills the process-wide "DomainHealth" tracker with one object per broker and domain, each
 * written by a single updater push. It then builds a DomainMonitor per broker and checks the
 * broker list, the state judged for each domain, the problem flag and the property bag. The
 * tracker is shared for the whole process, so objects added here stay for later tests. Reporting
 * the same broker and domain twice would be refused with AddException.
 */
package com.vmware.vdi.coreadmin.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * What the domain health reporter pushes into the "DomainHealth" tracker, per broker and domain,
 * the domain monitor of each broker reads back and judges by trust type and contactability.
 */
class DomainMonitorTest {

   private static void report(String broker, String domain, String trust, String contactable, boolean nt4)
         throws Exception {
      TrackerInstance tracker = TrackerManager.getInstance().getTrackerInstance(DomainMonitor.DOMAIN_HEALTH_TRACKER_NAME);
      // The id joins broker and domain, e.g. "CB1|AD", so the same domain may be reported by
      // several brokers.
      TrackerObject to = new TrackerObject(broker + "|" + domain);
      tracker.addTrackerObject(to, true);
      // Taken right after the add, before any push, so the push is not refused as stale.
      TrackerObject.Updater u = to.getUpdater();
      u.setString(DomainMonitor.TrackerAttributes.ATTR_DOMAIN_NAME.toString(), domain);
      u.setString(DomainMonitor.TrackerAttributes.ATTR_DOMAIN_DNS.toString(), domain.toLowerCase() + ".test");
      u.setString(DomainMonitor.TrackerAttributes.ATTR_DOMAIN_TRUSTTYPE.toString(), trust);
      u.setString(DomainMonitor.TrackerAttributes.ATTR_DOMAIN_CONTACTABLE.toString(), contactable);
      u.setString(DomainMonitor.TrackerAttributes.ATTR_DOMAIN_ISNT4.toString(), Boolean.toString(nt4));
      to.pushUpdates(u);
   }

   @Test
   void eachBrokersMonitorJudgesItsDomains() throws Exception {
      report("CB1", "AD", "PRIMARYDOMAIN", "FULLYACCESSIBLE", false);
      report("CB1", "ONEWAY", "TOBROKER", "CANNOTBIND", false);
      report("CB1", "OLD", "TWOWAY", "UNCONTACTABLE", true);
      report("CB2", "CHILD", "TWOWAY", "CANNOTBIND", false);

      // Four objects from two brokers yield just the two broker names.
      assertEquals(List.of("CB1", "CB2"), DomainMonitor.getAllDomainMonitorIdentities());
      DomainMonitor cb1 = new DomainMonitor("CB1");
      // A one-way trust that cannot bind only warns; an NT4 domain cannot be judged.
      assertFalse(cb1.isProblem());
      assertEquals(DomainInfo.DomainState.OK, cb1.getDomainHealth("AD").getState());
      assertEquals(DomainInfo.DomainState.WARN, cb1.getDomainHealth("ONEWAY").getState());
      assertEquals(DomainInfo.DomainState.UNKNOWN, cb1.getDomainHealth("OLD").getState());
      PropertyBag bag = cb1.toPropertyBag();
      assertEquals("CB1", bag.get("netbiosName", null));
      // Only CB1's three domains appear; CB2's CHILD is left out.
      assertEquals(3, bag.getBag("domains").getBags().size());

      // A two-way trust is expected to bind.
      DomainMonitor cb2 = new DomainMonitor("CB2");
      assertTrue(cb2.isProblem());
      assertEquals(DomainInfo.DomainState.ERROR, cb2.getDomainHealth("CHILD").getState());
   }
}
