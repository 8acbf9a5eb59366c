package com.vmware.vdi.admin.ui.datadisk;

import java.util.Iterator;
import java.util.List;

/**
 * Composite information about a disk and its desktop, used to
 * recreate a desktop
 */
public class DiskWithDesktopNameWrapper {
    
    private String id;
    private String shortName;
    private String lastPoolName;
    private String lastPoolId;
    private String desktopName;
    
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getShortName() {
        return shortName;
    }
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
    public String getLastPoolName() {
        return lastPoolName;
    }
    public void setLastPoolName(String lastPoolName) {
        this.lastPoolName = lastPoolName;
    }
    public String getLastPoolId() {
        return lastPoolId;
    }
    public void setLastPoolId(String lastPoolId) {
        this.lastPoolId = lastPoolId;
    }
    public String getDesktopName() {
        return desktopName;
    }
    public void setDesktopName(String desktopName) {
        this.desktopName = desktopName;
    }
    
    /**
     * Finds the disk in the list that has the given ID
     * 
     * @param disks list of disks to search
     * @param id ID of the disk to find
     * @return the matching disk, or null if none matches
     */
    public static DiskWithDesktopNameWrapper findDiskById(List disks, String id) {
        // A null list or null id returns null rather than throwing.
        if (disks == null || id == null) {
            return null;
        }
        Iterator iterator = disks.iterator();
        while (iterator.hasNext()) {
            // Each element is cast without checking, so a list holding any other type throws
            // ClassCastException.
            DiskWithDesktopNameWrapper disk = (DiskWithDesktopNameWrapper) iterator.next();
            // Calling equals on the id argument tolerates elements whose id is null. The first
            // match wins when ids repeat.
            if (id.equals(disk.getId())) {
                return disk;
            }
        }
        return null;
    }
    
}
