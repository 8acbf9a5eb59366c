package com.vmware.vdi.adamwrapper.objects;

/**
 * A shortcut of a packaged application's MSI package: its name, icon and UNC path.
 */
public class MsiShortcut {

   private final String id;
   private final String name;
   private final byte[] icon;
   private final String path;

   public MsiShortcut(String id, String name, byte[] icon, String path) {
      this.id = id;
      this.name = name;
      // The array is kept as passed, and getIcon returns that same array. A change made through
      // either one shows in both.
      this.icon = icon;
      this.path = path;
   }

   public String getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public byte[] getIcon() {
      return icon;
   }

   public String getPath() {
      return path;
   }
}
