/*
 * Provides typed property-path objects for the AD domain health records. Each nested class extends
 * CName for one record and builds a CName per property from its context plus a dot and the
 * property name. The domain info type refers to service accounts and connection server states only
 * as array leaves, so all paths stay one level deep. Two of the types expose static root
 * instances.
 */
package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.health.ADDomainHealth;
import com.vmware.vdi.vlsi.cname.CName;

@SuppressWarnings(value={"all"})
public class ADDomainHealthCName {
  public static class ConnectionServerConnectionDataCName extends CName<ADDomainHealth.ConnectionServerConnectionData> {
    @Deprecated
    public ConnectionServerConnectionDataCName(String context){
      super(context == null? "" : context);
      // A null context maps to "" in the super call and to no prefix here, so the root object's
      // status path is just "status". Context "c" gives "c.status", and "" gives ".status".
      String prefix = context == null? "" : context + ".";
      this.id = new CName<ConnectionServerId>(prefix + "id");
      this.connectionServerName = new CName<String>(prefix + "connectionServerName");
      this.status = new CName<String>(prefix + "status");
      this.trustRelationship = new CName<String>(prefix + "trustRelationship");
      this.contactable = new CName<String>(prefix + "contactable");
      this.refId = new CName<String>(prefix + "refId");
      this.lastUpdatedTimestamp = new CName<Long>(prefix + "lastUpdatedTimestamp");
    }
  public ConnectionServerConnectionDataCName(){this(null);}
    public final CName<ConnectionServerId> id;
    public final CName<String> connectionServerName;
    public final CName<String> status;
    public final CName<String> trustRelationship;
    public final CName<String> contactable;
    public final CName<String> refId;
    public final CName<Long> lastUpdatedTimestamp;

    /**
     * A root instance built at class initialisation; its leaves have bare names such as
     * "lastUpdatedTimestamp".
     */
    public static final ConnectionServerConnectionDataCName CONNECTION_SERVER_CONNECTION_DATA_CNAME = new ConnectionServerConnectionDataCName();
  }

  public static class ServiceAccountCName extends CName<ADDomainHealth.ServiceAccount> {
    @Deprecated
    public ServiceAccountCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.ownerId = new CName<UserOrGroupId>(prefix + "ownerId");
      this.username = new CName<String>(prefix + "username");
      this.status = new CName<String>(prefix + "status");
    }
  /**
   * Delegates with null, so a ServiceAccountCName made this way names its properties "ownerId",
   * "username" and "status" with no prefix.
   */
  public ServiceAccountCName(){this(null);}
    public final CName<UserOrGroupId> ownerId;
    public final CName<String> username;
    public final CName<String> status;
  }

  public static class ADDomainHealthInfoCName extends CName<ADDomainHealth.ADDomainHealthInfo> {
    @Deprecated
    public ADDomainHealthInfoCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.netBiosName = new CName<String>(prefix + "netBiosName");
      this.dnsName = new CName<String>(prefix + "dnsName");
      this.nt4Domain = new CName<Boolean>(prefix + "nt4Domain");
      this.domainType = new CName<String>(prefix + "domainType");
      // Both collections are single CName leaves over arrays. ServiceAccountCName and
      // ConnectionServerConnectionDataCName are not nested here, so their element paths are not
      // composed under this object.
      this.serviceAccounts = new CName<ADDomainHealth.ServiceAccount[]>(prefix + "serviceAccounts");
      this.connectionServerState = new CName<ADDomainHealth.ConnectionServerConnectionData[]>(prefix + "connectionServerState");
    }
  public ADDomainHealthInfoCName(){this(null);}
    public final CName<String> netBiosName;
    public final CName<String> dnsName;
    public final CName<Boolean> nt4Domain;
    public final CName<String> domainType;
    public final CName<ADDomainHealth.ServiceAccount[]> serviceAccounts;
    public final CName<ADDomainHealth.ConnectionServerConnectionData[]> connectionServerState;

    /**
     * The shared root path object for domain health info, created once with a null context.
     */
    public static final ADDomainHealthInfoCName AD_DOMAIN_HEALTH_INFO_CNAME = new ADDomainHealthInfoCName();
  }

}
