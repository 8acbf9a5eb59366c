/*
 * Serves pod listings and pod edits for the federation admin UI by calling the Pod, Site and
 * PodFederation services over the shared connection. list first checks the local pod's federation
 * status, and only when it is enabled pairs each pod with its site's base settings. listBySiteId
 * walks one site's pod ids. edit validates its input, rejects a display name that another pod
 * already uses, then pushes the change. The bean keeps no state between calls.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.federation.Pod;
import com.vmware.vdi.vlsi.binding.vdi.federation.Pod.PodInfo;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation.LocalPodStatus;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation.PodFederationInfo;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site.SiteBase;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site.SiteInfo;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.vdi.federation.PodClient.PodInfoClient;

import java.util.ArrayList;
import java.util.List;

public class PodBean implements IPodBean {
    public PodBean() {
    }

    @Override
    public List list() {
        Connection connection = ConnectionUtil.getConnection();
        PodFederation pf = connection.get(PodFederation.class);
        PodFederationInfo pfi = pf.get();
        LocalPodStatus status = pfi.getLocalPodStatus();
        // Until the local pod reports ENABLED there is no federation to show, so an empty list is
        // returned without querying pods or sites.
        if(!"ENABLED".equals(status.getStatus())){
          return new ArrayList(0);
        }
        
        Pod poding = connection.get(Pod.class);
        Site siteing = connection.get(Site.class);

        PodInfo[] infos = poding.list();
        // Sites are listed once up front so each pod's site can be matched locally; the base
        // settings are still fetched with a separate get call for each matched pod.
        SiteInfo[] siteInfos = siteing.list();
        List pods = new ArrayList(infos.length);
        for (PodInfo info : infos) {
            PodTO to = new PodTO();
            to.setPodInfo(new PodInfoTO(info));
            SiteId siteId = info.getSite();
            SiteInfo siteInfo = findSiteInfo(siteInfos, siteId);
            // A pod whose site id matches no listed site stays in the result with a null siteBase
            // rather than being dropped.
            if (siteInfo != null) {
                SiteBase siteBase = siteing.get(siteId).getBase();
                to.setSiteBase(new SiteBaseTO(siteBase));
            }
            pods.add(to);
        }
        
        return pods;
    }

    @Override
    public List listBySiteId(SiteId id) {
        Connection connection = ConnectionUtil.getConnection();
        Pod poding = connection.get(Pod.class);
        Site siteing = connection.get(Site.class);

        SiteInfo siteInfo = siteing.get(id);
        List pods = new ArrayList();
        // A site with no pods array yields an empty list; each pod id costs one get call on the
        // Pod service.
        if (siteInfo.pods != null) {
            for (PodId podId : siteInfo.pods) {
                PodTO to = new PodTO();
                PodInfo info = poding.get(podId);
                to.setPodInfo(new PodInfoTO(info));
                pods.add(to);
            }
        }

        return pods;
    }

    @Override
    public void edit(PodInfoTO podInfo) {
        // Id, display name and site are all required; the description may be null or empty.
        if (podInfo == null || podInfo.getId() == null ||
            podInfo.getDisplayName() == null || podInfo.getSite() == null) {
            throw new IllegalArgumentException("Invalid podInfoTO");
        }

        Connection connection = ConnectionUtil.getConnection();
        Pod poding = connection.get(Pod.class);
        // The duplicate check runs before any write, so a clashing name aborts the edit with
        // nothing changed.
        checkDuplicateName(poding, podInfo.getDisplayName(), podInfo.getId());
        PodInfoClient podInfoClient = new PodInfoClient(podInfo.getId());
        podInfoClient.setDisplayName(podInfo.getDisplayName());
        // An empty description text is sent as null instead of as an empty string.
        String desc = Util.convertEmptyStringToNull(podInfo.getDescription());
        podInfoClient.setDescription(desc);
        podInfoClient.setSite(podInfo.getSite());
        podInfoClient.update(poding);
    }

    /**
     * Matches each SiteId on its inner id string; a null array or no match gives null.
     */
    private static SiteInfo findSiteInfo(SiteInfo[] sitesInfos, SiteId siteId) {
        if (sitesInfos != null) {
            for (SiteInfo si : sitesInfos) {
                SiteId id = si.getId();
                if (id.getId().equals(siteId.getId())) {
                    return si;
                }
            }
        }
        return null;
    }
    
    /**
     * Check whether the pod display name is duplicated. Note that this method is
     * not synchronized.
     * @param poding
     * @param displayName
     * @param id the pod being edited, excluded from the check
     */
    private static void checkDuplicateName(Pod poding, String displayName, PodId id) {
      PodInfo[] infos = poding.list();
      for (PodInfo info : infos) {
          String peerDisplayName = info.getDisplayName();
          PodId peerId = info.getId();
          // Peers are compared by inner id, so the pod being edited is skipped. Renaming pod A to
          // its current name passes, while renaming A to "East" when pod B is already "East"
          // throws a FlexRemoteException tagged "user". With a null id, every pod is compared.
          if (id == null || !id.getId().equals(peerId.getId())) {
              if (displayName.equals(peerDisplayName)) {
                  String message = Util.getString("DuplicatePodNameError", 
                          displayName);
                  throw new FlexRemoteException(message, "user");
              }
          }
      }
    }
}
