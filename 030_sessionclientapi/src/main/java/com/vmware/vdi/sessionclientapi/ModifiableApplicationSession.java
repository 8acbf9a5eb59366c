/*
 * Package-private setters for an application session's application, window state, remotable flag,
 * custom parameters and history.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.commonobjects.RemoteApplication;

import java.util.List;
import java.util.Map;

interface ModifiableApplicationSession extends ModifiableSession {
   void setApplication(RemoteApplication application);
   void setMaximized(boolean maximized);
   void setRemotableContent(boolean remoted);
   void setParams(Map<String, List<String>> params);
   void setAppHistory(List<String> app);
}
