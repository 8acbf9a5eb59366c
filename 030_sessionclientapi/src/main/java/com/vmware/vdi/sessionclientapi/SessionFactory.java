package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.ldapcontextpool.RemoteApplicationUtil;
import com.vmware.vdi.logger.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class responsible for creating the correct type of session
 *
 */
public class SessionFactory
{
   private static final Logger logger = Logger.getLogger(SessionFactory.class);

   /**
    * Creates a new instance of the given type of session
    * @param theCreatingFarm the farm this session will be visible on
    * @param sessionType the type of session to create
    */
   public static RemoteSession newInstance(final FarmImp theCreatingFarm, final SessionType sessionType)
   {
      // Returns the modifiable implementation through the narrower RemoteSession type.
      return newModifiableInstance(theCreatingFarm, sessionType);
   }


   /**
    * Only DESKTOP and APPLICATION are handled. A new SessionType constant reaches the default
    * branch and throws IllegalArgumentException until a case is added here.
    */
   static ModifiableSession newModifiableInstance(final FarmImp theCreatingFarm, final SessionType sessionType)
   {
      switch(sessionType)
      {
         case DESKTOP:
            return new DesktopSessionImp(theCreatingFarm);
         case APPLICATION:
            return new ApplicationSessionImp(theCreatingFarm);
         default:
            throw new IllegalArgumentException("Invalid session type requested");
      }

   }

   /**
    * Determines the session type from the objectClass values of an application map
    * @param appMap application information map
    * @return SessionType
    */
   public static SessionType launchMapToSessionType(final Map<String, ?> appMap)
   {
      // A missing objectClass key, or a null value, gives DESKTOP. A value that is not a List
      // fails with ClassCastException.
      List<String> ObjectClassList = (List<String>) appMap.get("objectClass");
      SessionType sessionType = SessionType.DESKTOP;
      if (null != ObjectClassList)
      {
         // Any application objectClass makes this an application session
         for (String oc : ObjectClassList)
         {
            // A single application objectClass anywhere in the list is enough to make the result
            // APPLICATION.
            if (RemoteApplicationUtil.isApplicationClass(oc))
            {
               sessionType = SessionType.APPLICATION;
               break;
            }
         }
      }
      return sessionType;
   }
}
