/*
 * Tests how local-mode policies stored in the directory combine into an effective policy for a
 * desktop and for a user on that desktop. With nothing applied, the global values come back;
 * policies applied to the desktop and to the desktop-user link then layer over them, the more
 * specific link winning field by field. The tests also cover partial updates by property name,
 * listing the links that override a desktop, and the cases the manager refuses. Each test uses its
 * own pool name, so the links one test makes do not collide with those of the other.
 */
package com.vmware.vdi.policylib.mvdi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.policylib.PolicyComposite;
import com.vmware.vdi.policylib.PolicyException;
import com.vmware.vdi.policylib.PolicyLink;
import com.vmware.vdi.policylib.PolicyLinkItemType;
import com.vmware.vdi.policylib.PolicyUtil;

import java.util.Collections;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Local-mode policies kept in the directory: the effective policy of a desktop and of a user on it. */
class MVDIPolicyManagerTest {

   private static VDIContext ctx;

   @BeforeAll
   static void start() throws Exception {
      // The directory must be started before the shared context is opened on it.
      DirectoryStandIn.start();
      ctx = VDIContextFactory.defaultVDIContextUnpooled();
   }

   @AfterAll
   static void stop() {
      ctx.disposeContext();
      DirectoryStandIn.stop();
   }

   @Test
   void desktopAndUserPoliciesOverrideTheGlobalOneInOrder() {
      MVDIPolicyManager mgr = new MVDIPolicyManager(ctx);
      PolicyLink desktop = PolicyUtil.makeSingleLink(PolicyLinkItemType.DESKTOP, "pool1");
      // A two-level link: user S-1-5-21-1-1001 on desktop pool1, which sits below the desktop-only
      // link.
      PolicyLink desktopUser = PolicyUtil.makeDoubleLink(PolicyLinkItemType.DESKTOP, "pool1",
            PolicyLinkItemType.USER, "S-1-5-21-1-1001");

      // nothing applied: the global values
      MVDIPolicy effective = mgr.getEffectivePolicy(desktopUser, null).getPolicy();
      // The global values: offline not allowed, and a cache lifetime of 7.
      assertEquals(Boolean.FALSE, effective.getOfflineAllowed());
      assertEquals(Integer.valueOf(7), effective.getOfflineCacheLifetime());

      MVDIPolicy forDesktop = new MVDIPolicy();
      forDesktop.setOfflineAllowed(Boolean.TRUE);
      forDesktop.setOfflineCacheLifetime(30);
      String desktopLinkId = mgr.applyPolicy(mgr.addPolicy(forDesktop), desktop);
      MVDIPolicy forUser = new MVDIPolicy();
      forUser.setOfflineCacheLifetime(3);
      forUser.setDisksReplicated(MVDIPolicy.DisksReplicatedType.systemanduser);
      String userPolicyId = mgr.addPolicy(forUser);
      // The user's policy sets no offline flag, so that flag must come from the desktop policy.
      mgr.applyPolicy(userPolicyId, desktopUser);

      effective = mgr.getEffectivePolicy(desktopUser, null).getPolicy();
      // Field by field: offline TRUE comes from the desktop, lifetime 3 from the user overrides
      // the desktop's 30, and the id is the user policy's.
      assertEquals(Boolean.TRUE, effective.getOfflineAllowed());
      assertEquals(Integer.valueOf(3), effective.getOfflineCacheLifetime());
      assertEquals(MVDIPolicy.DisksReplicatedType.systemanduser, effective.getDisksReplicated());
      assertEquals(userPolicyId, effective.getId());
      // the desktop alone does not see the user's values
      assertEquals(Integer.valueOf(30), mgr.getEffectivePolicy(desktop, null).getPolicy().getOfflineCacheLifetime());

      // The desktop-user link is the one policy listed as overriding the desktop link.
      Set<PolicyComposite<MVDIPolicy>> overrides = mgr.getOverridePolicies(desktop, null);
      assertEquals(1, overrides.size());
      assertEquals(desktopUser, overrides.iterator().next().getAppliesTo());

      // only the named property is updated
      forDesktop.setOfflineAllowed(Boolean.FALSE);
      forDesktop.setOfflineCacheLifetime(60);
      // Only OfflineCacheLifetime is written, so the stored offline flag stays TRUE even though
      // the object now holds FALSE.
      mgr.updatePolicy(forDesktop, Collections.singleton("OfflineCacheLifetime"));
      MVDIPolicy direct = mgr.getDirectOrNewPolicy(desktop, null).getPolicy();
      assertEquals(Boolean.TRUE, direct.getOfflineAllowed());
      assertEquals(Integer.valueOf(60), direct.getOfflineCacheLifetime());

      mgr.unApplyPolicy(desktopLinkId);
      // Once unapplied, the desktop gets a new policy that has no id.
      assertNull(mgr.getDirectOrNewPolicy(desktop, null).getPolicy().getId());
   }

   @Test
   void anAppliedOrGlobalPolicyIsNotRemovedAndALinkTakesOnePolicy() {
      MVDIPolicyManager mgr = new MVDIPolicyManager(ctx);
      // pool2, not pool1, keeps this test clear of the links the other test applies.
      PolicyLink desktop = PolicyUtil.makeSingleLink(PolicyLinkItemType.DESKTOP, "pool2");
      String id = mgr.addPolicy(new MVDIPolicy());
      String linkId = mgr.applyPolicy(id, desktop);
      // A second policy on a link that already has one is refused.
      assertThrows(PolicyException.class, () -> mgr.applyPolicy(mgr.addPolicy(new MVDIPolicy()), desktop));
      // A policy still applied cannot be removed, nor can the global policy.
      assertThrows(PolicyException.class, () -> mgr.removePolicy(id));
      assertThrows(PolicyException.class, () -> mgr.removePolicy(MVDIPolicyManager.GLOBAL_POLICY_ID));
      mgr.unApplyPolicy(linkId);
      mgr.removePolicy(id);
      // Removing the same policy twice, or unapplying a link twice, is refused.
      assertThrows(PolicyException.class, () -> mgr.removePolicy(id));
      assertThrows(PolicyException.class, () -> mgr.unApplyPolicy(linkId));
   }
}
