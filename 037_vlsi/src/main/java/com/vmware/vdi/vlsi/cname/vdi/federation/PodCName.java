/*
 * Builds typed dotted property paths for the pod info bean. Each member is a plain CName, so the
 * tree is one level deep: with no prefix the names are the bare field names, and with prefix "p"
 * they read "p.site" and so on. A shared instance built without a prefix covers the root case.
 */
package com.vmware.vdi.vlsi.cname.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodEndpointId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.federation.Pod;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * Constant names for {@link Pod} classes 
 */
public class PodCName {
   public static class PodInfoCName extends CName<Pod.PodInfo> {
      /**
       * Shared root created once at class initialization; its names carry no prefix, e.g.
       * "localPod" or "activeGlobalEntitlements".
       */
      public static final PodInfoCName POD_INFO_CNAME = new PodInfoCName();

      /* id */
      public final CName<PodId> id;
      /* site */
      public final CName<SiteId> site;
      /* display name */
      public final CName<String> displayName;
      /* description */
      public final CName<String> description;
      /* local pod */
      public final CName<Boolean> localPod;
      /* endpoints */
      public final CName<PodEndpointId[]> endpoints;
      /* active global entitlements */
      public final CName<GlobalEntitlementId[]> activeGlobalEntitlements;
      /* active global application entitlements */
      public final CName<GlobalApplicationEntitlementId[]> activeGlobalApplicationEntitlements;
      /* cloud managed */
      public final CName<Boolean> cloudManaged;
      /* reference id */
      public final CName<String> refId;

      public PodInfoCName() {
         this(null);
      }

      @Deprecated
      public PodInfoCName(String prefix) {
         // The own name takes the raw prefix, and null becomes "", before the prefix is turned
         // into the member form.
         super(prefix == null ? "" : prefix);
         // Appends "." only when a prefix exists, so "p" gives "p.endpoints" while null gives
         // "endpoints".
         prefix = prefix == null ? "" : prefix + ".";
         this.id = new CName<>(prefix + "id");
         this.site = new CName<>(prefix + "site");
         this.displayName = new CName<>(prefix + "displayName");
         this.description = new CName<>(prefix + "description");
         this.localPod = new CName<>(prefix + "localPod");
         this.endpoints = new CName<>(prefix + "endpoints");
         this.activeGlobalEntitlements = new CName<>(prefix + "activeGlobalEntitlements");
         this.activeGlobalApplicationEntitlements = new CName<>(prefix + "activeGlobalApplicationEntitlements");
         this.cloudManaged = new CName<>(prefix + "cloudManaged");
         this.refId = new CName<>(prefix + "refId");
      }
   }
}
