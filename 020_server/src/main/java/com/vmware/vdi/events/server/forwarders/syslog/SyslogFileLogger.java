package com.vmware.vdi.events.server.forwarders.syslog;

import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.events.server.exception.ForwardingException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * Writes events to local open log files. Each event is written and flushed
 * immediately; the current file is closed once it has grown too large or
 * has been open too long, and a new one is opened for the next event.
 *
 */
public class SyslogFileLogger {
   /**
    * Logger
    */
   private static final Logger log = Logger.getLogger(SyslogForwarder.class);

   /**
    * Configuration object
    */
   private SyslogConfiguration configuration;

   /**
    * The current file we're writing to
    */
   private File currentFile;
   
   /**
    * The print writer used to write to the current file
    */
   private PrintWriter writer;
   
   /**
    * Absolute paths of the files loggers hold open. The file mover leaves these alone, since not
    * every system refuses to rename a file that is open.
    */
   private static final Set<String> openPaths = ConcurrentHashMap.newKeySet();

   // File information
   private long openTimeMillis;
   /**
    * SimpleDateFormat is not thread-safe; it is used only from openLogFile, which runs under
    * logEvent's lock.
    */
   private SimpleDateFormat timestampFormat = 
         new SimpleDateFormat("yyyy-MM-dd-HHmmss-SSS");

   /**
    * Construct a class instance.
    */
   public SyslogFileLogger() {
      // The shared singleton is used, so limits and paths reflect the latest reload on each check.
      this.configuration = SyslogConfiguration.getInstance();
      this.openTimeMillis = 0;
   }

   /**
    * Write the supplied event to the current log file, opening a new
    * file if none is open.
    * 
    * @param event
    *           The event to write
    */
   public synchronized void logEvent(String event) throws ForwardingException {
      // A null writer means no file is open: either nothing was written yet or the last file was
      // closed.
      if (this.writer == null) {
         openLogFile();
      }
      this.writer.println(event);
      // Flushed on every event so a crash loses at most the event being written.
      this.writer.flush();
      if (this.writer.checkError()) {
         // The writer's error stays set, so the next event opens a new file.
         close();
         throw new ForwardingException(new IOException("Failed to write event to log file"));
      }
      // Housekeeping runs after the write, so the event that pushes a file past its limit stays in
      // that file.
      kick();
   }

   /**
    * Kick this object into housekeeping mode. This means that if an existing
    * file has grown to large a size, close it. If an existing open file has
    * expired, close it.
    */
   public synchronized void kick() {
      if (this.currentFile == null) {
         return;
      }
      
      // The age uses elapsed time from TimeUtil, the same clock as openTimeMillis; only the file
      // name uses wall-clock time.
      long currentTimeMillis = TimeUtil.getElapsedTimeMillis();
      
      long fileAgeMillis = currentTimeMillis - this.openTimeMillis;
      // Limits are in KB and seconds and converted here. For example, 3072 KB gives 3145728 bytes
      // and 3600 s gives 3600000 ms.
      boolean fileTooBig = (this.currentFile.length() > 
            (this.configuration.getMaxLocalOpenFileSizeKbytes() * 1024));
      boolean fileTooOld = (fileAgeMillis > 
            (this.configuration.getMaxLocalOpenFileAgeSecs() * 1000));
      if (fileTooBig || fileTooOld) {
         close();
      }
   }
   /**
    * Close this file.
    */
   public synchronized void close() {
      // Clearing both fields makes the next logEvent open a new file.
      if (this.writer != null) {
         this.writer.close();
      }
      if (this.currentFile != null) {
         openPaths.remove(this.currentFile.getAbsolutePath());
      }
      this.currentFile	= null;
      this.writer			= null;
   }
   
   /**
    * True while a logger has the file open for writing.
    */
   static boolean isOpen(File file) {
      return openPaths.contains(file.getAbsolutePath());
   }

   /**
    * Open or create a log file 
    */
   private void openLogFile() throws ForwardingException {
      this.openTimeMillis = TimeUtil.getElapsedTimeMillis();
      // The directory is read from configuration at each open, so a reconfigured path applies from
      // the next file on.
      File dir = new File(this.configuration.getLocalDirPath());
      // The name is built from cluster name and timestamp, e.g.
      // events-unknown-2000-01-01-000000-000.openlog; two opens in the same millisecond would
      // share a name.
      this.currentFile
            = new File(
                  this.configuration.getLocalDirPath()
                  + "events-"
                  + this.configuration.getClusterName() + "-"
                  + this.timestampFormat.format(System.currentTimeMillis())
                  + SyslogConfiguration.OPEN_FILE_EXT);
      
      try {
         // create dir if it does not exist
         if (!dir.exists()) {
            // The mkdirs result is not checked; if it fails, opening the PrintWriter throws
            // FileNotFoundException below.
            dir.mkdirs();
         }
         this.writer = new PrintWriter(new FileOutputStream(this.currentFile, true));
         openPaths.add(this.currentFile.getAbsolutePath());
      } catch (FileNotFoundException fnfe) {
         // Cleared so kick() does not act on a file that was never opened; writer stays null, so
         // the next event retries the open.
         this.currentFile = null;
         // logging
         StringBuilder sb = new StringBuilder();
         sb.append("Failed to create file writer: ");
         sb.append(fnfe);
         log.error(sb.toString());
         if (log.isDebugEnabled()) {
            log.debug("Failed to create file writer.", fnfe);
         }
         
         throw new ForwardingException(fnfe);
      }
   }
}
