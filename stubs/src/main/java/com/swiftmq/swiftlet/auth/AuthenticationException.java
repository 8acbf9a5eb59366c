// Stand-in for SwiftMQ's authentication failure (a JMS security exception raised when a user may
// not use a destination).
package com.swiftmq.swiftlet.auth;

import javax.jms.JMSSecurityException;

public class AuthenticationException extends JMSSecurityException {

   private static final long serialVersionUID = 1L;

   public AuthenticationException(String reason) {
      super(reason);
   }
}
