/*
 * Makes a new key pair with JMSMessageSecurity.makeKeyPair and prints the tunnel identity for the
 * given GUID, the public key and the private key on one pipe-separated line. It exits with status
 * 1 when the argument is missing and 2 on any error.
 */
package com.vmware.vdi.messagesecurity;

import java.security.KeyPair;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.status.StatusLogger;

public class MakeTunnelKeyPair
{
  // Silence log4j status logging for this utility
  private static void disableLogging()
  {
    StatusLogger.getLogger().setLevel(Level.OFF);
  }

  public static void main(String[] args)
  {
    disableLogging();

    if ((args == null) ||
        (args.length < 1))
    {
      System.err.println("ERROR: missing tunnel GUID");
      System.err.println("Usage: MakeTunnelKeyPair <guid>");
      System.err.println("  returns: <identity>|<public key>|<private key>");
      System.exit(1);
    }

    try
    {
      // Make a KeyPair
      KeyPair keypair = JMSMessageSecurity.makeKeyPair();

      // Make an Identity
      Identity id = new Identity(Identity.IdentityType.TUNNEL, args[0]);

      // The public key comes before the private key, and the GUID appears lowercased inside the
      // identity.
      System.out.println(id + "|" + JMSMessageSecurity.keyToString(keypair.getPublic()) + "|" + JMSMessageSecurity.keyToString(keypair.getPrivate()));
    }
    catch(Throwable t)
    {
      System.err.println("ERROR: " + t);
      t.printStackTrace(System.err);

      System.exit(2);
    }
  }
}
