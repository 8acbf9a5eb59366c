package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;

/**
 * Fixes the generic result set to SecurityPrincipal items, with no added members.
 */
public class SecurityPrincipalCursorResultSet extends CursorResultSet<SecurityPrincipal> {
}
