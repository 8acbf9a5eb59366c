package com.vmware.vdi.common.admin;

/**
 * A machine of a desktop that is assigned to a user who is no longer entitled to the desktop.
 */
public class AdminMachineInfo 
{
   private String domainName;
   private String userName;
   private String desktopDisplayName;
   private String desktopDN;
   private String machineDisplayName;
   private String machineDN;

   public String getDomainName()       {return domainName;}
   public String getUserName()         {return userName;}
   public String getDesktopDN()        {return desktopDN;}
   public String getMachineDN()        {return machineDN;}

   /**
    * The order matters: the user's domain and name come first, then the desktop's display name and
    * DN, then the machine's display name and DN. All six are stored unchecked.
    */
   public AdminMachineInfo
         (
          String domainN, 
          String userN,
          String displayN,
          String dn,
          String machineN,
          String machineDn
          )
   {
      domainName = domainN;
      userName = userN;
      desktopDisplayName = displayN;
      desktopDN = dn;
      machineDisplayName = machineN;
      machineDN = machineDn;
   }

}// end class AdminMachineInfo
