/*
 * Records connection-server health changes as entries in a shared Map<String, Object> keyed by
 * dotted property paths. Each nested util keeps a prefix and the map, and its setters put the
 * prefix plus a field name. ConnectionServerHealthInfoUpdateUtil builds child utils lazily for
 * connection data, resource usage and three certificate-health slots. It extends its prefix with
 * each field name and a dot, so all writes reach one map. List setters turn lists into typed
 * arrays and store null for a null or empty list.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.ConnectionServerHealth;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own and only groups the nested utils.
 */
public class ConnectionServerHealthUpdateUtil {
   /**
    * Writes connection counts. When it comes from the info util with an empty root prefix,
    * setNumConnections(5) puts the key "connectionData.numConnections" mapped to 5.
    */
   public static class ConnectionDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      /**
       * A null prefix becomes empty and a null map becomes a new HashMap, so the puts below never
       * fail on null.
       */
      public ConnectionDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * The int is autoboxed, so this key can never hold null; the Integer setters below can store
       * null.
       */
      public void setNumConnections(int numConnections) {
         this.updates.put(this.prefix + "numConnections", numConnections);
      }

      public void setNumConnectionsHigh(int numConnectionsHigh) {
         this.updates.put(this.prefix + "numConnectionsHigh", numConnectionsHigh);
      }

      /**
       * Deprecated, but it still writes its key like any other setter.
       */
      @Deprecated
      public void setNumViewComposerConnections(int numViewComposerConnections) {
         this.updates.put(this.prefix + "numViewComposerConnections", numViewComposerConnections);
      }

      @Deprecated
      public void setNumViewComposerConnectionsHigh(int numViewComposerConnectionsHigh) {
         this.updates.put(this.prefix + "numViewComposerConnectionsHigh", numViewComposerConnectionsHigh);
      }

      public void setNumTunneledSessions(int numTunneledSessions) {
         this.updates.put(this.prefix + "numTunneledSessions", numTunneledSessions);
      }

      /**
       * Takes an Integer, so passing null stores a null value under the key.
       */
      public void setNumPSGSessions(Integer numPSGSessions) {
         this.updates.put(this.prefix + "numPSGSessions", numPSGSessions);
      }

      public void setNumBSGSessions(Integer numBSGSessions) {
         this.updates.put(this.prefix + "numBSGSessions", numBSGSessions);
      }

      public void setNumRDPGatewayedSessions(Integer numRDPGatewayedSessions) {
         this.updates.put(this.prefix + "numRDPGatewayedSessions", numRDPGatewayedSessions);
      }

      public void setSessionThreshold(Integer sessionThreshold) {
         this.updates.put(this.prefix + "sessionThreshold", sessionThreshold);
      }
   }

   /**
    * Writes the CPU and memory percentages as given, with no bounds applied here. From the info
    * util its prefix ends in "resourcesData.".
    */
   public static class ConnectionServerHealthResourcesDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public ConnectionServerHealthResourcesDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setCpuUsagePercentage(Integer cpuUsagePercentage) {
         this.updates.put(this.prefix + "cpuUsagePercentage", cpuUsagePercentage);
      }

      public void setMemoryUsagePercentage(Integer memoryUsagePercentage) {
         this.updates.put(this.prefix + "memoryUsagePercentage", memoryUsagePercentage);
      }
   }

   /**
    * Writes one LDAP replication entry's fields. No getter here builds it, since replication
    * status is set only as a whole list or array on the info util.
    */
   public static class LdapReplicationStatusDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public LdapReplicationStatusDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setServerName(String serverName) {
         this.updates.put(this.prefix + "serverName", serverName);
      }

      public void setStatus(String status) {
         this.updates.put(this.prefix + "status", status);
      }

      public void setMessage(String message) {
         this.updates.put(this.prefix + "message", message);
      }
   }

   /**
    * Writes one service's name and status. No getter here builds it, since services status is set
    * only as a whole list or array on the info util.
    */
   public static class ConnectionServerServiceStatusUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public ConnectionServerServiceStatusUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setServiceName(String serviceName) {
         this.updates.put(this.prefix + "serviceName", serviceName);
      }

      public void setStatus(String status) {
         this.updates.put(this.prefix + "status", status);
      }
   }

   /**
    * Writes one protocol's session count; setNumSessions takes an int, so its key never holds
    * null.
    */
   public static class ConnectionServerSessionProtocolDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public ConnectionServerSessionProtocolDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setSessionProtocol(String sessionProtocol) {
         this.updates.put(this.prefix + "sessionProtocol", sessionProtocol);
      }

      public void setNumSessions(int numSessions) {
         this.updates.put(this.prefix + "numSessions", numSessions);
      }
   }

   /**
    * Entry util for one connection server's health. Its five child utils are created on first
    * request, cached in the fields below, and share this util's map.
    */
   public static class ConnectionServerHealthInfoUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      private ConnectionServerHealthUpdateUtil.ConnectionDataUpdateUtil connectionDataUpdateUtil = null;
      /**
       * Three separate CertificateHealthDataUpdateUtil slots, each built with its own prefix so
       * their writes do not collide.
       */
      private CertificateHealthDataUpdateUtil certificateHealthUpdateUtil = null;
      private CertificateHealthDataUpdateUtil signingCertificateHealthUpdateUtil = null;
      private CertificateHealthDataUpdateUtil encryptionCertificateHealthUpdateUtil = null;
      private ConnectionServerHealthUpdateUtil.ConnectionServerHealthResourcesDataUpdateUtil resourcesDataUpdateUtil = null;

      /**
       * There is no no-arg constructor, so callers pass a prefix and a map, or null for either.
       */
      public ConnectionServerHealthInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setId(ConnectionServerId id) {
         this.updates.put(this.prefix + "id", id);
      }

      public void setName(String name) {
         this.updates.put(this.prefix + "name", name);
      }

      public void setStatus(String status) {
         this.updates.put(this.prefix + "status", status);
      }

      public void setVersion(String version) {
         this.updates.put(this.prefix + "version", version);
      }

      public void setBuild(String build) {
         this.updates.put(this.prefix + "build", build);
      }

      /**
       * Built lazily and reused. Calling setConnectionData writes the key "connectionData", which
       * is separate from the dotted keys this child writes.
       */
      public ConnectionServerHealthUpdateUtil.ConnectionDataUpdateUtil getConnectionDataUpdateUtil() {
         if (this.connectionDataUpdateUtil == null) {
            this.connectionDataUpdateUtil = new ConnectionServerHealthUpdateUtil.ConnectionDataUpdateUtil(this.prefix + "connectionData.", this.updates);
         }

         return this.connectionDataUpdateUtil;
      }

      public void setConnectionData(ConnectionServerHealth.ConnectionData connectionData) {
         this.updates.put(this.prefix + "connectionData", connectionData);
      }

      public void setDefaultCertificate(Boolean defaultCertificate) {
         this.updates.put(this.prefix + "defaultCertificate", defaultCertificate);
      }

      /**
       * Under an empty prefix the child is built with "certificateHealth." and this util's map.
       */
      public CertificateHealthDataUpdateUtil getCertificateHealthUpdateUtil() {
         if (this.certificateHealthUpdateUtil == null) {
            this.certificateHealthUpdateUtil = new CertificateHealthDataUpdateUtil(this.prefix + "certificateHealth.", this.updates);
         }

         return this.certificateHealthUpdateUtil;
      }

      public void setCertificateHealth(CertificateHealthData certificateHealth) {
         this.updates.put(this.prefix + "certificateHealth", certificateHealth);
      }

      /**
       * Cached like the other children, with a "signingCertificateHealth." prefix.
       */
      public CertificateHealthDataUpdateUtil getSigningCertificateHealthUpdateUtil() {
         if (this.signingCertificateHealthUpdateUtil == null) {
            this.signingCertificateHealthUpdateUtil = new CertificateHealthDataUpdateUtil(this.prefix + "signingCertificateHealth.", this.updates);
         }

         return this.signingCertificateHealthUpdateUtil;
      }

      public void setSigningCertificateHealth(CertificateHealthData signingCertificateHealth) {
         this.updates.put(this.prefix + "signingCertificateHealth", signingCertificateHealth);
      }

      /**
       * Cached like the other children, with an "encryptionCertificateHealth." prefix.
       */
      public CertificateHealthDataUpdateUtil getEncryptionCertificateHealthUpdateUtil() {
         if (this.encryptionCertificateHealthUpdateUtil == null) {
            this.encryptionCertificateHealthUpdateUtil = new CertificateHealthDataUpdateUtil(this.prefix + "encryptionCertificateHealth.", this.updates);
         }

         return this.encryptionCertificateHealthUpdateUtil;
      }

      public void setEncryptionCertificateHealth(CertificateHealthData encryptionCertificateHealth) {
         this.updates.put(this.prefix + "encryptionCertificateHealth", encryptionCertificateHealth);
      }

      /**
       * Autoboxed primitive, so the stored value is never null, unlike the Boolean bypass setters
       * below.
       */
      public void setUnauthenticatedAccess(boolean unauthenticatedAccess) {
         this.updates.put(this.prefix + "unauthenticatedAccess", unauthenticatedAccess);
      }

      public void setDefaultUnauthenticatedAccessUser(String defaultUnauthenticatedAccessUser) {
         this.updates.put(this.prefix + "defaultUnauthenticatedAccessUser", defaultUnauthenticatedAccessUser);
      }

      public void setBypassPCoIPGateway(Boolean bypassPCoIPGateway) {
         this.updates.put(this.prefix + "bypassPCoIPGateway", bypassPCoIPGateway);
      }

      public void setBypassTunnel(Boolean bypassTunnel) {
         this.updates.put(this.prefix + "bypassTunnel", bypassTunnel);
      }

      public void setBypassAppBlastGateway(Boolean bypassAppBlastGateway) {
         this.updates.put(this.prefix + "bypassAppBlastGateway", bypassAppBlastGateway);
      }

      /**
       * Copies the list into a LdapReplicationStatusData array in iteration order, so a two-item
       * list gives a two-slot array. A null or empty list stores a null value.
       */
      public void setReplicationStatus(List<ConnectionServerHealth.LdapReplicationStatusData> replicationStatus) {
         ConnectionServerHealth.LdapReplicationStatusData[] replicationStatusArray = null;
         if (replicationStatus != null && replicationStatus.size() != 0) {
            replicationStatusArray = new ConnectionServerHealth.LdapReplicationStatusData[replicationStatus.size()];
            int i = 0;

            ConnectionServerHealth.LdapReplicationStatusData temp;
            // The update clause stores each fetched element at i and then advances i, after the
            // body has run.
            for(Iterator iterator = replicationStatus.iterator(); iterator.hasNext(); replicationStatusArray[i++] = temp) {
               temp = (ConnectionServerHealth.LdapReplicationStatusData)iterator.next();
            }
         }

         this.updates.put(this.prefix + "replicationStatus", replicationStatusArray);
      }

      /**
       * Stores the array reference without copying, and an empty array stays empty.
       */
      public void setReplicationStatus(ConnectionServerHealth.LdapReplicationStatusData[] replicationStatusArray) {
         this.updates.put(this.prefix + "replicationStatus", replicationStatusArray);
      }

      /**
       * Same list-to-array copy for service statuses; a null or empty list stores null under
       * "servicesStatus".
       */
      public void setServicesStatus(List<ConnectionServerHealth.ConnectionServerServiceStatus> servicesStatus) {
         ConnectionServerHealth.ConnectionServerServiceStatus[] servicesStatusArray = null;
         if (servicesStatus != null && servicesStatus.size() != 0) {
            servicesStatusArray = new ConnectionServerHealth.ConnectionServerServiceStatus[servicesStatus.size()];
            int i = 0;

            ConnectionServerHealth.ConnectionServerServiceStatus temp;
            for(Iterator iterator = servicesStatus.iterator(); iterator.hasNext(); servicesStatusArray[i++] = temp) {
               temp = (ConnectionServerHealth.ConnectionServerServiceStatus)iterator.next();
            }
         }

         this.updates.put(this.prefix + "servicesStatus", servicesStatusArray);
      }

      public void setServicesStatus(ConnectionServerHealth.ConnectionServerServiceStatus[] servicesStatusArray) {
         this.updates.put(this.prefix + "servicesStatus", servicesStatusArray);
      }

      /**
       * Same list-to-array copy for per-protocol data; a null or empty list stores null under
       * "sessionProtocolData".
       */
      public void setSessionProtocolData(List<ConnectionServerHealth.ConnectionServerSessionProtocolData> sessionProtocolData) {
         ConnectionServerHealth.ConnectionServerSessionProtocolData[] sessionProtocolDataArray = null;
         if (sessionProtocolData != null && sessionProtocolData.size() != 0) {
            sessionProtocolDataArray = new ConnectionServerHealth.ConnectionServerSessionProtocolData[sessionProtocolData.size()];
            int i = 0;

            ConnectionServerHealth.ConnectionServerSessionProtocolData temp;
            for(Iterator iterator = sessionProtocolData.iterator(); iterator.hasNext(); sessionProtocolDataArray[i++] = temp) {
               temp = (ConnectionServerHealth.ConnectionServerSessionProtocolData)iterator.next();
            }
         }

         this.updates.put(this.prefix + "sessionProtocolData", sessionProtocolDataArray);
      }

      public void setSessionProtocolData(ConnectionServerHealth.ConnectionServerSessionProtocolData[] sessionProtocolDataArray) {
         this.updates.put(this.prefix + "sessionProtocolData", sessionProtocolDataArray);
      }

      /**
       * Root-level refId key for this util's prefix.
       */
      public void setRefId(String refId) {
         this.updates.put(this.prefix + "refId", refId);
      }

      /**
       * Created on first request and reused; its prefix ends in "resourcesData.".
       */
      public ConnectionServerHealthUpdateUtil.ConnectionServerHealthResourcesDataUpdateUtil getResourcesDataUpdateUtil() {
         if (this.resourcesDataUpdateUtil == null) {
            this.resourcesDataUpdateUtil = new ConnectionServerHealthUpdateUtil.ConnectionServerHealthResourcesDataUpdateUtil(this.prefix + "resourcesData.", this.updates);
         }

         return this.resourcesDataUpdateUtil;
      }

      public void setResourcesData(ConnectionServerHealth.ConnectionServerHealthResourcesData resourcesData) {
         this.updates.put(this.prefix + "resourcesData", resourcesData);
      }
   }
}
