package com.vmware.vdi.sessionclientapi;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.NamingException;

import net.calvero.modules.jms.JMSCluster;
import net.calvero.modules.jms.TopicConfig;

import org.apache.log4j.Logger;

/**
 * Reusable component for managing a single JMS connection.
 * 
 * Connects to the IceTunnel JMS topic and creates a publisher on it.
 * 
 * On JMS connection failure, the connection is torn down.
 */
public class JmsConnection implements ExceptionListener {
	static Logger logger = Logger.getLogger("session.JmsConnection");
	
	public TopicSession tSession;
	public TopicPublisher publisher;
	public TopicConfig topicCfg;
	public JMSCluster jms;
	
	/**
	 * Tries connectJms up to five times, retrying when it throws. If every attempt fails the
	 * fields may be left null and no exception reaches the caller.
	 */
	public JmsConnection() {
		logger.debug("Constructing JmsConnection");
		int attempts = 5;
		while (true) {
			try {
				connectJms();
				return;
			} catch (Exception e) {
				logger.debug("Unable to connect to JMS", e);
				attempts--;
				if (attempts == 0)
					return;
			}
		}
	}
	
	/**
	 * Called by the JMS provider when the connection fails; registered in connectJms.
	 */
	public void onException(JMSException e) {
		logger.debug("JMS failed - tearing down", e);
		invalidateJMS();
	}
	
	/**
	 * Order matters: the listener is set before start so early failures reach onException, and the
	 * session and publisher are created only after the connection is running. Any failure releases
	 * the topic config and is rethrown to the caller.
	 */
	private void connectJms() throws JMSException, NamingException {
		try {
			jms = JMSCluster.getInstance();
			topicCfg = jms.getTopicConfig("topic/IceTunnelTopic");
			topicCfg.connection.setExceptionListener(this);
			topicCfg.connection.start();
			logger.debug("Connected to JMS Router: " + topicCfg.getRouterId());
			tSession = topicCfg.connection.createTopicSession(false,
					javax.jms.Session.AUTO_ACKNOWLEDGE);
			publisher = tSession.createPublisher(topicCfg.topic);
		} catch (Exception e) {
			// topicCfg may still hold a value from an earlier attempt, so it is released only when
			// both references exist.
			if (jms != null && topicCfg != null) {
				jms.invalTopicConfig(topicCfg);
			}
			logger.debug("Unable to initialise JMS", e);
			if (e instanceof RuntimeException) throw (RuntimeException) e;
			if (e instanceof NamingException) throw (NamingException) e;
			throw (JMSException) e;
		}
		logger.debug("JMS Initialised");
	}
	
	/**
	 * Each step is wrapped separately so a null field or a failing close never skips the later
	 * steps. The listener is removed first so stopping the connection does not re-enter
	 * onException.
	 */
	public void invalidateJMS () {
		try { topicCfg.connection.setExceptionListener(null); } catch (Exception e) {}
		try { topicCfg.connection.stop(); } catch (Exception e) {}
		try { publisher.close(); } catch (Exception e) {}
		try { tSession.close(); } catch (Exception e) {}
		try { jms.invalTopicConfig(topicCfg); } catch (Exception e) {}		
	}
}
