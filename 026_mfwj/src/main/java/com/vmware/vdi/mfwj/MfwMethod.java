package com.vmware.vdi.mfwj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that handles one operation (message hint) of an MfwService.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MfwMethod {
	/**
	 * The message hint routed to this method; RUNTIME retention lets it be read by reflection.
	 */
	String Name();

	String Desc() default "";

	/** For a list result: whether each list item goes to the caller's pipeline as its own message. */
	boolean SendMsgPerPipeObject() default true;

	/** For a list result: the name the list's items are keyed under in the response bag. */
	String NameOf_ListObjectName() default "";
}
