/*
 * Turns the bearer token on a request into a Spring Security Authentication. resolveToken strips
 * the Bearer prefix from the Authorization header, parseJwtToken validates the JWT through a
 * shared handler and returns its claims, and getAuthentication checks the token type and each
 * required claim before wrapping them in a PrincipalUser. Every rejection is thrown as an
 * exception, which callers such as the filter turn into a 401 response.
 */
package com.vmware.vdi.sse.auth.service;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.sse.auth.exception.BadAuthPayloadException;
import com.vmware.vdi.sse.auth.exception.JWTParseException;
import com.vmware.vdi.sse.auth.model.PrincipalUser;
import com.vmware.vdi.sso.service.JwtHandler;
import com.vmware.vdi.sso.service.impl.CommonJwtConfig;
import com.vmware.vdi.sso.service.impl.CommonJwtHandler;
import com.vmware.vdi.sso.service.impl.CommonJwtUtil;

import io.jsonwebtoken.JwtException;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

/**
 * To obtain authenticated entity off an authorization token in the request
 */
@Component
public class TokenService {

    public enum TokenType {
        ACCESS
    }

    public static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String AUTHORIZATION_PREFIX = "Bearer ";
    /**
     * Seven, the length of the prefix including its trailing space, so substring leaves only the
     * token text.
     */
    public static final int AUTH_PREFIX_LENGTH = AUTHORIZATION_PREFIX.length();
    private static final String CLAIM_KEY_SESSION_ID = "session-id";
    private static final String CLAIM_USER_NAME = "sub";
    private static final String CLAIM_CLOUD_ADMIN = "cloudAdmin";
    private static final String CLAIM_BROKER_ID = "broker id";
    private static final String CLAIM_DOMAIN = "domain";
    private static final String CLAIM_EXPIRY = "exp";
    private static final String CLAIM_USER_SID = "user-sid";

    private static final Logger LOG = Logger.getLogger(TokenService.class);

    private CommonJwtConfig commonJwtConfig;

    /**
     * Static, so every TokenService instance shares one handler, and each constructor call
     * replaces it.
     */
    private static JwtHandler jwtHandler;

    @Autowired
    public TokenService(CommonJwtConfig commonJwtConfig) {
        this.commonJwtConfig = commonJwtConfig;
        // Built from this machine's computer name and the injected config.
        jwtHandler = new CommonJwtHandler(CommonJwtUtil.getComputerName(), commonJwtConfig);
    }

    public String resolveToken(HttpServletRequest req) throws Exception {
        String bearerToken = req.getHeader(AUTHORIZATION_HEADER);
        // Example: a header of Bearer abc.def.ghi yields abc.def.ghi; a missing header, or one
        // with another scheme or a lowercase bearer, throws instead.
        if (bearerToken != null && bearerToken.startsWith(AUTHORIZATION_PREFIX)) {
            return bearerToken.substring(AUTH_PREFIX_LENGTH);
        } else {
            throw new Exception("Auth token not present");
        }

    }

    public Authentication getAuthentication(String token, TokenType type) {

        Map<String, Object> claims = parseJwtToken(token, type);
        if (claims == null || claims.isEmpty()) {
            throw new BadAuthPayloadException("No authentication claims found to allow API access");
        }

        String tokenType = (String) claims.get(commonJwtConfig.getJwtClaimKeyTokenType());
        switch (type) {

        case ACCESS:
            // A validly signed token whose type claim holds any other value is rejected here,
            // before its other claims are read.
            if (!tokenType.equals(commonJwtConfig.getJwtClaimValueTokenTypeAccessToken())) {
                throw new JWTParseException("Authentication expecting an ACCESS token");
            }
            String userSessionId = (String) claims.get(CLAIM_KEY_SESSION_ID);
            if (userSessionId == null) {
                throw new BadAuthPayloadException("Missing User Session identifier in JWT claims");
            }

            String domain = (String) claims.get(CLAIM_DOMAIN);
            if (domain == null) {
                throw new BadAuthPayloadException("Missing domain identifier in JWT claims");
            }

            String userName = (String) claims.get(CLAIM_USER_NAME);
            if (userName == null) {
                throw new BadAuthPayloadException("Missing Username identifier in JWT claims");
            }

            // Both a missing flag and a false one are refused, so only tokens marking the user as
            // cloud admin get through, and the PrincipalUser built below always has isCloudAdmin
            // true.
            Boolean cloudAdmin = (Boolean) claims.get(CLAIM_CLOUD_ADMIN);
            if (cloudAdmin == null || !cloudAdmin) {
                throw new BadAuthPayloadException("Missing cloudAdmin identifier in JWT claims");
            }

            String brokerId = (String) claims.get(CLAIM_BROKER_ID);
            if (brokerId == null) {
                throw new BadAuthPayloadException("Missing brokerId identifier in JWT claims");
            }

            // The claim is turned to text and parsed, so a numeric or a string value both work: an
            // exp of 3600 is stored as 3600; a missing claim becomes the text null and parseLong
            // throws NumberFormatException.
            Long sessionExpiryInMillis = Long.parseLong(String.valueOf((claims.get(CLAIM_EXPIRY))));
            if (sessionExpiryInMillis == null) {
                throw new BadAuthPayloadException("Missing expiry identifier in JWT claims");
            }

            String userSid = (String) claims.get(CLAIM_USER_SID);
            if (userSid == null) {
                throw new BadAuthPayloadException("Missing userSid identifier in JWT claims");
            }

            LOG.info("user {} with domain {} successfully authenticated to access the sse api", userName, domain);

            UserDetails userDetails = new PrincipalUser(userName, userSid, domain, userSessionId, brokerId,
                    sessionExpiryInMillis, cloudAdmin);

            // The principal carries all identity; credentials are null and the authority list is
            // empty, matching PrincipalUser's own empty authorities.
            return new UsernamePasswordAuthenticationToken(userDetails, null, new ArrayList<>());
        default:
            throw new BadAuthPayloadException("Authentication supports only ACCESS token type");
        }
    }

    /**
     * The type argument only chooses which exception class wraps a parse failure.
     */
    private Map<String, Object> parseJwtToken(String token, TokenType type) {
        Map<String, Object> claims;
        try {
            claims = jwtHandler.parseAndValidateToken(token);
        } catch (Exception ex) {
            LOG.error(ex.getMessage(), ex);
            // Messages from the JWT library's own JwtException are passed through to the caller;
            // any other failure is reported only as Invalid Token, with the original kept as the
            // cause.
            String errorMsg = ex instanceof JwtException ? ex.getMessage() : "Invalid Token";
            if (type == TokenType.ACCESS) {
                throw new JWTParseException(errorMsg, ex);
            } else {
                throw new BadAuthPayloadException(errorMsg, ex);
            }
        }
        return claims;
    }
}
