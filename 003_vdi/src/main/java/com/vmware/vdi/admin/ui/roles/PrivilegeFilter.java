/*
 * Removes a fixed set of THINAPP and CVP privileges from lists and sets of AdminPrivilege values
 * before they reach the role screens. Each call to instance builds a fresh filter, whose private
 * constructor fills the excluded list. Both doFilter overloads apply the same membership test, one
 * to a List and one to a Set.
 */
package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.admin.be.roles.AdminPrivilege;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A privilege filter
 */

public class PrivilegeFilter 
{   
    /**
     * Holds the nine excluded privileges; contains compares by equals with a linear scan.
     */
    private List excludedPrivileges = new ArrayList();
    
    private PrivilegeFilter()
    {  
        excludedPrivileges.add(AdminPrivilege.THINAPP_ENTITLE);
        excludedPrivileges.add(AdminPrivilege.THINAPP_MANAGEMENT);
        excludedPrivileges.add(AdminPrivilege.THINAPP_VIEW);
        
        excludedPrivileges.add(AdminPrivilege.CVP_INTERACTIVE);
        excludedPrivileges.add(AdminPrivilege.CVP_MANAGEMENT);
        excludedPrivileges.add(AdminPrivilege.CVP_OWNERSHIP);
        excludedPrivileges.add(AdminPrivilege.CVP_VIEW);
        
        excludedPrivileges.add(AdminPrivilege.GLOBAL_CVP_PUBLICATION);
        excludedPrivileges.add(AdminPrivilege.GLOBAL_CVP_REGISTER);
    }
    
    
    public static final PrivilegeFilter instance(){
        // No instance is cached, so each call allocates a new filter and rebuilds the excluded
        // list.
        return new PrivilegeFilter();
    }
    
    
    /**
     * Filter a List of {@link AdminPrivilege} privileges
     * @param privileges List of privileges to be filtered
     * @return filtered list of privileges
     */
    public List doFilter( List privileges ){
        if (privileges == null){
            return null;
        }
        
        List<AdminPrivilege> matches = new ArrayList<AdminPrivilege>();
        // Keeps input order and any duplicates. Each element is cast to AdminPrivilege, so a list
        // holding another type throws ClassCastException.
        for ( int i = 0; (i < privileges.size()); i++ ){
            AdminPrivilege candidate = (AdminPrivilege) privileges.get(i);
            if ( ! this.excludedPrivileges.contains(candidate) ){
                matches.add(candidate);
            }
        }

        return matches;
    }
    
    /**
     * Filter a Set of {@link AdminPrivilege} privileges
     * @param sourceSet Set of privileges to be filtered
     * @return filtered set of privileges
     */
    public Set doFilter( Set sourceSet ){
        if (sourceSet == null){
            return null;
        }
        
        // Results go into a HashSet, so the iteration order of the source set is not kept.
        Set<AdminPrivilege> matches = new HashSet<AdminPrivilege>();
        Iterator<AdminPrivilege> iter = sourceSet.iterator();
        while( iter.hasNext() ){
            AdminPrivilege candidate = iter.next();
            if ( ! this.excludedPrivileges.contains(candidate) ){
                matches.add(candidate);
            }
        }

        return matches;
    }
}
