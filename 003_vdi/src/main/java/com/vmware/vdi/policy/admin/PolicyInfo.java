package com.vmware.vdi.policy.admin;

import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.policylib.mvdi.MVDIPolicy.DisksReplicatedType;
import com.vmware.vdi.policylib.vdm.VDMPolicy.HostCardAcceleration;

import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class provides the details of policy information
 */
public class PolicyInfo {

   static final Logger logger = Logger.getLogger(PolicyInfo.class);
   
   //
   // DATA MEMBERS
   //
   private String desktopId = null;   
   private String userId = null;
   /**
    * Package-private so that PolicyUserComparator can read it directly.
    */
   SecurityPrincipal user = null;
   
   private Boolean allowUSBAccess = null;
   private Boolean allowMMR = null;

   // Legacy client roll back flag
   private Boolean legacyClientRollback = null;
   
   // Legacy policy id
   private String legacyPolicyId = null;

   // Legacy flag
   private Boolean legacyFlag = null;
   
   // Allow offline desktop
   private Boolean offlineAllowed = null;
   
   // Lifetime for offline desktop
   private Integer offlineCacheLifetime = null;
   /**
    * Stored value that means "no lifetime configured"; hasOfflineCacheLifetime treats -1 the same
    * as null.
    */
   private static Integer unsetOfflineCacheLifetime = -1;
   
   // Allow client to roll back to previous version
   private Boolean clientRollbackAllowed = null;
   
   private Boolean allowOfflineMode = null;
   private Boolean allowBackup = null;
   private Boolean allowRoaming = null;
   private Boolean allowPrinting = null;
   private Boolean allowClipboard = null;
   private Boolean allowMaxSessions = null;
   private Integer maxSessions = null;
   private Boolean allowAudioIn = null;
   /**
    * Nearly every setting is an object type that starts as null, so null means "not set" and is
    * different from false or zero.
    */
   private DisksReplicatedType disksReplicatedType = null;

   private Boolean legacyAllowFlag = null;

   private List allowedUsers = null;
   private List deniedUsers = null;
   private List entitledUsers = null;
   private List entitledGroups = null;
   private List adminUsers = null;
   private List adminGroups = null;
   private List auditUsers = null;
   private List auditGroups = null;

   /**
    * The two USB list fields are swapped against their accessors: getUsbRedirectRules uses this
    * field, and getUsbDeviceList uses usbRedirectRules.
    */
   private List usbDeviceFilters = null;

   private Boolean allowHostCardAccel = null;
   private List usbRedirectRules = null;

   /**
    * These three flags are reached through getAllowUsbAll, getAllowUsbPolicy and
    * getAllowUsbClient, not through accessors that match their names.
    */
   private Boolean allowUsbHid = null;
   private Boolean allowUsbStorage = null;
   private Boolean allowUsbSmartCard = null;
   
   /**
    * These two lists are reached through getClientRules and getClientRuleList.
    */
   private List clientDrives = null;
   private List clientPrinters = null;

   private HostCardAcceleration hostCardAcceleration = null;

   // The policy links
   private String vdmPolicyLinkId;
   private String vdmPolicyId;
   private String mvdiPolicyLinkId;
   private String mvdiPolicyId;

   // Display Protocol information
   private String displayProtocol;
   private String displayMode;
   
   //
   // USB device settings
   //
   private Boolean usbAudioDevices;
   private Boolean usbBluetoothAdapters;
   /**
    * This is the field behind getAllowUsbHid. The separate allowUsbHid field is only used by
    * getAllowUsbAll.
    */
   private Boolean usbHidAllowed;
   private Boolean usbPrintersAllowed;
   private Boolean usbSmartCardsAllowed;
   private Boolean usbScannersAllowed;
   private Boolean usbVideoAllowed;
   private Boolean usbDeviceFiltersEnabled;
   
   // 
   // Client drive and printer settings
   //
   private Boolean clientDrivesAllowed;
   private Boolean clientPrintersAllowed;
   
   private Boolean audioAllowed;
   private Boolean smartCardAllowed;
   private Boolean hostCacheAllowed;
   private Boolean usbRedirectAllowed;
   private Boolean usbHidRulesAllowed;
   private Boolean hostCardAccelAllowed;
   private Boolean displayProtocolAllowed;
   
   /**
     * Get desktop id for this policy info object.
     * @return Returns the desktopID.
     */
    public final String getDesktopId() {
       return desktopId;
    }
    
    /**
     * Set desktop id.
     * @param desktopId desktopID to set.
     */
    public final void setDesktopId(String desktopId) {
       this.desktopId = desktopId;
    }

    /**
     * Get user id for this policy info object.
     * @return Returns the userID.
     */
    public final String getUserId() {
       return userId;
    }
    
    /**
     * Set user id.
     * @param userId userID to set.
     */
    public final void setUserId(String userId) {
       this.userId = userId;
    }
    
    /**
     * @return Returns the user.
     */
    public final SecurityPrincipal getUser() {
       return user;
    }
    
    /**
     * @param user The user to set.
     */
    public final void setUser(SecurityPrincipal user) {
       this.user = user;
    }
    
    /**
     * Get allowUSBAccess flag for this policy info object.
     * @return Returns the allowUSBAccess.
     */
    public final Boolean getAllowUSBAccess() {
       return allowUSBAccess;
    }
    
    /**
     * Set allowUSBAccess option.
     * @param allowUSBAccess allowUSBAccess option to set.
     */
    public final void setAllowUSBAccess(Boolean allowUSBAccess) {
       this.allowUSBAccess = allowUSBAccess;
    }
    
    /**
     * Get allowMMR flag for this policy info object.
     * @return Returns the allowMMR.
     */
    public final Boolean getAllowMMR() {
       return allowMMR;
    }
    
    /**
     * Set allowMMR option.
     * @param allowMMR allowMMR option to set.
     */
    public final void setAllowMMR(Boolean allowMMR) {
       this.allowMMR = allowMMR;
    }
    
    /**
     * Get offlineAllowed flag for this policy info object.
     * @return Returns the offlineAllowed.
     */
    public final Boolean getOfflineAllowed() {
       return offlineAllowed;
    }
    
    /**
     * Set offlineAllowed flag for this policy info object.
     * @param offlineAllowed the offlineAllowed to set.
     */
    public final void setOfflineAllowed(Boolean offlineAllowed) {
       this.offlineAllowed = offlineAllowed;
    }
    
    /**
     * Having offlineCacheLifetime.
     * @return True if offlineCacheLifetime is set.
     */
    public final boolean hasOfflineCacheLifetime() {
       // Reports false both for null and for -1. For example, a value of 0 counts as set, but -1
       // does not.
       return offlineCacheLifetime != null && !offlineCacheLifetime.equals(unsetOfflineCacheLifetime);
    }
    
    /**
     * Get offlineCacheLifetime for this policy info object.
     * @return Returns the offlineCacheLifetime
     */
    public final Integer getOfflineCacheLifetime() {
       // Can return -1 or null even when hasOfflineCacheLifetime is false, so callers should check
       // that method first.
       return offlineCacheLifetime;
    }

    /**
     * Set offlineCacheLifetime for this policy info object.
     * @param offlineCacheLifetime the offlineCacheLifetime to set.
     */
    public final void setOfflineCacheLifetime(Integer offlineCacheLifetime) {
       this.offlineCacheLifetime = offlineCacheLifetime;
    }

   /**
    * Get clientRollbackAllowed flag for this policy info object.
    * @return Returns the clientRollbackAllowed.
    */
   public final Boolean getClientRollbackAllowed() {
      return clientRollbackAllowed;
   }
   
   /**
    * Set clientRollbackAllowed flag for this policy info object.
    * @param clientRollbackAllowed the clientRollbackAllowed to set.
    */
   public final void setClientRollbackAllowed(Boolean clientRollbackAllowed) {
      this.clientRollbackAllowed = clientRollbackAllowed;
   }

   /**
    * Get allowOfflineMode flag for this policy info object.
    * @return Returns the allowOfflineMode.
    */
   public final Boolean getAllowOfflineMode() {
      return allowOfflineMode;
   }
   
   /**
    * Set allowOfflineMode flag for this policy info object.
    * @param allowOfflineMode the allowOfflineMode to set.
    */
   public final void setAllowOfflineMode(Boolean allowOfflineMode) {
      this.allowOfflineMode = allowOfflineMode;
   }
   
   /**
    * Get allowBackup flag for this policy info object.
    * @return Returns the allowBackup.
    */
   public final Boolean getAllowBackup() {
      return allowBackup;
   }
   
   /**
    * Set allowBackup flag for this policy info object.
    * @param allowBackup the allowBackup to set.
    */
   public final void setAllowBackup(Boolean allowBackup) {
      this.allowBackup = allowBackup;
   }
   
   /**
    * Get vdmPolicyLinkId for this policy info object.
    * @return returns vdmPolicyLinkId
    */
   public final String getVdmPolicyLinkId() {
      return vdmPolicyLinkId;
   }
   
   /**
    * Sets the vdmPolicyLinkId for this policy info object.
    */
   public final void setVdmPolicyLinkId(String vdmPolicyLinkId) {
      this.vdmPolicyLinkId=vdmPolicyLinkId;
   }

   /**
    * Get vdmPolicyId for this policy info object.
    * @return returns vdmPolicyId
    */
   public final String getVdmPolicyId() {
      return vdmPolicyId;
   }
   
   /**
    * Sets the vdmPolicyId for this policy info object.
    */
   public final void setVdmPolicyId(String vdmPolicyId) {
      this.vdmPolicyId=vdmPolicyId;
   }

   /**
    * Get mvdiPolicyLinkId for this policy info object.
    * @return returns mvdiPolicyLinkId
    */
   public final String getMvdiPolicyLinkId() {
      return mvdiPolicyLinkId;
   }
   
   /**
    * Sets the mvdiPolicyLinkId for this policy info object.
    */
   public final void setMvdiPolicyLinkId(String mvdiPolicyLinkId) {
      this.mvdiPolicyLinkId=mvdiPolicyLinkId;
   }

   /**
    * Get mvdiPolicyId for this policy info object.
    * @return returns mvdiPolicyId
    */
   public final String getMvdiPolicyId() {
      return mvdiPolicyId;
   }
   
   /**
    * Sets the mvdiPolicyId for this policy info object.
    */
   public final void setMvdiPolicyId(String mvdiPolicyId) {
      this.mvdiPolicyId=mvdiPolicyId;
   }

   /**
    * A comparator to sort users by name in a collection of PolicyInfo objects. Its ordering is
    * not consistent with the equals method of this class.
    */
   public static final Comparator nameComparator = new PolicyUserComparator();

    /**
     * String representation of this object.
     */
    @Override
    public String toString() {
       StringBuilder sb = new StringBuilder();
       sb.append("PolicyInfo: [");
       sb.append("desktopId = ").append(desktopId);
       sb.append(", userId = ").append(userId);
       sb.append(", user = ").append(user);
       sb.append(", allowUSBAccess = ").append(allowUSBAccess);
       sb.append(", allowMMR = ").append(allowMMR);
       sb.append(", offlineAllowed = ").append(offlineAllowed);
       sb.append(", offlineCachelifetime = ").append(offlineCacheLifetime);
       sb.append(", clientRollbackAllowed = ").append(clientRollbackAllowed);
       sb.append(", vdmPolicyId = ").append(vdmPolicyId);
       sb.append(", vdmPolicyLinkId = ").append(vdmPolicyLinkId);
       sb.append(", mvdiPolicyId = ").append(mvdiPolicyId);
       sb.append(", mvdiPolicyLinkId = ").append(mvdiPolicyLinkId);
       sb.append(", usbAudioDevices = ").append(usbAudioDevices);
       sb.append(", usbBluetoothAdapters = ").append(usbBluetoothAdapters);
       sb.append("]");
       
       return sb.toString();
    }
    
    /**
     * Return hash code for the policy info object.
     * @return hash code for the policy info object
     */
    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((allowMMR == null) ? 0 : allowMMR.hashCode());
      result = prime * result + ((allowUSBAccess == null) ? 0 : allowUSBAccess.hashCode());
      result = prime * result + ((clientRollbackAllowed == null) ? 0 : clientRollbackAllowed.hashCode());
      result = prime * result + ((desktopId == null) ? 0 : desktopId.hashCode());
      result = prime * result + ((mvdiPolicyId == null) ? 0 : mvdiPolicyId.hashCode());
      result = prime * result + ((mvdiPolicyLinkId == null) ? 0 : mvdiPolicyLinkId.hashCode());
      result = prime * result + ((offlineAllowed == null) ? 0 : offlineAllowed.hashCode());
      result = prime * result + ((offlineCacheLifetime == null) ? 0 : offlineCacheLifetime.hashCode());
      result = prime * result + ((userId == null) ? 0 : userId.hashCode());
      result = prime * result + ((vdmPolicyId == null) ? 0 : vdmPolicyId.hashCode());
      result = prime * result + ((vdmPolicyLinkId == null) ? 0 : vdmPolicyLinkId.hashCode());
      result = prime * result + ((usbAudioDevices == null) ? 0 : usbAudioDevices.hashCode());
      result = prime * result + ((usbBluetoothAdapters == null) ? 0 : usbBluetoothAdapters.hashCode());
      return result;
    }

    /**
     * Compares this object to another object and returns true if they are
     * equal.
     * @param obj the other object to compare to
     * @return true if the objects are equal
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes, so a subclass instance is never equal to a plain PolicyInfo.
        if (getClass() != obj.getClass())
            return false;
        final PolicyInfo other = (PolicyInfo) obj;
        if (allowMMR == null) {
            if (other.allowMMR != null)
                return false;
        } else if (!allowMMR.equals(other.allowMMR))
            return false;
        if (allowUSBAccess == null) {
            if (other.allowUSBAccess != null)
                return false;
        } else if (!allowUSBAccess.equals(other.allowUSBAccess))
            return false;
        if (clientRollbackAllowed == null) {
            if (other.clientRollbackAllowed != null)
                return false;
        } else if (!clientRollbackAllowed.equals(other.clientRollbackAllowed))
            return false;
        if (desktopId == null) {
            if (other.desktopId != null)
                return false;
        } else if (!desktopId.equals(other.desktopId))
            return false;
        if (mvdiPolicyId == null) {
            if (other.mvdiPolicyId != null)
                return false;
        } else if (!mvdiPolicyId.equals(other.mvdiPolicyId))
            return false;
        if (mvdiPolicyLinkId == null) {
            if (other.mvdiPolicyLinkId != null)
                return false;
        } else if (!mvdiPolicyLinkId.equals(other.mvdiPolicyLinkId))
            return false;
        if (offlineAllowed == null) {
            if (other.offlineAllowed != null)
                return false;
        } else if (!offlineAllowed.equals(other.offlineAllowed))
            return false;
        if (offlineCacheLifetime == null) {
            if (other.offlineCacheLifetime != null)
                return false;
        } else if (!offlineCacheLifetime.equals(other.offlineCacheLifetime))
            return false;
        if (userId == null) {
            if (other.userId != null)
                return false;
        } else if (!userId.equals(other.userId))
            return false;
        if (vdmPolicyId == null) {
            if (other.vdmPolicyId != null)
                return false;
        } else if (!vdmPolicyId.equals(other.vdmPolicyId))
            return false;
        if (vdmPolicyLinkId == null) {
            if (other.vdmPolicyLinkId != null)
                return false;
        } else if (!vdmPolicyLinkId.equals(other.vdmPolicyLinkId))
            return false;
        if (usbAudioDevices == null) {
            if (other.usbAudioDevices != null)
                return false;
        } else if (!usbAudioDevices.equals(other.usbAudioDevices))
            return false;
        if (usbBluetoothAdapters == null) {
            if (other.usbBluetoothAdapters != null)
                return false;
        } else if (!usbBluetoothAdapters.equals(other.usbBluetoothAdapters))
            return false;
        return true;
    }
    
    /**
     * Get usbBluetoothAdapters flag for this policy info object.
     * @return Returns the usbBluetoothAdapters.
     */
    public final Boolean getUsbBluetoothAdapters() {
       return usbBluetoothAdapters;
    }
    
    /**
     * set usbBluetoothAdapters flag for this policy info object.
     * @param usbBluetoothAdapters the usbBluetoothAdapters to set.
     */
    public final void setUsbBluetoothAdapters(Boolean usbBluetoothAdapters) {
       this.usbBluetoothAdapters = usbBluetoothAdapters;
    }
    
    /**
     * Get usbAudioDevices flag for this policy info object.
     * @return Returns the usbAudioDevices.
     */
    public final Boolean getUsbAudioDevices() {
       return usbAudioDevices;
    }
    
    /**
     * set usbAudioDevices flag for this policy info object.
     * @param usbAudioDevices the usbAudioDevices to set.
     */
    public final void setUsbAudioDevices(Boolean usbAudioDevices) {
       this.usbAudioDevices = usbAudioDevices;
    }

   /**
     * @return the usbHidAllowed
     */
   public final Boolean getAllowUsbHid() {
      return usbHidAllowed;
   }

   /**
     * @param usbHidAllowed
     *            the usbHidAllowed to set
     */
   public final void setAllowUsbHid(Boolean usbHidAllowed) {
      this.usbHidAllowed = usbHidAllowed;
   }

   /**
     * @return the usbPrintersAllowed
     */
   public final Boolean getAllowUsbPrinters() {
      return usbPrintersAllowed;
   }

   /**
     * @param usbPrintersAllowed
     *            the usbPrintersAllowed to set
     */
   public final void setAllowUsbPrinters(Boolean usbPrintersAllowed) {
      this.usbPrintersAllowed = usbPrintersAllowed;
   }

   /**
     * @return the usbSmartCardsAllowed
     */
   public final Boolean getAllowUsbSmartCards() {
      return usbSmartCardsAllowed;
   }

   /**
     * @param usbSmartCardsAllowed
     *            the usbSmartCardsAllowed to set
     */
   public final void setAllowUsbSmartCards(Boolean usbSmartCardsAllowed) {
      this.usbSmartCardsAllowed = usbSmartCardsAllowed;
   }

   /**
     * @return the usbScannersAllowed
     */
   public final Boolean getAllowUsbScanners() {
      return usbScannersAllowed;
   }

   /**
     * @param usbScannersAllowed
     *            the usbScannersAllowed to set
     */
   public final void setAllowUsbScanners(Boolean usbScannersAllowed) {
      this.usbScannersAllowed = usbScannersAllowed;
   }

   /**
     * @return the usbVideoAllowed
     */
   public final Boolean getAllowUsbVideo() {
      return usbVideoAllowed;
   }

   /**
     * @param usbVideoAllowed
     *            the usbVideoAllowed to set
     */
   public final void setAllowUsbVideo(Boolean usbVideoAllowed) {
      this.usbVideoAllowed = usbVideoAllowed;
   }

   /**
     * @return the usbDeviceFiltersEnabled
     */
   public final Boolean getUsbDeviceFilters() {
      return usbDeviceFiltersEnabled;
   }

   /**
     * @param usbDeviceFiltersEnabled
     *            the usbDeviceFiltersEnabled to set
     */
   public final void setUsbDeviceFilters(Boolean usbDeviceFiltersEnabled) {
      this.usbDeviceFiltersEnabled = usbDeviceFiltersEnabled;
   }

   /**
     * @return the clientDrivesAllowed
     */
   public final Boolean getClientDrives() {
      return clientDrivesAllowed;
   }

   /**
     * @param clientDrivesAllowed
     *            the clientDrivesAllowed to set
     */
   public final void setClientDrives(Boolean clientDrivesAllowed) {
      this.clientDrivesAllowed = clientDrivesAllowed;
   }

   /**
     * @return the clientPrintersAllowed
     */
   public final Boolean getClientPrinters() {
      return clientPrintersAllowed;
   }

   /**
     * @param clientPrintersAllowed
     *            the clientPrintersAllowed to set
     */
   public final void setClientPrinters(Boolean clientPrintersAllowed) {
      this.clientPrintersAllowed = clientPrintersAllowed;
   }

   public final Boolean getAllowAudio() {
      return audioAllowed;
   }

   public final void setAllowAudio(Boolean audioAllowed) {
      this.audioAllowed = audioAllowed;
   }

   public final Boolean getAllowSmartCard() {
      return smartCardAllowed;
   }

   public final void setAllowSmartCard(Boolean smartCardAllowed) {
      this.smartCardAllowed = smartCardAllowed;
   }

   public final Boolean getAllowHostCache() {
      return hostCacheAllowed;
   }

   public final void setAllowHostCache(Boolean hostCacheAllowed) {
      this.hostCacheAllowed = hostCacheAllowed;
   }

   public final Boolean getAllowUsbRedirect() {
      return usbRedirectAllowed;
   }

   public final void setAllowUsbRedirect(Boolean usbRedirectAllowed) {
      this.usbRedirectAllowed = usbRedirectAllowed;
   }

   public final Boolean getAllowUsbHidRules() {
      return usbHidRulesAllowed;
   }

   public final void setAllowUsbHidRules(Boolean usbHidRulesAllowed) {
      this.usbHidRulesAllowed = usbHidRulesAllowed;
   }

   public final Boolean getAllowHostCardAccel() {
      return hostCardAccelAllowed;
   }

   public final void setAllowHostCardAccel(Boolean hostCardAccelAllowed) {
      this.hostCardAccelAllowed = hostCardAccelAllowed;
   }

   public final Boolean getAllowDisplayProtocol() {
      return displayProtocolAllowed;
   }

   public final void setAllowDisplayProtocol(Boolean displayProtocolAllowed) {
      this.displayProtocolAllowed = displayProtocolAllowed;
   }

   public final Boolean getAllowRoaming() {
      return allowRoaming;
   }

   public final void setAllowRoaming(Boolean allowRoaming) {
      this.allowRoaming = allowRoaming;
   }

   public final Boolean getAllowPrinting() {
      return allowPrinting;
   }

   public final void setAllowPrinting(Boolean allowPrinting) {
      this.allowPrinting = allowPrinting;
   }

   public final Boolean getAllowClipboard() {
      return allowClipboard;
   }

   public final void setAllowClipboard(Boolean allowClipboard) {
      this.allowClipboard = allowClipboard;
   }

   public final Boolean getAllowMaxSessions() {
      return allowMaxSessions;
   }
   
   public final void setAllowMaxSessions(Boolean allowMaxSessions) {
      this.allowMaxSessions = allowMaxSessions;
   }

   public final Integer getMaxSessions() {
      return maxSessions;
   }

   public final void setMaxSessions(Integer maxSessions) {
      this.maxSessions = maxSessions;
   }

   public final Boolean getAllowAudioIn() {
      return allowAudioIn;
   }

   public final void setAllowAudioIn(Boolean allowAudioIn) {
      this.allowAudioIn = allowAudioIn;
   }

   public final DisksReplicatedType getDisksReplicatedType() {
      return disksReplicatedType;
   }

   public final void setDisksReplicatedType(DisksReplicatedType disksReplicatedType) {
        this.disksReplicatedType = disksReplicatedType;
    }

    /**
     * Using this method is not recommended as its purpose is deprecated.
     */
    @Deprecated
    public final Boolean getLegacyAllowFlag() {
       return legacyClientRollback;
    }

    public final void setLegacyAllowFlag(Boolean inLegacyClientRollback) {
        this.legacyClientRollback = inLegacyClientRollback;
    }

    public final Boolean getAllowLegacy() {
       return legacyAllowFlag;
    }
    
    public final void setAllowLegacy(Boolean inLegacyAllowFlag) {
       this.legacyAllowFlag = inLegacyAllowFlag;
    }

    public final List getAllowedUsers() {
        return allowedUsers;
    }

    public final void setAllowedUsers(List allowedUsers) {
        this.allowedUsers = allowedUsers;
    }

    public final List getDeniedUsers() {
        return deniedUsers;
    }

    public final void setDeniedUsers(List deniedUsers) {
        this.deniedUsers = deniedUsers;
    }

    public final List getEntitledUsers() {
        return entitledUsers;
    }

    public final void setEntitledUsers(List entitledUsers) {
        this.entitledUsers = entitledUsers;
    }

    public final List getEntitledGroups() {
        return entitledGroups;
    }

    public final void setEntitledGroups(List entitledGroups) {
        this.entitledGroups = entitledGroups;
    }

    public final List getAdminUsers() {
        return adminUsers;
    }

    public final void setAdminUsers(List admins) {
        this.adminUsers = admins;
    }

    public final List getAdminGroups() {
        return adminGroups;
    }

    public final void setAdminGroups(List extendedAdmins) {
        this.adminGroups = extendedAdmins;
    }

    public final List getAuditUsers() {
        return auditUsers;
    }

    public final void setAuditUsers(List auditors) {
        this.auditUsers = auditors;
    }

    public final List getAuditGroups() {
        return auditGroups;
    }

    public final void setAuditGroups(List auditGroups) {
        this.auditGroups = auditGroups;
    }

   /**
    * Reads the usbDeviceFilters field, not usbRedirectRules.
    */
   public final List getUsbRedirectRules() {
      return usbDeviceFilters;
   }

   public final void setUsbRedirectRules(List usbDeviceFilters) {
      this.usbDeviceFilters = usbDeviceFilters;
   }

   /**
    * Reads the usbRedirectRules field.
    */
   public final List getUsbDeviceList() {
        return usbRedirectRules;
    }

    public final void setUsbDeviceList(List usbRedirectRules) {
        this.usbRedirectRules = usbRedirectRules;
    }

    /**
     * Backed by the allowUsbHid field.
     */
    public final Boolean getAllowUsbAll() {
        return allowUsbHid;
    }

    public final void setAllowUsbAll(Boolean allowUsbHid) {
        this.allowUsbHid = allowUsbHid;
    }

    /**
     * Backed by the allowUsbStorage field.
     */
    public final Boolean getAllowUsbPolicy() {
        return allowUsbStorage;
    }

    public final void setAllowUsbPolicy(Boolean allowUsbStorage) {
        this.allowUsbStorage = allowUsbStorage;
    }

    /**
     * Backed by the allowUsbSmartCard field.
     */
    public final Boolean getAllowUsbClient() {
        return allowUsbSmartCard;
    }

    public final void setAllowUsbClient(Boolean allowUsbSmartCard) {
        this.allowUsbSmartCard = allowUsbSmartCard;
    }

    /**
     * Backed by the clientDrives field.
     */
    public final List getClientRules() {
        return clientDrives;
    }

    public final void setClientRules(List clientRules) {
        this.clientDrives = clientRules;
    }

    /**
     * Backed by the clientPrinters field.
     */
    public final List getClientRuleList() {
        return clientPrinters;
    }

    public final void setClientRuleList(List clientRuleList) {
        this.clientPrinters = clientRuleList;
    }

    public final String getDisplayProtocol()
    {
       return this.displayProtocol;
    }

    public final void setDisplayProtocol(String dProtocol)
    {
       this.displayProtocol = dProtocol;
    }

    public final String getDisplayMode()
    {
       return this.displayMode;
    }

    public final void setDisplayMode(String dMode)
    {
       this.displayMode = dMode;
    }

    @Deprecated
    public final String getLegacyPolicyId() {
      return legacyPolicyId;
   }

   public final void setLegacyPolicyId(String legacyPolicyId) {
      this.legacyPolicyId = legacyPolicyId;
   }

   @Deprecated
   public final Boolean getLegacyFlag() {
      return legacyFlag;
   }

   public final void setLegacyFlag(Boolean legacyFlag) {
      this.legacyFlag = legacyFlag;
   }

   /**
    * This flag is separate from hostCardAccelAllowed, which getAllowHostCardAccel returns.
    */
   public final Boolean getAllowHostCardAccelFlag() {
      return allowHostCardAccel;
   }

   public final void setAllowHostCardAccelFlag(Boolean allowHostCardAccel) {
      this.allowHostCardAccel = allowHostCardAccel;
   }

   public final HostCardAcceleration getHostCardAcceleration() {
      return hostCardAcceleration;
   }

   public final void setHostCardAcceleration(HostCardAcceleration hostCardAcceleration) {
      this.hostCardAcceleration = hostCardAcceleration;
   }

   //
   // The console's names for the settings above. DesktopPolicyService fills and stores each
   // field under the name of the accessor pair above (the VDM, mVDI and virtual profile
   // policies' settings in that order); these read and write the same fields.
   //

   /** The desktop (pool) this policy applies to; the same as getDesktopId. */
   public final String getDesktopKey() {
      return desktopId;
   }

   public final String getPoolId() {
      return desktopId;
   }

   public final void setPoolId(String poolId) {
      this.desktopId = poolId;
   }

   /** The user this policy applies to; the same as getUserId. */
   public final String getUserSid() {
      return userId;
   }

   public final void setUserSid(String userSid) {
      this.userId = userSid;
   }

   // mVDI policy

   public final Integer getCacheTimeout() {
      return offlineCacheLifetime;
   }

   public final Boolean getClientCheckinAllowed() {
      return allowOfflineMode;
   }

   public final Boolean getClientReplicationAllowed() {
      return allowBackup;
   }

   public final Boolean getAllowCVP() {
      return allowPrinting;
   }

   public final Boolean getAllowDestroyOfflineFiles() {
      return allowMaxSessions;
   }

   public final Integer getReplicationFrequency() {
      return maxSessions;
   }

   public final Boolean getAllowUserDeferredReplication() {
      return allowAudioIn;
   }

   public final DisksReplicatedType getDisksReplicated() {
      return disksReplicatedType;
   }

   /** The desktop's offline cache lifetime; the same as getCacheTimeout. */
   public final Integer getDesktopTimeout() {
      return offlineCacheLifetime;
   }

   // Virtual profile policy

   /** The persona repository's UNC path, kept where the pool override form keeps it. */
   public final String getUncPath() {
      return legacyPolicyId;
   }

   public final void setUncPath(String uncPath) {
      this.legacyPolicyId = uncPath;
   }

   public final Boolean getUncPathUsed() {
      return legacyFlag;
   }

   public final void setUncPathUsed(Boolean uncPathUsed) {
      this.legacyFlag = uncPathUsed;
   }

   public final Boolean getLiveSync() {
      return allowHostCardAccel;
   }

   public final void setLiveSync(Boolean liveSync) {
      this.allowHostCardAccel = liveSync;
   }

   public final List getLiveSyncExcludeExtensions() {
      return auditUsers;
   }

   public final void setLiveSyncExcludeExtensions(List extensions) {
      this.auditUsers = extensions;
   }

   public final List getLiveSyncIncludeExtensions() {
      return auditGroups;
   }

   public final void setLiveSyncIncludeExtensions(List extensions) {
      this.auditGroups = extensions;
   }

   public final List getLiveSyncExcludePaths() {
      return usbDeviceFilters;
   }

   public final void setLiveSyncExcludePaths(List paths) {
      this.usbDeviceFilters = paths;
   }

   public final List getLiveSyncIncludePaths() {
      return usbRedirectRules;
   }

   public final void setLiveSyncIncludePaths(List paths) {
      this.usbRedirectRules = paths;
   }

   public final Boolean getRemoveAppData() {
      return allowUsbHid;
   }

   public final void setRemoveAppData(Boolean removeAppData) {
      this.allowUsbHid = removeAppData;
   }

   public final Boolean getRemoveProfilePostLogoff() {
      return allowUsbStorage;
   }

   public final void setRemoveProfilePostLogoff(Boolean removeProfilePostLogoff) {
      this.allowUsbStorage = removeProfilePostLogoff;
   }

   public final Boolean getRoamLocalSettings() {
      return allowUsbSmartCard;
   }

   public final void setRoamLocalSettings(Boolean roamLocalSettings) {
      this.allowUsbSmartCard = roamLocalSettings;
   }

   public final List getPreloadPaths() {
      return clientDrives;
   }

   public final void setPreloadPaths(List paths) {
      this.clientDrives = paths;
   }

   public final List getWindowRoamingPaths() {
      return clientPrinters;
   }

   public final void setWindowRoamingPaths(List paths) {
      this.clientPrinters = paths;
   }
}
