/*
 * Drives the initiator side of a three-round JPAKE exchange with the peer identity "broker". It
 * writes the XML fragment for each round and checks the peer's replies through one JPakeProtocol
 * instance. A single round counter enforces order: round 1 make/verify needs 0, round 2 needs 1,
 * round 3 needs 2, and key material needs 3. Only a successful verify advances the counter, so the
 * make methods can be repeated without changing state. Out-of-order calls log an error and return
 * null or false, except verifyAuth3, which throws.
 */
package com.vmware.vdi.crypto;

import com.vmware.vdi.logger.Logger;

import java.math.BigInteger;

import javax.crypto.SecretKey;

/**
 * Initiator side of the JPAKE parameter exchange with the broker.
 */
public class JPakeInitiator implements JPakeInitiatorProvider {
   private static final Logger log = Logger.getLogger(JPakeInitiator.class);

   private static final String PEER = "broker"; // identity of the remote party

   /**
    * Holds the protocol state across all rounds. The counter never goes backwards, so a finished
    * or failed instance cannot start a new exchange.
    */
   private final JPakeProtocol proto = new JPakeProtocol();
   private final String myID;
   private int round = 0;

   /**
	* @param myID
	*          String, used as local identity.
	* @param secret
	*          buffer, used for participant validation.
	* @throws Exception
	*/
   public JPakeInitiator(String myID, byte[] secret) throws Exception {
	  log.debug("MyID = " + myID);

	  // get default parameters
	  BigInteger[] domain = JPakeSupport.getDefaultDomain();
	  // The domain must have exactly three values, passed to setDomain in order; anything else
	  // aborts construction.
	  if (domain == null || domain.length != 3) {
		 throw new Exception("Bad domain");
	  }

	  this.myID = myID;
	  proto.setDomain(myID, PEER, secret, domain[0], domain[1], domain[2]);
   }

   @Override
   public String makeAuth1() {
	  if (round != 0) {
		 log.error("Bad state: " + round);
		 return null;
	  }

	  BigInteger[] params = proto.buildParams(1);
	  // Layout is [gx, gv, r] for the first term, then the same for the second. Values are written
	  // as hex to match the radix-16 parsing on the receiving side.
	  if (params == null || params.length != 6) {
		 log.error("Bad response from buildParams(1)");
		 return null;
	  }
	  StringBuilder str = new StringBuilder();
	  // The output is a fragment without a single root element, so the caller must embed it in an
	  // enclosing document.
	  str.append("        <security-server-name>").append(myID);
	  str.append("</security-server-name>\n");
	  str.append("            <pake-exchange round=\"1\">\n");
	  str.append("                <term ");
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

   @Override
   public boolean verifyAuth1(BigInteger gx3, BigInteger gv3, BigInteger r3, BigInteger gx4, BigInteger gv4, BigInteger r4) {
	  if (round != 0) {
		 log.error("Bad state: " + round);
		 return false;
	  }

	  // Each proof is packed as [gv, r], the pair order processParamsStep1 receives.
	  BigInteger[] sigX3 = new BigInteger[2];
	  sigX3[0] = gv3;
	  sigX3[1] = r3;
	  BigInteger[] sigX4 = new BigInteger[2];
	  sigX4[0] = gv4;
	  sigX4[1] = r4;

	  boolean valid = proto.processParamsStep1(gx3, sigX3, gx4, sigX4);
	  if (!valid) {
		 log.error("Verification failed");
		 return false;
	  }

	  // Only here does round 1 complete, which enables makeAuth2 and verifyAuth2.
	  round = 1;
	  return true;
   }

   @Override
   public String makeAuth2() {
	  if (round != 1) {
		 log.error("Bad state: " + round);
		 return null;
	  }

	  BigInteger[] params = proto.buildParams(2);
	  // Round 2 carries four values, in the order A, gA, gv, r.
	  if (params == null || params.length != 4) {
		 log.error("Bad response from buildParams(2)");
		 return null;
	  }

	  StringBuilder str = new StringBuilder();
	  str.append("        <security-server-name>").append(myID);
	  str.append("</security-server-name>\n");
	  str.append("            <pake-exchange round=\"2\">\n");
	  str.append("                <term ");
	  str.append("A=\"").append(params[0].toString(16)).append("\" ");
	  str.append("gA=\"").append(params[1].toString(16)).append("\" ");
	  str.append("gv=\"").append(params[2].toString(16)).append("\" ");
	  str.append("r=\"").append(params[3].toString(16)).append("\" />\n");
	  str.append("            </pake-exchange>\n");

	  return str.toString();
   }

   @Override
   public boolean verifyAuth2(BigInteger B, BigInteger gB, BigInteger gvB, BigInteger rB) {
	  if (round != 1) {
		 log.error("Bad state: " + round);
		 return false;
	  }

	  BigInteger[] sigX4s = new BigInteger[2];
	  sigX4s[0] = gvB;
	  sigX4s[1] = rB;

	  boolean valid = proto.processParamsStep2(B, gB, sigX4s);
	  if (!valid) {
		 log.error("Verification failed");
		 return false;
	  }

	  round = 2;
	  return true;
   }

   @Override
   public String makeAuth3() {
	  if (round != 2) {
		 log.error("Bad state: " + round);
		 return null;
	  }

	  // The same true flag is passed to processParamsStep3 in verifyAuth3.
	  String hA = proto.buildParamsStep3(true);
	  if (hA == null) {
		 log.error("Failed to build step 3 params");
		 return null;
	  }
	  log.info("************Step 3**************");
	  log.info(myID + " sends to " + PEER + ": ");
	  log.info("hA=" + hA);
	  log.info("");

	  StringBuilder str = new StringBuilder();
	  str.append("        <security-server-name>").append(myID);
	  str.append("</security-server-name>\n");
	  str.append("            <pake-exchange round=\"3\">\n");
	  str.append("                <term ");
	  // hA is inserted as returned, with no hex conversion, matching how processAuthRound reads h.
	  str.append("h=\"").append(hA).append("\" />\n");
	  str.append("            </pake-exchange>\n");

	  return str.toString();
   }

   @Override
   public boolean verifyAuth3(String hB) throws Exception {
	  // Unlike the other out-of-order checks, this one throws instead of returning false.
	  if (round != 2) {
		 log.error("Bad state: " + round);
		 throw new Exception("Bad state");
	  }

	  log.info(myID + " verifies: ");
	  log.info("hB=" + hB);
	  log.info("");

	  if (!proto.processParamsStep3(true, hB)) {
		 log.error("Verification failed");
		 return false;
	  }
	  else {
		 log.info(myID + " checks hB: OK");
		 log.info("");
	  }

	  round = 3;
	  return true;
   }

   @Override
   public BigInteger getKeyMaterial() {
	  // Key material is available only after verifyAuth3 has succeeded.
	  if (round != 3) {
		 log.error("Bad state: " + round);
		 return null;
	  }
	  return proto.getKey();
   }

   @Override
   public SecretKey[] getMessageKeys() throws Exception {
	  // Precondition: call only at round 3. Before that, getKeyMaterial returns null and that null
	  // is what gets handed to JPakeSupport.
	  BigInteger keyMaterial = getKeyMaterial();
	  return JPakeSupport.getMessageKeys(myID, keyMaterial);
   }

   @Override
   public String[] getIpsecKeys() throws Exception {
	  BigInteger keyMaterial = getKeyMaterial();
	  return JPakeSupport.getIpsecKeys(myID, keyMaterial);
   }
}
