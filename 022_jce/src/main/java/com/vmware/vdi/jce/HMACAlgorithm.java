package com.vmware.vdi.jce;

/**
 * The HMAC algorithms a TLS 1.2 PRF can be built on. Each constant is named
 * after its {@link javax.crypto.Mac} algorithm, so {@link #name()} can be
 * passed straight to {@code Mac.getInstance}.
 */
public enum HMACAlgorithm {
    /**
     * The constant names must stay exactly the Mac algorithm names, because name() is passed to
     * Mac.getInstance.
     */
    HmacSHA256("SHA-256"),
    HmacSHA384("SHA-384"),
    HmacSHA512("SHA-512");

    /** The standard name of the underlying hash, as TLS parameter specs give it. */
    private final String hashAlg;

    private HMACAlgorithm(String hashAlg) {
        this.hashAlg = hashAlg;
    }

    /**
     * Returns the HMAC algorithm for a PRF hash algorithm name such as
     * "SHA-256".
     *
     * @param hashAlg
     *     The standard name of the hash algorithm.
     * @return The matching HMAC algorithm.
     * @throws IllegalArgumentException
     *     If no HMAC algorithm is known for the hash (for example "NONE",
     *     which earlier TLS versions give).
     */
    public static HMACAlgorithm fromHashAlg(String hashAlg) {
        for (HMACAlgorithm alg : values()) {
            // Case does not matter, so "sha-256" matches. A null name matches nothing and ends in
            // the exception.
            if (alg.hashAlg.equalsIgnoreCase(hashAlg)) {
                return alg;
            }
        }
        throw new IllegalArgumentException("No HMAC algorithm for hash "
                + hashAlg);
    }
}
