/*
 * Converts PM objects to and from pae-PM directory entries under the VM base DN, storing OS
 * version and machine state as code strings through two StateConverter instances. prepare reads
 * the COMMON config's server-in-desktop-mode switch into a field, and deserialize uses that field
 * to mask each entry's own flag, so what deserialize returns depends on the last prepare.
 * serialize adds a fixed set of session and protocol settings to every entry. Public helpers list
 * server or desktop PMs, optionally only those not in a pool, search by folder DN, pool or SID
 * string, and update or remove single attributes.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class AdamPMManager extends AdamAbstractMachineManager<PM> {

	/**
	 * One shared instance, so the converters and the serverInDesktopMode field are shared by all
	 * callers.
	 */
	private static AdamPMManager instance = new AdamPMManager();
	private StateConverter<PM.PmState> pmStateConverter = null;
	private StateConverter<PM.OSVersion> osVersionConverter = null;
	/**
	 * Stays false until prepare has run, and is overwritten by each later prepare call.
	 */
	private boolean serverInDesktopMode = false;

	@Override
	protected void prepare(VDIContext ctx) throws ADAMServerException {
		loadServerInDesktopMode(ctx);
	}

	private void loadServerInDesktopMode(VDIContext ctx) throws ADAMServerException {
		// The value comes from the common config entry with id COMMON.
		this.serverInDesktopMode = ADAMCommonConfigManager.Factory.getInstance().getById(ctx, "COMMON")
				.isEnableServerInDesktopMode();
	}

	private AdamPMManager() {
		// Each converter is built from the enum's values() array, an array of stored code strings
		// and one extra constant; the OS version list has eleven codes, the last being 100 rather
		// than 10.
		String[] pmStateString = { "0", "1", "2", "3", "4", "5", "6" };
		pmStateConverter = new StateConverter<PM.PmState>(PM.PmState.values(), pmStateString, PM.PmState.VALIDATING);
		String[] osStateString = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "100" };
		osVersionConverter = new StateConverter<PM.OSVersion>(PM.OSVersion.values(), osStateString,
				PM.OSVersion.UNKNOWN);
	}

	public static AdamPMManager getInstance() {
		return instance;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected PM deserialize(Attributes attrs) throws ADAMServerException {

		String id = getAttribute(attrs, "CN");
		String description = getAttribute(attrs, "Description");
		String displayName = getAttribute(attrs, "pae-DisplayName");
		String ipHostNumber = getAttribute(attrs, "ipHostNumber");
		String sid = getAttribute(attrs, "pae-SIDString");
		// getStateAttr reads the stored code string and maps it to an enum constant through the
		// matching converter.
		PM.OSVersion os = getStateAttr(attrs, osVersionConverter, "pae-OSVersion");
		PM.PmState state = getStateAttr(attrs, pmStateConverter, "pae-VmState");
		String poolDn = getAttribute(attrs, "pae-MemberDNOf");
		String folderName = getAttribute(attrs, "pae-AdminFolderDN");
		Boolean isServerInDesktopMode = getBoolAttr(attrs, "pae-ServerInDesktopMode");

		// When the shared switch is off, every PM gets false here whatever its entry holds; with
		// the switch on and the entry holding true, the PM gets true.
		PM obj = new PM(id, description, displayName, ipHostNumber, os, sid, state, poolDn, folderName,
				this.serverInDesktopMode ? isServerInDesktopMode : false);
		return obj;
	}

	@Override
	protected String getEntityId(PM obj) {
		return obj.getId();
	}

	@Override
	protected List<String> getObjectClass() {
		return Utility.makeStringList("pae-PM");
	}

	/**
	 * Uses the same converter as deserialize, so callers can turn stored OS codes into enum
	 * values.
	 */
	public PM.OSVersion getOsVersion(String stringVersion) {
		return osVersionConverter.getState(stringVersion);
	}

	/**
	 * Uses the same converter as deserialize for machine state codes.
	 */
	public PM.PmState getPmState(String stringState) {
		return pmStateConverter.getState(stringState);
	}

	@Override
	protected String getRootDir(VDIContext ctx) {
		return ctx.getVMBaseDN();
	}

	@Override
	protected String[] getEntityAttributes() {
		// Lists the fixed settings that serialize writes plus member, pae-MemberDNOf,
		// pae-AdminFolderDN and pae-ServerInDesktopMode, which serialize does not write.
		String[] attributes = { "CN", "Description", "pae-DisplayName", "ipHostNumber", "pae-OSVersion",
				"pae-SIDString", "member", "pae-VmState", "pae-WinDomain", "pae-OptIgnoreProcessList",
				"pae-OptMaximumSessions", "pae-OptDisconnectLimitTimeout", "pae-TunneledConnection",
				"pae-OptSuspendTimeout", "pae-ThinProto", "pae-SSOEnabled", "pae-PwdEncryption", "pae-Services",
				"pae-ClientProtVersion", "pae-ServerManaged", "pae-MemberDNOf", "pae-AdminFolderDN" ,
				"pae-ServerInDesktopMode"};
		return attributes;
	}

	@Override
	protected Attributes serialize(PM obj) {
		Attributes attrs = new BasicAttributes(true);
		addAttribute(attrs, "Description", obj.getDescription());
		addAttribute(attrs, "pae-DisplayName", obj.getDisplayName());
		addAttribute(attrs, "ipHostNumber", obj.getIpHostNumber());
		// Written through the same converter that deserialize reads with, so the enum is stored as
		// its code string.
		addAttribute(attrs, osVersionConverter, "pae-OSVersion", obj.getOs());
		addAttribute(attrs, "pae-SIDString", obj.getSid());
		addAttribute(attrs, pmStateConverter, "pae-VmState", obj.getState());

		// set here hardcoded (default) attributes
		addAttribute(attrs, "pae-WinDomain", "NULL");
		// Every PM written gets these same values, and deserialize does not read any of them back
		// into the PM.
		addAttribute(attrs, "pae-OptIgnoreProcessList", "0");
		addAttribute(attrs, "pae-OptMaximumSessions", "0");
		addAttribute(attrs, "pae-OptDisconnectLimitTimeout", "0");
		addAttribute(attrs, "pae-TunneledConnection", "1");
		addAttribute(attrs, "pae-OptSuspendTimeout", "0");
		addAttribute(attrs, "pae-ThinProto", "XP_RDP");
		addAttribute(attrs, "pae-SSOEnabled", "1");
		addAttribute(attrs, "pae-PwdEncryption", "KERB5");
		addAttribute(attrs, "pae-Services", "SESSION |, HEARTBEAT |, EVENTS |, USED |");
		addAttribute(attrs, "pae-ClientProtVersion", "1");
		addAttribute(attrs, "pae-ServerManaged", "1");

		return attrs;
	}

	/**
	 * Loads every PM with getAll and filters in memory: only server PMs (isTSPm) are kept, and
	 * when unassignedOnly is true only those for which isNotAssignedToPool is true.
	 */
	public List<PM> getAllServerPms(VDIContext ctx, boolean unassignedOnly) throws ADAMServerException {
		ArrayList<PM> result = new ArrayList<PM>();
		List<PM> allPMs = getAll(ctx);

		for (int i = 0; i < allPMs.size(); i++) {

			PM pm = allPMs.get(i);
			if (pm.isTSPm()) {

				if (unassignedOnly) {
					if (pm.isNotAssignedToPool()) {
						result.add(pm);
					}
				} else {
					result.add(pm);
				}

			}
		}
		return result;
	}
	
	
	/**
	 * Same filtering as getAllServerPms, but keeps only PMs for which isWSPm is true.
	 */
	public List<PM> getAllDesktopPms(VDIContext ctx, boolean unassignedOnly) throws ADAMServerException {
		ArrayList<PM> result = new ArrayList<PM>();
		List<PM> allPMs = getAll(ctx);

		for (int i = 0; i < allPMs.size(); i++) {

			PM pm = allPMs.get(i);
			if (pm.isWSPm()) {

				if (unassignedOnly) {
					if (pm.isNotAssignedToPool()) {
						result.add(pm);
					}
				} else {
					result.add(pm);
				}

			}
		}
		return result;
	}

	/**
	 * Replaces just the pae-SIDString attribute of the PM with id pmId.
	 */
	public void updateSidString(VDIContext ctx, String pmId, String newSidString) throws ADAMServerException {
		Attributes attrs = new BasicAttributes(true);
		addAttribute(attrs, "pae-SIDString", newSidString);
		replace(ctx, pmId, attrs);

	}

	// AdminFolderDN

	public List<PM> getByFolderDN(VDIContext ctx, String dn) throws ADAMServerException {
		String value = dn;
		// Finds PMs whose pae-AdminFolderDN equals the given DN.
		return search(ctx, "pae-AdminFolderDN", value);
	}

	public List<PM> getByPoolId(VDIContext ctx, String poolId) throws ADAMServerException {
		// pae-MemberDNOf holds a pool DN, so the pool id is first turned into its DN through the
		// pool manager.
		String value = AdamPoolManager.getInstance().getDN(ctx, poolId);
		return search(ctx, "pae-MemberDNOf", value);
	}
	
	
	public List<PM> getPMsByUserSid(VDIContext ctx, String userSid) throws ADAMServerException {
		String value = userSid;
		// Finds PMs whose pae-SIDString equals the given SID string.
		return search(ctx, "pae-SIDString", value);
	}

	public void updateFolderDN(VDIContext ctx, String pmId, String dn) throws ADAMServerException {
		// Replaces only the folder attribute; other attributes are left as they are.
		replace(ctx, pmId, "pae-AdminFolderDN", dn);
	}

	public void clearFolder(VDIContext ctx, String pmId, String folderDN) throws ADAMServerException {
		// The set names the folder DN value, which is passed to remove for the PM with id pmId.
		Attributes attrs = new BasicAttributes(true);
		addAttribute(attrs, "pae-AdminFolderDN", folderDN);
		remove(ctx, pmId, attrs);

	}

}
