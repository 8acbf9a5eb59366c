/*
 * Maps Desktop entities to and from directory attribute sets under the desktop base DN, as an
 * eagerly built singleton on top of AdamEntityManager, which supplies the search, findFirst,
 * getAll, replace, append and remove calls and the attribute helpers. Three StateConverter fields
 * translate the protocol, Flash quality and Flash throttling enums to stored strings, and
 * serialize, updateDesktop and deserialize all go through them. Application access is not stored
 * as its own flag but as the presence of BLAST in the pae-ServerProtocolLevel list, rebuilt from
 * protocolList on every write. Lookups by pool or principal first turn the given id into a DN
 * through the pool or user manager.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.Desktop.FlashQuality;
import com.vmware.vdi.adamwrapper.objects.Desktop.FlashThrottling;
import com.vmware.vdi.adamwrapper.objects.Desktop.Protocols;
import com.vmware.vdi.adamwrapper.paging.DesktopCursorResultFilter;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * AdamDesktopManager implements ADAM operations for {@link Desktop} objects.
 */
public class AdamDesktopManager extends AdamEntityManager<Desktop> {

   /**
    * Created when the class loads, so the constructor runs then; the String constants it uses are
    * compile-time constants and are inlined, so they are set even though they are declared below
    * this field.
    */
   private static AdamDesktopManager instance = new AdamDesktopManager();

   /** Constants **/
   public final static int DELETE_FROM_BROKER_ONLY = 1;
   public final static int DELETE_FROM_DISK = 2;

   /* Flash settings */
   public static final String ATTR_FLASHQUALITY = "pae-FlashQuality";
   public static final String ATTR_FLASHTHROTTLING = "pae-FlashThrottling";

   public static final String ATTR_SERVERPROTOCOLDEFAULT = "pae-ServerProtocolDefault";
   public static final String ATTR_SERVERPROTOCOLALLOWOVERRIDE = "pae-ServerProtocolAllowOverride";
   public static final String ATTR_SERVERPROTOCOLALLOWFALLBACK = "pae-ServerProtocolAllowFallback";

   public static final String RDP = "RDP";
   public static final String RGS = "RGS";
   public static final String PCOIP = "PCOIP";
   public static final String ICA = "ICA";
   public static final String CONSOLE = "CONSOLE";
   public static final String LOCALVM = "localvm";
   public static final String UNKNOWN = "UNKNOWN";

   /**
    * Flash quality levels are stored as the digit strings below; the constructor passes them in
    * this order beside FlashQuality.values().
    */
   public static final String FLASH_QUALITY_NO_CONTROL = "0";
   public static final String FLASH_QUALITY_LOW = "1";
   public static final String FLASH_QUALITY_MEDIUM = "2";
   public static final String FLASH_QUALITY_HIGH = "3";

   public static final String FLASH_THROTTLING_DISABLED = "0";
   public static final String FLASH_THROTTLING_CONSERVATIVE = "1";
   public static final String FLASH_THROTTLING_MODERATE = "2";
   public static final String FLASH_THROTTLING_AGGRESSIVE = "3";
   
   // protocol level value that grants appblast access
   public static final String APPBLAST_SERVER_PROTOCOL = "BLAST";
   /**
    * Multi-valued attribute holding a desktop's entitlement tags; getDesktopsByTag searches on it
    * and updateDesktop and serialize write the whole list.
    */
   public static final String ATTR_TAGS = "pae-EntitlementsTagString";

   /**
    * Base protocol levels, filled once in the constructor; updateDesktop and serialize copy it
    * before adding BLAST, so this shared list itself is never changed after construction.
    */
   private final List<String> protocolList = new ArrayList<String>();

   private StateConverter<Protocols> protocolConverter = null;
   private StateConverter<FlashQuality> flashQualityConverter = null;
   private StateConverter<FlashThrottling> flashThrottlingConverter = null;

   /**
    * Singleton pattern function.
    * 
    * @return The AdamDesktopManager object.
    */
   public static AdamDesktopManager getInstance() {
      return instance;
   }

   private AdamDesktopManager() {
      protocolList.add(RDP);
      protocolList.add(PCOIP);

      // Seven stored protocol names are handed over beside Protocols.values(), with RDP as the
      // third argument.
      protocolConverter = new StateConverter<Desktop.Protocols>(
         Protocols.values(),
         new String[] { RDP, RGS, PCOIP, ICA, CONSOLE, LOCALVM, UNKNOWN },
         Protocols.RDP);

      flashQualityConverter = new StateConverter<Desktop.FlashQuality>(
         Desktop.FlashQuality.values(),
         new String[] {FLASH_QUALITY_NO_CONTROL, FLASH_QUALITY_LOW, FLASH_QUALITY_MEDIUM, FLASH_QUALITY_HIGH},
         Desktop.FlashQuality.NO_CONTROL);

      flashThrottlingConverter = new StateConverter<Desktop.FlashThrottling>(
            Desktop.FlashThrottling.values(),
            new String[] {FLASH_THROTTLING_DISABLED, FLASH_THROTTLING_CONSERVATIVE, FLASH_THROTTLING_MODERATE, FLASH_THROTTLING_AGGRESSIVE},
            Desktop.FlashThrottling.DISABLED);
   }

   /**
    * Finds the first desktop whose pae-Servers attribute refers to the
    * given pool.
    * 
    * @param ctx
    *           The VDI eContext.
    * @param dn
    *           Pool identifier.
    * @return Desktop of the pool.
    * @throws ADAMServerException
    *            In case of error
    */
   public Desktop getByPool(final VDIContext ctx, String dn)
      throws ADAMServerException {
      // The pool id is turned into the pool's DN first, because pae-Servers holds DNs, not ids.
      return findFirst(
         ctx,
         "pae-Servers",
         AdamPoolManager.getInstance().getDN(ctx, dn));
   }

   /**
    * Finds all desktops whose multivalue member attribute contains the
    * principal.
    * 
    * @param ctx
    *           The VDI eContext.
    * @param principal
    *           Principal of desktop.
    * @return List of desktops.
    * @throws ADAMServerException
    */
   public List<Desktop> getByPrincipal(final VDIContext ctx, String principal)
      throws ADAMServerException {
      // member is multi-valued and holds user DNs, so the principal is converted to its DN and any
      // desktop listing that DN matches.
      return search(
         ctx,
         "member",
         AdamUserManager.getInstance().getDN(ctx, principal));
   }

   /**
    * Enable / Disable desktop DN.
    * 
    * @param ctx
    *           The VDI context.
    * @param dn
    *           Desktop identifier .
    * @param enabled
    *           desktop is enabled if true, otherwise disabled.
    */
   public void enableDesktop(VDIContext ctx, String dn, boolean enabled)
      throws ADAMServerException {
      final Attributes attrs = new BasicAttributes(true);
      // The stored flag is the inverse of the argument: enabled true writes pae-Disabled false.
      addAttribute(attrs, "pae-Disabled", !enabled);
      replace(ctx, dn, attrs);
   }

   /**
    * Adds a principal dn to desktop.
    * 
    * @param ctx
    *           The VDI context.
    * @param desktopDN
    *           Desktop DN.
    * @param principalDNs
    *           List of principal dns to add.
    */
   public void addPrincipals(VDIContext ctx,
      String desktopDN,
      List<String> principalDNs) throws ADAMServerException {

      final Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs,
         "member",
         principalDNs);
      // append adds the listed DNs to whatever members already exist, leaving the others in place.
      append(ctx, desktopDN, attrs);

   }

   /**
    * Removes principalDNs from the desktop principals
    * 
    * @param ctx
    * @param desktopDN
    * @param principalDNs
    */
   public void removePrincipals(VDIContext ctx,
      String desktopDN,
      List<String> principalDNs) throws ADAMServerException {

      final Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs,
         "member",
         principalDNs);
      // Only the listed DNs are taken out of member; the remaining entitlements stay.
      remove(ctx, desktopDN, attrs);
   }

   /**
    * Unlike addPrincipals and removePrincipals, this overwrites the whole member list with exactly
    * the given DNs.
    */
   public void setPrincipals(VDIContext ctx,
      String desktopDN,
      List<String> principalDNs) throws ADAMServerException {

      final Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs,
         "member",
         principalDNs);
      replace(ctx, desktopDN, attrs);
   }

   /**
    * Only the attributes added below are sent, so pool, members, folder and deletion flag on the
    * entry keep their current values.
    */
   public void updateDesktop(final VDIContext ctx,
      final String desktopDN,
      final String description,
      final String displayName,
      final boolean disabled,
      final Protocols protocol,
      final boolean appblastAccess,
      final boolean allowOverrideProtocol,
      final FlashQuality flashQuality,
      final FlashThrottling flashThrottling,
      final List<String> tags) throws ADAMServerException {

      final Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs,
         "Description",
         description);
      addAttribute(attrs,
         "pae-DisplayName",
         displayName);
      addAttribute(attrs,
         "pae-Disabled",
         disabled);
      addAttribute(attrs,
         protocolConverter,
         ATTR_SERVERPROTOCOLDEFAULT,
         protocol);
      addAttribute(attrs,
         ATTR_SERVERPROTOCOLALLOWOVERRIDE,
         allowOverrideProtocol);
      addAttribute(attrs,
         flashQualityConverter,
         ATTR_FLASHQUALITY,
         flashQuality);
      addAttribute(attrs,
         flashThrottlingConverter,
         ATTR_FLASHTHROTTLING,
         flashThrottling);
      addAttribute(attrs,
         ATTR_TAGS,
         tags);

      // Example: appblastAccess true gives [RDP, PCOIP, BLAST]; false gives [RDP, PCOIP];
      // deserialize later reads access back from this list.
      List<String> protocolLevelDNs = new ArrayList<String>(protocolList);
      if (appblastAccess && !protocolLevelDNs.contains(APPBLAST_SERVER_PROTOCOL)) {
         protocolLevelDNs.add(APPBLAST_SERVER_PROTOCOL);
      } else if (!appblastAccess && (protocolLevelDNs.contains(APPBLAST_SERVER_PROTOCOL))) {
         protocolLevelDNs.remove(APPBLAST_SERVER_PROTOCOL);
      }
      addAttribute(attrs,
            "pae-ServerProtocolLevel",
            protocolLevelDNs);

      // All settings go out in one replace call rather than one call per attribute.
      replace(ctx, desktopDN, attrs);
   }

   public void updateDesktopDeletionFlag(final VDIContext ctx,
      final String desktopDN,
      final int markedForDelete) throws ADAMServerException {

      // Writes the mark first on the entry under this manager's root, then sends the same
      // attribute set again through the replace overload that also takes the desktop pool base DN.
      final Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs,
         "pae-MarkedForDelete",
         markedForDelete);
      this.replace(ctx,
         desktopDN,
         attrs);
      this.replace(ctx, ctx.getDesktopPoolBaseDN(), desktopDN, attrs);
   }

   public List<Desktop> getPartialDesktops(final VDIContext ctx,
      final DesktopCursorResultFilter filter) throws ADAMServerException {

      // Each cursor request may provide a field list of data to
      // search on. Without fields, all desktops are returned.
      if (filter == null || filter.filterEmpty()) {
         return getAll(ctx);
      }

      // A set prevents attribute names from being duplicated.
      Set<String> attrNames = new HashSet<String>();
      // Each requested field maps to the attribute it needs; DeliveryModel, DesktopSource and
      // Persistence all map to pae-Servers, and other fields add nothing.
      for (DesktopCursorResultFilter.SearchField filterField : filter.getFilterList()) {
         switch (filterField) {
            case name:
               attrNames.add("pae-DisplayName");
               break;
            case user:
               attrNames.add("member");
               break;
            case DeliveryModel:
            case DesktopSource:
            case Persistence:
               attrNames.add("pae-Servers");
               break;
            default:
               break;
         }
      }
      // CN and pae-MarkedForDelete are always requested
      attrNames.add("CN");
      attrNames.add("pae-MarkedForDelete");
      // Example: fields name, DeliveryModel and Persistence give four names: pae-DisplayName,
      // pae-Servers, CN and pae-MarkedForDelete.
      String returningAttrs[] = attrNames.toArray(new String[attrNames.size()]);

      // The query set is empty, so the filter fields shape only which attributes come back, not
      // which desktops match.
      BasicAttributes queryAttrs = new BasicAttributes(true);
      return search(ctx, queryAttrs, returningAttrs);
   }

   @Override
   protected List<String> getObjectClass() {
      return Utility.makeStringList("pae-DesktopApplication");
   }

   @Override
   protected String getRootDir(final VDIContext ctx) {
      return ctx.getDesktopBaseDN();
   }

   @Override
   protected String getEntityId(final Desktop desktop) {
      return desktop.getId();
   }

   /**
    * Builds a Desktop from the fetched attributes; every name read here appears in
    * getEntityAttributes.
    */
   @Override
   protected Desktop deserialize(final Attributes attrs) throws ADAMServerException {
      final String name = getAttribute(attrs, "CN");
      final String desc = getAttribute(attrs, "Description");
      final String displayName = getAttribute(attrs, "pae-DisplayName");
      final boolean disabled = getBoolAttr(attrs, "pae-Disabled");
      final String poolDn = getAttribute(attrs, "pae-Servers");
      final List<String> users = getListAttr(attrs, "member");
      final int entitlementMarkForDelete = getIntAttr(attrs, "pae-MarkedForDelete");
      final String desktopFolderDn = getAttribute(attrs, "pae-AdminFolderDN");
      final List<String> entitlementTags = getListAttr(attrs, ATTR_TAGS);
      // Stored protocol, Flash quality and Flash throttling strings are turned back into enums
      // through the same converters serialize uses.
      final Protocols defaultProtocol = getStateAttr(
         attrs,
         protocolConverter,
         ATTR_SERVERPROTOCOLDEFAULT);
      final boolean allowOverrideProtocol = getBoolAttr(
         attrs,
         ATTR_SERVERPROTOCOLALLOWOVERRIDE);
      final FlashQuality flashQuality = getStateAttr(
            attrs,
            flashQualityConverter,
            ATTR_FLASHQUALITY);
      final FlashThrottling flashThrottling = getStateAttr(
            attrs,
            flashThrottlingConverter,
            ATTR_FLASHTHROTTLING);
      final List<String> protocolLevelDNs = getListAttr(
            attrs,
            "pae-ServerProtocolLevel");
      // Example: a stored level list of RDP, PCOIP, BLAST yields true; RDP, PCOIP alone yields
      // false.
      final boolean appblastAccess = protocolLevelDNs.contains(APPBLAST_SERVER_PROTOCOL);

      Desktop desktop = new Desktop(
         name,
         desc,
         displayName,
         disabled,
         poolDn,
         users,
         entitlementMarkForDelete,
         defaultProtocol,
         appblastAccess,
         allowOverrideProtocol,
         flashQuality,
         flashThrottling,
         desktopFolderDn,
         entitlementTags);
      return desktop;
   }

   @Override
   protected String[] getEntityAttributes() {
      // pae-ServerProtocolLevel is in this list because deserialize reads it to work out
      // appblastAccess.
      return new String[] {
         "CN",
         "Description",
         "pae-DisplayName",
         "pae-Disabled",
         "pae-Servers",
         "member",
         "pae-MarkedForDelete",
         ATTR_SERVERPROTOCOLDEFAULT,
         ATTR_SERVERPROTOCOLALLOWOVERRIDE,
         ATTR_FLASHQUALITY,
         ATTR_FLASHTHROTTLING,
         "pae-AdminFolderDN",
         ATTR_TAGS,
         "pae-ServerProtocolLevel",
      };
   }

   /**
    * CN and pae-AdminFolderDN are not written here; the id comes from getEntityId and the folder
    * link is set through updateFolderDN.
    */
   @Override
   protected Attributes serialize(final Desktop desktop) {
      final Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "Description", desktop.getDescription());
      addAttribute(attrs, "pae-DisplayName", desktop.getDisplayName());
      addAttribute(attrs, "pae-Disabled", desktop.isDisabled());
      addAttribute(attrs, "pae-Servers", desktop.getPoolDN());
      addAttribute(attrs, "member", desktop.getUserSidDNs());
      addAttribute(attrs, "pae-MarkedForDelete", desktop.getMarkedForDelete());
      // Same level list rule as updateDesktop, here driven by the desktop's own appblast flag.
      List<String> protocolLevelDNs = new ArrayList<String>(protocolList);

      if(desktop.isAppblastAccess() && !protocolLevelDNs.contains(APPBLAST_SERVER_PROTOCOL)) {
         protocolLevelDNs.add(APPBLAST_SERVER_PROTOCOL);
      } else if (!desktop.isAppblastAccess() && (protocolLevelDNs.contains(APPBLAST_SERVER_PROTOCOL))) {
         protocolLevelDNs.remove(APPBLAST_SERVER_PROTOCOL);
      }
      addAttribute(attrs, "pae-ServerProtocolLevel", protocolLevelDNs);
      // pae-url and pae-icon get the same fixed values for every desktop.
      addAttribute(attrs, "pae-url", "\\");
      addAttribute(attrs, "pae-icon", "/thinapp/icons/desktop.gif");
      addAttribute(
         attrs,
         protocolConverter,
         ATTR_SERVERPROTOCOLDEFAULT,
         desktop.getDefaultProtocol());
      addAttribute(attrs,
         ATTR_SERVERPROTOCOLALLOWOVERRIDE,
         desktop.isAllowOverrideProtocol());
      addAttribute(
         attrs,
         flashQualityConverter,
         ATTR_FLASHQUALITY,
         desktop.getFlashQualityLevel());
      addAttribute(
         attrs,
         flashThrottlingConverter,
         ATTR_FLASHTHROTTLING,
         desktop.getFlashThrottlingLevel());
      addAttribute(attrs,
         ATTR_TAGS,
         desktop.getTags());

      return attrs;
   }

   /**
    * Find all desktops associated with folder.
    * 
    * @param ctx
    *           VDI Context
    * @param folderDN
    *           DN of Folder
    * @return List of desktops in the folder.
    * @throws ADAMServerException
    */
   public List<Desktop> getByFolderDN(VDIContext ctx, String folderDN) throws ADAMServerException {
      // Returns the desktops whose pae-AdminFolderDN equals the given folder DN.
      return search(ctx, "pae-AdminFolderDN", folderDN);
   }

   /**
    * Setup associated between folder and desktop
    * 
    * @param ctx
    * @param desktopDN
    * @param folderDN
    * @throws ADAMServerException 
    */
   public void updateFolderDN(VDIContext ctx, String desktopDN, String folderDN) throws ADAMServerException {
      // Replaces only the folder link; the desktop's other attributes are left as they are.
      replace(ctx, desktopDN, "pae-AdminFolderDN", folderDN);
   }

   /**
    * Find all desktops that carry the given entitlement tag
    *
    * @param ctx
    *           VDI Context
    * @param tag
    *           entitlement tag
    * @return List of Desktops that carry the tag
    * @throws ADAMServerException
    */
   public List<Desktop> getDesktopsByTag(VDIContext ctx, String tag) throws ADAMServerException {
      // ATTR_TAGS is multi-valued, so a desktop carrying several tags matches a search on any one
      // of them.
      return search(ctx,
            ATTR_TAGS,
            tag);
   }
}
