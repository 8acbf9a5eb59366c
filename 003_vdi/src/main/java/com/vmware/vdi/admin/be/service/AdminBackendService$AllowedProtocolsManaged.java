package com.vmware.vdi.admin.be.service;

/**
 * The Enum AllowedProtocolsManaged.
 */
public enum AdminBackendService$AllowedProtocolsManaged
{

   /** The RDP. */
   RDP,

   /** The PCOIP. */
   PCOIP;

}
