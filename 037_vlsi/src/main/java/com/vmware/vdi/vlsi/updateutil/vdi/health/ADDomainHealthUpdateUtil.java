package com.vmware.vdi.vlsi.updateutil.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.health.ADDomainHealth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builders that record AD domain health field updates as prefixed key-value pairs in a shared map.
 */
public class ADDomainHealthUpdateUtil {
   public static class ADDomainHealthInfoUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;

      public ADDomainHealthInfoUpdateUtil() {
         this(null, null);
      }

      /**
       * A null prefix becomes "" and a null map gets a new one. A supplied map is shared and
       * written through.
       */
      public ADDomainHealthInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Sets the corresponding field in the ADDomainHealthInfo
       *
       * @param netBiosName the new value for 'netBiosName'
       *
       * @see ADDomainHealthInfo#getNetBiosName
       */
      public void setNetBiosName(String netBiosName) {
         updates.put(prefix + "netBiosName", netBiosName);
      }

      /**
       * Sets the corresponding field in the ADDomainHealthInfo
       *
       * @param dnsName the new value for 'dnsName'
       *
       * @see ADDomainHealthInfo#getDnsName
       */
      public void setDnsName(String dnsName) {
         updates.put(prefix + "dnsName", dnsName);
      }

      /**
       * Sets the corresponding field in the ADDomainHealthInfo
       *
       * @param nt4Domain the new value for 'nt4Domain'
       *
       * @see ADDomainHealthInfo#getNt4Domain
       */
      public void setNt4Domain(boolean nt4Domain) {
         updates.put(prefix + "nt4Domain", nt4Domain);
      }

      /**
       * Sets the corresponding field in the ADDomainHealthInfo
       *
       * @param connectionServerState the new value for 'connectionServerState'
       *
       * @see ADDomainHealthInfo#getConnectionServerState
       */
      public void setConnectionServerState(List<ADDomainHealth.ConnectionServerConnectionData> connectionServerState) {
         ADDomainHealth.ConnectionServerConnectionData[] arrConnectionServerState = connectionServerState != null && connectionServerState.size() != 0 ? new ADDomainHealth.ConnectionServerConnectionData[connectionServerState.size()] : null;
                 
         if (arrConnectionServerState != null) {
            int _i = 0;
            for (ADDomainHealth.ConnectionServerConnectionData _e : connectionServerState) {
               arrConnectionServerState[_i] = _e;
               _i++;
            }
         }

         updates.put(prefix + "connectionServerState", arrConnectionServerState);
      }

      /**
       * Sets the corresponding field in the ADDomainHealthInfo
       *
       * @param connectionServerState the new value for 'connectionServerState'
       *
       * @see ADDomainHealthInfo#getConnectionServerState
       */
      public void setConnectionServerState(ADDomainHealth.ConnectionServerConnectionData[] connectionServerState) {
         updates.put(prefix + "connectionServerState", connectionServerState);
      }
   }

   public static class ConnectionServerConnectionDataUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;

      public ConnectionServerConnectionDataUpdateUtil() {
         this(null, null);
      }

      public ConnectionServerConnectionDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Sets the corresponding field in the ConnectionServerConnectionData
       *
       * @param connectionServerName the new value for 'connectionServerName'
       *
       * @see ConnectionServerConnectionData#getConnectionServerName
       */
      public void setConnectionServerName(String connectionServerName) {
         updates.put(prefix + "connectionServerName", connectionServerName);
      }

      /**
       * Sets the corresponding field in the ConnectionServerConnectionData
       *
       * @param status the new value for 'status'
       *
       * @see ConnectionServerConnectionData#getStatus
       */
      public void setStatus(String status) {
         updates.put(prefix + "status", status);
      }

      /**
       * Sets the corresponding field in the ConnectionServerConnectionData
       *
       * @param trustRelationship the new value for 'trustRelationship'
       *
       * @see ConnectionServerConnectionData#getTrustRelationship
       */
      public void setTrustRelationship(String trustRelationship) {
         updates.put(prefix + "trustRelationship", trustRelationship);
      }

      /**
       * Sets the corresponding field in the ConnectionServerConnectionData
       *
       * @param contactable the new value for 'contactable'
       *
       * @see ConnectionServerConnectionData#getContactable
       */
      public void setContactable(String contactable) {
         updates.put(prefix + "contactable", contactable);
      }

      /**
       * Sets the corresponding field in the ConnectionServerConnectionData
       *
       * @param refId the new value for 'refId'
       *
       * @see ConnectionServerConnectionData#getRefId
       */
      public void setRefId(String refId) {
         updates.put(prefix + "refId", refId);
      }
   }

   public static class ServiceAccountUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;

      /**
       * Has no no-argument constructor, so the caller must pass the prefix and map, either of
       * which may be null.
       */
      public ServiceAccountUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Sets the corresponding field in the ServiceAccount
       *
       * @param ownerId the new value for 'ownerId'
       *
       * @see ServiceAccount#getOwnerId
       */
      public void setOwnerId(UserOrGroupId ownerId) {
         updates.put(prefix + "ownerId", ownerId);
      }

      /**
       * Sets the corresponding field in the ServiceAccount
       *
       * @param username the new value for 'username'
       *
       * @see ServiceAccount#getUsername
       */
      public void setUsername(String username) {
         updates.put(prefix + "username", username);
      }

      /**
       * Sets the corresponding field in the ServiceAccount
       *
       * @param status the new value for 'status'
       *
       * @see ServiceAccount#getStatus
       */
      public void setStatus(String status) {
         updates.put(prefix + "status", status);
      }
   }
}
