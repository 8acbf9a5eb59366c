// Stand-in for the agent's Windows registry access (keys under the product's registry root, read
// and written through native code). The values come from one properties file named by the setting
// (system property) "wsproperties.file", laid out by registry key:
//
//   [Node Manager]
//   Server DN=cn=...
//   [Agent\Configuration]
//   Broker=localhost
//
// Lines starting with # or ; are comments. Without the setting (or with a missing file) the
// registry starts empty. Values set are seen at once by every WSProperties of the process and, as
// in the registry, kept: each set (and flushToDisk) writes them back to the file.
package net.calvero.workspace.windowsagent.properties;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class WSProperties {

   public static final String FILE_SETTING = "wsproperties.file";

   /** registry key (case-insensitive) -> value name -> value */
   private static final Map<String, Map<String, String>> registry = new LinkedHashMap<String, Map<String, String>>();
   private static String loadedFrom = null;

   private final String key;

   public WSProperties(String key) {
      this(key, false);
   }

   /**
    * @param key the registry key, relative to the product's root or absolute (HKLM\...)
    * @param create whether the key may be created; with this stand-in every key may be written
    */
   public WSProperties(String key, boolean create) {
      this.key = key;
   }

   public String getProperty(String name) {
      synchronized (registry) {
         Map<String, String> values = values(key, false);
         // Value names are matched case-sensitively here, unlike Windows registry value names,
         // which match regardless of case.
         return values == null ? null : values.get(name);
      }
   }

   /**
    * The value of name, typed as the default is (String, Boolean or Integer); the default when the
    * value is absent or does not parse.
    */
   @SuppressWarnings("unchecked")
   public <T> T getProperty(String name, T defaultValue) {
      String value = getProperty(name);
      if (value == null) {
         return defaultValue;
      }
      if (defaultValue instanceof Boolean) {
         String v = value.trim();
         if (v.equalsIgnoreCase("true") || v.equals("1")) {
            return (T) Boolean.TRUE;
         }
         if (v.equalsIgnoreCase("false") || v.equals("0")) {
            return (T) Boolean.FALSE;
         }
         return defaultValue;
      }
      if (defaultValue instanceof Integer) {
         try {
            return (T) Integer.valueOf(value.trim());
         } catch (NumberFormatException e) {
            return defaultValue;
         }
      }
      return (T) value;
   }

   /** Sets a value; null deletes it. */
   public void setProperty(String name, String value) {
      synchronized (registry) {
         if (value == null) {
            Map<String, String> values = values(key, false);
            if (values != null) {
               values.remove(name);
            }
         } else {
            values(key, true).put(name, value);
         }
      }
      // the registry keeps a value once it is set, flushed or not
      flushToDisk();
   }

   /** Writes the registry back to the file named by the setting. */
   public void flushToDisk() {
      String file = System.getProperty(FILE_SETTING);
      if (file == null) {
         return;
      }
      synchronized (registry) {
         try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(new File(file).toPath(), StandardCharsets.UTF_8))) {
            for (Map.Entry<String, Map<String, String>> k : registry.entrySet()) {
               out.println("[" + k.getKey() + "]");
               for (Map.Entry<String, String> v : k.getValue().entrySet()) {
                  out.println(v.getKey() + "=" + v.getValue());
               }
            }
         } catch (IOException e) {
            throw new IllegalStateException("Failed to write registry file " + file + ": " + e.getMessage(), e);
         }
      }
   }

   static String getValue(String key, String name) {
      synchronized (registry) {
         Map<String, String> values = values(key, false);
         return values == null ? null : values.get(name);
      }
   }

   /** The values of a key; loads the file first when the setting names another one. */
   private static Map<String, String> values(String key, boolean create) {
      load();
      for (Map.Entry<String, Map<String, String>> k : registry.entrySet()) {
         if (k.getKey().equalsIgnoreCase(key)) {
            return k.getValue();
         }
      }
      if (!create) {
         return null;
      }
      Map<String, String> values = new LinkedHashMap<String, String>();
      registry.put(key, values);
      return values;
   }

   private static void load() {
      String file = System.getProperty(FILE_SETTING);
      if (file == null || file.equals(loadedFrom)) {
         return;
      }
      registry.clear();
      loadedFrom = file;
      File f = new File(file);
      if (!f.isFile()) {
         return;
      }
      try (BufferedReader in = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
         Map<String, String> current = null;
         String line;
         while ((line = in.readLine()) != null) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#") || t.startsWith(";")) {
               continue;
            }
            if (t.startsWith("[") && t.endsWith("]")) {
               current = new LinkedHashMap<String, String>();
               registry.put(t.substring(1, t.length() - 1), current);
            } else if (current != null && t.indexOf('=') > 0) {
               int eq = t.indexOf('=');
               current.put(t.substring(0, eq).trim(), t.substring(eq + 1).trim());
            }
         }
      } catch (IOException e) {
         throw new IllegalStateException("Failed to read registry file " + file + ": " + e.getMessage(), e);
      }
   }
}
