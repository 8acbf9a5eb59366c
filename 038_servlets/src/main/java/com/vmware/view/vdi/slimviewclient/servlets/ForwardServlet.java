package com.vmware.view.vdi.slimviewclient.servlets;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

/**
 * This Servlet serves as a redirector from old slim client URLs to new URLs.
 *
 */
public class ForwardServlet extends HttpServlet {

   private static final String FORWARD_CONTEXT = "/portal";
   private static final String LEGACY_CLIENT_FILE = "/1.0/index.html";

   @Override
   protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
      doForward(req, resp);
   }

   @Override
   protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
      // POST is answered with the same redirect as GET; sendRedirect sends a 302, so most clients
      // follow it with a GET and drop the request body.
      doGet(req, resp);
   }

   /**
    * Returns path to portal -- they should be redirected to this URL
    */
   private String getForwardPath(HttpServletRequest req) {
      // getRequestURI excludes the query string, so the replaces below touch only the path. They
      // swap every occurrence, e.g. "/slim/1.0/index.html" with context "/slim" becomes "/portal".
      String reqString = req.getRequestURI();
      String context = req.getContextPath();
      String query = req.getQueryString();

      // swap the context for the portal context
      if (context.isEmpty()) {
         reqString = FORWARD_CONTEXT + reqString;
      } else {
         reqString = reqString.replace(context, FORWARD_CONTEXT);
      }
      // strip the legacy client file
      reqString = reqString.replace(LEGACY_CLIENT_FILE, "");

      // The query string is appended after the path edits, so "?x=/1.0/index.html" is passed on
      // unchanged rather than stripped.
      StringBuffer result = new StringBuffer(reqString);
      // Be sure to pass any query parameters along.
      if (query != null) {
         result.append("?" + query);
      }
      return result.toString();
   }

   private boolean doForward(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
      String path = getForwardPath(req);
      if (path != null && !path.equals("")) {
         redirect(resp, path);
         return true;
      }
      return false;
   }

   /**
    * Kept protected and separate so a subclass can change how the redirect is issued.
    */
   protected void redirect(HttpServletResponse resp, String fwdPath) throws IOException, ServletException {
      resp.sendRedirect(fwdPath);
   }

}
