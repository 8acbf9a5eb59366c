/*
 * Drives a three-round JPAKE pairing between a Java initiator and a Java responder. Each round's
 * XML goes through JPakeExchangeHandler.processAuthRound to the responder, and the reply's terms
 * are read back as hex numbers for the initiator to verify. A successful pairing's key material
 * then seals and opens a request. Mismatched passwords must not pair, and a native initiator must
 * reach the same key as the Java responder.
 */
package com.vmware.vdi.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.jupiter.api.Test;

/** A JPAKE pairing between an initiator and a responder, then a sealed request. */
class JPakeTest {

   private static Element exchange(String xml) throws Exception {
      // Wraps the text in an <r> root so that a fragment parses as a document, then returns its
      // first pake-exchange child, or null if there is none.
      return DocumentHelper.parseText("<r>" + xml + "</r>").getRootElement().element("pake-exchange");
   }

   private static BigInteger hex(Element term, String attr) {
      // Every number in a term is hexadecimal text, and a missing attribute makes the BigInteger
      // constructor throw.
      return new BigInteger(term.attributeValue(attr), 16);
   }

   /** Runs the three rounds; returns the responder's key material, or null when a round fails. */
   private static BigInteger pair(JPakeInitiator a, JPakeResponder b) throws Exception {
      String r1 = JPakeExchangeHandler.processAuthRound(exchange(a.makeAuth1()), b);
      // The round 1 reply holds two terms, one per responder value, each with its gx, gv and r.
      List<?> t = exchange(r1).elements("term");
      Element t1 = (Element) t.get(0);
      Element t2 = (Element) t.get(1);
      if (!a.verifyAuth1(hex(t1, "gx"), hex(t1, "gv"), hex(t1, "r"), hex(t2, "gx"), hex(t2, "gv"), hex(t2, "r"))) {
         return null;
      }
      // Round 2 runs only after the initiator has accepted round 1; its reply holds one term with
      // B, gB, gv and r.
      String r2 = JPakeExchangeHandler.processAuthRound(exchange(a.makeAuth2()), b);
      Element term = exchange(r2).element("term");
      if (!a.verifyAuth2(hex(term, "B"), hex(term, "gB"), hex(term, "gv"), hex(term, "r"))) {
         return null;
      }
      String r3 = JPakeExchangeHandler.processAuthRound(exchange(a.makeAuth3()), b);
      // A null round 3 reply counts as a failed pairing, as does a hash the initiator rejects.
      if (r3 == null || !a.verifyAuth3(exchange(r3).element("term").attributeValue("h"))) {
         return null;
      }
      return b.getKeyMaterial();
   }

   @Test
   void initiatorAndResponderAgreeAndSealARequest() throws Exception {
      byte[] token = "pairing-password".getBytes(StandardCharsets.UTF_8);
      JPakeInitiator a = new JPakeInitiator("security-server-1", token);
      JPakeResponder b = new JPakeResponder("security-server-1", token);
      BigInteger key = pair(a, b);
      assertNotNull(key);
      assertEquals(a.getKeyMaterial(), key);
      // Both sides must derive the same key material and the same first IPsec key.
      assertEquals(a.getIpsecKeys()[0], b.getIpsecKeys()[0]);

      Element data = DocumentHelper.createElement("config");
      data.addElement("setting").setText("value");
      Element request = DocumentHelper.createElement("request");
      request.add(JPakeExchangeHandler.encryptAndSign("security-server-1", key, data));
      // The sealed data is added under the request element and must not reveal the setting text;
      // decryptRequestData then recovers the config element with the same name and key.
      assertTrue(!request.asXML().contains("value"));
      Element opened = JPakeExchangeHandler.decryptRequestData("security-server-1", key, request);
      assertEquals("value", opened.element("setting").getText());

      // another key fails the MAC
      assertThrows(Exception.class,
            () -> JPakeExchangeHandler.decryptRequestData("security-server-1", key.add(BigInteger.ONE), request));
   }

   @Test
   void differentPasswordsDoNotPair() throws Exception {
      JPakeInitiator a = new JPakeInitiator("security-server-2", "one".getBytes(StandardCharsets.UTF_8));
      JPakeResponder b = new JPakeResponder("security-server-2", "two".getBytes(StandardCharsets.UTF_8));
      assertNull(pair(a, b));
   }

   @Test
   void nativeInitiatorPairsWithJavaResponder() throws Exception {
      byte[] token = "pairing-password".getBytes(StandardCharsets.UTF_8);
      JPakeInitiatorNative a = new JPakeInitiatorNative("security-server-3", token);
      JPakeResponder b = new JPakeResponder("security-server-3", token);
      // Runs the same rounds inline and asserts each step, so a failure shows which round the
      // native initiator and the Java responder disagree on.
      String r1 = JPakeExchangeHandler.processAuthRound(exchange(a.makeAuth1()), b);
      List<?> t = exchange(r1).elements("term");
      Element t1 = (Element) t.get(0);
      Element t2 = (Element) t.get(1);
      assertTrue(a.verifyAuth1(hex(t1, "gx"), hex(t1, "gv"), hex(t1, "r"), hex(t2, "gx"), hex(t2, "gv"), hex(t2, "r")));
      String r2 = JPakeExchangeHandler.processAuthRound(exchange(a.makeAuth2()), b);
      Element term = exchange(r2).element("term");
      assertTrue(a.verifyAuth2(hex(term, "B"), hex(term, "gB"), hex(term, "gv"), hex(term, "r")));
      String r3 = JPakeExchangeHandler.processAuthRound(exchange(a.makeAuth3()), b);
      assertTrue(a.verifyAuth3(exchange(r3).element("term").attributeValue("h")));
      assertEquals(b.getKeyMaterial(), a.getKeyMaterial());
   }
}
