/*
 * Provides typed path-name holders for four JWT-related binding types. Each nested class extends
 * CName, parameterized by its binding type, and holds one CName per binding field. A constructor
 * hands the parent path, or "" when it is null, to CName. It then builds each child's name as the
 * parent plus a dot plus the field name, so a root instance yields "token" and a parent of "info"
 * yields "info.token". None of these holders nests another, so names stay one level below whatever
 * parent the caller supplies.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.JwtToken;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.Calendar;

public class JwtTokenCName
{
   public static class JwtTokenGenerationSpecCName extends CName<JwtToken.JwtTokenGenerationSpec>
   {
      public final CName<Integer> validityTime;
      
      public JwtTokenGenerationSpecCName()
      {
         this(null);
      }
      
      @Deprecated
      public JwtTokenGenerationSpecCName(String parent)
      {
         // The super call must come first, so it receives the path before the dot is appended
         // below; null maps to the empty root path.
         super(parent != null ? parent : "");
         
         parent = parent != null ? parent + "." : "";

         this.validityTime = new CName<Integer>(parent + "validityTime");
      }
   }
   
   public static class JwtTokenDataCName extends CName<JwtToken.JwtTokenData>
   {
      public final CName<String> token;
      
      public JwtTokenDataCName()
      {
         this(null);
      }
      
      @Deprecated
      public JwtTokenDataCName(String parent)
      {
         super(parent != null ? parent : "");
         
         parent = parent != null ? parent + "." : "";

         this.token = new CName<String>(parent + "token");
      }
   }

   public static class JwtTokenInfoCName extends CName<JwtToken.JwtTokenInfo>
   {
      public final CName<String> token;
      public final CName<Calendar> expiryTime;

      public JwtTokenInfoCName()
      {
         this(null);
      }

      @Deprecated
      public JwtTokenInfoCName(String parent)
      {
         super(parent != null ? parent : "");

         parent = parent != null ? parent + "." : "";

         this.token = new CName<String>(parent + "token");
         this.expiryTime = new CName<Calendar>(parent + "expiryTime");
      }
   }

   public static class JwtPublicKeyInfoCName extends CName<JwtToken.JwtPublicKeyInfo>
   {
      public final CName<String> connectionServerName;
      public final CName<String[]> keys;

      public JwtPublicKeyInfoCName()
      {
         this(null);
      }

      @Deprecated
      public JwtPublicKeyInfoCName(String parent)
      {
         super(parent != null ? parent : "");

         parent = parent != null ? parent + "." : "";

         this.connectionServerName = new CName<String>(parent + "connectionServerName");
         this.keys = new CName<String[]>(parent + "keys");
      }
   }
}
