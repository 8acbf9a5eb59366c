/*
 * Reads the COMMON and GATEWAY configuration records and copies a fixed set of their fields into
 * the result bag under request-side names. The constructor loads a message bundle whose
 * DefaultLogoffMessage supplies a forced logoff message when none is stored. putGlobalSettings is
 * final and also serves the update operation, which calls it after writing so that the reply shows
 * the stored values.
 */
package com.vmware.vdi.admin.be.service.operations.globalsetting;

import com.vmware.vdi.adamwrapper.adam.ADAMCommonConfigManager;
import com.vmware.vdi.adamwrapper.adam.ADAMGatewayConfigManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.adamwrapper.objects.GatewayConfiguration;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.service.AdminBackendServiceException;
import com.vmware.vdi.admin.be.service.AdminBackendServiceOperation;

import java.io.IOException;
import java.util.Properties;

import com.vmware.vdi.mfwj.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOpFactory;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOperation;

import org.apache.log4j.Logger;

/**
 * Get Global Settings.
 */
public class GetGlobalSetting extends AdminBackendServiceOperation implements AnnotatedServiceOpFactory
{
   private static Logger logger = Logger.getLogger(GetGlobalSetting.class);

   // Message bundle supplying default messages
   private Properties messages = null;

   public GetGlobalSetting()
   {
      messages = loadMessageBundle("com.vmware.vdi.admin.ui.messages.MessageBundle");
      loadMessageBundle("com.vmware.vdi.admin.be.messages.MessageBundle");
   }

   /**
    * Turns a dotted base name into a class-path file name; for example,
    * com.vmware.vdi.admin.ui.messages.MessageBundle becomes
    * com/vmware/vdi/admin/ui/messages/MessageBundle.properties.
    */
   private Properties loadMessageBundle(String baseName)
   {
      String path = baseName.replace(".", "/");
      return loadPropertiesFile(path + ".properties");
   }

   /**
    * Loads the file through the class loader of Util. On an IOException it logs a warning and
    * returns an empty Properties, so later lookups return null instead of failing the request.
    */
   private static Properties loadPropertiesFile(String fileName)
   {
      Properties properties;
      try
      {
         properties = Utility.loadProperties(Util.class.getClassLoader(), fileName);
      }
      catch (IOException e)
      {
         logger.warn("Could not load messages from file: " + fileName);
         properties = new Properties();
      }

      return properties;
   }

   protected final void putGlobalSettings(VDIContext c, PropertyBag resultBag)
   {
      CommonConfiguration commonConfig = null;
      GatewayConfiguration  gatewayConfig = null;
      try
      {
         // A failure reading either record stops the request before anything is added to the
         // result bag.
         commonConfig = ADAMCommonConfigManager.Factory.getInstance().getById(c,
               "COMMON");
         gatewayConfig = ADAMGatewayConfigManager.Factory.getInstance().getById(c,
               "GATEWAY");
      }
      catch (ADAMServerException e)
      {
         throw new AdminBackendServiceException("Error reading in global config: "
               + e.getMessage());
      }

      resultBag.add("SessionTimeout", commonConfig.getSessionTimeout());
      // True only when the stored protocol equals https exactly, case included; any other value,
      // including null, gives false.
      resultBag.addBool("UseSSLClient",
            "https".equals(gatewayConfig.getServerProtocol()));
      resultBag.addBool("ReauthenticateOnInterrupt",
            gatewayConfig.allowAutoReconnection());
      resultBag.add("MessageSecurityMode", commonConfig.getMsgSecMode());

      resultBag.addBool("DisplayPreLogin",
            commonConfig.isShowPreLoginMessage());
      resultBag.add("PreLoginMessage", commonConfig.getPreLoginMessage());
      resultBag.addBool("DisplayLogoffWarning",
            commonConfig.isShowForcedLogoffMessage());

      String forcedLogoffMessage = commonConfig.getForcedLogoffMessage();
      // The bundle default is used only when the stored message is null. An empty stored message
      // is returned as it is, and if the bundle failed to load the result is null.
      if (forcedLogoffMessage == null)
      {
         forcedLogoffMessage = this.messages.getProperty("DefaultLogoffMessage");
      }
      resultBag.addInt("ForcedLogoffAfter", commonConfig.getForcedLogoffTimeout());
      resultBag.add("ForcedLogoffMessage", forcedLogoffMessage);

      resultBag.addInt("WidgetPolling", commonConfig.getWidgetPolling());

      resultBag.add("MirageServerURL", commonConfig.getMirageServerURL());
   }

   @Override
   public AnnotatedServiceOperation createOperation()
   {
      return new GetGlobalSetting();
   }

   @Override
   public String getName()
   {
      return "GetGlobalSetting";
   }

   @Override
   public void doWork(VDIContext context, PropertyBag bag, PropertyBag resultBag)
   {
      putGlobalSettings(context, resultBag);
   }
}
