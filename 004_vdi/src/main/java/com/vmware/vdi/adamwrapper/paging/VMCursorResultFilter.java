/*
 * Turns a VMwithSessionInfo record into the list of strings a cursor filter matches against, with
 * one string per chosen search field, in list order. Most fields read a record getter directly.
 * Both status fields use the abstract getStatusString, which a concrete subclass must supply.
 * filterEmpty reports whether any field was chosen, and getFilterList exposes the chosen fields.
 */
package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.VMwithSessionInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class VMCursorResultFilter extends CursorResultFilter<VMwithSessionInfo> {
    private List<SearchField> searchFields;

    public enum SearchField {
        vmName, username, ipAddress, sessionStatus, PoolID, sviBaseImage, sviPendingImage, task, status
    }

    public VMCursorResultFilter(List<SearchField> searchFields, String inputString) {
        this.searchFields = searchFields;
        this.inputString = inputString;
    }

    @Override
    public List<String> getPropertyStrings(VMwithSessionInfo record) {
        List<String> result = new ArrayList<String>();
        // The loop runs over searchFields without a null check; only filterEmpty treats null as
        // empty. Each field adds exactly one entry, which may be null if the getter returns null.
        for (int i = 0; i < searchFields.size(); i++) {
            SearchField searchField = searchFields.get(i);
            switch (searchField) {
            case vmName:
                result.add(record.getName());
                break;
            case username:
                // The username field is matched against the VM's current user.
                result.add(record.getCurrentUser());
                break;
            case ipAddress:
                // The ipAddress field is matched against the VM's DNS name.
                result.add(record.getVmDNS());
                break;
            case sessionStatus:
            // sessionStatus and status share this branch. A list holding both adds the same status
            // string twice.
            case status:
                result.add(getStatusString(record));
                break;
            case sviPendingImage:
                result.add(record.getSviPendingImage());
                break;
            case sviBaseImage:
                result.add(record.getSviBaseImage());
                break;
            case PoolID:
                result.add(record.getPoolID());
                break;
            case task:
                result.add(record.getTaskString());
                break;
            }
        }
        return result;
    }

    @Override
    public boolean filterEmpty() {
         return searchFields == null || searchFields.size() == 0;
    }

    /**
     * Subclass should provide implementation to get VM status String
     * 
     * @param vmwithSessionInfo
     *            - VMwithSessionInfo object
     * @return A string describing status of the session
     */
    public abstract String getStatusString(VMwithSessionInfo vmwithSessionInfo);
    
    /**
     * Returns the same list that was passed to the constructor, not a copy.
     */
    public List<SearchField> getFilterList() {
        return searchFields;
    }
}
