/*
 * Wraps XML payloads in an encrypt-then-MAC envelope keyed from a JPAKE shared value, unwraps such
 * envelopes, and routes incoming JPAKE round messages to a responder. On the sending side, the
 * payload text is encoded as UTF-16LE and encrypted with AES-CTR using message key 0 and the IV
 * from JPakeSupport. The ciphertext is Base64-encoded, and that Base64 text is HMACed with message
 * key 1. Both are then placed in a blob element. The receiving side recomputes the MAC over the
 * received data text and rejects a mismatch before decrypting anything. Both ends must pass the
 * same identity and master value, since the keys and the IV are derived only from those two
 * inputs.
 */
package com.vmware.vdi.crypto;

import com.vmware.vdi.commonutils.Base64;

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

public class JPakeExchangeHandler {

   /**
    * CTR without padding, so the ciphertext byte length equals the plaintext byte length; for
    * example, a 40-byte UTF-16LE payload yields 40 cipher bytes.
    */
   private static final String CIPHER_TRANSFORMATION = "AES/CTR/NoPadding";
   /**
    * The same charset is used for the plaintext bytes, the MAC input and the MAC comparison, so
    * the peer must match it; "<a/>" becomes 8 bytes.
    */
   private static final String ENCODING = "UTF-16LE";
   private static final String FEATURE_EXTERNAL_GENERAL_ENTITIES = "http://xml.org/sax/features/external-general-entities";
   private static final String FEATURE_EXTERNAL_PARAMETER_ENTITIES = "http://xml.org/sax/features/external-parameter-entities";
   private static final String FEATURE_DISALLOW_DOCTYPE_DECL = "http://apache.org/xml/features/disallow-doctype-decl";

   /**
    * Pretty printing adds indentation and newlines to the text that gets encrypted. The returned
    * element is the parsed blob, not the original data.
    */
   public static Element encryptAndSign(String identity, BigInteger master, Element data) throws Exception {
	  
	  OutputFormat format = OutputFormat.createPrettyPrint();
	  StringWriter stringWriter = new StringWriter();
	  XMLWriter writer = new XMLWriter(stringWriter, format);
	  String dataString = new String();
	  writer.write(data);
	  dataString = stringWriter.toString();
	  writer.close();
	  
	  String out = encryptAndSign(identity, master, dataString);
	  SAXReader reader = createSAXReader();
	  Document doc = reader.read(new StringReader(out));
	  Element rootElement = doc.getRootElement();
	  // Detaching frees the blob from its temporary document so a caller can attach it elsewhere;
	  // a dom4j node can have only one parent.
	  rootElement.detach();
	  return rootElement;
   }

   public static String encryptAndSign(String identity, BigInteger master, String dataString) throws Exception {

	  // 1) Encrypt the data.
	  String encryptedData = encryptRequestData(identity, master, dataString);

	  // 2) Create the signature tag.
	  String macStr = getMac(identity, master, encryptedData);

	  // Both parts are Base64 text, whose alphabet has no XML markup characters, so they can be
	  // appended without escaping.
	  StringBuilder content = new StringBuilder();
	  content.append("<blob>");
	  content.append("<data>");
	  content.append(encryptedData);
	  content.append("</data>");
	  content.append("<mac>");
	  content.append(macStr);
	  content.append("</mac>");
	  content.append("</blob>");
	  return content.toString();
   }

   /**
    * The argument is the parent of the blob, not the blob itself. A missing blob, data or mac
    * child raises a DocumentException before any crypto work is done.
    */
   public static Element decryptRequestData(String identity, BigInteger master, Element response) throws Exception {

	  // 1) Process the blob
	  Element blob = response.element("blob");
	  if (blob == null) {
		 throw new DocumentException("Request did not contain an encrypted blob.");
	  }
	  Element data = blob.element("data");
	  if (data == null) {
		 throw new DocumentException("No data block present in encrypted blob.");
	  }
	  Element macElem = blob.element("mac");
	  if (macElem == null) {
		 throw new DocumentException("No mac signing block present in encrypted blob.");
	  }
	  String macTag = macElem.getStringValue();

	  // 2) Check the signature
	  String macStr = getMac(identity, master, data.getStringValue());
	  // MessageDigest.isEqual does not stop at the first differing byte. Any mismatch throws
	  // before the ciphertext is decrypted or parsed.
	  if (!MessageDigest.isEqual(macStr.getBytes(ENCODING), macTag.getBytes(ENCODING))) {
		 throw new Exception("Mac doesn't match");
	  }

	  // Everything seems to check out, decrypt the data.
	  return decryptRequestData(identity, master, data.getStringValue());
   }

   private static String encryptRequestData(String identity, BigInteger master, String dataString) throws Exception {

	  SecretKey[] messageKeys = JPakeSupport.getMessageKeys(identity, master);
	  IvParameterSpec params = JPakeSupport.getIvParameterSpec(identity, master);

	  Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
	  cipher.init(Cipher.ENCRYPT_MODE, messageKeys[0], params);
	  String encrypted = Base64.encodeToString(cipher.doFinal(dataString.getBytes(ENCODING)));

	  return encrypted;
   }

   /**
    * The decrypted text must be a well-formed XML document; otherwise reader.read throws and no
    * element is returned.
    */
   private static Element decryptRequestData(String identity, BigInteger master, String data) throws Exception {

	  SecretKey messageKeys[] = JPakeSupport.getMessageKeys(identity, master);
	  IvParameterSpec params = JPakeSupport.getIvParameterSpec(identity, master);
	  SAXReader reader = createSAXReader();

	  Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
	  cipher.init(Cipher.DECRYPT_MODE, messageKeys[0], params);
	  byte[] dataDecoded = Base64.decodeFromString(data);
	  String decrypted = new String(cipher.doFinal(dataDecoded), ENCODING);

	  Document doc = reader.read(new StringReader(decrypted));
	  Element rootElement = doc.getRootElement();
	  rootElement.detach();
	  return rootElement;
   }

   /**
	* Generates the mac for the data buffer
	*/
   private static String getMac(String identity, BigInteger master, String encryptedData) throws Exception {

	  // The MAC covers the Base64 string, not the raw cipher bytes, so any change to that text,
	  // even whitespace, fails verification.
	  SecretKey[] messageKeys = JPakeSupport.getMessageKeys(identity, master);

	  Mac mac = Mac.getInstance("HmacSHA256");
	  mac.init(messageKeys[1]);
	  byte[] macBytes = mac.doFinal(encryptedData.getBytes(ENCODING));
	  if (macBytes.length > 128) {
		 byte[] replacement = new byte[128];
		 for (int i = 0; i < replacement.length; i++) {
			replacement[i] = macBytes[i];
		 }
		 macBytes = replacement;
	  }
	  return Base64.encodeToString(macBytes);
   }

   /**
	* Processes an individual step of JPake Authentication.
	*/
   public static String processAuthRound(Element exchange, JPakeResponderProvider responder) {
	  // Returns null for an unknown or missing round and for missing terms; otherwise returns
	  // whatever the responder produces.
	  String response = null;

	  String round = exchange.attributeValue("round");
	  if ("1".equals(round)) {
		 // Round 1 needs exactly two term children; one or three terms give null.
		 List terms = exchange.elements("term");
		 if (terms == null || terms.size() != 2) {
			return null;
		 }

		 // Every value is parsed as base-16. A missing attribute throws NullPointerException from
		 // getValue, and non-hex text throws NumberFormatException, which propagates to the
		 // caller.
		 Element term1 = (Element) terms.get(0);
		 Element term2 = (Element) terms.get(1);

		 // Convert params
		 BigInteger gx1 = new BigInteger(term1.attribute("gx").getValue(), 16);
		 BigInteger gv1 = new BigInteger(term1.attribute("gv").getValue(), 16);
		 BigInteger r1 = new BigInteger(term1.attribute("r").getValue(), 16);

		 BigInteger gx2 = new BigInteger(term2.attribute("gx").getValue(), 16);
		 BigInteger gv2 = new BigInteger(term2.attribute("gv").getValue(), 16);
		 BigInteger r2 = new BigInteger(term2.attribute("r").getValue(), 16);

		 // Process the request
		 response = responder.respondAuth1(gx1, gv1, r1, gx2, gv2, r2);
	  }
	  else if ("2".equals(round)) {
		 Element term = exchange.element("term");
		 if (term == null) {
			return null;
		 }

		 // Convert params
		 BigInteger A = new BigInteger(term.attribute("A").getValue(), 16);
		 BigInteger gA = new BigInteger(term.attribute("gA").getValue(), 16);
		 BigInteger gvA = new BigInteger(term.attribute("gv").getValue(), 16);
		 BigInteger rA = new BigInteger(term.attribute("r").getValue(), 16);

		 // Process the request
		 response = responder.respondAuth2(A, gA, gvA, rA);
	  }
	  else if ("3".equals(round)) {
		 Element term = exchange.element("term");
		 if (term == null) {
			return null;
		 }

		 // The round-3 hash is handed over as the raw attribute string without parsing; it is null
		 // if the attribute is absent.
		 String hA = term.attributeValue("h");
		 response = responder.respondAuth3(hA);
	  }
	  return response;
   }

   /**
    * Every XML read in this class goes through this reader. Disabling external entities and
    * rejecting any DOCTYPE stops parsed input from pulling in outside content; setFeature throws
    * if the parser does not support a feature.
    */
   private static SAXReader createSAXReader() throws Exception {
	  SAXReader reader = new SAXReader();
	  reader.setFeature(FEATURE_EXTERNAL_GENERAL_ENTITIES, false);
	  reader.setFeature(FEATURE_EXTERNAL_PARAMETER_ENTITIES, false);
	  reader.setFeature(FEATURE_DISALLOW_DOCTYPE_DECL, true);
	  return reader;
   }
}
