package com.vmware.vdi.events.client;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.EventException;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.events.grouping.GroupId;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.PropertyItem;

import org.apache.log4j.Logger;

import sun.reflect.Reflection;

/**
 * Log events.
 * <p>
 * Builds events from an event type plus context, instance and group attributes,
 * and hands them to the {@link EventWorker} for delivery.
 */
public class EventLogger {

    /**
     * Parsing pattern for Date-typed attributes in create(Integer, PropertyBag). K is the hour
     * 0-11 and there is no AM/PM field, so afternoon times cannot be told from morning ones.
     */
    public static final String EXPECTED_DATE_FORMAT = "yyyy.MM.dd-K:mm:ss:SS";
    protected static Logger log = Logger.getLogger("com.vmware.vdi.EventLogger");
    private EventWorker worker = EventWorker.getInstance();
    private Map<String, Object> instanceAttributes = new HashMap<String, Object>();
    /**
     * Each thread gets its own stack of group ids. Events take the top entry as their group id
     * when they carry none of their own.
     */
    private static ThreadLocal<Stack<GroupId>> groupStack =
            new ThreadLocal<Stack<GroupId>>() {
                // Every thread gets a fresh empty stack, so group contexts never leak between
                // threads.
                synchronized protected Stack<GroupId> createStack() {
                    return new Stack<GroupId>();
                }

                @Override
                protected Stack<GroupId> initialValue() {
                    return createStack();
                }
            };
    /**
     * Each thread gets its own context attribute map. These attributes are added to every event
     * that thread builds, through any EventLogger.
     */
    private static ThreadLocal<Map<String, Object>> contextAttributes =
            new ThreadLocal<Map<String, Object>>() {
                synchronized protected Map<String, Object> createMap() {
                    return new HashMap<String, Object>();
                }

                @Override
                protected Map<String, Object> initialValue() {
                    return createMap();
                }
            };

    /**
     * Maps each attribute's name field to its enum constant, so property names from a PropertyBag
     * can be typed.
     */
    private Map<String, EventAttribute> attributesByName;
    public EventLogger() {
        attributesByName = new HashMap<String, EventAttribute>();
        for (EventAttribute attribute : EventAttribute.values())
        {
            attributesByName.put(attribute.name, attribute);
        }
    }
    /**
     * Returns the top group on the stack for the current
     * thread or null if there are no Groups on the stack.
     * 
     * @return the current group id, or null
     */
    private GroupId currentGroup() {
        Stack<GroupId> stack = groupStack.get();
        if (stack.isEmpty()) {
            return null;
        } else {
            return stack.peek();
        }
    }

    /**
     * Later puts win, so the precedence is: caller's eventAttributes, then this thread's context
     * attributes, then this logger's instance attributes. PROP_SOURCE and PROP_ACK can be
     * overridden by either map.
     */
    protected Event setupEvent(EventType eventType, Map<String, Object> eventAttributes) {
        Event event = new Event(eventType, eventAttributes);
        // the first calling class outside this logger up the stack is recorded as the event source
        Class<?> caller = Reflection.getCallerClass(3);
        for (int depth = 4; caller == EventLogger.class; depth++) {
            caller = Reflection.getCallerClass(depth);
        }
        String srcAttr = caller.getName();
        event.put(EventAttribute.PROP_SOURCE, srcAttr);

        event.put(EventAttribute.PROP_ACK, true);

        Map<String, Object> cmap = contextAttributes.get();
        if (null != cmap) {
            for (String key : cmap.keySet()) {
                event.put(key, cmap.get(key));
            }
        }
        if (null != instanceAttributes) {
            for (String key : instanceAttributes.keySet()) {
                event.put(key, instanceAttributes.get(key));
            }
        }
        // fall back to the current group context if no group id was given
        if (null == event.get(EventAttribute.PROP_GROUP_ID)) {   
            GroupId gid = currentGroup();
            if (gid != null) {
                event.put(EventAttribute.PROP_GROUP_ID, gid);
            }
        }
        return event;
    }

    /**
     * Add a context attribute to all subsequents events on the current thread.
     * This function will override attribute for the given key if one already exists. 
     * 
     * @param attribute
     * @param value
     */
    public void addContextAttribute(EventAttribute attribute, Object value) {
        putContextAttribute(attribute.toString(), value);
    }

    /**
     * Remove a context attribute from subsequent events on the current thread.
     * 
     * @param attribute
     */
    public void removeContextAttribute(EventAttribute attribute) {
        removeContextAttributeByName(attribute.toString());
    }

    /**
     * Add an attribute to all subsequent events sent by any thread.
     * This function will override attribute for the given key if one already exists. 
     * 
     * @param attribute
     * @param value
     */
    public void addInstanceAttribute(EventAttribute attribute, Object value) {
        // Instance attributes belong to this logger object, not the thread. Every thread sending
        // through this logger sees the change.
        instanceAttributes.put(attribute.toString(), value);
    }

    /**
     * Remove an attribute from all subsequent events sent by any thread.
     * 
     * @param attribute
     */
    public void removeInstanceAttribute(EventAttribute attribute) {
        instanceAttributes.remove(attribute.toString());
    }    
    
    /**
     * Add a context attribute on the current thread.
     * @param key
     * @param value
     */
    private void putContextAttribute(String key, Object value) {
        Map<String, Object> map = contextAttributes.get();
        map.put(key, value);
        // The set is redundant, since the map was changed in place, but it keeps the thread-local
        // binding explicit.
        contextAttributes.set(map);
    }

    /**
     * Remove a context attribute for subsequent events on the current thread.
     * @param key
     */
    private void removeContextAttributeByName(String key) {
        Map<String, Object> map = contextAttributes.get();
        map.remove(key);
        contextAttributes.set(map);
    }

    /**
     * Remove all context attributes from subsequent events on the current thread.
     * This should only be used if you really really mean it, most use cases probably
     * should use removeContextAttribute instead.
     */
    public void removeContextAttributes() {
        // This replaces the map rather than clearing it, so the fresh map only affects this
        // thread.
        contextAttributes.set(new HashMap<String, Object>());
    }


    /**
     * Push a new GroupId onto the GroupId stack.
     * @param groupid required group id.
     */
    public void pushGroupContext(GroupId groupid) {
        Stack<GroupId> stack = groupStack.get();
        // Null is accepted and pushed. currentGroup then returns null, so no group id is added.
        stack.push(groupid);
        groupStack.set(stack);
    }

    /**
     * Push a new GroupId onto the GroupId stack.
     */
    public void pushGroupContext() {
        Stack<GroupId> stack = groupStack.get();
        stack.push(new GroupId());
        groupStack.set(stack);
    }

    /**
     * Pop the top GroupId off of the GroupId stack.
     */
    public GroupId popGroupContext() {
        Stack<GroupId> stack = groupStack.get();
        GroupId id = stack.pop();
        groupStack.set(stack);
        return id;
    }

    /**
     * Pop all the contents of the group stack (make it empty).
     */
    public void popAllGroupContexts() {
        groupStack.set(new Stack<GroupId>());
    }

    /**
     * Create a event and send it of
     * @param eventType that should be sent
     */
    public void createAndSend(EventType eventType) {
        this.send(setupEvent(eventType, null));
    }

    /**
     * Create an event but do not send it
     * @param eventType
     * @return non null event
     */
    public Event create(EventType eventType) {
        return setupEvent(eventType, null);
    }

    /**
     * Create an event and send it of
     * @param eventType
     * @param eventAttributes
     */
    public void createAndSend(EventType eventType, Map<String, Object> eventAttributes) {
        this.send(setupEvent(eventType, eventAttributes));
    }

    /**
     * Create an event but do not send
     * @param eventType
     * @param eventAttributes
     * @return non null event
     */
    public Event create(EventType eventType, Map<String, Object> eventAttributes) {
        return setupEvent(eventType, eventAttributes);
    }

    /**
     * Create an event for the specified event id and bag of attributes and send it off.
     * 
     * @param eventId the unique id of this event
     * @param attributeBag parameters for this event
     * @throws EventException 
     */
    public void createAndSend(Integer eventId, PropertyBag attributeBag) throws EventException {
        // This throws EventException before anything is queued if eventId matches no EventType.
        this.send(create(eventId,attributeBag));
    }

    /**
     * Create an event but do not send for the specified event id and bag of attributes.
     * 
     * @param eventId the unique id of this event
     * @param attributeBag parameters for this event
     * @return non null event
     * @throws EventException 
     */
    public Event create(Integer eventId, PropertyBag attributeBag) throws EventException {
        EventType et = null;
        for (EventType e : EventType.values()) {
            if (e.id == eventId) {
                et = e;
                break;
            }
        }
        if (et == null) {
            throw new EventException("Event with ID of " + eventId + " is unknown.");
        } else {
            Event event = create(et);
            if (attributeBag != null) {
                // The unchecked cast assumes every element of the bag is a PropertyItem. Any other
                // element fails with ClassCastException.
                for (PropertyItem prop : (List<PropertyItem>) (List) attributeBag.getElements()) {
                    if (null == prop.name) {
                        continue;
                    }
                    // Known names are converted to the attribute's declared type. Unknown names
                    // are kept as raw strings.
                    EventAttribute attr = attributesByName.get(prop.name);
                    String value = prop.value;
                    // The raw name becomes the key, so bag properties can override context and
                    // instance attributes with the same name.
                    if (null == attr) { // unknown property is included as a string
                        if (log.isTraceEnabled())
                            log.trace("Unknown attribute " + prop.name + ", including as a string.");
                        event.put(prop.name, prop.value);
                    } else {
                        if (null == value) {
                            // A null value is stored explicitly, replacing any context or instance
                            // value under that key.
                            event.put(prop.name,null);
                        } else { 
                            if (attr.dataType == Integer.class) {
                                // On a bad number the attribute is skipped entirely, leaving any
                                // earlier value for that key in place.
                                try {
                                    event.put(prop.name, Integer.valueOf(value));
                                } catch (NumberFormatException nfe) {
                                    log.warn("Bad value (" + prop.value + ") for Event attribute " + prop.name + " ignoring");
                                }
                            } else if (attr.dataType == Boolean.class) {
                                // Any text other than "true", in any case, becomes false. This
                                // never fails.
                                event.put(prop.name, Boolean.valueOf(value));
                            } else if (attr.dataType == Long.class) {
                                try {
                                    event.put(prop.name, Long.valueOf(value));
                                } catch (NumberFormatException nfe) {
                                    log.warn("Bad value (" + prop.value + ") for Event attribute " + prop.name + " ignoring");
                                }
                            } else if (attr.dataType == Date.class) {
                                // A new formatter is built on each use because SimpleDateFormat is
                                // not thread-safe.
                                DateFormat df = new SimpleDateFormat(EXPECTED_DATE_FORMAT);
                                try {
                                    Date date = df.parse(value);
                                    event.put(prop.name, date);
                                } catch (ParseException e) {
                                    log.warn("Bad date value (" + prop.value + ") for Event attribute " + prop.name + " ignoring");
                                }
                            } else {
                                //Note: If we add more types of attributes for Event beans, then also add those cases here
                                //in the if-else-else block.
                                event.put(prop.name, prop.value);
                            }
                        }
                    }
                }
            }
            return event;
        }
    }

    public void send(Event event) {
        // The event is logged locally before it is queued, so it appears in the log even if
        // delivery later fails.
        event.log(log);
        worker.enqueue(event);
    }
}
