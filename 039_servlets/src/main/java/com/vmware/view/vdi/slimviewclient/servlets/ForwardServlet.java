package com.vmware.view.vdi.slimviewclient.servlets;

import com.vmware.vdi.logger.Logger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ForwardServlet extends HttpServlet {

   private static final Logger log = Logger.getLogger(ForwardServlet.class);

   private static final String FORWARD_CONTEXT = "/portal";
   private static final String LEGACY_CLIENT_FILE = "/1.0/index.html";


   @Override
   protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
      doForward(request, response);
   }

   @Override
   protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
      // POST gets the same redirect as GET.
      doGet(request, response);
   }


   private String getForwardPath(HttpServletRequest request) {
      String requestURI = request.getRequestURI();
      String contextPath = request.getContextPath();
      String query = request.getQueryString();

      // String.replace swaps every occurrence of the context path, not just the leading one, so a
      // path segment that repeats the context text is rewritten too. With context "/view",
      // "/view/1.0/index.html" becomes "/portal/1.0/index.html". The root context ("") is
      // prefixed instead, as replacing "" would insert "/portal" between every character.
      requestURI = contextPath.isEmpty() ? FORWARD_CONTEXT + requestURI
            : requestURI.replace(contextPath, FORWARD_CONTEXT);
      // Runs after the context swap, so "/portal/1.0/index.html" becomes "/portal"; the query
      // string is re-added after this.
      requestURI = requestURI.replace(LEGACY_CLIENT_FILE, "");

      StringBuffer buffer = new StringBuffer(requestURI);
      if(query != null) {
         buffer.append("?");
         buffer.append(query);
      }

      return buffer.toString();
   }


   /**
    * Redirects the request to the portal path; returns false if there is
    * no path to redirect to.
    */
   private boolean doForward(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
      String forwardPath = getForwardPath(request);

      if(forwardPath == null || forwardPath.equals("")) {
         return false;
      }

      redirect(response, forwardPath);

      return true;
   }

   /**
    * Sends a client-side redirect, so the browser issues a new request to the rewritten path.
    */
   protected void redirect(HttpServletResponse response, String pathToForward) throws IOException,
            ServletException {
      response.sendRedirect(pathToForward);
   }

}
