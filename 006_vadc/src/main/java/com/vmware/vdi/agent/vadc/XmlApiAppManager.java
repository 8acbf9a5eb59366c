/*
 * Singleton that loads published applications from properties files in the published-applications
 * directory. It links each application to InstalledAppManager's entry for its executable and
 * answers static lookups by name or DN, plus entitlement checks. initialize must run first: until
 * then publishedApps is empty, so lookups return null and IsUserEntitled is false for any named
 * application. The static helpers all read that one shared list through GetInstance.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.standalone.InstalledAppManager;
import com.vmware.vdi.agent.standalone.StandaloneAgentConfig;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

public class XmlApiAppManager {
   private final static Logger log = Logger.getLogger(XmlApiAppManager.class);

   // parameters
   private final static String PARAM_APP_NAME = "PublishedAppName";
   private final static String PARAM_APP_EXECUTABLE = "PublishedAppExecutable";
   private final static String PARAM_APP_ARGS = "PublishedAppArgs";
   private final static String PARAM_ENTITLED_USERS = "PublishedEntitledUsers";
   private final static String PARAM_ENTITLED_GROUPS = "PublishedEntitledGroups";

   private List<XmlApiApp> publishedApps = new LinkedList<XmlApiApp>();
   /**
    * Created eagerly when the class loads, so GetInstance never returns null.
    */
   private static XmlApiAppManager appManager = new XmlApiAppManager();

   public static XmlApiAppManager GetInstance() {
      return appManager;
   }

   private XmlApiAppManager() {}

   /**
    * publishedApps is not cleared, so a second call adds every loaded application again.
    */
   public void initialize() {
      load_published_dir();

      // no need to keep populating InstalledAppManager if no application exists
      if (publishedApps.isEmpty()) {
         log.debug("No application published");
         return;
      }

      // mapping the information in published apps with InstalledAppManager
      InstalledAppManager installedAppManager = InstalledAppManager.getInstance();
      installedAppManager.verifyApplications(new LinkedList<String>());

      for (XmlApiApp publishedApp : publishedApps) {
         // Looked up by the executable cut at its first blank, not by the raw
         // PublishedAppExecutable value.
         publishedApp.installedApp = installedAppManager.verifyApplication(publishedApp.appExecutable);
      }
   }

   /**
    * Splits on ":" and resolves each name with a null domain. Every name gets an entry, even one
    * that does not resolve, so "u1:u2" always yields two entries.
    */
   private List<String> parseEntitledUsers(String users) {
      // user names are resolved without a domain name
      List<String> userSids = new LinkedList<String>();
      if (!StringUtils.isEmpty(users)) {
         String[] userArray = users.split(":");

         for (String user : userArray) {
            userSids.add(XmlApiUtils.UserNameToSid(user, null));
         }
      }

      return userSids;
   }

   /**
    * Unlike users, names that give an empty gid are dropped. So "g1:nosuch" yields one entry when
    * only g1 resolves.
    */
   private List<String> parseEntitledGroups(String groups) {
      // group names are resolved to gids, unknown groups are skipped
      List<String> groupIds = new LinkedList<String>();
      if (!StringUtils.isEmpty(groups)) {
         String[] groupArray = groups.split(":");

         for (String groupName : groupArray) {
            String gid = XmlApiUtils.GroupNameToGid(groupName);
            if (!StringUtils.isEmpty(gid)) {
               groupIds.add(gid);
            }
         }
      }

      return groupIds;
   }

   // Each published application is a properties file named after the application:
   //   PublishedAppName(mandatory): must be the same as the file name
   //   PublishedAppExecutable(mandatory): only the part before the first blank is used
   //   PublishedAppArgs(optional): the application arguments
   //   PublishedEntitledUsers(optional): user names split by ":"
   //   PublishedEntitledGroups(optional): group names split by ":"
   // The file PublishedApp.template is skipped.
   private boolean load_published_app(File file) {
      // Returns false for non-files, though load_published_dir already passes only files.
      if (!file.isFile()) {
         log.info(file.getName() + " isn't a file, skip to load");
         return false;
      }

      // skip the template
      if (StringUtils.compare("PublishedApp.template", file.getName()) == 0) {
         return true;
      }

      log.debug("Reading published application configuration from " + file.getName());

      try {
         // 2. check parameters
         String appName = null;
         String appExecutable = null;
         String appArgs = null;
         List<String> appUserSids = null;
         List<String> appGroupSids = null;

         Properties parameters = new Properties();
         // try-with-resources closes the stream even if load throws. Any exception then goes to
         // the outer catch.
         try (FileInputStream input = new FileInputStream(file)) {
            parameters.load(input);
         }

         // 2.1 mandatory parameters
         // App name
         if (!parameters.containsKey(PARAM_APP_NAME)) {
            log.error(file.getName() + " miss " + PARAM_APP_NAME + ", skip");
            return false;
         }

         appName = parameters.getProperty(PARAM_APP_NAME);
         // The match is exact and case-sensitive against the whole file name. A file "calc" needs
         // PublishedAppName=calc, while "calc.properties" with the same value is skipped.
         if (StringUtils.compare(appName, file.getName()) != 0) {
            log.error(appName + " mismatch " + file.getName() + ", skip");
            return false;
         }

         // App executable
         if (!parameters.containsKey(PARAM_APP_EXECUTABLE)) {
            log.error(file.getName() + " miss " + PARAM_APP_EXECUTABLE + ", skip");
            return false;
         }

         appExecutable = parameters.getProperty(PARAM_APP_EXECUTABLE);
         if (StringUtils.isEmpty(appExecutable)) {
            log.error(PARAM_APP_EXECUTABLE + " is empty, skip " + file.getName());
            return false;
         }

         // only care about the part before blank separator
         int blankPos = appExecutable.indexOf(" ");
         if (blankPos != -1) {
            appExecutable = appExecutable.substring(0, blankPos);
         }

         // 2.2 optional parameters
         // App args
         if (parameters.containsKey(PARAM_APP_ARGS)) {
            appArgs = parameters.getProperty(PARAM_APP_ARGS);
         }

         // Entitled users
         if (parameters.containsKey(PARAM_ENTITLED_USERS)) {
            String appUsers = parameters.getProperty(PARAM_ENTITLED_USERS);
            // An empty value leaves the list null. setEntitledList then leaves the entitlements
            // empty, so no user is entitled.
            if (!StringUtils.isEmpty(appUsers)) {
               appUserSids = parseEntitledUsers(appUsers);
            }
         }

         // Entitled groups
         if (parameters.containsKey(PARAM_ENTITLED_GROUPS)) {
            String appGroups = parameters.getProperty(PARAM_ENTITLED_GROUPS);
            if (!StringUtils.isEmpty(appGroups)) {
               appGroupSids = parseEntitledGroups(appGroups);
            }
         }

         // 3. add application to the published list
         XmlApiApp publishedApp = new XmlApiApp(appName, appExecutable, appArgs);
         publishedApp.setEntitledList(appUserSids, appGroupSids);
         publishedApps.add(publishedApp);
      } catch (Exception e) {
         log.error("Failed to load publised application file " + file.getName() + ", error: " + Utils.printExceptionStack(e));
         return false;
      }

      return true;
   }

   private boolean load_published_dir() {
      // 1. check default application file location
      File dirFile = new File(StandaloneAgentConfig.path(XmlApiConfig.DEFAULT_PUBLISHED_APPLICATIONS_DIR));

      if (dirFile.isDirectory()) {
         File[] fs = dirFile.listFiles();
         // Each file loads independently, and load_published_app's result is ignored. Files are
         // taken in the order listFiles returns them.
         for (File f : fs) {
            if (f.isFile()) {
               load_published_app(f);
            }
         }
      } else {
         log.debug("published applications directory doesn't exist");
         return false;
      }

      return true;
   }

   /**
    * Returns the first application whose DN matches. compare is null-safe, so a null DN matches an
    * application whose appDn is null.
    */
   public static XmlApiApp GetAppByDn(String appDn) {
      XmlApiAppManager manager = XmlApiAppManager.GetInstance();

      for (XmlApiApp app : manager.publishedApps) {
         if (StringUtils.compare(appDn, app.appDn) == 0) {
            return app;
         }
      }

      log.error("Failed to find application for DN " + appDn);
      return null;
   }

   public static XmlApiApp GetAppByName(String appName) {
      XmlApiAppManager manager = XmlApiAppManager.GetInstance();

      for (XmlApiApp app : manager.publishedApps) {
         if (StringUtils.compare(appName, app.appName) == 0) {
            return app;
         }
      }

      log.error("Failed to find application for name " + appName);
      return null;
   }

   /**
    * An empty appName means there is no application to check, so access is granted. A name not
    * found among the published applications denies access.
    */
   public static boolean IsUserEntitled(String userSID, List<String> userGroups, String appName) {
      if (StringUtils.isEmpty(appName)) {
         return true;
      }

      XmlApiApp app = GetAppByName(appName);
      if (app != null) {
         return app.isUserEntitled(userSID, userGroups);
      }

      return false;
   }

   /**
    * Get application DN for reference (Name)
    * @param appName - Application name
    * @return DN for application
    */
   public static String AppNameToDn(String appName) {
      XmlApiApp app = GetAppByName(appName);

      if (app != null) {
         return app.appDn;
      }

      log.debug("Failed to find DN for application " + appName);
      return null;
   }

   /**
    * Get application name for application DN
    * @param appDn - Application DN
    * @return name for application
    */
   public static String DnToAppName(String appDn) {
      XmlApiApp app = GetAppByDn(appDn);

      if (app != null) {
         return app.appName;
      }

      log.debug("Failed to find application name for DN " + appDn);
      return null;
   }

   /**
    * Appends references to the shared application objects to the caller's list without clearing
    * it. A null list is ignored.
    */
   public static void GetPublishedApps(List<XmlApiApp> appList) {
      if (appList != null) {
         XmlApiAppManager manager = XmlApiAppManager.GetInstance();
         appList.addAll(manager.publishedApps);
      }
   }
}
