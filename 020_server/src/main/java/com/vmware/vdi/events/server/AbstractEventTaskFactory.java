/*
 * Base task factory that builds the forwarder list for its handlers: a database forwarder, with
 * health tracking only when requested, followed by a syslog forwarder. The no-argument constructor
 * leaves health tracking off.
 */
package com.vmware.vdi.events.server;

import com.vmware.vdi.common.taskframework.TaskImplFactory;
import com.vmware.vdi.events.server.forwarders.database.DatabaseForwarder;
import com.vmware.vdi.events.server.forwarders.syslog.SyslogForwarder;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class AbstractEventTaskFactory implements TaskImplFactory
{

   protected static final Logger log =
      Logger.getLogger(AbstractEventTaskFactory.class);
   
   protected List<EventForwarder> forwarders = new ArrayList<EventForwarder>();

   public AbstractEventTaskFactory()
   {
      this(false);
   }
   
   public AbstractEventTaskFactory(boolean healthEnabled)
   {
      forwarders.add(new DatabaseForwarder(healthEnabled));
      forwarders.add(new SyslogForwarder());
   }
   
}
