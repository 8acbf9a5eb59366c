package com.vmware.vdi.installer.ui.servlets;

import com.vmware.vdi.installer.ui.service.SessionDataService;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The main servlet to handle incoming requests for store/retrieve client front-end data. This writing servlet just
 * delegates both GET and POST requests to {@code SessionDataService} for writing front-end data and retrieving any
 * front-end data from server. Please MAKE SURE you know what you are doing with this class if you want to change it.
 *
 * The GET method here will be used to retrieve data from the server to front-end. While POST method is used for
 * front-end to send new data Any other HTTP request method will be simply rejected. (TODO: RESTful)
 */
public class SessionDataServlet extends HttpServlet {

	/**
	 * The method to process any HTTP Post request by delegating the request to a {@code SessionDataService} instance
	 * associated with current session. See {@link SessionDataService#processPostRequest(HttpServletRequest,
	 * HttpServletResponse)} for details.
	 *
	 * @param request the {@code HttpServletRequest} from client
	 * @param response the {@code HttpServletResponse} to be used by service
	 * @throws IOException if failed to getWriter or getInputStream from response.
	 */
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		SessionDataService sessionDataService = SessionDataService.getServiceFromSession(request);
		sessionDataService.processPostRequest(request, response);
	}

	/**
	 * The method to process any HTTP Get request by delegating to {@code SessionDataService} instance associated with
	 * current session. See {@link SessionDataService#processGetRequest(HttpServletRequest, HttpServletResponse)}
	 * for details.
	 *
	 * @param request the {@code HttpServletRequest} from client to this servlet
	 * @param response the {@code HttpServletResponse} to be used by service
	 * @throws IOException if failed to getWriter from response.
	 */
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		SessionDataService sessionDataService = SessionDataService.getServiceFromSession(request);
		sessionDataService.processGetRequest(request, response);
	}
}
