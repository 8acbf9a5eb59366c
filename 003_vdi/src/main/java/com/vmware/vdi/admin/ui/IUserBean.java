package com.vmware.vdi.admin.ui;

import java.util.List;

/**
 * Wrapper for the user bean
 */
public interface IUserBean {
	/**
	 * Returns every entitled user; getUsers returns the filtered list instead.
	 */
	public List getAllEntitledUsers ();

	/**
	 * @return the currentPage
	 */
	public int getCurrentPage();

	/**
	 * @param currentPage the currentPage to set
	 */
	public void setCurrentPage(int currentPage);

	/**
	 * Takes the page number as text from the request and sets the current page from it.
	 */
	public void setCurrentPageNum (String aPageNumDesiredString);

	/**
	 * Total number of users, used to work out how many pages there are.
	 */
	public int getUserCount();
	
	/**
	 * Id of the user whose details are shown; the detail getters below read from this user.
	 */
	public String getUserId();

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId);

	/**
	 * @return the name
	 */
	public String getName();
	
	/**
	 * @return the full name
	 */
	public String getFullName ();

	/**
	 * Long display name to be used as header in the User Details section
	 */
	public String getLongDisplayName();
	
	/**
	 * @return the phone
	 */
	public String getPhone();

	/**
	 * @return the email
	 */
	public String getEmail();

	/**
	 * @return the username
	 */
	public String getUsername();

	/**
	 * @return the domain
	 */
	public String getDomain();
	
	/**
	 * @return the type
	 */
	public String getType();
	
	/**
	 * @return the desktops
	 */
	public List getDesktops();

	/**
	 * @return the virtual machines
	 */
	public List getVMs();
	
	/**
	 * @return the physical machines
	 */
	public List getPMs();
	
	/**
	 * List of data disks owned by user
	 */
	public List getUserDataDisks();
	
	/**
	 * @return the owned desktops
	 */
	public List getOwnedDesktops(String desktopId);
	
	/**
	 * Updates the general user info
	 */
	public void updateGeneralUserInfo();
	
	/**
	 * Updates the general user info
	 */
	public void updateGeneralUserInfoAll();
	
	/**
	 * @return the active sessions
	 */
	public List getActiveSessions();
	
	/**
	 * @return the belongsTo
	 */
	public List getBelongsTo();
	
	/**
	 * True when the selected entry is a group, so the member and subgroup counts apply.
	 */
	public boolean isGroup ();
	
	/**
	 * @return the memberCount
	 */
	public int getMemberCount();
	
	/**
	 * @return the subgroupCount
	 */
	public int getSubgroupCount();
	
	/**
	 * Users matching the search string and filter flags.
	 */
	public List getUsers();

	public String getSearchString();

	public void setSearchString(String filterString);

	public boolean isFilterDisplayName();

	public void setFilterDisplayName(boolean filterDisplayName);

	/**
	 * @return the filterDomain
	 */
	public boolean isFilterDomain ();

	/**
	 * @param filterDomain the filterDomain to set
	 */
	public void setFilterDomain (boolean filterDomain);
	
	/**
	 * True while the filter is being applied again, so the list can be rebuilt.
	 */
	public boolean isRefreshingFilter();
	
	public void setRefreshingFilter(boolean refreshingFilter);

	/**
	 * @param selectedPoolId the selectedPoolId to set
	 */
	public void setSelectedPoolId (String selectedPoolId);

	/**
	 * @return the selectedPoolId
	 */
	public String getSelectedPoolId ();
	
	/**
	 * Message shown in the dialog after user info is updated.
	 */
	public String getMessageForUpdateUserInfoDialog();
}
