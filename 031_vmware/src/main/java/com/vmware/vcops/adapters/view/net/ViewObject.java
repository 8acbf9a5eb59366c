/*
 * Serializable node of the monitored topology, holding a string id, an ObjectType, string
 * properties and a Sample. ViewTopo sets the type when an object is added to it, and
 * getObjectTypeAsString turns that type into a fixed name string. The setters and the id
 * constructor ignore null, so id is at least an empty string and sample never becomes null.
 */
package com.vmware.vcops.adapters.view.net;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ViewObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum ObjectType {
        POD, VC, BROKER, POOL, DESKTOPVM, SESSION, USERDESKTOP, VIEWCLIENT, VIEWINFRASTRUCTURETIER, USERSESSIONSTIER,
        NETWORKTIER, STORAGETIER, VIEWCLIENTSTIER, VSPHEREINFRASTRUCTURETIER, POOLSTIER, NETWORK, CLIENTNETWORK,
        DISCONNECTEDSESSIONSTIER, DIAGNOSTICS, DESKTOPVMSTIER, VDIENVIRONMENT, SECURITYSERVER, VIEWBROKERCOLLECTOR,
        VIEWADAPTERCOLLECTOR, USERDESKTOPPROTOCOL
    }

    /**
     * Starts empty. Objects created without an id all share the key "" in ViewTopo's maps, so they
     * replace one another there.
     */
    private String id = "";
    private ObjectType objectType;
    private Map<String, String> properties = new HashMap<String, String>();
    /**
     * Starts as a fresh Sample, and putSample ignores null, so getSample never returns null.
     */
    private Sample sample = new Sample();

    public ViewObject() {
    }

    public ViewObject(String id) {
        if (id != null) {
            this.id = id;
        }
    }

    public String getId() {
        return this.id;
    }

    public void putId(String id) {
        if (id != null) {
            this.id = id;
        }
    }

    public ObjectType getObjectType() {
        return this.objectType;
    }

    /**
     * Ignores null, so once set the type can be changed but not cleared. ViewTopo's put methods
     * overwrite it.
     */
    public void putObjectType(ObjectType type) {
        if (type != null) {
            this.objectType = type;
        }
    }

    /**
     * Maps each enum constant to its name string, which often differs from the constant, e.g.
     * BROKER gives "ViewServer" and DESKTOPVM gives "VirtualMachine". Returns null when no type
     * has been set. Every current constant has a case, but a constant added to ObjectType without
     * one would also fall through to null.
     */
    public String getObjectTypeAsString() {
        if (objectType != null) {
            switch (objectType) {
                case POD:
                    return "ViewPod";
                case VC:
                    return "ViewVC";
                case BROKER:
                    return "ViewServer";
                case POOL:
                    return "ViewPool";
                case DESKTOPVM:
                    return "VirtualMachine";
                case SESSION:
                    return "Session";
                case USERDESKTOP:
                    return "UserDesktop";
                case VIEWCLIENT:
                    return "ViewClient";
                case VIEWINFRASTRUCTURETIER:
                    return "ViewInfrastructureTier";
                case USERSESSIONSTIER:
                    return "UserSessionsTier";
                case NETWORKTIER:
                    return "NetworkTier";
                case STORAGETIER:
                    return "StorageTier";
                case VIEWCLIENTSTIER:
                    return "ViewClientsTier";
                case VSPHEREINFRASTRUCTURETIER:
                    return "vSphereInfrastructureTier";
                case DISCONNECTEDSESSIONSTIER:
                    return "DisconnectedSessionsTier";
                case POOLSTIER:
                    return "PoolsTier";
                case NETWORK:
                    return "ViewNetwork";
                case CLIENTNETWORK:
                    return "ViewClientNetwork";
                case DESKTOPVMSTIER:
                    return "DesktopVMsTier";
                case VDIENVIRONMENT:
                    return "VDIEnvironment";
                case SECURITYSERVER:
                    return "ViewSecurityServer";
                case VIEWBROKERCOLLECTOR:
                    return "ViewBrokerCollector";
                case VIEWADAPTERCOLLECTOR:
                    return "ViewAdapterCollector";
                case USERDESKTOPPROTOCOL:
                    return "UserDesktopProtocol";
            }
        }
        return null;
    }

    public String getProperty(String name) {
        return this.properties.get(name);
    }

    public void putProperty(String name, String value) {
        if ((name != null) && (value != null)) {
            this.properties.put(name, value);
        }
    }

    /**
     * Returns the live map, so entries written through it skip putProperty's null check.
     */
    public Map<String, String> getProperties() {
        return this.properties;
    }

    public Sample getSample() {
        return this.sample;
    }

    public void putSample(Sample sample) {
        if (sample != null) {
            this.sample = sample;
        }
    }

}
