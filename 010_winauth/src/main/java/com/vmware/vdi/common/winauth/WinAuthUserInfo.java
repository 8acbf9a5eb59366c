package com.vmware.vdi.common.winauth;

import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.PropertyItem;

/**
 * Holds the results of a user account search query, containing details
 * about the account.
 */
public class WinAuthUserInfo {
	String userName;
	String domain;
	String sid;
	String givenName;
	String cn;
	String sn;
	String email;
	String groupList[];
	String logonUpn;
	/**
	 * Holds the account flags. When it is null, every is* check returns false.
	 */
	PropertyBag accountProperties;

	/**
	 * Leaves groupList null, so getGroupList returns null and not an empty array.
	 */
	public WinAuthUserInfo(PropertyBag userdata) {
		this(userdata, null);
	}
	
	/// <summary>
	/// True iff the account is disabled.
	/// </summary>
	public boolean isDisabled() {
		return accountProperties!=null &&
				accountProperties.contains("account-disabled");
	}
	
	/// <summary>
	/// True if the account has been locked out.
	/// </summary>
	public boolean isLockedOut() {
		return accountProperties!=null &&
				accountProperties.contains("account-locked-out");
	}
	
	/// <summary>
	/// True iff the account has expired.
	/// </summary>
	public boolean isExpired() {
		return accountProperties!=null &&
				accountProperties.contains("account-expired");
	}
	
	/// <summary>
	/// True iff the current time is outside of the account's logon hours.
	/// </summary>
	public boolean isOutsideLogonHours() {
		return accountProperties!=null &&
				accountProperties.contains("account-outside-logon-hours");
	}

	/// <summary>
	/// Construct a WinAuthUserInfo instance from the provided data.
	/// </summary>
	/// <param name="userdata">Account properties</param>
	/// <param name="groups">Groups of this user</param>
	public WinAuthUserInfo(PropertyBag userdata, PropertyBag groups) {
		// A null userdata leaves every field null without throwing.
		if(userdata!=null){
			this.sid = userdata.get("sid", null);
			this.domain = userdata.get("domain", null);
			userName = userdata.get("account-name", null);
			this.givenName = userdata.get("given-name", null);
			this.cn = userdata.get("cn", null);
			this.sn = userdata.get("sn", null);
			this.email = userdata.get("mail",null);
			this.logonUpn = userdata.get("user-principal-name",null);
			this.accountProperties = userdata.getBag("account-properties");
		}

		// Groups are copied in bag order. An item with a null value gives a null entry in the
		// array.
		if(groups!=null){
			int m=groups.size();
			groupList = new String[m];
			for (int i=0; i<m; i++) {
				PropertyItem item = groups.getPropertyItem(i);
				groupList[i] = item.getText(); 
			}
		}
	}

	/// <summary>
	/// Get the name of the domain in which this account was found.
	/// </summary>
	/// <returns>domain name</returns>
	public String getDomainName() {
		return domain;
	}
	
	/// <summary>
	/// Get the account name of this user.
	/// </summary>
	/// <returns>user name</returns>
	public String getUserName() {
		return userName;
	}

	/// <summary>
	/// Get the security identifier (SID) for this user account
	/// </summary>
	/// <returns>SID</returns>
	public String getSid() {
		return sid;
	}

	/// <summary>
	/// Get the common name (CN) for this object
	/// </summary>
	/// <returns>common name</returns>
	public String getcn() {
		return cn;
	}
	
	/// <summary>
	/// Get the surname (sn) for this object
	/// </summary>
	/// <returns>surname</returns>
	public String getsn() {
		return sn;
	}
	
	/**
	 * Get the given name.
	 * @return the given name
	 */
	public String getGivenName() {
		return this.givenName;
	}
	
	public String getEmail() {
		return this.email;
	}
		
	/**
	 * Gets the user principal name from the account data.
	 * @return A string containing the user principal name
	 */
	public String getLogonUpn() {
		return this.logonUpn;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("username=");
		builder.append(userName);
		builder.append(", upn=");
		builder.append(this.logonUpn);
		builder.append(", cn=");
		builder.append(cn);
		builder.append(", sid=");
		builder.append(sid);
		return builder.toString();
	}

	/**
	 * Return the group list
	 * @return String[] of groups
	 */
	public String[] getGroupList() {
		// Returns the internal array itself, so changes made by the caller show up in this object.
		return groupList;
	}
}
