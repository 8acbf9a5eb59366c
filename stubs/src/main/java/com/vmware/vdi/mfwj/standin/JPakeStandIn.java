/*
 * Stand-in for the native "jpake" framework service behind JPakeProtocolNative: one J-PAKE
 * exchange at a time (the requests carry no session), computed by the Java JPakeProtocol.
 * Actions: setDomainParams, buildParamsStep1, buildParamsStep2, processParamsStep1,
 * processParamsStep2, getSessionKey.
 */
package com.vmware.vdi.mfwj.standin;

import com.vmware.vdi.crypto.JPakeProtocol;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;

import java.math.BigInteger;
import java.nio.ByteBuffer;

/**
 * One exchange's state lives in this shared instance, and handle is synchronized, so every caller
 * takes part in the same exchange. setDomainParams starts a new JPakeProtocol and drops any
 * earlier state, every other action fails until it has run, and processParamsStep2 needs both step
 * 1 actions first because it reads gx1, gx2 and gx3.
 */
public class JPakeStandIn implements MfwRouter.QueueHandler {

	private JPakeProtocol protocol;
	private BigInteger p;
	/** This side's two public values of step 1, and the peer's two. */
	private BigInteger gx1, gx2, gx3, gx4;

	private static BigInteger big(PropertyBag bag, String key) {
		byte[] b = bag.getBinaryByteArray(key);
		if (b == null) {
			throw new IllegalArgumentException("No value for " + key);
		}
		return new BigInteger(1, b);
	}

	private static void put(PropertyBag bag, String key, BigInteger v) {
		bag.addBinary(key, v.toByteArray());
	}

	@Override
	public synchronized int handle(String hint, PropertyBag req, PropertyBag resp, ByteBuffer data, binaryResp out) {
		if (!"setDomainParams".equals(hint) && protocol == null) {
			resp.setError("jpake: no domain set");
			return MessageHandler.MsgError;
		}
		switch (hint) {
		case "setDomainParams":
			protocol = new JPakeProtocol();
			p = big(req, "p");
			protocol.setDomain(req.get("name", null), req.get("peer_name", null), req.getBinaryByteArray("secret"), p,
					big(req, "q"), big(req, "g"));
			return MessageHandler.MsgOk;
		case "buildParamsStep1": {
			BigInteger[] v = protocol.buildParams(1);
			gx1 = v[0];
			gx2 = v[3];
			put(resp, "s1.p1.gx", v[0]);
			put(resp, "s1.p1.zkpx.b", v[1]);
			put(resp, "s1.p1.zkpx.gr", v[2]);
			put(resp, "s1.p2.gx", v[3]);
			put(resp, "s1.p2.zkpx.b", v[4]);
			put(resp, "s1.p2.zkpx.gr", v[5]);
			return MessageHandler.MsgOk;
		}
		case "processParamsStep1":
			gx3 = big(req, "s1.p1.gx");
			gx4 = big(req, "s1.p2.gx");
			if (!protocol.processParamsStep1(gx3, new BigInteger[] { big(req, "s1.p1.zkpx.b"), big(req, "s1.p1.zkpx.gr") },
					gx4, new BigInteger[] { big(req, "s1.p2.zkpx.b"), big(req, "s1.p2.zkpx.gr") })) {
				resp.setError("jpake: step 1 proofs do not verify");
				return MessageHandler.MsgError;
			}
			return MessageHandler.MsgOk;
		case "buildParamsStep2": {
			BigInteger[] v = protocol.buildParams(2);
			put(resp, "s2.gx", v[0]);
			put(resp, "s2.zkpx.b", v[2]);
			put(resp, "s2.zkpx.gr", v[3]);
			return MessageHandler.MsgOk;
		}
		case "processParamsStep2": {
			// the peer's step 2 generator: its first value times both of this side's
			BigInteger gB = gx3.multiply(gx1).multiply(gx2).mod(p);
			if (!protocol.processParamsStep2(big(req, "s2.gx"), gB,
					new BigInteger[] { big(req, "s2.zkpx.b"), big(req, "s2.zkpx.gr") })) {
				resp.setError("jpake: step 2 proof does not verify");
				return MessageHandler.MsgError;
			}
			return MessageHandler.MsgOk;
		}
		case "getSessionKey":
			put(resp, "key", protocol.getKey());
			return MessageHandler.MsgOk;
		default:
			resp.setError("jpake: unknown message " + hint);
			return MessageHandler.MsgError;
		}
	}
}
