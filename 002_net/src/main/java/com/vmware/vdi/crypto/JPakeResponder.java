/*
 * Runs the broker's side of a three-round JPAKE exchange over a shared secret. It checks each
 * incoming round through a JPakeProtocol instance and writes its own reply as an XML fragment. The
 * round counter is the only mutable state: respondAuth1, respondAuth2 and respondAuth3 must be
 * called in that order, and each advances it by one only on success. Key material can be read only
 * once the counter reaches 3, and the derived message and IPsec keys come from JPakeSupport, keyed
 * by the peer's ID.
 */
package com.vmware.vdi.crypto;

import com.vmware.vdi.logger.Logger;

import java.math.BigInteger;

import javax.crypto.SecretKey;

/**
 * Responder side ("broker") of the JPAKE key exchange.
 *
 */
public class JPakeResponder implements JPakeResponderProvider {

    private static final Logger log = Logger.getLogger(JPakeResponder.class);

    /**
     * Our own identifier, handed to the protocol together with peerID at construction.
     */
    private static final String SELF = "broker";


    private final JPakeProtocol proto = new JPakeProtocol();
    private final String peerID;
    /**
     * Number of rounds completed so far, from 0 to 3; each respond method requires one exact
     * value, and a failed call leaves it unchanged.
     */
    private int round = 0;

    /**
     * To create an instance of JPakeResponder, the pre shared key (as a byte array)
     * needs to be supplied; the default domain is used. Any immutable object (like a String)
     * can be converted into a byte array using .getBytes() method.
     *
     * @param peerID The identifier of other than process
     * @param secret A key used in the key exchange process
     * @throws Exception if the default domain is invalid
     */
    public JPakeResponder(String peerID, byte[] secret) throws Exception {
        log.debug("Peer = " + peerID);

        // Expects {p, q, g}; the null and length checks guard the three indexed reads below.
        BigInteger[] domain = JPakeSupport.getDefaultDomain();
        if ( domain == null || domain.length != 3 ) {
            throw new Exception("Bad domain");
        }

        this.peerID   = peerID;
        // Binds the protocol to both identities, the secret and the group before any round runs,
        // since every later step depends on this setup.
        proto.setDomain(SELF, peerID, secret, domain[0], domain[1], domain[2]);
    }

    @Override
    public String respondAuth1(BigInteger gx1, BigInteger gv1, BigInteger r1,
                               BigInteger gx2, BigInteger gv2, BigInteger r2) {
        log.debug("Responding:\n" +
                "\tgx1=" + gx1.toString(16) + "\n" +
                "\tgv1=" + gv1.toString(16) + "\n" +
                "\tr1="  + r1.toString(16)  + "\n" +
                "\tgx2=" + gx2.toString(16) + "\n" +
                "\tgv2=" + gv2.toString(16) + "\n" +
                "\tr2="  + r2.toString(16));

        // Sanity check step
        if ( round != 0 ) {
            log.error("Bad state");
            return null;
        }

        // Verify message
        if ( !proto.processParamsStep1(gx1, new BigInteger[] { gv1, r1 }, gx2, new BigInteger[] { gv2, r2 }) ) {
            log.error("Verification failed");
            return null;
        }

        // The peer's proofs verified; buildParams(1) must yield six values, a gx, gv and r triple
        // for each of the two term elements written below.
        BigInteger[] params = proto.buildParams(1);
        if (params == null || params.length != 6) {
            log.error("Bad response from buildParams(1)");
            return null;
        }

        // Advanced only after the reply parameters exist, so any earlier failure leaves round at 0
        // and round 1 can be attempted again.
        round = 1;

        // Values are written as lowercase hexadecimal with no prefix; the partial result tells the
        // peer the exchange is not finished.
        StringBuilder str = new StringBuilder();
        str.append("        <result>partial</result>\n");
        str.append("            <pake-exchange round=\"1\">\n");
        str.append("                <term ");
        str.append("gx=\"" ).append(params[0].toString(16)).append("\" ");
        str.append("gv=\"" ).append(params[1].toString(16)).append("\" ");
        str.append("r=\""  ).append(params[2].toString(16)).append("\" />\n");
        str.append("                <term ");
        str.append("gx=\"" ).append(params[3].toString(16)).append("\" ");
        str.append("gv=\"" ).append(params[4].toString(16)).append("\" ");
        str.append("r=\""  ).append(params[5].toString(16)).append("\" />\n");
        str.append("            </pake-exchange>\n");

        return str.toString();
    }

    @Override
    public String respondAuth2(BigInteger A, BigInteger gA, BigInteger gvA, BigInteger rA) {
        // Sanity check step
        if ( round != 1 ) {
            log.error("Bad state");
            return null;
        }

        // Verify message
        if ( !proto.processParamsStep2(A, gA, new BigInteger[] { gvA, rA }) ) {
            log.error("Verification failed");
            return null;
        }

        // The round 2 reply carries four values in this order: B, gB, and a gv, r pair.
        BigInteger[] params = proto.buildParams(2);
        if (params == null || params.length != 4) {
            log.error("Bad response from buildParams(2)");
            return null;
        }

        round = 2;

        StringBuilder str = new StringBuilder();
        str.append("        <result>partial</result>\n");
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
            log.error("Bad state");
            return null;
        }

        log.info("broker verifies: ");
        log.info("hA=" + hA);
        log.info("");

        // Checks the peer's round 3 hash hA; on a mismatch round stays at 2 and null is returned.
        if ( !proto.processParamsStep3(false, hA) ) {
            log.error("Verification failed");
            return null;
        } else {
            log.info("broker checks hA: OK");
            log.info("");
        }

        // hk is our own round 3 hash, sent back as the h attribute and inserted as returned rather
        // than hex-encoded like the earlier rounds.
        String hk = proto.buildParamsStep3(false);
        if (hk == null) {
            log.error("Failed to build step 3 params");
            return null;
        }
        // Reaching 3 is the only way getKeyMaterial will release the key.
        round = 3;

		log.info("************Step 3**************");
		log.info("broker sends to " + peerID + ": ");
		log.info("hB=" + hk);
		log.info("");

        StringBuilder str = new StringBuilder();
        // An ok result tells the peer the exchange has completed on this side.
        str.append("        <result>ok</result>\n");
        str.append("            <pake-exchange round=\"3\">\n");
        str.append("                <term ");
        str.append("h=\"").append(hk).append("\" />\n");
        str.append("            </pake-exchange>\n");

        return str.toString();
    }

    @Override
    public BigInteger getKeyMaterial() {
        // Key material is withheld until all three rounds succeed, and null is returned otherwise.
        if ( round != 3 ) {
            log.error("Bad state");
            return null;
        }
        return proto.getKey();
    }

    @Override
    public SecretKey[] getMessageKeys() throws Exception {
        // Valid only after respondAuth3 succeeds; JPakeSupport hashes peerID, a fixed label and
        // the key bytes with SHA-512, then splits the first 32 bytes into two 16-byte AES keys.
        return JPakeSupport.getMessageKeys(peerID, getKeyMaterial());
    }

    @Override
    public String[] getIpsecKeys() throws Exception{
        // Yields two base-36 strings, a transport key and a forward-secrecy key, each the product
        // of two SHA-256 values derived from peerID and the key material.
        return JPakeSupport.getIpsecKeys(peerID, getKeyMaterial());
    }
}
