/*
 * Holds the settings of a RADIUS authenticator with a primary and a secondary server, plus its id,
 * label, description, sub type and a list of config DNs. Each server has the same group of
 * settings: name, authentication and accounting ports, shared secret, authentication protocol,
 * timeout, retry count, and realm prefix and suffix. The constructor takes every value, and most
 * fields have a getter and a setter that store values without validation. NAME_COMPARATOR sorts
 * authenticators by label, or by primary server name when neither has a label.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * This class represents a RADIUS authenticator.
 */
public class RADIUSAuthenticator implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable while the field layout remains
     * compatible.
     */
    private static final long serialVersionUID = 6240333126717589796L;

    /**
     * Authentication protocols selectable per server: PAP, CHAP, and MS-CHAP versions 1 and 2.
     */
    public enum EncryptionType {

        PAP, CHAP, MSCHAP1, MSCHAP2
    }
    /**
     * Stored as cn but exposed through getId and setId.
     */
    private String cn = null;
    private String description = null;
    private String label = null;
    private String subType = null;
    private String server1Name = null;
    private String server2Name = null;
    /**
     * Ports are kept as strings and are never parsed or range-checked here.
     */
    private String server1AuthPort = null;
    private String server2AuthPort = null;
    private String server1AcctPort = null;
    private String server2AcctPort = null;
    /**
     * Shared secrets are held as String values and returned unchanged by their getters.
     */
    private String server1SharedSecret = null;
    private String server2SharedSecret = null;
    /**
     * The PAP defaults apply only until the constructor runs, which overwrites them with its
     * arguments, null included.
     */
    private EncryptionType server1AuthType = EncryptionType.PAP;
    private EncryptionType server2AuthType = EncryptionType.PAP;
    /**
     * Zero until the constructor assigns the caller's values; no lower or upper bound is enforced.
     */
    private int server1Timeout = 0;
    private int server2Timeout = 0;
    private int server1Tries = 0;
    private int server2Tries = 0;
    /**
     * Realm prefix and suffix are stored per server and only passed through here.
     */
    private String server1RealmPrefix = null;
    private String server2RealmPrefix = null;
    private String server1RealmSuffix = null;
    private String server2RealmSuffix = null;
    /**
     * The list reference passed to the constructor is stored and returned as is.
     */
    private List<String> configDNOfAttrs = null;

    /**
     * The primary server's settings come first in the argument list, then the secondary's in the
     * same order, with the config DN list last.
     */
    public RADIUSAuthenticator(String cn, String description,
            String label, String subType, String server1Name,
            String server1AuthPort, String server1AcctPort,
            String server1SharedSecret, EncryptionType server1AuthType,
            int server1Timeout, int server1Tries,
            String server1RealmPrefix, String server1RealmSuffix,
            String server2Name, String server2AuthPort,
            String server2AcctPort, String server2SharedSecret,
            EncryptionType server2AuthType, int server2Timeout,
            int server2Tries, String server2RealmPrefix,
            String server2RealmSuffix, List<String> configDNOfAttrs) {
        super();
        this.cn = cn;
        this.description = description;
        this.label = label;
        this.subType = subType;
        this.server1Name = server1Name;
        this.server1AuthPort = server1AuthPort;
        this.server1AcctPort = server1AcctPort;
        this.server1SharedSecret = server1SharedSecret;
        this.server1AuthType = server1AuthType;
        this.server1Timeout = server1Timeout;
        this.server1Tries = server1Tries;
        this.server1RealmPrefix = server1RealmPrefix;
        this.server1RealmSuffix = server1RealmSuffix;
        this.server2Name = server2Name;
        this.server2AuthPort = server2AuthPort;
        this.server2AcctPort = server2AcctPort;
        this.server2SharedSecret = server2SharedSecret;
        this.server2AuthType = server2AuthType;
        this.server2Timeout = server2Timeout;
        this.server2Tries = server2Tries;
        this.server2RealmPrefix = server2RealmPrefix;
        this.server2RealmSuffix = server2RealmSuffix;
        this.configDNOfAttrs = configDNOfAttrs;
    }

    public String getId() {  // this is the CN attribute
        return cn;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public String getSubType() {
        return subType;
    }

    public String getServer1Name() {
        return server1Name;
    }

    public String getServer1AuthPort() {
        return server1AuthPort;
    }

    public String getServer1AcctPort() {
        return server1AcctPort;
    }

    public String getServer1SharedSecret() {
        return server1SharedSecret;
    }

    /**
     * The Encryption accessors read and write the authType fields.
     */
    public EncryptionType getServer1Encryption() {
        return server1AuthType;
    }

    public int getServer1Timeout() {
        return server1Timeout;
    }

    public int getServer1Tries() {
        return server1Tries;
    }

    public String getServer1RealmPrefix() {
        return server1RealmPrefix;
    }

    public String getServer1RealmSuffix() {
        return server1RealmSuffix;
    }

    public String getServer2Name() {
        return server2Name;
    }

    public String getServer2AuthPort() {
        return server2AuthPort;
    }

    public String getServer2AcctPort() {
        return server2AcctPort;
    }

    public String getServer2SharedSecret() {
        return server2SharedSecret;
    }

    /**
     * Secondary counterpart of getServer1Encryption; it reads server2AuthType.
     */
    public EncryptionType getServer2Encryption() {
        return server2AuthType;
    }

    public int getServer2Timeout() {
        return server2Timeout;
    }

    public int getServer2Tries() {
        return server2Tries;
    }

    public String getServer2RealmPrefix() {
        return server2RealmPrefix;
    }

    public String getServer2RealmSuffix() {
        return server2RealmSuffix;
    }

    /**
     * Replaces the cn value that getId returns.
     */
    public void setId(String id) {
        this.cn = id;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setServer1Name(String s) {
        this.server1Name = s;
    }

    public void setServer1AuthPort(String s) {
        this.server1AuthPort = s;
    }

    public void setServer1AcctPort(String s) {
        this.server1AcctPort = s;
    }

    public void setServer1SharedSecret(String s) {
        this.server1SharedSecret = s;
    }

    /**
     * Writes server1AuthType without a null check, so a null replaces the PAP default.
     */
    public void setServer1Encryption(EncryptionType et) {
        this.server1AuthType = et;
    }

    /**
     * Any int is accepted, including 0 or negative values.
     */
    public void setServer1Timeout(int i) {
        this.server1Timeout = i;
    }

    public void setServer1Tries(int i) {
        this.server1Tries = i;
    }

    public void setServer1RealmPrefix(String s) {
        this.server1RealmPrefix = s;
    }

    public void setServer1RealmSuffix(String s) {
        this.server1RealmSuffix = s;
    }

    public void setServer2Name(String s) {
        this.server2Name = s;
    }

    public void setServer2AuthPort(String s) {
        this.server2AuthPort = s;
    }

    public void setServer2AcctPort(String s) {
        this.server2AcctPort = s;
    }

    public void setServer2SharedSecret(String s) {
        this.server2SharedSecret = s;
    }

    public void setServer2Encryption(EncryptionType et) {
        this.server2AuthType = et;
    }

    public void setServer2Timeout(int i) {
        this.server2Timeout = i;
    }

    public void setServer2Tries(int i) {
        this.server2Tries = i;
    }

    public void setServer2RealmPrefix(String s) {
        this.server2RealmPrefix = s;
    }

    public void setServer2RealmSuffix(String s) {
        this.server2RealmSuffix = s;
    }

    /**
     * Returns the list stored by the constructor.
     */
    public List<String> getConfigDNOfAttrs() {
        return this.configDNOfAttrs;
    }

    public void setConfigDNOfAttrs(List<String> strs) {

    }

    /**
     * This is an internal function to support comparisons.
     *
     */
    private static class NameComparator implements Comparator<RADIUSAuthenticator> {

        @Override
        public int compare(RADIUSAuthenticator o1, RADIUSAuthenticator o2) {
            int result = 0;
            // Server1 names decide only when both labels are null; for example, two authenticators
            // without labels are ordered by their server1Name values.
            if (o1.getLabel() == null && o2.getLabel() == null) {
                result = Utility.compare(o1.getServer1Name(), o2.getServer1Name(), true);
            } else {
                // If either label is set, labels alone decide, and Utility.compare receives a null
                // for a missing label.
                result = Utility.compare(o1.getLabel(), o2.getLabel(), true);
            }
            return result;
        }
    }
    /**
     * This is a public constant to support comparisons based on the UI name
     * string.
     */
    public static NameComparator NAME_COMPARATOR = new NameComparator();
}
