/*
 * Shortens strings for logs while showing how much was cut. The three truncate overloads keep a
 * head and a tail around a count of hidden characters, each delegating to the overload with
 * explicit head and tail sizes. The length-indication methods keep a fixed prefix and append the
 * number of dropped characters. Null input gives null throughout.
 */
package com.vmware.vdi.commonutils;

import java.util.ArrayList;
import java.util.Collection;

public class Truncate {
    private static final float TRUNCATION_PROPORTION = 0.75f;
    public static final int MAX_LENGTH_FOR_USERNAME_IN_LOGS = 64;
    public static final int MAX_LENGTH_FOR_IP_IN_LOGS = 45;

    public static String truncate(String text) {
        // Shows a quarter of the text. 20 characters give 5 displayed, split into 2 leading and 3
        // trailing, so "abcdefghijklmnopqrst" becomes "ab...15...rst". Text of 3 characters gives
        // 0 displayed and becomes "...3...".
        return (text != null) ? truncate(text, (int) (text.length() * (1 - TRUNCATION_PROPORTION))) : null;
    }

    public static String truncate(String text, int displayedChars) {
        // An odd count gives the extra character to the tail.
        return truncate(text, displayedChars / 2, (int) Math.ceil(displayedChars / 2.0));
    }

    public static String truncate(String text, int leadingCharacterExposure, int trailingCharacterExposure) {
        if (text == null) {
            return null;
        }
        int fullLength = text.length();
        if (fullLength <= leadingCharacterExposure + trailingCharacterExposure) {
            return text;
        }
        int secondStartIndex = (fullLength - trailingCharacterExposure);

        return text.substring(0, leadingCharacterExposure)
                + "..."
                + (secondStartIndex - leadingCharacterExposure)
                + "..."
                + text.substring(secondStartIndex);
    }
    
    // Truncate username string if length is beyond MAX_LENGTH_FOR_USERNAME_IN_LOGS
    public static String truncateUserName(String user) {
        return truncateStringWithLengthIndication(user, MAX_LENGTH_FOR_USERNAME_IN_LOGS);
    }

    public static String truncateIpAddress(String ipAddr) {
        return truncateStringWithLengthIndication(ipAddr, MAX_LENGTH_FOR_IP_IN_LOGS);
    }

    public static String truncateStringWithLengthIndication(String textString, int length) {
        if (textString != null && textString.length() > length) {
            StringBuilder sb = new StringBuilder();
            sb.append(textString.substring(0, length));
            sb.append("...[");
            // The bracketed number is the count of cut characters: a 70-character user name keeps
            // 64 and ends in "...[6]".
            sb.append(textString.length()-length);
            sb.append(']');

            return sb.toString();
        }

        return textString;
    }

    public static Collection<String> truncateUserNames(Collection<String> users) {
        if (users == null) {
            return null;
        }
        Collection<String> truncd = new ArrayList<String>();
        for (String user : users) {
            truncd.add(truncateUserName(user));
        }
        return truncd;
    }
}
