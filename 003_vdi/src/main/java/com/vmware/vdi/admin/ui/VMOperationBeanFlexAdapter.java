/*
 * Entry points for the Flex client. Most calls build a fresh VMOperationBean, fill in the desktop
 * id, user ids and PM flag, and run one bean operation with FlexFaultHandler as its fault handler.
 * setEntitlement returns the bean so the client can read the return code and messages.
 * setOwnership skips the bean, calls UserManager directly, and rethrows failures as a
 * RuntimeException.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.UserManager;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.Util;

import org.apache.log4j.Logger;

/**
 * Wrapper for backing bean (VMOperationBean)    used to set, remove ownership from Sever Flex. Returns operations are used to trigger
 * flex side notifications.
 */
public class VMOperationBeanFlexAdapter implements IVMOperationBeanFlexAdapter {

   private static final Logger logger = Logger.getLogger(VMOperationBeanFlexAdapter.class);

   /** {@inheritDoc} */
   @Override
   public VMOperationBean setEntitlement(String userIds, String desktopId, boolean isPM) {
      // A new bean per call keeps outcome fields from carrying over between requests.
      VMOperationBean bean = new VMOperationBean(FlexFaultHandler.instance());
      bean.setDesktopId(desktopId);
      bean.setSelectedUserIds(userIds);
      bean.setPM(isPM);
      // Runs the full ownership decision, so the returned bean may hold ADDENTL, which leads the
      // client to a later addEntitlementAndSetOwnership call.
      bean.setOwnership();
      return bean;
   }

   /** {@inheritDoc} */
   @Override
   public void setOwnership(String userIds, String desktopId) {
      try {
         VDIContext iv = Util.getVDIContext();
         UserManager userManager = UserManager.Factory.getInstance();
         // No entitlement, privilege or existing-ownership checks happen on this path.
         userManager.setMachineOwnership(iv, userIds, desktopId);
      } catch (ADAMServerException e) {
          String msg = "Fail to set machine ownership for : " + userIds + " desktop: " + desktopId;
          logger.error(msg, e);
          throw new RuntimeException(e);
      }

   }

   /** {@inheritDoc} */
   @Override
   public void addEntitlementAndSetOwnership(String userIds, String desktopId,boolean isPM) {
      VMOperationBean bean = new VMOperationBean(FlexFaultHandler.instance());
      bean.setDesktopId(desktopId);
      bean.setSelectedUserIds(userIds);
      bean.setPM(isPM);
      bean.addEntitlementAndSetOwnership();
   }

   /** {@inheritDoc} */
   @Override
   public void removeOwnership(String desktopId) {
      VMOperationBean bean = new VMOperationBean(FlexFaultHandler.instance());
      bean.setDesktopId(desktopId);
      bean.removeOwnership();
   }
}
