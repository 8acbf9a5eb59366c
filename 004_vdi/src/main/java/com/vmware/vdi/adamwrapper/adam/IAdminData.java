/*
 * Declares lookups of VM, PM and DesktopPool objects: all of a kind, those of one pool, or one by
 * id. Each takes the caller's VDIContext and reports failures as ADAMServerException.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.VM;

import java.util.List;

public interface IAdminData {   
   List<VM> getAllVms(VDIContext vContext) throws ADAMServerException;

   List<VM> getVmsByPoolId(VDIContext vContext, String poolId) throws ADAMServerException;

   VM getVMById(VDIContext vContext, String vmId) throws ADAMServerException;

   List<PM> getAllPms(VDIContext vContext) throws ADAMServerException;

   List<PM> getPmsByPoolId(VDIContext vContext, String poolId) throws ADAMServerException;

   PM getPMById(VDIContext vContext, String pmId) throws ADAMServerException;

   DesktopPool getPoolById(VDIContext vContext, String poolId) throws ADAMServerException;
   
   /**
    * Unlike getPoolById, this finds a pool by its directory DN rather than by its id.
    */
   DesktopPool getPoolByDN(VDIContext vContext, String vodPoolDn) throws ADAMServerException;

   List<DesktopPool> getAllPools(VDIContext vContext) throws ADAMServerException;
}
