package com.vmware.vdi.agent.standalone;

import com.vmware.vdi.agent.common.Machine;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.logger.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Properties;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * Settings of the standalone (Linux) agent, read from a properties file. The fixed file locations
 * of the agent (/etc/vmware/..., /usr/lib/vmware/...) are taken under the folder named by the
 * system property {@value #ROOT_PROPERTY} (default: the file system root), so a test or a
 * developer machine can keep them elsewhere.
 *
 * Keys: VadcConfigFile, MachineConfigFile, SingletonMode (default true), SystemUUID, HostName,
 * USBLocalEnable, CollaborationEnabled (default false), JmsKeystorePassword, SslProtocols,
 * SslCiphers (comma-separated lists).
 */
public class StandaloneAgentConfig {
    private static final Logger log = Logger.getLogger(StandaloneAgentConfig.class);

    public static final String ROOT_PROPERTY = "vadc.root";
    public static final String DEFAULT_CONFIG_FILE = "/etc/vmware/viewagent-custom.conf";

    private final Properties settings = new Properties();
    private Machine machine;

    /**
     * The agent file location p under the configured root.
     */
    public static String path(String p) {
        // An unset or empty vadc.root leaves p as it is. Otherwise p is joined under the root, so
        // root /tmp/r and /etc/vmware/x give /tmp/r/etc/vmware/x.
        String root = System.getProperty(ROOT_PROPERTY, "");
        if (StringUtils.isEmpty(root)) {
            return p;
        }
        return Paths.get(root, p).toString();
    }

    public StandaloneAgentConfig() {
        // The default settings file is also taken under the root.
        this(path(DEFAULT_CONFIG_FILE));
    }

    /**
     * A missing settings file leaves every default in place.
     */
    public StandaloneAgentConfig(String settingsFile) {
        // A missing file and a read error are both only logged. Keys that were not loaded fall
        // back to their defaults.
        if (settingsFile != null && Files.isRegularFile(Paths.get(settingsFile))) {
            try (InputStream in = new FileInputStream(settingsFile)) {
                settings.load(in);
            } catch (IOException e) {
                log.error("Failed to read agent settings " + settingsFile + ": " + e.getMessage());
            }
        } else {
            log.info("No agent settings file " + settingsFile + ", using defaults");
        }
    }

    public StandaloneAgentConfig(Properties settings) {
        // Only the map entries are copied, not the defaults of the given Properties; later changes
        // to it are not seen.
        this.settings.putAll(settings);
    }

    private String get(String key, String def) {
        String value = settings.getProperty(key);
        // Blank values count as unset, so "Key=" gives the default. Values are trimmed.
        return StringUtils.isBlank(value) ? def : value.trim();
    }

    private boolean getBoolean(String key, boolean def) {
        String value = get(key, null);
        // Only "true", in any case, is true. A set value such as "yes" reads as false, not as the
        // default.
        return value == null ? def : Boolean.parseBoolean(value);
    }

    public String getVadcConfigFile() {
        return get("VadcConfigFile", path("/etc/vmware/vadc/vadc.conf"));
    }

    public String getMachineConfigFile() {
        return get("MachineConfigFile", path("/etc/vmware/viewagent-machine.cfg"));
    }

    /**
     * Reads the machine description written by the XML API configuration.
     */
    public boolean load_machine_conf() {
        Path file = Paths.get(getMachineConfigFile());
        if (!Files.isRegularFile(file)) {
            log.error("No machine config file " + file);
            return false;
        }
        // Reads at most 1 MiB (1024 * 1024 bytes); a longer file is cut there.
        String json = Utils.readTextFile(file, 1024 * 1024);
        try {
            Machine loaded = Machine.fromGson(json);
            if (loaded == null) {
                return false;
            }
            // A failed load keeps the previously loaded machine.
            machine = loaded;
            return true;
        } catch (RuntimeException e) {
            log.error("Invalid machine config file " + file + ": " + e.getMessage());
            return false;
        }
    }

    public Machine getMachine() {
        return machine;
    }

    public boolean isSingletonMode() {
        return getBoolean("SingletonMode", true);
    }

    /**
     * The SystemUUID setting, else the firmware's product UUID, else a UUID made from the host name.
     */
    public String getSystemUUID() {
        String uuid = get("SystemUUID", null);
        if (uuid != null) {
            return uuid;
        }
        Path dmi = Paths.get(path("/sys/class/dmi/id/product_uuid"));
        try {
            if (Files.isReadable(dmi)) {
                uuid = new String(Files.readAllBytes(dmi), StandardCharsets.US_ASCII).trim();
                if (!uuid.isEmpty()) {
                    // Lowercased, the same form UUID.toString gives for the fallback below.
                    return uuid.toLowerCase();
                }
            }
        } catch (IOException e) {
            log.debug("Cannot read " + dmi + ": " + e.getMessage());
        }
        // A name-based (version 3, MD5) UUID, so the same host name always gives the same UUID.
        return UUID.nameUUIDFromBytes(getHostName().getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getHostName() {
        String host = get("HostName", null);
        if (host != null) {
            return host;
        }
        try {
            // Used only when HostName is unset. An unresolvable local name gives "localhost".
            return InetAddress.getLocalHost().getHostName();
        } catch (IOException e) {
            return "localhost";
        }
    }

    public boolean isUSBLocalEnable() {
        return getBoolean("USBLocalEnable", false);
    }

    public boolean isCollaborationEnabled() {
        return getBoolean("CollaborationEnabled", false);
    }

    public KeyStore.PasswordProtection getJmsKeystorePassword() {
        // An unset password gives an empty char array, not null.
        return new KeyStore.PasswordProtection(get("JmsKeystorePassword", "").toCharArray());
    }

    public String getSslProtocols() {
        // Comma-separated; the first entry becomes the preferred protocol.
        return get("SslProtocols", "TLSv1.3,TLSv1.2");
    }

    public String getSslCiphers() {
        return get("SslCiphers", null);
    }
}
