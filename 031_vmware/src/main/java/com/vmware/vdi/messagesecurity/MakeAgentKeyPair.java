/*
 * Command-line tool that takes an agent GUID, generates a key pair through JMSMessageSecurity and
 * prints one line "identity|public key|private key". The identity is "agent/" followed by the
 * trimmed, lower-cased GUID. Exits with status 1 when no argument is given and with status 2 on
 * any exception or error.
 */
package com.vmware.vdi.messagesecurity;

import java.security.KeyPair;

public class MakeAgentKeyPair
{
    public static void main(String[] args)
    {
        if (args == null || args.length < 1) {
            System.err.println("ERROR: missing agent GUID");
            System.err.println("Usage: MakeAgentKeyPair <guid>");
            System.err.println("  returns: <identity>|<public key>|<private key>");
            System.exit(1);
        } else {
            try {
                KeyPair kp = JMSMessageSecurity.makeKeyPair();
                Identity agent = new Identity(Identity.IdentityType.AGENT, args[0]);
                System.out.println(agent + "|" +
                    JMSMessageSecurity.keyToString(kp.getPublic()) + "|" +
                    JMSMessageSecurity.keyToString(kp.getPrivate()));
            } catch (Throwable e) {
                System.err.println("ERROR: " + e);
                e.printStackTrace(System.err);
                System.exit(2);
            }
        }
    }
}
