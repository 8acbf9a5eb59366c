// Stand-in for the SwiftMQ client's JSSE socket factory base class (the maker's patched client,
// which also carries the connecting user's name). Product TLS socket factories extend it; the
// stand-in SwiftMQConnectionFactory hands an instance to ActiveMQ's TCP transport as its
// javax.net.SocketFactory, with the user name of the connection filled in first.
package com.swiftmq.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

public abstract class JSSESocketFactory extends SocketFactory implements java.io.Serializable {

   private static final long serialVersionUID = 1L;

   /** Name of the user the connection is opened for; set before the first socket is made. */
   protected volatile String userName = null;

   public JSSESocketFactory() {
   }

   public void setUserName(String userName) {
      this.userName = userName;
   }

   public String getUserName() {
      return userName;
   }

   public abstract Socket createSocket(InetAddress addr, int port) throws UnknownHostException, IOException;

   public abstract Socket createSocket(String host, int port) throws UnknownHostException, IOException;

   /**
    * Here the local address and port are ignored; SocketFactory's contract binds to them.
    */
   @Override
   public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
      return createSocket(host, port);
   }

   @Override
   public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      return createSocket(address, port);
   }
}
