/*
 * Edits a farm through the FarmInfoClient wrappers and checks that update sends back only the
 * members set through them. The farm is read and then renamed by a separate update, and the edit
 * made on the older copy must leave the new name in place. Nested settings wrappers change single
 * fields, while a new DisplayProtocolSettingsClient replaces the whole member.
 */
package com.vmware.vdi.vlsi.client.vdi.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.vdi.resources.FarmClient.DisplayProtocolSettingsClient;
import com.vmware.vdi.vlsi.client.vdi.resources.FarmClient.FarmDataClient;
import com.vmware.vdi.vlsi.client.vdi.resources.FarmClient.FarmInfoClient;
import com.vmware.vdi.vlsi.standin.VlsiStandInService;

import java.net.URI;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** The admin side's farm edit: read, edit through the wrapper, send only what was edited. */
class FarmClientTest {

    @Test
    void editSendsOnlyTheFieldsSetThroughTheWrapper() {
        String url = "https://127.0.0.1/view-vlsi/sdk-" + UUID.randomUUID();
        // Resources close in reverse order, so the connection closes before the service.
        try (VlsiStandInService service = new VlsiStandInService(URI.create(url), "Pod-1", Farm.class);
                Connection conn = new Connection(url)) {
            service.addUser("example", "admin", "secret");
            conn.login("admin", "secret", "example");
            Farm farms = conn.get(Farm.class);
            Farm.FarmSpec spec = new Farm.FarmSpec();
            spec.type = "MANUAL";
            spec.data = new Farm.FarmData();
            spec.data.name = "alpha";
            spec.data.displayName = "Alpha";
            spec.data.settings = new Farm.SessionSettings();
            // Set at creation so the later check can show that editing other settings fields
            // leaves it true.
            spec.data.settings.logoffAfterTimeout = true;
            FarmId id = farms.create(spec);

            // This copy still holds displayName "Alpha", which becomes stale once the update below
            // runs.
            Farm.FarmInfo read = farms.get(id);
            // another administrator renames the farm after our read
            farms.update(id, new MapEntry[] { new MapEntry("data.displayName", "Renamed") });

            FarmInfoClient info = new FarmInfoClient(read);
            FarmDataClient data = info.getData();
            data.setDescription("Front office");
            // Fields set through getSettings are sent as single members, so logoffAfterTimeout
            // keeps its stored value.
            data.getSettings().setEmptySessionTimeoutPolicy("AFTER");
            data.getSettings().setEmptySessionTimeoutMinutes(30);
            DisplayProtocolSettingsClient protocols = new DisplayProtocolSettingsClient();
            protocols.setDefaultDisplayProtocol("BLAST");
            protocols.setEnableHTMLAccess(true);
            // a new settings object replaces the whole member
            data.setDisplayProtocolSettingsClient(protocols);
            // Only the description, the two timeout settings and displayProtocolSettings are sent;
            // the stale displayName is not.
            info.update(farms);

            Farm.FarmInfo after = farms.get(id);
            assertEquals("Front office", after.data.description);
            assertEquals("AFTER", after.data.settings.emptySessionTimeoutPolicy);
            assertEquals(30, after.data.settings.emptySessionTimeoutMinutes);
            assertTrue(after.data.settings.logoffAfterTimeout);
            assertEquals("BLAST", after.data.displayProtocolSettings.defaultDisplayProtocol);
            assertEquals(Boolean.TRUE, after.data.displayProtocolSettings.enableHTMLAccess);
            // the stale name in our copy was not sent back
            assertEquals("Renamed", after.data.displayName);
        }
    }
}
