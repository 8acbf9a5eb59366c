/*
 * Supplies a fixed AES key for the name "SSO": populateKey fills the given Key's generation, type
 * and value from initBlock, converting each entry through u2b, and returns false for any other
 * name.
 */
package net.calvero.pae.security.crypto;

public class StaticKeyStore implements KeyStore {

	public static final int[] initBlock = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

	// Converts an unsigned value (0-255) to its signed byte representation
	private static byte u2b(int x) throws IllegalArgumentException {
		if(x > 255 || x < 0) throw new IllegalArgumentException ("Input must be 0-255");
		byte b;
		if(x > 127) {
			// Values from 128 to 255 wrap to negative, so 200 becomes -56.
			b = (byte)(x - 256);
		} else {
			b = (byte)x;
		}
		return b;
	}
	
	@Override
	public boolean populateKey(Key theKey) {
		if(theKey.name.equals("SSO")) {
			theKey.generation = 1;
			theKey.type = "AES";
			final char[] byteBlock = new char[initBlock.length];
			
			for(int i=0; i<initBlock.length; i++) {
				// The char cast sign-extends a negative byte, so -56 is stored as char 0xFFC8.
				byteBlock[i] = (char)u2b(initBlock[i]);
			}
			theKey.value = byteBlock;
			return true;
		}
		return false;
	}
}
