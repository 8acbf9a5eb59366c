/*
 * Extracts searchable strings from paged PolicyInfoWrapper rows for the inherited
 * CursorResultFilter. The constructor stores the chosen search fields and the text to match, which
 * goes into the inherited inputString field. getPropertyStrings then turns one row into one string
 * per requested field.
 */
package com.vmware.vdi.admin.ui.paging;

import com.vmware.vdi.adamwrapper.paging.CursorResultFilter;
import com.vmware.vdi.admin.ui.common.PolicyInfoWrapper;

import java.util.ArrayList;
import java.util.List;

public class PolicyCursorResultFilter extends CursorResultFilter<PolicyInfoWrapper> {
   
   public static enum SearchField {
      username
   };
   
   private List searchFields;
   
   public PolicyCursorResultFilter(List searchFields, String inputString) {
      this.searchFields = searchFields;
      this.inputString = inputString;
   }
   
   @Override
   public List getPropertyStrings(PolicyInfoWrapper dr) {
      String str = null;
      List stringList = new ArrayList();
      for (int i = 0; i < searchFields.size(); i++) {
         // Each element must be a SearchField, or the cast throws ClassCastException. The only
         // field is username, so a list holding username twice yields the user's long display name
         // twice.
         SearchField sf = (SearchField)searchFields.get(i);
         switch (sf) {
            
            case username:
               str = dr.getUserLongDisplayName();
               stringList.add(str);
               break;
               
         }
      }
      return stringList;
   }

   public boolean filterEmpty() {
      // Both a null list and an empty list count as having no filter.
      return (searchFields == null ||  searchFields.size() == 0);
   }

   public List getFilterList() {
      return searchFields;
   }
}
