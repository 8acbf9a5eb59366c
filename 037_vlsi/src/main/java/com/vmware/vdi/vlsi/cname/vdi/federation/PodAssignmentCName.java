/*
 * Builds typed dotted property paths for the pod assignment beans. The Info class holds leaf names
 * for id and refId and a nested Data name object, whose members name the user, pod and entitlement
 * ids. Nesting passes "data" as the Data prefix, giving paths like "data.pod", and the shared Info
 * instance is built without a prefix.
 */
package com.vmware.vdi.vlsi.cname.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodAssignment;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * Constant names for {@link PodAssignment} classes 
 */
public class PodAssignmentCName {
   /**
    * Names for the Data bean's four id-valued members; built alone with no prefix they are bare,
    * such as "user".
    */
   public static class PodAssignmentDataCName extends CName<PodAssignment.PodAssignmentData> {
      /* pod assignment user */
      public final CName<UserOrGroupId> user;
      /* pod assignment pod */
      public final CName<PodId> pod;
      /* pod assignment global entitlement */
      public final CName<GlobalEntitlementId> globalEntitlement;
      /* pod assignment global application entitlement */
      public final CName<GlobalApplicationEntitlementId> globalApplicationEntitlement;

      public PodAssignmentDataCName() {
         this(null);
      }

      @Deprecated
      public PodAssignmentDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.user = new CName<>(prefix + "user");
         this.pod = new CName<>(prefix + "pod");
         this.globalEntitlement = new CName<>(prefix + "globalEntitlement");
         this.globalApplicationEntitlement = new CName<>(prefix + "globalApplicationEntitlement");
      }
   }

   /**
    * Root of the pod assignment name tree; only its data member is itself a name object, so paths
    * go at most one level deep, e.g. "data.globalEntitlement".
    */
   public static class PodAssignmentInfoCName extends CName<PodAssignment.PodAssignmentInfo> {
      /**
       * Shared root built once at class initialization with no prefix, so its names read "id",
       * "refId" and "data.user".
       */
      public static final PodAssignmentInfoCName POD_ASSIGNMENT_INFO_CNAME = new PodAssignmentInfoCName();

      /* id */
      public final CName<PodAssignmentId> id;
      /* data */
      public final PodAssignmentDataCName data;
      /* reference id */
      public final CName<String> refId;

      public PodAssignmentInfoCName() {
         this(null);
      }

      @Deprecated
      public PodAssignmentInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.id = new CName<>(prefix + "id");
         // Data receives "data", or "p.data" when this object was given "p", and then appends its
         // own dot to reach "p.data.user".
         this.data = new PodAssignmentDataCName(prefix + "data");
         this.refId = new CName<>(prefix + "refId");
      }
   }
}
