/*
 * A settings object for the shared "Common" configuration. It takes every value at once through
 * one long positional constructor, then exposes the values through getters and a subset of
 * setters. Several getters substitute fixed defaults for null or blank values. Nested enums turn
 * image-repository kinds, phone-home fields and syslog modes into int codes or bit masks. Three
 * holder classes keep grouped values that the outer accessors read and change in place: phone-home
 * accessors map a missing holder or field to NOT_SET, image-repository setters create their holder
 * on demand, and syslog setters change the holder they were given.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Common configuration ADAM object.
 */
public class CommonConfiguration {

    /**
     * Each constant carries a fixed int code (NOT_SPECIFIED 0, LOCAL 1, NETWORK 2) that toInt
     * returns. The 0 initializer on the field is replaced by the constructor for every constant,
     * and this class has no reverse lookup from int.
     */
    public static enum ImageRepoType {

        NOT_SPECIFIED (0),
        LOCAL         (1),
        NETWORK       (2);

        private int type = 0;

        ImageRepoType(int type) { this.type = type; }
        public int toInt() { return this.type; }
    }


    /**
     * A mutable holder with public fields. The id, path and credentials start null and type starts
     * NOT_SPECIFIED. The outer class reads and writes these fields directly, and its setters
     * create a fresh instance when the holder is null.
     */
    static public class ImageRepositoryInfo {
        public String id            = null;
        public ImageRepoType type     = ImageRepoType.NOT_SPECIFIED;
        public String path          = null;
        public String userDomain    = null;
        public String userName      = null;
        public String userPassword  = null;
    }

    /**
     * Each constant stores the lowest count of its band, which toInt returns and fromInt maps back
     * to the same constant. For example, LT_500 has floor 100, and fromInt(100) fails i < 100 but
     * passes i < 500, giving LT_500 again. The round trip holds for all seven constants, including
     * NOT_SET (-1 goes to NOT_SET) and GT_10000 (10000 goes to GT_10000).
     */
    public static enum PhoneHomeCompanySize {
        NOT_SET(-1), LT_100(1), LT_500(100), LT_1000(500), LT_5000(1000), LT_10000(
                5000), GT_10000(10000);
        private int floorValue;

        PhoneHomeCompanySize(int floorValue) {
            this.floorValue = floorValue;
        }

        /**
         * Tests upper bounds in ascending order and returns the first match, so each band is
         * half-open. For example, 250 fails i < 100, passes i < 500 and gives LT_500, while 99
         * gives LT_100. Zero and negatives give NOT_SET, and anything from 10000 upward gives
         * GT_10000.
         */
        public static PhoneHomeCompanySize fromInt(int i) {
            if (i <= 0) {
                return NOT_SET;
            }
            if (i < 100) {
                return LT_100;
            }
            if (i < 500) {
                return LT_500;
            }
            if (i < 1000) {
                return LT_1000;
            }
            if (i < 5000) {
                return LT_5000;
            }
            if (i < 10000) {
                return LT_10000;
            }
            return GT_10000;
        }

        public int toInt() {
            return floorValue;
        }
    };

    /**
     * Unlike company size and opt-in state, this enum and the geolocation enum carry no int code,
     * so a value is identified only by its name or ordinal. NOT_SET is what the outer getters
     * return when nothing is stored.
     */
    public static enum PhoneHomeVertical {
        NOT_SET, AGRICULTURE, BANKING_FINANCE, BUSINESS_SERVICES, COMMUNICATIONS, CONSTRUCTION, EDUCATION, ENERGY_MINING, GOV_FEDERAL_NATIONAL, GOV_STATE_LOCAL, HEALTH_CARE, HIGH_TECH, LIFE_SCIENCES, MANUFACTURE_DISCRETE, MANUFACTURE_PROCESS, MEDIA_ENTERTAINMENT, OTHER, PHARMACEUTICAL, RETAIL_WHOLESALE, SERVICES, TRANSPORTATION, UTILITIES
    };

    public static enum PhoneHomeGeolocation {
        NOT_SET, AFRICA, AMERICA_NORTH, AMERICA_SOUTH_CENTRAL, ASIA_PACIFIC, AUSTRALIA, EUROPE, MIDDLE_EAST
    };

    /**
     * The code is -1, 0 or 1, and toInt followed by fromInt gives back the same constant for all
     * three.
     */
    public static enum PhoneHomeOptinState {
        NOT_SET(-1), OPT_OUT(0), OPT_IN(1);

        private int val = -1;

        PhoneHomeOptinState(int val) {
            this.val = val;
        }

        public int toInt() {
            return val;
        }

        /**
         * Any negative value gives NOT_SET, 0 gives OPT_OUT and 1 gives OPT_IN. Every value above
         * 1, such as 2, also falls through to NOT_SET rather than failing.
         */
        public static PhoneHomeOptinState fromInt(int i) {
            if (i < 0) {
                return NOT_SET;
            }
            if (i == 0) {
                return OPT_OUT;
            }
            if (i == 1) {
                return OPT_IN;
            }
            return NOT_SET;
        }
    }

    /**
     * All four fields start null, not NOT_SET. The outer getters turn null into NOT_SET, so code
     * that reads these public fields directly must handle null itself.
     */
    static public class PhoneHomeInfo {
        public PhoneHomeOptinState optInState = null;
        public PhoneHomeCompanySize companySize = null;
        public PhoneHomeGeolocation geoLocation = null;
        public PhoneHomeVertical vertical = null;
    }

    /**
     * Each mode owns a distinct single bit (FILE is 1, UDP is 2), so a set of modes can be packed
     * into one int by OR-ing their masks. For example, both modes together give 3.
     */
    public static enum EventSyslogMode {
        FILE(1 << 0), UDP(1 << 1);
        private int bitMask;

        private EventSyslogMode(int bitMask) {
            this.bitMask = bitMask;
        }

        public int getBitMask() {
            return bitMask;
        }
    };

    /**
     * The fields are private, but the enclosing class writes them directly through its
     * setEventSyslog methods, which nesting allows. The getters hand out unmodifiable views, so
     * callers see later changes made through those setters but cannot change the set or list
     * themselves.
     */
    static public class EventSyslogConfigurationInfo {
        private final Set<EventSyslogMode> enabledModes;
        private String path = null;
        private String username = null;
        private String password = null;
        private String domain = null;
        private List<String> networkAddresses = null;

        /**
         * Used by the outer field initializer. It starts with an empty EnumSet that setModeEnabled
         * can add to, while the strings and networkAddresses stay null.
         */
        private EventSyslogConfigurationInfo() {
            this.enabledModes = EnumSet.noneOf(EventSyslogMode.class);
        }

        /**
         * Stores the given set and list references as they are, without copying. setModeEnabled
         * later adds to and removes from this same set, so the set must accept changes for those
         * calls to succeed.
         */
        public EventSyslogConfigurationInfo(Set<EventSyslogMode> enabledModes, String path, String username, String password, String domain, List<String> networkAddresses) {
            this.enabledModes = enabledModes;
            this.path = path;
            this.username = username;
            this.password = password;
            this.domain = domain;
            this.networkAddresses = networkAddresses;
        }

        /**
         * The view is backed by the stored set, so modes enabled or disabled afterwards appear in
         * a view obtained earlier.
         */
        public Set<EventSyslogMode> getEnabledModes(){ return Collections.unmodifiableSet(enabledModes); }
        public String getPath() { return path; }
        public String getUsername() { return username; }
        public String getPassword() { return password; }
        public String getDomain() { return domain; }
        /**
         * Wraps whatever list is stored at call time. A later setEventSyslogNetworkAddresses
         * replaces the reference, so views taken before it keep showing the old list.
         */
        public List<String> getNetworkAddresses() { return Collections.unmodifiableList(networkAddresses); }
    }

    /**
     * The fixed value getCN returns. It is final and never assigned by the constructor.
     */
    private final String commonName = "Common";

    /**
     * The constructor assigns nearly every field below, so most initializers here are replaced on
     * construction. The exceptions are publishPkgSplitLimit (replaced only for positive input) and
     * replicationStatusDataExpiryInMins, which the constructor does not set at all.
     */
    private String maxSessionTime = null;
    private String userIdleTimeout = null;
    private String sessionTimeout = null;

    private boolean bypassTunnelAllowed = false;
    private boolean mvdiBypassTunnelAllowed = true;
    private boolean mvdiUseSsl = false;
    private boolean mvdiSsoDisabled = false;
    private boolean mvdiCompressionUsed = false;

    private String preLoginMessage = null;
    private boolean showPreLoginMessage = false;

    private String forcedLogoffMessage = null;
    private int forcedLogoffTimeout = 5;
    private boolean showForcedLogoffMessage = false;

    private String mvdiUpdateFrequency = null;

    private String msgSecMode = null;
    private String msgSecPublicKey = null;
    private String brokerGuid = null;
    private String newOvdiKeyCipher = null;

    /**
     * Returned by getMvdiUpdateFrequency when the stored value is null.
     */
    public static final String DEFAULT_MVDI_UPDATE_FREQUENCY = "5";

    /**
     * These seed the maxTransfers initializers, which the constructor then overwrites with its own
     * arguments.
     */
    public static int DEFAULT_MVDI_MAX_TRANSFERS_ESX = 2;
    public static int DEFAULT_MVDI_MAX_TRANSFERS_ESXI = 5;

    private int maxTransfersForEsx = DEFAULT_MVDI_MAX_TRANSFERS_ESX;
    private int maxTransfersForEsxi = DEFAULT_MVDI_MAX_TRANSFERS_ESXI;

    private boolean publishPkgWithCompression = false;
    /**
     * Long.MAX_VALUE remains whenever the constructor receives 0 or a negative limit. For example,
     * 0 leaves Long.MAX_VALUE, while 1048576 is stored as given.
     */
    private long publishPkgSplitLimit = Long.MAX_VALUE;

    private ImageRepositoryInfo imageRepoInfo = new ImageRepositoryInfo();

    private List<String> brokerUrls = null;
    private List<String> amtUrls = null;
    private int widgetPolling ;

    private boolean mvdiLogoutSessionOnHostSuspend = true;

    private boolean mvdiCidValidationEnabled = true;

    /**
     * This field and the other primitives without initializers default to 0 or false until the
     * constructor assigns them.
     */
    private int adminConsoleSessionTimeout;

    private int apiSessionTimeout;

    private String backupProtection;

    private boolean bypassIpsecSs;

    private int certExpireWarning = 30;

    private boolean disableSgCertDownStatus = false;

    /**
     * Both holders are mutated in place by the outer phone-home and syslog methods, so any other
     * code holding the same object sees those writes.
     */
    private PhoneHomeInfo phoneHomeInfo = new PhoneHomeInfo();
    private EventSyslogConfigurationInfo eventSyslogConfigurationInfo = new EventSyslogConfigurationInfo();

    private boolean rollingRefitDisabled = false;

    /**
     * Final and set only in the constructor, with no setter, so it cannot change after
     * construction; the app variant below is the same.
     */
    private final int ssoCredentialCacheTimeout;

    private final int appSsoCredentialCacheTimeout;

    /**
     * The source for getSessionTimeoutMaximum, which converts it to a map on every call instead of
     * caching the result.
     */
    private List<String> nvpList = new ArrayList<>();

    private boolean enableServerInDesktopMode = false;

    /*
     * URL of the Mirage server.
     */
    private String mirageServerUrl = null;

    /**
     * The parameters are positional, and many neighbours share a type (runs of booleans, Strings
     * and ints), so swapping two of them compiles but silently assigns the wrong settings. Lists
     * and holder objects are kept by reference, not copied.
     */
    public CommonConfiguration(String maxSessionTime,
            String userIdleTimeout,
            String sessionTimeout,
            boolean bypassTunnelAllowed,
            boolean mvdiBypassTunnelAllowed,
            boolean mvdiUseSsl,
            boolean mvdiSsoDisabled,
            String preLoginMessage,
            boolean showPreLoginMessage,
            String mvdiUpdateFrequency,
            boolean showForcedLogoffMessage,
            int forcedLogoffTimeout,
            String forcedLogoffMessage,
            String msgSecMode,
            String msgSecPublicKey,
            boolean mvdiCompressionUsed,
            int maxTransfersForEsx,
            int maxTransfersForEsxi,
            String brokerGuid,
            String newOvdiKeyCipher,
            ImageRepositoryInfo imageRepoInfo,
            boolean publishPkgWithCompression,
            long publishPkgSplitLimit,
            List<String> brokerUrls,
            List<String> amtUrls,
            int widgetPolling,
            boolean mvdiLogoutSessionOnHostSuspend,
            boolean mvdiCidValidationEnabled,
            int adminConsoleSessionTimeout,
            int apiSessionTimeout,
            String backupProtection,
            boolean bypassIpsecSs,
            int certExpireWarning,
            boolean disableSgCertDownStatus,
            PhoneHomeInfo phoneHomeInfo,
            EventSyslogConfigurationInfo eventSyslogConfigurationInfo,
            boolean rollingRefitDisabled,
            int ssoCredentialCacheTimeout,
            int appSsoCredentialCacheTimeout,
            List<String> nvpList,
            boolean enableServerInDesktopMode,
            String mirageServerUrl
            ) {
        this.maxSessionTime = maxSessionTime;
        this.userIdleTimeout = userIdleTimeout;
        this.sessionTimeout = sessionTimeout;
        this.bypassTunnelAllowed = bypassTunnelAllowed;
        this.mvdiBypassTunnelAllowed = mvdiBypassTunnelAllowed;
        this.mvdiUseSsl = mvdiUseSsl;
        this.mvdiSsoDisabled = mvdiSsoDisabled;
        this.preLoginMessage = preLoginMessage;
        this.showPreLoginMessage = showPreLoginMessage;
        this.mvdiUpdateFrequency = mvdiUpdateFrequency;
        this.showForcedLogoffMessage = showForcedLogoffMessage;
        this.forcedLogoffTimeout = forcedLogoffTimeout;
        this.forcedLogoffMessage = forcedLogoffMessage;
        this.msgSecMode = msgSecMode;
        this.msgSecPublicKey = msgSecPublicKey;
        this.mvdiCompressionUsed = mvdiCompressionUsed;
        this.maxTransfersForEsx = maxTransfersForEsx;
        this.maxTransfersForEsxi = maxTransfersForEsxi;
        this.brokerGuid = brokerGuid;
        this.newOvdiKeyCipher = newOvdiKeyCipher;
        this.imageRepoInfo = imageRepoInfo;
        this.publishPkgWithCompression = publishPkgWithCompression;
        // Non-positive limits are ignored so the Long.MAX_VALUE initializer survives.
        // setPublishPkgSplitLimit has no such check.
        if (publishPkgSplitLimit > 0) {
            this.publishPkgSplitLimit = publishPkgSplitLimit;
        }
        this.brokerUrls = brokerUrls;
        this.amtUrls = amtUrls;
        this.widgetPolling = widgetPolling;
        this.mvdiLogoutSessionOnHostSuspend = mvdiLogoutSessionOnHostSuspend;
        this.mvdiCidValidationEnabled = mvdiCidValidationEnabled;
        this.adminConsoleSessionTimeout = adminConsoleSessionTimeout;
        this.apiSessionTimeout = apiSessionTimeout;
        this.backupProtection = backupProtection;
        this.bypassIpsecSs = bypassIpsecSs;
        this.certExpireWarning = certExpireWarning;
        this.disableSgCertDownStatus = disableSgCertDownStatus;
        // A null phoneHomeInfo is tolerated: the phone-home getters then return NOT_SET and the
        // phone-home setters do nothing.
        this.phoneHomeInfo = phoneHomeInfo;
        this.eventSyslogConfigurationInfo = eventSyslogConfigurationInfo;
        this.rollingRefitDisabled = rollingRefitDisabled;
        this.ssoCredentialCacheTimeout = ssoCredentialCacheTimeout;
        this.appSsoCredentialCacheTimeout = appSsoCredentialCacheTimeout;
        this.nvpList = nvpList;
        this.enableServerInDesktopMode = enableServerInDesktopMode;
        this.mirageServerUrl = mirageServerUrl;
    }


    public String getCN() {
        return commonName;
    }


    /*
     * Returns the max session time; null or "0" yields the default "36000".
     */
    public String getMaxSessionTime() {
        if (maxSessionTime == null || maxSessionTime.equals("0")) {
            return "36000";
        } else {
            return maxSessionTime;
        }
    }


    /**
     * Only null is replaced by "900". Unlike getMaxSessionTime, a stored "0" is returned
     * unchanged.
     */
    public String getUserIdleTimeout() {
        if (userIdleTimeout == null) {
            return "900";
        } else {
            return userIdleTimeout;
        }
    }


    /**
     * Null gives "36000", and a stored "0" is returned unchanged.
     */
    public String getSessionTimeout() {
        if (sessionTimeout == null) {
            return "36000";
        } else {
            return sessionTimeout;
        }
    }

    /**
     * Rebuilds a map from nvpList on every call and looks up the key "cs-sessiontimeoutmaximum".
     * The value is cast to String, so a non-String entry would throw ClassCastException. Whatever
     * Utility.isBlank treats as blank, including an absent key, yields "172800".
     */
    public String getSessionTimeoutMaximum() {
        Map<?, ?> nvpMap = Utility.getMapFromNVPs(nvpList);
        String timeoutMaximum = (String) nvpMap.get("cs-sessiontimeoutmaximum");

        if (Utility.isBlank(timeoutMaximum)) {
           return "172800";
        }
        return timeoutMaximum;
    }

    public boolean allowBypassTunnel() {
        return bypassTunnelAllowed;
    }


    public boolean allowMvdiBypassTunnel() {
        return mvdiBypassTunnelAllowed;
    }


    public boolean allowMvdiUseSSL() {
        return mvdiUseSsl;
    }


    public boolean disableMvdiSSO() {
        return mvdiSsoDisabled;
    }


    public boolean useMvdiCompression() {
        return mvdiCompressionUsed;
    }


    public String getPreLoginMessage() {
        return preLoginMessage;
    }


    public boolean isShowPreLoginMessage() {
        return showPreLoginMessage;
    }


    /**
     * Retrieves the forced logoff message
     *
     * @return the forced logoff message.
     */
    public String getForcedLogoffMessage() {
        return this.forcedLogoffMessage;
    }


    /**
     * Sets the forced logoff message
     *
     * @param value
     *            forced logoff message.
     */
    public void setForcedLogoffMessage(String value) {
        this.forcedLogoffMessage = value;
    }


    /**
     * Gets the forced logoff timeout.
     *
     * @return the forced logoff timeout.
     */
    public int getForcedLogoffTimeout() {
        return this.forcedLogoffTimeout;
    }


    /**
     * Sets the force logoff timeout.
     *
     * @param value
     *            forced logoff timeout.
     */
    public void setForcedLogoffTimeout(int value) {
        this.forcedLogoffTimeout = value;
    }


    /**
     * Gets a value indicating if the forced logoff message is to be shown.
     *
     * @return true if the forced logoff message is to be shown to the User.
     */
    public boolean isShowForcedLogoffMessage() {
        return this.showForcedLogoffMessage;
    }


    /**
     * Sets the show forced logoff message.
     *
     * @param value
     *            true if the forced logoff message is to be shown to the User.
     */
    public void setShowForcedLogoffMessage(boolean value) {
        this.showForcedLogoffMessage = value;
    }

    /**
     * Any non-null value is returned unchanged, even one that is not a number; only null falls
     * back to the default.
     */
    public String getMvdiUpdateFrequency() {
        if (this.mvdiUpdateFrequency != null) {
            return this.mvdiUpdateFrequency;
        } else {
            return CommonConfiguration.DEFAULT_MVDI_UPDATE_FREQUENCY;
        }
    }


    public String getMsgSecMode() {
        return msgSecMode;
    }


    public String getMsgSecPublicKey() {
        return msgSecPublicKey;
    }


    public int getMaxTransfersForESX() {
        return this.maxTransfersForEsx;
    }


    public int getMaxTransfersForESXi() {
        return this.maxTransfersForEsxi;
    }


    public String getBrokerGUID() {
        return brokerGuid;
    }


    public String getNewOVDIKeyCipher() {
        return newOvdiKeyCipher;
    }


    public PhoneHomeInfo getPhoneHomeInfo() {
        return phoneHomeInfo;
    }


    /**
     * Returns the OptIn state.
     *
     * @return Returns NOT_SET if the phonehome info is null or the value is not
     *         set.
     */
    public PhoneHomeOptinState getPhoneHomeOptInState() {
        // Two separate null checks, first the holder and then its field, make the result never
        // null.
        if (phoneHomeInfo == null) {
            return PhoneHomeOptinState.NOT_SET;
        }
        PhoneHomeOptinState state = phoneHomeInfo.optInState;
        if (state == null) {
            return PhoneHomeOptinState.NOT_SET;
        }
        return state;
    }


    /**
     * Sets the OptIn state.
     *
     * @param optInState
     *            The state of phonehome OptIn. Has no effect if optInState is
     *            null or set to NOT_SET value.
     */
    public void setPhoneHomeOptInState(PhoneHomeOptinState optInState) {

        // NOT_SET can never be written here, so once OPT_IN or OPT_OUT is stored this method
        // cannot clear it. A null holder makes the call a silent no-op.
        if ((optInState == null) ||
                (optInState == PhoneHomeOptinState.NOT_SET)) {
            return;
        }
        if (phoneHomeInfo != null) {
            phoneHomeInfo.optInState = optInState;
        }
    }


    /**
     * Returns the phonehome company size.
     *
     * @return Returns NOT_SET if size value is not set.
     */
    public PhoneHomeCompanySize getPhoneHomeCompanySize() {

        if (phoneHomeInfo == null) {
            return PhoneHomeCompanySize.NOT_SET;
        }
        PhoneHomeCompanySize companySize = phoneHomeInfo.companySize;
        if (companySize == null) {
            return PhoneHomeCompanySize.NOT_SET;
        }
        return companySize;
    }


    /**
     * Sets the company size.
     *
     * @param size
     *            The size of phonehome company size. Has no effect if size is
     *            null
     */
    public void setPhoneHomeCompanySize(PhoneHomeCompanySize size) {
        // Unlike setPhoneHomeOptInState, NOT_SET is accepted here, so a stored size can be reset
        // to NOT_SET. Only null is ignored.
        if (size == null) {
            return;
        }
        if (phoneHomeInfo != null) {
            phoneHomeInfo.companySize = size;
        }
    }


    /**
     * Returns the phonehome geolocation.
     *
     * @return Returns NOT_SET if the phonehome geolocation value is not set.
     */
    public PhoneHomeGeolocation getPhoneHomeGeolocation() {
        if (phoneHomeInfo == null) {
            return PhoneHomeGeolocation.NOT_SET;
        }
        PhoneHomeGeolocation geoLoc = phoneHomeInfo.geoLocation;
        if (geoLoc == null) {
            return PhoneHomeGeolocation.NOT_SET;
        }
        return geoLoc;
    }


    /**
     * Sets the phonehome geolocation.
     *
     * @param val
     *            The geolocation of phonehome. Has no effect if val is null
     */
    public void setPhoneHomeGeolocation(PhoneHomeGeolocation val) {
        // As with company size, NOT_SET is accepted and overwrites any stored geolocation; a null
        // holder makes the call a no-op.
        if (val == null) {
            return;
        }
        if (phoneHomeInfo != null) {
            phoneHomeInfo.geoLocation = val;
        }
    }


    /**
     * returns the vertical value .
     *
     * @return NOT_SET if the vertical value is not set
     */
    public PhoneHomeVertical getPhoneHomeVertical() {
        if (phoneHomeInfo == null) {
            return PhoneHomeVertical.NOT_SET;
        }
        PhoneHomeVertical vertical = phoneHomeInfo.vertical;
        if (vertical == null) {
            return PhoneHomeVertical.NOT_SET;
        }
        return vertical;
    }


    /**
     * Sets the vertical value.
     *
     * @param val
     *            The vertical value. Has no effect if set to null
     */
    public void setPhoneHomeVertical(PhoneHomeVertical val) {
        // Accepts NOT_SET like the other non-opt-in setters; null input and a null holder both
        // leave the stored value unchanged.
        if (val == null) {
            return;
        }
        if (phoneHomeInfo != null) {
            phoneHomeInfo.vertical = val;
        }
    }


    /**
     * Returns the live holder, so writes to its public fields show up in later getImageRepository
     * calls on this object.
     */
    public ImageRepositoryInfo getImageRepoInfo() {
        return imageRepoInfo;
    }


    public void setImageRepoInfo(ImageRepositoryInfo value) {
        imageRepoInfo = value;
    }


    /**
     * The image-repository getters return null, or NOT_SPECIFIED for the type, when the holder is
     * missing, rather than creating it.
     */
    public String getImageRepositoryID() {
        if (imageRepoInfo == null) {
            return null;
        }
        return imageRepoInfo.id;
    }


    /**
     * Creates the holder when it is null so the write cannot fail. The new holder's other fields
     * keep their defaults (null, type NOT_SPECIFIED).
     */
    public void setImageRepositoryID(String value) {
        if (imageRepoInfo == null) {
            imageRepoInfo = new ImageRepositoryInfo();
        }
        imageRepoInfo.id = value;
    }


    /**
     * Can still return null if a caller assigned null to the holder's public type field directly,
     * since only setImageRepositoryType maps null to NOT_SPECIFIED.
     */
    public ImageRepoType getImageRepositoryType() {
        if (imageRepoInfo == null) {
            return ImageRepoType.NOT_SPECIFIED;
        }
        return imageRepoInfo.type;
    }


    /**
     * Mapping null to NOT_SPECIFIED keeps this setter from storing a null type.
     */
    public void setImageRepositoryType(ImageRepoType value) {
        if (imageRepoInfo == null) {
            imageRepoInfo = new ImageRepositoryInfo();
        }

        if (value == null) {
            value = ImageRepoType.NOT_SPECIFIED;
        }

        imageRepoInfo.type = value;
    }


    public String getImageRepositoryPath() {
        if (imageRepoInfo == null) {
            return null;
        }
        return imageRepoInfo.path;
    }


    public void setImageRepositoryPath(String value) {
        if (imageRepoInfo == null) {
            imageRepoInfo = new ImageRepositoryInfo();
        }
        imageRepoInfo.path = value;
    }


    public String getImageRepositoryUserDomain() {
        if (imageRepoInfo == null) {
            return null;
        }
        return imageRepoInfo.userDomain;
    }


    /**
     * Same on-demand creation as setImageRepositoryID; even a null value creates the holder when
     * it is missing.
     */
    public void setImageRepositoryUserDomain(String value) {
        if (imageRepoInfo == null) {
            imageRepoInfo = new ImageRepositoryInfo();
        }
        imageRepoInfo.userDomain = value;
    }


    public String getImageRepositoryUserName() {
        if (imageRepoInfo == null) {
            return null;
        }
        return imageRepoInfo.userName;
    }


    public void setImageRepositoryUserName(String value) {
        if (imageRepoInfo == null) {
            imageRepoInfo = new ImageRepositoryInfo();
        }
        imageRepoInfo.userName = value;
    }


    public String getImageRepositoryPassword() {
        if (imageRepoInfo == null) {
            return null;
        }
        return imageRepoInfo.userPassword;
    }


    public void setImageRepositoryPassword(String value) {
        if (imageRepoInfo == null) {
            imageRepoInfo = new ImageRepositoryInfo();
        }
        imageRepoInfo.userPassword = value;
    }


    public boolean publishPkgWithCompression() {
        return publishPkgWithCompression;
    }


    /**
     * Returns Long.MAX_VALUE when the constructor received a non-positive limit and no setter call
     * has followed.
     */
    public long getPublishPkgSplitLimit() {
        return publishPkgSplitLimit;
    }


    /**
     * No positive check here, unlike the constructor. For example, setPublishPkgSplitLimit(0)
     * stores and later returns 0.
     */
    public void setPublishPkgSplitLimit(long value) {
        publishPkgSplitLimit = value;
    }


    /**
     * Returns the constructor's list reference, which may be null, and changes made through it
     * affect this object.
     */
    public List<String> getBrokerURLs() {
        return brokerUrls;
    }


    public List<String> getAmtURLs() {
        return amtUrls;
    }


    public int getWidgetPolling() {
        return this.widgetPolling;
    }


    public void setWidgetPolling(int widgetPolling) {
        this.widgetPolling = widgetPolling;
    }


    public boolean getMvdiLogoutSessionOnHostSuspend() {
        return this.mvdiLogoutSessionOnHostSuspend;
    }


    public void setMvdiLogoutSessionOnHostSuspend(boolean value) {
        this.mvdiLogoutSessionOnHostSuspend = value;
    }


    public boolean getMvdiCIDValidationEnabled() {
        return this.mvdiCidValidationEnabled;
    }


    public void setMvdiCIDValidationEnabled(boolean value) {
        this.mvdiCidValidationEnabled = value;
    }


    public int getAdminConsoleSessionTimeout() {
        return this.adminConsoleSessionTimeout;
    }


    public void setAdminConsoleSessionTimeout(int value) {
        this.adminConsoleSessionTimeout = value;
    }


    public int getAPISessionTimeout() {
        return this.apiSessionTimeout;
    }


    public void setAPISessionTimeout(int value) {
        this.apiSessionTimeout = value;
    }


    public String getBackupProtection() {
        return this.backupProtection;
    }


    public void setBackupProtection(String value) {
        this.backupProtection = value;
    }


    public void setBypassIPSecSS(boolean value) {
        this.bypassIpsecSs = value;
    }


    public boolean getBypassIPSecSS() {
        return this.bypassIpsecSs;
    }


    public int getCertExpireWarning() {
        return certExpireWarning;
    }


    public void setCertExpireWarning(int certExpireWarning) {
        this.certExpireWarning = certExpireWarning;
    }


    public boolean getDisableSGCertDownStatus() {
        return disableSgCertDownStatus;
    }


    public void setDisableSGCertDownStatus(boolean disableSgCertDownStatus) {
        this.disableSgCertDownStatus = disableSgCertDownStatus;
    }


    public EventSyslogConfigurationInfo getEventSyslogConfigurationInfo() {
        return eventSyslogConfigurationInfo;
    }


    /**
     * Relies on Set semantics: enabling a mode already present or disabling one that is absent
     * changes nothing. Views returned earlier by getEnabledModes reflect the change.
     */
    private void setModeEnabled(EventSyslogMode mode, boolean enable) {
        if (enable) {
            eventSyslogConfigurationInfo.enabledModes.add(mode);
        } else {
            eventSyslogConfigurationInfo.enabledModes.remove(mode);
        }
    }


    /**
     * FILE and UDP are toggled independently, so both can be enabled at once.
     */
    public void setEventSyslogFileEnabled(boolean val) {
        setModeEnabled(EventSyslogMode.FILE, val);
    }


    public void setEventSyslogUdpEnabled(boolean val) {
        setModeEnabled(EventSyslogMode.UDP, val);
    }


    /**
     * Writes the holder's private field directly. Readers see the new value through
     * getEventSyslogConfigurationInfo().getPath() on the same holder object.
     */
    public void setEventSyslogPath(String val) {
        eventSyslogConfigurationInfo.path = val;
    }


    public void setEventSyslogUsername(String val) {
        eventSyslogConfigurationInfo.username = val;
    }


    public void setEventSyslogPassword(String val) {
        eventSyslogConfigurationInfo.password = val;
    }


    public void setEventSyslogDomain(String val) {
        eventSyslogConfigurationInfo.domain = val;
    }


    /**
     * The list is stored by reference, and later getNetworkAddresses calls wrap this new list.
     */
    public void setEventSyslogNetworkAddresses(List<String> addresses) {
        eventSyslogConfigurationInfo.networkAddresses = addresses;
    }


    public boolean getRollingRefitDisabled() {
        return rollingRefitDisabled;
    }


    public int getSsoCredentialCacheTimeout() {
        return this.ssoCredentialCacheTimeout;
    }


    public int getAppSsoCredentialCacheTimeout() {
        return this.appSsoCredentialCacheTimeout;
    }


    /**
     * Returns the live list that getSessionTimeoutMaximum reads, so adding an entry through it
     * changes that method's next result.
     */
    public List<String> getNvpList() {
        return this.nvpList;
    }


    public boolean isEnableServerInDesktopMode() {
        return this.enableServerInDesktopMode;
    }


    public String getMirageServerURL() {
        return this.mirageServerUrl;
    }


    public void setMirageServerURL(String mirageServerUrl) {
        this.mirageServerUrl = mirageServerUrl;
    }


    /**
     * Minutes the LDAP replication status data stays valid (pae-ReplicationStatusDataExpiryInMins);
     * 0 when not set.
     */
    public int getReplicationStatusDataExpiryInMins() {
        return this.replicationStatusDataExpiryInMins;
    }


    public void setReplicationStatusDataExpiryInMins(int minutes) {
        this.replicationStatusDataExpiryInMins = minutes;
    }

    /**
     * Declared after its accessors, but the initializer still runs during construction. The
     * constructor never assigns it, so it keeps its initial value until
     * setReplicationStatusDataExpiryInMins is called.
     */
    private int replicationStatusDataExpiryInMins = 0;

}
