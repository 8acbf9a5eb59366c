package com.vmware.vdi.common.admin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.vdi.directory.standin.DirectoryStandIn;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The admin utilities' directory settings the directory queries rest on: the domain's mode and a
 * user's entitlement groups, from the ws_admin plug-in (the directory stand-in's).
 */
class AdminUtilsTest {

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn.start();
   }

   @AfterAll
   static void stop() {
      DirectoryStandIn.stop();
   }

   @Test
   void domainModeAndEntitlementGroupsComeFromTheDirectory() throws Exception {
      assertFalse(AdminUtils.isMixedModeDomain());
      // With true, the user's own SID comes first, followed by its groups. With false, only the
      // groups are returned.
      assertArrayEquals(new String[] { "S-1-5-21-1000-1000-1000-1101", "S-1-5-21-1000-1000-1000-513" },
            AdminUtils.getEntitlementGroups("S-1-5-21-1000-1000-1000-1101", true));
      assertArrayEquals(new String[] { "S-1-5-21-1000-1000-1000-513" },
            AdminUtils.getEntitlementGroups("S-1-5-21-1000-1000-1000-1101", false));
      // An SID the directory does not know raises AdminException rather than returning an empty
      // array.
      assertThrows(AdminException.class, () -> AdminUtils.getEntitlementGroups("S-1-5-21-9", true));
   }
}
