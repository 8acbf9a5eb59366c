/*
 * Wraps one host as a tree node, reading its product version and build from the property map by
 * dotted property paths. It also carries three flags that start with fixed defaults and are only
 * changed through their setters.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vim25.ManagedObjectReference;

import java.util.Map;

import org.apache.axis.utils.StringUtils;

public class InventoryHostNode
      extends InventoryNode
{
   /**
    * Defaults to false and stays so until setHomogeneous40 is called.
    */
   private boolean homogeneous40 = false;

   /**
    * Defaults to true, unlike the other two flags, until something sets it otherwise.
    */
   private boolean sviVersionCompatible = true;

   private boolean allHostsAreDisconnected = false;

   protected InventoryHostNode(ManagedObjectReference mor, String name, Map properties)
   {
      super(mor, name, properties);
      Utility.validateArgument(MoConstants.isHostType(mor.getType()),
            "Unexpected host type: " + mor.getType());
   }

   public boolean isHomogeneous40()
   {
      return homogeneous40;
   }

   public void setHomogeneous40(boolean isHomogeneous)
   {
      this.homogeneous40 = isHomogeneous;
   }

   public boolean isSviVersionCompatible()
   {
      return sviVersionCompatible;
   }

   public void setSviVersionCompatible(boolean sviVersionCompatible)
   {
      this.sviVersionCompatible = sviVersionCompatible;
   }

   public boolean isAllHostsAreDisconnected()
   {
      return allHostsAreDisconnected;
   }

   public void setAllHostsAreDisconnected(boolean allHostsAreDisconnected)
   {
      this.allHostsAreDisconnected = allHostsAreDisconnected;
   }

   public String getHostVersion()
   {
      // Null when the "config.product.version" property was not fetched.
      return (String) getProperty("config.product.version");
   }

   /**
    * Parses the build string as a number, giving 0 when it is null, empty or not an integer, e.g.
    * "123" gives 123 and "abc" gives 0.
    */
   public int getBuildNumber()
   {
      String build = (String) getProperty("config.product.build");
      if (!StringUtils.isEmpty(build))
         try
         {
            return Integer.valueOf(build);
         }
         catch (NumberFormatException e)
         {
            return 0;
         }

      return 0;
   }
}
