/*
 * Backs the admin console's handling of packaged applications: it registers MSI repositories on
 * network shares, scans them for applications, adds and removes applications and application
 * groups, and entitles applications to desktop pools and single desktop VMs in the directory.
 * Mutating methods typically validate their arguments, check a global privilege through
 * PermissionManager, call the directory managers, and send an admin event for success or failure
 * through the shared AdminEventLogger. Entitlements are kept as two server DN lists on each
 * application, one for full install and one for streaming, and pool DNs are told apart from VM DNs
 * by the text "Server Groups". Per-VM application state (entitled, installed, pending, error)
 * lives on the VM record and is updated through vmAppMgr. Callers reach one instance through
 * Factory.getInstance.
 */
package com.vmware.vdi.admin.be;

import com.vmware.vdi.adamwrapper.adam.AdamMsiPackageManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamThinAppApplicationGroupManager;
import com.vmware.vdi.adamwrapper.adam.AdamThinAppApplicationManager;
import com.vmware.vdi.adamwrapper.adam.AdamThinAppApplicationSourceManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplication;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplication.INSTALL_TYPE;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationGroup;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationSource;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.common.appmgmt.AppAlreadyInstalledException;
import com.vmware.vdi.common.appmgmt.AppEndpointsAssociatedException;
import com.vmware.vdi.common.appmgmt.AppEntitledException;
import com.vmware.vdi.common.appmgmt.AppEntitlementException;
import com.vmware.vdi.common.appmgmt.AppGroupExistsException;
import com.vmware.vdi.common.appmgmt.AppMgmtException;
import com.vmware.vdi.common.appmgmt.AppOperationInProgressException;
import com.vmware.vdi.common.appmgmt.AppRepositoryAlreadyExistsException;
import com.vmware.vdi.common.appmgmt.AppRepositoryConnectionException;
import com.vmware.vdi.common.appmgmt.AppRepositoryException;
import com.vmware.vdi.common.appmgmt.AppRepositoryFormatException;
import com.vmware.vdi.common.appmgmt.ApplicationPersistenceManager;
import com.vmware.vdi.common.appmgmt.ThinAppMSIManager;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class ApplicationManager {
   
   private static final Logger logger = Logger.getLogger(ApplicationManager.class);
   /**
    * Application and repository managers are fetched from their singletons when the field
    * initializers run, before the constructor body sets the other managers.
    */
   private AdamThinAppApplicationManager appManager = AdamThinAppApplicationManager.getInstance();
   private AdamThinAppApplicationGroupManager groupManager;
   private AdamThinAppApplicationSourceManager sourceManager = AdamThinAppApplicationSourceManager.getInstance();
   private AdamMsiPackageManager msiPackageManager;
   private AdamVMManager vmManager;
   private PermissionManager permissionManager;
   /**
    * Static, so every event any method sends goes through this one logger, whichever instance is
    * used.
    */
   private static AdminEventLogger eventLogger = new AdminEventLogger();
   
   /**
    * Private, so instances come only through the byte constructor that Factory calls; it fills the
    * managers that the field initializers leave unset.
    */
   private ApplicationManager() {
      groupManager = AdamThinAppApplicationGroupManager.getInstance();
      msiPackageManager = AdamMsiPackageManager.getInstance();
      vmManager = AdamVMManager.getInstance();
      permissionManager = PermissionManager.getInstance();
   }
   /**
    * 
    * @param ctx
    * @return List<ThinAppApplication>
    * Return list of all added ThinApp applications
    */
   public List getAllApps(VDIContext ctx) {
      Utility.validateNotNull(ctx, "ctx == null");
      List AppList;
      AppList = appManager.getAll(ctx);
      return AppList;
   }
      
  
   /**
    * 
    * @param ctx
    * @return List<ThinAppApplicationSource>
    * This method shall return list of already added ThinApp application repositories
    */
   public List getAllRepositories(VDIContext ctx) {
      Utility.validateNotNull(ctx, "ctx == null");
      List ret;
      ret = sourceManager.getAll(ctx);
      return ret;
   }

   
  /**
   * 
   * @param ctx
   * @return List<ThinAppApplicationGroup>
   * This method shall return list of already defined application groups
   */
   public List getAllAppGroups(VDIContext ctx) {
      Utility.validateNotNull(ctx, "ctx == null");
      List ret;
      ret =  groupManager.getAll(ctx);
      return ret;
   }
   
   /**
    * 
    * @param ctx
    * @param newAppSrc
    * @return
    * This method adds a new application repository to application repositories list
    */
   public ThinAppApplicationSource addRepository(VDIContext ctx, ThinAppApplicationSource newAppSrc) {
      
      // Starts as the success type; each catch below switches it to ADD_FAILED before rethrowing,
      // and the finally block sends exactly one event with whatever type is set when control
      // leaves the try.
      EventType et = EventType.ADMIN_THINAPP_REPO_ADDED;
      try {
         Utility.validateNotNull(ctx, "ctx == null");
         Utility.validateNotNull(newAppSrc, "AppSrc == null");
         permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_MANAGEMENT);
         List ret;
         // A repository path must look like a UNC path, so only its leading backslash is tested:
         // "\\\\host\\share" passes, while "C:\\apps" or "host\\share" fail with the localized
         // InvalidUNC message.
         if ((newAppSrc.getPath() != null) && (!newAppSrc.getPath().startsWith("\\"))){
            logger.debug("Input path is not a valid UNC path");
            throw new AppRepositoryFormatException(Util.getString("InvalidUNC"));
         }
         try {
            // The existing list is fetched only to detect a duplicate; a directory failure is
            // logged at debug and rethrown so the outer catch marks the event as failed.
            ret = getAllRepositories(ctx);
         }catch(ADAMServerException e) {
            logger.debug("Failed to get list of existing repositories");
            throw e;
         }
         // Duplicate detection is List.contains, so whether two sources count as the same depends
         // on how ThinAppApplicationSource defines equals.
         if ((ret != null) && (ret.contains(newAppSrc))) {
            logger.info("Application Repository: "+newAppSrc.getPath()+"already exists");
            throw new AppRepositoryAlreadyExistsException("Already exists");
         }
         else {
            try {
               String srcPath = newAppSrc.getPath();
               // The share is probed from this server process: exists() is false both for a
               // missing path and for one the process cannot reach, and both cases become a
               // connection error.
               File srcFile = new File(srcPath);
               if(!srcFile.exists()) {
                  logger.info("Failed to access the network path:"+newAppSrc.getPath()+". Please check if the network path is valid and you have sufficient permissions to access the remote share");
                  throw new AppRepositoryConnectionException("Failed to access the network path");
               }
               }
               catch (SecurityException e) {
                  // A SecurityException from the probe is turned into
                  // AppRepositoryConnectionException, so callers see one exception type for any
                  // unreachable share.
                  logger.info("Failed to access the network share:"+newAppSrc.getPath()+" Details:" + e.getLocalizedMessage());
                  throw new AppRepositoryConnectionException("Failed to access the network path. Message:"+e.getLocalizedMessage());
               }
            
            // The directory entry is written only after the format, duplicate and reachability
            // checks all pass.
            sourceManager.create(ctx, newAppSrc);
            logger.info("Added Application Repository: "+newAppSrc.getPath());
         }
         // Returns the same object the caller passed in, as now stored.
         return newAppSrc;
      }catch(ADAMServerException e) {
         et = EventType.ADMIN_THINAPP_REPO_ADD_FAILED;
         throw e;
      }
      catch(AppRepositoryAlreadyExistsException e) {
         et = EventType.ADMIN_THINAPP_REPO_ADD_FAILED;
         throw e;
      }
      catch(AppRepositoryConnectionException e) {
         et = EventType.ADMIN_THINAPP_REPO_ADD_FAILED;
         throw e;
      }
      catch(AppRepositoryFormatException e) {
         et = EventType.ADMIN_THINAPP_REPO_ADD_FAILED;
         throw e;
      }
      finally {
         // The event names the repository and its path; PROP_THINAPP_ID gets the app manager's
         // null app id because a repository event concerns no single application.
         Event event = eventLogger.create(et, ctx.getUserContext());
         event.put(EventAttribute.PROP_THINAPP_REPO_NAME, newAppSrc.getDisplayName());
         event.put(EventAttribute.PROP_THINAPP_REPO_PATH, newAppSrc.getPath());
         event.put(EventAttribute.PROP_THINAPP_ID, appManager.getNullAppId());
         eventLogger.send(event);
      }
   }
   
   /**
    * 
    * @param ctx
    * @param appSrcID
    * This method removes an application repository
    */

   
   public void removeRepository(VDIContext ctx, String appSrcID) {
      EventType et = EventType.ADMIN_THINAPP_REPO_REMOVED;
      ThinAppApplicationSource s = null;
      // Stays "unknown" in the event if the lookup below throws before the display name is read.
      String repoName = "unknown";
      try {
         Utility.validateNotNull(ctx, "ctx == null");
         Utility.validateNotNull(appSrcID, "AppSrc == null");
         permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_MANAGEMENT);
         
            // The source is read before it is deleted so its display name is still available for
            // the event in the finally block.
            s = sourceManager.getById(ctx, appSrcID);
            repoName = s.getDisplayName();
            sourceManager.delete(ctx, appSrcID);
         }catch(ADAMServerException e) {
            et = EventType.ADMIN_THINAPP_REMOVE_FAILED;
            throw e;
         }
      finally {
         Event event = eventLogger.create(et, ctx.getUserContext());
        
         event.put(EventAttribute.PROP_THINAPP_REPO_NAME, repoName);
         event.put(EventAttribute.PROP_THINAPP_ID, appManager.getNullAppId());
         eventLogger.send(event);
      }
   }
   
   
   
   /**
    * 
    * @param ctx
    * @param appSrcID
    * @param newPath
    * @param newDisplayName
    * This method edits an existing application repository
    */

   
   public void editRepository(VDIContext ctx, String appSrcID, String newPath, String newDisplayName) {
      EventType et = EventType.ADMIN_THINAPP_REPO_EDITED;
      ThinAppApplicationSource editAppSrc = null;
      try {
            Utility.validateNotNull(ctx, "ctx == null");
            Utility.validateNotNull(appSrcID, "AppSrc == null");
            permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_MANAGEMENT);
         
            try {
               // A directory error on lookup is logged as a warning and rethrown; the outer catch
               // then records EDIT_FAILED.
               editAppSrc = getRepositoryById(ctx, appSrcID);
            }catch(ADAMServerException e) {
               logger.warn("Application repository does not exist");
               throw e;
            }
         
            // When the lookup yields null, no update is made and the method returns normally, with
            // only the EDIT_FAILED event to show it.
            if(editAppSrc != null) { 
               sourceManager.updateAppSource(ctx, appSrcID, newPath, newDisplayName);
               }
            else {
               et = EventType.ADMIN_THINAPP_REPO_EDIT_FAILED;
            }
         }catch(ADAMServerException e) {
            et = EventType.ADMIN_THINAPP_REPO_EDIT_FAILED;
            throw e;
         }
      finally {
         Event event = eventLogger.create(et, ctx.getUserContext());
         // The event names the new display name, but the path comes from the source as read before
         // the update, so an edit of the path logs the old one.
         event.put(EventAttribute.PROP_THINAPP_REPO_NAME, newDisplayName);
         if (editAppSrc != null) {
            event.put(EventAttribute.PROP_THINAPP_REPO_PATH, editAppSrc.getPath());
         }
         event.put(EventAttribute.PROP_THINAPP_ID, appManager.getNullAppId());
         eventLogger.send(event);
      }
   }

   
   

      
   /**
    * Thin lookup by id that logs a failure at debug before rethrowing; editRepository relies on it
    * to fetch the source.
    */
   public ThinAppApplicationSource getRepositoryById(VDIContext ctx, String sourceId) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(sourceId, "SourceId == null");
      ThinAppApplicationSource src = null;
      try {
         src = sourceManager.getById(ctx, sourceId);
         return src;
      }catch(ADAMServerException e) {
         logger.debug("Invalid sourceId. Details:"+e.getLocalizedMessage());
         throw e;
      }
   }
   
   /**
    * 
    * @param appSource
    * @return List<String>
    * Currently always returns an empty list
    */
   public List getAppsOnSource(String appSource) {
      List ret = new ArrayList();
      return(ret);
   }
   
  /**
   * 
   * @param ctx
   * @param dispName
   * @param descr
   * @param shareable
   * @param appDNs
   * @return ThinAppApplicationGroup
   * This method adds a new ThinApp application group
   */
   public ThinAppApplicationGroup addApplicationGroup(VDIContext ctx, String dispName, String descr, boolean shareable, List appDNs) {
   
    	EventType et = EventType.ADMIN_THINAPP_GROUP_ADDED;
     	try {
         Utility.validateNotNull(ctx, "ctx == null");
         Utility.validateNotNull(dispName, "displayName == null");
         permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_MANAGEMENT);
         
         List appDnList = new ArrayList();
         
         // Each entry of appDNs is passed through appManager.getDN, and the group stores the
         // resulting DNs rather than the entries given.
         for(String appDN : (List<String>)appDNs) {
            appDnList.add(appManager.getDN(ctx, appDN));
         }

         // A fresh GUID becomes the group id, so two calls with the same name still build groups
         // with different ids.
         String guid = Utility.allocGUID();
        
         List tempList = new ArrayList();
         
         // The group is built before the duplicate check because that check compares whole
         // ThinAppApplicationGroup objects with List.contains.
         ThinAppApplicationGroup newAppGrp = new ThinAppApplicationGroup(guid, dispName, descr, shareable, appDnList, tempList, tempList, (String) null);    
         List ret;
         try {
            ret = getAllAppGroups(ctx);
         }catch(ADAMServerException e) {
            logger.debug("Failed to get list of existing application groups");
            throw e;
         }
         // Duplicate detection uses the group's equals; on a match AppGroupExistsException is
         // thrown and the finally block records ADD_FAILED.
         if ((ret != null) && (!ret.isEmpty())) {
            if (ret.contains(newAppGrp)) {
               logger.info("Application Group: "+dispName+"already exists");
               throw new AppGroupExistsException("Already exists");
            }
         }
         groupManager.create(ctx, newAppGrp);
		   logger.debug("Application group created: "+newAppGrp.getDisplayName());
         return newAppGrp;
   	}catch(ADAMServerException e) {
         et = EventType.ADMIN_THINAPP_GROUP_ADD_FAILED;
         throw e;
      }catch(AppGroupExistsException e) {
         et = EventType.ADMIN_THINAPP_GROUP_ADD_FAILED;
         throw e;
      }
      finally {
         Event event = eventLogger.create(et, ctx.getUserContext());
       	event.put(EventAttribute.PROP_THINAPP_GROUP_NAME, dispName);
        	// Only a successful add lists the applications: the entries as given are joined with a
        	// space after each, so ["a","b"] becomes "a b ".
        	if (et.equals(EventType.ADMIN_THINAPP_GROUP_ADD_FAILED) == false) {
            StringBuilder appIds = new StringBuilder();
            for(String appId : (List<String>)appDNs) {
            	appIds.append(appId);
                appIds.append(" ");
            }
            event.put(EventAttribute.PROP_THINAPP_GROUP_APPS, appIds.toString());
        }
   	 	event.put(EventAttribute.PROP_THINAPP_ID, appManager.getNullAppId());
      	eventLogger.send(event);
      }

   }
   
   /**
    * 
    * @param ctx
    * @param appGrpId
    * @param dispName
    * @param descr
    * @param shareable
    * @param appDNs
    * This method can be used to edit application groups.
    */
    public void editApplicationGroup(VDIContext ctx, String appGrpId, String dispName, String descr, boolean shareable, List appDNs) {
      EventType et = EventType.ADMIN_THINAPP_GROUP_EDITED;
		ThinAppApplicationGroup editGrp = null;
      try {
         Utility.validateNotNull(ctx, "ctx == null");
         Utility.validateNotNull(dispName, "displayName == null");
         permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_MANAGEMENT);
         List appDnList = new ArrayList();
         // Convert each app id to its DN
         for(String id : (List<String>)appDNs) {
            appDnList.add(appManager.getDN(ctx, id));
         }
         
         // The group is loaded after every entry has been converted, so a conversion failure stops
         // the edit before any read or write of the group.
         editGrp = groupManager.getById(ctx, appGrpId);
         if(editGrp != null) {
            // The whole member list is replaced by the converted DNs, together with name,
            // description and shareable flag.
            groupManager.updateAppGroup(ctx, appGrpId, descr, dispName, shareable, appDnList);
         }
         else {
            // A missing group ends the call normally; only the EDIT_FAILED event reports it.
            et = EventType.ADMIN_THINAPP_GROUP_EDIT_FAILED;
         }
      }catch(ADAMServerException e) {
         et = EventType.ADMIN_THINAPP_GROUP_EDIT_FAILED;
         throw e;
      }
      finally {
		  Event event = eventLogger.create(et, ctx.getUserContext());
	      event.put(EventAttribute.PROP_THINAPP_GROUP_NAME, dispName);
	      // As in addApplicationGroup, the member entries are listed only when the edit was not
	      // marked failed.
	      if (et.equals(EventType.ADMIN_THINAPP_GROUP_EDIT_FAILED) == false) {
	         StringBuilder appIds = new StringBuilder();
	         for(String id : (List<String>)appDNs) {
	            appIds.append(id);
	            appIds.append(" ");
	         }      
	         event.put(EventAttribute.PROP_THINAPP_GROUP_APPS, appIds.toString());  
	      }
      	  event.put(EventAttribute.PROP_THINAPP_ID, appManager.getNullAppId());
	      eventLogger.send(event);
      }
   }
   
   /**
    * 
    * @param ctx
    * @param appGrpID
    * This method removes an ThinAppApplicationGroup
    */
   public void removeApplicationGroup(VDIContext ctx, String appGrpID) {
      EventType et = EventType.ADMIN_THINAPP_GROUP_REMOVED;
      ThinAppApplicationGroup g = null;
      String grpName = "unknown";
      try {
         Utility.validateNotNull(ctx, "ctx == null");
         Utility.validateNotNull(appGrpID, "groupId == null");
         permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_MANAGEMENT);
         // The group is read first so its display name can go into the event; a null result ends
         // the call normally with REMOVE_FAILED.
         g = groupManager.getById(ctx, appGrpID);
         if(g != null) {

            grpName = g.getDisplayName();

            groupManager.delete(ctx, appGrpID);
         }
         else {
            et = EventType.ADMIN_THINAPP_GROUP_REMOVE_FAILED;
         }
      }catch(ADAMServerException e) {
         et = EventType.ADMIN_THINAPP_GROUP_REMOVE_FAILED;
         throw e;
      }
      finally {
         Event event = eventLogger.create(et, ctx.getUserContext());
         event.put(EventAttribute.PROP_THINAPP_GROUP_NAME, grpName);
         event.put(EventAttribute.PROP_THINAPP_ID, appManager.getNullAppId());
         eventLogger.send(event);
      }
   }

   /**
    * 
    * @param ctx
    * @param appId
    * @param poolIds
    * @param type
    * This method entitles a defined ThinApp application to desktop pools
    */
   public void setApplicationEntitlementsForPools(VDIContext ctx, String appId, List poolIds, INSTALL_TYPE type) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appId, "AppId == null");
      Utility.validateNotNull(poolIds, "PoolDN == null");
      
      try {
         permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);
         
         // The application is loaded once before the loop, so its DN lists reflect the state at
         // entry and not the pools added during this call.
         ThinAppApplication app = appManager.getById(ctx, appId);   
         List dnPoolIds = new ArrayList();
         AdamPoolManager poolManager = AdamPoolManager.getInstance();
         for( String poolId : (List<String>)poolIds) {
         	// Both the pool object and its DN are resolved for each id; the object is needed for
         	// the pool type test and for the event.
         	DesktopPool pool = AdamPoolManager.getInstance().getById(ctx, poolId);
            String dnpoolId = poolManager.getDN(ctx, poolId);
            
            if(dnpoolId != null) {
               dnPoolIds.add(dnpoolId);
		   	}
            
            // Terminal Services and physical pools are refused with code 1111; since the test is
            // inside the loop, pools earlier in the list have already been entitled.
            if (pool.isTsPool() || pool.isPmPool()) {
            	throw new AppEntitlementException(1111, "App entitlement not supported for Terminal Services or Physical Pools");
            }
            
         	// A pool may hold the application under one install type only: FULL is refused with
         	// code 1112 when the pool DN already sits in the streaming list, and STREAM is refused
         	// when it sits in the full-install list.
         	if (type.equals(INSTALL_TYPE.FULL)){
         		//Check if app is already entitled  
         		List dnList = app.getStreamingServerDNs();
         		if (dnList.contains(dnpoolId)) {
	       			throw new AppEntitlementException(1112,appId, poolId);
	       		} else {
	       			//Add the app even though it may not be installed
	       			appManager.addServersForFullInstall(ctx, appId, Collections.singletonList(dnpoolId));
	       		}
         	} else { 
	         	//Check if app is already entitled
	         	List dnList = app.getServerDNs();
         		if (dnList.contains(dnpoolId)) {
	       			throw new AppEntitlementException(1112,appId, poolId);
	       		} else {
	       			//Add the stream app to the desktop pool
	            	appManager.addServersForStreamInstall(ctx, appId, Collections.singletonList(dnpoolId));
				}
         	}
         	
         	// One success event is sent for each pool, after its DN has been added.
         	Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_ADD_THINAPP_POOL_ENTITLEMENT, ctx.getUserContext(), appId);
				event.put(EventAttribute.PROP_THINAPP_DISPLAY, app.getDisplayName());
				event.put(EventAttribute.PROP_POOL_ID, pool.getId());
   	      eventLogger.send(event);
         }
         
		}catch(ADAMServerException e) {
   		// On failure a single event is sent and the exception rethrown; no entitlement written for
   		// earlier pools is undone.
   		Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_ADD_THINAPP_ENTITLEMENT_FAILED, ctx.getUserContext(), appId) ;
        	eventLogger.send(event);
         throw e;
		}catch(AppEntitlementException e) {
   		Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_ADD_THINAPP_ENTITLEMENT_FAILED, ctx.getUserContext(), appId) ;
        	eventLogger.send(event);
         throw e;
      }
   }
   

   /**
    * 
    * @param ctx
    * @param groupId
    * @param vmId
    * @param type
    * This method entitles the applications of a ThinApp application group to endpoints
    */
   public void setApplicationGroupEntitlementsForEndPoints(VDIContext ctx, String groupId, List vmId, INSTALL_TYPE type) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(groupId, "AppGroupId == null");
      Utility.validateNotNull(vmId, "endpointCNs == null");
      
      permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);
       
             // Call setApplicationEntitlementForDesktops() for each of them
      ThinAppApplicationGroup g = groupManager.getById(ctx, groupId);
      // Each member DN is turned back into an id with getCN and entitled to every VM in the list;
      // the first failure stops the loop and leaves earlier entitlements in place.
      for(String appDN : g.getAppDNs()) {
         setApplicationEntitlementForDesktops(ctx, appManager.getCN(ctx, appDN), vmId, type);
      }      
   }

   public void setApplicationGroupEntitlementsForPools(VDIContext ctx, String groupId, List poolIds, INSTALL_TYPE type) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(groupId, "AppGroupId == null");
      Utility.validateNotNull(poolIds, "poolIDs == null");
   	
      permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);
       
       // Call setApplicationEntitlementsForPools() for each of them
      ThinAppApplicationGroup g = groupManager.getById(ctx, groupId);
      // Same expansion for pools; each call re-checks the privilege and sends its own events.
      for(String appDN : g.getAppDNs()) {
         setApplicationEntitlementsForPools(ctx, appManager.getCN(ctx, appDN), poolIds, type);
      }
   	
   }
   /**
    * 
    * @param ctx
    * @param appId
    * @param poolIds
    * @param type
    * This method removes the entilements of a defined ThinApp application to desktop pools 
    */
   public void removeApplicationEntitlementsForPools(VDIContext ctx, String appId, List poolIds, INSTALL_TYPE type) {
      try {

         Utility.validateNotNull(ctx, "ctx == null");
         Utility.validateNotNull(appId, "AppId == null");
         Utility.validateNotNull(poolIds, "PoolIDs == null");
   	
         permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);

         ThinAppApplication app = appManager.getById(ctx, appId);
         DesktopPool pool;
         String dnpoolId;
         AdamPoolManager poolManager = AdamPoolManager.getInstance();

         for( String poolId : (List<String>)poolIds) {
    	        	
            // The pool is read by its DN; a null result becomes ADAMServerException(2102) so the
            // failure event is sent.
            dnpoolId = poolManager.getDN(ctx, poolId);
            pool = poolManager.getByDN(ctx, dnpoolId);
            if (pool==null) throw new ADAMServerException(2102);

            // Only the list matching the given install type is changed; an entitlement under the
            // other type remains.
            if (type.equals(INSTALL_TYPE.FULL)){
               appManager.removeServersForFullInstall(ctx, appId, Collections.singletonList(dnpoolId));
            }else {
               appManager.removeServersForStreamInstall(ctx, appId, Collections.singletonList(dnpoolId));                    		
            }
      		// The removal event is sent before the VM cleanup below, so it is logged even if that
      		// cleanup fails.
      		Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_REMOVE_THINAPP_POOL_ENTITLEMENT, ctx.getUserContext(), appId);
      		event.put(EventAttribute.PROP_THINAPP_DISPLAY, app.getDisplayName());
      		event.put(EventAttribute.PROP_POOL_ID, pool.getId());
      		eventLogger.send(event);
      		// servers still entitled directly to this app
            List appServerDnList = getServerDNsForTypes(app, EnumSet.of(type));
            // drop the server groups (pools) from the list
            appServerDnList = removeServerGroups(appServerDnList);
            
            // clear error states on pool VMs that are not entitled on their own
            List vmDns = pool.getVmDNs();
            // The list of direct servers comes from the app as loaded before the loop and is a
            // fresh copy, so dropping pool DNs from it leaves the app's own lists untouched. A
            // pool VM that is also entitled directly under this type keeps its error states; every
            // other pool VM has them cleared.
            for(String vmDn : (List<String>) vmDns) {
               if (!appServerDnList.contains(vmDn)) {
                  VM vm = vmManager.getByDN(ctx, vmDn);
                  if (vm==null) throw new ADAMServerException(2102);
	               
               	// Both helpers compare by the app's DN, while the install-type cleanup inside them
               	// uses the id.
               	String appDn = appManager.getDN(ctx, appId);
	               removeAppInErrorState(ctx, vm, appId, appDn);
                  removeAppInUninstallErrorState(ctx, vm, appId, appDn);
               }
            }
         }
      }catch(ADAMServerException e) {
         Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_REMOVE_THINAPP_ENTITLEMENT_FAILED, ctx.getUserContext(), appId) ;
   	  	eventLogger.send(event);
         throw e;
      }
   }

    /**
     * 
     * @param ctx
     * @param poolId
     * This method removes all the entilements of all defined ThinApp applications to a desktop pool 
     */
    public void removeAllApplicationEntitlementsForPool(VDIContext ctx, String poolId) {

       Utility.validateNotNull(ctx, "ctx == null");
       Utility.validateNotNull(poolId, "PoolID == null");
    	
       // The pool DN is resolved once and removed from every application that lists it,
       // full-install entitlements first and then streaming ones.
       String dnpoolId = AdamPoolManager.getInstance().getDN(ctx, poolId);
       List fullInstallApps = null;
       List streamApps = null;
       
       fullInstallApps = getAppsEntitledToPool(ctx, poolId, EnumSet.of(INSTALL_TYPE.FULL));
       
       for (ThinAppApplication app :  (List<ThinAppApplication>) fullInstallApps) {
    	   String appId = app.getId();
    	   appManager.removeServersForFullInstall(ctx, appId, Collections.singletonList(dnpoolId));
       }
       // Streaming apps are queried after the full-install removals, so each query sees the
       // directory as it then stands.
       streamApps = getAppsEntitledToPool(ctx, poolId, EnumSet.of(INSTALL_TYPE.STREAM));
       for (ThinAppApplication app :  (List<ThinAppApplication>) streamApps) {
    	   String appId = app.getId();
    	   appManager.removeServersForStreamInstall(ctx, appId, Collections.singletonList(dnpoolId));
    	   
       }
    }
    
    /**
     * 
     * @param ctx
     * @param desktopId
     * This method removes all application entitlements for the specified desktop
     */
    public void removeAllApplicationEntitlementsForDesktop(VDIContext ctx, String desktopId) {
    	Utility.validateNotNull(ctx, "ctx == null");
    	Utility.validateNotNull(desktopId, "desktopID == null");
    	// Delegates the whole job to the persistence manager from its Factory.
    	ApplicationPersistenceManager.Factory.getInstance().removeAllApplicationEntitlementsForDesktop(ctx, desktopId);
    }
    
   /*
    * Remove app in error state
    */
   private boolean removeAppInErrorState(VDIContext ctx, VM vm, String appId, String appDn) {
   	// Checks the VM as it was read, not a fresh copy; when the app DN is in its install-error
   	// list, it removes it there and also drops the app's install-type record. Returns whether
   	// anything was cleared, which callers use to pick their next step.
   	List errorAppDns = vm.getAppsInErrorState();
  		if (errorAppDns.contains(appDn)) {
  			vmManager.vmAppMgr.removeAppsInErrorState(ctx, vm.getId(), Collections.singletonList(appDn));
				vmManager.vmAppMgr.removeFromAppInstallTypes(ctx, vm.getId(), appId);
  			return true;
  		}	
   	return false;
   }
   
   /*
    * Remove app in uninstall error state
    */
   private boolean removeAppInUninstallErrorState(VDIContext ctx, VM vm, String appId, String appDn) {
   	// Same pattern for the uninstall-error list; returns true only when the app DN was present and
   	// has been removed.
   	List errorAppDns = vm.getAppsInUninstallErrorState();
  		if (errorAppDns.contains(appDn)) {
  			vmManager.vmAppMgr.removeAppsInUninstallErrorState(ctx, vm.getId(), Collections.singletonList(appDn));
				vmManager.vmAppMgr.removeFromAppInstallTypes(ctx, vm.getId(), appId);
  			return true;
  		}	
   	return false;
   }
   
   public void removeApplicationEntitlementsForVMs(VDIContext ctx, String appId, List vmIds, INSTALL_TYPE installType) {
      
      try {

         Utility.validateNotNull(ctx, "ctx == null");
         Utility.validateNotNull(appId, "AppId == null");
         Utility.validateNotNull(vmIds, "VMIds == null");
         
         permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);

         String dnvm;
         VM vm;
         String appDn = appManager.getDN(ctx, appId);
         // The app is loaded by its DN only to provide the display name for the events.
         ThinAppApplication app = appManager.getByDN(ctx, appDn);
        
         for( String vmId : (List<String>)vmIds) {

            dnvm = vmManager.getDN(ctx, vmId);
            vm = vmManager.getByDN(ctx, dnvm);
            if (vm==null) throw new ADAMServerException(2102);
            
            // A pending install blocks removal with AppOperationInProgressException; VMs earlier
            // in the list have already been changed.
            List pendingAppDns = vm.getAppsPendingInstall();
            if (pendingAppDns.contains(appDn)) {
               throw new AppOperationInProgressException("App has pending install operation");
            }

            // remove the app from the list of servers in ldap
            if (installType.equals(INSTALL_TYPE.FULL)){
               // The VM DN leaves the server list of the given type before the VM's own state is
               // looked at.
               appManager.removeServersForFullInstall(ctx, appId, Collections.singletonList(dnvm));
            }else {
               appManager.removeServersForStreamInstall(ctx, appId, Collections.singletonList(dnvm));                    		
            }

            // update the app-state of the vm
            boolean restoredState = false;
            // The VM state is settled by the first of three cases: still only entitled (never
            // installed), then install error, then anything else, which queues an uninstall. Each
            // case sends one removal event.
            List appDns = vm.getAppsEntitled();
            if (appDns.contains(appDn)) {
   				vmManager.vmAppMgr.removeAppsEntitled(ctx, vmId, Collections.singletonList(appDn));
   				vmManager.vmAppMgr.removeFromAppInstallTypes(ctx, vmId, appId);
         		Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_REMOVE_THINAPP_ENTITLEMENT, ctx.getUserContext(), appId);
         		event.put(EventAttribute.PROP_THINAPP_DISPLAY, app.getDisplayName());
         		event.put(EventAttribute.PROP_MACHINE_ID, vm.getId());
         		event.put(EventAttribute.PROP_MACHINE_NAME, vm.getDisplayName());
      			eventLogger.send(event);
	               restoredState = true;
            }
            // Only reached when the app was not merely entitled; clearing an install error counts
            // as fully restoring the VM.
            if (!restoredState) {
            	restoredState = removeAppInErrorState(ctx, vm, appId, appDn);
            	if (restoredState) {
         		Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_REMOVE_THINAPP_ENTITLEMENT, ctx.getUserContext(), appId);
         		event.put(EventAttribute.PROP_THINAPP_DISPLAY, app.getDisplayName());
         		event.put(EventAttribute.PROP_MACHINE_ID, vm.getId());
         		event.put(EventAttribute.PROP_MACHINE_NAME, vm.getDisplayName());
      			eventLogger.send(event);
            	}
            }
            if (!restoredState) {
               // mark the app as pending uninstall on the vm
               Set set = new TreeSet();
               // The existing pending-uninstall DNs and the app DN are merged in a TreeSet, which
               // sorts and removes duplicates: ["cn=b","cn=a"] plus "cn=a" is written back as
               // ["cn=a","cn=b"].
               appDns = vm.getAppsPendingUninstall();
               if (appDns != null) {
                  set.addAll(appDns);
               }
               set.add(appDn);
               List newAppDns = new ArrayList(set);
               vmManager.vmAppMgr.setUninstallPendingAppsList(ctx, vmId, newAppDns);
         		Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_REMOVE_THINAPP_ENTITLEMENT, ctx.getUserContext(), appId);
         		event.put(EventAttribute.PROP_THINAPP_DISPLAY, app.getDisplayName());
         		event.put(EventAttribute.PROP_MACHINE_ID, vm.getId());
         		event.put(EventAttribute.PROP_MACHINE_NAME, vm.getDisplayName());
      			eventLogger.send(event);
            }
         }
      }catch(ADAMServerException e) {
         Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_REMOVE_THINAPP_ENTITLEMENT_FAILED, ctx.getUserContext(), appId) ;
   	  	eventLogger.send(event);
         throw e;
      }catch(AppOperationInProgressException e) {
         Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_REMOVE_THINAPP_ENTITLEMENT_FAILED, ctx.getUserContext(), appId) ;
   	  	eventLogger.send(event);
         throw e;
      }
   }

   
   

   /**
    * 
    * @param ctx
    * @param Apps
    * This method persists the specified applications that do not exist yet
    */
   public List addApplications(VDIContext ctx, List Apps) {
      // The privilege check runs outside the try, so a failure here sends no ADD_FAILED event.
      permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_MANAGEMENT);
      ThinAppApplication currentApp = null;
      try {
         Utility.validateNotNull(ctx, "ctx == null");
         Utility.validateNotNull(Apps, "Apps == null");
         
         // Existing apps are read once; an app counts as present by equals, and a present app is
         // logged and skipped rather than rejected.
         List existingApps = getAllApps(ctx);
         for (ThinAppApplication app : (List<ThinAppApplication>) Apps) {
            // Records the app in progress so the failure event can name the one whose write
            // failed.
            currentApp = app;
            if (!existingApps.contains(app)) {
               logger.debug(app.toString());
               // The MSI package must be created first: its DN is read back and set on the app
               // before the app itself is created, since the app record refers to it.
               msiPackageManager.create(ctx, app.getMsiPackage());
               String msiDn = msiPackageManager.getDN(ctx, app.getMsiPackage().getId());
               app.setMsisDN(msiDn);
               appManager.create(ctx, app);
               logger.info("ThinAppMgmt: Added Application "+app.getDisplayName() +" MSI: "+app.getMSIPath());
               
               Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_THINAPP_ADDED, ctx.getUserContext(), app.getId());
               event.put(EventAttribute.PROP_THINAPP_DISPLAY, app.getDisplayName());
               eventLogger.send(event);
            }else {
               if (logger.isDebugEnabled())
                  logger.debug("Application: "+app.getDisplayName()+ " already exists. MSIPackage's Path: "+(app.getMsiPackage()).getPath());
            }
         }
         // Returns the list it was given; newly added apps now carry their MSI DN.
         return Apps;
      } catch (ADAMServerException e) {
         // When the failure happens before any app is reached, the event is sent with a null app
         // id and no display name.
         String appId = null;
         if (currentApp != null) {
            appId = currentApp.getId();
         }
         Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_THINAPP_ADD_FAILED, ctx.getUserContext(), appId) ;
         if (currentApp != null) {
            event.put(EventAttribute.PROP_THINAPP_DISPLAY, currentApp.getDisplayName());
         }
         eventLogger.send(event);
         throw e;
      }
   }
   
   /**
    * 
    * @param ctx
    * @param appId
    * This method removes specified application
    */
   public void removeApplications(VDIContext ctx, String appId) {
   
      EventType et  = EventType.ADMIN_THINAPP_REMOVED;
   	String appName = "unknown";
   	ThinAppApplication app = null;
   	try {
   		Utility.validateNotNull(ctx, "ctx == null");
   		Utility.validateNotNull(appId, "appId == null");
   		permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_MANAGEMENT);
   		app = appManager.getById(ctx, appId);
   		appName = app.getDisplayName();
   		// Any remaining full-install or streaming server DN, pool or VM, blocks removal with
   		// AppEntitledException.
   		if (getServerDNsForTypes(app, EnumSet.of(INSTALL_TYPE.FULL, INSTALL_TYPE.STREAM)).size() > 0) {
   			throw new AppEntitledException("Cannot remove app, has entitlements.");
   		}
   		
   		// Also refused while any VM is still associated with the app in any state; that query may
   		// save user names on VMs as a side effect.
   		if (getAllEndpointsAssociatedWithApp(ctx, appId).size() > 0) {
   			throw new AppEndpointsAssociatedException("Cannot remove app, has endpoints associated.");
   		}
   		// app not installed on any desktops
   		msiPackageManager.delete(ctx, app.getMsiPackage().getId());
   		// By this point the MSI package record is already gone, so the app record is deleted
   		// second.
   		appManager.delete(ctx, appId);
   	} catch (ADAMServerException ae) {
   		et = EventType.ADMIN_THINAPP_REMOVE_FAILED;
       	throw ae;
     	} catch (AppEntitledException aee) {
     		et = EventType.ADMIN_THINAPP_REMOVE_FAILED;
      	throw aee;
     	} catch (AppEndpointsAssociatedException aere) {
     		et = EventType.ADMIN_THINAPP_REMOVE_FAILED;
      	throw aere;
      } finally {
    		// The event always carries the requested id; the display name is "unknown" when the
    		// lookup failed before it was read.
    		Event event = eventLogger.createAppMgmtEvent(et, ctx.getUserContext(), appId);
      	event.put(EventAttribute.PROP_THINAPP_DISPLAY, appName);
      	eventLogger.send(event);
   	}
   }
   

   /**
    * 
    * @param ctx
    * @param appId
    * Only validates the arguments and checks the privilege
    */
   public void resetHighestCountForApplication(VDIContext ctx, String appId) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appId, "Apps == null");
      permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_MANAGEMENT);
   }
   
   /**
    * 
    * @param ctx
    * @param appId
    * @param serverDN
    * Only validates the arguments and checks the privilege
    */
   public void renameSandbox(VDIContext ctx, String appId, String serverDN) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appId, "Apps == null");
      Utility.validateNotNull(serverDN, "serverDN == null");
      permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_MANAGEMENT);
   }
    
   /**
    * 
    * @param ctx
    * @param appId
    * @return ApplicationRuntimeStats
    * This method returns runtime statics for particular ThinApp application 
    */
   public ApplicationManager.ApplicationRuntimeStats getApplicationRuntimeStats(VDIContext ctx, String appId) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appId, "appId == null");
      ThinAppApplication app = null;
      try {
         // A directory error is logged as a warning and rethrown; a null app instead makes the
         // method return null.
         app = getApplicationById(ctx, appId);	
      }catch(ADAMServerException e) {
         logger.warn("Application does not exist. Details:"+e.getLocalizedMessage());
         throw e;
      }
      if (app != null) {
         // Every entry point gets a stats object with zero counts; no live usage figures are
         // gathered here.
         List entryPointNames = app.getEntryPoints();
         List stats = new ArrayList();
         for(String ep : (List<String>)entryPointNames) {
            stats.add(new ApplicationManager.EntryPointRuntimeStats(ep, 0,0));
         }
         // Counts are DN list sizes and so include pools and VMs alike: a full-install list of two
         // pools and one VM gives fullEntitlements 3.
         int serverCount = app.getServerDNs().size();
         int streamServerCount = app.getStreamingServerDNs().size();
         // Current active, highest active and installed count are passed as zero; only the
         // licensed count comes from the app.
         ApplicationManager.ApplicationRuntimeStats s = new ApplicationManager.ApplicationRuntimeStats(appId, app.getLicensedCount(), 0, 0, 0, stats, serverCount, streamServerCount);
         return s;
      }else {
         return null;
      }
   }
   
   /**
    * 
    * @param ctx
    * @param appId
    * @return ThinAppApplication
    * This method returns object of defined ThinApp application to be accessed by UI
    */
   public ThinAppApplication getApplicationById(VDIContext ctx, String appId) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appId, "appId == null");
      return appManager.getById(ctx, appId);
   }   
      
     
   public ThinAppApplication getApplicationByDN(VDIContext ctx, String appDn) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appDn, "appDN == null");
      return appManager.getByDN(ctx, appDn);
   }
   
   
   public ThinAppApplicationGroup getApplicationGroupById(VDIContext ctx, String appGroupId) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appGroupId, "groupId == null");
      return groupManager.getById(ctx, appGroupId);
   }
   
   /**
    * 
    * @param ctx
    * @param appId
    * @param dispName
    * This method sets a new display name for defined ThinApp application to be accessed by UI
    */
   public void setApplicationDisplayName(VDIContext ctx, String appId, String dispName) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appId, "appId == null");
      permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_MANAGEMENT);
      appManager.setDisplayName(ctx, appId, dispName);
   }

   /**
    * 
    * @param ctx
    * @param appId
    * @param notes
    * This method sets new notes for defined ThinApp application to be accessed by UI
    */
   public void setApplicationNotes(VDIContext ctx, String appId, String notes) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appId, "AppId == null");
      permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_MANAGEMENT);
      appManager.setNotes(ctx, appId, notes);
   }
   
   
   public void setLicensedCountForApplication(VDIContext ctx, String appId, int n) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appId, "AppId == null");
      permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_MANAGEMENT);
      appManager.setLicensingCount(ctx, appId, n);    
   }

   
   /**
    * 
    * @param ctx
    * @param vmId
    * @return List<ThinAppApplication>
    * This method returns list of ThinApp applications with full install entitlement to desktop VM
    */
   public List getEntitledFullApps(VDIContext ctx, String vmId) {
      // The VM id is turned into its DN, which is the key the full-install query matches on;
      // failures are logged at debug and rethrown.
      String vmDyn = vmManager.getDN(ctx, vmId);
      List ret;
      try {
         ret = appManager.getByServerFullInstall(ctx, vmDyn);
      }catch(ADAMServerException e) {
         logger.debug("Failed to get list of full installs for this VM");
         throw e;
      }
      return ret;
   }

   
   /**
    * 
    * @param ctx
    * @param vmId
    * @return List<ThinAppApplication>
    * This method returns list of ThinApp applications with stream entitlement to desktop VM
    */
   public List getEntitledStreamApps(VDIContext ctx, String vmId) {
      // Same lookup as getEntitledFullApps, against the streaming server lists.
      String vmDyn = vmManager.getDN(ctx, vmId);
      List ret;
      try {
         ret = appManager.getByServerStreamInstall(ctx, vmDyn);
      }catch(ADAMServerException e) {
         logger.debug("Failed to get list of streamed install for this VM");
         throw e;
      }
      return ret;
   }
   
   /**
    * 
    * @param ctx
    * @param vmId
    * @return List<ThinAppApplication>
    * This method shall return list of ThinApp applications which are successfully installed on the particular desktop
    */
   public List getInstalledApps(VDIContext ctx, String vmId) {
      VM vm = vmManager.getById(ctx, vmId);
      List installedAppDns = vm.getAppsInstalled();
      ThinAppApplication app;
      List appList = new ArrayList();
      // Each installed DN is resolved on its own; one that cannot be read is logged at debug and
      // left out, so the result may be shorter than the DN list.
      for (String appDn : (List<String>) installedAppDns) {
         try {
            app = appManager.getByDN(ctx, appDn);
            appList.add(app);
         }catch(ADAMServerException e) {
            logger.debug("Failed to get app with DN:"+appDn);
         }
      }
      return appList;
      
   }
   
   /**
    * 
    * @param ctx
    * @param vmId
    * @return List<ThinAppApplication>
    * This method shall return list of ThinApp application which failed to install on desktop
    */
   public List getFailedInstallApps(VDIContext ctx, String vmId) {
      VM vm = vmManager.getById(ctx, vmId);
      List failedInstallAppDns = vm.getAppsInErrorState();
      // Uses the install-error list of the VM, resolved through getAppsByDNs with the same
      // skip-on-failure rule.
      return getAppsByDNs(ctx, failedInstallAppDns);
   }

   /**
    * Returns the apps for those DNs that resolve, in the input order; unreadable DNs are logged at
    * debug and dropped.
    */
   private List getAppsByDNs(VDIContext ctx, List appDns) {
      ThinAppApplication app;
      List appList = new ArrayList();
      for (String appDn : (List<String>) appDns) {
         try {
            app = appManager.getByDN(ctx, appDn);
            appList.add(app);
         }catch(ADAMServerException e) {
            logger.debug("Failed to get app with DN:"+appDn);
         }
      }
      return appList;
   }
   
   /**
    * 
    * @param ctx
    * @param appId
    * @return
    * This method returns list of existing endpoints entitlements a defined ThinApp application
    */
   public List getEntitledEndPointsForApplication(VDIContext ctx, String appId, Set installTypes) {
      ThinAppApplication app = appManager.getById(ctx, appId);
      // Only direct VM entitlements are reported: pool DNs are stripped before each remaining DN
      // is turned into a CN and looked up in the inventory.
      List serverDnList = getServerDNsForTypes(app, installTypes);
      serverDnList = removeServerGroups(serverDnList);
      List vmList = new ArrayList();
      try {
         for(String serverDN : (List<String>)serverDnList) {
            String serverCN = Utility.getCnFromDn(serverDN);
            VM vm = AdminInventoryManager.getInstance().getVm(ctx, serverCN);	
            vmList.add(vm);
         }
      }catch(ADAMServerException e) {
         logger.debug("Error in retrieving list of VMs entitled to an application" + e.getLocalizedMessage());
         throw e;
      }	
      return(vmList);
   }
   
   /**
    * Builds a new list, full-install DNs first and then streaming ones; an empty set gives an
    * empty list and a DN in both lists appears twice. With full [p1, v1], stream [v2] and both
    * types, the result is [p1, v1, v2].
    */
   private static List getServerDNsForTypes(final ThinAppApplication app,
                                            final Set installTypes) {
      List result = new LinkedList();
      if (installTypes.contains(INSTALL_TYPE.FULL)) {
         result.addAll(app.getServerDNs());
      }
      if (installTypes.contains(INSTALL_TYPE.STREAM)) {
         result.addAll(app.getStreamingServerDNs()); 
      }
      return result;
   }
   
   /**
    * 
    * @param ctx
    * @param appId
    * @return
    * This method returns list of existing pool entitlements of a defined ThinApp application 
    */
   public List getEntitledPoolsForApplication(VDIContext ctx, String appId, Set installTypes) {
      ThinAppApplication app = appManager.getById(ctx, appId);
      List serverDnList = getServerDNsForTypes(app, installTypes);
      // This is the same list object as serverDnList, so the filtering below also narrows the list
      // the lookup loop reads.
      List entitledPoolDnList = serverDnList;
      
      // Keeps only pool DNs, the reverse of removeServerGroups.
      Iterator iter = entitledPoolDnList.iterator();
      while (iter.hasNext()) {
    	  String dn = (String) iter.next();
    	  if (isServerGroup(dn) == false) {
    		  iter.remove();  
    	  }
      }
   	
      // parse through the DNs
      List poolList = new ArrayList();
      try {
         // Each pool is resolved through the inventory by the CN taken from its DN; a failure is
         // logged and rethrown, losing the pools already found.
         for(String serverDN : (List<String>)serverDnList) {
            String serverCN = Utility.getCnFromDn(serverDN);
            DesktopPool pool = AdminInventoryManager.getInstance().getPool(ctx, serverCN);
            poolList.add(pool);
         }
      }catch(ADAMServerException e) {
         logger.debug("Error in retrieving list of Pools entitled to an application" + e.getLocalizedMessage());
         throw e;
      }
      return(poolList);
   }
   
   /**
    * 
    * @param ctx
    * @param appId
    * @param desktopCNs
    * @param type
    * Entitles the application to each of the specified desktops
    */
    public void setApplicationEntitlementForDesktops(VDIContext ctx, String appId, List desktopCNs, INSTALL_TYPE type) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appId, "appId == null");
      Utility.validateNotNull(desktopCNs, "desktopCNs == null");
      permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);
   	// Entitle the app on each desktop
         for(String desktopCN : (List<String>)desktopCNs) {
            // Each desktop is handled by its own call, with its own privilege check and events;
            // the first exception stops the loop and leaves earlier desktops entitled.
            setApplicationEntitlementForDesktop(ctx, appId, desktopCN, type);
         }
   }
    
    /**
     * 
     * @param ctx
     * @param appId
     * @param desktopCN
     * @param type
     * Entitles the application to the desktop; fails if it is already entitled with the other install type
     */
        public void setApplicationEntitlementForDesktop(VDIContext ctx, String appId, String desktopCN, INSTALL_TYPE type) {
    	  
         Utility.validateNotNull(ctx, "ctx == null");
         Utility.validateNotNull(appId, "AppId == null");
         Utility.validateNotNull(desktopCN, "desktopCN == null");
         VM vm = null;
         ThinAppApplication app = null;
         try {
            permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);
            // The desktop CN is resolved to the DN that goes into the server lists, while the VM
            // itself is read later by the same CN.
            String desktopDN = vmManager.getDN(ctx, desktopCN);
            app = getApplicationById(ctx, appId);
         
            // As for pools, a desktop may hold the application under one install type only, and a
            // clash is refused with code 1112.
            if (type.equals(INSTALL_TYPE.FULL)){
               //Make sure the app is not present as streamed,  if so throw exception
               List dnList = app.getStreamingServerDNs();
               if (dnList.contains(desktopDN)) {
                  throw new AppEntitlementException(1112,appId, desktopCN);
               } else {
                  //Do fullistall entitlement here
                  appManager.addServersForFullInstall(ctx, appId, Collections.singletonList(desktopDN));
               }
            }else {
               //Make sure the app is not present as full install then throw exception
               List dnList = app.getServerDNs();
               if (dnList.contains(desktopDN)) {
                  throw new AppEntitlementException(1112,appId, desktopCN);
               } else {
                  //Do streamentitlement here
                  appManager.addServersForStreamInstall(ctx, appId, Collections.singletonList(desktopDN));
               }
            }
     
         
         	// The VM is read after the server list is written; a null VM becomes
         	// ADAMServerException(2101) so the failure event is sent.
         	vm = vmManager.getById(ctx, desktopCN);
         	if (vm == null) throw new ADAMServerException(2101);
   
         	String appDn = appManager.getDN(ctx, app.getId());
   			// The app DN is added to the VM's own entitled list as well, so the VM state matches
   			// the server list.
   			vmManager.vmAppMgr.addToEntitledAppsList(ctx, vm, appDn);
   		
         	Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_ADD_THINAPP_ENTITLEMENT, ctx.getUserContext(), appId);
          	event.put(EventAttribute.PROP_THINAPP_DISPLAY, app.getDisplayName());
			event.put(EventAttribute.PROP_MACHINE_ID, vm.getId());
			event.put(EventAttribute.PROP_MACHINE_NAME, vm.getDisplayName());
   	      eventLogger.send(event);
   
   	}catch(ADAMServerException e) {
   		Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_ADD_THINAPP_ENTITLEMENT_FAILED, ctx.getUserContext(), appId) ;
        	eventLogger.send(event);
         throw e;
   	}catch(AppEntitlementException e) {
   		Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_ADD_THINAPP_ENTITLEMENT_FAILED, ctx.getUserContext(), appId) ;
        	eventLogger.send(event);
         throw e;
   	}
   }
   
   public void setMultipleAppsEntitlementForEndPoint(VDIContext ctx, List appIds, String endPointId, INSTALL_TYPE type) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appIds, "AppIds == null");
      Utility.validateNotNull(endPointId, "endpointId == null");
      ThinAppApplication app = null;
      try {
         permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);
         VM vm = null;
      	// This local hides the field and is fetched from the same getInstance call the constructor
      	// uses.
      	AdamVMManager vmManager = AdamVMManager.getInstance();
         String dnEndPoints = vmManager.getDN(ctx, endPointId);
         // Iterate through the list of appIDs convert to dn 
         List appDnIds = new ArrayList();
         // Each app is loaded fresh, and its DN list of the chosen type gains the endpoint if
         // absent; unlike the single-desktop path, no check against the other install type is made
         // here.
         for(String appId : (List<String>)appIds) {
            app = getApplicationById(ctx, appId);
            if (type.equals(INSTALL_TYPE.FULL)){
               addFullInstallServer(ctx, app, dnEndPoints);
            }else {
               addStreamInstallServer(ctx, app, dnEndPoints);
            }
            appDnIds.add(appManager.getDN(ctx, appId));

            // The VM is re-read for every app only to fill in the event's machine id and name.
            vm = vmManager.getByDN(ctx, dnEndPoints);
         	Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_ADD_THINAPP_ENTITLEMENT, ctx.getUserContext(), appId);
         	event.put(EventAttribute.PROP_THINAPP_DISPLAY, app.getDisplayName());
			event.put(EventAttribute.PROP_MACHINE_ID, vm.getId());
			event.put(EventAttribute.PROP_MACHINE_NAME, vm.getDisplayName());
   	      eventLogger.send(event);

         }
         try {
         	// All collected app DNs are appended to the VM's entitled list in one call after the
         	// loop, so a failure inside the loop leaves the server lists updated but the VM list
         	// unchanged.
         	vmManager.vmAppMgr.appendToEntitledAppsList(ctx, endPointId, appDnIds);
         }catch(ADAMServerException e) {
            logger.error("Failed to update apps list for endpoint in ADAM: "+endPointId);
            throw e;
         }
   	}catch(ADAMServerException e) {
   		// This failure event is created without an app id, unlike the per-app success events.
   		Event event = eventLogger.create(EventType.ADMIN_ADD_THINAPP_ENTITLEMENT_FAILED, ctx.getUserContext());
        	eventLogger.send(event);
         throw e;
   	}
   }
   
   public void setMultipleAppsEntitlementForPool(VDIContext ctx, List appIds, String poolId, INSTALL_TYPE type) {
      ThinAppApplication app = null;
   	
      try {
         Utility.validateNotNull(ctx, "ctx == null");
         Utility.validateNotNull(appIds, "AppIds == null");
         Utility.validateNotNull(poolId, "poolId == null");
   	   permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);

   		AdamPoolManager poolManager = AdamPoolManager.getInstance();
   		// Pool object and DN are both needed: the object for the type test and the event, the DN
   		// for the server lists.
   		DesktopPool pool = AdamPoolManager.getInstance().getById(ctx, poolId);
   		String dnpoolId = poolManager.getDN(ctx, poolId);
   					
   		// The pool type is tested once before any app is touched, so a refused pool changes
   		// nothing.
   		if (pool.isTsPool() || pool.isPmPool()) {
   	        throw new AppEntitlementException(1111, "App entitlement not supported for Terminal Services or Physical Pools");
   		}
   		
      // Iterate through the list of appIDs convert to dn 
   	   List appDnIds = new ArrayList();
   	   // Apps are handled in order and each gets its own success event; a failure stops the loop
   	   // with earlier apps already entitled.
   	   for(String appId : (List<String>)appIds) {
   		
   		   app = getApplicationById(ctx, appId);
   		
         	if (type.equals(INSTALL_TYPE.FULL)){
               addFullInstallServer(ctx, app, dnpoolId);
         	}else {
            	addStreamInstallServer(ctx, app, dnpoolId);
         	}
   		
         	appDnIds.add(appManager.getDN(ctx, appId));

   			Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_ADD_THINAPP_POOL_ENTITLEMENT, ctx.getUserContext(), appId);
   			event.put(EventAttribute.PROP_THINAPP_DISPLAY, app.getDisplayName());
   			event.put(EventAttribute.PROP_POOL_ID, pool.getId());
   	      eventLogger.send(event);

   	   }
   		
   	}catch(ADAMServerException e) {
   		// Both failure paths send an event without an app id and rethrow.
   		Event event = eventLogger.create(EventType.ADMIN_ADD_THINAPP_ENTITLEMENT_FAILED, ctx.getUserContext());
      	eventLogger.send(event);
      	throw e;	
   	}catch(AppEntitlementException e) {
   		Event event = eventLogger.create(EventType.ADMIN_ADD_THINAPP_ENTITLEMENT_FAILED, ctx.getUserContext());
   		eventLogger.send(event);
   		throw e;
    	}
   }
   	
   public void setMultipleAppGroupsEntitlementForEndPoint(VDIContext ctx, List appGrpIds, String endpointId, INSTALL_TYPE type) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appGrpIds, "appGroupIds == null");
      Utility.validateNotNull(endpointId, "endpointId == null");
   	
      permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);

      // Collect the distinct app ids of all groups
      ThinAppApplicationGroup g;
      // A TreeSet gathers the app ids of all groups, so an app in several groups is entitled once:
      // groups {a,b} and {b,c} give [a,b,c].
      Set apps = new TreeSet();
      for(String grpId : (List<String>)appGrpIds) {
         g = groupManager.getById(ctx, grpId);
         for(String appDN : g.getAppDNs()) {
            apps.add(appManager.getCN(ctx, appDN));
         }
      }
      List appList = new LinkedList(apps);
      // The privilege is checked here and again inside the call.
      setMultipleAppsEntitlementForEndPoint(ctx, appList, endpointId, type);
   }

   public void setMultipleAppGroupsEntitlementForPool(VDIContext ctx, List appGrpIds, String poolId, INSTALL_TYPE type) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appGrpIds, "appGroupIds == null");
      Utility.validateNotNull(poolId, "poolId == null");
   	
      permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);

      // Collect the distinct app ids of all groups
      ThinAppApplicationGroup g;
      // Same de-duplication as for endpoints, before a single pool call.
      Set apps = new TreeSet();
      for(String grpId : (List<String>)appGrpIds) {
         g = groupManager.getById(ctx, grpId);
         for(String appDN : g.getAppDNs()) {
            apps.add(appManager.getCN(ctx, appDN));
         }
      }
      List appList = new LinkedList(apps);
      setMultipleAppsEntitlementForPool(ctx, appList, poolId, type);
   }
   
   private void addFullInstallServer(VDIContext ctx, ThinAppApplication app, String endPointDN){
      List dnList = app.getServerDNs();
      // Adds the DN to the list the app returns and writes the whole list back; when the DN is
      // already present nothing is written.
      int index = dnList.indexOf(endPointDN);
      if (index == -1) {
         //Add the endpoint
         dnList.add(endPointDN);
         appManager.setServersForFullInstall(ctx, app.getId(), dnList);
      }
   }
   
   private void addStreamInstallServer(VDIContext ctx, ThinAppApplication app, String endPointDN){
      List dnList = app.getStreamingServerDNs();
      // Streaming counterpart of addFullInstallServer, with the same write-only-if-absent rule.
      int index = dnList.indexOf(endPointDN);
      if (index == -1) {
         //Add the endpoint
         dnList.add(endPointDN);
         appManager.setServersForStreamInstall(ctx, app.getId(), dnList);
      }
   }
   
   public void retryApplicationInstallForEndPoints(VDIContext ctx, String appId, List vmIds) {
      
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appId, "AppId == null");
      Utility.validateNotNull(vmIds, "endpointIds == null");
      // At least one VM id is required.
      Utility.validateArgument((vmIds.size() > 0), "endpointIds.size() <= 0");
      permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);

      // The app DN must resolve, since every list on the VM is matched by DN.
      String appDn = appManager.getDN(ctx, appId);
      Utility.validateNotNull(appDn, "AppId not valid");
      ThinAppApplication app = appManager.getById(ctx, appId);

      // Direct VM entitlements of either type, with pool DNs removed, decide below which VMs get
      // the app re-queued.
      List serverDnList = getServerDNsForTypes(app, EnumSet.of(INSTALL_TYPE.FULL, INSTALL_TYPE.STREAM));
      serverDnList = removeServerGroups(serverDnList);

      String vmDn;
      VM vm;
   
      for( String vmId : (List<String>)vmIds) {
         vm = vmManager.getById(ctx, vmId);
         // Unknown VM ids are skipped without error.
         if (vm == null) { 
            continue;
         }
         // Retrying an app already installed on a VM throws AppAlreadyInstalledException; VMs
         // earlier in the list have already been updated.
         List installedAppDns = vm.getAppsInstalled();
         if ((installedAppDns != null) && (installedAppDns.size() > 0)) {
            int index = installedAppDns.indexOf(appDn);
            if (index != -1) {
               throw new AppAlreadyInstalledException("App " + appDn + " already installed on "+vm.getDisplayName());
            }
         }
         // The app DN is taken out of the error list by index and the shortened list written back,
         // then that app's error details are removed.
         List failedInstallAppDns = vm.getAppsInErrorState();
         //remove appDN from failed appDNs list
         if ((failedInstallAppDns != null) && (failedInstallAppDns.size() > 0)) {
            int index = failedInstallAppDns.indexOf(appDn);
            if (index != -1) {
               failedInstallAppDns.remove(index);
               vmManager.vmAppMgr.setErrorAppsList(ctx, vmId, failedInstallAppDns);
               // Only the error details of the app being retried are removed.
               vmManager.vmAppMgr.removeAppOpErrorDetails(ctx, vmId, Collections.singletonList(appDn));
            }
         }
         // Only VMs entitled directly get the app put back into their entitled list; VMs entitled
         // only through a pool are not re-queued here.
         vmDn = vmManager.getDN(ctx, vmId);
         if (serverDnList.contains(vmDn)) {
            vmManager.vmAppMgr.addToEntitledAppsList(ctx, vm, appDn);
         }
      }
   }
   
   /**
    * Retries a failed uninstall. The app is removed from the VM's uninstall-error list, and for
    * directly entitled desktops it is added to the list read from getAppsPendingUninstall.
    */
   public void retryApplicationUninstallForEndPoints(VDIContext ctx, String appId, List vmIds) {
      
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appId, "appId == null");
      Utility.validateNotNull(vmIds, "endpointIds == null");
      Utility.validateArgument((vmIds.size() > 0), "endpointIds.size() <= 0");
      permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);

      String appDn = appManager.getDN(ctx, appId);
      Utility.validateNotNull(appDn, "AppId not valid");
      ThinAppApplication app = appManager.getById(ctx, appId);

      List serverDnList = getServerDNsForTypes(app, EnumSet.of(INSTALL_TYPE.FULL, INSTALL_TYPE.STREAM));
      serverDnList = removeServerGroups(serverDnList);

      String vmDn;
      VM vm;
   
      for( String vmId : (List<String>)vmIds) {
          vm = vmManager.getById(ctx, vmId);
          if (vm == null) { 
              continue;
          }
          // The uninstall-error list is handled like the install-error list in the install retry:
          // remove the DN, write the list back, drop its error details.
          List failedUninstallAppDns = vm.getAppsInUninstallErrorState();
          //remove appdn from failed uninstall appDNs list
          if ((failedUninstallAppDns != null) && (failedUninstallAppDns.size() > 0)) {
              int index = failedUninstallAppDns.indexOf(appDn);
              if (index != -1) {
                  failedUninstallAppDns.remove(index);
                  vmManager.vmAppMgr.setUninstallErrorAppsList(ctx, vmId, failedUninstallAppDns);
                  vmManager.vmAppMgr.removeAppOpErrorDetails(ctx, vmId, Collections.singletonList(appDn));
              }	
          }
          vmDn = vmManager.getDN(ctx, vmId);
          // Only directly entitled VMs get the app added to the pending-uninstall list, and only
          // when it is not already there.
          if (serverDnList.contains(vmDn)) {	
              List pendingUninstallAppDns = vm.getAppsPendingUninstall();
              // The assert only runs when assertions are enabled; otherwise a null list would fail
              // at indexOf.
              assert (pendingUninstallAppDns != null);
              int index = pendingUninstallAppDns.indexOf(appDn);
              if (index == -1) {
                  // add to the list of pending uninstall
                  pendingUninstallAppDns.add(appDn);
                  // The list built from the pending-uninstall DNs is written through
                  // setUninstallPendingAppsList.
                  vmManager.vmAppMgr.setUninstallPendingAppsList(ctx, vmId, pendingUninstallAppDns);
             }
          }
      }
   }
   
   public List getAllMSIPathsInRepository(String remoteSharePath) {
      Utility.validateNotNull(remoteSharePath, "repositoryPath == null");
      // An empty path is refused before any file access; the scan itself is recursive through
      // findMsiFiles.
      if (remoteSharePath.length() == 0) {
         throw new AppRepositoryException("Repository path is not valid");
      }

   	return findMsiFiles(remoteSharePath, true);
   }
   
   public ApplicationManager.ApplicationQueryResult createAppFromMSIPath(VDIContext ctx, String appSrcCN, String msiPath) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(msiPath, "absoluteMSIPath == null");
      Utility.validateNotNull(appSrcCN, "repositoryCn == null");
      if (msiPath.length() == 0) {
         throw new AppRepositoryException("MSI absolute path is not valid");	
      }
      // A new ThinAppMSIManager is made per call, and this local hides the msiPackageManager
      // field.
      ThinAppMSIManager msiPackageManager = new ThinAppMSIManager();
      long startTime = System.currentTimeMillis();
  		
      // The single path is wrapped in a list; the returned map is read by the keys "SupportedApps"
      // and "UnsupportedApps".
      Map appDetails = msiPackageManager.getApplicationDetails(Collections.singletonList(msiPath), appSrcCN);
		
      // The cast applies to the millisecond difference and the division then truncates, so 2999 ms
      // logs 2 seconds.
      int timeTaken = (int)(System.currentTimeMillis() - startTime) /1000;
      logger.debug("Time taken to retrieve application details for "+msiPath+"(in secs) :"+timeTaken);
  		
      List newApps, existingApps;
      newApps = new ArrayList();
      existingApps = new ArrayList();
  		
      List appList = null;
      if (appDetails != null) {
         appList = (List)appDetails.get("SupportedApps");
      }
      // get persisted thinapp apps
      List persistedApps = null;
      try {
         // A directory failure while reading known apps is turned into AppMgmtException with the
         // original message.
         persistedApps = getAllApps(ctx);
      }catch(ADAMServerException e) {
         logger.error("Failed to get the list of persisted apps. Details:"+e.getLocalizedMessage());
         throw new AppMgmtException("Failed to get list of persisted apps from ADAM. Details:"+e.getLocalizedMessage());
      }
  		
      // Supported apps are split by equals against the known apps; when either list is null both
      // result lists stay empty.
      if (persistedApps != null && appList != null) {
         Iterator itr = appList.iterator();
         ThinAppApplication app;
         while(itr.hasNext()) {
            app = (ThinAppApplication)itr.next();
            if (persistedApps.contains(app)) {
               existingApps.add(app);
            }else {
               newApps.add(app);
            }
         }
      }
  		// Unsupported apps are passed through unchanged and are null when no details map came
  		// back.
  		List unsupportedApps = null;
  		if (appDetails != null) {
  			unsupportedApps = (List)appDetails.get("UnsupportedApps");
  		}
  		ApplicationManager.ApplicationQueryResult result = new ApplicationManager.ApplicationQueryResult(newApps, existingApps, unsupportedApps);
  		// Icons are fetched only for the new apps, after the result has been built from the same
  		// list objects.
  		msiPackageManager.populateIcons(newApps);
  		return result;
   }
   
   public ApplicationManager.ApplicationQueryResult getAllAppsInRepository(VDIContext ctx, String appSrcCN, String remoteSharePath) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(remoteSharePath, "absolutePath == null");
      Utility.validateNotNull(appSrcCN, "repositoryCn == null");
      if (remoteSharePath.length() == 0) {
         throw new AppRepositoryException("Repository path is not valid");	
      }
      List msiPaths = null;
   	try {
   		// A repository error from the scan is logged and rethrown unchanged.
   		msiPaths = findMsiFiles(remoteSharePath, true);
   	}catch(AppRepositoryException e) {
   		logger.error("Failed to get list of ThinApps on the network source");
   		throw e;
   	}
      
   	if (msiPaths == null) {
   		logger.info("No MSI files found on the network share:"+remoteSharePath);
   		throw new AppRepositoryException("No MSI files found on the network share");
   	}
  
   	ThinAppMSIManager msiPackageManager = new ThinAppMSIManager();
   	Map appDetails = null;
  		if (msiPaths != null) {
  			long startTime = System.currentTimeMillis();
  			// Details for every MSI path found are fetched in one call; the log gives the whole
  			// seconds taken and how many MSI files were examined.
  			appDetails = msiPackageManager.getApplicationDetails(msiPaths, appSrcCN);
  			int timeTaken = (int)(System.currentTimeMillis() - startTime) /1000;
  			logger.debug("Time taken to retrieve application details (in secs) :"+timeTaken+" .Total number of apps:"+msiPaths.size());
  		}
  		
  		List newApps, existingApps;
  		newApps = new ArrayList();
  		existingApps = new ArrayList();
  		
  		List appList = null;
  		if (appDetails != null) {
  			appList = (List)appDetails.get("SupportedApps");
  		}
   	// get persisted thinapp apps
   	List persistedApps = null;
  		try {
   		persistedApps = getAllApps(ctx);
  		}catch(ADAMServerException e) {
   		logger.error("Failed to get the list of persisted apps. Details:"+e.getLocalizedMessage());
   		throw new AppMgmtException("Failed to get list of persisted apps from ADAM. Details:"+e.getLocalizedMessage());
  		}
  		
  		if (persistedApps != null && appList != null) {
   		Iterator itr = appList.iterator();
   		ThinAppApplication app;
   		while(itr.hasNext()) {
   			app = (ThinAppApplication)itr.next();
   			if (persistedApps.contains(app)) {
   				existingApps.add(app);
   			}else {
   				newApps.add(app);
   			}
   		}
  		}
  		List unsupportedApps = null;
  		if (appDetails != null) {
  			unsupportedApps = (List)appDetails.get("UnsupportedApps");
  		}
  		ApplicationManager.ApplicationQueryResult result = new ApplicationManager.ApplicationQueryResult(newApps, existingApps, unsupportedApps);
  		msiPackageManager.populateIcons(newApps);
  		return result;
   }
   
   /***
    * 
    * @param rootPath
    * @return List of absolute MSI file paths found below rootPath
    */
   private List findMsiFiles(String rootPath, boolean createList) {
   
   	// Walks the tree depth first and returns absolute paths of entries accepted by MsiFileFilter,
   	// in listing order, with each subtree's results placed after the directory entry that leads to
   	// it.
   	if (rootPath == null) {
   		throw new AppRepositoryException("Input path is null");
   	}
   			
   	File rootFile, files[];
   	List msiPaths;
   	
   	logger.debug("Looking for MSI files on network share:"+rootPath);
   	msiPaths = new ArrayList();
   	rootFile = new File(rootPath);

   	// The filter is asked about each name with the root as its directory.
   	FilenameFilter filter = new MsiFileFilter(this);
   	
   	try {
   		// A SecurityException while listing is logged and rethrown as is, not wrapped in a
   		// repository exception.
   		files = rootFile.listFiles();
   	}catch (SecurityException e) {
   		logger.error("Failed to list files on the network share. Details: Security Exception -"+e.getLocalizedMessage());
   		throw e;
   	}
      
      // listFiles gives null for a path that is not a readable directory, and that case yields an
      // empty list, so the method never returns null.
      if (files == null)
          return msiPaths;
   	
      for (File f : files) {
   		// The name test and the directory test are separate, so an entry that matches the filter
   		// and is also a directory is both added and searched.
   		if (filter.accept(rootFile, f.getName()) == true) {
   			if (logger.isTraceEnabled())
   				logger.trace("File: "+f.getName()+" matches the MSI pattern");
   			msiPaths.add(f.getAbsolutePath());
   		}
   		if (f.isDirectory()) {
   			msiPaths.addAll(findMsiFiles(f.getAbsolutePath(), true));
   		}
   	}
    	
   	return msiPaths;  	
   }

   /**
    * Lists only the direct subdirectories of the path, by name rather than full path; an
    * unreadable or non-directory path gives an empty list.
    */
   public List getChildFolders(String rootPath) {
   	
   	if (rootPath == null) {
   		throw new AppRepositoryException("Input path is null");
   	}
   		
   	File rootFile, files[];
   	List childFolders = new ArrayList();

   	rootFile = new File (rootPath);
   	files = rootFile.listFiles();

      if (files == null)
          return childFolders;

      for (File f : files) {
   		logger.trace("File:"+f.getName()+" found in the repository");
   		
   		if (f.isDirectory())
   			childFolders.add(f.getName());
   	}
   	
   	return childFolders;
   }
   
   public static void main(String args[]) {
   }
   
   // Private help methods
   // Remove all the server groups i.e, pools in the list
   private static boolean isServerGroup(String str) {
   	// A DN is treated as a pool when its text contains "Server Groups" anywhere; null is never a
   	// pool.
   	if (str == null) return false;
   	else return str.contains("Server Groups");
   }
   
   /**
    * Removes pool DNs from the given list in place and returns that same list, so callers pass a
    * copy they own.
    */
   private List removeServerGroups(List list) {
      Iterator itr = list.iterator();
      while(itr.hasNext()) {
         String dn = (String)itr.next();
         if (isServerGroup(dn)) {
            itr.remove();
         }
      }
   	return list;
   }
   
   /**
    * Full-install apps come first, then streaming ones, with no de-duplication; the id is resolved
    * to a DN, so only direct VM entitlements match.
    */
   public List getAppsEntitledToEndpoint(VDIContext ctx, String vmId, Set installTypes) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(vmId, "endpointId == null");
      String vmDN = AdamVMManager.getInstance().getDN(ctx, vmId);
      List result = new LinkedList();
      if (installTypes.contains(INSTALL_TYPE.FULL)) {
         result.addAll(appManager.getByServerFullInstall(ctx, vmDN));
      }
      if (installTypes.contains(INSTALL_TYPE.STREAM)) {
         result.addAll(appManager.getByServerStreamInstall(ctx, vmDN));
      }
      
      return result;
   }

   /**
    * The VM is read by id and asked for the state it holds for the app's DN; appId is not checked
    * for null here.
    */
   public VM.AppVMState getAppStateForEndpoint(VDIContext ctx, String appId, String vmId) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(vmId, "endpointId == null");
      VM vm = vmManager.getById(ctx, vmId);
   	// Get the DN of App 
      String dnAppId = appManager.getDN(ctx, appId);
      return vm.getAppState(dnAppId);
   }
   
   /**
    * Same pattern as getAppsEntitledToEndpoint, but keyed on the pool DN.
    */
   public List getAppsEntitledToPool(VDIContext ctx, String poolId, Set installTypes) {
      Utility.validateNotNull(ctx, "ctx == null");
      
      Utility.validateNotNull(poolId, "poolId == null");
      
      String dnpoolId = AdamPoolManager.getInstance().getDN(ctx, poolId);
      
      List result = new LinkedList();
   	
      if (installTypes.contains(INSTALL_TYPE.FULL)) {
         result.addAll(appManager.getByServerFullInstall(ctx, dnpoolId));
      }
      if (installTypes.contains(INSTALL_TYPE.STREAM)) {
         result.addAll(appManager.getByServerStreamInstall(ctx, dnpoolId));
      }
      return result; 
   }

   public Set getAllAppsAssociatedWithEndpoint(VDIContext ctx, String vmId) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(vmId, "endpointId == null");
      VM vm = vmManager.getById(ctx, vmId);
      // Resolves every app DN the VM lists in any state; DNs that fail to resolve are logged and
      // skipped, and the HashSet drops duplicates by equals.
      Set appsPresent = vm.getAppsAll();
      Set appList = new HashSet();
   	
      Iterator itr = appsPresent.iterator();
      ThinAppApplication app;
      String appDn;
      while(itr.hasNext()) {
         appDn = (String)itr.next();
         try {
            app = appManager.getByDN(ctx, appDn);
            appList.add(app);
         }catch(ADAMServerException e) {
            logger.debug("Failed to get app with DN:"+appDn);
         }
      }
      return appList;
   }
    /**
     * 
     * @param ctx
     * @param appId
     * @return Details of all the VMs which have this appln associated
     */
   public Set getAllEndpointsAssociatedWithApp(VDIContext ctx, String appId) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appId, "appId == null");
      String appDn = appManager.getDN(ctx, appId);
   	
      // Besides returning the VMs, VMs that have a SID but no user name get the name saved through
      // DesktopManager before the set is returned.
      Set resultSet = vmManager.vmAppMgr.getAllByAppDN(ctx, appDn);
      
      Iterator itr = resultSet.iterator();
      while(itr.hasNext()) {
         VM vm = (VM)itr.next();
         if ((vm.getSid() != null) && (vm.getUser() == null)) {
            DesktopManager.getInstance().saveUserNameInVM(ctx, vm);
         }
      }
      return resultSet;
   }
   
   public void resetAppStateForVMs(VDIContext ctx, String appId, List vmIds) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(appId, "AppId == null");
      Utility.validateNotNull(vmIds, "VMIds == null");
  		ThinAppApplication app = null;
  		VM vm = null;

   	try {
         permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.THINAPP_ENTITLE);
         String dnvm;
         
         // The app is loaded by DN for its display name and for the entitlement comparison further
         // down.
         String appDn = appManager.getDN(ctx, appId);
         app = appManager.getByDN(ctx, appDn);

         for( String vmId : (List<String>)vmIds) {
            dnvm = vmManager.getDN(ctx, vmId);
            vm = vmManager.getByDN(ctx, dnvm);
            if (vm==null) throw new ADAMServerException(2102);
            //check if app is entitled
            List appDns = vm.getAppsEntitled();
            // Only the first matching state is reset on each VM, checked in a fixed order:
            // entitled, installed, install or uninstall error, pending install, pending uninstall.
            boolean opDone = false;
            if (appDns.contains(appDn)) {
            	opDone = true;
   				vmManager.vmAppMgr.removeAppsEntitled(ctx, vm.getId(), Collections.singletonList(appDn));
            }
            //check if app is installed
            if (!opDone) {
            	List installedAppDns = vm.getAppsInstalled();
            	if (installedAppDns.contains(appDn)) {
            		opDone = true;
   					vmManager.vmAppMgr.removeAppsInstalled(ctx, vm.getId(), Collections.singletonList(appDn));
   					vmManager.vmAppMgr.removeFromAppInstallTypes(ctx, vm.getId(), appId);
            	}
            }
            //check if app is in an error state
            if (!opDone && (removeAppInErrorState(ctx, vm, appId, appDn) || removeAppInUninstallErrorState(ctx, vm, appId, appDn))) {
            	opDone = true;
            }

            if (!opDone) {
            	List pendingInstallAppDns = vm.getAppsPendingInstall();
            	if (pendingInstallAppDns.contains(appDn)) {
            		opDone = true;
   					vmManager.vmAppMgr.removeAppsPendingInstall(ctx, vm.getId(), Collections.singletonList(appDn));
						vmManager.vmAppMgr.removeFromAppInstallTypes(ctx, vm.getId(), appId);
            	}
            }

            if (!opDone) {
            	List pendingUninstallAppDns = vm.getAppsPendingUninstall();
            	if (pendingUninstallAppDns.contains(appDn)) {
            		opDone = true;
   					vmManager.vmAppMgr.removeAppsPendingUninstall(ctx, vm.getId(), Collections.singletonList(appDn));
						vmManager.vmAppMgr.removeFromAppInstallTypes(ctx, vm.getId(), appId);
            	}
            }

            // nothing to reset on this vm
            if (!opDone) {
            	// A VM with the app in none of these states is skipped and gets no event.
            	continue;
            }
            
            // re-entitle the app if the endpoint is still entitled to it
            List entitledAppsToPool = getAppsEntitledToEndpoint(ctx, vmId, EnumSet.of(INSTALL_TYPE.FULL, INSTALL_TYPE.STREAM));
            if (entitledAppsToPool.contains(app)) {
               vmManager.vmAppMgr.appendToEntitledAppsList(ctx, vmId, Collections.singletonList(appDn));
            }
            
         	// One reset event is sent for each VM that was changed.
         	Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_RESET_THINAPP_STATE, ctx.getUserContext(), appId);
          	event.put(EventAttribute.PROP_THINAPP_DISPLAY, app.getDisplayName());
         	event.put(EventAttribute.PROP_DESKTOP_DISPLAY, vm.getDisplayName());
   	      eventLogger.send(event);

         }
   	}catch(ADAMServerException e) {
   		// The failure event names the app and the last VM read, when they are known.
   		Event event = eventLogger.createAppMgmtEvent(EventType.ADMIN_RESET_THINAPP_STATE_FAILED, ctx.getUserContext(), appId) ;
   		if (app != null) {
   			event.put(EventAttribute.PROP_THINAPP_DISPLAY, app.getDisplayName());
   		}
   		if (vm != null) {
   			event.put(EventAttribute.PROP_DESKTOP_DISPLAY, vm.getDisplayName());
   		}
        	eventLogger.send(event);
      	throw e;
   	}
   }
   
   public String getAppOperationError(VDIContext ctx, String appId, String vmDn) {
  		VM vm = vmManager.getById(ctx, vmDn);
		String errorMsg = vm.getAppOpErrorDetails(appId);
		// An empty message is reported as null, so callers test only for null.
		if ((errorMsg != null) && (errorMsg.length() != 0)) {
			return errorMsg;
		}
  		return null;
   }

   /**
    * Package-private route to the private constructor; the byte argument is ignored and only tells
    * the two constructors apart.
    */
   ApplicationManager(byte unused) {
      this();
   }
 
   public static class Factory {
      /**
       * Built once when Factory is first initialised, so every caller of getInstance shares this
       * instance and its managers.
       */
      private static ApplicationManager instance = new ApplicationManager((byte) 0);

      public static ApplicationManager getInstance() {
         return instance;
      }
   }

   /** The applications an MSI repository (or MSI file) holds: new, already known, and unsupported. */
   public static class ApplicationQueryResult {
      private final List newApps;
      private final List knownApps;
      private final List unsupportedApps;

      /**
       * Keeps the lists it is given, without copying; the repository scans fill knownApps with
       * apps that equal an already stored one, and unsupportedApps may be null.
       */
      public ApplicationQueryResult(List newApps, List knownApps, List unsupportedApps) {
         this.newApps = newApps;
         this.knownApps = knownApps;
         this.unsupportedApps = unsupportedApps;
      }

      public List getNewApps() {
         return newApps;
      }

      public List getKnownApps() {
         return knownApps;
      }

      public List getUnsupportedApps() {
         return unsupportedApps;
      }
   }

   /** An application's licence and use counts, with those of its entry points. */
   public static class ApplicationRuntimeStats {
      private final String appId;
      private final int licensed;
      private final int currentActive;
      private final int highestActive;
      private final int installedCount;
      private final List entryPointStats;
      private final int fullEntitlements;
      private final int streamingEntitlements;

      /**
       * The argument order matters because most are ints: getApplicationRuntimeStats passes zero
       * for currentActive, highestActive and installedCount.
       */
      public ApplicationRuntimeStats(String appId, int licensed, int currentActive, int highestActive,
            int installedCount, List entryPointStats, int fullEntitlements, int streamingEntitlements) {
         this.appId = appId;
         this.licensed = licensed;
         this.currentActive = currentActive;
         this.highestActive = highestActive;
         this.installedCount = installedCount;
         this.entryPointStats = entryPointStats;
         this.fullEntitlements = fullEntitlements;
         this.streamingEntitlements = streamingEntitlements;
      }

      public String getAppId() {
         return appId;
      }

      public int getLicensed() {
         return licensed;
      }

      public int getCurrentActive() {
         return currentActive;
      }

      public int getHighestActive() {
         return highestActive;
      }

      public int getInstalledCount() {
         return installedCount;
      }

      public List getEntryPointStats() {
         return entryPointStats;
      }

      public int getFullEntitlements() {
         return fullEntitlements;
      }

      public int getStreamingEntitlements() {
         return streamingEntitlements;
      }
   }

   /** The use counts of one entry point of an application. */
   public static class EntryPointRuntimeStats {
      private final String name;
      private final int currentActive;
      private final int highestActive;

      /**
       * getApplicationRuntimeStats builds these with both counts at zero.
       */
      public EntryPointRuntimeStats(String name, int currentActive, int highestActive) {
         this.name = name;
         this.currentActive = currentActive;
         this.highestActive = highestActive;
      }

      public String getName() {
         return name;
      }

      public int getCurrentActive() {
         return currentActive;
      }

      public int getHighestActive() {
         return highestActive;
      }
   }
}
