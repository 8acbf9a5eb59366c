/*
 * Typed property names for the CEIP info and login-type spec records. Each constructor joins an
 * optional base path and a dot with the field name, and a null base gives unprefixed names.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.CEIP;
import com.vmware.vdi.vlsi.cname.CName;

public class CEIPCName {
   static public class CEIPInfoCName extends CName<CEIP.CEIPInfo>
   {
      public CEIPInfoCName()
      {
         this(null);
      }

      @Deprecated
      public CEIPInfoCName(String base)
      {
         super(base == null ? "" : base);
         String p = base == null ? "" : base + ".";
         enabled = new CName<>(p + "enabled");
         companySize = new CName<>(p + "companySize");
         geolocation = new CName<>(p + "geolocation");
         vertical = new CName<>(p + "vertical");
      }

      /**
       * Root instance shared by callers. It is declared after the constructor, but as a static
       * field it is created at class initialisation, before any caller can read it.
       */
      static public final CEIPInfoCName CEIP_INFO_CNAME = new CEIPInfoCName();
      public final CName<Boolean> enabled;
      public final CName<String> companySize;
      public final CName<String> geolocation;
      public final CName<String> vertical;
   }
   static public class CEIPLoginTypeSpecCName extends CName<CEIP.CEIPLoginTypeSpec>
   {
      public CEIPLoginTypeSpecCName()
      {
         this(null);

      }

      @Deprecated
      public CEIPLoginTypeSpecCName(String base)
      {
         super(base == null ? "" : base);
         String p = base == null ? "" : base + ".";
         type = new CName<>(p + "type");

      }

      public final CName<String> type;
   }
}
