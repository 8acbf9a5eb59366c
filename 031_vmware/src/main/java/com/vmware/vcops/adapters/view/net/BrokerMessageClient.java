/*
 * Client side of the broker message channel. Each remote method obtains a BrokerMessageServer stub
 * from the inherited connect() and forwards its arguments unchanged. On a RemoteException it calls
 * reconnect and retries exactly once, so a second failure reaches the caller. initialize loads the
 * shared MessageClientProperties and sets the RMI connection timeout from them.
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
import java.util.Map;

/**
 * Interface used by the broker agent to communicate with the adapter.
 */
public class BrokerMessageClient extends MessageClient<BrokerMessageServer> {

  public BrokerMessageClient() {
    // The superclass receives the server name together with the BrokerMessageServer type
    // parameter.
    super("V4V-BrokerMessageServer");
  }

  public void initialize(String confPath, String viewSSLPath)
      throws IOException, InvalidKeyException, UnrecoverableKeyException,
      NoSuchAlgorithmException, CertificateException, NoSuchProviderException,
      SignatureException, KeyStoreException {
    MessageClientProperties props = MessageClientProperties.getInstance();
    props.load(confPath);
    // The JVM RMI transport reads this system property, so the timeout applies to every RMI
    // connection in the process, not only this client's.
    System.setProperty("sun.rmi.transport.connectionTimeout", String.valueOf(props.getConnectionTimeout()));
  }

  public String onBrokerPoll(byte bPoll, String context) throws Exception {
    BrokerMessageServer stub = connect();
    // Any byte other than 0, 1 or 2 keeps this default; for example, bPoll 7 is sent as
    // POLL_REQUEST.
    BrokerMessageServer.PollType ePoll = BrokerMessageServer.PollType.POLL_REQUEST;
    switch (bPoll) {
      case 0:
        ePoll = BrokerMessageServer.PollType.POLL_NOOP;
        break;

      case 1:
        ePoll = BrokerMessageServer.PollType.POLL_HEARTBEAT;
        break;

      case 2:
        ePoll = BrokerMessageServer.PollType.POLL_REQUEST;
        break;
    }

    try {
      return stub.onBrokerPoll(ePoll, context);
    } catch (RemoteException e) {
      reconnect(e);
      // The retry reads the inherited stub field, not the local variable, so it uses whatever stub
      // reconnect left there; the first stub is not reused.
      return this.stub.onBrokerPoll(ePoll, context);
    }
  }

  public String onTopoRefresh(ViewTopo topo, String context) throws Exception {
    BrokerMessageServer stub = connect();
    try {
      return stub.onTopoRefresh(topo, context);
    } catch (RemoteException e) {
      reconnect(e);
      return this.stub.onTopoRefresh(topo, context);
    }
  }

  public String onViewEvent(ViewEvent event, String context) throws Exception {
    BrokerMessageServer stub = connect();
    try {
      return stub.onViewEvent(event, context);
    } catch (RemoteException e) {
      reconnect(e);
      return this.stub.onViewEvent(event, context);
    }
  }

  public String onTopoUpdate(ViewUpdate update, String context)
      throws Exception {
    BrokerMessageServer stub = connect();
    try {
      return stub.onTopoUpdate(update, context);
    } catch (RemoteException e) {
      reconnect(e);
      return this.stub.onTopoUpdate(update, context);
    }

  }

  public void migrateData(ViewTopo topo, Map<String, String> domains, String metricBoundaryData) throws Exception {
    // This overload always sends version "1.0".
    migrateData("1.0", topo, domains, metricBoundaryData);
  }

  public void migrateData(String version, ViewTopo topo, Map<String, String> domains, String metricBoundaryData)
      throws Exception {
    BrokerMessageServer stub = connect();
    try {
      stub.migrateData(version, topo, domains, metricBoundaryData);
    } catch (RemoteException e) {
      reconnect(e);
      this.stub.migrateData(version, topo, domains, metricBoundaryData);
    }
  }

  public String getMigrationStatus() throws Exception {
    // This overload always asks for the status of version "1.0".
    return getMigrationStatus("1.0");
  }

  public String getMigrationStatus(String version) throws Exception {
    BrokerMessageServer stub = connect();
    try {
      return stub.getMigrationStatus(version);
    } catch (RemoteException e) {
      reconnect(e);
      return this.stub.getMigrationStatus(version);
    }
  }

}
