/*
 * Backs a desktop-listing page with lists of desktop wrappers loaded through DesktopManager, using
 * a VDIContext taken once at construction. getList builds one list and keeps it, narrowed by the
 * search string and the id/type filter flags when a search is set. getPools and getPoolsToEntitle
 * build a fresh list on each call and copy VC server and user names onto each wrapper that has a
 * VC DN. The same flags choose the filter-field label, and isVcConfigured looks at the VC list.
 * Directory errors go to the shared handlers instead of being thrown.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.admindatacache.AdminDataCache;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.ui.common.DesktopWrapper;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.log4j.Logger;

public class AllDesktopBean extends JSPBean implements IAllDesktopBean {

   private static Logger logger      = Logger.getLogger(DesktopBean.class);

   private boolean filterId = true;
   private boolean filterType = true;
   private String searchString;
   /**
    * Raw list of DesktopWrapper built lazily by getList; null means it has not been loaded yet or
    * the last load failed.
    */
   private ArrayList desktopWrappers;
   /**
    * Datagrid page index, only stored here for the page to read back.
    */
   private int currentPage = 0;

   private static String defaultSetting = "1";

   private String selectedDesktop  = null;  // Desktop Id of the selected desktop in the datagrid

   /**
    * Context obtained once in the constructor and used for every directory lookup this bean makes.
    */
   private final VDIContext vdiContext;

   private static Logger logger1 = Logger.getLogger(SecuritySettingsBean.class);

   public AllDesktopBean() {
       vdiContext = Util.getVDIContext();
       defaultSetting = defaultSetting;
   }

   /**
    * Once loaded, the list is returned unchanged on later calls, so a search string or filter
    * flags set after the first call do not change this bean's list.
    */
   public ArrayList getList() {

       // an already loaded list is returned as is
       if (desktopWrappers != null) return desktopWrappers;

       try {
           desktopWrappers = new ArrayList();

           // Get the list of desktops from the domain
           DesktopManager dm = DesktopManager.getInstance();
           List desktops = dm.getDesktops(vdiContext);

           // Filtering runs only for a non-blank search string; "  " counts as blank and the full
           // list is wrapped. The filter's return value is not used, so only changes it makes to
           // the passed list itself have any effect.
           if (searchString != null && searchString.trim().length() > 0) {
               com.vmware.vdi.admin.be.common.Util.filterDesktops(desktops, filterId, filterType, searchString);
           }

           // Wrappers keep the order of the list returned by DesktopManager.
           for (int i = 0; i < desktops.size(); i++) {
               final Desktop d = (Desktop)desktops.get(i);

               DesktopWrapper wrapper = new DesktopWrapper(d);
               desktopWrappers.add(wrapper);
           }
       } catch (ADAMServerException e) {
           // Dropping the partial list makes the next call retry the load instead of returning it;
           // this call returns null.
           desktopWrappers = null;
           e.printStackTrace();
           Util.handleADAMServerException(e);
       }

       return desktopWrappers;
   }

   // the selected desktop id
   public String getSelectedDesktop() {
      return selectedDesktop;
   }

   // the selected desktop id
   public void setSelectedDesktop(String desktop) {
      selectedDesktop = desktop;
   }

   public int getCurrentPage() {
      return currentPage;
   }

   public void setCurrentPage(int currentPage) {
      this.currentPage = currentPage;
   }

   public boolean isFilterId() {
       return filterId;
   }

   public void setFilterId(boolean filterId) {
       this.filterId = filterId;
   }

   public boolean isFilterType() {
       return filterType;
   }

   public void setFilterType(boolean filterType) {
       this.filterType = filterType;
   }

   public String getSearchString() {
       return searchString;
   }

   public void setSearchString(String searchString) {
       this.searchString = searchString;
   }

   public String getFilterIdLabel() {
      return Util.getString("DesktopIdContainsColon");
   }

   public String getFilterTypeLabel() {
      return Util.getString("TypeContainsColon");
   }

   public String getFilterBothLabel() {
      return Util.getString("IdOrTypeContainsColon");
   }

   /**
    * The labels come from resource strings, so these setters discard whatever value they are
    * given.
    */
   public void setFilterIdLabel(String id) {}
   public void setFilterTypeLabel(String type) {}
   public void setFilterBothLabel(String both) {}

   // Returns true when no VC is configured
   public boolean isVcConfigured() {
      // An empty VC list gives true and a list with any entries gives false.
      try {
         VCManager vcmgr = VCManager.getInstance();
         List vcList = vcmgr.getVCs(vdiContext);
         if (vcList.size() == 0) {
            return true;
         }
         else {
             return false;
         }
      }
      catch (ADAMServerException e) {
         Util.logError(logger1, Util.getNonLocalizedString(
                           "ErrorADAMErrorCode", e.getErrorCode()), e);                
         // Cannot get VCs; assumes we have VCs so we set it to false
         return false;
      }
   }

   public void setVcConfigured(boolean vcConfigured) {
   }

   /**
    * Both flags set gives the id-or-type label, one flag gives its own label, and neither gives an
    * empty string.
    */
   public String getFilterFields() {
      if (filterId && filterType)
         return Util.getString("IdOrTypeContainsColon");
      if (filterId && !filterType)
         return Util.getString("DesktopIdContainsColon");
      if (!filterId && filterType)
         return Util.getString("TypeContainsColon");
      return "";
   }

   //************************
   // getPools()
   // Returns wrappers for all desktops, with the VC server and user names filled in.
   //************************
   public List getPools() {
      // Turns on the admin data cache for the lookups below; the finally block pops it again on
      // both the normal and the error return.
      AdminDataCache.pushUseCache(true);
      try  {
         List wappers = new ArrayList();
         // Get the list of desktops from the domain
         List  desktops = DesktopManager.getInstance().getDesktops(vdiContext);
         // Maps a VC DN to its VC object for this call only, so each distinct VC is fetched once:
         // ten desktops on two VCs cost two getByDN calls.
         Hashtable table = new Hashtable();
         for (int i=0; i<desktops.size(); i++) {
            final Desktop d = (Desktop)desktops.get(i);

            DesktopWrapper wrapper = new DesktopWrapper(d);
            wappers.add(wrapper);

            // get VC info and set it to the wrapper
            String vcDn = wrapper.getVcDn();
            // Desktops without a VC DN get no VC server or user name.
            if (vcDn != null) {
                VC vc = (VC)table.get(vcDn);
                if (vc == null) {
                    vc = AdamVCManager.getInstance().getByDN(vdiContext, vcDn);
                    table.put(vcDn, vc);
                }
                wrapper.setVcServerName(vc.getServerName());
                wrapper.setVcUserName(vc.getUserName());
            }
         }
         return wappers;
      }
      catch (ADAMServerException e) {
         // On a directory error the fault goes to the Flex handler under "system" and the caller
         // gets null rather than a partial list.
         FlexFaultHandler.instance().handleADAMError( e, "system" );
         return null;
      }
      finally {
         AdminDataCache.popUseCache();
      }
   }

   public List getPoolsToEntitle() {
      try {
         List wappers = new ArrayList();
         // Get the list of desktops from the domain
         // Here we need to get those desktops that have 
         // AdminPrivilege.FOLDER_VIEW  and   AdminPrivilege.POOL_ENTITLE
         DesktopManager dm = DesktopManager.getInstance();
         ArrayList privileges = new ArrayList();
         privileges.add(AdminPrivilege.FOLDER_VIEW);
         privileges.add(AdminPrivilege.POOL_ENTITLE);
         List  desktops = dm.getPoolsWithPrivilege(vdiContext, privileges);
         // Same per-call VC lookup table as in getPools, but this method does not push the admin
         // data cache around its lookups.
         Hashtable vcTable = new Hashtable();
         for (int i=0; i<desktops.size(); i++) {
            final Desktop d = (Desktop)desktops.get(i);
            // Only desktops whose delete mark is zero or negative are offered; any positive mark
            // leaves the desktop out of the result.
            if (d.getMarkedForDelete() <= 0) {  
               DesktopWrapper wrapper = new DesktopWrapper(d);
               wappers.add(wrapper);

               // get VC info and set it to the wrapper
               String vcDn = wrapper.getVcDn();
               if (vcDn != null) {
                   VC vc = (VC)vcTable.get(vcDn);
                   if (vc == null) {
                       vc = AdamVCManager.getInstance().getByDN(vdiContext, vcDn);
                       vcTable.put(vcDn, vc);
                   }
                   wrapper.setVcServerName(vc.getServerName());
                   wrapper.setVcUserName(vc.getUserName());
               }
               
            }   
         }
         return wappers;
      }
      catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError( e, "system" );
         return null;
      }
   }
}
