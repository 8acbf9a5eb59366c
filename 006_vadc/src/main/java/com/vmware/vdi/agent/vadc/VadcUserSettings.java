/*
 * Holds two string maps, one of desktop settings and one of global settings, with no behavior of
 * its own.
 */
package com.vmware.vdi.agent.vadc;

import java.util.Map;

class VadcUserSettings {
   // Desktop settings
   public Map<String, String> desktopSettings;
   // Global settings
   public Map<String, String> globleSettings;
}
