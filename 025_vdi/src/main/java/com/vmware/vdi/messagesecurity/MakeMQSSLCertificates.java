/*
 * Given one name, prints the tunnel and router identities built from it, each with its certificate
 * thumbprints, on a single pipe-separated line. main checks the arguments and then calls the two
 * public helpers. Each helper builds an Identity and queries a SwiftMQCertificateManager with its
 * own pair of labels. The helpers can also be called on their own and return the thumbprint lists.
 */
package com.vmware.vdi.messagesecurity;

import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.messagesecurity.swiftmq.SwiftMQCertificateManager;
import com.vmware.vdi.ssl.CertificateManagerException;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.status.StatusLogger;

/*
 * Utility program that prints the tunnel and router identities for a
 * name together with their MQ SSL certificate thumbprints.
 */

public class MakeMQSSLCertificates
{
  // Silence log4j status logging for this utility
  private static void disableLogging()
  {
    StatusLogger.getLogger().setLevel(Level.OFF);
  }

  public static void main(String[] args)
  {
    disableLogging();

    // Arguments after the first are ignored. With no arguments the program exits with status 1
    // before args[0] is read.
    if ((args == null) ||
        (args.length < 1))
    {
      System.err.println("ERROR: missing name");
      System.err.println("Usage: MakeMQSSLCertificates <name>");
      System.err.println("  returns: <tunnel identity>|<tunnel thumbprints>|<router identity>|<router thumbprints");
      System.exit(1);
    }

    try
    {
      // Thumbprints within each list are joined with ";" so they stay distinct from the "|" field
      // separator.
      String tunnelThumbprints = StringUtils.join(getTunnelCertificateThumbprints(args[0]), ";");
      String routerThumbprints = StringUtils.join(getRouterCertificateThumbprints(args[0]), ";");
      Identity tunnelIdentity = new Identity(Identity.IdentityType.TUNNEL, args[0]);
      Identity routerIdentity = new Identity(Identity.IdentityType.ROUTER, args[0]);

      // Identities print through Identity.toString, so the name "Host1" appears as "tunnel/host1"
      // and "router/host1".
      System.out.println(tunnelIdentity + "|" + tunnelThumbprints + "|" + routerIdentity + "|" + routerThumbprints);
    }
    catch(Throwable t)
    {
      // Any failure, such as a malformed name or a certificate manager error, prints the error and
      // its stack trace and exits with status 2.
      System.err.println("ERROR: " + t);
      t.printStackTrace(System.err);

      System.exit(2);
    }
  }

  public static List<Thumbprint> getTunnelCertificateThumbprints(String name) throws MessageSecurityException, CertificateManagerException
  {
    // Make an Identity
    Identity id = new Identity(Identity.IdentityType.TUNNEL, name);

    SwiftMQCertificateManager certMgr = new SwiftMQCertificateManager(SslUtils.getPreferredThumbprintAlgorithm(),
                                                               "Tunnel", "PendingTunnel", SslUtils.getCertificateSignatureAlgorithm());

    // The lookup uses the identity string, for example "tunnel/host1", not the raw name.
    return certMgr.getCertificateThumbprints(id.toString(), true);
  }

  public static List<Thumbprint> getRouterCertificateThumbprints(String name) throws MessageSecurityException, CertificateManagerException
  {
    // Make an Identity
    Identity id = new Identity(Identity.IdentityType.ROUTER, name);

    SwiftMQCertificateManager certMgr = new SwiftMQCertificateManager(SslUtils.getPreferredThumbprintAlgorithm(),
                                                               "MQRouter", "PendingMQRouter",
                                                               SslUtils.getCertificateSignatureAlgorithm());


    return certMgr.getCertificateThumbprints(id.toString(), true);
  }
}
