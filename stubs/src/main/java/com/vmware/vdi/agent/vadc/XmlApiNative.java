package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.standalone.StandaloneAgentConfig;
import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * STAND-IN for the agent's native XML API library (libxmlapi.so, JNI: PAM sign-in, user SID,
 * groups, password change, reboot), which is not available here. Same contract: handleRequest takes
 * an &lt;XmlApiOperation&gt; with an &lt;opcode&gt; and its parameters and answers
 * &lt;SUCCESS&gt;value&lt;/SUCCESS&gt; or &lt;ERROR&gt;reason&lt;/ERROR&gt;
 * (ValidateUser: &lt;SUCCESS/&gt; or &lt;ERROR&gt;Pam_Auth_Expired&lt;/ERROR&gt; ...).
 *
 * The local accounts stand in a file named by the system property {@value #ACCOUNTS_PROPERTY}
 * (default /etc/vmware/vadc/accounts under the agent root), one account a line:
 * <pre>
 * user:NAME:UID:GROUP[,GROUP...]:sha256$SALT$HASH[:expired]
 * group:NAME:GID
 * </pre>
 * A user's SID is S-1-22-1-UID; a group's id is its GID. Passwords are kept as salted SHA-256
 * ({@link #hashPassword}). RebootSystem runs the command named by {@value #REBOOT_PROPERTY} and
 * fails when none is set.
 */
public class XmlApiNative {
    private static Logger log = Logger.getLogger(XmlApiNative.class);
    public static final String ACCOUNTS_PROPERTY = "vadc.accounts";
    public static final String REBOOT_PROPERTY = "vadc.reboot.command";
    private static final String USER_SID_PREFIX = "S-1-22-1-";

    public static synchronized String handleRequest(String request) {
        try {
            SAXReader reader = new SAXReader();
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = reader.read(new StringReader(request));
            Element root = doc.getRootElement();
            String op = root.elementTextTrim("opcode");
            if (op == null) {
                return error("Missing_Opcode");
            }
            switch (op) {
            case "ValidateUser":
                return validateUser(root.elementText("username"), root.elementText("password"));
            case "GetUserSid":
                return getUserSid(root.elementText("username"));
            case "GetGroupId":
                return getGroupId(root.elementText("groupname"));
            case "GetUserGroups":
                return getUserGroups(root.elementText("usersid"));
            case "ChangePassword":
                return changePassword(root.elementText("username"), root.elementText("password"),
                        root.elementText("newpwd"));
            case "RebootSystem":
                return reboot();
            default:
                return error("Unknown_Opcode");
            }
        } catch (Exception e) {
            log.error("XML API request failed: " + e.getMessage());
            return error("Internal_Error");
        }
    }

    private static String success(String value) {
        return value == null ? "<SUCCESS/>" : "<SUCCESS>" + escape(value) + "</SUCCESS>";
    }

    private static String error(String reason) {
        return "<ERROR>" + reason + "</ERROR>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Path accountsFile() {
        return Paths.get(System.getProperty(ACCOUNTS_PROPERTY,
                StandaloneAgentConfig.path("/etc/vmware/vadc/accounts")));
    }

    private static List<String[]> readAccounts() throws IOException {
        List<String[]> accounts = new ArrayList<String[]>();
        Path file = accountsFile();
        if (Files.isRegularFile(file)) {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    accounts.add(line.split(":", -1));
                }
            }
        }
        return accounts;
    }

    private static void writeAccounts(List<String[]> accounts) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] account : accounts) {
            sb.append(String.join(":", account)).append('\n');
        }
        Files.write(accountsFile(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String[] findUser(List<String[]> accounts, String name) {
        if (name == null) {
            return null;
        }
        for (String[] a : accounts) {
            if (a.length >= 5 && "user".equals(a[0]) && a[1].equalsIgnoreCase(name)) {
                return a;
            }
        }
        return null;
    }

    private static boolean passwordMatches(String[] user, String password) throws Exception {
        String[] parts = user[4].split("\\$");
        if (password == null || parts.length != 3 || !"sha256".equals(parts[0])) {
            return false;
        }
        return MessageDigest.isEqual(digest(parts[1], password).getBytes(StandardCharsets.US_ASCII),
                parts[2].getBytes(StandardCharsets.US_ASCII));
    }

    private static String digest(String salt, String password) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256")
                .digest((salt + password).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * The stored form of a password: sha256$SALT$HASH.
     */
    public static String hashPassword(String password) {
        try {
            byte[] saltBytes = new byte[8];
            new SecureRandom().nextBytes(saltBytes);
            StringBuilder salt = new StringBuilder();
            for (byte b : saltBytes) {
                salt.append(String.format("%02x", b));
            }
            return "sha256$" + salt + "$" + digest(salt.toString(), password);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String validateUser(String name, String password) throws Exception {
        String[] user = findUser(readAccounts(), name);
        if (user == null || !passwordMatches(user, password)) {
            return error("Pam_Auth_Failed");
        }
        if (user.length > 5 && "expired".equals(user[5])) {
            return error("Pam_Auth_Expired");
        }
        return success(null);
    }

    private static String getUserSid(String name) throws Exception {
        String[] user = findUser(readAccounts(), name);
        return user == null ? error("No_Such_User") : success(USER_SID_PREFIX + user[2]);
    }

    private static String getGroupId(String name) throws Exception {
        for (String[] a : readAccounts()) {
            if (a.length >= 3 && "group".equals(a[0]) && a[1].equals(name)) {
                return success(a[2]);
            }
        }
        return error("No_Such_Group");
    }

    private static String getUserGroups(String sid) throws Exception {
        List<String[]> accounts = readAccounts();
        for (String[] a : accounts) {
            if (a.length >= 5 && "user".equals(a[0]) && (USER_SID_PREFIX + a[2]).equals(sid)) {
                List<String> gids = new ArrayList<String>();
                for (String groupName : a[3].split(",")) {
                    for (String[] g : accounts) {
                        if (g.length >= 3 && "group".equals(g[0]) && g[1].equals(groupName)) {
                            gids.add(g[2]);
                        }
                    }
                }
                return gids.isEmpty() ? error("No_Groups") : success(String.join(";", gids));
            }
        }
        return error("No_Such_User");
    }

    private static String changePassword(String name, String oldPassword, String newPassword) throws Exception {
        List<String[]> accounts = readAccounts();
        String[] user = findUser(accounts, name);
        if (user == null || !passwordMatches(user, oldPassword)) {
            return error("Pam_Auth_Failed");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return error("Pam_Authtok_Err");
        }
        user[4] = hashPassword(newPassword);
        if (user.length > 5) {
            user[5] = "";
        }
        writeAccounts(accounts);
        return success(null);
    }

    private static String reboot() throws Exception {
        String command = System.getProperty(REBOOT_PROPERTY);
        if (command == null || command.isEmpty()) {
            return error("Reboot_Not_Permitted");
        }
        Process p = new ProcessBuilder(command.split("\\s+")).inheritIO().start();
        return p.waitFor() == 0 ? success(null) : error("Reboot_Failed");
    }
}
