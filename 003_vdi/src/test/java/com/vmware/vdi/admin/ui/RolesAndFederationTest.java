/*
 * Drives the RoleUIFlexAdapter role, folder and permission operations and the federation beans
 * (PodFederationBean, GlobalEntitlementBean, SiteBean, PodBean) through Console calls, checking
 * what each returns and which calls it refuses. The ordered tests share server state: the
 * PoolOperators role and Sales folder made by order 1 are what orders 2 and 7 rely on, and order 4
 * deletes its entitlement so order 5 can take the first listed one as its own. The test without
 * @Order runs after the ordered ones, as OrderAnnotation places unannotated methods after them by
 * default. seed leaves pool-g in the directory for order 5. role builds a save form from the
 * server's own default form, and refused turns a refused call into its trace so the tests can
 * search for the server's message.
 */
package com.vmware.vdi.admin.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.common.winauth.WinAuthUtils;

import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;
import flex.messaging.messages.ErrorMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The roles, folders and permissions destination, and the pod federation and global entitlement
 * destinations; the rules' test works on the role and permission the first test gives.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RolesAndFederationTest extends AdminWebAppFixture {

   /**
    * The SID that holds the folder permission and the global entitlements; roleGivenOnAFolder
    * checks that the directory shows it as ad.test\alice.
    */
   private static final String ALICE = "S-1-5-21-1000-1000-1000-1101";
   /**
    * A group SID; order 7 gives it the PoolOperators role so that dave, who belongs to it only
    * through his primary group, can log in.
    */
   private static final String CONSOLE_OPERATORS = "S-1-5-21-1000-1000-1000-1110";

   /** A desktop pool as the desktops side leaves it in the directory. */
   @BeforeAll
   static void seed() throws Exception {
      // The context is disposed as soon as the pool is created, so none outlives the seed.
      VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled();
      // pool-g is the pool order 5 adds to a global entitlement, where localDesktopCount is then
      // expected to be 1.
      AdamPoolManager.getInstance().create(ctx, new DesktopPool("pool-g", "pool", "Pool G", false,
            new ArrayList<String>(), false, 0, DesktopPool.Type.Manual, false, false, null));
      ctx.disposeContext();
   }

   /** A new role's form as the console fills it: the default form, with these rows selected. */
   private static ASObject role(Console c, String id, String... privileges) throws Exception {
      // Starting from the server's form for an empty id gives privilegeList rows carrying every
      // field the server sets; only their selected flags are changed here.
      ASObject form = (ASObject) c.call("RoleUIFlexAdapter", "getRoleFormBean", "");
      form.put("id", id);
      form.put("description", id + " role");
      List<Object> rows = new ArrayList<>((List<?>) form.get("privilegeList"));
      for (String privilege : privileges) {
         // Rows are matched by id; a privilege missing from the default list, such as
         // NO_SUCH_PRIVILEGE, gets a bare PrivilegeWrapper row appended, so saveRole receives an
         // id it does not know and refuses it.
         ASObject row = (ASObject) rows.stream().filter(r -> privilege.equals(field(r, "id"))).findFirst()
               .orElseGet(() -> {
                  ASObject odd = new ASObject("com.vmware.vdi.admin.ui.roles.PrivilegeWrapper");
                  odd.put("id", privilege);
                  rows.add(odd);
                  return odd;
               });
         // Every named privilege ends up selected, whether its row came from the server or was
         // added; unnamed rows keep the default form's flags.
         row.put("selected", Boolean.TRUE);
      }
      // rows is a copy of the form's list, so it must be put back for the added rows and flags to
      // be sent.
      form.put("privilegeList", rows);
      return form;
   }

   private static ASObject permission(String user, String role, String folder) {
      // Each id list holds a single entry, so the form grants exactly one user one role on one
      // folder.
      ASObject form = new ASObject("com.vmware.vdi.admin.ui.roles.PermissionFormBean");
      form.put("userIds", Arrays.asList(user));
      form.put("roleIds", Arrays.asList(role));
      form.put("folderIds", Arrays.asList(folder));
      return form;
   }

   /** The refusal's trace (its causes' messages included). */
   private static String refused(Console c, String destination, String operation, Object... args) {
      // assertThrows fails the test if the call succeeds; the root cause's stackTraceString is
      // returned because it also holds the causes' messages, which callers look for with contains.
      ServerStatusException e = assertThrows(ServerStatusException.class, () -> c.call(destination, operation, args));
      return (String) ((ASObject) ((ErrorMessage) e.getData()).rootCause).get("stackTraceString");
   }

   /**
    * Every row is cast to ASObject, so a row of another type throws ClassCastException and fails
    * the test.
    */
   private static Object field(Object row, String name) {
      return ((ASObject) row).get(name);
   }

   @Test
   @Order(1)
   void roleGivenOnAFolder() throws Exception {
      Console c = administrator();
      // Both POOL_MANAGEMENT and POOL_ENABLE are selected, so the read-back below shows which of
      // the two the server keeps.
      c.call("RoleUIFlexAdapter", "saveRole", role(c, "PoolOperators", "POOL_MANAGEMENT", "POOL_ENABLE"), false);
      List<?> roles = (List<?>) c.call("RoleUIFlexAdapter", "getRoles");
      assertTrue(roles.stream().anyMatch(r -> "PoolOperators".equals(field(r, "id"))));
      // the child privilege is left out under its selected parent
      List<?> privileges = (List<?>) c.call("RoleUIFlexAdapter", "getPrivilegesByRole", "PoolOperators");
      assertEquals(Arrays.asList("POOL_MANAGEMENT"), privileges.stream()
            .filter(p -> Boolean.TRUE.equals(field(p, "selected"))).map(p -> field(p, "id")).toList());

      ASObject folder = new ASObject("com.vmware.vdi.admin.ui.roles.FolderFormBean");
      folder.put("id", "Sales");
      folder.put("contentTypes", Arrays.asList("CONTENT_DESKTOP"));
      // The folder holds desktops (CONTENT_DESKTOP) and is the one both permissions in this class
      // name.
      c.call("RoleUIFlexAdapter", "saveFolder", folder, true);
      c.call("RoleUIFlexAdapter", "addPermission", permission(ALICE, "PoolOperators", "Sales"));
      // given twice: the second is let go
      c.call("RoleUIFlexAdapter", "addPermission", permission(ALICE, "PoolOperators", "Sales"));
      List<?> onFolder = (List<?>) c.call("RoleUIFlexAdapter", "getPermisionsByFolder", "Sales");
      // Exactly one entry, despite the two identical addPermission calls above.
      assertEquals(1, onFolder.size());
      assertEquals(ALICE, field(onFolder.get(0), "adminCn"));
      // the folder's own id, and the user's name from the directory
      assertEquals("Sales", field(onFolder.get(0), "folderId"));
      assertEquals("ad.test\\alice", field(onFolder.get(0), "adminDisplayName"));
      assertEquals("PoolOperators", field(onFolder.get(0), "roleId"));

      // the permission lets alice log in
      ASObject status = (ASObject) new Console().call("LoginBean", "login", "alice", "wonderland", "AD");
      // Success here depends on the permission just given; order 7 shows a login refused before
      // its permission exists.
      assertEquals(Boolean.TRUE, status.get("loginSucceeded"));
   }

   @Test
   @Order(2)
   void rolesChangedOnlyByAnAdministratorAndOnlyCustomUnusedOnes() throws Exception {
      Console alice = new Console();
      alice.call("LoginBean", "login", "alice", "wonderland", "AD");
      // Logs in on the channel as well, so the calls below run as alice; each refused trace must
      // then carry the privilege check's message.
      alice.channelLogin("alice", "wonderland");
      assertTrue(refused(alice, "RoleUIFlexAdapter", "saveRole", role(alice, "Mine", "POOL_VIEW"), false)
            .contains("Insufficient privileges"));
      // Granting herself the built-in Administrators role on the root folder "/" is refused the
      // same way.
      assertTrue(refused(alice, "RoleUIFlexAdapter", "addPermission", permission(ALICE, "Administrators", "/"))
            .contains("Insufficient privileges"));
      // nor list the permissions by folder or by role
      assertTrue(refused(alice, "RoleUIFlexAdapter", "getPermisionsByFolder", "Sales").contains("Insufficient privileges"));
      assertTrue(refused(alice, "RoleUIFlexAdapter", "getPermisionsByRole", "PoolOperators").contains("Insufficient privileges"));

      Console c = administrator();
      // The trace must name the last-admin rule, so the only administrator cannot be removed.
      assertTrue(refused(c, "RoleUIFlexAdapter", "removeAdmin", "S-1-5-21-1000-1000-1000-500")
            .contains("Cannot delete last admin"));
      assertTrue(refused(c, "RoleUIFlexAdapter", "removeRole", "Administrators")
            .contains("A built-in role cannot be removed"));
      // PoolOperators is still given by order 1's permission, so its removal is refused; without
      // order 1 this assertion fails.
      assertTrue(refused(c, "RoleUIFlexAdapter", "removeRole", "PoolOperators")
            .contains("The role is given by a permission"));
      // The unknown id that role appends reaches an enum lookup on the server, and Enum.valueOf's
      // IllegalArgumentException message starts with "No enum constant".
      assertTrue(refused(c, "RoleUIFlexAdapter", "saveRole", role(c, "Odd", "NO_SUCH_PRIVILEGE"), false)
            .contains("No enum constant"));
      assertTrue(refused(c, "RoleUIFlexAdapter", "getFoldersByContentAndPrivilege", "CONTENT_DESKTOP", "NO_SUCH")
            .contains("Invalid privilege:NO_SUCH"));
      // After all the refusals, order 1's single permission on PoolOperators is unchanged.
      assertEquals(1, ((List<?>) c.call("RoleUIFlexAdapter", "getPermisionsByRole", "PoolOperators")).size());
   }

   /** The built-in role and the privileges are shown with their texts. */
   @Test
   void builtInRoleAndPrivilegesHaveTexts() throws Exception {
      Console c = administrator();
      // findFirst().get() throws NoSuchElementException if the built-in role is missing, which
      // fails the test.
      Object admins = ((List<?>) c.call("RoleUIFlexAdapter", "getRoles")).stream()
            .filter(r -> "Administrators".equals(field(r, "id"))).findFirst().get();
      assertEquals("Full rights on everything in the console", field(admins, "description"));
      Object pools = ((List<?>) c.call("RoleUIFlexAdapter", "getPrivilegesByRole", "Administrators")).stream()
            .filter(p -> "POOL_MANAGEMENT".equals(field(p, "id"))).findFirst().get();
      assertEquals("Manage pools", field(pools, "displayName"));
      assertEquals("Inventory", field(pools, "type"));
   }

   @Test
   @Order(3)
   void podFederationInitializedAndReadBack() throws Exception {
      Console c = administrator();
      // The call is expected to complete at once: its taskProgress must already be COMPLETED when
      // it returns.
      ASObject state = (ASObject) c.call("PodFederationBean", "initializeFederation");
      assertEquals("COMPLETED", field(state.get("taskProgress"), "state"));
      ASObject pod = (ASObject) state.get("localPodStatus");
      assertEquals("ENABLED", pod.get("status"));
      // the pod's connection servers are the directory's: this server, known as the local one, and BROKER1
      List<?> servers = (List<?>) pod.get("localConnectionServerStatusus");
      // Sorting makes the check independent of the order in which the pod lists its servers.
      assertEquals(List.of("BROKER1", WinAuthUtils.getNetBIOSComputerName()),
            servers.stream().map(s -> field(s, "csName")).sorted().toList());
      // At least one listed server must be both flagged local and named as this computer.
      assertTrue(servers.stream().anyMatch(s -> Boolean.TRUE.equals(field(s, "local"))
            && WinAuthUtils.getNetBIOSComputerName().equals(field(s, "csName"))));

      // The display name is changed and then read back through getPodFederationData.
      c.call("PodFederationBean", "editPodFederationInfo", "East");
      assertEquals("East", field(c.call("PodFederationBean", "getPodFederationData"), "displayName"));
      assertEquals("ENABLED", c.call("PodFederationBean", "refreshState"));
      // A second initialisation is refused once order 1 of this pair has initialised the
      // federation.
      assertTrue(refused(c, "PodFederationBean", "initializeFederation").contains("already initialized"));
   }

   private static ASObject globalEntitlementBase(String displayName) {
      // Only display name, scope ANY and protocol PCOIP are set; orders 4 and 5 each build one and
      // reuse it for later calls.
      ASObject base = new ASObject("com.vmware.vdi.admin.ui.federation.GlobalEntitlementBaseTO");
      base.put("displayName", displayName);
      base.put("scope", "ANY");
      base.put("defaultDisplayProtocol", "PCOIP");
      return base;
   }

   @Test
   @Order(4)
   void globalEntitlementAddedEditedAndRemoved() throws Exception {
      Console c = administrator();
      ASObject base = globalEntitlementBase("Global-1");
      // The entitlement is created with ALICE as its one user.
      c.call("GlobalEntitlementBean", "add", base, Arrays.asList(ALICE));
      List<?> all = (List<?>) c.call("GlobalEntitlementBean", "list");
      // Exactly one is listed because no global entitlement exists before order 4.
      assertEquals(1, all.size());
      assertEquals("Global-1", field(field(all.get(0), "base"), "displayName"));
      // entityId is the handle that edit, get and deleteGlobalEntitlement take.
      Object id = field(all.get(0), "entityId");
      // The same base object is changed and sent again to edit, so all other fields stay as
      // created.
      base.put("displayName", "Global-2");
      c.call("GlobalEntitlementBean", "edit", id, base);
      assertEquals("Global-2", field(field(c.call("GlobalEntitlementBean", "get", id), "base"), "displayName"));
      c.call("GlobalEntitlementBean", "deleteGlobalEntitlement", id);
      // The list is left empty, which order 5 relies on when it takes the first listed entitlement
      // as Global-3.
      assertEquals(0, ((List<?>) c.call("GlobalEntitlementBean", "list")).size());
   }

   @Test
   @Order(5)
   void globalEntitlementListedWithItsPoolAndUserItsNameTakenOnce() throws Exception {
      Console c = administrator();
      ASObject base = globalEntitlementBase("Global-3");
      c.call("GlobalEntitlementBean", "add", base, Arrays.asList(ALICE));
      // A second add with the same display name is refused even with no users, and the trace names
      // the duplicate.
      assertTrue(refused(c, "GlobalEntitlementBean", "add", base, Arrays.asList()).contains("GE already exists: Global-3"));
      Object id = field(((List<?>) c.call("GlobalEntitlementBean", "list")).get(0), "entityId");
      // Adds the seeded pool-g by its id.
      c.call("GlobalEntitlementBean", "addPools", id, Arrays.asList("pool-g"));
      List<?> pools = (List<?>) c.call("GlobalEntitlementBean", "getPools", id);
      assertEquals(List.of("pool-g"), pools.stream().map(p -> field(p, "poolId")).toList());
      List<?> users = (List<?>) c.call("GlobalEntitlementBean", "listUserOrGroups", id);
      assertEquals(List.of(ALICE), users.stream().map(u -> field(field(u, "base"), "sid")).toList());
      Object data = field(c.call("GlobalEntitlementBean", "get", id), "data");
      // One user (ALICE) and one local desktop pool (pool-g).
      assertEquals(1, field(data, "userCount"));
      assertEquals(1, field(data, "localDesktopCount"));
   }

   @Test
   @Order(6)
   void podMovedToASiteIsCountedAndListedThere() throws Exception {
      Console c = administrator();
      ASObject west = new ASObject("com.vmware.vdi.admin.ui.federation.SiteBaseTO");
      west.put("displayName", "West");
      c.call("SiteBean", "create", west);
      // The site's id is found by its display name in the listing, since create's result is not
      // used.
      Object westId = field(((List<?>) c.call("SiteBean", "list")).stream()
            .filter(s -> "West".equals(field(field(s, "siteBase"), "displayName"))).findFirst().get(), "entityId");
      // Takes the first listed pod's podInfo, changes its site to West and saves it with edit.
      ASObject pod = (ASObject) field(((List<?>) c.call("PodBean", "list")).get(0), "podInfo");
      pod.put("site", westId);
      c.call("PodBean", "edit", pod);
      for (Object site : (List<?>) c.call("SiteBean", "list")) {
         // Every listed site is checked: West must count one pod and every other site none.
         assertEquals(westId.equals(field(site, "entityId")) ? 1 : 0, field(site, "numberOfPods"));
      }
      // Listing by West's id must return exactly the moved pod.
      assertEquals(List.of(field(pod, "id")), ((List<?>) c.call("PodBean", "listBySiteId", westId)).stream()
            .map(p -> field(field(p, "podInfo"), "id")).toList());
   }

   @Test
   @Order(7)
   void roleGivenToAnAdGroupLetsItsMembersLogIn() throws Exception {
      // dave is in Console Operators only through his primary group, Help Desk, which is its member
      assertEquals(Boolean.FALSE, ((ASObject) new Console().call("LoginBean", "login", "dave", "helpdesk", "AD"))
            .get("loginSucceeded"));
      // Gives the group the PoolOperators role on Sales, reusing what order 1 created.
      administrator().call("RoleUIFlexAdapter", "addPermission",
            permission(CONSOLE_OPERATORS, "PoolOperators", "Sales"));
      // dave is still not a direct holder of any permission; only the group's permission lets this
      // login succeed.
      assertEquals(Boolean.TRUE, ((ASObject) new Console().call("LoginBean", "login", "dave", "helpdesk", "AD"))
            .get("loginSucceeded"));
   }
}
