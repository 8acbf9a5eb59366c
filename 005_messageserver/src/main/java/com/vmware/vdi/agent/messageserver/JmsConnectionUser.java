package com.vmware.vdi.agent.messageserver;

import javax.jms.JMSException;

/**
 * Classes that implement this interface can register themselves with a JMS
 * manager to automatically be notified of when the JMS connection becomes
 * available and then closes so that those users can perform any requires
 * logic.
 *
 */
public interface JmsConnectionUser {

   /**
    * Users should check this before doing JMS work, since the connection can drop at any time.
    */
   public boolean isReady();

   public JmsConnectionManager getManager();

	/**
	 * A call to finished() means the users tasks is complete and the user does
	 * not need to be ready or available for any more work.
	 */
	public void finished() throws JMSException, IllegalStateException;

	/**
	 * Notification to the user that the state of the JMS connection has changed.
	 * If ready is true then the user can perform it's work that requires a JMS
	 * connection. If ready is false then the JMS connection will not be
	 * available so the user should take action to stop using any currently
	 * allocated resources.
	 *
	 * @param ready
	 * @throws IllegalStateException
	 *            if a user attempts to perform an action when not ready.
	 */
	public void setReady(boolean ready) throws IllegalStateException;

	/**
	 * Setup the user with JMS resources. This is only callback where the implementing class can create JMS
	 * resources like message producers and consumers. This methods execution logic should handle any exceptions that may occur
	 * and take the appropriate actions. This method can perform reflection on the JMSConnectionManager to look for available
	 * classes that implement the JMSConnectionUser so that communications can occur. To lookup JMSConnectionUser, use the available
	 * methods on the JMSConnectionManager itself.
	 *
	 * @throws JMSException - if a JMS error occurs.
	 * @throws IllegalStateException - if the class is attempting to initialize and is not ready.
	 */
	public void setup() throws JMSException, IllegalStateException;

    /**
     * Teardown the user. If an implementing class needs to close resources that are held such as JMS resources
     * then the implementing class should do so now.
     *
     * @throws JMSException - if a JMS error occurs closing the resources
     * @throws IllegalStateException - if the class is being asked to shutdown and it's not methods to close actually exist.
     */
    public void teardown() throws JMSException, IllegalStateException;

}
