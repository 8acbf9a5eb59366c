package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;

import java.util.List;

/**
 * Connection server details.
 */
public class ConnectionServerDetail extends AdminSecuredServiceDetail
{
   /** Broker. */
   private ConnectionBroker broker;

   /** Component details. */
   private List componentDetails;

   /** Tunnel count. */
   private int tunnelCount = 0;

   /** Number of connections. */
   private int connectionCount = 0;

   /** Number of connections from PSG hosts. */
   private int connectionCountPSG = 0;

   /** Default certificate status. */
   private boolean defaultCert = false;
   
   /**
    * @return the broker
    */
   public ConnectionBroker getBroker()
   {
      return broker;
   }

   /**
    * @param broker
    *           the broker to set
    */
   public void setBroker(ConnectionBroker broker)
   {
      this.broker = broker;
   }

   /**
    * @return the componentDetails
    */
   public List getComponentDetails()
   {
      return componentDetails;
   }

   /**
    * @param componentDetails
    *           the componentDetails to set
    */
   public void setComponentDetails(List componentDetails)
   {
      this.componentDetails = componentDetails;
   }

   /**
    * @return the tunnelCount
    */
   public int getTunnelCount()
   {
      return tunnelCount;
   }

   /**
    * @param tunnelCount
    *           the tunnelCount to set
    */
   public void setTunnelCount(int tunnelCount)
   {
      this.tunnelCount = tunnelCount;
   }

   /**
    * @return the Connection Count
    */
   public int getConnectionCount()
   {
      return connectionCount;
   }

   /**
    * @param connectionCount
    *           the connectionCount to set
    */
   public void setConnectionCount(int connectionCount)
   {
      this.connectionCount = connectionCount;
   }

   public int getConnectionCountPSG()
   {
      return connectionCountPSG;
   }

   public void setConnectionCountPSG(int connectionCountPSG)
   {
      this.connectionCountPSG = connectionCountPSG;
   }

   public boolean isDefaultCert()
   {
      return defaultCert;
   }

   public void setDefaultCert(boolean defaultCert)
   {
      this.defaultCert = defaultCert;
   }

   /**
    * Broker component detail.
    */
   public static class BrokerComponentDetail
   {
      /** Component identifier. */
      private BrokerComponent component;

      /** Component status. */
      private AdminMonitorStatus status;

      /** Component message. */
      private String message;

      /**
       * @return the component
       */
      public BrokerComponent getComponent()
      {
         return component;
      }

      /**
       * @param component
       *           the component to set
       */
      public void setComponent(BrokerComponent component)
      {
         this.component = component;
      }

      /**
       * @return the status
       */
      public AdminMonitorStatus getStatus()
      {
         return status;
      }

      /**
       * @param status
       *           the status to set
       */
      public void setStatus(AdminMonitorStatus status)
      {
         this.status = status;
      }

      /**
       * @return the message
       */
      public String getMessage()
      {
         return message;
      }

      /**
       * @param message
       *           the message to set
       */
      public void setMessage(String message)
      {
         this.message = message;
      }
   }
   
   /**
    * Broker components.
    */
   public static enum BrokerComponent
   {
      JMS_MESSAGING,
      CONNECTION_BROKER,
      TOMCAT_SERVER
   }
}
