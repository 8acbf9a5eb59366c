/*
 * Converts between the flat PolicyInfo form and three policy kinds (VDMPolicy, MVDIPolicy and
 * VirtualProfilePolicy), each read and written through its own policylib manager built on the
 * shared VDIContext. Read methods check POOL_VIEW on the desktop and build a desktop or
 * desktop-plus-user PolicyLink. They ask each manager for default, direct, effective or override
 * composites and merge one composite of each kind into a PolicyInfo through buildPolicyInfo.
 * savePolicyInfo works the other way: it copies PolicyInfo into a PolicyBundle, classifies the
 * request by which IDs are null, checks the needed privilege, then creates, updates or migrates
 * policies and writes the result back into the caller's object. Managers are created fresh in each
 * call; the context is the only state kept between calls.
 */
package com.vmware.vdi.policy.admin;

import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.policylib.Policy;
import com.vmware.vdi.policylib.PolicyComposite;
import com.vmware.vdi.policylib.PolicyException;
import com.vmware.vdi.policylib.PolicyLink;
import com.vmware.vdi.policylib.PolicyLinkItem;
import com.vmware.vdi.policylib.PolicyLinkItemType;
import com.vmware.vdi.policylib.PolicyUtil;
import com.vmware.vdi.policylib.mvdi.MVDIPolicy;
import com.vmware.vdi.policylib.mvdi.MVDIPolicyManager;
import com.vmware.vdi.policylib.vdm.VDMPolicy;
import com.vmware.vdi.policylib.vdm.VDMPolicyManager;
import com.vmware.vdi.policylib.virtualprofile.VirtualProfilePolicy;
import com.vmware.vdi.policylib.virtualprofile.VirtualProfilePolicyManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Provides a high-level service interface to the policy "manager" layer in
 * policylib
 *
 */
public class DesktopPolicyService {

   /**
    * Class-wide logger. Several failures are logged and then swallowed (user lookup, desktop read,
    * rollback cleanup), so they are visible only here and not to the caller.
    */
   private static final Logger LOG = Logger.getLogger(DesktopPolicyService.class);

   /**
    * Passed to every manager constructor and every PermissionManager check. The service holds no
    * other state, so one instance can be reused across calls as long as the context stays valid.
    */
   private final VDIContext context;

   /**
    * Only stores the context; no directory or policy lookups happen until a method is called.
    */
   public DesktopPolicyService(VDIContext context) {
      this.context = context;
   }

   /**
    * Never returns normally: it always throws, so the calling catch blocks stop the method there.
    * PolicyException must be unchecked, because neither this method nor any caller declares it.
    */
   private static void handlePermissionFailure(ADAMServerException e) {
      // Builds a message from the directory error code and text, such as "Permission check failed:
      // Error code N - text", so the log and the exception carry the same wording.
      String message = MessageFormat.format("Permission check failed: Error code {0} - {1}",
                                            e.getErrorCode(), e.getMessage());
      // Logged with the stack trace before the throw; the ADAMServerException is also kept as the
      // cause of the new exception.
      LOG.error(message, e);
      // Code 5000 is the same code getDesktopPolicies uses for a missing desktop, so callers
      // cannot tell the two cases apart by code alone.
      throw new PolicyException(5000, message, e);
   }

   /**
    * Fills a PolicyInfo from one policy of each kind plus their optional links. All three policies
    * must be non-null, because they are dereferenced without checks; the links may be null.
    * Getter/setter pairs are matched by position, not by name (getUSBHID feeds
    * setAllowUsbSmartCards). savePolicyInfo uses exactly the mirrored pairing, so a read-edit-save
    * round trip puts each value back in its original policy field. Changing one side without the
    * other moves data between fields.
    */
   private PolicyInfo buildPolicyInfo(VDMPolicy vdmPolicy,
                                      PolicyLink vdmPolicyLink,
                                      MVDIPolicy mvdiPolicy,
                                      PolicyLink mvdiPolicyLink,
                                      VirtualProfilePolicy virtualProfilePolicy,
                                      PolicyLink virtualProfilePolicyLink,
                                      PolicyInfo source) {

      // When source is given, it is overwritten in place and returned. savePolicyInfo relies on
      // this to hand results back through the caller's own object.
      PolicyInfo result= (source == null ? new PolicyInfo() : source);
      result.setVdmPolicyId(vdmPolicy.getId());
      result.setAllowUSBAccess(vdmPolicy.getAllowUSBAccess());
      result.setAllowMMR(vdmPolicy.getAllowMMR());
      result.setAllowRoaming(vdmPolicy.getAllowCopyPaste());
      // The three legacy fields are reset to false, false and the empty string on every call,
      // whatever the policies or a reused source held.
      result.setLegacyAllowFlag(false);
      result.setLegacyFlag(false);
      result.setLegacyPolicyId("");
      result.setHostCardAcceleration(vdmPolicy.getHostCardAcceleration());

      result.setUsbAudioDevices(vdmPolicy.getUSBAudioDevices());
      result.setUsbBluetoothAdapters(vdmPolicy.getUSBBluetoothAdapters());
      result.setAllowUsbHid(vdmPolicy.getUSBCommunications());
      result.setAllowUsbPrinters(vdmPolicy.getUSBContentSecuritis());
      result.setAllowUsbSmartCards(vdmPolicy.getUSBHID());
      result.setAllowUsbScanners(vdmPolicy.getUSBHIDBootable());
      result.setAllowUsbVideo(vdmPolicy.getUSBImaging());

      result.setUsbDeviceFilters(vdmPolicy.getUSBMassStorage());
      result.setClientDrives(vdmPolicy.getUSBOther());
      result.setClientPrinters(vdmPolicy.getUSBPDAs());
      result.setAllowAudio(vdmPolicy.getUSBPhysical());
      result.setAllowSmartCard(vdmPolicy.getUSBPrinters());
      result.setAllowHostCache(vdmPolicy.getUSBSmartCardReaders());
      result.setAllowUsbRedirect(vdmPolicy.getUSBUnknown());
      result.setAllowUsbHidRules(vdmPolicy.getUSBVenderSpecific());
      result.setAllowHostCardAccel(vdmPolicy.getUSBVideoDevices());
      result.setAllowDisplayProtocol(vdmPolicy.getUSBWirelessAdapters());

      // MVDI values come next. Like the VDM block, they are paired by position with the mirrored
      // setters in savePolicyInfo.
      result.setMvdiPolicyId(mvdiPolicy.getId());
      result.setOfflineAllowed(mvdiPolicy.getOfflineAllowed());
      result.setOfflineCacheLifetime(mvdiPolicy.getOfflineCacheLifetime());
      result.setClientRollbackAllowed(mvdiPolicy.getClientRollbackAllowed());

      result.setAllowOfflineMode(mvdiPolicy.getClientCheckinAllowed());
      result.setAllowBackup(mvdiPolicy.getClientReplicationAllowed());
      result.setAllowPrinting(mvdiPolicy.getEndpointAllowed());
      result.setAllowClipboard(mvdiPolicy.getDestroyOnCheckin());
      result.setAllowMaxSessions(mvdiPolicy.getDestroyOnInvalidSession());
      result.setMaxSessions(mvdiPolicy.getTargetReplicationFrequency());
      result.setAllowAudioIn(mvdiPolicy.getUserDeferrableReplication());
      result.setDisksReplicatedType(mvdiPolicy.getDisksReplicated());

      // The virtual-profile policy ID is carried in the displayMode field. savePolicyInfo and
      // deletePolicies read it back from there as the virtual-profile policy ID.
      result.setDisplayMode(virtualProfilePolicy.getId());
      result.setAllowLegacy(virtualProfilePolicy.getLiveRoamingEnabled());
      // The set-valued virtual-profile fields are copied into new lists by toArrayList. A null set
      // stays null, and list order follows the set's iteration order, so it is not stable between
      // reads.
      result.setAllowedUsers(toArrayList(virtualProfilePolicy.getLiveRoamingExtensionExcludes()));
      result.setDeniedUsers(toArrayList(virtualProfilePolicy.getLiveRoamingExtensions()));
      result.setEntitledUsers(toArrayList(virtualProfilePolicy.getLiveRoamingKeyExcludes()));
      result.setEntitledGroups(toArrayList(virtualProfilePolicy.getLiveRoamingKeys()));
      result.setAdminUsers(toArrayList(virtualProfilePolicy.getLiveRoamingPathExcludes()));
      result.setAdminGroups(toArrayList(virtualProfilePolicy.getLiveRoamingPaths()));
      result.setAllowHostCardAccelFlag(virtualProfilePolicy.getLiveSyncEnabled());
      result.setAuditUsers(toArrayList(virtualProfilePolicy.getLiveSyncExtensionExcludes()));
      result.setAuditGroups(toArrayList(virtualProfilePolicy.getLiveSyncExtensions()));
      result.setUsbRedirectRules(toArrayList(virtualProfilePolicy.getLiveSyncPathExcludes()));
      result.setUsbDeviceList(toArrayList(virtualProfilePolicy.getLiveSyncPaths()));
      result.setAllowUsbAll(virtualProfilePolicy.getLocalProfileClearAppData());
      result.setAllowUsbPolicy(virtualProfilePolicy.getLocalProfileClearOnLogoff());
      result.setAllowUsbClient(virtualProfilePolicy.getLocalProfileRoamAppData());
      result.setClientRules(toArrayList(virtualProfilePolicy.getProfilePreloadPaths()));
      result.setClientRuleList(toArrayList(virtualProfilePolicy.getRoamingProfilePaths()));

      // Link IDs, desktop and user are set only when both the VDM and the MVDI link are present.
      // Global reads pass null links, so these fields stay null in a new PolicyInfo or keep
      // whatever a reused source already had. Only the VDM link's items are read for desktop and
      // user.
      if (mvdiPolicyLink != null && vdmPolicyLink != null) {
         result.setMvdiPolicyLinkId(mvdiPolicyLink.getId());
         result.setVdmPolicyLinkId(vdmPolicyLink.getId());

         String userSid = null;
         // A single desktop link sets only desktopId; a desktop-plus-user link sets both. If a
         // link held two items of the same type, the later one would win.
         for (PolicyLinkItem item : vdmPolicyLink.getAppliesTo()) {
            if (PolicyLinkItemType.DESKTOP == item.getType()) {
               result.setDesktopId(item.getId());
            } else if (PolicyLinkItemType.USER == item.getType()) {
               userSid = item.getId();
               result.setUserId(userSid);
            }
         }
         // Resolves the SID to a principal only when a USER item was found. A lookup failure is
         // logged and swallowed, leaving user unset while the rest of the result is still
         // returned.
         if (userSid != null) {
            try {
               result.setUser(AdamUserManager.getInstance().getUpdatedSecurityPrincipal(userSid, context));
            } catch (ADAMServerException e) {
               LOG.error("Error retrieving or updating user for SID " + userSid, e);
            }
         }
      }

      // Handled separately from the VDM/MVDI pair: the virtual-profile link ID is stored in
      // displayProtocol even when the other two links are null.
      if (virtualProfilePolicyLink != null) {
         result.setDisplayProtocol(virtualProfilePolicyLink.getId());
      }
      return result;
   }

   /**
    * Indexes override composites by their PolicyLink so the three per-kind override sets can be
    * joined. Because a HashMap is used, matches depend on PolicyLink's equals and hashCode.
    * Composites lacking a policy or a link are skipped. If two composites share an equal link, the
    * one iterated last wins.
    */
   private static Map indexByLink(Set policies) {
      Map map = new HashMap();
      // The raw Set is cast element by element; a non-PolicyComposite element would fail here with
      // ClassCastException.
      for (PolicyComposite composite : (Set<PolicyComposite>)policies) {
         Policy policy = composite.getPolicy();
         PolicyLink link;
         // The assignment inside the condition captures the link for the put below while also
         // testing it for null.
         if ((link = composite.getAppliesTo()) != null && policy != null) {
            map.put(link, composite);
         }
      }
      return map;
   }

   /**
    * Retrieves the set of policy information applicable to the desktop specified by ID.
    * The resulting <code>PolicyInfo</code> instances will either have a user ID and user
    * name set or will have null values, depending on whether or not the policy is tied to
    * a particular user.
    *
    * @param desktopId ID of the desktop
    * @throws PolicyException
    */
   public final DesktopPolicies getDesktopPolicies(String desktopId) {
      // Validation comes before the permission check, so a null ID is rejected without a directory
      // call.
      Utility.validateNotNull(desktopId, "desktopId is null");

      // View permission on this specific desktop is required before any policy data is read; a
      // failure throws through handlePermissionFailure.
      try {
         // check for permission to view desktops
         PermissionManager.getInstance().checkForDesktopPrivilege(context, desktopId,
                                                                  AdminPrivilege.POOL_VIEW);
      } catch (ADAMServerException e) {
         handlePermissionFailure(e);
      }

      // The desktop is read only to confirm it exists; the object itself is not used afterwards.
      Desktop desktop = null;
      try {
         desktop = AdamDesktopManager.getInstance().getById(context, desktopId);
      } catch (ADAMServerException e) {
         // A read failure is logged without the exception and then treated like an absent desktop
         // by the null check below.
         LOG.error("Error reading desktop for ID = " + desktopId);
      }
      if (desktop == null) {
         String message = "No desktop for ID = " + desktopId;
         throw new PolicyException(5000, message);
      }

      MVDIPolicyManager mvdiManager = new MVDIPolicyManager(context);
      VDMPolicyManager vdmManager = new VDMPolicyManager(context);
      VirtualProfilePolicyManager virtualProfilePolicyManager = new VirtualProfilePolicyManager(context);
      // One single-item DESKTOP link is shared by all twelve manager queries that follow.
      PolicyLink link = PolicyUtil.makeSingleLink(PolicyLinkItemType.DESKTOP, desktopId);

      // The same four queries run for each kind: the default policy, the direct composite for this
      // desktop, the effective composite and the set of override composites under the link.
      MVDIPolicy defaultMvdiPolicy = mvdiManager.getDefaultPolicy();
      // getDirectOrNewPolicy returns a composite whose policy and link go straight into
      // directPolicy. Its getPolicy result is cast to the manager's policy type.
      PolicyComposite directMvdiComposite = mvdiManager.getDirectOrNewPolicy(link, null);
      MVDIPolicy directMvdiPolicy = (MVDIPolicy) directMvdiComposite.getPolicy();
      PolicyLink directMvdiLink = directMvdiComposite.getAppliesTo();
      PolicyComposite effectiveMvdiComposite = mvdiManager.getEffectivePolicy(link, null);
      Set overrideMvdiComposites = mvdiManager.getOverridePolicies(link, null);

      VDMPolicy defaultVdmPolicy = vdmManager.getDefaultPolicy();
      PolicyComposite directVdmComposite = vdmManager.getDirectOrNewPolicy(link, null);
      VDMPolicy directVdmPolicy = (VDMPolicy) directVdmComposite.getPolicy();
      PolicyLink directVdmLink = directVdmComposite.getAppliesTo();
      PolicyComposite effectiveVdmComposite = vdmManager.getEffectivePolicy(link, null);
      Set overrideVdmComposites = vdmManager.getOverridePolicies(link, null);

      VirtualProfilePolicy defaultVirtualProfilePolicy = virtualProfilePolicyManager.getDefaultPolicy();
      PolicyComposite directVirtualProfilePolicyComposite = virtualProfilePolicyManager.getDirectOrNewPolicy(link, null);
      VirtualProfilePolicy directVirtualProfilePolicy = (VirtualProfilePolicy) directVirtualProfilePolicyComposite.getPolicy();
      PolicyLink directVirtualProfilePolicyLink = directVirtualProfilePolicyComposite.getAppliesTo();
      PolicyComposite effectiveVirtualProfilePolicyComposite = virtualProfilePolicyManager.getEffectivePolicy(link, null);
      Set overrideVirtualProfilePolicyComposites = virtualProfilePolicyManager.getOverridePolicies(link, null);

      DesktopPolicies result = new DesktopPolicies();
      // The global view passes no links, so it carries no link IDs, desktop or user.
      result.setGlobalPolicy(buildPolicyInfo(defaultVdmPolicy, null, defaultMvdiPolicy, null, defaultVirtualProfilePolicy, null, null));
      result.setDirectPolicy(buildPolicyInfo(directVdmPolicy, directVdmLink, directMvdiPolicy, directMvdiLink, directVirtualProfilePolicy, directVirtualProfilePolicyLink, null));
      // Each effective composite's own link is passed through. The desktop, user and link IDs in
      // effectivePolicy therefore come from whichever link the manager returned.
      result.setEffectivePolicy(buildPolicyInfo((VDMPolicy) effectiveVdmComposite.getPolicy(),
                                                effectiveVdmComposite.getAppliesTo(),
                                                (MVDIPolicy) effectiveMvdiComposite.getPolicy(),
                                                effectiveMvdiComposite.getAppliesTo(),
                                                (VirtualProfilePolicy) effectiveVirtualProfilePolicyComposite.getPolicy(),
                                                effectiveVirtualProfilePolicyComposite.getAppliesTo(),
                                                null));

      // The join is driven by the VDM overrides. An MVDI or virtual-profile override whose link
      // has no VDM counterpart is never visited and does not appear in the list.
      List overrideList = new ArrayList();
      Map vdmMap = indexByLink(overrideVdmComposites);
      Map mvdiMap = indexByLink(overrideMvdiComposites);
      Map virtualProfilePolicyMap = indexByLink(overrideVirtualProfilePolicyComposites);
      for (PolicyLink policyLink : (Set<PolicyLink>)vdmMap.keySet()) {
         PolicyComposite vdmComposite = (PolicyComposite) vdmMap.get(policyLink);
         PolicyComposite mvdiComposite = (PolicyComposite) mvdiMap.get(policyLink);
         PolicyComposite virtualProfilePolicyComposite = (PolicyComposite) virtualProfilePolicyMap.get(policyLink);
         // A missing virtual-profile override is replaced by asking the manager directly for that
         // link, so overrides saved without a virtual-profile policy still produce an entry. This
         // lookup runs before the check below, even for entries that are then skipped.
         if ( virtualProfilePolicyComposite == null ) {
            virtualProfilePolicyComposite = virtualProfilePolicyManager.getDirectOrNewPolicy(policyLink,null);
         }
         // A VDM override without an MVDI partner on an equal link is logged and left out rather
         // than failing the whole call.
         if (vdmComposite == null || mvdiComposite == null) {
            LOG.error("Un-matched override polcies for desktop " + desktopId + " and link ID = " + policyLink);
            continue;
         }
         VDMPolicy vdmPolicy = (VDMPolicy) vdmComposite.getPolicy();
         MVDIPolicy mvdiPolicy = (MVDIPolicy) mvdiComposite.getPolicy();
         VirtualProfilePolicy virtualProfilePolicy = (VirtualProfilePolicy) virtualProfilePolicyComposite.getPolicy();
         overrideList.add(buildPolicyInfo(vdmPolicy, vdmComposite.getAppliesTo(),
                                          mvdiPolicy, mvdiComposite.getAppliesTo(),
                                          virtualProfilePolicy, virtualProfilePolicyComposite.getAppliesTo(),
                                          null));
      }
      // Sorting by PolicyInfo.nameComparator makes the returned order independent of HashMap and
      // set iteration order.
      Collections.sort(overrideList, PolicyInfo.nameComparator);
      result.setOverridePolicies(overrideList);
      return result;
   }

   /**
    * Returns the same data as globalPolicy in getDesktopPolicies, but needs no desktop and
    * performs no permission check.
    */
   public final PolicyInfo getGlobalPolicyInfo() {
      MVDIPolicyManager mvdiManager = new MVDIPolicyManager(context);
      VDMPolicyManager vdmManager = new VDMPolicyManager(context);
      VirtualProfilePolicyManager virtualProfilePolicyManager = new VirtualProfilePolicyManager(context);

      MVDIPolicy defaultMvdi = mvdiManager.getDefaultPolicy();
      VDMPolicy defaultVdm = vdmManager.getDefaultPolicy();
      VirtualProfilePolicy defaultVirtualProfilePolicy = virtualProfilePolicyManager.getDefaultPolicy();
      return buildPolicyInfo(defaultVdm, null, defaultMvdi, null, defaultVirtualProfilePolicy, null, null);
   }

   /**
    * Reads only the policies stored directly on the desktop-plus-user link, with no inheritance
    * from desktop or global levels. For desktop d1 and user S, the link holds a DESKTOP item d1
    * and a USER item S, and buildPolicyInfo sets desktopId and userId from the VDM link's items.
    */
   public final PolicyInfo getDesktopUserPolicyInfo(String desktopId, String userId) {
      Utility.validateNotNull(desktopId, "desktopId is null");
      // The message names userSid for the userId parameter; both are the same value.
      Utility.validateNotNull(userId, "userSid is null");

      try {
         // check for permission to view desktops
         PermissionManager.getInstance().checkForDesktopPrivilege(context, desktopId,
                                                                  AdminPrivilege.POOL_VIEW);
      } catch (ADAMServerException e) {
         handlePermissionFailure(e);
      }

      MVDIPolicyManager mvdiManager = new MVDIPolicyManager(context);
      VDMPolicyManager vdmManager = new VDMPolicyManager(context);
      VirtualProfilePolicyManager virtualProfilePolicyManager = new VirtualProfilePolicyManager(context);
      PolicyLink desktopUserLink = PolicyUtil.makeDoubleLink(PolicyLinkItemType.DESKTOP, desktopId,
                                                             PolicyLinkItemType.USER, userId);
      PolicyComposite mvdiPolicyComposite = mvdiManager.getDirectOrNewPolicy(desktopUserLink, null);
      PolicyComposite vdmPolicyComposite = vdmManager.getDirectOrNewPolicy(desktopUserLink, null);
      PolicyComposite virtualProfilePolicyComposite = virtualProfilePolicyManager.getDirectOrNewPolicy(desktopUserLink, null);
      return buildPolicyInfo((VDMPolicy) vdmPolicyComposite.getPolicy(), vdmPolicyComposite.getAppliesTo(),
                             (MVDIPolicy) mvdiPolicyComposite.getPolicy(), mvdiPolicyComposite.getAppliesTo(),
                             (VirtualProfilePolicy) virtualProfilePolicyComposite.getPolicy(), virtualProfilePolicyComposite.getAppliesTo(),
                             null);
   }

   /**
    * userId is optional here, unlike in getDesktopUserPolicyInfo. Only desktopId is validated.
    */
   public final PolicyInfo getEffectivePolicyInfo(String desktopId, String userId) {
      Utility.validateNotNull(desktopId, "desktopId is null");

      try {
         // check for permission to view desktops
         PermissionManager.getInstance().checkForDesktopPrivilege(context, desktopId,
                                                                  AdminPrivilege.POOL_VIEW);
      } catch (ADAMServerException e) {
         handlePermissionFailure(e);
      }

      MVDIPolicyManager mvdiManager = new MVDIPolicyManager(context);
      VDMPolicyManager vdmManager = new VDMPolicyManager(context);
      VirtualProfilePolicyManager virtualProfilePolicyManager = new VirtualProfilePolicyManager(context);
      PolicyLink link;
      // With a user, the effective policy is resolved for the desktop-plus-user pair. Without one,
      // it is resolved for the desktop alone, as in getDesktopPolicies.
      if (userId != null) {
         link = PolicyUtil.makeDoubleLink(PolicyLinkItemType.DESKTOP, desktopId,
                                          PolicyLinkItemType.USER, userId);
      } else {
         link = PolicyUtil.makeSingleLink(PolicyLinkItemType.DESKTOP, desktopId);
      }
      PolicyComposite mvdiPolicy = mvdiManager.getEffectivePolicy(link, null);
      PolicyComposite vdmPolicy = vdmManager.getEffectivePolicy(link, null);
      PolicyComposite virtualProfilePolicy = virtualProfilePolicyManager.getEffectivePolicy(link, null);
      return buildPolicyInfo((VDMPolicy) vdmPolicy.getPolicy(), vdmPolicy.getAppliesTo(),
                             (MVDIPolicy) mvdiPolicy.getPolicy(), mvdiPolicy.getAppliesTo(),
                             (VirtualProfilePolicy) virtualProfilePolicy.getPolicy(), virtualProfilePolicy.getAppliesTo(),
                             null);
   }

   /**
    * Always throws a PolicyException with code 5001, embedding the PolicyInfo's string form.
    * Callers depend on it never returning: after the call at the missing-desktop checks, control
    * must not reach the updateType assignment.
    */
   private static void throwParseError(PolicyInfo policy) {
      String message = "Cannot parse PolicyInfo: " + policy;
      throw new PolicyException(5001, message);
   }

   /**
    * Validates and writes the input policy information and updates the given
    * <code>PolicyInfo</code> instance with the saved policies and links. The
    * validation conditions and save actions are as follows:
    * <ul>
    * <li>For new desktop policies (all 6 policy and link IDs are null):
    *     create the VDM, mVDI and Virtual Profile policies and apply them</li>
    * <li>For global policies (both vdm and mvdi policy ID == "0"):
    *     update the vdm and mvdi defaults</li>
    * <li>For desktop or override policies (all 6 IDs != null):
    *     update the VDM, mVDI and Virtual Profile policies</li>
    * <li>For existing policies without Virtual Profile IDs: update the VDM and
    *     mVDI policies, then create and apply a Virtual Profile policy</li>
    * </ul>
    *
    * @param policy the policy information to save
    * @throws PolicyException
    */
   public final void savePolicyInfo(PolicyInfo policy) {
      // The work runs in four stages: copy PolicyInfo into fresh policy objects, build links from
      // desktop and user, classify the request from the six IDs, then check the privilege and
      // write. Classification precedes the privilege check, so malformed input gets code 5001 even
      // from a caller without rights.
      Utility.validateNotNull(policy, "policyInfo is null");
      // The desktop is taken from getDesktopKey, while buildPolicyInfo writes setDesktopId; any
      // relation between the two is outside this class.
      String desktopId = policy.getDesktopKey();
      String userSid = policy.getUserId();
      String mvdiPolicyId = policy.getMvdiPolicyId();
      String vdmPolicyId = policy.getVdmPolicyId();
      String displayModePolicyId = policy.getDisplayMode();
      String mvdiPolicyLinkId = policy.getMvdiPolicyLinkId();
      String vdmPolicyLinkId = policy.getVdmPolicyLinkId();
      String displayProtocolPolicyLinkId = policy.getDisplayProtocol();

      // The bundle gathers the three policies, their links and the chosen update type so that
      // every branch below reads from one place.
      PolicyBundle bundle = new PolicyBundle(this);
      bundle.vdmPolicy = new VDMPolicy();
      // The incoming IDs are kept as given: null for a new policy, "0" for the defaults, or an
      // existing ID.
      bundle.vdmPolicy.setId(vdmPolicyId);
      bundle.vdmPolicy.setAllowUSBAccess(policy.getAllowUSBAccess());
      bundle.vdmPolicy.setAllowMMR(policy.getAllowMMR());
      bundle.vdmPolicy.setAllowCopyPaste(policy.getAllowRoaming());
      bundle.vdmPolicy.setUSBAudioDevices(policy.getUsbAudioDevices());
      bundle.vdmPolicy.setUSBBluetoothAdapters(policy.getUsbBluetoothAdapters());
      bundle.vdmPolicy.setUSBCommunications(policy.getAllowUsbHid());
      bundle.vdmPolicy.setUSBContentSecuritis(policy.getAllowUsbPrinters());
      bundle.vdmPolicy.setUSBHID(policy.getAllowUsbSmartCards());
      bundle.vdmPolicy.setUSBHIDBootable(policy.getAllowUsbScanners());
      bundle.vdmPolicy.setUSBImaging(policy.getAllowUsbVideo());
      bundle.vdmPolicy.setUSBMassStorage(policy.getUsbDeviceFilters());
      bundle.vdmPolicy.setUSBOther(policy.getClientDrives());
      bundle.vdmPolicy.setUSBPDAs(policy.getClientPrinters());
      bundle.vdmPolicy.setUSBPhysical(policy.getAllowAudio());
      bundle.vdmPolicy.setUSBPrinters(policy.getAllowSmartCard());
      bundle.vdmPolicy.setUSBSmartCardReaders(policy.getAllowHostCache());
      bundle.vdmPolicy.setUSBUnknown(policy.getAllowUsbRedirect());
      bundle.vdmPolicy.setUSBVenderSpecific(policy.getAllowUsbHidRules());
      bundle.vdmPolicy.setUSBVideoDevices(policy.getAllowHostCardAccel());
      bundle.vdmPolicy.setUSBWirelessAdapters(policy.getAllowDisplayProtocol());
      bundle.vdmPolicy.setHostCardAcceleration(policy.getHostCardAcceleration());

      bundle.mvdiPolicy = new MVDIPolicy();
      bundle.mvdiPolicy.setId(mvdiPolicyId);
      bundle.mvdiPolicy.setOfflineAllowed(policy.getOfflineAllowed());
      bundle.mvdiPolicy.setOfflineCacheLifetime(policy.getOfflineCacheLifetime());
      bundle.mvdiPolicy.setClientRollbackAllowed(policy.getClientRollbackAllowed());
      bundle.mvdiPolicy.setClientCheckinAllowed(policy.getAllowOfflineMode());
      bundle.mvdiPolicy.setClientReplicationAllowed(policy.getAllowBackup());
      bundle.mvdiPolicy.setEndpointAllowed(policy.getAllowPrinting());
      bundle.mvdiPolicy.setDestroyOnCheckin(policy.getAllowClipboard());
      bundle.mvdiPolicy.setDestroyOnInvalidSession(policy.getAllowMaxSessions());
      bundle.mvdiPolicy.setTargetReplicationFrequency(policy.getMaxSessions());
      bundle.mvdiPolicy.setUserDeferrableReplication(policy.getAllowAudioIn());
      bundle.mvdiPolicy.setDisksReplicated(policy.getDisksReplicatedType());

      bundle.virtualProfilePolicy = new VirtualProfilePolicy();
      bundle.virtualProfilePolicy.setId(displayModePolicyId);
      bundle.virtualProfilePolicy.setLiveRoamingEnabled(policy.getAllowLegacy());
      // The lists are turned into HashSets, which drops duplicates and ordering. Duplicates
      // entered in a list therefore do not survive a save and reload.
      bundle.virtualProfilePolicy.setLiveRoamingExtensionExcludes(toHashSet(policy.getAllowedUsers()));
      bundle.virtualProfilePolicy.setLiveRoamingExtensions(toHashSet(policy.getDeniedUsers()));
      bundle.virtualProfilePolicy.setLiveRoamingKeyExcludes(toHashSet(policy.getEntitledUsers()));
      bundle.virtualProfilePolicy.setLiveRoamingKeys(toHashSet(policy.getEntitledGroups()));
      bundle.virtualProfilePolicy.setLiveRoamingPathExcludes(toHashSet(policy.getAdminUsers()));
      bundle.virtualProfilePolicy.setLiveRoamingPaths(toHashSet(policy.getAdminGroups()));
      bundle.virtualProfilePolicy.setLiveSyncEnabled(policy.getAllowHostCardAccelFlag());
      bundle.virtualProfilePolicy.setLiveSyncExtensionExcludes(toHashSet(policy.getAuditUsers()));
      bundle.virtualProfilePolicy.setLiveSyncExtensions(toHashSet(policy.getAuditGroups()));
      bundle.virtualProfilePolicy.setLiveSyncPathExcludes(toHashSet(policy.getUsbRedirectRules()));
      bundle.virtualProfilePolicy.setLiveSyncPaths(toHashSet(policy.getUsbDeviceList()));
      bundle.virtualProfilePolicy.setLocalProfileClearAppData(policy.getAllowUsbAll());
      bundle.virtualProfilePolicy.setLocalProfileClearOnLogoff(policy.getAllowUsbPolicy());
      bundle.virtualProfilePolicy.setLocalProfileRoamAppData(policy.getAllowUsbClient());
      bundle.virtualProfilePolicy.setProfilePreloadPaths(toHashSet(policy.getClientRules()));
      bundle.virtualProfilePolicy.setRoamingProfilePaths(toHashSet(policy.getClientRuleList()));

      // Four cases arise from desktop and user. Neither present means no links, which only the
      // global branch accepts. User alone fails with 5001. Desktop alone gives single DESKTOP
      // links. Both give DESKTOP plus USER links.
      if ((desktopId != null || userSid != null)) {
         if (desktopId == null && userSid != null) {
            // The pathological "user policy with no desktop" case
            throwParseError(policy);
         } else {
            if (desktopId != null && userSid == null) {
               // The theoretically possible "global desktop" policy case - no user
               bundle.vdmPolicyLink = PolicyUtil.makeSingleLink(PolicyLinkItemType.DESKTOP,
                                                                desktopId);
               bundle.mvdiPolicyLink = PolicyUtil.makeSingleLink(PolicyLinkItemType.DESKTOP,
                                                                 desktopId);
               bundle.virtualProfilePolicyLink = PolicyUtil.makeSingleLink(PolicyLinkItemType.DESKTOP,
                                                                           desktopId);
            } else {
               // The typical desktop override case
               bundle.vdmPolicyLink = PolicyUtil.makeDoubleLink(PolicyLinkItemType.DESKTOP,
                                                                desktopId, PolicyLinkItemType.USER,
                                                                userSid);
               bundle.mvdiPolicyLink = PolicyUtil.makeDoubleLink(PolicyLinkItemType.DESKTOP,
                                                                 desktopId, PolicyLinkItemType.USER,
                                                                 userSid);
               bundle.virtualProfilePolicyLink = PolicyUtil.makeDoubleLink(PolicyLinkItemType.DESKTOP,
                                                                           desktopId, PolicyLinkItemType.USER,
                                                                           userSid);
            }
            // Link IDs are copied from PolicyInfo onto the freshly built links; for creation they
            // are null until the managers assign them.
            bundle.vdmPolicyLink.setId(vdmPolicyLinkId);
            bundle.mvdiPolicyLink.setId(mvdiPolicyLinkId);
            bundle.virtualProfilePolicyLink.setId(displayProtocolPolicyLinkId);
         }
      }

      // Classification is tried in order. Example: vdm "0", mvdi "0", everything else null fails
      // the all-null test and matches the global test. vdm "v1" with a null vdm link ID matches
      // none and fails with 5001.
      if (vdmPolicyId == null
         && vdmPolicyLinkId == null
         && mvdiPolicyId == null
         && mvdiPolicyLinkId == null &&
          displayModePolicyId == null &&
          displayProtocolPolicyLinkId==null) {
         // User is creating a new desktop with a policy link, so we need to
         // create the policies and their links
         if (desktopId == null) {
            throwParseError(policy);
         }
         bundle.updateType = PolicyUpdateType.CREATE_POLICIES_AND_LINKS;
      } else if ("0".equals(vdmPolicyId) && "0".equals(mvdiPolicyId)) {
         // User is editing defaulst, so this will be "set" on vdm and mvdi
         // policies for now
         if (desktopId != null || userSid != null || vdmPolicyLinkId != null || mvdiPolicyLinkId != null || displayProtocolPolicyLinkId != null || displayProtocolPolicyLinkId != null) {
            throwParseError(policy); // WRONG - there should be no links for default policies
         }
         bundle.updateType = PolicyUpdateType.UPDATE_GLOBAL_POLICY;
      } else if (vdmPolicyId != null
                 && vdmPolicyLinkId != null
                 && mvdiPolicyId != null
                 && mvdiPolicyLinkId != null
                && displayModePolicyId != null
                && displayProtocolPolicyLinkId != null) {
         if (desktopId == null ) {
            throwParseError(policy);
         }
         bundle.updateType = PolicyUpdateType.UPDATE_DESKTOP_OR_OVERRIDE_POLICIES;
      } else if (vdmPolicyId != null
                 && vdmPolicyLinkId != null
                 && mvdiPolicyId != null
                 && mvdiPolicyLinkId != null
                 && displayModePolicyId == null
                 && displayProtocolPolicyLinkId==null) {
         if (desktopId == null ) {
            throwParseError(policy);
         }
         bundle.updateType = PolicyUpdateType.MIGRATE_EXISTING_POLICY;
      } else {
         throwParseError(policy);
      }

      ///////////////////////////////////////////////////////////////////////////
      // Inputs are validated and bundle.updateType is set
      ///////////////////////////////////////////////////////////////////////////
      MVDIPolicyManager mvdiManager = new MVDIPolicyManager(context);
      // Managers are built only after validation, so rejected input never touches them.
      VDMPolicyManager vdmManager = new VDMPolicyManager(context);
      VirtualProfilePolicyManager virtualProfilePolicyManager = new VirtualProfilePolicyManager(context);

      // Creation runs add then apply for each kind in a fixed order: VDM, MVDI, virtual profile.
      // Each apply uses the ID just returned by add.
      if (PolicyUpdateType.CREATE_POLICIES_AND_LINKS == bundle.updateType) {
         try {
            // check for permission to manage desktops
            PermissionManager.getInstance().checkForDesktopPrivilege(context, policy.getDesktopKey(),
                                                                     AdminPrivilege.POOL_MANAGEMENT);
         } catch (ADAMServerException e) {
            handlePermissionFailure(e);
         }

         // These start as null and are set step by step, so when a failure occurs they record
         // exactly which policies and links already exist.
         String addedVdmId = null;
         String vdmLinkId = null;
         String addedMvdiId = null;
         String mvdiLinkId = null;

         String addedVirtualProfileId = null;

         try {
            addedVdmId = vdmManager.addPolicy(bundle.vdmPolicy);
            vdmLinkId = vdmManager.applyPolicy(addedVdmId, bundle.vdmPolicyLink);

            addedMvdiId = mvdiManager.addPolicy(bundle.mvdiPolicy);
            mvdiLinkId = mvdiManager.applyPolicy(addedMvdiId, bundle.mvdiPolicyLink);

            addedVirtualProfileId = virtualProfilePolicyManager.addPolicy(bundle.virtualProfilePolicy);
            virtualProfilePolicyManager.applyPolicy(addedVirtualProfileId, bundle.virtualProfilePolicyLink);
         } catch (PolicyException e) {
            // roll back whatever was created before the failure
            PolicyInfo info = new PolicyInfo();
            info.setVdmPolicyId(addedVdmId);
            info.setVdmPolicyLinkId(vdmLinkId);
            info.setMvdiPolicyId(addedMvdiId);
            info.setMvdiPolicyLinkId(mvdiLinkId);
            // the virtual profile policy ID is carried in the display mode field
            info.setDisplayMode(addedVirtualProfileId);
            info.setDisplayProtocol((String) null);
            try {
               deletePolicies(info);
            } catch (PolicyException me) {
               // A failed cleanup is only logged; the original creation error is what the caller
               // receives.
               LOG.error("Error deleting policies" + info);
            }
            throw e;
         }
      } else if (PolicyUpdateType.UPDATE_GLOBAL_POLICY == bundle.updateType) {
         try {
            // check for permission to manage global settings
            PermissionManager.getInstance().checkForGlobalPrivilege(context,
                                                                    AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
         } catch (ADAMServerException e) {
            handlePermissionFailure(e);
         }

         // Name and describe the default policies
         bundle.vdmPolicy.setName("Default VDM Policy");
         bundle.vdmPolicy.setDescription("Default VDM Policy");
         bundle.mvdiPolicy.setName("Default mVDI Policy");
         bundle.mvdiPolicy.setDescription("Default mVDI Policy");
         bundle.virtualProfilePolicy.setName("Default Virtual Profile Policy");
         bundle.virtualProfilePolicy.setDescription("Default Virtual Profile Policy");

         // The policies are passed with a null second argument, the same as in every other update
         // call here.
         vdmManager.updatePolicy(bundle.vdmPolicy, null);
         mvdiManager.updatePolicy(bundle.mvdiPolicy, null);
         // the Virtual Profile default policy is not updated here
      } else if (PolicyUpdateType.UPDATE_DESKTOP_OR_OVERRIDE_POLICIES == bundle.updateType) {
         try {
            // check for permission to manage desktops
            PermissionManager.getInstance().checkForDesktopPrivilege(context, policy.getDesktopKey(),
                                                                     AdminPrivilege.POOL_MANAGEMENT);
         } catch (ADAMServerException e) {
            handlePermissionFailure(e);
         }

         vdmManager.updatePolicy(bundle.vdmPolicy, null);
         mvdiManager.updatePolicy(bundle.mvdiPolicy, null);
         virtualProfilePolicyManager.updatePolicy(bundle.virtualProfilePolicy, null);

      } else if (PolicyUpdateType.MIGRATE_EXISTING_POLICY == bundle.updateType) {
         try {
            // check for permission to manage desktops
            PermissionManager.getInstance().checkForDesktopPrivilege(context, policy.getDesktopKey(),
                                                                     AdminPrivilege.POOL_MANAGEMENT);
         } catch (ADAMServerException e) {
            handlePermissionFailure(e);
         }

         // The VDM and MVDI policies are updated as in the desktop branch. The virtual-profile
         // policy is then added and applied to the bundle's link, which was built from the
         // submitted desktop and user.
         vdmManager.updatePolicy(bundle.vdmPolicy, null);
         mvdiManager.updatePolicy(bundle.mvdiPolicy, null);
         String displayProtocolPolicyId =  virtualProfilePolicyManager.addPolicy(bundle.virtualProfilePolicy);
         virtualProfilePolicyManager.applyPolicy(displayProtocolPolicyId, bundle.virtualProfilePolicyLink);
      }
      // The return value is ignored: buildPolicyInfo writes into the caller's policy object, which
      // is how the saved state reaches the caller. In the global case the links are null, so the
      // caller's link, desktop and user fields keep their values.
      buildPolicyInfo(bundle.vdmPolicy, bundle.vdmPolicyLink,
                      bundle.mvdiPolicy, bundle.mvdiPolicyLink,bundle.virtualProfilePolicy,bundle.virtualProfilePolicyLink,
                      policy);
   }

   /**
    * For each kind, the link is removed before the policy it points to. Each step runs on its own:
    * a failure is logged and the remaining steps still run. Only the last failure is rethrown, so
    * earlier ones show up only in the log. Any null ID is skipped.
    */
   private void deletePolicies(PolicyInfo policy) {
      Utility.validateNotNull(policy, "policy is null");
      MVDIPolicyManager mvdiManager = new MVDIPolicyManager(context);
      VDMPolicyManager vdmManager = new VDMPolicyManager(context);
      VirtualProfilePolicyManager virtualProfilePolicyManager = new VirtualProfilePolicyManager(context);
      PolicyException lastEx = null;
      if (policy.getVdmPolicyLinkId() != null) {
         try {
            vdmManager.unApplyPolicy(policy.getVdmPolicyLinkId());
         } catch (PolicyException e) {
            LOG.error("Error deleting PolicyLink " + policy.getVdmPolicyLinkId(), e);
            lastEx = e;
         }
      }
      if (policy.getVdmPolicyId() != null) {
         try {
            vdmManager.removePolicy(policy.getVdmPolicyId());
         } catch (PolicyException e) {
            LOG.error("Error deleting Policy " + policy.getVdmPolicyId(), e);
            lastEx = e;
         }
      }
      if (policy.getMvdiPolicyLinkId() != null) {
         try {
            mvdiManager.unApplyPolicy(policy.getMvdiPolicyLinkId());
         } catch (PolicyException e) {
            LOG.error("Error deleting PolicyLink " + policy.getMvdiPolicyLinkId(), e);
            lastEx = e;
         }
      }
      if (policy.getMvdiPolicyId() != null) {
         try {
            mvdiManager.removePolicy(policy.getMvdiPolicyId());
         } catch (PolicyException e) {
            LOG.error("Error deleting Policy " + policy.getMvdiPolicyId(), e);
            lastEx = e;
         }
      }

      // The virtual-profile link ID is read from displayProtocol and its policy ID from
      // displayMode, matching where buildPolicyInfo stores them.
      if ( policy.getDisplayProtocol() != null ) {
         try {
            virtualProfilePolicyManager.unApplyPolicy(policy.getDisplayProtocol());
         } catch (PolicyException e) {
            LOG.error("Error deleting PolicyLink " + policy.getDisplayProtocol(), e);
            lastEx = e;
         }
      }
      if ( policy.getDisplayMode() != null) {
         try {
            virtualProfilePolicyManager.removePolicy(policy.getDisplayMode());
         } catch (PolicyException e) {
            LOG.error("Error deleting Policy " + policy.getDisplayMode(), e);
            lastEx = e;
         }
      }

      // Rethrown only after every deletion has been attempted, so one failure does not leave later
      // policies behind.
      if (lastEx != null) {
         throw lastEx;
      }
   }

   /**
    * Remove the policies specified by a PolicyInfo instance.  Only policies
    * that represent desktop policies can be removed, and the desktop key of
    * the policy info instance must be set.
    *
    * @param policy the policy information to remove
    * @throws PolicyException
    */
   public final void removePolicyInfo(PolicyInfo policy) {
      // Deletion is limited to desktop-bound policies: a PolicyInfo without a desktop key is
      // rejected before any permission check.
      Utility.validateNotNull(policy, "policy is null");
      Utility.validateNotNull(policy.getDesktopKey(), "it is not desktop policy");
      if (policy.getDesktopKey() != null) {
         try {
            // check for permission to manage desktops
            PermissionManager.getInstance().checkForDesktopPrivilege(context, policy.getDesktopKey(),
                                                                     AdminPrivilege.POOL_MANAGEMENT);
         } catch (ADAMServerException e) {
            // Requires manage rights on the owning desktop; a failure stops the call before
            // anything is deleted.
            handlePermissionFailure(e);
         }
      }

      // Deletes whichever of the six IDs are set in the given object, so a PolicyInfo from a read
      // or a save can be passed straight in.
      deletePolicies(policy);
   }

   /**
    * Keeps null as null rather than mapping it to an empty set, so an unset list stays
    * distinguishable from an empty one on the policy.
    */
   private static Set toHashSet(List list) {
      if (list == null) {
         return null;
      } else {
         return new HashSet(list);
      }
   }

   /**
    * Null-preserving counterpart of toHashSet, used on the read path. The list order is whatever
    * order the set iterates in.
    */
   private static List toArrayList(Set set) {
      if (set == null) {
         return null;
      } else {
         return new ArrayList(set);
      }
   }
}
