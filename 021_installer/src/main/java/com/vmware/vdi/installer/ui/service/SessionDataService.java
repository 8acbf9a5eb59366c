package com.vmware.vdi.installer.ui.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.vmware.vdi.installer.exception.IllegalSessionDataTypeException;
import com.vmware.vdi.installer.models.ClientConfig;
import com.vmware.vdi.installer.models.ClientConfigDeserializer;
import com.vmware.vdi.installer.models.SessionData;
import com.vmware.vdi.installer.models.SessionDataRequest;
import com.vmware.vdi.installer.models.SessionDataResponse;
import com.vmware.vdi.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This service functions for storing front-end data that the client wants to dynamically save on server side. There
 * will be only one service instance for a given user session. The service instance is stored as an attribute in a user
 * session. The {@code SessionDataService} will process all the FROM and TO front-end requests.
 */
public class SessionDataService {

	/**
	 * Random per instance; sent as a cookie so the filter can detect a replaced session.
	 */
	private final UUID serviceId;
	
	private final SessionData sessionData = new SessionData();

	public SessionData getSessionData() {
		return sessionData.clone();
	}

	/**
	 * @return The UUID generated for this service as an instance of {@link SessionDataService} class.
	 */
	public String getServiceId() {
		return serviceId.toString();
	}

	/**
	 * Process the request by An HTTP Post method. It will try and parse the payload as {@code SessionDataRequest} and
	 * then update sessionData.
	 *
	 * @param request The HTTP Request sent by client
	 * @param response The HTTP Response process by servlet.
	 */
	public void processPostRequest(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Malformed JSON, an empty body or a request without type gives 400.
		LOGGER.debug("Processing the post request from client now.");
		SessionDataRequest s;
		try {
			s = getSessionDataRequestForPost(request);
		} catch (JsonSyntaxException | IllegalSessionDataTypeException e) {
			LOGGER.warn("The request format is not correct!");
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}

		// Any type other than UPDATE, including READ, is rejected. Reads go through GET.
		if (s != null && SessionDataRequest.Type.UPDATE.equals(s.getType())) {
			updateSessionData(s, response);
			return;
		}

		response.sendError(HttpServletResponse.SC_BAD_REQUEST);
	}

	/**
	 * Process the request by An HTTP Get method. It will simply send stored session back to client in JSON format.
	 *
	 * @param request The HTTP Request sent by client
	 * @param response The HTTP Response process by servlet.
	 */
	public void processGetRequest(HttpServletRequest request, HttpServletResponse response) {
		LOGGER.debug("Processing the get request from client now.");
		SessionDataResponse sdr = new SessionDataResponse(SessionDataResponse.RESULT.OK, sessionData);
		appendServiceIdCookie(response);
		sendResponse(response, sdr);
	}

	private SessionDataRequest getSessionDataRequestForPost(HttpServletRequest request) {
		StringBuilder stringBuilder = new StringBuilder();
		BufferedReader bufferedReader = null;
		try {
			InputStream inputStream = request.getInputStream();
			// A null stream is treated like an empty body.
			if (inputStream != null) {
				bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
				char[] charBuffer = new char[128];
				int bytesRead = -1;
				while ((bytesRead = bufferedReader.read(charBuffer)) > 0) {
					stringBuilder.append(charBuffer, 0, bytesRead);
				}
			} else {
				stringBuilder.append("");
			}
		} catch (IOException e) {
			LOGGER.error(e.getMessage());
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					LOGGER.error(e.getMessage());
				}
			}
		}

		if (stringBuilder.length() == 0) {
			throw new IllegalSessionDataTypeException("Cannot find any data type from request!");
		}

		// ClientConfig needs its own deserializer, so the default Gson cannot read the request.
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(ClientConfig.class, new ClientConfigDeserializer());
		Gson g = builder.create();
		return g.fromJson(stringBuilder.toString(), SessionDataRequest.class);
	}

	/**
	 * Synchronized together with SessionData.updateData, so concurrent posts in one session apply
	 * one at a time and each response shows that post's result.
	 */
	private synchronized void updateSessionData(SessionDataRequest s, HttpServletResponse response) {
		SessionData incomingData = s.getSessionData();

		sessionData.updateData(incomingData);

		SessionDataResponse sdr = new SessionDataResponse(SessionDataResponse.RESULT.OK, sessionData);
		appendServiceIdCookie(response);
		sendResponse(response, sdr);
	}

	private void sendResponse(HttpServletResponse response, SessionDataResponse sessionDataResponse) {
		response.setContentType(RESPONSE_CONTENT_TYPE);
		Gson g = new Gson();
		String res = g.toJson(sessionDataResponse);
		Writer writer;
		try {
			LOGGER.debug("Writing server data to client");
			writer = response.getWriter();
			writer.write(res);
			writer.flush();
		} catch (IOException e) {
			LOGGER.error(e.getMessage());
		}
	}

	private void appendServiceIdCookie(HttpServletResponse response) {
		// Re-sent on every response so the client always holds the current id.
		Cookie cookie = new Cookie(SERVICE_ID_COOKIE, serviceId.toString());
		cookie.setHttpOnly(true);
		cookie.setSecure(true);
		response.addCookie(cookie);
	}

	private SessionDataService() {
		serviceId = UUID.randomUUID();
	}

	/**
	 * Synchronized on the class, so two first requests in one session can't each create a service
	 * and overwrite the other's attribute.
	 */
	public static synchronized SessionDataService getServiceFromSession(HttpServletRequest request) {
		HttpSession session = request.getSession();
		Object o = session.getAttribute(SERVER_DATA_ATTR_NAME);
		SessionDataService service;
		if (o == null) {
			service = new SessionDataService();
			session.setAttribute(SERVER_DATA_ATTR_NAME, service);
		} else {
			service = (SessionDataService) o;
		}
		return service;
	}

	public void requestClientLogoff(HttpServletResponse response) {
		SessionDataResponse sdr = new SessionDataResponse(SessionDataResponse.RESULT.SESSION_CHANGED, null);
		appendServiceIdCookie(response);
		sendResponse(response, sdr);
	}

	public boolean isSessionChanged(HttpServletRequest request) {
		Cookie[] cookies = request.getCookies();
		// A client without cookies is treated as unchanged, so first requests pass.
		if (cookies == null) {
			return false;
		}
		for (Cookie cookie : cookies) {
			// Only a mismatched value counts. A missing cookie is not treated as a change.
			if (cookie.getName().equals(SERVICE_ID_COOKIE)) {
				String idFromClient = cookie.getValue();
				if (!idFromClient.equals(serviceId.toString())) {
					return true;
				}
			}
		}
		return false;
	}

	private static final Logger LOGGER = Logger.getLogger(SessionDataService.class);

	private static final String RESPONSE_CONTENT_TYPE = "application/json;charset=UTF-8";

	/**
	 * Session attribute key under which the per-session service is stored.
	 */
	public static final String SERVER_DATA_ATTR_NAME = "SERVER_DATA_ATTR_NAME";

	/**
	 * Shared by the filter check and appendServiceIdCookie; renaming breaks matching with cookies
	 * clients already hold.
	 */
	public static final String SERVICE_ID_COOKIE = "sessionDataServiceId";
}
