package net.calvero.workspace.windowsagent.orchestrator.servicedefinition;

/**
 * An annotated service or one of its operations failed; the message goes back to the caller as
 * the response's error text.
 */
public class AnnotatedServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so operations can throw it without declaring it.
	 */
	public AnnotatedServiceException(String message) {
		super(message);
	}

	public AnnotatedServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
