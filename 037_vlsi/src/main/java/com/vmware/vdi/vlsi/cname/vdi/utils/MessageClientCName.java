package com.vmware.vdi.vlsi.cname.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.MessageClientId;
import com.vmware.vdi.vlsi.binding.vdi.utils.MessageClient;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * This class contains helper classes that facilitate creating
 * CNames for the nested classes of class MessageClient.
 */
public class MessageClientCName {

   /**
    * This class facilitates creating CNames for class MessageClient.MessageClientInfo.
    */
   public static class MessageClientInfoCName extends CName<MessageClient.MessageClientInfo> {
      public final CName<MessageClientId> id;
      public final CName<String> clientType;
      public final CName<String[]> pemCertificates;

      public MessageClientInfoCName() { this(null); }

      @Deprecated
      public MessageClientInfoCName(String parent) {
         // A null parent gives the root name ""; the member paths then have no prefix.
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.id = new CName<>(prefix + "id");
         this.clientType = new CName<>(prefix + "clientType");
         this.pemCertificates = new CName<>(prefix + "pemCertificates");
      }
   }
}
