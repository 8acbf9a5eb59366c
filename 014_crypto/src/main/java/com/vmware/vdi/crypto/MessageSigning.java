package com.vmware.vdi.crypto;

import com.vmware.vdi.commonutils.JCA;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

/**
 * Signatures over messages: checks that a block of data was signed with the private key matching
 * a trusted public key.
 */
public final class MessageSigning {

    private MessageSigning() {
    }

    /**
     * Verify {@code signature} over {@code data} with {@code publicKey}.
     *
     * @param algorithm the JCA signature algorithm, for example SHA256withRSA
     * @param publicKey the key of the signer
     * @param data the signed bytes
     * @param signature the signature
     * @throws SecurityManagerException if the signature does not match, or cannot be checked with
     *             this algorithm and key
     */
    public static void validate(String algorithm, PublicKey publicKey, byte[] data, byte[] signature)
            throws SecurityManagerException {
        // Missing inputs are refused before any engine is made.
        if (publicKey == null || data == null || signature == null) {
            throw new SecurityManagerException("validate: missing key, data or signature");
        }
        boolean valid;
        try {
            // Provider order is JCA's: JDK providers first, then BouncyCastle. An unknown
            // algorithm or an unusable key is a GeneralSecurityException, wrapped below.
            Signature verifier = JCA.newSignature(algorithm);
            verifier.initVerify(publicKey);
            verifier.update(data);
            // A malformed signature may throw instead of returning false. Either way, the caller
            // gets a SecurityManagerException.
            valid = verifier.verify(signature);
        } catch (GeneralSecurityException e) {
            throw new SecurityManagerException("validate: " + e.getMessage(), e);
        }
        // The method returns normally only on a match, so callers detect failure by catching the
        // exception.
        if (!valid) {
            throw new SecurityManagerException("validate: signature does not match");
        }
    }
}
