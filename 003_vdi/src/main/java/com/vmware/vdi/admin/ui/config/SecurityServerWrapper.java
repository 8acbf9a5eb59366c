/*
 * Builds a display row for a security server from a ConnectionBroker, copying its name, server
 * name, IPsec mode and delete flag, and looking up a version string through AdminMonitorManager.
 * The constructor does that lookup once for each wrapper, and afterwards the getters and setters
 * only touch the copied fields.
 */
package com.vmware.vdi.admin.ui.config;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.admin.be.monitor.AdminMonitorManager;
import com.vmware.vdi.admin.be.monitor.SecurityServerDetail;
import com.vmware.vdi.admin.ui.common.Util;

import org.apache.log4j.Logger;

public class SecurityServerWrapper {

    private static Logger logger = Logger.getLogger(SecurityServerWrapper.class);
    private String cn;
    private String version;
    private String server;
    private boolean hasPCoIPGatewaySupport;
    private int ipSecMode;
    private int markedForDelete;

    public SecurityServerWrapper(ConnectionBroker server) {
        this.cn = server.getCN();
        this.server = server.getConnectionServerName();
        this.ipSecMode = server.getIPSecMode();
        this.markedForDelete = server.getMarkedForDelete();

        // A failed lookup is only logged; version then stays null, and the PCoIP flag is still
        // computed because it comes after the try.
        try {
            VDIContext ctx = Util.getVDIContext();
            SecurityServerDetail desc = AdminMonitorManager.getInstance().getSecurityServerDetail(ctx, server.getCN());
            // No detail for this CN leaves version null.
            if (desc != null) {
                String buildNumber = desc.getBuildNumber();
                // Builds the version text: a null build gives the version alone, a build that
                // already contains a dash such as 2-345 is used whole, and otherwise they are
                // joined, so version text X with build 345 gives X-345.
                if (buildNumber == null) {
                    this.version = desc.getVersion();
                } else if (buildNumber.contains("-")) {
                    this.version = buildNumber;
                } else {
                    this.version = desc.getVersion() + "-" + buildNumber;
                }
                
            }
        } catch (ADAMServerException e) {
            logger.error(e);
        }
        
        this.hasPCoIPGatewaySupport = Util.getServerHasPCoIPGatewaySupport(server);
    }

    public String getCN() {
        return this.cn;
    }

    public void setCN(String cn) {
        this.cn = cn;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getServer() {
        return this.server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public int getIpSecMode() {
        return this.ipSecMode;
    }

    public void setIpSecMode(int ipSecMode) {
        this.ipSecMode = ipSecMode;
    }

    public int getMarkedForDelete() {
        return this.markedForDelete;
    }

    public void setMarkedForDelete(int markedForDelete) {
        this.markedForDelete = markedForDelete;
    }
    
    public boolean getHasPCoIPGatewaySupport() {
        return this.hasPCoIPGatewaySupport;
    }
    
    public void setHasPCoIPGatewaySupport(boolean hasPCoIPGatewaySupport) {
       this.hasPCoIPGatewaySupport = hasPCoIPGatewaySupport;
    }
    
}
