package com.vmware.vdi.adamwrapper.ad;

/**
 * A domain the broker knows about: base DN, DNS and NetBIOS names and domain SID. Addressable
 * domains are found in the Global Catalog and are searched there; the others are trusted domains
 * outside the forest and are searched through LDAP on the domain itself.
 */
public class DomainInfo {
   private final String baseDn;
   private final String dnsName;
   private final String nbName;
   private final String domainSid;
   private final boolean addressable;

   public DomainInfo(String baseDn, String dnsName, String nbName, String domainSid,
                     boolean addressable) {
      this.baseDn = baseDn;
      this.dnsName = dnsName;
      this.nbName = nbName;
      this.domainSid = domainSid;
      this.addressable = addressable;
   }

   public String getBaseDn() {
      return baseDn;
   }

   public String getDnsName() {
      return dnsName;
   }

   String getNetbiosName() {
      return nbName;
   }

   public String getDomainSID() {
      return domainSid;
   }

   /**
    * The search base with its provider: the DN follows the last '/', as the callers take it.
    */
   public String getFullBaseDn() {
      return addressable ? "GC://" + baseDn : "LDAP://" + dnsName + "/" + baseDn;
   }

   /**
    * The same domain, whichever way it was found (the addressable flag is not compared).
    */
   @Override
   public boolean equals(Object o) {
      if (!(o instanceof DomainInfo)) {
         return false;
      }
      DomainInfo d = (DomainInfo) o;
      return same(baseDn, d.baseDn) && same(dnsName, d.dnsName) && same(nbName, d.nbName)
            && same(domainSid, d.domainSid);
   }

   /**
    * Names and SIDs compare without case, and two nulls match.
    */
   private static boolean same(String a, String b) {
      return a == null ? b == null : a.equalsIgnoreCase(b);
   }

   @Override
   public int hashCode() {
      // Only the lowercased DNS name is hashed, so domains that the case-blind equals treats as
      // equal share a hash.
      return dnsName == null ? 0 : dnsName.toLowerCase().hashCode();
   }

   @Override
   public String toString() {
      return dnsName + " (" + nbName + ", " + domainSid + ")";
   }
}
