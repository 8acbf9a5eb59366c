package com.vmware.vdi.crypto;

import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.vmware.vdi.mfwj.FrameworkQueueRef;
import com.vmware.vdi.mfwj.PropertyBag;

/**
 * Helper functions for the JPAKE key exchange: domains, round 3 hashes and key derivation.
 */
public class JPakeSupport {

    // Labels used in key derivation
    private static final String MESSAGE_LABEL = "00 Security Server to Connection Server Configuration Blob";
    private static final String TRANSPORT_LABEL = "01 Security Server to Connection Server Transport";
    private static final String PFS_LABEL1 = "02 Security Server to Connection Server Forward Primary";
    private static final String PFS_LABEL2 = "03 Security Server to Connection Server Forward Secondary";
    protected static final Logger log = Logger.getLogger(JPakeSupport.class);
    /**
     * A single shared queue reference for every JPAKE message, with a 60000 ms time-out.
     */
    private static final FrameworkQueueRef jPakeService = new FrameworkQueueRef("jpake",60000L);  // 60 seconds time-out

    /**
     * Obtains the defined default (128 bits of security) JPAKE domain.
     *
     * All entities in JPAKE need to be constructed (e.g. JPakeInitiator/Responder)
     * with the same values from domain params.
     *
     * @return Array of BigInteger containing {p, q, g} in order
     */
    public static BigInteger[] getDefaultDomain() { return getDomain(128); }

    /**
     * Obtains the weak proving security (80 bits of security instead of the default 128 bits) JPAKE domain.
     *
     * All entities in JPAKE need to be constructed (e.g. JPakeInitiator/Responder)
     * with the same values from domain params.
     *
     * @return Array of BigInteger containing {p, q, g} in order
     */
    public static BigInteger[] getWeakProvingDomain() { return getDomain(80); }

    /**
     * Returns the JPAKE domain for the given security level;
     * the security level is one of: 80, 112, or 128 bits (default).
     *
     * All entities in JPAKE need to be constructed (e.g. JPakeInitiator/Responder)
     * with the same values from domain params.
     *
     * @param securityStrengthInBits supported values: 80, 112, 128
     * @return Array of BigInteger containing {p, q, g} in order; null if security level not supported
     */
    public static BigInteger[] getDomain(int securityStrengthInBits){
        // Only 80, 112 and 128 are recognised; any other value falls through and returns null,
        // which the responders reject as "Bad domain".
        switch (securityStrengthInBits) {
            case 80: return new BigInteger[] {	// 80 bits of security
                // p
                new BigInteger("fd7f53811d75122952df4a9c2eece4e7f611b7523cef4400c31e3f80b6512669455d402251fb593d8d58fabfc5f5ba30f6cb9b556cd7813b801d346ff26660b76b9950a5a49f9fe8047b1022c24fbba9d7feb7c61bf83b57e7c6a8a6150f04fb83f6d3c51ec3023554135a169132f675f3ae2b61d72aeff22203199dd14801c7", 16),
                new BigInteger("9760508f15230bccb292b982a2eb840bf0581cf5", 16),	// q
                new BigInteger("f7e1a085d69b3ddecbbcab5c36b857b97994afbbfa3aea82f9574c0b3d0782675159578ebad4594fe67107108180b449167123e84c281613b7cf09328cc8a6e13c167a8b547c8d28e0a3ae1e2bb3a675916ea37f0bfa213562f1fb627a01243bcca4f1bea8519089a883dfe15ae59f06928b665e807b552564014c3bfecf492a", 16)	// g
            };
            case 112: return new BigInteger[] {	// 112 bits of security

                // p
                new BigInteger("C196BA05AC29E1F9C3C72D56DFFC6154"+
                "A033F1477AC88EC37F09BE6C5BB95F51"+
                "C296DD20D1A28A067CCC4D4316A4BD1D"+
                "CA55ED1066D438C35AEBAABF57E7DAE4"+
                "28782A95ECA1C143DB701FD48533A3C1"+
                "8F0FE23557EA7AE619ECACC7E0B51652"+
                "A8776D02A425567DED36EABD90CA33A1"+
                "E8D988F0BBB92D02D1D20290113BB562"+
                "CE1FC856EEB7CDD92D33EEA6F410859B"+
                "179E7E789A8F75F645FAE2E136D252BF"+
                "FAFF89528945C1ABE705A38DBC2D364A"+
                "ADE99BE0D0AAD82E5320121496DC65B3"+
                "930E38047294FF877831A16D5228418D"+
                "E8AB275D7D75651CEFED65F78AFC3EA7"+
                "FE4D79B35F62A0402A1117599ADAC7B2"+
                "69A59F353CF450E6982D3B1702D9CA83",16),
                // q
                new BigInteger("90EAF4D1AF0708B1B612FF35E0A2997EB9E9D263"+
                "C9CE659528945C0D",16),
                // g
                new BigInteger("A59A749A11242C58C894E9E5A91804E8FA0AC64B"+
                "56288F8D47D51B1EDC4D65444FECA0111D78F35F"+
                "C9FDD4CB1F1B79A3BA9CBEE83A3F811012503C81"+
                "17F98E5048B089E387AF6949BF8784EBD9EF4587"+
                "6F2E6A5A495BE64B6E770409494B7FEE1DBB1E4B"+
                "2BC2A53D4F893D418B7159592E4FFFDF6969E91D"+
                "770DAEBD0B5CB14C00AD68EC7DC1E5745EA55C70"+
                "6C4A1C5C88964E34D09DEB753AD418C1AD0F4FDF"+
                "D049A955E5D78491C0B7A2F1575A008CCD727AB3"+
                "76DB6E695515B05BD412F5B8C2F4C77EE10DA48A"+
                "BD53F5DD498927EE7B692BBBCDA2FB23A516C5B4"+
                "533D73980B2A3B60E384ED200AE21B40D273651A"+
                "D6060C13D97FD69AA13C5611A51B9085",16)
            };
            case 128: return new BigInteger[] {	// 128 bits of security (default)

                // p
                new BigInteger("90066455B5CFC38F9CAA4A48B4281F292C260FEEF01FD61037E56258A7795A1C7AD46076982CE6BB956936C6AB4DCFE05E6784586940CA544B9B2140E1EB523F009D20A7E7880E4E5BFA690F1B9004A27811CD9904AF70420EEFD6EA11EF7DA129F58835FF56B89FAA637BC9AC2EFAAB903402229F491D8D3485261CD068699B6BA58A1DDBBEF6DB51E8FE34E8A78E542D7BA351C21EA8D8F1D29F5D5D15939487E27F4416B0CA632C59EFD1B1EB66511A5A0FBF615B766C5862D0BD8A3FE7A0E0DA0FB2FE1FCB19E8F9996A8EA0FCCDE538175238FC8B0EE6F29AF7F642773EBE8CD5402415A01451A840476B2FCEB0E388D30D4B376C37FE401C2A2C2F941DAD179C540C1C8CE030D460C4D983BE9AB0B20F69144C1AE13F9383EA1C08504FB0BF321503EFE43488310DD8DC77EC5B8349B8BFE97C2C560EA878DE87C11E3D597F1FEA742D73EEC7F37BE43949EF1A0D15C3F3E3FC0A8335617055AC91328EC22B50FC15B941D3D1624CD88BC25F3E941FDDC6200689581BFEC416B4B2CB73", 16),
                // q
                new BigInteger("CFA0478A54717B08CE64805B76E5B14249A77A48"+
                        "38469DF7F7DC987EFCCFB11D",16),
                // g
                new BigInteger("5E5CBA992E0A680D885EB903AEA78E4A45A46910"+
                        "3D448EDE3B7ACCC54D521E37F84A4BDD5B06B097"+
                        "0CC2D2BBB715F7B82846F9A0C393914C792E6A92"+
                        "3E2117AB805276A975AADB5261D91673EA9AAFFE"+
                        "ECBFA6183DFCB5D3B7332AA19275AFA1F8EC0B60"+
                        "FB6F66CC23AE4870791D5982AAD1AA9485FD8F4A"+
                        "60126FEB2CF05DB8A7F0F09B3397F3937F2E90B9"+
                        "E5B9C9B6EFEF642BC48351C46FB171B9BFA9EF17"+
                        "A961CE96C7E7A7CC3D3D03DFAD1078BA21DA4251"+
                        "98F07D2481622BCE45969D9C4D6063D72AB7A0F0"+
                        "8B2F49A7CC6AF335E08C4720E31476B67299E231"+
                        "F8BD90B39AC3AE3BE0C6B6CACEF8289A2E2873D5"+
                        "8E51E029CAFBD55E6841489AB66B5B4B9BA6E2F7"+
                        "84660896AFF387D92844CCB8B69475496DE19DA2"+
                        "E58259B090489AC8E62363CDF82CFD8EF2A427AB"+
                        "CD65750B506F56DDE3B988567A88126B914D7828"+
                        "E2B63A6D7ED0747EC59E0E0A23CE7D8A74C1D2C2"+
                        "A7AFB6A29799620F00E11C33787F7DED3B30E1A2"+
                        "2D09F1FBDA1ABBBFBF25CAE05A13F812E34563F9"+
                        "9410E73B",16)
            };
        }
        return null;
    }

    /**
     * Sends a JPAKE message through the "jpake" framework queue.
     *
     * @param hint the destination hint for the queue
     * @param bag encapsulation of the call params
     * @param resp PropertyBag with return param
     * @return the status code returned by the queue
     */
    public static int SendJPakeMsg(String hint, PropertyBag bag, PropertyBag resp)
    {
        return jPakeService.SendMsg(hint, bag, resp);
    }

    /**
     * The two roles hash differently so their round-3 values cannot be swapped. The initiator
     * hashes H(gA*gB || myID || H(k)), and the responder hashes H(gA*gB || peerID || k). The
     * result is Base64 text.
     */
    public static String buildRound3Hash(boolean initiator, String myID, String peerID,
                                         BigInteger keyMaterial, BigInteger gA, BigInteger gB) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");

        byte[] hBytes;
        if (initiator) {
            byte[] hk = md.digest(keyMaterial.toByteArray());
            // digest already resets the digest, so this reset is redundant but harmless.
            md.reset();

            md.update(gA.multiply(gB).toByteArray());
            md.update(myID.getBytes("UTF-8"));

            // The initiator hashes the digest of the key rather than the raw key bytes.
            hBytes = md.digest(hk);
        } else {
            byte[] k = keyMaterial.toByteArray();
            md.update(gA.multiply(gB).toByteArray());
            md.update(peerID.getBytes("UTF-8"));

            hBytes = md.digest(k);
        }

        return Base64.encodeToString(hBytes);
    }

    /**
     * This is the mirror of buildRound3Hash: the initiator checks the responder's form and the
     * responder checks the initiator's form. The hash is compared as a non-negative integer, so
     * leading zero bytes do not matter. A mismatch throws instead of returning false.
     */
    public static void verifyRound3Hash(boolean initiator, String myID, String peerID,
                                         BigInteger keyMaterial, BigInteger gA, BigInteger gB, BigInteger hash)
                                         throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");

        if (initiator) {
            byte[] k = keyMaterial.toByteArray();
            md.update(gA.multiply(gB).toByteArray());
            md.update(myID.getBytes("UTF-8"));		// Use myID as the identifier

            BigInteger hk = new BigInteger(1, md.digest(k));
            if (!hk.equals(hash))
                throw new Exception("No match");
        } else {
            // The responder recomputes the initiator's form, which uses the double-hashed key, and
            // takes peerID as the identity.
            byte[] hk = md.digest(keyMaterial.toByteArray());
            md.reset();

            md.update(gA.multiply(gB).toByteArray());
            md.update(peerID.getBytes("UTF-8"));	// Use peerID as the identifier

            BigInteger hhk = new BigInteger(1, md.digest(hk));
            if (!hhk.equals(hash))
                throw new Exception("No match");
        }
    }

    /**
     * SHA-512 gives 64 bytes. Bytes 0 to 31 supply the two AES message keys and bytes 32 to 47 the
     * IV, so the same identity and key material always produce the same keys and IV.
     */
    private static byte[] getHash(String identity, BigInteger keyMaterial)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-512");
        md.update(identity.getBytes("UTF-8"));
        md.update(MESSAGE_LABEL.getBytes("UTF-8"));

        // toByteArray is two's-complement and may carry a leading zero byte, so both sides must
        // encode the key the same way.
        return md.digest(keyMaterial.toByteArray());
    }

    public static IvParameterSpec getIvParameterSpec(String identity, BigInteger keyMaterial)
            throws Exception {
        byte[] hash = getHash(identity, keyMaterial);

        // The 16 bytes after the two message keys form the IV
        return new IvParameterSpec(hash, 32, 16);
    }

    /**
     * Two 128-bit AES keys are cut from a single digest; the split and the IV offset in
     * getIvParameterSpec must not overlap.
     */
    public static SecretKey[] getMessageKeys(String identity, BigInteger keyMaterial)
            throws Exception {

        SecretKey[] keys = new SecretKey[2];

        byte[] hash = getHash(identity, keyMaterial);

        // The first 16 bytes form keys[0]
        keys[0] = new SecretKeySpec(hash, 0, 16, "AES");

        // The second 16 bytes form keys[1]
        keys[1] = new SecretKeySpec(hash, 16, 16, "AES");

        return keys;
    }

    /**
     * Every value here is derived from hki = SHA-256(identity || key). Each key is the product of
     * two 256-bit digests, up to 512 bits, written in base 36.
     */
    public static String[] getIpsecKeys(String identity, BigInteger keyMaterial)
            throws Exception {
        String[] keys = new String[2];		// keys[0] for transport, keys[1] for PFS

        MessageDigest md = MessageDigest.getInstance("SHA-256");

        // The transport key
        md.update(identity.getBytes("UTF-8"));
        byte[] hki = md.digest(keyMaterial.toByteArray());
        BigInteger trans1 = new BigInteger(1, hki);

        // digest has already reset the digest; from here on each label is hashed together with
        // hki, not with the raw key.
        md.reset();
        md.update(TRANSPORT_LABEL.getBytes("UTF-8"));
        BigInteger trans2 = new BigInteger(1, md.digest(hki));

        keys[0] = trans1.multiply(trans2).toString(36);

        // The perfect forward secrecy keys
        md.reset();
        md.update(PFS_LABEL1.getBytes("UTF-8"));
        BigInteger pfs1 = new BigInteger(1, md.digest(hki));

        md.reset();
        md.update(PFS_LABEL2.getBytes("UTF-8"));
        BigInteger pfs2 = new BigInteger(1, md.digest(hki));

        keys[1] = pfs1.multiply(pfs2).toString(36);

        return keys;
    }
}
