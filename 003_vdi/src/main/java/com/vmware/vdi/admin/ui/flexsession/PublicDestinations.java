/*
 * Decides whether an invoked remoting method belongs to a destination that needs no authorization.
 * The first call fills a set of interface names from the default message broker's remoting
 * destinations. It keeps each destination whose security constraint is absent or has an id other
 * than "authorized", loads that destination's source class, and records the interfaces it
 * implements. Later calls only look up the method's declaring class name. Logging goes through
 * SessionTracker's shared logger.
 */
package com.vmware.vdi.admin.ui.flexsession;

import flex.messaging.Destination;
import flex.messaging.MessageBroker;
import flex.messaging.services.RemotingService;
import flex.messaging.services.remoting.RemotingDestination;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class keeps track of the public remoting destinations.
 */
class PublicDestinations {
	/* Set of String which are interface names */
	private Set publicInterfaces;

	PublicDestinations() {
	}

	/**
	 * Test for whether a method invocation requires authentication.
	 * 
	 * @param method the invoked destination method
	 * @return true if the method's declaring interface belongs to a public
	 *         destination
	 */
	public boolean isPublic(Method method) {
		// The lock means only one thread fills the set, while other threads wait and then use the
		// finished set.
		synchronized (this) {
			if (null == publicInterfaces) {
				SessionTracker.log
						.trace("Populating BlazeDS Public Destinations");
				publicInterfaces = new HashSet();
				MessageBroker messageBroker = MessageBroker
						.getMessageBroker("__default__");
				RemotingService remotingService = (RemotingService) messageBroker
						.getServiceByType(RemotingService.class.getName());
				Map destinations = remotingService.getDestinations();
				Iterator it = destinations.values().iterator();
				while (it.hasNext()) {
					Object destination = it.next();
					// A destination with no security constraint, or with a constraint id other
					// than "authorized", counts as public.
					if (((Destination) destination).getSecurityConstraint() == null
							|| !"authorized"
									.equals(((Destination) destination)
											.getSecurityConstraint().getId())) {
						String source = ((RemotingDestination) destination)
								.getSource();
						try {
							Class sourceClass = Class.forName(source);
							// getInterfaces returns only the interfaces the source class declares
							// directly, not those of its superclasses. Methods declared on the
							// class itself never match, because only interface names are stored.
							Class[] interfaces = sourceClass.getInterfaces();
							for (Class iface : interfaces) {
								publicInterfaces.add(iface.getName());
								SessionTracker.log.trace(iface.getName());
							}
						} catch (ClassNotFoundException e) {
							SessionTracker.log
									.error("Class name "
											+ source
											+ " is defined in BlazeDS remoting-config.xml, but cannot be found in classpath.");
							// A source class that cannot be loaded stops population with a
							// RuntimeException, and the partly filled set stays non-null, so later
							// calls do not repeat the scan.
							throw new RuntimeException(e);
						}
					}
				}
				// An empty set only logs a warning, and every method then counts as requiring
				// authentication.
				if (publicInterfaces.isEmpty()) {
					SessionTracker.log
							.warn("No public BlazeDS destination found in remoting-config.xml");
				}
				SessionTracker.log
						.trace("End of populating BlazeDS Public Destinations");
			}
		}

		// For example, a method declared on an interface that a public destination's source class
		// implements returns true.
		return publicInterfaces.contains(method.getDeclaringClass().getName());

	}
}
