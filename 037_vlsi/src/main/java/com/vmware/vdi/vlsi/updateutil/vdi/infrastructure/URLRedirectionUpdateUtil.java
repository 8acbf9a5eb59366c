/*
 * Records field updates for URL redirection objects as entries in a string-keyed map, where each
 * key is a dotted path to a field and each value is that field's new content. Every helper class
 * keeps a prefix and a map, and its setters put the prefix plus the field name. The data getters
 * on the spec and info helpers hand back a child helper whose prefix adds "urlRedirectionData."
 * and which writes into the same map. URLRedirectionInfoUpdateUtil can be built with no arguments
 * as the root, and its getUpdateMap passes everything gathered in that map, including writes from
 * its child, to UpdateUtil.getUpdates to get a MapEntry array.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.URLRedirection;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class URLRedirectionUpdateUtil {

   // Nested class URLSchemeAndHandlerUpdateUtil
   static public class URLSchemeAndHandlerUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      /**
       * A null prefix becomes empty, so keys are bare field names. A null map is replaced by a new
       * HashMap owned only by this helper, so its writes then reach no map the caller holds.
       */
      public URLSchemeAndHandlerUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public void setUrlScheme(java.lang.String urlScheme) {
         // A later call with the same key replaces the earlier value, so the last call wins. A
         // null argument is stored as a null value and does not remove the key.
         updates.put(prefix + "urlScheme", urlScheme); 
      }
      public void setUrlSchemeHandler(com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId urlSchemeHandler) {
         updates.put(prefix + "urlSchemeHandler", urlSchemeHandler);
      }
      public void setDesktopSchemeHandler(com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId desktopSchemeHandler) {
         updates.put(prefix + "desktopSchemeHandler", desktopSchemeHandler);
      }
   }

   // Nested class GlobalURLSchemeAndHandlerUpdateUtil
   static public class GlobalURLSchemeAndHandlerUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public GlobalURLSchemeAndHandlerUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public void setUrlScheme(java.lang.String urlScheme) {
         updates.put(prefix + "urlScheme", urlScheme); 
      }
      public void setGaeSchemeHandler(com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId gaeSchemeHandler) {
         updates.put(prefix + "gaeSchemeHandler", gaeSchemeHandler);
      }
      public void setGeSchemeHandler(com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId geSchemeHandler) {
         updates.put(prefix + "geSchemeHandler", geSchemeHandler);
      }
   }

   // Nested class URLRedirectionDataUpdateUtil
   static public class URLRedirectionDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public URLRedirectionDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public void setDisplayName(java.lang.String displayName) {
         updates.put(prefix + "displayName", displayName); 
      }
      public void setDescription(java.lang.String description) {
         updates.put(prefix + "description", description); 
      }
      public void setEnabled(boolean enabled) {
         // The boolean is autoboxed to Boolean before it is stored.
         updates.put(prefix + "enabled", enabled); 
      }
      /**
       * Copies the set into a new array of the same size, in the set's iteration order. A set of
       * two entries gives a two-element array, while a null or empty set stores null under the key
       * rather than a zero-length array.
       */
      public void setUrlSchemeAndHandlers(Set<URLRedirection.URLSchemeAndHandler> urlSchemeAndHandlers) {
         URLRedirection.URLSchemeAndHandler[] urlSchemeAndHandlersArray = null;
         if ((urlSchemeAndHandlers != null) && (urlSchemeAndHandlers.size() != 0)) {
            urlSchemeAndHandlersArray = new URLRedirection.URLSchemeAndHandler[urlSchemeAndHandlers.size()];
            int urlSchemeAndHandlersArrayMaxIndex = 0;
            for (URLRedirection.URLSchemeAndHandler elem: urlSchemeAndHandlers) {
               urlSchemeAndHandlersArray[urlSchemeAndHandlersArrayMaxIndex++] = elem;
            }
         }
         updates.put(prefix + "urlSchemeAndHandlers", urlSchemeAndHandlersArray);      
      }
      /**
       * Stores the given array itself, so an empty array stays empty here, unlike the Set
       * overload. Later changes to that array are also seen through the map.
       */
      public void setUrlSchemeAndHandlers(URLRedirection.URLSchemeAndHandler[] urlSchemeAndHandlers) {
         updates.put(prefix + "urlSchemeAndHandlers", urlSchemeAndHandlers); 
      }
      /**
       * Uses the same conversion as the scheme-handler Set overload: a null or empty set stores
       * null, and otherwise an array in iteration order is stored.
       */
      public void setGlobalURLSchemeAndHandlers(Set<URLRedirection.GlobalURLSchemeAndHandler> globalURLSchemeAndHandlers) {
         URLRedirection.GlobalURLSchemeAndHandler[] globalURLSchemeAndHandlersArray = null;
         if ((globalURLSchemeAndHandlers != null) && (globalURLSchemeAndHandlers.size() != 0)) {
            globalURLSchemeAndHandlersArray = new URLRedirection.GlobalURLSchemeAndHandler[globalURLSchemeAndHandlers.size()];
            int globalURLSchemeAndHandlersArrayMaxIndex = 0;
            for (URLRedirection.GlobalURLSchemeAndHandler elem: globalURLSchemeAndHandlers) {
               globalURLSchemeAndHandlersArray[globalURLSchemeAndHandlersArrayMaxIndex++] = elem;
            }
         }
         updates.put(prefix + "globalURLSchemeAndHandlers", globalURLSchemeAndHandlersArray);      
      }
      public void setGlobalURLSchemeAndHandlers(URLRedirection.GlobalURLSchemeAndHandler[] globalURLSchemeAndHandlers) {
         updates.put(prefix + "globalURLSchemeAndHandlers", globalURLSchemeAndHandlers); 
      }
      /**
       * Converts strings the same way, so an empty pattern set is stored as null, not as an empty
       * array.
       */
      public void setUrlAgentPatterns(Set<java.lang.String> urlAgentPatterns) {
         java.lang.String[] urlAgentPatternsArray = null;
         if ((urlAgentPatterns != null) && (urlAgentPatterns.size() != 0)) {
            urlAgentPatternsArray = new java.lang.String[urlAgentPatterns.size()];
            int urlAgentPatternsArrayMaxIndex = 0;
            for (java.lang.String elem: urlAgentPatterns) {
               urlAgentPatternsArray[urlAgentPatternsArrayMaxIndex++] = elem;
            }
         }
         updates.put(prefix + "urlAgentPatterns", urlAgentPatternsArray);      
      }
      public void setUrlAgentPatterns(java.lang.String[] urlAgentPatterns) {
         updates.put(prefix + "urlAgentPatterns", urlAgentPatterns); 
      }
      public void setUrlClientPatterns(Set<java.lang.String> urlClientPatterns) {
         java.lang.String[] urlClientPatternsArray = null;
         if ((urlClientPatterns != null) && (urlClientPatterns.size() != 0)) {
            urlClientPatternsArray = new java.lang.String[urlClientPatterns.size()];
            int urlClientPatternsArrayMaxIndex = 0;
            for (java.lang.String elem: urlClientPatterns) {
               urlClientPatternsArray[urlClientPatternsArrayMaxIndex++] = elem;
            }
         }
         updates.put(prefix + "urlClientPatterns", urlClientPatternsArray);      
      }
      public void setUrlClientPatterns(java.lang.String[] urlClientPatterns) {
         updates.put(prefix + "urlClientPatterns", urlClientPatterns); 
      }
   }

   // Nested class URLRedirectionSpecUpdateUtil
   static public class URLRedirectionSpecUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Built on first request and then reused, so every call returns the same child, whose prefix
       * was fixed when it was created.
       */
      private URLRedirectionDataUpdateUtil urlRedirectionDataUpdateUtil = null;

      public URLRedirectionSpecUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public URLRedirectionDataUpdateUtil getUrlRedirectionDataUpdateUtil() {
         if (urlRedirectionDataUpdateUtil == null) {
            // With prefix "spec.", the child prefix is "spec.urlRedirectionData.", so a later
            // setEnabled(false) on the child stores key "spec.urlRedirectionData.enabled" with
            // value false.
            urlRedirectionDataUpdateUtil =
                     new URLRedirectionDataUpdateUtil(prefix + "urlRedirectionData.", updates);
         }
         return urlRedirectionDataUpdateUtil;
      }
      public void setUrlRedirectionData(
               com.vmware.vdi.vlsi.binding.vdi.infrastructure.URLRedirection.URLRedirectionData urlRedirectionData) {
         // Stores the whole data object under the bare field key. Child setters write separate
         // dotted keys, so both kinds of key can sit in the map together.
         updates.put(prefix + "urlRedirectionData", urlRedirectionData);
      }
   }

   // Nested class URLRedirectionInfoUpdateUtil
   static public class URLRedirectionInfoUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      private URLRedirectionDataUpdateUtil urlRedirectionDataUpdateUtil = null;

      /**
       * Root entry point: an empty prefix and a fresh map, so keys start at the field names of
       * this object.
       */
      public URLRedirectionInfoUpdateUtil() {
         this(null, null);
      }

      public URLRedirectionInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      /**
       * Hands the whole shared map to UpdateUtil.getUpdates, including keys written through the
       * child helper. This method does not clear the map itself.
       */
      public MapEntry[] getUpdateMap() {
         return UpdateUtil.getUpdates(updates);
      }

      public URLRedirectionDataUpdateUtil getUrlRedirectionDataUpdateUtil() {
         if (urlRedirectionDataUpdateUtil == null) {
            urlRedirectionDataUpdateUtil =
                     new URLRedirectionDataUpdateUtil(prefix + "urlRedirectionData.", updates);
         }
         return urlRedirectionDataUpdateUtil;
      }
      public void setUrlRedirectionData(
               com.vmware.vdi.vlsi.binding.vdi.infrastructure.URLRedirection.URLRedirectionData urlRedirectionData) {
         updates.put(prefix + "urlRedirectionData", urlRedirectionData);
      }
   }
}
