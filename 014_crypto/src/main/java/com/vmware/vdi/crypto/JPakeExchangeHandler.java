package com.vmware.vdi.crypto;

import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.commonutils.JCA;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * Implements the handling of incoming JPAKE_REQ and generating the JPAKE_RESP.
 * This is the encryption methods used for the various rounds of the JPAKE exchange between the
 * Exchange code and the JPAKE implementation.
 */
public class JPakeExchangeHandler {

    // AES CFB128 no padding.
    private static final String AES_MODE = "AES/CFB128/NoPadding";
    /**
     * keys[1] from the message keys signs with this; keys[0] encrypts.
     */
    private static final String MAC_ALGORITHM = "HmacSHA256";
    /**
     * Both the plaintext and the MAC input are encoded in UTF-16LE, and both ends must agree on
     * it.
     */
    private static final String STRING_CHARSET = "UTF-16LE";
    /**
     * Both features are turned off on every SAXReader here, so parsed XML cannot load external
     * entities.
     */
    private static final String FEATURE_EXTERNAL_GENERAL_ENTITIES =
            "http://xml.org/sax/features/external-general-entities";
    private static final String FEATURE_EXTERNAL_PARAMETER_ENTITIES =
            "http://xml.org/sax/features/external-parameter-entities";

    /**
     * Encrypt and sign request data with matching keys.
     * @param sessionId The id used to derive the message keys
     * @param keyMaterial A large integer obtained from a completed JPAKE exchange
     * @param data A DOM tree of data from sender
     * @return A new DOM tree of encrypted blob containing data block and signing block
     * @throws Exception
     */
    public static Element encryptAndSign(String sessionId, BigInteger keyMaterial, Element data)
            throws Exception {

        // The element is first written out as text so the string overload can encrypt it.
        StringWriter swriter = new StringWriter();
        XMLWriter xwriter = new XMLWriter(
                swriter,
                OutputFormat.createPrettyPrint());
        xwriter.write(data);
        xwriter.close();

        String blob = encryptAndSign(sessionId, keyMaterial, swriter.toString());

        SAXReader reader = new SAXReader();
        reader.setFeature(FEATURE_EXTERNAL_GENERAL_ENTITIES, false);
        reader.setFeature(FEATURE_EXTERNAL_PARAMETER_ENTITIES, false);
        Document doc = reader.read(new StringReader(blob));
        Element blobRoot = doc.getRootElement();
        // detach separates the root from its temporary Document so it can be inserted into another
        // tree.
        blobRoot.detach();
        return blobRoot;
    }

    /**
     * Encrypt and sign request data with matching keys.
     * @param sessionId The id used to derive the message keys
     * @param keyMaterial A large integer obtained from a completed JPAKE exchange
     * @param data A string to be processed by JPAKE
     * @return XML string of encrypted blob containing data block and signing block
     * @throws Exception
     */
    public static String encryptAndSign(String sessionId, BigInteger keyMaterial, String data)
            throws Exception {

        // Encrypt, then MAC the Base64 ciphertext text. Base64 needs no escaping inside the XML
        // elements below.
        String ecrData = encrypt(sessionId, keyMaterial, data);
        String mac = computeMac(sessionId, keyMaterial, ecrData);

        StringBuilder blob = new StringBuilder();
        blob.append("<blob>");
        blob.append("<data>").append(ecrData).append("</data>");
        blob.append("<mac>").append(mac).append("</mac>");
        blob.append("</blob>");

        return blob.toString();
    }

    /**
     * Verify request signing block and decrypt data block.
     * @param sessionId The id used to derive the message keys
     * @param keyMaterial A large integer obtained from a completed JPAKE exchange
     * @param request A DOM tree on encrypted blob containing data block and signing block
     * @return DOM tree of plaintext data block
     * @throws Exception
     */
    public static Element decryptRequestData(String sessionId, BigInteger keyMaterial, Element request)
            throws Exception {

        // The blob must be a direct child of request, not request itself.
        Element blob = request.element("blob");
        if (blob == null) {
            throw new DocumentException("Request did not contain an encrypted blob.");
        }

        Element ecrData = blob.element("data");
        if (ecrData == null) {
            throw new DocumentException("No data block present in encrypted blob.");
        }

        Element macBlock = blob.element("mac");
        if (macBlock == null) {
            throw new DocumentException("No mac signing block present in encrypted blob.");
        }

        String receivedMac = macBlock.getStringValue();
        String expectedMac = computeMac(sessionId, keyMaterial, ecrData.getStringValue());
        // The MAC is compared in constant time and checked before decryption, so data that fails
        // the check is never decrypted or parsed.
        if (!MessageDigest.isEqual(expectedMac.getBytes(STRING_CHARSET), receivedMac.getBytes(STRING_CHARSET))) {
            throw new Exception("Mac doesn't match");
        }

        return decrypt(sessionId, keyMaterial, ecrData.getStringValue());
    }

    /**
     * Encrypt plaintext with AES and UTF16LE encoding.
     * @param sessionId The id used to derive the message keys
     * @param keyMaterial A large integer obtained from a completed JPAKE exchange
     * @param data A plaintext
     * @return A ciphertext in Base64 encoding
     * @throws Exception
     */
    private static String encrypt(String sessionId, BigInteger keyMaterial, String data)
            throws Exception {

        SecretKey[] keys = JPakeSupport.getMessageKeys(sessionId, keyMaterial);
        // The IV is derived from the same sessionId and keyMaterial as the keys, so both ends
        // compute it without sending it.
        IvParameterSpec ivSpec = JPakeSupport.getIvParameterSpec(sessionId, keyMaterial);

        // CFB without padding: ciphertext length equals the plaintext byte length. For example, 10
        // UTF-16LE chars give 20 bytes.
        Cipher ecr = JCA.newCipher(AES_MODE);

        ecr.init(
                Cipher.ENCRYPT_MODE,
                keys[0],
                ivSpec);
        byte[] bytes = data.getBytes(STRING_CHARSET);
        byte[] ivSpecEcrData = ecr.doFinal(bytes);

        return Base64.encodeToString(ivSpecEcrData);
    }

    /**
     * Decrypt ciphertext and verify decrypted data can be converted to DOM tree
     * @param sessionId The id used to derive the message keys
     * @param keyMaterial A large integer obtained from a completed JPAKE exchange
     * @param ecrData A ciphertext in Base64 encoding
     * @return DOM tree of the plaintext
     * @throws Exception
     */
    private static Element decrypt(String sessionId, BigInteger keyMaterial, String ecrData)
            throws Exception {

        SecretKey[] keys = JPakeSupport.getMessageKeys(sessionId, keyMaterial);
        IvParameterSpec ivSpec = JPakeSupport.getIvParameterSpec(sessionId, keyMaterial);

        SAXReader reader = new SAXReader();
        reader.setFeature(FEATURE_EXTERNAL_GENERAL_ENTITIES, false);
        reader.setFeature(FEATURE_EXTERNAL_PARAMETER_ENTITIES, false);
        Cipher dec = JCA.newCipher(AES_MODE);

        dec.init(
                Cipher.DECRYPT_MODE,
                keys[0],
                ivSpec);
        byte[] ivSpecDecData = Base64.decodeFromString(ecrData);
        // Decoded as UTF-16LE to match encrypt.
        String decString = new String(dec.doFinal(ivSpecDecData), STRING_CHARSET);

        // The plaintext must be one well-formed XML document, or reading it throws
        // DocumentException.
        Document doc = reader.read(new StringReader(decString));
        Element decRoot = doc.getRootElement();
        decRoot.detach();
        return decRoot;
    }

    /**
     * Compute message authentication code with Hmacsha256 algorithm.
     * @param sessionId The id used to derive the message keys
     * @param keyMaterial A large integer obtained from a completed JPAKE exchange
     * @param ecrData A ciphertext in Base64 encoding
     * @return A truncated MAC in Base64 encoding
     * @throws Exception
     */
    private static String computeMac(String sessionId, BigInteger keyMaterial, String ecrData)
            throws Exception {

        SecretKey[] keys = JPakeSupport.getMessageKeys(sessionId, keyMaterial);
        Mac mac = JCA.newMac(MAC_ALGORITHM);
        mac.init(keys[1]);
        // The MAC input is the UTF-16LE bytes of the Base64 text, so both sides must hash the
        // exact same text.
        byte[] computedMac = mac.doFinal(ecrData.getBytes(STRING_CHARSET));

        // Truncate the mac so we have a 128byte hmac.
        if (computedMac.length > 128) {
            byte[] newArray = new byte[128];
            for (int i = 0; i < newArray.length; i++) {
                newArray[i] = computedMac[i];
            }
            computedMac = newArray;
        }

        return Base64.encodeToString(computedMac);
    }

    /**
     * Process JPAKE request from CSP client.
     * It handles request of round 1, 2, 3 based on the respective element declared.
     * @param pakeExchange A DOM tree of pake-exchange
     * @param respondProvider A JPAKE responder provider for generating pake-exchange response
     * @return XML string of pake-exchange element containing response
     */
    public static String processAuthRound(Element pakeExchange, JPakeResponderProvider respondProvider) {
        String respPakeExchangeXml = null;

        // An unknown or missing round, or a missing term, returns null. A missing attribute or a
        // non-hex value throws instead.
        String round = pakeExchange.attributeValue("round");
        if ("1".equals(round)) {
            /*
             * JPakeExchange round 1.
             */

            List<?> terms = pakeExchange.elements("term");
            // Round 1 needs exactly two terms, in the order JPakeInitiator.makeAuth1 writes them.
            if (terms == null || terms.size() != 2) {
                return null;
            }

            // Take the terms out and process them
            Element xElem = (Element) terms.get(0);
            Element v1Elem = (Element) terms.get(1);

            // Values are hex, as written by BigInteger.toString(16).
            BigInteger gx1 =
                    new BigInteger(xElem.attribute("gx").getValue(), 16);
            BigInteger gv1 =
                    new BigInteger(xElem.attribute("gv").getValue(), 16);
            BigInteger r1 =
                    new BigInteger(xElem.attribute("r").getValue(), 16);
            BigInteger gx2 =
                    new BigInteger(v1Elem.attribute("gx").getValue(), 16);
            BigInteger gv2 =
                    new BigInteger(v1Elem.attribute("gv").getValue(), 16);
            BigInteger r2 =
                    new BigInteger(v1Elem.attribute("r").getValue(), 16);

            // Call the callback that processes round 1, receive the parameters for round 2.
            respPakeExchangeXml = respondProvider.respondAuth1(gx1, gv1, r1, gx2, gv2, r2);

        } else if ("2".equals(round)) {
            /*
             * Request for round 2
             */

            Element term = pakeExchange.element("term");
            if (term == null) {
                return null;
            }
            BigInteger A =
                    new BigInteger(term.attribute("A").getValue(), 16);
            BigInteger gA =
                    new BigInteger(term.attribute("gA").getValue(), 16);
            BigInteger gv =
                    new BigInteger(term.attribute("gv").getValue(), 16);
            BigInteger r =
                    new BigInteger(term.attribute("r").getValue(), 16);

            // Process the parameters for round2, receive the response parameters for round 3
            respPakeExchangeXml = respondProvider.respondAuth2(A, gA, gv, r);

        } else if ("3".equals(round)) {
            /*
             * JPakeExchange round 3. The simplest round: just extract the hB and hA will be sent
             * as response.
             */

            Element term = pakeExchange.element("term");
            if (term == null) {
                return null;
            }
            // h is passed on as text without parsing; a missing attribute gives null.
            String hB = term.attributeValue("h");

            // Call the callback that processes round 3.
            respPakeExchangeXml = respondProvider.respondAuth3(hB);
        }

        return respPakeExchangeXml;
    }
}
