/*
 * Builds typed, dot-joined field names for FarmHealth structures: missing-application entries,
 * per-RDS-server health and the farm health record. Each constructor names the structure by its
 * prefix and its members by prefix, dot and member name, or by bare member names when the prefix
 * is null. Per-server health and the missing-application lists appear in the farm and server
 * records only as array-typed leaf names, so their element classes are constructed on their own.
 * The server record nests one other name class, RDSServerCName.RDSServerSessionSettingsCName, for
 * its session settings.
 */
package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth;
import com.vmware.vdi.vlsi.cname.CName;
import com.vmware.vdi.vlsi.cname.vdi.resources.RDSServerCName;

public class FarmHealthCName {

   /**
    * The CName for structure MissingApplicationInfo.
    */
   public static class MissingApplicationInfoCName extends
                                                  CName<FarmHealth.MissingApplicationInfo> {

      public final CName<ApplicationId> id;

      public final CName<String> name;

      public final CName<String> executablePath;

      /**
       * Delegates null, so the members are named "id", "name" and "executablePath".
       */
      public MissingApplicationInfoCName() {
         this(null);
      }

      /** @deprecated */
      @Deprecated
      public MissingApplicationInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.id = new CName<ApplicationId>(prefix + "id");
         this.name = new CName<String>(prefix + "name");
         this.executablePath = new CName<String>(prefix + "executablePath");
      }
   }

   /**
    * The CName for structure RDSServerHealthInfo.
    */
   public static class RDSServerHealthInfoCName extends
                                               CName<FarmHealth.RDSServerHealthInfo> {

      public final CName<RDSServerId> id;

      public final CName<String> name;

      public final CName<String> operatingSystem;

      public final CName<String> agentVersion;

      public final CName<String> agentBuildNumber;

      public final CName<String> status;

      public final CName<String> health;

      public final CName<Boolean> available;

      /**
       * Array-typed leaf that names the whole list; entry member names come from a separately
       * constructed MissingApplicationInfoCName.
       */
      public final CName<FarmHealth.MissingApplicationInfo[]> missingApplications;

      public final CName<String> loadPreference;

      public final CName<Integer> loadIndex;

      public final CName<Integer> numSessions;

      /**
       * Nested name object from the resources package. It is constructed with this class's prefix
       * plus "sessionSettings", so under prefix "s" it receives "s.sessionSettings".
       */
      public final RDSServerCName.RDSServerSessionSettingsCName sessionSettings;

      public final CName<String> refId;

      /**
       * Delegates null, so the session-settings object is constructed with the bare string
       * "sessionSettings".
       */
      public RDSServerHealthInfoCName() {
         this(null);
      }

      /** @deprecated */
      @Deprecated
      public RDSServerHealthInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.id = new CName<RDSServerId>(prefix + "id");
         this.name = new CName<String>(prefix + "name");
         this.operatingSystem = new CName<String>(prefix + "operatingSystem");
         this.agentVersion = new CName<String>(prefix + "agentVersion");
         this.agentBuildNumber = new CName<String>(prefix + "agentBuildNumber");
         this.status = new CName<String>(prefix + "status");
         this.health = new CName<String>(prefix + "health");
         this.available = new CName<Boolean>(prefix + "available");
         this.missingApplications = new CName<FarmHealth.MissingApplicationInfo[]>(prefix
                  + "missingApplications");
         this.loadPreference = new CName<String>(prefix + "loadPreference");
         this.loadIndex = new CName<Integer>(prefix + "loadIndex");
         this.numSessions = new CName<Integer>(prefix + "numSessions");
         this.sessionSettings = new RDSServerCName.RDSServerSessionSettingsCName(prefix
                  + "sessionSettings");
         this.refId = new CName<String>(prefix + "refId");
      }
   }

   /**
    * The CName for structure FarmHealthInfo.
    */
   public static class FarmHealthInfoCName extends CName<FarmHealth.FarmHealthInfo> {

      /**
       * Shared instance built once at class initialisation with no prefix, giving bare member
       * names such as "rdsServerHealth" and "avmAccessible".
       */
      public static final FarmHealthInfoCName FARM_HEALTH_INFO_CNAME = new FarmHealthInfoCName();

      public final CName<FarmId> id;

      public final CName<String> name;

      public final CName<String> type;

      public final CName<String> health;

      public final CName<String> source;

      public final CName<AccessGroupId> accessGroup;

      /**
       * Array leaf for the per-server entries; RDSServerHealthInfoCName is not nested here, so its
       * names are built separately.
       */
      public final CName<FarmHealth.RDSServerHealthInfo[]> rdsServerHealth;

      public final CName<Integer> numApplications;

      public final CName<String> refId;

      /**
       * Reuses the MissingApplicationInfo element type as a separate array member, alongside the
       * per-server missingApplications lists.
       */
      public final CName<FarmHealth.MissingApplicationInfo[]> missingAVApplications;

      public final CName<Boolean> avmAccessible;

      /**
       * Delegates null; the static FARM_HEALTH_INFO_CNAME instance is built through this path.
       */
      public FarmHealthInfoCName() {
         this(null);
      }

      /** @deprecated */
      @Deprecated
      public FarmHealthInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.id = new CName<FarmId>(prefix + "id");
         this.name = new CName<String>(prefix + "name");
         this.type = new CName<String>(prefix + "type");
         this.health = new CName<String>(prefix + "health");
         this.source = new CName<String>(prefix + "source");
         this.accessGroup = new CName<AccessGroupId>(prefix + "accessGroup");
         this.rdsServerHealth = new CName<FarmHealth.RDSServerHealthInfo[]>(prefix
                  + "rdsServerHealth");
         this.numApplications = new CName<Integer>(prefix + "numApplications");
         this.refId = new CName<String>(prefix + "refId");
         this.missingAVApplications = new CName<FarmHealth.MissingApplicationInfo[]>(prefix
                  + "missingAVApplications");
         this.avmAccessible = new CName<Boolean>(prefix + "avmAccessible");
      }
   }
}
