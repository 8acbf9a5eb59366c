/*
 * Exposes one CommonJwtConfig Spring bean built from fixed constant names. The constants go into
 * the constructor in a set order, so reordering them would pass each name into the wrong
 * parameter.
 */
package com.vmware.vdi.sse.config;

import com.vmware.vdi.sso.service.impl.CommonJwtConfig;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class JwtConfiguration {

  private static final String PUBLIC_KEY_ATTR = "pae-RestAuthJwtSsoPK";
  private static final String KEY_VAULT_NAME = "Broker-RESTAuth";
  private static final String KEY_VAULT_FRIENDLY_NAME = "RestAuth-key-pair-store";
  private static final String KEY_REFRESH_CONFIG_ATTR = "pae-RestAuthConfig";
  private static final String KEY_REFRESH_CONFIG_PREFIX = "restauth";

  @Bean
  public CommonJwtConfig getCommonJwtConfig() {
    return new CommonJwtConfig(KEY_VAULT_NAME, KEY_VAULT_FRIENDLY_NAME, PUBLIC_KEY_ATTR, KEY_REFRESH_CONFIG_ATTR, KEY_REFRESH_CONFIG_PREFIX);
  }

}
