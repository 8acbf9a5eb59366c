/*
 * Part of the stand-in for the VLSI service and its vmomi transport (the maker's framework and the
 * service are not in this commit): the endpoint contract between the client stand-in and the service stand-in.
 */
package com.vmware.vdi.vlsi.standin;

import com.vmware.vim.binding.vmodl.ManagedObjectReference;

import java.lang.reflect.Method;

/** A service that answers vmomi calls carried in process by the client stand-in. */
public interface VmomiEndpoint {
    /**
     * Runs asyncMethod (a managed interface's asynchronous form) on the object ref names, for
     * the given session, with args (without the Future); returns the result or throws the fault.
     */
    Object invoke(String sessionKey, ManagedObjectReference ref, Method asyncMethod, Object[] args)
            throws Exception;

    /** Forgets a session when its client shuts down. */
    void closeSession(String sessionKey);
}
