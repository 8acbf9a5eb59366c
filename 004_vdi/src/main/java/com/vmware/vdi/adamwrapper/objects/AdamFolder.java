/*
 * Holds one folder record that is fixed at construction and exposed through getters only. The
 * member list and content-type list are kept by reference, so a change made through either one
 * shows up here.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.List;

public class AdamFolder {

   private String ou;
   private String dn;
   private List<ContentType> contentTypes;
   private String description;
   private List<String> memberDns;

   public static enum ContentType {
      CONTENT_DESKTOP, CONTENT_CVP, CONTENT_THINAPP
   }

   /**
    * memberDns comes before contentTypes, the reverse of the field declarations. Both lists may be
    * null.
    */
   public AdamFolder(final String ou, final String dn, final String description, final List<String> memberDns, final List<ContentType> contentTypes) {
      this.ou = ou;
      this.dn = dn;
      this.description = description;
      this.memberDns = memberDns;
      this.contentTypes = contentTypes;
   }

   public String getOu() {
      return this.ou;
   }

   public String getDn() {
      return this.dn;
   }

   public String getDescription() {
      return this.description;
   }

   public List<String> getMemberDNs() {
      return this.memberDns;
   }

   public List<ContentType> getContentTypes() {
      return this.contentTypes;
   }
}
