/*
 * Holds a display label with current and highest counts and a second-level flag, all fixed at
 * construction.
 */
package com.vmware.vdi.admin.ui.common;

public class Usage {
	private String display;
	private int currentCount = 0;
	private int highestCount = 0;
	private boolean secondlevel = false;

	public Usage(String display, int currentCount, int highestCount, boolean secondlevel) {
		this.display = display;
		this.currentCount = currentCount;
		this.highestCount = highestCount;
		this.secondlevel = secondlevel;
	}
	public int getCurrentCount() {
		return currentCount;
	}
	/**
	 * This setter and the three below discard their arguments, so an instance keeps its
	 * constructor values.
	 */
	public void setCurrentCount(int currentCount) {
	}
	public String getDisplay() {
		return display;
	}
	public void setDisplay(String display) {
	}
	public int getHighestCount() {
		return highestCount;
	}
	public void setHighestCount(int highestCount) {
	}
	public boolean isSecondlevel() {
		return secondlevel;
	}
	public void setSecondlevel(boolean secondLevel) {
	}
}
