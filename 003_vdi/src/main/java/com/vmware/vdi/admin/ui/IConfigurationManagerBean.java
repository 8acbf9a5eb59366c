package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.common.DatabaseConfigurationWrapper;

import java.util.List;

/**
 * Provides configuration information about the event database.
 *
 */
public interface IConfigurationManagerBean
{
    /**
     * @return the database configuration
     */
    DatabaseConfigurationWrapper getDBConfiguration();

    /**
     * Converts an event longevity into the number-of-days text used for filtering.
     */
    String getFilterDays(ConfigurationManagerBean.EventLongevity longevity);

    /**
     * @param longevity the age of the oldest record to return
     * @return a {@link List} of events
     */
    List getEventList(String longevity);

    /**
     * @param startDate filter events newer than this date
     * @param endDate filter events older than this date
     * @return a {@link List} of events
     */
    List getEventList(String startDate, String endDate, String severityF, String moduleF);

    /**
     * Returns the events for one user or group, narrowed by the given filter.
     */
    List getEventListForUserOrGroup(String uid, String filter);

    /**
     * @return the event database settings
     */
    DatabaseConfigurationWrapper getEventSettings();

    /**
     * Sets the database communication parameters.
     *
     * @param strData fully quantified database name
     * @param iPort TCP port
     * @param strInstance instance name
     * @param strAuthType authentication type
     * @param strUser user name
     * @param strPassword password
     * @param strTablePrefix table prefix
     */
    void updateDatabaseConfiguration(String strData, int iPort, String strInstance, String strAuthType,
                                     String strUser, String strPassword, String strTablePrefix);

    /**
     * Clears any previous connection information.
     */
    void clearDatabaseConfiguration();

    /**
     * Sets how long events are kept.
     *
     * @param longevity the age of the oldest record to keep
     */
    void updateEventLongevityConfiguration(String longevity);

    /**
     * Sets the monitoring configuration for the event database.
     *
     * @param strInterval the monitoring interval
     */
    void updateEventMonitorConfiguration(String strInterval);

}
