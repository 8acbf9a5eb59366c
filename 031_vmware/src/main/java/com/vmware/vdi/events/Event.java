package com.vmware.vdi.events;

import static com.vmware.vdi.events.enums.EventAttribute.PROP_EVENT_TEXT;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_MODULE;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_NODE;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_SEVERITY;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_TIME;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_TYPE;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventSeverity;
import com.vmware.vdi.events.enums.EventType;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.calvero.workspace.windowsagent.orchestrator.FrameworkQueueRef;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;

import org.apache.log4j.Logger;

/**
 * Represents a generic event as a map of named attributes.
 */
public class Event implements Map<String, Object> {

   protected static final Logger log = Logger.getLogger(Event.class);

   // Queue reference used to raise Windows events
   private static final FrameworkQueueRef systemQueue = new FrameworkQueueRef("System", 2000L);
   private static final int WTYPE_SUCCESS = 0x0000;
   private static final int WTYPE_ERROR = 0x0001;
   private static final int WTYPE_WARNING = 0x0002;
   private static final int WTYPE_AUDIT_SUCCESS = 0x0004;
   private static final int WTYPE_INFO = 0x0008;
   private static final int WTYPE_AUDIT_FAIL = 0x0010;

   private static final String WRITE_EVENT_COMMAND = "WriteWindowsEvent";

   private static String nodeName = null;

   /**
    * The attributes for the event.
    * By default, each event holds a private set of attributes.
    */
   public Map<String, Object> attributes = new HashMap<String, Object>();

   /**
    * Constructs a new Event
    */
   public Event() {
   }

   /**
    * Constructs an event using the specified attributes
    *
    * @param attributes
    *           initial attributes as a Map
    */
   public Event(final Map<String, Object> attributes) {
      this.attributes.putAll(attributes);
   }

   /**
    * Constructs a broker event.
    *
    * @param type
    *           Broker EventType
    * @param attrs
    *           Map of additional attributes
    */
   public Event(final EventType type, final Map<String, Object> attrs) {
      // The event type fixes type, module, severity, text, time and node; the caller's attrs are
      // added after, so they may replace time or node but not the four removed below.
      this.put(PROP_TYPE.toString(), type.toString());
      this.put(PROP_MODULE.toString(), type.module.toString());
      this.put(PROP_SEVERITY.toString(), type.severity.toString());
      this.put(PROP_EVENT_TEXT.toString(), type.text);
      this.put(PROP_TIME.toString(), new Date());
      // The computer name is looked up once and cached in a static field for every later event;
      // two threads may both look it up before the field is set.
      if (nodeName == null) {
         nodeName = WinAuthUtils.getLocalComputerName();
      }

      this.put(PROP_NODE.toString(), nodeName);

      if (attrs != null) {
         // These removals change the caller's map, so a map passed in loses these four keys; an
         // unmodifiable map throws here.
         attrs.remove(PROP_TYPE.toString());
         attrs.remove(PROP_MODULE.toString());
         attrs.remove(PROP_SEVERITY.toString());
         attrs.remove(PROP_EVENT_TEXT.toString());
         // Goes straight to the backing map, so names containing ':' are kept here although
         // put(String, Object) would reject them.
         this.attributes.putAll(attrs);
      }
   }

   /**
    * Check event for consistency
    *
    * @return Returns true if current event contains all necessary attributes
    */
   public boolean validate() {
      // Stops at the first failing attribute, so only that one is logged even if several are
      // wrong.
      for (final EventAttribute attr : EventAttribute.values()) {
         if (!isAttributeValid(attr)) {
            return false;
         }
      }
      return true;
   }

   private boolean isAttributeValid(final EventAttribute attribute) {
      // Looks the value up by the display name (for example "EventType"), not by the enum constant
      // name.
      final Object value = get(attribute.name);
      if (value != null) {
         // Type must match exactly the declared class or a subclass; an Integer where String is
         // expected fails even though it would print the same.
         if (!attribute.dataType.isInstance(value)) {
            log.warn("Event message contained attribute \"" + attribute + "\" of type "
                  + value.getClass().getName() + " expected " + attribute.dataType.getName());
            return false;
         }
      } else {
         // A missing key and a key mapped to null are treated the same: both fail only for
         // mandatory attributes.
         if (attribute.mandatory) {
            log.warn("Event message missing mandatory attribute: " + attribute);
            return false;
         }
      }
      return true;
   }

   /**
    * @param name
    * @return Returns true if the event contains an attribute with the specified
    *         name. False, otherwise.
    * @see Map#containsKey(Object)
    */
   public boolean hasAttribute(final String name) {
      return this.attributes.containsKey(name);
   }

   /**
    * Checks to see if the event has a particular attribute.
    *
    * @param eventAttribute
    *           string key of the attribute
    * @return true if the event contains the attribute, false otherwise
    */
   public boolean hasAttribute(final EventAttribute eventAttribute) {
      return this.attributes.containsKey(eventAttribute.toString());
   }

   /**
    * Removes the attribute from the event.
    *
    * @param attribute
    *           name of the attribute to remove from the event
    * @return the attribute value that was removed
    * @see Map#remove(Object)
    */
   public Object removeAttribute(final EventAttribute attribute) {
      return this.attributes.remove(attribute.toString());
   }

   public Object removeAttribute(final String attribute) {
      return this.attributes.remove(attribute);
   }

   // Event specific getters
   // =========================================================================

   /**
    * Returns the value of a specific attribute name.
    *
    * @param name
    * @return Returns the value of the event attribute as an Object or null
    */
   public Object get(final EventAttribute name) {
      return attributes.get(name.toString());
   }

   public Object get(final String name) {
      return attributes.get(name);
   }

   private String formatAttribute(final String attribute) {
      final Object v = attributes.get(attribute);

      String valueString = "null";
      if (v != null) {
         valueString = v.toString();
         // The session id is shown only through Redact.renderID, so log and Windows event text
         // never carry it raw.
         if ("BrokerSessionId".equals(attribute)) {
            valueString = Redact.renderID(valueString);
         }
      }
      return attribute + "=" + valueString;
   }

   /**
    * Returns a list of all attribute names
    *
    * @return set of all attributes in the event
    *
    */
   public Set<String> keySet() {
      return attributes.keySet();
   }

   /**
    * Returns true if the event must be reliably sent, which is the case for
    * audit events.
    *
    * @return true if the event must be delivered reliably.
    */
   public boolean isReliable() {
      // Throws NullPointerException when no severity is set, and ClassCastException when severity
      // is not a String.
      final String severity = (String) this.get(PROP_SEVERITY);
      return severity.equals(EventSeverity.AUDIT_SUCCESS.toString())
            || severity.equals(EventSeverity.AUDIT_FAIL.toString());
   }

   // ===================================================================
   // Map methods

   /**
    * Removes all attributes from the event.
    *
    * @see Map#clear()
    */
   public void clear() {
      this.attributes.clear();
   }

   /**
    * Returns true if the event contains an attribute with the specified name.
    *
    * @param eventAttr
    *           attribute name
    * @see Map#containsKey(Object)
    */
   public boolean containsKey(final EventAttribute eventAttr) {
      return this.attributes.containsKey(eventAttr.toString());
   }

   /**
    * Returns true if the event contains an attribute with the specified name.
    *
    * @param key
    *           attribute name
    * @see Map#containsKey(Object)
    */
   public boolean containsKey(final Object key) {
      // Compares by key.toString(), so an EventAttribute key matches its display name; a null key
      // throws.
      return this.attributes.containsKey(key.toString());
   }

   /**
    * Returns true if the event contains an the specified value.
    *
    * @param value
    *           attribute value
    * @see Map#containsValue(Object)
    */
   public boolean containsValue(final Object value) {
      return this.attributes.containsValue(value);
   }

   /**
    * Returns the set of attributes for the event.
    *
    * @see java.util.Map#entrySet()
    */
   public Set<java.util.Map.Entry<String, Object>> entrySet() {
      return this.attributes.entrySet();
   }

   /**
    * Gets the event attribute by attribute name.
    *
    * @param name
    *           attribute name
    * @return Returns the value of the event attribute as an Object or null
    * @see Map#get(Object)
    */
   public Object get(final Object name) {
      // Any key, including an EventAttribute, is looked up by its toString() form; a null name
      // throws.
      return this.attributes.get(name.toString());
   }

   /**
    * Returns true if the event has no attributes
    *
    * @see Map#isEmpty()
    */
   public boolean isEmpty() {
      return this.attributes.isEmpty();
   }

   private boolean isValidName(final String name) {
      // ':' is refused in names; the rejecting put methods then return Boolean.FALSE rather than a
      // previous value.
      if (name.toString().contains(":")) {
         log.warn("Event attribute \"" + name + "\" invalid (cannot contain ':'), will be ignored");
         if (log.isDebugEnabled()) {
            log.debug(new EventException());
         }
         return false;
      } else {
         return true;
      }
   }

   /**
    * Sets an attribute on the event
    *
    * @param name
    *           attribute name
    * @param value
    *           attribute value
    * @see Map#put
    */
   public void put(final EventAttribute name, final Object value) {
      this.attributes.put(name.toString(), value);
   }

   public void put(final EventAttribute name, final Date value) {
      this.attributes.put(name.toString(), value);
   }

   public Object put(final String name, final Date value) {
      if (!isValidName(name)) {
         // Returns false (boxed) instead of null, so callers cannot tell a rejected name from a
         // stored false value.
         return false;
      }
      return this.attributes.put(name, value);
   }

   /**
    * Sets an attribute on the event
    *
    * @param name
    *           attribute name
    * @param value
    *           attribute value
    * @return the previous value of the specified attribute, if one existed for
    *         this attribute
    * @see Map#put
    */
   @Override
   public Object put(final String name, final Object value) {
      if (!isValidName(name)) {
         return false;
      }
      return this.attributes.put(name, value);
   }

   /**
    * Adds the specified attributes to the existing set of attributes on an
    * event
    *
    * @param attrs
    *           the attributes to copy to the event
    * @see Map#putAll(Map)
    */
   public void putAll(final Map<? extends String, ? extends Object> attrs) {
      this.attributes.putAll(attrs);
   }

   /**
    * Removes the specified attribute from the event
    *
    * @param name
    *           attribute name
    * @return the value of the attribute removed
    * @see Map#remove(Object)
    */
   @Override
   public Object remove(final Object name) {
      // Unlike get and containsKey, the key is not converted with toString(), so an EventAttribute
      // removes nothing here.
      return this.attributes.remove(name);
   }

   /**
    * Returns number of attributes
    *
    * @see Map#size()
    */
   public int size() {
      return this.attributes.size();
   }

   /**
    * Logs the event at debug level. No harm if debug logging is disabled.
    */
   public void log() {
      log(Event.log);
   }

   public void log(final Logger debugLog) {
      // Checked first so the string building below is skipped when debug is off.
      if (!debugLog.isDebugEnabled()) {
         return;
      }
      // AUDIT_FAIL is logged with the error prefix; a missing severity throws once debug is
      // enabled.
      final String severity = (String) this.get(PROP_SEVERITY);
      if (severity.equals(EventSeverity.WARNING.toString())) {
         debugLog.debug("Warning_Event:" + toString());
      } else if (severity.equals(EventSeverity.ERROR.toString())
            || severity.equals(EventSeverity.AUDIT_FAIL.toString())) {
         debugLog.debug("Error_Event:" + toString());
      } else {
         debugLog.debug("Info_Event:" + toString());
      }
   }

   /**
    * Returns a list of all attribute values
    *
    * @see Map#values()
    */
   public Collection<Object> values() {
      return this.attributes.values();
   }

   // ===================================================================
   // Logging methods

   // Replaces ${name} placeholders in the template with attribute values
   private String renderTemplate(final String t, final int start) {
      // Each placeholder recurses once on the remaining text; "a${X}b" with X=1 renders as "a1b".
      // An unknown name renders as "null".
      if (start >= t.length()) {
         return "";
      }
      final int startf = t.indexOf("${", start);
      if (-1 != startf) {
         final String prefix = t.substring(start, startf);
         final int endf = t.indexOf('}', startf);
         // A "${" with no closing brace is copied through unchanged with the rest of the text.
         if (-1 != endf) {
            final String fname = t.substring(startf + 2, endf);
            return prefix + get(fname) + renderTemplate(t, endf + 1);
         }
      }
      return t.substring(start);
   }

   // assumes the event text attribute is not null
   public String renderDefaultMessage() {
      return renderTemplate((String) get(PROP_EVENT_TEXT), 0);
   }

   public String renderLocalizedMessage(final String template) {
      return renderTemplate(template, 0);
   }

   /**
    * Returns the event type, message and attributes as a multi-line string.
    */
   public String toMultiLineString() {
      final String type = (String) get(PROP_TYPE);

      final StringBuilder sb = new StringBuilder("");

      sb.append(type);
      sb.append("\n");
      sb.append(renderDefaultMessage());
      sb.append("\n\n");
      sb.append("Attributes:\n");

      // Order follows HashMap iteration and is not stable; the newline test uses hasNext, so when
      // the last key is skipped a trailing separator remains.
      for (final Iterator<String> i = attributes.keySet().iterator(); i.hasNext(); ) {
         final String av = i.next();
         if (av.equals(PROP_TYPE.toString()) || av.equals(PROP_EVENT_TEXT.toString())) {
            continue;
         }
         sb.append("\t");
         sb.append(formatAttribute(av));
         if (i.hasNext()) {
            sb.append("\n");
         }
      }

      return sb.toString();
   }

   @Override
   public String toString() {
      final String type = (String) get(PROP_TYPE);

      final StringBuilder sb = new StringBuilder("[");

      sb.append(type);
      sb.append("] \"");
      sb.append(renderDefaultMessage());
      sb.append("\": ");

      // Same skipping as the multi-line form; the type is already in the brackets and the text in
      // quotes.
      for (final Iterator<String> i = attributes.keySet().iterator(); i.hasNext(); ) {
         final String av = i.next();
         if (av.equals(PROP_TYPE.toString()) || av.equals(PROP_EVENT_TEXT.toString())) {
            continue;
         }

         sb.append(formatAttribute(av));
         if (i.hasNext()) {
            sb.append(", ");
         }
      }

      return sb.toString();
   }

   /**
    * Outputs event as Windows Event
    */
   public void outputSystemEvent() {

      if (log.isTraceEnabled()) {
         log.trace("Raising windows event (" + this.toString() + ")");
      }
      // valueOf throws IllegalArgumentException for a severity string that is not a constant name,
      // and NullPointerException when none is set.
      final EventSeverity severity = EventSeverity.valueOf((String) get(PROP_SEVERITY));
      // Only warning, error and audit-failure events reach the Windows log; the other switch cases
      // never run here.
      if (severity == EventSeverity.WARNING || severity == EventSeverity.ERROR
            || severity == EventSeverity.AUDIT_FAIL) {
         final PropertyBag request = new PropertyBag();
         final PropertyBag response = new PropertyBag();

      switch(severity) {
      case WARNING:
          request.addInt("wType",WTYPE_WARNING);
          break;
      case ERROR:
          request.addInt("wType",WTYPE_ERROR);
          break;
      case AUDIT_FAIL:
          request.addInt("wType",WTYPE_AUDIT_FAIL);
          break;
      case AUDIT_SUCCESS:
          request.addInt("wType",WTYPE_AUDIT_SUCCESS);
          break;
      case INFO:
          request.addInt("wType",WTYPE_INFO);
          break;
      }

         // An enum compared with a String is never equal, so none of these branches run; wType
         // comes from the switch above.
         if (severity.equals(EventSeverity.WARNING.toString())) {
            request.addInt("wType", WTYPE_WARNING);
         } else if (severity.equals(EventSeverity.ERROR.toString())) {
            request.addInt("wType", WTYPE_ERROR);
         } else if (severity.equals(EventSeverity.AUDIT_FAIL.toString())) {
            request.addInt("wType", WTYPE_AUDIT_FAIL);
         }

         request.add("wCategory", "0");
         request.add("wEventID", "0");
         request.add("text", this.toMultiLineString());

         // Any non-zero return is treated as failure and only logged; the event is not retried.
         final int retval = systemQueue.SendMsg(WRITE_EVENT_COMMAND, request, response);

         if (0 != retval) {
            log.warn("Error raising windows Event" + ", error was \"" + response.getErrorText()
                  + "\", " + "for Event " + this.toString());
         }
      }
   }
}
