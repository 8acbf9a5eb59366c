/*
 * Holds the identity taken from an access token's claims and exposes it to Spring Security as a
 * UserDetails. It carries no password and no authorities, and all account-status checks report
 * true, so whether the user is let in rests entirely on the token checks done before this object
 * is built. Beyond the interface it offers the session, domain, broker and admin fields read from
 * the claims.
 */
package com.vmware.vdi.sse.auth.model;

import java.util.Collection;
import java.util.Collections;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Domain to carry principal user information
 */
public class PrincipalUser implements UserDetails {

    private static final long serialVersionUID = -8502151838134142534L;
    private String userName;
    private String domain;
    private String userSessionId;
    private String brokerId;
    /**
     * Filled from the token's exp claim exactly as parsed; nothing here converts units.
     */
    private long sessionExpiryInMillis;
    private boolean isCloudAdmin;
    private String userSid;

    /**
     * Argument order differs from field order: userSid comes second, right after userName, so
     * callers must pass it there.
     */
    public PrincipalUser(String userName, String userSid, String domain, String userSessionId, String brokerId,
            long sessionExpiryInMillis, boolean isCloudAdmin) {
        this.userName = userName;
        this.domain = domain;
        this.userSessionId = userSessionId;
        this.brokerId = brokerId;
        this.sessionExpiryInMillis = sessionExpiryInMillis;
        this.isCloudAdmin = isCloudAdmin;
        this.userSid = userSid;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        // An empty list rather than null, so code that iterates authorities works, but no
        // role-based rule can match.
        return Collections.emptyList();
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getUsername() {
        return userName;
    }

    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public String getDomain() {
        return domain;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public long getSessionExpiryInMillis() {
        return sessionExpiryInMillis;
    }

    public void setSessionExpiryInMillis(long sessionExpiryInMillis) {
        this.sessionExpiryInMillis = sessionExpiryInMillis;
    }

    public boolean isCloudAdmin() {
        return isCloudAdmin;
    }

    public String getUserSid() {
        return userSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    @Override
    public String toString() {
        return "PrincipalUser [userName=" + userName + ", domain=" + domain + ", userSessionId=" + userSessionId
                + ", brokerId=" + brokerId + ", sessionExpiryInMillis=" + sessionExpiryInMillis + ", isCloudAdmin="
                + isCloudAdmin + ", userSid=" + userSid + "]";
    }

}
