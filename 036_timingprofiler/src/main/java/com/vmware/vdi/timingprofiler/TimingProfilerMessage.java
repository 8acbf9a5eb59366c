package com.vmware.vdi.timingprofiler;

import com.vmware.vdi.logger.Logger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Top level container for a timing profiler message.
 */
public class TimingProfilerMessage
{
    /**
     * Logger for this class.
     */
    protected static final Logger log = Logger.getLogger(TimingProfilerMessage.class);

    /**
     * Message type identifier key.
     */
    public static final String MESSAGE_TYPE = "type";
    /**
     * Message event identifier key.
     */
    public static final String MESSAGE_EVENT_ID = "eventId";
    /**
     * Message attribute reconnect key.
     */
    public static final String MESSAGE_RECONNECT = "reconnect";
    /**
     * Message timing information.
     */
    public static final String MESSAGE_TIMING = "timing";
    /**
     * Message timing information start.
     */
    public static final String MESSAGE_START = "start";
    /**
     * Message timing information start posix time milliseconds.
     */
    public static final String MESSAGE_START_POSIX_MS = "startPosixTimeMs";
    /**
     * Message timing information end;
     */
    public static final String MESSAGE_END = "end";
    /**
     * Message timing information end posix time milliseconds.
     */
    public static final String MESSAGE_END_POSIX_MS = "endPosixTimeMs";
    /**
     * Message timing information duration.
     */
    public static final String MESSAGE_DURATION = "duration";

    private String type;
    private int eventId;
    /**
     * This field is never read or written after being initialised.
     */
    private boolean flag = false;
    // message attributes
    private ConcurrentHashMap<String, String> attribs = new ConcurrentHashMap<String, String>();
    private TimingProfiler timing = new TimingProfiler();


    /**
     * The event identifier starts at 0 until setEventId is called, and the timing tree starts as
     * an empty TimingProfiler.
     */
    public TimingProfilerMessage(String type)
    {
        this.type = type;
    }

    /**
     * Get message type.
     * @return message type.
     */
    public String getType()
    {
        return type;
    }

    /**
     * Get message event identifier.
     * @return message event identifier.
     */
    public int getEventId()
    {
        return eventId;
    }

    /**
     * Set message event identifier.
     * @param eventId message event identifier.
     */
    public void setEventId(int eventId)
    {
        this.eventId = eventId;
    }

    /**
     * Add attribute key value pair to message.
     * @param key attribute key.
     * @param value attribute value.
     */
    public void addAttrib(String key, String value)
    {
        attribs.put(key, value);
    }

    /**
     * Get attribute value as boolean.
     * @param key attribute key.
     * @return attribute value.
     */
    public boolean getAttribAsBoolean(String key)
    {
        // A missing attribute gives null, and Boolean.parseBoolean returns false for it, the same
        // as any value other than a case-insensitive "true".
        String raw = getAttrib(key);
        return Boolean.parseBoolean(raw);
    }

    /**
     * Get attribute value.
     * @param key attribute key.
     * @return attribute value.
     */
    public String getAttrib(String key)
    {
        return attribs.get(key);
    }

    /**
     * Get message timing information containers.
     * @return message timing information containers.
     */
    public TimingProfiler getTiming()
    {
        // This returns the message's own profiler, not a copy, so changes made to it are part of
        // the message.
        return timing;
    }
}
