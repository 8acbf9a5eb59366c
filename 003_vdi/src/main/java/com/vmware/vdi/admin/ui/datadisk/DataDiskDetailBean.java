/*
 * Holds the data disk selected in the console and loads it lazily. setSelectedDataDiskId records
 * the ID, and the first getDataDisk call with a non-null ID reads the disk from the directory and
 * wraps it. Later calls return that cached wrapper, even if the selected ID has since changed.
 */
package com.vmware.vdi.admin.ui.datadisk;

import com.vmware.vdi.adamwrapper.adam.AdamDataDiskManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.admin.ui.common.Util;

import org.apache.log4j.Logger;

public class DataDiskDetailBean {

    //-- Member data
    
    /** VDI context */
    private VDIContext vdiContext = Util.getVDIContext();

    /** Logger */
    private static Logger logger = Logger.getLogger(DataDiskDetailBean.class);

    /** Currently selected data disk ID */
    private String selectedDataDiskId = null;

    /** Currently selected data disk */
    private DataDiskWrapper dataDisk = null;


    //-- Bean accessors

    public String getSelectedDataDiskId() {
        return selectedDataDiskId;
    }

    public void setSelectedDataDiskId(String selectedDataDiskId) {
        this.selectedDataDiskId = selectedDataDiskId;
    }

    public DataDiskWrapper getDataDisk() {
        try {
            if (dataDisk == null && selectedDataDiskId != null) {
                DataDisk dataDisk = AdamDataDiskManager.getInstance().getById(vdiContext, selectedDataDiskId);
                this.dataDisk = new DataDiskWrapper(dataDisk);
            }
        } catch (ADAMServerException e) {
           // A directory failure is only logged at debug level, so the getter then returns null
           // and a later call tries the load again.
           logger.debug(e.getMessage(), e);
        }
        return dataDisk;
    }

}
