package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Comparator;

/**
 * A PM whose OS type, together with the desktop mode flag, decides whether it counts as a terminal
 * server or as a workstation.
 */
public class PM {

   public enum PmState {
      UNDEFINED,
      VALIDATING,
      AGENT_UNREACHABLE,
      RDP_DISABLED,
      TS_DISABLED,
      ASSIGNED,
      AVAILABLE
   }

   public enum OSType {
      UNKNOWN,
      DESKTOP,
      SERVER,
      SERVER_AS_DESKTOP
   }

   /**
    * Each version is bound to one OSType. A SERVER_AS_DESKTOP version is either a terminal server
    * or a workstation, depending on the PM's desktop mode.
    */
   public enum OSVersion {
      UNKNOWN(OSType.UNKNOWN),
      XP(OSType.DESKTOP),
      VISTA(OSType.DESKTOP),
      WINSER2003(OSType.SERVER),
      WINSER2008(OSType.SERVER),
      WIN7(OSType.DESKTOP),
      WIN8(OSType.DESKTOP),

      // NOTE: Server 2008 R2, Server 2012, and Server 2012 R2 are VDI for desktop also thus we mark them as SERVER_AS_DESKTOP
      WINSER2008R2(OSType.SERVER_AS_DESKTOP),
      WINSER2012(OSType.SERVER_AS_DESKTOP),
      WINSER2012R2(OSType.SERVER_AS_DESKTOP),
      WIN10(OSType.DESKTOP),

      // Windows 10 has its own kind of server
      WINSER10(OSType.SERVER_AS_DESKTOP),

      WINSER2016(OSType.SERVER_AS_DESKTOP),

      // Linux virtual machine
      LINUX_GENERIC(OSType.DESKTOP);

      private final OSType osType;
      OSVersion(OSType osType) {
         this.osType = osType;
      }
   }

   public PM(String id, String description, String displayName,
                       String ipHostNumber, OSVersion os, String sid, PmState state, String pool, String adminFolderDN, boolean desktopMode) {
      this.id = id;
      this.description = description;
      this.displayName = displayName;
      this.ipHostNumber = ipHostNumber;
      this.os = os;
      this.sid = sid;
      this.state = state;
      this.pool = pool;
      this.adminFolderDN = adminFolderDN;
      this.desktopMode = desktopMode;
   }

   public String getId() {
      return id;
   }

   public String getDescription() {
      return description;
   }

   public String getDisplayName() {
      return displayName;
   }

   // The display name is not changeable; the call is ignored
   public void setDisplayName(String displayName) {
   }

   public String getIpHostNumber() {
      return ipHostNumber;
   }

   public OSVersion getOs() {
      return os;
   }

   public String getSid() {
      return sid;
   }

   public void setSid(String sid) {
      this.sid = sid;
   }

   public PmState getState() {
      return state;
   }

   public void setState(PmState state) {
      this.state = state;
   }

   // Checks if the PM is a terminal server PM
   public boolean isTSPm() {
      // With a null OS this returns false, and isWSPm() does too, so such a PM is neither kind.
      // For SERVER_AS_DESKTOP, exactly one of the two holds.
      return os != null && (os.osType == OSType.SERVER || (os.osType == OSType.SERVER_AS_DESKTOP && !desktopMode));
   }

   // Checks if the PM is a workstation PM
   public boolean isWSPm() {
      // The mirror of isTSPm(): a WINSER2012 PM is a workstation only when desktopMode is true.
      return os != null && (os.osType == OSType.DESKTOP || (os.osType == OSType.SERVER_AS_DESKTOP && desktopMode));
   }

   public boolean isNotAssignedToPool() {
      return pool == null;
   }

   public String getPermanentUser() {
      return permanentUser;
   }

   public void setPermanentUser(String permanentUser) {
      this.permanentUser = permanentUser;
   }

   public String getAdminFolderDN() {
      return adminFolderDN;
   }

   /**
    * Check whether this PM has desktop mode enabled.
    *
    * @return true if desktop mode is enabled, otherwise false
    */
   public boolean isServerInDesktopMode() {
      return desktopMode;
   }

   @Override
   public String toString() {
      StringBuffer pmStr = new StringBuffer();
      pmStr.append("PM :").append(getId()).append(" : Description : ").append(getDescription()).append(" : ");
      pmStr.append("Display Name : ").append(getDisplayName()).append(" : ").append("FQDN : ");
      pmStr.append(getIpHostNumber()).append(" : OS : ").append(getOs()).append(" : ");
      // This throws a NullPointerException when the state is null, which it is if the constructor
      // was given a null state.
      pmStr.append("sid : ").append(getSid()).append(" : State : ").append(getState().toString());

      return pmStr.toString();
   }

   private static class NameComparator implements Comparator<PM> {
      @Override
      public int compare(PM pmOne, PM pmTwo) {
         // Orders by display name without regard to case; how nulls sort is left to
         // Utility.compare.
         return Utility.compare(pmOne.getDisplayName(), pmTwo.getDisplayName(), true /*ignore case*/);
      }
   }

   public static NameComparator NAME_COMPARATOR = new NameComparator();

   private String id = null;
   private String description = null;
   private String displayName = null;
   private String ipHostNumber = null;
   private OSVersion os = null;
   private String pool = null;               // This is the DN of the pool that this PM belongs to or null if it doesn't belong to any
   private String sid = null;
   private PmState state = null;
   private String permanentUser = null;
   private final String adminFolderDN;
   private final boolean desktopMode;
}
