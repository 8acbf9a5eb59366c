package com.vmware.vdi.agent.standalone.utility;

import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * File and diagnostics helpers of the standalone agent.
 */
public class Utils {
    private static final Logger log = Logger.getLogger(Utils.class);

    public static String printExceptionStack(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        // The full trace with its causes, as printStackTrace writes it.
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Reads at most maxSize bytes of a UTF-8 text file; null when it cannot be read.
     */
    public static String readTextFile(Path path, long maxSize) {
        try (InputStream in = Files.newInputStream(path)) {
            // Stops at maxSize or at end of file, so a longer file is truncated. A limit above
            // Integer.MAX_VALUE is capped to it.
            byte[] data = in.readNBytes((int) Math.min(maxSize, Integer.MAX_VALUE));
            // Invalid UTF-8, including a multi-byte character cut at the limit, becomes
            // replacement characters.
            return new String(data, StandardCharsets.UTF_8);
        } catch (IOException e) {
            log.error("Failed to read " + path + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes the text as UTF-8, creating missing parent folders; false when it cannot be written.
     */
    public static boolean writeTextFile(Path path, String text) {
        try {
            // toAbsolutePath gives a bare file name the working folder as its parent.
            Path parent = path.toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            // Overwrites an existing file.
            Files.write(path, text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            log.error("Failed to write " + path + ": " + e.getMessage());
            return false;
        }
    }
}
