/*
 * Builds the dotted property path for the privilege binding type: PrivilegeInfoCName names its
 * single String property name, prefixed by the namespace plus a dot, or bare when the namespace is
 * null.
 */
package com.vmware.vdi.vlsi.cname.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.users.Privilege;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * CName wrapper for com.vmware.vdi.vlsi.binding.vdi.users.Privilege.
 */
public class PrivilegeCName {
   public static class PrivilegeInfoCName extends CName<Privilege.PrivilegeInfo> {
      public PrivilegeInfoCName() {
         this((String) null);
      }

      @Deprecated
      public PrivilegeInfoCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.name = new CName<String>(_nameSpace + "name");
      }

      public final CName<String> name;
   }
}
