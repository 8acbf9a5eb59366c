/*
 * Transfer package record that carries a bundle id and a version on top of the inherited id,
 * display name, description and creation date; bundle id and version are fixed at construction and
 * read-only.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.Date;

/**
 * Internal object representation for pkg tagged data
 * stored in MAD.
 */
public class NonDiskBasedTransferPackage extends TransferPackage
{
   private String bundleId = null;
   private String version = null;

   public NonDiskBasedTransferPackage(String id, String bundleId, String version)
   {
      super();
      this.id = id;
      this.bundleId = bundleId;
      this.version = version;
      // creation Date defaults to current

      this.createDate = new Date();
   }

   /**
    * Same as the three-argument form, but it also fills the inherited display name and
    * description.
    */
   public NonDiskBasedTransferPackage(String id, String bundleId, String version, String displayName, String description)
   {
      super();
      this.id = id;
      this.bundleId = bundleId;
      this.version = version;
      this.createDate = new Date();
      this.displayName = displayName;
      this.description = description;
   }

   public String getBundleId()
   {
      return this.bundleId;
   }

   public String getVersion()
   {
      return this.version;
   }
}
