/*
 * Read-only view of one cached virtual machine from the "VcCacheVirtualMachines" tracker of a
 * given VC GUID. The static get and getAll wrap tracker objects, and the instance getters read
 * properties by the key constants: plain strings and numbers, integer flags turned into Boolean,
 * and power state and overall status parsed from stored pair names. Extra-config entries are read
 * through the ExtraConfig enum, which maps each constant to its tracker key. Path and parent
 * lookups reuse the base class's parent reference.
 */
package com.vmware.vdi.coreadmin.vccache;

import com.vmware.vdi.tracker.TrackerObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class CachedVirtualMachine extends CachedEntity {
  
  private static final Logger logger = Logger.getLogger(CachedVirtualMachine.class);

  public static final String TRACKER = "VcCacheVirtualMachines";

  public static final String CONFIG_HARDWARE_MEMORYMB = "configHardwareMemoryMB";
  public static final String CONFIG_HARDWARE_NUMCPU = "configHardwareNumCPU";
  public static final String CONFIG_FILES_VMPATHNAME = "configFilesVmPathName";
  public static final String CONFIG_INITIALOVERHEAD_INITIALSWAPRESERVATION = "configInitialOverheadIntialSwapReservation";
  public static final String CONFIG_TEMPLATE = "configTemplate";
  public static final String RUNTIME_POWERSTATE = "runtimePowerState";
  public static final String RUNTIME_BOOTTIME = "runtimeBootTime";
  
  public static final String VIRTUALDISK_IDS = "configHardwareDevicesVirtualDiskIds";
  
  public static final String SUMMARY_RUNTIME_HOST = "summaryRuntimeHost";
  
  public static final String CONFIG_GUESTFULLNAME = "configGuestFullName";
  public static final String CONFIG_GUESTID = "configGuestId";
  public static final String CONFIG_INSTANCE_UUID = "configInstanceUuid";

  public static final String EXTRACONFIG_MACHINE_ID_FILTERED = "extraConfigMachineIdFiltered";
  
  public static final String GUEST_FULLNAME = "guestFullName";
  public static final String GUEST_IPADDRESS = "ipAddress";
  public static final String GUEST_HOSTNAME = "hostName";
  public static final String GUEST_ID = "guestId";
  public static final String GUEST_DISK = "guestDisk";
  public static final String GUEST_DISK_SEPARATOR = ";";
  
  public static final String EXTRACONFIG_GUESTINFO_VDMAGENT_ERRORCODE = "extraConfigGuestinfoVdmagentErrorcode";
  public static final String EXTRACONFIG_GUESTINFO_VDMAGENT_ERRORTEXT = "extraConfigGuestinfoVdmagentErrortext";
  public static final String EXTRACONFIG_GUESTINFO_VDMAGENT_ACTIVEBROKER = "extraConfigGuestinfoVdmagentActivebroker";
  public static final String EXTRACONFIG_MAX_HEIGHT = "extraConfigMaxHeight";
  public static final String EXTRACONFIG_MAX_WIDTH = "extraConfigMaxWidth";
  public static final String EXTRACONFIG_NUM_DISPLAYS = "extraConfigNumDisplays";
  public static final String EXTRACONFIG_MKS_ENABLE3D = "extraConfigMksEnable3d";
  public static final String EXTRACONFIG_MKS_USE3DRENDERER = "extraConfigMksUse3dRenderer";
  public static final String SVGA_VRAMSIZE = "svgaVramSize";
  public static final String SVGA_VIDEO_CARD_GRAPHICS_MEMORY_SIZE_IN_KB = "svgaVideoCardGraphicsMemorySizeInKB";
  public static final String EXTRACONFIG_SCHED_MEM_PSHARE_SALT = "extraConfigSchedMemPshareSalt";
  public static final String EXTRACONFIG_SVGA_AUTODETECT = "extraConfigSvgaAutoDetect";
  public static final String EXTRACONFIG_SVGA_ENABLE_SCREEN_DMA = "extraConfigSvgaEnableScreenDMA";
  public static final String CONFIG_VERSION = "configVersion";
  
  public static final String RESOURCE_POOL_MOID = "resourcePoolMoid";
  
  public static final String EXTRACONFIG_GUESTINFO_VDMAGENT_PAIRINGSTATE = "extraConfigGuestinfoVdmagentPairingState";
  public static final String EXTRACONFIG_GUESTINFO_VDMAGENT_CONFIGUREDBY = "extraConfigGuestinfoVdmagentConfiguredBy";
  public static final String EXTRACONFIG_GUESTINFO_VDMAGENT_ATTEMPTEDTHEFTBY = "extraConfigGuestinfoVdmagentAttemptedTheftBy";
  
  //Enable high precision event timer config
  public static final String EXTRACONFIG_HPET0_PRESENT = "extraConfigHpet0Present";
  public static final String OVERALL_STATUS = "overallStatus";
  
  //gpu pass through configs
  public static final String EXTRACONFIG_PCIPASSTHRU0_PRESENT = "extraConfigPciPassthru0Present";
  public static final String EXTRACONFIG_PCIPASSTHRU0_VIRTUALDEV = "extraConfigPciPassthru0VirtualDev";
  public static final String EXTRACONFIG_PCIPASSTHRU0_VGPU = "extraConfigPciPassthru0VirtualVGpu";
  public static final String EXTRACONFIG_PCIPASSTHRU0_CFG_GPUPCIID = "extraConfigPciPassthru0CfgGpuPciId";

  
  /**
   * Each constant carries the tracker key it is stored under, so getExtraConfig can take a
   * constant rather than a raw key string.
   */
  public enum ExtraConfig {
    MACHINE_ID_FILTERED(EXTRACONFIG_MACHINE_ID_FILTERED),
    GUESTINFO_VDMAGENT_ERRORCODE(EXTRACONFIG_GUESTINFO_VDMAGENT_ERRORCODE),
    GUESTINFO_VDMAGENT_ERRORTEXT(EXTRACONFIG_GUESTINFO_VDMAGENT_ERRORTEXT),
    GUESTINFO_VDMAGENT_ACTIVEBROKER(EXTRACONFIG_GUESTINFO_VDMAGENT_ACTIVEBROKER),
    MAX_HEIGHT(EXTRACONFIG_MAX_HEIGHT),
    MAX_WIDTH(EXTRACONFIG_MAX_WIDTH),
    NUM_DISPLAYS(EXTRACONFIG_NUM_DISPLAYS),
    GUESTINFO_VDMAGENT_PAIRINGSTATE(EXTRACONFIG_GUESTINFO_VDMAGENT_PAIRINGSTATE),
    GUESTINFO_VDMAGENT_CONFIGUREDBY(EXTRACONFIG_GUESTINFO_VDMAGENT_CONFIGUREDBY),
    GUESTINFO_VDMAGENT_ATTEMPTEDTHEFTBY(EXTRACONFIG_GUESTINFO_VDMAGENT_ATTEMPTEDTHEFTBY),
    ENABLE_3D(EXTRACONFIG_MKS_ENABLE3D),
    USE_3D_RENDERER(EXTRACONFIG_MKS_USE3DRENDERER),
    SVGA_AUTODETECT(EXTRACONFIG_SVGA_AUTODETECT),
    HPET0_PRESENT(EXTRACONFIG_HPET0_PRESENT),
    PCIPASSTHRU0_PRESENT(EXTRACONFIG_PCIPASSTHRU0_PRESENT),
    PCIPASSTHRU0_VIRTUALDEV(EXTRACONFIG_PCIPASSTHRU0_VIRTUALDEV),
    PCIPASSTHRU0_VGPU(EXTRACONFIG_PCIPASSTHRU0_VGPU),
    PCIPASSTHRU0_CFG_GPUPCIID(EXTRACONFIG_PCIPASSTHRU0_CFG_GPUPCIID),
    SCHED_MEM_PSHARE_SALT(EXTRACONFIG_SCHED_MEM_PSHARE_SALT),
    SVGA_ENABLE_SCREEN_DMA(EXTRACONFIG_SVGA_ENABLE_SCREEN_DMA);
    /**
     * The key passed to the tracker when this entry is read.
     */
    private final String trackerName;
    private ExtraConfig(final String trackerName) {
      this.trackerName = trackerName;
    }
  }

  /**
   * Constant names must match the stored pair names exactly, because they are parsed with
   * Enum.valueOf.
   */
  public enum PowerState {POWERED_OFF, POWERED_ON, SUSPENDED}
  public enum Status {GREY, GREEN, RED, YELLOW}

  /**
   * Groups a guest disk's path, capacity and free space.
   */
  public static class GuestDiskInfo {
    
    private String diskPath;
    private Long capacity;
    private Long freeSpace;
    
    public String getDiskPath() {
      return diskPath;
    }
    
    public Long getCapacity() {
      return capacity;
    }
    
    public Long getFreeSpace() {
      return freeSpace;
    }
     
    /**
     * For example, path "/", capacity 100 and free space 40 give
     * "diskPath:/;capacity:100;freeSpace:40".
     */
    @Override
    public String toString() {
       StringBuilder sb = new StringBuilder();
       sb.append("diskPath:").append(diskPath).append(";");
       sb.append("capacity:").append(capacity).append(";");
       sb.append("freeSpace:").append(freeSpace);
       return sb.toString();
    }
  }
  protected CachedVirtualMachine(final TrackerObject to, final String vcGuid) {
    super(to, vcGuid);
  }

  public static List<String> getMoids(final String vcGuid) throws NotInCacheException {
    return getIds(TRACKER, vcGuid);
  }

  /**
   * Throws VcNotInCacheException for an untracked GUID, and NotInCacheException when this tracker
   * has no object for the id.
   */
  public static CachedVirtualMachine get(final String vcGuid, final String id) throws NotInCacheException  {
    final TrackerObject to = getTrackerObject(TRACKER, vcGuid, id);
    if (to != null) {
      return new CachedVirtualMachine(to, vcGuid);
    } else {
      throw new NotInCacheException();
    }
  }

  /**
   * Wraps every object of this VC's tracker instance; it throws like get when the GUID is not
   * tracked.
   */
  public static Set<CachedVirtualMachine> getAll(final String vcGuid) throws NotInCacheException {
    final Set<TrackerObject> tos = getTrackerObjects(TRACKER, vcGuid);
    // Sized to the source set, since there is at most one view per tracker object.
    final Set<CachedVirtualMachine> cachedVms = new HashSet<CachedVirtualMachine>(tos.size());
    for (final TrackerObject to : tos) {
      // Null entries are skipped, so the result can be smaller than the source set.
      if (to != null) {
        cachedVms.add(new CachedVirtualMachine(to, vcGuid));
      }
    }
    return cachedVms;
  }

  /**
   * These overrides only widen the protected base getters to public.
   */
  @Override
  public String getMoid() {
    return super.getMoid();
  }
  
  @Override
  public String getName() {
    return super.getName();
  }

  public String getConfigFilesVmPathName() {
    return to.getString(CONFIG_FILES_VMPATHNAME);
  }

  public Integer getConfigHardwareMemoryMB() {
    return to.getInteger(CONFIG_HARDWARE_MEMORYMB);
   }

  public Integer getConfigHardwareNumCPU() { 
    return to.getInteger(CONFIG_HARDWARE_NUMCPU);
   }

  public Long getConfigInitialOverheadInitialSwapReservation() { 
    return to.getLong(CONFIG_INITIALOVERHEAD_INITIALSWAPRESERVATION);
  }

  /**
   * Null when the property is absent; 0 means false and any other value means true.
   */
  public Boolean getConfigTemplate() {
    return getBoolean(CONFIG_TEMPLATE);
   }

  public String getConfigGuestFullName() {
    return to.getString(CONFIG_GUESTFULLNAME);
  }

  public String getConfigGuestId() {
    return to.getString(CONFIG_GUESTID);
  }

  public String getConfigInstanceUuid() {
    return to.getString(CONFIG_INSTANCE_UUID);
  }

  public String getGuestFullName() {
    return to.getString(GUEST_FULLNAME);
  }

  public String getGuestipAdress() {
    return to.getString(GUEST_IPADDRESS);
  }

  public String getGuestHostName() {
    return to.getString(GUEST_HOSTNAME);
  }

  public String getGuestId() {
    return to.getString(GUEST_ID);
  }

  public Long getSvgaVramSize() {
    return to.getLong(SVGA_VRAMSIZE);
  }

  public Long getVideoCardGraphicsMemorySizeInKB() {
    return to.getLong(SVGA_VIDEO_CARD_GRAPHICS_MEMORY_SIZE_IN_KB);
  }

  public String getResourcePoolMoid() {
    return to.getString(RESOURCE_POOL_MOID);
  }

  /**
   * Always returns the raw string, whatever kind of value the entry holds.
   */
  public String getExtraConfig(final ExtraConfig config) {
    return to.getString(config.trackerName);
  }

  public PowerState getRuntimePowerState() {
    // The enum is parsed from the pair's name; a missing pair gives null.
    final TrackerObject.NVP nvp = to.getNVP(RUNTIME_POWERSTATE);
    if (nvp != null) {
      // A name that is not POWERED_OFF, POWERED_ON or SUSPENDED makes Enum.valueOf throw
      // IllegalArgumentException.
      return Enum.valueOf(PowerState.class, nvp.name);
    } else {
      return null;
    }
  }
  
  /**
   * Unlike getRuntimePowerState, this returns the pair's value, not its name, and it never throws
   * on an unknown state.
   */
  public String getRuntimePowerStateString() {
    String ret = null;
    final TrackerObject.NVP nvp = to.getNVP(RUNTIME_POWERSTATE);
    if (nvp != null) {
      ret = nvp.value;
    }
    return ret;
  }  
  
  public Long getRuntimeBootTime() {
    return to.getLong(RUNTIME_BOOTTIME);
  }

  public Status getOverallStatus() {
    // Parsed from the pair's name like the power state: null if the pair is missing,
    // IllegalArgumentException for a name outside the four Status constants.
    final TrackerObject.NVP nvp = to.getNVP(OVERALL_STATUS);
    if (nvp != null) {
      return Enum.valueOf(Status.class, nvp.name);
    } else {
      return null;
    }
  }
  
  /**
   * Uses the shared base key, not a key defined in this class.
   */
  public List<String> getDatastoreMoids() {
    return to.getStringList(DATASTORE_MOIDS);
  }

  public List<String> getVirtualDiskIds () {
    return to.getStringList(VIRTUALDISK_IDS);
  }
    
  public String getSummaryRuntimeHost() {
     return to.getString(SUMMARY_RUNTIME_HOST);
  }
  
  /**
   * Returns the moid from the parent reference, whatever type that parent actually has.
   */
  public String getParentFolderMoid() {
    return super.getParentMoid();
  }

  @Override
  public String getFullVcPath() {
    return super.getFullVcPath();
  }
  
  public String getConfigVersion() {
    return to.getString(CONFIG_VERSION);
  }

}
