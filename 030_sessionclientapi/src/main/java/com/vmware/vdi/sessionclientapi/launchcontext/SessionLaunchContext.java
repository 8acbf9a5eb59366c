package com.vmware.vdi.sessionclientapi.launchcontext;

import com.vmware.vdi.timingprofiler.broker.LaunchTimingProfiler;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SessionLaunchContext {

    /**
     * Upper limit on the server names listed for each rejection reason in a failure report.
     */
    public final static int MAX_SERVER_LIST = 5;

    // Collection methods are to be called in order they are in.
    public void setMatchingSession(HashMap session);

    // ~OR~
    // if we launch or reconnect to a session that doesn't have a matching capid
    public void setNonMatchingSession(HashMap session);

    // Do the logging. This must be done at the end of whatever is calling this.
    public void doLogging();

    // ===== Collection Methods ===== //

    public void addServersConsidered(Collection<String> servers, String reason);

    public void addServerConsidered(String serverDn, String reason);

    public void setPossibleSessions(List<HashMap> sessions);

    public void addIgnoredServerDn(String serverDn);

    public void setStatistics(Map<String, Object> statistics);

    public void setBlockNewSessions(Set<String> blockNewSessions);

    public void setDesktopConnectionMap(Map<String, Object> map);

    public void setLaunchException(Exception e);

    public void setStartParameterMap(Map<String, Object> map);

    public void setNewSession();

    public void setDisconnectingSession();

    public void setInitiatingScripts(boolean enabled);

    public void setTimingProfiler(LaunchTimingProfiler timing);

    public LaunchTimingProfiler getTimingProfiler();

}
