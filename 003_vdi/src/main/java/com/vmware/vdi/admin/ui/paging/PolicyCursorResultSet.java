/*
 * Declares a policy-specific cursor result set that adds nothing to CursorResultSet.
 */
package com.vmware.vdi.admin.ui.paging;

import com.vmware.vdi.adamwrapper.paging.CursorResultSet;

public class PolicyCursorResultSet extends CursorResultSet {

}
