package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.GatewayId;
import com.vmware.vdi.vlsi.binding.vdi.version.version12;
import com.vmware.vdi.vlsi.binding.vdi.version.version15;
import com.vmware.vdi.vlsi.binding.vdi.version.version17;
import com.vmware.vdi.vlsi.binding.vdi.version.version25;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The VMODL type vdi.health.GatewayHealth.
 */
@fullyQualifiedVmodlName("vdi.health.GatewayHealth")
@managed
@versionClass(version12.class)
@wsdlName("GatewayHealth")
public interface GatewayHealth extends ManagedObject {
   /**
    * This queries all gateway servers.
    * <p>
    * This queries all gateway servers' health information. The operation might
    * return an empty array of GatewayHealthInfo. Use caution while deserializing
    * or iterating the array.
    *
    * @since <VMOMI> vdi.version.version12
    * @return a list of {@link GatewayHealthInfo} objects
    * @returnfuture
    */
   @versionClass(version12.class)
   @wsdlName("GatewayHealth_List")
   @list
   public void list(@optional @list Future<GatewayHealthInfo[]> result);

   /**
    * This queries a gateway's health information.
    *
    * @param id unique identifier for gateway
    * @since <VMOMI> vdi.version.version12
    * @return {@link GatewayHealthInfo} containing the health information for the
    * given gateway
    * @returnfuture
    */
   @versionClass(version12.class)
   @wsdlName("GatewayHealth_Get")
   public void get(@name("id") @versionClass(version12.class) GatewayId id, Future<GatewayHealthInfo> result);

   /**
    * This class contains Gateway health information relative to the
    * connection information.
    *
    * @since <VMOMI>vdi.version.version12
    */
   @versionClass(version12.class)
   @wsdlName("GatewayHealthConnectionData")
   @data
   @propertyOrder({"numActiveConnections", "numPcoipConnections", "numBlastConnections",
         "unrecognizedPcoipRequestsCount", "unrecognizedBlastRequestsCount", "unrecognizedTunnelRequestsCount",
         "unrecognizedXMLApiRequestsCount"})
   public static class ConnectionData extends DynamicDataImpl {
      // The value is fixed at 1. Changing it makes instances written earlier with Java
      // serialization fail to read back.
      private static final long serialVersionUID = 1L;

      // These three counts are primitive ints, present since version12, so they always hold a
      // value and read 0 when never set. The four version25 counts below are Integer instead, so
      // that null can stand for a count the peer did not send.
      public int numActiveConnections;

      public int numPcoipConnections;

      public int numBlastConnections;

      // Null here means the count was not supplied. The getter is @optional and version25, so a
      // value from an older peer can be null. Callers must check it before unboxing into an int,
      // or a NullPointerException follows.
      public Integer unrecognizedPcoipRequestsCount;

      public Integer unrecognizedBlastRequestsCount;

      public Integer unrecognizedTunnelRequestsCount;

      public Integer unrecognizedXMLApiRequestsCount;

      // In this form the three int counts start at 0 and the four Integer counts start null.
      public ConnectionData() {
      }

      // Arguments follow the same order as the @propertyOrder list on the class. The four Integer
      // arguments may be null, and null means the count is absent.
      public ConnectionData(
         final int numActiveConnections,
         final int numPcoipConnections,
         final int numBlastConnections,
         final Integer unrecognizedPcoipRequestsCount,
         final Integer unrecognizedBlastRequestsCount,
         final Integer unrecognizedTunnelRequestsCount,
         final Integer unrecognizedXMLApiRequestsCount) {
        super();
         this.numActiveConnections = numActiveConnections;
         this.numPcoipConnections = numPcoipConnections;
         this.numBlastConnections = numBlastConnections;
         this.unrecognizedPcoipRequestsCount = unrecognizedPcoipRequestsCount;
         this.unrecognizedBlastRequestsCount = unrecognizedBlastRequestsCount;
         this.unrecognizedTunnelRequestsCount = unrecognizedTunnelRequestsCount;
         this.unrecognizedXMLApiRequestsCount = unrecognizedXMLApiRequestsCount;
      }

      /**
       * This method returns the number of current connections to the gateway.
       *
       * @since <VMOMI>vdi.version.version12
       * @return int
       */
      @versionClass(version12.class)
      public int getNumActiveConnections() {
         return numActiveConnections;
      }

      /**
       * This method sets the number of current connections to the gateway.
       *
       * @since <VMOMI>vdi.version.version12
       * @param numActiveConnections int
       */
      @versionClass(version12.class)
      public void setNumActiveConnections(final int numActiveConnections) {
         this.numActiveConnections = numActiveConnections;
      }

      /**
       * This method returns the number of current connections to the gateway that
       * use the PCoIP protocol.
       *
       * @since <VMOMI>vdi.version.version12
       * @return int
       */
      @versionClass(version12.class)
      public int getNumPcoipConnections() {
         return numPcoipConnections;
      }

      /**
       * This method sets the number of current connections to the gateway that
       * use the PCoIP protocol.
       *
       * @since <VMOMI>vdi.version.version12
       * @param numPcoipConnections int
       */
      @versionClass(version12.class)
      public void setNumPcoipConnections(final int numPcoipConnections) {
         this.numPcoipConnections = numPcoipConnections;
      }

      /**
       * This method returns the number of current connections to the gateway that
       * use the Blast protocol.
       *
       * @since <VMOMI>vdi.version.version12
       * @return int
       */
      @versionClass(version12.class)
      public int getNumBlastConnections() {
         return numBlastConnections;
      }

      /**
       * This method sets the number of current connections to the gateway that
       * use the Blast protocol.
       *
       * @since <VMOMI>vdi.version.version12
       * @param numBlastConnections int
       */
      @versionClass(version12.class)
      public void setNumBlastConnections(final int numBlastConnections) {
         this.numBlastConnections = numBlastConnections;
      }

      /**
       * This method returns the number of unrecognized PCoIP connection requests.
       *
       * @since <VMOMI> vdi.version.version25
       * @return Integer
       */
      @optional
      @versionClass(version25.class)
      public Integer getUnrecognizedPcoipRequestsCount() {
         // The boxed value is returned as is, including null.
         return unrecognizedPcoipRequestsCount;
      }

      /**
       * This method sets the number of unrecognized PCoIP connection requests.
       *
       * @since <VMOMI> vdi.version.version25
       * @param unrecognizedPcoipRequestsCount Integer
       */
      @optional
      @versionClass(version25.class)
      public void setUnrecognizedPcoipRequestsCount(final Integer unrecognizedPcoipRequestsCount) {
         this.unrecognizedPcoipRequestsCount = unrecognizedPcoipRequestsCount;
      }

      /**
       * This method returns the number of unrecognized Blast connection requests.
       *
       * @since <VMOMI> vdi.version.version25
       * @return Integer
       */
      @optional
      @versionClass(version25.class)
      public Integer getUnrecognizedBlastRequestsCount() {
         return unrecognizedBlastRequestsCount;
      }

      /**
       * This method sets the number of unrecognized Blast connection requests.
       *
       * @since <VMOMI> vdi.version.version25
       * @param unrecognizedBlastRequestsCount Integer
       */
      @optional
      @versionClass(version25.class)
      public void setUnrecognizedBlastRequestsCount(final Integer unrecognizedBlastRequestsCount) {
         this.unrecognizedBlastRequestsCount = unrecognizedBlastRequestsCount;
      }

      /**
       * This method returns the number of unrecognized tunnel connection requests.
       *
       * @since <VMOMI> vdi.version.version25
       * @return Integer
       */
      @optional
      @versionClass(version25.class)
      public Integer getUnrecognizedTunnelRequestsCount() {
         return unrecognizedTunnelRequestsCount;
      }

      /**
       * This method sets the number of unrecognized tunnel connection requests.
       *
       * @since <VMOMI> vdi.version.version25
       * @param unrecognizedTunnelRequestsCount Integer
       */
      @optional
      @versionClass(version25.class)
      public void setUnrecognizedTunnelRequestsCount(final Integer unrecognizedTunnelRequestsCount) {
         this.unrecognizedTunnelRequestsCount = unrecognizedTunnelRequestsCount;
      }

      /**
       * This method returns the number of unrecognized HTTP/XMLAPI connection
       * requests.
       *
       * @since <VMOMI> vdi.version.version25
       * @return Integer
       */
      @optional
      @versionClass(version25.class)
      public Integer getUnrecognizedXMLApiRequestsCount() {
         return unrecognizedXMLApiRequestsCount;
      }

      /**
       * This method sets the number of unrecognized HTTP/XMLAPI connection
       * requests.
       *
       * @since <VMOMI> vdi.version.version25
       * @param unrecognizedXMLApiRequestsCount Integer
       */
      @optional
      @versionClass(version25.class)
      public void setUnrecognizedXMLApiRequestsCount(final Integer unrecognizedXMLApiRequestsCount) {
         this.unrecognizedXMLApiRequestsCount = unrecognizedXMLApiRequestsCount;
      }

      // The output has one "name = value" line per field, in @propertyOrder order, each line but
      // the last ending with a comma. Integer counts that are null print as null.
      @Override
      public String toString() {
         // 360 is only the starting capacity. The builder grows when the text is longer, for
         // example with many dynamic properties.
         final StringBuilder buf = new StringBuilder(360);
         buf.append("(vdi.health.ConnectionData) {\n");
         buf.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
         buf.append("   ").append("dynamicProperty = ");
         // A null dynamicProperty array prints the literal null, not an empty list, so the two
         // cases stay distinguishable in the output.
         if ( this.getDynamicProperty() == null ) {
            buf.append("null");
         } else {
            buf.append("(vmodl.DynamicProperty) [\n");
            for( int i0=0; i0 < this.getDynamicProperty().length; i0++) {
               // Concatenating with "" turns a null element into the text null instead of
               // throwing.
               buf.append("      ").append(StringUtil.indent("" + this.getDynamicProperty()[i0], true));
               // A comma goes only between elements. With three elements, the first two get a
               // trailing comma and the last does not. An empty array prints the opening and
               // closing bracket lines with nothing between them.
               if( i0 < this.getDynamicProperty().length - 1) {
                  buf.append(",");
               }
               buf.append("\n");
            }
            buf.append("   ").append("]");
         }
         buf.append(",\n");
         buf.append("   ").append("numActiveConnections = ").append(this.getNumActiveConnections()).append(",\n");
         buf.append("   ").append("numPcoipConnections = ").append(this.getNumPcoipConnections()).append(",\n");
         buf.append("   ").append("numBlastConnections = ").append(this.getNumBlastConnections()).append(",\n");
         buf.append("   ").append("unrecognizedPcoipRequestsCount = ").append(this.getUnrecognizedPcoipRequestsCount()).append(",\n");
         buf.append("   ").append("unrecognizedBlastRequestsCount = ").append(this.getUnrecognizedBlastRequestsCount()).append(",\n");
         buf.append("   ").append("unrecognizedTunnelRequestsCount = ").append(this.getUnrecognizedTunnelRequestsCount()).append(",\n");
         // This is the last field, so no comma precedes the closing brace.
         buf.append("   ").append("unrecognizedXMLApiRequestsCount = ").append(this.getUnrecognizedXMLApiRequestsCount()).append("\n");
         buf.append("}");
         return buf.toString();
      }
   }

   /**
    * This class contains Gateway health information.
    *
    * @since <VMOMI>vdi.version.version12
    */
   @versionClass(version12.class)
   @wsdlName("GatewayHealthInfo")
   @data
   @propertyOrder({"id", "name", "address", "gatewayZoneInternal", "version", "type", "connectionData",
         "gatewayStatusActive", "gatewayStatusStale", "gatewayContacted", "refId", "lastUpdatedTimestamp"})
   public static class GatewayHealthInfo extends DynamicDataImpl {
      // The value is fixed at 1. Changing it makes instances written earlier with Java
      // serialization fail to read back.
      private static final long serialVersionUID = 1L;

      /**
       * This is the unique identifier for the gateway. The id is immutable.
       *
       * @since <VMOMI>vdi.version.version12
       */
      public GatewayId id;

      /**
       * This is the human-readable name that is used to identify the gateway.
       * This differs from id in that the name can be changed by the user as long as the
       * gateway is not deployed. A deployed gateway must have a unique name.
       *
       * @since <VMOMI>vdi.version.version12
       */
      public String name;

      /**
       * This is fully qualified domain name or ip address, which is accessible
       * from untrusted (i.e., outside firewall) clients.
       *
       * @since <VMOMI>vdi.version.version12
       */
      public String address;

      /**
       * Indicates whether this gateway is provisioned to serve untrusted (i.e., outside firewall)
       * client requests only. Since a gateway always uses only 1 registered unique
       * address, we could derive that address to be untrusted internal if
       * gatewayZoneInternal field is not true. If gatewayZoneInternal field is
       * not true, we could get address to use by first checking for a PCoIP address
       * (if PCoIP connections are in use) and then for a Blast address (if Blast
       * connections are in use) and then for a Tunnel address (if Tunnel connections
       * are in use).
       *
       * @since <VMOMI>vdi.version.version12
       */
      public boolean gatewayZoneInternal;

      /**
       * This is the version of this gateway.
       *
       * @since <VMOMI>vdi.version.version12
       */
      public String version;

      /**
       * This is the type of this gateway.
       *
       * @since <VMOMI>vdi.version.version12
       */
      public String type;

      /**
       * This is the connection-related information for this gateway.
       *
       * @since <VMOMI>vdi.version.version12
       */
      public ConnectionData connectionData;

      /**
       * Indicates if the gateway status is active.
       *
       * @since <VMOMI>vdi.version.version12
       */
      public boolean gatewayStatusActive;

      /**
       * Indicates if Connection Server could contact this gateway on its last attempt
       * but hasn't been able to get its status since then possibly because the management
       * communication used for getting gateway statuses is being blocked.
       *
       * @since <VMOMI>vdi.version.version12
       */
      public boolean gatewayStatusStale;

      /**
       * Indicates if Connection Server could contact this gateway on its last attempt
       * for its status to display or log .
       *
       * @since <VMOMI>vdi.version.version12
       */
      public boolean gatewayContacted;

      /**
       * Reference ID for cross VC health monitoring.
       *
       * @since <VMOMI> vdi.version.version15
       */
      public String refId;

      /**
       * Timestamp of the refreshed monitoring data for green connection server
       * and green view composer.
       *
       * @since <VMOMI> vdi.version.version17
       */
      public Long lastUpdatedTimestamp;

      // In this form every boolean starts false, every String and connectionData start null, and
      // lastUpdatedTimestamp is null. An instance built this way reports an inactive, uncontacted
      // gateway until set.
      public GatewayHealthInfo() {
      }

      // The newName argument fills the name field. The arguments follow the same order as the
      // @propertyOrder list. refId and lastUpdatedTimestamp are optional and may be null.
      public GatewayHealthInfo(
         final GatewayId id,
         final String newName,
         final String address,
         final boolean gatewayZoneInternal,
         final String version,
         final String type,
         final ConnectionData connectionData,
         final boolean gatewayStatusActive,
         final boolean gatewayStatusStale,
         final boolean gatewayContacted,
         final String refId,
         final Long lastUpdatedTimestamp) {
        super();
         this.id = id;
         this.name = newName;
         this.address = address;
         this.gatewayZoneInternal = gatewayZoneInternal;
         this.version = version;
         this.type = type;
         this.connectionData = connectionData;
         this.gatewayStatusActive = gatewayStatusActive;
         this.gatewayStatusStale = gatewayStatusStale;
         this.gatewayContacted = gatewayContacted;
         this.refId = refId;
         this.lastUpdatedTimestamp = lastUpdatedTimestamp;
      }

      /**
       * This method returns the unique identifier for the gateway. The id is immutable.
       *
       * @since <VMOMI>vdi.version.version12
       * @return GatewayId
       */
      @versionClass(version12.class)
      public GatewayId getId() {
         return id;
      }

      /**
       * This method sets the unique identifier for the gateway.
       *
       * @since <VMOMI>vdi.version.version12
       * @param id GatewayId
       */
      @versionClass(version12.class)
      public void setId(final GatewayId id) {
         this.id = id;
      }

      /**
       * This method returns the human-readable name that is used to identify the gateway.
       * This differs from id in that the name can be changed by the user as long as the
       * gateway is not deployed. A deployed gateway must have a unique name.
       *
       * @since <VMOMI>vdi.version.version12
       * @return String
       */
      @versionClass(version12.class)
      public String getName() {
         return name;
      }

      /**
       * This method sets the human-readable name that is used to identify the gateway.
       * This differs from id in that the name can be changed by the user as long as the
       * gateway is not deployed. A deployed gateway must have a unique name.
       *
       * @since <VMOMI>vdi.version.version12
       * @param newName String
       */
      @versionClass(version12.class)
      public void setName(final String newName) {
         this.name = newName;
      }

      /**
       * This method returns the fully qualified domain name or ip address, which is accessible
       * from untrusted (i.e., outside firewall) clients.
       *
       * @since <VMOMI>vdi.version.version12
       * @return String
       */
      @versionClass(version12.class)
      public String getAddress() {
         return address;
      }

      /**
       * This method sets the fully qualified domain name or ip address, which is accessible
       * from untrusted (i.e., outside firewall) clients.
       *
       * @since <VMOMI>vdi.version.version12
       * @param address String
       */
      @versionClass(version12.class)
      public void setAddress(final String address) {
         this.address = address;
      }

      /**
       * This method returns whether this gateway is provisioned to serve untrusted (i.e., outside firewall)
       * client requests only. Since a gateway always uses only 1 registered unique
       * address, we could derive that address to be untrusted internal if
       * gatewayZoneInternal field is not true. If gatewayZoneInternal field is
       * not true, we could get address to use by first checking for a PCoIP address
       * (if PCoIP connections are in use) and then for a Blast address (if Blast
       * connections are in use) and then for a Tunnel address (if Tunnel connections
       * are in use).
       *
       * @since <VMOMI>vdi.version.version12
       * @return boolean
       */
      @versionClass(version12.class)
      public boolean isGatewayZoneInternal() {
         return gatewayZoneInternal;
      }

      /**
       * This method sets whether this gateway is provisioned to serve untrusted (i.e., outside firewall)
       * client requests only. Since a gateway always uses only 1 registered unique
       * address, we could derive that address to be untrusted internal if
       * gatewayZoneInternal field is not true. If gatewayZoneInternal field is
       * not true, we could get address to use by first checking for a PCoIP address
       * (if PCoIP connections are in use) and then for a Blast address (if Blast
       * connections are in use) and then for a Tunnel address (if Tunnel connections
       * are in use).
       *
       * @since <VMOMI>vdi.version.version12
       * @param gatewayZoneInternal boolean
       */
      @versionClass(version12.class)
      public void setGatewayZoneInternal(final boolean gatewayZoneInternal) {
         this.gatewayZoneInternal = gatewayZoneInternal;
      }

      /**
       * This method returns the version of this gateway.
       *
       * @since <VMOMI>vdi.version.version12
       * @return String
       */
      @versionClass(version12.class)
      public String getVersion() {
         return version;
      }

      /**
       * This method sets the version of this gateway.
       *
       * @since <VMOMI>vdi.version.version12
       * @param version String
       */
      @versionClass(version12.class)
      public void setVersion(final String version) {
         this.version = version;
      }

      /**
       * This method returns the type of this gateway.
       *
       * @since <VMOMI>vdi.version.version12
       * @return String
       */
      @versionClass(version12.class)
      public String getType() {
         return type;
      }

      /**
       * This method sets the type of this gateway.
       *
       * @since <VMOMI>vdi.version.version12
       * @param type String
       */
      @versionClass(version12.class)
      public void setType(final String type) {
         this.type = type;
      }

      /**
       * This method returns the connection-related information for this gateway.
       *
       * @since <VMOMI>vdi.version.version12
       * @return ConnectionData
       */
      @versionClass(version12.class)
      public ConnectionData getConnectionData() {
         return connectionData;
      }

      /**
       * This method sets the connection-related information for this gateway.
       *
       * @since <VMOMI>vdi.version.version12
       * @param connectionData ConnectionData
       */
      @versionClass(version12.class)
      public void setConnectionData(final ConnectionData connectionData) {
         // The given object itself is stored, so later changes made through the caller's reference
         // show up here and in toString.
         this.connectionData = connectionData;
      }

      /**
       * This method returns whether the gateway status is active.
       *
       * @since <VMOMI>vdi.version.version12
       * @return boolean
       */
      @versionClass(version12.class)
      public boolean isGatewayStatusActive() {
         return gatewayStatusActive;
      }

      /**
       * This method sets whether the gateway status is active.
       *
       * @since <VMOMI>vdi.version.version12
       * @param gatewayStatusActive boolean
       */
      @versionClass(version12.class)
      public void setGatewayStatusActive(final boolean gatewayStatusActive) {
         this.gatewayStatusActive = gatewayStatusActive;
      }

      /**
       * This method returns whether Connection Server could contact this gateway on its last attempt
       * but hasn't been able to get its status since then possibly because the management
       * communication used for getting gateway statuses is being blocked.
       *
       * @since <VMOMI>vdi.version.version12
       * @return boolean
       */
      @versionClass(version12.class)
      public boolean isGatewayStatusStale() {
         return gatewayStatusStale;
      }

      /**
       * This method sets whether Connection Server could contact this gateway on its last attempt
       * but hasn't been able to get its status since then possibly because the management
       * communication used for getting gateway statuses is being blocked.
       *
       * @since <VMOMI>vdi.version.version12
       * @param gatewayStatusStale boolean
       */
      @versionClass(version12.class)
      public void setGatewayStatusStale(final boolean gatewayStatusStale) {
         this.gatewayStatusStale = gatewayStatusStale;
      }

      /**
       * This method returns whether Connection Server could contact this gateway on its last attempt
       * for its status to display or log .
       *
       * @since <VMOMI>vdi.version.version12
       * @return boolean
       */
      @versionClass(version12.class)
      public boolean isGatewayContacted() {
         return gatewayContacted;
      }

      /**
       * This method sets whether Connection Server could contact this gateway on its last attempt
       * for its status to display or log .
       *
       * @since <VMOMI>vdi.version.version12
       * @param gatewayContacted boolean
       */
      @versionClass(version12.class)
      public void setGatewayContacted(final boolean gatewayContacted) {
         this.gatewayContacted = gatewayContacted;
      }

      /**
       * This method returns reference ID for cross VC health monitoring.
       *
       * @since <VMOMI> vdi.version.version15
       * @return String
       */
      @optional
      @versionClass(version15.class)
      public String getRefId() {
         // refId is optional since version15, so it can be null when the peer predates that
         // version.
         return refId;
      }

      /**
       * This method sets reference ID for cross VC health monitoring.
       *
       * @since <VMOMI> vdi.version.version15
       * @param refId String
       */
      @optional
      @versionClass(version15.class)
      public void setRefId(final String refId) {
         this.refId = refId;
      }

      /**
       * This method returns timestamp of the refreshed monitoring data for green connection server
       * and green view composer.
       *
       * @since <VMOMI> vdi.version.version17
       * @return Long
       */
      @optional
      @versionClass(version17.class)
      public Long getLastUpdatedTimestamp() {
         // The value is a boxed Long so that null can mean no timestamp was sent. It is optional
         // since version17.
         return lastUpdatedTimestamp;
      }

      /**
       * This method sets timestamp of the refreshed monitoring data for green connection server
       * and green view composer.
       *
       * @since <VMOMI> vdi.version.version17
       * @param lastUpdatedTimestamp Long
       */
      @optional
      @versionClass(version17.class)
      public void setLastUpdatedTimestamp(final Long lastUpdatedTimestamp) {
         this.lastUpdatedTimestamp = lastUpdatedTimestamp;
      }

      @Override
      public String toString() {
         // 560 is only the starting capacity. The builder grows past it when the nested
         // connectionData text or the dynamic properties are long.
         final StringBuilder buf = new StringBuilder(560);
         buf.append("(vdi.health.GatewayHealthInfo) {\n");
         buf.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
         buf.append("   ").append("dynamicProperty = ");
         if ( this.getDynamicProperty() == null ) {
            buf.append("null");
         } else {
            buf.append("(vmodl.DynamicProperty) [\n");
            for( int i0=0; i0 < this.getDynamicProperty().length; i0++) {
               buf.append("      ").append(StringUtil.indent("" + this.getDynamicProperty()[i0], true));
               if( i0 < this.getDynamicProperty().length - 1) {
                  buf.append(",");
               }
               buf.append("\n");
            }
            buf.append("   ").append("]");
         }
         buf.append(",\n");
         // id and connectionData are nested data objects, so each gets its own null check before
         // going through StringUtil.indent. The plain fields below rely on StringBuilder printing
         // a null reference as null.
         buf.append("   ").append("id = ");
         if ( this.getId() == null ) {
            buf.append("null");
         } else {
            buf.append(StringUtil.indent("" + this.getId(), false));
         }
         buf.append(",\n");
         buf.append("   ").append("name = ").append(this.getName()).append(",\n");
         buf.append("   ").append("address = ").append(this.getAddress()).append(",\n");
         buf.append("   ").append("gatewayZoneInternal = ").append(this.isGatewayZoneInternal()).append(",\n");
         buf.append("   ").append("version = ").append(this.getVersion()).append(",\n");
         buf.append("   ").append("type = ").append(this.getType()).append(",\n");
         buf.append("   ").append("connectionData = ");
         if ( this.getConnectionData() == null ) {
            buf.append("null");
         } else {
            buf.append(StringUtil.indent("" + this.getConnectionData(), false));
         }
         buf.append(",\n");
         buf.append("   ").append("gatewayStatusActive = ").append(this.isGatewayStatusActive()).append(",\n");
         buf.append("   ").append("gatewayStatusStale = ").append(this.isGatewayStatusStale()).append(",\n");
         buf.append("   ").append("gatewayContacted = ").append(this.isGatewayContacted()).append(",\n");
         // Optional fields print null when they were never sent.
         buf.append("   ").append("refId = ").append(this.getRefId()).append(",\n");
         // This is the last field, so no comma precedes the closing brace.
         buf.append("   ").append("lastUpdatedTimestamp = ").append(this.getLastUpdatedTimestamp()).append("\n");
         buf.append("}");
         return buf.toString();
      }
   }
}
