package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.adamwrapper.objects.DataDisk.DataDiskType;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Date;
import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * AdamDataDiskManager implements ADAM operations for {@link DataDisk} objects.
 */
public class AdamDataDiskManager extends AdamEntityManager<DataDisk> {

   /** Datastore Path ADAM attribute **/
   public static final String ATTR_DATASTOREPATH = "pae-DataDiskDatastorePath";
   /** User SID ADAM attribute **/
   public static final String ATTR_USERSID = "pae-DataDiskUserSIDString";
   /** DN of the VM the disk belongs to **/
   public static final String ATTR_DNOF = "pae-DataDiskDNOf";
   /** Last pool DN mounted **/
   public static final String ATTR_LASTPOOLDN = "pae-DataDiskLastPoolDN";
   /** current state of disk**/
   public static final String ATTR_DISKTYPE = "pae-DataDiskType";
   /** controller type**/
   public static final String ATTR_CONTROLLERTYPE = "pae-DataDiskControllerType";
   
   private static AdamDataDiskManager instance = new AdamDataDiskManager();
   private StateConverter<DataDiskType> diskTypeConverter = null;

   /**
    * Singleton pattern function.
    * 
    * @return The AdamDataDiskManager object.
    */
   public static AdamDataDiskManager getInstance() {
      return instance;
   }

   /**
    * An unknown or missing disk type string read from the directory falls back to UNATTACHED.
    */
   private AdamDataDiskManager() {
      diskTypeConverter = new StateConverter<DataDiskType>(
         DataDiskType.values(),
         DataDiskType.UNATTACHED);
      
   }
   
   @Override
   protected List<String> getObjectClass() {
      return Utility.makeStringList("pae-DataDisk");
   }

   @Override
   protected String getRootDir(VDIContext ctx) {
      return ctx.getDataDiskBaseDN();
   }

   @Override
   protected String getEntityId(DataDisk entity) {
      return entity.getId();
   }

   @Override
   protected DataDisk deserialize(Attributes attrs) throws ADAMServerException {

      final String name = getAttribute(attrs, "CN");
      final String desc = getAttribute(attrs, "Description");
      final String datastorePath = getAttribute(attrs, ATTR_DATASTOREPATH);
      // The raw type string goes through the converter, so values outside DataDiskType become
      // UNATTACHED rather than failing the read.
      final DataDiskType diskState = diskTypeConverter.getState(getAttribute(attrs, ATTR_DISKTYPE));
      final String controllerType = getAttribute(attrs, ATTR_CONTROLLERTYPE);
      final String vmDN = getAttribute(attrs, ATTR_DNOF);
      final String lastPoolDN = getAttribute(attrs, ATTR_LASTPOOLDN);
      final String userString = getAttribute(attrs,  ATTR_USERSID);
      final String vcDN = getAttribute(attrs, "pae-VCDN");
      final String dataCenter = getAttribute(attrs, "pae-DataDiskDataCenter");
      final String diskError = getAttribute(attrs, "pae-DataDiskOperationError");
      final Date lastArchiveTime = getDateAttr(attrs, "pae-DataDiskLastArchiveTime");
      final String folderDn = getAttribute(attrs, "pae-AdminFolderDN");
      
      // The constructor order differs from the attribute read order: disk state and controller
      // type come before datastore path, and last pool DN comes before the VM DN.
      DataDisk dataDisk = new DataDisk(name, desc, diskState, controllerType, datastorePath, lastPoolDN, vmDN, userString, 
                     vcDN, dataCenter, diskError, lastArchiveTime, folderDn);
      
      return dataDisk;
   }
   
   @Override
   protected String[] getEntityAttributes() {
      // These names must match what deserialize reads; an attribute left out here arrives absent
      // in a partial read.
      return new String[] {
         "CN",
         "Description",
         ATTR_DATASTOREPATH,
         ATTR_CONTROLLERTYPE,
         ATTR_DISKTYPE,
         ATTR_DNOF,
         ATTR_LASTPOOLDN,
         ATTR_USERSID,
         "pae-VCDN",
         "pae-DataDiskDataCenter",
         "pae-DataDiskOperationError",
         "pae-DataDiskLastArchiveTime",
         "pae-AdminFolderDN",
      };
   }
   
   @Override
   protected Attributes serialize(DataDisk entity) {
      // CN and pae-DataDiskDNOf are not written here, so the entry name and the owning VM link are
      // not changed by a serialize-based update.
      final Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "Description", entity.getDescription());
      addAttribute(attrs, ATTR_DATASTOREPATH, entity.getDatastorePath());
      addAttribute(attrs, ATTR_CONTROLLERTYPE, entity.getControllerType());
      addAttribute(attrs, ATTR_DISKTYPE, diskTypeConverter.getString(entity.getDiskType()));
      addAttribute(attrs, ATTR_LASTPOOLDN, entity.getLastPoolDN());
      addAttribute(attrs, ATTR_USERSID, entity.getUserSID());
      addAttribute(attrs, "pae-VCDN", entity.getVcDN());
      addAttribute(attrs, "pae-DataDiskDataCenter", entity.getDataCenter());
      addAttribute(attrs, "pae-DataDiskOperationError", entity.getDiskError());
      addAttribute(attrs, "pae-DataDiskLastArchiveTime", entity.getLastArchiveTime());
      addAttribute(attrs, "pae-AdminFolderDN", entity.getAdminFolderDN());
      
      return attrs;
   }
   
   /**
    * Find all data disks associated with the vmId.
    * 
    * @param ctx
    *           VDI Context
    * @param vmId
    *           Virtual machine id
    * @return List of all data disks associated with vm id.
    * @throws ADAMServerException
    */
   public List<DataDisk> getByVMId(VDIContext ctx, String vmId) throws ADAMServerException {
      // The VM id is first turned into the VM's full DN, because pae-DataDiskDNOf stores DNs, not
      // ids.
      return search(ctx,
            ATTR_DNOF,
            AdamVMManager.getInstance().getDN(ctx, vmId));
   }
   
   /**
    * Find all data disks associated with a user.
    * 
    * @param ctx
    *           VDI Context
    * @param userSid
    *           String SID for the associated user.
    * @return List of all data disks associated with the user.
    * @throws ADAMServerException
    */
   public List<DataDisk> getByUserSid(VDIContext ctx, String userSid) throws ADAMServerException {
      return search(ctx,
            ATTR_USERSID,
            userSid);
   }
   
   /**
    * Find all data disks associated with a folder
    * 
    * @param ctx
    *           VDI Context
    * @param folderDN
    *           DN of Folder
    * @return List of data disks in the folder.
    * @throws ADAMServerException
    */
   public List<DataDisk> getByFolderDN(VDIContext ctx, String folderDN) throws ADAMServerException {
      return search(ctx, "pae-AdminFolderDN", folderDN);
   }
   
   /**
    * Setup associated between folder and dataDisk
    * 
    * @param ctx
    * @param dataDiskDN
    * @param folderDN
    * @throws ADAMServerException 
    */
   public void updateFolderDN(VDIContext ctx, String dataDiskDN, String folderDN) throws ADAMServerException {
      replace(ctx, dataDiskDN, "pae-AdminFolderDN", folderDN);
   }
   
   /**
    * Marks datadisks for deletion
    * 
    * @param ctx
    * @param dataDiskDNs
    * @throws ADAMServerException 
    */
   public void markForDelete(VDIContext ctx, List<String> dataDiskDNs) throws ADAMServerException {
      // Each DN gets its own replace; if one fails, disks earlier in the list stay marked DELETING
      // and later ones are left untouched.
      for (String dn : dataDiskDNs) {
         // Marking only changes the type attribute to DELETING; nothing is removed from the
         // directory here.
         replace(ctx, dn, ATTR_DISKTYPE, diskTypeConverter.getString(DataDiskType.DELETING));
      }
   }
   
   /**
    * Marks datadisks for deletion
    * 
    * @param ctx
    * @param dataDiskDN
    * @throws ADAMServerException 
    */
   public void markForDelete(VDIContext ctx, String dataDiskDN) throws ADAMServerException {
      replace(ctx, dataDiskDN, ATTR_DISKTYPE, diskTypeConverter.getString(DataDiskType.DELETING));
   }
   
}
