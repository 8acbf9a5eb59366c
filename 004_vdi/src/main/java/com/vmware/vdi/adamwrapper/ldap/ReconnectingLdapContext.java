/*
 * Wraps an LdapContext so that directory calls survive a dropped connection. Each forwarded method
 * runs in a loop around the wrapped `context`. When a call throws a NamingException,
 * handleNamingException either rethrows it or pauses, asks `vdiContext` to reconnect this wrapper,
 * and lets the loop retry. A per-call RetryCounter caps this at two reconnects, so the wrapped
 * operation runs at most three times. The wrapper remembers its request controls so that
 * setContext can reapply them to each replacement context, and newInstance hands the same
 * behaviour on to derived contexts.
 */
package com.vmware.vdi.adamwrapper.ldap;

import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;
import javax.naming.ldap.LdapContext;

import org.apache.log4j.Logger;

/**
 * A LdapContext that forwards its calls to an instance that is reconnected when communication
 * or service unavailable NamingExceptions get thrown.
 */
class ReconnectingLdapContext implements LdapContext {

    /**
     * Used only for debug output, on reconnect attempts and when request controls cannot be
     * applied to a new context.
     */
    private static final Logger log = Logger.getLogger(ReconnectingLdapContext.class);

    /**
     * The delegate every forwarded call goes to. The retry loops read this field again on each
     * pass, so a replacement installed through setContext during a reconnect is used by the next
     * attempt. It is null after close.
     */
    private LdapContext context = null;
    /**
     * Receives the reconnect requests from handleNamingException, which passes this wrapper as the
     * argument.
     */
    private final VDIContext vdiContext;
    /**
     * The last controls stored by a successful setRequestControls, or the ones given to
     * newInstance for a child wrapper. They are null until then, and setContext reapplies them to
     * each new delegate.
     */
    private Control[] requestControls;

    /**
     * The constructor does not record the delegate's current request controls, so the field stays
     * null. A later setContext therefore passes null, which LdapContext treats as "no controls".
     */
    public ReconnectingLdapContext(LdapContext context, VDIContext vdiContext) {
        this.context = context;
        this.vdiContext = vdiContext;
    }
    
    /**
     * close is not retried. If the delegate's close throws, the field keeps the old context. After
     * a successful close the field is null, so any forwarded call fails with a
     * NullPointerException until setContext installs a new delegate. That exception is not a
     * NamingException and bypasses the retry logic.
     */
    @Override
    public void close() throws NamingException {
        context.close();
        context = null;
    }

    /**
     * Installs a new delegate, typically during a reconnect, and carries the remembered request
     * controls over to it. Without this step, a retried operation would run on the new connection
     * without the controls the caller had set.
     */
    public void setContext(LdapContext context) {
        this.context = context;
        try {
            // This runs even when requestControls is still null, which clears any controls the new
            // delegate came with.
            this.context.setRequestControls(requestControls);
        } catch (NamingException e) {
            // A failure here is logged and swallowed, so the new context is still installed. Later
            // operations may then run without the remembered controls.
            log.debug("Failed to configure request controls", e);
        }
    }
    
    /**
     * Each forwarded call creates its own counter, so retries are never shared between calls or
     * threads. Starting at 1, the first two checks pass (1→0, 0→-1) and the third reports
     * exhaustion.
     */
    private class RetryCounter {
        private int retriesLeft = 1;
        
        public boolean isExhausted() {
            // Post-decrement compares the old value. Trace: 1<0 is false, 0<0 is false, -1<0 is
            // true, so the third failure of one call is rethrown.
            return retriesLeft-- < 0;
        }
    }
    
    /**
     * Returning normally tells the calling loop to try the operation again. Throwing ends the
     * calling method with that exception.
     */
    private void handleNamingException(NamingException e, RetryCounter retryCounter) throws NamingException {
        // Exhaustion is checked before the exception type. A non-retryable exception therefore
        // also decrements the counter, but it is rethrown either way.
        if (retryCounter.isExhausted()) throw e;
            
        Class exceptionClass = e.getClass();
        // The comparison is on the exact class. Subclasses of CommunicationException or
        // ServiceUnavailableException, and every other NamingException, are rethrown without a
        // reconnect.
        if (exceptionClass != CommunicationException.class && exceptionClass != ServiceUnavailableException.class) {
            throw e;
        }

        log.debug("Try to reconnect to ADAM");
        // Waits one second before reconnecting. If the sleep is interrupted, the interruption is
        // only logged and the reconnect still goes ahead.
        try {Thread.sleep(1000);} catch (InterruptedException ie) {log.debug("Reconnection to ADAM interrupted: " + e);}
        // When this returns, the caller's loop re-reads `context`, so the retry uses whatever
        // delegate is in place after this call.
        vdiContext.reconnect(this);
    }

    // methods of DirContext and Context

    @Override
    public void bind(Name name, Object obj, Attributes attributes)
            throws NamingException {
        // The pattern repeated by every forwarded method: attempt the call, hand any
        // NamingException to handleNamingException, and loop. The loop is left only by a
        // successful call or by an exception that handleNamingException rethrows.
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.bind(name, obj, attributes);
                // Void operations need this explicit return. Without it the loop would repeat a
                // call that had already succeeded.
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public void bind(String name, Object obj, Attributes attributes)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.bind(name, obj, attributes);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * The returned DirContext comes straight from the delegate and is not wrapped. Operations on
     * it get no reconnect handling.
     */
    @Override
    public DirContext createSubcontext(Name name, Attributes attributes)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.createSubcontext(name, attributes);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public DirContext createSubcontext(String name, Attributes attributes)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.createSubcontext(name, attributes);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * Every attempt reads through the current delegate. After a reconnect, the attributes come
     * from the new connection.
     */
    @Override
    public Attributes getAttributes(Name name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getAttributes(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public Attributes getAttributes(String name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getAttributes(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public Attributes getAttributes(Name name, String[] attrIds)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getAttributes(name, attrIds);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public Attributes getAttributes(String name, String[] attrIds)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getAttributes(name, attrIds);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * As with createSubcontext, the schema context is returned unwrapped. Failures while using it
     * are not retried here.
     */
    @Override
    public DirContext getSchema(Name name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getSchema(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public DirContext getSchema(String name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getSchema(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public DirContext getSchemaClassDefinition(Name name)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getSchemaClassDefinition(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public DirContext getSchemaClassDefinition(String name)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getSchemaClassDefinition(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * The same mods array is passed unchanged to each attempt, so a retry replays the full set of
     * modifications.
     */
    @Override
    public void modifyAttributes(Name name, ModificationItem[] mods)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.modifyAttributes(name, mods);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public void modifyAttributes(String name, ModificationItem[] mods)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.modifyAttributes(name, mods);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * mod_op is forwarded as given. Its meaning comes from the DirContext constants and is not
     * checked here.
     */
    @Override
    public void modifyAttributes(Name name, int mod_op, Attributes attributes)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.modifyAttributes(name, mod_op, attributes);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public void modifyAttributes(String name, int mod_op, Attributes attributes)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.modifyAttributes(name, mod_op, attributes);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * rebind follows the same retry rules as bind. A communication failure leads to at most two
     * reconnects before the exception reaches the caller.
     */
    @Override
    public void rebind(Name name, Object obj, Attributes attributes)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.rebind(name, obj, attributes);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public void rebind(String name, Object obj, Attributes attributes)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.rebind(name, obj, attributes);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * Only the call that starts the search is retried. The returned enumeration belongs to the
     * delegate, so exceptions raised while iterating it reach the caller without any reconnect.
     */
    @Override
    public NamingEnumeration<SearchResult> search(Name name,
            Attributes matchingAttributes) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.search(name, matchingAttributes);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public NamingEnumeration<SearchResult> search(String name,
            Attributes matchingAttributes) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.search(name, matchingAttributes);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public NamingEnumeration<SearchResult> search(Name name,
            Attributes matchingAttributes, String[] attributesToReturn)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.search(name, matchingAttributes, attributesToReturn);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public NamingEnumeration<SearchResult> search(String name,
            Attributes matchingAttributes, String[] attributesToReturn)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.search(name, matchingAttributes, attributesToReturn);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public NamingEnumeration<SearchResult> search(Name name, String filter,
            SearchControls cons) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.search(name, filter, cons);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public NamingEnumeration<SearchResult> search(String name, String filter,
            SearchControls cons) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.search(name, filter, cons);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * filterArgs are passed through for the delegate to substitute into filterExpr. Every retry
     * sends the same arguments.
     */
    @Override
    public NamingEnumeration<SearchResult> search(Name name, String filterExpr,
            Object[] filterArgs, SearchControls cons) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.search(name, filterExpr, filterArgs, cons);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public NamingEnumeration<SearchResult> search(String name, String filterExpr,
            Object[] filterArgs, SearchControls cons) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.search(name, filterExpr, filterArgs, cons);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * The property change applies only to the delegate current at that moment. setContext
     * reapplies request controls alone, so environment changes made here are not carried to a
     * replacement context by this class.
     */
    @Override
    public Object addToEnvironment(String propName, Object propVal)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.addToEnvironment(propName, propVal);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public void bind(Name name, Object obj) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.bind(name, obj);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public void bind(String name, Object obj) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.bind(name, obj);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * composeName only works on names, but it still goes through the retry path. Any
     * CommunicationException it raises would trigger a reconnect.
     */
    @Override
    public Name composeName(Name name, Name prefix) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.composeName(name, prefix);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public String composeName(String name, String prefix)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.composeName(name, prefix);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public Context createSubcontext(Name name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.createSubcontext(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public Context createSubcontext(String name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.createSubcontext(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public void destroySubcontext(Name name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.destroySubcontext(name);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public void destroySubcontext(String name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.destroySubcontext(name);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * Returns the current delegate's environment. After a replacement it reflects the new context,
     * not the one the caller first used.
     */
    @Override
    public Hashtable<?, ?> getEnvironment() throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getEnvironment();
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public String getNameInNamespace() throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getNameInNamespace();
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public NameParser getNameParser(Name name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getNameParser(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public NameParser getNameParser(String name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getNameParser(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * As with search, the returned NamingEnumeration is the delegate's own. Only the initial
     * listing call is covered by retries.
     */
    @Override
    public NamingEnumeration<NameClassPair> list(Name name)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.list(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public NamingEnumeration<NameClassPair> list(String name)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.list(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public NamingEnumeration<Binding> listBindings(Name name)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.listBindings(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public NamingEnumeration<Binding> listBindings(String name)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.listBindings(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * The looked-up object is whatever the delegate produces and is not wrapped in a reconnecting
     * context.
     */
    @Override
    public Object lookup(Name name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.lookup(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public Object lookup(String name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.lookup(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public Object lookupLink(Name name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.lookupLink(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public Object lookupLink(String name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.lookupLink(name);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public void rebind(Name name, Object obj) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.rebind(name, obj);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public void rebind(String name, Object obj) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.rebind(name, obj);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * Like addToEnvironment, the removal affects only the current delegate and is not replayed
     * after a replacement.
     */
    @Override
    public Object removeFromEnvironment(String propName) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.removeFromEnvironment(propName);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * Both names go to the delegate unchanged on every attempt. A retry repeats the full rename
     * request.
     */
    @Override
    public void rename(Name oldName, Name newName) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.rename(oldName, newName);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
    
    @Override
    public void rename(String oldName, String newName) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.rename(oldName, newName);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public void unbind(Name name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.unbind(name);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    @Override
    public void unbind(String name) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.unbind(name);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    // methods of LdapContext

    @Override
    public ExtendedResponse extendedOperation(ExtendedRequest request)
            throws NamingException {
        // The request object is reused for each attempt, so one request may be sent up to three
        // times when the connection keeps failing.
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.extendedOperation(request);
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * The value is read from the current delegate. After a reconnect it shows that connection's
     * controls.
     */
    @Override
    public Control[] getConnectControls() throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getConnectControls();
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * Reads the controls from the delegate, not from the remembered field. The two can differ if
     * setContext failed to apply them.
     */
    @Override
    public Control[] getRequestControls() throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getRequestControls();
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * Response controls belong to the most recent operation on the current delegate. After a
     * reconnect swaps the delegate, earlier responses are no longer visible.
     */
    @Override
    public Control[] getResponseControls() throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                return context.getResponseControls();
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * Derives a new delegate and wraps it, so the child context also reconnects through the same
     * vdiContext.
     */
    @Override
    public LdapContext newInstance(Control[] requestControls)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                LdapContext newContext = context.newInstance( requestControls);
                ReconnectingLdapContext child = new ReconnectingLdapContext(newContext, vdiContext);
                // The child's field is set directly because the delegate's newInstance already
                // applied these controls. Storing them lets the child's setContext reapply them
                // after its own reconnect.
                child.requestControls = requestControls;
                return child;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * The delegate's own reconnect is wrapped too. If it fails with a retryable exception,
     * vdiContext.reconnect(this) runs and the delegate's reconnect is attempted again on the
     * current context.
     */
    @Override
    public void reconnect(Control[] connCtls) throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.reconnect(connCtls);
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }

    /**
     * The remembered controls are what setContext reapplies, so they must mirror what the delegate
     * accepted.
     */
    @Override
    public void setRequestControls(Control[] requestControls)
            throws NamingException {
        final RetryCounter retryCounter = new RetryCounter();
        while (true) {
            try {
                context.setRequestControls(requestControls);
                // The controls are recorded only after the delegate accepts them. A call that
                // finally fails leaves the previously remembered controls in place.
                this.requestControls = requestControls;
                return;
            } catch (NamingException e) {
                handleNamingException(e, retryCounter);
            }
        }
    }
}
