package com.vmware.vdi.coreadmin.vccache;

import com.vmware.vdi.tracker.TrackerObject;

import java.util.List;

/**
 * Cached view of one virtual disk of a VM in a VC, read from the "VcCacheVirtualDisks" tracker.
 * Its id is the VM's moid and the disk's device key (see CachedVirtualMachine.getVirtualDiskIds).
 */
public class CachedVirtualDisk extends CachedEntity {

  public static final String TRACKER = "VcCacheVirtualDisks";

  public static final String KEY = "key";
  public static final String CAPACITY_IN_KB = "capacityInKB";
  public static final String DATASTORE_MOID = "datastoreMoid";
  public static final String DISK_FILES = "diskFiles";

  protected CachedVirtualDisk(final TrackerObject to, final String vcGuid) {
    super(to, vcGuid);
  }

  /**
   * The two-argument call resolves to the inherited lookup, not back to this method.
   */
  public static List<String> getIds(final String vcGuid) throws NotInCacheException {
    return getIds(TRACKER, vcGuid);
  }

  /**
   * Unknown ids raise NotInCacheException rather than returning null; an untracked VC raises the
   * VcNotInCacheException subclass.
   */
  public static CachedVirtualDisk get(final String vcGuid, final String id) throws NotInCacheException  {
    final TrackerObject to = getTrackerObject(TRACKER, vcGuid, id);
    if (to != null) {
      return new CachedVirtualDisk(to, vcGuid);
    } else {
      throw new NotInCacheException();
    }
  }

  /** The device key of the disk in its VM; null when absent. */
  public Integer getKey() {
    // Only an Integer is read; a Long stored under this name gives null.
    return to.getInteger(KEY);
  }

  /** 0 when absent. */
  public Long getCapacityInKB() {
    final Long kb = to.getLong(CAPACITY_IN_KB);
    // The int 0 is widened to long, so the result is never null. An absent capacity and an empty
    // disk both read as 0. For example, 41943040 KB is 40 GiB.
    return kb == null ? 0 : kb;
  }

  public String getDatastoreMoid() {
    return to.getString(DATASTORE_MOID);
  }

  /** The disk's files, "[datastore] folder/name.vmdk", the base disk and its deltas. */
  public List<String> getDiskFiles() {
    // A copy in the stored order. Null when the attribute is absent or not a list.
    return to.getStringList(DISK_FILES);
  }
}
