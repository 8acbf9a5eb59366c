/*
 * Drives the initiator side of a three-round exchange with a peer fixed as "broker": each round,
 * makeAuthN builds an XML fragment from values produced by the shared JPakeProtocol, and
 * verifyAuthN checks the peer's reply for that round. An int state gates every call, so the order
 * must be makeAuth1/verifyAuth1, then makeAuth2/verifyAuth2, then makeAuth3/verifyAuth3. Only a
 * successful verify moves state forward (0, 1, 2, 3). Key material, message keys and ipsec keys
 * come from the protocol once state reaches 3.
 */
package com.vmware.vdi.crypto;

import com.vmware.vdi.logger.Logger;

import java.math.BigInteger;

import javax.crypto.SecretKey;

/**
 * An implementation for the initiator side of the JPake exchange.
 *
 */
public class JPakeInitiator implements JPakeInitiatorProvider {
    private static final Logger log = Logger.getLogger(JPakeInitiator.class);
    /**
     * Passed to setDomain as the peer's id, so every exchange from this class pairs myId with this
     * one fixed peer.
     */
    private static final String BROKER_ID = "broker";
    /**
     * Holds all cryptographic values across rounds; the methods here only format its output and
     * track which round is allowed next.
     */
    private final JPakeProtocol protocol = new JPakeProtocol();
    /**
     * 0 means nothing verified yet, 1 after round 1 verified, 2 after round 2, 3 after round 3;
     * makeAuthN does not change it.
     */
    private int state = 0;
    /**
     * Sent in every fragment as security-server-name and used with the key material to derive
     * message and ipsec keys.
     */
    private final String myId;

    /**
     * Constructs an JPakeInitiator object with a connector id and a token
     * @param myId The id of the connector.
     * @param token The shared secret token.
     * @throws Exception
     */
    public JPakeInitiator(String myId, byte []token) throws Exception {
        log.debug("MyID = " + myId);

        // The domain must hold exactly three values; they go to setDomain in array order after the
        // ids and token.
        BigInteger[] domainParams = JPakeSupport.getDefaultDomain();
        if (domainParams == null || domainParams.length != 3)
            throw new Exception("Bad domain");

        this.myId = myId;

        protocol.setDomain(myId, BROKER_ID, token, domainParams[0], domainParams[1], domainParams[2]);
    }

    /* (non-Javadoc)
     * @see com.vmware.vdi.crypto.JPakeInitiatorProvider#makeAuth1()
     */
    @Override
    public String makeAuth1() {
        // Allowed only before any round is verified; calling it again in state 0 asks the protocol
        // for round 1 values again.
        if (this.state != 0) {
            log.error("Bad state: " + this.state);
            return null;
        }
        // Six values make two terms of three: params[0..2] fill the first term's gx, gv, r and
        // params[3..5] the second's.
        final BigInteger[] params = this.protocol.buildParams(1);
        if (params == null || params.length != 6) {
            log.error("Bad response from buildParams(1)");
            return null;
        }

        final StringBuilder response = new StringBuilder();
        response.append("        <security-server-name>").append(this.myId)
                .append("</security-server-name>\n");
        response.append("            <pake-exchange round=\"1\">\n");

        response.append("                <term ");
        // Values are written as unprefixed hex, e.g. 255 becomes "ff", which matches the radix-16
        // parsing in JPakeExchangeHandler.processAuthRound.
        response.append("gx=\"").append(params[0].toString(16)).append("\" ");
        response.append("gv=\"").append(params[1].toString(16)).append("\" ");
        response.append("r=\"").append(params[2].toString(16)).append("\" />\n");
        response.append("                <term ");
        response.append("gx=\"").append(params[3].toString(16)).append("\" ");
        response.append("gv=\"").append(params[4].toString(16)).append("\" ");
        response.append("r=\"").append(params[5].toString(16)).append("\" />\n");

        response.append("            </pake-exchange>\n");
        return response.toString();
    }

    /* (non-Javadoc)
     * @see com.vmware.vdi.crypto.JPakeInitiatorProvider#verifyAuth1(java.math.BigInteger, java.math.BigInteger, java.math.BigInteger, java.math.BigInteger, java.math.BigInteger, java.math.BigInteger)
     */
    @Override
    public boolean verifyAuth1(BigInteger gx1, BigInteger gv1, BigInteger r1, BigInteger gx2, BigInteger gv2, BigInteger r2) {
        boolean result = false;

        if (this.state != 0) {
            log.error("Bad state: " + this.state);
            return result;
        }

        // Each term's gv and r are paired into an array, and the two terms are checked together in
        // one call.
        result = this.protocol.processParamsStep1(gx1, new BigInteger[] { gv1, r1 }, gx2, new BigInteger[] { gv2, r2 });
        if (!result) {
            log.error("Verification failed");
        } else {
            // Reached only on success; a failed check leaves state at 0, so round 1 can still be
            // made and verified.
            this.state = 1;
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.vmware.vdi.crypto.JPakeInitiatorProvider#makeAuth2()
     */
    @Override
    public String makeAuth2() {
        if (this.state != 1) {
            log.error("Bad state: " + this.state);
            return null;
        }

        // Round 2 yields one term of four values, written in order as A, gA, gv and r.
        final BigInteger[] params = this.protocol.buildParams(2);

        if (params == null || params.length != 4) {
            log.error("Bad response from buildParams(2)");
            return null;
        }

        final StringBuilder response = new StringBuilder();
        response.append("        <security-server-name>").append(this.myId)
                .append("</security-server-name>\n");
        response.append("            <pake-exchange round=\"2\">\n");

        response.append("                <term ");
        response.append("A=\"").append(params[0].toString(16)).append("\" ");
        response.append("gA=\"").append(params[1].toString(16)).append("\" ");
        response.append("gv=\"").append(params[2].toString(16)).append("\" ");
        response.append("r=\"").append(params[3].toString(16)).append("\" />\n");

        response.append("            </pake-exchange>\n");
        return response.toString();
    }

    /* (non-Javadoc)
     * @see com.vmware.vdi.crypto.JPakeInitiatorProvider#verifyAuth2(java.math.BigInteger, java.math.BigInteger, java.math.BigInteger, java.math.BigInteger)
     */
    @Override
    public boolean verifyAuth2(BigInteger A, BigInteger gA, BigInteger gv, BigInteger r) {
        boolean result = false;

        if (this.state != 1) {
            log.error("Bad state: " + this.state);
            return result;
        }

        result = this.protocol.processParamsStep2(A, gA, new BigInteger[] { gv, r });
        if (!result) {
            log.error("Verification failed");
        } else {
            // Advancing to 2 here is what unlocks makeAuth3 and verifyAuth3.
            this.state = 2;
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.vmware.vdi.crypto.JPakeInitiatorProvider#makeAuth3()
     */
    @Override
    public String makeAuth3() {
        if (this.state != 2) {
            log.error("Bad state: " + this.state);
            return null;
        }

        // Returns a string that is written as is, not converted to hex like the earlier rounds;
        // null stops the round.
        final String hA = this.protocol.buildParamsStep3(true);
        if (hA == null) {
            log.error("Failed to build step 3 params");
            return null;
        }

        log.info("************Step 3**************");
        log.info(this.myId + " sends to broker: ");
        log.info("hA=" + hA);
        log.info("");

        final StringBuilder response = new StringBuilder();
        response.append("        <security-server-name>").append(this.myId)
                .append("</security-server-name>\n");
        response.append("            <pake-exchange round=\"3\">\n");

        response.append("                <term ");
        response.append("h=\"").append(hA).append("\" />\n");

        response.append("            </pake-exchange>\n");
        return response.toString();
    }

    /* (non-Javadoc)
     * @see com.vmware.vdi.crypto.JPakeInitiatorProvider#verifyAuth3(java.lang.String)
     */
    @Override
    public boolean verifyAuth3(String hB) throws Exception {
        // Unlike the other methods, a wrong state here throws instead of returning false or null.
        if (this.state != 2) {
            log.error("Bad state: " + this.state);
            throw new Exception("Bad state");
        }
        log.info(this.myId + " verifies: ");
        log.info("hB=" + hB);
        log.info("");

        // The same true flag is passed here as to buildParamsStep3 in makeAuth3.
        final boolean result = this.protocol.processParamsStep3(true, hB);
        if (!result) {
            log.error("Verification failed");
        } else {
            log.info(this.myId + " checks hB: OK");
            log.info("");
            // State 3 is the only state in which getKeyMaterial returns the protocol key.
            this.state = 3;
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.vmware.vdi.crypto.JPakeInitiatorProvider#getKeyMaterial()
     */
    @Override
    public BigInteger getKeyMaterial() {
        // Returns null in any state but 3, i.e. until verifyAuth3 has succeeded.
        if (this.state != 3) {
            log.error("Bad state: " + this.state);
            return null;
        }

        return this.protocol.getKey();
    }

    /**
     * @return The message keys derived from the JPAKE key and the connector id.
     * @throws Exception
     */
    @Override
    public SecretKey[] getMessageKeys() throws Exception {
        // Key material comes from getKeyMaterial, so this should be called only after verifyAuth3
        // returned true.
        return JPakeSupport.getMessageKeys(this.myId, getKeyMaterial());
    }

    /**
     * @return The ipsec keys derived from the JPAKE key and the connector id.
     * @throws Exception
     */
    @Override
    public String[] getIpsecKeys() throws Exception {
        return JPakeSupport.getIpsecKeys(this.myId, getKeyMaterial());
    }
}
