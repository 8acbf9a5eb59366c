/*
 * Holds the console's global settings as bean properties. Each getter returns its field unchanged,
 * and each setter stores the given value with no check, so any range or format rules lie with the
 * code that fills or reads the bean.
 */
package com.vmware.vdi.admin.ui.config;

import java.io.Serializable;

/**
 * The global settings form of the console, passed whole between the client and the
 * configuration destination (ConfigBeanFlexAdapter reads and saves these fields, with the values
 * as the common configuration stores them).
 */
public class GlobalSettingFormBean implements Serializable {
   /**
    * The serial version is fixed, so a serialized form stays readable after the class is
    * recompiled, as long as the fields stay compatible.
    */
   private static final long serialVersionUID = 1L;

   /**
    * This timeout is kept as text, not a number, as is the idle timeout below; a new bean holds
    * null here, as in every String field.
    */
   private String maxSessionTime;
   private String userIdleTimeout;
   private String preLoginMessage;
   /**
    * This flag is kept apart from the message text and is false in a new bean; the forced-logoff
    * flag below works the same way.
    */
   private boolean showPreLoginMessage;
   private String forcedLogoffMessage;
   /**
    * This is a number, unlike the String timeouts above; it is 0 in a new bean, as is the console
    * session timeout.
    */
   private int forcedLogoffTimeout;
   private boolean showForcedLogoffMessage;
   private int adminConsoleSessionTimeout;

   public String getMaxSessionTime() {
      return maxSessionTime;
   }

   public void setMaxSessionTime(String maxSessionTime) {
      this.maxSessionTime = maxSessionTime;
   }

   public String getUserIdleTimeout() {
      return userIdleTimeout;
   }

   public void setUserIdleTimeout(String userIdleTimeout) {
      this.userIdleTimeout = userIdleTimeout;
   }

   public String getPreLoginMessage() {
      return preLoginMessage;
   }

   public void setPreLoginMessage(String preLoginMessage) {
      this.preLoginMessage = preLoginMessage;
   }

   public boolean isShowPreLoginMessage() {
      return showPreLoginMessage;
   }

   public void setShowPreLoginMessage(boolean showPreLoginMessage) {
      this.showPreLoginMessage = showPreLoginMessage;
   }

   public String getForcedLogoffMessage() {
      return forcedLogoffMessage;
   }

   public void setForcedLogoffMessage(String forcedLogoffMessage) {
      this.forcedLogoffMessage = forcedLogoffMessage;
   }

   public int getForcedLogoffTimeout() {
      return forcedLogoffTimeout;
   }

   public void setForcedLogoffTimeout(int forcedLogoffTimeout) {
      this.forcedLogoffTimeout = forcedLogoffTimeout;
   }

   public boolean isShowForcedLogoffMessage() {
      return showForcedLogoffMessage;
   }

   public void setShowForcedLogoffMessage(boolean showForcedLogoffMessage) {
      this.showForcedLogoffMessage = showForcedLogoffMessage;
   }

   public int getAdminConsoleSessionTimeout() {
      return adminConsoleSessionTimeout;
   }

   public void setAdminConsoleSessionTimeout(int adminConsoleSessionTimeout) {
      this.adminConsoleSessionTimeout = adminConsoleSessionTimeout;
   }
}
