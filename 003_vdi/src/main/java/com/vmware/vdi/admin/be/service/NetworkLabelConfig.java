/*
 * Carries the enabled flag, true by default, and the parsed label specs.
 */
package com.vmware.vdi.admin.be.service;

import java.util.List;

class NetworkLabelConfig {
   boolean enabled = true;
   List specs = null;

   NetworkLabelConfig() {}
}
