/*
 * Maps View Persona Management settings between a PolicyInfo and fields a form can bind to.
 * populateFormBean reads every setting out of a PolicyInfo, the UI edits the fields through the
 * accessors, and updatePolicy writes them into the PolicyInfo it is given. Boolean settings become
 * BooleanAttribute values, and the repository location becomes a PersonaRepositoryLocation choice
 * plus a UNC path. The two live sync extension lists are summarized by a FileExtensionOptionType.
 * For a non-global policy, lists left null are marked by the inherited flags, and updatePolicy
 * writes null for any flagged setting. Pool id and user sid are copied back unchanged.
 */
package com.vmware.vdi.admin.ui.policies;

import com.vmware.vdi.policy.admin.PolicyInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * View Persona Management policy form bean
 */
public class VPPolicyFormBean {

   /**
    * A null value means the location is unset. It decides which UNC path and used flag
    * updatePolicy writes.
    */
   private PersonaRepositoryLocation personaRepositoryLocation;
   private String uncPath;
   /**
    * updatePolicy only reads this flag when the location is SpecifyUNCPath.
    */
   private BooleanAttribute uncPathUsedFlag;
   private BooleanAttribute roamLocalSettingsFlag;
   private BooleanAttribute removeProfilePostLogoffFlag;
   private BooleanAttribute removeAppDataFlag;
   private BooleanAttribute liveSyncFlag;
   private List liveSyncIncludePaths;
   private List liveSyncExcludePaths;
   /**
    * Each inherited flag is true only for a non-global policy whose list was null. While it is
    * true, updatePolicy ignores the matching list fields and writes null.
    */
   private boolean liveSyncPathsInherited;
   /**
    * Stays null unless both extension lists were present. updatePolicy uses it to decide which of
    * the two lists it keeps.
    */
   private FileExtensionOptionType liveSyncExtensionOption;
   private List liveSyncIncludeExtensions;
   private List liveSyncExcludeExtensions;
   private boolean liveSyncExtensionsInherited;
   private List preloadPaths;
   private boolean preloadPathsInherited;
   private List windowRoamingPaths;
   private boolean windowRoamingPathsInherited;

   private String poolId;
   private String userSid;
   
   private VPPolicyFormHelper helper;
  
   /**
    * Requires a non-null policyInfo. Every field except helper is reassigned on each call, so
    * nothing carries over from a previously loaded policy.
    */
   public void populateFormBean(PolicyInfo policyInfo) {
      this.poolId = policyInfo.getPoolId();
      this.userSid = policyInfo.getUserSid();
      
      // Populate persona repository location
      if (StringUtils.isWhitespace(policyInfo.getUncPath())) {
         // An empty or blank path means the AD user profile path is used
         this.personaRepositoryLocation = PersonaRepositoryLocation.UseADUserProfilePath;
         this.uncPath = null;
         this.uncPathUsedFlag = BooleanAttribute.FALSE;
      } else if (policyInfo.getUncPath() != null) {
         this.personaRepositoryLocation = PersonaRepositoryLocation.SpecifyUNCPath;
         this.uncPath = policyInfo.getUncPath();
         this.uncPathUsedFlag = BooleanAttribute.toBooleanAttribute(policyInfo.getUncPathUsed());
      } else {
         this.personaRepositoryLocation = null;
         this.uncPath = null;
         this.uncPathUsedFlag = null;
      }
      
      this.roamLocalSettingsFlag = BooleanAttribute.toBooleanAttribute(policyInfo.getRoamLocalSettings());
      this.removeProfilePostLogoffFlag = BooleanAttribute.toBooleanAttribute(policyInfo.getRemoveProfilePostLogoff());
      this.removeAppDataFlag = BooleanAttribute.toBooleanAttribute(policyInfo.getRemoveAppData());
      this.liveSyncFlag = BooleanAttribute.toBooleanAttribute(policyInfo.getLiveSync());
      
      // live sync paths and extensions cannot be unset on Global POlicy.  If
      // value is null for any path - that means it is inherited - so set
      // liveSyncPathsInherited to true in this case.
      this.liveSyncIncludePaths = policyInfo.getLiveSyncIncludePaths();
      this.liveSyncExcludePaths = policyInfo.getLiveSyncExcludePaths();
      // One null list marks both path lists as inherited. For example, include [] with exclude
      // null gives true. On the global policy the flag is always false, whatever the lists hold.
      if (!PolicyUtil.isVPGlobalPolicy(policyInfo) &&
         (this.liveSyncIncludePaths == null || this.liveSyncExcludePaths == null)) { 
         this.liveSyncPathsInherited = true;         
      } else {
         this.liveSyncPathsInherited= false;
      }
      
      this.liveSyncIncludeExtensions = policyInfo.getLiveSyncIncludeExtensions();
      this.liveSyncExcludeExtensions = policyInfo.getLiveSyncExcludeExtensions();
      // Applies the same rule as the path lists to the two extension lists.
      if (!PolicyUtil.isVPGlobalPolicy(policyInfo) &&
         (this.liveSyncIncludeExtensions == null || this.liveSyncExcludeExtensions == null)) {
         this.liveSyncExtensionsInherited = true;
      } else {
         this.liveSyncExtensionsInherited = false;
      }
      
      // liveSyncExtensionOption stays null unless both include and exclude
      // extension lists are set
      if (this.liveSyncIncludeExtensions != null && this.liveSyncExcludeExtensions != null) {
         // A non-empty include list gives OnlySpecifiedExtension whatever the exclude list holds.
         // An empty include list gives AllExtension whether or not the exclude list is empty. For
         // example, include [] with a one-entry exclude list gives AllExtension.
         if (!this.liveSyncIncludeExtensions.isEmpty()) {
            this.liveSyncExtensionOption = FileExtensionOptionType.OnlySpecifiedExtension;
         } else if (liveSyncExcludeExtensions.isEmpty()){
            this.liveSyncExtensionOption = FileExtensionOptionType.AllExtension;
         } else {
            // only exclusions are listed
            this.liveSyncExtensionOption = FileExtensionOptionType.AllExtension;
         }
      } else {
         this.liveSyncExtensionOption = null;
      }
      
      // preload and window roaming paths cannot be unset on Global Policy.  If
      // value is null for any path - that means it is not ever set - so set
      // preloadPathsInherited/windowRoamingPathsInherited to true in this case.
      this.preloadPaths = policyInfo.getPreloadPaths();
      // Preload paths are a single list, so only its own null check decides the flag.
      if (!PolicyUtil.isVPGlobalPolicy(policyInfo) && this.preloadPaths == null) {
         this.preloadPathsInherited = true;
      } else {
         this.preloadPathsInherited = false;
      }     
      
      this.windowRoamingPaths = policyInfo.getWindowRoamingPaths();
      if (!PolicyUtil.isVPGlobalPolicy(policyInfo) && this.windowRoamingPaths == null) {
         this.windowRoamingPathsInherited = true;
      } else {
         this.windowRoamingPathsInherited = false;
      }            
   }
   
   /**
    * Requires a non-null policyInfo. Each setting is written from the fields; where an inherited
    * flag is set, null is written instead of the field's list.
    */
   public void updatePolicy(PolicyInfo policyInfo) {
      policyInfo.setPoolId(poolId);
      policyInfo.setUserSid(userSid);
      
      // Update persona repository location
      if (personaRepositoryLocation == PersonaRepositoryLocation.UseADUserProfilePath) {
         // The AD choice is stored as an empty path with UncPathUsed FALSE. isWhitespace("") is
         // true, so populateFormBean reads it back as UseADUserProfilePath.
         policyInfo.setUncPath("");
         policyInfo.setUncPathUsed(Boolean.FALSE);
      } else if (personaRepositoryLocation == PersonaRepositoryLocation.SpecifyUNCPath) {
         policyInfo.setUncPath(uncPath);
         // A missing used flag defaults to FALSE rather than passing null through.
         policyInfo.setUncPathUsed(uncPathUsedFlag == null ? Boolean.FALSE : BooleanAttribute.getBoolean(uncPathUsedFlag));
      } else {
         // An unset location writes a null path. populateFormBean reads that back as a null
         // location.
         policyInfo.setUncPath((String) null);
         policyInfo.setUncPathUsed(null);
      }
      
      policyInfo.setRoamLocalSettings(BooleanAttribute.getBoolean(roamLocalSettingsFlag));
      policyInfo.setRemoveProfilePostLogoff(BooleanAttribute.getBoolean(removeProfilePostLogoffFlag));
      policyInfo.setRemoveAppData(BooleanAttribute.getBoolean(removeAppDataFlag));
      policyInfo.setLiveSync(BooleanAttribute.getBoolean(liveSyncFlag));
      
      // The inherited flag takes priority over whatever the path list fields hold.
      if (this.liveSyncPathsInherited) {
         policyInfo.setLiveSyncIncludePaths((List) null);
         policyInfo.setLiveSyncExcludePaths((List) null);
      } else {
         policyInfo.setLiveSyncIncludePaths(liveSyncIncludePaths);
         policyInfo.setLiveSyncExcludePaths(liveSyncExcludePaths);
      }          
      
      if (this.liveSyncExtensionsInherited) {
         policyInfo.setLiveSyncIncludeExtensions((List) null);
         policyInfo.setLiveSyncExcludeExtensions((List) null);
      } else if (liveSyncExtensionOption == null) {         
         policyInfo.setLiveSyncIncludeExtensions((List) null);
         policyInfo.setLiveSyncExcludeExtensions((List) null);
      } else if (liveSyncExtensionOption == FileExtensionOptionType.AllExtension) {
         // AllExtension replaces the include list with a new empty list and keeps the exclusions.
         // populateFormBean reads an empty include list back as AllExtension.
         policyInfo.setLiveSyncIncludeExtensions(new ArrayList(0));
         policyInfo.setLiveSyncExcludeExtensions(liveSyncExcludeExtensions);
      } else if (liveSyncExtensionOption == FileExtensionOptionType.OnlySpecifiedExtension) {
         // OnlySpecifiedExtension empties the exclude list. If the include list is also empty,
         // populateFormBean reads the result back as AllExtension.
         policyInfo.setLiveSyncIncludeExtensions(liveSyncIncludeExtensions);
         policyInfo.setLiveSyncExcludeExtensions(new ArrayList(0));
      }
      
      if (this.preloadPathsInherited) {
         policyInfo.setPreloadPaths((List) null);
      } else {
         policyInfo.setPreloadPaths(preloadPaths);
      }
      
      // The window roaming flag follows the same rule as preload paths.
      if (this.windowRoamingPathsInherited) {
         policyInfo.setWindowRoamingPaths((List) null);
      } else {
         policyInfo.setWindowRoamingPaths(windowRoamingPaths);
      }      
   }
   
   public String getUncPath() {
      return uncPath;
   }

   public void setUncPath(String uncPath) {
      this.uncPath = uncPath;
   }

   public BooleanAttribute getUncPathUsedFlag() {
      return uncPathUsedFlag;
   }

   public void setUncPathUsedFlag(BooleanAttribute uncPathUsedFlag) {
      this.uncPathUsedFlag = uncPathUsedFlag;
   }

   public BooleanAttribute getRoamLocalSettingsFlag() {
      return roamLocalSettingsFlag;
   }

   public void setRoamLocalSettingsFlag(BooleanAttribute roamLocalSettingsFlag) {
      this.roamLocalSettingsFlag = roamLocalSettingsFlag;
   }

   public BooleanAttribute getRemoveProfilePostLogoffFlag() {
      return removeProfilePostLogoffFlag;
   }

   public void setRemoveProfilePostLogoffFlag(
         BooleanAttribute removeProfilePostLogoffFlag) {
      this.removeProfilePostLogoffFlag = removeProfilePostLogoffFlag;
   }

   public BooleanAttribute getRemoveAppDataFlag() {
      return removeAppDataFlag;
   }

   public void setRemoveAppDataFlag(BooleanAttribute removeAppDataFlag) {
      this.removeAppDataFlag = removeAppDataFlag;
   }

   public BooleanAttribute getLiveSyncFlag() {
      return liveSyncFlag;
   }

   public void setLiveSyncFlag(BooleanAttribute liveSyncFlag) {
      this.liveSyncFlag = liveSyncFlag;
   }

   public List getLiveSyncIncludePaths() {
      return liveSyncIncludePaths;
   }

   public void setLiveSyncIncludePaths(List liveSyncIncludePaths) {
      this.liveSyncIncludePaths = liveSyncIncludePaths;
   }

   public List getLiveSyncExcludePaths() {
      return liveSyncExcludePaths;
   }

   public void setLiveSyncExcludePaths(List liveSyncExcludePaths) {
      this.liveSyncExcludePaths = liveSyncExcludePaths;
   }

   public List getLiveSyncIncludeExtensions() {
      return liveSyncIncludeExtensions;
   }

   public void setLiveSyncIncludeExtensions(List liveSyncIncludeExtensions) {
      this.liveSyncIncludeExtensions = liveSyncIncludeExtensions;
   }

   public List getLiveSyncExcludeExtensions() {
      return liveSyncExcludeExtensions;
   }

   public void setLiveSyncExcludeExtensions(List liveSyncExcludeExtensions) {
      this.liveSyncExcludeExtensions = liveSyncExcludeExtensions;
   }

   public List getPreloadPaths() {
      return preloadPaths;
   }

   public void setPreloadPaths(List preloadPaths) {
      this.preloadPaths = preloadPaths;
   }

   public List getWindowRoamingPaths() {
      return windowRoamingPaths;
   }

   public void setWindowRoamingPaths(List windowRoamingPaths) {
      this.windowRoamingPaths = windowRoamingPaths;
   }

   public PersonaRepositoryLocation getPersonaRepositoryLocation() {
      return personaRepositoryLocation;
   }

   public void setPersonaRepositoryLocation(
         PersonaRepositoryLocation personaRepositoryLocation) {
      this.personaRepositoryLocation = personaRepositoryLocation;
   }
   
   public VPPolicyFormHelper getHelper() {
      return helper;
   }

   public void setHelper(VPPolicyFormHelper helper) {
      this.helper = helper;
   }

   public String getPoolId() {
      return poolId;
   }

   public void setPoolId(String poolId) {
      this.poolId = poolId;
   }

   public String getUserSid() {
      return userSid;
   }

   public void setUserSid(String userSid) {
      this.userSid = userSid;
   }

   public FileExtensionOptionType getLiveSyncExtensionOption() {
      return liveSyncExtensionOption;
   }

   public void setLiveSyncExtensionOption(
         FileExtensionOptionType liveSyncExtensionOption) {
      // updatePolicy only consults this when liveSyncExtensionsInherited is false.
      this.liveSyncExtensionOption = liveSyncExtensionOption;
   }

   public boolean isLiveSyncPathsInherited() {
      return liveSyncPathsInherited;
   }

   /**
    * Setting this to true makes updatePolicy write null for both live sync path lists.
    */
   public void setLiveSyncPathsInherited(boolean liveSyncPathsInherited) {
      this.liveSyncPathsInherited = liveSyncPathsInherited;
   }

   public boolean isLiveSyncExtensionsInherited() {
      return liveSyncExtensionsInherited;
   }

   public void setLiveSyncExtensionsInherited(boolean liveSyncExtensionsInherited) {
      this.liveSyncExtensionsInherited = liveSyncExtensionsInherited;
   }

   public boolean isPreloadPathsInherited() {
      return preloadPathsInherited;
   }

   public void setPreloadPathsInherited(boolean preloadPathsInherited) {
      this.preloadPathsInherited = preloadPathsInherited;
   }

   public boolean isWindowRoamingPathsInherited() {
      return windowRoamingPathsInherited;
   }

   public void setWindowRoamingPathsInherited(boolean windowRoamingPathsInherited) {
      this.windowRoamingPathsInherited = windowRoamingPathsInherited;
   }   
}
