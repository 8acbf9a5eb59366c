/*
 * Names the fields of a network proxy configuration detail as CName paths, one per binding field.
 * Each name is built by prefixing the field name with the parent path and a dot.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.NetworkProxyConfiguration;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.cname.CName;

public class NetworkProxyConfigurationCName
{
      public static class NetworkProxyConfigurationDetailCName extends
            CName<NetworkProxyConfiguration.NetworkProxyConfigurationDetail>
      {
   
         /**
          * Shared root instance built with a null parent, so its fields carry bare names such as
          * "networkProxyPort".
          */
         public static final NetworkProxyConfigurationDetailCName NETWORK_PROXY_CONFIGURATION_DETAIL_CNAME =
               new NetworkProxyConfigurationDetailCName();
   
         public final CName<Boolean> networkAutoProxy;
         public final CName<String> networkProxyHostname;
         public final CName<Integer> networkProxyPort;
         public final CName<String> networkProxyUsername;
         public final CName<SecureString> networkProxyPassword;
   
         /**
          * Delegates with null, producing the root form whose own path is empty.
          */
         public NetworkProxyConfigurationDetailCName()
         {
            this(null);
         }
   
         @Deprecated
         public NetworkProxyConfigurationDetailCName(String parent)
         {
            super(parent != null ? parent : "");
            // Any non-null parent, even an empty string, gets a dot appended here; only null
            // leaves the children unprefixed.
            parent = parent != null ? parent + "." : "";
            this.networkAutoProxy = new CName<Boolean>(parent + "networkAutoProxy");
            this.networkProxyHostname = new CName<String>(parent + "networkProxyHostname");
            this.networkProxyPort = new CName<Integer>(parent + "networkProxyPort");
            this.networkProxyUsername = new CName<String>(parent + "networkProxyUsername");
            this.networkProxyPassword = new CName<SecureString>(parent + "networkProxyPassword");
         }
   
      }
}
