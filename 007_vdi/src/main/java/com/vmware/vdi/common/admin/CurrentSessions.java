package com.vmware.vdi.common.admin;

import com.vmware.vdi.messagesecurity.JMSMessageSecurity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import net.calvero.modules.jms.JMSCluster;
import net.calvero.modules.jms.TopicConfig;

import org.apache.log4j.Logger;

/**
 * This class sends out an admin message on a tunnel Topic and retrieves the current sessions for all users.
 */
public class CurrentSessions
{
    /**
     * Its value is lower-cased in place by getAllSessions.
     */
    public static final String USER_ID = "userID";
    public static final String USER_NAME = "userName";
    public static final String DOMAIN_NAME = "domainName";
    public static final String USER_IDS = "userIDs";
    public static final String SERVER_NAME = "serverName";
    public static final String SERVER_TYPE = "serverType";
    /**
     * getAdminSessionInfos maps "ice" to SERVER_SG and "portal" to SERVER_CB.
     */
    public static final String SERVER_TYPE_ICE = "ice";
    public static final String SERVER_TYPE_PORTAL = "portal";

    // for debug logging
    private static final Logger    logger      = Logger
                                                      .getLogger(CurrentSessions.class);

    // Topic names
    private String[]               topicNames;

    /*
     * Each Topic in the routing cluster requires the following objects to be
     * kept in scope throughout the publish and subscribe process. These arrays
     * keep track of the topic-specific and temporary topic specific variables.
     */
    private TopicConfig[]          topicConfigs;
    /**
     * All these arrays are indexed by position in topicNames. Slot i of each belongs to topic i
     * and is released together by cleanupTopic(i).
     */
    private TopicSession[]         topicSessions;
    private TopicPublisher[]       topicPublishers;
    private TemporaryTopic[]       temporaryTopics;
    private TopicSubscriber[]      topicSubscribers;

    /*
     * Default timeout when waiting for data after sending RequestCurrentSessions
     * admin messages : 5 secs
     */
    private long                   timeout     = 5000;

    /* The map keeps track of the user sessions */
    private Map<String, ArrayList<Map<String, Object>>> sessionsByUser       = null;

	/**
	 * Groups the current sessions by capID, collecting the server name and type of each session.
	 */
	Map<String, AdminSessionInfo> getAdminSessionInfos() {
		// Keyed by capID, not by user. Sessions without a server name or capID are dropped.
		Map<String, AdminSessionInfo> adminSessions = new HashMap<String, AdminSessionInfo>();
		// Each call runs a full JMS request and wait, so it blocks for at least the timeout.
		Map<String, ArrayList<Map<String, Object>>> sessionsByUser = getAllSessions();
		for (String userID : sessionsByUser.keySet())
		{
			ArrayList<Map<String, Object>> userSessions = sessionsByUser.get(userID);
		    for (Map<String,Object> userSession : userSessions)
		    {
		    	AdminSessionInfo.ServerType serverType = null;
		    	String serverName = null;
		    	String capID = null;
		    	for (String entry : userSession.keySet())
		    	{
		    		Object obj = userSession.get(entry);
		    		if (SERVER_TYPE.equals(entry))
		    		{
		    			if(SERVER_TYPE_ICE.equals(obj))
		    				serverType = AdminSessionInfo.ServerType.SERVER_SG;
		    			else if(SERVER_TYPE_PORTAL.equals(obj))
		    				serverType = AdminSessionInfo.ServerType.SERVER_CB;
		    		}
		    		if (SERVER_NAME.equals(entry))
		    		{
		    			serverName = (String)obj;
		    		}
		    		if ("capID".equals(entry))
		    		{
		    			capID = (String)obj;
		    		}
		    		// Stops early once all three are found, so the key order of the map does not
		    		// matter.
		    		if (serverName != null && serverType != null && capID != null)
		    			break;
		    	}
		    	// The server type is not required and may be null in the entry.
		    	if (serverName != null && capID != null)
		    	{
		        	AdminSessionInfo entry = adminSessions.get(capID);
		        	if (entry == null)
		    		{
		    			entry = new AdminSessionInfo();
		    			adminSessions.put(capID, entry);
		    		}
		        	entry.addSessionEntry(serverName, serverType);
		    	}
		    }
		}
		return adminSessions;
	}
    
    /**
     * Set the timeout for retrieving session information from the session state
     * nodes.
     * 
     * @param timeout timeout in milliseconds
     */
    public void setTimeout(long timeout)
    {
        // Not checked. Zero or a negative value skips the wait loop, so no replies are read. The
        // per-topic wait is timeout divided by the topic count and must stay above zero.
        this.timeout = timeout;
    }

    /**
     * Retrieve the current site-wide Portal session info and the Ice session
     * info for all users.
     * 
     * @return a Map from lower-cased user ID to the List of that user's session Maps
     */
    /****************************************************************************
     *  서버 세션 리스트 메소드
     ****************************************************************************/
    public Map<String, ArrayList<Map<String, Object>>> getAllSessions()
    {
        // Reset on every call, and initArrays sizes its arrays from it, so this must come first.
        topicNames = new String[] { "topic/IceTunnelTopic" };
        
        // initialize the topic arrays based on the number of routers
        initArrays();
        // A new map on every call, sorted by lower-cased user ID. The shared per-topic arrays and
        // this map are overwritten, so calls on one instance must not overlap.
        sessionsByUser = new TreeMap<String, ArrayList<Map<String, Object>>>();

        // If connecting fails, the empty map is returned, not null.
        if (connect())
        {
            ArrayList<Map<String, Object>>[] sessionList = new ArrayList[topicNames.length];
            int j;

            try {

                for (j = 0; j < topicNames.length; j++) {
                    TextMessage message = topicSessions[j].createTextMessage();

                    // Admin Message request for all site/service-wide current
                    // user
                    // sessions.
                    message.setStringProperty("Type", "RequestCurrentSessions");
                    message.setStringProperty("ServerType", null);
                    message.setStringProperty("Server", null);
                    // Replies come back on this topic's temporary topic, which subscriber j
                    // listens on.
                    message.setJMSReplyTo(temporaryTopics[j]);

                    JMSMessageSecurity.signWithDefaultHandler(message);
                    topicPublishers[j].publish(message);

                    // A JMSException in this loop jumps past both collection loops to releaseAll.
                    sessionList[j] = new ArrayList<Map<String, Object>>();
                }

                // waiting for results
                long sTime = System.currentTimeMillis();

                // Keeps reading for the whole window even after replies arrive, since any number
                // of servers may answer. A pass can start just before the limit. With 5000 ms and
                // one topic, a receive starting at 4999 ms may wait another 5000, so about 10 s in
                // total.
                while (System.currentTimeMillis() - sTime < timeout) 
                {
                    // If timeout is 5 seconds and receive() on first full queue
                    // responds in 5 seconds, the next iteration will
                    // immediately end as timeout has been exceeded. A dynamic
                    // timeout can be used to fix this but cannot avoid the
                    // situation
                    // where the currently handled queue doesn't respond in the
                    // set timeout but another queue responds instantly.

                    if (topicNames.length <= 0)
                        break;

                    for (j = 0; j < topicNames.length; j++) 
                    {
                        Message jmsMessage = topicSubscribers[j].receive(timeout
                                / topicNames.length);

                        // Null means this receive timed out. Replies that are not ObjectMessages
                        // are ignored.
                        if (jmsMessage != null)
                            if (jmsMessage instanceof ObjectMessage) 
                            {
                                javax.jms.ObjectMessage m2 = (javax.jms.ObjectMessage) jmsMessage;
                                // Each reply's object must be a List of Maps, and those maps are
                                // changed in place.
                                List l = (List) m2.getObject();
                                String serverName = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(m2, "Server");
                                String serverType = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(m2, "ServerType");
                                Map ns = null;
                                for (Iterator i = l.iterator(); i.hasNext();) {
                                	ns = (Map) i.next();
                                	// These keys equal SERVER_NAME and SERVER_TYPE, which
                                	// getAdminSessionInfos reads back.
                                	ns.put("serverName", serverName);
                                	ns.put("serverType", serverType);
                                	sessionList[j].add(ns);
                                }
                                logger.debug(l.size() + " sessions added for" + " server: "+ serverName);
                            }
                    }
                }

                // Add each active session to sessionsByUser map, based on the
                // user ID.
                Map kMap = null;
                for (j = 0; j < topicNames.length; j++) {
                    for (Iterator i = sessionList[j].iterator(); i.hasNext();) {
                        kMap = (Map) i.next();
                        // The user ID value must be a String.
                        String userID = (String) kMap.get(USER_ID);
                        if (userID != null) {
                            // Merges IDs that differ only in case. The map's own value is
                            // rewritten to match its key.
                            userID = userID.toLowerCase(); // Case insensitive
                                                           // lowering
                            kMap.put(USER_ID, userID);

                            addToUserSessions(sessionsByUser, userID, kMap);
                        } else
                            logger.error("can't add session with null userID: "
                                    + kMap);
                    }
                }

            }// end try
            catch (JMSException jms) {
                logger.error("Problem with RequestCurrentSessions message(s)",
                        jms);
            }
            // Reached both after normal collection and after a caught JMSException.
            releaseAll();
        }// end if connect

    	// Never null. It is empty when connecting fails or no server replies.
    	return sessionsByUser;
    	
    }//getAllSessions

    /**
     * Establish a connection with the Topic represented by each string in
     * topicNames. Connect attempts ensure that all connections are established
     * and that each topic subscription is represented.
     * 
     * @return true if connection established
     */
    /****************************************************************************
     *  connect boolean 메소드
     ****************************************************************************/
    private boolean connect()
    {
    	JMSCluster jmsCluster =  null;
        int i = 0;
   
        try {
            logger.debug("attempting to get JMSCluster instance");
            
            // If the cluster can't be obtained, this returns false before any topic slot is
            // touched.
            jmsCluster = JMSCluster.getInstance();
            
            logger.debug("got JMSCluster, routers: " + jmsCluster.getRouters());
        }//end try
        
        catch (Exception e) 
        {
            logger.error("Could not establish connection to JMS", e);
            return false;
        }

        while (i < topicNames.length) 
        {
            boolean connected = false;

            int attempt = 0;
            // Two attempts per topic. After a first failure the config is invalidated and looked
            // up again.
            while (!connected && (attempt < 2))
            {
                try {
                	topicConfigs[i] = jmsCluster.getTopicConfig(topicNames[i]);
                    logger.debug("connection established to routerId: "
                            + topicConfigs[i].getRouterId());
                    
                    topicSessions[i] = topicConfigs[i].getConnection().createTopicSession(
                            false, Session.AUTO_ACKNOWLEDGE);
                    topicPublishers[i] = topicSessions[i].createPublisher(topicConfigs[i].getTopic());
                    
                    logger.debug("ready to publish on topic: " + topicNames[i]);
                    
                    temporaryTopics[i] = topicSessions[i].createTemporaryTopic();
                    topicSubscribers[i] = topicSessions[i].createSubscriber(temporaryTopics[i]);
                    
                    logger.debug("temporary topic created and subscribed to: "
                            + temporaryTopics[i]);

                    // start listening to messages
                    topicConfigs[i].getConnection().start();

                    connected = true;
                } catch (Exception e) {
                    logger.debug(
                            "caught JMS exception, will attempt to reconnect",e);

                    // Releases whatever was built before the failure, so the retry starts from
                    // empty slots.
                    cleanupTopic(i);

                    logger.debug("invalidating TopicConfig, Topic: "
                            + topicNames[i]);

                    jmsCluster.invalTopicConfig(topicConfigs[i]);

                    // try only twice to initialize the topic connection
                    if (attempt == 1) {
                        logger.debug(
                                "Could not establish connection to Topic: "
                                + topicNames[i],e);
                        // A second failure on any topic aborts the whole connect.
                        return false;
                    }

                    // Cleared so the next attempt fetches a fresh config.
                    topicConfigs[i] = null;
                    attempt++;
                }
            }
            i++;
        }
        return true;
    }//connect
    
    /**
     * Initializes the arrays used for the publish-subscribe exchange, one slot
     * per topic.
     */
    private void initArrays() {
        // Must run before connect, which fills these slots by topic index.
        topicConfigs = new TopicConfig[topicNames.length];
        topicSessions = new TopicSession[topicNames.length];
        topicPublishers = new TopicPublisher[topicNames.length];
        temporaryTopics = new TemporaryTopic[topicNames.length];
        topicSubscribers = new TopicSubscriber[topicNames.length];
    }

    /**
     * Release all publishers and subscribers and sessions
     */
    private void releaseAll() {
        for (int i = 0; i < topicNames.length; i++)
            cleanupTopic(i);
    }

    /**
     * Release connection resources for a topic. These should always be set to
     * null after this method is called.
     * 
     * @param i index in topicSessions[], topicPublisher[] and
     *            temporaryTopics[]
     */
    private void cleanupTopic(int i) {
        // The subscriber is closed before its temporary topic is deleted, as JMS forbids deleting
        // a temporary topic that still has consumers. Each close logs its own error so later steps
        // still run. Null checks allow partly built slots.
        if (topicPublishers[i] != null)
            try {
                topicPublishers[i].close();
            } catch (JMSException ex) {
                logger.error(ex);
            }

        if (topicSubscribers[i] != null)
            try {
                topicSubscribers[i].close();
            } catch (JMSException ex2) {
                logger.error(ex2);
            }

        if (logger.isDebugEnabled())
            logger.debug("deleting temporary topic: " + temporaryTopics[i]);

        if (temporaryTopics[i] != null)
            try {
                temporaryTopics[i].delete();
            } catch (JMSException ex3) {
                logger.error(ex3);
            }

        if (topicSessions[i] != null)
            try {
                topicSessions[i].close();
            } catch (JMSException ex3) {
                logger.error(ex3);
            }

        // Slots are cleared even if a close failed, so a later cleanup never closes them twice.
        topicSessions[i] = null;
        temporaryTopics[i] = null;
        topicSubscribers[i] = null;
        topicPublishers[i] = null;
    }

    /**
     * Add a session to the list of sessions for the given user.
     * 
     * @param sessions map of user ID to that user's sessions
     * @param userID the user ID
     * @param session the session to add
     */
    private void addToUserSessions(Map<String, ArrayList<Map<String, Object>>> sessions, String userID,
            Map<String, Object> session) {
        // The first session for a user creates the list. Later ones append in arrival order.
        ArrayList<Map<String, Object>> userSessions = sessions.get(userID);
        if (userSessions != null) {
            userSessions.add(session);
        } else {
            userSessions = new ArrayList<Map<String, Object>>();
            userSessions.add(session);
            sessions.put(userID, userSessions);
        }
    }//addToUserSessions
}//CurrentSessions
