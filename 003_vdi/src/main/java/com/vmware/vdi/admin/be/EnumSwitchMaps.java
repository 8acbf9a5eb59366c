package com.vmware.vdi.admin.be;

/* package-private */
final class EnumSwitchMaps {
}
