package com.vmware.vdi.admin.ui.common;

/**
 * Ids and label keys of the fixed top-level navigation nodes; an empty label key or icon path
 * means none is given for that node.
 */
public enum NavTreeNode {
      DASHBOARD("dashboard", "", ""),
      USERS("users", "", ""),
      SITE("sites","Sites",""),
      GLOBALENTITLEMENT("globalEntitlements","GlobalEntitlements","/admin/images/globalEntitlement.png"),
      SEARCHSESSION("searchSession","SearchSession","/admin/images/search.png"),
      THINAPP("thinapps_cmd", "", ""),
      CONFIGLMV("configMultiPod_cmd", "", ""),
      CONFIG("config", "", ""),
      CATALOG("catalog", "", ""),
      
      
      /**
       * The trailing semicolon ends the constant list so fields and methods can follow.
       */
      ;

    /**
     * The attributes
     */
    private String id;
    private String labelKey;
    private String iconPath;

    /**
     * Gets the id
     * @return String id
     */
    public final String getId() {
        return id;
    }

    /**
     * Gets the label key
     * @return String labelKey
     */
    public final String getLabelKey() {
        return labelKey;
    }
    
    /**
     * Gets the icon path
     * @return String iconPath
     */
    public final String getIconPath() {
        return iconPath;
    }

    /** 
     * Ctor
     * @param id
     * @param labelKey
     * @param iconPath
     */
    private NavTreeNode(String id, String labelKey, String iconPath) {
        this.id = id;
        this.labelKey = labelKey;
        this.iconPath = iconPath;
    }
    
}
