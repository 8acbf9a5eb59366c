package com.vmware.vdi.admin.be.vcwrapper;

/** MoPropertyConstants.java
 *
 * Class having the folder property constants defined for the
 * web services calls on the internal interface.
 *
 */
public class MoPropertyConstants extends com.vmware.vdi.vcsupport25.MoPropertyConstants {

}
