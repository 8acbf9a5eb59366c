/*
 * Holds a user's name, email, domain and encoded session id as plain properties; the setters store
 * values without checks.
 */
package com.vmware.vdi.admin.ui.bean;

public class UserInfoBean {
   private String name;

   private String email;

   private String domain;

   /**
    * Stored as given; nothing here encodes or decodes it.
    */
   private String encodedSessionId;

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getEmail() {
      return email;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public String getDomain() {
      return domain;
   }

   public void setDomain(String domain) {
      this.domain = domain;
   }

   public String getEncodedSessionId() {
      return encodedSessionId;
   }

   public void setEncodedSessionId(String encodedSessionId) {
      this.encodedSessionId = encodedSessionId;
   }
}
