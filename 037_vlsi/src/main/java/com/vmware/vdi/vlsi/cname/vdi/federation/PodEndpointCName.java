/*
 * Builds typed dotted property paths for the pod endpoint info bean; unlike most roots in this
 * package it keeps no shared instance, so callers build one, usually with the no-argument
 * constructor.
 */
package com.vmware.vdi.vlsi.cname.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.PodEndpointId;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodEndpoint;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * Constant names for {@link PodEndpoint} classes 
 */
public class PodEndpointCName {
   public static class PodEndpointInfoCName extends CName<PodEndpoint.PodEndpointInfo> {
      /* id */
      public final CName<PodEndpointId> id;
      /* name */
      public final CName<String> name;
      /* server address */
      public final CName<String> serverAddress;
      /* enabled */
      public final CName<Boolean> enabled;
      /* reference id */
      public final CName<String> refId;

      /**
       * Null prefix: own name "" and members "id", "name", "serverAddress", "enabled", "refId".
       */
      public PodEndpointInfoCName() {
         this(null);
      }

      @Deprecated
      public PodEndpointInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.id = new CName<>(prefix + "id");
         this.name = new CName<>(prefix + "name");
         this.serverAddress = new CName<>(prefix + "serverAddress");
         this.enabled = new CName<>(prefix + "enabled");
         this.refId = new CName<>(prefix + "refId");
      }
   }
}
