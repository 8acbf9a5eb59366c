package com.vmware.vdi.vlsi.server.vdi.resources;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public interface DesktopUtil  {

  /**
   * Validation, type lookup and change listing for Desktop.DesktopSummaryData. Member keys are
   * held in the cName fields and are compared and reported exactly as stored.
   */
  public static class DesktopSummaryDataUtil implements ServerUtil<Desktop.DesktopSummaryData> {
    private final String cNameName;

    private final String cNameDisplayName;

    private final String cNameEnabled;

    private final String cNameDeleting;

    private final String cNameType;

    private final String cNameSource;

    private final String cNameImageSource;

    private final String cNameUserAssignment;

    private final String cNameAllowMultipleAssignments;

    private final String cNameAccessGroup;

    private final String cNameGlobalEntitlement;

    private final String cNameGlobalEntitlementName;

    private final String cNameVirtualCenter;

    private final String cNameProvisioningEnabled;

    private final String cNameNumMachines;

    private final String cNameNumSessions;

    private final String cNameUserGroupCount;

    private final String cNameFarm;

    private final String cNameSupportedDomains;

    private final String cNameLastProvisioningError;

    private final String cNameCategoryFolderName;

    private final String cNameEnableAppRemoting;

    private final String cNameApplicationCount;

    private final String cNameSupportedSessionType;

    private final String cNameNumApplicationSessions;

    private final String cNameCloudManaged;

    private final String cNameCloudAssigned;

    private final String cNameCloudBrokered;

    @Override
    public Class<?> getClass(String memberName) {
      // A null name gets its own fault naming "null", so the equals() calls below can never throw
      // NullPointerException.
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      // Each key is compared in full, prefix included, so a bare name fails when this util was
      // built with a prefix.
      if (memberName.equals(cNameName)) {
        return String.class;
      }
      if (memberName.equals(cNameDisplayName)) {
        return String.class;
      }
      if (memberName.equals(cNameEnabled)) {
        return Boolean.class;
      }
      if (memberName.equals(cNameDeleting)) {
        return Boolean.class;
      }
      if (memberName.equals(cNameType)) {
        return String.class;
      }
      if (memberName.equals(cNameSource)) {
        return String.class;
      }
      if (memberName.equals(cNameImageSource)) {
        return String.class;
      }
      if (memberName.equals(cNameUserAssignment)) {
        return String.class;
      }
      if (memberName.equals(cNameAllowMultipleAssignments)) {
        return Boolean.class;
      }
      if (memberName.equals(cNameAccessGroup)) {
        return AccessGroupId.class;
      }
      if (memberName.equals(cNameGlobalEntitlement)) {
        return GlobalEntitlementId.class;
      }
      if (memberName.equals(cNameGlobalEntitlementName)) {
        return String.class;
      }
      if (memberName.equals(cNameVirtualCenter)) {
        return VirtualCenterId.class;
      }
      if (memberName.equals(cNameProvisioningEnabled)) {
        return Boolean.class;
      }
      if (memberName.equals(cNameNumMachines)) {
        return Integer.class;
      }
      if (memberName.equals(cNameNumSessions)) {
        return Integer.class;
      }
      if (memberName.equals(cNameUserGroupCount)) {
        return Integer.class;
      }
      if (memberName.equals(cNameFarm)) {
        return FarmId.class;
      }
      if (memberName.equals(cNameSupportedDomains)) {
        // The only array-typed member. diff() below never compares supportedDomains, so a change
        // to it produces no ChangeDescription.
        return String[].class;
      }
      if (memberName.equals(cNameLastProvisioningError)) {
        return String.class;
      }
      if (memberName.equals(cNameCategoryFolderName)) {
        return String.class;
      }
      if (memberName.equals(cNameEnableAppRemoting)) {
        return Boolean.class;
      }
      if (memberName.equals(cNameApplicationCount)) {
        return Integer.class;
      }
      if (memberName.equals(cNameSupportedSessionType)) {
        return String.class;
      }
      if (memberName.equals(cNameNumApplicationSessions)) {
        return Integer.class;
      }
      if (memberName.equals(cNameCloudManaged)) {
        return Boolean.class;
      }
      if (memberName.equals(cNameCloudAssigned)) {
        return Boolean.class;
      }
      if (memberName.equals(cNameCloudBrokered)) {
        return Boolean.class;
      }
      // Any name not listed above is rejected, including names that are valid only on other
      // Desktop structures. A new member needs a branch here as well as in diff().
      throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
    }

    /**
     * Checks only the members whose values come from fixed sets or have a required shape. The
     * first invalid member throws, so at most one fault is reported per call.
     */
    public void validate(Desktop.DesktopSummaryData arg) {
      // type, source and userAssignment have no null or empty shortcut, so whether a null passes
      // rests on what contains() does with null.
      if (!DesktopConstants.Type.contains(arg.type)) {
        throw FaultUtil.createInvalidArgument(cNameType,
                "Invalid value for member");
      }

      if (!DesktopConstants.Source.contains(arg.source)) {
        throw FaultUtil.createInvalidArgument(cNameSource,
                "Invalid value for member");
      }

      // Null and empty imageSource skip the allowed-set check and are accepted, unlike type and
      // source, which must always be in their sets.
      if ((arg.imageSource != null) && !"".equals(arg.imageSource) && !DesktopConstants.ImageSource.contains(arg.imageSource)) {
        throw FaultUtil.createInvalidArgument(cNameImageSource,
                "Invalid value for member");
      }

      if (!DesktopConstants.UserAssignment.contains(arg.userAssignment)) {
        throw FaultUtil.createInvalidArgument(cNameUserAssignment,
                "Invalid value for member");
      }

      // Up to four backslash-separated folder levels without reserved device names, or "/"
      if ((arg.categoryFolderName != null) && !"".equals(arg.categoryFolderName) && !Pattern.matches("^(?i:(?!(?:CON|PRN|AUX|NUL|COM[1-9]|LPT[1-9])$)(?!(?:CON[\\\\].*|PRN[\\\\].*|AUX[\\\\].*|NUL[\\\\].*|COM[1-9][\\\\].*|LPT[1-9][\\\\].*)$)(?!(?:.*[\\\\]CON|.*[\\\\]PRN|.*[\\\\]AUX|.*[\\\\]NUL|.*[\\\\]COM[1-9]|.*[\\\\]LPT[1-9])$)(?!(?:.*[\\\\]CON[\\\\].*|.*[\\\\]PRN[\\\\].*|.*[\\\\]AUX[\\\\].*|.*[\\\\]NUL[\\\\].*|.*[\\\\]COM[1-9][\\\\].*|.*[\\\\]LPT[1-9][\\\\].*)$))([^\\\"#$%&'()*+,.\\\\\\/:;<=>?@^`{|}~]{1,64}\\\\){0,3}([^\\\"#$%&'()*+,.\\\\\\/:;<=>?@^`{|}~]{1,64})$|^/$", arg.categoryFolderName)) {
          // The failure names the member through its prefixed key, so a caller sees which field of
          // the enclosing structure was rejected.
          throw FaultUtil.createInvalidArgument(cNameCategoryFolderName, "Invalid value for member");
      }

      // supportedSessionType is optional in the same way: null or "" passes, and any other value
      // must be in DesktopConstants.SessionTypes.
      if ((arg.supportedSessionType != null) && !"".equals(arg.supportedSessionType) && !DesktopConstants.SessionTypes.contains(arg.supportedSessionType)) {
        throw FaultUtil.createInvalidArgument(cNameSupportedSessionType, "Invalid value for member");
      }
    }

    @Override
    public List<ChangeDescription> diff(
            Desktop.DesktopSummaryData a,
            Desktop.DesktopSummaryData b) {
      List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
      /* name */
      {
        // A null structure counts as all members null. For example, a == null and b.name == "x"
        // gives one MODIFY entry for name from the string form of null to "x", and two null
        // structures give no entries.
        String av = (a == null) ? null : a.name;
        String bv = (b == null) ? null : b.name;
        // DiffUtil.equals decides equality. The Id members (accessGroup, globalEntitlement,
        // virtualCenter, farm) therefore differ only by whatever equality DiffUtil applies to
        // those types.
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* displayName */
      {
        String av = (a == null) ? null : a.displayName;
        String bv = (b == null) ? null : b.displayName;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameDisplayName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* enabled */
      {
        Boolean av = (a == null) ? null : a.enabled;
        Boolean bv = (b == null) ? null : b.enabled;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameEnabled, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* deleting */
      {
        Boolean av = (a == null) ? null : a.deleting;
        Boolean bv = (b == null) ? null : b.deleting;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameDeleting, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* type */
      {
        String av = (a == null) ? null : a.type;
        String bv = (b == null) ? null : b.type;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* source */
      {
        String av = (a == null) ? null : a.source;
        String bv = (b == null) ? null : b.source;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* imageSource */
      {
        String av = (a == null) ? null : a.imageSource;
        String bv = (b == null) ? null : b.imageSource;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameImageSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* userAssignment */
      {
        String av = (a == null) ? null : a.userAssignment;
        String bv = (b == null) ? null : b.userAssignment;
        if (!DiffUtil.equals(av,bv)) {
          // Same shape as the other entries, and the key used is the prefixed userAssignment name.
          diffs.add(new ChangeDescription(cNameUserAssignment,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* allowMultipleAssignments */
      {
        Boolean av = (a == null) ? null : a.allowMultipleAssignments;
        Boolean bv = (b == null) ? null : b.allowMultipleAssignments;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameAllowMultipleAssignments, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* accessGroup */
      {
        AccessGroupId av = (a == null) ? null : a.accessGroup;
        AccessGroupId bv = (b == null) ? null : b.accessGroup;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameAccessGroup, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* globalEntitlement */
      {
        GlobalEntitlementId av = (a == null) ? null : a.globalEntitlement;
        GlobalEntitlementId bv = (b == null) ? null : b.globalEntitlement;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameGlobalEntitlement, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* globalEntitlementName */
      {
        String av = (a == null) ? null : a.globalEntitlementName;
        String bv = (b == null) ? null : b.globalEntitlementName;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameGlobalEntitlementName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* virtualCenter */
      {
        VirtualCenterId av = (a == null) ? null : a.virtualCenter;
        VirtualCenterId bv = (b == null) ? null : b.virtualCenter;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameVirtualCenter, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* provisioningEnabled */
      {
        Boolean av = (a == null) ? null : a.provisioningEnabled;
        Boolean bv = (b == null) ? null : b.provisioningEnabled;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameProvisioningEnabled, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* numMachines */
      {
        Integer av = (a == null) ? null : a.numMachines;
        Integer bv = (b == null) ? null : b.numMachines;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameNumMachines, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* numSessions */
      {
        Integer av = (a == null) ? null : a.numSessions;
        Integer bv = (b == null) ? null : b.numSessions;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameNumSessions, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* userGroupCount */
      {
        Integer av = (a == null) ? null : a.userGroupCount;
        Integer bv = (b == null) ? null : b.userGroupCount;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameUserGroupCount, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* farm */
      {
        FarmId av = (a == null) ? null : a.farm;
        FarmId bv = (b == null) ? null : b.farm;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameFarm, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* lastProvisioningError */
      {
        String av = (a == null) ? null : a.lastProvisioningError;
        String bv = (b == null) ? null : b.lastProvisioningError;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameLastProvisioningError, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* categoryFolderName */
      {
        String av = (a == null) ? null : a.categoryFolderName;
        String bv = (b == null) ? null : b.categoryFolderName;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameCategoryFolderName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* enableAppRemoting */
      {
        Boolean av = (a == null) ? null : a.enableAppRemoting;
        Boolean bv = (b == null) ? null : b.enableAppRemoting;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameEnableAppRemoting, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* applicationCount */
      {
        Integer av = (a == null) ? null : a.applicationCount;
        Integer bv = (b == null) ? null : b.applicationCount;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameApplicationCount, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* supportedSessionType */
      {
        String av = (a == null) ? null : a.supportedSessionType;
        String bv = (b == null) ? null : b.supportedSessionType;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameSupportedSessionType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* numApplicationSessions */
      {
        Integer av = (a == null) ? null : a.numApplicationSessions;
        Integer bv = (b == null) ? null : b.numApplicationSessions;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameNumApplicationSessions, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* cloudManaged */
      {
        Boolean av = (a == null) ? null : a.cloudManaged;
        Boolean bv = (b == null) ? null : b.cloudManaged;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameCloudManaged, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* cloudAssigned */
      {
        Boolean av = (a == null) ? null : a.cloudAssigned;
        Boolean bv = (b == null) ? null : b.cloudAssigned;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameCloudAssigned, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      /* cloudBrokered */
      {
        Boolean av = (a == null) ? null : a.cloudBrokered;
        Boolean bv = (b == null) ? null : b.cloudBrokered;
        if (!DiffUtil.equals(av,bv)) {
          diffs.add(new ChangeDescription(cNameCloudBrokered, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(av), DiffUtil.objectToString(bv)));
        }
      }
      // The list follows declaration order, not the order in which values changed, so consumers
      // can rely on a stable sequence.
      return diffs;
    }
  }


  /**
   * Setters and member keys for Desktop.DesktopAssignmentData. Every key carries the prefix given
   * at construction, so faults point at the member's path inside an enclosing structure.
   */
  public static class DesktopAssignmentDataUtil implements ServerUtil<Desktop.DesktopAssignmentData> {
    private final String prefix;

    private final String cNameName;

    private final String cNameDisplayName;

    private final String cNameEnabled;

    private final String cNameType;

    private final String cNameSource;

    private final String cNameGlobalEntitlement;

    private final String cNameNumMachines;

    private final String cNameOperatingSystem;

    private final String cNameOperatingSystemArchitecture;

    private final String cNameEnableGRIDvGPUs;

    private final String cNameRenderer3D;

    private final String cNameAllowUsersToChooseProtocol;

    private final String cNameAllowMultipleSessionsPerUser;

    private final String cNameAllowUsersToResetMachines;

    private final String cNameDefaultDisplayProtocol;

    private final String cNameEnableHTMLAccess;

    private final String cNameEnableCollaboration;

    private final String cNameUserAssignment;

    private final String cNameMultipleSessionAutoClean;

    private final String cNameCloudManaged;

    private final String cNameCloudAssigned;

    private final String cNameNumAssignedMachines;

    /**
     * The DEFAULT_ constants are public values for callers to use when a member is left unset.
     * Nothing here applies them.
     */
    public static final boolean DEFAULT_ENABLE_GRID_VGPUS = false;

    /**
     * Renderer default is held as a string, not a boolean like the other defaults.
     */
    public static final String DEFAULT_RENDERER3D = "DISABLED";

    public static final boolean DEFAULT_ALLOW_USERS_TO_CHOOSE_PROTOCOL = true;

    public static final boolean DEFAULT_ALLOW_MULTIPLE_SESSIONS_PER_USER = false;

    public static final boolean DEFAULT_ALLOW_USERS_TO_RESET_MACHINES = false;

    public static final boolean DEFAULT_ENABLE_HTML_ACCESS = true;

    public static final boolean DEFAULT_ENABLE_COLLABORATION = false;

    public static final boolean DEFAULT_CLOUD_MANAGED = false;

    public static final boolean DEFAULT_CLOUD_ASSIGNED = false;

    /**
     * Zero assigned machines is the starting count when none is given.
     */
    public static final int DEFAULT_NUM_ASSIGNED_MACHINES = 0;

    /**
     * Without a prefix, keys are the bare member names, for example "name".
     */
    public DesktopAssignmentDataUtil() { this(null); }

    public DesktopAssignmentDataUtil(String prefix) {
      // A null prefix means top level. Any other prefix gets a dot added, so "desktop" yields keys
      // like "desktop.name". An empty string still gives a leading dot, as in ".name".
      if (prefix == null) {
        this.prefix = "";
      } else {
        this.prefix = prefix + ".";
      }
      // The keys are built once here, and the final fields stay fixed for the life of this util.
      cNameName = this.prefix + "name";
      cNameDisplayName = this.prefix + "displayName";
      cNameEnabled = this.prefix + "enabled";
      cNameType = this.prefix + "type";
      cNameSource = this.prefix + "source";
      cNameGlobalEntitlement = this.prefix + "globalEntitlement";
      cNameNumMachines = this.prefix + "numMachines";
      cNameOperatingSystem = this.prefix + "operatingSystem";
      cNameOperatingSystemArchitecture = this.prefix + "operatingSystemArchitecture";
      cNameEnableGRIDvGPUs = this.prefix + "enableGRIDvGPUs";
      cNameRenderer3D = this.prefix + "renderer3D";
      cNameAllowUsersToChooseProtocol = this.prefix + "allowUsersToChooseProtocol";
      cNameAllowMultipleSessionsPerUser = this.prefix + "allowMultipleSessionsPerUser";
      cNameAllowUsersToResetMachines = this.prefix + "allowUsersToResetMachines";
      cNameDefaultDisplayProtocol = this.prefix + "defaultDisplayProtocol";
      cNameEnableHTMLAccess = this.prefix + "enableHTMLAccess";
      cNameEnableCollaboration = this.prefix + "enableCollaboration";
      cNameUserAssignment = this.prefix + "userAssignment";
      cNameMultipleSessionAutoClean = this.prefix + "multipleSessionAutoClean";
      cNameCloudManaged = this.prefix + "cloudManaged";
      cNameCloudAssigned = this.prefix + "cloudAssigned";
      cNameNumAssignedMachines = this.prefix + "numAssignedMachines";
    }

    /**
     * Returns the stored form, which is "" or the given prefix plus a trailing dot, not the value
     * passed in.
     */
    public String getPrefix() { return prefix; }

    /**
     * Accepts an untyped value so generic update code can call it. Null is rejected with an
     * argument fault, and a non-String is rejected with a type fault naming String.
     */
    public void setName(Desktop.DesktopAssignmentData target, Object arg) {
      if (arg == null) {
        throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
      }
      // Only a String is stored. Any other type leaves target unchanged and throws.
      if (arg instanceof String) {
        target.name = (String) arg;
      } else {
        throw FaultUtil.createInvalidType(cNameName, String.class,
            "Invalid argument type for this member.");
      }
    }

    /**
     * Same rules as setName: display name may not be null and must be a String. On failure
     * target.displayName keeps its old value.
     */
    public void setDisplayName(Desktop.DesktopAssignmentData target, Object arg) {
      if (arg == null) {
        throw FaultUtil.createInvalidArgument(cNameDisplayName, "A null value is invalid.");
      }
      if (arg instanceof String) {
        target.displayName = (String) arg;
      } else {
        throw FaultUtil.createInvalidType(cNameDisplayName, String.class,
            "Invalid argument type for this member.");
      }
    }

}

}
