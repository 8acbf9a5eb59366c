/*
 * Builds a StartProcess request from the agent session id, the user DN and an optional
 * application, then sends the request's XML through the processTask inherited from XmlApiJmsTask.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

class StartProcessJmsTask extends XmlApiJmsTask {
   private static Logger log = Logger.getLogger(StartProcessJmsTask.class);
   private StartProcessRequest request = new StartProcessRequest();
   /**
    * Stays null when the constructor gets no app.
    */
   private String applicationId;

   public StartProcessJmsTask(String agentSessionId, String userDN, XmlApiApp app, List<String> filePaths, boolean appMaximized) {
      request.setAttr("userdn", userDN);
      request.setAttr("sessionid", agentSessionId);
      // Without an app only userdn and sessionid are set, and filePaths is never handed to the
      // request.
      if (app != null) {
         applicationId = app.appDn;
         request.setAttr("application__APPID", app.appDn);
         request.setAttr("application__APPEXECUTABLE", app.appExecutable);
         // Set only when non-empty, so null or "" leaves the request's empty default.
         if (!StringUtils.isEmpty(app.appArgs)) {
            request.setAttr("application__APPARGUMENTS", app.appArgs);
         }
         request.setAttr("application__APPMAXIMIZED", Boolean.toString(appMaximized));
         request.setFilePaths(filePaths);
      }
   }
   
   public String getApplicationId() {
      return applicationId;
   }
   
   public boolean processTask(XmlApiJmsHandler jmsHandler) {
      // getXmlString returns null when userdn or sessionid is empty, and that null is passed on to
      // the base class.
      return super.processTask(jmsHandler, request.getXmlString());
   }
   
}
