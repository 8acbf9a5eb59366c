package com.vmware.vdi.commonutils;

import java.io.UnsupportedEncodingException;

/** Standard (RFC 4648) Base64, in the forms the product's callers use. */
public final class Base64 {

    private Base64() {
    }

    public static byte[] encode(byte[] data) {
        // The basic encoder adds no line breaks; use encodeToString(data, lineLength) for wrapped
        // output.
        return java.util.Base64.getEncoder().encode(data);
    }

    public static String encodeToString(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /** Encodes with a line break ("\n") after every lineLength characters; 0 or less: no breaks. */
    public static String encodeToString(byte[] data, int lineLength) {
        if (lineLength <= 0) {
            return encodeToString(data);
        }
        String plain = encodeToString(data);
        // Room for the text plus one break per piece. Example: 10 characters at lineLength 4 make
        // 3 pieces and 2 breaks, so capacity is 10 + 2 + 1 = 13.
        StringBuilder sb = new StringBuilder(plain.length() + plain.length() / lineLength + 1);
        for (int i = 0; i < plain.length(); i += lineLength) {
            // Breaks go only between pieces, never before the first or after the last.
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(plain, i, Math.min(plain.length(), i + lineLength));
        }
        return sb.toString();
    }

    /** Encodes the text's bytes in the given charset. */
    public static String encode(String text, String charset) throws UnsupportedEncodingException {
        return encodeToString(text.getBytes(charset));
    }

    /**
     * The MIME decoder skips characters outside the Base64 alphabet, such as line breaks, so
     * wrapped output from encodeToString(data, lineLength) decodes unchanged.
     */
    public static byte[] decode(byte[] data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }

    public static byte[] decode(String data) {
        return decodeFromString(data);
    }

    public static byte[] decodeFromString(String data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }

    /** Decodes to bytes and reads them as text in the given charset. */
    public static String decode(String data, String charset) throws UnsupportedEncodingException {
        return new String(decodeFromString(data), charset);
    }
}
