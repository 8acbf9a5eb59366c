/*
 * Checked exception saying a user SID may not join collaboration on a given session; the message
 * names both.
 */
package com.vmware.vdi.sessionclientapi;

public class SessionCollaborationNotAllowedException extends Exception {
   public SessionCollaborationNotAllowedException(String userSid,
         String originalSessionID) {
      super(userSid
            + " is not allowed for session collaboration for this session "
            + originalSessionID);
   }
}
