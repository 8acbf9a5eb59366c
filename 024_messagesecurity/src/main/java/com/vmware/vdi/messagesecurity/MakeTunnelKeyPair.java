/*
 * Command-line tool that makes a new key pair and prints one pipe-separated line: the tunnel
 * identity built from the first argument, then the public and private keys as strings.
 */
package com.vmware.vdi.messagesecurity;

import java.security.KeyPair;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.status.StatusLogger;

/**
 * Make a tunnel key pair.
 */
public class MakeTunnelKeyPair
{
    private static void configLogging() {
        // Turns off Log4j's own status messages before any other work, so they are not printed
        // around the result.
        StatusLogger.getLogger().setLevel(Level.OFF); 
    }
    
	public static void main(String args[])
	{
	    configLogging();
		if ((args == null) || (args.length < 1))
		{
			System.err.println("ERROR: missing tunnel GUID");
			System.err.println("Usage: MakeTunnelKeyPair <guid>");
			System.err.println("  returns: <identity>|<public key>|<private key>");
			// Exit code 1 means no argument was given; exit code 2 below means key creation or
			// identity building failed.
			System.exit(1);
		}

		try
		{
			KeyPair pair = JMSMessageSecurity.makeKeyPair();
			Identity identity = new Identity(Identity.IdentityType.TUNNEL, args[0]);

			System.out.println(identity + "|" + JMSMessageSecurity.keyToString(pair.getPublic()) + "|" + JMSMessageSecurity.keyToString(pair.getPrivate()));
		}
		catch (Throwable e)
		{
			System.err.println("ERROR: " + e);
			e.printStackTrace(System.err);
			System.exit(2);
		}
	}

}
