package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.MsiPackage;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationSource;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.LinkedList;
import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * This class handles all operations on ThinAppApplicationSource
 */
public class AdamThinAppApplicationSourceManager extends AdamEntityManager<ThinAppApplicationSource>
{

   /**
    * Eagerly built single shared instance; the constructor is private.
    */
   private static AdamThinAppApplicationSourceManager instance = new AdamThinAppApplicationSourceManager();

   @Override
   protected List<String> getObjectClass()
   {
      return Utility.makeStringList("pae-ThinAppApplicationSource");
   }

   /**
    * Constructor     
    */
   private AdamThinAppApplicationSourceManager()
   {
   }

   /**
    * Method to get the singleton instance.
    * @return the shared AdamThinAppApplicationSourceManager
    */
   public static AdamThinAppApplicationSourceManager getInstance()
   {
      return instance;
   }

   /**
    * Sets enable state for an ApplicationSource.
    * @param ctx - VDIContext
    * @param sourceDN - the id of the ApplicationSource
    * @param enable - the state of the ApplicationSource (true to enable)
    * @throws ADAMServerException 
    */
   public void setEnable(VDIContext ctx, String sourceDN, boolean enable)
      throws ADAMServerException
   {
      // The case-insensitive attribute set means attribute names match regardless of case, as in
      // LDAP.
      BasicAttributes attrs = new BasicAttributes(true);
      // The stored attribute is the inverse of the argument, so enable=true writes
      // pae-Disabled=false.
      addAttribute(attrs, "pae-Disabled", !enable);

      replace(ctx, sourceDN, attrs);
   }

   /**
    * Get the ApplicationSource objects for a list of applications
    * @param ctx - VDIContext 
    * @param thinApps - List of applications to find ApplicationSources for
    * @return List<ThinAppApplicationSource>
    * @throws ADAMServerException
    */
   public List<ThinAppApplicationSource> getForPackages(VDIContext ctx, List<MsiPackage> thinApps)
      throws ADAMServerException
   {
      // Build the list of source DNs
      List<String> thinAppIds = new LinkedList<String>();
      // One DN per package, in list order; an empty list yields an empty lookup and a null package
      // throws.
      for (MsiPackage Thinapp : thinApps)
      {
         thinAppIds.add(Thinapp.getSourceDN());
      }

      return getByDnList(ctx, thinAppIds);
   }

   /**
    * Update the modifiable properties of an ApplicationSource.
    * @param ctx - VDIContext
    * @param sourceDN - the DN of the ApplicationSource
    * @param description - the description property to set (can be null)
    * @param displayName - the displayName property to set (can be null)
    * @throws ADAMServerException 
    */
   public void updateAppSource(VDIContext ctx, String sourceDN, String description, String displayName)
      throws ADAMServerException
   {
      // Null values are passed through to addAttribute; what a null does to the stored value
      // depends on addAttribute.
      BasicAttributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "Description", description);
      addAttribute(attrs, "pae-DisplayName", displayName);

      replace(ctx, sourceDN, attrs);
   }

   @Override
   protected ThinAppApplicationSource deserialize(Attributes attrs)
      throws ADAMServerException
   {
      String sourceId = getAttribute(attrs, "CN");
      String displayName = getAttribute(attrs, "pae-DisplayName");
      String description = getAttribute(attrs, "Description");
      String path = getAttribute(attrs, "pae-UNCPath");
      // The last argument is the stored pae-Disabled flag; a missing value reads as false.
      boolean disabled = getBoolAttr(attrs, "pae-Disabled");
      return new ThinAppApplicationSource(sourceId, displayName, description, path, disabled);
   }

   @Override
   protected String[] getEntityAttributes()
   {
      // pae-Disabled is fetched here and read by deserialize.
      return new String[] {
         "CN", "pae-DisplayName",
         "Description", "pae-UNCPath",
         "pae-Disabled", };
   }

   @Override
   protected String getEntityId(ThinAppApplicationSource source)
   {
      return source.getId();
   }

   @Override
   protected String getRootDir(VDIContext ctx)
   {
      return ctx.getAppSourceBaseDN();
   }

   @Override
   protected Attributes serialize(ThinAppApplicationSource source)
   {
      // pae-Disabled is not written, so create and update leave the enable state to setEnable.
      BasicAttributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "Description", source.getDescription());
      addAttribute(attrs, "pae-DisplayName", source.getDisplayName());
      addAttribute(attrs, "pae-UNCPath", source.getPath());

      return attrs;
   }
}
