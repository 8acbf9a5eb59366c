package com.vmware.vcops.adapters.view.net;

import java.rmi.Remote;
import java.util.Map;

/**
 * Interface used by the adapter to communicate with the broker agent.
 */
public interface BrokerMessageServer extends Remote {

  /**
   * BrokerMessageClient maps poll bytes 0, 1 and 2 onto these constants in declaration order.
   */
  enum PollType {
    /** The message server is doing a keep-alive poll. */
    POLL_NOOP,
    /** The message server is posting a heartbeat check. */
    POLL_HEARTBEAT,
    /** The message server is requesting an action. */
    POLL_REQUEST
  }

  String onBrokerPoll(PollType poll, String context) throws Exception;

  String onTopoRefresh(ViewTopo topo, String context) throws Exception;

  String onViewEvent(ViewEvent event, String context) throws Exception;

  String onTopoUpdate(ViewUpdate update, String context) throws Exception;

  /**
   * BrokerMessageClient passes its domains map as adapterInstanceNames.
   */
  void migrateData(String version, ViewTopo topo, Map<String, String> adapterInstanceNames,
      String metricBoundaryData) throws Exception;

  String getMigrationStatus(String version) throws Exception;

}
