package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.TransferPackageChain;
import com.vmware.vdi.adamwrapper.objects.TransferPackageChain.PackageChainState;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * This class handles all operations on TransferPackageChains stored in ADAM
 */
public class AdamTransferPackageChainManager extends AdamEntityManager<TransferPackageChain>
{
   /**
    * Built once when the class loads.
    */
   private static AdamTransferPackageChainManager instance;

   static
   {
      instance = new AdamTransferPackageChainManager();
   }

   /**
    * constructor 
    */
   private AdamTransferPackageChainManager()
   {
   }

   /**
    * returns AdamTransferPackageChainManager
    * @return AdamTransferPackageChainManager
    */
   public static AdamTransferPackageChainManager getInstance()
   {
      return instance;
   }

   @Override
   protected String[] getEntityAttributes()
   {
      return new String[] {
         "CN", "Description", "pae-DisplayName",
         "pae-TransferPackageChainState", "pae-TransferPackageDN", };
   }

   @Override
   protected String getEntityId(TransferPackageChain entity)
   {
      return entity.getId();
   }

   @Override
   protected List<String> getObjectClass()
   {
      return Utility.makeStringList("pae-TransferPackageChain");
   }

   /**
    * returns the root directory in which to look for update chain objects
    * @param context
    * @return
    */
   @Override
   protected String getRootDir(VDIContext context)
   {
      return context.getPackageBaseDN();
   }

   @Override
   protected Attributes serialize(TransferPackageChain entity)
   {
      BasicAttributes basicAttributes = new BasicAttributes(true);

      // set update chain description if it exists
      addAttribute(basicAttributes, "Description", entity.getDescription());

      // set update chain display name if it exists
      addAttribute(basicAttributes, "pae-DisplayName", entity.getDisplayName());

      // set update chain state if it exists
      TransferPackageChain.PackageChainState state = entity.getState();
      // A null state is simply omitted, and deserialize maps an absent state back to null.
      if (state != null)
      {
         addAttribute(basicAttributes, "pae-TransferPackageChainState", state.toString());
      }

      // set the ordered list of transfer package DNs
      addAttribute(basicAttributes, "pae-TransferPackageDN", entity.getPackageChain());

      return basicAttributes;
   }

   @Override
   protected TransferPackageChain deserialize(Attributes attrs)
      throws ADAMServerException
   {
      String packageChainId = getAttribute(attrs, "CN");

      String description = getAttribute(attrs, "Description");
      String displayName = getAttribute(attrs, "pae-DisplayName");
      String chainStatusStr = getAttribute(attrs, "pae-TransferPackageChainState");

      PackageChainState state = null;
      if (chainStatusStr != null)
      {
         // valueOf is exact and case-sensitive; a stored string that matches no constant throws
         // IllegalArgumentException.
         state = PackageChainState.valueOf(chainStatusStr);
      }

      // Read back as a list from the multi-valued pae-TransferPackageDN attribute.
      List<String> packageChain = getListAttr(attrs, "pae-TransferPackageDN");

      TransferPackageChain transferPackageChain = new TransferPackageChain(packageChainId, packageChain, state);
      transferPackageChain.setDescription(description);
      transferPackageChain.setDisplayName(displayName);

      return transferPackageChain;
   }

   /**
    * Finds a list of transferPackageChain objects whose package list contains the specified DN
    * @param context
    * @param startTransferPackageDN
    * @return
    */
   public List<TransferPackageChain> getByTransferPackageDn(VDIContext context,
      String startTransferPackageDN)
      throws ADAMServerException
   {
      // Matches any chain whose multi-valued DN attribute contains this value, not only chains
      // that start with it.
      return search(context, "pae-TransferPackageDN", startTransferPackageDN);
   }
}
