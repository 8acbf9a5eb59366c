/*
 * Describes RADIUS authenticator binding types as trees of CName paths. The info and spec holders
 * each own one GeneralDataCName and two ServerDataCName instances, built with the parents
 * "general", "primaryServer" and "secondaryServer". Their leaf names therefore become two-level
 * paths such as "primaryServer.hostname". Each constructor gives CName its own path first, then
 * derives the dotted prefix for its children. GeneralDataCName and ServerDataCName can also stand
 * alone with a null parent. The info form adds id and refId, which the spec form lacks.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.RADIUSAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.RADIUSAuthenticator;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.cname.CName;

public class RADIUSAuthenticatorCName
{
   public static class RADIUSAuthenticatorInfoCName extends CName<RADIUSAuthenticator.RADIUSAuthenticatorInfo>
   {
      /**
       * Shared root instance; because it is created during class initialization, its nested
       * general and server holders are built then too, once per class load.
       */
      public static final RADIUSAuthenticatorInfoCName RADIUS_AUTHENTICATOR_INFO_CNAME =
            new RADIUSAuthenticatorInfoCName();
      
      public final CName<RADIUSAuthenticatorId> id;
      public final GeneralDataCName general;
      public final ServerDataCName primaryServer;
      public final ServerDataCName secondaryServer;
      public final CName<String> refId;

      public RADIUSAuthenticatorInfoCName()
      {
         this(null);
      }
      
      @Deprecated
      public RADIUSAuthenticatorInfoCName(String parent)
      {
         super(parent != null ? parent : "");
         
         // Reassigned only after super has taken the undotted path. A parent of "auth" gives this
         // object the path "auth" and secondaryServer the prefix "auth.secondaryServer", so its
         // maxAttempts becomes "auth.secondaryServer.maxAttempts".
         parent = parent != null ? parent + "." : "";

         this.id = new CName<RADIUSAuthenticatorId>(parent + "id");
         this.general = new GeneralDataCName(parent + "general");
         // Primary and secondary servers use the same holder type; only the parent string keeps
         // their leaf names apart, so these two literals must stay distinct.
         this.primaryServer = new ServerDataCName(parent + "primaryServer");
         this.secondaryServer = new ServerDataCName(parent + "secondaryServer");
         this.refId = new CName<String>(parent + "refId");
      }
   }

   public static class RADIUSAuthenticatorSpecCName extends CName<RADIUSAuthenticator.RADIUSAuthenticatorSpec>
   {
      public final GeneralDataCName general;
      public final ServerDataCName primaryServer;
      public final ServerDataCName secondaryServer;

      public RADIUSAuthenticatorSpecCName()
      {
         this(null);
      }
      
      @Deprecated
      public RADIUSAuthenticatorSpecCName(String parent)
      {
         super(parent != null ? parent : "");
         
         parent = parent != null ? parent + "." : "";

         // Uses the same parent strings as the info form, so a general or server field gets the
         // identical path in spec and info.
         this.general = new GeneralDataCName(parent + "general");
         this.primaryServer = new ServerDataCName(parent + "primaryServer");
         this.secondaryServer = new ServerDataCName(parent + "secondaryServer");
      }
   }

   public static class GeneralDataCName extends CName<RADIUSAuthenticator.GeneralData>
   {
      public final CName<String> label;
      public final CName<String> description;
      public final CName<String> userNameLabel;
      public final CName<String> passcodeLabel;

      public GeneralDataCName()
      {
         this(null);
      }
      
      @Deprecated
      public GeneralDataCName(String parent)
      {
         super(parent != null ? parent : "");
         
         parent = parent != null ? parent + "." : "";

         this.label = new CName<String>(parent + "label");
         this.description = new CName<String>(parent + "description");
         this.userNameLabel = new CName<String>(parent + "userNameLabel");
         this.passcodeLabel = new CName<String>(parent + "passcodeLabel");
      }
   }

   /**
    * Holds nine leaf names under whatever server prefix the caller passes; the class itself does
    * not know whether it is the primary or the secondary entry.
    */
   public static class ServerDataCName extends CName<RADIUSAuthenticator.ServerData>
   {
      public final CName<String> hostname;
      public final CName<Integer> authenticationPort;
      public final CName<Integer> accountingPort;
      public final CName<String> authenticationType;
      public final CName<SecureString> sharedSecret;
      public final CName<Integer> serverTimeoutSeconds;
      public final CName<Integer> maxAttempts;
      public final CName<String> realmPrefix;
      public final CName<String> realmSuffix;

      public ServerDataCName()
      {
         this(null);
      }
      
      @Deprecated
      public ServerDataCName(String parent)
      {
         super(parent != null ? parent : "");
         
         parent = parent != null ? parent + "." : "";

         this.hostname = new CName<String>(parent + "hostname");
         this.authenticationPort = new CName<Integer>(parent + "authenticationPort");
         this.accountingPort = new CName<Integer>(parent + "accountingPort");
         this.authenticationType = new CName<String>(parent + "authenticationType");
         this.sharedSecret = new CName<SecureString>(parent + "sharedSecret");
         this.serverTimeoutSeconds = new CName<Integer>(parent + "serverTimeoutSeconds");
         this.maxAttempts = new CName<Integer>(parent + "maxAttempts");
         this.realmPrefix = new CName<String>(parent + "realmPrefix");
         this.realmSuffix = new CName<String>(parent + "realmSuffix");
      }
   }
}
