/*
 * Builds typed dotted property paths for the pod federation beans. The Info class nests a Data
 * name object under "data" and a LocalPodStatus name object under "localPodStatus", giving paths
 * like "data.guid" and "localPodStatus.status". The connection server status names are not reached
 * from Info, because the status list member is a plain CName of an array. Each constructor names
 * itself from the raw prefix and appends "." for its members.
 */
package com.vmware.vdi.vlsi.cname.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * Constant names for {@link PodFederation} classes 
 */
public class PodFederationCName {
   /**
    * Names for one connection server status entry. No class here nests it, so built alone its
    * paths are bare, such as "pendingPercentage" or "errorMessageValues".
    */
   public static class LocalConnectionServerStatusCName extends CName<PodFederation.LocalConnectionServerStatus> {
      /* id */
      public final CName<ConnectionServerId> id;
      /* name */
      public final CName<String> name;
      /* status */
      public final CName<String> status;
      /* pending percentage */
      public final CName<Integer> pendingPercentage;
      /* error message */
      public final CName<String> errorMessage;
      /* error message id */
      public final CName<String> errorMessageId;
      /* error message values */
      public final CName<MapEntry[]> errorMessageValues;

      public LocalConnectionServerStatusCName() {
         this(null);
      }

      @Deprecated
      public LocalConnectionServerStatusCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.id = new CName<>(prefix + "id");
         this.name = new CName<>(prefix + "name");
         this.status = new CName<>(prefix + "status");
         this.pendingPercentage = new CName<>(prefix + "pendingPercentage");
         this.errorMessage = new CName<>(prefix + "errorMessage");
         this.errorMessageId = new CName<>(prefix + "errorMessageId");
         this.errorMessageValues = new CName<>(prefix + "errorMessageValues");
      }
   }

   /**
    * Names for the local pod status bean; under Info its members read "localPodStatus.status" and
    * "localPodStatus.localConnectionServerStatuses".
    */
   public static class LocalPodStatusCName extends CName<PodFederation.LocalPodStatus> {
      /* status */
      public final CName<String> status;
      /* local connection server statuses */
      public final CName<PodFederation.LocalConnectionServerStatus[]> localConnectionServerStatuses;

      public LocalPodStatusCName() {
         this(null);
      }

      @Deprecated
      public LocalPodStatusCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.status = new CName<>(prefix + "status");
         // The status list is named as one array-valued path, so no name object for the elements'
         // own fields hangs below it.
         this.localConnectionServerStatuses = new CName<>(prefix + "localConnectionServerStatuses");
      }
   }

   public static class PodFederationDataCName extends CName<PodFederation.PodFederationData> {
      /* display name */
      public final CName<String> displayName;
      /* sites */
      public final CName<SiteId[]> sites;
      /* guid */
      public final CName<String> guid;

      public PodFederationDataCName() {
         this(null);
      }

      @Deprecated
      public PodFederationDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.displayName = new CName<>(prefix + "displayName");
         this.sites = new CName<>(prefix + "sites");
         this.guid = new CName<>(prefix + "guid");
      }
   }

   /**
    * Root with only two bean-valued members and no leaf members, so every path it yields starts
    * with "data." or "localPodStatus.".
    */
   public static class PodFederationInfoCName extends CName<PodFederation.PodFederationInfo> {
      /**
       * Shared root created once at class initialization with no prefix, so its nested objects are
       * named "data" and "localPodStatus".
       */
      public static final PodFederationInfoCName POD_FEDERATION_INFO_CNAME = new PodFederationInfoCName();

      /* data */
      public final PodFederationDataCName data;
      /* local pod status */
      public final LocalPodStatusCName localPodStatus;

      public PodFederationInfoCName() {
         this(null);
      }

      @Deprecated
      public PodFederationInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         // Prefix "p" gives "p.data" here and, one level down, "p.data.sites"; null gives "data"
         // and "data.sites".
         this.data = new PodFederationDataCName(prefix + "data");
         // Built the same way, giving "localPodStatus" or "p.localPodStatus" as this member's own
         // name.
         this.localPodStatus = new LocalPodStatusCName(prefix + "localPodStatus");
      }
   }
}
