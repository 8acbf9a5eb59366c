package com.vmware.vdi.commonobjects;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.security.auth.Destroyable;

/**
 * Represents a UTF-8 or unmodified byte sequence that may be securely destroyed later.
 * This class implements two conceptually similar interfaces to help with resource
 * management: AutoCloseable and Destroyable.  As such, it may be used with the
 * try-with-resources construct if so desired, though it is not required.
 *
 * @see javax.security.auth.Destroyable
 */
public final class DestroyableString implements AutoCloseable, Destroyable {

    private static final byte[] EMPTY_BYTES;
    private static final char[] EMPTY_CHARS;
    static {
        EMPTY_BYTES = new byte[0];
        EMPTY_CHARS = new char[0];
    }
    /**
     * Null for empty input, so every reader must treat null as zero bytes.
     */
    private final byte[] value;
    private final boolean encoded;
    private volatile boolean destroyed;

    /**
     * Always copies the input; clearInput zeroes the caller's array afterwards, and is used only
     * for buffers this class allocated itself.
     */
    private DestroyableString(final byte[] input,
                              final boolean encoded,
                              final boolean clearInput) {
        super();
        this.destroyed = false;
        this.encoded = encoded;
        if (null == input || 0 == input.length) {
            this.value = null;
        } else {
            this.value = input.clone();
            if (clearInput) {
                Arrays.fill(input, (byte)0);
            }
        }
    }

    /**
     * Ensures that the sensitive data is securely destroyed when the object goes out of scope
     * and gets garbage collected.
     *
     * @throws Throwable if anything goes wrong
     */
    @Override
    public void finalize() throws Throwable {
        try {
            destroy();
        } finally {
            super.finalize();
        }
    }

    /**
     * Overwrites the internal copy of the byte sequence so the data may not be read or
     * recovered.  As such, it should be called when the data is no longer needed.  This
     * is synonymous to <code>destroy</code>.
     */
    @Override
    public void close(){
        destroy();
    }

    /**
     * Overwrites the internal copy of the byte sequence so the data may not be read or
     * recovered.  As such, it should be called when the data is no longer needed.
     */
    @Override
    public synchronized void destroy() {
        this.destroyed = true;
        if (null != this.value) {
            Arrays.fill(this.value, (byte)0);
        }
    }

    /**
     * Determines whether the sensitive data has been destroyed yet.  It should be assumed that
     * after destruction, the data is lost and cannot be recovered.
     *
     * @return whether the data has been destroyed yet.
     */
    @Override
    public synchronized boolean isDestroyed() {
        return this.destroyed;
    }
    
    public static DestroyableString empty() {return empty(false);}
    public static DestroyableString empty(final boolean encoded) {
    	return new DestroyableString(null, encoded, false);
    }
    
    public synchronized boolean isEmpty() {return 0 == bytes();}
    
    /**
     * Copies the input's bytes even when it is destroyed, then destroys the copy as well, so the
     * copy reports the same state.
     */
    public static DestroyableString from(final DestroyableString input) {
    	final DestroyableString output = new DestroyableString(input.value, input.encoded, false);
    	if (input.destroyed) {
    		output.destroy();
    	}
    	return output;
    }

    public static DestroyableString from(final byte[] input) {
    	return from(input, false);
    }
    
    /**
     * Throws NullPointerException on a null array, unlike from(String).
     */
    public static DestroyableString from(final byte[] input, final boolean encoded) {
		return (0 == input.length) ? empty(encoded) : new DestroyableString(input, encoded, false);
    }
    
    public static DestroyableString from(final ByteBuffer input) {
    	return from(input, false);
    }
    /**
     * Consumes the remaining bytes into a temporary array that the constructor then zeroes. The
     * flip afterwards sets the limit to the old position and the position to zero, so only a
     * buffer that started at position 0 is restored to its original view.
     */
    public static DestroyableString from(final ByteBuffer input, final boolean encoded) {
    	final int length = input.remaining();
    	if (0 == length) {
    		return empty(encoded);
    	}
    	final byte value[] = new byte[length];
    	input.get(value);
    	input.flip();
    	return new DestroyableString(value, encoded, true);
    }
    
    public static DestroyableString from(final char[] input) {
    	return from(CharBuffer.wrap(input));
    }

    /**
     * Empty input yields an encoded empty value. The encoder's backing array is zeroed in finally
     * so plaintext bytes do not linger even if copying fails.
     */
    public static DestroyableString from(final CharBuffer input) {
    	if (0 >= input.remaining()) {
    		return empty(true);
    	}
    	final ByteBuffer bb = StandardCharsets.UTF_8.encode(input);
    	try {
    		return from(bb, true);
    	} finally {
    		if (bb.hasArray()) {
    			Arrays.fill(bb.array(), (byte)0);
    		}
    	}
    }
    
    @Deprecated
    public static DestroyableString from(final String input) {
    	if (null == input || input.isEmpty()) {
    		return empty(true);
    	}
    	final ByteBuffer bb = StandardCharsets.UTF_8.encode(input);
    	try {
    		return from(bb, true);
    	} finally {
    		if (bb.hasArray()) {
    			Arrays.fill(bb.array(), (byte)0);
    		}
    	}
    }

    public synchronized ByteBuffer getByteBuffer() {
    	return ByteBuffer.wrap(getBytes());
    }
    
    /**
     * Returns a fresh copy each call; a destroyed or empty value gives the shared zero-length
     * array, which must never be written to.
     */
    public synchronized byte[] getBytes() {
    	return (destroyed || null == value) ? EMPTY_BYTES : value.clone();
    }
    
    /**
     * Raw (non-encoded) content yields no characters at all rather than a lossy decode.
     */
    public synchronized CharBuffer getCharBuffer() {
    	if (destroyed || null == value || !encoded) {
    		return CharBuffer.wrap(EMPTY_CHARS);
    	}
    	final ByteBuffer bb = getByteBuffer();
    	final CharBuffer cb = StandardCharsets.UTF_8.decode(bb);
    	if (bb.hasArray()) {
    		Arrays.fill(bb.array(), (byte)0);
    	}
    	return cb;
    }
    
    public synchronized char[] getChars() {
    	final CharBuffer cb = getCharBuffer();
    	final int length = cb.remaining();
    	if (0 == length) {
    		return EMPTY_CHARS;
    	}
    	final char[] chars = new char[length];
    	cb.get(chars);
    	if (cb.hasArray()) {
    		Arrays.fill(cb.array(), (char)0);
    	}
    	return chars;
    }
    
    /**
     * Returns null, not "", when there is no content; the String copy cannot be zeroed.
     */
    @Deprecated
    public synchronized String getString() {
    	final char[] chars = getChars();
    	if (0 == chars.length) {
    		return null;
    	}
    	final String str = new String(chars);   	
    	Arrays.fill(chars, (char)0);
    	return str;
    }
    
    @Override
    public synchronized String toString() {
    	StringBuilder sb = new StringBuilder("DestroyableString:");
    	if (destroyed) {
    		sb.append("DESTROYED");
    	} else {
    		sb.append(encoded ? "UTF-8" : "RAW").append(':').append(bytes());
    	}
    	return sb.toString();
    }

    /**
     * Destroyed instances all hash to 0, matching equals, which treats any two destroyed instances
     * with the same encoding as equal.
     */
    @Override
    public synchronized int hashCode() {
    	if(destroyed) {
    		return 0;
    	}
    	int x = encoded ? 3571 : 7919;
    	if(value != null) {
	    	x += Arrays.hashCode(value);
    	}
    	return x;
    }
    
    @Override
    public boolean equals(final Object o) {
    	if (!(o instanceof DestroyableString)) return false;
    	final DestroyableString ss = (DestroyableString)o;
    	if (this.isDestroyed() != ss.isDestroyed())             return false;
    	if (this.isEncoded()   != ss.isEncoded())               return false;
    	if (this.bytes()       != ss.bytes())                   return false;
    	for (int i = 0; i < this.bytes(); i++) {
	    	if (this.getBytes()[i] != ss.getBytes()[i]) return false;
    	}
    	return true;
    }
    
    public synchronized int bytes() {
    	return destroyed || null == value ? 0 : value.length;
    }
    
    /**
     * Decodes the whole value just to count characters, then zeroes the temporary array.
     */
    public synchronized int chars() {
    	final char[] array = getChars();
    	if (0 < array.length) {
    		Arrays.fill(array, (char)0);
    	}
    	return array.length;
    }
    
    public boolean isEncoded() {
    	return encoded;
    }
   
}
