package com.vmware.vdi.coreadmin.vccache;

import com.vmware.vdi.tracker.TrackerObject;

import java.util.List;

/**
 * Cached view of one resource pool in a VC, read from the "VcCacheResourcePools" tracker.
 */
public class CachedResourcePool extends CachedEntity {

  /**
   * Must match the tracker name the reporter uses for resource pools.
   */
  public static final String TRACKER = "VcCacheResourcePools";
  public static final String OWNER_MOID = "ownerMoid";

  protected CachedResourcePool(final TrackerObject to, final String vcGuid) {
    super(to, vcGuid);
  }

  public static List<String> getMoids(final String vcGuid) throws NotInCacheException {
    return getIds(TRACKER, vcGuid);
  }

  /**
   * Unknown moids raise NotInCacheException rather than returning null; an untracked VC raises the
   * VcNotInCacheException subclass.
   */
  public static CachedResourcePool get(final String vcGuid, final String id) throws NotInCacheException  {
    final TrackerObject to = getTrackerObject(TRACKER, vcGuid, id);
    if (to != null) {
      return new CachedResourcePool(to, vcGuid);
    } else {
      throw new NotInCacheException();
    }
  }

  /** The compute resource (host or cluster) the pool belongs to. */
  public String getOwnerMoid() {
    // Can be looked up with CachedComputeResource.get on the same VC. Null when absent or not a
    // String.
    return to.getString(OWNER_MOID);
  }
}
