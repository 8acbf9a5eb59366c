/*
 * Queues events and publishes them to JMS one at a time from a scheduled task. setup must run
 * first: it creates an event topic and a reliable event topic, both suffixed from the active
 * router, each with its own publisher. putMessage enqueues an event and asks for an immediate run.
 * executeTask publishes at most one event per call. It returns 0 to be run again while events
 * remain and -1 when the queue is empty. If publishing fails, the event is put back on the queue.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.util.EventJMSUtil;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;

import java.util.concurrent.LinkedBlockingQueue;

import javax.jms.ExceptionListener;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

public class EventPublishingManager extends AbstractJmsConnectionUser implements
ExceptionListener
{
	private static Logger logger;
	private TopicPublisher eventPublisher;
	private TopicPublisher reliablePublisher;
	private Topic eventTopic;
	private Topic reliableEventTopic;
	/**
	 * Created with no capacity limit, so put effectively never blocks.
	 */
	private LinkedBlockingQueue pendingEvents;

	@Override
	public void onException(final JMSException e)
	{
		this.handleUnexpectedException(e);
	}

	@Override
	public void setup() throws JMSException
	{
		super.setup();
		// The router-specific suffix ties both topics to the router that is active at setup time.
		final String routerSuffix = EventJMSUtil
		.formatTopicSuffix((this.getManager()).getActiveRouter());
		this.eventTopic = this.getSession().createTopic(
		"EventTopic" + routerSuffix);
		this.reliableEventTopic = this.getSession().createTopic("ReliableEventTopic"
		+ routerSuffix);
		this.eventPublisher = this.getSession().createPublisher(this.eventTopic);
		this.reliablePublisher = this.getSession().createPublisher(this.reliableEventTopic);
	}

	@Override
	public void teardown() throws JMSException
	{
		try
		{
			if (this.eventPublisher != null)
			{
				this.eventPublisher.close();
				this.eventPublisher = null;
			}
			if (this.reliablePublisher != null)
			{
				this.reliablePublisher.close();
				this.reliablePublisher = null;
			}
		}
		finally
		{
			// Base teardown runs even if closing a publisher throws.
			super.teardown();
		}
	}

	@Override
	public long executeTask() throws Exception
	{
		if (this.isReady())
		{
			try
			{
				// Readiness is checked again before and after the poll because the connection can
				// drop in between.
				if (this.isReady())
				{
					EventPublishingManager.logger.debug("Checking for message to publish.");
					final Event event = (Event)this.pendingEvents.poll();
					if (event == null)
					{
						EventPublishingManager.logger.debug("No message found for publishing.");
					}
					else if (!this.isReady())
					{
						EventPublishingManager.logger.debug("Requeuing message as JMS has disconnected.");
						// put appends at the tail, so a requeued event goes behind any events
						// added since.
						this.pendingEvents.put(event);
					}
					else
					{
						// This runs on every attempt, including retries of a requeued event.
						event.outputSystemEvent();
						if (EventPublishingManager.logger.isTraceEnabled())
						{
							EventPublishingManager.logger.trace("Event message to publish ready.");
						}
						try
						{
							final TopicSession session = this.getSession();
							final boolean reliable = event.isReliable();
							TopicPublisher publisher;
							if (reliable)
							{
								publisher = this.reliablePublisher;
							}
							else
							{
								publisher = this.eventPublisher;
							}
							final MapMessage message = EventJMSUtil.writeToJMSMessage(event,
								session.createMapMessage());
							try
							{
								JMSMessageSecurity.signWithHandler(message,
									this.getManager().getAgentMessageSecurityHandler());
								if (EventPublishingManager.logger.isTraceEnabled())
								{
									EventPublishingManager.logger.trace("Calling TopicPublisher.publish for event message");
								}
								// JMS publish arguments: delivery mode 2 is PERSISTENT, priority 4
								// is the JMS default, and time-to-live 0 means the message never
								// expires.
								publisher.publish(message, 2,
									4, 0L);
								if (EventPublishingManager.logger.isTraceEnabled())
								{
									EventPublishingManager.logger.trace("Event message published.");
								}
							}
							catch (InvalidDestinationException exc)
							{
								if (reliable)
								{
									// A reliable event is never dropped; the outer catch requeues
									// it and rethrows.
									throw exc;
								}
								EventPublishingManager.logger.debug("Event message discarded as topic not found.");
							}
							catch (JMSException e)
							{
								if (reliable)
								{
									throw e;
								}
								// Non-reliable events are dropped when the destination topic is missing
								final String msg = e.getMessage();
								// A match at position 0 counts too.
								if (msg.indexOf("unknown") < 0 && msg.indexOf("does not exist!") < 0)
								{
									// A failure that matches neither text pattern is dropped only
									// if it mentions SwiftMQ's QueueHandlerClosedException;
									// anything else is rethrown and requeued.
									if (!msg.contains("com.swiftmq.swiftlet.queue.QueueHandlerClosedException"))
									{
										throw e;
									}
									EventPublishingManager.logger.debug("Message discarded as topic not found.");
								}
								else
								{
									EventPublishingManager.logger.debug("Event message discarded as topic not found.");
								}
							}
						}
						catch (Exception e2)
						{
							// Any failure, including a rethrown JMS error, puts the event back and
							// propagates the exception to the task runner.
							EventPublishingManager.logger
							.debug("Requeuing event message after JMS failure");
							this.pendingEvents.put(event);
							throw e2;
						}
					}
				}
			}
			catch (InterruptedException e3)
			{
				// An interrupt is logged and swallowed; the method then falls through and reports
				// the queue state.
				EventPublishingManager.logger.debug(this.getLabel() + " interrupted");
			}
		}
		// The result depends only on whether the queue is empty, so a requeued event leads to
		// another run.
		if (this.pendingEvents
		.isEmpty())
		{
			return -1L;
		}
		return 0L;
	}

	public void putMessage(final Event eventIn) throws Exception
	{
		this.pendingEvents.put(eventIn);
		// Requests an immediate run so the event is not left waiting for the next scheduled cycle.
		this.submitNow();
	}

	public EventPublishingManager(final JmsManager manager)
	{
		super(manager);
		this.pendingEvents = new LinkedBlockingQueue();
	}

	static
	{
		EventPublishingManager.logger = Logger.getLogger(EventPublishingManager.class);
	}
}
