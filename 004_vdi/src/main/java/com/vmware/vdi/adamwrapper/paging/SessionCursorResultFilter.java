/*
 * Turns a Session into the list of strings a cursor filter matches its input against, with one
 * string per chosen search field, in the order the fields were given. Username, pool DN and VM DNS
 * name come straight from Session getters, while the status text comes from the abstract
 * getStatusString, so a concrete subclass must supply it. filterEmpty reports whether any field
 * was chosen at all.
 */
package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.Session;

import java.util.ArrayList;
import java.util.List;

public abstract class SessionCursorResultFilter extends CursorResultFilter<Session> {
    private List<SearchField> searchFields;

    public enum SearchField {
        username, desktopName, IPAddress, Status
    }
    
    public SessionCursorResultFilter(List<SearchField> searchFields, String inputString) {
        this.searchFields = searchFields;
        this.inputString = inputString;
    }

    @Override // from CursorResultFilter<Session>
    public List<String> getPropertyStrings(Session record) {
        List<String> result = new ArrayList<String>();
        // searchFields is read here without a null check; filterEmpty is the method that treats
        // null as no fields. For example, fields [Status, username] give [status text, username],
        // and a field listed twice adds its value twice.
        for (int i = 0; i < searchFields.size(); i++) {
            SearchField searchField = searchFields.get(i);
            switch (searchField) {
            case username:
                result.add(record.getUsername());
                break;
            case desktopName:
                // The desktopName field is matched against the pool DN, not a display name.
                result.add(record.getDesktopPoolDN());
                break;
            case IPAddress:
                // The IPAddress field is matched against the VM's DNS name.
                result.add(record.getVmDNS());
                break;
            case Status:
                result.add(getStatusString(record));
                break;
            }
        }
        return result;
    }
    
    @Override // from CursorResultFilter<Session>
    public boolean filterEmpty() {
         return searchFields == null || searchFields.size() == 0;
    }

    /**
     * Subclass should provide implementation to get Session status String
     * 
     * @param session
     *            - Session object
     * @return A string describing status of the session
     */
    public abstract String getStatusString(Session session);
}
