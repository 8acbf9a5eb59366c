/*
 * Copies an inventory snapshot's id, name, path, description, creation time and hardware version
 * into display fields. It builds a StatusData marked normal when the snapshot is compatible and
 * warning otherwise. The warning message joins text for each incompatibility reason, and the
 * status title is the snapshot name in both cases. Display path and GPU type are read from the
 * wrapped snapshot on each call, not copied.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.be.vcwrapper.InventorySnapshotNode;
import com.vmware.vdi.admin.be.vcwrapper.InventorySnapshotNode.IncompatibleReason;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Wraps an inventory snapshot node for display.
 */

public class SnapshotWrapper {
	private InventorySnapshotNode snapshot = null;
	private String id = "";
	private String description = "";
	private String path = "";
	private Date createTime;
	private String name = "";
	private String shortDesc = "";
	private String hardwareVersion = "";
	private StatusData compatible = new StatusData();
	private boolean compatibleFlag = true;
	
	public SnapshotWrapper (InventorySnapshotNode snapshot) {
		this.snapshot = snapshot;
		
		// A null snapshot leaves the empty-string defaults, a null createTime, compatibleFlag true
		// and a StatusData with no type, message or title.
		if (this.snapshot == null)
			return;
		this.id = snapshot.getId();
		this.name = snapshot.getName();
		this.path = snapshot.getPath();
		this.description = snapshot.getDescription();
		
		// Descriptions over 20 characters are cut to their first 20 plus "...", so a 25-character
		// text becomes 23 characters. Descriptions of 20 characters or fewer, and null, are kept
		// as they are.
		if (this.description != null && this.description.length() > 20) {
			shortDesc = this.description.substring(0, 20) + "...";
		} else {
			shortDesc = this.description;
		}

		this.createTime = snapshot.getCreateTime();
		this.hardwareVersion = snapshot.getConfig().getVersion();
		this.compatibleFlag = snapshot.isCompatible();
		
		if (compatibleFlag) {
			compatible.setStatusType(StatusData.Type.normal);
		} else {
			compatible.setStatusType(StatusData.Type.warning);
			String message = "";
			List<IncompatibleReason> reasons = snapshot.getIncompatibleReasons();
			// Reasons are joined with commas in list order. For [NOT_POWERED_OFF, HW_7] the
			// message is the "PoweredOn" text, a comma, then the "HW7_NOVSPHERE" text. A reason
			// outside the four handled adds no text but still gets its comma.
			for (int i = 0; i < reasons.size(); i++) {
				if (i > 0) {
					message += ",";
				}
				if (reasons.get(i) == IncompatibleReason.CONFIG_NOT_AVAILABLE) {
					message += Util.getString("CanNotFindHwVersion");
				} else if (reasons.get(i) == IncompatibleReason.NOT_POWERED_OFF) {
					message += Util.getString("PoweredOn");
				} else if (reasons.get(i) == IncompatibleReason.HW_7) {
					message += Util.getString("HW7_NOVSPHERE");
				} else if (reasons.get(i) == IncompatibleReason.GRID_UNSUPPORTED) {
					message += Util.getString("GRID_UNSUPPORTED_SNAPSHOT");
				}
			}
			compatible.setStatusMessage(message);
		}
		compatible.setStatusTitle(snapshot.getName());
	}

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getCreateTimeDisplay() {
		// Formats createTime through Util.getLocalizedDateString, passing the DateFormat.MEDIUM
		// and DateFormat.LONG styles.
		return Util.getLocalizedDateString(this.createTime, DateFormat.MEDIUM, DateFormat.LONG);
	}
	
	public String getPath() {
		return path;
	}
  /**
   * Reads from the wrapped snapshot each time, so the constructor must have received a non-null
   * snapshot; setPath does not affect this value.
   */
  public String getDisplayPath()
  {
	  return snapshot.getDisplayPath();
  }

	public String getShortDesc() {
		return shortDesc;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	public StatusData getCompatible() {
		return compatible;
	}

	public void setCompatible(StatusData compatible) {
		this.compatible = compatible;
	}

	public boolean isCompatibleFlag() {
		return compatibleFlag;
	}

	public void setCompatibleFlag(boolean compatibleFlag) {
		this.compatibleFlag = compatibleFlag;
	}
  
  /**
   * Discards its argument; the display path always comes from the snapshot.
   */
  public void setDisplayPath(String displayPath)
  {
    
  }
  
  /**
   * Like getDisplayPath, this reads straight from the wrapped snapshot and needs it to be
   * non-null.
   */
  public String getGRIDvGPUType()
  {
    return snapshot.getGRIDvGPUType();
  }
  
  public void setGRIDvGPUType(String gridGPUType)
  {
    
  }
  

}
