package com.vmware.vdi.common.appmgmt;

import com.vmware.vdi.adamwrapper.objects.MsiPackage;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * Reads the packaged (ThinApp) applications from their MSI files on a repository share. A file is
 * a package when it is a Windows Installer database (an OLE2 compound file); the application is
 * named after the file, and its id follows from the file's content, so the same package found
 * twice is the same application.
 */
public class ThinAppMSIManager {

   private static final Logger logger = Logger.getLogger(ThinAppMSIManager.class);

   /**
    * These are the two keys of the map that getApplicationDetails returns.
    */
   public static final String SUPPORTED_APPS = "SupportedApps";
   public static final String UNSUPPORTED_APPS = "UnsupportedApps";

   /** Signature of an OLE2 compound file, the container of every MSI database. */
   private static final byte[] OLE2_SIGNATURE =
      { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1 };

   /** Bytes of the file that, with its length, identify a package. */
   private static final int ID_BYTES = 64 * 1024;

   /** An MSI file that holds no application this server can deliver, and why. */
   public static class UnsupportedMSIFile {
      private final String path;
      private final String reason;

      public UnsupportedMSIFile(String path, String reason) {
         this.path = path;
         this.reason = reason;
      }

      public String getPath() {
         return path;
      }

      public String getReason() {
         return reason;
      }
   }

   /**
    * The applications in the MSI files: SUPPORTED_APPS lists a ThinAppApplication per package,
    * UNSUPPORTED_APPS an UnsupportedMSIFile per file that is not one.
    */
   public Map getApplicationDetails(List msiPaths, String appSrcCN) {
      List<ThinAppApplication> supported = new ArrayList<ThinAppApplication>();
      List<UnsupportedMSIFile> unsupported = new ArrayList<UnsupportedMSIFile>();
      for (Object o : msiPaths) {
         String path = (String) o;
         File f = new File(path);
         try {
            byte[] head = readHead(f);
            // An empty file, or one shorter than the 8-byte signature, is unsupported and not read
            // further.
            if (head.length < OLE2_SIGNATURE.length
               || !Arrays.equals(Arrays.copyOf(head, OLE2_SIGNATURE.length), OLE2_SIGNATURE)) {
               unsupported.add(new UnsupportedMSIFile(path, "Not a Windows Installer package"));
               continue;
            }
            supported.add(toApplication(f, head, appSrcCN));
         } catch (IOException e) {
            logger.error("Cannot read MSI file " + path + ": " + e);
            unsupported.add(new UnsupportedMSIFile(path, "Cannot be read: " + e.getMessage()));
         }
      }
      Map<String, List> details = new HashMap<String, List>();
      details.put(SUPPORTED_APPS, supported);
      details.put(UNSUPPORTED_APPS, unsupported);
      return details;
   }

   private static byte[] readHead(File f) throws IOException {
      try (InputStream in = new FileInputStream(f)) {
         // Reads at most ID_BYTES (64 KiB). A shorter file gives all its bytes.
         return in.readNBytes(ID_BYTES);
      }
   }

   private static ThinAppApplication toApplication(File f, byte[] head, String appSrcCN) {
      String name = f.getName();
      int dot = name.lastIndexOf('.');
      // dot > 0 keeps a leading-dot name whole: "Word.msi" gives "Word", while ".msi" stays
      // ".msi".
      String baseName = dot > 0 ? name.substring(0, dot) : name;
      // The id source is the head followed by the file length as 8 little-endian bytes. For
      // example, length 70000 (0x11170) appends 70 11 01 00 00 00 00 00. Files sharing their first
      // 64 KiB and their length get the same id.
      byte[] idSource = Arrays.copyOf(head, head.length + 8);
      long len = f.length();
      for (int i = 0; i < 8; i++) {
         idSource[head.length + i] = (byte) (len >>> (8 * i));
      }
      // A name-based (MD5) UUID, so the same bytes always give the same id, on every scan.
      String id = UUID.nameUUIDFromBytes(idSource).toString();
      // The main container and the shortcut are taken to be the base name plus ".exe". There is no
      // icon yet; populateIcons adds it.
      MsiPackage msi = new MsiPackage(id, baseName, "", false, f.getAbsolutePath(), baseName + ".exe",
         appSrcCN, null, ThinAppApplication.PRESENTATION_TYPE_FULL, "", false, baseName, "", null,
         null, null, null);
      HashMap<String, String> settings = new HashMap<String, String>();
      settings.put(ThinAppApplication.INVENTORY_NAME, baseName);
      settings.put(ThinAppApplication.APP_MAIN_DATACONTAINER, baseName + ".exe");
      settings.put(ThinAppApplication.APP_SHORTCUT_LIST, baseName + ".exe");
      List<String> msiDNs = new ArrayList<String>();
      msiDNs.add(f.getAbsolutePath());
      return new ThinAppApplication(id, baseName, "", false, msiDNs, new ArrayList<String>(),
         new ArrayList<String>(), new ArrayList<String>(), settings,
         ThinAppApplication.PRESENTATION_TYPE_FULL, "", msi);
   }

   /**
    * Gives each application the icon kept beside its MSI file (same name, ".ico"), as Base64
    * text; an application without one keeps none.
    */
   public void populateIcons(List apps) {
      for (Object o : apps) {
         ThinAppApplication app = (ThinAppApplication) o;
         MsiPackage m = app.getMsiPackage();
         if (m == null || m.getPath() == null) {
            continue;
         }
         String path = m.getPath();
         int dot = path.lastIndexOf('.');
         File ico = new File((dot > 0 ? path.substring(0, dot) : path) + ".ico");
         // With no icon file, the application is left unchanged.
         if (!ico.isFile()) {
            continue;
         }
         try {
            String icon = Base64.getEncoder().encodeToString(Files.readAllBytes(ico.toPath()));
            // The package is rebuilt, not changed, copying the fields read here and adding the
            // icon.
            app.setMsiPackage(new MsiPackage(m.getId(), m.getDisplayName(), m.getDescription(), false,
               m.getPath(), m.getPrimaryContainer(), m.getSourceDN(), icon, m.getMsiType(),
               m.getMsiVersion(), false, m.getInventoryName(), m.getThinAppVersion(), null, null,
               null, null));
         } catch (IOException e) {
            // An unreadable icon is only logged at debug level, and the application keeps none.
            logger.debug("Cannot read icon " + ico + ": " + e);
         }
      }
   }
}
