/*
 * Exports a desktop-facing RMI endpoint that checks arguments and forwards each call unchanged to
 * a wrapped DesktopMessageServer. The constructor reads the desktop port, server address and
 * backlog from the server properties singleton and exports the object with secure socket factories
 * that do not require client authentication. Before delegating, each method rejects missing
 * required arguments with an IllegalArgumentException that has no message, so the wrapped server
 * never receives them, and it returns whatever the wrapped server returns.
 */
package com.vmware.vcops.adapters.view.net;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;

public class DesktopMessageServerImpl extends UnicastRemoteObject implements DesktopMessageServer {
   private static final long serialVersionUID = 1L;
   /**
    * Receives every call that passes the checks; assigned once, in the constructor.
    */
   private DesktopMessageServer server;

   public DesktopMessageServerImpl(DesktopMessageServer server) throws RemoteException {
      // The client socket factory carries the server IP address, so a desktop using this stub
      // connects to that address whatever host it looked the stub up on.
      super(MessageServerProperties.getInstance().getDesktopPort(), new MessageClientSocketFactory(MessageServerProperties.getInstance().getServerIpAddress(), true, false), new MessageServerSocketFactory(MessageServerProperties
         .getInstance().getDesktopBacklog(), true, false));
      this.server = server;
   }

   @Override
   public String onUserLogon(DesktopConnection conn, DesktopInformation desktop, Date date, UserSession session) throws Exception {
      // A logon needs all four values, while the other session events leave out the desktop
      // information.
      if (conn == null || desktop == null || date == null || session == null) {
         throw new IllegalArgumentException();
      }
      return server.onUserLogon(conn, desktop, date, session);
   }

   @Override
   public void onUserLogoff(DesktopConnection conn, Date date, UserSession session) throws Exception {
      if (conn == null || date == null || session == null) {
         throw new IllegalArgumentException();
      }
      server.onUserLogoff(conn, date, session);
   }

   @Override
   public void onUserDisconnect(DesktopConnection conn, Date date, UserSession session) throws Exception {
      if (conn == null || date == null || session == null) {
         throw new IllegalArgumentException();
      }
      server.onUserDisconnect(conn, date, session);
   }

   @Override
   public void onUserReconnect(DesktopConnection conn, Date date, UserSession session) throws Exception {
      if (conn == null || date == null || session == null) {
         throw new IllegalArgumentException();
      }
      server.onUserReconnect(conn, date, session);
   }

   @Override
   public void onSampleCollected(DesktopConnection conn, Sample sample) throws Exception {
      if (conn == null || sample == null) {
         throw new IllegalArgumentException();
      }
      server.onSampleCollected(conn, sample);
   }

   @Override
   public String onDataCollected(DesktopConnection conn, Sample sample) throws Exception {
      if (conn == null || sample == null) {
         throw new IllegalArgumentException();
      }
      return server.onDataCollected(conn, sample);
   }

   @Override
   public void refreshSession(DesktopConnection conn, Date date, DesktopInformation desktop, UserSession session) throws Exception {
      if (conn == null || desktop == null || session == null) {
         throw new IllegalArgumentException();
      }
      // date may be null and is passed on as is
      server.refreshSession(conn, date, desktop, session);
   }

}
