package com.vmware.vdi.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.coreadmin.monitor.CBMonitor;
import com.vmware.vdi.coreadmin.monitor.DomainInfo;
import com.vmware.vdi.coreadmin.monitor.DomainMonitor;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.Test;

class ServerMainTest {

    @Test
    void serverAnswersOnItsPort() throws Exception {
        System.setProperty("server.port", "0");
        System.setProperty("jms.router.port", "0");
        ServerMain server = ServerMain.start();
        try {
            assertTrue(server.getPort() > 0);
            assertTrue(server.getRouter().getPort() > 0);
            HttpResponse<String> response = HttpClient.newHttpClient().send(
                    HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getPort() + "/")).build(),
                    HttpResponse.BodyHandlers.ofString());
            // The forward app at the root sends the legacy address on to the portal.
            assertEquals(302, response.statusCode());
            assertTrue(response.headers().firstValue("Location").orElse("").contains("/portal"));
            // It reports its own health and its domain's, where the dashboard's monitors read them.
            String self = WinAuthUtils.getNetBIOSComputerName();
            assertTrue(CBMonitor.getAllCBMonitorIdentities().containsAll(List.of(self, "BROKER1")));
            assertEquals(List.of(CBMonitor.CBStatus.OK), new CBMonitor(self).getStatusInfo());
            assertEquals(DomainInfo.DomainState.OK, new DomainMonitor(self).getDomainHealth("AD").getState());
        } finally {
            server.stop();
            System.clearProperty("server.port");
            System.clearProperty("jms.router.port");
        }
    }
}
