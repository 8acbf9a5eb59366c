package net.calvero.workspace.windowsagent.orchestrator.servicedefinition;

/**
 * Makes a new operation object for each request of the operation with this name.
 */
public interface AnnotatedServiceOpFactory {

	/** The operation (message) name; matched without regard to case. */
	String getName();

	/**
	 * A new object for each request, so an operation may keep request state in its fields.
	 */
	AnnotatedServiceOperation createOperation();
}
