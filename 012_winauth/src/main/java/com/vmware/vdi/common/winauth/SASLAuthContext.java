package com.vmware.vdi.common.winauth;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;

import java.nio.ByteBuffer;

/**
 * Represents a SASL authentication context. The first token can be provided through {@link #getInitialToken()}. Subsequent tokens
 * can be passed in to {@link #consumeToken(byte[], int, int)}. Authentication is complete when {@link #isComplete()} returns true.
 * 
 * Once negotiated, buffers can be wrapped with {@link #wrap(ByteBuffer)} and unwrapped with {@link #unwrap(ByteBuffer)}.
 * @see #getNegotiatedAttributes()
 */
public class SASLAuthContext {
    private static final Logger log = Logger.getLogger(SASLAuthContext.class);
    protected String saslCtx;
    protected binaryResp firstToken;
    protected UserContext user;
    protected boolean complete = false;
    /**
     * These four stay -1 until consumeToken sees "complete" and fetches the capabilities.
     */
    protected int negotiatedAttributes = -1;
    protected int maxTokenSize = -1;
    protected int maxBufferSize = -1;
    protected int maxRawSendSize = -1;
    
    /**
     * Flag values are distinct bits and combine by OR; for example MUTUAL_AUTH | CONFIDENTIALITY
     * is 0x12.
     */
    public final static int DELEGATE = 1; // The client requests delegation 
    public final static int MUTUAL_AUTH = 2; // The client requests mutual authentication 
    public final static int REPLY_DETECT = 4; // The client requests detection of replayed packets 
    public final static int SEQUENCE_DETECT = 8; // The client requests detection of out-of-sequence packets 
    public final static int CONFIDENTIALITY = 0x10; // The client requests the ability to send confidential messages. 
    public final static int USE_SUPPLIED_CREDS = 0x80; // The client requests alternate credentials be passed through the hCredentialUse parameter if required. 
    public final static int INTEGRITY = 0x10000; // The client requests the ability to send signed messages and verify that no one has modified the messages.
    
    
    /**
     * Creates a new SASLAuthContext.
     * @param saslCtx the context id for subsequent operations, as returned by the microagent
     * @param firstToken the first token, can be null for server contexts
     * @param forUser the user context for which this SASL context was created
     */
    SASLAuthContext(String saslCtx, binaryResp firstToken, UserContext forUser) {
        // firstToken's native buffer belongs to this object from here on and is freed in
        // release().
        this.saslCtx = saslCtx;
        this.firstToken = firstToken;
        this.user = forUser;
    }
    
    /**
     * Returns the initial token in the handshake to be sent to the server, if this context was
     * created for a client
     */
    public byte[] getInitialToken() {
        // Server contexts may have no first token, so callers must handle null.
        if (this.firstToken != null) {
            return this.firstToken.getByteArray();
        }
        return null;
    }
    
    /**
     * Consume a token from negotiation from the remote peer.
     * @param token
     * @return the token to send back to the peer, or null if there is none
     * @throws WinAuthException
     * @throws WinAuthCodifiedException 
     */
    public byte[] consumeToken(ByteBuffer token) throws WinAuthException, WinAuthCodifiedException {
        PropertyBag request = new PropertyBag();
        PropertyBag resp = new PropertyBag();
        request.add("saslCtx", saslCtx);
        
        binaryResp out = new binaryResp();
        // The message layer is handed a direct buffer; heap input is copied first by makeDirect.
        int err = MessageHandler.SendMsg("winauth", "consumeToken", request, resp, makeDirect(token), out);
        if (err != 0) {
            throw WinAuthCodifiedException.fromResponse(resp, "SASL negotiation failed");
        }
        // A missing "complete" key counts as not complete, so negotiation goes on.
        this.complete = resp.getBool("complete", false);
        
        if (this.complete) {
            // we are done with authentication, get the capabilities negotiated by SASL
            request.clear();
            request.add("saslCtx", saslCtx);
            resp.clear();
            err = WinAuthUtils.SendWinAuthMsg("getCapabilities", request, resp);
            if (err != 0) {
                throw WinAuthCodifiedException.fromResponse(resp, "Failed to get SASL capabilities");
            }
            // If a key is absent, the attributes fall back to 0 and the sizes to -1.
            this.negotiatedAttributes = resp.getInt("negotiatedAttributes", 0);
            this.maxTokenSize = resp.getInt("cbMaxToken", -1);
            this.maxBufferSize = resp.getInt("maxBufferSize", -1);
            this.maxRawSendSize = resp.getInt("maxRawSendSize", -1);
        }
        // An empty output means no token is due; it is freed here because nothing else takes
        // ownership of it.
        if (out.isEmpty()) {
            out.free();
            return null;
        } else {
            // The bytes are moved out of the native response into a Java array.
            return out.consumeByteArray();
        }
    }

    /**
     * Consume a token from the authentication negotiation from the remote peer. 
     * @param buffer
     * @return the token to send back to the peer, or null if there is none
     * @throws WinAuthException
     */
    public byte[] consumeToken(byte[] buffer, int offset, int len) throws WinAuthException {
        return this.consumeToken(makeDirect(buffer, offset, len));
    }

    /**
     * True if the context negotiation is complete.
     */
    public boolean isComplete() {
        return complete;
    }
    
    /**
     * Wraps a buffer which will be sent to the remote peer.
     * @throws WinAuthException
     * @throws WinAuthCodifiedException 
     */
    public byte[] wrap(ByteBuffer buffer) throws WinAuthException, WinAuthCodifiedException {
        if (log.isTraceEnabled()) {
            log.trace("Wrapping buffer: " + buffer.remaining());
        }
        ByteBuffer direct = makeDirect(buffer);
        PropertyBag request = new PropertyBag(), resp = new PropertyBag();
        request.add("saslCtx", saslCtx);

        binaryResp out = new binaryResp();
        int err = MessageHandler.SendMsg("winauth", "wrap", request, resp, direct, out);
        if (err != 0) {
            throw WinAuthCodifiedException.fromResponse(resp, "SASL connection wrapping failed");
        }
        // An empty result is returned as null, not as a zero-length array.
        if (out.isEmpty()) {
            out.free();
            return null;
        } else {
            if (log.isTraceEnabled()) {
                log.trace("Wrapped buffer: " + out.size());
            }
            return out.consumeByteArray();
        }
    }
    
    public byte[] wrap(byte[] buffer, int offset, int len) throws WinAuthException {
        return wrap(makeDirect(buffer, offset, len));
    }
    
    public byte[] unwrap(ByteBuffer buffer) throws WinAuthException {
        if (log.isTraceEnabled()) {
            log.trace("Unwrapping buffer: " + buffer.remaining());
        }
        ByteBuffer direct = makeDirect(buffer);
        PropertyBag request = new PropertyBag(), resp = new PropertyBag();
        request.add("saslCtx", saslCtx);

        binaryResp out = new binaryResp();
        int err = MessageHandler.SendMsg("winauth", "unwrap", request, resp, direct, out);
        if (err != 0) {
            throw WinAuthCodifiedException.fromResponse(resp, "SASL connection unwrapping failed");
        }
        if (out.isEmpty()) {
            out.free();
            return null;
        } else {
            if (log.isTraceEnabled()) {
                log.trace("Unwrapped buffer: " + out.size());
            }
            return out.consumeByteArray();
        }
    }
    
    public byte[] unwrap(byte[] buffer, int offset, int len) throws WinAuthException {
        return unwrap(makeDirect(buffer, offset, len));
    }
    
    /**
     * Release the authentication context
     */
    public void release() {
        // The token is freed first and nulled, so a second release() does not free it twice and
        // getInitialToken() then returns null.
        if (this.firstToken != null) {
            this.firstToken.free();
            this.firstToken = null;
        }
        PropertyBag request = new PropertyBag();
        PropertyBag resp = new PropertyBag();
        request.add("saslCtx", saslCtx);
        // A failed release is only logged; the caller gets no exception.
        int err = WinAuthUtils.SendWinAuthMsg("releaseSASLCtx", request, resp);
        if (err != 0) {
            log.error("Failed to release SASL Context: " + saslCtx);
        }
    }
    
    static protected ByteBuffer makeDirect(ByteBuffer src) {
        final ByteBuffer in;
        // A direct buffer is passed through as is, sharing its position and limit with the caller.
        if (src.isDirect()) {
            in = src;
        } else {
            in = ByteBuffer.allocateDirect(src.remaining());
            // Only the remaining bytes are copied; with src position 2 and limit 10, the copy
            // holds 8 bytes.
            in.put(src);
            // The flip sets the copy's position to 0 and its limit to the byte count, so the data
            // is readable.
            in.flip();
            // After the put, src's position is at its limit; the flip sets position 0 with the
            // same limit, for example position 0 and limit 10.
            src.flip();
        }
        return in;
    }

    static protected ByteBuffer makeDirect(byte[] src, int offset, int len) {
        // Exactly len bytes are copied, starting at offset in src.
        final ByteBuffer in = ByteBuffer.allocateDirect(len);
        in.put(src, offset, len);
        in.flip();
        return in;
    }

    public int getMaxTokenSize() {
        return maxTokenSize;
    }

    public int getMaxBufferSize() {
        return maxBufferSize;
    }

    public int getMaxRawSendSize() {
        return maxRawSendSize;
    }

    public int getNegotiatedAttributes() {
        return negotiatedAttributes;
    }
    
}
