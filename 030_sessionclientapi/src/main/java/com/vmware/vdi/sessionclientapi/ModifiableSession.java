/*
 * Gives package-private write access to a remote session's fields: user identity and credentials,
 * smart card data, server location and protocol, timing values, licensing and policy, and
 * behaviour flags. It extends RemoteSession, so code that fills in a session can also read it
 * back. getVmInfo is the only getter declared here, paired with setVmInfo. Code in this package
 * fills in sessions through this interface, while outside callers see only RemoteSession.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.certssoutil.CertSsoDefs;

import java.util.Map;
import java.util.Set;

interface ModifiableSession extends RemoteSession {

  void setUserDomainName(String userDomainName);

  void setUserName(String userName);

  void setUserPassword(String userPassword);

  void setUserDn(String userDn);

  void setUserSid(String userSid);

  void setSmartCardPIN(String smartCardPin);

  void setSmartCardReader(String smartCardReader);

  void setSmartCardDomain(String smartCardDomain);

  /**
   * Takes a Set, so a UPN given twice is held once.
   */
  void setUpns(Set<String> upns);

  void setSmartCardHintUpn(String smartCardHintUpn);

  void setLoginUpn(String smartCardLoginUpn);

  void setServerDn(String serverDn);

  void setServerPoolDn(String serverPoolDn);

  /**
   * Argument order is address, host, then external host; setProtocolServerAddress takes the
   * external host before the host.
   */
  void setServerAddress(String serverAddress, String serverHost, String externalServerHost);

  void setServerPort(String serverPort);

  void setServerProtocol(String serverProtocol);

  void setCapId(String capId);

  void setLocationId(String locationId);

  void setServerSessionId(String serverSessionId);

  void setSessionGuid(String sessionGuid);

  void setState(String state);

  Map<String, String> getVmInfo();

  void setVmInfo(Map<String, String> vmInfo);

  /**
   * Argument order differs from setServerAddress: the external host comes second and the host
   * third, so the two calls are easy to swap by mistake.
   */
  void setProtocolServerAddress(String serverAddress, String serverExternalHost,
      String serverHost);

  void setProtocolServerToken(String token);

  void setServerProtocolStatus(String token);

  /**
   * Saves an additional set of servers to the current session
   * 
   * @param serverDnList
   *          map of additional listeners
   */
  void setAdditionalListeners(Map<String, String> serverDnList);

  void setUsbVirtualChannelEnabled(boolean usbVirtualChannelEnabled);

  /**
   * The parameter name gives the unit as seconds.
   */
  void setSessionTimeToLive(long secondsToLive);
  
  void setBrokeringEndpointId(String brokeringEndpointId);

    void setSecurityGatewayId(String securityGatewayId);
  void setEnvironmentInformation(Map<String, String> environmentInformation);

  void setPolicyInfo(Farm.PolicyInfo policyInfo);

  void setRdsLicenseInfo(RdsLicenseInfo rdsLicenseInfo);

  void setNewConnectionRequired(boolean newConnectionRequired);

  /**
   * The start time, the ticks and the time difference are all passed as strings, not numbers.
   */
  void setStartTime(String serverStartingTime);

  void setStartTick(String serverStartingTick);

  void setLastConnectTick(String serverLastConnectTick);

  void setLastDisconnectTick(String serverLastDisconnectingTick);

  void setMessageTimeDiff(String tickDiff);

  /**
   * Takes a CertSsoDefs.CertSsoAuthSource value.
   */
  void setCertSsoAuthenticatorSource(CertSsoDefs.CertSsoAuthSource certSsoAuthenticatorSource);

  void setSsoUsable(boolean ssoUsable);

  void setUnauthenticatedAccess(boolean unauthenticatedAccess);

  void setFakeSession(boolean fakeSession);

  void setPreLaunchSession(boolean preLaunchSession);

  void setCollaborationEnabled(boolean collaborationEnabled);

  void setHostPodId(String podId);

  void setHtmlAccessEnabled(boolean htmlAccessEnabled);
}
