/*
 * Fixes the generic result set to Desktop items, with no added members.
 */
package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.objects.Desktop;

public class DesktopCursorResultSet extends CursorResultSet<Desktop> {
}
