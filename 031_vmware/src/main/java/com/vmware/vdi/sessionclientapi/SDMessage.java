/*
 * Builds an XML TERMINALCOMMAND request for one command, serializes it for sending, and turns the
 * XML reply into plain maps and lists chosen by the command text. buildCommand creates the
 * document and the UID, so it must run before getStringForSend, getBufferForSend or getId.
 * processResponse first checks for an ERROR element, then records the replying server's identity,
 * then dispatches on the command to one loader that fills a result field read through a getter.
 * The loaders and getResponseIdent read the identity fields, so those fields are set before any
 * loader runs.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.commonutils.SAXBuilderFactory;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.NDC;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class SDMessage {
  private static final Logger   logger          = Logger.getLogger(SDMessage.class);

  /**
   * Holds the last failure text: set by timedOut, by a parse failure or by an ERROR element in the
   * reply, and reset to null by processResponse when a reply has no ERROR.
   */
  private String                errorMessage    = null;

  public String getErrorMessage() {
    return errorMessage;
  }

   
  
  /**
   * Keys added to session and statistics maps: LEGACY_MESSAGING holds "true" or "false" as a
   * string, MESSAGE_TIMESTAMP_LONG the response sequence timestamp, and MESSAGE_TIME_DIFF the
   * elapsed milliseconds as a string.
   */
  public static final String LEGACY_MESSAGING = "LEGACYMESSAGING";
  public static final String MESSAGE_TIMESTAMP_LONG = "MESSAGETIMESTAMPLONG";
  public static final String MESSAGE_TIME_DIFF = "MESSAGETIMEDIFF";
  /**
   * Replaces any earlier document and makes a fresh UID, so getId changes on every call; map
   * entries become direct children of the root, for example {"SESSIONID"->"3"} gives
   * <SESSIONID>3</SESSIONID> after ID and COMMAND.
   */
  public void buildCommand(String command, Map map) {
    this.command = command;
    uid          = new UID();

    document = new Document(new Element("TERMINALCOMMAND"));
    Element rootEliment = document.getRootElement();
    // Runs before ID is added, so the _NDC_ element, when present, is the root's first child.
    addNdcContext(rootEliment);
    Element eliment;

    eliment = new Element("ID");
    eliment.setText(uid.toString());
    rootEliment.addContent(eliment);

    eliment = new Element("COMMAND");
    eliment.setText(command);
    rootEliment.addContent(eliment);

    // With no map the request carries only the optional context, ID and COMMAND.
    if (map == null) {
      return;
    }

    appendMapEntries(rootEliment, map, false);
  }

  /**
   * Walks the map recursively: top-level values become elements named by their key, while values
   * inside a nested map use the VALUE form, so {"OPTS"->{"a"->1}} gives <OPTS><VALUE
   * NAME="a">1</VALUE></OPTS>; null values are skipped with a debug log.
   */
  private static void appendMapEntries(Element parent, Map<String, Object> map,
                                       boolean value) {
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      String key = entry.getKey();
      Object entryValue = entry.getValue();
      if (entryValue == null) {
        if (logger.isDebugEnabled()) {
          logger.debug("Value is null for key " + key);
        }
      } else if (entryValue instanceof Map) {
        Element childEliment = new Element(key);
        appendMapEntries(childEliment, (Map<String, Object>) entryValue, true);
        try {
          parent.addContent(childEliment);
        } catch (Exception e) {
          logger.debug("Failed to construct element " + "key=" + key + ", value="
              + childEliment, e);
        }
      } else if (entryValue instanceof Collection) {
        // A collection expands into one element per non-null item, all sharing the key, so
        // {"USER"->["x","y"]} gives <USER>x</USER><USER>y</USER>.
        Collection<Object> list = (Collection<Object>) entryValue;
        for (Object collectionValue : list) {
          if (collectionValue == null) {
            if (logger.isDebugEnabled()) {
              logger.debug("Value is null in collection for key " + key);
            }
          } else {
            // Any exception while building or adding this element, such as a JDOM name or
            // character check failing, drops only this item and logs it at debug level, so the
            // rest of the map is still sent.
            try {
              parent.addContent(buildValueElement(key, collectionValue, value));
            } catch (Exception e) {
              logger.debug("Failed to construct element " + "key=" + key
                  + ", value=" + collectionValue, e);
            }
          }
        }

      } else {
        try {
          parent.addContent(buildValueElement(key, entryValue, value));
        } catch (Exception e) {
          logger.debug("Failed to construct element " + "key=" + key + ", value="
              + entryValue, e);
        }
      }
    }
  }

  /**
   * addValue selects <VALUE NAME="key"> instead of an element named by the key; the text is always
   * value.toString(), so types other than String, Number and Boolean are still sent, with a debug
   * log.
   */
  private static Element buildValueElement(String key, Object value,
                                           boolean addValue) {
    Element result;
    if (addValue) {
      result = new Element("VALUE");
      result.setAttribute("NAME", key);
    } else {
      result = new Element(key);
    }
    if (logger.isDebugEnabled()) {
      if (!(value instanceof String) && !(value instanceof Number)
          && !(value instanceof Boolean)) {
        logger.debug("Object type is not string or number: " + key + ", "
            + value.getClass());
      }
    }
    result.setText(value.toString());
    return result;
  }

  /**
   * Java platforms must support UTF-8, so the fallback to the default charset is not expected to
   * run.
   */
  public byte[] getBufferForSend() {
    try {
      return getStringForSend().getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      return getStringForSend().getBytes();
    }
  }

  /**
   * Uses XMLOutputter's default format; the document exists only after buildCommand.
   */
  public String getStringForSend() {
    XMLOutputter outputter = new XMLOutputter();

    return outputter.outputString(document);
  }

  /**
   * Marks the message as failed without a reply; callers read the text through getErrorMessage.
   */
  public void timedOut() {
    errorMessage = "No timely response.";
  }

  private String            command;
  private UID               uid;
  private Document          document;

  public SDMessage() {
  }

  /**
   * Sets the command without building a document, which is enough for processResponse to choose a
   * loader.
   */
  public SDMessage(String command) {
    this.command = command;
  }

  /**
   * Created lazily on the first reply and reused for later replies on this message.
   */
  private SAXBuilder        saxBuilder = null;

  /**
   * Parses the answer string, then fills fields through the Document overload and returns the
   * parsed tree; a JDOMException is stored in errorMessage and rethrown, while an IOException is
   * stored and rethrown as a RuntimeException.
   */
  public Document processResponse(SDMessageManager.TimestampedAnswer timestampedAnswer)
      throws JDOMException {
    if (saxBuilder == null) {
      saxBuilder = SAXBuilderFactory.create();
    }

    StringReader xml = new StringReader(timestampedAnswer.answer);
    Document newDoc;

    try {
      newDoc = saxBuilder.build(xml);
    } catch (JDOMException e) {
      errorMessage = "Unable to process malformed XML - " + e.getMessage();
      logger.error(errorMessage);
      throw e;
    } catch (IOException e) {
      errorMessage = "Unable to process malformed XML - " + e.getMessage();
      logger.error(errorMessage);
      throw new RuntimeException("IOException from processResponse");
    }
    processResponse(newDoc, timestampedAnswer);
    return newDoc;
  }

  /**
   * Valid only after buildCommand, which creates the UID.
   */
  public String getId() {
    return uid.toString();
  }

  /**
   * Set from each successful reply; serverPoolDn and dynamicIpAddress change only when their
   * elements are present, so they can keep values from an earlier reply on the same message.
   */
  private String responseDn;
  private String serverPoolDn;
  private String responseDnsName;
  private String dynamicIpAddress;

  /**
   * For responseDn "cn=web\,01,ou=x", splitting on commas not preceded by a backslash gives
   * "cn=web\,01", and the text after the first '=' is "web\,01"; with DNS name "h1" and no IP the
   * result is "web\,01(h1/null)".
   */
  public String getResponseIdent() {
    StringBuilder res = new StringBuilder();
    if (responseDn != null) {
      /*
       * From the DN, the client is interested in the value of the first RDN. That value may contain an
       * escaped comma, so split only on unescaped commas.
       */
      try {
        String firstRdn = responseDn.split("(?<!\\\\),")[0];
        res.append(firstRdn.substring(firstRdn.indexOf("=") + 1));
      } catch (Exception e) {
        logger.warn("Could not parse ident from DN: " + responseDn);
      }
    }
    res.append('(');
    res.append(responseDnsName);
    res.append('/');
    res.append(dynamicIpAddress);
    res.append(')');
    return res.toString();
  }

  public String getResponseDn() {
    return responseDn;
  }

  public String getResponseDnsName() {
    return responseDnsName;
  }

  /**
   * Each result field is filled by one loader and stays null for commands that do not fill it;
   * statistics is filled by both GetStatistics and ConfigurePolicies.
   */
  private List              sessionList;
  private List              processList;
  private HashMap<String, Object> statistics;
  private HashMap           installAppsResult;
  private Map<String, String> agentAccessTicket;
  private String agentVersion; 

  /**
   * An ERROR root or ERROR child stores its text and returns before any other field changes;
   * otherwise SERVERDN and SERVERDNSNAME must be present, because getChild returns null for a
   * missing child and getText would then throw a NullPointerException.
   */
  public void processResponse(Document responseDocument,
                              SDMessageManager.TimestampedAnswer timestampedAnswer) {
    Element ts = responseDocument.getRootElement();
    Element errEl = null;

    if ("ERROR".equals(ts.getName())) {
      errEl = ts;
    } else {
      errEl = ts.getChild("ERROR");
    }
    
    if (errEl != null) {
      errorMessage = errEl.getText();
      return;
    } else {
      errorMessage = null;
    }
    
    responseDn         = ts.getChild("SERVERDN").getText();
    responseDnsName    = ts.getChild("SERVERDNSNAME").getText();
    Element spEl       = ts.getChild("SERVERPOOLDN");
    if (spEl != null) {
      serverPoolDn = spEl.getText();
    }
    Element ipEl = ts.getChild("DYNAMICIPADDRESS");
    if (ipEl != null) {
      dynamicIpAddress = ipEl.getText();
    }

    // These compare the command text, so any string equal to one of these literals matches,
    // whether it is a literal or built at runtime.
    if ("DisconnectSession".equals(command)
        || "KillSession".equals(command) || "KillProcess".equals(command)
        || "Disable".equals(command) || "MessageBox".equals(command)
        || "Reconfigure".equals(command)) {
      
      // These commands need only the error check and the server identity, and commands not named
      // in this chain load nothing beyond them either.
      return;
      
    } else if ("GetAgentAccessTicket".equals(command)) {
      loadAgentAccessTicket(ts);
    } else if ("GetAgentVersion".equals(command)) { 
      loadAgentVersion(ts);
    } else if ("ListSessions".equals(command)) {
      loadSessions(ts,timestampedAnswer);
    } else if ("ListProcesses".equals(command)) {
      loadProcesses(ts);
    } else if ("GetStatistics".equals(command)) {
      loadStatistics(ts,timestampedAnswer);
    } else if ("StartSession".equals(command)) {
      loadConnectionParameters(ts);
    } else if ("InstallApps".equals(command)) {
      loadInstallAppsResult(ts);
    } else if("ConfigurePolicies".equals(command)) {  
      loadVirtualProfiles(ts);
    }
  }
  
  /**
   * Always replaces the earlier map, leaving it empty when the reply has neither a Ticket nor an
   * ipAddress child; the lookups are case-sensitive.
   */
  private void loadAgentAccessTicket(Element ts) {
    Map map = new HashMap();
    Element ticketElement = ts.getChild("Ticket");
    if (ticketElement != null) {
      map.put("ticket",ticketElement.getText());
    }
    Element ipaddrElement = ts.getChild("ipAddress");
    if (ipaddrElement != null) {
      map.put("ipAddress",ipaddrElement.getText());
    }
    agentAccessTicket = map;
  }

  /**
   * Leaves any earlier version in place when the reply has no Version child.
   */
  private void loadAgentVersion(Element ts) {
    Element version = ts.getChild("Version");
    if (version != null) {
      agentVersion = version.getText();
    }
  }

  /**
   * Builds one map per SESSION element from its children's names and texts; a later child with the
   * same name overwrites an earlier one, and GROUPSIDS becomes a list of its non-blank groupSID
   * texts.
   */
  private void loadSessions(Element ts,
                            SDMessageManager.TimestampedAnswer timestampedAnswer) {
    List    eIto = ts.getChildren("SESSION");
    sessionList = new ArrayList();

    for (int i = 0; i < eIto.size(); i++) {
      Map map = new HashMap();

      Element eS    = (Element)eIto.get(i);
      List    eTIto = eS.getChildren();

      for (int j = 0; j < eTIto.size(); j++) {
        Element eT = (Element)eTIto.get(j);
        if ("GROUPSIDS".equals(eT.getName())) {
          List list = new LinkedList();
          for (Element child : (List<Element>)eT.getChildren("groupSID")) {
            String sid = child.getText();
            if (StringUtils.isNotBlank(sid)) {
              list.add(sid);
            } else {
              logger.warn("Missing group sid info from: " + responseDnsName);
            }
          }
          map.put("GROUPSIDS", list);
        } else {
          map.put(eT.getName(), eT.getText());
        }
      }
      
      // do not add started sessions that are still connect-pending to the list
      if (map.get("STARTTIME") == null || !"ConnectPending".equalsIgnoreCase((String)map.get("STATE"))) {
        // Reached unless the session has a STARTTIME and a STATE equal to ConnectPending in any
        // case; a ConnectPending session without STARTTIME is still kept.
        addCommonSessionFields(ts, map, timestampedAnswer);
        sessionList.add(map);
      }
    }
  }
  
  /**
   * Copies reply-wide data into each map: timestamp, legacy flag, server identity, protocols,
   * policy status, the LISTENER text of each LISTENERS element and the NAME of each DOMAIN; fresh
   * lists are built on every call, so maps do not share them.
   */
  private void addCommonSessionFields(Element ts, Map map, SDMessageManager.TimestampedAnswer timestampedAnswer) {
    map.put(MESSAGE_TIMESTAMP_LONG,timestampedAnswer.getResponseSequence().timestamp);
    map.put(LEGACY_MESSAGING,Boolean.toString(timestampedAnswer.legacyMessaging));
    map.put("SERVERDN", responseDn);
    map.put("SERVERDNSNAME", responseDnsName);
    if (serverPoolDn != null) {
      map.put("SERVERPOOLDN", serverPoolDn);
    }
    if (dynamicIpAddress != null) {
      map.put("DYNAMICIPADDRESS", dynamicIpAddress);
    }
    addProtocols(ts, map);
    
    addPolicyStatus(ts, map);
    
    List list = new LinkedList();
    for (Element child : (List<Element>)ts.getChildren("LISTENERS")) {
      String listener = child.getChildText("LISTENER");
      if (StringUtils.isNotBlank(listener)) {
        list.add(listener);
      } else {
        if (logger.isTraceEnabled()) {
          logger.trace("Missing LISTENERS info from: " + getResponseIdent());
        }
      }
    }
    map.put("LISTENERS", list);    
    list = new LinkedList();
    for (Element e : (List<Element>)ts.getChildren("DOMAIN")) {
      String name = e.getChildText("NAME");
      if (StringUtils.isNotBlank(name)) {
        list.add(name);
      } else {
        logger.warn("Missing DOMAIN info from: " + getResponseIdent());
      }
    }
    map.put("DOMAINS", list);
  }

  /**
   * Always stores POLICYSTATUS, as an empty map when the element is absent; otherwise
   * <POLICYSTATUS><usb><on> yes </on></usb></POLICYSTATUS> gives {usb={on=yes}} with trimmed text.
   */
  private void addPolicyStatus(Element ts, Map map) {
    Element e = ts.getChild("POLICYSTATUS");
    HashMap<String, Map> m = new HashMap<String, Map>();
    map.put("POLICYSTATUS", m);
    if (e == null) {
     return;
    }
    
    for (Element eElem : (List<Element>)e.getChildren()) {
      Map<String, String> mElem = new HashMap<String,String>();
      m.put(eElem.getName(), mElem);
      for (Element child : (List<Element>)eElem.getChildren()) {
        mElem.put(child.getName(), child.getTextTrim());
      }   
    }
  }

  /**
   * A protocol with a blank NAME is skipped, and so is one with a blank PORT whose STATUS is blank
   * or "ready"; NAME "RDP" with no port and STATUS "busy" is kept as a map of every child's name
   * and text.
   */
  private void addProtocols(Element ts, Map map) {
    List plist = new LinkedList();
    for (Element child : (List<Element>)ts.getChildren("PROTOCOL")) {
      String name = child.getChildText("NAME");
      String port = child.getChildText("PORT");
      String status = child.getChildText("STATUS");
      if (StringUtils.isNotBlank(name)) {
        if (StringUtils.isBlank(port)) {
          if (StringUtils.isBlank(status) || "ready".equals(status)) {
            logger.warn("Invalid information for protocol: " + name + ". Expect port when status ready from: " + getResponseIdent());
            continue;            
          }
        }
      } else {
        logger.warn("Missing name in protocol info from: " + getResponseIdent());
        continue;
      }
      Map protocol = new HashMap();
      List ichildren = child.getChildren();
      for (int zz = 0; zz < ichildren.size(); zz++) {
        Element ichild = (Element)ichildren.get(zz);
        protocol.put(ichild.getName(), ichild.getText());
      }
      plist.add(protocol);
    }
    map.put("PROTOCOLS", plist);
  }

  public List getSessionList() {
    return sessionList;
  }

  /**
   * Builds one flat map per PROCESS element from its children, with no filtering.
   */
  private void loadProcesses(Element ts) {
    List    eIto = ts.getChildren("PROCESS");
    processList = new ArrayList();

    for (int i = 0; i < eIto.size(); i++) {
      HashMap     map = new HashMap();

      Element eS    = (Element)eIto.get(i);
      List    eTIto = eS.getChildren();

      for (int j = 0; j < eTIto.size(); j++) {
        Element eT = (Element)eTIto.get(j);
        map.put(eT.getName(), eT.getText());
      }

      processList.add(map);
    }
  }

  public List getProcessList() {
    return processList;
  }

  /**
   * Copies only the keys listed in SDMessageManager.STATS; a timestamp of 1000 read at time 1250
   * stores MESSAGE_TIME_DIFF "250", and NOTIFGUID and NOTIFSEQNO are added only when the sequence
   * number is set.
   */
  private void loadStatistics(Element ts,
                              SDMessageManager.TimestampedAnswer timestampedAnswer) {
    statistics = new HashMap();
    for (String key : SDMessageManager.STATS) {
      Element ele = ts.getChild(key);
      if (ele != null) {
        statistics.put(key, ele.getText());
      } else {
        if (logger.isTraceEnabled()) {
          logger.trace(key + " not received");
        }
      }
    }
    List list = new LinkedList();
    Element warningElement = ts.getChild("WARNING-CODES");
    if (warningElement != null) {
      for (Element child : (List<Element>)warningElement.getChildren("WARNING-CODE")) {
        String warning = child.getText();
        if (StringUtils.isNotBlank(warning)) {
          list.add(warning);
        } else {
          logger.trace("Missing WARNING-CODE info from: " + getResponseIdent());
        }
      }
    }
    statistics.put("WARNING-CODES", list);
    
    long senttimeInMillis = Long.valueOf(timestampedAnswer.getResponseSequence().timestamp);
    statistics.put(MESSAGE_TIME_DIFF,Long.toString((System.currentTimeMillis() - senttimeInMillis)));
    if (timestampedAnswer.getResponseSequence().seqNoIsSet()) {
      statistics.put("NOTIFGUID",timestampedAnswer.getResponseSequence().startupGuid);
      statistics.put("NOTIFSEQNO",Long.toString(timestampedAnswer.getResponseSequence().seqNo));
    }
    // Adds protocols, listeners, domains and server identity into the same statistics map.
    addCommonSessionFields(ts, statistics, timestampedAnswer);
  }

  public HashMap getStatistics() {
    return statistics;
  }
  
  public Map<String, String> getAgentAccessTicket() {
    return this.agentAccessTicket;
  }
  
  public String getAgentVersion() {
    return this.agentVersion;
  }
  
  public Map<String, String> getInstallAppsResult() {
     return this.installAppsResult;
  }

  private HashMap connectionParameters;

  /**
   * Copies every top-level child except PROTOCOL as name to text, so server identity elements are
   * included too and a later duplicate name wins, then adds the filtered PROTOCOLS list.
   */
  private void loadConnectionParameters(Element ts) {
    connectionParameters = new HashMap();

    List    eIto = ts.getChildren();

    for (int j = 0; j < eIto.size(); j++) {
      Element eT = (Element)eIto.get(j);
      if (!"PROTOCOL".equals(eT.getName())) {
        connectionParameters.put(eT.getName(), eT.getText());
      } 
    }
    
    addProtocols(ts, connectionParameters);
  }

  /**
   * Replaces statistics with a new map that stays empty when VIRTUALPROFILES is absent; otherwise
   * it holds one map of the expected response keys found.
   */
  private void loadVirtualProfiles(Element ts){
    statistics = new HashMap<String, Object>();
    Element ele = ts.getChild("VIRTUALPROFILES");
    if(ele == null)
      return;
    Map mapVirtualProfiles = new HashMap();
    for(String key : SDMessageManager.CONFIGURE_VIRTUALPROFILES_RESPONSES) {
      Element elem = ele.getChild(key);
      if (elem != null) {
        mapVirtualProfiles.put(key, elem.getText());
      }
    }
    statistics.put("VIRTUALPROFILES", mapVirtualProfiles);
  }
  
  
  /**
   * A missing APPLICATION_COUNT stores STATUS FAILED; a count of "2" looks up app1 and app2,
   * skipping missing ones, while a non-numeric count keeps appCount at 0, stores the raw text and
   * adds no app entries.
   */
  private void loadInstallAppsResult(Element ts)
  {
    installAppsResult = new HashMap();
    String appCountString;
    int appCount = 0;
    
    Element applicationCount = ts.getChild("APPLICATION_COUNT");

    if (applicationCount == null) {
      logger.debug("Invalid message returned for application provisioning operation" + ts.toString());
      installAppsResult.put("STATUS", "FAILED");
      return;
    } 

      appCountString = applicationCount.getTextTrim();
      if (appCountString != null){
        try {
           appCount = Integer.parseInt(appCountString); 
        } catch(NumberFormatException e){
           logger.debug("Invalid count of apps returned from the agent"); 
        }
        installAppsResult.put("APPLICATION_COUNT", appCountString);
            
        for(int z=1; z<= appCount; z++){
          Element app = ts.getChild("app"+z);
          if(app != null){
            HashMap appMap = new HashMap();
            appMap.put("APP_CN", app.getChildTextTrim("APP_CN"));
            appMap.put("RESULT", app.getChildTextTrim("RESULT"));
            appMap.put("OPERATION", app.getChildTextTrim("OPERATION"));
            appMap.put("SkippedError", app.getChildTextTrim("SkippedError"));
            appMap.put("SkippedErrorContext", app.getChildTextTrim("SkippedErrorContext"));
            appMap.put("SkippedErrorCode", app.getChildTextTrim("SkippedErrorCode"));
            installAppsResult.put("app"+z, appMap);
          }
        }
     } else  {
        logger.debug("Invalid message returned for application install operation");
        installAppsResult.put("STATUS", "FAILED");
     }
  }

  public HashMap getConnectionParameters() {
    return connectionParameters;
  }

  /**
   * Pops the whole log4j NDC stack to read it, inserting each entry at index 0 so a stack pushed
   * "a" then "b" yields CONTEXT a before CONTEXT b, then restores the thread's stack from the
   * clone.
   */
  private void addNdcContext(Element element) {
    if (NDC.getDepth() == 0) {
      return;
    }
    Element context = new Element("_NDC_");
    Stack copy = NDC.cloneStack();
    while (NDC.getDepth() > 0) {
      Element ndcMsg = new Element("CONTEXT");
      ndcMsg.setText(NDC.pop());
      context.addContent(0, ndcMsg);
    }
    NDC.inherit(copy);
    element.addContent(context);
  }

}
