/*
 * Backs the page that lists and removes desktop sources, holding the page's filter flags, the
 * selected machine ids and the outcome of removals. For a single machine, checkPmSession records
 * whether it has an active session and whether its pool uses terminal services, and
 * removePmDesktopsource deletes it, ending sessions only when the session choice is "Kill". Bulk
 * unregistering parses a comma-separated id string, and the machines DesktopManager returns are
 * kept for the failure flag and the two message strings. Directory errors are logged and handed to
 * the shared handler instead of being thrown.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class AllDesktopSourcesBean extends JSPBean {
   private static Logger logger = Logger.getLogger(DesktopBean.class);

   private boolean filterPoolId = false;
   private boolean filterStatus = false;
   private boolean filterDns = true;
   private boolean filterSessionNum = false;

   private boolean filterDesktopType = false;

   private String filterString = null;

   /**
    * Id of the single machine used by checkPmSession, checkTerminalServer and
    * removePmDesktopsource.
    */
   private String selectedPmId;

   //This is the selected pm ids used for one or more pms to be removed from VDI at the same time
   private String selectedPmIds;
   
   /**
    * Only the exact, case-sensitive value "Kill" makes removal end active sessions; this default
    * and any other value leave them open.
    */
   private String sessionChoice = "LeaveOpen";
   

   private boolean terminalServer = false;

   /**
    * Machines returned by the last bulk unregister; null until one has completed.
    */
   private List   unregisterFailedPms;
   
   /**
    * Context taken when the bean is created and shared by every lookup here.
    */
   private VDIContext context = Util.getVDIContext();
   private boolean pmHasSession = false;
  
   public boolean isFilterPoolID() {
      return filterPoolId;
   }

   public void setFilterPoolID(boolean filterPoolId) {
      this.filterPoolId = filterPoolId;
   }

   public boolean isFilterStatus() {
      return filterStatus;
   }

   public void setFilterStatus(boolean filterStatus) {
      this.filterStatus = filterStatus;
   }

   public boolean isFilterSessionNum() {
      return filterSessionNum;
   }

   public void setFilterSessionNum(boolean filterSessionNum) {
      this.filterSessionNum = filterSessionNum;
   }

   public boolean isFilterDNS() {
      return filterDns;
   }

   public void setFilterDNS(boolean filterDns) {
      this.filterDns= filterDns;
   }

   public String getFilterString() {
      return filterString;
   }

   public void setFilterString(String filterString) {
      this.filterString = filterString;
   }

   /**
    * Fixed at 12 with no setter.
    */
   public int getSmallPageSize() {
      return 12;
   }


   /**
    * The PM Ids passed in are passed in as a comma separated string. Parse out the Ids and place them into a list.
    * Then call the DesktopManager to remove the unwanted pm desktop sources. Any failed pm desktop sources are then
    * saved for use by the UI
    */
   public void unregisterPmDesktopsources() {
      // Each piece is trimmed and blank pieces are dropped, so "a, ,b ," yields ["a","b"]; a null
      // id string sends an empty list.
      try {
         List ids = new ArrayList();
         if (selectedPmIds != null) {
            String[] idArray = selectedPmIds.split(",");
            if (idArray != null) {
               // Build List of Ids to process
               for (int i = 0; i < idArray.length; i++) {
                  String idStr = idArray[i];
                  if (idStr != null) {
                     idStr = idStr.trim();
                     if (idStr.length() > 0)
                         ids.add(idStr);
                  }
               }
            }
         }

         // Remove all the unmanaged machines specified in the list
         unregisterFailedPms = DesktopManager.getInstance().unregisterUnmanagedMachines(getContext(), ids);
      }
      catch (ADAMServerException e) {
         // On a directory error the assignment above is skipped, so the previous failure list and
         // its messages stay as they were.
         logger.error(Util.getNonLocalizedString("ErrorUnregisterDesktopSource"), e);
         Util.handleADAMServerException(e);
      }
   }

   public void removePmDesktopsource() {
      try {
         // Any value other than "Kill", including null, passes false.
         boolean killSessions = "Kill".equals(this.sessionChoice);
         DesktopManager dm = DesktopManager.getInstance();
         dm.deleteUnmanagedMachine(getContext(), selectedPmId, killSessions);

      }
      catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorChangeDesktopSource"), e);
         Util.handleADAMServerException(e);
      }
      catch (SessionReportingException e) {
         // A session reporting failure is only logged, with no handler call, so the page is not
         // told the removal failed.
         logger.error(Util.getNonLocalizedString("ErrorGettingVMSessionInfo"), e);
      }

   }

   /**
    * A null or blank id gives false without a session lookup, and a lookup error also gives false;
    * checkTerminalServer runs afterwards on both the normal and the error paths.
    */
   public void checkPmSession() {
      try {
         SessionManager sm = SessionManager.getInstance();
         if (selectedPmId != null && selectedPmId.trim().length() > 0)
             pmHasSession = sm.getActiveSessionForVM(selectedPmId, getContext()) != null;
         else
             pmHasSession = false;
      } catch (ADAMServerException e) {
          logger.error(Util.getNonLocalizedString("ErrorGettingVMSessionInfo"), e);
          pmHasSession = false;
      } catch (SessionReportingException e) {
          logger.error(Util.getNonLocalizedString("ErrorGettingVMSessionInfo"), e);
          pmHasSession = false;
      }
      // find out if the remove machine is a terminal server or not
      checkTerminalServer();
   }
   
   public void checkTerminalServer() {
      try {
         DesktopManager dm = DesktopManager.getInstance();
         // The delivery model of the machine's pool decides the flag; only TerminalService sets it
         // to true.
         DesktopPool dp = dm.getDesktopPoolByPM(this.context, this.selectedPmId);
         if (dp.getDeliveryModel().equals(DesktopPool.DeliveryModel.TerminalService))
             terminalServer = true;
         else
             terminalServer = false;
      } catch (ADAMServerException e) {
         // On error terminalServer keeps its previous value.
         logger.error(Util.getNonLocalizedString("ErrorChangeDesktopSource"), e);
         Util.handleADAMServerException(e);      
      }
   }

   public String getSelectedPMId() {
      return selectedPmId;
   }

   public void setSelectedPMId(String selectedPmId) {
      this.selectedPmId = selectedPmId;
   }

   public VDIContext getContext() {
      return this.context;
   }

   public String getSessionChoice() {
      return sessionChoice;
   }

   public void setSessionChoice(String sessionChoice) {
      this.sessionChoice = sessionChoice;
   }

   public boolean isPmHasSession() {
      return pmHasSession;
   }

   public boolean isTerminalServer() {
      return terminalServer;
   }


   public String getSelectedPMIds() {
      return selectedPmIds;
   }


   public void setSelectedPMIds(String selectedPmIds) {
      this.selectedPmIds = selectedPmIds;
   }


   public List getUnregisterFailedPMs() {
      return unregisterFailedPms;
   }


   public void setUnregisterFailedPMs(List unregisterFailedPms) {
      this.unregisterFailedPms = unregisterFailedPms;
   }


   /**
    * True only after a bulk unregister returned at least one machine.
    */
   public boolean isUnregisterFailed() {
      if (unregisterFailedPms != null && unregisterFailedPms.size() > 0)
          return true;
      return false;
   }
   
   /**
    * Gives the RemoveWTSDetail line and then each returned machine's display name on its own line,
    * so two entries give three lines; an empty string when nothing was returned. Each list entry
    * is cast to PM.
    */
   public String getUnregisterWTSFailedString() {
      StringBuilder buf = new StringBuilder();
      if (this.isUnregisterFailed()) {   
         buf.append(Util.getString("RemoveWTSDetail") + "\n");
         for (int i=0; i<unregisterFailedPms.size(); i++) {
            buf.append(((PM)unregisterFailedPms.get(i)).getDisplayName() + "\n");
         }
      }
      return buf.toString();
   }
   
   /**
    * Same layout as the WTS string, but headed by RemovePMDetail.
    */
   public String getUnregisterPMFailedString() {
      StringBuilder buf = new StringBuilder();
      if (this.isUnregisterFailed()) {   
         buf.append(Util.getString("RemovePMDetail") + "\n");
         for (int i=0; i<unregisterFailedPms.size(); i++) {
            buf.append(((PM)unregisterFailedPms.get(i)).getDisplayName() + "\n");
         }
      }
      return buf.toString();
   }

   public boolean isFilterDesktopType() {
      return filterDesktopType;
   }


   public void setFilterDesktopType(boolean filterDesktopType) {
      this.filterDesktopType = filterDesktopType;
   }

   
   // filters for pm fields
   private boolean filterPmAddress = true;
   /**
    * These three flags start false, while the address flag above starts true.
    */
   private boolean filterPmDesktopId;
   private boolean filterPmUser;
   private boolean filterPmState;

   public boolean isFilterPmAddress() {
      return filterPmAddress;
   }

   public void setFilterPmAddress(boolean filterPmAddress) {
      this.filterPmAddress = filterPmAddress;
   }

   public boolean isFilterPmUser() {
      return filterPmUser;
   }

   public void setFilterPmUser(boolean filterPmUser) {
      this.filterPmUser = filterPmUser;
   }

   public boolean isFilterPmState() {
      return filterPmState;
   }

   public void setFilterPmState(boolean filterPmState) {
      this.filterPmState = filterPmState;
   }

   public boolean isFilterPmDesktopId() {
      return filterPmDesktopId;
   }

   public void setFilterPmDesktopId(boolean filterPmDesktopId) {
      this.filterPmDesktopId = filterPmDesktopId;
   }
}
