/*
 * Creates folders named after two repository share paths and puts two package files and an icon
 * into the first. It also seeds the directory with a manual pool "pool1" holding one machine "vm1"
 * and its desktop record. The tests drive the ThinAppBean, FarmBean, folder, role and
 * machine-operation destinations and check both results and refusal messages. Refusals go through
 * refused(), which captures the ServerStatusException and returns the ErrorMessage faultString.
 * Icons are fetched by plain HTTP, sending the console's session cookie, which is read from its
 * AMFConnection by reflection. The folders are deleted after all tests.
 */
package com.vmware.vdi.admin.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;

import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;
import flex.messaging.messages.ErrorMessage;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Application packages and their icons, farms and folders, machine owners. */
class PackagesFarmsImagesTest extends AdminWebAppFixture {

   /** A repository share as the server reaches it (a UNC path); here a folder of that name. */
   private static final String SHARE = "\\\\standin\\apps";
   /**
    * A second share that stays empty; used for the duplicate and removal checks and for the second
    * console's listing.
    */
   private static final String OTHER_SHARE = "\\\\standin\\more";
   /**
    * The user id that the ownership test entitles and sets as owner of vm1.
    */
   private static final String ADMIN_SID = "S-1-5-21-1000-1000-1000-500";
   /**
    * Written as Paint.ico; the icon page must return exactly these bytes.
    */
   private static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n', 0, 0, 0, 0 };
   /**
    * Written as Paint.msi. Broken.msi gets only three bytes and is reported invalid when added.
    */
   private static final byte[] MSI = { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1,
      0x1A, (byte) 0xE1, 1, 2, 3 };

   @BeforeAll
   static void seed() throws Exception {
      // createDirectories leaves an existing folder in place, so a leftover share from an earlier
      // run does not fail seeding.
      Path share = Files.createDirectories(Paths.get(SHARE));
      Files.write(share.resolve("Paint.msi"), MSI);
      Files.write(share.resolve("Paint.ico"), PNG);
      Files.write(share.resolve("Broken.msi"), new byte[] { 1, 2, 3 });
      Files.createDirectories(Paths.get(OTHER_SHARE));
      // A manual pool with one machine, as the desktops side leaves them in the directory.
      VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled();
      AdamVMManager vms = AdamVMManager.getInstance();
      // vm1's name "vm-one" is what getBasicVMInfo is expected to report.
      vms.create(ctx, new VM("vm1", "first", "vm-one", false, "10.0.0.1", "/dc/vm/vm-one", "vm-101",
            null, VM.VmState.READY));
      // pool1 holds vm1 through vm1's DN, so the machine belongs to a manual pool.
      AdamPoolManager.getInstance().create(ctx, new DesktopPool("pool1", "manual pool", "Manual", false,
            new ArrayList<String>(Collections.singletonList(vms.getDN(ctx, "vm1"))), false, 0,
            DesktopPool.Type.Manual, false, false, null));
      // The desktop record is linked to pool1 by the pool's DN.
      AdamDesktopManager.getInstance().create(ctx, new Desktop("pool1", "desk", "Manual", false,
            AdamPoolManager.getInstance().getDN(ctx, "pool1"), new ArrayList<String>(), 0, Desktop.Protocols.RDP,
            false, true, null, null, null, new ArrayList<String>()));
      ctx.disposeContext();
   }

   @AfterAll
   static void removeShares() {
      // The files go first, because File.delete does not remove a directory that still has
      // entries.
      for (File f : new File(SHARE).listFiles()) {
         f.delete();
      }
      new File(SHARE).delete();
      new File(OTHER_SHARE).delete();
   }

   @Test
   void packageAddedFromRepositoryListedEntitledAndItsIconServed() throws Exception {
      Console c = administrator();
      // The client sends the share's path first, then the name and the description.
      List<?> repos = (List<?>) c.call("ThinAppBean", "addRepository", SHARE, "Apps", "packages");
      ASObject repo = (ASObject) repos.stream().filter(r -> SHARE.equals(((ASObject) r).get("path")))
            .findFirst().get();
      assertEquals("Apps", repo.get("name"));

      List<?> msis = (List<?>) c.call("ThinAppBean", "getMSIs", SHARE);
      // Both Paint.msi and Broken.msi are listed, whatever their content.
      assertEquals(2, msis.size());
      String paint = new File(SHARE, "Paint.msi").getAbsolutePath();
      // A package is added by repository cn and absolute file path; the display name "Paint" comes
      // without the extension.
      ASObject added = (ASObject) c.call("ThinAppBean", "addApp", repo.get("cn"), paint);
      assertEquals("Paint", added.get("displayName"));
      ASObject broken = (ASObject) c.call("ThinAppBean", "addApp", repo.get("cn"),
            new File(SHARE, "Broken.msi").getAbsolutePath());
      assertEquals(Boolean.TRUE, broken.get("invalid"));
      // Adding the same file again is marked known and adds nothing: getThinApps still lists one
      // package, and the broken file was not added either.
      ASObject again = (ASObject) c.call("ThinAppBean", "addApp", repo.get("cn"), paint);
      assertEquals(Boolean.TRUE, again.get("known"));

      List<?> apps = (List<?>) c.call("ThinAppBean", "getThinApps");
      assertEquals(1, apps.size());
      String appId = (String) ((ASObject) apps.get(0)).get("id");

      HashMap<String, String> pool = new HashMap<>();
      pool.put("id", "pool1");
      // The pool is passed as a map that holds only its id.
      c.call("ThinAppBean", "setPoolEntitlements", appId, new Object[] { pool }, "full");
      List<?> entitled = (List<?>) c.call("ThinAppBean", "getPoolEntitlements", appId);
      assertEquals(1, entitled.size());
      assertEquals("pool1", ((ASObject) entitled.get(0)).get("id"));

      // The icon URL is the fixture's url with "/amf" replaced by "/thinapp-images/" and the
      // package id.
      HttpURLConnection icon = (HttpURLConnection) new URL(url.replace("/amf", "/thinapp-images/" + appId))
            .openConnection();
      icon.setRequestProperty("Cookie", sessionCookie(c));
      assertEquals(200, icon.getResponseCode());
      assertEquals("image/png", icon.getContentType());
      assertArrayEquals(PNG, icon.getInputStream().readAllBytes());
      HttpURLConnection none = (HttpURLConnection) new URL(url.replace("/amf", "/thinapp-images/no-such-app"))
            .openConnection();
      none.setRequestProperty("Cookie", sessionCookie(c));
      // An unknown package id still answers 200, with an empty body.
      assertEquals(200, none.getResponseCode());
      assertEquals(0, none.getInputStream().readAllBytes().length);
   }

   /** Two consoles listing repositories at once: each reads back its own listing. */
   @Test
   void repositoryListingsOfTwoConsolesStayApart() throws Exception {
      Console first = administrator();
      Console second = administrator();
      // Each console lists a different share. The first must still read one invalid package
      // (Broken.msi) afterwards, not the empty result of the second share.
      first.call("ThinAppBean", "getApps", "apps", SHARE, false, true);
      second.call("ThinAppBean", "getApps", "more", OTHER_SHARE, false, true);
      assertEquals(1, ((List<?>) first.call("ThinAppBean", "getInvalidApps")).size());
   }

   @Test
   void repositoryMustBeAReachableShareNotYetAddedAndIsRemoved() throws Exception {
      Console c = administrator();
      // A path not in UNC form is refused as invalid, and an unreachable host as an access
      // failure.
      assertTrue(refused(c, "ThinAppBean", "addRepository", "/srv/apps", "Local", "").endsWith("Invalid UNC"));
      assertTrue(refused(c, "ThinAppBean", "addRepository", "\\\\nohost\\none", "Gone", "")
            .endsWith("Failed to access the network path"));
      // The count is taken first, so the test holds whether or not the share was already added by
      // another test.
      int before = ((List<?>) c.call("ThinAppBean", "getAllRepositories")).size();
      List<?> repos = (List<?>) c.call("ThinAppBean", "addRepository", OTHER_SHARE, "More", "");
      // Adding the same path again is refused as already existing, and the count grows by exactly
      // one.
      assertTrue(refused(c, "ThinAppBean", "addRepository", OTHER_SHARE, "More again", "").endsWith("Already exists"));
      assertEquals(before + 1, ((List<?>) c.call("ThinAppBean", "getAllRepositories")).size());
      Object more = repos.stream().filter(r -> OTHER_SHARE.equals(((ASObject) r).get("path"))).findFirst().get();
      // removeRepository returns the remaining list, which is back to the earlier count.
      assertEquals(before, ((List<?>) c.call("ThinAppBean", "removeRepository", ((ASObject) more).get("cn"))).size());
   }

   @Test
   void farmCreatedListedMovedToAFolderAndDeleted() throws Exception {
      Console c = administrator();
      // a folder made in the console is listed after the root folder
      ASObject folder = new ASObject("com.vmware.vdi.admin.ui.roles.FolderFormBean");
      folder.put("id", "sales");
      folder.put("contentTypes", Arrays.asList("CONTENT_DESKTOP"));
      c.call("RoleUIFlexAdapter", "saveFolder", folder, true);
      List<?> folders = (List<?>) c.call("ViewFoldersFlexAdapter", "listViewFolders");
      // The root folder "/" is listed first, then "sales".
      assertEquals(Arrays.asList("/", "sales"), folders.stream().map(f -> ((ASObject) f).get("name")).toList());
      ASObject data = new ASObject("com.vmware.vdi.admin.ui.farms.FarmDataTO");
      data.put("name", "Farm-A");
      data.put("description", "first farm");
      // An unknown folder id makes the first creation fail; the same wizard then succeeds once the
      // id is set to the root.
      data.put("viewFolderId", "no-such-folder");
      ASObject wizard = new ASObject("com.vmware.vdi.admin.ui.farms.AddFarmWizardDataHolder");
      wizard.put("farmData", data);
      assertTrue(refused(c, "FarmBean", "createFarm", wizard).endsWith("Farm creation failed"));
      data.put("viewFolderId", "/");
      ASObject farm = (ASObject) c.call("FarmBean", "createFarm", wizard);
      assertEquals("Farm-A", ((ASObject) farm.get("farmData")).get("name"));
      // A second creation with the same name is refused by name.
      assertTrue(refused(c, "FarmBean", "createFarm", wizard).endsWith("Farm already exists: Farm-A"));

      // The farm is moved by type "FARM" and its id into "sales", which the listing then shows as
      // its folder name.
      c.call("ViewFoldersFlexAdapter", "changeFolder", "FARM", Arrays.asList(farm.get("id")),
            Arrays.asList("CLUSTER_ID"), "sales", "farm");
      List<?> farms = (List<?>) c.call("FarmBean", "listFarms");
      assertEquals(1, farms.size());
      assertEquals("sales", ((ASObject) ((ASObject) farms.get(0)).get("farmData")).get("viewFolderName"));
      // Moving with empty id lists is refused.
      assertTrue(refused(c, "ViewFoldersFlexAdapter", "changeFolder", "FARM", Collections.emptyList(),
            Collections.emptyList(), "sales", "farm").endsWith("view folders change failure"));

      // deleteFarm takes a list of farm objects as createFarm returned them.
      c.call("FarmBean", "deleteFarm", Arrays.asList(farm));
      assertEquals(0, ((List<?>) c.call("FarmBean", "listFarms")).size());
   }

   @Test
   void machineOwnerNeedsAnEntitlementThenIsSetAndRemoved() throws Exception {
      Console c = administrator();
      assertEquals("vm-one", ((Map<?, ?>) c.call("VMFlexAdapter", "getBasicVMInfo", "vm1")).get("name"));
      // Setting the owner without an entitlement returns ADDENTL. After
      // addEntitlementAndSetOwnership, the same call returns FAILWITHMSG.
      ASObject owner = (ASObject) c.call("VMOperationBeanFlexAdapter", "setEntitlement", ADMIN_SID, "vm1", false);
      assertEquals("ADDENTL", owner.get("ownershipReturnCode"));
      c.call("VMOperationBeanFlexAdapter", "addEntitlementAndSetOwnership", ADMIN_SID, "vm1", false);
      owner = (ASObject) c.call("VMOperationBeanFlexAdapter", "setEntitlement", ADMIN_SID, "vm1", false);
      assertEquals("FAILWITHMSG", owner.get("ownershipReturnCode"));
      c.call("VMOperationBeanFlexAdapter", "removeOwnership", "vm1");
      // A second removal is refused because the desktop has no owner.
      assertTrue(refused(c, "VMOperationBeanFlexAdapter", "removeOwnership", "vm1").endsWith("Desktop no owner"));
   }

   /** The message the call is refused with. */
   private static String refused(Console c, String destination, String operation, Object... args) {
      // assertThrows fails the test if the call succeeds.
      ServerStatusException e = assertThrows(ServerStatusException.class, () -> c.call(destination, operation, args));
      return ((ErrorMessage) e.getData()).faultString;
   }

   /** The console's session cookie, which the icon page needs as the Flash client's page has it. */
   private static String sessionCookie(Console c) throws Exception {
      // Reflection reads Console's private "amf" field and then AMFConnection's "cookies" map; if
      // either field is renamed, getDeclaredField throws.
      Field amf = Console.class.getDeclaredField("amf");
      amf.setAccessible(true);
      Field cookies = AMFConnection.class.getDeclaredField("cookies");
      cookies.setAccessible(true);
      StringBuilder s = new StringBuilder();
      ((Map<?, ?>) cookies.get(amf.get(c))).forEach((k, v) -> s.append(k).append('=').append(v).append("; "));
      // At least one cookie is required; an empty header would send the request without a session.
      assertTrue(s.length() > 0);
      return s.toString();
   }
}
