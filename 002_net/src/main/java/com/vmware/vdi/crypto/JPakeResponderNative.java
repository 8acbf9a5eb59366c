/*
 * Runs the broker's side of the three-round JPAKE exchange like JPakeResponder, but gets
 * verification and reply values from a JPakeProtocolNative instance. Calls must arrive in the
 * order respondAuth1, respondAuth2, respondAuth3. The round counter advances only when a step both
 * verifies and builds its reply, and key material is released only after round 3. Unlike
 * JPakeResponder, replies contain just the pake-exchange element with no result line.
 */
package com.vmware.vdi.crypto;

import com.vmware.vdi.logger.Logger;

import java.math.BigInteger;

import javax.crypto.SecretKey;

/**
 * Responder side ("broker") of the JPAKE key exchange, using the native driver.
 *
 */
public class JPakeResponderNative implements JPakeResponderProvider {

    private static final Logger log = Logger.getLogger(JPakeResponderNative.class);

    /**
     * Our identity passed to the native driver, while peerID names the other side.
     */
    private static final String SELF = "broker";


    private final JPakeProtocolNative proto = new JPakeProtocolNative();		// Native driver for JPAKE
    private final String peerID;
    private int round = 0;									// Current round in JPAKE algorithm

    /**
     * To create an instance of JPakeResponderNative, the pre shared key (as a byte array)
     * needs to be supplied; the default domain is used. Any immutable object (like a String)
     * can be converted into a byte array using .getBytes() method.
     *
     * @param peerID The identifier of other than process
     * @param secret A key used in the key exchange process
     * @throws Exception if the default domain is invalid
     */
    public JPakeResponderNative(String peerID, byte[] secret) throws Exception {
        BigInteger[] domain = JPakeSupport.getDefaultDomain();
        if ( domain == null || domain.length != 3 ) {
            throw new Exception("Bad domain");
        }

        this.peerID   = peerID;
        // Unlike the pure-Java responder, this call takes a leading false flag; domain holds {p,
        // q, g} as checked above.
        proto.setDomain(false, SELF, peerID, secret, domain[0], domain[1], domain[2]);
    }

    @Override
    public String respondAuth1(BigInteger gx1, BigInteger gv1, BigInteger r1,
                               BigInteger gx2, BigInteger gv2, BigInteger r2) {
        // Logs all six incoming values in hexadecimal before any checks run.
        log.debug("Responding:\n" +
                "\tgx1=" + gx1.toString(16) + "\n" +
                "\tgv1=" + gv1.toString(16) + "\n" +
                "\tr1="  + r1.toString(16)  + "\n" +
                "\tgx2=" + gx2.toString(16) + "\n" +
                "\tgv2=" + gv2.toString(16) + "\n" +
                "\tr2="  + r2.toString(16));

        // Sanity check step
        if ( round != 0 ) {
            // Error messages include the current round, showing which step this instance was
            // actually at.
            log.error("Bad state: " + round);
            return null;
        }

        // Verify message
        if ( !proto.processParamsStep1(gx1, new BigInteger[] { gv1, r1 }, gx2, new BigInteger[] { gv2, r2 }) ) {
            log.error("Verification failed: " + round);
            return null;
        }

        // Six values come back, a gx, gv and r triple for each of our two terms, matching the two
        // term elements written below.
        BigInteger[] params = proto.buildParams(1);
        if ( params == null || params.length != 6 ) {
            log.error("Failed to build step 1 params");
            return null;
        }
        // Set only after verification and parameter building both succeed, so a failed attempt
        // leaves round at 0 and can be repeated.
        round = 1;

        StringBuilder str = new StringBuilder();
        // toString(16) produces lowercase hexadecimal with no prefix.
        str.append("            <pake-exchange round=\"1\">\n");
        str.append("                <term ");
        str.append("gx=\"" ).append(params[0].toString(16)).append("\" ");
        str.append("gv=\"" ).append(params[1].toString(16)).append("\" ");
        str.append("r=\""  ).append(params[2].toString(16)).append("\" />\n");
        str.append("                <term ");
        str.append("gx=\"" ).append(params[3].toString(16)).append("\" ");
        str.append("gv=\"" ).append(params[4].toString(16)).append("\" ");
        str.append("r=\""   ).append(params[5].toString(16)).append("\" />\n");
        str.append("            </pake-exchange>\n");

        return str.toString();
    }

    @Override
    public String respondAuth2(BigInteger A, BigInteger gA, BigInteger gvA, BigInteger rA) {
        // Sanity check step
        if ( round != 1 ) {
            log.error("Bad state: " + round);
            return null;
          }
        // Verify message
        if ( !proto.processParamsStep2(A, gA, new BigInteger[] { gvA, rA }) ) {
            log.error("Verification failed: " + round);
            return null;
        }

        // Four values in this order: B, gB, and the gv, r pair.
        BigInteger[] params = proto.buildParams(2);
        if ( params == null || params.length != 4 ) {
            log.error("Failed to build step 2 params");
            return null;
        }
        round = 2;

        StringBuilder str = new StringBuilder();
        str.append("            <pake-exchange round=\"2\">\n");
        str.append("                <term ");
        str.append("B=\""  ).append(params[0].toString(16)).append("\" ");
        str.append("gB=\"" ).append(params[1].toString(16)).append("\" ");
        str.append("gv=\"" ).append(params[2].toString(16)).append("\" ");
        str.append("r=\""   ).append(params[3].toString(16)).append("\" />\n");
        str.append("            </pake-exchange>\n");

        return str.toString();
    }

    @Override
    public String respondAuth3(String hA) {
        // Sanity check step
        if ( round != 2 ) {
            log.error("Bad state: " + round);
            return null;
        }

        // Checks the peer's round 3 hash; unlike the pure-Java version, no flag is passed here.
        if ( !proto.processParamsStep3(hA) ) {
            log.error("Verification failed: " + round);
            return null;
        }

        // hk is sent as the h attribute as returned, not hex-encoded like the earlier rounds.
        String hk = proto.buildParamsStep3();
        if (hk == null) {
            log.error("Failed to build step 3 params");
            return null;
        }
        // Reaching round 3 is what unlocks getKeyMaterial.
        round = 3;

        StringBuilder str = new StringBuilder();
        str.append("            <pake-exchange round=\"3\">\n");
        str.append("                <term ");
        str.append("h=\"").append(hk).append("\" />\n");
        str.append("            </pake-exchange>\n");

        return str.toString();
    }

    @Override
    public BigInteger getKeyMaterial() {
        if ( round != 3 ) {
            log.error("Bad state: " + round);
            return null;
        }
        // Returns the shared key from the native driver only once all three rounds have completed.
        return proto.getKey();
    }

    @Override
    public SecretKey[] getMessageKeys() throws Exception {
        // Call only after respondAuth3 succeeds; the key material is hashed with peerID into two
        // 16-byte AES keys.
        return JPakeSupport.getMessageKeys(peerID, getKeyMaterial());
    }

    @Override
    public String[] getIpsecKeys() throws Exception {
        // Derives the transport and forward-secrecy key strings from peerID and the key material,
        // both written in base 36.
        return JPakeSupport.getIpsecKeys(peerID, getKeyMaterial());
    }
}
