/*
 * Filters entitlement sessions with the inherited CursorResultFilter logic, supplying for each
 * session the strings named by the chosen fields, in list order. The session count is matched as
 * its decimal text, so an input of "1" in Contains mode also keeps sessions with a count of 10 or
 * 12.
 */
package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.EntitlementSession;

import java.util.ArrayList;
import java.util.List;

public class EntitlementSessionCursorResultFilter extends CursorResultFilter<EntitlementSession> {
  public static enum SearchField {LoginName, DisplayName, SessionCount}

  private List<SearchField> searchFields;

  public EntitlementSessionCursorResultFilter(final List<SearchField> filterList, final String filterPhrase) {
    super();
    this.searchFields = filterList;
    this.inputString = filterPhrase;
  }

  @Override
  public List<String> getPropertyStrings(final EntitlementSession obj) {
    List<String> strList = new ArrayList<String>();
    // doFilter reaches this only after filterEmpty has returned false, which rules out a null or
    // empty field list.
    for (int i = 0; i < searchFields.size(); i++) {
      SearchField nextField = searchFields.get(i);
        switch (nextField) {
            case LoginName:
                strList.add(obj.getLoginName());
                break;
            case DisplayName:
                strList.add(obj.getDisplayName());
                break;
            case SessionCount:
                strList.add(String.valueOf(obj.getSessionCount()));
                break;
            default:
                break;
        }
    }

    return strList;
  }

  @Override
  public boolean filterEmpty() {
    if (searchFields != null && searchFields.size() != 0) {
        return false;
    } else {
        return true;
    }
  }

  public List<SearchField> getFilterList() {
    return searchFields;
  }

}
