package com.vmware.vdi.policylib;

/** What a policy may apply to. */
public enum PolicyLinkItemType {
   /**
    * Names are stored in link items ("DESKTOP:id"), so renaming one makes stored links unreadable.
    */
   DESKTOP,
   USER
}
