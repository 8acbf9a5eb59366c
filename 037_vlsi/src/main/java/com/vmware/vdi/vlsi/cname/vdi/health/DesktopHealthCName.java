/*
 * Builds typed, dot-joined field names for DesktopHealth structures, with one class for
 * per-application status and one for the desktop health record. Each constructor gives the
 * structure its prefix as its name. It prefixes member names with that prefix and a dot, or leaves
 * them bare when the prefix is null. The application-status list is named only as one array-typed
 * leaf, so the per-application class is constructed on its own.
 */
package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.health.DesktopHealth;
import com.vmware.vdi.vlsi.cname.CName;

public class DesktopHealthCName {

   /**
    * The CName for structure ApplicationStatusInfo.
    */
   public static class ApplicationStatusInfoCName extends
                                                 CName<DesktopHealth.ApplicationStatusInfo> {

      public final CName<ApplicationId> id;

      public final CName<String> status;

      /**
       * Delegates null, giving the bare member names "id" and "status".
       */
      public ApplicationStatusInfoCName() {
         this(null);
      }

      /** @deprecated */
      @Deprecated
      public ApplicationStatusInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         id = new CName<ApplicationId>(prefix + "id");
         status = new CName<String>(prefix + "status");
      }
   }

   /**
    * The CName for structure DesktopHealthInfo.
    */
   public static class DesktopHealthInfoCName extends
                                             CName<DesktopHealth.DesktopHealthInfo> {

      /**
       * This shared instance is built with no prefix, so its members carry bare names such as "id"
       * and "applicationStatus". Being static final, it is created once when the class
       * initialises.
       */
      public static final DesktopHealthInfoCName DESKTOP_HEALTH_INFO_CNAME = new DesktopHealthInfoCName();

      public final CName<DesktopId> id;

      public final CName<String> name;

      public final CName<String> type;

      public final CName<String> health;

      public final CName<String> source;

      public final CName<AccessGroupId> accessGroup;

      public final CName<Boolean> enableAppRemoting;

      public final CName<DesktopHealth.ApplicationStatusInfo[]> applicationStatus;

      public DesktopHealthInfoCName() {
         this(null);
      }

      /** @deprecated */
      @Deprecated
      public DesktopHealthInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         id = new CName<DesktopId>(prefix + "id");
         name = new CName<String>(prefix + "name");
         type = new CName<String>(prefix + "type");
         health = new CName<String>(prefix + "health");
         source = new CName<String>(prefix + "source");
         accessGroup = new CName<AccessGroupId>(prefix + "accessGroup");
         enableAppRemoting = new CName<Boolean>(prefix + "enableAppRemoting");
         // Array-typed leaf for the whole list; ApplicationStatusInfoCName is not nested here.
         applicationStatus = new CName<DesktopHealth.ApplicationStatusInfo[]>(
	                  prefix + "applicationStatus");
      }
   }
}
