/*
 * Holds the values entered across the add-pool wizard as one serializable bean. Nearly all members
 * are plain accessors, with a few defaults: auto logoff of 120 minutes, stop provisioning on
 * error, account creation allowed, and empty restriction tags. getSVIDesktopInfo is the only real
 * translation step. It reads the SVI fields together with desktopPoolType and selectedDatastores
 * and builds an SVIDesktopInfo holding a refresh policy, datastore specs and persistent disk
 * specs. desktopPoolType and selectedDatastores must therefore be set before that method, the
 * pool-type predicates or getSelectedDatastorePaths are called.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SVIDataStoreSpec;
import com.vmware.vdi.adamwrapper.objects.SVIPersistentDiskSpec;
import com.vmware.vdi.adamwrapper.objects.SVIRefreshPolicy;
import com.vmware.vdi.admin.be.SVIDesktopInfo;
import com.vmware.vdi.admin.ui.common.DataStore;
import com.vmware.vdi.admin.ui.farms.FarmTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Form bean holding the data that a user enters on the
 *  screens of the add pool wizard.
 */
public class AddPoolWizardDataHolderFormBean implements Serializable {
   public static final String NO_SPEC = "0";
   public static final String WITH_SPEC = "1";
   /**
    * QUICKPREP is the only customization method getSVIDesktopInfo tests for. Only that value
    * causes the post-sync and logoff scripts to be copied into the result, so SYSPREP or any other
    * value leaves both scripts unset.
    */
   public static final String QUICKPREP = "QUICKPREP";
   public static final String SYSPREP = "SYSPREP";
   public static final String FULL_CLONE = "fullClone";

   private String id;
   private String fullCloneOrSvi;

   private String vcId;
   private String displayName;
   private String description;

   private String poolFolder;
   private String autoLogoffAfterDisconnect;
   /**
    * getSVIDesktopInfo turns "At" and "Every", in any letter case, into a Conditional refresh
    * policy. Any other value, including null, is passed through unchanged as the policy type.
    */
   private String refreshOS;
   private boolean state;
   private String powerPolicy;
   private boolean allowReset;
   private boolean allowMultiSession;
   private boolean allowRefreshDesktop;
   private boolean deleteAfterLogoff;

   private String defaultProtocol;
   private boolean allowSelectProtocol;
   private String monitorNum;
   private String resolution;
   private boolean appblastAccess;
   private boolean enable3d;
   private String threeDRendering;
   private long vramSize;
    private String flashQuality;
    private String flashThrottling;

    /**
     * Kept as a string with a default of 120. The bean itself does no parsing or range checking on
     * it.
     */
    private String autoLogoffMinute = "120";
    /**
     * getSVIDesktopInfo parses both values with Integer.parseInt. A null or empty value is
     * skipped, but non-numeric text throws NumberFormatException out of that method.
     */
    private String refreshOSAt;
    private String refreshOSEvery;

   private boolean listBased;
   private boolean provUpFront;
   private String namingPattern;
   private String maxNumberOfDesktop;
   private String initNumberOfDesktop;
   private String spareNumberOfDesktop;
   private boolean enableProv;
   /**
    * Defaults to true, so provisioning stops on error unless the wizard clears the flag.
    */
   private boolean stopProvOnErr = true;
   private boolean startInMaintenanceMode;
   private List selectedMachines;
   private List selectedVMs;
   /**
    * Starts as an empty list, and setRestrictionTags replaces null with an empty list, so
    * getRestrictionTags never returns null.
    */
   private List restrictionTags = new ArrayList();
   /**
    * getSVIDesktopInfo, isVcManaged and the getIs* predicates all dereference this field, so it
    * must be set before any of them runs.
    */
   private DesktopPoolType desktopPoolType;
   private boolean editing = false;
   private String folderPath;
   private String resourcePoolPath;
   private String templatePath;
   private String useSpec;
   private String customizationSpecName;
   private Boolean noPowerOnVm;
   private Boolean assignOnFirstLogin;
   private String userEnteredVmText = "";
   private Boolean useCustomSpec = false;
   private String sviCustomizationMethod;
   private String sviAdConfigEntryId;
   private String sviAdContainer;
   private String sviLogoffScript;
   private String sviPostSyncScript;
   private String sviLogoffScriptParam;
   private String sviPostSyncScriptParam;
   private String sviParentVMPath;
   private String sviParentVMDisplayPath;
   private String sviParentSnapshotPath;
   private String sviParentSnapshotDisplayPath;
   private String sviParentSnapshotMOID;
   /**
    * getSVIDesktopInfo copies these sizes into persistent disk specs only when the matching
    * sviUseUserDataDisk or sviUseTempDisk flag is true. Otherwise they are ignored.
    */
   private int sviUserDataDiskSize;
   private int sviTempDiskSize;
   private String sviUserDataDiskLetter;
   /**
    * The value "auto" tells getSVIDesktopInfo to leave the disposable disk's mount point unset.
    * Any other value, including null, is copied as the mount point.
    */
   private String sviDisposableDiskLetter;
   private String selectedHostOrClusterID;
   private boolean sviUseUserDataDisk;
   private boolean sviUseTempDisk;
   /**
    * Holds DataStore objects. It stays null until setSelectedDatastores is called, and both
    * getSelectedDatastorePaths and getSVIDesktopInfo iterate it without a null check.
    */
   private List selectedDatastores;
   private String deleteOrRefreshOnLogoff;
   /**
    * These feature flags all default to false and are only stored and returned. None of them feeds
    * into getSVIDesktopInfo.
    */
   private boolean masterVMOnHighPerDatastore = false;
   private boolean seperateOSUserDs = false;
   private boolean vsanSelected = false;
   private boolean vCenterMnOrLater;
   private boolean vCenterMnNextOrLater;
   private boolean vCenterCbrcEnabled = false;
   /**
    * Defaults to true. getSVIDesktopInfo sends the negation as the reuse-computer-account setting,
    * so by default existing accounts are not reused.
    */
   private boolean allowAccountCreation = true;
   private boolean useVAAI = false;
   private boolean seSparseAvailable = false;
   private boolean seSparseFormat = false;
   private boolean seSparseOnPool = false;
   /**
    * Stays at 0.0 until setSeSparseThresholdSize is called. The bean applies no unit or range
    * checks to it.
    */
   private double seSparseThresholdSize = 0.0;
   private boolean allowNativeCloneSelection;
   private boolean useCBRC;
   // disk types to enable CBRC on for the datastore
   private String cbrcDiskTypes;
   private int cbrcRegenIntervalInDay;
   private List cbrcBlackouts;
   private int minReadyVmsForRefit;
   private int noOfVms;
   private FarmTO farm;
   private String gpuType;
   private boolean overrideGlobalMirageSettings;
   private String poolMirageServerConfig;
   private boolean useGRID;
   private boolean requiresGRID;
   /**
    * Starts as an empty string rather than null, so callers can compare it without a null check
    * until a setter stores null.
    */
   private String tpsScopeOption = "";

   /**
    * Returns a new list each call, holding the real path of each selected DataStore in the same
    * order. Changing the returned list does not change selectedDatastores.
    */
   public List getSelectedDatastorePaths() {
       List list = new ArrayList();
       Iterator selectedDatastoreItr = this.selectedDatastores.iterator();
       while (selectedDatastoreItr.hasNext()) {
           DataStore ds = (DataStore) selectedDatastoreItr.next();
           list.add(ds.getRealPath());
       }
       return list;
   }

   // quotes the trimmed path and appends the trimmed argument, if any
   private static String quotePathAndArg(String path, String arg){
      // A null or empty path returns null whatever arg holds. A whitespace-only path passes this
      // check and trims to an empty quoted string.
      if( path == null || path.length()==0){
         return null;
      }else {
         path=path.trim();
      }
      // A whitespace-only arg trims to empty and is treated like a missing one. For example, path
      // " logoff.cmd " with arg " /q " gives logoff.cmd in double quotes, a space, then /q. With
      // arg "  " only the quoted path is returned.
      if(arg!=null && arg.length()>0){
         arg = arg.trim();
      }else {
         arg = null;
      }
      if(arg==null || arg.length()==0){
         return "\""+path+"\"";
      }else {
         return "\""+path+"\" "+arg;
      }
   }

   /**
    * Builds the SVIDesktopInfo in a fixed order: copied identity fields, then the refresh policy,
    * then one datastore spec per selected datastore, then the persistent disks. Each call creates
    * fresh objects, so the result can be changed without affecting this bean.
    */
   public SVIDesktopInfo getSVIDesktopInfo() {
      SVIDesktopInfo sviDesktopInfo = new SVIDesktopInfo();
      // Any pool whose desktop source is not SVI gets back an empty SVIDesktopInfo with none of
      // the fields below set. This check also dereferences desktopPoolType, so that field must be
      // non-null.
      if (!desktopPoolType.getDesktopSource().equals(DesktopPool.DesktopSource.SVI.name())) {
         return sviDesktopInfo;
      }

      // Scripts are included only for QuickPrep. Each one goes through quotePathAndArg, so an
      // empty script path becomes null even when a parameter was entered.
      if (QUICKPREP.equals(getSviCustomizationMethod())) {
         sviDesktopInfo.setPostSyncScript( quotePathAndArg(sviPostSyncScript, sviPostSyncScriptParam) );
         sviDesktopInfo.setLogoffScript( quotePathAndArg(sviLogoffScript,sviLogoffScriptParam) );
      }
      // These values are copied for every SVI pool, whatever the customization method. Only the
      // non-display parent VM and snapshot paths are used here, and the snapshot MOID becomes the
      // snapshot id.
      sviDesktopInfo.setOrganizationalUnit( sviAdContainer );
      sviDesktopInfo.setSviParentVMPath( sviParentVMPath );
      sviDesktopInfo.setSviParentSnapshotPath( sviParentSnapshotPath );
      sviDesktopInfo.setSviParentSnapshotId(sviParentSnapshotMOID);
      sviDesktopInfo.setSelectedADConfigEntry( sviAdConfigEntryId );

      // refresh policy
      SVIRefreshPolicy svrp = new SVIRefreshPolicy();
      // For example, refreshOS "every" with refreshOSEvery "14" gives type Conditional and days
      // 14. Usage and days are set whenever their strings are non-empty, regardless of which type
      // was chosen.
      if("At".equalsIgnoreCase(refreshOS) || "Every".equalsIgnoreCase(refreshOS)) {
          svrp.setType("Conditional");
      }else {
          svrp.setType(refreshOS);
      }
      // A non-numeric string makes Integer.parseInt throw here. Nothing catches it, so the whole
      // method fails and no SVIDesktopInfo is returned.
      if(!StringUtils.isEmpty(refreshOSAt)) {
          svrp.setUsage(Integer.parseInt(refreshOSAt));
      }
      if(!StringUtils.isEmpty(refreshOSEvery)) {
          svrp.setDays(Integer.parseInt(refreshOSEvery));
      }
      sviDesktopInfo.setSviRefreshPolicy(svrp);

      //data stores
      List list = new ArrayList();
      // The specs follow the order of selectedDatastores. A null list throws here, because the SVI
      // source check has already passed.
      List selectedDatastoreList = selectedDatastores;
      Iterator selectedDatastoreItr = selectedDatastoreList.iterator();
      DataStore ds = null;
      while( selectedDatastoreItr.hasNext()){
         ds = (DataStore)selectedDatastoreItr.next();
         SVIDataStoreSpec dsSpec = new SVIDataStoreSpec();
         String useFor=ds.getUseFor();
         List l = new ArrayList();
         // "OS" is matched case-sensitively while the other values ignore case, so "os" falls
         // through. BOTH yields OS and data, USER yields data, and MASTER yields replica. An
         // unrecognized value still produces a spec, but with an empty disk type list.
         if ("OS".equals(useFor)) {
            l.add("OS");
         } else if ("USER".equalsIgnoreCase(useFor)) {
            l.add("data");
         } else if ("BOTH".equalsIgnoreCase(useFor)) {
            l.add("OS");
            l.add("data");
         }
         else if ("MASTER".equalsIgnoreCase(useFor))
         {
             l.add("replica");
         }

         dsSpec.setPath( ds.getRealPath());
         dsSpec.setOverCommit( ds.getOverCommit());
         dsSpec.setDiskTypes(l);
         list.add(dsSpec);
      }
      sviDesktopInfo.setSviDatastoreSpecList( list );

      //persistent disks
      list = new ArrayList();
      if (sviUseUserDataDisk ) {
        SVIPersistentDiskSpec sviPersistentDiskSpec = new SVIPersistentDiskSpec();
        sviPersistentDiskSpec.setMountPoint( sviUserDataDiskLetter );
        int size;
        try{
           size = Integer.valueOf(sviUserDataDiskSize);
        }catch(NumberFormatException nfe){
           size=2048;
        }
        // Marked as UserProfile usage. The chosen drive letter is copied as the mount point even
        // when it is null.
        sviPersistentDiskSpec.setDiskUsage("UserProfile");
        sviPersistentDiskSpec.setDiskSize(size);
        list.add(sviPersistentDiskSpec);
      }//for user data disk.
      if (sviUseTempDisk){
        SVIPersistentDiskSpec sviSystemDisposableDiksSpec = new SVIPersistentDiskSpec();
        // "auto" leaves the mount point unset
        if( !"auto".equals( sviDisposableDiskLetter ) ){
            sviSystemDisposableDiksSpec.setMountPoint(sviDisposableDiskLetter);
        }
        int size;
        try{
           size = Integer.valueOf(sviTempDiskSize);
        }catch(NumberFormatException nfe){
           size=2048;
        }
        sviSystemDisposableDiksSpec.setDiskSize( size );
        // SystemDisposable usage distinguishes this spec from the UserProfile one in the same
        // list.
        sviSystemDisposableDiksSpec.setDiskUsage("SystemDisposable");
        list.add( sviSystemDisposableDiksSpec );
      }//of for disposable volume.
      sviDesktopInfo.setPersistentDiskSpecList( list );

      // The value is inverted: allowAccountCreation true, the default, sends reuse false.
      sviDesktopInfo.setReuseComputerAccount(!allowAccountCreation);

      return sviDesktopInfo;
   }

   /**
    * The setters below store values as given, with no trimming or validation, except where a
    * method says otherwise.
    */
   public String getFolderPath() {
      return folderPath;
   }

   public void setFolderPath(String folderPath) {
      this.folderPath = folderPath;
   }

   public String getResourcePoolPath() {
      return resourcePoolPath;
   }

   public void setResourcePoolPath(String resourcePoolPath) {
      this.resourcePoolPath = resourcePoolPath;
   }

   public String getTemplatePath() {
      return templatePath;
   }

   public void setTemplatePath(String templatePath) {
      this.templatePath = templatePath;
   }

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getFullCloneOrSvi() {
      return fullCloneOrSvi;
   }

   public void setFullCloneOrSvi(String fullCloneOrSvi) {
      this.fullCloneOrSvi = fullCloneOrSvi;
   }

   public String getVcId() {
      return vcId;
   }

   public void setVcId(String vcId) {
      this.vcId = vcId;
   }

   public String getDisplayName() {
      return displayName;
   }

   public void setDisplayName(String displayName) {
      this.displayName = displayName;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public String getPoolFolder() {
      return poolFolder;
   }

   public void setPoolFolder(String poolFolder) {
      this.poolFolder = poolFolder;
   }

   public String getAutoLogoffAfterDisconnect() {
      return autoLogoffAfterDisconnect;
   }

   public void setAutoLogoffAfterDisconnect(String autoLogoffAfterDisconnect) {
      this.autoLogoffAfterDisconnect = autoLogoffAfterDisconnect;
   }

   public String getRefreshOS() {
      return refreshOS;
   }

   public void setRefreshOS(String refreshOS) {
      this.refreshOS = refreshOS;
   }

   public boolean isState() {
      return state;
   }

   public boolean isOverrideGlobalMirageSettings() {
      return overrideGlobalMirageSettings;
   }

   public void setOverrideGlobalMirageSettings(boolean overrideGlobalMirageSettings) {
      this.overrideGlobalMirageSettings = overrideGlobalMirageSettings;
   }

    public String getPoolMirageServerConfig() {
        return poolMirageServerConfig;
    }

    public void setPoolMirageServerConfig(String poolMirageServerConfig) {
        this.poolMirageServerConfig = poolMirageServerConfig;
    }


    public void setState(boolean state) {
      this.state = state;
   }

   public String getPowerPolicy() {
      return powerPolicy;
   }

   public void setPowerPolicy(String powerPolicy) {
      this.powerPolicy = powerPolicy;
   }

   public boolean isAllowReset() {
      return allowReset;
   }

   public void setAllowReset(boolean allowReset) {
      this.allowReset = allowReset;
   }

   public boolean isAllowMultiSession() {
      return allowMultiSession;
   }

   public void setAllowMultiSession(boolean allowMultiSession) {
      this.allowMultiSession = allowMultiSession;
   }

   public boolean isAllowRefreshDesktop() {
      return allowRefreshDesktop;
   }

   public void setAllowRefreshDesktop(boolean allowRefreshDesktop) {
      this.allowRefreshDesktop = allowRefreshDesktop;
   }

   public boolean isDeleteAfterLogoff() {
      return deleteAfterLogoff;
   }

   public void setDeleteAfterLogoff(boolean deleteAfterLogoff) {
      this.deleteAfterLogoff = deleteAfterLogoff;
   }
   
   public String getDefaultProtocol() {
      return defaultProtocol;
   }

   public void setDefaultProtocol(String defaultProtocol) {
      this.defaultProtocol = defaultProtocol;
   }

   public boolean isAllowSelectProtocol() {
      return allowSelectProtocol;
   }

   public void setAllowSelectProtocol(boolean allowSelectProtocol) {
      this.allowSelectProtocol = allowSelectProtocol;
   }

   public String getMonitorNum() {
      return monitorNum;
   }

   public void setMonitorNum(String monitorNum) {
      this.monitorNum = monitorNum;
   }

   public String getResolution() {
      return resolution;
   }
   
   public void setResolution(String resolution) {
      this.resolution = resolution;
   }
   
   /**
    * Returns the primitive field boxed. The setter unboxes its argument, so callers must pass a
    * non-null Boolean.
    */
   public Boolean getAppblastAccess() {
      return appblastAccess;
   }

   public void setAppblastAccess(Boolean appblastAccess) {
      this.appblastAccess = appblastAccess;
   }

   public String getFlashQuality() {
      return flashQuality;
   }

   public void setFlashQuality(String flashQuality) {
      this.flashQuality = flashQuality;
   }

   public String getFlashThrottling() {
      return flashThrottling;
   }

   public void setFlashThrottling(String flashThrottling) {
      this.flashThrottling = flashThrottling;
   }
   
   public String getAutoLogoffMinute() {
      return autoLogoffMinute;
   }

   public void setAutoLogoffMinute(String autoLogoffMinute) {
      this.autoLogoffMinute = autoLogoffMinute;
   }

   public String getRefreshOSAt() {
      return refreshOSAt;
   }

   public void setRefreshOSAt(String refreshOSAt) {
      this.refreshOSAt = refreshOSAt;
   }

   public String getRefreshOSEvery() {
      return refreshOSEvery;
   }

   public void setRefreshOSEvery(String refreshOSEvery) {
      this.refreshOSEvery = refreshOSEvery;
   }

   public boolean isListBased() {
      return listBased;
   }

   public void setListBased(boolean listBased) {
      this.listBased = listBased;
   }

   public boolean isProvUpFront() {
      return provUpFront;
   }

   public void setProvUpFront(boolean provUpFront) {
      this.provUpFront = provUpFront;
   }

   public String getNamingPattern() {
      return namingPattern;
   }

   public void setNamingPattern(String namingPattern) {
      this.namingPattern = namingPattern;
   }

   public String getMaxNumberOfDesktop() {
      return maxNumberOfDesktop;
   }

   public void setMaxNumberOfDesktop(String maxNumberOfDesktop) {
      this.maxNumberOfDesktop = maxNumberOfDesktop;
   }

   /**
    * The value depends on provUpFront. With max "10", init "3" and provUpFront true, this returns
    * "10". With provUpFront false it returns "3". The stored initNumberOfDesktop is never
    * overwritten.
    */
   public String getInitNumberOfDesktop() {
      if (provUpFront) {
         return maxNumberOfDesktop;
      } else {
         return initNumberOfDesktop;
      }
   }

   public void setInitNumberOfDesktop(String initNumberOfDesktop) {
      this.initNumberOfDesktop = initNumberOfDesktop;
   }

   public String getSpareNumberOfDesktop() {
      return spareNumberOfDesktop;
   }

   public void setSpareNumberOfDesktop(String spareNumberOfDesktop) {
      this.spareNumberOfDesktop = spareNumberOfDesktop;
   }

   public boolean isEnableProv() {
      return enableProv;
   }

   public void setEnableProv(boolean enableProv) {
      this.enableProv = enableProv;
   }

   public boolean isStopProvOnErr() {
      return stopProvOnErr;
   }

   public void setStopProvOnErr(boolean stopProvOnErr) {
      this.stopProvOnErr = stopProvOnErr;
   }

   public boolean isStartInMaintenanceMode() {
      return startInMaintenanceMode;
   }

   public void setStartInMaintenanceMode(boolean aStartInMaintenanceMode) {
      this.startInMaintenanceMode = aStartInMaintenanceMode;
   }

   public List getSelectedMachines() {
      return selectedMachines;
   }

   public void setSelectedMachines(List selectedMachines) {
      this.selectedMachines = selectedMachines;
   }

   public List getRestrictionTags() {
      return this.restrictionTags;
   }

   public void setRestrictionTags(List tags) {
      // Null becomes an empty list. Any other list is stored by reference, so later changes the
      // caller makes to it show up here.
      this.restrictionTags = (tags == null ? new ArrayList(0) : tags);
   }

   /**
    * Compares the pool type's persistence string with the Persistent enum constant's name, which
    * is a case-sensitive exact match. desktopPoolType must be set.
    */
   public boolean getIsDedicated() {
      return desktopPoolType.getPersistence().equals(DesktopPool.Persistence.Persistent.name());
   }

   /**
    * True only when the delivery model string equals the Manual enum constant's name exactly.
    */
   public boolean getIsManualDesktop() {
      return desktopPoolType.getDeliveryModel().equals(DesktopPool.DeliveryModel.Manual.name());
   }

   /**
    * True only when the delivery model string equals the TerminalService enum constant's name
    * exactly.
    */
   public boolean getIsTerminalService() {
      return desktopPoolType.getDeliveryModel().equals(DesktopPool.DeliveryModel.TerminalService.name());

   }

   /**
    * True only for a desktop source equal to the VC enum constant's name. getSVIDesktopInfo uses
    * the same kind of comparison with SVI.
    */
   public boolean isVcManaged() {
      return desktopPoolType.getDesktopSource().equals(DesktopPool.DesktopSource.VC.name());
   }

   public List getSelectedVMs() {
      return selectedVMs;
   }

   public void setSelectedVMs(List selectedVMs) {
      this.selectedVMs = selectedVMs;
   }

   public DesktopPoolType getDesktopPoolType() {
      return desktopPoolType;
   }

   public void setDesktopPoolType(DesktopPoolType desktopPoolType) {
      this.desktopPoolType = desktopPoolType;
   }

   public boolean isEditing() {
      return editing;
   }

   public String getCustomizationSpecName() {
      return customizationSpecName;
   }

   public void setCustomizationSpecName(String customizationSpecName) {
      this.customizationSpecName = customizationSpecName;
   }

   public Boolean getNoPowerOnVm() {
      return noPowerOnVm;
   }

   public void setNoPowerOnVm(Boolean noPowerOnVm) {
      this.noPowerOnVm = noPowerOnVm;
   }

   public Boolean getAssignOnFirstLogin() {
      return assignOnFirstLogin;
   }

   public void setAssignOnFirstLogin(Boolean assignOnFirstLogin) {
      this.assignOnFirstLogin = assignOnFirstLogin;
   }

   public void setEditing(boolean editing) {
      this.editing = editing;
   }

   public String getUserEnteredVmText() {
      return userEnteredVmText;
   }

   public void setUserEnteredVmText(String userEnteredVmText) {
      this.userEnteredVmText = userEnteredVmText;
   }

   public Boolean getUseCustomSpec() {
      return useCustomSpec;
   }

   public void setUseCustomSpec(Boolean useCustomSpec) {
      this.useCustomSpec = useCustomSpec;
   }

   /**
    * getSVIDesktopInfo compares this value with QUICKPREP using a case-sensitive equals, so
    * "quickprep" in lower case would skip the scripts.
    */
   public String getSviCustomizationMethod() {
      return sviCustomizationMethod;
   }

   public void setSviCustomizationMethod(String sviCustomizationMethod) {
      this.sviCustomizationMethod = sviCustomizationMethod;
   }

   public String getSviAdConfigEntryId() {
      return sviAdConfigEntryId;
   }

   public void setSviAdConfigEntryId(String sviAdConfigEntryId) {
      this.sviAdConfigEntryId = sviAdConfigEntryId;
   }

   /**
    * getSVIDesktopInfo sends this as the organizational unit of the SVI desktop info.
    */
   public String getSviAdContainer() {
      return sviAdContainer;
   }

   public void setSviAdContainer(String sviAdContainer) {
      this.sviAdContainer = sviAdContainer;
   }

   public String getSviLogoffScript() {
      return sviLogoffScript;
   }

   public void setSviLogoffScript(String sviLogoffScript) {
      this.sviLogoffScript = sviLogoffScript;
   }

   public String getSviPostSyncScript() {
      return sviPostSyncScript;
   }

   public void setSviPostSyncScript(String sviPostSyncScript) {
      this.sviPostSyncScript = sviPostSyncScript;
   }

   public String getSviLogoffScriptParam() {
      return sviLogoffScriptParam;
   }

   public void setSviLogoffScriptParam(String sviLogoffScriptParam) {
      this.sviLogoffScriptParam = sviLogoffScriptParam;
   }

   public String getSviPostSyncScriptParam() {
      return sviPostSyncScriptParam;
   }

   public void setSviPostSyncScriptParam(String sviPostSyncScriptParam) {
      this.sviPostSyncScriptParam = sviPostSyncScriptParam;
   }

   public String getSviParentVMPath() {
      return sviParentVMPath;
   }

   public void setSviParentVMPath(String sviParentVMPath) {
      this.sviParentVMPath = sviParentVMPath;
   }

   /**
    * Only the display copy is held here. getSVIDesktopInfo uses sviParentVMPath, not this value.
    */
   public String getSviParentVMDisplayPath() {
      return sviParentVMDisplayPath;
   }

   public void setSviParentVMDisplayPath(String sviParentVMDisplayPath) {
      this.sviParentVMDisplayPath = sviParentVMDisplayPath;
   }

   public String getSviParentSnapshotPath() {
      return sviParentSnapshotPath;
   }

   public void setSviParentSnapshotPath(String sviParentSnapshotPath) {
      this.sviParentSnapshotPath = sviParentSnapshotPath;
   }

   /**
    * As with the parent VM, getSVIDesktopInfo ignores this display path and uses
    * sviParentSnapshotPath and the MOID instead.
    */
   public String getSviParentSnapshotDisplayPath() {
      return sviParentSnapshotDisplayPath;
   }

   public void setSviParentSnapshotDisplayPath(String sviParentSnapshotDisplayPath) {
      this.sviParentSnapshotDisplayPath = sviParentSnapshotDisplayPath;
   }

   public String getSviParentSnapshotMOID() {
      return sviParentSnapshotMOID;
   }

   public void setSviParentSnapshotMOID(String sviParentSnapshotMOID) {
      this.sviParentSnapshotMOID = sviParentSnapshotMOID;
   }

   public int getSviUserDataDiskSize() {
      return sviUserDataDiskSize;
   }

   /**
    * The parameter sets the user data disk size, not the temporary disk size.
    */
   public void setSviUserDataDiskSize(int sviDiskSize) {
      this.sviUserDataDiskSize = sviDiskSize;
   }

   public int getSviTempDiskSize() {
      return sviTempDiskSize;
   }

   public void setSviTempDiskSize(int sviTempDiskSize) {
      this.sviTempDiskSize = sviTempDiskSize;
   }

   public String getSviUserDataDiskLetter() {
      return sviUserDataDiskLetter;
   }

   public void setSviUserDataDiskLetter(String sviUserDataDiskLetter) {
      this.sviUserDataDiskLetter = sviUserDataDiskLetter;
   }

   /**
    * Return or set "auto" to leave the disposable disk mount point unset in getSVIDesktopInfo.
    */
   public String getSviDisposableDiskLetter() {
      return sviDisposableDiskLetter;
   }

   public void setSviDisposableDiskLetter(String sviDisposableDiskLetter) {
      this.sviDisposableDiskLetter = sviDisposableDiskLetter;
   }

   public boolean isSviUseUserDataDisk() {
      return sviUseUserDataDisk;
   }

   public void setSviUseUserDataDisk(boolean sviUseUserDataDisk) {
      this.sviUseUserDataDisk = sviUseUserDataDisk;
   }

   public boolean isSviUseTempDisk() {
      return sviUseTempDisk;
   }

   public void setSviUseTempDisk(boolean sviUseTempDisk) {
      this.sviUseTempDisk = sviUseTempDisk;
   }

   public List getSelectedDatastores() {
      return selectedDatastores;
   }

   /**
    * The list is stored by reference. Later changes the caller makes to it affect both
    * getSelectedDatastorePaths and getSVIDesktopInfo.
    */
   public void setSelectedDatastores(List selectedDatastores) {
      this.selectedDatastores = selectedDatastores;
   }

   public String getDeleteOrRefreshOnLogoff() {
      return deleteOrRefreshOnLogoff;
   }

   public void setDeleteOrRefreshOnLogoff(String deleteOrRefreshOnLogoff) {
      this.deleteOrRefreshOnLogoff = deleteOrRefreshOnLogoff;
   }

   public String getSelectedHostOrClusterID() {
      return selectedHostOrClusterID;
   }

   public void setSelectedHostOrClusterID(String selectedHostOrClusterID) {
      this.selectedHostOrClusterID = selectedHostOrClusterID;
   }

   public String getUseSpec() {
      return useSpec;
   }

   /**
    * The value is stored as given. NO_SPEC and WITH_SPEC are not enforced here.
    */
   public void setUseSpec(String s) {
      useSpec = s;
   }

   public boolean isMasterVMOnHighPerDatastore() {
      return masterVMOnHighPerDatastore;
   }

   public void setMasterVMOnHighPerDatastore(boolean masterVMOnHighPerDatastore) {
      this.masterVMOnHighPerDatastore = masterVMOnHighPerDatastore;
   }

   public boolean isSeperateOSUserDs() {
       return seperateOSUserDs;
   }

   public void setSeperateOSUserDs(boolean flag) {
       seperateOSUserDs = flag;
   }

   public boolean isVsanSelected() {
       return vsanSelected;
   }

   public void setVsanSelected(boolean flag) {
       vsanSelected = flag;
   }

   public boolean isUseVAAI() {
       return this.useVAAI;
   }

   public void setUseVAAI(boolean flag) {
       this.useVAAI = flag;
   }

   /**
    * The CBRC accessors only hold values. No method in this bean reads them.
    */
   public boolean isUseCBRC() { return this.useCBRC; }
   public void setUseCBRC(boolean flag) { this.useCBRC = flag; }

   public String getCbrcDiskTypes() { return this.cbrcDiskTypes; }
   public void setCbrcDiskTypes(String diskTypes) { this.cbrcDiskTypes = diskTypes; }

   public int getCbrcRegenIntervalInDay() { return this.cbrcRegenIntervalInDay; }
   public void setCbrcRegenIntervalInDay(int interval) { this.cbrcRegenIntervalInDay = interval; }

   public List getCbrcBlackouts() { return this.cbrcBlackouts; }
   public void setCbrcBlackouts(List blackouts) { this.cbrcBlackouts = blackouts; }

   public boolean isvCenterMnOrLater() {
       return vCenterMnOrLater;
   }

   public void setvCenterMnOrLater(boolean flag) {
       this.vCenterMnOrLater = flag;
   }

   public boolean isvCenterCbrcEnabled() {
       return vCenterCbrcEnabled;
   }

   public void setvCenterCbrcEnabled(boolean flag) {
       this.vCenterCbrcEnabled = flag;
   }

   /**
    * This boolean getter uses the get prefix rather than is, so bean-property tools that look for
    * that name will find it as enable3d.
    */
   public boolean getEnable3d() {
      return enable3d;
   }

   public void setEnable3d(boolean enable3d) {
      this.enable3d = enable3d;
   }

   /**
    * The VRAM size is a long with no unit conversion or range check in this bean.
    */
   public long getVramSize() {
      return this.vramSize;
   }

   public void setVramSize(long vramSize) {
      this.vramSize = vramSize;
   }

   public boolean isAllowNativeCloneSelection() {
      return allowNativeCloneSelection;
   }

   public void setAllowNativeCloneSelection(boolean allowNativeCloneSelection) {
      this.allowNativeCloneSelection = allowNativeCloneSelection;
   }

   public boolean isAllowAccountCreation() {
      return allowAccountCreation;
   }

   public void setAllowAccountCreation(boolean allowAccountCreation) {
      this.allowAccountCreation = allowAccountCreation;
   }

   public boolean isSeSparseFormat() {
        return seSparseFormat;
    }

    public void setSeSparseFormat(boolean seSparseFormat) {
        this.seSparseFormat = seSparseFormat;
    }

   public boolean isSeSparseOnPool() {
       return seSparseOnPool;
   }

   public void setSeSparseOnPool(boolean seSparseOnPool) {
       this.seSparseOnPool = seSparseOnPool;
   }

   public boolean isSeSparseAvailable() {
       return seSparseAvailable;
   }

   public void setSeSparseAvailable(boolean seSparseAvailable) {
       this.seSparseAvailable = seSparseAvailable;
   }

   public void setSeSparseThresholdSize(double seSparseThresholdSize1) {
       this.seSparseThresholdSize = seSparseThresholdSize1;
   }

   public double getSeSparseThresholdSize() {
       return seSparseThresholdSize;
   }

   public boolean isvCenterMnNextOrLater() {
      return vCenterMnNextOrLater;
   }

   public void setvCenterMnNextOrLater(boolean flag) {
      this.vCenterMnNextOrLater = flag;
   }

   public String getThreeDRendering() {
      return threeDRendering;
   }

   public void setThreeDRendering(String threeDRendering) {
      this.threeDRendering=threeDRendering;
   }

   public int getMinReadyVmsForRefit() {
        return minReadyVmsForRefit;
    }

    public void setMinReadyVmsForRefit(int minReadyVmsForRefit1) {
        this.minReadyVmsForRefit = minReadyVmsForRefit1;
    }

    public int getNoOfVms() {
      return noOfVms;
   }

   public void setNoOfVms(int noOfVms10) {
       this.noOfVms = noOfVms10;
   }

   /**
    * The FarmTO is stored by reference, and nothing in this bean reads it.
    */
   public FarmTO getFarm() {
      return farm;
   }
   public void setFarm(FarmTO farm1) {
     this.farm = farm1;
   }

   /**
    * @return the useGRID
    */
   public boolean isUseGRID() {
      return useGRID;
   }

   /**
    * @param useGRID the useGRID to set
    */
   public void setUseGRID(boolean useGRID) {
      this.useGRID = useGRID;
   }

   public boolean isRequiresGRID() {
      return requiresGRID;
   }

   public void setRequiresGRID(boolean requiresGRID) {
      this.requiresGRID = requiresGRID;
   }

   /**
    * Returns the empty-string default until setTpsScopeOption is called.
    */
   public String getTpsScopeOption() {
      return tpsScopeOption;
   }

   public void setTpsScopeOption(String option) {
      this.tpsScopeOption = option;
   }

   public String getGpuType() {
      return gpuType;
   }

   /**
    * The GPU type string is stored as given. Other methods in this bean do not read it.
    */
   public void setGpuType(String gpuType1) {
      this.gpuType=gpuType1;
   }

}
