/*
 * Presents one ConnectionBroker as display values for an admin UI list of connection servers. Most
 * properties are read live from the broker, and flags are turned into localized labels through
 * Util.getString. Backup state is the exception: getLastBackupTimestamp and getLastBackupSuccess
 * cache their first non-null result in fields. isBackupTaken, isLastBackupSuccessful,
 * getErrorDetails and getBackupDisplay all build on those cached values, so one wrapper keeps
 * showing the backup state it first read.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker.LDAPBackupStatus;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker.SmartCardSettingEnum;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class VDMServerWrapper {
	private ConnectionBroker connectionBroker;
   /**
    * Short-style date and time of the last LDAP backup. It stays null until the broker reports a
    * backup date, and after that the same text is reused.
    */
   private String lastBackupTimestamp;
   /**
    * Holds "true" or "false" as text once a backup date exists; null means no backup has been
    * recorded yet.
    */
   private String lastBackupSuccess;

   public VDMServerWrapper(ConnectionBroker connectionServer){
		connectionBroker = connectionServer;
		
	}
   
	public String getCN() {
		return connectionBroker.getCN();
	}
	/**
	 * Any exception from the broker is reported as not local instead of reaching the page.
	 */
	public boolean isLocal() {
      try
      {
         return connectionBroker.isLocal();
      }
      catch(Exception e)
      {
         return false;
      }
	}
	public boolean isDisabled() {
		return connectionBroker.isDisabled();
	}
	/**
	 * Joins the localized label of each active setting with ", ", adding a separator only when
	 * text is already present. For example, secure ID on, tunnel bypass allowed, smart card
	 * REQUIRED and auto backup off gives "<TwoStepAuthentication>,
	 * <SmartCardAuthenticationRequired>". With no setting active the result is the "None" label.
	 */
	public String getSettingDisplay() {
        String settingString="";
        if(connectionBroker.isSecureIdEnabled()) {
           settingString += Util.getString("TwoStepAuthentication");
        }

        // The direct-connect label is added when bypassing the tunnel is not allowed.
        if(!connectionBroker.isAllowBypassTunnel()) {
           if(settingString.length()>0) {
              settingString += ", ";
           }
           settingString += Util.getString("DirectConnectToDesktop");
        }
        
        // Smart card values other than OPTIONAL and REQUIRED add no label.
        SmartCardSettingEnum smartCardSetting = connectionBroker.getSmartCardSetting();
        if (SmartCardSettingEnum.OPTIONAL==smartCardSetting) {
            if(settingString.length()>0) {
                settingString += ", ";
             }
             settingString += Util.getString("SmartCardAuthenticationOptional");
        } else if (SmartCardSettingEnum.REQUIRED==smartCardSetting) {
            if(settingString.length()>0) {
                settingString += ", ";
             }
             settingString += Util.getString("SmartCardAuthenticationRequired");
        }
        
        if(Util.isBrokerLdapBackupEnabled(connectionBroker)) {
           if(settingString.length()>0) {
              settingString += ", ";
           }
           settingString += Util.getString("AutoBackupEnabled");
        }
        
        if(settingString.length()==0) {
           settingString = Util.getString("None");
        }
        return settingString;
        
	}
	public Date getLastBackupDate() {
	  return connectionBroker.getLdapBackupLastTime();  
	}
	
	public String getLastBackupTimestamp() {
	   // Only a real date is cached. With no backup date the method returns "" and asks the broker
	   // again on the next call.
	   if(lastBackupTimestamp==null) {
	      Date temp = connectionBroker.getLdapBackupLastTime();
	      if(temp==null) {
	         return "";
	      }
	 	  lastBackupTimestamp = Util.getLocalizedDateString(temp, DateFormat.SHORT, DateFormat.SHORT);
	   }
		return lastBackupTimestamp;
	}
	public String getLastBackupSuccess() {
	   if(lastBackupSuccess==null) {
	      String status = null;
	      Date temp = connectionBroker.getLdapBackupLastTime();
	      if(temp!=null) {
	         LDAPBackupStatus aStatus = connectionBroker.getLdapBackupLastStatus();
	         // When assertions are off, the null check below still applies and treats a missing
	         // status as a failure.
	         assert(aStatus!=null);
	         if(aStatus!=null&&aStatus.equals(LDAPBackupStatus.OK)) {
	            status = Boolean.toString(true);
	         }else {
	            status = Boolean.toString(false);
	         }
	      }
	      // Stays null when there is no backup date, so the broker is read again next time.
	      lastBackupSuccess = status;
	   }
		return lastBackupSuccess;
	}
	
	/**
	 * True exactly when getLastBackupSuccess has a value, which happens only once a backup date
	 * exists.
	 */
	public boolean isBackupTaken() {
	   if(this.getLastBackupSuccess()!=null) {
		   return true;
	   }
	   return false;
	}
	
	public boolean isBackupInProgress() {
	   return connectionBroker.isLdapBackupImmediate();
	}
	
	public String getErrorDetails() {
	   String errorDetail = "";
		// isSuccess holds true when the cached result is "false", so detail text is built only for
		// a failed backup.
		boolean isSuccess = Boolean.toString(false).equals(this.getLastBackupSuccess());
	   if(isSuccess) {
		   LDAPBackupStatus status = connectionBroker.getLdapBackupLastStatus();
		   // Without a status, the "ERROR_UNKNOWN" key is localized; otherwise the status name
		   // itself is used as the message key.
		   String errorCode = "ERROR_UNKNOWN";
	       if(status!=null) {
			   errorCode = status.toString();
		   }
		   // Gives "<timestamp>\n<localized status text>". A successful backup, or no backup at
		   // all, leaves the result as "".
		   errorDetail = getLastBackupTimestamp() + "\n"+Util.getString(errorCode);
	   }
	   
	   return errorDetail;
	}
	
	public String getActivation() {
	   if(isDisabled()) {
		  return Util.getString("Disabled");
	   } else {
	      return Util.getString("Enabled");
	   }
   }
	
	/**
	 * A backup running right now takes precedence over showing the last timestamp.
	 */
	public String getBackupDisplay() {
	   if(this.isBackupInProgress()) {
		  return Util.getString("BackupInProgress");
	   } else {
	      return this.getLastBackupTimestamp(); 
	   }
    }
    
    public boolean isLastBackupSuccessful() {
	   // A null result and "false" both give false.
	   if(this.getLastBackupSuccess()!=null&&this.getLastBackupSuccess().equals(Boolean.toString(true))) {
		   return true;
	   } else {
	      return false;
	   }
    }
    
    /**
     * Joins the tags with ", ", so ["a","b"] becomes "a, b" and an empty list gives "".
     */
    public String getTagDisplay() {
       List<String> tags = connectionBroker.getTags();
	   String tagDisplay = "";
	   for(String tag:tags) {
		  if(tagDisplay.length()>0) {
		     tagDisplay += ", ";
		  }
		  tagDisplay += tag;
	   }
	       
	   return tagDisplay;
	}
    
    public String getVersion() {
       return connectionBroker.getConnectionServerVersionNumberString();
    }
    
    public boolean getHasPCoIPGatewaySupport() {
       return Util.getServerHasPCoIPGatewaySupport(connectionBroker);
    }
}
