/*
 * Lists the two session kinds and parses a session type from text, giving DESKTOP when no text is
 * supplied.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.logger.Logger;

import org.apache.commons.lang.StringUtils;

public enum SessionType
{
   DESKTOP, APPLICATION;

   private static final Logger logger = Logger.getLogger(SessionType.class);

   public static SessionType stringToSessionType(final String sessionTypeString)
   {
      SessionType sessionType = DESKTOP;
      // Null, empty or blank text yields DESKTOP; any other text must match a constant name
      // exactly, so "desktop" is rejected.
      if (StringUtils.isNotBlank(sessionTypeString))
      {
         try
         {
            sessionType = SessionType.valueOf(sessionTypeString);
         }
         catch(IllegalArgumentException e)
         {
            logger.warn("Unexpected value for session type: " + sessionTypeString);
            // The bad value is logged, then rethrown for the caller.
            throw e;
         }
      }
      return sessionType;
   }

}
