package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.health.PodHealth;
import com.vmware.vdi.vlsi.cname.CName;
import com.vmware.vdi.vlsi.cname.vdi.federation.PodEndpointCName;

/**
 * Holds only nested name classes that build dotted property paths for PodHealth types.
 */
public class PodHealthCName {

   /**
    * Health data specific to a pod endpoint
    */
   public static class PodEndpointHealthDataCName extends CName<PodHealth.PodEndpointHealthData> {
      /**
       * pod endpoint to which this health data belongs
       */
      public final PodEndpointCName.PodEndpointInfoCName endpointInfo;

      /**
       * State of the endpoint
       */
      public final CName<String> state;

      /**
       * Round trip time for polling the endpoint
       */
      public final CName<Long> roundTripTime;

      /**
       * Time at which the state of poll occurred.
       */
      public final CName<Long> lastUpdatedTimestamp;

      public PodEndpointHealthDataCName() { this((String)null); }

      @Deprecated
      public PodEndpointHealthDataCName(String prefix) {
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         // The endpoint name object takes "endpointInfo" under this prefix, so its fields follow
         // on with one more dot.
         endpointInfo = new PodEndpointCName.PodEndpointInfoCName(p
                     + "endpointInfo");
         state = new CName<String>(p + "state");
         roundTripTime = new CName<Long>(p + "roundTripTime");
         lastUpdatedTimestamp = new CName<Long>(p + "lastUpdatedTimestamp");
      }
   }

   /**
    * Health data specific to a pod
    */
   public static class PodHealthDataCName extends CName<PodHealth.PodHealthData> {
      /**
       * Site to which this pod belongs
       */
      public final CName<SiteId> site;

      /**
       * Pod endpoint health information
       */
      public final CName<PodHealth.PodEndpointHealthData []> endpointHealth;

      public PodHealthDataCName() { this((String)null); }

      @Deprecated
      public PodHealthDataCName(String prefix) {
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         site = new CName<SiteId>(p + "site");
         // The array is named as one property; per-element paths would need a separate
         // PodEndpointHealthDataCName.
         endpointHealth
            = new CName<PodHealth.PodEndpointHealthData []>(p
                     + "endpointHealth");
      }
   }

   /**
    * Health information of a pod
    */
   public static class PodHealthInfoCName extends CName<PodHealth.PodHealthInfo> {

      /**
       * A shared root instance for callers; it is built with a null prefix, so its paths are bare
       * names such as "data.site".
       */
      public static final PodHealthInfoCName POD_HEALTH_INFO_CNAME = new PodHealthInfoCName();
      /**
       * The ID of the pod.
       */
      public final CName<PodId> id;

      public final CName<String> displayName;

      public final PodHealthDataCName data;

      /**
       * reference id for pod data
       */
      public final CName<String> refId;

      public PodHealthInfoCName() { this((String)null); }

      @Deprecated
      public PodHealthInfoCName(String prefix) {
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         id = new CName<PodId>(p + "id");
         displayName = new CName<String>(p + "displayName");
         // The nested data name chains prefixes: under null this gives "data.site" and
         // "data.endpointHealth".
         data = new PodHealthDataCName(p + "data");
         refId = new CName<String>(p + "refId");
      }
   }
}
