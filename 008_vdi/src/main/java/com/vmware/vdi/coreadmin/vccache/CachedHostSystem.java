/*
 * Read-only view of one cached host system from the "VcCacheHostSystems" tracker of a given VC
 * GUID. get wraps the tracker object for a moid, and the getters read its properties by the key
 * constants. Integer flags come back as Boolean through the base conversion, and the connection
 * state comes back as an enum parsed from the stored pair's name.
 */
package com.vmware.vdi.coreadmin.vccache;

import com.vmware.vdi.tracker.TrackerObject;

import java.util.List;

public class CachedHostSystem extends CachedEntity {

  public static final String TRACKER = "VcCacheHostSystems";

  public static final String CONFIG_SHAREDPASSTHRUGPUTYPES = "configSharedPassthruGpuTypes";
  public static final String CONFIG_PRODUCT_APIVERSION = "configProductApiVersion";
  public static final String CONFIG_PRODUCT_VERSION = "configProductVersion";
  public static final String RUNTIME_CONNECTION_STATE = "runtimeConnectionState";
  public static final String RUNTIME_IN_MAINTENANCE_MODE = "runtimeInMaintenanceMode";
  
  public static final String CONFIG_OPTION_CBRC_ENABLE = "configOptionCbrcEnable";
  public static final String CONFIG_OPTION_CBRC_DCACHEMEMRESERVED = "configOptionCbrcDCacheMemReserved";
  public static final String CONFIG_OPTION_DIGEST_ALGOTYPE = "configOptionDigestAlgoType";
  public static final String CONFIG_OPTION_DIGEST_BLOCKSIZE = "configOptionDigestBlockSize";
  public static final String CONFIG_OPTION_DIGEST_COLLISIONENABLED = "configOptionDigestCollisionEnabled";

  /**
   * Constant names must equal the stored pair names exactly, because getRuntimeConnectionState
   * converts them with Enum.valueOf.
   */
  public enum ConnectionState {CONNECTED, NOT_RESPONDING, DISCONNECTED};
  
  public static final String HOSTDISK_IDS = "configStorageDeviceDiskIds";

  protected CachedHostSystem(final TrackerObject to, final String vcGuid) {
    super(to, vcGuid);
  }

  public static List<String> getMoids(final String vcGuid) throws NotInCacheException {
    return getIds(TRACKER, vcGuid);
  }

  /**
   * Throws VcNotInCacheException when the GUID is not tracked, and NotInCacheException when the
   * tracker has no object for this id.
   */
  public static CachedHostSystem get(final String vcGuid, final String id) throws NotInCacheException  {
    final TrackerObject to = getTrackerObject(TRACKER, vcGuid, id);
    if (to != null) {
      return new CachedHostSystem(to, vcGuid);
    } else {
      throw new NotInCacheException();
    }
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
  
  public List<String> getConfigSharedPassthruGpuTypes() {
    return to.getStringList(CONFIG_SHAREDPASSTHRUGPUTYPES);
  }
  
  public String getConfigProductApiVersion() {
    return to.getString(CONFIG_PRODUCT_APIVERSION);
  }
  
  public String getConfigProductVersion() {
    return to.getString(CONFIG_PRODUCT_VERSION);
  }

  /**
   * Returns null when the property is absent; 0 means false and any other value means true.
   */
  public Boolean getConfigOptionCbrcEnable() {
    return getBoolean(CONFIG_OPTION_CBRC_ENABLE);
  }

  public Long getConfigOptionCbrcDcacheMemReserved() {
    return to.getLong(CONFIG_OPTION_CBRC_DCACHEMEMRESERVED);
  }

  public Long getConfigOptionDigestAlgoType() {
    return to.getLong(CONFIG_OPTION_DIGEST_ALGOTYPE);
  }

  public Long getConfigOptionDigestBlockSize() {
    return to.getLong(CONFIG_OPTION_DIGEST_BLOCKSIZE);
  }

  public Long getConfigOptionDigestCollisionEnabled() {
    return to.getLong(CONFIG_OPTION_DIGEST_COLLISIONENABLED);
  }

  public ConnectionState getRuntimeConnectionState() {
    // Reads the pair's name, not its value; a missing pair gives null.
    final TrackerObject.NVP nvp = to.getNVP(RUNTIME_CONNECTION_STATE);
    if (nvp != null) {
      // An unmatched name, such as "connected" instead of "CONNECTED", makes Enum.valueOf throw
      // IllegalArgumentException.
      return Enum.valueOf(ConnectionState.class, nvp.name);
    } else {
      return null;
    }
  }

  public Boolean getRuntimeInMaintenanceMode() {
    return getBoolean(RUNTIME_IN_MAINTENANCE_MODE);
  }

  /**
   * Returns the moid from the parent reference, whatever type that parent has.
   */
  public String getParentComputeResourceMoid() {
    return super.getParentMoid();
  }

  @Override
  public String getFullVcPath() {
    return super.getFullVcPath();
  }
  
  public List<String> getHostDiskIds () {
    return to.getStringList(HOSTDISK_IDS);
  }
}
