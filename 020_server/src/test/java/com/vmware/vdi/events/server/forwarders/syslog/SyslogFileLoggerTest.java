package com.vmware.vdi.events.server.forwarders.syslog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.vmware.vdi.directory.standin.DirectoryStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Each event fills a file past its size limit, so the next event opens a new file, often within
 * the same millisecond and so under the same name: every event written is still on disk.
 */
@Timeout(90)
class SyslogFileLoggerTest {

   @Test
   void eventsOfFilesClosedForSizeAreKept() throws Exception {
      Path folder = Files.createTempDirectory("syslogfiles");
      Path local = folder.resolve("local");
      DirectoryStandIn directory = DirectoryStandIn.start();
      try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", directory.getPort())) {
         ldap.modify("CN=Common,OU=GLOBAL,OU=Properties," + DirectoryStandIn.ROOT_DN,
               new Modification(ModificationType.ADD, "pae-NameValuePair", "eventSyslogEnabled=1",
                     "eventSyslogLocalDirPath=" + local + File.separator,
                     "eventSyslogRemoteDirPath=" + folder.resolve("remote") + File.separator,
                     "eventSyslogMaxLocalOpenFileSizeKbytes=100"));
      }
      // 101 × 1024 = 103,424 characters of 'x', above the 100 × 1024 = 102,400 bytes of the limit,
      // so each event alone fills a file.
      char[] text = new char[101 * 1024];
      Arrays.fill(text, 'x');
      SyslogFileLogger logger = new SyslogFileLogger();
      try {
         for (int i = 0; i < 100; i++) {
            logger.logEvent("event " + i + " " + new String(text));
         }
         // Closed before counting, so the last file is finished on disk.
         logger.close();
         int events = 0;
         for (File f : local.toFile().listFiles()) {
            // Each event is written as one line, so summing lines over all files gives the number
            // of events kept.
            events += FileUtils.readLines(f, StandardCharsets.UTF_8).size();
         }
         assertEquals(100, events);
      } finally {
         FileUtils.deleteQuietly(folder.toFile());
      }
   }
}
