package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.ui.common.Util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * Wrappers for {@link AdminPrivilege}
 */

public class PrivilegeWrapper implements Serializable, Comparable {
    /**
     * Ids of the privileges included by a privilege, keyed by the privilege id
     */
    private static Map childrenByPrivilege = new HashMap();
    static {
        // Keys and children are enum names, not enum values, so they match the ids that wrappers
        // expose through getChildrenIds.
        childrenByPrivilege.put(AdminPrivilege.POOL_MANAGEMENT.name(), 
                new String[]{
                AdminPrivilege.POOL_ENABLE.name(), 
                AdminPrivilege.POOL_ENTITLE.name(),
                AdminPrivilege.POOL_SVI_IMAGE_MANAGEMENT.name()});
        
        childrenByPrivilege.put(AdminPrivilege.DESKTOP_MANAGEMENT.name(), 
                new String[]{
                AdminPrivilege.DESKTOP_MANAGE_VDI_SESSION.name(), 
                AdminPrivilege.DESKTOP_REBOOT.name()});
        
        childrenByPrivilege.put(AdminPrivilege.CVP_MANAGEMENT.name(), 
                new String[]{
                AdminPrivilege.CVP_INTERACTIVE.name(), 
                AdminPrivilege.CVP_OWNERSHIP.name()});
        
        childrenByPrivilege.put(AdminPrivilege.THINAPP_MANAGEMENT.name(), 
                new String[]{
                AdminPrivilege.THINAPP_ENTITLE.name()});
    }

    private String displayName        = null;
    private Integer code              = null;
    private String id                 = null;
    private String description        = null;
    private Boolean selected          = Boolean.FALSE;
    private Boolean selectable        = Boolean.FALSE;
    private Boolean mutable           = Boolean.TRUE;
    private String type               = null;
    private Integer  order;
    private String[] childrenIds = new String[0];

    
    public PrivilegeWrapper(){
    	
    }
    
    
    /**
     * Fills the wrapper from the privilege. The privilege must not be null, because name() is
     * called first.
     */
    public PrivilegeWrapper(AdminPrivilege privilege){
        this.id           = privilege.name();
        this.displayName  = lookupDisplayName(this.id);
        this.selectable   = privilege.isSelectable();
        this.description  = lookupDescription(this.id);
        
        if ( privilege.getType() != null ){
            // Uses the localized category when a resource exists. Util.getString is treated as
            // returning the key itself when no entry exists, so equality means the raw type name
            // is used instead.
            String key =  "PRIVILEGE_" + privilege.getType().name();
            String alternativeText = Util.getString(key);
            if ( ! key.equals(alternativeText) ){
                this.type = alternativeText;
            } else{
                this.type = privilege.getType().name();
            }
        } else {
            this.type = null;
        }
        
        // Privileges not in the map get an empty array, so getChildrenIds never returns null for
        // wrappers built here.
        String[] children = (String[]) this.childrenByPrivilege.get(privilege.name());
        if ( children == null){
            children = new String[0];   
        }
        this.childrenIds = children;
        // The enum ordinal sets the sort order. Wrappers made with the no-argument constructor
        // have a null order, and compareTo then throws NullPointerException.
        this.order = privilege.ordinal();
    }
    
    
    /**
     * 
     * @return equals true if privilege is mutable (changeable)
     */
    public Boolean getMutable() {
        return mutable;
    }

    
    /**
     * 
     * @param mutable true(default) indicates that privilege can be changed
     */
    public void setMutable(Boolean mutable) {
        this.mutable = mutable;
    }

    
    /**
     * 
     * @return true if privilege is selectable in UI (i.e can be assigned to a role)
     */
    public Boolean getSelectable() {
        return selectable;
    }

    public void setSelectable(Boolean selectable) {
        this.selectable = selectable;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Boolean getSelected() {
        return selected;
    }

    
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    
    /**
     * 
     * @return a unique identifier for this privilege (i.e. privilege name)
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id a unique identifier for this privilege (i.e. privilege name)
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Helper method used to convert this type to {@link AdminPrivilege}
     * @return an {@link AdminPrivilege} instance (i.e. from the BE layer)
     */
    public AdminPrivilege toAdminPrivilege() {
        // Throws IllegalArgumentException if id is not an exact AdminPrivilege name, and
        // NullPointerException if id is null.
        return AdminPrivilege.valueOf(this.id);
    }


    /**
     * 
     * @return Human friendly description for this privilege
     */
    public String getDescription() {
        return description;
    }


    /**
     * 
     * @param description Human friendly description for this privilege
     */
    public void setDescription(String description) {
        this.description = description;
    }
    
    /**
     * Looks up the localized description, or an empty string if there is none.
     */
    private static String lookupDescription(String id){
        try {
            String key = id +".desc";
            return Util.getString(key);
        } catch (java.util.MissingResourceException e){
            // A missing description becomes an empty string, not null.
            return "";
        }
    }
    /**
     * Looks up the localized display name, or the id if there is none.
     */
    private static String lookupDisplayName(String id){
        try {
            String key = id +".display";
            return Util.getString(key);
        } catch (java.util.MissingResourceException e){
            // A missing display name falls back to the raw id, so the UI still shows something.
            return id;
        }
    }


    /**
     * 
     * @return Human friendly category for this privilege
     */
    public String getType() {
        return type;
    }


    /**
     * 
     * @param type Human friendly category for this privilege
     */
    public void setType(String type) {
        this.type = type;
    }


    /**
     * 
     * @return the id of the privileges that this one includes
     */
    public String[] getChildrenIds() {
        return childrenIds;
    }


    /**
     * 
     * @param childrenIds the id of the privileges that this one includes
     */
    public void setChildrenIds(String[] childrenIds) {
        this.childrenIds = childrenIds;
    }

    /**
     * Orders by enum ordinal, so sorted lists follow the AdminPrivilege declaration order.
     */
    public int compareTo(PrivilegeWrapper that){
        return this.order.compareTo(that.order);
    }
    
    
    @Override
    public int compareTo(Object o) {
        // Comparable's raw contract lands here. Comparing with a non-wrapper throws
        // ClassCastException.
        return compareTo((PrivilegeWrapper)o);
    }
}
