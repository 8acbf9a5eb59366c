/*
 * Part of the stand-in for the VLSI service and its vmomi transport (the maker's framework and the
 * service are not in this commit): the registry that joins clients to services by URI.
 */
package com.vmware.vdi.vlsi.standin;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of in-process vmomi endpoints by service URI (scheme, host, port, path; the default
 * port of the scheme is filled in). A URI with no exact match falls back to an endpoint with the
 * same path, so a client given "https://localhost:443/view-vlsi/sdk" reaches a service
 * registered under "https://127.0.0.1/view-vlsi/sdk".
 */
public final class VmomiEndpoints {
    private static final Map<String, VmomiEndpoint> ENDPOINTS = new ConcurrentHashMap<>();

    private VmomiEndpoints() {
    }

    private static String key(URI uri) {
        int port = uri.getPort();
        if (port < 0) {
            port = "http".equalsIgnoreCase(uri.getScheme()) ? 80 : 443;
        }
        return String.valueOf(uri.getScheme()).toLowerCase() + "://"
                + String.valueOf(uri.getHost()).toLowerCase() + ":" + port + uri.getPath();
    }

    public static void register(URI uri, VmomiEndpoint endpoint) {
        ENDPOINTS.put(key(uri), endpoint);
    }

    public static void unregister(URI uri, VmomiEndpoint endpoint) {
        ENDPOINTS.remove(key(uri), endpoint);
    }

    /** The endpoint registered under exactly this URI, with no fallback, or null. */
    public static VmomiEndpoint findExact(URI uri) {
        return ENDPOINTS.get(key(uri));
    }

    public static VmomiEndpoint find(URI uri) {
        VmomiEndpoint e = ENDPOINTS.get(key(uri));
        if (e != null) {
            return e;
        }
        String path = uri.getPath();
        for (Map.Entry<String, VmomiEndpoint> entry : ENDPOINTS.entrySet()) {
            if (entry.getKey().endsWith(path) && !path.isEmpty()) {
                return entry.getValue();
            }
        }
        return null;
    }
}
