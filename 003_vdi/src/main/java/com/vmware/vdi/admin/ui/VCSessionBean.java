/*
 * Backs the session-management JSP pages: the page sets filter and selection properties, then
 * reads session lists or triggers actions on the selected session. Session queries and actions go
 * through the SessionManager singleton, and each call uses a VDIContext built from the current
 * request. setCurrentSID must run before disconnect, logoff, reboot or getCurrentSessionDisplayId,
 * because it stores the target session id and resolves its display name. getActiveSessions fetches
 * sessions and hands them to wrapSessions. wrapSessions pairs each session with its pool and
 * desktop through DesktopManager, caching those lookups per pool DN.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.ui.common.ActiveSessionWrapper;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.sessionclientapi.RemoteSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class VCSessionBean extends JSPBean
{
   private static final Logger logger = Logger.getLogger(VCSessionBean.class);
   /**
    * Id of the session the page acts on; it starts as the empty literal and is replaced by
    * setCurrentSID.
    */
   private String currentSID = "";
   /**
    * desktopId and userId choose which query getSessions and getActiveSessions run; setting both
    * makes neither query run.
    */
   private String desktopId = null;
   private String userId = null;
   /**
    * The filter flags and searchString are only stored and returned here; no method in this class
    * reads them to select sessions.
    */
   private boolean filterUser = true;
   private boolean filterDesktop = false;
   private boolean filterIpAddr = false;
   private boolean filterStatus = false;
   private String searchString;
   /**
    * Name shown for the current session, filled by setCurrentSID; while it is null,
    * getCurrentSessionDisplayId falls back to currentSID.
    */
   private String displayName = null;

   public String getDesktopId() {
      return desktopId;
   }

   public void setDesktopId(String desktopId) {
      this.desktopId = desktopId;

   }

   public String getUserId() {
      return userId;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }
   public boolean isFilterIpAddr() {
      return filterIpAddr;
   }
   public void setFilterIpAddr(boolean filterIpAddr) {
      this.filterIpAddr = filterIpAddr;
   }
   public boolean isFilterStatus() {
      return filterStatus;
   }
   public void setFilterStatus(boolean filterStatus) {
      this.filterStatus = filterStatus;
   }
  
   
   /**
    * Get list of session objects from SessionManager
    * @return List of session status
    */
   public List getSessions()
   {
      // Starts as an empty list, so the caller gets an empty list rather than null when both ids
      // are set or when the lookup throws.
      List list = new ArrayList();
      SessionManager sm = SessionManager.getInstance();
      try {
         VDIContext vdiContext = Util.getVDIContext(getRequest());
         // Ids are tested against null only, so an empty-string id still selects its per-user or
         // per-desktop query.
         if (userId == null && desktopId == null) {
            list = sm.getAllSessions(vdiContext);
         } else if (userId != null && desktopId == null) {
            list = sm.getActiveSessionsForSID(this.userId, vdiContext);
         } else if (userId == null && desktopId != null) {
               list =sm.getActiveSessionsForDesktop(this.desktopId, vdiContext);
         }
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("ErrorGettingVDMSessionInfo"), e);
      }

      return list;
   }

   /**
    * Disconnect this session from VCS.
    */
   public void disconnect()
   {
      SessionManager sm = SessionManager.getInstance();

      try {
         if (currentSID != "")
         {
            // The disconnect is recorded with the admin-manual reason; a failure is logged with
            // the session id and not rethrown to the page.
            sm.disconnectSession(Util.getVDIContext(getRequest()), currentSID, RemoteSession.SessionDisconnectReason.DISCONNECT_ADMIN_MANUAL);
            logger.info(Util.getNonLocalizedString("DisconnectSession", currentSID));                  
         }     
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("ErrorDisconnectingSessionForUser", currentSID),e);
      }
   }

   public void logoff()
   {
      SessionManager sm = SessionManager.getInstance();

      try {
         if (currentSID != "")
         {
            // Logs the session off through killSession; as with disconnect, errors are only
            // logged.
            sm.killSession(Util.getVDIContext(getRequest()), currentSID);
            logger.info(Util.getNonLocalizedString("logoffSession", currentSID));                  
         }     
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("ErrorLoggingOffSessionForUser", currentSID),e);
      }
   }

   public void reboot()
   {
      SessionManager sm = SessionManager.getInstance();

      try {
         if (currentSID != "") {
            // Asks SessionManager to reboot the selected session; any exception is caught and
            // logged by message key.
            sm.rebootSession(Util.getVDIContext(getRequest()), currentSID);
            logger.info(Util.getNonLocalizedString("RebootSession", currentSID));            
         }

      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("ErrorRebootingSessionForUser", currentSID));
      }
   }

   /**
    * Get current session, updated by JSP
    * @return current session id
    */
   public String getCurrentSID() 
   {
      return currentSID;
   }


   public void setCurrentSID(String sid) 
   {
      // The id is stored before the name lookup, so the session actions target it even when
      // resolving the name fails.
      currentSID = sid;
      
      if (sid != null)
      {
         VDIContext vdiContext = Util.getVDIContext(getRequest());
   
         try
         {
            SessionManager sessionManager = SessionManager.getInstance();
            // First choice is the display name of the principal that owns the session; a non-null
            // name ends the method here.
            SecurityPrincipal user = sessionManager.getUserForSessionId(vdiContext, currentSID);
            if (user != null)
            {
               displayName = user.getDisplayName();
               
               if(displayName != null)
               {
                  return;
               }
            }
         } catch (Exception e)
         {
            // Every path that does not return early reaches the fallback below, so this value is
            // then replaced by the parsed name.
            displayName = currentSID;
         }
         
   
         // Fall back and get the domain and logonname from session key
         displayName = grabUsernameFromSessionId(sid);
      }
   }

      /**
       * The SessionID follows a preset pattern, grab the sessionkey substring
       * that contains domain name and logon name.
       * @param sessionId session id to parse
       * @return "domain\logonname", or the session id itself if it does not match
       */
      public String grabUsernameFromSessionId(String sessionId)
      {
         Pattern pat;
         Matcher match;
         String displayName;
         
         // SessionID follows specific patterns, we can use the following to retrieve username
         String patternStr = "(.+)\\\\(.+)\\((.*)\\)/(.+)@(.+)\\.(.*):(.+):(\\d+)(?::([^:]+))?";            
      
         pat = Pattern.compile(patternStr);
         match = pat.matcher(sessionId);
      
         boolean b = match.matches();
      
         // groupCount() reports the nine groups the pattern declares, so the result of matches(),
         // which needs the whole id to fit, decides the branch.
         if (b && match.groupCount() == 9)
         {
            displayName = match.group(1) +  "\\" + match.group(2);
            logger.debug("Display name is :" + displayName);
            return displayName;
         }        
         else
         {
            // Ids that do not match, such as one without a backslash, are returned whole and
            // become the display name.
            return sessionId;
         }   
      }

   public boolean isFilterDesktop()
   {
      return filterDesktop;
   }


   public void setFilterDesktop(boolean filterDesktop)
   {
      this.filterDesktop = filterDesktop;
   }


   public boolean isFilterUser()
   {
      return filterUser;
   }


   public void setFilterUser(boolean filterUid)
   {
      this.filterUser = filterUid;
   }


   public String getSearchString()
   {
      return searchString;
   }


   public void setSearchString(String searchString)
   {
      this.searchString = searchString;
   }
   
   public String getFilterUserLabel() 
   {
      // Labels are built from localized resource strings on every read; the matching setters
      // discard values posted by the page.
      return Util.getString("FilterOneLabel", Util.getString("user"));
   }

   public void setFilterUserLabel(String label) 
   {       
      // Ignore all setFilterUserLabel operations from the jsp, the label is built from resource strings
   }
   
   
   public String getFilterDesktopLabel()
   {
      return Util.getString("FilterOneLabel", Util.getString("desktop"));
   }

   public void setFilterDesktopLabel(String label)
   {
      // Ignore all setFilterDesktopLabel operations from the jsp, the label is built from resource strings
   }

   public String getFilterBothLabel()
   {
      return Util.getString("FilterBothLabel", Util.getString("user"), Util.getString("desktop"));
   }

   public void setFilterBothLabel(String label)
   {
      // Ignore all setFilterBothLabel operations from the jsp, the label is built from resource strings
   }

   public List getActiveSessions()
   {
      try {
         VDIContext ctx = Util.getVDIContext(getRequest());
         
         SessionManager sessionMgr = SessionManager.getInstance();
         List entries = null;
         
         // Unlike getSessions, the ids are tested with Util.isEmpty, and the queries used are the
         // SSDetails variants.
         if (Util.isEmpty(userId) && Util.isEmpty(desktopId)) {
            entries = sessionMgr.getAllSessionsWithSSDetails(ctx);
         } 
         else if (!Util.isEmpty(userId) && Util.isEmpty(desktopId)) {
            entries = sessionMgr.getActiveSessionsForSIDWithSSDetails(this.userId, ctx);
         } 
         else if (Util.isEmpty(userId) && !Util.isEmpty(desktopId)) {
            entries = sessionMgr.getActiveSessionsForDesktopWithSSDetails(this.desktopId, ctx);
         }
         
         // When both ids are set, no query runs, entries stays null and null is returned; null is
         // also returned after any exception.
         if (entries == null) {
            return null;
         }
          
         List ret = wrapSessions(ctx, entries);
         
         return ret;            
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("ErrorGettingUserList"), e); 
      }
      
      return null;
   }
   
   
   public String getCurrentSessionDisplayId()
   {
      // Falls back to the raw session id when no display name has been resolved.
      return (this.displayName != null) ? this.displayName : this.currentSID;
   }
   
   /**
    * Wrap multiple Session objects to one collection.
    * @param ctx VDIContext
    * @param sessions List -
    * @return List -
    */
   private static List wrapSessions(VDIContext ctx, List sessions )
   {
      List ret = new ArrayList();

      ActiveSessionWrapper asw;

      // first get the desktop using the session
      DesktopManager dm = DesktopManager.getInstance();
      DesktopPool dpool;
      Desktop desktop;

      // Lookups are cached by the session's pool DN, so each pool and its desktop are fetched once
      // per call, however many sessions share that pool.
      Map poolCache = new HashMap();
      Map desktopCache = new HashMap();
      Iterator ite   = sessions.iterator();

      while (ite.hasNext())
      {
         Session s = (Session)ite.next();
         dpool = null;
         // containsKey, not a null check on get, decides a cache hit, so a pool that failed to
         // load is cached as null and not looked up again.
         if (!poolCache.containsKey(s.getDesktopPoolDN()))
         {
            try
            {               
               // Only ADAMServerException is caught per session; other exceptions leave this
               // method and reach the catch in getActiveSessions, which then returns null.
               dpool = dm.getDesktopPoolByDesktop(ctx, s.getDesktopPoolDN());

            } catch (ADAMServerException e)
            {
               logger.debug("Pool not found for session: " + s.getId());
            }
            poolCache.put(s.getDesktopPoolDN(), dpool);
         }
         else
         {
            dpool = (DesktopPool)poolCache.get(s.getDesktopPoolDN());
         }
         desktop = null;
         // The desktop cache is also keyed by pool DN, so every session in one pool is paired with
         // the same desktop returned by getDesktopByPool.
         if (!desktopCache.containsKey(s.getDesktopPoolDN()))
         {
            // Without a pool there is no desktop lookup, and null is cached for that DN.
            if(dpool != null)
            {
               try
               {
                  desktop = dm.getDesktopByPool(ctx, dpool.getId());
               } catch (ADAMServerException e)
               {
                  logger.debug("Desktop not found for session: " + s.getId());
               }
            }
            desktopCache.put(s.getDesktopPoolDN(), desktop);
         }
         else
         {
            desktop = (Desktop)desktopCache.get(s.getDesktopPoolDN());
         }
         
         // The wrapper may receive a null desktop or pool when a lookup failed.
         asw = new ActiveSessionWrapper(s, desktop, dpool);
         ret.add(asw);
      }
      
      return ret;
   }

   
}
