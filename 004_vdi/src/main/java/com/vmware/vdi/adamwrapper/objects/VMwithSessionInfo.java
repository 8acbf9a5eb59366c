/*
 * Wraps one VM together with its optional session and pool, plus maintenance and deletion flags,
 * datastore names and a desktop ID, to supply the values shown for one desktop row. Getters prefer
 * live session data and fall back to the VM record, while the svi image strings are built from the
 * VM's parent VM and snapshot paths. The two flags are fixed when the object is built, whereas the
 * datastores and desktop ID are filled in later through setters. Most getters call through vm
 * without a null check, so a VM has to be supplied at construction.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class VMwithSessionInfo {
    private Session session = null;
    private VM vm = null;
    private DesktopPool pool = null;
    private String sviOSDatastore = null;
    private String sviUserDatastore = null;
    private String desktopID = null;
    /**
     * Only the constructor sets beingMaintained and deleting.
     */
    private boolean beingMaintained=false;
    private boolean deleting=false;

    public VMwithSessionInfo(VM vm, Session session, DesktopPool pool,boolean beingMaintained,boolean deleting){
        this.vm=vm;
        this.session=session;
        this.pool=pool;
        this.beingMaintained=beingMaintained;
        this.deleting=deleting;
    }

    public String getName(){
    	return vm.getDisplayName();
    }

    public String getId(){
        return vm.getId();
    }
    
    public String getIp(){
    	return vm.getIpHostNumber();
    }  
    
    /**
     * The session's user takes priority. Without a session, only a persistent pool reports the
     * VM's assigned user; otherwise the result is null, for example for a non-persistent pool with
     * no session.
     */
    public String getCurrentUser(){
    	if (session != null)
    		return session.getUsername();
    	
    	if(pool!=null&&pool.isPersistentPool()){
    		return vm.getUser();
    	}
    	
        return null;
    }
    
    /**
     * Falls back to the VM's IP host number when there is no session, and returns null when
     * neither a session nor a VM is present.
     */
    public String getVmDNS(){
    	if (session!=null){
    		return session.getVmDNS();
    	}
    	
    	if (vm!=null){
    		return vm.getIpHostNumber();
    	}
    	
    	return null;
    	
    }
    
    public SVIConstants.SviOperation getTask(){
    	return vm.getSviPendingOperation();
    }
    
    /**
     * Shows "None" in place of a null task so the value is always printable.
     */
    public String getTaskString(){
    	String spo = "None";
		if(this.getTask() != null)
		{	
		    spo = this.getTask().toString();
		}
		return spo;
    }

   public String getPoolID(){
		if (pool!=null){
			return pool.getId();
		}else{
			return null;
		}    	   
    }
    
    /**
     * Joins name, DNS, user and pool id, each through its getter so the same fallbacks apply; a
     * missing pool prints "null".
     */
    public String toString(){
		StringBuffer b = new StringBuffer();
		b.append("VM  :"+getName()+"---");
		b.append("DNS  :"+getVmDNS()+"---");
		b.append("User  :"+getCurrentUser()+"---");
		b.append("Pool :"+getPoolID()+"---");
		return b.toString();
	}

	public VM getVM() {
		return vm;
	}

    public DesktopPool getPool() {
        return pool;
    }

    public String getSviOSDatastore() {
        return sviOSDatastore;
    }


    /**
     * The datastore fields are not set by the constructor and stay null until these setters run.
     */
    public void setSviOSDatastore(String sviOSDatastore) {
        this.sviOSDatastore = sviOSDatastore;
    }


    public String getSviUserDatastore() {
        return sviUserDatastore;
    }


    public void setSviUserDatastore(String sviUserDatastore) {
        this.sviUserDatastore = sviUserDatastore;
    }


    /**
     * Keeps only the text after the last "/" in each path and then unescapes both parts. For
     * example, "/dc/vm/gold" and "/base/snap2" give the unescaped forms of "gold" and "snap2"
     * joined by " - ". If either path is null the result is null.
     */
    public String getSviBaseImage() {
        String parentVmname = vm.getSviParentVMPath();
        String snapshotname = vm.getSviSnapshotPath();

        if (parentVmname == null || snapshotname == null)
            return null;

        if (parentVmname.contains("/")) {
            parentVmname = parentVmname.substring(parentVmname.lastIndexOf("/")+1);
        }
        if (snapshotname.contains("/")) {
            snapshotname = snapshotname.substring(snapshotname.lastIndexOf("/")+1);
        }
        return Utility.unescapeVCEntityName(parentVmname) + " - " +
                Utility.unescapeVCEntityName(snapshotname);
    }

    /**
     * Uses the same pair as getSviBaseImage but keeps the full paths, which the VM's display-path
     * getters have already unescaped.
     */
    public String getSviBaseImageFullPath() {
        String parentVmname = vm.getSviParentVMDisplayPath();
        String snapshotname = vm.getSviSnapshotDisplayPath();

        if (parentVmname == null || snapshotname == null)
            return null;

        return parentVmname + " - " + snapshotname;
    }

    /**
     * Returns an empty string when no pending deployment group is set, but null when a group is
     * set and the pending VM or snapshot is missing. Otherwise it trims each to its last segment
     * and joins them with " - ".
     */
    public String getSviPendingImage() {
    	if (vm.getSviPendingDeploymentGroup()==null) {
    		return "";
    	}
    	
        String parentVmname = vm.getSviPendingVM();
        String snapshotname = vm.getSviPendingSnapshotPath();

        if (parentVmname == null || snapshotname == null)
            return null;

        if (parentVmname.contains("/")) {
            parentVmname = parentVmname.substring(parentVmname.lastIndexOf("/")+1);
        }
        if (snapshotname.contains("/")) {
            snapshotname = snapshotname.substring(snapshotname.lastIndexOf("/")+1);
        }
        return parentVmname + " - " + snapshotname;
    }

    public Date getLastResyncTime() {
    	return vm.getSviLastRefresh();
    }


    /**
     * Gives the same empty-string and null outcomes as getSviPendingImage, but joins the full
     * pending paths as stored.
     */
    public String getSviPendingImageFullPath() {
    	if (vm.getSviPendingDeploymentGroup()==null) {
    		return "";
    	}
    	
        String parentVmname = vm.getSviPendingVM();
        String snapshotname = vm.getSviPendingSnapshotPath();

        if (parentVmname == null || snapshotname == null)
            return null;
        
        return parentVmname + " - " + snapshotname;
    }


    /**
     * Orders by display name and then by current user, so rows for the same VM name sort by who is
     * using them; null users go through the same Utility.compare call.
     */
    private static class NameComparator implements Comparator<VMwithSessionInfo> {   
	    public int compare(VMwithSessionInfo vm1, VMwithSessionInfo vm2) {
	        int cmp = Utility.compare(vm1.getName(), vm2.getName(), true);
	        if (cmp != 0) {
	        	
	            return cmp;
	        }
	        
	        cmp = Utility.compare(vm1.getCurrentUser(), vm2.getCurrentUser(), true);
	        return cmp;
	    }
	}
	
	public static NameComparator NAME_COMPARATOR = new NameComparator();
	
    public void setDesktopID(String desktopID) {
        this.desktopID = desktopID;
    }

	public String getDesktopID()
	{
		return this.desktopID;
	}
	
	public String getOfflineState() {
	    return vm.getOfflineState();
	}
	
	public Session getSession() {
		return session;
	}

	public String getStateDetails(Locale locale) {
		return vm.getStateDetails(locale);
	}

	@SuppressWarnings("unused")
    public void setBeingMaintained(boolean beingMaintained) {
        // intentionally no-op
    }

	public boolean isBeingMaintained() {
		return beingMaintained;
	}


	@SuppressWarnings("unused")
    public void setDeleting(boolean deleting) {
        // intentionally no-op
    }


    public boolean isDeleting() {
        return deleting;
    }

}
