package com.vmware.vdi.policylib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Where a policy applies: a set of items (a desktop, or a desktop and a user). The empty link is
 * the global scope. A stored link has an id; links compare by their items only.
 */
public class PolicyLink {

   private String id;
   private final List<PolicyLinkItem> appliesTo;

   public PolicyLink(String id, List<PolicyLinkItem> appliesTo) {
      this.id = id;
      // Copied, so later changes to the caller's list leave the link unchanged.
      this.appliesTo = new ArrayList<PolicyLinkItem>(appliesTo);
   }

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public List<PolicyLinkItem> getAppliesTo() {
      return Collections.unmodifiableList(appliesTo);
   }

   /** True when every item of the other link is in this one. */
   boolean covers(PolicyLink other) {
      // Order and duplicates don't matter. An empty other link is always covered, so every link
      // covers the global scope.
      return new HashSet<PolicyLinkItem>(appliesTo).containsAll(other.appliesTo);
   }

   public boolean equals(Object o) {
      // Equal by item sets only: order, duplicates and id are ignored; item ids compare ignoring
      // case.
      return o instanceof PolicyLink
         && new HashSet<PolicyLinkItem>(appliesTo).equals(new HashSet<PolicyLinkItem>(((PolicyLink) o).appliesTo));
   }

   public int hashCode() {
      // Hashes the same set that equals compares, so equal links hash alike.
      return new HashSet<PolicyLinkItem>(appliesTo).hashCode();
   }

   public String toString() {
      return appliesTo.toString();
   }
}
