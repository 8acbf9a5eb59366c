/*
 * Holds one published application: its name, the executable path, the arguments, a DN built from
 * the name, and lists of entitled user and group ids. It answers whether a user, given a user SID
 * and group ids, may use the application.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.commonobjects.InstalledApplication;
import com.vmware.vdi.logger.Logger;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class XmlApiApp {
   private final static Logger log = Logger.getLogger(XmlApiApp.class);
   public InstalledApplication installedApp;
   public String appName;
   public String appExecutable;
   // Application name with DN format
   public String appDn;
   public String appArgs;
   public List<String> entitledUserSids = new LinkedList<String>();
   public List<String> entitledGroupSids = new LinkedList<String>();

   public XmlApiApp(String name, String executable, String args) {
      this.appName = name;
      this.appExecutable = executable;
      this.appArgs = args;

      // The DN is built by appending a fixed directory suffix to the name. An empty name leaves
      // appDn null.
      if (!StringUtils.isEmpty(appName)) {
         this.appDn = appName + ",ou=applications,dc=vdi,dc=vmware,dc=int";
      }
   }

   /**
    * Clearing first makes each call replace the lists. A null or empty argument leaves that list
    * empty.
    */
   public void setEntitledList(List<String> entitledUsers, List<String> entitledGroups) {
      entitledUserSids.clear();
      entitledGroupSids.clear();

      if ((entitledUsers != null) && !entitledUsers.isEmpty()) {
         entitledUserSids.addAll(entitledUsers);
      }

      if ((entitledGroups != null) && !entitledGroups.isEmpty()) {
         entitledGroupSids.addAll(entitledGroups);
      }
   }

   /**
    * Empty entitlement lists mean nobody is entitled, not everybody. Otherwise a direct user match
    * wins, and then any shared group does. For example, entitledGroupSids ["g1"] and userGroupSids
    * ["g2","g1"] return true on the second group.
    */
   public boolean isUserEntitled(String userSID, List<String> userGroupSids) {
      if (StringUtils.isEmpty(userSID) && (userGroupSids.isEmpty())) {
         return false;
      }

      if (entitledUserSids.isEmpty() && entitledGroupSids.isEmpty()) {
         return false;
      }

      if (entitledUserSids.contains(userSID)) {
         return true;
      }

      for (String group : userGroupSids) {
         if (entitledGroupSids.contains(group)) {
            return true;
         }
      }

      return false;
   }
}
