package com.vmware.vdi.coreadmin.vccache;

import com.vmware.vdi.tracker.TrackerObject;

import java.util.List;

/**
 * Cached view of one storage device (disk) of a host in a VC, read from the "VcCacheHostDisks"
 * tracker (see CachedHostSystem.getHostDiskIds).
 */
public class CachedHostDisk extends CachedEntity {

  public static final String TRACKER = "VcCacheHostDisks";

  public static final String CANONICAL_NAME = "canonicalName";
  public static final String DISPLAY_NAME = "displayName";
  public static final String SSD = "ssd";
  public static final String CAPACITY_IN_BYTES = "capacityInBytes";

  protected CachedHostDisk(final TrackerObject to, final String vcGuid) {
    super(to, vcGuid);
  }

  public static List<String> getIds(final String vcGuid) throws NotInCacheException {
    return getIds(TRACKER, vcGuid);
  }

  /**
   * Unknown ids raise NotInCacheException rather than returning null; an untracked VC raises the
   * VcNotInCacheException subclass.
   */
  public static CachedHostDisk get(final String vcGuid, final String id) throws NotInCacheException  {
    final TrackerObject to = getTrackerObject(TRACKER, vcGuid, id);
    if (to != null) {
      return new CachedHostDisk(to, vcGuid);
    } else {
      throw new NotInCacheException();
    }
  }

  @Override
  public String getId() {
    return super.getId();
  }

  public String getCanonicalName() {
    return to.getString(CANONICAL_NAME);
  }

  public String getDisplayName() {
    return to.getString(DISPLAY_NAME);
  }

  /** Whether the device is a solid-state disk; null when unknown. */
  public Boolean isSsd() {
    return getBoolean(SSD);
  }

  public Long getCapacityInBytes() {
    return to.getLong(CAPACITY_IN_BYTES);
  }
}
