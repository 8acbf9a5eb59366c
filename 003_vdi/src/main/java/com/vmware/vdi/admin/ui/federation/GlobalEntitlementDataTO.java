/*
 * Copies the counts and member pod ids of a server-side GlobalEntitlementData into plain
 * properties that can be sent to the console. The values are read once, in the constructor, and
 * after that each one can be read or replaced on its own through its getter and setter.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement.GlobalEntitlementData;

/**
 * The counts of a global entitlement (read only on the server), as a transfer object.
 */
public class GlobalEntitlementDataTO {
    /**
     * Boxed Integer rather than int, so a count can stay null when there is no source data; a
     * client can tell that apart from a real zero.
     */
    private Integer localDesktopCount;
    private Integer remoteDesktopCount;
    private Integer userCount;
    private Integer userGroupCount;
    private Integer userGroupSiteOverrideCount;
    private PodId[] memberPods;

    /**
     * Leaves every field null; the setters fill them in one by one.
     */
    public GlobalEntitlementDataTO() {
    }

    public GlobalEntitlementDataTO(GlobalEntitlementData data) {
        // A null source is tolerated, and the result is the same as an object built with the
        // no-argument constructor.
        if (data != null) {
            localDesktopCount = data.getLocalDesktopCount();
            remoteDesktopCount = data.getRemoteDesktopCount();
            userCount = data.getUserCount();
            userGroupCount = data.getUserGroupCount();
            userGroupSiteOverrideCount = data.getUserGroupSiteOverrideCount();
            memberPods = data.getMemberPods();
        }
    }

    public Integer getLocalDesktopCount() {
        return localDesktopCount;
    }

    public void setLocalDesktopCount(Integer localDesktopCount) {
        this.localDesktopCount = localDesktopCount;
    }

    public Integer getRemoteDesktopCount() {
        return remoteDesktopCount;
    }

    public void setRemoteDesktopCount(Integer remoteDesktopCount) {
        this.remoteDesktopCount = remoteDesktopCount;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public Integer getUserGroupCount() {
        return userGroupCount;
    }

    public void setUserGroupCount(Integer userGroupCount) {
        this.userGroupCount = userGroupCount;
    }

    public Integer getUserGroupSiteOverrideCount() {
        return userGroupSiteOverrideCount;
    }

    public void setUserGroupSiteOverrideCount(Integer userGroupSiteOverrideCount) {
        this.userGroupSiteOverrideCount = userGroupSiteOverrideCount;
    }

    public PodId[] getMemberPods() {
        return memberPods;
    }

    public void setMemberPods(PodId[] memberPods) {
        this.memberPods = memberPods;
    }
}
