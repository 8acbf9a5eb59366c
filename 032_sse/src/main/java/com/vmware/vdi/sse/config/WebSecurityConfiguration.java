package com.vmware.vdi.sse.config;

import com.vmware.vdi.sse.auth.filter.FilterConfigurer;
import com.vmware.vdi.sse.auth.service.TokenAuthenticationEntryPoint;
import com.vmware.vdi.sse.auth.service.TokenService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.SecurityFilterChain;

/**
 * Guards every request with the bearer token filter: stateless, no form login or CSRF token, and
 * an unauthenticated request is answered by the token entry point.
 */
@Configuration
@EnableWebSecurity
public class WebSecurityConfiguration {

  @Bean
  public SecurityFilterChain tokenFilterChain(HttpSecurity http, TokenService tokenService) throws Exception {
    // No server session exists to protect, so CSRF tokens are off. Every request must authenticate
    // on its own through the token filter applied last, and failures go to the entry point.
    http.csrf().disable()
        .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
        .and()
        .exceptionHandling().authenticationEntryPoint(new TokenAuthenticationEntryPoint())
        .and()
        .authorizeRequests().anyRequest().authenticated()
        .and()
        .apply(new FilterConfigurer(tokenService));
    return http.build();
  }
}
