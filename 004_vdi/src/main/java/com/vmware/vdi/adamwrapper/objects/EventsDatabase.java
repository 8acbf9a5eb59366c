package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.commonutils.NetworkAddressUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Connection settings for the events database, plus how far back events are kept.
 */
public class EventsDatabase
{
    public enum EventLongevity
    {
        ONE_WEEK, TWO_WEEKS, THREE_WEEKS, ONE_MONTH, TWO_MONTHS, THREE_MONTHS, SIX_MONTHS;

        public Date getStartDate()
        {
            return getStartDate(null);
        }

        /**
         * Counts back from fromDate, or from now when it is null, using calendar arithmetic. For
         * example, ONE_MONTH from March 31 clamps to the last day of February.
         */
        public Date getStartDate(Date fromDate)
        {
            Calendar cal = Calendar.getInstance();
            if (fromDate != null)
                cal.setTime(fromDate);
            switch (this)
            {
                case ONE_WEEK:
                    cal.add(Calendar.DATE, -7);
                    break;
                case TWO_WEEKS:
                    cal.add(Calendar.DATE, -14);
                    break;
                case THREE_WEEKS:
                    cal.add(Calendar.DATE, -21);
                    break;
                case ONE_MONTH:
                    cal.add(Calendar.MONTH, -1);
                    break;
                case TWO_MONTHS:
                    cal.add(Calendar.MONTH, -2);
                    break;
                case THREE_MONTHS:
                    cal.add(Calendar.MONTH, -3);
                    break;
                case SIX_MONTHS:
                    cal.add(Calendar.MONTH, -6);
                    break;
            }
            return cal.getTime();

        }

    }

    public enum DatabaseType
    {
        MYSQL, SQLSERVER, ORACLE;
    }

    private String id;
    private String description;
    private String displayName;
    private String hostname;
    private int port;
    private DatabaseType serverType;
    private String databaseName;
    private String username;
    private String password;
    private String tablePrefix;
    private EventLongevity eventLongevity;

    public EventsDatabase(String id, String displayName, String description, String hostname, int port,
            DatabaseType serverType, String databaseName, String username, String password, String tablePrefix,
            EventLongevity eventLongevity)
    {
        super();
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        // Hostnames are normalized on entry so that equals compares them in one consistent form.
        this.hostname = NetworkAddressUtil.normalizeHostString(hostname);
        this.port = port;
        this.serverType = serverType;
        this.databaseName = databaseName;
        this.username = username;
        this.password = password;
        // A null prefix is stored as an empty string, so the getter and equals never see null
        // here.
        this.tablePrefix = tablePrefix == null ? "" : tablePrefix;
        this.eventLongevity = eventLongevity;
    }

    public String getId()
    {
        return id;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getDescription()
    {
        return description;
    }

    public String getHostname()
    {
        return hostname;
    }

    public int getPort()
    {
        return port;
    }

    public DatabaseType getServerType()
    {
        return serverType;
    }

    public String getDatabaseName()
    {
        return databaseName;
    }

    public String getUsername()
    {
        return username;
    }

    public String getPassword()
    {
        return password;
    }

    public String getTablePrefix()
    {
        return tablePrefix;
    }

    public EventLongevity getEventLongevity()
    {
        return eventLongevity;
    }

    public int compareTo(EventsDatabase other)
    {
        return Utility.compare(this.getId(), other.getId(), true);
    }

    /**
     * This overloads rather than overrides Object.equals, so collections will not use it. It
     * compares the connection and retention fields only; id, display name and description are
     * ignored.
     */
    public boolean equals(EventsDatabase other)
    {
        if (other == null)
            return false;
        return valuesEqual(hostname, other.getHostname()) && serverType == other.getServerType()
                && valuesEqual(databaseName, other.getDatabaseName()) && valuesEqual(username, other.getUsername())
                && valuesEqual(password, other.getPassword()) && port == other.getPort()
                && valuesEqual(tablePrefix, other.getTablePrefix()) && eventLongevity == other.getEventLongevity();
    }

    private static boolean valuesEqual(String s1, String s2)
    {
        return (s1 == null && s2 == null) || (s1 != null && s2 != null && s1.equals(s2));
    }

    /**
     * The password is left out so it does not appear in logs.
     */
    @Override
    public String toString()
    {
        return "Host=" + hostname +
            ", Port=" + port +
            ", Database=" + databaseName +
            ", Prefix=" + tablePrefix +
            ", Username=" + username +
            ", EventLongevity=" + eventLongevity;
    }
}
