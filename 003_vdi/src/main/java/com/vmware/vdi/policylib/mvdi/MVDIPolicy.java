/*
 * Typed accessors over the base class's string map for the local-mode values, plus the full
 * default set the global policy is created with. Each getter returns null when the value is not
 * set in this policy, and that null means the value is inherited. Each setter given null removes
 * the stored value. The keys here must match those in defaults, since PolicyManager seeds and
 * merges values by key.
 */
package com.vmware.vdi.policylib.mvdi;

import com.vmware.vdi.policylib.Policy;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Local-mode (check-out) policy: whether and how a desktop may run offline on the client.
 */
public class MVDIPolicy extends Policy {

   /** Which disks of a checked-out desktop are replicated back. */
   public enum DisksReplicatedType {
      user,
      system,
      systemanduser;

      /** The type of that id (its name), or null for none. */
      public static DisksReplicatedType fromId(String id) {
         for (DisksReplicatedType t : values()) {
            if (t.name().equals(id)) {
               return t;
            }
         }
         return null;
      }
   }

   public Boolean getOfflineAllowed() {
      return getBoolean("OfflineAllowed");
   }

   public void setOfflineAllowed(Boolean value) {
      setBoolean("OfflineAllowed", value);
   }

   /**
    * Read with Integer.valueOf, so a stored value that is not a decimal integer throws
    * NumberFormatException here.
    */
   public Integer getOfflineCacheLifetime() {
      return getInteger("OfflineCacheLifetime");
   }

   public void setOfflineCacheLifetime(Integer value) {
      setInteger("OfflineCacheLifetime", value);
   }

   public Boolean getClientRollbackAllowed() {
      return getBoolean("ClientRollbackAllowed");
   }

   public void setClientRollbackAllowed(Boolean value) {
      setBoolean("ClientRollbackAllowed", value);
   }

   public Boolean getClientCheckinAllowed() {
      return getBoolean("ClientCheckinAllowed");
   }

   public void setClientCheckinAllowed(Boolean value) {
      setBoolean("ClientCheckinAllowed", value);
   }

   public Boolean getClientReplicationAllowed() {
      return getBoolean("ClientReplicationAllowed");
   }

   public void setClientReplicationAllowed(Boolean value) {
      setBoolean("ClientReplicationAllowed", value);
   }

   public Boolean getEndpointAllowed() {
      return getBoolean("EndpointAllowed");
   }

   public void setEndpointAllowed(Boolean value) {
      setBoolean("EndpointAllowed", value);
   }

   public Boolean getDestroyOnCheckin() {
      return getBoolean("DestroyOnCheckin");
   }

   public void setDestroyOnCheckin(Boolean value) {
      setBoolean("DestroyOnCheckin", value);
   }

   public Boolean getDestroyOnInvalidSession() {
      return getBoolean("DestroyOnInvalidSession");
   }

   public void setDestroyOnInvalidSession(Boolean value) {
      setBoolean("DestroyOnInvalidSession", value);
   }

   public Integer getTargetReplicationFrequency() {
      return getInteger("TargetReplicationFrequency");
   }

   public void setTargetReplicationFrequency(Integer value) {
      setInteger("TargetReplicationFrequency", value);
   }

   public Boolean getUserDeferrableReplication() {
      return getBoolean("UserDeferrableReplication");
   }

   public void setUserDeferrableReplication(Boolean value) {
      setBoolean("UserDeferrableReplication", value);
   }

   /**
    * Stored as the constant's name. getEnum uses Enum.valueOf, which throws for a stored name that
    * matches no constant, whereas fromId returns null.
    */
   public DisksReplicatedType getDisksReplicated() {
      return getEnum(DisksReplicatedType.class, "DisksReplicated");
   }

   public void setDisksReplicated(DisksReplicatedType value) {
      setEnum("DisksReplicated", value);
   }

   /**
    * Every key that has an accessor appears here, so a global policy created from this map sets
    * all eleven values.
    */
   protected Map<String, String> defaults() {
      Map<String, String> d = new LinkedHashMap<String, String>();
      // Values are strings as stored; Boolean.valueOf and Integer.valueOf read them back, so "7"
      // becomes 7 and "false" becomes false.
      d.put("OfflineAllowed", "false");
      d.put("OfflineCacheLifetime", "7");
      d.put("ClientRollbackAllowed", "true");
      d.put("ClientCheckinAllowed", "true");
      d.put("ClientReplicationAllowed", "true");
      d.put("EndpointAllowed", "true");
      d.put("DestroyOnCheckin", "false");
      d.put("DestroyOnInvalidSession", "false");
      d.put("TargetReplicationFrequency", "720");
      d.put("UserDeferrableReplication", "true");
      d.put("DisksReplicated", "user");
      return d;
   }
}
