package com.vmware.vdi.vlsi.server;

import com.vmware.vdi.vlsi.binding.vdi.version.version30;
import com.vmware.vim.vmomi.core.types.VmodlVersion;
import com.vmware.vim.vmomi.core.types.VmodlVersionMap;

/**
 * Server factory of the VmodlVersion.
 */
public class VersionFactory {

   /**
    * Returns the VmodlVersion for this server.
    *
    * @return
    *    VmodlVersion for this server
    */
   public static VmodlVersion get() {
      // The server always answers as version30; changing the version means changing this class
      // reference.
      return VmodlVersionMap.Factory.getVmodlVersionMap().getVersion(version30.class);
   }
}
