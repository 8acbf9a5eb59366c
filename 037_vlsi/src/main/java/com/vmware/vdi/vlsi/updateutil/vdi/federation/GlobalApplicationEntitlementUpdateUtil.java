package com.vmware.vdi.vlsi.updateutil.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalApplicationEntitlement;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TUpdateUtil for global application entitlement data structures
 */
public class GlobalApplicationEntitlementUpdateUtil
{

   /**
    * Collects field updates for a global application entitlement into one flat map whose keys are
    * dotted paths.
    */
   public static class GlobalApplicationEntitlementInfoUpdateUtil
   {

      /**
       * This map may be shared with child utils and with the caller, so every setter writes into
       * the same map.
       */
      private Map<String, Object> updates;
      private String prefix;

      private GlobalApplicationEntitlementBaseUpdateUtil baseUpdateUtil = null;
      private GlobalApplicationEntitlementExecutionDataUpdateUtil executionDataUpdateUtil = null;

      public GlobalApplicationEntitlementInfoUpdateUtil()
      {
         // No prefix and a new empty map make this the top-level util.
         this(null, null);
      }


      public GlobalApplicationEntitlementInfoUpdateUtil(String prefix, Map<String, Object> updates)
      {
         // A null prefix becomes "" so keys are written without a leading path.
         this.prefix = prefix == null ? "" : prefix;
         // When a map is passed in it is used as is, not copied, so writes show up in the caller's
         // map.
         this.updates = updates == null ? new HashMap<>() : updates;
      }

      /**
       * Gets the update map for the GlobalApplicationEntitlement entity
       *
       * @return the update map
       */
      public MapEntry[] getUpdateMap()
      {
         // Throws IllegalArgumentException if both "base" and a "base." field were set.
         return UpdateUtil.getUpdates(updates);
      }

      /**
       * Gets the GlobalApplicationEntitlementBase update util.
       *
       * @return updateInfo
       */
      public GlobalApplicationEntitlementBaseUpdateUtil getBaseUpdateUtil()
      {
         // Created once and then reused. It writes into the same map under "base.", so with an
         // empty prefix setDisplayName stores "base.displayName".
         if (baseUpdateUtil == null)
         {
            baseUpdateUtil = new GlobalApplicationEntitlementBaseUpdateUtil(this.prefix + "base.", updates);
         }

         return baseUpdateUtil;
      }

      /**
       * Set the GlobalApplicationEntitlementBase object.
       * This is the global application entitlement information.
       *
       * @param base
      */
      public void setBase(GlobalApplicationEntitlement.GlobalApplicationEntitlementBase base)
      {
         // Replaces the whole base object. Using this together with any getBaseUpdateUtil setter
         // makes getUpdateMap throw.
         updates.put(this.prefix + "base", base);
      }

      /**
       * Gets the GlobalApplicationEntitlementExecutionData update util.
       *
       * @return updateInfo
       */
      public GlobalApplicationEntitlementExecutionDataUpdateUtil getExecutionDataUpdateUtil()
      {
         if (executionDataUpdateUtil == null)
         {
            // Child keys take the form prefix + "executionData." + field, for example
            // "executionData.version".
            executionDataUpdateUtil = new GlobalApplicationEntitlementExecutionDataUpdateUtil(this.prefix + "executionData.", updates);
         }

         return executionDataUpdateUtil;
      }

      /**
       * Set the GlobalApplicationEntitlementExecutionData object.
       * This is the global application entitlement execution data.
       *
       * @param executionData
       */
      public void setExecutionData(GlobalApplicationEntitlement.GlobalApplicationEntitlementExecutionData executionData)
      {
         // Do not combine this with setters on getExecutionDataUpdateUtil; parent and child keys
         // in the same map are rejected.
         updates.put(this.prefix + "executionData", executionData);
      }
   }

   /**
    * Writes the execution data fields under the prefix it is given, normally "executionData.".
    */
   public static class GlobalApplicationEntitlementExecutionDataUpdateUtil
   {

      private Map<String, Object> updates;
      private String prefix;


      public GlobalApplicationEntitlementExecutionDataUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<>() : updates;
      }


      /**
       * Set the display executable path object.
       * This is the display version of executable path.
       *
       * @param executablePath
       */
      public void setExecutablePath(String executablePath)
      {
         updates.put(this.prefix + "executablePath", executablePath);
      }


      /**
       * Set the publisher object.
       * This is the display version of publisher.
       *
       * @param publisher
       */
      public void setPublisher(String publisher)
      {
         updates.put(this.prefix + "publisher", publisher);
      }

      /**
       * Set the display version object.
       * This is the application display version.
       *
       * @param version
       */
      public void setVersion(String version)
      {
         updates.put(this.prefix + "version", version);
      }
   }


   /**
    * Holds a prefix and a map but has no setters.
    */
   public static class GlobalApplicationEntitlementDataUpdateUtil
   {

      private Map<String, Object> updates;
      private String prefix;


      public GlobalApplicationEntitlementDataUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<>() : updates;
      }
   }


   /**
    * Writes the fields of the entitlement base under the prefix it is given, normally "base.".
    */
   public static class GlobalApplicationEntitlementBaseUpdateUtil
   {

      private Map<String, Object> updates;
      private String prefix;


      public GlobalApplicationEntitlementBaseUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<>() : updates;
      }


      /**
       * Set the global application entitlement name object.
       *
       * @param displayName
       */
      public void setDisplayName(String displayName)
      {
         updates.put(this.prefix + "displayName", displayName);
      }


      /**
       * Set the global application entitlement alias object.
       *
       * @param aliasName
       */
      public void setAliasName(String aliasName)
      {
         updates.put(this.prefix + "aliasName", aliasName);
      }


      /**
       * Set the global application entitlement description object.
       *
       * @param description
       */
      public void setDescription(String description)
      {
         updates.put(this.prefix + "description", description);
      }


      /**
       * Set the global application entitlement scope in multicast/multisite env.
       *
       * @param scope
       */
      public void setScope(java.lang.String scope)
      {
         updates.put(this.prefix + "scope", scope);
      }


      /**
       * Set the session scope object.
       * The session scope policy on which pods to serve application (or desktop) launch requests.
       *
       * @param sessionDistributionPolicy
       */
      public void setSessionDistributionPolicy(String sessionDistributionPolicy)
      {
         updates.put(this.prefix + "sessionDistributionPolicy", sessionDistributionPolicy);
      }


      /**
       * Set the useFromHome object.
       * True if Access from outside Home Enabled
       *
       * @param fromHome
       */
      public void setFromHome(boolean fromHome)
      {
         // The primitive is boxed into a Boolean when stored, so false is still written as an
         // explicit update.
         updates.put(this.prefix + "fromHome", fromHome);
      }


      /**
       * Set the requireHomeSite object.
       * True if GAE restricted to Home site
       *
       * @param requireHomeSite
       */
      public void setRequireHomeSite(boolean requireHomeSite)
      {
         updates.put(this.prefix + "requireHomeSite", requireHomeSite);
      }


      /**
       * Set the multipleSessionAutoCleanEnabled object.
       * True if session disconnect will trigger multiple Sessions Auto Clean Enabled
       *
       * @param multipleSessionAutoClean
       */
      public void setMultipleSessionAutoClean(boolean multipleSessionAutoClean)
      {
         updates.put(this.prefix + "multipleSessionAutoClean", multipleSessionAutoClean);
      }


      /**
       * Set the enable object.
       * True if global entitlement is enabled
       *
       * @param enabled
       */
      public void setEnabled(boolean enabled)
      {
         updates.put(this.prefix + "enabled", enabled);
      }


      /**
       * Set the default display protocol.
       *
       * @param defaultDisplayProtocol
       */
      public void setDefaultDisplayProtocol(String defaultDisplayProtocol)
      {
         updates.put(this.prefix + "defaultDisplayProtocol", defaultDisplayProtocol);
      }


      /**
       * Set the enableHTMLAccess.
       * To enable html access for global app entitlement's protocollist.
       * Deprecated.
       *
       * @param enableHTMLAccess
       */
      @Deprecated
      public void setEnableHTMLAccess(Boolean enableHTMLAccess)
      {
         updates.put(this.prefix + "enableHTMLAccess", enableHTMLAccess);
      }


      /**
       * Set the Connection server restrictions.
       *
       * @param connectionServerRestrictions
       */
      public void setConnectionServerRestrictions(List<String> connectionServerRestrictions)
      {
         // Null is stored when the list is null or empty, so an empty list clears the value
         // instead of sending an empty array.
         String[] connectionServerRestrictionsArray = null;
         if (connectionServerRestrictions != null && connectionServerRestrictions.size() != 0)
         {
            connectionServerRestrictionsArray = new String[connectionServerRestrictions.size()];
            int i = 0;
            for (String s : connectionServerRestrictions)
            {
               // The list is copied into a new array, so later changes to the list are not sent.
               connectionServerRestrictionsArray[i++] = s;
            }
         }
         updates.put(this.prefix + "connectionServerRestrictions", connectionServerRestrictionsArray);
      }


      /**
       * Set the Connection server restrictions.
       *
       * @param connectionServerRestrictions
       */
      public void setConnectionServerRestrictions(String[] connectionServerRestrictions)
      {
         // The array is stored as is, with no copy and no empty-to-null conversion, unlike the
         // List overload.
         updates.put(this.prefix + "connectionServerRestrictions", connectionServerRestrictions);
      }


      /**
       * Set the Prelaunch application enabled object.
       *
       * @param enablePreLaunch
       */
      public void setEnablePreLaunch(Boolean enablePreLaunch)
      {
         updates.put(this.prefix + "enablePreLaunch", enablePreLaunch);
      }


      /**
       * Set the category folder name object.
       * To categorize GAEs in a folder.
       *
       * @param categoryFolderName
       */
      public void setCategoryFolderName(String categoryFolderName)
      {
         updates.put(this.prefix + "categoryFolderName", categoryFolderName);
      }


      /**
       * Set the restrict object.
       * To restrict GAE to certain clients.
       *
       * @param clientRestrictions
       */
      public void setClientRestrictions(Boolean clientRestrictions)
      {
         updates.put(this.prefix + "clientRestrictions", clientRestrictions);
      }


      /**
       * Set the Icon Location object.
       *
       * @param shortcutLocations
       */
      public void setShortcutLocations(List<String> shortcutLocations)
      {
         // As with the connection server list, an empty list is sent as null.
         String[] shortcutLocationsArray = null;
         if (shortcutLocations != null && shortcutLocations.size() != 0)
         {
            shortcutLocationsArray = new String[shortcutLocations.size()];
            int i = 0;
            for (String s : shortcutLocations)
            {
               shortcutLocationsArray[i++] = s;
            }
         }
         updates.put(this.prefix + "shortcutLocations", shortcutLocationsArray);
      }


      /**
       * Set the Icon Location object.
       *
       * @param shortcutLocations
       */
      public void setShortcutLocations(String[] shortcutLocations)
      {
         // Stored without a copy, so changes the caller makes to the array before the map is read
         // are sent along.
         updates.put(this.prefix + "shortcutLocations", shortcutLocations);
      }


      /**
       * Set the MultiSessionMode object.
       *
       * @param multiSessionMode
       */
      public void setMultiSessionMode(String multiSessionMode)
      {
         updates.put(this.prefix + "multiSessionMode", multiSessionMode);
      }


      /**
       * Set the backup GAE object.
       *
       * @param globalApplicationEntitlementId
       */
      public void setBackupGAE(GlobalApplicationEntitlementId globalApplicationEntitlementId)
      {
         updates.put(this.prefix + "backupGAE", globalApplicationEntitlementId);
      }


      /**
       * Set the Access Group object.
       *
       * @param globalAccessGroupId
       */
      public void setGlobalAccessGroupId(GlobalAccessGroupId globalAccessGroupId)
      {
         updates.put(this.prefix + "globalAccessGroupId", globalAccessGroupId);
      }

      /**
       * Set the appLaunchLimitEnabled object.
       * True if application launch count enabled
       *
       * @param appLaunchLimitEnabled
       */
      public void setAppLaunchLimitEnabled(Boolean appLaunchLimitEnabled)
      {
         updates.put(this.prefix + "appLaunchLimitEnabled", appLaunchLimitEnabled);
      }

      /**
       * Set the set allow users to choose machine object.
       * This allows the user to choose the machine to launch the application.
       *
       * @param allowUsersToChooseMachine
       */
      public void setAllowUsersToChooseMachine(Boolean allowUsersToChooseMachine)
      {
         updates.put(this.prefix + "allowUsersToChooseMachine", allowUsersToChooseMachine);
      }
   }
}
