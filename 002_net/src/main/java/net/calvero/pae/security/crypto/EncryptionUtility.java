package net.calvero.pae.security.crypto;

import com.vmware.vdi.crypto.SecurityManagerUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers of the encryption systems, and the text protection of the current SecurityManager for
 * older callers.
 */
public class EncryptionUtility
{
    /** Each char as one byte (its low 8 bits). */
    public static byte[] charsToBytes(char[] chars)
    {
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Chars above 0xFF lose their high byte, so 0x0141 becomes 0x41. Keys should use chars
            // 0 to 255 only.
            bytes[i] = (byte) chars[i];
        }
        return bytes;
    }

    public static String printExceptionStack(Throwable e)
    {
        // The whole stack trace as one string, for log messages.
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /** Encrypted under the master secret, or unchanged when protection is off. */
    public static String encryptIfProtectible(String clearText)
    {
        return SecurityManagerUtil.encryptIfProtectible(clearText);
    }

    /** The clear text of a tagged cipher text; text that is not encrypted comes back unchanged. */
    public static String decrypt(String cipherText)
    {
        return SecurityManagerUtil.decryptAsText(cipherText);
    }
}
