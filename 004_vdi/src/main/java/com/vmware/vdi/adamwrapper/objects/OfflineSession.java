/*
 * Presents a VM's offline checkout state for one pool. Most getters read straight through to the
 * wrapped VM, so the VM passed in must not be null. A few values are held here and set by the
 * caller: user display name and SID, desktop display name and expiration time. Hostname and IP
 * address may be overridden locally and fall back to the VM's values when the override is blank.
 * The remaining methods derive a readable checkout duration, whether replication is pending, and
 * the session type.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DurationFormatUtils;

/**
 * Offline session view of a VM.
 */
public class OfflineSession
{
   /**
    * UNKNOWN is never returned by getOfflineSessionType, which yields only CVP or OFFLINE.
    */
   public enum OfflineSessionType { UNKNOWN, OFFLINE, CVP }
   /**
    * Milliseconds in one minute, used to cut the checkout duration down to whole minutes.
    */
   private final long minuteMillis = 60000;
   /**
    * Returned when the duration is negative or under a minute, in place of the word format used
    * otherwise.
    */
   private final String zeroDuration = "0D,0H,0M";
   private VM vm = null;
   private String poolId = null;
   private String offlineUserDisplayName = null;
   private String offlineUserSid = null;
   private String desktopDisplayName = null;
   private Date checkoutExpirationTime = null;
   private String offlineHostname = null;
   private String offlineIPAddress = null;

   /**
    * Only the VM and the pool id are required; the other fields stay null until their setters are
    * called.
    */
   public OfflineSession(VM vm, String poolId)
   {
      super();
      this.vm = vm;
      this.poolId = poolId;

   }

   public Date getCheckoutExpirationTime()
   {
      return this.checkoutExpirationTime;
   }

   public void setCheckoutExpirationTime(Date checkoutExpirationTime)
   {
      this.checkoutExpirationTime = checkoutExpirationTime;
   }

   public String getDesktopDisplayName()
   {
      return this.desktopDisplayName;
   }

   public void setDesktopDisplayName(String desktopDisplayName)
   {
      this.desktopDisplayName = desktopDisplayName;
   }

   // returns formatted duration
   public String getCheckoutDuration()
   {
      // When the VM has no checkout time, the start counts as time 0.
      long checkoutTimeMillis = 0;
      Date checkoutDate = this.vm.getCheckoutTime();
      if (checkoutDate != null) {
         checkoutTimeMillis = checkoutDate.getTime();
      }
      long durationMillis = System.currentTimeMillis() - checkoutTimeMillis;
      // A checkout time in the future gives a negative duration and yields the zero string.
      if (durationMillis < 0) {
         return this.zeroDuration;
      }
      // Long division truncates before Math.round sees the value, so 150000 ms becomes 2 minutes,
      // i.e. 120000 ms, and anything under 60000 ms becomes 0.
      long durationRounded = Math.round(durationMillis / minuteMillis) * minuteMillis;
      if (durationRounded == 0) {
         return this.zeroDuration;
      }
      // Leading and trailing zero units are dropped, so 120000 ms reads "2 minutes".
      return DurationFormatUtils.formatDurationWords(durationRounded, true, true);
   }

   public String getVmId()
   {
      return this.vm.getId();
   }

   public String getOfflineUser()
   {
      return this.vm.getOfflineUser();
   }

   public String getOfflineUserDisplayName()
   {
      return this.offlineUserDisplayName;
   }

   public void setOfflineUserDisplayName(String offlineUserDisplayName)
   {
      this.offlineUserDisplayName = offlineUserDisplayName;
   }

   public String getOfflineUserSid()
   {
      return this.offlineUserSid;
   }

   public void setOfflineUserSid(String offlineUserSid)
   {
      this.offlineUserSid = offlineUserSid;
   }

   public void setOfflineHostname(String offlineHostname)
   {
      this.offlineHostname = offlineHostname;
   }

   public String getOfflineHostname()
   {
      // isNotBlank treats a null, empty or whitespace-only override as unset.
      if (StringUtils.isNotBlank(this.offlineHostname)) {
         return this.offlineHostname;
      }
      return this.vm.getOfflineHostname();
   }

   public String getPoolId()
   {
      return this.poolId;
   }

   public String getOfflineState()
   {
      return this.vm.getOfflineState();
   }

   public String getOfflineCheckinType()
   {
      return this.vm.getOfflineCheckinType();
   }

   public boolean getOfflinePendingRollback()
   {
      return this.vm.getOfflinePendingRollback();
   }

   public Date getOfflineLastPing()
   {
      return this.vm.getOfflineLastPing();
   }

   public Date getOfflineRequestedReplicationTime()
   {
      return this.vm.getOfflineRequestedReplicationTime();
   }

   public Date getOfflineLastBackup()
   {
      return this.vm.getOfflineLastBackup();
   }

   public boolean getReplicationPending()
   {
      Date lastBackup = this.vm.getOfflineLastBackup();
      Date requestedReplicationTime = this.vm.getOfflineRequestedReplicationTime();
      // If either date is missing, nothing is reported as pending.
      if (lastBackup == null || requestedReplicationTime == null) {
         return false;
      }
      // Pending only when the last backup is strictly earlier than the requested replication time.
      return lastBackup.before(requestedReplicationTime);
   }

   public Date getCheckoutTime()
   {
      return this.vm.getCheckoutTime();
   }


   public String getOfflineAuthKey()
   {
      return this.vm.getOfflineAuthKey();
   }

   public String getOfflineDataKey()
   {
      return this.vm.getOfflineDataKey();
   }

   public String getOfflineObfuscationKey()
   {
      return this.vm.getOfflineObfuscationKey();
   }

   public String getOfflineGUID()
   {
      return this.vm.getOfflineGUID();
   }

   public void setOfflineIPAddress(String offlineIPAddress)
   {
      this.offlineIPAddress = offlineIPAddress;
   }

   public String getOfflineIPAddress()
   {
      // Same fallback rule as the hostname.
      if (StringUtils.isNotBlank(this.offlineIPAddress)) {
         return this.offlineIPAddress;
      }
      return this.vm.getOfflineIPAddress();
   }

   public String getOfflineAnchorSnapshotMOID()
   {
      return this.vm.getOfflineAnchorSnapshotMOID();
   }

   public List<String> getOfflinePrevAnchorSnapshotMOID()
   {
      return this.vm.getOfflinePrevAnchorSnapshotMOID();
   }

   public String getOfflineAnchorDiskCIDs()
   {
      return this.vm.getOfflineAnchorDiskCIDs();
   }

   public String getIpHostNumber()
   {
      return this.vm.getIpHostNumber();
   }

   public String getVmDisplayName()
   {
      return this.vm.getDisplayName();
   }

   public String getAdminFolderDn()
   {
      return this.vm.getAdminFolderDN();
   }

   public OfflineSessionType getOfflineSessionType()
   {
      // check if a CVP base vm is given
      if (StringUtils.isNotBlank(this.vm.getOfflineEndpointDN())) {
         return OfflineSessionType.CVP;
      }
      // default OFFLINE
      return OfflineSessionType.OFFLINE;
   }
}
