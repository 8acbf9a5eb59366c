/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.client.http.HttpClientConfiguration (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.client.http;

import com.vmware.vim.vmomi.client.ext.InvocationInterceptor;
import com.vmware.vim.vmomi.client.ext.RequestRetryCallback;
import com.vmware.vim.vmomi.client.ext.ResultInterceptor;

import java.util.concurrent.Executor;

/** Client settings: transport, executor for asynchronous calls, interceptors, retry. */
public interface HttpClientConfiguration {
    void setHttpConfiguration(HttpConfiguration httpConfiguration);

    HttpConfiguration getHttpConfiguration();

    void setExecutor(Executor executor);

    Executor getExecutor();

    void setResultInterceptor(ResultInterceptor interceptor);

    ResultInterceptor getResultInterceptor();

    void setInvocationInterceptor(InvocationInterceptor interceptor);

    InvocationInterceptor getInvocationInterceptor();

    void setRequestRetryCallback(RequestRetryCallback callback);

    RequestRetryCallback getRequestRetryCallback();

    final class Factory {
        private Factory() {
        }

        public static HttpClientConfiguration newInstance() {
            return new HttpClientConfiguration() {
                private HttpConfiguration http;
                private Executor executor;
                private ResultInterceptor resultInterceptor;
                private InvocationInterceptor invocationInterceptor;
                private RequestRetryCallback retry;

                public void setHttpConfiguration(HttpConfiguration h) { this.http = h; }
                public HttpConfiguration getHttpConfiguration() { return http; }
                public void setExecutor(Executor e) { this.executor = e; }
                public Executor getExecutor() { return executor; }
                public void setResultInterceptor(ResultInterceptor i) { this.resultInterceptor = i; }
                public ResultInterceptor getResultInterceptor() { return resultInterceptor; }
                public void setInvocationInterceptor(InvocationInterceptor i) { this.invocationInterceptor = i; }
                public InvocationInterceptor getInvocationInterceptor() { return invocationInterceptor; }
                public void setRequestRetryCallback(RequestRetryCallback c) { this.retry = c; }
                public RequestRetryCallback getRequestRetryCallback() { return retry; }
            };
        }
    }
}
