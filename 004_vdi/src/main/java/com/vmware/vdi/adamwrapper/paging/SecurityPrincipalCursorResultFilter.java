/*
 * Filters security principals with the inherited CursorResultFilter logic, adding one or two
 * strings per chosen field, in list order. The description field falls to the default branch and
 * adds no string. So a field list holding only description removes every principal whenever a
 * non-empty input string is given.
 */
package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;

import java.util.ArrayList;
import java.util.List;

public class SecurityPrincipalCursorResultFilter extends CursorResultFilter<SecurityPrincipal> {
   public static enum SearchField {cn, displayName, givenName, email, description, domain}

   private List<SearchField> searchFields = null;

   public SecurityPrincipalCursorResultFilter(final List<SearchField> fieldList, final String filterStr) {
      super();
      this.searchFields = fieldList;
      this.inputString = filterStr;
   }

   @Override
   public List<String> getPropertyStrings(final SecurityPrincipal sp) {
      List<String> strList = new ArrayList<String>();
      for (int i = 0; i < searchFields.size(); i++) {
         SearchField nextField = searchFields.get(i);
        switch (nextField) {
            case displayName:
              strList.add(sp.getDisplayName());
              break;
            // givenName also adds the surname from getSn, so a search on this field matches either
            // part of the name. With StartsWith, each string is its own starting point, since
            // filterList puts a newline before each one.
            case givenName:
              strList.add(sp.getGivenName());
              strList.add(sp.getSn());
              break;
            case cn:
              strList.add(sp.getCn());
              break;
            case email:
              strList.add(sp.getEmail());
               break;
            case domain:
              strList.add(sp.getDomain());
              break;
            default:
                break;
        }
      }
      return strList;
   }

   @Override
   public boolean filterEmpty() {
      if (searchFields == null || searchFields.size() == 0) {
         return true;
      } else {
         return false;
      }
   }
}
