/*
 * Single get call that takes no arguments and returns nothing.
 */
package com.vmware.vdi.admin.ui.common;

public interface IPing {
	void get();
}
