package com.vmware.vdi.svisupport;

import com.vmware.SviService.AboutInfo;
import com.vmware.SviService.SviService;
import com.vmware.SviService.SviServiceLocator;
import com.vmware.SviService.Admin.SviServiceAdmin;
import com.vmware.vdi.adamwrapper.objects.VC;

import java.net.MalformedURLException;
import java.net.URL;
import javax.xml.rpc.ServiceException;
import java.rmi.RemoteException;

/**
 * A connection to the image-composer service of a virtual-machine manager: its service and
 * administration ports, reached with the composer account.
 */
public class SVIConnection {

   /**
    * Path of the composer's SOAP service on its server.
    */
   public static final String SERVICE_PATH = "/SviService/v3_0";

   private final String url;
   private final String userName;
   private final String password;
   private final SviServiceLocator locator = new SviServiceLocator();
   private SviService service;
   private SviServiceAdmin serviceAdmin;

   /**
    * The service URL of a composer server, e.g. https://composer.example:18443/SviService/v3_0.
    */
   public static String getURL(String serverName, int port, boolean useSSL)
         throws MalformedURLException {
      // With port -1, URL uses the protocol's default port and leaves it out of the string.
      return new URL(useSSL ? "https" : "http", serverName, port, SERVICE_PATH).toString();
   }

   /**
    * The composer of a virtual-machine manager, with the composer account stored with it.
    */
   public SVIConnection(VC vc) throws MalformedURLException {
      // Throws MalformedURLException when the stored composer server name and port do not form a
      // URL.
      this(getURL(vc.getSviServerName(), vc.getSviPort(), vc.getUseSviSSL()),
            vc.getSviUsername(), vc.getSviPassword());
   }

   public SVIConnection(String url, String userName, String password) {
      this.url = url;
      this.userName = userName;
      this.password = password;
   }

   public String getURL() {
      return url;
   }

   /**
    * The port is made once and reused. Synchronized so two callers never make two ports. A failed
    * attempt stores nothing, so the next call tries again.
    */
   public synchronized SviService getSVIService() throws MalformedURLException, ServiceException {
      if (service == null) {
         service = locator.getSviServicePort(new URL(url), userName, password);
      }
      return service;
   }

   /**
    * Made once and reused, as with the service port.
    */
   public synchronized SviServiceAdmin getSviServiceAdmin() throws MalformedURLException, ServiceException {
      if (serviceAdmin == null) {
         serviceAdmin = locator.getSviServiceAdminPort(new URL(url), userName, password);
      }
      return serviceAdmin;
   }

   /**
    * The composer's product version, e.g. "3.0.0".
    */
   public String getSVIVersion() throws RemoteException, MalformedURLException, ServiceException {
      AboutInfo about = getSVIService().getAboutInfo();
      // Null when the composer sends no about information.
      return about == null ? null : about.getProductVersion();
   }

   /**
    * Logs in and asks the composer its version; a refused connection or account throws.
    */
   public void testConnection() throws RemoteException, MalformedURLException, ServiceException {
      // Only the call's success matters; the version it returns is dropped.
      getSVIService().getVersion();
   }
}
