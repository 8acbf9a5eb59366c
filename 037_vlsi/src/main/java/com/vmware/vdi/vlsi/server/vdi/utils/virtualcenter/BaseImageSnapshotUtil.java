/*
 * Maps a base image snapshot record and its nested incompatibility flags between three forms: the
 * data objects, a key/value persistence entity, and member-name requests. Each util builds its
 * member names from an optional dotted prefix and interns them. That lets setMember, checkForQuery
 * and getClass compare an interned incoming name with ==. The outer util owns a child util whose
 * prefix is the outer "incompatibleReasons" name, and it passes any name under that prefix to the
 * child with the full dotted path. read and update send entries through setMember, and update then
 * runs validate. write copies fields into a partial object only where the entity defines the
 * attribute, and diff reports each changed member as a MODIFY entry.
 */
package com.vmware.vdi.vlsi.server.vdi.utils.virtualcenter;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.BaseImageSnapshot;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The interface only groups the two util classes. Member classes of an interface are implicitly
 * static, so either util can be built with plain new and needs no enclosing instance.
 */
public interface BaseImageSnapshotUtil {

  /**
   * Converts BaseImageSnapshotInfo members between typed fields, dotted names and entity
   * attributes. Each member appears in parallel branches of setMember, write, checkForQuery,
   * getClass and diff. A new member must be added to every one of them, or it will be skipped
   * silently in the paths that were missed.
   */
  public class BaseImageSnapshotInfoUtil implements ServerUtil<BaseImageSnapshot.BaseImageSnapshotInfo> {

    /**
     * Holds either "" or the caller's prefix plus a trailing dot, interned. Every cName field
     * begins with it. When this util is nested under another, this is the text the parent tests
     * with startsWith.
     */
    private final String prefix;

    /**
     * The parent reads this to decide which names belong to this util. The value includes the
     * trailing dot, so a name only matches when it is a real sub-path.
     */
    public String getPrefix() {
      return this.prefix;
    }

    /**
     * These are fully qualified, interned member names. The same strings serve as persistence
     * attribute keys in write and read, as the names given to faults, and as the member labels in
     * diff entries. Changing one of them therefore renames the stored attribute too.
     */
    private final String cNameId;
    private final String cNameName;
    private final String cNamePath;
    private final String cNameVirtualCenter;
    private final String cNameDescription;
    private final String cNameCreateTime;
    private final String cNameHardwareVersion;
    private final String cNameVGPUType;
    private final String cNameMaxNumberOfMonitors;
    private final String cNameTotalVideoMemoryMB;
    private final String cNameMaxResolutionOfAnyOneMonitor;
    private final String cNameEnable3DSupport;
    private final String cNameRenderer3D;
    private final String cNameIncompatibleReasons;
    /**
     * The child util is built with cNameIncompatibleReasons as its prefix, so its names sit one
     * dot below that member. For example, with no outer prefix the child owns
     * "incompatibleReasons.poweredOn".
     */
    private final BaseImageSnapshotIncompatibleReasonsUtil incompatibleReasonsUtil;
    private final String cNameMemoryMB;
    private final String cNameDiskSizeInBytes;
    private final String cNameMemoryReservationMB;
    private final String cNameRefId;
    private final String cNameCarbonBlackReadyToClone;
    private final String cNameCarbonBlackScanPercentage;
    private final String cNameNumCPU;
    private final String cNameNumCoresPerSocket;

    /**
     * The no-argument form passes a null prefix. This gives bare names such as "id" and
     * "memoryMB", and gives the child the prefix "incompatibleReasons.".
     */
    public BaseImageSnapshotInfoUtil() {
      this(null);
    }

    public BaseImageSnapshotInfoUtil(String prefix) {
      super();
      // Worked example: a prefix of "snap" gives this.prefix "snap.", cNameId "snap.id", and a
      // child prefix of "snap.incompatibleReasons.". Each level adds exactly one dot between
      // segments.
      if (prefix == null) {
        this.prefix = "";
      } else {
        this.prefix = (prefix + (".")).intern();
      }
      // Calling intern() on each built name is what makes the == comparisons in setMember,
      // checkForQuery and getClass succeed. A concatenated string is a new object, so without
      // intern it would never be identical to an interned incoming name.
      this.cNameId = (this.prefix + "id").intern();
      this.cNameName = (this.prefix + "name").intern();
      this.cNamePath = (this.prefix + "path").intern();
      this.cNameVirtualCenter = (this.prefix + "virtualCenter").intern();
      this.cNameDescription = (this.prefix + "description").intern();
      this.cNameCreateTime = (this.prefix + "createTime").intern();
      this.cNameHardwareVersion = (this.prefix + "hardwareVersion").intern();
      this.cNameVGPUType = (this.prefix + "vGPUType").intern();
      this.cNameMaxNumberOfMonitors = (this.prefix + "maxNumberOfMonitors").intern();
      this.cNameTotalVideoMemoryMB = (this.prefix + "totalVideoMemoryMB").intern();
      this.cNameMaxResolutionOfAnyOneMonitor = (this.prefix + "maxResolutionOfAnyOneMonitor").intern();
      this.cNameEnable3DSupport = (this.prefix + "enable3DSupport").intern();
      this.cNameRenderer3D = (this.prefix + "renderer3D").intern();
      this.cNameIncompatibleReasons = (this.prefix + "incompatibleReasons").intern();
      // This line must stay after the assignment of cNameIncompatibleReasons, because the child's
      // whole name space is derived from that value.
      this.incompatibleReasonsUtil = new BaseImageSnapshotIncompatibleReasonsUtil(this.cNameIncompatibleReasons);
      this.cNameMemoryMB = (this.prefix + "memoryMB").intern();
      this.cNameDiskSizeInBytes = (this.prefix + "diskSizeInBytes").intern();
      this.cNameMemoryReservationMB = (this.prefix + "memoryReservationMB").intern();
      this.cNameRefId = (this.prefix + "refId").intern();
      this.cNameCarbonBlackReadyToClone = (this.prefix + "carbonBlackReadyToClone").intern();
      this.cNameCarbonBlackScanPercentage = (this.prefix + "carbonBlackScanPercentage").intern();
      this.cNameNumCPU = (this.prefix + "numCPU").intern();
      this.cNameNumCoresPerSocket = (this.prefix + "numCoresPerSocket").intern();
    }

    /**
     * id is required. A null value raises an invalid-argument fault instead of clearing the field.
     * Any object that is not already a BaseImageSnapshotId raises an invalid-type fault. Nothing
     * converts values between types, so a String form of an id is refused.
     */
    public void setId(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
      }
      if (value instanceof BaseImageSnapshotId) {
        dataObj.id = (BaseImageSnapshotId) value;
      } else {
        throw FaultUtil.createInvalidType(cNameId, BaseImageSnapshotId.class, "Invalid argument type for this member.");
      }
    }

    /**
     * name follows the same required-member rule as setId, with String as the only accepted type.
     * Only null is tested, so an empty string is stored.
     */
    public void setName(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
      }
      if (value instanceof String) {
        dataObj.name = (String) value;
      } else {
        throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
      }
    }

    /**
     * path is required too: a non-null String, stored as given, with no format check here or in
     * validate.
     */
    public void setPath(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNamePath, "A null value is invalid.");
      }
      if (value instanceof String) {
        dataObj.path = (String) value;
      } else {
        throw FaultUtil.createInvalidType(cNamePath, String.class, "Invalid argument type for this member.");
      }
    }

    /**
     * virtualCenter is required. Only a VirtualCenterId instance is accepted, and a null value
     * raises a fault instead of detaching the snapshot.
     */
    public void setVirtualCenter(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameVirtualCenter, "A null value is invalid.");
      }
      if (value instanceof VirtualCenterId) {
        dataObj.virtualCenter = (VirtualCenterId) value;
      } else {
        throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class, "Invalid argument type for this member.");
      }
    }

    /**
     * description is optional. Unlike the required members above, null is allowed and clears the
     * field, but a non-String value still raises an invalid-type fault.
     */
    public void setDescription(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.description = null;
      } else {
        if (value instanceof String) {
          dataObj.description = (String) value;
        } else {
          throw FaultUtil.createInvalidType(cNameDescription, String.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * Accepts any Calendar, since instanceof also admits subclasses. Null clears the field.
     */
    public void setCreateTime(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.createTime = null;
      } else {
        if (value instanceof Calendar) {
          dataObj.createTime = (Calendar) value;
        } else {
          throw FaultUtil.createInvalidType(cNameCreateTime, Calendar.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * Only an Integer is accepted. A Long 15L or a String "15" fails the instanceof test, because
     * the boxed type must match exactly and no numeric widening is applied.
     */
    public void setHardwareVersion(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.hardwareVersion = null;
      } else {
        if (value instanceof Integer) {
          dataObj.hardwareVersion = (Integer) value;
        } else {
          throw FaultUtil.createInvalidType(cNameHardwareVersion, Integer.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * vGPUType is an optional String, stored as given. No list of allowed values is checked for
     * it, unlike renderer3D.
     */
    public void setVGPUType(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.vGPUType = null;
      } else {
        if (value instanceof String) {
          dataObj.vGPUType = (String) value;
        } else {
          throw FaultUtil.createInvalidType(cNameVGPUType, String.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * maxNumberOfMonitors is an optional Integer. No range is enforced here or in validate, so
     * zero or negative counts are stored as given.
     */
    public void setMaxNumberOfMonitors(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.maxNumberOfMonitors = null;
      } else {
        if (value instanceof Integer) {
          dataObj.maxNumberOfMonitors = (Integer) value;
        } else {
          throw FaultUtil.createInvalidType(cNameMaxNumberOfMonitors, Integer.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * The value must be a Double. An Integer 128 fails the instanceof test and raises an
     * invalid-type fault, so callers must pass 128.0 for this member.
     */
    public void setTotalVideoMemoryMB(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.totalVideoMemoryMB = null;
      } else {
        if (value instanceof Double) {
          dataObj.totalVideoMemoryMB = (Double) value;
        } else {
          throw FaultUtil.createInvalidType(cNameTotalVideoMemoryMB, Double.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * The resolution is kept as a free-form String, and nothing shown parses or checks its format.
     */
    public void setMaxResolutionOfAnyOneMonitor(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.maxResolutionOfAnyOneMonitor = null;
      } else {
        if (value instanceof String) {
          dataObj.maxResolutionOfAnyOneMonitor = (String) value;
        } else {
          throw FaultUtil.createInvalidType(cNameMaxResolutionOfAnyOneMonitor, String.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * enable3DSupport is an optional Boolean. Nothing shown ties it to renderer3D, so the two can
     * disagree.
     */
    public void setEnable3DSupport(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.enable3DSupport = null;
      } else {
        if (value instanceof Boolean) {
          dataObj.enable3DSupport = (Boolean) value;
        } else {
          throw FaultUtil.createInvalidType(cNameEnable3DSupport, Boolean.class, "Invalid argument type for this member.");
        }
      }
    }

    public static final String DEFAULT_RENDERER3D = "DISABLED";

    /**
     * Any String is accepted here. The allowed renderer names are enforced only in validate, so
     * read, which never calls validate, can load a value that a later validate would reject.
     */
    public void setRenderer3D(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.renderer3D = null;
      } else {
        if (value instanceof String) {
          dataObj.renderer3D = (String) value;
        } else {
          throw FaultUtil.createInvalidType(cNameRenderer3D, String.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * The whole nested object is required and may not be null. setMember can still build an empty
     * one implicitly when a nested leaf name arrives before the object itself.
     */
    public void setIncompatibleReasons(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameIncompatibleReasons, "A null value is invalid.");
      }
      if (value instanceof BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons) {
        dataObj.incompatibleReasons = (BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons) value;
      } else {
        throw FaultUtil.createInvalidType(cNameIncompatibleReasons, BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons.class, "Invalid argument type for this member.");
      }
    }

    /**
     * memoryMB is boxed as Integer, while memoryReservationMB below is a Long. The same number
     * must therefore be boxed differently for the two members: 4096 for this one and 4096L for the
     * reservation.
     */
    public void setMemoryMB(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.memoryMB = null;
      } else {
        if (value instanceof Integer) {
          dataObj.memoryMB = (Integer) value;
        } else {
          throw FaultUtil.createInvalidType(cNameMemoryMB, Integer.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * Only a Long is accepted. An Integer 1024 is refused even though the value would fit, which
     * matters for callers that box small sizes as int.
     */
    public void setDiskSizeInBytes(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.diskSizeInBytes = null;
      } else {
        if (value instanceof Long) {
          dataObj.diskSizeInBytes = (Long) value;
        } else {
          throw FaultUtil.createInvalidType(cNameDiskSizeInBytes, Long.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * Same rule as diskSizeInBytes: a Long or null. An Integer reservation raises an invalid-type
     * fault.
     */
    public void setMemoryReservationMB(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.memoryReservationMB = null;
      } else {
        if (value instanceof Long) {
          dataObj.memoryReservationMB = (Long) value;
        } else {
          throw FaultUtil.createInvalidType(cNameMemoryReservationMB, Long.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * refId is an optional String with no format check.
     */
    public void setRefId(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.refId = null;
      } else {
        if (value instanceof String) {
          dataObj.refId = (String) value;
        } else {
          throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * carbonBlackReadyToClone is an optional Boolean. Null is stored as null, which is distinct
     * from false.
     */
    public void setCarbonBlackReadyToClone(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.carbonBlackReadyToClone = null;
      } else {
        if (value instanceof Boolean) {
          dataObj.carbonBlackReadyToClone = (Boolean) value;
        } else {
          throw FaultUtil.createInvalidType(cNameCarbonBlackReadyToClone, Boolean.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * No range is checked here. A value of 150 is stored, and only a later validate rejects it, so
     * the range holds only after validate has run.
     */
    public void setCarbonBlackScanPercentage(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.carbonBlackScanPercentage = null;
      } else {
        if (value instanceof Integer) {
          dataObj.carbonBlackScanPercentage = (Integer) value;
        } else {
          throw FaultUtil.createInvalidType(cNameCarbonBlackScanPercentage, Integer.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * numCPU is an optional Integer. Nothing shown checks how it relates to numCoresPerSocket.
     */
    public void setNumCPU(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.numCPU = null;
      } else {
        if (value instanceof Integer) {
          dataObj.numCPU = (Integer) value;
        } else {
          throw FaultUtil.createInvalidType(cNameNumCPU, Integer.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * numCoresPerSocket is an optional Integer, stored as given with no divisibility or range
     * check.
     */
    public void setNumCoresPerSocket(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Object value) {
      if (value == null) {
        dataObj.numCoresPerSocket = null;
      } else {
        if (value instanceof Integer) {
          dataObj.numCoresPerSocket = (Integer) value;
        } else {
          throw FaultUtil.createInvalidType(cNameNumCoresPerSocket, Integer.class, "Invalid argument type for this member.");
        }
      }
    }

    /**
     * Routes a dotted member name to its setter. With readOnly true, any name that matches a
     * member raises a read-only fault before its setter runs, and a name that matches nothing
     * raises an invalid-name fault. With readOnly false, a matched member is set and an unmatched
     * name is ignored silently, which lets read skip attributes this type does not define.
     */
    public void setMember(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, String memberName, Object jsonValue, boolean readOnly) {
      if (memberName == null) {
        // There is no name to report, so the fault uses the literal "null" as the member label.
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      // Interning makes the incoming name the same object as the matching cName field, so each ==
      // below acts as a content comparison. A name built at runtime, such as new String("id"),
      // would otherwise match no branch.
      memberName = memberName.intern();
      if (memberName == this.cNameId) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setId(dataObj, jsonValue);
      } else if (memberName == this.cNameName) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setName(dataObj, jsonValue);
      } else if (memberName == this.cNamePath) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setPath(dataObj, jsonValue);
      } else if (memberName == this.cNameVirtualCenter) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setVirtualCenter(dataObj, jsonValue);
      } else if (memberName == this.cNameDescription) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setDescription(dataObj, jsonValue);
      } else if (memberName == this.cNameCreateTime) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setCreateTime(dataObj, jsonValue);
      } else if (memberName == this.cNameHardwareVersion) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setHardwareVersion(dataObj, jsonValue);
      } else if (memberName == this.cNameVGPUType) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setVGPUType(dataObj, jsonValue);
      } else if (memberName == this.cNameMaxNumberOfMonitors) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setMaxNumberOfMonitors(dataObj, jsonValue);
      } else if (memberName == this.cNameTotalVideoMemoryMB) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setTotalVideoMemoryMB(dataObj, jsonValue);
      } else if (memberName == this.cNameMaxResolutionOfAnyOneMonitor) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setMaxResolutionOfAnyOneMonitor(dataObj, jsonValue);
      } else if (memberName == this.cNameEnable3DSupport) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setEnable3DSupport(dataObj, jsonValue);
      } else if (memberName == this.cNameRenderer3D) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setRenderer3D(dataObj, jsonValue);
      } else if (memberName == this.cNameIncompatibleReasons) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setIncompatibleReasons(dataObj, jsonValue);
      } else if (memberName.startsWith(this.incompatibleReasonsUtil.getPrefix())) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        // The nested object is created on demand, so a nested attribute that arrives before the
        // whole object, or without it, has a target instead of causing a null dereference in the
        // child setter.
        if (dataObj.incompatibleReasons == null) {
          dataObj.incompatibleReasons = new BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons();
        }
        this.incompatibleReasonsUtil.setMember(dataObj.incompatibleReasons, memberName, jsonValue, readOnly);
      } else if (memberName == this.cNameMemoryMB) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setMemoryMB(dataObj, jsonValue);
      } else if (memberName == this.cNameDiskSizeInBytes) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setDiskSizeInBytes(dataObj, jsonValue);
      } else if (memberName == this.cNameMemoryReservationMB) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setMemoryReservationMB(dataObj, jsonValue);
      } else if (memberName == this.cNameRefId) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setRefId(dataObj, jsonValue);
      } else if (memberName == this.cNameCarbonBlackReadyToClone) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setCarbonBlackReadyToClone(dataObj, jsonValue);
      } else if (memberName == this.cNameCarbonBlackScanPercentage) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setCarbonBlackScanPercentage(dataObj, jsonValue);
      } else if (memberName == this.cNameNumCPU) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setNumCPU(dataObj, jsonValue);
      } else if (memberName == this.cNameNumCoresPerSocket) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setNumCoresPerSocket(dataObj, jsonValue);
      } else if (readOnly) {
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }

    /**
     * Each map entry goes through setMember with readOnly true, then validate runs once after the
     * loop. A fault from any entry stops the loop before validate is reached. An empty map goes
     * straight to validate.
     */
    public void update(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, Map<String, Object> map) {
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        this.setMember(dataObj, entry.getKey(), entry.getValue(), true);
      }
      this.validate(dataObj);
    }

    /**
     * Reports the data object class that this util handles, matching the type of create.
     */
    public Class<BaseImageSnapshot.BaseImageSnapshotInfo> getDataObjectClass() {
      return BaseImageSnapshot.BaseImageSnapshotInfo.class;
    }

    /**
     * Returns a fresh data object with every field at its default. Its required members are unset
     * until the setters fill them.
     */
    public BaseImageSnapshot.BaseImageSnapshotInfo create() {
      return new BaseImageSnapshot.BaseImageSnapshotInfo();
    }

    /**
     * Copies each attribute found in the partial object through setMember with readOnly false.
     * Stored values therefore get the same null and type checks as request input, and attribute
     * names this type does not know are skipped. validate is not called here.
     */
    public void read(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObj) {
      Set<Map.Entry<String, Object>> attrSet = entity.entrySet(partialObj);
      for (Map.Entry<String, Object> entry : attrSet) {
        this.setMember(dataObj, entry.getKey(), entry.getValue(), false);
      }
    }

    /**
     * Each member is written only when the entity definition declares an attribute under this
     * util's name, so the same util works with entities that store only some members. For a
     * declared member, a null field value is passed through as null.
     */
    public void write(BaseImageSnapshot.BaseImageSnapshotInfo dataObj, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObj) {
      if ((entity.getAttrDefn(this.cNameId)) != null) {
        entity.setInPartialObject(partialObj, this.cNameId, dataObj.id);
      }
      if ((entity.getAttrDefn(this.cNameName)) != null) {
        entity.setInPartialObject(partialObj, this.cNameName, dataObj.name);
      }
      if ((entity.getAttrDefn(this.cNamePath)) != null) {
        entity.setInPartialObject(partialObj, this.cNamePath, dataObj.path);
      }
      if ((entity.getAttrDefn(this.cNameVirtualCenter)) != null) {
        entity.setInPartialObject(partialObj, this.cNameVirtualCenter, dataObj.virtualCenter);
      }
      if ((entity.getAttrDefn(this.cNameDescription)) != null) {
        entity.setInPartialObject(partialObj, this.cNameDescription, dataObj.description);
      }
      if ((entity.getAttrDefn(this.cNameCreateTime)) != null) {
        entity.setInPartialObject(partialObj, this.cNameCreateTime, dataObj.createTime);
      }
      if ((entity.getAttrDefn(this.cNameHardwareVersion)) != null) {
        entity.setInPartialObject(partialObj, this.cNameHardwareVersion, dataObj.hardwareVersion);
      }
      if ((entity.getAttrDefn(this.cNameVGPUType)) != null) {
        entity.setInPartialObject(partialObj, this.cNameVGPUType, dataObj.vGPUType);
      }
      if ((entity.getAttrDefn(this.cNameMaxNumberOfMonitors)) != null) {
        entity.setInPartialObject(partialObj, this.cNameMaxNumberOfMonitors, dataObj.maxNumberOfMonitors);
      }
      if ((entity.getAttrDefn(this.cNameTotalVideoMemoryMB)) != null) {
        entity.setInPartialObject(partialObj, this.cNameTotalVideoMemoryMB, dataObj.totalVideoMemoryMB);
      }
      if ((entity.getAttrDefn(this.cNameMaxResolutionOfAnyOneMonitor)) != null) {
        entity.setInPartialObject(partialObj, this.cNameMaxResolutionOfAnyOneMonitor, dataObj.maxResolutionOfAnyOneMonitor);
      }
      if ((entity.getAttrDefn(this.cNameEnable3DSupport)) != null) {
        entity.setInPartialObject(partialObj, this.cNameEnable3DSupport, dataObj.enable3DSupport);
      }
      if ((entity.getAttrDefn(this.cNameRenderer3D)) != null) {
        entity.setInPartialObject(partialObj, this.cNameRenderer3D, dataObj.renderer3D);
      }
      // The nested object is written only when it is present. When incompatibleReasons is null,
      // this call writes none of its attributes into partialObj, not even nulls.
      if (dataObj.incompatibleReasons != null) {
        this.incompatibleReasonsUtil.write(dataObj.incompatibleReasons, entity, partialObj);
      }
      if ((entity.getAttrDefn(this.cNameMemoryMB)) != null) {
        entity.setInPartialObject(partialObj, this.cNameMemoryMB, dataObj.memoryMB);
      }
      if ((entity.getAttrDefn(this.cNameDiskSizeInBytes)) != null) {
        entity.setInPartialObject(partialObj, this.cNameDiskSizeInBytes, dataObj.diskSizeInBytes);
      }
      if ((entity.getAttrDefn(this.cNameMemoryReservationMB)) != null) {
        entity.setInPartialObject(partialObj, this.cNameMemoryReservationMB, dataObj.memoryReservationMB);
      }
      if ((entity.getAttrDefn(this.cNameRefId)) != null) {
        entity.setInPartialObject(partialObj, this.cNameRefId, dataObj.refId);
      }
      if ((entity.getAttrDefn(this.cNameCarbonBlackReadyToClone)) != null) {
        entity.setInPartialObject(partialObj, this.cNameCarbonBlackReadyToClone, dataObj.carbonBlackReadyToClone);
      }
      if ((entity.getAttrDefn(this.cNameCarbonBlackScanPercentage)) != null) {
        entity.setInPartialObject(partialObj, this.cNameCarbonBlackScanPercentage, dataObj.carbonBlackScanPercentage);
      }
      if ((entity.getAttrDefn(this.cNameNumCPU)) != null) {
        entity.setInPartialObject(partialObj, this.cNameNumCPU, dataObj.numCPU);
      }
      if ((entity.getAttrDefn(this.cNameNumCoresPerSocket)) != null) {
        entity.setInPartialObject(partialObj, this.cNameNumCoresPerSocket, dataObj.numCoresPerSocket);
      }
    }

    /**
     * Checks that a query value has the member's declared Java type and returns it unchanged. A
     * ClassCastException from the cast becomes an invalid-type fault. A null value casts without
     * error and comes back as null. Unlike setMember, an unknown name here always raises a fault.
     */
    public Object checkForQuery(String memberName, Object jsonValue) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      memberName = memberName.intern();
      if (memberName == this.cNameId) {
        try {
          return (BaseImageSnapshotId)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, BaseImageSnapshotId.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameName) {
        try {
          return (String)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNamePath) {
        try {
          return (String)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameVirtualCenter) {
        try {
          return (VirtualCenterId)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, VirtualCenterId.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameDescription) {
        try {
          return (String)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameCreateTime) {
        try {
          return (Calendar)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Calendar.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameHardwareVersion) {
        try {
          return (Integer)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameVGPUType) {
        try {
          return (String)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameMaxNumberOfMonitors) {
        try {
          return (Integer)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameTotalVideoMemoryMB) {
        try {
          return (Double)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Double.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameMaxResolutionOfAnyOneMonitor) {
        try {
          return (String)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameEnable3DSupport) {
        try {
          return (Boolean)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameRenderer3D) {
        try {
          return (String)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameIncompatibleReasons) {
        // The nested object as a whole cannot be a query value. Callers must query one of its leaf
        // members through a dotted name, which the next branch handles.
        throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
      } else if (memberName.startsWith(this.incompatibleReasonsUtil.getPrefix())) {
        // The full dotted name goes to the child, which applies its own type rules to the flag
        // value.
        return this.incompatibleReasonsUtil.checkForQuery(memberName, jsonValue);
      } else if (memberName == this.cNameMemoryMB) {
        try {
          return (Integer)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameDiskSizeInBytes) {
        try {
          return (Long)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameMemoryReservationMB) {
        try {
          return (Long)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameRefId) {
        try {
          return (String)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameCarbonBlackReadyToClone) {
        try {
          return (Boolean)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameCarbonBlackScanPercentage) {
        try {
          return (Integer)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameNumCPU) {
        try {
          return (Integer)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameNumCoresPerSocket) {
        try {
          return (Integer)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
        }
      } else {
        // Unknown names fail here whatever the caller intended, so a query on a misspelled member
        // is reported instead of matching nothing.
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }

    /**
     * This is an overload of Object.getClass taking a member name. It reports the declared type of
     * each member, the same type that setters and checkForQuery accept, so all three must change
     * together when a member's type changes.
     */
    public Class<?> getClass(String memberName) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      memberName = memberName.intern();
      if (memberName == this.cNameId) {
        return BaseImageSnapshotId.class;
      } else if (memberName == this.cNameName) {
        return String.class;
      } else if (memberName == this.cNamePath) {
        return String.class;
      } else if (memberName == this.cNameVirtualCenter) {
        return VirtualCenterId.class;
      } else if (memberName == this.cNameDescription) {
        return String.class;
      } else if (memberName == this.cNameCreateTime) {
        return Calendar.class;
      } else if (memberName == this.cNameHardwareVersion) {
        return Integer.class;
      } else if (memberName == this.cNameVGPUType) {
        return String.class;
      } else if (memberName == this.cNameMaxNumberOfMonitors) {
        return Integer.class;
      } else if (memberName == this.cNameTotalVideoMemoryMB) {
        return Double.class;
      } else if (memberName == this.cNameMaxResolutionOfAnyOneMonitor) {
        return String.class;
      } else if (memberName == this.cNameEnable3DSupport) {
        return Boolean.class;
      } else if (memberName == this.cNameRenderer3D) {
        return String.class;
      } else if (memberName == this.cNameIncompatibleReasons) {
        // The whole nested member reports its data object class. The next branch hands leaf names
        // to the child, which reports Boolean for its flags.
        return BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons.class;
      } else if (memberName.startsWith(this.incompatibleReasonsUtil.getPrefix())) {
        return this.incompatibleReasonsUtil.getClass(memberName);
      } else if (memberName == this.cNameMemoryMB) {
        return Integer.class;
      } else if (memberName == this.cNameDiskSizeInBytes) {
        return Long.class;
      } else if (memberName == this.cNameMemoryReservationMB) {
        return Long.class;
      } else if (memberName == this.cNameRefId) {
        return String.class;
      } else if (memberName == this.cNameCarbonBlackReadyToClone) {
        return Boolean.class;
      } else if (memberName == this.cNameCarbonBlackScanPercentage) {
        return Integer.class;
      } else if (memberName == this.cNameNumCPU) {
        return Integer.class;
      } else if (memberName == this.cNameNumCoresPerSocket) {
        return Integer.class;
      } else {
        // Like checkForQuery, any name outside this util's members and the child's raises a fault.
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }

    /**
     * Enforces the value rules that the setters leave out. renderer3D must be a name in
     * DesktopConstants.Rendering3DType unless it is null or empty, the nested object's rules are
     * delegated to the child, and carbonBlackScanPercentage must lie in 0..100 inclusive. No other
     * member is checked.
     */
    public void validate(BaseImageSnapshot.BaseImageSnapshotInfo dataObj) {
      if (dataObj.renderer3D != null) {
        // The empty string is treated like null and skips the membership test, so "" is accepted
        // as a renderer3D value.
        if(!("".equals(dataObj.renderer3D))) {
           if (!DesktopConstants.Rendering3DType.contains(dataObj.renderer3D)) {
               throw FaultUtil.createInvalidArgument(cNameRenderer3D, "Invalid value for member");
           }
         }
      }
      // The child is only validated when the nested object exists. A missing incompatibleReasons
      // passes here.
      if (dataObj.incompatibleReasons != null) {
        this.incompatibleReasonsUtil.validate(dataObj.incompatibleReasons);
      }
      if (dataObj.carbonBlackScanPercentage != null) {
        if(!("".equals(dataObj.carbonBlackScanPercentage))) {
           // Worked example: 0 and 100 pass. -1 fails this test and 101 fails the next one, and
           // both faults name the same member.
           if (dataObj.carbonBlackScanPercentage < 0) {
               throw FaultUtil.createInvalidArgument(cNameCarbonBlackScanPercentage, "Invalid value for member");
           }

           if (dataObj.carbonBlackScanPercentage > 100) {
               throw FaultUtil.createInvalidArgument(cNameCarbonBlackScanPercentage, "Invalid value for member");
           }
         }
      }
    }

    /**
     * Compares the two objects member by member with DiffUtil.equals. Either object may be null,
     * and is then treated as having every member null. Each member that differs adds one MODIFY
     * entry holding its old and new values as strings, in declaration order.
     */
    public List<ChangeDescription> diff(BaseImageSnapshot.BaseImageSnapshotInfo dataObj1,
        BaseImageSnapshot.BaseImageSnapshotInfo dataObj2) {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
      // Each member uses its own typed pair of locals, so the comparison and the string conversion
      // see the member's boxed type.
      BaseImageSnapshotId val1, val2;
      val1 = (dataObj1 == null) ? null : dataObj1.id;
      val2 = (dataObj2 == null) ? null : dataObj2.id;
      if (!DiffUtil.equals(val1, val2)) {
        changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val1)), DiffUtil.objectToString(val2)));
      }
      String val3, val4;
      val3 = (dataObj1 == null) ? null : dataObj1.name;
      val4 = (dataObj2 == null) ? null : dataObj2.name;
      if (!DiffUtil.equals(val3, val4)) {
        changes.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val3)), DiffUtil.objectToString(val4)));
      }
      String val5, val6;
      val5 = (dataObj1 == null) ? null : dataObj1.path;
      val6 = (dataObj2 == null) ? null : dataObj2.path;
      if (!DiffUtil.equals(val5, val6)) {
        changes.add(new ChangeDescription(cNamePath, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val5)), DiffUtil.objectToString(val6)));
      }
      VirtualCenterId val7, val8;
      val7 = (dataObj1 == null) ? null : dataObj1.virtualCenter;
      val8 = (dataObj2 == null) ? null : dataObj2.virtualCenter;
      if (!DiffUtil.equals(val7, val8)) {
        changes.add(new ChangeDescription(cNameVirtualCenter, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val7)), DiffUtil.objectToString(val8)));
      }
      String val9, val10;
      val9 = (dataObj1 == null) ? null : dataObj1.description;
      val10 = (dataObj2 == null) ? null : dataObj2.description;
      if (!DiffUtil.equals(val9, val10)) {
        changes.add(new ChangeDescription(cNameDescription, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val9)), DiffUtil.objectToString(val10)));
      }
      Calendar val11, val12;
      val11 = (dataObj1 == null) ? null : dataObj1.createTime;
      val12 = (dataObj2 == null) ? null : dataObj2.createTime;
      if (!DiffUtil.equals(val11, val12)) {
        changes.add(new ChangeDescription(cNameCreateTime, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val11)), DiffUtil.objectToString(val12)));
      }
      Integer val13, val14;
      val13 = (dataObj1 == null) ? null : dataObj1.hardwareVersion;
      val14 = (dataObj2 == null) ? null : dataObj2.hardwareVersion;
      if (!DiffUtil.equals(val13, val14)) {
        changes.add(new ChangeDescription(cNameHardwareVersion, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val13)), DiffUtil.objectToString(val14)));
      }
      String val15, val16;
      val15 = (dataObj1 == null) ? null : dataObj1.vGPUType;
      val16 = (dataObj2 == null) ? null : dataObj2.vGPUType;
      if (!DiffUtil.equals(val15, val16)) {
        changes.add(new ChangeDescription(cNameVGPUType, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val15)), DiffUtil.objectToString(val16)));
      }
      Integer val17, val18;
      val17 = (dataObj1 == null) ? null : dataObj1.maxNumberOfMonitors;
      val18 = (dataObj2 == null) ? null : dataObj2.maxNumberOfMonitors;
      if (!DiffUtil.equals(val17, val18)) {
        changes.add(new ChangeDescription(cNameMaxNumberOfMonitors, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val17)), DiffUtil.objectToString(val18)));
      }
      Double val19, val20;
      val19 = (dataObj1 == null) ? null : dataObj1.totalVideoMemoryMB;
      val20 = (dataObj2 == null) ? null : dataObj2.totalVideoMemoryMB;
      if (!DiffUtil.equals(val19, val20)) {
        changes.add(new ChangeDescription(cNameTotalVideoMemoryMB, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val19)), DiffUtil.objectToString(val20)));
      }
      String val21, val22;
      val21 = (dataObj1 == null) ? null : dataObj1.maxResolutionOfAnyOneMonitor;
      val22 = (dataObj2 == null) ? null : dataObj2.maxResolutionOfAnyOneMonitor;
      if (!DiffUtil.equals(val21, val22)) {
        changes.add(new ChangeDescription(cNameMaxResolutionOfAnyOneMonitor, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val21)), DiffUtil.objectToString(val22)));
      }
      Boolean val23, val24;
      val23 = (dataObj1 == null) ? null : dataObj1.enable3DSupport;
      val24 = (dataObj2 == null) ? null : dataObj2.enable3DSupport;
      if (!DiffUtil.equals(val23, val24)) {
        changes.add(new ChangeDescription(cNameEnable3DSupport, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val23)), DiffUtil.objectToString(val24)));
      }
      String val25, val26;
      val25 = (dataObj1 == null) ? null : dataObj1.renderer3D;
      val26 = (dataObj2 == null) ? null : dataObj2.renderer3D;
      if (!DiffUtil.equals(val25, val26)) {
        changes.add(new ChangeDescription(cNameRenderer3D, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val25)), DiffUtil.objectToString(val26)));
      }
      BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons val27, val28;
      val27 = (dataObj1 == null) ? null : dataObj1.incompatibleReasons;
      val28 = (dataObj2 == null) ? null : dataObj2.incompatibleReasons;
      // Nested changes are always appended through the child's diff, which yields entries with
      // full dotted names such as "incompatibleReasons.poweredOn". They are inserted between
      // renderer3D and memoryMB. A nested object that is null on one side is compared as having
      // null flags.
      changes.addAll(this.incompatibleReasonsUtil.diff(val27, val28));
      Integer val29, val30;
      val29 = (dataObj1 == null) ? null : dataObj1.memoryMB;
      val30 = (dataObj2 == null) ? null : dataObj2.memoryMB;
      if (!DiffUtil.equals(val29, val30)) {
        changes.add(new ChangeDescription(cNameMemoryMB, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val29)), DiffUtil.objectToString(val30)));
      }
      Long val31, val32;
      val31 = (dataObj1 == null) ? null : dataObj1.diskSizeInBytes;
      val32 = (dataObj2 == null) ? null : dataObj2.diskSizeInBytes;
      if (!DiffUtil.equals(val31, val32)) {
        changes.add(new ChangeDescription(cNameDiskSizeInBytes, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val31)), DiffUtil.objectToString(val32)));
      }
      Long val33, val34;
      val33 = (dataObj1 == null) ? null : dataObj1.memoryReservationMB;
      val34 = (dataObj2 == null) ? null : dataObj2.memoryReservationMB;
      if (!DiffUtil.equals(val33, val34)) {
        changes.add(new ChangeDescription(cNameMemoryReservationMB, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val33)), DiffUtil.objectToString(val34)));
      }
      String val35, val36;
      val35 = (dataObj1 == null) ? null : dataObj1.refId;
      val36 = (dataObj2 == null) ? null : dataObj2.refId;
      if (!DiffUtil.equals(val35, val36)) {
        changes.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val35)), DiffUtil.objectToString(val36)));
      }
      Boolean val37, val38;
      val37 = (dataObj1 == null) ? null : dataObj1.carbonBlackReadyToClone;
      val38 = (dataObj2 == null) ? null : dataObj2.carbonBlackReadyToClone;
      if (!DiffUtil.equals(val37, val38)) {
        changes.add(new ChangeDescription(cNameCarbonBlackReadyToClone, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val37)), DiffUtil.objectToString(val38)));
      }
      Integer val39, val40;
      val39 = (dataObj1 == null) ? null : dataObj1.carbonBlackScanPercentage;
      val40 = (dataObj2 == null) ? null : dataObj2.carbonBlackScanPercentage;
      if (!DiffUtil.equals(val39, val40)) {
        changes.add(new ChangeDescription(cNameCarbonBlackScanPercentage, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val39)), DiffUtil.objectToString(val40)));
      }
      Integer val41, val42;
      val41 = (dataObj1 == null) ? null : dataObj1.numCPU;
      val42 = (dataObj2 == null) ? null : dataObj2.numCPU;
      if (!DiffUtil.equals(val41, val42)) {
        changes.add(new ChangeDescription(cNameNumCPU, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val41)), DiffUtil.objectToString(val42)));
      }
      Integer val43, val44;
      val43 = (dataObj1 == null) ? null : dataObj1.numCoresPerSocket;
      val44 = (dataObj2 == null) ? null : dataObj2.numCoresPerSocket;
      if (!DiffUtil.equals(val43, val44)) {
        changes.add(new ChangeDescription(cNameNumCoresPerSocket, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val43)), DiffUtil.objectToString(val44)));
      }
      // The list is empty when the objects match on every member, including the call diff(null,
      // null).
      return changes;
    }
  }

  /**
   * Handles the two Boolean flags of BaseImageSnapshotIncompatibleReasons. The outer util normally
   * builds it with a prefix; without one its names are bare, such as "poweredOn".
   */
  public class BaseImageSnapshotIncompatibleReasonsUtil implements ServerUtil<BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons> {

    /**
     * This is the same prefix rule as the outer util. The outer util's startsWith test reads this
     * value, so it must keep its trailing dot.
     */
    private final String prefix;

    public String getPrefix() {
      return this.prefix;
    }

    private final String cNamePoweredOn;
    private final String cNameIncompatibleInstantCloneVmHwVersion;

    public BaseImageSnapshotIncompatibleReasonsUtil() {
      this(null);
    }

    /**
     * Worked example: a prefix of "incompatibleReasons" gives this.prefix "incompatibleReasons."
     * and cNamePoweredOn "incompatibleReasons.poweredOn".
     */
    public BaseImageSnapshotIncompatibleReasonsUtil(String prefix) {
      super();
      if (prefix == null) {
        this.prefix = "";
      } else {
        this.prefix = (prefix + (".")).intern();
      }
      this.cNamePoweredOn = (this.prefix + "poweredOn").intern();
      this.cNameIncompatibleInstantCloneVmHwVersion = (this.prefix + "incompatibleInstantCloneVmHwVersion").intern();
    }

    /**
     * Both flags are required. Null is rejected, so a flag can only be set to true or false
     * through setMember and can never be cleared back to null.
     */
    public void setPoweredOn(BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons dataObj, Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNamePoweredOn, "A null value is invalid.");
      }
      if (value instanceof Boolean) {
        dataObj.poweredOn = (Boolean) value;
      } else {
        throw FaultUtil.createInvalidType(cNamePoweredOn, Boolean.class, "Invalid argument type for this member.");
      }
    }

    /**
     * This follows the same rule as setPoweredOn: a non-null Boolean, with other types raising an
     * invalid-type fault.
     */
    public void setIncompatibleInstantCloneVmHwVersion(BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons dataObj, Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameIncompatibleInstantCloneVmHwVersion, "A null value is invalid.");
      }
      if (value instanceof Boolean) {
        dataObj.incompatibleInstantCloneVmHwVersion = (Boolean) value;
      } else {
        throw FaultUtil.createInvalidType(cNameIncompatibleInstantCloneVmHwVersion, Boolean.class, "Invalid argument type for this member.");
      }
    }

    /**
     * Uses the same dispatch rules as the outer setMember. A matched flag is refused when readOnly
     * is true, and an unknown name is skipped when it is false. The outer util passes the full
     * dotted name, which is why the names here carry the prefix.
     */
    public void setMember(BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons dataObj, String memberName, Object jsonValue, boolean readOnly) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      memberName = memberName.intern();
      if (memberName == this.cNamePoweredOn) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setPoweredOn(dataObj, jsonValue);
      } else if (memberName == this.cNameIncompatibleInstantCloneVmHwVersion) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }
        this.setIncompatibleInstantCloneVmHwVersion(dataObj, jsonValue);
      } else if (readOnly) {
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }

    /**
     * All entries are applied through setMember with readOnly true, then the object is validated
     * once at the end.
     */
    public void update(BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons dataObj, Map<String, Object> map) {
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        this.setMember(dataObj, entry.getKey(), entry.getValue(), true);
      }
      this.validate(dataObj);
    }

    public Class<BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons> getDataObjectClass() {
      return BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons.class;
    }

    /**
     * Returns a fresh flags object. The outer setMember uses the same constructor when a nested
     * name arrives first.
     */
    public BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons create() {
      return new BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons();
    }

    /**
     * Loads every attribute of the partial object. Names that belong to other members fall into
     * the silent skip because readOnly is false.
     */
    public void read(BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons dataObj, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObj) {
      Set<Map.Entry<String, Object>> attrSet = entity.entrySet(partialObj);
      for (Map.Entry<String, Object> entry : attrSet) {
        this.setMember(dataObj, entry.getKey(), entry.getValue(), false);
      }
    }

    /**
     * The outer write calls this only when the nested object exists. Each flag is written as
     * stored, for each attribute that the entity declares.
     */
    public void write(BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons dataObj, DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObj) {
      if ((entity.getAttrDefn(this.cNamePoweredOn)) != null) {
        entity.setInPartialObject(partialObj, this.cNamePoweredOn, dataObj.poweredOn);
      }
      if ((entity.getAttrDefn(this.cNameIncompatibleInstantCloneVmHwVersion)) != null) {
        entity.setInPartialObject(partialObj, this.cNameIncompatibleInstantCloneVmHwVersion, dataObj.incompatibleInstantCloneVmHwVersion);
      }
    }

    /**
     * Each flag value is cast to Boolean and unboxed, so the returned object is a re-boxed
     * Boolean. A value of any other type raises an invalid-type fault.
     */
    public Object checkForQuery(String memberName, Object jsonValue) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      memberName = memberName.intern();
      if (memberName == this.cNamePoweredOn) {
        try {
          return (boolean)(Boolean)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
        }
      } else if (memberName == this.cNameIncompatibleInstantCloneVmHwVersion) {
        try {
          return (boolean)(Boolean)jsonValue;
        } catch (ClassCastException cce) {
          throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
        }
      } else {
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }

    /**
     * Both flags report Boolean, matching their setters. Any other name raises an invalid-name
     * fault.
     */
    public Class<?> getClass(String memberName) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      memberName = memberName.intern();
      if (memberName == this.cNamePoweredOn) {
        return Boolean.class;
      } else if (memberName == this.cNameIncompatibleInstantCloneVmHwVersion) {
        return Boolean.class;
      } else {
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }

    /**
     * No rules are checked for these flags. The outer validate still calls this, so any rule added
     * here applies wherever the outer object is validated.
     */
    public void validate(BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons dataObj) {
    }

    /**
     * Works like the outer diff. A null side compares as null flags, and each entry's member name
     * carries the full prefix, so the outer list shows where the change sits.
     */
    public List<ChangeDescription> diff(BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons dataObj1,
        BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons dataObj2) {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
      Boolean val1, val2;
      val1 = (dataObj1 == null) ? null : dataObj1.poweredOn;
      val2 = (dataObj2 == null) ? null : dataObj2.poweredOn;
      if (!DiffUtil.equals(val1, val2)) {
        changes.add(new ChangeDescription(cNamePoweredOn, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val1)), DiffUtil.objectToString(val2)));
      }
      Boolean val3, val4;
      val3 = (dataObj1 == null) ? null : dataObj1.incompatibleInstantCloneVmHwVersion;
      val4 = (dataObj2 == null) ? null : dataObj2.incompatibleInstantCloneVmHwVersion;
      if (!DiffUtil.equals(val3, val4)) {
        changes.add(new ChangeDescription(cNameIncompatibleInstantCloneVmHwVersion, ChangeDescription.ChangeType.MODIFY, (DiffUtil.objectToString(val3)), DiffUtil.objectToString(val4)));
      }
      return changes;
    }
  }
}
