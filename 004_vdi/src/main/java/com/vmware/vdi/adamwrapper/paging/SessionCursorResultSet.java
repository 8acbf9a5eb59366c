/*
 * Binds the generic cursor result set to Session records.
 */
package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.Session;

public class SessionCursorResultSet extends CursorResultSet<Session> {
    
}
