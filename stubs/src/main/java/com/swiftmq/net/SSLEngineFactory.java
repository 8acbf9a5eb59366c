// Stand-in for the SwiftMQ router's TLS plug-in interface (router side, not served). The product's
// RouterSSLEngineFactory implements it; the ActiveMQ broker stand-in (EmbeddedRouter) takes it for
// its TLS port.
package com.swiftmq.net;

import java.nio.channels.SocketChannel;

import javax.net.ssl.SSLEngine;

public interface SSLEngineFactory {
   SSLEngine create(SocketChannel channel, boolean clientMode) throws Exception;
}
