/*
 * Answers each GET request with a 404 Not Found error instead of serving content, first logging
 * the requested URI at debug level.
 */
package com.vmware.vdi.installer.ui.servlets;

import com.vmware.vdi.logger.Logger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class NoRedirectServlet extends HttpServlet {
   /**
    * Logger.
    */
   private static final Logger log = Logger.getLogger(LaunchServlet.class);

   @Override
   protected void doGet(final HttpServletRequest req, final HttpServletResponse resp) throws ServletException,
         IOException {
      // The guard skips building the message string when debug logging is off.
      if (log.isDebugEnabled()) {
         log.debug("Received a request " + req.getRequestURI() + " and returning a 404 response.");
      }
      // sendError commits the response, so nothing can be written to it after this call.
      resp.sendError(HttpServletResponse.SC_NOT_FOUND);
   }
}
