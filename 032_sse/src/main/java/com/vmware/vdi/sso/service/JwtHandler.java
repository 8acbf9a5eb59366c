package com.vmware.vdi.sso.service;

import java.util.Map;

/**
 * Validates a signed JWT and gives its claims.
 */
public interface JwtHandler {

   /**
    * The token's claims once its signature and expiry check out; throws (io.jsonwebtoken.JwtException
    * and others) when they do not.
    */
   Map<String, Object> parseAndValidateToken(String token);
}
