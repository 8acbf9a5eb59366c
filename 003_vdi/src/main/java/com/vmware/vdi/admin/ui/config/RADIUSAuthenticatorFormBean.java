/*
 * Holds the fields of a RADIUS authenticator form for a two-server setup, fills them from a stored
 * authenticator and sends them back to RADIUSAuthenticatorManager to be saved. The populate
 * methods get a VDIContext from Util and hand it to populateAuthenticatorDataHelper. That helper
 * finds the authenticator either by an explicit id or through the RADIUS config DN of the broker
 * named by selectedBrokerId, then copies its values into the fields. saveAuthenticatorData does
 * the same with saveAuthenticatorDataHelper, which turns the encryption indexes back into
 * EncryptionType values, passes every field to addAuthenticator and records the returned id. The
 * two populate entry points and saveAuthenticatorData log an ADAMServerException and report it
 * through the FlexFaultHandler rather than rethrowing it.
 */
package com.vmware.vdi.admin.ui.config;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.RADIUSAuthenticator;
import com.vmware.vdi.adamwrapper.objects.RADIUSAuthenticator.EncryptionType;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.admin.be.RADIUSAuthenticatorManager;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.SelectItem;
import com.vmware.vdi.admin.ui.common.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Backing bean for RADIUS authenticator edit form.
 */
public class RADIUSAuthenticatorFormBean implements Serializable {

    /**
     * Broker whose RADIUS config is loaded when no authenticator id is given;
     * populateAuthenticatorData reads it, so it must be set first.
     */
    private String    selectedBrokerId;
    private String    id;
    private String    description;
    private String    label;
    private String    subType;
    private String    server1Name;
    private String    server1AuthPort; // the Authentication Port of RADIUS server 1
    private String    server1AcctPort; // the Accounting Port of RADIUS server 1
    private String    server1SharedSecret; // the shared secret of RADIUS server 1
    /**
     * Holds an EncryptionType ordinal, not the enum, so it matches the string values offered by
     * getEncryptionTypesList; it must stay within 0 to EncryptionType.values().length - 1, because
     * saving indexes the enum array with it.
     */
    private int       server1Encryption; // the encryption type of RADIUS server 1
    private int       server1Timeout; // RADIUS server 1 timeout value in seconds
    private int       server1Tries; // number of tries of RADIUS server 1
    private String    server1RealmPrefix;
    private String    server1RealmSuffix;
    private String    server2Name;
    private String    server2AuthPort; // the Authentication Port of RADIUS server 2
    private String    server2AcctPort; // the Accounting Port of RADIUS server 2
    private String    server2SharedSecret; // the shared secret of RADIUS server 2
    private int       server2Encryption; // the encryption type of RADIUS server 2
    private int       server2Timeout; // RADIUS server 2 timeout value in seconds
    private int       server2Tries; // number of tries of RADIUS server 2
    private String    server2RealmPrefix;
    private String    server2RealmSuffix;
    /**
     * Options for the encryption select list, built on the first call to getEncryptionTypesList
     * and reused afterwards.
     */
    private List      encryptionTypesList;

    private static Logger logger = Logger.getLogger(RADIUSAuthenticatorFormBean.class);
    /**
     * Per-bean handler through which the public entry points report failures to the UI.
     */
    private final FlexFaultHandler faultHandler = new FlexFaultHandler();

    /**
     * Loads the authenticator with the given id into the form; an ADAMServerException is logged
     * and reported as a system error instead of being thrown.
     */
    public void populateAuthenticatorDataById(String authenticatorId) {
        try {
            VDIContext ctx = Util.getVDIContext();
            populateAuthenticatorDataHelper(ctx, authenticatorId);
        } catch (ADAMServerException e) {
            logger.error(Util.getNonLocalizedString("ErrorGettingAuthenticatorInfoForVDM", selectedBrokerId), e);
            faultHandler.systemError(Util.getString("FailToGetInfo"));
        }
    }

    /**
     * Passes a null id so the helper takes the broker path and loads whatever authenticator the
     * selected broker points to.
     */
    public void populateAuthenticatorData() {
        try {
            VDIContext ctx = Util.getVDIContext();
            populateAuthenticatorDataHelper(ctx, null);
        } catch (ADAMServerException e) {
            logger.error(Util.getNonLocalizedString("ErrorGettingAuthenticatorInfoForVDM", selectedBrokerId), e);
            faultHandler.systemError(Util.getString("FailToGetInfo"));
        }
    }
    
    /**
     * Picks the lookup path by authenticatorId: null means read the broker's RADIUS config DN and
     * resolve it, anything else means look up by id. When no authenticator is found, including a
     * broker with no config DN, every field keeps whatever value it held before.
     */
    public void populateAuthenticatorDataHelper(VDIContext ctx, String authenticatorId){
        ConfigurationManager configMan = ConfigurationManager.Factory.getInstance();
        RADIUSAuthenticatorManager authenticatorMan = RADIUSAuthenticatorManager.getInstance();

        RADIUSAuthenticator authenticator = null;
        if (authenticatorId == null) {
            // Reads selectedBrokerId, so the broker id must be set before this path runs.
            ConnectionBroker broker = configMan.getConnectionBrokerByID(ctx, selectedBrokerId);
            String ConfigDN = broker.getRadiusConfigDN();
            // A null DN means the broker has no RADIUS authenticator configured; authenticator
            // stays null and nothing is copied.
            if (ConfigDN != null) {
                authenticator = authenticatorMan.getAuthenticatorByDN(ctx, ConfigDN);
            }
        } else {
            authenticator = authenticatorMan.getAuthenticatorById(ctx, authenticatorId);
        }

        if (authenticator != null) {
            this.id = authenticator.getId();
            this.description = authenticator.getDescription();
            this.label = authenticator.getLabel();
            this.subType = authenticator.getSubType();
            this.server1Name = authenticator.getServer1Name();
            this.server1AuthPort = authenticator.getServer1AuthPort();
            this.server1AcctPort = authenticator.getServer1AcctPort();
            this.server1SharedSecret = authenticator.getServer1SharedSecret();
            // Stored as the ordinal so the form can bind it to an int select value;
            // saveAuthenticatorDataHelper reverses this through EncryptionType.values().
            this.server1Encryption = authenticator.getServer1Encryption().ordinal();
            // convert ms to seconds
            this.server1Timeout = authenticator.getServer1Timeout() / 1000;
            this.server1Tries = authenticator.getServer1Tries();
            this.server1RealmPrefix = authenticator.getServer1RealmPrefix();
            this.server1RealmSuffix = authenticator.getServer1RealmSuffix();
            this.server2Name = authenticator.getServer2Name();
            this.server2AuthPort = authenticator.getServer2AuthPort();
            this.server2AcctPort = authenticator.getServer2AcctPort();
            this.server2SharedSecret = authenticator.getServer2SharedSecret();
            this.server2Encryption = authenticator.getServer2Encryption().ordinal();
            // convert ms to seconds
            this.server2Timeout = authenticator.getServer2Timeout() / 1000;
            this.server2Tries = authenticator.getServer2Tries();
            this.server2RealmPrefix = authenticator.getServer2RealmPrefix();
            this.server2RealmSuffix = authenticator.getServer2RealmSuffix();
        }
    }

    /**
     * Saves the form through the helper; an ADAMServerException is printed, logged together with
     * the broker id and reported to the UI with the exception attached.
     */
    public void saveAuthenticatorData() {
        try {
            VDIContext ctx = Util.getVDIContext();
            saveAuthenticatorDataHelper(ctx);
        } catch (ADAMServerException e) {
            e.printStackTrace();
            logger.error(Util.getNonLocalizedString("ErrorSavingAuthenticatorInfoForVDM", selectedBrokerId), e);
            faultHandler.systemError(Util.getString("OperationFail"), e);
        }
    }
    
    /**
     * Converts each encryption ordinal back to EncryptionType by indexing values(); an index
     * outside the enum throws ArrayIndexOutOfBoundsException, which is not an ADAMServerException
     * and so passes through saveAuthenticatorData's catch.
     */
    public void saveAuthenticatorDataHelper(VDIContext ctx){
        EncryptionType server1ET = EncryptionType.values()[server1Encryption];
        EncryptionType server2ET = EncryptionType.values()[server2Encryption];

        RADIUSAuthenticatorManager authenticatorMan = RADIUSAuthenticatorManager.getInstance();
        // Arguments follow the manager's parameter order, with description before label, and both
        // servers' settings are passed whether or not server 2 is filled in.
        RADIUSAuthenticator authenticator = authenticatorMan.addAuthenticator(
                ctx, 
                description, 
                label, 
                subType, 
                server1Name, 
                server1AuthPort, 
                server1AcctPort, 
                server1SharedSecret, 
                server1ET, 
                server1Timeout, 
                server1Tries, 
                server1RealmPrefix, 
                server1RealmSuffix, 
                server2Name, 
                server2AuthPort, 
                server2AcctPort, 
                server2SharedSecret,
                server2ET,
                server2Timeout,
                server2Tries,
                server2RealmPrefix, 
                server2RealmSuffix);
        // Records the id of the authenticator the manager returned, so getId reflects the saved
        // record.
        setId(authenticator.getId());
    }

    public String getSelectedBrokerId() {
        return selectedBrokerId;
    }

    public void setSelectedBrokerId(String selectedBrokerId) {
        this.selectedBrokerId = selectedBrokerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getServer1Name() {
        return server1Name;
    }

    public void setServer1Name(String server1Name) {
        this.server1Name = server1Name;
    }

    public String getServer1AuthPort() {
        return server1AuthPort;
    }

    public void setServer1AuthPort(String server1AuthPort) {
        this.server1AuthPort = server1AuthPort;
    }

    public String getServer1AcctPort() {
        return server1AcctPort;
    }

    public void setServer1AcctPort(String server1AcctPort) {
        this.server1AcctPort = server1AcctPort;
    }

    public String getServer1SharedSecret() {
        return server1SharedSecret;
    }

    public void setServer1SharedSecret(String server1SharedSecret) {
        this.server1SharedSecret = server1SharedSecret;
    }

    public int getServer1Encryption() {
        return server1Encryption;
    }

    public void setServer1Encryption(int server1Encryption) {
        this.server1Encryption = server1Encryption;
    }

    public int getServer1Timeout() {
        return server1Timeout;
    }

    public void setServer1Timeout(int server1Timeout) {
        this.server1Timeout = server1Timeout;
    }

    public int getServer1Tries() {
        return server1Tries;
    }

    public void setServer1Tries(int server1Tries) {
        this.server1Tries = server1Tries;
    }

    public String getServer1RealmPrefix() {
        return server1RealmPrefix;
    }

    public void setServer1RealmPrefix(String server1RealmPrefix) {
        this.server1RealmPrefix = server1RealmPrefix;
    }

    public String getServer1RealmSuffix() {
        return server1RealmSuffix;
    }

    public void setServer1RealmSuffix(String server1RealmSuffix) {
        this.server1RealmSuffix = server1RealmSuffix;
    }

    public String getServer2Name() {
        return server2Name;
    }

    public void setServer2Name(String server2Name) {
        this.server2Name = server2Name;
    }

    public String getServer2AuthPort() {
        return server2AuthPort;
    }

    public void setServer2AuthPort(String server2AuthPort) {
        this.server2AuthPort = server2AuthPort;
    }

    public String getServer2AcctPort() {
        return server2AcctPort;
    }

    public void setServer2AcctPort(String server2AcctPort) {
        this.server2AcctPort = server2AcctPort;
    }

    public String getServer2SharedSecret() {
        return server2SharedSecret;
    }

    public void setServer2SharedSecret(String server2SharedSecret) {
        this.server2SharedSecret = server2SharedSecret;
    }

    public int getServer2Encryption() {
        return server2Encryption;
    }

    public void setServer2Encryption(int server2Encryption) {
        this.server2Encryption = server2Encryption;
    }

    public int getServer2Timeout() {
        return server2Timeout;
    }

    public void setServer2Timeout(int server2Timeout) {
        this.server2Timeout = server2Timeout;
    }

    public int getServer2Tries() {
        return server2Tries;
    }

    public void setServer2Tries(int server2Tries) {
        this.server2Tries = server2Tries;
    }

    public String getServer2RealmPrefix() {
        return server2RealmPrefix;
    }

    public void setServer2RealmPrefix(String server2RealmPrefix) {
        this.server2RealmPrefix = server2RealmPrefix;
    }

    public String getServer2RealmSuffix() {
        return server2RealmSuffix;
    }

    public void setServer2RealmSuffix(String server2RealmSuffix) {
        this.server2RealmSuffix = server2RealmSuffix;
    }

    /**
     * Builds the four options once and caches them; each option's value is the enum ordinal as a
     * string, which is the same number held in server1Encryption and server2Encryption, and its
     * label is the enum name.
     */
    public List getEncryptionTypesList() {
        // A list supplied through setEncryptionTypesList is returned as it is; setting null makes
        // the next call build the default list again.
        if (encryptionTypesList != null) {
            return encryptionTypesList;
        }
        encryptionTypesList = new ArrayList();
        encryptionTypesList.add(new SelectItem(
                String.valueOf(EncryptionType.PAP.ordinal()), "PAP"));
        encryptionTypesList.add(new SelectItem(
                String.valueOf(EncryptionType.CHAP.ordinal()), "CHAP"));
        encryptionTypesList
                .add(new SelectItem(String.valueOf(EncryptionType.MSCHAP1
                        .ordinal()), "MSCHAP1"));
        encryptionTypesList
                .add(new SelectItem(String.valueOf(EncryptionType.MSCHAP2
                        .ordinal()), "MSCHAP2"));
        return encryptionTypesList;
    }
    
    public void setEncryptionTypesList(List encryptionTypesList) {
        this.encryptionTypesList = encryptionTypesList;
    }

}
