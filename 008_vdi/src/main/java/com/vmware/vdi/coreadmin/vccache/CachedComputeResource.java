package com.vmware.vdi.coreadmin.vccache;

import com.vmware.vdi.tracker.TrackerObject;

import java.util.List;

/**
 * Cached view of one compute resource (host or cluster) in a VC, read from the "VcCacheComputeResources" tracker.
 */
public class CachedComputeResource extends CachedEntity {

  /**
   * Must match the tracker name the reporter adds these objects under. Otherwise every lookup
   * finds nothing.
   */
  public static final String TRACKER = "VcCacheComputeResources";
  public static final String HOST_MOIDS = "hostMoids";

  protected CachedComputeResource(final TrackerObject to, final String vcGuid) {
    super(to, vcGuid);
  }

  public static List<String> getMoids(final String vcGuid) throws NotInCacheException {
    return getIds(TRACKER, vcGuid);
  }

  /**
   * Unknown moids raise NotInCacheException rather than returning null; an untracked VC raises the
   * VcNotInCacheException subclass.
   */
  public static CachedComputeResource get(final String vcGuid, final String id) throws NotInCacheException  {
    // A null object means the VC is tracked but holds no entry of this moid.
    final TrackerObject to = getTrackerObject(TRACKER, vcGuid, id);
    if (to != null) {
      return new CachedComputeResource(to, vcGuid);
    } else {
      throw new NotInCacheException();
    }
  }

  @Override
  public String getMoid() {
    return super.getMoid();
  }

  @Override
  public String getName() {
    return super.getName();
  }

  /**
   * The base method is not public, as CachedFolder overrides it as protected. This override only
   * makes it public for this type.
   */
  @Override
  public String getFullVcPath() {
    return super.getFullVcPath();
  }

  /**
   * A copy of the list. Null when the attribute is absent or not a list.
   */
  public List<String> getDatastoreMoids() {
    return to.getStringList(DATASTORE_MOIDS);
  }

  /** The hosts of the compute resource (one for a standalone host, all of a cluster's). */
  public List<String> getHostMoids() {
    // Null when the reporter has not pushed the attribute.
    return to.getStringList(HOST_MOIDS);
  }
}
