/*
 * Runs Connection against a VlsiStandInService created fresh for each test at its own URL with one
 * account, then calls entity interfaces obtained from conn.get. The tests cover a filtered, sorted
 * and paged farm query, farm update, read and delete, sites, pods and a federation task, refusal
 * of a wrong password and of calls made before login, and a retry callback that logs in after the
 * first SecurityError. start runs before each test and stop after it, so no service outlives its
 * test.
 */
package com.vmware.vdi.vlsi.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.fault.EntityNotFound;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidArgument;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidCredentials;
import com.vmware.vdi.vlsi.binding.vdi.federation.Pod;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.task.Task;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.client.Query.QueryControls;
import com.vmware.vdi.vlsi.client.Query.QueryFilter;
import com.vmware.vdi.vlsi.cname.vdi.resources.FarmCName;
import com.vmware.vdi.vlsi.standin.VlsiStandInService;
import com.vmware.vim.binding.vmodl.fault.SecurityError;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A caller logs in through Connection, queries page by page, and edits objects. */
class ConnectionTest {

    private VlsiStandInService service;
    private String url;

    @BeforeEach
    void start() {
        // The random suffix gives each test a distinct service URL, and the test's Connection is
        // then given that same URL.
        url = "https://127.0.0.1/view-vlsi/sdk-" + UUID.randomUUID();
        service = new VlsiStandInService(URI.create(url), "Pod-1", Farm.class, Desktop.class,
                Application.class, AccessGroup.class, GlobalEntitlement.class, Task.class, Site.class,
                Pod.class);
        // The order here is domain, user, password; login takes user, password, domain, so the
        // calls below pass ("admin", "secret", "example").
        service.addUser("example", "admin", "secret");
    }

    @AfterEach
    void stop() {
        service.close();
    }

    /**
     * Minimal MANUAL farm spec whose displayName is the name upper-cased, so "beta" becomes
     * "BETA".
     */
    private static Farm.FarmSpec farmSpec(String name) {
        Farm.FarmSpec spec = new Farm.FarmSpec();
        spec.type = "MANUAL";
        spec.data = new Farm.FarmData();
        spec.data.name = name;
        spec.data.displayName = name.toUpperCase();
        return spec;
    }

    @Test
    void logsInQueriesAndEditsFarms() {
        try (Connection conn = new Connection(url)) {
            conn.login("admin", "secret", "example");
            Farm farms = conn.get(Farm.class);
            // Five farms, of which beta, bravo and bz start with "b".
            for (String n : new String[] { "alpha", "beta", "bravo", "charlie", "bz" }) {
                farms.create(farmSpec(n));
            }

            // filter and sort, read in pages of two through the iterator
            FarmCName.FarmSummaryViewCName v = FarmCName.FarmSummaryViewCName.FARM_SUMMARY_VIEW_CNAME;
            QueryControls controls = new QueryControls();
            // With pages of two, the three matches come back as a page of two and then a page of
            // one, so the loop must cross a page boundary.
            controls.setMaxPageSize(2);
            controls.setSortBy(v.data.name);
            // Descending by name gives bz, bravo, beta, because z sorts after r and r after e.
            controls.setSortDescending(true);
            List<String> names = new ArrayList<>();
            try (Query<Farm.FarmSummaryView> q = new Query<>(conn, Farm.FarmSummaryView.class,
                    QueryFilter.startsWith(v.data.name, "b"), controls)) {
                for (Farm.FarmSummaryView row : q) {
                    names.add(row.data.name);
                }
            }
            assertEquals(List.of("bz", "bravo", "beta"), names);
            // The OR of two exact-name filters matches alpha and bz, hence a count of 2.
            assertEquals(2, Query.count(conn, Farm.FarmSummaryView.class, QueryFilter.or(
                    QueryFilter.equals(v.data.name, "alpha"), QueryFilter.equals(v.data.name, "bz"))));

            // update, get, delete
            FarmId id = farms.create(farmSpec("delta"));
            // Members are named by dotted path from the info object, here data.description.
            farms.update(id, new MapEntry[] { new MapEntry("data.description", "pool farm") });
            Farm.FarmInfo info = farms.get(id);
            assertEquals("pool farm", info.data.description);
            assertEquals("delta", farms.getSummaryView(id).data.name);
            // A path that names no member is refused with InvalidArgument rather than ignored.
            assertThrows(InvalidArgument.class, () -> farms.update(id,
                    new MapEntry[] { new MapEntry("data.nosuch", "x") }));
            farms.delete(id);
            assertThrows(EntityNotFound.class, () -> farms.get(id));

            // sites, pods and tasks through the federation
            Site sites = conn.get(Site.class);
            SiteId siteId = sites.create(new Site.SiteBase("East", "first site"));
            assertEquals("East", sites.get(siteId).base.displayName);
            // initialize returns a TaskInfo; its id is looked up through the Task interface, whose
            // state must then be COMPLETED.
            Task.TaskInfo task = conn.get(PodFederation.class).initialize();
            assertEquals("COMPLETED", conn.get(Task.class).get(task.id).state);
            Pod.PodInfo[] pods = conn.get(Pod.class).list();
            assertEquals(1, pods.length);
            assertTrue(pods[0].localPod);
            // Two sites are listed although this test created only East.
            assertEquals(2, sites.list().length);
            assertNotNull(conn.get(PodFederation.class).get().data.guid);
        }
    }

    @Test
    void refusesBadPasswordAndUnauthenticatedCalls() {
        try (Connection conn = new Connection(url)) {
            // After the failed login the connection is still unauthenticated, which the next call
            // shows by failing with SecurityError.
            assertThrows(InvalidCredentials.class, () -> conn.login("admin", "wrong", "example"));
            assertThrows(SecurityError.class, () -> conn.get(Farm.class).create(farmSpec("x")));
        }
    }

    @Test
    void retryCallbackLogsInAgainAfterSecurityError() {
        Connection.ConnectionConfiguration config = new Connection.ConnectionConfiguration();
        // The callback is built before the connection exists, so it reaches the connection through
        // this array, filled in once the connection is made.
        Connection[] holder = new Connection[1];
        int[] retries = { 0 };
        // Returning true asks for the call to be retried; only attempt 0 with a SecurityError logs
        // in and returns true, so a second failure is not retried again.
        config.setRequestRetryCallback((e, ctx, attempt) -> {
            if (attempt == 0 && e instanceof SecurityError) {
                retries[0]++;
                holder[0].login("admin", "secret", "example");
                return true;
            }
            return false;
        });
        try (Connection conn = new Connection(url, config)) {
            holder[0] = conn;
            // No login has been done, so this create first fails with SecurityError, the callback
            // logs in, and the retried create succeeds after exactly one retry.
            FarmId id = conn.get(Farm.class).create(farmSpec("late"));
            assertEquals(1, retries[0]);
            assertArrayEquals(new String[] { "late" },
                    new String[] { conn.get(Farm.class).get(id).data.name });
        }
    }
}
