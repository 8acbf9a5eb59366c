/*
 * Static pass-throughs to log4j's NDC, which keeps a per-thread stack of context strings for log
 * lines; cloneStack and inherit let one thread copy its stack and hand it to another.
 */
package com.vmware.vdi.logger;

import java.util.Stack;

/** The product's nested diagnostic context: the per-thread context of log4j's NDC. */
public final class NDC {

    private NDC() {
    }

    public static void push(String message) {
        org.apache.log4j.NDC.push(message);
    }

    public static String pop() {
        return org.apache.log4j.NDC.pop();
    }

    public static void remove() {
        org.apache.log4j.NDC.remove();
    }

    public static int getDepth() {
        return org.apache.log4j.NDC.getDepth();
    }

    @SuppressWarnings("rawtypes")
    public static Stack cloneStack() {
        return org.apache.log4j.NDC.cloneStack();
    }

    @SuppressWarnings("rawtypes")
    public static void inherit(Stack stack) {
        org.apache.log4j.NDC.inherit(stack);
    }
}
