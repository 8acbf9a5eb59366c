package com.vmware.vdi.crypto;

import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.logger.Logger;

import java.math.BigInteger;

import com.vmware.vdi.mfwj.PropertyBag;

/**
 * Runs the same steps as JPakeProtocol, but secrets and proofs live on the native side reached
 * through JPakeSupport.SendJPakeMsg, where a nonzero result means failure. This object keeps only
 * the public values needed for the step 2 generator and the round 3 hash.
 */
public class JPakeProtocolNative {
   /** local Logger class. */
   private static final Logger log = Logger.getLogger(JPakeProtocolNative.class);

   /** True for initiator; false for responder */
   private boolean initiator;

   /** The identity of this client (=performer) */
   private String myID;
   /** The identity of the peer with which the parties negotiate the keys */
   private String peerID;
   /** The prime (field) for the e.g. ElGamal*/
   private BigInteger p;
   
   /*
    * All the following are parameters to be exchanged in the various steps
    * of the protocol. In each step, the parties send the corresponding values
    * to its peer. That peer will then use those values.
    */
   
   /** first public value sent by self in step 1 */
   private BigInteger gx1;
   /** values sent by the peer and stored in step 1 */
   private BigInteger gx3, gx4;
   /** step 2 generators of the initiator and the responder */
   private BigInteger gA, gB;
   /*
    * all steps of the protocol:
    * Round 1 has two independent parts, one "for" each peer.
    * 1: {X3=g^x3, KP{x3}, X4=g^x4, KP{x4} }
    * 2: A= ... , KP{x2*s}
    * 3: Kab known to both parties
    */

   public void setDomain(boolean initiator, String myID, String peerID, byte[] secret,
                         BigInteger p, BigInteger q, BigInteger g) {
      if (myID.equals(peerID)) {
         throw new IllegalArgumentException("Identities must be different");
      }
      this.initiator = initiator;
      this.peerID = peerID;
      this.myID = myID;
      this.p = p;

      PropertyBag params = new PropertyBag();
      PropertyBag resp = new PropertyBag();
      params.set("name", myID);
      params.set("peer_name", peerID);
      // Values are sent as two's complement bytes, while values read back are parsed as unsigned
      // by getBigInteger.
      params.addBinary("p", p.toByteArray());
      params.addBinary("g", g.toByteArray());
      params.addBinary("q", q.toByteArray());
      params.addBinary("secret", secret);
      params.setBool("initiator", initiator);

      int result = JPakeSupport.SendJPakeMsg("setDomainParams", params, resp);
      if (result != 0) {
         throw new IllegalArgumentException("Unable to set domain params: error " + result);
      }
   }

   /**
    * A missing key throws rather than returning null. Bytes are read as unsigned, so the result is
    * never negative.
    */
   private BigInteger getBigInteger(PropertyBag bag, String key) {
      byte[] value = bag.getBinaryByteArray(key);
      if (value == null) {
         throw new IllegalArgumentException("No value found for " + key);
      }
      return new BigInteger(1, value);
   }

   public BigInteger[] buildParams(int round) {
      BigInteger[] params;
      PropertyBag param = new PropertyBag();
      PropertyBag resp = new PropertyBag();
      int result;

      switch (round) {
         case 1:
            // step 1 values are generated on the native side
            result = JPakeSupport.SendJPakeMsg("buildParamsStep1", param, resp);
            if (result != 0) {
               log.error("Unable to build step 1 params");
               return null;
            }

            /*
             * export parameters: params[0]=gx1, params[1]=sig(X1)[0], params[2]=sig(X1)[1],
             * params[3]=gx2, params[4]=sig(X2)[0], params[5]=sig(X2)[1]
             */
            params = new BigInteger[6];
            // "b" fills the commitment slot and "gr" the response slot, matching JPakeProtocol's
            // step 1 array layout.
            params[0] = getBigInteger(resp, "s1.p1.gx");
            params[1] = getBigInteger(resp, "s1.p1.zkpx.b");
            params[2] = getBigInteger(resp, "s1.p1.zkpx.gr");
            params[3] = getBigInteger(resp, "s1.p2.gx");
            params[4] = getBigInteger(resp, "s1.p2.zkpx.b");
            params[5] = getBigInteger(resp, "s1.p2.zkpx.gr");

            // gx1 is kept because the step 2 generator is computed here and not returned by the
            // native side.
            gx1 = params[0];
            break;
         case 2:
            // step 2: computed when the client has provided the group values
            // gA = g^{(x1+x3+x4)}
            // A = gA^{(x2*s)}

            result = JPakeSupport.SendJPakeMsg("buildParamsStep2", param, resp);
            if (result != 0) {
               log.error("Unable to build step 2 params");
               return null;
            }

            params = new BigInteger[4];
            params[0] = getBigInteger(resp, "s2.gx");
            // The generator gx1*gx3*gx4 mod p needs gx1 from buildParams(1) and gx3, gx4 from
            // processParamsStep1; otherwise a NullPointerException follows.
            params[1] = gx1.multiply(gx3).multiply(gx4).mod(p);
            params[2] = getBigInteger(resp, "s2.zkpx.b");
            params[3] = getBigInteger(resp, "s2.zkpx.gr");

            // The own generator is gA for the initiator and gB for the responder.
            // processParamsStep2 stores the peer's in the other field, so both are set before
            // round 3.
            if (initiator) {
               gA = params[1];
            } else {
               gB = params[1];
            }
            break;
         default:
            log.error("invalid round");
            return null;
      }
      
      return params;
   }

   public String buildParamsStep3() {
      try {
         return JPakeSupport.buildRound3Hash(initiator, myID, peerID, getKey(), gA, gB);
      }
      catch (Exception e) {
         log.error("Unable to build step 3 params: " + e.getMessage());
         return null;
      }
   }

   public boolean processParamsStep1(BigInteger gx3, BigInteger[] sigX3,
                                     BigInteger gx4, BigInteger[] sigX4) {
      PropertyBag params = new PropertyBag();
      PropertyBag resp = new PropertyBag();

      params.addBinary("s1.p1.gx", gx3.toByteArray());
      params.addBinary("s1.p2.gx", gx4.toByteArray());

      // Each proof array is {commitment, response}, mapped to "b" and "gr".
      params.addBinary("s1.p1.zkpx.b", sigX3[0].toByteArray());
      params.addBinary("s1.p2.zkpx.b", sigX4[0].toByteArray());

      params.addBinary("s1.p1.zkpx.gr", sigX3[1].toByteArray());
      params.addBinary("s1.p2.zkpx.gr", sigX4[1].toByteArray());

      int result = JPakeSupport.SendJPakeMsg("processParamsStep1", params, resp);
      if (result != 0) {
         log.error("Failed to validate (processParamsStep1)");
         return false;
      }
      
      // Stored only after the native side accepts both proofs.
      this.gx3 = gx3;
      this.gx4 = gx4;
      return true;
   }

   public boolean processParamsStep2(BigInteger X, BigInteger gX, BigInteger[] sigX) {
      PropertyBag params = new PropertyBag();
      PropertyBag resp = new PropertyBag();

      // Only X and its proof are sent; gX is just kept for the round 3 hash.
      params.addBinary("s2.gx", X.toByteArray());

      params.addBinary("s2.zkpx.b", sigX[0].toByteArray());
      params.addBinary("s2.zkpx.gr", sigX[1].toByteArray());

      int result = JPakeSupport.SendJPakeMsg("processParamsStep2", params, resp);
      if (result != 0) {
         log.error("Failed to validate (processParamsStep2)");
         return false;
      }

      if (initiator) {
         gB = gX;
      } else {
         gA = gX;
      }
      return true;
   }

   public boolean processParamsStep3(String h) {
      BigInteger hash = new BigInteger(1, Base64.decodeFromString(h));
      try {
         JPakeSupport.verifyRound3Hash(initiator, myID, peerID, getKey(), gA, gB, hash);
      }
      catch (Exception e) {
         log.error("Failed to validate (processParamsStep3): " + e.getMessage());
         return false;
      }
      
      return true;
   }
   
   /**
    * Fetches the key afresh on every call. A failure throws, which buildParamsStep3 and
    * processParamsStep3 turn into null or false.
    */
   public BigInteger getKey() {
      PropertyBag params = new PropertyBag();
      PropertyBag resp = new PropertyBag();

      int result = JPakeSupport.SendJPakeMsg("getSessionKey", params, resp);
      if (result != 0) {
         throw new IllegalArgumentException("Failed to fetch master key");
      }

      return getBigInteger(resp, "key");
   }
}
