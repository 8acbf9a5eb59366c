/*
 * Declares a remote object that serves as a directory of infrastructure child objects. Each
 * annotated getter asks for one child and delivers its ManagedObjectReference through the Future
 * it is passed, instead of returning it. A caller supplies a Future, then reads it to obtain a
 * reference whose type is the one named in @managedObjectType. Each getter's @versionClass ties
 * that property to one of the imported version classes. The two no-argument overloads at the end
 * return the typed child stubs directly.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version12;
import com.vmware.vdi.vlsi.binding.vdi.version.version16;
import com.vmware.vdi.vlsi.binding.vdi.version.version19;
import com.vmware.vdi.vlsi.binding.vdi.version.version4;
import com.vmware.vdi.vlsi.binding.vdi.version.version7;
import com.vmware.vdi.vlsi.binding.vdi.version.version8;
import com.vmware.vdi.vlsi.binding.vdi.version.version9;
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

@fullyQualifiedVmodlName("vdi.infrastructure.Infrastructure")
@managed
@versionClass(version1.class)
@wsdlName("Infrastructure")
public interface Infrastructure extends ManagedObject {

   @readonly
   @name("license")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.License")
   void getLicense(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.License") Future<ManagedObjectReference> _returnval);

   @readonly
   @name("syslog")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.Syslog")
   void getSyslog(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.Syslog") Future<ManagedObjectReference> _returnval);

   @readonly
   @name("virtualCenter")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter")
   void getVirtualCenter(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter") Future<ManagedObjectReference> _returnval);

   @readonly
   @name("connectionServer")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer")
   void getConnectionServer(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer") Future<ManagedObjectReference> _returnval);

   @readonly
   @name("securityServer")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.SecurityServer")
   @Deprecated
   void getSecurityServer(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.SecurityServer") Future<ManagedObjectReference> _returnval);

   @readonly
   @name("ceip")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.CEIP")
   void getCeip(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.CEIP") Future<ManagedObjectReference> _returnval);

   /**
    * Tied to version8 rather than version1, unlike the properties declared above it.
    */
   @readonly
   @name("networkProxyConfiguration")
   @privilege("System.Anonymous")
   @versionClass(version8.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.NetworkProxyConfiguration")
   void getNetworkProxyConfiguration(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.NetworkProxyConfiguration") Future<ManagedObjectReference> _returnval);

   @readonly
   @name("globalSettings")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings")
   void getGlobalSettings(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings") Future<ManagedObjectReference> _returnval);

   @readonly
   @name("eventDatabase")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.EventDatabase")
   void getEventDatabase(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.EventDatabase") Future<ManagedObjectReference> _returnval);

   @readonly
   @name("radiusAuthenticator")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.RADIUSAuthenticator")
   void getRadiusAuthenticator(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.RADIUSAuthenticator") Future<ManagedObjectReference> _returnval);

   @readonly
   @name("samlAuthenticator")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.SAMLAuthenticator")
   void getSamlAuthenticator(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.SAMLAuthenticator") Future<ManagedObjectReference> _returnval);

   /**
    * Tagged version19, the highest version class imported here, which it shares with auditEvent.
    */
   @readonly
   @name("gssAPIAuthenticator")
   @privilege("System.Anonymous")
   @versionClass(version19.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.GSSAPIAuthenticator")
   void getGssAPIAuthenticator(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.GSSAPIAuthenticator") Future<ManagedObjectReference> _returnval);

   /**
    * This property and the two certificate SSO properties after it all carry version4.
    */
   @readonly
   @name("urlRedirection")
   @privilege("System.Anonymous")
   @versionClass(version4.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.URLRedirection")
   void getUrlRedirection(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.URLRedirection") Future<ManagedObjectReference> _returnval);

   /**
    * Despite its property name, the reference is typed as SAMLAuthenticator, so callers bind it to
    * that interface. The enrollment-server property below does the same.
    */
   @readonly
   @name("certificateSSOConnector")
   @privilege("System.Anonymous")
   @versionClass(version4.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.SAMLAuthenticator")
   void getCertificateSSOConnector(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.SAMLAuthenticator") Future<ManagedObjectReference> _returnval);

   @readonly
   @name("certificateSSOEnrollmentServer")
   @privilege("System.Anonymous")
   @versionClass(version4.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.SAMLAuthenticator")
   void getCertificateSSOEnrollmentServer(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.SAMLAuthenticator") Future<ManagedObjectReference> _returnval);

   /**
    * Tied to version7, the only property here that uses that version class.
    */
   @readonly
   @name("diagOperation")
   @privilege("System.Anonymous")
   @versionClass(version7.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.DiagOperation")
   void getDiagOperation(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.DiagOperation") Future<ManagedObjectReference> _returnval);

   /**
    * Yields the JwtToken object, through which tokens are generated and public keys are read.
    */
   @readonly
   @name("jwtToken")
   @privilege("System.Anonymous")
   @versionClass(version9.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.JwtToken")
   void getJwtToken(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.JwtToken") Future<ManagedObjectReference> _returnval);

   /**
    * The property name is gatewayServer, but the reference it delivers is typed as Gateway.
    */
   @readonly
   @name("gatewayServer")
   @privilege("System.Anonymous")
   @versionClass(version12.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.Gateway")
   void getGatewayServer(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.Gateway") Future<ManagedObjectReference> _returnval);

   /**
    * Tied to version16, the only property here that uses that version class.
    */
   @readonly
   @name("rcx")
   @privilege("System.Anonymous")
   @versionClass(version16.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.RCX")
   void getRcx(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.RCX") Future<ManagedObjectReference> _returnval);

   /**
    * The last Future-based property. It shares version19 with gssAPIAuthenticator, and its
    * reference is typed as AuditEvent.
    */
   @readonly
   @name("auditEvent")
   @privilege("System.Anonymous")
   @versionClass(version19.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.AuditEvent")
   void getAuditEvent(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.AuditEvent") Future<ManagedObjectReference> _returnval);

    /** Client-side accessor: the stub of the child object that {@link #getConnectionServer(Future)} names. */
    ConnectionServer getConnectionServer();

    /** Client-side accessor: the stub of the child object that {@link #getGlobalSettings(Future)} names. */
    GlobalSettings getGlobalSettings();
}
