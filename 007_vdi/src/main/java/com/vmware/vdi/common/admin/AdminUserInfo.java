/*
 * Builds a user record from two PropertyBags. One holds account attributes and a nested
 * account-properties bag. The other lists group names, which are flattened into a String array.
 * The account status checks test the nested bag for flag keys.
 */
package com.vmware.vdi.common.admin;

import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.PropertyItem;

public class AdminUserInfo 
{
	String userName;	
	String domainName;	
	String sid;	
	String givenName;	
	String cn;	
	String sn;	
	String mail;	
	String [] groupList;	
	String logonUpn;
	PropertyBag accountProperties;
  
  public AdminUserInfo
  (
 		 PropertyBag adUserContainer 
 		 ) 
  {
	  // Passes null for the group bag, so groupList stays null and getGroupList returns null.
	  this(adUserContainer, null);
  }
  
  public boolean isDisabled(){
	  // Returns false whenever accountProperties is null, otherwise whether the bag contains the
	  // key; the three checks below follow the same rule.
	  return accountProperties != null && accountProperties.contains("account-disabled");
  }
  
  public boolean isLockedOut() {
	  return accountProperties != null && accountProperties.contains("account-locked-out");
}
  
  public boolean isExpired() {
	  return accountProperties != null && accountProperties.contains("account-expired");
}
  
  public boolean isOutsideLogonHours() {
	return accountProperties != null && accountProperties.contains("account-outside-logon-hours");
}
  
  public AdminUserInfo
   (
		 PropertyBag adUserContainer, 
		 PropertyBag grp
		 ) 
   {
	  // A null container leaves every string field and accountProperties null, so every account
	  // check then returns false.
	  if (adUserContainer != null) {
	   this.sid = adUserContainer.get("sid", null); 
	   this.domainName = adUserContainer.get("domain", null); 
	   this.userName = adUserContainer.get("account-name", null); 
	   this.givenName = adUserContainer.get("given-name", null); 
	   this.cn = adUserContainer.get("cn", null); 
	   this.sn = adUserContainer.get("sn", null); 
	   this.mail = adUserContainer.get("mail", null); 
	   this.logonUpn = adUserContainer.get("user-principal-name", null);
	   accountProperties = adUserContainer.getBag("account-properties");
	  }
	   int g = 0;
	   PropertyItem p;
	  // Copies each item's text by index from zero to size minus one, so a bag of three groups
	  // fills indices 0, 1 and 2, and an empty bag gives a zero-length array.
	  if(grp != null) {
		   int s = grp.size();	
		   this.groupList = new String[s];
		   
		   while ( g < s)
		   {
			   p = grp.getPropertyItem(g);	   
			   this.groupList[g] = p.getText();
			   g++;
			   
		   }
	   }
   }
    public String getDomainName(){ return domainName; }
    
    public String getUserName() {return userName ;}
   
    public String getSid() {return sid ;}
   
    public String getcn() {return cn;}
   
    public String getsn() {return sn ;}
   
    public String getGivenName() {return givenName ;}
   
    public String getEmail() {return mail ;}
   
    public String getLogonUpn() {return logonUpn ;}
    
    @Override
    public String toString()
    {
 	   return "username=" + userName + ", upn=" + logonUpn+ ", cn=" + cn + ", sid=" + sid; 
    }
  
    public String [] getGroupList() { 
    // Hands out the stored array itself, so a caller's changes alter this record's group list.
    String [] grpList = groupList;
    
	return grpList;}
    
}
