/*
 * Holds where the repository is, the folder packages go to relative to it, and its total and free
 * space. It is built from given values or from the tracker's map. The map constructor reuses the
 * value constructor and then adds the published folder. Space values from the map are read
 * leniently: a missing or malformed entry gives 0 rather than an exception.
 */
package com.vmware.vdi.transfer.imagerepository;

import java.util.Map;

/**
 * What the image repository tracker reports about the repository: its location, the folder
 * packages are published to (relative to it), and its space.
 */
public class ImageRepositoryDetails {

   /** Keys of the tracker's "ImageRepoMap". */
   public static final String KEY_LOCATION = "location";
   public static final String KEY_RELATIVE_PUBLISHED_DIR = "relativePublishedDir";
   public static final String KEY_TOTAL_SPACE = "totalSpace";
   public static final String KEY_FREE_SPACE = "freeSpace";

   private final long totalSpace;
   private final long freeSpace;
   private final String imageRepositoryLocation;
   /**
    * Not final because only the map constructor sets it, after delegating; through the
    * three-argument constructor it stays null.
    */
   private String imageRepositoryRelativePublishedDir;

   public ImageRepositoryDetails(long totalSpace, long freeSpace, String imageRepositoryLocation) {
      this.totalSpace = totalSpace;
      this.freeSpace = freeSpace;
      this.imageRepositoryLocation = imageRepositoryLocation;
   }

   public ImageRepositoryDetails(Map imageRepositoryMap) {
      this(toLong(imageRepositoryMap.get(KEY_TOTAL_SPACE)),
         toLong(imageRepositoryMap.get(KEY_FREE_SPACE)),
         (String) imageRepositoryMap.get(KEY_LOCATION));
      this.imageRepositoryRelativePublishedDir =
         (String) imageRepositoryMap.get(KEY_RELATIVE_PUBLISHED_DIR);
   }

   /**
    * Reads a number or its text through toString and trim, so a Long 1024 or " 1024 " both give
    * 1024, while null or "12GB" gives 0.
    */
   private static long toLong(Object value) {
      if (value == null) {
         return 0;
      }
      try {
         return Long.parseLong(value.toString().trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public long getTotalSpace() {
      return totalSpace;
   }

   public long getFreeSpace() {
      return freeSpace;
   }

   public String getImageRepositoryLocation() {
      return imageRepositoryLocation;
   }

   public String getImageRepositoryRelativePublishedDir() {
      return imageRepositoryRelativePublishedDir;
   }
}
