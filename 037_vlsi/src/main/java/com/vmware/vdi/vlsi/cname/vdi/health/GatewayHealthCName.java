/*
 * Builds typed, dot-joined field names for GatewayHealth structures: gateway connection counters
 * and the gateway health record. GatewayHealthInfoCName nests ConnectionDataCName by passing its
 * prefix plus "connectionData", so counter names sit one dotted level below the record's names.
 * Each constructor gives bare member names for a null prefix and prefix-dot-member names
 * otherwise.
 */
package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.GatewayId;
import com.vmware.vdi.vlsi.binding.vdi.health.GatewayHealth;
import com.vmware.vdi.vlsi.cname.CName;

public class GatewayHealthCName {

   /**
    * The CName for structure ConnectionData.
    */
   public static class ConnectionDataCName extends CName<GatewayHealth.ConnectionData> {

      public final CName<Integer> numActiveConnections;

      public final CName<Integer> numPcoipConnections;

      public final CName<Integer> numBlastConnections;

      public final CName<Integer> unrecognizedPcoipRequestsCount;

      public final CName<Integer> unrecognizedBlastRequestsCount;

      public final CName<Integer> unrecognizedTunnelRequestsCount;

      public final CName<Integer> unrecognizedXMLApiRequestsCount;

      /**
       * Delegates null, giving bare names such as "numActiveConnections" and
       * "numBlastConnections".
       */
      public ConnectionDataCName() {
         this(null);
      }

      /** @deprecated */
      @Deprecated
      public ConnectionDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.numActiveConnections = new CName<Integer>(prefix + "numActiveConnections");
         this.numPcoipConnections = new CName<Integer>(prefix + "numPcoipConnections");
         this.numBlastConnections = new CName<Integer>(prefix + "numBlastConnections");
         this.unrecognizedPcoipRequestsCount = new CName<Integer>(prefix
                  + "unrecognizedPcoipRequestsCount");
         this.unrecognizedBlastRequestsCount = new CName<Integer>(prefix
                  + "unrecognizedBlastRequestsCount");
         this.unrecognizedTunnelRequestsCount = new CName<Integer>(prefix
                  + "unrecognizedTunnelRequestsCount");
         this.unrecognizedXMLApiRequestsCount = new CName<Integer>(prefix
                  + "unrecognizedXMLApiRequestsCount");
      }
   }

   /**
    * CNAME for a Gateway health info data structure.
    */
   public static class GatewayHealthInfoCName extends
                                             CName<GatewayHealth.GatewayHealthInfo> {

      public final CName<GatewayId> id;

      public final CName<String> name;

      public final CName<String> address;

      public final CName<Boolean> gatewayZoneInternal;

      public final CName<String> version;

      public final CName<String> type;

      /**
       * Unqualified, this resolves to the sibling ConnectionDataCName in this outer class, not the
       * connection-server one.
       */
      public final ConnectionDataCName connectionData;

      public final CName<Boolean> gatewayStatusActive;

      public final CName<Boolean> gatewayStatusStale;

      public final CName<Boolean> gatewayContacted;

      public final CName<String> refId;

      /**
       * Long-typed, unlike the Integer counters and the Boolean status flags.
       */
      public final CName<Long> lastUpdatedTimestamp;

      /**
       * Delegates null, so nested counters are named "connectionData.numActiveConnections" and so
       * on.
       */
      public GatewayHealthInfoCName() {
         this(null);
      }

      /** @deprecated */
      @Deprecated
      public GatewayHealthInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.id = new CName<GatewayId>(prefix + "id");
         this.name = new CName<String>(prefix + "name");
         this.address = new CName<String>(prefix + "address");
         this.gatewayZoneInternal = new CName<Boolean>(prefix + "gatewayZoneInternal");
         this.version = new CName<String>(prefix + "version");
         this.type = new CName<String>(prefix + "type");
         // With prefix "g", the nested counters are named "g.connectionData.numPcoipConnections"
         // and so on, since the nested constructor adds the next dot itself.
         this.connectionData = new ConnectionDataCName(prefix + "connectionData");
         this.gatewayStatusActive = new CName<Boolean>(prefix + "gatewayStatusActive");
         this.gatewayStatusStale = new CName<Boolean>(prefix + "gatewayStatusStale");
         this.gatewayContacted = new CName<Boolean>(prefix + "gatewayContacted");
         this.refId = new CName<String>(prefix + "refId");
         this.lastUpdatedTimestamp = new CName<Long>(prefix + "lastUpdatedTimestamp");
      }
   }

}
