/*
 * Boots the standalone agent's XML API server over TLS inside a temporary root. start writes the
 * account, configuration, published app, desktop entry, icon and key store files the server reads,
 * then starts the embedded router, VadcMain and an AgentCoreServer. It also builds a client TLS
 * context whose trust store holds only the generated certificate. Client keeps cookies and the
 * CSRF token across requests, so a test can sign in and then send further broker documents on the
 * same server session. All tests share one core, and the tests that start sessions end them again,
 * so the two-session limit in vadc.conf stays free for the others.
 */
package com.vmware.vdi.agent.vadc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.agent.core.AgentCore;
import com.vmware.vdi.agent.core.AgentCoreServer;
import com.vmware.vdi.agent.standalone.StandaloneAgentConfig;
import com.vmware.vdi.agent.standalone.VadcMain;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import net.calvero.modules.jms.broker.EmbeddedRouter;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The agent XML API server on Jetty over TLS, its JMS way to an agent core stand-in through the
 * broker stand-in, local accounts through the XmlApiNative stand-in.
 */
class XmlApiServerTest {
    /**
     * One password protects both the key entry and the BCFKS key store file, and it is handed to
     * the agent as JmsKeystorePassword.
     */
    private static final char[] PASSWORD = "changeit".toCharArray();

    /**
     * JUnit fills this static field with a temporary directory before start runs; every fixture
     * path is resolved under it.
     */
    @TempDir
    static Path root;
    static EmbeddedRouter router;
    static VadcMain vadc;
    static AgentCore core;
    static AgentCoreServer agent;
    static int port;
    static SSLContext clientTls;
    static String userDn;

    @BeforeAll
    static void start() throws Exception {
        // The agent's files are looked up under ROOT_PROPERTY, so paths such as
        // etc/vmware/vadc/accounts resolve inside the temporary root; stop clears the property
        // again.
        System.setProperty(StandaloneAgentConfig.ROOT_PROPERTY, root.toString());
        System.setProperty(EmbeddedRouter.PORT_SETTING, "0");
        System.setProperty(EmbeddedRouter.SSL_PORT_SETTING, "-1");
        // The BCFKS key store type used in writeKeyStore comes from this provider, registered
        // under the name BC.
        Security.addProvider(new BouncyCastleProvider());
        // A server socket on port 0 takes a free port from the system; it is closed at once, and
        // the number goes into vadc.conf as HTTPSPortNumber and into every client URL.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // User lines read user:name:id:groups:password hash, with an optional :expired at the end,
        // and group lines read group:name:id. alice and dave are in vmwvadc, the group the editor
        // app is published to. bob is only in users and is expected to be refused as not entitled,
        // and carol's line, the one ending in expired, is expected to get the expired password
        // screen.
        write("etc/vmware/vadc/accounts",
                "user:alice:1001:vmwvadc,users:" + XmlApiNative.hashPassword("alice-pw") + "\n"
                + "user:dave:1004:vmwvadc:" + XmlApiNative.hashPassword("dave-pw") + "\n"
                + "user:bob:1002:users:" + XmlApiNative.hashPassword("bob-pw") + "\n"
                + "user:carol:1003:vmwvadc:" + XmlApiNative.hashPassword("carol-pw") + ":expired\n"
                + "group:vmwvadc:2001\ngroup:users:100\n");
        // MaxSessions=2 is the limit the maximum sessions test fills with two sessions;
        // DomainName=example is expected back upper-cased as EXAMPLE next to LOCALHOST in the
        // configuration reply.
        write("etc/vmware/vadc/vadc.conf", "HTTPSPortNumber=" + port + "\nMaxSessions=2\nResetEnabled=false\n"
                + "DomainName=example\nDesktopConfig.screensize=large\n");
        // Publishes editor to the vmwvadc group; alice's launch items are expected to list it.
        write("etc/vmware/vadc/published_apps/editor", "PublishedAppName=editor\n"
                + "PublishedAppExecutable=/usr/bin/editor --new\nPublishedEntitledGroups=vmwvadc\n");
        // The desktop entry names /usr/bin/editor with the icon editor; the JMS icon test asks for
        // that executable and expects the png written below.
        write("usr/share/applications/editor.desktop", "[Desktop Entry]\nName=Editor\nExec=/usr/bin/editor %F\n"
                + "Icon=editor\nMimeType=text/plain;\n");
        // A blank 16 by 16 image is enough, since the tests only check that the icon read back is
        // 16 pixels wide.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Files.createDirectories(root.resolve("usr/share/pixmaps"));
        ImageIO.write(image, "png", root.resolve("usr/share/pixmaps/editor.png").toFile());
        // The key store goes to etc/vmware/jms/vadc.agent, and its certificate is the only entry
        // in the client trust store built next, so handshakes succeed only with a server
        // presenting that certificate.
        X509Certificate cert = writeKeyStore(root.resolve("etc/vmware/jms/vadc.agent"));
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("vadc", cert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
        tmf.init(trust);
        clientTls = SSLContext.getInstance("TLS");
        clientTls.init(null, tmf.getTrustManagers(), null);

        // The router is started after the files exist and before VadcMain and AgentCoreServer,
        // which take part in the JMS path.
        router = EmbeddedRouter.start();
        Properties settings = new Properties();
        // The host name vadc-host set here is also the name passed to AgentCoreServer.start below.
        settings.setProperty("SingletonMode", "false");
        settings.setProperty("SystemUUID", "4c4c4544-0000-1000-8000-000000000001");
        settings.setProperty("HostName", "vadc-host");
        settings.setProperty("JmsKeystorePassword", new String(PASSWORD));
        StandaloneAgentConfig agentConfig = new StandaloneAgentConfig(settings);
        vadc = VadcMain.start(agentConfig);

        // The agent core is given port 22443, the port the desktop connection reply is expected to
        // report.
        agent = AgentCoreServer.start(agentConfig, "127.0.0.1", 22443, Arrays.asList("vadc-host"));
        core = agent.getCore();
        // alice's DN is looked up once from her SID, for the StartSession command in the admin
        // test.
        userDn = XmlApiUtils.GetUserDnBySid(XmlApiUtils.UserNameToSid("alice", null));
    }

    @AfterAll
    static void stop() throws Exception {
        // Each part is checked for null because start can fail before all of them exist; they stop
        // in reverse order of starting, the router last.
        if (vadc != null) {
            vadc.stop();
        }
        if (agent != null) {
            agent.close();
        }
        if (router != null) {
            router.stop();
        }
        // Clearing the root property keeps it from leaking into other test classes run in the same
        // JVM.
        System.clearProperty(StandaloneAgentConfig.ROOT_PROPERTY);
    }

    /**
     * Writes UTF-8 text under root, creating parent directories first; an existing file is
     * truncated and replaced.
     */
    static void write(String path, String text) throws Exception {
        Path p = root.resolve(path);
        Files.createDirectories(p.getParent());
        Files.write(p, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Generates a 2048-bit RSA key and a self-signed certificate for CN=localhost, valid from now
     * for 86,400,000 ms (one day), and stores both under alias vadc in a BCFKS file protected by
     * PASSWORD.
     */
    static X509Certificate writeKeyStore(Path file) throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        KeyPair kp = kpg.generateKeyPair();
        X500Name name = new X500Name("CN=localhost");
        Date now = new Date();
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                name, BigInteger.ONE, now, new Date(now.getTime() + 86400000L), name, kp.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())));
        KeyStore ks = KeyStore.getInstance("BCFKS", "BC");
        ks.load(null, null);
        ks.setKeyEntry("vadc", kp.getPrivate(), PASSWORD, new X509Certificate[] { cert });
        Files.createDirectories(file.getParent());
        try (OutputStream out = Files.newOutputStream(file)) {
            ks.store(out, PASSWORD);
        }
        return cert;
    }

    /** A client of the XML API keeping its cookies. */
    static class Client {
        /**
         * Maps cookie name to value; read fills it from Set-Cookie headers and open sends it with
         * every request, and a newer value for a name replaces the old one.
         */
        final Map<String, String> cookies = new HashMap<String, String>();
        /**
         * Sent as X-CSRF-TOKEN once login or a test sets it; while null, no header is sent.
         */
        String csrf;
        /**
         * Response code of the last post or get, checked by broker and by the tests.
         */
        int status;

        /**
         * The output stream is closed before read, so the request body is complete when the
         * response code is fetched.
         */
        String post(String path, String body) throws Exception {
            HttpsURLConnection c = open(path);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return read(c);
        }

        byte[] get(String path) throws Exception {
            HttpsURLConnection c = open(path);
            status = c.getResponseCode();
            // Codes of 400 and above are read from the error stream, which can be null; in that
            // case an empty array is returned.
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                return in == null ? new byte[0] : in.readAllBytes();
            }
        }

        /**
         * Wraps items in a broker document of version 15.0 and requires status 200, with the body
         * as the failure message otherwise.
         */
        String broker(String items) throws Exception {
            String body = post("/broker/xml", "<?xml version=\"1.0\"?><broker version=\"15.0\">" + items + "</broker>");
            assertEquals(200, status, body);
            return body;
        }

        HttpsURLConnection open(String path) throws Exception {
            HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + port + path).openConnection();
            c.setSSLSocketFactory(clientTls.getSocketFactory());
            // The verifier returns true for every host name, so whether the connection succeeds
            // depends on the trust store alone.
            c.setHostnameVerifier((h, s) -> true);
            c.setConnectTimeout(10000);
            c.setReadTimeout(60000);
            StringBuilder cookie = new StringBuilder();
            cookies.forEach((k, v) -> cookie.append(k).append('=').append(v).append("; "));
            if (cookie.length() > 0) {
                c.setRequestProperty("Cookie", cookie.toString());
            }
            if (csrf != null) {
                c.setRequestProperty("X-CSRF-TOKEN", csrf);
            }
            return c;
        }

        /**
         * The status is stored first. Each Set-Cookie header is cut at its first ; and split at
         * the first =, so JSESSIONID=abc; Path=/ stores abc under JSESSIONID.
         */
        String read(HttpURLConnection c) throws Exception {
            status = c.getResponseCode();
            List<String> setCookies = c.getHeaderFields().get("Set-Cookie");
            if (setCookies != null) {
                for (String sc : setCookies) {
                    String kv = sc.split(";")[0];
                    cookies.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                }
            }
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        /**
         * Asks for the configuration first, requiring the windows-password screen to be offered,
         * then submits the credentials; a csrf-token in the reply is kept for later requests, and
         * otherwise csrf stays as it was.
         */
        String login(String user, String password) throws Exception {
            String config = broker("<get-configuration><supported-features><feature>csrfProtection</feature>"
                    + "</supported-features></get-configuration>");
            assertTrue(config.contains("<name>windows-password</name>"), config);
            String auth = broker(authentication(user, password));
            Matcher m = Pattern.compile("<csrf-token>(\\w+)</csrf-token>").matcher(auth);
            if (m.find()) {
                csrf = m.group(1);
            }
            return auth;
        }
    }

    /**
     * Builds the windows-password screen with the domain fixed to LOCALHOST and the password
     * passed through SecurityManager's encrypt; user is placed into the XML as given.
     */
    static String authentication(String user, String password) {
        return "<do-submit-authentication><screen><name>windows-password</name><params>"
                + "<param><name>username</name><values><value>" + user + "</value></values></param>"
                + "<param><name>domain</name><values><value>LOCALHOST</value></values></param>"
                + "<param><name>password</name><values><value>"
                + net.calvero.pae.security.crypto.SecurityManager.manager().encrypt(password)
                + "</value></values></param>"
                + "</params></screen></do-submit-authentication>";
    }

    /**
     * Returns the text between the first open and the next close after it, or null when open is
     * absent; for example, between("<a>x</a>", "<a>", "</a>") gives x.
     */
    static String between(String s, String open, String close) {
        int i = s.indexOf(open);
        return i < 0 ? null : s.substring(i + open.length(), s.indexOf(close, i));
    }

    @Test
    void brokerRequestsSignInLaunchLockAndEnd() throws Exception {
        Client client = new Client();
        // The first request goes out without cookies, and its reply sets JSESSIONID, which open
        // then sends with every later request from this client.
        String config = client.broker("<get-configuration><supported-features><feature>csrfProtection</feature>"
                + "</supported-features></get-configuration>");
        assertTrue(config.contains("<value>LOCALHOST</value><value>EXAMPLE</value>"),
                config);
        assertNotNull(client.cookies.get("JSESSIONID"));

        String auth = client.broker(authentication("alice", "alice-pw"));
        // The SID expected for alice, S-1-22-1-1001, carries the same 1001 that the accounts file
        // gives her.
        assertTrue(auth.contains("<result>ok</result>") && auth.contains("<user-sid>S-1-22-1-1001</user-sid>"), auth);
        // Here the token is taken with between rather than through login and set by hand, so the
        // following broker calls send it.
        client.csrf = between(auth, "<csrf-token>", "</csrf-token>");
        assertNotNull(client.csrf);

        String items = client.broker("<get-launch-items><desktops><supported-protocols><protocol><name>BLAST</name>"
                + "</protocol></supported-protocols></desktops><applications><supported-types><supported-type>"
                + "<name>remote</name><supported-protocols><supported-protocol><name>BLAST</name>"
                + "</supported-protocol></supported-protocols></supported-type></supported-types></applications>"
                + "</get-launch-items>");
        assertTrue(items.contains("<preference name=\"screensize\">large</preference>"), items);
        assertTrue(items.contains("<name>editor</name>"), items);
        // The first path in the launch items is expected to be the editor's icon, and fetching it
        // must return the 16 pixel png written in start.
        String iconPath = between(items, "<path>", "</path>");
        byte[] png = client.get(iconPath);
        assertEquals(200, client.status);
        assertEquals(16, ImageIO.read(new java.io.ByteArrayInputStream(png)).getWidth());

        String desktop = client.broker("<get-desktop-connection><desktop-id>desktop1</desktop-id>"
                + "</get-desktop-connection>");
        assertTrue(desktop.contains("<result>ok</result>") && desktop.contains("<port>22443</port>"), desktop);
        // The application id is the editor name followed by an ou=applications DN.
        String app = client.broker("<get-application-connection><application-id>editor,ou=applications,dc=vdi,"
                + "dc=vmware,dc=int</application-id></get-application-connection>");
        assertTrue(app.contains("<new-connection-needed>true</new-connection-needed>"), app);

        client.broker("<set-user-global-preferences><user-preferences><preference name=\"USBAutoConnect\">true"
                + "</preference></user-preferences></set-user-global-preferences>");
        String prefs = client.broker("<get-user-global-preferences/>");
        assertTrue(prefs.contains("<preference name=\"USBAutoConnect\">true</preference>"), prefs);

        // Lock, then unlock: the unlock reply offers the sign-in screen again, with the username
        // fixed to alice and marked readonly.
        assertTrue(client.broker("<do-lock/>").contains("<lock><result>ok</result></lock>"));
        String unlock = client.broker("<do-unlock/>");
        assertTrue(unlock.contains("<name>username</name><readonly/><values><value>alice</value>"), unlock);

        String launch = client.broker("<get-desktops><supported-protocols><protocol><name>BLAST</name></protocol>"
                + "</supported-protocols></get-desktops>");
        // The session id from get-desktops is used for both disconnect and kill, so this test
        // leaves no session behind on the shared core.
        String sessionId = between(launch, "<session-id>", "</session-id>");
        assertTrue(client.broker("<disconnect-session><session-id>" + sessionId + "</session-id>"
                + "</disconnect-session>").contains("<result>ok</result>"));
        assertTrue(client.broker("<kill-session><session-id>" + sessionId + "</session-id></kill-session>")
                .contains("<result>ok</result>"));
        assertTrue(client.broker("<do-logout/>").contains("<logout><result>ok</result></logout>"));
        // After logout the same cookies no longer authenticate, so get-desktops answers
        // NOT_AUTHENTICATED.
        assertTrue(client.broker("<get-desktops/>").contains("NOT_AUTHENTICATED"));
    }

    @Test
    void adminListsDisconnectsAndKillsOnlyWhenEnabled() throws Exception {
        Client client = new Client();
        // Without the adminEnabled file, the admin endpoint answers 400.
        client.post("/vadc/admin", "<admin><do-list-session/></admin>");
        assertEquals(400, client.status);

        // An empty file is enough to switch admin on; finally deletes it, so the other tests see
        // admin off again.
        write("usr/lib/vmware/viewagent/vadc/adminEnabled", "");
        try {
            // The session is started straight on the core, with userDn from start, so the admin
            // listing has a user to show.
            core.handle("<TERMINALCOMMAND><ID>1</ID><COMMAND>StartSession</COMMAND><USERDN>" + userDn
                    + "</USERDN><USERNAME>alice</USERNAME><CONNECTIONID>c1</CONNECTIONID>"
                    + "<SESSIONTYPE>DESKTOP</SESSIONTYPE></TERMINALCOMMAND>");
            String list = client.post("/vadc/admin", "<admin><do-list-session/></admin>");
            assertTrue(list.contains("<list-session><result>ok</result><TERMINALRESPONSE>")
                    && list.contains("<USERNAME>alice</USERNAME>"), list);
            String disconnect = client.post("/vadc/admin",
                    "<admin><do-disconnect-session><username>alice</username></do-disconnect-session></admin>");
            assertTrue(disconnect.contains("<disconnect-session><result>ok</result>"), disconnect);
            // The core's own ListSessions shows the effect of each admin call: Disconnected after
            // disconnect, and no SESSION at all after kill.
            assertTrue(core.handle("<TERMINALCOMMAND><COMMAND>ListSessions</COMMAND></TERMINALCOMMAND>")
                    .contains("<STATE>Disconnected</STATE>"));
            String kill = client.post("/vadc/admin",
                    "<admin><do-kill-session><username>alice</username></do-kill-session></admin>");
            assertTrue(kill.contains("<kill-session><result>ok</result>"), kill);
            assertFalse(core.handle("<TERMINALCOMMAND><COMMAND>ListSessions</COMMAND></TERMINALCOMMAND>")
                    .contains("<SESSION>"));
            // Killing for a user with no session is expected to answer KILL_SESSION_FAILURE.
            assertTrue(client.post("/vadc/admin", "<admin><do-kill-session><username>nobody</username>"
                    + "</do-kill-session></admin>").contains("KILL_SESSION_FAILURE"));
        } finally {
            Files.delete(root.resolve("usr/lib/vmware/viewagent/vadc/adminEnabled"));
        }
    }

    @Test
    void certificateUserIsThePrincipalNameNotTheEmail() throws Exception {
        KeyPair kp = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        X500Name name = new X500Name("CN=alice");
        Date now = new Date();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.ONE, now,
                new Date(now.getTime() + 86400000L), name, kp.getPublic());
        // The subject alternative names hold both an rfc822Name email and an otherName entry
        // carrying alice@example; getUPNFromCert must return the otherName value, not the email
        // and not the CN alice.
        builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
                new GeneralName(GeneralName.rfc822Name, "alice.mail@example.com"),
                new GeneralName(GeneralName.otherName, new DERSequence(new ASN1Encodable[] {
                        new ASN1ObjectIdentifier("1.3.6.1.4.1.311.20.2.3"),
                        new DERTaggedObject(true, 0, new DERUTF8String("alice@example")) })) }));
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())));
        assertEquals("alice@example", XmlApiUtils.getUPNFromCert(cert));
    }

    @Test
    void agentAnswersIconsForAFileOverJms() {
        // Asks over vadc's JMS handler for the icons of /usr/bin/editor, the executable named in
        // editor.desktop; exactly one icon, 16 pixels wide like editor.png, is expected.
        GetIconsForFileJmsTask task = new GetIconsForFileJmsTask("/usr/bin/editor");
        assertTrue(task.processTask(vadc.getJmsHandler()));
        assertEquals(1, task.getIcons().size());
        assertEquals(16, task.getIcons().get(0).getWidth());
    }

    @Test
    void badXmlGetsAnErrorReply() throws Exception {
        Client client = new Client();
        // A body that is not XML gets status 400 and a reply that is empty once trimmed.
        assertEquals("", client.post("/broker/xml", "this is not xml").trim());
        assertEquals(400, client.status);
        // An admin document sent to the broker path is refused with 400 as well.
        client.post("/broker/xml", "<admin><do-list-session/></admin>");
        assertEquals(400, client.status);
        // Each of the two items in one broker document is answered separately: the unknown one as
        // Unrecognized content, and do-gssapi-call with an error result, while broker still sees
        // status 200.
        String unknown = client.broker("<do-something-else/><do-gssapi-call/>");
        assertTrue(unknown.contains("Unrecognized content: do-something-else"), unknown);
        assertTrue(unknown.contains("<gssapi-call><result>error</result>"), unknown);
    }

    @Test
    void signInRefusesUnentitledUsersExpiredPasswordsAndRepeatedFailures() throws Exception {
        // bob signs in with his correct password but is in users only, not in vmwvadc.
        assertTrue(new Client().login("bob", "bob-pw").contains("You are not entitled to use the system."));

        // carol's correct password still yields the windows-password-expired screen; hers is the
        // account line ending in expired.
        String expired = new Client().login("carol", "carol-pw");
        assertTrue(expired.contains("<name>windows-password-expired</name>"), expired);

        // Three wrong passwords on one client: the first through login, the second through
        // authentication with its reply ignored, and the third expected to hit the limit with
        // Maximum login attempts exceeded.
        Client client = new Client();
        assertTrue(client.login("alice", "wrong").contains("Unknown user name or bad password"));
        client.broker(authentication("alice", "wrong"));
        assertTrue(client.broker(authentication("alice", "wrong")).contains("Maximum login attempts exceeded"));
        // After the limit, the next request is expected to come back with a different JSESSIONID,
        // showing the server dropped the session that failed.
        String freed = client.cookies.get("JSESSIONID");
        client.broker("<get-authentication-status/>");
        assertNotEquals(freed, client.cookies.get("JSESSIONID"));
    }

    @Test
    void signInRefusedWhenTheMachineHasItsMaximumSessions() throws Exception {
        // Two sessions fill MaxSessions=2 from vadc.conf, so dave, who is entitled and gives the
        // correct password, is expected to be refused.
        for (String user : new String[] { "u1", "u2" }) {
            core.handle("<TERMINALCOMMAND><COMMAND>StartSession</COMMAND><USERDN>cn=" + user
                    + "</USERDN><SESSIONTYPE>DESKTOP</SESSIONTYPE></TERMINALCOMMAND>");
        }
        try {
            String auth = new Client().login("dave", "dave-pw");
            assertTrue(auth.contains("Maximum sessions exceeded."), auth);
        } finally {
            String list = core.handle("<TERMINALCOMMAND><COMMAND>ListSessions</COMMAND></TERMINALCOMMAND>");
            Matcher m = Pattern.compile("<SESSIONID>(\\d+)</SESSIONID>").matcher(list);
            while (m.find()) {
                core.handle("<TERMINALCOMMAND><COMMAND>KillSession</COMMAND><SESSIONID>" + m.group(1)
                        + "</SESSIONID></TERMINALCOMMAND>");
            }
        }
    }
}
