/*
 * Reads and writes MSI package entries of object class pae-MsiPackage under the package base DN.
 * deserialize turns the stored attributes into an MsiPackage and serialize writes them back,
 * converting the icon between text and bytes and the dynamic settings between a map and name-value
 * pair strings. getUsesSource and getHasShortcut look packages up through search using a single
 * attribute value. getForApplications gathers the MSI DNs of many applications and fetches them in
 * one call.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.MsiPackage;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplication;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class AdamMsiPackageManager extends AdamEntityManager<MsiPackage>
{
  private static AdamMsiPackageManager instance = new AdamMsiPackageManager();
  
  private AdamMsiPackageManager()
  {
    super();
  }
  
  @Override
  protected List<String> getObjectClass()
  {
    return Utility.makeStringList("pae-MsiPackage");
  }
  
  /**
   * @return MSI Package Manager instance.
   */
  public static AdamMsiPackageManager getInstance()
  {
    return instance;
  }
  
  /**
   * Get all MSI packages that have given parent app
   * 
   * @param ctx
   *          VDI Context
   * @param appDN
   *          Parent app DN
   * @return List of MSI packages of given app
   * @throws ADAMServerException 
   */
  public List<MsiPackage> getUsesSource(VDIContext ctx, String appDN) throws ADAMServerException
  {
    BasicAttributes attr = new BasicAttributes(true);
    
    // The single attribute built here is passed to search as the value a package must hold in
    // pae-ThinAppApplicationSourceDN.
    addAttribute(attr, "pae-ThinAppApplicationSourceDN", appDN);
    
    return search(ctx, attr, null);
  }
  
  /**
   * Get all MSI packages that have given shortcut included
   * @param ctx VDI context
   * @param userShortcutDN Shortcut DN
   * @return List of MSI packages
   * @throws ADAMServerException
   */
  public List<MsiPackage> getHasShortcut(VDIContext ctx, String userShortcutDN) throws ADAMServerException
  {
    BasicAttributes attr = new BasicAttributes(true);
    
    // Same lookup as getUsesSource but matching on pae-MSIPackageShortcutDN, the attribute that
    // serialize fills with the package's list of shortcut DNs.
    addAttribute(attr, "pae-MSIPackageShortcutDN", userShortcutDN);
    
    return search(ctx, attr, null);
  }
  
  /**
   * Get details of MSI packages for given application
   * @param ctx VDI context
   * @param apps List of apps for which MSI packages should be found
   * @return MSI packages
   * @throws ADAMServerException
   */
  public List<MsiPackage> getForApplications(VDIContext ctx, List<ThinAppApplication> apps) throws ADAMServerException
  {
    List<String> dns = new LinkedList<String>();
    
    for(ThinAppApplication app : apps)
    {
      // DNs from all applications go into one list, duplicates included, so a single getByDnList
      // call covers every application; an empty app list passes an empty DN list.
      dns.addAll(app.getMsiDNs());
    }
    
    return getByDnList(ctx, dns);
  }

  @Override
  protected MsiPackage deserialize(Attributes attrs) throws ADAMServerException
  {
    String id = getAttribute(attrs, "CN");
    String displayName = getAttribute(attrs, "pae-DisplayName");
    String desc = getAttribute(attrs, "Description");
    String path = getAttribute(attrs, "pae-ThinAppMSIPath");
    String container = getAttribute(attrs, "pae-ThinAppMSIPrimaryContainerPath");
    String msiType = getAttribute(attrs, "pae-ThinAppType");
    byte[] bIcon = getByteArrayAttr(attrs, "pae-DisplayIcon");
    String icon = null;
    
    // The icon is stored as bytes; new String(bytes) decodes them with the platform default
    // charset, matching getBytes in serialize, and an absent icon stays null.
    if(bIcon != null)
    {
      icon = new String(bIcon);
    }
    
    List<String> shortcuts = getListAttr(attrs, "pae-MSIPackageShortcutDN");
    
    String msiVersion = getAttribute(attrs, "pae-ThinAppMSIProductVersion");
    boolean urp = getBoolAttr(attrs, "pae-ThinAppMSIRequireElevatedPrivileges");
    String version = getAttribute(attrs, "pae-ThinAppVersion");
    String inventoryName = getAttribute(attrs, "pae-ThinAppInventoryName");
    
    List<String> olDNs = getListAttr(attrs, "pae-ThinAppOptionalMSIPackageAppLinkDN");
    List<String> rlDNs = getListAttr(attrs, "pae-ThinAppRequiredMSIPackageAppLinkDN");
    
    List<String> options = getListAttr(attrs, "pae-ThinAppOptions");
    
    // pae-ThinAppOptions holds the dynamic settings as a list of name-value pair strings, turned
    // into a map here and back into strings by Utility.getNVPsFromMap in serialize.
    Map<String, String> dsettings = Utility.getMapFromNVPs(options);
    
    String appSourceDN = getAttribute(attrs, "pae-ThinAppApplicationSourceDN");
    return new MsiPackage(id, displayName, desc, false, path, container, appSourceDN, icon, msiType, msiVersion, urp, inventoryName, version, dsettings, shortcuts, olDNs, rlDNs);
  }

  @Override
  protected String[] getEntityAttributes()
  {
    // Names the same sixteen attributes that deserialize reads, one entry per getAttribute,
    // getListAttr, getBoolAttr or getByteArrayAttr call there.
    return new String[]{ 
        "CN",
        "pae-DisplayName",
        "Description",
        "pae-ThinAppMSIPath",
        "pae-ThinAppMSIPrimaryContainerPath",
        "pae-ThinAppType",
        "pae-DisplayIcon",
        "pae-ThinAppMSIProductVersion",
        "pae-ThinAppMSIRequireElevatedPrivileges",
        "pae-ThinAppVersion",
        "pae-ThinAppInventoryName",
        "pae-ThinAppOptionalMSIPackageAppLinkDN",
        "pae-ThinAppRequiredMSIPackageAppLinkDN",
        "pae-ThinAppOptions",
        "pae-ThinAppApplicationSourceDN",
        "pae-MSIPackageShortcutDN"
    };
  }

  @Override
  protected String getEntityId(MsiPackage entity)
  {
    return entity.getId();
  }

  @Override
  protected String getRootDir(VDIContext ctx)
  {
    return ctx.getPackageBaseDN();
  }

  @Override
  protected Attributes serialize(MsiPackage obj)
  {
    BasicAttributes attr = new BasicAttributes(true);
    
    // CN is not written here; every other attribute deserialize reads has a counterpart in this
    // method.
    addAttribute(attr, "Description", obj.getDescription());
    addAttribute(attr, "pae-DisplayName", obj.getDisplayName());
    addAttribute(attr, "pae-ThinAppMSIPath", obj.getPath());
    addAttribute(attr, "pae-ThinAppApplicationSourceDN", obj.getSourceDN());
    addAttribute(attr, "pae-MSIPackageShortcutDN", obj.getShortcutDNs());
    addAttribute(attr, "pae-ThinAppMSIPrimaryContainerPath", obj.getPrimaryContainer());
    addAttribute(attr, "pae-ThinAppType", obj.getMsiType());
    
    String icon = obj.getIcon();
    
    // A null or empty icon adds no pae-DisplayIcon attribute, so a newly created entry for such a
    // package reads back with a null icon.
    if(icon != null && icon.length() > 0)
    {
      addAttribute(attr, "pae-DisplayIcon", icon.getBytes());
    }
    
    addAttribute(attr, "pae-ThinAppMSIProductVersion", obj.getMsiVersion());
    addAttribute(attr, "pae-ThinAppMSIRequireElevatedPrivileges", obj.getRequiresElevatedPrivileges());
    addAttribute(attr, "pae-ThinAppVersion", obj.getThinAppVersion());
    addAttribute(attr, "pae-ThinAppInventoryName", obj.getInventoryName());
    addAttribute(attr, "pae-ThinAppOptionalMSIPackageAppLinkDN", obj.getOptionalApplinkDNs());
    addAttribute(attr, "pae-ThinAppRequiredMSIPackageAppLinkDN", obj.getRequiredApplinkDNs());
    addAttribute(attr, "pae-ThinAppOptions", Utility.getNVPsFromMap(obj.getDynamicSettings()));
    
    return attr;
  }
}
