/*
 * Forwards events as syslog strings to a local file writer, to UDP syslog servers, or to both,
 * depending on configuration read on every call. Each event is converted once, and the same string
 * goes to each enabled output. Turning file output off closes the file logger on the next call.
 */
package com.vmware.vdi.events.server.forwarders.syslog;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.server.AbstractEventForwarderHandler;
import com.vmware.vdi.events.server.EventForwarder;
import com.vmware.vdi.events.server.exception.ForwardingException;
import com.vmware.vdi.events.util.EventSyslogUtil;

import java.util.List;

import org.apache.log4j.Logger;

public class SyslogForwarder implements EventForwarder {
   private static final Logger logger = Logger.getLogger(SyslogForwarder.class);
   
   /**
    * Static, so every forwarder instance shares one file logger and one UDP logger, and close on
    * any instance closes the shared file logger.
    */
   private static final SyslogFileLogger fileLogger = new SyslogFileLogger();
   private static final SyslogUdpLogger udpLogger = new SyslogUdpLogger() ;
   
   private SyslogConfiguration configuration = SyslogConfiguration.getInstance();
   private AbstractEventForwarderHandler handler;

   public SyslogForwarder() {
   }

   @Override
   public void forwardEvent(List<Event> events) throws ForwardingException {
      
      boolean eventSyslogFileEnabled = configuration.isEventSyslogFileEnabled();
      boolean eventSyslogUdpEnabled = configuration.isEventSyslogUdpEnabled();
      
      /*
      * If Syslog to file is shut off make sure the file logger is closed.
      */
      if (!eventSyslogFileEnabled) {
          close();
      }
      else if (events.isEmpty()) {
          /*
           * An empty batch only kicks the file logger.
           */
          fileLogger.kick();
      }

      // A UDP error thrown as ForwardingException stops the batch, so later events in the list are
      // not forwarded.
      if (eventSyslogFileEnabled || eventSyslogUdpEnabled) {
          for (Event event : events) {
             String syslogString = EventSyslogUtil.toSyslogString(event);
             if (eventSyslogFileEnabled) {
                 fileLogger.logEvent(syslogString);
             }
             if (eventSyslogUdpEnabled) {
                 udpLogger.logEvent(syslogString);                 
             }
          }
      }
   }


   @Override
   public void init() {
   }

   @Override
   public String getId() {
      return "ViewSyslogEventForwarder";
   }

   @Override
   public void close() {
      fileLogger.close();
   }

   @Override
   public void forwardEvent(Event event) throws ForwardingException {
       // Unlike the batch method, this builds the string before checking whether any output is
       // enabled.
       String syslogString = EventSyslogUtil.toSyslogString(event);
       if (!configuration.isEventSyslogFileEnabled()) {
           close();
       } else {
           fileLogger.logEvent(syslogString);
       }
       if (configuration.isEventSyslogUdpEnabled()) {
           udpLogger.logEvent(syslogString);
       }
   }

   @Override
   public void attachHandler(AbstractEventForwarderHandler handler) {
      this.handler = handler;
   }
}
