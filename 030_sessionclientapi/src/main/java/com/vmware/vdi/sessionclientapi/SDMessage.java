/*
 * Builds XML command messages for an agent and turns its XML replies into maps and elements that
 * callers read through getters. A caller builds a request with buildCommand or buildCommandXml,
 * which stamp it with a fresh request ID and the thread's NDC contexts, then sends the bytes from
 * getBufferForSend. The reply text goes to processResponse. It records either the ERROR text or
 * the responding server's DN, pool and addresses, then dispatches on the command text set at
 * construction or build time to one parser. Each parser fills its own field, and session and
 * statistics maps also receive shared server and protocol data from processCommon; a field that a
 * given command's parser doesn't assign keeps its earlier value.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.commonobjects.AgentAddress;
import com.vmware.vdi.commonutils.SAXBuilderFactory;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.logger.NDC;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.lang.StringUtils;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class SDMessage {
    
    /**
     * These names are keys written into result maps: LEGACY_MESSAGING and MESSAGE_TIMESTAMP_LONG
     * by processCommon, MESSAGE_TIME_DIFF by processGetStatistics.
     */
    public static final String LEGACY_MESSAGING = "LEGACYMESSAGING";
    public static final String MESSAGE_TIMESTAMP_LONG = "MESSAGETIMESTAMPLONG";
    public static final String MESSAGE_TIME_DIFF = "MESSAGETIMEDIFF";
    
    private static final Logger log = Logger.getLogger( SDMessage.class );

    /**
     * Null until a reply or timeout is handled; processResponse sets it from an ERROR element, a
     * parse failure or an unimplemented XML command, and resets it to null on a non-error reply.
     */
    private String errorMessage = null;
    private String commandText;
    private UID requestId;
    private Document xmlData;
    private List sessionList;
    private List processList;
    private HashMap<String,Object> statisticsMap;
    private String respondedServerDn;
    private String respondedServerPoolDn;
    /**
     * Starts as an empty AgentAddress so getResponseIdent and getResponseDnsName work before any
     * reply; processResponse replaces it with a new instance for each non-error reply.
     */
    private AgentAddress respondedServerAddress = new AgentAddress();
    private HashMap connectionParametersMap;
    private HashMap applicationResultMap;
    private HashMap startProcessResultMap;
    
    
    private Map<String,String> agentAccessTicket;
    /**
     * Shared by several parsers: it holds the cloned ERROR element, the filtered ICONS or
     * APPLICATIONS element, or a synthesized ERROR element for an unimplemented XML command.
     */
    private Element processedResults;


    private Map<String,Object> helpdeskOperationResult;


    private String agentVersion;
    
    public String getErrorMessage() {
        return errorMessage;
    }
    
    /**
     * Every call replaces the document and draws a new UID, so rebuilding changes the ID that
     * getId reports. Root children come in this order: the _NDC_ block when contexts are pushed,
     * ID, COMMAND, then copies of the children of params; params itself is left unchanged because
     * its content is cloned.
     */
    public void buildCommandXml(String command, Element params) {
        commandText = command;
        requestId = new java.rmi.server.UID();
        xmlData = new Document(new Element("TERMINALCOMMAND"));
        Element rootElement = xmlData.getRootElement();
        
        attachNDC(rootElement);
        
        Element e = new Element( "ID" );
        e.setText( requestId.toString() );
        rootElement.addContent( e );

        e = new Element( "COMMAND" );
        e.setText( command );
        rootElement.addContent( e );

        if (params != null)
        {
            for (Object o : params.cloneContent())
            {
                rootElement.addContent( (Element) o );
            } 
        }        
    }
    
    /**
     * Map entries are appended after COMMAND as elements named by their keys; passing false makes
     * top-level scalars come out as <KEY>text</KEY> rather than as VALUE elements.
     */
    public void buildCommand(String command, Map parameters) {
        buildCommandXml(command, null);
        if (parameters != null)
        {
            Element rootElement = xmlData.getRootElement();
            buildSubElements( rootElement, parameters, false );
        }
    }

    /**
     * Appends one element per entry, in the map's iteration order, and skips blank keys and null
     * values. A nested map becomes an element named by the key whose scalar entries are VALUE
     * elements with a NAME attribute. A collection repeats the key once per non-null item. For
     * example {"A":"1","B":{"C":2},"D":["x","y"]} at top level gives <A>1</A><B><VALUE
     * NAME="C">2</VALUE></B><D>x</D><D>y</D>. Exceptions inside the try blocks are logged at debug
     * and drop only that entry.
     */
    private static void buildSubElements(Element root, Map<String, Object> map, boolean isSubMap) {
        for (Map.Entry<String, Object> entry : map.entrySet())
        {
            String key = entry.getKey();
            Object value = entry.getValue();
            
            if (StringUtils.isBlank( key ))
            {
                if (log.isDebugEnabled() )
                    log.debug( "Key is blank within " + root.getName() );
                continue;
            }
            else if (value == null)
            {
                if (log.isDebugEnabled() )
                    log.debug( "Value is null for key " + key );
                continue;
            }
            else if (value instanceof Map)
            {
                Element e = new Element( key );
                buildSubElements( e, (Map<String, Object>) value, true );
                try {
                    root.addContent( e );
                } catch ( Exception ex) {
                    log.debug("Failed to construct element key="+key+", value="+e, ex );
                }
            }
            else if (value instanceof Collection)
            {
                // Scalar items keep the caller's isSubMap, so inside a nested map they all become
                // VALUE elements with the same NAME. Map items are built with false, so their
                // scalars become named elements.
                for (Object o : (Collection) value)
                {
                    if (o == null)
                    {
                        if (log.isDebugEnabled() )
                            log.debug( "Value is null in collection for key " + key );
                        continue;
                    }
                    
                    if (o instanceof Map)
                    {
                        Element e = new Element( key );
                        buildSubElements( e, (Map<String, Object>) o, false );
                        try {
                            root.addContent( e );
                        } catch ( Exception ex) {
                            log.debug("Failed to construct element key="+key+", value="+e, ex );
                        }
                    }
                    else
                    {
                        try {
                            root.addContent(stringElement( key, o, isSubMap ));
                        } catch (Exception e) {
                            log.debug("Failed to construct element key="+key+", value="+o, e );
                        }
                    }
                } 
            }
            else
            {
                try {
                    root.addContent(stringElement( key, value, isSubMap ));
                } catch ( Exception e) {
                    log.debug("Failed to construct element key="+key+", value="+value, e );
                }
            }
        }
    }

    /**
     * keyAsAttr chooses between <VALUE NAME="key">text</VALUE> and <key>text</key>. The text is
     * value.toString(), so any type is accepted; types other than String, Number or Boolean are
     * only noted in the debug log.
     */
    private static Element stringElement(String key, Object value, boolean keyAsAttr) {
        Element e;
        if (keyAsAttr)
        {
            e = new Element( "VALUE" );
            e.setAttribute( "NAME", key );
        }
        else
        {
            e = new Element( key );
        }
            
        if (log.isDebugEnabled())
        {
            if (!(value instanceof String) && !(value instanceof Number) && !(value instanceof Boolean))
            {
                log.debug("Object type is not string or number: " + key + ", " + value.getClass());
            }
        }           
        
        e.setText( value.toString() );
        
        return e;
    }
    
    /**
     * Encodes the serialized document as UTF-8. The catch falls back to the platform default
     * charset, although every Java platform is required to support UTF-8.
     */
    public byte[] getBufferForSend() {
        try {
            return getStringForSend().getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            return getStringForSend().getBytes();
        }
    }
    
    /**
     * A new XMLOutputter with its default format serializes the document on each call, so edits
     * made to the document after an earlier call appear in the next result.
     */
    public String getStringForSend() {
        XMLOutputter xmlOutputHandler = new XMLOutputter();
        return xmlOutputHandler.outputString( xmlData );
    }
    
    /**
     * Only errorMessage changes; results from any earlier reply stay in their fields.
     */
    public void timedOut() {
        errorMessage = "No timely response.";
    }

    public SDMessage() {
    }
    
    /**
     * Sets only the command text that processResponse dispatches on; requestId and the document
     * stay null until buildCommandXml runs.
     */
    public SDMessage( String command ) {
        commandText = command;
    }
    
    /**
     * Created on first use by processResponse and then reused for every later reply handled by
     * this instance.
     */
    private SAXBuilder saxBuilder = null;

    /**
     * Parses the raw reply and hands the document to the two-argument overload, then returns it so
     * callers can read more of it. On malformed XML errorMessage is set and the JDOMException is
     * rethrown. An IOException becomes a RuntimeException, which keeps JDOMException as the only
     * checked exception.
     */
    public Document processResponse( SDMessageManager.TimestampedAnswer answer )
        throws JDOMException {
        
        if (saxBuilder == null)
            saxBuilder = SAXBuilderFactory.create();

        StringReader xmlTextReader = new java.io.StringReader( answer.answer );
        Document xmlDocument;

        try {
            xmlDocument = saxBuilder.build( xmlTextReader );
        }
        catch (JDOMException e) {
            errorMessage = "Unable to process malformed XML - " + e.getMessage();
            log.error( errorMessage );
            
            throw e;
        }
        catch ( IOException e ) {
            errorMessage = "Unable to process malformed XML - " + e.getMessage();
            log.error( errorMessage );
            
            throw new RuntimeException("IOException from processResponse");
        }

        processResponse( xmlDocument, answer );
        return xmlDocument;
    }

    /**
     * Returns the value written into the ID element; requestId is assigned only in
     * buildCommandXml.
     */
    public String getId() {
        return requestId.toString();
    }
    
    /**
     * Builds a label of the form value(address), where value is the text after the first '=' in
     * the first DN component and address is the AgentAddress's string form. For example
     * "cn=desk01,ou=Servers" gives "desk01(...)". A component with no '=' is kept whole, because
     * indexOf returns -1 and substring starts at 0. With no DN, or when parsing throws, only the
     * parenthesised address is returned.
     */
    public String getResponseIdent() {
        StringBuilder sb = new StringBuilder();
        if ( respondedServerDn != null ) {
            try {
                // DN format may come from LDAP so need to account for possible escaped commas
                String splitDn = respondedServerDn.split("(?<!\\\\)," )[0];
                String simpleIdent = splitDn.substring(splitDn.indexOf("=")+1);
                sb.append( simpleIdent );
            } catch ( Exception e ) {
                log.warn( "Could not parse ident from DN: " + respondedServerDn);
            }
        }
        
        sb.append( '(' );
        sb.append( respondedServerAddress );
        sb.append( ')' );
        
        return sb.toString();
    }
    
    public String getResponseDn() {
        return respondedServerDn;
    }
    
    public String getResponseDnsName() {
        return respondedServerAddress.getDnsName();
    }
    
    /**
     * If the root, or a direct child, is ERROR, its text and a clone are stored and the method
     * returns. Server fields and earlier parser results are then left untouched. Otherwise the
     * server fields are set before dispatch, because processCommon and the warning messages read
     * them. SERVERDN and SERVERDNSNAME are used without a null check, so a non-error reply must
     * carry both; the two dynamic IP elements are optional.
     */
    public void processResponse( Document xmlDocument, SDMessageManager.TimestampedAnswer answer ) {
        Element rootElement = xmlDocument.getRootElement();
        Element e;
        
        if ("ERROR".equals( rootElement.getName() ))
        {
            e = rootElement;
        }
        else
        {
            e = rootElement.getChild( "ERROR" );
        }
        
        if ( e != null ) {
            errorMessage = e.getText();
            processedResults = (Element) e.clone();
            return;
        }
        else {
            errorMessage = null;
        }
        
        e = rootElement.getChild( "SERVERDN" );
        respondedServerDn = e.getText();
        
        e = rootElement.getChild( "SERVERPOOLDN" );
        if ( e != null ) {
            respondedServerPoolDn = e.getText();
        }

        e = rootElement.getChild( "SERVERDNSNAME" );
        String dnsName = e.getText();
        
        e = rootElement.getChild( "DYNAMICIPADDRESS" );
        String ipv4Address = e != null ? e.getText() : null;
        
        e = rootElement.getChild( "DYNAMICIP6ADDRESS" );
        String ipv6Address = e != null ? e.getText() : null;
        
        respondedServerAddress = new AgentAddress( dnsName, ipv4Address, ipv6Address );

        // An SSPI frame (SSPIMessage) carries its token whatever the command: read as a start reply
        if (rootElement.getChild( SSPIMessage.ENCRYPT_MARK ) != null) {
            processStartSession(rootElement);
            return;
        }

        // Dispatch uses the command text held by this instance, not anything in the reply, so
        // commandText must be set before a reply arrives. The commands grouped with
        // DisconnectSession store nothing beyond the server fields.
        switch (commandText) {
            case "GetAgentAccessTicket":
                processAgentTicket(rootElement);
                break;
            case "GetAgentVersion":
                processAgentVersion(rootElement);
                break;
            case "GetIcons":
            case "GetIconsForFile":
                processGetIcons(rootElement);
                break;
            case "ListApplications":
                processListApplications(rootElement);
                break;
                
            case "ListSessions":
                processListSessions(rootElement, answer);
                break;
            case "ListProcesses":
                processListProcesses(rootElement);
                break;
            case "GetStatistics":
                processGetStatistics(rootElement, answer);
                break;
            case "DisconnectSession":
            case "KillSession":
            case "KillProcess":
            case "Disable":
            case "MessageBox":
            case "Reconfigure":
            case "LookupAccountInfoResponse":
            case "StoreSessionCertificate":
                break;
            case "StartSession":
                processStartSession(rootElement);
                break;
            case "StartShadowSession":
                processStartSession(rootElement);
                break;
            case "StartProcess":
                processStartProcess(rootElement);
                break;
            case "InstallApps":
                processInstallAppsReply(rootElement);
                break;
            case "VerifyApplications":
                processVerifyApplications(rootElement);
                break;
            case "HelpdeskOperation":
                processHelpdeskOperation(rootElement);
                break;
            case "LookupAccountInfo":
                processCollaborationMessage(rootElement, answer);
                break;
            // An unrecognized XML-type command is treated as an error: processedResults becomes a
            // new ERROR element carrying the same text as errorMessage. Any other unknown command
            // is only logged at debug, and all results keep their values.
            default:
                if ( SDMessageManager.isXmlType( commandText ) ) {
                    processedResults = new Element( "ERROR" );
                    errorMessage = "Unimplemented XML command: " + commandText;
                    processedResults.setText( errorMessage );
                }
                else
                {
                    if ( log.isDebugEnabled() ) {
                        log.debug( "Undocumented command used: " + commandText );
                    }
                }
                break;
        }
    }

    /**
     * Tries the upper-case tag first, then the mixed-case one, for both the ticket and the
     * address, and stores them under upper-case keys. A field missing from the reply is left out
     * of the map rather than mapped to null. The new map replaces any earlier ticket.
     */
    private void processAgentTicket(Element rootElement) {
        Map<String,String> ticketMap = new HashMap<>();

        Element e = rootElement.getChild( "TICKET" );
        if (e == null)
            e = rootElement.getChild( "Ticket" );
        if (e != null)
            ticketMap.put("TICKET", e.getText());
        
        e = rootElement.getChild( "IPADDRESS" );
        if (e == null)
            e = rootElement.getChild( "ipAddress" );
        if (e != null)
            ticketMap.put("IPADDRESS", e.getText());
            
        e = rootElement.getChild( "FRAMEWORKSSLALGORITHM" );
        if (e != null)
            ticketMap.put("FRAMEWORKSSLALGORITHM", e.getText());

        e = rootElement.getChild( "FRAMEWORKSSLTHUMBPRINT" );
        if (e != null)
            ticketMap.put("FRAMEWORKSSLTHUMBPRINT", e.getText());
        
        agentAccessTicket = ticketMap;
    }

    /**
     * A reply without a Version child leaves agentVersion at its previous value.
     */
    private void processAgentVersion(Element rootElement) {
        Element e = rootElement.getChild( "Version" );
        if (e != null)
            agentVersion = e.getText();        
    }

    /**
     * Each SESSION element becomes a map from child name to text, where a later duplicate name
     * overwrites an earlier one. Two children are turned into lists instead. GROUPSIDS keeps each
     * non-blank groupSID text. SHADOWSESSIONALLOWEDUSERSIDS is split on ';', so "S1;S2" gives [S1,
     * S2] and "S1;;S2" keeps an empty middle entry.
     */
    private void processListSessions(Element rootElement, SDMessageManager.TimestampedAnswer answer) {
        List elementList = rootElement.getChildren( "SESSION" );
        sessionList = new ArrayList<>();
        
        for (int index = 0; index < elementList.size(); index++) {
            Map<String,Object> sessionMap = new HashMap<>();
            
            Element element = (Element) elementList.get( index );
            List itemList = element.getChildren();
            
            for (int index2 = 0; index2 < itemList.size(); index2++) {
                Element itemElement = (Element) itemList.get( index2 );
                
                if ( "GROUPSIDS".equals( itemElement.getName() ) ) {
                    List<String> groupSidsList = new LinkedList<>();

                    for (Object o : itemElement.getChildren("groupSID"))
                    {
                        Element e = (Element)o;
                        String sid = e.getText();
                        if (StringUtils.isNotBlank( sid )) {
                            groupSidsList.add( sid );
                        } else {
                            log.warn( "Missing group sid info from: " + respondedServerAddress.getDnsName() );
                        }
                    }

                    sessionMap.put( "GROUPSIDS", groupSidsList );
                }
                else if ( "SHADOWSESSIONALLOWEDUSERSIDS".equals (itemElement.getName()))
                {
                    List<String> shadowSessionUsers = new LinkedList<String>(Arrays.asList(itemElement.getText().split(";")));
                    sessionMap.put( "SHADOWSESSIONALLOWEDUSERSIDS", shadowSessionUsers );
                }
                else
                {
                    sessionMap.put( itemElement.getName(), itemElement.getText() );
                }
            }
            
            // Check if session starttime is populated or not to filter out the broker assigned session.
            if (sessionMap.get("STARTTIME") == null
                    || !"ConnectPending".equalsIgnoreCase((String) sessionMap.get("STATE"))) {
                // A session is dropped only when STARTTIME is present and STATE equals
                // ConnectPending, ignoring case. Each kept map first gets the shared server data
                // from processCommon.
                processCommon(rootElement, sessionMap, answer);
                sessionList.add(sessionMap);
            }
        }
    }

    /**
     * Copies reply-level data into the given map, so every session from one reply carries the same
     * server DN, addresses, protocols, listeners and domains. USBVIRTUALCHANNELENABLED is stored
     * as a Boolean, so any text other than "true" (ignoring case) becomes false. PROTOCOLS,
     * LISTENERS and DOMAINS are always put, possibly as empty lists. The pool DN, IP addresses,
     * UEMVERSION, AVMENDPOINTS and LBPREFERENCE are put only when present.
     */
    private void processCommon(Element rootElement, Map<String, Object> map, SDMessageManager.TimestampedAnswer answer) {
        map.put(MESSAGE_TIMESTAMP_LONG,answer.getResponseSequence().timestamp);
        map.put(LEGACY_MESSAGING,Boolean.toString( answer.legacyMessaging ));
        map.put("SERVERDN", respondedServerDn);
        map.put("SERVERDNSNAME", respondedServerAddress.getDnsName());
        if ( respondedServerPoolDn != null )
            map.put( "SERVERPOOLDN", respondedServerPoolDn );
            
        String ip4Addr = respondedServerAddress.getIpv4Address();
        if (ip4Addr != null)
            map.put( "DYNAMICIPADDRESS",ip4Addr);
        
        String ip6Addr = respondedServerAddress.getIpv6Address();
        if (ip6Addr != null)
            map.put( "DYNAMICIP6ADDRESS",ip6Addr); 
        
        String usbVirtualChannelEnabled = rootElement.getChildText("USBVIRTUALCHANNELENABLED");
        if (usbVirtualChannelEnabled != null)
        {
            map.put("USBVIRTUALCHANNELENABLED", Boolean.parseBoolean(usbVirtualChannelEnabled));
        }

        processProtocols(rootElement, map);
        
        List<String> listenerList = new LinkedList<>();

        // getChildText returns the first matching child, so each LISTENERS element contributes at
        // most one name. DOMAIN elements below work the same way with their NAME child.
        for (Object listenerObject : rootElement.getChildren("LISTENERS")) {
            Element e = (Element)listenerObject;
            String name = e.getChildText("LISTENER");
            if (StringUtils.isNotBlank( name )) {
                listenerList.add( name );
            } else if (log.isTraceEnabled()) {
                log.trace("Missing LISTENERS info from: " + getResponseIdent() );
            }
        }

        map.put( "LISTENERS", listenerList);
        
        List<String> domainList = new LinkedList<>();

        for (Object domainObject : rootElement.getChildren("DOMAIN")) {
            Element e = (Element)domainObject;
            String name = e.getChildText("NAME");
            if (StringUtils.isNotBlank( name )) {
                domainList.add( name );
            } else {
                log.warn( "Missing DOMAIN info from: " + getResponseIdent() );
            }
        }

        map.put( "DOMAINS", domainList);
        
        Element uemVersionElement = rootElement.getChild("UEMVERSION");
        if (uemVersionElement != null)
        {
            String uemVersion = uemVersionElement.getText();
            map.put("UEMVERSION", uemVersion);
        }
        
        Element avmEndpointsElement = rootElement.getChild( "AVMENDPOINTS" );
        if ( avmEndpointsElement != null ) {
            List<String> avmEndPointsList = new LinkedList<>();

            for (Object avmEndpointObject : avmEndpointsElement.getChildren("AVMENDPOINT")) {
                Element e = (Element)avmEndpointObject;
                String avmEndpoint = e.getText();
                if (StringUtils.isNotBlank( avmEndpoint )) {
                    avmEndPointsList.add( avmEndpoint );
                } else {
                    log.warn( "Missing AppVolumes Manager endpoint info from: " + getResponseIdent() );
                }
            }

            map.put( "AVMENDPOINTS", avmEndPointsList);
        }

        String lbPreferenceValue = rootElement.getChildText("LBPREFERENCE");
        if (StringUtils.isNotBlank(lbPreferenceValue))
        {
            map.put("LBPREFERENCE", lbPreferenceValue);
        }
    }

    /**
     * A named PROTOCOL is rejected when it has no port and its status is blank or "ready". A
     * protocol with status "disabled" and no port is therefore kept. Each kept protocol becomes a
     * map of all its child names to texts, and the list is stored under PROTOCOLS even when empty.
     */
    private void processProtocols(Element rootElement, Map<String, Object> map) {
        List<Map<String,String>> protocolList = new LinkedList<>();

        for (Object o : rootElement.getChildren("PROTOCOL")) {
            Element e = (Element)o;
            String name = e.getChildText("NAME");
            String port = e.getChildText("PORT");
            String status = e.getChildText("STATUS");
            
            if (StringUtils.isNotBlank( name )) {
                if (StringUtils.isBlank( port ) && (StringUtils.isBlank(status) || "ready".equals( status )) ) {
                    log.warn( "Invalid information for protocol: " + name + ". Expect port when status ready from: " + getResponseIdent() );
                    continue;
                } else {
                    Map<String,String> protocol = new HashMap<>();
                    List parametersList = e.getChildren();
                    
                    for (int index = 0; index < parametersList.size(); index++) {
                        Element element = (Element) parametersList.get( index );
                        protocol.put(element.getName(), element.getText());
                    }

                    protocolList.add( protocol );                        
                }
            } else {
                log.warn( "Missing name in protocol info from: " + getResponseIdent() );
            }
        }

        map.put( "PROTOCOLS", protocolList);
    }
    
    /**
     * Merges the children of every FRAMEWORKTHUMBPRINTS element into one name-to-text map, so a
     * name repeated across elements keeps the last text. The map is stored even when empty.
     */
    private void processThumbprints(Element rootElement, Map<String, Object> map) {
        Map<String,String> thumbprintMap = new HashMap<>();

        for (Object o : rootElement.getChildren("FRAMEWORKTHUMBPRINTS")) {
            List parametersList = ((Element)o).getChildren();
                    
            for (int index = 0; index < parametersList.size(); index++) {
                Element element = (Element) parametersList.get( index );
                thumbprintMap.put(element.getName(), element.getText());
            }

        }

        map.put( "FRAMEWORKTHUMBPRINTS", thumbprintMap);
    }

    /**
     * Null until a ListSessions reply is processed; each later ListSessions reply replaces the
     * list rather than adding to it.
     */
    public List getSessionList() {
        return sessionList;
    }
    
    /**
     * Every PROCESS element becomes a map from child name to text with no filtering, and the list
     * replaces any earlier one.
     */
    private void processListProcesses(Element rootElement) {
        List elementList = rootElement.getChildren( "PROCESS" );
        processList = new ArrayList<>();
        
        for (int index = 0; index < elementList.size(); index++) {
            HashMap processMap = new HashMap();
            
            Element element = (Element) elementList.get( index );
            List itemList = element.getChildren();
            
            for (int index2 = 0; index2 < itemList.size(); index2++) {
                Element itemElement = (Element) itemList.get( index2 );
                processMap.put( itemElement.getName(), itemElement.getText() );
            }
            
            processList.add( processMap );
        }
    }
    
    public List getProcessList() {
        return processList;
    }

    private List<String> accountList;
    private String collabMessageId;
    private String sessionId;
    /**
     * Keeps the trimmed text of each Account child in document order. MessageId and SESSIONID come
     * back null when those children are absent.
     */
    private void processCollaborationMessage(Element rootElement, SDMessageManager.TimestampedAnswer answer) {
        List elementList = rootElement.getChildren( "Account" );
        accountList = new ArrayList<>();
        
        for (int index = 0; index < elementList.size(); index++) {
            Element element = (Element) elementList.get( index );
            accountList.add(element.getTextTrim());
        }
        collabMessageId = rootElement.getChildText( "MessageId" );
        sessionId = rootElement.getChildText( "SESSIONID" );
    }
    
    public String getSessionId() {
        return sessionId;
    }

    public List<String> getAccountList() {
        return accountList;
    }
    
    public String getCollabMessageId() {
        return collabMessageId;
    }

    /**
     * Reads the values named by the three SDMessageManager lists; only a missing entry from STATS
     * is traced. WARNING-CODES is always present, possibly as an empty list. MESSAGE_TIME_DIFF is
     * the current time minus the answer's timestamp, written as a decimal string: a timestamp of
     * 1000000 read at 1000250 gives "250". processCommon then adds the server data to the same
     * map.
     */
    private void processGetStatistics( Element rootElement, SDMessageManager.TimestampedAnswer answer ) {
        statisticsMap = new HashMap<>();
        
        for (String stat : SDMessageManager.STATS) {
            Element element = rootElement.getChild( stat );
            
            if (element != null) {
                statisticsMap.put( stat, element.getText() );
            } else if (log.isTraceEnabled()) {
                log.trace( stat + " not received" );
            }
        }
        
        for (String stat : SDMessageManager.STATS_OPTIONAL) {
            Element element = rootElement.getChild( stat );
            
            if (element != null)
                statisticsMap.put( stat, element.getText() );
        }
        
        for (String stat : SDMessageManager.STATS_SILENT) {
            Element element = rootElement.getChild( stat );
            
            if (element != null)
                statisticsMap.put( stat, element.getText() );
        }
        
        List<String> warningsList = new LinkedList<>();

        Element warnings = rootElement.getChild( "WARNING-CODES" );
        if (warnings != null) {

            for (Object o : warnings.getChildren("WARNING-CODE")) {
                Element e = (Element)o;
                String warning = e.getText();
                if (StringUtils.isNotBlank( warning )) {
                    warningsList.add( warning );
                } else {
                    log.trace( "Missing WARNING-CODE info from: " + getResponseIdent() );
                }
            }
        }
        
        statisticsMap.put("WARNING-CODES",warningsList);
        
        long timestamp = Long.valueOf(answer.getResponseSequence().timestamp);
        statisticsMap.put( MESSAGE_TIME_DIFF, Long.toString(System.currentTimeMillis() - timestamp));
        
        // The notification GUID and sequence number are included only when seqNoIsSet() reports
        // true for the response sequence.
        if ( answer.getResponseSequence().seqNoIsSet() ) {
            statisticsMap.put( "NOTIFGUID",  answer.getResponseSequence().startupGuid );
            statisticsMap.put( "NOTIFSEQNO", Long.toString(answer.getResponseSequence().seqNo));
        } 
        
        processCommon( rootElement, statisticsMap, answer );
    }
    
    public HashMap getStatistics() {
        return statisticsMap;
    }

    public Map<String,String> getAgentAccessTicket() {
        return agentAccessTicket;
    }

    public Element getProcessedResults() {
        return processedResults;
    }

    public String getAgentVersion() {
        return agentVersion;
    }

    public Map<String,String> getInstallAppsResult() {
        return applicationResultMap;        
    }
    
    /**
     * Copies every child except PROTOCOL and FRAMEWORKTHUMBPRINTS as name to text. Those two are
     * skipped here because processProtocols and processThumbprints add them as a PROTOCOLS list
     * and a FRAMEWORKTHUMBPRINTS map, and a plain text copy would only hold the last element's
     * text.
     */
    private void processStartSession(Element rootElement) {
        connectionParametersMap = new HashMap();
        List parametersList = rootElement.getChildren();
        
        for (int index = 0; index < parametersList.size(); index++) {
            Element element = (Element) parametersList.get( index );
            String name = element.getName();
            if ("PROTOCOL".equals( name ) || "FRAMEWORKTHUMBPRINTS".equals(name)) {
                continue;
            }
            
            connectionParametersMap.put( name, element.getText() );
        }
        
        processProtocols(rootElement, connectionParametersMap);
        processThumbprints(rootElement, connectionParametersMap);
    }
    
    /**
     * Copies every top-level child as name to text; a repeated name keeps the last text.
     */
    private void processStartProcess(Element rootElement) {
        startProcessResultMap = new HashMap();
        List parametersList = rootElement.getChildren();
        
        for (int index = 0; index < parametersList.size(); index++) {
            Element element = (Element) parametersList.get( index );
            startProcessResultMap.put( element.getName(), element.getText() );
        }
    }
 
    /**
     * Without APPLICATION_COUNT the result is only STATUS=FAILED. Otherwise the count text is
     * stored as given and the children app1 through appN are read, so a count of "3" looks for
     * app1, app2 and app3 and skips any that are missing. A count that is not an integer is still
     * stored but leaves count at 0, so no app entries are read. Each app map holds six trimmed
     * fields, null where the child is absent.
     */
    private void processInstallAppsReply(Element rootElement) {
        applicationResultMap = new HashMap();
        
        Element countElement = rootElement.getChild("APPLICATION_COUNT");
        if(countElement == null) {
            log.debug("Invalid message returned for application provisioning operation" + rootElement.toString() );
            applicationResultMap.put("STATUS", "FAILED");
            return;
        }
        
        String countString = countElement.getTextTrim();
        int count = 0;
        if(countString != null) {
            try {
                count = Integer.parseInt(countString);
            }
            catch(java.lang.NumberFormatException e) {
                log.debug("Invalid count of apps returned from the agent");
            }
            applicationResultMap.put("APPLICATION_COUNT", countString);
            
            for(int i = 1; i <= count; i++) {
                Element element = rootElement.getChild("app" + i);
                if(element != null) {   
                    HashMap appResult = new HashMap();                 
                    String cn = element.getChildTextTrim("APP_CN");
                    appResult.put("APP_CN", cn);
                    String result = element.getChildTextTrim("RESULT");
                    appResult.put("RESULT", result);
                    String operation = element.getChildTextTrim("OPERATION");
                    appResult.put("OPERATION", operation);
                    appResult.put("SkippedError", element.getChildTextTrim("SkippedError"));
                    appResult.put("SkippedErrorContext", element.getChildTextTrim("SkippedErrorContext"));
                    appResult.put("SkippedErrorCode", element.getChildTextTrim("SkippedErrorCode"));
                    applicationResultMap.put("app" + i, appResult);
                }
            }                    
        }
        else {
            log.debug("Invalid message returned for application install operation");
            applicationResultMap.put("STATUS", "FAILED");
        }
    }

    /**
     * Null until a StartSession, StartShadowSession or SSPI-marked reply is processed.
     */
    public HashMap getConnectionParameters() {
        return connectionParametersMap;
    }

    public HashMap getStartProcessResultMap() {
        return startProcessResultMap;
    }
    
    /**
     * Copies the thread's NDC contexts into an _NDC_ element while keeping them on the thread:
     * popping empties the stack, so the clone taken first is restored with inherit afterwards.
     * Each popped context is inserted at index 0, which leaves the list in push order. Pushing "a"
     * then "b" pops "b" first, then "a" goes in front, giving a, b. With no contexts nothing is
     * added.
     */
    private void attachNDC(Element rootElement) {
        if (NDC.getDepth() == 0)
            return;
        
        Element e = new Element( "_NDC_" );
        Stack stack = NDC.cloneStack();
        
        while (NDC.getDepth() > 0) {
            Element context = new Element( "CONTEXT" );
            context.setText( NDC.pop() );
            e.addContent(0,context);
        }
        
        NDC.inherit(stack);
        rootElement.addContent( e );
    }
    
    /**
     * An ICON is kept only when ICONHASH, ICONDATA, WIDTH and HEIGHT are all non-blank. The checks
     * run in that order, so a dropped icon warns only about its first missing child.
     */
    private void processGetIcons( Element rootElement )
    {
        processedResults = new Element( "ICONS" );
        
        for (Object o : rootElement.getChildren( "ICON" ) )
        {
            Element e = (Element)o;
            String hash = e.getChildText( "ICONHASH" );
            String data = e.getChildText( "ICONDATA" );
            String width = e.getChildText( "WIDTH" );
            String height = e.getChildText( "HEIGHT" );
            
            if (StringUtils.isBlank( hash ))
            {
                warnMissingElement("ICONHASH");
            }
            else if (StringUtils.isBlank( data ))
            {
                warnMissingElement("ICONDATA");
            }
            else if (StringUtils.isBlank( width ))
            {
                warnMissingElement("WIDTH");
            }
            else if (StringUtils.isBlank( height ))
            {
                warnMissingElement("HEIGHT");
            }
            else
            {
                processedResults.addContent( (Element)e.clone() );
            }
        }
    }
    
    private void processListApplications( Element rootElement )
    {
        processedResults = new Element( "APPLICATIONS" );
        
        for (Object o : rootElement.getChildren( "APPLICATION" ) )
        {
            Element e = (Element)o;
            String exe = e.getChildText( "APPEXECUTABLE" );
            
            if (StringUtils.isBlank( exe ))
            {
                warnMissingElement("APPEXECUTABLE");
            }
            else
            {
                processedResults.addContent( (Element)e.clone() );
            }
        }
    }
    
    /**
     * APPSFOUND is always the first child of the result and defaults to "0" when absent. It is not
     * compared with the number of APPLICATION elements that are kept.
     */
    private void processVerifyApplications( Element rootElement )
    {
        processedResults = new Element( "APPLICATIONS" );
        
        String appsFound = rootElement.getChildText( "APPSFOUND" );
        if (appsFound == null)
            appsFound = "0";
        
        Element e = new Element( "APPSFOUND" );
        e.setText( appsFound );
        processedResults.addContent( e );
        
        
        for (Object o : rootElement.getChildren( "APPLICATION" ) )
        {
            e = (Element)o;
            String exe = e.getChildText( "APPEXECUTABLE" );
            
            if (StringUtils.isBlank( exe ))
            {
                warnMissingElement("APPEXECUTABLE");
            }
            else
            {
                processedResults.addContent( (Element)e.clone() );
            }
        }
    }
    
    private void warnMissingElement( String string )
    {
        log.warn( "Missing " + string + " from: " + respondedServerDn );        
    }
    
    /**
     * Turns an element into a String when it has no child elements, and otherwise into a map keyed
     * by child name. A name that appears again turns its value into a list at the second
     * occurrence. For example <R><A>1</A><A>2</A><B><C>x</C></B></R> gives {A=[1, 2], B={C=x}}.
     * Values produced by the recursion are only Strings or maps, so the instanceof List check only
     * matches lists created here.
     */
    Object xmlChildrenToObject( Element element ) {
        if (element == null)
            return null;
        
        List children = element.getChildren();

        if (children.isEmpty())
            return element.getText();

        Map<String, Object> childrenMap = new HashMap<String, Object>();
        for (Object e : children)
        {
            Element node = (Element) e;
            Object childObj = xmlChildrenToObject( node );
            String name = node.getName();

            if (childrenMap.containsKey( name ))
            {
                Object value = childrenMap.get( name );
                if (value instanceof List)
                {
                    ((List) value).add( childObj );
                }
                else
                {
                    List list = new ArrayList<>();
                    list.add( value );
                    list.add( childObj );
                    childrenMap.put( name, list );
                }
            }
            else
            {
                childrenMap.put( name, childObj );
            }
        }

        return childrenMap;
    }
    
    /**
     * A root with no child elements makes xmlChildrenToObject return a String, which is rejected
     * here. Any exception also leaves the result null instead of propagating to processResponse.
     */
    private void processHelpdeskOperation(Element rootElement) {
        try {
            Object children = xmlChildrenToObject( rootElement );
            
            if (children instanceof Map)
            {
                helpdeskOperationResult = (Map)children;
            }
            else
            {
                log.warn("Invalid format for HelpdeskOperation result.");
                helpdeskOperationResult = null;
            }
        
            
        } catch (Exception e) {
            log.warn("Failed to process result of HelpdeskOperation", e);
            helpdeskOperationResult = null;
        }
    }
    
    public Map<String,Object> getHelpdeskOperationResults() {
        return helpdeskOperationResult;
    }
    
}
