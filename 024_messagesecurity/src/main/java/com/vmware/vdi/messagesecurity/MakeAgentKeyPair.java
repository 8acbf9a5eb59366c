/*
 * Command-line tool that makes a new key pair and prints one pipe-separated line: the agent
 * identity built from the first argument, then the public and private keys as strings.
 */
package com.vmware.vdi.messagesecurity;

import java.security.KeyPair;

/**
 * Make an agent key pair.
 */
public class MakeAgentKeyPair
{
	public static void main(String args[])
	{
		if ((args == null) || (args.length < 1))
		{
			System.err.println("ERROR: missing agent GUID");
			System.err.println("Usage: MakeAgentKeyPair <guid>");
			System.err.println("  returns: <identity>|<public key>|<private key>");
			System.exit(1);
		}

		try
		{
			KeyPair pair = JMSMessageSecurity.makeKeyPair();
			// The name is trimmed and lowercased by Identity, so the printed identity can differ
			// in case from the argument.
			Identity identity = new Identity(Identity.IdentityType.AGENT, args[0]);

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
