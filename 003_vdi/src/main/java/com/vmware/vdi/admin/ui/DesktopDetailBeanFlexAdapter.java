/*
 * Flex-facing adapter for the desktop pool detail screens. Most methods create a new
 * DesktopDetailBean tied to the shared FlexFaultHandler, set the selection fields it needs, and
 * then run one query or action. Pool type checks work the same way with a new DesktopTypeBean, so
 * no state carries over between calls. Other methods go straight to DesktopManager or
 * SessionManager, and summary lookups run a Query over a VLSI Connection filtered on the desktop
 * id. Many failures are handed to FlexFaultHandler or logged instead of thrown, so those methods
 * can return null or false.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.UserSessionWrapper;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.common.DesktopTypeBean;
import com.vmware.vdi.admin.be.common.IDesktopTypeBean;
import com.vmware.vdi.admin.ui.bean.UserInfoBean;
import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.DesktopSummaryInfo;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.farms.FarmBean;
import com.vmware.vdi.admin.ui.farms.FarmTO;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopSummaryView;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.Query;
import com.vmware.vdi.vlsi.client.Query.QueryFilter;
import com.vmware.vdi.vlsi.cname.vdi.resources.DesktopCName.DesktopSummaryViewCName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DesktopDetailBeanFlexAdapter implements
		IDesktopDetailBeanFlexAdapter {
	private static Logger logger = Logger
			.getLogger(DesktopDetailBeanFlexAdapter.class);

	/**
	 * Supplies the property path used as the filter key in getDesktopSummaryView. It is static and
	 * shared by all instances.
	 */
	private static final DesktopSummaryViewCName desktopSummaryViewCName = new DesktopSummaryViewCName();

	@Override
	public DesktopSummaryInfo getDesktopSummary(String desktopId) {
		DesktopSummaryInfo destkopSummaryInfo = DesktopManager.getInstance()
				.getDestkopSummaryInfo(Util.getVDIContext(), desktopId);
		// SVI-specific data is filled in before the summary is handed to the client.
		destkopSummaryInfo.populateSviData();
		return destkopSummaryInfo;
	}

	@Override
	public List getDesktopUserList(String desktopId, String searchString) {
		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());
		// desktopId goes to setSelectedUserId and searchString goes to setSelectedDesktopId. The
		// same pairing recurs in the methods below, so callers must keep this argument order.
		desktopDetailBean.setSelectedUserId(desktopId);
		desktopDetailBean.setSelectedDesktopId(searchString);

		return desktopDetailBean.getDesktopUserList();
	}

	@Override
	public void removeEntitlements(String desktopId, String selectedRowsList) {
		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());

		desktopDetailBean.setSelectedUserId(desktopId);
		// The selected rows string is passed through setSelectedDesktopId before
		// removeEntitlements runs.
		desktopDetailBean.setSelectedDesktopId(selectedRowsList);
		desktopDetailBean.removeEntitlements();
	}

	@Override
	public List getUnentitledUsersWithActiveSessions(String desktopId,
			String searchString) {
		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());
		desktopDetailBean.setSelectedUserId(desktopId);
		desktopDetailBean.setSelectedDesktopId(searchString);

		List<UserSessionWrapper> userSessionList = desktopDetailBean
				.getUnentitledUsersWithActiveSessions();
		List<UserInfoBean> userInfoList = new ArrayList<UserInfoBean>();
		// Each session becomes a UserInfoBean holding the user's display name, email, domain and
		// encoded session id. An empty session list gives an empty result.
		for (UserSessionWrapper userSessionWrapper : userSessionList) {
			UserInfoBean userInfoBean = new UserInfoBean();
			userInfoBean.setName(userSessionWrapper.getUser().getDisplayName());
			userInfoBean.setEmail(userSessionWrapper.getUser().getEmail());
			userInfoBean.setDomain(userSessionWrapper.getUser().getDomain());
			userInfoBean.setEncodedSessionId(userSessionWrapper
					.getEncodedSessionId());
			userInfoList.add(userInfoBean);
		}
		return userInfoList;
	}

	@Override
	public void disconnectAndRemoveUnentitledUsers(String desktopId,
			String searchString, String selectedRowsList) {
		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());
		desktopDetailBean.setSelectedUserId(desktopId);
		desktopDetailBean.setSelectedDesktopId(searchString);
		// The rows chosen for disconnection are set before the action runs, because
		// disconnectAndRemoveUnentitledUsers works on the bean's state.
		desktopDetailBean.setDisconnectUserIds(selectedRowsList);
		desktopDetailBean.disconnectAndRemoveUnentitledUsers();
	}

	@Override
	public boolean checkUserSession(String desktopId, String searchString) {

		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());

		desktopDetailBean.setSelectedUserId(desktopId);
		desktopDetailBean.setSelectedDesktopId(searchString);

		return desktopDetailBean.checkUnentitleWithSession();
	}

	@Override
	public DesktopPoolType getPoolType(String desktopId) {
		DesktopPoolType poolType = null;

		// A null id returns null without touching the backend. An ADAM error goes to the fault
		// handler, and if the handler returns, null is returned.
		if (desktopId == null) {
			return poolType;
		}

		try {
			DesktopPool pool = DesktopManager.getInstance()
					.getDesktopPoolByDesktop(Util.getVDIContext(), desktopId);
			poolType = new DesktopPoolType(pool.getType());
		} catch (ADAMServerException e) {
			FlexFaultHandler.instance().handleADAMError(e, "system");
		}

		return poolType;
	}

	/**
	 * Returns an map (name/value pair) containing various data points about the
	 * desktop pool. The keys are as such:
	 * 
	 * folderId - folder Id for given box
	 * 
	 */
	@Override
	public Map getBasicPoolInfo(String desktopId) {
		try {
			// This exception is thrown inside the try, so the catch-all below turns it, like any
			// other failure, into the localized error500 fault.
			if (desktopId == null || desktopId.length() <= 0) {
				throw new FlexRemoteException();
			}

			DesktopSummaryView summary = getDesktopSummaryView(desktopId);
			Map map = new HashMap();
			// The only key is folderId, converted from the summary's access group by
			// Util.foldIdToLegacyId.
			map.put("folderId",
					Util.foldIdToLegacyId(summary.getDesktopSummaryData().accessGroup));

			return map;
		} catch (Exception e) {
			logger.error(Util.getNonLocalizedString("error500"), e);
			throw new FlexRemoteException(Util.getString("error500"), "system");
		}
	}
	
	@Override
	public void resetVM(String vmId) {
		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());
		
		desktopDetailBean.setSelectedVMId(vmId);
		desktopDetailBean.resetVm();
	}

	// used to check if any of the given machines has an active session
	@Override
	public boolean hasPmSession(String desktopId) {
		try {
			SessionManager sm = SessionManager.getInstance();
			// A null or blank id means no machines, so the answer is false.
			if (desktopId == null || desktopId.trim().length() <= 0) {
				return false;
			}

			// The argument may hold several machine names. The loop returns true at the first
			// machine with a non-empty active session list.
			ArrayList<String> machineNames = Util.parseIds(desktopId);
			for (String machineName : machineNames) {
				List lst = sm.getActiveSessionsForMachine(
						machineName, Util.getVDIContext());
				if (lst != null && lst.size() != 0) {
					return true;
				}
			}
		} catch (ADAMServerException e) {
			// Lookup errors are logged and the method falls through to false, so a failure reads
			// the same as "no session".
			logger.error(Util
					.getNonLocalizedString("ErrorGettingVMSessionInfo"), e);
		} catch (SessionReportingException e) {
			logger.error(Util
					.getNonLocalizedString("ErrorGettingVMSessionInfo"), e);
		}

		return false;
	}

	// get the pool Id for this PM
	@Override
	public String getPoolIdForPM(String pmId) {
		try {
			DesktopPool pool = DesktopManager.getInstance()
					.getDesktopPoolByPM(Util.getVDIContext(), pmId);
			return pool.getId();
		} catch (ADAMServerException e) {
			// ADAM errors are reported with their message, and any other failure with a generic
			// FailToGetInfo message. Either way null is returned if the handler returns.
			FlexFaultHandler.instance().systemError(Util.getADAMServerExceptionMessage(e));
		} catch (Exception e) {
			FlexFaultHandler.instance().systemError(Util.getString("FailToGetInfo"));
		}

		return null;
	}

	@Override
	public void deleteUnmanagedMachine(List rowsToDelete,
			String disconnectSession) {
		// This is an unchecked assignment from the raw list, so its elements are treated as string
		// ids.
		List<String> pmIds = rowsToDelete;

		try {
			DesktopManager instance = DesktopManager.getInstance();
			// Only the exact value "Kill" disconnects sessions. Any other value, including null,
			// deletes without disconnecting.
			boolean disconnect = "Kill".equals(disconnectSession);
			instance.deleteUnmanagedMachine(Util.getVDIContext(),
					pmIds, disconnect);
		} catch (ADAMServerException e) {
			FlexFaultHandler.instance().systemError(Util.getADAMServerExceptionMessage(e));
		} catch (SessionReportingException e) {
			FlexFaultHandler.instance().systemError(Util
					.getString("ErrorGettingVMSessionInfo"));
		}
	}

	@Override
	public void deleteDesktopSource(String desktopId, List rowsToDelete, String disconnectSession) {
		// desktopId is not used, and the call is the same as deleteUnmanagedMachine.
		deleteUnmanagedMachine(rowsToDelete, disconnectSession);
	}

	@Override
	public ArrayList getPms(String desktopId) {
		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());
		desktopDetailBean.setSelectedDesktopId(desktopId);
		// Returns the non-VC helper's unfiltered machine list for the selected pool.
		return desktopDetailBean.getNonVcHelper().getPmsUnfiltered();
	}

	@Override
	public FarmTO getFarmInfoForRdsPool(String desktopId) {
		DesktopSummaryView view = this.getDesktopSummaryView(desktopId);
		if (view != null) {
			FarmBean farmBean = new FarmBean();
			// The farm id from the summary is queried twice with "CLUSTER_ID": once for the
			// detailed view and once for health. The health result becomes the farm's localized
			// status.
			FarmTO farm = farmBean.getDetailedFarmView(view.getDesktopSummaryData().getFarm().getId(), "CLUSTER_ID");
			farm.setStatus(Util.getLocalizedFarmHealth(farmBean.getFarmHealthInfo(
					view.getDesktopSummaryData().getFarm().getId(), "CLUSTER_ID").getHealth()));
			return farm;
		}
		return null;
	}

	@Override
	public boolean isRDSPool(String desktopId) {
		DesktopSummaryView view = this.getDesktopSummaryView(desktopId);
		// True only when a summary exists and its type is exactly "RDS"; isTS gives the same
		// answer.
		return (view != null && view.getDesktopSummaryData().getType()
				.equals("RDS"));
	}
	
	public DesktopSummaryView getDesktopSummaryView(String desktopId)
	{
		Connection connection = ConnectionUtil.getConnection();
		QueryFilter queryFilter = QueryFilter.equals(desktopSummaryViewCName.desktopSummaryData.name, desktopId);
		// The try-with-resources closes the query, not the connection. Only the first match is
		// read, and null means no desktop matched the id.
		try (Query<DesktopSummaryView> query = new Query<DesktopSummaryView>(connection, DesktopSummaryView.class, queryFilter, Util.getQueryControls()))
		{
			DesktopSummaryView desktopView = null;
			Iterator<DesktopSummaryView> desktopViewIterator = query.iterator();
			if(desktopViewIterator.hasNext())
			{
				desktopView = desktopViewIterator.next();
			}
			return desktopView;
		}
	}
	
	@Override
	public boolean isTS(String desktopId) {
		return isRDSPool(desktopId);
	}

	@Override
	public boolean isPM(String desktopId) {
		IDesktopTypeBean bean = new DesktopTypeBean();
		bean.setSelectedDesktopId(desktopId);

		// getPool is called again for the check itself. A pool that cannot be found gives false.
		if (bean.getPool() != null) {
			return bean.getPool().isPmPool();
		}

		return false;
	}

	@Override
	public boolean isVCOrSviPool(String desktopId) {
		IDesktopTypeBean bean = new DesktopTypeBean();
		bean.setSelectedDesktopId(desktopId);

		if (bean.getPool() != null) {
			return bean.getPool().isVcOrSviPool();
		}

		return false;
	}

	@Override
	public void addPmSource(String desktopId, String machineSourceToAdd) {
		
		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());

		desktopDetailBean.setSelectedDesktopId(desktopId);
		desktopDetailBean.getNonVcHelper().setPmIdToAddRemove(machineSourceToAdd);
		desktopDetailBean.getNonVcHelper().addPmSource();

	}

	@Override
	public ArrayList getVmsForAdd(String desktopId) {
		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());

		desktopDetailBean.setSelectedDesktopId(desktopId);
		desktopDetailBean.setShowAvailableVms(true);

		return desktopDetailBean.getVmsForAdd();
	}

	@Override
	public boolean getVmHasSession(String machineSourceToRemove) {

		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());

		desktopDetailBean.setSelectedVMId(machineSourceToRemove);
		desktopDetailBean.checkVmSession();

		return desktopDetailBean.isVmHasSession();
	}

	@Override
	public void changeVmDesktopSource(String machineSourceToAdd,
			String desktopId, String disconnectSession) {

		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());

		desktopDetailBean.setSelectedDesktopId(desktopId);
		desktopDetailBean.setVmIdToAddRemove(machineSourceToAdd);
		desktopDetailBean.setSessionChoice(disconnectSession);
		desktopDetailBean.changeVmDesktopsource();
	}

	@Override
	public void addVmSource(String desktopId, String machineSourceToAdd) {

		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());

		desktopDetailBean.setSelectedDesktopId(desktopId);
		desktopDetailBean.setSelectedVMId(machineSourceToAdd);

		desktopDetailBean.addVmSource();
	}

	@Override
	public boolean renderInventory(String desktopId) {
		// Same as isPM(desktopId) || isVCOrSviPool(desktopId). For example, a physical machine
		// pool gives true and an RDS pool gives false.
		return !isPM(desktopId) && !isVCOrSviPool(desktopId) ? false : true;
	}

	@Override
	public boolean isProvisionedSviPersistentPool(String desktopId) {

		IDesktopTypeBean bean = new DesktopTypeBean();
		bean.setSelectedDesktopId(desktopId);
		return bean.getPool().isProvisionedSviPersistentPool();

	}

	@Override
	public boolean isProvisionedSviPool(String desktopId) {
		IDesktopTypeBean bean = new DesktopTypeBean();
		bean.setSelectedDesktopId(desktopId);
		return bean.getPool().isProvisionedSviPool();
	}

	@Override
	public IDesktopDetailBean getDesktopDetailBeanForVmDelete(
			String desktopId, String vmId) {

		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());

		// Without a pool id, the pool is looked up from the VM before the selection is set.
		if (desktopId == null) {
			desktopId = desktopDetailBean.getPoolIdForSelectedVm(vmId);
		}

		desktopDetailBean.setSelectedDesktopId(desktopId);
		desktopDetailBean.setSelectedVMId(vmId);
		// The session check runs here so the returned bean already carries the VM's session state.
		desktopDetailBean.checkVmSession();

		return desktopDetailBean;
	}

	@Override
	public void deleteVm(String desktopId, String vmId, boolean deleteFromDisk,
			boolean killSession, boolean archiveDataDisks,
			boolean archiveInPlace, String dataDiskDatastorePath,
			boolean archiveOSDisk, boolean sviVmSelected) {

		IDesktopDetailBean desktopDetailBean = new DesktopDetailBean(FlexFaultHandler.instance());

		// The pool is resolved first because setSelectedDesktopId below needs it. All options are
		// set before deleteVm reads them.
		if (desktopId == null) {
			desktopId = desktopDetailBean.getPoolIdForSelectedVm(vmId);
		}

		desktopDetailBean.setDeleteFromDisk(deleteFromDisk);
		desktopDetailBean.setKillSession(killSession);
		desktopDetailBean.setSelectedVMId(vmId);
		desktopDetailBean.setSelectedDesktopId(desktopId);
		desktopDetailBean.setArchiveDataDisks(archiveDataDisks);
		desktopDetailBean.setDataDiskDatastorePath(dataDiskDatastorePath);
		desktopDetailBean.setArchiveOSDisk(archiveOSDisk);
		desktopDetailBean.setSviVmSelected(sviVmSelected);
		desktopDetailBean.deleteVm();
	}

	@Override
	public boolean isSviPool(String desktopId) {
		IDesktopTypeBean bean = new DesktopTypeBean();
		bean.setSelectedDesktopId(desktopId);
		// A pool that cannot be found counts as not SVI.
		if (bean.getPool() != null) {
			return bean.getPool().isSviPool();
		}

		return false;
	}
}
