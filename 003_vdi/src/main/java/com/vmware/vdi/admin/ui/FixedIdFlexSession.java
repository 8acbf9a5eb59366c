package com.vmware.vdi.admin.ui;

import flex.messaging.FlexSession;

/**
 * FlexSession with a fixed id and no push support.
 */
final class FixedIdFlexSession extends FlexSession {
    FixedIdFlexSession(LoginBean theLoginBean) {
        super();
    }

    /**
     * Every instance reports this same id, so callers cannot tell sessions apart by it.
     */
    public final String getId() {
        return "1234567890";
    }

    public final boolean isPushSupported() {
        return false;
    }
}
