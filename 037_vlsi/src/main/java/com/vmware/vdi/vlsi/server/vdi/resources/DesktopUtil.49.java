package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ComputeProfileSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Utility class for data (and other) operations on
 * {@link com.vmware.vdi.vlsi.binding.vdi.resources.Desktop} objects and their
 * children.
 */
public interface DesktopUtil {

  /**
   * One stop shopping for compute profile spec serialization, querying,
   * etc.
   */
  public static class ComputeProfileSpecUtil
    implements ServerUtil<ComputeProfileSpec>
  {
    /**
     * Uses unprefixed member names, such as "numCPU".
     */
    public ComputeProfileSpecUtil() {
      this(null);
    }

    public ComputeProfileSpecUtil(String pre) {
      // The prefix qualifies every member name, so one util can address a spec nested inside
      // another object. A prefix of "compute" makes the names "compute.numCPU", "compute.ram" and
      // "compute.coresPerSocket". A null prefix gives the bare names.
      prefix = (pre == null) ? "" : pre + ".";

      cNameNumCPU = prefix + "numCPU";
      cNameRam = prefix + "ram";
      cNameCoresPerSocket = prefix + "coresPerSocket";
    }

    public String getPrefix() {
      return prefix;
    }

    /**
     * numCPU is required, so null faults here instead of clearing the field. Only an Integer is
     * accepted, and no widening from Long or String is done.
     */
    public void setNumCPU(ComputeProfileSpec obj, Object val) {
      if (val == null) {
        throw FaultUtil.createInvalidArgument(cNameNumCPU, "A null value is invalid.");
      }

      if (val instanceof Integer) {
        obj.numCPU = (Integer) val;
      } else {
        throw FaultUtil.createInvalidType(cNameNumCPU, Integer.class,
            "Invalid argument type for this member.");
      }
    }

    /**
     * ram is required like numCPU. Null faults, and only an Integer is accepted.
     */
    public void setRam(ComputeProfileSpec obj, Object val) {
      if (val == null) {
        throw FaultUtil.createInvalidArgument(cNameRam, "A null value is invalid.");
      }

      if (val instanceof Integer) {
        obj.ram = (Integer) val;
      } else {
        throw FaultUtil.createInvalidType(cNameRam, Integer.class,
            "Invalid argument type for this member.");
      }
    }

    /**
     * Unlike numCPU and ram, coresPerSocket is optional. Null clears it, and only a non-null value
     * must be an Integer.
     */
    public void setCoresPerSocket(ComputeProfileSpec obj, Object val) {
      if (val == null) {
        obj.coresPerSocket = null;
      } else {
        if (val instanceof Integer) {
          obj.coresPerSocket = (Integer) val;
        } else {
          throw FaultUtil.createInvalidType(cNameCoresPerSocket, Integer.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * Dispatches on the prefixed member name. Keys must match exactly, including the prefix, so a
     * bare "ram" does not match when a prefix is set.
     */
    public void setMember(ComputeProfileSpec obj, String key, Object val, boolean specifiedByUser) {
      // A null key faults for both callers and stored data, before any member is touched.
      if (key == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }

      if (key.equals(cNameNumCPU)) {
        setNumCPU(obj, val);
      } else if (key.equals(cNameRam)) {
        setRam(obj, val);
      } else if (key.equals(cNameCoresPerSocket)) {
        setCoresPerSocket(obj, val);
      } else {
        // Unknown names are rejected only when a caller sent them. When read() passes data from
        // storage, extra attributes are skipped without error so the remaining members still load.
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
        }
      }

    }

    public void update(ComputeProfileSpec obj, Map<String, Object> map) {
      // Members are set one at a time in map order, and validate() runs only after all of them. A
      // fault partway through leaves obj with the entries already applied, and the range checks
      // never see a partly built object.
      Iterator<Entry<String, Object>> iter = map.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry<String, Object> nameValuePair = iter.next();
        String key = (String) nameValuePair.getKey();
        Object val = nameValuePair.getValue();
        setMember(obj, key, val, true);
      }

      // Validation comes after all members are set, so a map that changes numCPU and ram together
      // is judged on the final combination rather than on each step.
      validate(obj);
    }

    /**
     * {@inheritDoc}
     */
    public Class<ComputeProfileSpec> getDataObjectClass() {
      return ComputeProfileSpec.class;
    }

    /**
     * {@inheritDoc}
     */
    public ComputeProfileSpec create() {
      return new ComputeProfileSpec();
    }

    /**
     * {@inheritDoc}
     */
    public void read(ComputeProfileSpec obj, DALEntityDefinition def,
        DALPartialObject partialObj) {
      // Entries come from stored data rather than a caller, so specifiedByUser is false and
      // attribute names this class does not know are skipped instead of rejected.
      for (Map.Entry nameValuePair : (Set<Map.Entry>) (Set) def.entrySet(partialObj)) {
        String key = (String) nameValuePair.getKey();
        Object val = nameValuePair.getValue();
        // Stored values go through the same setters as user input, so a null numCPU or ram in
        // storage still raises a fault here, while a null coresPerSocket clears the field.
        setMember(obj, key, val, false);
      }
    }

    /**
     * {@inheritDoc}
     */
    public void write(ComputeProfileSpec obj, DALEntityDefinition def,
        DALPartialObject partialObj) {
      // Each member is written only when the entity definition declares that attribute, so one
      // util can serve definitions that hold a subset of these fields.
      if (def.getAttrDefn(cNameNumCPU) != null) {
        def.setInPartialObject(partialObj, cNameNumCPU, obj.numCPU);
      }
      if (def.getAttrDefn(cNameRam) != null) {
        def.setInPartialObject(partialObj, cNameRam, obj.ram);
      }
      if (def.getAttrDefn(cNameCoresPerSocket) != null) {
        def.setInPartialObject(partialObj, cNameCoresPerSocket, obj.coresPerSocket);
      }
    }

    /**
     * {@inheritDoc}
     */
    public Object checkForQuery(String key, Object val) {
      if (key == null) throw FaultUtil.createInvalidArgument("null",
          "Invalid member name.");
      
      if (key.equals(cNameNumCPU)) {
        try {
          return ((Integer) val).intValue();
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(key, Integer.class, "Invalid argument type for this member.");
        }
      } else if (key.equals(cNameRam)) {
        try {
          return ((Integer) val).intValue();
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(key, Integer.class, "Invalid argument type for this member.");
        }
      } else if (key.equals(cNameCoresPerSocket)) {
        try {
          return ((Integer) val);
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(key, Integer.class, "Invalid argument type for this member.");
        }
      } else {
        throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
      }
    }

    /**
     * {@inheritDoc}
     */
    public Class<?> getClass(String key) {
      if (key == null) throw FaultUtil.createInvalidArgument("null",
          "Invalid member name.");
      
      if (key.equals(cNameNumCPU)) {
        return Integer.class;
      } else if (key.equals(cNameRam)) {
        return Integer.class;
      } else if (key.equals(cNameCoresPerSocket)) {
        return Integer.class;
      } else {
        throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
      }
    }

    /**
     * Range checks only: numCPU and ram must be at least 1, and coresPerSocket must be at least 1
     * when it is set. Zero or negative values fault, and the fault names the offending member.
     */
    public void validate(ComputeProfileSpec spec) {
      // no negative or zero CPUs
      if (spec.numCPU < 1) {
        throw FaultUtil.createInvalidArgument(cNameNumCPU,
            "Invalid value for member");
      }

      // no negative or zero RAM
      if (spec.ram < 1) {
        throw FaultUtil.createInvalidArgument(cNameRam,
            "Invalid value for member");
      }

      // no negative or zero CoresPerSocket
      if (spec.coresPerSocket != null && !"".equals(spec.coresPerSocket)) {
        if (spec.coresPerSocket.intValue() < 1) {
          throw FaultUtil.createInvalidArgument(cNameCoresPerSocket,
              "Invalid value for member");
        }
      }

    }

    /**
     * {@inheritDoc}
     */
    public List<ChangeDescription> diff(ComputeProfileSpec obj,
        ComputeProfileSpec otherObj) {
      // Always returns a list, which is empty when nothing differs. A null object on either side
      // is treated as having all members null, so diff(null, spec) lists each non-null member as
      // modified.
      List<ChangeDescription> changeList = null;
      
      changeList = new ArrayList<ChangeDescription>();
      
      // numCPU
      {
        Integer myNumCPU = (obj == null) ? null : obj.numCPU;
        Integer otherNumCPU = (otherObj == null) ? null : otherObj.numCPU;
        // Entries use the prefixed member name, and the old and new values are recorded as strings
        // from obj and otherObj.
        if (!DiffUtil.equals(myNumCPU, otherNumCPU)) {
          changeList.add(new ChangeDescription(cNameNumCPU,
              ChangeDescription.ChangeType.MODIFY,
              DiffUtil.objectToString(myNumCPU),
              DiffUtil.objectToString(otherNumCPU)));
        }
      }
      
      // ram
      {
        Integer myRam = (obj == null) ? null : obj.ram;
        Integer otherRam = (otherObj == null) ? null : otherObj.ram;
        if (!DiffUtil.equals(myRam, otherRam)) {
          changeList.add(new ChangeDescription(cNameRam,
              ChangeDescription.ChangeType.MODIFY,
              DiffUtil.objectToString(myRam),
              DiffUtil.objectToString(otherRam)));
        }
      }
      
      // coresPerSocket
      {
        Integer myCoresPerSocket = (obj == null) ? null : obj.coresPerSocket;
        Integer otherCoresPerSocket = (otherObj == null) ? null : otherObj.coresPerSocket;
        if (!DiffUtil.equals(myCoresPerSocket, otherCoresPerSocket)) {
          changeList.add(new ChangeDescription(cNameCoresPerSocket,
              ChangeDescription.ChangeType.MODIFY,
              DiffUtil.objectToString(myCoresPerSocket),
              DiffUtil.objectToString(otherCoresPerSocket)));
        }
      }
      
      return changeList;
    }

    /**
     * The prefix and member names are fixed at construction, so one instance always addresses the
     * same attribute names.
     */
    private final String prefix;
    private final String cNameNumCPU;
    private final String cNameRam;
    private final String cNameCoresPerSocket;

    /**
     * Defaults of 1 are the smallest values validate() accepts for each member.
     */
    public static final int DEFAULT_NUM_CPU = 1;
    public static final int DEFAULT_RAM = 1;
    public static final int DEFAULT_CORES_PER_SOCKET = 1;
  }

  /**
   * One stop shopping for Virtualcenter Data serialization, diff, etc.
   */
  public static class VirtualCenterDataUtil implements ServerUtil<VirtualCenterData> { 
    /**
     * Uses unprefixed member names, such as "virtualCenter".
     */
    public VirtualCenterDataUtil() {
      this(null);
    }

    public VirtualCenterDataUtil(String pre) {
      // Same naming rule as the compute profile util. A prefix of "vc" makes "vc.virtualCenter",
      // "vc.templatePath" and so on. Null gives unqualified names.
      prefix = (pre == null) ? "" : pre + ".";
      cNameVirtualCenter = prefix + "virtualCenter";
      cNameTemplatePath = prefix + "templatePath";
      cNameTemplateMoid = prefix + "templateMoid";
      cNameParentVmPath = prefix + "parentVmPath";
      cNameSnapshotPath = prefix + "snapshotPath";
      cNameParentVmMoid = prefix + "parentVmMoid";
      cNameSnapshotMoid = prefix + "snapshotMoid";
      cNamePendingImageParentVmPath = prefix + "pendingImageParentVmPath";
      cNamePendingImageSnapshotPath = prefix + "pendingImageSnapshotPath";
      cNamePendingImageParentVmMoid = prefix + "pendingImageParentVmMoid";
      cNamePendingImageSnapshotMoid = prefix + "pendingImageSnapshotMoid";
      cNameImageManagementStream = prefix + "imageManagementStream";
      cNameImageManagementTag = prefix + "imageManagementTag";
      cNamePendingImageManagementStream = prefix + "pendingImageManagementStream";
      cNamePendingImageManagementTag = prefix + "pendingImageManagementTag";
    }

    public String getPrefix() {
      return prefix;
    }

    /**
     * virtualCenter is the only required member of this type. Null faults, and any type other than
     * VirtualCenterId is rejected.
     */
    public void setVirtualCenter(VirtualCenterData obj, Object val) {
      if (val == null) {
        throw FaultUtil.createInvalidArgument(cNameVirtualCenter, "A null value is invalid.");
      }
      if (val instanceof VirtualCenterId) {
        obj.virtualCenter = (VirtualCenterId) val;
      } else {
        throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class,
          "Invalid argument type for this member.");
      }
    }
    
    /**
     * The path, moid and image-management setters below all follow one rule: null clears the
     * field, and any non-null value must be of the member's exact type or an invalid type fault is
     * raised.
     */
    public void setTemplatePath(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.templatePath = null;
      } else {
        if (val instanceof String) {
          obj.templatePath = (String) val;
        } else {
          throw FaultUtil.createInvalidType(cNameTemplatePath, String.class,
            "Invalid argument type for this member.");
        }
      }
    }

    public void setTemplateMoid(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.templateMoid = null;
      } else {
        if (val instanceof String) {
          obj.templateMoid = (String) val;
        } else {
          throw FaultUtil.createInvalidType(cNameTemplateMoid, String.class,
            "Invalid argument type for this member.");
        }
      }
    }

    public void setParentVmPath(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.parentVmPath = null;
      } else {
        if (val instanceof String) {
          obj.parentVmPath = (String) val;
        } else {
          throw FaultUtil.createInvalidType(cNameParentVmPath, String.class,
            "Invalid argument type for this member.");
        }
      }
    }

    public void setSnapshotPath(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.snapshotPath = null;
      } else {
        if (val instanceof String) {
          obj.snapshotPath = (String) val;
        } else {
          throw FaultUtil.createInvalidType(cNameSnapshotPath, String.class,
            "Invalid argument type for this member.");
        }
      }
    }
    
    public void setParentVmMoid(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.parentVmMoid = null;
      } else {
        if (val instanceof String) {
          obj.parentVmMoid = (String) val;
        } else {
          throw FaultUtil.createInvalidType(cNameParentVmMoid, String.class,
            "Invalid argument type for this member.");
        }
      }
    }
    
    public void setSnapshotMoid(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.snapshotMoid = null;
      } else {
        if (val instanceof String) {
          obj.snapshotMoid = (String) val;
        } else {
          throw FaultUtil.createInvalidType(cNameSnapshotMoid, String.class,
            "Invalid argument type for this member.");
        }
      }
    }

    public void setPendingImageParentVmPath(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.pendingImageParentVmPath = null;
      } else {
        if (val instanceof String) {
          obj.pendingImageParentVmPath = (String) val;
        } else {
          throw FaultUtil.createInvalidType(cNamePendingImageParentVmPath,
            String.class, "Invalid argument type for this member.");
        }
      }
    }
    
    public void setPendingImageSnapshotPath(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.pendingImageSnapshotPath = null;
      } else {
        if (val instanceof String) {
          obj.pendingImageSnapshotPath = (String) val;
        } else {
          throw FaultUtil.createInvalidType(cNamePendingImageSnapshotPath,
            String.class, "Invalid argument type for this member.");
        }
      }
    }
    
    public void setPendingImageParentVmMoid(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.pendingImageParentVmMoid = null;
      } else {
        if (val instanceof String) {
          obj.pendingImageParentVmMoid = (String) val;
        } else {
          throw FaultUtil.createInvalidType(cNamePendingImageParentVmMoid,
            String.class, "Invalid argument type for this member.");
        }
      }
    }

    public void setPendingImageSnapshotMoid(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.pendingImageSnapshotMoid = null;
      } else {
        if (val instanceof String) {
          obj.pendingImageSnapshotMoid = (String) val;
        } else {
          throw FaultUtil.createInvalidType(cNamePendingImageSnapshotMoid,
            String.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * Stream and tag members take typed identifiers, not strings, so a raw id string is rejected
     * here.
     */
    public void setImageManagementStream(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.imageManagementStream = null;
      } else {
        if (val instanceof ImageManagementStreamId) {
          obj.imageManagementStream = (ImageManagementStreamId) val;
        } else {
          throw FaultUtil.createInvalidType(cNameImageManagementStream,
              ImageManagementStreamId.class,
            "Invalid argument type for this member.");
        }
      }
    }

    public void setImageManagementTag(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.imageManagementTag = null;
      } else {
        if (val instanceof ImageManagementTagId) {
          obj.imageManagementTag = (ImageManagementTagId) val;
        } else {
          throw FaultUtil.createInvalidType(cNameImageManagementTag,
              ImageManagementTagId.class,
            "Invalid argument type for this member.");
        }
      }
    }

    public void setPendingImageManagementStream(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.pendingImageManagementStream = null;
      } else {
        if (val instanceof ImageManagementStreamId) {
          obj.pendingImageManagementStream = (ImageManagementStreamId) val;
        } else {
          throw FaultUtil.createInvalidType(cNamePendingImageManagementStream,
              ImageManagementStreamId.class,
            "Invalid argument type for this member.");
        }
      }
    }

    public void setPendingImageManagementTag(VirtualCenterData obj, Object val) {
      if (val == null) {
        obj.pendingImageManagementTag = null;
      } else {
        if (val instanceof ImageManagementTagId) {
          obj.pendingImageManagementTag = (ImageManagementTagId) val;
        } else {
          throw FaultUtil.createInvalidType(cNamePendingImageManagementTag,
              ImageManagementTagId.class,
            "Invalid argument type for this member.");
        }
      }
    }

    public void setMember(VirtualCenterData obj, String key, Object val,
                          boolean specifiedByUser)
    {
      // A null name faults even for stored data, because it cannot be matched against any member.
      if (key == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }

      // Every known member of this type is read-only to callers. With specifiedByUser set, each
      // branch throws before its setter runs, so only read() can assign these fields.
      if (key.equals(cNameVirtualCenter)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
        setVirtualCenter(obj, val);
      } else if (key.equals(cNameTemplatePath)) {
          if (specifiedByUser) {
            throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
          }
        setTemplatePath(obj, val);
      } else if (key.equals(cNameTemplateMoid)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
          setTemplateMoid(obj, val);
      } else if (key.equals(cNameParentVmPath)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
        setParentVmPath(obj, val);
      } else if (key.equals(cNameSnapshotPath)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
        setSnapshotPath(obj, val);
      } else if (key.equals(cNameParentVmMoid)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
        setParentVmMoid(obj, val);
      } else if (key.equals(cNameSnapshotMoid)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
        setSnapshotMoid(obj, val);
      } else if (key.equals(cNamePendingImageParentVmPath)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
        setPendingImageParentVmPath(obj, val);
      } else if (key.equals(cNamePendingImageSnapshotPath)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
        setPendingImageSnapshotPath(obj, val);
      } else if (key.equals(cNamePendingImageParentVmMoid)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
        setPendingImageParentVmMoid(obj, val);
      } else if (key.equals(cNamePendingImageSnapshotMoid)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
        setPendingImageSnapshotMoid(obj, val);
      } else if (key.equals(cNameImageManagementStream)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
        setImageManagementStream(obj, val);
      } else if (key.equals(cNameImageManagementTag)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
        setImageManagementTag(obj, val);
      } else if (key.equals(cNamePendingImageManagementStream)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
        setPendingImageManagementStream(obj, val);
      } else if (key.equals(cNamePendingImageManagementTag)) {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
        }
        setPendingImageManagementTag(obj, val);
      } else {
        if (specifiedByUser) {
          throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
        }
      }
    }

    /**
     * Because every known member is read-only for callers, any non-empty map faults on its first
     * entry. An empty map applies nothing and only validates.
     */
    public void update(VirtualCenterData obj, Map<String, Object> map) {
      Iterator<Entry<String, Object>> iter = map.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry<String, Object> nameValuePair = iter.next();
        String key = (String) nameValuePair.getKey();
        Object val = nameValuePair.getValue();
        setMember(obj, key, val, true);
      }

      validate(obj);
    }

    /**
     * {@inheritDoc}
     */
    public Class<VirtualCenterData> getDataObjectClass() {
      return VirtualCenterData.class;
    }

    /**
     * {@inheritDoc}
     */
    public VirtualCenterData create() {
      return new VirtualCenterData();
    }

    /**
     * {@inheritDoc}
     */
    public void read(VirtualCenterData obj, DALEntityDefinition def,
        DALPartialObject partialObj) {
      // Stored entries pass specifiedByUser as false, which is what lets read-only members such as
      // the virtual center and image paths be filled in from storage, and lets unknown attribute
      // names be ignored.
      for (Map.Entry nameValuePair : (Set<Map.Entry>) (Set) def.entrySet(partialObj)) {
        String key = (String) nameValuePair.getKey();
        Object val = nameValuePair.getValue();
        setMember(obj, key, val, false);
      }
    }

    /**
     * The member names are all derived from the prefix once in the constructor and never change
     * afterwards.
     */
    private final String prefix;
    private final String cNameVirtualCenter;
    private final String cNameTemplatePath;
    private final String cNameTemplateMoid;
    private final String cNameParentVmPath;
    private final String cNameSnapshotPath;
    private final String cNameParentVmMoid;
    private final String cNameSnapshotMoid;
    private final String cNamePendingImageParentVmPath;
    private final String cNamePendingImageSnapshotPath;
    private final String cNamePendingImageParentVmMoid;
    private final String cNamePendingImageSnapshotMoid;
    private final String cNameImageManagementStream;
    private final String cNameImageManagementTag;
    private final String cNamePendingImageManagementStream;
    private final String cNamePendingImageManagementTag;
  }

}
