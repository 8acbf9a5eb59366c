/*
 * Builds typed, dot-separated field paths for URL redirection records. Each nested class extends
 * CName, passes its own base (or "" for null) to the superclass, and creates one final CName per
 * field by appending the field name to that base. URLRedirectionSpecCName and
 * URLRedirectionInfoCName embed a URLRedirectionDataCName, so their paths extend through it into
 * the data fields. URLRedirectionInfoCName also exposes a root-level shared instance.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.URLRedirectionId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.URLRedirection;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * A helper class to make it easier to generate cname strings.
 */
public class URLRedirectionCName {

   /**
    * Holds only leaf paths. No other class in this file builds it under a parent, so its paths
    * depend solely on the base given to it here.
    */
   public static class URLSchemeAndHandlerCName extends CName<URLRedirection.URLSchemeAndHandler> {
      public final CName<String> urlScheme;
      public final CName<String> type;
      public final CName<ApplicationId> urlSchemeHandler;
      public final CName<DesktopId> desktopSchemeHandler;

      public URLSchemeAndHandlerCName() {
         this(null);
      }

      @Deprecated
      public URLSchemeAndHandlerCName(String base) {
         // A null base becomes "" for the superclass, so the no-arg constructor names the root.
         super(base == null ? "" : base);
         // The dot is added only for a non-null base. Base "h" gives "h.urlScheme", and null gives
         // "urlScheme". An empty base still adds the dot, giving ".urlScheme".
         String tmp = base == null ? "" : (base + ".");
         urlScheme = new CName<String>(tmp + "urlScheme");
         type = new CName<String>(tmp + "type");
         urlSchemeHandler = new CName<ApplicationId>(tmp + "urlSchemeHandler");
         desktopSchemeHandler = new CName<DesktopId>(tmp + "desktopSchemeHandler");
      }
   }
   /**
    * Follows the same path rule as URLSchemeAndHandlerCName, with handler fields typed to global
    * entitlement ids instead of application and desktop ids.
    */
   public static class GlobalURLSchemeAndHandlerCName extends CName<URLRedirection.GlobalURLSchemeAndHandler> {
      public final CName<String> urlScheme;
      public final CName<String> type;
      public final CName<GlobalApplicationEntitlementId> gaeSchemeHandler;
      public final CName<GlobalEntitlementId> geSchemeHandler;

      public GlobalURLSchemeAndHandlerCName() {
         this(null);
      }

      @Deprecated
      public GlobalURLSchemeAndHandlerCName(String base) {
         super(base == null ? "" : base);
         String tmp = base == null ? "" : (base + ".");
         urlScheme = new CName<String>(tmp + "urlScheme");
         type = new CName<String>(tmp + "type");
         gaeSchemeHandler = new CName<GlobalApplicationEntitlementId>(tmp + "gaeSchemeHandler");
         geSchemeHandler = new CName<GlobalEntitlementId>(tmp + "geSchemeHandler");
      }
   }
   /**
    * The two handler arrays and both pattern arrays are single leaf paths. They do not expand into
    * per-element names, and the handler CName classes above are not nested under them.
    */
   public static class URLRedirectionDataCName extends CName<URLRedirection.URLRedirectionData> {
      public final CName<String> displayName;
      public final CName<String> description;
      public final CName<Boolean> enabled;
      public final CName<String> scope;
      public final CName<URLRedirection.URLSchemeAndHandler[]> urlSchemeAndHandlers;
      public final CName<URLRedirection.GlobalURLSchemeAndHandler[]> globalURLSchemeAndHandlers;
      public final CName<String[]> urlAgentPatterns;
      public final CName<String[]> urlClientPatterns;

      public URLRedirectionDataCName() {
         this(null);
      }

      @Deprecated
      public URLRedirectionDataCName(String base) {
         super(base == null ? "" : base);
         String tmp = base == null ? "" : (base + ".");
         displayName = new CName<String>(tmp + "displayName");
         description = new CName<String>(tmp + "description");
         enabled = new CName<Boolean>(tmp + "enabled");
         scope = new CName<String>(tmp + "scope");
         urlSchemeAndHandlers = new CName<URLRedirection.URLSchemeAndHandler[]>(tmp + "urlSchemeAndHandlers");
         globalURLSchemeAndHandlers = new CName<URLRedirection.GlobalURLSchemeAndHandler[]>(tmp + "globalURLSchemeAndHandlers");
         urlAgentPatterns = new CName<String[]>(tmp + "urlAgentPatterns");
         urlClientPatterns = new CName<String[]>(tmp + "urlClientPatterns");
      }
   }
   /**
    * This class wraps URL redirection data.
    */
   public static class URLRedirectionSpecCName extends CName<URLRedirection.URLRedirectionSpec> {
      public final URLRedirectionDataCName urlRedirectionData;

      public URLRedirectionSpecCName() {
         this(null);
      }

      @Deprecated
      public URLRedirectionSpecCName(String base) {
         super(base == null ? "" : base);
         String tmp = base == null ? "" : (base + ".");
         // The data object gets the spec's path plus "urlRedirectionData". Base "s" gives
         // "s.urlRedirectionData.displayName" for the display name.
         urlRedirectionData = new URLRedirectionDataCName(tmp + "urlRedirectionData");
      }

   }
   /**
    * This class wraps all URL redirection info.
    */
   public static class URLRedirectionInfoCName extends CName<URLRedirection.URLRedirectionInfo> {
      public final CName<URLRedirectionId> id;
      public final URLRedirectionDataCName urlRedirectionData;

      public URLRedirectionInfoCName() {
         this(null);
      }

      @Deprecated
      public URLRedirectionInfoCName(String base) {
         super(base == null ? "" : base);
         String tmp = base == null ? "" : (base + ".");
         id = new CName<URLRedirectionId>(tmp + "id");
         urlRedirectionData = new URLRedirectionDataCName(tmp + "urlRedirectionData");
      }

      /**
       * Built with the no-arg constructor, so its paths start at the root: "id" and
       * "urlRedirectionData.enabled". It is created when URLRedirectionInfoCName is first
       * initialized and is shared by every user of the constant.
       */
      public static final URLRedirectionInfoCName URL_REDIRECTION_INFO_CNAME = new URLRedirectionInfoCName();
   }
}
