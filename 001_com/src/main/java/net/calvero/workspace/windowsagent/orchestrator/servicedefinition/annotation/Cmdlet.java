package net.calvero.workspace.windowsagent.orchestrator.servicedefinition.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names an annotated service operation after the PowerShell cmdlet that calls it: the operation
 * name is OperationName, or Verb followed by Noun when that is empty.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cmdlet {
	String Verb() default "";

	String Noun() default "";

	/**
	 * When set, it wins over Verb and Noun; use it when the name is not simply Verb followed by
	 * Noun.
	 */
	String OperationName() default "";

	Parameter[] Params() default {};
}
