package com.vmware.vdi.events.client;

import com.vmware.vdi.commonutils.StackUtil;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.EventException;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.events.grouping.GroupId;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.PropertyItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

/**
 * EventLogger class is responsible for creating events and queuing them
 * to go out via the EventWorker.
 */
public class EventLogger {
  /**
   * Date pattern for Date-typed PropertyBag values. K is the 0-11 hour with no AM/PM field, and SS
   * is milliseconds, so "2020.01.02-3:04:05:67" parses as 3:04:05 plus 67 ms.
   */
  public static final String EXPECTED_DATE_FORMAT = "yyyy.MM.dd-K:mm:ss:SS";

  protected static Logger log = Logger.getLogger("com.vmware.vdi.EventLogger");

  private EventWorker eventWorker;
  private Map<String, Object> instanceAttributes;
  /**
   * Per-thread stack of group ids. The top entry is stamped on events created on this thread
   * unless the event already carries a group id.
   */
  private static ThreadLocal<Stack<GroupId>> groupStack =
    new ThreadLocal<Stack<GroupId>>() {
      protected synchronized Stack<GroupId> createStack() {
        return new Stack<GroupId>();
      }
      @Override
      protected Stack<GroupId> initialValue() {
        return createStack();
      }
    };

  /**
   * Per-thread attributes copied into every event created on this thread. They apply to every
   * EventLogger instance used on that thread.
   */
  private static ThreadLocal<Map<String, Object>> contextAttributes =
    new ThreadLocal<Map<String, Object>>() {
      protected synchronized Map<String, Object> createMap() {
        return new HashMap<String, Object>();
      }
      @Override
      protected Map<String, Object> initialValue() {
        return createMap();
      }
    };

  private Map<String, EventAttribute> attributesByName;

  public EventLogger() {
    this(null);
  }

  /**
   * A null transmitter selects the default one. The worker is a process-wide singleton, so only
   * the first logger to reach it decides its transmitter, and later arguments are ignored.
   */
  public EventLogger(EventTransmitter transmitter) {
    if (null != transmitter) {
      eventWorker = EventWorker.getInstance(transmitter);
    } else {
      eventWorker = EventWorker.getInstance();
    }
    instanceAttributes = new HashMap<String, Object>();

    // Name lookup table used when converting PropertyBag items into typed attribute values.
    attributesByName = new HashMap<String, EventAttribute>();
    for (EventAttribute attr : EventAttribute.values()) {
        attributesByName.put(attr.name, attr);
    }
  }

  /**
   * Returns null when no group context has been pushed on this thread.
   */
  private GroupId currentGroupId() {
    Stack<GroupId> stack = groupStack.get();
    if (stack.isEmpty()) {
      return null;
    } else {
      return stack.peek();
    }
  }

  /**
   * Setup a new Event object for the specified type.
   *
   * @param eventType The Enum value specifying the required event type
   * @param attributes A map containing some extra attributes to use for
   * the new event object.
   * @return A new Event object to be used for setting the values in the event
   * prior to send.
   */
  protected Event setupEvent(EventType eventType, Map<String, Object> attributes) {
    Event e = new Event(eventType, attributes);
    // The frame depth of 3 assumes setupEvent is reached through exactly one public create or
    // createAndSend frame. Adding or removing a wrapper layer changes which caller is recorded as
    // the source.
    String source = StackUtil.getCallerName(3);

    // Source and ACK are set before the context and instance maps are applied, so either map can
    // override them. Instance attributes are applied after context ones and win on a duplicate
    // key.
    e.put(EventAttribute.PROP_SOURCE, source);
    e.put(EventAttribute.PROP_ACK, true); // Default to ACKs enabled.

    Map<String, Object> contextAttributes1 = contextAttributes.get();
    if (null != contextAttributes1) {
      for (String key : contextAttributes1.keySet()) {
        e.put(key, contextAttributes1.get(key));
      }
    }

    if (null != instanceAttributes) {
      for (String key : instanceAttributes.keySet()) {
        e.put(key, instanceAttributes.get(key));
      }
    }

    // A group id already supplied by the attrs argument or the maps takes precedence over the
    // thread's group stack.
    if (null == e.get(EventAttribute.PROP_GROUP_ID)) {
      GroupId groupId =  currentGroupId();
      if (null != groupId) {
        e.put(EventAttribute.PROP_GROUP_ID, groupId);
      }
    }

    return e;
  }

  /**
   * Add a context attribute to the ThreadLocal context map.
   *
   * @param key Name of the attribute
   * @param value Value of the attribute
   */
  public void addContextAttribute(EventAttribute key, Object value) {
    putContextAttribute(key.toString(), value);
  }

  /**
   * Remove a context attribute from the ThreadLocal context map by name
   *
   * @param key Name of the attribute
   */
  public void removeContextAttribute(EventAttribute key) {
    removeContextAttributeByName(key.toString());
  }

  /**
   * Add an instance wide attribute to the EventLogger
   *
   * @param key Name of the attribute
   * @param value Value of the attribute
   */
  public void addInstanceAttribute(EventAttribute key, Object value) {
    instanceAttributes.put(key.toString(), value);
  }

  /**
   * Remove an instance wide attribute from the EventLogger
   *
   * @param key Name of the attribute to remove
   */
  public void removeInstanceAttribute(EventAttribute key) {
    instanceAttributes.remove(key.toString());
  }

  private void putContextAttribute(String key, Object value) {
    Map<String, Object> contextAttributes1 = contextAttributes.get();
    contextAttributes1.put(key, value);
    // The set is redundant for a mutated map but harmless. The map is created lazily per thread by
    // initialValue.
    contextAttributes.set(contextAttributes1);
  }

  private void removeContextAttributeByName(String key) {
    Map<String, Object> contextAttributes1 = contextAttributes.get();
    contextAttributes1.remove(key);
    contextAttributes.set(contextAttributes1);
  }

  /**
   * Replaces rather than clears the map, so a map reference obtained earlier on this thread is no
   * longer affected.
   */
  public void removeContextAttributes() {
    contextAttributes.set(new HashMap<String, Object>());
  }

  public void pushGroupContext(GroupId groupId) {
    Stack<GroupId> stack = groupStack.get();
    stack.push(groupId);
    groupStack.set(stack);
  }

  public void pushGroupContext() {
    Stack<GroupId> stack = groupStack.get();
    stack.push(new GroupId());
    groupStack.set(stack);
  }

  /**
   * Throws EmptyStackException if nothing was pushed on this thread. Pushes and pops must be
   * balanced by the caller.
   */
  public GroupId popGroupContext() {
    Stack<GroupId> stack = groupStack.get();
    GroupId groupId = stack.pop();
    groupStack.set(stack);
    return groupId;
  }

  public void popAllGroupContexts() {
    groupStack.set(new Stack<GroupId>());
  }

  /**
   * Create and send a new Event without any user set attributes other than what
   * may be present in the instance or context maps.
   *
   * @param type The type of the new event to send
   */
  public void createAndSend(EventType type) {
    send(setupEvent(type, null));
  }

  /**
   * Create a new Event without any user set attributes other than what
   * may be present in the instance or context maps.
   *
   * @param type The type of the new event to send
   */
  public Event create(EventType type) {
    return setupEvent(type, null);
  }

  /**
 * Create and Send an Event with specified attributes
 *
 * @param type The type of the new Event to create
 * @param attrs Additional attributes to include in the Event
 */
  public void createAndSend(EventType type, Map<String, Object> attrs) {
      send(setupEvent(type, attrs));
  }

  /**
   * Create an Event with additional specified Attributes
   *
   * @param type The type of the new Event to create
   * @param attrs Additional attributes to include in the Event
   */
  public Event create(EventType type, Map<String, Object> attrs) {
      return setupEvent(type, attrs);
  }

  /**
   * Create and send an Event of specified type, additional configuration provided by propertyBag
   *
   * @param id The integer ID of the EventType to create
   * @param propertyBag A PropertyBag containing additional configuration to be applied to the Event
   * @throws EventException Throws when an unknown EventType is specified
   */
  public void createAndSend(Integer id, PropertyBag propertyBag) throws EventException {
      Event event = setupEvent(typeForId(id), null);
      applyPropertyBag(event, propertyBag);
      send(event);
  }

  /**
   * Create an Event of specified type, additional configuration provided by propertyBag
   *
   * @param id The integer ID of the EventType to create
   * @param propertyBag A PropertyBag containing additional configuration to be applied to the Event
   * @throws EventException Thrown when an unknown EventType is specified
   */
  public Event create(Integer id, PropertyBag propertyBag) throws EventException {
      // Calling setupEvent directly keeps the source caller depth consistent with the other create
      // paths.
      Event event = setupEvent(typeForId(id), null);
      applyPropertyBag(event, propertyBag);
      return event;
  }

  private EventType typeForId(Integer id) throws EventException {
      // Linear search by numeric id. An unboxed null id throws NullPointerException rather than
      // EventException.
      EventType type = null;
      for (EventType et : EventType.values()) {
          if (et.id == id.intValue()) {
              type = et;
              break;
          }
      }
      if (type == null) {
          throw new EventException("Event with ID of " + id + " is unknown.");
      }
      return type;
  }

  private void applyPropertyBag(Event event, PropertyBag propertyBag) {
      if (null != propertyBag) {
          for (@SuppressWarnings("unchecked")
          Iterator<PropertyItem> iter = propertyBag.getElements().iterator(); iter.hasNext();) {
              PropertyItem pi = iter.next();
              String name = pi.getName();
              // Items without a name are skipped silently.
              if (null == name) {
                  continue;
              }

              EventAttribute attr = attributesByName.get(name);
              String value = pi.getText();
              // Names not in EventAttribute are kept as raw strings rather than being dropped.
              if (null == attr) {
                  if (log.isTraceEnabled()) {
                      log.trace("Unknown attribute " + name + ", including as a string.");
                  }
                  event.put(name, value);
              } else {
                  // A known attribute with no text is stored explicitly as null, which overwrites
                  // any value set by the context or instance maps.
                  if (null == value) {
                      event.put(name, null);
                  } else if (attr.dataType == Integer.class) {
                      try {
                          Integer i = Integer.valueOf(value);
                          event.put(name, i);
                      } catch (NumberFormatException nfe) {
                          // On a parse failure the attribute is left as it was, not removed.
                          log.warn("Bad value (" + value + ") for Event attribute " + name + " ignoring");
                      }
                  } else if (attr.dataType == Boolean.class) {
                      // Boolean.valueOf never fails. Any text other than "true" (case-insensitive)
                      // becomes false.
                      Boolean b = Boolean.valueOf(value);
                      event.put(name, b);
                  } else if (attr.dataType == Long.class) {
                      try {
                          Long l = Long.valueOf(value);
                          event.put(name, l);
                      } catch (NumberFormatException nfe) {
                          log.warn("Bad value (" + value + ") for Event attribute " + name + " ignoring");
                      }
                  } else if (attr.dataType == Date.class) {
                      // A new formatter is made per value because SimpleDateFormat is not
                      // thread-safe. Parsing is lenient by default, so some out-of-range fields
                      // roll over instead of failing.
                      DateFormat df = new SimpleDateFormat(EXPECTED_DATE_FORMAT);
                      try {
                          Date d = df.parse(value);
                          event.put(name, d);
                      } catch (ParseException pe) {
                          log.warn("Bad date value (" + value + ") for Event attribute " + name + " ignoring");
                      }
                  } else {
                      event.put(name, value);
                  }
              }
          }
      }
  }

  /**
   * Send the provided event using the EventWorker
   *
   * @param eventObject The Event object to send
   */
  public void send(Event eventObject) {
      // Logs locally before queuing, so the event appears in the log even if transmission never
      // happens.
      eventObject.log(log);
      eventWorker.enqueue(eventObject);
  }
}
