package com.vmware.vdi.mfwj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a framework service: its queue name and the namespaces its generated clients use.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MfwService {
	/**
	 * The queue name the service is started under and its clients send to.
	 */
	String Name();

	String Desc() default "";

	/**
	 * An empty value means no namespace was given for that language.
	 */
	String JavaPackage() default "";

	String CppNamespace() default "";

	String CsNamespace() default "";
}
