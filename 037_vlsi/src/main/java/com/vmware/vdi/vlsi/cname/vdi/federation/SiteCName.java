/*
 * Builds typed, dot-separated property paths for the site records. Each nested class extends CName
 * for one record type and holds a CName per property, named by joining the constructor's context
 * and the property with a dot. SiteInfoCName nests a SiteBaseCName under "base", so paths compose,
 * and SITE_INFO_CNAME is the shared root instance.
 */
package com.vmware.vdi.vlsi.cname.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site;
import com.vmware.vdi.vlsi.cname.CName;

@SuppressWarnings(value={"all"})
public class SiteCName {
  public static class SiteBaseCName extends CName<Site.SiteBase> {
    @Deprecated
    public SiteBaseCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.displayName = new CName<String>(prefix + "displayName");
      this.description = new CName<String>(prefix + "description");
    }
  public SiteBaseCName(){this(null);}
    public final CName<String> displayName;
    public final CName<String> description;
  }

  public static class SiteInfoCName extends CName<Site.SiteInfo> {
    @Deprecated
    public SiteInfoCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.id = new CName<SiteId>(prefix + "id");
      // This is a nested path object rather than a leaf, so from the root instance
      // base.displayName resolves to "base.displayName", and with context "x" it is
      // "x.base.displayName".
      this.base = new SiteBaseCName(prefix + "base");
      this.pods = new CName<PodId[]>(prefix + "pods");
      this.refId = new CName<String>(prefix + "refId");
    }
  public SiteInfoCName(){this(null);}
    public final CName<SiteId> id;
    public final SiteBaseCName base;
    public final CName<PodId[]> pods;
    public final CName<String> refId;

    public static final SiteInfoCName SITE_INFO_CNAME = new SiteInfoCName();
  }

}
