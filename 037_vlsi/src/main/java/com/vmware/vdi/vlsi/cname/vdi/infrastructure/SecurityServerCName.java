/*
 * Describes security server binding types as CName paths, all marked deprecated.
 * SecurityServerInfoCName owns a GeneralDataCName under "general" and a MessageSecurityDataCName
 * under "messageSecurity". Leaf names therefore come out as two-level paths such as
 * "general.externalURL" or "messageSecurity.messageSecurityMode". Each constructor hands its own
 * path to CName first, then builds children from that path plus a dot. The two child holders can
 * also be built alone with no parent.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SecurityServerId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.SecurityServer;
import com.vmware.vdi.vlsi.cname.CName;

@Deprecated
public class SecurityServerCName
{
   @Deprecated
   public static class SecurityServerInfoCName extends CName<SecurityServer.SecurityServerInfo>
   {
      /**
       * Shared root instance; its construction also builds both nested holders, so their paths
       * start with "general." and "messageSecurity.".
       */
      public static final SecurityServerInfoCName SECURITY_SERVER_INFO_CNAME =
            new SecurityServerInfoCName();

      public final CName<SecurityServerId> id;
      public final GeneralDataCName general;
      public final MessageSecurityDataCName messageSecurity;

      public SecurityServerInfoCName()
      {
         this(null);
      }

      @Deprecated
      public SecurityServerInfoCName(String parent)
      {
         super(parent != null ? parent : "");

         // Derived after super so the holder's own path stays undotted. With parent "ss", the id
         // becomes "ss.id" and the general holder's name field becomes "ss.general.name".
         parent = parent != null ? parent + "." : "";

         this.id = new CName<SecurityServerId>(parent + "id");
         this.general = new GeneralDataCName(parent + "general");
         this.messageSecurity = new MessageSecurityDataCName(parent + "messageSecurity");

      }
   }

   @Deprecated
   public static class GeneralDataCName extends CName<SecurityServer.GeneralData>
   {
      public final CName<String> name;
      public final CName<String> serverAddress;
      /**
       * Typed with ConnectionServerId, while connectionServerName below names a separate String
       * field; the two get distinct paths.
       */
      public final CName<ConnectionServerId> connectionServer;
      public final CName<String> version;
      public final CName<String> connectionServerName;
      public final CName<Boolean> pcoipSecureGatewayInstalled;
      public final CName<String> externalURL;
      public final CName<String> externalPCoIPURL;
      public final CName<String> auxillaryExternalPCoIPIPv4Address;
      public final CName<String> externalAppblastURL;

      public GeneralDataCName()
      {
         this(null);
      }

      @Deprecated
      public GeneralDataCName(String parent)
      {
         super(parent != null ? parent : "");

         // A null parent leaves children bare, for example "externalPCoIPURL"; any non-null
         // parent, empty included, is followed by a dot.
         parent = parent != null ? parent + "." : "";

         this.name = new CName<String>(parent + "name");
         this.serverAddress = new CName<String>(parent + "serverAddress");
         this.connectionServer = new CName<ConnectionServerId>(parent + "connectionServer");
         this.version = new CName<String>(parent + "version");
         this.connectionServerName = new CName<String>(parent + "connectionServerName");
         this.pcoipSecureGatewayInstalled = new CName<Boolean>(parent + "pcoipSecureGatewayInstalled");
         this.externalURL = new CName<String>(parent + "externalURL");
         this.externalPCoIPURL = new CName<String>(parent + "externalPCoIPURL");
         this.auxillaryExternalPCoIPIPv4Address = new CName<String>(parent + "auxillaryExternalPCoIPIPv4Address");
         this.externalAppblastURL = new CName<String>(parent + "externalAppblastURL");
      }
   }

   @Deprecated
   public static class MessageSecurityDataCName extends CName<SecurityServer.MessageSecurityData>
   {
      public final CName<String> messageSecurityMode;
      public final CName<Boolean> messageSecurityEnhancedModeSupported;

      public MessageSecurityDataCName()
      {
         this(null);
      }

      @Deprecated
      public MessageSecurityDataCName(String parent)
      {
         // Null maps to the empty root path, which is what the no-argument constructor relies on.
         super(parent != null ? parent : "");

         parent = parent != null ? parent + "." : "";

         this.messageSecurityMode = new CName<String>(parent + "messageSecurityMode");
         this.messageSecurityEnhancedModeSupported = new CName<Boolean>(parent + "messageSecurityEnhancedModeSupported");
      }
   }
}
