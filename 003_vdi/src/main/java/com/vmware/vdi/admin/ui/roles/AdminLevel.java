/*
 * Lists two administrator levels, one of them marked read-only.
 */
package com.vmware.vdi.admin.ui.roles;

enum AdminLevel {
    $SUPERUSER,
    $SUPERUSER_READ_ONLY;
}
