package com.vmware.vcops.adapters.view.net;

import java.rmi.Remote;
import java.util.Date;

/**
 * V4V message server desktop remote method interface. This interface defines
 * the RPC calls that a desktop can make to the message server.
 * 
 */
public interface DesktopMessageServer extends Remote {
    /**
     * Called by a desktop when a user logs on. The desktop notifies the message
     * server by providing information about the desktop itself, information
     * about the user, and the time.
     *
     * @param conn the connection.
     * @param desktop the desktop.
     * @param date the date and time that the user logged in.
     * @param session the session.
     * @return the server's response.
     * @throws Exception when the desktop user logon fails.
     */
    public String onUserLogon(DesktopConnection conn, DesktopInformation desktop, Date date, UserSession session) throws Exception;

    /**
     * Called by a desktop when a user logs off. The desktop notifies the
     * message server by providing the time of the user logoff.
     *
     * @param conn the connection.
     * @param date the date and time that the user logged off.
     * @param session the session.
     * @throws Exception when the desktop user logoff fails.
     */
    public void onUserLogoff(DesktopConnection conn, Date date, UserSession session) throws Exception;

    /**
     * Called by a desktop when a user disconnects from a remote session. The
     * desktop notifies the message server by providing the time the user
     * disconnected.
     *
     * @param conn the connection.
     * @param date the date and time that the user disconnected from the remote session.
     * @param session the session.
     * @throws Exception when the desktop user disconnection fails.
     */
    public void onUserDisconnect(DesktopConnection conn, Date date, UserSession session) throws Exception;

    /**
     * Called by a desktop when a user reconnects to a remote session. The
     * desktop notifies the message server by providing the time the user
     * reconnected.
     *
     * @param conn the conn.
     * @param date the date and time that the user reconnected.
     * @param session the session.
     * @throws Exception when the desktop user reconnection fails.
     */
    public void onUserReconnect(DesktopConnection conn, Date date, UserSession session) throws Exception;

    /**
     * Called by a desktop when it collects remote desktop sampling data. The
     * data is sent through a sample object containing the information.
     *
     * @param conn the connection.
     * @param sample the collected sample.
     * @throws Exception when the sample collection fails.
     */
    public void onSampleCollected(DesktopConnection conn, Sample sample) throws Exception;

    /**
     * Called by a desktop when it collects remote desktop sampling data. The
     * data is sent through a sample object containing the information.
     *
     * @param conn the connection.
     * @param sample the collected sample.
     * @return the server's response.
     * @throws Exception when the sample collection fails.
     */
    public String onDataCollected(DesktopConnection conn, Sample sample) throws Exception;

    /**
     * Updates the current session for this desktop in the server, together
     * with the desktop information.
     *
     * @param conn the connection.
     * @param date the current date and time.
     * @param desktop the desktop information for refresh.
     * @param session information about the current open user session.
     * @throws Exception when the refresh fails.
     */
    public void refreshSession(DesktopConnection conn, Date date, DesktopInformation desktop, UserSession session) throws Exception;
}
