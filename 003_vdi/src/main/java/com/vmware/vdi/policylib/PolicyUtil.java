/*
 * Builds links that are not yet stored (null id) from one item or from two. The list keeps the
 * order given, but links compare as sets.
 */
package com.vmware.vdi.policylib;

import java.util.ArrayList;
import java.util.List;

/** Builds policy links. */
public class PolicyUtil {

   public static PolicyLink makeSingleLink(PolicyLinkItemType type, String id) {
      List<PolicyLinkItem> items = new ArrayList<PolicyLinkItem>();
      items.add(new PolicyLinkItem(type, id));
      return new PolicyLink(null, items);
   }

   /**
    * Two equal items still make a link that equals the single-item link, since links compare their
    * items as sets.
    */
   public static PolicyLink makeDoubleLink(PolicyLinkItemType type1, String id1,
      PolicyLinkItemType type2, String id2) {
      List<PolicyLinkItem> items = new ArrayList<PolicyLinkItem>();
      items.add(new PolicyLinkItem(type1, id1));
      items.add(new PolicyLinkItem(type2, id2));
      return new PolicyLink(null, items);
   }
}
