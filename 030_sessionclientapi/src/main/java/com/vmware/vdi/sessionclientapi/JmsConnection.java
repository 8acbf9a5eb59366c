package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.logger.Logger;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.NamingException;

import net.calvero.modules.jms.JMSCluster;
import net.calvero.modules.jms.TopicConfig;

/**
 * Owns one publisher on the IceTunnelTopic and tears it all down when the JMS connection reports
 * an error.
 */
public class JmsConnection implements ExceptionListener {

	static Logger log = Logger.getLogger("session.JmsConnection");

	public TopicSession tSession;
	public TopicPublisher publisher;
	public TopicConfig topicCfg;
	public JMSCluster jms;

	public JmsConnection() {
		int connectionAttempts;

		log.debug("Constructing JmsConnection");
		// setupJMS reports a failed setup by throwing, so the loop retries until setup succeeds or
		// the attempts run out.
		connectionAttempts = 5; // Try to connect to JMS a maximum number of 5 times.
		while (connectionAttempts-- > 0) {
			try {
				setupJMS();
				break;
			} catch (Exception E) {
				log.debug("Unable to connect to JMS", E);
			}
		}
	}

	public void onException(JMSException theException) {
		log.debug("JMS failed - tearing down", theException);
		// Clear down all existing JMS connections
		invalidateJMS();
	}

	/**
	* Setup all JMS related objects.
	*/
	private void setupJMS() throws JMSException, NamingException {
		try {
			jms = JMSCluster.getInstance();
			topicCfg = jms.getTopicConfig("topic/IceTunnelTopic");
			// The listener is registered before start so that connection failures reach
			// onException.
			topicCfg.connection.setExceptionListener(this);
			topicCfg.connection.start();
			log.debug("Connected to JMS Router: " + topicCfg.getRouterId());

			tSession = topicCfg.connection.createTopicSession(false,
					Session.AUTO_ACKNOWLEDGE);
			publisher = tSession.createPublisher(topicCfg.topic);
		} catch (Exception E) {
			// A failed setup releases the topic config so later calls start over with fresh JMS
			// objects.
			if (jms != null && topicCfg != null)
				jms.invalTopicConfig(topicCfg);
			log.debug("Unable to initialise JMS", E);
			JMSException je = new JMSException("Unable to initialise JMS: " + E);
			je.setLinkedException(E);
			throw je;
		}

		log.debug("JMS Initialised");
	}

	// Tear down all JMS objects, ignoring any error on close
	public void invalidateJMS() {
		try {
			topicCfg.connection.setExceptionListener(null);
		} catch (Exception e) {
		}
		try {
			topicCfg.connection.stop();
		} catch (Exception e) {
		}
		try {
			publisher.close();
		} catch (Exception e) {
		}
		try {
			tSession.close();
		} catch (Exception e) {
		}
		try {
			jms.invalTopicConfig(topicCfg);
		} catch (Exception e) {
		}
	}
}
