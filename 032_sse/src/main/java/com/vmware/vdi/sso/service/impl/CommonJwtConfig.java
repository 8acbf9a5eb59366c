package com.vmware.vdi.sso.service.impl;

/**
 * Settings of the REST authentication JWTs: the key vault holding the brokers' signing key pair,
 * the directory attribute carrying each broker's public key, the key refresh configuration, and
 * the claim that tells the token type.
 */
public class CommonJwtConfig {

   /**
    * The claim name and value are fixed here, unlike the constructor settings, so every broker's
    * tokens must use exactly these.
    */
   private static final String CLAIM_KEY_TOKEN_TYPE = "token-type";
   private static final String CLAIM_VALUE_TOKEN_TYPE_ACCESS = "ACCESS";

   private final String keyVaultName;
   private final String keyVaultFriendlyName;
   private final String publicKeyAttribute;
   private final String keyRefreshConfigAttribute;
   private final String keyRefreshConfigPrefix;

   /**
    * readPublicKeys builds its search filter and returned attributes from publicKeyAttribute, so
    * that setting must be a plain attribute name.
    */
   public CommonJwtConfig(String keyVaultName, String keyVaultFriendlyName, String publicKeyAttribute,
         String keyRefreshConfigAttribute, String keyRefreshConfigPrefix) {
      this.keyVaultName = keyVaultName;
      this.keyVaultFriendlyName = keyVaultFriendlyName;
      this.publicKeyAttribute = publicKeyAttribute;
      this.keyRefreshConfigAttribute = keyRefreshConfigAttribute;
      this.keyRefreshConfigPrefix = keyRefreshConfigPrefix;
   }

   /**
    * The directory attribute on each broker's entry that holds its token signing public key.
    */
   public String getPublicKeyAttribute() {
      return publicKeyAttribute;
   }

   public String getJwtClaimKeyTokenType() {
      return CLAIM_KEY_TOKEN_TYPE;
   }

   /**
    * Pairs with getJwtClaimKeyTokenType: an access token carries token-type=ACCESS.
    */
   public String getJwtClaimValueTokenTypeAccessToken() {
      return CLAIM_VALUE_TOKEN_TYPE_ACCESS;
   }
}
