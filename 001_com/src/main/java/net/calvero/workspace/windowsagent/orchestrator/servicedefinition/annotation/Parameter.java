package net.calvero.workspace.windowsagent.orchestrator.servicedefinition.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A parameter the cmdlet of an operation declares.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Parameter {
}
