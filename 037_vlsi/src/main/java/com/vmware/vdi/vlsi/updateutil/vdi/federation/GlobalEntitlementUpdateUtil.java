package com.vmware.vdi.vlsi.updateutil.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TUpdateUtil for global entitlement data structures
 */
public class GlobalEntitlementUpdateUtil
{

   /**
    * Top-level collector of updates for a global entitlement, keyed by dotted paths in one shared
    * map.
    */
   public static class GlobalEntitlementInfoUpdateUtil
   {

      private Map<String, Object> updates;
      private String prefix;

      private GlobalEntitlementBaseUpdateUtil baseUpdateUtil = null;

      public GlobalEntitlementInfoUpdateUtil()
      {
         // No prefix and a new map; fetch the result with getUpdateMap.
         this(null, null);
      }

      public GlobalEntitlementInfoUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = prefix == null ? "" : prefix;
         // A map passed in is shared, not copied.
         this.updates = updates == null ? new HashMap<>() : updates;
      }

      /**
       * Gets the update map for the GlobalEntitlement entity
       *
       * @return the update map
       */
      public MapEntry[] getUpdateMap()
      {
         return UpdateUtil.getUpdates(updates);
      }

      /**
       * Gets the GlobalEntitlementBase update util.
       *
       * @return updateInfo
       */
      public GlobalEntitlementBaseUpdateUtil getBaseUpdateUtil()
      {
         if (baseUpdateUtil == null)
         {
            // Built lazily and kept. For example, its setEnabled writes "base.enabled" into this
            // same map.
            baseUpdateUtil = new GlobalEntitlementBaseUpdateUtil(this.prefix + "base.", updates);
         }

         return baseUpdateUtil;
      }

      /**
       * Set the GlobalEntitlementBase object.
       * This is the global entitlement information.
       *
       * @param base
       */
      public void setBase(GlobalEntitlement.GlobalEntitlementBase base)
      {
         // Cannot be mixed with getBaseUpdateUtil setters, because getUpdateMap throws when both
         // "base" and "base.x" are present.
         updates.put(this.prefix + "base", base);
      }

   }

   /**
    * Holds a prefix and a map but exposes no setters.
    */
   public static class GlobalEntitlementDataUpdateUtil
   {

      private Map<String, Object> updates;
      private String prefix;


      public GlobalEntitlementDataUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<>() : updates;
      }
   }

   /**
    * Writes global entitlement base fields under the prefix given, normally "base.".
    */
   public static class GlobalEntitlementBaseUpdateUtil
   {

      private Map<String, Object> updates;
      private String prefix;


      public GlobalEntitlementBaseUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<>() : updates;
      }


      /**
       * Set the global entitlement name object.
       *
       * @param displayName
       */
      public void setDisplayName(String displayName)
      {
         updates.put(this.prefix + "displayName", displayName);
      }


      /**
       * Set the global entitlement alias object.
       *
       * @param aliasName
       */
      public void setAliasName(String aliasName)
      {
         updates.put(this.prefix + "aliasName", aliasName);
      }


      /**
       * Set the global entitlement description object.
       *
       * @param description
       */
      public void setDescription(String description)
      {
         updates.put(this.prefix + "description", description);
      }


      /**
       * Set the global entitlement scope in multicast/multisite env.
       *
       * @param scope
       */
      public void setScope(java.lang.String scope)
      {
         updates.put(this.prefix + "scope", scope);
      }


      /**
       * Set the session scope object.
       * The session scope policy on which pods to serve desktop launch requests.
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
         // The boolean is autoboxed, so false is stored as a real update value.
         updates.put(this.prefix + "fromHome", fromHome);
      }


      /**
       * Set the requireHomeSite object.
       * True if GE restricted to Home site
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
       * To enable html access for global desktop entitlement's protocollist.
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
       * Set the allow multiple sessions per user enabled object.
       * True if global entitlement allows multiple vm sessions per user
       *
       * @param allowMultipleSessions
       */
      public void setAllowMultipleSessionsPerUser(Boolean allowMultipleSessions)
      {
         updates.put(this.prefix + "allowMultipleSessionsPerUser", allowMultipleSessions);
      }

      /**
       * Set the Connection server restrictions.
       *
       * @param connectionServerRestrictions
       */
      public void setConnectionServerRestrictions(List<String> connectionServerRestrictions)
      {
         // A null or empty list is stored as null, not as a zero-length array.
         String[] connectionServerRestrictionsArray = null;
         if (connectionServerRestrictions != null && connectionServerRestrictions.size() != 0)
         {
            connectionServerRestrictionsArray = new String[connectionServerRestrictions.size()];
            int i = 0;
            for (String s : connectionServerRestrictions)
            {
               // The array is a snapshot taken from the list at call time.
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
         // Stored as given; an empty array stays empty here, unlike the List overload.
         updates.put(this.prefix + "connectionServerRestrictions", connectionServerRestrictions);
      }


      /**
       * Set the category folder name object.
       * To categorize GEs in a folder.
       *
       * @param categoryFolderName
       */
      public void setCategoryFolderName(String categoryFolderName)
      {
         updates.put(this.prefix + "categoryFolderName", categoryFolderName);
      }


      /**
       * Set the restrict object.
       * To restrict GE to certain clients.
       *
       * @param clientRestrictions
       */
      public void setClientRestrictions(Boolean clientRestrictions)
      {
         updates.put(this.prefix + "clientRestrictions", clientRestrictions);
      }


      /**
       * Set the Enable Collaboration object.
       * To enable support for collaboration of a desktop entitlement.
       *
       * @param enableCollaboration
       */
      public void setEnableCollaboration(Boolean enableCollaboration)
      {
         updates.put(this.prefix + "enableCollaboration", enableCollaboration);
      }


      /**
       * Set the Icon Location object.
       *
       * @param shortcutLocations
       */
      public void setShortcutLocations(List<String> shortcutLocations)
      {
         // An empty list is written as null, matching the connection server restrictions setter.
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
         // The caller's array is stored without a copy.
         updates.put(this.prefix + "shortcutLocations", shortcutLocations);
      }


      /**
       * Set the Cloud Managed object.
       *
       * @param cloudManaged
       */
      public void setCloudManaged(Boolean cloudManaged)
      {
         updates.put(this.prefix + "cloudManaged", cloudManaged);
      }

      /**
       * Set the backup GE object.
       *
       * @param globalEntitlementId
       */
      public void setBackupGE(GlobalEntitlementId globalEntitlementId)
      {
         updates.put(this.prefix + "backupGE", globalEntitlementId);
      }

      /**
       * Set the display assignedMachine name for autodesktop global entitlements
       *
       * @param displayAssignedMachineName
       */
      public void setDisplayAssignedMachineName(Boolean displayAssignedMachineName)
      {
         updates.put(this.prefix + "displayAssignedMachineName", displayAssignedMachineName);
      }

      /**
       * Set the display alias for autodesktop global entitlements
       *
       * @param displayMachineAlias
       */
      public void setDisplayMachineAlias(Boolean displayMachineAlias)
      {
         updates.put(this.prefix + "displayMachineAlias", displayMachineAlias);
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
       * Set the set allow users to choose machine object.
       * This allows the user to choose the machine to launch the desktop.
       *
       * @param allowUsersToChooseMachine
       */
      public void setAllowUsersToChooseMachine(Boolean allowUsersToChooseMachine)
      {
         updates.put(this.prefix + "allowUsersToChooseMachine", allowUsersToChooseMachine);
      }
   }

   /**
    * Holds a prefix and a map but exposes no setters.
    */
   public static class GlobalEntitlementSummaryViewUpdateUtil
   {

      private Map<String, Object> updates;
      private String prefix;


      public GlobalEntitlementSummaryViewUpdateUtil(String prefix, Map<String, Object> updates)
      {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<>() : updates;
      }
   }


}
