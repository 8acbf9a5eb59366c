/*
 * Wraps one datastore's tracker object for reading: get finds it by VC guid and id or throws
 * NotInCacheException, and the string and long getters read the summary attributes named by the
 * constants, returning null where an attribute is absent or stored with another type.
 */
package com.vmware.vdi.coreadmin.vccache;

import com.vmware.vdi.tracker.TrackerObject;

import java.util.List;

/**
 * Cached view of one datastore in a VC, read from the "VcCacheDatastores" tracker.
 */
public class CachedDatastore extends CachedEntity {

  public static final String TRACKER = "VcCacheDatastores";

  /**
   * Attribute names in the tracker object; the reporter must set each with the matching type, so a
   * capacity written with setString instead of setLong reads back from getSummaryCapacity as null.
   */
  public static final String SUMMARY_NAME = "summaryName";
  public static final String SUMMARY_TYPE = "summaryType";
  public static final String SUMMARY_CAPACITY = "summaryCapacity";
  public static final String SUMMARY_FREESPACE = "summaryFreeSpace";
  public static final String SUMMARY_ACCESSIBLE = "summaryAccessible";

  protected CachedDatastore(final TrackerObject to, final String vcGuid) {
    super(to, vcGuid);
  }

  public static List<String> getMoids(final String vcGuid) throws NotInCacheException {
    return getIds(TRACKER, vcGuid);
  }

  public static CachedDatastore get(final String vcGuid, final String id) throws NotInCacheException  {
    final TrackerObject to = getTrackerObject(TRACKER, vcGuid, id);
    if (to != null) {
      return new CachedDatastore(to, vcGuid);
    } else {
      throw new NotInCacheException();
    }
  }

  @Override
  public String getMoid() {
    return super.getMoid();
  }

  public String getSummaryName() {
    return to.getString(SUMMARY_NAME);
  }

  /** The file system type: "VMFS", "NFS", "vsan", "VVOL", ... */
  public String getSummaryType() {
    return to.getString(SUMMARY_TYPE);
  }

  /** Bytes; null when absent. */
  public Long getSummaryCapacity() {
    return to.getLong(SUMMARY_CAPACITY);
  }

  /** Bytes; null when absent. */
  public Long getSummaryFreeSpace() {
    return to.getLong(SUMMARY_FREESPACE);
  }

  public Boolean getSummaryAccessible() {
    return getBoolean(SUMMARY_ACCESSIBLE);
  }
}
