package com.vmware.vdi.sso.service.impl;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.sso.service.JwtHandler;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.UnsupportedJwtException;
import io.jsonwebtoken.security.InvalidKeyException;
import io.jsonwebtoken.security.SignatureException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Validates the JWTs the brokers of the pod sign. Each broker publishes its public key (Base64
 * X.509 SubjectPublicKeyInfo, RSA or EC) in the configured attribute of its entry
 * CN=name,OU=Server,OU=Properties under the root DN (settings ADAM_URL, ADAM_ROOT_DN); a token is
 * valid when one of these keys verifies its signature and it has not expired. The local broker's
 * key is tried first. Keys are read from the directory on every validation, so a replaced key
 * takes effect at once.
 */
public class CommonJwtHandler implements JwtHandler {

   private static final Logger log = Logger.getLogger(CommonJwtHandler.class);

   private static final String BROKERS_RDN = "OU=Server,OU=Properties,";

   private final String computerName;
   private final CommonJwtConfig config;

   public CommonJwtHandler(String computerName, CommonJwtConfig config) {
      this.computerName = computerName;
      this.config = config;
   }

   @Override
   public Map<String, Object> parseAndValidateToken(String token) {
      List<PublicKey> keys = readPublicKeys();
      // An unreachable directory also ends here, because readPublicKeys logs the NamingException
      // and returns an empty list. Such a failure surfaces as IllegalStateException, not
      // JwtException.
      if (keys.isEmpty()) {
         throw new IllegalStateException("No token signing keys found in the directory");
      }
      JwtException failure = null;
      // Keys are tried in list order, local broker first, and the first key that verifies wins.
      for (PublicKey key : keys) {
         try {
            Claims claims = Jwts.parserBuilder().setSigningKey(key).build().parseClaimsJws(token).getBody();
            // The claims are copied into a HashMap, so callers get a plain map apart from the
            // parser's Claims object.
            return new HashMap<String, Object>(claims);
         } catch (SignatureException | UnsupportedJwtException | InvalidKeyException e) {
            // signed with another broker's key, or with another key type: try the next one
            failure = e;
         }
      }
      // This is never null here: the list is non-empty and each pass either returns or records its
      // failure.
      throw failure;
   }

   /**
    * The brokers' public keys, the local broker's first; entries whose key cannot be decoded are
    * skipped.
    */
   private List<PublicKey> readPublicKeys() {
      List<PublicKey> keys = new ArrayList<PublicKey>();
      String attribute = config.getPublicKeyAttribute();
      Hashtable<String, Object> env = new Hashtable<String, Object>();
      // Without these timeouts (10 s to connect, 30 s to read) a stalled directory would hang
      // every token validation.
      env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
      env.put(Context.PROVIDER_URL, System.getProperty("ADAM_URL", "ldap://localhost:389"));
      env.put("com.sun.jndi.ldap.connect.timeout", "10000");
      env.put("com.sun.jndi.ldap.read.timeout", "30000");
      // BROKERS_RDN ends with a comma for this join. With defaults the base is
      // OU=Server,OU=Properties,DC=vdi,DC=vmware,DC=int.
      String base = BROKERS_RDN + System.getProperty("ADAM_ROOT_DN", "DC=vdi,DC=vmware,DC=int");
      DirContext ctx = null;
      try {
         ctx = new InitialDirContext(env);
         SearchControls controls = new SearchControls();
         // Only direct children of the base, one per broker, are searched.
         controls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
         controls.setReturningAttributes(new String[] { "cn", attribute });
         // The presence filter "(attr=*)" leaves out brokers that publish no key. The attribute
         // name goes into the filter unescaped.
         NamingEnumeration<SearchResult> results = ctx.search(base, "(" + attribute + "=*)", controls);
         while (results.hasMore()) {
            SearchResult result = results.next();
            Attribute cn = result.getAttributes().get("cn");
            // Case is ignored, matching cn against the lower-cased name from getComputerName. A
            // null computerName marks no entry as local.
            boolean local = cn != null && computerName != null && computerName.equalsIgnoreCase(String.valueOf(cn.get()));
            Attribute values = result.getAttributes().get(attribute);
            for (int i = 0; values != null && i < values.size(); i++) {
               PublicKey key = decode(String.valueOf(values.get(i)));
               if (key != null) {
                  // Local keys go to the front and others are appended. For example, [B1] followed
                  // by a local L gives [L, B1]; several local values end up in reverse order.
                  keys.add(local ? 0 : keys.size(), key);
               }
            }
         }
      } catch (NamingException e) {
         log.error("Cannot read token signing keys from " + base + ": " + e);
      } finally {
         if (ctx != null) {
            try {
               ctx.close();
            } catch (NamingException e) {
               log.debug("Close failed: " + e);
            }
         }
      }
      return keys;
   }

   private static PublicKey decode(String encoded) {
      byte[] der;
      try {
         // The MIME decoder ignores line breaks and other characters outside the Base64 alphabet,
         // so wrapped values decode.
         der = Base64.getMimeDecoder().decode(encoded);
      } catch (IllegalArgumentException e) {
         log.warn("Token signing key is not Base64");
         return null;
      }
      // RSA is tried before EC. A spec of the other algorithm throws, and that exception is
      // swallowed so the next algorithm is tried.
      for (String algorithm : new String[] { "RSA", "EC" }) {
         try {
            return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(der));
         } catch (Exception e) {
            // not a key of this algorithm
         }
      }
      log.warn("Token signing key is neither an RSA nor an EC public key");
      return null;
   }
}
