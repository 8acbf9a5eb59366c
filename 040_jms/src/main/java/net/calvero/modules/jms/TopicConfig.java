/*
 * Holds one topic's JMS connection and topic handle, plus the router, port and socket factory that
 * JMSRouter recorded when connecting. close() releases the connection and clears both connection
 * and topic, after which JMSCluster treats the config as stale.
 */
package net.calvero.modules.jms;

import javax.jms.Topic;
import javax.jms.TopicConnection;

public class TopicConfig {
   public String routerId       = null;
   public String topicName      = null;
   public TopicConnection connection   = null;
   public Topic topic           = null;
   public String factory        = null;
   public String port           = null;
   private boolean usingSsl = false;
   
   public String getRouterId() { 
      return routerId; 
   }
   
   public TopicConnection getConnection() { 
      return connection; 
   }
   
   public String getTopicName() { 
      return topicName; 
   }
   
   public Topic getTopic() { 
      return topic; 
   }
   
   /**
    * Reports SSL only while a connection exists, so a closed config answers false.
    */
   public boolean usingSSL() {
      if(connection == null) {
         return false;
      }
      return usingSsl;
   }

   public void setUsingSSL(boolean usingSsl) {
      this.usingSsl = usingSsl;
   }

   public void close() {
      if(connection != null) {
         try {
            connection.close();
         } catch(Exception ignore) {
            // ignore
         }
      }
      
      connection = null;
      topic = null;
   }
}
