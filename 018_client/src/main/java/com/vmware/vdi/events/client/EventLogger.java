package com.vmware.vdi.events.client;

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
import java.util.Map;
import java.util.Stack;

/**
 * Class to allow creation &amp; marshalling of an Event. This is a relatively complex class because
 * we have to allow for:
 * <ul>
 * <li>A list of attributes that may need filling for any given event, some per-thread &amp; some
 * per-instance, plus the source class of the caller - these are gathered by the context* and
 * instance* methods.</li>
 * <li>Nested events (i.e. something happening as a direct result of another event) - for this the
 * inner-most GroupId on the group context stack is attached to the event.</li>
 * </ul>
 * 
 */
public class EventLogger {
  public static final String EXPECTED_DATE_FORMAT = "yyyy.MM.dd-K:mm:ss:SS";
  protected static Logger log = Logger.getLogger("com.vmware.vdi.EventLogger");

  // private so we don't have to worry about subclasses accessing these
  // directly
  private EventWorker worker; // where events get compiled/published
  private Map<String, Object> instanceAttributes; // highest precedence context

  /**
   * Each thread gets its own group stack, so a group pushed on one thread never tags events
   * created on another thread.
   */
  private static ThreadLocal<Stack<GroupId>> groupContext = new ThreadLocal<Stack<GroupId>>() {
    protected synchronized Stack<GroupId> initialValue() {
      return new Stack<GroupId>();
    }
  };

  /**
   * Per-thread attributes. They stay on the thread until removed, so a pooled thread carries them
   * into later events unless removeContextAttributes is called.
   */
  private static ThreadLocal<Map<String, Object>> context = new ThreadLocal<Map<String, Object>>() {
    protected synchronized Map<String, Object> initialValue() {
      return new HashMap<String, Object>();
    }
  };

  private Map<String, EventAttribute> attributesByName;

  /**
   * EventLogger constructor.
   */
  public EventLogger() {
    this(null);
  }

  public EventLogger(EventTransmitter transmitter) {
    if (transmitter != null) {
      worker = EventWorker.getInstance(transmitter);
    } else {
      worker = EventWorker.getInstance();
    }
    instanceAttributes = new HashMap<String, Object>();

    attributesByName = new HashMap<String, EventAttribute>();
    for (EventAttribute ev : EventAttribute.values()) {
      attributesByName.put(ev.name, ev);
    }
  }

  /**
   * Returns the innermost group, or null when no group has been pushed on this thread.
   */
  private GroupId currentGroupId() {
    Stack<GroupId> gids = groupContext.get();
    if (gids.isEmpty()) {
      // do we need a null entry on the stack..?
      return null;
    }
    return gids.peek();
  }

  /**
   * Precedence, lowest to highest: the attributes passed in, then the source and ack defaults,
   * then thread context, then instance attributes. A later put overwrites an earlier key, so the
   * loop order below decides which value wins.
   */
  protected Event setupEvent(EventType type, Map<String, Object> attributes) {
    Event e = new Event(type, attributes);
    // Track the caller class - this is the name of the class that called
    // into this logger
    String callingClassName = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
        .walk(frames -> frames.skip(1).dropWhile(f -> f.getDeclaringClass() == EventLogger.class)
            .findFirst()).get().getDeclaringClass().getName();
    // Frames of this class above this method are skipped, so the recorded source is the first
    // class outside the logger, however many create or createAndSend layers sit in between.
    e.put(EventAttribute.PROP_SOURCE, callingClassName);
    // Set a default value for ack (most will be
    // acknowledge=true,false=reliable)
    e.put(EventAttribute.PROP_ACK, true);

    // Any Context Attributes set, override event Attributes
    Map<String, Object> contextAttrs = context.get();
    // The initial value is never null, so this check only guards against a null put in by
    // context.set.
    if (null != contextAttrs) {
      for (String key : contextAttrs.keySet()) {
        e.put(key, contextAttrs.get(key));
      }
    }
    // Any Instance Attributes set, override event attributes and the
    // overall thread context
    if (null != instanceAttributes) {
      for (String key : instanceAttributes.keySet())
        e.put(key, instanceAttributes.get(key));
    }
    // Add in the GroupId (if one exists). We don't want to override a
    // manually set one
    if (null == e.get(EventAttribute.PROP_GROUP_ID)) {
      GroupId gid = currentGroupId();
      if (gid != null) {
        e.put(EventAttribute.PROP_GROUP_ID, gid);
      }
    }
    return e;
  }

  public void addContextAttribute(EventAttribute attr, Object value) {
    addContextAttribute(attr.toString(), value);
  }

  public void removeContextAttribute(EventAttribute attr) {
    removeContextAttribute(attr.toString());
  }

  public void addInstanceAttribute(EventAttribute attr, Object value) {
    instanceAttributes.put(attr.toString(), value);
  }

  public void removeInstanceAttribute(EventAttribute attr) {
    instanceAttributes.remove(attr.toString());
  }

  /**
   * The map is changed in place. The set call stores the same map again and changes nothing.
   */
  private void addContextAttribute(String nameOfAttribute, Object value) {
    Map<String, Object> curMap = context.get();
    curMap.put(nameOfAttribute, value);
    context.set(curMap);
  }

  private void removeContextAttribute(String nameOfAttribute) {
    Map<String, Object> curMap = context.get();
    curMap.remove(nameOfAttribute);
    context.set(curMap);
  }

  /**
   * Clear all attributes from the context map.
   */
  public void removeContextAttributes() {
    // A fresh map is installed, so a reference to the old map obtained earlier no longer affects
    // events.
    context.set(new HashMap<String, Object>());
  }

  /**
   * Push a new group context.
   * 
   * @param gid
   */
  public void pushGroupContext(GroupId gid) {
    Stack<GroupId> grps = groupContext.get();
    grps.push(gid);
    groupContext.set(grps);
  }

  /**
   * Push a new group context.
   */
  public void pushGroupContext() {
    Stack<GroupId> grps = groupContext.get();
    grps.push(new GroupId());
    groupContext.set(grps);
  }

  /**
   * Pop the latest group context off the stack and return it.
   * 
   * @return the newly removed GroupId.
   */
  public GroupId popGroupContext() {
    // Stack.pop throws EmptyStackException when no group is pushed. Pushes and pops must be paired
    // on the same thread.
    Stack<GroupId> grps = groupContext.get();
    GroupId out = grps.pop();
    groupContext.set(grps);
    return out;
  }

  /**
   * Clear all group contexts.
   */
  public void popAllGroupContexts() {
    groupContext.set(new Stack<GroupId>());
  }

  // Create & send methods
  /**
   * Create and send the Event.
   * 
   * @param type
   */
  public void createAndSend(EventType type) {
    Event e = setupEvent(type, null);
    send(e);
  }

  /**
   * Create a new Event. You will need to set up properties & send the event yourself.
   * 
   * @param type
   * @return Event
   */
  public Event create(EventType type) {
    return setupEvent(type, null);
  }

  /**
   * Create and send an Event with a list of attributes.
   * 
   * @param type
   * @param attributes
   */
  public void createAndSend(EventType type, Map<String, Object> attributes) {
    Event e = setupEvent(type, attributes);
    send(e);
  }

  /**
   * Create a new Event.
   * 
   * @param type
   * @param attributes
   * @return Event
   */
  public Event create(EventType type, Map<String, Object> attributes) {
    return setupEvent(type, attributes);
  }

  /**
   * Create and send an Event from a numeric event type and a list of attributes given as
   * name/value pairs.
   * 
   * @param type
   * @param props
   * @throws EventException
   */
  public void createAndSend(Integer type, PropertyBag props) throws EventException {
    // Can throw EventException before anything is sent, when the numeric type is unknown.
    Event e = create(type, props);
    send(e);
  }

  /**
   * Create a new Event.
   * 
   * @param type
   * @param props
   * @return Event
   * @throws EventException
   */
  public Event create(Integer type, PropertyBag props) throws EventException {
    // Should ideally build this map as a static initializer
    EventType theType = null;
    // Linear search over all event types on every call. An unmatched id gives null and then an
    // exception.
    for (EventType t : EventType.values()) {
      if (t.id == type.intValue()) {
        theType = t;
        break;
      }
    }
    if (theType == null) {
      throw new EventException("Event with ID of " + type + " is unknown.");
    }

    Event e = create(theType);

    if (props != null) {
      // Each property is converted to its attribute's declared type. A value that fails to parse
      // is logged and left out, and the event is still built.
      for (PropertyItem p : props.getElements()) {
        String propertyName = p.getName();
        if (null == propertyName)
          continue;
        EventAttribute eva = attributesByName.get(propertyName);
        String v = p.getText();
        // Names that match no EventAttribute are still carried on the event as raw text.
        if (null == eva) {
          // Unknown attribute - include it on the event as a string
          if (log.isTraceEnabled()) {
            log.trace("Unknown attribute " + propertyName + ", including as a string.");
          }
          e.put(propertyName, v);
          continue;
        }
        if (null == v) {
          e.put(propertyName, null);
          continue;
        }
        if (eva.dataType == Integer.class) {
          try {
            e.put(propertyName, Integer.valueOf(v));
          } catch (NumberFormatException ex) {
            log.warn("Bad value (" + v + ") for Event attribute " + propertyName + " ignoring");
          }
          continue;
        }
        if (eva.dataType == Boolean.class) {
          // Boolean.valueOf never throws. Any text other than "true", ignoring case, gives false.
          e.put(propertyName, Boolean.valueOf(v));
          continue;
        }
        if (eva.dataType == Long.class) {
          try {
            e.put(propertyName, Long.valueOf(v));
          } catch (NumberFormatException ex) {
            log.warn("Bad value (" + v + ") for Event attribute " + propertyName + " ignoring");
          }
          continue;
        }
        if (eva.dataType == Date.class) {
          // A new formatter is made per value because SimpleDateFormat is not thread-safe. K is
          // the 0-11 hour with no AM/PM field, so "2020.01.02-1:05:06:07" parses as 01:05. An
          // afternoon time written in this pattern cannot be told apart from the morning one.
          DateFormat formatter = new SimpleDateFormat(EXPECTED_DATE_FORMAT);
          try {
            Date d = formatter.parse(v);
            e.put(propertyName, d);
          } catch (ParseException ex) {
            log.warn("Bad date value (" + v + ") for Event attribute " + propertyName + " ignoring");
          }
          continue;
        }

        // Any other type, just use the string representation
        e.put(propertyName, v);
      }
    }
    return e;
  }

  /**
   * Send the Event.
   * 
   * @param e
   */
  public void send(Event e) {
    // Logging happens on the calling thread. Transmission happens later, on the worker thread.
    e.log(log);
    this.worker.enqueue(e);
  }
}
