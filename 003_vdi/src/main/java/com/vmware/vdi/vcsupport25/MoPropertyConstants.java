package com.vmware.vdi.vcsupport25;

/**
 * Base of the back end's managed-object property constants; the names in use are declared by the
 * subclass.
 */
public class MoPropertyConstants {
}
