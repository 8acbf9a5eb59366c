/*
 * Exported RMI endpoint that checks arguments and hands every call to a wrapped
 * BrokerMessageServer. All of its port, address and backlog settings come from the
 * MessageServerProperties singleton. Null arguments are rejected with IllegalArgumentException
 * before the delegate is reached; the exact checks differ per method.
 */
package com.vmware.vcops.adapters.view.net;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;

/**
 * Implementation of the interface used by the adapter to communicate with the
 * broker agent.
 */
public class BrokerMessageServerImpl extends UnicastRemoteObject implements
    BrokerMessageServer {

  private static final long serialVersionUID = 1L;

  /**
   * Delegate that receives every call after its argument checks pass.
   */
  private BrokerMessageServer server;

  public BrokerMessageServerImpl(BrokerMessageServer server) throws RemoteException {
    // The object is exported on the configured broker port while the superclass is constructed. It
    // is reachable only through the socket factories built here.
    super(
        MessageServerProperties.getInstance().getBrokerPort(),
        new MessageClientSocketFactory(MessageServerProperties.getInstance().getServerIpAddress(), true, true),
        new MessageServerSocketFactory(MessageServerProperties.getInstance().getBrokerBacklog(), true, true));
    this.server = server;
  }

  @Override
  public String onBrokerPoll(PollType poll, String context) throws Exception {
    // A null poll or context never reaches the delegate; the remote caller receives the
    // IllegalArgumentException.
    if (poll == null || context == null) {
      throw new IllegalArgumentException();
    }
    return server.onBrokerPoll(poll, context);
  }

  @Override
  public String onTopoRefresh(ViewTopo topo, String context) throws Exception {
    if (topo == null || context == null) {
      throw new IllegalArgumentException();
    }
    return server.onTopoRefresh(topo, context);
  }

  @Override
  public String onViewEvent(ViewEvent event, String context) throws Exception {
    if (event == null || context == null) {
      throw new IllegalArgumentException();
    }
    return server.onViewEvent(event, context);
  }

  @Override
  public String onTopoUpdate(ViewUpdate update, String context)
      throws Exception {
    if (update == null || context == null) {
      throw new IllegalArgumentException();
    }
    return server.onTopoUpdate(update, context);
  }

  @Override
  public void migrateData(String version, ViewTopo topo, Map<String, String> adapterInstanceNames, String metricBoundaryData)
      throws Exception {
    // Only topo and the name map are checked; a null version or metricBoundaryData is passed on as
    // is.
    if (topo == null || adapterInstanceNames == null) {
      throw new IllegalArgumentException();
    }
    server.migrateData(version, topo, adapterInstanceNames, metricBoundaryData);
  }

  @Override
  public String getMigrationStatus(String version) throws Exception {
    // There is no argument check here, so a null version goes straight to the delegate.
    return server.getMigrationStatus(version);
  }

}
