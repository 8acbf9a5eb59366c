package com.vmware.vdi.crypto;

import com.vmware.vdi.orchestratorj.keyvault.KeyName;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.security.auth.Destroyable;

/**
 * A string that is destroyable.
 */
public final class DestroyableString implements AutoCloseable, Destroyable {

    /**
     * Holds bytes as given to the constructor. The public from(...) factories pass in ciphertext,
     * and getBytes decrypts a copy on each call. data is null exactly when empty is true.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];
    private static final char[] EMPTY_CHARS = new char[0];
    private static SecurityManager securityManager;

    /**
     * Fetched on first use and then shared by every instance.
     */
    private static SecurityManager getSecurityManager() {
        if (securityManager == null) {
            securityManager = SecurityManager.manager();
        }
        return securityManager;
    }

    private final boolean encoded;
    private final boolean empty;
    private final byte[] data;
    private volatile boolean destroyed = false;

    /**
     * Null or zero-length input leaves data null and marks the instance empty. Otherwise a private
     * copy is kept, and with destroy set the caller's array is zeroed after copying, so the caller
     * must not reuse it.
     */
    private DestroyableString(byte[] data, boolean encoded, boolean destroy) {
        this.encoded = encoded;
        if (data == null || data.length == 0) {
            empty = true;
            this.data = null;
        } else {
            empty = false;
            this.data = data.clone();
            if (destroy) {
                Arrays.fill(data, (byte) 0);
            }
        }
    }

    /**
     * <strong>DO NOT MAKE PUBLIC.</strong> Creates a new {@link DestroyableString} from {@code data}.
     * 
     * @param data the data
     * @param encoded is the data UTF-8 encoded text
     * @param destroy destroy the data array
     * @return a new {@link DestroyableString}
     */
    static DestroyableString create(byte[] data, boolean encoded, boolean destroy) {
        return new DestroyableString(data, encoded, destroy);
    }

    /**
     * Returns the stored bytes without decrypting, so equals needs no SecurityManager call.
     * Destroyed or empty instances yield the shared zero-length array.
     */
    synchronized byte[] copyBytes() {
        if (destroyed || empty) {
            return EMPTY_BYTES;
        }
        return data.clone();
    }

    /**
     * Zeroes the stored bytes at collection if close or destroy was never called.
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
     * Allows try-with-resources; same effect as destroy.
     */
    public void close() {
        destroy();
    }

    /**
     * Destroys this object.
     */
    public synchronized void destroy() {
        // One-way: once set, every accessor treats the instance as empty. Calling destroy again
        // only rezeroes the array.
        this.destroyed = true;
        if (this.data != null) {
            Arrays.fill(this.data, (byte) 0);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Empty plain text {@link DestroyableString}.
     * 
     * @return empty plain text {@link DestroyableString}
     */
    public static DestroyableString empty() {
        return empty(false);
    }

    /**
     * Empty {@link DestroyableString} with {@code encoded}.
     * 
     * @param encoded is the string UTF-8 encoded text
     * @return empty {@link DestroyableString}
     */
    public static DestroyableString empty(boolean encoded) {
        return new DestroyableString(null, encoded, false);
    }

    /**
     * 
     * @return is this object empty
     */
    public boolean isEmpty() {
        // A destroyed instance reports empty even if it once held data.
        return empty || destroyed;
    }

    /**
     * 
     * @return is the string UTF-8 encoded text
     */
    public boolean isEncoded() {
        return encoded;
    }

    /**
     * Create a new {@link DestroyableString} from another.
     * 
     * @param src the source string
     * @return a new {@link DestroyableString}
     * @throws NullPointerException if {@code src} is {@code null}
     */
    public static DestroyableString from(DestroyableString src) throws NullPointerException {
        // The constructor copies src.data, so each instance wipes its own array. A destroyed
        // source gives a destroyed copy rather than a live copy of zeroed bytes.
        DestroyableString retval = new DestroyableString(src.data, src.encoded, false);
        if (src.destroyed) {
            retval.destroy();
        }
        return retval;
    }

    /**
     * Create a {@link DestroyableString} from {@code bytes}.
     * 
     * @param bytes the bytes
     * @return a {@link DestroyableString} from {@code bytes}
     * @throws SecurityManagerException on SecurityManager failure
     * @throws NullPointerException if {@code bytes} is {@code null}
     */
    public static DestroyableString from(byte[] bytes) throws NullPointerException, SecurityManagerException {
        return from(bytes, false);
    }

    /**
     * Create a {@link DestroyableString} from {@code bytes}.
     * 
     * @param bytes the bytes
     * @param encoded is the string UTF-8 encoded text
     * @return a {@link DestroyableString} from {@code bytes}
     * @throws SecurityManagerException on SecurityManager failure
     * @throws NullPointerException if {@code bytes} is {@code null}
     */
    public static DestroyableString from(byte[] bytes, boolean encoded) throws NullPointerException,
    SecurityManagerException {
        return from(bytes, encoded, SecurityManagerUtil.SESS);
    }

    /**
     * Create a {@link DestroyableString} from {@code bytes}.
     * 
     * @param bytes the bytes
     * @param encoded is the string UTF-8 encoded text
     * @param keyName the key to use for encryption
     * @return a {@link DestroyableString} from {@code bytes}
     * @throws SecurityManagerException on SecurityManager failure
     * @throws NullPointerException if {@code bytes} is {@code null}
     */
    public static DestroyableString from(byte[] bytes, boolean encoded, KeyName keyName) throws NullPointerException, SecurityManagerException {
        // Zero-length input skips encryption and returns an instance with no data.
        if (bytes.length == 0) {
            return empty(encoded);
        }
        // Only the clone goes to encrypt, so nothing encrypt does to its argument reaches the
        // caller's array.
        byte[] newbytes = bytes.clone();
        byte[] ciphertext = getSecurityManager().encrypt(newbytes, keyName);
        return new DestroyableString(ciphertext, encoded, false);
    }

    /**
     * Create a {@link DestroyableString} from {@code bytes}.
     * 
     * @param bytes the bytes
     * @return a {@link DestroyableString} from {@code bytes}
     * @throws SecurityManagerException on SecurityManager failure
     * @throws NullPointerException if {@code bytes} is {@code null}
     */
    public static DestroyableString from(ByteBuffer bytes) throws NullPointerException, SecurityManagerException {
        return from(bytes, false);
    }

    /**
     * Create a {@link DestroyableString} from {@code bytes}.
     * 
     * @param bytes the bytes
     * @param encoded is the string UTF-8 encoded text
     * @return a {@link DestroyableString} from {@code bytes}
     * @throws SecurityManagerException on SecurityManager failure
     * @throws NullPointerException if {@code bytes} is {@code null}
     */
    public static DestroyableString from(ByteBuffer bytes, boolean encoded) throws NullPointerException,
    SecurityManagerException {
        return from(bytes, encoded, SecurityManagerUtil.SESS);
    }

    /**
     * Create a {@link DestroyableString} from {@code bytes}.
     * 
     * @param bytes the bytes
     * @param encoded is the string UTF-8 encoded text
     * @param keyName the key to use for encryption
     * @return a {@link DestroyableString} from {@code bytes}
     * @throws SecurityManagerException on SecurityManager failure
     * @throws NullPointerException if {@code bytes} is {@code null}
     */
    public static DestroyableString from(ByteBuffer bytes, boolean encoded, KeyName keyName) throws NullPointerException, SecurityManagerException {
        // remaining, not capacity, sets the length; a buffer with nothing left after position
        // gives an empty result.
        final int remaining = bytes.remaining();
        if (remaining == 0) {
            return empty(encoded);
        }
        // ByteBuffer starts at 0 and has an array
        if (bytes.hasArray() && bytes.position() == 0) {
            // With position 0 the readable bytes start at arrayOffset, so this copy matches what
            // get() would read, and the caller's position is left unchanged.
            return from(Arrays.copyOfRange(bytes.array(), bytes.arrayOffset(), bytes.arrayOffset() + remaining), encoded, keyName);
        }
        byte[] tmpbytes = new byte[remaining];
        try {
            bytes.get(tmpbytes);
            // After get and flip, the caller's buffer has position 0 and its old limit.
            bytes.flip();
            return from(tmpbytes, encoded, keyName);
        } finally {
            // The temporary plaintext copy is zeroed whether encryption succeeds or throws.
            Arrays.fill(tmpbytes, (byte) 0);
        }
    }

    /**
     * Create a {@link DestroyableString} from {@code plaintext}.
     * 
     * @param plaintext the plaintext
     * @return a {@link DestroyableString} from {@code plaintext}
     * @throws SecurityManagerException on SecurityManager failure
     * @throws NullPointerException if {@code plaintext} is {@code null}
     */
    public static DestroyableString from(char[] plaintext) throws NullPointerException, SecurityManagerException {
        return from(plaintext, SecurityManagerUtil.SESS);
    }

    /**
     * Create a {@link DestroyableString} from {@code plaintext}.
     * 
     * @param plaintext the plaintext
     * @return a {@link DestroyableString} from {@code plaintext}
     * @throws SecurityManagerException on SecurityManager failure
     * @throws NullPointerException if {@code plaintext} is {@code null}
     */
    public static DestroyableString from(char[] plaintext, KeyName keyName) throws NullPointerException, SecurityManagerException {
        // wrap shares the caller's array; the caller's chars are not cleared here.
        return from(CharBuffer.wrap(plaintext), keyName);
    }

    /**
     * Create a {@link DestroyableString} from {@code plaintext}.
     * 
     * @param plaintext the plaintext
     * @return a {@link DestroyableString} from {@code plaintext}
     * @throws SecurityManagerException on SecurityManager failure
     * @throws NullPointerException if {@code plaintext} is {@code null}
     */
    public static DestroyableString from(CharBuffer plaintext) throws NullPointerException, SecurityManagerException {
        return from(plaintext, SecurityManagerUtil.SESS);
    }

    /**
     * Create a {@link DestroyableString} from {@code plaintext}.
     * 
     * @param plaintext the plaintext
     * @return a {@link DestroyableString} from {@code plaintext}
     * @throws SecurityManagerException on SecurityManager failure
     * @throws NullPointerException if {@code plaintext} is {@code null}
     */
    public static DestroyableString from(CharBuffer plaintext, KeyName keyName) throws NullPointerException, SecurityManagerException {
        // Empty char input gives an empty instance marked encoded, because char data is always
        // stored as UTF-8.
        if (plaintext.remaining() == 0) {
            return empty(true);
        }
        // The encoder output holds plaintext. Its whole backing array, including spare capacity,
        // is zeroed after encryption, even if encryption throws.
        final ByteBuffer bb = StandardCharsets.UTF_8.encode(plaintext);
        try {
            return from(bb, true, keyName);
        } finally {
            if (bb.hasArray()) {
                Arrays.fill(bb.array(), (byte) 0);
            }
        }
    }

    /**
     * Create a {@link DestroyableString} from {@code ct}.
     * 
     * @param ct the ciphertext
     * @param encoded is the string UTF-8 encoded text
     * @return a {@link DestroyableString} from {@code ct}
     * @throws IllegalArgumentException if {@code ct} is not ciphertext
     */
    public static DestroyableString fromCipherString(String ct, boolean encoded) throws IllegalArgumentException {
        // check this ciphertext is enclosed with tags
        if (!SecurityManagerUtil.isTagged(ct)) {
            // Only tagged strings are accepted, so untagged text cannot be stored as if it were
            // ciphertext.
            throw new IllegalArgumentException("not encrypted");
        }
        // The string's UTF-8 bytes are stored as they are, with no SecurityManager call;
        // getCipherString reverses this. copyOf drops the encoder's spare capacity.
        ByteBuffer bb = StandardCharsets.UTF_8.encode(ct);
        try {
            return new DestroyableString(Arrays.copyOf(bb.array(), bb.remaining()), encoded, false);
        } finally {
            Arrays.fill(bb.array(), (byte) 0);
        }
    }

    /**
     * Get the bytes of this string in a {@link ByteBuffer}.
     * 
     * @return the plaintext bytes in a {@link ByteBuffer}
     * @throws SecurityManagerException on SecurityManager failure
     */
    public synchronized ByteBuffer getByteBuffer() throws SecurityManagerException {
        // The wrapped array is a fresh decryption result that the caller owns.
        return ByteBuffer.wrap(getBytes());
    }

    /**
     * Get the bytes of this string.
     * 
     * @return the plaintext bytes
     * @throws SecurityManagerException on SecurityManager failure
     */
    public synchronized byte[] getBytes() throws SecurityManagerException {
        // Destroyed or empty instances return an empty array without calling the SecurityManager.
        if (destroyed || empty) {
            return EMPTY_BYTES;
        }
        // decrypt receives a clone, so the stored ciphertext is unaffected by whatever decrypt
        // does to its argument.
        return getSecurityManager().decrypt(data.clone());
    }

    /**
     * Get the plaintext characters of this string in a {@link CharBuffer}.
     * 
     * @return a character data from plaintext
     * @throws SecurityManagerException on SecurityManager failure
     */
    public synchronized CharBuffer getCharBuffer() throws SecurityManagerException {
        // Raw data has no character form, so it yields an empty buffer, just like an empty
        // instance.
        if (destroyed || empty || !encoded) {
            return CharBuffer.wrap(EMPTY_CHARS);
        } else {
            final ByteBuffer bb = getByteBuffer();
            try {
                return StandardCharsets.UTF_8.decode(bb);
            } finally {
                // The decrypted bytes are zeroed once decoded; the returned CharBuffer still holds
                // plaintext.
                if (bb.hasArray()) {
                    Arrays.fill(bb.array(), (byte) 0);
                }
            }
        }
    }

    /**
     * Get the plaintext character array of this string.
     * 
     * @return a character array from plaintext
     * @throws SecurityManagerException on SecurityManager failure
     */
    public synchronized char[] getChars() throws SecurityManagerException {
        if (destroyed || empty || !encoded) {
            return EMPTY_CHARS;
        } else {
            final CharBuffer cb = getCharBuffer();
            if (cb.hasArray()) {
                // Decoder output starts at position 0, so copying remaining chars from index 0
                // gives exactly the decoded text.
                return Arrays.copyOf(cb.array(), cb.remaining());
            } else {
                final char[] newarray = new char[cb.remaining()];
                cb.get(newarray);
                return newarray;
            }
        }
    }

    /**
     * Get the ciphertext of this string as a string.
     * 
     * @return the ciphertext of this string
     */
    public synchronized String getCipherString() {
        // Returns null, not an empty string, when destroyed or empty.
        if (destroyed || empty) {
            return null;
        }
        final ByteBuffer bb = ByteBuffer.wrap(data);
        CharBuffer cb = null;
        try {
            // The temporary char buffer is zeroed afterwards, but the returned String cannot be.
            cb = StandardCharsets.UTF_8.decode(bb);
            return cb.toString();
        } finally {
            if (cb != null) {
                Arrays.fill(cb.array(), (char) 0);
            }
        }
    }

    /**
     * Never shows data, only the encoding kind, emptiness and, when readable, the tag.
     */
    @Override
    public synchronized String toString() {
        final StringBuilder sb = new StringBuilder("DestroyableString:");
        if (destroyed) {
            sb.append("DESTROYED");
        } else {
            sb.append(encoded ? "UTF-8" : "RAW");
            if (empty) {
                sb.append(" (empty)");
            } else {
                try {
                    // If the tag cannot be read it is left out rather than making toString fail.
                    final String tag = SecurityManagerUtil.getTag(this);
                    sb.append(" (").append(tag).append(")");
                } catch (Exception e) {
                    // the tag is optional in the description
                }
            }
        }
        return sb.toString();
    }

    @Override
    public synchronized int hashCode() {
        // All destroyed instances hash to 0, which agrees with equals treating destroyed instances
        // with the same encoded flag as equal.
        if (destroyed) {
            return 0;
        }
        // Different starting values keep encoded and raw instances with identical bytes apart.
        int hash = (encoded ? 3571 : 7919);
        if (data != null) {
            hash += Arrays.hashCode(data);
        }
        return hash;
    }

    @Override
    public boolean equals(final Object b) {
        if (!(b instanceof DestroyableString)) {
            return false;
        }
        final DestroyableString bb = (DestroyableString) b;
        // Flags are compared first. The bytes compared are the stored ones, so two encryptions of
        // the same text are equal only if their ciphertexts match.
        if ((isDestroyed() != bb.isDestroyed()) || (isEmpty() != bb.isEmpty())
                || (isEncoded() != bb.isEncoded())) {
            return false;
        }
        return Arrays.equals(copyBytes(), bb.copyBytes());
    }
}
