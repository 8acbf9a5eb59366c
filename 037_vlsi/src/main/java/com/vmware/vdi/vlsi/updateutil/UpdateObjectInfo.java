/*
 * Maps lowercase entity names to the nested binding types that describe each entity, so a caller
 * holding only a name can find the matching class. The lookup table is built once, when the class
 * loads, by running the builder method. Every key is the lowercased name of the binding's outer
 * type: for example "farm" maps to Farm.FarmInfo and "addomain" maps to ADDomain.ADDomainInfo.
 */
package com.vmware.vdi.vlsi.updateutil;

import java.util.HashMap;
import java.util.Map;

public class UpdateObjectInfo
{

  /**
   * Public and non-final, so this one map instance is shared by every caller, and any entry a
   * caller puts into it is seen by all later lookups.
   */
  public static Map<String, Class<?>> updateObjectClassMap = initUpdateObjectClassMap();


  /**
   * Each call builds and returns a new map with the same 36 entries; calling it again does not
   * change the static field.
   */
  public static Map<String, Class<?>> initUpdateObjectClassMap()
  {
    // A HashMap matches keys exactly and by case, so "Farm" finds nothing while "farm" does;
    // iteration order is not defined.
    Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();
    // Most values are the outer type's Info class, but this entry, "policies" (PoliciesSettings)
    // and "rcx" (RCXClientSpec) map to differently named nested types, so code must not assume the
    // Info suffix.
    classMap.put("networkproxyconfiguration", com.vmware.vdi.vlsi.binding.vdi.infrastructure.NetworkProxyConfiguration.NetworkProxyConfigurationDetail.class);
    classMap.put("role", com.vmware.vdi.vlsi.binding.vdi.users.Role.RoleInfo.class);
    classMap.put("pod", com.vmware.vdi.vlsi.binding.vdi.federation.Pod.PodInfo.class);
    classMap.put("urlredirection", com.vmware.vdi.vlsi.binding.vdi.infrastructure.URLRedirection.URLRedirectionInfo.class);
    classMap.put("policies", com.vmware.vdi.vlsi.binding.vdi.users.Policies.PoliciesSettings.class);
    classMap.put("syslog", com.vmware.vdi.vlsi.binding.vdi.infrastructure.Syslog.SyslogInfo.class);
    classMap.put("globalsettings", com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings.GlobalSettingsInfo.class);
    classMap.put("radiusauthenticator", com.vmware.vdi.vlsi.binding.vdi.infrastructure.RADIUSAuthenticator.RADIUSAuthenticatorInfo.class);
    classMap.put("imagemanagementtag", com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementTag.ImageManagementTagInfo.class);
    classMap.put("desktop", com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopInfo.class);
    classMap.put("addomain", com.vmware.vdi.vlsi.binding.vdi.utils.ADDomain.ADDomainInfo.class);
    classMap.put("viewcomposerdomainadministrator", com.vmware.vdi.vlsi.binding.vdi.utils.viewcomposer.ViewComposerDomainAdministrator.ViewComposerDomainAdministratorInfo.class);
    classMap.put("farm", com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmInfo.class);
    classMap.put("rdsserver", com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerInfo.class);
    classMap.put("samlauthenticator", com.vmware.vdi.vlsi.binding.vdi.infrastructure.SAMLAuthenticator.SAMLAuthenticatorInfo.class);
    classMap.put("podfederation", com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation.PodFederationInfo.class);
    classMap.put("imagemanagementasset", com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementAsset.ImageManagementAssetInfo.class);
    classMap.put("eventdatabase", com.vmware.vdi.vlsi.binding.vdi.infrastructure.EventDatabase.EventDatabaseInfo.class);
    classMap.put("certificatessoconnector", com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOConnector.CertificateSSOConnectorInfo.class);
    classMap.put("globalentitlement", com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement.GlobalEntitlementInfo.class);
    classMap.put("imagemanagementstream", com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementStream.ImageManagementStreamInfo.class);
    classMap.put("imagemanagementversion", com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion.ImageManagementVersionInfo.class);
    classMap.put("rcx", com.vmware.vdi.vlsi.binding.vdi.infrastructure.RCX.RCXClientSpec.class);
    classMap.put("persistentdisk", com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk.PersistentDiskInfo.class);
    classMap.put("ceip", com.vmware.vdi.vlsi.binding.vdi.infrastructure.CEIP.CEIPInfo.class);
    classMap.put("globalapplicationentitlement", com.vmware.vdi.vlsi.binding.vdi.federation.GlobalApplicationEntitlement.GlobalApplicationEntitlementInfo.class);
    classMap.put("sample", com.vmware.vdi.vlsi.binding.vdi.sample.Sample.SampleInfo.class);
    classMap.put("securityserver", com.vmware.vdi.vlsi.binding.vdi.infrastructure.SecurityServer.SecurityServerInfo.class);
    classMap.put("virtualcenter", com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter.VirtualCenterInfo.class);
    classMap.put("gssapiauthenticator", com.vmware.vdi.vlsi.binding.vdi.infrastructure.GSSAPIAuthenticator.GSSAPIAuthenticatorInfo.class);
    classMap.put("site", com.vmware.vdi.vlsi.binding.vdi.federation.Site.SiteInfo.class);
    classMap.put("application", com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationInfo.class);
    classMap.put("machine", com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineInfo.class);
    classMap.put("connectionserver", com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.ConnectionServerInfo.class);
    classMap.put("secondarycredentials", com.vmware.vdi.vlsi.binding.vdi.users.SecondaryCredentials.SecondaryCredentialsInfo.class);
    classMap.put("instantcloneenginedomainadministrator", com.vmware.vdi.vlsi.binding.vdi.utils.InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorInfo.class);
    // The caller owns the returned map and may change it.
    return classMap;
  }


}
