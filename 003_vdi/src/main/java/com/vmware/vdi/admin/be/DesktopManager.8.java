package com.vmware.vdi.admin.be;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.OnRequestVmUserInfo;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.desktoptracker.VmInformation;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DesktopManager
{

   private static Logger logger = Logger.getLogger(DesktopManager.class);
   private static AdminEventLogger eventLogger = new AdminEventLogger();
   private static DesktopManager instance = new DesktopManager();

   public void addOnRequestVms(VDIContext vdiContext, String desktopId, List<OnRequestVmUserInfo> onRequestVmList)
   {
      // The privilege check comes first, so a caller without pool management rights gets no pool
      // lookup and no provisioning.
      PermissionManager.getInstance().checkForDesktopPrivilege(vdiContext, desktopId, AdminPrivilege.POOL_MANAGEMENT);

      DesktopPool onRequestPool = getDesktopPoolByDesktop(vdiContext, desktopId);
      if (onRequestPool == null)
         throw new ADAMObjectNotFoundException(DesktopPool.class, null);
      // Only on-request pools may take this call; any other pool type is rejected before any
      // provisioning task is submitted.
      Utility.validateArgument(onRequestPool.isOnRequestPool(), "Semi-Auto Pool only");
      
      submitProvisioningTask(vdiContext, onRequestPool.getId(), onRequestVmList, onRequestPool.getPostProvisionState());
      
     
      if (onRequestVmList != null && !onRequestVmList.isEmpty())
      {
         List<String> list = new ArrayList<String>();
         for(OnRequestVmUserInfo vmInfo: onRequestVmList)
         {
            if(StringUtils.isNotEmpty(vmInfo.getSid()))
               list.add(vmInfo.getSid());
         }
         
         if(!list.isEmpty())
         {
            try
            {
               // Entitlement runs only after the provisioning task is submitted, and only for
               // entries with a non-empty SID. Entries without one are provisioned but entitle no
               // user.
               addDesktopEntitlement(vdiContext, desktopId, list);
            }
            catch (DirectoryQueryException dqe)
            {
               // Directory lookup failures during entitlement are rethrown as a server error, so
               // callers see one exception type for this call.
               throw new ADAMServerException(2102, dqe);
            }
         }
         
         
      }
   }

   

   /**
    * Log only changed properties
    * 
    * @param vdiContext
    */
   private void logDesktopChanges(VDIContext vdiContext, Desktop oldDesktop, DesktopPool oldPool,
      Desktop newDesktop, DesktopPool newPool)
   {
	  Map<String, String> changes = new HashMap<String, String>();
      // Desktop properties
      if (!valuesMatch(oldDesktop.getId(), newDesktop.getId(), false))
      {
         changes.put("desktopId", newDesktop.getId());
      }
      if (!valuesMatch(oldDesktop.getDescription(), newDesktop.getDescription(), false))
      {
         changes.put("desktopDescription", newDesktop.getDescription());
      }
      if (!valuesMatch(oldDesktop.getDisplayName(), newDesktop.getDisplayName(), false))
      {
         changes.put("desktopDisplayName", newDesktop.getDisplayName());
      }
      if (!valuesMatch(oldDesktop.getAdminFolderDN(), newDesktop.getAdminFolderDN(), true))
      {
         changes.put("adminFolderDN", newDesktop.getAdminFolderDN());
      }
      if (oldDesktop.getDefaultProtocol() != newDesktop.getDefaultProtocol())
      {
         changes.put("defaultProtocol", newDesktop.getDefaultProtocol().toString());
      }
      if (oldDesktop.isAppblastAccess() != newDesktop.isAppblastAccess())
      {
         changes.put("appblastAccess", String.valueOf(newDesktop.isAppblastAccess()));
      }
      if (oldDesktop.getFlashQualityLevel() != newDesktop.getFlashQualityLevel())
      {
         changes.put("flashQualityLevel", newDesktop.getFlashQualityLevel().toString());
      }
      if (oldDesktop.getFlashThrottlingLevel() != newDesktop.getFlashThrottlingLevel())
      {
         changes.put("flashThrottlingLevel", newDesktop.getFlashThrottlingLevel().toString());
      }
      if (!valuesMatch(oldDesktop.getPoolDN(), newDesktop.getPoolDN(), false))
      {
         changes.put("poolDN", newDesktop.getPoolDN());
      }
      if (oldDesktop.isAllowOverrideProtocol() != newDesktop.isAllowOverrideProtocol())
      {
         changes.put("allowOverrideProtocol", String.valueOf(newDesktop.isAllowOverrideProtocol()));
      }
      if (oldDesktop.isDisabled() != newDesktop.isDisabled())
      {
         // The event records the enabled state, which is the inverse of the stored disabled flag.
         changes.put("desktopEnabled", String.valueOf(!newDesktop.isDisabled()));
      }
      // Desktop pool properties
      if (!valuesMatch(oldPool.getId(), newPool.getId(), false))
      {
         changes.put("poolId", newPool.getId());
      }
      if (!valuesMatch(oldPool.getDescription(), newPool.getDescription(), false))
      {
         changes.put("desktopDescription", newPool.getDescription());
      }
      if (!valuesMatch(oldPool.getDisplayName(), newPool.getDisplayName(), false))
      {
         changes.put("desktopDisplayName", newPool.getDisplayName());
      }
      if (oldPool.isDisabled() != newPool.isDisabled())
      {
         changes.put("poolEnabled", String.valueOf(!newPool.isDisabled()));
      }
      if (!valuesMatch(oldPool.getResourcePoolPath(), newPool.getResourcePoolPath(), false))
      {
         changes.put("resourcePoolPath", newPool.getResourcePoolPath());
      }
      if (!valuesMatch(oldPool.getTemplatePath(), newPool.getTemplatePath(), false))
      {
         changes.put("templatePath", newPool.getTemplatePath());
      }
      if (!valuesMatch(oldPool.getCustomizationSpecName(), newPool.getCustomizationSpecName(), false))
      {
         changes.put("customizationSpecName", newPool.getCustomizationSpecName());
      }
      if (oldPool.getMinimumCount() != newPool.getMinimumCount())
      {
         changes.put("minimumCount", String.valueOf(newPool.getMinimumCount()));
      }
      if (oldPool.getMaximumCount() != newPool.getMaximumCount())
      {
         changes.put("maximumCount", String.valueOf(newPool.getMaximumCount()));
      }
      if (oldPool.getHeadroomCount() != newPool.getHeadroomCount())
      {
         changes.put("headroomCount", String.valueOf(newPool.getHeadroomCount()));
      }
      if (oldPool.getDeletePolicy() != newPool.getDeletePolicy())
      {
         changes.put("deletePolicy", newPool.getDeletePolicy().toString());
      }
      if (!valuesMatch(oldPool.getDsnSuffix(), newPool.getDsnSuffix(), false))
      {
         changes.put("dsnSuffix", newPool.getDsnSuffix());
      }
      if (!valuesMatch(oldPool.getNamePrefix(), newPool.getNamePrefix(), false))
      {
         changes.put("namePrefix", newPool.getNamePrefix());
      }
      if (oldPool.getPowerPolicy() != newPool.getPowerPolicy())
      {
         changes.put("powerPolicy", newPool.getPowerPolicy().toString());
      }
      if (oldPool.isProvisionEnabled() != newPool.isProvisionEnabled())
      {
         changes.put("provisionEnabled", String.valueOf(newPool.isProvisionEnabled()));
      }
      if (oldPool.isProvisionSuspendOnError() != newPool.isProvisionSuspendOnError())
      {
         changes.put("provisionSuspendOnError", String.valueOf(newPool.isProvisionSuspendOnError()));
      }
      if (oldPool.isUseNativeSnapshot() != newPool.isUseNativeSnapshot())
      {
         changes.put("useNativeSnapshot", String.valueOf(newPool.isUseNativeSnapshot()));
      }
      if (oldPool.isStartClone() != newPool.isStartClone())
      {
         changes.put("startClone", String.valueOf(newPool.isStartClone()));
      }
      if (oldPool.isCalculatedValues() != newPool.isCalculatedValues())
      {
         changes.put("calculatedPoolValues", String.valueOf(newPool.isCalculatedValues()));
      }
      if (oldPool.isMultiSessionAllowed() != newPool.isMultiSessionAllowed())
      {
         changes.put("multiSessionAllowed", String.valueOf(newPool.isMultiSessionAllowed()));
      }      
      if (oldPool.isUserResetAllowed() != newPool.isUserResetAllowed())
      {
         changes.put("userResetAllowed", String.valueOf(newPool.isUserResetAllowed()));
      }
      if (oldPool.getAutoLogOffTime() != newPool.getAutoLogOffTime())
      {
         changes.put("autoLogOffTime", String.valueOf(newPool.getAutoLogOffTime()));
      }
      if (oldPool.getPostProvisionState() != newPool.getPostProvisionState())
             changes.put("postProvisionState", newPool.getPostProvisionState().toString());
      if (oldPool.isAssignOnFirstLogon() != newPool.isAssignOnFirstLogon())
             changes.put("assignOnFirstLogon", String.valueOf(newPool.isAssignOnFirstLogon()));

	  if(oldPool.isCBRCEnable() != newPool.isCBRCEnable())
      {
    	  changes.put("CBRCEnable", newPool.isCBRCEnable() ? "1" : "0");
      }
      // Cache disk types, refresh interval and blackouts are compared only while the new pool has
      // CBRC enabled. Changes made while turning it off are not logged beyond the CBRCEnable flag.
      if(newPool.isCBRCEnable())
      {
    	 // The lists are joined with commas so they can be compared as strings. A null list joins
    	 // to null, which valuesMatch treats the same as an empty one.
    	 String oldCBRCDiskTypes = StringUtils.join(oldPool.getCBRCCachedDiskTypes(), ',');
    	 String newCBRCDiskTypes = StringUtils.join(newPool.getCBRCCachedDiskTypes(), ',');
    	  
    	  if (!valuesMatch(oldCBRCDiskTypes, newCBRCDiskTypes, false))
    		  changes.put("CBRCDiskTypes", newCBRCDiskTypes);
		 
    	  if (oldPool.getCBRCCacheRefreshInterval() != newPool.getCBRCCacheRefreshInterval())
  		    changes.put("CBRCRefreshInterval", String.valueOf(newPool.getCBRCCacheRefreshInterval()));
    	  
		  String oldBlkouts = StringUtils.join(oldPool.getCBRCCacheRefreshBlackout(), ',');
		  String newBlkouts = StringUtils.join(newPool.getCBRCCacheRefreshBlackout(), ',');
		  
		  if(!valuesMatch(oldBlkouts, newBlkouts, false))
			  changes.put("CBRCRefreshBlackouts", newBlkouts);
      }
      
      boolean networkLabelAssignmentChanged = false;
      List newNetworkLabelSpecs = newPool.getNetworkLabelSpecs();
      List oldNetworkLabelSpecs = oldPool.getNetworkLabelSpecs();
      // value changed
      if (newNetworkLabelSpecs != null && !newNetworkLabelSpecs.isEmpty())
      {
         networkLabelAssignmentChanged = !newNetworkLabelSpecs.equals(oldNetworkLabelSpecs);
      }
      // removed
      else if (oldNetworkLabelSpecs != null && !oldNetworkLabelSpecs.isEmpty())
      {
    	  networkLabelAssignmentChanged = true;
      }
      if (networkLabelAssignmentChanged)
      {
    	  // A removal is logged as "" when the new list is null, or as the list's string form when
    	  // it is empty.
    	  changes.put("NetworkLabelSpecs", newNetworkLabelSpecs == null? "" :newNetworkLabelSpecs.toString());
      }
      Iterator<String> modifiedDanchedPropertyIterator = changes.keySet().iterator();
      while (modifiedDanchedPropertyIterator.hasNext())
      {
         String propertyName = modifiedDanchedPropertyIterator.next();
         // Each changed property goes out as its own ADMIN_DESKTOP_EDITED event. Because the map
         // is a HashMap, the order of those events is not defined.
         Event event = eventLogger.create(EventType.ADMIN_DESKTOP_EDITED, vdiContext.getUserContext());
         eventLogger.addDesktopInfo(event, newDesktop);
         eventLogger.addChangeInfo(event, AdminEventLogger.ChangeType.MODIFY, propertyName, changes.get(propertyName));
         eventLogger.send(event);
      }
   }

   /**
    * Null and empty strings always match each other. The third argument only selects a
    * case-insensitive comparison; when it is false, the comparison is exact.
    */
   private static boolean valuesMatch(String oldValue, String newValue, boolean nullsAsEqual)
   {
      // assume both null == no change
      if (StringUtils.isEmpty(oldValue) && StringUtils.isEmpty(newValue))
         return true;
      else if (nullsAsEqual)
         return StringUtils.equalsIgnoreCase(oldValue, newValue);
      else
         return StringUtils.equals(oldValue, newValue);
   }

   
   /**
    * Retrieves the agent version for a given VM.
    */
   public String getAgentVersion(VDIContext vdiContext, String vmDN)
   {
      MachineInformation machineInfo = DesktopTracker.getInstance().getMachineInfoByNormalisedDn(vmDN);
      
      String agentVersion = null;
      
      if (machineInfo != null)
      {
         agentVersion = machineInfo.getAgentVersion();
         String remoteExperienceVersion = machineInfo.getRemoteExperienceAgentVersion();
         // The remote experience version is appended, after a space, only when an agent version
         // exists. For example, "7.0" and "2.1" give "7.0 2.1".
         if (agentVersion != null && !StringUtils.isBlank(remoteExperienceVersion))
            agentVersion = agentVersion + " " + remoteExperienceVersion;
      }
      // Both a missing machine record and a missing agent version fall back to the localized
      // unknown-agent text, so the result is never null.
      if (agentVersion == null)
      {
         agentVersion = com.vmware.vdi.admin.ui.common.Util.getString("UnknownAgent");
      }
      
      return agentVersion;
   }
   
   
   /**
    * Returns true only when the tracker is initialized, the VM is known, and its agent status
    * reports an error code of exactly "0". A missing error code counts as unavailable.
    */
   public boolean isAgentAvailable(VDIContext vdiContext, String vmDN)
   {
      // Check if DesktopTracker is initialized.
      if (!DesktopTracker.getInstance().isInitialized())
      {
         return false;
      }
      
      VmInformation vmInfo = DesktopTracker.getInstance().getVmInfoByNormalisedDn(vmDN);
      if (vmInfo == null)
      {
         return false;
      }

      Map<String, String> agentStatusValues = vmInfo.agentStatusValues;
      if (agentStatusValues == null)
      {
         return false;
      }

      // Fetching error code attribute from agentStatusValues
      String errorCode = agentStatusValues.get(VmInformation.AgentAttribute.ERROR_CODE.toString());

      // If we get error code other than 0 then return false
      if (!"0".equals(errorCode))
         return false;
      return true;
   }
   
   
   /**
    * Machine id and name are always set on the event. Pool and desktop ids are added only when
    * they are non-null.
    */
   public void logPMEvent(VDIContext vdiContext, EventType eventType, String vmId, String vmName, String poolId, String desktopId)
   {
      Event event = eventLogger.create(eventType, vdiContext.getUserContext());
      event.put(EventAttribute.PROP_MACHINE_ID, vmId);
      event.put(EventAttribute.PROP_MACHINE_NAME, vmName);
      if(poolId!=null)
         event.put(EventAttribute.PROP_POOL_ID, poolId);
      if(desktopId!=null)
         event.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
      
      eventLogger.send(event);
   }

   
	public boolean hasSVIPool(VDIContext vdiContext, String desktopId) {
		
		boolean result = false;
		// Any exception while listing or checking pools is swallowed, and the method reports
		// false, the same answer as finding no SVI pool.
		try {
			List<DesktopPool> desktopPoolsByVC = getDesktopPoolsByVCUnfiltered(vdiContext, desktopId);
			for (DesktopPool entitledPool : desktopPoolsByVC) {
				if (entitledPool.isSviPool()) {
					result = true;
					break;
				}
			}
		} catch (Exception ex) {
			result = false;
		}
		return result;
		
	}
}
