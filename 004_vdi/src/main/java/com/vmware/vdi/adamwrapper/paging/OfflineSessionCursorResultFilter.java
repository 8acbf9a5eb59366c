/*
 * Filters offline sessions with the inherited CursorResultFilter logic, adding one string per
 * chosen field, in list order. A field listed twice adds its string twice, which does not change
 * whether the session matches.
 */
package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.OfflineSession;

import java.util.ArrayList;
import java.util.List;

public class OfflineSessionCursorResultFilter extends CursorResultFilter<OfflineSession> {
  public enum SearchField {poolDisplayName, userDisplayName}

  private List<SearchField> searchFields;

  public OfflineSessionCursorResultFilter(final List<SearchField> filterList, final String filterPhrase) {
      super();
      this.searchFields = filterList;
      this.inputString = filterPhrase;
  }

  @Override
  public List<String> getPropertyStrings(final OfflineSession obj) {
    List<String> strList = new ArrayList<String>();
    for (int i = 0; i < searchFields.size(); i++) {
        OfflineSessionCursorResultFilter.SearchField nextField = searchFields.get(i);
        switch (nextField) {
            case poolDisplayName:
                // The poolDisplayName field reads the desktop display name from the session, not a
                // name from a pool object.
                strList.add(obj.getDesktopDisplayName());
                break;
            case userDisplayName:
                strList.add(obj.getOfflineUserDisplayName());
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
