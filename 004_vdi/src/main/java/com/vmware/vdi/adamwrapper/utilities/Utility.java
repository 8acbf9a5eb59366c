package com.vmware.vdi.adamwrapper.utilities;

import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.adam.ADAMConnectionBrokerManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.ldapcontextpool.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.SearchControls;

import net.calvero.pae.security.crypto.Manager;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class Utility {

    private static Logger       log             = Logger.getLogger(Utility.class);
    private static Manager     cryptoManager   = new Manager();
    private static final DateFormat utcTimestampFormat = new SimpleDateFormat("yyyyMMddHHmmss.S'Z'");

    /*
     * Explicit set SimpleDataFormat as UTC time zone
     */
    static {
        utcTimestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Get current time in UTC format
     *
     * @return Current time with UTC format.
     */
    public static String currentTimeInUTCFormat() {
        // SimpleDateFormat is not thread-safe, so every use of the shared formatter has to hold
        // its lock.
        synchronized (utcTimestampFormat) {
            return utcTimestampFormat.format(new Date());
        }
    }

    /**
     * Returns a formatted string containing a date/time stamp
     * followed by caller supplied string.
     *
     * @param millis
     *            time in milliseconds since January 1, 1970
     * @param inString
     *            string to add to formatted string
     * @param locale
     *            locale for the output time
     * @return formatted string
     */
    public static String formatTimedString(long millis, String inString, Locale locale) {
        String outString; // resulting formatted string

        // A zero time or an empty string returns the input unchanged, which may be null, and adds
        // no timestamp.
        if (millis == 0 || StringUtils.isEmpty(inString)) {
            outString = inString;
        }
        else {
            Date date = new Date(millis);
            if (locale == null) {
                locale = Locale.US;
            }

            // A new formatter is made for each call, so this lock only serializes calls with the
            // shared UTC formatter.
            synchronized (utcTimestampFormat) {
                DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, locale);
                outString = dateFormat.format(date).toString() + ": " + inString;
            }
        }

        return outString;
    }

    /**
     * Allocate global unique GUID.
     *
     * @return - Return Version 4 Java UUID.
     */
    public static String allocGUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Transfer name-value pairs to Map<String, String>. The name-value pairs
     * must be split with first = sign. First part is key, following parts are
     * value
     *
     * @param rawPairs
     * @return Transferred Map<String,String>
     */
    public static Map<String, String> getMapFromNVPs(List<String> rawPairs) {

        Map<String, String> map = new HashMap<String, String>();
        if (rawPairs != null) {
            for (String pair : rawPairs) {
                // Splitting with a limit of 2 keeps any later "=" in the value, so "a=b=c" maps
                // "a" to "b=c". A pair with no "=" maps to an empty value.
                String[] array = pair.split("=", 2);
                if (array != null && array.length >= 1) {
                    String key = array[0];
                    String value = "";
                    if (array.length > 1 && array[1] != null) {
                        value = array[1];
                    }
                    // A repeated key keeps the value from the last pair. A null element in the
                    // list throws NullPointerException.
                    map.put(key, value);
                }
            }
        }

        if (log.isTraceEnabled()) {
            log.trace("Name-value pairs to Map(" + map.size() + "): " +
                    Redact.renderMap(map, new String[] {"gw-pairingSession"}));
        }

        return map;
    }

    /**
     * Transfer a map to "key=value" pairs; entries with a blank key are skipped.
     */
    public static List<String> getNVPsFromMap(Map<String, String> map) {
        List<String> pairs = new ArrayList<String>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && key.trim().length() != 0) {
                    // A null value is written as the text "null".
                    pairs.add(key + "=" + value);
                }
                // Entries with a blank key are logged even though they are not added.
                log.trace("Key[" + key + "] = " + value);
            }
            log.trace("Map to Name-Value-Pairs: " + pairs.size());
        }
        return pairs;
    }

    public static int compare(String a, String b, boolean ignoreCase) {
        // Null sorts before every non-null string, and two nulls compare as equal.
        if (a == null) {
            if (b == null) {
                return 0;
            } else {
                return -1;
            }
        }
        if (b == null) {
            return 1;
        }
        if (ignoreCase) {
            return a.compareToIgnoreCase(b);
        } else {
            return a.compareTo(b);
        }
    }

    /**
     * Encrypt string.
     *
     * @param value
     *            - The string need to be encrypted.
     * @return - Return encrypted string.
     */
    public static String encrypt(String value) {
        return cryptoManager.encrypt(value, "SSO");
    }

    /**
     * Decrypt string.
     *
     * @param value
     *            - The string need to be decrypted.
     * @return - return the decrypted string.
     */
    public static String decrypt(String value) {
        return cryptoManager.decrypt(value);
    }

    /**
     * BASE64 encode string and return the encoded string.
     *
     * @param srcString
     *            - The source string need to be encoded.
     * @return - Return encoded string.
     */
    public static String getBase64EncodedString(String srcString) {
        String encodedString = null;
        try {
            // UTF-8 is always supported, so the fallback of returning the input unencoded is only
            // there because the checked exception has to be handled. A null source string throws
            // NullPointerException.
            encodedString = Base64.encodeToString(srcString.getBytes("UTF-8"));

        }
        catch (UnsupportedEncodingException ex) {
            log.debug("Failed to encode string in 64 base: " + srcString);
            encodedString = srcString;
        }

        return encodedString;
    }

    /**
     * BASE64 encode a byte array.
     *
     * @param byteArray
     *            - array of bytes.
     * @return - Return encoded string.
     */
    public static String getBase64EncodedString(byte[] byteArray) {
        // A null or empty array gives an empty string, not null.
        if (byteArray != null && byteArray.length > 0) {
            return Base64.encodeToString(byteArray);
        }

        return "";
    }

    /**
     * 64 encoded node decode to byte array
     *
     * @param encodedString
     *            - 64 encoded string
     * @return - Return decoded byte array
     */
    public static byte[] getBase64DecodedByteArray(String encodedString)
    {
        return com.vmware.vdi.commonutils.Base64.decodeFromString(encodedString);
    }

    /**
     * 64 encoded node decode to String.
     *
     * @param encodedString
     *            - 64 encoded string
     * @return - Return decoded String
     */
    public static String getBase64DecodedString(String encodedString) throws UnsupportedEncodingException
    {
        return com.vmware.vdi.commonutils.Base64.decode(encodedString, "UTF-8");
    }

    public static String getComputerName() throws Exception {

	String computerName = null;
        try {
            // Only the first label of the host name is kept and it is lowercased. For example
            // "Broker1.corp.example" gives "broker1". This method returns null if the local host
            // cannot be resolved.
            String hostname = java.net.InetAddress.getLocalHost().getHostName();
            log.trace("Full local host name: " + hostname);

            int n = hostname.indexOf('.');
            if (n < 0) {
                computerName = hostname;
            } else {
                computerName = hostname.substring(0, n);
            }
        } catch (UnknownHostException e) {
            log.trace("Failed to get local host name", e);
        }

	if (computerName != null) {
	    computerName = computerName.toLowerCase();
	}
	return computerName;
    }

    /**
     * Unescape VC entity name
     * Character    Escape Sequence (ASCII encoding)
     * /            %2f
     * \            %5c
     * %            %25
     *
     * @param input VC entity name
     * @return unescaped VC entity name
     */
    public static String unescapeVCEntityName(String input) {
        if (input == null) {
            return null;
        }

        // order matters:  unescape "%25" last to avoid over-unescaping
        // e.g. "%255c" is "%", "5", and "c" and NOT "\"
        return input.replaceAll("%2f", "/").replaceAll("%5c", "\\\\").replaceAll("%25", "%");
    }

    /**
     * Escape VC entity name
     * Character    Escape Sequence (ASCII encoding)
     * /            %2f
     * \            %5c
     * %            %25
     *
     * @param input VC entity name
     * @return output escaped VC entity name
     */
    public static String escapeVCEntityName(String input) {
        if (input == null) {
            return null;
        }
        // order matters:  escape "%" first to avoid double-escaping
        // e.g. "\" is "%", "5c" and NOT "%255c"
        return input.replace("%", "%25").replace("\\", "%5c").replace("/", "%2f");
    }

    public static final void validateNotNull(Object obj, String errorMessage)
    {
        validateArgument(obj != null, errorMessage);
    }

    public static final void validateNotEmptyOrBlank(String obj, String errorMessage)
    {
        validateArgument(!isBlank(obj), errorMessage);
    }

    public static final void validateArgument(boolean arg, String errorMessage)
    {
        if(!arg)
        {
            log.warn("Argument validation failed: " + errorMessage);
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void validateAdamNameString(String name) throws ADAMServerException {

        // Character.isLetterOrDigit also accepts non-ASCII letters and digits, so the set accepted
        // is wider than the message states. A null name throws NullPointerException.
        for (int i=0; i<name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '-' && c != '_') {
                throw new ADAMServerException(2110,
                        "Only a-z, A-Z, 0-9, -, or _ are allowed");
            }
        }
    }

    /**
     * This method loads properties file from class loader resource.
     *
     * @param loader
     *            - Class Loader
     * @param filename - properties filename
     * @return properties
     * @throws IOException when java.io.IOException occured
     */
    public static Properties loadProperties(ClassLoader loader, String filename) throws IOException {
        InputStream input = null;
        Properties properties = null;
        try {
            // A missing resource and a failed read both end as an IOException after logging. The
            // stream is closed in every case.
            input = loader.getResourceAsStream(filename);
            if (input != null) {
                properties = new Properties();
                properties.load(input);
            }

            if (properties == null) {
                String errmsg = "No such properties file " + filename;
                log.error(errmsg);
                throw new IOException(errmsg);
            } else {
                log.trace(properties.size() + " lines in file " + filename);
	    }
        }
        catch (IOException e) {
	    log.error("Loading property file failed: " + filename);
            throw e;
        }
        finally {
            if (input != null) {
                input.close();
            }
        }

        return properties;
    }

    /**
     * Convert a sid string to an LDAP filter binary input form which can be used
     * in LDAP Searching.It will first convert the sid string to byte array (binary
     * form)and then calling escapeBinaryForFilter to convert binary to string filter
     * format.If there is any failure during conversion, It will fall back to the
     * escaped string form.
     *
     * @param sidAsString the sid string
     * @return the string represent the binary filter form
     */
    public static String convertSidToLdapFilterForm(String sidAsString) {
        String ldapFilter = null;
        // A part that is not a number, or a SID too large for the buffer, throws here, and the
        // result is left null so the string fallback below runs.
        try {
            ByteBuffer sidByteBuffer = sidToByteBuffer(sidAsString);
            if (sidByteBuffer.remaining() > 0) {
                ldapFilter = escapeBinaryForFilter(sidByteBuffer);
            }
        } catch (Exception e) {
            // Print the error and leave it null here, so the escaped
            // string form is used below
            e.printStackTrace();
        }

        // The fallback is also used when the SID has no sub-authorities. It escapes the text as it
        // stands rather than producing binary form.
        if (ldapFilter == null) {
            // If we cannot get it from sid, try to return a escaped form
            ldapFilter = escapeLdapFilter(sidAsString);
        }

        return ldapFilter;
    }

    /**
     * Converts a GeneralizedTime definition string into a Date object.
     *
     * @param generalizedTime A string in the form YYYYMMDDhhmmss xZ, with:
     *   - YYYY represents the year,
     *   - MM the month (from 01 to 12),
     *   - DD the day,
     *   - hh the hour (from 00 to 23),
     *   - mm the minute (from 00 to 59),
     *   - ss the seconds (from 00 to 59)
     *   - x is either + or -, representing the time zone (UTC) and
     *   - Z represents hours and minutes ahead of the UTC time zone
     * @param dateFormat the format used for parsing
     * @return A Date Object corresponding to the GeneralizedTime data provided in input.
     */
    public static Date getDateFromGeneralizedTime(final String generalizedTime, SimpleDateFormat dateFormat) {
        return Util.getDateFromGeneralizedTime(generalizedTime, dateFormat);
    }

    /**
     * Implements RFC2254-compliant LDAP filter escaping of valid chars.
     */
    private static class LdapFilterEscaper {

        /**
         * The char to escape and escape string for the escaped char.
         */
        private final char escapeChar;
        private final String escapeSequence;

        private LdapFilterEscaper(char escapeChar, String escapeSequence) {
            this.escapeChar = escapeChar;
            this.escapeSequence = escapeSequence;
        }

        /**
         * Each character is checked against this table in order, and any character not listed is
         * appended literally.
         */
        private static final LdapFilterEscaper[] escapeTable = {
            // Escape “*” with “\2A”.
                new LdapFilterEscaper('*', "\\2A"),
                // Escape “(” with “\28
                new LdapFilterEscaper('(', "\\28"),
                // Escape “)” with “\29
                new LdapFilterEscaper(')', "\\29"),
                // Escape “\” with “\5C
                new LdapFilterEscaper('\\', "\\5C"),
                // Escape NUL with “\00
                new LdapFilterEscaper((char) 0, "\\00")
        };

        /**
         * Appends either escaped or literal character according to RFC2254 spec.
         *
         * @param str StringBuffer to which the escaped char is appended.
         * @param ch Character to append/escape.
         */
        public static void appendEscaped(final StringBuffer str, final char ch) {

            for (LdapFilterEscaper escapeEntry : escapeTable) {
                if (escapeEntry.escapeChar == ch) {
                    str.append(escapeEntry.escapeSequence);
                    return;
                }
            }
            str.append(ch);
        }
    }

    /**
     * Escapes "*", "(", ")", "\" and NUL for use in an LDAP filter.
     *
     * @param value String to escape.
     * @return Escaped version of the input <i>value</i>.
     */
    public static String escapeLdapFilter(final String value) {
        if (value == null) {
            return null;
        }

        StringBuffer escaped = new StringBuffer();
        char[] valueChars = value.toCharArray();
        for (char valueChar : valueChars) {
            LdapFilterEscaper.appendEscaped(escaped, valueChar);
        }
        return escaped.toString();
    }

    /**
     * This method will take the remaining bytes of the buffer and change them to
     * ldap filter form string, writing every byte as a backslash followed by two
     * hexadecimal digits.
     *
     * @param byteBuffer the binary value
     * @return the escaped filter string
     */
    private static String escapeBinaryForFilter(ByteBuffer byteBuffer) {
        StringBuffer str = new StringBuffer();
        while (byteBuffer.hasRemaining()) {

            // Masking with 0xFF turns a negative byte into 0..255, so toHexString never gives
            // sign-extended output such as "ffffff80".
            int in = byteBuffer.get() & 0xFF;
            // Values below 16 have a single hex digit, so a zero is padded in to keep every byte
            // at exactly two digits, for example 5 gives "\05".
            if (in < 16) {
                str.append("\\0").append(Integer.toHexString(in));
            } else {
                str.append("\\").append(Integer.toHexString(in));
            }
        }

        return str.toString();
    }

    /**
     * Static method for converting SID string to a byte buffer.
     * Big-Endian to Little-Endian conversion is done
     *
     * @param objectSid the sid as string
     * @return ByteBuffer the bytebuffer representing the sid string
     * @throws NumberFormatException if a part of the given sid is not a number
     */
    private static ByteBuffer sidToByteBuffer(String objectSid) {
        // The buffer holds at most 256 bytes: 1 revision, 1 count, 6 authority and 4 per
        // sub-authority, so a SID with more than 62 sub-authorities overflows it and throws, which
        // the caller turns into the escaped-string fallback.
        ByteBuffer buffer = ByteBuffer.allocate(256);
        if (objectSid != null) {
            String[] sidStrings = objectSid.split("-");
            int numSubAuth = sidStrings.length;
            // A string split on "-" gives a prefix, revision, authority and then the
            // sub-authorities, so fewer than four parts means no sub-authority and the buffer is
            // left empty. For example "S-1-5-21" gives 4 parts and a count byte of 1.
            if (numSubAuth > 3) {
                buffer.put(Byte.parseByte(sidStrings[1]));
                buffer.put((byte) ((numSubAuth - 3) & 0xFF));
                // The identifier authority is written as its low 6 bytes in big-endian order,
                // while each sub-authority below is written as 4 bytes in little-endian order.
                buffer.put(longToByteBuffer(Long.parseLong(sidStrings[2]), ByteOrder.BIG_ENDIAN, 6));
                int iLoop = 3;
                while (iLoop < numSubAuth) {
                    buffer.put(longToByteBuffer(Long.parseLong(sidStrings[iLoop]), ByteOrder.LITTLE_ENDIAN, 4));
                    iLoop++;
                }
            }
        }
        // Flipping sets the limit to the bytes written, so remaining() is 0 for a SID without
        // sub-authorities and the caller falls back to string escaping.
        buffer.flip();
        return buffer;
    }

    /**
     * Converts a long into ByteBuffer based on the given size. Internally, a long is 8 bytes
     * and the param bufferSize can be any number up to 8.
     *
     * @param number the long number to be converted
     * @param byteOrder the byte order, i.e. big-endian or little-endian
     * @param bufferSize the size of the buffer
     * @return a byte buffer
     */
    private static ByteBuffer longToByteBuffer(long number, ByteOrder byteOrder, int bufferSize) {
        // A long always fills 8 bytes. The position and limit are then moved so that only
        // bufferSize of them remain to be read by put(ByteBuffer).
        ByteBuffer byteBuffer = ByteBuffer.allocate(Long.SIZE / Byte.SIZE);
        byteBuffer.order(byteOrder);
        byteBuffer.putLong(number);
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            // In big-endian order the low bytes are at the end, so skipping the first 8 -
            // bufferSize bytes keeps them. For 5 with size 6, reading starts at index 2: 00 00 00
            // 00 00 05.
            byteBuffer.position(Long.SIZE / Byte.SIZE - bufferSize);
        }
        else {
            // In little-endian order the low bytes come first, so the limit is set to bufferSize
            // and reading starts at 0. For 21 with size 4 this gives 15 00 00 00.
            byteBuffer.position(bufferSize);
            byteBuffer.flip();
        }
        return byteBuffer;
    }

    public static List<String> makeStringList(String message){
        List<String> stringList = new ArrayList<String>();
        stringList.add(message);
        return stringList;
    }

    public static String buildMemberAttribute(String sid)
    {
        validateArgument(sid != null, "Null SID value");
        StringBuilder attribute = new StringBuilder();
        attribute.append("<SID=");
        attribute.append(sid);
        attribute.append(">");
        return attribute.toString();
    }

    public static List<String> buildMemberAttributes(List<String> sids)
    {
        List<String> attributes = new ArrayList<String>();
        if (sids != null)
        {
            for (String sid : sids) {
                attributes.add(buildMemberAttribute(sid));
            }
        }
        return attributes;
    }

    public static String buildMemberSearchAttribute(VDIContext vdiContext, String sid)
    {
        validateArgument(sid != null, "Null SID value");
        StringBuilder attribute = new StringBuilder();
        attribute.append("CN=");
        attribute.append(sid);
        attribute.append(",");
        attribute.append(vdiContext.getPrincipalBaseDN());
        return  attribute.toString();
    }

    public static List<String> buildMemberSearchAttributes(VDIContext vdiContext, List<String> sids)
    {
        List<String> attributes = new ArrayList<String>();
        // Unlike buildMemberAttributes, a null list throws NullPointerException here, and so does
        // any null SID inside it.
        for (String sid : sids) {
            attributes.add(buildMemberSearchAttribute(vdiContext, sid));
        }
        return attributes;
    }

    public static String[] splitByUnescapedComma(String dn){
        if (dn == null) {
            return null;
        }
        // The lookbehind leaves "\," inside a component, so "CN=a\,b,DC=x" splits into two parts,
        // not three.
        return dn.split("(?<!\\\\),");
    }

    public static String getCnFromDn(String dn){
        String cn = null;
        String[] dnParts= Utility.splitByUnescapedComma(dn);
        // A DN with only one component gives null. The first three characters are assumed to be
        // "CN=" or another three-character prefix, and are stripped without checking.
        if (dnParts != null && dnParts.length > 1) {
            String cnPart = dnParts[0];
            if (cnPart.length() > 3) {
                cn = cnPart.substring(3);
            }
        }
        return cn;
    }

    /**
     * Too many library use org.apache.commons.lang.StringUtils to validate the string is empty or blank,
     * to avoid sweeping code change, create this utility function to instead StringUtils.isBlank
     * @param input
     * @return
     */
    public static boolean isBlank(String input) {
        if (input == null) {
            return true;
        }
        int len = input.length();
        if (len == 0) {
            return true;
        }

        for (int i=0; i<len; i++) {
            if (!(Character.isWhitespace(input.charAt(i)))) {
                return false;
            }
        }
        return true;
    }

    public static SearchControls getOneLevelSearchContol() {
        SearchControls searchControls = new SearchControls();
        // Scope 1 is SearchControls.ONELEVEL_SCOPE.
        searchControls.setSearchScope(1);
        return searchControls;
    }

    public static SearchControls getObjectSearchContol() {
        SearchControls searchControls = new SearchControls();
        // Scope 0 is SearchControls.OBJECT_SCOPE.
        searchControls.setSearchScope(0);
        return searchControls;
    }

    public static SearchControls getSubtreeSearchContol() {
        SearchControls searchControls = new SearchControls();
        // Scope 2 is SearchControls.SUBTREE_SCOPE.
        searchControls.setSearchScope(2);
        return searchControls;
    }

    public static String convertDomainDnsToBaseDn(String domainDns){
        StringBuilder sb = new StringBuilder();
        // "corp.example.com" gives "dc=corp,dc=example,dc=com". A null input throws
        // NullPointerException.
        String[] dcs = domainDns.split("\\.");
        boolean first = true;
        for(String dc: dcs){
            if(!first) {
                sb.append(",");
            }else{
                first = false;
            }
            sb.append("dc=").append(dc);
        }
        return sb.toString();
    }

    /**
     * This method adds an inverse map function.
     * The key set of source map will be the value
     * set of inverse map.
     * The value set of source map will be the key
     * set of inverse map.
     *
     * Note: Values of the source map has to be unique.
     *
     * @param map the map that needs to be inverted. If null map is specified, null is returned
     * @return returns the inverted map
     * @throws IllegalArgumentException if two or more values are the same in the source map or if a value is null
     */
    public static <T, Q> Map<T, Q> inverseMap(Map<Q, T> map) {
        if (map == null) {
            return null;
        }
        Map<T, Q> inverseMap = new HashMap<T, Q>();

        for (Q q : map.keySet()) {
            T t = map.get(q);

            // Because get() is used, a duplicate is found only when the earlier key is non-null.
            // Two equal values whose earlier key is null are not rejected, and the later key
            // replaces the earlier one.
            if (t == null || inverseMap.get(t) != null) {
                throw new IllegalArgumentException("Values in the map are null or not unique");
            }

            inverseMap.put(t, q);
        }

        return inverseMap;
    }

    public static Properties loadProperties(String propertiesFilePath) {
        // Unlike the ClassLoader overload, a missing or unreadable file gives an empty Properties
        // instead of an exception.
        Properties props = null;
        try {
            props = Utility.loadProperties(Utility.class.getClassLoader(), propertiesFilePath);
        }
        catch (IOException exp) {
            log.warn("Failed to load property file: " + propertiesFilePath);
            props = new Properties();
        }
        return props;
    }

    /**
     * Returns the minimum version for the given connection server type
     * @param connectionServerType
     * @return Returns the minimum version of type specified. Returns 0 if the broker objects cannot be
     * retrieved or none exist, and -1 if no broker of the type specified was found.
     */
    public static int getMinVersionNumberByType(VDIContext vdiContext, int connectionServerType) {
        List< ConnectionBroker> brokers = null;
        try {
            brokers = ADAMConnectionBrokerManager.Factory.getInstance().getAll(vdiContext);
        } catch (ADAMServerException e) {
            log.error("Failed to retrieve broker object: " + e.getMessage() + ", returning 0.");
            return 0;
        }
        // A lookup failure and an empty broker list both return 0. A list with no broker of the
        // requested type returns -1, so callers can tell the two cases apart.
        if(brokers == null || brokers.size() == 0) {
            log.error("No broker object found, returning 0.");
            return 0;
        }
        int minVersion = -1;
        for(ConnectionBroker broker : brokers){
            if(broker != null && (broker.getConnectionServerType() == connectionServerType)){
                int version = broker.getConnectionServerVersionNumber();
                if(minVersion == -1){
                    minVersion = version;
                } else if(version < minVersion){
                    minVersion = version;
                }
            }
        }
        return minVersion;
    }

    /**
     * This is a method that gets the displayName of a user given a SID.<p>
     * @param sid the SID of the account
     * @param vdiContext the VDIContext of the user making the request, used for authentication
     * @return the <code>String</code> containing the actual display name for the user.
     */
    public static String getDisplayNameFromFSP(String sid, VDIContext vdiContext)
    {
        // An empty string, never null, is returned when the lookup fails or the principal has no
        // display name.
        String displayName = "";

        SecurityPrincipal userPrincipal = null;
        try {
            userPrincipal = AdamUserManager.getInstance().getUpdatedSecurityPrincipal(sid, vdiContext);
        } catch (ADAMServerException e) {
            logError(log, "Error retrieving or updating user for SID " + sid, e);
        }

        // set the actual display name of the user
        if(userPrincipal != null && userPrincipal.getDisplayName() != null){
            displayName = userPrincipal.getDisplayName();
        }

        return displayName;
    }

    /**
     * Helper method to log errors; the exception is only logged at debug level.
     *
     * @param logger
     * @param message
     * @param ex message to log and exception to log it with
     */
    @Deprecated
    public static void logError(org.apache.log4j.Logger logger, Object message, Throwable ex)
    {
        logger.error(message);
        if (logger.isDebugEnabled())
        {
            logger.debug("DebugForLogError: " + message, ex);
        }
    }

    public static List<String> getGroupsForUser(VDIContext vdiContext, String userSID) {
        List<String> groups = new ArrayList<String>();
        if(userSID != null){
            DirectoryQueryManager directoryQueryMgr = DirectoryQueryManager.Factory.getInstance();

            // a failed query leaves the group list empty
            try
            {
                // Any exception from the query is logged at debug level only, and an empty list is
                // returned.
                groups = directoryQueryMgr.getBelongsToList(userSID, false, vdiContext);
            } catch (Exception e) {
                log.debug(e.getMessage(), e);
            }
        }
        return groups;
    }

    /**
    * @return returns the Local Broker Dn
    */
   public static String getLocalBrokerDn(VDIContext vdiContext){
        String rdn = Util.determineServerRdn();
        // The DN is null when the server RDN cannot be determined.
        if(rdn != null){
            return rdn + "," + vdiContext.getBaseDN();
        }
        log.error("Unable to get Local Broker Dn");
        return null;
   }



   /**
    * The supported feature map: the "name=value" pairs of pae-SupportedFeatures on
    * CN=Common,OU=Global,OU=Properties. Empty when the directory cannot be read.
    */
   public static Map<String, String> getSupportedFeatureMap() {
        VDIContext vdiContext = null;
        List<String> pairs = new ArrayList<String>();
        try {
            vdiContext = VDIContext.getDefaultContext();
            Attribute attribute = vdiContext.getLdapContext().getAttributes(
                    "CN=Common,OU=Global,OU=Properties," + vdiContext.getBaseDN(),
                    new String[] { "pae-SupportedFeatures" }).get("pae-SupportedFeatures");
            if (attribute != null) {
                NamingEnumeration<?> values = attribute.getAll();
                while (values.hasMore()) {
                    pairs.add(String.valueOf(values.next()));
                }
            }
        } catch (ADAMConnectionFailedException | NamingException e) {
            log.error("Unable to read the supported feature map: " + e.getMessage());
        } finally {
            VDIContext.release(vdiContext);
        }
        return getMapFromNVPs(pairs);
   }
}
