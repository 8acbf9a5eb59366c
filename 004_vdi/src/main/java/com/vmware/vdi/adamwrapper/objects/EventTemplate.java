package com.vmware.vdi.adamwrapper.objects;

import java.util.HashMap;
import java.util.Map;

/**
 * A set of event message templates read from ADAM (pae-EventStrings): the template text of
 * each event, by event name.
 */
public class EventTemplate {

   private final String id;
   private final Map<String, String> templates;

   public EventTemplate(String id, Map<String, String> templates) {
      this.id = id;
      this.templates = templates == null ? new HashMap<String, String>()
            : new HashMap<String, String>(templates);
   }

   public String getId() {
      return id;
   }

   public String getTemplate(String eventName) {
      return templates.get(eventName);
   }
}
