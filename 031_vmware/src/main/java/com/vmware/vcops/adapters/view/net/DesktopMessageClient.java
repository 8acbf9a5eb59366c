/*
 * Sends desktop events and samples to the message server over RMI, retrying once after a
 * connection failure. initialize loads the client properties from the configuration path, which
 * set the connection timeout and whether connect() caches the looked-up stub, and it may add the
 * adapter certificate to the trust store. Each event method gets a stub from connect(), turns any
 * millisecond time into a Date and calls the matching remote method. On a RemoteException it
 * passes the error to reconnect(e), which rethrows it unless caching is on and the error is a
 * connection failure, and then repeats the call once on the refreshed cached stub.
 */
package com.vmware.vcops.adapters.view.net;

import java.io.IOException;
import java.rmi.RemoteException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Date;

public class DesktopMessageClient extends MessageClient<DesktopMessageServer> {

   public DesktopMessageClient() {
      super("V4V-DesktopMessageServer");
   }

   public void initialize(String confPath, String adapterCertData) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException, InvalidKeyException, UnrecoverableKeyException, NoSuchProviderException,
         SignatureException {
      MessageClientProperties props = MessageClientProperties.getInstance();
      props.load(confPath);
      // Passes the loaded connection timeout to the RMI transport through its system property,
      // before any stub lookup made by the event methods.
      System.setProperty("sun.rmi.transport.connectionTimeout", String.valueOf(props.getConnectionTimeout()));
      // A null or empty certificate skips the import and leaves the trust store file untouched.
      if (adapterCertData != null && adapterCertData.length() > 0) {
         CertificateManager certMgr = new CertificateManager();
         certMgr.importCertificate(adapterCertData, "v4v-adapter", props.getTrustStoreFile(), "JKS", props.getTrustStorePassword());
      }
   }

   public String onUserLogon(DesktopConnection conn, DesktopInformation desktop, long time, UserSession session) throws Exception {
      DesktopMessageServer stub = connect();
      try {
         return stub.onUserLogon(conn, desktop, new Date(time), session);
      } catch (RemoteException e) {
         reconnect(e);
         // The retry uses the field, not the local variable, because reconnect(e) returns normally
         // only after storing a fresh stub there; a second RemoteException goes to the caller.
         return this.stub.onUserLogon(conn, desktop, new Date(time), session);
      }
   }

   public void onUserLogoff(DesktopConnection conn, long time, UserSession session) throws Exception {
      DesktopMessageServer stub = connect();
      try {
         stub.onUserLogoff(conn, new Date(time), session);
      } catch (RemoteException e) {
         reconnect(e);
         this.stub.onUserLogoff(conn, new Date(time), session);
      }
   }

   public void onUserDisconnect(DesktopConnection conn, long time, UserSession session) throws Exception {
      DesktopMessageServer stub = connect();
      try {
         stub.onUserDisconnect(conn, new Date(time), session);
      } catch (RemoteException e) {
         reconnect(e);
         this.stub.onUserDisconnect(conn, new Date(time), session);
      }
   }

   public void onUserReconnect(DesktopConnection conn, long time, UserSession session) throws Exception {
      DesktopMessageServer stub = connect();
      try {
         stub.onUserReconnect(conn, new Date(time), session);
      } catch (RemoteException e) {
         reconnect(e);
         this.stub.onUserReconnect(conn, new Date(time), session);
      }
   }

   public void onSampleCollected(DesktopConnection conn, Sample sample) throws Exception {
      DesktopMessageServer stub = connect();
      try {
         stub.onSampleCollected(conn, sample);
      } catch (RemoteException e) {
         reconnect(e);
         this.stub.onSampleCollected(conn, sample);
      }
   }

   public String onDataCollected(DesktopConnection conn, Sample sample) throws Exception {
      DesktopMessageServer stub = connect();
      try {
         return stub.onDataCollected(conn, sample);
      } catch (RemoteException e) {
         reconnect(e);
         return this.stub.onDataCollected(conn, sample);
      }
   }

   /**
    * updateTime is milliseconds since the epoch, like the time argument of the other event
    * methods.
    */
   public void refreshSession(DesktopConnection conn, long updateTime, DesktopInformation desktop, UserSession session) throws Exception {
      DesktopMessageServer stub = connect();
      try {
         stub.refreshSession(conn, new Date(updateTime), desktop, session);
      } catch (RemoteException e) {
         reconnect(e);
         this.stub.refreshSession(conn, new Date(updateTime), desktop, session);
      }
   }
}
