/*
 * Declares what a policy page's backing bean must provide, all as accessors with no logic of their
 * own. Most settings come as a family of String accessors, one per scope prefix (Global, Direct,
 * Override, User, Effective), usually with a read-only ...Display getter beside the editable
 * value, so a form can bind one and render the other. Saving is split by scope into
 * saveGlobalPolicy, saveDesktopPolicy and removeOverride, while selections, scroll target and
 * error flags live on the bean between calls. Overrides can be read as one list or a page at a
 * time through a filter.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.paging.PolicyCursorResultFilter;
import com.vmware.vdi.admin.ui.paging.PolicyCursorResultSet;
import com.vmware.vdi.policy.admin.PolicyInfo;

import java.util.List;

/**
 * Interface to populate user policies page properties.
 */
public interface IPolicyBean {
	/**
	 * Page length of 25 for the override listing; getPageSize is declared separately, so nothing
	 * here makes the two agree.
	 */
	public static final int OVERRIDE_PAGE_SIZE = 25;
	/**
	 * These keys are compared with String values built at run time, so matching must use equals
	 * rather than == to work.
	 */
	public static final String COLLECT_ALL = "collectAll";
	public static final String COLLECT_NONE = "collectNone";
	public static final String SPECIFY_CATEGORY = "specifyCategory";
	/**
	 * Capitalised, and String equality is case-sensitive, so "inherit" would not match this value.
	 */
	public static final String INHERIT = "Inherit";
	
	/**
	 * Unlike every other setter here it takes no argument, so the defaults it applies come from
	 * the implementation, not the caller.
	 */
	public void setDefaultReplicationFrequencyTypes();
	/**
	 * One of three whole-policy views, with getEffectivePolicy and getOverridePolicy; no Global
	 * counterpart is declared.
	 */
	public PolicyInfo getDirectPolicy();
	/**
	 * The raw value pairs with setDirectOfflineAllowed for binding, while the Display getter gives
	 * read-only text. A new setting needs both to fit this pattern.
	 */
	public String getDirectOfflineAllowed();
	public String getDirectOfflineAllowedDisplay();
	/**
	 * Its raw getter and setter, getDirectAllowCVP and setDirectAllowCVP, are declared further
	 * down.
	 */
	public String getDirectAllowCVPDisplay();
	
	public void setDirectOfflineAllowed(String aString);
	public String getDirectClientRollbackAllowed();
	public void setDirectClientRollbackAllowed(String aString);
	public String getDirectClientRollbackAllowedDisplay();
	public String getDirectDestroyFileNoSessionDisplay();
	public String getDirectOfflineCacheLifetime();
	public void setDirectOfflineCacheLifetime(String aString);
	public String getDirectAllowUSBAccess();
	public void setDirectAllowUSBAccess(String aString);
	public String getDirectAllowUSBAccessDisplay();
	public String getDirectEnableVirtualProfiles();
	public void setDirectEnableVirtualProfiles(String aString);
	public String getDirectEnableVirtualProfilesDisplay();
	public String getDirectAllowMMR();
	public void setDirectAllowMMR(String aString);
	public String getDirectAllowMMRDisplay();
	
	/**
	 * Effective accessors are nearly all getters. The exceptions are setEffectiveAllowCVP and the
	 * replication frequency number and unit setters.
	 */
	public PolicyInfo getEffectivePolicy();
	public String getEffectiveOfflineAllowedDisplay();
	public String getEffectiveAllowCVPDisplay();
	public String getEffectiveClientRollbackAllowedDisplay();
	public String getEffectiveDestroyFileNoSessionDisplay();

	/**
	 * Returns the raw String rather than a Display form, unlike its neighbours.
	 */
	public String getEffectiveOfflineCacheLifetime();
	public String getEffectiveAllowUSBAccessDisplay();
	public String getEffectiveAllowMMRDisplay();
	public String getEffectiveEnableVirtualProfilesDisplay();

	public PolicyInfo getOverridePolicy();

	public String getOverrideOfflineAllowed();
	public void setOverrideOfflineAllowed(String aString);
	
	/**
	 * No Display getter is declared for this override, unlike the others in this block.
	 */
	public String getOverrideCVPAllowed();
	public void setOverrideCVPAllowed(String aString);

	public String getOverrideOfflineAllowedDisplay();

	public String getOverrideClientRollbackAllowed();
	public void setOverrideClientRollbackAllowed(String aString);
	public String getOverrideClientRollbackAllowedDisplay();

	public String getOverrideOfflineCacheLifetime();
	public void setOverrideOfflineCacheLifetime(String aString);
	public String getOverrideAllowUSBAccess();
	public void setOverrideAllowUSBAccess(String aString);
	public String getOverrideAllowUSBAccessDisplay();
	public String getOverrideAllowMMR();
	public void setOverrideAllowMMR(String aString);
	public String getOverrideAllowMMRDisplay();

	/**
	 * The Global block gives the same settings read-write access; saveGlobalPolicy is the save
	 * declared for this scope.
	 */
	public String getGlobalOfflineAllowed();
	public String getGlobalOfflineAllowedDisplay();
	public void setGlobalOfflineAllowed(String aString);
	public String getGlobalClientRollbackAllowed();
	public void setGlobalClientRollbackAllowed(String aString);
	public String getGlobalClientRollbackAllowedDisplay();
	public String getGlobalReplicationFrequencyType();
	public String getDirectReplicationFrequencyType();
	public String getOverrideReplicationFrequencyType();
	/**
	 * The User scope has only this getter for the frequency type; no setter or Display variant is
	 * declared for it.
	 */
	public String getUserReplicationFrequencyType();
	public String getGlobalReplicationFrequencyTypeDisplay();
	public String getDirectReplicationFrequencyTypeDisplay();
	public String getOverrideReplicationFrequencyTypeDisplay();
	public String getEffectiveReplicationFrequencyTypeDisplay();
	public void setGlobalReplicationFrequencyType(String aString);
	public void setDirectReplicationFrequencyType(String aString);
	public void setOverrideReplicationFrequencyType(String aString);
	public String getGlobalOfflineCacheLifetime();
	public void setGlobalOfflineCacheLifetime(String aString);
	/**
	 * Only the Global target frequency has a setter; the Direct and Effective ones are read-only
	 * here.
	 */
	public String getGlobalTargetReplicationFrequency();
	public String getDirectTargetReplicationFrequency();
	public String getEffectiveTargetReplicationFrequency();
	public void setGlobalTargetReplicationFrequency(String aString);
	public String getGlobalUserDeferrableReplication();
	public void setGlobalUserDeferrableReplication(String aString);
	public String getDirectUserDeferrableReplication();
	public void setDirectUserDeferrableReplication(String aString);
	public String getOverrideUserDeferrableReplication();
	public void setOverrideUserDeferrableReplication(String aString);
	public String getGlobalUserDeferrableReplicationDisplay();
	public String getDirectUserDeferrableReplicationDisplay();
	public String getEffectiveUserDeferrableReplicationDisplay();
	public String getGlobalAllowCVP();
	public String getDirectAllowCVP();
	public String getEffectiveAllowCVP();
	public void setGlobalAllowCVP(String aString);
	public void setDirectAllowCVP(String aString);
	/**
	 * One of the few setters on the Effective scope.
	 */
	public void setEffectiveAllowCVP(String aString);
	public String getGlobalAllowCVPDisplay();
	public String getGlobalDisksReplicated();
	public void setGlobalDisksReplicated(String aString);
	public String getDirectDisksReplicated();
	public void setDirectDisksReplicated(String aString);
	public String getOverrideDisksReplicated();
	public void setOverrideDisksReplicated(String aString);
	public String getGlobalDisksReplicatedDisplay();
	public String getDirectDisksReplicatedDisplay();
	public String getEffectiveDisksReplicatedDisplay();
	public String getGlobalDestroyFileNoSession();
	public void setGlobalDestroyFileNoSession(String aString);
	public String getDirectDestroyFileNoSession();
	public void setDirectDestroyFileNoSession(String aString);
	public String getOverrideDestroyFileNoSession();
	public void setOverrideDestroyFileNoSession(String aString);
	public String getGlobalDestroyFileNoSessionDisplay();
	public String getGlobalAllowMMR();
	public void setGlobalAllowMMR(String aString);
	public String getGlobalAllowMMRDisplay();
	public String getGlobalAllowUSBAccess();
	public void setGlobalAllowUSBAccess(String aString);
	public String getGlobalAllowUSBAccessDisplay();
	public String getGlobalEnableVirtualProfiles();
	public void setGlobalEnableVirtualProfiles(String aString);
	public String getGlobalEnableVirtualProfilesDisplay();
	/**
	 * Specific user overrides.
	 */
	public String getUserUSBAccess();
	/**
	 * User-scope names are shortened (UserUSBAccess with UserUSBDisplay, UserOffline,
	 * UserRollback), so searching by the other scopes' names will miss them.
	 */
	public void setUserUSBAccess(String aString);
	public String getUserUSBDisplay();
	public String getUserAllowMMR();
	public void setUserAllowMMR(String aString);
	public String getUserAllowMMRDisplay();
	public String getUserOffline();
	public void setUserOffline(String aString);
	public String getUserCVP();
	public void setUserCVP(String aString);
	public String getUserOfflineDisplay();
	public String getUserRollback();
	public void setUserRollback(String aString);
	public String getUserDestroyFileNoSession();
	public void setUserDestroyFileNoSession(String aString);
	public String getUserDeferrableReplication();
	public void setUserDeferrableReplication(String aString);
	public String getUserDisksReplicated();
	public void setUserDisksReplicated(String aString);
	public String getUserRollbackDisplay();
	/**
	 * Save config for global policy.
	 */
	public void saveGlobalPolicy();
	
	public String getCurrentUserList();
	public void setCurrentUserList(String aString);	
	/**
	 * Takes no input and returns nothing, so any reset it performs works on state held inside the
	 * bean.
	 */
	public void cleanup();
	
	/**
	 * Primitive int, so unlike the Integer getters below it cannot use null for an unset value.
	 */
	public int getCacheLifetime();
	public int getReplicationFrequency();
	
	
	/**
	 * Neither this nor removeOverride takes a desktop or user id, so which policy it acts on
	 * depends on state the implementation holds, such as the selection setters below.
	 */
	public void saveDesktopPolicy(); 
	public void removeOverride(); 

	public String getSelectedDesktopId();
	public void setSelectedDesktopId(String string);

	/*
	 *  Overrides related functions 
	 */
	public String getSelectedUserId();
	public void setSelectedUserId(String selectedUserId);
	/**
	 * Raw List with no paging, beside the paged overload below.
	 */
	public List getOverrides();

	/**
	 * Paged counterpart of getOverrides(). The base of pageNum and the meaning of a null filter
	 * are left to the implementation.
	 */
	public PolicyCursorResultSet getOverrides(int pageNum, int pageSize, PolicyCursorResultFilter filter);
	
	
	public String getScrollTo();
	public void setScrollTo(String string);

	/**
	 * Only the global error state has setters; the desktop and override error flags are read-only.
	 */
	public boolean isGlobalPolicyErrors();
	public void setGlobalPolicyErrors(boolean isGlobalPolicyErrors);
	
	public String getGlobalPolicyErrorMessage();
	public void setGlobalPolicyErrorMessage(String message);

	public boolean isDesktopPolicyErrors();
	public boolean isOverridePolicyErrors();

	/**
	 * @return the pageSize
	 */
	public int getPageSize();

	/**
	 * @return the searchString
	 */
	public String getSearchString();

	/**
	 * @return the filterUserName
	 */
	public boolean isFilterUserName();

	/**
	 * @param filterUserName the filterUserName to set
	 */
	public void setFilterUserName(boolean filterUserName);
	/**
	 * @param searchString the searchString to set
	 */
	public void setSearchString(String searchString);
	
	/**
	 * Boxed Integer, which may be null, so callers must check it before unboxing into int.
	 */
	public Integer getGlobalCacheLifetime();
	public Integer getGlobalReplicationFrequency();
	
	public Integer getDirectReplicationFrequency();
	public Integer getEffectiveReplicationFrequency();
	public Integer getOverrideReplicationFrequency();

	

    public Integer getDesktopCacheLifetime();
    /**
     * A String flag beside the boolean isDesktopCacheLifetimeSet. The interface does not link
     * them, so an implementation must keep them consistent.
     */
    public String getDesktopCacheLifetimeSetFlag();
    public void setDesktopCacheLifetimeSetFlag(String flag);
    
    public Integer getOverrideCacheLifetime();
	public String getOverrideCacheLifetimeSetFlag();
    public void setOverrideCacheLifetimeSetFlag(String flag);
	
	public Integer getEffectiveCacheLifetime();
	
	/**
	 * The setter for this getter is declared further down, beside getGlobalTimeoutUnit. The next
	 * line belongs to the replication frequency number.
	 */
	public String getGlobalTimeoutNumber();
	public void setGlobalReplicationFrequencyNumber(String aString);
	
	public void setDirectReplicationFrequencyNumber(String aString);
	public void setEffectiveReplicationFrequencyNumber(String aString);
	
	public void setOverrideReplicationFrequencyNumber(String aString);
	    
	/**
	 * Replication frequency appears both as one Integer (getGlobalReplicationFrequency and kin)
	 * and as an editable String number plus unit. The two forms must describe the same value.
	 */
	public String getGlobalReplicationFrequencyUnit();
	public void setGlobalReplicationFrequencyUnit(String aString);
	
	public String getDirectReplicationFrequencyUnit();
	public void setDirectReplicationFrequencyUnit(String aString);
	
	public String getEffectiveReplicationFrequencyUnit();
	public void setEffectiveReplicationFrequencyUnit(String aString);
	
	public String getOverrideReplicationFrequencyUnit();
	public void setOverrideReplicationFrequencyUnit(String aString);
	
	public String getGlobalReplicationFrequencyUnitDisplay();	  
	public String getDirectReplicationFrequencyUnitDisplay();
	public String getEffectiveReplicationFrequencyUnitDisplay();
	
	public String getGlobalReplicationFrequencyNumber();	 
	public String getDirectReplicationFrequencyNumber();
	public String getEffectiveReplicationFrequencyNumber();	
	public String getOverrideReplicationFrequencyNumber(); 
	
	/**
	 * Declared for Global, Direct and Effective only; there is no Override flag.
	 */
	public boolean isGlobalFrequencyTypeFlag();
	public boolean isDirectFrequencyTypeFlag();
	public boolean isEffectiveFrequencyTypeFlag();
	

	public void setGlobalTimeoutNumber(String aString);

	/**
	 * Timeout units have getters only, so only the number part of a timeout can be set through
	 * this interface.
	 */
	public String getGlobalTimeoutUnit();
	
	public String getGlobalTimeoutUnitDisplay();

	public String getDesktopTimeoutNumber();
	public void setDesktopTimeoutNumber(String aString);
	
	public String getDesktopTimeoutUnit();
	
	public String getDesktopTimeoutUnitDisplay();
	
	public String getOverrideTimeoutNumber();
	public void setOverrideTimeoutNumber(String aString);

	public String getOverrideTimeoutUnit();
	public String getOverrideTimeoutUnitDisplay();

	public String getEffectiveTimeoutNumber();
	public String getEffectiveTimeoutUnit();

	public boolean isDesktopCacheLifetimeSet();

	public String getEffectiveTimeoutUnitDisplay();

	public boolean isOverrideCacheLifetimeSet();

	/**
	 * Read-only display strings with no setters. Their editable counterparts are the Integer pairs
	 * below, whose names use the spelling HeartBeat, so a search for one spelling misses the
	 * other.
	 */
	public String getHearbeatFrequencyDisplay();
	public String getHearbeatFrequencyDisplayInMin();
	public String getIntegrationCheckFrequencyDisplay();
	public String getPowerOnForUpdateDisplay();
	public String getPowerDownAfterManageDisplay();
	public String getUploadLimitLANDisplay();
	public String getDownloadLimitLANDisplay();
	public String getUploadLimitWANDisplay();
	public String getDownloadLimitWANDisplay();

	public String getPowerSelection();
	public void setPowerSelection(String aString);
	
	/**
	 * A String selection next to the COLLECT_ALL, COLLECT_NONE and SPECIFY_CATEGORY constants and
	 * the seven per-category boolean flags below.
	 */
	public String getSystemStatisticSelection();
	public void setSystemStatisticSelection(String aString);
	
	public boolean isCollectCpu ();
	public void setCollectCpu (boolean collectCpu);
	public boolean isCollectMemory ();
	public void setCollectMemory (boolean collectMemory);
	public boolean isCollectDisk ();
	public void setCollectDisk (boolean collectDisk);
	public boolean isCollectIO ();
	public void setCollectIO (boolean collectIO);
	public boolean isCollectNetwork ();
	public void setCollectNetwork (boolean collectNetwork);
	public boolean isCollectHardDrive ();
	public void setCollectHardDrive (boolean collectHardDrive);
	public boolean isCollectTemperature ();
	public void setCollectTemperature (boolean collectTemperature);
	
	/**
	 * Boxed get/set pairs, so null may pass in either direction.
	 */
	public Integer getHeartBeatFrequency();
	public void setHeartBeatFrequency(Integer aInteger);
	
	public Integer getIntegrityCheckFrequency();
	public void setIntegrityCheckFrequency(Integer aInteger);
	
	public Integer getUploadLAN();
	public void setUploadLAN(Integer aInteger);
	
	public Integer getDownloadLAN();
	public void setDownloadLAN(Integer aInteger);
	
	public Integer getUploadWAN();
	public void setUploadWAN(Integer aInteger);
	
	public Integer getDownloadWAN();
	public void setDownloadWAN(Integer aInteger);
	
	/**
	 * Raw String beside getPowerDownAfterManageDisplay above, with the same raw/display split as
	 * the policy settings.
	 */
	public String getPowerDownAfterManage();
	public void setPowerDownAfterManage(String aString);
}
