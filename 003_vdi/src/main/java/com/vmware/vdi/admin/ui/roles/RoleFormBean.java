/*
 * Holds the id, description and privilege rows of a role form. makeDefault builds a starting form
 * listing every selectable privilege that PrivilegeFilter keeps, none of them selected. The
 * default VDIContext it opens is released whether the build succeeds or throws.
 */
package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.RoleManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class RoleFormBean implements Serializable {
    private static Logger logger = Logger.getLogger(RoleFormBean.class);

    private String id = null;
    private String description = null;
    /**
     * Replaced as a whole by setPrivilegeList, unlike RoleBean, which appends.
     */
    private List privilegeList = new ArrayList();



    public static RoleFormBean makeDefault(){
        VDIContext context = null;
        try {
            context = VDIContext.getDefaultContext();
            RoleManager roleManager = RoleManager.getInstance();            
            RoleFormBean bean = new RoleFormBean();

            List<PrivilegeWrapper> privileges = new ArrayList<PrivilegeWrapper>();
            List allPrivileges = roleManager.getAllPrevileges(context);
            allPrivileges = PrivilegeFilter.instance().doFilter(allPrivileges);
            for ( Iterator it = allPrivileges.iterator(); it.hasNext();){
                AdminPrivilege privilege = (AdminPrivilege) it.next();
                // Rows are created only for selectable privileges. Each wrapper starts unselected
                // and mutable, and the bean's id and description stay null.
                if ( privilege.isSelectable() ){
                    privileges.add(new PrivilegeWrapper(privilege));
                }
            }
            bean.setPrivilegeList(privileges);
            
            return bean;
            
        }
        catch (final ADAMConnectionFailedException e) {
            logger.error(e.getMessage(), e);
            // Connection failures are logged and rethrown so the caller sees them; the finally
            // block still releases the context.
            throw e;
        } finally {
            // The null check covers a failure inside getDefaultContext, when no context was
            // obtained.
            if ( context != null ){
                context.releaseVDIContext();
            }
        }        
    }

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
        this.description = description;
	}

    public List getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List privilegeList) {
        this.privilegeList = privilegeList;
    }


}
