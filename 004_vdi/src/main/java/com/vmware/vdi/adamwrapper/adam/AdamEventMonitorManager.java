/*
 * Keeps the single admin event-monitor settings entry, named AdminEventMonitor under the global
 * configuration base DN, whose settings are stored as name-value pairs in pae-NameValuePair.
 * deserialize passes those pairs to buildConfiguration, which builds a configuration that also
 * carries the raw map; serialize and updateEventMonitorConfiguration write a map back.
 * getEventMonitorConfguration creates the entry with a two-day notification the first time it
 * finds none. updateEventMonitorConfiguration reads through it, so an update works even when no
 * entry exists yet.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdminEventMonitorConfiguration;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * Implementation of Event Monitor Manager
 */
public class AdamEventMonitorManager extends AdamEntityManager<AdminEventMonitorConfiguration>
{

  private static AdamEventMonitorManager instance = new AdamEventMonitorManager();
  
  /**
   * @return Event Monitor Manager instance.
   */
  public static AdamEventMonitorManager getInstance()
  {
    return instance;
  }
  
  /**
   * Each item's name is the key used in the name-value map, matched without regard to case, and
   * defValue is what getItemValue returns when no key matches.
   */
  public enum ConfigurationItem
  {
    NOTIFICATION("Event Notification", "2 days");
    
    String name;
    String defValue;
    
    private ConfigurationItem(String name, String defValue)
    {
      this.name = name;
      this.defValue = defValue;
    }
  }

  private AdamEventMonitorManager()
  {
    super();
  }

  
  /**
   * Converts between EventNotification constants and the stored strings "1 day", "2 days" and "3
   * days", with TWO_DAYS passed as its default.
   */
  private StateConverter<AdminEventMonitorConfiguration.EventNotification> notificationConverter
  = new StateConverter<AdminEventMonitorConfiguration.EventNotification>(
      AdminEventMonitorConfiguration.EventNotification.values(), 
      new String[] {"1 day", "2 days", "3 days"},
      AdminEventMonitorConfiguration.EventNotification.TWO_DAYS);

  @Override
  protected List<String> getObjectClass()
  {
    return Utility.makeStringList("pae-PropertyObject");
  }

  @Override
  protected String getRootDir(VDIContext ctx)
  {
    return ctx.getGlobalConfigurationBaseDN();
  }

  @Override
  protected String getEntityId(AdminEventMonitorConfiguration entity)
  {
    // The id is fixed whatever entity is given, which is why callers in this class pass null.
    return "AdminEventMonitor";
  }

  @Override
  protected String[] getEntityAttributes()
  {
    return new String[]{"CN", "pae-NameValuePair"};
  }

  @Override
  protected AdminEventMonitorConfiguration deserialize(Attributes attrs) throws ADAMServerException
  {
      Map<String,String> namesToValues = getNamePairAttr(attrs, "pae-NameValuePair");
    
    return buildConfiguration(namesToValues);
  }

  @Override
  protected Attributes serialize(AdminEventMonitorConfiguration obj)
  {
    Map<String, String> map = new HashMap<String, String>();
    
    putConfiguration(map, obj);
    
    Attributes res = new BasicAttributes(true);
    
    addAttribute(res, "pae-NameValuePair", map);
    
    return res;
  }
  
  /**
   * Get Notification configuration. If it hasn't been yet set, set default value
   * @param ctx VDI context
   * @return Event Monitor configuration
   * @throws ADAMServerException
   */
  public AdminEventMonitorConfiguration getEventMonitorConfguration(VDIContext ctx) throws ADAMServerException
  {
    // A missing entry is created with TWO_DAYS and then read back, so the returned object always
    // comes from the directory rather than from the object just built.
    AdminEventMonitorConfiguration res = getById(ctx, getEntityId(null));
    
    if (res == null)
    { 
      create(ctx, new AdminEventMonitorConfiguration(
          AdminEventMonitorConfiguration.EventNotification.TWO_DAYS));
      
      res = getById(ctx, getEntityId(null));
    }
    
    return res;
  }
  
  /**
   * Update notification time
   * @param ctx VDI context
   * @param notification new notification value
   * @throws ADAMServerException
   */
  public void updateEventMonitorConfiguration(VDIContext ctx, AdminEventMonitorConfiguration.EventNotification notification) throws ADAMServerException 
  {
    AdminEventMonitorConfiguration obj = getEventMonitorConfguration(ctx);
    
    // Starts from the stored map rather than a new one, so other pairs already in the entry
    // survive when the whole attribute is replaced.
    Map<String, String> map = obj.getNamesToValues();
    
    String notif = notificationConverter.getString(notification);
    
    putItemValue(map, ConfigurationItem.NOTIFICATION, notif);
    
    Attributes res = new BasicAttributes(true);
    
    addAttribute(res, "pae-NameValuePair", map);
    
    replace(ctx, getEntityId(null), res);
  }

  private AdminEventMonitorConfiguration buildConfiguration(Map<String, String> map)
  {
    String notif = getItemValue(map, ConfigurationItem.NOTIFICATION);
    
    AdminEventMonitorConfiguration.EventNotification notification = notificationConverter.getState(notif);
    
    AdminEventMonitorConfiguration res = new AdminEventMonitorConfiguration(notification);
    
    // Keeps the full map on the object so a later update can write back pairs this class does not
    // model.
    res.setNamesToValues(map);
    
    return res;
  }
  
  private String getItemValue(Map<String,String> map, ConfigurationItem item)
  {
    // Example: an empty map yields "2 days"; a map with key "event notification" yields its value
    // because keys match case-insensitively, and a later match overwrites an earlier one.
    String res = item.defValue;
    
    for(String key : map.keySet())
    {
      if(item.name.equalsIgnoreCase(key))
      {
        res = map.get(key);
      }
    }
    
    return res;
  }
  
  private void putConfiguration(Map<String,String> map, AdminEventMonitorConfiguration monitor)
  {
    String value = notificationConverter.getString(monitor.getNotification());
    
    putItemValue(map, ConfigurationItem.NOTIFICATION, value);
  }
  
  private void putItemValue(Map<String,String> map, ConfigurationItem item,  String value)
  {
    boolean found = false;
    
    // Every key that matches case-insensitively is overwritten in place, keeping its stored
    // spelling; only when none matches is a new key added under the item's own name.
    for(String key : map.keySet())
    {
      if(item.name.equalsIgnoreCase(key))
      {
        map.put(key, value);
        found = true;
      }
    }
    
    if(!found)
    {
      map.put(item.name, value);
    }
  }
}
