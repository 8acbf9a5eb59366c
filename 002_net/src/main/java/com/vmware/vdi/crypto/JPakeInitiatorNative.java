/*
 * Runs the initiator side of a three-round J-PAKE exchange with the fixed peer "broker". The
 * elliptic math is not here: the group arithmetic is delegated to JPakeProtocolNative, and each
 * round's outgoing values are rendered as XML fragments. The round counter orders the calls:
 * make/verify round 1 at 0, round 2 at 1, round 3 at 2, and key access at 3. Only a successful
 * verify advances the counter. Out-of-order calls log and return null or false, except
 * verifyAuth3, which throws.
 */
package com.vmware.vdi.crypto;

import com.vmware.vdi.logger.Logger;

import java.math.BigInteger;

import javax.crypto.SecretKey;

/**
 * JPakeInitiatorNative implements JPakeInitiatorProvider.
 * It is the JPake protocol Initiator.
 *
 */
public class JPakeInitiatorNative implements JPakeInitiatorProvider {
   /** local Logger class. */
   private static final Logger log = Logger.getLogger(JPakeInitiatorNative.class);
   /** The identity of the peer. */
   private final static String PEER = "broker";
   /** The JPake Protocol object. */
   private final JPakeProtocolNative proto = new JPakeProtocolNative();
   /** The identity of this client. */
   private final String myID;
   /** The JPake protocol "round". */
   private int round = 0;
   
   public JPakeInitiatorNative(String myID, byte[] secret) throws Exception {
      BigInteger[] domain = JPakeSupport.getDefaultDomain();
      if (domain == null || domain.length != 3) {
         throw new Exception("Bad domain");
      }
      this.myID = myID;

      Thread.sleep(10000);
      // The domain array is read as p, q, g, and true marks this side as initiator. The native
      // setup throws IllegalArgumentException if it fails or if myID equals "broker".
      proto.setDomain(true, myID, PEER, secret, domain[0], domain[1], domain[2]);
   }

   public String makeAuth1() {
      if (round != 0) {
         log.error("Bad state: " + round);
         return null;
      }

      // Six values come back: for each of the two exponents, the public value followed by its two
      // proof values. Each triple becomes one term element below.
      BigInteger[] params = proto.buildParams(1);
      if (params == null || params.length != 6) {
         log.error("Bad response from buildParams(1)");
         return null;
      }
      StringBuilder str = new StringBuilder();
      str.append("        <security-server-name>").append(myID)
         .append("</security-server-name>\n");
      str.append("            <pake-exchange round=\"1\">\n");
      str.append("                <term ");
      // toString(16) gives lowercase hex with no prefix, no padding and no leading zeros, so value
      // lengths vary between runs.
      str.append("gx=\"").append(params[0].toString(16)).append("\" ");
      str.append("gv=\"").append(params[1].toString(16)).append("\" ");
      str.append("r=\"").append(params[2].toString(16)).append("\" />\n");
      str.append("                <term ");
      str.append("gx=\"").append(params[3].toString(16)).append("\" ");
      str.append("gv=\"").append(params[4].toString(16)).append("\" ");
      str.append("r=\"").append(params[5].toString(16)).append("\" />\n");
      str.append("            </pake-exchange>\n");

      return str.toString();
   }

   /**
    * Repeating makeAuth1 at round 0 regenerates the first-round values, because only this method
    * moves the round forward. On success the peer's gx3 and gx4 are stored for round 2.
    */
   public boolean verifyAuth1(BigInteger gx3, BigInteger gv3, BigInteger r3,
                              BigInteger gx4, BigInteger gv4, BigInteger r4) {
      if (round != 0) {
         log.error("Bad state: " + round);
         return false;
      }

      BigInteger[] sigX3 = new BigInteger[2];
      sigX3[0] = gv3;
      sigX3[1] = r3;
      
      BigInteger[] sigX4 = new BigInteger[2];
      sigX4[0] = gv4;
      sigX4[1] = r4;
      
      // Verify the ZKP
      if (proto.processParamsStep1(gx3, sigX3, gx4, sigX4)) {
         round = 1;
         return true;
      }
      
      log.error("Verification failed");
      return false;
   }

   public String makeAuth2() {
      if (round != 1) {
         log.error("Bad state: " + round);
         return null;
      }

      // The second value, gA, is computed locally as gx1*gx3*gx4 mod p. gx1 is set only when
      // makeAuth1 runs, so makeAuth1 must precede this.
      BigInteger[] params = proto.buildParams(2);
      if (params == null || params.length != 4) {
         log.error("Bad response from buildParams(2)");
         return null;
      }
      StringBuilder str = new StringBuilder();
      str.append("        <security-server-name>").append(myID)
         .append("</security-server-name>\n");
      str.append("            <pake-exchange round=\"2\">\n");
      str.append("                <term ");
      str.append("A=\"").append(params[0].toString(16)).append("\" ");
      str.append("gA=\"").append(params[1].toString(16)).append("\" ");
      str.append("gv=\"").append(params[2].toString(16)).append("\" ");
      str.append("r=\"").append(params[3].toString(16)).append("\" />\n");
      str.append("            </pake-exchange>\n");

      return str.toString();
   }

   /**
    * On success the peer's gB is stored. The round-3 hashes on both sides depend on both gA and
    * gB.
    */
   public boolean verifyAuth2(BigInteger B, BigInteger gB, BigInteger gvB, BigInteger rB) {
      if (round != 1) {
         log.error("Bad state: " + round);
         return false;
      }

      BigInteger[] sigX4s = new BigInteger[2];
      sigX4s[0] = gvB;
      sigX4s[1] = rB;
      
      // Verify the ZKP
      if (proto.processParamsStep2(B, gB, sigX4s)) {
         round = 2;
         return true;
      }
      
      log.error("Verification failed");
      return false;
   }

   public String makeAuth3() {
      if (round != 2) {
         log.error("Bad state: " + round);
         return null;
      }

      // The hash covers the role, both identities, the session key fetched from the native side,
      // gA and gB. Any exception during this becomes null.
      String hhk = proto.buildParamsStep3();
      if (hhk == null) {
         log.error("Failed to build step 3 params");
         return null;
      }

      StringBuilder str = new StringBuilder();
      str.append("        <security-server-name>").append(myID)
         .append("</security-server-name>\n");
      str.append("            <pake-exchange round=\"3\">\n");
      str.append("                <term ");
      str.append("h=\"").append(hhk).append("\" />\n");
      str.append("            </pake-exchange>\n");

      return str.toString();
   }

   /**
    * Unlike the other checks, a wrong round here throws rather than returning false. hB is
    * Base64-decoded and read as an unsigned integer before comparison.
    */
   public boolean verifyAuth3(String hB) throws Exception {
      if (round != 2) {
         log.error("Bad state: " + round);
         throw new Exception("Bad state");
      }

      if (!proto.processParamsStep3(hB)) {
         log.error("Verification failed");
         return false;
      }
      round = 3;
      return true;
   }

   /**
    * Key material is released only at round 3, which means only after the peer's round-3 hash has
    * verified.
    */
   public BigInteger getKeyMaterial() {
      if (round != 3) {
         log.error("Bad state: " + round);
         return null;
      }

      return proto.getKey();
   }

   public SecretKey[] getMessageKeys() throws Exception {
      // Outside round 3 getKeyMaterial yields null, and that null is passed on unchanged.
      return JPakeSupport.getMessageKeys(myID, getKeyMaterial());
   }

   public String[] getIpsecKeys() throws Exception {
      return JPakeSupport.getIpsecKeys(myID, getKeyMaterial());
   }
}
