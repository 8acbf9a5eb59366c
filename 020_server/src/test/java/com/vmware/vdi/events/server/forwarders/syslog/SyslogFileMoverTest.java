package com.vmware.vdi.events.server.forwarders.syslog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.vmware.vdi.common.taskmanager.TaskAccess;
import com.vmware.vdi.directory.standin.DirectoryStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The file mover leaves the syslog file still being written (on Linux a rename of an open file
 * succeeds, and the lines written after it would be lost) and moves it once it is closed.
 */
@Timeout(90)
class SyslogFileMoverTest {

   private static Collection<File> moved(Path remote) {
      // Searched recursively, because moved files land in subfolders of the remote folder.
      return FileUtils.listFiles(remote.toFile(), new String[] { "log" }, true);
   }

   @Test
   void openFileStaysUntilClosedThenMovesWhole() throws Exception {
      Path folder = Files.createTempDirectory("mover");
      Path remote = Files.createDirectories(folder.resolve("remote"));
      DirectoryStandIn directory = DirectoryStandIn.start();
      try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", directory.getPort())) {
         ldap.modify("CN=Common,OU=GLOBAL,OU=Properties," + DirectoryStandIn.ROOT_DN,
               new Modification(ModificationType.ADD, "pae-NameValuePair", "eventSyslogEnabled=1",
                     "eventSyslogLocalDirPath=" + folder.resolve("local") + File.separator,
                     "eventSyslogRemoteDirPath=" + remote + File.separator,
                     "eventSyslogSleepPeriodSecs=10"));
      }
      SyslogFileLogger logger = new SyslogFileLogger();
      try {
         logger.logEvent("first line");
         // Starts the mover's task, which returns true.
         assertTrue(SyslogFileMover.getInstance().runTask());
         // 13 s is longer than the 10 s sleep period the mover was given.
         Thread.sleep(13000);
         assertTrue(moved(remote).isEmpty(), "a file still open was moved");
         logger.logEvent("second line");
         logger.close();
         for (int i = 0; i < 60 && moved(remote).isEmpty(); i++) {
            Thread.sleep(500);
         }
         assertEquals(1, moved(remote).size());
         // Carriage returns are removed so the comparison holds whatever line ending the file was
         // written with.
         assertEquals("first line\nsecond line\n", FileUtils.readFileToString(moved(remote).iterator().next(),
               StandardCharsets.UTF_8).replace("\r", ""));
      } finally {
         // Shuts down the shared task controller on which the mover was started, so its task ends
         // with the test.
         TaskAccess.getTaskController().shutdown();
         FileUtils.deleteQuietly(folder.toFile());
      }
   }
}
