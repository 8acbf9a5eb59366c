/*
 * Pairs a security principal with a session and encodes the session id once, in the constructor,
 * so getEncodedSessionId returns that stored string without encoding it again.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

/**
 * Wrapper that represents a user, session Id pair.
 */
public class UserSessionWrapper {
   private SecurityPrincipal user;
   private Session session;
   private String encodedSessionId;

   public UserSessionWrapper(final SecurityPrincipal user,
                             final Session session) {
      this.user = user;
      this.session = session;
      // The session must be non-null here, since its id is read immediately; the encoded value is
      // not refreshed if the session's id changes later.
      this.encodedSessionId = Utility.getBase64EncodedString(session.getId());
   }

   public String getEncodedSessionId() {
      return this.encodedSessionId;
   }

   public SecurityPrincipal getUser() {
      return this.user;
   }

   public Session getSession() {
      return this.session;
   }
}
