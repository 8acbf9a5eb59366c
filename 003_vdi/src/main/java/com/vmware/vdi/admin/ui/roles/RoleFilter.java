/*
 * Drops the two endpoint administrator roles from a role list by comparing each role's id against
 * fixed names. instance builds a new filter on every call.
 */
package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.admin.be.roles.AdminRole;

import java.util.ArrayList;
import java.util.List;

public class RoleFilter {

    
    
    private List excludedRoleNames = new ArrayList(2);

    
    
    private RoleFilter(){
        this.excludedRoleNames.add("Endpoint Console Administrators");
        this.excludedRoleNames.add("Endpoint Registration Administrators");
    }
    
    public static final RoleFilter instance(){
        return new RoleFilter();
    }
    
    
    public List doFilter( List roles ){
        if (roles == null){
            return null;
        }
        
        List<AdminRole> matches = new ArrayList<AdminRole>();
        for ( int i = 0; (i < roles.size()); i++ ){
            AdminRole candidate = (AdminRole) roles.get(i);
            // Exact, case-sensitive match on getId, so a role whose id differs only in case or
            // spacing is kept. Null input yields null, and order is preserved.
            if ( ! this.excludedRoleNames.contains(candidate.getId()) ){
                matches.add(candidate);
            }
        }

        return matches;

    }
    
}
