package com.vmware.vdi.commonutils;

/** Signature algorithms the key vault signs certificates and requests with. */
public final class Signature {

    private Signature() {
    }

    /**
     * Each constant pairs the JCA name with the object identifier of the same algorithm. Keep the
     * two in step when adding one.
     */
    public enum Algorithm {
        RSA_SHA1RSA("SHA1withRSA", "1.2.840.113549.1.1.5"),
        RSA_SHA256RSA("SHA256withRSA", "1.2.840.113549.1.1.11"),
        RSA_SHA384RSA("SHA384withRSA", "1.2.840.113549.1.1.12"),
        RSA_SHA512RSA("SHA512withRSA", "1.2.840.113549.1.1.13");

        /** The JCA name of the algorithm. */
        public final String jcaName;
        /** The algorithm's object identifier. */
        public final String oid;

        Algorithm(String jcaName, String oid) {
            this.jcaName = jcaName;
            this.oid = oid;
        }
    }
}
