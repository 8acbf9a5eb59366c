package com.vmware.vdi.crypto;

import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.logger.Logger;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * JPakeProtocol contains the logic of the J-PAKE key agreement. It works on
 * a sequence of protocol parameters passed on from one performer to another.
 * It starts with a call to
 * {@link #setDomain(String, String, byte[], BigInteger, BigInteger, BigInteger)}.
 * After that, the steps are:
 * 
* <pre>
 * <code>
 * // step 1: compute gx1 and gx2 with their ZKPs and send them to the peer
 * params = proto.buildParams(1);
 * // verify the peer's step 1 values
 * proto.processParamsStep1(gx3, sigX3, gx4, sigX4);
 * // step 2: compute A, gA and its ZKP and send them to the peer
 * params = proto.buildParams(2);
 * // verify the peer's step 2 values and compute the session key
 * proto.processParamsStep2(B, gB, sigX4s);
 * // step 3: both parties prove to each other that they have the same key
 * // by exchanging a hash of it
 * h = proto.buildParamsStep3(initiator);
 * proto.processParamsStep3(initiator, peerHash);
 * </code>
* </pre>
 */
public class JPakeProtocol {
   /** local Logger class. */
   private static final Logger log = Logger.getLogger(JPakeProtocol.class);

   /** The identity of this client (=performer) */
   private String myID;
   /** The identity of the peer with which the parties negotiate the keys */
   private String peerID;
   /** The prime (field) for the e.g. ElGamal*/
   private BigInteger p;
   /** The subgroup of the prime */
   private BigInteger q;
   /** The generator for the subgroup q */
   private BigInteger g;
   /** The secret used for the key negotiation */
   private BigInteger s;
   
   /*
    * All the following are parameters to be exchanged in the various steps
    * of the protocol. In each step, the parties send the corresponding values
    * to its peer. That peer will then use those values.
    */
   
   /** exponentials sent and stored in step 1 */
   private BigInteger x1, x2;
   /** public values sent by self in step 1 */
   private BigInteger gx1, gx2;
   /** values sent by the peer */
   private BigInteger gx3, gx4, B, gB;
   /** values computed by self and stored in step 2 */
   private BigInteger gA, Ka;
   
   /**
    * Initializes a new JPakeProtocol object. Each party initializes an
    * object for one handshake.
    * @param myID the client running the method.
    * @param peerID the user with which Kab should be negotiated.
    * @param secret the shared secret of myID and peerID
    * @param q, p, g the cyclic group for ElGamal
    */
   public void setDomain(String myID, String peerID, byte[] secret, 
                         BigInteger p, BigInteger q, BigInteger g) {
      // Each proof hashes in the signer's ID and is verified against the peer's ID. With equal
      // IDs, a party's own proofs would verify as the peer's.
      if (myID.equals(peerID)) {
         throw new IllegalArgumentException("Identities must be different");
      }

      log.info("Public parameters for the cyclic group:");
      log.info("p (" + p.bitLength() + " bits): " + p.toString(16));
      log.info("q (" + q.bitLength() + " bits): " + q.toString(16));
      log.info("g (" + p.bitLength() + " bits): " + g.toString(16));
      log.info("p mod q = " + p.mod(q).toString(16));
      log.info("g^{q} mod p = " + g.modPow(q, p).toString(16));
      log.info("");
      // group parameters established
      this.myID = myID;
      this.peerID = peerID;
      this.p = p;
      this.q = q;
      this.g = g;
      // s is the secret's bytes read as a signed big-endian number. Step 2 reduces x2*s mod q
      // before using it.
      this.s = new BigInteger(secret);
   }
   
   /*
    * all steps of the protocol:
    * Round 1 has two independent parts, one "for" each peer.
    * 1: {X3=g^x3, KP{x3}, X4=g^x4, KP{x4} }
    * 2: A= ... , KP{x2*s}
    * 3: Kab known to both parties
    */
   public BigInteger[] buildParams(int round) {
      BigInteger[] params;
      switch (round) {
         case 1:
            // generate a cryptographically strong random 
            // number by using SecureRandom
            x1 = new BigInteger(160, new SecureRandom());
            x2 = new BigInteger(160, new SecureRandom());
            // g^x mod p
            gx1 = g.modPow(x1, p);
            gx2 = g.modPow(x2, p);
            // sign them using Zero Knowledge Proof
            BigInteger[] sigX1 = generateZKP(g, gx1, x1);
            BigInteger[] sigX2 = generateZKP(g, gx2, x2);
            /*
             * export parameters: params[0]=gx1, params[1]=sig(X1)[0], params[2]=sig(X1)[1],
             * params[3]=gx2, params[4]=sig(X2)[0], params[5]=sig(X2)[1]
             */
            log.info("************Step 1**************");
            log.info(myID + " sends to " + peerID + ": ");
            log.info("g^{x1}=" + gx1.toString(16));
            log.info("g^{x2}=" + gx2.toString(16));
            log.info("KP{x1}={" + sigX1[0].toString(16) + "};{" + sigX1[1].toString(16) + "}");
            log.info("KP{x2}={" + sigX2[0].toString(16) + "};{" + sigX2[1].toString(16) + "}");
            log.info("");
            
            params = new BigInteger[6];
            params[0] = gx1;
            params[1] = sigX1[0];
            params[2] = sigX1[1];
            params[3] = gx2;
            params[4] = sigX2[0];
            params[5] = sigX2[1];
            break;
         case 2:
            // step 2: computed when the client has provided the group values
            // gA = g^{(x1+x3+x4)}
            // A = gA^{(x2*s)}
            gA = gx1.multiply(gx3).multiply(gx4).mod(p);
            // Reducing x2*s mod q keeps A the same, since gA lies in the order-q subgroup. The
            // proof uses the same reduced exponent with gA as its generator.
            BigInteger A = gA.modPow(x2.multiply(s).mod(q), p);
            // sign it using Zero Knowledge Proof
            BigInteger[] sigX2s = generateZKP(gA, A, x2.multiply(s).mod(q));
            
            log.info("************Step 2**************");
            log.info(myID + " sends to " + peerID + ": ");
            log.info("gA=" + gA.toString(16));
            log.info("A=" + A.toString(16));
            log.info("KP{x2*s}={" + sigX2s[0].toString(16) + "},{" + sigX2s[1].toString(16) + "}");
            log.info("");
            
            params = new BigInteger[4];
            params[0] = A;
            params[1] = gA;
            params[2] = sigX2s[0];
            params[3] = sigX2s[1];
            break;
         default:
            log.error("invalid round");
            return null;
      }
      
      return params;
   }

   public boolean processParamsStep1(BigInteger gx3, BigInteger[] sigX3,
                                     BigInteger gx4, BigInteger[] sigX4) {
      log.info(myID + " verifies: ");
      log.info("g^{x3}=" + gx3.toString(16));
      log.info("g^{x4}=" + gx4.toString(16));
      log.info("KP{x3}={" + sigX3[0].toString(16) + "};{" + sigX3[1].toString(16) + "}");
      log.info("KP{x4}={" + sigX4[0].toString(16) + "};{" + sigX4[1].toString(16) + "}");
      log.info("");
      
      // g^{x4} must not be 1 and both proofs must be valid
      if (gx4.equals(BigInteger.ONE) || !verifyZKP(g, gx3, sigX3) || !verifyZKP(g, gx4, sigX4)) {
         log.error("g^{x4} shouldn't be 1 or invalid KP{x3,x4}");
         return false;
      }
      log.info(myID + " checks g^{x4}!=1: OK");
      log.info(myID + " checks KP{x3}: OK");
      log.info(myID + " checks KP{x4}: OK");
      log.info("");
      
      this.gx3 = gx3;
      this.gx4 = gx4;
      return true;
   }
   
   public boolean processParamsStep2(BigInteger B, BigInteger gB, 
                                     BigInteger[] sigX4s) {
      log.info(myID + " verifies: ");
      log.info("gB=" + gB.toString(16));
      log.info("B=" + B.toString(16));
      log.info("KP{x4*s}={" + sigX4s[0].toString(16) + "},{" + sigX4s[1].toString(16) + "}");
      log.info("");
      
      // verify the sig first
      if (!gB.equals(gx1.multiply(gx2).multiply(gx3).mod(p)) || !verifyZKP(gB, B, sigX4s)) {
         log.error("Invalid ZK{x4*s}");
         return false;
      }
      log.info(myID + " checks KP{x4*s}: OK\n");
      
      // compute K = SHA1((B / g^{x4*x2*s})^x2)
      Ka = getSHA1(gx4.modPow(x2.multiply(s).negate().mod(q), p).multiply(B).modPow(x2, p));
      
      log.info("************After step 2**************");
      log.info(myID + " computes a session key");
      log.info("");
      
      this.B = B;
      this.gB = gB;
      return true;
   }
   
   /**
    * Null until processParamsStep2 succeeds.
    */
   public BigInteger getKey() {
      return Ka;
   }

   /*
    * Schnorr generation for the ZK Proof for Schnorr signature
    */
   private BigInteger[] generateZKP(BigInteger generator, BigInteger gx, BigInteger x) {
      // Schnorr proof of knowing x with gx = generator^x. The commitment is gv = generator^v, the
      // challenge h hashes generator, gv, gx and this side's ID, and the response is r = v - x*h
      // mod q.
      BigInteger[] ZKP = new BigInteger[2];
      BigInteger v = new BigInteger(160, new SecureRandom());
      BigInteger gv = generator.modPow(v, p);
      BigInteger h = getSHA1(generator, gv, gx, myID);

      ZKP[0] = gv;
      ZKP[1] = v.subtract(x.multiply(h)).mod(q);

      return ZKP;
   }   
   
   /*
    * Schnorr verification step on input := g, g^x, {g^v, r}
    */
   private boolean verifyZKP(BigInteger generator, BigInteger gx, BigInteger[] sig){
	// Hashes with peerID, matching the peer, which hashed with its own ID when it built the proof.
	BigInteger h = getSHA1(generator, sig[0], gx, peerID);
	// check that gx lies strictly between 0 and p-1 and that gx^q = 1 mod p
	if (gx.compareTo(BigInteger.ZERO) == 1 && gx.compareTo(p.subtract(BigInteger.ONE)) == -1
	      && gx.modPow(q, p).compareTo(BigInteger.ONE) == 0
	      // check the ZKP: generator^r * gx^h must equal g^v
	      && generator.modPow(sig[1], p).multiply(gx.modPow(h, p)).mod(p).compareTo(sig[0]) == 0){
		return true;
	}
	
	return false;
   }

   /*
    * Computes the SHA1 digest for the ZKP
    */
   private BigInteger getSHA1(BigInteger generator, BigInteger gr, BigInteger gx, String signerID) {
   	// Values are hashed as two's complement bytes in this fixed order. Both sides must use the
   	// same order and encoding or their challenges differ.
   	MessageDigest sha = null;

   	try {
   		sha = MessageDigest.getInstance("SHA-1");
   		sha.update(generator.toByteArray());
   		sha.update(gr.toByteArray());
   		sha.update(gx.toByteArray());
   		sha.update(signerID.getBytes());
   	} catch (Exception e) {
   		e.printStackTrace();
   	}

   	if (sha != null) {
   	   // The digest is read as signed here, so h can be negative. This differs from the unsigned
   	   // session key hash below.
   	   return new BigInteger(sha.digest());
   	} else {
   	   return BigInteger.ZERO;
   	}
   }

   /**
    * The session key digest is read as unsigned, so K is never negative.
    */
   public BigInteger getSHA1(BigInteger K){
   	MessageDigest sha = null;

   	try{
   		sha = MessageDigest.getInstance("SHA-1");
   		sha.update(K.toByteArray());
   	}catch (Exception e){
   		e.printStackTrace();
   	}

   	if (sha !=null)
   	   return new BigInteger(1, sha.digest());
   	else
   	   return BigInteger.ZERO;
   }
   
   public String buildParamsStep3(boolean initiator) {
      try {
         return JPakeSupport.buildRound3Hash(initiator, myID, peerID, getKey(), gA, gB);
      }
      catch (Exception e) {
         log.error("Unable to build step 3 params: " + e.getMessage());
         return null;
      }
   }
   
   public boolean processParamsStep3(boolean initiator, String h) {
      // h is Base64 text whose bytes are read as unsigned. Any exception from the check is treated
      // as a mismatch and gives false.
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
}
