package com.vmware.vdi.admin.ui.common;

import java.io.Serializable;

/**
 * A value and label pair for selection lists. By default, escape and disabled are false.
 */
public class SelectItem implements Serializable {
    private String value;
    private String label;
    private String description;
    private boolean escape = false;
    private boolean disabled = false;
    
    public SelectItem() {
        
    }
    
    public SelectItem(String value, String label){
        this.value = value;
        this.label = label;
    }
    
    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }
    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }
    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }
    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }
    /**
     * @return the disabled
     */
    public boolean isDisabled() {
        return disabled;
    }
    /**
     * @param disabled the disabled to set
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }
    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * @return the escape
     */
    public boolean isEscape() {
        return escape;
    }
    /**
     * @param escape the escape to set
     */
    public void setEscape(boolean escape) {
        this.escape = escape;
    }
    
    /**
     * getData and setData are aliases for value, so writing through either name changes the other.
     */
    public String getData() {
        return this.value;
    }
    
    public void setData(String name) {
        this.value = name;
    }
}
