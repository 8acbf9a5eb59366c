package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.EntitlementSession;

/**
 * Fixes the generic result set to EntitlementSession items, with no added members.
 */
public class EntitlementSessionCursorResultSet extends CursorResultSet<EntitlementSession> {
}
