/*
 * Builds dotted property-path names for the gateway-access user-or-group binding types. The Info
 * class names userOrGroupId directly and hands data as a prefix to the Data class. With a null
 * namespace the paths are therefore userOrGroupId, data.sid, data.group, data.domain, data.name,
 * data.phone and data.email.
 */
package com.vmware.vdi.vlsi.cname.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.GatewayAccessUserOrGroup;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * CName wrapper for com.vmware.vdi.vlsi.binding.vdi.users.GatewayAccessUserOrGroup.
 */
public class GatewayAccessUserOrGroupCName {
   /**
    * Names the six properties of a gateway-access entry. group is Boolean-typed and the other five
    * are Strings.
    */
   public static class GatewayAccessUserOrGroupDataCName extends CName<GatewayAccessUserOrGroup.GatewayAccessUserOrGroupData> {
      public GatewayAccessUserOrGroupDataCName() {
         this((String) null);
      }

      @Deprecated
      public GatewayAccessUserOrGroupDataCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.sid = new CName<String>(_nameSpace + "sid");
         this.group = new CName<Boolean>(_nameSpace + "group");
         this.domain = new CName<String>(_nameSpace + "domain");
         this.name = new CName<String>(_nameSpace + "name");
         this.phone = new CName<String>(_nameSpace + "phone");
         this.email = new CName<String>(_nameSpace + "email");
      }

      public final CName<String> sid;
      public final CName<Boolean> group;
      public final CName<String> domain;
      public final CName<String> name;
      public final CName<String> phone;
      public final CName<String> email;
   }

   public static class GatewayAccessUserOrGroupInfoCName extends CName<GatewayAccessUserOrGroup.GatewayAccessUserOrGroupInfo> {
      public GatewayAccessUserOrGroupInfoCName() {
         this((String) null);
      }

      @Deprecated
      public GatewayAccessUserOrGroupInfoCName(String nameSpace) {
         // A null namespace gives this object an empty name and its properties bare names. Any
         // other value is used as it is for the object, and with a dot appended as the prefix.
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.userOrGroupId = new CName<UserOrGroupId>(_nameSpace + "userOrGroupId");
         this.data = new GatewayAccessUserOrGroupCName.GatewayAccessUserOrGroupDataCName(_nameSpace + "data");
      }

      public final CName<UserOrGroupId> userOrGroupId;
      public final GatewayAccessUserOrGroupCName.GatewayAccessUserOrGroupDataCName data;
   }
}
