package com.vmware.vdi.admin.ui.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Node in a display tree. Children stay null until the first addChild call or setChildren, so
 * callers of getChildren must handle null.
 */
public class TreeNode {
    private String id;
    private String name;
    private String icon;
    /**
     * Raw List. Elements are expected to be TreeNode when added through addChild, but setChildren
     * accepts any list.
     */
    private List children = null;
    private boolean selectable = true;
    private boolean compatible = true;
    private List nonCompatibleReasons;

    /**
     * The reasons list is stored by reference, not copied, and may be null.
     */
    public TreeNode(String id, String name, boolean selectable, boolean compatible, List Reasons) {
        this.id = id;
        this.name = name;
        this.compatible = compatible;
        this.selectable = selectable;
        this.nonCompatibleReasons = Reasons;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @param icon the icon to set
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * @return the children
     */
    public List getChildren() {
        return children;
    }

    /**
     * @param children the children to set
     */
    public void setChildren(List children) {
        this.children = children;
    }

    /**
     * @return the selectable
     */
    public boolean isSelectable() {
        return selectable;
    }

    /**
     * @param selectable the selectable to set
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * @return the compatible
     */
    public boolean isCompatible() {
        return compatible;
    }

    /**
     * @param compatible the compatible to set
     */
    public void setCompatible(boolean compatible) {
        this.compatible = compatible;
    }

    /**
     * @return the nonCompatibleReasons
     */
    public List getNonCompatibleReasons() {
        return nonCompatibleReasons;
    }

    /**
     * @param nonCompatibleReasons the nonCompatibleReasons to set
     */
    public void setNonCompatibleReasons(List nonCompatibleReasons) {
        this.nonCompatibleReasons = nonCompatibleReasons;
    }
    
    /**
     * Creates the child list lazily on the first call, so a leaf node keeps null instead of an
     * empty list.
     */
    public void addChild(TreeNode node) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(node);
    }
}
