/*
 * Exercises the Windows authentication library from a main method. It starts the library and logs
 * the current user's SIDs, the local LDAP SPN, password-expiry days and domain-to-computer names.
 * It then builds a user context from a domain, name and password and lists that user's SIDs.
 * Finally it binds to an LDAP server through JNDI with the GSS-SPNEGO SASL mechanism and
 * recursively logs the names under a search base. Any exception prints a stack trace, and
 * WinAuthUtils.shutdown runs in every case.
 */
package com.vmware.vdi.common.winauth.sasl.test;

import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.common.winauth.UserContextFactory;
import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.common.winauth.sasl.WinAuthProvider;
import com.vmware.vdi.common.winauth.sasl.WinAuthSASLClient;

import java.security.Security;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.apache.log4j.Logger;

public class WinAuthSASLTest {
    protected final static Logger log = Logger.getLogger(WinAuthSASLTest.class);

    public static void main(String[] args) {
        try {
        	// The search base and the LDAP URL can both be overridden with the system properties
        	// ADAM_ROOT_DN and ADAM_URL.
        	String searchbase = System.getProperty("ADAM_ROOT_DN", "dc=directory,dc=example");

        	// Starts the library that the calls below use; the outer finally pairs it with
        	// shutdown.
        	WinAuthUtils.initiateStandaloneWinAuth("z:\\framework\\bin\\ia32\\release\\");
        	
	        log.info("User SIDS: " + UserContextFactory.currentContext().getUserSIDs());			

	    	try {
				// A missing SPN is only logged here, but the same call in the props setup is not
				// caught locally and would end the run.
				String spn = WinAuthUtils.getLocalSPN("ldap");
				log.info("SPN for LDAP: " + spn);
			} catch (WinAuthException e) {
				log.info("Could not find the SPN: " + e, e);
			}

			try {
				// Expiry failures are logged and the run continues.
				log.info("Currrent context, days to expiry: " + UserContextFactory.currentContext().getDaysToPasswordExpiry());
				log.info("localuser, days to expiry: " + UserContextFactory.userContext("TESTHOST-01", "localuser", "PASSWORD_PLACEHOLDER").getDaysToPasswordExpiry() );

				log.info("Domain user: " + UserContextFactory.userContext("TESTDOMAIN", "testuser1", "PASSWORD_PLACEHOLDER"));
				log.info("testuser1, days to expiry: " + UserContextFactory.userContext("TESTDOMAIN", "testuser1", "PASSWORD_PLACEHOLDER").getDaysToPasswordExpiry() );
			} catch (Exception e) {
				log.error("Expiry testing failed", e);
			} 

	    	Map<String, String> computerMap = WinAuthUtils.getUserComputerNames();
	    	for(String domain : computerMap.keySet()) {
	    		String computer = computerMap.get(domain);
	    		log.info("NAME:" + domain + " = " + computer);
	    	}

	    	
	    	UserContext ctx;
	    	try {
	    		// A WinAuthCodifiedException logs its code and returns early; the outer finally
	    		// still calls shutdown.
	    		ctx = UserContextFactory.userContext("corp.example", "testuser1", "PASSWORD_PLACEHOLDER");

	    	} catch (WinAuthCodifiedException e) {
	    		log.info("Auth failed: " + e.getCode() + " message=" + e.getMessage());
	    		return;
			}
    		if(null!=ctx) {
    			log.info("Sids...");
	    		for(String sid : ctx.getUserSIDs()) {
	    			log.info("User SID: " + sid);
	    		}
    		}
    		
    		// now try using SASL with LDAP...
            Hashtable props = new Hashtable();
            // Naming the mechanism in SECURITY_AUTHENTICATION makes the JDK LDAP provider perform
            // a SASL bind with it.
            props.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");            
            props.put(Context.PROVIDER_URL, System.getProperty("ADAM_URL", "ldap://192.168.100.88:389"));
            props.put(Context.SECURITY_AUTHENTICATION, WinAuthSASLClient.NAME);
            // Stored under the key that WinAuthSASLClient reads its SPN from.
            props.put(WinAuthSASLClient.SPN, WinAuthUtils.getLocalSPN("ldap"));            
            // Registered before the InitialDirContext is built, because the SASL bind looks up the
            // client factory at that point.
            Security.insertProviderAt(new WinAuthProvider(), 0);

            InitialDirContext ldapctx = null;            
	        try {
                /* Get a DIR context for the LDAP server */
                ldapctx = new InitialDirContext(props);
                log.info("It's a goer");	       
                
                dumpContext((DirContext)ldapctx.lookup(searchbase), "");
                log.info("Done.");
	        } finally {
		        // ldapctx stays null if the constructor threw, so close is attempted only after a
		        // successful bind.
		        if(null!=ldapctx) {
		        	ldapctx.close(); 
		        }
	        }
    	} catch(Exception e) {
    		System.out.println("ERROR: " + e);
    		e.printStackTrace();
        } finally {
        	WinAuthUtils.shutdown();        	
        }
    }
    
    /**
     * Lists the direct bindings of context and recurses into each bound DirContext, adding "- " to
     * the prefix per level; a grandchild of the search base is logged as "- Object: name".
     */
    public static void dumpContext(DirContext context, String prefix) throws Exception {
    	// Test listing.
        NamingEnumeration list = context.listBindings("");
        while(list.hasMore()) {
        	Binding binding = (Binding)list.next();
        	log.info(prefix + "Object: " + binding.getName());
        	Object bobj = binding.getObject();
        	if(bobj instanceof DirContext) {
        		dumpContext((DirContext)bobj, prefix + "- ");
        	}
        }
    }
    
}
