package com.vmware.vdi.adamwrapper.objects;

import java.util.List;

/**
 *  Class contains information about an LDAP instance replication with status details
 */
public class LDAPInstanceReplicationInfo {

   /**
    *  Possible replication statuses
    */
   public enum ReplicationStatus {
      /** The status indicates no problems and is represented by GREEN*/
      GREEN,
      /** The status indicates serious problems and is represented by RED */
      RED   
   }

   /**
    * Constructor
    * @param instanceName name of the instance we want to monitor.
    */
   public LDAPInstanceReplicationInfo(String instanceName) {
      this.instanceName = instanceName;
      this.error = false;
   }

   public String getInstanceName() {
      return instanceName;
   }

   /**
    * Compute the overall status of the LDAP replication on every connected server using
    * the replication status details. A GREEN status indicates no problems while a RED status
    * indicates severe errors or warnings in the replication status of at least one of the connected servers.
    *
    * @return combined overall status of the LDAP replication as a ReplicationStatus object.
    */
   public ReplicationStatus getStatus() {
      // An error set through setErrorMessage wins over every per-source status, so the result is
      // RED even when the source list is all GREEN or null.
      if (error) {
         return ReplicationStatus.RED;
      }

      ReplicationStatus overallStatus = ReplicationStatus.GREEN;
      // A null list and an empty list both give GREEN; one RED source is enough to make the whole
      // instance RED.
      if (replicationStatusBySrcList != null) {
         for(ReplicationStatusFromSource rs : replicationStatusBySrcList) {
            if (rs.getStatus() == ReplicationStatus.RED) {
               overallStatus = ReplicationStatus.RED;
               break;
            }
         }
      }

      return overallStatus;
   }

   public String getMessage() {
      return message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   /**
    * Sets the message and marks the instance as failed, so getStatus() returns RED from then on;
    * setMessage alone never changes the status.
    */
   public void setErrorMessage(String message) {
      this.error = true;
      this.message = message;
   }

   public List<ReplicationStatusFromSource> getReplicationStatusBySrcList() {
      return replicationStatusBySrcList;
   }

   /**
    * The list is stored as given, not copied, so later changes to it by the caller show up in
    * getStatus().
    */
   public void setReplicationStatusBySrcList(List<ReplicationStatusFromSource> replicationStatusBySrcList) {
      this.replicationStatusBySrcList = replicationStatusBySrcList;
   }

   /**
    * Replication status details consisting of the name of every LDAP instance (node or server)
    * replicating its entries to the current LDAP entry, the status associated with the replication on
    * this server and the status or error message (if present).
    */
   public static class ReplicationStatusFromSource {

      /**
       * The status may be null; getStatus() on the outer class treats a null status like GREEN,
       * since it only looks for RED.
       */
      public ReplicationStatusFromSource(String srcInstanceName, ReplicationStatus status, String message) {
         this.srcInstanceName = srcInstanceName;
         this.status = status;
         this.message = message;
      }

      public String getSrcInstanceName() {
         return srcInstanceName;
      }

      public ReplicationStatus getStatus() {
         return status;
      }

      public void setStatus(ReplicationStatus status) {
         this.status = status;
      }

      public String getMessage() {
         return message;
      }

      public void setMessage(String message) {
         this.message = message;
      }

      private String srcInstanceName;
      private ReplicationStatus status;
      private String message;       // Replication message
   }

   private String instanceName;     // Name of this LDAP instance (node or server)
   private List<ReplicationStatusFromSource> replicationStatusBySrcList;   // Replication status reported for each source instance
   private String message;          // Status message, or the error met while computing the replication status
   private boolean error;

}
