/*
 * Plugs the bearer-token filter into a Spring Security HTTP configuration; it is handed the shared
 * TokenService and creates the filter when the configuration is applied.
 */
package com.vmware.vdi.sse.auth.filter;

import com.vmware.vdi.sse.auth.service.TokenService;

import org.springframework.security.config.annotation.SecurityConfigurerAdapter;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.DefaultSecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * Configure the token auth filter
 */
public class FilterConfigurer extends SecurityConfigurerAdapter<DefaultSecurityFilterChain, HttpSecurity> {

    private TokenService tokenService;

    public FilterConfigurer(TokenService tokenService) {

        this.tokenService = tokenService;
    }

    @Override
    public void configure(HttpSecurity http) throws Exception {
        TokenAuthenticationFilter tokenAuthenticationFilter = new TokenAuthenticationFilter(tokenService);
        // Placed ahead of the username/password filter, so the token check fills the security
        // context before that filter runs.
        http.addFilterBefore(tokenAuthenticationFilter, UsernamePasswordAuthenticationFilter.class);
    }
}
