package com.vmware.vdi.events;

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
 * An {@link Event} is a message representing a state change of the system, used
 * for auditing user/admin state changes, and reporting important information.
 *
 * <p>
 * An Event consists of a list of {@link EventAttribute} to value pairs, which
 * follows the syntax of the {@link Map} to emphasise it has associative array
 * semantics.
 *
 * <p>
 * An Event's list of attributes can be customised by the caller extending this
 * class, however the caller must ensure the {@link Event#validate} is
 * updated to check for any new attributes, and when it is consumed the
 * consumer should validate it to ensure the Event is not corrupt.
 */
public class Event implements Map<String, Object> {

    /** Log4J. */
    protected static final Logger log = Logger.getLogger(Event.class);

    /** Queue for posting events to the system log. */
    private static final FrameworkQueueRef systemQueue =
            new FrameworkQueueRef("System", 2000L);

    /** Event to windows type mappings. */
    private static final int TYPE_NONE = 0;
    /**
     * These flag values are sent to the system queue as "wType".
     */
    private static final int TYPE_ERROR = 1;
    private static final int TYPE_WARNING = 2;
    private static final int TYPE_AUDIT_SUCCESS = 4;
    private static final int TYPE_INFO = 8;
    private static final int TYPE_AUDIT_FAIL = 16;

    private static final String WRITE_EVENT_MESSAGE = "WriteWindowsEvent";

    /** Name of local Windows machine. */
    private static String computerName = null;

    /** The attributes describing this event. */
    public Map<String, Object> attributes = new HashMap<String, Object>();

    public Event() {
    }

    /**
     * The map is copied as given. Keys skip the ':' check that put(String, ...) applies.
     */
    public Event(final Map<String, Object> m) {
        attributes.putAll(m);
    }

    public Event(final EventType type, final Map<String, Object> m) {
        put(EventAttribute.PROP_TYPE.toString(), type.toString());
        put(EventAttribute.PROP_MODULE.toString(), type.module.toString());
        put(EventAttribute.PROP_SEVERITY.toString(),
                type.severity.toString());
        put(EventAttribute.PROP_EVENT_TEXT.toString(), type.text);
        put(EventAttribute.PROP_TIME.toString(), new Date());
        // The computer name is looked up once and cached in a static field shared by every Event.
        // A LinkageError means the native Windows helper could not be loaded, so the cached value
        // becomes "Unknown" and the lookup is never retried.
        if (null == computerName) {
            try {
                computerName = WinAuthUtils.getLocalComputerName();
            } catch (LinkageError le) {
                log.warn("Could not determine computer name using WinAuthUtils,"
                        + " defaulting to \"Unknown\".");
                log.debug("Could not determine computer name using WinAuthUtils,"
                        + " defaulting to \"Unknown\".", le);
                computerName = "Unknown";
            }
        }
        put(EventAttribute.PROP_NODE.toString(), computerName);

        // This removes entries from the caller's own map, so the caller sees its map change. Type,
        // module, severity and text always come from the EventType. Time and node are not removed,
        // so a caller-supplied value replaces the ones set above.
        if (null != m) {
            m.remove(EventAttribute.PROP_TYPE.toString());
            m.remove(EventAttribute.PROP_MODULE.toString());
            m.remove(EventAttribute.PROP_SEVERITY.toString());
            m.remove(EventAttribute.PROP_EVENT_TEXT.toString());
            attributes.putAll(m);
        }
    }

    /** Validate the state of the Event. */
    public boolean validate() {
        // Validation stops at the first bad attribute, so only that one is logged.
        for (EventAttribute attr : EventAttribute.values()) {
            if (!isValidAttribute(attr)) {
                return false;
            }
        }
        return true;
    }

    /** Validate the state of a single attribute. */
    private boolean isValidAttribute(final EventAttribute attr) {
        // A present value must be an instance of the attribute's declared dataType. An absent
        // value fails validation only when the attribute is mandatory.
        Object o = get(attr.name);
        if (o != null) {
            if (attr.dataType.isInstance(o)) {
                return true;
            }
            log.warn("Event message contained attribute \"" + attr + "\""
                    + " of type " + o.getClass().getName()
                    + " expected " + attr.dataType.getName());
            return false;
        }

        if (!attr.mandatory) {
            return true;
        }
        log.warn("Event message missing mandatory attribute: " + attr);
        return false;
    }

    /** @See {@link Map#containsKey}. */
    public boolean hasAttribute(final String key) {
        return attributes.containsKey(key);
    }
    /** @See {@link Map#containsKey}. */
    public boolean hasAttribute(final EventAttribute attr) {
        return attributes.containsKey(attr.toString());
    }

    /** @See {@link Map#remove}. */
    public Object removeAttribute(final EventAttribute attr) {
        return attributes.remove(attr.toString());
    }
    /** @See {@link Map#remove}. */
    public Object removeAttribute(final String key) {
        return attributes.remove(key);
    }

    /** @See {@link Map#get}. */
    public Object get(final EventAttribute attr) {
        return attributes.get(attr.toString());
    }
    /** @See {@link Map#get}. */
    public Object get(final String key) {
        return attributes.get(key);
    }

    /**
     * Format an attribute for logging, i.e. fetch the attribute value from the
     * properties and correctly format it for logging.
     */
    private String formatAttribute(final String key) {
        String value;
        Object o = attributes.get(key);
        if (null != o) {
            value = o.toString();
            // Broker session IDs pass through Redact before they reach any formatted output.
            if ("BrokerSessionId".equals(key)) {
                value = Redact.renderID(value);
            }
        } else {
            value = "null";
        }
        return key + "=" + value;
    }

    /**
     * The live key set of the backing map is returned, so removing a key through it removes the
     * attribute.
     */
    public Set<String> keySet() {
        return attributes.keySet();
    }

    /** True only if this is an audit Event. */
    public boolean isReliable() {
        // This assumes severity is present and is a String. A missing severity throws
        // NullPointerException.
        String severity = (String) get(EventAttribute.PROP_SEVERITY);
        return severity.equals(EventSeverity.AUDIT_SUCCESS.toString())
                || severity.equals(EventSeverity.AUDIT_FAIL.toString());
    }

    /*
     * METHODS FOR CONFORMING WITH JAVA.UTIL.MAP FOLLOW...
     * No javadocs, as Event implements Map interface.
     */
    @Override
    public void clear() {
        attributes.clear();
    }

    public boolean containsKey(final EventAttribute attr) {
        return attributes.containsKey(attr.toString());
    }

    @Override
    public boolean containsKey(final Object key) {
        // Keys are matched on toString(), so an EventAttribute finds the same entry as its string
        // name. A null key throws NullPointerException.
        return attributes.containsKey(key.toString());
    }

    @Override
    public boolean containsValue(final Object value) {
        return attributes.containsValue(value);
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        return attributes.entrySet();
    }

    @Override
    public Object get(final Object key) {
        // The lookup uses toString() in the same way, so a null key throws here too.
        return attributes.get(key.toString());
    }

    @Override
    public boolean isEmpty() {
        return attributes.isEmpty();
    }

    private boolean isValidKey(String key) {
        // A key containing ':' is logged and dropped. The stack trace is logged only at debug
        // level, to show which caller supplied the key.
        if (key.toString().contains(":")) {
            log.warn("Event attribute \"" + key + "\" invalid (cannot contain ':'),"
                            + " will be ignored");
            if (log.isDebugEnabled()) {
                log.debug(new EventException());
            }
            return false;
        }
        return true;
    }

    /**
     * The EventAttribute overloads bypass the ':' key check.
     */
    public void put(final EventAttribute attr, final Object value) {
        attributes.put(attr.toString(), value);
    }
    public void put(final EventAttribute attr, final Date d) {
        attributes.put(attr.toString(), d);
    }
    public Object put(String key, final Date d) {
        if (!isValidKey(key)) {
            return false;
        }
        return attributes.put(key, d);
    }

    @Override
    public Object put(String key, final Object value) {
        if (!isValidKey(key)) {
            return false;
        }
        return attributes.put(key, value);
    }

    @Override
    public void putAll(final Map<? extends String, ? extends Object> m) {
        attributes.putAll(m);
    }

    @Override
    public Object remove(final Object key) {
        return attributes.remove(key);
    }

    @Override
    public int size() {
        return attributes.size();
    }
    /*
     * END METHODS FOR CONFORMING WITH JAVA.UTIL.MAP
     */

    public void log() {
        log(log);
    }

    /**
     * Fire event to the Logging System, formatted at the debug level.
     *
     * @param logger The logger to output to.
     */
    public void log(final Logger logger) {
        // The check comes first so toString() and template rendering are skipped when debug output
        // is off.
        if (!logger.isDebugEnabled()) return;
        // The same assumption holds here: severity must be set, or this throws.
        String severity = (String) get(EventAttribute.PROP_SEVERITY);
        if (severity.equals(EventSeverity.WARNING.toString())) {
            logger.debug("Warning_Event:" + toString());
        } else if (severity.equals(EventSeverity.ERROR.toString())
                || severity.equals(EventSeverity.AUDIT_FAIL.toString())) {
            logger.debug("Error_Event:" + toString());
        } else {
            logger.debug("Info_Event:" + toString());
        }
    }

    /*
     * METHODS FOR CONFORMING WITH JAVA.UTIL.MAP CONTINUE...
     * No javadocs, as Event implements Map interface.
     */
    @Override
    public Collection<Object> values() {
        return attributes.values();
    }
    /*
     * END METHODS FOR CONFORMING WITH JAVA.UTIL.MAP
     */

    /**
     * Interface for clients to provide a custom attribute rendering to allow
     * for intermediate actions to be taken, for example redacting parts of a
     * string or localizing an attribute value.
     */
    public interface EventAttributeRenderer {
        /** Render a particular value for an attribute. */
        public Object render(String key, Object value);
    }

    /**
     * Render a template and return the rendered string.
     *
     * <p>
     * This will apply substitutions for the ${ ... } syntax with the
     * attribute value retrieved from this Event.
     *
     * <p>
     * For instance:
     *      After ${eventtext} the value is [${eventtext}] again
     * Will render out:
     *      After This is the event text the value is [This is the event text] again
     *
     */
    private String renderTemplate(final String msg, int index, final EventAttributeRenderer rend) {
        // When a tag ends at the very end of the template, the recursive call lands here and adds
        // nothing.
        if (index >= msg.length()) {
            return "";
        }

        // Each "${key}" tag is handled by one recursive call on the rest of the string, so
        // recursion depth grows with the number of tags. For example, "a ${x} b" with x=5 renders
        // as "a 5 b".
        int tagStart = msg.indexOf("${", index);
        if (-1 != tagStart) {

            String staticStringSegment = msg.substring(index, tagStart);

            int tagEnd = msg.indexOf('}', tagStart);
            // A "${" with no closing '}' is left in the output as literal text from the current
            // index onward.
            if (-1 != tagEnd) {

                String key = msg.substring(tagStart + 2, tagEnd);
                // An absent attribute is passed to the renderer as null. Without a renderer it
                // prints as the text "null".
                Object value = get(key);
                if (null != rend) {
                    value = rend.render(key, value);
                }

                String staticStringSegment2 = renderTemplate(msg, tagEnd + 1, rend);

                return staticStringSegment + value + staticStringSegment2;
            }
        }
        return msg.substring(index);
    }

    /**
     * Retrieves the default message from the event text and renders it.
     *
     * @return A non-null string of the rendered event text.
     */
    public String renderDefaultMessage() {
        // This assumes the event text is a String. A missing text reaches renderTemplate as null
        // and throws.
        String msg = (String) get(EventAttribute.PROP_EVENT_TEXT);
        return renderTemplate(msg, 0, null);
    }

    /**
     * Takes the text of a message and replaces all tags and their content with attribute values.
     *
     * @param messageBody the message to be rendered
     * @param rend The renderer to use to alter the attribute values during render.
     *
     * @return A non-null string of the rendered message.
     */
    public String renderLocalizedMessage(
            final String messageBody, final EventAttributeRenderer rend) {
        return renderTemplate(messageBody, 0, rend);
    }

    public String toMultiLineString() {
        String type = (String) get(EventAttribute.PROP_TYPE);
        StringBuilder sb = new StringBuilder("");
        // The type goes on the first line and the rendered default message on the second, followed
        // by a blank line.
        sb.append(type).append("\n");
        sb.append(renderDefaultMessage()).append("\n\n");
        sb.append("Attributes:\n");

        Iterator<String> it = attributes.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            // Type and event text already appear in the header lines, so they are left out of the
            // attribute list.
            if (!key.equals(EventAttribute.PROP_TYPE.toString())
                    && !key.equals(EventAttribute.PROP_EVENT_TEXT.toString())) {

                sb.append("\t").append(formatAttribute(key));

                if (it.hasNext()) {
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * @see Object#toString().
     */
    public String toString() {
        String type = (String) get(EventAttribute.PROP_TYPE);
        StringBuilder sb = new StringBuilder("[");
        sb.append(type).append("] \"");
        sb.append(renderDefaultMessage()).append("\": ");

        Iterator<String> it = attributes.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (!key.equals(EventAttribute.PROP_TYPE.toString())
                    && !key.equals(EventAttribute.PROP_EVENT_TEXT.toString())) {

                sb.append(formatAttribute(key));

                if (it.hasNext()) {
                    sb.append(", ");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Fire event to Windows Event Log.
     */
    public void outputSystemEvent() {
        // The guard keeps the event from being formatted when trace logging is off.
        if (log.isTraceEnabled()) {
            log.trace("Raising windows event (" + toString() + ")");
        }
        //add new event to queue, only worry about cases where there is a
        //chance that windows could log the event
        EventSeverity sev =
                EventSeverity.valueOf((String) get(EventAttribute.PROP_SEVERITY));
        // Only warning, error and audit-failure events are sent to the Windows log. Every other
        // severity goes no further than the trace line above.
        if (sev == EventSeverity.WARNING || sev == EventSeverity.ERROR
                || sev == EventSeverity.AUDIT_FAIL) {
            PropertyBag pData = new PropertyBag();
            PropertyBag pResult = new PropertyBag();
            switch (sev) {
            case WARNING:
                pData.addInt("wType", TYPE_WARNING);
                break;
            case ERROR:
                pData.addInt("wType", TYPE_ERROR);
                break;
            case AUDIT_FAIL:
                pData.addInt("wType", TYPE_AUDIT_FAIL);
                break;
            case AUDIT_SUCCESS:
                pData.addInt("wType", TYPE_AUDIT_SUCCESS);
                break;
            case INFO:
                pData.addInt("wType", TYPE_INFO);
            default:
                break;
            }
            if (sev.equals(EventSeverity.WARNING.toString())) {
                pData.addInt("wType", TYPE_WARNING);
            } else if (sev.equals(EventSeverity.ERROR.toString())) {
                pData.addInt("wType", TYPE_ERROR);
            } else if (sev.equals(EventSeverity.AUDIT_FAIL.toString())) {
                pData.addInt("wType", TYPE_AUDIT_FAIL);
            }
            // Category and event ID are always sent as "0". The event is described only by its
            // type and its multi-line text.
            pData.add("wCategory", "0");
            pData.add("wEventID", "0");
            pData.add("text", toMultiLineString());

            // A nonzero return from SendMsg means the write failed. pResult then carries the error
            // text.
            if (0 != systemQueue.SendMsg(WRITE_EVENT_MESSAGE, pData, pResult)) {
                log.warn("Error raising windows Event, error was \"" +
                        pResult.getErrorText() + "\", " + "for Event "
                        + toString());
            }
        }
    }
}
