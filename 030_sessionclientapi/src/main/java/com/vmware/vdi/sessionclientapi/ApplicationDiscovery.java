package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.commonobjects.Icon;
import com.vmware.vdi.commonobjects.InstalledApplication;
import com.vmware.vdi.commonobjects.OtherFileType;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Queries servers for installed applications and icons. The farm variants that take a server set
 * pick one server for the whole request, except verification, which asks every server.
 */
public interface ApplicationDiscovery {

   /**
    * List applications on any server in the set.
    *
    * @param serverDns
    *           list of server {@code DN}s
    * @return the list of applications
    * @throws ApplicationDiscoveryException
    *            if there was an error with the message exchange with the
    *            server.
    * @throws NoServersAvailableException
    *            if the server set is empty or null
    */
   List<InstalledApplication> listApplicationsOnFarm(
           Set<String> serverDns, String serverPoolDn) throws ApplicationDiscoveryException,
                                                              NoServersAvailableException;

   /**
    * Verify applications on any server in the set.
    *
    * @param serverDns
    *           list of server {@code DN}s
    * @param paths
    *           list of executables to verify
    * @return data about which of the executables are installed, and details
    *         such as registered extensions
    * @throws ApplicationDiscoveryException
    *            if there was an error with the message exchange with any server
    *            in the set
    */
   Map<String, Map<String, VerificationResult>> verifyApplicationsOnFarm(
           Set<String> serverDns, String serverPoolDn, List<String> paths) throws ApplicationDiscoveryException;

   /**
    * List applications on the given server.
    *
    * @param serverDn
    *           server {@code DN}
    * @return the list of applications
    * @throws ApplicationDiscoveryException
    *            if there was an error with the message exchange with the
    *            server.
    */
   List<InstalledApplication> listApplicationsOnServer(
           String serverDn, String serverPoolDn) throws ApplicationDiscoveryException;

   /**
    * Verify applications on the given server.
    *
    * @param serverDn
    *           server {@code DN}
    * @param paths
    *           list of executables to verify
    * @return data about which of the executables are installed, and details
    *         such as registered extensions
    * @throws ApplicationDiscoveryException
    *            if there was an error with the message exchange with the server
    */
   Map<String, VerificationResult> verifyApplicationsOnServer(
           String serverDn, String serverPoolDn, List<String> paths) throws ApplicationDiscoveryException;

   /**
    * Get icons from any server in the set.
    *
    * @param serverDns
    *           list of server {@code DN}s
    * @param ids
    *           list of icons to get
    * @return the icons
    * @throws ApplicationDiscoveryException
    *            if there was an error with the message exchange with the
    *            server.
    * @throws NoServersAvailableException
    *            if the server set is empty or null
    */
   List<Icon> getIconsById(Set<String> serverDns,
           String serverPoolDn, List<String> ids) throws ApplicationDiscoveryException,
                                                         NoServersAvailableException;

   /**
    * Get icons from the given server.
    *
    * @param serverDn
    *           server {@code DN}
    * @param ids
    *           list of icons to get
    * @return the icons
    * @throws ApplicationDiscoveryException
    *            if there was an error with the message exchange with the
    *            server.
    */
   List<Icon> getIconsById(String serverDn, String serverPoolDn,
         List<String> ids) throws ApplicationDiscoveryException;

   /**
    * Get icons associated with an arbitrary file on any server in the set
    *
    * @param serverDns
    *           list of server {@code DN}s
    * @param path
    *           file path
    * @return the icons
    * @throws ApplicationDiscoveryException
    *            if there was an error with the message exchange with the
    *            server.
    * @throws NoServersAvailableException
    *            if the server set is empty or null
    */
   List<Icon> getIconsForFile(Set<String> serverDns, String serverPoolDn, String path) throws ApplicationDiscoveryException,
                                                                                              NoServersAvailableException;

   /**
    * Get icons associated with an arbitrary file on the given server.
    *
    * @param serverDn
    *           server {@code DN}
    * @param path
    *           file path
    * @return the icons
    * @throws ApplicationDiscoveryException
    *            if there was an error with the message exchange with the
    *            server.
    */
   List<Icon> getIconsForFile(String serverDn, String serverPoolDn, String path) throws ApplicationDiscoveryException;

   /**
    * Data class encapsulating the results of verifying an executable on a server.
    */
   class VerificationResult {

      /**
       * Stays null-valued apart from the path until a server reply fills it in; a server that did
       * not answer leaves installed, extensions and other file types all null.
       */
      private String applicationPath;
      private Boolean installed = null;
      // keys are extensions, values are friendly names
      private Map<String, String> registeredExtensions = null;
      private List<OtherFileType> otherFileTypes = null;

      public VerificationResult(String applicationPath) {
         this.applicationPath = applicationPath;
      }

      /**
       * Get the executable path this result is for.
       *
       * @return the executable path
       */
      public String getApplicationPath() {
         return applicationPath;
      }

      /**
       * True if the application is correctly installed.
       *
       * @return true if application is installed, false if not or null if not
       *         checked
       */
      public Boolean getInstalled() {
         return installed;
      }

      public void setInstalled(Boolean installed) {
         this.installed = installed;
      }

      /**
       * Return a map of extensions registered for this application where the
       * keys are extensions and the values are Friendly Names. see
       * getInstalled() if this is null
       *
       * @return a map of extentions registered for this application
       */
      public Map<String, String> getRegisteredExtentions() {
         return registeredExtensions;
      }

      public void setRegisteredExtentions(Map<String, String> registeredExtentions) {
         this.registeredExtensions = registeredExtentions;
      }

      /**
       * See getInstalled() if this is null
       *
       * @return a list with types that application is registered
       */
      public List<OtherFileType> getOtherFileTypes() {
         return otherFileTypes;
      }

      public void setOtherFileTypes(List<OtherFileType> otherFileTypes) {
         this.otherFileTypes = otherFileTypes;
      }

   }

}
