/*
 * Declares typed property-path objects for the user home site records. For each record type there
 * is a CName subclass whose final fields are CName leaves, named by joining the constructor's
 * context and the property with a dot. UserHomeSiteInfoCName embeds a UserHomeSiteBaseCName under
 * "base", so its paths extend one level deeper. Array-typed properties stay single leaves, and
 * only the info type exposes a static root instance.
 */
package com.vmware.vdi.vlsi.cname.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserHomeSiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.federation.UserHomeSite;
import com.vmware.vdi.vlsi.cname.CName;

@SuppressWarnings(value={"all"})
public class UserHomeSiteCName {
  public static class UserHomeSiteBaseCName extends CName<UserHomeSite.UserHomeSiteBase> {
    @Deprecated
    public UserHomeSiteBaseCName(String context){
      super(context == null? "" : context);
      // The record's own name is the raw context, or "" when it is null. Children use the context
      // plus ".", so with context "h" the site leaf becomes "h.site". An empty-string context is
      // not treated like null and yields ".site".
      String prefix = context == null? "" : context + ".";
      this.userOrGroup = new CName<UserOrGroupId>(prefix + "userOrGroup");
      this.site = new CName<SiteId>(prefix + "site");
      this.globalEntitlement = new CName<GlobalEntitlementId>(prefix + "globalEntitlement");
      this.globalApplicationEntitlement = new CName<GlobalApplicationEntitlementId>(prefix + "globalApplicationEntitlement");
    }
  /**
   * The no-argument form passes null, giving a root object whose children carry bare property
   * names such as "userOrGroup".
   */
  public UserHomeSiteBaseCName(){this(null);}
    public final CName<UserOrGroupId> userOrGroup;
    public final CName<SiteId> site;
    public final CName<GlobalEntitlementId> globalEntitlement;
    public final CName<GlobalApplicationEntitlementId> globalApplicationEntitlement;
  }

  public static class UserHomeSiteInfoCName extends CName<UserHomeSite.UserHomeSiteInfo> {
    @Deprecated
    public UserHomeSiteInfoCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.id = new CName<UserHomeSiteId>(prefix + "id");
      // This is built as a full UserHomeSiteBaseCName so callers can reach base.site, whose path
      // is "base.site" from the root or "x.base.site" under context "x".
      this.base = new UserHomeSiteBaseCName(prefix + "base");
      this.refId = new CName<String>(prefix + "refId");
    }
  public UserHomeSiteInfoCName(){this(null);}
    public final CName<UserHomeSiteId> id;
    public final UserHomeSiteBaseCName base;
    public final CName<String> refId;

    /**
     * A shared root instance, created once when the class initialises; its fields are final, so
     * every caller gets the same path objects.
     */
    public static final UserHomeSiteInfoCName USER_HOME_SITE_INFO_CNAME = new UserHomeSiteInfoCName();
  }

  public static class UserHomeSiteResolutionDataCName extends CName<UserHomeSite.UserHomeSiteResolutionData> {
    @Deprecated
    public UserHomeSiteResolutionDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.id = new CName<UserHomeSiteId>(prefix + "id");
      this.group = new CName<UserOrGroupId>(prefix + "group");
      this.groupName = new CName<String>(prefix + "groupName");
      this.site = new CName<SiteId>(prefix + "site");
      this.siteName = new CName<String>(prefix + "siteName");
      this.type = new CName<String>(prefix + "type");
    }
  public UserHomeSiteResolutionDataCName(){this(null);}
    public final CName<UserHomeSiteId> id;
    public final CName<UserOrGroupId> group;
    public final CName<String> groupName;
    public final CName<SiteId> site;
    public final CName<String> siteName;
    public final CName<String> type;
  }

  public static class UserHomeSiteResolutionInfoCName extends CName<UserHomeSite.UserHomeSiteResolutionInfo> {
    @Deprecated
    public UserHomeSiteResolutionInfoCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      // Typed as the generic EntityId rather than GlobalEntitlementId, unlike
      // UserHomeSiteBaseCName.globalEntitlement.
      this.globalEntitlement = new CName<EntityId>(prefix + "globalEntitlement");
      this.globalEntitlementName = new CName<String>(prefix + "globalEntitlementName");
      // The resolved entries form one leaf over the whole array. No
      // UserHomeSiteResolutionDataCName is built here, so element properties are not reachable
      // through this object.
      this.resolvedData = new CName<UserHomeSite.UserHomeSiteResolutionData[]>(prefix + "resolvedData");
    }
  public UserHomeSiteResolutionInfoCName(){this(null);}
    public final CName<EntityId> globalEntitlement;
    public final CName<String> globalEntitlementName;
    public final CName<UserHomeSite.UserHomeSiteResolutionData[]> resolvedData;
  }

  public static class UserHomeSitesSpecCName extends CName<UserHomeSite.UserHomeSitesSpec> {
    @Deprecated
    public UserHomeSitesSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.allowUpdate = new CName<Boolean>(prefix + "allowUpdate");
      // Likewise, this is one leaf for the array of base records, not a nested
      // UserHomeSiteBaseCName.
      this.bases = new CName<UserHomeSite.UserHomeSiteBase[]>(prefix + "bases");
    }
  public UserHomeSitesSpecCName(){this(null);}
    public final CName<Boolean> allowUpdate;
    public final CName<UserHomeSite.UserHomeSiteBase[]> bases;
  }

}
