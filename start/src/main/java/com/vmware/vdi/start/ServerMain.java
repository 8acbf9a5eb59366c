package com.vmware.vdi.start;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.catalina.LifecycleState;
import org.apache.catalina.startup.Tomcat;

import com.vmware.vdi.admin.be.service.AdminBackendService;
import com.vmware.vdi.admin.ui.AdminWebApp;
import com.vmware.vdi.desktopcontroller.PoolManager;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.events.server.EventServer;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.installer.PortalWebApp;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.messagesecurity.swiftmq.JmsThumbprintManager;
import com.vmware.vdi.messagesecurity.swiftmq.RouterSSLEngineFactory;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.standin.HealthReporter;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;
import com.vmware.vdi.transfer.TransferServerUtils;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement;
import com.vmware.vdi.vlsi.binding.vdi.federation.Pod;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.binding.vdi.task.Task;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.Session;
import com.vmware.vdi.vlsi.binding.vdi.users.UserEntitlement;
import com.vmware.vdi.vlsi.standin.VlsiStandInService;
import com.vmware.view.vdi.slimviewclient.servlets.ForwardWebApp;

import net.calvero.modules.jms.broker.AgentPairingResponder;
import net.calvero.modules.jms.broker.EmbeddedRouter;
import net.calvero.workspace.windowsinfrastructure.tomcatservice.TomcatService;

/**
 * The server's start: creates the program's parts and sets them going. Embedded Tomcat 9 serves
 * the web apps; each part that comes into the build is joined here.
 *
 * Settings (system property, else environment variable of the same name in upper case with
 * dots as underscores): server.port (default 8080; 0 takes a free port), server.host
 * (default 127.0.0.1), server.basedir (Tomcat's work folder; default a new temporary folder),
 * portal.appdata.location (default 021_installer/src/main/appdata); the web apps' own settings
 * are in their classes (PortalWebApp, ForwardWebApp); the JMS router stand-in's settings
 * (jms.router.host, jms.router.port, default 4001, ...) are in EmbeddedRouter; jms.msgsec.mode
 * (default ON) is the broker's message security mode;
 * viewservice.url (default https://127.0.0.1/view-vlsi/sdk) and vlsi.pod.name place the VLSI
 * service stand-in that the admin side's client reaches; directory.standin.port (default a free
 * port) places the directory stand-in, which sets ADAM_URL, ADAM_ROOT_DN and ADAM_GLOBAL_ROOT_DN.
 */
public final class ServerMain {

    private static final Logger log = Logger.getLogger(ServerMain.class);

    /** The entities the VLSI stand-in stores and answers queries on. */
    public static final Class<?>[] VLSI_TYPES = { Farm.class, Desktop.class, Application.class,
            RDSServer.class, AccessGroup.class, GlobalEntitlement.class, Task.class, Site.class,
            Pod.class, Session.class, UserEntitlement.class, EntitledUserOrGroup.class, ConnectionServer.class };

    private final Tomcat tomcat = new Tomcat();

    private EmbeddedRouter router;

    private VlsiStandInService vlsi;

    private AgentPairingResponder pairing;

    /** Reads a setting: the system property, else the environment variable, else the default. */
    public static String setting(String name, String defaultValue) {
        String value = System.getProperty(name);
        if (value == null) {
            // The environment name is the upper-cased name with dots as underscores, e.g.
            // server.port is read as SERVER_PORT. A property set to the empty string counts as set
            // and is returned as is.
            value = System.getenv(name.toUpperCase().replace('.', '_'));
        }
        return value != null ? value : defaultValue;
    }

    /** Starts the server and returns it once it is up. */
    public static ServerMain start() throws Exception {
        ServerMain server = new ServerMain();
        DirectoryStandIn directory = DirectoryStandIn.start();
        log.info("Directory stand-in listening on port " + directory.getPort());
        directory.addServerEntry();
        // The desktop controller: the tracker's VM control provider.
        PoolManager.GetPoolManager();
        // The web server's service on the message framework (the in-process router where the
        // native library does not load): configuration broadcasts reach the web apps through it.
        MessageHandler.startServiceByRef(TomcatService.SERVICE_NAME, TomcatService.class);
        // The admin back end on the message framework; the PowerShell snap-in's "PowershellService"
        // queue reaches it through the router's PowershellService stand-in.
        AdminBackendService.Start();
        server.router = EmbeddedRouter.start(new RouterSSLEngineFactory());
        log.info("JMS router stand-in listening on port " + server.router.getPort());
        // The broker side of message security: JMSRouter's topic configs sign and check with it.
        BrokerMessageSecurityHandler brokerSecurity = BrokerMessageSecurityHandler.install(
                MSSecMode.valueOf(setting("jms.msgsec.mode", "ON")), MSSecLevel.NOTSET, null);
        // The jms.msgsec.mode setting above must name an MSSecMode constant exactly, case
        // included. Any other value makes valueOf throw, and the whole start fails.
        server.pairing = new AgentPairingResponder(brokerSecurity, "");
        server.pairing.start();
        JmsThumbprintManager.getInstance().start();
        EventServer.start();
        // The pod name defaults to "Pod-1". The URL is parsed with URI.create, so a malformed
        // viewservice.url throws here.
        server.vlsi = new VlsiStandInService(
                URI.create(setting("viewservice.url", "https://127.0.0.1/view-vlsi/sdk")),
                setting("vlsi.pod.name", "Pod-1"), VLSI_TYPES);
        server.vlsi.checkAccountsWith(directory::passwordOf);
        // The image repository tracker follows the directory and the transfer servers' health reports.
        Executors.newSingleThreadScheduledExecutor(r -> {
            // A daemon thread, so this scheduler never keeps the JVM alive on its own; nothing
            // else shuts it down.
            Thread t = new Thread(r, "ImageRepositoryTracker");
            t.setDaemon(true);
            return t;
        }).scheduleWithFixedDelay(() -> {
            // Every failure is caught, because a scheduled task that throws is never run again.
            // The first run is at once, and each later run starts 60 s after the previous one
            // ends.
            try {
                TransferServerUtils.refreshImageRepoTracker();
            } catch (Exception e) {
                log.error("Image repository tracker refresh failed", e);
            }
        }, 0, 60, TimeUnit.SECONDS);
        // The desktop tracker follows the directory's pools and machines.
        DesktopTracker.getInstance().startRefreshing();
        // This server's and its domains' health, as the machine's services report them.
        HealthReporter.start();
        // Tomcat comes last, so the web apps answer only once the parts behind them are running.
        server.startTomcat();
        return server;
    }

    private void startTomcat() throws Exception {
        String baseDir = setting("server.basedir", null);
        File base = baseDir != null ? new File(baseDir) : Files.createTempDirectory("server").toFile();
        tomcat.setBaseDir(base.getAbsolutePath());
        tomcat.setHostname(setting("server.host", "127.0.0.1"));
        // A value that is not an integer throws NumberFormatException and fails the start. 0 lets
        // the connector take a free port; getPort gives the one it bound.
        tomcat.setPort(Integer.parseInt(setting("server.port", "8080")));
        // Binds only on the configured host's address, not on all interfaces.
        tomcat.getConnector().setProperty("address", setting("server.host", "127.0.0.1"));
        // BlazeDS's xalan names xercesImpl.jar and xml-apis.jar in its manifest; neither exists.
        System.setProperty("tomcat.util.scan.StandardJarScanFilter.jarsToSkip", "xercesImpl.jar,xml-apis.jar");
        // The jar skip list above is set before any context is added or started, because the
        // contexts scan their jars as they start.
        tomcat.getHost();
        addWebApps();
        tomcat.start();
        // Tomcat.start does not throw when the connector cannot bind its port: the connector is
        // left failed and start goes on. This check turns that into a failed start.
        if (tomcat.getConnector().getState() != LifecycleState.STARTED) {
            throw new IllegalStateException("The server's port could not be bound: " + tomcat.getConnector());
        }
        log.info("Server listening on port " + getPort());
    }

    /** The web apps, from their folders under the project folder (the working folder). */
    private void addWebApps() {
        // Read through setting, so an environment variable PORTAL.APPDATA.LOCATION's form
        // (PORTAL_APPDATA_LOCATION) also counts. The default is relative and resolves against the
        // working folder.
        if (setting("portal.appdata.location", null) == null) {
            System.setProperty("portal.appdata.location", "021_installer/src/main/appdata");
        }
        PortalWebApp.addTo(tomcat);
        ForwardWebApp.addTo(tomcat);
        AdminWebApp.addTo(tomcat);
    }

    /** The port the server answers on. */
    public int getPort() {
        // -1 while the connector is not bound, before start or after stop.
        return tomcat.getConnector().getLocalPort();
    }

    public Tomcat getTomcat() {
        return tomcat;
    }

    public EmbeddedRouter getRouter() {
        return router;
    }

    public void stop() throws Exception {
        // Tomcat stops first, so no request reaches a part already stopped. The first stop that
        // throws skips all the ones after it.
        tomcat.stop();
        tomcat.destroy();
        EventServer.stop();
        pairing.stop();
        JmsThumbprintManager.getInstance().stop();
        router.stop();
        vlsi.close();
        DirectoryStandIn.stop();
    }

    public static void main(String[] args) throws Exception {
        ServerMain server;
        try {
            server = start();
        } catch (Exception e) {
            log.error("The server did not start", e);
            System.exit(1);
            // Never reached after exit. It keeps server definitely assigned for the lambda below.
            return;
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.stop();
            } catch (Exception e) {
                log.warn("Stopping the server failed", e);
            }
        }));
        // The server that embedded Tomcat makes has shutdown port -1, so await returns only on
        // stopAwait. main blocks until the process is ended, and then the hook stops the parts.
        server.tomcat.getServer().await();
    }
}
