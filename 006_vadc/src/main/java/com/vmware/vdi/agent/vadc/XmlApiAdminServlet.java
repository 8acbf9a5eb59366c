/*
 * Servlet for the admin XML API. GET is always answered with 400. POST is handled only when
 * config.isVadcAdminEnabled() is true: it reads the body, gives it to a new XmlApiAdminRequest and
 * writes that request's reply with 200. A disabled admin API or a rejected request gives 400, and
 * a failure to read the body gives 500.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class XmlApiAdminServlet extends HttpServlet {

   private static Logger log = Logger.getLogger(XmlApiAdminServlet.class);
   private XmlApiConfig config;
   private XmlApiJmsHandler jmsHandler;

   /**
    * Keeps the shared handler and config. Every POST builds its own XmlApiAdminRequest from them.
    */
   public XmlApiAdminServlet(XmlApiJmsHandler jmsHandler, XmlApiConfig config) {
      this.config = config;
      this.jmsHandler = jmsHandler;
   }

   @Override
   protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      log.info("Handle doGet() request for admin: " + request.toString());

      // the HTTP method is not supported
      response.setContentType("text/xml");
      // Only the status and content type are set, and no body is written.
      response.setStatus(400);
   }

   @Override
   protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      log.info("Handle doPost() request for admin: " + request.toString());

      if (!config.isVadcAdminEnabled()) {
        response.setContentType("text/xml");
        response.setStatus(400);

        log.error("Vadc admin request is not enabled");
        return;
      }

      String line = null;
      StringBuilder jb = new StringBuilder();

      try {
         BufferedReader reader = request.getReader();

         // readLine strips line endings and the lines are joined without a separator. So a body of
         // "<a>\n<b/>" is parsed as "<a><b/>", and any text that spans lines loses its breaks.
         while ((line = reader.readLine()) != null) {
            jb.append(line);
         }
      } catch (Exception e) {
         response.setContentType("text/xml");
         response.setStatus(500);

         log.error("Failed to Get request body, error: " + Utils.printExceptionStack(e));
         return;
      }

      // A new request object per POST keeps xmlResp from being shared between concurrent requests.
      XmlApiAdminRequest adminRequest = new XmlApiAdminRequest(jb.toString(), jmsHandler, config);

      if (adminRequest.processClientRequest()) {
         response.setContentType("text/xml;charset=UTF-8");
         response.setStatus(200);
         // println writes a line separator after the XML reply.
         response.getWriter().println(adminRequest.getResponse());
      } else {
         log.error("Failed to handle this admin request");

         response.setContentType("text/xml");
         response.setStatus(400);
      }
   }
}
