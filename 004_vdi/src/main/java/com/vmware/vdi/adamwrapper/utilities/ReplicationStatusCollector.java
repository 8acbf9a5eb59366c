/*
 * Keeps a cache of LDAP replication status for each broker instance in the local pod, refreshed at
 * a fixed rate by a one-thread scheduler. Each refresh lists the pod's broker names, runs repadmin
 * in CSV mode against each one (unless there is only one), parses the output into GREEN or RED
 * entries per source, and swaps the whole map in under the lock. Lookups read the current map
 * under the same lock. Start and stop also register and unregister for reconfigure notifications.
 * A change to the common properties entry re-reads the refresh interval and restarts the schedule
 * if the value changed.
 */
package com.vmware.vdi.adamwrapper.utilities;

import com.vmware.vdi.adamwrapper.adam.ADAMCommonConfigManager;
import com.vmware.vdi.adamwrapper.adam.ADAMConnectionBrokerManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.LDAPInstanceReplicationInfo;
import com.vmware.vdi.ldapcontextpool.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.vmware.vdi.mfwj.PropertyBag;
import net.calvero.workspace.windowsinfrastructure.tomcatservice.IReconfigureNotification;
import net.calvero.workspace.windowsinfrastructure.tomcatservice.TomcatWorkItem;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.log4j.Logger;

public class ReplicationStatusCollector implements IReconfigureNotification {
	private static final Logger LOGGER = Logger.getLogger(ReplicationStatusCollector.class);

	// guards active, statusByInstance, expiryInMins and updateFuture
	private final Object lock = new Object();
	private boolean active = false;
	/**
	 * Replaced as a whole by each refresh and never modified after it is published, so readers
	 * only see complete snapshots.
	 */
	private Map<String/*serverName*/, LDAPInstanceReplicationInfo> statusByInstance = new HashMap<>();
	/**
	 * Minutes between refreshes; readExpiryInMins replaces the starting value with a value clamped
	 * to 10..1440.
	 */
	private int expiryInMins = 15;
	private ScheduledExecutorService executor;
	private ScheduledFuture<?> updateFuture;
	/**
	 * Eager singleton whose constructor creates the single-thread scheduler that runs every
	 * refresh.
	 */
	private static ReplicationStatusCollector INSTANCE = new ReplicationStatusCollector();
	
	private ReplicationStatusCollector() {
		executor = Executors.newScheduledThreadPool(1);
	}
	
	private class UpdateTask implements Runnable {
		@Override
		public void run() {
			refreshAllStatuses();
		}
	}
	
	/**
	 * Not synchronized itself; every caller already holds lock.
	 */
	private boolean isActive(){
		return active;
	}
	
	/**
	 * Registration with TomcatWorkItem means onReconfigure is called only while the collector is
	 * active.
	 */
	private void setActive(boolean active){
		this.active = active;
		if (this.active) {
			TomcatWorkItem.AddClient(this);
		} else {
			TomcatWorkItem.RemoveClient(this);
		}
	}

	/**
	 * Builds the new map without holding the lock, because each fetch can take up to a minute;
	 * only the final swap is locked. A null or empty broker list returns early and keeps the
	 * previous map.
	 */
	private void refreshAllStatuses() {
		Map<String, LDAPInstanceReplicationInfo> statusByInstance;
		List<String> brokersNamesInLocalPod = ADAMConnectionBrokerManager.Factory.getInstance().getAllBrokersNamesInLocalPod();
		if (brokersNamesInLocalPod == null || brokersNamesInLocalPod.size() == 0) {
			LOGGER.error("Unable to get the list of LDAP instances");
			return;
		}
		statusByInstance = new HashMap<>();
		// With a single broker there is no partner to replicate with, so it gets an empty entry
		// and repadmin is not run.
		if (brokersNamesInLocalPod.size() == 1) {
			String instanceName = brokersNamesInLocalPod.get(0);
			LDAPInstanceReplicationInfo row = new LDAPInstanceReplicationInfo(instanceName);
			statusByInstance.put(instanceName, row);
		} else {
			for (String instanceName : brokersNamesInLocalPod) {
				// Instances are queried one after another, so N brokers can take up to N minutes
				// in the worst case.
				LDAPInstanceReplicationInfo status = fetchReplicationStatus(instanceName);
				statusByInstance.put(instanceName, status);
			}
		}
		synchronized (lock) {
			this.statusByInstance = statusByInstance;
		}
	}

	/**
	 * Every path returns a non-exception result; on a timeout or an exception the entry carries an
	 * error message instead of source statuses.
	 */
	private LDAPInstanceReplicationInfo fetchReplicationStatus(String instanceName) {
		Process process = null;
		LDAPInstanceReplicationInfo rv = null;
		try {
			String cmdToExecute = String.format("repadmin /showrepl %s:389 /csv", instanceName);
			if(LOGGER.isDebugEnabled()){
				LOGGER.debug(String.format("Running cmd to fetch replication of %s : %s", instanceName, cmdToExecute));
			}
			process = Runtime.getRuntime().exec(cmdToExecute);
			// stdout is read on a separate thread while the command runs, so a full pipe cannot stall it.
			InputStream inputStream = process.getInputStream();
			FutureTask<LDAPInstanceReplicationInfo> parseTask = new FutureTask<>(() -> parseReplicationStatus(instanceName, inputStream));
			new Thread(parseTask, "ReplicationStatusOutputReader").start();
			// Waits at most one minute for repadmin to exit.
			boolean cmdCompleted = process.waitFor(1, TimeUnit.MINUTES);
			if (cmdCompleted) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug(String.format("Successfully executed cmd: %s", cmdToExecute));
				}
				// Blocks until the reader thread has consumed the output and finished parsing it.
				rv = parseTask.get();
			} else {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug(String.format("Failed to executed cmd: %s", cmdToExecute));
				}
				// Kills the process on timeout; any output already read is discarded and a generic
				// error entry is returned.
				process.destroyForcibly();
				process.getOutputStream().close();
				process.getErrorStream().close();
				rv = new LDAPInstanceReplicationInfo(instanceName);
				rv.setErrorMessage("Unable to get replication status of server");
			}
		} catch (Throwable t) {
			// Throwable also covers an ExecutionException from the parse task and an interrupted
			// wait.
			LOGGER.debug(String.format("Unable to get replication status of server:%s ", instanceName), t);
			rv = new LDAPInstanceReplicationInfo(instanceName);
			rv.setErrorMessage("Unable to get replication status of server");
		}
		return rv;
	}

	public LDAPInstanceReplicationInfo getReplicationStatusForInstance(String memberName) {
		if(memberName==null){
			return null;
		}
		synchronized(lock){
			// Returns null for an unknown name and before the first refresh completes.
			return statusByInstance.get(memberName);
		}
	}

	private static final String STATUS_INFO = "showrepl_INFO";
	private static final String STATUS_COLUMNS = "showrepl_COLUMNS";
	private static final String REPADMIN_ERROR = "repadmin_ERROR";

	// parses the CSV output of repadmin; the first record holds the column names,
	// every following record describes replication from one source instance
	private LDAPInstanceReplicationInfo parseReplicationStatus(String instanceName, InputStream inputStream) {
		// Starts with no error message and no source list; each failure path sets only the
		// message.
		LDAPInstanceReplicationInfo row = new LDAPInstanceReplicationInfo(instanceName);

		List<CSVRecord> records = null;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			 CSVParser parser = new CSVParser(reader, CSVFormat.DEFAULT)) {
			records = parser.getRecords();
		} catch (IOException e) {
			LOGGER.error(String.format("Unable to parse replication status of server:%s ", instanceName));
			LOGGER.debug(String.format("Unable to parse replication status of server:%s ", instanceName), e);
			row.setErrorMessage("Error while parsing the replication status");
			return row;
		}
		// Stay -1 until the header record supplies the column positions.
		int srcStatusIndex = -1;
		int srcDSAIndex = -1;
		int lastFailureIndex = -1;
		if(records!=null){
			// TreeMap orders the sources by name, so the resulting list is alphabetical.
			Map<String, LDAPInstanceReplicationInfo.ReplicationStatusFromSource> statusMap = new TreeMap<>();
			for (CSVRecord record : records) {					
				// Commons CSV numbers records from 1, so record 1 is the header. If the header
				// lacks a column, the loop breaks before any data row can be read with a -1 index.
				if (record.getRecordNumber() != 1) {
					String columnName = record.get(srcStatusIndex);
					String srcDsaName = record.get(srcDSAIndex);
					String failures = record.get(lastFailureIndex);
					
					if(srcDsaName == null){
						LOGGER.error(String.format("SourceDSA value is null for row %s", record.toString()));
						srcDsaName = "";
					}
					// strip the instance suffix, leaving the source host name
					String srcStr = srcDsaName.replace("$VMwareVDMDS", "");
					String lastfailureErrMsg = "";
					// "0" means no failure; any other value, including an empty string, marks the
					// source as failing.
					if (failures != null && !"0".equals(failures)) {
						lastfailureErrMsg = String.format("Destination Server:%s unable to fetch data from src:%s", instanceName, srcStr);
					}
					// GREEN uses putIfAbsent and RED uses put, so one failing row for a source
					// makes it RED regardless of row order. For example, rows GREEN then RED for
					// HOST1 give RED, and rows RED then GREEN also give RED.
					if (STATUS_INFO.equalsIgnoreCase(columnName) && "".equals(lastfailureErrMsg)) {
						statusMap.putIfAbsent(srcStr, 
								new LDAPInstanceReplicationInfo.ReplicationStatusFromSource(
										srcStr, 
										LDAPInstanceReplicationInfo.ReplicationStatus.GREEN, 
										""));
					} else {
						lastfailureErrMsg = String.format("Destination Server:%s unable to fetch data from source:%s. Error Code : %s ", instanceName, srcStr, failures);
						statusMap.put(srcStr, 
								new LDAPInstanceReplicationInfo.ReplicationStatusFromSource(
										srcStr, 
										LDAPInstanceReplicationInfo.ReplicationStatus.RED,
										lastfailureErrMsg));
						if (LOGGER.isDebugEnabled()) {
							LOGGER.debug(String.format("Destination Server:%s unable to fetch data from src:%s , %s", instanceName, srcStr, record.toString()));
						}
					}
				} else {
					int size = record.size();
					for (int i = 0; i < size; i++) {
						String value = record.get(i);
						// A repadmin_ERROR header means the command itself failed, so no rows are
						// parsed.
						if (REPADMIN_ERROR.equalsIgnoreCase(value)) {
							// this looks like an error record, an issue happened somewhere.
							if (LOGGER.isDebugEnabled()) {
								LOGGER.debug(String.format("Error while communicating the server:%s,\n %s", instanceName, record.toString()));
							}
							row.setErrorMessage("Error while communicating the server");
							return row;
						} else if (STATUS_COLUMNS.equalsIgnoreCase(value)) {
							srcStatusIndex = i;
						} else if ("Source DSA".equalsIgnoreCase(value)) {
							srcDSAIndex = i;
						} else if ("Last Failure Status".equalsIgnoreCase(value)) {
							lastFailureIndex = i;
						}
					}
					// All three columns are required. Breaking here leaves statusMap empty, so
					// only the error message is returned.
					if ((srcStatusIndex < 0) || (srcDSAIndex < 0) || (lastFailureIndex < 0)) {
						if (LOGGER.isDebugEnabled()) {
							LOGGER.debug(String.format("Error while parsing replication status of the server:%s,\n %s", instanceName, record.toString()));
						}
						row.setErrorMessage("Error while parsing the replication status of the server");
						break;
					}
				}
			}
			// The source list is set only when at least one data row was parsed.
			if(!statusMap.isEmpty()){
				row.setReplicationStatusBySrcList(new ArrayList<>(statusMap.values()));
			}
		}
		return row;
	}
	
	/**
	 * Does nothing while already active. An initial delay of 0 runs the first refresh at once on
	 * the scheduler thread.
	 */
	public void startLDAPReplicationStatusUpdate() {
		synchronized (lock) {
			if (isActive() == false) {
				setActive(true);
				expiryInMins = readExpiryInMins();
				// Fixed-rate runs on this executor never overlap; a refresh that runs longer than
				// the interval delays the next one.
				updateFuture = executor.scheduleAtFixedRate(new UpdateTask(), 0 /* initialDelay to start immediately */, expiryInMins, TimeUnit.MINUTES);
				LOGGER.trace(String.format("Scheduling a ReplicationStatusUpdateTask to run for every %s minutes", Integer.toString(expiryInMins)));
			} else {
				LOGGER.info("isActive = true , Service is already running");
			}
		}
	}

	/**
	 * cancel(true) interrupts a refresh in progress; the last published map stays readable.
	 */
	public void stopLDAPReplicationStatusUpdate() {
		synchronized (lock) {
			if (isActive()) {
				LOGGER.info("Stopping the update service");
				setActive(false);
				if (updateFuture != null) {
					updateFuture.cancel(true);
					updateFuture = null;
				}
			} else {
				LOGGER.info("isActive = false , Service is already stopped");
			}
		}
	}

	/**
	 * Holds lock while calling start and stop, which take it again; this works because Java
	 * monitors are reentrant.
	 */
	private void restartUpdateTask() {
		synchronized (lock) {
			if (isActive()) {
				LOGGER.info("Restarting the replication update task");
				stopLDAPReplicationStatusUpdate();
				startLDAPReplicationStatusUpdate();
			} else {
				LOGGER.info("isActive = false , Service is stopped, so not restarting it.");
			}
		}
	}

	public static ReplicationStatusCollector getInstance() {
		return INSTANCE;
	}

	@Override
	public void onReconfigure(String instanceName, PropertyBag properties) {
		// Only changes in the Properties category are of interest; all other notifications are
		// ignored.
		if (!"Properties".equalsIgnoreCase(properties.get("Category", ""))) {
			return;
		}
		String targetDN = properties.get("Target", "");
		String downCasedTargetDN = Util.normaliseDN(targetDN);
		if (downCasedTargetDN.equalsIgnoreCase("cn=common,ou=global,ou=properties,dc=vdi,dc=vmware,dc=int")) {
			// Reads the configuration on a new thread, so the notification returns without waiting
			// for the LDAP read.
			new Thread("ReplicationStatusDataExpiryChangeCheckProcess") {
				@Override
				public void run() {
					int newExpiryInMins = readExpiryInMins();
					synchronized (lock) {
						// Compares clamped values. For example, if the stored value changes from 5
						// to 8, both clamp to 10, so no restart happens.
						if (newExpiryInMins != expiryInMins) {
							LOGGER.trace("The expiry duration changed, restarting the update service");
							restartUpdateTask();
						}
					}
				}
			}.start();
		}
	}

	/**
	 * Falls back to 15 when the read throws ADAMServerException, then clamps the result. For
	 * example, 2000 becomes 1440 and 3 becomes 10.
	 */
	private int readExpiryInMins() {
		int rv = 15;
		try {
			rv = ADAMCommonConfigManager.Factory.getInstance().getById(VDIContext.getDefaultContext(),
					"COMMON").getReplicationStatusDataExpiryInMins();
		} catch (ADAMServerException e) {
			LOGGER.error("Error while reading common/pae-ReplicationStatusDataExpiryInMins");
			LOGGER.debug("Error while reading common/pae-ReplicationStatusDataExpiryInMins: ", e);
		}
		if (rv > 1440) {
			LOGGER.info(String.format("pae-ReplicationStatusDataExpiryInMins value is greater than supported value %s , so treating the value as %s", 1440, 1440));
			rv = 1440;
		} else if (rv < 10) {
			LOGGER.info(String.format("pae-ReplicationStatusDataExpiryInMins value is less than supported value %s , so treating the value as %s", 10, 10));
			rv = 10;
		}
		return rv;
	}
}
