/*
 * Checked exception with no message or state, declared by ApplicationSession.startProcess.
 */
package com.vmware.vdi.sessionclientapi;

public class ApplicationAntiAffinityException extends Exception {

   private static final long serialVersionUID = 4724548084568962642L;

}
