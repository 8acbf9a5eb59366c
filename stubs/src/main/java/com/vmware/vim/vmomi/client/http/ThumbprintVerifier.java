/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.client.http.ThumbprintVerifier (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.client.http;

import java.security.cert.X509Certificate;

/** Decides whether a server certificate thumbprint is trusted. */
public interface ThumbprintVerifier {
    enum Result {
        MATCH, MISMATCH, UNKNOWN
    }

    Result verify(String thumbprint);

    void onSuccess(X509Certificate[] certs, String thumbprint, Result result, boolean ocspValidated,
            boolean ocspGood);

    final class Factory {
        private Factory() {
        }

        public static ThumbprintVerifier createAllowAllThumbprintVerifier() {
            return new ThumbprintVerifier() {
                @Override
                public Result verify(String thumbprint) {
                    return Result.MATCH;
                }

                @Override
                public void onSuccess(X509Certificate[] certs, String thumbprint, Result result,
                        boolean ocspValidated, boolean ocspGood) {
                }
            };
        }
    }
}
