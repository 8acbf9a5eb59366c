/*
 * Exercises the DesktopTracker singleton against an in-memory directory. refresh compares the
 * directory with what the tracker holds and reports only the differences to INotify callbacks,
 * between syncStarted and syncDone; updateMachineState layers agent reports on top. Listeners get
 * only the event types they declare, and a pool event notifier keeps delivering after one
 * subscriber throws. Before each test a new directory is built, a fresh Recorder is registered and
 * a refresh runs; the Recorder's calls are then cleared, so a test sees only what it causes
 * itself.
 */
package com.vmware.vdi.desktoptracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.vmware.vdi.sse.desktoptracker.event.publisher.EventNotifierFactory;
import com.vmware.vdi.sse.desktoptracker.event.subscriber.PoolEventSubscriber;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The tracker against an in-memory directory holding one pool with a VM and an RDS host.
 */
class DesktopTrackerTest {

   private static final String ROOT = "DC=vdi,DC=vmware,DC=int";
   /**
    * Both machines name this DN in pae-MemberDNOf, which puts them in pool1.
    */
   private static final String POOL_DN = "CN=pool1,OU=Server Groups," + ROOT;

   private InMemoryDirectoryServer ldap;
   /**
    * JUnit creates a new test instance for each test, so each test registers its own Recorder.
    */
   private final Recorder recorder = new Recorder();
   private final DesktopTracker tracker = DesktopTracker.getInstance();

   @BeforeEach
   void start() throws Exception {
      InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(ROOT);
      config.setSchema(null);
      // Port 0 picks a free port; ADAM_URL is set from getListenPort only after startListening,
      // once that port is known.
      config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
      ldap = new InMemoryDirectoryServer(config);
      ldap.add("dn: " + ROOT, "objectClass: domain", "dc: vdi");
      ldap.add("dn: OU=Server Groups," + ROOT, "objectClass: organizationalUnit");
      ldap.add("dn: OU=Servers," + ROOT, "objectClass: organizationalUnit");
      ldap.add("dn: " + POOL_DN, "objectClass: pae-ServerPool", "cn: pool1", "pae-ServerPoolType: 1");
      ldap.add("dn: CN=vm1,OU=Servers," + ROOT, "objectClass: pae-VM", "cn: vm1", "pae-MemberDNOf: " + POOL_DN,
            "pae-VmState: READY", "pae-SIDString: S-1-5-21-7");
      // rds1 is a pae-PM entry; a later test expects the tracker to hold it as an
      // UnManagedMachineInformation.
      ldap.add("dn: CN=rds1,OU=Servers," + ROOT, "objectClass: pae-PM", "cn: rds1", "pae-MemberDNOf: " + POOL_DN,
            "pae-OptMaximumSessions: 2");
      ldap.startListening();
      System.setProperty("ADAM_URL", "ldap://127.0.0.1:" + ldap.getListenPort());
      System.setProperty("ADAM_ROOT_DN", ROOT);
      // The callback is registered before the first refresh, and the calls that refresh causes are
      // cleared, so each test starts from an empty record.
      tracker.registerCallback(recorder);
      tracker.refresh();
      recorder.calls.clear();
   }

   @AfterEach
   void stop() {
      // shutDown(true) also closes any open client connections, so the next test's server starts
      // with none.
      ldap.shutDown(true);
      System.clearProperty("ADAM_URL");
      System.clearProperty("ADAM_ROOT_DN");
   }

   @Test
   void refreshReportsOnlyWhatChangedInTheDirectory() throws Exception {
      // One refresh has three changes to find: a replaced vm1 state, a deleted rds1 and a new vm2.
      // The isBeingMaintained assertion below expects this state change to show on vm1.
      ldap.modify("CN=vm1,OU=Servers," + ROOT, new Modification(ModificationType.REPLACE, "pae-VmState", "7"));
      ldap.delete("CN=rds1,OU=Servers," + ROOT);
      ldap.add("dn: CN=vm2,OU=Servers," + ROOT, "objectClass: pae-VM", "cn: vm2", "pae-MemberDNOf: " + POOL_DN);

      tracker.refresh();

      assertEquals("syncStarted", recorder.calls.get(0));
      assertEquals("syncDone", recorder.calls.get(recorder.calls.size() - 1));
      assertTrue(recorder.calls.contains("updateMachine vm1") && recorder.calls.contains("updateMachine vm2"));
      assertTrue(recorder.calls.contains("deleteMachine rds1"));
      // pool1 itself did not change, so no updatePool is expected; the message prints every
      // recorded call if one appears.
      assertFalse(recorder.calls.contains("updatePool pool1"), recorder.calls.toString());
      // "VM1" still finds vm1, so a lookup by cn is expected to ignore case.
      assertTrue(((VmInformation) tracker.getMachineInfoByCn("VM1")).isBeingMaintained());

      // The upper-cased DN finds the pool too, and it holds vm1 and the new vm2 after rds1 was
      // deleted.
      Set<MachineInformation> machines = tracker.getPoolInformation(POOL_DN.toUpperCase()).getMachines();
      assertEquals(2, machines.size());
      // The new machine is expected to point at the very PoolInformation object the tracker
      // returns for its pool.
      assertSame(tracker.getMachineInfoByCn("vm2").getPoolInformation(), tracker.getPoolInformation(POOL_DN));

      // a callback that comes later hears all the tracker holds as a sync
      Recorder late = new Recorder();
      // Registering replays the whole current state: syncStarted, updatePool pool1, updateMachine
      // for vm1 and vm2, then syncDone, which makes 5 calls; rds1 is gone, so it is not replayed.
      tracker.registerCallback(late);
      assertEquals(5, late.calls.size());
      assertTrue(late.calls.containsAll(List.of("syncStarted", "updatePool pool1", "updateMachine vm1", "updateMachine vm2")));
      assertEquals("syncDone", late.calls.get(4));
   }

   @Test
   void agentStateDecidesAvailabilityAndSurvivesRefresh() throws Exception {
      // vm1 was loaded by the refresh in start, but no agent state has been reported for it yet,
      // so it is neither alive nor available.
      VmInformation vm = (VmInformation) tracker.getMachineInfoByCn("vm1");
      assertFalse(vm.isAlive());
      assertFalse(vm.isAvailable());

      Map<String, String> session = new HashMap<>();
      session.put("STATE", "CONNECTED");
      // For a known machine the call returns true and notifies at once; the calls were cleared in
      // start, so that notification is the first entry.
      assertTrue(tracker.updateMachineState("vm1", new MachineState(Collections.emptyMap(), Collections.singletonList(session))));
      assertEquals("updateMachine vm1", recorder.calls.get(0));
      // The refresh rereads the directory, and the agent state reported just before is expected to
      // be kept.
      tracker.refresh();
      vm = (VmInformation) tracker.getMachineInfoByCn("vm1");
      assertTrue(vm.isAlive() && vm.isAcceptingConnections() && vm.isPoweredOn());
      assertEquals(1, vm.getBrokeredSessions());
      // One connected session makes vm1 busy and assigned, so it is not available even though it
      // accepts connections.
      assertTrue(vm.isBusy() && vm.isAssigned());
      assertFalse(vm.isAvailable());

      // rds1 gets an agent error code together with a connected session.
      tracker.updateMachineState("rds1", new MachineState(
            Collections.singletonMap(VmInformation.AgentAttribute.ERROR_CODE.name(), "AGENT_ERR_DOMAIN_FAILURE"),
            Collections.singletonList(session)));
      MachineInformation rds = tracker.getMachineInfoByCn("rds1");
      assertTrue(rds instanceof UnManagedMachineInformation);
      assertTrue(rds.isAlive());
      // With an error code set, the machine is still alive but is not expected to accept
      // connections.
      assertFalse(rds.isAcceptingConnections());
      assertFalse(rds.isBusy());
      // An unknown cn returns false, and null attribute and session lists are accepted for it.
      assertFalse(tracker.updateMachineState("nosuch", new MachineState(null, null)));
   }

   @Test
   void eventsReachOnlyListenersHandlingTheirType() {
      List<String> received = new ArrayList<>();
      DesktopTrackerEventListener listener = new DesktopTrackerEventListener() {
         public void onEvent(EventData eventData) {
            received.add(eventData.eventType);
         }

         public void onShutdown() {
         }

         public Set<String> getEventsHandled() {
            // The listener declares only the upper-case type "CONNECTED".
            return Collections.singleton("CONNECTED");
         }
      };
      tracker.addEventListener(listener);
      EventData connected = new SessionEventData();
      // Lower-case "connected" is still expected to reach the listener, so type matching ignores
      // case, and the event keeps the type as it was set.
      connected.eventType = "connected";
      EventData startup = new EventData();
      // STARTUP is not in the listener's set, so it is expected to be dropped.
      startup.eventType = "STARTUP";
      tracker.postEvent(connected);
      tracker.postEvent(startup);
      assertEquals(Collections.singletonList("connected"), received);
   }

   @Test
   void aSubscriberThatFailsDoesNotStopDeliveryToTheOthers() {
      List<String> received = new ArrayList<>();
      // A LinkedHashSet keeps insertion order, so the failing subscriber is called first and the
      // good one must still be reached after it throws.
      Set<PoolEventSubscriber> subscribers = new LinkedHashSet<>();
      subscribers.add(subscriber(null));
      subscribers.add(subscriber(received));
      EventData ended = new EventData();
      ended.eventType = "ENDED";
      // The notifier is run directly on the test thread, so delivery has finished when the
      // assertion runs.
      EventNotifierFactory.JmsEvent.JMS_EVENT.getNotifier(subscribers, ended).run();
      assertEquals(Collections.singletonList("ENDED"), received);
   }

   /** Records the events it gets; with null it fails like a subscriber whose client has gone. */
   private static PoolEventSubscriber subscriber(List<String> received) {
      return new PoolEventSubscriber() {
         public void updateMachine(MachineInformation machineinfo) {
         }

         public void deleteMachine(MachineInformation machineinfo) {
         }

         public void updatePool(PoolInformation poolInfo) {
         }

         public void deletePool(PoolInformation poolInfo) {
         }

         public void syncStarted() {
         }

         public void syncDone() {
         }

         public void onEvent(EventData eventData) {
            if (received == null) {
               throw new IllegalStateException("client connection closed");
            }
            received.add(eventData.eventType);
         }

         public boolean isReady() {
            return true;
         }
      };
   }

   private static class Recorder implements INotify {
      /**
       * A synchronized list, in case callbacks run on a thread other than the test's.
       */
      final List<String> calls = Collections.synchronizedList(new ArrayList<>());

      public void updatePool(PoolInformation pool) {
         calls.add("updatePool " + pool.getName());
      }

      public void deletePool(PoolInformation pool) {
         calls.add("deletePool " + pool.getName());
      }

      public void updateMachine(MachineInformation machine) {
         calls.add("updateMachine " + machine.getCn());
      }

      public void deleteMachine(MachineInformation machine) {
         calls.add("deleteMachine " + machine.getCn());
      }

      public void syncStarted() {
         calls.add("syncStarted");
      }

      public void syncDone() {
         calls.add("syncDone");
      }
   }
}
