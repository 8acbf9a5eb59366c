package com.vmware.vdi.common.winauth.sasl.test;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.directory.standin.DirectoryStandIn;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** WinAuthSASLTest's main logs on, binds to the directory stand-in over SASL and lists its tree. */
class WinAuthSASLTestMainTest {

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn.start();
   }

   @AfterAll
   static void stop() {
      DirectoryStandIn.stop();
   }

   @Test
   void mainCompletesTheSaslExchange() {
      StringWriter log = new StringWriter();
      WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
      Logger logger = Logger.getLogger(WinAuthSASLTest.class);
      logger.addAppender(appender);
      try {
         WinAuthSASLTest.main(new String[0]);
      } finally {
         logger.removeAppender(appender);
      }
      String out = log.toString();
      assertTrue(out.contains("It's a goer") && out.contains("Object: OU=Properties") && out.contains("Done."), out);
   }
}
