package com.vmware.vdi.installer.ui.servlets;

import com.vmware.vdi.installer.HTMLAccessApp;
import com.vmware.vdi.installer.ui.utils.Dict;
import com.vmware.vdi.installer.ui.utils.InstallerUtils;
import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Prints the app's configuration as plain "name = value" lines, but only when the token request
 * parameter equals the token file's content, ignoring case. Otherwise it answers 403, or 500 if
 * the file can't be read. The setting portal.token.file names the token file.
 */
public class AppInitServlet extends HttpServlet {
	private static final String TOKEN_PATH = "c:\\token.txt";
	private static final Logger LOGGER = Logger.getLogger(AppInitServlet.class);

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String token = null;
		try {
			// The file is read on every request; surrounding whitespace such as a trailing newline is
			// not part of the token.
			token = new String(Files.readAllBytes(
					Paths.get(InstallerUtils.setting("portal.token.file", TOKEN_PATH)))).trim();
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage(), ex);
			response.setStatus(500);
			return;
		}

		try {
			// check token match
			String t = request.getParameter("token");
			// A missing token parameter leaves t null and throws here; the catch below then
			// answers 403, just as for a mismatch.
			if(t.equalsIgnoreCase(token)) {
				HTMLAccessApp.init(request);
				// The portal settings read through the dictionaries are reloaded with it.
				Dict.invalidateDicts();
				response.setContentType("text/plain");

				if(HTMLAccessApp.PROPERTIES != null) {
					Enumeration names = HTMLAccessApp.PROPERTIES.propertyNames();
					while (names.hasMoreElements()) {
						String name = (String) names.nextElement();
						response.getWriter().println(name + " = "+ HTMLAccessApp.PROPERTIES.getProperty(name));
					}
				}
				response.getWriter().println("CUSTOM_RESOURCE_ROOT = " + HTMLAccessApp.CUSTOM_RESOURCE_ROOT);
				response.getWriter().println("CUSTOM_ICON_ROOT = " + HTMLAccessApp.CUSTOM_ICON_ROOT);
				response.getWriter().println("CUSTOM_BUNDLE_ROOT = " + HTMLAccessApp.CUSTOM_BUNDLE_ROOT);
			} else {
				response.setStatus(403);
			}
		} catch (Exception ex) {
			// just log any exception
			LOGGER.error(ex.getMessage(), ex);
			response.setStatus(403);
		}
	}
}
