/*
 * Holds UI state for picking PM records for a desktop and adding or removing them. It lists PMs
 * through DesktopManager, filters them by a search string and tracks the selection as a
 * comma-separated id string. Context, terminal-server mode and fault handling come from the bean
 * given to the constructor, so after the no-argument constructor the PM list stays empty and the
 * context is null. getPms caches its wrappers in pmWrappers, and addPmSource and
 * changePmDesktopsource reset that cache so the next read reloads. go must be called before getPms
 * for the filter to apply, and it applies to that one call.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.PMSession;
import com.vmware.vdi.adamwrapper.objects.WTSSession;
import com.vmware.vdi.adamwrapper.paging.PMSessionCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.WTSSessionCursorResultFilter;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.ui.common.FaultHandler;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.PMSessionWrapper;
import com.vmware.vdi.admin.ui.common.PMWrapper;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.common.WTSSessionWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class NonVCHelper {

	private static Logger logger = Logger.getLogger(SVIHelper.class);

	
	private DesktopBean desktopBean = null;
	private IDesktopDetailBean desktopDetailBean;
	/**
	 * Cache of PMWrapper objects shared by getPms and getPmsUnfiltered; null or empty makes the
	 * next read reload from DesktopManager.
	 */
	private ArrayList pmWrappers = null;
	private ArrayList filteredPms = null;
	/**
	 * Comma-separated PM ids read with Util.parseIds; null means not yet loaded, which lets
	 * getSelectedPMId fill it from the desktop's pool.
	 */
	private String selectedPMIds = null;
	private String selectedDesktopId = null;
	
	private boolean filterPMAddress = false;
	private boolean filterPMDesc = false;
	private boolean filterPMType = false;
	private boolean filterSessionNum = false;
	private boolean filterPMState = false;
	private boolean filterUser = false;
	private String searchString = null;
	/**
	 * One-shot flag set by go and cleared by the next getPms or getPmsUnfiltered call.
	 */
	private boolean filterRequested = false;
	private boolean unusedFlag = false;
	/**
	 * Only the value "Kill" makes changePmDesktopsource end sessions; any other value passes
	 * false.
	 */
	private String sessionChoice = "LeaveOpen";
	/**
	 * Comma-separated ids for addPmSource and changePmDesktopsource; changePmDesktopsource nulls
	 * it after a change, addPmSource leaves it.
	 */
	private String pmIdToAddRemove;
	private FaultHandler faultHandler = null;
	
	public NonVCHelper() {
		//When NonVCHelper is constructed without an argument, we cannot 
		//distinguish between the DesktopBean and DesktopDetailBean. Use 
		//FlexFaultHandler instead of the two specific fault handlers.
		faultHandler = new FlexFaultHandler();
	}
	
	public NonVCHelper(DesktopBean desktopBean) {
		this.desktopBean = desktopBean;
		this.faultHandler = desktopBean.getFaultHandler();
	}
	
	public NonVCHelper(IDesktopDetailBean desktopDetailBean) {
		this.desktopDetailBean = desktopDetailBean;
		this.faultHandler = desktopDetailBean.getFaultHandler();
	}
	
	
	
	/**
	 * Returns the FQDN of the first listed PM whose id is selected, or "" if none matches. It
	 * reads through getPms, so a pending filter request is used up here and only filtered PMs can
	 * match.
	 */
	public String getComputerAddress() {
		List selectedPMIdList = Util.parseIds(this.selectedPMIds);
		ArrayList displayedPms = this.getPms();
		for (int i=0; i<displayedPms.size(); i++) {
			PMWrapper p = (PMWrapper)displayedPms.get(i);
			String id = p.getId();
			if (selectedPMIdList.contains(id))
				return p.getFqdn();
		}		
		return "";
	}

	/**
	 * Empty: the address is always derived from the selection.
	 */
	public void setComputerAddress(String computerAddress) {
	}

	/**
	 * Collects the FQDN of every selected PM in list order, through getPms like
	 * getComputerAddress.
	 */
	public ArrayList getSelectedMachines() {
		List selectedPMIdList = Util.parseIds(this.selectedPMIds);
		ArrayList ids = new ArrayList();
		ArrayList displayedPms = this.getPms();
		for (int i=0; i<displayedPms.size(); i++) {
			PMWrapper p = (PMWrapper)displayedPms.get(i);
			String id = p.getId();
			if (selectedPMIdList.contains(id))
				ids.add(p.getFqdn());
		}		
		return ids;
	}
	
	/**
	 * Same walk as getSelectedMachines but keeps the wrappers themselves.
	 */
	public ArrayList getSelectedPMs() {
		List selectedPMIdList = Util.parseIds(this.selectedPMIds);
		ArrayList selectedPMs = new ArrayList();
		ArrayList displayedPms = this.getPms();
		for (int i=0; i<displayedPms.size(); i++) {
			PMWrapper p = (PMWrapper)displayedPms.get(i);
			String id = p.getId();
			if (selectedPMIdList.contains(id))
				selectedPMs.add(p);
		}		
		return selectedPMs;
	}
	
	public String getSearchString() {
		return searchString;
	}
	
	public void setSearchString(String search) {
		searchString = search;
	}
	
	/**
	 * Search becomes "" rather than null, and "" is contained in every string, so a later filter
	 * keeps every PM whose checked field is set.
	 */
	public void clear() {
		this.searchString = "";
		this.pmIdToAddRemove = null;
		this.selectedPMIds = null;

	}
	

	/**
	 * Dropping the selection keeps ids picked from the old list from matching rows of the filtered
	 * one.
	 */
	public void go() {
		this.filterRequested = true;
		this.pmIdToAddRemove = null;
		this.selectedPMIds = null;
	}
	
	/**
	 * Each constructor sets at most one bean, so the order only matters for which bean supplies
	 * the context; null after the no-argument constructor.
	 */
	private VDIContext resolveContext() {
		if (desktopBean != null)
			return desktopBean.getContext();
		if (desktopDetailBean != null)
			return desktopDetailBean.getContext();
		return null;
	}

	/**
	 * Takes the first non-null of the stored id, the DesktopBean's selected id and the detail
	 * bean's desktop id, and stores it, so getPMsByPool and getTSsByPool, which read the field
	 * directly, see it only after this or the setter has run.
	 */
	public String getSelectedDesktopId() {
		selectedDesktopId = this.selectedDesktopId != null ? this.selectedDesktopId :
							this.desktopBean != null ? this.desktopBean.getSelectedId() :
							this.desktopDetailBean != null ? this.desktopDetailBean.getSelectedDesktopId() : null;
		
		return selectedDesktopId;
	}
	
	public void setSelectedDesktopId(String desktopId) {
		this.selectedDesktopId = desktopId;
	}
	
	/**
	 * Null means no bean, which getPms treats as nothing to list.
	 */
	private Boolean isTerminalServer() {
		if (desktopBean != null)			
			return new Boolean(desktopBean.getIsTerminalServer());
		if (desktopDetailBean != null)
			return new Boolean(desktopDetailBean.isTerminalService());
		return null;
	}
	
	/**
	 * Reloads whenever the cache is null or empty, so an empty result from the server is fetched
	 * again on every call. Errors go to the fault handler and leave the list empty or partly
	 * filled. With a pending filter it returns a new filtered list and clears the flag, so the
	 * next call returns the full cache.
	 */
	public ArrayList getPms() {
		if (pmWrappers == null || pmWrappers.size() == 0) {
			pmWrappers = new ArrayList();
			
			try {
				DesktopManager desktopManager = DesktopManager.getInstance();
				VDIContext vdiContext = resolveContext();
				
				Boolean isTerminal = isTerminalServer();
				if (isTerminal == null)
					return pmWrappers;

				List pms = isTerminal ? desktopManager.getAllServerPms(vdiContext,true)
										  : desktopManager.getAllDesktopPms(vdiContext,true);
				
				for(int i=0; i < pms.size(); i++) {
					pmWrappers.add(new PMWrapper((PM) pms.get(i)));
				}					
				
			} catch (ADAMServerException adame) {
				logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", adame.getErrorCode()), adame);
				faultHandler.userError(Util.getADAMServerExceptionMessage(adame));
			} catch (Exception f) {
				logger.error("Getting PM error", f);
				faultHandler.userError(Util.getString("GettingPMError"));
			}
		}
		
		if (filterRequested) {
			filteredPms = getPmsAfterFilter();					
			filterRequested = false;
			return filteredPms;
		} else {
			return pmWrappers;
		}
		
	}
	
	/**
	 * Same as getPms but loads through the Unfiltered DesktopManager calls; both share pmWrappers,
	 * so whichever method loads first fills the cache the other one returns.
	 */
	public ArrayList getPmsUnfiltered() {
		if (pmWrappers == null || pmWrappers.size() == 0) {
			pmWrappers = new ArrayList();
			
			try {
				DesktopManager desktopManager = DesktopManager.getInstance();
				VDIContext vdiContext = resolveContext();
				
				Boolean isTerminal = isTerminalServer();
				if (isTerminal == null)
					return pmWrappers;

				List pms = isTerminal ? desktopManager.getAllServerPmsUnfiltered(vdiContext,true) 
										  : desktopManager.getAllDesktopPmsUnfiltered(vdiContext,true);
				
				for(int i=0; i < pms.size(); i++) {
					pmWrappers.add(new PMWrapper((PM) pms.get(i)));
				}					
				
			} catch (ADAMServerException adame) {
				logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", adame.getErrorCode()), adame);
				faultHandler.userError(Util.getADAMServerExceptionMessage(adame));
			} catch (Exception f) {
				logger.error("Getting PM error", f);
				faultHandler.userError(Util.getString("GettingPMError"));
			}
		}
		
		if (filterRequested) {
			filteredPms = getPmsAfterFilter();					
			filterRequested = false;
			return filteredPms;
		} else {
			return pmWrappers;
		}
		
	}
		
	/**
	 * Keeps a PM when any enabled field contains the search string, ignoring case, so the checks
	 * are ORed; with no field enabled the result is empty. One pass runs per field and contains()
	 * stops duplicates, so results are grouped by the field that matched first. Example: search
	 * "WIN" with filterPMAddress set keeps a PM whose FQDN is "win-01.corp". Needs pmWrappers
	 * loaded first.
	 */
	public ArrayList getPmsAfterFilter() {
		ArrayList filterPMWrapper = new ArrayList();
		boolean condition = false;
		if (this.filterPMAddress) {			
			for (int i=0; i < pmWrappers.size(); i++) {
				condition = ((PMWrapper)pmWrappers.get(i)).getFqdn().toLowerCase().contains(searchString.toLowerCase());
				if (condition) filterPMWrapper.add(pmWrappers.get(i));
			}
		} 
		
		if (this.filterPMDesc) {
			for (int i=0; i < pmWrappers.size(); i++) {
				condition = ((PMWrapper)pmWrappers.get(i)).getDescription().toLowerCase().contains(searchString.toLowerCase());
				if (condition && !filterPMWrapper.contains(pmWrappers.get(i))) filterPMWrapper.add(pmWrappers.get(i));
			}
		}
		
		if (this.filterPMType) {
			for (int i=0; i < pmWrappers.size(); i++) {
				condition = ((PMWrapper)pmWrappers.get(i)).getOs().toLowerCase().contains(searchString.toLowerCase());
				if (condition && !filterPMWrapper.contains(pmWrappers.get(i))) filterPMWrapper.add(pmWrappers.get(i));
			}
		}
		
		if (this.filterPMState) {
			for (int i=0; i < pmWrappers.size(); i++) {
				condition = ((PMWrapper)pmWrappers.get(i)).getState().toLowerCase().contains(searchString.toLowerCase());
				if (condition && !filterPMWrapper.contains(pmWrappers.get(i))) filterPMWrapper.add(pmWrappers.get(i));
			}
		}
		
		return filterPMWrapper;
	}
	

	/**
	 * Loads the selection lazily, only while it is null and the DesktopBean is editing or a detail
	 * bean is present. It finds the desktop's pool and joins that pool's PM ids via populateData.
	 * ADAM errors go to Util.handleADAMServerException; other errors become a FlexRemoteException.
	 */
	public String getSelectedPMId () {
		if (this.selectedPMIds == null && 
			(this.desktopBean != null ? this.desktopBean.isEditing() : this.desktopDetailBean != null)) {
			try {
				DesktopManager desktopManager = DesktopManager.getInstance();
				VDIContext vdiContext = resolveContext();
				
				String desktopId = this.getSelectedDesktopId();
				if (desktopId == null)
					return null;

				DesktopPool desktopPool = desktopManager.getDesktopPoolByDesktop(vdiContext, desktopId);
				populateData(desktopPool);
			} catch (ADAMServerException adame) {
				logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", adame.getErrorCode()), adame);
				Util.handleADAMServerException(adame);
			} catch (Exception f) {
				logger.error("Getting PM error", f);
				throw new FlexRemoteException(Util.getString("GettingPMError"));
			}
		}
		
		return selectedPMIds;
	}

	public void setSelectedPMId(String pmId) {
		this.selectedPMIds = pmId;
	}

	public void setFilterPMAddress(boolean filterPMAddress) {
		this.filterPMAddress = filterPMAddress;
	}

	public boolean isFilterPMAddress() {
		return filterPMAddress;
	}

	/**
	 * @return Returns the filterUser.
	 */
	public boolean isFilterUser() {
		return filterUser;
	}
	/**
	 * @param filterUser The filterUser to set.
	 */
	public void setFilterUser(boolean filterUser) {
		this.filterUser = filterUser;
	}
	
	public void setFilterPMType(boolean filterPMType) {
		this.filterPMType = filterPMType;
	}

	public boolean isFilterPMType() {
		return filterPMType;
	}
	
	/**
	 * @return Returns the filterSessionNum.
	 */
	public boolean isFilterSessionNum() {
		return filterSessionNum;
	}
	/**
	 * @param filterSessionNum The filterSessionNum to set.
	 */
	public void setFilterSessionNum(boolean filterSessionNum) {
		this.filterSessionNum = filterSessionNum;
	}
		
	public void setFilterPMDesc(boolean filterPMDesc) {
		this.filterPMDesc = filterPMDesc;
	}

	public boolean isFilterPMDesc() {
		return filterPMDesc;
	}
	
	public void setFilterPMState(boolean filterPMState) {
		this.filterPMState = filterPMState;
	}

	public boolean isFilterPMState() {
		return filterPMState;
	}
	
	
	/**
	 * Zero when the pool lookup returns null.
	 */
	public int getPmCount(DesktopPool pool) {
		List pmList = getPmList (pool);
		if  (pmList == null)
			return 0;
		else
			return pmList.size();
	}
	
	public List getPmList(DesktopPool pool) {
		DesktopManager desktopManager = DesktopManager.getInstance();
		VDIContext vdiContext = resolveContext();
		return desktopManager.getPMsByPool(vdiContext, pool.getId());
	}
	
	/**
	 * Joins non-null ids with commas, e.g. ids a, null, b give "a,b". An empty pool gives "", not
	 * null, so getSelectedPMId does not reload it.
	 */
	public void populateData(DesktopPool desktopPool) {
		
		List pmList = getPmList(desktopPool);
		
		String pmIds = "";
		PM pm = null;
		for (int i=0; i<pmList.size(); i++) {
			pm = (PM)pmList.get(i);
			String id = pm.getId();
			if(id != null)
				pmIds += id + ",";
		}
		
		//Strip the last comma
		if(pmIds.length() != 0)
			pmIds = pmIds.substring(0, pmIds.length()-1);

		this.selectedPMIds = pmIds;
		
	}
		
	/**
	 * Always false.
	 */
	public boolean isPmHasSession() {
		return false;
	}



	public String getSessionChoice() {
		return sessionChoice;
	}



	public void setSessionChoice(String sessionChoice) {
		this.sessionChoice = sessionChoice;
	}



	public String getPmIdToAddRemove() {
		return pmIdToAddRemove;
	}



	public void setPmIdToAddRemove(String pmIdToAddRemove) {
		this.pmIdToAddRemove = pmIdToAddRemove;
	}
	
	/**
	 * Needs the detail bean, since it is read without a null check.
	 */
	public void changePmDesktopsource() {
		  
		 
		 try {
			DesktopManager desktopManager = DesktopManager.getInstance();
			boolean killSession = "Kill"
									.equals(this.sessionChoice);
			
			// Individual-unmanaged desktops take a single source, so only the first parsed id is
			// passed.
			if (desktopDetailBean.isIndividualUnmanaged()) {
				// id will be pmId
				List pmIds = Util.parseIds(this.pmIdToAddRemove);
				desktopManager.changeIndividualUnmanagedSource(resolveContext(),
						this.getSelectedDesktopId(), (String) pmIds.get(0),
						killSession);

				pmWrappers = null;
				pmIdToAddRemove = null;

			} else if (desktopDetailBean.isManualUnmanaged()
					|| desktopDetailBean.isTerminalService()) {
				List pmIds = Util
						.parseIds(this.pmIdToAddRemove);

				// Manual-unmanaged and terminal-service desktops delete each listed machine in
				// turn; clearing the cache makes the next getPms reload the changed list.
				for(Iterator i = pmIds.iterator(); i.hasNext(); )
				{
					String pmId = (String) i.next();
					desktopManager.deleteUnmanagedMachine(resolveContext(), pmId,
							killSession);

					pmWrappers = null;
					this.pmIdToAddRemove = null;
				}

			}
		} catch (ADAMServerException adame) {
			logger.error(Util.getNonLocalizedString("ErrorChangeDesktopSource"),
					adame);
			Util.handleADAMServerException(adame);

		} catch (Exception f) {
			logger.error(Util.getNonLocalizedString("ErrorChangeDesktopSource"),
					f);
			throw new FlexRemoteException(Util
					.getString("ErrorChangeDesktopSource"));
		}
	}

	/**
	 * Appends every parsed id to the selected desktop and clears the PM cache; unlike
	 * changePmDesktopsource, non-ADAM errors go to the fault handler instead of being thrown.
	 */
	public void addPmSource() {
		
		try {
			DesktopManager desktopManager = DesktopManager.getInstance();
			ArrayList pmIds = Util
					.parseIds(this.pmIdToAddRemove);
			desktopManager.appendUnmanagedMachines(resolveContext(), this.getSelectedDesktopId(), pmIds);
			pmWrappers = null;
			
		} catch (ADAMServerException adame) {
			logger.error(Util.getNonLocalizedString("ErrorChangeDesktopSource"), adame);
			Util.handleADAMServerException(adame);

		} catch (Exception f) {
			logger.error(Util.getNonLocalizedString("ErrorChangeDesktopSource"), f);
			faultHandler.userError(Util.getString("ErrorChangeDesktopSource"));
		}
	}
	
	/**
	 * Returns wrappers of the Assigned PM sessions in the selected desktop's pool, or null when
	 * the desktop id, the pool or the session list is null.
	 */
	public List getPMsByPool() {
		VDIContext context = resolveContext();
		if (selectedDesktopId == null )
			return null;
		try {
			DesktopManager instance = DesktopManager.getInstance();
			DesktopPool desktopPool = instance.getDesktopPoolByDesktop(context,
					selectedDesktopId);
			if (desktopPool == null)
				return null;
			List pmList = instance.getPMSessions(context, desktopPool.getId(),
					PMSessionCursorResultFilter.Assignment.Assigned);
			if (pmList == null)
				return null;
			List result = new ArrayList();
			for (int i = 0; i < pmList.size(); i++) {
				PMSession session = (PMSession) pmList.get(i);
				result.add(new PMSessionWrapper(session));
			}
			return result;
		} catch (ADAMServerException e) {
			logger.error(Util.getNonLocalizedString("ErrorGettingVMInfoFromADAM"),e);
			throw new FlexRemoteException(Util.getString("ErrorGettingVMInfoFromADAM"));
		} catch (SessionReportingException e) {
			logger.error(Util.getNonLocalizedString("ErrorGettingVMSessionInfo"), e);
			throw new FlexRemoteException(Util.getString("ErrorGettingVMSessionInfo"));
		} 
	}
	
	/**
	 * With no desktop id, or no pool found for it, the pool id stays null and is passed to
	 * getWTSSessions as is.
	 */
	public List getTSsByPool() {
		try {
			DesktopManager instance = DesktopManager.getInstance();
			String poolId = null;
			
			if( selectedDesktopId != null && selectedDesktopId.trim().length() != 0){
				DesktopPool desktopPool = instance.getDesktopPoolByDesktop(resolveContext(), selectedDesktopId);
				if ( desktopPool != null)
					poolId = desktopPool.getId();
			}

			List pmList = instance.getWTSSessions(resolveContext(), poolId,
					WTSSessionCursorResultFilter.Assignment.Assigned);
			if (pmList == null)
				return null;
			List result = new ArrayList();
			int pmListSize = pmList == null ? 0 : pmList.size();
			for (int i = 0; i < pmListSize; i++) {
				WTSSession session = (WTSSession) pmList.get(i);
				WTSSessionWrapper wtsw = new WTSSessionWrapper(session);
				// Sessions with a pool id get the id of that pool's desktop; the others keep the
				// wrapper's default.
				if(session.getPoolID() != null)
					wtsw.setDesktopID(instance.getDesktopByPool(resolveContext(), session.getPoolID()).getId());
				result.add(wtsw);
			}
			return result;
		} catch (SessionReportingException e) {
			logger.error(Util.getNonLocalizedString("ErrorGettingVMSessionInfo"), e);
			throw new FlexRemoteException(Util.getString("ErrorGettingVMSessionInfo"));
		} catch (ADAMServerException e) {
			logger.error(Util.getNonLocalizedString("ErrorGettingVMInfoFromADAM") , e);
			throw new FlexRemoteException(Util.getString("ErrorGettingVMInfoFromADAM"));
		} 
	}
	
}
