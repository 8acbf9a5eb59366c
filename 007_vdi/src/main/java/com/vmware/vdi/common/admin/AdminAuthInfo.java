package com.vmware.vdi.common.admin;

/**
 * The account an admin request is carried out as (AuthenticateAsUser / AuthenticateAsDomain /
 * AuthenticateWithPassword, the password null when not given);
 * a null AdminAuthInfo means the service's own identity.
 */
public class AdminAuthInfo 
{
   private String authUserName;
   private String authDomain;
   private String authUserPassword;

   public String getAuthUserName()     {return authUserName;}
   public String getAuthDomain()       {return authDomain;}
   public String getAuthUserPassword() {return authUserPassword;}

   public AdminAuthInfo(String userN, String domainN)
   {
      authUserName = userN;
      authDomain = domainN;
   }

   public AdminAuthInfo(String userN, String domainN, String passwordN)
   {
      this(userN, domainN);
      authUserPassword = passwordN;
   }

}// end class AdminAuthInfo
