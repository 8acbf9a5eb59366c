package com.vmware.vdi.messagesecurity;

import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.messagesecurity.swiftmq.SwiftMQCertificateManager;
import com.vmware.vdi.ssl.CertificateManagerException;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.status.StatusLogger;

/**
 * Make MQ SSL certificates for tunnels and routers.
 */
public class MakeMQSSLCertificates
{
    private static void configLogging() {
        // This silences log4j's internal status output so that stdout carries only the
        // pipe-separated result line a caller parses.
        StatusLogger.getLogger().setLevel(Level.OFF); 
    }
    
	public static void main(String args[])
	{
	    configLogging();
		if ((args == null) || (args.length < 1))
		{
			System.err.println("ERROR: missing name");
			System.err.println("Usage: MakeMQSSLCertificates <name>");
			System.err.println("  returns: <tunnel identity>|<tunnel thumbprints>|<router identity>|<router thumbprints");
			System.exit(1);
		}

		try
		{
		    // Both thumbprint lookups run before the identities are built. Any failure in either
		    // lookup aborts with exit code 2 and prints nothing to stdout.
		    List<Thumbprint> tunnelTps = getTunnelCertificateThumbprints(args[0]);
		    // Thumbprints are joined with ";" because "|" already separates the output fields.
		    String tunnelTpsJoin =  StringUtils.join(tunnelTps, ";");
		    List<Thumbprint> routerTps = getRouterCertificateThumbprints(args[0]);
		    String routerTpsJoin =  StringUtils.join(routerTps, ";");
		    
			Identity tunnelId = new Identity(Identity.IdentityType.TUNNEL, args[0]);
			Identity routerId = new Identity(Identity.IdentityType.ROUTER, args[0]);

			System.out.println(tunnelId + "|" + tunnelTpsJoin + "|" + routerId + "|" + routerTpsJoin);
		}
		catch (Throwable e)
		{
			System.err.println("ERROR: " + e);
			e.printStackTrace(System.err);
			System.exit(2);
		}
	}

	/**
	 * Gets the certificate thumbprints for a tunnel.
	 *
	 * @param name name of the tunnel.
	 * @throws MessageSecurityException
	 * @throws CertificateManagerException 
	 */
	public static List<Thumbprint> getTunnelCertificateThumbprints(String name) throws MessageSecurityException, CertificateManagerException
	{
		Identity id = new Identity(Identity.IdentityType.TUNNEL, name);
		//Create swiftmq certificate manager object.
		SwiftMQCertificateManager cm = new SwiftMQCertificateManager("Tunnel","PendingTunnel");
		// The certificate manager is keyed by the normalized string, for example "tunnel/name",
		// not by the raw argument.
		return cm.getCertificateThumbprints(id.toString(), true);
	}

	/**
	 * Gets the certificate thumbprints for a router.
	 *
	 * @param name name of the router.
	 * @throws MessageSecurityException
	 * @throws CertificateManagerException 
	 */
	public static List<Thumbprint> getRouterCertificateThumbprints(String name) throws MessageSecurityException, CertificateManagerException
	{
		Identity id = new Identity(Identity.IdentityType.ROUTER, name);
		//Create swiftmq certificate manager object.
		SwiftMQCertificateManager cm = new SwiftMQCertificateManager("MQRouter","PendingMQRouter");
		return cm.getCertificateThumbprints(id.toString(), true);
	}
	
}
