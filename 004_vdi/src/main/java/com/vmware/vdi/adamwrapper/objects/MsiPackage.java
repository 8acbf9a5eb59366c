/*
 * Holds one MSI package record as read from or written to the directory: its descriptive fields,
 * icon text, settings map and lists of shortcut and applink DNs. Every field is fixed at
 * construction, and the constructor swaps null collections for empty ones, so the collection
 * getters never return null. The icon is kept as text and decoded to bytes only when
 * getIconByteArry is called. Identity rests on the id alone, so two instances with the same id but
 * different fields are equal and collide in sets and maps.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An MSI package of a packaged (ThinApp) application, stored in ADAM under the Packages
 * container (pae-MsiPackage).
 */
public class MsiPackage {

   private final String id;
   private final String displayName;
   private final String description;
   private final boolean disabled;
   private final String path;
   private final String primaryContainer;
   private final String sourceDN;
   private final String icon;
   private final String msiType;
   private final String msiVersion;
   private final boolean requiresElevatedPrivileges;
   private final String inventoryName;
   private final String thinAppVersion;
   private final Map<String, String> dynamicSettings;
   private final List<String> shortcutDNs;
   private final List<String> optionalApplinkDNs;
   private final List<String> requiredApplinkDNs;

   /**
    * Null maps and lists are kept as empty ones.
    */
   public MsiPackage(String id, String displayName, String description, boolean disabled,
         String path, String primaryContainer, String sourceDN, String icon, String msiType,
         String msiVersion, boolean requiresElevatedPrivileges, String inventoryName,
         String thinAppVersion, Map<String, String> dynamicSettings, List<String> shortcutDNs,
         List<String> optionalApplinkDNs, List<String> requiredApplinkDNs) {
      this.id = id;
      this.displayName = displayName;
      this.description = description;
      this.disabled = disabled;
      this.path = path;
      this.primaryContainer = primaryContainer;
      this.sourceDN = sourceDN;
      this.icon = icon;
      this.msiType = msiType;
      this.msiVersion = msiVersion;
      this.requiresElevatedPrivileges = requiresElevatedPrivileges;
      this.inventoryName = inventoryName;
      this.thinAppVersion = thinAppVersion;
      // A non-null map or list is stored as the caller's own instance, not a copy, so later
      // changes the caller makes to it show through the getters.
      this.dynamicSettings = dynamicSettings == null ? new HashMap<String, String>() : dynamicSettings;
      this.shortcutDNs = shortcutDNs == null ? new ArrayList<String>() : shortcutDNs;
      this.optionalApplinkDNs = optionalApplinkDNs == null ? new ArrayList<String>() : optionalApplinkDNs;
      this.requiredApplinkDNs = requiredApplinkDNs == null ? new ArrayList<String>() : requiredApplinkDNs;
   }

   public String getId() {
      return id;
   }

   public String getDisplayName() {
      return displayName;
   }

   public String getDescription() {
      return description;
   }

   public String getPath() {
      return path;
   }

   public String getPrimaryContainer() {
      return primaryContainer;
   }

   public String getSourceDN() {
      return sourceDN;
   }

   /**
    * The icon as the text it is stored as.
    */
   public String getIcon() {
      return icon;
   }

   /**
    * The icon's image bytes, decoded from the Base64 text it is kept as (ThinAppMSIManager reads
    * it so, and AdamMsiPackageManager stores that text); null without an icon.
    */
   public byte[] getIconByteArry() {
      // Decodes anew on each call, giving a fresh array; text that is not valid Base64 makes the
      // decoder throw IllegalArgumentException.
      return icon == null ? null : Base64.getDecoder().decode(icon);
   }

   public String getMsiType() {
      return msiType;
   }

   public String getMsiVersion() {
      return msiVersion;
   }

   public boolean getRequiresElevatedPrivileges() {
      return requiresElevatedPrivileges;
   }

   public String getInventoryName() {
      return inventoryName;
   }

   public String getThinAppVersion() {
      return thinAppVersion;
   }

   /**
    * Returns the held map itself, so a caller that changes it changes this package's settings; the
    * same holds for the three list getters below.
    */
   public Map<String, String> getDynamicSettings() {
      return dynamicSettings;
   }

   public List<String> getShortcutDNs() {
      return shortcutDNs;
   }

   public List<String> getOptionalApplinkDNs() {
      return optionalApplinkDNs;
   }

   public List<String> getRequiredApplinkDNs() {
      return requiredApplinkDNs;
   }

   /**
    * Two packages are the same package when their ids are equal.
    */
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      // instanceof also rejects null, so equals(null) is false without a separate check.
      if (!(obj instanceof MsiPackage)) {
         return false;
      }
      MsiPackage other = (MsiPackage) obj;
      // Only the ids are compared: a null id equals only another null id.
      return id == null ? other.id == null : id.equals(other.id);
   }

   @Override
   public int hashCode() {
      // A null id hashes to 0, matching equals, which treats null ids as equal.
      return id == null ? 0 : id.hashCode();
   }
}
