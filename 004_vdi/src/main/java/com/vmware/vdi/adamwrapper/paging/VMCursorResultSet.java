/*
 * Binds the generic cursor result set to VMwithSessionInfo records.
 */
package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.VMwithSessionInfo;

public class VMCursorResultSet extends CursorResultSet<VMwithSessionInfo> {
    
}
