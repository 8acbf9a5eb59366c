package com.vmware.vdi.common.winauth.sasl.test;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.directory.standin.DirectoryStandIn;

import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * WinAuthSASLTest's main, in its own JVM as the README runs it, logs on, binds over SASL to the
 * directory stand-in of this process (named by ADAM_URL) and lists its tree.
 */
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
   void mainInItsOwnJvmCompletesTheSaslExchange() throws Exception {
      // The child uses this JVM's java binary and class path. It does not see this process's
      // system properties, so ADAM_URL and the root DN go over as -D options.
      Process main = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
            System.getProperty("java.class.path"), "-DADAM_URL=" + System.getProperty("ADAM_URL"),
            "-DADAM_ROOT_DN=" + DirectoryStandIn.ROOT_DN, WinAuthSASLTest.class.getName()).redirectErrorStream(true).start();
      // Reads until the child closes its output. Stderr is merged so that errors show in the
      // failure message. The exit code is not checked.
      String out = new String(main.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      // All three markers must appear. The full output becomes the failure message.
      assertTrue(out.contains("It's a goer") && out.contains("Object: OU=Properties") && out.contains("Done."), out);
   }
}
