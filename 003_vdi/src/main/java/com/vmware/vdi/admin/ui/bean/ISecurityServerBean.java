/*
 * Declares lookup, update and removal of security-server entries keyed by a string id. The two
 * updateSecurityServer overloads differ only in the address and int interface mask that the longer
 * form takes.
 */
package com.vmware.vdi.admin.ui.bean;

import java.util.List;

public interface ISecurityServerBean
{

   SecurityServerBean.ServerData getServerById(String serverId);

   boolean markSecurityServerIPSecRuleForDelete(String serverId);

   List updateSecurityServer(String serverId, String server, String desc,
         String dnsName, String auxPCoIPIpv4Address,
         String appblastExternalURL);
   List updateSecurityServer(String serverId, String server, String desc, String dnsName,
         String auxiliaryIpv4Address, int pcoipNetworkInterfaceMask,
         String appblastExternalURL);

   void removeSecurityServer(String serverId);
}
