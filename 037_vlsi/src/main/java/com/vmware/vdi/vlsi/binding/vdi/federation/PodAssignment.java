/*
 * Declares the remote pod-assignment service, where each assignment ties a user or group to a pod
 * and optionally to a global entitlement or a global application entitlement. get and getInfos
 * look up assignments by PodAssignmentId and complete their Future with PodAssignmentInfo records,
 * each wrapping an id, a PodAssignmentData payload and an optional refId. delete and
 * deletePodAssignments remove one assignment or many and complete with Void. Both delete methods
 * carry @internal, and only the batch delete declares a fault, PartialFailureFault. Both data
 * classes extend DynamicDataImpl and print in propertyOrder, with the data record nested inside
 * the info record's output.
 */
package com.vmware.vdi.vlsi.binding.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version20;
import com.vmware.vdi.vlsi.binding.vdi.version.version3;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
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
 * Pod Assignment Service.
 */
@fullyQualifiedVmodlName("vdi.federation.PodAssignment")
@managed
@versionClass(version1.class)
@wsdlName("PodAssignment")
public interface PodAssignment extends com.vmware.vim.binding.vmodl.ManagedObject {
   /**
    * Get PodAssignment
    *
    * @param id AssignmentId
    * @param operationReturn Information about Pod Assignment Id.
    */
   @wsdlName("PodAssignment_Get")
   @versionClass(version1.class)
   public void get(
      @name("id") @versionClass(version1.class) com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId id,
      Future<com.vmware.vdi.vlsi.binding.vdi.federation.PodAssignment.PodAssignmentInfo> operationReturn
  );

   /**
    * Get Info of a PodAssignment list for given ids
    *
    * @param ids AssignmentId list for which info is needed
    * @param operationReturn Information about a list of PodAssignment 
    */
   @wsdlName("PodAssignment_GetInfos")
   @versionClass(version1.class)
   @list
   public void getInfos(
      @name("ids") @versionClass(version1.class) @list com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId[] ids,
      @list Future<com.vmware.vdi.vlsi.binding.vdi.federation.PodAssignment.PodAssignmentInfo[]> operationReturn
  );

   /**
    * Delete A Pod Assignment
    *
    * @param id AssignmentId to be deleted.
    */
   @wsdlName("PodAssignment_Delete")
   @versionClass(version1.class)
   @internal
   public void delete(
      @name("id") @versionClass(version1.class) com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId id,
      Future<Void> operationReturn
  );

   /**
    * Delete Pod Assignments
    *
    * @param podAssignmentIds PodAssignmentId list to be deleted
    *
    * @param operationReturn Nothing
    */
   @wsdlName("PodAssignment_DeletePodAssignments")
   @versionClass(version1.class)
   @internal
   @faults({
         "PartialFailureFault"
   })
   public void deletePodAssignments(
      @name("ids") @versionClass(version1.class) @list com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId[] podAssignmentIds,
      Future<Void> operationReturn
  );

   /**
    * This object holds the data of Pod Assignment.
    */
   @versionClass(version1.class)
   @wsdlName("PodAssignmentData")
   @data
   @propertyOrder({
         "user", "pod", "globalEntitlement", "globalApplicationEntitlement"
   })
   public static class PodAssignmentData extends DynamicDataImpl {
      // Fixed at 1L. Under Java serialization, changing it breaks reading PodAssignmentData bytes
      // written with the old value.
      private static final long serialVersionUID = 1L;

      // user and pod have no @optional on their getters, so a complete record needs both; the
      // fields are public and can also be set without the setters.
      public com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId user;
      public com.vmware.vdi.vlsi.binding.vdi.entity.PodId pod;
      // Both entitlement links are @optional, and nothing in this class stops a record from having
      // both set or neither.
      public com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId globalEntitlement;
      public com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId globalApplicationEntitlement;

      // Leaves all four links null; the setters or public fields fill them in afterwards.
      public PodAssignmentData() {
      }

      // Parameter order matches propertyOrder (user, pod, globalEntitlement,
      // globalApplicationEntitlement). Swapping the two entitlement ids still fails to compile
      // because their types differ.
      public PodAssignmentData(
         com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId user,
         com.vmware.vdi.vlsi.binding.vdi.entity.PodId pod,
         com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId globalEntitlement,
         com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId globalApplicationEntitlement
     ) {
         this.user = user;
         this.pod = pod;
         this.globalEntitlement = globalEntitlement;
         this.globalApplicationEntitlement = globalApplicationEntitlement;
      }

      /**
       * user - Id of User for whom assignment is created.
       */
      @versionClass(version1.class)
      public com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId getUser() {
         return this.user;
      }

      @versionClass(version1.class)
      public void setUser(com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId user) {
         this.user = user;
      }

      /**
       * pod - Id of Pod to which a user will be assigned.
       */
      @versionClass(version1.class)
      public com.vmware.vdi.vlsi.binding.vdi.entity.PodId getPod() {
         return this.pod;
      }

      @versionClass(version1.class)
      public void setPod(com.vmware.vdi.vlsi.binding.vdi.entity.PodId pod) {
         this.pod = pod;
      }

      /**
       * globalEntitlement - Id of globalEntitlement for which pod assignment is tied with.
       */
      @optional
      @versionClass(version1.class)
      public com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId getGlobalEntitlement() {
         return this.globalEntitlement;
      }

      @optional
      @versionClass(version1.class)
      public void setGlobalEntitlement(
            com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId globalEntitlement) {
         this.globalEntitlement = globalEntitlement;
      }

      /**
       * Global application entitlement Id, if tied with pod assignment.
       */
      @optional
      @versionClass(version3.class)
      public com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId getGlobalApplicationEntitlement() {
         return this.globalApplicationEntitlement;
      }

      // Tagged version3 while the other three properties are version1; data handled under older
      // version classes should expect this link to be null.
      @optional
      @versionClass(version3.class)
      public void setGlobalApplicationEntitlement(
         com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId globalApplicationEntitlement) {
         this.globalApplicationEntitlement = globalApplicationEntitlement;
      }

      // Prints dynamicType and dynamicProperty first, then the four links in propertyOrder, one
      // per line indented by three spaces.
      @Override
      public String toString() {
         // 240 is only an initial capacity; the builder grows as needed.
         StringBuilder builder = new StringBuilder(240);
         builder.append("(vdi.federation.PodAssignmentData) {\n");
         builder.append("   ");
         builder.append("dynamicType = ");
         builder.append(getDynamicType());
         builder.append(",\n");
         builder.append("   ");
         builder.append("dynamicProperty = ");
         // A null dynamicProperty prints null. A non-empty one prints each element on its own
         // six-space line, with a comma after every element but the last.
         if (getDynamicProperty() == null) {
             builder.append("null");
         } else {
             builder.append("(vmodl.DynamicProperty) [\n");
             for (int i = 0; i < getDynamicProperty().length; ++i) {
                 builder.append("      ");
                 builder.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                 if (i < getDynamicProperty().length - 1) builder.append(",");
                 builder.append("\n");
             }
             builder.append("   ");
             builder.append("]");
         }
         builder.append(",\n");
         builder.append("   ");
         // Each link is a single id, so it goes through StringUtil.indent with false; a null link
         // prints the literal null instead.
         builder.append("user = ");
         if (getUser() == null) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent("" + getUser(), false));
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("pod = ");
         if (getPod() == null) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent("" + getPod(), false));
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("globalEntitlement = ");
         if (getGlobalEntitlement() == null) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent("" + getGlobalEntitlement(), false));
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("globalApplicationEntitlement = ");
         if (getGlobalApplicationEntitlement() == null) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent("" + getGlobalApplicationEntitlement(), false));
         }
         // The final property ends with a bare newline and no comma before the closing brace.
         builder.append("\n");
         builder.append("}");
         return builder.toString();
      }

   }

   /**
    * Pod Assignment Object detail.
    */
   @versionClass(version1.class)
   @wsdlName("PodAssignmentInfo")
   @data
   @propertyOrder({
         "id", "data", "refId"
   })
   public static class PodAssignmentInfo extends DynamicDataImpl {
      // Fixed at 1L. Under Java serialization, changing it breaks reading PodAssignmentInfo bytes
      // written with the old value.
      private static final long serialVersionUID = 1L;

      public com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId id;
      // Holds the full PodAssignmentData record, so one info object carries the assignment's id
      // and all of its links.
      public com.vmware.vdi.vlsi.binding.vdi.federation.PodAssignment.PodAssignmentData data;
      // Optional reference string tagged version20 on its accessors; it may stay null.
      public String refId;

      public PodAssignmentInfo() {
      }

      // data is stored by reference, not copied, so later changes to that PodAssignmentData object
      // show through this info record.
      public PodAssignmentInfo(
            com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId id,
            com.vmware.vdi.vlsi.binding.vdi.federation.PodAssignment.PodAssignmentData data,
            String refId) {
         this.id = id;
         this.data = data;
         this.refId = refId;
      }

      /**
       * id - Id of a Pod Assignment
       */
      @versionClass(version1.class)
      public com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId getId() {
         return this.id;
      }

      @versionClass(version1.class)
      public void setId(com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId id) {
         this.id = id;
      }

      /**
       * data - Pod Assignment Data fields.
       */
      @versionClass(version1.class)
      public com.vmware.vdi.vlsi.binding.vdi.federation.PodAssignment.PodAssignmentData getData() {
         return this.data;
      }

      @versionClass(version1.class)
      public void setData(
            com.vmware.vdi.vlsi.binding.vdi.federation.PodAssignment.PodAssignmentData data) {
         this.data = data;
      }

      /**
       * refId - optional reference id.
       */
      @optional
      @versionClass(version20.class)
      public String getRefId() {
         return this.refId;
      }

      @optional
      @versionClass(version20.class)
      public void setRefId(String refId) {
         this.refId = refId;
      }

      // Prints dynamicType, dynamicProperty, id, data and refId in that order, matching
      // propertyOrder after the dynamic fields.
      @Override
      public String toString() {
         // 200 is only a starting capacity. A nested data record makes the text longer, and the
         // builder grows to fit.
         StringBuilder builder = new StringBuilder(200);
         builder.append("(vdi.federation.PodAssignmentInfo) {\n");
         builder.append("   ");
         builder.append("dynamicType = ");
         builder.append(getDynamicType());
         builder.append(",\n");
         builder.append("   ");
         builder.append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               builder.append("      ");
               builder.append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) builder.append(",");
               builder.append("\n");
            }
            builder.append("   ");
            builder.append("]");
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("id = ");
         if (getId() == null) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent("" + getId(), false));
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("data = ");
         // A null data prints null. Otherwise the data record's own multi-line toString is passed
         // through StringUtil.indent with false, so its braces and fields appear inside this
         // record's output.
         if (getData() == null) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent("" + getData(), false));
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("refId = ");
         // refId is appended directly, so an unset value prints as the text null. It ends with a
         // bare newline, so no comma comes before the closing brace.
         builder.append(getRefId());
         builder.append("\n");
         builder.append("}");
         return builder.toString();
      }

   }
}
