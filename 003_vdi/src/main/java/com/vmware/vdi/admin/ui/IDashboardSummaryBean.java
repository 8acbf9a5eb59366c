/*
 * Declares what a dashboard summary bean supplies: one call returns a DashboardSummaryWrapper for
 * the whole dashboard, and per-component calls each take the identifying string or strings of one
 * server, datastore, domain or authenticator and return a detail bean for it.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.common.DashboardConnectionServerBean;
import com.vmware.vdi.admin.ui.common.DashboardDatabaseBean;
import com.vmware.vdi.admin.ui.common.DashboardDatastoreBean;
import com.vmware.vdi.admin.ui.common.DashboardDomainDataBean;
import com.vmware.vdi.admin.ui.common.DashboardSAMLAuthDataBean;
import com.vmware.vdi.admin.ui.common.DashboardSVIDataBean;
import com.vmware.vdi.admin.ui.common.DashboardSummaryWrapper;
import com.vmware.vdi.admin.ui.common.DashboardTransferDataBean;
import com.vmware.vdi.admin.ui.common.DashboardVCServerDataBean;
import com.vmware.vdi.admin.ui.common.ESXDataBean;
import com.vmware.vdi.admin.ui.common.SecurityServerDataBean;

public interface IDashboardSummaryBean {

    public DashboardSummaryWrapper getDashboardSummary();

    public DashboardDomainDataBean getDomainServerDetail(String domain);

    /**
     * An ESX host is looked up by host name and datacenter together, and a datastore by its name
     * plus a VC host name, so the same name under another datacenter or VC is a separate request.
     */
    public ESXDataBean getEsxServerDetail(String esx, String datacenter);

    public DashboardVCServerDataBean getVcServerDetail(String vcName);

    public DashboardDatabaseBean getDatabaseServerDetail();

    public DashboardSVIDataBean getViewComposerServerDetail(String vcName);

    public DashboardTransferDataBean getTransferServerDetail(String hostName);

    public SecurityServerDataBean getSecurityServerDetail(String hostName);

    public DashboardConnectionServerBean getConnectionServerDetail(String hostName);

    public DashboardDatastoreBean getDashboardDatastoreDetail(String datastore, String vcHostName);

    public DashboardSAMLAuthDataBean getSAMLAuthenticatorDetail(String authenticatorId);
}
