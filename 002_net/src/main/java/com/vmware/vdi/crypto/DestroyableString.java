package com.vmware.vdi.crypto;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.orchestratorj.keyvault.KeyName;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.security.auth.Destroyable;

/**
 * Mainly replacement or complementary of immutable String, available for storing credentials 
 * It works with items that have computations over confidential data.<br>
 * Use {@link #from(char[])} and related methods to get instances
 * <br>
 * The data is encrypted and decrypted on demand, transparently.
 * <br>
 * The input is accepted as byte array, char array or {@link CharBuffer} or {@link ByteBuffer}; char input is encoded as UTF-8
 * 
 */

public final class DestroyableString implements AutoCloseable, Destroyable {
	
	/**
	 * Instances are immutable apart from destroy(); the constructor always clones its input, so
	 * value never aliases a caller's array or the ciphertext returned by the security manager.
	 */
	private static final Logger log = Logger.getLogger(DestroyableString.class);

	private final static byte[] EMPTY_BYTES = new byte[0];
	private final static char[] EMPTY_CHARS = new char[0];


	private static net.calvero.pae.security.crypto.SecurityManager sm;
	
	private final byte[] value;
	private final boolean empty;
	private final boolean encoded;

	private volatile boolean destroyed = false;
	
	private DestroyableString(byte[] input, boolean isEncoded, boolean clearInput) {
		
		encoded = isEncoded;
		
		if (input == null || input.length == 0) { 
			empty = true;  
			value = null;					}
		else {
			empty = false;
			value = input.clone();
			if (clearInput) Arrays.fill(input, (byte) 0);
		}
	}

	private static net.calvero.pae.security.crypto.SecurityManager getSM() {
		if (sm == null) sm = net.calvero.pae.security.crypto.SecurityManager.manager();
		return sm;
		
	}
	/**
	 * raw bytes, no other checks, no clearing 
	 */
	
	protected static DestroyableString fromRawBytes(byte[] input, boolean isEncoded, boolean clearInput) {
		return new DestroyableString(input, isEncoded, clearInput);
	}


	/**
	 * @return raw bytes, no transformations involved 
	 */
	synchronized byte[] toRawBytes () {
		
		// Callers get a clone, so they can never change the stored bytes.
		return (destroyed || empty) ? EMPTY_BYTES : value.clone();
	}
	
	
	@Override 
	public void finalize () throws Throwable {
		// Clears the data when the object is collected, in case neither close nor destroy was
		// called.
		try { destroy(); } finally { super.finalize(); }
		
	}
	
	@Override
	public void close () {
		destroy();
	}
	
	/**
	 * Attempt to clear data in memory. Afterwards the object behaves as empty.
	 */
	@Override
	public synchronized void destroy () {
		// The flag is set before zeroing, under the same lock the readers take, so no reader ever
		// sees a half-cleared array as live data.
		destroyed = true;
		if (value != null) Arrays.fill(value, (byte) 0);
	}

	/**
	 * @return true if referenced data was set to 0-s in memory 
	 */
	@Override
	public boolean isDestroyed () {
		return destroyed;
	}
	

	/**
	 * Empty string without UTF-8 encoding flag
	 * @return empty and not encoded
	 */
	public static DestroyableString empty() { return empty(false);}

	/**
	 * 
	 * @param encoded true for a UTF-8 encoded empty string
	 * @return empty string with the given encoding flag
	 */
	
	public static DestroyableString empty (boolean encoded) { 
		return new DestroyableString(null, encoded, false);}

	/**
	 * 
	 * @return true if the string is empty or destroyed
	 */
	public boolean isEmpty() { return empty || destroyed;}

	
	/**
	 * 
	 * @return the UTF-8 encoding flag
	 */
	public boolean isEncoded() { return encoded;}

	/**
	 * Take the data from input. The caller needs to ensure input is destroyed after the operation on his account
	 * @param input
	 * @return data copy
	 * @throws NullPointerException
	 */
	
	public static DestroyableString from (DestroyableString input) throws NullPointerException {
		
		// Copies the stored ciphertext without decrypting it; a null value makes the copy empty,
		// and a destroyed source yields a destroyed copy.
		DestroyableString  output = new DestroyableString(input.value, input.encoded, false);
		
		if (input.destroyed) output.destroy();
		
		return output;
	}

	public static DestroyableString from (byte[] input) throws NullPointerException, SecurityManagerException {
		return from (input, false);
	}

	
	/**
	 * Create destroyable string from bytes. The input is copied and not modified
	 */
	public static DestroyableString from (byte[] input, boolean isEncoded) throws NullPointerException, SecurityManagerException {
		return from(input, isEncoded, SecurityManagerUtil.SMSS_MASTER);
	} 

	
	public static DestroyableString from (byte[] input, boolean isEncoded, KeyName keyName) throws NullPointerException, SecurityManagerException {
		
		// Empty input is never encrypted; it becomes an empty instance with a null value.
		if (input.length == 0) return empty(isEncoded);
		
		// A copy is passed so the caller's array is never handed to the security manager; the
		// plaintext is never stored, only its ciphertext.
		byte[] chiperBytes = getSM().encrypt(input.clone(), keyName);
		
		return new DestroyableString(chiperBytes, isEncoded, false);
	} 
		
	
	public static DestroyableString from (ByteBuffer input) throws NullPointerException, SecurityManagerException {
		
		return from (input, false);
	}

	/**
	 * Creates destroyable string from {@link ByteBuffer}. The input needs to be destroyed by the caller after the call
	 * and is not modifed. It is not optimized for performance
	 * @param isEncoded true for UTF-8
	 */
	public static DestroyableString from (ByteBuffer input, boolean isEncoded) throws NullPointerException, SecurityManagerException {
		return from (input, isEncoded, SecurityManagerUtil.SMSS_MASTER);
		
	}
	
	public static DestroyableString from (ByteBuffer input, boolean isEncoded, KeyName keyName) throws NullPointerException, SecurityManagerException {
		
		int length = input.remaining();  
		if (length == 0) return empty(isEncoded);
		
		// With position 0 the remaining bytes start at arrayOffset, so the backing array is copied
		// directly. For example, offset 4 with 10 bytes remaining copies indexes 4 through 13.
		if (input.hasArray() && input.position() == 0) return from(Arrays.copyOfRange(input.array(), input.arrayOffset(), input.arrayOffset() + length), isEncoded, keyName);
		
		// This temporary plaintext copy is zeroed in the finally block once it has been encrypted.
		byte[] bytes = new byte[length];
		
		try {
			
			input.get(bytes);
			input.flip();
			return from (bytes, isEncoded, keyName);
		}
		
		finally { Arrays.fill(bytes, (byte) 0);}
		
	}
	
	
	public static DestroyableString from (char[] input) throws NullPointerException, SecurityManagerException {
		 return from(input, SecurityManagerUtil.SMSS_MASTER);
	}
	
	/**
	 * Creates {@link DestroyableString} with value encoded as UTF-8
	 * The input char buffer is not modifed and needs to be destroyed by the caller after the call
	 * @param input
	 * @throws NullPointerException
	 */

	public static DestroyableString from (char[] input, KeyName keyName) throws NullPointerException, SecurityManagerException {
		return from (CharBuffer.wrap(input), keyName);
	}
	
	public static DestroyableString from (CharBuffer input) throws NullPointerException, SecurityManagerException {
		return from(input, SecurityManagerUtil.SMSS_MASTER);
	}
	
	/**
	 * Creates {@link DestroyableString} with value encoded as UTF-8
	 * The input char buffer is not modifed and needs to be destroyed by the caller after the call
	 * @param input
	 * @throws NullPointerException
	 */

	public static DestroyableString from (CharBuffer input, KeyName keyName) throws NullPointerException, SecurityManagerException {
		// Empty char input yields an empty value flagged as encoded, matching the flag of
		// non-empty char input.
		if (input.remaining() == 0) return empty(true);
		
		ByteBuffer bb = StandardCharsets.UTF_8.encode(input);
		
		try { return DestroyableString.from(bb, true, keyName); }
		finally { if (bb.hasArray()) Arrays.fill(bb.array(), (byte) 0);
		}
		
	}
	

	/**
	 * The result has the same raw bytes as the input, without conversion.
	 * @param input Cipher string with tag
	 * @param toEncode true if the value is UTF-8 encoded text
	 * @return result of the above behavior
	 * @throws IllegalArgumentException
	 */
	
	public static DestroyableString fromCipherString(String input, boolean toEncode) throws IllegalArgumentException {

		if (!SecurityManagerUtil.isTagged(input)) throw new IllegalArgumentException("not encrypted");
		

		ByteBuffer bb = StandardCharsets.UTF_8.encode(input);

		// The encoder's backing array can be longer than its content and the content starts at 0,
		// so only the remaining bytes are kept. These tagged bytes are stored as they are, without
		// encrypting them again.
		try { return new DestroyableString(Arrays.copyOf(bb.array(), bb.remaining()), toEncode, false);}


		
		finally { Arrays.fill(bb.array(), (byte) 0);}
	}

	/**
	 * 
	 * @return decrypted content in byte buffer, no encoding involved
	 */
	public synchronized ByteBuffer getByteBuffer () throws SecurityManagerException { return ByteBuffer.wrap(getBytes());
	}
	
	
	/**
	 * 
	 * @return decrypted content in byte array, no encoding involved
	 */
	public synchronized byte[] getBytes() throws SecurityManagerException {

		// Empty and destroyed instances return a shared zero-length array without calling the
		// security manager.
		return (empty|destroyed) ? EMPTY_BYTES :  getSM().decrypt(value.clone()); 
	}


	/**
	 * Returns UTF-8 decoded char buffer of the decrypted value
	 */
	public synchronized CharBuffer getCharBuffer () throws SecurityManagerException {
		
		// Only values flagged as UTF-8 can be read as chars; raw values give an empty result even
		// when they hold data.
		if (empty | destroyed | !encoded) return CharBuffer.wrap(EMPTY_CHARS);
		
		ByteBuffer bb = getByteBuffer();
		
		try { return StandardCharsets.UTF_8.decode(bb); }
		
		finally { if (bb.hasArray()) Arrays.fill(bb.array(), (byte) 0);}
	}

	/**
	 * 
	 * @return the array in the buffer when returned as char buffer
	 */
	public synchronized char[] getChars() throws SecurityManagerException {
		if (empty | destroyed | !encoded) return EMPTY_CHARS;
		
		CharBuffer cb = getCharBuffer();
		
		// The decoded buffer starts at 0, but its array can be longer than the text, so the copy
		// stops at remaining().
		if (cb.hasArray()) return Arrays.copyOf(cb.array(), cb.remaining());
		else {
			char[] out = new char[cb.remaining()];
			cb.get(out);
			return out;
		}
		
	}

	/**
	 * 
	 * @return encrypted content in string in UTF-8 with tagging, no decryption and encoding involved
	 */
	public synchronized String getCipherString () {
		// This returns null rather than an empty string when there is no data.
		if (destroyed | empty) return null;
		
		// The stored bytes are the tagged ciphertext text, so decoding them gives back the string
		// fromCipherString accepts.
		ByteBuffer bb = ByteBuffer.wrap(value);
		CharBuffer cb = null;
		
		try {
			cb = StandardCharsets.UTF_8.decode(bb);
			return cb.toString();
		}
		finally {
			if (cb != null) Arrays.fill(cb.array(), '\0');
		}
	}

	public synchronized String toString () {
		StringBuilder sb  = new StringBuilder("DestroyableString:");
		
		if (destroyed) sb.append("DESTROYED");
		else {
			sb.append(encoded?"UTF-8":"RAW");
			
			if (empty) sb.append(" (empty)");
			else {
				// toString never decrypts and shows only the tag. Failures in the tag lookup are
				// swallowed so toString never throws.
				try { String tag = SecurityManagerUtil.getTag(this); sb.append(" (").append(tag).append(")"); } catch (Exception e) {}
			}
		}
		
			
		
		return sb.toString();
	}
	
	public synchronized int hashCode () {
		// Destroyed instances hash to 0 whatever their zeroed bytes hold; the seeds keep the two
		// encoding flags apart.
		if (destroyed) return 0;
		
		int hash = encoded ? 3571 : 7919;
		
		if (value != null) hash += Arrays.hashCode(value); // not changing so safe
		
		return hash;
	}

	public boolean equals (Object o) {
		
		if (!(o instanceof DestroyableString)) return false;
		
		DestroyableString ss = (DestroyableString) o;
		
		if ((isDestroyed() != ss.isDestroyed()) || (isEmpty() != ss.isEmpty()) || (isEncoded() != ss.isEncoded())) return false;
		
		// This compares stored ciphertext, not decrypted content. Two destroyed instances with the
		// same flag compare equal.
		return Arrays.equals(toRawBytes(), ss.toRawBytes());
	}



	}
