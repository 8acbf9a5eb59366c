/*
 * Serves the Flex client with per-user data. Each call creates a new UserBean and sets the id so
 * the bean loads the principal, then reads the bean's getters. getUserDetails gathers profile
 * fields, groups, VMs, physical machines and data disks into one map, replacing any null list with
 * an empty one. getOwnedDesktops converts backend VM records into GlobalDesktopBean rows. No state
 * is kept between calls.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.common.VirtualCenterVmInfo;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.UserWrapper;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.desktops.GlobalDesktopBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class UserFlexAdapter implements IUserFlexAdapter {
   public Map getUserDetails(String userId) {
      Map userDetails = new HashMap();
      IUserBean userBean = new UserBean(FlexFaultHandler.instance());
      // setUserId must run before the getters, because the profile fields and member counts read
      // the principal it loads.
      userBean.setUserId(userId);

      /*
       * Populate general info
       */
      UserWrapper generalInfo = new UserWrapper();
      // Both name and fullName take the cn, not the display name.
      generalInfo.setName(userBean.getFullName());
      generalInfo.setPhone(userBean.getPhone());
      generalInfo.setEmail(userBean.getEmail());
      generalInfo.setUsername(userBean.getUsername());
      generalInfo.setDomain(userBean.getDomain());
      generalInfo.setFullName(userBean.getFullName());
      generalInfo.setMemberCount(userBean.getMemberCount());
      generalInfo.setSubgroupCount(userBean.getSubgroupCount());
      generalInfo.setLongDisplayName(userBean.getLongDisplayName());
      userDetails.put("generalInfo", generalInfo);

      /*
       * Populate assigned groups
       */
      List groups = userBean.getBelongsTo();
      // These null checks mean the groups, vms, pms and udds entries always hold a list, empty
      // rather than null.
      if (groups != null) {
         userDetails.put("groups", groups);
      } else {
         userDetails.put("groups", new ArrayList());
      }

      /*
       * Populate assigned VMs
       */
      List vms = userBean.getVMs();
      if (vms != null) {
         userDetails.put("vms", vms);
      } else {
         userDetails.put("vms", new ArrayList());
      }

      /*
       * Populate assigned PMs
       */
      List pms = userBean.getPMs();
      if (pms != null) {
         userDetails.put("pms", pms);
      } else {
         userDetails.put("pms", new ArrayList());
      }

      /*
       * Populate assigned user data disks
       */

      SecuritySettingsBean.getSessionInstance();
      List datadisks = userBean.getUserDataDisks();
      if (datadisks != null) {
         userDetails.put("udds", datadisks);
      } else {
         userDetails.put("udds", new ArrayList());
      }

      // populate message to be used in update user info dialog
      userDetails.put("message", userBean.getMessageForUpdateUserInfoDialog());

      return userDetails;
   }

   @SneakyThrows // a folder DN that cannot be parsed (NamingException) fails the call
   public List getOwnedDesktops(String groupId) {
      IUserBean userBean = new UserBean(FlexFaultHandler.instance());
      // The id is set so the bean loads the group principal, although getOwnedDesktops below takes
      // the id directly.
      userBean.setUserId(groupId);
      List vmInfo = new ArrayList();

      List ownedDesktopList = new ArrayList();
      List desktopInfoList = userBean.getOwnedDesktops(groupId);
      for (Iterator it = desktopInfoList.iterator(); it.hasNext();) {
         VirtualCenterVmInfo vmInfoBE = (VirtualCenterVmInfo) it.next();

         GlobalDesktopBean desktop = new GlobalDesktopBean();
         VM adamVm = vmInfoBE.getVm();
         // Name, id, user, IP, state, folder and offline user come from the VM record and stay
         // unset when it is missing. The state is filled only when the VM reports one, and is
         // localized using the pool, session and agent availability.
         if (adamVm != null) {
            desktop.setName(adamVm.getDisplayName());
            desktop.setVmId(adamVm.getId());
            desktop.setCurrentUser(adamVm.getUser());
            desktop.setIp(adamVm.getIpHostNumber());
            if (adamVm.getState() != null) {
               desktop.setState(Util.getLocalizedVmState(adamVm, vmInfoBE.getPool(),
                     vmInfoBE.getSession(),
                     vmInfoBE.isAgentAvailable()));
            }
            desktop.setFolderId(Util.getFolderIdFromDN(adamVm.getAdminFolderDN()));
            desktop.setOfflineUser(adamVm.getOfflineUser());
         }
         // These fields come from the backend record itself, so they are set even without a VM.
         desktop.setStateDetails(vmInfoBE.getStateDetails());
         desktop.setAgentVersion(vmInfoBE.getAgentVersion());
         if (vmInfoBE.getPrincipal() != null) {
            desktop.setUserSid(vmInfoBE.getPrincipal().getCn());
         }
         desktop.setHost(vmInfoBE.getEsxHost());

         // The pool id is taken from the desktop record when one is present.
         if (vmInfoBE.getDesktop() != null) {
            desktop.setPool(vmInfoBE.getDesktop().getId());
         }
         desktop.setAllDatastores(vmInfoBE.getOsDiskDatastores());

         ownedDesktopList.add(desktop);
      }
      return ownedDesktopList;
   }

   public List getPoolInfo(String userId)
   {
      IUserBean userBean = new UserBean(FlexFaultHandler.instance());
      userBean.setUserId(userId);
      List desktops = userBean.getDesktops();
      // Falls back to an empty list if the bean returns null.
      if (desktops != null) {
         return desktops;
      }else {
         return new ArrayList();
      }
   }

   public void updateGeneralUserInfoAll()
   {
      // No id is set, because the resync covers every user.
      UserBean userBean = new UserBean(FlexFaultHandler.instance());
      userBean.updateGeneralUserInfoAll();
   }

   public void updateGeneralUserInfo(String sid)
   {
      IUserBean userBean = new UserBean(FlexFaultHandler.instance());
      // The id must be set first: updateGeneralUserInfo does nothing for an empty id, and it
      // passes the loaded display name to the resync.
      userBean.setUserId(sid);

      userBean.updateGeneralUserInfo();
   }

}
