/*
 * Boots the service as a Spring Boot application, either standalone through main or inside a
 * servlet container through the initializer hook.
 */
package com.vmware.vdi.sse;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

/**
 * Main spring boot application
 */
@SpringBootApplication
public class SseApplication extends SpringBootServletInitializer {

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        // Registers this class as the configuration source when a servlet container starts the app
        // instead of main.
        return application.sources(SseApplication.class);
    }

    public static void main(String[] args) {
        SpringApplication.run(SseApplication.class, args);
    }

}
