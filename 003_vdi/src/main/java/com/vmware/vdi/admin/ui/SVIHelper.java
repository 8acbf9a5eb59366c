/*
 * Holds the SVI settings that a desktop-pool form edits and displays: parent VM and snapshot, user
 * and paging disks, OS-disk refresh policy, guest customization, scripts, organizational unit and
 * datastore usage. The wrapped DesktopBean supplies the VDI context, vCenter id, image path, pool
 * sizes and the VC list for every lookup. populateData loads these fields from an existing
 * DesktopPool. Setters take string form values, and the display getters format them through
 * Util.getString. The snapshot list and the datastore space requirement are fetched once and
 * cached. setDiskSize drops the cached requirement so that it is computed again.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.SviService.Admin.SviServiceAdmin;
import com.vmware.SviService.DeploymentGroup;
import com.vmware.SviService.SviFault;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SVIDataStoreSpec;
import com.vmware.vdi.adamwrapper.objects.SVIPersistentDiskSpec;
import com.vmware.vdi.adamwrapper.objects.SVIRefreshPolicy;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SVIDesktopInfo;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.SVIDatastoreRequirement;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventorySnapshotNode;
import com.vmware.vdi.admin.ui.common.DataStore;
import com.vmware.vdi.admin.ui.common.SnapshotWrapper;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.svisupport.SVIConnection;
import com.vmware.vdi.vcsupport25.VCUtils;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class SVIHelper  {
   private static Logger logger = Logger.getLogger(SVIHelper.class);


   /**
    * "0" in diskChoice or pagingDiskChoice means a separate disk. populateData writes "1" to
    * diskChoice when the pool has no persistent disk specs.
    */
   private static String zeroValue = "0";
   private static String oneValue = "1";
   /**
    * These values are written to DataStore.setUseFor by populateSVIDatastoreInfo. REPLICA's value
    * is "MASTER".
    */
   public static final String OS = "OS";
   public static final String USER = "USER";
   public static final String REPLICA = "MASTER";
   public static final String BOTH = "BOTH";

   private DesktopBean desktop = null;

   /**
    * Built by the first getSnapshotList call and returned unchanged after that. Nothing in this
    * class resets it.
    */
   private List snapshotList = null;
   private String selectedAdConfigEntryId = null;

   private final SVIPersistentDiskSpec sviPersistentDiskSpec = new SVIPersistentDiskSpec();
   /**
    * Holds the parent VM path, the snapshot id and path, and the hardware-version-7 flag. It is
    * filled by populateData and setSviParentSnapshotId.
    */
   private final SVIDesktopInfo sviDesktopInfo = new SVIDesktopInfo();

   /**
    * populateSVIDatastoreInfo sets this for each datastore spec whose disk types are non-null, so
    * the last such spec decides. It chooses OS or BOTH as the default use for datastores that were
    * not selected.
    */
   private boolean singleDiskTypeOnly = false;

   /**
    * Any diskChoice other than "0" means the user data stays on the OS disk. The paging default
    * "1" means no separate paging disk.
    */
   private String diskChoice = "0";
   /**
    * Sizes are in MB. getDiskSizeDisplay formats them with "SizeInMB", and getDatastoreRequirement
    * divides by 1024 to get GB.
    */
   private String diskSize = "2048";
   private String diskLetter = "D";
   private String pagingDiskChoice = "1";
   private String pagingSize = "2048";
   /**
    * The percent is used only when the refresh choice is "4", and the days only when it is "3".
    */
   private int refreshOSDiskPercentValue = 90;
   private int refreshOSDiskDayValue = 15;
   /**
    * The choice codes are "1" Never, "2" Always, "3" every N days and "4" at a usage percent.
    * getRefreshOSDiskDisplay and populateData both use these codes.
    */
   private String refreshOSDiskChoice = "1";
   /**
    * Lazily computed by getDatastoreRequirement and cleared by cleanDatastoreRequirement.
    */
   private SVIDatastoreRequirement datastoreRequirement;


   private String logoffScript = null;
   private String postSyncScript = null;

   private String organizationalUnit = "CN=Computers";

   private String originalSviParentVMPath = null;

   /**
    * setCustomizationMethod mirrors this choice into the desktop bean's use-spec flag, and
    * populateData switches it to "SYSPREP" when the bean has a spec.
    */
   private String customizationMethod = "QUICKPREP";

   private String domainIdToBrowse = null;

   private boolean publishingBaseImage = false;

   /**
    * Every vCenter, context and pool-size lookup in this class goes through this bean.
    */
   public SVIHelper(DesktopBean desktop) {
      this.desktop = desktop;
   }

   /**
    * Asks VCManager for the inventory nodes under the desktop's image VM, in the desktop's
    * vCenter, and wraps only the snapshot nodes. The cache field is assigned before the query.
    * After a VC or ADAM error, that field stays an empty list, so later calls return it without
    * querying again. Any other exception is logged and whatever was collected so far is returned.
    */
   public List getSnapshotList() {
      if (snapshotList != null) {
         return snapshotList;
      }

      snapshotList = new ArrayList();
      List nodes = null;

      VCManager vcMgr = VCManager.getInstance();
      try {
         String vmImagePath = desktop.getVMImagePath();
         // A blank or whitespace-only image path is passed to VCManager as null.
         if(vmImagePath == null || vmImagePath.trim().length() == 0)
        	 vmImagePath = null;

         nodes = vcMgr.getSnapshotListForVM(desktop.getContext(),desktop.getVcId(), vmImagePath, false, null);
         for(int i = 0; i < nodes.size(); i++) {
            InventoryNode node = (InventoryNode)nodes.get(i);
            if(node instanceof InventorySnapshotNode) {
               snapshotList.add(new SnapshotWrapper((InventorySnapshotNode)node));
            }
         }
      } catch (VCServerException ex) {
         logger.error(Util.getNonLocalizedString("ErrorVCErrorCode", ex.getErrorCode()), ex);
         return new ArrayList();
      } catch (ADAMServerException ade) {
         logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", ade.getErrorCode()), ade);
         return new ArrayList();
      } catch (Exception ex) {
         logger.error(Util.getNonLocalizedString("ErrorGettingSnapshotInfo", desktop.getSelectedId()), ex);
      }

      return snapshotList;
   }

   public String getSviParentVMPath() {
      return sviDesktopInfo.getSviParentVMPath();
   }

   /**
    * Holds the parent VM path as populateData read it from the pool, separate from the current
    * path in sviDesktopInfo.
    */
   public String getOriginalSviParentVMPath() {
      return originalSviParentVMPath;
   }

   public void setOriginalSviParentVMPath(String path) {
   }

   /**
    * Same path as getSviParentVMPath, with vCenter entity-name escaping undone for display.
    */
   public String getSviParentVMDisplayPath() {
      String path = this.getSviParentVMPath();
      return Utility.unescapeVCEntityName(path);
   }

   public String getSviParentSnapshotId() {
      return sviDesktopInfo.getSviParentSnapshotId();
   }

   /**
    * Stores the id, then searches the snapshot list for a wrapper with that id, fetching the list
    * from vCenter if it is not cached yet. A match copies the snapshot path and sets the
    * hardware-version-7 flag when VCUtils maps the snapshot's version to 7 or higher. If no
    * wrapper matches, the path and flag keep their previous values.
    */
   public void setSviParentSnapshotId(String snapshotId) {
      sviDesktopInfo.setSviParentSnapshotId(snapshotId);
      List snapshotList = getSnapshotList();
      for (Iterator itr = snapshotList.iterator(); itr.hasNext(); ) {
         SnapshotWrapper wrapper = (SnapshotWrapper)itr.next();
         if (wrapper.getId().equals(snapshotId)) {
            sviDesktopInfo.setSviParentSnapshotPath(wrapper.getPath());
            String hwVer = wrapper.getHardwareVersion();
            int hwVerNum = VCUtils.getVmVersionInt(hwVer);
            sviDesktopInfo.setHardwareVersion7(hwVerNum >= 7);
            break;
         }
      }
      // change needsSnapshot info only if a non-blank snapshot is provided
      if (snapshotId != null && snapshotId.length() > 0) {
         desktop.setNeedsSnapshotChange(false);
      }

   }

   public String getSviParentSnapshotPath() {
      return sviDesktopInfo.getSviParentSnapshotPath();
   }

   public String getSviParentSnapshotDisplayPath() {
      String path = sviDesktopInfo.getSviParentSnapshotPath();
      return Utility.unescapeVCEntityName(path);
   }

   public void setSelectedAdConfigEntryId(String selectedAdConfigEntryId) {
      this.selectedAdConfigEntryId = selectedAdConfigEntryId;
   }

   public String getSelectedAdConfigEntryId() {
      return selectedAdConfigEntryId;
   }

   /**
    * Looks up the VC by the desktop's vcId and opens a new SVIConnection on each call. The caller
    * handles the URL and service exceptions.
    */
   public SviServiceAdmin getSVIAdminService() throws MalformedURLException, ServiceException {
      VCManager vcManager = VCManager.getInstance();

      VC vc = vcManager.getVCById(desktop.getContext(), desktop.getVcId());

      SVIConnection sviConnection = new SVIConnection(vc);
      return sviConnection.getSviServiceAdmin();
   }

   public SVIPersistentDiskSpec getSviPersistentDiskSpec() {
      return sviPersistentDiskSpec;
   }

   public String getDiskChoice() {
      return diskChoice;
   }

   public void setDiskChoice(String diskChoice) {
      this.diskChoice = diskChoice;
   }

   public String getDiskSize() {
      return diskSize;
   }

   public String getDiskSizeDisplay() {
      return Util.getString("SizeInMB", this.getDiskSize());
   }

   /**
    * The cached space requirement depends on the per-user disk size, so it is dropped here and
    * computed again on the next read.
    */
   public void setDiskSize(String s) {
      diskSize = s;
      cleanDatastoreRequirement();
   }

   public String getDiskLetter() {
      return diskLetter;
   }

   public void setDiskLetter(String diskLetter) {
      this.diskLetter = diskLetter;
   }

   public boolean isSeparateDisk() {
      return zeroValue.equals(diskChoice);
   }

   public boolean isPagingSeparateDisk() {
      return zeroValue.equals(pagingDiskChoice);
   }

   /**
    * True only for an SVI persistent pool whose disk choice is "0". Non-persistent pools, other
    * pool types and a persistent pool without a separate disk all give false.
    */
   public boolean isSviSeparateDisk() {
      if (desktop.isSviPool()) {
         if (desktop.getIsPersistentPool() && this.isSeparateDisk()) {
            return true;
         }
         if (desktop.getIsNonPersistentPool()) {
            return false;
         }
      }
      return false;
   }

   /**
    * For example, a separate disk with letter "D" shows as "D:".
    */
   public String getUserDiskDisplay() {
      if (isSeparateDisk()) {
         return diskLetter + ":";
      } else {
         return Util.getString("SameDiskAsOS");
      }
   }

   public String getPagingSize() {
      return pagingSize;
   }

   public String getPagingDiskChoice() {
      return pagingDiskChoice;
   }

   public void setPagingDiskChoice(String pagingDiskChoice) {
      this.pagingDiskChoice = pagingDiskChoice;
   }

   public void setPagingSize(String s) {
      pagingSize = s;
   }

   public String getRefreshOSDiskChoice() {
      return refreshOSDiskChoice;
   }

   public void setRefreshOSDiskChoice(String refreshOSDiskChoice) {
      this.refreshOSDiskChoice = refreshOSDiskChoice;
   }

   public String getRefreshOSDiskDay() {
      return String.valueOf(refreshOSDiskDayValue);
   }

   /**
    * Parses as a float and truncates, so "7.9" stores 7. A null argument is ignored. An
    * unparseable value, including "", is logged at debug level and the old value is kept.
    */
   public void setRefreshOSDiskDay(String s) {
      try {
         if (s != null) {
            Float f = Float.parseFloat(s);
            refreshOSDiskDayValue = f.intValue();
         }
      } catch (NumberFormatException nfe) {
         logger.debug("Unable to set refreshOSDiskDay because of invalid value " + s);
      }
   }

   public String getRefreshOSDiskPercent() {
      return String.valueOf(refreshOSDiskPercentValue);
   }

   /**
    * Same parsing as setRefreshOSDiskDay: "85.5" stores 85, null is ignored, and bad input keeps
    * the previous percent.
    */
   public void setRefreshOSDiskPercent(String s) {
      try {
         if (s != null) {
            Float f = Float.parseFloat(s);
            refreshOSDiskPercentValue = f.intValue();
         }
      } catch (NumberFormatException nfe) {
         logger.debug("Unable to set refreshOSDiskPercent because of invalid value " + s);
      }
   }

   public String getCustomizationMethod() {
      return customizationMethod;
   }

   /**
    * Only the exact string "SYSPREP" sets the desktop's use-spec to "1". Any other value,
    * including null, sets it to "0".
    */
   public void setCustomizationMethod(String method) {
      customizationMethod = method;
      if("SYSPREP".equals(method)) {
         desktop.setUseSpec("1");
      } else {
         desktop.setUseSpec("0");
      }
   }

    /**
     * Both checks read the desktop bean's spec flag, not the customizationMethod field.
     */
    public boolean isUsingSysprep() {
        return desktop.hasSpec();
    }

    public boolean isUsingQuickPrep() {
        return !desktop.hasSpec();
    }

   /**
    * Choice "3" with 1 day uses the "EveryDay" key, while 15 days uses "EveryDays". An unknown
    * choice gives an empty string.
    */
   public String getRefreshOSDiskDisplay() {
      if ("1".equals(refreshOSDiskChoice)) {
         return Util.getString("Never");
      } else if ("2".equals(refreshOSDiskChoice)) {
         return Util.getString("Always");
      } else if ("3".equals(refreshOSDiskChoice)) {
         if(refreshOSDiskDayValue > 1)
            return Util.getString("EveryDays", refreshOSDiskDayValue);
         else
            return Util.getString("EveryDay", refreshOSDiskDayValue);
      } else if ("4".equals(refreshOSDiskChoice)) {
         return Util.getString("AtPercent", refreshOSDiskPercentValue);
      }
      return "";
   }

   /**
    * Copies the parent VM and snapshot, the disk specs, the refresh policy, the customization
    * method, and the AD and deployment-group settings of an existing pool into this helper.
    */
   public void populateData(DesktopPool desktopPool) {
      sviDesktopInfo.setSviParentVMPath(desktopPool.getParentVM());
      originalSviParentVMPath = desktopPool.getParentVM();
      sviDesktopInfo.setSviParentSnapshotId(desktopPool.getParentVMSnapshotMoid());
      sviDesktopInfo.setSviParentSnapshotPath(desktopPool.getParentVMSnapshot());

      SVIRefreshPolicy refreshPolicy = desktopPool.getSviRefreshPolicy();

      List persistentDiskSpecList = desktopPool.getPersistentDiskSpecs();

      // A "UserProfile" spec fills the user disk size and letter and marks the disk separate. A
      // "SystemDisposable" spec fills the paging size and marks paging separate. A later spec of
      // the same usage overwrites an earlier one. If specs exist but none is "UserProfile",
      // diskChoice is left as it was.
      if (persistentDiskSpecList != null && persistentDiskSpecList.size() > 0) {
         for (Iterator itr = persistentDiskSpecList.iterator(); itr.hasNext(); ) {
            SVIPersistentDiskSpec diskSpec = (SVIPersistentDiskSpec)itr.next();
            if (diskSpec.getDiskUsage().equals("UserProfile")) {
               diskSize = String.valueOf(diskSpec.getDiskSize());
               diskLetter = diskSpec.getMountPoint();
               diskChoice = zeroValue;
            }
            if (diskSpec.getDiskUsage().equals("SystemDisposable")) {
               pagingSize = String.valueOf(diskSpec.getDiskSize());
               pagingDiskChoice = zeroValue;
            }
         }
      } else {
         // no persistent disk found
         diskChoice = oneValue;
      }

      // "Always" maps to "2" and "Never" to "1". "Conditional" maps to "3" when days are set, else
      // to "4" when usage is set. Anything else maps to "1". When both days and usage are set,
      // days win. A null policy leaves the current choice and values untouched.
      if (refreshPolicy != null) {
         String refreshUsageRule = refreshPolicy.getType();
         Integer refreshOSDisk = refreshPolicy.getDays();
         Integer existingOSDiskDeltaPercentage = refreshPolicy.getUsage();

         if ("Always".equals(refreshUsageRule)) {
            refreshOSDiskChoice = "2";
         } else if ("Never".equals(refreshUsageRule)) {
            refreshOSDiskChoice = "1";
         } else if ("Conditional".equals(refreshUsageRule) && refreshOSDisk != null) {
            refreshOSDiskChoice = "3";
         } else if ("Conditional".equals(refreshUsageRule) && existingOSDiskDeltaPercentage != null) {
            refreshOSDiskChoice = "4";
         } else {
            refreshOSDiskChoice = "1";
         }

         if ("3".equals(refreshOSDiskChoice) && refreshOSDisk != null) {
            refreshOSDiskDayValue = refreshOSDisk.intValue();
         } else if ("4".equals(refreshOSDiskChoice) && existingOSDiskDeltaPercentage != null) {
            refreshOSDiskPercentValue = existingOSDiskDeltaPercentage.intValue();
         }
      }


      // Only switches to SYSPREP. Without a spec, the method keeps its current value.
      if (desktop.hasSpec()) {
         customizationMethod = "SYSPREP";
      }

      // Reads the AD config entry and the deployment group's guest policy through DesktopManager.
      // The logoff script is taken from the pre-sync script path. Each failure type goes to its
      // own Util handler, and fields not yet assigned keep their previous values.
      try {
         AdConfigEntry adConfigEntry = DesktopManager.getInstance().getCurrentADConfigEntry(desktop.getContext(), desktopPool);
         selectedAdConfigEntryId = adConfigEntry == null ? null : adConfigEntry.getId();
         DeploymentGroup dg = DesktopManager.getInstance().getCurrentDeploymentGroup(desktop.getContext(), desktopPool);
         postSyncScript = dg.getGuestPolicy().getPostSyncScriptPath();
         logoffScript = dg.getGuestPolicy().getPreSyncScriptPath();
         organizationalUnit = dg.getGuestPolicy().getContainerPath();
      } catch (SviFault ex) {
         Util.handleSVIFault(ex, logger);
      } catch (RemoteException ex) {
         Util.handleSVIRemoteException(ex, logger);
      } catch (ADAMServerException ex) {
         Util.handleADAMServerException(ex, logger);
      } catch (ServiceException ex) {
         Util.handleSVIServiceException(ex, logger);
      } catch (MalformedURLException ex) {
         Util.handleSVIBadURLException(ex, logger);
      }
   }

   /**
    * Matches each pool datastore spec to display entries by real path, then marks those entries
    * selected with the spec's use and overcommit. A second pass gives every unselected entry a
    * default use and CONSERVATIVE overcommit.
    */
   public void populateSVIDatastoreInfo(String desktopId, List dataStores) {
      try {
         DesktopManager desktopMgr = DesktopManager.getInstance();
         DesktopPool desktopPool = desktopMgr.getDesktopPoolByDesktop(desktop.getContext(), desktopId);
         List sviDatastores = desktopPool.getSviDataStoreSpecs();
         for(Iterator itr = sviDatastores.iterator(); itr.hasNext();) {
            SVIDataStoreSpec dsSpec = (SVIDataStoreSpec)itr.next();
            // Disk types ["OS"] give OS, ["data"] give USER, and null or several types give BOTH.
            String useFor = BOTH;
            List diskTypes = dsSpec.getDiskTypes();
            if(diskTypes != null) {
               String diskType = (String)diskTypes.get(0);
               if(diskTypes.size() == 1 && diskType.equals("OS")) {
                  useFor = OS;
                  singleDiskTypeOnly = true;
               } else if(diskTypes.size() == 1 && diskType.equals("data")) {
                  useFor = USER;
                  singleDiskTypeOnly = true;
               } else {
                  singleDiskTypeOnly = false;
               }
            }
            String path = dsSpec.getPath();
            for(Iterator displayItr = dataStores.iterator(); displayItr.hasNext();) {
               DataStore display = (DataStore)displayItr.next();
               String realPath = display.getRealPath();
               if(realPath != null && realPath.equals(path)) {
                  display.setUseFor(useFor);
                  display.setOverCommit(dsSpec.getOverCommit());
                  display.setSelected(true);
               }
            }
         }
         // This pass relies on the first pass having marked matches selected. Unselected stores
         // get OS only when the last spec with disk types had a single type.
         for(Iterator displayItr = dataStores.iterator(); displayItr.hasNext();) {
            DataStore display = (DataStore)displayItr.next();
            if(!display.isSelected()) {
               if(singleDiskTypeOnly) {
                  display.setUseFor(OS);
               } else {
                  display.setUseFor(BOTH);
               }
               display.setOverCommit(SVIDataStoreSpec.Overcommit.CONSERVATIVE.toString());
            }
         }
      } catch (ADAMServerException ex) {
         // If the pool cannot be found, every entry gets BOTH and CONSERVATIVE. Their selected
         // flags are left untouched.
         logger.debug("can't find desktop pool for desktop id " + desktopId, ex);
         for(Iterator displayItr = dataStores.iterator(); displayItr.hasNext();) {
            DataStore display = (DataStore)displayItr.next();
            display.setUseFor(BOTH);
            display.setOverCommit(SVIDataStoreSpec.Overcommit.CONSERVATIVE.toString());
         }
      }
   }

   public void cleanDatastoreRequirement() {
      datastoreRequirement = null;
   }

   /**
    * Computes the requirement from the desktop's context, selected id, vcId, image path and max
    * pool size. The pool size comes from getMaxVM when advanced options are on, otherwise from
    * getPoolSizeStr. The parseInt runs outside the try, so a non-numeric size throws to the
    * caller. Any exception from VCManager returns null without caching, so the next call tries
    * again.
    */
   private SVIDatastoreRequirement getDatastoreRequirement() {

      if(datastoreRequirement != null)
         return datastoreRequirement;

      VDIContext ctx = desktop.getContext();
      String vcId = desktop.getVcId();
      String parentVM = desktop.getVMImagePath();
      String name = desktop.getSelectedId();
      int maxPoolSize = Integer.parseInt(desktop.isAdvancedPoolOptionsEnabled()? desktop.getMaxVM(): desktop.getPoolSizeStr());
      double perUserDiskSizeInGB = new Double(0);
      // The per-user size counts only with a separate disk, for example "2048" MB gives 2.0 GB.
      // Otherwise it stays 0.
      if(this.isSeparateDisk()) {
         perUserDiskSizeInGB = Double.parseDouble(diskSize)/1024.0;
      }

      VCManager vcMgr = VCManager.getInstance();
      try {
         datastoreRequirement = vcMgr.getSVIDatastoreRequirement(ctx, name, vcId, maxPoolSize, parentVM, perUserDiskSizeInGB);
      } catch (Exception ex) {
         return null;
      }

      return datastoreRequirement;
   }

   /**
    * Returns the OS-disk part of the cached requirement, or null when no requirement could be
    * computed.
    */
   private SVIDatastoreRequirement.DiskSpaceRequirement getOsDiskRequirement() {
      SVIDatastoreRequirement datastoreReq = getDatastoreRequirement();
      if(datastoreReq == null)
         return null;
      return datastoreReq.getOsData();
   }

   /**
    * Returns the user-data part of the requirement, or null when it is unavailable.
    */
   private SVIDatastoreRequirement.DiskSpaceRequirement getUserDiskRequirement() {
      SVIDatastoreRequirement datastoreReq = getDatastoreRequirement();
      if(datastoreReq == null)
         return null;
      return datastoreReq.getUserData();
   }

   /**
    * The three OS-space getters format GB values through the "GB" key and show "--" when the
    * requirement is unavailable.
    */
   public String getMaxOsSpace() {
      SVIDatastoreRequirement.DiskSpaceRequirement spaceReq = getOsDiskRequirement();
      if(spaceReq == null)
         return Util.getString("GB", "--");

      return Util.getString("GB", spaceReq.getMaxDiskSizeInGB());
   }

   public String getHalfOsSpace() {
      SVIDatastoreRequirement.DiskSpaceRequirement spaceReq = getOsDiskRequirement();
      if(spaceReq == null)
         return Util.getString("GB", "--");

      return Util.getString("GB", spaceReq.getMediumDiskSizeInGB());
   }

   public String getMinOsSpace() {
      SVIDatastoreRequirement.DiskSpaceRequirement spaceReq = getOsDiskRequirement();
      if(spaceReq == null)
         return Util.getString("GB", "--");

      return Util.getString("GB", spaceReq.getMinDiskSizeInGB());
   }

   /**
    * The user-space getters follow the same pattern on the user-data requirement.
    */
   public String getMaxUserSpace() {
      SVIDatastoreRequirement.DiskSpaceRequirement spaceReq = getUserDiskRequirement();
      if(spaceReq == null)
         return Util.getString("GB", "--");

      return Util.getString("GB", spaceReq.getMaxDiskSizeInGB());
   }

   public String getHalfUserSpace() {
      SVIDatastoreRequirement.DiskSpaceRequirement spaceReq = getUserDiskRequirement();
      if(spaceReq == null)
         return Util.getString("GB", "--");

      return Util.getString("GB", spaceReq.getMediumDiskSizeInGB());
   }

   public String getMinUserSpace() {
      SVIDatastoreRequirement.DiskSpaceRequirement spaceReq = getUserDiskRequirement();
      if(spaceReq == null)
         return Util.getString("GB", "--");

      return Util.getString("GB", spaceReq.getMinDiskSizeInGB());
   }

   public String getPostSyncScript() {
      return postSyncScript;
   }

   public void setPostSyncScript(String postSyncScript) {
      this.postSyncScript = postSyncScript;
   }

   public String getLogoffScript() {
      return logoffScript;
   }

   public void setLogoffScript(String logoffScript) {
      this.logoffScript = logoffScript;
   }

   public String getOrganizationalUnit() {
      return organizationalUnit;
   }

   public void setOrganizationalUnit(String organizationalUnit) {
      this.organizationalUnit = organizationalUnit;
   }

   /**
    * Returns the useSVI flag of the VC in the desktop's list whose id equals the selected vcId. A
    * null or empty id, or no matching VC, gives false.
    */
   public boolean isSelectedVcSviEnabled() {
      String vcId = desktop.getVcId();
      if(vcId == null || Util.isEmpty(vcId)) {
         return false;
      }

      List vcList = desktop.getVcList();
      for (Iterator itr = vcList.iterator(); itr.hasNext();) {
         VC vc = (VC)itr.next();
         if(vcId.equals(vc.getId())) {
        	 return vc.isUseSVI();
         }
      }
      return false;
   }

   /**
    * The value is always derived from the VC list, so the argument is not stored.
    */
   public void setSelectedVcSviEnabled(boolean isSelectedVcSviEnabled) {
      // do nothing
   }

   public String getDomainIdToBrowse() {
      return domainIdToBrowse;
   }

   public void setDomainIdToBrowse(String domainIdToBrowse) {
      this.domainIdToBrowse = domainIdToBrowse;
   }

   public boolean isPublishingBaseImage() {
      return publishingBaseImage;
   }

   public void setPublishingBaseImage(boolean publishingBaseImage) {
      this.publishingBaseImage = publishingBaseImage;
   }

   /**
    * Reflects the flag last set by setSviParentSnapshotId.
    */
   public boolean isHardwareVersion7() {
      return sviDesktopInfo.isHardwareVersion7();
   }
}
