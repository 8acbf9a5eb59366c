/*
 * Wraps the local pod's federation status for the UI. The constructor copies the overall status
 * string and converts each per-server status into a LocalConnectionServerStatusTO. Building one of
 * these therefore triggers a name lookup for every connection server. The error message and error
 * values start unset and are filled only through their setters.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation.LocalConnectionServerStatus;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation.LocalPodStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalPodStatusTO {
    private String status;
    private List localConnectionServerStatuses;
    private Map errorMessageValues;
    private String errorMessage;
    
    /**
     * A null status is rejected at once, before any per-server conversion runs.
     */
    public LocalPodStatusTO(LocalPodStatus value) {
        if (value == null) {
            throw new IllegalArgumentException("value can not be null");
        }
        
        status = value.status;
        // A new list is built rather than keeping the source array; if converting any single
        // server status throws, the whole constructor fails.
        localConnectionServerStatuses = new ArrayList();
        for (LocalConnectionServerStatus lcss : value.getLocalConnectionServerStatuses()) {
            localConnectionServerStatuses.add(new LocalConnectionServerStatusTO(lcss));
        }
    }
    
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * This getter and setter keep the spelling Statusus, which is the bean property name that
     * clients see; renaming them changes that property.
     */
    public List getLocalConnectionServerStatusus() {
        return localConnectionServerStatuses;
    }
    public void setLocalConnectionServerStatusus(List ls) {
        this.localConnectionServerStatuses = ls;
    }

    public Map getErrorMessageValues() {
        return errorMessageValues;
    }

    public void setErrorMessageValues(Map errorMessageValues) {
        this.errorMessageValues = errorMessageValues;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocalPodStatusTO [status=").append(status)
                .append(", localConnectionServerStatusus=") .append(localConnectionServerStatuses)
                .append(", errorMessageValues=").append(errorMessageValues)
                .append(", errorMessage=").append(errorMessage)
                .append("]");
        return sb.toString();
    }
}
