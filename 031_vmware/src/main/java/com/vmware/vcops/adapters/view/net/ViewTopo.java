/*
 * Snapshot of the monitored topology carried by a ViewEvent: one diagnostics object, one pod, and
 * maps of VCs, brokers, pools, desktop VMs and sessions keyed by ViewObject id. Each put method
 * stamps the matching ObjectType onto the object it receives and then stores it, so the caller's
 * object is changed. Lookups and removals go by id alone.
 */
package com.vmware.vcops.adapters.view.net;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.vmware.vcops.adapters.view.net.ViewObject.ObjectType;

public class ViewTopo implements Serializable {
	private static final long serialVersionUID = 1L;

	private ViewObject diagnostics;
	private ViewObject pod;
	/**
	 * Keyed by getId at insertion time. Changing an object's id afterward leaves it stored under
	 * its old key.
	 */
	private Map<String, ViewObject> VCs = new HashMap<String, ViewObject>();
	private Map<String, ViewObject> brokers = new HashMap<String, ViewObject>();
	private Map<String, ViewObject> pools = new HashMap<String, ViewObject>();
	private Map<String, ViewObject> desktopVMs = new HashMap<String, ViewObject>();
	private Map<String, ViewObject> sessions = new HashMap<String, ViewObject>();

	public ViewObject getDiagnostics() {
		return this.diagnostics;
	}

	public void putDiagnostics(ViewObject obj) {
		if (obj != null) {
			obj.putObjectType(ObjectType.DIAGNOSTICS);
			this.diagnostics = obj;
		}
	}

	public ViewObject getPod() {
		return this.pod;
	}

	public void putPod(ViewObject pod) {
		if (pod != null) {
			pod.putObjectType(ObjectType.POD);
			this.pod = pod;
		}
	}

	public ViewObject getVC(String id) {
		return this.VCs.get(id);
	}

	/**
	 * A second VC with the same id replaces the first; null is ignored.
	 */
	public void putVC(ViewObject vc) {
		if (vc != null) {
			vc.putObjectType(ObjectType.VC);
			this.VCs.put(vc.getId(), vc);
		}
	}

	/**
	 * Requires a non-null argument, since getId is called on it. Removes whatever is stored under
	 * that id, even if it is a different instance.
	 */
	public void removeVC(ViewObject vc) {
		this.VCs.remove(vc.getId());
	}

	/**
	 * Returns the map's live values view in no set order; removing an element through it removes
	 * it from the topology.
	 */
	public Collection<ViewObject> getVCs() {
		return this.VCs.values();
	}

	public ViewObject getBroker(String id) {
		return this.brokers.get(id);
	}

	public void putBroker(ViewObject broker) {
		if (broker != null) {
			broker.putObjectType(ObjectType.BROKER);
			this.brokers.put(broker.getId(), broker);
		}
	}

	public void removeBroker(ViewObject broker) {
		this.brokers.remove(broker.getId());
	}

	public Collection<ViewObject> getBrokers() {
		return this.brokers.values();
	}

	public ViewObject getPool(String id) {
		return this.pools.get(id);
	}

	public void putPool(ViewObject pool) {
		if (pool != null) {
			pool.putObjectType(ObjectType.POOL);
			this.pools.put(pool.getId(), pool);
		}
	}
	
	public void removePool(ViewObject pool) {
		this.pools.remove(pool.getId());
	}

	public Collection<ViewObject> getPools() {
		return this.pools.values();
	}

	public ViewObject getDesktopVM(String id) {
		return this.desktopVMs.get(id);
	}

	public void putDesktopVM(ViewObject desktopVM) {
		if (desktopVM != null) {
			desktopVM.putObjectType(ObjectType.DESKTOPVM);
			this.desktopVMs.put(desktopVM.getId(), desktopVM);
		}
	}

	public void removeDesktopVM(ViewObject desktopVM) {
		this.desktopVMs.remove(desktopVM.getId());
	}

	public Collection<ViewObject> getDesktopVMs() {
		return this.desktopVMs.values();
	}

	/**
	 * Looks up the sessions map by id and returns null when the id is absent.
	 */
	public ViewObject getSessionVM(String id) {
		return this.sessions.get(id);
	}

	public void putSession(ViewObject session) {
		if (session != null) {
			session.putObjectType(ObjectType.SESSION);
			this.sessions.put(session.getId(), session);
		}
	}

	public void removeSession(ViewObject session) {
		this.sessions.remove(session.getId());
	}

	public Collection<ViewObject> getSessions() {
		return this.sessions.values();
	}
}
