/*
 * Stores disk-based transfer packages as directory entries under the context's package base DN and
 * rebuilds them from those entries, through one shared instance. serialize turns a package into a
 * case-insensitive attribute set, and deserialize reads the names listed by getEntityAttributes
 * back into a new package. Enum states are stored by name and restored with valueOf, and the data
 * key is encrypted on write and decrypted on read, so each pair must change together. The two
 * finder methods build a small attribute set of values to match and pass it to the inherited
 * search.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DiskBasedTransferPackage;
import com.vmware.vdi.adamwrapper.objects.TransferPackage;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Date;
import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

import net.calvero.pae.security.crypto.EncryptionUtility;

import org.apache.commons.lang.StringUtils;

/**
 * Manager for DiskBasedTransferPackage entries, plugged into AdamEntityManager through the
 * overridden hooks below.
 */
public class AdamDiskBasedTransferPackageManager extends AdamEntityManager<DiskBasedTransferPackage> {
   /**
    * Built eagerly when the class is initialized, and the private constructor blocks any other
    * instance, so every caller of getInstance shares this one object.
    */
   private static AdamDiskBasedTransferPackageManager instance = new AdamDiskBasedTransferPackageManager();
   
   public static AdamDiskBasedTransferPackageManager getInstance() {
      return instance;
   }

   // non-global class - access through getInstance
   private AdamDiskBasedTransferPackageManager() {
   }
   
   @Override
   protected String[] getEntityAttributes() {
      // Each name that deserialize reads is in this list. CN is read back as the package id, while
      // serialize writes no CN attribute.
      return (new String[] {
            "CN", "Description", "pae-DisplayName", "pae-MasterVmMoid", "pae-SnapshotMoid", 
            "pae-VCDN", "pae-DiskNames", "pae-CurrentDiskNodeNames", "pae-TransferPackageCreateTime", 
            "pae-TransferPackageDataKey", "pae-TransferPackageDescriptorHash", "pae-TransferPackageDescriptorName", 
            "pae-TransferPackageDescriptorSize", "pae-TransferPackagePublishingServerHostName", 
            "pae-TransferPackagePublishState", "pae-TransferPackagePublishStatus", "pae-TransferPackagePublishTime", 
            "pae-TransferPackageSize", "pae-TransferPackageState", "pae-TransferPackageUncompressedSize", 
            "pae-TransferPackagePendingDelete", "pae-ImageRepositoryID", "pae-TransferPackagePendingPublish", 
            "pae-TransferPackagePublishStatusCode", "pae-ImageRepositoryStatus"
      });
   }

   @Override
   protected String getEntityId(DiskBasedTransferPackage dbtp) {
      // The package id is the key that the inherited entity methods use for this manager.
      return dbtp.getId();
   }

   @Override
   protected String getRootDir(VDIContext vdiContext) {
      // Packages live under the package base DN taken from the caller's context, so two contexts
      // may point at different subtrees.
      return vdiContext.getPackageBaseDN();
   }

   @Override
   protected List<String> getObjectClass() {
      // Object class given to package entries, "pae-DiskBasedTransferPackage".
      return Utility.makeStringList("pae-DiskBasedTransferPackage");
   }

   @Override
   protected Attributes serialize(DiskBasedTransferPackage dbtp) {
      // The true argument makes attribute IDs case-insensitive, so "description" and "Description"
      // name the same attribute.
      BasicAttributes atts = new BasicAttributes(true);      
      
      addAttribute(atts, "Description", dbtp.getDescription());
      addAttribute(atts, "pae-DisplayName", dbtp.getDisplayName());
      addAttribute(atts, "pae-MasterVmMoid", dbtp.getMasterVmMoid());
      addAttribute(atts, "pae-SnapshotMoid", dbtp.getSnapshotMoid());
      addAttribute(atts, "pae-VCDN", dbtp.getVcDn());
      addAttribute(atts, "pae-DiskNames", dbtp.getDiskNames());
      addAttribute(atts, "pae-CurrentDiskNodeNames", dbtp.getDiskNodeNames());
      addAttribute(atts, "pae-TransferPackageCreateTime", dbtp.getCreateDate());
      // The key goes through encryptIfProtectible before storage, and deserialize runs
      // EncryptionUtility.decrypt on the stored value, so changing one side without the other
      // breaks the round trip.
      addAttribute(atts, "pae-TransferPackageDataKey", EncryptionUtility.encryptIfProtectible(dbtp.getDataKey()));
      addAttribute(atts, "pae-TransferPackageDescriptorHash", dbtp.getDescriptorHash());
      addAttribute(atts, "pae-TransferPackageDescriptorName", dbtp.getDescriptorName());
      addAttribute(atts, "pae-TransferPackageDescriptorSize", dbtp.getDescriptorSize());
      addAttribute(atts, "pae-TransferPackagePublishingServerHostName", dbtp.getPublishingNodeId());
      // The publish state is written by its enum name so that valueOf in deserialize can restore
      // it. A null state adds no attribute, and that reads back as null.
      if (dbtp.getPublishState() != null) {
         addAttribute(atts, "pae-TransferPackagePublishState", dbtp.getPublishState().toString());
      }
      addAttribute(atts, "pae-TransferPackagePublishStatus", dbtp.getPublishStatus());
      addAttribute(atts, "pae-TransferPackagePublishStatusCode", dbtp.getPublishStatusCode());
      addAttribute(atts, "pae-TransferPackagePublishTime", dbtp.getPublishedDate());
      addAttribute(atts, "pae-TransferPackageSize", dbtp.getPackageSize());
      // The same pattern as the publish state: store the name only when a state is set, and let a
      // missing value read back as null.
      if (dbtp.getState() != null) {
         addAttribute(atts, "pae-TransferPackageState", dbtp.getState().toString());
      }
      addAttribute(atts, "pae-TransferPackageUncompressedSize", dbtp.getUncompressedSize());
      addAttribute(atts, "pae-TransferPackagePendingDelete", dbtp.getPendingDelete());
      addAttribute(atts, "pae-ImageRepositoryID", dbtp.getImageRepositoryId());
      addAttribute(atts, "pae-TransferPackagePendingPublish", dbtp.isPendingPublish());
      // Stored by enum name. On read, a blank or absent value is mapped to OK.
      addAttribute(atts, "pae-ImageRepositoryStatus", dbtp.getImageRepoStatus().toString());

      return atts;
   }

   @Override
   protected DiskBasedTransferPackage deserialize(Attributes atts) throws ADAMServerException {
      // CN supplies the package id that is passed to the constructor below.
      String id = getAttribute(atts, "CN");
      String description = getAttribute(atts, "Description");
      String displayName = getAttribute(atts, "pae-DisplayName");
      String masterVmMoid = getAttribute(atts, "pae-MasterVmMoid");
      String snapshotMoid = getAttribute(atts, "pae-SnapshotMoid");
      String vcDn = getAttribute(atts, "pae-VCDN");
      Date createDate = getDateAttr(atts, "pae-TransferPackageCreateTime");
      // The stored key is decrypted here as the counterpart of encryptIfProtectible in serialize.
      String dataKey = EncryptionUtility.decrypt(getAttribute(atts, "pae-TransferPackageDataKey"));
      String diskNames = getAttribute(atts, "pae-DiskNames");
      String diskNodeNames = getAttribute(atts, "pae-CurrentDiskNodeNames");
      String descriptorHash = getAttribute(atts, "pae-TransferPackageDescriptorHash");
      String descriptorName = getAttribute(atts, "pae-TransferPackageDescriptorName");
      // The numeric fields are read with typed getters that match the int, long and boolean values
      // that serialize writes.
      int descriptorSize = getIntAttr(atts, "pae-TransferPackageDescriptorSize");
      String publishingNodeId = getAttribute(atts, "pae-TransferPackagePublishingServerHostName");
      String ps = getAttribute(atts, "pae-TransferPackagePublishState");
      // A missing attribute gives a null state. A stored name that is not a PublishingState
      // constant makes valueOf throw IllegalArgumentException.
      TransferPackage.PublishingState publishState = (ps != null) ? TransferPackage.PublishingState.valueOf(ps) : null;
      String publishStatus = getAttribute(atts, "pae-TransferPackagePublishStatus");
      int publishStatusCode = getIntAttr(atts, "pae-TransferPackagePublishStatusCode");
      Date publishedDate = getDateAttr(atts, "pae-TransferPackagePublishTime");
      long packageSize = getLongAttr(atts, "pae-TransferPackageSize");
      String pState = getAttribute(atts, "pae-TransferPackageState");
      TransferPackage.PackageState state = (pState != null) ? TransferPackage.PackageState.valueOf(pState) : null;
      long uncompressedSize = getLongAttr(atts, "pae-TransferPackageUncompressedSize");
      boolean pendingDelete = getBoolAttr(atts, "pae-TransferPackagePendingDelete");
      String imageRepositoryId = getAttribute(atts, "pae-ImageRepositoryID");
      boolean pendingPublish = getBoolAttr(atts, "pae-TransferPackagePendingPublish");
      String imageRepoStatus = getAttribute(atts, "pae-ImageRepositoryStatus");
      TransferPackage.ImageRepoStatus irs =  null;
      // isBlank covers null, empty and whitespace-only text. For example, an entry written before
      // this attribute existed has no value, so it falls to the else branch and becomes OK.
      if (!StringUtils.isBlank(imageRepoStatus)) {
         irs = TransferPackage.ImageRepoStatus.valueOf(imageRepoStatus);
      } else {
         irs = TransferPackage.ImageRepoStatus.OK; // when no status is provided, assume OK
      }

      // Only the id and the three master-VM identity values go through the constructor. Every
      // other field is set afterwards from the values read above.
      DiskBasedTransferPackage dbtp = new DiskBasedTransferPackage(id, masterVmMoid, snapshotMoid, vcDn);
      dbtp.setDescription(description);
      dbtp.setDisplayName(displayName);
      dbtp.setCreateDate(createDate);
      dbtp.setDataKey(dataKey);
      dbtp.setDiskNames(diskNames);
      dbtp.setDiskNodeNames(diskNodeNames);
      dbtp.setDescriptorHash(descriptorHash);
      dbtp.setDescriptorName(descriptorName);
      dbtp.setDescriptorSize(descriptorSize);
      dbtp.setPublishingNodeId(publishingNodeId);
      dbtp.setPublishState(publishState);
      dbtp.setPublishStatus(publishStatus);
      dbtp.setPublishStatusCode(publishStatusCode);
      dbtp.setPublishedDate(publishedDate);
      dbtp.setPackageSize(packageSize);
      dbtp.setState(state);
      dbtp.setUncompressedSize(uncompressedSize);
      dbtp.setPendingDelete(pendingDelete);
      dbtp.setImageRepositoryId(imageRepositoryId);
      dbtp.setPendingPublish(pendingPublish);
      dbtp.setImageRepoStatus(irs);

      return dbtp;
   }

   /**
    * Only the master VM moid and the snapshot moid go into the match set. The set is handed to the
    * inherited search with a null third argument.
    */
   public List<DiskBasedTransferPackage> getByMasterVmInfo(VDIContext vdiContext, String masterVmMoid, String snapshotMoid, String vcDn) throws ADAMServerException {
      BasicAttributes atts = new BasicAttributes(true);

      addAttribute(atts, "pae-MasterVmMoid", masterVmMoid);
      addAttribute(atts, "pae-SnapshotMoid", snapshotMoid);

      return search(vdiContext, atts, null);
   }
   
   /**
    * Finds the packages whose pae-ImageRepositoryID equals the given id, using the same
    * attribute-set search as the master-VM lookup.
    */
   public List<DiskBasedTransferPackage> getByRepositoryId(VDIContext vdiContext, String repositoryId) throws ADAMServerException {
      BasicAttributes atts = new BasicAttributes(true);

      addAttribute(atts, "pae-ImageRepositoryID", repositoryId);

      return search(vdiContext, atts, null);
   }
}
