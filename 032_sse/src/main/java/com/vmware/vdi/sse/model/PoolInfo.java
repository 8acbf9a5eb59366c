/*
 * Copies a desktop pool's settings from a PoolInformation object into private fields and can
 * render itself as JSON with Gson. The copying constructor accepts null and then leaves every
 * field at its Java default, which is also what the empty constructor produces. There are no
 * setters, so values come only from construction. serialize writes the fields under their Java
 * names, so renaming a field changes the corresponding JSON key.
 */
package com.vmware.vdi.sse.model;

import com.google.gson.Gson;
import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.desktoptracker.PoolType;
import com.vmware.vdi.sse.util.SseUtil;

/*
 * Helper class to map PoolInformation to a JSON string.
 */
public class PoolInfo{
   /**
    * Filled from the pool's name, not from a separate identifier.
    */
   private String id;
   private PoolType type;
   private boolean multiSessionAllowed;
   private String rdsMaxSessions;
   private String postProvisionState;
   private int vmHeadroomCount;
   private int vmMaximumCount;
   private int vmMinimumCount;
   private boolean markedForDelete;
   private String vmFolder;
   private String vmPowerPolicy;
   private String vmDeletePolicy;
   private String vmTemplateName;
   private String vcId;
   private String vmResourcePool;
   /**
    * Exposed by both getErrors and getError, which return the same value.
    */
   private String error;
   private boolean isCloudManaged;
   private String displayName;
   private boolean isDisabled;
   /**
    * Copied from isProvisioningSuspendedOnErrorEnabled, so "disabled" here mirrors that
    * suspended-on-error setting.
    */
   private boolean isProvisioningDisabledOnError;
   private boolean isCollaborationEnabled;
   private String guid;

   public PoolInfo(PoolInformation poolInformation){
      // With null input, id, strings and type stay null, counts stay 0 and flags stay false, so
      // the result cannot be told apart from a pool whose values really are zero or false.
      if (poolInformation != null) {
         this.id = poolInformation.getName();
         this.guid = poolInformation.getDesktopPoolObjectGUID();
         this.type = poolInformation.getPoolType();
         this.multiSessionAllowed = poolInformation.getMultiSessionAllowed();
         this.rdsMaxSessions = poolInformation.getRdsMaxSessions();
         this.postProvisionState = poolInformation.getPostProvisionState();
         this.vmHeadroomCount = poolInformation.getVmHeadroomCount();
         this.vmMaximumCount = poolInformation.getVmMaximumCount();
         this.vmMinimumCount = poolInformation.getVmMinimumCount();
         this.markedForDelete = poolInformation.getMarkedForDelete();
         this.vmFolder = poolInformation.getVmFolder();
         this.vmPowerPolicy = poolInformation.getVmPowerPolicy();
         this.vmDeletePolicy = poolInformation.getVmDeletePolicy();
         this.vmTemplateName = poolInformation.getVmTemplateName();
         // Unlike the other string fields, which are copied verbatim, vcId is derived through
         // SseUtil.cnFromDn from the VC DN.
         this.vcId = SseUtil.cnFromDn(poolInformation.getVmVCDN());
         this.vmResourcePool = poolInformation.getVmResourcePool();
         this.error = poolInformation.getErrors();
         this.isCloudManaged = poolInformation.isCloudManaged();
         this.displayName = poolInformation.getDisplayName();
         this.isDisabled = poolInformation.isDisabled();
         this.isProvisioningDisabledOnError = poolInformation.isProvisioningSuspendedOnErrorEnabled();
         this.isCollaborationEnabled = poolInformation.isCollaborationEnabled();
      }
   }

   /**
    * Leaves every field at its default, the same result as passing null to the other constructor.
    */
   public PoolInfo(){
   }

   public String getId() {
      return id;
   }

   public PoolType getType(){
      return type;
   }

   public boolean isMultiSessionAllowed() {
      return multiSessionAllowed;
   }

   public String getRdsMaxSessions() {
      return rdsMaxSessions;
   }

   public String getPostProvisionState() {
      return postProvisionState;
   }

   public int getVmHeadroomCount() {
      return vmHeadroomCount;
   }

   public int getVmMaximumCount() {
      return vmMaximumCount;
   }

   public int getVmMinimumCount() {
      return vmMinimumCount;
   }

   public boolean isMarkedForDelete() {
      return markedForDelete;
   }

   public String getVmFolder() {
      return vmFolder;
   }

   public String getVmPowerPolicy() {
      return vmPowerPolicy;
   }

   public String getVmDeletePolicy() {
      return vmDeletePolicy;
   }

   public String getVmTemplateName() {
      return vmTemplateName;
   }

   public String getVcId() {
      return vcId;
   }

   public String getVmResourcePool() {
      return vmResourcePool;
   }

   public String getErrors() { return error; }

   public boolean isCloudManaged() {
      return isCloudManaged;
   }

   public String getDisplayName() {
      return displayName;
   }

   public boolean isDisabled() {
      return isDisabled;
   }

   public boolean isProvisioningDisabledOnError() {
      return isProvisioningDisabledOnError;
   }

   public boolean isCollaborationEnabled() {
      return isCollaborationEnabled;
   }

   /**
    * Creates a new default Gson on each call and serializes this object's fields by name; Gson's
    * defaults omit null fields, so a pool built from null serializes to only its zero counts and
    * false flags.
    */
   public String serialize() {
      Gson gson = new Gson();
      return gson.toJson(this);
   }

   public String getError() {
      return error;
   }

   public String getGuid() {
      return this.guid;
   }
}
