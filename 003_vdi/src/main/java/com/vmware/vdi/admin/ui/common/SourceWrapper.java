/*
 * Copies a ThinApp application source's id (as cn), description, display name, path and disabled
 * flag into bean fields. A null source leaves all of them null or false.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationSource;

import java.io.Serializable;

public class SourceWrapper implements Serializable {
    private String cn;
    private String description;
    private String displayName;
    private String path;
    private boolean disabled;
    
    public SourceWrapper(ThinAppApplicationSource source){
        if(source != null){
            this.cn = source.getId();
            this.description = source.getDescription();
            this.displayName = source.getDisplayName();
            this.path = source.getPath();
            this.disabled = source.isDisabled();
        }
    }

    public String getCn() {
        return cn;
    }
    public void setCn(String cn) {
        this.cn = cn;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * Appends the path in brackets, so displayName "Editor" with path "apps/editor" reads "Editor
     * [apps/editor]"; unset fields print as "null".
     */
    public String getDisplayName() {
        return displayName + " [" + path + "]";
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
    /**
     * Returns the bare display name; setName and setDisplayName write the same field.
     */
    public String getName() {
        return displayName;
    }
    public void setName(String displayName) {
        this.displayName = displayName;
    }
     
    
}
