/*
 * Maps the single global gateway entry to and from directory attributes for AdamEntityManager.
 * Entries live under the global configuration base DN with object class pae-VDMProperties and are
 * named by the configuration's CN. The settings are written to and read from the multi-valued
 * pae-NameValuePair attribute as a list, which GatewayConfiguration then parses.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.GatewayConfiguration;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * Reads and writes the global gateway settings entry (CN=Gateway under the global
 * configuration); the settings are name/value pairs as on a connection server entry.
 */
public class ADAMGatewayConfigManager extends AdamEntityManager<GatewayConfiguration> {

   private static final String ATTR_GATEWAY = "pae-NameValuePair";

   /**
    * Holds the one instance, built when Factory is first loaded; the private constructor keeps it
    * the only one.
    */
   public static class Factory {
      private static final ADAMGatewayConfigManager instance = new ADAMGatewayConfigManager();

      public static ADAMGatewayConfigManager getInstance() {
         return instance;
      }
   }

   private ADAMGatewayConfigManager() {
   }

   @Override
   protected String getRootDir(VDIContext ctx) {
      return ctx.getGlobalConfigurationBaseDN();
   }

   @Override
   protected List<String> getObjectClass() {
      return Utility.makeStringList("pae-VDMProperties");
   }

   @Override
   protected String getEntityId(GatewayConfiguration entity) {
      return entity.getCN();
   }

   @Override
   protected Attributes serialize(GatewayConfiguration cfg) {
      // true makes attribute names case-insensitive.
      Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, ATTR_GATEWAY, cfg.getGatewaySettings());
      return attrs;
   }

   @Override
   protected GatewayConfiguration deserialize(Attributes attrs) throws ADAMServerException {
      return new GatewayConfiguration(getListAttr(attrs, ATTR_GATEWAY));
   }
}
