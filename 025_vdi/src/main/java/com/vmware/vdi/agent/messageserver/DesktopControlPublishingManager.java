/*
 * Publishes component responses on the "desktopcontrol" topic. buildMessage takes the text message
 * built by the base class and sets its JMS type from the response. When signing is on, it also
 * attaches the agent's public encryption key to startup, resume and async messages.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;

import javax.jms.JMSException;
import javax.jms.TextMessage;

public class DesktopControlPublishingManager extends AbstractTopicPublishingManager
{
	@Override
	protected final TextMessage buildMessage(final ComponentResponse componentResponse) throws JMSException
	{
		final TextMessage textMessage = super.buildMessage(componentResponse);
		final String messageName = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(textMessage, "MESSAGE_NAME");
		final String responseText = textMessage.getText();

		// The branch order sets precedence: async comes first, then message name, then response
		// text. An async response with text "STARTUP" is therefore typed ASYNCNOTIFICATION.
		if (componentResponse.isAsync())
		{
			textMessage.setJMSType("ASYNCNOTIFICATION");
		}
		else if ("LookupAccountInfo".equals(messageName))
		{
			textMessage.setJMSType("LOOKUP_ACCOUNT_NOTIFICATION_TYPE");
		}
		else if ("DaasCollector".equals(messageName))
		{
			textMessage.setJMSType("COLLECTOR_NOTIFICATION_TYPE");
		}
		else if (("CONNECTED".equals(responseText)) || ("DISCONNECTED".equals(responseText))
			|| ("ENDED".equals(responseText)) || ("RECONFIGUREDONE".equals(responseText))
			|| ("RECONNECTED".equals(responseText)) || ("RESUME".equals(responseText))
			|| ("STARTUP".equals(responseText)) || ("SHUTDOWN".equals(responseText))
			|| ("SUSPEND".equals(responseText)))
		{
			textMessage.setJMSType("NOTIFICATION");
		}
		else
		{
			// Any other text, including a null body, gets NOTIFICATION2, because equals with null
			// is false.
			textMessage.setJMSType("NOTIFICATION2");
		}

		if((shouldSign())
			&& (("STARTUP".equals(responseText))
			|| ("RESUME".equals(responseText))
			|| (componentResponse.isAsync())))
		{
			try
			{
				final AgentMessageSecurityHandler messageSecurityHandler = getManager().getAgentMessageSecurityHandler();
				JMSMessageSecurity.addPublicEncryptionKey(textMessage, messageSecurityHandler.getKeyStore());
			}
			catch (final MessageSecurityException mse)
			{
				// A key failure is only logged, and the message is still returned and sent without
				// the key.
				DesktopControlPublishingManager.logger.warn("Unable to include public encryption key in message: "
					+ mse.getMessage());
			}
		}
		return textMessage;
	}

	public DesktopControlPublishingManager(final JmsConnectionManager manager)
	{
		super(manager);
	}

	@Override
	public String getTopicName()
	{
		return "desktopcontrol";
	}

	private static final Logger logger;

	static
	{
		logger = Logger.getLogger(DesktopControlPublishingManager.class);
	}
}
