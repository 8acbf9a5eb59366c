/*
 * Holds the StartProcess attributes as public string fields and serializes them. When file paths
 * are given, the serialized APPCUSTOMIZEDPARAMS element is rewritten to hold one escaped VALUE
 * element per path.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

class StartProcessRequest extends XmlApiJmsRequest {
   private static Logger log = Logger.getLogger(StartProcessRequest.class);
   public String sessionid = StringUtils.EMPTY;
   public String userdn = StringUtils.EMPTY;
   public String application__APPID = StringUtils.EMPTY;
   public String application__APPSTARTDIR = StringUtils.EMPTY;
   public String application__APPARGUMENTS = StringUtils.EMPTY;
   public String application__APPMAXIMIZED = StringUtils.EMPTY;
   public String application__APPEXECUTABLE = StringUtils.EMPTY;
   /**
    * getXmlString searches for this exact value inside the APPCUSTOMIZEDPARAMS element, so
    * changing it also changes the text that gets matched.
    */
   public String application__APPCUSTOMIZEDPARAMS = "fakeFilePath";
   private List<String> filePaths = new ArrayList<>();

   StartProcessRequest() {
      id = "StartProcess";
      command = "StartProcess";
   }

   public void setFilePaths(List<String> filePaths) {
      // The list is stored by reference, not copied, so later changes by the caller show up in
      // getXmlString.
      this.filePaths = filePaths;
   }

   @Override
   public String getXmlString() {
      if (StringUtils.isEmpty(userdn) || StringUtils.isEmpty(sessionid)) {
         log.error("Missing attribues for start process request");
         return null;
      }
      String message = super.getXmlString();
      // With an empty list, the APPCUSTOMIZEDPARAMS element keeps the field's value unchanged.
      if (!filePaths.isEmpty()) {
         String sFilePaths = StringUtils.EMPTY;
         for(String path : filePaths) {
             // Two paths a and b produce <VALUE>a</VALUE><VALUE>b</VALUE>.
             sFilePaths += "<VALUE>" + escapeXmlText(path) + "</VALUE>";
         }
         // literal replacement so backslashes and '$' in paths are kept as is
         message = message.replace("<VALUE NAME=\"APPCUSTOMIZEDPARAMS\">" + application__APPCUSTOMIZEDPARAMS + "</VALUE>",
               "<VALUE NAME=\"APPCUSTOMIZEDPARAMS\">" + sFilePaths + "</VALUE>");
      }
      return message;
   } 

   /**
    * The ampersand is replaced first, so the entities added by the later replaces are not escaped
    * again; for example a<b&c becomes a&lt;b&amp;c.
    */
   private static String escapeXmlText(String s) {
      if (s == null) {
         return null;
      }
      return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&apos;");
   }
}
