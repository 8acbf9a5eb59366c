package com.vmware.vdi.admin.be.vcwrapper;

/** Constants for managed objects. */
public class MoConstants extends com.vmware.vdi.vcsupport25.MoConstants {

}
