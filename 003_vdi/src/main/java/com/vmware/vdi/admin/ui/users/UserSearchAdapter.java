/*
 * Runs a directory search for users and groups by loading the search terms into a new
 * AddEntitlementBean, calling its find, and copying each SecurityPrincipal it returns into a
 * FlexUserBean. findUsers returns a map with two entries: "userList", the FlexUserBeans in the
 * order the bean returned the principals, and "isPartial", a Boolean that repeats the bean's
 * partial-result flag. The VDIContext taken at construction is used only for the domain list, and
 * each search builds its own bean. On a DirectoryQueryException the error is logged and reported
 * through FlexFaultHandler, and null is returned instead of a map.
 */
package com.vmware.vdi.admin.ui.users;

import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.admin.ui.AddEntitlementBean;
import com.vmware.vdi.admin.ui.IAddEntitlementBean;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Adapter to run user searches through the AddEntitlementBean
 */
public class UserSearchAdapter implements IUserSearchAdapter {

   private static final Logger logger = Logger.getLogger(UserSearchAdapter.class); 
   /**
    * Fetched once when the adapter is built and reused by every getDomains call.
    */
   private VDIContext context;
   
   /**
    * The context comes from Util at construction, not per call, so an adapter keeps the context
    * that was current when it was created.
    */
   public UserSearchAdapter() {
      this.context = Util.getVDIContext();
   }
   
   @Override
   public Collection getDomains() {
      // Domain listing goes straight to Util with the stored context; no search bean is involved.
      return Util.getDomains(this.context);
   }

   @Override
   public Map findUsers(String domain, 
                        String nameSearch, 
                        String nameFilter,
                        String descSearch, 
                        String descFilter,
                        boolean findUser, 
                        boolean findGroup) {
      IAddEntitlementBean addEntitlementBean = null;
      SecurityPrincipal qryUser = null;
      FlexUserBean fqryUser = null;
      
      // Filled inside the try and placed in the result map; it stays empty when the search finds
      // no one, so an empty search gives an empty list, not null.
      List flexUserList = new ArrayList();
      try {      
         // set up the query
         addEntitlementBean = new AddEntitlementBean();
         // find takes no arguments, so all seven search inputs must be set on the bean before it
         // is called.
         addEntitlementBean.setDomain(domain);
         addEntitlementBean.setFindUser(findUser);
         addEntitlementBean.setFindGroup(findGroup);
         addEntitlementBean.setNameSearch(nameSearch);
         addEntitlementBean.setNameFilter(nameFilter);
         addEntitlementBean.setDescSearch(descSearch);
         addEntitlementBean.setDescFilter(descFilter);

         // run the query and convert the users found
         addEntitlementBean.find();
         // Each element is cast to SecurityPrincipal below, so any other element type would throw
         // ClassCastException.
         List userList = addEntitlementBean.getUserList();
         for (Iterator it = userList.iterator(); it.hasNext(); ) {
            qryUser = (SecurityPrincipal) it.next();
            // A new bean per principal, with all eleven attributes copied one to one.
            fqryUser = new FlexUserBean();
            fqryUser.setCn(qryUser.getCn());
            fqryUser.setDisplayName(qryUser.getDisplayName());
            fqryUser.setEmail(qryUser.getEmail());
            fqryUser.setDescription(qryUser.getDescription());
            fqryUser.setInFolder(qryUser.getInFolder());
            fqryUser.setId(qryUser.getId());
            fqryUser.setLongDisplayName(qryUser.getLongDisplayName());
            fqryUser.setIsGroup(qryUser.isGroup());
            fqryUser.setDomain(qryUser.getDomain());
            fqryUser.setObjectSid(qryUser.getObjectSid());
            fqryUser.setLoginName(qryUser.getLoginName());
            flexUserList.add(fqryUser);
         }
         
         Map result = new HashMap();
         // The flag goes under "isPartial" so callers can tell a partial search from a complete
         // one; for example, a complete search finding three users yields isPartial=false with
         // three beans in userList.
         if (addEntitlementBean.isPartialResult()) 
            result.put("isPartial", true);
         else
            result.put("isPartial", false);         
         result.put("userList", flexUserList);
         
         return result;
      } catch (DirectoryQueryException e) {
         // Logged at debug with the stack trace; the report goes through FlexFaultHandler below,
         // using the text Util.getString returns for "OperationFail".
         logger.debug(e.getMessage(), e);
         FlexFaultHandler.instance().systemError(Util.getString("OperationFail"), e);
         // Callers must handle null, which this catch is the only path to return; other exceptions
         // propagate.
         return null;
      }
   }

   /**
    * Flex facing bean for a directory user object.
    */
   public static final class FlexUserBean {
      /**
       * These fields stay null until set, and isGroup is a Boolean, so it can be null as well.
       */
      private String  cn;
      private String  displayName;
      private String  email;
      private String  description;
      private String  inFolder;
      private String  id;
      private String  longDisplayName;
      private Boolean isGroup;
      private String  domain ;
      private String  objectSid;
      private String loginName;

      public final String getCn() {
         return cn;
      }
      public final void setCn(String cn) {
         this.cn = cn;
      }
      public final String getDisplayName() {
         return displayName;
      }
      public final void setDisplayName(String displayName) {
         this.displayName = displayName;
      }
      public final String getEmail() {
         return email;
      }
      public final void setEmail(String email) {
         this.email = email;
      }
      public final String getDescription() {
         return description;
      }
      public final void setDescription(String description) {
         this.description = description;
      }
      public final String getInFolder() {
         return inFolder;
      }
      public final void setInFolder(String inFolder) {
         this.inFolder = inFolder;
      }
      public final String getId() {
         return id;
      }
      public final void setId(String id) {
         this.id = id;
      }
      public final String getLongDisplayName() {
         return longDisplayName;
      }
      public final void setLongDisplayName(String longDisplayName) {
         this.longDisplayName = longDisplayName;
      }
      public final Boolean getIsGroup() {
         return isGroup;
      }
      public final void setIsGroup(Boolean isGroup) {
         this.isGroup = isGroup;
      }
      public final String getDomain() {
         return domain;
      }
      public final void setDomain(String domain) {
         this.domain = domain;
      }
      /**
       * Gives an empty string instead of null, so a missing email shows as blank.
       */
      public final String getEmailForDisplay() {
         return email == null ? "" : email;
      }
      /**
       * Has no effect, because the display value is always derived from email; set the address
       * through setEmail.
       */
      public final void setEmailForDisplay(String email) {
      }
     /**
       * @return Returns the objectSid.
       */
      public final String getObjectSid() {
         return objectSid;
      }
      /**
       * @param objectSid
       *            The objectSid to set.
       */
      public final void setObjectSid(String objectSid) {
         this.objectSid = objectSid;
      }
      /**
       * @return Returns the loginName.
       */
      public final String getLoginName() {
         return loginName;
      }
      /**
       * @param loginName
       *            The loginName to set.
       */
      public final void setLoginName(String loginName) {
         this.loginName = loginName;
      }


   } // class FlexUserBean

}
