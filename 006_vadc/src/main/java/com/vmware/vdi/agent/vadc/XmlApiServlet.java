/*
 * Serves an HTTP XML API with two paths. GET returns PNG icon resources found under
 * "/broker/resources". POST reads an XML request body and hands it to XmlApiClientRequest together
 * with the JSESSIONID and location cookies, the host, an optional smart-card user name taken from
 * a client certificate header, and the client IP, then writes back the XML reply and any new
 * cookies. Both paths first run doSecurityFilter, which uses the JSESSIONID to find the session
 * through the XmlApiSessionMgr singleton and compares the X-CSRF-TOKEN header with that session's
 * stored token. The config switches the CSRF and certificate checks, and it and the JMS handler
 * are passed to every POST request object.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.commonobjects.Icon;
import com.vmware.vdi.logger.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;

public class XmlApiServlet extends HttpServlet  {
    private static final long serialVersionUID = 1L;
    private static Logger log = Logger.getLogger(XmlApiServlet.class);
    /**
     * Cookie names are matched ignoring case in both handlers, and doPost also uses them to build
     * its Set-Cookie headers.
     */
    public static String XMLAPI_COOKIE_JSESSION_ID = "JSESSIONID";
    public static String XMLAPI_COOKIE_LOCATION_ID = "com.vmware.vdi.broker.location.id";
    /**
     * Given once at construction and passed unchanged into every XmlApiClientRequest that doPost
     * builds.
     */
    private XmlApiJmsHandler jmsHandler;
	private XmlApiConfig config;

    private String desktopId = "cn=desktop-1,ou=applications,dc=vdi,dc=vmware,dc=int";

   public XmlApiServlet(XmlApiJmsHandler jmsHandler, XmlApiConfig config) {
	   this.jmsHandler = jmsHandler;
	   this.config = config;
   }
   
   /**
    * Returns false in only three cases, all needing config protection on, a session found, and the
    * csrfProtection feature enabled in it: a stored token exists and the header is missing, a
    * stored token exists and the header differs, or no token is stored and the session is
    * authenticated. Every other case passes, including a missing cookie or no matching session.
    */
   private boolean doSecurityFilter(HttpServletRequest request, String sessionidReq) {
       /* check CSRF */
	   if (config.isVadcCSRFProtectionEnabled()) {
	       XmlApiSessionMgr sessionMgr = XmlApiSessionMgr.GetInstance(); 
	       int sessionIndex = sessionMgr.sessionGetID(sessionidReq);
	       XmlApiSession xmlApiSession = sessionMgr.getSessionEntry(sessionIndex);
	       if (xmlApiSession != null && xmlApiSession.isClientFeatureEnabled("csrfProtection") ) {
	    	  /* skip CSRF check if it is not enabled in session */
	    	  String clientCSRFToken = request.getHeader("X-CSRF-TOKEN");
	    	  String csrfToken = xmlApiSession.getCSRFToken();
	    	  if (!StringUtils.isEmpty(csrfToken)) {
		    	  if (StringUtils.isEmpty(clientCSRFToken)) {
		    		  log.error("CSRF attempt from IP address "+request.getRemoteAddr()+" failed - missing token");
			    	  return false;  // fail security check
		    	  }
	
		    	  // StringUtils.compare is an exact, case-sensitive match, so "abc" against "ABC"
		    	  // fails the check.
		    	  if (StringUtils.compare(clientCSRFToken, csrfToken) != 0) {
		    		  log.error("CSRF attempt from IP address "+request.getRemoteAddr()+" failed - unmatched token");
			    	  return false;  // fail security check
		    	  }
	    	  } else if (xmlApiSession.getIsAuthenticated()) {
	    		  /* Invalid the session in this case */
	    		  log.error("Possible CSRF attempt from IP address "+request.getRemoteAddr()+ " - session invalidated");
		    	  // The session entry is freed as well, so an authenticated session without a
		    	  // token is not kept after this request.
		    	  sessionMgr.sessionFree(sessionIndex); 	
		    	  return false;  // fail security check		    		  
	    	  }
	       }
       }
	   return true;  // pass security filter
   }

   protected void doGet(HttpServletRequest request,
         HttpServletResponse response) throws ServletException, IOException
   {
      log.info("handle doGet() request from client: " + request.toString());
      request.setCharacterEncoding("utf-8");
      response.setCharacterEncoding("utf-8");
      String url = request.getRequestURI();
      // The marker may appear anywhere in the URI: for "/app/broker/resources/icon/1" the index is
      // 4, and the resource name becomes "/broker/resources/icon/1".
      int index = url.indexOf("/broker/resources");
      if (index == -1) {
    	  log.error("Invalid url: " + url);
          response.setContentType("text/xml");
          response.setStatus(404);  /* return 404 for invalid url */
          return;
      }
      
      /* get jsession id */
      String jSessionId = null;
      Cookie[] cookies = request.getCookies();
      if (cookies != null) {
          // The break keeps the first JSESSIONID cookie; doPost has no break and keeps the last
          // one.
          for (Cookie cookie : cookies) {
        	  if (StringUtils.compareIgnoreCase(cookie.getName(), XMLAPI_COOKIE_JSESSION_ID)==0) {
        		  jSessionId = cookie.getValue();
        		  break;
        	  }
          }
      }
      
      // The filter runs before any resource lookup, so a failed check returns 403 without reading
      // resource data.
      if (!doSecurityFilter(request, jSessionId)) {
          response.setContentType("text/xml");
          response.sendError(403);  /* fail security filter */
          return;
      }

      String resourceName = url.substring(index);
      log.debug("Resource: " + resourceName);
      
      XmlApiResources resourceRequest = new XmlApiResources();
      // The lookup returns the HTTP code to send, and only the code 200 leads to a body being
      // written.
      int iHTTPCode = resourceRequest.processGetResourceRequest(resourceName, jSessionId);
      response.setStatus(iHTTPCode);
      if (iHTTPCode == 200) {
          response.setContentType("image/png");
          Icon icon = resourceRequest.getIconData();
          OutputStream out = response.getOutputStream();
          /* decode icon to binary stream */
          out.write(Base64.decodeBase64(icon.getImageData()));
      } else {
          log.error("Failed to get " + resourceName);
          response.setContentType("text/xml");
          // Any code other than 200 from the lookup is replaced with 404.
          response.setStatus(404);
      }
   }

   protected void doPost(HttpServletRequest request,
         HttpServletResponse response) throws ServletException, IOException
   {
      StringBuffer jb = new StringBuffer();
      String line = null;

      log.info("handle doPost() request from client: " + request.toString());
      request.setCharacterEncoding("utf-8");
      response.setCharacterEncoding("utf-8");
      
      try {
         BufferedReader reader = request.getReader();
         // readLine drops line terminators, so the body lines are joined with no separator before
         // parsing.
         while ((line = reader.readLine()) != null) {
            jb.append(line);
         }
      }
      catch (Exception e) {
         // A read failure is only logged, and processing goes on with whatever was read, possibly
         // an empty string.
         log.error("Failed to Get request body, error: " + Utils.printExceptionStack(e));
      }

      String requestStr = jb.toString();
      if (StringUtils.contains(requestStr, "<do-submit-authentication>")) {
         // The masked copy is used only for the log line below; the unmasked jb.toString() is what
         // goes to XmlApiClientRequest.
         requestStr = XmlApiUtils.ReplacePasswordStr(requestStr);
      }
      log.info("Get request body: " + requestStr);
      
      /* get jsession id */
      String jSessionId = null;
      String locationId = null;
      String locationidResp = null;
      
      Cookie[] cookies = request.getCookies();
      if (cookies != null) {
          for (Cookie cookie : cookies) {
        	  if (StringUtils.compareIgnoreCase(cookie.getName(), XMLAPI_COOKIE_JSESSION_ID)==0) {
        		  jSessionId = cookie.getValue();
        	  } else if (StringUtils.compareIgnoreCase(cookie.getName(), XMLAPI_COOKIE_LOCATION_ID)==0) {
        		  locationId = cookie.getValue();
        	  }
          }
      }
      
      if (!doSecurityFilter(request, jSessionId)) {
          response.setContentType("text/xml");
          response.sendError(403);  /* fail security filter */
          return;
      }
      
      // A new location id is made only when the client sent none. A 36-character UUID minus its 4
      // hyphens gives 32 hex characters, and the cookie is sent only if the request succeeds.
      if (StringUtils.isEmpty(locationId)) {
          /* Generate a new locationId, if not exists */
    	  locationidResp = UUID.randomUUID().toString();
    	  locationidResp = locationidResp.replaceAll("-", "");
      } 
      
      String host = request.getServerName();
      // The port is added only when a server name exists, for example "host" with port 443 becomes
      // "host:443".
      if (!StringUtils.isEmpty(host) && request.getServerPort() > 0) {
    	  host = host + ":" + request.getServerPort();
      }
      XmlApiClientRequest xmlApiRequest = new XmlApiClientRequest(jb.toString(), jSessionId, locationId, host, jmsHandler, config);

      // Certificate login is tried only when the config value is positive and the
      // SSL-CLIENT-VERIFY header equals "SUCCESS" ignoring case.
      if (config.getVadcX509CertAuth() > 0) {
          /* check whether SSL client authentication succeeded */
          String clientAuth = request.getHeader("SSL-CLIENT-VERIFY");
          if (StringUtils.equalsIgnoreCase(clientAuth, "SUCCESS")) {
              /* Get Client Certificate for Smart card authentication */
              String clientCert = request.getHeader("X-SSL-CERT");
              log.debug("SSL ClientAuth success, clientCert: " + clientCert);
              /* the certificate header has its line breaks replaced by tabs or spaces;
                 restore the PEM format before parsing */
              if (!StringUtils.isEmpty(clientCert)) {
                  clientCert = clientCert.replaceAll("\t", "\n");
                  clientCert = clientCert.replaceAll(" ", "\n");
                  // Turning every space into a newline also splits the "BEGIN CERTIFICATE" and
                  // "END CERTIFICATE" markers, so these two lines join them back.
                  clientCert = clientCert.replaceAll("BEGIN\nCERTIFICATE", "BEGIN CERTIFICATE");
                  clientCert = clientCert.replaceAll("END\nCERTIFICATE", "END CERTIFICATE");
                  try {
                      CertificateFactory certificateFactory;
                      certificateFactory = CertificateFactory.getInstance("X.509");
                      X509Certificate cert = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(clientCert.getBytes()));
                      String userName = XmlApiUtils.getUPNFromCert(cert);
                      // The user is set only when a UPN is found in the certificate; otherwise the
                      // request goes on without a certificate user.
                      if (!StringUtils.isEmpty(userName)) {
                          log.debug("SmartCard Authenticate for user " + userName);
                          xmlApiRequest.setClientCertUser(userName);
                      }
                      
                  } catch (Exception e) {
                      // A parse failure is only logged, and the request still goes on without a
                      // certificate user.
                      log.error("Invalid Client certificate: " + clientCert);
                      log.error("Error: " + Utils.printExceptionStack(e));
                  }
              }
          }
      }
      
      /* Set Client Ip Address for connection requests */
      if (StringUtils.contains(requestStr, "<get-desktop-connection>") || StringUtils.contains(requestStr, "<get-application-connection>")) {
          /* check the Header for X-Real-IP, which contains the ip address of the client*/
          String ipaddress = request.getHeader("X-Real-IP");
          if (!StringUtils.isEmpty(ipaddress)) {
              xmlApiRequest.setClientIpAddress(ipaddress);
          }
      }
      
      // On success the cookies and XML reply are written; on failure the status is 400 with no
      // body.
      if (xmlApiRequest.processClientRequest()) {
          response.setContentType("text/xml;charset=UTF-8");
          if (!StringUtils.isEmpty(locationidResp)) {
        	  /* set locationId in cookie */     
        	  response.addHeader( "Set-Cookie", XMLAPI_COOKIE_LOCATION_ID + "=" + 
        			  locationidResp + "; Path=/; HttpOnly; expires=Tue, 01-Jan-2036 00:00:01 GMT");
          }
                    
          // Set only when processing created a session id; the cookie is Secure and HttpOnly with
          // no expiry.
          if (!StringUtils.isEmpty(xmlApiRequest.getSessionidResp())) {
              /* sessionid is sucessfully created, save in Cookie */
        	  response.addHeader( "Set-Cookie", XMLAPI_COOKIE_JSESSION_ID + "=" + 
        			  xmlApiRequest.getSessionidResp() + "; Path=/; Secure; HttpOnly;");
          }
             
          response.setStatus(200);
          response.getWriter().println(xmlApiRequest.getResponse());
      } else {
          log.error("Failed to parse xml message");
          response.setContentType("text/xml");
          response.setStatus(400);
      }
   }
}
