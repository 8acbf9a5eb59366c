package com.vmware.vdi.coreadmin.vccache;

import com.vmware.vdi.tracker.TrackerObject;

import java.util.List;

/**
 * Cached view of one folder in a VC, read from the "VcCacheFolders" tracker.
 */
public class CachedFolder extends CachedEntity {

  /**
   * Must match the tracker name the reporter uses for folders.
   */
  public static final String TRACKER = "VcCacheFolders";

  protected CachedFolder(final TrackerObject to, final String vcGuid) {
    super(to, vcGuid);
  }

  public static List<String> getMoids(final String vcGuid) throws NotInCacheException {
    return getIds(TRACKER, vcGuid);
  }

  /**
   * Unknown moids raise NotInCacheException rather than returning null; an untracked VC raises the
   * VcNotInCacheException subclass.
   */
  public static CachedFolder get(final String vcGuid, final String id) throws NotInCacheException  {
    final TrackerObject to = getTrackerObject(TRACKER, vcGuid, id);
    if (to != null) {
      return new CachedFolder(to, vcGuid);
    } else {
      throw new NotInCacheException();
    }
  }

  /**
   * The root folder has no parent: its path is "/", the start of every path built below it.
   */
  @Override
  protected String getFullVcPath() {
    // Any folder whose parent moid reads null is taken as the root. The base path building is
    // never reached for it.
    if (getParentMoid() == null) {
      return "/";
    }
    // Folders with a parent fall through to the shared path building.
    return super.getFullVcPath();
  }
}
