/*
 * Holds a description of one domain: its name, DNS name, health state, trust type, reachability
 * and an NT4 flag. All of these are set only by the constructor, since the class has no setters.
 * toPropertyBag renders them using the orchestrator PropertyBag type, not the mfwj type the
 * monitors use.
 */
package com.vmware.vdi.coreadmin.monitor;

import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;

public class DomainInfo {

    public enum DomainState {
        OK("OK"), 
        ERROR("ERROR"), 
        UNKNOWN("UNKNOWN");

        private String value;

        private DomainState(String value) {
            this.value = value;
        }
    };
    
    public enum DomainTrust {
        PRIMARYDOMAIN("PRIMARYDOMAIN"),  
        FROMBROKER("FROMBROKER"), 
        TOBROKER("TOBROKER"), 
        TWOWAY("TWOWAY"),
        TWOWAYFOREST("TWOWAY_FOREST"), 
        MANUAL("MANUAL"), 
        UNKNOWN("UNKNOWN");
        
        private String value;

        private DomainTrust(String value) {
            this.value = value;
        }
    };
    
    public enum Contactable {
        UNCONTACTABLE("UNCONTACTABLE"), 
        FULLYACCESSIBLE("FULLYACCESSIBLE"),
        CANNOTBIND("CANNOTBIND") ,
        UNKNOWN("UNKNOWN");
        
        private String value;

        private Contactable(String value) {
            this.value = value;
        }
    };

    
    private String domainName; // name
    private String dns;
    private boolean nt4; 
    private DomainState state; // health
    private DomainTrust trustType;
    private Contactable contactable;
    
    public String getDomainName() {
        return domainName;
    }



    public String getDns() {
        return dns;
    }



    public DomainState getState() {
        return state;
    }



    public DomainTrust getTrustType() {
        return trustType;
    }



    public Contactable getContactable() {
        return contactable;
    }



    public boolean isNT4() {
        return nt4;
    }



    /**
     * state, trustType and contactable must be non-null, because toString is called on each.
     */
    public PropertyBag toPropertyBag() {
        PropertyBag bag = new PropertyBag();
        bag.add("domainName", domainName);
        bag.add("dns", dns);
        bag.add("state", state.toString());
        // toPropertyBag calls toString(), which for these enums gives the constant name, so
        // TWOWAYFOREST comes out as "TWOWAYFOREST", not the string stored in the enum.
        bag.add("trusttype", trustType.toString());
        bag.add("contactable", contactable.toString());
        bag.addBool("isNT4", nt4);
        
        return bag;
    }



    /**
     * Stores the arguments as given, with no checks, so null enum values only fail later in
     * toPropertyBag.
     */
    public DomainInfo(String domainName, String dns, DomainState state,
            DomainTrust trustType, Contactable contactable, boolean nt4) {
        super();
        this.domainName = domainName;
        this.dns = dns;
        this.state = state;
        this.trustType = trustType;
        this.contactable = contactable;
        this.nt4 = nt4;
    }
}
