/*
 * Converts RADIUS authenticator objects to and from directory attributes for entries under the
 * RADIUS authenticator base DN, through one eagerly created shared instance. serialize always
 * writes the first server's settings. It writes the second server's settings only when that server
 * has a name, and otherwise fills every second-server attribute with an empty string. Shared
 * secrets pass through Utility.encrypt on the way out and Utility.decrypt on the way in.
 * Encryption types are stored by enum name and parsed back with valueOf.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.RADIUSAuthenticator;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class AdamRADIUSAuthenticatorManager extends AdamEntityManager<RADIUSAuthenticator>{
  /**
   * Created when the class loads; with the constructor private, this is the only instance the
   * class itself makes.
   */
  private static AdamRADIUSAuthenticatorManager instance = new AdamRADIUSAuthenticatorManager();
  
  public static AdamRADIUSAuthenticatorManager getInstance(){
     return instance;
  }
  
  private AdamRADIUSAuthenticatorManager(){
    
  }
  
  @Override
  protected String getEntityId(RADIUSAuthenticator ra) {
    // The object's id names its entry; serialize does not write it as an attribute.
    return ra.getId();
  }

  @Override
  protected List<String> getObjectClass() {
    return Utility.makeStringList("pae-RADIUSAuthenticator");
  }

  @Override
  protected String getRootDir(VDIContext param) {
    return param.getRADIUSAuthenticatorBaseDN();
  }

  @Override
  protected Attributes serialize(RADIUSAuthenticator object) {
    Attributes attr = new BasicAttributes(true);
    addAttribute(attr, "Description", object.getDescription());
    addAttribute(attr, "pae-RADIUSLabel", object.getLabel());
    addAttribute(attr, "pae-RADIUSSubType", object.getSubType());
    addAttribute(attr, "pae-RADIUSServer1Name", object.getServer1Name());
    addAttribute(attr, "pae-RADIUSServer1AuthPort", object.getServer1AuthPort());
    addAttribute(attr, "pae-RADIUSServer1AcctPort", object.getServer1AcctPort());
    // Only the result of Utility.encrypt is stored, and deserialize passes it back through
    // Utility.decrypt.
    addAttribute(attr, "pae-RADIUSServer1SharedSecret", Utility.encrypt(object.getServer1SharedSecret()));
    // Stored as the constant's name so that EncryptionType.valueOf can turn it back into the same
    // constant.
    addAttribute(attr, "pae-RADIUSServer1Encryption", object.getServer1Encryption().name());
    addAttribute(attr, "pae-RADIUSServer1Timeout", object.getServer1Timeout());
    addAttribute(attr, "pae-RADIUSServer1Tries", object.getServer1Tries());    
    addAttribute(attr, "pae-RADIUSServer1RealmPrefix", object.getServer1RealmPrefix());
    addAttribute(attr, "pae-RADIUSServer1RealmSuffix", object.getServer1RealmSuffix());
    // A null or empty second-server name counts as no second server, and none of its other getters
    // are called then.
    if (object.getServer2Name() != null && !object.getServer2Name().isEmpty()) {
      addAttribute(attr, "pae-RADIUSServer2Name", object.getServer2Name());
      addAttribute(attr, "pae-RADIUSServer2AuthPort", object.getServer2AuthPort());
      addAttribute(attr, "pae-RADIUSServer2AcctPort", object.getServer2AcctPort());
      addAttribute(attr, "pae-RADIUSServer2SharedSecret", Utility.encrypt(object.getServer2SharedSecret()));
      addAttribute(attr, "pae-RADIUSServer2Encryption", object.getServer2Encryption().name());
      addAttribute(attr, "pae-RADIUSServer2Timeout", object.getServer2Timeout());
      addAttribute(attr, "pae-RADIUSServer2Tries", object.getServer2Tries());    
      addAttribute(attr, "pae-RADIUSServer2RealmPrefix", object.getServer2RealmPrefix());
      addAttribute(attr, "pae-RADIUSServer2RealmSuffix", object.getServer2RealmSuffix());
    }
    else {
      // Every second-server attribute is still written, with empty values, so the attribute set
      // has the same names whether or not a second server is configured.
      addAttribute(attr, "pae-RADIUSServer2Name", "");
      addAttribute(attr, "pae-RADIUSServer2AuthPort", "");
      addAttribute(attr, "pae-RADIUSServer2AcctPort", "");
      addAttribute(attr, "pae-RADIUSServer2SharedSecret", "");
      addAttribute(attr, "pae-RADIUSServer2Encryption", "");
      addAttribute(attr, "pae-RADIUSServer2Timeout", "");
      addAttribute(attr, "pae-RADIUSServer2Tries", "");    
      addAttribute(attr, "pae-RADIUSServer2RealmPrefix", "");
      addAttribute(attr, "pae-RADIUSServer2RealmSuffix", "");
    }
    return attr;
  }

  @Override
  protected RADIUSAuthenticator deserialize(Attributes attr) throws ADAMServerException {
    // Each text read passes an empty string as its fallback value.
    String name = getAttribute(attr, "CN",""); 
    String description= getAttribute(attr, "Description", "");
    String label = getAttribute(attr, "pae-RADIUSLabel", "");
    String subType = getAttribute(attr, "pae-RADIUSSubType", "");
    String server1Name = getAttribute(attr, "pae-RADIUSServer1Name", "");
    String server1AuthPort = getAttribute(attr, "pae-RADIUSServer1AuthPort", "");
    String server1AcctPort = getAttribute(attr, "pae-RADIUSServer1AcctPort", "");
    String server1SharedSecret = Utility.decrypt(getAttribute(attr, "pae-RADIUSServer1SharedSecret", ""));
    // Falls back to "PAP" as the name to parse; valueOf throws IllegalArgumentException for any
    // text that is not the name of an EncryptionType constant.
    RADIUSAuthenticator.EncryptionType server1Encryption = RADIUSAuthenticator.EncryptionType.valueOf(getAttribute(attr, "pae-RADIUSServer1Encryption", "PAP"));
    int server1Timeout = getIntAttr(attr, "pae-RADIUSServer1Timeout");
    int server1Tries = getIntAttr(attr, "pae-RADIUSServer1Tries");
    String server1RealmPrefix = getAttribute(attr, "pae-RADIUSServer1RealmPrefix", "");
    String server1RealmSuffix = getAttribute(attr, "pae-RADIUSServer1RealmSuffix", "");
    String server2Name = getAttribute(attr, "pae-RADIUSServer2Name", "");
    String server2AuthPort = getAttribute(attr, "pae-RADIUSServer2AuthPort", "");
    String server2AcctPort = getAttribute(attr, "pae-RADIUSServer2AcctPort", "");
    String server2SharedSecret = Utility.decrypt(getAttribute(attr, "pae-RADIUSServer2SharedSecret", ""));
    RADIUSAuthenticator.EncryptionType server2Encryption = RADIUSAuthenticator.EncryptionType.valueOf(getAttribute(attr, "pae-RADIUSServer2Encryption", "PAP"));
    int server2Timeout = getIntAttr(attr, "pae-RADIUSServer2Timeout");
    int server2Tries = getIntAttr(attr, "pae-RADIUSServer2Tries");
    String server2RealmPrefix = getAttribute(attr, "pae-RADIUSServer2RealmPrefix", "");
    String server2RealmSuffix = getAttribute(attr, "pae-RADIUSServer2RealmSuffix", "");
    // pae-RADIUSConfigDNOf is only read here; serialize never writes it.
    List<String> configDnsOf = getListAttr(attr, "pae-RADIUSConfigDNOf");
    
    // Arguments follow the constructor's positional order, first server then second, so adding a
    // field means changing both this call and serialize.
    RADIUSAuthenticator authenticator = new RADIUSAuthenticator(name, description, label, subType,
      server1Name, server1AuthPort, server1AcctPort, server1SharedSecret,
      server1Encryption, server1Timeout, server1Tries, server1RealmPrefix,
      server1RealmSuffix, server2Name, server2AuthPort, server2AcctPort,
      server2SharedSecret, server2Encryption, server2Timeout, server2Tries,
      server2RealmPrefix, server2RealmSuffix, configDnsOf);
    
    return authenticator;
  }
}
