/*
 * Turns the status a server reports for one connection server into a UI transfer object. The
 * constructor copies the status, progress and error fields from the given status. It also looks up
 * the server's display name through the ConnectionServer service and flags whether that name
 * belongs to the local server. After construction the object is a plain bean with setters and a
 * toString for logging.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation.LocalConnectionServerStatus;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;

import java.util.Arrays;

public class LocalConnectionServerStatusTO {
    private ConnectionServerId csId;
    private String csName;
    private String status;
    private Integer pendingPercentage;
    private String errorMessageId;
    private String errorMessage;
    /**
     * Holds the parameters that go with errorMessageId; toString prints them with Arrays.toString
     * so the logs show the array's entries rather than its identity.
     */
    private MapEntry[] errorMessageValues;
    private boolean local;
    
    public LocalConnectionServerStatusTO(
          LocalConnectionServerStatus value) {
        // A null status is rejected before any service call, so callers that convert a list must
        // not pass null elements.
        if (value == null) {
          throw new IllegalArgumentException("param cannot be null");
        }
        
        csId = value.getId();
        // The status carries only the server id, so the display name is fetched from the
        // ConnectionServer service; this costs one remote call for every instance built.
        ConnectionServer ic = ConnectionUtil.getService(ConnectionServer.class);
        csName = ic.get(csId).getGeneral().getName();
        
        this.status = value.getStatus();
        this.pendingPercentage  = value.getPendingPercentage();
        this.errorMessage = value.getErrorMessage();
        this.errorMessageId = value.getErrorMessageId();
        this.errorMessageValues = value.getErrorMessageValues();
        
        // The local flag is computed from the name resolved above, so it depends on csName having
        // been set first.
        local = FederationUtil.isLocalConnectionServer(csName);
    }
    
    public ConnectionServerId getCsId() {
        return csId;
    }
    public void setCsId(ConnectionServerId csId) {
        this.csId = csId;
    }
    public String getCsName() {
        return csName;
    }
    public void setCsName(String csName) {
        this.csName = csName;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public Integer getPendingPercentage() {
        return pendingPercentage;
    }
    public void setPendingPercentage(Integer pendingPercentage) {
        this.pendingPercentage = pendingPercentage;
    }
    
    public boolean isLocal() {
        return local;
    }
    
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public MapEntry[] getErrorMessageValues() {
        return errorMessageValues;
    }

    public void setErrorMessageValues(MapEntry[] errorMessageValues) {
        this.errorMessageValues = errorMessageValues;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
    
    public String getErrorMessageId() {
        return errorMessageId;
    }

    public void setErrorMessageId(String errorMessageId) {
        this.errorMessageId = errorMessageId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocalConnectionServerStatusTO [csId=").append(csId)
                .append(", csName=").append(csName).append(", status=")
                .append(status).append(", pendingPercentage=")
                .append(pendingPercentage).append(", errorMessageId=")
                .append(errorMessageId).append(", errorMessage=")
                .append(errorMessage).append(", errorMessageValues=")
                .append(Arrays.toString(errorMessageValues))
                .append(", local=").append(local).append("]");
        return sb.toString();
    }
}
