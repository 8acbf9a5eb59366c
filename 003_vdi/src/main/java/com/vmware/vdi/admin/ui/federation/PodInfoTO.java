/*
 * Extends the pod client bean with a count of active global entitlements, taken at construction
 * from the length of the PodInfo's array, or 0 when that array is null; three entries, for
 * example, give 3. setId writes through to the wrapped PodInfo.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.federation.Pod.PodInfo;
import com.vmware.vdi.vlsi.client.vdi.federation.PodClient.PodInfoClient;

/**
 * The pod information transfer object.
 */
public class PodInfoTO extends PodInfoClient {
    /**
     * The count of active global entitlements of the pod
     */
    private int geCount;
    
    public PodInfoTO() {
        super();
    }
    
    public PodInfoTO(PodInfo podInfo) {
        super(podInfo);
        geCount = podInfo.activeGlobalEntitlements == null ? 
                  0 : podInfo.activeGlobalEntitlements.length;
    }

    public void setId(PodId id) {
        PodInfo pi = getVlsi();
        pi.setId(id);
    }

    public void setLocalPod(boolean localPod) {
    }

    public int getGeCount() {
        return geCount;
    }

    public void setGeCount(int count) {
    }
}
