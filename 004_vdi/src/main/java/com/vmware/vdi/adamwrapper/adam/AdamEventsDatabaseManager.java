/*
 * Maps events database entries of object class pae-EventDatabase under the database base DN to
 * EventsDatabase objects and back. deserialize reads the connection details and decrypts the
 * stored password with Utility.decrypt, while serialize encrypts it with Utility.encrypt, so this
 * class writes the password only in encrypted form. Server type and event longevity pass through
 * StateConverter instances, and getForPackages resolves databases from the source DNs held on MSI
 * packages.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.adamwrapper.objects.MsiPackage;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.LinkedList;
import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * Implementation of Events Database Manager
 */
public class AdamEventsDatabaseManager extends AdamEntityManager<EventsDatabase>
{

  @Override
  protected List<String> getObjectClass()
  {
    return Utility.makeStringList("pae-EventDatabase");
  }

  private static AdamEventsDatabaseManager instance = new AdamEventsDatabaseManager();

  private StateConverter<EventsDatabase.DatabaseType> databaseTypeConverter
  = new StateConverter<EventsDatabase.DatabaseType>(
      EventsDatabase.DatabaseType.values(), 
      EventsDatabase.DatabaseType.SQLSERVER);
  
  /**
   * Pairs the EventLongevity constants with the stored strings "0" through "6", THREE_MONTHS being
   * passed as the default.
   */
  private StateConverter<EventsDatabase.EventLongevity> longevityConverter
  = new StateConverter<EventsDatabase.EventLongevity>(
      EventsDatabase.EventLongevity.values(), 
      new String[] {"0", "1", "2", "3", "4", "5", "6"}, 
      EventsDatabase.EventLongevity.THREE_MONTHS);
  
  private AdamEventsDatabaseManager()
  {
    super();
  }

  /**
   * @return Events Database Manager instance.
   */
  public static AdamEventsDatabaseManager getInstance()
  {
    return instance;
  }

  /**
   * Collects the source DN of each package in list order and fetches the entries at those DNs in
   * one getByDnList call; an empty package list passes an empty DN list.
   */
  public List<EventsDatabase> getForPackages(VDIContext ctx, List<MsiPackage> packages) throws ADAMServerException
  {
    List<String> dns = new LinkedList<String>();
    
    for(MsiPackage pack : packages)
    {
      dns.add(pack.getSourceDN());
    }
    
    return getByDnList(ctx, dns);
  }
  
  @Override
  protected EventsDatabase deserialize(Attributes attrs) throws ADAMServerException
  {
    String id = getAttribute(attrs, "CN");
    
    String displayName = getAttribute(attrs, "pae-DisplayName");
    String desc = getAttribute(attrs, "Description");
    
    String hostname = getAttribute(attrs, "pae-DatabaseHostName");
    Integer port = getIntAttr(attrs, "pae-DatabasePortNumber");
    
    EventsDatabase.DatabaseType type = getStateAttr(attrs, databaseTypeConverter, "pae-DatabaseServerType");
    
    String dbName = getAttribute(attrs, "pae-DatabaseName");
    
    String username = getAttribute(attrs, "pae-DatabaseUsername");
    String pass = getAttribute(attrs, "pae-DatabasePassword");
    
    // The attribute holds the encrypted password; the object receives the decrypted text, which
    // serialize encrypts again before writing.
    pass = Utility.decrypt(pass);
    
    String prefix = getAttribute(attrs, "pae-DatabaseTablePrefix");
    
    EventsDatabase.EventLongevity longevity = getStateAttr(attrs, longevityConverter, "pae-EventDatabaseEventLongevity");

    return new EventsDatabase(id, displayName, desc, hostname, port, type, dbName, username, pass, prefix, longevity);
  }

  @Override
  protected String[] getEntityAttributes()
  {
    // These are the eleven attributes deserialize reads, each name here matching one getter call
    // there.
    return new String[]{
        "CN",
        "pae-DisplayName",
        "Description",
        "pae-DatabaseHostName",
        "pae-DatabasePortNumber",
        "pae-DatabaseServerType",
        "pae-DatabaseName",
        "pae-DatabaseUsername",
        "pae-DatabasePassword",
        "pae-DatabaseTablePrefix",
        "pae-EventDatabaseEventLongevity"
    };
  }

  @Override
  protected String getEntityId(EventsDatabase entity)
  {
    return entity.getId();
  }

  @Override
  protected String getRootDir(VDIContext ctx)
  {
    return ctx.getDatabaseBaseDN();
  }

  @Override
  protected Attributes serialize(EventsDatabase obj)
  {
    BasicAttributes attrs = new BasicAttributes(true);
    
    addAttribute(attrs, "Description", obj.getDescription());
    addAttribute(attrs, "pae-DisplayName", obj.getDisplayName());
    addAttribute(attrs, "Description", obj.getDescription());
    
    addAttribute(attrs, "pae-DatabaseHostName", obj.getHostname());
    addAttribute(attrs, "pae-DatabasePortNumber", obj.getPort());
    
    addAttribute(attrs, databaseTypeConverter, "pae-DatabaseServerType", obj.getServerType());
    
    addAttribute(attrs, "pae-DatabaseName", obj.getDatabaseName());
    addAttribute(attrs, "pae-DatabaseUsername", obj.getUsername());
    addAttribute(attrs, "pae-DatabasePassword", Utility.encrypt(obj.getPassword()));
    addAttribute(attrs, "pae-DatabaseTablePrefix", obj.getTablePrefix());
    
    return attrs;
  }
  
  

  public void updateEventLongevity(VDIContext ctx, String id, EventsDatabase.EventLongevity longevity) throws ADAMServerException
  {
    // Replaces only the longevity attribute with the converted string, without reading the entry
    // first; serialize writes no longevity, so this method is where this class sets it.
    replace(ctx, id, "pae-EventDatabaseEventLongevity", longevityConverter.getString(longevity));
  }
}
