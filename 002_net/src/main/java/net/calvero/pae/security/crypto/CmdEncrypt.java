/*
 * Picks a SecurityManager encrypt overload by argument count (one, two or four) and prints its
 * result; any other count prints usage and exits with status 1.
 */
package net.calvero.pae.security.crypto;

public class CmdEncrypt
{
    public static void main (String [] args)
    {
        SecurityManager m = SecurityManager.manager();

        if (args.length == 1) {
            System.out.println (m.encrypt(args[0]));
        } else if (args.length == 2) {
            System.out.println (m.encrypt(args[0], args[1]));
        } else if (args.length == 4) {
            // A non-numeric fourth argument throws NumberFormatException.
            System.out.println(m.encrypt(args[0], args[1], args[2], Integer.parseInt(args[3])));
        } else {
            System.err.println ("ERROR: Usage: CmdEncrypt [ source | source keyname | source keyname algorithm generation ]");
            System.exit(1);
        }
    }
}
