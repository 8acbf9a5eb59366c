/*
 * Reads and updates the admin UI's events database and event monitor settings. Both configurations
 * are fetched through one shared VDIContext and flattened into a DatabaseConfigurationWrapper, and
 * changes are written back through the ConfigurationManager. Event queries take a longevity name,
 * turn it into a day count back from now with getFilterDays, and pass that count to a new
 * AllEventsBean. Incoming strings are parsed with enum valueOf, so an unknown name throws
 * IllegalArgumentException before anything is read or written.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.adam.AdamEventMonitorManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdminEventMonitorConfiguration;
import com.vmware.vdi.adamwrapper.objects.AdminEventMonitorConfiguration.EventNotification;
import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.adamwrapper.objects.EventsDatabase.DatabaseType;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.admin.be.events.AdminEventDatabase;
import com.vmware.vdi.admin.ui.common.DatabaseConfigurationWrapper;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

public class ConfigurationManagerBean implements IConfigurationManagerBean {

	private final ConfigurationManager configManager = ConfigurationManager.Factory
			.getInstance();
	private final AdamEventMonitorManager eventMonitorManager = AdamEventMonitorManager
			.getInstance();
	/**
	 * Captured when the bean is constructed and reused by every method, so all reads and writes of
	 * one bean go through the same context.
	 */
	private final VDIContext vdiContext = Util.getVDIContext();
	private static Logger logger = Logger
			.getLogger(ConfigurationManagerBean.class);

	/**
	 * Filter spans for event lists. This is a separate enum from EventsDatabase.EventLongevity,
	 * which is the one stored by updateEventLongevityConfiguration.
	 */
	public static enum EventLongevity {
		ONE_DAY, TWO_DAYS, THREE_DAYS, ONE_WEEK, TWO_WEEKS, THREE_WEEKS, ONE_MONTH, TWO_MONTHS, THREE_MONTHS, SIX_MONTHS
	};

	/**
	 * Returns database setting with collected information about the database.
	 * 
	 * @return null if setting was not initialized already, DatabaseSetting if
	 *         setting initialized.
	 */
	@Override
	public DatabaseConfigurationWrapper getDBConfiguration() {

		EventsDatabase dbConfig = configManager
				.getDatabaseConfiguration(vdiContext);

		AdminEventMonitorConfiguration eventMonitorConfig = eventMonitorManager
				.getEventMonitorConfguration(vdiContext);

		// With no database configured the whole result is null, even if an event monitor
		// configuration exists.
		if (dbConfig != null) {
			DatabaseConfigurationWrapper wrapper = new DatabaseConfigurationWrapper();
			wrapper.setDatabase(dbConfig.getDatabaseName());
			wrapper.setHostname(dbConfig.getHostname());
			wrapper.setPort(dbConfig.getPort());
			wrapper.setTablePrefix(dbConfig.getTablePrefix());
			wrapper.setUsername(dbConfig.getUsername());
			wrapper.setServerType(dbConfig.getServerType().name());
			wrapper.setLogevity(dbConfig.getEventLongevity().name());
			// The event count is queried from the events database on every call; nothing is
			// cached.
			wrapper.setEventCount(AdminEventDatabase
					.getAdminEventCount(vdiContext));

			// Without an event monitor configuration the notification field is simply left unset.
			if (eventMonitorConfig != null) {
				wrapper.setNotifications(eventMonitorConfig.getNotification()
						.name());
			}

			return wrapper;
		} else {
			return null;
		}
	}

	/**
	 * Gets event longevity enum value and translates it into number of days.
	 * The returned quantity should be handled as number of days which will be
	 * go backwards starting from the today's date.
	 * 
	 * @param eventLongevity
	 *            Value of enum based on the selection item on the configuration
	 *            page.
	 * @return Quantity of days to go backward to filter actions, or an empty
	 *         string if the computed date is not in the past.
	 */
	@Override
	public String getFilterDays(EventLongevity eventLongevity) {
		Calendar todayCalendar = Calendar.getInstance();

		// Day cases subtract a fixed number of days, while month cases subtract calendar months.
		// Run on 15 March of a non-leap year, ONE_MONTH lands on 15 February and yields "28". A
		// null argument throws NullPointerException here.
		switch (eventLongevity) {
		case ONE_DAY:
			todayCalendar.add(Calendar.DAY_OF_MONTH, -1);
			break;
		case TWO_DAYS:
			todayCalendar.add(Calendar.DAY_OF_MONTH, -2);
			break;
		case THREE_DAYS:
			todayCalendar.add(Calendar.DAY_OF_MONTH, -3);
			break;
		case ONE_WEEK:
			todayCalendar.add(Calendar.DAY_OF_MONTH, -7);
			break;
		case TWO_WEEKS:
			todayCalendar.add(Calendar.DAY_OF_MONTH, -14);
			break;
		case THREE_WEEKS:
			todayCalendar.add(Calendar.DAY_OF_MONTH, -21);
			break;
		case ONE_MONTH:
			todayCalendar.add(Calendar.MONTH, -1);
			break;
		case TWO_MONTHS:
			todayCalendar.add(Calendar.MONTH, -2);
			break;
		case THREE_MONTHS:
			todayCalendar.add(Calendar.MONTH, -3);
			break;
		case SIX_MONTHS:
			todayCalendar.add(Calendar.MONTH, -6);
			break;
		}

		long filterDayInMilisec = todayCalendar.getTimeInMillis();

		// A second, later reading is taken, so the difference slightly exceeds the chosen span and
		// integer division drops the extra milliseconds. The empty string is returned only if this
		// reading is not after the shifted one.
		todayCalendar = Calendar.getInstance();

		long currentTimeInMilisec = todayCalendar.getTimeInMillis();
		String timeframe = "";

		if (currentTimeInMilisec > filterDayInMilisec) {
			long longevityInMilisec = currentTimeInMilisec
					- filterDayInMilisec;

			// 86,400,000 ms per day fits in an int. For example, ONE_WEEK gives about 604,800,000
			// ms, which becomes "7".
			timeframe = Long.toString(longevityInMilisec / (1000 * 60 * 60 * 24));
		}

		return timeframe;
	}

	@Override
	public List getEventList(String eventLongevity) {
		AllEventsBean allEventsBean = new AllEventsBean();
		
		// valueOf throws IllegalArgumentException for a name outside EventLongevity and
		// NullPointerException for null.
		return allEventsBean.getEventList(getFilterDays(EventLongevity
				.valueOf(eventLongevity)));
	}
	
	@Override
	public List getEventList(String eventLongevity, String startIndex,
			String eventBatchSize, String filterSortExpression) {
		AllEventsBean allEventsBean = new AllEventsBean();
		
		// Paging and sorting arguments are passed through unchanged as strings.
		return allEventsBean.getEventList(getFilterDays(EventLongevity
				.valueOf(eventLongevity)), startIndex, eventBatchSize,
				filterSortExpression);
	}

	@Override
	public List getEventListForUserOrGroup(String eventLongevity,
			String userOrGroup) {
		AllEventsBean allEventsBean = new AllEventsBean();

		return allEventsBean.getEventListForUserOrGroup(getFilterDays(EventLongevity
				.valueOf(eventLongevity)), userOrGroup);
	}
	
	/**
	 * Unlike getDBConfiguration, this always returns a wrapper. Each field is filled only from the
	 * configuration that exists, and it uses the unchecked configuration read.
	 */
	@Override
	public DatabaseConfigurationWrapper getEventSettings() {

		AdminEventMonitorConfiguration eventConfig = eventMonitorManager
				.getEventMonitorConfguration(vdiContext);
		
		EventsDatabase dbConfig = configManager
				.getDatabaseConfigurationUnchecked(vdiContext);

		DatabaseConfigurationWrapper wrapper = new DatabaseConfigurationWrapper();

		if (dbConfig != null) {
			wrapper.setLogevity(dbConfig.getEventLongevity().name());
		}

		if (eventConfig != null) {
			wrapper.setNotifications(eventConfig.getNotification()
					.name());
		}

		wrapper.setEventCount(AdminEventDatabase
				.getAdminEventCount(vdiContext));
		
		return wrapper;
	}

	@Override
	public void updateDatabaseConfiguration(String databaseServer, int port,
			String databaseServerType, String databaseName, String username,
			String password, String databaseTablePrefix) {
		try {
			EventsDatabase current = configManager
					.getDatabaseConfiguration(vdiContext);

			// if no password was supplied and
			// values were set previously, use previous password
			if (current != null) {
				// A blank password keeps the stored one. When nothing is stored yet, the blank
				// value is passed on as given.
				if (Util.isEmpty(password)) {
					password = current.getPassword();
				}
			}

			// DatabaseType.valueOf is not covered by the catch, so a bad server type escapes as
			// IllegalArgumentException rather than FlexRemoteException.
			configManager.updateDatabaseConfiguration(vdiContext, "", "",
					databaseServer, port,
					DatabaseType.valueOf(databaseServerType), databaseName,
					username, password, databaseTablePrefix);
		} catch (ADAMServerException e) {
			// Only ADAMServerException is converted: it is logged with its error code and rethrown
			// as a localized UpdateError fault in the "system" category.
			logger.error(Util.getString("ErrorADAMErrorCode",
					e.getErrorCode()), e);
			throw new FlexRemoteException(Util
					.getString("UpdateError"), "system", e);
		}
	}

	@Override
	public void clearDatabaseConfiguration() {
		configManager.deleteDatabaseConfiguration(vdiContext);
	}

	@Override
	public void updateEventLongevityConfiguration(String eventLongevity) {
		// The string must name a constant of EventsDatabase.EventLongevity, not of the
		// EventLongevity enum declared above.
		configManager.updateEventLongevityConfiguration(vdiContext,
				EventsDatabase.EventLongevity.valueOf(eventLongevity));
	}

	@Override
	public void updateEventMonitorConfiguration(String eventNotification) {
		configManager.updateEventMonitorConfiguration(vdiContext,
				EventNotification.valueOf(eventNotification));
	}
}
