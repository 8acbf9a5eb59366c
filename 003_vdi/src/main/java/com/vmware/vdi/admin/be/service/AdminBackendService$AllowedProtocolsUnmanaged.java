package com.vmware.vdi.admin.be.service;

/**
 * The Enum AllowedProtocolsUnmanaged.
 */
public enum AdminBackendService$AllowedProtocolsUnmanaged
{

   /** The RDP. */
   RDP,

   /** The PCOIP. */
   PCOIP,

   /** The RGS. */
   RGS;

}
