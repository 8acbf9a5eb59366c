/*
 * Describes a persistent disk by its name, size, usage, datastore path, mount point and sparse
 * flag. It converts these to and from a name/value attribute string using the inherited
 * parseAttributeValue and appendNVP. It also defines field-by-field equality, hashing and ordering
 * so that specs can be compared, deduplicated or sorted. Usage and mount point fall back to
 * defaults in their getters when null or empty, while equals, hashCode and compareTo read the raw
 * fields.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.HashMap;

public class SVIPersistentDiskSpec extends NameValuePairAttribute implements Comparable<SVIPersistentDiskSpec> {

   public final static String DISK_NAME = "DiskName";
   public final static String DISK_SIZE = "DiskSize";
   public final static String DISK_USAGE = "DiskUsage";
   public final static String DATASTORE_PATH = "DatastorePath";
   public final static String USE_SPARSE = "UseSparse";
   public final static String MOUNT_POINT = "MountPoint";

   public final static String USAGE_SYSTEM_DISPOSABLE = "SystemDisposable";
   public final static String USAGE_USER_DATA = "UserProfile";

   private String diskName;
   /**
    * These defaults match what the getters return for empty values: usage UserProfile and mount
    * point "*".
    */
   private String diskUsage = USAGE_USER_DATA;
   private String datastorePath;
   private String mountPoint = "*";
   private boolean useSparse = true;
   private int diskSize;

   public SVIPersistentDiskSpec() {
   }

   /**
    * Every key is read unconditionally. A missing or non-numeric DiskSize makes Integer.parseInt
    * throw NumberFormatException, and a missing UseSparse becomes false. Other missing keys set
    * their fields to null, which overrides the field defaults.
    */
   public SVIPersistentDiskSpec(String attributeValue) {
      HashMap<String,String> nvps = parseAttributeValue(attributeValue);
      setDiskName(nvps.get(DISK_NAME));
      setDiskSize(Integer.parseInt(nvps.get(DISK_SIZE)));
      setDiskUsage(nvps.get(DISK_USAGE));
      setDatastorePath(nvps.get(DATASTORE_PATH));
      setUseSparse(Boolean.parseBoolean(nvps.get(USE_SPARSE)));
      setMountPoint(nvps.get(MOUNT_POINT));
   }

   @Override
   public String getADAMStringRepresentation() {
      StringBuilder sb = new StringBuilder();
      if (getDiskName() != null) {
         appendNVP(sb, DISK_NAME, getDiskName());
      }
      // Size, usage and the sparse flag are always written. Usage comes from the getter, so a null
      // usage is written as UserProfile.
      appendNVP(sb, DISK_SIZE, getDiskSize());
      appendNVP(sb, DISK_USAGE, getDiskUsage());
      if (getDatastorePath() != null) {
         appendNVP(sb, DATASTORE_PATH, getDatastorePath());
      }
      appendNVP(sb, USE_SPARSE, isUseSparse());
      // getMountPoint never returns null, so this always appends and uses "*" when the field is
      // unset.
      if (getMountPoint() != null) {
         appendNVP(sb, MOUNT_POINT, getMountPoint());
      }
      return sb.toString();
   }

   public String getDiskName() {
      return diskName;
   }

   public void setDiskName(String diskName) {
      this.diskName = diskName;
   }

   public String getDatastorePath() {
      return datastorePath;
   }

   public void setDatastorePath(String datastorePath) {
      this.datastorePath = datastorePath;
   }

   public String getMountPoint() {
      // Example: a spec parsed without a MountPoint key holds null here and reports "*".
      if( mountPoint == null || mountPoint.length() == 0 ) {
         return "*";
      }
      return mountPoint;
   }

   public void setMountPoint(String mountPoint) {
      this.mountPoint = mountPoint;
   }

   public boolean isUseSparse() {
      return useSparse;
   }

   public void setUseSparse(boolean useSparse) {
      this.useSparse = useSparse;
   }

   public int getDiskSize() {
      return diskSize;
   }

   public void setDiskSize(int diskSize) {
      this.diskSize = diskSize;
   }

   public String getDiskUsage() {
      if( diskUsage == null || diskUsage.length() == 0) {
         return USAGE_USER_DATA;
      }
      return diskUsage;
   }

   /**
    * Stored as given; a null or empty value shows as UserProfile only through the getter.
    */
   public void setDiskUsage(String diskUsage) {
      this.diskUsage = diskUsage;
   }

   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      // Uses the same six fields as equals, so equal specs get the same hash.
      result = prime * result + ((diskUsage == null) ? 0 : diskUsage.hashCode());
      result = prime * result + ((datastorePath == null) ? 0 : datastorePath.hashCode());
      result = prime * result + ((diskName == null) ? 0 : diskName.hashCode());
      result = prime * result + diskSize;
      result = prime * result + ((mountPoint == null) ? 0 : mountPoint.hashCode());
      result = prime * result + (useSparse ? 1231 : 1237);
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (getClass() != obj.getClass())
         return false;
      SVIPersistentDiskSpec other = (SVIPersistentDiskSpec) obj;
      // Compares the raw fields, not the getters, and uses case-sensitive string equality.
      if (diskUsage == null) {
         if (other.diskUsage != null)
            return false;
      } else if (!diskUsage.equals(other.diskUsage)) {
         return false;
      }
      if (datastorePath == null) {
         if (other.datastorePath != null)
            return false;
      } else if (!datastorePath.equals(other.datastorePath))
         return false;
      if (diskName == null) {
         if (other.diskName != null)
            return false;
      } else if (!diskName.equals(other.diskName))
         return false;
      if (diskSize != other.diskSize)
         return false;
      if (mountPoint == null) {
         if (other.mountPoint != null)
            return false;
      } else if (!mountPoint.equals(other.mountPoint))
         return false;
      if (useSparse != other.useSparse)
         return false;
      return true;
   }

   @Override
   public int compareTo(SVIPersistentDiskSpec pdd) {
      // Orders by usage, then datastore path, name, size, mount point and finally the sparse flag,
      // and stops at the first difference; false sorts before true.
      if (this == pdd) {
         return 0;
      }
      int cmp = compareNullable(diskUsage, pdd.diskUsage);
      if (cmp != 0) {
         return cmp;
      }
      cmp = compareNullable(datastorePath, pdd.datastorePath);
      if (cmp != 0) {
         return cmp;
      }
      cmp = compareNullable(diskName, pdd.diskName);
      if (cmp != 0) {
         return cmp;
      }
      // Sizes are compared with > and < rather than by subtraction, which cannot overflow.
      if (diskSize > pdd.diskSize) {
         return 1;
      }
      if (diskSize < pdd.diskSize) {
         return -1;
      }
      cmp = compareNullable(mountPoint, pdd.mountPoint);
      if (cmp != 0) {
         return cmp;
      }
      cmp = Boolean.compare(useSparse, pdd.useSparse);
      if (cmp != 0) {
         return cmp;
      }
      return 0;
   }

   /**
    * Null sorts before any string, and two non-null strings are compared ignoring case, so "Data"
    * and "data" give 0.
    */
   private int compareNullable(String s1, String s2) {
      if (s1 != null && s2 != null) {
         return s1.compareToIgnoreCase(s2);
      } else if (s1 == null && s2 != null) {
         return -1;
      } else if (s1 != null && s2 == null) {
         return 1;
      } else {
         return 0;
      }
   }
}
