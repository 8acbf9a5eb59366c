/*
 * Names the fields of RCX server info and RCX client spec as CName paths, each built from the
 * parent path plus a dot plus the field name. The two holders are independent, since neither nests
 * the other. Both declare a thumbprints field typed as an array of certificate thumbprints, named
 * "thumbprints" under their own parent.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.RCXServerId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.RCX;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;
import com.vmware.vdi.vlsi.cname.CName;

public class RCXCName
{
   public static class RCXServerInfoCName extends CName<RCX.RCXServerInfo>
   {
      public final CName<RCXServerId> id;
      public final CName<String> host;
      public final CName<Certificate.CertificateThumbprint[]> thumbprints;
      public final CName<Integer> port;
      public final CName<String> status;
      public final CName<String> version;

      public RCXServerInfoCName()
      {
         this(null);
      }

      @Deprecated
      public RCXServerInfoCName(String parent)
      {
         // Null becomes the empty root path; a parent of "rcx" would give this object "rcx" and
         // its port "rcx.port".
         super(parent != null ? parent : "");

         parent = parent != null ? parent + "." : "";

         this.id = new CName<RCXServerId>(parent + "id");
         this.host = new CName<String>(parent + "host");
         // The array gets one name for the whole field; there is no per-element path.
         this.thumbprints = new CName<Certificate.CertificateThumbprint[]>(parent + "thumbprints");
         this.port = new CName<Integer>(parent + "port");
         this.status = new CName<String>(parent + "status");
         this.version = new CName<String>(parent + "version");
      }
   }

   public static class RCXClientSpecCName extends CName<RCX.RCXClientSpec>
   {
     public final CName<String> name;
     public final CName<Certificate.CertificateThumbprint[]> thumbprints;
     public final CName<String> address;

     public RCXClientSpecCName()
     {
        this(null);
     }

     @Deprecated
     public RCXClientSpecCName(String parent)
     {
        super(parent != null ? parent : "");

        parent = parent != null ? parent + "." : "";

        this.name = new CName<String>(parent + "name");
        this.thumbprints = new CName<Certificate.CertificateThumbprint[]>(parent + "thumbprints");
        this.address = new CName<String>(parent + "address");
     }
   }
}
