/*
 * Holds a group id and its member DN list as given; the id also serves as the display name, and
 * the list passed in is the same object the getter returns.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.List;

public class VDMGroup {
   private String id;
   private List<String> memberDns;

   public VDMGroup(String id, List<String> memberDns) {
      this.id = id;
      this.memberDns = memberDns;
   }

   public List<String> getMemberDns() {
      return memberDns;
   }

   public String getId() {
      return id;
   }

   public String getDisplayName() {
      return id;
   }
}
