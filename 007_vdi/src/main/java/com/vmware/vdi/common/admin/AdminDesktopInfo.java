/*
 * Builds a desktop record from a PropertyBag once in the constructor, then exposes the display
 * name, description, enabled flag and cn through getters and toString.
 */
package com.vmware.vdi.common.admin;

import com.vmware.vdi.mfwj.PropertyBag;

public class AdminDesktopInfo 
{
	String          displayName;
	String          description;
	boolean         enabled;
	String          cn;
   
   public AdminDesktopInfo(
		 PropertyBag adminDesktopInfo 
		 ) 
   {
	   this.displayName = adminDesktopInfo.get("display-name", null); 
	   this.description = adminDesktopInfo.get("description", null); 
       // The status text is kept only as a flag, which is true only when it equals "enabled"
       // exactly; null, any other value or different case gives false.
       String sstr = adminDesktopInfo.get("status", null); 

       if ("enabled".equals(sstr)) 
          this.enabled = true;
       else
          this.enabled = false;
       
       this.cn = adminDesktopInfo.get("cn", null); 
   }

   public String getDisplayName()  {return displayName;}
   public String getDescription()  {return description;}
   public boolean isEnabled() {return enabled;}

   public String getcn()  {return cn;}

   
   
   @Override
   public String toString()
   {
	   return "displayname=" + displayName + ", cn=" + cn+ ", description=" + description + ", enabled=" + enabled; 
   }


}
