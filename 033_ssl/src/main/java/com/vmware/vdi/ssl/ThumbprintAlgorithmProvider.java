/*
 * Chooses a thumbprint hash algorithm from a fixed preference list, strongest first: SHA-256, then
 * SHA-1. When the client names no algorithms, getStrongestTPAlgorithm falls back to the last and
 * weakest entry. Otherwise it takes the first list entry that is both a key of the given map and
 * in the client's set, and throws IncompatibleAlgorithmException if there is none. Each enum
 * constant carries the standard algorithm name that is used to match map keys and set elements.
 */
package com.vmware.vdi.ssl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ThumbprintAlgorithmProvider {
	//Supported broker algorithms
	public static enum SupportedBrokerAlgorithms {
		SHA_1("SHA-1"),
		SHA_256("SHA-256");

		private String Algorithm;
		private SupportedBrokerAlgorithms(String Algorithm) {
			this.Algorithm = Algorithm;
		}

		public String Algorithm() {
			return this.Algorithm;
		}

		/**
		 * Linear search by exact, case-sensitive name; an unknown spelling such as "sha-256" or
		 * "SHA256" yields null.
		 */
		public static SupportedBrokerAlgorithms getAlgo(String algorithm) {
			for (SupportedBrokerAlgorithms algo : SupportedBrokerAlgorithms.values()) {
				if (algo.Algorithm.equals(algorithm)) {
					return algo;
				}
			}

			return null;
		}
	}

	/**
	 * Order matters: getSupportedAlgorithm scans from index 0, and getDefaultAlgorithm takes the
	 * last element.
	 */
	private static final List<SupportedBrokerAlgorithms> algorithmsInOrderOfStrength =
		new ArrayList<SupportedBrokerAlgorithms>();

	// Static initializer to set up what algorithms are supported and in the order
	// of preference.
	static {
		algorithmsInOrderOfStrength.add(SupportedBrokerAlgorithms.SHA_256);
		algorithmsInOrderOfStrength.add(SupportedBrokerAlgorithms.SHA_1);
	}

	public static List<SupportedBrokerAlgorithms> getThumbprintReplyStrings() {
		// Returns the live list itself, so a caller that modifies it changes the preference order
		// for every later call.
		return algorithmsInOrderOfStrength;
	}

	public static SupportedBrokerAlgorithms getDefaultAlgorithm() {
		// With the two current entries this yields SHA_1; an empty list would throw
		// IndexOutOfBoundsException.
		return algorithmsInOrderOfStrength.get(algorithmsInOrderOfStrength.size() - 1);
	}

	/**
	 * Returns the standard name, e.g. "SHA-256" for SHA_256; a null argument throws
	 * NullPointerException.
	 */
	public static String getAlgorithmFromReplyString(SupportedBrokerAlgorithms algorithm) {
		return algorithm.Algorithm;
	}

	public static SupportedBrokerAlgorithms getStrongestTPAlgorithm(Map<String, String> thumbprintMap,
			Set<String> clientAcceptedThumbprints) throws IncompatibleAlgorithmException {
		SupportedBrokerAlgorithms Algorithm = null;

		if (clientAcceptedThumbprints == null || clientAcceptedThumbprints.isEmpty()) {
			/**
			 * @note - If the user did not send any thumbprint algorithm supported by the framework, then
			 * use SHA-1 algorithm for the response.
			 */
			Algorithm = getDefaultAlgorithm();
		}
		else {
			// The map is consulted only on this branch, so it must be non-null here, while an
			// empty client set lets a null map pass.
			Algorithm = getSupportedAlgorithm(thumbprintMap, clientAcceptedThumbprints);
		}

		return Algorithm;
	}

	public static SupportedBrokerAlgorithms getSupportedAlgorithm(Map<String, String> algoMap,
			Set<String> clientAlgos) throws IncompatibleAlgorithmException {
		for (SupportedBrokerAlgorithms algo : algorithmsInOrderOfStrength) {
			// Example: map keys {SHA-1, SHA-256} and client set {SHA-1} skip SHA_256 because the
			// client lacks it, then return SHA_1.
			if (algoMap.containsKey(algo.Algorithm) && clientAlgos.contains(algo.Algorithm)) {
				return algo;
			}
		}

		throw new IncompatibleAlgorithmException("No framework hash algorithms in common");
	}
}
