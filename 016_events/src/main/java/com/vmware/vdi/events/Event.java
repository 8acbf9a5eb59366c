package com.vmware.vdi.events;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventSeverity;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.FrameworkQueueRef;
import com.vmware.vdi.mfwj.PropertyBag;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Class used to wrap events as a map of named attributes.
 */
public class Event implements Map<String, Object>{
	/**
	 * Event specific logger.
	 */
	protected static final Logger log = Logger.getLogger(Event.class);
	/**
	 * Shared by every event on this node; each queue message is sent through this one reference.
	 */
	private static final FrameworkQueueRef systemQueue =  new FrameworkQueueRef("System", 2000l);
	
	private static final int WIN_EVENTLOG_SUCCESS = 0x0000;
	private static final int WIN_EVENTLOG_ERROR_TYPE = 0x0001;
	private static final int WIN_EVENTLOG_WARNING_TYPE = 0x0002;
	private static final int WIN_EVENTLOG_INFORMATION_TYPE = 0x0004;
	private static final int WIN_EVENTLOG_AUDIT_SUCCESS = 0x0008;
	private static final int WIN_EVENTLOG_AUDIT_FAILURE = 0x0010;
		   
	private static final String HINT_WRITEWINDOWSEVENT = "WriteWindowsEvent";
	
	/**
	 * Static, so the first constructor call fixes the local node name for all later local events;
	 * the explicit-node constructor does not change it.
	 */
	private static String nodeName = null;

	public Map<String,Object> attributes;

	/**
	 * Allow custom event renderers to be used
	 */
	public interface EventAttributeRenderer {
		/**
		 * Render attributes as required, for the given renderer's locales.
		 * @param name Attribute name
		 * @param value Attritube value
		 * @return An object (usually a String) representing the attribute in the locale(s) of the renderer.
		 */
		public Object render(String name, Object value);
	}

	/**
	 * Allow event property to be updated after initialization. 
	 * @param keyAttr Attribute name
	 * @param value Attritube value
	 */
	public void put(EventAttribute keyAttr, Object value)
	{
		attributes.put(keyAttr.toString(), value);
	}
	
	/**
	 * Allow event property to be updated after initialization. 
	 * @param keyAttr Attribute name
	 * @param value Attribute value
	 */
	public void put(EventAttribute keyAttr, Date value)
	{
		attributes.put(keyAttr.toString(), value);
	}
	
	public Event() {
		attributes = new HashMap<String,Object>();
	}

	public Event(Map<String, Object> attributes) {
		this.attributes = new HashMap<String,Object>();
		this.attributes.putAll(attributes);
	}

	public Event(EventType ev, Map<String, Object> extra_attributes){
		// Looked up once; a LinkageError (native helper not loadable) falls back to "Unknown"
		// instead of failing event creation.
		if (null == nodeName) {
			try {
				nodeName = WinAuthUtils.getLocalComputerName();
			}
			catch(LinkageError e) {
				log.warn("Could not determine computer name using WinAuthUtils, defaulting to \"Unknown\".");
				log.debug("Could not determine computer name using WinAuthUtils, defaulting to \"Unknown\".",e);
				nodeName = "Unknown";
			}
		}
		initializeEvent(ev, extra_attributes);
	}
	
	public Event(EventType ev, Map<String, Object> extra_attributes, String nodeName) {
		// Applies the given node name to this event only; the shared local node name is untouched.
		initializeEvent(ev, extra_attributes);
		if (extra_attributes == null || !extra_attributes.containsKey(EventAttribute.PROP_NODE.toString()))
			put(EventAttribute.PROP_NODE.toString(), nodeName);
	}
	
	private void initializeEvent(EventType ev, Map<String, Object> extra_attributes){
		attributes = new HashMap<String,Object>();
		
		put(EventAttribute.PROP_TYPE.toString(), ev.toString());
		put(EventAttribute.PROP_MODULE.toString(), ev.module.toString());
		put(EventAttribute.PROP_SEVERITY.toString(), ev.severity.toString());
		put(EventAttribute.PROP_EVENT_TEXT.toString(), ev.text);
		// PROP_TIME and PROP_NODE are set before the extras and are not stripped from them, so a
		// caller can override both.
		put(EventAttribute.PROP_TIME.toString(),new Date());
		put(EventAttribute.PROP_NODE.toString(),nodeName);
		
		if(extra_attributes != null){
			// Mutates the caller's map: type, module, severity and text always come from the
			// EventType and never from the extras.
			extra_attributes.remove(EventAttribute.PROP_TYPE.toString());
			extra_attributes.remove(EventAttribute.PROP_MODULE.toString());
			extra_attributes.remove(EventAttribute.PROP_SEVERITY.toString()); 
			extra_attributes.remove(EventAttribute.PROP_EVENT_TEXT.toString()); 
						
			attributes.putAll(extra_attributes);
		}
	}

	/**
	 * Validate this event to make sure all attributes match 
	 * @return true if mandatory attributes present and have appropriate data type
	 */
	public boolean validate() {
		for (EventAttribute e : EventAttribute.values()) {
			if (!validateAgainstAttribute(e)) {
				return false;
			}
		}
		return true;
	}
	
	private boolean validateAgainstAttribute(EventAttribute e) {
		// Looks up by the attribute's name field while puts use toString(); validation only finds
		// values if the two agree.
		Object o = this.get(e.name);
		if (o != null) {
			if (e.dataType.isInstance(o)) {
				return true;
			}
			else {
				log.warn("Event message contained attribute \""+e+"\" of type "+o.getClass().getName()+" expected "+e.dataType.getName());
				return false;
			}
		}		
		else if (!e.mandatory) {
			return true;
		}
		else {
			log.warn("Event message missing mandatory attribute: "+e);
			return false;
		}		
	}
	
	public boolean hasAttribute(String name) {
		return this.attributes.containsKey(name);
	}

	public boolean hasAttribute(EventAttribute attr) {
		return this.attributes.containsKey(attr.toString());
	}

	public Object removeAttribute(EventAttribute attr) {
		return this.attributes.remove(attr.toString());
	}
	
	public Object removeAttribute(String name) {
		return this.attributes.remove(name);
	}
	
	public Object get(EventAttribute keyAttr) {
		return attributes.get(keyAttr.toString());
	}

	public Object get(String key) {
		return attributes.get(key);
	}

	/**
	 * BrokerSessionId is passed through Redact before being shown; a missing value renders as the
	 * text "null".
	 */
	private String renderProperty(String attr) {
		String value;
		Object o = attributes.get(attr);
		if(o != null){
			value = o.toString();
			if ("BrokerSessionId".equals(attr)){
				  value = Redact.renderID(value);
			}
		}
		else {
			value = "null";
		}
		
		return attr+"="+value;		
	}
	
	public Set<String> keySet() {
		return attributes.keySet();
	}
	
	public boolean isReliable() {
		// Throws NullPointerException if severity was removed, and ClassCastException if it is not
		// a String.
		String severity = (String) get(EventAttribute.PROP_SEVERITY);
		return (severity.equals(EventSeverity.AUDIT_SUCCESS.toString()) || severity.equals(EventSeverity.AUDIT_FAIL.toString())); 
	}

	public void clear() {
		attributes.clear();
	}

	public boolean containsKey(EventAttribute attr) {
		return attributes.containsKey(attr.toString());
	}

	public boolean containsKey(Object key) {
		return attributes.containsKey(key.toString());
	}	
	
	public boolean containsValue(Object value) {
		return attributes.containsValue(value);
	}

	public Set<Map.Entry<String, Object>> entrySet() {
		return attributes.entrySet();
	}
	
	public Object get(Object key) {
		return attributes.get(key.toString());
	}
	
	public boolean isEmpty() {
		return attributes.isEmpty();
	}

	private boolean testArgName(String argName) {
		if (argName.toString().contains(":")) {
			log.warn("Event attribute \"" + argName + "\" invalid (cannot contain ':'), will be ignored");
			if (log.isDebugEnabled()) log.debug(new EventException());
			return false;
		}
		
		return true;
	}
	
	/**
	 * Allow event property to be updated after initialization.
	 * Names containing ':' are rejected.
	 * @param key Attribute name
	 * @param value Attritube value
	 * @return Previous value, if any, or false if the name was rejected
	 */
	public Object put(String key, Date value)
	{
		// Returns Boolean.FALSE on rejection, so a false result cannot be told apart from a stored
		// previous value of false.
		if (!testArgName(key)) return false;
		return attributes.put(key, value);
	}

	
	/**
	 * Allow event property to be updated after initialization. 
	 * Names containing ':' are rejected.
	 * @param key Attribute name
	 * @param value Attribute value
	 * @return Previous value, if any, or false if the name was rejected
	 */
	public Object put(String key, Object value) {
		if (!testArgName(key)) return false;
		return attributes.put(key, value);
	}

	/**
	 * Bypasses the ':' check made by put, so names containing ':' can enter through this path.
	 */
	public void putAll(Map<? extends String, ? extends Object> map) {
		attributes.putAll(map);
	}

	public Object remove(Object key) {
		return attributes.remove(key);
	}

	public int size() {
		return attributes.size();
	}

	public void log() 
	{
		log(log);
	}
	
	public void log(Logger externalLogger) {
		// Building the string is skipped entirely unless debug is on; AUDIT_FAIL is logged under
		// the error prefix.
		if(!externalLogger.isDebugEnabled()) return;
		
		String severity = (String)get(EventAttribute.PROP_SEVERITY);
				
		if(severity.equals(EventSeverity.WARNING.toString()))
			externalLogger.debug("Warning_Event:" + this.toString());
		else if(severity.equals(EventSeverity.ERROR.toString()) || severity.equals(EventSeverity.AUDIT_FAIL.toString()))
			externalLogger.debug("Error_Event:" + this.toString());
		else 
			externalLogger.debug("Info_Event:" + this.toString());
	}
	
	public Collection<Object> values() {
		return attributes.values();
	}
	
	/**
	 * Recursive scan for ${Name}. An unknown name renders as "null". A "${" without a closing
	 * brace is copied verbatim from there on. E.g. "a${X}b" with X=1 gives "a1b".
	 */
	private String renderMessage(String message, int startIndex, EventAttributeRenderer renderer) {
		// Also stops the recursion when a placeholder closes at the very end of the message.
		if(startIndex>=message.length()) return "";
		int begin = message.indexOf("${", startIndex);
		
		if(-1 != begin) {
			String start = message.substring(startIndex, begin);
			
			int end = message.indexOf('}', begin);
			if(-1 != end) {
				String name = message.substring(begin+2, end);
				Object value = get(name);
				if(null != renderer) {
					value = renderer.render(name, value);
				}
				return start + value + renderMessage(message, end+1, renderer);
			}
		}
		
		return message.substring(startIndex);
	}

	/**
	 * Render default event message. This was pre-populated on constructing the event.
	 * @return The default text, with attributes substituted in the message as written in the event text.
	 */
	public String renderDefaultMessage() {
		// Throws NullPointerException if the event text attribute is missing.
		String message = (String) get(EventAttribute.PROP_EVENT_TEXT);
		return renderMessage(message, 0, null);		
	}

	
	/**
	 * Render localized event message using the specified renderer
	 * @param message Template used to generate the message, usually one of a number of localized templates. Substitute parameters using ${Name} in the string.
	 * @param renderer Renderer to render the event attributes in a locale appropriate for the current UI
	 * @return Localized message
	 */
	public String renderLocalizedMessage(String message, EventAttributeRenderer renderer) 
	{
		return renderMessage(message, 0, renderer);		
	}
	
	/**
	 * NOT LOCALIZED
	 * Renders a multi-line full string representation of the event, and all attributes:
	 * the type, the default message, then one tab-indented name=value line per attribute.
	 * @return String containing multi-line log entry
	 */
	public String toMultiLineString() {
		String type = (String)get(EventAttribute.PROP_TYPE);
		
		StringBuilder out = new StringBuilder("");
		out.append(type);
		out.append("\n");
		out.append(renderDefaultMessage());
		out.append("\n\n");
		out.append("Attributes:\n");
		
		for(Iterator<String> i = attributes.keySet().iterator();i.hasNext();) {
			String propName = i.next();
			// Type and text are already shown in the header, so they are skipped here; the
			// separator test uses the raw iterator, so a skipped last key can leave a trailing
			// newline.
			if (propName.equals(EventAttribute.PROP_TYPE.toString())
					|| propName.equals(EventAttribute.PROP_EVENT_TEXT.toString())) continue;
			
			    out.append("\t");
			    out.append(renderProperty(propName));
			    if(i.hasNext()) out.append("\n");
		}
		  	
		return out.toString();
	}
		
	/**
	 * NOT LOCALIZED
	 * 
	 * Renders a full string representation of the event, and all attributes,
	 * in the form [type] "message": name=value, name=value
	 * @return String containing a one-line, log entry
	 */
	public String toString() {
		String type = (String)get(EventAttribute.PROP_TYPE);
		StringBuilder out = new StringBuilder("[");
		out.append(type);
		out.append("] \"");
		out.append(renderDefaultMessage());
		out.append("\": ");
		
		for(Iterator<String> i = attributes.keySet().iterator();i.hasNext();) {
			String propName = i.next();
			// Same skipping as the multi-line form; if the last key is skipped, a trailing ", "
			// remains.
			if (propName.equals(EventAttribute.PROP_TYPE.toString())
					|| propName.equals(EventAttribute.PROP_EVENT_TEXT.toString())) continue;

			  out.append(renderProperty(propName));
			  if(i.hasNext()) out.append(", ");
		}
		
		return out.toString();
	}
	
	/**
	 * Outputs a WIN event based on this event. WIN events will only be output for warning, error and audit failure severities.
	 */
	public void outputSystemEvent()
	{
		if(log.isTraceEnabled()) log.trace("Raising windows event (" + toString() + ")");
	
		// valueOf throws IllegalArgumentException if the stored severity is not an EventSeverity
		// constant name.
		EventSeverity severity = EventSeverity.valueOf((String)get(EventAttribute.PROP_SEVERITY));
	
		// Only these three severities reach the switch, so the AUDIT_SUCCESS and INFO cases are
		// never taken here.
		if(severity == EventSeverity.WARNING || severity == EventSeverity.ERROR || severity == EventSeverity.AUDIT_FAIL)
		{
			PropertyBag eventBag = new PropertyBag();
			PropertyBag response = new PropertyBag();
									
			switch (severity)
			{
				case ERROR:
					eventBag.addInt("wType",WIN_EVENTLOG_ERROR_TYPE);
					break;
				case WARNING:
					eventBag.addInt("wType",WIN_EVENTLOG_WARNING_TYPE);
					break;
				case AUDIT_SUCCESS:
					eventBag.addInt("wType",WIN_EVENTLOG_INFORMATION_TYPE);
					break;					
				case AUDIT_FAIL:
					eventBag.addInt("wType",WIN_EVENTLOG_AUDIT_FAILURE);
					break;
				case INFO:
					eventBag.addInt("wType",WIN_EVENTLOG_AUDIT_SUCCESS);
					break;
			}
			
			eventBag.add("wCategory", "0");
			eventBag.add("wEventID", "0"); 

			eventBag.add("text", toMultiLineString());
			
			// A non-zero return from SendMsg is treated as failure; it is logged and not thrown,
			// so the caller is unaffected.
			if( 0 != systemQueue.SendMsg(HINT_WRITEWINDOWSEVENT, eventBag, response)) 
				log.warn("Error raising windows Event, error was \"" + response.getErrorText() + "\", for Event " + toString());
		}
	}
}
