/*
 * Declares the remote Pod service and its PodInfo record. get, list and update each take a Future
 * that the implementation completes, and the default methods at the end wrap each one in a
 * BlockingFuture so a caller gets a plain return value. get returns one PodInfo for a PodId, and
 * list returns an array of them. update applies MapEntry field updates to one pod and completes
 * with Void. PodInfo is a DynamicDataImpl whose ten properties follow the order in propertyOrder;
 * the full constructor and toString use the same order. Getter annotations mark which properties
 * are optional and which version class tags them.
 */
package com.vmware.vdi.vlsi.binding.vdi.federation;

import com.vmware.vim.vmomi.core.impl.BlockingFuture;

import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodEndpointId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version14;
import com.vmware.vdi.vlsi.binding.vdi.version.version20;
import com.vmware.vdi.vlsi.binding.vdi.version.version3;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Service for managing Pod information
 */
@fullyQualifiedVmodlName("vdi.federation.Pod")
@managed
@versionClass(version1.class)
@wsdlName("Pod")
public interface Pod extends com.vmware.vim.binding.vmodl.ManagedObject {
   /**
    * Get a Pod.
    *
    * @param id
    *           pod id.
    *
    * @param operationReturn
    *           instance of Pod on method successful completion.
    *
    * @throws EntityNotFound
    */
   @versionClass(version1.class)
   @wsdlName("Pod_Get")
   @faults({
         "EntityNotFound", "InvalidState"
   })
   public void get(@name("id") @versionClass(version1.class) PodId id,
         Future<com.vmware.vdi.vlsi.binding.vdi.federation.Pod.PodInfo> operationReturn);

   /**
    * List Pods.
    *
    * @param operationReturn
    *           Pods on method successful completion.
    */
   @versionClass(version1.class)
   @wsdlName("Pod_List")
   @list
   @faults("InvalidState")
   public void list(
         @optional @list Future<com.vmware.vdi.vlsi.binding.vdi.federation.Pod.PodInfo[]> operationReturn);

   /**
    * Apply field updates to a Pod
    *
    * @param id
    *           pod id
    *
    * @param updates
    *           field updates to be applied
    *
    * @param operationReturn
    *           on method successful completion.
    *
    * @throws EntityNotFound
    */
   @versionClass(version1.class)
   @wsdlName("Pod_Update")
   @faults({
         "EntityNotFound", "InvalidRequest", "InvalidState"
   })
   public void update(
         @name("id") @versionClass(version1.class) PodId id,
         @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
         Future<Void> operationReturn);

   /**
    * Pod information record.
    */
   @versionClass(version1.class)
   @wsdlName("PodInfo")
   @data
   @propertyOrder({
         "id", "site", "displayName", "description", "localPod", "endpoints", "activeGlobalEntitlements", "activeGlobalApplicationEntitlements", "cloudManaged", "refId"
   })
   public static class PodInfo extends DynamicDataImpl {
      // Fixed at 1L. Under Java serialization, changing it makes PodInfo bytes written with the
      // old value fail to deserialize.
      private static final long serialVersionUID = 1L;

      /**
       * id
       */
      public PodId id;

      /**
       * site
       */
      public SiteId site;

      /**
       * displayName
       */
      public String displayName;

      /**
       * description
       */
      public String description;

      /**
       * localPod
       */
      public boolean localPod;

      /**
       * endpoints
       */
      public com.vmware.vdi.vlsi.binding.vdi.entity.PodEndpointId[] endpoints;

      /**
       * activeGlobalEntitlements
       */
      public com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId[] activeGlobalEntitlements;

      /**
       * activeGlobalApplicationEntitlements
       */
      public com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId[] activeGlobalApplicationEntitlements;

      /**
       * Flag telling whether the pod is managed by cloud.
       */
      public Boolean cloudManaged;

      /**
       * refId - optional reference id.
       */
      public String refId;

      // Leaves every reference field null and localPod false; callers fill the record through the
      // setters or the public fields afterwards.
      public PodInfo() {
      }

      // Parameters follow propertyOrder exactly, so adding a property means updating this list,
      // the annotation and toString together to keep one order.
      public PodInfo(
            PodId id,
            SiteId site,
            String displayName,
            String description,
            boolean localPod,
            PodEndpointId[] endpoints,
            GlobalEntitlementId[] activeGlobalEntitlements,
            GlobalApplicationEntitlementId[] activeGlobalApplicationEntitlements,
            Boolean cloudManaged,
            String refId) {
         this.id = id;
         this.site = site;
         this.displayName = displayName;
         this.description = description;
         // localPod is a primitive boolean, so unlike cloudManaged it has no null state; an unset
         // value reads as false.
         this.localPod = localPod;
         // Arrays are stored as given, not copied, so the caller and this record share them and
         // later edits to the array show through.
         this.endpoints = endpoints;
         this.activeGlobalEntitlements = activeGlobalEntitlements;
         this.activeGlobalApplicationEntitlements = activeGlobalApplicationEntitlements;
         // cloudManaged is a boxed Boolean and may stay null, which matches the @optional on its
         // getters.
         this.cloudManaged = cloudManaged;
         this.refId = refId;
      }

      @versionClass(version1.class)
      public PodId getId() {
         return this.id;
      }

      @versionClass(version1.class)
      public void setId(PodId id) {
         this.id = id;
      }

      @versionClass(version1.class)
      public SiteId getSite() {
         return this.site;
      }

      @versionClass(version1.class)
      public void setSite(SiteId site) {
         this.site = site;
      }

      @versionClass(version1.class)
      public String getDisplayName() {
         return this.displayName;
      }

      @versionClass(version1.class)
      public void setDisplayName(String displayName) {
         this.displayName = displayName;
      }

      // description is @optional while displayName, id, site and localPod carry no such mark, so
      // only this string and the later properties are allowed to be absent.
      @optional
      @versionClass(version1.class)
      public String getDescription() {
         return this.description;
      }

      @optional
      @versionClass(version1.class)
      public void setDescription(String description) {
         this.description = description;
      }

      @versionClass(version1.class)
      public boolean isLocalPod() {
         return this.localPod;
      }

      @versionClass(version1.class)
      public void setLocalPod(boolean localPod) {
         this.localPod = localPod;
      }

      // Returns the stored array itself, which may be null because the property is @optional;
      // callers must check before reading its length.
      @list
      @optional
      @versionClass(version1.class)
      public PodEndpointId[] getEndpoints() {
         return this.endpoints;
      }

      @list
      @optional
      @versionClass(version1.class)
      public void setEndpoints(PodEndpointId[] endpoints) {
         this.endpoints = endpoints;
      }

      @list
      @optional
      @versionClass(version1.class)
      public GlobalEntitlementId[] getActiveGlobalEntitlements() {
         return this.activeGlobalEntitlements;
      }

      @list
      @optional
      @versionClass(version1.class)
      public void setActiveGlobalEntitlements(
            GlobalEntitlementId[] activeGlobalEntitlements) {
         this.activeGlobalEntitlements = activeGlobalEntitlements;
      }

      // Tagged version3 rather than version1 like the properties above it; code that handles older
      // version classes should expect this field to be null.
      @list
      @optional
      @versionClass(version3.class)
      public GlobalApplicationEntitlementId[] getActiveGlobalApplicationEntitlements() {
         return this.activeGlobalApplicationEntitlements;
      }

      @list
      @optional
      @versionClass(version3.class)
      public void setActiveGlobalApplicationEntitlements(
            GlobalApplicationEntitlementId[] activeGlobalApplicationEntitlements) {
         this.activeGlobalApplicationEntitlements = activeGlobalApplicationEntitlements;
      }

      // Deprecated twin of getCloudManaged that reads the same field. Both return a nullable
      // Boolean, so assigning the result to a boolean throws NullPointerException when the value
      // is unset.
      @optional
      @versionClass(version14.class)
      @Deprecated
      public Boolean isCloudManaged() {
         return this.cloudManaged;
      }

      @optional
      @versionClass(version14.class)
      public Boolean getCloudManaged() {
         return this.cloudManaged;
      }

      @optional
      @versionClass(version14.class)
      public void setCloudManaged(Boolean cloudManaged) {
         this.cloudManaged = cloudManaged;
      }

      // refId carries the version20 tag, the latest among these properties, and is optional, so
      // null is a normal value.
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

      // Builds a multi-line dump that starts with dynamicType and dynamicProperty and then lists
      // each property in propertyOrder, one per line, each indented by three spaces. Array
      // properties print a type tag, then one element per line indented by six spaces.
      @Override
      public String toString() {
         // 480 is only the starting capacity; the builder grows when the text is longer, for
         // example with many endpoints.
         StringBuilder builder = new StringBuilder(480);
         builder.append("(vdi.federation.PodInfo) {\n");
         builder.append("   ");
         builder.append("dynamicType = ");
         builder.append(getDynamicType());
         builder.append(",\n");
         builder.append("   ");
         builder.append("dynamicProperty = ");
         // A null array prints as the word null. An empty array prints its tag followed by an
         // empty bracket pair, because the loop body never runs.
         if (getDynamicProperty() == null) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               builder.append("      ");
               builder.append(StringUtil.indent("" + getDynamicProperty()[i], true));
               // A comma follows every element except the last. With two endpoints e0 and e1, i=0
               // gets e0 plus a comma and i=1 gets e1 alone, each followed by a newline.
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
            // A single id is passed through StringUtil.indent with false, while array elements use
            // true; "" + value turns the object into its string form first.
            builder.append(StringUtil.indent("" + getId(), false));
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("site = ");
         if (getSite() == null) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent("" + getSite(), false));
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("displayName = ");
         // Strings are appended directly, so a null displayName prints as the text null rather
         // than throwing.
         builder.append(getDisplayName());
         builder.append(",\n");
         builder.append("   ");
         builder.append("description = ");
         builder.append(getDescription());
         builder.append(",\n");
         builder.append("   ");
         builder.append("localPod = ");
         builder.append(isLocalPod());
         builder.append(",\n");
         builder.append("   ");
         builder.append("endpoints = ");
         if (getEndpoints() == null) {
            builder.append("null");
         } else {
            builder.append("(vdi.entity.PodEndpointId) [\n");
            for (int i = 0; i < getEndpoints().length; ++i) {
               builder.append("      ");
               builder.append(StringUtil.indent("" + getEndpoints()[i], true));
               if (i < getEndpoints().length - 1) builder.append(",");
               builder.append("\n");
            }
            builder.append("   ");
            builder.append("]");
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("activeGlobalEntitlements = ");
         if (getActiveGlobalEntitlements() == null) {
            builder.append("null");
         } else {
            builder.append("(vdi.entity.GlobalEntitlementId) [\n");
            for (int i = 0; i < getActiveGlobalEntitlements().length; ++i) {
               builder.append("      ");
               builder.append(StringUtil.indent("" + getActiveGlobalEntitlements()[i], true));
               if (i < getActiveGlobalEntitlements().length - 1) builder.append(",");
               builder.append("\n");
            }
            builder.append("   ");
            builder.append("]");
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("activeGlobalApplicationEntitlements = ");
         if (getActiveGlobalApplicationEntitlements() == null) {
            builder.append("null");
         } else {
            builder.append("(vdi.entity.GlobalApplicationEntitlementId) [\n");
            for (int i = 0; i < getActiveGlobalApplicationEntitlements().length; ++i) {
               builder.append("      ");
               builder.append(StringUtil.indent("" + getActiveGlobalApplicationEntitlements()[i], true));
               if (i < getActiveGlobalApplicationEntitlements().length - 1) builder.append(",");
               builder.append("\n");
            }
            builder.append("   ");
            builder.append("]");
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("cloudManaged = ");
         // Uses the deprecated isCloudManaged, which returns the same field as getCloudManaged; a
         // null value prints as null.
         builder.append(isCloudManaged());
         builder.append(",\n");
         builder.append("   ");
         builder.append("refId = ");
         builder.append(getRefId());
         // The last property ends with a bare newline instead of ",\n", so the closing brace is
         // not preceded by a trailing comma.
         builder.append("\n");
         builder.append("}");
         return builder.toString();
      }
   }

    /** Synchronous form: waits for the result of {@link #list}. */
    default PodInfo[] list() {
        // A fresh future for each call, so concurrent synchronous calls never share a result.
        BlockingFuture<PodInfo[]> f = new BlockingFuture<>();
        // The asynchronous overload receives the future and is the only thing that completes it;
        // get then yields that value.
        list(f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #get}. */
    default PodInfo get(PodId id) {
        // Same pattern as list: the asynchronous get completes this future, and its PodInfo is
        // returned.
        BlockingFuture<PodInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(PodId id, MapEntry[] updates) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The Void result is thrown away; the call is kept so this method returns only after
        // update has finished.
        f.get();
    }
}
