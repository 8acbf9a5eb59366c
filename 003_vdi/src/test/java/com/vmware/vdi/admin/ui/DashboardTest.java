package com.vmware.vdi.admin.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.messagesecurity.swiftmq.RouterSSLEngineFactory;
import com.vmware.vdi.messagesecurity.swiftmq.SwiftMQCertificateManager;
import com.vmware.vdi.mfwj.standin.HealthReporter;
import com.vmware.vdi.orchestratorj.keyvault.KeyVault;
import com.vmware.vdi.orchestratorj.keyvault.NativeKeyVault;

import flex.messaging.io.amf.ASObject;

import java.security.cert.X509Certificate;
import java.text.DateFormat;

import org.junit.jupiter.api.Test;

/**
 * The dashboard's details of the domain and of the connection servers: this server, reporting its
 * health and the router's certificate, shows GREEN; BROKER1, which never reports, does not.
 */
class DashboardTest extends AdminWebAppFixture {

   @Test
   void thisServerShowsGreenWithItsCertificateAndTheDetailsCarryTexts() throws Exception {
      // The router's certificate in the key vault, made as the server's start makes it.
      new RouterSSLEngineFactory();
      // This server reports its health; that report is what makes it show GREEN.
      HealthReporter.start();
      // The router's certificate as the key vault chooses it; element 0 of the chain is the
      // certificate whose expiry is shown.
      X509Certificate cert = (X509Certificate) new NativeKeyVault().getCertificateChain(
            SwiftMQCertificateManager.DEFAULT_CERTIFICATE_ROUTER_FRIENDLY_NAME,
            SwiftMQCertificateManager.DEFAULT_KEY_STORE_NAME, KeyVault.ChainSelectionMode.EarliestStart)[0];
      Console console = administrator();

      ASObject domain = (ASObject) console.call("DashboardSummaryBean", "getDomainServerDetail", "AD");
      assertEquals("OK", domain.get("message"));
      assertEquals("Primary domain", domain.get("trustRelationship"));
      ASObject server = (ASObject) console.call("DashboardSummaryBean", "getConnectionServerDetail",
            WinAuthUtils.getNetBIOSComputerName());
      assertEquals("GREEN", String.valueOf(server.get("status")));
      assertEquals("No problem detected", server.get("message"));
      // The expected text uses the console's own formatting, a short date and a medium time.
      assertEquals(Util.getLocalizedDateString(cert.getNotAfter(), DateFormat.SHORT, DateFormat.MEDIUM),
            server.get("certExpiry"));
      // BROKER1 never reports its health, so it is expected to show GRAY.
      assertEquals("GRAY", String.valueOf(
            ((ASObject) console.call("DashboardSummaryBean", "getConnectionServerDetail", "BROKER1")).get("status")));
   }
}
