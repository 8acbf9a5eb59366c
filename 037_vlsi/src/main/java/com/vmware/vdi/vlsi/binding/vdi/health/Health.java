package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version12;
import com.vmware.vdi.vlsi.binding.vdi.version.version14;
import com.vmware.vdi.vlsi.binding.vdi.version.version4;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * The VMODL type vdi.health.Health.
 */
@fullyQualifiedVmodlName("vdi.health.Health")
@managed
@versionClass(version1.class)
@wsdlName("Health")
public interface Health extends ManagedObject {
   /**
    * Property containing the name of the connection server health.
    *
    * @since <VMOMI>vdi.version.version1
    * @return a value of type {@link ConnectionServerHealth}
    * @returnfuture
    */
   @readonly
   @name("connectionServerHealth")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.ConnectionServerHealth")
   public void getConnectionServerHealth(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.ConnectionServerHealth") Future<ManagedObjectReference> result);

   /**
    * Property containing the health of the Security Server.
    *
    * @since <VMOMI>vdi.version.version1
    * @return a value of type {@link SecurityServerHealth}
    * @returnfuture
    */
   @readonly
   @name("securityServerHealth")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.SecurityServerHealth")
   public void getSecurityServerHealth(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.SecurityServerHealth") Future<ManagedObjectReference> result);

   /**
    * Deprecated property that was previously used for retrieving health of View Composer.
    *
    * @since <VMOMI>vdi.version.version1
    * @return a value of type {@link ViewComposerHealth}
    * @returnfuture
    */
   @readonly
   @name("viewComposerHealth")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.ViewComposerHealth")
   @Deprecated
   public void getViewComposerHealth(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.ViewComposerHealth") Future<ManagedObjectReference> result);

   /**
    * Property containing the name of the Virtual Center health.
    *
    * @since <VMOMI>vdi.version.version1
    * @return a value of type {@link VirtualCenterHealth}
    * @returnfuture
    */
   @readonly
   @name("virtualCenterHealth")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.VirtualCenterHealth")
   public void getVirtualCenterHealth(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.VirtualCenterHealth") Future<ManagedObjectReference> result);

   /**
    * Property containing the name of the AD Domain health.
    *
    * @since <VMOMI>vdi.version.version1
    * @return a value of type {@link ADDomainHealth}
    * @returnfuture
    */
   @readonly
   @name("adDomainHealth")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.ADDomainHealth")
   public void getAdDomainHealth(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.ADDomainHealth") Future<ManagedObjectReference> result);

   /**
    * Property containing the name of the Event Database health.
    *
    * @since <VMOMI>vdi.version.version1
    * @return a value of type {@link EventDatabaseHealth}
    * @returnfuture
    */
   @readonly
   @name("eventDatabaseHealth")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.EventDatabaseHealth")
   public void getEventDatabaseHealth(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.EventDatabaseHealth") Future<ManagedObjectReference> result);

   /**
    * Property containing the name of the SAML Authenticator health.
    *
    * @since <VMOMI>vdi.version.version1
    * @return a value of type {@link SAMLAuthenticatorHealth}
    * @returnfuture
    */
   @readonly
   @name("samlAuthenticatorHealth")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.SAMLAuthenticatorHealth")
   public void getSamlAuthenticatorHealth(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.SAMLAuthenticatorHealth") Future<ManagedObjectReference> result);

   /**
    * Property containing the name of the Farm health.
    *
    * @since <VMOMI>vdi.version.version1
    * @return a value of type {@link FarmHealth}
    * @returnfuture
    */
   @readonly
   @name("farmHealth")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth")
   public void getFarmHealth(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth") Future<ManagedObjectReference> result);

   /**
    * Property containing the health of the pod.
    *
    * @since <VMOMI>vdi.version.version1
    * @return a value of type {@link PodHealth}
    * @returnfuture
    */
   @readonly
   @name("podHealth")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.PodHealth")
   public void getPodHealth(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.PodHealth") Future<ManagedObjectReference> result);

   /**
    * Property containing the health of certificate sso connector.
    *
    * @since <VMOMI> vdi.version.version4
    * @return a value of type {@link CertificateSSOConnectorHealth}
    * @returnfuture
    */
   @readonly
   @name("certificateSSOConnectorHealth")
   @privilege("System.Anonymous")
   @versionClass(version4.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.CertificateSSOConnectorHealth")
   public void getCertificateSSOConnectorHealth(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.CertificateSSOConnectorHealth") Future<ManagedObjectReference> result);

   /**
    * Property containing the health of gateway server.
    *
    * @since <VMOMI>vdi.version.version12
    * @return a value of type {@link GatewayHealth}
    * @returnfuture
    */
   @readonly
   @name("gatewayHealth")
   @privilege("System.Anonymous")
   @versionClass(version12.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.GatewayHealth")
   public void getGatewayHealth(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.GatewayHealth") Future<ManagedObjectReference> result);

   /**
    * Property containing the name of the Monitoring.
    *
    * @since <VMOMI>vdi.version.version14
    * @return a value of type {@link Monitoring}
    * @returnfuture
    */
   @readonly
   @name("monitoring")
   @privilege("System.Anonymous")
   @versionClass(version14.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.Monitoring")
   public void getMonitoring(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.Monitoring") Future<ManagedObjectReference> result);

   /**
    * Property containing the health of desktop.
    *
    * @since <VMOMI>vdi.version.version14
    * @return a value of type {@link DesktopHealth}
    * @returnfuture
    */
   @readonly
   @name("desktopHealth")
   @privilege("System.Anonymous")
   @versionClass(version14.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.DesktopHealth")
   public void getDesktopHealth(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.DesktopHealth") Future<ManagedObjectReference> result);

    /** Client-side accessor: the stub of the child object that {@link #getFarmHealth(Future)} names. */
    FarmHealth getFarmHealth();

    /** Client-side accessor: the stub of the child object that {@link #getPodHealth(Future)} names. */
    PodHealth getPodHealth();
}
