package com.vmware.vdi.vlsi.binding.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.version.version13;
import com.vmware.vdi.vlsi.binding.vdi.version.version7;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Provides some basic information about the View Client.
 */
@versionClass(version7.class)
@fullyQualifiedVmodlName("vdi.helpdesk.ViewClient")
@managed
@wsdlName("ViewClient")
public interface ViewClient extends ManagedObject {
   
   /** 
    * Returns the information about the client.
    * 
    * @since vdi.version.version7
    * @param id The session id.
    * @param result Returns the View client information.
    */
   @versionClass(version7.class)
   @wsdlName("ViewClient_Get")
   public abstract void get(
      @name("id") @versionClass(version7.class) SessionId id,
      Future<ViewClient.ViewClientInfo> result);
   
   /**
    * Provides client side information about View Client.
    */
   @versionClass(version7.class)
   @wsdlName("ViewClientInfo")
   @data
   @propertyOrder({"remoteIpAddress", "ipAddress", "loggedOnDomainName", 
       "loggedOnUserName", "macAddress", "domainName", "machineName", "type", 
       "brokerDnsName", "version"})
   public static class ViewClientInfo extends DynamicDataImpl {
      // Kept at 1 so serialized instances stay compatible; adding version kept the value, so older
      // streams simply leave it null.
      private static final long serialVersionUID = 1L;
      
      // Public fields in propertyOrder order; renaming one requires updating the annotation list
      // to match.
      public String remoteIpAddress;
      public String ipAddress;
      public String loggedOnDomainName;
      public String loggedOnUserName;
      public String macAddress;
      public String domainName;
      public String machineName;
      public String type;
      public String brokerDnsName;
      public String version;
      
      // No-arg constructor used by the binding layer; all ten fields start null, which every
      // @optional accessor allows.
      public ViewClientInfo() {
      }
      
      // Ten String arguments of the same type in propertyOrder order; the compiler cannot catch a
      // swapped pair, so keep callers aligned with this order.
      public ViewClientInfo(String remoteIpAddress, String ipAddress, 
          String loggedOnDomainName, String loggedOnUserName, 
          String macAddress, String domainName, String machineName, 
          String type, String brokerDnsName, String version) {
         // Each argument is stored as given, with no check for null or format.
         this.remoteIpAddress = remoteIpAddress;
         this.ipAddress = ipAddress;
         this.loggedOnDomainName = loggedOnDomainName;
         this.loggedOnUserName = loggedOnUserName;
         this.macAddress = macAddress;
         this.domainName = domainName;
         this.machineName = machineName;
         this.type = type;
         this.brokerDnsName = brokerDnsName;
         this.version = version;
      }
      
      /**
       * Gets the remote IP address of the client.
       * 
       * @return The remote IP address of the client.
       */
      @optional
      @versionClass(version7.class)
      public String getRemoteIpAddress() {
          return remoteIpAddress;
      }
      
      /**
       * Sets the remote IP address of the client.
       */
      @optional
      @versionClass(version7.class)
      public void setRemoteIpAddress(String remoteIpAddress) {
          this.remoteIpAddress = remoteIpAddress;
      }
      
      /**
       * Gets the IP address of the client.
       * 
       * @return The IP address of the client.
       */
      @optional
      @versionClass(version7.class)
      public String getIpAddress() {
          return ipAddress;
      }
      
      /**
       * Sets the IP address of the client.
       */
      @optional
      @versionClass(version7.class)
      public void setIpAddress(String ipAddress) {
          this.ipAddress = ipAddress;
      }
      
      /**
       * Gets the domain name the client is logged on to.
       * 
       * @return The logged on domain name.
       */
      @optional
      @versionClass(version7.class)
      public String getLoggedOnDomainName() {
          return loggedOnDomainName;
      }
      
      /**
       * Sets the domain name the client is logged on to.
       */
      @optional
      @versionClass(version7.class)
      public void setLoggedOnDomainName(String loggedOnDomainName) {
          this.loggedOnDomainName = loggedOnDomainName;
      }
      
      /**
       * Gets the user name the client is logged on to.
       * 
       * @return The logged on user name.
       */
      @optional
      @versionClass(version7.class)
      public String getLoggedOnUserName() {
          return loggedOnUserName;
      }
      
      /**
       * Sets the user name the client is logged on to.
       */
      @optional
      @versionClass(version7.class)
      public void setLoggedOnUserName(String loggedOnUserName) {
          this.loggedOnUserName = loggedOnUserName;
      }
      
      /**
       * Gets the MAC address of the client. 
       * 
       * @return The MAC address.
       */
      @optional
      @versionClass(version7.class)
      public String getMacAddress() {
          return macAddress;
      }
      
      /**
       * Sets the MAC address of the client.
       */
      @optional
      @versionClass(version7.class)
      public void setMacAddress(String macAddress) {
          this.macAddress = macAddress;
      }
      
      /**
       * Gets the domain name of the client.
       * 
       * @return The client domain name.
       */
      @optional
      @versionClass(version7.class)
      public String getDomainName() {
          return domainName;
      }
      
      /**
       * Sets the domain name of the client.
       */
      @optional
      @versionClass(version7.class)
      public void setDomainName(String domainName) {
          this.domainName = domainName;
      }
      
      /**
       * Gets the name of the client.
       * 
       * @return The client machine name.
       */
      @optional
      @versionClass(version7.class)
      public String getMachineName() {
          return machineName;
      }
      
      /**
       * Sets the name of the client.
       */
      @optional
      @versionClass(version7.class)
      public void setMachineName(String machineName) {
          this.machineName = machineName;
      }
      
      /**
       * Gets the type of the client.
       * 
       * @return The client type.
       */
      @optional
      @versionClass(version7.class)
      public String getType() {
          return type;
      }
      
      /**
       * Sets the type of the client.
       */
      @optional
      @versionClass(version7.class)
      public void setType(String type) {
          this.type = type;
      }
      
      /**
       * Gets the client broker DNS name.
       * 
       * @return The broker DNS name.
       */
      @optional
      @versionClass(version7.class)
      public String getBrokerDnsName() {
          return brokerDnsName;
      }
      
      /**
       * Sets the client broker DNS name.
       */
      @optional
      @versionClass(version7.class)
      public void setBrokerDnsName(String brokerDnsName) {
          this.brokerDnsName = brokerDnsName;
      }

      /**
       * Gets the client version id.
       * 
       * @return The client version id.
       */
      @optional
      @versionClass(version13.class)
      public String getVersion() {
          return version;
      }
      
      /**
       * Sets the client version id.
       */
      @optional
      @versionClass(version13.class)
      public void setVersion(String version) {
          this.version = version;
      }
      
      @Override
      public String toString() {
         // 480 is an initial capacity sized for ten fields; longer values only make the builder
         // grow.
         StringBuilder buffer = new StringBuilder(480);
         buffer.append("(vdi.helpdesk.ViewClientInfo) {");
         buffer.append("\n");
         buffer.append("   ");
         buffer.append("dynamicType = ");
         buffer.append(getDynamicType());
         buffer.append(",");
         buffer.append("\n");
         buffer.append("   ");
         buffer.append("dynamicProperty = ");
         // A null dynamic property array prints as "null", not as empty brackets.
         if (getDynamicProperty() == null) {
            buffer.append("null");
         } else {
            buffer.append("(vmodl.DynamicProperty) [");
            buffer.append("\n");
            // Commas separate entries, none after the last.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               buffer.append("      ");
               String propStr = StringUtil.indent(
                   String.valueOf(getDynamicProperty()[i]), true);
               buffer.append(propStr);
               if (i < getDynamicProperty().length - 1) {
                  buffer.append(",");
               }
               buffer.append("\n");
            }
            buffer.append("   ");
            buffer.append("]");
         }
         buffer.append(",");
         buffer.append("\n");
         buffer.append("   ");
         buffer.append("remoteIpAddress = ");
         // Fields print in propertyOrder order; unset ones appear as "null".
         buffer.append(getRemoteIpAddress());
         buffer.append(",");
         buffer.append("\n");
         buffer.append("   ");
         buffer.append("ipAddress = ");
         buffer.append(getIpAddress());
         buffer.append(",");
         buffer.append("\n");
         buffer.append("   ");
         buffer.append("loggedOnDomainName = ");
         buffer.append(getLoggedOnDomainName());
         buffer.append(",");
         buffer.append("\n");
         buffer.append("   ");
         buffer.append("loggedOnUserName = ");
         buffer.append(getLoggedOnUserName());
         buffer.append(",");
         buffer.append("\n");
         buffer.append("   ");
         buffer.append("macAddress = ");
         buffer.append(getMacAddress());
         buffer.append(",");
         buffer.append("\n");
         buffer.append("   ");
         buffer.append("domainName = ");
         buffer.append(getDomainName());
         buffer.append(",");
         buffer.append("\n");
         buffer.append("   ");
         buffer.append("machineName = ");
         buffer.append(getMachineName());
         buffer.append(",");
         buffer.append("\n");
         buffer.append("   ");
         buffer.append("type = ");
         buffer.append(getType());
         buffer.append(",");
         buffer.append("\n");
         buffer.append("   ");
         buffer.append("brokerDnsName = ");
         buffer.append(getBrokerDnsName());
         buffer.append(",");
         buffer.append("\n");
         buffer.append("   ");
         buffer.append("version = ");
         // Last field, so no trailing comma follows it, matching the other records' format.
         buffer.append(getVersion());
         buffer.append("\n");
         buffer.append("}");
         return buffer.toString();
      }
   }
}
