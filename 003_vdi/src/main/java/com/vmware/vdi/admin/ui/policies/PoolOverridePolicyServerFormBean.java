/*
 * Backs a form for overriding policy values for one desktop and user. populateSeverData selects
 * the desktop and user on an IPolicyBean, copies their override values into string and
 * BooleanAttribute fields the form binds to, and builds the helper. updatePolicy later writes
 * those fields back into a PolicyInfo. Tri-state settings travel as the strings PolicyAllowValue,
 * PolicyDenyValue and PolicyUnsetValue, and PolicyInfoWrapper converts them. Six list getters
 * build new option lists with localized labels, two delegate to PolicyUtil, and every list setter
 * ignores its argument.
 */
package com.vmware.vdi.admin.ui.policies;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.ui.IPolicyBean;
import com.vmware.vdi.admin.ui.PolicyBean;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.PolicyInfoWrapper;
import com.vmware.vdi.admin.ui.common.SelectItem;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.policy.admin.DesktopPolicyService;
import com.vmware.vdi.policy.admin.PolicyInfo;
import com.vmware.vdi.policylib.PolicyException;
import com.vmware.vdi.policylib.mvdi.MVDIPolicy.DisksReplicatedType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PoolOverridePolicyServerFormBean {
   /**
    * Supplies the override values in populateSeverData; it stays null when PolicyBean construction
    * fails in the constructor.
    */
   private IPolicyBean policyBean;
   private List desktopIds;
   private List userIds;
   /**
    * offline, cvp, rollback, destroyFiles, userDeferred, mmr and usbAccess each hold one of the
    * three tri-state strings once populateSeverData has matched them.
    */
   private String offline;
   private String cvp;
   private String rollback;
   private String destroyFiles;
   private String userDeferred;
   /**
    * Cache lifetime as a decimal string, or null; updatePolicy parses it back to an Integer.
    */
   private String timeoutNumber;
   private String frequencyType;
   private String frequencyNumber;
   /**
    * Holds one of the DisksReplicatedType names or PolicyUnsetValue.
    */
   private String globalDisksReplicated;
   private String frequencyUnit;
   /**
    * Filled from getOverrideCacheLifetimeSetFlag; updatePolicy does not read it.
    */
   private String cacheLifeTime;
   private String mmr;
   private String usbAccess;
   /**
    * A null BooleanAttribute here means unset and becomes a null Boolean in updatePolicy.
    */
   private BooleanAttribute clientCheckinAllowed;
   private BooleanAttribute clientReplicationAllowed;
   private BooleanAttribute hostCardAcceleration;
   private String hostCardAccelerationPriority;

   private BooleanAttribute virtualProfilesFlag; // FLAG SET/UNSET
   /**
    * Null when the loaded policy has no legacy policy id; updatePolicy then clears both legacy
    * fields.
    */
   private PersonaRepositoryLocation personaRepositoryLocation;
   private String uncPath; // UNC path
   private BooleanAttribute uncPathUsedFlag; // FLAG SET/UNSET
   private VPPolicyFormHelper helper;

   /**
    * Field initializers run before the constructor body, so the handler already exists when the
    * constructor's catch block reports through it.
    */
   private FlexFaultHandler faultHandler = new FlexFaultHandler();
   
   public PoolOverridePolicyServerFormBean(){
      try {
         // On PolicyException the error is reported through faultHandler, the constructor still
         // completes, and policyBean is left null until setBean supplies one.
         this.policyBean = new PolicyBean();
      } catch (PolicyException e) {
         this.faultHandler.systemError(Util.getString("FailToGetInfo"));
      }
   }
   
   /**
    * Copies every form field into the given PolicyInfo, converting the tri-state strings with
    * PolicyInfoWrapper and the BooleanAttribute fields with BooleanAttribute.getBoolean.
    */
   public void updatePolicy(PolicyInfo policyInfo){
      policyInfo.setAllowUSBAccess(PolicyInfoWrapper.toBooleanValue(usbAccess));
      policyInfo.setAllowMMR(PolicyInfoWrapper.toBooleanValue(mmr));
      policyInfo.setOfflineAllowed(PolicyInfoWrapper.toBooleanValue(offline));
      policyInfo.setClientRollbackAllowed(PolicyInfoWrapper.toBooleanValue(rollback));
      // A non-null timeoutNumber must be a decimal integer string: "30" becomes 30, while blank or
      // non-numeric text throws NumberFormatException from Integer.parseInt.
      policyInfo.setOfflineCacheLifetime(timeoutNumber != null? Integer.valueOf(Integer.parseInt(timeoutNumber)) : null);      
      // PolicyUtil combines the frequency type, unit and number strings into the single Integer
      // that is stored.
      policyInfo.setMaxSessions(PolicyUtil.getFreqIntBySecond(frequencyType, frequencyUnit, frequencyNumber));
      policyInfo.setAllowPrinting(PolicyInfoWrapper.toBooleanValue(cvp));
      policyInfo.setAllowMaxSessions(PolicyInfoWrapper.toBooleanValue(destroyFiles));
      policyInfo.setAllowAudioIn(PolicyInfoWrapper.toBooleanValue(userDeferred));
      policyInfo.setDisksReplicatedType(PolicyInfoWrapper.getDiskReplicatedType(globalDisksReplicated));
      policyInfo.setAllowOfflineMode(BooleanAttribute.getBoolean(clientCheckinAllowed));
      policyInfo.setAllowBackup(BooleanAttribute.getBoolean(clientReplicationAllowed));
      policyInfo.setLegacyAllowFlag(BooleanAttribute.getBoolean(virtualProfilesFlag));

      // UseADUserProfilePath stores an empty legacy id with a false flag. SpecifyUNCPath stores
      // uncPath, with a false flag when uncPathUsedFlag is unset. A null location sets both values
      // to null. populateSeverData reverses this mapping.
      if (personaRepositoryLocation == PersonaRepositoryLocation.UseADUserProfilePath) {
         policyInfo.setLegacyPolicyId("");
         policyInfo.setLegacyFlag(false);
      } else if (personaRepositoryLocation == PersonaRepositoryLocation.SpecifyUNCPath) {
         policyInfo.setLegacyPolicyId(uncPath);
         policyInfo.setLegacyFlag(uncPathUsedFlag == null ? Boolean.FALSE : BooleanAttribute
               .getBoolean(uncPathUsedFlag));
      } else {
         policyInfo.setLegacyPolicyId((String) null);
         policyInfo.setLegacyFlag(null);
      }
      // The on/off value and the priority string are folded into a single host card acceleration
      // value by PolicyUtil.
      policyInfo.setHostCardAcceleration(PolicyUtil.getHostCardAccelerationEnumValue(hostCardAcceleration,
            hostCardAccelerationPriority));      
   }
   
   /**
    * Sets the desktop and user selection on the bean, then fills the form fields from its override
    * getters and from a PolicyInfo. This method must run before the fields, list-bound values or
    * helper are read for a new selection.
    */
   public void populateSeverData(String desktopId, String userId){
      this.policyBean.setSelectedDesktopId(desktopId);
      this.policyBean.setSelectedUserId(userId);
      
      // Each tri-state override is compared case-insensitively and stored in its canonical
      // spelling, so "policyallowvalue" becomes "PolicyAllowValue". A value matching none of the
      // three leaves the field as it was, and a null from the getter throws NullPointerException.
      if(this.policyBean.getOverrideAllowMMR().equalsIgnoreCase("PolicyAllowValue")){
         this.mmr = "PolicyAllowValue";
      } else if(this.policyBean.getOverrideAllowMMR().equalsIgnoreCase("PolicyDenyValue")){
         this.mmr = "PolicyDenyValue";
      } else if(this.policyBean.getOverrideAllowMMR().equalsIgnoreCase("PolicyUnsetValue")){
         this.mmr = "PolicyUnsetValue";
      }
      
      if(this.policyBean.getOverrideAllowUSBAccess().equalsIgnoreCase("PolicyAllowValue")){
         this.usbAccess = "PolicyAllowValue";
      } else if(this.policyBean.getOverrideAllowUSBAccess().equalsIgnoreCase("PolicyDenyValue")){
         this.usbAccess = "PolicyDenyValue";
      } else if(this.policyBean.getOverrideAllowUSBAccess().equalsIgnoreCase("PolicyUnsetValue")){
         this.usbAccess = "PolicyUnsetValue";
      }
      
      if(this.policyBean.getOverrideOfflineAllowed().equalsIgnoreCase("PolicyAllowValue")){
         this.offline = "PolicyAllowValue";
      } else if(this.policyBean.getOverrideOfflineAllowed().equalsIgnoreCase("PolicyDenyValue")){
         this.offline = "PolicyDenyValue";
      } else if(this.policyBean.getOverrideOfflineAllowed().equalsIgnoreCase("PolicyUnsetValue")){
         this.offline = "PolicyUnsetValue";
      }
      
      if(this.policyBean.getOverrideCVPAllowed().equalsIgnoreCase("PolicyAllowValue")){
         this.cvp = "PolicyAllowValue";
      } else if(this.policyBean.getOverrideCVPAllowed().equalsIgnoreCase("PolicyDenyValue")){
         this.cvp = "PolicyDenyValue";
      } else if(this.policyBean.getOverrideCVPAllowed().equalsIgnoreCase("PolicyUnsetValue")){
         this.cvp = "PolicyUnsetValue";
      }
      
      if(this.policyBean.getOverrideClientRollbackAllowed().equalsIgnoreCase("PolicyAllowValue")){
         this.rollback = "PolicyAllowValue";
      } else if(this.policyBean.getOverrideClientRollbackAllowed().equalsIgnoreCase("PolicyDenyValue")){
         this.rollback = "PolicyDenyValue";
      } else if(this.policyBean.getOverrideClientRollbackAllowed().equalsIgnoreCase("PolicyUnsetValue")){
         this.rollback = "PolicyUnsetValue";
      }
      
      if(this.policyBean.getOverrideDestroyFileNoSession().equalsIgnoreCase("PolicyAllowValue")){
         this.destroyFiles = "PolicyAllowValue";
      } else if(this.policyBean.getOverrideDestroyFileNoSession().equalsIgnoreCase("PolicyDenyValue")){
         this.destroyFiles = "PolicyDenyValue";
      } else if(this.policyBean.getOverrideDestroyFileNoSession().equalsIgnoreCase("PolicyUnsetValue")){
         this.destroyFiles = "PolicyUnsetValue";
      }
      
      if(this.policyBean.getOverrideUserDeferrableReplication().equalsIgnoreCase("PolicyAllowValue")){
         this.userDeferred = "PolicyAllowValue";
      } else if(this.policyBean.getOverrideUserDeferrableReplication().equalsIgnoreCase("PolicyDenyValue")){
         this.userDeferred = "PolicyDenyValue";
      } else if(this.policyBean.getOverrideUserDeferrableReplication().equalsIgnoreCase("PolicyUnsetValue")){
         this.userDeferred = "PolicyUnsetValue";
      }
      
      // Accepts the three DisksReplicatedType names or PolicyUnsetValue in any letter case; any
      // other value keeps the previous globalDisksReplicated.
      if(this.policyBean.getOverrideDisksReplicated().equalsIgnoreCase(DisksReplicatedType.user.toString())){
         globalDisksReplicated = DisksReplicatedType.user.toString();
      } else if(this.policyBean.getOverrideDisksReplicated().equalsIgnoreCase(DisksReplicatedType.system.toString())){
         globalDisksReplicated = DisksReplicatedType.system.toString();
      } else if(this.policyBean.getOverrideDisksReplicated().equalsIgnoreCase(DisksReplicatedType.systemanduser.toString())){
         globalDisksReplicated = DisksReplicatedType.systemanduser.toString();
      } else if(this.policyBean.getOverrideDisksReplicated().equalsIgnoreCase("PolicyUnsetValue")){
         globalDisksReplicated = "PolicyUnsetValue";
      }
      
      // The Integer lifetime is stored as its decimal string, the same form updatePolicy parses,
      // so 45 becomes "45" and null stays null.
      this.timeoutNumber = this.policyBean.getOverrideCacheLifetime() != null? this.policyBean.getOverrideCacheLifetime().toString() : null;
      this.frequencyType = this.policyBean.getOverrideReplicationFrequencyType();
      this.frequencyNumber = this.policyBean.getOverrideReplicationFrequencyNumber();
      this.cacheLifeTime = this.policyBean.getOverrideCacheLifetimeSetFlag();
      
      // The bean gives the frequency as one Integer, and PolicyInfoWrapper.getTimeoutUnit derives
      // the unit name that frequencyUnit carries.
      Integer seconds = this.policyBean.getOverrideReplicationFrequency();
      this.frequencyUnit = new PolicyInfoWrapper().getTimeoutUnit(seconds);
      
      // When the bean has no override policy, the policy for this desktop and user is fetched from
      // DesktopPolicyService with the current VDIContext, so the fields below are filled in either
      // case.
      PolicyInfo policyInfo = this.policyBean.getOverridePolicy();
      
      if (null == policyInfo) {
         VDIContext context = Util.getVDIContext();
         DesktopPolicyService service = new DesktopPolicyService(context);
         policyInfo = service.getDesktopUserPolicyInfo(desktopId, userId);
      }

      this.clientCheckinAllowed = BooleanAttribute.toBooleanAttribute(policyInfo.getAllowOfflineMode());            
      this.clientReplicationAllowed = BooleanAttribute.toBooleanAttribute(policyInfo.getAllowBackup());
      this.hostCardAcceleration = PolicyUtil.getHostCardAccelerationValue(policyInfo.getHostCardAcceleration());
      this.hostCardAccelerationPriority = PolicyUtil.getHostCardAccelerationPriorityValue(policyInfo.getHostCardAcceleration());
      
      this.virtualProfilesFlag =  BooleanAttribute.toBooleanAttribute(policyInfo.getLegacyAllowFlag());
      
      // StringUtils.isWhitespace is true for an empty or all-whitespace id and false for null. A
      // blank id therefore selects UseADUserProfilePath, a non-blank id selects SpecifyUNCPath
      // with that id as the path, and a null id clears all three fields.
      if(StringUtils.isWhitespace(policyInfo.getLegacyPolicyId())) {
         this.personaRepositoryLocation=PersonaRepositoryLocation.UseADUserProfilePath;
         this.uncPath=null;
         this.uncPathUsedFlag= BooleanAttribute.FALSE;
      } else if (policyInfo.getLegacyPolicyId() != null) {
         this.personaRepositoryLocation=PersonaRepositoryLocation.SpecifyUNCPath;
         this.uncPath=policyInfo.getLegacyPolicyId();
         this.uncPathUsedFlag= BooleanAttribute.toBooleanAttribute(policyInfo.getLegacyFlag());
      } else {
         this.personaRepositoryLocation=null;
         this.uncPath=null;
         this.uncPathUsedFlag=null;
      }
      
      // A new helper is created on every load; setHelper ignores its argument, so this is the only
      // place where helper is assigned.
      helper = new VPPolicyFormHelper(false);
      
   }
   
   /**
    * The option values are fixed keys and the labels come from Util.getString. A new list is built
    * on each call, so changes made by the caller do not persist.
    */
   public List getTimeoutUnitList(){
      List timeoutUnitList = new ArrayList();
      timeoutUnitList.add(new SelectItem("dayUnit", Util.getString("dayUnit")));
      timeoutUnitList.add(new SelectItem("hourUnit", Util.getString("hourUnit")));
      timeoutUnitList.add(new SelectItem("minuteUnit", Util.getString("minuteUnit")));
      return timeoutUnitList;
   }
   
   public void setTimeoutUnitList(List timeoutUnitList){
      
   }
   
   /**
    * Offers unset, a specified interval, or no replication as the frequency type choices.
    */
   public List getPolicyOverrideReplicationFrequencyTypeList(){
      List policyOverrideReplicationFrequencyTypeList = new ArrayList();
      policyOverrideReplicationFrequencyTypeList.add(new SelectItem("PolicyUnsetValue", Util.getString("PolicyUnsetValue")));
      policyOverrideReplicationFrequencyTypeList.add(new SelectItem("ReplicateAtSpecifiedInterval", Util.getString("ReplicateAtSpecifiedInterval")));
      policyOverrideReplicationFrequencyTypeList.add(new SelectItem("NoReplicate", Util.getString("NoReplicate")));
      return policyOverrideReplicationFrequencyTypeList;
   }
   
   public void setPolicyOverrideReplicationFrequencyTypeList(List policyOverrideReplicationFrequencyTypeList){
      
   }
   
   /**
    * The option values are the DisksReplicatedType names plus PolicyUnsetValue, the same strings
    * that populateSeverData accepts for globalDisksReplicated.
    */
   public List getPolicyOverrideDiskReplicationSelectionList(){
      List policyOverrideDiskReplicationSelectionList = new ArrayList();
      policyOverrideDiskReplicationSelectionList.add(new SelectItem(DisksReplicatedType.user.toString(), Util.getString("UserOption")));
      policyOverrideDiskReplicationSelectionList.add(new SelectItem(DisksReplicatedType.system.toString(), Util.getString("SystemOption")));
      policyOverrideDiskReplicationSelectionList.add(new SelectItem(DisksReplicatedType.systemanduser.toString(), Util.getString("UserSystemOption")));
      policyOverrideDiskReplicationSelectionList.add(new SelectItem("PolicyUnsetValue", Util.getString("PolicyUnsetValue")));
      return policyOverrideDiskReplicationSelectionList;
   }
   
   public void setPolicyOverrideDiskReplicationSelectionList(List policyOverrideDiskReplicationSelectionList){
      
   }
   
   /**
    * Gives the same three tri-state options as getPolicyOverrideValueSelectionList, in the same
    * order.
    */
   public List getPolicyDesktopValueSelectionList(){
      List policyDesktopValueSelectionList = new ArrayList();
      policyDesktopValueSelectionList.add(new SelectItem("PolicyAllowValue", Util.getString("PolicyAllowValue")));
      policyDesktopValueSelectionList.add(new SelectItem("PolicyDenyValue", Util.getString("PolicyDenyValue")));
      policyDesktopValueSelectionList.add(new SelectItem("PolicyUnsetValue", Util.getString("PolicyUnsetValue")));
      return policyDesktopValueSelectionList;
   }
   
   public void setPolicyDesktopValueSelectionList(List policyDesktopValueSelectionList){
      
   }
   
   public List getPolicyOverrideValueSelectionList(){
      List policyOverrideValueSelectionList = new ArrayList();
      policyOverrideValueSelectionList.add(new SelectItem("PolicyAllowValue", Util.getString("PolicyAllowValue")));
      policyOverrideValueSelectionList.add(new SelectItem("PolicyDenyValue", Util.getString("PolicyDenyValue")));
      policyOverrideValueSelectionList.add(new SelectItem("PolicyUnsetValue", Util.getString("PolicyUnsetValue")));
      return policyOverrideValueSelectionList;
   }
   
   public void setPolicyOverrideValueSelectionList(List policyOverrideValueSelectionList){
      
   }
   
   /**
    * Offers only set or unset, with no allow or deny choice.
    */
   public List getPolicyValueSetOptionList(){
      List policyValueSetOptionList = new ArrayList();
      policyValueSetOptionList.add(new SelectItem("PolicySetValue", Util.getString("PolicySetValue")));
      policyValueSetOptionList.add(new SelectItem("PolicyUnsetValue", Util.getString("PolicyUnsetValue")));
      return policyValueSetOptionList;
   }
   
   public void setpolicyValueSetOptionList(List policyValueSetOptionList){
      
   }
   
   /**
    * Delegates to PolicyUtil, so its contents are decided there rather than in this class.
    */
   public List getAllowDenyList(){
      return PolicyUtil.getAllowDenyList();
   }
   
   public void setAllowDenyList(List allowDenyList){
      
   }
   
   public List getHostCardAccelerationPolicySelectionList(){
      return PolicyUtil.getHostCardAccelerationPolicySelectionList();
   }
   
   public void setHostCardAccelerationPolicySelectionList(List hostCardAccelerationPolicySelectionList){
      
   }
   
   /**
    * The bean returned here, or replaced through setBean, is the one populateSeverData reads
    * overrides from.
    */
   public IPolicyBean getBean() {
      return policyBean;
   }

   public void setBean(IPolicyBean bean) {
      this.policyBean = bean;
   }

   public String getOffline() {
      return offline;
   }

   public void setOffline(String offline) {
      this.offline = offline;
   }

   public String getCvp() {
      return cvp;
   }

   public void setCvp(String cvp) {
      this.cvp = cvp;
   }

   public String getRollback() {
      return rollback;
   }

   public void setRollback(String rollback) {
      this.rollback = rollback;
   }

   public String getDestroyFiles() {
      return destroyFiles;
   }

   public void setDestroyFiles(String destroyFiles) {
      this.destroyFiles = destroyFiles;
   }

   public String getUserDeferred() {
      return userDeferred;
   }

   public void setUserDeferred(String userDeferred) {
      this.userDeferred = userDeferred;
   }

   public String getTimeoutNumber() {
      return timeoutNumber;
   }

   public void setTimeoutNumber(String timeoutNumber) {
      this.timeoutNumber = timeoutNumber;
   }

   public String getFrequencyType() {
      return frequencyType;
   }

   public void setFrequencyType(String frequencyType) {
      this.frequencyType = frequencyType;
   }

   public String getFrequencyNumber() {
      return frequencyNumber;
   }

   public void setFrequencyNumber(String frequencyNumber) {
      this.frequencyNumber = frequencyNumber;
   }

   public String getGlobalDisksReplicated() {
      return globalDisksReplicated;
   }

   public void setGlobalDisksReplicated(String globalDisksReplicated) {
      this.globalDisksReplicated = globalDisksReplicated;
   }

   public String getFrequencyUnit() {
      return frequencyUnit;
   }

   public void setFrequencyUnit(String frequencyUnit) {
      this.frequencyUnit = frequencyUnit;
   }

   public String getCacheLifeTime() {
      return cacheLifeTime;
   }

   public void setCacheLifeTime(String cacheLifeTime) {
      this.cacheLifeTime = cacheLifeTime;
   }

   public String getMmr() {
      return mmr;
   }

   public void setMmr(String mmr) {
      this.mmr = mmr;
   }

   public String getUsbAccess() {
      return usbAccess;
   }

   public void setUsbAccess(String usbAccess) {
      this.usbAccess = usbAccess;
   }
   
   public FlexFaultHandler getFaultHandler() {
      return faultHandler;
   }

   public void setFaultHandler(FlexFaultHandler faultHandler) {
      this.faultHandler = faultHandler;
   }

   /**
    * Returns the constant 1L on every call.
    */
   public static long getSerialVersionUID() {
      return 1L;
   }

   public List getDesktopIds() {
      return desktopIds;
   }

   public void setDesktopIds(List desktopIds) {
      this.desktopIds = desktopIds;
   }

   public List getUserIds() {
      return userIds;
   }

   public void setUserIds(List userIds) {
      this.userIds = userIds;
   }

   public BooleanAttribute getVirtualProfilesFlag() {
      return virtualProfilesFlag;
   }

   public void setVirtualProfilesFlag(BooleanAttribute virtualProfilesFlag) {
      this.virtualProfilesFlag = virtualProfilesFlag;
   }

   public PersonaRepositoryLocation getPersonaRepositoryLocation() {
      return personaRepositoryLocation;
   }

   public void setPersonaRepositoryLocation(
         PersonaRepositoryLocation personaRepositoryLocation) {
      this.personaRepositoryLocation = personaRepositoryLocation;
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
   
   public VPPolicyFormHelper getHelper() {
      return helper;
   }

   /**
    * Discards its argument, so helper keeps the value built by populateSeverData.
    */
   public void setHelper(VPPolicyFormHelper helper) {
   }

   public BooleanAttribute getClientCheckinAllowed() {
      return clientCheckinAllowed;
   }

   public void setClientCheckinAllowed(BooleanAttribute clientCheckinAllowed) {
      this.clientCheckinAllowed = clientCheckinAllowed;
   }

   public BooleanAttribute getClientReplicationAllowed() {
      return clientReplicationAllowed;
   }

   public void setClientReplicationAllowed(
         BooleanAttribute clientReplicationAllowed) {
      this.clientReplicationAllowed = clientReplicationAllowed;
   }

   public BooleanAttribute getHostCardAcceleration() {
      return hostCardAcceleration;
   }

   public void setHostCardAcceleration(BooleanAttribute hostCardAcceleration) {
      this.hostCardAcceleration = hostCardAcceleration;
   }

   public String getHostCardAccelerationPriority() {
      return hostCardAccelerationPriority;
   }

   public void setHostCardAccelerationPriority(String hostCardAccelerationPriority) {
      this.hostCardAccelerationPriority = hostCardAccelerationPriority;
   }
   
}
