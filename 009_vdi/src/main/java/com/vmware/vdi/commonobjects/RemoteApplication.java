/*
 * Models one published application stored as an LDAP entry: the constants name its LDAP
 * attributes, the fields hold their parsed values, and the static helpers convert between the
 * string encodings stored in LDAP and in-memory forms. File extensions are stored as
 * "extension/description" strings and mapped to a map, while other file types are stored as
 * "type?value?friendlyName" strings and mapped to OtherFileType objects. Each pair of helpers is
 * meant to be used in both directions, reading an entry and writing one back, so the separators
 * chosen in one must match the other.
 */
package com.vmware.vdi.commonobjects;

import com.vmware.vdi.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class RemoteApplication extends InstalledApplication
{
  /** -- LDAP Attributes for RemoteApplication -- */
   
  /**
   * The display name of the application.
   */
  public static final String LDAP_APP_DISPLAY_NAME                    = "pae-DisplayName";
  /**
   * ServerPool DN of servers hosting the pool
   */
  public static final String LDAP_APP_SERVERS                         = "pae-Servers";
  /**
   * DN of an Iconobject owning thumbnail or thumbnail reference for icons.
   */
  public static final String LDAP_APP_ICON_DN                         = "pae-IconDN";
  /**
   * Whether or not the application is disabled
   */
  public static final String LDAP_APP_DISABLED                        = "pae-Disabled";
  /**
   * Location of the application. This is a fully qualified path to the application.
   */
  public static final String LDAP_APP_EXECUTABLE                      = "pae-ApplicationExecutablePath";
   
  /**
   * The launch directory of the application. 
   */
  public static final String LDAP_APP_LAUNCH_FOLDER                   = "pae-ApplicationLaunchFolder";
  /**
   * The collection of optional launch parameters for the application. 
   */
  public static final String LDAP_APP_PARAMETERS                      = "pae-Params";
  /**
   * Owner/Publisher of associated with the application. 
   */
  public static final String LDAP_APP_PUBLISHER                       = "pae-Publisher";
  /**
   * version of associated with the application. 
   */
  public static final String LDAP_APP_VERSION                         = "pae-Version";
  /**
   * The registered file extensions combined with their friendly descriptions.
   */
  public static final String LDAP_APP_REGISTERED_EXTENSIONS           = "pae-RegisteredExtensions";
  /**
   * The other file types (MIME-types, URL protocols) combined with their friendly descriptions.
   */
  public static final String LDAP_APP_OTHER_FILE_TYPES                = "pae-OtherFileType";
  /**
   * The "Count" rule of the app affinity
   */
  public static final String LDAP_APP_AFFINITY_COUNT                  = "pae-AppAffinityCount";
  /**
   * The "Pattern" rule of the app affinity
   */
  public static final String LDAP_APP_AFFINITY_PATTERN                = "pae-AppAffinityPattern";
  /**
   * Whether the registered extensions are updated automatically.
   */
  public static final String LDAP_APP_REGISTERED_EXTENTIONS_AUTO_UPDATE = "pae-RegisteredExtensionsAutoUpdate";
  /**
   * Whether the OtherFileTypes are updated automatically.
   */
  public static final String LDAP_APP_OTHER_FILE_TYPES_AUTO_UPDATE    = "pae-OtherFileTypeAutoUpdate";
   
  /**
   * The LDAP attributes of a RemoteApplication.
   */
  public static final String[] APPLICATION_ATTRIBUTES = new String[]
                                                                   {
        LDAP_APP_DISPLAY_NAME,
        LDAP_APP_SERVERS,
        LDAP_APP_ICON_DN,
        LDAP_APP_DISABLED,
        LDAP_APP_EXECUTABLE,
        LDAP_APP_LAUNCH_FOLDER,
        LDAP_APP_PARAMETERS,
        LDAP_APP_PUBLISHER,
        LDAP_APP_VERSION,
        LDAP_APP_REGISTERED_EXTENSIONS,        
        LDAP_APP_AFFINITY_COUNT,
        LDAP_APP_AFFINITY_PATTERN,
        LDAP_APP_REGISTERED_EXTENTIONS_AUTO_UPDATE,
        LDAP_APP_OTHER_FILE_TYPES,
        LDAP_APP_OTHER_FILE_TYPES_AUTO_UPDATE
                                                                   };

  /**
   * Kept apart from appId; only this DN is shown in toString, and only when it is non-null.
   */
  private String appDN = null;
  private String appId = null;
  /**
   * Stays null until setIconDNs is called; the getter returns this same list reference, so callers
   * share it.
   */
  private List<String> iconDNs = null;
  private boolean disabled = false;
  private String serverPoolDn = null;
  private String startDirectory = null;
  private String parameters = null;
  /**
   * Affinity values are held as raw strings; a rule counts as defined only when both this and
   * appAffinityCount are non-blank.
   */
  private String appAffinityPattern;
  /**
   * Both auto-update flags default to true, so an application whose entry never sets them reports
   * auto-update as on.
   */
  private boolean registeredExtensionsAutoUpdate = true;
  private String appAffinityCount;
  private boolean otherFileTypesAutoUpdate = true;
   
  /**
   * Converts stored extension strings to extension -> description; a null or empty input yields an
   * immutable empty map, never null.
   */
  public static Map<String, String> getExtensionsMap(Collection<String> extensionsList)
  {
    if(extensionsList != null && !extensionsList.isEmpty())
    {
      Map<String, String> extensions = new HashMap<String, String>(extensionsList.size());
      for(String extension : extensionsList)
      {
        // A limit of 2 splits only at the first slash, so "txt/Text/Plain" gives key "txt" and
        // value "Text/Plain", and "txt/" keeps its empty part, giving value "" rather than null.
        String[] parts = extension.split("/", 2);
         
        if(parts.length == 2)
        {
          // A repeated extension overwrites the earlier entry, so the last description wins.
          extensions.put(parts[0], parts[1]);
        }
        else
        {
          // With no slash the whole string becomes the key and the description is null, which
          // getExtensionsList turns back into a bare extension.
          extensions.put(extension, null);
        }
      }
       
      return extensions;
    }
    else
    {
      return Collections.emptyMap();
    }
  }
   
  /**
   * Inverse of getExtensionsMap: a null description produces just the key, otherwise
   * "key/description"; list order follows the map's iteration order.
   */
  public static Collection<String> getExtensionsList(Map<String, String> extensionsMap)
  {
    if(extensionsMap != null && !extensionsMap.isEmpty())
    {
      List<String> extensions = new ArrayList<String>(extensionsMap.size());
      for(Map.Entry<String, String> extensionsAndDescriptions : extensionsMap.entrySet())
      {
        if(extensionsAndDescriptions.getValue() == null)
        {
          extensions.add(extensionsAndDescriptions.getKey());
        }
        else
        {
          extensions.add(extensionsAndDescriptions.getKey() + '/' + extensionsAndDescriptions.getValue());
        }
      }
       
      return extensions;
    }
    else
    {
      return Collections.emptyList();
    }
  }
   
  /**
   * Always returns a new mutable list, empty when the input is null or empty, so callers can add
   * to it.
   */
  public static List<OtherFileType> getOtherFileTypesList(Collection<String> otherFileTypes)
  {
    List<OtherFileType> filetypes = new ArrayList<OtherFileType>();
    if(otherFileTypes != null && !otherFileTypes.isEmpty()) {
    for(String otherFileType: otherFileTypes)
            {
                 // Without a limit, trailing empty parts are dropped, so "mime?text/html?" yields
                 // two parts and gets no friendly name; a friendly name containing '?' gives more
                 // than three parts and the entry is skipped.
                 String[] parts = otherFileType.split("\\?");
                 OtherFileType otherFileTypeObject = new OtherFileType();
                 if(parts.length == 3)
                 {
                    otherFileTypeObject.setType(parts[0]);
                    otherFileTypeObject.setValue(parts[1]);
                    otherFileTypeObject.setFriendlyName(parts[2]);
                 }
                 else if(parts.length == 2)
                 {
                        otherFileTypeObject.setType(parts[0]);
                        otherFileTypeObject.setValue(parts[1]);
                      
                 }
                 else {
                        // Malformed entries, such as one with no '?', are logged and skipped
                        // rather than failing the whole conversion.
                        log.debug("Invalid OtherFileType data from LDAP: " +otherFileType);
                        continue;
                 }
               filetypes.add(otherFileTypeObject);
            }
        }
    return filetypes;
  }
   
  /**
   * Encodes OtherFileType objects back to "type?value" or "type?value?friendlyName"; a null or
   * empty input yields an immutable empty list.
   */
  public static Collection<String> getOtherFileTypeStringList(List<OtherFileType> otherFileTypes)
  {
 
   
    if(otherFileTypes != null && !otherFileTypes.isEmpty()) {
        // Collecting into a HashSet removes duplicate encodings and does not keep the input order.
        Set<String> otherFileTypeList = new HashSet<String>(otherFileTypes.size());
        for(OtherFileType otherFileType: otherFileTypes)
        {
            if(otherFileType.getFriendlyName() == null)
            {
                otherFileTypeList.add(otherFileType.getType()+'?'+otherFileType.getValue());
            }
            else {
                otherFileTypeList.add(otherFileType.getType()+'?'+otherFileType.getValue()+'?'+otherFileType.getFriendlyName());
            }
        }

       return otherFileTypeList;
   }
    else {
        return Collections.emptyList();
    }
  }

  public String getAppDN()
  {
    return appDN;
  }

  public void setAppDN(String appDN)
  {
    this.appDN = appDN;
  }

  @Override
  public String getAppId()
  {
    return appId;
  }

  @Override
  public void setAppId(String appId)
  {
    this.appId = appId;
  }

  public boolean isDisabled()
  {
    return disabled;
  }

  public void setDisabled(boolean disabled)
  {
    this.disabled = disabled;
  }

  public void setDisabled(String value)
  {
    // Only the exact string "1" marks the application disabled; null, "0" or "true" all leave it
    // enabled.
    this.disabled = "1".equals(value);
  }

  public List<String> getIconDNs()
  {
    return iconDNs;
  }

  public void setIconDNs(List<String> iconDNs)
  {
    this.iconDNs = iconDNs;
  }

  public String getAppAffinityCount() {
    return appAffinityCount;
  }
  
  public void setAppAffinityCount(String count) {
    appAffinityCount = count;
  }
  
  public String getAppAffinityPattern() {
    return appAffinityPattern;
  }

  public void setAppAffinityPattern(String pattern) {
    appAffinityPattern = pattern;
  }
  
  public boolean isAppAffinityRuleDefined() {
    // isNotBlank treats null, empty and whitespace-only strings as missing, so a count of " "
    // means no rule.
    if (StringUtils.isNotBlank(appAffinityCount) && StringUtils.isNotBlank(appAffinityPattern))
      return true;
    return false;
  }
  
  public String getServerPoolDn()
  {
    return serverPoolDn;
  }

  public void setServerPoolDn(String serverPoolDn)
  {
    this.serverPoolDn = serverPoolDn;
  }

  public String getStartDirectory()
  {
    return startDirectory;
  }

  public void setStartDirectory(String startDirectory)
  {
    this.startDirectory = startDirectory;
  }

  public String getParameters()
  {
    return parameters;
  }

  public void setParameters(String parameters)
  {
    this.parameters = parameters;
  }

  public boolean isRegisteredExtensionsAutoUpdate()
  {
    return registeredExtensionsAutoUpdate;
  }

  public void setRegisteredExtensionsAutoUpdate(boolean registeredExtensionsAutoUpdate)
  {
    this.registeredExtensionsAutoUpdate = registeredExtensionsAutoUpdate;
  }

  public boolean isOtherFileTypesAutoUpdate()
  {
    return otherFileTypesAutoUpdate;
  }

  public void setOtherFileTypesAutoUpdate(boolean otherFileTypesAutoUpdate)
  {
    this.otherFileTypesAutoUpdate = otherFileTypesAutoUpdate;
  }

  @Override
  public String toString()
  {
    // The DN part, including its leading comma, is added only when a DN is set, giving
    // "RemoteApplication[path, dn]" or "RemoteApplication[path]".
    String dn = null != getAppDN() ? ", " + getAppDN() : "";
    return "RemoteApplication[" + getExecutablePath() + dn + "]";
  }

  /**
   * Used by the static getOtherFileTypesList to log malformed entries.
   */
  private static final Logger log = Logger.getLogger(RemoteApplication.class);
   
}
