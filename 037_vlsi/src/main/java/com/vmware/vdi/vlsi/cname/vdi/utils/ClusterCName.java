package com.vmware.vdi.vlsi.cname.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.utils.Cluster;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * This class contains helper classes that facilitate creating
 * CNames for the nested classes of class Cluster.
 */
public class ClusterCName {

   /**
    * This class facilitates creating CNames for class Cluster.KeyInfo.
    */
   public static class KeyInfoCName extends CName<Cluster.KeyInfo> {
      public final CName<String> key;
      public final CName<String> keyId;

      public KeyInfoCName() { this(null); }

      @Deprecated
      public KeyInfoCName(String parent) {
         // A null parent becomes "", so key and keyId are then the bare names "key" and "keyId".
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.key = new CName<>(prefix + "key");
         this.keyId = new CName<>(prefix + "keyId");
      }
   }
}
