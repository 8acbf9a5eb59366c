package net.calvero.pae.security.crypto;

/**
 * A named key: its encryption system type (as EncryptionSystemFactory names them), generation
 * and key material, which a KeyStore fills in.
 */
public class Key
{
    /**
     * Public fields that a KeyStore fills directly; the getters return whatever was set there.
     */
    public String name;
    public int    generation;
    public String type;
    public char[] value;

    /**
     * Scheme version 1 unless set; authData stays null unless set.
     */
    private int    schemeVer = 1;
    private byte[] authData;

    public Key()
    {
    }

    public Key(String name)
    {
        this.name = name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * The key material itself, not a copy: EncryptionSystem_LSEK recognises its marker by
     * reference.
     */
    public char[] getValue()
    {
        return value;
    }

    public int getGeneration()
    {
        return generation;
    }

    public void setGeneration(int generation)
    {
        this.generation = generation;
    }

    /** The ASKS scheme version (1: AES-128-CFB, 2: AES-256-GCM). */
    public int getSchemeVer()
    {
        return schemeVer;
    }

    public void setSchemeVer(int schemeVer)
    {
        this.schemeVer = schemeVer;
    }

    /** The additional authenticated data of ASKS scheme 2. */
    public byte[] getAuthData()
    {
        return authData;
    }

    public void setAuthData(byte[] authData)
    {
        this.authData = authData;
    }
}
