/*
 * Four ServerUtil implementations map global application entitlement data objects to and from a
 * flat, dot-separated member namespace. Each class takes a qualified name (such as
 * "base.displayName" when no outer prefix is given) and turns it into a typed field write
 * (setMember), a query value check (checkForQuery), a type lookup (getClass), a DAL attribute
 * write (write) or a per-member change list (diff). GlobalApplicationEntitlementInfoUtil owns one
 * instance of each of the other three. It builds them with its own member names as parent prefixes
 * and passes on any name that starts with "base.", "data." or "executionData." to the matching
 * child. Objects are loaded with read, which accepts read-only members and ignores unknown names.
 * They are changed with update, which refuses read-only members, rejects unknown names and then
 * runs validate.
 */
package com.vmware.vdi.vlsi.server.vdi.federation;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationIconId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalApplicationEntitlement.GlobalApplicationEntitlementBase;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalApplicationEntitlement.GlobalApplicationEntitlementData;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalApplicationEntitlement.GlobalApplicationEntitlementExecutionData;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalApplicationEntitlement.GlobalApplicationEntitlementInfo;
import com.vmware.vdi.vlsi.constants.vdi.federation.GlobalEntitlementConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Holds no methods of its own. It only groups the four static utility classes, one per entitlement
 * data type, under one enclosing name.
 */
public interface GlobalApplicationEntitlementUtil {
   /**
    * Handles the user-editable settings of a global application entitlement. Member names are
    * built once in the constructor, and every lookup compares the incoming name to them with
    * equals. A name that differs in case or lacks the prefix is therefore treated as unknown.
    */
   public static class GlobalApplicationEntitlementBaseUtil implements ServerUtil<GlobalApplicationEntitlementBase> {
      /**
       * Holds either the empty string or the parent's member name followed by a dot. It is
       * prepended to every member name this instance recognises, and
       * GlobalApplicationEntitlementInfoUtil tests it with startsWith when it passes on nested
       * names.
       */
      private final String prefix;
      /**
       * Each cName field holds a fully qualified member name: the prefix plus the field's own
       * name. The same strings serve as keys in setMember, checkForQuery and getClass, as DAL
       * attribute names in write, and as member labels in diff entries and in faults. Changing one
       * string therefore changes all of these together.
       */
      private final String cNameDisplayName;
      private final String cNameAliasName;
      private final String cNameDescription;
      private final String cNameScope;
      private final String cNameSessionDistributionPolicy;
      private final String cNameFromHome;
      private final String cNameRequireHomeSite;
      private final String cNameMultipleSessionAutoClean;
      private final String cNameEnabled;
      private final String cNameSupportedDisplayProtocols;
      private final String cNameDefaultDisplayProtocol;
      private final String cNameAllowUsersToChooseProtocol;
      private final String cNameEnableHTMLAccess;
      private final String cNameConnectionServerRestrictions;
      private final String cNameEnablePreLaunch;
      private final String cNameCategoryFolderName;
      private final String cNameClientRestrictions;
      private final String cNameShortcutLocations;
      private final String cNameMultiSessionMode;
      private final String cNameBackupGAE;
      private final String cNameGlobalAccessGroupId;
      private final String cNameAppLaunchLimitEnabled;
      private final String cNameAllowUsersToChooseMachine;
      public static final String DEFAULT_SCOPE = "ANY";
      public static final String DEFAULT_SESSION_DISTRIBUTION_POLICY = "NONE";
      /**
       * These two strings are the only non-empty values validate accepts for
       * supportedDisplayProtocols elements and for defaultDisplayProtocol. The comparison is
       * case-sensitive, so "pcoip" is rejected.
       */
      public static final String[] DEFAULT_SUPPORTED_DISPLAY_PROTOCOLS = new String[] { "PCOIP", "BLAST" };
      public static final String DEFAULT_DEFAULT_DISPLAY_PROTOCOL = "PCOIP";
      public static final boolean DEFAULT_ALLOW_USERS_TO_CHOOSE_PROTOCOL = true;
      public static final boolean DEFAULT_ENABLE_HTML_ACCESS = true;
      public static final boolean DEFAULT_ENABLE_PRE_LAUNCH = false;
      public static final boolean DEFAULT_CLIENT_RESTRICTIONS = false;
      public static final String DEFAULT_MULTI_SESSION_MODE = "DISABLED";
      public static final boolean DEFAULT_APP_LAUNCH_LIMIT_ENABLED = false;
      public static final boolean DEFAULT_ALLOW_USERS_TO_CHOOSE_MACHINE = false;

      /**
       * Builds an instance with no prefix, so member names are the bare field names such as
       * "displayName".
       */
      public GlobalApplicationEntitlementBaseUtil() {
         this((String)null);
      }

      /**
       * Precomputes every member name from the parent prefix. With parentPrefix "base", the prefix
       * becomes "base." and the display name key becomes "base.displayName". With null, the prefix
       * is empty. An empty string is not treated like null: it yields the prefix "." and keys such
       * as ".displayName".
       */
      public GlobalApplicationEntitlementBaseUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }

         this.cNameDisplayName = this.prefix + "displayName";
         this.cNameAliasName = this.prefix + "aliasName";
         this.cNameDescription = this.prefix + "description";
         this.cNameScope = this.prefix + "scope";
         this.cNameSessionDistributionPolicy = this.prefix + "sessionDistributionPolicy";
         this.cNameFromHome = this.prefix + "fromHome";
         this.cNameRequireHomeSite = this.prefix + "requireHomeSite";
         this.cNameMultipleSessionAutoClean = this.prefix + "multipleSessionAutoClean";
         this.cNameEnabled = this.prefix + "enabled";
         this.cNameSupportedDisplayProtocols = this.prefix + "supportedDisplayProtocols";
         this.cNameDefaultDisplayProtocol = this.prefix + "defaultDisplayProtocol";
         this.cNameAllowUsersToChooseProtocol = this.prefix + "allowUsersToChooseProtocol";
         this.cNameEnableHTMLAccess = this.prefix + "enableHTMLAccess";
         this.cNameConnectionServerRestrictions = this.prefix + "connectionServerRestrictions";
         this.cNameEnablePreLaunch = this.prefix + "enablePreLaunch";
         this.cNameCategoryFolderName = this.prefix + "categoryFolderName";
         this.cNameClientRestrictions = this.prefix + "clientRestrictions";
         this.cNameShortcutLocations = this.prefix + "shortcutLocations";
         this.cNameMultiSessionMode = this.prefix + "multiSessionMode";
         this.cNameBackupGAE = this.prefix + "backupGAE";
         this.cNameGlobalAccessGroupId = this.prefix + "globalAccessGroupId";
         this.cNameAppLaunchLimitEnabled = this.prefix + "appLaunchLimitEnabled";
         this.cNameAllowUsersToChooseMachine = this.prefix + "allowUsersToChooseMachine";
      }

      /**
       * The prefix is returned with its trailing dot. This lets the owning info utility match
       * "base.scope" but not an unrelated name such as "baseline".
       */
      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Converts the stored array into a new HashSet for write and other callers. A null array
       * yields an empty set rather than null. Duplicates collapse and order is lost: the array
       * {"PCOIP","BLAST","PCOIP"} gives a two-element set.
       */
      public Set<String> getSupportedDisplayProtocols(GlobalApplicationEntitlementBase dataObject) {
         Set<String> container = new HashSet();
         if (dataObject.supportedDisplayProtocols == null) {
            return container;
         } else {
            String[] elements = dataObject.supportedDisplayProtocols;
            int length = elements.length;

            for(int index = 0; index < length; ++index) {
               String element = elements[index];
               container.add(element);
            }

            return container;
         }
      }

      /**
       * Copies the stored array into a new ArrayList, keeping element order and duplicates. A null
       * array yields an empty list. write passes this list, not the array, to the DAL.
       */
      public List<String> getConnectionServerRestrictions(GlobalApplicationEntitlementBase dataObject) {
         List<String> container = new ArrayList();
         if (dataObject.connectionServerRestrictions == null) {
            return container;
         } else {
            String[] elements = dataObject.connectionServerRestrictions;
            int length = elements.length;

            for(int index = 0; index < length; ++index) {
               String element = elements[index];
               container.add(element);
            }

            return container;
         }
      }

      /**
       * Same conversion as getConnectionServerRestrictions, applied to shortcutLocations: order
       * and duplicates are kept, and null becomes an empty list.
       */
      public List<String> getShortcutLocations(GlobalApplicationEntitlementBase dataObject) {
         List<String> container = new ArrayList();
         if (dataObject.shortcutLocations == null) {
            return container;
         } else {
            String[] elements = dataObject.shortcutLocations;
            int length = elements.length;

            for(int index = 0; index < length; ++index) {
               String element = elements[index];
               container.add(element);
            }

            return container;
         }
      }

      /**
       * The typed setters share one shape. Null is either stored or rejected, a value of the
       * declared type is stored by reference, and anything else raises an invalid-type fault
       * naming the qualified member. displayName rejects null, so after a successful call it
       * always holds a string that validate can match.
       */
      public void setDisplayName(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            // Null and wrong-type inputs raise different faults. Null gets createInvalidArgument,
            // and any other type gets createInvalidType carrying the expected class.
            throw FaultUtil.createInvalidArgument(this.cNameDisplayName, "A null value is invalid.", new Object[0]);
         } else if (value instanceof String) {
            dataObject.displayName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDisplayName, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Optional member: null clears it. The empty string is stored as given, and validate treats
       * it like an absent alias.
       */
      public void setAliasName(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.aliasName = null;
         } else if (value instanceof String) {
            dataObject.aliasName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAliasName, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setDescription(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.description = null;
         } else if (value instanceof String) {
            dataObject.description = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDescription, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Stores the raw string without checking it against the allowed scope values. That check
       * happens only in validate, so read, which never calls validate, can load any string.
       */
      public void setScope(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.scope = null;
         } else if (value instanceof String) {
            dataObject.scope = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameScope, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setSessionDistributionPolicy(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.sessionDistributionPolicy = null;
         } else if (value instanceof String) {
            dataObject.sessionDistributionPolicy = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameSessionDistributionPolicy, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * The Boolean members that reject null here are fromHome, requireHomeSite,
       * multipleSessionAutoClean, enabled and allowUsersToChooseProtocol. These are the same five
       * that checkForQuery unboxes to a primitive boolean, so they are handled as always holding a
       * definite true or false.
       */
      public void setFromHome(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameFromHome, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Boolean) {
            dataObject.fromHome = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameFromHome, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setRequireHomeSite(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameRequireHomeSite, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Boolean) {
            dataObject.requireHomeSite = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameRequireHomeSite, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setMultipleSessionAutoClean(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMultipleSessionAutoClean, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Boolean) {
            dataObject.multipleSessionAutoClean = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMultipleSessionAutoClean, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setEnabled(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEnabled, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Boolean) {
            dataObject.enabled = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameEnabled, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Accepts three shapes. A Set is copied into a fresh array by the typed overload, which
       * stores null for an empty set. A String[] is stored by reference. Null itself is rejected.
       * So an empty Set clears the member while null fails, even though both mean no protocols. A
       * List, which the other array members accept, raises an invalid-type fault here because only
       * Set is tested.
       */
      public void setSupportedDisplayProtocols(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameSupportedDisplayProtocols, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Set) {
            // The raw Set cast makes overload resolution pick the Set<String> version, which
            // performs the copy into an array.
            this.setSupportedDisplayProtocols(dataObject, (Set)value);
         } else if (value instanceof String[]) {
            // The caller's array becomes the stored field itself, so later changes to that array
            // show up in the data object.
            dataObject.supportedDisplayProtocols = (String[])value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameSupportedDisplayProtocols, String[].class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Stores any string, including values other than the two protocol names. The allowed values
       * are enforced later by validate.
       */
      public void setDefaultDisplayProtocol(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.defaultDisplayProtocol = null;
         } else if (value instanceof String) {
            dataObject.defaultDisplayProtocol = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDefaultDisplayProtocol, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setAllowUsersToChooseProtocol(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameAllowUsersToChooseProtocol, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Boolean) {
            dataObject.allowUsersToChooseProtocol = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAllowUsersToChooseProtocol, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Marked deprecated but still handled by setMember, write, checkForQuery, getClass and diff,
       * so the value still round-trips through the DAL. Unlike allowUsersToChooseProtocol, it
       * accepts null.
       */
      @Deprecated
      public void setEnableHTMLAccess(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.enableHTMLAccess = null;
         } else if (value instanceof Boolean) {
            dataObject.enableHTMLAccess = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameEnableHTMLAccess, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Takes a List, a String[] or null. A List is copied by the typed overload, and an empty
       * list is stored as null. A String[] is stored as is. Null clears the member. A Set is
       * rejected with an invalid-type fault because only List is tested.
       */
      public void setConnectionServerRestrictions(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.connectionServerRestrictions = null;
         } else if (value instanceof List) {
            this.setConnectionServerRestrictions(dataObject, (List)value);
         } else if (value instanceof String[]) {
            dataObject.connectionServerRestrictions = (String[])value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameConnectionServerRestrictions, String[].class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * enablePreLaunch, clientRestrictions, appLaunchLimitEnabled and allowUsersToChooseMachine
       * are nullable Booleans. Null clears them, and checkForQuery returns them boxed rather than
       * unboxed.
       */
      public void setEnablePreLaunch(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.enablePreLaunch = null;
         } else if (value instanceof Boolean) {
            dataObject.enablePreLaunch = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameEnablePreLaunch, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * The folder name is stored unchecked. The path pattern in validate is what restricts it.
       */
      public void setCategoryFolderName(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.categoryFolderName = null;
         } else if (value instanceof String) {
            dataObject.categoryFolderName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameCategoryFolderName, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setClientRestrictions(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.clientRestrictions = null;
         } else if (value instanceof Boolean) {
            dataObject.clientRestrictions = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameClientRestrictions, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Same three shapes as setConnectionServerRestrictions: List, String[] or null.
       */
      public void setShortcutLocations(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.shortcutLocations = null;
         } else if (value instanceof List) {
            this.setShortcutLocations(dataObject, (List)value);
         } else if (value instanceof String[]) {
            dataObject.shortcutLocations = (String[])value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameShortcutLocations, String[].class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * The value is checked only in validate, against
       * GlobalEntitlementConstants.MultiSessionMode.
       */
      public void setMultiSessionMode(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.multiSessionMode = null;
         } else if (value instanceof String) {
            dataObject.multiSessionMode = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMultiSessionMode, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Stores the id object as given. Nothing here resolves it to an entitlement.
       */
      public void setBackupGAE(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.backupGAE = null;
         } else if (value instanceof GlobalApplicationEntitlementId) {
            dataObject.backupGAE = (GlobalApplicationEntitlementId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameBackupGAE, GlobalApplicationEntitlementId.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Stored as given, like backupGAE. Null clears the link.
       */
      public void setGlobalAccessGroupId(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.globalAccessGroupId = null;
         } else if (value instanceof GlobalAccessGroupId) {
            dataObject.globalAccessGroupId = (GlobalAccessGroupId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameGlobalAccessGroupId, GlobalAccessGroupId.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setAppLaunchLimitEnabled(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.appLaunchLimitEnabled = null;
         } else if (value instanceof Boolean) {
            dataObject.appLaunchLimitEnabled = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAppLaunchLimitEnabled, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setAllowUsersToChooseMachine(GlobalApplicationEntitlementBase dataObject, Object value) {
         if (value == null) {
            dataObject.allowUsersToChooseMachine = null;
         } else if (value instanceof Boolean) {
            dataObject.allowUsersToChooseMachine = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAllowUsersToChooseMachine, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Copies the set into a new array of exactly set.size() slots, in the set's iteration order.
       * For a HashSet, that order is not insertion order. An empty or null set stores null rather
       * than an empty array, so write later emits an empty set in both cases.
       */
      public void setSupportedDisplayProtocols(GlobalApplicationEntitlementBase dataObject, Set<String> container) {
         if (container != null && !container.isEmpty()) {
            // The array is sized before copying, so every slot is filled. The index i advances in
            // the for header together with the iterator.
            dataObject.supportedDisplayProtocols = new String[container.size()];
            int i = 0;

            for(Iterator iterator = container.iterator(); iterator.hasNext(); ++i) {
               String entry = (String)iterator.next();
               dataObject.supportedDisplayProtocols[i] = entry;
            }

         } else {
            dataObject.supportedDisplayProtocols = null;
         }
      }

      /**
       * Copies the list in order into a new array, and duplicates survive. An empty or null list
       * stores null, so once stored, an empty list cannot be told apart from no list.
       */
      public void setConnectionServerRestrictions(GlobalApplicationEntitlementBase dataObject, List<String> container) {
         if (container != null && !container.isEmpty()) {
            dataObject.connectionServerRestrictions = new String[container.size()];
            int i = 0;

            for(Iterator iterator = container.iterator(); iterator.hasNext(); ++i) {
               String entry = (String)iterator.next();
               dataObject.connectionServerRestrictions[i] = entry;
            }

         } else {
            dataObject.connectionServerRestrictions = null;
         }
      }

      /**
       * Same copy rule as the connection server list: order is kept, and an empty or null list is
       * stored as null.
       */
      public void setShortcutLocations(GlobalApplicationEntitlementBase dataObject, List<String> container) {
         if (container != null && !container.isEmpty()) {
            dataObject.shortcutLocations = new String[container.size()];
            int i = 0;

            for(Iterator iterator = container.iterator(); iterator.hasNext(); ++i) {
               String entry = (String)iterator.next();
               dataObject.shortcutLocations[i] = entry;
            }

         } else {
            dataObject.shortcutLocations = null;
         }
      }

      /**
       * Passes one qualified member name to its setter. readOnly is true when called from update
       * and false when called from read. With true, supportedDisplayProtocols and
       * allowUsersToChooseProtocol are refused and an unknown name raises a fault. With false,
       * every listed member may be set and unknown names are ignored. Example: update with
       * {"displayName": "Calc"} stores the name, while {"foo": 1} fails as an invalid member name.
       */
      public void setMember(GlobalApplicationEntitlementBase dataObject, String memberName, Object memberValue, boolean readOnly) {
         // A null name is rejected in both modes, before any comparison. read therefore also fails
         // if the DAL yields a null key.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameDisplayName)) {
            this.setDisplayName(dataObject, memberValue);
         } else if (memberName.equals(this.cNameAliasName)) {
            this.setAliasName(dataObject, memberValue);
         } else if (memberName.equals(this.cNameDescription)) {
            this.setDescription(dataObject, memberValue);
         } else if (memberName.equals(this.cNameScope)) {
            this.setScope(dataObject, memberValue);
         } else if (memberName.equals(this.cNameSessionDistributionPolicy)) {
            this.setSessionDistributionPolicy(dataObject, memberValue);
         } else if (memberName.equals(this.cNameFromHome)) {
            this.setFromHome(dataObject, memberValue);
         } else if (memberName.equals(this.cNameRequireHomeSite)) {
            this.setRequireHomeSite(dataObject, memberValue);
         } else if (memberName.equals(this.cNameMultipleSessionAutoClean)) {
            this.setMultipleSessionAutoClean(dataObject, memberValue);
         } else if (memberName.equals(this.cNameEnabled)) {
            this.setEnabled(dataObject, memberValue);
         } else if (memberName.equals(this.cNameSupportedDisplayProtocols)) {
            // The read-only check runs before the setter, so a refused member's value is never
            // type-checked.
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }

            this.setSupportedDisplayProtocols(dataObject, memberValue);
         } else if (memberName.equals(this.cNameDefaultDisplayProtocol)) {
            this.setDefaultDisplayProtocol(dataObject, memberValue);
         } else if (memberName.equals(this.cNameAllowUsersToChooseProtocol)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }

            this.setAllowUsersToChooseProtocol(dataObject, memberValue);
         } else if (memberName.equals(this.cNameEnableHTMLAccess)) {
            this.setEnableHTMLAccess(dataObject, memberValue);
         } else if (memberName.equals(this.cNameConnectionServerRestrictions)) {
            this.setConnectionServerRestrictions(dataObject, memberValue);
         } else if (memberName.equals(this.cNameEnablePreLaunch)) {
            this.setEnablePreLaunch(dataObject, memberValue);
         } else if (memberName.equals(this.cNameCategoryFolderName)) {
            this.setCategoryFolderName(dataObject, memberValue);
         } else if (memberName.equals(this.cNameClientRestrictions)) {
            this.setClientRestrictions(dataObject, memberValue);
         } else if (memberName.equals(this.cNameShortcutLocations)) {
            this.setShortcutLocations(dataObject, memberValue);
         } else if (memberName.equals(this.cNameMultiSessionMode)) {
            this.setMultiSessionMode(dataObject, memberValue);
         } else if (memberName.equals(this.cNameBackupGAE)) {
            this.setBackupGAE(dataObject, memberValue);
         } else if (memberName.equals(this.cNameGlobalAccessGroupId)) {
            this.setGlobalAccessGroupId(dataObject, memberValue);
         } else if (memberName.equals(this.cNameAppLaunchLimitEnabled)) {
            this.setAppLaunchLimitEnabled(dataObject, memberValue);
         } else if (memberName.equals(this.cNameAllowUsersToChooseMachine)) {
            this.setAllowUsersToChooseMachine(dataObject, memberValue);
         } else if (readOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }

      }

      /**
       * Applies each map entry through setMember in update mode, then validates the whole object
       * once. Entries are applied in the map's iteration order, directly on dataObject. If a later
       * entry or validate throws, the members already set stay changed. An empty map still
       * triggers validate, which fails if the object already holds an invalid value.
       */
      public void update(GlobalApplicationEntitlementBase dataObject, Map<String, Object> memberValues) {
         Iterator iterator = memberValues.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            // true marks an external change, so read-only members and unknown names are refused.
            this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }

         this.validate(dataObject);
      }

      public Class<GlobalApplicationEntitlementBase> getDataObjectClass() {
         return GlobalApplicationEntitlementBase.class;
      }

      public GlobalApplicationEntitlementBase create() {
         return new GlobalApplicationEntitlementBase();
      }

      /**
       * Loads an object from a DAL partial object. It asks the definition for the attribute
       * entries and feeds each one to setMember with readOnly false. Read-only members can
       * therefore be set here, and attributes this class does not know are skipped. Type checks
       * still apply: an entry of the wrong type raises an invalid-type fault. validate is not
       * called.
       */
      public void read(GlobalApplicationEntitlementBase dataObject, DALEntityDefinition dalDefinition, DALPartialObject dalObject) {
         Set<Entry<String, Object>> entrySet = (Set)dalDefinition.entrySet(dalObject);
         Iterator iterator = entrySet.iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            // false lets stored read-only values load and skips names that this class does not
            // own.
            this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes each member only when the DAL definition declares an attribute with that qualified
       * name, so one definition can cover any subset of members. Scalars are written as stored,
       * null included. The three array members are sent as the collections built by their getters,
       * so a null array is written as an empty set or list.
       */
      public void write(GlobalApplicationEntitlementBase dataObject, DALEntityDefinition dalDefinition, DALPartialObject dalObject) {
         // A null result from getAttrDefn means the definition has no such attribute, and the
         // member is left out of the partial object.
         if (dalDefinition.getAttrDefn(this.cNameDisplayName) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameDisplayName, dataObject.displayName);
         }

         if (dalDefinition.getAttrDefn(this.cNameAliasName) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameAliasName, dataObject.aliasName);
         }

         if (dalDefinition.getAttrDefn(this.cNameDescription) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameDescription, dataObject.description);
         }

         if (dalDefinition.getAttrDefn(this.cNameScope) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameScope, dataObject.scope);
         }

         if (dalDefinition.getAttrDefn(this.cNameSessionDistributionPolicy) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameSessionDistributionPolicy, dataObject.sessionDistributionPolicy);
         }

         if (dalDefinition.getAttrDefn(this.cNameFromHome) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameFromHome, dataObject.fromHome);
         }

         if (dalDefinition.getAttrDefn(this.cNameRequireHomeSite) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameRequireHomeSite, dataObject.requireHomeSite);
         }

         if (dalDefinition.getAttrDefn(this.cNameMultipleSessionAutoClean) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameMultipleSessionAutoClean, dataObject.multipleSessionAutoClean);
         }

         if (dalDefinition.getAttrDefn(this.cNameEnabled) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameEnabled, dataObject.enabled);
         }

         if (dalDefinition.getAttrDefn(this.cNameSupportedDisplayProtocols) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameSupportedDisplayProtocols, this.getSupportedDisplayProtocols(dataObject));
         }

         if (dalDefinition.getAttrDefn(this.cNameDefaultDisplayProtocol) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameDefaultDisplayProtocol, dataObject.defaultDisplayProtocol);
         }

         if (dalDefinition.getAttrDefn(this.cNameAllowUsersToChooseProtocol) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameAllowUsersToChooseProtocol, dataObject.allowUsersToChooseProtocol);
         }

         if (dalDefinition.getAttrDefn(this.cNameEnableHTMLAccess) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameEnableHTMLAccess, dataObject.enableHTMLAccess);
         }

         if (dalDefinition.getAttrDefn(this.cNameConnectionServerRestrictions) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameConnectionServerRestrictions, this.getConnectionServerRestrictions(dataObject));
         }

         if (dalDefinition.getAttrDefn(this.cNameEnablePreLaunch) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameEnablePreLaunch, dataObject.enablePreLaunch);
         }

         if (dalDefinition.getAttrDefn(this.cNameCategoryFolderName) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameCategoryFolderName, dataObject.categoryFolderName);
         }

         if (dalDefinition.getAttrDefn(this.cNameClientRestrictions) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameClientRestrictions, dataObject.clientRestrictions);
         }

         if (dalDefinition.getAttrDefn(this.cNameShortcutLocations) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameShortcutLocations, this.getShortcutLocations(dataObject));
         }

         if (dalDefinition.getAttrDefn(this.cNameMultiSessionMode) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameMultiSessionMode, dataObject.multiSessionMode);
         }

         if (dalDefinition.getAttrDefn(this.cNameBackupGAE) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameBackupGAE, dataObject.backupGAE);
         }

         if (dalDefinition.getAttrDefn(this.cNameGlobalAccessGroupId) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameGlobalAccessGroupId, dataObject.globalAccessGroupId);
         }

         if (dalDefinition.getAttrDefn(this.cNameAppLaunchLimitEnabled) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameAppLaunchLimitEnabled, dataObject.appLaunchLimitEnabled);
         }

         if (dalDefinition.getAttrDefn(this.cNameAllowUsersToChooseMachine) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameAllowUsersToChooseMachine, dataObject.allowUsersToChooseMachine);
         }

      }

      /**
       * Checks that a query value has the type the named member holds and returns it in the form
       * queries use. Strings and ids pass through after a cast, so null passes through as null.
       * The five required Booleans are unboxed, and the nullable Booleans are returned boxed.
       * Array members become a Set or List, and null gives an empty collection.
       */
      public Object checkForQuery(String memberName, Object memberValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameDisplayName)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException e) {
               // The explicit cast is the type check. A ClassCastException is turned into an
               // invalid-type fault naming the member.
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameAliasName)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameDescription)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameScope)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameSessionDistributionPolicy)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameFromHome)) {
            try {
               // Unboxes to boolean, and returning it as Object boxes it again, so a value
               // returned from this branch is never null.
               return ((Boolean)memberValue).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameRequireHomeSite)) {
            try {
               return ((Boolean)memberValue).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameMultipleSessionAutoClean)) {
            try {
               return ((Boolean)memberValue).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameEnabled)) {
            try {
               return ((Boolean)memberValue).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameSupportedDisplayProtocols)) {
            // A String[] value becomes a HashSet, so duplicate protocols collapse:
            // {"BLAST","BLAST"} yields a one-element set. Any other type, including a Set, fails
            // the cast and becomes an invalid-type fault.
            Set<String> container = new HashSet();
            if (memberValue == null) {
               return container;
            } else {
               try {
                  // The cast to String[] is what rejects other array and collection types, through
                  // the catch below.
                  String[] arrays = (String[])memberValue;
                  String[] elements = arrays;
                  int length = arrays.length;

                  for(int index = 0; index < length; ++index) {
                     String array = elements[index];
                     container.add(array);
                  }

                  return container;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.", new Object[0]);
               }
            }
         } else if (memberName.equals(this.cNameDefaultDisplayProtocol)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameAllowUsersToChooseProtocol)) {
            try {
               return ((Boolean)memberValue).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameEnableHTMLAccess)) {
            try {
               return (Boolean)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameConnectionServerRestrictions)) {
            // Becomes an ArrayList in array order. The cast requires String[], so a List value is
            // rejected here even though setMember accepts one.
            List<String> container = new ArrayList();
            if (memberValue == null) {
               return container;
            } else {
               try {
                  String[] arrays = (String[])memberValue;
                  String[] elements = arrays;
                  int length = arrays.length;

                  for(int index = 0; index < length; ++index) {
                     String array = elements[index];
                     container.add(array);
                  }

                  return container;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.", new Object[0]);
               }
            }
         } else if (memberName.equals(this.cNameEnablePreLaunch)) {
            try {
               return (Boolean)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameCategoryFolderName)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameClientRestrictions)) {
            try {
               return (Boolean)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameShortcutLocations)) {
            List<String> container = new ArrayList();
            if (memberValue == null) {
               return container;
            } else {
               try {
                  String[] arrays = (String[])memberValue;
                  String[] elements = arrays;
                  int length = arrays.length;

                  for(int index = 0; index < length; ++index) {
                     String array = elements[index];
                     container.add(array);
                  }

                  return container;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.", new Object[0]);
               }
            }
         } else if (memberName.equals(this.cNameMultiSessionMode)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameBackupGAE)) {
            try {
               return (GlobalApplicationEntitlementId)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalApplicationEntitlementId.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameGlobalAccessGroupId)) {
            try {
               return (GlobalAccessGroupId)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalAccessGroupId.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameAppLaunchLimitEnabled)) {
            try {
               return (Boolean)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameAllowUsersToChooseMachine)) {
            try {
               return (Boolean)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            // Unlike setMember, no readOnly flag applies here: every unknown name raises a fault.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Reports the declared Java type for each member name. Array members report their array
       * class, even though the getters and checkForQuery hand out collections. A null or unknown
       * name raises a fault.
       */
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameDisplayName)) {
            return String.class;
         } else if (memberName.equals(this.cNameAliasName)) {
            return String.class;
         } else if (memberName.equals(this.cNameDescription)) {
            return String.class;
         } else if (memberName.equals(this.cNameScope)) {
            return String.class;
         } else if (memberName.equals(this.cNameSessionDistributionPolicy)) {
            return String.class;
         } else if (memberName.equals(this.cNameFromHome)) {
            return Boolean.class;
         } else if (memberName.equals(this.cNameRequireHomeSite)) {
            return Boolean.class;
         } else if (memberName.equals(this.cNameMultipleSessionAutoClean)) {
            return Boolean.class;
         } else if (memberName.equals(this.cNameEnabled)) {
            return Boolean.class;
         } else if (memberName.equals(this.cNameSupportedDisplayProtocols)) {
            return String[].class;
         } else if (memberName.equals(this.cNameDefaultDisplayProtocol)) {
            return String.class;
         } else if (memberName.equals(this.cNameAllowUsersToChooseProtocol)) {
            return Boolean.class;
         } else if (memberName.equals(this.cNameEnableHTMLAccess)) {
            return Boolean.class;
         } else if (memberName.equals(this.cNameConnectionServerRestrictions)) {
            return String[].class;
         } else if (memberName.equals(this.cNameEnablePreLaunch)) {
            return Boolean.class;
         } else if (memberName.equals(this.cNameCategoryFolderName)) {
            return String.class;
         } else if (memberName.equals(this.cNameClientRestrictions)) {
            return Boolean.class;
         } else if (memberName.equals(this.cNameShortcutLocations)) {
            return String[].class;
         } else if (memberName.equals(this.cNameMultiSessionMode)) {
            return String.class;
         } else if (memberName.equals(this.cNameBackupGAE)) {
            return GlobalApplicationEntitlementId.class;
         } else if (memberName.equals(this.cNameGlobalAccessGroupId)) {
            return GlobalAccessGroupId.class;
         } else if (memberName.equals(this.cNameAppLaunchLimitEnabled)) {
            return Boolean.class;
         } else if (memberName.equals(this.cNameAllowUsersToChooseMachine)) {
            return Boolean.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Checks value ranges on the current object state. It does not check types, which the
       * setters already enforce. It throws on the first failing member, in the order of the checks
       * below.
       */
      public void validate(GlobalApplicationEntitlementBase dataObject) {
         // Pattern.matches must cover the whole string, so this accepts 1 to 64 characters.
         // Without the DOTALL flag, '.' does not match line terminators, so a name containing a
         // newline fails. The empty string also fails, unlike the optional members below.
         if (!Pattern.matches(".{1,64}", dataObject.displayName)) {
            throw FaultUtil.createInvalidArgument(this.cNameDisplayName, "Invalid value for member", new Object[0]);
         }

         // Optional string members follow one pattern: null and the empty string are accepted
         // outright, and only non-empty values are tested. Here a 65-character alias fails while
         // "" passes.
         if (dataObject.aliasName != null && !"".equals(dataObject.aliasName) && !Pattern.matches(".{1,64}", dataObject.aliasName)) {
            throw FaultUtil.createInvalidArgument(this.cNameAliasName, "Invalid value for member", new Object[0]);
         }

         // (?s) lets '.' match newlines, so multi-line descriptions of up to 1024 characters pass,
         // and 1025 characters fail.
         if (dataObject.description != null && !"".equals(dataObject.description) && !Pattern.matches("(?s).{1,1024}", dataObject.description)) {
            throw FaultUtil.createInvalidArgument(this.cNameDescription, "Invalid value for member", new Object[0]);
         }

         // Scope and session distribution policy must be accepted by the contains check of the
         // matching GlobalEntitlementConstants set. Null or empty skips the check.
         if (dataObject.scope != null && !"".equals(dataObject.scope) && !GlobalEntitlementConstants.Policy.contains(dataObject.scope)) {
            throw FaultUtil.createInvalidArgument(this.cNameScope, "Invalid value for member", new Object[0]);
         }

         if (dataObject.sessionDistributionPolicy != null && !"".equals(dataObject.sessionDistributionPolicy) && !GlobalEntitlementConstants.GlobalSessionDistributionPolicy.contains(dataObject.sessionDistributionPolicy)) {
            throw FaultUtil.createInvalidArgument(this.cNameSessionDistributionPolicy, "Invalid value for member", new Object[0]);
         }

         // Each element must be exactly "PCOIP" or "BLAST". A null element fails both equals calls
         // and is reported the same way. An empty array passes.
         int i;
         if (dataObject.supportedDisplayProtocols != null) {
            for(i = 0; i < dataObject.supportedDisplayProtocols.length; ++i) {
               if (!"PCOIP".equals(dataObject.supportedDisplayProtocols[i]) && !"BLAST".equals(dataObject.supportedDisplayProtocols[i])) {
                  // The fault names the failing position. Under an info prefix, the third element
                  // is reported as "base.supportedDisplayProtocols[2]".
                  throw FaultUtil.createInvalidArgument(this.cNameSupportedDisplayProtocols + "[" + i + "]", "Invalid value for member", new Object[0]);
               }
            }
         }

         // Null and "" are allowed. Otherwise the value must be one of the two protocol strings,
         // compared case-sensitively.
         if (dataObject.defaultDisplayProtocol != null && !"".equals(dataObject.defaultDisplayProtocol) && !"PCOIP".equals(dataObject.defaultDisplayProtocol) && !"BLAST".equals(dataObject.defaultDisplayProtocol)) {
            throw FaultUtil.createInvalidArgument(this.cNameDefaultDisplayProtocol, "Invalid value for member", new Object[0]);
         }

         // Windows-style folder path of up to four levels, reserved device names excluded, or "/"
         if (dataObject.categoryFolderName != null && !"".equals(dataObject.categoryFolderName) && !Pattern.matches("^(?i:(?!(?:CON|PRN|AUX|NUL|COM[1-9]|LPT[1-9])$)(?!(?:CON[\\\\].*|PRN[\\\\].*|AUX[\\\\].*|NUL[\\\\].*|COM[1-9][\\\\].*|LPT[1-9][\\\\].*)$)(?!(?:.*[\\\\]CON|.*[\\\\]PRN|.*[\\\\]AUX|.*[\\\\]NUL|.*[\\\\]COM[1-9]|.*[\\\\]LPT[1-9])$)(?!(?:.*[\\\\]CON[\\\\].*|.*[\\\\]PRN[\\\\].*|.*[\\\\]AUX[\\\\].*|.*[\\\\]NUL[\\\\].*|.*[\\\\]COM[1-9][\\\\].*|.*[\\\\]LPT[1-9][\\\\].*)$))([^\\\"#$%&'()*+,.\\\\\\/:;<=>?@^`{|}~]{1,64}\\\\){0,3}([^\\\"#$%&'()*+,.\\\\\\/:;<=>?@^`{|}~]{1,64})$|^/$", dataObject.categoryFolderName)) {
            // Reached when a non-empty folder name fails the pattern. The pattern allows up to
            // three segments that each end in a backslash, plus a final segment. Each segment has
            // 1 to 64 characters, with no dot, slash, backslash or other listed punctuation, so
            // "Tools\Editors" passes and five segments fail. Case-insensitive lookaheads reject a
            // reserved device name as the whole path or any segment, so "tools\con" fails. A lone
            // "/" matches a separate alternative.
            throw FaultUtil.createInvalidArgument(this.cNameCategoryFolderName, "Invalid value for member", new Object[0]);
         }

         // Checked against GlobalEntitlementConstants.MultiSessionMode, with the same rule as
         // scope: null or empty skips the check.
         if (dataObject.multiSessionMode != null && !"".equals(dataObject.multiSessionMode) && !GlobalEntitlementConstants.MultiSessionMode.contains(dataObject.multiSessionMode)) {
            throw FaultUtil.createInvalidArgument(this.cNameMultiSessionMode, "Invalid value for member", new Object[0]);
         }

      }

      /**
       * Lists one MODIFY change for each compared member whose values differ, in the order of the
       * statements below. Old and new values are rendered by DiffUtil.objectToString. The three
       * array members are not compared, so changing only supportedDisplayProtocols,
       * connectionServerRestrictions or shortcutLocations yields an empty list.
       */
      public List<ChangeDescription> diff(GlobalApplicationEntitlementBase o1, GlobalApplicationEntitlementBase o2) {
         List<ChangeDescription> changes = new ArrayList();
         // The ternaries let either object be null. Its members are then read as null and compared
         // that way.
         String f1 = o1 == null ? null : o1.displayName;
         String f2 = o2 == null ? null : o2.displayName;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameDisplayName, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         f1 = o1 == null ? null : o1.aliasName;
         f2 = o2 == null ? null : o2.aliasName;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameAliasName, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         f1 = o1 == null ? null : o1.description;
         f2 = o2 == null ? null : o2.description;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameDescription, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         f1 = o1 == null ? null : o1.scope;
         f2 = o2 == null ? null : o2.scope;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameScope, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         f1 = o1 == null ? null : o1.sessionDistributionPolicy;
         f2 = o2 == null ? null : o2.sessionDistributionPolicy;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameSessionDistributionPolicy, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         // The Boolean comparisons reuse f12 and f22 for the rest of the method, just as the
         // String members reuse f1 and f2.
         Boolean f12 = o1 == null ? null : o1.fromHome;
         Boolean f22 = o2 == null ? null : o2.fromHome;
         if (!DiffUtil.equals(f12, f22)) {
            changes.add(new ChangeDescription(this.cNameFromHome, ChangeType.MODIFY, DiffUtil.objectToString(f12), DiffUtil.objectToString(f22)));
         }

         f12 = o1 == null ? null : o1.requireHomeSite;
         f22 = o2 == null ? null : o2.requireHomeSite;
         if (!DiffUtil.equals(f12, f22)) {
            changes.add(new ChangeDescription(this.cNameRequireHomeSite, ChangeType.MODIFY, DiffUtil.objectToString(f12), DiffUtil.objectToString(f22)));
         }

         f12 = o1 == null ? null : o1.multipleSessionAutoClean;
         f22 = o2 == null ? null : o2.multipleSessionAutoClean;
         if (!DiffUtil.equals(f12, f22)) {
            changes.add(new ChangeDescription(this.cNameMultipleSessionAutoClean, ChangeType.MODIFY, DiffUtil.objectToString(f12), DiffUtil.objectToString(f22)));
         }

         f12 = o1 == null ? null : o1.enabled;
         f22 = o2 == null ? null : o2.enabled;
         if (!DiffUtil.equals(f12, f22)) {
            changes.add(new ChangeDescription(this.cNameEnabled, ChangeType.MODIFY, DiffUtil.objectToString(f12), DiffUtil.objectToString(f22)));
         }

         f1 = o1 == null ? null : o1.defaultDisplayProtocol;
         f2 = o2 == null ? null : o2.defaultDisplayProtocol;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameDefaultDisplayProtocol, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         f12 = o1 == null ? null : o1.allowUsersToChooseProtocol;
         f22 = o2 == null ? null : o2.allowUsersToChooseProtocol;
         if (!DiffUtil.equals(f12, f22)) {
            changes.add(new ChangeDescription(this.cNameAllowUsersToChooseProtocol, ChangeType.MODIFY, DiffUtil.objectToString(f12), DiffUtil.objectToString(f22)));
         }

         f12 = o1 == null ? null : o1.enableHTMLAccess;
         f22 = o2 == null ? null : o2.enableHTMLAccess;
         if (!DiffUtil.equals(f12, f22)) {
            changes.add(new ChangeDescription(this.cNameEnableHTMLAccess, ChangeType.MODIFY, DiffUtil.objectToString(f12), DiffUtil.objectToString(f22)));
         }

         f12 = o1 == null ? null : o1.enablePreLaunch;
         f22 = o2 == null ? null : o2.enablePreLaunch;
         if (!DiffUtil.equals(f12, f22)) {
            changes.add(new ChangeDescription(this.cNameEnablePreLaunch, ChangeType.MODIFY, DiffUtil.objectToString(f12), DiffUtil.objectToString(f22)));
         }

         f1 = o1 == null ? null : o1.categoryFolderName;
         f2 = o2 == null ? null : o2.categoryFolderName;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameCategoryFolderName, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         f12 = o1 == null ? null : o1.clientRestrictions;
         f22 = o2 == null ? null : o2.clientRestrictions;
         if (!DiffUtil.equals(f12, f22)) {
            changes.add(new ChangeDescription(this.cNameClientRestrictions, ChangeType.MODIFY, DiffUtil.objectToString(f12), DiffUtil.objectToString(f22)));
         }

         f1 = o1 == null ? null : o1.multiSessionMode;
         f2 = o2 == null ? null : o2.multiSessionMode;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameMultiSessionMode, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         GlobalApplicationEntitlementId f13 = o1 == null ? null : o1.backupGAE;
         GlobalApplicationEntitlementId f23 = o2 == null ? null : o2.backupGAE;
         if (!DiffUtil.equals(f13, f23)) {
            changes.add(new ChangeDescription(this.cNameBackupGAE, ChangeType.MODIFY, DiffUtil.objectToString(f13), DiffUtil.objectToString(f23)));
         }

         GlobalAccessGroupId f14 = o1 == null ? null : o1.globalAccessGroupId;
         GlobalAccessGroupId f24 = o2 == null ? null : o2.globalAccessGroupId;
         if (!DiffUtil.equals(f14, f24)) {
            changes.add(new ChangeDescription(this.cNameGlobalAccessGroupId, ChangeType.MODIFY, DiffUtil.objectToString(f14), DiffUtil.objectToString(f24)));
         }

         f12 = o1 == null ? null : o1.appLaunchLimitEnabled;
         f22 = o2 == null ? null : o2.appLaunchLimitEnabled;
         if (!DiffUtil.equals(f12, f22)) {
            changes.add(new ChangeDescription(this.cNameAppLaunchLimitEnabled, ChangeType.MODIFY, DiffUtil.objectToString(f12), DiffUtil.objectToString(f22)));
         }

         f12 = o1 == null ? null : o1.allowUsersToChooseMachine;
         f22 = o2 == null ? null : o2.allowUsersToChooseMachine;
         if (!DiffUtil.equals(f12, f22)) {
            changes.add(new ChangeDescription(this.cNameAllowUsersToChooseMachine, ChangeType.MODIFY, DiffUtil.objectToString(f12), DiffUtil.objectToString(f22)));
         }

         return changes;
      }
   }

   /**
    * Handles the executable details of an entitlement: path, publisher and version, all optional
    * strings. It has no read-only members and no validation rules. update therefore accepts any
    * string or null for the three known names, and rejects only unknown names and wrong types.
    */
   public static class GlobalApplicationEntitlementExecutionDataUtil implements ServerUtil<GlobalApplicationEntitlementExecutionData> {
      private final String prefix;
      private final String cNameExecutablePath;
      private final String cNamePublisher;
      private final String cNameVersion;

      public GlobalApplicationEntitlementExecutionDataUtil() {
         this((String)null);
      }

      /**
       * Same prefix scheme as the base utility. Inside an info utility the parent is
       * "executionData", which gives keys such as "executionData.publisher".
       */
      public GlobalApplicationEntitlementExecutionDataUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }

         this.cNameExecutablePath = this.prefix + "executablePath";
         this.cNamePublisher = this.prefix + "publisher";
         this.cNameVersion = this.prefix + "version";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * All three setters accept null to clear the member and store any other String as given.
       */
      public void setExecutablePath(GlobalApplicationEntitlementExecutionData dataObject, Object value) {
         if (value == null) {
            dataObject.executablePath = null;
         } else if (value instanceof String) {
            dataObject.executablePath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameExecutablePath, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setPublisher(GlobalApplicationEntitlementExecutionData dataObject, Object value) {
         if (value == null) {
            dataObject.publisher = null;
         } else if (value instanceof String) {
            dataObject.publisher = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNamePublisher, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setVersion(GlobalApplicationEntitlementExecutionData dataObject, Object value) {
         if (value == null) {
            dataObject.version = null;
         } else if (value instanceof String) {
            dataObject.version = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameVersion, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * readOnly matters only for unknown names: update raises a fault, and read silently ignores
       * the name. All three known members are writable in both modes.
       */
      public void setMember(GlobalApplicationEntitlementExecutionData dataObject, String memberName, Object memberValue, boolean readOnly) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameExecutablePath)) {
            this.setExecutablePath(dataObject, memberValue);
         } else if (memberName.equals(this.cNamePublisher)) {
            this.setPublisher(dataObject, memberValue);
         } else if (memberName.equals(this.cNameVersion)) {
            this.setVersion(dataObject, memberValue);
         } else if (readOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }

      }

      /**
       * Applies every entry, then calls validate, which has no checks for this type. The only
       * failures come from setMember.
       */
      public void update(GlobalApplicationEntitlementExecutionData dataObject, Map<String, Object> memberValues) {
         Iterator iterator = memberValues.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }

         this.validate(dataObject);
      }

      public Class<GlobalApplicationEntitlementExecutionData> getDataObjectClass() {
         return GlobalApplicationEntitlementExecutionData.class;
      }

      public GlobalApplicationEntitlementExecutionData create() {
         return new GlobalApplicationEntitlementExecutionData();
      }

      /**
       * Feeds every DAL attribute entry through setMember in read mode, so attributes outside this
       * type's three names are skipped.
       */
      public void read(GlobalApplicationEntitlementExecutionData dataObject, DALEntityDefinition dalDefinition, DALPartialObject dalObject) {
         Set<Entry<String, Object>> entrySet = (Set)dalDefinition.entrySet(dalObject);
         Iterator iterator = entrySet.iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes each of the three strings, null included, when the DAL definition declares its
       * qualified name.
       */
      public void write(GlobalApplicationEntitlementExecutionData dataObject, DALEntityDefinition dalDefinition, DALPartialObject dalObject) {
         if (dalDefinition.getAttrDefn(this.cNameExecutablePath) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameExecutablePath, dataObject.executablePath);
         }

         if (dalDefinition.getAttrDefn(this.cNamePublisher) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNamePublisher, dataObject.publisher);
         }

         if (dalDefinition.getAttrDefn(this.cNameVersion) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameVersion, dataObject.version);
         }

      }

      /**
       * Casts query values to String. Null passes through, any other type becomes an invalid-type
       * fault, and an unknown name raises a fault.
       */
      public Object checkForQuery(String memberName, Object memberValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameExecutablePath)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNamePublisher)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameVersion)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameExecutablePath)) {
            return String.class;
         } else if (memberName.equals(this.cNamePublisher)) {
            return String.class;
         } else if (memberName.equals(this.cNameVersion)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Has no checks, so neither update nor the info utility's validate can fail on execution
       * data values.
       */
      public void validate(GlobalApplicationEntitlementExecutionData dataObject) {
      }

      /**
       * Compares the three strings in order (executablePath, publisher, version), producing at
       * most three MODIFY entries.
       */
      public List<ChangeDescription> diff(GlobalApplicationEntitlementExecutionData o1, GlobalApplicationEntitlementExecutionData o2) {
         List<ChangeDescription> changes = new ArrayList();
         String f1 = o1 == null ? null : o1.executablePath;
         String f2 = o2 == null ? null : o2.executablePath;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameExecutablePath, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         f1 = o1 == null ? null : o1.publisher;
         f2 = o2 == null ? null : o2.publisher;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNamePublisher, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         f1 = o1 == null ? null : o1.version;
         f2 = o2 == null ? null : o2.version;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameVersion, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         return changes;
      }
   }

   /**
    * Handles the computed counters and member pod list of an entitlement. Every member is
    * read-only: update refuses all of them. They get values only through read from the DAL or
    * direct calls to the typed setters.
    */
   public static class GlobalApplicationEntitlementDataUtil implements ServerUtil<GlobalApplicationEntitlementData> {
      private final String prefix;
      private final String cNameLocalApplicationCount;
      private final String cNameRemoteApplicationCount;
      private final String cNameUserCount;
      private final String cNameUserGroupCount;
      private final String cNameUserGroupSiteOverrideCount;
      private final String cNameMemberPods;

      public GlobalApplicationEntitlementDataUtil() {
         this((String)null);
      }

      /**
       * Inside an info utility the parent is "data", so keys look like "data.userCount".
       */
      public GlobalApplicationEntitlementDataUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }

         this.cNameLocalApplicationCount = this.prefix + "localApplicationCount";
         this.cNameRemoteApplicationCount = this.prefix + "remoteApplicationCount";
         this.cNameUserCount = this.prefix + "userCount";
         this.cNameUserGroupCount = this.prefix + "userGroupCount";
         this.cNameUserGroupSiteOverrideCount = this.prefix + "userGroupSiteOverrideCount";
         this.cNameMemberPods = this.prefix + "memberPods";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Copies memberPods into a new ArrayList in array order. Null yields an empty list, which is
       * what write sends when the pod list is absent.
       */
      public List<PodId> getMemberPods(GlobalApplicationEntitlementData dataObject) {
         List<PodId> container = new ArrayList();
         if (dataObject.memberPods == null) {
            return container;
         } else {
            PodId[] elements = dataObject.memberPods;
            int length = elements.length;

            for(int index = 0; index < length; ++index) {
               PodId element = elements[index];
               container.add(element);
            }

            return container;
         }
      }

      /**
       * Counters reject null and accept only Integer. A Long or Short with the same value raises
       * an invalid-type fault, because instanceof does no numeric widening.
       */
      public void setLocalApplicationCount(GlobalApplicationEntitlementData dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameLocalApplicationCount, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Integer) {
            dataObject.localApplicationCount = (Integer)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameLocalApplicationCount, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setRemoteApplicationCount(GlobalApplicationEntitlementData dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameRemoteApplicationCount, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Integer) {
            dataObject.remoteApplicationCount = (Integer)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameRemoteApplicationCount, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setUserCount(GlobalApplicationEntitlementData dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUserCount, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Integer) {
            dataObject.userCount = (Integer)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUserCount, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setUserGroupCount(GlobalApplicationEntitlementData dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUserGroupCount, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Integer) {
            dataObject.userGroupCount = (Integer)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUserGroupCount, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setUserGroupSiteOverrideCount(GlobalApplicationEntitlementData dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUserGroupSiteOverrideCount, "A null value is invalid.", new Object[0]);
         } else if (value instanceof Integer) {
            dataObject.userGroupSiteOverrideCount = (Integer)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUserGroupSiteOverrideCount, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Accepts a List, copied by the typed overload; a PodId[], stored as given; or null, which
       * clears the member.
       */
      public void setMemberPods(GlobalApplicationEntitlementData dataObject, Object value) {
         if (value == null) {
            dataObject.memberPods = null;
         } else if (value instanceof List) {
            this.setMemberPods(dataObject, (List)value);
         } else if (value instanceof PodId[]) {
            dataObject.memberPods = (PodId[])value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMemberPods, PodId[].class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Copies the list in order into an array of exactly the list's size. An empty or null list
       * stores null.
       */
      public void setMemberPods(GlobalApplicationEntitlementData dataObject, List<PodId> container) {
         if (container != null && !container.isEmpty()) {
            dataObject.memberPods = new PodId[container.size()];
            int i = 0;

            for(Iterator iterator = container.iterator(); iterator.hasNext(); ++i) {
               PodId entry = (PodId)iterator.next();
               dataObject.memberPods[i] = entry;
            }

         } else {
            dataObject.memberPods = null;
         }
      }

      /**
       * Every known member is read-only, so with readOnly true, any name, known or not, raises a
       * fault. In read mode, known names are set and unknown ones are ignored. The read-only test
       * runs before the setter, so a refused member's value is never type-checked.
       */
      public void setMember(GlobalApplicationEntitlementData dataObject, String memberName, Object memberValue, boolean readOnly) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameLocalApplicationCount)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setLocalApplicationCount(dataObject, memberValue);
            }
         } else if (memberName.equals(this.cNameRemoteApplicationCount)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setRemoteApplicationCount(dataObject, memberValue);
            }
         } else if (memberName.equals(this.cNameUserCount)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setUserCount(dataObject, memberValue);
            }
         } else if (memberName.equals(this.cNameUserGroupCount)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setUserGroupCount(dataObject, memberValue);
            }
         } else if (memberName.equals(this.cNameUserGroupSiteOverrideCount)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setUserGroupSiteOverrideCount(dataObject, memberValue);
            }
         } else if (memberName.equals(this.cNameMemberPods)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setMemberPods(dataObject, memberValue);
            }
         } else if (readOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * setMember refuses every name in update mode, so this succeeds only for an empty map. In
       * that case it just runs the empty validate.
       */
      public void update(GlobalApplicationEntitlementData dataObject, Map<String, Object> memberValues) {
         Iterator iterator = memberValues.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }

         this.validate(dataObject);
      }

      public Class<GlobalApplicationEntitlementData> getDataObjectClass() {
         return GlobalApplicationEntitlementData.class;
      }

      public GlobalApplicationEntitlementData create() {
         return new GlobalApplicationEntitlementData();
      }

      /**
       * This read path is how the counters normally get their values. Each DAL entry reaches its
       * setter, and a null counter is rejected as an invalid argument.
       */
      public void read(GlobalApplicationEntitlementData dataObject, DALEntityDefinition dalDefinition, DALPartialObject dalObject) {
         Set<Entry<String, Object>> entrySet = (Set)dalDefinition.entrySet(dalObject);
         Iterator iterator = entrySet.iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes the five counters as stored and memberPods as a list. Each attribute is written
       * only when the DAL definition has it.
       */
      public void write(GlobalApplicationEntitlementData dataObject, DALEntityDefinition dalDefinition, DALPartialObject dalObject) {
         if (dalDefinition.getAttrDefn(this.cNameLocalApplicationCount) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameLocalApplicationCount, dataObject.localApplicationCount);
         }

         if (dalDefinition.getAttrDefn(this.cNameRemoteApplicationCount) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameRemoteApplicationCount, dataObject.remoteApplicationCount);
         }

         if (dalDefinition.getAttrDefn(this.cNameUserCount) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameUserCount, dataObject.userCount);
         }

         if (dalDefinition.getAttrDefn(this.cNameUserGroupCount) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameUserGroupCount, dataObject.userGroupCount);
         }

         if (dalDefinition.getAttrDefn(this.cNameUserGroupSiteOverrideCount) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameUserGroupSiteOverrideCount, dataObject.userGroupSiteOverrideCount);
         }

         if (dalDefinition.getAttrDefn(this.cNameMemberPods) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameMemberPods, this.getMemberPods(dataObject));
         }

      }

      /**
       * Counter values must be Integer; they are unboxed and then boxed again on return.
       * memberPods must be a PodId[] and comes back as an ArrayList, with null giving an empty
       * list.
       */
      public Object checkForQuery(String memberName, Object memberValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameLocalApplicationCount)) {
            try {
               return ((Integer)memberValue).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameRemoteApplicationCount)) {
            try {
               return ((Integer)memberValue).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameUserCount)) {
            try {
               return ((Integer)memberValue).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameUserGroupCount)) {
            try {
               return ((Integer)memberValue).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameUserGroupSiteOverrideCount)) {
            try {
               return ((Integer)memberValue).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameMemberPods)) {
            List<PodId> container = new ArrayList();
            if (memberValue == null) {
               return container;
            } else {
               try {
                  PodId[] arrays = (PodId[])memberValue;
                  PodId[] elements = arrays;
                  int length = arrays.length;

                  for(int index = 0; index < length; ++index) {
                     PodId array = elements[index];
                     container.add(array);
                  }

                  return container;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, PodId[].class, "Invalid argument type for this member.", new Object[0]);
               }
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Counters report Integer, and memberPods reports PodId[], the array type setMember stores,
       * not the List that the getter returns.
       */
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameLocalApplicationCount)) {
            return Integer.class;
         } else if (memberName.equals(this.cNameRemoteApplicationCount)) {
            return Integer.class;
         } else if (memberName.equals(this.cNameUserCount)) {
            return Integer.class;
         } else if (memberName.equals(this.cNameUserGroupCount)) {
            return Integer.class;
         } else if (memberName.equals(this.cNameUserGroupSiteOverrideCount)) {
            return Integer.class;
         } else if (memberName.equals(this.cNameMemberPods)) {
            return PodId[].class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      public void validate(GlobalApplicationEntitlementData dataObject) {
      }

      /**
       * Reports MODIFY entries for the five counters in order. memberPods is not compared, so
       * differing pod lists produce no entry.
       */
      public List<ChangeDescription> diff(GlobalApplicationEntitlementData o1, GlobalApplicationEntitlementData o2) {
         List<ChangeDescription> changes = new ArrayList();
         Integer f1 = o1 == null ? null : o1.localApplicationCount;
         Integer f2 = o2 == null ? null : o2.localApplicationCount;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameLocalApplicationCount, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         f1 = o1 == null ? null : o1.remoteApplicationCount;
         f2 = o2 == null ? null : o2.remoteApplicationCount;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameRemoteApplicationCount, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         f1 = o1 == null ? null : o1.userCount;
         f2 = o2 == null ? null : o2.userCount;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameUserCount, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         f1 = o1 == null ? null : o1.userGroupCount;
         f2 = o2 == null ? null : o2.userGroupCount;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameUserGroupCount, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         f1 = o1 == null ? null : o1.userGroupSiteOverrideCount;
         f2 = o2 == null ? null : o2.userGroupSiteOverrideCount;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameUserGroupSiteOverrideCount, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         return changes;
      }
   }

   /**
    * Handles the full entitlement record: its id, the three nested parts, and the icon,
    * primary-entitlement and reference members. Names for nested parts are passed by prefix to the
    * child utilities. One flat DAL definition with keys such as "base.displayName" and
    * "data.userCount" therefore covers the whole object.
    */
   public static class GlobalApplicationEntitlementInfoUtil implements ServerUtil<GlobalApplicationEntitlementInfo> {
      private final String prefix;
      private final String cNameId;
      private final String cNameBase;
      private final String cNameData;
      private final String cNameExecutionData;
      private final String cNameIcons;
      private final String cNamePrimaryGAE;
      private final String cNameRefId;
      /**
       * Child utilities built in the constructor with this instance's member names as their
       * parents. Their prefixes decide which names setMember, checkForQuery and getClass pass
       * down.
       */
      private final GlobalApplicationEntitlementBaseUtil baseUtil;
      private final GlobalApplicationEntitlementDataUtil dataUtil;
      private final GlobalApplicationEntitlementExecutionDataUtil executionDataUtil;

      public GlobalApplicationEntitlementInfoUtil() {
         this((String)null);
      }

      /**
       * Each child is created right after its own member name and takes that name as its parent.
       * With no parent, cNameBase is "base" and baseUtil's prefix is "base.". With parent "x", the
       * keys nest further, as in "x.base.displayName".
       */
      public GlobalApplicationEntitlementInfoUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }

         this.cNameId = this.prefix + "id";
         this.cNameBase = this.prefix + "base";
         this.baseUtil = new GlobalApplicationEntitlementBaseUtil(this.cNameBase);
         this.cNameData = this.prefix + "data";
         this.dataUtil = new GlobalApplicationEntitlementDataUtil(this.cNameData);
         this.cNameExecutionData = this.prefix + "executionData";
         this.executionDataUtil = new GlobalApplicationEntitlementExecutionDataUtil(this.cNameExecutionData);
         this.cNameIcons = this.prefix + "icons";
         this.cNamePrimaryGAE = this.prefix + "primaryGAE";
         this.cNameRefId = this.prefix + "refId";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Turns the icon id array into a HashSet, collapsing duplicate ids. A null array yields an
       * empty set.
       */
      public Set<ApplicationIconId> getIcons(GlobalApplicationEntitlementInfo dataObject) {
         Set<ApplicationIconId> container = new HashSet();
         if (dataObject.icons == null) {
            return container;
         } else {
            ApplicationIconId[] elements = dataObject.icons;
            int length = elements.length;

            for(int index = 0; index < length; ++index) {
               ApplicationIconId element = elements[index];
               container.add(element);
            }

            return container;
         }
      }

      /**
       * id rejects null. setMember calls this only when readOnly is false, as read does, so update
       * can never change the id.
       */
      public void setId(GlobalApplicationEntitlementInfo dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.", new Object[0]);
         } else if (value instanceof GlobalApplicationEntitlementId) {
            dataObject.id = (GlobalApplicationEntitlementId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, GlobalApplicationEntitlementId.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole base object. The new object is stored as given and is not validated
       * here.
       */
      public void setBase(GlobalApplicationEntitlementInfo dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameBase, "A null value is invalid.", new Object[0]);
         } else if (value instanceof GlobalApplicationEntitlementBase) {
            dataObject.base = (GlobalApplicationEntitlementBase)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameBase, GlobalApplicationEntitlementBase.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setData(GlobalApplicationEntitlementInfo dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameData, "A null value is invalid.", new Object[0]);
         } else if (value instanceof GlobalApplicationEntitlementData) {
            dataObject.data = (GlobalApplicationEntitlementData)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameData, GlobalApplicationEntitlementData.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setExecutionData(GlobalApplicationEntitlementInfo dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameExecutionData, "A null value is invalid.", new Object[0]);
         } else if (value instanceof GlobalApplicationEntitlementExecutionData) {
            dataObject.executionData = (GlobalApplicationEntitlementExecutionData)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameExecutionData, GlobalApplicationEntitlementExecutionData.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Accepts a Set, copied by the typed overload; an ApplicationIconId[], stored as given; or
       * null. A List is rejected because only Set is tested.
       */
      public void setIcons(GlobalApplicationEntitlementInfo dataObject, Object value) {
         if (value == null) {
            dataObject.icons = null;
         } else if (value instanceof Set) {
            this.setIcons(dataObject, (Set)value);
         } else if (value instanceof ApplicationIconId[]) {
            dataObject.icons = (ApplicationIconId[])value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameIcons, ApplicationIconId[].class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setPrimaryGAE(GlobalApplicationEntitlementInfo dataObject, Object value) {
         if (value == null) {
            dataObject.primaryGAE = null;
         } else if (value instanceof GlobalApplicationEntitlementId) {
            dataObject.primaryGAE = (GlobalApplicationEntitlementId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNamePrimaryGAE, GlobalApplicationEntitlementId.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setRefId(GlobalApplicationEntitlementInfo dataObject, Object value) {
         if (value == null) {
            dataObject.refId = null;
         } else if (value instanceof String) {
            dataObject.refId = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameRefId, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Copies the set into an array in iteration order. An empty or null set stores null.
       */
      public void setIcons(GlobalApplicationEntitlementInfo dataObject, Set<ApplicationIconId> container) {
         if (container != null && !container.isEmpty()) {
            dataObject.icons = new ApplicationIconId[container.size()];
            int i = 0;

            for(Iterator iterator = container.iterator(); iterator.hasNext(); ++i) {
               ApplicationIconId entry = (ApplicationIconId)iterator.next();
               dataObject.icons[i] = entry;
            }

         } else {
            dataObject.icons = null;
         }
      }

      /**
       * Checks each exact member name before the matching prefix, so "base" sets the whole object
       * while "base.scope" goes to baseUtil. In update mode, the id, icons, primaryGAE, refId and
       * the whole base or data objects are refused, and so is every data.* name. base.* and
       * executionData.* names are passed down with the flag, so each child applies its own rules.
       */
      public void setMember(GlobalApplicationEntitlementInfo dataObject, String memberName, Object memberValue, boolean readOnly) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameId)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setId(dataObject, memberValue);
            }
         } else if (memberName.equals(this.cNameBase)) {
            if (readOnly) {
               // A whole base object cannot be swapped in update mode, though its individual
               // fields can be changed through base.* names.
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.", new Object[0]);
            } else {
               this.setBase(dataObject, memberValue);
            }
         } else if (memberName.startsWith(this.baseUtil.getPrefix())) {
            if (dataObject.base == null) {
               dataObject.base = new GlobalApplicationEntitlementBase();
            }

            // The readOnly flag passes through unchanged, so base's own read-only members and
            // unknown-name rule apply.
            this.baseUtil.setMember(dataObject.base, memberName, memberValue, readOnly);
         } else if (memberName.equals(this.cNameData)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setData(dataObject, memberValue);
            }
         } else if (memberName.startsWith(this.dataUtil.getPrefix())) {
            // The read-only test comes before the lazy creation, so a refused data.* update leaves
            // data untouched.
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            } else {
               if (dataObject.data == null) {
                  dataObject.data = new GlobalApplicationEntitlementData();
               }

               // readOnly is always false here because the true case threw above, so the child
               // sets any known data member.
               this.dataUtil.setMember(dataObject.data, memberName, memberValue, readOnly);
            }
         } else if (memberName.equals(this.cNameExecutionData)) {
            // executionData has no read-only check, so update may replace the whole execution data
            // object, unlike base and data.
            this.setExecutionData(dataObject, memberValue);
         } else if (memberName.startsWith(this.executionDataUtil.getPrefix())) {
            if (dataObject.executionData == null) {
               dataObject.executionData = new GlobalApplicationEntitlementExecutionData();
            }

            // In update mode the child raises a fault only for names it does not know, since
            // execution data has no read-only members.
            this.executionDataUtil.setMember(dataObject.executionData, memberName, memberValue, readOnly);
         } else if (memberName.equals(this.cNameIcons)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setIcons(dataObject, memberValue);
            }
         } else if (memberName.equals(this.cNamePrimaryGAE)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setPrimaryGAE(dataObject, memberValue);
            }
         } else if (memberName.equals(this.cNameRefId)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            } else {
               this.setRefId(dataObject, memberValue);
            }
         } else if (readOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Applies entries in map order through setMember in update mode, then validates each nested
       * part that is present. As with the other utilities, entries applied before a failure stay
       * on the object.
       */
      public void update(GlobalApplicationEntitlementInfo dataObject, Map<String, Object> memberValues) {
         Iterator iterator = memberValues.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }

         this.validate(dataObject);
      }

      public Class<GlobalApplicationEntitlementInfo> getDataObjectClass() {
         return GlobalApplicationEntitlementInfo.class;
      }

      public GlobalApplicationEntitlementInfo create() {
         return new GlobalApplicationEntitlementInfo();
      }

      /**
       * Every DAL entry goes through setMember in read mode, which creates base, data and
       * executionData the first time their prefixes appear. No validation follows.
       */
      public void read(GlobalApplicationEntitlementInfo dataObject, DALEntityDefinition dalDefinition, DALPartialObject dalObject) {
         Set<Entry<String, Object>> entrySet = (Set)dalDefinition.entrySet(dalObject);
         Iterator iterator = entrySet.iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Delegates the nested parts to the child utilities against the same DAL definition, and
       * each child writes only the qualified names it finds declared. Null parts are skipped
       * entirely. Icons are written as a set, and null icons as an empty set. The id member is not
       * written here.
       */
      public void write(GlobalApplicationEntitlementInfo dataObject, DALEntityDefinition dalDefinition, DALPartialObject dalObject) {
         if (dataObject.base != null) {
            this.baseUtil.write(dataObject.base, dalDefinition, dalObject);
         }

         if (dataObject.data != null) {
            this.dataUtil.write(dataObject.data, dalDefinition, dalObject);
         }

         if (dataObject.executionData != null) {
            this.executionDataUtil.write(dataObject.executionData, dalDefinition, dalObject);
         }

         if (dalDefinition.getAttrDefn(this.cNameIcons) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameIcons, this.getIcons(dataObject));
         }

         if (dalDefinition.getAttrDefn(this.cNamePrimaryGAE) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNamePrimaryGAE, dataObject.primaryGAE);
         }

         if (dalDefinition.getAttrDefn(this.cNameRefId) != null) {
            dalDefinition.setInPartialObject(dalObject, this.cNameRefId, dataObject.refId);
         }

      }

      /**
       * Sends query checks to the same places as setMember. Whole nested objects cannot be queried
       * and raise a fault, while "base.*", "data.*" and "executionData.*" names go to the child's
       * checkForQuery. Icon values must be an ApplicationIconId[] and come back as a HashSet.
       */
      public Object checkForQuery(String memberName, Object memberValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameId)) {
            try {
               return (GlobalApplicationEntitlementId)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalApplicationEntitlementId.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameBase)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]);
         } else if (memberName.startsWith(this.baseUtil.getPrefix())) {
            // The child checks the full qualified name, so "base.enabled" with a String value
            // becomes an invalid-type fault raised by baseUtil.
            return this.baseUtil.checkForQuery(memberName, memberValue);
         } else if (memberName.equals(this.cNameData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]);
         } else if (memberName.startsWith(this.dataUtil.getPrefix())) {
            return this.dataUtil.checkForQuery(memberName, memberValue);
         } else if (memberName.equals(this.cNameExecutionData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]);
         } else if (memberName.startsWith(this.executionDataUtil.getPrefix())) {
            return this.executionDataUtil.checkForQuery(memberName, memberValue);
         } else if (memberName.equals(this.cNameIcons)) {
            Set<ApplicationIconId> container = new HashSet();
            if (memberValue == null) {
               return container;
            } else {
               try {
                  ApplicationIconId[] arrays = (ApplicationIconId[])memberValue;
                  ApplicationIconId[] elements = arrays;
                  int length = arrays.length;

                  for(int index = 0; index < length; ++index) {
                     ApplicationIconId array = elements[index];
                     container.add(array);
                  }

                  return container;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, ApplicationIconId[].class, "Invalid argument type for this member.", new Object[0]);
               }
            }
         } else if (memberName.equals(this.cNamePrimaryGAE)) {
            try {
               return (GlobalApplicationEntitlementId)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalApplicationEntitlementId.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(this.cNameRefId)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Resolves types with the same exact-then-prefix order. Whole parts report their data object
       * class, and nested names get the child's answer.
       */
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameId)) {
            return GlobalApplicationEntitlementId.class;
         } else if (memberName.equals(this.cNameBase)) {
            return GlobalApplicationEntitlementBase.class;
         } else if (memberName.startsWith(this.baseUtil.getPrefix())) {
            return this.baseUtil.getClass(memberName);
         } else if (memberName.equals(this.cNameData)) {
            return GlobalApplicationEntitlementData.class;
         } else if (memberName.startsWith(this.dataUtil.getPrefix())) {
            return this.dataUtil.getClass(memberName);
         } else if (memberName.equals(this.cNameExecutionData)) {
            return GlobalApplicationEntitlementExecutionData.class;
         } else if (memberName.startsWith(this.executionDataUtil.getPrefix())) {
            return this.executionDataUtil.getClass(memberName);
         } else if (memberName.equals(this.cNameIcons)) {
            return ApplicationIconId[].class;
         } else if (memberName.equals(this.cNamePrimaryGAE)) {
            return GlobalApplicationEntitlementId.class;
         } else if (memberName.equals(this.cNameRefId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Validates only the parts that are present, so a null base, data or executionData is not an
       * error here. The info object's own members, such as refId, have no checks.
       */
      public void validate(GlobalApplicationEntitlementInfo dataObject) {
         if (dataObject.base != null) {
            // Base validation is the only part with rules, such as the displayName length and the
            // protocol names.
            this.baseUtil.validate(dataObject.base);
         }

         if (dataObject.data != null) {
            this.dataUtil.validate(dataObject.data);
         }

         if (dataObject.executionData != null) {
            this.executionDataUtil.validate(dataObject.executionData);
         }

      }

      /**
       * Compares id, then appends the diffs of base, data and executionData, then compares
       * primaryGAE and refId, in that order. A part missing on either side is passed to the child
       * as null, and the child compares each of its members against null. Icons are not compared.
       */
      public List<ChangeDescription> diff(GlobalApplicationEntitlementInfo o1, GlobalApplicationEntitlementInfo o2) {
         List<ChangeDescription> changes = new ArrayList();
         GlobalApplicationEntitlementId f1 = o1 == null ? null : o1.id;
         GlobalApplicationEntitlementId f2 = o2 == null ? null : o2.id;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNameId, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         GlobalApplicationEntitlementBase c1 = o1 == null ? null : o1.base;
         GlobalApplicationEntitlementBase c2 = o2 == null ? null : o2.base;
         // addAll keeps the child's order, so all base changes appear together between the id
         // entry and the data entries.
         changes.addAll(this.baseUtil.diff(c1, c2));
         GlobalApplicationEntitlementData c3 = o1 == null ? null : o1.data;
         GlobalApplicationEntitlementData c4 = o2 == null ? null : o2.data;
         changes.addAll(this.dataUtil.diff(c3, c4));
         GlobalApplicationEntitlementExecutionData c5 = o1 == null ? null : o1.executionData;
         GlobalApplicationEntitlementExecutionData c6 = o2 == null ? null : o2.executionData;
         changes.addAll(this.executionDataUtil.diff(c5, c6));
         // f1 and f2 are reused for primaryGAE because it has the same
         // GlobalApplicationEntitlementId type as id.
         f1 = o1 == null ? null : o1.primaryGAE;
         f2 = o2 == null ? null : o2.primaryGAE;
         if (!DiffUtil.equals(f1, f2)) {
            changes.add(new ChangeDescription(this.cNamePrimaryGAE, ChangeType.MODIFY, DiffUtil.objectToString(f1), DiffUtil.objectToString(f2)));
         }

         String f3 = o1 == null ? null : o1.refId;
         String f4 = o2 == null ? null : o2.refId;
         if (!DiffUtil.equals(f3, f4)) {
            changes.add(new ChangeDescription(this.cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(f3), DiffUtil.objectToString(f4)));
         }

         return changes;
      }
   }
}
