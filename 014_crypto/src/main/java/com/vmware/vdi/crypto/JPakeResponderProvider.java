package com.vmware.vdi.crypto;

import java.math.BigInteger;

import javax.crypto.SecretKey;

/**
 * The responding side of a JPAKE exchange: each respondAuthN checks the initiator's round N and
 * gives the text sent back, or null when the check fails.
 */
public interface JPakeResponderProvider {

    /**
     * A null return means the initiator's proofs failed, and the exchange must stop.
     */
    String respondAuth1(BigInteger gx1, BigInteger gv1, BigInteger r1,
                        BigInteger gx2, BigInteger gv2, BigInteger r2);

    String respondAuth2(BigInteger A, BigInteger gA, BigInteger gvA, BigInteger rA);

    /**
     * Null when hA does not match, for example when the two sides used different passwords.
     */
    String respondAuth3(String hA);

    /** The agreed key material, once round 2 is done. */
    BigInteger getKeyMaterial();

    SecretKey[] getMessageKeys() throws Exception;

    String[] getIpsecKeys() throws Exception;
}
