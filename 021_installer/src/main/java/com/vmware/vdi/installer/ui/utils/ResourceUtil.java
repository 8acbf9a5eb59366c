package com.vmware.vdi.installer.ui.utils;

import com.vmware.vdi.installer.resource.ResourceType;
import com.vmware.vdi.logger.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * Maps resource types to response handling such as gzip and cache headers.
 */
public class ResourceUtil {
   private static final Logger logger = Logger.getLogger(ResourceUtil.class);

   /**
    * A list containing all types of resources that need gzip compression.
    */
   private static final List<ResourceType> gzipList = Arrays.asList(ResourceType.TEXT, ResourceType.JAVASCRIPT);

   /**
    * A list containing all types of resources that should apply caching header.
    */
   private static final List<ResourceType> cacheControlList = Arrays.asList(ResourceType.TEXT, ResourceType.JAVASCRIPT);


   /**
    * Get the extension of a URI.
    *
    * @param uri
    * @return the lowercase extension, or an empty string if there is none
    */
   public static String getExtension(String uri) {
      /**
       * Guard statements
       */
      if (uri == null) { throw new NullPointerException(); }

      /**
       * Check whether uri has a extension.
       */
      if (uri.indexOf(".") < 0) { return ""; }

      /**
       * Extract the extension from uri.
       */
      try {
         // Takes the text after the last dot, so "a.min.JS" gives "js"; a dot in a directory name
         // such as "/v1.2/app" yields "2/app".
         return uri.substring(uri.lastIndexOf(".") + 1).toLowerCase();
      } catch (Exception e) {
         logger.warn("Unabled to get the extension of " + uri + ".");
         return "";// if the extension can't be extracted, just return an empty string
      }
   }

   /**
    * To check a resource type should use gzip compress or not.
    *
    * @param type
    * @return true if should use gzip compress.
    */
   public static boolean gzipIt(ResourceType type) {
      // Only TEXT and JAVASCRIPT are compressed; null returns false.
      return gzipList.contains(type);
   }

   /**
    * To check a resource type should set the cache control header or not.
    *
    * @param type
    * @return true if the cache control header should be set.
    */
   public static boolean cacheControlIt(ResourceType type) {
      // Uses the same two types as gzip; editing one list does not change the other.
      return cacheControlList.contains(type);
   }
}
