/*
 * One XmlApiSession is a reusable slot of the session table: initialize claims it for a client's
 * JSESSIONID, setIsAuthenticated records the sign-in, and free returns it to FREE. Three clocks
 * drive expiry. getTimeRemaining counts the maximum session time from sign-in. clientIsIdle
 * compares lastRequestTime, which every client request updates, with the client session timeout.
 * userIsIdle compares the user's last activity with the user idle timeout. Methods that change
 * state are synchronized on the instance, and credentials are kept only in encrypted form.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

import java.security.SecureRandom;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * One slot of the XML API session table: the client's broker session (JSESSIONID), its
 * authentication state, the signed-in user and what the user may reach. Times are kept in
 * milliseconds; the timeouts from the configuration are in seconds.
 */
public class XmlApiSession {
    private static Logger log = Logger.getLogger(XmlApiSession.class);
    /**
     * One shared generator supplies the random bytes of every CSRF token.
     */
    private static final SecureRandom random = new SecureRandom();

    /**
     * FREE becomes whatever state the caller passes to initialize, AUTHENTICATED comes from
     * setIsAuthenticated, and free goes back to FREE.
     */
    public enum XmlApiSessionState {
        XMLAPI_SESSION_STATE_FREE,
        XMLAPI_SESSION_STATE_ALLOCATED,
        XMLAPI_SESSION_STATE_AUTHENTICATED
    }

    /**
     * A session of this broker session's user that the user shares with collaborators (registered
     * when the agent reports a collaboration invitation; nothing does yet).
     */
    public static class ShadowSessionInfo {
        public String shadowSessionID;
        public String shadowSessionName;
        public String ownerSessionType;
        public int ownerSessionID;
        /**
         * This list starts empty, so no user matches a shadow session until SIDs are added to it.
         */
        List<String> allowedUserSids = new LinkedList<String>();

        public ShadowSessionInfo(String shadowSessionID, String shadowSessionName, String ownerSessionType,
                int ownerSessionID) {
            this.shadowSessionID = shadowSessionID;
            this.shadowSessionName = shadowSessionName;
            this.ownerSessionType = ownerSessionType;
            this.ownerSessionID = ownerSessionID;
        }
    }

    /**
     * This stays -1 until the first initialize; free keeps both it and config, which change only
     * on the next initialize.
     */
    private int sessionID = -1;
    private XmlApiSessionState state = XmlApiSessionState.XMLAPI_SESSION_STATE_FREE;
    /**
     * While this is null, getTimeRemaining returns -1 and both idle checks return false.
     */
    private XmlApiConfig config;
    private String jSessionID;
    private Timestamp allocatedTime;
    /**
     * A value of 0 means not signed in; getTimeRemaining then counts from allocation instead.
     */
    private long authenticatedTime;
    private long lastRequestTime;
    /**
     * When null, getLastActiveTime falls back to lastRequestTime.
     */
    private Timestamp lastActiveTime;
    private String locationID;
    private String host;
    private boolean authenticated;
    private String authName;
    private String userSID;
    private String userName;
    private String userDomain;
    /**
     * An empty string, never null, marks that no credential is stored.
     */
    private String userPwdEncrypted = "";
    private String userSmartCardPinEncrypted = "";
    private boolean ssoLocked;
    private int userAuthFailCount;
    private String csrfToken;
    private String protocol;
    private String type;
    /**
     * This caches the group lookup; null means not yet looked up, and setUserSID and free reset
     * it.
     */
    private List<String> entitlementsSIDList;
    private final Set<String> features = new HashSet<String>();
    private final Set<String> entitledIconHashes = new HashSet<String>();
    private final Map<String, Map<String, String>> authContext = new HashMap<String, Map<String, String>>();
    private final List<ShadowSessionInfo> shadowSessions = new LinkedList<ShadowSessionInfo>();

    /**
     * Calling free first means nothing from the slot's previous user survives. The argument t must
     * not be null, and it also seeds both activity clocks.
     */
    public synchronized void initialize(int sessionID, XmlApiSessionState state, String jSessionID, Timestamp t,
            XmlApiConfig config) {
        free();
        this.sessionID = sessionID;
        this.state = state;
        this.jSessionID = jSessionID;
        this.allocatedTime = t;
        this.config = config;
        this.lastRequestTime = t.getTime();
        this.lastActiveTime = new Timestamp(t.getTime());
    }

    public synchronized void free() {
        state = XmlApiSessionState.XMLAPI_SESSION_STATE_FREE;
        jSessionID = null;
        allocatedTime = null;
        authenticatedTime = 0;
        lastRequestTime = 0;
        lastActiveTime = null;
        locationID = null;
        host = null;
        authenticated = false;
        authName = null;
        userSID = null;
        userName = null;
        userDomain = null;
        userPwdEncrypted = "";
        userSmartCardPinEncrypted = "";
        ssoLocked = false;
        userAuthFailCount = 0;
        csrfToken = null;
        protocol = null;
        type = null;
        entitlementsSIDList = null;
        features.clear();
        entitledIconHashes.clear();
        authContext.clear();
        shadowSessions.clear();
    }

    public XmlApiSessionState getSessionState() {
        return state;
    }

    public int getSessionID() {
        return sessionID;
    }

    public Timestamp getSessionAllocatedTime() {
        return allocatedTime;
    }

    /**
     * Seconds left of the maximum broker session time, counted from sign-in (from allocation before
     * it).
     */
    public long getTimeRemaining() {
        if (config == null) {
            return -1;
        }
        // For example, with a 3600 s timeout and a sign-in 600000 ms ago, the result is (3600000 -
        // 600000) / 1000 = 3000 s. Once the limit passes, the result goes negative.
        long start = authenticatedTime > 0 ? authenticatedTime
                : (allocatedTime == null ? 0 : allocatedTime.getTime());
        return (start + config.getVadcSessionTimeout() * 1000L - System.currentTimeMillis()) / 1000L;
    }

    /**
     * A request came from the client; without the lastUserActivity feature a request also counts
     * as user activity.
     */
    public synchronized void updateLastRequestTime() {
        lastRequestTime = System.currentTimeMillis();
        // With the lastUserActivity feature, the client reports activity itself through
        // setLastActiveTime.
        if (!isClientFeatureEnabled("lastUserActivity")) {
            lastActiveTime = new Timestamp(lastRequestTime);
        }
    }

    public Timestamp getLastActiveTime() {
        return lastActiveTime == null ? new Timestamp(lastRequestTime) : lastActiveTime;
    }

    /**
     * The client reports the user's last activity as seconds ago.
     */
    public synchronized void setLastActiveTime(int secondsAgo) {
        // The multiplication is done in long, so a large secondsAgo cannot overflow int; for
        // example, 30 gives now minus 30000 ms.
        lastActiveTime = new Timestamp(System.currentTimeMillis() - secondsAgo * 1000L);
    }

    public String getJSessionID() {
        return jSessionID;
    }

    public String getLocationID() {
        return locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * The user signed in through the named authentication screen.
     */
    public synchronized void setIsAuthenticated(String screenName) {
        authenticated = true;
        authName = screenName;
        state = XmlApiSessionState.XMLAPI_SESSION_STATE_AUTHENTICATED;
        authenticatedTime = System.currentTimeMillis();
        // Signing in restarts both the session-time count and the user-activity clock.
        lastActiveTime = new Timestamp(authenticatedTime);
        userAuthFailCount = 0;
        // A token is made only when both the server configuration and the client's csrfProtection
        // feature ask for one. Otherwise csrfToken keeps its value, which is null after free.
        if (config != null && config.isVadcCSRFProtectionEnabled() && isClientFeatureEnabled("csrfProtection")) {
            byte[] token = new byte[16];
            random.nextBytes(token);
            StringBuilder sb = new StringBuilder();
            for (byte b : token) {
                // Sixteen bytes give 32 lowercase hex digits, and %02x prints a negative byte as
                // two digits, so -1 becomes "ff".
                sb.append(String.format("%02x", b));
            }
            csrfToken = sb.toString();
        }
    }

    public boolean getIsAuthenticated() {
        return authenticated;
    }

    public String getAuthName() {
        return authName;
    }

    public String getUserSID() {
        return userSID;
    }

    public synchronized void setUserSID(String userSID) {
        this.userSID = userSID;
        // A new user invalidates the cached groups, so the next getEntitlementsSIDList looks them
        // up again.
        entitlementsSIDList = null;
    }

    public String getUserDN() {
        // The DN is looked up on each call rather than cached.
        return StringUtils.isEmpty(userSID) ? null : XmlApiUtils.GetUserDnBySid(userSID);
    }

    public synchronized void setUserAndDomainNames(String userName, String userDomain) {
        this.userName = userName;
        this.userDomain = userDomain;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserDomain() {
        return userDomain;
    }

    /**
     * Keeps the user's password for single sign-on into the sessions, encrypted under the local
     * key; an empty value clears it.
     */
    public synchronized void setUserPwdEncrypted(String password) {
        // A null or empty value clears the stored field instead of being encrypted.
        userPwdEncrypted = StringUtils.isEmpty(password) ? ""
                : net.calvero.pae.security.crypto.SecurityManager.manager().encrypt(password);
    }

    public String getUserPwdEncrypted() {
        return userPwdEncrypted;
    }

    public synchronized void setUserSmartCardPinEncrypted(String pin) {
        userSmartCardPinEncrypted = StringUtils.isEmpty(pin) ? ""
                : net.calvero.pae.security.crypto.SecurityManager.manager().encrypt(pin);
    }

    public String getUserSmartCardPinEncrypted() {
        return userSmartCardPinEncrypted;
    }

    public boolean isSSOLocked() {
        return ssoLocked;
    }

    public void setSSOLocked(boolean ssoLocked) {
        this.ssoLocked = ssoLocked;
    }

    /**
     * The signed-in user has been inactive for longer than the user idle timeout (once; the
     * credentials are then locked).
     */
    public boolean userIsIdle() {
        // Once ssoLocked is set, the session is no longer reported as idle.
        if (!authenticated || ssoLocked || config == null) {
            return false;
        }
        // For example, with a 900 s timeout, a user last active 901 s ago is idle.
        return System.currentTimeMillis() - getLastActiveTime().getTime() > config.getVadcUserIdleTimeout() * 1000L;
    }

    /**
     * The client of a signed-in session has sent no request for longer than the client session
     * timeout.
     */
    public boolean clientIsIdle() {
        if (!authenticated || config == null) {
            return false;
        }
        // This uses only request times, so a client that keeps polling is never idle here, even
        // when its user is.
        return System.currentTimeMillis() - lastRequestTime > config.getVadcClientSessionTimeout() * 1000L;
    }

    public synchronized void incrementUserAuthFailCount() {
        userAuthFailCount++;
    }

    public int getUserAuthFailCount() {
        return userAuthFailCount;
    }

    public synchronized void setFeature(String feature) {
        features.add(feature);
    }

    public boolean isClientFeatureEnabled(String feature) {
        return features.contains(feature);
    }

    public String getCSRFToken() {
        return csrfToken;
    }

    public synchronized void setAuthContext(String context, String key, String value) {
        // The inner map is created on the first key set for a context.
        authContext.computeIfAbsent(context, k -> new HashMap<String, String>()).put(key, value);
    }

    public synchronized String getAuthContext(String context, String key, String defaultValue) {
        Map<String, String> values = authContext.get(context);
        String value = values == null ? null : values.get(key);
        // A key stored with a null value also yields defaultValue.
        return value == null ? defaultValue : value;
    }

    /**
     * The ids of the user's groups, looked up once per signed-in user.
     */
    public synchronized List<String> getEntitlementsSIDList() {
        if (entitlementsSIDList == null) {
            List<String> groups = new ArrayList<String>();
            // Without a SID the list stays empty and no lookup is made. A failed lookup is still
            // cached as an empty list, so it is not retried until setUserSID or free.
            if (!StringUtils.isEmpty(userSID) && !XmlApiUtils.GetUserGroups(userSID, groups)) {
                log.warn("No groups found for " + userSID);
            }
            entitlementsSIDList = groups;
        }
        return entitlementsSIDList;
    }

    public synchronized void addEntitledIconHash(String iconHash) {
        entitledIconHashes.add(iconHash);
    }

    public synchronized boolean isEntitledIconHash(String iconHash) {
        return entitledIconHashes.contains(iconHash);
    }

    public synchronized void clearEntitledIconHashList() {
        entitledIconHashes.clear();
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The shadow session of this broker session shared with the user: the one with this id, or any
     * when the id is null. Null when none is shared with the user.
     */
    public synchronized ShadowSessionInfo getShadowSessionsSharedWithUser(String shadowSessionId, String userSid) {
        // A free slot, or an empty userSid, matches no shadow session.
        if (state == XmlApiSessionState.XMLAPI_SESSION_STATE_FREE || StringUtils.isEmpty(userSid)) {
            return null;
        }
        for (ShadowSessionInfo info : shadowSessions) {
            // Matches are checked in insertion order, so with a null id the first shadow session
            // shared with the user is returned.
            if ((shadowSessionId == null || StringUtils.equals(shadowSessionId, info.shadowSessionID))
                    && info.allowedUserSids.contains(userSid)) {
                return info;
            }
        }
        return null;
    }
}
