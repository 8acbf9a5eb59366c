package com.vmware.vdi.events.client;

import net.calvero.modules.jms.JMSCluster;
import net.calvero.modules.jms.TopicConfig;

/**
 * EventTransmitter that sends events through the JMS cluster.
 */
class JMSEventTransmitter extends EventTransmitter {
	private static JMSEventTransmitter instance = new JMSEventTransmitter();

	private JMSEventTransmitter() {
	}

	protected static JMSEventTransmitter getInstance() {
		return instance;
	}

	@Override
	protected TopicConfig getTopicConfig(JMSCluster jms, String topicName, String factory, String port, boolean suppressErrorLogs)
			throws Exception {
		return jms.getTopicConfig(topicName);
	}

	/**
	 * Initialize the JMS Connection. We do this by initing the standard & reliable handlers.
	 * 
	 * If the init fails for some reason, we don't generate a big log dump.
	 */
	@Override
	protected void init() {
		try {
			// The flag is cleared first, so a failure at any step leaves the transmitter marked
			// uninitialised for the retry loop in sendEvent.
			inited = false;
			JMSCluster jms = JMSCluster.getInstance();
			String topicSuffix = createTopicSuffix(jms);
			// First initialize the standard, then the reliable one.
			// If one fails then the next is not tried.
			init_standard(jms, topicSuffix, null, null, true);
			init_reliable(jms, topicSuffix, null, null, true);
			// If we get here we have successfully inited the two main
			// topics/publishers
			inited = true;
		} catch (Exception e) {
			log.error("Exception while creating JMS Event publishers: " + e.getMessage());
			if (log.isDebugEnabled()) {
				log.debug("Exception while creating JMS Event publishers: " + e.getMessage(), e);
			}
		}
	}
}
