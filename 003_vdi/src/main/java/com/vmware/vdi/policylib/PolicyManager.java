package com.vmware.vdi.policylib;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Keeps one kind of policy in the directory, under its own OU of OU=Policies: the policies
 * (CN=id, objectClass pae-Policy, values as "name=value" pairs) and the links that apply them
 * (CN=id, objectClass pae-PolicyLink, the policy id and the items). The global policy is
 * CN=0 (the id under which the desktop policy service edits the defaults), made with the
 * defaults on first use. The effective policy of a link is the global one overridden by the
 * policies of the links it covers, the more items the later.
 */
public abstract class PolicyManager<T extends Policy> {

   /**
    * The one policy removePolicy refuses to delete, and the one getDefaultPolicy creates when
    * missing.
    */
   public static final String GLOBAL_POLICY_ID = "0";

   /**
    * These names must match the directory schema; read and write both use them.
    */
   static final String OC_POLICY = "pae-Policy";
   static final String OC_LINK = "pae-PolicyLink";
   static final String ATTR_NAME = "pae-DisplayName";
   static final String ATTR_DESCRIPTION = "description";
   static final String ATTR_VALUE = "pae-PolicyValue";
   static final String ATTR_POLICY_ID = "pae-PolicyId";
   static final String ATTR_ITEM = "pae-PolicyLinkItem";

   protected final VDIContext context;
   private final String baseDN;

   protected PolicyManager(VDIContext context, String baseDN) {
      this.context = context;
      this.baseDN = baseDN;
   }

   /** A policy of this kind with no value set. */
   protected abstract T newPolicy();

   private DirContext dir() {
      return context.getDirContext();
   }

   /**
    * Example: id "0" gives "CN=0," followed by baseDN.
    */
   private String dn(String id) {
      return "CN=" + id + "," + baseDN;
   }

   /**
    * Every directory failure maps to code 4000; the directory's message is kept in the text.
    */
   private static PolicyException fail(String what, NamingException e) {
      return new PolicyException(4000, what + ": " + e.getMessage(), e);
   }

   /** Creates the OU of this kind (and OU=Policies) when missing. */
   private void ensureBase() throws NamingException {
      // Splits off the first RDN: for "OU=kind,OU=Policies,..." parts[1] is "OU=Policies,...". The
      // parent comes first because a child cannot be made under a missing entry.
      String[] parts = baseDN.split(",", 2);
      for (String ou : new String[] { parts[1], baseDN }) {
         // Only OU entries are created; a parent of another form is assumed to exist.
         if (!ou.startsWith("OU=")) {
            continue;
         }
         try {
            // Only checks that the entry exists; its attributes are not used.
            dir().getAttributes(ou, new String[] { "objectClass" });
         } catch (NameNotFoundException e) {
            Attributes a = new BasicAttributes(true);
            BasicAttribute oc = new BasicAttribute("objectClass");
            oc.add("top");
            oc.add("organizationalUnit");
            a.put(oc);
            // The returned context is closed so it is not left open.
            dir().createSubcontext(ou, a).close();
         }
      }
   }

   private static String first(Attributes a, String name) throws NamingException {
      Attribute at = a.get(name);
      // Only the first value of a multi-valued attribute.
      return at == null ? null : (String) at.get();
   }

   /**
    * An absent attribute gives an empty list, never null.
    */
   private static List<String> all(Attributes a, String name) throws NamingException {
      List<String> l = new ArrayList<String>();
      Attribute at = a.get(name);
      if (at != null) {
         NamingEnumeration<?> e = at.getAll();
         while (e.hasMore()) {
            l.add((String) e.next());
         }
      }
      return l;
   }

   /** The stored policy, or null. */
   private T read(String id, Collection<String> properties) {
      try {
         Attributes a = dir().getAttributes(dn(id));
         T p = newPolicy();
         p.setId(id);
         p.setName(first(a, ATTR_NAME));
         p.setDescription(first(a, ATTR_DESCRIPTION));
         for (String nv : all(a, ATTR_VALUE)) {
            // Splits at the first '=', so a value may hold '=' but a key may not. Example:
            // "OfflineCacheLifetime=7" gives key "OfflineCacheLifetime", value "7".
            int i = nv.indexOf('=');
            String key = nv.substring(0, i);
            // Null properties reads every value; otherwise unlisted values stay unset, as if
            // inherited.
            if (properties == null || properties.contains(key)) {
               p.putValue(key, nv.substring(i + 1));
            }
         }
         return p;
      } catch (NameNotFoundException e) {
         return null;
      } catch (NamingException e) {
         throw fail("Cannot read policy " + id, e);
      }
   }

   /**
    * Name and description are left out when null; the values attribute is always present, possibly
    * empty.
    */
   private Attributes attributesOf(T policy) {
      Attributes a = new BasicAttributes(true);
      if (policy.getName() != null) {
         a.put(ATTR_NAME, policy.getName());
      }
      if (policy.getDescription() != null) {
         a.put(ATTR_DESCRIPTION, policy.getDescription());
      }
      BasicAttribute values = new BasicAttribute(ATTR_VALUE);
      for (Map.Entry<String, String> e : policy.getValues().entrySet()) {
         values.add(e.getKey() + "=" + e.getValue());
      }
      a.put(values);
      return a;
   }

   private void create(String id, T policy) {
      try {
         ensureBase();
         Attributes a = attributesOf(policy);
         BasicAttribute oc = new BasicAttribute("objectClass");
         oc.add("top");
         oc.add(OC_POLICY);
         a.put(oc);
         // An attribute with no values cannot be added to an LDAP entry, so it is dropped when no
         // value is set.
         if (a.get(ATTR_VALUE).size() == 0) {
            a.remove(ATTR_VALUE);
         }
         dir().createSubcontext(dn(id), a).close();
      } catch (NamingException e) {
         throw fail("Cannot store policy " + id, e);
      }
   }

   /** The global policy; made with the defaults when the directory has none yet. */
   public T getDefaultPolicy() {
      // Reads all values, so the global policy is always complete, whatever a caller's filter.
      T p = read(GLOBAL_POLICY_ID, null);
      if (p == null) {
         p = newPolicy();
         p.setId(GLOBAL_POLICY_ID);
         // The global policy's name is its id, "0".
         p.setName(GLOBAL_POLICY_ID);
         // Copies every default, so the global policy sets them all; it is stored so later reads
         // find it.
         for (Map.Entry<String, String> e : p.defaults().entrySet()) {
            p.putValue(e.getKey(), e.getValue());
         }
         create(GLOBAL_POLICY_ID, p);
      }
      return p;
   }

   /** Stores a new policy (its id, if any, is replaced); the new id. */
   public String addPolicy(T policy) {
      // A fresh random id each time; any id the policy had is overwritten.
      String id = UUID.randomUUID().toString();
      policy.setId(id);
      create(id, policy);
      return id;
   }

   /**
    * Stores the policy's values over the stored ones: all of them, or only the named properties
    * (a property not set then removes the stored value).
    */
   public void updatePolicy(T policy, Collection<String> properties) {
      if (policy.getId() == null) {
         throw new PolicyException(4001, "No policy id to update");
      }
      T stored = read(policy.getId(), null);
      if (stored == null) {
         throw new PolicyException(4002, "No policy " + policy.getId());
      }
      // Null properties stores the given policy whole, in place of what was read.
      if (properties == null) {
         stored = policy;
      } else {
         for (String key : properties) {
            // A key the given policy lacks is null here and so removes the stored value.
            stored.putValue(key, policy.getValues().get(key));
         }
      }
      try {
         Attributes a = attributesOf(stored);
         // Replace sets each attribute to exactly these values; an empty values attribute clears
         // them all. A null name or description is not in the set, so the stored one stays.
         dir().modifyAttributes(dn(policy.getId()), DirContext.REPLACE_ATTRIBUTE, a);
      } catch (NamingException e) {
         throw fail("Cannot update policy " + policy.getId(), e);
      }
   }

   /** Removes a policy no link applies any more. */
   public void removePolicy(String policyId) {
      if (GLOBAL_POLICY_ID.equals(policyId)) {
         throw new PolicyException(4003, "The global policy cannot be removed");
      }
      // the directory's delete succeeds on a name not bound, so look first
      if (read(policyId, null) == null) {
         throw new PolicyException(4002, "No policy " + policyId);
      }
      // Links are read afresh; any link naming this policy blocks removal.
      for (PolicyLink l : links()) {
         if (policyId.equals(policyIdOf(l))) {
            throw new PolicyException(4004, "Policy " + policyId + " is still applied to " + l);
         }
      }
      try {
         dir().destroySubcontext(dn(policyId));
      } catch (NameNotFoundException e) {
         throw new PolicyException(4002, "No policy " + policyId);
      } catch (NamingException e) {
         throw fail("Cannot remove policy " + policyId, e);
      }
   }

   /** Applies the policy through the link; the link's id. One policy a link. */
   public String applyPolicy(String policyId, PolicyLink link) {
      if (read(policyId, null) == null) {
         throw new PolicyException(4002, "No policy " + policyId);
      }
      // Links match by items only, so the same items in another order or case also count as taken.
      if (find(link) != null) {
         throw new PolicyException(4005, "A policy is already applied to " + link);
      }
      // The link gets its own random id, distinct from the policy's.
      String id = UUID.randomUUID().toString();
      try {
         ensureBase();
         Attributes a = new BasicAttributes(true);
         BasicAttribute oc = new BasicAttribute("objectClass");
         oc.add("top");
         oc.add(OC_LINK);
         a.put(oc);
         a.put(ATTR_POLICY_ID, policyId);
         BasicAttribute items = new BasicAttribute(ATTR_ITEM);
         for (PolicyLinkItem item : link.getAppliesTo()) {
            items.add(item.toString());
         }
         a.put(items);
         dir().createSubcontext(dn(id), a).close();
      } catch (NamingException e) {
         throw fail("Cannot apply policy " + policyId, e);
      }
      // Set only after the entry is made; on failure the link keeps its old id.
      link.setId(id);
      return id;
   }

   public void unApplyPolicy(String linkId) {
      // The links are read afresh; only a link stored now can be removed.
      if (!linkPoliciesAfterRead().containsKey(linkId)) {
         throw new PolicyException(4006, "No policy link " + linkId);
      }
      try {
         dir().destroySubcontext(dn(linkId));
      } catch (NameNotFoundException e) {
         throw new PolicyException(4006, "No policy link " + linkId);
      } catch (NamingException e) {
         throw fail("Cannot remove policy link " + linkId, e);
      }
   }

   /** The policy applied through exactly that link, or a new empty one on the link. */
   public PolicyComposite<T> getDirectOrNewPolicy(PolicyLink link, Collection<String> properties) {
      // Matches by items, so the caller's link needs no id.
      PolicyLink stored = find(link);
      if (stored != null) {
         // If the link's policy cannot be read, a new empty policy on the asked link is returned
         // instead.
         T p = read(policyIdOf(stored), properties);
         if (p != null) {
            return new PolicyComposite<T>(p, stored);
         }
      }
      return new PolicyComposite<T>(newPolicy(), link);
   }

   /**
    * The policy in force for the link: the global values, overridden by the policies of the
    * stored links the link covers (a desktop's before a desktop-and-user one). Its id is that of
    * the most specific policy applied.
    */
   public PolicyComposite<T> getEffectivePolicy(PolicyLink link, Collection<String> properties) {
      // May create the global policy in the directory on first use.
      T global = getDefaultPolicy();
      T effective = newPolicy();
      // Id and name start as the global's; each applied policy read replaces them, so they end as
      // the most specific one's.
      effective.setId(global.getId());
      effective.setName(global.getName());
      for (Map.Entry<String, String> e : global.getValues().entrySet()) {
         if (properties == null || properties.contains(e.getKey())) {
            effective.putValue(e.getKey(), e.getValue());
         }
      }
      List<PolicyLink> covered = new ArrayList<PolicyLink>();
      for (PolicyLink l : links()) {
         // Every stored link whose items all lie in the asked link, including one equal to it and
         // the empty (global) link if stored.
         if (link.covers(l)) {
            covered.add(l);
         }
      }
      // Fewer items first, and later overrides earlier. Example: a desktop link (1 item) is
      // applied before a desktop-and-user link (2 items), so the user's values win. The sort is
      // stable, so links of equal size keep the directory's order.
      covered.sort(Comparator.comparingInt(l -> l.getAppliesTo().size()));
      for (PolicyLink l : covered) {
         T p = read(policyIdOf(l), properties);
         // A link whose policy is gone is skipped; the values before it stand.
         if (p == null) {
            continue;
         }
         for (Map.Entry<String, String> e : p.getValues().entrySet()) {
            effective.putValue(e.getKey(), e.getValue());
         }
         effective.setId(p.getId());
         effective.setName(p.getName());
      }
      // Paired with the asked link, not a stored one.
      return new PolicyComposite<T>(effective, link);
   }

   /** The policies of the stored links that narrow the link (a desktop's per-user ones). */
   public Set<PolicyComposite<T>> getOverridePolicies(PolicyLink link, Collection<String> properties) {
      Set<PolicyComposite<T>> result = new LinkedHashSet<PolicyComposite<T>>();
      for (PolicyLink l : links()) {
         // Strictly narrower: the stored link holds all the asked items and more. Example: for a
         // desktop link, its desktop-and-user links; the link itself is excluded.
         if (l.covers(link) && !link.covers(l)) {
            T p = read(policyIdOf(l), properties);
            if (p != null) {
               result.add(new PolicyComposite<T>(p, l));
            }
         }
      }
      return result;
   }

   /**
    * Reads every link from the directory on each call.
    */
   private PolicyLink find(PolicyLink link) {
      for (PolicyLink l : links()) {
         if (l.equals(link)) {
            return l;
         }
      }
      return null;
   }

   /** Policy id of each link, as last read. */
   private final Map<String, String> linkPolicies = new HashMap<String, String>();

   /** Policy id by link id, of the links stored now. */
   private Map<String, String> linkPoliciesAfterRead() {
      // Also refreshes linkPolicies, through links().
      Map<String, String> m = new HashMap<String, String>();
      for (PolicyLink l : links()) {
         m.put(l.getId(), policyIdOf(l));
      }
      return m;
   }

   /**
    * Only valid for a link just returned by links(), which records its policy id by link id.
    */
   private String policyIdOf(PolicyLink l) {
      return linkPolicies.get(l.getId());
   }

   /** Every stored link of this kind (read afresh). */
   private List<PolicyLink> links() {
      List<PolicyLink> result = new ArrayList<PolicyLink>();
      SearchControls sc = new SearchControls();
      // One level only: direct children of the base, where policies and links sit side by side;
      // the filter keeps the links.
      sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
      try {
         NamingEnumeration<SearchResult> e =
            dir().search(baseDN, "(objectClass=" + OC_LINK + ")", sc);
         while (e.hasMore()) {
            Attributes a = e.next().getAttributes();
            // The cn is the link id, as in the CN=id the entry was made under.
            String id = first(a, "cn");
            List<PolicyLinkItem> items = new ArrayList<PolicyLinkItem>();
            for (String s : all(a, ATTR_ITEM)) {
               items.add(PolicyLinkItem.parse(s));
            }
            // Recorded for policyIdOf, keyed by link id.
            linkPolicies.put(id, first(a, ATTR_POLICY_ID));
            result.add(new PolicyLink(id, items));
         }
      } catch (NameNotFoundException e) {
         // No base OU yet means nothing stored yet; it is made on first store.
         return Collections.emptyList();
      } catch (NamingException e) {
         throw fail("Cannot read policy links", e);
      }
      return result;
   }
}
