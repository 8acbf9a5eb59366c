package com.vmware.vdi.sessionclientapi;

import java.util.ArrayList;

/**
 * This is a wrapper class that encapsulates information about sessions and servers.
 * 
 * @see ServerList
 */
public class Server {

   public String serverDn; // distinguished name of broker or RVM server
   public String serverName; // display name of broker or RVM server
   public String serverAddress; // DNS server address name
   public String proxyDN;
   /**
    * The principalName is used for Kerberos authentication to a broker in a different domain than the one connecting
    * (e.g. an SSL connection). It is the fully qualified name.
    */
   public String principalName;

   /**
    * This is the domain that should be used for Windows/NTLM authentication.
    */
   public String domain;
   /**
    * ServerList requires the same managed flag, allowUnmanagedSso and type for every server in a
    * list, and the same domain when it checks domains.
    */
   public boolean managed = true; // is this a managed server O/S
   public boolean allowUnmanagedSso = false; // Does this server allow SSO even though it is unmanaged
   public boolean tunneledConnection = true; // true if server is accessed over ssl tunnel
   public String encryptedPasswordKey;
   public ArrayList serverProtocols = new ArrayList();
   public String pClientProtocol;
   /**
    * Type must not be null once the server is in a ServerList, or validation fails.
    */
   public String type = "wts";
   /**
    * Used by ServerList.getMaxTimeout, which returns the largest timeout in the list.
    */
   public int timeout = 5000;
   public String encLevel = null;
   public boolean isBusy = false;
   public boolean isPoweredOn = true;
   public boolean isSuspended = false;
   public boolean isInTransition = false; // e.g., suspending, resuming
   public boolean isVm = false;
   public boolean isAlive = false;
   /*
    * Virtual machine params 
    */
   public String vmPath;
   public String vmTemplateName;
   public String vmTemplateCustomizationSpec;
   public String vmTemplateUpdatePolicy;
   public String vmCreated;
   public String vmSuspended;
}
