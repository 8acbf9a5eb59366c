package com.vmware.vdi.timingprofiler.broker.xml;

import com.vmware.vdi.timingprofiler.TimingProfiler;

public class AuthenticationTimingProfiler extends TimingProfiler {

   // Key used to set this class in an HTTP Servlet Request. The key is fully qualified class name.
    public static final String HTTP_REQ_ATTRIBUTE_NAME = AuthenticationTimingProfiler.class.getName();
    
    /**
     * Breakdown key used by addTo(); the other constants name authentication sub-steps.
     */
    public static final String TIMING_AUTHENTICATION = "authentication";
    public static final String TIMING_CHECK_AUTH = "check";
    public static final String TIMING_PREPARE_AUTH = "prepare";
    public static final String TIMING_STILL_AUTH = "stillAuth";

    /**
     * Widens the destination's start to include this one and attaches this profiler under
     * "authentication".
     */
    public void addTo(TimingProfiler dest) {
        if (getStart() < dest.getStart()) {
            dest.setStart(getStart());
        }
        dest.addBreakdown(TIMING_AUTHENTICATION, this);
    }

}
