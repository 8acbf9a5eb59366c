package com.vmware.vdi.crypto;

import com.vmware.vdi.orchestratorj.keyvault.KeyName;


/**
 * Describes a key by an optional name, an optional encryption scheme and a scheme version; the
 * version stays 0 unless it is set.
 */
public class KeySpec {
	
	private static final String VER_SEP = "=";
	
	private final KeyName name;					// Key name
	private final SecurityManager.KeyType scheme;	// Encryption scheme
	private int schemeVer;          // Specific version of that keyspec
	
	/**
	 * Constructs a new KeySpec from a KeyName without an encryption scheme
	 * 
	 * @param name of the Keyspec
	 */
	public KeySpec(KeyName name) {
		this(name, null);
	}
	
	/**
	 * Constructs keys without a name but with a specific encryption scheme
	 * 
	 * @param scheme of the KeySpec
	 */
	public KeySpec(SecurityManager.KeyType scheme) {
		this(null, scheme);
	}
	
	/**
	 * Constructs a new KeySpec from a KeyName and a specific encryption scheme.
	 * 
	 * @param name of the KeySpec
	 * @param scheme that the KeySpec using
	 */
	public KeySpec(KeyName name, SecurityManager.KeyType scheme) {
		this(name, scheme, 0);
	}
	
	/**
	 * Constructs a keyspec without a name, but with a specific scheme and version
	 * 
	 * @param scheme of the KeySpec
	 * @param ver is the specific scheme version
	 */
	public KeySpec(SecurityManager.KeyType scheme, int ver) {
		this(null, scheme, ver);
	}
	
	/**
	 * Constructs a keyspec from any information.
	 * 
	 * @param name of the KeySpec, or null
	 * @param scheme of the KeySpec, or null
	 * @param ver of that specific encryption scheme
	 */
	public KeySpec(KeyName name, SecurityManager.KeyType scheme, int ver) {
		this.name = name;
		this.scheme = scheme;
		this.schemeVer = ver;
	}
	
	/**
	 * Copy Constructor
	 * 
	 * @param orig is the KeySpec instance to duplicate
	 */
	public KeySpec(KeySpec orig) {
		this.name = orig.name;
		this.scheme= orig.scheme;
		this.schemeVer= orig.schemeVer;
	}

	/**
	 * Returns the KeyName 
	 * @return the KeyName
	 */
	public KeyName getName() {
		return name;
	}
	
	/**
	 * Returns the encryption scheme of this KeySpec
	 * @return the encryption scheme
	 */
	public SecurityManager.KeyType getType() {
		return scheme;
	}

    public int getTypeVersion() {
        return schemeVer;
    }

    /**
     * Formats as NAME or NAME=ver. A version of 0 or lower is left out, and with no scheme the
     * result is null rather than an empty string.
     */
    public String getTypeString() {
        StringBuilder sb = new StringBuilder();

        if(scheme != null) {
            sb.append(scheme.name());
            if(schemeVer > 0) {
                sb.append(VER_SEP).append(schemeVer);
            }
        }

        if(sb.length() > 0) {
            return sb.toString();
        }

        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        if(name != null) { sb.append(name.toString()); }
        String type = getTypeString();
        if(type != null) {
            sb.append('-').append(type);
        }

        // Only show generation if we have a name
        if(name != null) {
            sb.append(':').append(name.getGen());
        }

        if(sb.length() > 0) {
            return String.format("{%s}", sb.toString());
        }

        return null;
    }
}
