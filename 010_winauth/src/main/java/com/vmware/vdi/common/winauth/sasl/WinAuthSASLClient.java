/*
 * Implements the client side of a GSS-SPNEGO SASL exchange by delegating to a SASLAuthContext
 * obtained from a UserContext. The context is created on the first evaluateChallenge call. It uses
 * the user and SPN taken from the props map, or the current user context when props holds no user.
 * Later challenges are fed to that context, and after it completes, wrap, unwrap and
 * getNegotiatedProperty work through it. dispose releases the context and any user context this
 * client obtained itself.
 */
package com.vmware.vdi.common.winauth.sasl;

import com.vmware.vdi.common.winauth.SASLAuthContext;
import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.common.winauth.UserContextFactory;
import com.vmware.vdi.common.winauth.WinAuthException;

import java.nio.ByteBuffer;
import java.util.Map;

import javax.security.sasl.Sasl;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;

import org.apache.log4j.Logger;

/**
 * 
 * SASL client for Windows Integrated Authentication.
 */
public class WinAuthSASLClient implements SaslClient {
    private final static Logger log = Logger.getLogger(WinAuthSASLClient.class);

    public final static String NAME = "GSS-SPNEGO";
    /**
     * Properties map key whose value is the UserContext to use for
     * authentication.
     */
    public final static String USER = "com.vmware.vdi.common.winauth.sasl.user";
    /**
     * Properties map key whose value is a String representing the SPN for the
     * server, consisting of the service type, hostname (as given by another
     * means) and optionally the domain.
     */
    public final static String SPN = "com.vmware.vdi.common.winauth.sasl.spn";

    /**
     * Null until prepareSASLCtx runs; isComplete, wrap and unwrap use it without a null check, so
     * they need evaluateChallenge to have been called first.
     */
    protected SASLAuthContext saslCtx = null;
    /**
     * Set only when the user came from UserContextFactory rather than from props, so dispose
     * releases only a user context this client obtained itself.
     */
    protected UserContext ownedUser = null;
    protected Map<String, ?> props;

    public WinAuthSASLClient(Map<String, ?> props) {
        this.props = props;
    }

    @Override
    public void dispose() throws SaslException {
        if (null != saslCtx) {
            saslCtx.release();
        }
        if (null != ownedUser) {
            ownedUser.release();
        }
    }

    protected void prepareSASLCtx() throws SaslException {
        // Later calls return early, so the same context is kept for the whole exchange.
        if (null != saslCtx) {
            return;
        }

        UserContext user = null;
        if (null != props) {
            user = (UserContext) props.get(USER);
        }
        // Falls back to the context from UserContextFactory.currentContext() when props is null or
        // holds no USER entry.
        if (null == user) {
            user = UserContextFactory.currentContext();
            ownedUser = user;
        }
        if (null == user) {
            throw new SaslException("Could not determine user context");
        }
        try {
            // The SPN is null when props is null or lacks the SPN key; a WinAuthException is
            // rethrown as a SaslException that keeps the cause.
            saslCtx = user.initiateSASLAuthentication((String) (null == props ? null : props.get(SPN)));
        } catch (WinAuthException e) {
            throw new SaslException("Failed to initiate authentication: " + e, e);
        }
    }

    /**
     * Returns the buffer's backing array itself when it has one; otherwise copies indexes 0 to
     * capacity-1 by absolute get, which leaves the buffer's position unchanged.
     */
    protected byte[] toArray(ByteBuffer buff) {
        if (buff.hasArray()) {
            return buff.array();
        }
        byte[] array = new byte[buff.capacity()];
        int cap = buff.capacity();
        for (int c = 0; c < cap; c++) {
            array[c] = buff.get(c);
        }
        return array;
    }

    @Override
    public byte[] evaluateChallenge(byte[] challenge) throws SaslException {
        byte[] tok = null;
        prepareSASLCtx();

        // A null or empty challenge asks for the first token, which matches hasInitialResponse
        // returning true; the result is null if the context yields no token.
        if (null == challenge || challenge.length == 0) {
            ByteBuffer initialTok = saslCtx.getInitialToken();
            tok = (null == initialTok ? null : toArray(initialTok));
        } else {
            try {
                ByteBuffer ch = ByteBuffer.wrap(challenge);
                ByteBuffer out = saslCtx.consumeToken(ch);
                tok = (null == out ? null : toArray(out));
            } catch (WinAuthException e) {
                throw new SaslException("Authentication failed: " + e, e);
            }
        }
        return tok;
    }

    @Override
    public String getMechanismName() {
        return NAME;
    }

    @Override
    public Object getNegotiatedProperty(String propName) {
        // Properties are available only after negotiation completes; before that, including when
        // no context exists yet, an IllegalStateException is thrown.
        if (null != saslCtx && saslCtx.isComplete()) {
            final int attrs = saslCtx.getNegotiatedAttributes();
            // Confidentiality is tested first, so attrs 0x10010 gives auth-conf, 0x10000 alone
            // gives auth-int and 0 gives auth.
            if (Sasl.QOP.equals(propName)) {
                // confidentiality flag
                if ((attrs & 0x10) > 0) {
                    return "auth-conf";
                }
                // integrity flag
                if ((attrs & 0x10000) > 0) {
                    return "auth-int";
                } else {
                    return "auth";
                }
            }
            if (Sasl.MAX_BUFFER.equals(propName)) {
                log.trace("MAX_BUFFER requested, not returning a value, forcing the client to use the default.");
                return null;
            }
            // Any other property name also yields null.
            return null;
        }
        throw new IllegalStateException("SASL negotiation is not yet complete");
    }

    @Override
    public boolean hasInitialResponse() {
        // Returning true makes the SASL caller request a token from evaluateChallenge before the
        // server sends anything.
        return true;
    }

    @Override
    public boolean isComplete() {
        return saslCtx.isComplete();
    }

    @Override
    public byte[] unwrap(byte[] incoming, int offset, int len) throws SaslException {
        byte[] ret = null;
        try {
            // Failures in the underlying context surface as a SaslException with the
            // WinAuthException as its cause.
            ret = saslCtx.unwrap(incoming, offset, len);
        } catch (WinAuthException e) {
            throw new SaslException("Unwrap failed: " + e, e);
        }
        return ret;
    }

    @Override
    public byte[] wrap(byte[] outgoing, int offset, int len) throws SaslException {
        byte[] ret;
        try {
            ret = saslCtx.wrap(outgoing, offset, len);
        } catch (WinAuthException e) {
            throw new SaslException("Wrap failed: " + e, e);
        }
        return ret;
    }
}
