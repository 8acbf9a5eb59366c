/*
 * Holds a desktop pool type as three display strings plus boolean flags derived from them, for UI
 * binding. The typed constructor copies the delivery model, persistence and source from a
 * DesktopPool.Type and computes each flag once from those values. The no-argument constructor
 * leaves every field null. The static getType maps the three strings back to a DesktopPool.Type
 * through each value's valueOf.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;

public class DesktopPoolType {

    private String deliveryModel;
    private String persistence;
    private String desktopSource;
    /**
     * Each flag stays null until the typed constructor fills it, so UI code reading one from a
     * bean built with the no-argument constructor sees null, not false.
     */
    private Boolean isFloating = null;
    private Boolean isPmPool = null;
    private Boolean isTsPool = null;
    private Boolean isSviPool = null;
    private Boolean isOnRequestPool = null;
    private Boolean isVcPool = null;

    public DesktopPoolType() {
    }

    public DesktopPoolType(DesktopPool.Type type) {
        this.deliveryModel = type.getModel().toString();
        this.persistence = type.getPersistence().toString();
        this.desktopSource = type.getSource().toString();
        // Only a NonPersistent pool counts as floating; every other persistence gives false.
        this.isFloating = DesktopPool.Persistence.NonPersistent.equals(type.getPersistence());
        this.isPmPool = DesktopPool.DesktopSource.Unmanaged.equals(type.getSource());
        this.isTsPool = DesktopPool.DesktopSource.TerminalService.equals(type.getSource());
        this.isSviPool = DesktopPool.DesktopSource.SVI.equals(type.getSource());
        this.isOnRequestPool = DesktopPool.DeliveryModel.OnRequest.equals(type.getModel());
        // Both VC and SVI sources set this flag, so an SVI pool reports isSviPool and isVcPool
        // both true, while an Unmanaged or TerminalService pool reports false for both.
        this.isVcPool = DesktopPool.DesktopSource.VC.equals(type.getSource())
                        || DesktopPool.DesktopSource.SVI.equals(type.getSource());
    }

    /**
     * @return the deliveryModel
     */
    public String getDeliveryModel() {
        return deliveryModel;
    }

    /**
     * @param deliveryModel the deliveryModel to set
     */
    public void setDeliveryModel(String deliveryModel) {
        this.deliveryModel = deliveryModel;
    }

    /**
     * @return the persistence
     */
    public String getPersistence() {
        return persistence;
    }

    /**
     * @param persistence the persistence to set
     */
    public void setPersistence(String persistence) {
        this.persistence = persistence;
    }

    /**
     * @return the desktopSource
     */
    public String getDesktopSource() {
        return desktopSource;
    }

    /**
     * @param desktopSource the desktopSource to set
     */
    public void setDesktopSource(String desktopSource) {
        this.desktopSource = desktopSource;
    }

    /**
     * @return the float flag
     */
    public Boolean getIsFloating() {
        return isFloating;
    }

    /**
     * @param isFloat the float flag
     */
    public void setIsFloating(Boolean isFloat) {
    }

    public Boolean getIsPmPool() {
        return isPmPool;
    }

    public void setIsPmPool(Boolean isPmPool) {
    }

    public Boolean getIsTsPool() {
        return isTsPool;
    }

    public void setIsTsPool(Boolean isTsPool) {
    }

    public Boolean getIsSviPool() {
        return isSviPool;
    }

    public void setIsSviPool(Boolean isSviPool) {
    }

    public Boolean getIsOnRequestPool() {
        return isOnRequestPool;
    }

    public void setIsOnRequestPool(Boolean isOnRequestPool) {
    }

    public Boolean getIsVcPool() {
        return isVcPool;
    }

    public void setIsVcPool(Boolean isVcPool) {
    }

    /**
     * Returns null for a null argument. Otherwise each string goes through its type's valueOf, so
     * a string set through the setters must be one that valueOf accepts for the lookup to work.
     */
    public static DesktopPool.Type getType(DesktopPoolType poolType) {
        if (poolType == null) {
            return null;
        }
        return DesktopPool.Type.getType(
            DesktopPool.DeliveryModel.valueOf(poolType.getDeliveryModel()),
            DesktopPool.DesktopSource.valueOf(poolType.getDesktopSource()),
            DesktopPool.Persistence.valueOf(poolType.getPersistence()));
    }
}
