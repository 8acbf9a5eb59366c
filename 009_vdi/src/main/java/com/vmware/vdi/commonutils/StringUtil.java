package com.vmware.vdi.commonutils;

import com.vmware.vdi.logger.Logger;

import java.math.BigDecimal;

import org.apache.xerces.util.XMLChar;

/**
 * Convert storage byte size to double units and sanitize strings for XML.
 */
public class StringUtil {

    public static final long KB_VALUE = 1024L;
    public static final long MB_VALUE = 1024L * 1024L;
    public static final long GB_VALUE = 1024L * 1024L * 1024L;
    public static final long TB_VALUE = 1024L * 1024L * 1024L * 1024L;

    private StringUtil() {
    };

    private static final Logger log = Logger.getLogger(StringUtil.class);

    public enum StorageUnitType {
        Bytes, KB, MB, GB, TB;
    }

    public static class StorageUnit {
        private final StorageUnitType unitType;
        private final double sizeInUnit;

        private StorageUnit(Double sizeInUnit, StorageUnitType unitType) {
            this.sizeInUnit = sizeInUnit;
            this.unitType = unitType;
        }

        public Double getSizeInUnit() {
            return sizeInUnit;
        }

        public StorageUnitType getUnitType() {
            return unitType;
        }
    }

    /**
     * Rounds half-up to 2 decimals through a decimal conversion, so binary floating-point error
     * does not affect the rounding. For example, 1.005 rounds to 1.01.
     */
    public static double roundDouble(double input) {
        int decimalPlace = 2;
        BigDecimal decimal = BigDecimal.valueOf(input);
        decimal = decimal.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return decimal.doubleValue();
    }

    /**
     * Convert a long byte size to proper storage unit and store the unit type and size
     * in two fields.
     */
    public static StorageUnit byteToStorageUnit(long sizeInBytes) {
        if (sizeInBytes < 0) {
            log.error("cannot convert a negative number: " + sizeInBytes);
            return null;
        }
        if (sizeInBytes < KB_VALUE) {
            return new StorageUnit((double) sizeInBytes, StorageUnitType.Bytes);
        }
        else if (sizeInBytes < MB_VALUE) {
            return new StorageUnit(roundDouble(sizeInBytes / (double) KB_VALUE), StorageUnitType.KB);
        }
        else if (sizeInBytes < GB_VALUE) {
            return new StorageUnit(roundDouble(sizeInBytes / (double) MB_VALUE), StorageUnitType.MB);
        }
        else if (sizeInBytes < TB_VALUE) {
            return new StorageUnit(roundDouble(sizeInBytes / (double) GB_VALUE), StorageUnitType.GB);
        }
        else {
            return new StorageUnit(roundDouble(sizeInBytes / (double) TB_VALUE), StorageUnitType.TB);
        }
    }

	/**
	 * Sanitize a string using the all valid charset rules for XML.
	 *
	 * If the string is null, does not contain chars, or contains only
	 * valid chars the incoming string is returned.
	 *
	 * @param unsanitizedString string to sanitize.
	 * @return sanitized string.
	 */
	public static String xmlSanitizeString(final String unsanitizedString) {
		if (unsanitizedString == null) {
			return unsanitizedString;
		}

		final char[] charBuffer = unsanitizedString.toCharArray();

		int idx = 0;
		for (int i = 0; i < charBuffer.length; ++i) {
			if (XMLChar.isValid(charBuffer[i])) {
				charBuffer[idx++] = charBuffer[i];
			}
		}

		// if the sanitize op, had no impact just return the original string
		if (charBuffer.length == idx) {
			return unsanitizedString;
		}

		// create a new sanitized string.
		return new String(charBuffer, 0, idx);
	}

	/**
	 * Check if a string is xml safe.
	 *
	 * @param suspectedString string to check.
	 * @return true if the string is xml safe.
	 */
    public static boolean isStringXmlSafe(final String suspectedString) {
        if (suspectedString == null) {
            return true;
        }

        // Tests XMLChar.isInvalid, which may not be the exact opposite of the isValid test used
        // for sanitising. Surrogate halves are tested one at a time.
        for(int i = 0 ; i < suspectedString.length(); i++) {
           char c = suspectedString.charAt(i);
           if (XMLChar.isInvalid(c)) {
              return false;
           }
        }

        return true;
    }
}
