/*
 * Holds every StartSession attribute as a public string field with a default value and turns them
 * into the request XML. StartSessionJmsTask fills these fields through setAttr before calling
 * getXmlString. getXmlString first checks the required fields, then builds the tree with
 * getXmlTree and drops the APPLICATION element for desktop sessions. It then restores the dotted
 * client-info names, and for application sessions it replaces the APPCUSTOMIZEDPARAMS element's
 * text with one escaped VALUE element per file path.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;

class StartSessionRequest extends XmlApiJmsRequest {
   private static Logger log = Logger.getLogger(StartSessionRequest.class);

   public String locationid = StringUtils.EMPTY;
   public String connectionid = StringUtils.EMPTY;
   /**
    * Must stay non-empty; getXmlString rejects the request otherwise.
    */
   public String protocol__NAME = "BLAST";
   public String protocol__EXTERNALPORT = StringUtils.EMPTY;
   public String userdn = StringUtils.EMPTY;
   public String userguid = StringUtils.EMPTY;
   public String username = StringUtils.EMPTY;
   public String password = StringUtils.EMPTY;
   public String domainname = StringUtils.EMPTY;
   public String brokerusersid = StringUtils.EMPTY;
   /**
    * Compared with DESKTOP and APPLICATION in getXmlString. Any other non-empty value keeps the
    * APPLICATION element but skips the file-path step.
    */
   public String sessiontype = "DESKTOP";
   public String smartcardpin = StringUtils.EMPTY;
   public String smartcardreader = StringUtils.EMPTY;
   public String smartcarddomain = StringUtils.EMPTY;
   /**
    * Sent as zero unless StartSessionJmsTask finds a positive remaining time.
    */
   public String sessionttl = "0";
   public String collaborationenabled = "false";
   public String externalblastport = StringUtils.EMPTY;
   /**
    * Names use underscores where the client-info keys use dots; getXmlString maps the Mouse_,
    * Keyboard_ and Displays_ prefixes back to dotted form.
    */
   public String clientinfo__Device_UUID = StringUtils.EMPTY;
   public String clientinfo__Broker_Farm_ID = StringUtils.EMPTY;
   public String clientinfo__LoggedOn_Username = StringUtils.EMPTY;
   public String clientinfo__TZID = StringUtils.EMPTY;
   public String clientinfo__Mouse_NumButtons = "2";
   public String clientinfo__Broker_Gateway_IP_Address = StringUtils.EMPTY;
   public String clientinfo__Broker_GatewayType = StringUtils.EMPTY;
   public String clientinfo__Broker_GatewayHost = StringUtils.EMPTY;
   public String clientinfo__Keyboard_ScanCodeMode = "1";
   public String clientinfo__IP_Address = StringUtils.EMPTY;
   public String clientinfo__Machine_Name = StringUtils.EMPTY;
   public String clientinfo__Mouse_SampleRate = StringUtils.EMPTY;
   public String clientinfo__Keyboard_Layout = StringUtils.EMPTY;
   public String clientinfo__Language = "en-US";
   public String clientinfo__Mouse_Identifier = StringUtils.EMPTY;
   public String clientinfo__Broker_DNS_Name = StringUtils.EMPTY;
   public String clientinfo__Displays_Number = StringUtils.EMPTY;
   public String clientinfo__Machine_DistinguishedName = StringUtils.EMPTY;
   public String clientinfo__Client_ID = StringUtils.EMPTY;
   public String clientinfo__Broker_URL = StringUtils.EMPTY;
   public String clientinfo__Client_Version = StringUtils.EMPTY;
   public String clientinfo__Keyboard_NumKeys = StringUtils.EMPTY;
   public String clientinfo__LoggedOn_Domainname = StringUtils.EMPTY;
   public String clientinfo__Keyboard_NumFuncKeys = StringUtils.EMPTY;
   public String clientinfo__Keyboard_KeyDelayToRepeat = StringUtils.EMPTY;
   public String clientinfo__Machine_Domain = StringUtils.EMPTY;
   /**
    * Kept unless the client-info map supplies Displays.Topology, Displays.TopologyV2 or
    * Displays.TopologyV3.
    */
   public String clientinfo__Displays_Topology = "{640,480,0,0,32,1}";
   public String clientinfo__Keyboard_SubType = "0";
   public String clientinfo__Machine_FQDN = StringUtils.EMPTY;
   public String clientinfo__Keyboard_Type = StringUtils.EMPTY;
   public String clientinfo__Broker_Tunneled = "false";
   public String clientinfo__Windows_Timezone = StringUtils.EMPTY;
   public String clientinfo__Displays_TopologyV2 = "{640,480,0,0,32,1,120}";
   public String clientinfo__Displays_TopologyV3 = "{640,480,0,0,32,1,120,0}";
   public String clientinfo__Type = "Windows";
   public String clientinfo__Keyboard_KeyRepeatRate = StringUtils.EMPTY;
   public String clientinfo__Keyboard_Language = StringUtils.EMPTY;
   public String clientinfo__Broker_UserName = StringUtils.EMPTY;
   public String clientinfo__Launch_ID = StringUtils.EMPTY;
   public String clientinfo__Keyboard_NumIndicators = "3";
   public String clientinfo__Broker_Remote_IP_Address = StringUtils.EMPTY;
   public String clientinfo__Broker_DomainName = StringUtils.EMPTY;
   public String clientinfo__Launch_SessionType = StringUtils.EMPTY;
   public String clientinfo__Broker_Request_Path = StringUtils.EMPTY;
   public String clientinfo__LoggedOn_FQDN = StringUtils.EMPTY;
   public String clientinfo__MAC_Address = StringUtils.EMPTY;
   public String clientinfo__Displays_SystemDpi = StringUtils.EMPTY;
   public String clientinfo__Broker_GatewayLocation = StringUtils.EMPTY;
   public String clientinfo__MDMDeviceID = StringUtils.EMPTY;

   public String policies__allowUSB = "True";
   public String policies__allowMMR = "False";
   public String application__APPID = StringUtils.EMPTY;
   public String application__APPSTARTDIR = StringUtils.EMPTY;
   public String application__APPARGUMENTS = StringUtils.EMPTY;
   public String application__APPMAXIMIZED = StringUtils.EMPTY;
   public String application__APPEXECUTABLE = StringUtils.EMPTY;
   /**
    * getXmlString matches this exact text when inserting file paths, so the two must stay equal.
    */
   public String application__APPCUSTOMIZEDPARAMS = "fakeFilePath";
   /**
    * Empty unless setAppFilePaths is called; the list is held by reference.
    */
   private List<String> filePaths = new ArrayList<>();

   StartSessionRequest() {
      id = "StartSession";
      command = "StartSession";
   }

   public void setAppFilePaths(List<String> filePaths) {
      this.filePaths = filePaths;
   }

   @Override
   public String getXmlString() {
      // Stays null and is returned as it is when a required field is empty.
      String message = null;
      // All five must be non-null and non-empty, or no XML is produced.
      if (StringUtils.isEmpty(connectionid) || StringUtils.isEmpty(userdn) || StringUtils.isEmpty(username)
            || StringUtils.isEmpty(protocol__NAME) || StringUtils.isEmpty(sessiontype)) {
         log.error("Missing attribues for start session request");
         return message;
      }
      Element root = getXmlTree();
      // The match is exact and case-sensitive, so "desktop" would keep the APPLICATION element.
      if (StringUtils.compare(sessiontype, "DESKTOP") == 0) {
         // remove APPLICATION element for a desktop session
         root.element("APPLICATION").detach();
      }
      message = XmlUtils.toString(root);

      // Some camel case attributes need to be renamed. These are vdm camel case syntax conventions
      message = message.replaceAll("NAME=\"Mouse_", "NAME=\"Mouse.");
      // Only the prefix is rewritten; for example, NAME="Keyboard_ScanCodeMode" becomes
      // NAME="Keyboard.ScanCodeMode".
      message = message.replaceAll("NAME=\"Keyboard_", "NAME=\"Keyboard.");
      message = message.replaceAll("NAME=\"Displays_", "NAME=\"Displays.");

      // File paths are inserted only for APPLICATION sessions; for DESKTOP the element has already
      // been detached.
      if (StringUtils.compare(sessiontype, "APPLICATION") == 0 && !filePaths.isEmpty()) {
         String sFilePaths = StringUtils.EMPTY;
         for(String path : filePaths) {
             // Paths are escaped here because they skip the XML tree and are inserted into the
             // message as raw text.
             sFilePaths += "<VALUE>" + escapeXmlText(path) + "</VALUE>";
         }
         // literal replacement so backslashes and '$' in paths are kept as is
         message = message.replace("<VALUE NAME=\"APPCUSTOMIZEDPARAMS\">fakeFilePath</VALUE>",
               "<VALUE NAME=\"APPCUSTOMIZEDPARAMS\">" + sFilePaths + "</VALUE>");
      }
      return message;
   }

   /**
    * The ampersand goes first so that entities added afterwards are not escaped twice; a null path
    * returns null.
    */
   private static String escapeXmlText(String s) {
      if (s == null) {
         return null;
      }
      return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&apos;");
   }
}
