/*
 * Holds an ordered list of transfer package ids, together with a chain id, a state and display
 * text. addTransferPackage appends one id when the package is published, setPackageChain replaces
 * the list with the ids of the given packages in order, and getPackageChain returns a copy of the
 * list.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * TransferPackage chain transport object.
 * 
 */

public class TransferPackageChain { 
    private String id;
    /**
     * Starts empty, but the public constructor replaces it with the caller's list by reference, so
     * later adds and replacements change that list too.
     */
    private List<String> packageChain = new ArrayList<String>();
    public enum PackageChainState { NOT_READY, READY, INVALID };
    /**
     * Stays null unless it is set through the constructor or setState.
     */
    private PackageChainState state = null;
    private String displayName;
    private String description;
    
    private TransferPackageChain() {}
    
    public TransferPackageChain(String id, List<String> chain, PackageChainState state) {
        this.id           = id;
        this.packageChain = chain;
        this.state        = state;
    }
    
    /**
     * Adds the id of the given package to the chain if it is published.
     * @param pkg
     */    
    public void addTransferPackage(TransferPackage pkg) {

        // only add if published
        if ((pkg != null) &&
            (pkg.getState() == TransferPackage.PackageState.PUBLISHED)) {
            // No duplicate check is made, so adding the same published package twice stores its id
            // twice.
            packageChain.add(pkg.getId());
        }
    }
    
    /**
     * Gets the value of the displayName property.
     * 
     */
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public void setDescription(String value) {
        this.description = value;
    }

    public List<String> getPackageChain() {

        // return a copy of the chain
        List<String> cpy = new ArrayList<String>(this.packageChain.size());
        
        // iteratively copy
        for (int i = 0; i < this.packageChain.size(); i++) {
            cpy.add(this.packageChain.get(i));
        }
        
        return cpy;
    }

    public void setPackageChain(List<TransferPackage> pkgs) 
    {
        if (pkgs != null) {
            // Removing the list's own elements from itself leaves it empty while keeping the same
            // list object.
            packageChain.removeAll(packageChain);
            
            // Unlike addTransferPackage, this loop does not check state, so packages in any state
            // are added, in the given order. A null list leaves the chain unchanged.
            for (int i = 0; i < pkgs.size(); i++) {
                TransferPackage pkg = pkgs.get(i);
                packageChain.add(pkg.getId());
            }
        }
    }
    
    public String getId() {
        return id;
    }

    public PackageChainState getState() {
        return this.state;
    }

    public void setState(PackageChainState state) {
        this.state = state;
    }
    
    public boolean getIsPackageChainStateUnusable() {
        // Only INVALID counts as unusable; NOT_READY and a null state do not.
        return (this.state == PackageChainState.INVALID);
    }
    
}
