/*
 * Holds a directory user, group or domain entry with its names, SID, domain and flags, filled
 * through the constructors and setters. Identity rests on the object SID alone: equals, hashCode
 * and getId all use it, so two instances with different names but the same SID are equal. The two
 * full constructors also derive the client-auth flag from the login name, while the no-argument
 * and SID-only constructors leave it false. getLongDisplayName builds the label that toString
 * shows, and NAME_COMPARATOR orders principals for display with groups ahead of users.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.io.Serializable;
import java.util.Comparator;

public class SecurityPrincipal implements Serializable {

   /**
    * Kept constant so Java serialization accepts instances serialized earlier; changing it makes
    * those fail to deserialize.
    */
   private static final long serialVersionUID = 1579597312095421936L;

   public SecurityPrincipal() {
   }
   public boolean isGroup() {
      return isGroup;
   }
   public void setGroup(boolean isGroup) {
      this.isGroup = isGroup;
   }
   public String getCn() {
      return cn;
   }
   public void setCn(String cn) {
      this.cn = cn;
   }
   public String getDescription() {
      return description;
   }
   public void setDescription(String description) {
      this.description = description;
   }
   public boolean isDisabled() {
      return disabled;
   }
   public String getDisplayName() {
      return displayName;
   }
   public void setDisplayName(String displayName) {
      this.displayName = displayName;
   }
   public String getDomain() {
      return domain;
   }
   public void setDomain(String domain) {
      this.domain = domain;
   }
   public String getEmail() {
      return email;
   }

   /**
    * Returns an empty string in place of a null email so display code can show it directly;
    * getEmail still returns null.
    */
   public String getEmailForDisplay() {
      if (email == null) {
         return "";
      } else {
         return email;
      }
   }
   
   public void setEmailForDisplay(String emailForDisplay) {
   }
   public void setEmail(String email) {
      this.email = email;
   }
   public String getGivenName() {
      return givenName;
   }
   public void setGivenName(String givenName) {
      this.givenName = givenName;
   }
   public String getInFolder() {
      return inFolder;
   }
   public String getObjectSid() {
      return objectSid;
   }
   public void setObjectSid(String objectSid) {
      this.objectSid = objectSid;
   }
   public String getPassword() {
      return password;
   }

   public String getSn() {
      return sn;
   }
   public String getLoginName() {
      return loginName;
   }
   /**
    * Only the field changes here; clientAuthUser was computed in the constructor and is not
    * recomputed, so isClientAuthUser keeps reflecting the constructor's login name.
    */
   public void setLoginName(String loginName) {
      this.loginName = loginName;
   }
   public String getDistinguishedName() {
      return distinguishedName;
   }
   
   /**
    * @return the telephoneNumber
    */
   public String getTelephoneNumber() {
      return telephoneNumber;
   }
   /**
    * Uses the SID as the identifier, the same field that equals and hashCode compare.
    */
   public String getId() {
	   return objectSid;
   }
   /**
    * @return the initialized
    */
   public boolean isInitialized() {
       return initialized;
   }
   public Integer getPrimaryGroupID() {
       return primaryGroupID;
   }
   public void setPrimaryGroupID(Integer primaryGroupID) {
       this.primaryGroupID = primaryGroupID;
   }
   
   /**
    * Short form used when description, folder, disabled state and telephone are not known; those
    * stay null or false. The parameter order differs from the longer constructor: domain comes
    * second and distinguishedName comes before the two flags.
    */
   public SecurityPrincipal(String cn, 
        String domain, 
        String objectSid, 
        String loginName,
        String email, 
        String givenName, 
        String sn, 
        String displayName, 
        String distinguishedName,
        boolean isGroup, 
        boolean initialized) {

        this.cn = cn;
        this.objectSid = objectSid;
        this.loginName = loginName;
        this.email = email;
        this.givenName = givenName;
        this.sn = sn;
        this.displayName = displayName;
        this.domain = domain;
        this.isGroup = isGroup;
        this.initialized = initialized;
        this.distinguishedName = distinguishedName;
        // Computed once from the given login name, e.g. "CM-user1" lowercases to "cm-user1" and
        // sets the flag to true.
        this.clientAuthUser = isClientAuthLoginName(loginName);
   }
   
   /**
    * Full form; tel is stored as telephoneNumber, while password and primaryGroupID stay unset.
    */
   public SecurityPrincipal(String cn, String email, 
            String description, String inFolder, String objectSid, 
            String givenName, String sn,
            boolean disabled,
            String displayName, 
            String domain, 
            boolean isGroup, 
            String loginName,
            String distinguishedName, 
            String tel,
            boolean initialized) {
       this.cn = cn;
       this.email = email;
       this.description = description;
       this.inFolder = inFolder;
       this.objectSid = objectSid;
       this.givenName = givenName;
       this.sn = sn;
       this.disabled = disabled;
       this.displayName = displayName;
       this.domain = domain;
       this.isGroup = isGroup;
       this.loginName = loginName;
       this.distinguishedName = distinguishedName;
       this.telephoneNumber = tel;
       this.initialized = initialized;
       this.clientAuthUser = isClientAuthLoginName(loginName);
   }
   
   /**
    * Builds a principal holding only a SID, enough for equals and hashCode lookups against fully
    * populated instances; every other field is null or false.
    */
   public SecurityPrincipal(String objectSid) {
       this.objectSid = objectSid;
   }
   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      // Hashes only the SID, matching equals; a null SID gives 31 * 1 + 0 = 31.
      result = prime * result
            + ((objectSid == null) ? 0 : objectSid.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (getClass() != obj.getClass())
         return false;
      SecurityPrincipal other = (SecurityPrincipal) obj;
      // Two principals whose SIDs are both null are equal to each other, whatever their other
      // fields hold.
      if (objectSid == null) {
         if (other.objectSid != null)
            return false;
      } else if (!objectSid.equals(other.objectSid))
         return false;
      return true;
   }

   @Override
   public String toString() {
      String t;
      // A null cn marks a domain entry and is checked before isGroup, matching the domain branch
      // in getLongDisplayName.
      if (cn == null) {
         t = "domain";
      } else if (isGroup) {
         t = "group";
      } else {
         t = "user";
      }
      return "SecurityPrincipal: " + t + ": " + getLongDisplayName()
            + ", SID = " + objectSid;
   }
   
 
   private String cn;
   private String email;
   private String description;
   private String inFolder;
   private String objectSid;
   private String givenName;
   private String sn;
   private boolean disabled;
   private String password;
   private String displayName;
   private String domain;
   private boolean isGroup;
   private String loginName;
   private String distinguishedName;
   private String telephoneNumber;
   private Integer primaryGroupID;
   private boolean initialized;
   private boolean clientAuthUser;
   
  
    /**
    * Comparator for sorting SecurityPrincipals by names.
    * groups come prior to users,
    * then principals are sorted case-insensitively by display name
    */
   private static class SecurityPrincipalNameComparator implements
         Comparator<SecurityPrincipal> {
      /**
       * Returns a negative value when sp1 sorts first; principals with equal display names compare
       * as 0 even when their SIDs differ.
       */
      public int compare(SecurityPrincipal sp1, SecurityPrincipal sp2) {

         // groups come prior users
         if (sp1.isGroup && !sp2.isGroup) {
            return -1;
         }

         if (sp2.isGroup && !sp1.isGroup) {
            return 1;
         }

         // A null display name sorts as the empty string, ahead of every non-empty name among
         // groups or among users.
         String name1 = (sp1.displayName == null) ? "" : sp1.displayName;
         String name2 = (sp2.displayName == null) ? "" : sp2.displayName;

         return String.CASE_INSENSITIVE_ORDER.compare(name1, name2);
      }

   }

   /**
    * The comparator holds no state, so one shared instance serves all callers.
    */
   public static final Comparator<SecurityPrincipal> NAME_COMPARATOR = new SecurityPrincipalNameComparator();

   /**
    * Groups read cn/domain, a null cn gives just the domain, and users read login@domain (cn),
    * e.g. loginName "user1", domain "CORP", cn "User One" gives "user1@CORP (User One)". Because
    * isGroup is checked first, a group with a null cn yields "null/CORP", since StringBuffer
    * appends null as the text null.
    */
   public String getLongDisplayName() {
       StringBuffer sb = new StringBuffer();
       if (isGroup) {
          sb.append(cn);
          sb.append('/');
          sb.append(domain);
       } else if (cn == null) {
           sb.append(domain);
       } else {
           sb.append(loginName);
           sb.append('@');
           sb.append(domain);
           sb.append(" (");
           sb.append(cn);
           sb.append(')');
       }
       return sb.toString();
    }
   public void setLongDisplayName(String longDisplayName) {
   }
    
    /**
     * Check to see if the login name is a Client Auth mapped user.
     * <br/> Cases to look for :- 
     *         <li> cm-* 
     *         <li> custom-* 
     */
    private boolean isClientAuthLoginName(String loginName) {
        boolean isClientAuth = false;
        if (loginName != null) {
            // Lowercasing makes the prefix match case-insensitive; a null login name leaves the
            // result false.
            String lcLoginName = loginName.toLowerCase();
            if(lcLoginName.startsWith("cm-")) isClientAuth = true;
            else if(lcLoginName.startsWith("custom-")) isClientAuth=true;
        }
        return isClientAuth;
    }
    
    public boolean isClientAuthUser() {
        return this.clientAuthUser;
    }
}
