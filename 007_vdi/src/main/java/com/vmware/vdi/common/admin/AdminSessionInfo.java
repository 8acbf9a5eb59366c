/*
 * Keeps an insertion-ordered list of server name and server type pairs, with duplicates allowed.
 * addSessionEntry wraps each pair in a SessionEntry and getSessionEntries exposes the list.
 */
package com.vmware.vdi.common.admin;

import java.util.LinkedList;
import java.util.List;

/**
 * The AdminSessionInfo class wraps the session information for a User
 */
public class AdminSessionInfo
{
    public enum ServerType
    { 
    	SERVER_SG,
    	SERVER_CB
    }
    
    /**
     * As a non-static inner class, every entry needs an enclosing AdminSessionInfo, which
     * addSessionEntry supplies.
     */
    public class SessionEntry 
    {
    	private String serverName;
    	private ServerType serverType;
    	
    	public String getServerName(){ return serverName; }
    	public ServerType getServerType(){ return serverType; }
    	
    	public SessionEntry(String server, ServerType type)
    	{
    		serverName = server;
    		serverType = type;
    	}
    }
    
   private List<SessionEntry>sessionEntries = new LinkedList<SessionEntry>();
   
   public List<SessionEntry> getSessionEntries(){ return sessionEntries; }
   
   public void addSessionEntry(String serverName, ServerType type)
   {
	   sessionEntries.add(new SessionEntry(serverName,type));
   }
}
