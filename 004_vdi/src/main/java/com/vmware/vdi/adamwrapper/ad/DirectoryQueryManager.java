/*
 * Declares directory lookups made through a VDIContext: searching for security principals, listing
 * locations, building an ADContainer tree below a named container, validating a container,
 * resolving a principal by id and reading group membership. Each can throw
 * DirectoryQueryException, and callers get the implementation through the nested Factory.
 */
package com.vmware.vdi.adamwrapper.ad;

import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DirectoryQueryParams;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;

import java.util.List;

public interface DirectoryQueryManager
{
   public static class Factory
   {
      /**
       * Created once when Factory is initialized, so getInstance returns the same
       * DirectoryQueryManagerADImpl object to every caller.
       */
      private static DirectoryQueryManager instance = new DirectoryQueryManagerADImpl();

      public static DirectoryQueryManager getInstance()
      {
         return instance;
      }
   }


   boolean QueryDirectory(
         DirectoryQueryParams directoryQueryParams,
         List<SecurityPrincipal> outPrincipalList, VDIContext vdiContext)
               throws DirectoryQueryException;

   List<String> getLocationList(VDIContext vdiContext) throws DirectoryQueryException;

   ADContainer getContainerTree(VDIContext vdiContext, String distinguishedContainerName) throws DirectoryQueryException;

   boolean validateContainer(VDIContext vdiContext, String distinguishedContainerName, String containerType) throws DirectoryQueryException;

   
   SecurityPrincipal getPrincipalById(
         String id,
         VDIContext vdiContext) throws DirectoryQueryException;

   List<SecurityPrincipal> getMemberList(
         String groupId,
         boolean nestedGRoups,
         VDIContext vdiContext) throws DirectoryQueryException;

   List<String> getBelongsToList(
         String groupId,
         boolean nestedGroup,
         VDIContext vdiContext) throws DirectoryQueryException;
}
