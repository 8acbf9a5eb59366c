/*
 * Base class for read-only views over cached VC inventory objects held in tracker instances. Each
 * subclass wraps one TrackerObject taken from the instance named after its tracker and a VC GUID,
 * and reads properties from it by the key constants declared here. Every static lookup first
 * checks the GUID against the tracked-VC list and throws VcNotInCacheException if the GUID is
 * absent. Full paths are built by recursing up parent references through the cached folder,
 * datacenter, compute resource and resource pool views, which needs the GUID passed to the
 * two-argument constructor.
 */
package com.vmware.vdi.coreadmin.vccache;

import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.util.List;
import java.util.Set;

public abstract class CachedEntity {
  
  public static final String NAME = "name";
  public static final String PARENT_TYPE_MOID = "parentTypeMoid";
  public static final String PARENT_MOID = "parentMoid";
  public static final String PARENT_TYPE = "parentType";
  public static final String DATASTORE_MOIDS = "datastoreMoids";
  
  /**
   * One manager shared by all entities and static lookups, so every view reads the same tracker
   * data.
   */
  protected static final TrackerManager tm = TrackerManager.getInstance();
  
  /**
   * Source of every property getter; it is fixed at construction and never replaced.
   */
  protected final TrackerObject to;  

  /**
   * Stays null when the one-argument constructor is used, and getFullVcPath then returns null
   * without any lookup.
   */
  private String vcGuid;

  protected CachedEntity(final TrackerObject to) {
    this.to = to;
  }
  
  protected CachedEntity(final TrackerObject to, final String vcGuid) {
    this(to);
    this.vcGuid = vcGuid;
  }

  public long getTOLastUpdateTime() {
    return to.getLastUpdateTime();
  }
  
  protected String getMoid() {
    return getId();
  }

  /**
   * Resolves the per-VC instance for a tracker; getIds, getTrackerObject and getTrackerObjects all
   * go through here, so every one of them throws when the GUID is not tracked.
   */
  private static TrackerInstance getTrackerInstance(final String tracker, 
                                                    final String vcGuid) 
                                    throws VcNotInCacheException {

    // the vc GUID must be among the tracked vcs
    if (!getTrackedVcGuids().contains(vcGuid)) {
      throw new VcNotInCacheException();
    }

    // tracker instance name is "<tracker>-<vcGuid>"
    final StringBuilder instanceName = new StringBuilder(tracker);
    instanceName.append('-').append(vcGuid);
    
    // For example, tracker "VcCacheHostSystems" and GUID "g1" give the instance name
    // "VcCacheHostSystems-g1".
    return tm.getTrackerInstance(instanceName.toString());
  }
  

  protected static List<String> getIds(final String tracker, final String vcGuid) throws VcNotInCacheException {
    return getTrackerInstance(tracker, vcGuid).getTrackerObjectIds();
  }

  protected static TrackerObject getTrackerObject(final String tracker, 
                                                  final String vcGuid, 
                                                  final String id) 
                                           throws VcNotInCacheException {
    return getTrackerInstance(tracker, vcGuid).getTrackerObject(id);
  }
  
  protected static Set<TrackerObject> getTrackerObjects(final String tracker, final String vcGuid) throws VcNotInCacheException {
    return getTrackerInstance(tracker, vcGuid).getTrackerObjects();
    
  }
  
  /**
   * The ids of the "VcCacheTrackedVCs" instance are the tracked GUIDs, and this list is read again
   * on each lookup.
   */
  public static List<String> getTrackedVcGuids() {
    return (tm.getTrackerInstance("VcCacheTrackedVCs").getTrackerObjectIds()); 
  }

  protected String getName() {
    return to.getString(NAME);
  }

  protected String getId()  {
    return to.getId();
  }

  /**
   * Tracker stores flags as integers: null stays null, 0 gives FALSE and any other value, such as
   * 1 or -1, gives TRUE.
   */
  protected Boolean getBoolean(final String propertyName) {
    final Integer val = to.getInteger(propertyName);
    if (val != null) {
      if (val == 0) {
        return Boolean.FALSE;
      } else {
        return Boolean.TRUE;
      }
    } else {
      return null;
    }
  }
  
  protected String getParentMoid() {
    final ParentReference parent = getParentReference();
    String parentMoid = null; // will be the return value, stays null if parent == null
    if (parent != null) {
      parentMoid = parent.moid;
    }
    return parentMoid;
  }

  private ParentReference getParentReference() {
    // The pair's name holds the parent type and its value holds the parent moid, for example name
    // "Folder" and value "f1".
    final TrackerObject.NVP parentNvp = to.getNVP(PARENT_TYPE_MOID);
    ParentReference retParent = null; // will be the return value, stays null if parentNvp == null
    if (parentNvp != null) {
      retParent = new ParentReference(parentNvp);
    }
    return retParent;
  }

  /**
   * Recursive: it asks the parent's view for its path and appends this entity's name, so a null
   * parent path or a null name anywhere up the chain gives null.
   */
  protected String getFullVcPath() {
    final ParentReference parent = getParentReference();
    String absPath = null; // will be the return value
    if (parent != null) {
      if (vcGuid != null) {
        CachedEntity parentEntity;
        try {
          if ("Folder".equals(parent.type)) {
            parentEntity = CachedFolder.get(vcGuid, parent.moid);
          } else if ("Datacenter".equals(parent.type)) {
            parentEntity = CachedDatacenter.get(vcGuid, parent.moid);
          } else if ("ComputeResource".equals(parent.type) || 
                     "ClusterComputeResource".equals(parent.type)) {
            parentEntity = CachedComputeResource.get(vcGuid, parent.moid);
          } else if ("ResourcePool".equals(parent.type)) {
            parentEntity = CachedResourcePool.get(vcGuid, parent.moid);
          } else {
            // Any parent type not listed above ends the walk with null.
            return null;
          }
  
          final String parentPath = parentEntity.getFullVcPath();
          final String myName = getName();
  
          if (parentPath != null && myName != null) {
            // trailing slash is already present for the root folder
            // else add it
            final StringBuilder absPathBuilder = new StringBuilder(parentPath);
            // Parent path "/" with name "vm1" gives "/vm1", while parent path "/dc" gives
            // "/dc/vm1".
            if (!"/".equals(parentPath)) {
              absPathBuilder.append('/');
            }
            absPathBuilder.append(myName);
            absPath = absPathBuilder.toString();
          }
        } catch (NotInCacheException e) {
          // vc or parent is not in cache.
          return null;
        }
      }
    }
    return absPath;
  }

  /**
   * Type and moid of a parent, read from the parentTypeMoid pair.
   */
  private static class ParentReference {
    final String type;
    final String moid;
    
    private ParentReference(final String type, final String moid) {
      this.type = type;
      this.moid = moid;
    }

    private ParentReference(final TrackerObject.NVP nvp) {
      this(nvp.name, nvp.value);
    }
  }
  
}
