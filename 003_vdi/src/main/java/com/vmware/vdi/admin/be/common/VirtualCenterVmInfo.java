package com.vmware.vdi.admin.be.common;

import com.vmware.vdi.adamwrapper.objects.AdamEndpoint;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.VM;

import java.io.Serializable;
import java.util.List;

/**
 * One virtual machine of a pool as the machines page shows it: the machine, its desktop and pool,
 * the endpoint, session and user on it, and what the virtual-machine manager says of it (host,
 * datastores) and whether its agent answers.
 */
public class VirtualCenterVmInfo implements Serializable {

   private static final long serialVersionUID = 1L;

   /**
    * Every field starts null, and agentAvailable false, until the caller sets it.
    */
   private VM vm;
   private Desktop desktop;
   private DesktopPool pool;
   private AdamEndpoint endpoint;
   private Session session;
   private SecurityPrincipal principal;
   private String esxHost;
   /**
    * The list is kept as given, not copied.
    */
   private List osDiskDatastores;
   private String agentVersion;
   private boolean agentAvailable;

   public VM getVm() {
      return vm;
   }

   public void setVm(VM vm) {
      this.vm = vm;
   }

   public Desktop getDesktop() {
      return desktop;
   }

   public void setDesktop(Desktop desktop) {
      this.desktop = desktop;
   }

   public DesktopPool getPool() {
      return pool;
   }

   public void setPool(DesktopPool pool) {
      this.pool = pool;
   }

   public AdamEndpoint getEndpoint() {
      return endpoint;
   }

   public void setEndpoint(AdamEndpoint endpoint) {
      this.endpoint = endpoint;
   }

   public Session getSession() {
      return session;
   }

   public void setSession(Session session) {
      this.session = session;
   }

   public SecurityPrincipal getPrincipal() {
      return principal;
   }

   public void setPrincipal(SecurityPrincipal principal) {
      this.principal = principal;
   }

   public String getEsxHost() {
      return esxHost;
   }

   public void setEsxHost(String esxHost) {
      this.esxHost = esxHost;
   }

   public List getOsDiskDatastores() {
      return osDiskDatastores;
   }

   public void setOsDiskDatastores(List osDiskDatastores) {
      this.osDiskDatastores = osDiskDatastores;
   }

   public String getAgentVersion() {
      return agentVersion;
   }

   public void setAgentVersion(String agentVersion) {
      this.agentVersion = agentVersion;
   }

   public boolean isAgentAvailable() {
      return agentAvailable;
   }

   public void setAgentAvailable(boolean agentAvailable) {
      this.agentAvailable = agentAvailable;
   }

   /**
    * The machine's error details in the admin's locale, or null when it is not in error.
    */
   public String getStateDetails() {
      // Uses the current thread's request locale, or the default locale when none was set on this
      // thread.
      return vm == null ? null : vm.getStateDetails(Util.getThreadLocalLocale());
   }
}
