package net.calvero.workspace.windowsagent.orchestrator.servicedefinition;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.IService;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.WorkItem;

import java.util.HashMap;
import java.util.Map;

/**
 * the Base Class for a Service
 *
 */
public abstract class AnnotatedService extends MessageHandler implements IService {

	/**
	 * Per-thread because worker threads handle requests concurrently; each request sets it again
	 * before its operation runs.
	 */
	protected static ThreadLocal<String> userName = new ThreadLocal<String>();

	public static String getUserName() {
		return userName.get();
	}

	public void setUserName(PropertyBag msg, Worker worker) {
		userName.set(worker.getUserDomainName());
	}

	public abstract void registerOperations()
			throws AnnotatedServiceException;


	public static final String FORWARD_USERNAME = "__FORWARD_UNAME";

	public static final String FORWARD_USERNAME_SIGNED = "__FORWARD_UNAME_SIGNED";

	protected static final Logger log = Logger.getLogger(AnnotatedService.class);

	// Map of operation factories that handles messages.
	Map<String, AnnotatedServiceOpFactory> operationFactories = new HashMap<String, AnnotatedServiceOpFactory>();

	// If there is still a legacy MessageHandler service attached, use this to call back to for messages that aren't handled by annotated operations.
	LegacyOperations legacyOperations;

	/**
	 * After Exit the map is null, so registering or dispatching afterwards throws
	 * NullPointerException.
	 */
	private void clearOperationFactories() {
		operationFactories.clear();
		operationFactories = null;
	}

	/**
	 * Gets the version to fall back to for MessageHandling.
	 */
	public abstract LegacyOperations getLegacy();

	/**
	 * Gets the name of the service
	 */
	public abstract String getName();

	/**
	 * Registers a new operation
	 *
	 * @throws AnnotatedServiceException
	 */
	public void registerOpFactory(AnnotatedServiceOpFactory opFactory)
			throws AnnotatedServiceException {
		// Names are stored upper-cased so that lookup ignores case; registering the same name in a
		// different case is rejected as a duplicate.
		String opName = opFactory.getName();

		if (opName != null) {
			String upperCaseName = opName.toUpperCase();

			if (!operationFactories.containsKey(upperCaseName)) {
				operationFactories.put(upperCaseName, opFactory);
			} else {
				throw new AnnotatedServiceException("An operation with the name \""
						+ upperCaseName + "\" already exists.");
			}
		} else {
			throw new AnnotatedServiceException("No name provided for operation.");
		}
	}

	/**
	 * Used for registering operations.
	 */
	@Override
	public boolean Init(String string) {
		boolean initSuccess = true;

		try {
			// The legacy handler is fetched before registration so that it is in place even if
			// registering fails part way.
			legacyOperations = getLegacy();

			registerOperations();
		} catch (AnnotatedServiceException ase) {
			log.error("Unable to register operations for the service "
					+ getName() + ": " + ase.getMessage());
			initSuccess = false;
		}

		return initSuccess;
	}

	@Override
	public void Pause() {
	}

	@Override
	public void Continue() {
	}

	@Override
	public boolean Exit() {
		legacyOperations = null;
		clearOperationFactories();

		return true;
	}

	@Override
	public WorkItem CreateWorkItem() {
		return new Worker();
	}

	public class Worker extends WorkItem {

		public String getUserDomainName() {
			return this.UserDomainName();
		}

		@Override
		public boolean MessageHandler(String operation, PropertyBag request,
									  PropertyBag response) {
			try {
				boolean isSuccess = false;
				// A null operation throws here and is reported as a failed request by the catch
				// below.
				String upperCaseOperation = operation.toUpperCase();
				AnnotatedService.this.setUserName(request, this);


				// Annotated operations take priority; the legacy handler sees only names that are
				// not registered, and with no legacy handler the request fails.
				if (operationFactories.containsKey(upperCaseOperation)) {
					// Use the operation factory to generate an operation
					AnnotatedServiceOperation annotatedServiceOp = operationFactories
							.get(upperCaseOperation).createOperation();

					// Bind request parameters
					annotatedServiceOp.configure(request);

					// Perform the operation.
					annotatedServiceOp.doWork(request, response);

					isSuccess = true;
				} else if (legacyOperations != null) {
					// If there is no handler for this message type, then we pass it on to the legacy code.
					isSuccess = legacyOperations.MessageHandler(operation, request,
							response);
				}

				// Every failure, including errors, becomes an error on the response and a false
				// result, so no exception reaches the framework.
				return isSuccess;
			} catch (Throwable e) {
				// Unhandled exception.
				log.error("Error in " + AnnotatedService.this.getName() + " service: " + e.getMessage());
				log.debug("Error in " + AnnotatedService.this.getName() + " service: " + e.getMessage(),
						e);

				
				response.setError(e.getMessage());
				return false;
			}
		}
	}
}
