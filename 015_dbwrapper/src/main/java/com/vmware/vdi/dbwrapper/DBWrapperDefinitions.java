/*
 * Holds one shared constant: a string size limit of 512.
 */
package com.vmware.vdi.dbwrapper;

public class DBWrapperDefinitions {
    public static final int MAX_STRING_SIZE = 512;
}
