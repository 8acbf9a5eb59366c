/*
 * Adds VM-specific reads to MachineInformation. Provisioning state and configuration come from
 * directory attributes, while power and health come from the agent's status values. getState maps
 * the numeric pae-VmState to a VmState position, and most is* checks compare against it.
 * isAvailable combines directory state, the admin disable flag, agent power and health, and the
 * session count. Text enums for CBRC and reclamation are matched leniently; the SVI enums use
 * valueOf. Timestamps are parsed as yyyyMMddHHmmss in UTC.
 */
package com.vmware.vdi.desktoptracker;

import com.vmware.vdi.adamwrapper.objects.SVIConstants;
import com.vmware.vdi.adamwrapper.objects.SVIOperationFlags;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * A managed (virtual) machine: directory object class pae-VM.
 */
public class VmInformation extends MachineInformation {

   /**
    * Provisioning states, in the order of VM.VmState: pae-VmState holds a state's position, as the
    * directory's VM manager writes it ("7" is MAINTENANCE).
    */
   public enum VmState {
      /**
       * The declaration order is the stored code, so reordering or inserting constants changes
       * what existing stored numbers mean. Example: "5" is READY and "8" is ERROR.
       */
      UNDEFINED, PRE_PROVISIONED, CLONING, CLONINGERROR, CUSTOMIZING, READY, DELETING, MAINTENANCE, ERROR, LOGOUT
   }

   /**
    * Keys of the agent's status values.
    */
   public enum AgentAttribute {
      /**
       * name() is the key into the agent status map, so renaming a constant breaks the lookup of
       * its value.
       */
      ALIVE, AGENT_ENABLED, ERROR_CODE, HOST_NAME, AGENT_VERSION, REMOTE_EXPERIENCE_AGENT_VERSION,
      DIRTY_FOR_NEW_SESSIONS, POWER_STATE, TS_ENABLED, VALIDATING
   }

   /**
    * Content-based read cache state, as stored in pae-CBRCStatus (matched ignoring case).
    */
   public enum CBRC_STATUS {
      OFF, ON, ERROR
   }

   /**
    * Outcome of the last space reclamation, as stored in pae-SpaceReclamationStatus.
    */
   public enum SeSparseReclamationStatus {
      NOT_STARTED, IN_PROGRESS, SUCCEEDED, FAILED
   }

   VmInformation(String dn, Map<String, List<String>> attributes) {
      super(dn, attributes);
   }

   /**
    * pae-VmState; a missing or unknown value reads as READY.
    */
   public VmState getState() {
      // The default of -1 sends a missing or non-numeric value to the READY fallback. A number
      // past LOGOUT, such as "10", does the same.
      int code = getInt("pae-VmState", -1);
      return code >= 0 && code < VmState.values().length ? VmState.values()[code] : VmState.READY;
   }

   public String getMoid() {
      return getString("pae-MOID");
   }

   public String getVmPath() {
      return getString("pae-VmPath");
   }

   /**
    * The power state reported for the machine (poweredOn, poweredOff, suspended); without one a
    * machine counts as powered on while its agent is alive.
    */
   public boolean isPoweredOn() {
      String power = getAgentValue(AgentAttribute.POWER_STATE);
      // Matching ignores case after trimming, so " PoweredOn" gives true and "poweredOff" gives
      // false. With no reported power state, the result depends on isAlive, which needs a current
      // state and an ALIVE flag that is not false.
      return power == null ? isAlive() : "poweredOn".equalsIgnoreCase(power.trim());
   }

   public boolean isSuspended() {
      String power = getAgentValue(AgentAttribute.POWER_STATE);
      // Unlike isPoweredOn there is no fallback: a missing power state gives false.
      return power != null && "suspended".equalsIgnoreCase(power.trim());
   }

   public boolean isBeingCloned() {
      VmState state = getState();
      // PRE_PROVISIONED also counts as being cloned.
      return state == VmState.CLONING || state == VmState.PRE_PROVISIONED;
   }

   public boolean isCloningError() {
      return getState() == VmState.CLONINGERROR;
   }

   public boolean isCustomizing() {
      return getState() == VmState.CUSTOMIZING;
   }

   public boolean isDeleting() {
      return getState() == VmState.DELETING;
   }

   public boolean isBeingMaintained() {
      return getState() == VmState.MAINTENANCE;
   }

   public boolean isInError() {
      return getState() == VmState.ERROR;
   }

   public boolean isInTransition() {
      return getState() == VmState.LOGOUT;
   }

   /**
    * Ready, powered on, accepting connections and without sessions.
    */
   public boolean isAvailable() {
      // Requires zero sessions, unlike isBusy, which compares with the session limit. A READY
      // machine with one session is not available even when pae-OptMaximumSessions is 2.
      return getState() == VmState.READY && !isDisabledByAdmin() && isPoweredOn() && isAcceptingConnections()
            && getBrokeredSessions() == 0;
   }

   public boolean isMissing() {
      return getBoolean("pae-VmMissing", false);
   }

   public boolean isHoldCustomization() {
      return getBoolean("pae-VmHoldCustomization", false);
   }

   public String getVmCloneError() {
      return getString("pae-VmCloneError");
   }

   public long getVmCloneErrorTime() {
      return getLong("pae-VmCloneErrorTime", 0);
   }

   public String getVmInitialSnapshotMoid() {
      return getString("pae-VmInitialSnapshotMoid");
   }

   /**
    * The pools the machine is a member of (pae-MemberDNOf, all values).
    */
   public List<String> localMemberDnOf() {
      // Returns every value, whereas getServerPoolDn returns only the first.
      return getStrings("pae-MemberDNOf");
   }

   public List<String> localDataDiskDn() {
      return getStrings("pae-DataDiskDN");
   }

   public List<String> getAppsEntitled() {
      return getStrings("pae-AppsEntitled");
   }

   public List<String> getAppsPendingInstallDNs() {
      return getStrings("pae-AppsPendingInstall");
   }

   public List<String> getAppsPendingUninstallDNs() {
      return getStrings("pae-AppsPendingUninstall");
   }

   public List<String> getAppsInstalledDNs() {
      return getStrings("pae-AppsInstalled");
   }

   public List<String> getAppsInErrorState() {
      return getStrings("pae-AppsInErrorState");
   }

   public List<String> getAppsInUninstalledErrorState() {
      return getStrings("pae-AppsInUninstallErrorState");
   }

   public Map<String, String> getAppInstallTypes() {
      // Parsed from "name=value" pairs, with a pair lacking "=" mapping to "".
      return getNameValuePairs("pae-AppInstallTypes");
   }

   public Map<String, String> getAppOperationErrorDetails() {
      return getNameValuePairs("pae-AppOperationErrorDetails");
   }

   public List<String> getCbrcCachedDiskTypes() {
      return getStrings("pae-CBRCCachedDiskTypes");
   }

   /**
    * pae-CBRCStatus; missing or unknown reads as OFF.
    */
   public CBRC_STATUS getCbrcStatus() {
      // The value is trimmed and case is ignored, so "on" gives ON.
      String value = getString("pae-CBRCStatus");
      if (value != null) {
         for (CBRC_STATUS status : CBRC_STATUS.values()) {
            if (status.name().equalsIgnoreCase(value.trim())) {
               return status;
            }
         }
      }
      return CBRC_STATUS.OFF;
   }

   /**
    * pae-SpaceReclamationStatus; null when the machine has none.
    */
   public SeSparseReclamationStatus getSpaceReclamationStatus() {
      String value = getString("pae-SpaceReclamationStatus");
      if (value != null) {
         for (SeSparseReclamationStatus status : SeSparseReclamationStatus.values()) {
            if (status.name().equalsIgnoreCase(value.trim())) {
               return status;
            }
         }
      }
      // Returns null rather than NOT_STARTED, so callers must handle a missing status separately
      // from a stored NOT_STARTED.
      return null;
   }

   /**
    * pae-LastSpaceReclamationTime (generalized time, UTC); null when never reclaimed or
    * unreadable.
    */
   public Date getLastSpaceReclamationTime() {
      String value = getString("pae-LastSpaceReclamationTime");
      if (value == null) {
         return null;
      }
      // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
      // parse(String) reads from the start and ignores trailing text, so a suffix after the
      // seconds, such as a "Z", does not cause a failure.
      SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      try {
         return format.parse(value.trim());
      } catch (ParseException e) {
         return null;
      }
   }

   /**
    * Bytes freed by the last space reclamation (pae-LastSpaceReclamationAmount).
    */
   public long getLastSpaceReclamationAmount() {
      // 0 when absent or not a number.
      return getLong("pae-LastSpaceReclamationAmount", 0);
   }

   /**
    * Network label per NIC (pae-VMNetworkLabel pairs "nic=label").
    */
   public Map<String, String> getNetworkLabelsByNic() {
      // Each value is "nic=label"; the label is everything after the first "=". A repeated NIC
      // keeps its last label.
      return getNameValuePairs("pae-VMNetworkLabel");
   }

   /*
    * The image-composer (SVI) state of the VM, as the pae-SVIVm* attributes hold it.
    */

   public String localSviDeploymentGroup() {
      return getString("pae-SVIVmDeploymentGroup");
   }

   public String localSviCloneId() {
      return getString("pae-SVIVmCloneId");
   }

   public String localSviParentVm() {
      return getString("pae-SVIVmParentVM");
   }

   public String localSviSnapshot() {
      return getString("pae-SVIVmSnapshot");
   }

   public String localSviSnapshotMoid() {
      return getString("pae-SVIVmSnapshotMOID");
   }

   public String localSviPendingParentVm() {
      return getString("pae-SVIVmPendingVM");
   }

   public String localSviPendingSnapshot() {
      return getString("pae-SVIVmPendingSnapshot");
   }

   public String localSviPendingSnapshotMoid() {
      return getString("pae-SVIVmPendingSnapshotMOID");
   }

   public String localSviPendingDeploymentGroup() {
      return getString("pae-SVIVmPendingDeploymentGroup");
   }

   public String localSviOperationId() {
      return getString("pae-SVIVmOperationId");
   }

   public String localSviOperationLastError() {
      return getString("pae-SVIVmOperationLastError");
   }

   public SVIConstants.SviOperation localSviPendingOperation() {
      String v = getString("pae-SVIVmPendingOperation");
      // valueOf is case-sensitive and does not trim, so a stored value that matches no constant
      // throws IllegalArgumentException instead of returning null.
      return v == null ? null : SVIConstants.SviOperation.valueOf(v);
   }

   public SVIConstants.SviOperationPolicy localSviPendingOperationPolicy() {
      String v = getString("pae-SVIVmPendingOperationPolicy");
      // Same strict valueOf parsing, so an unknown value throws.
      return v == null ? null : SVIConstants.SviOperationPolicy.valueOf(v);
   }

   public SVIConstants.SviOperationPolicy localSviPendingAutoRefreshPolicy() {
      String v = getString("pae-SVIVmPendingAutoRefreshPolicy");
      // Same strict parsing as the other SVI policy.
      return v == null ? null : SVIConstants.SviOperationPolicy.valueOf(v);
   }

   public boolean localSviPendingRefitQueuedToRunSoon() {
      return getBoolean("pae-SVIVmPendingRefitQueuedToRunSoon", false);
   }

   public Date localSviOperationStartTime() {
      // Null when absent or unparseable.
      return getGeneralizedTime("pae-SVIVmOperationStartTime");
   }

   public Date localSviOperationSchedule() {
      return getGeneralizedTime("pae-SVIVmOperationSchedule");
   }

   public SVIConstants.SviOperationStatus localSviOperationStatus() {
      String v = getString("pae-SVIVmOperationStatus");
      // An unknown status string throws, as with the other SVI enums.
      return v == null ? null : SVIConstants.SviOperationStatus.valueOf(v);
   }

   public long localSviOperationLastErrorTime() {
      // 0 when absent or not a number.
      return getLong("pae-SVIVmOperationLastErrorTime", 0);
   }

   public int localSviOperationProgress() {
      // 0 when absent, and also when the value is not an integer.
      return getInt("pae-SVIVmOperationProgress", 0);
   }

   public Date localSviLastRefreshTime() {
      return getGeneralizedTime("pae-SVIVmLastRefreshTime");
   }

   public SVIOperationFlags localSviOperationFlags() {
      String v = getString("pae-SVIVmOperationFlags");
      // Built from the raw string with no trimming; null when absent.
      return v == null ? null : new SVIOperationFlags(v);
   }

   /** A generalized-time attribute (UTC), null when absent or unreadable. */
   private Date getGeneralizedTime(String name) {
      String value = getString(name);
      if (value == null) {
         return null;
      }
      // Same pattern, time zone and per-call formatter as getLastSpaceReclamationTime, so both
      // read stored times the same way.
      SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      try {
         return format.parse(value.trim());
      } catch (ParseException e) {
         return null;
      }
   }
}
