/*
 * Holds a datastore's path, the disk types it may hold and its overcommit level, and converts them
 * to and from a name/value attribute string through the inherited parseAttributeValue and
 * appendNVP helpers. The string constructor reads the keys path, type and overcommit, and
 * getADAMStringRepresentation writes the same keys back, skipping any field that is null. Disk
 * types and overcommit are checked on the way in, so a bad value in a stored string makes
 * construction throw IllegalArgumentException.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SVIDataStoreSpec extends NameValuePairAttribute {

   public final static String DISK_TYPE_OS          = "OS";
   public final static String DISK_TYPE_USER_DATA   = "data";
   public final static String DISK_TYPE_REPLICA     = "replica";
   /**
    * The list of allowed disk types used by setDiskTypesAsString; matching is exact and
    * case-sensitive.
    */
   private final String[] validDiskTypes = {DISK_TYPE_OS, DISK_TYPE_USER_DATA, DISK_TYPE_REPLICA};

   /**
    * Constant names are upper case while toString gives the mixed-case label, so setOverCommit
    * upper-cases its input to accept either form.
    */
   public static enum Overcommit {
      NONE("None"),
      CONSERVATIVE("Conservative"),
      MODERATE("Moderate"),
      AGGRESSIVE("Aggressive"),
      UNBOUNDED("Unbounded");

      private String value;

      private Overcommit(String value) {
         this.value = value;
      }

      @Override
      public String toString() {
         return this.value;
      }
   };

   private String path;
   private List<String> diskTypes;
   private Overcommit overCommit;


   public SVIDataStoreSpec() {}

   public SVIDataStoreSpec(String attributeValue) {
      HashMap<String,String> nvps = parseAttributeValue(attributeValue);
      if (nvps.get("path") != null) {
         setPath(nvps.get("path"));
      }
      if (nvps.get("type") != null) {
         setDiskTypesAsString(nvps.get("type"));
      }
      if (nvps.get("overcommit") != null) {
         setOverCommit(nvps.get("overcommit"));
      }
   }

   @Override
   public String getADAMStringRepresentation() {
      StringBuilder sb = new StringBuilder();
      if (getPath() != null) {
         appendNVP(sb, "path", getPath());
      }
      if (getDiskTypes() != null) {
         appendNVP(sb, "type", getDiskTypesAsString());
      }
      if (getOverCommit() != null) {
         appendNVP(sb, "overcommit", getOverCommit());
      }
      return sb.toString();
   }

   /**
    * Joins the list with commas and no spaces, so [OS, data] gives "OS,data"; diskTypes must be
    * non-null, which getADAMStringRepresentation checks before calling this.
    */
   public String getDiskTypesAsString() {
      StringBuilder sb = new StringBuilder();
      for (Iterator<String> iterator = diskTypes.iterator() ; iterator.hasNext() ; ) {
         sb.append(iterator.next());
         if (iterator.hasNext()) {
            sb.append(',');
         }
      }
      return sb.toString();
   }

   public void setDiskTypesAsString(String diskTypesAsString) {
      // validate
      String[] validTypes = diskTypesAsString.split(",");
      diskTypes = Arrays.asList(validTypes);
      List<String> validTypesList = Arrays.asList(validDiskTypes);
      // Each part is matched as is, since split does not trim: "OS, data" yields " data", which
      // throws.
      for (String validType : validTypes) {
         if (!validTypesList.contains(validType)) {
            throw new IllegalArgumentException("Invalid disk type:" + validType);
         }
      }
   }

   public List<String> getDiskTypes() {
      return diskTypes;
   }

   public void setDiskTypes(List<String> diskTypes) {
      this.diskTypes = diskTypes;
   }

   public String getOverCommit() {
      return overCommit != null ? overCommit.toString() : null;
   }

   public void setOverCommit(String overCommit) {
      try {
         // Example: "moderate" becomes MODERATE, and getOverCommit then returns "Moderate"; an
         // unknown name is rethrown with the text that was passed in.
         this.overCommit = Overcommit.valueOf(overCommit.toUpperCase());
      } catch (IllegalArgumentException e) {
         throw new IllegalArgumentException("Invalid overcommit type:" + overCommit);
      }
   }

   public String getPath() {
      return path;
   }

   public void setPath(String path) {
      this.path = path;
   }

   public boolean isOSDisk() {
      // Each of these disk-type checks returns false when no types are set.
      return diskTypes != null ? diskTypes.contains(DISK_TYPE_OS) : false;
   }

   public boolean isUserDataDisk() {
      return diskTypes != null ? diskTypes.contains(DISK_TYPE_USER_DATA) : false;
   }

   public boolean isReplicaDisk() {
      return diskTypes != null ? diskTypes.contains(DISK_TYPE_REPLICA) : false;
   }
}
