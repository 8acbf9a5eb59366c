/*
 * Presents a PolicyInfo as display text and supplies the static selection option lists from which
 * policy choices are offered. Instance getters read fields from the wrapped PolicyInfo and pass
 * them through static converters: toDisplayString turns Boolean, enum, Integer or null values into
 * labels, toKeyString turns them into the option keys used as SelectItem values, and
 * toBooleanValue, toIntegerValue and getDiskReplicatedType turn selected keys back into policy
 * values. Timeout minutes are split into a number and a unit of days, hours or minutes by picking
 * the largest unit that divides them exactly. The labels, the key map and the option lists are
 * static and filled once at class load, so every instance shares them.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.policy.admin.PolicyInfo;
import com.vmware.vdi.policylib.mvdi.MVDIPolicy;
import com.vmware.vdi.policylib.vdm.VDMPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class PolicyInfoWrapper {

   private PolicyInfo policyInfo;
   
   /**
    * Unit labels are resolved once at class load. They also label the entries of the per-instance
    * timeout unit list.
    */
   private static String dayUnitLabel = Util.getString("dayUnit");
   private static String hourUnitLabel = Util.getString("hourUnit");
   private static String minuteUnitLabel = Util.getString("minuteUnit");
   /**
    * Built lazily by getTimeoutUnitList and kept per instance, unlike the static option lists
    * below.
    */
   private List timeoutUnitList;
   
   private static String userOptionLabel = Util.getString("UserOption");
   private static String systemOptionLabel = Util.getString("SystemOption");
   private static String userSystemOptionLabel = Util.getString("UserSystemOption");
   
   private static String replicateAtIntervalLabel = Util.getString("ReplicateAtSpecifiedInterval");
   private static String replicateContinuouslyLabel = Util.getString("ReplicateContinuously");
   private static String noReplicateLabel = Util.getString("NoReplicate");
   

   /**
    * These labels, like those above, are declared before the static block so they are already
    * initialized when it builds the option lists. Static initializers run in textual order, so
    * moving them below the block would leave the list entries with null labels.
    */
   private static String policyAllowLabel = Util.getString("PolicyAllowValue");
   private static String policyDenyLabel = Util.getString("PolicyDenyValue");
   private static String policyUnsetLabel = Util.getString("PolicyUnsetValue");
   private static String policySetLabel = Util.getString("PolicySetValue");
	
   /**
    * Holds two kinds of entries. The four Policy*Value keys map to Booleans (unset to null) for
    * toBooleanValue. Disk replication and host card acceleration enum names map to label strings
    * for toDisplayString.
    */
   private static HashMap displayValueMap = new HashMap();
   /**
    * These option lists are shared by every instance, and the static getters return them directly
    * rather than as copies. Their values are the same key strings that toKeyString produces, so a
    * converted policy value matches one entry.
    */
   private static ArrayList overrideSelectionList = new ArrayList();
   private static ArrayList desktopSelectionList= new ArrayList();
   private static ArrayList valueSetOptionList= new ArrayList();
   private static ArrayList globalSelectionList = new ArrayList();
   
   private static ArrayList diskReplicationOptionList = new ArrayList();
   private static ArrayList overrideDiskReplicationOptionList= new ArrayList();
     private static ArrayList diskReplicationTypeList= new ArrayList();
    private static ArrayList overrideDiskReplicationTypeList= new ArrayList();
   
   static {
	      displayValueMap.put("PolicyAllowValue", Boolean.TRUE);
	      displayValueMap.put("PolicyDenyValue", Boolean.FALSE);
	      displayValueMap.put("PolicyUnsetValue", null);
	      // PolicySetValue maps to true like PolicyAllowValue, so toBooleanValue returns true for
	      // both.
	      displayValueMap.put("PolicySetValue", Boolean.TRUE);

	      displayValueMap.put(MVDIPolicy.DisksReplicatedType.user.toString(), userOptionLabel);
	      displayValueMap.put(MVDIPolicy.DisksReplicatedType.system.toString(), systemOptionLabel);
	      displayValueMap.put(MVDIPolicy.DisksReplicatedType.systemanduser.toString(), userSystemOptionLabel);

	      // The Deny level reuses the generic deny label rather than a level-specific one.
	      displayValueMap.put(VDMPolicy.HostCardAcceleration.Deny.toString(), Util.getString("PolicyDenyValue"));
	      displayValueMap.put(VDMPolicy.HostCardAcceleration.Lowest.toString(), Util.getString("HostCardAccelerationLowest"));
	      displayValueMap.put(VDMPolicy.HostCardAcceleration.Lower.toString(), Util.getString("HostCardAccelerationLower"));
	      displayValueMap.put(VDMPolicy.HostCardAcceleration.Medium.toString(), Util.getString("HostCardAccelerationMedium"));
	      displayValueMap.put(VDMPolicy.HostCardAcceleration.Higher.toString(), Util.getString("HostCardAccelerationHigher"));
	      displayValueMap.put(VDMPolicy.HostCardAcceleration.Highest.toString(), Util.getString("HostCardAccelerationHighest"));

        // The desktop and override lists offer allow, deny and unset. The global list built below
        // omits unset, and the value-set list offers only set and unset.
        desktopSelectionList.add(new SelectItem(
                                   "PolicyAllowValue", policyAllowLabel));
        desktopSelectionList.add(new SelectItem(
                                   "PolicyDenyValue", policyDenyLabel));
        desktopSelectionList.add(new SelectItem(
                                   "PolicyUnsetValue", policyUnsetLabel));

        overrideSelectionList.add(new SelectItem(
                                   "PolicyAllowValue", policyAllowLabel));
        overrideSelectionList.add(new SelectItem(
                                   "PolicyDenyValue", policyDenyLabel));
        overrideSelectionList.add(new SelectItem(
                                   "PolicyUnsetValue", policyUnsetLabel));

        valueSetOptionList.add(new SelectItem(
                                   "PolicySetValue", PolicyInfoWrapper.policySetLabel));
        valueSetOptionList.add(new SelectItem(
                "PolicyUnsetValue", policyUnsetLabel));

        globalSelectionList.add(new SelectItem(
                                   "PolicyAllowValue", policyAllowLabel));
        globalSelectionList.add(new SelectItem(
                                   "PolicyDenyValue", policyDenyLabel));

	      diskReplicationOptionList.add(new SelectItem(
	    		  MVDIPolicy.DisksReplicatedType.user.toString(), userOptionLabel));
	      diskReplicationOptionList.add(new SelectItem(
	    		  MVDIPolicy.DisksReplicatedType.system.toString(), systemOptionLabel));
	      diskReplicationOptionList.add(new SelectItem(
	    		  MVDIPolicy.DisksReplicatedType.systemanduser.toString(), userSystemOptionLabel));

	      // The override variants start with an unset entry so a selection can clear the value;
	      // getDiskReplicatedType turns that key back into null.
	      overrideDiskReplicationOptionList.add(new SelectItem(
	        "PolicyUnsetValue", policyUnsetLabel));
	      overrideDiskReplicationOptionList.add(new SelectItem(
    		  MVDIPolicy.DisksReplicatedType.user.toString(), userOptionLabel));
	      overrideDiskReplicationOptionList.add(new SelectItem(
	    		  MVDIPolicy.DisksReplicatedType.system.toString(), systemOptionLabel));
	      overrideDiskReplicationOptionList.add(new SelectItem(
	    		  MVDIPolicy.DisksReplicatedType.systemanduser.toString(), userSystemOptionLabel));

	      // ReplicateContinuously and NoReplicate are the strings getAllowReplicationFrequencyType
	      // returns for 0 and negative frequencies. A positive frequency returns null instead of
	      // the interval key.
	      diskReplicationTypeList.add(new SelectItem("ReplicateAtSpecifiedInterval", replicateAtIntervalLabel));
	      diskReplicationTypeList.add(new SelectItem("ReplicateContinuously", replicateContinuouslyLabel));
	      diskReplicationTypeList.add(new SelectItem("NoReplicate", noReplicateLabel));

		  overrideDiskReplicationTypeList.add(new SelectItem("PolicyUnsetValue", policyUnsetLabel));
		  overrideDiskReplicationTypeList.add(new SelectItem("ReplicateAtSpecifiedInterval", replicateAtIntervalLabel));
	      overrideDiskReplicationTypeList.add(new SelectItem("ReplicateContinuously", replicateContinuouslyLabel));
	      overrideDiskReplicationTypeList.add(new SelectItem("NoReplicate", noReplicateLabel));
    }
 
   public static PolicyUserIdComparator NAME_COMPARATOR = new PolicyUserIdComparator();
   private static Logger log = Logger.getLogger(PolicyInfoWrapper.class);  

   /**
    * Leaves policyInfo null, so only the unit label getters and getTimeoutUnitList work; every
    * getter that reads the policy throws NullPointerException.
    */
   public PolicyInfoWrapper() {
   }
   
   public PolicyInfoWrapper(PolicyInfo policyInfo) {
      this.policyInfo = policyInfo;
   }
   
   public PolicyInfo getPolicyInfo() {
      return policyInfo;
   }
   
   public String getDayUnit() {
      return PolicyInfoWrapper.dayUnitLabel;
   }
   
   public String getHourUnit() {
      return PolicyInfoWrapper.hourUnitLabel;
   }
   
   public String getMinuteUnit() {
      return PolicyInfoWrapper.minuteUnitLabel;
   }

   public String getDesktopId() {
      return policyInfo.getDesktopId();
   }

   public String getUserId() {
      return policyInfo.getUserId();
   }

   /**
    * Boolean policy fields go through toDisplayString, giving the allow, deny or unset label.
    */
   public String getOfflineAllowed() {
      return toDisplayString(policyInfo.getOfflineAllowed());
   }

   
   /**
    * An Integer lifetime falls to the toString branch, so 1440 shows as "1440" and is not split
    * into days; getCacheTimeoutNumber gives the split form.
    */
   public String getOfflineCacheLifetime() {
      return toDisplayString(policyInfo.getOfflineCacheLifetime());
   }
  
    public String getClientRollbackAllowed() {
         return toDisplayString(policyInfo.getClientRollbackAllowed());
      }
   
      public String getAllowUSBAccess() {
         return toDisplayString(policyInfo.getAllowUSBAccess());
      }
   
   public String getAllowMMR() {
      return toDisplayString(policyInfo.getAllowMMR());
   }
   
   public String getAllowCVP() {
      return toDisplayString(policyInfo.getAllowPrinting());
   }
   

   public String getAllowDestroyOfflineFiles() {
      return toDisplayString(policyInfo.getAllowMaxSessions());
   }
   
   public String getAllowUserDeferredReplication() {
      return toDisplayString(policyInfo.getAllowAudioIn());
   }
   
   /**
    * The replication frequency is kept in the max-sessions field: a positive value is an interval
    * in minutes, 0 means continuous and a negative value means no replication. A positive value
    * returns null so the page shows the number and unit instead. A null field gives the unset
    * label.
    */
   public String getAllowReplicationFrequencyType() {
	  Integer frequency = policyInfo.getMaxSessions();
	  if( frequency == null ) {
		  return toDisplayString(null);
	  }
	  if( frequency.intValue() > 0 ) {
		  return null;
	  }
	  else {
		  String type = null;
		  if( frequency.intValue() == 0 )
		  {
			  type = "ReplicateContinuously";
		  }
		  else {
			  type = "NoReplicate";
		  }
		     
		  // Because type is a String, toDisplayString returns it unchanged, so the result is the
		  // key itself, matching the values in the disk replication type lists.
		  return toDisplayString(type);
	  }
   }

   /**
    * Delegates to getDiskReplicatedTypeValue, so an unrecognized type gives an empty string rather
    * than null.
    */
   public String getDisksReplicatedType() {
	      return getDiskReplicatedTypeValue(policyInfo.getDisksReplicatedType());
	}

   /**
    * Number and unit come from the same minutes value through the same divisibility tests, so they
    * always agree: 120 gives 2 with the hour label.
    */
   public String getReplicationFrequencyUnitDisplay() {
	      return getTimeoutUnitDisplayString(policyInfo.getMaxSessions());
   }
   
   public String getReplicationFrequencyNumber() {
	      return getLocalizedTimeoutNumber(policyInfo.getMaxSessions());
	}

   public String getUserLongDisplayName() {
       return policyInfo.getUser().getLongDisplayName();
    }

  /**
   * Null gives the unset label and a Boolean the allow or deny label. An enum is looked up in
   * displayValueMap by name and gives null if absent; anything else, Integer and String included,
   * is returned through toString unchanged.
   */
  public static String toDisplayString(Object value) {
    if (value == null) {
      return Util.getString("PolicyUnsetValue");
    } 
    else if (value instanceof Boolean) {  	
      if (((Boolean) value).booleanValue()) {
    	 return Util.getString("PolicyAllowValue");
      }
      else {
    	  return Util.getString("PolicyDenyValue");
      } 
    } 
    else if (value instanceof Enum) {
      return (String) displayValueMap.get(value.toString());
    }
    else {
    	return value.toString();
    }
  }

   /**
    * Gives the option key that matches a policy value. Null maps to unset and a Boolean to allow
    * or deny. An enum maps to its name and any Integer to PolicySetValue; any other type falls
    * through to unset.
    */
   public static String toKeyString(Object value) {
    if (value == null) {
      return "PolicyUnsetValue";
    } 
    else if (value instanceof Boolean) {  	
      if (((Boolean) value).booleanValue()) {
    	 return "PolicyAllowValue";
      }
      else {
    	  return "PolicyDenyValue";
      } 
    } 
   	else if( value instanceof Enum) {
	      if (value != null) {
	    	  return value.toString();
	      }
		  else {
			 return "PolicyUnsetValue";
		  }
	}
   	
  	else if( value instanceof Integer ) {
	      if (value != null) {
	    	  return "PolicySetValue";
	      }
		  else {
			 return "PolicyUnsetValue";
		  }
	}
	return "PolicyUnsetValue";
  }
  
  /**
   * Reverses toKeyString for Boolean policies: allow and set give true, deny gives false, and
   * unset or unknown keys give null. Pass only Policy*Value keys, because an enum name maps to a
   * String label here and the cast would throw ClassCastException.
   */
  public static Boolean toBooleanValue(String displayValue) {
    return (Boolean) displayValueMap.get(displayValue);
  }
  
   /**
    * "30" gives 30 and null gives null. Text that Integer.parseInt rejects, such as "abc" or "",
    * has its message logged and gives null.
    */
   public static Integer toIntegerValue(String value) {
        Integer newIntValue = null;
        try {
           if( value != null )
           {
	              int intValue = Integer.parseInt(value);
	              newIntValue = Integer.valueOf(intValue);
           }
        }
        catch(NumberFormatException e) {
     	  		log.error(e.getMessage());
        }
	      return newIntValue;
  }
   /**
    * The unset key gives null, which clears an override; every other id is passed to the enum's
    * fromId.
    */
   public static MVDIPolicy.DisksReplicatedType getDiskReplicatedType(String valueId) {
	      if("PolicyUnsetValue".equals(valueId)) {
	    	  return null;
	      }
	      else {
	        return MVDIPolicy.DisksReplicatedType.fromId(valueId);
	      }
	   }
  public static List getDiskReplicationOptionList() {
    return diskReplicationOptionList;
  }
  
  public static List getOverriedDiskReplicationOptionList() {
    return overrideDiskReplicationOptionList;
  }
 public static List getDiskReplicationTypeList() {
    return diskReplicationTypeList;
  }

  public static List getOverrideDiskReplicationTypeList() {
    return overrideDiskReplicationTypeList;
  }
  
  /**
   * The keys dayUnit, hourUnit and minuteUnit are the same strings getTimeoutUnit returns, so its
   * result can preselect an entry here.
   */
  public List getTimeoutUnitList() {
    if (timeoutUnitList == null) {
      timeoutUnitList = new ArrayList();
      timeoutUnitList.add(new SelectItem(
              "dayUnit", dayUnitLabel));
      timeoutUnitList.add(new SelectItem(
              "hourUnit", hourUnitLabel));
      timeoutUnitList.add(new SelectItem(
              "minuteUnit", minuteUnitLabel));
    }

    return timeoutUnitList;
  }

  public static List getPolicyOverrideValueSelectionList() {
    return overrideSelectionList;
  }

  public static List getPolicyDesktopValueSelectionList() {
      return desktopSelectionList;
    }
  
  public static List getPolicyGlobalValueSelectionList() {
	      return globalSelectionList;
  }
  
  public String getCacheTimeoutNumber() {
    return getLocalizedTimeoutNumber(policyInfo.getOfflineCacheLifetime());
  }

  public String getCacheTimeoutUnitDisplay() {
    return getTimeoutUnitDisplayString(policyInfo.getOfflineCacheLifetime());
  }
  
  /**
   * Expresses a minute count in the largest unit that divides it exactly and formats it with
   * Util.getLocalizedNumber: 2880 gives 2 (days), 120 gives 2 (hours) and 90 gives 90. Zero passes
   * the day test and gives 0. Negative values follow Java's signed remainder, so -1440 gives -1
   * day and -1 gives -1 minute. Null gives an empty string.
   */
  public static String getLocalizedTimeoutNumber(Integer value) {
	    int timeoutNumber = 0;
	    
	    String displayedTimeoutNumber = "";
	    if( value == null)
	    	return displayedTimeoutNumber;
	    timeoutNumber = value.intValue();
	    if((timeoutNumber % (60 * 24)) == 0) {
		      // Timeout is integral number of days.
		      displayedTimeoutNumber = Util.getLocalizedNumber((timeoutNumber / (60 * 24)));
	    } else if((timeoutNumber % (60)) == 0) {
	      // Timeout is an integral number of hours.
	      displayedTimeoutNumber = Util.getLocalizedNumber((timeoutNumber / 60));
	    } else {
	      // Timeout is an integral number of minutes.
	      displayedTimeoutNumber = Util.getLocalizedNumber(timeoutNumber);
	    }
	    
	    return displayedTimeoutNumber;
	  }

    /**
     * Performs the same division as getLocalizedTimeoutNumber but produces plain decimal digits
     * through string concatenation, without localization: 2880 gives "2".
     */
    public static String getTimeoutNumber(Integer value) {
    int timeoutNumber = 0;
    
    String displayedTimeoutNumber = "";
    if( value == null)
    	return displayedTimeoutNumber;
    timeoutNumber = value.intValue();
	    if((timeoutNumber % (60 * 24)) == 0) {
	      // Timeout is integral number of days.
	      displayedTimeoutNumber = (timeoutNumber / (60 * 24)) + "";
	    } else if((timeoutNumber % (60)) == 0) {
	      // Timeout is an integral number of hours.
	      displayedTimeoutNumber = (timeoutNumber / 60) + "";
	    } else {
	      // Timeout is an integral number of minutes.
	      displayedTimeoutNumber = timeoutNumber + "";
	    }
    
    return displayedTimeoutNumber;
  }
  
  /**
   * Returns the unit key that pairs with getTimeoutNumber's division: 2880 gives dayUnit, 180
   * hourUnit and 90 minuteUnit. Null defaults to minuteUnit.
   */
  public String getTimeoutUnit(Integer value) {
    // Default timeout unit is minutes.
    String displayedTimeoutUnit = "minuteUnit";
    if( value == null)
    	return displayedTimeoutUnit;
    int timeout = value.intValue();
    if((timeout % (60 * 24)) == 0) {
      // Timeout is integral number of days.
      displayedTimeoutUnit = "dayUnit";
    } else if((timeout % 60) == 0) {
      // Timeout is an integral number of hours.
      displayedTimeoutUnit = "hourUnit";
    }
    
    return displayedTimeoutUnit;
  }
  
  /**
   * This is the display counterpart of getTimeoutUnit, using the minutes, dayLabel and hourLabel
   * resources rather than the unit-list labels. Null gives the minutes label, while the number
   * getters give an empty string for null.
   */
  public static String getTimeoutUnitDisplayString(Integer value) {
	    // Default displayed timeout unit is "minutes".
	    String displayedTimeoutUnit = Util.getString("minutes");
	    if( value == null)
	    	return displayedTimeoutUnit;
	    int timeout = value.intValue();
	    if((timeout % (60 * 24)) == 0) {
	      // Timeout is integral number of days.
	      displayedTimeoutUnit = Util.getString("dayLabel");
	    } else if((timeout % 60) == 0) {
	      // Timeout is an integral number of hours.
	      displayedTimeoutUnit = Util.getString("hourLabel");
	    }
	    
	    return displayedTimeoutUnit;
  }
  
  public static ArrayList getPolicyValueSetOptionList() {
    return valueSetOptionList;
  }

	    /**
	     * Matches by toString against the three known types and returns the same labels that
	     * displayValueMap holds. Null gives the unset label and any other value an empty string.
	     */
	    public static String getDiskReplicatedTypeValue(
				MVDIPolicy.DisksReplicatedType value) {
		      if (value == null) {
			      return Util.getString("PolicyUnsetValue");
			    } 
	    	else if (value.toString().equals(MVDIPolicy.DisksReplicatedType.user.toString())) {
	    		return Util.getString("UserOption");
	      	}
	    	else if (value.toString().equals(MVDIPolicy.DisksReplicatedType.system.toString())) {
	    		return Util.getString("SystemOption");
	      	}
	    	else if (value.toString().equals(MVDIPolicy.DisksReplicatedType.systemanduser.toString())) {
	    		return Util.getString("UserSystemOption");
	      	}
	    	else {
	    		return "";
	    	}
		}
	    
	    /**
	     * For the six listed levels it returns what toDisplayString would. Null gives the unset
	     * label, and an unlisted level gives an empty string where toDisplayString would give
	     * null.
	     */
	    public static String getHostCardAccelerationValue(VDMPolicy.HostCardAcceleration value) {
	      if (value == null) {
	        return Util.getString("PolicyUnsetValue");
	      } 
	      else if (value.toString().equals(VDMPolicy.HostCardAcceleration.Deny.toString())) {  	
	    		  return Util.getString("PolicyDenyValue");
	      	}
	    	else if (value.toString().equals(VDMPolicy.HostCardAcceleration.Lowest.toString())) {
	    		return Util.getString("HostCardAccelerationLowest");
	    	}
	    	else if (value.toString().equals(VDMPolicy.HostCardAcceleration.Lower.toString())) {
	    		return Util.getString("HostCardAccelerationLower");
	    	}
	    	else if (value.toString().equals(VDMPolicy.HostCardAcceleration.Medium.toString())) {
	    		return Util.getString("HostCardAccelerationMedium");
	    	}
	    	else if (value.toString().equals(VDMPolicy.HostCardAcceleration.Higher.toString())) {
	    		return Util.getString("HostCardAccelerationHigher");
	    	}
	    	else if (value.toString().equals(VDMPolicy.HostCardAcceleration.Highest.toString())) {
	    		return Util.getString("HostCardAccelerationHighest");
	    	}
	    	else {
	    		return "";
	    	}
		}
}
