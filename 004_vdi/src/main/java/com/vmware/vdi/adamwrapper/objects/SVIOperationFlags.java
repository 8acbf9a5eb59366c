/*
 * Holds the options of an SVI operation, which are stop or continue on error, whether to archive
 * data disks or the OS disk, an archive datastore path and a data disk id. It converts them to and
 * from a name/value attribute string through the inherited parseAttributeValue and appendNVP. The
 * string constructor sets only the keys that are present and keeps the field defaults for the
 * rest. getADAMStringRepresentation writes both archive booleans every time and writes the string
 * fields when they are non-null.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.Arrays;
import java.util.HashMap;

public class SVIOperationFlags extends NameValuePairAttribute {

   public final static String ERROR_FLAG          = "onError";
   public final static String CONTINUE_ON_ERROR   = "ContinueOnError";
   public final static String STOP_ON_ERROR       = "StopOnError";
   public final static String ARCHIVE_DATADISKS   = "archiveDatadisks";

   public final static String ARCHIVE_DATASTORE_FLAG       = "archiveDatastore";
   public final static String ARCHIVE_DATASTORE_PATH_FLAG  = "archiveDatastorePath";
   public final static String ARCHIVE_OS_FLAG              = "archiveOSDisk";

   public final static String DATADISK_ID         = "dataDiskId";

   /**
    * The error-flag values that setErrorFlag accepts; it matches them exactly and
    * case-sensitively.
    */
   private final String[] validErrorFlags = { CONTINUE_ON_ERROR, STOP_ON_ERROR};

   private String errorFlag;
   private String archiveDatastorePath = "";
   private String dataDiskId = "";

   private boolean archiveDataDisks = false;
   private boolean archiveOSDisk = false;

   public SVIOperationFlags() {}

   public SVIOperationFlags(String attributeValue) {
      HashMap<String,String> nvps = parseAttributeValue(attributeValue);
      if (nvps.get(ERROR_FLAG) != null) {
         setErrorFlag(nvps.get(ERROR_FLAG));
      }
      if (nvps.get(ARCHIVE_DATASTORE_FLAG) != null) {
         // The archiveDatastore key sets the archive-data-disks flag. Boolean.parseBoolean returns
         // true only for "true" in any case, so any other text gives false.
         setArchiveDataDisks(Boolean.parseBoolean(nvps.get(ARCHIVE_DATASTORE_FLAG)));
      }
      if (nvps.get(ARCHIVE_OS_FLAG) != null) {
         setArchiveOSdisk(Boolean.parseBoolean(nvps.get(ARCHIVE_OS_FLAG)));
      }
      if (nvps.get(ARCHIVE_DATASTORE_PATH_FLAG) != null) {
         setArchiveDatastorePath(nvps.get(ARCHIVE_DATASTORE_PATH_FLAG));
      }
      if (nvps.get(DATADISK_ID) != null) {
         setDataDiskId(nvps.get(DATADISK_ID));
      }
   }

   @Override
   public String getADAMStringRepresentation() {
      StringBuilder sb = new StringBuilder();
      if (getErrorFlag() != null) {
         appendNVP(sb, ERROR_FLAG, getErrorFlag());
      }
      appendNVP(sb, ARCHIVE_DATASTORE_FLAG, archiveDataDisks);
      appendNVP(sb, ARCHIVE_OS_FLAG, archiveOSDisk);
      // The path setter turns null into "", so this check passes and an empty path is still
      // written.
      if (getArchiveDatastorePath() != null) {
         appendNVP(sb, ARCHIVE_DATASTORE_PATH_FLAG, getArchiveDatastorePath());
      }
      if (getDataDiskId() != null) {
         appendNVP(sb, DATADISK_ID, getDataDiskId());
      }
      return sb.toString();
   }

   public String getErrorFlag() {
      return errorFlag;
   }

   public void setErrorFlag(String errorFlag) throws IllegalArgumentException {
      // An unknown or null flag throws and leaves the current value unchanged.
      if (!Arrays.asList(validErrorFlags).contains(errorFlag)) {
         throw new IllegalArgumentException("Invalid type:" + errorFlag);
      }
      this.errorFlag = errorFlag;
   }

   public boolean isStopOnError() {
      // Returns false both for ContinueOnError and when no flag was set.
      return STOP_ON_ERROR.equals(errorFlag);
   }

   public String getArchiveDatastorePath() {
      return archiveDatastorePath;
   }

   public void setArchiveDatastorePath(String archiveDatastorePath) {
      this.archiveDatastorePath = archiveDatastorePath != null ? archiveDatastorePath : "";
   }

   public void setArchiveDataDisks( boolean archiveDataDisks ) {
      this.archiveDataDisks = archiveDataDisks;
   }

   public boolean isArchiveDataDisks() {
      return this.archiveDataDisks;
   }

   public boolean isArchiveOSdisk() {
      return archiveOSDisk;
   }

   public void setArchiveOSdisk(boolean archiveOSDisk) {
      this.archiveOSDisk = archiveOSDisk;
   }

   public String getDataDiskId() {
      return dataDiskId;
   }

   /**
    * Unlike the path setter, this stores null as given, and the null is then skipped on output.
    */
   public void setDataDiskId(String dataDiskId) {
      this.dataDiskId = dataDiskId;
   }

}
