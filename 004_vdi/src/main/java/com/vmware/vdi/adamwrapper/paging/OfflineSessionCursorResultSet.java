package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.OfflineSession;

/**
 * Fixes the generic result set to OfflineSession items, with no added members.
 */
public class OfflineSessionCursorResultSet extends CursorResultSet<OfflineSession> {
}
