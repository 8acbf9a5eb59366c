/*
 * Defines a fixed set of report views over event data. Each constant pairs a view name, a
 * human-readable description, the event attributes the view exposes and the event types it covers.
 * The four getters hand these values back unchanged. The enum holds the data only; nothing here
 * reads or filters events.
 */
package com.vmware.vdi.events.server.forwarders.database;

import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;

public enum EventReport {
	    /**
	     * Session activity: broker log in and log out, plus agent connect, disconnect, reconnect
	     * and end. It carries user, desktop, machine, pool and session type attributes.
	     */
	    USER_EVENTS("user_events",
	    		"User-initiated events. e.g.: login/log out of broker, launch desktop/application.", //$NON-NLS-1$
	    		new EventAttribute[] {EventAttribute.PROP_USER_DISPLAY, EventAttribute.PROP_USER_SID,
	    				EventAttribute.PROP_DESKTOP_ID, EventAttribute.PROP_DESKTOP_DISPLAY,
	    				EventAttribute.PROP_MACHINE_ID, EventAttribute.PROP_POOL_ID,
	    				EventAttribute.PROP_AGENT_SESSION_TYPE},
	    				
	    		new EventType[] {
	                EventType.BROKER_USERLOGGEDIN,
	                EventType.BROKER_USERLOGGEDOUT,
	                EventType.AGENT_CONNECTED,
	                EventType.AGENT_DISCONNECTED,
	                EventType.AGENT_ENDED,
	                EventType.AGENT_RECONNECTED
	            }
	    ),

	    /**
	     * Six authentication failure types. The attributes are those of user_events without pool
	     * and session type.
	     */
	    USER_FAILURE_EVENTS("user_auth_failures",
	    		"User authentication failures e.g.: bad passwords, locked out, access denied", //$NON-NLS-1$
	    		new EventAttribute[] {EventAttribute.PROP_USER_DISPLAY, EventAttribute.PROP_USER_SID,
	    				EventAttribute.PROP_DESKTOP_ID, EventAttribute.PROP_DESKTOP_DISPLAY,
	    				EventAttribute.PROP_MACHINE_ID},
	    		new EventType[] {
	                EventType.BROKER_USER_AUTHFAILED_BAD_USER_PASSWORD,
	                EventType.BROKER_USER_AUTHFAILED_RADIUS_ACCESS_DENIED,
	                EventType.BROKER_USER_AUTHFAILED_ACCOUNT_LOCKED_OUT,
	                EventType.BROKER_USER_AUTHFAILED_SECUREID_ACCESS_DENIED,
	                EventType.BROKER_USER_AUTHFAILED_SAML_ACCESS_REQUIRED,
	                EventType.BROKER_USER_AUTHFAILED_SAML_ACCESS_DENIED
	            }
	    ),
	    
	    /**
	     * Daily maximum counts only; its attributes are the three count properties, with no user
	     * or desktop identity.
	     */
	    USER_COUNT_EVENTS("user_count_events",
	    		"Report on the maximum number of concurrent users logged in during the day",
	    		new EventAttribute[] {EventAttribute.PROP_USERCOUNT,
	    		EventAttribute.PROP_CCUCOUNT, EventAttribute.PROP_NUCOUNT},
	    	new EventType[] {
	    		EventType.BROKER_DAILY_MAX_DESKTOP_SESSIONS,
	    		EventType.BROKER_DAILY_MAX_APP_USERS,
	    		EventType.BROKER_DAILY_MAX_CCU_USERS,
	    		EventType.BROKER_DAILY_MAX_NU_USERS
	    	}
	    ),

	    /**
	     * Twenty-two admin event types covering entitlements, policy updates and the adding,
	     * editing and removing of servers and desktops. The trailing comma in the ten-element
	     * attribute array is legal Java and adds no element.
	     */
	    CONFIG_CHANGES("config_changes",
	    		"What changes were made to View Manager configuration settings (example: policy settings, user/group entitlements of pools, user/group entitlement of applications, addition/editing of desktops, VCs, Security Servers and Transfer servers) by whom and when",
	    		new EventAttribute[] {EventAttribute.PROP_USER_DISPLAY, EventAttribute.PROP_USER_SID,
	    				EventAttribute.PROP_DESKTOP_ID, EventAttribute.PROP_DESKTOP_DISPLAY,
	    				EventAttribute.PROP_THINAPP_ID, EventAttribute.PROP_THINAPP_DISPLAY,
	    				EventAttribute.PROP_ENTITLEMENT_SID, EventAttribute.PROP_ENTITLEMENT_DISPLAY, 
	    				EventAttribute.PROP_POLICY_DISPLAY, EventAttribute.PROP_POLICY_ID,
	    				
	    		},
	    		new EventType[] {
	                EventType.ADMIN_ADD_DESKTOP_ENTITLEMENT,
	                EventType.ADMIN_REMOVE_DESKTOP_ENTITLEMENT,
	                EventType.ADMIN_ADD_THINAPP_ENTITLEMENT,
	                EventType.ADMIN_REMOVE_THINAPP_ENTITLEMENT,
	                EventType.ADMIN_GLOBAL_POLICY_UPDATED,
	                EventType.ADMIN_GLOBAL_POLICY_UPDATE_FAILED,
	                EventType.ADMIN_POOL_POLICY_UPDATED,
	                EventType.ADMIN_POOL_POLICY_UPDATE_FAILED,
	                EventType.ADMIN_USER_POLICY_UPDATED,
	                EventType.ADMIN_USER_POLICY_UPDATE_FAILED,
	                EventType.ADMIN_VC_ADDED,
	                EventType.ADMIN_SECURITY_SERVER_ADDED,
	                EventType.ADMIN_DESKTOP_ADDED,
	                EventType.ADMIN_TRANSFER_SERVER_ADDED,
	                EventType.ADMIN_VC_REMOVED,
	                EventType.ADMIN_SECURITY_SERVER_REMOVED,
	                EventType.ADMIN_REMOVE_DESKTOP_SUCCEEDED,
	                EventType.ADMIN_TRANSFER_SERVER_REMOVED,
	                EventType.ADMIN_VC_EDITED,
	                EventType.ADMIN_SECURITY_SERVER_EDITED,
	                EventType.ADMIN_DESKTOP_EDITED,
	                EventType.ADMIN_TRANSFER_SERVER_EDITED
	            }
	    )
	    
	    ;

	    /**
	     * Assigned only by the constructor, so each constant keeps the values it was declared
	     * with.
	     */
	    private String viewName;
	    private String description;
	    private EventAttribute [] attributes;
	    private EventType [] eventTypes;
	    
	    /**
	     * Stores both arrays as given, without copying them.
	     */
	    private EventReport(String viewName, String description, 
	    		EventAttribute [] attributes, EventType[] eventTypes)
	    {
	        this.description = description;
	        this.viewName = viewName;
	        this.attributes = attributes;
	        this.eventTypes = eventTypes;
	    }

	    /**
	     * Returns the first constructor argument, for example user_events for USER_EVENTS.
	     */
	    public String getViewName() { return this.viewName; }
	    public String getDescription() { return this.description; }
	    /**
	     * Returns the stored array itself, the same object for every caller of this constant.
	     */
	    public EventAttribute [] getAttributes() { return this.attributes; }
	    /**
	     * Event types the view covers, as the same array passed to the constructor.
	     */
	    public EventType [] getTypes() { return this.eventTypes; }
}
