/*
 * Binds the generic cursor result set to WTSSession records.
 */
package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.WTSSession;

public class WTSSessionCursorResultSet extends CursorResultSet<WTSSession> {

}
