/*
 * verifyApplications rebuilds two maps from the desktop entry files: applications, keyed by the
 * first word of each Exec line, and iconNames, from the same key to the entry's Icon value. find
 * resolves an executable against applications by exact path and then by file name.
 * verifyApplication and getIconsForFile both go through find, so nothing is found until a rescan
 * has run. getIconsForFile turns the icon name into a PNG file, reads and hashes it, and caches
 * the result in iconsByHash, which getIcons serves from; rescans never clear that cache.
 */
package com.vmware.vdi.agent.standalone;

import com.vmware.vdi.commonobjects.Icon;
import com.vmware.vdi.commonobjects.InstalledApplication;
import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * The applications installed on this Linux machine, found from the desktop entry files
 * (/usr/share/applications/*.desktop, under the agent root), with their PNG icons. Icon image
 * data is kept Base64-encoded, as the agent sends it; an icon's id is the SHA-1 of its image.
 */
public class InstalledAppManager {
    private static final Logger log = Logger.getLogger(InstalledAppManager.class);
    private static final InstalledAppManager instance = new InstalledAppManager();
    private static final String[] ICON_DIRS = { "/usr/share/icons/hicolor/48x48/apps",
            "/usr/share/icons/hicolor/32x32/apps", "/usr/share/icons/hicolor/128x128/apps", "/usr/share/pixmaps" };

    /** executable path to the desktop entry's icon name or path */
    private final Map<String, String> iconNames = new ConcurrentHashMap<String, String>();
    /**
     * Emptied and refilled on each rescan; two entries with the same executable leave only the one
     * read last.
     */
    private final Map<String, InstalledApplication> applications = new ConcurrentHashMap<String, InstalledApplication>();
    /**
     * Filled only by getIconsForFile, so getIcons knows just the icons read so far.
     */
    private final Map<String, Icon> iconsByHash = new ConcurrentHashMap<String, Icon>();

    public static InstalledAppManager getInstance() {
        return instance;
    }

    private InstalledAppManager() {
    }

    /**
     * Rescans the desktop entries; returns the installed applications among the given executables,
     * or all of them for an empty list.
     */
    public synchronized List<InstalledApplication> verifyApplications(List<String> executables) {
        // Both maps are emptied before the scan, so a rescan replaces the previous result rather
        // than merging with it.
        applications.clear();
        iconNames.clear();
        Path dir = Paths.get(StandaloneAgentConfig.path("/usr/share/applications"));
        // A missing applications directory leaves both maps empty and gives an empty result for
        // any request.
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> entries = Files.newDirectoryStream(dir, "*.desktop")) {
                for (Path entry : entries) {
                    loadDesktopEntry(entry);
                }
            } catch (IOException e) {
                log.error("Failed to list " + dir + ": " + e.getMessage());
            }
        }
        List<InstalledApplication> result = new ArrayList<InstalledApplication>();
        // Otherwise results follow the order of the requested executables. Ones with no match are
        // dropped, and a repeated executable yields its application twice.
        if (executables == null || executables.isEmpty()) {
            result.addAll(applications.values());
        } else {
            for (String executable : executables) {
                InstalledApplication app = find(executable);
                if (app != null) {
                    result.add(app);
                }
            }
        }
        return result;
    }

    private void loadDesktopEntry(Path file) {
        Map<String, String> keys = new HashMap<String, String>();
        try {
            boolean inEntry = false;
            // Keys are collected only inside the [Desktop Entry] section: any other header turns
            // collection off, comment lines are skipped, and putIfAbsent keeps the first value of
            // a repeated key.
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.startsWith("[")) {
                    inEntry = line.equals("[Desktop Entry]");
                } else if (inEntry && line.contains("=") && !line.startsWith("#")) {
                    // Splits at the first equals sign, so Exec=/usr/bin/gedit %U gives the key
                    // Exec and the value /usr/bin/gedit %U.
                    int eq = line.indexOf('=');
                    keys.putIfAbsent(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            log.warn("Failed to read " + file + ": " + e.getMessage());
            return;
        }
        String exec = keys.get("Exec");
        // Entries without an Exec value or with NoDisplay=true are left out.
        if (StringUtils.isEmpty(exec) || "true".equalsIgnoreCase(keys.get("NoDisplay"))) {
            return;
        }
        // The first whitespace-separated word is the executable: /usr/bin/gedit %U gives
        // /usr/bin/gedit.
        String executable = exec.split("\\s+")[0];
        InstalledApplication app = new InstalledApplication();
        app.setAppId(file.getFileName().toString());
        app.setDisplayName(keys.getOrDefault("Name", executable));
        app.setExecutablePath(executable);
        app.setVersion(keys.getOrDefault("X-AppVersion", ""));
        app.setPublisher(keys.getOrDefault("X-Publisher", ""));
        Map<String, String> extensions = new LinkedHashMap<String, String>();
        String mimeTypes = keys.get("MimeType");
        if (mimeTypes != null) {
            // MimeType text/plain;text/x-c; gives text/plain and text/x-c, each mapped to itself
            // in that order; empty items are skipped.
            for (String mime : mimeTypes.split(";")) {
                if (!mime.isEmpty()) {
                    extensions.put(mime, mime);
                }
            }
        }
        app.setExtensions(extensions);
        applications.put(executable, app);
        if (keys.containsKey("Icon")) {
            iconNames.put(executable, keys.get("Icon"));
        }
    }

    private InstalledApplication find(String executable) {
        if (StringUtils.isEmpty(executable)) {
            return null;
        }
        InstalledApplication app = applications.get(executable);
        if (app != null) {
            return app;
        }
        // Falls back to the file name: gedit or /opt/bin/gedit matches the key /usr/bin/gedit,
        // taking the first match in the map's iteration order.
        String name = Paths.get(executable).getFileName().toString();
        for (Map.Entry<String, InstalledApplication> entry : applications.entrySet()) {
            if (Paths.get(entry.getKey()).getFileName().toString().equals(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    private String findKey(String executable) {
        InstalledApplication app = find(executable);
        // The executable path equals the map key, since loadDesktopEntry sets both from the same
        // value.
        return app == null ? null : app.getExecutablePath();
    }

    /**
     * The installed application for an executable; one made from the path alone when no desktop
     * entry names it.
     */
    public InstalledApplication verifyApplication(String executable) {
        InstalledApplication app = find(executable);
        // The fallback is built fresh on each call and is never stored in applications.
        if (app == null) {
            app = new InstalledApplication();
            app.setExecutablePath(executable);
            app.setDisplayName(executable == null ? "" : Paths.get(executable).getFileName().toString());
            app.setVersion("");
            app.setPublisher("");
        }
        List<String> ids = new ArrayList<String>();
        for (Icon icon : getIconsForFile(executable)) {
            ids.add(icon.getId());
        }
        // For a found application this sets the ids on the shared instance held in applications.
        app.setIconIds(ids);
        return app;
    }

    /**
     * The icons of the application that an executable belongs to; empty when it has none.
     */
    public List<Icon> getIconsForFile(String executable) {
        String key = findKey(executable);
        String iconName = key == null ? null : iconNames.get(key);
        if (iconName == null) {
            return Collections.emptyList();
        }
        Path file = resolveIcon(iconName);
        if (file == null) {
            return Collections.emptyList();
        }
        try {
            byte[] png = Files.readAllBytes(file);
            // The id is the 40-character lowercase hex SHA-1 of the raw file bytes, so
            // applications that use the same image share one cache entry.
            String hash = hex(MessageDigest.getInstance("SHA-1").digest(png));
            Icon icon = new Icon(hash, Base64.getEncoder().encodeToString(png).getBytes(StandardCharsets.US_ASCII));
            ByteBuffer header = ByteBuffer.wrap(png);
            // Files shorter than 24 bytes keep the icon's default size. ByteBuffer reads
            // big-endian, matching PNG's byte order, so offset 16 gives the width and offset 20
            // the height.
            if (png.length >= 24) {
                // PNG IHDR: width and height follow the signature and chunk header
                icon.setWidth(header.getInt(16));
                icon.setHeight(header.getInt(20));
            }
            iconsByHash.put(hash, icon);
            List<Icon> icons = new ArrayList<Icon>();
            icons.add(icon);
            return icons;
        } catch (Exception e) {
            log.warn("Failed to read icon " + file + ": " + e.getMessage());
            return Collections.emptyList();
        }
    }

    private Path resolveIcon(String iconName) {
        // An absolute name is used only if it is a regular .png file, so /opt/app/icon.svg
        // resolves to null.
        if (iconName.startsWith("/")) {
            Path p = Paths.get(StandaloneAgentConfig.path(iconName));
            return Files.isRegularFile(p) && iconName.endsWith(".png") ? p : null;
        }
        // A theme name such as gedit tries gedit.png in each directory in order, 48x48 first, and
        // takes the first file that exists.
        for (String dir : ICON_DIRS) {
            Path p = Paths.get(StandaloneAgentConfig.path(dir), iconName + ".png");
            if (Files.isRegularFile(p)) {
                return p;
            }
        }
        return null;
    }

    /**
     * The icons with these ids among those read so far.
     */
    public List<Icon> getIcons(List<String> iconHashes) {
        List<Icon> icons = new ArrayList<Icon>();
        // Unknown ids are skipped, so the result can be shorter than the request.
        for (String hash : iconHashes) {
            Icon icon = iconsByHash.get(hash);
            if (icon != null) {
                icons.add(icon);
            }
        }
        return icons;
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Formatter adds 256 to a negative byte, so each byte gives exactly two digits, for
            // example 0xAB gives ab.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
