/*
 * Exercises application pools, farms, entitlements, users and sessions through Console calls
 * against records added to vlsi and entries in the directory. seed builds a Root access group with
 * Sales beneath it, farm-1 named Farm-A in Sales, and an OK health record; health replaces that
 * record, and the test that changes it restores OK in a finally block. publish adds an application
 * pool on farm-1 and finds it by name, and each test publishes its own application name, so tests
 * that share the farm do not see each other's pools. The last test starts an agent against an
 * embedded router and the directory so that a real session reaches the console, and reported polls
 * the console until the agent's report shows the expected state.
 */
package com.vmware.vdi.admin.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.agent.core.AgentHost;
import com.vmware.vdi.agent.messageserver.Main;
import com.vmware.vdi.commonutils.Base64URL;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;
import com.vmware.vdi.sessionclientapi.FarmImp;
import com.vmware.vdi.sessionclientapi.SDMessageManager;
import com.vmware.vdi.sessionclientapi.User;
import com.vmware.vdi.sessionclientapi.launchcontext.AbstractSessionLaunchContext;
import com.vmware.vdi.sessionclientapi.launchcontext.SessionLaunchContext;
import com.vmware.vdi.timingprofiler.broker.LaunchTimingProfiler;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.AccessGroupIdImpl;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.ApplicationIdImpl;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.FarmIdImpl;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.RDSServerIdImpl;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.SessionIdImpl;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.UserOrGroupIdImpl;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.Session;

import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;
import flex.messaging.messages.ErrorMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.calvero.modules.jms.broker.AgentPairingResponder;
import net.calvero.modules.jms.broker.EmbeddedRouter;
import net.calvero.workspace.windowsagent.properties.WSProperties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Application pools, entitled users and sessions: ApplicationPoolsFlexAdapter, UserBean,
 * UserFlexAdapter and SessionService on the VLSI service and the directory; the agents' sessions
 * in ActiveSessionsFlexAdapter.
 */
class SessionsAndUsersTest extends AdminWebAppFixture {

   /**
    * The SID used for entitlements, user details and the sessions that session() records.
    */
   private static final String ALICE = "S-1-5-21-1000-1000-1000-1101";
   /**
    * Used as farmId for every published application and as the key of the farm's health record.
    */
   private static final FarmId FARM = new FarmIdImpl("farm-1");
   /**
    * The farm and every session are in this access group, which the console shows as "Sales" in
    * folderName, folderId and a user's description.
    */
   private static final AccessGroupId SALES = new AccessGroupIdImpl("access-group-sales");

   @BeforeAll
   static void seed() throws Exception {
      // Root has no parent; Sales is its child, giving a two-level folder tree.
      AccessGroupId root = new AccessGroupIdImpl("access-group-root");
      vlsi.addRecord(AccessGroup.class, root, folder(root, "Root", null));
      vlsi.addRecord(AccessGroup.class, SALES, folder(SALES, "Sales", root));
      // Only the id, name and access group are set on the farm.
      Farm.FarmInfo farm = new Farm.FarmInfo();
      farm.id = FARM;
      farm.data = new Farm.FarmData();
      farm.data.name = "Farm-A";
      farm.data.accessGroup = SALES;
      vlsi.addRecord(Farm.class, FARM, farm);
      // The baseline: OK with no missing applications, so published pools show AVAILABLE.
      health("OK");
   }

   private static AccessGroup.AccessGroupInfo folder(AccessGroupId id, String name, AccessGroupId parent) {
      AccessGroup.AccessGroupInfo info = new AccessGroup.AccessGroupInfo();
      info.id = id;
      info.base = new AccessGroup.AccessGroupBase();
      info.base.name = name;
      info.base.parent = parent;
      return info;
   }

   private static UserOrGroupId userOrGroup(String sid) {
      // The SID is Base64URL-encoded after the UserOrGroup/ prefix; session() uses this to build
      // the user reference it records.
      return new UserOrGroupIdImpl("UserOrGroup/" + Base64URL.encode(sid));
   }

   /** The farm's health as monitoring reports it: its state, and per RDS server the pools it lacks. */
   private static void health(String state, String... missingPerServer) {
      // Builds a whole new FarmHealthInfo on each call, so missing applications from an earlier
      // call are not carried over.
      FarmHealth.FarmHealthInfo h = new FarmHealth.FarmHealthInfo();
      h.id = FARM;
      h.name = "Farm-A";
      h.health = state;
      // The farm always has the same two servers, rds-1 and rds-2.
      h.rdsServerHealth = new FarmHealth.RDSServerHealthInfo[] { server("rds-1"), server("rds-2") };
      // The i-th argument marks one application missing on the i-th server: health("OK", id) marks
      // it on rds-1 only, health("OK", id, id) on both, and a third argument would throw
      // ArrayIndexOutOfBoundsException.
      for (int i = 0; i < missingPerServer.length; i++) {
         FarmHealth.MissingApplicationInfo m = new FarmHealth.MissingApplicationInfo();
         m.id = new ApplicationIdImpl(missingPerServer[i]);
         h.rdsServerHealth[i].missingApplications = new FarmHealth.MissingApplicationInfo[] { m };
      }
      vlsi.addRecord(FarmHealth.class, FARM, h);
   }

   private static FarmHealth.RDSServerHealthInfo server(String name) {
      FarmHealth.RDSServerHealthInfo s = new FarmHealth.RDSServerHealthInfo();
      s.name = name;
      // The server's id and name are the same string.
      s.id = new RDSServerIdImpl(name);
      return s;
   }

   /** Publishes an application of the farm (the administrator confirmed its path) and returns its pool. */
   private static ASObject publish(Console c, String name) throws Exception {
      // Adds the pool from the application map, then scans the listing by name; an absent pool
      // ends in the AssertionError below.
      c.call("ApplicationPoolsFlexAdapter", "addApplicationPool", application(name));
      for (Object p : (List<?>) c.call("ApplicationPoolsFlexAdapter", "getApplicationPools")) {
         if (name.equals(((ASObject) p).get("name"))) {
            return (ASObject) p;
         }
      }
      throw new AssertionError(name + " not listed");
   }

   private static Map<String, Object> application(String name) {
      Map<String, Object> app = new HashMap<>();
      // farmClusterId is the same literal that every later call passes as the cluster id.
      app.put("farmId", FARM.getId());
      app.put("farmClusterId", "CLUSTER_ID");
      app.put("appId", name);
      app.put("appDisplayName", name + " app");
      app.put("appPath", "C:\\Apps\\" + name + ".exe");
      app.put("confirmed", Boolean.TRUE);
      return app;
   }

   /** A session of alice's on the farm, as the connection servers report it. */
   private static void session(String id, String type, String state) {
      // The user reference comes from userOrGroup(ALICE) and the access group is SALES, which
      // links the session to her and to the Sales folder.
      Session.SessionLocalSummaryView s = new Session.SessionLocalSummaryView();
      s.id = new SessionIdImpl(id);
      s.namesData = new Session.SessionNamesData();
      s.namesData.userName = "ad.test\\alice";
      s.namesData.farmName = "Farm-A";
      s.referenceData = new Session.SessionLocalReferenceData();
      s.referenceData.user = userOrGroup(ALICE);
      s.referenceData.farm = FARM;
      s.referenceData.accessGroup = SALES;
      s.sessionData = new Session.SessionData();
      s.sessionData.sessionType = type;
      s.sessionData.sessionState = state;
      s.sessionData.sessionProtocol = "BLAST";
      s.sessionData.startTime = Calendar.getInstance();
      // Records are keyed by session id, so session-1 and session-2 stay separate.
      vlsi.addRecord(Session.class, s.id, s);
   }

   private static String faultString(Console c, String destination, String operation, Object... args) {
      // The whole fault string is returned; callers compare its end because the server's message
      // comes after a prefix.
      ServerStatusException e = assertThrows(ServerStatusException.class, () -> c.call(destination, operation, args));
      return ((ErrorMessage) e.getData()).faultString;
   }

   @Test
   void applicationPoolIsPublishedOnItsFarmAndListed() throws Exception {
      Console c = administrator();
      ASObject pool = publish(c, "calc");
      assertEquals("calc app", pool.get("displayName"));
      assertEquals("Farm-A", pool.get("farm"));
      // in its farm's folder
      assertEquals("Sales", pool.get("folderName"));
      // AVAILABLE because the seeded health is OK and names no missing application.
      assertEquals("AVAILABLE", pool.get("status"));
      // Lists the pools of one farm and cluster; calc must be among them.
      List<?> inFarm = (List<?>) c.call("ApplicationPoolsFlexAdapter", "getApplicationPoolsInFarm", FARM.getId(), "CLUSTER_ID");
      assertTrue(inFarm.stream().anyMatch(p -> "calc".equals(((ASObject) p).get("name"))));
   }

   @Test
   void poolOnAFarmMadeInTheConsoleHasTheHealthOfItsServersAndItsState() throws Exception {
      Console c = administrator();
      // an RDS server as it registers with the service
      RDSServer.RDSServerInfo rds = new RDSServer.RDSServerInfo();
      // An RDS server registered under rds-9, so the farm wizard below can name it by id alone.
      rds.id = new RDSServerIdImpl("rds-9");
      rds.base = new RDSServer.RDSServerBase(null, null, null, null, "rds-9");
      vlsi.addRecord(RDSServer.class, rds.id, rds);
      // The wizard's data: Farm-B in the Sales folder, with the one RDS server wrapped by its id.
      ASObject data = new ASObject("com.vmware.vdi.admin.ui.farms.FarmDataTO");
      data.put("name", "Farm-B");
      data.put("viewFolderId", SALES.getId());
      ASObject server = new ASObject("com.vmware.vdi.admin.ui.common.RdsServerWrapper");
      server.put("id", "rds-9");
      ASObject wizard = new ASObject("com.vmware.vdi.admin.ui.farms.AddFarmWizardDataHolder");
      wizard.put("farmData", data);
      wizard.put("rdsServers", Arrays.asList(server));
      // The created farm comes back with its id and farmData, which the later calls reuse.
      ASObject farm = (ASObject) c.call("FarmBean", "createFarm", wizard);
      Map<String, Object> app = application("mspaint");
      // The application goes to the new farm instead of farm-1.
      app.put("farmId", farm.get("id"));
      c.call("ApplicationPoolsFlexAdapter", "addApplicationPool", app);
      List<?> pools = (List<?>) c.call("ApplicationPoolsFlexAdapter", "getApplicationPoolsInFarm", farm.get("id"), "CLUSTER_ID");
      // The first pool is mspaint, the only pool added to Farm-B.
      assertEquals("AVAILABLE", ((ASObject) pools.get(0)).get("status"));
      // The new farm must be among those listUnusedFarms returns.
      assertTrue(((List<?>) c.call("FarmBean", "listUnusedFarms")).stream()
            .anyMatch(f -> farm.get("id").equals(((ASObject) f).get("id"))));

      ((ASObject) farm.get("farmData")).put("enabled", false);
      // The returned farm's enabled flag is cleared and sent back in a list, after which its pool
      // reports FARM_DISABLED.
      c.call("FarmBean", "enableFarm", Arrays.asList(farm));
      pools = (List<?>) c.call("ApplicationPoolsFlexAdapter", "getApplicationPoolsInFarm", farm.get("id"), "CLUSTER_ID");
      assertEquals("FARM_DISABLED", ((ASObject) pools.get(0)).get("status"));
   }

   @Test
   void poolHealthFollowsTheFarmAndItsServers() throws Exception {
      Console c = administrator();
      // Its own application name, so the status checks see only this test's pool.
      String id = (String) publish(c, "paint").get("id");
      try {
         // Missing on rds-1 only: the pool is MISSING and rdsHosts must list just rds-1.
         health("OK", id);
         ASObject pool = (ASObject) c.call("ApplicationPoolsFlexAdapter", "getApplicationPool", id, "CLUSTER_ID");
         assertEquals("MISSING", pool.get("status"));
         // rdsHosts is copied into a List so the comparison does not depend on the collection type
         // it arrives as.
         assertEquals(Collections.singletonList("rds-1"), Arrays.asList(((java.util.Collection<?>) pool.get("rdsHosts")).toArray()));
         // Missing on both servers makes the pool UNAVAILABLE.
         health("OK", id, id);
         pool = (ASObject) c.call("ApplicationPoolsFlexAdapter", "getApplicationPool", id, "CLUSTER_ID");
         assertEquals("UNAVAILABLE", pool.get("status"));
         // a disabled farm runs nothing, whatever its servers hold
         health("DISABLED");
         pool = (ASObject) c.call("ApplicationPoolsFlexAdapter", "getApplicationPool", id, "CLUSTER_ID");
         assertEquals("FARM_DISABLED", pool.get("status"));
      } finally {
         // Restores the baseline even when an assertion fails, so other tests still see AVAILABLE
         // pools.
         health("OK");
      }
   }

   @Test
   void userIsEntitledSeenWithHerSessionWhichIsDisconnectedAndLoggedOff() throws Exception {
      Console c = administrator();
      String id = (String) publish(c, "notepad").get("id");
      // The principal is identified only by its objectSid.
      ASObject principal = new ASObject("com.vmware.vdi.adamwrapper.objects.SecurityPrincipal");
      principal.put("objectSid", ALICE);
      c.call("ApplicationPoolsFlexAdapter", "addUsersEntitlements", id, "CLUSTER_ID", Collections.singletonList(principal));
      List<?> entitled = (List<?>) c.call("ApplicationPoolsFlexAdapter", "getEntitledUsers", id, "CLUSTER_ID");
      assertEquals(1, entitled.size());
      assertEquals(ALICE, ((ASObject) entitled.get(0)).get("objectSid"));
      // her details come from the directory
      Map<?, ?> details = (Map<?, ?>) c.call("UserFlexAdapter", "getUserDetails", ALICE);
      // The user's name is read from the directory's generalInfo.
      assertEquals("alice", ((ASObject) details.get("generalInfo")).get("username"));

      // A connected application session for her on Farm-A.
      session("session-1", "APPLICATION", "CONNECTED");
      // Stays null if ALICE is not listed, and the next assertion then throws
      // NullPointerException.
      ASObject user = null;
      for (Object u : (List<?>) c.call("UserBean", "getUsers")) {
         if (ALICE.equals(((ASObject) u).get("objectSid"))) {
            user = (ASObject) u;
         }
      }
      // as the directory's AD suffix holds her
      assertEquals("alice", user.get("loginName"));
      assertEquals("Sales", user.get("description"));
      // One application: the other test that entitles her removes its entitlement before it ends.
      assertEquals(1, user.get("applications"));
      assertEquals(1, user.get("sessionCount"));

      // Her application sessions, found by SID; session-1 is the only one.
      List<?> sessions = (List<?>) c.call("SessionService", "getApplicationSessionsForUserSid", ALICE);
      assertEquals(1, sessions.size());
      ASObject session = (ASObject) sessions.get(0);
      assertEquals("Sales", session.get("folderId"));
      assertEquals("Farm-A", session.get("sessionGroup"));
      assertEquals("Connected", session.get("connectionState"));
      c.call("SessionService", "disconnectSession", session.get("sessionId"));
      // Takes the first of all sessions; the other test logs off its session-2, so session-1 is
      // the one found here.
      session = (ASObject) ((List<?>) c.call("SessionService", "getSessions")).get(0);
      assertEquals("Disconnected", session.get("connectionState"));
      c.call("SessionService", "logoffSession", session.get("sessionId"));
      // Logging off removes the session from the listing.
      assertEquals(0, ((List<?>) c.call("SessionService", "getSessions")).size());

      // Entitlements are removed by SID, leaving the pool with none.
      c.call("ApplicationPoolsFlexAdapter", "removeEntitlements", id, "CLUSTER_ID", Collections.singletonList(ALICE));
      assertEquals(0, ((List<?>) c.call("ApplicationPoolsFlexAdapter", "getEntitledUsers", id, "CLUSTER_ID")).size());
   }

   @Test
   void repeatedPoolRefusedEntitlementHeldOnceAndEndedOrDisconnectedSessionsRefuseActions() throws Exception {
      Console c = administrator();
      String id = (String) publish(c, "wordpad").get("id");
      // A second pool with the same application name is refused, and the server's message ends the
      // fault string.
      assertTrue(faultString(c, "ApplicationPoolsFlexAdapter", "addApplicationPool", application("wordpad"))
            .endsWith("app already exists: wordpad"));
      ASObject principal = new ASObject("com.vmware.vdi.adamwrapper.objects.SecurityPrincipal");
      principal.put("objectSid", ALICE);
      c.call("ApplicationPoolsFlexAdapter", "addUsersEntitlements", id, "CLUSTER_ID", Collections.singletonList(principal));
      // the service refuses the second one as existing, which the console takes as done
      c.call("ApplicationPoolsFlexAdapter", "addUsersEntitlements", id, "CLUSTER_ID", Collections.singletonList(principal));
      // Still one entitled user after the second add.
      assertEquals(1, ((List<?>) c.call("ApplicationPoolsFlexAdapter", "getEntitledUsers", id, "CLUSTER_ID")).size());

      // A desktop session recorded as already disconnected.
      session("session-2", "DESKTOP", "DISCONNECTED");
      ASObject session = null;
      // Each session's sessionId is an object, so its id field is compared.
      for (Object o : (List<?>) c.call("SessionService", "getMachineSessionsForUserSid", ALICE)) {
         if ("session-2".equals(((ASObject) ((ASObject) o).get("sessionId")).get("id"))) {
            session = (ASObject) o;
         }
      }
      assertEquals("Disconnected", session.get("connectionState"));
      // Disconnecting a session that is already disconnected is refused.
      assertTrue(faultString(c, "SessionService", "disconnectSession", session.get("sessionId")).endsWith("Disconnect session failed"));
      c.call("SessionService", "logoffSession", session.get("sessionId"));
      // A second logoff is refused, as the first ended the session.
      assertTrue(faultString(c, "SessionService", "logoffSession", session.get("sessionId")).endsWith("Logoff session failed"));
      // Removes the entitlement so other tests count only their own.
      c.call("ApplicationPoolsFlexAdapter", "removeEntitlements", id, "CLUSTER_ID", Collections.singletonList(ALICE));
   }

   /**
    * A desktop session the session API starts on an agent (the agent host's start, on the JMS router
    * stand-in) of a pool: the agent's session report brings it to the console's active sessions,
    * with the session API's id, and the console's message, disconnect and log off reach the agent.
    */
   @Test
   void agentsSessionIsListedMessagedDisconnectedAndLoggedOffInTheConsole() throws Exception {
      // The agent and pool DNs as the agent holds them; the directory stores the pool's DN with
      // upper-case attribute names.
      String agentDn = "cn=agent1,ou=servers,dc=vdi,dc=vmware,dc=int";
      String poolDn = "cn=pool1,ou=server groups,dc=vdi,dc=vmware,dc=int";
      System.setProperty(EmbeddedRouter.PORT_SETTING, "0");
      System.setProperty(EmbeddedRouter.SSL_PORT_SETTING, "-1");
      EmbeddedRouter router = EmbeddedRouter.start();
      // The broker's message security handler; its public key is handed to the agent below.
      BrokerMessageSecurityHandler broker = BrokerMessageSecurityHandler.install(MSSecMode.ON, MSSecLevel.NOTSET, null);
      // The pairing responder uses the broker's handler and is started before the agent.
      AgentPairingResponder server = new AgentPairingResponder(broker, "");
      server.start();
      // the pool's DN as the directory holds it; the agent holds it normalised
      String storedPoolDn = "CN=pool1,OU=Server Groups,DC=vdi,DC=vmware,DC=int";
      // The connection is closed after three entries: the agent's VM in READY state, the server
      // pool with the agent as member, and a desktop application served by that pool.
      try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", DirectoryStandIn.start().getPort())) {
         ldap.add("dn: " + agentDn, "objectClass: pae-VM", "cn: agent1", "pae-VmState: READY");
         ldap.add("dn: " + storedPoolDn, "objectClass: pae-ServerPool", "cn: pool1", "pae-MemberDN: " + agentDn);
         ldap.add("dn: cn=pool1,ou=applications,dc=vdi,dc=vmware,dc=int", "objectClass: pae-DesktopApplication",
               "cn: pool1", "pae-Servers: " + storedPoolDn);
      }
      // Refreshed after the entries are added, so the tracker sees the new VM and pool.
      DesktopTracker.getInstance().refresh();
      // The node manager settings tell the agent its DN, its pool, its identity, the broker's key
      // and that message security is on.
      WSProperties nm = new WSProperties("Node Manager");
      nm.setProperty("Server DN", agentDn);
      nm.setProperty("Server Pool DN", poolDn);
      nm.setProperty("Agent Identity", "agent/agent1");
      nm.setProperty("Broker Public Key", broker.getBrokerPublicKeyString());
      nm.setProperty("MS Mode", "ON");
      new WSProperties("Agent\\Configuration").setProperty("Broker", "127.0.0.1");
      new WSProperties("Agent\\Configuration").setProperty("InvalidateMachineIdentity", "false");
      new WSProperties("Agent").setProperty("AgentJmsMonitorTimeoutMs", "0");
      System.setProperty("agent.domains", "AD");
      // Started only after all its settings are in place.
      Main agent = AgentHost.start();
      try {
         // The user's domain, name and DN all appear in the session id asserted below.
         User user = new User();
         user.setUserName("dave");
         user.setDomainName("AD");
         user.setDN("cn=dave,cn=users,dc=ad,dc=test");
         Map<String, Object> app = new HashMap<>();
         app.put("serverGroup", poolDn);
         app.put("protocols", new ArrayList<>(Arrays.asList("BLAST")));
         SessionLaunchContext launch = AbstractSessionLaunchContext.get("desktop", "dave", "AD");
         launch.setTimingProfiler(new LaunchTimingProfiler());
         // Asks the farm for a desktop session on the pool (serverGroup poolDn) over BLAST,
         // passing the agent's active sessions and statistics read through SDMessageManager.
         FarmImp.getFarm(null).getSessionForApplication(user, app, new com.vmware.vdi.sessionclientapi.Farm.PolicyInfo(
               new HashMap<>()), new HashMap<>(), new HashMap<>(), "cap-dave", false, false,
               new SDMessageManager(agentDn, 10000, poolDn).listActiveSessions(),
               new SDMessageManager(Collections.singleton(agentDn), 10000, poolDn).getStatistics(), new HashSet<>(),
               launch, false, null);

         Console c = administrator();
         // Waits until the console lists a Connected session.
         ASObject session = (ASObject) reported(c, agent, "Connected").get(0);
         // The id joins the user's domain, name and DN with the agent and pool DNs, the protocol
         // and the session type.
         assertEquals("AD\\dave(cn=dave,cn=users,dc=ad,dc=test)/1@" + agentDn + "." + poolDn + ":BLAST:22443:DESKTOP",
               session.get("id"));
         c.call("ActiveSessionsFlexAdapter", "sendMessageToSession", session.get("id"), "Hello", "Info");
         c.call("ActiveSessionsFlexAdapter", "disconnectSession", session.get("id"));
         // Waits until the console shows the session Disconnected.
         assertEquals("Disconnected", ((ASObject) reported(c, agent, "Disconnected").get(0)).get("connectionState"));
         c.call("ActiveSessionsFlexAdapter", "logoffSession", session.get("id"));
         // A null state waits until the console lists no session.
         assertEquals(0, reported(c, agent, null).size());
      } finally {
         // Stops the agent, the responder and the router in the reverse of their start order, even
         // when an assertion fails.
         agent.Stop();
         server.stop();
         router.stop();
      }
   }

   /** The console's active sessions once the agent's session report shows its session in that state (null: none). */
   private static List<?> reported(Console c, Main agent, String state) throws Exception {
      // Makes the agent send a session report now, so the console's listing can reach the awaited
      // state.
      agent.getReportGenerator().generateReport();
      List<?> sessions = null;
      // Up to 100 tries 100 ms apart, about 10 seconds; the last listing is returned even if the
      // state never shows, and the caller's assertion then fails.
      for (int i = 0; i < 100; i++) {
         sessions = (List<?>) c.call("ActiveSessionsFlexAdapter", "getActiveSessions", null, null);
         // For a null state, stops when the list is empty; otherwise when the first session's
         // connectionState equals state.
         if (sessions.isEmpty() ? state == null : state != null && state.equals(((ASObject) sessions.get(0)).get("connectionState"))) {
            break;
         }
         Thread.sleep(100);
      }
      return sessions;
   }
}
