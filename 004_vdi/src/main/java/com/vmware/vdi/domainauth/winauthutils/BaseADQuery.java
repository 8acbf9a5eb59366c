/*
 * Wraps one Active Directory search as a DomainAuthOperation. The constructor stores the search
 * base, filter, attributes, size limit and scope. doOperation passes them, together with the
 * context's user and secondary tokens, to WinAuthADUtils.baseADQuery. getResult returns null until
 * doOperation has finished without throwing.
 */
package com.vmware.vdi.domainauth.winauthutils;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.ad.WinAuthADUtils;
import com.vmware.vdi.domainauth.DomainAuthOperation;

import java.util.List;
import java.util.Map;

public class BaseADQuery extends DomainAuthOperation<WinAuthException> {

   private String searchBase;
   private String filter;
   private String[] attributes;
   private int sizeLimit;
   private WinAuthADUtils.SearchScope searchScope;
   private List<Map<String, List<String>>> results;

   public BaseADQuery(VDIContext context, String searchBase, String filter,
         String[] attributes, int sizeLimit, WinAuthADUtils.SearchScope searchScope) {
      super(context);
      this.searchBase = searchBase;
      this.filter = filter;
      this.attributes = attributes;
      this.sizeLimit = sizeLimit;
      this.searchScope = searchScope;
   }

   /**
    * baseADQuery takes the filter before the search base, the reverse of the constructor's order.
    * The last argument is true unless reportErrors is true and logAllErrorsAsInfo is false.
    */
   @Override
   public void doOperation(boolean reportErrors) throws WinAuthException {
      results = WinAuthADUtils.baseADQuery(this.filter, this.searchBase, this.attributes,
            this.sizeLimit, this.searchScope, this.ctx.getUserContextToken(),
            this.ctx.getSecondaryContextTokens(), this.logAllErrorsAsInfo || !reportErrors);
   }

   public List<Map<String, List<String>>> getResult() {
      return results;
   }
}
