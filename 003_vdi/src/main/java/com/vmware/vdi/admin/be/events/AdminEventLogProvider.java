/*
 * Serves administrator events from log files instead of a database: getEventList asks LogParser
 * for events within the filter's day range. A parse failure is logged at debug level and becomes
 * an error event. createErrorEvent builds these ERROR-severity entries stamped with the current
 * time.
 */
package com.vmware.vdi.admin.be.events;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.events.enums.EventSeverity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AdminEventLogProvider implements AdminEventProvider {
	private static final Logger logger = Logger.getLogger(AdminEventLogProvider.class);

	@Override
	public Map getSeverityCounts(VDIContext ctx, AdminEventFilter filter) {
		//Not implemented
		return null;
	}

	@Override
	public List getEventList(VDIContext ctx, AdminEventFilter filter) {
		List<AdminEvent> events = new ArrayList<AdminEvent>();
		try {
			// Replaces the empty list with the parser's result, so the empty list is kept only
			// when the parser throws.
			events = LogParser.getEventList(filter.getFilterDays(), filter);
		} catch (Exception e) {
			AdminEvent event;
			logger.debug("Failed to load logs from files:", e);
			event = createErrorEvent("Failed to load logs from files");
			events.add(event);
		}
		// Runs on success and failure alike, so the returned list always ends with this notice.
		events.add(createErrorEvent("Database not accessible. Events loaded from log file"));
		return events;
	}
	
	/**
	 * Create an error event stamped with the current time
	 * @param errMessage the event message
	 * @return the new event
	 */
	public static AdminEvent createErrorEvent(String errMessage)
	{
		AdminEvent event = new AdminEvent();
		event.setTime(Calendar.getInstance().getTime());
		event.setSeverity(EventSeverity.ERROR);
		event.setMessage(errMessage);
		return event;
	}
}
