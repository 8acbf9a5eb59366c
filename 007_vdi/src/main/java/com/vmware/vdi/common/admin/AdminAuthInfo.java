package com.vmware.vdi.common.admin;

/**
 * The account an admin request is carried out as (AuthenticateAsUser / AuthenticateAsDomain);
 * a null AdminAuthInfo means the service's own identity.
 */
public class AdminAuthInfo 
{
   private String authUserName;
   private String authDomain;

   public String getAuthUserName()     {return authUserName;}
   public String getAuthDomain()       {return authDomain;}

   /**
    * Both values are stored as given, null included; nothing here checks or trims them.
    */
   public AdminAuthInfo(String userN, String domainN)
   {
      authUserName = userN;
      authDomain = domainN;
   }

}// end class AdminAuthInfo
