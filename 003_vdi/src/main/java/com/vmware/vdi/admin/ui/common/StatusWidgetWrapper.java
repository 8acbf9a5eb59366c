/*
 * Holds integer counters for a status summary: remote sessions, errors, warnings, services by
 * state and colour, and problem desktops and hosts, all starting at 0. Setters store values as
 * given, with no range checks.
 */
package com.vmware.vdi.admin.ui.common;

public class StatusWidgetWrapper {
	private int remoteSessionsCount = 0;
	private int errorCount = 0;
	private int warningCount = 0;
	private int servicesDownCount = 0;
	private int servicesUpCount = 0;
	private int servicesRedCount = 0;
	private int servicesGrayCount = 0;
	private int servicesYellowCount = 0;
	private int problemDesktops = 0;
	private int problemHosts = 0;
	
	public int getRemoteSessionsCount() {
		return remoteSessionsCount;
	}
	public void setRemoteSessionsCount(int remoteSessionsCount) {
		this.remoteSessionsCount = remoteSessionsCount;
	}
	
	public int getErrorCount() {
		return errorCount;
	}
	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}
	
	public int getWarningCount() {
		return warningCount;
	}
	public void setWarningCount(int warningCount) {
		this.warningCount = warningCount;
	}
	
	/**
	 * Copies servicesRedCount into servicesDownCount on every read, so a value passed to
	 * setServicesDownCount is never returned. For example, red set to 3 and down set to 5 makes
	 * this return 3 and leaves the field at 3.
	 */
	public int getServicesDownCount() {
		servicesDownCount = servicesRedCount;
		return servicesDownCount;
	}
	public void setServicesDownCount(int servicesDownCount) {
		this.servicesDownCount = servicesDownCount;
	}
	
	/**
	 * The up count is not derived from the other counters; it returns exactly what was last set.
	 */
	public int getServicesUpCount() {
		return servicesUpCount;
	}
	public void setServicesUpCount(int servicesUpCount) {
		this.servicesUpCount = servicesUpCount;
	}
	public int getProblemDesktops() {
		return problemDesktops;
	}
	public void setProblemDesktops(int problemDesktops) {
		this.problemDesktops = problemDesktops;
	}

	public int getServicesRedCount() {
		return servicesRedCount;
	}

	public void setServicesRedCount(int servicesRedCount) {
		this.servicesRedCount = servicesRedCount;
	}

	public int getServicesGrayCount() {
		return servicesGrayCount;
	}

	public void setServicesGrayCount(int servicesGrayCount) {
		this.servicesGrayCount = servicesGrayCount;
	}

	public int getServicesYellowCount() {
		return servicesYellowCount;
	}

	public void setServicesYellowCount(int servicesYellowCount) {
		this.servicesYellowCount = servicesYellowCount;
	}

	public int getProblemHosts() {
		return problemHosts;
	}

	public void setProblemHosts(int problemHosts) {
		this.problemHosts = problemHosts;
	}
}
