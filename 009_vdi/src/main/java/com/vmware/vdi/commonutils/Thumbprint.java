/*
 * Pairs a non-empty thumbprint value with its algorithm and converts the pair to and from the text
 * form "value#ALGORITHM". The constructor rejects a null algorithm and a null or empty value, so
 * every instance holds both. equals and hashCode compare both fields. toString writes the enum
 * constant name as the suffix, which is the form fromString reads back.
 */
package com.vmware.vdi.commonutils;

public class Thumbprint {

    public enum Algorithm {
        /**
         * The null digest marks the default constant, which fromString picks when the text has no
         * algorithm suffix.
         */
        DER_BASE64_PEM(null), // default
        SHA_256("SHA-256"), SHA_1("SHA-1");

        public final String digest;

        private Algorithm(String digest) {
            this.digest = digest;
        }

        public static Algorithm getDefault() {
            return DER_BASE64_PEM;
        }
    }

    private final Algorithm algorithm;
    private final String thumbprint;

    public Thumbprint(Algorithm algorithm, String thumbprint) {
        if (algorithm == null) {
            throw new IllegalArgumentException("Missing algorithm");
        }
        this.algorithm = algorithm;
        if (thumbprint == null || thumbprint.isEmpty()) {
            throw new IllegalArgumentException("Missing thumbprint");
        }
        this.thumbprint = thumbprint;
    }

    public Algorithm getAlgorithm() {
        return algorithm;
    }

    public String getThumbprint() {
        return thumbprint;
    }

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        result = prime * result + ((algorithm == null) ? 0 : algorithm.hashCode());
        result = prime * result + ((thumbprint == null) ? 0 : thumbprint.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Thumbprint)) {
            return false;
        }
        Thumbprint other = (Thumbprint) obj;
        if (algorithm != other.algorithm) {
            return false;
        }
        if (thumbprint == null) {
            if (other.thumbprint != null) {
                return false;
            }
        } else if (!thumbprint.equals(other.thumbprint)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {

        return thumbprint + ALG_SEP + algorithm.toString();
    }

    private static final String ALG_SEP = "#";
    /**
     * The separator is wrapped in a character class so split treats it literally rather than as a
     * regex symbol.
     */
    private static final String ALG_SEP_PATTERN = "[\\" + ALG_SEP + "]";

    public static Thumbprint fromString(String representation) {

        // Limit -1 keeps trailing empty strings. "AB#" splits to ["AB", ""] and uses the default
        // algorithm, as "AB" alone does. "#SHA_1" throws Missing thumbprint, and "a#b#c" throws
        // Too many separators.
        String[] elements = representation.split(ALG_SEP_PATTERN, -1);
        Algorithm algo = Algorithm.getDefault();
        switch (elements.length) {
        case 0:
            break;
        case 1:
            if (elements[0].isEmpty()) {
                break;
            }
            return new Thumbprint(algo, elements[0]);
        case 2:
            if (!elements[1].isEmpty()) {
                // valueOf needs the exact constant name, so "SHA_256" works but "SHA-256" throws
                // IllegalArgumentException.
                algo = Algorithm.valueOf(elements[1]);
            }
            if (elements[0].isEmpty()) {
                break;
            }
            return new Thumbprint(algo, elements[0]);
        default:
            throw new IllegalArgumentException("Too many separators");
        }
        throw new IllegalArgumentException("Missing thumbprint");
    }

}
