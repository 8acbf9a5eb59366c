/*
 * Filters PM sessions with the inherited CursorResultFilter logic. A subclass supplies the text
 * for the OS and Status fields, while the address, pool ID and current user are read straight off
 * each session. Each chosen field adds one string, in list order, and doFilter skips all of this
 * when filterEmpty reports no fields.
 */
package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.PMSession;

import java.util.ArrayList;
import java.util.List;

public abstract class PMSessionCursorResultFilter extends CursorResultFilter<PMSession> {
    public static enum SearchField {IPAddress, PoolID, UserName, OS, Status}
    public static enum Assignment {Assigned, NotAssigned, Both};

    private List<SearchField> searchFields;

    public PMSessionCursorResultFilter(final List<SearchField> filterList, final String filterPhrase) {
        super();
        this.searchFields = filterList;
        this.inputString = filterPhrase;
    }

    @Override
    public List<String> getPropertyStrings(final PMSession obj) {
        List<String> strList = new ArrayList<String>();
        for (int i = 0; i < searchFields.size(); i++) {
            PMSessionCursorResultFilter.SearchField nextField = searchFields.get(i);
            switch (nextField) {
                case IPAddress:
                    strList.add(obj.getIPAddress());
                    break;
                case PoolID:
                    // A null pool ID or user adds a null entry, which filterList skips, so the
                    // session can still match on its other fields.
                    strList.add(obj.getPoolID());
                    break;
                case UserName:
                    strList.add(obj.getCurrentUser());
                    break;
                case OS:
                    strList.add(getOSString(obj));
                    break;
                case Status:
                    strList.add(getStatusString(obj));
                    break;
                default:
                    break;
            }
        }

        return strList;
    }

    /**
     * Each is called for every session filtered while its field is chosen; a null return
     * contributes no text.
     */
    public abstract String getOSString(final PMSession obj);
    public abstract String getStatusString(final PMSession obj);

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
