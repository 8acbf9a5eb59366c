/*
 * Reads event template entries of object class pae-EventStrings from the event template base DN,
 * turning each one into an EventTemplate built from its CN and the name-value pairs held in
 * pae-EventString.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.EventTemplate;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;
import java.util.Map;

import javax.naming.directory.Attributes;

/**
 * Implementation of Event Template Manager
 */
public class AdamEventTemplateManager extends AdamEntityManager<EventTemplate>
{
  private static final AdamEventTemplateManager instance = new AdamEventTemplateManager();
  
  /**
   * @return Event Template Manager instance.
   */
  public static AdamEventTemplateManager getInstance()
  {
    return instance;
  }
  

  private AdamEventTemplateManager()
  {
    super();
  }

  @Override
  protected String getEntityId(EventTemplate entity)
  {
    // The id is the template's CN, the same value deserialize reads back, so a template found by
    // id carries that id.
    return entity.getId();
  }

  @Override
  protected List<String> getObjectClass()
  {
    return Utility.makeStringList("pae-EventStrings");
  }

  @Override
  protected String getRootDir(VDIContext ctx)
  {
    return ctx.getEventTemplateBaseDN();
  }

  @Override
  protected EventTemplate deserialize(Attributes attrs) throws ADAMServerException
  {
    String id = getAttribute(attrs, "CN");
  
    Map<String,String> values = getNamePairAttr(attrs, "pae-EventString");
    
    return new EventTemplate(id, values);
  }

  @Override
  protected Attributes serialize(EventTemplate obj)
  {
    // Serialization of event templates is not supported
    return null;
  }

}
