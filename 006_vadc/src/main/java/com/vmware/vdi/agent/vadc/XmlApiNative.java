/*
 * Binds handleRequest to the native xmlapi library, loaded once from a fixed path when the class
 * is first initialized.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

public class XmlApiNative {
    private static Logger log = Logger.getLogger(XmlApiNative.class);
    private static final String XMLAPI_LIBRARY_FILE = "/usr/lib/vmware/viewagent/vadc/libxmlapi.so";

    static {
        try {
            // A load failure is only logged, so class initialization still succeeds, and each
            // later handleRequest call throws UnsatisfiedLinkError.
            System.load(XMLAPI_LIBRARY_FILE);
            log.info("Succeed to load xmlapi library");
        } catch (Throwable t) {
            log.warn("Failed to load xmlapi library due to " + t.getMessage());
        }
    }

    public static native String handleRequest(String request);
}
