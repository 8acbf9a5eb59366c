/*
 * Runs a framework test service on the "JniTest" queue and drives it through the static send API.
 * The service is started once before all tests and stopped after them, so every test shares that
 * one service and its queue. The tests send plain, echoed, failing and nested requests and check
 * each result code and response.
 */
package com.vmware.vdi.mfwj.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.mfwj.FrameworkQueueRef;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.PropertyBag;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The framework test service answers messages sent to its queue. */
class JniTestServiceTest {

   private static final String QUEUE = "JniTest";

   @BeforeAll
   static void start() {
      // startService returns true when the service comes up. If it fails here, every test fails,
      // since each one sends to this queue.
      assertTrue(MessageHandler.startService(QUEUE, "com/vmware/vdi/mfwj/utils/JniTestService"));
   }

   @AfterAll
   static void stop() {
      MfwRouter.stopService(QUEUE);
   }

   @Test
   void pingAndEchoAnswerOnTheQueue() {
      PropertyBag req = new PropertyBag();
      PropertyBag resp = new PropertyBag();
      assertEquals(MessageHandler.MsgOk, MessageHandler.SendMsg(QUEUE, "ping", req, resp));

      req.add("a", "1");
      req.addInt("b", 2);
      // The "[local]" prefix still reaches the same service. Echo copies the request's items back,
      // so "a" returns as the text "1" and "b" as the int 2.
      assertEquals(MessageHandler.MsgOk, MessageHandler.SendMsg("[local]" + QUEUE, "Echo", req, resp));
      assertEquals("1", resp.get("a", null));
      assertEquals(2, resp.getInt("b", 0));
   }

   @Test
   void errorsComeBackInTheResponse() {
      PropertyBag req = new PropertyBag();
      PropertyBag resp = new PropertyBag();
      req.add("message", "boom");
      assertEquals(MessageHandler.MsgError, MessageHandler.SendMsg(QUEUE, "exception", req, resp));
      // A failing handler shows up as MsgError, with its text on the response: the request's
      // "message" value follows "Deliberate exception:".
      assertEquals("Deliberate exception:boom", resp.getErrorText());

      assertEquals(MessageHandler.MsgError, MessageHandler.SendMsg(QUEUE, "nosuch", req, resp));
      assertEquals("Unknown message: nosuch", resp.getErrorText());

      // A queue with no handler gives MsgNoQueueHandler, not MsgError.
      assertEquals(MessageHandler.MsgNoQueueHandler, MessageHandler.SendMsg("NoSuchQueue", "ping", req, resp));
   }

   @Test
   void nestedCallsAndTimeouts() {
      PropertyBag req = new PropertyBag();
      PropertyBag resp = new PropertyBag();
      req.addInt("Timeout", 10);
      // "nest" sends "wait" to its own queue from inside the service
      assertEquals(MessageHandler.MsgOk, MessageHandler.SendMsg(QUEUE, "nest", req, resp));

      req.setInt("Timeout", 2000);
      // The service is asked to wait 2000 while this queue reference allows only 100, so the call
      // ends with MsgTimeout.
      assertEquals(MessageHandler.MsgTimeout, new FrameworkQueueRef(QUEUE, 100).SendMsg("wait", req, resp));
      // Starting a service on a queue that is already served returns false.
      assertFalse(MessageHandler.startService(QUEUE, "com/vmware/vdi/mfwj/utils/JniTestService"));
   }
}
