/*
 * Holds the domain, user and desktop that a policy lookup refers to, plus an ordered list of
 * AdminPolicy entries. Each entry is a state string with a name-to-value map. Entries are added
 * through the protected addPolicy and read back through getPolicies.
 */
package com.vmware.vdi.common.admin;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AdminPolicyInfo 
{
	private String domainName;
	private String userName;
	private String desktopDisplayName;
	private String desktopDN;
	
	public static class AdminPolicy
	{
	   private HashMap<String,String> policyValues = new HashMap<String,String>();
	   private String state;
	   
	   /**
	    * Returns a shallow copy, so callers can change the returned map without altering this
	    * policy's values.
	    */
	   public HashMap<String, String>getPolicyValues(){ return ((HashMap<String, String>) policyValues.clone()); }
	   public String getState(){ return state; }
	   
	   public void addPolicyValue(String name, String value)
	   {
		   policyValues.put(name, value);
	   }

	   public AdminPolicy(String state)
	   {
		   this.state = state;
	   }
	}
	

   private LinkedList<AdminPolicy> policies = new LinkedList<AdminPolicy>();
   
   public String getDomainName()       {return domainName;}
   public String getUserName()         {return userName;}
   public String getDesktopDisplayName() {return desktopDisplayName;}
   public String getDesktopDN()        {return desktopDN;}
   
   protected void addPolicy(AdminPolicy policy) { policies.add(policy);}
   /**
    * Returns the internal list itself, not a copy, so changes made by callers show up here.
    */
   public List<AdminPolicy> getPolicies(){return policies;}


	  public AdminPolicyInfo
	        (
	         String domainN, 
	         String userN,
	         String displayN,
	         String dn
	         )
	  {
		  domainName =  domainN;
		  userName = userN;
		  desktopDisplayName = displayN;
		  desktopDN = dn;
	  }

}// end class AdminPolicyInfo
