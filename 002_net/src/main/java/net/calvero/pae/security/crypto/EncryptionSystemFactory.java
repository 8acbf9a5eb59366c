package net.calvero.pae.security.crypto;

/**
 * Factory class to get an EncryptionSystem object.
 */
public class EncryptionSystemFactory
{
    /**
     * Get an encryption system based on type.
     * @param type 3DES, AES, DES, LSEK, ASKS or SMSS (case-insensitive).
     * @return the matching EncryptionSystem
     */
    public static EncryptionSystem GetEncryptionSystem (String type)
    {
        EncryptionSystem result = null;

        // Matching ignores case. A null type throws NullPointerException, and an unknown type
        // throws, so null is never returned. Each call creates a new instance.
        if (type.equalsIgnoreCase("3DES"))
        {
            result = new EncryptionSystem_DES_EDE_CBC();
        }
        else if (type.equalsIgnoreCase("AES"))
        {
            result = new EncryptionSystem_AES_256_CBC();
        }
        else if (type.equalsIgnoreCase("DES"))
        {
            result = new EncryptionSystem_DES_FIXED_CBC();
        }
        else if (type.equalsIgnoreCase("LSEK"))
        {
            result = new EncryptionSystem_LSEK();
        }
        else if (type.equalsIgnoreCase("ASKS"))
        {
            result = new EncryptionSystem_ASKS();
        }
        else if (type.equalsIgnoreCase("SMSS"))
        {
            result = new EncryptionSystem_SMSS();
        }

        else
        {
            throw new IllegalArgumentException ("Request for unknown encryption system " + type);
        }

        return result;
    }
}
