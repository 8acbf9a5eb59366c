/*
 * Moves finished syslog event files from a local directory to a remote share on a repeating
 * background task. getInstance returns the single mover, and runTask creates and submits a
 * MoverTask unless one is already on the executor. Each cycle of MoverTask.run sleeps, then, if
 * file output is enabled, lists the closed files, maps the share when a username is set, copies
 * each file through a temp directory into year and date folders, deletes the local copy, and
 * unmaps the share. Listing renames .openlog files to .log and deletes the oldest files past the
 * size cap. Configuration is read again on every cycle, so changes apply from the next pass.
 */
package com.vmware.vdi.events.server.forwarders.syslog;

import com.vmware.vdi.common.taskframework.LocalTaskImpl;
import com.vmware.vdi.common.taskframework.Task;
import com.vmware.vdi.common.taskframework.TaskCreationException;
import com.vmware.vdi.common.taskframework.TaskManager;
import com.vmware.vdi.common.taskframework.TaskNotFoundException;
import com.vmware.vdi.common.taskframework.TaskSpecifier;
import com.vmware.vdi.common.taskframework.TaskValueNotSetException;
import com.vmware.vdi.common.taskmanager.TaskAccess;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.client.EventLogger;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SyslogFileMover {

    private static final Logger logger = Logger.getLogger(SyslogFileMover.class);
    private static final EventLogger eventLogger = new EventLogger();

    /**
     * Created eagerly; the private constructor leaves this as the only instance.
     */
    private static SyslogFileMover instance = new SyslogFileMover();
    
    /**
     * Static and shared. It is set once a failed share mapping has sent its event and cleared by a
     * successful mapping, so a run of failed cycles yields one connect-error event.
     */
    private static boolean connectErrorReported = false;

    /**
     * Last task created by runTask; its state is checked so a second mover is not started while
     * this one is on the executor.
     */
    private Task task = null;
    
    private SyslogFileMover() {
    }
    
    public static SyslogFileMover getInstance() {
        return instance;
    }

    /**
     * Returns true when the mover is already on the executor, or when a new task was created and
     * submitted. Returns false when the state can't be read, creation fails or submission fails.
     * After a failed submit the new task is deleted and the field cleared, so the next call starts
     * from scratch.
     */
    public boolean runTask() {
        try {
            if (task != null && task.getState() == Task.State.ON_EXECUTOR) {
                return true;
            }
        } catch (TaskValueNotSetException e) {
            logger.error("Error getting task state: " + e);
            if (logger.isDebugEnabled()) {
                logger.debug("Error getting task state: ", e);
            }
            return false;
        } catch (TaskNotFoundException e) {
            logger.error("Error getting task state: " + e);
            if (logger.isDebugEnabled()) {
                logger.debug("Error getting task state: ", e);
            }
            return false;
        }
        TaskSpecifier taskSpecifier = new TaskSpecifier(1000 * 60, -1L);
        MoverTask moverTask = new MoverTask();
        try {
            task = TaskAccess.getTaskController().create(moverTask, taskSpecifier);
        } catch (TaskCreationException e) {
            logger.error("Error creating task: " + e);
            if (logger.isDebugEnabled()) {
                logger.debug("Error creating task: ", e);
            }
            return false;
        }
        
        try {
            task.submit("Immediate");
        } catch (Exception e1) {
            try {
                TaskAccess.getTaskController().delete(task);
                task = null;
            } catch (Exception e2) {
                logger.error("Error deleting task: " + e2);
                if (logger.isDebugEnabled()) {
                    logger.debug("Error deleting task: ", e2);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Task body run by the task framework; the framework supplies the TaskManager through
     * setTaskManager, and this class uses it only to report cancellation.
     */
    private static class MoverTask implements LocalTaskImpl {

        /**
         * Written by cancel and read by the run loop; volatile makes a write from another thread
         * visible to the loop.
         */
        private volatile boolean cancelRequested = false;
        /**
         * True only while run is inside its loop; cancel uses it to decide whether to report
         * cancellation itself.
         */
        private volatile boolean running = false;
        private TaskManager taskManager = null;
        private final SyslogConfiguration configuration = SyslogConfiguration.getInstance();
        private static final Pattern DATE_PATTERN = Pattern.compile("[0-9][0-9][0-9][0-9]-[0-9][0-9]-[0-9][0-9]");

        @Override
        public Map<String, String> initialize(Map<String, String> properties) throws TaskCreationException {
            return null;
        }

        @Override
        public void setTaskManager(TaskManager taskManager) {
            this.taskManager = taskManager;
        }
    
        @Override
        public void run() {
            
            running = true;
            logger.debug("Starting Syslog file mover task");
            // The flag is checked only between cycles, so a cancel takes effect after the current
            // sleep and copy pass finish.
            while (!cancelRequested) {
                
                String remoteDirPath;
                String username;
                String domain;
                String password;
                List<File> logFileList;
                    
                try {
                    
                    int sleepPeriodSecs = configuration.getSleepPeriodSecs();
                    
                    if (logger.isTraceEnabled()) {
                        logger.trace("Sleeping for " + sleepPeriodSecs + " seconds.");
                    }
                    try {
                        // An interrupt only ends the sleep early; the cycle carries on.
                        Thread.sleep(1000 * sleepPeriodSecs);
                    } catch (InterruptedException e) {
                            
                    }
                    // Each continue skips to the next cycle, which sleeps again first.
                    if (!configuration.isEventSyslogFileEnabled()) {
                        continue;
                    }
                    
                    logFileList = listClosedLogFiles();
                    
                    if (logFileList == null || logFileList.isEmpty()) {
                        continue;
                    }
                    
                    remoteDirPath = configuration.getRemoteDirPath();
                    if (StringUtils.isEmpty(remoteDirPath)) {
                        continue;
                    }
                    username = configuration.getRemoteUsername();
                    domain = configuration.getRemoteDomain();
                    password = configuration.getRemotePassword();
                    
                    // The share is mapped only when a username is configured; otherwise the remote
                    // path is used as it is.
                    if (!StringUtils.isEmpty(username)) {
                        logger.debug("Connecting to: " + remoteDirPath + " " + username + " " + domain);
                        if (!mapNetworkShare(remoteDirPath, domain, username, password)) {
                            logger.error("Failed to connect: " + remoteDirPath);
                            continue;
                        }
                    }
                    
                    // Each file gets at most three attempts, and the pass stops once nine attempts
                    // have failed in total. For example, if the first three files each fail three
                    // times, the total reaches 9 after the third file and the rest wait for the
                    // next cycle.
                    try {
                        int totalErrorCount = 0;
                        for (File logFile : logFileList) {
                            int copyErrorCount = 0;
                            while (!copyToRemote(logFile, remoteDirPath)) {
                                copyErrorCount++;
                                totalErrorCount++;
                                if (copyErrorCount >= 3) {
                                    logger.error("File copy from " + logFile.getAbsolutePath() +
                                            " to " + remoteDirPath + " failed, retries exausted");
                                    break;
                                }
                            }
                            if (totalErrorCount >= 9) {
                                logger.error("Max total syslog file copy errors exceeded");
                                break;
                            }
                        }
                    } finally {
                        // In the finally block so a mapped share is unmapped even when copying
                        // throws; shares that were never mapped are left alone.
                        if (!StringUtils.isEmpty(username) && !unmapNetworkShare(remoteDirPath)) {
                            logger.error("Failed to disconnect network share: " + remoteDirPath);
                        }
                    }
                } catch (Exception e) {
                    logger.error("Syslog file mover error: " + e);
                    if (logger.isDebugEnabled()) {
                        logger.debug("Syslog file mover error: ", e);
                    }
                }
            }
            // Reports the cancellation to the task manager and clears the flag, so the same task
            // object can run again.
            if (cancelRequested) {
                taskManager.hasCancelled();
                cancelRequested = false;
            }
            running = false;
        }

        @Override
        public void cancel() {
            // When run is not inside its loop there is nothing to stop, so cancellation is
            // reported at once.
            if (!running) {
                taskManager.hasCancelled();
                return;
            }
            cancelRequested = true;
        }

        @Override
        public int getTaskLoad() {
            return 0;
        }

        @Override
        public void requestFinish() {
        }
        
        /*
         * Returns the closed log files (renaming open logs to closed ones),
         * oldest first. The oldest files beyond the configured total size
         * are deleted.
         */
        private List<File> listClosedLogFiles() {
            
            // Collects the files kept under the size cap.
            List<File> openFiles = new ArrayList<File>();
            String localDirPathName = configuration.getLocalDirPath();
            
            logger.debug("Managing event log directory: " + localDirPathName);
            
            File dir = new File(localDirPathName);
            File[] files = dir.listFiles();
            
            // listFiles gives null when the path is not a readable directory; run treats both null
            // returns like an empty list.
            if (files == null) {
                logger.error(localDirPathName + " is not a valid directory.");
                return null;
            }
            if (files.length == 0) {
                logger.debug("No files found");
                return null;
            }

            List<File> closedLogFiles = new ArrayList<File>();
            
            for (File file : files) {
                if (logger.isTraceEnabled()) {
                    logger.trace("Checking event log file " + file.getName());
                }
                File closedLogFile = renameOpenLog(file);
                if (closedLogFile != null) {
                    if (logger.isTraceEnabled()) {
                        logger.trace("Adding to closed file list.");
                    }
                    closedLogFiles.add(closedLogFile);
                }
            }
            
            /*
             * Sort files by timestamp, most recent first
             */
            Collections.sort(closedLogFiles, new FileTimeComparator()); 
            // FileTimeComparator orders oldest first, so reversing puts the newest first and the
            // cap keeps the newest files.
            Collections.reverse(closedLogFiles);
            
            long maxSizeKb = configuration.getMaxLocalClosedTotalSizeKbytes();
            long totalSize = 0;
            
            /*
             * Here the sorted list will be processed beginning from the most recent,
             * the first files will be retained, the others deleted. 
             */
            for (File file : closedLogFiles) {
                totalSize += file.length();
                // The running total only grows, so once it passes the cap every older file is
                // deleted. Example: with a cap of 10 KB (10240 bytes) and newest-first sizes of
                // 6000, 4000 and 3000 bytes, the totals are 6000 (kept), 10000 (kept) and 13000
                // (deleted).
                if (totalSize <= (maxSizeKb * 1024)) {
                    openFiles.add(file);
                    continue;
                }
                /*
                 * Here we exceeded the max disk space for closed files,
                 * so the older file is deleted to avoid disk exhaustion.
                 */
                if (logger.isDebugEnabled()) {
                    logger.debug("Deleting file " + file.getName() + " of size " + file.length());
                }
                file.delete();
            }
            /*
             * Pass back the list in chronological order, oldest first
             */
            Collections.reverse(openFiles);
            return openFiles;            
        }
        
        /**
         * Comparator class for comparing timestamps.
         *
         */
        private static class FileTimeComparator implements Comparator {
            /**
             * Orders ascending by last-modified time; equal times compare as 0.
             */
            public int compareLastModified(File one, File two) {
                long oneLM = one.lastModified();
                long twoLM = two.lastModified();
                if (oneLM > twoLM) {
                    return 1;
                } else if (oneLM < twoLM) {
                    return -1;
                }
                return 0;
            }
            @Override
            public int compare(Object one, Object two) {
                return compareLastModified((File) one, (File) two);
            }
        }
        
        /**
         * Returns a .log file unchanged. Turns name.openlog into name.log and returns the renamed
         * file. Returns null for anything else, for a file still being written, or when the
         * rename fails.
         */
        private File renameOpenLog(File file) {
            // Files still held by SyslogFileLogger and non-files are skipped before any name
            // check, so an open file is never renamed.
            if ((file == null) || (!file.isFile()) || SyslogFileLogger.isOpen(file)) {
                return null;
            }
            String fileName = file.getName();
            if (fileName.endsWith(".log")) {
                return file;
            }
            if (!fileName.endsWith(".openlog")) {
                return null;
            }
            // For example, name.openlog becomes name.log in the same directory.
            String logFileName = fileName.replace(".openlog", ".log");
            File renamedFile = new File(file.getParent() + File.separator +
                                        logFileName);
            if (logger.isDebugEnabled()) {
                logger.debug("Renaming event log file to " + renamedFile.getAbsolutePath());
            }
            // On failure the file keeps its .openlog name, and the next cycle's listing tries the
            // rename again.
            if (!file.renameTo(renamedFile)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Renaming event log file to " +
                                 renamedFile.getAbsolutePath() + " failed");
                }
               return null;
            }
            return renamedFile;
        }

        /**
         * Returns true once the file no longer needs moving and false for a failure the caller
         * should retry. Paths are built by plain concatenation, so remoteDirPath needs a trailing
         * separator for the temp and year directories to fall inside it.
         */
        private Boolean copyToRemote(File sourceFile, String remoteDirPath) {
            
            // A missing source counts as done, for example when an earlier attempt already moved
            // it.
            if (!sourceFile.exists()) {
                return true;
            }
            
            String fileName = sourceFile.getName();
            /*
            * We copy to a temp directory first and
            * then rename to the final destination
            */
            File tmpFile = new File(remoteDirPath + "temp" +
                                    File.separator + fileName);
            // A leftover temp file from an earlier attempt is removed first; if it can't be
            // removed, the attempt fails.
            if (tmpFile.exists()) {
                if (!tmpFile.delete()) {
                    return false;
                }
            }
            File tmpFileParent = tmpFile.getParentFile();
            if (!tmpFileParent.exists()) {
                if (!tmpFileParent.mkdirs()) {
                    // A mkdirs failure is only logged; the copy or rename below then fails and
                    // returns false.
                    logger.error("Failed to create remote directory: " +
                                 tmpFileParent.getAbsolutePath());
                }
            }
            /*
             * Put files under year/date directory
             */
            File targetFile = new File(remoteDirPath +
                                       extractYear(fileName) + File.separator +
                                       extractDate(fileName) + File.separator +
                                       fileName);
            String targetPath = targetFile.getAbsolutePath();
            // An existing target means an earlier attempt finished the rename, so only the local
            // delete remains.
            if (targetFile.exists()) {
                if (logger.isDebugEnabled()) {
                    logger.debug("File " + fileName + " already successfully copied");
                }
                return sourceFile.delete();
            }
            File targetFileParent = targetFile.getParentFile();
            if (!targetFileParent.exists()) {
                if (!targetFileParent.mkdirs()) {
                    logger.error("Failed to create remote directory: " +
                                 targetFileParent.getAbsolutePath());
                }
            }
            try {
                // Copying to the temp path and then renaming means the target path appears only
                // after the whole copy is written.
                FileUtils.copyFile(sourceFile, tmpFile);
            } catch (IOException e) {
                logger.error("Copy to " + tmpFile.getAbsolutePath() + " failed: " + e);
                if (logger.isDebugEnabled()) {
                    logger.debug("Copy to " + tmpFile.getAbsolutePath() + " failed: ", e);
                }
                return false;
            }
            logger.debug("Renaming to " + targetPath);
            // On a failed rename the temp copy is removed so the next attempt starts clean.
            if (!tmpFile.renameTo(targetFile)) {
                logger.error("Rename to " + targetPath +
                             " failed, deleting remote temp file");
                tmpFile.delete();
                return false;
            }
            logger.debug("Rename to " + targetPath + " successful, deleting local file");
            // The result of the local delete decides success; if it is false, run retries, and the
            // retry takes the target-exists branch.
            return sourceFile.delete();
        }
        
        /**
         * Returns the first yyyy-MM-dd run of digits in the name; names without one fall back to
         * the current local date, so undated files land under that day's folders.
         */
        private String extractDate(String fileName) {
            
            Matcher m = DATE_PATTERN.matcher(fileName);
            
            if (m.find()) {
                return fileName.substring(m.start(), m.end());
            }
            
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
            return sdf.format(new Date());
        }

        private String extractYear(String fileName) {
            // The year is the first four characters of the extracted date.
            return extractDate(fileName).substring(0, "yyyy".length());
        }
        
        /**
         * Strips one trailing separator for the uncPath, sends the credentials to the winauth
         * handler, and treats any non-zero reply as failure.
         */
        private boolean mapNetworkShare(String remoteDirPath, String domain, String username, String password) {
            PropertyBag replyBag = new PropertyBag();
            PropertyBag outBag = new PropertyBag();
            if (remoteDirPath.endsWith(File.separator)) {
                outBag.set("uncPath", remoteDirPath.substring(0, remoteDirPath.length()-1));
            } else {
                outBag.set("uncPath", remoteDirPath);                
            }
            outBag.set("username", username);
            outBag.set("domain", domain);
            outBag.set("password", password);
            if (MessageHandler.SendMsg("winauth", "mapNetworkShare", outBag, replyBag) != 0) {
                if (!connectErrorReported) {
                    Event syslogConnectErrorEvent = eventLogger.create(EventType.BROKER_EVENT_SYSLOG_CONNECT_ERROR);
                    syslogConnectErrorEvent.put(EventAttribute.PROP_SYSLOG_CONNECT_PATH, remoteDirPath);
                    syslogConnectErrorEvent.put(EventAttribute.PROP_SYSLOG_CONNECT_ERROR_CODE, replyBag.getError());
                    syslogConnectErrorEvent.put(EventAttribute.PROP_SYSLOG_CONNECT_ERROR_DESC, replyBag.getErrorText());
                    eventLogger.send(syslogConnectErrorEvent);
                    connectErrorReported = true;
                }
                return false;
            }
            logger.debug("Volume " + remoteDirPath + " mapped successfully.");
            connectErrorReported = false;
            return true;
        }

        private boolean unmapNetworkShare(String remoteDirPath) {
            PropertyBag replyBag = new PropertyBag();
            PropertyBag outBag = new PropertyBag();
            // Paths shorter than three characters are not sent; the false return makes run log a
            // disconnect failure.
            if (remoteDirPath.length() < 3) {
                return false;
            }
            if (remoteDirPath.endsWith(File.separator)) {
                outBag.set("uncPath", remoteDirPath.substring(0, remoteDirPath.length()-1));
            } else {
                outBag.set("uncPath", remoteDirPath);                
            }
            if (MessageHandler.SendMsg("winauth", "removeNetworkShare", outBag, replyBag) != 0) {
                return false;
            }
            logger.debug("Volume " + remoteDirPath + " unmapped successfully.");
            return true;
        }
    }
}
