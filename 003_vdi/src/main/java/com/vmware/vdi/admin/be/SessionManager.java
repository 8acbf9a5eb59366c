package com.vmware.vdi.admin.be;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.desktoptracker.MachineState;
import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.sessionclientapi.FarmImp;
import com.vmware.vdi.sessionclientapi.RemoteSession;
import com.vmware.vdi.sessionclientapi.SDMessageManager;

/**
 * The remote sessions the admin sees. They are read from the desktop tracker: each machine's
 * agent reports its sessions (maps of upper-case session attributes: SESSIONGUID, SESSIONID,
 * USERSID, STATE, PROTOCOL, STARTTIME, ...). A session's id is the session API's
 * (RemoteSession.getSessionId). A session belongs to the desktop (entitlement) of its
 * machine's pool. Logoff, disconnect and reboot go to the machine's agent as KillSession,
 * DisconnectSession and Reboot messages.
 */
public class SessionManager {

   private static final Logger log = Logger.getLogger(SessionManager.class);

   /**
    * Holds no session state; every query reads the tracker again.
    */
   private static final SessionManager instance = new SessionManager();

   /** How long a logoff or disconnect waits for the agent's answer (ms). */
   private static final int AGENT_TIMEOUT = 30000;

   public static SessionManager getInstance() {
      return instance;
   }

   private SessionManager() {
   }

   /** A tracked session with the machine and pool it runs on. */
   private static final class TrackedSession {
      final Session session;
      final MachineInformation machine;
      /**
       * The agent's own attribute map, kept because commands must send its SESSIONID and
       * CONNECTIONID, not the session API's id.
       */
      final Map attributes;

      TrackedSession(Session session, MachineInformation machine, Map attributes) {
         this.session = session;
         this.machine = machine;
         this.attributes = attributes;
      }
   }

   /**
    * A fresh snapshot on each call: every lookup below walks all pools and machines, so ids and
    * counts can differ between two calls.
    */
   private List<TrackedSession> collect(VDIContext ctx) {
      List<TrackedSession> out = new ArrayList<TrackedSession>();
      DesktopTracker tracker = DesktopTracker.getInstance();
      for (PoolInformation pool : tracker.getAllPools()) {
         String desktopDn = null;
         boolean desktopRead = false;
         for (MachineInformation machine : pool.getMachines()) {
            MachineState state = machine.getCurrentState();
            // Machines with no reported state or no sessions are skipped before any directory
            // read.
            if (state == null || state.getSessions().isEmpty()) {
               continue;
            }
            // The flag, not a null check, marks the lookup as done, so a pool without a desktop is
            // read once, not once per machine; its sessions carry a null desktop DN.
            if (!desktopRead) {
               desktopDn = desktopDnOfPool(ctx, pool.getCn());
               desktopRead = true;
            }
            for (Map attrs : state.getSessions()) {
               Session session = toSession(attrs, machine, desktopDn);
               if (session != null) {
                  out.add(new TrackedSession(session, machine, attrs));
               }
            }
         }
      }
      return out;
   }

   /**
    * A pool with no desktop entry gives null rather than an exception.
    */
   private static String desktopDnOfPool(VDIContext ctx, String poolId) {
      try {
         Desktop desktop = AdamDesktopManager.getInstance().getByPool(ctx, poolId);
         return desktop == null ? null : AdamDesktopManager.getInstance().getDN(ctx, desktop.getId());
      } catch (ADAMObjectNotFoundException e) {
         return null;
      }
   }

   /**
    * The session with the session API's id (as FarmImp.getSessionById takes it); null for a
    * session the session API does not take (neither connected nor disconnected).
    */
   private static Session toSession(Map attrs, MachineInformation machine, String desktopDn) {
      RemoteSession remote = FarmImp.getFarm(null).generateSession(attrs, attrs);
      // Sessions the session API does not take are left out of every list.
      if (remote == null) {
         return null;
      }
      String id = remote.getSessionId();
      // Any STATE but DISCONNECTED, in any case and including none, counts as connected.
      Session.CONNECTION_STATE state = "DISCONNECTED".equalsIgnoreCase(str(attrs, "STATE"))
            ? Session.CONNECTION_STATE.DISCONNECTED : Session.CONNECTION_STATE.CONNECTED;
      Date start = null;
      String startTime = str(attrs, "STARTTIME");
      if (startTime != null) {
         try {
            // STARTTIME is read as epoch milliseconds; a non-numeric value leaves the start null
            // and is logged only at debug.
            start = new Date(Long.parseLong(startTime));
         } catch (NumberFormatException e) {
            log.debug("Session start time not in milliseconds: " + startTime);
         }
      }
      // Zero when LASTSESSIONTICKS is missing or not a number.
      long ticks = 0;
      String lastTicks = str(attrs, "LASTSESSIONTICKS");
      if (lastTicks != null) {
         try {
            ticks = Long.parseLong(lastTicks);
         } catch (NumberFormatException e) {
            log.debug("Session ticks not a number: " + lastTicks);
         }
      }
      // Used only when it is a List, and its elements are not checked to be strings; anything else
      // gives an empty list.
      List<String> groupSids = attrs.get("GROUPSIDS") instanceof List ? (List<String>) attrs.get("GROUPSIDS")
            : Collections.<String>emptyList();
      String userSid = str(attrs, "USERSID");
      String brokerUserSid = str(attrs, "BROKERUSERSID");
      // A broker user SID, when reported, takes the user's place over the agent's user SID; both
      // are also kept apart.
      return new Session(brokerUserSid != null ? brokerUserSid : userSid, desktopDn, machine.getHostName(), id, state,
            start, ticks, str(attrs, "PROTOCOL"), machine.getCn(), groupSids, str(attrs, "CONNECTIONID"),
            str(attrs, "LOCATIONID"), str(attrs, "SECURITYGATEWAYID"), brokerUserSid, userSid,
            machine.getServerPoolDn(), str(attrs, "SESSIONTYPE"));
   }

   private static String str(Map attrs, String key) {
      Object v = attrs.get(key);
      // Any value is turned into text; a missing key gives null.
      return v == null ? null : v.toString();
   }

   private static List<Session> sessions(List<TrackedSession> tracked) {
      List<Session> out = new ArrayList<Session>();
      for (TrackedSession t : tracked) {
         out.add(t.session);
      }
      return out;
   }

   public List<Session> getAllSessions(VDIContext ctx) {
      return sessions(collect(ctx));
   }

   /** As getAllSessions; the security server each session came through is in the session. */
   public List<Session> getAllSessionsWithSSDetails(VDIContext ctx) {
      // The same list; no extra lookup is done here.
      return getAllSessions(ctx);
   }

   public List<Session> getActiveSessionsForDesktop(String desktopId, VDIContext ctx) {
      Utility.validateNotNull(desktopId, "desktopId == null");
      String desktopDn = AdamDesktopManager.getInstance().getDN(ctx, desktopId);
      List<Session> out = new ArrayList<Session>();
      for (TrackedSession t : collect(ctx)) {
         // Compared ignoring case; sessions with a null desktop DN never match.
         if (desktopDn.equalsIgnoreCase(t.session.getDesktopPoolDN())) {
            out.add(t.session);
         }
      }
      return out;
   }

   public List<Session> getActiveSessionsForDesktopWithSSDetails(String desktopId, VDIContext ctx) {
      return getActiveSessionsForDesktop(desktopId, ctx);
   }

   /**
    * Builds the full list just to count it.
    */
   public int getActiveSessionsCountForDesktop(String desktopId, VDIContext ctx) {
      return getActiveSessionsForDesktop(desktopId, ctx).size();
   }

   public List<Session> getActiveSessionsForSID(String sid, VDIContext ctx) {
      List<Session> out = new ArrayList<Session>();
      for (TrackedSession t : collect(ctx)) {
         if (isUser(t.session, sid)) {
            out.add(t.session);
         }
      }
      return out;
   }

   public int getActiveSessionsCountForSID(String sid, VDIContext ctx) {
      return getActiveSessionsForSID(sid, ctx).size();
   }

   public List<Session> getActiveSessionsForSIDWithSSDetails(String sid, VDIContext ctx) {
      return getActiveSessionsForSID(sid, ctx);
   }

   public List<Session> getActiveSessionsForSIDinDesktop(String sid, String desktopId, VDIContext ctx) {
      List<Session> out = new ArrayList<Session>();
      for (Session s : getActiveSessionsForDesktop(desktopId, ctx)) {
         if (isUser(s, sid)) {
            out.add(s);
         }
      }
      return out;
   }

   private static boolean isUser(Session s, String sid) {
      // A null sid matches nothing; either the user SID or the broker user SID may match, ignoring
      // case.
      return sid != null && (sid.equalsIgnoreCase(s.getUserSid()) || sid.equalsIgnoreCase(s.getBrokerUserSid()));
   }

   /** The session on the machine (VM id = its CN), or null. */
   public Session getActiveSessionForVM(String vmId, VDIContext ctx) {
      for (TrackedSession t : collect(ctx)) {
         // The first session on that machine, in tracker order; a machine with several sessions
         // gives only one here.
         if (t.machine.getCn().equalsIgnoreCase(vmId)) {
            return t.session;
         }
      }
      return null;
   }

   /** The sessions on the machine of that id (its CN, as a physical machine's id is). */
   public List<Session> getActiveSessionsForMachine(String machineId, VDIContext ctx) {
      List<Session> out = new ArrayList<Session>();
      for (TrackedSession t : collect(ctx)) {
         if (t.machine.getCn().equalsIgnoreCase(machineId)) {
            out.add(t.session);
         }
      }
      return out;
   }

   public Session getActiveSessionForVMWithSSDetails(String vmId, VDIContext ctx) {
      return getActiveSessionForVM(vmId, ctx);
   }

   public Session getSessionById(VDIContext ctx, String sessionId) {
      TrackedSession t = find(ctx, sessionId);
      return t == null ? null : t.session;
   }

   private TrackedSession find(VDIContext ctx, String sessionId) {
      for (TrackedSession t : collect(ctx)) {
         // Exact, case-sensitive match, unlike the DN and SID matches.
         if (t.session.getId().equals(sessionId)) {
            return t;
         }
      }
      return null;
   }

   /** The user (directory principal) of the session, or null. */
   public SecurityPrincipal getUserForSessionId(VDIContext ctx, String sessionId) {
      Session s = getSessionById(ctx, sessionId);
      if (s == null || s.getUsername() == null) {
         return null;
      }
      List<String> ids = new ArrayList<String>();
      ids.add(s.getUsername());
      List<SecurityPrincipal> found = AdamUserManager.getInstance().getPrincipalsByIds(ctx, ids);
      // When several principals come back, the first is used.
      return found == null || found.isEmpty() ? null : found.get(0);
   }

   /**
    * The admin folder of a pool (by the pool's DN as the tracker holds it; a pool in the root
    * folder has no folder DN), or null for a pool the tracker does not know.
    */
   public AdminFolder getAdminFolderByPoolDn(String poolDn) {
      PoolInformation pool = DesktopTracker.getInstance().getPoolInformation(poolDn);
      if (pool == null) {
         return null;
      }
      // The method takes no context, so it opens the default one and releases it on every path.
      VDIContext ctx = VDIContextFactory.defaultVDIContext();
      try {
         return AdminInventoryManager_internal.getInstance().getFolderByDN(ctx, pool.getAdminFolderDN());
      } finally {
         VDIContext.release(ctx);
      }
   }

   /** Logs the session off: a KillSession message to its machine's agent. */
   public void killSession(VDIContext ctx, String sessionId) {
      // Throws ADAMObjectNotFoundException when no current session has this id, so nothing is sent
      // for a session that has ended.
      TrackedSession t = require(ctx, sessionId);
      HashMap<String, String> msg = new HashMap<String, String>();
      // The agent's own session id, not the one the caller passed.
      msg.put("SESSIONID", str(t.attributes, "SESSIONID"));
      send(t, "KillSession", msg);
   }

   /** Disconnects the session: a DisconnectSession message to its machine's agent. */
   public void disconnectSession(VDIContext ctx, String sessionId, RemoteSession.SessionDisconnectReason reason) {
      TrackedSession t = require(ctx, sessionId);
      HashMap<String, String> msg = new HashMap<String, String>();
      msg.put("SESSIONID", str(t.attributes, "SESSIONID"));
      msg.put("CONNECTIONID", str(t.attributes, "CONNECTIONID"));
      // reason must not be null, since toString is called on it.
      msg.put("DISCONNECTREASON", reason.toString());
      send(t, "DisconnectSession", msg);
   }

   /** Restarts the session's machine: a Reboot message to its machine's agent. */
   public void rebootSession(VDIContext ctx, String sessionId) {
      TrackedSession t = require(ctx, sessionId);
      HashMap<String, String> msg = new HashMap<String, String>();
      msg.put("SESSIONID", str(t.attributes, "SESSIONID"));
      send(t, "Reboot", msg);
   }

   private TrackedSession require(VDIContext ctx, String sessionId) {
      TrackedSession t = find(ctx, sessionId);
      if (t == null) {
         throw new ADAMObjectNotFoundException(Session.class, sessionId);
      }
      return t;
   }

   /**
    * A new message manager per command; AGENT_TIMEOUT, 30000 ms or 30 s, applies to every command,
    * Reboot included.
    */
   private static void send(TrackedSession t, String command, HashMap<String, String> msg) {
      // the agent takes the pool's DN in normalised form, as AdminUtils sends it
      SDMessageManager manager = new SDMessageManager(t.machine.getNormalizedItemDn(), AGENT_TIMEOUT,
            Util.normaliseDN(t.machine.getServerPoolDn()));
      if (log.isDebugEnabled()) {
         log.debug(command + " for session " + t.session.getId() + " on " + t.machine.getCn());
      }
      manager.sendMessage(command, msg);
   }
}
