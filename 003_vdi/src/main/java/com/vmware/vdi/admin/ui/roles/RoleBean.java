/*
 * Backs the role management screens: it lists roles, builds the privilege rows for the role named
 * by id, and removes or updates that role through RoleManager using the VDIContext from Util.
 * Callers set id before calling getPrivilegesByRole, removeRole or updateRolePrivileges.
 * updateRolePrivileges reads the selection state of the PrivilegeWrapper rows supplied earlier
 * through setPrivilegeList. Methods that catch ADAMServerException log it and report it to the
 * FaultHandler given at construction instead of throwing, so they return partial or empty results
 * on failure.
 */
package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.AdminRole;
import com.vmware.vdi.admin.be.roles.RoleManager;
import com.vmware.vdi.admin.ui.common.FaultHandler;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class RoleBean {
    private  static Logger logger = Logger.getLogger(RoleBean.class);
    
    /**
     * View privileges a built-in role may define directly. getPrivilegesByRole shows at most one
     * of them: the first, in this order, that the role defines.
     */
    private static final List builtInPrivileges  = Arrays.asList(
            new AdminPrivilege[]{
                    AdminPrivilege.ADMINISTRATOR_VIEW,
                    AdminPrivilege.LOCAL_ADMINISTRATOR_VIEW,
                    AdminPrivilege.INVENTORY_ADMINISTRATOR_VIEW,
                    AdminPrivilege.GLOBAL_CONFIG_VIEW});

    /**
     * Receives the user-facing error for every caught backend failure; if it is null, the catch
     * blocks throw NullPointerException.
     */
    private FaultHandler faultHandler = null;
    public RoleBean(FaultHandler faultHandler){
        this.faultHandler = faultHandler;
    }
    
    private String id = null;
    private String description = null;
    private String selectedPrivilegeIds = null;
    /**
     * Final and only ever appended to by setPrivilegeList, so it accumulates rows across calls.
     */
    private final List privilegeList = new ArrayList();
    private boolean editRole = false;
    
    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return Returns the id.
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id to set.
     */
    public void setId(String id) {
        this.id = id;
    }

    public List getRoles(){
        List rows = new ArrayList();
        try{
            List roles = RoleManager.getInstance().getAllRoles(Util.getVDIContext());
            // Roles whose id matches one of RoleFilter's excluded names are dropped before
            // wrapping.
            roles = RoleFilter.instance().doFilter(roles);
            for (Iterator iter = roles.iterator(); iter.hasNext();){
                AdminRole role = (AdminRole) iter.next();    
                rows.add(new RoleWrapper(role));
            }
            
            Collections.sort(rows, new RoleWrapperComparator(this));


        }catch (ADAMServerException e) {
            logger.error("Failed to retrieve role list", e);
            // After reporting the fault, the rows collected so far are returned; the list is empty
            // when getAllRoles itself threw.
            faultHandler.systemError(Util.getString("ErrorFetchingRoleList"), e);
        }
        return rows;    
    }

    public List getPrivilegesByRole() {
        List<PrivilegeWrapper> privileges = new ArrayList<PrivilegeWrapper>();
        try {
            RoleManager roleManager = RoleManager.getInstance();
            VDIContext context = Util.getVDIContext();
            List roles = roleManager.getAllRoles(context);

            // find the role with this id
            AdminRole role = null;
            // Linear search by id. When id is null or no role matches, role stays null and an
            // empty list is returned.
            for (Iterator it = roles.iterator(); it.hasNext();){
                AdminRole candidate = (AdminRole) it.next();
                if ( candidate.getId().equals(this.id)){
                    role = candidate;
                    break;
                }
            }
            
            if ( role != null ){
                // A custom role shows its defined privileges as editable
                if ( ! role.isBuiltInRole()){
                    // For a custom role, only its defined privileges are marked selected and every
                    // row is mutable. Rows keep the filtered backend order, with no sort.
                    List allPrivileges = roleManager.getAllPrevileges(context);
                    allPrivileges = PrivilegeFilter.instance().doFilter(allPrivileges);
                    Set effectivePrivileges = role.getDefinedPrivileges();
                    
                    // get selected privileges
                    for (Iterator iter = allPrivileges.iterator(); iter.hasNext();){
                        AdminPrivilege privilege = (AdminPrivilege) iter.next();
                        // Non-selectable privileges get no row, so they cannot be assigned from
                        // this screen.
                        if ( privilege.isSelectable() == false){
                            continue;
                        }
                        PrivilegeWrapper wrapper = new PrivilegeWrapper(privilege);
                        if (effectivePrivileges.contains(privilege)){
                            wrapper.setSelected(Boolean.TRUE);    
                        }
                        wrapper.setMutable(Boolean.TRUE);
                        // Add the privilege to the resulting list
                        privileges.add(wrapper);
                    }
                } else {
                    // return list of all privileges
                    // set as selected only if it is included in the effectivePrivileges list
                    // mutable false for all
                    List allPrivileges = roleManager.getAllPrevileges(context);
                    allPrivileges = PrivilegeFilter.instance().doFilter(allPrivileges);
                    // For a built-in role, rows are marked from its effective privileges, which
                    // can include privileges it does not define itself, and every row is
                    // read-only.
                    Set effectivePrivileges = role.getEffectivePrivileges();
                    
                    // get selected privileges
                    for (Iterator iter = allPrivileges.iterator(); iter.hasNext();){
                        AdminPrivilege privilege = (AdminPrivilege) iter.next();
                        if ( privilege.isSelectable() == false){
                            continue;
                        }
                        PrivilegeWrapper wrapper = new PrivilegeWrapper(privilege);
                        if (effectivePrivileges.contains(privilege)){
                            wrapper.setSelected(Boolean.TRUE);    
                        }
                        wrapper.setMutable(Boolean.FALSE);
                        // Add the privilege to the resulting list
                        privileges.add(wrapper);
                    }
                    
                    Set selfPrivileges = role.getDefinedPrivileges();
                    // The defined set passes through the same filter as the full list, so excluded
                    // privileges cannot appear through this path.
                    selfPrivileges = PrivilegeFilter.instance().doFilter(selfPrivileges);
                    
                    // Adds a row for the first built-in view privilege the role defines, then
                    // stops. For example, a role defining both LOCAL_ADMINISTRATOR_VIEW and
                    // GLOBAL_CONFIG_VIEW gets only a LOCAL_ADMINISTRATOR_VIEW row. This row is
                    // added without checking isSelectable.
                    for (Iterator iter = builtInPrivileges.iterator(); iter.hasNext();){
                        AdminPrivilege bip = (AdminPrivilege) iter.next();
                        if ( selfPrivileges.contains(bip) ){
                            PrivilegeWrapper wrapper = new PrivilegeWrapper(bip);
                            wrapper.setSelected(Boolean.TRUE);
                            wrapper.setMutable(Boolean.FALSE);
                            privileges.add(wrapper);
                            break;
                        }    
                    }
                    
                    // PrivilegeWrapper compares by enum ordinal, so the appended built-in row
                    // moves to its ordinal position among the other rows.
                    Collections.sort(privileges);
                }
            }
        } catch (ADAMServerException e) {
            logger.error("Get Privileges by role failed. roleid:" + this.id, e);
            faultHandler.systemError(Util.getString("ErrorGettingPrivilegeByRole", this.id), e);
        }
        return privileges;
    }
    
    public List getSelectablePrivileges(){
        List list = new ArrayList();
    
        // Unlike the role-specific lists, this one is not passed through PrivilegeFilter, and any
        // exception from the backend propagates to the caller.
        List allPrivileges = RoleManager.getInstance().getAllPrevileges(Util.getVDIContext());
        
        for (Iterator iter = allPrivileges.iterator(); iter.hasNext();){
            AdminPrivilege privilege = (AdminPrivilege) iter.next();
            if ( privilege.isSelectable() == false){
                continue;
            }

            PrivilegeWrapper wrapper = new PrivilegeWrapper(privilege);
            // Add the privilege to the resulting list
            list.add(wrapper);
         }
        
        return list;
    }    
    
    public void removeRole(){
        try {
            // The id is read once, so the removal and the log message name the same role.
            String tmpId = this.id;
            RoleManager.getInstance().removeRole(Util.getVDIContext(),tmpId);
            // Logged only after removeRole returns without throwing.
            logger.info(Util.getNonLocalizedString("RemoveRoleLogMsg",tmpId,Util.getLoggedInUserName()));
        } catch (ADAMServerException e) {
            logger.error("Remove a role failed.", e);
            faultHandler.systemError(Util.getString("ErrorRemovingRole", this.id), e);
        }
    }

    public void updateRolePrivileges(){
        try {
            RoleManager roleManager = RoleManager.getInstance();            
            VDIContext context = Util.getVDIContext();
            
            // Keep the existing role description
            AdminRole role = roleManager.getRole(context, this.id);
            
            List<AdminPrivilege> privileges = new ArrayList<AdminPrivilege>();
            
            for (Iterator it = this.privilegeList.iterator(); it.hasNext();){
                PrivilegeWrapper wrapper = (PrivilegeWrapper) it.next();
                // getSelected is unboxed here. A wrapper whose id is not an AdminPrivilege name
                // makes toAdminPrivilege throw IllegalArgumentException.
                if ( wrapper.getSelected() ){
                    AdminPrivilege priv = wrapper.toAdminPrivilege();
                    privileges.add(priv);
                }    
            }

            // The stored description is passed back unchanged, so only the privilege set is
            // replaced. The list sent holds exactly the selected rows, in privilegeList order.
            roleManager.updateRolePrivileges(context, this.id, role.getDescription(), privileges);
            logger.info(Util.getNonLocalizedString("EditRoleLogMsg",this.id,Util.getLoggedInUserName(),privileges));
            
        } catch (ADAMServerException e) {
            logger.error("Update a role failed.", e);
            faultHandler.systemError(Util.getString("ErrorUpdatingRole", this.id), e);
        }
    }
    
    /**
     * get the list of privileges of this role
     * @return
     */
    public List getPrivilegeList() {
        return privilegeList;
    }


    /**
     * add the given privileges to the privilege list
     * @param privilegeList
     */
    public void setPrivilegeList(List privilegeList) {
        // Appends rather than replaces: calling it twice with the same rows doubles them, and
        // updateRolePrivileges would then send each selected privilege twice.
        this.privilegeList.addAll(privilegeList);
    }

    public String getSelectedPrivilegeIds() {
        return selectedPrivilegeIds;
    }
    
    /**
     * Only stored here; nothing in this bean reads it.
     */
    public void setSelectedPrivilegeIds(String selectedPrivilegeIds) {
        this.selectedPrivilegeIds = selectedPrivilegeIds;
    }

    /**
     * @return the editRole
     */
    public boolean isEditRole() {
        return editRole;
    }

    /**
     * @param editRole the editRole to set
     */
    public void setEditRole(boolean editRole) {
        this.editRole = editRole;
    }


}
