/*
 * Converts site settings from the UI for the service: toSiteBase builds a new SiteBase from the
 * current display name and description, turning a blank description such as "   " into null.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.federation.Site.SiteBase;
import com.vmware.vdi.vlsi.client.vdi.federation.SiteClient.SiteBaseClient;

import org.apache.commons.lang.StringUtils;

/**
 * The site base transfer object, extending SiteBaseClient.
 */
public class SiteBaseTO extends SiteBaseClient {
    public SiteBaseTO() {
        super();
    }

    public SiteBaseTO(SiteBase siteBase) {
        super(siteBase);
    }
    
    public SiteBase toSiteBase() {
        String desc = getDescription();
        if (StringUtils.isBlank(desc)) {
            desc = null;
        }
        return new SiteBase(getDisplayName(), desc);
    }
}
