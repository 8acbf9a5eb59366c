/*
 * Models an application remote session: it holds the application to launch and its launch options,
 * and adds them as an APPLICATION sub-map to both the inherited start-session message and its own
 * StartProcess message. setApplication must be given an application with an executable path before
 * startProcess; otherwise startProcess only logs an error and sends nothing. startProcess sends
 * through the inherited manager and turns the agent's ERROR-CODE into a normal return or an
 * exception. The remotable flag and the app history are stored and returned, while params also
 * travel inside the APPLICATION sub-map.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.commonobjects.RemoteApplication;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.sessionclientapi.AgentResponseCodes.AgentErrorCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

// ApplicationSession object
class ApplicationSessionImp extends RemoteSessionImp implements ApplicationSession, ModifiableApplicationSession {
  private static final Logger log = Logger.getLogger(ApplicationSessionImp.class);
  /**
   * Stays null until setApplication accepts an application; both startProcess and
   * addApplicationToMap do nothing with it while it is null.
   */
  RemoteApplication launchApplication = null;
  boolean startMaximized = false;
  /**
   * Defaults to true, so hasRemotableContent reports true unless setRemotableContent(false) is
   * called.
   */
  private boolean remotableContent = true;
  /**
   * Put into the message as APPCUSTOMIZEDPARAMS exactly as set, so a null value is sent as a null
   * entry.
   */
  private Map<String, List<String>> params;
  private List<String> appHistory = null;

  ApplicationSessionImp(FarmImp theCreatingFarm) {
    super(theCreatingFarm);
  }

  @Override
  public SessionType getSessionType() {
    return SessionType.APPLICATION;
  }

  @Override
  protected HashMap<String, Object> createStartSessionMessageMap() {
    // The parent map is reused and only extended, so every inherited start-session key is kept
    // next to the APPLICATION entry.
    HashMap<String, Object> msgMap = super.createStartSessionMessageMap();

    addApplicationToMap(msgMap);

    return msgMap;
  }

  public void setApplication(RemoteApplication application) {
    // isNotBlank rejects null, empty and whitespace-only paths, so an application with path "  "
    // is ignored and any earlier accepted application stays in place.
    if (null != application && StringUtils.isNotBlank(application.getExecutablePath())) {
      this.launchApplication = application;
      if (log.isDebugEnabled()) {
        log.debug("Application for session: " + launchApplication);
      }
    } else {
      log.debug("setApplication called with no executable application");
    }
  }

  public void setMaximized(boolean maximized) {
    startMaximized = maximized;
  }

  public void startProcess() throws AgentCodifiedException, NoSuchSessionException,
      ApplicationAntiAffinityException {
    if (null != launchApplication) {
      log.debug("StartProcess started");
      // initManager runs before getManager is used below, as in DesktopSessionImp.rebootSession.
      initManager();

      // create the message map

      HashMap<String, Object> msgMap = new HashMap<String, Object>();
      msgMap.put("SESSIONID", getServerSessionId());

      // USERDN is sent only when it is non-blank; SESSIONID is always sent.
      if (StringUtils.isNotBlank(getUserDn())) {
        msgMap.put("USERDN", getUserDn());
      }

      // Sent as the string "true" rather than a Boolean, matching the other string-valued flags in
      // these maps.
      msgMap.put("SENDERRORCODE", String.valueOf(true));
      addApplicationToMap(msgMap);

      // call it on the manager

      if (log.isDebugEnabled()) {
        log.debug("StartProcess - launching application: " + launchApplication);
      }

      getManager().resetAnswer();

      HashMap responseMap = getManager().sendMessage("StartProcess", msgMap);

      // A null or empty reply cannot be told apart from a missing session, so both cases surface
      // as NoSuchSessionException.
      if (responseMap == null || responseMap.isEmpty()) {
        if (log.isDebugEnabled()) {
          log.debug("startProcess failed, no error code to report. The agent did not "
              + "respond in time, or is returning a legacy error.");
        }
        throw new NoSuchSessionException();
      }

      // Only the first value of the reply map is read as the answer map, and it is cast to
      // HashMap.
      HashMap answerMap = (HashMap) responseMap.values().iterator().next();

      String rawErrorCode = (String) answerMap.get("ERROR-CODE");

      AgentErrorCode errorCode;
      if (rawErrorCode == null) {
        // Agents that do not respond with an error code for StartProcess should be
        // treated the same as if an error code of AGENT_ERR_OK had been returned.
        errorCode = AgentErrorCode.AGENT_ERR_OK;
      } else {
        errorCode = AgentResponseCodes.getAgentErrorCode(rawErrorCode);
      }

      // For example, a raw code that maps to AGENT_ERR_LB_REJECT raises
      // ApplicationAntiAffinityException, while any other code except AGENT_ERR_OK raises
      // AgentCodifiedException carrying the raw string.
      if (errorCode == AgentErrorCode.AGENT_ERR_LB_REJECT) {
        if (log.isDebugEnabled()) {
          log.debug("startProcess failed, application anti affinity rule applied.");
        }
        throw new ApplicationAntiAffinityException();
      } else if (errorCode != AgentErrorCode.AGENT_ERR_OK) {
        if (log.isDebugEnabled()) {
          log.debug("startProcess failed, agent returned error '" + rawErrorCode
              + "'");
        }
        throw new AgentCodifiedException(rawErrorCode);
      }

      log.debug("StartProcess completed");
    } else {
      log.error("startProcess called on session without an application");
    }
  }

  /**
   * Leaves msgMap unchanged when no application is set. Otherwise every value is a string except
   * APPCUSTOMIZEDPARAMS and the optional LBRULE sub-map.
   */
  private void addApplicationToMap(Map<String, Object> msgMap) {
    if (null != launchApplication) {
      Map<String, Object> launchAppMap = new HashMap<String, Object>();

      launchAppMap.put("APPID", launchApplication.getAppId());
      launchAppMap.put("APPEXECUTABLE", launchApplication.getExecutablePath());
      // Always add the start directory, even if empty
      launchAppMap
          .put("APPSTARTDIR", StringUtils.defaultString(launchApplication.getStartDirectory()));
      // Always add the parameters, even if empty
      launchAppMap.put("APPARGUMENTS", StringUtils.defaultString(launchApplication.getParameters()));
      // Boolean.toString turns the flag into "true" or "false".
      launchAppMap.put("APPMAXIMIZED", Boolean.toString(startMaximized));
      launchAppMap.put("APPCUSTOMIZEDPARAMS", params);

      // LBRULE is added only when the application defines an affinity rule, so agents see no
      // LBRULE key at all for applications without one.
      if (launchApplication.isAppAffinityRuleDefined()) {
        Map<String, Object> lbRuleMap = new HashMap<String, Object>();
        lbRuleMap.put("PATTERN", launchApplication.getAppAffinityPattern());
        lbRuleMap.put("COUNT", launchApplication.getAppAffinityCount());
        launchAppMap.put("LBRULE", lbRuleMap);
      }

      msgMap.put("APPLICATION", launchAppMap);
    }
  }

  public void setRemotableContent(boolean remotableContent) {
    this.remotableContent = remotableContent;
  }

  @Override
  public boolean hasRemotableContent() {
    return remotableContent;
  }

  @Override
  public void setParams(Map<String, List<String>> params) {
    this.params = params;
  }

  @Override
  public void setAppHistory(List<String> appHistory) {
    // Stored only; it is returned by getAppHistory and is not added to any message built here.
    this.appHistory = appHistory;

  }

  @Override
  public List<String> getAppHistory() {
    return appHistory;
  }
}
