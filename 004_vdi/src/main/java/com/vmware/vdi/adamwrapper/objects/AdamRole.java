/*
 * Holds one role record fixed at construction: identity strings, a propagate flag, links to a
 * parent role and to propagated roles, privilege texts, admin dns and a built-in marker. No method
 * relates these fields to each other. For example, the parent and propagated links are stored as
 * given and are never checked against propagate.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.List;

public class AdamRole {

   private String cn;
   private String dn;
   private String description;
   private boolean propagate;
   private String parentRoleDn;
   private List<String> propagatedRoleDns;
   private List<String> privilegeTextList;
   private List<String> adminDns;
   private boolean builtInRole;
   private String displayName;

   /**
    * displayName is the third parameter, ahead of description, although it is declared last among
    * the fields. Both are Strings, so swapping them compiles without warning. The three lists are
    * stored without copying.
    */
   public AdamRole(final String cn, final String dn, final String displayName, final String description, final boolean propagate, final String parentRoleDn,
         final List<String> propagatedRoleDns, final List<String> privilegeTextList, final List<String> adminDns, final boolean builtInRole) {

      this.cn = cn;
      this.dn = dn;
      this.displayName = displayName;
      this.description = description;
      this.propagate = propagate;
      this.parentRoleDn = parentRoleDn;
      this.propagatedRoleDns = propagatedRoleDns;
      this.privilegeTextList = privilegeTextList;
      this.adminDns = adminDns;
      this.builtInRole = builtInRole;
   }

   public String getCn() {
      return this.cn;
   }

   public String getDn() {
      return this.dn;
   }

   public String getDescription() {
      return this.description;
   }

   public boolean isPropagate() {
      return this.propagate;
   }

   /**
    * The getter spells DN in capitals, unlike the field parentRoleDn.
    */
   public String getParentRoleDN() {
      return this.parentRoleDn;
   }

   public List<String> getPropagatedRoleDNs() {
      return this.propagatedRoleDns;
   }

   public List<String> getPrivilegeTextList() {
      return this.privilegeTextList;
   }

   public List<String> getAdminDNs() {
      return this.adminDns;
   }

   public boolean isBuiltInRole() {
      return this.builtInRole;
   }

   public String getDisplayName() {
      return this.displayName;
   }

}
