/*
 * An item of a policy link: a type and an id, written as "TYPE:id" by toString and read back by
 * parse. Two items are equal when the types match and the ids match with case ignored.
 */
package com.vmware.vdi.policylib;

/** One thing a policy applies to: a desktop (pool) by id or a user by SID. */
public class PolicyLinkItem {

   private final PolicyLinkItemType type;
   private final String id;

   public PolicyLinkItem(PolicyLinkItemType type, String id) {
      this.type = type;
      this.id = id;
   }

   public PolicyLinkItemType getType() {
      return type;
   }

   public String getId() {
      return id;
   }

   /** "TYPE:id", as stored. */
   public String toString() {
      return type + ":" + id;
   }

   /**
    * Splits at the first colon, so "USER:a:b" gives USER and "a:b"; a type name that is not in the
    * enum makes valueOf throw.
    */
   static PolicyLinkItem parse(String s) {
      int i = s.indexOf(':');
      return new PolicyLinkItem(PolicyLinkItemType.valueOf(s.substring(0, i)), s.substring(i + 1));
   }

   public boolean equals(Object o) {
      if (!(o instanceof PolicyLinkItem)) {
         return false;
      }
      PolicyLinkItem other = (PolicyLinkItem) o;
      return type == other.type && (id == null ? other.id == null : id.equalsIgnoreCase(other.id));
   }

   public int hashCode() {
      // Lowercases the id so that equal items, such as "DESKTOP:Pool1" and "DESKTOP:pool1", hash
      // alike.
      return type.hashCode() * 31 + (id == null ? 0 : id.toLowerCase().hashCode());
   }
}
