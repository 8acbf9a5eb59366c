/*
 * Stores hypervisor hosts of object class pae-HypervisorHost under the VC base DN, each linked to
 * a VC entry through the pae-VCDN attribute. getEntityId derives an entry id by appending the
 * first component of that VC DN to the host id. getByVcId finds every host whose pae-VCDN equals
 * the DN that AdamVCManager builds for a VC id, escaping that DN before it goes into the LDAP
 * filter.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.HypervisorHost;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class AdamHypervisorHostManager extends AdamEntityManager<HypervisorHost> 
{
  public static final String ATTR_VCDN = "pae-VCDN";
  
  
  @Override
  protected HypervisorHost deserialize(Attributes attrs) throws ADAMServerException
  {
    String cn = getAttribute(attrs, "CN");
    
    String vcDN = getAttribute(attrs, ATTR_VCDN);
    
    String hostPath = getAttribute(attrs, "pae-HostPath");
    
    int cbrcCache = getIntAttr(attrs, "pae-CBRCRequiredCacheSize");
    
    return new HypervisorHost(cn, vcDN, hostPath, cbrcCache);
  }

  @Override
  protected Attributes serialize(HypervisorHost entity)
  {
    BasicAttributes attrs = new BasicAttributes(true);
    
    addAttribute(attrs, ATTR_VCDN, entity.getVcDN());
    
    addAttribute(attrs, "pae-HostPath", entity.getHostPath());
    
    addAttribute(attrs, "pae-CBRCRequiredCacheSize", entity.getCBRCRequiredCacheSize());
    
    return attrs;
  }

  @Override
  protected String getEntityId(HypervisorHost entity)
  {
    // Example: id "host1" with vcDN "CN=vc1,OU=VCs,DC=x" gives "host1,CN=vc1"; when the DN has no
    // comma, or starts with one, the id is returned unchanged.
    String id = entity.getId();

    String vcDN = entity.getVcDN();

    int pos = vcDN.indexOf(",");
    
    if(pos > 0)
    {
      id += "," + vcDN.substring(0, pos);
    }
    
    return id;
  }

  @Override
  protected List<String> getObjectClass()
  {
    return Utility.makeStringList("pae-HypervisorHost");
  }

  @Override
  protected String getRootDir(VDIContext ctx)
  {
    return ctx.getVCBaseDN();
  }
  
  private static AdamHypervisorHostManager instance = new AdamHypervisorHostManager();
  
  private AdamHypervisorHostManager()
  {
    super();
  }
  
  /**
   * @return Hypervisor Host Manager instance.
   */
  public static AdamHypervisorHostManager getInstance()
  {
    return instance;
  }
  
  public List<HypervisorHost> getByVcId(VDIContext ctx, String vcId) throws ADAMServerException
  {
    String vcDN = AdamVCManager.getInstance().getDN(ctx, vcId);
    
    StringBuilder query = new StringBuilder();
    
    // The filter has the form (&(pae-VCDN=<escaped DN>)) and is run with a subtree search control.
    query.append("(&");
    
    query.append("(");
    query.append(ATTR_VCDN);
    query.append("=");
    query.append(escapeFilterValue(vcDN));
    query.append(")");
    
    query.append(")");
    
    return searchAdam(ctx, null, query.toString(), Utility.getSubtreeSearchContol(), null);
  }
  
  // Escapes characters with special meaning in an LDAP search filter value
  private static String escapeFilterValue(String value)
  {
    if(value == null)
    {
      return null;
    }
    
    StringBuilder sb = new StringBuilder();
    
    // Each character is handled on its own, so an inserted backslash is never escaped again;
    // example: "a(b)*" becomes "a\28b\29\2a".
    for(char c : value.toCharArray())
    {
      switch(c)
      {
        case '\\':
          sb.append("\\5c");
          break;
        case '*':
          sb.append("\\2a");
          break;
        case '(':
          sb.append("\\28");
          break;
        case ')':
          sb.append("\\29");
          break;
        case '\0':
          sb.append("\\00");
          break;
        default:
          sb.append(c);
      }
    }
    
    return sb.toString();
  }
}
