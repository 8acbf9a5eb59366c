/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.TaskInfoState (not served): a plain
 * in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public enum TaskInfoState {
	queued, running, success, error
}
