/*
 * Holds the StartShadowSession attributes and serializes them, appending the NDC context to the
 * XML that the base class produces.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

import org.apache.commons.lang3.StringUtils;

class StartShadowSessionRequest extends XmlApiJmsRequest {
   private static Logger log = Logger.getLogger(StartShadowSessionRequest.class);
   /**
    * Stays empty unless setNdcContext is called before getXmlString.
    */
   private String ndc_context = StringUtils.EMPTY;
   public String userdn = StringUtils.EMPTY;
   public String username = StringUtils.EMPTY;
   public String domainname = StringUtils.EMPTY;
   public String protocol__NAME = "BLAST";
   public String brokerusersid = StringUtils.EMPTY;
   public String sessionguid = StringUtils.EMPTY;
   StartShadowSessionRequest() {
      id = "StartShadowSession";
      command = "StartShadowSession";
   }

   public void setNdcContext(String context) {
      ndc_context = context;
   }

   @Override
   public String getXmlString() {
      // Both must be non-empty; domain, SID and GUID are optional.
      if (StringUtils.isEmpty(userdn) || StringUtils.isEmpty(username)) {
         log.error("Missing attribues for start shadow session request");
         return null;
      }

      return appendNdcContext(super.getXmlString(), ndc_context);
   }

}
