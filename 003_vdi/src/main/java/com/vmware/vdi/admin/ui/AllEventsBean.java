package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.events.AdminEventFilter;
import com.vmware.vdi.admin.be.events.AdminEventManager;
import com.vmware.vdi.admin.be.events.AdminEventSource;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.common.winauth.WinAuthUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * Backing bean for admin event listing; the filter is shared across calls, so source and sid set
 * by one call stay in place for later calls.
 */
public class AllEventsBean
{
   private AdminEventFilter logFilter = new AdminEventFilter();

   private Logger logger = Logger.getLogger(AllEventsBean.class);

   /** Only report errors once so that we aren't constantly generating
    *  messages for every page access.
    */
   private boolean reportErrors = true;

   private String daysToShow = "1";

   private VDIContext vdiContext;

   public AllEventsBean()
   {
      vdiContext = Util.getVDIContext();
   }

   /**
    * @return the logFilter
    */
   public AdminEventFilter getLogFilter()
   {
      return logFilter;
   }

   /**
    * @param logFilter
    *           the logFilter to set
    */
   public void setLogFilter(AdminEventFilter logFilter)
   {
      this.logFilter = logFilter;
   }

   public int getPageSize()
   {
      return 20;
   }

   public String getFilterFields()
   {
      ArrayList<String> filters = new ArrayList<>();

      if (logFilter.isFilterMessages()) {
         filters.add(Util.getString("Messages"));
      }
      if (logFilter.isFilterTime()) {
         filters.add(Util.getString("Time"));
      }
      if (logFilter.isFilterType()) {
         filters.add(Util.getString("Type"));
      }
      return Util.getFilterString(filters.toArray(new String[]{}));
   }

   /**
    * Obtain the list of admin events for the specified number of days.
    * @param daysStr Days past to get the events for
    * @throws FlexRemoteException with a suitable message
    * @return the list of events
    */
   public List getEventList(String daysStr)
   {
      try {
         if(daysStr == null)
         {
            daysStr = "1";
         }

         // A non-numeric daysStr throws NumberFormatException, which the generic handler reports.
         logFilter.setFilterDays(Integer.parseInt(daysStr));

         List result =
            AdminEventManager.getInstance().getEventList(vdiContext, logFilter);

         // Reset error state now that we have successfully retrieved the events.
         reportErrors = true;

         return result;
      } catch (ADAMServerException e) {
         // This exception includes things like event database not connected or not configured.
         throw new FlexRemoteException(Util.getString(toErrorKey(e)));
      } catch (Exception e) {
         if (reportErrors) {
            logger.error(Util.getNonLocalizedString("ErrorReadingEventData"));
            reportErrors = false;
         }
         throw new FlexRemoteException(e);
      }
   }


   /**
    * Maps the event database error code to a message key, logging it only if errors have not yet
    * been reported.
    */
   private String toErrorKey(ADAMServerException e)
   {
      String errorKey;

      switch (e.getErrorCode()) {
      case 2128:
         // event database not configured
         errorKey = "EventDBNotConfigured";
         break;
      case 2129:
         // event database not connected
         errorKey = "EventDBNotConnected";
         break;
      default:
         errorKey = "EventDBUnknownError";
         break;
      }

      if (reportErrors) {
         logger.error(Util.getNonLocalizedString(errorKey));
         reportErrors = false;
      }
      return errorKey;
   }


   /**
    * Obtain the list of admin events of the given source for the specified number of days.
    * @param daysStr Days past to get the events for
    * @throws FlexRemoteException with a suitable message
    * @return the list of events
    */
   public List getEventList(String daysStr, String source, String sid, String type)
   {
      try {
         if(daysStr == null)
         {
            daysStr = "1";
         }

         // An unknown type name makes valueOf throw IllegalArgumentException, reported through the
         // generic handler.
         AdminEventSource evtSource = new AdminEventSource(source, sid, AdminEventSource.Type.valueOf(type));

         logFilter.setSource(evtSource);
         logFilter.setFilterDays(Integer.parseInt(daysStr));

         List result =
            AdminEventManager.getInstance().getEventList(vdiContext, logFilter);

         // Reset error state now that we have successfully retrieved the events.
         reportErrors = true;

         return result;
      } catch (ADAMServerException e) {
         // This exception includes things like event database not connected or not configured.
         throw new FlexRemoteException(Util.getString(toErrorKey(e)));
      } catch (Exception e) {
         if (reportErrors) {
            logger.error(Util.getNonLocalizedString("ErrorReadingEventData"));
            reportErrors = false;
         }
         throw new FlexRemoteException(e);
      }
   }

   public List getEventListForUserOrGroup(String daysStr, String sid)
   {
      try {
         if(daysStr == null)
         {
            daysStr = "1";
         }
         // Clear any source set by an earlier call so that it does not restrict this query.
         logFilter.setSource(null);
         logFilter.setSid(sid);
         logFilter.setFilterDays(Integer.parseInt(daysStr));

         List result =
            AdminEventManager.getInstance().getEventList(vdiContext, logFilter);

         // Reset error state now that we have successfully retrieved the events.
         reportErrors = true;

         return result;
      } catch (ADAMServerException e) {
         // This exception includes things like event database not connected or not configured.
         throw new FlexRemoteException(Util.getString(toErrorKey(e)));
      } catch (Exception e) {
         if (reportErrors) {
            logger.error(Util.getNonLocalizedString("ErrorReadingEventData"));
            reportErrors = false;
         }
         throw new FlexRemoteException(e);
      }
   }

   public TimeZone getTimeZone()
   {
      return AdminEventManager.getInstance().getTimeZone();
   }

   /**
    * @return the daysToShow
    */
   public String getDaysToShow()
   {
      return daysToShow;
   }

   /**
    * @param daysToShow the daysToShow to set
    */
   public void setDaysToShow(String daysToShow)
   {
      try
      {
         // No parsing happens here, so the NumberFormatException handler is never reached; any
         // non-null string is stored as given.
         if(daysToShow != null)
         {
            this.daysToShow = daysToShow;
         }
         else
         {
            this.daysToShow = "1";
         }
      }
      catch (NumberFormatException e)
      {
         this.daysToShow = "1";
      }
   }

   public String getEventServerName() {
      return WinAuthUtils.getLocalComputerName();
   }
}
