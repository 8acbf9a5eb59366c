/*
 * Holds seven double figures for a storage requirement: minimum, middle and maximum values for two
 * groups, plus a cost for replicas. Each starts at 0 and changes only through its setter, and no
 * value is derived from another here.
 */
package com.vmware.vdi.admin.ui.common;

public class DatastoreRequirementForSVI {
    /**
     * All seven values start at 0, so any figure a caller never sets reads back as 0 and not as a
     * missing value.
     */
    private double minOS = 0d;
    private double midOS = 0d;
    private double maxOS = 0d;
    private double costOfReplicas = 0d;
    private double minUser = 0d;
    private double midUser = 0d;
    private double maxUser = 0d;

    public double getMinOS() {
        return minOS;
    }

    public void setMinOS(double minOS) {
        this.minOS = minOS;
    }

    public double getMidOS() {
        return midOS;
    }

    public void setMidOS(double midOS) {
        this.midOS = midOS;
    }

    public double getMaxOS() {
        return maxOS;
    }

    public void setMaxOS(double maxOS) {
        this.maxOS = maxOS;
    }

    public double getCostOfReplicas() {
        return costOfReplicas;
    }

    public void setCostOfReplicas(double costOfReplicas) {
        this.costOfReplicas = costOfReplicas;
    }

    public double getMinUser() {
        return minUser;
    }

    public void setMinUser(double minUser) {
        this.minUser = minUser;
    }

    public double getMidUser() {
        return midUser;
    }

    public void setMidUser(double midUser) {
        this.midUser = midUser;
    }

    public double getMaxUser() {
        return maxUser;
    }

    public void setMaxUser(double maxUser) {
        this.maxUser = maxUser;
    }
}
