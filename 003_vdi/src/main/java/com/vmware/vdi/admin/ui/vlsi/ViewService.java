/*
 * Defines the client facade to the VLSI server: an initialize step, two login forms, a ping, a
 * teardown and accessors for per-area binding services such as query, federation, farms, desktops,
 * entitlements, sessions, health and datastores. The factory in this package loads the first
 * implementation found by ServiceLoader. It calls initialize, then exactly one login method,
 * before storing the instance in the HTTP session. Getters are therefore used on a logged-in
 * instance.
 */
package com.vmware.vdi.admin.ui.vlsi;

import com.vmware.vdi.vlsi.binding.vdi.federation.Pod;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site;
import com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth;
import com.vmware.vdi.vlsi.binding.vdi.health.PodHealth;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryService;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.binding.vdi.task.Task;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.GlobalSessionQueryService;
import com.vmware.vdi.vlsi.binding.vdi.users.Session;
import com.vmware.vdi.vlsi.binding.vdi.users.UserEntitlement;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.DatastorePath;

public interface ViewService
{
   /**
    * The factory calls this on each freshly loaded instance, before either login method.
    */
   void initialize();

   /**
    * The factory calls this only when all three arguments are non-null.
    */
   void login(String username, String password, String domain);

   /**
    * Used by the factory instead of the three-argument form whenever a UPN is supplied.
    */
   void login(String upn);

   QueryService getQueryService();

   Pod getPod();

   PodFederation getPodFederation();

   Site getSite();

   Task getTask();

   Farm getFarm();

   RDSServer getRDSServer();

   Application getApplication();

   AccessGroup getAccessGroup();

   Desktop getDesktop();

   UserEntitlement getUserEntitlement();

   EntitledUserOrGroup getEntitledUserOrGroup();

   Session getSessionService();

   GlobalSessionQueryService getGlobalSessionQueryService();

   PodHealth getPodHealth();

   ConnectionServer getConnectionServer();

   GlobalSettings getGlobalSettings();

   FarmHealth getFarmHealth();

   Datastore getDatastore();

   DatastorePath getDatastorePath();

   void ping();

   void teardown();
}
