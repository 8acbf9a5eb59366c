package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.messagesecurity.JMSMessageSecurity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import net.calvero.modules.jms.JMSCluster;
import net.calvero.modules.jms.TopicConfig;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;

/**
 * Sends session commands to agents over JMS and collects their replies,
 * keyed by the DN of the replying server.
 */
public class SDMessageManager {

	private final static Logger log = Logger.getLogger(SDMessageManager.class);
	public static final String SESSION_COUNT = "SESSIONCOUNT";
	public static final String PENDINGSESSION_COUNT = "PENDINGSESSIONCOUNT";
	public static final String CONNECTEDSESSION_COUNT = "CONNECTEDSESSIONCOUNT";
	public static final String DISCONNECTEDSESSION_COUNT = "DISCONNECTEDSESSIONCOUNT";
	public static final String MAX_SESSIONS = "MAXSESSIONS";
	public static final String NOTIFGUID = "NOTIFGUID";
	public static final String NOTIFSEQNO = "NOTIFSEQNO";
	public static final String PLATFORM = "PLATFORM";
	public static final String OSVERMAJOR = "OSVERMAJOR";
	public static final String OSVERMINOR = "OSVERMINOR";
	public static final String ACCEPTING_CONNECTIONS = "ACCEPTINGCONNECTIONS";
	public static final String AGENT_READY = "AGENTREADY";
	public static final String AGENT_VERSION = "AGENTVERSION";
	public static final String VP_ENABLED = "VPENABLED";
	public static final String AGENT_BUILD_NUMBER = "AGENTBUILDNUM";
	public static final String ERROR_CODE = "ERROR-CODE";
	public static final String WARNING_CODES = "WARNING-CODES";
	public static final String WARNING_CODE = "WARNING-CODE";
	public static final String LISTENERS = "LISTENERS";
	public static final String PROTOCOL = "PROTOCOL";
	public static final String PROTOCOLS = "PROTOCOLS";
	public static final String TERMINAL_SERVICES_ENABLED="TERMINALSERVICESENABLED";
	

	
    public static final String LIST_SESSIONS     = "ListSessions";
    public static final String LIST_PROCESSES    = "ListProcesses";
    public static final String DISCONNECT_SESSION    = "DisconnectSession";
    public static final String KILL_SESSION      = "KillSession";
    public static final String LOGOUT_SESSION      = "LogoutSession";
    public static final String REBOOT_SESSION      = "Reboot";
    public static final String KILL_PROCESS      = "KillProcess";
    public static final String GET_STATISTICS    = "GetStatistics";
    public static final String START_PROCESS     = "StartProcess";
    public static final String START_SESSION     = "StartSession";
    public static final String GET_AGENT_ACCESS_TICKET = "GetAgentAccessTicket";
    public static final String GET_AGENT_VERSION = "GetAgentVersion";
    public static final String DISABLE           = "Disable";
    public static final String ENABLE            = "Enable";
    public static final String CONFIGURE         = "Configure";
    public static final String MESSAGE_BOX       = "MessageBox";
    public static final String SHUTDOWN          = "Shutdown";
    public static final String RECONFIGURE       = "Reconfigure";
    public static final String INSTALL_APPS       = "InstallApps";
    public static final String CONFIGURE_POLICIES  = "ConfigurePolicies";
    
    
    /**
     * Keys expected in the statistics of a ListSessions reply.
     */
    public static final String[] STATS = {ACCEPTING_CONNECTIONS, MAX_SESSIONS, SESSION_COUNT, 
        PENDINGSESSION_COUNT, AGENT_VERSION, CONNECTEDSESSION_COUNT, DISCONNECTEDSESSION_COUNT, 
        PLATFORM,OSVERMAJOR, OSVERMINOR,TERMINAL_SERVICES_ENABLED, AGENT_READY, ERROR_CODE,
        AGENT_BUILD_NUMBER, VP_ENABLED};

    public static final String POLICYSTATUS="POLICYSTATUS";
    public static final String VIRTUALPROFILES="VIRTUALPROFILES";
    public static final String REBOOTNEEDED="REBOOTNEEDED";
    public static final String LOGOFFNEEDED="LOGOFFNEEDED";
    public static final String PENDINGPOLICYID="PENDINGPOLICYID";
    public static final String POLICYID="POLICYID";

    public static final String[] CONFIGURE_VIRTUALPROFILES_RESPONSES={POLICYID,PENDINGPOLICYID,
    	LOGOFFNEEDED,REBOOTNEEDED};

    /**
     * Shared by all instances for the life of the process and never cleared.
     */
    private static Set<String> strayMessageSenders = new HashSet<String>();

    private final int timeoutMillis;

    // The infrastructure zone; when not null it is sent as the
    // InfrastructureZone JMS property.
    private String infrastructureZone;

    // With new style messaging, the topic to broadcast to (combined with
    // the server DN when exactly one server is targeted).
    // When not null it is also sent as the ServerPoolDn JMS property.
	private final String serverPoolDn;

	// New style messaging unless the farm uses legacy messaging.
	protected boolean newStyle = true;

	// The count of server messages received that were sent using
	// legacy messaging.
	private int legacyRepliesReceived = 0;

	// The servers expected to reply. If serverSet is empty then
	// replies from any server listening on the topic are accepted.
	private HashSet<String> serverSet = new HashSet<String>();

	// A map of a server DN to the response received
	// from that server. 
	private HashMap<String, TimestampedAnswer> answers;

	// We may need to parse the same message multiple times, so
	// to minimise the need, we will cache a Document for each
	// response, so we only need to parse the response once. 
	// In the processMessage case, the same response can be 
	// processed multiple times, Keyed by the same DN
	private HashMap<String, Document> documents;

	// Ordering information of a reply: a timestamp, plus a startup GUID and
	// sequence number for new style replies.
    public static class ResponseSequence {
    	
    	// Always required, fallback for legacy messaging
    	public long timestamp = 0;  // 0 == not set

    	// Only set if new style message response
    	// where the NOTIFGUID property is available
    	public final String startupGuid;

    	// Only set if new style message response
    	// where the NOTIFSEQNO property is available
    	public final long seqNo;  // 0 == not set

    	public ResponseSequence() {
    		this.timestamp = 0;
    		this.startupGuid = null;
    		this.seqNo = 0;
    	}
    	
    	public ResponseSequence(long timestamp) {
    		this.timestamp = timestamp;
    		this.startupGuid = null;
    		this.seqNo = 0;
    	}
    	
    	public ResponseSequence( long timestamp, String startupGuid, long seqNo ) {
    		this.timestamp = timestamp;
    		
    		// startupGuid and seqNo are only set if the GUID is specified and 
    		// the sequence number is non zero
    		
        	if( seqNoIsSet( startupGuid, seqNo ) ) {
        		this.startupGuid = startupGuid;
        		this.seqNo = seqNo;
        	} else {
        		this.startupGuid = null;
        		this.seqNo = 0;
        	}
    	}
    	
    	public void setTimestamp(long timestamp) {
    		this.timestamp = timestamp;
    	}
    	
    	/**
    	 * Sequence ordering is usable only with a non-blank GUID and a non-zero seqNo.
    	 */
    	public static boolean seqNoIsSet(String startupGuid, long seqNo) {
    		return StringUtils.isNotBlank(startupGuid) && seqNo != 0;
    	}
    	public boolean seqNoIsSet() {
    		return seqNoIsSet(startupGuid, seqNo);
    	}

		/**
		 * Returns true when update should replace current. Sequence numbers are compared only when
		 * both carry the same startup GUID, ignoring case; for example GUID "a", seqNo 7 is
		 * rejected over GUID "A", seqNo 9, but accepted over GUID "b", seqNo 9. Equal seqNos and
		 * equal timestamps are accepted.
		 */
		public static boolean acceptUpdate(ResponseSequence current, ResponseSequence update) {
			if (update.seqNoIsSet()) {
				// New response messages includes guid and seqNo
				// Accept update as long as:
				//  - we do not have a guid so cannot compare the two sequence numbers, OR
				//  - the startup guids are different so cannot compare the two sequence numbers, OR
				//  - the guids match so we can compare the seqNos and:
				//     - the new seqNo >= the existing seqNo.
				if (!StringUtils.isBlank(current.startupGuid) && current.startupGuid.equalsIgnoreCase(update.startupGuid) && (current.seqNo > update.seqNo)) {
						return false;
				} else {
					return true;
				}
			} else { // use timestamp (legacy)
				// Legacy fallback: a current timestamp of 0 (not set) accepts any update with a
				// non-negative timestamp.
				if ( current.timestamp <= update.timestamp ) {
					return true;
				} else {
					return false;
				}
			}
		}
    }
    
	public static class TimestampedAnswer {
		// Save information needed to work out if this answer should update the cache or
		// if an earlier, older, answer might have arrived later and needs to be ignored.
		public final String answer;

		// Set true so we know this message was sent in legacy mode
		public boolean legacyMessaging = false;

		// Ordering information of the reply, created lazily when not given.
		private ResponseSequence sequence = null;
		
		public TimestampedAnswer(String answer, ResponseSequence sequence) {
	    	this.answer = answer;
	    	this.sequence = sequence;
		}
		
		/**
		 * Answers built with a null sequence get an empty one here, so callers never see null and
		 * its timestamp of 0 loses against any later timestamp.
		 */
		public ResponseSequence getResponseSequence() {
			// Lazy evaluation of a value that should be the same as set by the constructor.
			if (sequence == null) {
				sequence = new ResponseSequence(); // timestamp == 0
			}
			
			return sequence;
		}
	}
    
	/**
	 * Pairs a received reply message with the answer created from it.
	 */
	private static class ReplyEntry {
		public final TextMessage message;
		public final TimestampedAnswer answer;
		
		public ReplyEntry(TextMessage message, TimestampedAnswer answer) {
			this.message = message;
			this.answer = answer;
		}
	}
	
    /**
     * Constructor using legacy messaging to a single server.
     */
    @Deprecated
	public SDMessageManager(String host ,int timeout) {
    	this.timeoutMillis = timeout;
    	newStyle = false;
    	serverPoolDn = null;
    	serverSet.add(host);
    }

	/**
	 * Constructor capable of doing wildcarded broadcasts
	 * 
	 * New style messaging will be used unless the farm is marked as needing to use
	 * legacy messaging.
	 * 
	 * @param host
	 * @param timeout
	 * @param serverPoolDn the topic to broadcast to with new style messaging
	 */
	public SDMessageManager(String host, int timeout, String serverPoolDn) {
		this.timeoutMillis = timeout;
		// Reads the farm-wide legacy flag once, so the messaging style is fixed for the life of
		// this instance.
		this.newStyle = !FarmImp.getFarm(null).isGlobalLegacyMessaging();
		serverSet.add(host);
		this.serverPoolDn = serverPoolDn;
	}
	
	/**
	 * Constructor capable of doing wildcarded broadcasts
	 * 
	 * New style messaging will be used unless the farm is marked as needing to use
	 * legacy messaging.
	 * 
	 * @param servers the servers expected to reply
	 * @param timeout
	 * @param serverPoolDn the topic to broadcast to with new style messaging
	 */
	public SDMessageManager(Set<String> servers, int timeout, String serverPoolDn) {
		this.timeoutMillis = timeout;
		this.newStyle = !FarmImp.getFarm(null).isGlobalLegacyMessaging();
		this.serverPoolDn = serverPoolDn;
		// A null or empty set means broadcast: replies from any server are collected until the
		// timeout.
		if (servers != null) {
			serverSet.addAll(servers);
		}
	}

	/**
	 * Get the active sessions per server DN.
	 */
	public HashMap<String, Object> listActiveSessions()
    {
        sendCommand( LIST_SESSIONS );
        return processReplies( LIST_SESSIONS );
	}

	/**
	 * Get the active sessions per server DN, with the
     * additional headers sent in the message.
	 * @param params - parameters to send in the body of the message
	 * @param headers - additional headers to send in the message
	 */
	public HashMap<String, Object> listActiveSessions( Map params, Map<String, String> headers )
    {
        sendCommandWithHeaders( LIST_SESSIONS, params, headers);
        return processReplies( LIST_SESSIONS );
	}
    /**
     * Get the active sessions per server DN.
     * @param params - parameters to send in the body of the message
     */
    public HashMap<String, Object > listActiveSessions( Map params )
    {
    	return listActiveSessions( params, null );
    }
    
    /**
     * Get a list of active sessions for a given user DN
     * @return Object with list of sessions 
     * @param userDN
     */
    public HashMap<String, Object> listSessionsForUser(String userDN) {
    	HashMap<String,String> params = new HashMap<String,String>();
    	params.put("USERDN", userDN );
        sendCommand( LIST_SESSIONS, params);
        return processReplies( LIST_SESSIONS );
    }

    public HashMap<String, Object> getAgentAccessTicket() {
        sendCommand( GET_AGENT_ACCESS_TICKET );
        return processReplies( GET_AGENT_ACCESS_TICKET );
    }

    public HashMap<String, Object> getAgentVersion() {
        sendCommand( GET_AGENT_VERSION );
        return processReplies( GET_AGENT_VERSION );
    }
    
    public HashMap<String, Object> listSessionsForSID(String sid) {
    	HashMap<String,String> params = new HashMap<String,String>();
    	params.put("SID", sid );
        sendCommand( LIST_SESSIONS, params);
        return processReplies( LIST_SESSIONS );
    }

    /**
     * Returns the live set, not a copy; changes made by a caller affect the next send.
     */
    public HashSet<String> getServerSet() {
    	return serverSet;
    }

    public HashMap<String, Object> getStatistics()
    {
        // The statistics are read from the ListSessions reply
        sendCommand( LIST_SESSIONS );
        // GetStatistics is only a reply selector here: the ListSessions reply is sent and then
        // read as statistics.
        return processReplies( GET_STATISTICS );
    }

    /**
     * @return The number of servers that provided a reply using legacy messaging.
     */
    public int getLegacyRepliesReceived() {
        return legacyRepliesReceived;
    }

    /**
     * Send a message with additional parameters
     * @param command
     * @param params any parameters to send in the body in the message
     */
    public HashMap sendMessage( String command, HashMap params )
    {
        sendCommand( command, params);
        return processReplies( command );
    }
    
    /**
     * Send a message with no parameters (just command)
     * @param command
     */
    public HashMap sendMessage( String command )
    {
        return (sendMessage( command, null ));
    }
    
    private void sendCommand( String command ) {
    	sendCommandWithHeaders( command, null, null);
    }

    private void sendCommand( String command, Map params ) {
    	sendCommandWithHeaders( command, params, null);
    }

    private void sendCommandWithHeaders(String command, Map params, Map<String,String> headers) {
    	
    	// An instance sends only once: answers is non-null after the first send, so later calls
    	// return without sending and processReplies reports the first replies again. Call
    	// resetAnswer() to send anew.
    	if (answers != null) {
    		log.trace("This SDMessageManager instance has already sent messages");
    		
    		return;
    	}
    	
    	TopicSubscriber topicSubscriber = null;
    	TopicPublisher publisher = null;
    	TopicConfig topicConfig = null;
    	TopicSession topicSession = null;
    	TextMessage tm = null;
    	TemporaryTopic replyTopic = null;
    	JMSCluster jmsc = null;
    	boolean doInval = false;  // close connection
    	
    	// Created before the JMS lookup so that processReplies sees an empty map, not null, when
    	// sending fails; this also marks the instance as used even if nothing was sent.
    	answers = new HashMap<String,TimestampedAnswer>();
    	documents = new HashMap<String,Document>();
    	
    	try {
    		jmsc = JMSCluster.getInstance();
    	} catch ( Exception e ) {
    		log.debug( "Could not establish connection to JMS", e );
    		return;
    	}

		// Up to two attempts: a failure while using JMS invalidates the
		// topic config and the message is sent once more.
    	for (int attempt=0;attempt<2;attempt++) {
    		try {
    			try {
    				if ( jmsc == null) {
    					return;
    				}
    				topicConfig = jmsc.getTopicConfig( "topic/wtsTopic" );
    				if (log.isTraceEnabled()) {
    					log.trace( "connection established to routerId: " + topicConfig.getRouterId() );
    				}
    			} catch ( JMSException e ) {
    				// A failure to get the topic config uses up an attempt without invalidating
    				// anything, since doInval is not set on this path.
    				log.debug("internalSendMessage: JMS connection problem: " + e);
    				continue;
    			}
    			topicSession = topicConfig.getConnection().createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
    			String topicDescriptor;
    			Topic topic;
    			// Topic choice: no pool DN broadcasts on "sessiontopic"; zero or several servers
    			// use the pool DN; exactly one server is addressed as "<poolDn>.<serverDn>", e.g.
    			// "pool1.cn=srv1".
    			if (newStyle) {
    				if (serverPoolDn == null || serverPoolDn.length() == 0) {
    					topicDescriptor = "sessiontopic";
    				} else if (serverSet == null || serverSet.size() != 1) {
    					topicDescriptor = serverPoolDn;
    				} else {
    					topicDescriptor = serverPoolDn + "." + serverSet.toArray()[0];
    				}
    				topic = topicSession.createTopic(topicDescriptor);
    			} else {
    				topicDescriptor = "topic/wtsTopic";
    				topic = topicConfig.getTopic();
    			}
    			publisher = topicSession.createPublisher(topic);
    			if (log.isTraceEnabled()) {
    				log.trace("ready to publish on topic: " + topicDescriptor);
    			}
    			// The temporary topic is set as JMSReplyTo below, so agents reply only to this
    			// send; it is deleted in the finally block after each attempt.
    			replyTopic = topicSession.createTemporaryTopic();
    			topicSubscriber = topicSession.createSubscriber(replyTopic);
    			if (log.isTraceEnabled()) {
    				log.trace("temporary topic created and subscribed to: " + replyTopic);
    			}
    			// Consumers receive nothing until the connection is started, so this must run
    			// before receive() is called.
    			topicConfig.getConnection().start();
    			// Create the message carrying the command
    			tm = topicSession.createTextMessage();
    			tm.setJMSReplyTo(replyTopic);
    			
    			// If this topic is restricted to brokers of a 
    			// particular zone, set the Zone JMS Property.
    			if (infrastructureZone != null) {
    				tm.setStringProperty("InfrastructureZone", infrastructureZone);
    				if (log.isTraceEnabled()) {
    					log.trace("Setting JMS Property InfrastructureZone to: " + infrastructureZone);
    				}
    			}
    			
    			if (serverPoolDn != null) {
    				tm.setStringProperty("ServerPoolDn", serverPoolDn);
    				if (log.isTraceEnabled()) {
    					log.trace("Setting JMS Property ServerPoolDn to: " + serverPoolDn );
    				}
    			}
    			
    			String dstServer = null;
    			// ServerDn is set only when exactly one server is targeted; the same DN is passed
    			// to encryption below, and it is null for broadcasts.
    			if (serverSet != null && serverSet.size() == 1) {
    				dstServer = serverSet.iterator().next();
    				tm.setStringProperty("ServerDn", dstServer);
    				if (log.isTraceEnabled()) {
    					log.trace("Setting JMS Property ServerDn to: " + dstServer );
    				}
    			}
    			
    			SDMessage bcm = new SDMessage();
    			bcm.buildCommand(command, params);
    			
    			if (log.isTraceEnabled()) {
    				log.trace( "Session Broadcast Message is " + bcm.getStringForSend() );
    			}
    			
    			tm.setText( bcm.getStringForSend() );
    			
    			if ( headers != null) {
    				if (log.isTraceEnabled()) {
    					log.trace( "Setting additional headers: " + headers );
    				}
    				for (String header: headers.keySet()) {
    					tm.setStringProperty( header, headers.get(header) );
    				}
    			}
    			
    			// Only StartSession is encrypted; the public key is added so the agent can encrypt
    			// its reply, which is decrypted after validation below.
    			if (command.equals( START_SESSION ))
    			{
    				if (log.isTraceEnabled()) {
    					log.trace( "internalSendMessage() : Attempting to encrypt " + command + " message " );
    				}
    				boolean sessionEncrypted = JMSMessageSecurity.encryptWithDefaultHandler ( tm, dstServer);
    				if (log.isTraceEnabled()) {
    					log.trace( "internalSendMessage() : message " + command + " encrypted = " + sessionEncrypted );
    				}
    				JMSMessageSecurity.addPublicEncryptionKey( tm );
    			}

    			// Sign with the default key
    			JMSMessageSecurity.signWithDefaultHandler( tm );
    			publisher.publish( tm );
    			
    			// Once reply(ies) are received we will fall out of this loop if
    			// either one of these conditions are met:
    			//    1. No valid reply is received within the specified time.
    			//    2. After the first reply is received, there are no more expected replies.
    			// We are expecting as many replies as servers we are waiting for.
    			Set<String> serverPendingSet = null; // The set we are waiting for
    			long startMillis;
    			
    			// This holds a map of DN -> reply entry
    			// The entries are validated once receiving has finished
    			Map<String, ReplyEntry> receivedList = new HashMap<String, ReplyEntry>();
    			
    			// If serverSet is empty then replies are collected until the timeout.
    			// Otherwise for each name in serverSet, we need to receive a message with a ServerDn 
    			// property set to that DN.
    			if (serverSet != null && serverSet.size() > 0) {
    				serverPendingSet = new HashSet<String>();
    				serverPendingSet.addAll(serverSet);
    			}
    			
    			startMillis = System.currentTimeMillis();
    			
    			// Wait until all expected replies arrived or the timeout has run out.
    			for (long remainingMillis = timeoutMillis; 
    					remainingMillis > 1 && hasPendingReplies(serverPendingSet); 
    					remainingMillis = timeoutMillis - (System.currentTimeMillis() - startMillis)) {
    				
    				long receiveBegin = System.currentTimeMillis();
    				Message m = topicSubscriber.receive( remainingMillis );
    				
    				if (log.isDebugEnabled()) {
    					if (m != null) {
    						log.trace("receive took " + (System.currentTimeMillis() - receiveBegin) + "ms, was waiting for " + remainingMillis + "ms");
    					} else {
    						log.debug("finished waiting, was waiting for " + remainingMillis + "ms");
    					}	
    				}
    				
    				// If m is null then we assume the timeout has expired.
    				if (m!=null && m instanceof TextMessage) {
    					TextMessage msg = (TextMessage)m;
    					if (log.isTraceEnabled() && m!=null) {
    						log.trace("received message: \n" + msg.getText());
    					}
    					
    					/* Get the DN from which this message was sent. */
    					String currentServerDn = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(msg, "ServerDn");
    					String currentServerDnsName = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(msg, "ServerDNSName");
    					if (currentServerDn == null) {
    						// A null ServerDn makes it impossible to track which server
    						// sent us this reply so throw away the reply
    						log.error("ServerDn property not set on reply, ignoring reply: " + msg);
    					} else {
    						// Create an entry for the reply.
    						TimestampedAnswer answererAnswer = new TimestampedAnswer(msg.getText(), SDMessageManager.getResponseSequence(msg));
    						
    						if (serverPendingSet != null) {
    							// remove() both checks membership and marks the server as
    							// answered; a second reply from the same server falls through to
    							// the stray branch.
    							if (serverPendingSet.remove(currentServerDn)) {
    								
    								// This is a reply from a server that was in the serverSet. 
    								// We may not need more replies.
    								
    								if (!newStyle && FarmImp.checkLegacy(msg)) {
    									answererAnswer.legacyMessaging = true;
    									legacyRepliesReceived++;
    								}
    								
    								receivedList.put(currentServerDn, new ReplyEntry(msg, answererAnswer));

    							} else {
    								// Message received from a server that we are not waiting for
    								synchronized (SDMessageManager.strayMessageSenders) {
    									if (!SDMessageManager.strayMessageSenders.contains(currentServerDnsName)) {
    										log.warn("Received a stray message from " + currentServerDnsName);
    										SDMessageManager.strayMessageSenders.add(currentServerDnsName);
    									}
    								}
    							}
    							
    						} else { // Wildcarded: unknown number of servers
    							// With no expected servers, a later reply from the same DN
    							// replaces an earlier one.
    							receivedList.put(currentServerDn, new ReplyEntry(msg, answererAnswer));
    						}
    					}
    				}
    			}
    			
    			// Add all the good messages to be reported in the answers 
    			for (String dn : receivedList.keySet()) {
    				ReplyEntry entry = receivedList.get(dn);
    				// Signature validation of this message against the replying server's DN
    				boolean messageValid = JMSMessageSecurity.validateAndCheck(entry.message, dn);
    				
					if( messageValid ) {
    					// Decrypt the message if it was encrypted
    					boolean wasDecrypted = JMSMessageSecurity.decryptIfNeeded(entry.message); 
    					// After decryption the answer is rebuilt from the decrypted text, keeping
    					// the original response sequence.
    					if (wasDecrypted) {
    						entry = new ReplyEntry(entry.message, new TimestampedAnswer(
    								entry.message.getText(),
    								entry.answer.getResponseSequence()));
    					}
    					answers.put(dn, entry.answer);
    				} else {
    					log.error("Message validation failed, ignoring reply from: " + dn);
    					
    					// Indicate we need to see a further message from this server if 
    					// it is in the set we are waiting for
    					if (serverPendingSet != null) {
        					serverPendingSet.add(dn);
    					}
    				}
    			}
    			
    			// Break out of loop - no need to repeat sending the message if it succeeded
    			break;
    		} catch ( Exception e ) {
    			// Exceptions,e.g. connection dropped, should attempt to reconnect once. 
    			doInval = true;
    			// The first failure retries with a fresh topic config, because doInval makes the
    			// finally block invalidate the cached one. The second failure gives up, leaving
    			// answers empty or partial.
    			if (attempt < 1) {
    				log.debug("internalSendMessage: caught Exception while using JMS, will attempt to reconnect: "+ e );
    			} else {
    				log.debug( "Could not establish connection to Topic: " + "topic/wtsTopic", e );
    				break;
    			}
    		} finally {
    			// Cleanup runs after every attempt, including the return and continue paths. Each
    			// close is guarded so that one failure does not prevent the rest.
    			if (publisher != null)
    				try {
    					publisher.close();
    				} catch (JMSException e) {
    					log.debug( e );
    				}
    				if (topicSubscriber != null)
    					try {
    						topicSubscriber.close();
    					} catch (JMSException e) {
    						log.debug( e );
    					}
    					if (replyTopic != null) {
    						if (log.isTraceEnabled()) {
    							log.trace( "deleting temporary topic: " + replyTopic );
    						}
    						try {
    							replyTopic.delete();
    						} catch (JMSException e) {
    							log.debug( e );
    						}
    					}
    					if (topicSession != null)
    						try {
    							topicSession.close();
    						} catch (JMSException e) {
    							log.debug( e );
    						}
    						if (doInval && topicConfig != null) {
    							if (log.isDebugEnabled()) {
    								log.debug("invalidating TopicConfig, Topic: " + "topic/wtsTopic");
    							}
    							if (jmsc != null) {
    								jmsc.invalTopicConfig( topicConfig );
    							}
    						}
    		}
    	}
    }
    
    /**
     * This function determines if there are pending replies that have not been received yet.
     * 
     * A null set means the expected servers are unknown, so replies are
     * awaited until the timeout.
     * 
     * @param servers
     * @return true if more replies are required and we should continue waiting, otherwise false
     */
	private static boolean hasPendingReplies(Set servers) {
		if (servers == null) {
			// All replies are pending because there is no filtering
			// on the message sender.
			return true;
		} else if (servers.size() > 0) {
			// The answers for servers to which we have not yet had replies
			// are pending so we are still waiting.
			return true;
		} else {
			// Every expected server has replied.
			return false;  
		}
	}
    
    /**
     * Builds a map from server DN to the result for the command; it is empty when nothing was
     * sent, nothing arrived, or every reply failed. Servers that report errors are left out,
     * except for Disable and Enable, which map to an "Error: " string.
     */
    private HashMap<String, Object> processReplies( String command ) {
        HashMap<String, Object> ret = new HashMap<String, Object>();

        if (answers != null && answers.size() != 0)
        {
            SDMessage bcm = new SDMessage(command);
            
            
            for (Map.Entry<String, TimestampedAnswer> entry : answers.entrySet())
            {
            	String serverDn = entry.getKey();
            	
            	try {
            		Document doc = null;

            		// Get a cached document for the response if we have it.
            		doc = this.documents.get(serverDn);
            		
            		// Each DN's response is parsed only once and reused through documents when
            		// processReplies runs again for the same answers.
            		if (doc == null) {
            			doc = bcm.processResponse(entry.getValue());
            			documents.put(serverDn, doc);
            		} else {
            			bcm.processResponse(doc, entry.getValue());
            		}
            	
            		// Parse the response in the Document and save relevant data about server
            		if (bcm.getErrorMessage() == null) {
            			// Commands are compared by reference, so callers must pass the constants
            			// defined here; an equal string built elsewhere falls through to "Ok".
            			// DisconnectSession in the error branch uses equals and so matches either
            			// way.
            			if( command == LIST_SESSIONS || command == START_PROCESS ) {
            				ret.put( serverDn, bcm.getSessionList() );
            			}
            			else if( command == LIST_PROCESSES ) {
            				ret.put( serverDn, bcm.getProcessList() );
            			}
            			else if( command == GET_STATISTICS ) {
            				ret.put( serverDn, bcm.getStatistics() );
            			}
            			else if( command == START_SESSION ) {
            				ret.put( serverDn, bcm.getConnectionParameters() );
            			}
            			else if( command == DISCONNECT_SESSION ) {
            				ret.put( serverDn, bcm.getResponseDnsName() );
            			}
            			else if( command == GET_AGENT_ACCESS_TICKET ) {
            				ret.put( serverDn, bcm.getAgentAccessTicket() );
            			}
            			else if( command == GET_AGENT_VERSION ) {
            				ret.put( serverDn, bcm.getAgentVersion() );
            			}
            			else if( command == INSTALL_APPS ) {
            				ret.put( serverDn, bcm.getInstallAppsResult() );
            			}
            			else if( command == CONFIGURE_POLICIES ) {
            				ret.put( serverDn, bcm.getStatistics() );
            			}
            			else {
            				ret.put( serverDn, "Ok" );
            			}
            		} else {
            			if (command == DISABLE || command == ENABLE) {
            				ret.put( serverDn, "Error: " + bcm.getErrorMessage() );
            			} else if (command.equals(DISCONNECT_SESSION) && bcm.getErrorMessage().contains("Bad sessionId")) {
            				// Log this at DEBUG, since the session no longer exists
            				// and this is not an error condition
            				if (log.isDebugEnabled()) {
            					log.debug("Server with DN: " + serverDn + " rejected the " + DISCONNECT_SESSION 
            							+ " command, as the session no longer exists.");
            				}
            			} else {
            				log.error("Server with DN: " + serverDn + " returned an error: " + bcm.getErrorMessage());
            			}
            		}
            	} catch (Exception e) {
            		log.error("Problem processing message from server with DN: " + serverDn, e);
            	}
            }
        }
        return ret;
    }

    /**
     * Processes a given reply message as if it had been received.
     * @param command
     * @param message
     * @return
     */
    public HashMap<String, Object > processMessage( String command, String message )
    {
    	// Replaces any earlier results, so this instance's previous answers and cached documents
    	// are lost.
    	answers = new HashMap<String, TimestampedAnswer>();
    	documents = new HashMap<String, Document>();
    	// "anyname" is the key used for the result; the sequence is empty because there is no JMS
    	// message.
    	answers.put("anyname", new TimestampedAnswer(message, new ResponseSequence()));
        return processReplies( command );
    }
    
    /**
     * This function returns a new ResponseSequence object and populates the timestamp, 
     * startupguid and seqNo if possible.
     * 
     * See comments in ResponseSequence class definition.
     */
    public static ResponseSequence getResponseSequence(Message message) throws JMSException {
    	ResponseSequence retVal = null;
    	
		// The JMS timestamp is always kept; GUID and seqNo are added only when NOTIFSEQNO is
		// present and parses as a long.
		retVal = new ResponseSequence(message.getJMSTimestamp());
		String seqNoString = null;
		
		try {
			String startupGuid = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(message,
					NOTIFGUID);
			seqNoString = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(message, NOTIFSEQNO);

			if (StringUtils.isNotBlank(seqNoString)) {
				long seqNo = Long.parseLong(seqNoString);
				// update the sequence info
				retVal = new ResponseSequence(message.getJMSTimestamp(), startupGuid, seqNo);
			}
			
		} catch (NumberFormatException nfe) {
			// Don't allow a corrupt message to break the notification system, but log the corruption
			log.error("Invalid response sequence number: " + seqNoString);
		}
		return retVal;
    }

    /**
     * This version takes a Map instead of a JMS Message object
     * @param map - a map containing the key/value pairs of the message properties
     * @return
     */
	public static ResponseSequence getResponseSequence(Map map) {
		// A null return value indicates that the timestamp is missing.
		Long timestamp = (Long)map.get("MESSAGETIMESTAMPLONG");
		// Returns null when MESSAGETIMESTAMPLONG is absent, so callers must check; a value that is
		// not a Long causes a ClassCastException.
		if (timestamp == null) {
			return null;
		} else {
			ResponseSequence retVal = null;
			retVal = new ResponseSequence(timestamp);

			String seqNoString = null;

			try {
				String startupGuid = (String) map.get(NOTIFGUID);
				seqNoString = (String) map.get(NOTIFSEQNO);

				if (StringUtils.isNotBlank(seqNoString)) {
					// update the sequence info
					long seqNo = Long.parseLong(seqNoString);
					retVal = new ResponseSequence(timestamp, startupGuid, seqNo);
				}

			} catch (NumberFormatException nfe) {
				// Don't allow a corrupt message to break the notification system, but log the corruption
				log.error("Invalid response sequence number: " + seqNoString);
			}
			return retVal;
		}
	}

	/**
	 * Clears the results so the next command on this instance actually sends.
	 */
	public void resetAnswer() {
    	answers = null;
    	documents = null;
    }


}
