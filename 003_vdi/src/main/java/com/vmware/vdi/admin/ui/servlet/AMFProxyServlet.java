/*
 * Routes Flex requests to the AMF servlet mapped for their path. init parses the insecurePathMap
 * and securePathMap init-params into maps stored as servlet-context attributes. routeRequest picks
 * one map by whether the request is secure, looks up the servlet path plus path info and forwards
 * there. destroy removes both attributes. init must have run before any request, or routing
 * answers with a 500.
 */
package com.vmware.vdi.admin.ui.servlet;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.vmware.vdi.admin.ui.common.Util;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The AMFProxyServlet forwards the request from Flex application to the correct AMF service servlet. The
 * flex application use this servlet instead of the AMF service servlet to send request to server.
 *
 */
public class AMFProxyServlet extends HttpServlet {

	private static final Logger logger = Logger.getLogger(AMFProxyServlet.class);

	/**
	 * Handles HTTP GET requests.
	 */
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		routeRequest(request, response);
	}

	/**
	 * Handles HTTP POST requests.
	 */
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		routeRequest(request, response);
	}

	private void routeRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Secure and plain requests use separate tables, so the same path can forward to different
		// targets depending on the connection.
		String pathMapName = request.isSecure() ? "securePathMap" : "insecurePathMap";
		Map<String, String> map = (Map<String, String>) getServletContext().getAttribute(pathMapName);
		if (map == null) {
			logger.error("The servlet is not initialied correctly." +
							"The path map can not be found in the servlet context.");
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}
		// The lookup key joins servlet path and path info, so "/a" with path info "/b" looks up
		// "/a/b"; with no path info the servlet path alone is the key.
		String servlet = request.getServletPath();
		String pathInfo = request.getPathInfo();
		if (pathInfo != null) {
			servlet += pathInfo;
		}
		String destination = map.get(servlet);
		if (destination == null) {
			logger.error(new StringBuilder().
					append("Can not route the request with the path:").
					append(servlet).toString());
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		// The console's calls run in this request: ConnectionUtil finds the session through it.
		Util.setCurrentRequest(request);
		Util.setCurrentResponse(response);
		// The forward only works while the response is not yet committed, so nothing may be
		// written to it before this line.
		getServletContext().getRequestDispatcher(destination).forward(request, response);


	}


	/**
	 * Parses comma-separated name:value pairs and trims each side, so "/a:/x, /b:/y" maps "/a" to
	 * "/x" and "/b" to "/y". A pair without exactly one colon, or with a blank side, is logged and
	 * skipped while the other pairs are kept. A null value yields an empty map.
	 */
	private static Map<String, String> parsePathMap(String value) {
		Map map = new HashMap();
		if (value != null) {
			String[] nameAndValues = value.split(",");
			String message = "The format of init-pram is invalid: {0}";
			for (String mapping : nameAndValues) {
				String[] strings = mapping.split(":");
				if (strings.length != 2 || StringUtils.isBlank(strings[0]) || StringUtils.isBlank(strings[1])) {
					logger.error(MessageFormat.format(message, value));
				} else {
					map.put(StringUtils.stripToEmpty(strings[0]), StringUtils.stripToEmpty(strings[1]));
				}
			}
		} else { logger.error("Missing init-param"); }
		return map;
	}

	@Override
	public void init(){
		String nonSecureMapping = getInitParameter("insecurePathMap");
		String secureMapping = getInitParameter("securePathMap");
		ServletContext context = getServletContext();
		context.setAttribute("insecurePathMap", parsePathMap(nonSecureMapping));
		context.setAttribute("securePathMap", parsePathMap(secureMapping));
	}


	@Override
	 public void destroy() {
		ServletContext context = getServletContext();
		if (context != null) {
			context.removeAttribute("insecurePathMap");
			context.removeAttribute("securePathMap");
		}
	}

}
