/*
 * Wraps a SOAP session to a vim25 management server and exposes single-call helpers for VM tasks,
 * property reads, filters, folders, settings, licenses and alarms. The constructor fixes the URL,
 * and connect builds the port, loads the ServiceContent, checks the API type and logs in. Most
 * wrapper methods run the call in a two-pass loop: a RemoteException triggers reconnect and one
 * more attempt, a fault goes to handleFault, and running out of passes throws
 * VCConnectionFailedException 1001. The shared service and serviceContent fields are null until
 * connect succeeds and again after disconnect, so connect must come first.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.exceptions.VCConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vim25.AlarmInfo;
import com.vmware.vim25.ConcurrentAccess;
import com.vmware.vim25.CustomizationFault;
import com.vmware.vim25.CustomizationSpecItem;
import com.vmware.vim25.DuplicateName;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.FileFault;
import com.vmware.vim25.InsufficientResourcesFault;
import com.vmware.vim25.InternalVimPortType;
import com.vmware.vim25.InternalVimServiceLocator;
import com.vmware.vim25.InvalidCollectorVersion;
import com.vmware.vim25.InvalidDatastore;
import com.vmware.vim25.InvalidLocale;
import com.vmware.vim25.InvalidLogin;
import com.vmware.vim25.InvalidName;
import com.vmware.vim25.InvalidProperty;
import com.vmware.vim25.InvalidState;
import com.vmware.vim25.KeyAnyValue;
import com.vmware.vim25.LicenseAssignmentManagerLicenseAssignment;
import com.vmware.vim25.ManagedObjectNotFound;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.MethodFault;
import com.vmware.vim25.NoPermission;
import com.vmware.vim25.NotFound;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.TaskInProgress;
import com.vmware.vim25.UpdateSet;
import com.vmware.vim25.VimFault;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VmConfigFault;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Holds one server endpoint and at most one live port at a time; reconnect replaces the port and
 * service content in place.
 */
public class Connection4 {

   private static Logger logger = Logger.getLogger(Connection4.class);

   private String          serverName        = null;
   private int             port              = 0;
   private boolean         useSSL            = false;
   private String          url               = null;
   private String          username          = null;
   private String          password          = null;
   /**
    * Recreated on each connect, so a reconnect never reuses the previous locator or its session.
    */
   private InternalVimServiceLocator       binding           = null;
   /**
    * Every wrapper method dereferences this port directly, so calling one before connect, or after
    * disconnect set it to null, fails with a NullPointerException.
    */
   private InternalVimPortType                    service           = null;

   /**
    * Tracks only what this object last did; it is not refreshed from the server, so a session that
    * expired remotely still reads Connected.
    */
   private ConnectionState connectionState   = null;
   /**
    * Source of the collector, root folder, session manager, search index and other manager
    * references; it is null whenever service is null.
    */
   private ServiceContent  serviceContent    = null;

   private ManagedObjectReference serviceInstanceRef        = null;
   
   // The time the VC connection was last used.
   private Date lastUsedTime = new Date();



   /**
    * Normalizes the host once and derives the URL from it, so port and SSL choice are fixed for
    * the object's lifetime and every reconnect targets the same URL.
    */
   public Connection4(String vcserver, int port, boolean useSSL) {

      serverName = NetworkAddressUtil.normalizeHostString(vcserver);
      this.port = port;
      this.useSSL = useSSL;

      this.url = VC.getURLFromComponents(serverName, this.port, this.useSSL);

      this.connectionState = ConnectionState.Disconnected;

      // This is a constant value in the VIM API.
      serviceInstanceRef = new ManagedObjectReference();
      serviceInstanceRef.setType("ServiceInstance");
      serviceInstanceRef.set_value("ServiceInstance");
   }



   /**
    * Stores the credentials before trying, so reconnect can reuse them even if this attempt fails.
    */
   public void connect(String user, String password) {

      this.username = user;
      this.password = password;

      try {
         binding = new InternalVimServiceLocator();
         // Keeps the HTTP session between calls; without it the login below would not carry over
         // to later calls on the port.
         binding.setMaintainSession(true);

         service = binding.getInternalVimPort(new URL(this.url));
         // Fetching the service content needs no login and gives the session manager used for
         // login and logout.
         this.serviceContent = service.retrieveServiceContent(serviceInstanceRef);

         // A nonzero compare result means the endpoint reports a different API type, which is
         // rejected with code 1003 before any login is tried.
         if(Utility.compare("VirtualCenter", this.serviceContent.getAbout().getApiType(), true) != 0) {
            throw new VCServerException(1003, "Product Type: " + this.serviceContent.getAbout().getApiType());
         }

         ManagedObjectReference sessionManager = this.serviceContent.getSessionManager();
         // With no session manager there is nothing to log in to, so the attempt ends here with a
         // localized error.
         if(sessionManager == null) {

            String errorMsg = Util.getString("ErrorConnectingToVirtualCenter", this.url );
            logger.error(Util.getNonLocalizedString("ErrorConnectingToVirtualCenter" , this.url ));
            throw new VCConnectionFailedException(errorMsg);
         }

         // The null last argument leaves the locale to the server.
         service.login( sessionManager, this.username, this.password, null);

         // Set only after login succeeds; on any failure the state keeps its previous value.
         this.connectionState = ConnectionState.Connected;
      } catch(InvalidLogin e) {
         Util.reportException(logger, e, Util.getNonLocalizedString("ErrorBadVCUserOrPassword"));
         throw new VCConnectionFailedException(1000, e);

      } catch(InvalidLocale e) {
         Util.reportException(logger, e, Util.getNonLocalizedString("ErrorConnectingToVirtualCenter", this.url));
         throw new VCConnectionFailedException(1002, e);
      } catch(RuntimeFault e) {
         Util.reportException(logger, e, Util.getNonLocalizedString("ErrorConnectingToVirtualCenter", this.url));
         throw new VCConnectionFailedException(1002, e);
      } catch(RemoteException e) {
         Util.reportException(logger, e, Util.getNonLocalizedString("ErrorConnectingToVirtualCenter", this.url));
         throw new VCConnectionFailedException(1001, e);
      } catch(MalformedURLException e) {
         Util.reportException(logger, e, Util.getNonLocalizedString("ErrorConnectingToVirtualCenter", this.url));
         throw new VCConnectionFailedException(1002, e);
      } catch(ServiceException e) {
         Util.reportException(logger, e, Util.getNonLocalizedString("ErrorConnectingToVirtualCenter", this.url));
         throw new VCConnectionFailedException(1002, e);
      }
   }



   /**
    * Same setup as the credentialed connect but without login, yet it still marks the state
    * Connected; it does not set username or password.
    */
   public void connect() {


      try {
         binding = new InternalVimServiceLocator();
         binding.setMaintainSession(true);

         service = binding.getInternalVimPort(new URL(this.url));
         this.serviceContent = service.retrieveServiceContent(serviceInstanceRef);

         if(Utility.compare("VirtualCenter", serviceContent.getAbout().getApiType(), true) != 0) {
            logger.debug("Entering the critical if loop ");
            throw new VCServerException(1003, "Product Type: " + this.serviceContent.getAbout().getApiType());
         }

         this.connectionState = ConnectionState.Connected;
      } catch(RuntimeFault e) {
         Util.reportException(logger, e, Util.getNonLocalizedString("ErrorConnectingToVirtualCenter", this.url));
         throw new VCConnectionFailedException(1002, e);
      } catch(RemoteException e) {
         Util.reportException(logger, e, Util.getNonLocalizedString("ErrorConnectingToVirtualCenter", this.url));
         throw new VCConnectionFailedException(1001, e);
      } catch(MalformedURLException e) {
         Util.reportException(logger, e, Util.getNonLocalizedString("ErrorConnectingToVirtualCenter", this.url));
         throw new VCConnectionFailedException(1002, e);
      } catch(ServiceException e) {
         Util.reportException(logger, e, Util.getNonLocalizedString("ErrorConnectingToVirtualCenter", this.url));
         throw new VCConnectionFailedException(1002, e);
      }
   }


   /**
    * Needs a prior successful connect, since serviceContent is null before that and after
    * disconnect.
    */
   public String getVersion() { return this.serviceContent.getAbout().getVersion(); }


   /**
    * Drops the current port, then logs in again with the credentials stored by the last
    * connect(String, String).
    */
   private void reconnect() {

      try {
         // A failed logout is only logged at debug level so the fresh connect still runs; a
         // failure inside connect, however, propagates to the wrapper method that called
         // reconnect.
         disconnect();
      } catch(VCConnectionFailedException e) {

         // Ignore VC Disconnect error
         logger.debug("Failed to disconnect from vc: " + getURL());
      }

      connect(username, password);
   }



   /**
    * Reports only the local state field, with no round trip to the server.
    */
   public boolean isConnected() {

      if(this.connectionState == ConnectionState.Connected) {
         return true;
      }

      return false;
   }



   public String getURL() { return this.url; }

   public String getServerName() { return this.serverName; }

   public boolean getUseSSL() { return this.useSSL; }

   public int getPort() { return this.port; }

   public String getUsername() { return this.username; }

   public String getPassword() { return this.password; }

   public ServiceContent getServiceContent() { return this.serviceContent; }



   /**
    * Both this and getRootFolder read from serviceContent and so need a connected instance.
    */
   public ManagedObjectReference getPropertyCollector() {

      return this.serviceContent.getPropertyCollector();
   }



   public ManagedObjectReference getRootFolder() {

      return this.serviceContent.getRootFolder();
   }



   /**
    * Logs out through the session manager and clears the port and content so isConnected turns
    * false.
    */
   public void disconnect() {

      try {
         if( service != null) {
            service.logout(this.serviceContent.getSessionManager());

            service = null;
            this.serviceContent = null;

            this.connectionState = ConnectionState.Disconnected;
         } else {
            logger.debug("VC is already disconnected");
         }
      } catch(RuntimeFault e) {
         // A server fault leaves service, serviceContent and state unchanged and surfaces as code
         // 1002; reconnect catches this and carries on.
         Util.ignoreExeption(logger, e, "[VC] Failed to disconnect VC");
         throw new VCConnectionFailedException(1002, e);
      } catch(RemoteException e) {

         // A transport failure during logout is treated as already disconnected: the fields are
         // cleared and nothing is thrown.
         service = null;
         this.serviceContent = null;

         this.connectionState = ConnectionState.Disconnected;
      }
   }

   public Date getLastUsedTime() {
      return this.lastUsedTime;
   }

   /**
    * Nothing in this class updates the time on its own; it starts at construction time and changes
    * only through this setter.
    */
   public void setLastUsedTime(Date newDate) {
      this.lastUsedTime = newDate;
   }



   /**
    * Returns the task reference for the destroy. Trace: pass one throws RemoteException, reconnect
    * runs, pass two is tried; if it also throws RemoteException the loop ends and 1001 is thrown.
    * Any fault instead goes to handleFault, which always throws, so it ends the call on the first
    * pass.
    */
   public ManagedObjectReference destroyVm(ManagedObjectReference vm) {

      for(int i=0; i<2; i++) {
         try {
            return service.destroy_Task(vm);
         } catch(VimFault e) {
            handleFault(e);
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            // After the reconnect the loop goes on to the next pass with the new port.
            reconnect();
         }
      }

      // Reached only when both passes ended in RemoteException with successful reconnects.
      logger.error(Util.getNonLocalizedString("ErrorDestroyingVM", 1));
      throw new VCConnectionFailedException(1001, null);
   }



   public ManagedObjectReference powerOffVm(ManagedObjectReference vm) {

      for(int i=0; i<2; i++) {
         try {
            return service.powerOffVM_Task(vm);
         } catch(TaskInProgress e) {
            handleFault(e);
         } catch(InvalidState e) {
            handleFault(e);
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }

      logger.error(Util.getNonLocalizedString("ErrorPoweringOffVM", 1));
      throw new VCConnectionFailedException(1001, null);
   }



   public ManagedObjectReference resetVm(ManagedObjectReference vm) {

      for(int i=0; i<2; i++) {
         try {
            return service.resetVM_Task(vm);
         } catch(TaskInProgress e) {
            handleFault(e);
         } catch(InvalidState e) {
            handleFault(e);
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }

      logger.error(Util.getNonLocalizedString("ErrorResettingVM", 1));
      throw new VCConnectionFailedException(1001, null);
   }



   /**
    * Reads one named property of one object through the property collector and returns its value,
    * unwrapped from an array holder if needed, or null when nothing came back.
    */
   public Object getProperty(ManagedObjectReference mobr, String prop) {

      Object result = null;

      PropertySpec[] propspecs = new PropertySpec[1];
      PropertySpec pspec = new PropertySpec();;
      // Only the path listed below is requested, not every property of the type.
      pspec.setAll(Boolean.FALSE);
      String[] pstr = new String[1];
      pstr[0] = prop;
      pspec.setPathSet(pstr);
      pspec.setType(mobr.getType());
      propspecs[0] = pspec;

      ObjectSpec[] oss = new ObjectSpec[1];
      ObjectSpec os = new ObjectSpec();
      os.setObj(mobr);
      // Skip false makes the collector report the object itself rather than only objects reached
      // through it.
      os.setSkip(Boolean.FALSE);
      oss[0] = os;

      PropertyFilterSpec[] properyFilterSpecs = new PropertyFilterSpec[1];
      PropertyFilterSpec pfs = new PropertyFilterSpec();;
      pfs.setObjectSet(oss);
      pfs.setPropSet(propspecs);
      properyFilterSpecs[0] = pfs;

      // Failures are not caught here; retrieveProperties retries once on RemoteException and
      // throws if it cannot get a result.
      ObjectContent[] objcontent = retrieveProperties(this.getPropertyCollector(), properyFilterSpecs);
      if(objcontent != null) {
         for(int j = 0; j < objcontent.length; j++) {
            ObjectContent oc = objcontent[j];

            DynamicProperty[] dynprops = oc.getPropSet();
            if(dynprops != null) {
               // Only the first property of each returned object is read, which matches the single
               // requested path; if several objects come back, the last non-null value wins.
               for(int i = 0; i < 1; i++) {
                  DynamicProperty dp = dynprops[i];
                  if(dp != null) {
                     result = getPropertyValue(dp);
                  }
               }
            }
         }
      }
      return result;
   }



   /**
    * A missing spec returns null rather than throwing, so callers can test for existence with this
    * method.
    */
   public CustomizationSpecItem getCustomizationSpec(ManagedObjectReference serviceRef, String specName) {

      for(int i=0; i<2; i++) {
         try {
            return service.getCustomizationSpec(serviceRef, specName);
         } catch(NotFound e) {
            // This is fine, spec does not exist.
            return null;
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }

      logger.error(Util.getNonLocalizedString("ErrorGettingCustomizationSpec", specName, 1));
      throw new VCConnectionFailedException(1001, null);
   }



   /**
    * Returns the collector's raw result, which callers such as getProperty and test treat as
    * possibly null.
    */
   public ObjectContent[] retrieveProperties(ManagedObjectReference propColl, PropertyFilterSpec[] propSpecs) {

      for(int i=0; i<2; i++) {
         try {
            return service.retrieveProperties(propColl, propSpecs);
         } catch(InvalidProperty e) {
            handleFault(e);
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }

      logger.error(Util.getNonLocalizedString("ErrorGettingPropertiesFromVC", 1));
      throw new VCConnectionFailedException(1001, null);
   }



   // Unwraps "ArrayOf..." holder values into the contained array via their getter.
   private Object getPropertyValue(DynamicProperty dynamicProperty) {

      Object result = null;

      try {
         if(dynamicProperty == null) {
            return result;
         }
         // A null value yields null without reflection.
         result = dynamicProperty.getVal();
         if(result == null) {
            logger.debug("property value == null");
            result = null;
            return result;
         }
         String className = result.getClass().getName();
         // Values whose runtime class name holds no array-holder marker are returned unchanged.
         int iSepPos = className.indexOf("ArrayOf");
         if(iSepPos == -1) {
            return result;
         }
         // Skips the seven-character marker; for a class named ...ArrayOfManagedObjectReference
         // this leaves ManagedObjectReference, so getManagedObjectReference is tried first and
         // get_managedobjectreference second.
         className = className.substring(iSepPos + 7);

         String methodName;
         Class[] paramsTypes = null;
         // Null parameter types here mean a lookup for a method with no parameters.
         if(hasMethod(result, "get" + className, paramsTypes)) {
            methodName = "get" + className;
         } else {
            methodName = "get_" + className.toLowerCase();
         }

         Method met = result.getClass().getDeclaredMethod(methodName, paramsTypes);
         // Calls the chosen getter with no arguments and returns the contained array.
         result = met.invoke(result, (Object[]) null);
      } catch(Exception e) {

         // Any reflection failure is logged and turned into a null result instead of being thrown.
         Util.reportException(logger, e, "Failed to decouple property");
         logger.debug("Failed to decouple property");
         result = null;
      }
      return result;
   }



   /**
    * Looks up a public method, including inherited ones, on the object's runtime class; any lookup
    * exception counts as not found.
    */
   private static boolean hasMethod(Object cls, String methodName, Class[] paramsTypes) {

      boolean result = false;
      try {
         Method met = cls.getClass().getMethod(methodName, paramsTypes);
         if(met != null) {
            result = true;
         }
      } catch(Exception e) {
         result = false;
      }
      return result;
   }



   /**
    * Returns the new filter's reference; partialUpdates is passed through unchanged to the
    * collector.
    */
   public ManagedObjectReference createFilter(ManagedObjectReference propCollectorRef, PropertyFilterSpec spec, boolean partialUpdates) {

      for(int i=0; i<2; i++) {
         try {
            return service.createFilter(propCollectorRef, spec, partialUpdates);
         } catch(InvalidProperty e) {
            handleFault(e);
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }

      logger.error(Util.getNonLocalizedString("ErrorCreatingVCFilter", 1));
      throw new VCConnectionFailedException(1001, null);
   }



   /**
    * Runs a single pass, so a RemoteException reconnects and then falls through to the 1001 error
    * without a second attempt.
    */
   public void destroyFilter(ManagedObjectReference filter) {

      for(int i=0; i<1; i++) {
         try {
            service.destroyPropertyFilter(filter);
            return;
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }

      logger.error(Util.getNonLocalizedString("ErrorDestroyingVCFilter", 1));
      throw new VCConnectionFailedException(1001, null);
   }



   /**
    * Passes the caller's version string unchanged and returns the server's update set; an
    * InvalidCollectorVersion maps to error 1108 through handleFault.
    */
   public UpdateSet waitForUpdates(ManagedObjectReference propCollectorRef, String version) {

      for(int i=0; i<2; i++) {
         try {
            return service.waitForUpdates(propCollectorRef, version);
         } catch(InvalidCollectorVersion e) {
            handleFault(e);
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }

      logger.error(Util.getNonLocalizedString("ErrorWaitingForVCUpdates", 1));
      throw new VCConnectionFailedException(1001, null);
   }



   /**
    * A null or empty path returns null without a server call.
    */
   public ManagedObjectReference getByPath(String path) {
      if(path == null || path.length() == 0) {
         logger.debug("Unable to retrieve object with empty path: " + path);
         return null;
      }

      for(int i=0; i<2; i++) {
         try {
            // Looks the path up through the search index; a null result means no match and is
            // returned as null, not treated as an error.
            ManagedObjectReference retval = service.findByInventoryPath(this.serviceContent.getSearchIndex(), path);
            if(retval == null) {
               logger.debug("Unable to locate object with path: " + path);
            }

            return retval;
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }

      logger.error(Util.getNonLocalizedString("ErrorGettingVCPath", path, 1));
      throw new VCConnectionFailedException(1001, null);
   }



   /**
    * Returns false when the server reports a CustomizationFault for the guest OS family and true
    * when the check passes.
    */
   public boolean checkCustomizationResources(String guestOSFamily) {

      for(int i=0; i<2; i++) {
         try {
            service.checkCustomizationResources(serviceContent.getCustomizationSpecManager(), guestOSFamily);
            return true;
         } catch(CustomizationFault e) {
            return false;
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }

      logger.error(Util.getNonLocalizedString("ErrorGettingCustomizationResources", 1));
      throw new VCConnectionFailedException(1001, null);
   }



   /**
    * Returns true on creation and also when a folder of that name already exists; false only when
    * the server returns a null reference.
    */
   public boolean createVmFolder(ManagedObjectReference parent, String name) {

      for(int i=0; i<2; i++) {
         try {
            ManagedObjectReference mor = service.createFolder(parent, name);
            if(mor != null) {
               return true;
            } else {
               return false;
            }
         } catch(DuplicateName e) {
            // This is fine, folder already exists.
            logger.debug("VM Folder already exists: " + name);
            return true;
         } catch(InvalidName e) {
            handleFault(e);
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }

      logger.error(Util.getNonLocalizedString("ErrorCreatingVMFolder", name, 1));
      throw new VCConnectionFailedException(1001, null);
   }



   /**
    * Returns the destroy task reference, or null when the object no longer exists, so callers must
    * accept null as success.
    */
   public ManagedObjectReference destroy(ManagedObjectReference mor) {

      for(int i=0; i<2; i++) {
         try {
            ManagedObjectReference retval = service.destroy_Task(mor);
            return retval;
         } catch(ManagedObjectNotFound e) {
            // This is fine, it's already gone. Consider it a success.
            return null;
         } catch(VimFault e) {
            handleFault(e);
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }

      logger.error(Util.getNonLocalizedString("ErrorDestroyingVCObject", 1));
      throw new VCConnectionFailedException(1001, null);
   }



   /**
    * Returns the reconfigure task reference, or null when the VM no longer exists; each listed
    * fault type maps to its own error id in handleFault.
    */
   public ManagedObjectReference reconfigureVm(ManagedObjectReference mor, VirtualMachineConfigSpec spec) {

      for(int i=0; i<2; i++) {
         try {
            return service.reconfigVM_Task(mor, spec);
         } catch(ManagedObjectNotFound e) {
            // This is fine, it's already gone. Consider it a success.
            return null;
         } catch(InvalidName e) {
            handleFault(e);
         } catch(VmConfigFault e) {
            handleFault(e);
         } catch(DuplicateName e) {
            handleFault(e);
         } catch(TaskInProgress e) {
            handleFault(e);
         } catch(FileFault e) {
            handleFault(e);
         } catch(InvalidState e) {
            handleFault(e);
         } catch(ConcurrentAccess e) {
            handleFault(e);
         } catch(InvalidDatastore e) {
            handleFault(e);
         } catch(InsufficientResourcesFault e) {
            handleFault(e);
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }

      logger.error(Util.getNonLocalizedString("ErrorReconfigure" + "VM", 1));
      throw new VCConnectionFailedException(1001, null);
   }

   /**
    * Builds a map from each option key to its value; a null option array gives an empty map. Keys
    * and values are raw objects.
    */
   public Map getSettings() {

      for(int i=0; i<2; i++) {
         try {
            OptionValue[] options = this.service.queryOptions(this.serviceContent.getSetting(), null);
            Map map = new HashMap();
            if(options != null) {
               for(OptionValue opt : options) {
                  map.put(opt.getKey(), opt.getValue());
               }
            }

            return map;

         } catch(InvalidName e) {
            handleFault(e);
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }

      logger.error(Util.getNonLocalizedString("ErrorReconfigure" + "VM", 1));
      throw new VCConnectionFailedException(1001, null);
   }


   /**
    * Maps a fault to an error id by the first matching type in the chain, defaulting to 1101; for
    * example an InvalidName fault gives 1102. It always throws VCServerException carrying the
    * fault's message and cause.
    */
   private static void handleFault(MethodFault e) {

      int errorId = 1101;

      // Order matters where one type could match more than one test: the earlier branch decides
      // the id.
      if(e instanceof NoPermission) {
         errorId = 1103;
      } else if(e instanceof InvalidName) {
         errorId = 1102;
      } else if(e instanceof TaskInProgress) {
         errorId = 1105;
      } else if(e instanceof InvalidState) {
         errorId = 1106;
      } else if(e instanceof InvalidProperty) {
         errorId = 1107;
      } else if(e instanceof InvalidCollectorVersion) {
         errorId = 1108;
      } else if(e instanceof FileFault) {
         errorId = 1109;
      } else if(e instanceof ConcurrentAccess) {
         errorId = 1110;
      } else if(e instanceof InvalidDatastore) {
         errorId = 1111;
      } else if(e instanceof InsufficientResourcesFault) {
         errorId = 1112;
      }
      logger.debug("VC error: " + e.getMessage(), e);
      throw new VCServerException(errorId, e.getMessage(), e);
   }

   /**
    * Checks the connection by reading the root folder's name; true only if some returned object
    * has a non-null first property value.
    */
   public boolean test() {
      ManagedObjectReference mor = this.getRootFolder();
      PropertySpec[] propSpecs = new PropertySpec[1];
      PropertySpec specs = new PropertySpec();;
      specs.setAll(Boolean.FALSE);
      String[] properties = new String[1];
      properties[0] = "name";
      specs.setPathSet(properties);
      specs.setType(mor.getType());
      propSpecs[0] = specs;

      ObjectSpec[] oSpec = new ObjectSpec[1];
      ObjectSpec os = new ObjectSpec();
      os.setObj(mor);
      os.setSkip(Boolean.FALSE);
      oSpec[0] = os;

      PropertyFilterSpec[] spec = new PropertyFilterSpec[1];
      PropertyFilterSpec pfs = new PropertyFilterSpec();;
      pfs.setObjectSet(oSpec);
      pfs.setPropSet(propSpecs);
      spec[0] = pfs;

      // Communication failures are not turned into false here: retrieveProperties throws after its
      // retries.
      ObjectContent[] ocs = this.retrieveProperties(this.getPropertyCollector(), spec);
      if(ocs == null) {
         logger.debug("Failed to retrieve the name of the root folder");
         return false;
      }

      Object val = null;
      for(int i = 0; i < ocs.length; i++) {
         ObjectContent oc = ocs[i];DynamicProperty[] dps = oc.getPropSet();
         if(dps != null) {
            DynamicProperty dp = null;for(int j = 0; j < 1; j++) {
               dp = dps[j];
               if(dp != null) {
                  val = dp.getVal();
               }
            }
         }
      }

      if(val == null) {
         logger.debug("The name of the root folder can't be found");
         return false;
      }

      return true;
   }

   public InternalVimPortType getVimService() { return this.service; }

   /**
    * Reads the license assignment manager from the license manager, queries the assigned licenses,
    * then applies the array overload below.
    */
   public boolean areAllESXWithVDILicenses() {
      ManagedObjectReference licenseManagerRef = (ManagedObjectReference) this.getProperty(this.serviceContent.getLicenseManager(), "licenseAssignmentManager");
      LicenseAssignmentManagerLicenseAssignment[] assignedLics = null;
      for(int i=0; i<2; i++) {
         try {
            // break leaves the loop on success; if both passes ended in RemoteException,
            // assignedLics is still null.
            assignedLics = this.service.queryAssignedLicenses(licenseManagerRef, null);
            break;
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }
      // A null list, whether from failed passes or from the server, is reported as error 1001.
      if(assignedLics == null) {
         throw new VCServerException(1001, "Failed to get licenses");
      }
      return areAllESXWithVDILicenses(assignedLics);
   }

   /**
    * A null array gives false, an empty array gives true, and otherwise false is returned as soon
    * as one matching assignment has the wrong edition.
    */
   public boolean areAllESXWithVDILicenses(
         LicenseAssignmentManagerLicenseAssignment[] assignedLics) {
      // return false if no assigned licenses are given
      if(assignedLics == null) {
         return false;
      }
      KeyAnyValue prodNameKeyAnyValue;
      for(int i = 0; i < assignedLics.length; i++) {
         // Searches the assignment's properties for the first entry keyed by the product-name key;
         // null entries are skipped.
         KeyAnyValue[] properties = assignedLics[i].getAssignedLicense().getProperties();
         prodNameKeyAnyValue = null;
         String prodNameKey = "ProductName";
         for(KeyAnyValue property : properties) {
            if(property != null && property.getKey().equals(prodNameKey)) {
               prodNameKeyAnyValue = property;
               break;
            }
         }
         // Assignments without a product-name entry are not judged at all.
         if(prodNameKeyAnyValue == null) {
            continue;
         }
         String prodNameValue = (String) prodNameKeyAnyValue.getValue();
         // Only product names containing the checked substring are tested; for them the edition
         // key must equal the literal edition, ignoring case, or the whole check fails.
         if((prodNameValue != null)
               && (prodNameValue.indexOf("ESX") != -1)) {
            String licenseEdition = "esxVdi";
            if(!assignedLics[i].getAssignedLicense().getEditionKey().equalsIgnoreCase(licenseEdition)) {
               logger.debug("areAllESXWithVDILicenses: ESX Host "
                     + assignedLics[i].getEntityDisplayName()
                     + " does not have VDI License edition, "
                     + assignedLics[i].getAssignedLicense().getEditionKey());
               return false;
            }
         }
      }
      return true;
   }


   /**
    * Fetches the alarm references from the alarm manager with the same two-pass retry, then
    * applies the array overload below.
    */
   public boolean disableVCAlarmLicenseInv() {
      ManagedObjectReference alarmManagerRef = this.serviceContent.getAlarmManager();
      ManagedObjectReference[] alarmArr = null;
      for(int i=0; i<2; i++) {
         try {
            // break ends the loop on success; alarmArr stays null only if both passes failed over
            // the transport.
            alarmArr = this.service.getAlarm(alarmManagerRef, null);
            break;
         } catch(RuntimeFault e) {
            handleFault(e);
         } catch(RemoteException e) {
            reconnect();
         }
      }
      if(alarmArr == null) {
         throw new VCServerException(1001, "Failed to get VC alarms");
      }
      return disableVCAlarmLicenseInv(alarmArr);
   }

   /**
    * Disables the first alarm whose name matches the literal, ignoring case. It returns true if
    * such an alarm is found, whether it was enabled or already off, and false if none matches.
    */
   public boolean disableVCAlarmLicenseInv(ManagedObjectReference[] alarms) {
      if(alarms == null) {
         throw new NullPointerException("alarms parameter is null");
      }
      for(int i = 0; i < alarms.length; i++) {
         AlarmInfo alarmInfo = (AlarmInfo) this.getProperty(alarms[i], "info");
         // Each alarm's info is fetched through getProperty, so every alarm costs one collector
         // round trip until a match is found.
         if(alarmInfo.getName().equalsIgnoreCase("License inventory monitoring")) {
            logger.debug("Found VC Lic Alarm: : " + alarms[i].get_value()
                  + " Alarm Name: " + alarmInfo.getName() + " Enabled: "
                  + Boolean.toString(alarmInfo.isEnabled()));
            // The change is made on the local copy of the info and then sent back whole with
            // reconfigureAlarm.
            if(alarmInfo.isEnabled()) {
               alarmInfo.setEnabled(false);
               int j;
               // Two passes: j stops at 0 or 1 on success via break and reaches 2 only if both
               // passes ended in RemoteException.
               for(j = 0; j <= 1; j++) {
                  try {
                     this.service.reconfigureAlarm(alarms[i], alarmInfo);
                     break;
                  } catch(RuntimeFault e) {
                     handleFault(e);
                  } catch(RemoteException e) {
                     reconnect();
                  }
               }
               // j greater than 1 means no pass succeeded, which is reported as error 1001.
               if(!(j <= 1)) {
                  throw new VCServerException(1001,
                        "Failed to reconfigure VC alarm");
               }
               // Returning here means only the first matching alarm is ever changed.
               return true;
            } else {
               return true;
            }
         }
      } // alarms loop
      // No alarm carried the matching name.
      return false;
   }
}
