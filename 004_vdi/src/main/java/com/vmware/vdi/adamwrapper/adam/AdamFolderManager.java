package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdamFolder;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * This class provides implementation of the ADAM Folder Manager. It supports
 * operations
 * with ADAM folders.
 */
public class AdamFolderManager extends AdamEntityManager<AdamFolder>
{

  private static AdamFolderManager instance = new AdamFolderManager();

  /**
   * @return Folder Manager instance.
   */
  public static AdamFolderManager getInstance()
  {
    return instance;
  }

  private StateConverter<AdamFolder.ContentType> contentTypeConverter = null;

  private AdamFolderManager()
  {
    super();

    // The position of each string must line up with AdamFolder.ContentType.values(). Unknown
    // strings fall back to CONTENT_DESKTOP.
    String[] values = { "Desktop", "Endpoint", "ThinApp" };

    this.contentTypeConverter = new StateConverter<AdamFolder.ContentType>(
        AdamFolder.ContentType.values(), values, AdamFolder.ContentType.CONTENT_DESKTOP);
  }

  @Override
  protected List<String> getObjectClass()
  {
    return Utility.makeStringList("pae-AdminFolder");
  }

  @Override
  protected String getRootDir(VDIContext ctx)
  {
    return ctx.getFolderBaseDN();
  }

  @Override
  protected String getEntityId(AdamFolder entity)
  {
    // The folder's OU is its id, and getDN builds the DN from it as "OU=id," followed by the base
    // DN.
    return entity.getOu();
  }

  @Override
  protected AdamFolder deserialize(Attributes attrs) throws ADAMServerException
  {
    String ou = getAttribute(attrs, "OU");

    // DistinguishedName is only read. serialize writes just the description and the content types.
    String dn = getAttribute(attrs, "DistinguishedName");

    String description = getAttribute(attrs, "Description");

    List<String> dnsOf = getListAttr(attrs, "pae-AdminFolderDNOf");

    List<String> strContentTypes = getListAttr(attrs, "pae-AdminFolderTypes");

    return new AdamFolder(ou, dn, description, dnsOf, this.contentTypeConverter
        .getStates(strContentTypes));
  }

  @Override
  protected String[] getEntityAttributes()
  {
    return new String[] { "OU", "DistinguishedName", "Description",
        "pae-AdminFolderDNOf", "pae-AdminFolderTypes" };
  }

  @Override
  protected Attributes serialize(AdamFolder folder)
  {
    Attributes attrs = new BasicAttributes(true);

    List<String> strContentTypes = contentTypeConverter.getStrings(folder
        .getContentTypes());

    addAttribute(attrs, "Description", folder.getDescription());

    addAttribute(attrs, "pae-AdminFolderTypes", strContentTypes);

    return attrs;
  }

  @Override
  public AdamFolder getById(VDIContext ctx, String id)
      throws ADAMServerException
  {
    Utility.validateArgument(ctx != null, "ctx == null");
    Utility.validateArgument(id != null, "id == null");

    // getDN is overridden here to build the DN with "OU=" instead of the base naming, so lookups
    // use the OU form.
    String dn = getDN(ctx, id);

    return getByDN(ctx, dn);
  }

  @Override
  public String getDN(VDIContext ctx, String id)
  {
    Utility.validateArgument(ctx != null, "ctx == null");
    Utility.validateArgument(id != null, "id == null");

    StringBuilder sb = new StringBuilder();

    // For example, id "Sales" under base "dc=x" gives "OU=Sales,dc=x". The id is placed in the DN
    // without escaping.
    sb.append("OU=");
    sb.append(id);
    sb.append(",");
    sb.append(getRootDir(ctx));

    return sb.toString();
  }

  /**
   * Provides id of the root folder.
   * 
   * @param ctx
   *          VDI context
   * @return Root folder path (aka id)
   */
  public String getRootFolderId(VDIContext ctx)
  {
    // The root folder has the fixed id "/", which is never turned into an OU DN. Use
    // getRootFolderDN for the root.
    return "/";
  }

  /**
   * Provides DN of the root folder.
   * 
   * @param ctx
   *          VDI context
   * @return Root folder DN
   */
  public String getRootFolderDN(VDIContext ctx)
  {
    return getRootDir(ctx);
  }

  /**
   * Provides top-level folders (for the root folder).
   * 
   * @param ctx
   *          VDI context
   * @return List of top-level folders.
   * @throws ADAMServerException
   */
  public List<AdamFolder> getTopLevelFolders(VDIContext ctx)
      throws ADAMServerException
  {
    Utility.validateArgument(ctx != null, "ctx == null");

    // Everything returned by getAll counts as top level, so the result is as deep as getAll
    // searches.
    return getAll(ctx);
  }

  /**
   * Updates type of content which can go into the folder. The following are
   * possible: Desktop, Endpoint and ThinApp
   * 
   * @param ctx
   *          VDI context
   * @param id
   *          folder id
   * @param types
   *          list of content types
   * @throws ADAMServerException
   */
  public void updateContentType(VDIContext ctx, String id,
      List<AdamFolder.ContentType> types) throws ADAMServerException
  {
    // The given list of types replaces the stored set in full; it is not merged with it.
    List<String> strTypes = this.contentTypeConverter.getStrings(types);

    Attributes attrs = new BasicAttributes(true);

    addAttribute(attrs, "pae-AdminFolderTypes", strTypes);

    replace(ctx, id, attrs);
  }
}
