package com.vmware.vdi.admin.be.common;

import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.client.EventLogger;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;

import org.apache.log4j.Logger;

/**
 * The admin back end's event logger: the event client's logger, plus the admin who acts and the
 * attributes of the objects admin events name (pools, machines, virtual-machine managers,
 * composer deployment groups, user data disks, changed settings).
 */
public class AdminEventLogger extends EventLogger {

   private static final Logger logger = Logger.getLogger(AdminEventLogger.class);

   /**
    * How a setting changed, as shown in "(${AttrChangeType}: ${AttrName} = ${AttrValue})".
    */
   public enum ChangeType {
      /**
       * Written into events by name(), so renaming a constant changes the logged text.
       */
      MODIFY
   }

   public AdminEventLogger() {
      super();
   }

   /**
    * An event of type done by the admin of userContext; a null user context leaves the user out
    * (failed logins).
    */
   public Event create(EventType type, UserContext userContext) {
      // create(type) is the inherited event-client method; the user is added afterwards.
      Event event = create(type);
      addUserInfo(event, userContext);
      return event;
   }

   /**
    * An application-management event: the admin and the application it concerns.
    */
   public Event createAppMgmtEvent(EventType type, UserContext userContext, String appId) {
      Event event = create(type, userContext);
      // The application id goes under PROP_THINAPP_ID.
      event.put(EventAttribute.PROP_THINAPP_ID, appId);
      return event;
   }

   private void addUserInfo(Event event, UserContext userContext) {
      if (userContext == null) {
         return;
      }
      // Put before the SID, so the display name stays even when the SID cannot be read.
      event.put(EventAttribute.PROP_USER_DISPLAY, userContext.getUserDisplayName());
      // A WinAuthException or runtime failure reading the SID is handed to Util.ignoreExeption,
      // not thrown; the event is still returned without a SID.
      try {
         event.put(EventAttribute.PROP_USER_SID, userContext.getUserSID());
      } catch (WinAuthException e) {
         Util.ignoreExeption(logger, e, "Could not read the admin's SID for an event");
      } catch (RuntimeException e) {
         Util.ignoreExeption(logger, e, "Could not read the admin's SID for an event");
      }
   }

   public void addChangeInfo(Event event, ChangeType type, String name, String value) {
      // type must not be null, since name() is called on it. Only the new value is recorded.
      event.put(EventAttribute.PROP_ATTR_CHANGE_TYPE, type.name());
      event.put(EventAttribute.PROP_ATTR_NAME, name);
      event.put(EventAttribute.PROP_ATTR_VALUE_NEW, value);
   }

   public void addDesktopInfo(Event event, Desktop desktop) {
      // A null desktop adds nothing; addVCInfo does the same for a null VC.
      if (desktop == null) {
         return;
      }
      event.put(EventAttribute.PROP_DESKTOP_ID, desktop.getId());
      event.put(EventAttribute.PROP_DESKTOP_DISPLAY, desktop.getDisplayName());
   }

   public void addMachineId(Event event, String machineId) {
      event.put(EventAttribute.PROP_MACHINE_ID, machineId);
   }

   public void addVCInfo(Event event, VC vc) {
      if (vc == null) {
         return;
      }
      event.put(EventAttribute.PROP_VC_ID, vc.getId());
      event.put(EventAttribute.PROP_VC_ADDRESS, vc.getServerName());
   }

   public void addVMInfo(Event event, String vcId, String machineName) {
      // Unlike addVCInfo, the id is put as given, with no null check and no address.
      event.put(EventAttribute.PROP_VC_ID, vcId);
      event.put(EventAttribute.PROP_MACHINE_NAME, machineName);
   }

   public void addSVIAdmin(Event event, String fqdn, String userName) {
      event.put(EventAttribute.PROP_SVI_ADMIN_FQDN, fqdn);
      event.put(EventAttribute.PROP_SVI_ADMIN_NAME, userName);
   }

   public void addSVIDeploymentGroup(Event event, String deploymentGroupId, String parentVm,
         String snapshot) {
      event.put(EventAttribute.PROP_SVI_DEPLOYMENT_GROUP, deploymentGroupId);
      event.put(EventAttribute.PROP_SVI_PARENT_VM, parentVm);
      event.put(EventAttribute.PROP_SVI_SNAPSHOT, snapshot);
   }

   public void addVMDeploymentGroupInfo(Event event, String poolId, String vmName,
         String deploymentGroupId) {
      event.put(EventAttribute.PROP_POOL_ID, poolId);
      event.put(EventAttribute.PROP_SVI_VM, vmName);
      event.put(EventAttribute.PROP_SVI_DEPLOYMENT_GROUP, deploymentGroupId);
   }

   public void addUserDataDiskInfo(Event event, String diskId, String diskName) {
      event.put(EventAttribute.PROP_USERDISK_ID, diskId);
      event.put(EventAttribute.PROP_USERDISKPATH_NAME, diskName);
   }

   /**
    * The disk's DN goes under PROP_USERDISKPATH_ID, while addUserDataDiskInfo puts its name under
    * PROP_USERDISKPATH_NAME.
    */
   public void addVMUserDataDiskInfo(Event event, String vmName, String diskId, String diskDn) {
      event.put(EventAttribute.PROP_SVI_VM, vmName);
      event.put(EventAttribute.PROP_USERDISK_ID, diskId);
      event.put(EventAttribute.PROP_USERDISKPATH_ID, diskDn);
   }

   /**
    * A user data disk given to a pool and a user: "Set user data disk ${UserDiskName} pool to
    * ${DesktopId} and user to ${UserName}".
    */
   public void addEditUserDataDiskInfo(Event event, String diskId, String diskName, String poolId,
         String userSid, String userDisplayName) {
      addUserDataDiskInfo(event, diskId, diskName);
      // The pool id fills PROP_DESKTOP_ID, the key addDesktopInfo also uses, so it shows as
      // ${DesktopId} in the event text.
      event.put(EventAttribute.PROP_DESKTOP_ID, poolId);
      event.put(EventAttribute.PROP_ENTITLEMENT_SID, userSid);
      event.put(EventAttribute.PROP_USER_NAME, userDisplayName);
   }
}
