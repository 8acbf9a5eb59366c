package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.WTSSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter over WTS session records; OS, status and session count strings come from the subclass.
 */
public abstract class WTSSessionCursorResultFilter extends CursorResultFilter<WTSSession> {

   private List<SearchField> searchFields;

   public enum SearchField {
      IPAddress, PoolID, OS, Status, SessionCount
   }

   /**
    * Assignment is not used by the filtering in this class.
    */
   public enum Assignment {
      Assigned, NotAssigned, Both
   }
   
   /**
    * The list is kept as given, not copied; a null or empty list makes filterEmpty() true.
    */
   public WTSSessionCursorResultFilter(List<SearchField> searchFields, String inputString) {
      this.searchFields = searchFields;
      this.inputString = inputString;
   }

   @Override
   // from CursorResultFilter<WTSSession>
   public List<String> getPropertyStrings(WTSSession record) {
      List<String> result = new ArrayList<String>();
      for (int i = 0; i < searchFields.size(); i++) {
         SearchField searchField = searchFields.get(i);
         switch (searchField) {
         case IPAddress:
            result.add(record.getIPAddress());
            break;
         case PoolID:
            result.add(record.getPoolID());
            break;
         case OS:
            result.add(getOSString(record));
            break;
         case Status:
            result.add(getStatusString(record));
            break;
         case SessionCount:
            result.add(getSessionCountString(record));
            break;
         }
      }
      return result;
   }

   @Override
   // from CursorResultFilter<WTSSession>
   public boolean filterEmpty() {
      return searchFields == null || searchFields.size() == 0;
   }

   /**
    * Subclass should provide implementation to get wts session status String
    * 
    * @param wtsSession
    *           - WTSSession object
    * @return A string describing status of the WTSSession
    */
   public abstract String getStatusString(WTSSession wtsSession);

   /**
    * Subclass should provide implementation to get wts session OS String
    * 
    * @param wtsSession
    *           - WTSSession object
    * @return A string describing OS of the WTSSession
    */
   public abstract String getOSString(WTSSession wtsSession);

   /**
    * Subclass should provide implementation to get wts session count String
    * 
    * @param wtsSession
    *           - WTSSession object
    * @return A string describing the session count of the WTSSession
    */
   public abstract String getSessionCountString(WTSSession wtsSession);

   /**
    * Returns the live list passed to the constructor.
    */
   public List<SearchField> getFilterList() {
       return searchFields;
   }
   
}
