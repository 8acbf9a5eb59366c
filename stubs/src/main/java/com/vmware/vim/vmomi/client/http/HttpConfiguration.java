/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.client.http.HttpConfiguration (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.client.http;

/** Transport settings of a client. */
public interface HttpConfiguration {
    void setMaxConnections(int maxConnections);

    int getMaxConnections();

    void setDefaultMaxConnectionsPerRoute(int max);

    void setTimeoutMs(int timeoutMs);

    int getTimeoutMs();

    void setThumbprintVerifier(ThumbprintVerifier verifier);

    ThumbprintVerifier getThumbprintVerifier();

    void setEnabledProtocols(String[] protocols);

    final class Factory {
        private Factory() {
        }

        public static HttpConfiguration newInstance() {
            return new HttpConfiguration() {
                private int maxConnections = 20;
                private int timeoutMs = 300000;
                private ThumbprintVerifier verifier;

                @Override
                public void setMaxConnections(int maxConnections) {
                    this.maxConnections = maxConnections;
                }

                @Override
                public int getMaxConnections() {
                    return maxConnections;
                }

                // The per-route connection limit is ignored in this stub, while the library
                // applies it to the pool of HTTP connections it keeps.
                @Override
                public void setDefaultMaxConnectionsPerRoute(int max) {
                }

                @Override
                public void setTimeoutMs(int timeoutMs) {
                    this.timeoutMs = timeoutMs;
                }

                @Override
                public int getTimeoutMs() {
                    return timeoutMs;
                }

                @Override
                public void setThumbprintVerifier(ThumbprintVerifier verifier) {
                    this.verifier = verifier;
                }

                @Override
                public ThumbprintVerifier getThumbprintVerifier() {
                    return verifier;
                }

                // The protocol list is ignored in this stub, while the library limits the TLS
                // protocol versions its connections may use to this list.
                @Override
                public void setEnabledProtocols(String[] protocols) {
                }
            };
        }
    }
}
