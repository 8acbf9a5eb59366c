package com.vmware.vdi.coreadmin.vccache;

import com.vmware.vdi.tracker.TrackerObject;

import java.util.List;

/**
 * Cached view of one storage device (disk) of a host in a VC, read from the "VcCacheHostDisks"
 * tracker (see CachedHostSystem.getHostDiskIds).
 */
public class CachedHostDisk extends CachedEntity {

  public static final String TRACKER = "VcCacheHostDisks";

  protected CachedHostDisk(final TrackerObject to, final String vcGuid) {
    super(to, vcGuid);
  }

  /**
   * The two-argument call resolves to the inherited lookup, not to this method, so there is no
   * recursion.
   */
  public static List<String> getIds(final String vcGuid) throws NotInCacheException {
    return getIds(TRACKER, vcGuid);
  }

  /**
   * Unknown ids raise NotInCacheException rather than returning null; an untracked VC raises the
   * VcNotInCacheException subclass.
   */
  public static CachedHostDisk get(final String vcGuid, final String id) throws NotInCacheException  {
    // A null object means this VC holds no disk of that id.
    final TrackerObject to = getTrackerObject(TRACKER, vcGuid, id);
    if (to != null) {
      return new CachedHostDisk(to, vcGuid);
    } else {
      throw new NotInCacheException();
    }
  }
}
