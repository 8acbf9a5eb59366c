package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.PMSession;

/**
 * Fixes the generic result set to PMSession items, with no added members.
 */
public class PMSessionCursorResultSet extends CursorResultSet<PMSession> {
}
