package com.vmware.vdi.admin.ui.config;

import java.io.Serializable;

/**
 * The global settings form of the console, passed whole between the client and the
 * configuration destination; no server code reads its fields.
 */
public class GlobalSettingFormBean implements Serializable {
   private static final long serialVersionUID = 1L;
}
