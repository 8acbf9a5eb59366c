package com.vmware.vdi.crypto;

import java.math.BigInteger;

import javax.crypto.SecretKey;

/**
 * The initiating side of a JPAKE exchange. Each makeAuthN gives the text sent to the responder;
 * verifyAuthN checks the responder's answer to it.
 */
public interface JPakeInitiatorProvider {

    /**
     * Rounds run in order: makeAuth1, verifyAuth1, makeAuth2, verifyAuth2, makeAuth3, verifyAuth3.
     */
    String makeAuth1();

    /** Round 1 answer: the responder's two public values, each with its proof (gv, r). */
    boolean verifyAuth1(BigInteger gx3, BigInteger gv3, BigInteger r3,
                        BigInteger gx4, BigInteger gv4, BigInteger r4);

    String makeAuth2();

    boolean verifyAuth2(BigInteger B, BigInteger gB, BigInteger gvB, BigInteger rB);

    String makeAuth3();

    /**
     * True only when the responder's round-3 value matches. A false result ends the exchange.
     */
    boolean verifyAuth3(String hB) throws Exception;

    /** The agreed key material, once round 2 is done. */
    BigInteger getKeyMaterial();

    /**
     * Use only after a successful exchange; both sides then derive matching keys.
     */
    SecretKey[] getMessageKeys() throws Exception;

    String[] getIpsecKeys() throws Exception;
}
