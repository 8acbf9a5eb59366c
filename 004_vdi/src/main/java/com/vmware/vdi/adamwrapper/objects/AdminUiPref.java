/*
 * A mutable record that ties a dn and a userDn, both set at construction, to a name-to-value
 * preference map and a userSid. The map and userSid stay null until their setters run, and every
 * field can be replaced afterwards through its setter.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.Map;

public class AdminUiPref {
   private String dn;
   private String userDn;
   /** pref name to value mapping */
   private Map<String, String> nameValuePairs;

   private String userSid;

   public AdminUiPref(final String dn, final String userDn) {
      this.dn = dn;
      this.userDn = userDn;
   }

   public String getDn() {
      return this.dn;
   }

   public void setDn(final String dn) {
      this.dn = dn;
   }

   public String getUserDn() {
      return this.userDn;
   }

   public void setUserDn(final String userDn) {
      this.userDn = userDn;
   }

   public Map<String, String> getNameValuePairs() {
      return this.nameValuePairs;
   }

   /**
    * The map is kept by reference, not copied.
    */
   public void setNameValuePairs(final Map<String, String> nameValuePairs) {
      this.nameValuePairs = nameValuePairs;
   }

   public String getUserSid() {
      return this.userSid;
   }

   public void setUserSid(final String userSid) {
      this.userSid = userSid;
   }

}
