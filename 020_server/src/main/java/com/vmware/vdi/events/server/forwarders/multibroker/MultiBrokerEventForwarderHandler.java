/*
 * Sets up a locally run event-forwarding task whose two event receivers are tagged with this
 * server's connect host name. When the task framework supplies the task manager, the handler
 * stores it, reads pae-AgentConnectToFQHN from the server's own LDAP entry, and builds a standard
 * and a reliable receiver over the same forwarders. If that name cannot be read, an error is
 * logged and no receivers are built here.
 */
package com.vmware.vdi.events.server.forwarders.multibroker;

import com.vmware.vdi.common.taskframework.LocalTaskImpl;
import com.vmware.vdi.common.taskframework.TaskManager;
import com.vmware.vdi.events.server.AbstractEventForwarderHandler;
import com.vmware.vdi.events.server.EventForwarder;
import com.vmware.vdi.events.server.receiver.EventReceiver;
import com.vmware.vdi.ldapcontextpool.LdapContextManager;
import com.vmware.vdi.ldapcontextpool.Util;

import java.util.List;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.ldap.LdapContext;

import org.apache.log4j.Logger;

/**
 * Handler for MultiBroker Event Forwarders
 */
public class MultiBrokerEventForwarderHandler
      extends AbstractEventForwarderHandler implements LocalTaskImpl {
   protected static final Logger log 
         = Logger.getLogger(MultiBrokerEventForwarderHandler.class);
   
   public MultiBrokerEventForwarderHandler(List<EventForwarder> forwarders) {
      super(forwarders);
   }
   
   /**
    * Read this server's connect name from the server's 
    * LDAP object. 
    * @return
    *    The server's FQHN, or {@code null} if it could not be read.
    */
   private String markTaskComplete() {
      String connectName = null;
      LdapContext ctx = null;

      try {
         ctx = LdapContextManager.getInstance().getLdapContext();
         // Asks only for the one attribute, on the entry found through Util.determineServerRdn().
         Attributes attrs = ctx.getAttributes(Util.determineServerRdn(), 
               new String[]{"pae-AgentConnectToFQHN"});
         
         connectName = 
               Util.processStringAttr(attrs, 
                     "pae-AgentConnectToFQHN");
      } catch (NamingException ne) {
         // On a naming failure connectName stays null, which setTaskManager takes as meaning the
         // receivers cannot be configured.
         log.error("Failed to read " 
               + "pae-AgentConnectToFQHN"
               + " from LDAP");
         if (log.isDebugEnabled()) {
            log.debug("Failed to read " 
                  + "pae-AgentConnectToFQHN"
                  + " from LDAP: " + ne.getMessage(), ne);
         }
      } finally {
         // Runs on success and failure alike, so the pooled context is handed back either way.
         Util.closeContext(ctx, false);
      }

      if (log.isDebugEnabled()) {
         log.debug("Returning server's FQHN: " + connectName);
      }
      
      return connectName;
   }
   
   /**
    * Configure the Event.Receivers with appropriate syslogHost values.
    * 
    * @param manager
    *    The task manager of this task
    */
   @Override
   public void setTaskManager(TaskManager manager) {
      // The manager is stored before the LDAP read, so it is kept even when receiver setup fails.
      this.manager = manager;
      
      // get server's connect name and configure Task Host FQHN 
      String connectName = markTaskComplete();
      if (connectName != null) {
         // The standard receiver gets false and the reliable one true; both share the forwarders
         // list and the connect name.
         this.standardReceiver = 
               new EventReceiver(forwarders, false, connectName);
         this.reliableReceiver = 
               new EventReceiver(forwarders, true, connectName);
      } else {
         log.error("Could not configure Event Receivers: could not determine server FQHN");
      }
   }
}
