package com.vmware.vdi.adamwrapper.objects;

import java.util.Date;

/**
 * Internal object representation of a transfer package made from the disks of a master VM
 * snapshot, stored in ADAM under the Packages container.
 */
public class DiskBasedTransferPackage extends TransferPackage
{
   private String masterVmMoid = null;
   private String snapshotMoid = null;
   private String vcDn = null;
   private String diskNames = null;
   private String diskNodeNames = null;

   /**
    * The form used when reading a package back from ADAM; the other fields are set afterwards.
    */
   public DiskBasedTransferPackage(String id, String masterVmMoid, String snapshotMoid, String vcDn)
   {
      super();
      // id, displayName, description and createDate are inherited fields from TransferPackage.
      this.id = id;
      this.masterVmMoid = masterVmMoid;
      this.snapshotMoid = snapshotMoid;
      this.vcDn = vcDn;
   }

   /**
    * A new package; the creation date is the time this object is built.
    */
   public DiskBasedTransferPackage(String id, String displayName, String description,
                                   String masterVmMoid, String snapshotMoid, String vcDn)
   {
      // Chaining keeps both forms setting the ADAM fields the same way.
      this(id, masterVmMoid, snapshotMoid, vcDn);
      this.displayName = displayName;
      this.description = description;
      // Only this form sets createDate; the read form leaves it to the caller.
      this.createDate = new Date();
   }

   public String getMasterVmMoid()
   {
      return masterVmMoid;
   }

   public String getSnapshotMoid()
   {
      return snapshotMoid;
   }

   public String getVcDn()
   {
      return vcDn;
   }

   public String getDiskNames()
   {
      return diskNames;
   }

   /**
    * Neither constructor sets the disk names, so both stay null until these setters are called.
    */
   public void setDiskNames(String diskNames)
   {
      this.diskNames = diskNames;
   }

   public String getDiskNodeNames()
   {
      return diskNodeNames;
   }

   public void setDiskNodeNames(String diskNodeNames)
   {
      this.diskNodeNames = diskNodeNames;
   }
}
