/*
 * Sorts PolicyInfoWrapper rows by user id, passing both ids to Utility.compare with its flag
 * argument set to true.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Comparator;

final class PolicyUserIdComparator implements Comparator {
	
	PolicyUserIdComparator() {

	}
	
	@Override
	public final int compare( Object firstRow, Object secondRow ) {

		// Either cast throws ClassCastException when a row is not a PolicyInfoWrapper.
		PolicyInfoWrapper row1 = (PolicyInfoWrapper)firstRow;
		PolicyInfoWrapper row2 = (PolicyInfoWrapper)secondRow;

		return ( com.vmware.vdi.adamwrapper.utilities.Utility.compare( row1.getUserId(), row2.getUserId(), true ) );		

	}
	
}
