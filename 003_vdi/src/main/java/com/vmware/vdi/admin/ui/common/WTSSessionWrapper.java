package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.objects.WTSSession;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;

import org.apache.log4j.Logger;

/**
 *  WTSSession wrapper to be exposed in the UI. 
 */
public class WTSSessionWrapper {
   private static Logger logger = Logger.getLogger(WTSSessionWrapper.class);

   private final WTSSession _session;
   private String desktopId;
   
   /**
    * Creates a new instance of WTSSessionWrapper.
    * 
    * @param session
    *           session object on the BE side.
    */
   public WTSSessionWrapper(WTSSession session) {
      _session = session;
   }
   
   /**
    * @return The session id
    */
   public String getId() {
      return _session.getId();
   }
   
   /**
    * @return The session IP address
    */
   public String getIp() {
      return _session.getIPAddress();
   }
   
   /**
    * @return The session count
    */
   public int getSessionCount() {
      return _session.getSessionCount();
   }
   
   /**
    * @return The session count, as string. This method should be used for rendering this property in the UI.
    */
   public String getSessionCountString() {
      return String.valueOf(getSessionCount());
   } 
   
   public String getStatus() {
      return Util.getLocalizedPmState(_session.getPM(), null);      
   }
   
   public String getDesktopID() {
      return desktopId;
   }
   
   public void setDesktopID(String desktopID) {
      this.desktopId = desktopID;
   }
   
   public String getOs() {     
      return Util.getOSDisplayName(_session.getType());
   }
   
   /**
    * _session.getPM() must be non-null here.
    */
   public boolean isUnregisterable() {
      return _session.getPM().isNotAssignedToPool();
   }
   
   public String getFolderId() {
      String folderId = "";
      final AdminInventoryManager inventory = AdminInventoryManager.getInstance();
      try {
         // This throws NullPointerException if no folder is found for the session; only directory
         // errors fall back to "".
         folderId = inventory.getFolderForPm(Util.getVDIContext(), _session.getId()).getId();
      } catch (ADAMServerException ex) {
         WTSSessionWrapper.logger.error(Util.getNonLocalizedString("ErrorGettingDesktopInfoFromADAM"), ex);
         folderId = "";
      }
      return folderId;
   }
   
   public boolean isEnableCheckbox() {
      return isUnregisterable();
   }
   
   public void setId(String id) {
   }
   
   public void setIp(String ip) {
   }
   
   public void setSessionCountString(String sessionCount) {        
   }
   
   public void setStatus(String status) {
   }
   
   public void setFolderId(String folderId) {
   }
   
   public void setOs(String os) {
   }
   
   public void setEnableCheckbox(boolean enableCheckbox) {
   }
}
