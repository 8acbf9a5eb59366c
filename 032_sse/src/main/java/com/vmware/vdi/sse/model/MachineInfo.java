/*
 * Builds a snapshot of a machine from a MachineInformation object, optionally including its
 * sessions as SessionInfo objects. Callers must go through the static create factory because the
 * constructor is private. create first rejects inputs that are null or neither VmInformation nor
 * UnManagedMachineInformation. The constructor then copies the common attributes, and create fills
 * the subtype-specific fields afterwards. For a VmInformation, managed is TRUE and state, power,
 * suspend and moid come from the VM; for an unmanaged machine, managed is FALSE, state is null,
 * and power, suspend and moid stay null.
 */
package com.vmware.vdi.sse.model;

import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.desktoptracker.MachineState;
import com.vmware.vdi.desktoptracker.UnManagedMachineInformation;
import com.vmware.vdi.desktoptracker.VmInformation;
import com.vmware.vdi.sse.util.SseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/*
 * Helper class to map MachineInformation.
 */
public class MachineInfo{
   private String id;
   private int maxSessions;
   private int brokeredSessions;
   private String name;
   /**
    * Stays null, not empty, when sessions were not requested or the machine reported none, so
    * callers must null-check getSessions.
    */
   private List<SessionInfo> sessions = null;
   /**
    * Holds the single owner SID followed by the list of owner SIDs, with no de-duplication between
    * the two sources.
    */
   private List<String> ownerSids = new ArrayList<>();
   private String poolId;
   private VmInformation.VmState state;
   private Boolean managed;
   private String agentVersion;
   private String rdsMaxSessions;
   private String ipHostName;
   private boolean isAssigned;
   private boolean isAgentConnected;
   private boolean isAgentEnabled;
   private boolean isDisabledByAdmin;
   private boolean isAcceptingConnections = false;
   private String errorCode = null;
   private boolean isBusy;
   private Boolean isPoweredOn;
   private Boolean isSuspended;
   private String moid;
   private String guid;
   private Boolean dirtyForNewSession;

   /*
    * Factory to create machine information objects.
    *
    * It wraps special conditions: currently it doesn't allow null
    * MachineInformation objects.
    */
   public static MachineInfo create(MachineInformation machineInformation,
                                    boolean sessionInfoNeeded) {
      // Returns null rather than throwing, so callers of create must handle a null result for null
      // input or an unsupported subtype.
      if (!isValid(machineInformation)) {
         return null;
      }

      MachineInfo minfo = new MachineInfo(machineInformation, sessionInfoNeeded);
      if (machineInformation instanceof VmInformation) {
         VmInformation vmInfo = (VmInformation) machineInformation;
         // managed is set only in these two subtype branches, and isValid has already guaranteed
         // that the input is one of the two types.
         minfo.setManaged(Boolean.TRUE);
         minfo.setState(vmInfo.getState());
         minfo.setIsPoweredOn(vmInfo.isPoweredOn());
         minfo.setIsSuspended(vmInfo.isSuspended());
         minfo.setMoid(vmInfo.getMoid());
      }

      // For an unmanaged machine, state is explicitly cleared, and the VM-only fields isPoweredOn,
      // isSuspended and moid are left null.
      if (machineInformation instanceof UnManagedMachineInformation) {
         minfo.setManaged(Boolean.FALSE);
         minfo.setState(null);
      }

      return minfo;
   }

   private void setMoid(String moid) {
      this.moid = moid;
   }

   private void setState(VmInformation.VmState vmState) {
      this.state = vmState;
   }

   private void setManaged(Boolean managed) {
      this.managed = managed;
   }

   public Boolean getIsPoweredOn() {
      return this.isPoweredOn;
   }

   /**
    * Unlike most fields, which are fixed at construction, power and suspend state have public
    * setters and can be changed later.
    */
   public void setIsPoweredOn(Boolean isPoweredOn) {
      this.isPoweredOn = isPoweredOn;
   }

   public Boolean getIsSuspended() {
      return this.isSuspended;
   }

   public void setIsSuspended(Boolean isSuspended) {
      this.isSuspended = isSuspended;
   }

   /**
    * Accepts exactly the two subtypes that create knows how to finish, and rejects anything else,
    * including null.
    */
   private static boolean isValid(MachineInformation machineInformation) {
      if (machineInformation == null) {
         return false;
      }
      if (machineInformation instanceof VmInformation) {
         return true;
      }
      if (machineInformation instanceof UnManagedMachineInformation) {
         return true;
      }
      return false;
   }

   /**
    * Called only from create after isValid has ruled out null, so the input is dereferenced
    * without checks.
    */
   private MachineInfo(MachineInformation machineInformation,
                      boolean sessionInfoNeeded) {
      this.maxSessions = machineInformation.getMaxSessions();
      this.brokeredSessions = machineInformation.getBrokeredSessions();
      this.id = machineInformation.getCn();
      this.name = machineInformation.getName();
      this.isBusy = machineInformation.isBusy();

      if (machineInformation.getOwnerSid() != null) {
         this.ownerSids.add(machineInformation.getOwnerSid());
      }

      if (machineInformation.getOwnerSids() != null) {
         this.ownerSids.addAll(machineInformation.getOwnerSids());
      }

      this.agentVersion = machineInformation.getAgentVersion();
      this.rdsMaxSessions = machineInformation.getMaximumSessions();

      // The pool id is derived through SseUtil.cnFromDn from the pool DN, and the agent-connected
      // flag comes from isAlive.
      this.poolId = SseUtil.cnFromDn(machineInformation.getServerPoolDn());
      this.isAgentConnected = machineInformation.isAlive();
      this.isAssigned = machineInformation.isAssigned();
      this.isAgentEnabled = machineInformation.isAgentEnabled();
      this.isDisabledByAdmin = machineInformation.isDisabledByAdmin();
      this.isAcceptingConnections = machineInformation.isAcceptingConnections();
      this.dirtyForNewSession = machineInformation.isDirtyForNewSessions();
      this.ipHostName = machineInformation.getHostName();
      this.guid = machineInformation.getMachineObjectGUID();
      this.errorCode = machineInformation.getErrorCode();

      // Sessions are read only when requested, and only when the current state exists with a
      // non-empty session list; each raw map becomes one SessionInfo in the same order, so three
      // maps give a three-element list.
      if (sessionInfoNeeded) {
         MachineState currentState = machineInformation.getCurrentState();
         if (currentState != null && currentState.getSessions() != null && currentState.getSessions().size() > 0) {
            List<Map> machineSessions = currentState.getSessions();
            sessions = new ArrayList<>(machineSessions.size());
            sessions = machineSessions.stream()
                                      .map(session -> new SessionInfo(session))
                                      .collect(Collectors.toList());
         }
      }
   }

   public int getMaxSessions() {
      return maxSessions;
   }

   public int getBrokeredSessions() {
      return brokeredSessions;
   }

   public String getName() {
      return name;
   }

   /**
    * Returns the field reference rather than a copy, as getOwnerSids also does.
    */
   public List<SessionInfo> getSessions() {
      return sessions;
   }

   public List<String> getOwnerSids() {
      return ownerSids;
   }

   public VmInformation.VmState getState() {
      return state;
   }

   public Boolean getManaged() {
      return managed;
   }

   public String getRdsMaxSessions() {
      return rdsMaxSessions;
   }

   public boolean isAssigned(){
      return this.isAssigned;
   }

   public boolean isAgentConnected(){
      return this.isAgentConnected;
   }

   public boolean isAgentEnabled(){
      return this.isAgentEnabled;
   }

   public boolean isDisabledByAdmin(){
      return this.isDisabledByAdmin;
   }

   public boolean isAcceptingConnections() {
      return this.isAcceptingConnections;
   }

   public String getErrorCode() {
      return this.errorCode;
   }

   public boolean isBusy(){
      return this.isBusy;
   }

   public String getId() {
      return this.id;
   }

   public String getPoolId() {
      return this.poolId;
   }

   public String getAgentVersion() {
      return this.agentVersion;
   }

   public String getMoid() {
      return this.moid;
   }

   public String getGuid() {
      return this.guid;
   }

   public Boolean getDirtyForNewSession() {
      return this.dirtyForNewSession;
   }

   public String getIpHostName() {
      return this.ipHostName;
   }
}
