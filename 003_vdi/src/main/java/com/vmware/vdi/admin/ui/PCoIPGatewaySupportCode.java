/*
 * Lists the four PCoIP gateway support codes; the enum declares no fields or methods.
 */
package com.vmware.vdi.admin.ui;

public enum PCoIPGatewaySupportCode {
	
		ConnectionServerNoPSG,
		SecurityServerNoPSG,
		NoSecurityServerPaired,
		AllServerWithPSG;

}
