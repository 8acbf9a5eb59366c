/*
 * Extends RemoteSession with starting a process, which may fail with agent, no-such-session or
 * anti-affinity errors, plus content and history queries.
 */
package com.vmware.vdi.sessionclientapi;

import java.util.List;

public interface ApplicationSession extends RemoteSession {

  void startProcess() throws AgentCodifiedException, NoSuchSessionException, ApplicationAntiAffinityException;

  boolean hasRemotableContent();
  
  List<String> getAppHistory();
}
