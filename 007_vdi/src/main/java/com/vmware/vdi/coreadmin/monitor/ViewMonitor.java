/*
 * Single entry point that hands out monitors for each kind of monitored component. For each kind,
 * one method lists the known IDs by delegating to that monitor class's static lookup, and another
 * builds a monitor for a given ID. Monitors are not cached, so each call returns a new object. The
 * sole instance is created eagerly and is reached only through getViewMonitor, because the
 * constructor is private.
 */
package com.vmware.vdi.coreadmin.monitor;

import java.util.List;

import org.apache.log4j.Logger;

public class ViewMonitor {

    protected static final Logger log = Logger.getLogger(ViewMonitor.class);

    /**
     * Created when the class loads, so getViewMonitor never returns null and needs no locking.
     */
    private static ViewMonitor instance = new ViewMonitor();

    public static final int MAX_TRACKER_RETRIES = 10;

    public List<String> getDomainMonitorIdentities() {
        return DomainMonitor.getAllDomainMonitorIdentities();
    }

    public DomainMonitor getDomainMonitor(String domainNetbios) {
        // Builds a new monitor on every call; the ID is not checked against the identity list
        // here.
        return new DomainMonitor(domainNetbios);
    }

    public List<String> getCBMonitorIdentities() {
        return CBMonitor.getAllCBMonitorIdentities();
    }

    public CBMonitor getCBMonitor(String id) {
        return new CBMonitor(id);
    }

    public List<String> getSGMonitorIdentities() {
        return SGMonitor.getAllSGMonitorIdentities();
    }

    public SGMonitor getSGMonitor(String id) {
        return new SGMonitor(id);
    }

    public List<String> getComposerMonitorIdentities() {
        return ComposerMonitor.getAllComposerMonitorIdentities();
    }

    public ComposerMonitor getComposerMonitor(String id) {
        return new ComposerMonitor(id);
    }

    public List<String> getTSMonitorIdentities() {
        return TSMonitor.getAllTSMonitorIdentities();
    }

    public TSMonitor getTSMonitor(String id) {
        // Same pattern as the other factories: the ID is passed straight to the constructor.
        return new TSMonitor(id);
    }

    public List<String> getLDAPMonitorIdentities() {
        return LDAPMonitor.getAllLDAPMonitorIdentities();
    }

    public LDAPMonitor getLDAPMonitor(String id) {
        return new LDAPMonitor(id);
    }

    public List<String> getVCMonitorIdentities() {
        return VCMonitor.getAllVCMonitorIdentities();
    }

    public VCMonitor getVCMonitor(String id) {
        return new VCMonitor(id);
    }

    public List<String> getSAMLAuthenticatorMonitorIdentities() {
        return SAMLAuthenticatorMonitor.getAllSamlAuthIds();
    }

    public SAMLAuthenticatorMonitor getSAMLAuthenticatorMonitor(String id) {
        return new SAMLAuthenticatorMonitor(id);
    }

    public List<String> getDBMonitorIdentities() {
        return DBMonitor.getAllDBMonitorIdentities();
    }

    public DBMonitor getDBMonitor(String id) {
        return new DBMonitor(id);
    }

    /**
     * Unlike the other factories, this one is keyed by a pool ID.
     */
    public MissingApplicationsMonitor getApplicationMonitor(String poolId) {
        return new MissingApplicationsMonitor(poolId);
    }

    public List<String> getApplicationMonitorIdentities() {
        return MissingApplicationsMonitor.getAllApplicationMonitorIdentities();
    }

    public PodMonitor getPodMonitor(String podId) {
        return new PodMonitor(podId);
    }

    public List<String> getPodMonitorIdentities() {
        return PodMonitor.getAllPodMonitorIdentities();
    }

    /**
     * Always returns the same instance, created in the static field above.
     */
    public static ViewMonitor getViewMonitor() {
        return instance;
    }


    /**
     * Private, so the static instance stays the only one.
     */
    private ViewMonitor() {
    }
}
