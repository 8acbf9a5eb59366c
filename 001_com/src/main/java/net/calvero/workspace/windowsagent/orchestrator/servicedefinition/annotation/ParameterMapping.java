package net.calvero.workspace.windowsagent.orchestrator.servicedefinition.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds an operation's field to the request item named value; a Required one must be present.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParameterMapping {
	String value();

	/**
	 * Defaults to false: an item is optional unless it is marked Required.
	 */
	boolean Required() default false;
}
