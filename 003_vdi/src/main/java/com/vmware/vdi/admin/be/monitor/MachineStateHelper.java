/*
 * Groups machine states into transitional, problem and ready categories for three machine kinds,
 * and turns tallies of localized state strings into a StateCounter tree. Each public
 * get...StateCounter method seeds a map with zero for every state and counts machines by the
 * localized state string Util returns. It then builds a root with three category nodes whose
 * children follow the order of the matching state array. The isProblem methods test a machine's
 * localized state against sets filled once when the class loads. Counts, children and sets are all
 * keyed by localized text, so every lookup must go through the same Util.getString conversion.
 */
package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.PMSession;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.paging.PMSessionCursorResultFilter.Assignment;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.common.StateCounter;
import com.vmware.vdi.admin.be.common.VirtualCenterVmInfo;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utility class for machine state and counts
 */
public class MachineStateHelper {
   // Suffixes that may follow a VM state name
   public static final String MissingSuffix = "Missing";
   public static final String TaskHaltedSuffix = "TaskHalted";
   public static final String MissingAndTaskHaltedSuffix = "MissingAndTaskHalted";

   /**
    * This order sets the order in which fillCounter appends suffixed problem children, and the
    * constructor pairs each suffix with every state, not only with problem states.
    */
   private static String[] stateSuffixes = {
      MissingSuffix, TaskHaltedSuffix, MissingAndTaskHaltedSuffix
   };

   // The following array definitions group the state values into 3 categories.
   private static MachineState[] vmTransitionalStates = {
      MachineState.Provisioning, MachineState.Customizing, MachineState.WaitingForAgent,
      MachineState.Deleting, MachineState.Maintenance, MachineState.Startup
   };

   private static MachineState[] vmReadyStates = {
      MachineState.VmStateProvisioned, MachineState.Available,
      MachineState.Connected, MachineState.Disconnected
   };

   /**
    * Position matters: countStates maps element i to child i of the problem node, so reordering
    * changes the tree, and a node already filled would fail the name check.
    */
   private static MachineState[] vmProblemStates = {
      MachineState.AgentDisabled, MachineState.AgentUnreachable,
      MachineState.InvalidIP, MachineState.AgentNeedsReboot, MachineState.ProtocolFailure,
      MachineState.DomainFailure, MachineState.AlreadyUsed,
      MachineState.ConfigurationError, MachineState.ProvisionErr, MachineState.Error,
      MachineState.UnassignedUserConnected, MachineState.UnassignedUserDisconnected,
      MachineState.Unknown
   };

   private static MachineState[] pmTransitionalStates = {
      MachineState.Startup, MachineState.Validating
   };

   private static MachineState[] pmReadyStates = {
      MachineState.Available, MachineState.Connected, MachineState.Disconnected
   };

   private static MachineState[] pmProblemStates = {
      MachineState.AgentDisabled, MachineState.AgentUnreachable,
      MachineState.InvalidIP, MachineState.AgentNeedsReboot, MachineState.ProtocolFailure,
      MachineState.DomainFailure, MachineState.ConfigurationError,
      MachineState.UnassignedUserConnected, MachineState.UnassignedUserDisconnected,
      MachineState.Unknown
   };

   private static MachineState[] tsTransitionalStates = {
      MachineState.Startup, MachineState.Disabled, MachineState.DisableInProgress,
      MachineState.Validating
   };

   private static MachineState[] tsReadyStates = {
      MachineState.Available
   };

   /**
    * Unlike the PM list, this omits the two UnassignedUser states, so they are neither in the TS
    * problem set nor under the TS problem node.
    */
   private static MachineState[] tsProblemStates = {
      MachineState.AgentDisabled, MachineState.AgentUnreachable,
      MachineState.InvalidIP, MachineState.AgentNeedsReboot, MachineState.ProtocolFailure,
      MachineState.DomainFailure, MachineState.ConfigurationError, MachineState.Unknown
   };

   // Localized VM state names for problem VMs
   private static final HashSet problemVmStateKeys = new HashSet();
   // Localized PM state names for problem desktop PMs
   private static final HashSet problemPmStateKeys = new HashSet();
   // Localized PM state names for problem TS PMs
   private static final HashSet problemTsStateKeys = new HashSet();

   static {
      // Creating a throwaway instance is what runs the private constructor, which fills the three
      // static key sets once at class load; no other code can construct the class.
      MachineStateHelper me = new MachineStateHelper();
   }
   
   /**
    * Writes into static sets, so it must run only once. The VM set holds suffixed keys for all
    * states, so any suffixed VM state, even Available with a suffix, counts as a problem.
    */
   private MachineStateHelper() {
      // Initialize problemVmStateKeys: it also includes every state combined
      // with every suffix, as "<state> (<suffix>)"
      for (MachineState state : vmProblemStates) {
         problemVmStateKeys.add(Util.getString(state.name()));
      }
      for (MachineState state : MachineState.values()) {
         for (String suffix : stateSuffixes) {
            problemVmStateKeys.add(buildSuffixedKey(state.name(), suffix));
         }
      }
      // Initialize problemPmStateKeys
      for (MachineState state : pmProblemStates) {
         problemPmStateKeys.add(Util.getString(state.name()));
      }
      // Initialize problemTsStateKeys
      for (MachineState state : tsProblemStates) {
         problemTsStateKeys.add(Util.getString(state.name()));
      }
   }

   /**
    * Adds counts from each map to the node's children, matched to stateList by position. Where no
    * child exists yet at a position, it appends one holding the map's count (0 when absent) and
    * leaves the node's own count unchanged. Where a child exists, it checks that the localized
    * name matches ignoring case, then adds the count to both child and node. Example: {Startup,
    * Validating} on an empty node with Startup→3 and Validating→0 gives two children with counts 3
    * and 0.
    */
   @SafeVarargs
   private static final void countStates(StateCounter node, MachineState[] stateList,
         Map<String, Integer>... maps) {
      for (Map<String, Integer> map : maps) {
         Integer index = 0;
         for (MachineState state : stateList) {
            String stateName = state.name();
            String localizedStateName = null;
            StateCounter[] children = null;

            // getChildren may return null on a fresh node; the length test also decides whether
            // this position is updated or appended.
            if ((children = node.getChildren()) != null && children.length > index) {
               StateCounter child = children[index];
               Utility.validateNotNull(stateName, "State is null");
               // Throws when the existing child at this position has another name, which catches a
               // stateList whose order differs from the children already built.
               Utility.validateArgument((localizedStateName = Util.getString(stateName)).equalsIgnoreCase(child.getName()),
                     "State mismatch");

               // map.get is unboxed here with no null check, so this relies on resetCounts having
               // put every state's localized name into the map.
               child.setCount(child.getCount() + map.get(localizedStateName));
               // Update the node
               node.setCount(node.getCount() + map.get(localizedStateName));
               index++;
            } else {
               StateCounter newnode = null;
               localizedStateName = Util.getString(stateName);
               Integer count = map.get(localizedStateName);

               // Maps from the public counters are seeded by resetCounts, so null only arises for
               // an unseeded map.
               if (count == null) {
                  count = 0;
               }
               // Fill converted counts
               node.addChild(index, newnode = new StateCounter(localizedStateName, count));
               index++;
            }
         }
      }
   }

   /**
    * Positions 0, 1 and 2 are fixed because fillCounter reads the category nodes back by index.
    * The category labels are localized, while rootName goes to StateCounter as given.
    */
   private static StateCounter createRootCounter(String rootName) {
      StateCounter root = new StateCounter(rootName);

      StateCounter transitionalNode = new StateCounter(Util.getString("UnderConstruction", null));
      StateCounter problemNode = new StateCounter(Util.getString("ProblemDesktops", null));
      StateCounter readyNode = new StateCounter(Util.getString("PreparedForUse", null));

      root.addChild(0, transitionalNode);
      root.addChild(1, problemNode);
      root.addChild(2, readyNode);
      return root;
   }

   /**
    * Fills the three category nodes from one counts map, using the state arrays for counterType;
    * any value other than VM or PM takes the TS arrays. For VM only, it then appends suffixed keys
    * with a positive count under the problem node.
    */
   private static void fillCounter(StateCounter root, CounterType counterType,
         Map<String, Integer> counts) {
      boolean includeNonPersistentStates = 
         (counterType == CounterType.VM) ? true : false;

      StateCounter[] nodes = root.getChildren();
      StateCounter transitionalNode = nodes[0];
      StateCounter problemNode = nodes[1];
      StateCounter readyNode = nodes[2];

      MachineState[] transitionalStateList;
      MachineState[] problemStateList;
      MachineState[] readyStateList;

      switch (counterType) {
      case VM:
         transitionalStateList = vmTransitionalStates;
         problemStateList = vmProblemStates;
         readyStateList = vmReadyStates;
         break;
      case PM:
         transitionalStateList = pmTransitionalStates;
         problemStateList = pmProblemStates;
         readyStateList = pmReadyStates;
         break;
      default:
         transitionalStateList = tsTransitionalStates;
         problemStateList = tsProblemStates;
         readyStateList = tsReadyStates;
         break;
      }

      countStates(transitionalNode, transitionalStateList, counts);
      countStates(problemNode, problemStateList, counts);
      countStates(readyNode, readyStateList, counts);

      // Suffixed children go after the base problem children, ordered by suffix and then by
      // MachineState order. For example, 2 machines under the Error-with-Missing key append one
      // child with count 2. The problem node's own count is not raised here.
      if (includeNonPersistentStates) {
         // Add state breakdown of problem VMs at the end of children nodes of problem node
         Integer problemNodeCount = problemNode.getChildren().length;

         for (String suffix : stateSuffixes) {
            for (MachineState state : MachineState.values()) {
               String key = buildSuffixedKey(state.name(), suffix);
               Integer count = counts.get(key);

               if (count != null && count > 0) {
                  // Post-increment yields the next free position, so appended children stay
                  // contiguous after the base ones.
                  Integer index = problemNodeCount++;
                  StateCounter child = new StateCounter(key, count);
                  problemNode.addChild(index, child);
               }
            }
         }
      }
   }

   /**
    * Counts every VM DesktopManager returns by its localized VM state. Any state string
    * resetCounts did not seed, such as a suffixed key, starts at 1 through the null check.
    */
   public static StateCounter getVmStateCounter(VDIContext context) {
      StateCounter root = createRootCounter("AllVMs");

      // Initialize counts
      Map<String, Integer> vm_state_counts = new HashMap<String, Integer>();

      resetCounts(vm_state_counts);

      // Rollup counts
      List<VirtualCenterVmInfo> vcvmInfos = 
         DesktopManager.getInstance().getVirtualCenterVmInfo(context, null);

      for (Iterator<VirtualCenterVmInfo> iter = vcvmInfos.iterator(); iter.hasNext();) {
         VirtualCenterVmInfo vmInfo = iter.next();
         String state = 
            Util.getLocalizedVmState(vmInfo.getVm(), vmInfo.getPool(), vmInfo.getSession(),
                  vmInfo.isAgentAvailable());
         Integer count = vm_state_counts.get(state);

         vm_state_counts.put(state, (count == null ? 1 : count + 1));
      }
      fillCounter(root, CounterType.VM, vm_state_counts);
      return root;
   }

   /**
    * Skips PMs for which isNotAssignedToPool is true, and pairs each remaining PM with its session
    * by id before taking its localized state.
    */
   public static StateCounter getPmStateCounter(VDIContext context) {
      StateCounter root = createRootCounter("AllPMs");

      // Initialize counts
      Map<String, Integer> pm_state_counts = new HashMap<String, Integer>();

      resetCounts(pm_state_counts);

      // Rollup counts
      // Explicitly exclude TS PMs
      List<PM> pms = DesktopManager.getInstance().getAllDesktopPms(context, false);
      // Get the PM sessions to look up each PM's session by its id
      List<PMSession> tsSessions = 
         DesktopManager.getInstance().getPMSessions(context, null, Assignment.Both);
      // Keys are lowercased on both the put and get sides so ids match regardless of case; if two
      // sessions share a PM id, the later one in the list wins.
      Map<String, PMSession> sessionsToPMs = new HashMap<String, PMSession>();

      for (PMSession pmSession : tsSessions) {
         sessionsToPMs.put(pmSession.getPM().getId().toLowerCase(), pmSession);
      }
      for (PM pm : pms) {
         if (!pm.isNotAssignedToPool()) {
            PMSession session = sessionsToPMs.get(pm.getId().toLowerCase());
            String state = 
               Util.getLocalizedPmState(pm, (session == null ? null : session.getSession()));
            Integer count = pm_state_counts.get(state);

            pm_state_counts.put(state, (count == null ? 1 : count + 1));
         }
      }
      fillCounter(root, CounterType.PM, pm_state_counts);
      return root;
   }

   /**
    * Works like the PM counter but over server PMs and always with a null session, as isProblemTs
    * does.
    */
   public static StateCounter getTsStateCounter(VDIContext context) {
      StateCounter root = createRootCounter("AllTSes");

      // Initialize counts
      Map<String, Integer> ts_state_counts = new HashMap<String, Integer>();

      resetCounts(ts_state_counts);

      // Rollup counts
      // Include TS PMs only
      List<PM> pms = DesktopManager.getInstance().getAllServerPms(context, false);

      for (PM pm : pms) {
         if (!pm.isNotAssignedToPool()) {
            String state = Util.getLocalizedPmState(pm, null);
            Integer count = ts_state_counts.get(state);

            ts_state_counts.put(state, (count == null ? 1 : count + 1));
         }
      }
      fillCounter(root, CounterType.TS, ts_state_counts);
      return root;
   }

   /**
    * Exact HashSet lookup on the same localized string the VM counter uses, so a state is a
    * problem only if it equals a problem name or a suffixed key exactly.
    */
   public static boolean isProblemVm(VirtualCenterVmInfo vm) {
      String state =
         Util.getLocalizedVmState(vm.getVm(), vm.getPool(), vm.getSession(),
               vm.isAgentAvailable());
      if (problemVmStateKeys.contains(state)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * When isTSPm is true the session is dropped, yet the state is still checked against the
    * desktop PM set, not the TS set.
    */
   public static boolean isProblemPm(PM pm, Session session) {
      // Don't pass session for TS PMs
      String state = Util.getLocalizedPmState(pm, (pm.isTSPm() ? null : session));

      if (problemPmStateKeys.contains(state)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Uses the TS problem set and a null session, consistent with getTsStateCounter.
    */
   public static boolean isProblemTs(PM pm) {
      String state = Util.getLocalizedPmState(pm, null);

      if (problemTsStateKeys.contains(state)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Seeds a 0 under each state's localized name, so countStates never unboxes a missing entry;
    * existing values under those keys are overwritten.
    */
   private static void resetCounts(Map<String, Integer> counts) {
      for (MachineState state : MachineState.values()) {
         counts.put(Util.getString(state.name()), 0);
      }
   }

   /**
    * Both parts are localized before joining, giving "<localized state> (<localized suffix>)"; the
    * constructor and fillCounter must build keys the same way for set and map lookups to match.
    */
   private static String buildSuffixedKey(String key, String suffix) {
      StringBuilder sb = new StringBuilder();

      sb.append(Util.getString(key)).append(" (");
      sb.append(Util.getString(suffix)).append(")");
      return sb.toString();
   }

   /**
    * Machine state values which are used for statistics
    */
   public static enum MachineState {
      AgentDisabled,
      AgentUnreachable,
      AlreadyUsed,
      Available,
      ConfigurationError,
      Connected,
      Customizing,
      Deleting,
      Disabled,
      DisableInProgress,
      Disconnected,
      Error,
      Maintenance,
      ProvisionErr,
      Provisioning,
      UnassignedUserConnected,
      UnassignedUserDisconnected,
      Unknown,
      /**
       * Appears in no category array, so it never gets its own child in a tree; it is used only in
       * resetCounts seeding and, with a suffix, in the VM suffix loops.
       */
      VmStateCheckedOut,
      VmStateProvisioned,
      WaitingForAgent,
      Startup,
      InvalidIP,
      AgentNeedsReboot,
      ProtocolFailure,
      DomainFailure,
      Validating
   }
}
